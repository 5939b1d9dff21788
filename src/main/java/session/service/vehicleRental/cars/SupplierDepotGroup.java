/*
 * Groups Depot objects under a supplier name.
 */
package session.service.vehicleRental.cars;

import java.util.ArrayList;
import java.util.List;

public class SupplierDepotGroup {

    private List<Depot> depots;
    private String name;

    public SupplierDepotGroup() {
    }

    public SupplierDepotGroup(String name) {
        this.name = name;
    }

    /**
     * Creates the list on first call and returns that same instance, so callers add depots through
     * it.
     */
    public List<Depot> getDepots() {
        if (depots == null) {
            depots = new ArrayList<>();
        }
        return depots;
    }

}
