/*
 * Checked exception that a JAX-WS service raises as the travellerNotFound SOAP fault in the
 * corporateTravelPersist namespace, with a TravellerNotFound bean as the fault detail. The
 * constructors that take faultInfo store that bean. The other constructors leave it null.
 */
package com.dortanex.transit._2008a.corporatetravelpersist;

import javax.xml.ws.WebFault;

@WebFault(name = "travellerNotFound", targetNamespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist")
public class TravellerNotFound_Exception
    extends Exception
{

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible, and changing it makes older
	 * serialized forms fail to deserialize.
	 */
	public static final long serialVersionUID = 20090525135154L;
	/**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private TravellerNotFound travellerNotFound;

    public TravellerNotFound_Exception() {
        super();
    }

    /**
     * 
     * @param message
     */
    public TravellerNotFound_Exception(final String message) {
        super(message);
    }

    /**
     * 
     * @param message
     * @param cause
     */
    public TravellerNotFound_Exception(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * 
     * @param message
     * @param faultInfo
     */
    public TravellerNotFound_Exception(final String message, final TravellerNotFound faultInfo) {
        super(message);
        this.travellerNotFound = faultInfo;
    }

    /**
     * 
     * @param message
     * @param faultInfo
     * @param cause
     */
    public TravellerNotFound_Exception(final String message, final TravellerNotFound faultInfo, final Throwable cause) {
        super(message, cause);
        this.travellerNotFound = faultInfo;
    }

    /**
     * 
     * @return
     *     returns fault bean: com.dortanex.transit._2008a.corporatetravelpersist.TravellerNotFound
     */
    public TravellerNotFound getFaultInfo() {
        // Returns null when the exception was built by a constructor that takes no faultInfo.
        return travellerNotFound;
    }

}
