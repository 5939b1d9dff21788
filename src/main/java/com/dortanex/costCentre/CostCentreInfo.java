/*
 * Mutable holder pairing a cost centre id with its name. Its only constructor takes both values,
 * so the class has no no-argument constructor.
 */
package com.dortanex.costCentre;

public class CostCentreInfo {

	private String costCentreName;

	private Integer costCentreId;

	public CostCentreInfo( Integer costCentreId, String costCentreName ) {
		this.costCentreId = costCentreId;
		this.costCentreName = costCentreName;
	}

	public String getCostCentreName() {
		return costCentreName;
	}

	public void setCostCentreName(String costCentreName) {
		this.costCentreName = costCentreName;
	}

	public Integer getCostCentreId() {
		return costCentreId;
	}

	public void setCostCentreId(Integer costCentreId) {
		this.costCentreId = costCentreId;
	}
}
