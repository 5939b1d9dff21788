/*
 * Checked exception for the duplicateTripRequirements SOAP fault of the tripRequirements
 * namespace. It carries a DuplicateTripRequirements schema object as the fault detail, and
 * getFaultInfo hands that object back to whoever catches the exception.
 */
package com.dortanex.transit._2011a.triprequirementssoap;

import javax.xml.ws.WebFault;

/**
 * The DuplicateTripRequirements SOAP fault; its detail is the duplicateTripRequirements fault element.
 */
@WebFault(name = "duplicateTripRequirements", targetNamespace = "http://dortanex.com/transIT/2011A/tripRequirements")
public class DuplicateTripRequirements extends Exception {

    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.triprequirements.DuplicateTripRequirements faultInfo;

    public DuplicateTripRequirements(String message, com.dortanex.transit._2011a.triprequirements.DuplicateTripRequirements faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Stores the detail as given, null included. The cause goes to Exception, so the underlying
     * failure stays in the stack trace.
     */
    public DuplicateTripRequirements(String message, com.dortanex.transit._2011a.triprequirements.DuplicateTripRequirements faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2011a.triprequirements.DuplicateTripRequirements getFaultInfo() {
        return faultInfo;
    }
}
