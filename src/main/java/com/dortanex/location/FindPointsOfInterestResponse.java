/*
 * Carries the points of interest found by a search. The list starts empty, while the list
 * constructor and the setter store the given list itself, without copying it.
 */
package com.dortanex.location;

import java.util.ArrayList;
import java.util.List;

public class FindPointsOfInterestResponse {
    public FindPointsOfInterestResponse() {
    }

    public FindPointsOfInterestResponse(List<LocationInfo> locationInfos) {
        locationResults = locationInfos;
    }

    public List<LocationInfo> getLocationResults() {
        return locationResults;
    }

    public void setLocationResults(List<LocationInfo> locationResults) {
        this.locationResults = locationResults;
    }

    private List<LocationInfo> locationResults = new ArrayList<>();
}
