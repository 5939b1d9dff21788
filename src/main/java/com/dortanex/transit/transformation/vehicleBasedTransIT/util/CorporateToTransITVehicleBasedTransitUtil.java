package com.dortanex.transit.transformation.vehicleBasedTransIT.util;

import com.dortanex.services.amenity.Amenity;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.vehicle.Vehicle;
import com.dortanex.util.collections.Collections;

import entity.Merchants;
import entity.carRental.Cargroups;
import entity.carRental.Carrental;

import javax.enterprise.context.ApplicationScoped;

/**
 * Utility class that transforms the corporate entities to transit
 * representations of the details.
 */
@ApplicationScoped
public class CorporateToTransITVehicleBasedTransitUtil {

	/**
	 * Transforms an address into a TransIT location.
	 * 
	 * @param address
	 *            an address.
	 * @return a TransIT location.
	 */
	public Location transformLocation(String address) {
		// Always returns a Location, so callers never get null; a null address just leaves the
		// name unset.
		Location location = new Location();
		if (address != null) {
			location.setName(address);
		}
		return location;
	}

	/**
	 * Converts a carGroup into a TransIT Vehicle.
	 * 
	 * @param carGroup
	 *            a carGroup.
	 * @return a TransIT Vehicle.
	 */
	public Vehicle transformVehicleBasedTransitVehicleDetails(Cargroups carGroup) {
		Car car = new Car();
		// A null car group gives an empty Car rather than null. Name and description are each
		// copied only when present.
		if (carGroup != null) {
			if (carGroup.getId() != null)
				car.setName(carGroup.getId());
			if (carGroup.getDescription() != null)
				car.setDescription(carGroup.getDescription());
		}
		return car;
	}

	/**
	 * Converts a carrental into a TransIT Vehicle.
	 * 
	 * @param carrental
	 *            a carrental.
	 * @return a TransIT vehicle.
	 */
	public Vehicle transformVehicleBasedTransitVehicleDetails(Carrental carrental) {
		Car car = new Car();
		// Name and description come from the rental's car group and are each copied only when
		// non-null.
		if (carrental.getCarGroup() != null) {
			if (carrental.getCarGroup().getId() != null) {
				car.setName(carrental.getCarGroup().getId());
			}
			if (carrental.getCarGroup().getDescription() != null)
				car.setDescription(carrental.getCarGroup().getDescription());
		}

		// add amenities
		if (carrental.getAmenities() != null) {
			for (Amenity amenity : carrental.getAmenities()) {
				// Each amenity adds its URI to the Car, not the Amenity object itself.
				Collections.safeAdd(car.getAmenity(), amenity.getUri());
			}
		}
		// Transmission is copied unguarded, so a null on the rental stays null on the Car.
		car.setTransmission(carrental.getTransmission());
		return car;
	}

	/**
	 * Converts a car Supplier into a TransIT serviceProvider.
	 * 
	 * @param carSupplier
	 *            a car Supplier.
	 * @return a TransIT serviceProvider.
	 */
	public ServiceProvider transformServiceProvider(Merchants carSupplier) {
		ServiceProvider serviceProvider = new ServiceProvider();
		if (carSupplier != null) {
			// The URL is copied even when null; only the company name is guarded.
			serviceProvider.setUri(carSupplier.getUrl());
			if (carSupplier.getCompany_name() != null)
				serviceProvider.setName(carSupplier.getCompany_name());
		}
		return serviceProvider;
	}
}
