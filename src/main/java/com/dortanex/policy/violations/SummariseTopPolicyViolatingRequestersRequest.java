/*
 * Serializable query message carrying a date range, the uris of the governed entities and a limit
 * on how many requesters to rank.
 */
package com.dortanex.policy.violations;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Asks for the requesters who violated policy most often for some companies over a period.
 */
public class SummariseTopPolicyViolatingRequestersRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Calendar startDate;
	private Calendar endDate;
	/**
	 * Starts empty, so the no-argument constructor never leaves it null. The four-argument
	 * constructor replaces it with the caller's list, which may be null.
	 */
	private List<URI> governedEntities = new ArrayList<URI>();
	/**
	 * Boxed Integer, so it may be null; nothing here checks that it is positive.
	 */
	private Integer limit;

	public SummariseTopPolicyViolatingRequestersRequest() {
		super();
	}

	public SummariseTopPolicyViolatingRequestersRequest(Calendar startDate, Calendar endDate, List<URI> governedEntities, Integer limit) {
		super();
		this.startDate = startDate;
		this.endDate = endDate;
		this.governedEntities = governedEntities;
		this.limit = limit;
	}

	public Calendar getStartDate() {
		return startDate;
	}

	public void setStartDate(Calendar startDate) {
		this.startDate = startDate;
	}

	public Calendar getEndDate() {
		return endDate;
	}

	public void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}

	/**
	 * There is no setter, so callers add uris to this live list.
	 */
	public List<URI> getGovernedEntities() {
		return governedEntities;
	}

	public Integer getLimit() {
		return limit;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

}
