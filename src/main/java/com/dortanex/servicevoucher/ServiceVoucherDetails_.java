/*
 * JPA static metamodel for the voucher details entity. The persistence provider fills these static
 * fields when it starts, so criteria queries can name attributes through typed references instead
 * of strings. Each field name and type must match an attribute of the entity for the provider to
 * bind it.
 */
package com.dortanex.servicevoucher;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServiceVoucherDetails.class)
public abstract class ServiceVoucherDetails_ {

	/**
	 * Every attribute except merchantId is a String, so criteria predicates on these fields
	 * compare against text values.
	 */
	public static volatile SingularAttribute<ServiceVoucherDetails, String> specialInstructions;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> afterhoursTelephone;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> address1;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> invoiceAddress;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> address2;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> afterhoursCompany;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> city;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> invoiceEmail;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> faxNumber;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> invoiceDetails;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> email;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> afterhoursEmail;
	/**
	 * merchantId is the one Long attribute, matching the Long company id copied into it on save.
	 */
	public static volatile SingularAttribute<ServiceVoucherDetails, Long> merchantId;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> telephone;
	public static volatile SingularAttribute<ServiceVoucherDetails, String> invoiceFax;

}
