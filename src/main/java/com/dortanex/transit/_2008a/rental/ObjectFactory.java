/*
 * Gives JAXB one creation method for each rental class, so the context can create instances while
 * reading XML. Each method returns a fresh instance built with its no-argument constructor. The
 * two enums have no method here because JAXB maps them by value.
 */
package com.dortanex.transit._2008a.rental;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Car createCar() {
        return new Car();
    }

    public CarClass createCarClass() {
        return new CarClass();
    }

    public CarClassAssertion createCarClassAssertion() {
        return new CarClassAssertion();
    }

    public CarClassProviderSpecificAssertion createCarClassProviderSpecificAssertion() {
        return new CarClassProviderSpecificAssertion();
    }

    public CarTransmissionAssertion createCarTransmissionAssertion() {
        return new CarTransmissionAssertion();
    }

    /**
     * VehicleHire adds no elements of its own, so its content is only what VehicleBasedTransit
     * defines.
     */
    public VehicleHire createVehicleHire() {
        return new VehicleHire();
    }

}
