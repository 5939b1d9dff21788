/*
 * JAXB uses this registry to instantiate each message class of the PNR read service, and every
 * method returns a new, empty instance with no fields set. The port interface names this class in
 * @XmlSeeAlso, which is how the binding context learns about every class listed here.
 */
package com.dornefen.wspnrread;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the classes of the PNR read service's messages.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public WmPNRRead createWmPNRRead() {
        return new WmPNRRead();
    }

    public WmPNRReadResponse createWmPNRReadResponse() {
        return new WmPNRReadResponse();
    }

    public OTAReadRQ createOTAReadRQ() {
        return new OTAReadRQ();
    }

    public OTATravelItineraryRS createOTATravelItineraryRS() {
        return new OTATravelItineraryRS();
    }

    public POS createPOS() {
        return new POS();
    }

    public Source createSource() {
        return new Source();
    }

    public RequestorID createRequestorID() {
        return new RequestorID();
    }

    public TPAExtensions createTPAExtensions() {
        return new TPAExtensions();
    }

    public Provider createProvider() {
        return new Provider();
    }

    public UniqueIDRQ createUniqueIDRQ() {
        return new UniqueIDRQ();
    }

}
