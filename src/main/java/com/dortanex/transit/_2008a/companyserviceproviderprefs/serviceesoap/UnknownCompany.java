/*
 * Checked exception mapped to the unknownCompany SOAP fault, which the add and update preference
 * operations declare; it pairs a message and an optional cause with an empty detail bean, returned
 * by getFaultInfo.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs.serviceesoap;

import javax.xml.ws.WebFault;

/**
 * SOAP fault UnknownCompany; its detail is UnknownCompany.
 */
@WebFault(name = "unknownCompany", targetNamespace = "http://dortanex.com/transIT/2008A/companyServiceProviderPrefs/service")
public class UnknownCompany extends Exception {

    public static final long serialVersionUID = 20080101000000L;

    /**
     * Fully qualified to tell the detail bean of the same simple name apart from this exception;
     * it is null if the caller passed null.
     */
    private com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompany faultInfo;

    public UnknownCompany(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompany faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public UnknownCompany(String message, com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompany faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    /**
     * The fault detail carried in the SOAP fault.
     */
    public com.dortanex.transit._2008a.companyserviceproviderprefs.service.UnknownCompany getFaultInfo() {
        return faultInfo;
    }
}
