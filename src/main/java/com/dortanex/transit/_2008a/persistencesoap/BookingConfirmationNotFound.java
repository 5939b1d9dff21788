/*
 * Exception that JAX-WS maps to the bookingConfirmationNotFound SOAP fault. Its detail bean
 * carries the booking reference, while the message goes to the Exception superclass.
 */
package com.dortanex.transit._2008a.persistencesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault BookingConfirmationNotFound; its detail is BookingConfirmationNotFound.
 */
@WebFault(name = "bookingConfirmationNotFound", targetNamespace = "http://dortanex.com/transIT/2008A/persistence")
public class BookingConfirmationNotFound extends Exception {

    /**
     * Serialization version; altering it makes older serialized copies fail to deserialize.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Assigned only in the constructors and stored as given, so a null detail stays null.
     */
    private com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound faultInfo;

    public BookingConfirmationNotFound(String message, com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public BookingConfirmationNotFound(String message, com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.persistence.BookingConfirmationNotFound getFaultInfo() {
        return faultInfo;
    }
}
