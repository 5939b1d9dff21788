/*
 * Static JPA metamodel for PaymentMechanism, filled in by the provider and used in Criteria
 * queries on its id, type and uri.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PaymentMechanism.class)
public abstract class PaymentMechanism_ {
	public static volatile SingularAttribute<PaymentMechanism, Long> paymentMechanismId;
	public static volatile SingularAttribute<PaymentMechanism, String> type;
	public static volatile SingularAttribute<PaymentMechanism, String> uri;
}
