/*
 * Turns persistence entities for fares, flight sectors, people, agents, airlines, status codes,
 * booking engines, booking channels and currencies into DTOs for callers of the local interface.
 * Each optional field is copied inside its own try block, so a null or failing field leaves that
 * DTO property unset while the rest is still mapped; a failure outside those blocks makes the
 * mapper return null. The fare mapper builds on the status, currency and agent mappers, and the
 * sector mapper builds on the airline mapper. Only the agent mapper touches the database, through
 * the injected EntityManager.
 */
package session.service.entityDTOMapping;

import dataTransferObject.BookingChannelDTO;
import dataTransferObject.BookingEngineDTO;
import dataTransferObject.CurrencyDTO;
import dataTransferObject.flight.AirlineDTO;
import dataTransferObject.flight.AirportDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightFareDTO.FareStatus;
import dataTransferObject.flight.FlightSectorDTO;
import dataTransferObject.flight.FlightTicketDTO;
import dataTransferObject.person.AgentDTO;
import dataTransferObject.person.PersonDTO;

import entity.BookingChannel;
import entity.BookingEngine;
import entity.Contact;
import entity.Currency;
import entity.Person;
import entity.ResStatusTable;
import entity.TravelAgent;
import entity.flight.Airlines;
import entity.flight.FlightFare;
import entity.flight.FlightSector;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

/**
 * This is the implementation of the EntityToDTOMapping local interface.
 */
@Stateless
public class EntityToDTOMappingBean implements EntityToDTOMappingLocal {

	/**
	 * Used only by mapPersonToPersonDTO; the other mappers discard their exceptions without
	 * logging.
	 */
	Logger logger = Logger.getLogger(EntityToDTOMappingBean.class);

	/**
	 * Injected by the container and used only by mapAgentToAgentDTO to look up the agent's contact
	 * rows.
	 */
	@PersistenceContext
	EntityManager entityManager;

	/**
	 * @see session.service.entityDTOMapping.EntityToDTOMappingLocal#mapFlightFareToFlightFareDTO(entity.flight.FlightFare)
	 */
	@Override
	public FlightFareDTO mapFlightFareToFlightFareDTO(FlightFare flightFare) {
		// Only the id copy below sits outside an inner try, so a null fare or a null fare id is
		// the only thing that makes this method return null.
		try{
			FlightFareDTO flightFareDTO = new FlightFareDTO();

			flightFareDTO.setId(flightFare.getFlightFareId().toString());
			// Each amount gets its own try so that one null value skips just that property and the
			// later fields are still copied.
			try{	
				flightFareDTO.setAirportTax(flightFare.getAirportTax().toString());
			}catch (Exception e) {			
			}
			try{	
				flightFareDTO.setVat(flightFare.getVat().toString());
			}catch (Exception e) {			
			}
			try{	
				flightFareDTO.setBaseFare(flightFare.getBaseFare().toString());
			}catch (Exception e) {			
			}
			try{	
				flightFareDTO.setTotalFare(flightFare.getTotalFare().toString());
			}catch (Exception e) {			
			}
			try{	
				flightFareDTO.setSavingsOnFare(flightFare.getSavings().toString());
			}catch (Exception e) {			
			}
			try{	
				// The string and the millisecond form come from the same created timestamp; a null
				// timestamp throws before either setter runs, so both stay unset together.
				flightFareDTO.setFaredDate(flightFare.getCreated().toString());
				flightFareDTO.setFaredDateMillis(flightFare.getCreated().getTime()+"");
			}catch (Exception e) {			
			}
			try{	
				flightFareDTO.setFareReason(flightFare.getCostReason());
			}catch (Exception e) {			
			}
			try{	
				flightFareDTO.setFareCode(flightFare.getFareBasisCodes());
			}catch (Exception e) {			
			}
			//set benchmark fare
			try{
				// The benchmark is a separate DTO that carries only a total fare, taken from the
				// published fare.
				FlightFareDTO benchmarkFareDTO = new FlightFareDTO();
				benchmarkFareDTO.setTotalFare(flightFare.getPublishedFare().toString());
				flightFareDTO.setBenchmarkFare(benchmarkFareDTO);
			}catch (Exception e) {			
			}
			//set cheapest fare
			try{
				// The cheapest fare is reduced to a DTO that holds only its total.
				FlightFareDTO cheapestFareDTO = new FlightFareDTO();
				cheapestFareDTO.setTotalFare(flightFare.getCheapestFare().getTotalFare().toString());
				flightFareDTO.setCheapestFare(cheapestFareDTO);
			}catch(Exception e){
			}
			//set ticket-related info
			try{
				FlightTicketDTO flightTicketDTO = new FlightTicketDTO();

				// The null check guards the unboxing in the comparison; only a stored value of 1
				// marks the ticket as issued, and any other value leaves the default.
				if(flightFare.getTicketed() != null && flightFare.getTicketed() == 1){
					flightTicketDTO.setTicketed(true);
				}
				try{
					flightTicketDTO.setTicketedDate(flightFare.getTicketedDate().toString());
				}catch(Exception e){

				}
				try{
					flightTicketDTO.setTicketNumber(flightFare.getTicketNumber());
				}catch(Exception e){

				}
				try{
					// The time limit is rendered to minute precision in the JVM's default time
					// zone, so seconds are dropped from the string.
					SimpleDateFormat df = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");

					java.util.Date date = new java.util.Date(flightFare.getTicketTimeLimit().getTime());

					String formattedDate = df.format(date);

					flightTicketDTO.setTicketTimeLimit(formattedDate);
				}catch(Exception e){

				}
				try{
					flightTicketDTO.setTicketType(flightFare.getTicketType());
				}catch(Exception e){

				}	
				try{
					AirlineDTO ticketingAirlineDTO = new AirlineDTO();
					ticketingAirlineDTO.setCode(flightFare.getTicketingAirline().getFlight_designator());
					ticketingAirlineDTO.setName(flightFare.getTicketingAirline().getName());
					flightTicketDTO.setTicketingAirline(ticketingAirlineDTO); 
				}catch(Exception e){

				}
				// Every sub-field above has its own try, so the ticket DTO is attached even when
				// all of them fail; the ticketing-agent step further down depends on this object
				// being present.
				flightFareDTO.setTicket(flightTicketDTO);
			}catch(Exception e){

			}
			//set fare status
			try{
				// The status is mapped first and may be overridden by the expiry check below; if
				// that check throws, this mapped value stays.
				flightFareDTO.setFareStatus(mapResStatusTableToFareStatus(flightFare.getStatus()));

				//Change status from BOOKED to EXPIRED if there is no ticket while the ticketing time limit has elapsed.
				ResStatusTable fareStatus = flightFare.getStatus();
				// Assigning to a primitive int unboxes the value, so a null ticketed flag throws
				// here and skips the expiry override.
				int ticketed= flightFare.getTicketed();
				Timestamp ticketTimeLimit = flightFare.getTicketTimeLimit();
				long now  = GregorianCalendar.getInstance().getTimeInMillis();

				// Example: status code 0 (mapped to BOOKED), ticketed 0, and a time limit one hour
				// in the past gives compareTo below 0, so the DTO shows EXPIRED; a limit exactly
				// equal to now also expires. A null status code or time limit throws, and the
				// mapped status is kept.
				if(fareStatus.getResStatus().equals(new Integer(0)) && ticketed!=1 && ticketTimeLimit.compareTo(new Timestamp(now)) <= 0){
					flightFareDTO.setFareStatus(FareStatus.EXPIRED);
				}
			}catch(Exception e){

			}
			try{
				flightFareDTO.setPricingSource(flightFare.getPricingSource());
			}catch(Exception e){

			}
			try{
				flightFareDTO.setCurrency(mapCurrencyToCurrencyDTO(flightFare.getCurrency()));
			}catch(Exception e){

			}
			//set booking agent
			try{
				// mapAgentToAgentDTO returns null instead of throwing, so a missing agent leaves
				// the booking agent null.
				flightFareDTO.setBookingAgent(mapAgentToAgentDTO(flightFare.getBookingAgent()));
			}catch(Exception e){

			}
			//set ticketing agent
			try{
				// This goes through the ticket DTO attached above rather than a fresh one, so the
				// agent ends up inside the ticket.
				flightFareDTO.getTicket().setTicketingAgent(mapAgentToAgentDTO(flightFare.getTicketingAgent()));
			}catch(Exception e){

			}
			try{
				flightFareDTO.setVendorLocator(flightFare.getVendorLocator());
			}catch(Exception e){

			}
			return flightFareDTO;
		}catch(Exception e){
			return null;
		}
	}	

	/**
	 * @see session.service.entityDTOMapping.EntityToDTOMappingLocal#mapFlightSectorToFlightSectorDTO(entity.flight.FlightSector)
	 */
	@Override
	public FlightSectorDTO mapFlightSectorToFlightSectorDTO(FlightSector flightSector) {
		// Only a null sector makes this method return null, because the flight id and airline
		// lines below are outside any inner try and everything else is guarded.
		try{
			FlightSectorDTO flightSectorDTO = new FlightSectorDTO();

			flightSectorDTO.setFlightId(flightSector.getFlightId());
			try{
				flightSectorDTO.setFlightClass(flightSector.getFlightClass().getCode());
			}catch(Exception e){

			}
			try{
				flightSectorDTO.setIndustrySeatClass(flightSector.getIndustrySeatClass());
			}catch(Exception e){

			}
			try{
				// The departure is stored three ways: as a yyyy-MM-dd date string, as a 24-hour
				// HH:mm time string, and as a calendar. All of them use the default time zone, and
				// a null departure leaves all three unset.
				java.util.Date depDate = new java.util.Date(flightSector.getFlightDepartureDate().getTime());
				SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
				String time = formatTime.format(depDate);
				SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
				String date = formatDate.format(depDate);
				flightSectorDTO.setDepartureDate(date);
				flightSectorDTO.setDepartureTime(time);

				GregorianCalendar depCal = new GregorianCalendar();
				depCal.setTime(depDate);

				flightSectorDTO.setDepartDateTime(depCal);
			}catch(Exception e){

			}
			try{
				// The arrival uses the same three-way split as the departure, and a null arrival
				// likewise leaves all three unset.
				java.util.Date arrDate = new java.util.Date(flightSector.getFlightArrivalDate().getTime());
				SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm");
				String time = formatTime.format(arrDate);
				SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
				String date = formatDate.format(arrDate);
				flightSectorDTO.setArrivalDate(date);
				flightSectorDTO.setArrivalTime(time);

				GregorianCalendar arrCal = new GregorianCalendar();
				arrCal.setTime(arrDate);

				flightSectorDTO.setArrivalDateTime(arrCal);
			}catch(Exception e){

			}
			try{
				flightSectorDTO.setFlightNumber(flightSector.getFlightNumber());
			}catch(Exception e){

			}
			try{
				flightSectorDTO.setDuration(flightSector.getDuration().toString());
			}catch(Exception e){

			}
			try{
				flightSectorDTO.setNumberOfStops(flightSector.getStops()+"");
			}catch(Exception e){

			}
			try{
				flightSectorDTO.setEquipment(flightSector.getEquipment());
			}catch(Exception e){
			}
			try{
				AirportDTO departureAirport = new AirportDTO();
				// The airport getter is called once for the code and once for the name; a null
				// airport throws on the first call and leaves the departure airport unset.
				departureAirport.setCode(flightSector.getDepartureAirport().getAirportCode());
				departureAirport.setName(flightSector.getDepartureAirport().getAirportName());
				flightSectorDTO.setDepartureAirport(departureAirport);
			}catch(Exception e){
			}
			try{
				AirportDTO arrivalAirport = new AirportDTO();
				arrivalAirport.setCode(flightSector.getArrivalAirport().getAirportCode());
				arrivalAirport.setName(flightSector.getArrivalAirport().getAirportName());
				flightSectorDTO.setArrivalAirport(arrivalAirport);
			}catch(Exception e){
			}
			// mapAirlineToDto returns null for a null airline, so these calls need no try block; a
			// missing airline simply gives a null DTO field.
			flightSectorDTO.setMarketingAirline(mapAirlineToDto(flightSector.getMarketingAirline()));
			flightSectorDTO.setOperatingAirline(mapAirlineToDto(flightSector.getOperatingAirline()));
			flightSectorDTO.setOutsourcedAirline(mapAirlineToDto(flightSector.getOursourcedAirline()));

			return flightSectorDTO;
		}catch(Exception e){
			return null;
		}
	}	

	/**
	 * Method to map between Airlines entity and DTO
	 * @param airline
	 * @return the airline DTO, or null if airline is null
	 */
	public AirlineDTO mapAirlineToDto(Airlines airline){
		// A null airline ID becomes a null id string instead of throwing, so an airline with only
		// a name and designator still maps.
		if(airline!=null){
			return new AirlineDTO(airline.getName(), airline.getFlight_designator(), 
					airline.getAirlineID()!=null?airline.getAirlineID().toString():null);
		}
		return null;
	}

	/**
	 * @see session.service.entityDTOMapping.EntityToDTOMappingLocal#mapPersonToPersonDTO(entity.Person)
	 */
	@Override
	public PersonDTO mapPersonToPersonDTO(Person person) {
		// All fields come from the first personal-details entry. A null or empty list throws here,
		// is logged, and makes the method return null.
		PersonDTO personDTO = new PersonDTO();
		try{
			personDTO.setAgeGroup(person.getPersonalDetails().get(0).getAgeGroup());
			personDTO.setFistName(person.getPersonalDetails().get(0).getFname());
			personDTO.setLastName(person.getPersonalDetails().get(0).getSname());
			// A missing title is logged, but the DTO is still returned without a title name.
			try{
				personDTO.setTitleName(person.getPersonalDetails().get(0).getTitle().getTitle_name());
			}catch (Exception e) {
				logger.error("Error mapping person", e);
			}
		}catch (Exception e) {
			logger.error("Error mapping person", e);
			return null;
		}
		return personDTO;
	}	

	/**
	 * Method to map TravelAgent entity to AgentDTO 
	 * @param agent
	 * @return the agent DTO, or null if mapping fails
	 */
	public AgentDTO mapAgentToAgentDTO(TravelAgent agent){
		try{
			AgentDTO agentDTO = new AgentDTO();
			// The named query takes a positional parameter 1 bound to the agent's member id, and
			// only the first matching contact supplies the name fields.
			javax.persistence.Query queryToGetContact = entityManager.createNamedQuery("Contact.findByMemberId");
			queryToGetContact.setParameter(1, agent.getMember().getMember_id());
			List<Contact> contacts = queryToGetContact.getResultList();

			// A null agent, a null agent id, or an empty contact list throws inside the outer try,
			// and the method returns null instead of a partly filled DTO.
			agentDTO.setAgentId(agent.getAgentID().toString());
			agentDTO.setAgeGroup(contacts.get(0).getAgeGroup());
			agentDTO.setFistName(contacts.get(0).getFname());
			agentDTO.setLastName(contacts.get(0).getSname());
			try{
				agentDTO.setTitleName(contacts.get(0).getTitle().getTitle_name());
			}catch (Exception e) {
				//ignore
			}
			return agentDTO;
		}catch (Exception e) {
			return null;
		}	
	}

	/**
	 * @see session.service.entityDTOMapping.EntityToDTOMappingLocal#mapResStatusTableToFareStatus(entity.ResStatusTable)
	 */
	@Override
	public FareStatus mapResStatusTableToFareStatus(ResStatusTable resStatusTable) {
		try{
			// The code table is 0 BOOKED, 1 PAID, 2 and 4 CANCELLED, 3, 5 and 6 UPGRADED, 7
			// REUSED, 8 and 9 REVALIDATED, 10 NOTFARED, 11 CHEAPEST and 12 REFUNDED. Any other
			// code gives null, and a null input or null code throws, which is caught and also
			// gives null.
			if(resStatusTable.getResStatus().equals(new Integer(0))){
				return FareStatus.BOOKED;
			}else if(resStatusTable.getResStatus().equals(new Integer(1))){
				return FareStatus.PAID;
			}else if(resStatusTable.getResStatus().equals(new Integer(2))){
				return FareStatus.CANCELLED;
			}else if(resStatusTable.getResStatus().equals(new Integer(4))){
				return FareStatus.CANCELLED;
			}else if(resStatusTable.getResStatus().equals(new Integer(5))){
				return FareStatus.UPGRADED;
			}else if(resStatusTable.getResStatus().equals(new Integer(6))){
				return FareStatus.UPGRADED;
			}else if(resStatusTable.getResStatus().equals(new Integer(7))){
				return FareStatus.REUSED;
			}else if(resStatusTable.getResStatus().equals(new Integer(8))){
				return FareStatus.REVALIDATED;
			}else if(resStatusTable.getResStatus().equals(new Integer(9))){
				return FareStatus.REVALIDATED;
			}else if(resStatusTable.getResStatus().equals(new Integer(10))){
				return FareStatus.NOTFARED;
			}else if(resStatusTable.getResStatus().equals(new Integer(11))){
				return FareStatus.CHEAPEST;
			}else if(resStatusTable.getResStatus().equals(new Integer(3))){
				return FareStatus.UPGRADED;
			}else if(resStatusTable.getResStatus().equals(new Integer(12))){
				return FareStatus.REFUNDED;
			}else{
				return null;
			}
		}catch(Exception e){

		}
		return null;
	}

	/**
	 * @see session.service.entityDTOMapping.EntityToDTOMappingLocal#mapBookingEngineToBookingEngineDTO(entity.BookingEngine)
	 */
	@Override
	public BookingEngineDTO mapBookingEngineToBookingEngineDTO(BookingEngine bookingEngine) {
		try{
			BookingEngineDTO bookingEngineDTO = new BookingEngineDTO();
			// A null engine or engine id throws, and the method falls through to return null.
			bookingEngineDTO.setId(bookingEngine.getEngineID().toString());
			bookingEngineDTO.setName(bookingEngine.getName());
			return bookingEngineDTO;
		}catch(Exception e){

		}
		return null;
	}

	/**
	 * @see session.service.entityDTOMapping.EntityToDTOMappingLocal#mapBookingChannelToBookingChannelDTO(entity.BookingChannel)
	 */
	@Override
	public BookingChannelDTO mapBookingChannelToBookingChannelDTO(BookingChannel bookingChannel) {
		try{
			BookingChannelDTO bookingChannelDTO = new BookingChannelDTO();
			// Only the name is copied; a null channel yields null.
			bookingChannelDTO.setName(bookingChannel.getName());
			return bookingChannelDTO;
		}catch(Exception e){

		}
		return null;
	}

	/**
	 * @see session.service.entityDTOMapping.EntityToDTOMappingLocal#mapCurrencyToCurrencyDTO(entity.Currency)
	 */
	@Override
	public CurrencyDTO mapCurrencyToCurrencyDTO(Currency currency) {
		try{
			CurrencyDTO currencyDTO = new CurrencyDTO();
			// A null currency throws here and yields null, which the fare mapper then stores as
			// the fare's currency.
			currencyDTO.setCode(currency.getCode());
			currencyDTO.setName(currency.getName());
			return currencyDTO;
		}catch(Exception e){

		}
		return null;
	}
}
