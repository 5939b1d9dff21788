package com.dortanex.transit._2008a.jaxb;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Holds the one JAXBContext over the TransIT schema packages. Creating a context is costly and a
 * context is thread safe, so it is built once, on first use, and shared by every caller.
 */
public final class TransITJAXBContext {

    /**
     * The packages whose ObjectFactory the context is built from: every TransIT 2008A data
     * package, the documents stored and exchanged whole (quotes, bookings, purchase control) and
     * the quote selection request that is rendered from XML.
     */
    static final String CONTEXT_PATH = "com.dortanex.transit._2008a"
            + ":com.dortanex.transit._2008a.accommodation"
            + ":com.dortanex.transit._2008a.contact"
            + ":com.dortanex.transit._2008a.corporate"
            + ":com.dortanex.transit._2008a.dining"
            + ":com.dortanex.transit._2008a.entities"
            + ":com.dortanex.transit._2008a.flight"
            + ":com.dortanex.transit._2008a.location"
            + ":com.dortanex.transit._2008a.payment"
            + ":com.dortanex.transit._2008a.payment.service"
            + ":com.dortanex.transit._2008a.rental"
            + ":com.dortanex.transit._2008a.settlement"
            + ":com.dortanex.transit._2008a.taxi"
            + ":com.dortanex.transit._2008a.time"
            + ":com.dortanex.transit._2008a.vehicle"
            + ":com.dortanex.transit._2008a.availability"
            + ":com.dortanex.transit._2008a.booking"
            + ":com.dortanex.transit._2008a.suppliers"
            + ":com.dortanex.transit._2008a.purchase.control"
            + ":com.dortanex.transit._2015a.quote.selection";

    private static volatile JAXBContext context;

    private TransITJAXBContext() {
    }

    /**
     * Returns the shared context, creating it on the first call.
     *
     * @throws IllegalStateException when the schema classes cannot be bound
     */
    public static JAXBContext getContext() {
        JAXBContext result = context;
        if (result == null) {
            synchronized (TransITJAXBContext.class) {
                result = context;
                if (result == null) {
                    try {
                        result = JAXBContext.newInstance(CONTEXT_PATH, TransITJAXBContext.class.getClassLoader());
                    } catch (JAXBException e) {
                        throw new IllegalStateException("Unable to create the TransIT JAXB context", e);
                    }
                    context = result;
                }
            }
        }
        return result;
    }
}
