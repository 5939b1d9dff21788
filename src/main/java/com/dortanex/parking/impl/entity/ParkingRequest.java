package com.dortanex.parking.impl.entity;

import java.io.Serializable;

/**
 * Carries the parking reservation to persist, update, remove or retrieve.
 */
public class ParkingRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Parking parking;

	public ParkingRequest() {
		super();
	}

	public ParkingRequest(Parking parking) {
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
