package session.service;

/**
 * Thrown when the order cannot be found.
 */
public class UnkownOrderException  extends Exception {
}
