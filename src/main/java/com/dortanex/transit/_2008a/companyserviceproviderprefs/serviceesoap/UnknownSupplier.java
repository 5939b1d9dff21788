/*
 * Checked exception that a JAX-WS endpoint throws, or a client receives, for the unknownSupplier
 * SOAP fault. It wraps a detail bean of the same simple name from the service package, so that
 * type is written fully qualified. The detail is read back through getFaultInfo.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault UnknownSupplier; its detail is UnknownSupplier.
 */
@WebFault(name = "unknownSupplier", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs/service")
public class UnknownSupplier extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    /**
     * Only the constructors set this and there is no setter, so it is null only when a caller
     * passes null.
     */
    private com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownSupplier faultInfo;

    public UnknownSupplier(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownSupplier faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Works like the two-argument form but also keeps the underlying cause.
     */
    public UnknownSupplier(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownSupplier faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownSupplier getFaultInfo() {
        return faultInfo;
    }
}
