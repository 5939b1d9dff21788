package session.facade.exceptions;

/**
 * Exception to be thrown when a request for an unknown booking engine is attempted (reference is null/invalid).
 *
 */
public class UnknownBookingEngine extends Exception {

}
