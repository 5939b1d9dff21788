/*
 * Local EJB contract for storing a traveller-to-trip mapping and getting its id.
 */
package session.service;

import entity.TripTravellerMap;

import javax.ejb.Local;

@Local
public interface TripTravellerMapServiceLocal {

    Long persistTripTravellerMap(TripTravellerMap tripTravellerMap);
}
