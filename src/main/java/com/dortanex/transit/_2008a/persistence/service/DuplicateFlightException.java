package com.dortanex.transit._2008a.persistence.service;

/**
 * Signals an attempt to book a duplicate flight.
 *
 */
public class DuplicateFlightException extends Exception {

}
