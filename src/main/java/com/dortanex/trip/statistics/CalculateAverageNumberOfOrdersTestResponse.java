/*
 * Empty result that TripStatistics returns from calculateAverageNumberOfOrders.
 */
package com.dortanex.trip.statistics;

public class CalculateAverageNumberOfOrdersTestResponse {
}
