/*
 * Reply to getServiceProviderPrefsForCompany, holding zero or more ClientServiceProviderPreference
 * records.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type GetServiceProviderPrefsForCompanyResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceProviderPrefsForCompanyResponse", propOrder = {"preference"})
public class GetServiceProviderPrefsForCompanyResponse {

    protected List<ClientServiceProviderPreference> preference;

    // Lazily creates the list and returns it live, not as a copy; callers fill or read it in place
    // and never get null.
    public List<ClientServiceProviderPreference> getPreference() {
        if (preference == null) {
            preference = new ArrayList<ClientServiceProviderPreference>();
        }
        return this.preference;
    }
}
