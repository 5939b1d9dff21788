package session.service.flight.fare.rules;

import org.apache.log4j.Logger;

import utility.Config;

/**
 * This solution currently retrieves a set of fare rules for a given airline code and seat class.
 */
public class FareRulesDescriptions {


	/**
	 * This instance variable is utilized internally for logging and debugging.
	 * @see org.apache.log4j.Logger
	 */
	Logger logger = Logger.getLogger(FareRulesDescriptions.class);

	/**
	 * Looks up the fare rules configured for the combination of airline, rate type and seat class.
	 * Returns a default message when none are configured.
	 */
	public String getFareRules(String airlineIataCode, String seatingClass, String classType) {
		// This default is overwritten on the next line and restored below when no property is
		// found.
		String freeCancellationRulesFlightBack = "No fare rules loaded for combination of airline and seat class.";

		// The key order is airline, then classType, then seatingClass, not the parameter order,
		// with no separator: "AB", "Y", "X" give "ABXY". A null argument becomes "null" in the
		// key.
		freeCancellationRulesFlightBack = Config.getProperty(airlineIataCode + classType + seatingClass);

		if(freeCancellationRulesFlightBack == null) {
			freeCancellationRulesFlightBack = "No fare rules loaded for combination of airline and seat class.";
		}

		return freeCancellationRulesFlightBack;
	}
}
