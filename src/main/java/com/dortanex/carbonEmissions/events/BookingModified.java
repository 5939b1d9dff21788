package com.dortanex.carbonEmissions.events;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * CDI event payload. An id of 0 tells the handler to skip the sector or fare part of the
 * recalculation.
 */
public class BookingModified implements Serializable {

    Logger logger = Logger.getLogger(BookingModified.class);
    
    // Private Variables 
    // ================================================================================================
    /**
     * The sector id to be modified
     */
    private long flightSectorId;
    
    /**
     * Thefare id to be modified
     */
    private long flightFareId;
    // Constructors 
    // ================================================================================================
    /**
     *<ul>
     *<li>Description:Constructs a new {@link BookingModified} instance
     *<li>Parameters:</li>
     *<ul><li>long flightSectorId</li><li>long flightFareId</li></ul>
     *</ul>
     */
    public BookingModified(long flightSectorId, long flightFareId) {
        // The ids are primitives, so an absent id arrives as 0, never null.
        setFlightSectorId(flightSectorId);
        setFlightFareId(flightFareId);
    }
    
    // Getters And Setters 
    // ================================================================================================
    /**
     * @return the flightSectorId
     */
    public long getFlightSectorId() {
        return flightSectorId;
    }

    /**
     * @param flightSectorId the flightSectorId to set
     */
    public void setFlightSectorId(long flightSectorId) {
        this.flightSectorId = flightSectorId;
    }

    /**
     * @return the flightFareId
     */
    public long getFlightFareId() {
        return flightFareId;
    }

    /**
     * @param flightFareId the flightFareId to set
     */
    public void setFlightFareId(long flightFareId) {
        this.flightFareId = flightFareId;
    }
    
}
