/*
 * Lists the document kinds together with their XML spellings. value() gives the spelling and
 * fromValue maps a spelling back to its constant.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LegalDocumentType")
@XmlEnum
public enum LegalDocumentType {

    @XmlEnumValue("Passport")
    PASSPORT("Passport"),
    ID("ID"),
    @XmlEnumValue("DriversLicense")
    DRIVERS_LICENSE("DriversLicense");
    private final String value;

    LegalDocumentType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in order and compares case-sensitively. "Passport" gives PASSPORT, while
     * "passport" or null throws IllegalArgumentException.
     */
    public static LegalDocumentType fromValue(String v) {
        for (LegalDocumentType c: LegalDocumentType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
