/*
 * Enumerates location feature kinds; its only constant is RAILWAY_STATION.
 */
package com.dortanex.location;

public enum FeatureType {
    RAILWAY_STATION
}
