package com.dortanex.payment.cards.cryptography;

/**
 * Thrown by {@link NumericBlockCipher} when its input is rejected.
 */
public class InvalidKeyException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidKeyException(String key) {
		super("The key is not valid for encryption (empty or null): " + key);
	}
}
