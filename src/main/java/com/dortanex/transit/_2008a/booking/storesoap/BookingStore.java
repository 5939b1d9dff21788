/*
 * SOAP contract with two lookups, each mapping a booking URI or an invoice URI to the URI of a
 * credential. Each takes one request bean and returns one response bean as the bare message body.
 * Each also declares exactly one fault, named for the case where its key does not exist.
 */
package com.dortanex.transit._2008a.booking.storesoap;

import com.dortanex.transit._2008a.booking.store.FindCredentialIdForBookingRequest;
import com.dortanex.transit._2008a.booking.store.FindCredentialIdForBookingResponse;
import com.dortanex.transit._2008a.booking.store.FindCredentialIdForInvoiceRequest;
import com.dortanex.transit._2008a.booking.store.FindCredentialIdForInvoiceResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Looks up the supplier login credential that a booking or an invoice was made with.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/booking/storesoap", name = "BookingStore")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface BookingStore {

    /**
     * Request and result elements live in the store namespace, while the service itself is
     * declared in the storesoap namespace. Both must match the WSDL for calls to bind.
     */
    @WebMethod
    @WebResult(name = "findCredentialIdForBookingResponse", targetNamespace = "http://dortanex.com/transIT/2008A/booking/store", partName = "findCredentialIdForBookingResponse")
    public FindCredentialIdForBookingResponse findCredentialIdForBooking(
        @WebParam(name = "findCredentialIdForBookingRequest", targetNamespace = "http://dortanex.com/transIT/2008A/booking/store", partName = "findCredentialIdForBookingRequest")
        FindCredentialIdForBookingRequest findCredentialIdForBookingRequest
    ) throws BookingDoesNotExist;

    /**
     * Works like the booking lookup but is keyed by invoice URI, and it declares only
     * InvoiceDoesNotExist. A client that catches BookingDoesNotExist around this call therefore
     * catches nothing from it.
     */
    @WebMethod
    @WebResult(name = "findCredentialIdForInvoiceResponse", targetNamespace = "http://dortanex.com/transIT/2008A/booking/store", partName = "findCredentialIdForInvoiceResponse")
    public FindCredentialIdForInvoiceResponse findCredentialIdForInvoice(
        @WebParam(name = "findCredentialIdForInvoiceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/booking/store", partName = "findCredentialIdForInvoiceRequest")
        FindCredentialIdForInvoiceRequest findCredentialIdForInvoiceRequest
    ) throws InvoiceDoesNotExist;
}
