/*
 * Plain holder for a voucher details request: the company id used when reading, and a DTO whose
 * fields are copied when persisting.
 */
package com.dortanex.voucher;

public class VoucherDetailsRequest {
	private Long companyId = null;
	private VoucherDetailsDTO voucherDetailsDTO = null;
	
	public Long getCompanyId() {
		return companyId;
	}
	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
	public VoucherDetailsDTO getVoucherDetailsDTO() {
		return voucherDetailsDTO;
	}
	public void setVoucherDetailsDTO(VoucherDetailsDTO voucherDetailsDTO) {
		this.voucherDetailsDTO = voucherDetailsDTO;
	}
}
