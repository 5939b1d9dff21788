package session.service.flight.fare.rules;

import java.io.Serializable;

/**
 * Identifies the fare rules to fetch: those of an airline (IATA code) for one of its seat classes, as SetFareRulesRequest stores them.
 */
public class GetFareRulesRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String airlineIataCode;
    private String airlineSpecificSeatClass;

    public GetFareRulesRequest() {
    }

    public GetFareRulesRequest(String airlineIataCode, String airlineSpecificSeatClass) {
        this.airlineIataCode = airlineIataCode;
        this.airlineSpecificSeatClass = airlineSpecificSeatClass;
    }

    public String getAirlineIataCode() {
        return airlineIataCode;
    }

    public void setAirlineIataCode(String airlineIataCode) {
        this.airlineIataCode = airlineIataCode;
    }

    public String getAirlineSpecificSeatClass() {
        return airlineSpecificSeatClass;
    }

    public void setAirlineSpecificSeatClass(String airlineSpecificSeatClass) {
        this.airlineSpecificSeatClass = airlineSpecificSeatClass;
    }
}
