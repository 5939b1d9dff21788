/*
 * JPA entity holding one accommodation request for a trip: location, check-in and check-out
 * timestamps, the chosen hotel and room details, billing text and an amount. The mapping
 * annotations sit on the getters, so the provider uses property access and reads and writes every
 * attribute through these getter and setter pairs. The primary key comes from a database sequence
 * when the row is first inserted. AccomodationRequest_ exposes the same attribute names for typed
 * Criteria queries.
 */
package entity.accommodation;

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

@Entity(name = "AccomodationRequest")
public class AccomodationRequest {

    /**
     * The fields carry no annotations. Each persistent attribute, and its name, comes from the
     * matching getter, so renaming a getter renames the attribute and must be mirrored in
     * AccomodationRequest_.
     */
    private Long tripID;
    private String city;
    private String country;
    private Timestamp checkInDate;
    private Timestamp checkOutDate;
    private Long requestID;
    private String hotelName;
    private Integer days;
    private String info;
    private String billingInfo;
    private Integer hotel_id;
    private String roomType;
    private String smoking;
    private String hotelRegion;
    private BigDecimal amount;
    
    private EntityContext myEntityCtx;

    /**
     * Marked Transient because, under property access, any getter without it would be taken as a
     * mapped attribute; this keeps the context out of the table.
     */
    @Transient
    public EntityContext getEntityContext() {
	return myEntityCtx;
    }

    public AccomodationRequest() {
    }

    /**
     * Sets only the trip id; requestID stays null until the sequence supplies it on persist.
     */
    public AccomodationRequest(Long tripID) {
        this.setTripID(tripID);
    }

    @Basic
    public Long getTripID() {
        return tripID;
    }

    public void setTripID(Long value) {
        this.tripID = value;
    }

    @Basic
    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    @Basic
    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;

    }

    @Basic
    public java.sql.Timestamp getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(java.sql.Timestamp checkInDate) {
        this.checkInDate = checkInDate;

    }

    @Basic
    public java.sql.Timestamp getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(java.sql.Timestamp checkOutDate) {
        this.checkOutDate = checkOutDate;

    }
    /**
     * Each new row takes the next value of the accomrequest_ids sequence. With allocationSize 1,
     * ids are fetched one per insert rather than reserved in blocks in memory.
     */
    @Id
    @SequenceGenerator(name="accomodation_request_sequence",sequenceName = "accomrequest_ids",allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator ="accomodation_request_sequence")
    public Long getRequestID() {
        return requestID;
    }

    public void setRequestID(Long value) {
        this.requestID = value;
    }

    @Basic
    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    @Basic
    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;

    }

    @Basic
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;

    }

    @Basic
    public String getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(String billingInfo) {
        this.billingInfo = billingInfo;
    }

    /**
     * The attribute is named hotel_id, taken from this getter as written, and matches the field of
     * the same name in AccomodationRequest_.
     */
    @Basic
    public Integer getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(Integer hotel_id) {
        this.hotel_id = hotel_id;
    }

    @Basic
    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    @Basic
    public String getSmoking() {
        return smoking;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    @Basic
    public String getHotelRegion() {
        return hotelRegion;
    }

    public void setHotelRegion(String hotelRegion) {
        this.hotelRegion = hotelRegion;
    }

    @Basic
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal value) {
        this.amount = value;

    }

}
