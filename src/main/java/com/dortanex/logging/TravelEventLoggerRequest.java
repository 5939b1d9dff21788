/*
 * Holds the search criteria for retrieveAllEventsForATimeFrameAndEventType: a trip id, an event
 * type string, and start and end Timestamps, each bound as one positional query parameter.
 */
package com.dortanex.logging;

import java.sql.Timestamp;

public class TravelEventLoggerRequest {

    private Long tripId;

    /**
     * Event type to match, bound as the fourth query parameter.
     */
    private String travelLogEvent;

    /**
     * Time-frame bounds, bound as parameters two and three.
     */
    private Timestamp startDate;
    private Timestamp endDate;

    public TravelEventLoggerRequest(){}

    /**
     * Sets all four criteria through the setters; any of them may be null.
     */
    public TravelEventLoggerRequest(Long tripId, String travelLogEvent, Timestamp startDate, Timestamp endDate) {
        setTripId(tripId);
        setTravelLogEvent(travelLogEvent);
        setStartDate(startDate);
        setEndDate(endDate);
    }

    public String getTravelLogEvent() {
        return travelLogEvent;
    }

    public void setTravelLogEvent(String travelLogEvent) {
        this.travelLogEvent = travelLogEvent;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public void setStartDate(Timestamp startDate) {
        this.startDate = startDate;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }
}
