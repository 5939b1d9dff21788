package session.service.flight;

import com.dortanex.transit._2008a.flight.Flight;

import entity.flight.FlightSector;

import javax.ejb.Local;

/**
 * Local business interface, so callers get it by injection within the same application.
 */
@Local
public interface FlightManager
{

	/**
	 * Creates a <code>FlightSector</code> instance from a TransIT flight.
	 * @param transITFlight source flight to create.
	 * @return newly created <code>FlightSector</code>
	 */
	FlightSector createFlightSectorFromTransITFlight(Flight transITFlight);
	
}
