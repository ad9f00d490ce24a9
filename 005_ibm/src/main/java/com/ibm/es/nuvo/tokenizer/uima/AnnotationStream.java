/*
 * Holds category-path annotations for a document and replays them as Lucene tokens. Document-level
 * annotations carry only a path; text annotations also carry a begin and end token index. Each
 * path element is interned into a pair of index tables that both annotation kinds share. serialize
 * writes the version, the interned strings, the document-level annotations and then the text
 * annotations, and the byte-array constructors read the same layout back. After initialize,
 * incrementToken emits every document-level annotation and then every text annotation, rewriting
 * one shared CategoryPath and PositionProperty each time.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.logging.LoggerAdapter;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.ilel.facet.index.attributes.CategoryAttribute;
import com.ibm.ilel.facet.index.attributes.PositionProperty;
import com.ibm.ilel.facet.taxonomy.CategoryPath;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.analysis.TokenStream;

public class AnnotationStream extends TokenStream {
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft Inc. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	/**
	 * Sizes the normalizer buffer, the UTF-8 encoding chunk and the decoding StringBuilder.
	 */
	private static final int BUFFER_LENGTH = 4096;
	/**
	 * Only reached through the oldFormat constructor, where each document-level annotation is read
	 * as exactly two indices.
	 */
	private static final int VERSION_0 = 0;
	private static final int VERSION_1 = 1;

	/**
	 * DLA - Document Level Annotation 
	 * TA - Text Annotation. Defined in this case as annotations anchored to the text (via
	 * token indices)
	 * 
	 */ 

	private class DLA {
		/**
		 * Positions in the intern tables rather than the strings themselves, so equal elements
		 * across annotations are stored once.
		 */
		protected int[] pathInternIndices;

		/**
		 * Each element is interned here, so repeated elements get the index they already have.
		 */
		public DLA(CharSequence[] pathElements) {

			pathInternIndices = new int[pathElements.length];

			for (int j = 0; j < pathElements.length; j++)
				pathInternIndices[j] = AnnotationStream.this.intern(pathElements[j]);

		}

		/**
		 * Takes the indices as they are; deserialization uses this because its indices already
		 * refer to the rebuilt tables.
		 */
		public DLA(int[] pathInternIndices) {
			this.pathInternIndices = pathInternIndices;
		}

		int getNumberOfPathInternIndices() {
			return pathInternIndices.length;
		}

		int getPathInternIndex(int j) {
			return pathInternIndices[j];
		}

		/**
		 * The shared path is cleared first so that elements of the previous annotation do not
		 * remain in it.
		 */
		void updateCategoryPath() {
			AnnotationStream.this.categoryPath.clear();

			if (getNumberOfPathInternIndices() > 0) {
				for (int j = 0; j < getNumberOfPathInternIndices(); j++)
					AnnotationStream.this.categoryPath.add(AnnotationStream.this.extern(getPathInternIndex(j)));
			}
		}

		/**
		 * Writes the element count and then one index per element, which is the layout deserialize
		 * reads back.
		 */
		void encode(OutputStream os) throws IOException {

			Vint8.encode(getNumberOfPathInternIndices(), os);

			for (int j = 0; j < getNumberOfPathInternIndices(); j++)
				Vint8.encode(getPathInternIndex(j), os);
		}

		public String toString() {
			StringBuilder sb = new StringBuilder();

			sb.append("DLA(");

			for (int j = 0; j < pathInternIndices.length; j++)
				sb.append(AnnotationStream.this.extern(pathInternIndices[j])).append(",");

			// Drops the trailing comma, giving for example "DLA(a,b)".
			sb.setLength(sb.length() - 1);

			sb.append(")");

			return sb.toString();

		}

	}

	/**
	 * A document-level annotation with a begin and end token index added.
	 */
	private class TA extends DLA {
		private int tokenBegin;
		private int tokenEnd;

		public TA(CharSequence[] pathElements, int begin, int end) {
			super(pathElements);
			tokenBegin = begin;
			tokenEnd = end;
		}

		public TA(int[] pathInternIndices, int begin, int end) {
			super(pathInternIndices);
			tokenBegin = begin;
			tokenEnd = end;
		}

		public int getAnnotationBegin() {
			return tokenBegin;
		}

		public int getAnnotationEnd() {
			return tokenEnd;
		}

		/**
		 * begin and end follow the path indices, in the order deserialize reads them.
		 */
		void encode(OutputStream os) throws IOException {

			super.encode(os);

			Vint8.encode(getAnnotationBegin(), os);

			Vint8.encode(getAnnotationEnd(), os);
		}

		/**
		 * The trailing comma is kept before the span, giving for example "TA(a,b,3,5)".
		 */
		public String toString() {
			StringBuilder sb = new StringBuilder();

			sb.append("TA(");

			for (int j = 0; j < pathInternIndices.length; j++)
				sb.append(AnnotationStream.this.extern(pathInternIndices[j])).append(",");

			sb.append(tokenBegin).append(",");
			sb.append(tokenEnd).append(")");

			return sb.toString();

		}

	}

	private static final Logger logger = LoggerAdapter.getLogger(AnnotationStream.class);

	/**
	 * The two tables mirror each other, and indices run 0 to size-1 with no gaps;
	 * encodeInternedStrings relies on that.
	 */
	private HashMap<CharSequence, Integer> stringToIndexTable = new HashMap<CharSequence, Integer>();
	private HashMap<Integer, CharSequence> indexToStringTable = new HashMap<Integer, CharSequence>();

	/**
	 * Insertion order here is the order of serialization, toString and incrementToken.
	 */
	private LinkedList<DLA> dlas = new LinkedList<DLA>();
	private LinkedList<TA> tas = new LinkedList<TA>();

	private Iterator<DLA> dlaIterator;
	private Iterator<TA> taIterator;

	/**
	 * One buffer is reused by every normalize call.
	 */
	private NormalizedStringBuffer normalizedBuffer = new NormalizedStringBufferType1(BUFFER_LENGTH, false);

	private CategoryAttribute categoryPathAttribute;

	private PositionProperty positionProperty;

	/**
	 * This one object is handed to the attribute in initialize and is then changed in place for
	 * each token.
	 */
	private CategoryPath categoryPath = new CategoryPath();

	
	/**
	 * Creates a new, empty AnnotationStream.
	 */
	public AnnotationStream() {
	}

	/**
	 * Creates new AnnotationStream by deserializing encoded annotations. Throws an
	 * UnsupportedOperationException if the encoded version is not supported.
	 * @param bytes - a byte stream to deserialize
	 */
	public AnnotationStream(byte[] bytes) {
	   
		// A null array leaves the stream empty; a version other than 1 throws
		// UnsupportedOperationException out of the constructor.
		if (bytes != null) {
			try {
				deserialize(bytes);
			} catch (UnsupportedEncodingException uee) {
			}
		}
	}

	public AnnotationStream(byte[] bytes, boolean oldFormat) {

		if (bytes != null) {
			try {
				// In the old format no version number is read, and the bytes are parsed with the
				// version 0 layout from the given position.
				if (oldFormat) {
					Vint8.Position pos = new Vint8.Position();
					deserialize(bytes, pos, VERSION_0);
				} else {
					deserialize(bytes);
				}
			} catch (UnsupportedEncodingException uee) {
			}
		}
	}

	/**
	 * Decoding starts at offset instead of 0, and the leading version must still be 1.
	 */
	public AnnotationStream(byte[] bytes, int offset, int length) {
		if (bytes != null) {
			try {
				deserialize(bytes, offset);
			} catch (UnsupportedEncodingException uee) {
			}
		}
	}

	/**
	 * Returns false and adds nothing if any element normalizes to empty; interning happens only in
	 * the DLA constructor, so a rejected path leaves no strings in the tables.
	 */
	public boolean addAnnotation(CharSequence[] pathElements) {
		// Normalize the path elements
		CharSequence[] normalized = new CharSequence[pathElements.length];
		for (int i = 0; i < pathElements.length; ++i) {
			normalized[i] = normalize(pathElements[i]);
			if (normalized[i].length() == 0)
				return false;
		}
		dlas.add(new DLA(normalized));
		return true;
	}

	/**
	 * Same check as the path-only overload; begin and end are stored without any check.
	 */
	public boolean addAnnotation(CharSequence[] pathElements, int begin, int end) {
		CharSequence[] normalized = new CharSequence[pathElements.length];
		for (int i = 0; i < pathElements.length; ++i) {
			normalized[i] = normalize(pathElements[i]);
			if (normalized[i].length() == 0)
				return false;
		}
		tas.add(new TA(normalized, begin, end));
		return true;
	}

	/*
	 * Version 1 format
	 * - encoded version as a vInt8 {@link Vint8}
	 * - encoded (cat or cat path) table length (number of entries) {@link Vint8}
	 * - encoded (cat or cat path) table (variable length)
	 * - encoded count of DLA entries {@link Vint8}
	 * - encoded DLAs in the form: 
	 *   - encoded catPath entry count {@link Vint8}
	 *   - encoded catPath table indices, one {@link Vint8} each
	 * - encoded count of TA entries
	 * - encoded TAs in the form
	 *   - encoded catPath entry count {@link Vint8}
	 *   - encoded catPath table indices, one {@link Vint8} each
	 *   - token begin {@link Vint8}
	 *   - token end {@link Vint8} 
	 */
	public byte[] serialize() {
		// The write order here must match the read order in deserialize.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			Vint8.encode(VERSION_1, baos);

			Vint8.encode(getNumberOfInternedStrings(), baos);

			encodeInternedStrings(baos);

			encodeDLAs(baos);

			encodeTAs(baos);

		} catch (IOException e) {
		}

		return baos.toByteArray();
	}

	private void encodeInternedStrings(ByteArrayOutputStream baos) {

		Charset cs = Charset.forName("UTF-8");
		CharsetEncoder cse = cs.newEncoder();
		// REPORT makes bad input come back as an error CoderResult instead of being replaced
		// silently.
		cse.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);

		ByteBuffer bb = ByteBuffer.allocate(BUFFER_LENGTH);

		// Strings are written in index order, so the j-th string read back is interned again at
		// index j.
		for (int j = 0, limj = indexToStringTable.size(); j < limj; ++j) {

			CharSequence nameOrValue = indexToStringTable.get(j);

			CharBuffer inputBuffer = CharBuffer.wrap(nameOrValue);

			while (inputBuffer.remaining() > 0) {

				bb.clear();
				// OVERFLOW means bb filled up before the input was used up.
				CoderResult cr = cse.encode(inputBuffer, bb, true);

				if (cr == CoderResult.UNDERFLOW || cr == CoderResult.OVERFLOW) {
					// Normal case
				} else if (cr.isMalformed()) {
					logger.log(Level.WARNING, "X0056E.CAS", new Object[] { nameOrValue,
							Integer.valueOf(inputBuffer.position()), Integer.valueOf(cr.length()) });
				} else if (cr.isUnmappable()) {
					logger.log(Level.WARNING, "X0057E.CAS", new Object[] { nameOrValue,
							Integer.valueOf(inputBuffer.position()), Integer.valueOf(cr.length()) });
				}

				// The offending input is skipped so that encoding can go on.
				if (cr.isError())
					inputBuffer.position(inputBuffer.position() + cr.length());

				// For example, a 5000-byte string is written as -4096 and 4096 bytes, then 904 and
				// 904 bytes; only the last chunk has a positive length.
				bb.flip();

				// A negative length marks a chunk that is followed by more chunks
				if (inputBuffer.remaining() > 0 && bb.hasRemaining())
					flushToByteStream(bb, baos, -1 * bb.remaining());
			}

			// Encode the last of the buffer

			flushToByteStream(bb, baos, bb.remaining());

		}

	}

	/**
	 * Writes the signed length, then reads that many bytes from bb, which moves its position on.
	 */
	private void flushToByteStream(ByteBuffer bb, ByteArrayOutputStream baos, int length) {
		try {

			Vint8.encode(length, baos);

		} catch (IOException e) {

		}

		// The sign only marks continuation; the byte count is its absolute value.
		length = Math.abs(length);

		for (int k = 0; k < length; ++k)
			baos.write(bb.get());
	}

	/**
	 * A count, then each DLA in list order.
	 */
	private void encodeDLAs(ByteArrayOutputStream baos) throws IOException {

		Vint8.encode(dlas.size(), baos);

		for (DLA dla : dlas)
			dla.encode(baos);
	}

	/**
	 * A count, then each TA with its path and token span.
	 */
	private void encodeTAs(ByteArrayOutputStream baos) throws IOException {

		Vint8.encode(tas.size(), baos);

		for (TA ta : tas)
			ta.encode(baos);
	}

	private void deserialize(byte[] bytes) throws UnsupportedEncodingException {
		deserialize(bytes, 0);
	}

	private void deserialize(byte[] bytes, int offset) throws UnsupportedEncodingException {

		Vint8.Position pos = new Vint8.Position(offset);

		// The stream must start with the version number, which must be 1.
		int version = Vint8.decode(bytes, pos);

		if (version != VERSION_1)
			throw new UnsupportedOperationException("Unsupported version : " + version);

		deserialize(bytes, pos, version);

	}

	/**
	 * version only changes how document-level annotations are read; text annotations have the same
	 * layout in both versions.
	 */
	private void deserialize(byte[] bytes, Vint8.Position pos, int version) throws UnsupportedEncodingException {

		/* Unpack interned cat path entries */

		int numberOfInternedStrings = Vint8.decode(bytes, pos);

		int lengthOfNextString;

		boolean hasMore;

		StringBuilder sb = new StringBuilder(BUFFER_LENGTH);

		// Each string is rebuilt from one or more chunks.
		for (int j = 0; j < numberOfInternedStrings; ++j) {

			sb.setLength(0);
			hasMore = false;

			do {

				lengthOfNextString = Vint8.decode(bytes, pos);

				// A negative length means another chunk of the same string follows.
				if (lengthOfNextString < 0) {

					hasMore = true;

					lengthOfNextString *= -1;

				} else
					hasMore = false;

				sb.append(new String(bytes, pos.pos, lengthOfNextString, "UTF-8"));

				pos.pos += lengthOfNextString;

			} while (hasMore);

			// The tables are empty on a new instance, so interning in order gives back the
			// original indices that the annotations below refer to.
			intern(sb.toString());

		}

		/* Unpack Document Level Annotations */

		int numberOfDLAs = Vint8.decode(bytes, pos);

		for (int j = 0; j < numberOfDLAs; ++j) {

			// Version 0 stores each document-level annotation as a name index and a value index.
			if (version < VERSION_1) {
				int nameIndex = Vint8.decode(bytes, pos);

				int valueIndex = Vint8.decode(bytes, pos);

				dlas.add(new DLA(new int[] { nameIndex, valueIndex }));
			} else {

				int numberOfIndices = Vint8.decode(bytes, pos);

				int[] indices = new int[numberOfIndices];

				for (int k = 0; k < numberOfIndices; ++k)
					indices[k] = Vint8.decode(bytes, pos);

				dlas.add(new DLA(indices));
			}
		}

		/* Unpack Text Annotations */

		int numberOfTAs = Vint8.decode(bytes, pos);

		for (int j = 0; j < numberOfTAs; ++j) {

			int numberOfIndices = Vint8.decode(bytes, pos);

			int[] indices = new int[numberOfIndices];

			for (int k = 0; k < numberOfIndices; ++k)
				indices[k] = Vint8.decode(bytes, pos);

			int tokenBegin = Vint8.decode(bytes, pos);

			int tokenEnd = Vint8.decode(bytes, pos);

			tas.add(new TA(indices, tokenBegin, tokenEnd));
		}

	}

	/**
	 * 
	 * @return number of document level annotations.
	 */
	public int getNumberOfDocumentLevelAnnotations() {
		return dlas != null ? dlas.size() : 0;
	}

	/**
	 * 
	 * @return number of text annotations
	 */
	public int getNumberOfTextAnnotations() {
		return tas != null ? tas.size() : 0;
	}

	int getNumberOfInternedStrings() {
		return stringToIndexTable.size();
	}

	// Document level annotations are returned first, then text annotations
	public boolean incrementToken() throws IOException {

		// initialize must run first, because the iterators are null until then.
		if (dlaIterator.hasNext()) {
			DLA dla = dlaIterator.next();
			dla.updateCategoryPath();
			// Document-level annotations have no token span, so the previous position is cleared.
			positionProperty.clear();
			return true;
		} else if (taIterator.hasNext()) {
			TA ta = taIterator.next();
			ta.updateCategoryPath();
			positionProperty.reset(ta.getAnnotationBegin(), ta.getAnnotationEnd());
			return true;
		} else
			return false;
	}

	/**
	 * Must be called before incrementToken: it registers the attribute, binds the shared path,
	 * attaches the position property and rewinds both iterators.
	 */
	public void initialize() throws IOException {
		categoryPathAttribute = (CategoryAttribute) addAttribute(CategoryAttribute.class);
		categoryPathAttribute.setCategoryPath(categoryPath);
		positionProperty = new PositionProperty();
		categoryPathAttribute.addProperty(positionProperty);
		resetDocumentLevelAnnotations();
		resetTextAnnotations();
	}

	/**
	 * Adding annotations after the iterator is made causes the LinkedList iterator to fail on its
	 * next use.
	 */
	public void resetDocumentLevelAnnotations() {
		dlaIterator = dlas.iterator();
	}

	public void resetTextAnnotations() {
		taIterator = tas.iterator();
	}

	// Returns the index of the string, adding it to the tables if absent
	private int intern(CharSequence cs) {
		// loc is the table size before insertion; with "a"→0 and "b"→1, interning "c" returns 2
		// and interning "a" returns 0.
		Integer index = stringToIndexTable.get(cs);
		int loc = stringToIndexTable.size();
		if (index == null) {
			stringToIndexTable.put(cs, loc);
			indexToStringTable.put(loc, cs);

			return loc;
		}

		return index.intValue();
	}

	private CharSequence extern(int internIndex) {
		// HashMap.get yields null for an index that was never interned.
		return indexToStringTable.get(internIndex);
	}

	private String normalize(CharSequence cs) {
		// The buffer is emptied before each use; the result is a String, so later calls do not
		// change it.
		normalizedBuffer.setLength(0);
		normalizedBuffer.append(cs);
		return normalizedBuffer.toString();
	}

	public String toString() {

		// Lists document-level annotations first, then text annotations, one per line.
		StringBuilder sb = new StringBuilder(256);

		for (DLA dla : dlas)
			sb.append(dla).append("\n");

		for (TA ta : tas)
			sb.append(ta).append("\n");

		return sb.toString();
	}
}
