/*
 * Checked exception that JAX-WS maps to the companyDoesNotUseVouchers fault; it keeps the empty
 * fault bean as its fault info and hands the message and optional cause to Exception.
 */
package com.dortanex.voucher.manager;

import javax.xml.ws.WebFault;

@WebFault(name = "companyDoesNotUseVouchers", targetNamespace = "http://dortanex.com/voucher/manager")
public class CompanyDoesNotUseVouchers_Exception
    extends Exception
{

    private CompanyDoesNotUseVouchers faultInfo;

    public CompanyDoesNotUseVouchers_Exception(String message, CompanyDoesNotUseVouchers faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public CompanyDoesNotUseVouchers_Exception(String message, CompanyDoesNotUseVouchers faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public CompanyDoesNotUseVouchers getFaultInfo() {
        return faultInfo;
    }

}
