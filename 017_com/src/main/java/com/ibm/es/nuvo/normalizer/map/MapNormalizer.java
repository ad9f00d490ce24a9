package com.ibm.es.nuvo.normalizer.map;

import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.normalizer.Normalizer;
import com.ibm.es.nuvo.normalizer.NormalizerConfigurationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

/**
 * Normalizes unicode codepoints by mapping each codepoint with a rule table.
 */
public class MapNormalizer extends Normalizer {
	private static final String copyright = "Example Confidential " + //$NON-NLS-1$
			"OCO Source Materials " + //$NON-NLS-1$
			"Program Number: 5724-V36 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved" + //$NON-NLS-1$
			".The source code for this program is not published " + //$NON-NLS-1$
			"or otherwise divested of its trade secrets, " + //$NON-NLS-1$
			"irrespective of what has been deposited with the " + //$NON-NLS-1$
			"U.S. Copyright Office."; //$NON-NLS-1$

	// ------------------------------------------------------------
	// Static final private class member
	// ------------------------------------------------------------

	/** Default buffer size of normalize */
	private static final int DEFAULT_BUFFER_SIZE = 16;

	/**
	 * {@link NormalizationMap} for normalize. This map used to {@link #normMapType1} or {@link #normMapType2}.
	 */
	private static NormalizationMap normMapType1 = new NormalizationMap();

	/**
	 * The type-I and type-II maps are loaded once per class and shared by every instance of that
	 * type. Nothing in this class changes them after loading.
	 */
	private static NormalizationMap normMapType2 = new NormalizationMap();

	/**
	 * File name contains rules of type-I normalize.
	 */
	private static final String NORM_MAP_FILE_TYPE1 = "type1_rules.dat"; //$NON-NLS-1$

	/**
	 * File name contains rules of type-II normalize.
	 */
	private static final String NORM_MAP_FILE_TYPE2 = "type2_rules.dat"; //$NON-NLS-1$

	/**
	 * Property name of type-I normalize file name.
	 */
	private static final String KEY_NORM_MAP_FILE_TYPE1 = "whitney.normalizer.type1"; //$NON-NLS-1$

	/**
	 * Property name of type-II normalize file name.
	 */
	private static final String KEY_NORM_MAP_FILE_TYPE2 = "whitney.normalizer.type2"; //$NON-NLS-1$

	// ------------------------------------------------------------
	// Static initializer
	// ------------------------------------------------------------

	static {
		// Both tables are loaded when the class initializes. A table that is missing or fails with
		// an IOException is logged rather than thrown.
		load(normMapType1, NORM_MAP_FILE_TYPE1, KEY_NORM_MAP_FILE_TYPE1);
		load(normMapType2, NORM_MAP_FILE_TYPE2, KEY_NORM_MAP_FILE_TYPE2);
	}

	private static void load(NormalizationMap map, String tableFile, String keyFile) {
		try {
			// A system property, if set, overrides the default file name. An existing regular file
			// at that path wins. Otherwise the default name is looked up as a classpath resource
			// next to this class.
			File f = new File(System.getProperty(keyFile, tableFile));
			InputStream in = null;
			if (f.exists() && f.isFile()) {
				in = new FileInputStream(f);
			} else {
				in = MapNormalizer.class.getResourceAsStream(tableFile);
			}
			if (in != null) {
				map.load(in);
				in.close();
			} else {
				// Null means neither a file nor a classpath resource was found.
				Loggers.logger.log(new NormalizerConfigurationException(tableFile));
			}
		} catch (IOException ex) {
			Loggers.logger.log(new NormalizerConfigurationException(tableFile, ex));
		}
	}

	// ------------------------------------------------------------
	// Normalization map
	// ------------------------------------------------------------

	/**
	 * Normalization map. This map used by this feature.
	 */
	private final NormalizationMap normMap;

	/**
	 * Normalize buffer. Normalized data is collected here and written to {@link Normalizer#writer} when the buffer is full or the appended data ends.
	 */
	private final char[] buffer;

	// ------------------------------------------------------------
	// Constructor & Method
	// ------------------------------------------------------------

	/**
	 * Constructor for {@link MapNormalizer}.
	 * 
	 * @param type type of normalize.
	 */
	MapNormalizer(NormType type) {
		this(type, null);
	}

	/**
	 * Constructor for {@link MapNormalizer}.
	 * 
	 * @param type   type of normalize.
	 * @param writer The datawriter which is output destination of this class.
	 */
	MapNormalizer(NormType type, Writer writer) {
		this(type, writer, DEFAULT_BUFFER_SIZE);
	}

	/**
	 * Constructor for {@link MapNormalizer}.
	 * 
	 * @param type       type of normalize.
	 * @param writer     The datawriter which is output destination of this class.
	 * @param bufferSize Normalize buffer size.
	 */
	MapNormalizer(NormType type, Writer writer, int bufferSize) {
		super(writer);
		// A null type throws NullPointerException at this switch.
		switch (type) {
			case TYPE1:
				normMap = normMapType1;
				break;
			case TYPE2:
				normMap = normMapType2;
				break;
			default:
				throw new IllegalArgumentException();
		}
		// A rule output is copied into this buffer whole, so bufferSize must be at least 1 and no
		// smaller than the longest rule output.
		this.buffer = new char[bufferSize];
	}

	/**
	 * Normalize the specified character sequence input using map style normalizer.
	 * 
	 * @param input The input character sequence to be appended
	 * @param start The index of the first char in the subsequence
	 * @param end   The index of the char following the last char in the subsequence
	 * @return This writer
	 * @throws IOException {@link Exception}
	 */
	@Override
	public Appendable append(CharSequence input, int start, int end) throws IOException {
		char[] outputData;
		int bufferID = 0;
		for (int cursor = start; cursor < end; cursor++) {
			// Flush only when the buffer is completely full, before storing a single char.
			if (bufferID + 1 > buffer.length) {
				writer.write(buffer, 0, bufferID);
				bufferID = 0;
			}

			char c = input.charAt(cursor);
			// Chars below the lowest rule key cannot match any rule, so they skip the lookup.
			if (c < normMap.minCodePoint) { // is primary data
				buffer[bufferID++] = c;
			} else { // is secondary data
				outputData = normMap.match(c);
				// With no rule, the char passes through unchanged. A rule with an empty output
				// drops the char.
				if (outputData == null) {
					buffer[bufferID++] = c;
				} else {
					// Flush first when the whole replacement would not fit, so a replacement is
					// never split across two writes.
					if (bufferID + outputData.length > buffer.length) {
						writer.write(buffer, 0, bufferID);
						bufferID = 0;
					}
					for (int j = 0; j < outputData.length; j++) {
						buffer[bufferID++] = outputData[j];
					}
				}
			}
		}
		// The buffer keeps nothing between calls: everything this call produced is written before
		// it returns.
		if (bufferID > 0) {
			writer.write(buffer, 0, bufferID);
			bufferID = 0;
		}
		return this;
	}

	/**
	 * Normalize the specified char array input using map style normalizer.
	 * 
	 * @param input   The characters to append.
	 * @param bufferID The inclusive index of the first char to be normalized.
	 * @param len     The number of chars to be normalized.
	 * @return This writer.
	 * @throws IOException {@link Exception}
	 */
	@Override
	public Normalizer append(char[] input, int bufferID, int len) throws IOException {
		char[] outputData;
		int end = bufferID + len;
		int offset = 0;

		// Same steps as the CharSequence overload. Here bufferID is the start index in input and
		// offset is the fill level of the buffer.
		for (int cursor = bufferID; cursor < end; cursor++) {
			if (offset + 1 > buffer.length) {
				writer.write(buffer, 0, offset);
				offset = 0;
			}

			char c = input[cursor];
			if (c < normMap.minCodePoint) { // is primary data
				buffer[offset++] = c;
			} else { // is secondary data
				outputData = normMap.match(c);
				if (outputData == null) {
					buffer[offset++] = c;
				} else {
					if (offset + outputData.length > buffer.length) {
						writer.write(buffer, 0, offset);
						offset = 0;
					}
					for (int j = 0; j < outputData.length; j++) {
						buffer[offset++] = outputData[j];
					}
				}
			}
		}
		if (offset > 0) {
			writer.write(buffer, 0, offset);
			offset = 0;
		}
		return this;
	}

	/**
	 * Normalize the specified character input using map style normalizer.
	 * 
	 * @param input The character to append.
	 * @return This writer.
	 * @throws IOException {@link Exception}
	 */
	@Override
	public Appendable append(char input) throws IOException {
		// Single chars bypass the buffer and go straight to the writer.
		if (input < normMap.minCodePoint) {
			// is primary data
			writer.append(input);
		} else {
			// is secondary data
			char[] outputData = normMap.match(input);
			if (outputData == null) {
				writer.append(input);
			} else {
				for (int j = 0; j < outputData.length; j++) {
					writer.append(outputData[j]);
				}
			}
		}
		return this;
	}

}
