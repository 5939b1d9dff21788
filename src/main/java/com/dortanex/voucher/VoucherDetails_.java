/*
 * JPA static metamodel for the VoucherDetails entity: the persistence provider fills each static
 * attribute at deployment, and criteria queries use them to name fields with checked types. The
 * fields are volatile because the provider sets them after class loading and other threads read
 * them.
 */
package com.dortanex.voucher;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VoucherDetails.class)
public abstract class VoucherDetails_ {

    public static volatile SingularAttribute<VoucherDetails, String> specialInstructions;
    public static volatile SingularAttribute<VoucherDetails, String> afterhoursTelephone;
    public static volatile SingularAttribute<VoucherDetails, String> address1;
    public static volatile SingularAttribute<VoucherDetails, String> invoiceAddress;
    public static volatile SingularAttribute<VoucherDetails, String> address2;
    public static volatile SingularAttribute<VoucherDetails, String> afterhoursCompany;
    public static volatile SingularAttribute<VoucherDetails, String> city;
    public static volatile SingularAttribute<VoucherDetails, String> invoiceEmail;
    public static volatile SingularAttribute<VoucherDetails, String> faxNumber;
    public static volatile SingularAttribute<VoucherDetails, String> invoiceDetails;
    public static volatile SingularAttribute<VoucherDetails, String> email;
    public static volatile SingularAttribute<VoucherDetails, String> afterhoursEmail;
    /**
     * The only non-String attribute; persistVoucherDetails fills it with the company id that it
     * also uses as the lookup key.
     */
    public static volatile SingularAttribute<VoucherDetails, Long> merchantId;
    public static volatile SingularAttribute<VoucherDetails, String> telephone;
    public static volatile SingularAttribute<VoucherDetails, String> invoiceFax;

}
