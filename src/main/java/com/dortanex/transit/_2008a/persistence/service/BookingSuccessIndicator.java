/*
 * Holds two lists of booking results, one for failures and one for exceptions, for callers to fill
 * and read. Both lists start empty. The setters store the given list itself, and the getters
 * replace a null list with a new empty one, so callers can always add to what a getter returns.
 */
package com.dortanex.transit._2008a.persistence.service;

import com.dortanex.transit._2008a.booking.BookingResult;

import java.util.ArrayList;
import java.util.List;

public class BookingSuccessIndicator {

    
    List<BookingResult> bookingResultListFailure = new ArrayList<BookingResult>();
    List<BookingResult> bookingResultListException = new ArrayList<BookingResult>();
    
    /**
     * @return the bookingResultListFailure
     */
    public List<BookingResult> getBookingResultListFailure() {
        // A null list is replaced once and then kept, so repeated calls return the same list.
        if (bookingResultListFailure == null) {
            bookingResultListFailure = new ArrayList<BookingResult>();
        }
        return bookingResultListFailure;
    }
    /**
     * @param bookingResultListFailure the bookingResultListFailure to set
     */
    public void setBookingResultListFailure(List<BookingResult> bookingResultListFailure) {
        this.bookingResultListFailure = bookingResultListFailure;
    }
    /**
     * @return the bookingResultListException
     */
    public List<BookingResult> getBookingResultListException() {
        if (bookingResultListException == null) {
            bookingResultListException = new ArrayList<BookingResult>();
        }
        return bookingResultListException;
    }
    /**
     * @param bookingResultListException the bookingResultListException to set
     */
    public void setBookingResultListException(List<BookingResult> bookingResultListException) {
        this.bookingResultListException = bookingResultListException;
    }
    
    
}
