/*
 * Query sent to findApplicableServiceProviderPrefs for the preferences that apply to one supplier
 * and client pair; both fields are anyURI strings, and the element order is supplier, then client.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type FindApplicableServiceProviderPrefsRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindApplicableServiceProviderPrefsRequest", propOrder = {"supplier", "client"})
public class FindApplicableServiceProviderPrefsRequest {

    @XmlSchemaType(name = "anyURI")
    protected String supplier;
    // A plain String with no URI check; may be null.
    @XmlSchemaType(name = "anyURI")
    protected String client;

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String value) {
        this.supplier = value;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String value) {
        this.client = value;
    }
}
