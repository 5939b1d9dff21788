/*
 * Checked exception with no message, fields or constructors of its own.
 */
package session.service;

public class NotAuthorizedToDeleteTrip extends Exception {

}//end NotAuthorizedToDeleteTrip
