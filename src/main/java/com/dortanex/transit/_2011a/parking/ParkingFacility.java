/*
 * Names a parking facility through a single string element; null when that element is absent.
 */
package com.dortanex.transit._2011a.parking;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type ParkingFacility.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ParkingFacility", propOrder = {"name"})
public class ParkingFacility {

    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
