/*
 * Stateless EJB that stores travel events as TLEvent rows through the injected EntityManager and
 * echoes each one to java.util.logging as a one-line soft copy. Every logging path ends in one of
 * two writers. The first is the deprecated seven-argument method, which the four-argument overload
 * reaches by wrapping the trip id in a TripDTO. The second is the five-argument method, which the
 * varargs overload uses and which takes an explicit event time. logBookings turns a booking
 * response into one event per confirmed service or failed booking, inside its own transaction.
 * Both writers log and swallow every exception, and retrieval hands back only the first row its
 * named query matches.
 */
package com.dortanex.logging;

import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingException;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.BookingResult;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;

import dataTransferObject.trip.TripDTO;

import entity.Members;
import entity.TLEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import logging.TravelLogEvent;

@Local(TravelEventLogger.class)
@Stateless
public class TravelEventLoggerImpl implements TravelEventLogger {

	/**
	 * Shared by all bean instances, and SimpleDateFormat is not thread-safe, so every format call
	 * below runs inside synchronized (sdf); it renders millisecond-precision strings for
	 * TLEvent.setTimestamp.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Named after the interface rather than this class; receives the info-level soft copies and
	 * the SEVERE failure reports of both writers.
	 */
	private static Logger LOGGER = Logger.getLogger(TravelEventLogger.class.getName());
	/**
	 * Container-injected; persists join whatever transaction the calling business method runs in.
	 */
	@PersistenceContext
	EntityManager entitymanager;

	/**
	 * No-argument constructor the EJB container uses to create instances.
	 */
	public TravelEventLoggerImpl(){ }

	/**
	 * Builds a TLEvent, attaches trip and member when given, persists it, then writes the soft
	 * copy; occurredAt comes from ClockFactory while the timestamp string is formatted from the
	 * system time at the call.
	 */
	@Deprecated
	@Override
	public void logEvent(String loggerType, String eventType,
			String message, TripDTO tripDTO,
			Long memberId, String xmlSent,
			String xmlReceived) {
		try {
			TLEvent tlevent = new TLEvent();
			tlevent.setEventTypeId(eventType);
			tlevent.setMessage(message);
			// A null or blank trip id leaves tripId unset; a non-numeric one makes parseLong throw
			// NumberFormatException, which the outer catch logs, so that event is not persisted.
			if (tripDTO!=null && tripDTO.getTripId()!=null && tripDTO.getTripId().trim().length()>0) {
				tlevent.setTripId( Long.parseLong(tripDTO.getTripId()));
			}
			tlevent.setOccurredAt(ClockFactory.getClock().getNow(java.util.Date.class));
			synchronized (sdf) { tlevent.setTimestamp(sdf.format(new java.util.Date())); }
			if (memberId!= null){
				// find returns null for an unknown id, so the event is then stored with no member.
				Members members = entitymanager.find(Members.class, memberId);
				tlevent.setMember(members);
			}
			entitymanager.persist(tlevent);
			// This inner try keeps a failure in the soft copy away from the outer catch; the
			// persist above stands either way.
			try {
				// Example: eventType FLIGHTBOOK, message "Flight booked : PNR: AB12", trip 7 and
				// member 3 give the line "FLIGHTBOOK: Flight booked : PNR: AB12
				// (trip=7,memberId=3,)".
				String logMsg = ""+eventType+": "+message+" (";
				if (tripDTO!=null) {
					// Prints getTripId() as it is, so a DTO with a null id still adds
					// "trip=null,".
					logMsg+="trip="+tripDTO.getTripId()+",";
				}
				if (memberId!=null) {
					logMsg+="memberId="+memberId+",";
				}
				logMsg+=")";
				LOGGER.info(logMsg);
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, "Failed to log a soft copy of the event", e);
			}
		} catch (Exception e) {
			// Swallows every failure, persist included, so callers carry on as if the event was
			// stored.
			LOGGER.log(Level.SEVERE, "Failed to log trip event '"+message+"'", e);
		}
	}

	@Override
	public void logEvent(String eventType, String message, Long tripId, Long memberID) {
		// The numeric trip id travels as text inside a TripDTO and is parsed back by the
		// seven-argument writer; "INFO" fills the logger type.
		logEvent("INFO", eventType, message, tripId != null ? new TripDTO(tripId.toString()) : null, memberID, null, null);
	}


	/**
	 * Same steps as the seven-argument writer, but the trip id is stored as given and the
	 * timestamp string is formatted from occurredAt, so both fields describe the same instant.
	 */
	@Override
	public void logEvent(String eventType, String message, Long tripId, Long memberId, Date occurredAt) {
		try {
			TLEvent tlevent = new TLEvent();
			tlevent.setEventTypeId(eventType);
			tlevent.setMessage(message);
			tlevent.setTripId(tripId);
			// A null occurredAt falls back to the clock's current time.
			tlevent.setOccurredAt(occurredAt != null ? occurredAt : ClockFactory.getClock().getNow(java.util.Date.class));
			synchronized (sdf) { tlevent.setTimestamp(sdf.format(tlevent.getOccurredAt())); }
			if (memberId!= null) {
				Members member = entitymanager.find(Members.class, memberId);
				tlevent.setMember(member);
			}
			entitymanager.persist(tlevent);
			try {
				String logMsg = ""+eventType+": "+message+" (";
				if (tripId!=null) {
					logMsg+="trip="+tripId+",";
				}
				if (memberId!=null) {
					logMsg+="memberId="+memberId+",";
				}
				logMsg+=")";
				LOGGER.info(logMsg);
			} catch (Exception e) {
				LOGGER.log(Level.SEVERE, "Failed to log a soft copy of the event", e);
			}
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Failed to log trip event '"+message+"'", e);
		}
	}

	/**
	 * Writes each event through the five-argument writer in array order; that writer catches its
	 * own errors, so one bad event does not stop the rest.
	 */
	@Override
	public void logEvent(TravelLogEvent... events) {
		// A null array and null elements are skipped without any log line.
		if (events != null) {
			for (TravelLogEvent event : events) {
				if (event != null) {
					logEvent(event.getEventType(), event.getEventDetail(), event.getTripId(), event.getMemberId(), event.getOccurredAt());
				}
			}
		}
	}

	/***
	 *
	 * @param travelEventLoggerRequest
	 * 			Contains trip id, event type, start and end date to search for trip event.
	 * @return TravelEventLoggerResponse
	 * 			A TravelEventLoggerResponse containing the first TLEvent that matches the query, or null if none matches
	 */
	@Override
	public TravelEventLoggerResponse retrieveAllEventsForATimeFrameAndEventType(TravelEventLoggerRequest travelEventLoggerRequest) throws NoSuchEventExist {
		// Positional parameters 1 to 4 must follow the order the named query expects: trip id,
		// start, end, event type; a null request throws NullPointerException on the next line.
		Query findByTripTimeFrameAndEventTypeQuery = entitymanager.createNamedQuery("TLEvent.findByTripTimeFrameAndEventType");
		findByTripTimeFrameAndEventTypeQuery.setParameter(1, travelEventLoggerRequest.getTripId());
		findByTripTimeFrameAndEventTypeQuery.setParameter(2, travelEventLoggerRequest.getStartDate());
		findByTripTimeFrameAndEventTypeQuery.setParameter(3, travelEventLoggerRequest.getEndDate());
		findByTripTimeFrameAndEventTypeQuery.setParameter(4, travelEventLoggerRequest.getTravelLogEvent());
		// getResultList returns a raw List; which row comes first depends on the named query's
		// ordering.
		final List<TLEvent> tlEvents = findByTripTimeFrameAndEventTypeQuery.getResultList();
		// No match yields null, so callers must check the response before use; otherwise only the
		// first row is wrapped and any others are dropped.
		if(tlEvents.isEmpty()){
			return null;
		} else {
			return new TravelEventLoggerResponse(tlEvents.get(0));
		}
	}



	/**
	 * Second logger under the same name as LOGGER, used by logBookings.
	 */
	private static final Logger logger = Logger.getLogger(TravelEventLogger.class.getName());


	/**
	 * REQUIRES_NEW runs booking logging in its own transaction, so these events commit even if the
	 * caller's transaction rolls back. The logEvent calls below are plain this-calls, so they run
	 * inside that new transaction.
	 */
	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRES_NEW)
	public void logBookings(BookingResponse bookingResponse, Long tripId, Long memberId) {
		try {
			// A null bookingResponse throws NullPointerException, caught below; events already
			// written for earlier results are kept.
			for (BookingResult bookingResult : bookingResponse.getConfirmation()) {
				if (bookingResult instanceof BookingConfirmation) {
					BookingConfirmation bookingConfirmation = (BookingConfirmation) bookingResult;
					// One event per service, so a confirmation carrying a flight and an
					// accommodation logs FLIGHTBOOK and ACCOMBOOK, both with the same supplier
					// reference; services of other types log nothing.
					for (Service service : bookingConfirmation.getService()) {
						if (service instanceof Flight) {
							logEvent("FLIGHTBOOK", "Flight booked : PNR: " + bookingConfirmation.getSupplierReference(), tripId, memberId);
						} else if (service instanceof Accomodation) {
							logEvent("ACCOMBOOK", "Accommodation booked : Res Number : " + bookingConfirmation.getSupplierReference(), tripId, memberId);
						} else if (service instanceof VehicleHire) {
							logEvent("CARBOOK", "Car booked : Res Number : " + bookingConfirmation.getSupplierReference(), tripId, memberId);
						} else if (service instanceof ChaufferDrivenVehicle) {
							logEvent("TRANSFERBOOK", "Transfer booked : Res Number : " + bookingConfirmation.getSupplierReference(), tripId, memberId);
						}
					}
				} else if (bookingResult instanceof BookingException) {
					BookingException bex = (BookingException) bookingResult;
					// Example: a null or empty description with a booked quote whose string form
					// is Q1 gives "No detail provided - quote(s) Q1".
					String desc = (bex.getDescription() != null && !bex.getDescription().isEmpty()) ? bex.getDescription() : "No detail provided";
					desc += " - quote(s) " + bex.getBookedQuote();
					logEvent("BOOKFAIL", desc, tripId, memberId);
				}
			}
		} catch (Exception e) {
			// Catches failures while walking the response; the individual writes already swallow
			// their own errors.
			logger.log(Level.SEVERE, "Failed logging travel event", e);
		}
	}

}
