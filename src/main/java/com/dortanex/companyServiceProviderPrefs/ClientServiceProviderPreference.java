/*
 * Stores one rule that links a supplier, an optional client company and a service-provider URI to
 * an InclusionType. A rule with a null client is a supplier-wide default, and the "client is null"
 * queries select it. Rules are switched off with the disabled flag instead of being deleted. Every
 * named query filters on disabled=false, so disabled rows drop out of all lookups. Suppliers are
 * matched by their uniformResourceLocator and clients by their url.
 */
package com.dortanex.companyServiceProviderPrefs;

import com.dortanex.transit._2008a.companyserviceproviderprefs.InclusionType;

import entity.BookingEngine;
import entity.Merchants;

import java.util.Calendar;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The queries that also take serviceProviderUri find the active rules for one key: supplier,
 * service provider, and either one client or no client. The service runs them to reject duplicates
 * before an add or update.
 */
@Entity
@NamedQueries({ @NamedQuery(name = "ClientServiceProviderPreference.findActiveBySupplierClientAndServiceProvider", query = "select object(o) from ClientServiceProviderPreference o where o.supplier.uniformResourceLocator=:supplierUri and o.client.url=:clientUri and o.serviceProviderUri=:serviceProviderUri and o.disabled=false"), @NamedQuery(name = "ClientServiceProviderPreference.findActiveBySupplierAndClient", query = "select object(o) from ClientServiceProviderPreference o where o.supplier.uniformResourceLocator=:supplierUri and o.client.url=:clientUri and o.disabled=false"), @NamedQuery(name = "ClientServiceProviderPreference.findActiveByClient", query = "select object(o) from ClientServiceProviderPreference o where o.client.url=:clientUri and o.disabled=false"), @NamedQuery(name = "ClientServiceProviderPreference.findActiveDefaults", query = "select object(o) from ClientServiceProviderPreference o where o.client is null and o.disabled=false"), @NamedQuery(name = "ClientServiceProviderPreference.findDefaultActiveBySupplierServiceProvider", query = "select object(o) from ClientServiceProviderPreference o where o.supplier.uniformResourceLocator=:supplierUri and o.serviceProviderUri=:serviceProviderUri and o.client is null and o.disabled=false"), @NamedQuery(name = "ClientServiceProviderPreference.findActiveDefaultsForSupplier", query = "select object(o) from ClientServiceProviderPreference o where o.supplier.uniformResourceLocator=:supplierUri and o.client is null and o.disabled=false") })
public class ClientServiceProviderPreference {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;

	// REFRESH cascade only, so persisting or merging a rule never creates or updates the
	// BookingEngine row, and the supplier must already exist.
	@OneToOne(cascade = CascadeType.REFRESH, targetEntity = BookingEngine.class)
	private BookingEngine supplier;

	// Null means the rule is a default for the supplier rather than one client's preference.
	@OneToOne(cascade = CascadeType.REFRESH, targetEntity = Merchants.class)
	private Merchants client;

	// A plain URI string rather than a relationship, so nothing here checks that the service
	// provider exists.
	private String serviceProviderUri;

	// Stored as the constant's name, so renaming an InclusionType constant leaves existing rows
	// unreadable.
	@Enumerated(EnumType.STRING)
	private InclusionType type;

	// Set when the rule is added.
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar created;

	// Set on update and on removal, so it stays null for a rule that has never changed.
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar lastUpdated;

	// Starts false so a newly built rule is active and is matched by the named queries.
	private Boolean disabled = false;

	public InclusionType getType() {
		return type;
	}

	public void setType(InclusionType type) {
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BookingEngine getSupplier() {
		return supplier;
	}

	public void setSupplier(BookingEngine supplier) {
		this.supplier = supplier;
	}

	public Merchants getClient() {
		return client;
	}

	public void setClient(Merchants client) {
		this.client = client;
	}

	public String getServiceProviderUri() {
		return serviceProviderUri;
	}

	public void setServiceProviderUri(String serviceProviderUri) {
		this.serviceProviderUri = serviceProviderUri;
	}

	public Calendar getCreated() {
		return created;
	}

	public void setCreated(Calendar created) {
		this.created = created;
	}

	public Calendar getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(Calendar lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

}
