/*
 * Maps the four industry seat classes to their exact XML tokens; value() gives the token, and
 * fromValue does the reverse by a linear search over values().
 */
package com.dortanex.transit._2008a.flight;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type IndustrySeatClass.
 */
@XmlType(name = "IndustrySeatClass")
@XmlEnum
public enum IndustrySeatClass {

    @XmlEnumValue("Economy")
    ECONOMY("Economy"),
    @XmlEnumValue("PremiumEconomy")
    PREMIUM_ECONOMY("PremiumEconomy"),
    @XmlEnumValue("Business")
    BUSINESS("Business"),
    @XmlEnumValue("First")
    FIRST("First");

    private final String value;

    IndustrySeatClass(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "Business" gives BUSINESS, while "business", an
     * unknown token or null finds no match and throws IllegalArgumentException.
     */
    public static IndustrySeatClass fromValue(String v) {
        for (IndustrySeatClass c : IndustrySeatClass.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
