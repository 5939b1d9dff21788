/*
 * Title prefixes for a person's name, each mapped to the text written in XML, with no trailing
 * dots.
 */
package com.dortanex.transit._2008a.entities;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type NamePrefix.
 */
@XmlType(name = "NamePrefix")
@XmlEnum
public enum NamePrefix {

    @XmlEnumValue("Mr")
    MR("Mr"),
    @XmlEnumValue("Mrs")
    MRS("Mrs"),
    @XmlEnumValue("Ms")
    MS("Ms"),
    @XmlEnumValue("Miss")
    MISS("Miss"),
    @XmlEnumValue("Dr")
    DR("Dr"),
    @XmlEnumValue("Prof")
    PROF("Prof");

    private final String value;

    NamePrefix(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear search over the six constants, comparing the stored text exactly. "Dr" gives DR,
     * while "Dr." or "DR" throws IllegalArgumentException carrying the input.
     */
    public static NamePrefix fromValue(String v) {
        for (NamePrefix c : NamePrefix.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
