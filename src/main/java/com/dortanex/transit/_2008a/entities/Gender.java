/*
 * Two values whose XML text is "Male" or "Female".
 */
package com.dortanex.transit._2008a.entities;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Gender.
 */
@XmlType(name = "Gender")
@XmlEnum
public enum Gender {

    @XmlEnumValue("Male")
    MALE("Male"),
    @XmlEnumValue("Female")
    FEMALE("Female");

    private final String value;

    Gender(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on that text. "male" or null throws IllegalArgumentException.
     */
    public static Gender fromValue(String v) {
        for (Gender c : Gender.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
