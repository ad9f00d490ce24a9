/*
 * Streams text through Unicode normalization to the writer held by the Normalizer base class, in
 * one of four forms (NFC, NFKC, NFD or NFKD) chosen at construction. Each append call decodes
 * surrogate pairs into code points, and appendCodePoint queues their decompositions in the sink.
 * Flushing drains that sink into the store, where code points are composed onto the starter at
 * index 0 when the form composes. Completed runs are encoded back to UTF-16 in the results array,
 * which reaches the writer when it fills or when a forced flush runs. Runs of characters that are
 * all below minCP skip this path and are written directly.
 */
package com.ibm.es.nuvo.normalizer.unicode;

import com.ibm.es.nuvo.normalizer.Normalizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * Streaming Unicode Normalizer.
 * 
 */

public class UnicodeNormalizer extends Normalizer {
	/* constants */
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 (c) Copyright Acme Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	private static final int DEFAULT_BUFFER_SIZE = 64;
	private static NormalizationData normData = new NormalizationData(0L);
	private static final char IN_BMP = 0xffff;
	private static final String NORM_DATA_FILE = "norm.dat";
	private static final String KEY_NORM_DATA_FILE = "whitney.normalizer.unicode";
	private static final String KEY_NORM_USER_DATA_FILE = "whitney.normalizer.user.unicode";
	static {
		try {
			File normMapFile = new File(System.getProperty(KEY_NORM_DATA_FILE, NORM_DATA_FILE));
			InputStream in = null;
			if (normMapFile.exists() && normMapFile.isFile())
				in = new FileInputStream(normMapFile);
			else
				in = UnicodeNormalizer.class.getResourceAsStream(NORM_DATA_FILE);
			File userDefUnicodeData=new File(System.getProperty(KEY_NORM_USER_DATA_FILE, ""));
			if(null == in) {
				throw new IllegalArgumentException("Specified UnicodeNormalizer configuration is empty:" + NORM_DATA_FILE);
			}
			normData.load(in,userDefUnicodeData);
			in.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Fail to load UnicodeNormalizer configuration:" + NORM_DATA_FILE, e);
		}
	}

	private CodePointSink buffer = new CodePointSink();
	/**
	 * In composing forms the store holds one starter at index 0, followed by the code points that
	 * did not compose onto it.
	 */
	private IntBuffer store = new IntBuffer();
	private char[] results = new char[DEFAULT_BUFFER_SIZE];
	private int curoff = 0;
	private boolean composite;
	private boolean canonical;
	/**
	 * Holds a pending high surrogate across append calls; IN_BMP means none is pending.
	 */
	private char lastChar = IN_BMP;
	/**
	 * 256 is the reset value, larger than any combining class in the Unicode data.
	 */
	private short lastCC = 256;
	/**
	 * Chars below this value need no normalization in the chosen form.
	 */
	private final int minCP;

	UnicodeNormalizer(Form form) {
		this(form, null);
	}

	UnicodeNormalizer(Form form, Writer writer) {
		super(writer);
		switch (form) {
		case NFC:
			canonical = true;
			composite = true;
			minCP = normData.minCP4NFC;
			break;
		case NFKC:
			canonical = false;
			composite = true;
			minCP = normData.minCP4NFKC;
			break;
		case NFD:
			canonical = true;
			composite = false;
			minCP = normData.minCP4NFD;
			break;
		case NFKD:
			canonical = false;
			composite = false;
			minCP = normData.minCP4NFKD;
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void flush(boolean force) throws IOException {
		// Skipping the work when nothing is pending keeps a forced flush from writing an empty
		// run.
		if (buffer.remain() > 0 || store.length() > 0) {
			normalizeBuffer(force);
		}
	}

	/**
	 * Drain the buffer to store, and flush store to the writer if necessary
	 * 
	 * @param force
	 *            to force output
	 * @throws IOException
	 */
	private void normalizeBuffer(boolean force) throws IOException {
		int starter;
		short cc;
		int cp, composition;
		if (composite) {
			if (store.length() > 0) {
				// its first element must be a starter
				starter = store.intAt(0);
			} else {
				// With an empty store, the first code point in the sink becomes the starter.
				lastCC = buffer.nextCC();
				starter = buffer.poll();
				store.append(starter);
			}
			cc = buffer.nextCC();
			// -1 marks an empty buffer
			while ((cp = buffer.poll()) != -1) {
				composition = normData.getComposition(starter, cp);
				// A mark is blocked when a mark seen earlier has a combining class that is nonzero
				// and greater than or equal to its own. For example, after a class-230 mark is
				// stored, a second class-230 mark cannot compose onto the starter.
				if (composition == CompositionMap.NO_COMP || lastCC >= cc && lastCC != 0) {// not composable
					// A new starter ends the current run, so the store is written out and this
					// code point becomes store index 0.
					if (cc == 0) {
						flushStoreToWriter(force);
						starter = cp;
					}
					lastCC = cc;
					store.append(cp);
				} else {// composable
					starter = composition;
					store.setIntAt(0, starter);
				}
				cc = buffer.nextCC();
			}
		} else {
			while ((cp = buffer.poll()) != -1) {
				store.append(cp);
				// In decomposing forms the run is written out as soon as the next code point is a
				// starter, since nothing needs to be held back for composition.
				if (buffer.nextCC() == 0) {
					flushStoreToWriter(force);
				}
			}
		}
		if (force && store.length() > 0)
			flushStoreToWriter(force);
	}

	private void flushStoreToWriter(boolean force) throws IOException {
		int cp;
		int len = store.length();
		for (int i = 0; i < len; i++) {
			// Two slots are kept free so that a surrogate pair never has to be split across
			// writes.
			if (curoff + 2 > results.length) {
				writer.write(results, 0, curoff);
				curoff = 0;
			}
			if ((cp = store.intAt(i)) < 65536) {
				results[curoff++] = (char) cp;
			} else {
				// For example, 0x1F600 becomes 0xF600 after subtracting 0x10000, which encodes as
				// 0xD83D (0xD800 + 0x3D) followed by 0xDE00 (0xDC00 + 0x200).
				cp -= 65536;
				results[curoff++] = (char) (0xD800 + (cp >> 10));
				results[curoff++] = (char) (0xDC00 + (cp & 0x3FF));
			}
		}
		store.setLength(0);
		// Without force, the encoded chars stay in results until a later call writes them.
		if (force) {
			writer.write(results, 0, curoff);
			curoff = 0;
		}
	}

	/**
	 * Append through the internal buffer, or straight to the writer when no
	 * character needs normalization
	 * 
	 * @throws IOException
	 */
	@Override
	public Normalizer append(char[] chars, int off, int len) throws IOException {
		int i, cp;
		char c;
		int end = off + len;
		boolean needNorm = lastChar != IN_BMP;
		if (!needNorm) {
			for (i = off; i < end; i++) {
				if (chars[i] >= minCP) {
					needNorm = true;
					break;
				}
			}
			if (!needNorm) {
				// Pending normalized output is forced out first so that it reaches the writer
				// ahead of these chars.
				flush(true);
				writer.write(chars, off, len);
				return this;
			}
		}
		for (i = off; i < end; i++) {
			c = chars[i];
			if (lastChar == IN_BMP) {
				if (Character.isHighSurrogate(c)) {
					lastChar = c;
					continue;
				}
				cp = c; // a BMP character
			} else { // consume the previous surrogate
				// The pending high surrogate pairs with this char to form a supplementary code
				// point.
				cp = Character.toCodePoint(lastChar, c);
				lastChar = IN_BMP;
			}
			appendCodePoint(cp);
		}
		return this;
	}

	@Override
	public Appendable append(CharSequence csq, int start, int end) throws IOException {
		int cp;
		char c;
		boolean needNorm = lastChar != IN_BMP;
		if (!needNorm) {
			for (int i = start; i < end; i++) {
				if (csq.charAt(i) >= minCP) {
					needNorm = true;
					break;
				}
			}
			if (!needNorm) {
				flush(true);
				writer.append(csq, start, end);
				return this;
			}
		}
		for (int i = start; i < end; i++) {
			c = csq.charAt(i);
			if (lastChar == IN_BMP) {
				if (Character.isHighSurrogate(c)) {
					lastChar = c;
					continue;
				}
				cp = c; // a BMP character
			} else { // consume the previous surrogate
				cp = Character.toCodePoint(lastChar, c);
				lastChar = IN_BMP;
			}
			appendCodePoint(cp);
		}
		return this;
	}

	@Override
	public Appendable append(char c) throws IOException {
		int cp;
		if (lastChar == IN_BMP) {
			if (Character.isHighSurrogate(c)) {
				lastChar = c;
				return this;
			}
			cp = c; // a BMP character
		} else { // consume the previous surrogate
			cp = Character.toCodePoint(lastChar, c);
			lastChar = IN_BMP;
		}
		appendCodePoint(cp);
		return this;
	}

	@Override
	public UnicodeNormalizer appendCodePoint(int cp) throws IOException {
		if (cp < Character.MIN_CODE_POINT || cp > Character.MAX_CODE_POINT) {
			throw new IllegalArgumentException();
		}

		// decompose cp into the queue
		// flush as much as possible
		CodePoint codepoint = normData.get(cp);
		// A starter, or a code point with no entry in the data, closes the previous sequence. The
		// sink is therefore drained into the store before the new decomposition is queued.
		if (null == codepoint || codepoint.canonicalCombiningClass == 0) {
			flush(false);
		}
		// The canonical flag chooses canonical over compatibility decomposition.
		normData.appendDecomposition(cp, codepoint, buffer, canonical);
		return this;

	}

	@Override
	public void reset() {
		store.setLength(0);
		buffer.reset();
		lastChar = IN_BMP;
		lastCC = 256;
		// Chars still in results are dropped rather than written.
		curoff = 0;
	}
}
