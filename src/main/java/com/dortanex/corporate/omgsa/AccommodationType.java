/*
 * Maps the XML accommodation type literals one-to-one onto enum constants, with lookup in both
 * directions.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccommodationType: Hotel, GuestHouse, BedAndBreakfast.</p>
 */
@XmlType(name = "AccommodationType")
@XmlEnum
public enum AccommodationType {

    @XmlEnumValue("Hotel")
    HOTEL("Hotel"),
    @XmlEnumValue("GuestHouse")
    GUEST_HOUSE("GuestHouse"),
    @XmlEnumValue("BedAndBreakfast")
    BED_AND_BREAKFAST("BedAndBreakfast");
    /**
     * Holds the exact XML literal, which differs in spelling from the constant name, as in
     * GUEST_HOUSE and GuestHouse.
     */
    private final String value;

    AccommodationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in turn and compares case-sensitively: "GuestHouse" gives GUEST_HOUSE,
     * while "guesthouse" or null throws IllegalArgumentException.
     */
    public static AccommodationType fromValue(String v) {
        for (AccommodationType c: AccommodationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
