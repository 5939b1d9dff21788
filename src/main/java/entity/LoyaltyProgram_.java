/*
 * Static JPA metamodel for LoyaltyProgram. The persistence provider fills each volatile field with
 * the matching attribute when the persistence unit starts, so Criteria queries can refer to
 * properties by typed reference instead of by string. Field names and types must match the
 * entity's properties.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LoyaltyProgram.class)
public abstract class LoyaltyProgram_ {

	public static volatile SingularAttribute<LoyaltyProgram, String> partnerName;
	public static volatile SingularAttribute<LoyaltyProgram, Long> loyaltyProgramId;
	public static volatile SingularAttribute<LoyaltyProgram, String> ftnCode;
	public static volatile SingularAttribute<LoyaltyProgram, String> partnerIATACode;
	public static volatile SingularAttribute<LoyaltyProgram, String> partnerUri;
	public static volatile SingularAttribute<LoyaltyProgram, String> uri;
	public static volatile SingularAttribute<LoyaltyProgram, String> programName;

}
