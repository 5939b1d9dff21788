/*
 * Severity of a trip observation, either informative or a warning.
 */
package com.dortanex.trip.observations;

public enum ObservationLevel {
    Informative,
    Warning
}
