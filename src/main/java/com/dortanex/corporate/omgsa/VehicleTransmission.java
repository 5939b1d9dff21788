/*
 * Enumerates the two gearbox kinds, each mapped to its XML literal.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "VehicleTransmission")
@XmlEnum
public enum VehicleTransmission {

    @XmlEnumValue("Manual")
    MANUAL("Manual"),
    @XmlEnumValue("Automatic")
    AUTOMATIC("Automatic");
    private final String value;

    VehicleTransmission(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the literal exactly against each constant. For example, "Manual" gives MANUAL, and
     * any other string, including null, throws IllegalArgumentException.
     */
    public static VehicleTransmission fromValue(String v) {
        for (VehicleTransmission c: VehicleTransmission.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
