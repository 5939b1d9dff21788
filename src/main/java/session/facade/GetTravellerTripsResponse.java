package session.facade;

import dataTransferObject.trip.TripDTO;
import java.util.ArrayList;
import java.util.List;

/**
 * The full details of each trip found for a traveller.
 */
public class GetTravellerTripsResponse {

    private List<TripDTO> trips = new ArrayList<TripDTO>();

    public List<TripDTO> getTrips() {
        return trips;
    }

    public void setTrips(List<TripDTO> trips) {
        this.trips = trips;
    }
}
