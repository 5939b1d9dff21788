package session.service.flight.fare.rules.impl;

import java.util.Date;
import java.util.List;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import entity.flight.Airlines;
import session.service.flight.fare.rules.AirlineFareRules;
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

	@PersistenceContext
	EntityManager entityManager;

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
		AirlineFareRules stored = findFareRules(getFareRulesRequest.getAirlineIataCode(), getFareRulesRequest.getAirlineSpecificSeatClass());
		if (stored == null) {
			throw new UnknownFareRulesException();
		}
		return new GetFareRulesResponse(stored.getFareRules(), stored.getLastModified());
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
		String airlineIataCode = setFareRulesRequest.getAirlineIataCode();
		if (setFareRulesRequest.getFareRules() == null || setFareRulesRequest.getAirlineSpecificSeatClass() == null
				|| entityManager.createNamedQuery(Airlines.findByIATACode).setParameter(1, airlineIataCode).getResultList().isEmpty()) {
			throw new MissingInformationException("Fare rules need the IATA code of a known airline, a seat class and the rules: " + airlineIataCode);
		}
		// An upsert: the rules already kept for the airline and seat class are replaced.
		AirlineFareRules stored = findFareRules(airlineIataCode, setFareRulesRequest.getAirlineSpecificSeatClass());
		if (stored == null) {
			stored = new AirlineFareRules();
			stored.setAirlineIataCode(airlineIataCode);
			stored.setAirlineSpecificSeatClass(setFareRulesRequest.getAirlineSpecificSeatClass());
			entityManager.persist(stored);
		}
		stored.setFareRules(setFareRulesRequest.getFareRules());
		stored.setLastModified(new Date());
		return new SetFareRulesResponse();
	}

	private AirlineFareRules findFareRules(String airlineIataCode, String airlineSpecificSeatClass) {
		List<?> stored = entityManager.createNamedQuery(AirlineFareRules.findByAirlineAndSeatClass)
				.setParameter(1, airlineIataCode).setParameter(2, airlineSpecificSeatClass).getResultList();
		return stored.isEmpty() ? null : (AirlineFareRules) stored.get(0);
	}

}
