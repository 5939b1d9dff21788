/*
 * Carries the depot entities returned by the interface's findVehicleHireDepots call.
 */
package session.service.vehicleRental.cars;

import entity.carRental.VehicleHireDepot;

import java.util.ArrayList;
import java.util.List;

public class FindVehicleHireDepotsResponse {

    public List<VehicleHireDepot> getVehicleHireDepots() {
        return vehicleHireDepots;
    }

    public void setVehicleHireDepots(List<VehicleHireDepot> vehicleHireDepots) {
        this.vehicleHireDepots = vehicleHireDepots;
    }

    /**
     * Starts as an empty list, so a fresh response reads as empty rather than null until a setter
     * replaces it.
     */
    private List<VehicleHireDepot> vehicleHireDepots = new ArrayList<>();

}
