/*
 * Holds a JAXB-bound parking service with one facility and a list of vehicles, written in
 * facility-then-vehicle order through field access. The vehicle list has no setter, so callers
 * change it through the list that getVehicle returns.
 */
package com.dortanex.transit._2011a.parking;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2011A schema type Parking.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Parking", propOrder = {"facility", "vehicle"})
public class Parking extends Service {

    protected ParkingFacility facility;
    protected List<Vehicle> vehicle;

    public ParkingFacility getFacility() {
        return facility;
    }

    public void setFacility(ParkingFacility value) {
        this.facility = value;
    }

    public List<Vehicle> getVehicle() {
        // Creating the list on first access means callers get an empty list rather than null when
        // no vehicles were set.
        if (vehicle == null) {
            vehicle = new ArrayList<Vehicle>();
        }
        return this.vehicle;
    }
}
