/*
 * Checked exception mapped to the unknownCompanyServiceProviderPref SOAP fault, which the get,
 * remove and update operations declare. Like the other faults of this package, it keeps a message,
 * an optional cause and a detail bean from the service package, and getFaultInfo returns that bean
 * unchanged.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault UnknownCompanyServiceProviderPref; its detail is UnknownCompanyServiceProviderPref.
 */
@WebFault(name = "unknownCompanyServiceProviderPref", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs/service")
public class UnknownCompanyServiceProviderPref extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    private com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompanyServiceProviderPref faultInfo;

    /**
     * Use this form when there is no cause; it passes only the message to Exception.
     */
    public UnknownCompanyServiceProviderPref(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompanyServiceProviderPref faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * Chains the cause, so getCause returns it.
     */
    public UnknownCompanyServiceProviderPref(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompanyServiceProviderPref faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompanyServiceProviderPref getFaultInfo() {
        return faultInfo;
    }
}
