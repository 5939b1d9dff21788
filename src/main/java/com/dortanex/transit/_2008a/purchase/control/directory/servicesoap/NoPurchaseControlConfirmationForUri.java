/*
 * Checked exception that carries the directory detail bean for a confirmation URI with no match.
 * Through the WebFault annotation, JAX-WS maps it to and from a SOAP fault whose detail element is
 * that bean. This exception and the bean share a simple name, so the bean is always fully
 * qualified.
 */
package com.dortanex.transit._2008a.purchase.control.directory.servicesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault NoPurchaseControlConfirmationForUri; its detail is NoPurchaseControlConfirmationForUri.
 */
@WebFault(name = "noPurchaseControlConfirmationForUri", targetNamespace = "http://dortanex.com/transIT/2008A/purchase/control/directory")
public class NoPurchaseControlConfirmationForUri extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    /**
     * The empty detail bean. Its element name alone tells clients which fault occurred.
     */
    private com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForUri faultInfo;

    public NoPurchaseControlConfirmationForUri(String message, com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForUri faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Also records the cause, which stays on the Java side and is not put in the detail.
     */
    public NoPurchaseControlConfirmationForUri(String message, com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForUri faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.purchase.control.directory.NoPurchaseControlConfirmationForUri getFaultInfo() {
        return faultInfo;
    }
}
