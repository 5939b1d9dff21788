/*
 * Lets a client obtain a proxy for AvailabilityBroker. A constructor picks a WSDL location and
 * service name, then getAvailabilityBrokerPort asks the JAX-WS runtime for a port bound to that
 * WSDL's AvailabilityBrokerPort.
 */
package com.dortanex.transit._2008a.availability.servicesoap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Client-side JAX-WS service for calling AvailabilityBroker remotely.
 */
@WebServiceClient(name = "AvailabilityBrokerService", targetNamespace = "http://dortanex.com/transIT/2008A/availability/service")
public class AvailabilityBrokerService extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://dortanex.com/transIT/2008A/availability/service", "AvailabilityBrokerService");
    public final static QName AvailabilityBrokerPort = new QName("http://dortanex.com/transIT/2008A/availability/service", "AvailabilityBrokerPort");
    static {
        // If the fixed default URL fails to parse, the catch only prints a message. WSDL_LOCATION
        // then stays null, and the no-argument constructor passes null on.
        URL url = null;
        try {
            url = new URL("http://localhost:9000/com/dortanex/transit/_2008a/availability/servicesoap/AvailabilityBroker?WSDL");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from http://localhost:9000/com/dortanex/transit/_2008a/availability/servicesoap/AvailabilityBroker?WSDL");
        }
        WSDL_LOCATION = url;
    }

    /**
     * For a WSDL at another address, this keeps the default service QName.
     */
    public AvailabilityBrokerService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public AvailabilityBrokerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public AvailabilityBrokerService() {
        super(WSDL_LOCATION, SERVICE);
    }

    @WebEndpoint(name = "AvailabilityBrokerPort")
    public AvailabilityBroker getAvailabilityBrokerPort() {
        // Each call returns a proxy from the runtime, and the overload below passes
        // WebServiceFeature options, such as addressing, to it.
        return super.getPort(AvailabilityBrokerPort, AvailabilityBroker.class);
    }

    @WebEndpoint(name = "AvailabilityBrokerPort")
    public AvailabilityBroker getAvailabilityBrokerPort(WebServiceFeature... features) {
        return super.getPort(AvailabilityBrokerPort, AvailabilityBroker.class, features);
    }
}
