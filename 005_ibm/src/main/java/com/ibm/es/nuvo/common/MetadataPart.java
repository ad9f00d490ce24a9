/*
 * Holds metadata as an insertion-ordered map from key to one or many values, where each value
 * keeps its text, an optional Decimal numeric form and a sequence number drawn from the
 * AtomicInteger passed to the constructor. The set methods replace a key's values while the add
 * methods append, and the typed overloads go through createValue so booleans, dates, doubles and
 * longs carry both text and a numeric form. A mapping phase opened by beginMapping and closed by
 * endMapping gathers renamed keys in a second map that reads also consult, then swaps it in.
 * writeTo and addFromXML form the XML round trip that a static MetadataSerializer drives, and
 * dumpValues merges several parts back into creation order by sequence number.
 */
package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.util.Base64Decoder;
import com.ibm.es.nuvo.util.Base64Encoder;
import com.ibm.es.nuvo.util.BaseDateParser;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.ilel.util.decimal.Decimal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class MetadataPart implements Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor " +
    "5724-V36 (c) Copyright Sample Vendor 2008, 2010 US " +
    "Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Sample Vendor.";

	private static final long serialVersionUID = 8755325970121983668L;
	/**
	 * Replaced wholesale by endMapping, so a keySet view taken before a mapping no longer reflects
	 * the part afterwards.
	 */
	private Map<String,Values> values = new LinkedHashMap<String,Values>();
	/**
	 * Non-null only between beginMapping and endMapping; rename writes into it and get, getValues
	 * and test also look here, but contains, keySet, size, entries and keyValues do not.
	 */
	private Map<String,Values> mapped;

	/**
	 * Each new Value draws its sequence number from this counter, so parts built on the same
	 * counter get numbers that dumpValues can compare; the Value copy constructor keeps the
	 * source's number instead.
	 */
	private final AtomicInteger seqNo;

	//
	// XML serialization element and attribute names.
	//
	private static final String MetadataPartElement = "metadatapart";
	private static final String TypeAttribute = "type";
	private static final String PropertyElement  = "property";
	/**
	 * Indexes 0 to 3 are used by writeTo and, through prepareParseTree, must line up with the key,
	 * value, numeric and encoding parameters of addFromXML.
	 */
	private static final String[] ElementPropertyAttributes =
		new String[] {"name","value","numeric","encode"};
	private static final String[] ElementPropertyAttributesDefaults = new String[] {"","","",""};
	private static final String Base64Encoded = "base64";

	/**
	 * Populate supplied parse tree with MetadataPart attribute names and call structure.
	 * @param at a prefix to be added before element names, may be an empty string but not null
	 */
	public static void prepareParseTree(String at, ParseTree tree){
		// ensure that prefix ends with /
		if( !at.endsWith("/") ) at += "/";
		// prepare call to create the metadata part
		tree.addSetSubcomponent( at+MetadataPartElement, "createMetadata",
			new String[] {TypeAttribute}, new String[] {null} );

		// with it prepare calls for each MetadataPart property
		at += MetadataPartElement+"/";
		// The attribute order here must match the parameter order of addFromXML, with the defaults
		// array supplying empty strings.
		tree.addCallMethod(at+PropertyElement, "addFromXML",
			ElementPropertyAttributes, ElementPropertyAttributesDefaults);
	}

	/**
	 * System internal method to write out the contents of the metadata to XML
	 */
	public void writeTo(XMLTagger tagger, String type){
		// Writes one self-closing property element per stored value, so a key holding three values
		// appears three times, in the order keyValues gives them.
		tagger.openStartElement( MetadataPartElement );
		if( type != null ) tagger.writeAttr( TypeAttribute, type );
		tagger.closeTag();
		for( Map.Entry<String,Value> curEntry : keyValues() ){
			tagger.openStartElement( PropertyElement );
			tagger.writeAttr(ElementPropertyAttributes[0], curEntry.getKey());
			Value value = curEntry.getValue();

			String valueString = value.toString();

			// Text that XMLTagger rejects is written as Base64 of its UTF-8 bytes and flagged with
			// encode set to base64, which addFromXML recognises and decodes back.
			if( !XMLTagger.isValidXMLString( valueString ) ){
				// we have to Base64 encode the string
				byte[] data;
				try {
					data = valueString.getBytes("UTF-8");
				} catch( UnsupportedEncodingException uee ){
					data = valueString.getBytes(); // use default charset
				}
				valueString = Base64Encoder.encode( data, data.length );
				tagger.writeAttr(ElementPropertyAttributes[3], Base64Encoded);
			}
			tagger.writeAttr(ElementPropertyAttributes[1], valueString);
			// The numeric attribute appears only when a Decimal is set, so plain string values
			// round-trip without it.
			if( value.getNumericValue() != null )
				tagger.writeAttr(ElementPropertyAttributes[2], value.getNumericValue().toString());
			tagger.closeEndElementTag();
		}
		tagger.endElement( MetadataPartElement );
	}

	// static interface for MetadataPart serialization & deserialization
	private static MetadataSerializer<MetadataPart> serializer =
		new MetadataSerializer<MetadataPart>(){
			@Override
			protected MetadataPart createInstance(){
				// Each deserialized part starts its own counter at zero, so its sequence numbers
				// are not comparable with those of any other part.
				return new MetadataPart(new AtomicInteger());
			}
			@Override
			protected void prepareParseTree(ParseTree tree){
				MetadataPart.prepareParseTree( "", tree );
			}
			@Override
			protected void writeTo(MetadataPart obj, XMLTagger tagger){
				// Passing null leaves the type attribute out.
				obj.writeTo( tagger, null );
			}
		};
	/**
	 * Serializes the metadata part component to xml output stream.
	 * @param os output stream to which xml should be written
	 * @throws IOException if there is an io error when writing to output stream
	 */
	public static void serialize( OutputStream os, MetadataPart metadata ) throws IOException {
		serializer.serialize( os, metadata );
	}

	/**
	 * Create MetadataPart from xml of metadata part element serialization.
	 * @param is stream that can be used to create metadata part object
	 * @return metadata part created from xml in argument is
	 * @throws IOException if there is an input-output error with sourceXML
	 * @throws SAXException is source XML is improper
	 * @throws ParserConfigurationException if XML parser engine cannot be properly initialized
	 */
	public static MetadataPart deserialize(InputStream is)
		throws ParserConfigurationException, SAXException, IOException {
		return serializer.deserialize( is );
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hash use only the value map; mapped and the counter are ignored, and Values
		// equality ignores the order of a key's values.
		if (o instanceof MetadataPart)
			 return values.equals(((MetadataPart)o).values);
	    return false;
	}

	@Override
	public int hashCode() {
		if (null != values)
			return values.hashCode();
		return 0;
	}

	public MetadataPart(AtomicInteger seqNo) {
		this.seqNo = seqNo;
	}

	public void set(String key, Value value) {
		// A null key or value leaves the part unchanged; otherwise every earlier value of the key
		// is discarded.
		if (key == null || value == null) return;
		values.put(key, new Values(value));
	}

	public void set(String key, String value) {
		if (value == null) return;
		set(key, new Value(value));
	}

	public void set(String key, boolean value) {
		set(key, createValue(value, null));
	}

	public void set(String key, boolean value, String textValue) {
		set(key, createValue(value, textValue));
	}

	/**
	 * A null date makes createValue return null, so the call is then ignored by the null check in
	 * set(String, Value).
	 */
	public void set(String key, Date value) {
		set(key, createValue(value, null));
	}

	public void set(String key, Date value, String textValue) {
		set(key, createValue(value, textValue));
	}

	public void set(String key, double value) {
		set(key, createValue(value, null));
	}

	public void set(String key, double value, String textValue) {
		set(key, createValue(value, textValue));
	}

	public void set(String key, long value) {
		set(key, createValue(value, null));
	}

	public void set(String key, long value, String textValue) {
		set(key, createValue(value, textValue));
	}

	public void remove(String key) {
		values.remove(key);
	}

	// Move all values of key src to dest
	public void rename(String src, String dest) {
		// During a mapping the moved values go into mapped and reappear under dest only after
		// endMapping; otherwise they move within values. Only values is searched for src, and an
		// existing dest gets them appended, e.g. src [a] onto dest [b] gives dest [b, a].
		Map<String,Values> target = (mapped != null) ? mapped : values;
		if(!values.containsKey(src)) return;

		Values v = values.remove(src);
		if(!target.containsKey(dest)) {
			target.put(dest, v);
		} else {
			Values destValues = target.get(dest);
			destValues.append(v);
		}
	}

	/**
	 * Appends rather than replaces; the first value of a new key is held in Values without a list.
	 */
	public void add(String key, Value value) {
		if (key == null || value == null) return;
		Values currentValues = values.get(key);
		if (currentValues == null) {
			currentValues = new Values(value);
			values.put(key, currentValues);
		} else {
			currentValues.add(value);
		}
	}

	public void add(String key, String value) {
		if (value == null) return;
		add(key, new Value(value));
	}

	// Used by clients which support xml deserialization of this object
	public void addFromXML(String key, String value, String numeric, String encoding) {
		// A null value is skipped. A Base64 decode failure keeps the still-encoded text as the
		// value, and any failure parsing numeric leaves the value without a numeric form; neither
		// raises an error.
		if( value == null ) return;

		if( ( encoding != null ) && Base64Encoded.equals(encoding) ){
			try {
				byte[] decoded = Base64Decoder.decode(value.toCharArray(), value.length());
				try {
					value = new String(decoded,"UTF-8");
				} catch( UnsupportedEncodingException uee ){
					value = new String(decoded);
				}
			} catch( Base64Decoder.DecodeException e ){
				// do nothing
			}
		}

		Value val = new Value(value);
		if( numeric != null && numeric.trim().length() > 0 ){
			try {
				val.setNumericValue( Decimal.parseDecimal(numeric) );
			} catch( Throwable tt ){}
		}
		add(key, val);
	}

	public void add(String key, boolean value) {
		add(key, createValue(value, null));
	}

	public void add(String key, boolean value, String textValue) {
		add(key, createValue(value, textValue));
	}

	public void add(String key, Date value) {
		add(key, createValue(value, null));
	}

	public void add(String key, Date date, String textValue) {
		add(key, createValue(date, textValue));
	}

	public void add(String key, double value) {
		add(key, createValue(value, null));
	}

	public void add(String key, double value, String textValue) {
		add(key, createValue(value, textValue));
	}

	public void add(String key, long value) {
		add(key, createValue(value, null));
	}

	public void add(String key, long value, String textValue) {
		add(key, createValue(value, textValue));
	}

	public String get(String key) {
		Values currentValues = values.get(key);
		// Returns the first value's text, looking in mapped only when values has no entry for the
		// key.
		if (currentValues != null)
			return currentValues.getFirstValue().toString();
		else if (mapped != null) {
			currentValues = mapped.get(key);
			return (currentValues != null) ? currentValues.getFirstValue().toString() : null;
		} else
			return null;
	}

	public String get(String key, String defaultValue) {
		String ret = get(key);
		return (ret != null) ? ret : defaultValue;
	}

	/**
	 * Returns null when neither map has the key; otherwise a new list with the entries from values
	 * followed by those from mapped, so changing it does not change the part.
	 */
	public List<Value> getValues(String key) {
		Values value = values.get(key);
		List<Value> ret = null;

		if (value != null)
			ret = new ArrayList<Value>(value.getValues());

		if (mapped != null) {
			value = mapped.get(key);
			if (value != null) {
				if (ret == null)
					ret = new ArrayList<Value>(value.getValues());
				else
					ret.addAll(value.getValues());
			}
		}

		return ret;
	}

	/**
	 * Matches the exact text of any value of the key in either map; numeric forms are not
	 * compared.
	 */
	public boolean test(String key, String value) {
		if (values.containsKey(key)) {
			Values v = values.get(key);
			if (v != null && v.contains(value))
				return true;
		}

		if (mapped != null && mapped.containsKey(key)) {
			Values v = mapped.get(key);
			if (v != null && v.contains(value))
				return true;
		}

		return false;
	}

	public void putAll(MetadataPart other) {
		// Copies each of other's values with its numeric form and sequence number, appending them
		// after any existing values of the same key.
		for (Map.Entry<String,Value> entry : other.keyValues()) {
			add(entry.getKey(), new Value(entry.getValue()));
		}
	}

	public void setAll(MetadataPart other){
		setAll(other,true);
	}

	public void setAll(MetadataPart other, boolean override) {
		// Works from other's text entries, so numeric forms are dropped and each copy takes a new
		// number from this part's counter. Since set replaces, a key holding [a, b] in other ends
		// up as [b] here; with override false and the key absent at first, a is set and then b is
		// skipped because the key now counts as present, leaving [a].
		for (Map.Entry<String,String> entry : other.entries()) {
			if (!override && contains(entry.getKey())) continue;
			set(entry.getKey(), new Value(entry.getValue()));
		}
	}

	public Set<String> keySet() {
		return values.keySet();
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	/**
	 * Flattens to one text entry per value, grouped by key in insertion order.
	 */
	public List<Map.Entry<String, String>> entries() {
		ArrayList<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>();
		for (Map.Entry<String, Values> entry : values.entrySet()) {
			Values value = entry.getValue();
			value.addTo(list, entry.getKey());
		}
		return list;
	}

	public List<Map.Entry<String, Value>> keyValues() {
		ArrayList<Map.Entry<String, Value>> list = new ArrayList<Map.Entry<String, Value>>();
		for (Map.Entry<String, Values> entry : values.entrySet()) {
			Values value = entry.getValue();
			value.addAll(list, entry.getKey());
		}
		return list;
	}

	/**
	 * Counts values, not keys: k=[a, b] plus j=[c] gives 3.
	 */
	public int size() {
		int size = 0;

		for (Values value : values.values()) {
			size += value.size();
		}

		return size;
	}

	/**
	 * Must precede any rename meant to go into mapped and the matching endMapping; calling it
	 * again discards whatever was already mapped.
	 */
	public void beginMapping() {
		mapped = new LinkedHashMap<String,Values>();
	}

	/**
	 * Requires beginMapping first. Each key goes through the filter, or stays unchanged without
	 * one, keys the filter maps to null are dropped, and keys landing on the same name are merged
	 * by appending, also onto values rename already put there. The merged map then replaces
	 * values; finally clears mapped even if the filter throws, in which case values stays as it
	 * was.
	 */
	public void endMapping(Metadata.Type type, MetadataFilter filter) {
		try {
			for (Map.Entry<String, Values> entry : values.entrySet()) {
				String src = entry.getKey();
				String dest;

				if (filter != null) {
					dest = filter.filter(type, src);
				} else {
					dest = src;
				}

				if (dest != null) {
					Values v = entry.getValue();
					if (!mapped.containsKey(dest)) {
						mapped.put(dest, v);
					} else {
						Values destValues = mapped.get(dest);
						destValues.append(v);
					}
				}
			}

			values = mapped;
		} finally {
			mapped = null;
		}
	}

	/**
	 * Booleans get numeric 1 or 0 while the text defaults to true or false.
	 */
	private final Value createValue(boolean value, String text) {
		if (text == null) text = Boolean.toString(value);
		Value v = new Value(text);
		v.setNumericValue(new Decimal(value ? 1L : 0L));
		return v;
	}

	private final Value createValue(Date value, String text) {
		if( value == null ) return null;
		// The text defaults to BaseDateParser's formatting, while the numeric form is built from
		// the Date itself.
		if (text == null) text = BaseDateParser.formatStatic(value);
		Value v = new Value(text);
		v.setNumericValue(new Decimal(value));
		return v;
	}

	private final Value createValue(double value, String text) {
		// The text defaults to Double.toString, e.g. 2.5 gives 2.5.
		if (text == null) text = Double.toString(value);
		Value v = new Value(text);
		v.setNumericValue(new Decimal(value, 15));
		return v;
	}

	private final Value createValue(long value, String text) {
		if (text == null) text = Long.toString(value);
		Value v = new Value(text);
		v.setNumericValue(new Decimal(value));
		return v;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder(64);
		sb.append("Metadata : ").append(values.toString());
		return sb.toString();
	}

// For Map.Entry
	private static class Entry<T extends Serializable> implements Map.Entry<String, T>, Serializable {
		private static final long serialVersionUID = 4248786622260194290L;

		private String key;
		private T value;

		/**
		 * Plain key-value pair used for the flattened lists; setValue changes only this entry,
		 * never the part it came from.
		 */
		Entry(String key, T value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public T getValue() {
			return value;
		}

		public T setValue(T value) {
			T prev = this.value;
			this.value = value;
			return prev;
		}

		@Override
		public String toString(){
			return key + ","+ value;
		}
	}

	/**
	 * Holds one key's values either in value alone or, once a second arrives, in the values list
	 * with value set to null, so at most one of the two fields is non-null.
	 */
	private static class Values implements Serializable {
		private static final long serialVersionUID = 536231122159323933L;

		@Override
		public boolean equals(Object o) {
			boolean ret = false;
			if (o instanceof Values) {
				Values other = (Values) o;
				ret = (value != null) ? value.equals(other.value) : other.value == null;
				if (ret) {
					if(values != null && other.values != null) {
						// Sorts copies of both lists by string form, so equality ignores order and
						// the stored order is left unchanged.
						List<Value> sortedValues = new ArrayList<Value>(values);
						List<Value> otherSortedValues = new ArrayList<Value>(other.values);
						Collections.sort(sortedValues, valueComparator);
						Collections.sort(otherSortedValues, valueComparator);
						ret = sortedValues.equals(otherSortedValues);
					} else {
						ret = (values == null && other.values == null);
					}
				}
			}
			return ret;
		}

		@Override
		public int hashCode() {
			// rotate the hash left by 8 bits
			int ret = 0;
			if (null != value)
				ret = value.hashCode();
			else if (null != values) {
				// Summed, so the hash ignores order as equals does.
				for (Value v : values)
					ret += v.hashCode();
			}
			// Rotation keeps every bit, e.g. 0x12345678 becomes 0x34567812.
			return (ret << 8) | (ret >>> 24);
		}

		private Value value;
		private List<Value> values;

		Values(Value value) {
			this.value = value;
		}

		/**
		 * The first value sits in value; the second moves it into a new list so order is kept,
		 * e.g. Values(a) then add(b) gives values [a, b] and value null.
		 */
		void add(Value newValue) {
			if (values == null) {
				if (value == null) {
					value = newValue;
					return;
				}
				values = new ArrayList<Value>();
				values.add(value);
				value = null;
			}

			values.add(newValue);
		}

		Value getFirstValue() {
			if (value != null) {
				return value;
			} else if (values != null) {
				return values.get(0);
			} else
				return null;
		}

		/**
		 * A single value comes back in a new list, but a multi-value list is returned as it is, so
		 * changing it changes this holder; MetadataPart.getValues copies it first.
		 */
		List<Value> getValues() {
			if (value != null) {
				List<Value> ret = new ArrayList<Value>();
				ret.add(value);
				return ret;
			} else if (values != null) {
				return values;
			}

			return null;
		}

		void addTo(List<Map.Entry<String, String>> list, String myName) {
			if (values != null) {
				for (Value newValue : values) {
					list.add(new Entry<String>(myName, newValue.toString()));
				}
			} else if (value != null)
				list.add(new Entry<String>(myName, value.toString()));
		}

		void addAll(List<Map.Entry<String, Value>> list, String myName) {
			if (values != null) {
				for (Value newValue : values) {
					list.add(new Entry<Value>(myName, newValue));
				}
			} else if (value != null)
				list.add(new Entry<Value>(myName, value));
		}

		int size() {
			if (values != null)
				return values.size();
			else
				 return (value != null) ? 1 : 0;
		}

		/**
		 * Goes through add for each of other's values, so the single-or-list rule holds; other is
		 * left as it was but its Value objects are now shared.
		 */
		void append(Values other) {
			if (other.value != null) {
				add(other.value);
			} else if (other.values != null) {
				for (Value v : other.values)
					add(v);
			}
		}

		/**
		 * Compares text only; a null v matches nothing because equals(null) is false.
		 */
		boolean contains(String v) {
			if (value != null) {
				return value.toString().equals(v);
			} else if (values != null) {
				for (Value val : values) {
					if (val.toString().equals(v))
						return true;
				}
			}
			return false;
		}

		@Override
		public String toString() {
			// Only a holder with neither field set prints (null).
			if (value != null)
				return value.toString();
			else if (values != null)
				return values.toString();
			else return "(null)";
		}
	}

	/**
	 * Being an inner class, each instance is bound to the part that created it and takes its
	 * number from that part's counter. Equality and hash use text and numeric form but not seqNo,
	 * so values made at different times can compare equal.
	 */
	public class Value implements CharSequence, Serializable {
		private static final long serialVersionUID = -7154808938573281590L;

		@Override
		public boolean equals(Object o) {
			boolean ret = false;
			if (o instanceof Value) {
				Value other = (Value) o;
				ret = (charValue != null) ? charValue.equals(other.charValue) : other.charValue == null;
				if (ret) {
					ret = (numericValue != null) ? numericValue.equals(other.numericValue) : other.numericValue == null;
				}
			}
			return ret;
		}

		@Override
		public int hashCode() {
			int ret = 0;
			if (null != charValue)
				ret += charValue.hashCode();
			if (null != numericValue)
				ret += numericValue.hashCode();
			return ret;
		}

		private CharSequence charValue;
		private Decimal numericValue;
		private final int seqNo;

		Value(CharSequence charValue) {
			this.charValue = charValue;
			// getAndIncrement gives the first value 0, then 1, and so on, across every part
			// sharing this counter.
			this.seqNo = MetadataPart.this.seqNo.getAndIncrement();
		}

		Value(Value value) {
			this.charValue = value.charValue;
			this.numericValue = value.numericValue;
			this.seqNo = value.seqNo;
		}

		public char charAt(int index) {
			return charValue.charAt(index);
		}

		public int length() {
			return charValue.length();
		}

		public CharSequence subSequence(int start, int end) {
			return charValue.subSequence(start, end);
		}

		public Decimal getNumericValue() {
			return numericValue;
		}

		public void setNumericValue(Decimal value) {
			numericValue = value;
		}

		@Override
		public String toString() {
			return charValue.toString();
		}
	}

	/**
	 * Orders by text only; Values.equals uses it to compare lists regardless of order.
	 */
	private static final Comparator<Value> valueComparator = new Comparator<Value>() {
		public int compare(Value o1, Value o2) {
			return o1.toString().compareTo(o2.toString());
		}
	};

	private static final Comparator<Map.Entry<String,Value>> orderedValueEntryComparator = new Comparator<Map.Entry<String,Value>>() {
		public int compare(Map.Entry<String, Value> o1, Map.Entry<String, Value> o2) {
			// Ascending by sequence number, e.g. 3 before 7.
			return o1.getValue().seqNo - o2.getValue().seqNo;
		}
	};

	/**
	 * Flattens every value of every part into key-value entries sorted by sequence number, so
	 * values from parts sharing one counter come out in creation order regardless of part or key.
	 * Collections.sort is stable, so equal numbers, such as a putAll copy and its source, keep
	 * list order.
	 */
	static List<Map.Entry<String,Value>> dumpValues(List<MetadataPart> parts) {
		List<Map.Entry<String, Value>> tmp = new ArrayList<Map.Entry<String, Value>>();

		for (MetadataPart part : parts) {
			for (Map.Entry<String, Values> values : part.values.entrySet()) {
				for (Value value : values.getValue().getValues()) {
					tmp.add(new Entry<Value>(values.getKey(), value));
				}
			}
		}

		Collections.sort(tmp, orderedValueEntryComparator);

		return tmp;
	}

	/**
	 * Same order as dumpValues, with each Value reduced to its text.
	 */
	static List<Map.Entry<String,String>> dumpStringValues(List<MetadataPart> parts) {
		List<Map.Entry<String,String>> ret = new ArrayList<Map.Entry<String, String>>();

		for (Map.Entry<String, Value> entry : dumpValues(parts)) {
			ret.add(new Entry<String>(entry.getKey(),entry.getValue().toString()));
		}

		return ret;
	}

}
