/*
 * Lists the distance units the schema accepts, which is only kilometres, written as km. fromValue
 * accepts just the exact token "km"; "KM", "miles" or null throw IllegalArgumentException because
 * the loop finds no match.
 */
package com.dortanex.transit._2008a.location;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type DistanceUnit.
 */
@XmlType(name = "DistanceUnit")
@XmlEnum
public enum DistanceUnit {

    @XmlEnumValue("km")
    KM("km");

    private final String value;

    DistanceUnit(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DistanceUnit fromValue(String v) {
        for (DistanceUnit c : DistanceUnit.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
