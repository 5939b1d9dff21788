/*
 * JPA entity mapped to the tripcostlimit table that stores one amount per Trip, joined one-to-one
 * on trip_id, together with creation and last-update timestamps. Its named query finds the row for
 * a trip through a named tripId parameter.
 */
package com.dortanex.trip.costLimit;

import entity.Trip;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The most that a trip may cost.
 */
@Entity
@Table(name = "tripcostlimit")
@NamedQueries({
	// The query compares the trip's trip_id attribute with the named parameter tripId, so it must
	// be bound by name rather than by position.
	@NamedQuery(name = "TripCostLimit.findByTripId", query = "select o from TripCostLimit o where o.trip.trip_id = :tripId")
})
public class TripCostLimit implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	private BigDecimal amount;
	@OneToOne
	@JoinColumn(name = "trip_id")
	private Trip trip;
	// Both Calendar fields are persisted as TIMESTAMP, so they keep the time of day as well as the
	// date.
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar created;
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar lastUpdatedAt;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Trip getTrip() {
		return trip;
	}

	public void setTrip(Trip trip) {
		this.trip = trip;
	}

	public Calendar getCreated() {
		return created;
	}

	public void setCreated(Calendar created) {
		this.created = created;
	}

	public Calendar getLastUpdatedAt() {
		return lastUpdatedAt;
	}

	public void setLastUpdatedAt(Calendar lastUpdatedAt) {
		this.lastUpdatedAt = lastUpdatedAt;
	}

}
