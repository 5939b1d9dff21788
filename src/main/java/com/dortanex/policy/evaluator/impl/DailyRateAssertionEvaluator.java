/*
 * Checks a DailyRateAssertion against a quote or booking confirmation by dividing the total cost
 * by the whole days of stay and comparing that daily rate with the asserted rate. Only the first
 * service is read, and only when it is an accommodation. The stay length comes from a bounded time
 * frame of date-time or date points, or from a duration time frame. Booking confirmations take the
 * cost from the invoice total, while quotes add up their fixed cost components. Both paths share
 * toDays and evaluate, and record the assertion as failed when the outcome is False.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.DailyRateAssertion;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DatePoint;
import com.dortanex.transit._2008a.time.DateTimePoint;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.Duration;

public class DailyRateAssertionEvaluator implements AssertionEvaluator{

	@Override
	public IsAssertionSatisfiedResult isAssertionSatisfied(IsAssertionSatisfiedRequest request) throws NoAssertionEvaluatorFound, NoSubjectToEvaluateException, InsufficientInformationToEvaluate{
		// Only a null subject throws; a subject of any other type gets the NotApplicable result
		// built below.
		if(request.getSubject() == null)
		{
			throw new NoSubjectToEvaluateException("The subject: "+request.getSubject()+" Could not be evaluated, as it was not a Quote or a BookingConfirmation.");
		}
		
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
		result.setSatisfied(EvaluationResult.NotApplicable);
		
		if(request.getSubject() instanceof Quote)
		{
			// The assertion is cast to DailyRateAssertion, so any other assertion type raises
			// ClassCastException.
			return evaluateQuote((Quote)request.getSubject(), (DailyRateAssertion)request.getAssertion());
		}
		
		if(request.getSubject() instanceof BookingConfirmation)
		{
			return evaluateBookingConfirmation((BookingConfirmation)request.getSubject(), (DailyRateAssertion)request.getAssertion());
		}
		
		return result;
		
	
	}

	private IsAssertionSatisfiedResult evaluateBookingConfirmation(BookingConfirmation bookingConfirmation, DailyRateAssertion assertion) throws InsufficientInformationToEvaluate {
		
		
		// Without an invoice total cost there is nothing to divide, so a default-constructed
		// result is returned.
		if((bookingConfirmation.getInvoice()!=null) && (bookingConfirmation.getInvoice().getTotal() != null) && (bookingConfirmation.getInvoice().getTotal().getCost() != null))
		{
			if(bookingConfirmation.getService().size() < 1)
			{
				return new IsAssertionSatisfiedResult();
			}
			Duration serviceDuration = null;
			// Only the first service is examined. If it is not an Accomodation, the duration stays
			// null and the default result is returned.
			if(bookingConfirmation.getService().get(0) instanceof Accomodation)
			{
				if(bookingConfirmation.getService().get(0).getTimeFrame() instanceof BoundedTimeFrame)
				{
					
					BoundedTimeFrame tf = (BoundedTimeFrame)bookingConfirmation.getService().get(0).getTimeFrame();
					
					if(tf.getCommence() instanceof DateTimePoint)
					{
						DateTimePoint commence = (DateTimePoint)tf.getCommence();
						// complete is cast to the same point type as commence, so both ends of the
						// time frame must be of one kind.
						DateTimePoint complete = (DateTimePoint)tf.getComplete();
						serviceDuration = SchemaDateTimeUtility.calculateDuration(commence.getDateTime(), complete.getDateTime());
						
					}
	
					if(tf.getCommence() instanceof DatePoint)
					{
						DatePoint commence = (DatePoint)tf.getCommence();
						DatePoint complete = (DatePoint)tf.getComplete();
						serviceDuration = SchemaDateTimeUtility.calculateDuration(commence.getDate(), complete.getDate());
						
					}
					

				}
				else if(bookingConfirmation.getService().get(0).getTimeFrame() instanceof com.dortanex.transit._2008a.time.Duration)
				{
					com.dortanex.transit._2008a.time.Duration duration = (com.dortanex.transit._2008a.time.Duration)bookingConfirmation.getService().get(0).getTimeFrame();
					serviceDuration = duration.getDuration();
	
				}
			}
			
			if(serviceDuration == null)
			{
				return new IsAssertionSatisfiedResult();
			}
			
			
			// The whole stay length is counted in full days. A part day is dropped, so PT23H
			// gives 0, which makes the result NotApplicable.
			EvaluationResult assertionIsSatisfied = this.evaluate(assertion, bookingConfirmation.getInvoice().getTotal().getCost(), toDays(serviceDuration));
			
			IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
			
			result.setSatisfied(assertionIsSatisfied);
			if(result.getSatisfied() == EvaluationResult.False)
			{
				result.getAssertionsThatFailed().add(assertion);
			}
			return result;
			
		}
		else
		{
			return new IsAssertionSatisfiedResult();
		}
		
	}
	
	private IsAssertionSatisfiedResult evaluateQuote(Quote quote, DailyRateAssertion assertion) throws InsufficientInformationToEvaluate{
		
		if(quote.getService().size() < 1)
		{
			return new IsAssertionSatisfiedResult();
		}
		
		Duration serviceDuration = null;
		if(quote.getService().get(0).getValue() instanceof Accomodation)
		{
			Accomodation acc = (Accomodation)quote.getService().get(0).getValue();
			
			
			if(acc.getTimeFrame() instanceof BoundedTimeFrame)
			{
				
				BoundedTimeFrame tf = (BoundedTimeFrame)acc.getTimeFrame();
				
				if(tf.getCommence() instanceof DateTimePoint)
				{
					DateTimePoint commence = (DateTimePoint)tf.getCommence();
					DateTimePoint complete = (DateTimePoint)tf.getComplete();
					serviceDuration = SchemaDateTimeUtility.calculateDuration(commence.getDateTime(), complete.getDateTime());
					
				}

				if(tf.getCommence() instanceof DatePoint)
				{
					DatePoint commence = (DatePoint)tf.getCommence();
					DatePoint complete = (DatePoint)tf.getComplete();
					serviceDuration = SchemaDateTimeUtility.calculateDuration(commence.getDate(), complete.getDate());
					
				}
				

			}
			else if(acc.getTimeFrame() instanceof com.dortanex.transit._2008a.time.Duration)
			{
				com.dortanex.transit._2008a.time.Duration duration = (com.dortanex.transit._2008a.time.Duration)acc.getTimeFrame();
				serviceDuration = duration.getDuration();

			}
		}
		
		if(serviceDuration == null)
		{
			return new IsAssertionSatisfiedResult();
		}
		
		
		Cost cost = new Cost();
		cost.setAmount(new BigDecimal("0.00"));
		// Only FixedCost components are summed, and other components add nothing. For example,
		// fixed costs of 100.00 GBP and 50.00 with no currency give 150.00 GBP.
		for(CostComponent costComponent : quote.getCostComponent())
		{
			if(costComponent instanceof FixedCost)
			{
				BigDecimal costAmt = cost.getAmount().add(((FixedCost)costComponent).getCost().getAmount());
				cost.setAmount(costAmt);
				
				//we will only take in the value of the first valid type we find
				if(cost.getCurrency() == null && ((FixedCost)costComponent).getCost().getCurrency() != null)
				{
					cost.setCurrency(((FixedCost)costComponent).getCost().getCurrency());
				}
			}
			
		}
		
		IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();

		result.setSatisfied(evaluate(assertion, cost, toDays(serviceDuration)));
		
		if(result.getSatisfied() == EvaluationResult.False)
		{
			result.getAssertionsThatFailed().add(assertion);
		}
		
		return result;
		
	}


	/**
	 * getTimeInMillis measures the duration from a calendar set to the current time. Integer
	 * division by 86,400,000 ms then truncates, so P2DT12H gives 2 and P3D gives 3.
	 */
	private static int toDays(Duration duration)
	{
		// Counted in UTC, so a daylight-saving change does not shorten a day.
		return (int)(duration.getTimeInMillis(new GregorianCalendar(TimeZone.getTimeZone("UTC"))) / (24L * 60 * 60 * 1000));
	}

	/**
	 * Both currencies must be present, or the result is NotApplicable. Different currencies give
	 * False before any division, and a zero-day stay gives NotApplicable, so the divisor is never
	 * zero.
	 */
	private EvaluationResult evaluate(DailyRateAssertion assertion, Cost cost, int durationOfDays) throws InsufficientInformationToEvaluate
	{
		
		if(assertion.getRate().getCurrency() != null && cost.getCurrency() != null)
		{
		
			if(!assertion.getRate().getCurrency().equals(cost.getCurrency()))
			{
				return EvaluationResult.False;
			}
			
			if(durationOfDays == 0)
			{
				return EvaluationResult.NotApplicable;
			}
			
			// Rounded to two decimals, half up: 250.00 over 3 days is 83.333…, giving 83.33, which
			// passes AT_MOST 85.00 and fails EQUALS 83.00.
			BigDecimal dailyRate = cost.getAmount().divide(BigDecimal.valueOf(durationOfDays),2,RoundingMode.HALF_UP);
		
			boolean result = false;
		
			// compareTo ignores scale, so an asserted 80.0 equals a daily rate of 80.00. An
			// operator other than these four leaves result false, which returns False.
			if(assertion.getMatch() == BoundaryMatchOperator.EQUALS)
			{
				result = assertion.getRate().getAmount().compareTo(dailyRate) == 0;
			}
			
			if(assertion.getMatch() == BoundaryMatchOperator.NOT_EQUALS)
			{
				result = assertion.getRate().getAmount().compareTo(dailyRate) != 0;
			}
			
			if(assertion.getMatch() == BoundaryMatchOperator.AT_LEAST)
			{
				result =  ((dailyRate.compareTo(assertion.getRate().getAmount())) >= 0);
			}
			
			if(assertion.getMatch() == BoundaryMatchOperator.AT_MOST)
			{
				result =  ((dailyRate.compareTo(assertion.getRate().getAmount())) <= 0);
			}
			
			if(result)
			{
				return EvaluationResult.True;
			}
			else
			{
				return EvaluationResult.False;
			}
		}
		else
		{
			return EvaluationResult.NotApplicable;
		}
		
	}

}
