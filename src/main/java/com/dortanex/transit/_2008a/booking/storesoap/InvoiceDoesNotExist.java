/*
 * Checked exception for the invoiceDoesNotExist SOAP fault declared by
 * BookingStore.findCredentialIdForInvoice. It holds the store package's bean of the same name as
 * fault detail.
 */
package com.dortanex.transit._2008a.booking.storesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault InvoiceDoesNotExist; its detail is InvoiceDoesNotExist.
 */
@WebFault(name = "invoiceDoesNotExist", targetNamespace = "http://dortanex.com/transIT/2008A/booking/store")
public class InvoiceDoesNotExist extends Exception {

    /**
     * Keep this value unchanged so older serialized instances still deserialize.
     */
    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.booking.store.InvoiceDoesNotExist faultInfo;

    public InvoiceDoesNotExist(String message, com.dortanex.transit._2008a.booking.store.InvoiceDoesNotExist faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Prefer this constructor when the fault wraps another error, so the original cause stays
     * attached.
     */
    public InvoiceDoesNotExist(String message, com.dortanex.transit._2008a.booking.store.InvoiceDoesNotExist faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.booking.store.InvoiceDoesNotExist getFaultInfo() {
        // Null if no detail was supplied.
        return faultInfo;
    }
}
