/*
 * XML enumeration of four approval process states; fromValue throws IllegalArgumentException for
 * any string that does not exactly match a constant name.
 */
package com.dortanex.client.approval;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ProcessState")
@XmlEnum
public enum ProcessState {

    IN_PROGRESS,
    CONCLUDED,
    WITHDRAWN,
    FAILED;

    public String value() {
        return name();
    }

    public static ProcessState fromValue(String v) {
        return valueOf(v);
    }

}
