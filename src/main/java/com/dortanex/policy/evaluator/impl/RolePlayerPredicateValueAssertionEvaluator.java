package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.entity.metadata.PredicateValueAssertionRole;
import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.tags.meaningful.GetTagsRequest;
import com.dortanex.tags.meaningful.GetTagsResponse;
import com.dortanex.tags.meaningful.Tag;
import com.dortanex.tags.meaningful.Tags;
import com.dortanex.transIT.tools.core.entity.EntityCounter;
import com.dortanex.transIT.tools.core.entity.EntityCounterFactory;
import com.dortanex.transIT.tools.service.utility.ServiceUtility;
import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2012a.metadata.RolePlayerPredicateValueAssertion;

import dataTransferObject.trip.TripDTO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.xml.bind.JAXBElement;

/**
 * Evaluates assertions about a value in a tag, where the tag uses a 
 * given predicate and belongs to a role player (TEMPO spec section 10.3).
 * 
 *
 */
public class RolePlayerPredicateValueAssertionEvaluator implements AssertionEvaluator {

	/**
	 * Injected by the container; setTagsService allows wiring it by hand outside one.
	 */
	@Inject
	Tags tagsService;

    /**
     * Check whether the subject passes a predicate-value assertion evaluation.
     *
     * *Tag assertion for a role player* is an abstraction of the things we can know about the role players involved in entity.
     * All the ways that can be expressed about either principals that eventually provide the service (but are never directly exposed)
     * or the οwner of the traveler profile or the other traveler profile attributes
     *
	 * @param request
	 *            The subject, the assertion and other context data that may be
	 *            useful for evaluating the assertion
	 * @throws InvalidContextDataException
	 */
	@SuppressWarnings("deprecation")
	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied(
			IsAssertionSatisfiedRequest request)
			throws NoAssertionEvaluatorFound,
			NoSubjectToEvaluateException, InsufficientInformationToEvaluate,
			InvalidContextDataException {
		// The cast happens before the null-subject check, so an assertion of another type fails
		// with a ClassCastException even when the subject is null.
		RolePlayerPredicateValueAssertion assertion = (RolePlayerPredicateValueAssertion) request.getAssertion();
		// Throw exception if no subject provided
		if ( request.getSubject() == null ) {
			throw new NoSubjectToEvaluateException("You must provide a subject in order to evaluate");
		}
		// Subject types are tested in this order. Any other non-null subject type gives
		// NotApplicable rather than an exception.
		if (request.getSubject() instanceof Quote) {
			return evaluateQuote(
					(Quote) request.getSubject(),
					(RolePlayerPredicateValueAssertion) request.getAssertion(),
					request);
		}
		if (request.getSubject() instanceof BookingConfirmation) {
			return evaluateBookingConfirmation(
							(BookingConfirmation) request.getSubject(),
							(RolePlayerPredicateValueAssertion) request.getAssertion(),
							request);
		}
		if ( request.getSubject() instanceof Person ) {
			
			Person person = (Person) request.getSubject();
			// A Person subject is looked up directly by its URI with the assertion's predicate;
			// the assertion's role is not consulted.
			GetTagsResponse getTagsResponse = tagsService.getTags(
					new GetTagsRequest(person.getUri(),assertion.getPredicate()));
			
			return evaluateTagValue(getMatchingValues(getTagsResponse.getTags()),assertion);

		}
		// return not applicable if the subject of evaluation is not
		// a Quote, BookingConfirmation or Person
		return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);		
	}

	/**
	 * Determines if an assertion has been satisfied by checking its role,
	 * predicate and value against the options contained within in the quote
	 * @param quote 
	 * @param assertion 
	 * @param request
	 * @return
	 * @throws InsufficientInformationToEvaluate
	 * @throws InvalidContextDataException
	 */
	private IsAssertionSatisfiedResult evaluateQuote(Quote quote, RolePlayerPredicateValueAssertion assertion, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate, InvalidContextDataException {

		// The role is matched by URI. A null or unrecognised role gives NotApplicable.
		if (assertion.getRole() != null && PredicateValueAssertionRole.Requester.getUri().equals(assertion.getRole())) {
			return determineSatisfactionForRequesterRole(request);
		} else if (assertion.getRole() != null && PredicateValueAssertionRole.Traveller.getUri().equals(assertion.getRole())) {
			return determineSatisfactionForTravellerRole(quote, request);
		}

		return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
	}
	
	private IsAssertionSatisfiedResult evaluateBookingConfirmation(
			BookingConfirmation bookingConfirmation,
			RolePlayerPredicateValueAssertion assertion,
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate,
			InvalidContextDataException {
		
		// if the role is neither requester nor traveller
		// return IsAssertionSatisfiedResult.NotApplicable
		if (assertion.getRole() != null	&& PredicateValueAssertionRole.Requester.getUri().equals(assertion.getRole())) {
			return determineSatisfactionForRequesterRole(request);
		}

		if (assertion.getRole() != null && PredicateValueAssertionRole.Traveller.getUri().equals(assertion.getRole())) {
			return determineSatisfactionForTravellerRole(bookingConfirmation,request);
		}

		return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
	}

	/**
	 * Check whether the requester of the current trip in the evaluator context
	 * passes a predicate-value assertion evaluation.
	 * @throws InvalidContextDataException 
	 * @throws InsufficientInformationToEvaluate 
	 * 
	 */
	private IsAssertionSatisfiedResult determineSatisfactionForRequesterRole(
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate, InvalidContextDataException {

		// The requester comes from the "currentTrip" entry, which must be a TripDTO. A missing
		// entry, data map or context raises InvalidContextDataException.
		if (request.getEvaluatorContext() != null
				&& request.getEvaluatorContext().getData() != null
				&& request.getEvaluatorContext().getData().containsKey("currentTrip")) {

			TripDTO tripDTO = (TripDTO) request.getEvaluatorContext().getData().get("currentTrip");

			// The requester and its URI are both required, because tags are fetched by URI.
			if (tripDTO.getRequestor() == null || tripDTO.getRequestor().getUri() == null) {
				throw new InsufficientInformationToEvaluate(
						"The trip with ID " + tripDTO.getTripId() + " must have a requester");				
			}
			GetTagsResponse getTagsResponse = tagsService.getTags(new GetTagsRequest(tripDTO.getRequestor().getUri(),((RolePlayerPredicateValueAssertion) request.getAssertion()).getPredicate()));
			return evaluateTagValue(getMatchingValues(getTagsResponse.getTags()),(RolePlayerPredicateValueAssertion) request.getAssertion());


		} else {
			throw new InvalidContextDataException(
							new RolePlayerPredicateValueAssertionEvaluator(),
							"currentTrip", request.getEvaluatorContext());
		}
	}


	/**
	 * Check whether the request's subject (quote) passes a predicate-value
	 * assertion evaluation.
	 * @throws InvalidContextDataException 
	 * @throws InsufficientInformationToEvaluate 
	 * 
	 */
	private IsAssertionSatisfiedResult determineSatisfactionForTravellerRole(
			Quote quote, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate, InvalidContextDataException {
		
		// An empty service list is rejected before the context is checked, so it gives
		// InsufficientInformationToEvaluate even when "quoteResponse" is missing.
		if (quote.getService().size() < 1) {
			throw new InsufficientInformationToEvaluate("The quote does not contain any services to evaluate.");
		}
		

		if (request.getEvaluatorContext() != null
				&& request.getEvaluatorContext().getData() != null
				&& request.getEvaluatorContext().getData().containsKey("quoteResponse")) {
			
			// Participants are read from the requested service that each quoted service maps to in
			// "quoteResponse". The set merges participants shared across services.
			Set<Entity> participants = new HashSet<Entity>();
			
			for(JAXBElement jaxb :quote.getService()) {
				Service requestedService = ServiceUtility.getRequestedServiceForAvailableService((Service)jaxb.getValue(),(QuoteResponse) request	.getEvaluatorContext().getData().get("quoteResponse"));
				participants.addAll(requestedService.getParticipant());
			}
		
			// Only canonical Person entities are evaluated; other participant entities are dropped
			// here.
			return evaluateParticipants(entityCounter.getCanonicalEntities(participants,Person.class), (RolePlayerPredicateValueAssertion) request.getAssertion());

		} else {
			throw new InvalidContextDataException(new RolePlayerPredicateValueAssertionEvaluator(), "quoteResponse", request.getEvaluatorContext());
		}

	}
	
	/**
	 * Check whether the request's subject (booking confirm) passes a predicate-value
	 * assertion evaluation.
	 * @throws InvalidContextDataException 
	 * @throws InsufficientInformationToEvaluate 
	 * 
	 */
	private IsAssertionSatisfiedResult determineSatisfactionForTravellerRole(
			BookingConfirmation bookingConfirmation, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate, InvalidContextDataException {
		
		if (bookingConfirmation.getService().size() < 1) {
			throw new InsufficientInformationToEvaluate("The booking confirmation does not contain any services to evaluate.");
		}
		
			// Booking confirmation services carry their participants directly, so no context data
			// is needed for this path.
			Set<Entity> participants = new HashSet<Entity>();
			
			for(Service service :bookingConfirmation.getService()) {

				participants.addAll(service.getParticipant());

			}
		
			return evaluateParticipants(entityCounter.getCanonicalEntities(participants,Person.class), (RolePlayerPredicateValueAssertion) request.getAssertion());

	};
	
	/**
	 * Evaluates all the canonical participants to see if anyones tags matches
	 * @param participants list of canonical entities which have participated in services
	 * @param assertion thr assertion you are checking the participants against
	 * @return whether the assertion has been met or not
	 * @throws InsufficientInformationToEvaluate
	 */
	public IsAssertionSatisfiedResult evaluateParticipants(Set<Person> participants, RolePlayerPredicateValueAssertion assertion) throws InsufficientInformationToEvaluate {
		// No travellers means the assertion cannot be judged, so this throws instead of returning
		// False.
		if (participants.size()==0) {
			throw new InsufficientInformationToEvaluate("There are no travellers so we can not evaluate this assertion.");
		}
		List<IsAssertionSatisfiedResult> isAssertionSatisfiedResults = new ArrayList<IsAssertionSatisfiedResult>();		
		
		// Every participant's tags are fetched, one tags call per person, before any result is
		// inspected.
		for (Person person : participants ) {
	
			GetTagsResponse getTagsResponse = tagsService.getTags(new GetTagsRequest(person.getUri(),assertion.getPredicate()));
			
			isAssertionSatisfiedResults.add(evaluateTagValue(getMatchingValues(getTagsResponse.getTags()),assertion));
		} 
		
		// The assertion holds if any single traveller satisfies it, and the first True result is
		// returned. Otherwise a new False result is returned.
		for (IsAssertionSatisfiedResult isAssertionSatisfiedResult : isAssertionSatisfiedResults) {
			if (isAssertionSatisfiedResult.getSatisfied().equals(EvaluationResult.True)) {
				return isAssertionSatisfiedResult;
			}
		}
		
		return new IsAssertionSatisfiedResult(EvaluationResult.False);


		
	}	
	
	/**
	 * Tag values are kept in order, including null ones.
	 */
	private List<String> getMatchingValues(List<Tag> tags) {

		List<String> matchingValues = new ArrayList<String>();
		for ( Tag tag : tags ) {
			matchingValues.add(tag.getValue());
		}
		return matchingValues;
	}

	/**
	 * A value matches if it equals the assertion value, if both are null, or if the assertion is a
	 * regex that the whole value matches. An empty list never matches, so EQUALS gives False and
	 * NOT_EQUALS gives True.
	 */
	public IsAssertionSatisfiedResult evaluateTagValue(List<String> matchingValues, RolePlayerPredicateValueAssertion assertion) throws InsufficientInformationToEvaluate {

		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		Boolean match = false;

		for (String value :matchingValues) {		

			if (value==null && assertion.getValue() ==null ) {
				match = true;
			} else if (value != null && value.equals(assertion.getValue())) {				
				match = true;
			} else if (value != null && assertion.getValue() != null && assertion.getValueIsRegex() != null && assertion.getValueIsRegex() == true) {
				// The pattern is compiled again for each tag value.
				Pattern p = Pattern.compile(assertion.getValue());
				Matcher m = p.matcher(value); // get a matcher object
				if (m.matches()) {
					match = true;
				}
			} 
		}

		// For example, with values ["gold","silver"] and an assertion value of "gold", EQUALS
		// gives True and NOT_EQUALS gives False. Any other operator leaves satisfaction unset.
		if (assertion.getMatch() == EqualityMatchOperator.EQUALS) {
			result.setSatisfied(match);
		} else if (assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS) {
			result.setSatisfied(!match);
		}
		if (result.getSatisfied() == EvaluationResult.False) {
			result.getAssertionsThatFailed().add(assertion);
		}	
		return result;
	}
	
	public void setTagsService(Tags tagsService) {
		this.tagsService = tagsService;
	}
	
	/**
	 * One counter instance is shared by all evaluator instances.
	 */
	private static final EntityCounter entityCounter = EntityCounterFactory.getInstance().getEntityCounter();	

}
