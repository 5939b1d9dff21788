package session.service.flight.fare.rules;

/**
 * Response for {@link FareRulesManager#setFareRules(SetFareRulesRequest)}.
 */
public class SetFareRulesResponse{

	/**
	 * Default constructor for SetFareRulesResponse.
	 */
	public SetFareRulesResponse() {
		// Holds no fields, so it carries no result data.
		super();
	}

}
