package com.dortanex.transit._2011a.parking;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Parking createParking() {
        return new Parking();
    }

    public ParkingFacility createParkingFacility() {
        return new ParkingFacility();
    }

}
