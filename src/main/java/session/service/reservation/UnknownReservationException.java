/*
 * Checked exception whose constructors are package-private, so only this package can create it.
 */
package session.service.reservation;

public class UnknownReservationException extends Exception
{
    UnknownReservationException()
    {
    }

    UnknownReservationException(String message)
    {
        super(message);
    }
}
