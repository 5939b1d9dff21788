/*
 * Static JPA metamodel for CarVoucherType; its uri attribute is the one that CarVouchers' named
 * queries match through o.voucherType.uri.
 */
package entity.carRental;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CarVoucherType.class)
public abstract class CarVoucherType_ {

	public static volatile SingularAttribute<CarVoucherType, Long> supplierId;
	public static volatile SingularAttribute<CarVoucherType, String> name;
	public static volatile SingularAttribute<CarVoucherType, String> uri;

}
