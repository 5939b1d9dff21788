/*
 * Contract for turning a car rental request into a vehicle hire inside the shared vehicle-based
 * response.
 */
package com.dortanex.transit.transformation.vehicleBasedTransIT;

public interface CorporateToTransITVehicleHireTransformer {
	GenerateTransITVehicleBasedTransitResponse transFormVehicleHire(
			GenerateTransITVehicleBasedTransitRequest generateTransITVehicleBasedTransitRequest);
}
