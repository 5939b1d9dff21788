package com.dortanex.client.session.verification.service.soap;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * A client can establish its security context with a corporate based on a certain authentication context, such as (one
 * or more) unique identifiers, that has been established during the user's session with a corporate (which can alter to
 * represent decisions made by the user). This service exists to verify that the client's security context is valid and
 * being used properly.
 * 
 */
@WebServiceClient(name = "SessionVerificationService", targetNamespace = "http://www.dortanex.com/client/session/verification/service/soap", wsdlLocation = "/contracts/session-verification/session-verification-soap.wsdl")
public class SessionVerificationService
    extends Service
{

    /**
     * Holds the parsed WSDL location, or null when parsing failed, in which case the exception
     * below is set instead.
     */
    private final static URL SESSIONVERIFICATIONSERVICE_WSDL_LOCATION;
    private final static WebServiceException SESSIONVERIFICATIONSERVICE_EXCEPTION;
    private final static QName SESSIONVERIFICATIONSERVICE_QNAME = new QName("http://www.dortanex.com/client/session/verification/service/soap", "SessionVerificationService");

    static {
        // Both start null so exactly one of the two static finals ends up non-null after this
        // block.
        URL url = null;
        WebServiceException e = null;
        try {
            // the contract ships on the class path (src/main/resources/contracts)
            url = new URL(SessionVerificationService.class.getResource("/contracts/session-verification/session-verification-soap.wsdl"), "session-verification-soap.wsdl");
        } catch (MalformedURLException ex) {
            // A malformed URL is kept rather than thrown, so loading this class never fails; the
            // error only surfaces through the no-argument constructor.
            e = new WebServiceException(ex);
        }
        SESSIONVERIFICATIONSERVICE_WSDL_LOCATION = url;
        SESSIONVERIFICATIONSERVICE_EXCEPTION = e;
    }

    /**
     * Uses the built-in WSDL location and throws the stored WebServiceException if that location
     * could not be parsed.
     */
    public SessionVerificationService() {
        super(__getWsdlLocation(), SESSIONVERIFICATIONSERVICE_QNAME);
    }

    /**
     * Never consults the stored exception, so callers can supply a working location even when the
     * built-in one is malformed.
     */
    public SessionVerificationService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * A client can establish its security context with a corporate based on a certain authentication context, such as
     * (one or more) unique identifiers, that has been established during the user's session with a corporate (which can
     * alter to represent decisions made by the user). This service exists to verify that the client's security context is
     * valid and being used properly.
     * 
     * @return
     *     returns SessionVerification
     */
    @WebEndpoint(name = "SessionVerificationSOAP")
    public SessionVerification getSessionVerificationSOAP() {
        // The port name must match the port declared in the WSDL, or no proxy can be created.
        return super.getPort(new QName("http://www.dortanex.com/client/session/verification/service/soap", "SessionVerificationSOAP"), SessionVerification.class);
    }

    /**
     * A client can establish its security context with a corporate based on a certain authentication context, such as
     * (one or more) unique identifiers, that has been established during the user's session with a corporate (which can
     * alter to represent decisions made by the user). This service exists to verify that the client's security context is
     * valid and being used properly.
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SessionVerification
     */
    @WebEndpoint(name = "SessionVerificationSOAP")
    public SessionVerification getSessionVerificationSOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.dortanex.com/client/session/verification/service/soap", "SessionVerificationSOAP"), SessionVerification.class, features);
    }

    /**
     * Rethrows the same exception instance on every call; it is never cleared.
     */
    private static URL __getWsdlLocation() {
        if (SESSIONVERIFICATIONSERVICE_EXCEPTION!= null) {
            throw SESSIONVERIFICATIONSERVICE_EXCEPTION;
        }
        return SESSIONVERIFICATIONSERVICE_WSDL_LOCATION;
    }

}
