/*
 * Carries an entity Parking and a list of entity Person travellers in a Serializable request. The
 * parking has a setter, but the travellers can be changed only through the list that getTravellers
 * returns.
 */
package com.dortanex.transit.transformation.parking;

import com.dortanex.parking.impl.entity.Parking;
import entity.Person;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A parking booking and its travellers, to be expressed in TransIT.
 */
public class GenerateTransITParkingRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Parking parking;
	private List<Person> travellers = new ArrayList<Person>();

	public GenerateTransITParkingRequest() {
		super();
	}

	public GenerateTransITParkingRequest(Parking parking, List<Person> travellers) {
		super();
		this.parking = parking;
		// The caller's list is kept by reference, not copied, and a null argument leaves
		// travellers null instead of the empty default.
		this.travellers = travellers;
	}

	public Parking getParking() {
		return parking;
	}

	public void setParking(Parking parking) {
		this.parking = parking;
	}

	public List<Person> getTravellers() {
		return travellers;
	}

}
