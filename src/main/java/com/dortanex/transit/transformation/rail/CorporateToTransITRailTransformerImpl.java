/*
 * Builds a TransIT RailTransit from a rail booking request and wraps it in a response. The person
 * transformer maps travellers to participants, and the shared utility builds the time frame from
 * the departure time alone, so the frame has a commence point and no complete point. The
 * vehicle-based utility maps the two locations, and the service provider is built locally. A
 * request with no rail booking still yields an empty RailTransit, not null.
 */
package com.dortanex.transit.transformation.rail;

import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2013b.rail.RailTransit;
import com.dortanex.transit.transformation.person.CorporatePersonToTransITTransformer;
import com.dortanex.transit.transformation.person.GenerateTransITPersonsRequest;
import com.dortanex.transit.transformation.util.CorporateToTransITUtil;
import com.dortanex.transit.transformation.vehicleBasedTransIT.util.CorporateToTransITVehicleBasedTransitUtil;

import javax.inject.Inject;

public class CorporateToTransITRailTransformerImpl implements
		CorporateToTransITRailTransformer {
	
	@Inject
	CorporatePersonToTransITTransformer corporatePersonToTransITTransformer;
	@Inject
	CorporateToTransITUtil corporateToTransITUtil;
	@Inject
	CorporateToTransITVehicleBasedTransitUtil corporateToTransITVehicleBasedTransitUtil;
	
	
	@Override
	public GenerateTransITRailResponse transformRail(
			GenerateTransITRailRequest generateTransITRailRequest) {
		
		// Created before the null check so the caller always gets a non-null RailTransit, empty
		// when the booking is missing.
		RailTransit railTransit = new RailTransit();
		
		if(generateTransITRailRequest.getRailTransit() != null){
			
			// Map Participant List
			GenerateTransITPersonsRequest personsReq = new GenerateTransITPersonsRequest(generateTransITRailRequest.getTravellers());
			// Travellers are mapped only when a rail booking is present, and they are read from
			// the request itself, not from the booking.
			railTransit.getParticipant().addAll(corporatePersonToTransITTransformer.mapTravellersToTransit(personsReq).getTravellers());
			
			// Map from RailTransit to DortanexTransIT
			railTransit.setTimeFrame(corporateToTransITUtil.transformTimeFrame(generateTransITRailRequest.getRailTransit().getDepartureDateTime(), null));			
									
			railTransit.setFrom(corporateToTransITVehicleBasedTransitUtil.transformLocation(generateTransITRailRequest.getRailTransit().getLeavingFrom()));
			railTransit.setTo(corporateToTransITVehicleBasedTransitUtil.transformLocation(generateTransITRailRequest.getRailTransit().getGoingTo()));
			
			railTransit.setServiceProvider(this.mapServiceProvider(generateTransITRailRequest.getRailTransit().getServiceProvider()));
			// The ticket number serves as the provider confirmation number.
			railTransit.setServiceProviderConfirmationNumber(generateTransITRailRequest.getRailTransit().getTicketNumber());
		}
		
		return new GenerateTransITRailResponse(railTransit);  
	}


	/**
	 * Always returns a new ServiceProvider; a null supplier leaves its name unset instead of
	 * returning null.
	 */
	public ServiceProvider mapServiceProvider(String supplier){
		ServiceProvider serviceProvider = new ServiceProvider();
		
		if(supplier !=null){
			serviceProvider.setName(supplier);
		}
		return serviceProvider;
	}

	/**
	 * Only the person transformer has a setter, so code that builds this class without injection
	 * can replace only that dependency.
	 */
	public void setCorporatePersonToTransITTransformer(
			CorporatePersonToTransITTransformer corporatePersonToTransITTransformer) {
		this.corporatePersonToTransITTransformer = corporatePersonToTransITTransformer;
	}
	

}
