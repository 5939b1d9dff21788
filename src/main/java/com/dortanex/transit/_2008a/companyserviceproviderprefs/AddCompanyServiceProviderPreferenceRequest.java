/*
 * Request for addCompanyServiceProviderPreference holding one new ClientServiceProviderPreference;
 * AddCompanyServiceProviderPreferenceResponse carries back a Long id.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type AddCompanyServiceProviderPreferenceRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddCompanyServiceProviderPreferenceRequest", propOrder = {"preference"})
public class AddCompanyServiceProviderPreferenceRequest {

    // required = true makes the element mandatory in the schema, but the setter itself accepts
    // null.
    @XmlElement(required = true)
    protected ClientServiceProviderPreference preference;

    public ClientServiceProviderPreference getPreference() {
        return preference;
    }

    public void setPreference(ClientServiceProviderPreference value) {
        this.preference = value;
    }
}
