/*
 * Reply carrying the credential URI found for an invoice, bound by JAXB through its single field.
 */
package com.dortanex.transit._2008a.booking.store;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type FindCredentialIdForInvoiceResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindCredentialIdForInvoiceResponse", propOrder = {"credential"})
public class FindCredentialIdForInvoiceResponse {

    // A null credential leaves no credential element in the output.
    @XmlSchemaType(name = "anyURI")
    protected String credential;

    public String getCredential() {
        return credential;
    }

    public void setCredential(String value) {
        this.credential = value;
    }
}
