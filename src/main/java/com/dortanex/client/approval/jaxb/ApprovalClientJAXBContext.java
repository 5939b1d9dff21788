package com.dortanex.client.approval.jaxb;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Holds the one JAXBContext over the approval client's packages, built on first use and shared by
 * every caller (a context is costly to build and thread safe). The TransIT corporate package is
 * included so that a business request held as a CorporateTravelRequest can be marshalled too.
 */
public final class ApprovalClientJAXBContext {

    static final String CONTEXT_PATH = "com.dortanex.client.approval"
            + ":com.dortanex.client.approval.contact"
            + ":com.dortanex.client.approval.evaluation"
            + ":com.dortanex.client.approval.callback.service"
            + ":com.dortanex.transit._2008a.corporate";

    private static volatile JAXBContext context;

    private ApprovalClientJAXBContext() {
    }

    /**
     * Returns the shared context, creating it on the first call.
     *
     * @throws IllegalStateException when the classes cannot be bound
     */
    public static JAXBContext getContext() {
        JAXBContext result = context;
        if (result == null) {
            synchronized (ApprovalClientJAXBContext.class) {
                result = context;
                if (result == null) {
                    try {
                        result = JAXBContext.newInstance(CONTEXT_PATH, ApprovalClientJAXBContext.class.getClassLoader());
                    } catch (JAXBException e) {
                        throw new IllegalStateException("Unable to create the approval client JAXB context", e);
                    }
                    context = result;
                }
            }
        }
        return result;
    }
}
