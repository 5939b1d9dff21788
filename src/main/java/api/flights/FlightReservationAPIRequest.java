/*
 * Holder for one FlightReservationDTO sent with a flight reservation request.
 */
package api.flights;

import dataTransferObject.flight.FlightReservationDTO;

public class FlightReservationAPIRequest {
    
    private FlightReservationDTO flightReservationDTO;

    /**
     * Writes the same field as setFlightReservationDTO, so a call to either setter replaces
     * whatever the other one stored.
     */
    public void setFlightBookingDTO(FlightReservationDTO flightBookingDTO) {
        this.flightReservationDTO = flightBookingDTO;
    }

    public FlightReservationDTO getFlightReservationDTO() {
        return flightReservationDTO;
    }

    public void setFlightReservationDTO(FlightReservationDTO flightReservationDTO) {
        this.flightReservationDTO = flightReservationDTO;
    }
    
}
