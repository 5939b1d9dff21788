/*
 * Serializable query message carrying a start date, an end date and the governed entity uris whose
 * violated constraints are summarised.
 */
package com.dortanex.policy.violations;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Asks which constraints were violated, and how often, for some companies over a period.
 */
public class SummariseViolatedConstraintsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Calendar startDate;
	private Calendar endDate;
	/**
	 * Starts empty, so the no-argument constructor never leaves it null. The three-argument
	 * constructor replaces it with the caller's list, which may be null.
	 */
	private List<URI> governedEntities = new ArrayList<URI>();

	public SummariseViolatedConstraintsRequest() {
		super();
	}

	public SummariseViolatedConstraintsRequest(Calendar startDate, Calendar endDate, List<URI> governedEntities) {
		super();
		this.startDate = startDate;
		this.endDate = endDate;
		this.governedEntities = governedEntities;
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

}
