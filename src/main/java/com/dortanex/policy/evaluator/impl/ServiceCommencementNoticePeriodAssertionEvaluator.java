package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceCommencementNoticePeriodAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.util.Calendar;
import java.util.logging.Logger;

import javax.xml.bind.JAXBElement;

/**
 * Checks how many whole days ahead of the current time a service commences. Only AT_LEAST and
 * AT_MOST yield True or False; every other case is not applicable.
 */
public class ServiceCommencementNoticePeriodAssertionEvaluator implements
		AssertionEvaluator {

	@SuppressWarnings("unused")
	private final static Logger logger = Logger.getLogger(ServiceCommencementNoticePeriodAssertionEvaluator.class.getName());
	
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
			// The cast assumes a ServiceCommencementNoticePeriodAssertion; any other assertion
			// type throws ClassCastException.
			return this.evaluateQuote((Quote)request.getSubject(), (ServiceCommencementNoticePeriodAssertion) request.getAssertion());
		}
		if(request.getSubject() instanceof BookingConfirmation){
			return this.evaluateBookingConfirmation((BookingConfirmation) request.getSubject(), (ServiceCommencementNoticePeriodAssertion) request.getAssertion());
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
			BookingConfirmation bookingConfirmation, ServiceCommencementNoticePeriodAssertion assertion) throws InsufficientInformationToEvaluate {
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
	private IsAssertionSatisfiedResult evaluateQuote(Quote quote, ServiceCommencementNoticePeriodAssertion assertion) throws InsufficientInformationToEvaluate {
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
	
	private IsAssertionSatisfiedResult evaluateValue (Service service, ServiceCommencementNoticePeriodAssertion assertion){
		//We are really only able to consider a specific date at this point, so create it now
		Calendar actualServiceCommencementDate = null;
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult() ;
		
		//If the services time frame is bounded then evaluate start date vs. booking notice period.
		if(service.getTimeFrame() instanceof BoundedTimeFrame){
			BoundedTimeFrame timeFrame = (BoundedTimeFrame) service.getTimeFrame();
			
			//Get the date part of the actual service that will be compared with.
			if(timeFrame.getCommence() instanceof DateTimePoint){
				DateTimePoint dateTime = (DateTimePoint)timeFrame.getCommence();
				actualServiceCommencementDate = dateTime.getDateTime().toGregorianCalendar();						
			}
			if(timeFrame.getCommence() instanceof DatePoint){
				DatePoint dateTime = (DatePoint)timeFrame.getCommence();
				// A date-only commencement converts with its time fields at their minimum, i.e.
				// midnight. Under AT_MOST it is compared against a cutoff that still carries the
				// current time of day.
				actualServiceCommencementDate = dateTime.getDate().toGregorianCalendar();	
			}
			
			//Null dates mean we cannot compare with anything. Return N/A
			if(actualServiceCommencementDate == null){
				return new IsAssertionSatisfiedResult();					
			}
			
			//Assertion operator not equals, N/A.
			if(assertion.getMatch() == BoundaryMatchOperator.NOT_EQUALS){
				return new IsAssertionSatisfiedResult();
			}
			
			//Assertion operator equals, N/A
			if(assertion.getMatch() == BoundaryMatchOperator.EQUALS){
				return new IsAssertionSatisfiedResult();
			}
			
			//Assertion operator at least. Ensure that the commencement date is greater than the notice period added to the current date
			//such that the commencement date is not earlier than that the "earliestPossibleServiceCommencementDate". If we think about 
			//this in numerical terms the following results can be derived. (n represents notice period) 
			// A --------- B ---------------- C 
			// n = 0 		n > 0 				n < 0
			// (B - C) < 0 (B - C) < 0			(B - C) > 0
			
			if(assertion.getMatch() == BoundaryMatchOperator.AT_LEAST){
				Calendar earliestPossibleServiceCommencementDate = Calendar.getInstance() ;
				earliestPossibleServiceCommencementDate.clear();
				// setTimeInMillis replaces every field cleared above, so the cutoff is the current
				// instant plus whole days; for a date-only commencement it is then truncated to
				// midnight. Each service reads the clock again.
				earliestPossibleServiceCommencementDate.setTimeInMillis(System.currentTimeMillis()) ;
				// Example: at Monday 10:00 with a notice of 3, the cutoff is Thursday 10:00. A
				// negative notice moves the cutoff into the past. Adding days keeps the wall-clock
				// time across daylight-saving changes.
				earliestPossibleServiceCommencementDate.add(Calendar.DAY_OF_MONTH, assertion.getNoticePeriod().intValue());
				if(timeFrame.getCommence() instanceof DatePoint){
					earliestPossibleServiceCommencementDate.set(Calendar.HOUR_OF_DAY, 0);
					earliestPossibleServiceCommencementDate.set(Calendar.MINUTE, 0);
					earliestPossibleServiceCommencementDate.set(Calendar.SECOND, 0);
					earliestPossibleServiceCommencementDate.set(Calendar.MILLISECOND, 0);
				}
				
				//Use the date before function to establish whether start date was before the earliest day on
				//Which you can take a service.
				if(actualServiceCommencementDate.before(earliestPossibleServiceCommencementDate)){
					result.setSatisfied(false);
				}else{
					result.setSatisfied(true);
				}
				
			}
			//Assertion operator at most. The final commencement date must be smaller than the sum of the current date and notice period
			//In numerical terms. n = notice period
			// A --------- B ---------------- C 
			// n = 0 		n > 0 				n < 0
			// (B - C) < 0 (B - C) < 0			(B - C) > 0
			if(assertion.getMatch() == BoundaryMatchOperator.AT_MOST){
				Calendar latestPossibleServiceCommencementDate = Calendar.getInstance() ;
				latestPossibleServiceCommencementDate.clear();
				latestPossibleServiceCommencementDate.setTimeInMillis(System.currentTimeMillis()) ;
				latestPossibleServiceCommencementDate.add(Calendar.DAY_OF_MONTH, assertion.getNoticePeriod().intValue());
				
				//Use the date before function to establish whether start date was before the last day of the date range
				//which you could choose a travel day.
				if(actualServiceCommencementDate.before(latestPossibleServiceCommencementDate)){
					result.setSatisfied(true);
				}else{
					result.setSatisfied(false);
				}
				
			}
			//If the condition was not met then provide details of what contravention occurred.
			if(result.getSatisfied() == EvaluationResult.False ){
				// Each call starts from a fresh result, so this list holds at most this one
				// assertion. The loops above return it because they stop at the first False.
				result.getAssertionsThatFailed().add(assertion);
			}
			return result;
		}else{
			//Commencement time is open ended. Time frame is not strictly defined. Return N/A
			return new IsAssertionSatisfiedResult();
		}
		
	}
	

}
