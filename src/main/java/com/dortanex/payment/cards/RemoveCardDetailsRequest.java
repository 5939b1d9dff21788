/*
 * Serializable request naming the card to remove by its URI; the no-argument constructor leaves
 * the URI null until the setter fills it.
 */
package com.dortanex.payment.cards;

import java.io.Serializable;

public class RemoveCardDetailsRequest implements Serializable
{
    private String cardUri;

    public RemoveCardDetailsRequest()
    {
    }

    public RemoveCardDetailsRequest(String cardUri)
    {
        setCardUri(cardUri);
    }

    public String getCardUri()
    {
        return cardUri;
    }

    public void setCardUri(String cardUri)
    {
        this.cardUri = cardUri;
    }
}
