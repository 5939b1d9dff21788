/*
 * Maps a flat flight request for a trip to a database row through JPA. The row holds route points,
 * dates and times, flight number, class limit, loyalty and billing text, price and amount. There
 * are no entity associations: the trip and airline are kept as plain numeric ids. The mapping
 * annotations are on the getters, so the provider uses property access through these getter and
 * setter pairs. A request is usually built with its trip id, and its own id is generated on
 * persist.
 */
package entity.flight;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.ejb.EntityContext;
import javax.persistence.Basic;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Transient;

@Entity(name = "FlightRequest")
public class FlightRequest {

    /**
     * Null until persisting assigns the next value from the flightrequest_ids sequence.
     */
    private Long requestID;
    private Long tripID;
    private String departurePoint;
    private String arrivalPoint;
    private Timestamp flightDate;
    private String maximumClass;
    private String departureTime;
    private String arrivalTime;
    private String flightNumber;
    private String loyaltyNumber;
    private String billingInfo;
    private String ticketPrice;
    /**
     * A bare number rather than a link to Airlines, so JPA enforces no foreign key and loads no
     * airline object.
     */
    private Integer airline_id;
    private Timestamp flightDepartDateTime;
    private Timestamp flightReturnDateTime;
    private Timestamp departureDateTime;
    private Timestamp arrivalDateTime;
    private BigDecimal amount;

    private EntityContext myEntityCtx;

    @Transient
    public EntityContext getEntityContext(){
        return myEntityCtx;
    }

    /**
     * Sets only the trip id and leaves requestID null, so the sequence can supply it at persist
     * time.
     */
    public FlightRequest(Long tripID) {
        setTripID(tripID);
    }

    /**
     * An allocation size of 1 means each insert takes one value from the flightrequest_ids
     * sequence.
     */
    @Id
    @SequenceGenerator(allocationSize = 1, name = "flight_request_sequence", sequenceName = "flightrequest_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "flight_request_sequence")
    public Long getRequestID() {
        return requestID;
    }

    public void setRequestID(Long requestID) {
        this.requestID = requestID;
    }

    @Basic
    public Long getTripID() {
        return tripID;
    }

    public void setTripID(Long tripID) {
        this.tripID = tripID;
    }

    @Basic
    public String getDeparturePoint() {
        return departurePoint;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    @Basic
    public String getArrivalPoint() {
        return arrivalPoint;
    }

    public void setArrivalPoint(String arrivalPoint) {
        this.arrivalPoint = arrivalPoint;
    }

    @Basic
    public Timestamp getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(Timestamp flightDate) {
        this.flightDate = flightDate;
    }

    @Basic
    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    @Basic
    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    @Basic
    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }

    @Basic
    public String getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(String billingInfo) {
        this.billingInfo = billingInfo;
    }

    @Basic
    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    @Basic
    public String getMaximumClass() {
        return maximumClass;
    }

    public void setMaximumClass(String maximumClass) {
        this.maximumClass = maximumClass;
    }

    @Basic
    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    @Basic
    public Integer getAirline_id() {
        return airline_id;
    }

    public void setAirline_id(Integer airline_id) {
        this.airline_id = airline_id;
    }

    @Basic
    public Timestamp getFlightDepartDateTime() {
        return flightDepartDateTime;
    }

    public void setFlightDepartDateTime(Timestamp flightDepartDateTime) {
        this.flightDepartDateTime = flightDepartDateTime;
    }

    @Basic
    public Timestamp getFlightReturnDateTime() {
        return flightReturnDateTime;
    }

    public void setFlightReturnDateTime(Timestamp flightReturnDateTime) {
        this.flightReturnDateTime = flightReturnDateTime;
    }

    @Basic
    public Timestamp getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(Timestamp departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    @Basic
    public Timestamp getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(Timestamp arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    @Basic
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * JPA needs this no-argument constructor to instantiate rows when loading them.
     */
    public FlightRequest() {
    }

}
