/*
 * Static JPA metamodel for CarVouchers. It gives Criteria queries typed paths to its columns and,
 * through merchants and voucherType, to the linked merchant and voucher type.
 */
package entity.carRental;

import entity.Merchants;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CarVouchers.class)
public abstract class CarVouchers_ {

	/**
	 * Both associations are single-valued, so Criteria code can follow them with get or join, as
	 * the named queries do with o.voucherType.uri and o.merchants.url.
	 */
	public static volatile SingularAttribute<CarVouchers, CarVoucherType> voucherType;
	public static volatile SingularAttribute<CarVouchers, Merchants> merchants;
	public static volatile SingularAttribute<CarVouchers, String> checkedInByUser;
	public static volatile SingularAttribute<CarVouchers, Date> checkInDate;
	public static volatile SingularAttribute<CarVouchers, Date> checkOutDate;
	public static volatile SingularAttribute<CarVouchers, String> checkedOutByUser;
	public static volatile SingularAttribute<CarVouchers, Boolean> status;
	public static volatile SingularAttribute<CarVouchers, String> usedDate;
	public static volatile SingularAttribute<CarVouchers, Long> carVoucherId;
	public static volatile SingularAttribute<CarVouchers, String> voucherNumber;
	public static volatile SingularAttribute<CarVouchers, String> carSupplier;

}
