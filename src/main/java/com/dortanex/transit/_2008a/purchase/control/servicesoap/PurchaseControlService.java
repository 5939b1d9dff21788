/*
 * Builds JAX-WS client proxies for the PurchaseControl contract. A static block fixes a default
 * WSDL URL, and the constructors hand a WSDL location and a service QName to javax.xml.ws.Service.
 * The getPurchaseControlPort methods then ask that service for a proxy bound to the
 * PurchaseControlPort port. Creating a service with a non-null location reads that WSDL.
 */
package com.dortanex.transit._2008a.purchase.control.servicesoap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Client-side JAX-WS service for calling PurchaseControl remotely.
 */
@WebServiceClient(name = "PurchaseControlService", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/service")
public class PurchaseControlService extends Service {

    /**
     * Null when the default URL fails to parse, and the no-argument constructor then passes that
     * null on to Service.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://dortanex.com/transIT/2008A/purchase/control/service", "PurchaseControlService");
    public final static QName PurchaseControlPort = new QName("http://dortanex.com/transIT/2008A/purchase/control/service", "PurchaseControlPort");
    static {
        // A local is used so that the final field is set exactly once, after the try, on both the
        // success and the failure path.
        URL url = null;
        try {
            url = new URL("http://localhost:9000/com/dortanex/transit/_2008a/purchase/control/servicesoap/PurchaseControl?WSDL");
        } catch (MalformedURLException e) {
            // A parse failure is only printed, not rethrown, so loading the class still succeeds.
            System.err.println("Can not initialize the default wsdl from http://localhost:9000/com/dortanex/transit/_2008a/purchase/control/servicesoap/PurchaseControl?WSDL");
        }
        WSDL_LOCATION = url;
    }

    public PurchaseControlService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public PurchaseControlService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the default WSDL_LOCATION and the SERVICE name.
     */
    public PurchaseControlService() {
        super(WSDL_LOCATION, SERVICE);
    }

    @WebEndpoint(name = "PurchaseControlPort")
    public PurchaseControl getPurchaseControlPort() {
        // The PurchaseControlPort QName must match a port of this service in the WSDL for the
        // proxy lookup to succeed.
        return super.getPort(PurchaseControlPort, PurchaseControl.class);
    }

    @WebEndpoint(name = "PurchaseControlPort")
    public PurchaseControl getPurchaseControlPort(WebServiceFeature... features) {
        // The given features apply to this one proxy only, not to other ports taken from the same
        // service.
        return super.getPort(PurchaseControlPort, PurchaseControl.class, features);
    }
}
