/*
 * Request bean that asks for a single supplier's information by that supplier's URI.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PurchaseControlSupplierRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PurchaseControlSupplierRequest", propOrder = {"uri"})
public class PurchaseControlSupplierRequest {

    // Supplier URI as a String. Nothing here checks that it is set.
    @XmlSchemaType(name = "anyURI")
    protected String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }
}
