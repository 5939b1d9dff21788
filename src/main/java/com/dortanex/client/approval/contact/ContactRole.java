/*
 * Bound XML enumeration whose text form is the constant name; fromValue throws
 * IllegalArgumentException for any other text.
 */
package com.dortanex.client.approval.contact;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ContactRole")
@XmlEnum
public enum ContactRole {

    WORK,
    HOME;

    public String value() {
        return name();
    }

    public static ContactRole fromValue(String v) {
        return valueOf(v);
    }

}
