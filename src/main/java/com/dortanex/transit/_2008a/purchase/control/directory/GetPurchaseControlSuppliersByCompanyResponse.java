/*
 * Response bean that holds the suppliers found for a company, written as repeated elements in list
 * order.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type GetPurchaseControlSuppliersByCompanyResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPurchaseControlSuppliersByCompanyResponse", propOrder = {"purchaseControlSuppliersInfo"})
public class GetPurchaseControlSuppliersByCompanyResponse {

    // Null until first read. A null or empty list writes no supplier elements.
    protected List<PurchaseControlSupplierInfo> purchaseControlSuppliersInfo;

    // Lazily creates the list and returns the live list, so callers fill it directly. There is no
    // setter.
    public List<PurchaseControlSupplierInfo> getPurchaseControlSuppliersInfo() {
        if (purchaseControlSuppliersInfo == null) {
            purchaseControlSuppliersInfo = new ArrayList<PurchaseControlSupplierInfo>();
        }
        return this.purchaseControlSuppliersInfo;
    }
}
