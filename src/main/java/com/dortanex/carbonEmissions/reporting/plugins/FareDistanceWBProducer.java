/*
 * Report value producer registered as com.dortanex.fare.distanceWB that returns a fare's total
 * flown distance as a string. It runs the full emissions calculation through CarbonEmissionUtility
 * with the default forcing factor and takes TotalDistanceFlown from the calculation variables. It
 * then keeps, negates or zeroes that distance according to the fare's ticketed flag and status.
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

@ValueProducerName("com.dortanex.fare.distanceWB")
@Stateless
public class FareDistanceWBProducer implements ReportValueProducer {
    @Inject
    CarbonEmissionUtility carbonEmissionUtility;

    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    @Override
    @ValueProducerParams(required = {"flightFareId"})
    public String produceValue(Map<String, Object> parameters) throws InvalidParameterException {
        if (!parameters.containsKey("flightFareId")) {
            throw new InvalidParameterException("Required parameters: flightFareId");
        }

        // flightFareId is cast, not parsed, so the parameter must already be a Long; an Integer or
        // String throws ClassCastException.
        CalculateFlightFareCarbonEmissionsRequest calculateFlightFareCarbonEmissionsRequest =
                new CalculateFlightFareCarbonEmissionsRequest((Long) parameters.get("flightFareId"), null);
        try {
            CalculateFlightFareCarbonEmissionsResponse response =
                    carbonEmissionUtility.calculateFlightFareCarbonEmissions(calculateFlightFareCarbonEmissionsRequest);

            // Map.get gives null when the key is absent, and every branch below keeps null as null
            // except the last, which sets zero.
            Double distance = (Double) response.getCalculationVariables().get("TotalDistanceFlown");

            // Ticketed fares with status 1, 2 or 4 keep the distance through this empty branch:
            // 1200.5 returns "1200.5", while the same ticketed fare at status 12 returns
            // "-1200.5".
            if (response.getMinimalFlightFareInfo().getTicketed() != null && response.getMinimalFlightFareInfo().getTicketed().intValue() == 1 &&
                    (response.getMinimalFlightFareInfo().getFareStatus().intValue() == 1 ||
                            response.getMinimalFlightFareInfo().getFareStatus().intValue() == 2 ||
                            response.getMinimalFlightFareInfo().getFareStatus().intValue() == 4
                    )) {
            } else if (response.getMinimalFlightFareInfo().getTicketed() != null && response.getMinimalFlightFareInfo().getTicketed().intValue() == 1 &&
                    (response.getMinimalFlightFareInfo().getFareStatus().intValue() == 1 ||
                            response.getMinimalFlightFareInfo().getFareStatus().intValue() == 12
                    )) {
                // ticketed fares with status 12 count negatively
                if (distance != null) distance *= -1.0;
            } else {
                // Any other fare, including every unticketed one, reports zero, which
                // Double.toString prints as "0.0".
                distance = new Double(0);
            }


            return distance != null ? distance.toString() : null;
        } catch (UnknownFlightFareException | InsufficientInformation e) {
            // Both failures are logged at WARNING and fall through to the null return below.
            logger.warning("Unable to provide distance calculation for the flightFareId " + (Long) parameters.get("flightFareId"));
        }

        return null;
    }

    private static final Logger logger = Logger.getLogger(FareDistanceWBProducer.class.getName());
}
