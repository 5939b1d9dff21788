/*
 * Locates a place by a written address of seven optional text parts, marshalled from street down
 * to area code in propOrder order. Every part is a plain string with no validation, so any subset
 * may be filled, and parts left unset produce no element.
 */
package com.dortanex.transit._2008a.location;

import com.dortanex.transit._2008a.Locator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type NamedAddress.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedAddress", propOrder = {"street", "suburb", "locale", "city", "stateOrProvince", "country", "areaCode"})
public class NamedAddress extends Locator {

    protected String street;
    protected String suburb;
    // A plain string like the other parts; nothing here parses it as a language or region tag.
    protected String locale;
    protected String city;
    protected String stateOrProvince;
    // Stored as given; no code here turns it into a standard country code.
    protected String country;
    protected String areaCode;

    public String getStreet() {
        return street;
    }

    public void setStreet(String value) {
        this.street = value;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String value) {
        this.suburb = value;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String value) {
        this.locale = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getStateOrProvince() {
        return stateOrProvince;
    }

    public void setStateOrProvince(String value) {
        this.stateOrProvince = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String value) {
        this.areaCode = value;
    }

}
