/*
 * Checked SOAP fault exception for the company-not-found fault of the corporate travel persist
 * service. Beside the usual message and cause, it can carry a CompanyNotFound detail object, which
 * getFaultInfo exposes.
 */
package com.dortanex.transit._2008a.corporatetravelpersist;

import javax.xml.ws.WebFault;

@WebFault(name = "companyNotFound", targetNamespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist")
public class CompanyNotFound_Exception extends Exception {
    
    /**
     * The same value is used by CostCentreNotFound_Exception and RequestorNotFound_Exception. It
     * only has to stay stable for this class so serialized instances stay compatible.
     */
    public static final long serialVersionUID = 20090525135154L;
    
    private CompanyNotFound companyNotFound;

    public CompanyNotFound_Exception() {
        super();
    }
    
    public CompanyNotFound_Exception(String message) {
        super(message);
    }
    
    public CompanyNotFound_Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public CompanyNotFound_Exception(String message, CompanyNotFound companyNotFound) {
        super(message);
        this.companyNotFound = companyNotFound;
    }

    public CompanyNotFound_Exception(String message, CompanyNotFound companyNotFound, Throwable cause) {
        super(message, cause);
        this.companyNotFound = companyNotFound;
    }

    /**
     * Returns null when the exception was built with a constructor that takes no CompanyNotFound
     * argument.
     */
    public CompanyNotFound getFaultInfo() {
        return this.companyNotFound;
    }
}
