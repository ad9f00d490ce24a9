/*
 * Stores a facet annotation stream as bytes and rebuilds it from bytes, using Vint8 integers.
 * serialize() writes format version 1: the count, a type flag and token span for each annotation,
 * then every category path through a UTF-8 writer. serialize(OutputStream) writes version 2 in
 * chunks of up to 4096 annotations. Each chunk holds a table of distinct first path components,
 * then document-level paths, then text facets with delta-coded begins. The constructors taking
 * bytes or a stream read the leading version number and append the decoded annotations through the
 * matching reader.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.util.Vint8;
import com.ibm.ilel.facet.taxonomy.CategoryPath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StorableFacetAnnotationStream extends FacetAnnotationStream {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor 5724-V36 (c) Copyright Acme Vendor 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	protected static final int VERSION_1 = 1;
	protected static final int VERSION_2 = 2;
	/**
	 * Marker meaning the length runs to the end of the array; it is replaced by the array length
	 * before the checks.
	 */
	private static final int WHOLE_ARRAY = -1;

	/**
	 * Type flags written per annotation in version 1; on reading, any value other than SER_TAF
	 * becomes a document-level facet.
	 */
	protected static final int SER_DLF = 0;
	protected static final int SER_TAF = 1;

	protected static final String CP_ENCODING = "UTF-8";

	public StorableFacetAnnotationStream() {
	}

	public StorableFacetAnnotationStream(byte[] bytes) throws IOException {
		deserialize(bytes);
	}

	public StorableFacetAnnotationStream(byte[] bytes, int offset, int length)
			throws IOException {
		deserialize(bytes, offset, length);
	}

	public StorableFacetAnnotationStream(InputStream is) throws IOException {
		deserialize(is);
	}

	public int size() {
		return annotations == null ? 0 : annotations.size();
	}

	/**
	 * Writes version 1 into memory; an IOException is swallowed and the bytes written so far are
	 * returned.
	 */
	public byte[] serialize() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			try {
				v1Serialize(baos);
			} finally {
				baos.close();
			}
		} catch (IOException ioe) {
			// ignoring exception on memory stream
		}
		return baos.toByteArray();
	}

	public void serialize(OutputStream os) throws IOException {
		v2Serialize(os);
	}

	private void v1Serialize(OutputStream baos) throws IOException {
		Vint8.encode(VERSION_1, baos);
		// All flags and spans come before any category path, so the reader can create every
		// annotation before it opens a character reader for the paths.
		Vint8.encode(annotations.size(), baos);
		for (FacetAnnotation fa : annotations) {
			boolean isText = fa instanceof TextAnnotationFacet;
			Vint8.encode(isText ? 1 : 0, baos);
			if (isText) {
				TextAnnotationFacet taf = (TextAnnotationFacet) fa;
				int begin = taf.getBeginTokenPosition();
				int length = taf.getEndTokenPosition() - begin;
				Vint8.encode(begin, baos);
				Vint8.encode(length, baos);
			}
		}
		OutputStreamWriter osw = new OutputStreamWriter(baos, CP_ENCODING);
		for (FacetAnnotation fa : annotations) {
			fa.getCategoryPath().serializeToStreamWriter(osw);
		}
		// Flushing pushes buffered characters to the stream; the writer is not closed, so the
		// caller's stream stays open.
		osw.flush();
	}

	private void v2Serialize(OutputStream os) throws IOException {
		Vint8.encode(VERSION_2, os);
		ChunkedIterator<FacetAnnotation> it = 
			new ChunkedIterator<FacetAnnotation>(V2_CHUNK_SIZE, annotations.iterator());
		
		// A first chunk is always written, even for an empty list. Each further chunk is preceded
		// by V2_CHUNK_CONTINUE, and V2_CHUNK_FINISH ends the stream. reset lets the same iterator
		// take the next 4096 annotations.
		v2SerializeChunk(os, it);
		it.reset();
		while(it.hasNext()){
			Vint8.encode(V2_CHUNK_CONTINUE , os);
			v2SerializeChunk(os, it);
			it.reset();
		}
		
		Vint8.encode(V2_CHUNK_FINISH, os);
	}

	private static final int V2_CHUNK_CONTINUE = 1;
	private static final int V2_CHUNK_FINISH = 0;
	private static final int V2_CHUNK_SIZE = 4096; 
	
	private void v2SerializeChunk(OutputStream os, Iterator<FacetAnnotation> annots) throws IOException {
		List<FacetAnnotation> dlas = new LinkedList<FacetAnnotation>();
		List<FacetAnnotation> tas = new LinkedList<FacetAnnotation>();
		// Maps each distinct first component to its index in internedString, which fixes the order
		// in which the table is written; these ids are valid only within this chunk.
		Map<String, Integer> interned = new HashMap<String, Integer>();
		List<String> internedString = new LinkedList<String>();

		while (annots.hasNext()) {
			FacetAnnotation fa = annots.next();
			CategoryPath p = fa.getCategoryPath();
			// Annotations with an empty category path are left out of the output entirely.
			if (p.length() < 1) {
				continue;
			}
			if (fa instanceof TextAnnotationFacet) {
				tas.add(fa);
			} else {
				dlas.add(fa);
			}
			// build interned names
			String root = p.getComponent(0);
			if (!interned.containsKey(root)) {
				interned.put(root, internedString.size());
				internedString.add(root);
			}
		}

		// serialize interned names
		Vint8.encode(internedString.size(), os);
		for (int i = 0; i < internedString.size(); i++) {
			byte[] utf8 = internedString.get(i).getBytes("UTF-8");
			Vint8.encode(utf8.length, os);
			os.write(utf8);
		}

		// serialized DLA
		Vint8.encode(dlas.size(), os);
		for (FacetAnnotation fa : dlas) {
			serializeCategoryPath(os, fa.getCategoryPath(), interned);
		}

		// serialize TA
		Vint8.encode(tas.size(), os);
		// Begins are written as the difference from the previous begin, starting from -1. Begins 3
		// and 5 become 4 and 2, and the reader adds them back onto -1.
		int prevBegin = -1;
		for (FacetAnnotation fa : tas) {
			TextAnnotationFacet taf = (TextAnnotationFacet) fa;
			int begin = taf.getBeginTokenPosition();
			int length = taf.getEndTokenPosition() - begin;
			Vint8.encode(begin - prevBegin, os);
			Vint8.encode(length, os);
			prevBegin = begin;
			serializeCategoryPath(os, fa.getCategoryPath(), interned);
		}
	}

	private void serializeCategoryPath(OutputStream os, CategoryPath cp,
			Map<String, Integer> ids) throws IOException {
		// An empty path is written as id -1 with zero further components.
		if (cp.length() == 0) {
			Vint8.encode(-1, os);
			Vint8.encode(0, os);
			return;
		}
		String root = cp.getComponent(0);
		Integer id = ids.get(root);
		// Only the first component is replaced by its interned id; the remaining components are
		// written as length-prefixed UTF-8.
		Vint8.encode(id.intValue(), os);
		Vint8.encode(cp.length() - 1, os);
		for (int i = 1; i < cp.length(); i++) {
			String component = cp.getComponent(i);
			byte[] utf8 = component.getBytes("UTF-8");
			Vint8.encode(utf8.length, os);
			os.write(utf8);
		}
	}

	@Override
	public String toString() {
		final String nl = System.getProperty("line.separator", "\n");
		StringBuilder sb = new StringBuilder();
		sb.append("StorableFacetAnnotationString(").append(nl);
		if (annotations != null) {
			sb.append("Number of stored annotations = " + annotations.size())
					.append(nl);
			for (FacetAnnotation fa : annotations) {
				if (fa instanceof DocumentLevelFacet) {
					sb.append("  DLF(").append(fa.getCategoryPath());
				} else {
					// Any annotation that is not a document-level facet is treated as a text facet
					// here.
					TextAnnotationFacet taf = (TextAnnotationFacet) fa;
					sb.append("  TAF(").append(fa.getCategoryPath());
					sb.append(" begin = ").append(taf.getBeginTokenPosition());
					sb.append(" end = ").append(taf.getEndTokenPosition());
				}
				sb.append(")").append(nl);
			}
		}
		sb.append(")");
		return sb.toString();
	}

	private void deserialize(byte[] bytes) throws IOException {
		deserialize(bytes, 0);
	}

	private void deserialize(byte[] bytes, int offset) throws IOException {
		deserialize(bytes, offset, WHOLE_ARRAY);
	}

	private void deserialize(byte[] bytes, int offset, int length)
			throws IOException {
		if (bytes == null || bytes.length == 0) {
			throw new IllegalArgumentException(
					"Invalid byte array for StorableFacetAnnotationStream");
		}
		if (length == WHOLE_ARRAY) {
			length = bytes.length;
		}
		if (offset < 0 || offset >= bytes.length) {
			throw new IllegalArgumentException("Invalid offset " + offset
					+ " for StorableFacetAnnotationStream");
		}
		// After these checks, the slice from offset to offset + length lies inside the array.
		if (length < 0 || offset + length > bytes.length) {
			throw new IllegalArgumentException("Invalid length " + length
					+ " for StorableFacetAnnotationStream");
		}
		deserialize(new ByteArrayInputStream(bytes, offset, length));
	}

	private void deserialize(InputStream is) throws IOException {
		if (is == null) {
			throw new IllegalArgumentException(
					"Invalid input for StorableFacetAnnotationStream");
		}

		// The first Vint8 value selects the format; any value other than 1 or 2 is rejected.
		int version = Vint8.decode(is);
		if(version == VERSION_1){
			v1Deserialize(is);
		}else if (version == VERSION_2){
			v2Deserialize(is);
		}else{
			throw new UnsupportedOperationException("Unsupported version " + version 
					+ " in StorableFacetAnnotationStream");
		}
	}

	private void v1Deserialize(InputStream is) throws IOException {
		int numberOfAnnotations = Vint8.decode(is);
		for (int j = 0; j < numberOfAnnotations; j++) {
			int annotationType = Vint8.decode(is);
			if (annotationType == SER_TAF) {
				TextAnnotationFacet taf = new TextAnnotationFacet();
				taf.setBeginTokenPosition(Vint8.decode(is));
				taf.setEndTokenPosition(taf.getBeginTokenPosition()
						+ Vint8.decode(is));
				addAnnotation(taf);
			} else {
				DocumentLevelFacet dlf = new DocumentLevelFacet();
				addAnnotation(dlf);
			}
		}
		// This reader decodes the category paths that follow the flags; if UTF-8 is unavailable,
		// it falls back to the platform default charset.
		InputStreamReader isr = null;
		try {
			isr = new InputStreamReader(is, StorableFacetAnnotationStream.CP_ENCODING);
		} catch (UnsupportedEncodingException e) {
			// try to get char encoding set as system default
			isr = new InputStreamReader(is);
		}

		// Paths come in the same order as the flags, so the n-th path goes to the n-th annotation,
		// counting from the start of the list.
		Iterator<FacetAnnotation> it = annotations.iterator();
		for (int j = 0; j < numberOfAnnotations; j++) {
			CategoryPath cp = new CategoryPath();
			cp.deserializeFromStreamReader(isr);
			it.next().setCategoryPath(cp);
		}
	}

	private void v2Deserialize(InputStream input) throws IOException{
		v2DeserializeChunk(input);
		try {
			// Reading stops at any marker other than CONTINUE; an EOFException at this point is
			// also taken as the end.
			while(V2_CHUNK_CONTINUE == Vint8.decode(input)){
				v2DeserializeChunk(input);
			}
		} 
		catch (EOFException e) {
			//No additional annotation to deserialize
		}
		
	}
	
	private void v2DeserializeChunk(InputStream input) throws IOException{
		// A fresh wrapper and interned table are used for each chunk, matching the per-chunk ids
		// the writer assigns.
		StringReadableInputStream is = new StringReadableInputStream(input);
		
		int numberOfInterned = Vint8.decode(is);
		ArrayList<String> interned = new ArrayList<String>(numberOfInterned);
		for (int i = 0; i < numberOfInterned; i++) {
			interned.add(is.readString());
		}
		
		int numberOfDLAs = Vint8.decode(is);
		for (int j = 0; j < numberOfDLAs; j++) {
			DocumentLevelFacet dlf = new DocumentLevelFacet();
			dlf.setCategoryPath(deserializeCategoryPath(is, interned));
			addAnnotation(dlf);
		}
		
		int numberOfTAs = Vint8.decode(is);
		int begin = -1;
		for (int j = 0; j < numberOfTAs; j++) {
			TextAnnotationFacet taf = new TextAnnotationFacet();
			// begin starts at -1 and accumulates the stored differences; the end is begin plus the
			// stored length.
			begin += Vint8.decode(is);
			taf.setBeginTokenPosition(begin);
			taf.setEndTokenPosition(begin + Vint8.decode(is));
			taf.setCategoryPath(deserializeCategoryPath(is, interned));
			addAnnotation(taf);
		}
	}

	private static CategoryPath deserializeCategoryPath(StringReadableInputStream is,
			List<String> interned) throws IOException {
		int id = Vint8.decode(is);
		// A negative id gives an empty first component; otherwise the id indexes this chunk's
		// interned table.
		CategoryPath cp = new CategoryPath(new CharSequence[] { id >= 0 ? 
				interned.get(id) : "" });
		int numComponents = Vint8.decode(is);

		for (int i = 0; i < numComponents; i++) {
			cp.add(is.readString());
		}
		return cp;
	}

	private static class StringReadableInputStream extends
			DataInputStream {

		private static final int INITIAL_SIZE = 256;
		private byte[] buffer;

		public StringReadableInputStream(InputStream is) {
			super(is);
			buffer = new byte[INITIAL_SIZE];
		}

		/**
		 * Reads a Vint8 byte length, then that many UTF-8 bytes. The buffer is reused and grows to
		 * the larger of double its size or the needed length, so a 300-byte string grows it from
		 * 256 to 512.
		 */
		public String readString() throws IOException {
			int len = Vint8.decode(this);
			if (buffer.length < len) {
				int size = buffer.length * 2;
				if (size < len) {
					size = len;
				}
				buffer = new byte[size];
			}
			readFully(buffer, 0, len);
			return new String(buffer, 0, len, "UTF-8");
		}
	}

	/**
	 * Limits an underlying iterator to chunkSize elements between reset calls; the underlying
	 * iterator keeps its place, so each chunk continues where the previous one stopped.
	 */
	private static class ChunkedIterator<T> implements Iterator<T>{
		
		final int chunkSize;
		final Iterator<T> org;
		int count;
		
		ChunkedIterator(int chunkSize, Iterator<T> org){
			this.chunkSize = chunkSize;
			this.org = org;
		}
		
		void reset(){
			this.count = 0;
		}
		
		public boolean hasNext() {
			if (count >= chunkSize) return false;
			return org.hasNext();
		}

		public T next() {
			// Past the chunk limit, or at the end of the underlying iterator, next returns null
			// instead of throwing.
			if (count<chunkSize && org.hasNext()){
				count++;
				return org.next();
			}else{
				return null;
			}
		}

		public void remove() {
			throw new UnsupportedOperationException("Not implemented.");
		}
	}
}
