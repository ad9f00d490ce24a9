package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.Copyright;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Holds four separate parts (crawler metadata, implicit fields, crawler fields, parser metadata)
 * plus an optional ACL. Before fix(), untyped add calls go to crawler fields and set calls go to
 * crawler metadata. After fix(), both go to parser metadata, and typed writes to the other parts
 * are refused.
 */
public class Metadata implements Serializable, com.ibm.ilel.parser.Metadata {
	
	private static final String COPYRIGHT = Copyright.CopyrightText;

	private static final long serialVersionUID = 1130587370140579886L;

	/**
	 * Names one of the four parts. Declaration order is the order in which an EnumSet passed to
	 * entries or keyValues is iterated.
	 */
	public static enum Type {
		CrawlerFields, CrawlerImplicit, CrawlerMetadata, ParserMetadata
	};

	private static final String ATTR_CRAWLER_FIELDS = "fields";
	private static final String ATTR_CRAWLER_METADATA = "crawler";
	private static final String ATTR_IMPLICIT_FIELDS = "implicit";
	private static final String ATTR_PARSER_METADATA = "parser";
	
	public static final String ELEM_METADATA = "metadata";

	/**
	 * Falls back to "\r\n" when the line.separator property is absent. Used only by toString.
	 */
	private static final String NL = System.getProperty("line.separator",
			"\r\n");

	/**
	 * One shared serializer wires XML reading and writing to this class. deserialize starts from a
	 * fresh, unfixed Metadata.
	 */
	private static MetadataSerializer<Metadata> serializer = new MetadataSerializer<Metadata>() {

		@Override
		protected Metadata createInstance() {
			return new Metadata();
		}

		@Override
		protected void prepareParseTree(ParseTree tree) {
			Metadata.prepareParseTree("", tree);
		}

		@Override
		protected void writeTo(Metadata obj, XMLTagger tagger) {
			obj.writeTo(tagger);
		}

	};
	

	public static Metadata deserialize(InputStream is)
			throws ParserConfigurationException, SAXException, IOException {
		return serializer.deserialize(is);
	}
	
	/**
	 * Nests the part and ACL rules under a metadata element. With parentPath "", the ACL ends up
	 * at "/metadata/acl" and its tokens at "/metadata/acl/token".
	 */
	public static void prepareParseTree(String parentPath, ParseTree tree) {
		if (!parentPath.endsWith("/")) {
			parentPath += "/";
		}

		parentPath += ELEM_METADATA + "/";
		
		MetadataPart.prepareParseTree(parentPath, tree);
		ACL.prepareParseTree(parentPath, tree);
	}

	public static void serialize(OutputStream os, Metadata metadata)
			throws IOException {
		serializer.serialize(os, metadata);
	}
	
	/**
	 * Parts are compared in a fixed order, and the ACL may be null on either side. The fixed flag
	 * is not compared, so a fixed and an unfixed object with the same entries are equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean ret = false;

		if (o instanceof Metadata) {
			Metadata other = (Metadata) o;

			ret = this.crawlerMetadata.equals(other.crawlerMetadata);
			if (ret) {
				ret = this.crawlerImplicitFields
						.equals(other.crawlerImplicitFields);
			}
			if (ret) {
				ret = this.crawlerFields.equals(other.crawlerFields);
			}
			if (ret) {
				ret = this.parserMetadata.equals(other.parserMetadata);
			}
			if (ret) {
				ret = (this.acl != null) ? this.acl.equals(other.acl)
						: (other.acl == null);
			}
		}

		return ret;
	}

	/**
	 * Combines the same fields equals uses, with multiplier 31. A null ACL adds nothing to the
	 * hash.
	 */
	@Override
	public int hashCode() {
		int ret = this.crawlerMetadata.hashCode();

		ret = ret * 31 + this.crawlerImplicitFields.hashCode();
		ret = ret * 31 + this.crawlerFields.hashCode();
		ret = ret * 31 + this.parserMetadata.hashCode();

		if (this.acl != null) {
			ret = ret * 31 + this.acl.hashCode();
		}

		return ret;
	}

	private ACL acl;

	private MetadataPart crawlerFields;

	private MetadataPart crawlerImplicitFields;

	private MetadataPart crawlerMetadata;

	private boolean fixed;

	private MetadataPart parserMetadata;

	/**
	 * The same counter instance is handed to all four parts.
	 */
	public Metadata() {
		AtomicInteger seqNo = new AtomicInteger();

		this.crawlerMetadata = new MetadataPart(seqNo);
		this.crawlerImplicitFields = new MetadataPart(seqNo);
		this.crawlerFields = new MetadataPart(seqNo);
		this.parserMetadata = new MetadataPart(seqNo);

		this.fixed = false;
	}

	/**
	 * Entries are copied into this object's own parts, and the ACL is copied through new ACL so
	 * the two objects do not share a token list. The fixed flag is not copied, so the copy always
	 * starts unfixed.
	 */
	public Metadata(Metadata metadata) {
		this();

		this.crawlerMetadata.putAll(metadata.crawlerMetadata);
		this.crawlerImplicitFields.putAll(metadata.crawlerImplicitFields);
		this.crawlerFields.putAll(metadata.crawlerFields);
		this.parserMetadata.putAll(metadata.parserMetadata);

		if (metadata.getACL() != null) {
			this.acl = new ACL(metadata.getACL());
		}
	}

	
	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(String key, boolean value) {
		// Goes to crawler fields before fix() and to parser metadata after it. The untyped add
		// calls never throw on the fixed flag.
		getPart(null).add(key, value);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void add(String key, boolean value, String textValue) {
		getPart(null).add(key, value, textValue);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(String key, Date value) {
		getPart(null).add(key, value);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void add(String key, Date value, String textValue) {
		getPart(null).add(key, value, textValue);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(String key, double value) {
		getPart(null).add(key, value);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void add(String key, double value, String textValue) {
		getPart(null).add(key, value, textValue);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(String key, long value) {
		getPart(null).add(key, value);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void add(String key, long value, String textValue) {
		getPart(null).add(key, value, textValue);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(String key, String value) {
		getPart(null).add(key, value);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param type
	 *            The metadata type.
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(Type type, String key, boolean value) {
		// Typed add calls throw IllegalArgumentException after fix() unless the type is
		// ParserMetadata.
		getPart(type).add(key, value);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param type
	 *            The metadata type.
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void add(Type type, String key, boolean value, String textValue) {
		getPart(type).add(key, value, textValue);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param type
	 *            The metadata type.
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(Type type, String key, Date value) {
		getPart(type).add(key, value);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param type
	 *            The metadata type.
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void add(Type type, String key, Date value, String textValue) {
		getPart(type).add(key, value, textValue);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param type
	 *            The metadata type.
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(Type type, String key, double value) {
		getPart(type).add(key, value);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param type
	 *            The metadata type.
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void add(Type type, String key, double value, String textValue) {
		getPart(type).add(key, value, textValue);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param type
	 *            The metadata type.
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(Type type, String key, long value) {
		getPart(type).add(key, value);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param type
	 *            The metadata type.
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void add(Type type, String key, long value, String textValue) {
		getPart(type).add(key, value, textValue);
	}

	/**
	 * Adds a field key-value pair to metadata.
	 * 
	 * @param type
	 *            The metadata type.
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void add(Type type, String key, String value) {
		getPart(type).add(key, value);
	}

	/**
	 * Checks if the key is found in metadata.
	 * 
	 * @param key
	 *            The field name.
	 * @return true is the key is found, false if the key is not found.
	 */
	public boolean contains(String key) {
		// Any part containing the key gives true.
		return this.parserMetadata.contains(key)
				|| this.crawlerMetadata.contains(key)
				|| this.crawlerImplicitFields.contains(key)
				|| this.crawlerFields.contains(key);
	}

	/**
	 * Creates and sets an ACL for the specified domain.
	 * 
	 * @param domain
	 *            The ACL domain.
	 * @return An ACL object to populate ACL tokens.
	 */
	public ACL createACL(String domain) {
		// Replaces any ACL set earlier.
		this.acl = new ACL(domain);
		return acl;
	}

	/**
	 * Gets the metadata part for the given type name.
	 * 
	 * @param type
	 *            The type to get the part of.
	 * @return A MetadataPart object, or null for an unknown type.
	 */
	public MetadataPart createMetadata(String type) {
		// These names are the part attributes writeTo writes, so a part read back lands in the
		// part it came from. The existing part is returned, not a new one. An unknown or null name
		// gives null.
		if (ATTR_CRAWLER_METADATA.equals(type)) {
			return this.crawlerMetadata;
		} else if (ATTR_IMPLICIT_FIELDS.equals(type)) {
			return this.crawlerImplicitFields;
		} else if (ATTR_CRAWLER_FIELDS.equals(type)) {
			return this.crawlerFields;
		} else if (ATTR_PARSER_METADATA.equals(type)) {
			return this.parserMetadata;
		} else {
			return null;
		}
	}

	/**
	 * Dumps the metadata as key-string-value pairs regardless from which part
	 * the key was registered from.
	 * 
	 * @return A list of metadata entries.
	 */
	public List<Map.Entry<String, String>> entries() {
		return entries(null);
	}

	/**
	 * Dumps the metadata as key-string-value pairs regardless from which part
	 * the key was registered from.
	 * 
	 * @return A list of metadata entries.
	 */
	public List<Map.Entry<String, String>> entries(EnumSet<Type> types) {
		// Part order depends on the argument. Null gives crawler metadata, implicit fields,
		// crawler fields, then parser metadata. An EnumSet is iterated in declaration order, so
		// EnumSet.allOf gives crawler fields, implicit fields, crawler metadata, then parser
		// metadata.
		return MetadataPart.dumpStringValues(getPartsFor(types));
	}


	/**
	 * Dumps the metadata as key-value pairs regardless from which part
	 * the key was registered from.
	 * 
	 * @return A list of metadata entries.
	 */
	public List<Map.Entry<String, MetadataPart.Value>> keyValues() {
		return keyValues(null);
	}

	/**
	 * Dumps the metadata as key-value pairs regardless from which part
	 * the key was registered from.
	 * 
	 * @param types
	 *            The metadata types to get the keys from.
	 * @return A list of metadata entries.
	 */
	public List<Map.Entry<String, MetadataPart.Value>> keyValues(EnumSet<Type> types) {
		// Uses the same part order as entries(EnumSet).
		return MetadataPart.dumpValues(getPartsFor(types));
	}

	/**
	 * Fixes the metadata: later writes go to the parser metadata only.
	 */
	public void fix() {
		// One-way: nothing here clears the flag.
		this.fixed = true;
	}

	private List<MetadataPart> getPartsFor(EnumSet<Type> types) {
		List<MetadataPart> required = new ArrayList<MetadataPart>();
		// An empty set yields an empty list, unlike null, which yields every part.
		if (types != null) {
			for (Metadata.Type type : types) {
				switch (type) {
				case CrawlerMetadata:
					required.add(this.crawlerMetadata);
					break;
				case CrawlerImplicit:
					required.add(this.crawlerImplicitFields);
					break;
				case CrawlerFields:
					required.add(this.crawlerFields);
					break;
				case ParserMetadata:
					required.add(this.parserMetadata);
					break;
				default:
					break;
				}
			}
		} else {
			required.add(this.crawlerMetadata);
			required.add(this.crawlerImplicitFields);
			required.add(this.crawlerFields);
			required.add(this.parserMetadata);
		}
		return required;

	}

	/**
	 * Gets the metadata value.
	 * 
	 * @param key
	 *            The field name.
	 * @return The field value if found, null if the key is not found.
	 */
	public String get(String key) {
		// Parser metadata wins, then crawler metadata, implicit fields and crawler fields, in that
		// order. Only the first non-null value is returned; getValues collects matches from every
		// part.
		String value = this.parserMetadata.get(key);
		if (value == null) {
			value = this.crawlerMetadata.get(key);
		}
		if (value == null) {
			value = this.crawlerImplicitFields.get(key);
		}
		if (value == null) {
			value = this.crawlerFields.get(key);
		}
		return value;
	}

	/**
	 * @return The ACL information associated with the metadata.
	 */
	public ACL getACL() {
		return acl;
	}

	private MetadataPart getMetadataPart() {
		// set targets crawler metadata before fix(), while untyped add targets crawler fields.
		// Until fix(), the two write to different parts.
		return this.fixed ? this.parserMetadata : this.crawlerMetadata;
	}

	/**
	 * Gets a MetadataPart object to add key-value pairs to.
	 * 
	 * @param type
	 *            The type of the part to get.
	 * @return A MetadataPart object.
	 */
	public MetadataPart getMetadataPart(Type type) {
		// Does not look at the fixed flag, so the returned part can still be written after fix().
		// A null type throws NullPointerException from the switch.
		switch (type) {
		case CrawlerMetadata:
			return this.crawlerMetadata;
		case CrawlerImplicit:
			return this.crawlerImplicitFields;
		case CrawlerFields:
			return this.crawlerFields;
		case ParserMetadata:
			return this.parserMetadata;
		default:
			return null;
		}
	}

	/**
	 * Replaces a metadata part.
	 * 
	 * @param type
	 *            The metadata part type.
	 * @param part
	 *            The metadata part.
	 */
	public void replaceMetadataPart(Type type, MetadataPart part) {
		// Swaps the reference without checking the fixed flag, and the previous part is dropped.
		switch (type) {
		case CrawlerMetadata:
			this.crawlerMetadata = part;
			break;
		case CrawlerImplicit:
			this.crawlerImplicitFields = part;
			break;
		case CrawlerFields:
			this.crawlerFields = part;
			break;
		case ParserMetadata:
			this.parserMetadata = part;
			break;
		}
	}

	private MetadataPart getPart(Type type) {
		if (type != null) {
			// After fix(), only ParserMetadata may be named explicitly; any other type throws.
			if (this.fixed && (!type.equals(Type.ParserMetadata))) {
				throw new IllegalArgumentException(
						"This metadata has already been fixed.");
			} else {
				switch (type) {
				case CrawlerMetadata:
					return this.crawlerMetadata;
				case CrawlerImplicit:
					return this.crawlerImplicitFields;
				case CrawlerFields:
					return this.crawlerFields;
				case ParserMetadata:
					return this.parserMetadata;
				}
			}
		}
		// A null type picks the default part: crawler fields before fix(), parser metadata after
		// it.
		return this.fixed ? this.parserMetadata : this.crawlerFields;
	}


	/**
	 * Tells if the metadata is empty.
	 * 
	 * @return true is the metadata contains no entries, false if the metadata
	 *         contains some entries.
	 */
	public boolean isEmpty() {
		// True only when all four parts are empty. The ACL is not considered.
		return this.parserMetadata.isEmpty() && this.crawlerMetadata.isEmpty()
				&& this.crawlerImplicitFields.isEmpty()
				&& this.crawlerFields.isEmpty();
	}

	/**
	 * @return The set of keys found in metadata. The key here is unique string
	 *         format.
	 */
	public Set<String> keySet() {
		// Keys present in several parts appear once, so this set can be smaller than size().
		Set<String> keys = new HashSet<String>();
		keys.addAll(this.crawlerMetadata.keySet());
		keys.addAll(this.crawlerImplicitFields.keySet());
		keys.addAll(this.crawlerFields.keySet());
		keys.addAll(this.parserMetadata.keySet());
		return keys;
	}

	/**
	 * Sets the metadata value with the given key. If the key already exists,
	 * the value is replaced.
	 */
	public void set(String key, boolean value) {
		getMetadataPart().set(key, value);
	}

	/**
	 * Sets the metadata value with the given key. If the key already exists,
	 * the value is replaced.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void set(String key, boolean value, String textValue) {
		getMetadataPart().set(key, value, textValue);
	}

	/**
	 * Sets the metadata value with the given key. If the key already exists,
	 * the value is replaced.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void set(String key, Date value) {
		getMetadataPart().set(key, value);
	}

	/**
	 * Sets the metadata value with the given key. If the key already exists,
	 * the value is replaced.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void set(String key, Date value, String textValue) {
		getMetadataPart().set(key, value, textValue);
	}

	/**
	 * Sets the metadata value with the given key. If the key already exists,
	 * the value is replaced.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void set(String key, double value) {
		getMetadataPart().set(key, value);
	}

	/**
	 * Sets the metadata value with the given key. If the key already exists,
	 * the value is replaced.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void set(String key, double value, String textValue) {
		getMetadataPart().set(key, value, textValue);
	}

	/**
	 * Sets the metadata value with the given key. If the key already exists,
	 * the value is replaced.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void set(String key, long value) {
		getMetadataPart().set(key, value);
	}

	/**
	 * Sets the metadata value with the given key. If the key already exists,
	 * the value is replaced.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 * @param textValue
	 *            The text value of the value. Used when the metadata value is
	 *            written into a file in textual form.
	 */
	public void set(String key, long value, String textValue) {
		getMetadataPart().set(key, value, textValue);
	}

	/**
	 * Sets the metadata value with the given key. If the key already exists,
	 * the value is replaced.
	 * 
	 * @param key
	 *            The field name.
	 * @param value
	 *            The field value.
	 */
	public void set(String key, String value) {
		getMetadataPart().set(key, value);
	}

	/**
	 * Sets an ACL.
	 * 
	 * @param acl
	 *            The ACL object to set to the metadata.
	 */
	public void setACL(ACL acl) {
		// Null removes the ACL, and writeTo then omits it.
		this.acl = acl;
	}

	/**
	 * @return The number of entries (key-value pairs) in the metadata.
	 */
	public int size() {
		// Sums per-part counts, so a key held in two parts counts twice.
		return this.parserMetadata.size()
				+ this.crawlerMetadata.size()
				+ this.crawlerImplicitFields.size()
				+ this.crawlerFields.size();
	}

	
	/**
	 * Constructs the textual representation of the metadata
	 * used in logging and debugging.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(128);
		
		// The ACL line is printed only when an ACL is set.
		if ( this.acl != null) {
			sb.append("ACL : {" + acl.toString() + "}").append(NL);
		}
		
		sb.append("CrawlerMetadata : ").append(crawlerMetadata.toString()).append(NL)
		  .append("CrawlerImplicitFields : ").append(crawlerImplicitFields).append(NL)
		  .append("CrawlerFields : ").append(crawlerFields).append(NL)
		  .append("ParserMetadata : ").append(parserMetadata);
		  
		
		return sb.toString();
	}
	
	public void writeTo(XMLTagger tagger) {
		tagger.startElement(Metadata.ELEM_METADATA);

		// Empty parts are left out of the XML. The part attribute names used here are the ones
		// createMetadata maps back to parts.
		if (this.crawlerMetadata.size() > 0) {
			this.crawlerMetadata.writeTo(tagger, ATTR_CRAWLER_METADATA);
		}

		if (this.crawlerImplicitFields.size() > 0) {
			this.crawlerImplicitFields.writeTo(tagger, ATTR_IMPLICIT_FIELDS);
		}

		if (this.crawlerFields.size() > 0) {
			this.crawlerFields.writeTo(tagger, ATTR_CRAWLER_FIELDS);
		}

		if (this.parserMetadata.size() > 0) {
			this.parserMetadata.writeTo(tagger, ATTR_PARSER_METADATA);
		}

		// The ACL is written last, after all the parts.
		if (this.acl != null) {
			this.acl.writeTo(tagger);
		}

		tagger.endElement(Metadata.ELEM_METADATA);
	}

    /**
     * @return all of the values for the named metadata field
     */
    public List<String> getValues(String name) {
    	// Matches come from every part, with crawler metadata first and parser metadata last.
    	List<String> values = new ArrayList<String>(); 
        List<Map.Entry<String, String>> list = entries();
        for(Map.Entry<String, String> entry: list) {
        	if (entry.getKey().equals(name)) {
        		values.add(entry.getValue());
        	}
        }
		return values;
	}

    /**
     * @return all of the metadata field names
     */
	public Set<String> names() {
		return keySet();
	}

	public void beginMapping() {
		this.crawlerMetadata.beginMapping();
		this.crawlerImplicitFields.beginMapping();
		this.crawlerFields.beginMapping();
		this.parserMetadata.beginMapping();
	}

	public void endMapping(MetadataFilter filter) {
		// Each part is given its own Type, so one filter can treat the four parts differently.
		this.crawlerMetadata.endMapping(Type.CrawlerMetadata, filter);
		this.crawlerImplicitFields.endMapping(Type.CrawlerImplicit, filter);
		this.crawlerFields.endMapping(Type.CrawlerFields, filter);
		this.parserMetadata.endMapping(Type.ParserMetadata, filter);
	}

	public boolean test(String name, String value) {
		// Returns true as soon as one part matches, and later parts are then not consulted. This
		// order differs from the one get uses.
		return this.crawlerMetadata.test(name, value) || 
			this.crawlerFields.test(name, value) || 
			this.crawlerImplicitFields.test(name, value) || 
			this.parserMetadata.test(name, value);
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
}
