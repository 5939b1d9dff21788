/*
 * Abstract base for transit services that use a vehicle; it adds one optional Vehicle element to
 * TransitService. Flight, VehicleHire and ChaufferDrivenVehicle are registered as its subclasses,
 * so JAXB can bind whichever concrete one a document holds.
 */
package com.dortanex.transit._2008a.vehicle;

import com.dortanex.transit._2008a.TransitService;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type VehicleBasedTransit.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VehicleBasedTransit", propOrder = {"vehicle"})
@XmlSeeAlso({Flight.class, VehicleHire.class, ChaufferDrivenVehicle.class})
public abstract class VehicleBasedTransit extends TransitService {

    // Null when the document names no vehicle.
    protected Vehicle vehicle;

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle value) {
        this.vehicle = value;
    }

}
