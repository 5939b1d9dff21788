/*
 * Measures how much more a quote costs than the cheapest quotes in the same quote response, and
 * compares that gap with the amount in a MissedSavingsAssertion. isAssertionSatisfied sends Quote
 * subjects to evaluateQuote and BookingConfirmation subjects to evaluateBookingConfirmation. Any
 * other non-null subject gets NotApplicable. evaluateQuote totals quotes with
 * CostAssertionEvaluator.sumQuoteCost and reads the list of cheapest quotes from the
 * "quoteResponse" entry of the evaluator context. It then applies the assertion's boundary
 * operator to the largest gap.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.payment.MissedSavingsAssertion;

import java.math.BigDecimal;
import java.util.logging.Logger;

public class MissedSavingsAssertionEvaluator implements AssertionEvaluator
{
    private final static Logger logger = Logger.getLogger(MissedSavingsAssertionEvaluator.class.getName());

    /**
     * A null subject throws NoSubjectToEvaluateException. The assertion is cast to
     * MissedSavingsAssertion without a check.
     */
    @Override
    public IsAssertionSatisfiedResult isAssertionSatisfied(
        IsAssertionSatisfiedRequest request) throws NoAssertionEvaluatorFound,
        NoSubjectToEvaluateException, InsufficientInformationToEvaluate
    {
        if (request.getSubject() == null)
        {
            throw new NoSubjectToEvaluateException("The subject: "
                + request.getSubject()
                + " Could not be evaluated, as it was not a Quote or a BookingConfirmation.");
        }

        IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
        // This NotApplicable result is returned only for subjects that are neither Quote nor
        // BookingConfirmation. Both branches build their own results.
        result.setSatisfied(EvaluationResult.NotApplicable);
        if (request.getSubject() instanceof Quote)
        {
            return evaluateQuote((Quote) request.getSubject(),
                (MissedSavingsAssertion) request.getAssertion(), request.getEvaluatorContext());
        }
        else if (request.getSubject() instanceof BookingConfirmation)
        {
            return evaluateBookingConfirmation((BookingConfirmation) request.getSubject(),
                (MissedSavingsAssertion) request.getAssertion());
        }
        return result;
    }

    private IsAssertionSatisfiedResult evaluateBookingConfirmation(
        BookingConfirmation bookingConfirmation,
        MissedSavingsAssertion missedSavingsAssertion) throws InsufficientInformationToEvaluate
    {
        logger.fine(getClass().getName() + ".evaluateBookingConfirmation()");
        return new IsAssertionSatisfiedResult();
    }

    /**
     * Each early return hands back a new result on which setSatisfied has not been called. The
     * evaluator context must not be null, because its data map is read directly.
     */
    private IsAssertionSatisfiedResult evaluateQuote(Quote quote,
        MissedSavingsAssertion missedSavingsAssertion, EvaluatorContext context) throws InsufficientInformationToEvaluate
    {
        logger.fine(getClass().getName() + ".evaluateQuote()");
        IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();

        BigDecimal thisQuoteCost = CostAssertionEvaluator.sumQuoteCost(quote).getAmount();
        BigDecimal missedSavings = new BigDecimal("0.00");

        // A quote whose total is zero or negative is not compared at all.
        if (thisQuoteCost.doubleValue() <= 0.00)
        {
            // isOk, can't do much with freebies
            return result;
        }

        // If the key is missing, or the cheapest list is null or empty, no gap can be measured. A
        // value that is present but not a QuoteResponse throws ClassCastException.
        QuoteResponse quoteResponse = (QuoteResponse) context.getData().get("quoteResponse");
        if (quoteResponse == null || quoteResponse.getCheapest() == null
            || quoteResponse.getCheapest().size() < 1)
        {

            return result;
        }

        // Keeps the largest positive gap over all cheapest entries. Entries that are not Quote
        // objects, entries with a zero total, and entries that do not cost less are skipped. For
        // example, with this quote at 500.10 and cheapest entries at 420.00 and 450.00, the gaps
        // are 80.10 and 50.10, so missedSavings ends at 80.10.
        for (Object it : quoteResponse.getCheapest())
        {
            if (it instanceof Quote)
            {
                Quote cheapestQuote = (Quote) it;
                BigDecimal cheapestQuoteAmount = CostAssertionEvaluator.sumQuoteCost(
                    cheapestQuote).getAmount();
                if (cheapestQuoteAmount.doubleValue() > 0.00) // why would we ever have free'ies?
                {
                    if (thisQuoteCost.doubleValue() > cheapestQuoteAmount.doubleValue())
                    {
                        BigDecimal thisMissedSavings = thisQuoteCost
                            .subtract(cheapestQuoteAmount);
                        if (thisMissedSavings.compareTo(missedSavings) > 0)
                        {
                            // The difference is computed in BigDecimal, so it keeps the exact cents.
                            // For example, 500.10 - 420.00 is exactly 80.10.
                            missedSavings = thisMissedSavings;
                        }
                    }
                }
            }
        }

        // With no positive gap, this quote is not dearer than any cheapest entry, so no verdict is
        // set.
        if (missedSavings.doubleValue() <= 0.00)
        {
            return result;
        }
        // The four operators are tested one after another, and at most one matches. Any other
        // operator leaves the result without a verdict.
        if (missedSavingsAssertion.getMatch() == BoundaryMatchOperator.EQUALS)
        {
            // This equality is on doubles, so it holds only when the exact difference converts
            // to the same double as the assertion amount.
            result.setSatisfied(missedSavings.doubleValue() == missedSavingsAssertion.getAmount().doubleValue());
        }
        if (missedSavingsAssertion.getMatch() == BoundaryMatchOperator.NOT_EQUALS)
        {
            result.setSatisfied(missedSavings.doubleValue() != missedSavingsAssertion.getAmount().doubleValue());
        }

        if (missedSavingsAssertion.getMatch() == BoundaryMatchOperator.AT_LEAST)
        {
            // Example: a gap of 80.10 against an AT_LEAST amount of 50 gives true; against AT_MOST
            // 50 it gives false.
            result.setSatisfied(missedSavings.doubleValue() >= missedSavingsAssertion.getAmount().doubleValue());
        }

        if (missedSavingsAssertion.getMatch() == BoundaryMatchOperator.AT_MOST)
        {
            result.setSatisfied(missedSavings.doubleValue() <= missedSavingsAssertion.getAmount().doubleValue());
        }
        return result;
    }
}
