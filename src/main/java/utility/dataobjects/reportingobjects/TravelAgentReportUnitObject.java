/*
 * One row of report data as a plain bean with getters and setters and no logic or validation.
 * Every field starts null until set, and it is not Serializable.
 */
package utility.dataobjects.reportingobjects;

import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * One booked unit in a travel agency report: the corporate it was for, its cost, travel and booking dates, the agent who booked it and its type (Flight, Accommodation or Car).
 */
public class TravelAgentReportUnitObject {

    private String corporateName;
    private BigDecimal cost;
    /**
     * date is the travel date and bookingDate the booking date. Both are mutable Timestamps, and
     * the getters return the same instance, so changing one through a getter changes this row.
     */
    private Timestamp date;
    private Timestamp bookingDate;
    private String travelAgentName;
    private String travelAgentSurname;
    /**
     * A free string, not an enum, so any value is accepted, and callers matching on it must use
     * the exact spelling and case, e.g. "Car", not "car".
     */
    private String type;

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public Timestamp getDate() {
        return date;
    }

    public void setDate(Timestamp date) {
        this.date = date;
    }

    public Timestamp getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(Timestamp bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getTravelAgentName() {
        return travelAgentName;
    }

    public void setTravelAgentName(String travelAgentName) {
        this.travelAgentName = travelAgentName;
    }

    public String getTravelAgentSurname() {
        return travelAgentSurname;
    }

    public void setTravelAgentSurname(String travelAgentSurname) {
        this.travelAgentSurname = travelAgentSurname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
