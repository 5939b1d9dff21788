package session.service;

/**
 * Empty response type with no fields or methods of its own.
 */
public class DeleteTripResponse {
}
