/*
 * Normalizes a field name by passing it through two shared normalizing buffers in turn, with the
 * first buffer's output appended into the second; a null name yields null.
 */
package com.ibm.es.nuvo.normalizer;

public class FieldNormalizer {
	private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Systems Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private static NormalizedStringBuffer normalizer1 = new NormalizedStringBufferType1();
	private static NormalizedStringBuffer normalizer2 = new NormalizedStringBufferType2();
	
	public static synchronized String normalize(String fieldName) {
		if (fieldName == null)
			return null;
		
		// Both buffers are static and reused on every call, so they are emptied first, and the
		// method is synchronized so that concurrent calls cannot mix their contents.
		normalizer1.setLength(0);
		normalizer2.setLength(0);
		return normalizer2.append(normalizer1.append(fieldName)).toString();
	}
}
