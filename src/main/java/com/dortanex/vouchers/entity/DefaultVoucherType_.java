/*
 * JPA static metamodel for DefaultVoucherType, with one typed attribute per persistent property so
 * criteria queries can refer to id, voucherType and voucherOwner; the provider fills the static
 * fields.
 */
package com.dortanex.vouchers.entity;

import com.dortanex.vouchers.VoucherType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DefaultVoucherType.class)
public abstract class DefaultVoucherType_ {

	public static volatile SingularAttribute<DefaultVoucherType, Long> id;
	public static volatile SingularAttribute<DefaultVoucherType, VoucherType> voucherType;
	public static volatile SingularAttribute<DefaultVoucherType, String> voucherOwner;

}
