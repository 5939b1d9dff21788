/*
 * SOAP contract for lending car rental vouchers: a client checks out the next free voucher, later
 * checks it back in, and each call sends one request object and gets back one response or a
 * declared fault.
 */
package com.dortanex.vouchers;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://dortanex.com/carrental/vouchers", name = "CarRentalVouchers")
@XmlSeeAlso({VouchersObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Vouchers {

    @WebResult(name = "checkInVoucherResponse", targetNamespace = "http://dortanex.com/carrental/vouchers", partName = "checkInVoucherResponse")
    @WebMethod
    public CheckInVoucherResponse checkInVoucher(
        @WebParam(partName = "checkInVoucherRequest", name = "checkInVoucherRequest", targetNamespace = "http://dortanex.com/carrental/vouchers")
        CheckInVoucherRequest checkInVoucherRequest
    ) throws VoucherDoesNotExistException, VoucherNotCheckedOutException;

    // Fails with NoAvailableVoucherException when nothing is free to hand out.
    @WebResult(name = "checkOutNextAvailableVoucherResponse", targetNamespace = "http://dortanex.com/carrental/vouchers", partName = "checkOutNextAvailableVoucherResponse")
    @WebMethod
    public CheckOutVoucherResponse checkOutNextAvailableVoucher(
        @WebParam(partName = "checkOutNextAvailableVoucherRequest", name = "checkOutNextAvailableVoucherRequest", targetNamespace = "http://dortanex.com/carrental/vouchers")
        CheckOutVoucherRequest checkOutNextAvailableVoucherRequest
    ) throws NoAvailableVoucherException;
}
