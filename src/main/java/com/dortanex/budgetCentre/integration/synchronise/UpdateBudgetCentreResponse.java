/*
 * Plain mutable holder with no logic: each field is set and read through its own accessor pair,
 * and nothing checks or links the values, so any of them may be null.
 */
package com.dortanex.budgetCentre.integration.synchronise;

import java.io.Serializable;

/**
 * The outcome of bringing a budget centre up to date from an external system.
 */
public class UpdateBudgetCentreResponse implements Serializable {

	/**
	 * A fixed version number lets Java serialization treat streams as compatible across field
	 * changes, as long as this value is left unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;
	private String description;
	private UpdateBudgetCentreOutcome updateBudgetCentreOutcome;
	private String via;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public UpdateBudgetCentreOutcome getUpdateBudgetCentreOutcome() {
		return updateBudgetCentreOutcome;
	}

	public void setUpdateBudgetCentreOutcome(UpdateBudgetCentreOutcome updateBudgetCentreOutcome) {
		this.updateBudgetCentreOutcome = updateBudgetCentreOutcome;
	}

	public String getVia() {
		return via;
	}

	public void setVia(String via) {
		this.via = via;
	}

}
