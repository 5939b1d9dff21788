/*
 * Result of storing a card: the URI under which it was stored and a key. Both are null after the
 * no-argument constructor.
 */
package com.dortanex.payment.cards;

public class StoreCardDetailsResponse
{
    private String cardUri;
    private String key;

    public StoreCardDetailsResponse(){}

    public StoreCardDetailsResponse(String cardUri, String key)
    {
        setCardUri(cardUri);
        setKey(key);
    }

    public String getCardUri()
    {
        return cardUri;
    }

    public void setCardUri(String cardUri)
    {
        this.cardUri = cardUri;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    /**
     * Prints only the URI; the key is left out of the text.
     */
    @Override
    public String toString()
    {
        return "Stored card: " + getCardUri();
    }
}
