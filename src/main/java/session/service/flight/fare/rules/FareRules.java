package session.service.flight.fare.rules;

import java.io.Serializable;

/**
 * The fare rules of an airline for one of its seat classes, as held by FareRulesManager.
 */
public class FareRules implements Serializable {

	private static final long serialVersionUID = 1L;

}
