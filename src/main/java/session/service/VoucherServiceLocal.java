/*
 * Local EJB contract for car voucher handling: marking a known voucher used, counting or checking
 * out unused vouchers for a supplier, company and voucher type, and looking up voucher types.
 */
package session.service;

import com.dortanex.vouchers.NoAvailableVoucherException;
import com.dortanex.vouchers.VoucherDoesNotExistException;

import javax.ejb.Local;

import session.service.voucher.GetCarVoucherTypeRequest;
import session.service.voucher.GetCarVoucherTypeResponse;
import session.service.voucher.GetVoucherTypesRequest;
import session.service.voucher.GetVoucherTypesResponse;
import session.service.voucher.NextUnusedVoucherRequest;
import session.service.voucher.NextUnusedVoucherResponse;
import session.service.voucher.NoCarVoucherTypeException;
import session.service.voucher.NumberOfUnusedVouchersRequest;
import session.service.voucher.NumberOfUnusedVouchersResponse;
import session.service.voucher.UnknownSupplierException;
import session.service.voucher.UpdateVoucherUsedRequest;
import session.service.voucher.UpdateVoucherUsedResponse;
import session.service.voucher.VoucherAlreadyUsedException;

@Local
public interface VoucherServiceLocal {

    /**
     * Fails if no voucher matches the request or if the match is already used.
     */
    UpdateVoucherUsedResponse updateVoucherAsUsed(UpdateVoucherUsedRequest updateVoucherUsedRequest) throws VoucherDoesNotExistException, VoucherAlreadyUsedException;

    /**
     * Counts the matching unused vouchers without changing any of them.
     */
    NumberOfUnusedVouchersResponse getNumberOfUnusedVouchers(NumberOfUnusedVouchersRequest numberOfUnusedVouchersRequest) throws UnknownSupplierException;

    /**
     * Takes one unused voucher and marks it used, so repeated calls consume vouchers.
     */
    NextUnusedVoucherResponse checkoutVoucher(NextUnusedVoucherRequest nextUnusedVoucherRequest) throws NoAvailableVoucherException, UnknownSupplierException;

    GetVoucherTypesResponse getVoucherTypes(GetVoucherTypesRequest request);

    /**
     * Fails when no voucher type has the given URI.
     */
    GetCarVoucherTypeResponse getCarVoucherType(GetCarVoucherTypeRequest getCarVoucherTypeRequest) throws NoCarVoucherTypeException;
}
