/*
 * Maps the schema rate literals "Public" and "Private" to enum constants, so JAXB and callers can
 * convert between XML text and Java.
 */
package com.dortanex.transit._2008a.payment;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RateType.
 */
@XmlType(name = "RateType")
@XmlEnum
public enum RateType {

    @XmlEnumValue("Public")
    PUBLIC("Public"),
    @XmlEnumValue("Private")
    PRIVATE("Private");

    private final String value;

    RateType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The scan is case-sensitive: "Private" yields PRIVATE, but "private" or null matches nothing
     * and throws.
     */
    public static RateType fromValue(String v) {
        for (RateType c : RateType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
