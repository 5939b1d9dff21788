package session.service.flight.fare.rules;

import java.io.Serializable;

/**
 * Represents a request to save the {@link FareRules} to the application.
 * This request encapsulates the logic for an admin wishing to upsert
 * the fare rules for a particular airline.
 */
public class SetFareRulesRequest implements Serializable {

	/**
	 * This variable contains the fare rules.
	 */
	private FareRules fareRules;
	/**
	 * This variable contains the airline IATA code.
	 */
	private String airlineIataCode;
	/**
	 * This variable contains the airline specific seat class.
	 */
	private String airlineSpecificSeatClass;


	/**
	 * Default constructor for SetFareRulesRequest.
	 */
	public SetFareRulesRequest() {
		// All three fields stay null until set; the object can be filled by setters after
		// construction.
		super();
	}


	/**
	 * Constructor for SetFareRulesRequest
	 * @param airlineIataCode String This is the IATA code of the airline.
	 */
	public SetFareRulesRequest(String airlineIataCode, String airlineSpecificSeatClass, FareRules fareRules) {
		// Fields are assigned through the setters, so values given here and values set later are
		// handled the same way.
		super();
		setAirlineIataCode(airlineIataCode);
		setAirlineSpecificSeatClass(airlineSpecificSeatClass);
		setFareRules(fareRules);
	}

	/**
	 * @return FareRules This returns the FareRules for current request.
	 */
	public FareRules getFareRules() {
		return fareRules;
	}

	/**
	 * @param fareRules FareRules This utilized to update the fare rules for the request.
	 */
	public void setFareRules(FareRules fareRules) {
		this.fareRules = fareRules;
	}

	/**
	 * @return String This returns the IATA code of the airline.
	 */
	public String getAirlineIataCode() {
		return airlineIataCode;
	}

	/**
	 * @param airlineIataCode String This sets the IATA code of the airline
	 * for the current request's {@link FareRules}.
	 */
	public void setAirlineIataCode(String airlineIataCode) {
		this.airlineIataCode = airlineIataCode;
	}

	/**
	 * The seat class of the airline that these fare rules belong to. It is used together with the
	 * IATA code when the rules are upserted.
	 */
	public String getAirlineSpecificSeatClass() {
		return airlineSpecificSeatClass;
	}

	/**
	 * The value is stored as given; no check is made against the airline code.
	 */
	public void setAirlineSpecificSeatClass(String airlineSeatingCode) {
		this.airlineSpecificSeatClass = airlineSeatingCode;
	}

}
