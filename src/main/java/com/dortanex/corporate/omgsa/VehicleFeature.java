/*
 * Enumerates vehicle features, each tied to its XML literal so JAXB and fromValue can map between
 * the two.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "VehicleFeature")
@XmlEnum
public enum VehicleFeature {

    @XmlEnumValue("Airconditioning")
    AIRCONDITIONING("Airconditioning"),
    @XmlEnumValue("NavigationAssistance")
    NAVIGATION_ASSISTANCE("NavigationAssistance"),
    @XmlEnumValue("CompactDiscMusicPlayer")
    COMPACT_DISC_MUSIC_PLAYER("CompactDiscMusicPlayer");
    private final String value;

    VehicleFeature(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and matches the XML literal exactly, with case
     * counting. For example, "Airconditioning" gives AIRCONDITIONING, while "airconditioning" or
     * null throws IllegalArgumentException.
     */
    public static VehicleFeature fromValue(String v) {
        for (VehicleFeature c: VehicleFeature.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
