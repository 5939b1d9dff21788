/*
 * Reconciles the flights of a parsed OTA travel itinerary response with the flight fares stored
 * for the same trip and PNR. doPNRRead first converts the response into a FlightReservationDTO.
 * Customers become persons, the first Air of each item becomes a sector keyed by RPH, item
 * pricings become one fare per priced passenger, and TKNE/TKNM/TKNA special service requests
 * supply ticket numbers. Leftover ticket numbers and leftover sectors become zero-amount
 * REVALIDATED or NOTFARED fares. It then loads the stored reservation through FlightServiceLocal,
 * drops cancelled fares and matches fares whose sectors agree pair by pair. Stored fares the PNR
 * no longer holds are cancelled, matched ticketed fares are passed on for ticketing, and every
 * outcome except a partial match or a PNR-only reservation is reported by throwing one of the
 * PNRRead exceptions.
 */
package session.service.flight;

import dataTransferObject.BookingChannelDTO;
import dataTransferObject.BookingEngineDTO;
import dataTransferObject.CurrencyDTO;
import dataTransferObject.flight.AirlineDTO;
import dataTransferObject.flight.AirportDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.flight.FlightSectorDTO;
import dataTransferObject.flight.FlightTicketDTO;
import dataTransferObject.person.AgentDTO;
import dataTransferObject.person.PersonDTO;
import dataTransferObject.trip.TripDTO;

import entity.AgeGroup;
import entity.PricingSource;
import entity.TripTravellerMap;
import entity.flight.TicketType;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

import session.service.flight.pnr.TicketAdvisoryDateParser;

import dornefen.xml.parser.parseObjects.OTA.Air;
import dornefen.xml.parser.parseObjects.OTA.AirFareInfos;
import dornefen.xml.parser.parseObjects.OTA.Item;
import dornefen.xml.parser.parseObjects.OTA.ItemPricing;
import dornefen.xml.parser.parseObjects.OTA.PTC_FareBreakdown;
import dornefen.xml.parser.parseObjects.OTA.SpecialRequestDetails;
import dornefen.xml.parser.parseObjects.OTA.SpecialServiceRequest;
import dornefen.xml.parser.parseObjects.OTA.SpecialServiceRequests;
import dornefen.xml.parser.parseObjects.OTA.Tax;
import dornefen.xml.parser.parseObjects.OTA.Ticketing;
import dornefen.xml.parser.parseObjects.OTA_TravelItineraryRS;

import utility.customExceptions.ErrorHandlerException;
import utility.dataobjects.Customer;
import utility.exception.PNRReadFlightOnPNROnlyException;
import utility.exception.PNRReadFlightsOnPNRCancelledNoFLightsOnDBException;
import utility.exception.PNRReadNothingToSynchroniseException;
import utility.exception.PNRReadPerfectMatchException;
import utility.exception.PNRReadPerfectMatchExtraDBFlightsException;

/**
 * Stateless bean: besides the logger, its only fields are the injected persistence context and
 * flight service, so each read passes all its data through method parameters and return values.
 */
@Stateless
public class PNRReadServiceBean implements PNRReadServiceLocal
{
	Logger logger = Logger.getLogger(PNRReadServiceBean.class);

	/**
	 * Used in this bean only to look up TripTravellerMap rows by trip id when persons are built.
	 */
	@PersistenceContext
	EntityManager entityManager;
	/**
	 * Loads the stored reservation, cancels stored fares and hands matched ticketed fares on;
	 * every database change made during a read goes through this service.
	 */
	@EJB
	FlightServiceLocal flightServiceLocal;

	/**
	 * Returns two reservations, PNR side at index 0 and stored side at index 1, only when the PNR
	 * has fares and either nothing is stored or some fares stay unmatched. Every other outcome
	 * ends in an exception: nothing on either side, stored fares cancelled because the PNR has
	 * none, a perfect match, or a match with extra stored fares that are cancelled. Conversion and
	 * lookup errors are logged and rethrown unchanged.
	 */
	@Override
	public List<FlightReservationDTO> doPNRRead(OTA_TravelItineraryRS otaTravItin, AgentDTO agentDto) throws PNRReadNothingToSynchroniseException, PNRReadFlightOnPNROnlyException, PNRReadFlightsOnPNRCancelledNoFLightsOnDBException, PNRReadPerfectMatchException, PNRReadPerfectMatchExtraDBFlightsException, Exception
	{
		logger.info("Do PNR Read: otaTravItin " + otaTravItin + ", agentDto " + agentDto);

		List<FlightReservationDTO> flightReservations = new ArrayList<FlightReservationDTO>();

		try
		{
			FlightReservationDTO flightReservationDTOPNR = null;
			try
			{
				// A failure here ends the whole read: the exception is rethrown below and again by
				// the outer catch, so no lookup, cancellation or ticketing takes place.
				flightReservationDTOPNR = this.convertOTATravelItineraryToFlightReservationDTO(otaTravItin, agentDto);
				if (flightReservationDTOPNR == null)
					flightReservationDTOPNR = new FlightReservationDTO(); // so the if second if test works
			} catch (Exception sdf)
			{
				logger.error("Could convert OTA travel Itinerary to flight reservation DTO for PNR: " + (otaTravItin != null ? otaTravItin.getPNR() : "unknown"));
				if (flightReservationDTOPNR == null)
					flightReservationDTOPNR = new FlightReservationDTO();
				// to empty list of flights so we cant reconcile properly
				flightReservations.add(flightReservationDTOPNR);
				throw sdf;
			}

			FlightReservationDTO flightReservationDTODB = new FlightReservationDTO();
			try
			{
				// The stored side is looked up by the trip id and PNR carried in the response; a
				// null result becomes an empty reservation, so the case tests below treat "nothing
				// stored" and "no fares" alike.
				flightReservationDTODB = flightServiceLocal.retreiveFlightReservationsByTripTravAndPNRNumber(otaTravItin.getTripId(), otaTravItin.getPNR());
				if (flightReservationDTODB == null)
					flightReservationDTODB = new FlightReservationDTO();
				if (flightReservationDTODB.getFares() != null)
				{
					// WE REMOVE CANCELLED FLIGHTS FROM THE FLIGHT LIST TO COMPARE
					List<FlightFareDTO> tmpFareList = new ArrayList<FlightFareDTO>();
					if (flightReservationDTODB.getFares().size() > 0)
						for (int i = 0; i < flightReservationDTODB.getFares().size(); i++)
						{
							FlightFareDTO flightFareDto = flightReservationDTODB.getFares().get(i);
							// A fare with no status is kept. For example, three stored fares of
							// which one is CANCELLED leave two to compare, so a cancelled fare can
							// neither match a PNR fare nor be cancelled again.
							if (flightFareDto.getFareStatus() == null || !flightFareDto.getFareStatus().equals(FlightFareDTO.FareStatus.CANCELLED))
								tmpFareList.add(flightFareDto);
						}
					flightReservationDTODB.setFares(tmpFareList);
				}
			} catch (Exception sdf)
			{
				logger.error("Error getting flight groups", sdf);
				throw sdf;
			}

			// Null and empty fare lists count the same on both sides, and the branch chosen
			// depends only on whether each side has at least one fare.
			if ((flightReservationDTODB.getFares() == null || flightReservationDTODB.getFares().size() == 0) && (flightReservationDTOPNR.getFares() == null || flightReservationDTOPNR.getFares().size() == 0))
			{
				logger.info("CASE 1");
				// NO FLIGHTS ON DB AND NO FLIGHTS ON PNR
				// No Flights for the pnr exist on either pnr or on DB
				throw new PNRReadNothingToSynchroniseException();
			} else if ((flightReservationDTODB.getFares() == null || flightReservationDTODB.getFares().size() == 0) && (flightReservationDTOPNR.getFares() != null && flightReservationDTOPNR.getFares().size() > 0))
			{
				logger.info("CASE 2");
				// THERE ARE NO FLIGHTS ON DB BUT THERE ARE FLIGHTS ON PNR SO RETURN THE PNR FLIGHTS
				flightReservations.add(flightReservationDTOPNR);
				// The stored reservation is added even though it has no fares, so callers can rely
				// on the PNR side at index 0 and the stored side at index 1.
				flightReservations.add(flightReservationDTODB);

			} else if (flightReservationDTODB.getFares() != null && flightReservationDTODB.getFares().size() > 0 && (flightReservationDTOPNR.getFares() == null || flightReservationDTOPNR.getFares().size() == 0))
			{
				logger.info("CASE 3");
				// THERE ARE FLIGHTS ON DB BUT THERE ARE NO FLIGHTS ON PNR SO CANCEL THE DB FLIGHTS
				flightServiceLocal.cancelFlightsForPNRRead(flightReservationDTODB.getFares());
				// The cancellation call has already returned by the time the caller sees this
				// exception.
				throw new PNRReadFlightsOnPNRCancelledNoFLightsOnDBException();
			} else
			{
				logger.info("CASE 4");
				// THERE ARE FLIGHTS ON DB AND PNR, FIND PNR FLIGHTS ON DB

				List<FlightSectorDTO> sectorsPNR = null;
				FlightFareDTO flightFarePNR = null;
				FlightFareDTO flightFareDB = null;
				FlightSectorDTO sectorPNR = null;
				FlightSectorDTO sectorDB = null;
				int matchCounter = 0;
				// Every PNR fare is compared with every stored fare. A match copies the stored id
				// onto the PNR fare and flags both, and those flags decide further down which
				// fares are left over.
				for (int i = 0; i < flightReservationDTOPNR.getFares().size(); i++)
				{
					matchCounter = 0;

					flightFarePNR = flightReservationDTOPNR.getFares().get(i);
					sectorsPNR = flightFarePNR.getSectors();
					try
					{
						for (int l = 0; l < flightReservationDTODB.getFares().size(); l++)
						{
							flightFareDB = flightReservationDTODB.getFares().get(l);
							List<FlightSectorDTO> sectorsDB = flightFareDB.getSectors();

							for (int k = 0; k < sectorsPNR.size(); k++)
							{
								sectorPNR = sectorsPNR.get(k);
								for (int m = 0; m < sectorsDB.size(); m++)
								{
									// A sector pair counts when flight number and booking class
									// agree ignoring case, the marketing airline codes are equal
									// and both departure dates parse to the same day; departure
									// times, airports and fare amounts play no part in the test.
									sectorDB = sectorsDB.get(m);
									// using simple date format for parsing the date
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
									// converting string to date
									Date dbDate = sdf.parse(sectorDB.getDepartureDate());
									// Only the leading yyyy-MM-dd of each date string is read. A
									// null or unparseable date throws, and the catch below logs
									// and rethrows it, ending the whole read.
									Date pnrDate = sdf.parse(sectorPNR.getDepartureDate());
									Calendar cal = new GregorianCalendar();
									cal.setTime(dbDate);

									Long dayDB = new Long(cal.get(Calendar.DAY_OF_MONTH));
									Long monthDB = new Long(cal.get(Calendar.MONTH));
									Long yearDB = new Long(cal.get(Calendar.YEAR));

									cal.setTime(pnrDate);

									Long dayPNR = new Long(cal.get(Calendar.DAY_OF_MONTH));
									Long monthPNR = new Long(cal.get(Calendar.MONTH));
									Long yearPNR = new Long(cal.get(Calendar.YEAR));

									BigDecimal pnrTotalFare = new BigDecimal(flightFarePNR.getTotalFare());
									BigDecimal dbTotalFare = new BigDecimal(flightFareDB.getTotalFare());

									// If they have the same flight date, flight number, airline and flight class. THEN RECONSILE AS THE SAME FLIGHTS
									if (sectorPNR.getFlightNumber().equalsIgnoreCase(sectorDB.getFlightNumber()) && sectorPNR.getMarketingAirline().getCode().equals(sectorDB.getMarketingAirline().getCode()) && dbDate.equals(pnrDate) && sectorPNR.getFlightClass().equalsIgnoreCase(sectorDB.getFlightClass()) && dayDB.equals(dayPNR) && monthDB.equals(monthPNR) && yearDB.equals(yearPNR))
										matchCounter++;
								}
							}
							// The fares match only when the number of matching sector pairs equals
							// the PNR sector count and both fares have that many sectors. For
							// example, a PNR fare with sectors A and B against a stored fare with
							// A and B counts 2 pairs, equal to both sizes, so they match; against
							// a stored fare with A, B and C it still counts 2, but 3 stored
							// sectors fail the test.
							if (matchCounter == sectorsPNR.size() && sectorsPNR.size() == flightFareDB.getSectors().size())
							{
								// The PNR fare handed to ticketing below carries the stored fare's
								// id.
								flightFarePNR.setId(flightFareDB.getId());
								flightFarePNR.setMatched(true);
								flightFareDB.setMatched(true);
								try
								{
								// Only a matched fare with a non-empty ticket number is sent on,
								// one fare per call. Any failure there becomes an
								// ErrorHandlerException, which the catches below rethrow, so one
								// failing ticket ends the read.
								if (flightFarePNR.getTicket() != null && flightFarePNR.getTicket().getTicketNumber() != null && !flightFarePNR.getTicket().getTicketNumber().equals(""))
								{
									List<FlightFareDTO> tempFareList = new ArrayList<FlightFareDTO>();
									tempFareList.add(flightFarePNR);
									flightServiceLocal.ticketFlightsForPNRReadIfTicketed(tempFareList, agentDto);
								}
								} catch (Exception e)
								{
									throw new ErrorHandlerException("Exception", 0L, "Cant update perfectly matched flights");
								}
							}
							// Reset before the next stored fare, so counts never carry over from
							// one pair of fares to the next.
							matchCounter = 0;
						}
					} catch (Exception e)
					{
						logger.error("Error matching flights", e);
						throw e;
					}
				}

				// After matching, each side keeps only the fares whose flag was never set, and
				// these shortened lists replace the fare lists of both reservations.
				List<FlightFareDTO> unmatchedFlightGroupsPNR = new ArrayList<FlightFareDTO>();
				List<FlightFareDTO> unmatchedFlightGroupsDB = new ArrayList<FlightFareDTO>();
				FlightFareDTO fare = null;
				for (int xz = 0; xz < flightReservationDTOPNR.getFares().size(); xz++)
				{
					fare = flightReservationDTOPNR.getFares().get(xz);
					if (!fare.isMatched())
						unmatchedFlightGroupsPNR.add(fare);
				}
				for (int xzy = 0; xzy < flightReservationDTODB.getFares().size(); xzy++)
				{
					fare = flightReservationDTODB.getFares().get(xzy);
					if (!fare.isMatched())
						unmatchedFlightGroupsDB.add(fare);
				}

				flightReservationDTOPNR.setFares(unmatchedFlightGroupsPNR);
				flightReservations.add(flightReservationDTOPNR);
				flightReservationDTODB.setFares(unmatchedFlightGroupsDB);
				flightReservations.add(flightReservationDTODB);

				// Both sides empty means every fare matched. An empty PNR side with stored
				// leftovers cancels those stored fares and reports them. Any other mix, including
				// PNR leftovers with no stored leftovers, falls through and both reduced
				// reservations are returned.
				if (unmatchedFlightGroupsPNR.size() == 0 && unmatchedFlightGroupsDB.size() == 0)
				{
					throw new PNRReadPerfectMatchException();
				} else if (unmatchedFlightGroupsPNR.size() == 0 && unmatchedFlightGroupsDB.size() > 0)
				{
					// Only the unmatched stored fares are cancelled here; matched ones stay as
					// they are.
					flightServiceLocal.cancelFlightsForPNRRead(unmatchedFlightGroupsDB);
					throw new PNRReadPerfectMatchExtraDBFlightsException();
				}
				else 
				{
					logger.info("DONE");
				}
			}
		} catch (Exception e)
		{
			logger.error("A serious error has occurred reading in the PNR " + otaTravItin.getPNR(), e);
			throw e;
		}

		return flightReservations;
	}

	/*
	 * Builds the persons of the trip, keeping only the customer with the given RPH.
	 */
	private HashMap<String, PersonDTO> convertCustomersToPersonDTO(OTA_TravelItineraryRS otaTravRs, String custRPH)
	{
		ArrayList<Customer> customerList = otaTravRs.getCustomerInfos();
		HashMap<String, PersonDTO> personMap = new HashMap<String, PersonDTO>();

		// The trip id from the response is turned into a Long, so a non-numeric id throws
		// NumberFormatException.
		Query queryToGetTripTravellers = entityManager.createNamedQuery("TripTravellerMap.findByTripId");
		queryToGetTripTravellers.setParameter(1, new Long(otaTravRs.getTripId()));
		List<TripTravellerMap> tripTravellerList = queryToGetTripTravellers.getResultList();
		// An empty result throws here and ends the conversion that called this; with several rows,
		// every person gets the first row's id.
		TripTravellerMap tripTraveller = tripTravellerList.get(0); // first trip traveller is used for all persons
		PersonDTO person = null;
		for (Customer customer : customerList)
		{
			// set details
			person = new PersonDTO();
			person.setTripTravellerMapId(tripTraveller.getTripTravId().toString());
			person.setRph(customer.getRPH());
			person.setFistName(customer.getGivenName());
			person.setLastName(customer.getSurname());
			// Any other or missing name type leaves the age group null. Pricing that passenger
			// then fails, and that passenger gets no priced fare.
			if (customer.getNameType() != null && customer.getNameType().equals("ADT"))
				person.setAgeGroup(AgeGroup.ADULT);
			else if (customer.getNameType() != null && customer.getNameType().equals("CHD"))
				person.setAgeGroup(AgeGroup.CHILD);
			else if (customer.getNameType() != null && customer.getNameType().equals("INF"))
				person.setAgeGroup(AgeGroup.INFANT);

			// The RPH test ignores case and a null custRPH keeps nobody, so every customer is
			// built but only those whose RPH equals custRPH end up in the map.
			if (custRPH != null && custRPH.equalsIgnoreCase(person.getRph()))
				personMap.put(person.getRph(), person);
		}
		return personMap;
	}

	// Builds the persons of the trip for all customers
	private HashMap<String, PersonDTO> convertCustomersToPersonDTO(OTA_TravelItineraryRS otaTravRs)
	{
		// Does the same work as the filtered overload, including the trip traveller query and its
		// need for at least one row, but keeps every customer.
		ArrayList<Customer> customerList = otaTravRs.getCustomerInfos();
		HashMap<String, PersonDTO> personMap = new HashMap<String, PersonDTO>();

		Query queryToGetTripTravellers = entityManager.createNamedQuery("TripTravellerMap.findByTripId");
		queryToGetTripTravellers.setParameter(1, new Long(otaTravRs.getTripId()));
		List<TripTravellerMap> tripTravellerList = queryToGetTripTravellers.getResultList();
		TripTravellerMap tripTraveller = tripTravellerList.get(0); // first trip traveller is used for all persons
		PersonDTO person = null;
		for (Customer customer : customerList)
		{
			// set details
			person = new PersonDTO();
			person.setTripTravellerMapId(tripTraveller.getTripTravId().toString());
			person.setRph(customer.getRPH());
			person.setFistName(customer.getGivenName());
			person.setLastName(customer.getSurname());
			if (customer.getNameType() != null && customer.getNameType().equals("ADT"))
				person.setAgeGroup(AgeGroup.ADULT);
			else if (customer.getNameType() != null && customer.getNameType().equals("CHD"))
				person.setAgeGroup(AgeGroup.CHILD);
			else if (customer.getNameType() != null && customer.getNameType().equals("INF"))
				person.setAgeGroup(AgeGroup.INFANT);

			// The map is keyed by RPH, so two customers with the same RPH leave only the later
			// one.
			personMap.put(person.getRph(), person);
		}
		return personMap;
	}

	/**
	 * Only the first Air of each item is read, and items with no Air are skipped. The try wraps
	 * the whole loop, so the first failure stops it and the sectors built so far are returned; a
	 * null item list gives an empty map. A repeated sector RPH keeps the later sector.
	 */
	private HashMap<String, FlightSectorDTO> convertAirToFlightSectorDTO(ArrayList<Item> itemList)
	{
		HashMap<String, FlightSectorDTO> sectorMap = new HashMap<String, FlightSectorDTO>();
		try
		{

			FlightSectorDTO flightSectorDTO = null;
			for (Item item : itemList)
			{
				if (item.getAir() != null)
				{

					flightSectorDTO = airOTAObjectToFlightSectorDTO(item.getAir().get(0));
					if (flightSectorDTO != null)
						sectorMap.put(flightSectorDTO.getRph(), flightSectorDTO);
				}
			}
		} catch (Exception e)
		{};
		return sectorMap;
	}

	/**
	 * Airports and airlines are copied field by field, while the flight number and the two
	 * date-times are parsed in their own try blocks, so a bad value leaves only that field unset
	 * and the rest of the sector is still returned.
	 */
	private FlightSectorDTO airOTAObjectToFlightSectorDTO(Air air) throws Exception
	{

		FlightSectorDTO flightSector = new FlightSectorDTO();
		flightSector.setRph(air.getRPH());

		AirportDTO arrivalAirport = new AirportDTO();
		arrivalAirport.setCode(air.getArrivalAirportLocationCode());
		arrivalAirport.setName(air.getArrivalAirport());
		flightSector.setArrivalAirport(arrivalAirport);

		AirportDTO departureAirport = new AirportDTO();
		departureAirport.setCode(air.getDepartureAirportLocationCode());
		departureAirport.setName(air.getDepartureAirport());
		flightSector.setDepartureAirport(departureAirport);
		try
		{
			String tempFlightNum = air.getFlightNumber();
			// Exactly one leading zero is removed and the marketing airline code is put in front,
			// so "XX" with "0070" gives "XX070" and with "70" gives "XX70". A null or empty flight
			// number throws and leaves the flight number unset.
			if (tempFlightNum.charAt(0) == '0')
			{
				tempFlightNum = tempFlightNum.substring(1, tempFlightNum.length());
			}
			flightSector.setFlightNumber(air.getMarketingAirlineCode() + tempFlightNum);
		} catch (Exception e)
		{
		}

		AirlineDTO marketingAirline = new AirlineDTO();
		marketingAirline.setCode(air.getMarketingAirlineCode());
		marketingAirline.setName(air.getMarketingAirline());
		flightSector.setMarketingAirline(marketingAirline);

		AirlineDTO operatingAirline = new AirlineDTO();
		operatingAirline.setCode(air.getOperatingAirlineCode());
		operatingAirline.setName(air.getOperatingAirline());
		flightSector.setOperatingAirline(operatingAirline);

		flightSector.setFlightClass(air.getResBookDesigCode());

		try
		{
			// date and time separated by "T", e.g. yyyy-MM-ddTHH:mm:ss
			StringTokenizer tokenizer = new StringTokenizer(air.getDepartureDateTime(), "T");
			// Both tokens are read before any field is set, so a value with no "T" sets neither
			// date nor time. The date is stored as is and the time keeps its first five
			// characters, HH:mm; a time shorter than that leaves the date set but the time unset.
			String departureDate = tokenizer.nextToken();
			String departureTime = tokenizer.nextToken();
			flightSector.setDepartureDate(departureDate);
			flightSector.setDepartureTime(departureTime.substring(0, 5));
		} catch (Exception e)
		{
		};
		try
		{
			// The arrival date-time is split the same way, with the same partial results on bad
			// input.
			StringTokenizer tokenizer = new StringTokenizer(air.getArrivalDateTime(), "T");
			String arrivalDate = tokenizer.nextToken();
			String arrivalTime = tokenizer.nextToken();
			flightSector.setArrivalDate(arrivalDate);
			flightSector.setArrivalTime(arrivalTime.substring(0, 5));
		} catch (Exception e)
		{
		};
		flightSector.setEquipment(air.getAirEquipType());
		flightSector.setVendorLocator(air.getConfirmationNumber());

		return flightSector;
	}

	/**
	 * Any failure, including a null ticketing object, is swallowed and the DTO is returned with
	 * whatever had been set, so the caller gets a non-null ticket in every case.
	 */
	private FlightTicketDTO convertOTATicketingToFlightTicketDTO(Ticketing ticketing) throws Exception
	{

		FlightTicketDTO flightTicketDTO = new FlightTicketDTO();
		try
		{
			// Any value other than "eTicket", compared ignoring case, gives PAPER, and so does a
			// missing one.
			if (ticketing.getTicketType() != null && ticketing.getTicketType().equalsIgnoreCase("eTicket"))
				flightTicketDTO.setTicketType(TicketType.ETICKET);
			else
				flightTicketDTO.setTicketType(TicketType.PAPER);
			// the ticket time limit is read from the ticket advisory
			try
			{
				// The advisory text is parsed with a fresh GregorianCalendar passed alongside it.
				// The limit is written as year-month-day hour:minute:second, where %te leaves the
				// day without a leading zero while month, hour, minute and second are padded to
				// two digits.
				XMLGregorianCalendar xmlGregorianCalendar = TicketAdvisoryDateParser.parse(ticketing.getTicketAdvisory(), new GregorianCalendar());
				flightTicketDTO.setTicketTimeLimit(String.format("%1$tY-%1$tm-%1$te %1$tH:%1$tM:%1$tS", xmlGregorianCalendar.toGregorianCalendar()));
			} catch (Exception e)
			{
				// The retry makes the same parse call and also logs the result; if it fails again,
				// the time limit stays unset and no error reaches the caller.
				try
				{
					XMLGregorianCalendar xmlGregorianCalendar = TicketAdvisoryDateParser.parse(ticketing.getTicketAdvisory(), new GregorianCalendar());
					logger.info("Date time: " + String.format("%1$tY-%1$tm-%1$te %1$tH:%1$tM:%1$tS", xmlGregorianCalendar.toGregorianCalendar()));
					flightTicketDTO.setTicketTimeLimit(String.format("%1$tY-%1$tm-%1$te %1$tH:%1$tM:%1$tS", xmlGregorianCalendar.toGregorianCalendar()));
				} catch (Exception e1)
				{

				}
			}

		} catch (Exception e)
		{};
		return flightTicketDTO;
	}

	/*
	 * <Amount decimalPlaces="2" currencyCode="ZAR"></Amount> <Taxes><Tax code="ZV" decimalPlaces="2" currencyCode="ZAR"></Tax><Tax code="ZZ" decimalPlaces="2" currencyCode="ZAR"></Tax>
	 * <Tax code="4Z" decimalPlaces="2" currencyCode="ZAR"></Tax> </Taxes>
	 */

	private FlightFareDTO getFlightFareAmountsAndFlightStatus(ArrayList<AirFareInfos> airFareInfos, AgeGroup ageGroup, List<FlightSectorDTO> tmpSectorsList)
	{
		// Prices one passenger type from the first AirFareInfos entry only. Any exception, for
		// example from an empty airFareInfos list, is printed and null is returned.
		try
		{
			FlightFareDTO flightFareDTO = new FlightFareDTO();
			String gdsAgeGroup = "";
			// Any age group that is neither ADULT nor CHILD is priced as INF.
			if (ageGroup.equals(AgeGroup.ADULT))
				gdsAgeGroup = "ADT";
			else if (ageGroup.equals(AgeGroup.CHILD))
				gdsAgeGroup = "CHD";
			else
				gdsAgeGroup = "INF";

			// Every breakdown is visited, not only the matching one, so a later matching breakdown
			// overwrites the amounts set by an earlier one.
			for (int l = 0; l < airFareInfos.get(0).getPtc_FareBreakdowns().getPtc_FareBreakdowns().size(); l++)
			{
				PTC_FareBreakdown ptc_FareBreakdown = (PTC_FareBreakdown) airFareInfos.get(0).getPtc_FareBreakdowns().getPtc_FareBreakdowns().get(l);
				try
				{
					// The fare basis codes are joined with a trailing dash, e.g. "ABC" and "DEF"
					// give "ABC-DEF-". This runs for every breakdown whatever its passenger type,
					// so the fare code comes from the last breakdown that has any codes.
					String fareBasisCodeAll = "";
					for (String fareBasisCode : ptc_FareBreakdown.getFareBasisCodes())
					{
						fareBasisCodeAll += fareBasisCode + "-";
					}
					if (fareBasisCodeAll.length() > 0)
						flightFareDTO.setFareCode(fareBasisCodeAll);
				} catch (Exception e)
				{};
				// The passenger type code is compared ignoring case, e.g. "adt" matches an ADULT
				// passenger. If no breakdown matches, the DTO comes back with at most a fare code
				// set.
				if (gdsAgeGroup.equalsIgnoreCase(ptc_FareBreakdown.getPassengerTypeQuantityCode()))

				{
					// setScale(2) has no rounding mode, so an amount with more than two decimals
					// (e.g. 10.125) throws. The method then returns null and the caller leaves
					// that fare out.
					BigDecimal baseFare = applyDecimalNs(ptc_FareBreakdown.getPassengerFare().getBaseFareDecimalPlaces(), ptc_FareBreakdown.getPassengerFare().getBaseFareAmount()).setScale(2);
					flightFareDTO.setBaseFare(baseFare.toString());

					BigDecimal totalFare = applyDecimalNs(ptc_FareBreakdown.getPassengerFare().getTotalFareDecimalPlaces(), ptc_FareBreakdown.getPassengerFare().getTotalFareAmount()).setScale(2);
					flightFareDTO.setTotalFare(totalFare.toString());

					ArrayList<Tax> taxes = ptc_FareBreakdown.getPassengerFare().getTaxes();

					// Tax totals start at 0.00, so a kind of tax that never appears is written out
					// as "0.00".
					BigDecimal VAT = new BigDecimal("0.00");
					BigDecimal DUTax = new BigDecimal("0.00");
					BigDecimal airportTaxes = new BigDecimal("0.00");

					Boolean gotVatBoolean = false;
					Boolean gotDU = false;

					// With a null tax list none of the status branches run and the fare gets no
					// status, VAT or airport tax; an empty list reaches the last branch and is
					// PAID with zero taxes.
					if (taxes != null)
					{
						for (int ll = 0; ll < taxes.size(); ll++)
						{
							Tax tx = taxes.get(ll);
							BigDecimal txAmount = applyDecimalNs(tx.getDecimalPlaces(), tx.getAmount());

							// Taxes with a null or blank code are skipped. ZV amounts add to VAT,
							// DU amounts to DUTax, and every other code to airportTaxes.
							if (tx.getCode() != null && !tx.getCode().equals(""))
							{
								if (tx.getCode().equals("ZV"))
								{
									VAT = VAT.add(txAmount);
									gotVatBoolean = true;
								} else if (tx.getCode().equals("DU"))
								{
									DUTax = DUTax.add(txAmount);
									gotDU = true;
								} else
									airportTaxes = airportTaxes.add(txAmount);
							}
						}

						// The four branches are tried in order: DU without ZV, DU with ZV, ZV
						// alone with no other tax, and everything else.
						if (!gotVatBoolean && gotDU)
						{
							// IF WE GET DU AND NO VAT THE FLIGHT IS REVALIDATED
							flightFareDTO.setFareStatus(FlightFareDTO.FareStatus.REVALIDATED);
							try
							{
								// The multiplier is the number of sectors this pricing covers.
								// With two sectors the fare becomes base 300, VAT 42.00 and total
								// 342.00, replacing the amounts read from the breakdown.
								BigDecimal tmpDU = new BigDecimal("150");
								tmpDU = tmpDU.multiply(new BigDecimal(tmpSectorsList.size()));
								flightFareDTO.setBaseFare(tmpDU.toString());
							} catch (Exception e)
							{};

							try
							{
								BigDecimal tmpVAT = new BigDecimal("21.00");
								tmpVAT = tmpVAT.multiply(new BigDecimal(tmpSectorsList.size()));
								flightFareDTO.setVat(tmpVAT.toString());
							} catch (Exception e)
							{};

							try
							{
								BigDecimal tmpTot = new BigDecimal("171.00");
								tmpTot = tmpTot.multiply(new BigDecimal(tmpSectorsList.size()));
								flightFareDTO.setTotalFare(tmpTot.toString());
							} catch (Exception e)
							{};

							flightFareDTO.setAirportTax("0.00");

						} else if (gotVatBoolean && gotDU)
						{
							try
							{
								// IF WE GOT DU AND A VAT AMOUNT, WE WANT TO BE CAREFUL ABOUT THE AMOUNTS, IN THIS CASE WE GOT DU AND VAT AMOUNT
								// AND WE GOR UPGRADED STATUS
								flightFareDTO.setFareStatus(FlightFareDTO.FareStatus.UPGRADED);
								BigDecimal tmpDU = new BigDecimal("150");
								tmpDU = tmpDU.multiply(new BigDecimal(tmpSectorsList.size()));
								// The quotient keeps the scale of VAT and rounds up. For
								// example, 28.00 / 0.14 =
								// 200.00 and 10.00 / 0.14 rounds up to 71.43.
								baseFare = VAT.divide(new BigDecimal("0.14"), BigDecimal.ROUND_CEILING).add(tmpDU);

								flightFareDTO.setBaseFare(baseFare.toString());
								BigDecimal tmpVAT = new BigDecimal("21.00");
								tmpVAT = tmpVAT.multiply(new BigDecimal(tmpSectorsList.size()));
								// Worked example with ZV 28.00 and one sector: base 28.00 / 0.14 =
								// 200.00 plus 150 gives 350.00, VAT becomes 28.00 + 21.00 = 49.00,
								// and the total is 350.00 + 49.00 = 399.00.
								VAT = VAT.add(tmpVAT);
								flightFareDTO.setVat(VAT.toString());
								flightFareDTO.setAirportTax("0.00");
								flightFareDTO.setTotalFare(baseFare.add(VAT).toString());
							} catch (Exception e)
							{};

						} else if (gotVatBoolean && !gotDU && airportTaxes.compareTo(new BigDecimal("0")) == 0)
						{
							// Reached only when ZV was seen with no DU and the other taxes sum to
							// zero. Example: VAT 14.00 gives base 100.00 and total 114.00, with
							// airport tax written as 0.00.
							flightFareDTO.setFareStatus(FlightFareDTO.FareStatus.UPGRADED);
							flightFareDTO.setAirportTax("0.00");
							flightFareDTO.setVat(VAT.toString());
							baseFare = VAT.divide(new BigDecimal("0.14"), BigDecimal.ROUND_CEILING);

							flightFareDTO.setBaseFare(baseFare.toString());
							flightFareDTO.setTotalFare(baseFare.add(VAT).toString());

						} else
						{
							// Base and total read from the breakdown stay as they are; only VAT
							// and airport tax are added. For example, ZV 14.00 with two other
							// taxes of 30.00 and 20.00 gives VAT 14.00 and airport tax 50.00.
							flightFareDTO.setFareStatus(FlightFareDTO.FareStatus.PAID);
							flightFareDTO.setVat(VAT.toString());
							flightFareDTO.setAirportTax(airportTaxes.toString());
						}
					}
				}
			}
			return flightFareDTO;
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Builds one fare per priced passenger and attaches the listed sectors. Every attached sector
	 * is removed from unmatchedSectorMap, so it is not later added as NOTFARED. A fare that cannot
	 * be built is left out, and the other fares are kept.
	 */
	private List<FlightFareDTO> convertOTAItemPricingsToFlightFareDTO(ArrayList<ItemPricing> itemPricings, HashMap<String, PersonDTO> personMap, HashMap<String, FlightSectorDTO> sectorMap // RPH
																																																,
			FlightTicketDTO ticketing, AgentDTO agentDTO, HashMap<String, FlightSectorDTO> unmatchedSectorMap) throws Exception
	{
		List<FlightFareDTO> fares = new ArrayList<FlightFareDTO>();
		if (itemPricings != null)
		{
			PricingSource pricingSource;
			for (ItemPricing itemPricing : itemPricings)
			{
				pricingSource = null;
				try
				{
					// The source is PUBLIC for "Published", PRIVATE when it equals the PRIVATE
					// constant's name ignoring case, and null otherwise; a failure here is printed
					// and pricing goes on with a null source.
					if (itemPricing.getAirFareInfos().get(0).getPricingSource().equalsIgnoreCase("Published"))
						pricingSource = PricingSource.PUBLIC;
					else if (itemPricing.getAirFareInfos().get(0).getPricingSource().equalsIgnoreCase(PricingSource.PRIVATE.toString()))
						pricingSource = PricingSource.PRIVATE;

				} catch (Exception e)
				{
					e.printStackTrace();
				}

				// GET ITEM RPH, THE SAME AS FROM THE SECTORMAP.

				List<FlightSectorDTO> tmpSectorsList = new ArrayList<FlightSectorDTO>();
				// Sectors are looked up by the space-separated item RPHs, and RPHs not in
				// sectorMap are skipped. This list only supplies the sector count for the amounts;
				// sectors are attached to the fares further down.
				if (itemPricing.getItemRPH_List() != null)
				{
					String itemRPH;
					StringTokenizer itemRPH_ListTokenizer1 = new StringTokenizer(itemPricing.getItemRPH_List(), " ");
					while (itemRPH_ListTokenizer1.hasMoreTokens())
					{
						try
						{
							itemRPH = itemRPH_ListTokenizer1.nextToken();
							FlightSectorDTO flightSectorDTO = sectorMap.get(itemRPH);
							if (flightSectorDTO != null)
								tmpSectorsList.add(flightSectorDTO);
						} catch (Exception e)
						{};
					}
				}

				// GET ASSOCIATED PASSENGER RPH
				// ITEM PRICINGS ARE PER ITEM TYPICALLY PER PASSENGER PER ITEM!

				List<FlightFareDTO> tempFlightFareDTOList = new ArrayList<FlightFareDTO>();
				// With associated RPHs, each listed person found in personMap gets a separate fare
				// priced for that person's age group. People not in the map, including any
				// filtered out by custRPH, are skipped.
				if (itemPricing.getAssociatedItemRPH() != null && personMap.size() > 0)
				{
					StringTokenizer assocItemRPHTokenizer = new StringTokenizer(itemPricing.getAssociatedItemRPH(), " ");
					String personRPH;
					while (assocItemRPHTokenizer.hasMoreTokens())
					{
						personRPH = assocItemRPHTokenizer.nextToken();
						if (personMap.get(personRPH) != null)
						{
							// A null result comes only from an exception inside the pricing; it
							// skips this person alone, and the other associated persons are still
							// priced.
							FlightFareDTO flightFareDTO = getFlightFareAmountsAndFlightStatus(itemPricing.getAirFareInfos(), personMap.get(personRPH).getAgeGroup(), tmpSectorsList);
							if (flightFareDTO == null)
								continue;
							flightFareDTO.setPricingSource(pricingSource);

							// Each fare gets its own ticket object filled from the shared
							// ticketing values, so a ticket number set later on one fare does not
							// show up on another fare's ticket.
							FlightTicketDTO flightTicketDTO = new FlightTicketDTO();
							try
							{
								flightTicketDTO.setTicketedDate(ticketing.getTicketedDate());
								flightTicketDTO.setTicketingAgent(agentDTO);
							} catch (Exception e)
							{};
							try
							{
								flightTicketDTO.setTicketTimeLimit(ticketing.getTicketTimeLimit());
								flightFareDTO.setBookingAgent(agentDTO);
							} catch (Exception e)
							{};

							// Ticket type is copied outside any try; a null ticketing object would
							// throw out of this method, and the caller would keep its empty fare
							// list.
							flightTicketDTO.setTicketType(ticketing.getTicketType());

							flightFareDTO.setTicket(flightTicketDTO);
							try
							{
								flightFareDTO.setPassenger(personMap.get(personRPH));
								tempFlightFareDTOList.add(flightFareDTO);
							} catch (Exception e)
							{
								System.err.println("PERSON NOT FOUND");
							}
						}
					}
				} else if (itemPricing.getAssociatedItemRPH() == null && personMap.size() > 0)
				{
					// ITEM PRICING IS NOT PER PASSENGER, USE THE FIRST PERSON
					FlightFareDTO flightFareDTO = getFlightFareAmountsAndFlightStatus(itemPricing.getAirFareInfos(), personMap.entrySet().iterator().next().getValue().getAgeGroup(), tmpSectorsList);
					// Without associated RPHs the pricing goes to the first person the HashMap
					// iterator yields, which is well defined only when the map has one entry.
					if (flightFareDTO == null)
						continue;
					flightFareDTO.setPricingSource(pricingSource);

					FlightTicketDTO flightTicketDTO = new FlightTicketDTO();
					try
					{
						flightTicketDTO.setTicketedDate(ticketing.getTicketedDate());
						flightTicketDTO.setTicketingAgent(agentDTO);
						try
						{
							flightTicketDTO.setTicketingAirline(flightFareDTO.getSectors().get(0).getMarketingAirline());
						} catch (Exception e)
						{
						}
					} catch (Exception e)
					{};
					try
					{
						flightTicketDTO.setTicketTimeLimit(ticketing.getTicketTimeLimit());
						flightFareDTO.setBookingAgent(agentDTO);
					} catch (Exception e)
					{};

					flightTicketDTO.setTicketType(ticketing.getTicketType());

					flightFareDTO.setTicket(flightTicketDTO);

					flightFareDTO.setPassenger(personMap.entrySet().iterator().next().getValue());
					tempFlightFareDTOList.add(flightFareDTO);
				}

				// Sectors are attached in a second pass over the item RPHs. Each RPH found is
				// added to every fare of this pricing and removed from unmatchedSectorMap inside
				// that loop, so a pricing that produced no fare leaves its sectors unmatched, and
				// they come back later as NOTFARED fares.
				if (itemPricing.getItemRPH_List() != null)
				{
					// GET ITEM RPH, THE SAME AS FROM THE SECTORMAP.
					String itemRPH;
					StringTokenizer itemRPH_ListTokenizer = new StringTokenizer(itemPricing.getItemRPH_List(), " ");
					while (itemRPH_ListTokenizer.hasMoreTokens())
					{
						itemRPH = itemRPH_ListTokenizer.nextToken();
						// DO SECTORS THEN
						if (sectorMap.get(itemRPH) != null)
							for (FlightFareDTO flightFareDTO : tempFlightFareDTOList)
							{
								// add sectors to the matching fares
								flightFareDTO.addSectors(sectorMap.get(itemRPH));
								try
								{
									unmatchedSectorMap.remove(itemRPH);
								} catch (Exception e)
								{}
								;
							}
					}
				}
				fares.addAll(tempFlightFareDTOList);
			}
		}
		return fares;
	}

	/*
	 * Maps the ticket numbers of TKNE, TKNM and TKNA special service requests to their requests, for the persons in the person map.
	 */

	private HashMap<String, List<SpecialServiceRequest>> getMapOfSpecialServiceRequestByTicketNumber(SpecialRequestDetails specialServiceRequestDetails, HashMap<String, PersonDTO> personMap)
	{
		// Keys are the trimmed SSR text, taken as the ticket number, and several SSRs with the
		// same text, such as one per sector, share one list. Any exception, for example a TKNE
		// with null text, is printed and the map built up to that point is returned.
		HashMap<String, List<SpecialServiceRequest>> ticketNumersHashMap = new HashMap<String, List<SpecialServiceRequest>>();
		try
		{
			if (specialServiceRequestDetails != null)
			{
				SpecialServiceRequests spServiceRqs = specialServiceRequestDetails.getSpecialServiceRequests();
				if (spServiceRqs != null)
				{
					ArrayList<SpecialServiceRequest> spServiceRqsArray = spServiceRqs.getSpecialServiceRequests();
					if (spServiceRqsArray != null)
					{
						SpecialServiceRequest specialServiceRequest = null;
						for (int zx = 0; zx < spServiceRqsArray.size(); zx++)
						{
							specialServiceRequest = spServiceRqsArray.get(zx);

							// Both branches do the same work: an SSR is kept only when its
							// traveller RPH list, used whole as one key, is a key of personMap.
							// The trim is written back into the SSR, so a second call on the same
							// details sees the trimmed text.
							if (specialServiceRequest.getSSRCode() != null && (specialServiceRequest.getSSRCode().equalsIgnoreCase("TKNE") || specialServiceRequest.getSSRCode().equalsIgnoreCase("TKNM")))
							{
								// KEY BECOMES TICKETNUMBER, ADD PERSON, ADD SECTOR TO Key

								specialServiceRequest.setText(specialServiceRequest.getText().trim());
								if (personMap.get(specialServiceRequest.getTravelerRefNumberRPHList()) != null)
								{
									if (ticketNumersHashMap.get(specialServiceRequest.getText()) == null)
									{
										List<SpecialServiceRequest> tempSpecialServiceRequestList = new ArrayList<SpecialServiceRequest>();
										tempSpecialServiceRequestList.add(specialServiceRequest);

										ticketNumersHashMap.put(specialServiceRequest.getText(), tempSpecialServiceRequestList);
									} else
										// EXISTING KEY, ADD THE REQUEST TO IT
										ticketNumersHashMap.get(specialServiceRequest.getText()).add(specialServiceRequest);
								}
							} else if (specialServiceRequest.getSSRCode() != null && specialServiceRequest.getSSRCode().equalsIgnoreCase("TKNA"))
							{
								// KEY BECOMES TICKETNUMBER, ADD PERSON, ADD SECTOR TO Key
								specialServiceRequest.setText(specialServiceRequest.getText().trim());
								if (personMap.get(specialServiceRequest.getTravelerRefNumberRPHList()) != null)
								{
									if (ticketNumersHashMap.get(specialServiceRequest.getText()) == null)
									{
										List<SpecialServiceRequest> tempSpecialServiceRequestList = new ArrayList<SpecialServiceRequest>();
										tempSpecialServiceRequestList.add(specialServiceRequest);

										ticketNumersHashMap.put(specialServiceRequest.getText(), tempSpecialServiceRequestList);
									} else
										// EXISTING KEY, ADD THE REQUEST TO IT
										ticketNumersHashMap.get(specialServiceRequest.getText()).add(specialServiceRequest);
								}
							}
						}
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return ticketNumersHashMap;
	}

	/**
	 * Builds the PNR-side reservation in steps that share maps. The steps are persons, sectors
	 * plus a second copy used as a tracker, ticketing, priced fares and ticket numbers from SSRs.
	 * Then come REVALIDATED fares for ticket numbers no priced fare took, NOTFARED fares for
	 * sectors nothing took, and last currency, benchmark and booking engine on every fare. Most
	 * steps print and swallow their own errors, and an error outside them is rethrown.
	 */
	private FlightReservationDTO convertOTATravelItineraryToFlightReservationDTO(OTA_TravelItineraryRS otaTravItin, AgentDTO agentDTO) throws Exception
	{
		FlightReservationDTO flightReservationDTO = new FlightReservationDTO();
		try
		{
			TripDTO tripDTO = new TripDTO();
			flightReservationDTO.setTrip(tripDTO);
			tripDTO.setTripId(otaTravItin.getTripId());
			flightReservationDTO.setPNR(otaTravItin.getPNR());
			BookingEngineDTO bookingEngine = new BookingEngineDTO();
			bookingEngine.setName(otaTravItin.getBookingEngine());

			BookingChannelDTO bookingChannelDTO = new BookingChannelDTO();
			// The channel name is the booking engine name in lower case; a null booking engine
			// throws here and the conversion fails.
			bookingChannelDTO.setName(otaTravItin.getBookingEngine().toLowerCase());

			flightReservationDTO.setBookingChannel(bookingChannelDTO);

			HashMap<String, PersonDTO> actualPersonMap = convertCustomersToPersonDTO(otaTravItin); // for ticket testing only
			HashMap<String, PersonDTO> personMap = convertCustomersToPersonDTO(otaTravItin, otaTravItin.getCustRPH()); // only the customer with the cust RPH
			HashMap<String, FlightSectorDTO> sectorMap = null;
			// unmatchedSectorMap starts with every sector and loses each one a priced fare or a
			// leftover ticket SSR takes; whatever remains becomes one NOTFARED fare per person. If
			// the item list cannot be read, both maps stay null.
			HashMap<String, FlightSectorDTO> unmatchedSectorMap = null;
			try
			{
				sectorMap = convertAirToFlightSectorDTO(otaTravItin.getItinObject().getReservationItems().get(0).getItems());
				// The sector conversion leaves the Air objects as they are, so this second pass
				// gives the same sectors, e.g. "SA" with "0012" gives SA012 in both maps.
				unmatchedSectorMap = convertAirToFlightSectorDTO(otaTravItin.getItinObject().getReservationItems().get(0).getItems());
			} catch (Exception e)
			{e.printStackTrace();}

			// Starts as an empty ticket, so copying its fields further down still works if the
			// ticketing conversion throws or the response has no ticketing entry.
			FlightTicketDTO flightTicketDTO = new FlightTicketDTO();
			try
			{
				flightTicketDTO = convertOTATicketingToFlightTicketDTO(otaTravItin.getItinObject().getTicketing().get(0));
			} catch (Exception e)
			{e.printStackTrace();};

			List<FlightFareDTO> flightFares = new ArrayList<FlightFareDTO>();
			try
			{
				// If pricing conversion throws, flightFares stays the empty list above, and the
				// steps below still add REVALIDATED and NOTFARED fares.
				flightFares = convertOTAItemPricingsToFlightFareDTO(otaTravItin.getItinObject().getReservationItems().get(0).getItemPricings(), personMap, sectorMap, flightTicketDTO, agentDTO, unmatchedSectorMap);
				for (FlightFareDTO flightFareDTOTmp : flightFares)
				{
					if (flightFareDTOTmp.getPNR() == null || flightFareDTOTmp.getPNR().trim().equals(""))
						flightFareDTOTmp.setPNR(otaTravItin.getPNR());
					flightFareDTOTmp.setBookingEngine(bookingEngine);
				}
			} catch (Exception e)
			{e.printStackTrace();};

			HashMap<String, List<SpecialServiceRequest>> ticketNumersHashMap = getMapOfSpecialServiceRequestByTicketNumber(otaTravItin.getItinObject().getSpecialRequestDetails(), personMap);
			// Both maps hold the same SSR objects. The first is read to assign ticket numbers,
			// while the second loses each ticket number a priced fare takes, leaving only numbers
			// no fare claimed.
			HashMap<String, List<SpecialServiceRequest>> ticketNumersHashMapUnmatched = getMapOfSpecialServiceRequestByTicketNumber(otaTravItin.getItinObject().getSpecialRequestDetails(), personMap);

			if (actualPersonMap != null && actualPersonMap.size() == 1)
			{
				List<String> sectorsWithTicketNumbersLinked = new ArrayList<String>();
				List<String> sectorsWithoutTicketNumbersLinked = new ArrayList<String>();

				if (ticketNumersHashMap != null && ticketNumersHashMap.size() > 0)
				{
					for (List<SpecialServiceRequest> specialServiceRequestList : ticketNumersHashMap.values())
					{
						for (SpecialServiceRequest specialServiceRequest : specialServiceRequestList)
						{
							if (specialServiceRequest.getFlightRefNumberRPHList() != null)
								sectorsWithTicketNumbersLinked.add(specialServiceRequest.getFlightRefNumberRPHList());
							else
								sectorsWithoutTicketNumbersLinked.add(specialServiceRequest.getFlightRefNumberRPHList());
						}
					}
				}
			}

			// A fare takes an SSR's ticket number when the SSR's traveller RPH equals the fare
			// passenger's RPH ignoring case and its flight RPH equals one of the fare's sector
			// RPHs. When several SSRs fit, the last one visited wins.
			for (FlightFareDTO flightFareDTO : flightFares)
			{
				for (List<SpecialServiceRequest> specialServiceRequestList : ticketNumersHashMap.values())
				{
					for (SpecialServiceRequest specialServiceRequest : specialServiceRequestList)
					{
						if (flightFareDTO.getPassenger().getRph().equalsIgnoreCase(specialServiceRequest.getTravelerRefNumberRPHList()))
						{
							for (FlightSectorDTO fligthSectorDTO : flightFareDTO.getSectors())
							{
								try
								{
									if (specialServiceRequest.getFlightRefNumberRPHList() != null && specialServiceRequest.getFlightRefNumberRPHList().equalsIgnoreCase(fligthSectorDTO.getRph()))
									{
										flightFareDTO.getTicket().setTicketNumber(specialServiceRequest.getText());

										AirlineDTO ticketingAirlineDTO = new AirlineDTO();
										ticketingAirlineDTO.setCode(specialServiceRequest.getAirlineCode());
										flightFareDTO.getTicket().setTicketingAirline(ticketingAirlineDTO);

										try
										{
											// Removal is by ticket number, so every SSR listed
											// under that number leaves the unmatched map at once.
											ticketNumersHashMapUnmatched.remove(specialServiceRequest.getText());
										} catch (Exception e)
										{
											e.printStackTrace();
										}
									}
								} catch (Exception e)
								{e.printStackTrace();}
								;
							}
						}
					}
				}
			}

			if (ticketNumersHashMapUnmatched != null && ticketNumersHashMapUnmatched.size() > 0)
			{
				for (List<SpecialServiceRequest> specialServiceRequestList : ticketNumersHashMapUnmatched.values())
				{
					for (SpecialServiceRequest specialServiceRequest : specialServiceRequestList)
					{
						try
						{
							// Each leftover SSR with both RPHs becomes a zero-amount REVALIDATED
							// fare for its sector and passenger, carrying the SSR's ticket number
							// and airline plus the shared ticketing time limit, type and date.
							// SSRs missing either RPH are skipped.
							if (specialServiceRequest.getFlightRefNumberRPHList() != null && specialServiceRequest.getTravelerRefNumberRPHList() != null)
							{
								FlightFareDTO flightFareDTO = new FlightFareDTO();
								flightFareDTO.setAirportTax("0.00");
								flightFareDTO.setVat("0.00");
								flightFareDTO.setBaseFare("0.00");
								flightFareDTO.setTotalFare("0.00");
								flightFareDTO.addSectors(sectorMap.get(specialServiceRequest.getFlightRefNumberRPHList()));
								flightFareDTO.setFareStatus(FlightFareDTO.FareStatus.REVALIDATED);

								// REMOVE THE FLIGHT FROM THE UNMATCHED SECTOR MAP ( AS A TRACKER )
								try
								{
									// Removing the sector here keeps it from also becoming a
									// NOTFARED fare below.
									unmatchedSectorMap.remove(specialServiceRequest.getFlightRefNumberRPHList());
								} catch (Exception e)
								{
									e.printStackTrace();
								}

								if (flightFareDTO.getPassenger() == null)
									try
									{
										if (personMap.get(specialServiceRequest.getTravelerRefNumberRPHList()) != null)
											flightFareDTO.setPassenger(personMap.get(specialServiceRequest.getTravelerRefNumberRPHList()));
									} catch (Exception e)
									{
										e.printStackTrace();
									}

								if (flightFareDTO.getTicket() == null)
								{
									FlightTicketDTO tmpFlightTicketDTO = new FlightTicketDTO();
									tmpFlightTicketDTO.setTicketingAgent(agentDTO);
									tmpFlightTicketDTO.setTicketTimeLimit(flightTicketDTO.getTicketTimeLimit());
									tmpFlightTicketDTO.setTicketType(flightTicketDTO.getTicketType());
									tmpFlightTicketDTO.setTicketedDate(flightTicketDTO.getTicketedDate());

									AirlineDTO ticketingAirlineDTO = new AirlineDTO();
									ticketingAirlineDTO.setCode(specialServiceRequest.getAirlineCode());
									tmpFlightTicketDTO.setTicketingAirline(ticketingAirlineDTO);
									tmpFlightTicketDTO.setTicketNumber(specialServiceRequest.getText());
									flightFareDTO.setTicket(tmpFlightTicketDTO);
								}
								if (flightFareDTO.getPNR() == null || flightFareDTO.getPNR().trim().equals(""))
									flightFareDTO.setPNR(otaTravItin.getPNR());
								flightFares.add(flightFareDTO);
							}
						} catch (Exception e)
						{
							e.printStackTrace();
						}}
				}
			}

			// Each sector nobody took is crossed with each person, so two leftover sectors and one
			// person give two NOTFARED fares, and an empty personMap gives none.
			if (unmatchedSectorMap != null && unmatchedSectorMap.size() > 0)
			{
				for (FlightSectorDTO flightSectorDTO : unmatchedSectorMap.values()) // for each unmatched flight sector
					for (PersonDTO personDTO : personMap.values()) // for each person
					{
						// HERE WE ADD UNBOOKED SECTORS AS NOTFARED FLIGHTS
						FlightFareDTO flightFareDTO = new FlightFareDTO();
						flightFareDTO.setAirportTax("0.00");
						flightFareDTO.setVat("0.00");
						flightFareDTO.setBaseFare("0.00");
						flightFareDTO.setTotalFare("0.00");
						flightFareDTO.setFareStatus(FlightFareDTO.FareStatus.NOTFARED);
						flightFareDTO.addSectors(flightSectorDTO); // add the sector
						flightFareDTO.setPassenger(personDTO); // add the passenger
						flightFareDTO.setBookingAgent(agentDTO);

						// This ticket gets only time limit and type, with no ticketed date, agent
						// or number.
						FlightTicketDTO tmpFlightTicketDTO = new FlightTicketDTO();
						tmpFlightTicketDTO.setTicketTimeLimit(flightTicketDTO.getTicketTimeLimit());
						tmpFlightTicketDTO.setTicketType(flightTicketDTO.getTicketType());
						flightFareDTO.setTicket(tmpFlightTicketDTO);
						if (flightFareDTO.getPNR() == null || flightFareDTO.getPNR().trim().equals(""))
							flightFareDTO.setPNR(otaTravItin.getPNR());
						flightFares.add(flightFareDTO);
					}
			}
			// set bookingEngine & currency & benchmark price

			for (FlightFareDTO flightFareDTO : flightFares)
			{
				// BENCHMARKFARE
				FlightFareDTO benchmarkFareDTO = new FlightFareDTO();
				// Every fare, priced or not, gets a benchmark fare of 0.00, currency ZAR and the
				// booking engine.
				benchmarkFareDTO.setTotalFare("0.00");
				flightFareDTO.setBenchmarkFare(benchmarkFareDTO);
				// CURRENCY
				CurrencyDTO currencyDTO = new CurrencyDTO();
				currencyDTO.setCode("ZAR");
				flightFareDTO.setCurrency(currencyDTO);
				// BOOKINGENGINE
				flightFareDTO.setBookingEngine(bookingEngine);
			}

			flightReservationDTO.setFares(flightFares);
		} catch (Exception e)
		{
			e.printStackTrace();
			// The error is printed and rethrown, and doPNRRead then logs and rethrows it in turn.
			throw e;
		}
		;
		return flightReservationDTO;
	}

	/**
	 * Both paths return amount as given, so decimalPlaces does not change the value or its scale;
	 * e.g. an amount parsed from "120.5" stays 120.5.
	 */
	private BigDecimal applyDecimalNs(Integer decimalPlaces, BigDecimal amount)
	{
		if ((decimalPlaces == null || decimalPlaces.intValue() <= 0) || amount == null)
			return amount;

		return amount;
	}

	private BigDecimal applyDecimalNs(String decimalPlaces, BigDecimal amount)
	{
		// A null or empty decimalPlaces returns the amount without parsing; otherwise it must be
		// an integer string, or Integer.valueOf throws NumberFormatException.
		if (decimalPlaces == null || decimalPlaces.isEmpty() || amount == null)
			return amount;

		return applyDecimalNs(Integer.valueOf(decimalPlaces), amount);
	}

	private BigDecimal applyDecimalNs(String decimalPlaces, String amount)
	{
		// A null or empty amount becomes 0.00, while a non-numeric amount throws
		// NumberFormatException from the BigDecimal constructor.
		if (amount == null || amount.isEmpty())
			return new BigDecimal("0.00");

		return applyDecimalNs(decimalPlaces, new BigDecimal(amount));
	}

}
