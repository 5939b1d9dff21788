/*
 * Lists seat position preferences together with their XML spellings. value() returns the spelling
 * and fromValue maps a spelling back to its constant.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RelativeSeatPosition")
@XmlEnum
public enum RelativeSeatPosition {

    @XmlEnumValue("Front")
    FRONT("Front"),
    @XmlEnumValue("Rear")
    REAR("Rear"),
    @XmlEnumValue("Port")
    PORT("Port"),
    @XmlEnumValue("Starboard")
    STARBOARD("Starboard"),
    @XmlEnumValue("Aisle")
    AISLE("Aisle"),
    @XmlEnumValue("Window")
    WINDOW("Window"),
    /**
     * The XML spelling is in camel case, unlike the constant name, so the annotation is what keeps
     * the two in step.
     */
    @XmlEnumValue("CloseToEmergencyExit")
    CLOSE_TO_EMERGENCY_EXIT("CloseToEmergencyExit");
    private final String value;

    RelativeSeatPosition(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order and compares case-sensitively. "CloseToEmergencyExit" gives
     * CLOSE_TO_EMERGENCY_EXIT, while "window" or null throws IllegalArgumentException.
     */
    public static RelativeSeatPosition fromValue(String v) {
        for (RelativeSeatPosition c: RelativeSeatPosition.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
