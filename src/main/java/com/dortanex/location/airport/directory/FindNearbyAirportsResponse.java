/*
 * JAXB root element findNearbyAirportsResponse, holding a list of AirportProximityResult entries.
 */
package com.dortanex.location.airport.directory;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"result"})
@XmlRootElement(name = "findNearbyAirportsResponse")
public class FindNearbyAirportsResponse {

    protected List<AirportProximityResult> result;

    // Creates the list on first access and returns it live, so results are added through the
    // getter; a response with no entries yields an empty list, not null.
    public List<AirportProximityResult> getResult() {
        if (result == null) {
            result = new ArrayList<AirportProximityResult>();
        }
        return this.result;
    }
}
