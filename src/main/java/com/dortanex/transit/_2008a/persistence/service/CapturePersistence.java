package com.dortanex.transit._2008a.persistence.service;

import com.dortanex.transit._2008a.persistence.PersistBookingRequest;
import com.dortanex.transit._2008a.persistence.PersistBookingResponse;

import entity.flight.FlightFare;

/**
 * Stores each booking confirmation of a request as a flight fare. additionalInfo supplies the
 * status, ticket, date, published fare and cost reason fields.
 */
public interface CapturePersistence {

    /**
     * This method obtains the booking response and persists the required information
     * to the persistence store.
     * 
     * @param persistBookingRequest
     * @param additionalInfo
     * @return
     */
    public PersistBookingResponse persistCaptureBooking(PersistBookingRequest persistBookingRequest, FlightFare additionalInfo) throws DuplicateFlightException;
    
}
