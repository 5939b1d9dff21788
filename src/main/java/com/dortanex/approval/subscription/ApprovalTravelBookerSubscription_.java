/*
 * Static JPA metamodel for ApprovalTravelBookerSubscription, whose attribute fields the
 * persistence provider fills at startup, so Criteria queries can refer to id, emailName,
 * emailAddress and corporateUri with checked types.
 */
package com.dortanex.approval.subscription;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ApprovalTravelBookerSubscription.class)
public abstract class ApprovalTravelBookerSubscription_ {
	
	public static volatile SingularAttribute<ApprovalTravelBookerSubscription, String> emailName;
	public static volatile SingularAttribute<ApprovalTravelBookerSubscription, Long> id;
	public static volatile SingularAttribute<ApprovalTravelBookerSubscription, String> corporateUri;
	public static volatile SingularAttribute<ApprovalTravelBookerSubscription, String> emailAddress;

}
