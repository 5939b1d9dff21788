/*
 * Decides whether the car in a quote or booking confirmation has, or lacks, an asserted
 * transmission type. isAssertionSatisfied dispatches on the subject type. The quote path unwraps
 * each JAXBElement to a Service, the booking path reads services directly, and both hand the first
 * VehicleHire holding a Car to evaluateValue. A False outcome adds the assertion to
 * assertionsThatFailed, while missing services, cars or transmission data give an empty result.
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
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.rental.CarTransmissionAssertion;
import com.dortanex.transit._2008a.rental.VehicleHire;

import javax.xml.bind.JAXBElement;

public class CarTransmissionAssertionEvaluator implements AssertionEvaluator{

	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied( IsAssertionSatisfiedRequest isAssertionSatisfiedRequest) throws NoAssertionEvaluatorFound,
																										    NoSubjectToEvaluateException,
																										    InsufficientInformationToEvaluate
	{
		if( isAssertionSatisfiedRequest.getSubject() == null )
			throw new NoSubjectToEvaluateException( "The subject: " + isAssertionSatisfiedRequest.getSubject() + 
							              " Could not be evaluated, as it was not a Quote or a BookingConfirmation." );
		
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		// This NotApplicable default survives only for subjects that are neither a Quote nor a
		// BookingConfirmation; the other two paths replace the result entirely.
		result.setSatisfied( EvaluationResult.NotApplicable );
		if( isAssertionSatisfiedRequest.getSubject() instanceof Quote ) {
			result = evaluateQuote( (Quote) isAssertionSatisfiedRequest.getSubject(), (CarTransmissionAssertion)isAssertionSatisfiedRequest.getAssertion(), isAssertionSatisfiedRequest );
		}
		else if( isAssertionSatisfiedRequest.getSubject() instanceof BookingConfirmation ) {
			result = evaluateBookingConfirmation( (BookingConfirmation) isAssertionSatisfiedRequest.getSubject(), (CarTransmissionAssertion)isAssertionSatisfiedRequest.getAssertion(), isAssertionSatisfiedRequest );
		}	
		return result;
	}

	private IsAssertionSatisfiedResult evaluateBookingConfirmation(BookingConfirmation t, 
																CarTransmissionAssertion assertion, 
																IsAssertionSatisfiedRequest request) 
			throws InsufficientInformationToEvaluate {
		// An empty service list returns the same empty result as a list with no car, so this guard
		// only skips the loop.
		if( t.getService().size() < 1 ) return new IsAssertionSatisfiedResult();
		for( Service service : t.getService() ) {
			if( service instanceof VehicleHire ) {
				VehicleHire hire = (VehicleHire)service;
				// The first car found decides the outcome; later VehicleHire services are never
				// looked at.
				if( hire.getVehicle() instanceof Car ) {
					return evaluateValue( (Car) hire.getVehicle(), assertion, request );
				}	
			}
		}
		
		//If no vehicle service with a car was found,
		//just return an empty result.
		return new IsAssertionSatisfiedResult();
	}
	
	private IsAssertionSatisfiedResult evaluateQuote(Quote t, 
												    CarTransmissionAssertion assertion, 
												    IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate {
		if( t.getService().size() < 1 ) return new IsAssertionSatisfiedResult();
		for( JAXBElement<?> jaxb : t.getService() ) {
			// Every element value is cast to Service, so a quote whose service elements hold
			// anything else raises ClassCastException here.
			Service service = (Service) jaxb.getValue();
			if( service instanceof VehicleHire ) {
				VehicleHire hire = (VehicleHire)service;
				if( hire.getVehicle() instanceof Car ) {
					return evaluateValue( (Car) hire.getVehicle(), assertion, request );
				}	
			}
		}
		
		//If no vehicle service with a car was found,
		//just return an empty result.
		return new IsAssertionSatisfiedResult();
	}
	
	private IsAssertionSatisfiedResult evaluateValue(Car car, CarTransmissionAssertion assertion, IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate {
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		// A car with no transmission returns a fresh empty result rather than the one built above,
		// so no satisfied value is set.
		if( car.getTransmission() == null ) return new IsAssertionSatisfiedResult();
		// Only EQUALS and NOT_EQUALS set an outcome; with any other or a null operator the result
		// stays empty and nothing is recorded as failed.
		if( assertion.getMatch() == EqualityMatchOperator.EQUALS )
			result.setSatisfied( car.getTransmission().equals( assertion.getTransmissionType() ) );
		if( assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS )
			result.setSatisfied( ! car.getTransmission().equals( assertion.getTransmissionType() ) );

		if( result.getSatisfied() == EvaluationResult.False ) {
			result.getAssertionsThatFailed().add( assertion );
		}
		return result; 

	}


	
}
