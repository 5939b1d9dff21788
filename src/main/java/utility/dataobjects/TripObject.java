package utility.dataobjects;

import java.io.Serializable;

/**
 * The object that stores the trip id
 */
public class TripObject implements Serializable {

    /**
     * No field has an initializer, so every getter returns null until the matching setter runs.
     * Serializable lets the values travel with a serialized trip.
     */
    private Long trip_id;
    // Trip PNR field
    private String tripPNR;

    /**
     * Free text. Nothing here checks it against a fixed set of engines.
     */
    private String bookingEngine;

    /**
     * Returns the bookingEngine.
     * @return String
     */
    public String getBookingEngine() {
        return bookingEngine;
    }

    /**
     * Returns the trip_id.
     * @return Long
     */
    public Long getTrip_id() {
        return trip_id;
    }

    /**
     * Returns the tripPNR.
     * @return String
     */
    public String getTripPNR() {
        return tripPNR;
    }

    /**
     * Sets the bookingEngine.
     * @param booking_engine The bookingEngine to set
     */
    public void setBookingEngine(String booking_engine) {
        // The parameter name differs from the field, but this is the only place bookingEngine is
        // written.
        this.bookingEngine = booking_engine;
    }

    /**
     * Sets the trip_id.
     * @param trip_id The trip_id to set
     */
    public void setTrip_id(Long trip_id) {
        this.trip_id = trip_id;
    }

    /**
     * Sets the tripPNR.
     * @param tripPNR The tripPNR to set
     */
    public void setTripPNR(String tripPNR) {
        this.tripPNR = tripPNR;
    }

}
