/*
 * Checked exception with no fields; the member service's changePassword declares it.
 */
package session.service;

public class OldPasswordDoesNotMatch extends Exception {

}//end OldPasswordDoesNotMatch
