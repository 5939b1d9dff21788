/*
 * Gives callers a JAX-WS client handle for the URL index web service described by a WSDL file. A
 * static initializer parses the fixed WSDL location once, when the class loads, and keeps any
 * parse failure instead of throwing it, so class loading still succeeds. The no-argument
 * constructor gets that location through __getWsdlLocation, which rethrows the stored failure. The
 * two-argument constructor skips it and uses a caller-supplied WSDL and service name. Both getSOAP
 * overloads then ask the base Service for a URLIndex proxy bound to the SOAP port.
 */
package com.dortanex.shortenurl.servicesoap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "URLIndexService", targetNamespace = "http://dortanex.com/shortenurl/servicesoap", wsdlLocation = "file:/home/devuser/Dortanex/corporate_app/corporateBusinessModel/src/main/resources/contracts/shortenurl/shortenurl-soap.wsdl")
public class URLIndexService
    extends Service
{

    private final static URL URLINDEXSERVICE_WSDL_LOCATION;
    /**
     * Non-null only when the fixed WSDL location failed to parse, and in that case the location
     * field above is null.
     */
    private final static WebServiceException URLINDEXSERVICE_EXCEPTION;
    private final static QName URLINDEXSERVICE_QNAME = new QName("http://dortanex.com/shortenurl/servicesoap", "URLIndexService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/home/devuser/Dortanex/corporate_app/corporateBusinessModel/src/main/resources/contracts/shortenurl/shortenurl-soap.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        URLINDEXSERVICE_WSDL_LOCATION = url;
        URLINDEXSERVICE_EXCEPTION = e;
    }

    public URLIndexService() {
        super(__getWsdlLocation(), URLINDEXSERVICE_QNAME);
    }

    public URLIndexService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * 
     * @return
     *     returns URLIndex
     */
    @WebEndpoint(name = "SOAP")
    public URLIndex getSOAP() {
        return super.getPort(new QName("http://dortanex.com/shortenurl/servicesoap", "SOAP"), URLIndex.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns URLIndex
     */
    @WebEndpoint(name = "SOAP")
    public URLIndex getSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://dortanex.com/shortenurl/servicesoap", "SOAP"), URLIndex.class, features);
    }

    private static URL __getWsdlLocation() {
        // Throws the same stored exception on each call, so every no-argument construction fails
        // the same way.
        if (URLINDEXSERVICE_EXCEPTION!= null) {
            throw URLINDEXSERVICE_EXCEPTION;
        }
        return URLINDEXSERVICE_WSDL_LOCATION;
    }

}
