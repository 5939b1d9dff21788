/*
 * Holds supplier depot groups in a list that starts empty and is returned by reference, so callers
 * may add groups directly through the getter.
 */
package session.service.vehicleRental.cars;

import com.dortanex.vehicle.branches.ServiceProviderVehicleHireDepots;
import java.util.ArrayList;
import java.util.List;

/**
 * The rental stations found, grouped by supplier.
 */
public class RentalStationResponse {

    private List<ServiceProviderVehicleHireDepots> suppliers = new ArrayList<ServiceProviderVehicleHireDepots>();

    public List<ServiceProviderVehicleHireDepots> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(List<ServiceProviderVehicleHireDepots> suppliers) {
        this.suppliers = suppliers;
    }
}
