/*
 * JAXB root element getAllAirportsResponse that wraps the list of airports returned by the
 * getAllAirports operation.
 */
package com.dortanex.location.airport.directory;

import com.dortanex.transit._2008a.flight.Airport;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"airports"})
@XmlRootElement(name = "getAllAirportsResponse")
public class GetAllAirportsResponse {

    // Stays null until first read; JAXB fills it directly through field access.
    protected List<Airport> airports;

    // Creates the list empty on first call and then returns the same live list, so it never
    // returns null. Callers add airports to it because there is no setter.
    public List<Airport> getAirports() {
        if (airports == null) {
            airports = new ArrayList<Airport>();
        }
        return this.airports;
    }
}
