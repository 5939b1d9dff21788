package com.dortanex.trip.classification;

/**
 * Whether a trip or flight stays within the country it starts in.
 */
public enum CrossBorderStatus {
	domestic,
	international
}
