package com.dortanex.transit._2013b.rail;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public RailTransit createRailTransit() {
        return new RailTransit();
    }

}
