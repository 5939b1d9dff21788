/*
 * Asks removeCompanyServiceProviderPreference to remove the preference with this Long id; the
 * reply type has no content, so success shows only as the absence of the
 * UnknownCompanyServiceProviderPref fault.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RemoveCompanyServiceProviderPreferenceRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveCompanyServiceProviderPreferenceRequest", propOrder = {"id"})
public class RemoveCompanyServiceProviderPreferenceRequest {

    protected Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }
}
