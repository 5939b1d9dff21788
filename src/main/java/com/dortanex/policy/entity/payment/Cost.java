/*
 * Persists a monetary amount with its currency and a type label, and can hold child Cost rows, so
 * costs form a tree of components. The mapping annotations sit on the getters, so JPA reads and
 * writes this entity's state through the accessors rather than the fields. Other assertion
 * entities in this package point at a Cost as their value.
 */
package com.dortanex.policy.entity.payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

/**
 * JPQL queries must use this explicit entity name, not the simple class name.
 */
@Entity(name = "CostAssertionCost")
public class Cost implements Serializable {
	
	private long id;	
	private BigDecimal amount;
	/**
	 * Starts as an empty list, so a new Cost has no components rather than a null list.
	 */
	private List<Cost> component = new ArrayList<Cost>();
	private String costComponentType;
	private String currency;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	
	/**
	 * Each child row stores its owner in its own parent column, and every persist, merge or remove
	 * of this Cost cascades to its components.
	 */
	@OneToMany(cascade=CascadeType.ALL)
	@JoinColumn(name="parent")
	public List<Cost> getComponent() {
		return component;
	}

	public void setComponent(List<Cost> component) {
		this.component = component;
	}

	public String getCostComponentType() {
		return costComponentType;
	}

	public void setCostComponentType(String costComponentType) {
		this.costComponentType = costComponentType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
