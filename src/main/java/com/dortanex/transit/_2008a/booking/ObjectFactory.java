/*
 * Registry that JAXB reads to learn this package's types. Each no-arg method returns a fresh,
 * empty bean, and the one-argument overloads wrap an existing bean in a JAXBElement under one of
 * three global element names. Those wrappers are how a BookingRequest, BookingResponse or
 * BookingConfirmation is marshalled as a document root, since BookingResponse carries no
 * @XmlRootElement of its own. The QName constants feed the wrapper methods and must match the
 * names in their @XmlElementDecl annotations.
 */
package com.dortanex.transit._2008a.booking;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory methods and global elements of the com.dortanex.transit._2008a.booking package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Static and final, so each element name is built once and reused by every wrapper call.
     */
    private final static QName _BookingConfirmation_QNAME = new QName("http://dortanex.com/transIT/2008A/booking", "bookingConfirmation");
    private final static QName _BookingResponse_QNAME = new QName("http://dortanex.com/transIT/2008A/booking", "bookingResponse");
    private final static QName _BookingRequest_QNAME = new QName("http://dortanex.com/transIT/2008A/booking", "bookingRequest");

    public ObjectFactory() {
    }

    /**
     * Each call returns a separate instance, so beans built by one factory share no fields or
     * lists.
     */
    public BookingConfirmation createBookingConfirmation() {
        return new BookingConfirmation();
    }

    public BookingException createBookingException() {
        return new BookingException();
    }

    public BookingInstruction createBookingInstruction() {
        return new BookingInstruction();
    }

    public BookingRequest createBookingRequest() {
        return new BookingRequest();
    }

    public BookingResponse createBookingResponse() {
        return new BookingResponse();
    }

    public GetAvailableSuppliersRequest createGetAvailableSuppliersRequest() {
        return new GetAvailableSuppliersRequest();
    }

    public GetAvailableSuppliersResponse createGetAvailableSuppliersResponse() {
        return new GetAvailableSuppliersResponse();
    }

    public InsufficientInformation createInsufficientInformation() {
        return new InsufficientInformation();
    }

    public Invoice createInvoice() {
        return new Invoice();
    }

    public PolicyViolation createPolicyViolation() {
        return new PolicyViolation();
    }

    public QuoteHasExpired createQuoteHasExpired() {
        return new QuoteHasExpired();
    }

    public SpecialInstruction createSpecialInstruction() {
        return new SpecialInstruction();
    }

    public SupplierMustBeAvailable createSupplierMustBeAvailable() {
        return new SupplierMustBeAvailable();
    }

    public SupplierMustBeProvided createSupplierMustBeProvided() {
        return new SupplierMustBeProvided();
    }

    public TermsAndConditionsNotAccepted createTermsAndConditionsNotAccepted() {
        return new TermsAndConditionsNotAccepted();
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/booking", name = "bookingConfirmation")
    public JAXBElement<BookingConfirmation> createBookingConfirmation(BookingConfirmation value) {
        // The null third argument is the scope. Null marks a global element, which is what lets
        // the wrapper stand as a document root.
        return new JAXBElement<BookingConfirmation>(_BookingConfirmation_QNAME, BookingConfirmation.class, null, value);
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/booking", name = "bookingResponse")
    public JAXBElement<BookingResponse> createBookingResponse(BookingResponse value) {
        // Example: marshaller.marshal(factory.createBookingResponse(response), out) writes
        // response under the bookingResponse name. Marshalling the bare response instead would
        // fail for lack of a root element.
        return new JAXBElement<BookingResponse>(_BookingResponse_QNAME, BookingResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/booking", name = "bookingRequest")
    public JAXBElement<BookingRequest> createBookingRequest(BookingRequest value) {
        return new JAXBElement<BookingRequest>(_BookingRequest_QNAME, BookingRequest.class, null, value);
    }
}
