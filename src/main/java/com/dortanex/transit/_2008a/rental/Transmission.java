/*
 * Enumerates the two transmission kinds with their XML text. value() gives the text for a
 * constant, and fromValue() reverses it.
 */
package com.dortanex.transit._2008a.rental;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Transmission.
 */
@XmlType(name = "Transmission")
@XmlEnum
public enum Transmission {

    @XmlEnumValue("Manual")
    MANUAL("Manual"),
    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic");

    private final String value;

    Transmission(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exact, case-sensitive text: "Automatic" yields AUTOMATIC, while "automatic" or null
     * throws IllegalArgumentException carrying the input.
     */
    public static Transmission fromValue(String v) {
        for (Transmission c : Transmission.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
