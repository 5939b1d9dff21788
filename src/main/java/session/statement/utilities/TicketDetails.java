/*
 * Holds the five ticket values as plain strings with getters and setters and no checks, so any of
 * them may be null or empty. Unlike the statement row classes, it does not implement Serializable.
 */
package session.statement.utilities;

/**
 * The airline ticket read from a card statement line: ticket number, ticket code, passenger and airline.
 */
public class TicketDetails {

    private String ticketNumber;
    private String ticketCode;
    private String passengerName;
    /**
     * The getter is getAirLineCode, so bean tools and expression bindings see this property as
     * airLineCode with a capital L, while the name's property is airlineName.
     */
    private String airLineCode;
    private String airlineName;

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getAirLineCode() {
        return airLineCode;
    }

    public void setAirLineCode(String airLineCode) {
        this.airLineCode = airLineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }
}
