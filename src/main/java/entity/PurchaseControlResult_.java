/*
 * JPA static metamodel for PurchaseControlResult: the persistence provider fills these attribute
 * handles at startup so Criteria queries can refer to id and supplierReference with checked types.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PurchaseControlResult.class)
public abstract class PurchaseControlResult_ {

	public static volatile SingularAttribute<PurchaseControlResult, Long> id;
	public static volatile SingularAttribute<PurchaseControlResult, String> supplierReference;

}
