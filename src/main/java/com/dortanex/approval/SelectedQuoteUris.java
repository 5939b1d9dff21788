/*
 * JPA entity stored in the selectedquoteuris table, with a generated key and one URI string per
 * row.
 */
package com.dortanex.approval;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The URI of one quote that the requester selected for a trip's requirements.
 */
@Entity
@Table(name = "selectedquoteuris")
public class SelectedQuoteUris implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO lets the persistence provider choose how keys are generated, so new rows leave the id
	 * unset for the provider to fill.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	/**
	 * The column is sized for 512 characters, so longer URI values do not fit.
	 */
	@Column(length = 512)
	private String selectedQuoteUris;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSelectedQuoteUris() {
		return selectedQuoteUris;
	}

	public void setSelectedQuoteUris(String selectedQuoteUris) {
		this.selectedQuoteUris = selectedQuoteUris;
	}

}
