/*
 * Wraps a vehicle's registration as one free-text string element; the class checks neither its
 * format nor its presence.
 */
package com.dortanex.transit._2008a.vehicle;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type LicenseRegistration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicenseRegistration", propOrder = {"vehicleRegistration"})
public class LicenseRegistration {

    // Null when the element is absent.
    protected String vehicleRegistration;

    public String getVehicleRegistration() {
        return vehicleRegistration;
    }

    public void setVehicleRegistration(String value) {
        this.vehicleRegistration = value;
    }

}
