/*
 * Holds one passenger's priced flight fare: amounts as decimal strings, sectors, ticket, agent,
 * locators and status, plus optional benchmark and cheapest fares of the same type for comparison.
 * Setting the ticket before the sectors lets setSectors and addSectors copy its ticket number onto
 * each sector, and setVendorLocator pushes the locator into the sectors already held. getTotalFare
 * parses the stored total, normalizes it to two decimals and writes it back. FlightReservationDTO
 * reads these fares to sum totals and pick statuses, and stamps its PNR onto each fare and sector.
 */
package dataTransferObject.flight;

import com.dortanex.transit._2008a.booking.Invoice;

import dataTransferObject.BookingEngineDTO;
import dataTransferObject.CurrencyDTO;
import dataTransferObject.person.AgentDTO;
import dataTransferObject.person.PersonDTO;

import entity.PricingSource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
* This flight fare contains all the information about the FlightFareDTO
*/


public class FlightFareDTO {
	
	/**
	 * The status of a fare specifies if the fare was booked of paid
	 */
	public static enum FareStatus {
		/**
		 * FlightReservationDTO treats every status other than BOOKED, CANCELLED, CHEAPEST and
		 * BENCHMARK as paid, and sums PAID, REVALIDATED, UPGRADED and REFUNDED fares into its
		 * total.
		 */
		BOOKED,
		PAID,
		CANCELLED,
		REVALIDATED,
		UPGRADED,
		BENCHMARK,
		CHEAPEST,
		REUSED,
		NOTFARED,
		REFUNDED,
		EXPIRED
	}

	private String id;
	private PersonDTO passenger;
	
	/** This contains the and manage all the flight sectors */
	private List<FlightSectorDTO> sectors = new ArrayList<FlightSectorDTO>();
	
	private CurrencyDTO currency;
	/**
	 * Amounts are decimal strings; only totalFare is parsed here, by getTotalFare, and the
	 * reservation sums those parsed totals.
	 */
	private String baseFare;
	private String vat;
	private String airportTax;
	private String totalFare;
	
	/** The benchmark fare this fare is compared against */
	private FlightFareDTO benchmarkFare;

	/** This is the cheapest fare available for this fare. */
	private FlightFareDTO cheapestFare;
	
	/** The savings on a fare show how much the benchmark fare has been reduced */
	private String savingsOnFare;
	
	/**
	 * FlightReservationDTO reads this as a space-separated date and time, keeping the time only up
	 * to its first dot.
	 */
	private String faredDate;
	/**
	 * Parsed as a long by FlightReservationDTO.compareTo to order reservations by their first
	 * fare.
	 */
	private String faredDateMillis;
	
	private String fareReason;
	
	/** Determine how the fare was generated */
	private PricingSource pricingSource;

	/** The booking fare code for the fare */
	private String fareCode;
	
	/** Determine the status of a FlightFareDTO*/
	private FareStatus fareStatus;
	
	private String fareStatusString;
	
	private FlightTicketDTO ticket;
	
	private AgentDTO bookingAgent;
	private BookingEngineDTO bookingEngine;
	
	/**
	 * Fallback only, since getVendorLocator prefers the first sector's locator.
	 */
	private String vendorLocator;
	/**
	 * Overwritten with the reservation's PNR whenever FlightReservationDTO.getFares runs.
	 */
	private String PNR;
	
	private Invoice invoice;
	private boolean matched=false;
	private boolean generateInvoice=false;
	
	public AgentDTO getBookingAgent() {
		return bookingAgent;
	}
	public void setBookingAgent(AgentDTO bookingAgent) {
		this.bookingAgent = bookingAgent;
	}
	
	public FlightTicketDTO getTicket() {
		return ticket;
	}
	public void setTicket(FlightTicketDTO ticket) {
		this.ticket = ticket;
	}
	
	public List<FlightSectorDTO> getSectors() {
		try{
			// An empty list is reported as null rather than empty, so callers must check for null
			// before iterating.
			if(sectors.size() == 0){
				return null;
			}
		}catch(Exception nullException){}
		return sectors;
	}
	public void setSectors(List<FlightSectorDTO> sectors) {
		// The list must not be null, as it is iterated before being stored by reference; without a
		// ticket each copy fails and is ignored, leaving sector ticket numbers unchanged.
		for(FlightSectorDTO flightSectorDto : sectors){
			try {
				flightSectorDto.setTicketNumber(ticket.getTicketNumber());
			} catch (Exception e) {}
		}
		this.sectors = sectors;
	}
	public void addSectors(FlightSectorDTO sector){
		if(this.sectors == null){
			sectors = new ArrayList<FlightSectorDTO>();
		}
		try {
			// Without a ticket the copy fails silently, so set the ticket first if sectors need
			// its number.
			sector.setTicketNumber(ticket.getTicketNumber());
		} catch (Exception e) {}
		sectors.add(sector);
	}	 
	public FlightFareDTO getBenchmarkFare() {
		return benchmarkFare;
	}
	public void setBenchmarkFare(FlightFareDTO benchmarkFare) {
		this.benchmarkFare = benchmarkFare;
	}
	
	public FlightFareDTO getCheapestFare() {
		return cheapestFare;
	}
	public void setCheapestFare(FlightFareDTO cheapestFare) {
		this.cheapestFare = cheapestFare;
	}
	
	public String getFareCode() {
		return fareCode;
	}
	public void setFareCode(String fareCode) {
		this.fareCode = fareCode;
	}
	public PricingSource getPricingSource() {
		return pricingSource;
	}
	public void setPricingSource(PricingSource pricingSource) {
		this.pricingSource = pricingSource;
	}
	public PersonDTO getPassenger() {
		return passenger;
	}
	public void setPassenger(PersonDTO passenger) {
		this.passenger = passenger;
	}
	public String getBaseFare() {
		return baseFare;
	}
	public void setBaseFare(String baseFare) {
		this.baseFare = baseFare;
	}
	public String getVat() {
		return vat;
	}
	public void setVat(String vat) {
		this.vat = vat;
	}
	public String getAirportTax() {
		return airportTax;
	}
	public void setAirportTax(String airportTax) {
		this.airportTax = airportTax;
	}
	public String getTotalFare() {
		try {
			BigDecimal totalFareBigDecimal = null ;
			if(totalFare != null){
				// For example "120.5" becomes "120.50", while setScale(2) without a rounding mode
				// throws for "120.555", and a null total fails on toString; both cases return
				// null. The normalized string replaces the stored total, so later reads and the
				// reservation's sums see two decimals.
				totalFareBigDecimal = new BigDecimal(totalFare);
				totalFareBigDecimal = totalFareBigDecimal.setScale(2); 
			}
			totalFare = totalFareBigDecimal.toString();
			return totalFare;
		} catch (Exception e) {
			return null;
		}
	}
	public void setTotalFare(String totalFare) {
		this.totalFare = totalFare;
	}
	
	public String getSavingsOnFare() {
		return savingsOnFare;
	}
	public void setSavingsOnFare(String savingsOnFare) {
		this.savingsOnFare = savingsOnFare;
	}
	public String getFaredDate() {
		return faredDate;
	}
	public void setFaredDate(String faredDate) {
		this.faredDate = faredDate;
	}
	public String getFareReason() {
		return fareReason;
	}
	public void setFareReason(String fareReason) {
		this.fareReason = fareReason;
	}
	public FareStatus getFareStatus() {
		return fareStatus;
	}
	public void setFareStatus(FareStatus fareStatus) {
		this.fareStatus = fareStatus;
	}
	
	public CurrencyDTO getCurrency() {
		return currency;
	}
	public void setCurrency(CurrencyDTO currency) {
		this.currency = currency;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFareStatusString() {
		return fareStatus != null ? fareStatus.toString() : null;
	}
	public void setFareStatusString(String fareStatusString) {
		// An unknown name throws IllegalArgumentException and null throws NullPointerException;
		// the getter derives its value from fareStatus.
		this.fareStatus = FareStatus.valueOf(fareStatusString.trim());
	}
	public String getVendorLocator() {
		try{
			// With no sectors, getSectors returns null, the call fails and the field's value is
			// returned; a first sector whose locator is null yields null without falling back.
			return getSectors().get(0).getVendorLocator();
		}catch(Exception e){
			return vendorLocator;
		}
	}
	public void setVendorLocator(String vendorLocator) {
		// Sectors added afterwards do not receive this locator.
		if(getSectors() != null){
			for(FlightSectorDTO flightSectorDto : getSectors()){
				flightSectorDto.setVendorLocator(vendorLocator);
			}
		}
		this.vendorLocator = vendorLocator;
	}
	public boolean isMatched() {
		return matched;
	}
	
	public void setMatched(boolean matched) {
		this.matched = matched;
	}
	public String getFaredDateMillis() {
		return faredDateMillis;
	}
	
	public void setFaredDateMillis(String faredDateMillis) {
		this.faredDateMillis = faredDateMillis;
	}
	public String getPNR() {
		return PNR;
	}
	public void setPNR(String pnr) {
		PNR = pnr;
	}
	public Invoice getInvoice() {
		return invoice;
	}
	public void setInvoice(Invoice invoice) {
		this.invoice = invoice;
	}
	/**
	 * @return the generateInvoice
	 */
	public boolean isGenerateInvoice() {
		return generateInvoice;
	}
	/**
	 * @param generateInvoice the generateInvoice to set
	 */
	public void setGenerateInvoice(boolean generateInvoice) {
		this.generateInvoice = generateInvoice;
	}
	public BookingEngineDTO getBookingEngine() {
		return bookingEngine;
	}
	public void setBookingEngine(BookingEngineDTO bookingEngine) {
		this.bookingEngine = bookingEngine;
	}
	public String getUri() {
		return idToUri(id);
	}
	
	public static final String idToUri(Object id) {
		// Appends the id's string form to a fixed base path; a null id gives null rather than a
		// path ending in "null".
		return id != null ? ("http://www.tripagency.example/reservation/flight/fare/" + id) : null;
	}
}
