package com.dortanex.trip.policy;

import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.transit._2008a.availability.Quote;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Response containing all constraint violations for a quotes validation against
 * corporate policy 
 */
public class ValidateQuotesResponse {
    
    /**
     * The violation map starts empty and is filled through the live map returned by
     * getQuoteConstraintViolations.
     */
    public ValidateQuotesResponse() {
    }

    /**
     * @return the quote constraint violations
     */
    public Map<Quote, List<IsConstraintSatisfiedResult>> getQuoteConstraintViolations() {
        // Returns the live map, not a copy, so changes made by callers are visible here.
        return quoteConstraintViolations;
    }

    /** map of all constraints indexed by their quote key (quotes not in this map were not evaluated; a quote must have no violations in order to be fully valid -- thus, the policy contains no inherent restrictions) */
    private Map<Quote, List<IsConstraintSatisfiedResult>> quoteConstraintViolations = new HashMap<Quote, List<IsConstraintSatisfiedResult>>();

    
}
