/*
 * Local EJB view of the DTO-to-entity mapper, implemented by DTOToEntityMappingBean. Its lookup
 * methods return an existing entity or null and do not throw for unknown keys, and the two
 * builders return new, unsaved entities. Only mapFlightFareDTOToFlightSectors writes, persisting
 * sectors and merging the fare it is given.
 */
package session.service.entityDTOMapping;

import dataTransferObject.BookingChannelDTO;
import dataTransferObject.flight.FlightFareDTO;

import entity.ResStatusTable;

import javax.ejb.Local;

/**
 * Description: This class is intended to map DTO objects into persisted entities and return them
 */
@Local
public interface DTOToEntityMappingLocal {
    public entity.Reservation mapFlightFareDTOToReservationEntity(dataTransferObject.flight.FlightFareDTO flightFareDTO, dataTransferObject.flight.FlightReservationDTO flightReservationDTO);
    public entity.TravelReservation mapFlightReservationDTOToTravelReservationSystem(dataTransferObject.flight.FlightReservationDTO flightReservationDTO);
    public entity.flight.Airlines mapAirlineDTOToAirlineByCode(dataTransferObject.flight.AirlineDTO airlineDTO);
    public entity.flight.Airlines mapAirlineDTOToAirlineByName(dataTransferObject.flight.AirlineDTO airlineDTO);
    public entity.flight.AirlineClass mapAirlineClassDTOToAirlineClass(String airlineClassDtoString);
    public entity.BookingEngine mapBookingEngineDTOToBooking(dataTransferObject.BookingEngineDTO bookingEngineDTO);
    public entity.BookingChannel mapBookingChannelDTOToBookingChannel(BookingChannelDTO bookingChannelDTO);
    public entity.TravelAgent mapAgentDTOToTravelAgent(dataTransferObject.person.AgentDTO agentDTO);
    public entity.Currency mapCurrencyDTOToCurrency(dataTransferObject.CurrencyDTO currencyDTO);
    /**
     * Returns nothing; its results go to the database and to flightFare, whose ticket time limit
     * and vendor locator it overwrites.
     */
    public void mapFlightFareDTOToFlightSectors(dataTransferObject.flight.FlightFareDTO flightFareDTO, entity.flight.FlightFare flightFare);
    public ResStatusTable mapFareStatusToResStatusTable(FlightFareDTO.FareStatus fareStatus);
}
