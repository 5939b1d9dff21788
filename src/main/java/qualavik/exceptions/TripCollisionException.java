/*
 * Checked exception with no fields or constructors of its own.
 */
package qualavik.exceptions;

public class TripCollisionException extends Exception {
}
