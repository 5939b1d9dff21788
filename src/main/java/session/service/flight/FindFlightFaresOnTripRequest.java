/*
 * Holds the criteria for finding flight fares on a trip: a trip id and an optional active flag,
 * set through either constructor or through the setters.
 */
package session.service.flight;

public class FindFlightFaresOnTripRequest
{

	/**
	 * Leaves both the trip id and the flag null until the setters are called.
	 */
	public FindFlightFaresOnTripRequest()
	{
	}

	public FindFlightFaresOnTripRequest(Long tripId)
	{
		super();
		this.tripId = tripId;
	}
	
	public FindFlightFaresOnTripRequest(Long tripId, Boolean activeFilter)
	{
		super();
		this.activeFilter = activeFilter;
		this.tripId = tripId;
	}

	public Long getTripId()
	{
		return tripId;
	}

	public void setTripId(Long tripId)
	{
		this.tripId = tripId;
	}
	
	public Boolean getActiveFilter()
	{
		return activeFilter;
	}

	public void setActiveFilter(Boolean activeFilter)
	{
		this.activeFilter = activeFilter;
	}

	private Long tripId;
	
	/**
	 * Stays null when the request is built with the no-argument or one-argument constructor.
	 */
	private Boolean activeFilter;

}
