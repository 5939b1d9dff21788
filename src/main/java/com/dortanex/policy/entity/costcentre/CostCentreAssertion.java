package com.dortanex.policy.entity.costcentre;

import com.dortanex.policy.entity.core.EqualityAssertion;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
* An assertion that constrains the cost centre in which
* the flight occurs, or involves the traveller as passenger.
*
*/
@Entity
@DiscriminatorValue("costcentre_assertion")
public class CostCentreAssertion extends EqualityAssertion {

	/** The cost centre involved.	 */
	private String costCentre;

	
	/** The cost centre name involved.*/
	private String costCentreName;

	/** 
	 * The domain of applicability of the check.  One
	 * could apply it to the cost centre that the trip will be
	 * expensed to, or the cost centre associated with the traveller.
	 */
	private CostCentreRole domain;
	
	public String getCostCentre() {
		return costCentre;
	}
	
	/**
	 * The parameter is named costCentreId but is stored in costCentre, the property the metamodel
	 * exposes.
	 */
	public void setCostCentre(String costCentreId) {
		this.costCentre = costCentreId;
	}

	/**
	 * STRING stores trip or traveller by name, so renaming a CostCentreRole constant breaks rows
	 * already stored.
	 */
	@Enumerated(EnumType.STRING)
	public CostCentreRole getDomain() {
		return domain;
	}

	public void setDomain(CostCentreRole domain) {
		this.domain = domain;
	}

	public String getCostCentreName() {
		return costCentreName;
	}

	public void setCostCentreName(String costCentreName) {
		this.costCentreName = costCentreName;
	}
}
