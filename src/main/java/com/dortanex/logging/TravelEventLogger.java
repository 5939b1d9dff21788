package com.dortanex.logging;

import com.dortanex.transit._2008a.booking.BookingResponse;

import dataTransferObject.trip.TripDTO;

import java.util.Date;

import javax.ejb.Local;

import logging.TravelLogEvent;

/**
 * Local business interface for writing travel events against trips and members, and for reading
 * them back.
 */
@Local
public interface TravelEventLogger {

	/**
	 * Logs an event, given all possible information
	 * 
	 * @param loggerType String, for instance "debug", "error", "info",...
	 * @param eventType String, used to categorise events
	 * @param detail message of the event, devoid of type or role information - just the qualitative side of it
	 * @param tripDTO trip affected, if any
	 * @param memberId member id, if known. The member that needs to be associated with the event
	 * @param xmlSent  xml sent
	 * @param xmlReceived xml received
	 */
	void logEvent( String loggerType, String eventType, String detail, TripDTO tripDTO, Long memberId, String xmlSent, String xmlReceived );

	/**
	 * Log
	 * @param eventType	eventType
	 * @param message	message
	 * @param tripID	nullable
	 * @param memberId 	nullable
	 */
	void logEvent( String eventType, String message, Long tripID, Long memberId );
	/**
	 * Log
	 * @param eventType	eventType
	 * @param message	message
	 * @param tripID	nullable
	 * @param memberId 	nullable
	 * @param occurredAt event timestamp
	 */
	void logEvent( String eventType, String message, Long tripID, Long memberId, Date occurredAt );

	/**
	 * Logs each given event in turn. The shown implementation skips a null array and null entries.
	 */
	void logEvent( TravelLogEvent ... event );

	/**
	 * Returns a response holding the first event that matches the trip, event type and time frame.
	 */
	TravelEventLoggerResponse retrieveAllEventsForATimeFrameAndEventType(TravelEventLoggerRequest travelEventLoggerRequest) throws NoSuchEventExist;

	/**
	 * Writes one event per booked service and one per booking failure.
	 */
	void logBookings( BookingResponse response, Long tripid, Long memberId );
}
