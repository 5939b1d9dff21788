/*
 * Response bean that returns supplier information as a list, written as repeated elements in list
 * order.
 */
package com.dortanex.transit._2008a.purchase.control.directory;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PurchaseControlSupplierResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PurchaseControlSupplierResponse", propOrder = {"purchaseControlSupplierInfo"})
public class PurchaseControlSupplierResponse {

    protected List<PurchaseControlSupplierInfo> purchaseControlSupplierInfo;

    // Lazily creates the list and returns the live list, so entries are added directly. There is
    // no setter, and a null list writes no elements.
    public List<PurchaseControlSupplierInfo> getPurchaseControlSupplierInfo() {
        if (purchaseControlSupplierInfo == null) {
            purchaseControlSupplierInfo = new ArrayList<PurchaseControlSupplierInfo>();
        }
        return this.purchaseControlSupplierInfo;
    }
}
