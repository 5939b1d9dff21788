package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceEndDayOfWeekAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.util.Calendar;
import java.util.logging.Logger;

import javax.xml.bind.JAXBElement;

/**
 * Applies the same weekday check as the commencement evaluator, but to the time frame's completion
 * point instead of its commencement.
 */
public class ServiceEndDayOfWeekAssertionEvaluator implements AssertionEvaluator {
@SuppressWarnings("unused")
private final static Logger logger = Logger.getLogger(ServiceEndDayOfWeekAssertionEvaluator.class.getName());
	
	/**
	 * The index matches Calendar.DAY_OF_WEEK, from SUNDAY = 1 to SATURDAY = 7. Slot 0 only pads
	 * the array and is never read.
	 */
	private static final String [] DAYS_OF_WEEK = {"NA", "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"} ;
	
	
	/*
	 * (non-Javadoc)
	 * @see com.dortanex.policy.evaluator.assertion.AssertionEvaluator#isAssertionSatisfied(com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest)
	 */
	public IsAssertionSatisfiedResult isAssertionSatisfied(
			IsAssertionSatisfiedRequest request) throws NoAssertionEvaluatorFound , NoSubjectToEvaluateException , InsufficientInformationToEvaluate {
		
		//Reject a null subject outright
		if(request.getSubject() == null){
			// The subject is always null on this path, so the message prints it as null.
			throw new NoSubjectToEvaluateException("The subject: " + request.getSubject() + " Could not be evaluated, as it was not a Quote or a BookingConfirmation.");
		} 
		//At this point we should have an evaluator which is suitable for evaluating
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult() ;
		// A subject that is neither a Quote nor a BookingConfirmation falls through and gets this
		// NotApplicable result.
		result.setSatisfied(EvaluationResult.NotApplicable);
		
		if(request.getSubject() instanceof Quote){
			// The cast assumes a ServiceEndDayOfWeekAssertion; any other assertion type throws
			// ClassCastException.
			return this.evaluateQuote((Quote)request.getSubject(), (ServiceEndDayOfWeekAssertion) request.getAssertion());
		}
		if(request.getSubject() instanceof BookingConfirmation){
			return this.evaluateBookingConfirmation((BookingConfirmation) request.getSubject(), (ServiceEndDayOfWeekAssertion) request.getAssertion());
		}
		
		return result ;
		
		
	}


	/**
	 * This method evaluates a BookingConfirmation object for an assertion.
	 * @param bookingConfirmation
	 * @param assertion
	 * @return
	 * @throws InsufficientInformationToEvaluate 
	 */
	
	private IsAssertionSatisfiedResult evaluateBookingConfirmation(
			BookingConfirmation bookingConfirmation, ServiceEndDayOfWeekAssertion assertion) throws InsufficientInformationToEvaluate {
		logger.fine(this.getClass().getName() + ".evaluateBookingConfirmation()");
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		//No services?? Returning N/A
		if(bookingConfirmation.getService().size() < 1){
			return new IsAssertionSatisfiedResult();
		}
		
		//Multiple services found. We have to make a decision based on all services in the booking confirmation.
		for( Service service : bookingConfirmation.getService()){
			// Only a False stops the loop. Otherwise the result of the last service is returned,
			// so a later service's result replaces an earlier True.
			result = this.evaluateValue(service, assertion);
			//If a result as evaluated false, then we shall break from the loop and return the result now.
			if(result.getSatisfied() == EvaluationResult.False){
				break;
			}
		}
		
		return result;
	}


	/**
	 * This method evaluates an assertion for a Quote object.
	 * @param quote
	 * @param assertion
	 * @return
	 * @throws InsufficientInformationToEvaluate 
	 */
	private IsAssertionSatisfiedResult evaluateQuote(Quote quote, ServiceEndDayOfWeekAssertion assertion) throws InsufficientInformationToEvaluate {
		logger.fine(this.getClass().getName() + ".evaluateQuote()");
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		
		//In no services were in the quote, return a non applicable result
		if(quote.getService().size() < 1){
			return new IsAssertionSatisfiedResult();
		}
		
		//evaluate each service in the quote.
		for(JAXBElement < Service > service : quote.getService() ) {
			result = this.evaluateValue(service.getValue(), assertion);
			//If one of the sub services evaluates False, then exit the loop and return
			if(result.getSatisfied() == EvaluationResult.False){
				break;
			}
		}	
		return result;		
	}
	
	/**
	 * This method identifies the service object to compare with the assertion model.
	 * @param service
	 * @param assertion
	 * @return
	 */ 
	
	private IsAssertionSatisfiedResult evaluateValue(Service service, ServiceEndDayOfWeekAssertion assertion){
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		String assertionDayOfWeek = assertion.getServiceEndDayOfWeek();
		String serviceEndMentDay = null;
		Calendar cal = null;
		
		if (service.getTimeFrame() instanceof BoundedTimeFrame){
			BoundedTimeFrame timeFrame = (BoundedTimeFrame) service.getTimeFrame();
			
			if(timeFrame.getComplete() instanceof DateTimePoint){
				DateTimePoint dateTime = (DateTimePoint)timeFrame.getComplete();
				// The weekday is taken in the timezone carried by the XML value when it has one.
				cal = dateTime.getDateTime().toGregorianCalendar();						
			}
			if(timeFrame.getComplete() instanceof DatePoint){
				DatePoint dateTime = (DatePoint)timeFrame.getComplete();
				cal = dateTime.getDate().toGregorianCalendar();	
			}
		}
		
		if(cal != null){
			int day =cal.get(Calendar.DAY_OF_WEEK); 
			// Guards the array index. A value outside 1..7 leaves the day null and the result not
			// applicable.
			if(0 < day && day < 8){
				serviceEndMentDay = DAYS_OF_WEEK[day]; 
			}
			
		}
		
		//Neither completion time nor schedule come into play.
		if(serviceEndMentDay == null)
			return new IsAssertionSatisfiedResult();
		
		//Evaluate the match operator of the assertion
		if(assertion.getMatch() == EqualityMatchOperator.EQUALS){
			// The match is exact and case sensitive, so "SAT" matches a Saturday completion and
			// "sat" never does. A null asserted day throws here.
			result.setSatisfied(assertionDayOfWeek.equals(serviceEndMentDay));
		}
		// With any other operator, the result is returned without setSatisfied being called.
		if(assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS){
			result.setSatisfied(!assertionDayOfWeek.equals(serviceEndMentDay));
		}

		return result;
	}
}
