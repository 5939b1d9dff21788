/*
 * Checked exception that a JAX-WS endpoint throws, or a client receives, for the
 * unknownServiceProvider SOAP fault. It pairs the exception message with a fault-detail bean from
 * the service package. That bean has the same simple name, so it is written fully qualified
 * throughout. Callers read the detail back through getFaultInfo.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault UnknownServiceProvider; its detail is UnknownServiceProvider.
 */
@WebFault(name = "unknownServiceProvider", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs/service")
public class UnknownServiceProvider extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    /**
     * Only the constructors set this, and there is no setter, so it is null only when a caller
     * passes null.
     */
    private com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownServiceProvider faultInfo;

    public UnknownServiceProvider(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownServiceProvider faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Works like the two-argument form but also keeps the underlying cause for the stack trace.
     */
    public UnknownServiceProvider(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownServiceProvider faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownServiceProvider getFaultInfo() {
        return faultInfo;
    }
}
