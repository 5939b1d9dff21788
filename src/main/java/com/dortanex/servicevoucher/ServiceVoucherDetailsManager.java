/*
 * Local EJB contract for reading one voucher details record by company id and for saving one from
 * a request.
 */
package com.dortanex.servicevoucher;

import javax.ejb.Local;

@Local
public interface ServiceVoucherDetailsManager {

	ServiceVoucherDetailsResponse retrieveVoucherDetails(ServiceVoucherDetailsRequest voucherDetailsRequest);

	void persistVoucherDetails(ServiceVoucherDetailsRequest voucherDetailsRequest);

}
