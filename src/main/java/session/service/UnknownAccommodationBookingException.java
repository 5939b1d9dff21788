package session.service;

/**
 * Thrown when an accommodation booking cannot be found.
 */
public class UnknownAccommodationBookingException extends Exception {


    private Long accommodationBookingId;

    /**
     * thePNR is stored as the accommodation booking id and quoted in the message.
     */
    public UnknownAccommodationBookingException(Long thePNR) {
        super("The accommodation booking with id "+thePNR+" is not known.");

        this.accommodationBookingId = thePNR;
    }
}
