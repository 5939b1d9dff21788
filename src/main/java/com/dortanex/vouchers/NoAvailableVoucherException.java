package com.dortanex.vouchers;

import javax.xml.ws.WebFault;

/**
 * Exception thrown when no voucher is available for the requested type and
 *              company.
 * 
 */

@WebFault(name = "noAvailableVoucherException", targetNamespace = "http://vendor.example/carhire/vouchers")
public class NoAvailableVoucherException
    extends Exception
{

/**
 * JAX-WS builds the SOAP fault detail from this bean, which it reads through getFaultInfo.
 */
private NoAvailableVoucherFaultInfo faultInfo;

public NoAvailableVoucherException(String message, NoAvailableVoucherFaultInfo faultInfo) {
    super(message);
    this.faultInfo = faultInfo;
}

public final NoAvailableVoucherFaultInfo getFaultInfo() {
    return faultInfo;
}

/**
 * Sets the value of the faultInfo property.
 * 
 */
public final void setFaultInfo(NoAvailableVoucherFaultInfo value) {
    this.faultInfo = value;
}

}
