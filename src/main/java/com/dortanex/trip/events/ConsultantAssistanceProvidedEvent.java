/*
 * Event raised when a consultant has helped with a trip, carrying the trip, the acting member's id
 * and when it happened, tagged with its event URI. Contact info is not set by the constructor and
 * stays null until setTripContactInfo is called. There is no no-argument constructor, so all three
 * core values are supplied up front.
 */
package com.dortanex.trip.events;

import com.dortanex.trip.notifications.TripContactInfo;

import entity.Trip;

import java.util.Date;

import javax.validation.constraints.NotNull;

@TripEventType(
		uri="http://www.dortanex.com/events/trip/consultant/assistance/provided")
public class ConsultantAssistanceProvidedEvent {

	public ConsultantAssistanceProvidedEvent(Trip trip,
			Long memberId, Date eventTime) {
		super();
		this.trip = trip;
		this.memberId = memberId;
		this.eventTime = eventTime;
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

	/**
	 * Bean Validation rejects a null member id whenever this event is validated.
	 */
	@NotNull
	private Long memberId;

	public Long getMemberId() {
		return memberId;
	}
	public void setMemberId(Long memberId) {
		this.memberId = memberId;
	}
	public TripContactInfo getTripContactInfo() {
		return tripContactInfo;
	}
	public void setTripContactInfo(TripContactInfo tripContactInfo) {
		this.tripContactInfo = tripContactInfo;
	}
	private TripContactInfo tripContactInfo;	
}
