/*
 * Carries one flight booking between layers as a serializable bean of nullable fields, each read
 * and written through its own getter and setter with no checks or links between fields. A few
 * getters build display text instead. The amount, commission and flight date getters pass the
 * value's toString output through GeneralFunctions, and other *String getters turn null into "" or
 * "N/A". getDepDateTimeReformatForDojo rebuilds a date-time string from flight_date and
 * depTimeOnly, and the static DepartureDateComparator sorts instances by their depDateTime text.
 * Setters can be called in any order, but these getters read whatever fields are set at the time
 * of the call.
 */
package utility.dataobjects;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import utility.GeneralFunctions;
import utility.customExceptions.BadDateFormatException;

public class FlightObject implements Serializable
{
	/**
	 * Identifiers are boxed Longs, so an unset id stays null instead of zero; getTrip_idString
	 * maps a null trip_id to an empty string.
	 */
	private Long trip_id=null;
	private Long flight_id=null;
	private String ticket_number=null;
	private Long airline_id=null;
	private String passenger_number=null;
	private String arrival_point=null;
    private String arrival_point_name=null;
	/**
	 * arrival_date and flight_date are full Timestamps, while depTime, arrTime and the *DateTime
	 * strings below are separate text that nothing here keeps in step with them.
	 */
	private Timestamp arrival_date=null;
    /**
     * amount and childAmount are kept separately, and only amount has a formatted String getter.
     */
    private BigDecimal amount=null;
    private BigDecimal childAmount=null;
	/**
	 * A numeric class code held as an Integer; class_name and classID further down are separate
	 * strings that nothing here derives from it.
	 */
	private Integer flight_class=null;
	private String flight_number=null;
    private String flightCode=null;
	private Timestamp flight_date=null;
	private String departure_point=null;
    private String departure_point_name=null;
	private BigDecimal commission=null;
	private String cust_number=null;
	private String fare_basis=null;
	/**
	 * status is a bare Integer code; getStatusString renders it as its digits, or as "" when it is
	 * null.
	 */
	private Integer status=null;
	private Timestamp created=null;
	private String airline_name=null;
    private String class_name = null;
    private String classID = null;
    private String PNR= null;
    private String depTime = null;
    private String arrTime = null;
    private String reservationID = null;
    private String canBeAuthorized = null;
    private String expiryDeadline = null;
    private String GUID = null;
    private String legs = null;
    private String segment = null;
    /**
     * Passenger counts are held as Strings and never parsed here, so non-numeric values pass
     * through unchanged.
     */
    private String numchildren = null;
    private String numInfants = null;
    private String numAdults = null;
    private String currency = null;
    /**
     * These three flags are primitives and start as false, unlike the nullable fields around them;
     * isReturn below is a String rather than a flag.
     */
    private boolean expired = false;
    private boolean isPaid = false;
    private boolean flown = false;
    private String isReturn = null;
    private String costReason = null;
    private String loyaltyNumber = null;
    /**
     * payExpiryDate is a Timestamp, separate from the String expiryDeadline above, and neither one
     * changes the expired flag.
     */
    private Timestamp payExpiryDate = null;
    private BigDecimal savings = null;
    private Integer webBooking = null;
    private Long travelAgentID = null;
    private Long bookingEngineID = null;
    private String bookingEngineName = null;
    private String flightGroupId = null;
    /**
     * depDateTime is the text that DepartureDateComparator compares, and it is also the fallback
     * result of getDepDateTimeReformatForDojo.
     */
    private String depDateTime = null;
    /**
     * Starts as "test", but getDepDateTimeReformatForDojo never reads this field and computes its
     * result on every call, so a value stored through setDepDateTimeReformatForDojo is not
     * returned by the getter.
     */
    private String depDateTimeReformatForDojo = "test";
    /**
     * Time-only text that getDepDateTimeReformatForDojo appends after the date when it is neither
     * null nor empty.
     */
    private String depTimeOnly = null;
    private String arrDateTime = null;
    private String arrTimeOnly = null;
    private String ticketingAirlineCode = null;

    /**
     * These airport and country fields stand alone; nothing here fills them from departure_point
     * or arrival_point.
     */
    private String airportCode = null;
    private String airportName = null;
    private String airportDescr = null;
    private String countryCode = null;

    public Long getAirline_id() {
        return airline_id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    /**
     * Returns "" for a null amount; otherwise the BigDecimal.toString output goes to the
     * formatter, and that output can be in exponent form for values such as 1E+3 that have a
     * negative scale.
     */
    public String getAmountString()
    {
        if(this.amount == null)
        {
            return "";
        }
        return GeneralFunctions.bigDecimalStringToReadableString(this.amount.toString());
    }

    public String getArrival_point() {
        return arrival_point;
    }

    public BigDecimal getCommission() {
        return commission;
    }

    /**
     * Same null-to-empty rule and formatting path as getAmountString, applied to commission.
     */
    public String getCommissionString()
    {
        if(this.commission == null)
        {
            return "";
        }
        return GeneralFunctions.bigDecimalStringToReadableString(this.commission.toString());
    }

    public Timestamp getCreated() {
        return created;
    }

    public String getCust_number() {
        return cust_number;
    }

    public String getDeparture_point() {
        return departure_point;
    }

    public String getFare_basis() {
        return fare_basis;
    }

    public Integer getFlight_class() {
        return flight_class;
    }

    /**
     * Returns "" for null and the decimal digits otherwise, so 2 gives "2".
     */
    public String getFlight_classString()
    {
        if(this.flight_class==null)
        {
            return "";
        }
        return this.flight_class.toString();
    }

    public Timestamp getFlight_date() {
        return flight_date;
    }

    /**
     * Unlike the other String getters this one has no null guard, so flight_date must be set
     * first. Timestamp.toString yields yyyy-mm-dd hh:mm:ss.fffffffff text, and any
     * BadDateFormatException from the GeneralFunctions conversion of that text goes to the caller.
     */
    public String getFlight_dateString() throws BadDateFormatException
    {
        return GeneralFunctions.timestampStringToReadableString(this.flight_date.toString());
    }

    public Long getFlight_id() {
        return flight_id;
    }

    public String getFlight_number() {
        return flight_number;
    }

    public String getPassenger_number() {
        return passenger_number;
    }

    public Integer getStatus() {
        return status;
    }

    public String getStatusString()
    {
        if(this.status==null)
        {
            return "";
        }
        return this.status.toString();
    }

    public String getTicket_number() {
        return ticket_number;
    }

    /**
     * Maps both a null ticket number and the word "unknown" in any letter case, such as "UNKNOWN",
     * to "N/A"; every other value, including an empty string, is returned as stored.
     */
    public String getTicket_numberString()
    {
        if(this.ticket_number==null || this.ticket_number.equalsIgnoreCase("unknown"))
        {
            return "N/A";
        }
        return ticket_number;
    }

    public Long getTrip_id() {
        return trip_id;
    }

    public String getTrip_idString()
    {
        if(this.trip_id==null)
        {
            return "";
        }
        return this.trip_id.toString();
    }

    public void setAirline_id(Long longVal) {
        airline_id=longVal;
    }

    public void setAmount(BigDecimal amount) {
        this.amount=amount;
    }

    public void setArrival_point(String arrival_point) {
        this.arrival_point=arrival_point;
    }

    public void setCommission(BigDecimal commission) {
        this.commission=commission;
    }

    public void setCreated(Timestamp created) {
        this.created=created;
    }

    public void setCust_number(String cust_number) {
        this.cust_number=cust_number;
    }

    public void setDeparture_point(String departure_point) {
        this.departure_point=departure_point;
    }

    public void setFare_basis(String fare_basis) {
        this.fare_basis=fare_basis;
    }

    public void setFlight_class(Integer flight_class) {
        this.flight_class=flight_class;
    }

    public void setFlight_date(Timestamp flight_date) {
        this.flight_date=flight_date;
    }

    public void setFlight_id(Long flight_id) {
        this.flight_id=flight_id;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number=flight_number;
    }

    public void setPassenger_number(String passenger_number) {
        this.passenger_number=passenger_number;
    }

    public void setStatus(Integer status) {
        this.status=status;
    }

    public void setTicket_number(String ticket_number) {
        this.ticket_number=ticket_number;
    }

    public void setTrip_id(Long trip_id) {
        this.trip_id=trip_id;
    }

    public String getAirline_name() {
        return airline_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setAirline_name(String airline_name) {
        this.airline_name = airline_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getPNR() {
        return PNR;
    }

    public void setPNR(String PNR) {
        this.PNR = PNR;
    }

    public String getArrTime() {
        return arrTime;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getReservationID() {
        return reservationID;
    }

    public void setReservationID(String reservationID) {
        this.reservationID = reservationID;
    }

    public String getCanBeAuthorized() {
        return canBeAuthorized;
    }

    public void setCanBeAuthorized(String canBeAuthorized) {
        this.canBeAuthorized = canBeAuthorized;
    }
    public boolean getExpired()
    {
        return this.expired;
    }

    public String getExpiryDeadline()
    {
        return this.expiryDeadline;
    }

    /**
     * Reads the flag that both setIsPaid and setPaid write, so either setter changes what this
     * returns.
     */
    public boolean getIsPaid()
    {
        return this.isPaid;
    }

    public void setExpired(boolean val)
    {
        this.expired=val;
    }

    public void setExpiryDeadline(String val)
    {
        this.expiryDeadline=val;
    }

    public void setIsPaid(boolean val)
    {
        this.isPaid=val;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    /**
     * A second setter for isPaid, with the same effect as setIsPaid.
     */
    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getLegs() {
        return legs;
    }

    public void setLegs(String legs) {
        this.legs = legs;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getNumAdults() {
        return numAdults;
    }

    public String getNumchildren() {
        return numchildren;
    }

    public String getNumInfants() {
        return numInfants;
    }

    public void setNumAdults(String numAdults) {
        this.numAdults = numAdults;
    }

    public void setNumchildren(String numchildren) {
        this.numchildren = numchildren;
    }

    public void setNumInfants(String numInfants) {
        this.numInfants = numInfants;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Timestamp getArrival_date() {
        return arrival_date;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setArrival_date(Timestamp arrival_date) {
        this.arrival_date = arrival_date;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public String getCostReason() {
        return costReason;
    }

    public void setCostReason(String costReason) {
        this.costReason = costReason;
    }

    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }

    public Timestamp getPayExpiryDate() {
        return payExpiryDate;
    }

    public void setPayExpiryDate(Timestamp payExpiryDate) {
        this.payExpiryDate = payExpiryDate;
    }

    public BigDecimal getSavings() {
        return savings;
    }

    public void setSavings(BigDecimal savings) {
        this.savings = savings;
    }

    public Integer getWebBooking() {
        return webBooking;
    }

    public void setWebBooking(Integer webBooking) {
        this.webBooking = webBooking;
    }

    public boolean isFlown() {
        return flown;
    }

    public void setFlown(boolean flown) {
        this.flown = flown;
    }

    public String getFlightCode() {
        return flightCode;
    }

    public void setFlightCode(String flightCode) {
        this.flightCode = flightCode;
    }

    public Long getBookingEngineID() {
        return bookingEngineID;
    }

    public String getBookingEngineName() {
        return bookingEngineName;
    }

    public Long getTravelAgentID() {
        return travelAgentID;
    }

    public void setBookingEngineID(Long bookingEngineID) {
        this.bookingEngineID = bookingEngineID;
    }

    public void setBookingEngineName(String bookingEngineName) {
        this.bookingEngineName = bookingEngineName;
    }

    public void setTravelAgentID(Long travelAgentID) {
        this.travelAgentID = travelAgentID;
    }

    public String getFlightGroupId() {
        return flightGroupId;
    }

    public void setFlightGroupId(String flightGroupId) {
        this.flightGroupId = flightGroupId;
    }

    public String getArrDateTime() {
        return arrDateTime;
    }

    public String getDepDateTime() {
        return depDateTime;
    }

    public void setArrDateTime(String arrDateTime) {
        this.arrDateTime = arrDateTime;
    }

    public void setDepDateTime(String depDateTime) {
        this.depDateTime = depDateTime;
    }

    public String getArrival_point_name() {
        return arrival_point_name;
    }

    public String getDeparture_point_name() {
        return departure_point_name;
    }

    public void setArrival_point_name(String arrival_point_name) {
        this.arrival_point_name = arrival_point_name;
    }

    public void setDeparture_point_name(String departure_point_name) {
        this.departure_point_name = departure_point_name;
    }

    public String getDepTimeOnly() {
        return depTimeOnly;
    }

    public void setDepTimeOnly(String depTimeOnly) {
        this.depTimeOnly = depTimeOnly;
    }

    public String getTicketingAirlineCode() {
        return ticketingAirlineCode;
    }

    public void setTicketingAirlineCode(String ticketingAirlineCode) {
        this.ticketingAirlineCode = ticketingAirlineCode;
    }

    public String getArrTimeOnly() {
        return arrTimeOnly;
    }

    public void setArrTimeOnly(String arrTimeOnly) {
        this.arrTimeOnly = arrTimeOnly;
    }

    public BigDecimal getChildAmount() {
        return childAmount;
    }

    public void setChildAmount(BigDecimal childAmount) {
        this.childAmount = childAmount;
    }

    /**
     * Raw-typed comparator that casts both arguments to FlightObject, so any other type throws
     * ClassCastException. It orders by String.compareTo on depDateTime, which is character order:
     * "09:00" sorts before "10:00", but character order matches time order only when the text is
     * fixed-width with the most significant part first. A null depDateTime on either side throws
     * NullPointerException.
     */
    public static Comparator DepartureDateComparator = new Comparator() {
        @Override
        public int compare(Object flightObject, Object anotherFlightObject) {
            String depDate1 = ((FlightObject) flightObject).getDepDateTime();
            String depDate2 = ((FlightObject) anotherFlightObject).getDepDateTime();
            return depDate1.compareTo(depDate2);
        }
    };

    /**
     * Builds day-month-year text from flight_date and adds depTimeOnly after a comma and a space.
     * A time of "14:30" gives "dd-MM-yyyy, 14:30" with the date filled in, and without a time only
     * the date is returned.
     */
    public String getDepDateTimeReformatForDojo() {
        String dateOnly = "";
        String newDateTime = depDateTime;
        try {
            Date tmpDT = new Date();
            // Copies the Timestamp's millisecond value into a plain Date for formatting; a null
            // flight_date throws here and is caught below.
            tmpDT.setTime(flight_date.getTime());
            // A new SimpleDateFormat is made on each call, so no instance of this non-thread-safe
            // class is shared. It formats in the JVM's default time zone, which decides the day
            // shown.
            SimpleDateFormat formatDateLong = new SimpleDateFormat("dd-MM-yyyy");            
            dateOnly = formatDateLong.format(tmpDT);

            // Null and empty time text are treated the same way: both give the date alone.
            if( (depTimeOnly == null  || ((depTimeOnly.equals("")))))
                newDateTime = dateOnly;
            else
                newDateTime = dateOnly+", "+depTimeOnly;
        }
        catch(Exception e)  {
            // Any failure, chiefly an unset flight_date, returns depDateTime unchanged, and that
            // value may itself be null.
            newDateTime = depDateTime;
        }
        return newDateTime;
    }

    public void setDepDateTimeReformatForDojo(String depDateTimeReformatForDojo) {
        this.depDateTimeReformatForDojo = depDateTimeReformatForDojo;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getAirportDescr() {
        return airportDescr;
    }

    public void setAirportDescr(String airportDescr) {
        this.airportDescr = airportDescr;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
