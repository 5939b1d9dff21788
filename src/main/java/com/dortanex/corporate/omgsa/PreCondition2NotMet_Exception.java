/*
 * Checked exception that JAX-WS maps to the preCondition2NotMet SOAP fault. The message becomes
 * the fault text and faultInfo supplies the detail element.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.ws.WebFault;

@WebFault(name = "preCondition2NotMet", targetNamespace = "http://dortanex.com/corporate/omgsa/")
public class PreCondition2NotMet_Exception
    extends Exception
{

    /**
     * Stored exactly as passed in and returned unchanged by getFaultInfo.
     */
    private PreCondition2NotMet faultInfo;

    public PreCondition2NotMet_Exception(String message, PreCondition2NotMet faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    /**
     * The cause is kept for local stack traces but is not part of the fault detail.
     */
    public PreCondition2NotMet_Exception(String message, PreCondition2NotMet faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public PreCondition2NotMet getFaultInfo() {
        return faultInfo;
    }

}
