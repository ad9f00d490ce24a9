/*
 * Carries the properties recorded for one code point: its combining class, three flag bytes, an
 * optional decomposition and two booleans, with a semicolon-separated text form.
 */
package com.ibm.es.nuvo.normalizer.unicode;

final class CodePoint {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 (c) Copyright Acme Ltd. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	int code;
	// Primary Properties
	short canonicalCombiningClass;
	byte quickCheckFlags;
	byte expandsOnFlags;
	byte combiningFlags;

	// Decomposition
	int[] decomposition;
	boolean compatibility;
	boolean excluded;
	
	CodePoint(int cp) {
		code = cp;
		canonicalCombiningClass = 0;
		quickCheckFlags = 0;
		expandsOnFlags = 0;
		combiningFlags = 0;
		decomposition = null;
		compatibility = false;
		excluded = false;
	}

	/**
	 * Omits the code itself; flags print as lower-case hex and each decomposition entry is
	 * followed by a space, e.g. class 230 with decomposition {0x41, 0x300} gives 230;0;0;0;0041
	 * 0300 ;false;false;.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(canonicalCombiningClass).append(';');
		builder.append(Integer.toHexString(quickCheckFlags)).append(';');
		builder.append(Integer.toHexString(expandsOnFlags)).append(';');
		builder.append(Integer.toHexString(combiningFlags)).append(';');
		if(decomposition != null) {
			for(int i=0; i < decomposition.length; i++) {
				builder.append(hex(decomposition[i]));
				builder.append(' ');
			}
		}
		builder.append(';');
		builder.append(compatibility).append(';');
		builder.append(excluded).append(';');
		return builder.toString();
	}

	/**
	 * Left-pads to four hex digits below 0x10000 and to six above, e.g. 0x41 gives 0041 and
	 * 0x1F600 gives 01f600.
	 */
	static final String hex(int codepoint) {
		StringBuilder builder = new StringBuilder();
		String v = Integer.toHexString(codepoint);
		if(codepoint < 0x10000) {
			builder.append("0000".substring(v.length(), 4)).append(v);
		} else {
			builder.append("000000".substring(v.length(), 6)).append(v);
		}
		return builder.toString();
	}
}
