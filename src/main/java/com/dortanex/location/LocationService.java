/*
 * A local EJB contract for finding locations, suburbs and points of interest; findLocations is
 * marked deprecated.
 */
package com.dortanex.location;

import javax.ejb.Local;

@Local
public interface LocationService {
    @Deprecated
    FindLocationsResponse findLocations(FindLocationsRequest request);

    FindLocationsResponse findSuburbs(FindLocationsRequest request);

    FindPointsOfInterestResponse findPointsOfInterest(FindPointsOfInterestRequest request);

}
