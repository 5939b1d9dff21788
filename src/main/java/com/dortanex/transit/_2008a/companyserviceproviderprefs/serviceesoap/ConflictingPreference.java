/*
 * Checked exception that JAX-WS maps to the conflictingPreference SOAP fault: the service side
 * throws it with a detail bean, the client proxy throws it again on receipt, and getFaultInfo
 * returns that bean, whose type has no fields.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault ConflictingPreference; its detail is ConflictingPreference.
 */
@WebFault(name = "conflictingPreference", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs/service")
public class ConflictingPreference extends Exception {

    /**
     * Fixed value, so serialized instances stay compatible as long as the class shape is
     * unchanged.
     */
    public static final long serialVersionUID = 20080101000000L;

    /**
     * Fully qualified because this exception shares its simple name with the detail bean.
     */
    private com.dortanex.transit._2008a.companyserviceproviderprefs.service.ConflictingPreference faultInfo;

    public ConflictingPreference(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.ConflictingPreference faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ConflictingPreference(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.ConflictingPreference faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.companyserviceproviderprefs.service.ConflictingPreference getFaultInfo() {
        return faultInfo;
    }
}
