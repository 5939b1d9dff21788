/*
 * Acts as the JAXB registry for the availability namespace. The no-argument methods make the empty
 * beans JAXB fills when reading XML. The JAXBElement methods wrap a bean under a global element
 * name so it can be marshalled as a document root. The QName constants feed those wrappers, and
 * the service element is declared only inside Quote.
 */
package com.dortanex.transit._2008a.availability;

import com.dortanex.transit._2008a.Service;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory methods and global elements of the com.dortanex.transit._2008a.availability package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName must match the namespace and name of its XmlElementDecl below. The wrapper writes
     * its own QName, so a mismatch would produce an element name that unmarshalling does not map
     * back.
     */
    private final static QName _Quote_QNAME = new QName("http://dortanex.com/transIT/2008A/availability", "quote");
    private final static QName _QuoteResponse_QNAME = new QName("http://dortanex.com/transIT/2008A/availability", "quoteResponse");
    private final static QName _QuoteRequest_QNAME = new QName("http://dortanex.com/transIT/2008A/availability", "quoteRequest");
    private final static QName _QuotePreferences_QNAME = new QName("http://dortanex.com/transIT/2008A/availability", "quotePreferences");
    /**
     * Named for Quote because this element name is scoped to Quote's service list.
     */
    private final static QName _QuoteService_QNAME = new QName("http://dortanex.com/transIT/2008A/availability", "service");

    public ObjectFactory() {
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

    public MalformedAvailabilityRequest createMalformedAvailabilityRequest() {
        return new MalformedAvailabilityRequest();
    }

    public PolicyViolation createPolicyViolation() {
        return new PolicyViolation();
    }

    /**
     * Returns a bare Quote, while the overload taking a Quote wraps one as a root element instead.
     */
    public Quote createQuote() {
        return new Quote();
    }

    public QuotePreferences createQuotePreferences() {
        return new QuotePreferences();
    }

    public QuoteRequest createQuoteRequest() {
        return new QuoteRequest();
    }

    public QuoteResponse createQuoteResponse() {
        return new QuoteResponse();
    }

    public RateSource createRateSource() {
        return new RateSource();
    }

    public ServiceAvailabilityGroup createServiceAvailabilityGroup() {
        return new ServiceAvailabilityGroup();
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/availability", name = "quote")
    public JAXBElement<Quote> createQuote(Quote value) {
        // A null scope makes this a global element, usable as a document root.
        return new JAXBElement<Quote>(_Quote_QNAME, Quote.class, null, value);
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/availability", name = "quoteResponse")
    public JAXBElement<QuoteResponse> createQuoteResponse(QuoteResponse value) {
        return new JAXBElement<QuoteResponse>(_QuoteResponse_QNAME, QuoteResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/availability", name = "quoteRequest")
    public JAXBElement<QuoteRequest> createQuoteRequest(QuoteRequest value) {
        return new JAXBElement<QuoteRequest>(_QuoteRequest_QNAME, QuoteRequest.class, null, value);
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/availability", name = "quotePreferences")
    public JAXBElement<QuotePreferences> createQuotePreferences(QuotePreferences value) {
        return new JAXBElement<QuotePreferences>(_QuotePreferences_QNAME, QuotePreferences.class, null, value);
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/availability", name = "service", scope = Quote.class)
    public JAXBElement<Service> createQuoteService(Service value) {
        // Passing Quote.class as the scope ties the service element to Quote's XmlElementRef list.
        // These wrappers are what Quote.getService holds, each carrying a Service or a subclass as
        // its value.
        return new JAXBElement<Service>(_QuoteService_QNAME, Service.class, Quote.class, value);
    }
}
