/*
 * Serializable histogram result holding a list of data points. The constructor copies the given
 * points, with null giving an empty list, and getData returns the live list.
 */
package com.dortanex.trip.statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GetTripEventsHistogramResponse implements Serializable {
    public GetTripEventsHistogramResponse() {
    }

    public GetTripEventsHistogramResponse(final Collection<? extends TripEventHistogramDatum> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public List<TripEventHistogramDatum> getData() {
        return data;
    }

    private List<TripEventHistogramDatum> data = new ArrayList<>();
}
