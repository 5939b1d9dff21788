package com.dortanex.transit._2014a.trip.events.service.soap;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceClient;

/**
 * Client view of a remote TripObserver service, read from the WSDL at the given location.
 */
@WebServiceClient(name = "TripObserverService", targetNamespace = "http://dortanex.com/transIT/2014A/trip/events/service")
public class TripObserverService extends Service {

    public TripObserverService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }
}
