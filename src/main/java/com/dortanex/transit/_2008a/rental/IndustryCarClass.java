/*
 * Enumerates the industry car classes, and each constant carries the exact XML text that JAXB
 * writes for it. value() gives the text for a constant, and fromValue() turns text back into a
 * constant.
 */
package com.dortanex.transit._2008a.rental;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type IndustryCarClass.
 */
@XmlType(name = "IndustryCarClass")
@XmlEnum
public enum IndustryCarClass {

    @XmlEnumValue("Mini")
    MINI("Mini"),
    @XmlEnumValue("Economy")
    ECONOMY("Economy"),
    @XmlEnumValue("Compact")
    COMPACT("Compact"),
    @XmlEnumValue("Intermediate")
    INTERMEDIATE("Intermediate"),
    @XmlEnumValue("Standard")
    STANDARD("Standard"),
    @XmlEnumValue("FullSize")
    FULL_SIZE("FullSize"),
    @XmlEnumValue("Premium")
    PREMIUM("Premium"),
    @XmlEnumValue("Luxury")
    LUXURY("Luxury");

    /**
     * Holds the XML spelling, which differs from the constant name for FULL_SIZE, written as
     * FullSize.
     */
    private final String value;

    IndustryCarClass(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all eight constants with an exact, case-sensitive comparison. For example, "FullSize"
     * returns FULL_SIZE, while "fullsize" throws IllegalArgumentException with the input as its
     * message. A null input matches nothing and also ends in IllegalArgumentException.
     */
    public static IndustryCarClass fromValue(String v) {
        for (IndustryCarClass c : IndustryCarClass.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
