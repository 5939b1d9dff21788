/*
 * JAXB-bound request body for the location lookup of the VehicleHireDepots service, marshalled as
 * the getSupplierCodesForLocationRequest root element with its three URI children in the order
 * supplierUri, locationUri, serviceProviderUri.
 */
package com.dortanex.vehicle.hire.depots;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes these protected fields directly, not through the
 * getters and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"supplierUri", "locationUri", "serviceProviderUri"})
@XmlRootElement(name = "getSupplierCodesForLocationRequest")
public class GetSupplierCodesForLocationRequest {

    // Supplier and location are required in the schema; serviceProviderUri below is optional and
    // may stay null.
    @XmlElement(required = true)
    protected String supplierUri;
    @XmlElement(required = true)
    protected String locationUri;
    protected String serviceProviderUri;

    public String getSupplierUri() {
        return supplierUri;
    }

    public void setSupplierUri(String value) {
        this.supplierUri = value;
    }

    public String getLocationUri() {
        return locationUri;
    }

    public void setLocationUri(String value) {
        this.locationUri = value;
    }

    public String getServiceProviderUri() {
        return serviceProviderUri;
    }

    public void setServiceProviderUri(String value) {
        this.serviceProviderUri = value;
    }
}
