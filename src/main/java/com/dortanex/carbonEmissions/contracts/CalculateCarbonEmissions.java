package com.dortanex.carbonEmissions.contracts;

import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.integration.utilities.carbonemissions.ServiceTypeNotSupported;

import java.io.IOException;

import javax.ejb.Local;

/**
 * The event handler calls this only with a non-zero sector id. The implementation logs the three
 * declared exceptions rather than throwing them.
 */
@Local
public interface CalculateCarbonEmissions {

    /**
     * @throws IOException
     * @throws ServiceTypeNotSupported
     * @throws InsufficientInformation 
     *<ul>
     *<li>Description: Calculates and persists the carbon emissions resulting from this flightsector</li>
     *<li>Parameters:</li>
     *<ul><li>Long flightSectorId: Type : {@link Long}</li></ul>
     *</ul>
     */
    public void calculateAndPersistCarbonEmissions(Long flightSectorId) throws InsufficientInformation, IOException, ServiceTypeNotSupported;
}
