package utility;

/**
 * Writes bytes as hexadecimal text, two lower-case digits a byte, as stored for password hashes.
 */
public class HexConvert {

	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	private HexConvert() {
	}

	public static String ByteToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		char[] hex = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			hex[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0f];
			hex[2 * i + 1] = DIGITS[bytes[i] & 0x0f];
		}
		return new String(hex);
	}
}
