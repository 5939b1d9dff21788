/*
 * Checked exception for a trip id with no matching trip, keeping the id for diagnostics.
 */
package session.service;

public class UnknownTrip extends Exception {

    private Long tripId;

    public UnknownTrip() {
    }

    public UnknownTrip(Long id) {
        super("There is not trip associated with the id " + id);

         this.tripId = id;
    }

    @Deprecated
    public UnknownTrip(String s, Long theTripId) {
        super(s);
        this.tripId = theTripId;
    }

    /**
     * Shows both the id and the message, and both print as null after the no-arg constructor.
     */
    @Override
    public String toString() {
        return "UnknownTrip{" +
                "tripId=" + tripId +
                ", message=" + super.getMessage() +
                '}';
    }
}
