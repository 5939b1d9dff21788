package com.dortanex.transit._2011a.triprequirementssoap;

import javax.xml.ws.WebFault;

/**
 * The TripNotFound SOAP fault; its detail is the tripNotFound fault element.
 */
@WebFault(name = "tripNotFound", targetNamespace = "http://dortanex.com/transIT/2011A/tripRequirements")
public class TripNotFound extends Exception {

    public static final long serialVersionUID = 20110301000000L;

    /**
     * Java type that goes as soapenv:Fault detail element.
     */
    private com.dortanex.transit._2011a.triprequirements.TripNotFound faultInfo;

    public TripNotFound(String message, com.dortanex.transit._2011a.triprequirements.TripNotFound faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public TripNotFound(String message, com.dortanex.transit._2011a.triprequirements.TripNotFound faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.transit._2011a.triprequirements.TripNotFound getFaultInfo() {
        return faultInfo;
    }
}
