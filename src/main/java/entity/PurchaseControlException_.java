/*
 * Static JPA metamodel for PurchaseControlException, adding description to the attributes
 * inherited from PurchaseControlResult_.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PurchaseControlException.class)
public abstract class PurchaseControlException_ extends PurchaseControlResult_ {
	public static volatile SingularAttribute<PurchaseControlException, String> description;
}
