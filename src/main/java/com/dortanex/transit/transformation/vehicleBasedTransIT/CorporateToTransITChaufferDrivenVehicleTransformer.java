/*
 * Contract for turning a car rental request into a chauffeur-driven vehicle inside the shared
 * vehicle-based response.
 */
package com.dortanex.transit.transformation.vehicleBasedTransIT;

public interface CorporateToTransITChaufferDrivenVehicleTransformer {
	GenerateTransITVehicleBasedTransitResponse transformChaufferDrivenVehicle(
			GenerateTransITVehicleBasedTransitRequest generateTransITVehicleBasedTransitRequest);
}
