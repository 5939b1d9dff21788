/*
 * Checked exception that JAX-WS maps to the preCondition1NotMet SOAP fault. The message becomes
 * the fault text and faultInfo supplies the detail element.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.ws.WebFault;

@WebFault(name = "preCondition1NotMet", targetNamespace = "http://dortanex.com/corporate/omgsa/")
public class PreCondition1NotMet_Exception
    extends Exception
{

    /**
     * Stored exactly as passed in and returned unchanged by getFaultInfo.
     */
    private PreCondition1NotMet faultInfo;

    public PreCondition1NotMet_Exception(String message, PreCondition1NotMet faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * The cause is kept for local stack traces but is not part of the fault detail.
     */
    public PreCondition1NotMet_Exception(String message, PreCondition1NotMet faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public PreCondition1NotMet getFaultInfo() {
        return faultInfo;
    }

}
