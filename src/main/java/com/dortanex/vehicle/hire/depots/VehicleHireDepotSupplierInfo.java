/*
 * Pairs one depot URI with its supplier code; it is a named schema type rather than a root
 * element, so it only appears inside the two lookup responses.
 */
package com.dortanex.vehicle.hire.depots;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VehicleHireDepotSupplierInfo", propOrder = {"vehicleHireDepotUri", "supplierCode"})
public class VehicleHireDepotSupplierInfo {

    // Both elements are required in the schema, in the order depot URI, then supplier code.
    @XmlElement(required = true)
    protected String vehicleHireDepotUri;
    @XmlElement(required = true)
    protected String supplierCode;

    public String getVehicleHireDepotUri() {
        return vehicleHireDepotUri;
    }

    public void setVehicleHireDepotUri(String value) {
        this.vehicleHireDepotUri = value;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String value) {
        this.supplierCode = value;
    }
}
