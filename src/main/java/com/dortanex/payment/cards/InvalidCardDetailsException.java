/*
 * Checked exception for card data that fails validation, carrying only a reason message.
 */
package com.dortanex.payment.cards;

public class InvalidCardDetailsException extends Exception {
    public InvalidCardDetailsException(String reason)
    {
        super(reason);
    }
}
