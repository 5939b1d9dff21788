/*
 * Builds a transit Parking record from a corporate parking booking and its travellers.
 * transformParking fills participants, time frame, facility, one vehicle, service provider and
 * confirmation number. It passes people to the injected person transformer and the time frame to
 * the injected utility, and each public helper builds one part. When the request carries no
 * parking, the response still holds an empty Parking rather than null.
 */
package com.dortanex.transit.transformation.parking;

import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.vehicle.LicenseRegistration;
import com.dortanex.transit._2008a.vehicle.Vehicle;
import com.dortanex.transit._2011a.parking.ParkingFacility;
import com.dortanex.transit.transformation.person.CorporatePersonToTransITTransformer;
import com.dortanex.transit.transformation.person.GenerateTransITPersonsRequest;
import com.dortanex.transit.transformation.util.CorporateToTransITUtil;

import entity.Person;

import java.util.List;

import javax.inject.Inject;

public class CorporateToTransITParkingTransformerImpl implements CorporateToTransITParkingTransformer
{

	@Inject
	CorporatePersonToTransITTransformer	corporatePersonToTransITTransformer;

	@Inject
	CorporateToTransITUtil				corporateToTransITUtil;

	@Override
	public GenerateTransITParkingResponse transformParking(GenerateTransITParkingRequest generateTransITParkingRequest)
	{

		// Created before the null check, so the response never carries a null Parking.
		com.dortanex.transit._2011a.parking.Parking transitParking = new com.dortanex.transit._2011a.parking.Parking();

		if (generateTransITParkingRequest.getParking() != null)
		{

			// Travellers become participants here and are mapped again below as vehicle operators,
			// so each list gets its own Person objects and its own tag lookups.
			transitParking
					.getParticipant()
					.addAll(corporatePersonToTransITTransformer.mapTravellersToTransit(new GenerateTransITPersonsRequest(generateTransITParkingRequest.getTravellers()))
							.getTravellers());

			transitParking.setTimeFrame(corporateToTransITUtil.transformTimeFrame(generateTransITParkingRequest.getParking().getDropOffDateTime(), generateTransITParkingRequest
					.getParking().getCollectionDateTime()));

			transitParking.setFacility(transformFacility(generateTransITParkingRequest.getParking().getFacility()));

			// A vehicle is always added, even when the booking has no vehicle fields, because the
			// helper returns an empty Vehicle rather than null.
			transitParking.getVehicle().add(transformParkingVehicleDetails(generateTransITParkingRequest.getParking(), generateTransITParkingRequest.getTravellers()));

			transitParking.setServiceProvider(transformParkingServiceProvider(generateTransITParkingRequest.getParking().getServiceProvider()));

			transitParking.setServiceProviderConfirmationNumber(generateTransITParkingRequest.getParking().getReservationNumber());

		}

		GenerateTransITParkingResponse response = new GenerateTransITParkingResponse();
		response.setParking(transitParking);

		return response;
	}

	/**
	 * Always returns a ServiceProvider; a null name only leaves it unnamed, so the parking record
	 * always has a provider element.
	 */
	public ServiceProvider transformParkingServiceProvider(String parkingServiceProvider)
	{
		ServiceProvider serviceProvider = new ServiceProvider();

		if (parkingServiceProvider != null)
		{
			serviceProvider.setName(parkingServiceProvider);
		}

		return serviceProvider;
	}

	/**
	 * Same pattern as the service provider: a null name yields an unnamed facility instead of
	 * null.
	 */
	public ParkingFacility transformFacility(String facility)
	{
		ParkingFacility parkingFacility = new ParkingFacility();

		if (facility != null)
		{
			parkingFacility.setName(facility);
		}

		return parkingFacility;
	}

	/**
	 * The parking argument must not be null, because its getters are called directly. Each vehicle
	 * field is copied only when present. The registration is always attached even if it is empty,
	 * and operators are filled only for a non-empty traveller list.
	 */
	public Vehicle transformParkingVehicleDetails(com.dortanex.parking.impl.entity.Parking parking, List<Person> travellers)
	{
		Vehicle vehicle = new Vehicle();

		if (parking.getManufacturer() != null)
		{
			vehicle.setManufacturer(parking.getManufacturer());
		}

		if (parking.getModelName() != null)
		{
			vehicle.setModelName(parking.getModelName());
		}

		if (parking.getDescription() != null)
		{
			vehicle.setDescription(parking.getDescription());
		}

		LicenseRegistration licenseRegistration = new LicenseRegistration();
		if (parking.getLicenseRegistration() != null)
		{
			licenseRegistration.setVehicleRegistration(parking.getLicenseRegistration());
		}

		vehicle.setRegistration(licenseRegistration);

		if (travellers != null && !travellers.isEmpty())
		{
			vehicle.getOperator().addAll(corporatePersonToTransITTransformer.mapTravellersToTransit(new GenerateTransITPersonsRequest(travellers)).getTravellers());
		}

		return vehicle;
	}

	/**
	 * Lets the person transformer be set without injection; the utility field has no such setter.
	 */
	public void setCorporatePersonToTransITTransformer(CorporatePersonToTransITTransformer corporatePersonToTransITTransformer)
	{
		this.corporatePersonToTransITTransformer = corporatePersonToTransITTransformer;
	}
}
