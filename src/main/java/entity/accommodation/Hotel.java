/*
 * JPA entity for a hotel, linking it to a region, an optional hotel chain, one contact detail and
 * a list of MeansOfBookingHotel rows that record its code at each booking engine. The named
 * queries find hotels by region, chain name, phone, engine id or a name pattern, and the name
 * searches skip hotels whose disabled flag is true. The contact detail and booking means are saved
 * and removed together with the hotel. Only refresh cascades to the region and chain, so they must
 * already exist.
 */
package entity.accommodation;

import entity.ContactDetail;
import entity.Region;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "Hotel")
@NamedQueries({
	// The name queries compare LOWER(...) against ?1 with like, so the caller must pass a
	// lower-case pattern with its own wildcards, e.g. "%grand%". In findByHotelNameAndCity the
	// city in ?2 is matched exactly, without lowering. findByBookingEngineId joins the booking
	// means without distinct, so a hotel with two means at the same engine is returned twice.
	@NamedQuery(name = "Hotel.findByRegionId",
			query = "select object(o) from Hotel as o where o.region.regionId = ?1"),
	@NamedQuery(name = "Hotel.findByHotelName",
			query = "select o from Hotel o where (LOWER(o.hotelName) like ?1 or LOWER(o.altSearchName) like ?1)"
					+ " and o.disabled=false"),
	@NamedQuery(name = "Hotel.findByHotelNameAndCity",
			query = "select object(o) from Hotel o where LOWER(o.hotelName) like ?1"
					+ " and o.disabled=false and o.contactDetail.addressDetail.cityName=?2"),
	@NamedQuery(name = "Hotel.findByHotelChainName",
			query = "select object(o) from Hotel as o where o.hotelChain.hotelChainName = ?1"),
	@NamedQuery(name = "Hotel.findByAll",
			query = "select object(o) from Hotel o"),
	@NamedQuery(name = "Hotel.FindByTelephone",
			query = "select o from Hotel o where o.contactDetail.phone = ?1"),
	@NamedQuery(name = "Hotel.findByBookingEngineId",
			query = "select object(o) from Hotel o join o.meansOfBookingHotel m  where m.bookingEngine.engineID = ?1")
})
public class Hotel {

    private Long hotelId;
    private String hotelName;
    private String altSearchName;
    private String hotelDescription;
    private HotelChain hotelChain = null;
    private Region region;
    private String rating;
    private ContactDetail contactDetail;
    // Starts empty so a new hotel can take booking means at once. MeansOfBookingHotel.hotel is the
    // owning side, so an entry added here is linked in the table only if its hotel is set as well.
    // Cascade ALL persists and removes the entries with the hotel, and EAGER loads them with each
    // hotel.
    private List<MeansOfBookingHotel> meansOfBookingHotel = new ArrayList<>();
    // Defaults to false for new hotels; the name searches return only rows where it is false.
    private Boolean disabled = false;
    private Date lastUpdated;

    public Hotel() {
    }

    @OneToMany(cascade = CascadeType.ALL,
  	  	  	  mappedBy = "hotel",
  	  	  	  fetch = FetchType.EAGER)
    public List<MeansOfBookingHotel> getMeansOfBookingHotel() {
        return meansOfBookingHotel;
    }

    public void setMeansOfBookingHotel(List<MeansOfBookingHotel> meansOfBookingHotel) {
        this.meansOfBookingHotel = meansOfBookingHotel;
    }

    public Hotel(String hotelName, String hotelDescription) {
        this.setHotelName(hotelName);
        this.setHotelDescription(hotelDescription);
    }

    @Override
    public String 		toString() {
	// Prints the booking means through their own toString, which does not print the hotel back, so
	// the output does not loop.
	return 	("Hotel{" + "hotelId=" + hotelId + ", hotelName='" + hotelName + '\'' +
		", hotelDescription='" + hotelDescription + '\'' + ", hotelChain=" + hotelChain + ", region=" + region + ", rating='" +
		rating + '\'' + ", contactDetail=" + contactDetail + ", meansOfBookingHotel=" + meansOfBookingHotel + ", disabled=" +
		disabled + ", lastUpdated=" + lastUpdated + '}');
    }
    

    // IDENTITY lets the database assign the id on insert, so hotelId stays null until the hotel is
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long value) {
        this.hotelId = value;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String value) {
        this.hotelName = value;
    }

    @Column(length = 6000)
    public String getHotelDescription() {
        return hotelDescription;
    }

    public void setHotelDescription(String value) {
        this.hotelDescription = value;
    }

    // Only REFRESH cascades here, so the region must already be persisted when the hotel is saved;
    // the same holds for the chain below.
    @ManyToOne(cascade = CascadeType.REFRESH, targetEntity = Region.class)
    @JoinColumn(name = "regionId")
    public Region getRegion() {
        return region;
    }

    public void setRegion(Region value) {
        this.region = value;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String value) {
        this.rating = value;
    }

    // Cascade ALL ties the contact detail's lifecycle to the hotel: it is persisted, merged and
    // removed along with it.
    @OneToOne(cascade = CascadeType.ALL, targetEntity = ContactDetail.class)
    @JoinColumn(name = "contactDetailId")
    public ContactDetail getContactDetail() {
        return contactDetail;
    }

    public void setContactDetail(ContactDetail value) {
        this.contactDetail = value;
    }

    @ManyToOne(cascade = CascadeType.REFRESH, targetEntity = HotelChain.class)
    @JoinColumn(name = "hotelChainId")
    public HotelChain getHotelChain() {
        return hotelChain;
    }

    public void setHotelChain(HotelChain value) {
        this.hotelChain = value;
    }

    public Boolean getDisabled() {
	return disabled;
    }

    public void setDisabled(Boolean disabled) {
	this.disabled = disabled;

    }
    
    // DATE keeps only the calendar day; any time of day set here is not stored.
    @Temporal(TemporalType.DATE)
    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date value) {
        this.lastUpdated = value;
    }
    
    public String getAltSearchName() {
        return altSearchName;
    }

    public void setAltSearchName(String altSearchName) {
        this.altSearchName = altSearchName;
    }
}
