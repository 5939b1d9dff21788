/*
 * Reply carrying the credential URI found for a booking; JAXB writes its single field as a
 * credential element.
 */
package com.dortanex.transit._2008a.booking.store;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type FindCredentialIdForBookingResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindCredentialIdForBookingResponse", propOrder = {"credential"})
public class FindCredentialIdForBookingResponse {

    // Null until set, in which case the credential element is left out of the XML.
    @XmlSchemaType(name = "anyURI")
    protected String credential;

    public String getCredential() {
        return credential;
    }

    public void setCredential(String value) {
        this.credential = value;
    }
}
