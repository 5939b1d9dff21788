/*
 * Stand-in for the carbon-emissions calculator that was installed into the OSGi framework beside
 * this program. It takes each flight's great-circle distance between the positions of its airports
 * (the airports table of the datasource java:/jdbc/pims), sorts it into a short, medium or long haul
 * band, multiplies it by the band's kilograms per passenger-kilometre and a factor of the seat class,
 * and the total by the radiative-forcing value the request carries under key "1".
 * EmbeddedOSGiFramework registers it under CarbonEmissionsCalculator.
 */
package stubs.osgi;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculator;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorRequest;
import com.dortanex.integration.utilities.carbonemissions.CarbonEmissionsCalculatorResponse;
import com.dortanex.integration.utilities.carbonemissions.InsufficientInformation;
import com.dortanex.integration.utilities.carbonemissions.ServiceTypeNotSupported;
import com.dortanex.transit._2008a.Location;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.flight.IndustrySeatClass;

public class CarbonEmissionsStandIn implements CarbonEmissionsCalculator {

    static final double EARTH_RADIUS_KM = 6371.0;
    static final double SHORT_HAUL_UP_TO_KM = 1000.0;
    static final double MEDIUM_HAUL_UP_TO_KM = 3500.0;
    static final double[] KG_PER_KM = {0.15, 0.10, 0.11};
    static final String[] BANDS = {"ShortHaul", "MediumHaul", "LongHaul"};

    @Override
    public CarbonEmissionsCalculatorResponse calculateCarbonEmissions(CarbonEmissionsCalculatorRequest request)
            throws InsufficientInformation, ServiceTypeNotSupported, IOException {
        if (request.getServiceList().isEmpty()) {
            throw new InsufficientInformation("No flights to calculate");
        }
        Object forcing = request.getConfigurationOfVariables().get("1");
        double radiativeForcing = forcing instanceof Number ? ((Number) forcing).doubleValue() : 1.0;
        int[] sectors = new int[3];
        double[] distances = new double[3];
        double kilograms = 0;
        for (Service service : request.getServiceList()) {
            if (!(service instanceof Flight)) {
                throw new ServiceTypeNotSupported("Only flights are calculated, not " + (service == null ? "nothing" : service.getClass().getSimpleName()));
            }
            Flight flight = (Flight) service;
            double distance = greatCircleKm(position(flight.getFrom()), position(flight.getTo()));
            int band = distance <= SHORT_HAUL_UP_TO_KM ? 0 : distance <= MEDIUM_HAUL_UP_TO_KM ? 1 : 2;
            sectors[band]++;
            distances[band] += distance;
            IndustrySeatClass seatClass = flight.getSeat().isEmpty() || flight.getSeat().get(0).getClazz() == null
                    ? null : flight.getSeat().get(0).getClazz().getIndustryClass();
            kilograms += distance * KG_PER_KM[band] * seatFactor(seatClass);
        }
        CarbonEmissionsCalculatorResponse response = new CarbonEmissionsCalculatorResponse();
        response.setTotalKGOfCarbonEmissions(kilograms * radiativeForcing);
        Map<String, Object> derived = response.getDerivedValues();
        for (int band = 0; band < 3; band++) {
            derived.put(BANDS[band] + "Sectors", Integer.valueOf(sectors[band]));
            derived.put(BANDS[band] + "Distance", Double.valueOf(distances[band]));
        }
        derived.put("TotalSectorsFlown", Integer.valueOf(sectors[0] + sectors[1] + sectors[2]));
        derived.put("TotalDistanceFlown", Double.valueOf(distances[0] + distances[1] + distances[2]));
        return response;
    }

    /** Economy counts once; a larger seat takes a larger share of the aircraft. */
    static double seatFactor(IndustrySeatClass seatClass) {
        if (seatClass == null) {
            return 1.0;
        }
        switch (seatClass) {
            case PREMIUM_ECONOMY:
                return 1.6;
            case BUSINESS:
                return 2.9;
            case FIRST:
                return 4.0;
            default:
                return 1.0;
        }
    }

    static double greatCircleKm(double[] from, double[] to) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(to[0]);
        double dLat = lat2 - lat1, dLon = Math.toRadians(to[1] - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** Latitude and longitude of the airport, from the airports table. */
    private double[] position(Location location) throws InsufficientInformation, IOException {
        String code = location instanceof Airport ? ((Airport) location).getIataCode() : null;
        if (code == null || code.isEmpty()) {
            throw new InsufficientInformation("A flight needs the IATA codes of both its airports");
        }
        try (Connection connection = ((DataSource) new InitialContext().lookup("java:/jdbc/pims")).getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "SELECT latitude, longitude FROM airports WHERE airportcode = ?")) {
            statement.setString(1, code);
            try (ResultSet row = statement.executeQuery()) {
                if (!row.next() || row.getObject(1) == null || row.getObject(2) == null) {
                    throw new InsufficientInformation("No position is known for airport " + code);
                }
                return new double[] {row.getDouble(1), row.getDouble(2)};
            }
        } catch (NamingException | SQLException e) {
            throw new IOException("Airport positions could not be read", e);
        }
    }
}
