/*
 * Declares the local contract that compares a parsed itinerary read response, for a given agent,
 * with the reservations stored for the trip matching its PNR, and returns flight reservations.
 * Besides a general Exception, callers see five separate PNR-read exception types, each reporting
 * a different outcome of that comparison rather than only a failure.
 */
package session.service.flight;

import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.person.AgentDTO;

import java.util.List;

import javax.ejb.Local;

import dornefen.xml.parser.parseObjects.OTA_TravelItineraryRS;

import utility.exception.PNRReadFlightOnPNROnlyException;
import utility.exception.PNRReadFlightsOnPNRCancelledNoFLightsOnDBException;
import utility.exception.PNRReadNothingToSynchroniseException;
import utility.exception.PNRReadPerfectMatchException;
import utility.exception.PNRReadPerfectMatchExtraDBFlightsException;

@Local
public interface PNRReadServiceLocal
{

	/**
	 * Method to process PNRRead response against FlightReservationDTO(s) existing for trip 
	 * id obtained from PNR number received in the response. 
	 */
	List<FlightReservationDTO> doPNRRead(OTA_TravelItineraryRS travelItineraryRS, AgentDTO agent) throws PNRReadNothingToSynchroniseException, PNRReadFlightOnPNROnlyException, PNRReadFlightsOnPNRCancelledNoFLightsOnDBException,  PNRReadPerfectMatchException, PNRReadPerfectMatchExtraDBFlightsException, Exception;

}
