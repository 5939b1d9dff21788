/*
 * Groups the rental stations of one service provider under a display name, as a plain serializable
 * holder with no persistence mapping.
 */
package com.dortanex.vehicle.branches;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import session.service.vehicleRental.cars.RentalStation;

/**
 * The vehicle hire depots of one service provider, under a display name.
 */
public class ServiceProviderVehicleHireDepots implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Starts empty, so the first two constructors give a usable list; the third stores the
	 * caller's list itself, so passing null there makes getBranches return null.
	 */
	private List<RentalStation> branches = new ArrayList<RentalStation>();

	public ServiceProviderVehicleHireDepots() {
		super();
	}

	public ServiceProviderVehicleHireDepots(String name) {
		super();
		this.name = name;
	}

	public ServiceProviderVehicleHireDepots(List<RentalStation> branches, String name) {
		super();
		this.branches = branches;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the held list, not a copy, and there is no setter, so callers add branches through
	 * it.
	 */
	public List<RentalStation> getBranches() {
		return branches;
	}

}
