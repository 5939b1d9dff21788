/*
 * Value object naming a trip and the observer role whose view of its observations is wanted. The
 * class itself allows both fields to be null. The @NotNull getters only mark them as required for
 * a Bean Validation pass, and equality and hashing use both fields.
 */
package com.dortanex.trip.observations;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class GetTripObservationsRequest implements Serializable {

    /**
     * Sets the fields through the setters, so any override of those setters also applies during
     * construction.
     */
    public GetTripObservationsRequest(Long tripId, ObserverRole observerRole) {
        setTripId(tripId);
        setObserverRole(observerRole);
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public GetTripObservationsRequest() {
    }

    @NotNull
    public Long getTripId() {
        return tripId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    @NotNull
    public ObserverRole getObserverRole() {
        return observerRole;
    }

    public void setObserverRole(ObserverRole observerRole) {
        this.observerRole = observerRole;
    }

    @Override
    public String toString() {
        return "GetTripObservationsRequest{" +
                "tripId=" + tripId +
                ", observerRole=" + observerRole +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetTripObservationsRequest that = (GetTripObservationsRequest) o;

        // Enum constants are singletons, so comparing them with == is enough, and two null roles
        // count as equal. The Long id needs the null-aware equals below.
        if (observerRole != that.observerRole)
            return false;
        if (tripId != null ? !tripId.equals(that.tripId) : that.tripId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: tripId 7 with a null role gives 31 * 7 + 0 = 217.
        int result = tripId != null ? tripId.hashCode() : 0;
        result = 31 * result + (observerRole != null ? observerRole.hashCode() : 0);
        return result;
    }

    private Long tripId;
    private ObserverRole observerRole;
}
