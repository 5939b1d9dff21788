/*
 * Enumerates the two enforcement levels for a constraint, mandatory and advisory, mapped to their
 * XML strings.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ConstraintEnforceability.
 */
@XmlType(name = "ConstraintEnforceability")
@XmlEnum
public enum ConstraintEnforceability {

    @XmlEnumValue("Mandatory")
    MANDATORY("Mandatory"),
    @XmlEnumValue("Advisory")
    ADVISORY("Advisory");

    private final String value;

    ConstraintEnforceability(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the given string exactly against each constant's XML value; "Advisory" yields
     * ADVISORY, while "advisory", null or any other text throws IllegalArgumentException carrying
     * that text as its message.
     */
    public static ConstraintEnforceability fromValue(String v) {
        for (ConstraintEnforceability c : ConstraintEnforceability.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
