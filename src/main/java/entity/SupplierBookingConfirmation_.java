/*
 * Static JPA metamodel for SupplierBookingConfirmation. Each field names one persistent attribute
 * with its owner and value type, so Criteria queries can refer to attributes with type checks
 * instead of strings. The provider fills these volatile static fields when the persistence unit
 * starts, and they are null before then. SingularAttribute covers scalar and one-to-one values,
 * while ListAttribute covers the one-to-many collections.
 */
package entity;

import entity.accommodation.Accommodation;
import entity.carRental.Carrental;
import entity.flight.FlightFare;
import entity.persistence.quote.Quote;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SupplierBookingConfirmation.class)
public abstract class SupplierBookingConfirmation_
{

    public static volatile SingularAttribute<SupplierBookingConfirmation, String>           loginCredentialURI;
    public static volatile ListAttribute<SupplierBookingConfirmation, FlightFare>           flights;
    public static volatile ListAttribute<SupplierBookingConfirmation, Quote>            quotes;
    /**
     * Typed as byte[] to match the getter, since the XML is held as raw bytes rather than text.
     */
    public static volatile SingularAttribute<SupplierBookingConfirmation, byte[]>           bookingConfirmationXML;
    public static volatile ListAttribute<SupplierBookingConfirmation, Carrental>            cars;
    public static volatile ListAttribute<SupplierBookingConfirmation, OtherItems>            otherItems;
    public static volatile SingularAttribute<SupplierBookingConfirmation, String>           uri;
    public static volatile SingularAttribute<SupplierBookingConfirmation, SupplierInvoice>  supplierInvoice;
    public static volatile SingularAttribute<SupplierBookingConfirmation, BookingEngine>    supplier;
    public static volatile SingularAttribute<SupplierBookingConfirmation, String>           supplierReference;
    public static volatile ListAttribute<SupplierBookingConfirmation, Accommodation>        hotels;
}
