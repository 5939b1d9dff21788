/*
 * Checked SOAP fault exception for the requestor-not-found fault of the corporate travel persist
 * service. Besides the message and cause, it may hold a RequestorNotFound detail object, which
 * getFaultInfo exposes.
 */
package com.dortanex.transit._2008a.corporatetravelpersist;

import javax.xml.ws.WebFault;

@WebFault(name = "requestorNotFound", targetNamespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist")
public class RequestorNotFound_Exception extends Exception {
    
    public static final long serialVersionUID = 20090525135154L;
    
    private RequestorNotFound requestorNotFound;

    public RequestorNotFound_Exception() {
        super();
    }
    
    public RequestorNotFound_Exception(String message) {
        super(message);
    }
    
    public RequestorNotFound_Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public RequestorNotFound_Exception(String message, RequestorNotFound requestorNotFound) {
        super(message);
        this.requestorNotFound = requestorNotFound;
    }

    public RequestorNotFound_Exception(String message, RequestorNotFound requestorNotFound, Throwable cause) {
        super(message, cause);
        this.requestorNotFound = requestorNotFound;
    }

    /**
     * Returns null when the exception was built with a constructor that takes no RequestorNotFound
     * argument.
     */
    public RequestorNotFound getFaultInfo() {
        return this.requestorNotFound;
    }
}
