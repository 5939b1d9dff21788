/*
 * JAXB root element getAirportResponse, carrying the single Airport that was looked up.
 */
package com.dortanex.location.airport.directory;

import com.dortanex.transit._2008a.flight.Airport;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"airport"})
@XmlRootElement(name = "getAirportResponse")
public class GetAirportResponse {

    // Marked required, so a marshalled response is expected to contain an airport, though the
    // setter still accepts null.
    @XmlElement(required = true)
    protected Airport airport;

    public Airport getAirport() {
        return airport;
    }

    public void setAirport(Airport value) {
        this.airport = value;
    }
}
