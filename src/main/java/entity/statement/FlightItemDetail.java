/*
 * A statement item detail subtype for air travel, adding reservation, passenger and ticket data
 * plus the fares charged, stored in its own table joined to StatementItemDetail by id.
 */
package entity.statement;

import entity.flight.FlightFare;
import java.util.List;
import javax.persistence.Entity;
import javax.persistence.CascadeType;
import javax.persistence.ManyToMany;

@Entity
public class FlightItemDetail extends StatementItemDetail {

    private static final long serialVersionUID = 1L;

    private String reservationNumber;
    private String passengerName;
    private String ticketNumber;
    private String ticketCode;
    private List<FlightFare> flightFare;

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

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

    /**
     * Persist, merge and refresh flow on to the fares but remove does not, so deleting a detail
     * drops only its join rows and leaves shared fares in place; the list is null until set.
     */
    @ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
    public List<FlightFare> getFlightFare() {
        return flightFare;
    }

    public void setFlightFare(List<FlightFare> flightFare) {
        this.flightFare = flightFare;
    }
}
