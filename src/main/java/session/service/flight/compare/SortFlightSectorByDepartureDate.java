/*
 * Orders flight sectors for sorting: a null sector comes before any non-null one, a sector with no
 * departure date comes before one that has a date, and the rest run ascending by departure date.
 */
package session.service.flight.compare;

import entity.flight.FlightSector;

import java.util.Comparator;

public class SortFlightSectorByDepartureDate implements Comparator<FlightSector> {


	@Override
	public int compare(FlightSector flightSector, FlightSector otherFlightSector) {

		if(flightSector == null && otherFlightSector == null) {
			return 0;
		} else if(flightSector == null && otherFlightSector != null) {
			return Integer.MIN_VALUE;
		} else if(flightSector != null && otherFlightSector == null) {
			return Integer.MAX_VALUE;
		}

		// Reached only when both sectors are non-null; two missing dates compare as equal.
		if(flightSector.getFlightDepartureDate() == null && otherFlightSector.getFlightDepartureDate() == null) {
			return 0;
		} else if(flightSector.getFlightDepartureDate() == null && otherFlightSector.getFlightDepartureDate() != null) {
			return Integer.MIN_VALUE;
		} else if(flightSector.getFlightDepartureDate() != null && otherFlightSector.getFlightDepartureDate() == null) {
			return Integer.MAX_VALUE;
		}

		return flightSector.getFlightDepartureDate().compareTo(otherFlightSector.getFlightDepartureDate());
	}

}
