/*
 * Maps the XML flight seat class literals onto enum constants, with value() and fromValue
 * converting between them.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IndustryFlightSeatClass: Economy, PremiumEconomy, Business, First.</p>
 */
@XmlType(name = "IndustryFlightSeatClass")
@XmlEnum
public enum IndustryFlightSeatClass {

    @XmlEnumValue("Economy")
    ECONOMY("Economy"),
    @XmlEnumValue("PremiumEconomy")
    PREMIUM_ECONOMY("PremiumEconomy"),
    @XmlEnumValue("Business")
    BUSINESS("Business"),
    @XmlEnumValue("First")
    FIRST("First");
    /**
     * Holds the XML literal, so PREMIUM_ECONOMY writes as PremiumEconomy.
     */
    private final String value;

    IndustryFlightSeatClass(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive search: "PremiumEconomy" gives PREMIUM_ECONOMY, but "Premium Economy"
     * or "PREMIUM_ECONOMY" throws IllegalArgumentException carrying the input as its message.
     */
    public static IndustryFlightSeatClass fromValue(String v) {
        for (IndustryFlightSeatClass c: IndustryFlightSeatClass.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
