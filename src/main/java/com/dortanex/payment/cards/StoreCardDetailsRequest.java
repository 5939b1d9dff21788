/*
 * Serializable request to store a card: the card details, its owner and a free-text description.
 * The three-argument constructor sets all of them through the setters. The no-argument constructor
 * leaves them null for the setters to fill later.
 */
package com.dortanex.payment.cards;

import com.dortanex.transit._2008a.payment.Card;

import java.io.Serializable;

public class StoreCardDetailsRequest implements Serializable
{
    private Card cardDetails;
    private String owner;
    private String cardDescription;

    public StoreCardDetailsRequest()
    {
    }

    public StoreCardDetailsRequest(Card cardDetails, String owner, String cardDescription)
    {
        setCardDetails(cardDetails);
        setOwner(owner);
        setCardDescription(cardDescription);
    }

    public Card getCardDetails()
    {
        return cardDetails;
    }

    public void setCardDetails(Card cardDetails)
    {
        this.cardDetails = cardDetails;
    }

    public String getOwner()
    {
        return owner;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public String getCardDescription()
    {
        return cardDescription;
    }

    public void setCardDescription(String cardDescription)
    {
        this.cardDescription = cardDescription;
    }

    /**
     * Builds a one-line summary that embeds the card's own toString, so whatever that prints about
     * the card ends up in the text; null fields appear as the word null.
     */
    @Override
    public String toString()
    {
        return "Request to store card '" + getCardDescription() + "' (" + getCardDetails() + "), owned by " + getOwner();
    }
}
