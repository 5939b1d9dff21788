/*
 * Event raised when a trip is assigned to a member, carrying the trip and member id under its
 * event URI. The constructor leaves eventTime null, so callers must set it separately.
 */
package com.dortanex.trip.events;

import entity.Trip;

import java.util.Date;

@TripEventType(uri = "http://www.dortanex.com/events/trip/consultant/assigned")
public class TripAssignedEvent {

	public TripAssignedEvent(Trip trip, Long memberId) {
		super();
		this.trip = trip;
		this.memberId = memberId;
	}

	public Date getEventTime() {
		return eventTime;
	}

	public void setEventTime(Date eventTime) {
		this.eventTime = eventTime;
	}

	private Date eventTime;

	public Trip getTrip() {
		return trip;
	}

	public void setTrip(Trip trip) {
		this.trip = trip;
	}

	private Trip trip;

	private Long memberId;

	public Long getMemberId() {
		return memberId;
	}

	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
}
