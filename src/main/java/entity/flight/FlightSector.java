/*
 * Maps one flight leg of a booking as a JPA entity. The mapping annotations sit on the getters, so
 * the provider reads and writes state through these accessor pairs. Each sector links to a fare,
 * two airports, several airlines, a cabin class, an optional meal and a carbon-emission record.
 * The named queries select sectors by fare, by reservation through the fare, or by creation time,
 * and determineClassCategory turns the cabin code into a coarse category.
 */
package entity.flight;

import com.dortanex.carbonEmissions.entity.CarbonEmission;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;

import entity.SupplierMeal;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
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
import javax.persistence.SequenceGenerator;
import javax.persistence.TableGenerator;

@Entity(name="FlightSector")
@TableGenerator(name="flight_ids", table="primarykeys", pkColumnName = "key", pkColumnValue = "flight_booking", valueColumnName = "value")
@NamedQueries({
	// The ?1 parameter is the fare id, and rows are ordered by departure time so a multi-leg trip
	// reads in flight order; the next query matches the same rows unordered.
	// findAllAfterDateCreated compares strictly, so a sector created exactly at the given instant
	// is excluded. findByReservation walks from the sector through its fare to the reservation id.
	@NamedQuery(name="FlightSector.findByFlightFareId", query="select o from FlightSector o where o.fare.flightFareId=?1 order by o.flightDepartureDate"),
	@NamedQuery(name="FlightSector.findByFlightFareIdRendarelBookings", query="select o from FlightSector o where o.fare.flightFareId=?1"),
	@NamedQuery(name="FlightSector.findAll", query="select o from FlightSector o"),
	@NamedQuery(name="FlightSector.findAllAfterDateCreated", query="select o from FlightSector o where o.created > ?1"),
	@NamedQuery(name="FlightSector.findByReservation", query="select o from FlightSector o where o.fare.reservation.reservationId = ?1")
	
})
public class FlightSector {
    // The fields are reached only through the accessors below, because the identifier annotation
    // on a getter selects property access for the whole entity.
    private Long flightId;
    private String flightNumber;
    private Airport departureAirport;
    private Airport arrivalAirport;
    private Timestamp flightDepartureDate;
    private Timestamp flightArrivalDate;
    private Long duration;
    private Airlines marketingAirline;
    private Airlines operatingAirline;
    private Airlines oursourcedAirline;
    private AirlineClass flightClass;
    private Timestamp created;
    // Starts at 0, so a new sector counts as having no stops until one is set.
    private int stops = 0;
    private String equipment;
    private FlightFare fare;
    private BigDecimal co2Emission;
    private SupplierMeal supplierMeal;
    private IndustrySeatClass industrySeatClass;
    private CarbonEmission carbonEmission;

    // allocationSize=1 makes each insert draw one value from the database sequence instead of
    // reserving a block in memory.
    @Id @Column(name="flight_id") @SequenceGenerator(allocationSize=1, name="flight_booking_sequence", sequenceName="flight_ids") @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="flight_booking_sequence")
    public Long getFlightId() {
        return flightId;
    }

    public void setFlightId(Long flightId) {
        this.flightId = flightId;
    }
    @Column(name="flight_number")
	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}
	
	// REFRESH is the only cascade, so persist and remove never reach the airport, which must
	// already exist when the sector is saved.
	@OneToOne(cascade=CascadeType.REFRESH, targetEntity=Airport.class)
	@JoinColumn(name="dep_point")
	public Airport getDepartureAirport() {
		return departureAirport;
	}

	public void setDepartureAirport(Airport departureAirport) {
		this.departureAirport = departureAirport;
	}

	@OneToOne(cascade=CascadeType.REFRESH, targetEntity=Airport.class)
	@JoinColumn(name="arr_point")
	public Airport getArrivalAirport() {
		return arrivalAirport;
	}

	public void setArrivalAirport(Airport arrivalAirport) {
		this.arrivalAirport = arrivalAirport;
	}

	// The column is flight_date, so JPQL uses flightDepartureDate while native SQL must use
	// flight_date.
	@Column(name="flight_date")
	public Timestamp getFlightDepartureDate() {
		return flightDepartureDate;
	}

	public void setFlightDepartureDate(Timestamp flightDepartureDate) {
		this.flightDepartureDate = flightDepartureDate;
	}
	
	@Column(name="flightArrivalDate")
	public Timestamp getFlightArrivalDate() {
		return flightArrivalDate;
	}

	public void setFlightArrivalDate(Timestamp flightArrivalDate) {
		this.flightArrivalDate = flightArrivalDate;
	}

	// Even without an annotation, property access maps this as a basic column named after the
	// property, and co2Emission is mapped the same way.
	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}
	
	@OneToOne (cascade=CascadeType.REFRESH, targetEntity=Airlines.class)
	@JoinColumn(name="marketingAirlineId")
	public Airlines getMarketingAirline() {
		return marketingAirline;
	}

	public void setMarketingAirline(Airlines marketingAirline) {
		this.marketingAirline = marketingAirline;
	}
	
	@OneToOne (cascade=CascadeType.REFRESH, targetEntity=Airlines.class)
	@JoinColumn(name="operatingAirlineId")
	public Airlines getOperatingAirline() {
		return operatingAirline;
	}

	public void setOperatingAirline(Airlines operatingAirline) {
		this.operatingAirline = operatingAirline;
	}
	
	@OneToOne (cascade=CascadeType.REFRESH, targetEntity=AirlineClass.class)
	@JoinColumn(name="class_id")
	public AirlineClass getFlightClass() {
		return flightClass;
	}

	public void setFlightClass(AirlineClass flightClass) {
		this.flightClass = flightClass;
	}

	@Basic
	public Timestamp getCreated() {
		return created;
	}

	public void setCreated(Timestamp created) {
		this.created = created;
	}

	@Basic
	public  int getStops() {
		return stops;
	}

	public void setStops(int stops) {
		this.stops = stops;
	}

	@Basic
	public String getEquipment() {
		return equipment;
	}

	public void setEquipment(String equipment) {
		this.equipment = equipment;
	}
	
	@OneToOne (cascade=CascadeType.REFRESH, targetEntity=FlightFare.class)
	@JoinColumn(name="flightGrpId")
	public FlightFare getFare() {
		return fare;
	}

	public void setFare(FlightFare fare) {
		this.fare = fare;
	}

	public BigDecimal getCo2Emission() {
		return co2Emission;
	}

	public void setCo2Emission(BigDecimal co2Emission) {
		this.co2Emission = co2Emission;
	}

	// flightClass must be set, because its code is read with no null check on the class itself. J,
	// C and D match case-sensitively and Business in any case, and each returns Business. Only the
	// exact string First returns First, and anything else, including a null code, returns Economy.
	// So business yields Business, but first yields Economy.
	public String determineClassCategory() {
		String classCode = getFlightClass().getCode();
		if (classCode != null && (classCode.equals("J") || classCode.equals("C") || classCode.equals("D") || classCode.equalsIgnoreCase("Business"))) {
			return "Business";
		} else if (classCode != null && classCode.equals("First")) {
			return "First";
		} else {
			return "Economy";
		}
	}
	
	// optional=true allows a null mealId, so a sector without a meal is valid.
	@OneToOne (cascade=CascadeType.REFRESH, targetEntity=SupplierMeal.class, optional=true)
	@JoinColumn(name="mealId")
	public SupplierMeal getSupplierMeal() {
		return supplierMeal;
	}

	public void setSupplierMeal(SupplierMeal supplierMeal) {
		this.supplierMeal = supplierMeal;
	}

	// Stored as the constant's name, so renaming a constant orphans existing rows, while
	// reordering constants does not.
	@Enumerated(EnumType.STRING)
	public IndustrySeatClass getIndustrySeatClass() {
		return industrySeatClass;
	}

	public void setIndustrySeatClass(IndustrySeatClass industrySeatClass) {
		this.industrySeatClass = industrySeatClass;
	}
	// Unlike the other links, every operation cascades here, so persisting, merging or removing a
	// sector does the same to its emission record.
	@OneToOne (cascade=CascadeType.ALL, targetEntity=CarbonEmission.class)
	@JoinColumn(name="carbonEmissionId")
	public CarbonEmission getCarbonEmission() {
		return carbonEmission;
	}

	public void setCarbonEmission(CarbonEmission carbonEmission) {
		this.carbonEmission = carbonEmission;
	}
	
	@OneToOne (cascade=CascadeType.REFRESH)
	@JoinColumn(name="outsourcedAirlineId")
	public Airlines getOursourcedAirline() {
		return oursourcedAirline;
	}

	public void setOursourcedAirline(Airlines oursourcedAirline) {
		this.oursourcedAirline = oursourcedAirline;
	}
	
}
