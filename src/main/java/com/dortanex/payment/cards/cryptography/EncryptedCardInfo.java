package com.dortanex.payment.cards.cryptography;

import java.io.Serializable;

/**
 * A card number encrypted with its last digits as key: the encrypted digits are stored, the key is given back to the owner.
 */
public class EncryptedCardInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String value;

	public EncryptedCardInfo() {
		super();
	}

	public EncryptedCardInfo(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
