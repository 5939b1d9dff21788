package session.service.flight.fare.rules.impl;

import javax.ejb.Remote;
import javax.ejb.Stateless;

import session.service.flight.fare.rules.DuplicateInformationException;
import session.service.flight.fare.rules.FareRulesManager;
import session.service.flight.fare.rules.GetFareRulesRequest;
import session.service.flight.fare.rules.GetFareRulesResponse;
import session.service.flight.fare.rules.MissingInformationException;
import session.service.flight.fare.rules.SetFareRulesRequest;
import session.service.flight.fare.rules.SetFareRulesResponse;
import session.service.flight.fare.rules.UnknownFareRulesException;

/**
 * Stateless: the container may serve any call from any pooled instance, so no per-client state may
 * be kept in fields. Remote exposes the FareRulesManager methods outside this application, and
 * arguments and results of such calls are passed by value.
 */
@Stateless // This is a Session bean
@Remote(FareRulesManager.class) // This bean's business classes are remotely exposed.


/**
 * This session bean brokers all requests or modifications
 * to the fare rules of the airlines. FareRules are utilized when
 * a customer wishes to perform some activity that may be specific to their fare.
 * Examples would be canceling a ticket and being refunded for the cost of the ticket
 * or changing their name to someone else name (the new name may be required to pay for this change).
 */
public class FareRulesManagerBean implements FareRulesManager{

	/**
	 * Allows for the retrieval of airline {@link FareRules} for a particular airline.
	 * 
	 * @param getFareRulesRequest GetFareRulesRequest
	 * @return {@link GetFareRulesResponse}
	 * @throws UnknownFareRulesException
	 */
	@Override
	public GetFareRulesResponse getFareRules(GetFareRulesRequest getFareRulesRequest)
		throws UnknownFareRulesException
	{
		// TODO: Write this.
		return null;
	}

	/**
	 * Allows the modification of the {@link FareRules} for a particular airline.
	 * 
	 * @param setFareRulesRequest SetFareRulesRequest
	 * @return {@link SetFareRulesResponse}
	 * @throws DuplicateInformationException, MissingInformationException
	 */
	@Override
	public SetFareRulesResponse setFareRules(SetFareRulesRequest setFareRulesRequest)
		throws DuplicateInformationException, MissingInformationException
	{
		// TODO: Write this.
		return null;
	}

}
