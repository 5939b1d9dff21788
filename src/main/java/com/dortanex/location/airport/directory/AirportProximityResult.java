/*
 * JAXB pairing of an Airport with its Distance, forming one entry of a nearby-airport search
 * result.
 */
package com.dortanex.location.airport.directory;

import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.location.Distance;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AirportProximityResult", propOrder = {"airport", "distance"})
public class AirportProximityResult {

    // Both elements are marked required in the schema, but JAXB does not validate on unmarshalling
    // by default, so either field may still be null.
    @XmlElement(required = true)
    protected Airport airport;
    @XmlElement(required = true)
    protected Distance distance;

    public Airport getAirport() {
        return airport;
    }

    public void setAirport(Airport value) {
        this.airport = value;
    }

    public Distance getDistance() {
        return distance;
    }

    public void setDistance(Distance value) {
        this.distance = value;
    }
}
