/*
 * JAX-WS client factory for CancellationBroker: a static block builds a default WSDL URL once when
 * the class loads, the constructors pass a WSDL location and service QName to
 * javax.xml.ws.Service, and the getters return a proxy bound to the CancellationBrokerPort port.
 * Only the no-argument constructor relies on that default URL.
 */
package com.dortanex.transit._2008a.cancellation.servicesoap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Client-side JAX-WS service for calling CancellationBroker remotely.
 */
@WebServiceClient(name = "CancellationBrokerService", targetNamespace = "http://dortanex.com/transIT/2008A/cancellation/service")
public class CancellationBrokerService extends Service {

    /**
     * Null if the URL literal fails to parse; the no-argument constructor then hands null to
     * Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://dortanex.com/transIT/2008A/cancellation/service", "CancellationBrokerService");
    public final static QName CancellationBrokerPort = new QName("http://dortanex.com/transIT/2008A/cancellation/service", "CancellationBrokerPort");
    static {
        URL url = null;
        try {
            url = new URL("http://localhost:9000/com/dortanex/transit/_2008a/cancellation/servicesoap/CancellationBroker?WSDL");
        } catch (MalformedURLException e) {
            // Only logs, so the class still loads, with a null default location.
            System.err.println("Can not initialize the default wsdl from http://localhost:9000/com/dortanex/transit/_2008a/cancellation/servicesoap/CancellationBroker?WSDL");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Keeps the standard service name but reads the WSDL from the given URL, for example that of a
     * deployed server.
     */
    public CancellationBrokerService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public CancellationBrokerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CancellationBrokerService() {
        super(WSDL_LOCATION, SERVICE);
    }

    @WebEndpoint(name = "CancellationBrokerPort")
    public CancellationBroker getCancellationBrokerPort() {
        return super.getPort(CancellationBrokerPort, CancellationBroker.class);
    }

    @WebEndpoint(name = "CancellationBrokerPort")
    public CancellationBroker getCancellationBrokerPort(WebServiceFeature... features) {
        return super.getPort(CancellationBrokerPort, CancellationBroker.class, features);
    }
}
