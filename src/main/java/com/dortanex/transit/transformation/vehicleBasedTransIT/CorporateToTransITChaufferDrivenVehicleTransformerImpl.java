/*
 * Builds a TransIT ChaufferDrivenVehicle from a car rental booking and returns it in the shared
 * vehicle-based response under its transfer field. Locations, vehicle details and the provider
 * come from the vehicle-based utility, the time frame from the shared utility, and participants
 * from the person transformer.
 */
package com.dortanex.transit.transformation.vehicleBasedTransIT;

import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;
import com.dortanex.transit.transformation.person.CorporatePersonToTransITTransformer;
import com.dortanex.transit.transformation.person.GenerateTransITPersonsRequest;
import com.dortanex.transit.transformation.util.CorporateToTransITUtil;
import com.dortanex.transit.transformation.vehicleBasedTransIT.util.CorporateToTransITVehicleBasedTransitUtil;
import com.dortanex.util.collections.Collections;

import java.util.Collection;

import javax.inject.Inject;

public class CorporateToTransITChaufferDrivenVehicleTransformerImpl implements CorporateToTransITChaufferDrivenVehicleTransformer{
	@Inject	CorporatePersonToTransITTransformer corporatePersonToTransITTransformer;	
	@Inject	CorporateToTransITUtil corporateToTransITUtil;
	@Inject	CorporateToTransITVehicleBasedTransitUtil corporateToTransITVehicleBasedTransitUtil;

	@Override
	public GenerateTransITVehicleBasedTransitResponse transformChaufferDrivenVehicle(
			final GenerateTransITVehicleBasedTransitRequest generateTransITVehicleBasedTransitRequest) {
		// Created before the null check so the response always carries a vehicle, empty when no
		// rental is given.
		ChaufferDrivenVehicle chaufferDrivenVehicle = new ChaufferDrivenVehicle();
		// All mapping happens only when a rental is present; the id is turned into text by
		// concatenation with an empty string, so a rental id of 42 becomes "42".
		if(generateTransITVehicleBasedTransitRequest.getCarRental() != null){

			// Map from Car Rental to TravellincTransIT
			chaufferDrivenVehicle.setId(generateTransITVehicleBasedTransitRequest.getCarRental().getRentalid()+"");

			// The rental office becomes the origin and the return office the destination.
			chaufferDrivenVehicle.setFrom(corporateToTransITVehicleBasedTransitUtil.transformLocation(generateTransITVehicleBasedTransitRequest.getCarRental().getRentalOfficeAdd()));
			chaufferDrivenVehicle.setTo(corporateToTransITVehicleBasedTransitUtil.transformLocation(generateTransITVehicleBasedTransitRequest.getCarRental().getReturnOfficeAdd()));
			// Both rental dates are passed, so the frame gets a commence and a complete point when
			// each date is set.
			chaufferDrivenVehicle.setTimeFrame(corporateToTransITUtil.transformTimeFrame(generateTransITVehicleBasedTransitRequest.getCarRental().getFromDate(),generateTransITVehicleBasedTransitRequest.getCarRental().getToDate()));

			// Only the car group is passed here, while the vehicle hire transformer passes the
			// whole rental.
			chaufferDrivenVehicle.setVehicle(corporateToTransITVehicleBasedTransitUtil.transformVehicleBasedTransitVehicleDetails(generateTransITVehicleBasedTransitRequest.getCarRental().getCarGroup()));
			chaufferDrivenVehicle.setServiceProvider(corporateToTransITVehicleBasedTransitUtil.transformServiceProvider(generateTransITVehicleBasedTransitRequest.getCarRental().getCarSupplier()));
			chaufferDrivenVehicle.setServiceProviderConfirmationNumber(generateTransITVehicleBasedTransitRequest.getCarRental().getReservationnumber());
			// Participants are mapped last and appended through safeAdd, passed as a one-element
			// collection array.
			Collection participants = corporatePersonToTransITTransformer.mapTravellersToTransit(new GenerateTransITPersonsRequest(generateTransITVehicleBasedTransitRequest.getTravellers())).getTravellers();
			Collections.safeAdd(chaufferDrivenVehicle.getParticipant(), new Collection[]{participants}) ;
		}		
		return new GenerateTransITVehicleBasedTransitResponse(chaufferDrivenVehicle );
	}
}
