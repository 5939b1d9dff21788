package session.service;

/**
 * Thrown if a trip status is unknown.
 */
public class UnknownTripStatus extends Exception {
}
