/*
 * Wraps the flight sectors found on a trip; the constructor replaces the default empty list with
 * the given one, which may be null.
 */
package session.service.flight;

import entity.flight.FlightSector;

import java.util.ArrayList;
import java.util.List;

public class FindFlightSectorsOnTripResponse
{

	List<FlightSector> flightSectors = new ArrayList<FlightSector>();

	public FindFlightSectorsOnTripResponse(List<FlightSector> flightSectors)
	{
		super();
		this.flightSectors = flightSectors;
	}

	public List<FlightSector> getFlightSectors()
	{
		return flightSectors;
	}
	
}
