/*
 * JPA entity linking a merchant to a named selection strategy with a display name and a default
 * flag; its named query finds strategies by the merchant's URL.
 */
package com.dortanex.companyEvaluatorSelectionStrategy;

import entity.Merchants;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;

@Entity(name="CompanyEvaluatorSelectionStrategy")
@NamedQueries({
	// The positional parameter ?1 is compared with the url of the joined merchant, so callers bind
	// the company URI at position 1.
	@NamedQuery(name="CompanyEvaluatorSelectionStrategy.findByCompanyUri", 
			query="select o from CompanyEvaluatorSelectionStrategy o where o.merchant.url = ?1")
	})
public class CompanyEvaluatorSelectionStrategy {
	private long id;
	private String selectionStrategy;
	private Merchants merchant;
	private String displayName;
	private boolean defaultSelection;
	// Putting @Id on the getter makes the provider use property access, so mapping annotations
	// belong on getters; allocationSize 1 draws one sequence value per inserted row.
	@Id
	@SequenceGenerator(allocationSize=1, name="companyEvaluatorSelectionStrategy_sequence", sequenceName="companyEvaluatorSelectionStrategy_ids")
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="companyEvaluatorSelectionStrategy_sequence")
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getSelectionStrategy() {
		return selectionStrategy;
	}
	public void setSelectionStrategy(String selectionStrategy) {
		this.selectionStrategy = selectionStrategy;
	}
	
	// Only refresh cascades to the merchant, so persisting or removing this entity leaves the
	// merchant row alone; the foreign key lives in the merchant column.
	@OneToOne(cascade=CascadeType.REFRESH, targetEntity=Merchants.class)
	@JoinColumn(name="merchant")
	public Merchants getMerchant() {
		return merchant;
	}
	public void setMerchant(Merchants merchant) {
		this.merchant = merchant;
	}
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public boolean isDefaultSelection() {
		return defaultSelection;
	}
	public void setDefaultSelection(boolean defaultSelection) {
		this.defaultSelection = defaultSelection;
	}

}
