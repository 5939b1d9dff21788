/*
 * Two-state settlement flag, written to XML as the constant's own name.
 */
package com.dortanex.transit._2008a.booking;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A enumeration SettlementStatus.
 */
@XmlType(name = "SettlementStatus")
@XmlEnum
public enum SettlementStatus {

    SETTLED,
    UNSETTLED;

    public String value() {
        return name();
    }

    public static SettlementStatus fromValue(String v) {
        // Matching is case-sensitive: "SETTLED" maps to SETTLED, "settled" throws
        // IllegalArgumentException, and null throws NullPointerException.
        return valueOf(v);
    }
}
