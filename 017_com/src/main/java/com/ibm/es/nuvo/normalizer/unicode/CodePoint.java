package com.ibm.es.nuvo.normalizer.unicode;

/**
 * An instance of this class represents a state of normalizing as unicode codepoint.
 */
final class CodePoint {
	private static final String copyright = "Example Confidential " + //$NON-NLS-1$
		"OCO Source Materials " + //$NON-NLS-1$
		"Program Number: 5724-V36 " + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved" + //$NON-NLS-1$
		".The source code for this program is not published " + //$NON-NLS-1$
		"or otherwise divested of its trade secrets, " + //$NON-NLS-1$
		"irrespective of what has been deposited with the " + //$NON-NLS-1$
		"U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * Unicode codepoint number of this codepoint state.
	 */
	int code;

	/**
	 * Canonical combining class. It is ordinal value for lookup at the time of reordering.
	 */
	short canonicalCombiningClass;

	/**
	 * State bitflag for unicode quick check function.
	 */
	byte quickCheckFlags;

	/**
	 * State bitflag for expanding replacing from decompose state.
	 */
	byte expandsOnFlags;

	/**
	 * State bitflag relation of combining data.
	 */
	byte combiningFlags;

	/**
	 * Decomposition data (Unicode codepoint array) for replacing from current state to decompose state.
	 */
	int[] decomposition;

	/**
	 * Compatibility decomposition flag.
	 */
	boolean compatibility;

	/**
	 * Composition exclusion flag.
	 */
	boolean excluded;

	/**
	 * Constructor for {@link CodePoint}
	 * 
	 * @param code The unicode codepoint number.
	 */
	CodePoint(int code) {
		this.code = code;
		this.canonicalCombiningClass = 0;
		this.quickCheckFlags = 0;
		this.expandsOnFlags = 0;
		this.combiningFlags = 0;
		this.decomposition = null;
		this.compatibility = false;
		this.excluded = false;
	}

	// ------------------------------------------------------------
	// Methods
	// ------------------------------------------------------------

	@Override
	public String toString() {
		// Fields in order: combining class, the three flag bytes in hex, the decomposition as
		// space-terminated hex codes, then the two booleans, each ending in ';'. The code itself
		// is not printed.
		StringBuilder out = new StringBuilder();
		out.append(canonicalCombiningClass).append(';');
		// Flag bytes widen to int first, so a negative byte prints as eight hex digits, e.g. -128
		// gives ffffff80.
		out.append(Integer.toHexString(quickCheckFlags)).append(';');
		out.append(Integer.toHexString(expandsOnFlags)).append(';');
		out.append(Integer.toHexString(combiningFlags)).append(';');
		if (decomposition != null) {
			for (int i = 0; i < decomposition.length; i++) {
				out.append(hex(decomposition[i]));
				out.append(' ');
			}
		}
		out.append(';');
		out.append(compatibility).append(';');
		out.append(excluded).append(';');

		return out.toString();
	}

	/**
	 * Convert from hex number to string. Pads to four digits, or six digits for codepoints beyond the BMP.
	 * 
	 * @param hex hex number of integer value.
	 * @return converted hex number of string value.
	 */
	final static String hex(int hex) {
		StringBuilder out = new StringBuilder();
		String s = Integer.toHexString(hex);
		// Pads to four lowercase hex digits, or six above the BMP: 0x41 gives 0041 and 0x1F600
		// gives 01f600.
		if (hex < 0x10000) {
			out.append("0000".substring(s.length(), 4)).append(s); //$NON-NLS-1$
		} else {
			out.append("000000".substring(s.length(), 6)).append(s); //$NON-NLS-1$
		}
		return out.toString();
	}
}
