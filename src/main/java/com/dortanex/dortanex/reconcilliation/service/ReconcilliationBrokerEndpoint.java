/*
 * JAX-WS client for the reconciliation service: a Service subclass whose no-argument constructor
 * binds to a WSDL URL built once when the class loads and to a fixed service QName. Each getter
 * returns a typed ReconcilliationBroker proxy for the port named ReconcilliationBrokerService. If
 * the URL cannot be built, class loading still succeeds, and the stored error is thrown on every
 * no-argument construction instead. The two-argument constructor skips that path so callers can
 * supply their own WSDL location and service name.
 */
package com.dortanex.dortanex.reconcilliation.service;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ReconcilliationBrokerEndpoint", 
                  wsdlLocation = "file:/home/developer/Dortanex/corporate_app/corporateBusinessModel/src/main/resources/contracts/dortanex-reconcilliation.wsdl",
                  targetNamespace = "http://dortanex.com/dortanex/reconcilliation/service") 
public class ReconcilliationBrokerEndpoint extends Service {

    /**
     * Default WSDL location; null exactly when the companion exception field is set.
     */
    private final static URL RECONCILLIATIONBROKERENDPOINT_WSDL_LOCATION;
    /**
     * Holds the wrapped URL-parsing failure, or null when the URL was built.
     */
    private final static WebServiceException RECONCILLIATIONBROKERENDPOINT_EXCEPTION;

    private final static QName RECONCILLIATIONBROKERENDPOINT_QNAME = new QName("http://dortanex.com/dortanex/reconcilliation/service", "ReconcilliationBrokerEndpoint");
    static {
        URL url = null;
        WebServiceException e = null;
        // A malformed URL is wrapped instead of thrown so that static initialization completes;
        // afterwards exactly one of url and e is non-null.
        try {
            url = new URL("file:/home/developer/Dortanex/corporate_app/corporateBusinessModel/src/main/resources/contracts/dortanex-reconcilliation.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        RECONCILLIATIONBROKERENDPOINT_WSDL_LOCATION = url;
        RECONCILLIATIONBROKERENDPOINT_EXCEPTION = e;
    }

    public ReconcilliationBrokerEndpoint() {
        // The WSDL location is resolved before the superclass runs, so a stored URL failure
        // surfaces here as a WebServiceException.
        super(__getWsdlLocation(), RECONCILLIATIONBROKERENDPOINT_QNAME);
    }

    public ReconcilliationBrokerEndpoint(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     *
     * @return
     *     returns ReconcilliationBroker
     */
    @WebEndpoint(name = "ReconcilliationBrokerService")
    public ReconcilliationBroker getReconcilliationBrokerService() {
        // Asks the base Service for a proxy bound to this port QName and typed to the
        // ReconcilliationBroker interface.
        return super.getPort(new QName("http://dortanex.com/dortanex/reconcilliation/service", "ReconcilliationBrokerService"), ReconcilliationBroker.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ReconcilliationBroker
     */
    @WebEndpoint(name = "ReconcilliationBrokerService")
    public ReconcilliationBroker getReconcilliationBrokerService(WebServiceFeature... features) {
        return super.getPort(new QName("http://dortanex.com/dortanex/reconcilliation/service", "ReconcilliationBrokerService"), ReconcilliationBroker.class, features);
    }

    // Rethrows a failure from building the default WSDL URL
    private static URL __getWsdlLocation() {
        if (RECONCILLIATIONBROKERENDPOINT_EXCEPTION != null) {
            throw RECONCILLIATIONBROKERENDPOINT_EXCEPTION;
        }
        // Reached only when no failure was recorded, so the URL returned here is the one built in
        // the static block.
        return RECONCILLIATIONBROKERENDPOINT_WSDL_LOCATION;
    }

}
