/*
 * JPA static metamodel for PurchaseControlSupplier, filled by the persistence provider so Criteria
 * queries can name its four properties with checked types.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PurchaseControlSupplier.class)
public abstract class PurchaseControlSupplier_ {

	public static volatile SingularAttribute<PurchaseControlSupplier, String> accountName;
	public static volatile SingularAttribute<PurchaseControlSupplier, String> description;
	public static volatile SingularAttribute<PurchaseControlSupplier, Long> purchaseControlSupplierId;
	public static volatile SingularAttribute<PurchaseControlSupplier, String> uniformResourceLocator;

}
