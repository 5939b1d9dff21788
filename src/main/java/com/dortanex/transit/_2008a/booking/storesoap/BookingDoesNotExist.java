/*
 * Checked exception for the bookingDoesNotExist SOAP fault declared by
 * BookingStore.findCredentialIdForBooking. It carries the store package's bean of the same name as
 * its detail.
 */
package com.dortanex.transit._2008a.booking.storesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault BookingDoesNotExist; its detail is BookingDoesNotExist.
 */
@WebFault(name = "bookingDoesNotExist", targetNamespace = "http://dortanex.com/transIT/2008A/booking/store")
public class BookingDoesNotExist extends Exception {

    /**
     * Must stay constant for serialized instances to remain readable.
     */
    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.booking.store.BookingDoesNotExist faultInfo;

    public BookingDoesNotExist(String message, com.dortanex.transit._2008a.booking.store.BookingDoesNotExist faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public BookingDoesNotExist(String message, com.dortanex.transit._2008a.booking.store.BookingDoesNotExist faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.booking.store.BookingDoesNotExist getFaultInfo() {
        // Returns the detail passed at construction, which may be null.
        return faultInfo;
    }
}
