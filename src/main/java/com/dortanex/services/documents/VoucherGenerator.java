package com.dortanex.services.documents;

/**
 * Interface implemented by clients that are able to produce vouchers.
 * 
 *
 */
public interface VoucherGenerator 
{
	/**
	 * Returns a voucher.
	 * 
	 * @param hotelVoucher Contains the parameters needed to generate a voucher.
	 * @return Contains the actual voucher, among other things.
	 * @throws Exception Thrown in case of problems.
	 */
	TravelDocumentResponse generateVoucher (TravelDocumentRequest hotelVoucher) throws Exception;
}
