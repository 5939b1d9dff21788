package com.dortanex.carbonEmissions.contracts;

import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.integration.utilities.carbonemissions.ServiceTypeNotSupported;

import entity.flight.FlightFare;

import java.io.IOException;

import javax.ejb.Local;

/**
 * Deprecated, yet BookingModifiedEventHandler still injects it and calls it with refund false for
 * every non-zero fare id.
 */
@Local
@Deprecated
public interface CalculateCarbonEmissionsDerivedValues {

    /**
     * @throws IOException
     * @throws ServiceTypeNotSupported
     * @throws InsufficientInformation 
     *<ul>
     *<li>Description: Calculates the number of short, meadium an dlong haul sectors and distances,
     * along with total distances and sectors and persists them.</li>
     *</ul>
     */
    public FlightFare calculateAndPersistCarbonEmissionsDerivedValues(Long flightFareId, Boolean refund) throws InsufficientInformation, IOException, ServiceTypeNotSupported;
}
