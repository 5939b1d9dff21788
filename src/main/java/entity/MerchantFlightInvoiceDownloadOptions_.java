/*
 * Static metamodel for MerchantFlightInvoiceDownloadOptions. The provider populates these four
 * attributes at startup so Criteria queries can, for example, filter options by reservationType or
 * merchantId with compile-time checked types.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MerchantFlightInvoiceDownloadOptions.class)
public abstract class MerchantFlightInvoiceDownloadOptions_ {
	
	public static volatile  SingularAttribute<MerchantFlightInvoiceDownloadOptions, ReservationType> reservationType;
	public static volatile  SingularAttribute<MerchantFlightInvoiceDownloadOptions, Long> merchantId;
	public static volatile  SingularAttribute<MerchantFlightInvoiceDownloadOptions, String> batchReportName;
	public static volatile  SingularAttribute<MerchantFlightInvoiceDownloadOptions, String> reportName;

}
