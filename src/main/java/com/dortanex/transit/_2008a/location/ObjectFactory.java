package com.dortanex.transit._2008a.location;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Distance createDistance() {
        return new Distance();
    }

    public GPSLocator createGPSLocator() {
        return new GPSLocator();
    }

    public NamedAddress createNamedAddress() {
        return new NamedAddress();
    }

    public Region createRegion() {
        return new Region();
    }

}
