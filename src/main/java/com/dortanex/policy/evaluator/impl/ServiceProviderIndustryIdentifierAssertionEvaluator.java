/*
 * Checks the industry identifiers of each service provider on a Quote or BookingConfirmation
 * against an asserted identification scheme and industry code. isAssertionSatisfied rejects a null
 * subject and dispatches by subject type. evaluateQuote and evaluateBookingConfirmation walk the
 * services and stop at the first failing one, while evaluateValue walks one provider's identifier
 * list and also stops at the first failure. A provider that is null or has no identifiers ends
 * evaluation with a fresh, unevaluated result, and subjects of other types get NotApplicable.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceProviderIndustryIdentifierAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;

import javax.xml.bind.JAXBElement;

public class ServiceProviderIndustryIdentifierAssertionEvaluator implements
		AssertionEvaluator {
	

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
		result.setSatisfied(EvaluationResult.NotApplicable);

		if (request.getSubject() instanceof Quote) {
			
			return evaluateQuote((Quote) request.getSubject(),
					(ServiceProviderIndustryIdentifierAssertion) request.getAssertion(),
					request);
			
		}  else if (request.getSubject() instanceof BookingConfirmation) {
			// Like the Quote branch, this casts the assertion unchecked to the industry-identifier
			// type.
			return evaluateBookingConfirmation((BookingConfirmation) request
					.getSubject(), (ServiceProviderIndustryIdentifierAssertion) request
					.getAssertion(), request);
		}

		return result;

	}

	private IsAssertionSatisfiedResult evaluateBookingConfirmation(
			BookingConfirmation bookingConfirmation,
			ServiceProviderIndustryIdentifierAssertion assertion,
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();

		// If we have no services then we cant evaluate the assertion
		if (bookingConfirmation.getService().size()<1){
			return new IsAssertionSatisfiedResult();
		}
		
		for (Service service : bookingConfirmation.getService()){
			
			// service provider being nil is allowed so we cant determine if assertion failed or not.
			if (service.getServiceProvider() == null) {
				// Returning here drops any verdicts already reached for earlier services in the
				// list.
				return new IsAssertionSatisfiedResult();
			}
			
			// result carries only the most recent service's outcome, so a run with no failure
			// returns the last service's result.
			result = evaluateValue(service, assertion, request);
			if (result.getSatisfied() == EvaluationResult.False) {
				return result;
			}
			
		}

		return result;

	}

	private IsAssertionSatisfiedResult evaluateQuote(
			Quote quote,
			ServiceProviderIndustryIdentifierAssertion assertion, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		// If we have no services then we cant evaluate the assertion
		if (quote.getService().size()<1){
			return new IsAssertionSatisfiedResult();
		}
		
		for (JAXBElement jaxb : quote.getService()){
			// The JAXBElement payload is cast to Service; each wrapped value must be a Service.
			Service service = (Service)jaxb.getValue();
			
			// service provider being nil is allowed so we cant determine if assertion failed or not.
			if (service.getServiceProvider() == null) {
				return new IsAssertionSatisfiedResult();
			}
			
			result = evaluateValue(service, assertion, request);
			if (result.getSatisfied() == EvaluationResult.False) {
				return result;
			}
			
			
		}

		return result;

	}

	private IsAssertionSatisfiedResult evaluateValue(
			Service service,
			ServiceProviderIndustryIdentifierAssertion assertion,
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();

		// without service provider industry identifiers we cant determine if assertion failed or not.
		if (service.getServiceProvider().getIndustryIdentifier().size()<1){
			return new IsAssertionSatisfiedResult();
		}
		
		// Every identifier on the provider must pass, so the list is treated as all-of rather than
		// any-of.
		for (IndustryIdentifier id : service.getServiceProvider().getIndustryIdentifier()){
			if (assertion.getMatch() == EqualityMatchOperator.EQUALS) {
				// Under EQUALS an identifier from a different scheme fails the assertion outright.
				// Identifiers (schemeX, 123) and (schemeY, 9) checked against schemeX/123 pass on
				// the first and fail on the second.
				if (id.getIdentificationScheme().equals(assertion.getServiceProviderSchema())){
				result.setSatisfied(id.getIdentifier().equals(assertion.getServiceProviderIndustryCode()));
				} else {
				result.setSatisfied(false);
				}
			}

			if (assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS) {
				// Under NOT_EQUALS an identifier passes if either its scheme or its code differs,
				// so only an identifier matching both fails. (schemeX, 123) fails against
				// schemeX/123, while (schemeX, 456) passes.
				result.setSatisfied(!id.getIdentificationScheme()
						.equals(assertion.getServiceProviderSchema())
						|| !id.getIdentifier().equals(
								assertion.getServiceProviderIndustryCode()));
			}
						
			// If a failure is detected return false and exit.
			if (result.getSatisfied() == EvaluationResult.False){
				// The assertion is recorded before the early return so the caller can see which
				// one broke.
				result.getAssertionsThatFailed().add(assertion);
				return result;
			}
		}
		
		// if we get here no identifier in the list failed.
		return result;
		
	}

}
