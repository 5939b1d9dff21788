/*
 * Bucket sizes for trip-event histograms, from hour up to month.
 */
package com.dortanex.trip.statistics;

public enum TimeIntervalType {
    hour,
    day,
    week,
    month;
}
