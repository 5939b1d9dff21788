/*
 * Decides whether the car in a quote or booking confirmation meets a car-class assertion.
 * isAssertionSatisfied dispatches on the subject type, and each path passes the first car-hire
 * service holding a Car to evaluateValue. The asserted class string then chooses the comparison:
 * scheme#value is matched against the car's industry identifier for that scheme, and anything else
 * against its supplier-specific class. Both comparisons ignore case, invert under NOT_EQUALS and
 * record the assertion as failed on False.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transIT.tools.identifiers.industry.IndustryIdentifierUtility;
import com.dortanex.transIT.tools.service.ServiceFilterFactory;
import com.dortanex.transIT.tools.util.JAXBElementUtility;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.rental.Car;
import com.dortanex.transit._2008a.rental.CarClassProviderSpecificAssertion;
import com.dortanex.transit._2008a.rental.VehicleHire;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarClassProviderSpecificAssertionEvaluator implements AssertionEvaluator{

	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied(IsAssertionSatisfiedRequest request) 
				throws NoAssertionEvaluatorFound,
					   NoSubjectToEvaluateException,
					   InsufficientInformationToEvaluate
	{
		// Only a null subject is rejected, so the message always reports it as null; a non-null
		// subject of another type falls through to NotApplicable below.
		if( request.getSubject() == null )
			throw new NoSubjectToEvaluateException( "The subject: " + request.getSubject() + 
							              " Could not be evaluated, as it was not a Quote or a BookingConfirmation." );		
		
		if( request.getSubject() instanceof Quote ) {
			// The assertion is cast without a check, so the request must carry a
			// CarClassProviderSpecificAssertion whenever the subject is a Quote or
			// BookingConfirmation.
			return evaluateQuote( (Quote) request.getSubject(), (CarClassProviderSpecificAssertion)request.getAssertion(), request );
		}
		else if( request.getSubject() instanceof BookingConfirmation ) {
			return evaluateBookingConfirmation( (BookingConfirmation) request.getSubject(), (CarClassProviderSpecificAssertion)request.getAssertion(), request );
		}
	
		else 
			return new IsAssertionSatisfiedResult( EvaluationResult.NotApplicable, null );
	}

	private IsAssertionSatisfiedResult evaluateBookingConfirmation(BookingConfirmation t, 
			CarClassProviderSpecificAssertion assertion, 
			IsAssertionSatisfiedRequest request) 
		throws InsufficientInformationToEvaluate 
	{
		java.util.List<VehicleHire> vehicleHireServices = ServiceFilterFactory.getInstance().getServiceFilter().filterByType( t.getService(), VehicleHire.class );
		for( VehicleHire hire : vehicleHireServices ) {
			// Only the first VehicleHire holding a Car is evaluated; later car hires in the same
			// confirmation are ignored.
			if( hire.getVehicle() != null && hire.getVehicle() instanceof Car ) {
				return evaluateValue( (Car) hire.getVehicle(), assertion, request );
			}
		}
		
		//If an assertion hasn't been 
		//returned yet, just return an 
		//empty result (this will be treated as an NotApplicable)
		return new IsAssertionSatisfiedResult();
	}
	
	private IsAssertionSatisfiedResult evaluateQuote(Quote t, 
			CarClassProviderSpecificAssertion assertion, 
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate 
	{
		//Quotes have an array of JAXBElement<> each of which represents
		//a Service (... cars, hotels, flight etc).   
		//Here we're just looking for cars.
		for( VehicleHire hire : JAXBElementUtility.getObjectsByType( VehicleHire.class, t.getService() ) ) {
			if( hire.getVehicle() instanceof Car )	{
				return evaluateValue( (Car) hire.getVehicle(), assertion, request );
			}
		}
		//if we've reach here, the submitted quote didn't have
		//a car service in it.   
		return  new IsAssertionSatisfiedResult();
	}
	
	private IsAssertionSatisfiedResult evaluateValue(Car car, 
			CarClassProviderSpecificAssertion assertion, 
			IsAssertionSatisfiedRequest request) throws InsufficientInformationToEvaluate {
		// The reluctant first group splits at the first '#': "X#Y#Z" gives scheme "X" and value
		// "Y#Z". "#Y" and "X#" fail to match, because each side needs at least one character, so
		// they go to the supplier-specific comparison.
		Matcher m = industryIdentifierPattern.matcher( assertion.getProviderSpecificClass() );
		if( m.matches() ) {
			return evaluateCarClassWithIndustryIdentifier( car, assertion, m.group(1), m.group(2) );
		}
		else {
			return evaluateCarSupplierSpecificClass( car, assertion );
		}
	}
	
	private IsAssertionSatisfiedResult evaluateCarClassWithIndustryIdentifier(Car car, 
			CarClassProviderSpecificAssertion assertion, 
			String idScheme, 
			String assertVal) 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		// Without a car class there is nothing to look up, so the empty result is returned with no
		// satisfied value set.
		if( car != null && car.getClazz() != null ) {
			
			String appliedVal = IndustryIdentifierUtility.getIndustryIdentifier( idScheme, car.getClazz().getIndustryIdentifier() );
			// A missing identifier for the scheme becomes "", which never equals the asserted
			// value because the pattern makes that value non-empty; EQUALS then yields False and
			// NOT_EQUALS yields True.
			if( appliedVal == null ) appliedVal = "";
			boolean classMatch = assertVal != null ? assertVal.equalsIgnoreCase( appliedVal ) : false;
			// Only NOT_EQUALS inverts the match; any other operator, including a null one, is
			// treated as equality.
			result.setSatisfied(  EqualityMatchOperator.NOT_EQUALS.equals( assertion.getMatch() ) ? !classMatch : classMatch );
			if( EvaluationResult.False.equals( result.getSatisfied() ) ) {
				result.getAssertionsThatFailed().add( assertion );
			}
		}
		return result;
	}

	private IsAssertionSatisfiedResult evaluateCarSupplierSpecificClass(Car car, 
			CarClassProviderSpecificAssertion assertion) 
	{
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		if( car.getClazz() != null ) {
			
			if( car.getClazz().getProviderSpecificClass() != null ){
				String assertClass = assertion.getProviderSpecificClass();
				String subjClass = car.getClazz().getProviderSpecificClass();
				// Example: asserted "econ" against subject "ECON" matches, so EQUALS gives True,
				// while NOT_EQUALS gives False and the assertion is added to assertionsThatFailed.
				boolean classMatch = assertClass != null ? assertClass.equalsIgnoreCase( subjClass ) : false;
				result.setSatisfied(  EqualityMatchOperator.NOT_EQUALS.equals( assertion.getMatch() ) ? !classMatch : classMatch );
				if( EvaluationResult.False.equals( result.getSatisfied() ) ) 
					result.getAssertionsThatFailed().add( assertion );
				
			}
		}
		return result;
	}
	/*
	 * This allows us to tell whether a string follows 
	 * the format <IdentifierScheme>#<Value>
	 */
	private final static Pattern industryIdentifierPattern = Pattern.compile( "^(.+?)#(.+)$" );
}
