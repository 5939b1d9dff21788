/*
 * Checked exception for a card URI that has no stored card; the URI appears in the message and
 * stays readable through the getter.
 */
package com.dortanex.payment.cards;

public class CardDoesNotExistException extends Exception {
    private String nonExistingCardUri;

    public CardDoesNotExistException(String notFoundCardUri)
    {
        super("The requested Card Uri: " + notFoundCardUri + " does not exist.");
        setNonExistingCardUri(notFoundCardUri);
    }

    public String getNonExistingCardUri()
    {
        return nonExistingCardUri;
    }

    public void setNonExistingCardUri(String notFoundCardUri)
    {
        this.nonExistingCardUri = notFoundCardUri;
    }
}
