/*
 * Local EJB contract for listing every booking engine or fetching one booking engine by its URI.
 */
package com.dortanex.bookingEngine;

import entity.BookingEngine;

import java.util.List;

import javax.ejb.Local;

@Local
public interface BookingEngineManager {

    List<BookingEngine> retrieveBookingEngines() throws NoBookingEnginesExistException;

    BookingEngine findBookingEngine(String uri) throws UnknownBookingEngine;
}
