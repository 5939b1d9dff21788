package com.dortanex.carbonEmissions;

import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;

import javax.ejb.Local;

/**
 * Local EJB view, so request and response objects are passed by reference rather than serialized.
 */
@Local
public interface CarbonEmissionUtility {

    /**
     * @throws UnknownFlightFareException
     * @throws InsufficientInformation
     *<ul>
     *<li>Description: Calculates the carbon emissions for the requested flight fare.</li>
     *<li>Parameters:</li>
     *<ul><li>CalculateFlightFareCarbonEmissionsRequest request: Type : {@link CalculateFlightFareCarbonEmissionsRequest}</li></ul>
     *<li>Returns: CalculateFlightFareCarbonEmissionsResponse: Type : {@link CalculateFlightFareCarbonEmissionsResponse}</li>
     *</ul>
     */
    CalculateFlightFareCarbonEmissionsResponse calculateFlightFareCarbonEmissions(
                CalculateFlightFareCarbonEmissionsRequest request)
        throws UnknownFlightFareException, InsufficientInformation;

}
