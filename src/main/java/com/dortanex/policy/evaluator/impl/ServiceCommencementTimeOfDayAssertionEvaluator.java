package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceCommencementTimeOfDayAssertion;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.util.Calendar;
import java.util.logging.Logger;

import javax.xml.bind.JAXBElement;

/**
 * Compares the time of day at which a service commences with the time carried by the assertion.
 * Only a DateTimePoint commencement is evaluated; a date-only point has no time to compare.
 */
public class ServiceCommencementTimeOfDayAssertionEvaluator implements AssertionEvaluator {

	@SuppressWarnings("unused")
	private final static Logger logger = Logger.getLogger(ServiceCommencementTimeOfDayAssertionEvaluator.class.getName());
	
	public IsAssertionSatisfiedResult isAssertionSatisfied(
			IsAssertionSatisfiedRequest request) throws NoAssertionEvaluatorFound , NoSubjectToEvaluateException , InsufficientInformationToEvaluate {
		//Reject a null subject outright
		if(request.getSubject() == null){
			// The subject is always null on this path, so the message prints it as null.
			throw new NoSubjectToEvaluateException("The subject: " + request.getSubject() + " Could not be evaluated, as it was not a Quote or a BookingConfirmation.");
		} 
		//At this point we should have an evaluator which is suitable for evaluating
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult() ;
		result.setSatisfied(EvaluationResult.NotApplicable);
		
		if(request.getSubject() instanceof Quote){
			// The cast assumes a ServiceCommencementTimeOfDayAssertion; any other assertion type
			// throws ClassCastException.
			return this.evaluateQuote((Quote)request.getSubject(), (ServiceCommencementTimeOfDayAssertion) request.getAssertion());
		}
		if(request.getSubject() instanceof BookingConfirmation){
			return this.evaluateBookingConfirmation((BookingConfirmation) request.getSubject(), (ServiceCommencementTimeOfDayAssertion) request.getAssertion());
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
			BookingConfirmation bookingConfirmation, ServiceCommencementTimeOfDayAssertion assertion) throws InsufficientInformationToEvaluate {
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
	private IsAssertionSatisfiedResult evaluateQuote(Quote quote, ServiceCommencementTimeOfDayAssertion assertion) throws InsufficientInformationToEvaluate {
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
	
	private IsAssertionSatisfiedResult evaluateValue(Service service, ServiceCommencementTimeOfDayAssertion assertion){
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		// This is read before the time frame is checked, so the assertion must carry a
		// commencement time even when the service proves not applicable. The set() below changes
		// only this copy.
		Calendar assertionSpecifiedDepartureTime = (Calendar)assertion.getServiceCommencementTime().toGregorianCalendar().clone(); 
		Calendar departureTime = null;
		
		//If the services time frame is bounded then evaluate the departure time vs. the asserted time of day.
		if(service.getTimeFrame() instanceof BoundedTimeFrame){
			BoundedTimeFrame timeFrame = (BoundedTimeFrame) service.getTimeFrame();
			
			if(timeFrame.getCommence() instanceof DateTimePoint){
				DateTimePoint dateTime = (DateTimePoint)timeFrame.getCommence();
				departureTime = dateTime.getDateTime().toGregorianCalendar();						
			}else
				return new IsAssertionSatisfiedResult();
			
			if(departureTime == null){
				return new IsAssertionSatisfiedResult();
			}
			
			//We are not interested here in anything except the time of departure.
			assertionSpecifiedDepartureTime.set(departureTime.get(Calendar.YEAR), departureTime.get(Calendar.MONTH), departureTime.get(Calendar.DAY_OF_MONTH));
			
			if(assertion.getMatch() == BoundaryMatchOperator.EQUALS){
				// Only the instants are compared, whatever zone each side carries. EQUALS needs the
				// same instant down to the millisecond, so 09:00:00.001 does not equal 09:00.
				result.setSatisfied(departureTime.compareTo(assertionSpecifiedDepartureTime) == 0);
			}
			if(assertion.getMatch() == BoundaryMatchOperator.NOT_EQUALS){
				result.setSatisfied(departureTime.compareTo(assertionSpecifiedDepartureTime) != 0);
			}
			//Use the date before function to establish whether the departure was earlier than the asserted time.
			if(assertion.getMatch() == BoundaryMatchOperator.AT_LEAST){
				// With 09:00 asserted, a departure at 08:30 fails AT_LEAST and one at 09:00 passes
				// it.
				if(departureTime.before(assertionSpecifiedDepartureTime)){
					result.setSatisfied(false);
				}else{
					result.setSatisfied(true);
				}
				
			}
			//Use the date before function to establish whether the departure was earlier than the asserted time.
			if(assertion.getMatch() == BoundaryMatchOperator.AT_MOST){
				// The comparison is inclusive: with 09:00 asserted, 09:00 passes AT_MOST and 09:01
				// fails it.
				if(!departureTime.after(assertionSpecifiedDepartureTime)){
					result.setSatisfied(true);
				}else{
					result.setSatisfied(false);
				}
				
			}
			//If the condition was not met then provide details of what contravention occurred.
			if(result.getSatisfied() == EvaluationResult.False ){
				// Each call starts from a fresh result, so this list holds at most this one
				// assertion.
				result.getAssertionsThatFailed().add(assertion);
			}
			return result;
		}
		//Time frame is not strictly defined. Return N/A
		return new IsAssertionSatisfiedResult();
	}
}
