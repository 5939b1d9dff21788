package com.dortanex.transit._2008a.corporatetravelpersist;

import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.dortanex.transit._2008a.corporatetravelpersist package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * All six elements live in the corporateTravelPersist namespace. The request element uses that
     * namespace even though its type comes from the corporate package. The four fault names match
     * the WebFault names on the exception classes, and renaming either side breaks fault mapping.
     */
    private final static QName _CorporateTravelRequest_QNAME = new QName("http://dortanex.com/transIT/2008A/corporateTravelPersist", "corporateTravelRequest");
    private final static QName _CompanyNotFound_QNAME = new QName("http://dortanex.com/transIT/2008A/corporateTravelPersist", "companyNotFound");
    private final static QName _RequestorNotFound_QNAME = new QName("http://dortanex.com/transIT/2008A/corporateTravelPersist", "requestorNotFound");
    private final static QName _TravellerNotFound_QNAME = new QName("http://dortanex.com/transIT/2008A/corporateTravelPersist", "travellerNotFound");
    private final static QName _CostCentreNotFound_QNAME = new QName("http://dortanex.com/transIT/2008A/corporateTravelPersist", "costCentreNotFound");
    private final static QName _CorporateTravelResponse_QNAME = new QName("http://dortanex.com/transIT/2008A/corporateTravelPersist", "corporateTravelResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.dortanex.transit._2008a.corporatetravelpersist
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CostCentreNotFound }
     * 
     */
    public CostCentreNotFound createCostCentreNotFound() {
        // The bean types made by these no-argument factories declare no fields, so the matching
        // elements carry no content.
        return new CostCentreNotFound();
    }

    /**
     * Create an instance of {@link TravellerNotFound }
     * 
     */
    public TravellerNotFound createTravellerNotFound() {
        return new TravellerNotFound();
    }

    /**
     * Create an instance of {@link CompanyNotFound }
     * 
     */
    public CompanyNotFound createCompanyNotFound() {
        return new CompanyNotFound();
    }

    /**
     * Create an instance of {@link CorporateTravelResponse }
     * 
     */
    public CorporateTravelResponse createCorporateTravelResponse() {
        return new CorporateTravelResponse();
    }

    /**
     * Create an instance of {@link RequestorNotFound }
     * 
     */
    public RequestorNotFound createRequestorNotFound() {
        return new RequestorNotFound();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CorporateTravelRequest }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist", name = "corporateTravelRequest")
    public JAXBElement<CorporateTravelRequest> createCorporateTravelRequest(CorporateTravelRequest value) {
        // A null scope declares a global element. Together with the QName this tells JAXB which
        // element name maps to CorporateTravelRequest.
        return new JAXBElement<CorporateTravelRequest>(_CorporateTravelRequest_QNAME, CorporateTravelRequest.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CompanyNotFound }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist", name = "companyNotFound")
    public JAXBElement<CompanyNotFound> createCompanyNotFound(CompanyNotFound value) {
        // Overloads the no-argument factory: that one creates the bean, this one wraps a bean as
        // the named element for marshalling.
        return new JAXBElement<CompanyNotFound>(_CompanyNotFound_QNAME, CompanyNotFound.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RequestorNotFound }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist", name = "requestorNotFound")
    public JAXBElement<RequestorNotFound> createRequestorNotFound(RequestorNotFound value) {
        // Wraps the bean as the requestorNotFound element. Without a wrapper, a type with no root
        // element annotation is not marshalled on its own.
        return new JAXBElement<RequestorNotFound>(_RequestorNotFound_QNAME, RequestorNotFound.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TravellerNotFound }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist", name = "travellerNotFound")
    public JAXBElement<TravellerNotFound> createTravellerNotFound(TravellerNotFound value) {
        // Wraps the bean as the travellerNotFound element for fault detail.
        return new JAXBElement<TravellerNotFound>(_TravellerNotFound_QNAME, TravellerNotFound.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CostCentreNotFound }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist", name = "costCentreNotFound")
    public JAXBElement<CostCentreNotFound> createCostCentreNotFound(CostCentreNotFound value) {
        // Wraps the bean as the costCentreNotFound element for fault detail.
        return new JAXBElement<CostCentreNotFound>(_CostCentreNotFound_QNAME, CostCentreNotFound.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CorporateTravelResponse }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist", name = "corporateTravelResponse")
    public JAXBElement<CorporateTravelResponse> createCorporateTravelResponse(CorporateTravelResponse value) {
        // Wraps the bean as the corporateTravelResponse element that the BARE endpoint returns as
        // the whole reply.
        return new JAXBElement<CorporateTravelResponse>(_CorporateTravelResponse_QNAME, CorporateTravelResponse.class, null, value);
    }

}
