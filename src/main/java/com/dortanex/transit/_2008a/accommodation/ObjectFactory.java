package com.dortanex.transit._2008a.accommodation;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Accomodation createAccomodation() {
        return new Accomodation();
    }

    public Room createRoom() {
        return new Room();
    }

}
