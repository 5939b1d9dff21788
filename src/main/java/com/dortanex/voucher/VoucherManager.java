/*
 * Local EJB contract for looking up and saving a company's voucher details.
 */
package com.dortanex.voucher;

import javax.ejb.Local;

@Local
public interface VoucherManager {
	public VoucherDetailsResponse retrieveVoucherDetails(VoucherDetailsRequest voucherDetailsRequest);

	public void persistVoucherDetails(VoucherDetailsRequest voucherDetailsRequest);
}
