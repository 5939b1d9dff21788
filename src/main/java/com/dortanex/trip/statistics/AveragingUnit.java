/*
 * Period units over which an order-count average is taken.
 */
package com.dortanex.trip.statistics;

public enum AveragingUnit {
    day,
    week,
    month,
    year
}
