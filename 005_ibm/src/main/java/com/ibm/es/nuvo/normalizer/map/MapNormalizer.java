/*
 * Rewrites characters into a Writer. Each character that has a rule in a NormalizationMap is
 * replaced by that rule's output sequence, and every other character is copied unchanged. Two
 * shared maps are read once at class initialization, and constructors pick one by type or take a
 * map directly. Bulk appends stage output in a small per-instance char buffer. They flush it
 * whenever the next output would not fit and at the end of each call, so nothing is held between
 * calls.
 */
package com.ibm.es.nuvo.normalizer.map;

import com.ibm.es.nuvo.normalizer.Normalizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

public class MapNormalizer extends Normalizer {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 (c) Copyright Acme Ltd. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	private static final int DEFAULT_BUFFER_SIZE = 16;
	private static NormalizationMap normMapType1 = new NormalizationMap();
	private static NormalizationMap normMapType2 = new NormalizationMap();

	private static final String NORM_MAP_FILE_TYPE1 = "type1_rules.dat";
	private static final String NORM_MAP_FILE_TYPE2 = "type2_rules.dat";
	private static final String NORM_MAP_FILE_TR = "type2_rules_tr.dat";

	private static final String KEY_NORM_MAP_FILE_TYPE1 = "whitney.normalizer.type1";
	private static final String KEY_NORM_MAP_FILE_TYPE2 = "whitney.normalizer.type2";

	static {
		// Runs once when the class is initialized; a missing or unreadable rule source makes
		// initialization fail with IllegalArgumentException.
		load(normMapType1, NORM_MAP_FILE_TYPE1, KEY_NORM_MAP_FILE_TYPE1);
		load(normMapType2, NORM_MAP_FILE_TYPE2, KEY_NORM_MAP_FILE_TYPE2);
	}

	private static void load(NormalizationMap normMap, String normMapPath, String key) {
		try {
			// The system property, when set, replaces the default name. A regular file at that
			// path is read from disk; otherwise the default name is looked up as a resource
			// relative to this class.
			File normMapFile = new File(System.getProperty(key, normMapPath));
			java.io.InputStream in = null;
			if(normMapFile.exists() && normMapFile.isFile()) {
				in = new FileInputStream(normMapFile);
			} else {
				in = MapNormalizer.class.getResourceAsStream(normMapPath);
			}
			if(in == null) {
				throw new IllegalArgumentException("Specified MapNormalizer configuration is empty:"+normMapPath);
			}
			normMap.load(in);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Fail to load MapNormalizer configuration:"+normMapPath, e);
		}
	}
	
	private final NormalizationMap normMap;
	private final char[] buffer;
	
	MapNormalizer(NormType type) {
		this(type, null);
	} 	
	
	MapNormalizer(NormType type, Writer out) {
		this(type, out, DEFAULT_BUFFER_SIZE);
	}
	
	MapNormalizer(NormType type, Writer out, int bufSize) {
		super(out);
		switch(type) {
		case TYPE1 :
			normMap = normMapType1;
			break;
		case TYPE2 :
			normMap = normMapType2;
			break;
		default :
			throw new IllegalArgumentException();
		}
		buffer = new char[bufSize];
	}
	
	MapNormalizer(NormalizationMap map, Writer out) {
		this(map, out, DEFAULT_BUFFER_SIZE);
	}
	
	MapNormalizer(NormalizationMap map, Writer out, int bufSize) {
		super(out);
		// A null map falls back to the shared type-one map.
		normMap = (map != null) ? map : normMapType1;
		buffer = new char[bufSize];
	}

	@Override
	public Normalizer append(char[] chars, int off, int len) throws IOException {
		int end = off+len;
		int curOff = 0;
		for(int j=off; j < end; j++) {
			if(curOff+1 > buffer.length) {	
				writer.write(buffer, 0, curOff);
				curOff = 0;
			}
			char c = chars[j];
			// No rule key is below minCodePoint, so such characters skip the lookup.
			if(c < normMap.minCodePoint) {
				buffer[curOff++] = c;
			} else {
				char[] map = normMap.match(c);
				if(map == null) {
					buffer[curOff++] = c;
				} else {
					// Flushes first so a multi-char output is not split across writes; e.g. with
					// 16 slots and 15 used, a 3-char output flushes the 15 and then lands at
					// positions 0 to 2.
					if(curOff+map.length > buffer.length) {	
						writer.write(buffer, 0, curOff);
						curOff = 0;
					}
					for(int i=0; i < map.length; i++) {
						buffer[curOff++] = map[i];
					}
				}
			}
		}
		// Flushes the remainder so the buffer never carries output into the next call.
		if(curOff > 0) {
			writer.write(buffer, 0, curOff);
			curOff = 0;
		}
		return this;
	}

	/**
	 * Same loop as the array version, reading characters from start up to end exclusive through
	 * charAt.
	 */
	@Override
	public Appendable append(CharSequence csq, int start, int end) throws IOException {
		int curOff = 0;
		for(int j=start; j < end; j++) {
			if(curOff+1 > buffer.length) {	
				writer.write(buffer, 0, curOff);
				curOff = 0;
			}
			char c = csq.charAt(j);
			if(c < normMap.minCodePoint) {
				buffer[curOff++] = c;
			} else {
				char[] map = normMap.match(c);
				if(map == null) {
					buffer[curOff++] = c;
				} else {
					if(curOff+map.length > buffer.length) {	
						writer.write(buffer, 0, curOff);
						curOff = 0;
					}
					for(int i=0; i < map.length; i++) {
						buffer[curOff++] = map[i];
					}
				}
			}
		}
		if(curOff > 0) {
			writer.write(buffer, 0, curOff);
			curOff = 0;
		}
		return this;
	}

	/**
	 * Writes straight to the writer without the buffer; a rule with an empty output drops the
	 * character.
	 */
	@Override
	public Appendable append(char c) throws IOException {
		if(c < normMap.minCodePoint) {
			writer.append(c);
		} else {
			char[] map = normMap.match(c);
			if(map == null) {
				writer.append(c);
			} else {
				for(int i=0; i < map.length; i++) {
					writer.append(map[i]);
				}
			}
		}
		return this;
	}

	static class MapNormalizerTr extends MapNormalizer {
		private static final NormalizationMap map = new NormalizationMap();
		static {		
			// Reads only the classpath resource, with no system property override, once when this
			// nested class is initialized.
			InputStream in = MapNormalizerTr.class.getResourceAsStream(NORM_MAP_FILE_TR);
			try {
				map.load(in);
			} catch (IOException e) {
				throw new IllegalArgumentException("Fail to load MapNormalizer configuration:"+NORM_MAP_FILE_TR, e);
			} finally {
				try {
					in.close();
				} catch(IOException ex) {
					// Suppress exception
				}
			}
		}
		MapNormalizerTr(Writer out) {
			super(map, out);
		}
	}
}
