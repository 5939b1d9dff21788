/*
 * Static JPA metamodel for PaymentStatus, exposing statusId, name and description so that Criteria
 * queries can refer to them with type checking.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PaymentStatus.class)
public abstract class PaymentStatus_ {
	public static volatile SingularAttribute<PaymentStatus, Integer> statusId;
	public static volatile SingularAttribute<PaymentStatus, String> description;
	public static volatile SingularAttribute<PaymentStatus, String> name;
}
