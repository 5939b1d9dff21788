/*
 * Closed set of event categories for a travel reason, marshalled as the constant names themselves.
 */
package com.dortanex.transit._2008a.corporate;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type EventType.
 */
@XmlType(name = "EventType")
@XmlEnum
public enum EventType {

    MEETING,
    CONFERENCE,
    SALES,
    INCENTIVE,
    EXHIBITION,
    TRAINING,
    BUSINESS,
    STORE_VISIT,
    RESEARCH,
    FIELD_STUDY,
    WORKSHOP,
    RELOCATION,
    RECRUITMENT,
    BUSINESS_DEVELOPMENT_MEETINGS,
    BUSINESS_MEETINGS,
    FACILITATOR;

    public String value() {
        return name();
    }

    /**
     * Uses Enum.valueOf, so matching is exact and case-sensitive. "MEETING" works, "Meeting"
     * throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static EventType fromValue(String v) {
        return valueOf(v);
    }
}
