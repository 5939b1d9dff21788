/*
 * Carries one Flight of the com.dortanex.transit._2008a.flight type in a Serializable holder. The
 * empty constructor leaves it null until setFlight or the one-argument constructor supplies it.
 */
package com.dortanex.transit.transformation.flight;

import com.dortanex.transit._2008a.flight.Flight;
import java.io.Serializable;

public class GenerateTransITFlightResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Flight flight;

	public GenerateTransITFlightResponse() {
		super();
	}

	public GenerateTransITFlightResponse(Flight flight) {
		super();
		this.flight = flight;
	}

	public Flight getFlight() {
		return flight;
	}

	public void setFlight(Flight flight) {
		this.flight = flight;
	}

}
