package session.service.flight.fare.rules;

/**
 * This session bean brokers all requests or modifications
 * to the fare rules of the airlines. FareRules are utilized when
 * a customer wishes to perform some activity that may be specific to their fare.
 * Examples would be canceling a ticket and being refunded for the cost of the ticket
 * or changing their name to someone else name (the new name may be required to pay for this change).
 */
public interface FareRulesManager {

	/**
	 * Allows for the retrieval of airline {@link FareRules} for a particular airline.
	 */
	public GetFareRulesResponse getFareRules(GetFareRulesRequest getFareRulesRequest) throws UnknownFareRulesException;

	/**
	 * Allows the modification of the {@link FareRules} for a particular airline.
	 */
	public SetFareRulesResponse setFareRules(SetFareRulesRequest setFareRulesRequest) throws DuplicateInformationException, MissingInformationException;
}
