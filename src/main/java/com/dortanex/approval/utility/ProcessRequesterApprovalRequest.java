/*
 * Bundles what processing a requester's approval needs: the corporate travel request, the trip and
 * member ids, the chosen quotes, the full quote response, whether the requester is an agent, and
 * the approval request. The class only holds values, with plain getters and setters and no checks
 * between fields.
 */
package com.dortanex.approval.utility;

import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessRequesterApprovalRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private CorporateTravelRequest corporateTravelRequest;
	private Long tripId;
	private Long memberId;
	/**
	 * Starts empty and has no setter, so callers add the chosen quotes to the list that
	 * getSelectedQuotes returns.
	 */
	private List<Quote> selectedQuotes = new ArrayList<Quote>();
	private QuoteResponse quoteResponse;
	/**
	 * Boxed Boolean, so an unset flag is null, and unboxing it to a boolean throws
	 * NullPointerException.
	 */
	private Boolean isAgent;
	private ApprovalRequest approvalRequest;

	public CorporateTravelRequest getCorporateTravelRequest() {
		return corporateTravelRequest;
	}

	public void setCorporateTravelRequest(CorporateTravelRequest corporateTravelRequest) {
		this.corporateTravelRequest = corporateTravelRequest;
	}

	public Long getTripId() {
		return tripId;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}

	public List<Quote> getSelectedQuotes() {
		return selectedQuotes;
	}

	public QuoteResponse getQuoteResponse() {
		return quoteResponse;
	}

	public void setQuoteResponse(QuoteResponse quoteResponse) {
		this.quoteResponse = quoteResponse;
	}

	public Boolean getIsAgent() {
		return isAgent;
	}

	public void setIsAgent(Boolean isAgent) {
		this.isAgent = isAgent;
	}

	public ApprovalRequest getApprovalRequest() {
		return approvalRequest;
	}

	public void setApprovalRequest(ApprovalRequest approvalRequest) {
		this.approvalRequest = approvalRequest;
	}

}
