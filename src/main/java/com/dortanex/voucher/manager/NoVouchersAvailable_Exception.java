/*
 * Checked exception that JAX-WS maps to the noVouchersAvailable fault, keeping the empty fault
 * bean as its fault info, while the message and optional cause go to Exception.
 */
package com.dortanex.voucher.manager;

import javax.xml.ws.WebFault;

@WebFault(name = "noVouchersAvailable", targetNamespace = "http://dortanex.com/voucher/manager")
public class NoVouchersAvailable_Exception
    extends Exception
{

    private NoVouchersAvailable faultInfo;

    public NoVouchersAvailable_Exception(String message, NoVouchersAvailable faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public NoVouchersAvailable_Exception(String message, NoVouchersAvailable faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public NoVouchersAvailable getFaultInfo() {
        return faultInfo;
    }

}
