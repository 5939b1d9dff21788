/*
 * Checked exception for a store request that matches a card already stored; it carries the
 * existing card's URI in its message and in a readable field.
 */
package com.dortanex.payment.cards;

public class DuplicateStoredCardException extends Exception
{
    private String duplicateCardUri;

    public DuplicateStoredCardException(final String duplicateCardUri)
    {
        super("Duplicate card (same as: " + duplicateCardUri + ")");
        setDuplicateCardUri(duplicateCardUri);
    }

    public String getDuplicateCardUri()
    {
        return duplicateCardUri;
    }

    public void setDuplicateCardUri(final String duplicateCardUri)
    {
        this.duplicateCardUri = duplicateCardUri;
    }
}
