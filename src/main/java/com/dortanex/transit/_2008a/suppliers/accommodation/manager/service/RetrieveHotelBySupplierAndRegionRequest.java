/*
 * Request body for AccommodationManager.retrieveHotelsByRegionAndSupplier. It names a supplier and
 * a region, each by URI, and carries a ProximityLocator.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveHotelBySupplierAndRegionRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveHotelBySupplierAndRegionRequest", propOrder = {"supplier", "region", "proximityLocator"})
public class RetrieveHotelBySupplierAndRegionRequest {

    // @XmlSchemaType declares xs:anyURI for the schema while Java keeps a String, so setting the
    // field does no URI syntax check.
    @XmlSchemaType(name = "anyURI")
    protected String supplier;
    // The region is also given as a URI, and the operation declares RegionDoesNotExist for a
    // region it cannot find.
    @XmlSchemaType(name = "anyURI")
    protected String region;
    // This is the same ProximityLocator type that the count request uses.
    protected ProximityLocator proximityLocator;

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String value) {
        this.supplier = value;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String value) {
        this.region = value;
    }

    public ProximityLocator getProximityLocator() {
        return proximityLocator;
    }

    public void setProximityLocator(ProximityLocator value) {
        this.proximityLocator = value;
    }
}
