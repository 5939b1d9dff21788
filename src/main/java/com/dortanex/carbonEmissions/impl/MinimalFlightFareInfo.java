/*
 * Holds the fare fields read from the database: id, status code, ticketed flag and one Flight per
 * sector. CarbonEmissionUtilityImpl fills it row by row, and the report producers read status and
 * ticketed to decide the sign of a value.
 */
package com.dortanex.carbonEmissions.impl;

import com.dortanex.transit._2008a.flight.Flight;

import java.util.ArrayList;
import java.util.List;

public class MinimalFlightFareInfo {
    private Long flightFareId;

    public Long getFlightFareId() {
        return flightFareId;
    }

    public void setFlightFareId(Long flightFareId) {
        this.flightFareId = flightFareId;
    }

    /**
     * Returns the live list rather than a copy; the impl adds Flights through it and the
     * calculator request copies from it.
     */
    public List<Flight> getFlights() {
        return flights;
    }

    public Integer getFareStatus() {
        return fareStatus;
    }

    public void setFareStatus(Integer fareStatus) {
        this.fareStatus = fareStatus;
    }

    public Integer getTicketed() {
        return ticketed;
    }

    public void setTicketed(Integer ticketed) {
        this.ticketed = ticketed;
    }

    @Override
    public String toString() {
        return "MinimalFlightFareInfo{" +
                "flightFareId=" + flightFareId +
                ", flights=" + flights +
                ", fareStatus=" + fareStatus +
                ", ticketed=" + ticketed +
                '}';
    }

    private List<Flight> flights = new ArrayList<Flight>();
    private Integer fareStatus;
    private Integer ticketed;
}
