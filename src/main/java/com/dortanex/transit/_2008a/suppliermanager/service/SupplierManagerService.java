/*
 * Client-side JAX-WS service that builds proxies implementing SupplierManager for the
 * SupplierManagerServiceEndpoint port. The default WSDL location is fixed once at class load and
 * used by the no-argument constructor. The other constructors take an explicit WSDL URL and,
 * optionally, a different service name.
 */
package com.dortanex.transit._2008a.suppliermanager.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SupplierManagerService", targetNamespace = "http://dortanex.com/transIT/2008A/supplierManager/service", wsdlLocation = "file:transIT-supplierManager.wsdl")
public class SupplierManagerService
        extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://dortanex.com/transIT/2008A/supplierManager/service", "SupplierManagerService");
    public final static QName SupplierManagerServiceEndpoint = new QName("http://dortanex.com/transIT/2008A/supplierManager/service", "SupplierManagerServiceEndpoint");

    static {
        // Building the URL does not open the file. The relative file URL is resolved against the
        // working directory only when a service reads the WSDL. If the URL is malformed, only an
        // error is printed and WSDL_LOCATION is left null.
        URL url = null;
        try {
            url = new URL("file:transIT-supplierManager.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:transIT-supplierManager.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public SupplierManagerService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public SupplierManagerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the default WSDL location and service name set up in the static block.
     */
    public SupplierManagerService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * @return returns SupplierManager
     */
    @WebEndpoint(name = "SupplierManagerServiceEndpoint")
    public SupplierManager getSupplierManagerServiceEndpoint() {
        // The port QName must name a port in the loaded WSDL for getPort to return a proxy.
        return super.getPort(SupplierManagerServiceEndpoint, SupplierManager.class);
    }

    /**
     * @param features
     *         A list of 	{@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     *
     * @return returns SupplierManager
     */
    @WebEndpoint(name = "SupplierManagerServiceEndpoint")
    public SupplierManager getSupplierManagerServiceEndpoint(WebServiceFeature... features) {
        // Features that are not passed keep their default values on the returned proxy.
        return super.getPort(SupplierManagerServiceEndpoint, SupplierManager.class, features);
    }

}
