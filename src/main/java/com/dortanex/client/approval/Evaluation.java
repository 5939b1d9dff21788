/*
 * XML enumeration of the two conclusions an approval can reach, whose constant names are also
 * their XML values.
 */
package com.dortanex.client.approval;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Evaluation")
@XmlEnum
public enum Evaluation {

    APPROVED,
    REJECTED;

    public String value() {
        return name();
    }

    public static Evaluation fromValue(String v) {
        return valueOf(v);
    }

}
