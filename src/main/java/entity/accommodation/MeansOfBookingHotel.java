/*
 * JPA entity for one way to book a hotel: the hotel, the booking engine and the code that engine
 * uses for it, plus a disabled flag. It owns the hotelId join column behind
 * Hotel.meansOfBookingHotel. The named queries look up entries by hotel, engine id, engine URL,
 * hotel code or engine name, and two bulk deletes remove them by hotel or by id. Equality rests on
 * the hotel code and engine id alone, and MeansOfBookingHotelComparator orders entries by engine
 * id.
 */
package entity.accommodation;

import entity.BookingEngine;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import java.util.Objects;

@Entity(name = "MeansOfBookingHotel")
@NamedQueries({
        // Queries with disabled != true drop disabled entries and, under SQL null logic, also
        // those with a null flag; the Offline variant applies no flag filter. The two delete
        // queries run as bulk JPQL, which skips cascades and leaves any Hotel lists already in
        // memory unchanged.
        @NamedQuery(name = "MeansOfBookingHotel.findByHotel",
                query = "select object(o) from MeansOfBookingHotel as o where o.hotel.hotelId = ?1"),
        @NamedQuery(name = "MeansOfBookingHotel.findByHotelAndEngine",
                query = "select object(o) from MeansOfBookingHotel as o where o.hotel.hotelId = ?1"
                + " and o.bookingEngine.engineID = ?2 and o.disabled != true"),
        @NamedQuery(name = "MeansOfBookingHotel.findByHotelAndEngineOffline",
                query = "select object(o) from MeansOfBookingHotel as o where o.hotel.hotelId = ?1"
                        + " and o.bookingEngine.engineID = ?2"),
        @NamedQuery(name = "MeansOfBookingHotel.findByHotelAndEngineURI",
                query = "select object(o) from MeansOfBookingHotel as o where o.hotel.hotelId = ?1"
                        + " and o.bookingEngine.uniformResourceLocator = ?2"),
        @NamedQuery(name = "MeansOfBookingHotel.findByHotelCodeAndBookingEngineName",
                query = "select object(o) from MeansOfBookingHotel as o where o.hotelCode = ?1 and o.bookingEngine.name=?2"),
        @NamedQuery(name = "MeansOfBookingHotel.findByHotelCodeAndBookingEngineUri",
                query = "select object(o) from MeansOfBookingHotel as o where o.hotelCode = ?1 and o.bookingEngine.uniformResourceLocator=?2"),
        @NamedQuery(name = "MeansOfBookingHotel.findByHotelCode",
                query = "select object(o) from MeansOfBookingHotel as o where o.hotelCode = ?1"),
        @NamedQuery(name = "MeansOfBookingHotel.findByHotelURI",
                query = "select object(o) from MeansOfBookingHotel as o where o.bookingEngine.uniformResourceLocator = ?1"
				+ " and o.disabled != true"),
        @NamedQuery(name = "MeansOfBookingHotel.deleteByHotel",
                query = "delete from MeansOfBookingHotel m where m.hotel.hotelId = :hotelId"),
        @NamedQuery(name = "MeansOfBookingHotel.deleteByMobId",
                query = "delete from MeansOfBookingHotel m where m.mobId = :mobId")
})
public class MeansOfBookingHotel {

    private Long mobId;
    private Hotel hotel;
    private BookingEngine bookingEngine;
    private String hotelCode;
    // False for new entries, so they pass the disabled filters until switched off.
    private Boolean disabled = false;

    public MeansOfBookingHotel() {

    }

    public MeansOfBookingHotel(Hotel hotel, BookingEngine bookingEngine, String hotelCode) {
	this.setHotel(hotel);
	this.setBookingEngine(bookingEngine);
	this.setHotelCode(hotelCode);
    }

    @Override
    public boolean equals(Object obj) {
	// Casts obj without a type check and reads hotelCode and both engines, so it expects another
	// MeansOfBookingHotel with its code and engine set. mobId and hotel are ignored, so the same
	// code at the same engine counts as equal even for different hotels.
	MeansOfBookingHotel o = (MeansOfBookingHotel)obj;

	return (
			(hotelCode.equals(o.getHotelCode()) && bookingEngine.getEngineID().equals(o.getBookingEngine().getEngineID()))
		);
    }

    @Override
    public int hashCode() {
	// Hashes the same two keys as equals and tolerates a null engine, so equal entries land in the
	// same bucket.
	return Objects.hash(hotelCode, bookingEngine == null ? null : bookingEngine.getEngineID());
    }

    @Override
    public String toString() {
        return ("MeansOfBookingHotel: mobId:[" + mobId + "], hotelCode:[" + hotelCode + "], bookingEngine:[" + bookingEngine.getEngineID() + "], disabled:[" + disabled + "]");
    }


    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getMobId() {
        return mobId;
    }

    public void setMobId(Long value) {
        this.mobId = value;
    }

    // Owning side of Hotel.meansOfBookingHotel: setting the hotel here is what writes the hotelId
    // column. Only REFRESH cascades, so the hotel must already be persisted.
    @ManyToOne(cascade = CascadeType.REFRESH,
	    targetEntity = Hotel.class,
	    fetch = FetchType.EAGER)
    @JoinColumn(name = "hotelId")
    public Hotel getHotel() {
        return hotel;
    }

    public void setHotel(Hotel value) {
        this.hotel = value;
    }

    // The engine must already be persisted, since only REFRESH cascades to it.
    @OneToOne(cascade = CascadeType.REFRESH, targetEntity = BookingEngine.class)
    @JoinColumn(name = "bookingEngineId")
    public BookingEngine getBookingEngine() {
        return bookingEngine;
    }

    public void setBookingEngine(BookingEngine value) {

        this.bookingEngine = value;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String value) {

        this.hotelCode = value;

    }

    public Boolean getDisabled() {
	return disabled;
    }

    public void setDisabled(Boolean disabled) {
	this.disabled = disabled;
    }

}
