/*
 * Description of one purchase control supplier: its URI, a description and an account name,
 * written in that order.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PurchaseControlSupplierInfo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PurchaseControlSupplierInfo", propOrder = {"uri", "description", "accountName"})
public class PurchaseControlSupplierInfo {

    // Supplier URI as a String. It appears to be the key sent in PurchaseControlSupplierRequest.
    @XmlSchemaType(name = "anyURI")
    protected String uri;
    // Each of these strings is null until set and is then left out of the written XML.
    protected String description;
    protected String accountName;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String value) {
        this.accountName = value;
    }
}
