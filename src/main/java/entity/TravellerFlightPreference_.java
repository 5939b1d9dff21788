/*
 * Static JPA metamodel for TravellerFlightPreference, filled in by the persistence provider, so
 * Criteria queries can use typed handles for flight type, meal, seat configuration and id.
 */
package entity;

import entity.flight.FlightType;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(TravellerFlightPreference.class)
public abstract class TravellerFlightPreference_ {

    public static volatile SingularAttribute<TravellerFlightPreference, FlightType> flightType;
    public static volatile SingularAttribute<TravellerFlightPreference, SupplierMeal> supplierMeals;
    public static volatile SingularAttribute<TravellerFlightPreference, SeatConfiguration> seatConfiguration;
    public static volatile SingularAttribute<TravellerFlightPreference, Long> travellerFlightPreferenceId;

}
