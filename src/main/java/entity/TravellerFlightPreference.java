/*
 * Holds one traveller's flight preferences: a flight type, an owned seat configuration and a
 * chosen supplier meal. The named query loads a preference by its id, and Serializable lets
 * instances be passed or stored outside the persistence context. The database assigns the id on
 * insert, and the seat configuration is saved and deleted together with the preference.
 */
package entity;

import entity.flight.FlightType;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TravellerFlightPreference")
@NamedQueries({
    @NamedQuery(name = "TravellerFlightPreference.findByTravellerFlightPreferenceId", query = "select o from TravellerFlightPreference o where o.travellerFlightPreferenceId = ?1")
})
public class TravellerFlightPreference implements Serializable {

    private Long travellerFlightPreferenceId;
    private SeatConfiguration seatConfiguration;
    private FlightType flightType;
    private SupplierMeal supplierMeals;

    public TravellerFlightPreference() {
    }

    // IDENTITY lets the database assign the id during the insert, so it stays null on a new object
    // until persist has flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getTravellerFlightPreferenceId() {
        return travellerFlightPreferenceId;
    }

    public void setTravellerFlightPreferenceId(Long travellerFlightPreferenceId) {
        this.travellerFlightPreferenceId = travellerFlightPreferenceId;
    }

    // STRING stores the enum constant's name, so reordering FlightType constants is harmless, but
    // renaming one leaves existing rows unreadable.
    @Enumerated(EnumType.STRING)
    public FlightType getFlightType() {
        return flightType;
    }

    public void setFlightType(FlightType flightType) {
        this.flightType = flightType;
    }

    // Cascade ALL makes the seat configuration part of this preference: persisting or removing the
    // preference persists or removes it too.
    @OneToOne(cascade = CascadeType.ALL, targetEntity = SeatConfiguration.class)
    @JoinColumn(name = "seatConfigurationId")
    public SeatConfiguration getSeatConfiguration() {
        return seatConfiguration;
    }

    public void setSeatConfiguration(SeatConfiguration seatConfiguration) {
        this.seatConfiguration = seatConfiguration;
    }

    // REFRESH only, so the meal must already be persisted and removing a preference leaves the
    // meal row in place.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = SupplierMeal.class)
    @JoinColumn(name = "mealId")
    public SupplierMeal getSupplierMeals() {
        return supplierMeals;
    }

    public void setSupplierMeals(SupplierMeal supplierMeals) {
        this.supplierMeals = supplierMeals;
    }
}
