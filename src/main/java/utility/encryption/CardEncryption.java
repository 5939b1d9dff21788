package utility.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import utility.HexConvert;

/**
 * One-way encryption of member passwords: the SHA-384 digest in hex, the form that
 * MemberServiceBean compares a sign-on password against.
 */
public class CardEncryption {

	private CardEncryption() {
	}

	public static String encryptPwrd(String password) {
		if (password == null) {
			return null;
		}
		try {
			return HexConvert.ByteToHexString(MessageDigest.getInstance("SHA-384").digest(password.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Failed to create one-way hash", e);
		}
	}
}
