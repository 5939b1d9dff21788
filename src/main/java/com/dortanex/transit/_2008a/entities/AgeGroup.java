/*
 * Age bands for a person; each constant carries the exact text written to XML.
 */
package com.dortanex.transit._2008a.entities;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type AgeGroup.
 */
@XmlType(name = "AgeGroup")
@XmlEnum
public enum AgeGroup {

    @XmlEnumValue("Adult")
    ADULT("Adult"),
    @XmlEnumValue("Child")
    CHILD("Child"),
    @XmlEnumValue("Infant")
    INFANT("Infant");

    private final String value;

    AgeGroup(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Walks the constants comparing with equals. "Adult" gives ADULT, while "adult" throws
     * IllegalArgumentException with the input as its message. Null also ends in that exception,
     * because equals(null) is false.
     */
    public static AgeGroup fromValue(String v) {
        for (AgeGroup c : AgeGroup.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
