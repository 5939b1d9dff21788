/*
 * Builds a TransIT VehicleHire from a car rental booking and returns it in the shared
 * vehicle-based response under its vehicleHire field. The mapping follows the chauffeur-driven
 * transformer step for step, except that the vehicle details are derived from the whole rental and
 * the participants are added directly to the list.
 */
package com.dortanex.transit.transformation.vehicleBasedTransIT;

import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit.transformation.person.CorporatePersonToTransITTransformer;
import com.dortanex.transit.transformation.person.GenerateTransITPersonsRequest;
import com.dortanex.transit.transformation.util.CorporateToTransITUtil;
import com.dortanex.transit.transformation.vehicleBasedTransIT.util.CorporateToTransITVehicleBasedTransitUtil;

import javax.inject.Inject;

public class CorporateToTransITVehicleHireTransformerImpl implements CorporateToTransITVehicleHireTransformer {
	@Inject CorporatePersonToTransITTransformer corporatePersonToTransITTransformer;	
	@Inject CorporateToTransITUtil corporateToTransITUtil;
	@Inject CorporateToTransITVehicleBasedTransitUtil corporateToTransITVehicleBasedTransitUtil;

	@Override
	public GenerateTransITVehicleBasedTransitResponse transFormVehicleHire(GenerateTransITVehicleBasedTransitRequest generateTransITVehicleBasedTransitRequest) {
		// Created before the null check so the response never holds a null vehicle hire.
		VehicleHire vehicleHire = new VehicleHire();
		// When a rental is present the id becomes text by concatenation, so 42 becomes "42".
		if(generateTransITVehicleBasedTransitRequest.getCarRental() != null){

			// Map from Car Rental to TravellincTransIT
			vehicleHire.setId(generateTransITVehicleBasedTransitRequest.getCarRental().getRentalid()+"");

			vehicleHire.setFrom(corporateToTransITVehicleBasedTransitUtil.transformLocation(generateTransITVehicleBasedTransitRequest.getCarRental().getRentalOfficeAdd()));
			vehicleHire.setTo(corporateToTransITVehicleBasedTransitUtil.transformLocation(generateTransITVehicleBasedTransitRequest.getCarRental().getReturnOfficeAdd()));
			// Passing both rental dates gives the frame a commence and a complete point when each
			// is set.
			vehicleHire.setTimeFrame(corporateToTransITUtil.transformTimeFrame(generateTransITVehicleBasedTransitRequest.getCarRental().getFromDate(),generateTransITVehicleBasedTransitRequest.getCarRental().getToDate()));
			vehicleHire.setVehicle(corporateToTransITVehicleBasedTransitUtil.transformVehicleBasedTransitVehicleDetails(generateTransITVehicleBasedTransitRequest.getCarRental()));
			vehicleHire.setServiceProvider(corporateToTransITVehicleBasedTransitUtil.transformServiceProvider(generateTransITVehicleBasedTransitRequest.getCarRental().getCarSupplier()));
			// The reservation number serves as the provider confirmation number.
			vehicleHire.setServiceProviderConfirmationNumber(generateTransITVehicleBasedTransitRequest.getCarRental().getReservationnumber());

			// Map Participant List
			GenerateTransITPersonsRequest personsReq = new GenerateTransITPersonsRequest(generateTransITVehicleBasedTransitRequest.getTravellers());
			// Travellers come from the request, not the rental, and are mapped only inside this
			// branch.
			vehicleHire.getParticipant().addAll(corporatePersonToTransITTransformer.mapTravellersToTransit(personsReq).getTravellers());
		}		
		return new GenerateTransITVehicleBasedTransitResponse(vehicleHire);
	}

}
