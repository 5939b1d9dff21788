/*
 * Represents one grouped result: a flight identified by day and normalised flight number, with the
 * trip ids, order numbers and traveller names gathered for it and a traveller count. The list
 * getters return the live lists, and the implementation fills them through addAll after using the
 * no-arg constructor.
 */
package com.dortanex.services.flights.statistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FlightWithMultipleTravellers {

    public FlightWithMultipleTravellers() {

    }

    /**
     * Copies each list rather than keeping the caller's; the traveller count is not set here and
     * stays null until its setter is called.
     */
    public FlightWithMultipleTravellers(Date flightDate, String flightNumber, String airline, List<Long> tripIds, List<String> orderNumbers,
        List<String> travellerNames) {
        this.flightDate = flightDate;
        this.flightNumber = flightNumber;
        this.airline = airline;
        this.tripIds.addAll(tripIds);
        this.orderNumbers.addAll(orderNumbers);
        this.travellerNames.addAll(travellerNames);
    }

    public Date getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(Date flightDate) {
        this.flightDate = flightDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public List<Long> getTripIds() {
        return tripIds;
    }

    public List<String> getOrderNumbers() {
        return orderNumbers;
    }

    public List<String> getTravellerNames() {
        return travellerNames;
    }

    public Integer getNumberOfTravellersOnFLight() {
        return numberOfTravellersOnFLight;
    }

    public void setNumberOfTravellersOnFLight(Integer numberOfTravellersOnFLight) {
        this.numberOfTravellersOnFLight = numberOfTravellersOnFLight;
    }

    private Date flightDate;

    private String flightNumber;

    private String airline;

    /**
     * The three lists are created empty and have no setters, so their getters never return null
     * and callers add to them directly.
     */
    private List<Long> tripIds = new ArrayList<Long>();

    private List<String> orderNumbers = new ArrayList<String>();

    private List<String> travellerNames = new ArrayList<String>();

    private Integer numberOfTravellersOnFLight;

}
