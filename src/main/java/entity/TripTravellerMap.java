/*
 * Maps one traveller on a trip: a plain trip id, a person and a flag for the primary traveller.
 * Trip.findAllTripsForRequester joins through these rows, matching tripId to a trip and person to
 * the requester. TripTravellerMap.findByTripId returns every row for one trip.
 */
package entity;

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

/**
 * The persistent class for the TripTravellerMap database table.
 * 
 */
  
@Entity(name="TripTravellerMap")
@NamedQueries(
		{
		@NamedQuery(name="TripTravellerMap.findByTripId", 
				query="select object(o) from TripTravellerMap o where o.tripId=?1")
		}
)
public class TripTravellerMap {

	// Assigned from the triptravmap_ids sequence one value at a time, and null before persist.
	private Long tripTravId;

	private Long tripId;
	
	private Person person;
	
	private Boolean primaryTraveller;

	/** The default constructor. */
	public TripTravellerMap() {
	}

	@Id
	@SequenceGenerator(allocationSize = 1, name = "trip_traveller_map_sequence", sequenceName = "triptravmap_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "trip_traveller_map_sequence")
	public Long getTripTravId() {
		return tripTravId;
	}

	public void setTripTravId(Long travellerTripId) {
		this.tripTravId = travellerTripId;
	}

	// Cascades only REFRESH, so the person must already be stored before the mapping row is saved.
	@OneToOne(cascade=CascadeType.REFRESH,  targetEntity=Person.class)
	@JoinColumn(name="personId")
	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}
	
	
	public Long getTripId() {
		return tripId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	// A Boolean, so it may also be null when never set.
	public Boolean getPrimaryTraveller() {
		return primaryTraveller;
	}

	public void setPrimaryTraveller(Boolean primaryTraveller) {
		this.primaryTraveller = primaryTraveller;
	}

}
