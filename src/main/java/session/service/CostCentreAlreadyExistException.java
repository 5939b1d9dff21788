package session.service;

/**
 * Checked exception with only the implicit no-argument constructor, so it carries no message or
 * cause.
 */
public class CostCentreAlreadyExistException extends Exception {
}
