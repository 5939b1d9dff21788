package com.dortanex.payment.cards.cryptography;

/**
 * Thrown by {@link NumericBlockCipher} when its input is rejected.
 */
public class NotAnumberException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotAnumberException(String number) {
		super("The value is not a number: " + number);
	}
}
