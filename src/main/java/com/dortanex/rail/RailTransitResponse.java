/*
 * Empty result object; captureRailTransit returns a fresh one carrying no data.
 */
package com.dortanex.rail;

public class RailTransitResponse {
}
