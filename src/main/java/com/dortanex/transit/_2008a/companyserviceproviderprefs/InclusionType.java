/*
 * Two-value switch stored in ClientServiceProviderPreference.type; the XML text equals the
 * constant name.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A enumeration InclusionType.
 */
@XmlType(name = "InclusionType")
@XmlEnum
public enum InclusionType {

    INCLUDE,
    EXCLUDE;

    public String value() {
        return name();
    }

    /**
     * Case-sensitive: "include" throws IllegalArgumentException.
     */
    public static InclusionType fromValue(String v) {
        return valueOf(v);
    }
}
