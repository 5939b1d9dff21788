/*
 * Report value producer registered as com.dortanex.fare.carbonEmissionsWB that turns a flight fare
 * id into its emissions in kilograms, as a string. It parses the parameters, asks the injected
 * CarbonEmissionUtility for the total, then chooses the result from the fare's status and ticketed
 * flag. Status 12 gives the negated value, a ticketed fare with status 1, 2 or 4 gives the plain
 * value, and anything else gives "0".
 */
package com.dortanex.carbonEmissions.reporting.plugins;

import com.dortanex.carbonEmissions.CalculateFlightFareCarbonEmissionsRequest;
import com.dortanex.carbonEmissions.CalculateFlightFareCarbonEmissionsResponse;
import com.dortanex.carbonEmissions.CarbonEmissionUtility;
import com.dortanex.carbonEmissions.UnknownFlightFareException;
import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.reporting.simple.plugin.InvalidParameterException;
import com.dortanex.reporting.simple.plugin.ReportValueProducer;
import com.dortanex.reporting.simple.plugin.ValueProducerName;
import com.dortanex.reporting.simple.plugin.ValueProducerParams;

import java.util.Map;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.inject.Inject;

@ValueProducerName("com.dortanex.fare.carbonEmissionsWB")
@Stateless
public class FareCarbonEmissionsWBProducer implements ReportValueProducer {
    @Inject
    CarbonEmissionUtility carbonEmissionUtility;

    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    @Override
    @ValueProducerParams(required = {"flightFareId"},
            optional = {"forcingFactor"})
    public String produceValue(Map<String, Object> parameters) throws InvalidParameterException {
        try {
            // The check sits inside the try, but InvalidParameterException is not among the caught
            // types, so it reaches the caller.
            if (!parameters.containsKey("flightFareId")) {
                throw new InvalidParameterException("Required parameters: flightFareId");
            }

            // Both parameters go through toString, so a Long, an Integer or a numeric String works
            // for flightFareId, and a non-numeric value throws NumberFormatException; a missing
            // forcingFactor passes null, which the utility turns into 1.0.
            CalculateFlightFareCarbonEmissionsResponse calculateFlightFareCarbonEmissionsResponse = carbonEmissionUtility.calculateFlightFareCarbonEmissions(new CalculateFlightFareCarbonEmissionsRequest(new Long(parameters.get("flightFareId").toString()), (parameters.containsKey("forcingFactor")) ? new Double(parameters.get("forcingFactor").toString()) : null));
            // Status 12 is tested first and regardless of the ticketed flag: 250.0 kg becomes
            // "-250.0".
            if (calculateFlightFareCarbonEmissionsResponse.getMinimalFlightFareInfo().getFareStatus().equals(12)) {
                return "" + (-1.0 * calculateFlightFareCarbonEmissionsResponse.getCarbonEmissionsInKg().doubleValue());
            } else if (calculateFlightFareCarbonEmissionsResponse.getMinimalFlightFareInfo().getTicketed() != null &&
                    calculateFlightFareCarbonEmissionsResponse.getMinimalFlightFareInfo().getTicketed().equals(1) &&
                    (
                            calculateFlightFareCarbonEmissionsResponse.getMinimalFlightFareInfo().getFareStatus().equals(1) ||
                                    calculateFlightFareCarbonEmissionsResponse.getMinimalFlightFareInfo().getFareStatus().equals(2) ||
                                    calculateFlightFareCarbonEmissionsResponse.getMinimalFlightFareInfo().getFareStatus().equals(4)
                    )
            ) {
                // Concatenation prints the Double as is, for example "250.0".
                return "" + calculateFlightFareCarbonEmissionsResponse.getCarbonEmissionsInKg();
            } else {
                return "0";
            }
        } catch (UnknownFlightFareException e) {
            // An unknown fare is rethrown unchecked and ends the report call.
            throw new RuntimeException(e);
        } catch (InsufficientInformation insufficientInformation) {
            // A calculator refusal is only logged, and null is returned instead of a number.
            logger.warning("Carbon Emissions for flight fare " + parameters.get("flightFareId") + " refused: " + insufficientInformation);
            return null;
        }
    }

    private static final Logger logger = Logger.getLogger(FareCarbonEmissionsWBProducer.class.getName());
}
