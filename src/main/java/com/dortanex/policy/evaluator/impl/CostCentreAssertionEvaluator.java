/*
 * Decides whether the cost centre of travellers, or of the current trip, meets a
 * CostCentreAssertion by comparing numeric ids for equality or inequality. isAssertionSatisfied
 * dispatches on the subject type. Quotes and booking confirmations then branch on the assertion's
 * domain URI. The traveller path looks up each participant's cost centre through the injected
 * person service. The trip path reads a TripDTO from the evaluator context. Quotes pass if any
 * per-item result is True, while booking confirmations fail if any result is False.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transIT.tools.core.entity.EntityCounter;
import com.dortanex.transIT.tools.core.entity.EntityCounterFactory;
import com.dortanex.transIT.tools.service.utility.ServiceUtility;
import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.corporate.CostCentreAssertion;
import com.dortanex.transit._2008a.entities.Person;

import dataTransferObject.trip.TripDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.xml.bind.JAXBElement;

import session.service.PersonDoesNotExistException;
import session.service.PersonServiceLocal;
import session.service.RetrieveAPersonsCostCentreResponse;

import utility.person.URIManager;

public class CostCentreAssertionEvaluator implements AssertionEvaluator{

	//logging
	Logger logger = Logger.getLogger(CostCentreAssertionEvaluator.class.getName());
	
	/**
	 * Must be injected, or set through setPersonServiceLocal, before any traveller-domain
	 * evaluation, because evaluateTravelers calls it once for each participant.
	 */
	@Inject
	PersonServiceLocal personServiceLocal;
	
	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied(
			IsAssertionSatisfiedRequest request)
			throws NoAssertionEvaluatorFound, NoSubjectToEvaluateException,
			InsufficientInformationToEvaluate,InvalidContextDataException {
		
		// Both subject and assertion are required, and a missing one is an error rather than
		// NotApplicable. Every branch casts the assertion to CostCentreAssertion, so any other
		// assertion type raises ClassCastException.
		if(request.getSubject() != null && request.getAssertion() != null)
		{

		
			if(request.getSubject() instanceof Quote)
			{
				return evaluateQuote((CostCentreAssertion)request.getAssertion(), request);
			}
	
					
			if(request.getSubject() instanceof BookingConfirmation)
			{
				return evaluateBookingConfirmation((CostCentreAssertion)request.getAssertion(), request);
			}
	
	
			if(request.getSubject() instanceof Person)
			{
				// A lone Person is wrapped in a one-element list so it goes through the traveller
				// path, and its single result is returned directly.
				List<Entity> travelers = new ArrayList<Entity>();
				travelers.add((Person)request.getSubject());
				return evaluateTravelers(travelers, (CostCentreAssertion)request.getAssertion()).get(0);
			}
		
		
			return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
		}
		else
		{
			throw new NoSubjectToEvaluateException("You must provide a subject and an assertion in order to evaluate.");
		}
				
		
	}
	
	/**
	 * Without evaluator context data, or without a domain, this falls through to False rather than
	 * NotApplicable. The traveller domain also needs a QuoteResponse under the key quoteResponse;
	 * if it is absent, no results are collected and NotApplicable is returned.
	 */
	private IsAssertionSatisfiedResult evaluateQuote(CostCentreAssertion assertion, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate, InvalidContextDataException{
		
		List<IsAssertionSatisfiedResult> isAssertionSatisfiedResults = new ArrayList<IsAssertionSatisfiedResult>();
		
		
		if(request.getEvaluatorContext() != null && request.getEvaluatorContext().getData() != null)
		{
			
			if(assertion.getDomain() != null)
			{
				
				if(assertion.getDomain().equals("http://www.dortanex.com/corporate/traveller"))
				{
					
					
					if(request.getEvaluatorContext().getData().containsKey("quoteResponse"))
					{
						if(((Quote)request.getSubject()).getService() != null)
						{

							for(JAXBElement serviceElement : ((Quote)request.getSubject()).getService())
							{
								Service service = (Service)serviceElement.getValue();
								
								// Participants come from the requested service that matches this
								// available service in the QuoteResponse, not from the quoted
								// service itself.
								Service requestedService = ServiceUtility.getRequestedServiceForAvailableService(service, (QuoteResponse)request.getEvaluatorContext().getData().get("quoteResponse"));
								isAssertionSatisfiedResults.addAll(evaluateTravelers(requestedService.getParticipant(), assertion));
							}
							
						}
						
					}
					
				}
				else if(assertion.getDomain().equals("http://www.dortanex.com/corporate/trip"))
				{
					isAssertionSatisfiedResults.add(evaluateTrip(request.getEvaluatorContext(), assertion));
				}
				else
				{
					// An unsupported domain is only logged; with no results collected, the size
					// check below returns NotApplicable.
					logger.severe("A domain has been specified that is not currently supported (only http://www.dortanex.com/corporate/trip and http://www.dortanex.com/corporate/traveller), you have specified: "+assertion.getDomain());
				}
				
				
				
				if(isAssertionSatisfiedResults.size() == 0)
				{
					return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
				}
				else
				{
					// Any True result decides the quote, so [False, True] gives True, while
					// [False, False] falls through to the final False.
					for(IsAssertionSatisfiedResult isAssertionSatisfiedResult : isAssertionSatisfiedResults)
					{
						if(isAssertionSatisfiedResult.getSatisfied().equals(EvaluationResult.True))
						{
							return isAssertionSatisfiedResult;
						}	
					}	
				}

			}

		}
		
		
		return new IsAssertionSatisfiedResult(EvaluationResult.False);
		
	}	
	
	/**
	 * Unlike evaluateQuote, this needs no context data for the traveller domain, reads
	 * participants from each confirmed service directly, and gives NotApplicable when the domain
	 * is null.
	 */
	private IsAssertionSatisfiedResult evaluateBookingConfirmation(CostCentreAssertion assertion, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate, InvalidContextDataException{
		
		
		List<IsAssertionSatisfiedResult> isAssertionSatisfiedResults = new ArrayList<IsAssertionSatisfiedResult>();
		
		
		if(assertion.getDomain() != null)
		{
			
			if(assertion.getDomain().equals("http://www.dortanex.com/corporate/traveller"))
			{
			
				if(((BookingConfirmation)request.getSubject()).getService() != null)
				{
					for(Service service : ((BookingConfirmation)request.getSubject()).getService())
					{	
							isAssertionSatisfiedResults.addAll(evaluateTravelers(service.getParticipant(), assertion));
					}
					
				}
			}
			else if(assertion.getDomain().equals("http://www.dortanex.com/corporate/trip"))
			{
				isAssertionSatisfiedResults.add(evaluateTrip(request.getEvaluatorContext(), assertion));
			}
			else
			{
				logger.severe("A domain has been specified that is not currently supported (only http://www.dortanex.com/corporate/trip and http://www.dortanex.com/corporate/traveller), you have specified: "+assertion.getDomain());
			}
			
			return evaluateAssertionResults(isAssertionSatisfiedResults);
			
		}
		
		return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
		
	}	
	
	/**
	 * Each Person in the set is resolved to a cost centre and checked with evaluateValue, giving
	 * one result per person. The first traveller without a URI or a cost centre stops the loop
	 * with InsufficientInformationToEvaluate, so no partial list is returned.
	 */
	public List<IsAssertionSatisfiedResult> evaluateTravelers(List<Entity> travelers, CostCentreAssertion assertion) throws InsufficientInformationToEvaluate{
		
		
		List<IsAssertionSatisfiedResult> isAssertionSatisfiedResults = new ArrayList<IsAssertionSatisfiedResult>();
		
		// The shared EntityCounter turns the entity list into a set of Person entities, and only
		// these are evaluated.
		Set<Person> participants = entityCounter.getCanonicalEntities(travelers, Person.class);
		
		
		for(Person participant : participants)
		{
			if(participant.getUri() != null)
			{
		
					try {

						// The person id is parsed from the URI. A NumberFormatException raised
						// anywhere in this try block is rethrown as a RuntimeException naming the
						// URI.
						RetrieveAPersonsCostCentreResponse retrieveAPersonsCostCentreResponse = personServiceLocal.retrieveAPersonsCostCentre(URIManager.getPersonIdFromPersonURI(participant.getUri()));
						if(retrieveAPersonsCostCentreResponse.getCostCentreInfo() != null && retrieveAPersonsCostCentreResponse.getCostCentreInfo().getCostCentreId() != null)
						{
							
							isAssertionSatisfiedResults.add(evaluateValue(retrieveAPersonsCostCentreResponse.getCostCentreInfo().getCostCentreId(), assertion));
						}
						else
						{
							throw new InsufficientInformationToEvaluate("This traveller has no cost centre information so we can not determine this");
						}
						
					} catch (PersonDoesNotExistException e) {
						// An unknown person ends the whole evaluation with an unchecked exception
						// after the warning.
						logger.log(Level.WARNING, "Person with person uri: "+participant.getUri()+" doesn't exists");
						throw new RuntimeException("");
						
					}
					catch(NumberFormatException e)
					{
						throw new RuntimeException("Invalid person URI: "+participant.getUri()+" It should look like http://www.dortanex.com/person/1");
					}
			
			}
			else
			{
				throw new InsufficientInformationToEvaluate("We need a personId in order to evaluate a travellers cost centre");
			}
		}
		return isAssertionSatisfiedResults;
	}
	
	
	/**
	 * The trip's cost centre id is held as a string and parsed to an int, so "42" matches an
	 * assertion cost centre of "42" under EQUALS. A missing currentTrip key throws
	 * InvalidContextDataException, and a trip with no cost centre throws
	 * InsufficientInformationToEvaluate.
	 */
	public IsAssertionSatisfiedResult evaluateTrip(EvaluatorContext evaluatorContext, CostCentreAssertion assertion) throws InsufficientInformationToEvaluate, InvalidContextDataException{
		
		
		
		if(evaluatorContext.getData().containsKey("currentTrip"))
		{
		
			TripDTO tripDTO = (TripDTO)evaluatorContext.getData().get("currentTrip");
			
			if(tripDTO.getTripCostCentreId() != null)
			{
				return evaluateValue(Integer.parseInt(tripDTO.getTripCostCentreId()), assertion);
			}
			else
			{
				throw new InsufficientInformationToEvaluate("There is no cost centre for this trip so we do not have sufficient information to evaluate??");
			}
		}
		else
		{
			throw new InvalidContextDataException(new CostCentreAssertionEvaluator(), "currentTrip", evaluatorContext);
		}
	}
	
	/**
	 * An empty list gives NotApplicable. Otherwise the first False result is returned, so [True,
	 * False, True] yields that False result and [True, True] yields a new True.
	 */
	public IsAssertionSatisfiedResult evaluateAssertionResults(List<IsAssertionSatisfiedResult> isAssertionSatisfiedResults){
		
		if(isAssertionSatisfiedResults.size() == 0)
		{
			return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
		}
		else
		{
			for(IsAssertionSatisfiedResult isAssertionSatisfiedResult : isAssertionSatisfiedResults)
			{
				if(isAssertionSatisfiedResult.getSatisfied().equals(EvaluationResult.False))
				{
					return isAssertionSatisfiedResult;
				}	
			}
			
			return new IsAssertionSatisfiedResult(EvaluationResult.True);
		}
	}	
	
	/**
	 * Both ids are compared as Integer values, with the assertion's cost centre parsed from its
	 * string form, so "007" matches id 7. Only EQUALS and NOT_EQUALS are handled. A False outcome
	 * adds the assertion to assertionsThatFailed.
	 */
	public IsAssertionSatisfiedResult evaluateValue(Integer costCentreId, CostCentreAssertion assertion) throws InsufficientInformationToEvaluate{
		

		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		if(assertion.getMatch() == EqualityMatchOperator.EQUALS)
		{
			result.setSatisfied(costCentreId.equals(Integer.parseInt(assertion.getCostCentre())));
		}
		else if(assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS)
		{
			result.setSatisfied(!costCentreId.equals(Integer.parseInt(assertion.getCostCentre())));
		}
		
		if(result.getSatisfied() == EvaluationResult.False)
		{
			result.getAssertionsThatFailed().add(assertion);
		}

		return result;
	}

	/**
	 * One EntityCounter from the factory is shared by all instances.
	 */
	private static final EntityCounter entityCounter = EntityCounterFactory.getInstance().getEntityCounter();

	public void setPersonServiceLocal(PersonServiceLocal personServiceLocal) {
		this.personServiceLocal = personServiceLocal;
	}
	
}
