/*
 * XML enumeration of the preconditions an ApprovalRefusal can name; constant names double as XML
 * values, and fromValue throws IllegalArgumentException for any other string.
 */
package com.dortanex.client.approval.callback.service;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ApprovalRequestPrecondition")
@XmlEnum
public enum ApprovalRequestPrecondition {

    REQUEST_IN_PROGRESS,
    REQUEST_NOT_WITHDRAWN;

    public String value() {
        return name();
    }

    public static ApprovalRequestPrecondition fromValue(String v) {
        return valueOf(v);
    }

}
