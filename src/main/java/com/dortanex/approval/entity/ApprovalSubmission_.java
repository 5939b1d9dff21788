/*
 * JPA static metamodel for ApprovalSubmission. The persistence provider fills these static
 * attributes at startup, and Criteria API queries use them to name paths with checked types
 * instead of strings. Each field must keep the same name and type as the entity property it
 * describes.
 */
package com.dortanex.approval.entity;

import com.dortanex.approval.Conclusion;

import entity.SupplierBookingConfirmation;
import entity.tripRequirements.TripRequirements;

import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ApprovalSubmission.class)
public abstract class ApprovalSubmission_ {

	/**
	 * Typed Long because generics cannot take the primitive long that the entity uses.
	 */
	public static volatile SingularAttribute<ApprovalSubmission, Long> id;
	/**
	 * A ListAttribute because the property is a List-valued one-to-many.
	 */
	public static volatile ListAttribute<ApprovalSubmission, SupplierBookingConfirmation> automaticallyBookedServices;
	public static volatile SingularAttribute<ApprovalSubmission, String> conclusionMessage;
	public static volatile SingularAttribute<ApprovalSubmission, Date> conclusionDate;
	public static volatile SingularAttribute<ApprovalSubmission, Long> reSubmissionOf;
	public static volatile SingularAttribute<ApprovalSubmission, String> approvalRequestId;
	public static volatile SingularAttribute<ApprovalSubmission, String> modifyAble;
	public static volatile SingularAttribute<ApprovalSubmission, TripRequirements> tripRequirements;
	public static volatile SingularAttribute<ApprovalSubmission, Conclusion> conclusion;
	public static volatile SingularAttribute<ApprovalSubmission, byte[]> approvalRequestXml;
	public static volatile SingularAttribute<ApprovalSubmission, Date> requestedDate;

}
