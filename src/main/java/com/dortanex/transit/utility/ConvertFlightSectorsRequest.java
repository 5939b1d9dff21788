/*
 * Carries a list of flight sectors to a converter. The no-argument form starts with an empty
 * mutable list, while the other constructor replaces it with the caller's list, which may be null.
 */
package com.dortanex.transit.utility;

import entity.flight.FlightSector;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a request to convert flight sectors.
 */
public class ConvertFlightSectorsRequest {
	public ConvertFlightSectorsRequest() {

	}

	public ConvertFlightSectorsRequest(List<FlightSector> flightSectors) {
		this.setFlightSectors(flightSectors);
	}

	public List<FlightSector> getFlightSectors() {
		return flightSectors;
	}

	public void setFlightSectors(List<FlightSector> flightSectors) {
		this.flightSectors = flightSectors;
	}

	List<FlightSector> flightSectors = new ArrayList<FlightSector>();

}
