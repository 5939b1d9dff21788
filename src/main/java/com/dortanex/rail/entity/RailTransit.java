/*
 * JPA entity for one rail booking: provider, ticket, route, departure time, cost and class, linked
 * one-to-one to a reservation and a status row. Its two named queries select bookings by the
 * reservation's trip_id, ordered by departure, or by reservation id, and RailTransitImpl uses the
 * first. The mapping annotations sit on the getters, so persistence reads and writes the fields
 * through the getters and setters.
 */
package com.dortanex.rail.entity;

import entity.ResStatusTable;
import entity.Reservation;

import java.math.BigDecimal;
import java.sql.Timestamp;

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

/**
 * The persistent class for a rail transit booking.
 * 
 */
@Entity(name="RailTransit") 
@NamedQueries({
	// Both queries take one positional parameter, and the trip query sorts bookings by departure
	// time ascending, so callers get them earliest first without sorting again.
	@NamedQuery(name="RailTransit.findRailReservationByTripId", query="select object(o) from RailTransit o where o.reservation.trip_id  = ?1 order by o.departureDateTime"),
	@NamedQuery(name="RailTransit.findByReservation", query="select object(o) from RailTransit o where o.reservation.reservationId  = ?1")
})
public class RailTransit {
	private long id;
	private String serviceProvider;
	private String ticketNumber;
	private String leavingFrom;
	private String goingTo;
	private Timestamp departureDateTime;
	private BigDecimal cost;
	private String railClass;
	private ResStatusTable status;
	private Reservation reservation;
	private Timestamp created;

	// Ids come from the railtransit_ids database sequence, and allocationSize 1 means the provider
	// takes one sequence value per new booking instead of reserving a block.
	@Id
	@SequenceGenerator(name = "railtransit_sequence", sequenceName = "railtransit_ids", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "railtransit_sequence")	
	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public String getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(String serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public String getLeavingFrom() {
		return leavingFrom;
	}

	public void setLeavingFrom(String leavingFrom) {
		this.leavingFrom = leavingFrom;
	}

	public String getGoingTo() {
		return goingTo;
	}

	public void setGoingTo(String goingTo) {
		this.goingTo = goingTo;
	}

	public Timestamp getDepartureDateTime() {
		return departureDateTime;
	}

	public void setDepartureDateTime(Timestamp departureDateTime) {
		this.departureDateTime = departureDateTime;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getRailClass() {
		return railClass;
	}

	public void setRailClass(String railClass) {
		this.railClass = railClass;
	}	

	// Only REFRESH cascades here, so refreshing a booking reloads its status, but persisting or
	// removing the booking leaves the status row as it is.
	@OneToOne(cascade = CascadeType.REFRESH)
	public ResStatusTable getStatus() {
		return status;
	}

	public void setStatus(ResStatusTable status) {
		this.status = status;
	}
	
	// ALL cascades here, so persisting a booking also persists a new Reservation and removing it
	// removes the reservation, which is joined through the reservationId column.
	@OneToOne(cascade = CascadeType.ALL) 
	@JoinColumn(name = "reservationId")
	public Reservation getReservation() {
		return reservation;
	}

	public void setReservation(Reservation reservation) {
		this.reservation = reservation;
	}

	public Timestamp getCreated() {
		return created;
	}

	public void setCreated(Timestamp created) {
		this.created = created;
	}
		
}
