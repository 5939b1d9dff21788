/*
 * Stores one automatic booking preference per merchant as a JPA entity. The mapping annotations
 * sit on the getters, so the columns are defined by property access rather than by the fields. Two
 * named queries fetch the row, either by the merchant entity or by the merchant's id.
 */
package com.dortanex.automaticBooking.entity;

import entity.Merchants;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CompanyAutomaticBookingPreference")
@NamedQueries({
		// The first query takes the merchant entity as positional parameter 1. The second takes
		// merchant_id as the named parameter id. Callers must call setParameter in the matching
		// form.
		@NamedQuery(name = "CompanyAutomaticBookingPreference.findByMerchant", query = "select c from CompanyAutomaticBookingPreference c "
				+ "where c.merchant  = ?1"), 
		@NamedQuery(name = "CompanyAutomaticBookingPreference.findByMerchantId", query = "select c from CompanyAutomaticBookingPreference c "
		+ "where c.merchant.merchant_id  = :id") })
public class CompanyAutomaticBookingPreference {
	private Long automaticBookingPreferenceId;
	private Merchants merchant;
	private AutomaticBookingPreference automaticBookingPreference;

	// With allocationSize 1, each new row takes the next database sequence value directly, with no
	// block of ids held in memory.
	@Id
	@SequenceGenerator(allocationSize = 1, name = "automatic_booking_preference_sequence", sequenceName = "automatic_booking_preference_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "automatic_booking_preference_sequence")
	public Long getAutomaticBookingPreferenceId() {
		return automaticBookingPreferenceId;
	}

	public void setAutomaticBookingPreferenceId(Long automaticBookingPreferenceId) {
		this.automaticBookingPreferenceId = automaticBookingPreferenceId;
	}

	// One-to-one join through the merchantId column, so each preference row points at a single
	// merchant.
	@OneToOne
	@JoinColumn(name = "merchantId")
	public Merchants getMerchant() {
		return merchant;
	}

	public void setMerchant(Merchants merchant) {
		this.merchant = merchant;
	}

	// The value is stored as the constant's name, so renaming a constant in
	// AutomaticBookingPreference no longer matches rows already saved.
	@Enumerated(EnumType.STRING)
	public AutomaticBookingPreference getAutomaticBookingPreference() {
		return automaticBookingPreference;
	}

	public void setAutomaticBookingPreference(AutomaticBookingPreference automaticBookingPreference) {
		this.automaticBookingPreference = automaticBookingPreference;
	}
}
