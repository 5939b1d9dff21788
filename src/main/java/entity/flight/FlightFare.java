/*
 * Maps one flight fare to a database row through JPA. The row holds the fare breakdown, ticket
 * details, passenger names and booking and ticketing agents. It also links to the trip traveller,
 * the reservation records, the status, the currency, the carbon data and a second fare stored as
 * the cheapest alternative. The mapping annotations sit on the getters, so the provider uses
 * property access and reads and writes state only through these getter and setter pairs. Callers
 * find rows through the named queries declared on the class, and three of them order results by
 * creation time. The class computes nothing itself: every value, including created, is set by its
 * callers.
 */
package entity.flight;

import com.dortanex.carbonEmissions.entity.CarbonEmissionDerivedValues;

import entity.Currency;
import entity.PricingSource;
import entity.ResStatusTable;
import entity.Reservation;
import entity.TravelAgent;
import entity.TravelReservation;
import entity.TripTravellerMap;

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

/**
 * The entity name FlightFare is the name every JPQL query below uses, so renaming it breaks those
 * queries. With no table annotation, the table name also defaults to this entity name.
 */
@Entity(name = "FlightFare")
@TableGenerator(
        name = "flightgrp_ids",
        table = "primary_keys",
        pkColumnName = "key",
        pkColumnValue = "flight_group",
        valueColumnName = "value"
)
@NamedQueries(
        {
                // Queries are checked against the mapped property names when the persistence unit
                // starts, so renaming a getter breaks them at deployment. Navigating through
                // passenger or travelReservationSystem inner-joins those associations, so fares
                // lacking them never match. The ticket-number and PNR lookups trim both the stored
                // and the supplied value, so a padded stored value still matches. The PNR lookup
                // uses LIKE, so a caller-supplied % or _ acts as a wildcard.
                @NamedQuery(
                        name = "FlightFare.findByTripTraveller",
                        query = "SELECT object(o) FROM FlightFare as o WHERE o.passenger.tripTravId = ?1 ORDER BY o.created asc"
                ),
                @NamedQuery(
                        name = "FlightFare.findByTripTravellerAndPNR",
                        query = "select object(o) from FlightFare o where o.passenger.tripTravId=?1 and o.travelReservationSystem.pnr=?2 order by o.created"
                ),
                @NamedQuery(
                        name = "FlightFare.findByTravelReservation",
                        query = "select object(o) from FlightFare o where o.travelReservationSystem.travResId=?1 order by o.created"
                ),
                @NamedQuery(
                        name = "FlightFare.findAll",
                        query = "select object(o) from FlightFare o"
                ),
                @NamedQuery(
                        name = "FlightFare.findByTicketNumber",
                        query = "select o from FlightFare o where TRIM(o.ticketNumber) = TRIM(:ticketNumber)"
                ),
                @NamedQuery(
                        name = "FlightFare.findAllRendarelBookings",
                        query = "select o from FlightFare o where o.ticketingAirline.airlineID = 1" // constant set for Rendarel
                ),
                 // Search By PNR number
                @NamedQuery(
                        name = "FlightFare.findByPNRNumber",
                        query = "SELECT Object(fg) FROM FlightFare fg JOIN fg.travelReservationSystem tr WHERE TRIM(tr.pnr) like TRIM(:PNRNumber)"
                ),
                  @NamedQuery(
                        name = "FlightFare.findByReservation",
                        query = "SELECT object(o) FROM FlightFare as o WHERE o.reservation.reservationId = ?1"
                )
                
        }
)
public class FlightFare {

    // Null until the provider assigns a value from the sequence at persist or flush time.
    private Long flightFareId;

    // Supplies the PNR that two queries filter on and that toString prints.
    private TravelReservation travelReservationSystem;
    private Reservation reservation;
    // Queries match on this traveller's tripTravId, and only REFRESH cascades to it.
    private TripTravellerMap passenger;

    private String vendorLocator;/** Booking reference from the vendor system */
    // Lookups compare this value after trimming, so surrounding spaces do not prevent a match.
    private String ticketNumber;
    private Timestamp ticketTimeLimit;
    private Airlines ticketingAirline;

    private Timestamp ticketedDate;

    private TicketType ticketType;
    private Integer ticketed;

    // Nothing in this class derives totalFare from baseFare, airportTax and vat, so whoever sets
    // these fields must keep them consistent.
    private BigDecimal baseFare;
    private BigDecimal airportTax;
    private BigDecimal vat;
    private BigDecimal totalFare;

    private BigDecimal publishedFare;
    private BigDecimal savings;

    private PricingSource pricingSource;

    private String fareBasisCodes;

    // Self-reference to another FlightFare row, joined through the cheapestFare column.
    private FlightFare cheapestFare;

    private String costReason;

    // Ordering key for the traveller, traveller-and-PNR and travel-reservation queries. Nothing
    // here fills it, so an unset value leaves those rows' position to the database's null
    // ordering.
    private Timestamp created;/** Booking time */
    private ResStatusTable status;

    // Plain copies of the passenger's names stored on this row; they are not read from the
    // passenger association.
    private String passfname;
    private String passsname;

    private TravelAgent bookingAgent;
    private TravelAgent ticketingAgent;

    private Currency currency;

	    // Stored through a one-to-one whose foreign key sits in a column named id on this entity's
	    // table.
	    private CarbonEmissionDerivedValues carbonEmissionDerivedValues;
    
    public FlightFare(Long speedOptionGrpID)
    {
    }

    // JPA needs this no-argument constructor to instantiate rows when loading them.
    public FlightFare() { }


    // Ids come from the flightgrp_ids sequence with an allocation size of 1, so each insert
    // fetches one sequence value. The value is stored in the column flightGrpId.
    @Id
    @SequenceGenerator(allocationSize = 1,name = "flight_group_sequence", sequenceName = "flightgrp_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "flight_group_sequence")
    @Column(name = "flightGrpId")
    public Long getFlightFareId() {
        return flightFareId;
    }

    public void setFlightFareId(Long flightFareID){
        this.flightFareId = flightFareID;
    }

    // CascadeType.ALL means persisting, merging, refreshing or removing this fare does the same to
    // its TravelReservation. Deleting a fare therefore deletes that reservation row too.
    @OneToOne(cascade = {CascadeType.ALL}, targetEntity = TravelReservation.class)
    @JoinColumn(name = "travResId")
    public TravelReservation getTravelReservationSystem() {
        return travelReservationSystem;
    }

    public void setTravelReservationSystem(TravelReservation travelReservationSystem) {
        this.travelReservationSystem = travelReservationSystem;
    }


    // Only REFRESH cascades, so the TripTravellerMap must already be persisted before this fare is
    // flushed.
    @OneToOne(cascade = {CascadeType.REFRESH},targetEntity = TripTravellerMap.class)
    @JoinColumn(name = "tripTravId")
    public TripTravellerMap getPassenger(){
        return passenger;
    }

    public void setPassenger(TripTravellerMap passenger){
        this.passenger = passenger;
    }


    // Unannotated, but property access still maps it as a basic column, and the same holds for
    // ticketed and vendorLocator.
    public String getFareBasisCodes() {
        return fareBasisCodes;
    }

    public void setFareBasisCodes(String fareBasisCodes) {
        this.fareBasisCodes = fareBasisCodes;
    }

    // EnumType.STRING stores the constant's name, so renaming a PricingSource constant leaves old
    // rows unreadable, while reordering the constants is harmless.
    @Enumerated(EnumType.STRING)
    public PricingSource getPricingSource() {
        return pricingSource;
    }

    public void setPricingSource(PricingSource pricingSource) {
        this.pricingSource = pricingSource;
    }


    // Cascades every operation to the Reservation, so removing this fare also removes that row.
    @OneToOne(cascade = {CascadeType.ALL}, targetEntity = Reservation.class)
    @JoinColumn(name = "reservationId")
    public Reservation getReservation() {
        return reservation;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }


    @Basic
    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    @Basic
    public BigDecimal getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(BigDecimal baseFare) {
        this.baseFare = baseFare;
    }

    @Basic
    public BigDecimal getAirportTax() {
        return airportTax;
    }

    public void setAirportTax(BigDecimal airportTax) {
        this.airportTax = airportTax;
    }

    @Basic
    public BigDecimal getVat() {
        return vat;
    }

    public void setVat(BigDecimal vat) {
        this.vat = vat;
    }

    @Basic
    public BigDecimal getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(BigDecimal totalFare) {
        this.totalFare = totalFare;
    }

    @Basic
    public BigDecimal getPublishedFare() {
        return publishedFare;
    }

    public void setPublishedFare(BigDecimal publishedFare) {
        this.publishedFare = publishedFare;
    }

    @Basic
    public BigDecimal getSavings() {
        return savings;
    }

    public void setSavings(BigDecimal savings) {
        this.savings = savings;
    }

    @Basic
    public Timestamp getCreated() {
        return created;
    }

    public void setCreated(Timestamp created) {
        this.created = created;
    }

    @Basic
    public String getCostReason() {
        return costReason;
    }

    public void setCostReason(String costReason) {
        this.costReason = costReason;
    }

    @Basic
    public String getPassfname() {
        return passfname;
    }

    public void setPassfname(String passfname) {
        this.passfname = passfname;
    }

    @Basic
    public String getPasssname() {
        return passsname;
    }

    public void setPasssname(String passsname) {
        this.passsname = passsname;
    }

    public Integer getTicketed() {
        return ticketed;
    }

    public void setTicketed(Integer ticketed) {
        this.ticketed = ticketed;
    }

    // Only REFRESH cascades, so the Airlines row must already exist. findAllRendarelBookings filters
    // on this association's airlineID with a fixed value of 1.
    @OneToOne(cascade = {CascadeType.REFRESH}, targetEntity = Airlines.class)
    @JoinColumn(name = "ticketingAirline")
    public Airlines getTicketingAirline() {
        return ticketingAirline;
    }

    public void setTicketingAirline(Airlines ticketingAirline) {
        this.ticketingAirline = ticketingAirline;
    }

    @Basic
    public Timestamp getTicketTimeLimit() {
        return ticketTimeLimit;
    }

    public void setTicketTimeLimit(Timestamp ticketTimeLimit) {
        this.ticketTimeLimit = ticketTimeLimit;
    }

    // Only REFRESH cascades, so the ResStatusTable row must already exist; toString also prints
    // this value.
    @OneToOne(cascade = {CascadeType.REFRESH}, targetEntity = ResStatusTable.class)
    @JoinColumn(name = "status")
    public ResStatusTable getStatus() {
        return status;
    }

    public void setStatus(ResStatusTable status) {
        this.status = status;
    }

    @Basic
    public Timestamp getTicketedDate() {
        return ticketedDate;
    }

    public void setTicketedDate(Timestamp ticketedDate) {
        this.ticketedDate = ticketedDate;
    }

    // With CascadeType.ALL, persisting this fare also persists the referenced cheapest fare.
    // Removing this fare removes the referenced fare as well.
    @OneToOne(cascade = {CascadeType.ALL}, targetEntity = FlightFare.class)
    @JoinColumn(name = "cheapestFare")
    public FlightFare getCheapestFare() {
        return cheapestFare;
    }

    public void setCheapestFare(FlightFare cheapestFare) {
        this.cheapestFare = cheapestFare;
    }

    // CascadeType.ALL on an agent means deleting this fare deletes the TravelAgent row it points
    // to.
    @OneToOne(cascade = {CascadeType.ALL}, targetEntity = TravelAgent.class)
    @JoinColumn(name = "bookingAgent")
    public TravelAgent getBookingAgent() {
        return bookingAgent;
    }

    public void setBookingAgent(TravelAgent bookingAgent) {
        this.bookingAgent = bookingAgent;
    }

    // Same cascade behaviour as bookingAgent, through the ticketingAgent column.
    @OneToOne(cascade = {CascadeType.ALL}, targetEntity = TravelAgent.class)
    @JoinColumn(name = "ticketingAgent")
    public TravelAgent getTicketingAgent() {
        return ticketingAgent;
    }

    public void setTicketingAgent(TravelAgent ticketingAgent) {
        this.ticketingAgent = ticketingAgent;
    }

    // Only REFRESH cascades, so the Currency row must already exist.
    @OneToOne(cascade = {CascadeType.REFRESH}, targetEntity = Currency.class)
    @JoinColumn(name = "currency")
    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    // Stored by constant name, like pricingSource.
    @Enumerated(EnumType.STRING)
    public TicketType getTicketType() {
        return ticketType;
    }

    public void setTicketType(TicketType ticketType) {
        this.ticketType = ticketType;
    }

    /** Booking reference from the vendor system */
    public String getVendorLocator() {
        return vendorLocator;
    }

    /** Booking reference from the vendor system */
    public void setVendorLocator(String vendorLocator) {
        this.vendorLocator = vendorLocator;
    }

    @Override
    public String toString() {
        // Appends the PNR only when a travel reservation is set, and prints an empty value
        // otherwise so the null case causes no exception. Associated objects such as
        // ticketingAirline and status print through their own toString.
        return "FlightFare{" +
                "flightFareId=" + flightFareId +
                ", vendorLocator='" + vendorLocator + '\'' +
                ", ticketNumber='" + ticketNumber + '\'' +
                ", ticketTimeLimit=" + ticketTimeLimit +
                ", ticketingAirline=" + ticketingAirline +
                ", ticketedDate=" + ticketedDate +
                ", ticketType=" + ticketType +
                ", ticketed=" + ticketed +
                ", baseFare=" + baseFare +
                ", airportTax=" + airportTax +
                ", vat=" + vat +
                ", totalFare=" + totalFare +
                ", pricingSource=" + pricingSource +
                ", created=" + created +
                ", status=" + status +
                ", PNR=" + ((getTravelReservationSystem() != null)?getTravelReservationSystem().getPnr():"") +
                '}';
    }

	// CascadeType.ALL persists and removes the carbon values together with this fare.
	@OneToOne(cascade=CascadeType.ALL, targetEntity=CarbonEmissionDerivedValues.class)
	@JoinColumn(name="id")
	public CarbonEmissionDerivedValues getCarbonEmissionDerivedValues() {
		return carbonEmissionDerivedValues;
	}

	public void setCarbonEmissionDerivedValues(CarbonEmissionDerivedValues carbonEmissionDerivedValues) {
		this.carbonEmissionDerivedValues = carbonEmissionDerivedValues;
	}
}
