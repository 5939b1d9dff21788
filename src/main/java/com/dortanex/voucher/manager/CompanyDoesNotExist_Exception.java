/*
 * Checked exception that JAX-WS maps to the companyDoesNotExist fault, keeping the empty fault
 * bean as its fault info, while the message and optional cause go to Exception as usual.
 */
package com.dortanex.voucher.manager;

import javax.xml.ws.WebFault;

@WebFault(name = "companyDoesNotExist", targetNamespace = "http://dortanex.com/voucher/manager")
public class CompanyDoesNotExist_Exception
    extends Exception
{

    private CompanyDoesNotExist faultInfo;

    public CompanyDoesNotExist_Exception(String message, CompanyDoesNotExist faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public CompanyDoesNotExist_Exception(String message, CompanyDoesNotExist faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public CompanyDoesNotExist getFaultInfo() {
        return faultInfo;
    }

}
