/*
 * Request bean that names the company whose purchase control suppliers are wanted.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type GetPurchaseControlSuppliersByCompanyRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPurchaseControlSuppliersByCompanyRequest", propOrder = {"company"})
public class GetPurchaseControlSuppliersByCompanyRequest {

    // Company URI as a String. Nothing here checks that it is set or well formed.
    @XmlSchemaType(name = "anyURI")
    protected String company;

    public String getCompany() {
        return company;
    }

    public void setCompany(String value) {
        this.company = value;
    }
}
