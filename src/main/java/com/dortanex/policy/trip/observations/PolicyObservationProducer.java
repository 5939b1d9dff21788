/*
 * Builds policy-violation warnings for a trip, but only when the observer is a requester. It loads
 * the trip's requirements and fetches the quote response they point to. It keeps only the quotes
 * whose URIs were selected and validates them against the company named on the first order of the
 * corporate travel request. Each violated constraint that has a description becomes one Warning
 * observation. Any missing piece along the way yields an empty response. An unknown trip becomes
 * TripDoesNotExistException, while missing requirements, a missing quote response or too little
 * data to evaluate are logged and rethrown as RuntimeException.
 */
package com.dortanex.policy.trip.observations;

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.requisition.GetTripRequirementRequest;
import com.dortanex.requisition.GetTripRequirementsResponse;
import com.dortanex.requisition.NoTripRequirementsException;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.requisition.UnkownTripException;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.trip.observations.GetTripObservationsRequest;
import com.dortanex.trip.observations.GetTripObservationsResponse;
import com.dortanex.trip.observations.ObservationLevel;
import com.dortanex.trip.observations.ObserverRole;
import com.dortanex.trip.observations.TripDoesNotExistException;
import com.dortanex.trip.observations.TripObservation;
import com.dortanex.trip.observations.TripObservationType;
import com.dortanex.trip.observations.impl.ObservationProducer;
import com.dortanex.trip.policy.PolicyEnforcementUtility;
import com.dortanex.trip.policy.ValidateQuotesRequest;
import com.dortanex.trip.policy.ValidateQuotesResponse;

import dataTransferObject.trip.TripDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import session.service.QuoteManager;
import session.service.exceptions.NoSuchQuoteResponse;

@ApplicationScoped
public class PolicyObservationProducer implements ObservationProducer {

	Logger logger = Logger.getLogger(PolicyObservationProducer.class.getName());
	@Inject
	PolicyEnforcementUtility policyEnforcementUtility;
	@Inject
	TripRequirements tripRequirements;
	@Inject
	QuoteManager quoteManager;

	/**
	 * Setters let the injected collaborators be supplied directly, without the container.
	 */
	public void setPolicyEnforcementUtility(PolicyEnforcementUtility policyEnforcementUtility) {
		this.policyEnforcementUtility = policyEnforcementUtility;
	}

	public void setTripRequirements(TripRequirements tripRequirements) {
		this.tripRequirements = tripRequirements;
	}

	public void setQuoteManager(QuoteManager quoteManager) {
		this.quoteManager = quoteManager;
	}

	@Override
	public GetTripObservationsResponse makeTripObservations(GetTripObservationsRequest request) throws TripDoesNotExistException {
		// Only the Requester role gets policy observations; any other role, including a null role,
		// falls through to the empty response at the end.
		if (ObserverRole.Requester.equals(request.getObserverRole())) {
			GetTripRequirementRequest getTripRequirementRequest = new GetTripRequirementRequest(request.getTripId());
			GetTripRequirementsResponse getTripRequirementsResponse = null;
			try {
				getTripRequirementsResponse = tripRequirements.getTripRequirementsForATrip(getTripRequirementRequest);
			} catch (UnkownTripException e) {
				logger.log(Level.SEVERE, "Trip doesn't exists for trip id: " + getTripRequirementRequest.getTripId());
				throw new TripDoesNotExistException(getTripRequirementRequest.getTripId());
			} catch (NoTripRequirementsException e) {
				logger.log(Level.SEVERE, "No trip requirements exists for trip id: " + getTripRequirementRequest.getTripId());
				throw new RuntimeException("No trip requirements exists for trip id: " + getTripRequirementRequest.getTripId(), e);
			}
			// Every null or empty check in this nest leads to the empty response at the end rather
			// than an error.
			if (getTripRequirementsResponse != null) {
				if (getTripRequirementsResponse.getTripRequirements() != null) {
					if (getTripRequirementsResponse.getTripRequirements().getQuoteResponseUri() != null) {
						QuoteResponse quoteResponse = null;
						try {
							quoteResponse = quoteManager.retrieveQuoteResponse(getTripRequirementsResponse.getTripRequirements().getQuoteResponseUri());
						} catch (NoSuchQuoteResponse e) {
							logger.log(Level.SEVERE, "Quote response doesn't exists for uri: " + getTripRequirementsResponse.getTripRequirements().getQuoteResponseUri());
							throw new RuntimeException("Quote response doesn't exists for uri: " + getTripRequirementsResponse.getTripRequirements().getQuoteResponseUri(), e);
						}
						if (quoteResponse != null && !quoteResponse.getQuote().isEmpty()) {
							// Validation needs a corporate travel request with at least one order
							// and at least one selected quote.
							if (getTripRequirementsResponse.getCorporateTravelRequest() != null && !getTripRequirementsResponse.getTripRequirements().getSelectedQuotes().isEmpty()
									&& !getTripRequirementsResponse.getCorporateTravelRequest().getOrder().isEmpty()) {
								// Only the first order's company is used to pick the policy; any
								// further orders are ignored.
								Order order = getTripRequirementsResponse.getCorporateTravelRequest().getOrder().get(0);
								if (order != null && order.getCompany() != null) {
									List<Quote> selectedQuotes = findQuotesFromSelectedQuotes(getTripRequirementsResponse.getTripRequirements().getSelectedQuotes(), quoteResponse.getQuote());
									// If none of the selected URIs match a quote in the response,
									// nothing is validated and the result is empty.
									if (!selectedQuotes.isEmpty()) {
										ValidateQuotesResponse validateQuotesResponse = validateQuotesAgainstCompanyPolicy(selectedQuotes, quoteResponse, order.getCompany());
										if (validateQuotesResponse != null && !validateQuotesResponse.getQuoteConstraintViolations().isEmpty()) {
											GetTripObservationsResponse getTripObservationsResponse = new GetTripObservationsResponse();
											// Each result of each quote gives one observation, so
											// the same constraint broken by two quotes yields two
											// identical warnings; for example, two quotes that
											// both break a constraint described as "Max fare" give
											// two "Policy Violation: Max fare" entries.
											for (Map.Entry<Quote, List<IsConstraintSatisfiedResult>> entry : validateQuotesResponse.getQuoteConstraintViolations().entrySet()) {
												for (IsConstraintSatisfiedResult isConstraintSatisfiedResult : entry.getValue()) {
													// Results that lack a constraint or a description
													// are skipped silently.
													if (isConstraintSatisfiedResult != null && isConstraintSatisfiedResult.getConstraint() != null
															&& isConstraintSatisfiedResult.getConstraint().getDescription() != null) {
														getTripObservationsResponse.getObservations().add(
																new TripObservation("Policy Violation: " + isConstraintSatisfiedResult.getConstraint().getDescription(),
																		ObservationLevel.Warning, TripObservationType.PolicyViolation));
													}
												}
											}
											// This response can still be empty if every result was
											// skipped above.
											return getTripObservationsResponse;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return new GetTripObservationsResponse();
	}

	/**
	 * Keeps quotes in the order of the quote response, not the selection order; a URI selected
	 * twice still adds its quote once, and unmatched URIs are dropped. With URIs [q2, q9] and
	 * quotes [q1, q2, q3], the result is [q2]. The contains lookup is linear, so the cost grows
	 * with both list sizes.
	 */
	private List<Quote> findQuotesFromSelectedQuotes(List<SelectedQuoteUris> selectedQuotes, List<Quote> quotes) {
		List<String> selectedQuoteUris = new ArrayList<String>();
		for (SelectedQuoteUris selectedQuote : selectedQuotes) {
			selectedQuoteUris.add(selectedQuote.getSelectedQuoteUris());
		}
		List<Quote> selectedQuotesList = new ArrayList<Quote>();
		for (Quote quote : quotes) {
			if (selectedQuoteUris.contains(quote.getUri())) {
				selectedQuotesList.add(quote);
			}
		}
		return selectedQuotesList;
	}

	private ValidateQuotesResponse validateQuotesAgainstCompanyPolicy(List<Quote> selectedQuotes, QuoteResponse quoteResponse, String company) {
		// The trip DTO carries only the company URI; the policy lookup is driven by the company.
		TripDTO tripDTO = new TripDTO();
		tripDTO.setCompanyURI(company);
		ValidateQuotesRequest validateQuotesRequest = new ValidateQuotesRequest(selectedQuotes, quoteResponse, tripDTO);
		ValidateQuotesResponse validateQuotesResponse = null;
		try {
			validateQuotesResponse = policyEnforcementUtility.validateQuotes(validateQuotesRequest);
			if (validateQuotesResponse == null) {
				return null;
			}
		} catch (InsufficientInformationToEvaluate e) {
			logger.log(Level.SEVERE, "Insufficient information to validate trip with trip id: " + validateQuotesRequest.getCurrentTrip().getTripId() + " against policy for company with uri: "
					+ company);
			throw new RuntimeException("Insufficient information to validate trip with trip id: " + validateQuotesRequest.getCurrentTrip().getTripId() + " against policy for company with uri: "
					+ company, e);
		}
		return validateQuotesResponse;
	}

}
