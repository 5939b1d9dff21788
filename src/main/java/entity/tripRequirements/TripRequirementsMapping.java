/*
 * Stores which corporate travel request uri belongs to a trip id; the two named queries find a
 * mapping by that uri or by trip id, each taking its value as positional parameter 1.
 */
package entity.tripRequirements;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity(name = "TripRequirementsMapping")
@NamedQueries({ @NamedQuery(name = "TripRequirementsMapping.findTripByUri", query = "select t from TripRequirementsMapping t where t.corporateTravelRequestUri = ?1"),
        @NamedQuery(name = "TripRequirementsMapping.findTripByTripId", query = "select t from TripRequirementsMapping t where t.tripId = ?1") })
public class TripRequirementsMapping {
    private Long tripId;
    private String corporateTravelRequestUri;

    // With @Id on the getter, JPA uses property access, so this entity's state is read and written
    // through these accessors.
    @Id
    public Long getTripId() {
        return tripId;
    }

    public void setTripId(final Long tripId) {
        this.tripId = tripId;
    }

    public String getCorporateTravelRequestUri() {
        return corporateTravelRequestUri;
    }

    public void setCorporateTravelRequestUri(String corporateTravelRequestUri) {
        this.corporateTravelRequestUri = corporateTravelRequestUri;
    }
}
