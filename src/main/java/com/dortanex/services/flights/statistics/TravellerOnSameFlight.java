/*
 * Mutable bean for one traveller row of the per-flight query: trip id, order number, name and
 * person id. The implementation fills one instance per result row through the setters.
 */
package com.dortanex.services.flights.statistics;

public class TravellerOnSameFlight {

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public String getOrderNumbr() {
        return orderNumbr;
    }

    public void setOrderNumbr(String orderNumbr) {
        this.orderNumbr = orderNumbr;
    }

    public String getTravellerName() {
        return travellerName;
    }

    public void setTravellerName(String travellerName) {
        this.travellerName = travellerName;
    }

    public Long getPersonId() {
        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    private Long tripId;

    private String orderNumbr;

    private String travellerName;

    /**
     * Stays null when the row's person id is null, because the setter is only called for non-null
     * values.
     */
    private Long personId;

}
