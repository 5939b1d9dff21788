/*
 * JPA entity for a hotel chain, holding its name, code, description, URI, creation time and the
 * set of booking engines it supports. The field-setting constructors stamp the creation time from
 * the current clock, while the no-argument one leaves it null for the provider to fill from the
 * row. Hotels point at a chain through Hotel.hotelChain. The named queries look up a chain by
 * exact name or list all chains sorted by name.
 */
package entity.accommodation;

import entity.BookingEngine;

import java.sql.Timestamp;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "HotelChain")
@NamedQueries({
	@NamedQuery(name = "HotelChain.findByHotelChainName",
			query = "select o from HotelChain o where o.hotelChainName = ?1"),
	@NamedQuery(name = "HotelChain.findAll",
			query = "select o from HotelChain o order by o.hotelChainName")
})
public class HotelChain {

    // Identity key, null until the database assigns it on insert.
    private Long hotelChainId;
    private String hotelChainURI;
    private String hotelChainName;
    private String hotelChainCode;
    private String hotelChainDescription;
    private Set<BookingEngine> supportedBookingEngines;
    private Timestamp timeCreated;

    public HotelChain() {
    }

    // timeCreated is set from System.currentTimeMillis() at construction, not at persist, so an
    // object built long before it is saved keeps the earlier time.
    public HotelChain(String hotelChainName, String hotelChainCode, String hotelChainDescription) {
        this.setHotelChainName(hotelChainName);
        this.setHotelChainCode(hotelChainCode);
        this.setHotelChainDescription(hotelChainDescription);
        this.setTimeCreated(new Timestamp(System.currentTimeMillis()));
    }

    // Delegates to the three-argument constructor first, so the timestamp is set before the URI.
    public HotelChain(String hotelChainName, String hotelChainCode, String hotelChainDescription, String hotelChainURI) {
        this(hotelChainName, hotelChainCode, hotelChainDescription);
        this.setHotelChainURI((hotelChainURI));
    }

    @Override
    public String toString() {
        return "HotelChainName: " + this.getHotelChainName() + " HotelChainDescription " + this.getHotelChainDescription() ;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getHotelChainId() {
        return hotelChainId;
    }

    public void setHotelChainId(Long value) {
        this.hotelChainId = value;
    }

    public String getHotelChainURI() {
        return hotelChainURI;
    }

    public void setHotelChainURI(String value) {
        this.hotelChainURI = value;
    }

    public String getHotelChainName() {
        return hotelChainName;
    }

    public void setHotelChainName(String value) {
        this.hotelChainName = value;
    }

    public String getHotelChainDescription() {
        return hotelChainDescription;
    }

    public void setHotelChainDescription(String value) {
        this.hotelChainDescription = value;
    }

    public Timestamp getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(Timestamp value) {
        this.timeCreated = value;
    }

    public String getHotelChainCode() {
        return hotelChainCode;
    }

    public void setHotelChainCode(String value) {
        this.hotelChainCode = value;
    }

    // The attribute is named bookingEngines after this getter, not after the field, matching
    // HotelChain_.bookingEngines. Persisting or merging a chain cascades to its engines, but
    // removing it does not remove them.
    @ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinTable(name = "hotelchain_bookingengine_table",
    	    	joinColumns = @JoinColumn(name = "engineID"),
    	    	inverseJoinColumns = @JoinColumn(name = "hotelChainId"))
    public Set<BookingEngine> getBookingEngines() {
        return supportedBookingEngines;
    }

    public void setBookingEngines(Set<BookingEngine> supportedBookingEngineNames) {
        this.supportedBookingEngines = supportedBookingEngineNames;
    }


}
