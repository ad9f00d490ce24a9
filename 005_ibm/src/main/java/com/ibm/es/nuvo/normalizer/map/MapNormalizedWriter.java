/*
 * Builds NormalizedWriter instances whose normalizer is a MapNormalizer writing to the same
 * Writer, chosen by a norm type, an optional buffer size, an explicit NormalizationMap, or the
 * nested variant's own rule table.
 */
package com.ibm.es.nuvo.normalizer.map;

import com.ibm.es.nuvo.normalizer.NormalizedWriter;

import java.io.Writer;

public class MapNormalizedWriter extends NormalizedWriter {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 (c) Copyright Acme Ltd. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	public MapNormalizedWriter(Writer out, NormType type) {
		super(out, new MapNormalizer(type, out));
	}
	public MapNormalizedWriter(Writer out, NormType type, int bufSize) {
		super(out, new MapNormalizer(type, out, bufSize));
	}
	public MapNormalizedWriter(Writer out, NormalizationMap normMap) {
		super(out, new MapNormalizer(normMap, out));
	}
	
	/**
	 * Uses the rule table that MapNormalizerTr loads from its own resource, with the default
	 * buffer size.
	 */
	public static class MapNormalizedWriterTr extends NormalizedWriter {
		public MapNormalizedWriterTr(Writer out) {
			super(out, new MapNormalizer.MapNormalizerTr(out));
		}
	}
}
