/*
 * Pairs a loyalty scheme provider with a membership number, and both are marked required. The
 * provider is declared as a schema anyURI but is kept as a plain String with no parsing or checks
 * here. PersonalDetails holds these cards in a list.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoyaltyCard", propOrder = {
    "provider",
    "loyaltyNumber"
})
public class LoyaltyCard {

    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String provider;
    @XmlElement(required = true)
    protected String loyaltyNumber;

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
