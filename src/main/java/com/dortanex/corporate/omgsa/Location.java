/*
 * Holds a place as country, city and an optional street, in that order. FlightRequest uses it for
 * both ends of a flight. Country and city are marked required, and a null street is simply omitted
 * from the XML.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Location", propOrder = {
    "country",
    "city",
    "street"
})
public class Location {

    @XmlElement(required = true)
    protected String country;
    @XmlElement(required = true)
    protected CityDetails city;
    // Optional: leaving it null writes no street element.
    protected StreetAddress street;

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public CityDetails getCity() {
        return city;
    }

    public void setCity(CityDetails value) {
        this.city = value;
    }

    public StreetAddress getStreet() {
        return street;
    }

    public void setStreet(StreetAddress value) {
        this.street = value;
    }

}
