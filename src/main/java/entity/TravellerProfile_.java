/*
 * Static JPA metamodel for TravellerProfile, populated by the persistence provider, giving
 * Criteria queries typed handles on meal, seat and flight type preferences, the seat
 * configuration, the member and the id.
 */
package entity;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TravellerProfile.class)

public abstract class TravellerProfile_ {

    public static volatile SingularAttribute<TravellerProfile, String> preferredMeal;
    public static volatile SingularAttribute<TravellerProfile, String> flightType;
    public static volatile SingularAttribute<TravellerProfile, Long> travellerProfileId;
    public static volatile SingularAttribute<TravellerProfile, String> preferredSeat;
    public static volatile SingularAttribute<TravellerProfile, SeatConfiguration> seatConfigurationId;
    public static volatile SingularAttribute<TravellerProfile, Members> members;

}
