/*
 * Pairs a flight fare with its flight sectors for return to a caller, through plain getters and
 * setters.
 */
package session.service.flight;

import entity.flight.FlightFare;
import entity.flight.FlightSector;

import java.util.ArrayList;
import java.util.List;

public class GetFlightFareDetailsResponse
{

	private FlightFare flightFare;
	
	public FlightFare getFlightFare()
	{
		return flightFare;
	}

	public void setFlightFare(FlightFare flightFare)
	{
		this.flightFare = flightFare;
	}

	public List<FlightSector> getFlightSectors()
	{
		return flightSectors;
	}

	public void setFlightSectors(List<FlightSector> flightSectors)
	{
		this.flightSectors = flightSectors;
	}

	/**
	 * Starts as an empty list, so getFlightSectors returns null only if a caller sets null.
	 */
	private List<FlightSector> flightSectors = new ArrayList<FlightSector>();
}
