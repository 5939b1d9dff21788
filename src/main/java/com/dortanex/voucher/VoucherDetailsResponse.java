/*
 * Plain holder wrapping the VoucherDetails entity found by a lookup.
 */
package com.dortanex.voucher;

public class VoucherDetailsResponse {
	VoucherDetails voucherDetails = null;

	public VoucherDetails getVoucherDetails() {
		return voucherDetails;
	}

	public void setVoucherDetails(VoucherDetails voucherDetails) {
		this.voucherDetails = voucherDetails;
	}
}
