/*
 * JPA static metamodel for TripRequirementsMapping; the persistence provider fills these
 * attributes so Criteria queries can name its two properties type-safely.
 */
package entity.tripRequirements;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TripRequirementsMapping.class)
public abstract class TripRequirementsMapping_ {

	public static volatile SingularAttribute<TripRequirementsMapping, Long> tripId;
	public static volatile SingularAttribute<TripRequirementsMapping, String> corporateTravelRequestUri;

}
