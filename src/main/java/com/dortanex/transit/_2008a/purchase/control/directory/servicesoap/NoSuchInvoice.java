/*
 * Checked exception that carries the directory detail bean for an invoice that is not known.
 * JAX-WS maps it to and from a SOAP fault through the WebFault annotation. The exception and the
 * bean share a simple name, so the bean is fully qualified.
 */
package com.dortanex.transit._2008a.purchase.control.directory.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault NoSuchInvoice; its detail is NoSuchInvoice.
 */
@WebFault(name = "noSuchInvoice", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory")
public class NoSuchInvoice extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    /**
     * The detail bean, stored as given. Neither constructor checks it for null.
     */
    private com.dortanex.transit._2008a.purchase.control.directory.NoSuchInvoice faultInfo;

    public NoSuchInvoice(String message, com.dortanex.transit._2008a.purchase.control.directory.NoSuchInvoice faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoSuchInvoice(String message, com.dortanex.transit._2008a.purchase.control.directory.NoSuchInvoice faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.purchase.control.directory.NoSuchInvoice getFaultInfo() {
        return faultInfo;
    }
}
