/*
 * Persists one supplier's booking confirmation. It ties a supplier reference and a BookingEngine
 * to the flight fares, hotels, car rentals, other items and quotes the booking covers, plus an
 * optional SupplierInvoice. Named queries find a confirmation by invoice uri, by supplier
 * reference plus engine id, by the id of one of its flights, hotels, cars or quotes, or by the
 * invoice's trip id. Mapping annotations sit on the getters, so the JPA provider reads and writes
 * state through these accessors rather than the fields. Stored confirmation XML marks the booking
 * as online.
 */
package entity;

import entity.accommodation.Accommodation;
import entity.carRental.Carrental;
import entity.flight.FlightFare;
import entity.persistence.quote.Quote;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Transient;

@Entity(name = "SupplierBookingConfirmation")
@NamedQueries({
        // Every query binds positional parameters. findByPNRAndSupplier needs the supplier
        // reference as ?1 and the engine's engineID as ?2. The IN(...) queries join through a
        // collection, so a confirmation matches when any one of its children carries the given id.
        @NamedQuery(name = "SupplierBookingConfirmation.findByInvoiceUri", query = "select o from SupplierBookingConfirmation o where o.supplierInvoice.uri=?1"),
        @NamedQuery(name = "SupplierBookingConfirmation.findByPNRAndSupplier", query = "select o from SupplierBookingConfirmation o where o.supplierReference=?1 and o.supplier.engineID=?2"),
        @NamedQuery(name = "SupplierBookingConfirmation.findByFlightFareId", query = "select o from SupplierBookingConfirmation o, IN (o.flights) f where f.flightFareId=?1"),
        @NamedQuery(name = "SupplierBookingConfirmation.findByAccommodationId", query = "select o from SupplierBookingConfirmation o, IN (o.hotels) h where h.bookingId=?1"),
        @NamedQuery(name = "SupplierBookingConfirmation.findByCarRentalId", query = "select o from SupplierBookingConfirmation o, IN (o.cars) c where c.rentalid=?1"),
        @NamedQuery(name = "SupplierBookingConfirmation.findByQuoteId", query = "select o from SupplierBookingConfirmation o, IN (o.quotes) q where q.quoteId=?1"),
        @NamedQuery(name = "SupplierBookingConfirmation.findByTripId", query = "select o from SupplierBookingConfirmation o where o.supplierInvoice.trip_id=?1") })
public class SupplierBookingConfirmation
{

    private String uri;
    private String supplierReference;
    private BookingEngine supplier;
    // The collections start as empty lists, so callers can add items before the first save without
    // a null check. A setter can still replace a list with null.
    private java.util.List<FlightFare> flights = new java.util.ArrayList<FlightFare>();
    private java.util.List<Accommodation> hotels = new java.util.ArrayList<Accommodation>(); 
    private List<Carrental> cars = new ArrayList<Carrental>();
    private List<OtherItems> otherItems = new ArrayList<OtherItems>();
    private List<Quote> quotes = new ArrayList<Quote>();
    private String loginCredentialURI;
    private SupplierInvoice supplierInvoice;
	// Holds the raw confirmation document as bytes. Null means none was stored, and
	// isOnlineBooking then reports false.
	private byte[] bookingConfirmationXML;
	private java.util.List<LoyaltyProgram> conveyedLoyaltyPrograms = new java.util.ArrayList<LoyaltyProgram>();	
	
    // The uri is the primary key and has no generator, so it must be set before persisting.
    @Id
    public String getUri ()
    {
        return this.uri;
    }

    public void setUri (String uri)
    {this.uri = uri;}


    // Persist, merge and refresh cascade to the BookingEngine; remove does not, so removing a
    // confirmation leaves its BookingEngine in place.
    @javax.persistence.OneToOne(cascade={javax.persistence.CascadeType.PERSIST, javax.persistence.CascadeType.MERGE, javax.persistence.CascadeType.REFRESH}, targetEntity = entity.BookingEngine.class)
     @javax.persistence.JoinColumn(name = "supplier")
    public BookingEngine getSupplier() {
        return this.supplier;
    }

    public void setSupplier(BookingEngine supplier) {this.supplier = supplier;}


    // Cascade ALL means persisting, merging or removing the confirmation does the same to every
    // flight fare in the list. Hotels, cars, other items and quotes below follow the same rule.
    @javax.persistence.OneToMany(cascade = javax.persistence.CascadeType.ALL)
    public java.util.List<FlightFare> getFlights ()
    {
        return this.flights;
    }

    public void setFlights (java.util.List<FlightFare> flights)
    {this.flights = flights;}


    @javax.persistence.OneToMany(cascade = javax.persistence.CascadeType.ALL)
    public java.util.List<Accommodation> getHotels ()
    {
        return this.hotels;
    }

    public void setHotels (java.util.List<Accommodation> hotels)
    {this.hotels = hotels;}


    @javax.persistence.OneToMany(cascade = javax.persistence.CascadeType.ALL)
    public List<Carrental> getCars ()
    {
        return this.cars;
    }

    public void setCars (List<Carrental> cars)
    {this.cars = cars;}


    @javax.persistence.OneToMany(cascade = javax.persistence.CascadeType.ALL)
    public List<OtherItems> getOtherItems ()
    {
        return this.otherItems;
    }

    public void setOtherItems (List<OtherItems> otherItems)
    {this.otherItems = otherItems;}
    
    // Kept as a plain string column with no relationship mapping.
    public String getLoginCredentialURI ()
    {
        return this.loginCredentialURI;
    }

    public void setLoginCredentialURI (String loginCredentialURI)
    {this.loginCredentialURI = loginCredentialURI;}

    @javax.persistence.OneToMany(cascade = javax.persistence.CascadeType.ALL)
    public List<Quote> getQuotes (){return this.quotes;}
    public void setQuotes (List<Quote> quotes){this.quotes = quotes;}
    
    // Unlike the supplier link, the invoice cascades every operation, including remove, so
    // deleting a confirmation deletes its invoice too. findByInvoiceUri and findByTripId navigate
    // through this join.
    @javax.persistence.OneToOne(cascade=javax.persistence.CascadeType.ALL, targetEntity = entity.SupplierInvoice.class)
    @javax.persistence.JoinColumn(name = "invoiceUri")
    public SupplierInvoice getSupplierInvoice() 
    {
        return this.supplierInvoice;
    }

    public void setSupplierInvoice(SupplierInvoice supplierInvoice) 
    {
    	this.supplierInvoice=supplierInvoice;
    }
    
    // Appends the invoice's own toString, so the output shows the invoice uri and trip id, or the
    // word null when no invoice is set.
    @Override
    public String toString ()
    {
        return "Supplier Booking Confirmation: " + this.getUri() + " "
                      + this.getSupplierInvoice();
    }

    public String getSupplierReference ()
    {
        return supplierReference;
    }

    public void setSupplierReference (String supplierReference)
    {
        this.supplierReference = supplierReference;
    }


	public byte[] getBookingConfirmationXML() {
		return bookingConfirmationXML;
	}

	public void setBookingConfirmationXML(byte[] bookingConfirmationXML) {
		this.bookingConfirmationXML = bookingConfirmationXML;
	}

	
	// Marked transient so it is not mapped as a column. It returns true whenever XML bytes are
	// present, even for an empty array.
	@Transient
	public Boolean isOnlineBooking()
	{
		return (bookingConfirmationXML != null); 
	}
}
