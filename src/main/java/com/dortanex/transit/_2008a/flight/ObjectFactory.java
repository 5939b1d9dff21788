/*
 * Registry that JAXB consults to instantiate this package's types. Each create method returns a
 * new instance from the no-argument constructor and sets no fields.
 */
package com.dortanex.transit._2008a.flight;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Aircraft createAircraft() {
        return new Aircraft();
    }

    public Airport createAirport() {
        return new Airport();
    }

    public Flight createFlight() {
        return new Flight();
    }

    public SeatClass createSeatClass() {
        return new SeatClass();
    }

    public SeatClassAssertion createSeatClassAssertion() {
        return new SeatClassAssertion();
    }

    public SeatConfiguration createSeatConfiguration() {
        return new SeatConfiguration();
    }

}
