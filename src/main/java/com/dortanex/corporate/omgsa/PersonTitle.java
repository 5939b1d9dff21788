/*
 * Maps the XML person title literals onto enum constants and back.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PersonTitle: Mr, Mrs, Ms, Miss, Dr, Prof.</p>
 */
@XmlType(name = "PersonTitle")
@XmlEnum
public enum PersonTitle {

    @XmlEnumValue("Mr")
    MR("Mr"),
    @XmlEnumValue("Mrs")
    MRS("Mrs"),
    @XmlEnumValue("Ms")
    MS("Ms"),
    @XmlEnumValue("Miss")
    MISS("Miss"),
    @XmlEnumValue("Dr")
    DR("Dr"),
    @XmlEnumValue("Prof")
    PROF("Prof");
    /**
     * Holds the literal without a trailing period, as in Dr.
     */
    private final String value;

    PersonTitle(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact match only: "Dr" gives DR, while "Dr." or "DR" throws IllegalArgumentException, and so
     * does null.
     */
    public static PersonTitle fromValue(String v) {
        for (PersonTitle c: PersonTitle.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
