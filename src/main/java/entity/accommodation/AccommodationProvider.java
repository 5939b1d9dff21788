/*
 * Persists a hotel-backed service provider as a JPA entity. It extends ServiceProvider and adds
 * one owned Hotel, and the named queries reach through that hotel, its means of booking and the
 * provider's location to find providers. The queries match by provider uri, hotel id, hotel name,
 * or region uri together with a booking engine URL. Callers run them by name through an
 * EntityManager, filling positional parameters ?1 and ?2.
 */
package entity.accommodation;

import entity.ServiceProvider;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

/**
 * With JOINED inheritance, the ServiceProvider columns and the AccommodationProvider columns sit
 * in separate tables. Each load joins them on the shared primary key.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@NamedQueries({ 
	// Name queries compare LOWER(hotelName) or LOWER(altSearchName) with ?1, so the caller must
	// pass a lowercase value, plus % wildcards for the like queries. Queries that join IN
	// (h.meansOfBookingHotel) are inner joins, so they drop hotels that have no means of booking.
	// findByHotelIdAndMob also matches on uri, not hotel id, and needs at least one means of
	// booking that is not disabled. findByHotelNameAll skips both the disabled check and the
	// means-of-booking join. findByRegionUri has no distinct, so a provider comes back once for
	// each matching region and means-of-booking pair.
	@NamedQuery(name = "AccommodationProvider.findByUri", query = "select object(o) "+
															  "from AccommodationProvider o "+
															  "where o.uri=?1"),
	@NamedQuery(name = "AccommodationProvider.findByHotelIdAndMob", query = "select distinct o "+
			  "from AccommodationProvider o "+
			  "join o.hotel h, IN (h.meansOfBookingHotel) m "+
			  "where o.uri=?1 and m.disabled <> true"),
	@NamedQuery(name = "AccommodationProvider.findByHotelId", query = "select object(o) "+
			  "from AccommodationProvider o "+
			  "where o.hotel.hotelId=?1"),													  
	@NamedQuery(name = "AccommodationProvider.findAll", query = "select object(o) "+
															  "from AccommodationProvider o"),
	
	@NamedQuery(name = "AccommodationProvider.findByNameOnly", query = "select object(o) "+
			                                                 					  "from AccommodationProvider o "+
			                                                 					  "where LOWER(o.hotel.hotelName)=?1 or LOWER(o.hotel.altSearchName)=?1"),
			                                                 					  
			                                                 	
         @NamedQuery(name = "AccommodationProvider.findByHotelName",query="select distinct(o) "+ 
        		                                                                   "from AccommodationProvider o "+
        		                                                                   "join o.hotel h, IN (h.meansOfBookingHotel) m "+
        		                                                                   "where (LOWER(o.hotel.hotelName) like ?1 or LOWER(o.hotel.altSearchName) like ?1) and o.hotel.disabled=false"),
        		                                                 					               
        		                                                 					               
     @NamedQuery(name = "AccommodationProvider.findByHotelNameAll",query="select distinct(o) "+ 
		                                                                   "from AccommodationProvider o "+
		                                                                   "join o.hotel h "+
		                                                                   "where (LOWER(o.hotel.hotelName) like ?1 or LOWER(o.hotel.altSearchName) like ?1)"),
         
         @NamedQuery(name = "AccommodationProvider.findByHotelNameOffline",query="select distinct(o) "+ 
                                                                   "from AccommodationProvider o "+
                                                                   "join o.hotel h, IN (h.meansOfBookingHotel) m "+
                                                                   "where (LOWER(o.hotel.hotelName) like ?1 or LOWER(o.hotel.altSearchName) like ?1) and o.hotel.disabled=false"), 
         
         
         @NamedQuery(name = "AccommodationProvider.findByRegionUri",query="select o "+
        		                                                                 "from AccommodationProvider o, in(o.location.regions) regions, in(o.hotel.meansOfBookingHotel) m "+
                                                                                 "where regions.uri=?1 and m.bookingEngine.uniformResourceLocator=?2")

         
})													  
public class AccommodationProvider extends ServiceProvider {
	// JPA needs a public no-argument constructor to build the entity while loading rows.
	public AccommodationProvider() {

	}

	
	private Hotel hotel;

	// CascadeType.ALL makes persist, merge, remove and refresh on the provider carry on to its
	// Hotel. The foreign key is stored in the hotelid column of this entity's table.
	@OneToOne(cascade = CascadeType.ALL, targetEntity = Hotel.class)
	@JoinColumn(name = "hotelid")
	public Hotel getHotel() {
		return hotel;
	}

	public void setHotel(Hotel hotel) {
		this.hotel = hotel;
	}
}
