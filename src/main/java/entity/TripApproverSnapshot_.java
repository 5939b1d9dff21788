/*
 * Static JPA metamodel for TripApproverSnapshot, listing its single-valued attributes and their
 * types for type-checked criteria queries. The provider fills these fields when the persistence
 * unit starts, so they are null before that.
 */
package entity;

import com.dortanex.member.Member;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TripApproverSnapshot.class)
public abstract class TripApproverSnapshot_ {

	public static volatile SingularAttribute<TripApproverSnapshot, Member> member;
	public static volatile SingularAttribute<TripApproverSnapshot, String> staffCode;
	public static volatile SingularAttribute<TripApproverSnapshot, Long> id;
	public static volatile SingularAttribute<TripApproverSnapshot, String> lastName;
	public static volatile SingularAttribute<TripApproverSnapshot, String> employerUri;
	public static volatile SingularAttribute<TripApproverSnapshot, String> firstName;

}
