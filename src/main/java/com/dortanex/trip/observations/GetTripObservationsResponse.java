/*
 * Response holding the observations found for a trip. Each constructor starts from an empty list
 * and skips null input, so the list is never null and a missing result reads as empty.
 */
package com.dortanex.trip.observations;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.validation.constraints.NotNull;

public class GetTripObservationsResponse implements Serializable {

    /**
     * Copies the elements into the owned list, so later changes to the caller's collection do not
     * show up here.
     */
    public GetTripObservationsResponse(Collection<? extends TripObservation> observations) {
        if(observations != null) {
            this.observations.addAll(observations);
        }
    }

    public GetTripObservationsResponse(TripObservation observation) {
        if(observation != null) {
            this.observations.add(observation);
        }
    }

    public GetTripObservationsResponse() {
    }

    @NotNull
    public List<TripObservation> getObservations() {
        return observations;
    }

    @Override
    public String toString() {
        return "GetTripObservationsResponse{" +
                "observations=" + observations +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetTripObservationsResponse that = (GetTripObservationsResponse) o;

        // Delegates to List equality, which compares the same elements in the same order.
        if (!observations.equals(that.observations))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return observations.hashCode();
    }

    private List<TripObservation> observations = new ArrayList<TripObservation>();
}
