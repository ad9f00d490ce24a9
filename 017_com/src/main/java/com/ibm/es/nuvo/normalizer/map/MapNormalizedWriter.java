package com.ibm.es.nuvo.normalizer.map;

import com.ibm.es.nuvo.normalizer.NormalizedWriter;

import java.io.Writer;

/**
 * {@link MapNormalizer} Writer.
 */
public class MapNormalizedWriter extends NormalizedWriter {
	private static final String copyright = "Example Confidential " + //$NON-NLS-1$
		"OCO Source Materials " + //$NON-NLS-1$
		"Program Number: 5724-V36 " + //$NON-NLS-1$
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved" + //$NON-NLS-1$
		".The source code for this program is not published " + //$NON-NLS-1$
		"or otherwise divested of its trade secrets, " + //$NON-NLS-1$
		"irrespective of what has been deposited with the " + //$NON-NLS-1$
		"U.S. Copyright Office."; //$NON-NLS-1$

	
	/**
	 * Constructor of {@link MapNormalizedWriter}.
	 * 
	 * @param writer Downstream java.io.Writer implementation.
	 * @param type   type of normalize.
	 */
	public MapNormalizedWriter(Writer writer, NormType type) {
		// The same downstream writer is also given to the normalizer, which writes its mapped
		// output straight to it using its default 16-char buffer.
		super(writer, new MapNormalizer(type, writer));
	}
	
	
	/**
	 * Constructor of {@link MapNormalizedWriter}.
	 * 
	 * @param writer     Downstream java.io.Writer implementation.
	 * @param type       type of normalize.
	 * @param bufferSize Normalize buffer size.
	 */
	public MapNormalizedWriter(Writer writer, NormType type, int bufferSize) {
		// bufferSize sizes the normalizer's flush buffer. It must be at least 1 and no smaller
		// than the longest rule output.
		super(writer, new MapNormalizer(type, writer, bufferSize));
	}
}
