/*
 * Carries the supplier depot groups found by a vehicle hire depot search. The list is kept by
 * reference, so changes the caller makes to it, or to the list the getter returns, show in this
 * response. The setter replaces the whole list.
 */
package session.service;

import java.util.List;

import session.service.vehicleRental.cars.SupplierDepotGroup;

/**
 * Response to a vehicle hire depot search.
 */
public class GetVehicleHireDepotsResponse {

    private List<SupplierDepotGroup> supplierDepotGroups;

    /**
     * Creates a depot response
     *
     * @param supplierDepotGroups
     */
    public GetVehicleHireDepotsResponse(List<SupplierDepotGroup> supplierDepotGroups) {
        this.supplierDepotGroups = supplierDepotGroups;
    }

    public List<SupplierDepotGroup> getSupplierDepotGroups() {
        return supplierDepotGroups;
    }

    public void setSupplierDepotGroups(List<SupplierDepotGroup> supplierDepotGroups) {
        this.supplierDepotGroups = supplierDepotGroups;
    }
}
