/*
 * JPA static metamodel whose fields the provider fills in, so criteria queries can name both
 * attributes of ApprovalSubmissionAction with type checks.
 */
package com.dortanex.approval;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ApprovalSubmissionAction.class)
public abstract class ApprovalSubmissionAction_ {
	public static volatile SingularAttribute<ApprovalSubmissionAction, String> companyUri;
	public static volatile SingularAttribute<ApprovalSubmissionAction, String> actionPath;
}
