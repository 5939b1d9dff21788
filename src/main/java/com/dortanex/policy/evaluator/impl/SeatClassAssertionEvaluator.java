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
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClassAssertion;
import com.dortanex.transit._2008a.flight.SeatConfiguration;

import javax.xml.bind.JAXBElement;

/**
 * Evaluates SeatClassAssertions against the flights of a quote or booking confirmation.
 *
 */
public class SeatClassAssertionEvaluator implements AssertionEvaluator {

	/**
	 * Evaluates the seat class assertion against the first flight with an industry
	 * seat class found in the subject, if the subject is a Quote or a BookingConfirmation.
	 * Any other subject gives a NotApplicable result.
	 * 
	 * @param request	The subject of Evaluation, the assertion, the evaluator Context
	 * @return 
	 * @throws InsufficientInformationToEvaluate 
	 * @throws NoSubjectToEvaluateException 
	 * @throws NoAssertionEvaluatorFound 
	 */
	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied(IsAssertionSatisfiedRequest request)	throws NoAssertionEvaluatorFound, NoSubjectToEvaluateException, InsufficientInformationToEvaluate {

		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		// Subjects other than a Quote or BookingConfirmation, including null, give NotApplicable.
		result.setSatisfied(EvaluationResult.NotApplicable);
				
		if (request.getSubject() instanceof Quote) {
			return evaluateQuote((Quote)request.getSubject(), (SeatClassAssertion)request.getAssertion());
		} else if (request.getSubject() instanceof BookingConfirmation) {
			return evaluateBookingConfirmation((BookingConfirmation)request.getSubject(), (SeatClassAssertion)request.getAssertion());
		}
		
		return result;

	}

	private IsAssertionSatisfiedResult evaluateBookingConfirmation(
			BookingConfirmation bookingConfirmation, SeatClassAssertion assertion) throws InsufficientInformationToEvaluate {
		
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		// With no services, a fresh result is returned without setting satisfaction and without
		// recording a failure.
		if (bookingConfirmation.getService() == null || bookingConfirmation.getService().isEmpty()) {
			return (new IsAssertionSatisfiedResult());
		} else {
			boolean flightFound = false;
			// Only the first seat with an industry class, on the first flight that has one, is
			// evaluated. Non-flight services, flights without seats and seats without an industry
			// class are skipped. If none is found, the fresh result is returned unchanged.
			for(Service service :bookingConfirmation.getService()) {
				
				// If only the first flight can be found this will be used
				if(flightFound) break;
				
				if (service instanceof com.dortanex.transit._2008a.flight.Flight) {
					
					final Flight flight = (Flight)service;
					
					if (flight.getSeat() == null || flight.getSeat().isEmpty()) continue;
					
					for(SeatConfiguration seat :flight.getSeat()) {
						if (seat.getClazz() == null || seat.getClazz().getIndustryClass() == null) {
							continue;
						}
							
						flightFound = true;
						result = evaluate(assertion,seat.getClazz().getIndustryClass());
					
						break;
						
					}
		
				}
			}
		
			// Failed assertions are listed so callers can report what failed.
			if (result.getSatisfied() == EvaluationResult.False) {
				result.getAssertionsThatFailed().add(assertion);
			}
			
			return result;	
			
		}
	}

	/**
	 * Takes a Quote and tries to evaluates the first Industry Seat Class found 
	 * within a Flight of the quote's services
	 * 
	 * @param quote
	 * @param assertion
	 * @return
	 * @throws InsufficientInformationToEvaluate
	 */
	private IsAssertionSatisfiedResult evaluateQuote(final Quote quote, final SeatClassAssertion assertion) throws InsufficientInformationToEvaluate {

		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		if (quote.getService() == null || quote.getService().isEmpty()) {
			return (new IsAssertionSatisfiedResult());
		} else {
			boolean flightFound = false;
			// Quote services are wrapped in JAXBElement, so the flight check is made on the
			// wrapped value.
			for(JAXBElement<Object> serviceRef : quote.getService()) {
				
				// If only the first flight can be found this will be used
				if(flightFound) break;
				
				if (serviceRef.getValue() instanceof com.dortanex.transit._2008a.flight.Flight) {
					
					final Flight flight = (Flight)serviceRef.getValue();
					
					if (flight.getSeat() == null || flight.getSeat().isEmpty()) continue;
					
					for(SeatConfiguration seat :flight.getSeat()) {
						if (seat.getClazz() == null || seat.getClazz().getIndustryClass() == null) {
							continue;
						}
							
						flightFound = true;
						result = evaluate(assertion,seat.getClazz().getIndustryClass());
					
						break;
						
					}
		
				}
			}
		
			if (result.getSatisfied() == EvaluationResult.False) {
				result.getAssertionsThatFailed().add(assertion);
			}
			
			return result;	
			
		}
	}

	/**
	 * Compares a seat class with the assertion's industry class according to the
	 * assertion's match operator
	 * 
	 * @param assertion
	 * @param seatClass
	 * @return
	 */
	private IsAssertionSatisfiedResult evaluate(SeatClassAssertion assertion,IndustrySeatClass seatClass) {
		// The ordering comes from IndustrySeatClass.compareTo. AT_LEAST passes when the seat class
		// compares equal or greater than the asserted class, and AT_MOST when it compares equal or
		// less. Any other operator leaves the result false.
		boolean result =false;
		
		// if the Const seat class is the same as the quote's zero indicates it is the Same
		if (assertion.getMatch()==BoundaryMatchOperator.EQUALS) {
			// This assumes the asserted industry class is non-null.
			result =  seatClass.compareTo(assertion.getIndustryClass()) == 0?true:false;
			
		}
		
		if (assertion.getMatch()==BoundaryMatchOperator.NOT_EQUALS) {
			result =  seatClass.compareTo(assertion.getIndustryClass()) !=0?true:false;
	
		}
		
		if (assertion.getMatch()==BoundaryMatchOperator.AT_LEAST) {
			// If the is equal or better returns Zero or +++
			result =  seatClass.compareTo(assertion.getIndustryClass()) >=0?true:false;
	
		}
		
		if (assertion.getMatch()==BoundaryMatchOperator.AT_MOST) {
			// If the is equal or better returns Zero or --
			result =  seatClass.compareTo(assertion.getIndustryClass()) <=0?true:false;	
			
		}
	
		IsAssertionSatisfiedResult evaluationResult = new IsAssertionSatisfiedResult();
		if (result) {
			evaluationResult.setSatisfied(true);
		} else {
			evaluationResult.setSatisfied(false);
		}
		
		return evaluationResult;
	}

}
