/*
 * Static JPA metamodel for OtherRequest, filled in by the provider at startup and used to build
 * type-checked Criteria queries. Its names and types must stay in step with OtherRequest's
 * getters, including amount as String and maxCost as BigDecimal.
 */
package entity;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(OtherRequest.class)
public abstract class OtherRequest_ {
	public static volatile SingularAttribute<OtherRequest, String> amount;
	public static volatile SingularAttribute<OtherRequest, String> specialRequests;
	public static volatile SingularAttribute<OtherRequest, String> otherInformation;
	public static volatile SingularAttribute<OtherRequest, Long> requestId;
	public static volatile SingularAttribute<OtherRequest, String> description;
	public static volatile SingularAttribute<OtherRequest, Long> tripId;
	public static volatile SingularAttribute<OtherRequest, BigDecimal> maxCost;
	public static volatile SingularAttribute<OtherRequest, String> billingInfo;
	public static volatile SingularAttribute<OtherRequest, Timestamp> date;
}
