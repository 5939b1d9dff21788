/*
 * Response body of retrieveSupplierSpecificAccommodationIdentifier, holding a list of
 * SupplierAccommodationIdentifier values.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveSupplierAccommodationIdentifierResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveSupplierAccommodationIdentifierResponse", propOrder = {"supplierIdentifier"})
public class RetrieveSupplierAccommodationIdentifierResponse {

    // The element name follows this field, so renaming the field changes the XML.
    protected List<SupplierAccommodationIdentifier> supplierIdentifier;

    // The list is created lazily, so this never returns null. Add entries to the returned live
    // list.
    public List<SupplierAccommodationIdentifier> getSupplierIdentifier() {
        if (supplierIdentifier == null) {
            supplierIdentifier = new ArrayList<SupplierAccommodationIdentifier>();
        }
        return this.supplierIdentifier;
    }
}
