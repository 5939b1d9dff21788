/*
 * Static JPA metamodel for TravelAgency, populated by the persistence provider when it starts, so
 * Criteria queries can refer to agency attributes such as agencyID, company or agencyType through
 * typed constants instead of property name strings.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TravelAgency.class)
public abstract class TravelAgency_ {

	public static volatile SingularAttribute<TravelAgency, Integer> isCreatePnr;
	public static volatile SingularAttribute<TravelAgency, Boolean> accessFlightsModule;
	public static volatile SingularAttribute<TravelAgency, Merchants> company;
	public static volatile SingularAttribute<TravelAgency, Integer> isCreatePassive;
	public static volatile SingularAttribute<TravelAgency, Integer> isCreateTripOnPnrFail;
	public static volatile SingularAttribute<TravelAgency, Long> agencyID;
	public static volatile SingularAttribute<TravelAgency, AgencyType> agencyType;

}
