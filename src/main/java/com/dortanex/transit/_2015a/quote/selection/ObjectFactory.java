/*
 * Lets JAXB create QuoteSelectionRequest beans and wrap them as the global quoteSelectionRequest
 * element. The bean needs this wrapper to be marshalled as a document, because it has no
 * @XmlRootElement of its own.
 */
package com.dortanex.transit._2015a.quote.selection;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Built once and shared by every wrapper this factory creates.
     */
    private final static QName _QuoteSelectionRequest_QNAME = new QName("http://dortanex.com/transIT/2015A/quote/selection", "quoteSelectionRequest");

    public ObjectFactory() {
    }

    public QuoteSelectionRequest createQuoteSelectionRequest() {
        return new QuoteSelectionRequest();
    }

    @XmlElementDecl(namespace = "http://dortanex.com/transIT/2015A/quote/selection", name = "quoteSelectionRequest")
    public JAXBElement<QuoteSelectionRequest> createQuoteSelectionRequest(QuoteSelectionRequest value) {
        // A null scope makes JAXBElement mark the element as global; the value is wrapped as
        // given, not copied.
        return new JAXBElement<QuoteSelectionRequest>(_QuoteSelectionRequest_QNAME, QuoteSelectionRequest.class, null, value);
    }
}
