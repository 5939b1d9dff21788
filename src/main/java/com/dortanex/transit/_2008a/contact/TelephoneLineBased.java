/*
 * Abstract base for line-based channels that splits a number into country code, area code and
 * local number. These are written in that order after the inherited role. Telephone and Facsimile
 * extend it without adding fields.
 */
package com.dortanex.transit._2008a.contact;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type TelephoneLineBased.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TelephoneLineBased", propOrder = {"countryCode", "areaCode", "localNumber"})
@XmlSeeAlso({Telephone.class, Facsimile.class})
public abstract class TelephoneLineBased extends CommunicationChannel {

    // All three parts are plain strings, so leading zeros or a plus sign survive as entered. None
    // of them is required or checked here.
    protected String countryCode;
    protected String areaCode;
    protected String localNumber;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String value) {
        this.countryCode = value;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String value) {
        this.areaCode = value;
    }

    public String getLocalNumber() {
        return localNumber;
    }

    public void setLocalNumber(String value) {
        this.localNumber = value;
    }

}
