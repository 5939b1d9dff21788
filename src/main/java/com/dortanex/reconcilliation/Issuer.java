/*
 * Card and rental issuers a statement can come from. Each XML value is the constant's name.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Issuer")
@XmlEnum
public enum Issuer {

    AMERICAN_EXPRESS_CARD,
    AVIS_CAR_RENTAL,
    BIDVEST_CAR_RENTAL,
    DINERS_CLUB_CARD,
    IMPERIAL_CAR_RENTAL,
    ZALVEDOR_RENTAL;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
     * null.
     */
    public static Issuer fromValue(String v) {
        return valueOf(v);
    }

}
