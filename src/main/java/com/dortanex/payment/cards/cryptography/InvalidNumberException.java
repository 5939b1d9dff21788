package com.dortanex.payment.cards.cryptography;

/**
 * Thrown by {@link NumericBlockCipher} when its input is rejected.
 */
public class InvalidNumberException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidNumberException(String number) {
		super("The number is not valid for encryption (empty or null): " + number);
	}
}
