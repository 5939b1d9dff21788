package session.service;

import com.dortanex.transit._2008a.booking.BookingConfirmation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response object that is returned when a trip services request for booking
 * confirmations to be retrieved
 */
public class RetrieveBookingConfirmationsFromTripResponse implements Serializable {

    private List<BookingConfirmation> bookings;

    public RetrieveBookingConfirmationsFromTripResponse() {
        // Starts with an empty list so callers can add without a null check, though setBookings
        // can still replace it with null.
        bookings = new ArrayList<BookingConfirmation>();
    }

    public List<BookingConfirmation> getBookings() {
        return bookings;
    }

    public void setBookings(List<BookingConfirmation> bookings) {
        this.bookings = bookings;
    }
}
