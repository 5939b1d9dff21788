/*
 * Holds the input for the voucher details manager: a company id for reads or a DTO for saves. Each
 * argument constructor sets one and leaves the other null.
 */
package com.dortanex.servicevoucher;

public class ServiceVoucherDetailsRequest{

	public ServiceVoucherDetailsRequest(ServiceVoucherDetailsDTO voucherDetailsDTO){
		setVoucherDetailsDTO(voucherDetailsDTO);
	}
	public ServiceVoucherDetailsRequest(Long companyId){
		setCompanyId(companyId);
	}
	/**
	 * Leaves both fields null; callers must set one before passing the request on.
	 */
	public ServiceVoucherDetailsRequest(){
		
	}

	private Long companyId = null;
	private ServiceVoucherDetailsDTO voucherDetailsDTO = null;

	public Long getCompanyId() {
		return companyId;
	}
	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}
	public ServiceVoucherDetailsDTO getVoucherDetailsDTO() {
		return voucherDetailsDTO;
	}
	public void setVoucherDetailsDTO(ServiceVoucherDetailsDTO voucherDetailsDTO) {
		this.voucherDetailsDTO = voucherDetailsDTO;
	}

}
