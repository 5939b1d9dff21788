/*
 * JAX-WS client for the corporate travel persist service. It pairs a WSDL location with a service
 * QName, then hands out typed CorporateTravelPersist proxies bound to the one endpoint port. The
 * no-argument constructor uses the default WSDL URL set in the static block.
 */
package com.dortanex.transit._2008a.corporatetravelpersist;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CorporateTravelPersistService", 
                  targetNamespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist") 
public class CorporateTravelPersistService extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://dortanex.com/transIT/2008A/corporateTravelPersist", "CorporateTravelPersistService");
    public final static QName CorporateTravelPersistEndpoint = new QName("http://dortanex.com/transIT/2008A/corporateTravelPersist", "CorporateTravelPersistEndpoint");
    static {
        // The default WSDL is a relative file URL, resolved against the process working directory.
        // If the URL cannot be formed, a message is printed and WSDL_LOCATION stays null.
        URL url = null;
        try {
            url = new URL("file:transIT-travelRequestPersist.wsdl");
        } catch (MalformedURLException e) {
            System.err.println("Can not initialize the default wsdl from file:transIT-travelRequestPersist.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Lets callers point at another WSDL while keeping the default service QName.
     */
    public CorporateTravelPersistService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public CorporateTravelPersistService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public CorporateTravelPersistService() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     *
     * @return
     *     returns CorporateTravelPersist
     */
    @WebEndpoint(name = "CorporateTravelPersistEndpoint")
    public CorporateTravelPersist getCorporateTravelPersistEndpoint() {
        // Each call asks the Service for a proxy; the endpoint QName must match a port name
        // declared in the WSDL.
        return super.getPort(CorporateTravelPersistEndpoint, CorporateTravelPersist.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CorporateTravelPersist
     */
    @WebEndpoint(name = "CorporateTravelPersistEndpoint")
    public CorporateTravelPersist getCorporateTravelPersistEndpoint(WebServiceFeature... features) {
        // Features passed here apply only to the proxy returned by this call.
        return super.getPort(CorporateTravelPersistEndpoint, CorporateTravelPersist.class, features);
    }

}
