/*
 * Checked exception standing for the insufficientInformation SOAP fault in the classification
 * service namespace; JAX-WS writes the faultInfo bean as the fault detail and rebuilds it for
 * callers, who read it back through getFaultInfo.
 */
package com.dortanex.border.classification.service.soap;

import javax.xml.ws.WebFault;

@WebFault(name = "insufficientInformation", targetNamespace = "http://dortanex.com/border/classification/service")
public class InsufficientInformation
    extends Exception
{

    /**
     * Fully qualified because the detail bean has the same simple name as this exception.
     */
    private com.dortanex.border.classification.service.InsufficientInformation faultInfo;

    public InsufficientInformation(String message, com.dortanex.border.classification.service.InsufficientInformation faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public InsufficientInformation(String message, com.dortanex.border.classification.service.InsufficientInformation faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public com.dortanex.border.classification.service.InsufficientInformation getFaultInfo() {
        return faultInfo;
    }

}
