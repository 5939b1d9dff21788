/*
 * JAXB root element getAirportRequest, asking for one airport by its IATA code.
 */
package com.dortanex.location.airport.directory;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"iataCode"})
@XmlRootElement(name = "getAirportRequest")
public class GetAirportRequest {

    // Marked required in the schema, but nothing here checks the code's format or whether it is
    // null.
    @XmlElement(required = true)
    protected String iataCode;

    public String getIataCode() {
        return iataCode;
    }

    public void setIataCode(String value) {
        this.iataCode = value;
    }
}
