/*
 * Enumerates the four operators a boundary assertion can apply, each carrying the exact string
 * used for it in the XML.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type BoundaryMatchOperator.
 */
@XmlType(name = "BoundaryMatchOperator")
@XmlEnum
public enum BoundaryMatchOperator {

    @XmlEnumValue("Equals")
    EQUALS("Equals"),
    @XmlEnumValue("NotEquals")
    NOT_EQUALS("NotEquals"),
    @XmlEnumValue("AtLeast")
    AT_LEAST("AtLeast"),
    @XmlEnumValue("AtMost")
    AT_MOST("AtMost");

    private final String value;

    BoundaryMatchOperator(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Finds a constant by its XML string with a linear, case-sensitive scan: "AtLeast" gives
     * AT_LEAST, while "atleast", null or unknown text reaches the throw.
     */
    public static BoundaryMatchOperator fromValue(String v) {
        for (BoundaryMatchOperator c : BoundaryMatchOperator.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
