/*
 * Bundles what recording a policy constraint violation needs: the selected quote URIs, the quote
 * response they came from, the company, the violating party, the reason and the trip. Callers
 * either pass every value to the full constructor or start from the empty one and call setters.
 */
package com.dortanex.policy.violations;

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.transit._2008a.availability.QuoteResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a request to record a policy
 * constraint violation.
 * 
 */
public class RecordPolicyConstraintViolationRequest {

	/**
	 * Every argument goes through its setter, and none depends on another, so the order of these
	 * calls does not matter.
	 */
	public RecordPolicyConstraintViolationRequest(List<SelectedQuoteUris> selectedQuotes,
												  QuoteResponse quoteResponse,
												  String company,
												  Long violatedBy,
												  String violationReason,
												  Long trip) {

		this.setViolationReason(violationReason);

        // A null list passed here replaces the default empty list, so getSelectedQuotes can then
        // return null.
        this.setSelectedQuotes(selectedQuotes);
		this.setQuoteResponse(quoteResponse);
		this.setCompany(company);
		this.setViolatedBy(violatedBy);
		this.setTrip(trip);
	}

	/**
	 * Leaves selectedQuotes as an empty list and every other field null.
	 */
	public RecordPolicyConstraintViolationRequest() {
	}

	public List<SelectedQuoteUris> getSelectedQuotes() {
		return selectedQuotes;
	}

	public void setSelectedQuotes(List<SelectedQuoteUris> selectedQuotes) {
		this.selectedQuotes = selectedQuotes;
	}

	public QuoteResponse getQuoteResponse() {
		return quoteResponse;
	}

	public void setQuoteResponse(QuoteResponse quoteResponse) {
		this.quoteResponse = quoteResponse;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public Long getViolatedBy() {
		return violatedBy;
	}

	public void setViolatedBy(Long violatedBy) {
		this.violatedBy = violatedBy;
	}

	public Long getTrip() {
		return trip;
	}

	public void setTrip(Long trip) {
		this.trip = trip;
	}

	public String getViolationReason() {
		return violationReason;
	}

	public void setViolationReason(String violationReason) {
		this.violationReason = violationReason;
	}

	private List<SelectedQuoteUris> selectedQuotes = new ArrayList<SelectedQuoteUris>();
	private QuoteResponse quoteResponse = null;
	private String company = null;
	private Long violatedBy;
	private Long trip;
	private String violationReason;
}
