/*
 * Holds one hire depot as a mutable name, URI and depot kind. SupplierDepotGroup collects these
 * under a supplier name.
 */
package session.service.vehicleRental.cars;

public class Depot {

    private String name;
    private String uri;

    private DepotType depotType;

    /**
     * The kind is stored from rentalDepotType as given; nothing is checked, so any field may be
     * null.
     */
    public Depot(String name, String uri, DepotType rentalDepotType) {
        this.name = name;
        this.uri = uri;
        this.depotType = rentalDepotType;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public DepotType getDepotType() {
        return depotType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setDepotType(DepotType depotType) {
        this.depotType = depotType;
    }


}
