/*
 * Holds one flight leg of a booking: carriers, airports, times, seat class, identifiers and
 * references. Most members are plain getters and setters. Departure and arrival times are stored
 * with seconds (HH:mm:ss) and read back without them (HH:mm), and each time getter rewrites its
 * stored field to the short form as it reads. compareTo orders legs by the text of the departure
 * date and time joined with a space, so sorting a list of these puts legs in that text order.
 */
package dataTransferObject.flight;

import com.dortanex.transit._2008a.flight.IndustrySeatClass;

import java.util.Calendar;

/**
 * Implements the raw Comparable, so compareTo receives an Object and has to check the type itself.
 */
public class FlightSectorDTO implements Comparable
{
    private AirlineDTO  marketingAirline;
    private AirlineDTO  operatingAirline;
    private AirlineDTO  outsourcedAirline;
    private String      flightClass;
    /**
     * industrySeatClass and industrySeatClassString are set separately, and no method keeps the
     * two in step.
     */
    private IndustrySeatClass industrySeatClass;
    private String industrySeatClassString;
    private String      departureTime;
    private String      arrivalTime;
    private String      duration;
    /**
     * These Calendar fields are independent of the departureDate and departureTime strings;
     * compareTo uses only the strings.
     */
    private Calendar    departDateTime;
    private Calendar    arrivalDateTime;
    private String      departureDate;
    private String      arrivalDate;

    private AirportDTO  departureAirport;
    private AirportDTO  arrivalAirport;

    private String      flightNumber;
    private String      numberOfStops;
    private String      equipment;

    private String      vendorLocator;
    private String      rph;
    
    private String      PNR; // The airline booking reference.
    
    private String      ticketNumber;

    private Long        flightId;

    public FlightSectorDTO()
    {
    }

    public AirlineDTO getMarketingAirline()
    {
        return marketingAirline;
    }

    public void setMarketingAirline(AirlineDTO marketingAirline)
    {
        this.marketingAirline = marketingAirline;
    }

    public AirlineDTO getOperatingAirline()
    {
        return operatingAirline;
    }

    public void setOperatingAirline(AirlineDTO operatingAirline)
    {
        this.operatingAirline = operatingAirline;
    }

    public AirportDTO getDepartureAirport()
    {
        return departureAirport;
    }

    public void setDepartureAirport(AirportDTO departureAirport)
    {
        this.departureAirport = departureAirport;
    }

    public AirportDTO getArrivalAirport()
    {
        return arrivalAirport;
    }

    public void setArrivalAirport(AirportDTO arrivalAirport)
    {
        this.arrivalAirport = arrivalAirport;
    }

    public String getEquipment()
    {
        return equipment;
    }

    public void setEquipment(String equipment)
    {
        this.equipment = equipment;
    }

    public String getNumberOfStops()
    {
        return numberOfStops;
    }

    public void setNumberOfStops(String numberOfStops)
    {
        this.numberOfStops = numberOfStops;
    }

    public String getDuration()
    {
        return duration;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    /**
     * Drops the seconds: a stored "14:30:00" (length 8) is cut to "14:30" and written back to the
     * field, so the field then holds the five-character form; null and other lengths come back
     * unchanged.
     */
    public String getDepartureTime()
    {
        if(departureTime != null && departureTime.length() == 8) {
            departureTime = departureTime.substring(0, 5);
        }
        return departureTime;
    }

    /**
     * Pads a five-character value with seconds, so "14:30" is stored as "14:30:00"; null and
     * values of any other length, such as "9:30", are stored as given.
     */
    public void setDepartureTime(String departureTime)
    {
        if(departureTime != null && departureTime.length() == 5) {
            departureTime = departureTime + ":00";
        }
        this.departureTime = departureTime;
    }

    /**
     * Same rule as getDepartureTime: an eight-character value is cut to its first five characters,
     * and the result is stored back.
     */
    public String getArrivalTime()
    {
        if(arrivalTime != null && arrivalTime.length() == 8) {
            arrivalTime = arrivalTime.substring(0, 5);
        }
        return arrivalTime;
    }

    /**
     * Same rule as setDepartureTime: ":00" is appended only to a value of length 5.
     */
    public void setArrivalTime(String arrivalTime)
    {
        if(arrivalTime != null && arrivalTime.length() == 5) {
            arrivalTime = arrivalTime + ":00";
        }
        this.arrivalTime = arrivalTime;
    }

    public String getDepartureDate()
    {
        return departureDate;
    }

    public void setDepartureDate(String departureDate)
    {
        this.departureDate = departureDate;
    }

    public String getArrivalDate()
    {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate)
    {
        this.arrivalDate = arrivalDate;
    }

    public String getFlightNumber()
    {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber)
    {
        this.flightNumber = flightNumber;
    }

    public String getFlightClass()
    {
        return flightClass;
    }

    public void setFlightClass(String flightClass)
    {
        this.flightClass = flightClass;
    }

    public String getVendorLocator()
    {
        return vendorLocator;
    }

    public void setVendorLocator(String vendorLocator)
    {
        this.vendorLocator = vendorLocator;
    }

    public String getRph()
    {
        return rph;
    }

    public void setRph(String rph)
    {
        this.rph = rph;
    }

    public String getPNR() {
        return PNR;
    }

    public void setPNR(String pnr) {
        this.PNR = pnr;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    /**
     * Compares as text, not as time: each side builds "<departureDate> <departureTime>" through
     * the getters, so times are in HH:mm form, and String.compareTo decides. Any argument that is
     * not a FlightSectorDTO, null included, throws ClassCastException.
     */
    public int compareTo(Object object) throws ClassCastException
    {
        if(!(object instanceof FlightSectorDTO))
        {
            throw new ClassCastException();
        }

        FlightSectorDTO targetObject = (FlightSectorDTO) object;

        // With equal date strings, the times "09:30" and "10:15" first differ at '0' against '1',
        // so the first leg sorts earlier. A null date or time is joined as the text "null".
        String flightDepartDateTime = getDepartureDate() + " " + getDepartureTime();
        String targetDateTime = targetObject.getDepartureDate() + " " + targetObject.getDepartureTime();

        // String.compareTo returns a character or length difference, which can be any int; the
        // checks below fold it to -1, 0 or 1.
        int answer = flightDepartDateTime.compareTo(targetDateTime);

        if (answer < 0)
            return -1;
        if (answer == 0)
            return 0;
        if (answer > 0)
            return 1;
        return 0;
    }

    public IndustrySeatClass getIndustrySeatClass() {
        return industrySeatClass;
    }

    public void setIndustrySeatClass(IndustrySeatClass industrySeatClass) {
        this.industrySeatClass = industrySeatClass;
    }

    public String getIndustrySeatClassString() {
        return industrySeatClassString;
    }

    public void setIndustrySeatClassString(String industrySeatClassString) {
        this.industrySeatClassString = industrySeatClassString;
    }

    public Calendar getDepartDateTime() {
        return departDateTime;
    }

    public void setDepartDateTime(Calendar departDateTime) {
        this.departDateTime = departDateTime;
    }

    public Calendar getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(Calendar arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public AirlineDTO getOutsourcedAirline() {
        return outsourcedAirline;
    }

    public void setOutsourcedAirline(AirlineDTO outsourcedAirline) {
        this.outsourcedAirline = outsourcedAirline;
    }

    public Long getFlightId() {
        return flightId;
    }

    public void setFlightId(Long flightId) {
        this.flightId = flightId;
    }

}
