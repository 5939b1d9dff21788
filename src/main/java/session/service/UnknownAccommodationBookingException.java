package session.service;

/**
 * Thrown when an accommodation booking cannot be found.
 */
public class UnknownAccommodationBookingException extends Exception {


    private Long accommodationBookingId;

    /**
     * The id is stored as the accommodation booking id and quoted in the message.
     */
    public UnknownAccommodationBookingException(Long accommodationBookingId) {
        super("The accommodation booking with id "+accommodationBookingId+" is not known.");

        this.accommodationBookingId = accommodationBookingId;
    }
}
