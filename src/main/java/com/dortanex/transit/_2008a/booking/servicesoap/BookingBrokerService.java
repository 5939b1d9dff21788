/*
 * Client entry point for BookingBroker. It fixes the service and port QNames, resolves a default
 * WSDL URL once in a static block, and hands out proxies from getBookingBrokerPort that send each
 * interface call as a SOAP message. Callers choose the WSDL either explicitly through a
 * constructor or implicitly through that default.
 */
package com.dortanex.transit._2008a.booking.servicesoap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Client-side JAX-WS service for calling BookingBroker remotely.
 */
@WebServiceClient(name = "BookingBrokerService", targetNamespace = "http://dortanex.com/transIT/2008A/booking/service")
public class BookingBrokerService extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://dortanex.com/transIT/2008A/booking/service", "BookingBrokerService");
    public final static QName BookingBrokerPort = new QName("http://dortanex.com/transIT/2008A/booking/service", "BookingBrokerPort");
    static {
        // Runs once at class load. A malformed URL is only reported on standard error, which
        // leaves WSDL_LOCATION null instead of failing class initialisation.
        URL url = null;
        try {
            url = new URL("http://localhost:9000/com/dortanex/transit/_2008a/booking/servicesoap/BookingBroker?WSDL");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from http://localhost:9000/com/dortanex/transit/_2008a/booking/servicesoap/BookingBroker?WSDL");
        }
        WSDL_LOCATION = url;
    }

    public BookingBrokerService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public BookingBrokerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Depends on the hard-coded default WSDL URL; to reach a different host, pass a URL to one of
     * the other constructors.
     */
    public BookingBrokerService() {
        super(WSDL_LOCATION, SERVICE);
    }

    @WebEndpoint(name = "BookingBrokerPort")
    public BookingBroker getBookingBrokerPort() {
        // Returns a proxy bound to the BookingBrokerPort QName; lookup fails if the WSDL names no
        // such port.
        return super.getPort(BookingBrokerPort, BookingBroker.class);
    }

    @WebEndpoint(name = "BookingBrokerPort")
    public BookingBroker getBookingBrokerPort(WebServiceFeature... features) {
        // Returns the same kind of proxy, configured by the given features such as addressing or
        // MTOM.
        return super.getPort(BookingBrokerPort, BookingBroker.class, features);
    }
}
