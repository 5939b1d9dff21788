/*
 * Checked exception, with no message or fields, declared by flight reservation persistence.
 */
package session.service.flight;

public class TravelPersistException extends Exception
{
	
}
