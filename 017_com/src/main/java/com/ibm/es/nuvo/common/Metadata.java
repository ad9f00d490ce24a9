package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This container class describes miscellaneous metadata that is passed through various components of a document processing system. This metadata is
 * divided into parts: crawler metadata, crawler implicit fields, crawler fields and parser metadata. Access to the metadata records is two fold, by way
 * of an enumeration specifying the metadata part, or with a single interface method (see add() and get()). When reading without a part, get() looks in
 * the parser metadata first, then the crawler metadata, the implicit fields and finally the crawler fields.
 */
public class Metadata implements Serializable {

    @SuppressWarnings("unused")
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/** Specifies the version of this class for serialization. */
    private static final long serialVersionUID = 1130587370140579886L;

	/** The crawler fields. */
	private static final String ATTR_CRAWLER_FIELDS = "fields";

	/** The crawler metadata. */
	private static final String ATTR_CRAWLER_METADATA = "crawler";

	/** The implicit fields. */
	private static final String ATTR_IMPLICIT_FIELDS = "implicit";

	/** The parser metadata. */
	private static final String ATTR_PARSER_METADATA = "parser";

	/** Metadata XML tag name. */
	public static final String ELEM_METADATA = "metadata";

	/** Newline character. */
	private static final String NL = System.getProperty("line.separator", "\r\n");

	/**
	 * Deserializes this object. This is a convenience method for MetadataSerializer.deserialize().
	 * 
	 * @param in
	 *            the stream to read from.
	 * @return the de-serialized metadata object
	 * @throws ParseException
	 *             if an error occurred parsing.
	 */
	public static Metadata deserialize(InputStream in) throws ParseException {
		return serializer.deserialize(in);
	}

	/**
	 * Prepares the parse tree.
	 * 
	 * @param location
	 *            The path under which the metadata element is located.
	 * @param pt
	 *            The parse tree.
	 */
	public static void prepareParseTree(String location, ParseTree pt) {
		// A separator is added only when missing, so "" becomes "/metadata/", and "doc" and "doc/"
		// both become "doc/metadata/". A null location throws NullPointerException.
		if (!location.endsWith("/"))
			location += "/";
		location += ELEM_METADATA + "/";

		// The parts and the ACL are both registered under the same metadata path, matching
		// writeTo, which writes both inside one metadata element.
		MetadataPart.prepareParseTree(location, pt);
		ACL.prepareParseTree(location, pt);
	}

	/**
	 * Serializes this object to an output stream. This is a convenience method for MetadataSerializer.serialize().
	 * 
	 * @param out
	 *            The output stream to serialize this object to.
	 * @param m
	 *            The Metadata object.
	 * @throws IOException
	 *             If an I/O error occurs.
	 */
	public static void serialize(OutputStream out, Metadata m) throws IOException {
		serializer.serialize(out, m);
	}

	/**
	 * Compares all metadata parts and the ACL with those of another Metadata object.
	 * 
	 * @param o
	 *            The object to compare with.
	 * @return {@code true} if all parts and the ACL are equal; {@code false} otherwise.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof Metadata) {
			Metadata other = (Metadata) o;
			result = crawlerMetadata.equals(other.crawlerMetadata);
			if (result) {
				result = crawlerImplicitFields.equals(other.crawlerImplicitFields);
			}
			if (result) {
				result = crawlerFields.equals(other.crawlerFields);
			}
			if (result) {
				result = parserMetadata.equals(other.parserMetadata);
			}
			if (result) {
				// Either ACL may be null, and two null ACLs compare equal.
				result = acl != null ? acl.equals(other.acl) : other.acl == null;
			}
		}
		return result;
	}

	/**
	 * Returns a hash code based on the crawler metadata.
	 * 
	 * @return The hash code.
	 */
	@Override
	public int hashCode() {
		// Only the crawler metadata feeds the hash. This stays consistent with equals, which also
		// requires equal crawler metadata. Changing that part while the object sits in a
		// hash-based collection changes its hash.
		return crawlerMetadata.hashCode();
	}

	/** Metadata serializer. */
	private static MetadataSerializer<Metadata> serializer = new MetadataSerializer<Metadata>() {
		@Override
		protected Metadata createInstance() {
			return new Metadata();
		}

		@Override
		protected void prepareParseTree(ParseTree pt) {
			// An empty location prepares the tree under "/metadata/".
			Metadata.prepareParseTree("", pt);
		}

		@Override
		protected void writeTo(Metadata m, XMLTagger tagger) {
			m.writeTo(tagger);
		}
	};

	/** Access control list. */
	private ACL acl;

	/** Crawler fields. */
	private MetadataPart crawlerFields;

	/** Crawler implicit metadata. */
	private MetadataPart crawlerImplicitFields;

	/** Crawler metadata. */
	private MetadataPart crawlerMetadata;

	/**
	 * Indicates whether the metadata has been fixed, after which only the parser metadata can be added to.
	 */
	private boolean fixed;

	/** Parser metadata. */
	private MetadataPart parserMetadata;

	/**
	 * Initializes a new instance of the <code>Metadata</code> class.
	 */
	public Metadata() {
		crawlerMetadata = new MetadataPart();
		crawlerImplicitFields = new MetadataPart();
		crawlerFields = new MetadataPart();
		parserMetadata = new MetadataPart();

		// New metadata starts unfixed, so every part accepts adds until fix() is called.
		fixed = false;
	}

	/**
	 * Copies the metadata contents from another Metadata object.
	 * 
	 * @param metadata
	 *            The Metadata object to copy.
	 */
	public Metadata(Metadata metadata) {
		// The copy gets its own part objects, filled by putAll. The ACL and the fixed flag are not
		// copied, so the copy has no ACL and accepts adds to every part.
		this();

		crawlerMetadata.putAll(metadata.crawlerMetadata);
		crawlerImplicitFields.putAll(metadata.crawlerImplicitFields);
		crawlerFields.putAll(metadata.crawlerFields);
		parserMetadata.putAll(metadata.parserMetadata);
	}

	/**
	 * Adds a boolean value.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void add(String name, boolean value) {
		// Without a type this goes to the crawler fields before fix() and to the parser metadata
		// after, so it never throws for the fixed state.
		getPart(null).add(name, value);
	}

	/**
	 * Adds a boolean value with a label.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void add(String name, boolean value, String label) {
		getPart(null).add(name, value, label);
	}

	/**
	 * Adds a date value.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void add(String name, Date value) {
		getPart(null).add(name, value);
	}

	/**
	 * Adds a date value with a label.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Date value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void add(String name, Date value, String label) {
		getPart(null).add(name, value, label);
	}

	/**
	 * Adds a double value.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void add(String name, double value) {
		getPart(null).add(name, value);
	}

	/**
	 * Adds a double value with a label.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void add(String name, double value, String label) {
		getPart(null).add(name, value, label);
	}

	/**
	 * Adds a long value.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void add(String name, long value) {
		getPart(null).add(name, value);
	}

	/**
	 * Adds a long value with a label.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void add(String name, long value, String label) {
		getPart(null).add(name, value, label);
	}

	/**
	 * Adds a string value.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param string
	 *            String value to be associated with the key.
	 */
	public void add(String name, String string) {
		getPart(null).add(name, string);
	}

	/**
	 * Adds a boolean value.
	 * 
	 * @param type
	 *            Metadata part type.
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void add(Type type, String name, boolean value) {
		// After fix() this throws IllegalArgumentException unless the type is ParserMetadata.
		getPart(type).add(name, value);
	}

	/**
	 * Adds a boolean value with a label.
	 * 
	 * @param type
	 *            Metadata part type.
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void add(Type type, String name, boolean value, String label) {
		getPart(type).add(name, value, label);
	}

	/**
	 * Adds a date value.
	 * 
	 * @param type
	 *            Metadata part type.
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Date value to be associated with the key.
	 */
	public void add(Type type, String name, Date value) {
		getPart(type).add(name, value);
	}

	/**
	 * Adds a date value with a label.
	 * 
	 * @param type
	 *            Metadata part type.
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Date value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void add(Type type, String name, Date value, String label) {
		getPart(type).add(name, value, label);
	}

	/**
	 * Adds a double value.
	 * 
	 * @param type
	 *            Metadata part type.
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void add(Type type, String name, double value) {
		getPart(type).add(name, value);
	}

	/**
	 * Adds a double value with a label.
	 * 
	 * @param type
	 *            Metadata part type.
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void add(Type type, String name, double value, String label) {
		getPart(type).add(name, value, label);
	}

	/**
	 * Adds a long value.
	 * 
	 * @param type
	 *            Metadata part type.
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void add(Type type, String name, long value) {
		getPart(type).add(name, value);
	}

	/**
	 * Adds a long value with a label.
	 * 
	 * @param type
	 *            Metadata part type.
	 * @param name
	 *            Key value in metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void add(Type type, String name, long value, String label) {
		getPart(type).add(name, value, label);
	}

	/**
	 * Adds a string value.
	 * 
	 * @param type
	 *            Metadata part type.
	 * @param name
	 *            Key value in metadata.
	 * @param string
	 *            String value to be associated with the key.
	 */
	public void add(Type type, String name, String string) {
		getPart(type).add(name, string);
	}

	/**
	 * Tests if the metadata contains the specified key.
	 * 
	 * @param name
	 *            The key in the list of metadata values.
	 * @return {@code true} if metadata contains this key; {@code false} otherwise.
	 */
	public boolean contains(String name) {
		// Same part order as get(), stopping at the first part that holds the key.
		return parserMetadata.contains(name) || crawlerMetadata.contains(name) || crawlerImplicitFields.contains(name) || crawlerFields.contains(name);
	}

	/**
	 * Creates the access control list (ACL) associated with the metadata.
	 * 
	 * @param name
	 *            The value passed to the new ACL.
	 * @return The created object.
	 */
	public ACL createACL(String name) {
		// Any ACL set earlier is replaced.
		acl = new ACL(name);
		return acl;
	}

	/**
	 * Returns the metadata part with the given name.
	 * 
	 * @param root
	 *            Name of the metadata part.
	 * @return The MetadataPart object corresponding to the specified {@code root} name, or <code>null</code> if the name is unknown.
	 */
	public MetadataPart createMetadata(String root) {
		// These names are the same ones writeTo passes for each part. An unknown or null root
		// returns null.
		if (ATTR_CRAWLER_METADATA.equals(root)) { return crawlerMetadata; }
		if (ATTR_IMPLICIT_FIELDS.equals(root)) { return crawlerImplicitFields; }
		if (ATTR_CRAWLER_FIELDS.equals(root)) { return crawlerFields; }
		if (ATTR_PARSER_METADATA.equals(root)) { return parserMetadata; }

		return null;
	}

	/**
	 * Returns a List for the metadata.
	 * 
	 * @return List for metadata contents.
	 */
	public List<Map.Entry<String, String>> entries() {
		// The list returned by the crawler metadata part is appended to and returned, so it must
		// be modifiable. Entries follow the writeTo part order, not the lookup order of get(), and
		// a key present in two parts appears once for each part.
		List<Map.Entry<String, String>> list = crawlerMetadata.entries();
		list.addAll(crawlerImplicitFields.entries());
		list.addAll(crawlerFields.entries());
		list.addAll(parserMetadata.entries());

		return list;
	}

	/**
	 * @return the values of the named field in every part, in the order of {@link #entries()},
	 *         or null if no part holds the field
	 */
	public List<MetadataPart.Value> getValues(String name) {
		List<MetadataPart.Value> values = null;
		for (MetadataPart part : new MetadataPart[] {crawlerMetadata, crawlerImplicitFields, crawlerFields, parserMetadata}) {
			List<MetadataPart.Value> partValues = part.getValues(name);
			if (partValues != null) {
				if (values == null) {
					values = new ArrayList<MetadataPart.Value>();
				}
				values.addAll(partValues);
			}
		}
		return values;
	}

	/**
	 * Fixes the metadata. After this call, entries added or set without a part type go to the parser's metadata, and adding to any other part fails.
	 */
	public void fix() {
		// Nothing clears this flag, so once fixed the object stays fixed.
		fixed = true;
	}

	/**
	 * Gets the string value corresponding to the specified key.
	 * 
	 * @param key
	 *            The key associated with the string value.
	 * @return The string specified by the key.
	 */
	public String get(String key) {
		// Parts are read in the order parser, crawler metadata, implicit fields, crawler fields,
		// and the first non-null value wins. A parser entry therefore hides a crawler entry with
		// the same key. If no part holds the key, null is returned.
		String value = parserMetadata.get(key);
		if (value == null) {
			value = crawlerMetadata.get(key);
		}

		if (value == null) {
			value = crawlerImplicitFields.get(key);
		}

		if (value == null) {
			value = crawlerFields.get(key);
		}

		return value;
	}

	/**
	 * Gets the access control list (ACL) associated with the metadata.
	 * 
	 * @return The ACL object for this metadata.
	 */
	public ACL getACL() {
		return acl;
	}

	/**
	 * Gets the MetadataPart used by the set methods: the crawler metadata, or the parser part once the metadata has been fixed.
	 * 
	 * @return The MetadataPart object.
	 */
	private MetadataPart getMetadataPart() {
		// Before fix() this is the crawler metadata, not the crawler fields that an add without a
		// type uses. Either way get() finds the value, but entries(), writeTo and
		// getMetadataPart(Type) see it in a different part.
		return fixed ? parserMetadata : crawlerMetadata;
	}

	/**
	 * Gets the MetadataPart corresponding to the specified type.
	 * 
	 * @param type
	 *            The Type of the MetadataPart object to retrieve.
	 * @return The MetadataPart or <code>null</code> if no part matches the {@code type}.
	 */
	public MetadataPart getMetadataPart(Type type) {
		// A null type makes the switch throw NullPointerException rather than return null. Parts
		// returned here are not guarded by fix(), so crawler parts can still be changed through
		// them after fixing.
		switch (type) {
			case CrawlerFields:
				return crawlerFields;

			case CrawlerImplicit:
				return crawlerImplicitFields;

			case CrawlerMetadata:
				return crawlerMetadata;

			case ParserMetadata:
				return parserMetadata;
		}

		return null;
	}

	/**
	 * Replaces a MetadataPart of the specified type with the passed metadata.
	 * 
	 * @param type
	 *            MetadataPart type to replace.
	 * @param mdPart
	 *            The MetadataPart object to assign.
	 */
	public void replaceMetadataPart(Type type, MetadataPart mdPart) {
		// The given part is stored as is, not copied, so later changes through either reference
		// are shared. The fixed flag is not checked here, and a null type makes the switch throw
		// NullPointerException.
		switch (type) {
			case CrawlerFields:
				crawlerFields = mdPart;
				break;

			case CrawlerImplicit:
				crawlerImplicitFields = mdPart;
				break;

			case CrawlerMetadata:
				crawlerMetadata = mdPart;
				break;

			case ParserMetadata:
				parserMetadata = mdPart;
				break;
		}
	}

	/**
	 * Gets the metadata part to add to for the given part type.
	 * 
	 * @param type
	 *            The Type of the MetadataPart object to retrieve, or <code>null</code> for the default part.
	 * @return The MetadataPart for the given type. Without a type, the parser metadata is returned once fixed, the crawler fields otherwise.
	 * @throws IllegalArgumentException
	 *             if the metadata is fixed and a part other than the parser metadata is requested.
	 */
	private MetadataPart getPart(Type type) {
		// A null type skips the fixed check and never throws. Before fix() it selects the crawler
		// fields, while the set methods write to the crawler metadata, so add and set without a
		// type land in different parts.
		if (type != null) {
			// The check runs before the switch, so after fix() every explicit type except
			// ParserMetadata throws, CrawlerMetadata included.
			if (fixed && !type.equals(Type.ParserMetadata)) { throw new IllegalArgumentException("This metadata has already been fixed."); }

			switch (type) {
				case CrawlerMetadata:
					// return the default crawler metadata part if explicitly requested
					return crawlerMetadata;

				case CrawlerImplicit:
					// return the implicit fields here,
					// it was probably set by crawler before the metadata is fixed
					return crawlerImplicitFields;

				case CrawlerFields:
					// return the fields here,
					// it was probably set by crawler before the metadata is fixed
					return crawlerFields;

				case ParserMetadata:
					// return the parserMetadata because they explicitly requested it
					return parserMetadata;
			}
		}

		// if no type was specified then return the most appropriate one for this state
		return fixed ? parserMetadata : crawlerFields;
	}

	/**
	 * Tests if there are any metadata entries.
	 * 
	 * @return <code>true</code> if there are no metadata entries, <code>false</code> if there are any available.
	 */
	public boolean isEmpty() {
		return parserMetadata.isEmpty() && crawlerMetadata.isEmpty() && crawlerImplicitFields.isEmpty() && crawlerFields.isEmpty();
	}

	/**
	 * Returns a Set of all keys contained in metadata.
	 * 
	 * @return Set of keys contained within metadata.
	 */
	public Set<String> keySet() {
		// The HashSet merges keys found in several parts, so keySet().size() can be smaller than
		// size().
		Set<String> set = new HashSet<String>();
		set.addAll(crawlerMetadata.keySet());
		set.addAll(crawlerImplicitFields.keySet());
		set.addAll(crawlerFields.keySet());
		set.addAll(parserMetadata.keySet());

		return set;
	}

	/**
	 * Sets a boolean value.
	 * 
	 * @param name
	 *            Key value in the metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void set(String name, boolean value) {
		getMetadataPart().set(name, value);
	}

	/**
	 * Sets a boolean value with a label.
	 * 
	 * @param name
	 *            Key value in the metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void set(String name, boolean value, String label) {
		getMetadataPart().set(name, value, label);
	}

	/**
	 * Sets a date value.
	 * 
	 * @param name
	 *            Key value in the metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void set(String name, Date value) {
		getMetadataPart().set(name, value);
	}

	/**
	 * Sets a date value with a label.
	 * 
	 * @param name
	 *            Key value in the metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void set(String name, Date value, String label) {
		getMetadataPart().set(name, value, label);
	}

	/**
	 * Sets a double value.
	 * 
	 * @param name
	 *            Key value in the metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void set(String name, double value) {
		getMetadataPart().set(name, value);
	}

	/**
	 * Sets a double value with a label.
	 * 
	 * @param name
	 *            Key value in the metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void set(String name, double value, String label) {
		getMetadataPart().set(name, value, label);
	}

	/**
	 * Sets a long value.
	 * 
	 * @param name
	 *            Key value in the metadata.
	 * @param value
	 *            Value to be associated with the key.
	 */
	public void set(String name, long value) {
		getMetadataPart().set(name, value);
	}

	/**
	 * Sets a long value with a label.
	 * 
	 * @param name
	 *            Key value in the metadata.
	 * @param value
	 *            Value to be associated with the key.
	 * @param label
	 *            Label for the field.
	 */
	public void set(String name, long value, String label) {
		getMetadataPart().set(name, value, label);
	}

	/**
	 * Sets a string value.
	 * 
	 * @param name
	 *            Key value in metadata.
	 * @param string
	 *            String value to be associated with the key.
	 */
	public void set(String name, String string) {
		getMetadataPart().set(name, string);
	}

	/**
	 * Sets the access control list.
	 * 
	 * @param acl
	 *            The access control list to set.
	 */
	public void setACL(ACL acl) {
		this.acl = acl;
	}

	/**
	 * Returns the number of metadata entries.
	 * 
	 * @return Number of metadata elements.
	 */
	public int size() {
		// Each part is counted separately, so a key held by two parts counts twice.
		return parserMetadata.size() + crawlerMetadata.size() + crawlerImplicitFields.size() + crawlerFields.size();
	}

	/**
	 * Returns the entire metadata contents as a string.
	 * 
	 * @return String containing the ACL, if any, and each metadata part.
	 */
	@Override
	public String toString() {
		// The ACL line appears only when an ACL is set. The parser part comes last and has no
		// trailing line separator.
		StringBuffer sb = new StringBuffer(128);
		if (acl != null) {
			sb.append("ACL : {" + acl.toString() + "}").append(NL);
		}
		sb.append("CrawlerMetadata : ").append(crawlerMetadata.toString()).append(NL);
		sb.append("CrawlerImplicitFields : ").append(crawlerImplicitFields).append(NL);
		sb.append("CrawlerFields : ").append(crawlerFields).append(NL);
		sb.append("ParserMetadata : ").append(parserMetadata);

		return sb.toString();
	}

	/**
	 * Writes out the metadata as XML. This method writes the contents out to an XMLTagger.
	 * 
	 * @param tagger
	 *            The XMLTagger to write out to.
	 */
	public void writeTo(XMLTagger tagger) {
		// Each part is written with the same name that createMetadata maps back to that part. The
		// ACL is written after the parts, and only when one is set.
		tagger.startElement(Metadata.ELEM_METADATA);
		crawlerMetadata.writeTo(tagger, ATTR_CRAWLER_METADATA);
		crawlerImplicitFields.writeTo(tagger, ATTR_IMPLICIT_FIELDS);
		crawlerFields.writeTo(tagger, ATTR_CRAWLER_FIELDS);
		parserMetadata.writeTo(tagger, ATTR_PARSER_METADATA);

		if (acl != null)
			acl.writeTo(tagger);

		tagger.endElement(Metadata.ELEM_METADATA);
	}

	public static void main(String[] args) {
		// Shows repeated adds of the key "a". set("b", "c") goes to crawler metadata, while every
		// add here goes to crawler fields.
		Metadata meta = new Metadata();
		meta.add("a", "b");
		meta.set("b", "c");
		meta.add("a", "c");
		meta.add("c", "d");
		meta.add("a", "d");
		
		for (Map.Entry<String, String> entry : meta.entries()) {
			System.out.println(entry.getKey() + ":" + entry.getValue());
		}
	}

	/**
	 * Defines the types of metadata contained in this class.
	 */
	public enum Type {
		/** Field metadata. */
		CrawlerFields,

		/** Implicit crawler metadata. */
		CrawlerImplicit,

		/** Default crawler metadata. */
		CrawlerMetadata,

		/**
		 * Parser metadata, the only part that can be added to after fix() is called.
		 */
		ParserMetadata,
	}
}
