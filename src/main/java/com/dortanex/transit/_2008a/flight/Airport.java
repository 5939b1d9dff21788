/*
 * Extends Location with one IATA code string, bound as an element after the inherited content;
 * nothing here checks the code's length or letters, so any string or null is accepted.
 */
package com.dortanex.transit._2008a.flight;

import com.dortanex.transit._2008a.Location;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Airport.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Airport", propOrder = {"iataCode"})
public class Airport extends Location {

    protected String iataCode;

    public String getIataCode() {
        return iataCode;
    }

    public void setIataCode(String value) {
        this.iataCode = value;
    }

}
