package session.service.exceptions;

/**
 * Exception thrown when a hotel is unknown to the system.
 */
public class UnknownHotelException extends Exception
{

}
