package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.parser.Flags;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.plugin.MetadataPluginArg;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 *
 * This is the NUS implementation for MetadataPlugin.
 *
 */
public final class MetadataPluginArgImpl implements MetadataPluginArg{
	private static final String COPYRIGHT = "Example Vendor Confidential Source Materials "+
	"(c) Copyright Example Vendor. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

	/** HashMap to store fieldName and field values.  The field values are in List<Segment>.
	 *  Note that the "_xmlvals" and "_plain" fields are stored in plaintextSegmentList. */
	private Map<String, List<Segment>> FieldNameToSegmentListMap = new HashMap<String, List<Segment>>();

	/** List to store "_xmlvals" and "_plain" segments.  The plugin should treat these
	 *  segment as plain text.  Concatenate them should yield the document plaintext. */
	private List<Segment> plaintextSegmentList = new ArrayList<Segment>();

	/** plain text for the document (a concatenation of "_xmlvals" and "_plain" segments) */
	private StringBuffer plaintextBuffer = null;

	/** original document */
	private byte[] binaryBuffer = null;

	/** collection ID */
	private String collectionId = null;

	/** document input stream */
	private InputStream documentInputStream = null;

	/**
	 * Constructor.  The SegmentList is expanded to FieldName-SegmentList pairs,
	 * and each pair is stored in the HashMap FieldNameToSegmentListMap.
	 * @param doc
	 */
	protected MetadataPluginArgImpl(List<Segment> doc) {
		// convert each segment to field name-value pair and save in the HashMap
		for (Segment segment : doc) {
			// Segments named null, empty, "_xmlvals" or "_plain" go to the plain text list. Every
			// other segment is grouped under its name, keeping document order within each field.
			String fieldName = segment.getName();
			// "_xmlvals" and "_plain" are plain text field
			if (isPlaintextFieldName(fieldName)) {
				plaintextSegmentList.add(segment);
			} else {
				if (!FieldNameToSegmentListMap.containsKey(fieldName)) {
					FieldNameToSegmentListMap.put(fieldName, new ArrayList<Segment>());
				}
				FieldNameToSegmentListMap.get(fieldName).add(segment);
			}
		}
	}


	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#getCollectionId()
	 */
	@Override
	public String getCollectionId() {
		return this.collectionId;
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#getDocumentContent()
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value="EI", justification="")
	@Override
	public final byte[] getDocumentContent() {
		// read bytes from stream and save in local buffer
		if (binaryBuffer == null && documentInputStream != null) {
			// The first call consumes and closes the stream, so any caller of this method,
			// printInfo included, uses up the raw input.
			try {
				binaryBuffer = FileUtils.readStream(documentInputStream);
				documentInputStream.close();
				documentInputStream = null;     // only read input stream once
			} catch (IOException e) {
				// After a read failure the empty array below is cached, so later calls do not
				// touch the stream again.
				binaryBuffer = null;
				e.printStackTrace();
			}
		}
		if (binaryBuffer == null) {
			binaryBuffer = new byte[0];
		}
		// Returns the internal array itself, never null, so changes made by a caller are seen by
		// every later call.
		return binaryBuffer;
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#getDocumentText()
	 */
	@Override
	public final String getDocumentText() {
		// Built on the first call and cached, so later calls return the same text.
		if (this.plaintextBuffer == null) {
			this.plaintextBuffer = new StringBuffer();
			Iterator<Segment> it = this.plaintextSegmentList.iterator();
			while (it.hasNext()) {
				Segment seg = it.next();
				this.plaintextBuffer.append(seg.getText());
			}
		}
		return this.plaintextBuffer.toString();
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#getFields()
	 */
	@Override
	public final String[] getFields() {
		// The order follows HashMap iteration and is unspecified. A field cleared by setValues
		// with an empty array is still listed.
		Set<String> fieldNameSet = FieldNameToSegmentListMap.keySet();
		return fieldNameSet.toArray(new String[fieldNameSet.size()]);
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#getValues(java.lang.String)
	 */
	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#getNumValues(java.lang.String)
	 */
	@Override
	public final int getNumValues(String fieldName) {
		String[] values = getValues(fieldName);
		return values == null ? -1 : values.length;
	}

	@Override
	public final String[] getValues(String fieldName) {
		// return null if fieldName is "_xmlvals" or "_plain"
		if (isPlaintextFieldName(fieldName)) return null;

		// get segment list from the HashMap, return null if the field doesn't exist
		List<Segment> segList = FieldNameToSegmentListMap.get(fieldName);
		if (segList == null) return null;

		// create and populate String array
		String[] values = new String[segList.size()];
		int index = 0;
		for (Segment seg : segList) {
			values[index++] = seg.getText();
		}
		return values;
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#getValue(java.lang.String, int)
	 */
	@Override
	public final String getValue(String fieldName, int index) {
		// return null if fieldName is "_xmlvals" or "_plain"
		if (isPlaintextFieldName(fieldName)) return null;

		String fieldValue = null;

		// get segment list from the HashMap, return null if the field doesn't exist
		List<Segment> segList = FieldNameToSegmentListMap.get(fieldName);

		// An index past the last value gives null rather than an exception.
		if (segList != null && index < segList.size()) {
			fieldValue = segList.get(index).getText();
		}

		return fieldValue;
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#getValue(java.lang.String)
	 */
	@Override
	public final String getValue(String fieldName) {
		return getValue(fieldName, 0);
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#removeField(java.lang.String)
	 */
	@Override
	public final void removeField(String fieldName) {
		// ignore if the field is "_xmlvals" or "_plain"
		if (isPlaintextFieldName(fieldName)) return;

		FieldNameToSegmentListMap.remove(fieldName);
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#setValues(java.lang.String,
	 *      java.lang.String[])
	 */
	@Override
	public final void setValues(String fieldName, final String[] values)
	{
		// ignore if the field is "_xmlvals" or "_plain"
		if (isPlaintextFieldName(fieldName)) return;

		// New values inherit the flags of the field's first existing value, or 0 for a new field.
		// Example: first flags 0x40001 become 0x00001, so with three values the first two get
		// 0x10001 and the last 0x50001.
		int flags = 0x00000000;
		List<Segment> segList = FieldNameToSegmentListMap.get(fieldName);
		if (segList != null && !segList.isEmpty())
		{
			flags = segList.get(0).getFlags();
		}

		// take off the zone end flag as it is set on the last value only
		flags &= ~Flags.FLAG_FIELDEND;

		// The old segments are discarded. An empty values array leaves the field present with no
		// values.
		FieldNameToSegmentListMap.remove(fieldName);
		FieldNameToSegmentListMap.put(fieldName, new ArrayList<Segment>());
		segList = FieldNameToSegmentListMap.get(fieldName);

		for (String value : values)
		{
			if (value == null)
			{
				segList.add(Segment.newSegment(fieldName, 0));
			}
			else
			{
				// all of the field values (Segments) get the zone start flag
				segList.add(Segment.newSegment(fieldName, value, flags | Flags.FLAG_PARAGRAPH));
			}
		}
		// The last value's flags are overwritten even when it came from a null entry, so it too
		// gets the zone start bit.
		if (segList.size() > 0)
		{
			// last value gets the end of zone flag to clearly mark the end of
			// the zone
			segList.get(segList.size() - 1).setFlags(flags | Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND);
		}
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#setValue(java.lang.String, int, java.lang.String)
	 */
	@Override
	public final void setValue(String fieldName, int index, String value)
	{
		// if the field is "_xmlvals" or "_plain" do nothing
		if (isPlaintextFieldName(fieldName)) return;

		// Negative indexes are silently ignored. Any other index may extend the list.
		if (index < 0) return;

		Segment segment = null;
		if (value == null)
		{
			segment = Segment.newSegment(fieldName, 0);         // NUMBER value
		}
		else
		{
			segment = Segment.newSegment(fieldName, value, 0);  // STRING value
		}

		// create the segment list if the field doesn't exist
		if (!FieldNameToSegmentListMap.containsKey(fieldName))
		{
			FieldNameToSegmentListMap.put(fieldName, new ArrayList<Segment>());
		}
		List<Segment> segList = FieldNameToSegmentListMap.get(fieldName);

		// if index is out of bounds, pad the List with empty segments
		if (index >= segList.size())
		{
			// take off the zone end flag - we will set this on the last
			// value
			if (segList.size() > 0)
			{
				Segment lastSeg = segList.get(segList.size() - 1);
				lastSeg.setFlags(lastSeg.getFlags() & ~Flags.FLAG_FIELDEND);
			}
			// pad the List with empty segments up to the index size - 1 as this is the new
			// last value
			for (int pos = segList.size(); pos < index; pos++)
			{
				// Gap values come from newSegment(fieldName, 0) and keep its flags, so only the
				// appended value carries zone flags. Example: with two values and index 4, gaps
				// are added at 2 and 3 and the new value at 4.
				segList.add(Segment.newSegment(fieldName, 0));
			}
			// set the zone flags on the last value we are adding here
			int flags = Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND;
			// The appended value gets exactly the zone start and end bits; unlike setValues, it
			// inherits no other flags.
			segment.setFlags(flags);
			segList.add(segment);
		}
		else
		{
			// get the flags for the value we are replacing
			int flags = segList.get(index).getFlags();
			// keep the zone end flag only if this is the last value
			if (index != segList.size() - 1)
			{
				flags &= ~Flags.FLAG_FIELDEND;
			}
			// A replaced value takes over its predecessor's flags, so the zone start bit carries
			// over, and for the last value the zone end bit does too.
			segment.setFlags(flags);
			segList.set(index, segment);
		}
	}

	/**
	 * @see com.ibm.es.nuvo.plugin.MetadataPluginArg#setValue(java.lang.String, java.lang.String)
	 */
	@Override
	public final void setValue(String fieldName, String value)
	{
		setValue(fieldName, 0, value);
	}

	/**
	 * Print information about the plugin-in.  This is used for debugging.
	 */
	protected void printInfo() {
		System.out.println("MDPI: number of fields=" + FieldNameToSegmentListMap.size());
		Iterator<Entry<String, List<Segment>>> it = FieldNameToSegmentListMap.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, List<Segment>> entry = it.next();
			String fieldName = entry.getKey();
			List<Segment> segList = entry.getValue();
			int numSeg = segList.size();
			String value = segList.toString();
			System.out.println("MDPI: FieldName=" + fieldName + " numSegment=" + numSeg + " value=" + value);
		}

		System.out.println("MDPI: number of plaintext segments=" + plaintextSegmentList.size());
		System.out.println("MDPI: documentText buffer size=" + getDocumentText().length());
		// This consumes and closes the document input stream, so afterwards the raw content exists
		// only in the cached buffer.
		System.out.println("MDPI: documentContent buffer size=" + getDocumentContent().length);
	}


	/**
	 * Return a copy of segment list.  This method should only be called after
	 * the plugin has been executed.
	 * @return a list of segments.
	 */
	protected List<Segment> getAllSegments() {
		// Returns a new list holding the same Segment objects. Plain text segments come first in
		// document order, then each field's values in HashMap order, so the original interleaving
		// of fields is lost.
		List<Segment> segList = new ArrayList<Segment>();

		// copy plaintext segments first
		for (Segment seg : plaintextSegmentList) {
			segList.add(seg);
		}

		// copy field segments
		Iterator<String> it = FieldNameToSegmentListMap.keySet().iterator();
		while (it.hasNext()) {
			String fieldName = it.next();
			for (Segment seg : FieldNameToSegmentListMap.get(fieldName)) {
				segList.add(seg);
			}
		}

		return segList;
	}


	protected void setCollectionId(String validatedCollId) {
		this.collectionId = validatedCollId;
	}


	/**
	 * @param inputStream - the raw document input stream
	 */
	protected void setDocumentInputStream(InputStream inputStream) {
		this.documentInputStream = inputStream;
	}


	//-----------------------------------------------------------------
	// Private methods
	//-----------------------------------------------------------------

	/**
	 * Is it a plaintext field name ("_xmlvals" or "_plain")?
	 * @param fieldName
	 * @return if the field name is plaintext field name.
	 */
	private boolean isPlaintextFieldName(String fieldName) {
		// Null and empty names count as plain text, so the map never gets a null or empty key and
		// every accessor treats them like "_xmlvals".
		if (fieldName == null
				|| fieldName.equals("")
				|| fieldName.equals("_xmlvals")
				|| fieldName.equals("_plain")) {
			return true;
		} else {
			return false;
		}
	}

}
