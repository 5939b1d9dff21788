/*
 * Checks the price of a quote or booking confirmation against an asserted cost under an equality
 * or boundary operator. isAssertionSatisfied dispatches on the subject type: a booking uses its
 * invoice total, while a quote's price is built by sumQuoteCost from its fixed cost components.
 * Both pass the cost to evaluate, which first requires matching currencies and then compares
 * amounts. A False outcome adds the assertion to assertionsThatFailed.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostAssertion;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.FixedCost;

import java.math.BigDecimal;

public class CostAssertionEvaluator implements AssertionEvaluator {

	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied( IsAssertionSatisfiedRequest request) throws NoAssertionEvaluatorFound,
																										NoSubjectToEvaluateException,
																										InsufficientInformationToEvaluate 
	{
		if( request.getSubject() == null )
			throw new NoSubjectToEvaluateException( "The subject: " + request.getSubject() + 
							              " Could not be evaluated, as it was not a Quote or a BookingConfirmation." );
		
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		result.setSatisfied( EvaluationResult.NotApplicable );
		if( request.getSubject() instanceof Quote ) {
			result = evaluateQuote( (Quote) request.getSubject(), (CostAssertion)request.getAssertion() );
		}
		else if( request.getSubject() instanceof BookingConfirmation ) {
			result = evaluateBookingConfirmation( (BookingConfirmation) request.getSubject(), (CostAssertion)request.getAssertion() );
		}
	
		return result;
	}
	
	private IsAssertionSatisfiedResult evaluateBookingConfirmation(BookingConfirmation t, 
																CostAssertion assertion) 
			throws InsufficientInformationToEvaluate 
	{
		// Any missing link in the invoice, total and cost chain leaves the result empty rather
		// than False.
		if( t.getInvoice() == null || t.getInvoice().getTotal() == null || t.getInvoice().getTotal().getCost() == null )
			return new IsAssertionSatisfiedResult();
		
		EvaluationResult assertionIsSatisfied = evaluate( assertion, t.getInvoice().getTotal().getCost() );
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		result.setSatisfied( assertionIsSatisfied );
		if( result.getSatisfied() == EvaluationResult.False ) {
			result.getAssertionsThatFailed().add( assertion );
		}
		return result;
	}


	/**
	 * Adds only FixedCost components, starting from 0.00, and takes the first non-null currency
	 * met. Example: fixed 10.00 with no currency, then fixed 5.50 GBP, gives 15.50 GBP. With no
	 * fixed components the total is 0.00 with a null currency, which evaluate treats as
	 * NotApplicable.
	 */
	public static Cost sumQuoteCost( Quote q ) {
			Cost cost = new Cost();
			cost.setAmount( new BigDecimal( "0.00" ) );
			for( CostComponent costE : q.getCostComponent() ) {
				if( costE instanceof FixedCost ) {
					BigDecimal costAmt = cost.getAmount().add( ((FixedCost)costE).getCost().getAmount() );
					cost.setAmount( costAmt );
					if( cost.getCurrency() == null && 
						((FixedCost)costE).getCost().getCurrency() != null ) 
						cost.setCurrency( ((FixedCost)costE).getCost().getCurrency() );
				}	
			}
			return cost;
	}
	
	private IsAssertionSatisfiedResult evaluateQuote(Quote t, 
											    CostAssertion assertion) throws InsufficientInformationToEvaluate 
	{
		// Unlike the booking path, a quote is always evaluated, since sumQuoteCost returns a Cost
		// even when nothing was summed.
		Cost cost = sumQuoteCost( t );
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		result.setSatisfied( evaluate( assertion, cost ) );
		if( result.getSatisfied() == EvaluationResult.False ) {
			result.getAssertionsThatFailed().add( assertion );
		}
		return result;
	}
	
	private EvaluationResult evaluate( CostAssertion assertion, Cost cost ) throws InsufficientInformationToEvaluate {
		// A null currency on either side means the amounts cannot be compared, so the outcome is
		// NotApplicable instead of False.
		if( assertion.getCost().getCurrency() == null || cost.getCurrency() == null ) 
				return EvaluationResult.NotApplicable;
		// Differing currencies give False whatever the operator, NOT_EQUALS included, and no
		// conversion is attempted.
		if( ! assertion.getCost().getCurrency().equals( cost.getCurrency() ) ) 
			return EvaluationResult.False;
		
		boolean result = false;
		//amounts are compared by value, so that differing scales (e.g. 100 and 100.00) still match
		if( assertion.getMatch() == BoundaryMatchOperator.EQUALS ) {
			result =  cost.getAmount() != null && assertion.getCost().getAmount().compareTo( cost.getAmount() ) == 0;
		}
		if( assertion.getMatch() == BoundaryMatchOperator.NOT_EQUALS )
			result = cost.getAmount() == null || assertion.getCost().getAmount().compareTo( cost.getAmount() ) != 0;
		// Boundaries are inclusive and measured from the subject's cost. With an asserted 100, a
		// cost of 120 satisfies AT_LEAST but fails AT_MOST, and a cost of exactly 100 satisfies
		// both.
		if( assertion.getMatch() == BoundaryMatchOperator.AT_LEAST )
			result = cost.getAmount().compareTo( assertion.getCost().getAmount() ) >= 0;
		if( assertion.getMatch() == BoundaryMatchOperator.AT_MOST )
			result = cost.getAmount().compareTo( assertion.getCost().getAmount() ) <= 0; 
		
		// An operator not handled above leaves result false, so it yields False.
		if( result ) 
			return EvaluationResult.True;
		else return EvaluationResult.False;
	}
	

}
