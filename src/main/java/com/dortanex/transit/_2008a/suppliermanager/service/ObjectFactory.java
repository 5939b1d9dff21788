package com.dortanex.transit._2008a.suppliermanager.service;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each  Java content interface and Java element interface generated in the com.dortanex.transit._2008a.suppliermanager.service package. <p> An ObjectFactory allows
 * you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing
 * the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The root element name for the response. Its namespace must match package-info and the web
     * service namespace, or unmarshalling will not map the element to
     * GroupBookingInstructionsResponse.
     */
    private final static QName _GroupBookingInstructionsResponse_QNAME = new QName(
            "http://dortanex.com/transIT/2008A/supplierManager/service", "groupBookingInstructionsResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.dortanex.transit._2008a.suppliermanager.service
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GroupedBookingInstruction }
     */
    public GroupedBookingInstruction createGroupedBookingInstruction() {
        return new GroupedBookingInstruction();
    }

    /**
     * Create an instance of {@link GroupBookingInstructionsResponse }
     */
    public GroupBookingInstructionsResponse createGroupBookingInstructionsResponse() {
        return new GroupBookingInstructionsResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GroupBookingInstructionsResponse }{@code >}}
     */
    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2008A/supplierManager/service", name = "groupBookingInstructionsResponse")
    public JAXBElement<GroupBookingInstructionsResponse> createGroupBookingInstructionsResponse(GroupBookingInstructionsResponse value) {
        // The response class carries no XmlRootElement, so this wrapper supplies the
        // groupBookingInstructionsResponse element name when it is marshalled as a root. A null
        // scope marks a global element declaration.
        return new JAXBElement<>(_GroupBookingInstructionsResponse_QNAME, GroupBookingInstructionsResponse.class, null, value);
    }

}
