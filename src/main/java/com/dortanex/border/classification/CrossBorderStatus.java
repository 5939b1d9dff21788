/*
 * The two classifications a service can receive.
 */
package com.dortanex.border.classification;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CrossBorderStatus")
@XmlEnum
public enum CrossBorderStatus {

    DOMESTIC,
    INTERNATIONAL;

    public String value() {
        return name();
    }

    /**
     * valueOf needs an exact constant name: "domestic" throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static CrossBorderStatus fromValue(String v) {
        return valueOf(v);
    }

}
