/*
 * Carries the input for a flight fare emissions calculation: the id of the fare and a radiative
 * forcing factor, available both as public fields and through getters and setters.
 */
package com.dortanex.carbonEmissions;

public class CalculateFlightFareCarbonEmissionsRequest {

    // Variables
    // ================================================================================================

    public Long flightFareId;
    /**
     * Defaults to 1.0 only with the no-argument constructor; the two-argument constructor replaces
     * it with whatever is passed, null included.
     */
    public Double radiativeForcingFactor = new Double(1.0);

    // Constructors
    // ================================================================================================
    public CalculateFlightFareCarbonEmissionsRequest() {
    }

    public CalculateFlightFareCarbonEmissionsRequest(Long flightFareId,
            Double radiativeForcingFactor) {
        // Assigns through the setters rather than the fields directly; neither setter checks its
        // argument, so a null id or factor is stored as is.
        setFlightFareId(flightFareId);
        setRadiativeForcingFactor(radiativeForcingFactor);
    }

    // Getters And Setters
    // ================================================================================================
    /**
     * @return the flightFareId
     */
    public Long getFlightFareId() {
        return flightFareId;
    }

    /**
     * @param flightFareId
     *            the flightFareId to set
     */
    public void setFlightFareId(Long flightFareId) {
        this.flightFareId = flightFareId;
    }

    /**
     * @return the radiativeForcingFactor
     */
    public Double getRadiativeForcingFactor() {
        return radiativeForcingFactor;
    }

    /**
     * @param radiativeForcingFactor
     *            the radiativeForcingFactor to set
     */
    public void setRadiativeForcingFactor(Double radiativeForcingFactor) {
        this.radiativeForcingFactor = radiativeForcingFactor;
    }

}
