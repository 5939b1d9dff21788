package com.oldmutual.integration.profiles;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IdentificationType")
@XmlEnum
public enum IdentificationType {

    PASSPORT,
    IDENTITY_DOCUMENT;

    public String value() {
        return name();
    }

    public static IdentificationType fromValue(String v) {
        return valueOf(v);
    }

}
