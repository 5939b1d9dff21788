package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceCommencementDayOfWeekAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.util.Calendar;
import java.util.logging.Logger;

import javax.xml.bind.JAXBElement;

/**
 * Compares the weekday on which a service commences with the three-letter day carried by the
 * assertion. A service without a bounded time frame and a dated commencement gives a not
 * applicable result.
 */
public class ServiceCommencementDayOfWeekAssertionEvaluator implements AssertionEvaluator {
@SuppressWarnings("unused")
private final static Logger logger = Logger.getLogger(ServiceCommencementDayOfWeekAssertionEvaluator.class.getName());
	
	/**
	 * The index matches Calendar.DAY_OF_WEEK, which runs from SUNDAY = 1 to SATURDAY = 7. Slot 0
	 * only pads the array, and the range check below keeps it from being read.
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
			// The cast assumes the request pairs this evaluator with a
			// ServiceCommencementDayOfWeekAssertion; any other assertion type throws
			// ClassCastException.
			return this.evaluateQuote((Quote)request.getSubject(), (ServiceCommencementDayOfWeekAssertion) request.getAssertion());
		}
		if(request.getSubject() instanceof BookingConfirmation){
			return this.evaluateBookingConfirmation((BookingConfirmation) request.getSubject(), (ServiceCommencementDayOfWeekAssertion) request.getAssertion());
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
			BookingConfirmation bookingConfirmation, ServiceCommencementDayOfWeekAssertion assertion) throws InsufficientInformationToEvaluate {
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
	private IsAssertionSatisfiedResult evaluateQuote(Quote quote, ServiceCommencementDayOfWeekAssertion assertion) throws InsufficientInformationToEvaluate {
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
	
	private IsAssertionSatisfiedResult evaluateValue(Service service, ServiceCommencementDayOfWeekAssertion assertion){
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		String assertionDayOfWeek = assertion.getServiceCommencementDayOfWeek();
		String serviceCommenceMentDay = null;
		Calendar cal = null;
		
		if (service.getTimeFrame() instanceof BoundedTimeFrame){
			BoundedTimeFrame timeFrame = (BoundedTimeFrame) service.getTimeFrame();
			
			if(timeFrame.getCommence() instanceof DateTimePoint){
				DateTimePoint dateTime = (DateTimePoint)timeFrame.getCommence();
				// toGregorianCalendar uses the timezone carried by the XML value when it has one,
				// so the weekday is taken in that zone.
				cal = dateTime.getDateTime().toGregorianCalendar();						
			}
			if(timeFrame.getCommence() instanceof DatePoint){
				DatePoint dateTime = (DatePoint)timeFrame.getCommence();
				cal = dateTime.getDate().toGregorianCalendar();	
			}
		}
		
		if(cal != null){
			int day =cal.get(Calendar.DAY_OF_WEEK); 
			// Guards the array index. A value outside 1..7 leaves the day null and the result not
			// applicable.
			if(0 < day && day < 8){
				serviceCommenceMentDay = DAYS_OF_WEEK[day]; 
			}
			
		}
		
		//Neither commence time nor schedule come into play.
		if(serviceCommenceMentDay == null)
			return new IsAssertionSatisfiedResult();
		
		//Evaluate the match operator of the assertion
		if(assertion.getMatch() == EqualityMatchOperator.EQUALS){
			// The match is exact and case sensitive. The assertion must use the same upper-case
			// three-letter form, so "MON" matches a Monday and "Mon" never does. A null asserted
			// day throws here.
			result.setSatisfied(assertionDayOfWeek.equals(serviceCommenceMentDay));
		}
		// With any operator other than EQUALS or NOT_EQUALS, the result is returned without
		// setSatisfied being called.
		if(assertion.getMatch() == EqualityMatchOperator.NOT_EQUALS){
			result.setSatisfied(!assertionDayOfWeek.equals(serviceCommenceMentDay));
		}

		return result;
	}
}
