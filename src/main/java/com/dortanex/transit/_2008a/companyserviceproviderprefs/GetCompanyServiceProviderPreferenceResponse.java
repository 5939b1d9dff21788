/*
 * Reply to getCompanyServiceProviderPreference holding a single ClientServiceProviderPreference,
 * the same type the add and update requests carry.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type GetCompanyServiceProviderPreferenceResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetCompanyServiceProviderPreferenceResponse", propOrder = {"preference"})
public class GetCompanyServiceProviderPreferenceResponse {

    // Not marked required, unlike in the add and update requests, so it may be null after
    // unmarshalling.
    protected ClientServiceProviderPreference preference;

    public ClientServiceProviderPreference getPreference() {
        return preference;
    }

    public void setPreference(ClientServiceProviderPreference value) {
        this.preference = value;
    }
}
