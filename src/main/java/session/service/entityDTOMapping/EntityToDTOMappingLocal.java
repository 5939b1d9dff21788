package session.service.entityDTOMapping;

import dataTransferObject.BookingChannelDTO;
import dataTransferObject.BookingEngineDTO;
import dataTransferObject.CurrencyDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightFareDTO.FareStatus;
import dataTransferObject.flight.FlightSectorDTO;
import dataTransferObject.person.PersonDTO;

import entity.BookingChannel;
import entity.BookingEngine;
import entity.Currency;
import entity.Person;
import entity.ResStatusTable;
import entity.flight.FlightFare;
import entity.flight.FlightSector;

import javax.ejb.Local;

/**
 * This interface contains mapping methods between domain entities and DTOs
 */
@Local
public interface EntityToDTOMappingLocal {

	/**
	 * Map a flight fare to a flight fare DTO
	 * 
	 * @param flightFare - the flight fare to be mapped
	 * @return flightFareDTO
	 */
	public FlightFareDTO mapFlightFareToFlightFareDTO(FlightFare flightFare);
	
	/**
	 * Map a flight sector to a flight sector DTO
	 * 
	 * @param flightSector - the flight sector to be mapped
	 * @return flightSectorDTO
	 */
	public FlightSectorDTO mapFlightSectorToFlightSectorDTO(FlightSector flightSector);
	
	/**
	 * Map a person entity to a person DTO
	 * 
	 * @param person - the person entity to be mapped
	 * @return personDTO
	 */
	public PersonDTO mapPersonToPersonDTO(Person person);
	
	/**
	 * Map a resevation status table object to a fare status
	 * 
	 * @param resStatusTable - the res status object to be mapped
	 * @return Enum FareStatus
	 */
	public FareStatus mapResStatusTableToFareStatus(ResStatusTable resStatusTable);

	/**
	 * Map a booking engine entity to a booking engine DTO
	 * 
	 * @param bookingEngine - the booking engine to be mapped
	 * @return bookingEngineDTO
	 */
	public BookingEngineDTO mapBookingEngineToBookingEngineDTO(BookingEngine bookingEngine);

	/**
	 * Map a booking channel entity to a booking channel DTO
	 * 
	 * @param bookingChannel - the booking channel entity to be mapped
	 * @return bookingChannelDTO
	 */
	public BookingChannelDTO mapBookingChannelToBookingChannelDTO(BookingChannel bookingChannel);

	/**
	 * Map a Currency entity to a Currency DTO
	 * 
	 * @param currency - the Currency entity to be mapped
	 * @return CurrencyDTO
	 */
	public CurrencyDTO mapCurrencyToCurrencyDTO(Currency currency);
}
