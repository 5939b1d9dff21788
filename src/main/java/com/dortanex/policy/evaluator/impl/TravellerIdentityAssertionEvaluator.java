/*
 * Decides whether an asserted traveller is, or is not, among the people on a booking subject,
 * trying three sources in a fixed order. isAssertionSatisfied first uses a trip stored under
 * currentTrip in the evaluator context and compares the travellers' person ids. Failing that, it
 * uses the first availability group with a requested service in a context quoteResponse, and only
 * then the services of the Quote or BookingConfirmation subject itself. For services,
 * evaluateValue builds a person URI from the asserted id and scans the participants, and the
 * walkers combine per-service verdicts as any-of.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.TravellerIdentityAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.booking.BookingConfirmation;

import dataTransferObject.person.PersonDTO;
import dataTransferObject.trip.TripDTO;

import javax.xml.bind.JAXBElement;

import utility.person.URIManager;

public class TravellerIdentityAssertionEvaluator implements AssertionEvaluator {



	@SuppressWarnings("unchecked")
	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied(
			IsAssertionSatisfiedRequest request) throws NoAssertionEvaluatorFound,
			NoSubjectToEvaluateException, InsufficientInformationToEvaluate 
	{

		if (request.getSubject() == null) {
			throw new NoSubjectToEvaluateException("The subject: "
					+ request.getSubject()
					+ " Could not be evaluated, as it was not a Quote or a BookingConfirmation.");
		}

		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		// This NotApplicable is returned when no source applies, and the trip path also starts
		// from it.
		result.setSatisfied(EvaluationResult.NotApplicable);

		// The trip path wins over everything else whenever the context holds currentTrip with at
		// least one traveller; a null or empty traveller list falls through to the later sources.
		if (request.getEvaluatorContext() != null 
			&& request.getEvaluatorContext().getData() != null
			&& request.getEvaluatorContext().getData().containsKey("currentTrip")){
			
			TripDTO tripDTO = (TripDTO)request.getEvaluatorContext().getData().get("currentTrip");
			if (tripDTO.getTravellers() != null && tripDTO.getTravellers().size()>0){
				// Run through the travellers till we find our match
				boolean found = false;
				for (PersonDTO person : tripDTO.getTravellers()){
					// Trip travellers are compared by person id against the raw asserted traveller
					// value, not against a generated person URI as in evaluateValue. The loop
					// keeps scanning after a hit, and found only records whether any id matched.
					if (person.getPersonId() != null && person.getPersonId().equals(((TravellerIdentityAssertion) request.getAssertion()).getTravellerUri())){
						found = true;
					}
				}
				
				
				
				
				// EQUALS passes when the traveller is on the trip and NOT_EQUALS when absent; any
				// other operator leaves the NotApplicable set above.
				if (((TravellerIdentityAssertion) request.getAssertion()).getMatch() == EqualityMatchOperator.EQUALS) {
					result.setSatisfied(found);
				}

				if (((TravellerIdentityAssertion) request.getAssertion()).getMatch() == EqualityMatchOperator.NOT_EQUALS) {
					result.setSatisfied(!found);
				}
								
				if (result.getSatisfied() == EvaluationResult.False){
					result.getAssertionsThatFailed().add(request.getAssertion());
					
					return result;
				}
				
				// Both branches return, so once the trip has travellers the quoteResponse and the
				// subject are never consulted.
				return result;
								
			}

		}

		if (request.getEvaluatorContext() != null && request.getEvaluatorContext().getData() !=null && request.getEvaluatorContext().getData().containsKey("quoteResponse") ){
			QuoteResponse quoteResponse = (QuoteResponse)request.getEvaluatorContext().getData().get("quoteResponse");
			if (quoteResponse.getAvailability()!=null){
				// Only the first group with a non-null requested service is evaluated; later
				// groups and the subject itself are ignored, even if that service has no
				// participants.
				for (ServiceAvailabilityGroup sag: quoteResponse.getAvailability()){
					if (sag.getRequested()!=null){
						return evaluateValue(sag.getRequested(), ((TravellerIdentityAssertion) request.getAssertion()), request);						
					}
				}
			}
		}
		
		if (request.getSubject() instanceof Quote) {
			return evaluateQuote((Quote) request.getSubject(),
					(TravellerIdentityAssertion) request.getAssertion(), request);
			

		} else if (request.getSubject() instanceof BookingConfirmation) {
			return evaluateBookingConfirmation((BookingConfirmation) request
					.getSubject(), (TravellerIdentityAssertion) request
					.getAssertion(), request);
		}

		// If nothing could be evaluated just return NotApplicable
		return result;

	}
	
	private IsAssertionSatisfiedResult evaluateBookingConfirmation(
			BookingConfirmation bookingConfirmation,
			TravellerIdentityAssertion assertion,
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		// If we have no services then we cant evaluate the assertion
		if (bookingConfirmation.getService().size()<1){
			return new IsAssertionSatisfiedResult();
		}
		
		for (Service service : bookingConfirmation.getService()){
				
				IsAssertionSatisfiedResult serviceResult = evaluateValue(service, assertion, request);
				// Services that yield NotApplicable are skipped and do not decide the outcome.
				if (serviceResult.getSatisfied() != EvaluationResult.NotApplicable){
					result = serviceResult;
					// Stops as soon as a service settles the any-of question. Under EQUALS the
					// first passing service (traveller present) returns, and under NOT_EQUALS the
					// first failing one (traveller present) returns. With EQUALS, S1 without the
					// traveller gives false and is kept, then S2 with them gives true and is
					// returned. If no service settles it, the last decisive result is returned.
					if ((serviceResult.getSatisfied() == EvaluationResult.False) == (assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS)){
						return serviceResult;
					}
				}
			
		}

		return result;

	}

	private IsAssertionSatisfiedResult evaluateQuote(Quote quote,	TravellerIdentityAssertion assertion, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		// If we have no services then we cant evaluate the assertion
		if (quote.getService().size()<1){
			return new IsAssertionSatisfiedResult();
		}
		
		for(JAXBElement jaxb : quote.getService()){
			// Quote services are unwrapped from JAXBElement and cast to Service.
			Service service = (Service)jaxb.getValue();
			
			IsAssertionSatisfiedResult serviceResult = evaluateValue(service, assertion, request);
			if (serviceResult.getSatisfied() != EvaluationResult.NotApplicable){
				result = serviceResult;
				if ((serviceResult.getSatisfied() == EvaluationResult.False) == (assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS)){
					return serviceResult;
				}
			}
			
		}
		
		return result;
		
	}

	private IsAssertionSatisfiedResult evaluateValue(
			Service service,
			TravellerIdentityAssertion assertion,
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();

		// Participants nil is allowed so we cant determine if assertion failed or not.
		if (service.getParticipant() == null || service.getParticipant().size()<1){
			return new IsAssertionSatisfiedResult();
		}
		
		if (assertion.getMatch() == EqualityMatchOperator.EQUALS) {
			// By default will fail
			result.setSatisfied(false);
			
			// Participants without a URI are skipped, so a service whose participants all lack
			// URIs fails EQUALS and passes NOT_EQUALS.
			for (Entity entity : service.getParticipant()){
				// If we have a single uri match then we succeed. (if/any)
				if (entity.getUri()!=null){
					// The asserted traveller value goes through Long.valueOf, so it must be a
					// numeric person id; the URI is rebuilt for each participant that has one.
					String uri = URIManager.generatePersonURI(Long.valueOf(assertion.getTravellerUri()));
					
					if (entity.getUri().equals(uri)){
						result.setSatisfied(true);
						break;
					}			
				}
			}						
		}

		// NOT_EQUALS mirrors EQUALS: it starts satisfied and fails on the first participant whose
		// URI matches.
		if (assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS) {
			// By default will succeed
			result.setSatisfied(true);
			
			for (Entity entity : service.getParticipant()){
				// If we have a single uri match then we fail. (if/any)
				if (entity.getUri()!=null){
					String uri = URIManager.generatePersonURI(Long.valueOf(assertion.getTravellerUri()));
					
					if (entity.getUri().equals(uri)){
						result.setSatisfied(false);
						break;
					}			
				}
			}						
		}
		
		
		// Failing results list the assertion so the caller can tell which one broke.
		if (result.getSatisfied() == EvaluationResult.False){
			result.getAssertionsThatFailed().add(assertion);
		}
		
		return result;
	}

}
