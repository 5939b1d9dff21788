/*
 * Checked exception with no added state; only the implicit no-argument constructor exists.
 */
package session.approval.service;

public class TripNotFoundException extends Exception {
}
