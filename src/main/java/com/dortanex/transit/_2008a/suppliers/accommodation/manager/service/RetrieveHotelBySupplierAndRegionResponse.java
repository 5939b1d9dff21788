/*
 * Response body of retrieveHotelsByRegionAndSupplier, listing SupplierAccommodationIdentifier
 * entries for the hotels found.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveHotelBySupplierAndRegionResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveHotelBySupplierAndRegionResponse", propOrder = {"supplierAccomodationIdentifier"})
public class RetrieveHotelBySupplierAndRegionResponse {

    // The element name comes from this field name and propOrder, so renaming the field changes the
    // XML on the wire.
    protected List<SupplierAccommodationIdentifier> supplierAccomodationIdentifier;

    // The list is created lazily, so this never returns null. Fill it through the returned list,
    // since there is no setter.
    public List<SupplierAccommodationIdentifier> getSupplierAccomodationIdentifier() {
        if (supplierAccomodationIdentifier == null) {
            supplierAccomodationIdentifier = new ArrayList<SupplierAccommodationIdentifier>();
        }
        return this.supplierAccomodationIdentifier;
    }
}
