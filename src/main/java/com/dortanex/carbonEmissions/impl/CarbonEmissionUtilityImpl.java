/*
 * Computes the carbon emissions of a stored flight fare as a stateless bean.
 * calculateFlightFareCarbonEmissions first loads the fare's status, ticketed flag and sectors
 * through convertMinimalFlightFareToTransIT, which runs one native SQL query through the injected
 * EntityManager and turns each sector row into a Flight. Those flights, with a configuration map
 * that holds the radiative forcing factor, go to the injected CarbonEmissionsCalculator. Its total
 * kilograms and derived values are copied into the response. A fare with no sectors skips the
 * calculator and reports zero, and an unknown id surfaces as UnknownFlightFareException.
 */
package com.dortanex.carbonEmissions.impl;

import com.dortanex.carbonEmissions.CalculateFlightFareCarbonEmissionsRequest;
import com.dortanex.carbonEmissions.CalculateFlightFareCarbonEmissionsResponse;
import com.dortanex.carbonEmissions.CarbonEmissionUtility;
import com.dortanex.carbonEmissions.UnknownFlightFareException;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculator;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorRequest;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorResponse;
import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.integration.utilities.carbonemissions.ServiceTypeNotSupported;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;
import com.dortanex.transit._2008a.flight.SeatClass;
import com.dortanex.transit._2008a.flight.SeatConfiguration;

import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.flight.UnknownFlightFareIdException;

@Stateless
public class CarbonEmissionUtilityImpl implements CarbonEmissionUtility {
    /**
     * Used only by the native query below; because the public method is NOT_SUPPORTED, that query
     * runs outside any container transaction.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Gets all sectors of a fare in one request and returns summed kilograms plus the derived
     * values map that the report producers read.
     */
    @Inject
    CarbonEmissionsCalculator carbonEmissionsCalculator;

    @Override
    /**
     * Calculate the carbon emissions for each sector included in the
     * flight fare specified by {@link CalculateFlightFareCarbonEmissionsRequest#getFlightFareId()}
     * and add the carbon emissions together for all of the sectors.
     *
     * @param calculateFlightFareCarbonEmissionsRequest The calculate flight fare
     * carbon emissions request.
     * @return The calculated flight fare carbon emissions response.
     * @throws UnknownFlightFareException If the flight fare represented by
     * {@link CalculateFlightFareCarbonEmissionsRequest#getFlightFareId()}
     * can not be found.
     */
    @TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
    public CalculateFlightFareCarbonEmissionsResponse calculateFlightFareCarbonEmissions(CalculateFlightFareCarbonEmissionsRequest calculateFlightFareCarbonEmissionsRequest) throws UnknownFlightFareException, InsufficientInformation {
        try {
            // An unknown id throws here, before any logging or calculation; the outer catch turns
            // it into UnknownFlightFareException.
            MinimalFlightFareInfo flightInfo = convertMinimalFlightFareToTransIT(calculateFlightFareCarbonEmissionsRequest.getFlightFareId());


            // The guard skips building the message, which includes every Flight's toString, unless
            // FINER is enabled.
            if (logger.isLoggable(Level.FINER)) {
                logger.finer("Calculating carbon emissions for the flight : " + flightInfo);
            }
            CalculateFlightFareCarbonEmissionsResponse calculateFlightFareCarbonEmissionsResponse = new CalculateFlightFareCarbonEmissionsResponse(flightInfo);

            // A fare whose left join found no sector has an empty flight list, so it skips the
            // calculator and is reported at 0 kg.
            if (!flightInfo.getFlights().isEmpty()) {
                CarbonEmissionsCalculatorRequest carbonEmissionsBrokerRequest = new CarbonEmissionsCalculatorRequest();

                carbonEmissionsBrokerRequest.getServiceList().addAll(flightInfo.getFlights());

                // The radiative forcing factor travels under the key "1": a request with 1.9 puts
                // 1.9 there, and one with null puts 1.0.
                Map<String, Object> configurationOfVariables = new HashMap();
                if (calculateFlightFareCarbonEmissionsRequest.getRadiativeForcingFactor() != null) {
                    configurationOfVariables.put("1", calculateFlightFareCarbonEmissionsRequest.getRadiativeForcingFactor());
                } else {
                    configurationOfVariables.put("1", new Double(1));
                }
                carbonEmissionsBrokerRequest.setConfigurationOfVariables(configurationOfVariables);

                try {
                    // InsufficientInformation from this call is not caught here and reaches the
                    // caller as declared.
                    CarbonEmissionsCalculatorResponse carbonEmissionsCalculatorResponse = carbonEmissionsCalculator.calculateCarbonEmissions(carbonEmissionsBrokerRequest);

                    calculateFlightFareCarbonEmissionsResponse.setCarbonEmissionsInKg(carbonEmissionsCalculatorResponse.getTotalKGOfCarbonEmissions());
                    calculateFlightFareCarbonEmissionsResponse.setMinimalFlightFareInfo(flightInfo);
                    // Producers look up keys such as TotalDistanceFlown and TotalSectorsFlown in
                    // this map.
                    calculateFlightFareCarbonEmissionsResponse.setCalculationVariables(carbonEmissionsCalculatorResponse.getDerivedValues());
                } catch (ServiceTypeNotSupported serviceTypeNotSupported) {
                // Both calculator failures are logged at SEVERE and rethrown as RuntimeException,
                // so callers never see these checked types.
                logger.log(Level.SEVERE, "Unable to calculate carbon emission for flight fare with id " + calculateFlightFareCarbonEmissionsRequest.getFlightFareId() + ". Flight is not a flight error yikes!", serviceTypeNotSupported);
                throw new RuntimeException("Unable to calculate carbon emission for flight fare with id " + calculateFlightFareCarbonEmissionsRequest.getFlightFareId() + ". Flight is not a flight error yikes!", serviceTypeNotSupported);
            } catch (IOException e) {
                logger.log(Level.SEVERE, "Carbon emissions for a particular sector could not be calculated due to an unexplained IOException.  Flight fare: " + flightInfo, e);
                throw new RuntimeException("Strange error??", e);
            }
            } else {
                calculateFlightFareCarbonEmissionsResponse.setCarbonEmissionsInKg(new Double(0));
            }

            return calculateFlightFareCarbonEmissionsResponse;
        } catch (UnknownFlightFareIdException e) {
            throw new UnknownFlightFareException("The fare with ID " + calculateFlightFareCarbonEmissionsRequest.getFlightFareId() + " could not be found in the database");
        }
    }

    /**
     * The left join returns one row per sector. A fare with no sectors still gives one row, with
     * null airport and seat class columns. That row adds no Flight. Fare-level columns
     * repeat on every row, so the setters below write the same values again each pass. No rows
     * means the id is unknown.
     */
    private MinimalFlightFareInfo convertMinimalFlightFareToTransIT(Long flightFareId) throws UnknownFlightFareIdException {

        // Column positions used below: 0 fare id, 1 status, 2 seat class name, 3 departure code, 4
        // arrival code, 5 ticketed, 6 the sector's fare id, which is null when the left join found
        // no sector.
        String query = "select ff.flightgrpid,ff.status,fs.industryseatclass,fs.dep_point,fs.arr_point, ff.ticketed, fs.flightgrpid as sectorfareid from flightfare ff left join flightsector fs on ff.flightgrpid=fs.flightgrpid where ff.flightgrpid=:flightFareId";
        Query minimalFlightInfoQuery = entityManager.createNativeQuery(query);
        minimalFlightInfoQuery.setParameter("flightFareId", flightFareId);

        List<Object[]> results = minimalFlightInfoQuery.getResultList();
        if (results.isEmpty()) {
            throw new UnknownFlightFareIdException("" + flightFareId);
        }

        MinimalFlightFareInfo minimalFlightFareInfo = new MinimalFlightFareInfo();

        for (Object[] result : results) {
            // The cast expects the id column as BigInteger, and the status and ticketed columns as
            // Integer.
            minimalFlightFareInfo.setFlightFareId(((BigInteger) result[0]).longValue());
            minimalFlightFareInfo.setFareStatus((Integer) result[1]);
            minimalFlightFareInfo.setTicketed((Integer) result[5]);

            // This skip is what stops a sectorless fare's single row from adding a Flight with
            // null airports.
            if (result[6] == null) {
                continue;
            }

            Flight flight = new Flight();

            Airport departureLocation = new Airport();
            departureLocation.setIataCode((String) result[3]);
            flight.setFrom(departureLocation);

            Airport arrivalLocation = new Airport();
            arrivalLocation.setIataCode((String) result[4]);
            flight.setTo(arrivalLocation);

            // A null class becomes ECONOMY, and a non-null name must match an IndustrySeatClass
            // constant exactly or valueOf throws IllegalArgumentException; for example, rows
            // AAA-BBB BUSINESS and BBB-CCC null yield two Flights, the second seated in ECONOMY.
            if (result[2] != null) {
                SeatClass seatClass = new SeatClass();
                seatClass.setIndustryClass(IndustrySeatClass.valueOf((String) result[2]));
                SeatConfiguration seatConfiguration = new SeatConfiguration();
                seatConfiguration.setClazz(seatClass);
                flight.getSeat().add(seatConfiguration);
            } else {
                SeatClass seatClass = new SeatClass();
                seatClass.setIndustryClass(IndustrySeatClass.valueOf("ECONOMY"));
                SeatConfiguration seatConfiguration = new SeatConfiguration();
                seatConfiguration.setClazz(seatClass);
                flight.getSeat().add(seatConfiguration);
            }

            // The query has no ORDER BY, so flights appear in whatever order the database returns
            // the rows.
            minimalFlightFareInfo.getFlights().add(flight);
        }

        return minimalFlightFareInfo;
    }

    /**
     * Local logger.
     */
    private static final Logger logger = Logger.getLogger(CarbonEmissionUtility.class.getName());
}
