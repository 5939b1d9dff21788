package session.service.flight.fare.rules;

/**
 * Thrown when the {@link FareRulesManager} attempts to retrieve
 * a set of fare rules, which it cannot find based on the request.
 */
@SuppressWarnings("serial")
public class UnknownFareRulesException extends Exception{

}
