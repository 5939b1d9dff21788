/*
 * Records one pnr made through a booking engine and booking channel, along with its creation
 * timestamp. Named queries find reservations by pnr alone, by pnr within one engine, or for one
 * engine inside a time window. Engine and channel rows are only referenced, never written through
 * a reservation.
 */
package entity;

import java.sql.Timestamp;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

@Entity(name = "TravelReservation")
@NamedQueries({ @NamedQuery(name = "TravelReservation.findByPNRAndBookingEngine", 
        query = "select o from TravelReservation o where o.pnr = ?1 and o.bookingEngine.engineID = ?2"),
@NamedQuery(name = "TravelReservation.findByPNR", query = "select o from TravelReservation o where o.pnr = ?1 "),
@NamedQuery(name = "TravelReservation.findAllPNRByBookingEngineAndDates", query = 
        "select o from TravelReservation o where o.bookingEngine.engineID = ?1" + 
                " and o.created > ?2" + " and o.created < ?3")})
public class TravelReservation {

	private Long travResId;
	private String pnr;
	private Timestamp created;
	private BookingEngine bookingEngine;
        private BookingChannel bookingChannel;

        // REFRESH only, so saving or deleting a reservation never writes the engine, which must
        // already be persisted; refreshing a reservation reloads its engine too.
        @OneToOne(cascade = CascadeType.REFRESH, targetEntity = BookingEngine.class)
	@JoinColumn(name = "bookingEngineId")
	public BookingEngine getBookingEngine() {
		return bookingEngine;
	}

	public void setBookingEngine(BookingEngine bookingEngine) {
		this.bookingEngine = bookingEngine;
	}

	// Each insert takes one value from the travres_ids sequence because of allocationSize 1.
	@Id
    @SequenceGenerator(allocationSize=1, name = "travel_reservation_sequence", sequenceName = "travres_ids")
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "travel_reservation_sequence")
	public Long getTravResId() {
		return travResId;
	}

	public void setTravResId(Long travResId) {
		this.travResId = travResId;
	}

	@Basic
	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	@Basic
	public Timestamp getCreated() {
		return created;
	}

	public void setCreated(Timestamp created) {
		this.created = created;
	}

    // Like the engine, the channel must already exist, since only refresh cascades to it.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = BookingChannel.class)
    @JoinColumn(name = "bookingChannel")
    public BookingChannel getBookingChannel() {
        return bookingChannel;
    }

    public void setBookingChannel(BookingChannel bookingChannel) {
        this.bookingChannel = bookingChannel;
    }
}
