/*
 * Serializable result of a card search, holding the list of card references exactly as the setter
 * received it.
 */
package com.dortanex.payment.cards;

import java.io.Serializable;
import java.util.List;

public class FindCardsResponse implements Serializable {
    private List<CardReference> cards;

    public List<CardReference> getCards()
    {
        return cards;
    }

    public void setCards(List<CardReference> cardReferences)
    {
        this.cards = cardReferences;
    }
}
