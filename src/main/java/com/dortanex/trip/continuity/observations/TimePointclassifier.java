/*
 * Marks whether the start or the end time point of a service is meant.
 */
package com.dortanex.trip.continuity.observations;

public enum TimePointclassifier {
    Commence,
    Complete
}
