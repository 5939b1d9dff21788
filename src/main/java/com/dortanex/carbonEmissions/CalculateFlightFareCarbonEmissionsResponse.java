/*
 * Holds the result of a flight fare emissions calculation: a total in kilograms, a map of named
 * calculation variables and a MinimalFlightFareInfo for the fare. All three are set independently
 * through setters, and nothing here derives one from another.
 */
package com.dortanex.carbonEmissions;

import com.dortanex.carbonEmissions.impl.MinimalFlightFareInfo;

import java.util.HashMap;
import java.util.Map;

public class CalculateFlightFareCarbonEmissionsResponse {

    // Private Variables
    // ================================================================================================
    private Double carbonEmissionsInKg;
    /**
     * Starts as an empty HashMap, so the getter never returns null unless the setter was given
     * null.
     */
    private Map<String, Object> calculationVariables = new HashMap<String, Object>();
    private MinimalFlightFareInfo minimalFlightFareInfo;

    // Constructors
    // ================================================================================================
    public CalculateFlightFareCarbonEmissionsResponse() {
    }

    /**
     * Sets only the fare info; carbonEmissionsInKg stays null until its setter is called.
     */
    public CalculateFlightFareCarbonEmissionsResponse(
            MinimalFlightFareInfo minimalFlightFareInfo) {
        setMinimalFlightFareInfo(minimalFlightFareInfo);
    }

    // Getters And Setters
    // ================================================================================================
    /**
     * @return the carbonEmissionsInKg
     */
    public Double getCarbonEmissionsInKg() {
        return carbonEmissionsInKg;
    }

    /**
     * @param carbonEmissionsInKg
     *            the carbonEmissionsInKg to set
     */
    public void setCarbonEmissionsInKg(Double carbonEmissionsInKg) {
        this.carbonEmissionsInKg = carbonEmissionsInKg;
    }

    /**
     * @return the minimalFlightFareInfo
     */
    public MinimalFlightFareInfo getMinimalFlightFareInfo() {
        return minimalFlightFareInfo;
    }

    /**
     * @param minimalFlightFareInfo
     *            the minimalFlightFareInfo to set
     */
    public void setMinimalFlightFareInfo(
            MinimalFlightFareInfo minimalFlightFareInfo) {
        this.minimalFlightFareInfo = minimalFlightFareInfo;
    }
    

    /**
     * @return the calculationVariables
     */
    public Map<String, Object> getCalculationVariables() {
        // Returns the stored map itself, not a copy, so entries a caller adds show up in this
        // response.
        return calculationVariables;
    }

    /**
     * @param calculationVariables
     *            the calculationVariables to set
     */
    public void setCalculationVariables(Map<String, Object> calculationVariables) {
        // Replaces the map reference outright, discarding the default empty map and anything
        // already put into it.
        this.calculationVariables = calculationVariables;
    }

}
