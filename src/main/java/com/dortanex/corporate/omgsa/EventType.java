/*
 * Maps the XML event type literals onto enum constants, with conversion both ways.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EventType: Meeting, Conference, Training.</p>
 */
@XmlType(name = "EventType")
@XmlEnum
public enum EventType {

    @XmlEnumValue("Meeting")
    MEETING("Meeting"),
    @XmlEnumValue("Conference")
    CONFERENCE("Conference"),
    @XmlEnumValue("Training")
    TRAINING("Training");
    /**
     * Holds the XML literal returned by value().
     */
    private final String value;

    EventType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches exactly, including case: "Training" gives TRAINING, "training" throws
     * IllegalArgumentException, and so does null, since equals(null) is false.
     */
    public static EventType fromValue(String v) {
        for (EventType c: EventType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
