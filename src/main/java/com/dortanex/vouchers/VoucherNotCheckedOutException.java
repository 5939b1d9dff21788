package com.dortanex.vouchers;

import javax.xml.ws.WebFault;

/**
 * Exception thrown when a voucher is checked in for a customer that was not checked
 *            out.
 * 
 */

@WebFault(name = "voucherNotCheckedOutException", targetNamespace = "http://vendor.example/carhire/vouchers")
public class VoucherNotCheckedOutException
    extends Exception
{


private VoucherNotCheckedOutFaultInfo faultInfo;

/**
 * faultInfo names the owner and voucher number of the check-in that found no matching check-out.
 */
public VoucherNotCheckedOutException(String message,VoucherNotCheckedOutFaultInfo faultInfo){
    super(message);
    this.faultInfo=faultInfo;
}

public VoucherNotCheckedOutFaultInfo getFaultInfo(){
    return faultInfo;
}
}
