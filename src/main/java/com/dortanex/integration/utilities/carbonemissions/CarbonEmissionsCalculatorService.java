/*
 * JAX-WS client factory for the carbon emissions calculator. A static block parses a fixed WSDL
 * address once at class load, the no-arg constructor uses that address, and the two port getters
 * return proxies that implement CarbonEmissionsCalculator. The second constructor lets a caller
 * supply any WSDL location and service name instead.
 */
package com.dortanex.integration.utilities.carbonemissions;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "CarbonEmissionsCalculatorService", targetNamespace = "http://carbonemissions.utilities.integration.dortanex.com/", wsdlLocation = "http://localhost:9000/com/dortanex/integration/utilities/carbonemissions/CarbonEmissionsCalculator?WSDL")
public class CarbonEmissionsCalculatorService
    extends Service
{

    private final static URL CARBONEMISSIONSCALCULATORSERVICE_WSDL_LOCATION;
    private final static WebServiceException CARBONEMISSIONSCALCULATORSERVICE_EXCEPTION;
    private final static QName CARBONEMISSIONSCALCULATORSERVICE_QNAME = new QName("http://carbonemissions.utilities.integration.dortanex.com/", "CarbonEmissionsCalculatorService");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost:9000/com/dortanex/integration/utilities/carbonemissions/CarbonEmissionsCalculator?WSDL");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        CARBONEMISSIONSCALCULATORSERVICE_WSDL_LOCATION = url;
        CARBONEMISSIONSCALCULATORSERVICE_EXCEPTION = e;
    }

    public CarbonEmissionsCalculatorService() {
        super(__getWsdlLocation(), CARBONEMISSIONSCALCULATORSERVICE_QNAME);
    }

    /**
     * Skips both the stored address and any stored exception, using only what the caller passes
     * in.
     */
    public CarbonEmissionsCalculatorService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Both port getters request the same port QName; the variant that takes features passes them
     * on to the JAX-WS runtime.
     */
    @WebEndpoint(name = "CarbonEmissionsCalculatorPort")
    public CarbonEmissionsCalculator getCarbonEmissionsCalculatorPort() {
        return super.getPort(new QName("http://carbonemissions.utilities.integration.dortanex.com/", "CarbonEmissionsCalculatorPort"), CarbonEmissionsCalculator.class);
    }

    @WebEndpoint(name = "CarbonEmissionsCalculatorPort")
    public CarbonEmissionsCalculator getCarbonEmissionsCalculatorPort(WebServiceFeature... features) {
        return super.getPort(new QName("http://carbonemissions.utilities.integration.dortanex.com/", "CarbonEmissionsCalculatorPort"), CarbonEmissionsCalculator.class, features);
    }

    /**
     * Rethrows the stored WebServiceException if the address failed to parse, so the default
     * constructor fails at once instead of passing a null WSDL URL.
     */
    private static URL __getWsdlLocation() {
        if (CARBONEMISSIONSCALCULATORSERVICE_EXCEPTION!= null) {
            throw CARBONEMISSIONSCALCULATORSERVICE_EXCEPTION;
        }
        return CARBONEMISSIONSCALCULATORSERVICE_WSDL_LOCATION;
    }

}
