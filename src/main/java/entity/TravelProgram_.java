/*
 * Static JPA metamodel for TravelProgram, populated by the persistence provider, giving Criteria
 * queries typed handles on a programme's id, names, FTN code and supplier.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TravelProgram.class)
public abstract class TravelProgram_ {

	public static volatile SingularAttribute<TravelProgram, String> partnerName;
	public static volatile SingularAttribute<TravelProgram, Long> programId;
	public static volatile SingularAttribute<TravelProgram, String> FTNCode;

	public static volatile SingularAttribute<TravelProgram, Members> supplier;
	public static volatile SingularAttribute<TravelProgram, String> programName;

}
