package com.dortanex.vouchers;

import javax.xml.ws.WebFault;

/**
 * Exception thrown when a voucher is checked in with a number for an order that does not exist.
 *
 */

@WebFault(name = "voucherDoesNotExistException", targetNamespace = "http://vendor.example/carhire/vouchers")
public class VoucherDoesNotExistException
    extends Exception
{

private VoucherDoesNotExistFaultInfo faultInfo;

/**
 * The message goes to the exception. faultInfo names the voucher owner and number that were not
 * found.
 */
public VoucherDoesNotExistException(String message ,VoucherDoesNotExistFaultInfo faultInfo){
    super(message);
    this.faultInfo=faultInfo;
}

/**
 * Returns the fault detail naming the voucher owner and number that were not found.
 */
public VoucherDoesNotExistFaultInfo getFaultInfo(){
    return faultInfo;
}


}
