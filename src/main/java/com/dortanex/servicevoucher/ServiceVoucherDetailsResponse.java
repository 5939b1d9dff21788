/*
 * Wraps a found voucher details entity; the manager builds one only when a row exists and returns
 * null otherwise.
 */
package com.dortanex.servicevoucher;

public class ServiceVoucherDetailsResponse {
	
	public ServiceVoucherDetailsResponse(ServiceVoucherDetails voucherDetails){
		setVoucherDetails(voucherDetails);
	}

	ServiceVoucherDetails voucherDetails = null;

	
	public ServiceVoucherDetails getVoucherDetails() {
		return voucherDetails;
	}

	public void setVoucherDetails(ServiceVoucherDetails voucherDetails) {
		this.voucherDetails = voucherDetails;
	}

}
