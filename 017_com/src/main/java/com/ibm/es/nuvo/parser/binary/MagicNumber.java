package com.ibm.es.nuvo.parser.binary;

/**
 * The signature of a file type: the bytes (its "magic number") found at a fixed position at the
 * start of a file of that type, with the type's name and MIME type. The configuration sets each
 * value as text; the signature is given as hexadecimal digits, pairs optionally separated by
 * blanks ("25 50 44 46").
 */
public class MagicNumber {

	private String name;
	private String mimeType;
	private byte[] signature;
	private int start;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public byte[] getSignature() {
		return signature;
	}

	/**
	 * @param hex the signature as hexadecimal digits; blanks between the pairs are skipped
	 */
	public void setSignature(String hex) {
		String digits = hex.replaceAll("\\s+", "");
		if (digits.length() % 2 != 0) {
			throw new IllegalArgumentException(hex);
		}
		byte[] bytes = new byte[digits.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
		}
		this.signature = bytes;
	}

	public int getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = Integer.parseInt(start.trim());
	}
}
