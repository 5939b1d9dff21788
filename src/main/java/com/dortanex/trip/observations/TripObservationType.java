/*
 * The categories a trip observation can be reported under.
 */
package com.dortanex.trip.observations;

public enum TripObservationType {
    PolicyViolation,
    TripContinuity,
    MissedSavings
}
