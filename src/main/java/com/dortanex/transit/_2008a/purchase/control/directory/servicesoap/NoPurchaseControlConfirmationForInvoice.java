/*
 * Checked-exception wrapper for the directory fault detail that means an invoice has no stored
 * confirmation. With the WebFault annotation, JAX-WS writes the detail bean into the SOAP fault
 * when an endpoint throws this. On the client it rebuilds this exception from such a fault. This
 * class and the data bean it wraps share a simple name, so fully qualified names keep them apart.
 */
package com.dortanex.transit._2008a.purchase.control.directory.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault NoPurchaseControlConfirmationForInvoice; its detail is NoPurchaseControlConfirmationForInvoice.
 */
@WebFault(name = "noPurchaseControlConfirmationForInvoice", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory")
public class NoPurchaseControlConfirmationForInvoice extends Exception {

    /**
     * Serialization version, the same value as in the other fault wrappers.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Directory data bean sent as the fault detail. It holds no fields of its own, so the fault's
     * meaning rests on its element name.
     */
    private com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForInvoice faultInfo;

    public NoPurchaseControlConfirmationForInvoice(String message, com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForInvoice faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Adds a chained cause for the Java side only. The cause is not part of the fault detail.
     */
    public NoPurchaseControlConfirmationForInvoice(String message, com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForInvoice faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForInvoice getFaultInfo() {
        return faultInfo;
    }
}
