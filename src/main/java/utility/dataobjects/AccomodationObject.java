/*
 * Serializable record of one hotel reservation: stay dates, room and rate codes, guest counts,
 * prices, booking-engine and payment references, and traveller contacts. Plain getters return the
 * stored value, possibly null. The ...String getters turn null into "N/A" and otherwise pass the
 * value's text through GeneralFunctions for display. Every field starts null, and no setter checks
 * or copies what it is given.
 */
package utility.dataobjects;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

import utility.GeneralFunctions;
import utility.customExceptions.BadDateFormatException;

public class AccomodationObject implements Serializable {
    private String hotelName = null;
    private Long hotelDetailsId = null;
    private Integer resType = null;
    private Timestamp checkinDate = null;
    private Timestamp checkoutDate = null;
    private Long bookingID = null;
    private String tableName = null;

    private String reservationNumber = null;
    private Long reservationID = null;

    //reservation status values
    public static Integer RESERVED = new Integer(0);
    /**
     * Each constant is built with new Integer, so it is its own instance; compare with equals,
     * because == against an autoboxed 0, 1 or 2 is false.
     */
    public static Integer COMMITTED = new Integer(1);
    public static Integer CANCELLED = new Integer(2);

    private String ratePlanCode = null;
    private Integer numberUnits = null;
    private Integer numberAdults = null;
    private Integer numberChildren = null;
    private String roomTypeCode = null;
    private String membershipID = null;

    /**
     * Prices are BigDecimal and keep whatever scale the caller set; the string getters show that
     * scale through the formatter.
     */
    private BigDecimal totalAfterTax = null;
    private Timestamp deadline = null;
    private BigDecimal amount = null;

    private String bookingEngine = null;
    /**
     * Held as text here, while APIDetailsLoginObject keeps its booking-engine ID as a Long;
     * callers convert between them.
     */
    private String bookingEngineID = null;

    private String paymentStatus = null;
    private Long invoiceId = null;

    /**
     * The array is stored and returned by reference, so a change to its elements made through
     * either side shows in this object.
     */
    private ContactObject[] travellerContacts = null;

    private String applicationId = null;

    //this is the time when the guest checks in to the room!
    public Timestamp getCheckinDate() {
        return checkinDate;
    }

    public Timestamp getCheckoutDate() {
        return checkoutDate;
    }

    /**
     * Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff, and that text goes to
     * GeneralFunctions, whose BadDateFormatException passes straight to the caller. A null date
     * never reaches the formatter.
     */
    public String getCheckinDateString() throws BadDateFormatException {
        if(checkinDate == null) return "N/A"; else
        return GeneralFunctions.timestampStringToReadableString(checkinDate.toString());
    }

    /**
     * Same path as the check-in string, applied to checkoutDate.
     */
    public String getCheckoutDateString() throws BadDateFormatException {
        if(checkoutDate == null) return "N/A"; else
        return GeneralFunctions.timestampStringToReadableString(checkoutDate.toString());
    }

    public String getHotelName() {
        return hotelName;
    }

    public Integer getResType() {
        return resType;
    }

    public void setCheckinDate(Timestamp checkinDate) {
        this.checkinDate = checkinDate;
    }

    public void setCheckoutDate(Timestamp checkoutDate) {
        this.checkoutDate = checkoutDate;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setResType(Integer resType) {
        this.resType = resType;
    }

    public Long getBookingID() {
        return bookingID;
    }

    public void setBookingID(Long bookingID) {
        this.bookingID = bookingID;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * BigDecimal.toString can use exponent notation, e.g. 1E+3 for a value built that way, and
     * that exact text is what reaches the formatter.
     */
    public String getAmountString() {
        if(amount == null) return "N/A"; else
        return GeneralFunctions.bigDecimalStringToReadableString(amount.toString());
    }


    public Timestamp getDeadline() {
        return deadline;
    }

    /**
     * Deadline follows the date-string path: "N/A" for null, otherwise formatted, with any format
     * exception passed on.
     */
    public String getDeadlineString() throws BadDateFormatException {
        if(deadline == null) return "N/A";
        else
        return
            GeneralFunctions.timestampStringToReadableString(deadline.toString());
    }

    public String getMembershipID() {
        return membershipID;
    }

    public Integer getNumberAdults() {
        return numberAdults;
    }

    /**
     * Counts become plain decimal text through Integer.toString, e.g. 2 gives "2"; null gives
     * "N/A".
     */
    public String getNumberAdultsString() {
        if(numberAdults == null) return "N/A"; else
        return numberAdults.toString();
    }

    public Integer getNumberChildren() {
        return numberChildren;
    }

    public Integer getNumberUnits() {
        return numberUnits;
    }

    public String getNumberUnitsString() {
        if(numberUnits == null) return "N/A"; else
        return numberUnits.toString();
    }


    public String getRatePlanCode() {
        return ratePlanCode;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public BigDecimal getTotalAfterTax() {
        return totalAfterTax;
    }

    /**
     * Same as the amount string, applied to totalAfterTax.
     */
    public String getTotalAfterTaxString() {
        if(totalAfterTax == null) return "N/A"; else
        return
            GeneralFunctions.bigDecimalStringToReadableString(totalAfterTax.toString());
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setDeadline(Timestamp deadline) {
        this.deadline = deadline;
    }

    public void setMembershipID(String membershipID) {
        this.membershipID = membershipID;
    }

    public void setNumberAdults(Integer numberAdults) {
        this.numberAdults = numberAdults;
    }

    public void setNumberChildren(Integer numberChildren) {
        this.numberChildren = numberChildren;
    }

    public void setNumberUnits(Integer numberUnits) {
        this.numberUnits = numberUnits;
    }

    public void setRatePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }

    public void setTotalAfterTax(BigDecimal totalAfterTax) {
        this.totalAfterTax = totalAfterTax;
    }

    public Long getReservationID() {
        return reservationID;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationID(Long reservationID) {
        this.reservationID = reservationID;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    /**
     * @return the bookingEngine
     */
    public String getBookingEngine() {
        return bookingEngine;
    }

    /**
     * @param bookingEngine the bookingEngine to set
     */
    public void setBookingEngine(String bookingEngine) {
        this.bookingEngine = bookingEngine;
    }

    /**
     * @return the bookingEngineID
     */
    public String getBookingEngineID() {
        return bookingEngineID;
    }

    /**
     * @param bookingEngineID the bookingEngineID to set
     */
    public void setBookingEngineID(String bookingEngineID) {
        this.bookingEngineID = bookingEngineID;
    }

    /**
     * @return the travellerContacts
     */
    public ContactObject[] getTravellerContacts() {
        return travellerContacts;
    }

    /**
     * @param travellerContacts the travellerContacts to set
     */
    public void setTravellerContacts(ContactObject[] travellerContacts) {
        // Keeps the caller's array itself; a later change to it by the caller also changes what
        // getTravellerContacts returns.
        this.travellerContacts = travellerContacts;
    }

    /**
     * @return the invoiceId
     */
    public Long getInvoiceId() {
        return invoiceId;
    }

    /**
     * @param invoiceId the invoiceId to set
     */
    public void setInvoiceId(Long invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * @return the paymentStatus
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * @param paymentStatus the paymentStatus to set
     */
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * @return the applicationId
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * @param applicationId the applicationId to set
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * @return the hotelDetailsId
     */
    public Long getHotelDetailsId() {
        return hotelDetailsId;
    }

    /**
     * @param hotelDetailsId the hotelDetailsId to set
     */
    public void setHotelDetailsId(Long hotelDetailsId) {
        this.hotelDetailsId = hotelDetailsId;
    }


}
