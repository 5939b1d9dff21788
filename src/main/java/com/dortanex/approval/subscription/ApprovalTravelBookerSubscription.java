/*
 * JPA entity that maps a subscriber's email address and display name to a corporate URI. Three
 * named queries support lookups by company, by company and address, and by key.
 */
package com.dortanex.approval.subscription;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A travel booker's address that is told when a company's approval request concludes.
 */
@Entity
@Table(name = "approvaltravelbookersubscription")
@NamedQueries({
	// findByCorporateUri returns every subscription of one company. findByCorporateUriAndMail
	// narrows the result to a single address and binds both values by name. findById binds the id
	// by position, as ?1, so callers must set parameter 1 rather than a named one.
	@NamedQuery(name = "ApprovalTravelBookerSubscription.findByCorporateUri", query = "select o from ApprovalTravelBookerSubscription o where o.corporateUri = :corporateUri"),
	@NamedQuery(name = "ApprovalTravelBookerSubscription.findByCorporateUriAndMail", query = "select o from ApprovalTravelBookerSubscription o where o.corporateUri = :corporateUri and o.emailAddress = :emailAddress"),
	@NamedQuery(name = "ApprovalTravelBookerSubscription.findById", query = "select o from ApprovalTravelBookerSubscription o where o.id = ?1")
})
public class ApprovalTravelBookerSubscription implements Serializable {

	private static final long serialVersionUID = 1L;

	// AUTO lets the provider choose the key generation strategy, so new subscriptions leave the id
	// unset.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	// Fields without annotations map to columns of the same name by JPA default.
	private String corporateUri;
	private String emailAddress;
	private String emailName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCorporateUri() {
		return corporateUri;
	}

	public void setCorporateUri(String corporateUri) {
		this.corporateUri = corporateUri;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getEmailName() {
		return emailName;
	}

	public void setEmailName(String emailName) {
		this.emailName = emailName;
	}

}
