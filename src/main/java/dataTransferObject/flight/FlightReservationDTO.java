/*
 * Groups the fares of one booking under a PNR and derives reservation-level values from them on
 * each call: totals, status, dates, agent names and expiry. The amount getters sum BigDecimal fare
 * totals, floor them to two decimals and fall back to "0.00"; most text getters take the value
 * from the last fare that has one. getReservationTotal depends on getBookingExpired, which depends
 * on getTicketTimeLimit and getBookingPaid, so every fare's status affects whether booked fares
 * count. getFares stamps the reservation's PNR onto each fare and its sectors as a side effect.
 */
package dataTransferObject.flight;

import dataTransferObject.BookingChannelDTO;
import dataTransferObject.trip.TripDTO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
* This class contain all the details about a certain reservation
* A flightReservationDTO is build around a number of fare and manage the constraint on the fares. The 
* constraints are on the status of a reservation, the amount total of the reservation and the ticketStatus...
*/

public class FlightReservationDTO implements Comparable<FlightReservationDTO>, Cloneable{
	
	/**
	 * Used only by getMissedSavings to log a failed calculation.
	 */
	Logger logger = Logger.getLogger(FlightReservationDTO.class);

	private List<FlightFareDTO> fares = new ArrayList<FlightFareDTO>();

	private String PNR;
	private String airlineReservationNumber;
	private TripDTO trip;
	private boolean useAgentDetailsForBooking = false;
	private boolean isLocalFlight = false;
	private BookingChannelDTO bookingChannel;
	private String reservationTotal;
	private String ticketTimeLimit;
	private String bookingExpired;
	private String bookingPaid;
	private String benchmarkFareTotal = null;
	private String cheapestFareTotal = null;
	private String pricingSourceValue = null;
	private String fareStatus = null;
	
	private String bookingAgentName = null;
	private String ticketingAgentName = null;
	private String createdDate = null;
	private String ticketedDate = null;
	
	/**
	 * Keeps the last successful result of getMissedSavings, returned again when a later
	 * calculation fails.
	 */
	private BigDecimal missedSavingsTotal = null;
	
	/**
	 * Orders by the first fare's faredDateMillis. A missing fare or a missing or unparseable value
	 * gives -1.
	 */
	public int compareTo(FlightReservationDTO o) {
		try{
			// Calling getFares also stamps the PNR on both reservations' fares; Long.signum turns
			// the long difference into -1, 0 or 1 without narrowing it to int.
			Long result = Long.valueOf(getFares().get(0).getFaredDateMillis()) - Long.valueOf(o.getFares().get(0).getFaredDateMillis());
			return Long.signum(result);
		} catch(Exception e){
			return -1;
		}
	 }

	public String getBenchmarkFareTotal() {
		try{
			BigDecimal benchmarkTotalFare = new BigDecimal("0.00");
			for(FlightFareDTO flightFareDTO : fares){
				if (flightFareDTO.getBenchmarkFare()!= null){
					try{
						// Each total comes from getTotalFare, so it already has two decimals or is
						// null; a null benchmark total is printed and skipped. For example 100.00
						// and 49.99 give "149.99".
						benchmarkTotalFare = benchmarkTotalFare.add(new BigDecimal(flightFareDTO.getBenchmarkFare().getTotalFare()));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			// A sum of two-decimal values already has scale 2, so flooring only fixes the scale;
			// no fares give "0.00".
			benchmarkTotalFare = benchmarkTotalFare.setScale(2, BigDecimal.ROUND_FLOOR);
			return benchmarkTotalFare.toString();
		}catch(Exception e){
			e.printStackTrace();
			return "0.00";
		}
	}
	
	public String getCreatedDate(){
		String datetime = null;
		try{
			for(FlightFareDTO flightFareDTO  : fares){
				if (flightFareDTO.getFaredDate() != null){
					// A value shaped "date time.fraction" yields "date time", and the last fare
					// with a fared date wins. A value without a space throws on index 1, ending
					// the loop with whatever an earlier fare produced.
					String[] createdDateArray = flightFareDTO.getFaredDate().split(" ");
					String createdDateArrayTime = createdDateArray[1].replace(".", " ");
					String[] timeArray = createdDateArrayTime.split(" ");
					datetime = createdDateArray[0] + " " + timeArray[0];
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return datetime;
	}
	
	public String getTicketedDate(){
		String datetime = null;
		try{
			for(FlightFareDTO flightFareDTO  : fares){
				// Same parsing as getCreatedDate, applied to ticketed dates; fares without a
				// ticket are skipped.
				if (flightFareDTO.getTicket()!= null && flightFareDTO.getTicket().getTicketedDate()!= null){
					String[] ticketedDateArray = flightFareDTO.getTicket().getTicketedDate().split(" ");
					String ticketedDateArrayTime = ticketedDateArray[1].replace(".", " ");
					String[] timeArray = ticketedDateArrayTime.split(" ");
					datetime = ticketedDateArray[0] + " " + timeArray[0];
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return datetime;
	}
	
	public String getBookingAgentName(){
		try{
			String bookingAgent = null;
			for(FlightFareDTO flightFareDTO  : fares){
				if (flightFareDTO.getBookingAgent()!= null){
					try{
						// The last fare with a booking agent wins; the result is null when none
						// has one, and "Not available" only when the fare list itself is null.
						bookingAgent =  flightFareDTO.getBookingAgent().getFistName() + " " + flightFareDTO.getBookingAgent().getLastName();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			return bookingAgent;
		}catch(Exception e){
			e.printStackTrace();
			return "Not available";
		}
	}
	
	public String getTicketingAgentName(){
		try{
			String ticketingAgent = null;
			for(FlightFareDTO flightFareDTO  : fares){
				// Only fares with a booking agent are consulted, and the name is read from the
				// ticket's ticketing agent; a fare lacking either is skipped silently.
				if (flightFareDTO.getBookingAgent()!= null){
					try{
						ticketingAgent =  flightFareDTO.getTicket().getTicketingAgent().getFistName() + " " + flightFareDTO.getTicket().getTicketingAgent().getLastName();
					}catch(Exception e){
						
					}
				}
			}
			return ticketingAgent;
		}catch(Exception e){
			return "";
		}
	}
	
	public String getCheapestFareTotal() {
		try{
			BigDecimal cheapestTotalFare = new BigDecimal("0.00");
			for(FlightFareDTO flightFareDTO : fares){
				if (flightFareDTO.getCheapestFare()!= null){
					try{
						cheapestTotalFare = cheapestTotalFare.add(new BigDecimal(flightFareDTO.getCheapestFare().getTotalFare()));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			cheapestTotalFare = cheapestTotalFare.setScale(2, BigDecimal.ROUND_FLOOR);
			return cheapestTotalFare.toString();
		}catch(Exception e){
			e.printStackTrace();
			return "0.00";
		}
	}

	public String getPricingSourceValue() {
		try{
			String pricingSource = null;
			for(FlightFareDTO flightFareDTO  : fares){
				try{
					// The last fare with a pricing source wins; fares without one throw and are
					// skipped.
					pricingSource = flightFareDTO.getPricingSource().toString();
				}catch(Exception e){
					
				}
			}
			return pricingSource;
		}catch(Exception e){
			return "";
		}
	}
	
	public String getFareStatus() {
		try{
			String fareStatusValue = null;
			for(FlightFareDTO flightFareDTO : fares){
				if (flightFareDTO!= null){
					try{
						if (flightFareDTO.getFareStatus() != null){
							// The last fare with a non-null status wins, so a reservation mixing
							// statuses reports only that one.
							fareStatusValue = flightFareDTO.getFareStatus().toString();
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
			return fareStatusValue;
		}catch(Exception e){
			e.printStackTrace();
			return "";
		}
	}
	
	public String getBookingPaid() {
		try{
			for(FlightFareDTO flightFareDTO  : fares){
				// The first fare whose status is none of these four makes the booking paid. A fare
				// with a null status throws, ending the check with "false" even if a later fare is
				// paid.
				if(!flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.BOOKED) && !flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.CANCELLED) && !flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.CHEAPEST) && !flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.BENCHMARK)){
					return "true";
				}
			}
			return "false";
		}catch(Exception e){
			return "false";
		}
	}

	public String getBookingExpired() {
		try{
			// The limit must read like "yyyy-MM-dd HH:mm", and a missing or unparseable limit
			// gives "false". A limit at or after now never expires; a past limit expires only an
			// unpaid booking.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date d = df.parse(getTicketTimeLimit());
			Date today = new Date(System.currentTimeMillis());
			if (d.getTime() >= today.getTime()){
				return "false";
			}
			else if(getBookingPaid() != null && getBookingPaid().equals("false")){
				return "true";
			}
			else{
				return "false";
			}
			
		}catch(Exception e){
			return "false";
		}
	}
	
	public String getTicketTimeLimit() {
		try{
			for(FlightFareDTO flightFareDTO  : fares){
				// Returns on the first pass, so only the first fare's ticket is read; a first fare
				// without a ticket gives null.
				return flightFareDTO.getTicket().getTicketTimeLimit();
			}
			return null;
		}catch(Exception e){
			return null;
		}
	}
	
	public String getReservationTotal() {
		try{
			BigDecimal totalFare = new BigDecimal("0.00");
			for(FlightFareDTO flightFareDTO : fares){
				try{
					// CANCELLED counts only if its ticket was issued, BOOKED only while the
					// booking is not expired, and other statuses not named here are left out. For
					// example PAID 100.00 plus BOOKED 50.00 past its limit gives 150.00, because
					// the paid fare keeps the booking from expiring; the BOOKED 50.00 alone past
					// its limit gives 0.00. A fare with a null status or total is printed and
					// skipped.
					if(flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.PAID) || flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.REVALIDATED) || flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.UPGRADED) || flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.REFUNDED)){
						totalFare = totalFare.add(new BigDecimal(flightFareDTO.getTotalFare()));
					}
					else if (flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.CANCELLED)){
						 try{
							 if(flightFareDTO.getTicket() != null && flightFareDTO.getTicket().getTicketed()){
								totalFare = totalFare.add(new BigDecimal(flightFareDTO.getTotalFare()));
							 }
						 }catch(Exception e){

						 }
					}
					else if (flightFareDTO.getFareStatus().equals(FlightFareDTO.FareStatus.BOOKED) && getBookingExpired().equals("false")){
						totalFare = totalFare.add(new BigDecimal(flightFareDTO.getTotalFare()));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			totalFare = totalFare.setScale(2, BigDecimal.ROUND_FLOOR);
			return totalFare.toString();
		}catch(Exception e){
			e.printStackTrace();
			return "0.00";
		}
	}
	
	public void addFare(FlightFareDTO flightFareDTO){
		// Recreates the list if setFares stored null, so adding still works afterwards.
		if(this.fares == null){
			this.fares = new ArrayList<FlightFareDTO>();
		}
		this.fares.add(flightFareDTO);
	}
	
	public List<FlightFareDTO> getFares() {
		try{
			for(FlightFareDTO flightFareDTO  : fares){
				// Each call overwrites the fares' and sectors' PNR with the reservation's, even
				// when it is null; a fare without sectors makes getSectors return null, and that
				// failure is ignored.
				flightFareDTO.setPNR(PNR);
				try{
					for(FlightSectorDTO flightSectDto : flightFareDTO.getSectors()){
						flightSectDto.setPNR(PNR);
					}
				}catch(Exception noSectors){}
			}
		}catch(Exception nullFares){}
		return fares;
	}
	public void setFares(List<FlightFareDTO> fares) {
		// Stored by reference, so later changes to the caller's list show through here.
		this.fares = fares;
	}
	public String getPNR() {
		return PNR;
	}

	public void setPNR(String pnr) {
		PNR = pnr;
	}

	public String getAirlineReservationNumber() {
		return airlineReservationNumber;
	}

	public void setAirlineReservationNumber(String airlineReservationNumber) {
		this.airlineReservationNumber = airlineReservationNumber;
	}

	public boolean isUseAgentDetailsForBooking() {
		return useAgentDetailsForBooking;
	}

	public void setUseAgentDetailsForBooking(boolean useAgentDetailsForBooking) {
		this.useAgentDetailsForBooking = useAgentDetailsForBooking;
	}

	public boolean isLocalFlight() {
		return isLocalFlight;
	}

	public void setLocalFlight(boolean isLocalFlight) {
		this.isLocalFlight = isLocalFlight;
	}

	public TripDTO getTrip() {
		return trip;
	}

	public void setTrip(TripDTO trip) {
		this.trip = trip;
	}
	public BookingChannelDTO getBookingChannel() {
		return bookingChannel;
	}
	public void setBookingChannel(BookingChannelDTO bookingChannel) {
		this.bookingChannel = bookingChannel;
	}   
	@Override
	public Object clone() {
		try {
			// Object.clone copies fields shallowly, so the copy shares this fares list and its
			// fare objects. The class implements Cloneable, so the null branch is not reached.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
	/**
	 * Sum over the fares of total minus cheapest total, e.g. 120.00 - 95.50 and 80.00 - 70.00 give
	 * 34.50. If a fare with a total has no cheapest fare, the error is logged and the last computed
	 * value is returned, which is null if none was ever computed.
	 */
	public BigDecimal getMissedSavings(){
		try{
			BigDecimal missedSavings = new BigDecimal("0.00");
			for(FlightFareDTO flightFareDTO : fares){
				// getTotalFare returns null for missing or unparseable totals, so those fares are
				// skipped rather than failing.
				if(flightFareDTO.getTotalFare() != null){
					BigDecimal totalFare = new BigDecimal(flightFareDTO.getTotalFare());
					missedSavings = missedSavings.add(totalFare.subtract(new BigDecimal(flightFareDTO.getCheapestFare().getTotalFare())));
				}
			}
			
			missedSavingsTotal = missedSavings.setScale(2, BigDecimal.ROUND_FLOOR);
		}catch(Exception e){
			logger.error("Missed savings could not be calculated, probably because there is no cheapest fare.");
		}
		return missedSavingsTotal;
	}
}
