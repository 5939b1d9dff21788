/*
 * Stores, reads and changes flight bookings, each kept as a FlightFare entity with its
 * FlightSector rows and tied to a traveller on a trip through TripTravellerMap. Writes turn
 * incoming DTOs or detached entities into entities through the injected mapping beans, swap
 * reference objects (status, currency, airline, airport, agent) for stored rows found by key or
 * code, and then persist or merge them. Reads run named and native queries per traveller and per
 * fare and map the results back into DTOs, grouped by PNR. Status is set by ResStatusTable key,
 * and several methods keep the ticketed flag in step with it. The bean holds no state between
 * calls beyond its injected resources, each public method runs in the container's transaction, and
 * persistFlightReservation announces stored sectors and fares through the BookingModified event.
 */
package session.service.flight;

import com.dortanex.carbonEmissions.events.BookingModified;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.transit._2008a.booking.Invoice;

import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.flight.FlightSectorDTO;
import dataTransferObject.person.AgentDTO;
import dataTransferObject.person.PersonDTO;
import dataTransferObject.trip.TripDTO;

import entity.BookingChannel;
import entity.BookingEngine;
import entity.Contact;
import entity.Currency;
import entity.MerchantFlightInvoiceDownloadOptions;
import entity.Merchants;
import entity.PaymentStatus;
import entity.PricingSource;
import entity.ResStatusTable;
import entity.Reservation;
import entity.ReservationType;
import entity.SettlementStatus;
import entity.SupplierBookingConfirmation;
import entity.SupplierInvoice;
import entity.SupplierMeal;
import entity.TravelAgent;
import entity.TravelReservation;
import entity.Trip;
import entity.TripTravellerMap;
import entity.flight.AirlineClass;
import entity.flight.Airlines;
import entity.flight.Airport;
import entity.flight.FlightFare;
import entity.flight.FlightSector;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.service.InvoiceManager;
import session.service.RendarelTaxServiceLocal;
import session.service.PersonServiceLocal;
import session.service.entityDTOMapping.DTOToEntityMappingLocal;
import session.service.entityDTOMapping.EntityToDTOMappingLocal;
import session.service.flight.delete.DeleteFlightRequest;
import session.service.flight.delete.DeleteFlightResponse;
import session.service.flight.delete.FlightSectorDoesntExist;
import session.service.merchant.MerchantFlightInvoiceDownloadOptionServiceLocal;

import utility.FlightsReservationSorting;

@Stateless
public class FlightServiceBean implements FlightServiceLocal {

	Logger logger = Logger.getLogger(FlightServiceBean.class);

	@PersistenceContext
	EntityManager entityManager;

	@EJB
	PersonServiceLocal personServiceLocal;

	@EJB
	EntityToDTOMappingLocal entityToDTOMappingLocal;

	@EJB
	DTOToEntityMappingLocal dTOToEntityMappingLocal;
	
	/**
	 * Converts a stored supplier invoice into the transit Invoice type that is attached to fare
	 * DTOs when a trip's bookings are read.
	 */
	@EJB
	InvoiceManager invoiceManager;

	/**
	 * Supplies the per-merchant options that decide whether ticketed fares get an invoice in
	 * retreiveFlightReservationsForTrip.
	 */
	@EJB
	MerchantFlightInvoiceDownloadOptionServiceLocal optionServiceLocal;

	/**
	 * Gives one airport tax amount per sector when a new fare arrives with no tax from an engine
	 * whose name has the prefix checked below.
	 */
	@EJB
	RendarelTaxServiceLocal rendarelTaxServiceLocal;

	/**
	 * Fired by persistFlightReservation once per stored sector and once for the fare. The id that
	 * does not apply is passed as 0.
	 */
	@Inject
	Event<BookingModified> bookingModifiedEvent;

	/**
	 * Used only when a sector is deleted, to record which member removed it.
	 */
	@Inject
    TravelEventLogger eventLogger;
	
	/**
	 * Builds and persists one FlightFare per fare DTO, all sharing a single TravelReservation
	 * mapped from the reservation DTO, and then maps each fare's sectors. Most fields are copied
	 * inside their own try blocks, so a missing or unparseable value leaves only that field unset
	 * and the fare is still stored. Failures outside those blocks, such as in persist or sector
	 * mapping, are printed and rethrown. The caller gets back the DTO it passed in, with each fare
	 * DTO's id set to the new fare id.
	 */
	@Override
	public FlightReservationDTO createFlightReservation(FlightReservationDTO flightReservationDTO) throws Exception {
		try {

			TravelReservation travelReservationSystem = dTOToEntityMappingLocal
					.mapFlightReservationDTOToTravelReservationSystem(
							flightReservationDTO);
			// The booking channel is optional: any failure while mapping it leaves the reservation
			// without a channel.
			try {
				travelReservationSystem
						.setBookingChannel(dTOToEntityMappingLocal
								.mapBookingChannelDTOToBookingChannel(flightReservationDTO.getBookingChannel()));
			} catch (Exception e) {

			}
			// Holds the one cheapest-fare entity created during this call; every later fare that
			// also carries a cheapest fare is pointed at it.
			FlightFare cheapestFare = null;
			for (FlightFareDTO flightFareDTO : flightReservationDTO.getFares()) {

				FlightFare flightFare = new FlightFare();
				
				flightFare.setCostReason(flightFareDTO.getFareReason());
				

				
				flightFare.setCreated(new Timestamp(System.currentTimeMillis()));
				
				try {
					// The passenger names are copied as plain text; a null passenger leaves both
					// unset.
					flightFare.setPassfname(flightFareDTO.getPassenger().getFistName());
					flightFare.setPasssname(flightFareDTO.getPassenger().getLastName());
				} catch (Exception e) {
				}

				// Each fare gets its own Reservation mapped from the fare DTO and the reservation
				// DTO. The airport tax step below reads the booking engine from it, so it must be
				// set first.
				Reservation reservation = dTOToEntityMappingLocal
						.mapFlightFareDTOToReservationEntity(flightFareDTO,
								flightReservationDTO);

				flightFare.setReservation(reservation);
				
				// Updates the stored person from the passenger DTO. A failure is printed and does
				// not stop the fare from being saved.
				try{
					personServiceLocal.updatePersonWithPersonDto(flightFareDTO.getPassenger());
				}catch(Exception e){
					e.printStackTrace();
				}
				
				try {
					// Amounts arrive as strings. A null or non-numeric value makes the BigDecimal
					// constructor throw, which leaves that amount unset.
					flightFare.setVat(new BigDecimal(flightFareDTO.getVat()));
				} catch (Exception e) {

				}
				
				try {
					flightFare.setAirportTax(new BigDecimal(flightFareDTO.getAirportTax()));
					
					
					// Airport tax is recomputed only when the DTO gave none or zero, and only for
					// booking engines whose name starts with "rendarel" in any case. Any exception
					// here leaves the tax as parsed, or unset.
					if(flightFare.getAirportTax() == null || flightFare.getAirportTax().compareTo(BigDecimal.ZERO) == 0){
						Reservation bookingsReservation = flightFare.getReservation();

						BookingEngine bookingEngine =  bookingsReservation.getBookingEngine();

						if((bookingEngine.getName().toLowerCase()).startsWith("rendarel")){
							
							BigDecimal airportTax = BigDecimal.ZERO;
							BigDecimal rendarelAirportTax = BigDecimal.ZERO;
							// get all flight sectors for that rendarel booking
							Query queryToGetAllRendarelBookingsFlightSectors = entityManager.createNamedQuery("FlightSector.findByFlightFareId");
							queryToGetAllRendarelBookingsFlightSectors.setParameter(1, flightFare.getFlightFareId());
							List<FlightSector> rendarelBookingFlightSectorList = queryToGetAllRendarelBookingsFlightSectors.getResultList();
							
							// One tax amount is fetched per sector, by its departure airport code,
							// the fare's creation time and the sector's departure date.
							for(FlightSector flightSector : rendarelBookingFlightSectorList){
								Calendar bookedDate = Calendar.getInstance();
								bookedDate.setTime(flightFare.getCreated());
								
								Calendar flightDate = Calendar.getInstance();
								flightDate.setTime(flightSector.getFlightDepartureDate());
								
								
								rendarelAirportTax = rendarelTaxServiceLocal.getAirportTax(flightSector.getDepartureAirport().getAirportCode(), bookedDate.getTime(), flightDate.getTime());
								airportTax = (airportTax == null)?rendarelAirportTax:airportTax.add(rendarelAirportTax);
								
								// The sum is rounded after each addition. With sector taxes of
								// 45.125 and 30.10, the running sum becomes 45.12 under HALF_EVEN
								// and then 75.22.
								airportTax = airportTax.setScale(2, RoundingMode.HALF_EVEN); // set the scale to 2
									
							}
							
							// Replaces the zero or missing tax with the summed amount. When no
							// sectors are found, the tax becomes 0.
							flightFare.setAirportTax(airportTax);	

						}
					}

				} catch (Exception e) {

				}
				try {
					flightFare.setBaseFare(new BigDecimal(flightFareDTO.getBaseFare()));
				} catch (Exception e) {

				}
				try {
					flightFare.setTotalFare(new BigDecimal(flightFareDTO.getTotalFare()));
				} catch (Exception e) {

				}
				
				// Savings are the benchmark total minus this fare's total, so 1200.00 − 950.00
				// gives 250.00. If the total fare was left unset above, subtract throws after the
				// published fare is set, so the published fare is kept and savings stays unset.
				try {
					// publishedFare
					flightFare.setPublishedFare(new BigDecimal(flightFareDTO.getBenchmarkFare().getTotalFare()));
					// savings
					BigDecimal savings = flightFare.getPublishedFare().subtract(flightFare.getTotalFare());
					flightFare.setSavings(savings);
				} catch (Exception e) {

				}
				
				try {
					flightFare.setFareBasisCodes(flightFareDTO.getFareCode());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The passenger is the TripTravellerMap row whose id the passenger DTO carries. A
				// missing DTO or id leaves the passenger unset, and an unknown id sets it to null.
				try {
					TripTravellerMap passenger = entityManager
							.find(TripTravellerMap.class,
									new Long(flightFareDTO.getPassenger()
											.getTripTravellerMapId()));

					flightFare.setPassenger(passenger);
				} catch (Exception e) {
				}
				
				try {
					TravelAgent bookingAgent = dTOToEntityMappingLocal
							.mapAgentDTOToTravelAgent(flightFareDTO.getBookingAgent());
					flightFare.setBookingAgent(bookingAgent);
				} catch (Exception e) {

				}

				// Ticket data is applied only when the DTO carries a ticket. Without one, this
				// whole block is skipped and ticketed stays unset.
				try {
					if (flightFareDTO.getTicket() != null) {

						try {
							flightFare
									.setTicketingAgent(dTOToEntityMappingLocal
											.mapAgentDTOToTravelAgent(flightFareDTO.getTicket().getTicketingAgent()));
						} catch (Exception e) {

						}
						try {
							// The time limit depends on the first sector's operating airline. For
							// the two airline names checked here, one day is added to the given
							// limit. For any other named airline, the limit is used as given when
							// it is not empty. With no sectors or no airline name, the limit stays
							// unset.
							if (flightFareDTO.getSectors().size() > 0
									&& flightFareDTO.getSectors().get(0).getOperatingAirline() != null
									&& flightFareDTO.getSectors().get(0).getOperatingAirline().getName() != null) {
								if (flightFareDTO.getSectors().get(0).getOperatingAirline().getName()
										.equals("South African Airways")
										|| flightFareDTO.getSectors().get(0).getOperatingAirline().getName()
												.equals("British Airways")) {

									// The limit is a millisecond count in a string, so a limit of
									// 1000 becomes 1000 + 86400000 = 86401000.
									BigDecimal oneDayInMilliseconds = new BigDecimal("86400000");
									BigDecimal oldTicketTimeLimit = new BigDecimal(
											flightFareDTO.getTicket().getTicketTimeLimit());
									BigDecimal newTicketTimeLimit = oneDayInMilliseconds.add(oldTicketTimeLimit);
									flightFare.setTicketTimeLimit(
											new Timestamp(new Long(newTicketTimeLimit + "").longValue()));
								} else {
									try {
										if (flightFareDTO.getTicket() != null
												&& flightFareDTO.getTicket().getTicketTimeLimit() != null
												&& !flightFareDTO.getTicket().getTicketTimeLimit().equals("")) {

											flightFare.setTicketTimeLimit(new Timestamp(
													new Long(flightFareDTO.getTicket().getTicketTimeLimit())
															.longValue()));
										}
									} catch (Exception e) {
									}
								}

							}

						} catch (Exception e) {
							logger.warn("Can not set the ticket time limit");
						}
						flightFare.setTicketType(flightFareDTO.getTicket()
								.getTicketType());
						try {
							flightFare.setTicketedDate(new Timestamp(new Long(
									flightFareDTO.getTicket().getTicketedDate()).longValue()));
						} catch (Exception e) {

						}
						flightFare.setTicketType(flightFareDTO.getTicket()
								.getTicketType());
						
						
						flightFare.setTicketNumber(flightFareDTO.getTicket()
								.getTicketNumber());

						
						try {
							if (flightFareDTO.getTicket().getTicketingAirline() != null)
							{
								flightFare.setTicketingAirline(dTOToEntityMappingLocal
										.mapAirlineDTOToAirlineByCode(flightFareDTO.getTicket()
												.getTicketingAirline()));

							}
						} catch (Exception e) {

							e.printStackTrace();
						}

						// Without a ticketing airline, the ticketed flag follows the fare status
						// row: key 0 gives 0, keys 1, 6 or 8 give 1, and any other key or no row
						// leaves it unset. With a ticketing airline, the fare counts as ticketed
						// and takes the current time as its ticketed date when none was parsed.
						if (flightFare.getTicketingAirline() == null) {
							ResStatusTable resStatusTable = dTOToEntityMappingLocal
									.mapFareStatusToResStatusTable(flightFareDTO
											.getFareStatus());
							if (resStatusTable != null
									&& resStatusTable.getResStatus().equals(
											new Integer(0))) {
								flightFare.setTicketed(new Integer(0));
							} else if (resStatusTable != null
									&& resStatusTable.getResStatus() != null
									&& (resStatusTable.getResStatus().equals(
											new Integer(1))
											|| resStatusTable.getResStatus()
													.equals(new Integer(6)) || resStatusTable
											.getResStatus()
											.equals(new Integer(8)))) {
								flightFare.setTicketed(new Integer(1));
							}
						} else {
							flightFare.setTicketed(new Integer(1));
							if(flightFare.getTicketedDate() == null){
								flightFare.setTicketedDate(new Timestamp(System
								.currentTimeMillis()));
							}
						}
						try {
							flightFare.setTicketingAgent(dTOToEntityMappingLocal
									.mapAgentDTOToTravelAgent(flightFareDTO.getTicket()
											.getTicketingAgent()));
						} catch (Exception e) {

						}

					}
				} catch (Exception e) {

				}

				// The status row comes from the fare status. A fare at status 0 that was marked
				// ticketed above is moved to row 1. When ticketed is unset, intValue throws and
				// the mapped status is kept.
				try {
					flightFare
							.setStatus(dTOToEntityMappingLocal
									.mapFareStatusToResStatusTable(flightFareDTO.getFareStatus()));
					if (flightFare.getStatus() != null
							&& flightFare.getStatus().getResStatus().intValue() == 0
							&& flightFare.getTicketed().intValue() == 1) {
						flightFare.setStatus(entityManager.find(
								ResStatusTable.class, 1));

					}
				} catch (Exception e) {

				}

				// These setters have no guard of their own, unlike the fields above. The fare
				// basis codes are set again here whether or not the earlier attempt succeeded.
				flightFare.setTravelReservationSystem(travelReservationSystem);
				flightFare.setFareBasisCodes(flightFareDTO.getFareCode());
				flightFare.setPricingSource(flightFareDTO.getPricingSource());

				try {
					flightFare.setCurrency(dTOToEntityMappingLocal
							.mapCurrencyDTOToCurrency(flightFareDTO.getCurrency()));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Only the first fare whose DTO has a cheapest fare with a total creates the
				// cheapest-fare entity. Later fares point to that same entity, and their own
				// cheapest-fare DTOs are not read any further.
				try {
					FlightFareDTO cheapestFareDTO = flightFareDTO.getCheapestFare();
					if (cheapestFareDTO != null
							&& cheapestFareDTO.getTotalFare() != null) {
						// TODO we assume that the component can only detect one
						// cheapest price we need to find a better solution to this
						// when it actually matters, IE when they order those that
						// they dont buy.

						if (cheapestFare != null) {
							flightFare.setCheapestFare(cheapestFare);

						} else {
							cheapestFare = new FlightFare();
							cheapestFare.setCreated(new Timestamp(System
									.currentTimeMillis()));
							cheapestFare.setTotalFare(new BigDecimal(
									cheapestFareDTO.getTotalFare()));
							// The cheapest fare gets the status row with key 11 and the pricing
							// source of the fare that created it.
							ResStatusTable resStatusTableCheapest = entityManager
									.find(ResStatusTable.class, new Integer(11));
							cheapestFare.setStatus(resStatusTableCheapest);
							cheapestFare.setPricingSource(flightFareDTO
									.getPricingSource());
							try {
								cheapestFare
										.setCurrency(dTOToEntityMappingLocal
												.mapCurrencyDTOToCurrency(cheapestFareDTO
														.getCurrency()));
							} catch (Exception e) {

								e.printStackTrace();
							}
							// It is persisted before its sectors are mapped, the same order that
							// is used for the real fare below.
							entityManager.persist(cheapestFare);
							try {

								dTOToEntityMappingLocal
										.mapFlightFareDTOToFlightSectors(
												cheapestFareDTO, cheapestFare);
							} catch (Exception e) {
								e.printStackTrace();
							}

							// add cheapest fare to the fare.
							flightFare.setCheapestFare(cheapestFare);
						}

					}
				} catch (Exception e) {

				}
				// The fare is persisted first. Its id is then copied into the DTO and its sectors
				// are mapped against the stored fare.
				entityManager.persist(flightFare);
				flightFareDTO.setId(flightFare.getFlightFareId() + "");
				// create flight sectors.

				dTOToEntityMappingLocal
						.mapFlightFareDTOToFlightSectors(flightFareDTO,
								flightFare);

			}

			return flightReservationDTO;

		} catch (Exception e) {

			e.printStackTrace();
			throw e;
		}
		
		
	}

	/**
	 * Looks up each fare by the id in its DTO and passes it to cancelFlight, which sets status row
	 * 2 on the managed entity; the change is written when the transaction commits. A null or
	 * non-numeric id throws NumberFormatException. The DTO is returned as it was passed in.
	 */
	@Override
	public FlightReservationDTO cancelFlightReservation(FlightReservationDTO flightReservationDTO) throws Exception {
		for (FlightFareDTO flightFareDTO : flightReservationDTO.getFares()) {

			FlightFare flightFare = entityManager.find(FlightFare.class, new Long(flightFareDTO
					.getId()));
			
			cancelFlight(flightFare);

		}

		return flightReservationDTO;
	}

	/**
	 * Loads the fares of the first TravelReservation that matches the PNR and the numeric booking
	 * engine id, together with their sectors and passengers, into one reservation DTO. If no
	 * reservation matches, get(0) throws. The booking channel and PNR are set again on each pass,
	 * from that fare's reservation.
	 */
	@Override
	public FlightReservationDTO retreiveFlightReservationsFromPNRAndBookingEngine(
			String pnr, String bookingEngine) throws Exception {

		FlightReservationDTO flightReservationDTO = new FlightReservationDTO();

		Query queryToTraveReservation = entityManager
				.createNamedQuery("TravelReservation.findByPNRAndBookingEngine");

		queryToTraveReservation.setParameter(1, pnr);

		queryToTraveReservation.setParameter(2, new Long(bookingEngine));
		List<TravelReservation> travelReservationList = queryToTraveReservation
				.getResultList();

		Query queryToGetAllFaresTravelReservation = entityManager
				.createNamedQuery("FlightFare.findByTravelReservation");
		queryToGetAllFaresTravelReservation.setParameter(1, travelReservationList
				.get(0).getTravResId());
		List<FlightFare> flightFareList = queryToGetAllFaresTravelReservation
				.getResultList();

		for (FlightFare flightFare : flightFareList) {
			FlightFareDTO flightFareDTO = entityToDTOMappingLocal
					.mapFlightFareToFlightFareDTO(flightFare);

			flightFareDTO.setId(flightFare.getFlightFareId() + "");
			// A fare without a passenger keeps whatever passenger the entity-to-DTO mapping gave
			// it.
			if (flightFare.getPassenger() != null) {
				flightFareDTO.setPassenger(entityToDTOMappingLocal
						.mapPersonToPersonDTO(flightFare.getPassenger()
								.getPerson()));
			}

			List<FlightSectorDTO> flightSectorDTOList = new ArrayList<FlightSectorDTO>();

			Query queryToGetAllSectorsForFare = entityManager
					.createNamedQuery("FlightSector.findByFlightFareId");

			queryToGetAllSectorsForFare.setParameter(1,
					flightFare.getFlightFareId());

			List<FlightSector> flightSectorList = queryToGetAllSectorsForFare
					.getResultList();

			for (FlightSector flightSector : flightSectorList) {

				FlightSectorDTO flightSectorDTO = entityToDTOMappingLocal
						.mapFlightSectorToFlightSectorDTO(flightSector);
				// Each sector DTO takes its vendor locator from the fare it belongs to.
				flightSectorDTO.setVendorLocator(flightFare.getVendorLocator());
				flightSectorDTOList.add(flightSectorDTO);
			}
			flightFareDTO.setSectors(flightSectorDTOList);

			flightFareDTO
					.setBookingEngine(entityToDTOMappingLocal
							.mapBookingEngineToBookingEngineDTO(flightFare
									.getReservation().getBookingEngine()));

			flightReservationDTO.addFare(flightFareDTO);
			flightReservationDTO
					.setBookingChannel(entityToDTOMappingLocal
							.mapBookingChannelToBookingChannelDTO(flightFare
									.getTravelReservationSystem()
									.getBookingChannel()));
			flightReservationDTO.setPNR(flightFare.getTravelReservationSystem()
					.getPnr());

		}

		return flightReservationDTO;
	}

	/**
	 * Collects the flight bookings of every traveller on a trip into one FlightReservationDTO per
	 * PNR and sorts the groups with FlightsReservationSorting. Returns null when no fare is found
	 * at all. Any exception is printed and the list is returned as it stands. Because groups are
	 * copied into the list only after all travellers are read, a failure while reading travellers
	 * leaves the list empty.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<FlightReservationDTO> retreiveFlightReservationsForTrip(
			String tripId) throws Exception {
		

		List<FlightReservationDTO> flightReservationDTOList = new ArrayList<FlightReservationDTO>();

		try {

			Query queryToGetAllTravellersOnATrip = entityManager
					.createNamedQuery("TripTravellerMap.findByTripId");

			queryToGetAllTravellersOnATrip.setParameter(1, new Long(tripId));

			List<TripTravellerMap> tripTravellerList = queryToGetAllTravellersOnATrip
					.getResultList();

			Map<String, FlightReservationDTO> flightReservationDTOMap = new HashMap<String, FlightReservationDTO>();

			for (TripTravellerMap tripTravellerMap : tripTravellerList) {

				// This person DTO replaces the passenger on each of the traveller's fares below.
				PersonDTO personDTO = entityToDTOMappingLocal
						.mapPersonToPersonDTO(tripTravellerMap.getPerson());

				// fares of the traveller, ordered by the date of their earliest sector
				String strSQL = "SELECT flightfare.* FROM FLIGHTFARE INNER JOIN (SELECT MIN(flight_date) AS flight_date, flightgrpid FROM(SELECT flightsector.flight_date, flightfare.flightgrpid FROM FLIGHTFARE INNER JOIN FLIGHTSECTOR  as flightsector ON flightsector.flightgrpid = flightfare.flightgrpid WHERE flightfare.triptravid = ?1 ORDER BY flightsector.flight_date) as xx GROUP BY flightgrpid ORDER BY flight_date) as yy on yy.flightgrpid = flightfare.flightgrpid ORDER BY flight_date ";
				// The inner join drops fares that have no sectors and orders the rest by the
				// earliest departure among their sectors. A fare whose first sector leaves on day
				// 3 comes before one whose first sector leaves on day 5.
				Query queryToGetAllFaresForTraveller = entityManager.createNativeQuery(strSQL,FlightFare.class);
				
				queryToGetAllFaresForTraveller.setParameter(1,
						tripTravellerMap.getTripTravId());

				List<FlightFare> flightFareList = queryToGetAllFaresForTraveller
						.getResultList();
				
				// The trip and its merchant's invoice options are read again for each traveller.
				// Options may be null, which leaves invoice generation on for ticketed fares.
				Trip trip = (Trip) entityManager.createQuery("SELECT t FROM Trip t WHERE t.trip_id = :tripId").setParameter("tripId", new Long(tripId)).getSingleResult();
				
				Long merchantId = trip.getCompany().getMerchant_id();
				MerchantFlightInvoiceDownloadOptions options = optionServiceLocal.getMerchantFlightInvoiceDownloadOptions(merchantId);

				for (FlightFare flightFare : flightFareList) {

					FlightFareDTO flightFareDTO = entityToDTOMappingLocal
							.mapFlightFareToFlightFareDTO(flightFare);

					// set the invoice in the flight fare DTO object
					List<SupplierBookingConfirmation> supplierBookingConfirmationList =
						(List<SupplierBookingConfirmation>)	entityManager.createNamedQuery("SupplierBookingConfirmation.findByFlightFareId")
					.setParameter(1, flightFare.getFlightFareId())
					.getResultList();

					// Only the first supplier booking confirmation of the fare is used to build
					// the invoice.
					if(supplierBookingConfirmationList.size()>0){
						Invoice invoice = invoiceManager.convertSupplierInvoiceToTransITInvoice( supplierBookingConfirmationList.get(0).getSupplierInvoice());
						flightFareDTO.setInvoice(invoice);
					}

					// Totals are shown with two decimals, so 950.5 becomes 950.50. setScale
					// without a rounding mode throws ArithmeticException when digits would be
					// lost, as with 950.555, and that ends the whole method through the outer
					// catch.
					if(flightFareDTO.getTotalFare() != null){
						BigDecimal totalFare = new BigDecimal(flightFareDTO.getTotalFare());
						totalFare = totalFare.setScale(2);
						flightFareDTO.setTotalFare(totalFare.toString());
					}

					
					
					
					
					flightFareDTO.setPassenger(personDTO);

					// The invoice flag is set here only for ticketed fares; for other fares it is
					// not touched.
					if(flightFareDTO.getTicket() != null && flightFareDTO.getTicket().getTicketed() == true){
						
						boolean generateInvoice = true;
						
						if(options != null){
							String ticketNumber = flightFareDTO.getTicket().getTicketNumber();
							// For the GDS reservation type, no invoice is generated when the
							// ticket number is missing, blank or exactly 6 characters after
							// trimming. For LCC, none is generated when the number has 13 or more
							// characters. Any other type, or no type, keeps generation on. So GDS
							// with ticket number "ABC123" gives false, and LCC with a 13-digit
							// number also gives false.
							if(options.getReservationType() != null && !(options.getReservationType().toString().equals(""))){
								if(options.getReservationType().toString().equals(ReservationType.GDS.toString())){
										
										if(ticketNumber == null || ticketNumber.trim().equals("") || ticketNumber.trim().length() == 6)
											generateInvoice = false;
										
								} else if(options.getReservationType().toString().equals(ReservationType.LCC.toString())){
									
									if( ticketNumber != null &&(ticketNumber.trim().length() >= 13)){
										generateInvoice = false;
									}
								}
							}else{
								generateInvoice = true;
							}
							
							
						
						
						}
						
						flightFareDTO.setGenerateInvoice(generateInvoice);
					}

					List<FlightSectorDTO> flightSectorDTOList = new ArrayList<FlightSectorDTO>();

					Query queryToGetAllSectorsForFare = entityManager
							.createNamedQuery("FlightSector.findByFlightFareId");

					queryToGetAllSectorsForFare.setParameter(1,
							flightFare.getFlightFareId());

					List<FlightSector> flightSectorList = queryToGetAllSectorsForFare
							.getResultList();

					for (FlightSector flightSector : flightSectorList) {

						FlightSectorDTO flightSectorDTO = entityToDTOMappingLocal
								.mapFlightSectorToFlightSectorDTO(flightSector);

						flightSectorDTO.setVendorLocator(flightFare
								.getVendorLocator());
						
						flightSectorDTOList.add(flightSectorDTO);
					}

					// Sectors are put in FlightSectorDTO's natural order before being attached.
					Collections.sort(flightSectorDTOList );
					
					flightFareDTO.setSectors(flightSectorDTOList);

					flightFareDTO
							.setBookingEngine(entityToDTOMappingLocal
									.mapBookingEngineToBookingEngineDTO(flightFare
											.getReservation()
											.getBookingEngine()));

					// Fares are grouped by their reservation's PNR across all travellers, so two
					// travellers on the same PNR end up in one reservation DTO. The channel and
					// PNR come from the first fare of each group.
					if (flightReservationDTOMap.get(flightFare
							.getTravelReservationSystem().getPnr()) == null) {
						
			
						FlightReservationDTO tmpFlightRes = new FlightReservationDTO();

						tmpFlightRes.addFare(flightFareDTO);

						tmpFlightRes
								.setBookingChannel(entityToDTOMappingLocal
										.mapBookingChannelToBookingChannelDTO(flightFare
												.getTravelReservationSystem()
												.getBookingChannel()));

						tmpFlightRes.setPNR(flightFare
								.getTravelReservationSystem().getPnr());

						flightReservationDTOMap.put(flightFare
								.getTravelReservationSystem().getPnr(),
								tmpFlightRes);

					} else {
						
						flightReservationDTOMap.get(
								flightFare.getTravelReservationSystem()
										.getPnr()).addFare(flightFareDTO);
					}

				}

			}

			Set<String> keys = flightReservationDTOMap.keySet();

			// The map is a HashMap, so the order of the groups is arbitrary until the sort below.
			if (keys.size() > 0) {
				for (String key : keys){
					try{
						
						flightReservationDTOList.add(flightReservationDTOMap.get(key));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
					

				}else{
					return null;
			}

			Collections.sort(flightReservationDTOList, new FlightsReservationSorting());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return flightReservationDTOList;
	}

	/**
	 * Builds one reservation DTO for a PNR from the fares of the first traveller listed on the
	 * trip, and gives every fare that traveller's person. An empty traveller list makes get(0)
	 * throw out of the method. A failure on one fare is logged and the loop goes on with the next
	 * fare.
	 */
	@Override
	public FlightReservationDTO retreiveFlightReservationsByTripTravAndPNRNumber(
			String tripId, String PNRNumber) throws Exception {

		Query queryToGetAllTravellersOnATrip = entityManager
				.createNamedQuery("TripTravellerMap.findByTripId");

		queryToGetAllTravellersOnATrip.setParameter(1, new Long(tripId));

		List<TripTravellerMap> tripTravellerList = queryToGetAllTravellersOnATrip
				.getResultList();

		PersonDTO personDTO = entityToDTOMappingLocal
				.mapPersonToPersonDTO(tripTravellerList.get(0)
						.getPerson());

		Query queryToGetAllFaresForTraveller = entityManager
				.createNamedQuery("FlightFare.findByTripTravellerAndPNR");

		queryToGetAllFaresForTraveller.setParameter(1, tripTravellerList.get(0)
				.getTripTravId());
		queryToGetAllFaresForTraveller.setParameter(2, PNRNumber);

		List<FlightFare> flightFareList = queryToGetAllFaresForTraveller
				.getResultList();

		FlightReservationDTO tmpFlightRes = new FlightReservationDTO();

		for (FlightFare flightFare : flightFareList) {

			try {

				FlightFareDTO flightFareDTO = entityToDTOMappingLocal
						.mapFlightFareToFlightFareDTO(flightFare);

				// Same two-decimal formatting as for trips; here an ArithmeticException is caught
				// per fare.
				if(flightFareDTO.getTotalFare() != null){
					BigDecimal totalFare = new BigDecimal(flightFareDTO.getTotalFare());
					totalFare = totalFare.setScale(2);
					flightFareDTO.setTotalFare(totalFare.toString());
				}

				
				
				flightFareDTO.setPassenger(personDTO);

				List<FlightSectorDTO> flightSectorDTOList = new ArrayList<FlightSectorDTO>();

				Query queryToGetAllSectorsForFare = entityManager
						.createNamedQuery("FlightSector.findByFlightFareId");

				queryToGetAllSectorsForFare.setParameter(1,
						flightFare.getFlightFareId());

				List<FlightSector> flightSectorList = queryToGetAllSectorsForFare
						.getResultList();

				for (FlightSector flightSector : flightSectorList) {

					FlightSectorDTO flightSectorDTO = entityToDTOMappingLocal
							.mapFlightSectorToFlightSectorDTO(flightSector);

					flightSectorDTO.setVendorLocator(flightFare
							.getVendorLocator());
					flightSectorDTOList.add(flightSectorDTO);
				}

				flightFareDTO.setSectors(flightSectorDTOList);

				flightFareDTO
						.setBookingEngine(entityToDTOMappingLocal
								.mapBookingEngineToBookingEngineDTO(flightFare
										.getReservation().getBookingEngine()));

				tmpFlightRes.addFare(flightFareDTO);

				tmpFlightRes
						.setBookingChannel(entityToDTOMappingLocal
								.mapBookingChannelToBookingChannelDTO(flightFare
										.getTravelReservationSystem()
										.getBookingChannel()));

				tmpFlightRes.setPNR(flightFare.getTravelReservationSystem()
						.getPnr());
			} catch (Exception e) {

				logger.error("A serious error occurred generating FlightReservationDTO for PNR " + PNRNumber, e);
			}

		}

		return tmpFlightRes;
	}

	/**
	 * Sets each listed fare to status row 2 and merges it. Processing stops at the first fare
	 * whose id is null, non-numeric or unknown, and that exception is rethrown to the caller.
	 */
	@Override
	public void cancelFlightsForPNRRead(List<FlightFareDTO> flightFares)
			throws Exception {
		try {

			for (FlightFareDTO flightFareDTO : flightFares) {

				FlightFare flightFare = entityManager.find(FlightFare.class,
						new Long(flightFareDTO.getId()));

				ResStatusTable status = entityManager.find(ResStatusTable.class, new Integer(
						2));

				flightFare.setStatus(status);
				entityManager.merge(flightFare);
			}
		} catch (Exception e) {

			throw e;
		}
	}

	/**
	 * Refreshes the amounts of each stored fare from its DTO and, when the ticket carries a number
	 * or a ticketed date, marks the fare ticketed. Each amount is overwritten only when its string
	 * parses. Status row 1 is set only for fares whose fare status is BOOKED, and a null fare
	 * status throws when ticket data is present.
	 */
	@Override
	public void ticketFlightsForPNRReadIfTicketed(
			List<FlightFareDTO> flightFares, AgentDTO ticketingAgent)
			throws Exception {
		try {
			ResStatusTable bookedStatus = entityManager.find(
					ResStatusTable.class, new Integer(1));

			for (FlightFareDTO flightFareDTO : flightFares) {

				FlightFare flightFare = entityManager.find(FlightFare.class,
						new Long(flightFareDTO.getId()));

				try {
					flightFare.setBaseFare(new BigDecimal(flightFareDTO.getBaseFare()));
				} catch (Exception e) {

				}
				try {
					flightFare.setVat(new BigDecimal(flightFareDTO.getVat()));
				} catch (Exception e) {

				}
				try {
					flightFare.setAirportTax(new BigDecimal(flightFareDTO.getAirportTax()));
				} catch (Exception e) {

				}
				try {
					flightFare.setTotalFare(new BigDecimal(flightFareDTO.getTotalFare()));
				} catch (Exception e) {

				}

				if (flightFareDTO.getTicket() != null
						&& (flightFareDTO.getTicket().getTicketNumber() != null || flightFareDTO.getTicket()
								.getTicketedDate() != null)) {

					if (flightFareDTO.getFareStatus()
								.equals(FlightFareDTO.FareStatus.BOOKED))
						flightFare.setStatus(bookedStatus);
					flightFare.setTicketed(new Integer(1));
					flightFare.setTicketNumber(flightFareDTO.getTicket()
							.getTicketNumber());
					// A missing or unparseable ticketed date falls back to the current time, so a
					// ticket that has only a number still gets a date.
					try {
						flightFare.setTicketedDate(new Timestamp(new Long(flightFareDTO.getTicket()
								.getTicketedDate()).longValue()));
					} catch (Exception e) {
						flightFare.setTicketedDate(new Timestamp(System
								.currentTimeMillis()));
					}
					try {
						flightFare.setTicketingAgent(dTOToEntityMappingLocal
								.mapAgentDTOToTravelAgent(flightFareDTO.getTicket().getTicketingAgent()));
					} catch (Exception e) {

					}

					try {
						flightFare
								.setTicketType(flightFareDTO.getTicket()
										.getTicketType());
					} catch (Exception e) {

					}

					try {
						flightFare.setTicketingAirline(dTOToEntityMappingLocal
								.mapAirlineDTOToAirlineByCode(flightFareDTO.getTicket()
										.getTicketingAirline()));
					} catch (Exception e) {

					}

				}
				// Each fare is merged, whether or not ticket data was applied to it.
				entityManager.merge(flightFare);
			}
		} catch (Exception e) {

			throw e;
		}

	}

	/**
	 * Stores a fare built outside this bean, with its sectors, against an existing order.
	 * Reference objects on the fare and sectors are replaced by stored rows found by id, code or
	 * designator. The fare is then merged and each sector is persisted against the merged fare.
	 * Any exception is logged and replaced by TravelPersistException, and the cause appears only
	 * in the log.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void persistFlightReservation(FlightFare flightFare,
			List<FlightSector> flightSectorList, String orderNumber, String companyName)
			throws TravelPersistException {
		try {
			
			TravelReservation travelReservation = null;

			BookingEngine bookingEngine = entityManager.find(BookingEngine.class,
					flightFare.getTravelReservationSystem().getBookingEngine().getEngineID());

			
			// New reservations are attached to the BookingChannel row with id -1.
			BookingChannel bookingChannel =  entityManager.find(BookingChannel.class, -1L);
			
			
			Query queryTravRes = entityManager.createNamedQuery("TravelReservation.findByPNRAndBookingEngine");
			queryTravRes.setParameter(1, flightFare.getTravelReservationSystem().getPnr());
			queryTravRes.setParameter(2, bookingEngine.getEngineID());
			
			List<TravelReservation> travResList = queryTravRes.getResultList();

			// reuse an existing dortanex reservation, otherwise attach the new one to the channel and engine
			if(travResList!=null && travResList.size()>0){
				// An existing reservation is reused only when its channel is named "dortanex".
				// A match on another channel leaves the fare's own reservation untouched, with no
				// channel or engine assigned.
				if(travResList.get(0).getBookingChannel().getName().equals("dortanex")){
					flightFare.setTravelReservationSystem(travResList.get(0));
				}
			}else{
				travelReservation = flightFare.getTravelReservationSystem();
				travelReservation.setBookingChannel(bookingChannel);
				travelReservation.setBookingEngine(bookingEngine);
				flightFare.setTravelReservationSystem(travelReservation);
			}

			// The merchant is found by a url equal to the companyName argument. No match, or
			// several matches, make getSingleResult throw, which ends in TravelPersistException.
			String urlQuery = "SELECT o FROM Merchants o WHERE o.url = :url";
			System.err.println(urlQuery);
			Merchants merchant = (Merchants) entityManager.createQuery(urlQuery).setParameter("url", companyName).getSingleResult();

			// Trips are matched by order number within that merchant. Only the first trip is used,
			// and an empty result throws on get(0).
			String orderQuery = "SELECT o FROM Trip o WHERE o.travel_order_num = :orderNumber and o.company.merchant_id="+merchant.getMerchant_id();
			List<Trip> tripList = entityManager.createQuery(orderQuery).setParameter("orderNumber", orderNumber).getResultList();

			//find the passenger on that trip
			String tripQuery = "SELECT o FROM TripTravellerMap o WHERE o.tripId = "+tripList.get(0).getTrip_id();
			// The trip must have exactly one traveller for getSingleResult to succeed; that
			// traveller becomes the fare's passenger.
			TripTravellerMap passenger = (TripTravellerMap) entityManager.createQuery(tripQuery).getSingleResult();

			flightFare.setPassenger(passenger);

			// A booking agent is required: a fare without one throws here.
			TravelAgent travelAgent = entityManager.find(TravelAgent.class,
					flightFare.getBookingAgent().getAgentID());

			flightFare.setBookingAgent(travelAgent);

			if (flightFare.getTicketingAgent() != null
					&& flightFare.getTicketingAgent().getAgentID() != null) {
				TravelAgent travelAgentTicketing = entityManager.find(
						TravelAgent.class, flightFare.getTicketingAgent()
								.getAgentID());

				flightFare.setTicketingAgent(travelAgentTicketing);

			}
			
			// The fare's Reservation is tied to the trip, the engine and the booking agent, and
			// given PaymentStatus row 1.
			Reservation reservation = flightFare.getReservation();
			reservation.setTrip_id(tripList.get(0).getTrip_id());
			reservation.setBookingEngine(bookingEngine);
			reservation.setTrav_agent_id(travelAgent.getAgentID());
			PaymentStatus paymentStatus = entityManager.find(PaymentStatus.class,1);
			reservation.setPaymentStatus(paymentStatus);
			flightFare.setReservation(reservation);
			
			ResStatusTable status = null;

			// The status is reloaded by the key the fare carries, and defaults to row 0 when the
			// fare has none.
			if (flightFare.getStatus() != null
					&& flightFare.getStatus().getResStatus() != null) {
				status = entityManager.find(ResStatusTable.class, flightFare
						.getStatus().getResStatus());
			} else {
				status = entityManager.find(
						ResStatusTable.class, 0);
			}
			flightFare.setStatus(status);

			Currency currency = entityManager.find(Currency.class, flightFare
					.getCurrency().getCode());

			flightFare.setCurrency(currency);

			// A fare with no cheapest fare throws on the first line. That is logged as a warning
			// and the store goes on.
			try {
				flightFare.getCheapestFare().setCurrency(currency);
				flightFare.getCheapestFare().setCreated(new Timestamp(System.currentTimeMillis()));
				flightFare.getCheapestFare().setPricingSource(PricingSource.PUBLIC);
				ResStatusTable statusTable = entityManager.find(ResStatusTable.class,11);
				flightFare.getCheapestFare().setStatus(statusTable);

			} catch (Exception e) {
				logger.warn("Unable to setup the cheapest fare may be because its a capture");
			}

			if (flightFare.getTicketingAirline() != null) {
				
				Airlines ticketingAirline = (Airlines) entityManager.createQuery("SELECT o FROM Airlines o WHERE o.flight_designator = :flight_designator")
				.setParameter("flight_designator", flightFare.getTicketingAirline().getFlight_designator())
				.getSingleResult();

				flightFare.setTicketingAirline(ticketingAirline);
			}
			// merge returns the managed copy. It is reassigned so that the sectors and the final
			// event use the managed fare and its id.
			flightFare = entityManager.merge(flightFare);
			// flow on to the flight sectors

			for(FlightSector flightSector:flightSectorList){
					
				// persist the flight sector
				if(flightSector.getMarketingAirline() != null){

					// Each airline is resolved by flight designator and each airport by airport
					// code. A reference with no matching row makes getSingleResult throw and
					// aborts the store.
					Airlines marketingAirline = (Airlines) entityManager.createQuery("SELECT o FROM Airlines o WHERE o.flight_designator = :flight_designator")
					.setParameter("flight_designator", flightSector.getMarketingAirline().getFlight_designator())
					.getSingleResult();

					flightSector.setMarketingAirline(marketingAirline);
				}

				if(flightSector.getOperatingAirline() != null){

					Airlines operatingAirline = (Airlines) entityManager.createQuery("SELECT o FROM Airlines o WHERE o.flight_designator = :flight_designator")
					.setParameter("flight_designator", flightSector.getOperatingAirline().getFlight_designator())
					.getSingleResult();

					flightSector.setOperatingAirline(operatingAirline);
				}

				if(flightSector.getDepartureAirport() != null){

					Airport departureAirport = (Airport) entityManager.createQuery("SELECT O FROM Airport O WHERE O.airportCode = :airportCode")
					.setParameter("airportCode", flightSector.getDepartureAirport().getAirportCode())
					.getSingleResult();

					flightSector.setDepartureAirport(departureAirport);
				}
				
				if(flightSector.getArrivalAirport() != null){

					Airport arrivalAirport = (Airport) entityManager.createQuery("SELECT O FROM Airport O WHERE O.airportCode = :airportCode")
					.setParameter("airportCode", flightSector.getArrivalAirport().getAirportCode())
					.getSingleResult();

					flightSector.setArrivalAirport(arrivalAirport);
				}
				
				if(flightSector.getFlightClass() != null){
					
					String code = (flightSector.getFlightClass() != null) ? flightSector.getFlightClass().getCode():"";
					
					// The class is resolved by its code, and an unmatched code aborts the store in
					// the same way as the airline lookups.
					AirlineClass flightClass = (AirlineClass) entityManager.createNamedQuery("AirlineClasses.findByCode").setParameter(1, code).getSingleResult();
					
					flightSector.setFlightClass(flightClass);

					
				}
				
				// A meal is optional: a missing meal, a missing code or an unmatched code leaves
				// the sector with no meal instead of failing.
				try{
					SupplierMeal supplierMeal = (SupplierMeal) entityManager.createNamedQuery("SupplierMeal.findMealIdFromMealCode")
					.setParameter(1, flightSector.getSupplierMeal().getMealCode()).getSingleResult();
					flightSector.setSupplierMeal(supplierMeal);
				}catch(Exception e){
					flightSector.setSupplierMeal(null);

				}
				flightSector.setFare(flightFare);

				entityManager.persist(flightSector);
				
				// The event carries the sector id and 0 for the fare; the event after the loop
				// carries the fare id and 0 for the sector.
				bookingModifiedEvent.fire(new BookingModified(flightSector.getFlightId(), 0L));
			}

			bookingModifiedEvent.fire(new BookingModified(0L, flightFare.getFlightFareId()));
			 
		} catch (Exception ex) {
			logger.error("Asever error occured storing a flight", ex);
			throw new TravelPersistException();
		}

	}

	/**
	 * Returns null when the id is unknown. A null id makes find throw, which is printed and also
	 * gives null.
	 */
	@Override
	public FlightFare getFlightFareFromId(Long flightGrpId) throws Exception {
		
		FlightFare flightFare = null;
		try {
			flightFare = entityManager.find(FlightFare.class,
					flightGrpId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flightFare;
	}
	
	
	/**
	 * Returns the fare's sectors, or null rather than an empty list when the query fails.
	 */
	@Override
	@Deprecated
	public List<FlightSector> getFlightSectorFromId(Long flightGrpId)
			throws Exception {
		List<FlightSector> flightSectorList=null;
		try {

			Query findFlightSectorFromId =
					entityManager.createNamedQuery("FlightSector.findByFlightFareId");
			findFlightSectorFromId.setParameter(1, flightGrpId);

			flightSectorList =
					findFlightSectorFromId.getResultList();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return flightSectorList;
	}

	/**
	 * An unknown fare id is reported as UnknownFlightFareIdException instead of yielding an empty
	 * list.
	 */
	@Override
	public List<FlightSector> getAllFlightSectorsForAFlightFare(Long flightFareId) throws UnknownFlightFareIdException {

		FlightFare flightFare = entityManager.find(FlightFare.class, flightFareId);
		if (flightFare == null) {
			throw new UnknownFlightFareIdException("The flight fare with ID " + flightFareId + " does not exist");
		}
		Query findAllFlightSectors =
				entityManager.createNamedQuery("FlightSector.findByFlightFareId");
		findAllFlightSectors.setParameter(1, flightFareId);

		return findAllFlightSectors.getResultList();
	}

	/**
	 * The sector list is filled in place through addAll, so getFlightSectors on a new response
	 * must return a non-null list.
	 */
	@Override
	public GetFlightFareDetailsResponse getFlightFareDetails(Long flightFareId) throws UnknownFlightFareIdException {
		GetFlightFareDetailsResponse getFlightFareDetailsResponse = new GetFlightFareDetailsResponse();

		FlightFare flightFare = entityManager.find(FlightFare.class, flightFareId);
		if (flightFare == null) {
			throw new UnknownFlightFareIdException("The flight fare with ID " + flightFareId + " does not exist");
		}
		getFlightFareDetailsResponse.setFlightFare(flightFare);

		Query findAllFlightSectors =
				entityManager.createNamedQuery("FlightSector.findByFlightFareId");
		findAllFlightSectors.setParameter(1, flightFareId);
		getFlightFareDetailsResponse.getFlightSectors().addAll(findAllFlightSectors.getResultList());
		return getFlightFareDetailsResponse;
	}

	/**
	 * Copies editable fields onto the stored fare and its sectors. Exceptions are printed and
	 * rethrown. A runtime exception rolls back changes already applied to the managed entities.
	 */
	@Override
	public void updateFlightDetails(FlightFare flightFareObject,
			List<FlightSector> flightSectorList) throws Exception {

		// The stored fare, its ticketing airline and its status row are loaded by the ids on the
		// incoming object. A missing fare, or a null airline or status, makes the call throw.
		try {
			FlightFare flightFare = entityManager.find(FlightFare.class,
					flightFareObject.getFlightFareId());
			//save the flight airline
			Airlines airlines = entityManager.find(Airlines.class,
					flightFareObject.getTicketingAirline().getAirlineID());
			flightFare.setTicketingAirline(airlines);
			// save the flight ticketInfo
			flightFare.setTicketNumber(flightFareObject.getTicketNumber());

			flightFare.setBaseFare(flightFareObject.getBaseFare());
			flightFare.setAirportTax(flightFareObject.getAirportTax());

			flightFare.setVat(flightFareObject.getVat());
			flightFare.setTotalFare(flightFareObject.getTotalFare());
			flightFare.setPublishedFare(flightFareObject.getPublishedFare());
			flightFare.setSavings(flightFareObject.getSavings());

			ResStatusTable resStatusTable = entityManager.find(ResStatusTable.class,
					flightFareObject.getStatus().getResStatus());

			flightFare.setStatus(resStatusTable);

			// The old ticketed value must be read before it is overwritten below. The invoice is
			// settled only on the change from not ticketed (0 or unset) to ticketed.
			if(flightFareObject.getTicketed() == 1 && !Integer.valueOf(1).equals(flightFare.getTicketed())){
				
				try {
					//try get the supplier invoice to set its status to settled
					SupplierBookingConfirmation sbc = retreiveSupplierBookingConfirmtationByFlightFareId(flightFare.getFlightFareId());
					
					SupplierInvoice supplierInvoice = sbc.getSupplierInvoice();

					if(supplierInvoice != null){
						// The invoice is reached through a managed entity, so the new settlement
						// status is written at commit without a merge.
						supplierInvoice.setSettlementStatus(SettlementStatus.Settled);
					}
				} catch (Exception e) {
					logger.error("FlightServiceBean.updateFlightDetail() failed to retrieve SupplierBookingConfirmation for an update to invoice settlement status.", e);
				}
			}
			
			// The incoming ticketed value must not be null, because the comparison above unboxes
			// it.
			flightFare.setTicketed(flightFareObject.getTicketed());
			flightFare.setTicketTimeLimit(flightFareObject.getTicketTimeLimit());
			flightFare.setTicketedDate(flightFareObject.getTicketedDate());
			flightFare.setVendorLocator(flightFareObject.getVendorLocator());

			entityManager.merge(flightFare);

			// Each sector must already exist. Only its number, dates and airports are copied, and
			// the airports are found by code, which is their key.
			for (FlightSector flightSectorObject : flightSectorList) {
				FlightSector flightSector = entityManager.find(
						FlightSector.class, flightSectorObject.getFlightId());

				flightSector.setFlightNumber(flightSectorObject
						.getFlightNumber());
				flightSector.setFlightDepartureDate(flightSectorObject
						.getFlightDepartureDate());
				flightSector.setFlightArrivalDate(flightSectorObject
						.getFlightArrivalDate());

				// save the airports
				Airport departureAirport = entityManager.find(Airport.class,
						flightSectorObject.getDepartureAirport()
								.getAirportCode());

				flightSector.setDepartureAirport(departureAirport);

				Airport arrivalAirport = entityManager.find(Airport.class,
						flightSectorObject.getArrivalAirport().getAirportCode());

				flightSector.setArrivalAirport(arrivalAirport);

				entityManager.merge(flightSector);
			}
		} catch (Exception e) {

			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Detaches the fare from its traveller by clearing the passenger; the fare row itself stays.
	 * Errors, including an unknown id, are printed and not reported to the caller.
	 */
	@Override
	public void deleteFlightFromTrip(Long flightFareId) throws Exception {
		try {
			FlightFare flightFare = entityManager.find(FlightFare.class,
					flightFareId);
			flightFare.setPassenger(null);
			entityManager.merge(flightFare);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always returns null.
	 */
	public String getBookingResponseByPNR(String PNR) throws Exception {

		return null;

	}

	/**
	 * Sets status row 2 on the fare. As in deleteFlightFromTrip, an unknown id is printed and not
	 * reported.
	 */
	@Override
	public void cancelFlightFromTrip(Long flightFareId) throws Exception{
		try {

			FlightFare flightFare = entityManager.find(FlightFare.class,
					flightFareId);

			ResStatusTable resStatusTable  = entityManager.find( ResStatusTable.class, 2);
			flightFare.setStatus(resStatusTable);
			entityManager.merge(flightFare);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getSingleResult needs exactly one confirmation for the fare. None, or several, are printed
	 * and give null, which callers such as updateFlightDetails must handle.
	 */
	@Override
	public SupplierBookingConfirmation retreiveSupplierBookingConfirmtationByFlightFareId (Long flightFareId) throws Exception{

		SupplierBookingConfirmation supplierBookingConfirmation = null;

		try {

			Query getSupplierBookingConfirmationQuery = entityManager.createNamedQuery("SupplierBookingConfirmation.findByFlightFareId");
			getSupplierBookingConfirmationQuery.setParameter(1, flightFareId);
			supplierBookingConfirmation = (SupplierBookingConfirmation) getSupplierBookingConfirmationQuery.getSingleResult();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return supplierBookingConfirmation;
	}

	/**
	 * Reassigns the fare to the only traveller of the new trip. A trip with zero or several
	 * travellers makes getSingleResult throw; that is printed and the fare is left unchanged.
	 */
	@Override
	public void moveFlightFromTrip(Long flightGrpId, Long newTripId) throws Exception {
		try{

			FlightFare flightFare = entityManager.find(FlightFare.class,
					flightGrpId);
			Query findTripTravellerMapFromTripId = entityManager.createNamedQuery("TripTravellerMap.findByTripId");
			findTripTravellerMapFromTripId.setParameter(1, newTripId);
			TripTravellerMap travellerMap = (TripTravellerMap) findTripTravellerMapFromTripId.getSingleResult();
			flightFare.setPassenger(travellerMap);
			entityManager.merge(flightFare);

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Sets the status row by the incoming key and keeps ticketed in step: key 0 clears ticketed,
	 * key 1 sets it, and any other key leaves it as stored. A null status or an unknown fare
	 * throws to the caller.
	 */
	@Override
	public void updateFlightStatus(FlightFare flightFareObject) throws Exception {
		FlightFare flightFare = entityManager.find(FlightFare.class,
				flightFareObject.getFlightFareId());
		
		
	
		ResStatusTable resStatusTable = entityManager.find(ResStatusTable.class,
				flightFareObject.getStatus().getResStatus());
		
		flightFare.setStatus(resStatusTable);

		if (flightFareObject.getStatus().getResStatus().intValue() == 0) {
			flightFare
			.setTicketed(0);
		} else if (flightFareObject.getStatus()
				.getResStatus().intValue() == 1) {
			flightFare.setTicketed(1);
		}

		entityManager.merge(flightFare);
	}
	
	

	/**
	 * Only sets status row 2 on the given object, without merging. The change is stored only if
	 * the object is managed, as it is when cancelFlightReservation passes a fare it has just
	 * found.
	 */
	@Override
	public FlightFare cancelFlight(FlightFare flight) throws Exception{
		
		ResStatusTable status = entityManager.find(ResStatusTable.class, new Integer(2));

		flight.setStatus(status);
		
		return flight;
	}

	
	/**
	 * Collects the sectors of every fare of every traveller on the trip, traveller by traveller
	 * and fare by fare, with no sorting or removal of duplicates. A trip with no travellers gives
	 * an empty list.
	 */
	@Override
	public FindFlightSectorsOnTripResponse findAllFlightSectorsOnATrip(FindFlightSectorsOnTripRequest flightFlightsOnTripRequest) throws UnknownTripException {
		
		List<TripTravellerMap> tripTravellers = entityManager.createNamedQuery("TripTravellerMap.findByTripId").setParameter(1, flightFlightsOnTripRequest.getTripId()).getResultList();
		
		List<FlightSector> allflightSectors = new ArrayList<FlightSector>();
		
		for(TripTravellerMap tripTravellerMap : tripTravellers){
			
			List<FlightFare> flightFares = entityManager.createNamedQuery("FlightFare.findByTripTraveller").setParameter(1, tripTravellerMap.getTripTravId()).getResultList();
			
			for(FlightFare flightFare : flightFares){
				
				List<FlightSector> flightSectors = entityManager.createNamedQuery("FlightSector.findByFlightFareId").setParameter(1, flightFare.getFlightFareId()).getResultList();
				
				allflightSectors.addAll(flightSectors);
				
			}
			
		}
		
		return new FindFlightSectorsOnTripResponse(allflightSectors);
	}
  
	
	/**
	 * A null active filter returns all fares. With true, only fares whose status type is "active"
	 * are kept; with false, only "inactive" ones. When a filter is given, fares with no status, no
	 * type or any other type are dropped.
	 */
	@Override
	public FindFlightFaresOnTripResponse findAllFlightFaresOnATrip(FindFlightFaresOnTripRequest findFlightFaresOnTripRequest) throws UnknownTripException {
		
		List<TripTravellerMap> tripTravellers = entityManager.createNamedQuery("TripTravellerMap.findByTripId").setParameter(1, findFlightFaresOnTripRequest.getTripId()).getResultList();
		
		List<FlightFare> allflightFares = new ArrayList<FlightFare>();
		for(TripTravellerMap tripTravellerMap : tripTravellers){
			
			List<FlightFare> flightFares = entityManager.createNamedQuery("FlightFare.findByTripTraveller").setParameter(1, tripTravellerMap.getTripTravId()).getResultList();
			if (findFlightFaresOnTripRequest.getActiveFilter() == null) {
				allflightFares.addAll(flightFares);
			} else {
				for(FlightFare flightFare : flightFares){
					if (flightFare.getStatus() != null && flightFare.getStatus().getType() != null) {
						if (flightFare.getStatus().getType().equals("active") && findFlightFaresOnTripRequest.getActiveFilter().equals(true)) {
							allflightFares.add(flightFare);
						}
						if (flightFare.getStatus().getType().equals("inactive") && findFlightFaresOnTripRequest.getActiveFilter().equals(false)) {
							allflightFares.add(flightFare);
						}
					}
				}
			}
			
		}
		return new FindFlightFaresOnTripResponse(allflightFares);
	}

	/**
	 * Removes the sector and then logs who removed it, using the member's first contact. A null
	 * flight id is rejected up front with FlightSectorDoesntExist. Any later failure, including an
	 * unknown sector id or no contact for the member, is wrapped in a RuntimeException, which
	 * makes the container roll back the removal.
	 */
	@Override
	public DeleteFlightResponse deleteFlightSectorFromTrip(DeleteFlightRequest deleteFlightRequest) throws FlightSectorDoesntExist {
		
		if (deleteFlightRequest.getFlightId() == null) {
			throw new FlightSectorDoesntExist("Flight sector couldn't be deleted from the itinerary.");
		}else{
			try{
				FlightSector flightSector = entityManager.find(FlightSector.class, deleteFlightRequest.getFlightId());
                entityManager.merge(flightSector);
				entityManager.remove(flightSector);
				
				// look up the member's contact details for the event log
				Query findUserQuery = entityManager.createNamedQuery("Contact.findByMemberId");
		        findUserQuery.setParameter(1, deleteFlightRequest.getMemberId());
		        List<Contact> contactList = (List<Contact>) findUserQuery.getResultList();
		        if(!contactList.isEmpty()){
		        	// The removed entity's fields are still read for the message, since remove
		        	// does not clear the Java object.
		        	this.eventLogger.logEvent("EVENT", "DELETEFLIGHTSECTOR", 
							contactList.get(0).getFname()+" "+contactList.get(0).getSname()+" deleted flight "+ flightSector.getFlightNumber() + " from PNR " + deleteFlightRequest.getPnr(), new TripDTO(deleteFlightRequest.getTripId()), new Long(deleteFlightRequest.getMemberId().longValue()), null, null);
		        }else{
		        	throw new RuntimeException("Couldn't find the user with memberId: "+deleteFlightRequest.getMemberId()+" to log his / her details for the deletion of a flight sector."); 
		        }
			} catch (Exception e){
				throw new RuntimeException("Couldn't find the flight sector with id: "+deleteFlightRequest.getFlightId(),e);
			}
			
		}
		
		return new DeleteFlightResponse();
	}
}
