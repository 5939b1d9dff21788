/*
 * Serializable request to read a stored card, identified by its URI together with a card key; both
 * stay null until their setters are called.
 */
package com.dortanex.payment.cards;

import java.io.Serializable;

public class RetrieveCardDetailsRequest implements Serializable {
    private String cardUri;
    private String cardKey;

    public String getCardUri()
    {
        return cardUri;
    }

    public void setCardUri(String cardUri)
    {
        this.cardUri = cardUri;
    }

    public String getCardKey() {
        return cardKey;
    }

    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }
}
