package com.dortanex.transit.utility;

/**
 * Represents a flight fare that does not exist in the flight fare repository.
 */
public class UnknownFlightFareException extends Exception {
}
