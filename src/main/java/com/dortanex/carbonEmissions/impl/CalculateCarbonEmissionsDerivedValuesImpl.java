/*
 * Loads a flight fare, turns it into a list of flights, sends them in one request to the emissions
 * calculator and stores the returned total and per-haul figures on the fare in a new
 * CarbonEmissionDerivedValues. A refund flag makes emissions and distances negative while sector
 * counts stay positive. Checked calculator failures are logged and swallowed; unchecked ones are
 * logged and rethrown.
 */
package com.dortanex.carbonEmissions.impl;

import com.dortanex.carbonEmissions.contracts.CalculateCarbonEmissionsDerivedValues;
import com.dortanex.carbonEmissions.entity.CarbonEmissionDerivedValues;
import com.dortanex.carbonEmissions.utilities.CreateTransITFlightListFromFlightFare;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculator;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorRequest;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorResponse;
import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.integration.utilities.carbonemissions.ServiceTypeNotSupported;
import com.dortanex.transit._2008a.flight.Flight;

import entity.flight.FlightFare;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Deprecated
public class CalculateCarbonEmissionsDerivedValuesImpl implements CalculateCarbonEmissionsDerivedValues {

    // Constants/Enums
    // ================================================================================================
    private static final Logger logger = Logger.getLogger(CalculateCarbonEmissionsDerivedValuesImpl.class);
    
    // Private Variables
    // ================================================================================================
    @PersistenceContext
    EntityManager entityManager;

    @Inject
    CarbonEmissionsCalculator carbonEmissionsCalculator;
    
    @Inject
    CreateTransITFlightListFromFlightFare createTransITFlightListFromFlightFare;

    // Overrides
    // ================================================================================================
    @Override
	public FlightFare calculateAndPersistCarbonEmissionsDerivedValues(
			Long flightFareId, Boolean refund) throws InsufficientInformation,
			IOException, ServiceTypeNotSupported {

		// Declared outside the try so the method can still return it after a checked failure has
		// been logged.
		FlightFare flightFare = null;

		try {

			flightFare = entityManager.find(FlightFare.class, flightFareId);

			List<Flight> flightList = createTransITFlightListFromFlightFare.buildTransITFlightListFromDatabase(flightFare);

			// A null or empty list skips the whole calculation, so the fare is returned without
			// new derived values and without a merge.
			if (flightList != null && !flightList.isEmpty()) {
				CarbonEmissionsCalculatorRequest carbonEmissionsBrokerRequest = new CarbonEmissionsCalculatorRequest();
				// Every flight of the fare goes into one request, so the response total covers the
				// whole fare rather than a single sector.
				carbonEmissionsBrokerRequest.getServiceList().addAll(flightList);

				Map<String, Object> configurationOfVariables = new HashMap<String, Object>();
				configurationOfVariables.put("1", new Double(1));
				carbonEmissionsBrokerRequest.setConfigurationOfVariables(configurationOfVariables);

				CarbonEmissionsCalculatorResponse carbonEmissionsCalculatorResponse = carbonEmissionsCalculator.calculateCarbonEmissions(carbonEmissionsBrokerRequest);
				CarbonEmissionDerivedValues carbonEmissionDerivedValues = new CarbonEmissionDerivedValues();

				// A refund stores the emissions and distances as negative values
				if (refund) {
					// Example: a response total of 12.5 kg is stored as -12.5 when refund is true.
					carbonEmissionDerivedValues.setCarbonEmissionsInKG(-1 * carbonEmissionsCalculatorResponse.getTotalKGOfCarbonEmissions());
				} else {
					carbonEmissionDerivedValues.setCarbonEmissionsInKG(carbonEmissionsCalculatorResponse.getTotalKGOfCarbonEmissions());
				}

				// Keys are matched case-insensitively, so "shorthaulsectors" fills the same field
				// as "ShortHaulSectors"; unrecognised keys are ignored and fields with no matching
				// key stay unset. Each value is cast to its field's type, and a value of another
				// type throws ClassCastException, handled by the last catch.
				for (String key : carbonEmissionsCalculatorResponse.getDerivedValues().keySet()) {
					if ((key != null) && (key.equalsIgnoreCase("ShortHaulSectors"))) {
						Integer value = (Integer) carbonEmissionsCalculatorResponse.getDerivedValues().get(key);
						// Sector counts are copied unchanged even for a refund; only distances and
						// the emissions total are negated.
						carbonEmissionDerivedValues.setShortHaulSectorsFlown(value);
					} else if ((key != null) && (key.equalsIgnoreCase("MediumHaulSectors"))) {
						Integer value = (Integer) carbonEmissionsCalculatorResponse.getDerivedValues().get(key);
						carbonEmissionDerivedValues.setMediumHaulSectorsFlown(value);
					} else if ((key != null) && (key.equalsIgnoreCase("LongHaulSectors"))) {
						Integer value = (Integer) carbonEmissionsCalculatorResponse.getDerivedValues().get(key);
						carbonEmissionDerivedValues.setLongHaulSectorsFlown(value);
					} else if ((key != null)
							&& (key.equalsIgnoreCase("ShortHaulDistance"))) {
						Double value = (Double) carbonEmissionsCalculatorResponse.getDerivedValues().get(key);
						if (refund) {
							// For a refund a short-haul distance of 800.0 becomes -800.0; the
							// medium, long and total distances below follow the same rule.
							carbonEmissionDerivedValues.setShortHaulDistanceFlown(-1 * value);
						} else {
							carbonEmissionDerivedValues.setShortHaulDistanceFlown(value);
						}
					} else if ((key != null) && (key.equalsIgnoreCase("MediumHaulDistance"))) {
						Double value = (Double) carbonEmissionsCalculatorResponse.getDerivedValues().get(key);
						if (refund) {
							carbonEmissionDerivedValues.setMediumHaulDistanceFlown(-1 * value);
						} else {
							carbonEmissionDerivedValues.setMediumHaulDistanceFlown(value);
						}
					} else if ((key != null) && (key.equalsIgnoreCase("LongHaulDistance"))) {
						Double value = (Double) carbonEmissionsCalculatorResponse.getDerivedValues().get(key);
						if (refund) {
							carbonEmissionDerivedValues.setLongHaulDistanceFlown(-1 * value);
						} else {
							carbonEmissionDerivedValues.setLongHaulDistanceFlown(value);
						}
					} else if ((key != null) && (key.equalsIgnoreCase("TotalDistanceFlown"))) {
						Double value = (Double) carbonEmissionsCalculatorResponse.getDerivedValues().get(key);
						if (refund) {
							carbonEmissionDerivedValues.setTotalDistanceFlown(-1 * value);
						} else {
							carbonEmissionDerivedValues.setTotalDistanceFlown(value);
						}
					} else if ((key != null)
							&& (key.equalsIgnoreCase("TotalSectorsFlown"))) {
						Integer value = (Integer) carbonEmissionsCalculatorResponse.getDerivedValues().get(key);
						carbonEmissionDerivedValues.setTotalSectorsFlown(value);
					}
				}
				
				// A new derived-values object is attached on every run, replacing whatever the
				// fare held before.
				flightFare.setCarbonEmissionDerivedValues(carbonEmissionDerivedValues);
				// The method still returns the instance it loaded, not the one merge returns.
				entityManager.merge(flightFare);
			}
		} catch (InsufficientInformation e) {
			// Logged and not rethrown: the caller gets a normal return with the fare as loaded,
			// lacking new derived values.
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
			// The three checked types are caught above, so only unchecked exceptions reach here;
			// they are logged and rethrown unchanged.
			logger.error("A serious error calulting carbon emmsions", e);
			throw e;
		}
		return flightFare;
	}
}
