/*
 * Carries the computed average as text, set only through the constructor.
 */
package com.dortanex.trip.statistics;

public class CalculateAverageNumberOfOrdersResponse {
    private String average;

    public CalculateAverageNumberOfOrdersResponse() {
    }

    public CalculateAverageNumberOfOrdersResponse(String average) {
        this.average = average;
    }
}
