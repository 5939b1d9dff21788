/*
 * Describes a payment card as one kind of payment mechanism: its number, holder's name, issuer,
 * series code and a bounded validity period, marshalled in that order. Every part is optional,
 * stored exactly as given and never checked here.
 */
package com.dortanex.transit._2008a.payment;

import com.dortanex.transit._2008a.time.BoundedTimeFrame;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Card.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Card", propOrder = {"number", "cardHolderName", "issuer", "seriesCode", "validityPeriod"})
public class Card extends PaymentMechanism {

    // Kept as a string, so leading zeros and spacing survive, and no arithmetic or checksum is
    // applied to it.
    protected String number;
    protected String cardHolderName;
    protected String issuer;
    protected String seriesCode;
    // Only stored; nothing here tests whether a given date falls inside this period.
    protected BoundedTimeFrame validityPeriod;

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String value) {
        this.cardHolderName = value;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String value) {
        this.issuer = value;
    }

    public String getSeriesCode() {
        return seriesCode;
    }

    public void setSeriesCode(String value) {
        this.seriesCode = value;
    }

    public BoundedTimeFrame getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(BoundedTimeFrame value) {
        this.validityPeriod = value;
    }

}
