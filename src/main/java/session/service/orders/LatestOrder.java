/*
 * Plain holder pairing a trip id with a created value kept as an unparsed string, with a
 * no-argument constructor plus getters and setters for both fields.
 */
package session.service.orders;

import java.math.BigInteger;

public class LatestOrder {
    private BigInteger tripId;
    private String created;


    public LatestOrder() {
    }

    public LatestOrder(BigInteger trip_id, String created) {
        this.tripId = trip_id;
        this.created = created;
    }

    public BigInteger getTripId() {
        return tripId;
    }

    public void setTripId(BigInteger tripId) {
        this.tripId = tripId;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
