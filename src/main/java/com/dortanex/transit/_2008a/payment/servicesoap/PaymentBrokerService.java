/*
 * Builds JAX-WS client proxies for PaymentBroker. The static block fixes the default WSDL URL
 * once, when the class loads. The QName constants name the service and the port that getPort looks
 * up in that WSDL.
 */
package com.dortanex.transit._2008a.payment.servicesoap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Client-side JAX-WS service for calling PaymentBroker remotely.
 */
@WebServiceClient(name = "PaymentBrokerService", targetNamespace = "http://dortanex.com/transIT/2008A/payment/service")
public class PaymentBrokerService extends Service {

    public final static URL WSDL_LOCATION;

    /**
     * Must match the service name in the WSDL, or the runtime cannot find the service.
     */
    public final static QName SERVICE = new QName("http://dortanex.com/transIT/2008A/payment/service", "PaymentBrokerService");
    public final static QName PaymentBrokerPort = new QName("http://dortanex.com/transIT/2008A/payment/service", "PaymentBrokerPort");
    static {
        URL url = null;
        try {
            // Only the no-argument constructor uses this URL; the other constructors take the WSDL
            // location from the caller.
            url = new URL("http://localhost:9000/com/dortanex/transit/_2008a/payment/servicesoap/PaymentBroker?WSDL");
        } catch (MalformedURLException e) {
            // If parsing fails, url stays null and WSDL_LOCATION becomes null, instead of the
            // class failing to load.
            System.err.println("Can not initialize the default wsdl from http://localhost:9000/com/dortanex/transit/_2008a/payment/servicesoap/PaymentBroker?WSDL");
        }
        WSDL_LOCATION = url;
    }

    public PaymentBrokerService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public PaymentBrokerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public PaymentBrokerService() {
        super(WSDL_LOCATION, SERVICE);
    }

    @WebEndpoint(name = "PaymentBrokerPort")
    public PaymentBroker getPaymentBrokerPort() {
        // Calls on the returned proxy go to the address that the WSDL gives for PaymentBrokerPort.
        return super.getPort(PaymentBrokerPort, PaymentBroker.class);
    }

    /**
     * Features passed here, such as addressing, configure the returned proxy.
     */
    @WebEndpoint(name = "PaymentBrokerPort")
    public PaymentBroker getPaymentBrokerPort(WebServiceFeature... features) {
        return super.getPort(PaymentBrokerPort, PaymentBroker.class, features);
    }
}
