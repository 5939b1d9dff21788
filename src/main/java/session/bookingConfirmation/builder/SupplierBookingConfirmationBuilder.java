/*
 * Local EJB contract that fills in a BookingConfirmation supplied by the caller, changing it
 * rather than returning one.
 */
package session.bookingConfirmation.builder;

import com.dortanex.transit._2008a.booking.BookingConfirmation;

import javax.ejb.Local;

@Local
public interface SupplierBookingConfirmationBuilder {
    void build(BookingConfirmation bookingConfirmationToPopulate);
}
