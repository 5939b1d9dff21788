package session.service.flight.fare.rules;

import java.io.Serializable;

/**
 * Response for {@link FareRulesManager#setFareRules(SetFareRulesRequest)}.
 */
public class SetFareRulesResponse implements Serializable {

	/**
	 * Default constructor for SetFareRulesResponse.
	 */
	public SetFareRulesResponse() {
		// Holds no fields, so it carries no result data.
		super();
	}

}
