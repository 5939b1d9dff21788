/*
 * Report value producer, registered under the com.dortanex.flights.classifier name, that turns a
 * flight fare id and an originating country into that fare's classification, returned as a string
 * from FlightUtility.
 */
package com.dortanex.flights.reporting;

import com.dortanex.reporting.simple.plugin.InvalidParameterException;
import com.dortanex.reporting.simple.plugin.ReportValueProducer;
import com.dortanex.reporting.simple.plugin.ValueProducerName;
import com.dortanex.reporting.simple.plugin.ValueProducerParams;

import entity.utility.flight.FlightUtility;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;

import session.service.flight.UnknownFlightFareIdException;

@ValueProducerName("com.dortanex.flights.classifier")
@Stateless
public class FlightClassifierProducer implements ReportValueProducer {

	@Inject
	FlightUtility flightUtility;

	@Override
	@ValueProducerParams(required = { "flightFareId", "originatingCountry" })
	public String produceValue(Map<String, Object> parameters)
			throws InvalidParameterException {
		String response = null;
		// Both keys must be present; if either is missing the method throws
		// InvalidParameterException instead of returning a value.
		if (parameters.containsKey("flightFareId")
				&& parameters.containsKey("originatingCountry")) {
			try {
				// flightFareId is cast straight to Long, so callers must pass a Long; the country
				// is taken through toString and the classifier's result is also converted with
				// toString.
				response = flightUtility.classifyFlightFare(
						parameters.get("originatingCountry").toString(),
						(Long) parameters.get("flightFareId")).toString();
			} catch (UnknownFlightFareIdException e) {
				// An unknown fare id is logged at SEVERE and not rethrown, so in that case the
				// method returns null.
				logger.log(
						Level.SEVERE,
						"Request to classify an unknown flight fare with id "
								+ parameters.get("flightFareId").toString(), e);
			}
		} else {
			throw new InvalidParameterException(
					"Required parameters: flightFareId");
		}
		return response;
	}

	Logger logger = Logger.getLogger(FlightClassifierProducer.class.getName());
}
