/*
 * Returns the per-supplier depot lists that remain after the client-specific filtering.
 */
package session.service.vehicleRental.cars;

import com.dortanex.vehicle.branches.ServiceProviderVehicleHireDepots;

import java.util.ArrayList;
import java.util.List;

public class GetClientSpecificVehicleHireDepotsResponse {

    public GetClientSpecificVehicleHireDepotsResponse() {
    }

    /**
     * Keeps the given list itself, so later changes to it show through the response. Passing null
     * leaves the field null.
     */
    public GetClientSpecificVehicleHireDepotsResponse(List<ServiceProviderVehicleHireDepots> filteredSuppliers) {
        this.filteredSuppliers = filteredSuppliers;
    }

    public List<ServiceProviderVehicleHireDepots> getFilteredSuppliers() {
        return filteredSuppliers;
    }

    public void setFilteredSuppliers(List<ServiceProviderVehicleHireDepots> filteredSuppliers) {
        this.filteredSuppliers = filteredSuppliers;
    }

    /**
     * This empty default applies only to the no-argument constructor. The other constructor
     * overwrites it after the initializer runs.
     */
    List<ServiceProviderVehicleHireDepots> filteredSuppliers = new ArrayList<>();

}
