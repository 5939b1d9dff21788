/*
 * Enumerates the two operators of an equality assertion, a subset of the boundary operators, with
 * their XML strings.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type EqualityMatchOperator.
 */
@XmlType(name = "EqualityMatchOperator")
@XmlEnum
public enum EqualityMatchOperator {

    @XmlEnumValue("Equals")
    EQUALS("Equals"),
    @XmlEnumValue("NotEquals")
    NOT_EQUALS("NotEquals");

    private final String value;

    EqualityMatchOperator(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive lookup by XML string; "NotEquals" yields NOT_EQUALS, while "AtLeast",
     * valid only for boundaries, throws IllegalArgumentException.
     */
    public static EqualityMatchOperator fromValue(String v) {
        for (EqualityMatchOperator c : EqualityMatchOperator.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
