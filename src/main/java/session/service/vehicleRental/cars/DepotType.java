/*
 * Classifies a Depot as an airport or a branch location.
 */
package session.service.vehicleRental.cars;

public enum DepotType {
    AIRPORT,
    BRANCH
}
