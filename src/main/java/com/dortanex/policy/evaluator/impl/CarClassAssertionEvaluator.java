/*
 * Checks a car class assertion against the first car found in a quote or booking confirmation,
 * comparing the car's industry class with the asserted one using the assertion's match operator.
 * The public method picks the subject type, the two walkers find the first vehicle hire whose
 * vehicle is a car, and evaluateValue produces the outcome. Anything missing along the way yields
 * NotApplicable rather than False.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.rental.CarClassAssertion;
import com.dortanex.transit._2008a.rental.VehicleHire;

import javax.xml.bind.JAXBElement;

public class CarClassAssertionEvaluator implements AssertionEvaluator {

	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied(
			IsAssertionSatisfiedRequest request)
			throws NoAssertionEvaluatorFound, NoSubjectToEvaluateException,
			InsufficientInformationToEvaluate {

		if (request.getSubject() == null) {
			throw new NoSubjectToEvaluateException("The subject: "
					+ request.getSubject()
					+ " Could not be evaluated, as it was not a Quote or a BookingConfirmation.");
		}

		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		result.setSatisfied(EvaluationResult.NotApplicable);

		// Subjects of any other type fall through and return NotApplicable.
		if (request.getSubject() instanceof Quote) {
			return evaluateQuote((Quote) request.getSubject(),
					(CarClassAssertion) request.getAssertion(), request);
		} else if (request.getSubject() instanceof BookingConfirmation) {
			return evaluateBookingConfirmation(
					(BookingConfirmation) request.getSubject(),
					(CarClassAssertion) request.getAssertion(), request);
		}
		return result;
	}

	private IsAssertionSatisfiedResult evaluateBookingConfirmation(
			BookingConfirmation bookingConfirmation,
			CarClassAssertion assertion, IsAssertionSatisfiedRequest request)
			throws InsufficientInformationToEvaluate {
		// object needs at LEAST 1 service
		if (bookingConfirmation.getService().size() < 1) {
			return new IsAssertionSatisfiedResult();
		}

		// Only the first vehicle hire holding a Car is evaluated; later hires are ignored, and if
		// none is found the result is NotApplicable.
		for (Service service : bookingConfirmation.getService()) {
			if (service instanceof VehicleHire) {
				VehicleHire hire = (VehicleHire) service;
				if (hire.getVehicle() instanceof Car) {
					return evaluateValue((Car) hire.getVehicle(), assertion,
							request);
				}
			}
		}

		return new IsAssertionSatisfiedResult();
	}

	private IsAssertionSatisfiedResult evaluateQuote(Quote quote,
			CarClassAssertion assertion, IsAssertionSatisfiedRequest request)
			throws InsufficientInformationToEvaluate {
		// object needs at LEAST 1 service
		if (quote.getService().size() < 1) {
			return new IsAssertionSatisfiedResult();
		}

		// Quote services arrive wrapped in JAXBElement; each value is unwrapped and cast to
		// Service before the same first-car search.
		for (JAXBElement jaxb : quote.getService()) {
			Service service = (Service) jaxb.getValue();
			if (service instanceof VehicleHire) {
				VehicleHire hire = (VehicleHire) service;
				if (hire.getVehicle() instanceof Car) {
					return evaluateValue((Car) hire.getVehicle(), assertion,
							request);
				}
			}
		}

		return new IsAssertionSatisfiedResult();
	}

	private IsAssertionSatisfiedResult evaluateValue(Car car,
			CarClassAssertion assertion, IsAssertionSatisfiedRequest request)
			throws InsufficientInformationToEvaluate {
		// Starts as NotApplicable and stays so when the match operator is none of the four handled
		// below.
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();

		// A car with no class or no industry class cannot be compared, so the result is
		// NotApplicable, not False.
		if (car.getClazz() == null || car.getClazz().getIndustryClass() == null)
			return new IsAssertionSatisfiedResult();

		if (assertion.getMatch() == BoundaryMatchOperator.EQUALS)
			result.setSatisfied(car.getClazz().getIndustryClass()
					.equals(assertion.getIndustryClass()));

		if (assertion.getMatch() == BoundaryMatchOperator.NOT_EQUALS)
			result.setSatisfied(!car.getClazz().getIndustryClass()
					.equals(assertion.getIndustryClass()));

		// Ordering follows the industry class type's compareTo: AT_LEAST holds when the car's
		// class sorts at or after the asserted one; an equal class gives 0 and so satisfies both
		// AT_LEAST and AT_MOST.
		if (assertion.getMatch() == BoundaryMatchOperator.AT_LEAST)
			result.setSatisfied(car.getClazz().getIndustryClass()
					.compareTo(assertion.getIndustryClass()) >= 0);

		if (assertion.getMatch() == BoundaryMatchOperator.AT_MOST) {
			result.setSatisfied(car.getClazz().getIndustryClass()
					.compareTo(assertion.getIndustryClass()) <= 0);
		}

		// Only a False outcome records the assertion, so a NotApplicable result leaves the failed
		// list empty.
		if (result.getSatisfied() == EvaluationResult.False) {
			result.getAssertionsThatFailed()
					.add(assertion);
		}

		return result;

	}

}
