/*
 * Checked exception that JAX-WS maps to the supplierDoesNotExist fault, keeping the empty fault
 * bean as its fault info, while the message and optional cause go to Exception.
 */
package com.dortanex.voucher.manager;

import javax.xml.ws.WebFault;

@WebFault(name = "supplierDoesNotExist", targetNamespace = "http://dortanex.com/voucher/manager")
public class SupplierDoesNotExist_Exception
    extends Exception
{

    private SupplierDoesNotExist faultInfo;

    public SupplierDoesNotExist_Exception(String message, SupplierDoesNotExist faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public SupplierDoesNotExist_Exception(String message, SupplierDoesNotExist faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public SupplierDoesNotExist getFaultInfo() {
        return faultInfo;
    }

}
