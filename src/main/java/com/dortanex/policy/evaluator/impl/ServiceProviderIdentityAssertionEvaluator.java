/*
 * Decides whether the service providers on a Quote or BookingConfirmation satisfy a provider-URI
 * assertion, comparing each provider's URI with the asserted one by equality or inequality.
 * isAssertionSatisfied rejects a null subject and routes the subject by type to evaluateQuote or
 * evaluateBookingConfirmation, and both walk the services and pass each one to evaluateValue. The
 * walk stops on the first failing service, and a missing provider or provider URI ends it with a
 * fresh, unevaluated result. Otherwise the last service's result is returned, and subjects of any
 * other type get NotApplicable.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceProviderIdentityAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;

import javax.xml.bind.JAXBElement;

public class ServiceProviderIdentityAssertionEvaluator implements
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
		// NotApplicable is only reached for subjects that are neither Quote nor
		// BookingConfirmation; the two typed branches build their own results.
		result.setSatisfied(EvaluationResult.NotApplicable);

		if (request.getSubject() instanceof Quote) {
			// The assertion is cast without a check, so a request carrying a different assertion
			// type throws ClassCastException here.
			return evaluateQuote((Quote) request.getSubject(),
					(ServiceProviderIdentityAssertion) request.getAssertion(),
					request);
			
		}  else if (request.getSubject() instanceof BookingConfirmation) {
			return evaluateBookingConfirmation((BookingConfirmation) request
					.getSubject(), (ServiceProviderIdentityAssertion) request
					.getAssertion(), request);
		}

		return result;

	}

	private IsAssertionSatisfiedResult evaluateBookingConfirmation(
			BookingConfirmation bookingConfirmation,
			ServiceProviderIdentityAssertion assertion,
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		// If we have no services then we cant evaluate the assertion
		if (bookingConfirmation.getService().size()<1){
			// An empty service list returns a fresh result rather than one marked satisfied or
			// failed.
			return new IsAssertionSatisfiedResult();
		}
		
		for(Service service: bookingConfirmation.getService()){
			// service provider being nil is allowed so we cant determine if assertion failed or not.
			if (service.getServiceProvider() == null) {
				// One provider-less service discards any results gathered from earlier services:
				// with services A (matching) and B (no provider), the caller gets a fresh result,
				// not A's.
				return new IsAssertionSatisfiedResult();
			}
			
			// Each pass overwrites result, so after the loop it holds the last service's outcome;
			// only a failure short-circuits.
			result = evaluateValue(service, assertion, request);
			if (result.getSatisfied() == EvaluationResult.False){
				return result;
			}			
			
		}

		return result;

	}

	private IsAssertionSatisfiedResult evaluateQuote(Quote quote,	ServiceProviderIdentityAssertion assertion, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
	
		// If we have no services then we cant evaluate the assertion
		if (quote.getService().size()<1){
			return new IsAssertionSatisfiedResult();
		}
		
		for (JAXBElement   jaxb : quote.getService()){
			// Quote services arrive wrapped in JAXBElement; the wrapped value is cast to Service,
			// so every entry must hold one.
			Service service = (Service)jaxb.getValue();
			
			// service provider being nil is allowed so we cant determine if assertion failed or not.
			if (service.getServiceProvider() == null) {
				return new IsAssertionSatisfiedResult();
			}
			
			result = evaluateValue(service, assertion, request);
			if (result.getSatisfied() == EvaluationResult.False){
				return result;
			}			
			
		}

		return result;

	}

	private IsAssertionSatisfiedResult evaluateValue(
			Service service,
			ServiceProviderIdentityAssertion assertion,
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();

		// service provider uri being nil is allowed so we cant determine if assertion failed or not.
		if (service.getServiceProvider().getUri()==null){
			return new IsAssertionSatisfiedResult();
		}
		
		// The comparison is plain equals on the provider's URI. Provider URI x with assertion URI
		// x satisfies EQUALS and fails NOT_EQUALS. Any other match operator leaves the result
		// unset.
		if (assertion.getMatch() == EqualityMatchOperator.EQUALS) {
			result.setSatisfied(service.getServiceProvider().getUri()
					.equals(assertion.getServiceProviderUri()));
		}

		if (assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS) {
			result.setSatisfied(!service.getServiceProvider().getUri()
					.equals(assertion.getServiceProviderUri()));
		}
				
		if (result.getSatisfied() == EvaluationResult.False){
			// A failure records the assertion itself so the caller can report which assertion
			// broke.
			result.getAssertionsThatFailed().add(assertion);
		}

		return result;
	}

}
