/*
 * Checked exception for the tripRequirementsInUse SOAP fault of the tripRequirements namespace.
 * Both constructors keep the TripRequirementsInUse schema object unchanged as the fault detail,
 * and getFaultInfo returns it.
 */
package com.dortanex.transit._2011a.triprequirementssoap;

import javax.xml.ws.WebFault;

/**
 * The TripRequirementsInUse SOAP fault; its detail is the tripRequirementsInUse fault element.
 */
@WebFault(name = "tripRequirementsInUse", targetNamespace = "http://dortanex.com/transIT/2011A/tripRequirements")
public class TripRequirementsInUse extends Exception {

    /**
     * A fixed value, so Java serialization accepts instances written by any compile of this class
     * that declares the same number.
     */
    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.triprequirements.TripRequirementsInUse faultInfo;

    public TripRequirementsInUse(String message, com.dortanex.transit._2011a.triprequirements.TripRequirementsInUse faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public TripRequirementsInUse(String message, com.dortanex.transit._2011a.triprequirements.TripRequirementsInUse faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2011a.triprequirements.TripRequirementsInUse getFaultInfo() {
        return faultInfo;
    }
}
