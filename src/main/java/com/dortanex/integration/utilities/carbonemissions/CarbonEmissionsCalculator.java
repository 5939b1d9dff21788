/*
 * Web service contract with one operation that turns a request of services into an emissions
 * response, or fails with one of two checked faults or an IOException.
 */
package com.dortanex.integration.utilities.carbonemissions;

import java.io.IOException;

import javax.jws.WebService;

/**
 * Calculates the carbon emissions of a list of services.
 */
@WebService(targetNamespace = "http://carbonemissions.utilities.integration.dortanex.com/", name = "CarbonEmissionsCalculator")
public interface CarbonEmissionsCalculator {

    CarbonEmissionsCalculatorResponse calculateCarbonEmissions(CarbonEmissionsCalculatorRequest request)
            throws InsufficientInformation, ServiceTypeNotSupported, IOException;
}
