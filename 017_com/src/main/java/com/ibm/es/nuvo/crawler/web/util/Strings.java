package com.ibm.es.nuvo.crawler.web.util;

/**
 * Common functions for use with String objects.
 */
public class Strings {
	private static final String copyright = 
		"Acme Confidential OCO Source Materials " +
	    "Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. " +
	    "All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

	/**
	 * Index equals the string length. bs grows this cache to at most 100 entries.
	 */
	private static String[] s_blanks = {
		"", " ", "  ", "   ", "    ", "     ", "      ", "       ", 
		"        ", "         ", "          ", "           ", "            ", 
		"             ", "              ", "               "};
	
	/**
	 * Convert a byte[] of array, or a subrange of the array, to a String. 
	 * String can be used in regular output statements.
	 * 
	 * @param in_aBytes	byte array
	 * @param in_upTo	how may bytes to include, beginning at index 0. If 
	 *			greater than the number of available bytes, will be 
	 *			truncated.
	 */
	public static String bas(byte[] in_aBytes, int in_upTo) {
		if (in_aBytes == null) return "null";
		if (in_aBytes.length == 0) return "[]";
		StringBuffer sBuf = new StringBuffer();
		sBuf.append("[");
		// Output is limited to the first in_upTo bytes, e.g. [1,2,3] with 2 gives "[1,2]".
		int n = Math.min(in_aBytes.length, in_upTo);
		if (n <= 0) return "[]";
		for (int i=0; i<n-1; i++) {
			sBuf.append(in_aBytes[i]).append(",");
		}
		sBuf.append(in_aBytes[n-1]).append("]");
		return sBuf.toString();
		
	}
	
	/**
	 * Create and return an n-length string of spaces.
	 * 
	 * @param in_n	number of spaces for new string, limited to 0..99
	 */
	public static String bs(int in_n) {
		if (in_n < 0) in_n = 0;
		else if (in_n > 99) in_n = 99;
		String s = null;
		synchronized (s_blanks) {
			if (in_n >= s_blanks.length) {
				// grow list of strings so that s[n] exists
				int oLen = s_blanks.length;
				// The array grows to ten entries past the request, capped at 100 so that index 99
				// always exists. For example, a request for 20 grows the array to 30.
				int nLen = Math.min(in_n + 10, 100);
				String[] s2 = new String[nLen];
				for (int i=0; i<s_blanks.length; i++) {
					s2[i] = s_blanks[i];
				}
				StringBuffer sb = new StringBuffer();
				for (int i=oLen; i<nLen; i++) {
					sb.delete(0, sb.length());
					for (int j=0; j<i; j++) {
						sb.append(" ");
					}
					s2[i] = sb.toString();
				}
				// The new array is published only after it is fully filled, and only under the
				// lock.
				s_blanks = s2;
				s = s_blanks[in_n];
			}
			else {
				s = s_blanks[in_n];
			}
		}
		return s;
	}

	/**
	 * Return true if the string is IWSN (null or trim to a zero length).
	 * @param in_s	the string
	 */
	public static boolean isWSN(String in_s) {
		if (in_s == null) return true;
		if (in_s.trim().length() == 0) return true;
		return false;
	}
	
	/**
	 * Return true if the string is IWSN (null or trim to a zero length). Store
	 * the trimmed version of the string in the provided out parm.
	 *  
	 * @param in_s			the string
	 * @param out_sTrimmed	the trimmed input string
	 */
	public static boolean isWSN(String in_s, String[] out_sTrimmed) {
		if (in_s == null) return true;
		// When in_s is null the out parameter is left untouched.
		out_sTrimmed[0] = in_s.trim();
		return (out_sTrimmed[0] == null || out_sTrimmed[0].length() == 0);
	}

	/**
	 * Return the index within the string off the character value 
	 * occurring for the nth time. If the char occurs only 3 times and 
	 * 5 is specified for the occurrence, -1 will be returned. If 1 is specified
	 * for the occurrence, the index of the first occurrence will be 
	 * returned.
	 * 
	 * @param in_baseString the string to search
	 * @param in_char		the character to be found
	 * @param in_pos		which occurrence of the character to find
	 */
	public static int nthIndexOf(String in_baseString, 
									  char in_char, 
									  int in_pos) {
		if (in_baseString == null) return -1;
		int n = -1;
		for (int i=0; i < in_pos; i++) {
			// Stops once the next search would start past the end, e.g. "a.b.c" with '.' and 2
			// returns 3.
			if (n + 1 >= in_baseString.length()) return -1;
			int char_n = in_baseString.indexOf(in_char, n+1);
			if (char_n < 0) return -1;
			n = char_n;
		}
		return n;
	}
	
	/**
	 * Return how many times in_char occurs in the in_baseString string. Stop
	 * by the nth instance, where n is in_max + 1, and return -1 in that case.
	 */
	public static int nInstances(String in_baseString, char in_char, int in_max) {
		if (in_baseString == null) return 0;
		int i = 0; 
		int idx = 0;
		// Counts at most in_max + 1 matches. For example, "a,b" with ',' returns 1 for in_max 1
		// but -1 for in_max 0.
		while (i <= in_max) {
			int n = in_baseString.indexOf(in_char, idx);
			if (n < 0) return i;
			idx = n+1;
			i++;
		}
		return -1;
	}
}
