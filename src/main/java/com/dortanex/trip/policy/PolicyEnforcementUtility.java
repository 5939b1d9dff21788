package com.dortanex.trip.policy;

import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingResponse;

import dataTransferObject.trip.TripDTO;

import java.util.List;

import javax.ejb.Local;

/**
 * Local EJB view for checking quotes, bookings and the need for approval against company policies.
 */
@Local
public interface PolicyEnforcementUtility
{
	/**
	 * Validate the details of the quotes against the policies.
	 * 
	 * @param validateQuotesRequest the quotes to validate
	 * @return the result of validating the quotes
	 */
	ValidateQuotesResponse validateQuotes(ValidateQuotesRequest validateQuotesRequest) throws InsufficientInformationToEvaluate;

	/**
	 * Given the booking request, the booking response and the trip, check if all the
	 * values in the booking request and booking response are within the policy.
	 * 
	 * @param request the booking request
	 * @param response the booking response
	 * @param trip the trip being booked
	 * @return the results of evaluating the policy constraints
	 */
	List<IsConstraintSatisfiedResult> validateBooking(BookingConfirmation request, BookingResponse response, TripDTO trip) throws InsufficientInformationToEvaluate;

	/**
	 * Decides whether a trip needs approval, and the answer may be UserChoice. Throws when the
	 * policies need information that was not supplied, or when the quote selection is incomplete.
	 */
	IsApprovalRequiredResponse isApprovalRequired(IsApprovalRequiredRequest isApprovalRequiredRequest) throws InsufficientInformationToEvaluate, ApprovalQuoteSelectionIncompleteException;
}
