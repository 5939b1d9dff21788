/*
 * Declares the SOAP contract for booking: one operation books the instructions in a request and
 * returns a response, and the other asks which suppliers are available. With BARE style, each
 * operation's single parameter and result form the whole message body, named by the
 * booking-namespace elements in the annotations. @XmlSeeAlso pulls the booking ObjectFactory into
 * the JAXB context so those elements resolve.
 */
package com.dortanex.transit._2008a.booking.servicesoap;

import com.dortanex.transit._2008a.booking.BookingRequest;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.GetAvailableSuppliersRequest;
import com.dortanex.transit._2008a.booking.GetAvailableSuppliersResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Books quoted travel services with their suppliers.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/booking/service", name = "BookingBroker")
@XmlSeeAlso({com.dortanex.transit._2008a.booking.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface BookingBroker {

    // A failure surfaces as one of the six declared fault exceptions of this package. Each is
    // carried as a SOAP fault whose detail is the booking bean of the same name.
    @WebMethod
    @WebResult(name = "bookingResponse", targetNamespace = "http://dortanex.com/transIT/2008A/booking", partName = "bookingResponse")
    public BookingResponse bookTravelArrangement(
        @WebParam(name = "bookingRequest", targetNamespace = "http://dortanex.com/transIT/2008A/booking", partName = "bookingRequest")
        BookingRequest bookingRequest
    ) throws InsufficientInformation, PolicyViolation, QuoteHasExpired, TermsAndConditionsNotAccepted, SupplierMustBeAvailable, SupplierMustBeProvided;

    // Declares no faults, so a failure here reaches the client only as a generic SOAP fault.
    @WebMethod
    @WebResult(name = "getAvailableSuppliersResponse", targetNamespace = "http://dortanex.com/transIT/2008A/booking", partName = "getAvailableSuppliersResponse")
    public GetAvailableSuppliersResponse getAvailableSuppliers(
        @WebParam(name = "getAvailableSuppliersRequest", targetNamespace = "http://dortanex.com/transIT/2008A/booking", partName = "getAvailableSuppliersRequest")
        GetAvailableSuppliersRequest getAvailableSuppliersRequest
    );
}
