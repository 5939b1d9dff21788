/*
 * Asks getServiceProviderPrefsForCompany for the preferences of one client, given as an anyURI
 * string; the response returns them as a list.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type GetServiceProviderPrefsForCompanyRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetServiceProviderPrefsForCompanyRequest", propOrder = {"client"})
public class GetServiceProviderPrefsForCompanyRequest {

    // A plain String; no URI syntax check is made.
    @XmlSchemaType(name = "anyURI")
    protected String client;

    public String getClient() {
        return client;
    }

    public void setClient(String value) {
        this.client = value;
    }
}
