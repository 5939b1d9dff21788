/*
 * Defines the SOAP contract of the persistence service as one Java interface with ten operations.
 * Each operation takes one request bean from the persistence package and returns one response
 * bean. Bare parameter style makes each bean the entire SOAP body, named by its @WebParam or
 * @WebResult element in the persistence namespace, while the port type sits in the persistencesoap
 * namespace. Every retrieve operation declares checked exceptions that JAX-WS turns into SOAP
 * faults, and none of the persist operations do. @XmlSeeAlso adds the availability, booking and
 * suppliers ObjectFactory classes, so their types join the JAXB context built for this interface.
 */
package com.dortanex.transit._2008a.persistencesoap;

import com.dortanex.transit._2008a.persistence.PersistBookingRequest;
import com.dortanex.transit._2008a.persistence.PersistBookingResponse;
import com.dortanex.transit._2008a.persistence.PersistCancellationRequest;
import com.dortanex.transit._2008a.persistence.PersistCancellationResponse;
import com.dortanex.transit._2008a.persistence.PersistModifiedBookingRequest;
import com.dortanex.transit._2008a.persistence.PersistModifiedBookingResponse;
import com.dortanex.transit._2008a.persistence.PersistPaymentResponseRequest;
import com.dortanex.transit._2008a.persistence.PersistPaymentResponseResponse;
import com.dortanex.transit._2008a.persistence.PersistQuoteRequest;
import com.dortanex.transit._2008a.persistence.PersistQuoteResponse;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesRequest;
import com.dortanex.transit._2008a.persistence.RetreiveQuotesResponse;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationForInvoiceResponse;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationRequest;
import com.dortanex.transit._2008a.persistence.RetrieveBookingConfirmationResponse;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesRequest;
import com.dortanex.transit._2008a.persistence.RetrieveInvoicesResponse;
import com.dortanex.transit._2008a.persistence.RetrieveQuoteResponse;
import com.dortanex.transit._2008a.persistence.RetrieveQuoteResponseRequest;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Stores and retrieves quotes, bookings, cancellations, payments and invoices. The same interface serves as the SOAP contract and the local EJB view.
 */
@WebService(targetNamespace = "http://dortanex.com/transIT/2008A/persistencesoap", name = "Persistence")
@XmlSeeAlso({com.dortanex.transit._2008a.availability.ObjectFactory.class, com.dortanex.transit._2008a.booking.ObjectFactory.class, com.dortanex.transit._2008a.suppliers.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Persistence {

    // Stores a QuoteResponse and declares no fault; because the reply bean is empty, a normal
    // return is the only sign that the call completed.
    @WebMethod
    @WebResult(name = "persistQuoteResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistQuoteResponse")
    public PersistQuoteResponse persistQuote(
        @WebParam(name = "persistQuoteRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistQuoteRequest")
        PersistQuoteRequest persistQuoteRequest
    );

    // Both the request bean and the reply bean hold one BookingResponse, so callers get a booking
    // response back rather than an empty acknowledgement.
    @WebMethod
    @WebResult(name = "persistBookingResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistBookingResponse")
    public PersistBookingResponse persistBooking(
        @WebParam(name = "persistBookingRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistBookingRequest")
        PersistBookingRequest persistBookingRequest
    );

    // The Java method is spelled retrieve, but the wire elements keep the retreive spelling of the
    // bean types, and renaming those elements changes the messages clients must send. It sends
    // quote ids and returns Quote objects, or fails with QuoteNotFound.
    @WebMethod
    @WebResult(name = "retreiveQuotesResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retreiveQuotesResponse")
    public RetreiveQuotesResponse retrieveQuotes(
        @WebParam(name = "retreiveQuotesRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retreiveQuotesRequest")
        RetreiveQuotesRequest retreiveQuotesRequest
    ) throws QuoteNotFound;

    // Stores a payment processor reference together with a PaymentResponse; the empty reply only
    // shows that the call returned, and no fault is declared.
    @WebMethod
    @WebResult(name = "persistPaymentResponseResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistPaymentResponseResponse")
    public PersistPaymentResponseResponse persistPaymentResponse(
        @WebParam(name = "persistPaymentResponseRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistPaymentResponseRequest")
        PersistPaymentResponseRequest persistPaymentResponseRequest
    );

    // Sends a list of invoice references and returns a list of Invoice objects; the NoSuchInvoice
    // fault carries an empty detail bean.
    @WebMethod
    @WebResult(name = "retrieveInvoicesResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveInvoicesResponse")
    public RetrieveInvoicesResponse retrieveInvoices(
        @WebParam(name = "retrieveInvoicesRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveInvoicesRequest")
        RetrieveInvoicesRequest retrieveInvoicesRequest
    ) throws NoSuchInvoice;

    // Both the request bean and the reply bean have no fields, so this exchange carries no booking
    // data in either direction.
    @WebMethod
    @WebResult(name = "persistModifiedBookingResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistModifiedBookingResponse")
    public PersistModifiedBookingResponse persistModification(
        @WebParam(name = "persistModifiedBookingRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistModifiedBookingRequest")
        PersistModifiedBookingRequest persistModifiedBookingRequest
    );

    // Looks up a confirmation by one booking reference; the detail of the
    // BookingConfirmationNotFound fault also holds a booking reference as an anyURI string.
    @WebMethod
    @WebResult(name = "retrieveBookingConfirmationResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveBookingConfirmationResponse")
    public RetrieveBookingConfirmationResponse retrieveBookingConfirmation(
        @WebParam(name = "retrieveBookingConfirmationRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveBookingConfirmationRequest")
        RetrieveBookingConfirmationRequest retrieveBookingConfirmationRequest
    ) throws BookingConfirmationNotFound;

    // Two faults are possible here, and both detail beans are empty, so JAX-WS tells them apart by
    // the QName of the fault detail element alone.
    @WebMethod
    @WebResult(name = "retrieveBookingConfirmationForInvoiceResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveBookingConfirmationForInvoiceResponse")
    public RetrieveBookingConfirmationForInvoiceResponse retrieveBookingConfirmationForInvoice(
        @WebParam(name = "retrieveBookingConfirmationForInvoiceRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveBookingConfirmationForInvoiceRequest")
        RetrieveBookingConfirmationForInvoiceRequest retrieveBookingConfirmationForInvoiceRequest
    ) throws NoBookingConfirmationForInvoice, NoSuchInvoice;

    // Sends a CancellationResult under the element cancelResult; the reply bean is empty and no
    // fault is declared.
    @WebMethod
    @WebResult(name = "persistCancellationResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistCancellationResponse")
    public PersistCancellationResponse persistCancellation(
        @WebParam(name = "persistCancellationRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "persistCancellationRequest")
        PersistCancellationRequest persistCancellationRequest
    );

    // The request lists ids, but the reply holds a single QuoteResponse; QuoteResponseNotFound is
    // the only declared fault.
    @WebMethod
    @WebResult(name = "retrieveQuoteResponse", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveQuoteResponse")
    public RetrieveQuoteResponse retrieveQuoteResponse(
        @WebParam(name = "retrieveQuoteResponseRequest", targetNamespace = "http://dortanex.com/transIT/2008A/persistence", partName = "retrieveQuoteResponseRequest")
        RetrieveQuoteResponseRequest retrieveQuoteResponseRequest
    ) throws QuoteResponseNotFound;
}
