/*
 * Affiliation that names a loyalty programme, its provider and the member's loyalty number,
 * written in that order.
 */
package com.dortanex.transit._2008a.entities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type LoyaltyProgram.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoyaltyProgram", propOrder = {"name", "provider", "loyaltyNumber"})
public class LoyaltyProgram extends Affiliation {

    // All three are plain strings, so the provider is given as text rather than as a linked
    // entity.
    protected String name;
    protected String provider;
    protected String loyaltyNumber;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String value) {
        this.provider = value;
    }

    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    public void setLoyaltyNumber(String value) {
        this.loyaltyNumber = value;
    }

}
