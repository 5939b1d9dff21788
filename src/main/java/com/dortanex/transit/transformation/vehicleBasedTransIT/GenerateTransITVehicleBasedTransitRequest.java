/*
 * Carries the input for both vehicle-based transformers: the car rental booking and the travellers
 * to map as participants.
 */
package com.dortanex.transit.transformation.vehicleBasedTransIT;

import entity.Person;
import entity.carRental.Carrental;

import java.util.List;

import javax.validation.constraints.NotNull;

public class GenerateTransITVehicleBasedTransitRequest {
	private Carrental carRental;
	private List<Person> travellers;
	
	public GenerateTransITVehicleBasedTransitRequest(){}
	
	public GenerateTransITVehicleBasedTransitRequest(final Carrental carRental){
		setCarRental(carRental);
	}
	
	public GenerateTransITVehicleBasedTransitRequest(final Carrental carRental, final List<Person> travellers){
		setCarRental(carRental);
		setTravellers(travellers);
	}
	
	/**
	 * Bean Validation constraint, checked only when a validator runs; the transformers themselves
	 * test for a null rental and return an empty result.
	 */
	@NotNull
	public Carrental getCarRental() {
		return carRental;
	}

	public void setCarRental(final Carrental carRental) {
		this.carRental = carRental;
	}

	public List<Person> getTravellers() {
		return travellers;
	}

	public void setTravellers(final List<Person> travellers) {
		this.travellers = travellers;
	}
	

}
