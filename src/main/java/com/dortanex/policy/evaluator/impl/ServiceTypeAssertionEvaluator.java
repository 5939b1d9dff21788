/*
 * Decides whether the services on a Quote or BookingConfirmation are of an asserted service type.
 * It reads the JAXB @XmlType annotation on each service's runtime class and compares its name with
 * the local part of the asserted type's qualified name. isAssertionSatisfied rejects a null
 * subject and dispatches by type, and the two walkers pass each service to evaluateValue, stopping
 * at the first failure and otherwise returning the last service's result. A service class without
 * @XmlType is logged and yields a fresh, unevaluated result, and subjects of other types get
 * NotApplicable.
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
import com.dortanex.transit._2008a.ServiceTypeAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;

import java.lang.annotation.Annotation;
import java.util.logging.Logger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlType;

public class ServiceTypeAssertionEvaluator implements AssertionEvaluator {

	private static final Logger log = Logger
			.getLogger(ServiceTypeAssertionEvaluator.class.getName());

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
					(ServiceTypeAssertion) request.getAssertion(), request);
			

		}  else if (request.getSubject() instanceof BookingConfirmation) {
			return evaluateBookingConfirmation((BookingConfirmation) request
					.getSubject(), (ServiceTypeAssertion) request
					.getAssertion(), request);
		}

		return result;

	}

	private IsAssertionSatisfiedResult evaluateBookingConfirmation(
			BookingConfirmation bookingConfirmation,
			ServiceTypeAssertion assertion, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();

		// If we have no services then we cant evaluate the assertion
		if (bookingConfirmation.getService().size()<1){
			return new IsAssertionSatisfiedResult();
		}
		
		// There is no per-service null check here, so every service is inspected, and a service
		// without @XmlType does not stop the loop.
		for (Service service : bookingConfirmation.getService()){
			result = evaluateValue(service, assertion, request);
			
			if (result.getSatisfied() == EvaluationResult.False){
				return result;
			}
		}
		
		return result;

	}

	private IsAssertionSatisfiedResult evaluateQuote(Quote quote, ServiceTypeAssertion assertion, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		// If we have no services then we cant evaluate the assertion
		if (quote.getService().size()<1){
			return new IsAssertionSatisfiedResult();
		}
		
		for(JAXBElement service: quote.getService()){
			// Each JAXBElement value is cast to Service before evaluation.
			result = this.evaluateValue((Service)service.getValue(), assertion, request);
			if (result.getSatisfied() == EvaluationResult.False){
				return result;
			}
		}
		

		return result;

	}

	private IsAssertionSatisfiedResult evaluateValue(Service service, ServiceTypeAssertion assertion, IsAssertionSatisfiedRequest request) 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();

		// The annotation is looked up on the concrete runtime class, and @XmlType is not declared
		// @Inherited, so a subclass without its own @XmlType does not pick up its parent's.
		Class clazz = service.getClass();
		Annotation[] annotations = clazz.getAnnotations();
		XmlType xmlType = null;
		// The first XmlType found wins; a class can carry only one, so the break just skips the
		// rest of the array.
		for (Annotation annotation : annotations) {
			if (annotation instanceof XmlType) {
				xmlType = (XmlType) annotation;
				break;
			}
		}

		if (xmlType == null) {
			log
					.warning("Can not determine XMlType from: "
							+ service.getClass().getName());
			return result;
		}

		// Only the local part of the asserted QName is compared, so the namespace is ignored: a
		// class annotated with name FlightService matches an asserted local part FlightService in
		// any namespace. An @XmlType with no explicit name reports ##default here.
		if (assertion.getMatch() == EqualityMatchOperator.EQUALS) {
			result.setSatisfied(xmlType.name().equals(
					assertion.getServiceType().getLocalPart()));
		}

		if (assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS) {
			result.setSatisfied(!xmlType.name().equals(
					assertion.getServiceType().getLocalPart()));
		}

		// A failure carries the assertion in its failed list for the caller.
		if (result.getSatisfied() == EvaluationResult.False)
			result.getAssertionsThatFailed().add(assertion);

		return result;
	}

}
