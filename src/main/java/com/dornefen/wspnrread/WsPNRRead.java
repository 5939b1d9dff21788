/*
 * JAX-WS service client that creates SOAP proxies for the PNR read port. A static block parses the
 * built-in WSDL address once. If the address is malformed, the error is stored instead of being
 * thrown during class loading, and the no-argument constructor rethrows it. Callers then request a
 * port proxy, with or without WebServiceFeature settings.
 */
package com.dornefen.wspnrread;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "WsPNRRead", targetNamespace = "http://www.dornefen.com/wsPNRRead/", wsdlLocation = "http://localhost/wsPNRRead/wsPNRRead.asmx?WSDL")
public class WsPNRRead
    extends Service
{

    private final static URL WSPNRREAD_WSDL_LOCATION;
    private final static WebServiceException WSPNRREAD_EXCEPTION;
    private final static QName WSPNRREAD_QNAME = new QName("http://www.dornefen.com/wsPNRRead/", "WsPNRRead");

    static {
        URL url = null;
        WebServiceException e = null;
        // Catching the error here keeps class initialization from failing. The problem only
        // surfaces when something depends on the default address.
        try {
            url = new URL("http://localhost/wsPNRRead/wsPNRRead.asmx?WSDL");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        WSPNRREAD_WSDL_LOCATION = url;
        WSPNRREAD_EXCEPTION = e;
    }

    public WsPNRRead() {
        super(__getWsdlLocation(), WSPNRREAD_QNAME);
    }

    /**
     * Lets callers supply a different WSDL and service name, which bypasses the built-in address
     * and any error stored for it.
     */
    public WsPNRRead(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "wsPNRReadSoap")
    public WsPNRReadSoap getWsPNRReadSoap() {
        // Asks the base Service for the wsPNRReadSoap port, typed as WsPNRReadSoap. The overload
        // below builds the same port name and also passes the features.
        return super.getPort(new QName("http://www.dornefen.com/wsPNRRead/", "wsPNRReadSoap"), WsPNRReadSoap.class);
    }

    @WebEndpoint(name = "wsPNRReadSoap")
    public WsPNRReadSoap getWsPNRReadSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.dornefen.com/wsPNRRead/", "wsPNRReadSoap"), WsPNRReadSoap.class, features);
    }

    private static URL __getWsdlLocation() {
        // A non-null stored exception means the built-in URL failed to parse. The exception is
        // thrown here, so construction fails before the base Service is created.
        if (WSPNRREAD_EXCEPTION!= null) {
            throw WSPNRREAD_EXCEPTION;
        }
        return WSPNRREAD_WSDL_LOCATION;
    }

}
