/*
 * Checked SOAP fault exception for the cost-centre-not-found fault of the corporate travel persist
 * service. Besides the message and cause, it may carry a CostCentreNotFound detail object, which
 * getFaultInfo exposes to callers.
 */
package com.dortanex.transit._2008a.corporatetravelpersist;

import javax.xml.ws.WebFault;

@WebFault(name = "costCentreNotFound", targetNamespace = "http://dortanex.com/transIT/2008A/corporateTravelPersist")
public class CostCentreNotFound_Exception extends Exception {
    
    public static final long serialVersionUID = 20090525135154L;
    
    private CostCentreNotFound costCentreNotFound;

    public CostCentreNotFound_Exception() {
        super();
    }
    
    public CostCentreNotFound_Exception(String message) {
        super(message);
    }
    
    public CostCentreNotFound_Exception(String message, Throwable cause) {
        super(message, cause);
    }

    public CostCentreNotFound_Exception(String message, CostCentreNotFound costCentreNotFound) {
        super(message);
        this.costCentreNotFound = costCentreNotFound;
    }

    public CostCentreNotFound_Exception(String message, CostCentreNotFound costCentreNotFound, Throwable cause) {
        super(message, cause);
        this.costCentreNotFound = costCentreNotFound;
    }

    /**
     * Returns null when the exception was built with a constructor that takes no
     * CostCentreNotFound argument.
     */
    public CostCentreNotFound getFaultInfo() {
        return this.costCentreNotFound;
    }
}
