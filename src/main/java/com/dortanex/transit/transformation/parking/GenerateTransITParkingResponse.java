/*
 * Carries one Parking of the com.dortanex.transit._2011a.parking type, a different class from the
 * entity Parking in the request. It holds null until a constructor argument or the setter gives
 * one.
 */
package com.dortanex.transit.transformation.parking;

import com.dortanex.transit._2011a.parking.Parking;
import java.io.Serializable;

public class GenerateTransITParkingResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Parking parking;

	public GenerateTransITParkingResponse() {
		super();
	}

	public GenerateTransITParkingResponse(Parking parking) {
		super();
		this.parking = parking;
	}

	public Parking getParking() {
		return parking;
	}

	public void setParking(Parking parking) {
		this.parking = parking;
	}

}
