/*
 * Computes emissions for one flight sector: the sector is loaded, converted into a single flight,
 * sent alone to the emissions calculator, and the returned total is attached to the sector as a
 * new CarbonEmission. Only the total is kept; this path has no derived values and no refund
 * handling. Checked calculator failures are logged and swallowed, unchecked ones logged and
 * rethrown.
 */
package com.dortanex.carbonEmissions.impl;

import com.dortanex.carbonEmissions.contracts.CalculateCarbonEmissions;
import com.dortanex.carbonEmissions.entity.CarbonEmission;
import com.dortanex.carbonEmissions.utilities.CreateTransITFlightFromFlightSector;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculator;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorRequest;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorResponse;
import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.integration.utilities.carbonemissions.ServiceTypeNotSupported;
import com.dortanex.transit._2008a.flight.Flight;

import entity.flight.FlightSector;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

public class CalculateCarbonEmissionsImpl implements CalculateCarbonEmissions {

	// Constants/Enums
	// ================================================================================================
	private static final Logger logger = Logger
			.getLogger(CalculateCarbonEmissionsImpl.class);

	// Private Variables
	// ================================================================================================
	@PersistenceContext
	EntityManager entityManager;

	@Inject
	CarbonEmissionsCalculator carbonEmissionsCalculator;

	// Overrides
	// ================================================================================================
	@Override
	public void calculateAndPersistCarbonEmissions(Long flightSectorId)
			throws InsufficientInformation, IOException,
			ServiceTypeNotSupported {

		FlightSector flightSector = null;

		try {

			// Null when no sector has this id; that null is passed on to the static builder.
			flightSector = entityManager.find(FlightSector.class,
					flightSectorId);

			Flight flight = CreateTransITFlightFromFlightSector
					.buildTransITFlightFromDatabase(flightSector);

			// A null flight means nothing is calculated and the sector is left untouched.
			if (flight != null) {
				CarbonEmissionsCalculatorRequest carbonEmissionsBrokerRequest = new CarbonEmissionsCalculatorRequest();
				carbonEmissionsBrokerRequest.getServiceList().add(flight);

				Map<String, Object> configurationOfVariables = new HashMap<String, Object>();
				// The same single-entry configuration, key "1" with 1.0, as the fare path sends.
				configurationOfVariables.put("1", new Double(1));
				carbonEmissionsBrokerRequest
						.setConfigurationOfVariables(configurationOfVariables);

				CarbonEmissionsCalculatorResponse carbonEmissionsCalculatorResponse = carbonEmissionsCalculator
						.calculateCarbonEmissions(carbonEmissionsBrokerRequest);

				CarbonEmission carbonEmission = new CarbonEmission();
				carbonEmission
						.setCarbonEmissionsInKG(carbonEmissionsCalculatorResponse
								.getTotalKGOfCarbonEmissions());

				// No merge follows; the change is made on the instance find returned, so whether
				// it is written depends on that instance staying managed until the persistence
				// context flushes.
				flightSector.setCarbonEmission(carbonEmission);

			}

		} catch (InsufficientInformation e) {
			// Logged and not rethrown, so the caller sees a normal return even though nothing was
			// stored.
			logger.error(
					"Insufficient Information was supplied to calculate the carbon emissions, ",
					e);
		} catch (ServiceTypeNotSupported e) {
			logger.error(
					"Service type supplied is not supported, no carbon emissions will be calculated, ",
					e);
		} catch (IOException e) {
			logger.error(
					"GPS coordinates could be called up for the locations, ", e);
		} catch (Exception e) {
			// Only unchecked exceptions get here, since the declared checked ones are caught
			// above; they are rethrown after logging.
			logger.error("An error occurred calculating carbon emissions", e);
			throw e;
		}
	}
}
