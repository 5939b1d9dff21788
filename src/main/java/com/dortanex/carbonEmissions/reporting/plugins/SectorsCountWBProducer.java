/*
 * Report value producer registered as com.dortanex.fare.countSectorsWB that returns how many
 * sectors of a fare fall into a chosen class. It runs the emissions calculation and picks one of
 * the sector counts from the calculation variables by filterDistanceClassification. It then
 * adjusts the count by ticketed flag and status, and filterFlownStatus decides whether fares
 * outside the ticketed cases still count toward the total.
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

import javax.ejb.Stateless;
import javax.inject.Inject;

@ValueProducerName("com.dortanex.fare.countSectorsWB")
@Stateless
public class SectorsCountWBProducer implements ReportValueProducer {
    @Inject
    CarbonEmissionUtility carbonEmissionUtility;

    /**
     * No transaction attribute is set here, so the container default applies, unlike in the other
     * producers.
     */
    @Override
    @ValueProducerParams(required = {"flightFareId"},
            optional = {"filterDistanceClassification", "filterFlownStatus"})
    public String produceValue(Map<String, Object> parameters) throws InvalidParameterException {
        if (!parameters.containsKey("flightFareId")) {
            throw new InvalidParameterException("Required parameters: flightFareId");
        }

        try{
            // flightFareId must already be a Long, and the request passes no forcing factor.
            CalculateFlightFareCarbonEmissionsRequest calculateFlightFareCarbonEmissionsRequest =
                    new CalculateFlightFareCarbonEmissionsRequest((Long) parameters.get("flightFareId"), null);
            CalculateFlightFareCarbonEmissionsResponse response =
                    carbonEmissionUtility.calculateFlightFareCarbonEmissions(calculateFlightFareCarbonEmissionsRequest);

            Integer count = null;
            boolean totalRequested = false;

            // Only the exact strings short, medium and long select a haul count; a missing or any
            // other value falls back to the total and sets totalRequested.
            if ("short".equals(parameters.get("filterDistanceClassification"))) {
                count = (Integer) response.getCalculationVariables().get("ShortHaulSectors");
            } else if ("medium".equals(parameters.get("filterDistanceClassification"))) {
                count = (Integer) response.getCalculationVariables().get("MediumHaulSectors");
            } else if ("long".equals(parameters.get("filterDistanceClassification"))) {
                count = (Integer) response.getCalculationVariables().get("LongHaulSectors");
            } else {
                count = (Integer) response.getCalculationVariables().get("TotalSectorsFlown");
                totalRequested = true;
            }

            // flown is true only for the exact value "flown"; absence or any other string means
            // false.
            boolean flown = "flown".equals(parameters.get("filterFlownStatus"));

            if (response.getMinimalFlightFareInfo().getTicketed() != null && response.getMinimalFlightFareInfo().getTicketed().intValue() == 1 && (
                    response.getMinimalFlightFareInfo().getFareStatus().intValue() == 1 ||
                            response.getMinimalFlightFareInfo().getFareStatus().intValue() == 2 ||
                            response.getMinimalFlightFareInfo().getFareStatus().intValue() == 4
            )) {
            } else if (response.getMinimalFlightFareInfo().getTicketed() != null && response.getMinimalFlightFareInfo().getTicketed().intValue() == 1 &&
                    response.getMinimalFlightFareInfo().getFareStatus().intValue() == 12) {
                // ticketed fares with status 12 count negatively, except for the total
                if (!totalRequested && count != null) {
                    count = count * -1;
                }
            } else {
                // Reached when the fare is neither ticketed at 1, 2 or 4 nor ticketed at 12; an
                // unticketed fare with 3 sectors gives "3" unfiltered, but "0" with
                // filterFlownStatus=flown or with filterDistanceClassification=short.
                if ( totalRequested && !flown){
                }
                else {
                    count = 0;
                }
            }

            // A null count, from an absent key, stays null unless the last branch zeroes it.
            return count != null ? count.toString() : null;
        }catch (UnknownFlightFareException | InsufficientInformation e) {
        }

        // Unknown fares and calculator refusals are swallowed without logging and give null.
        return null;
    }

}
