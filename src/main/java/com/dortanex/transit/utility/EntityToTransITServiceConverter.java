/*
 * Local EJB view whose single deprecated operation turns a sector request into TransIT flights and
 * may throw UnknownFlightFareException.
 */
package com.dortanex.transit.utility;

import com.dortanex.transit._2008a.flight.Flight;

import java.util.List;

import javax.ejb.Local;

@Local
public interface EntityToTransITServiceConverter {
	@Deprecated
	public List<Flight> convertFlightSectors(ConvertFlightSectorsRequest request) throws UnknownFlightFareException;

}
