package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.util.Base64;
import com.ibm.es.nuvo.util.BaseDateParser;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.decimal.Decimal;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A class for holding document parameters. {@link Value}s can be accessed much
 * like Java Properties except for that {@link Value}s can hold numeric data as well
 * as String data. Entries can have single or multiple associated values.
 */
public class MetadataPart implements Serializable {

  private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private static final long serialVersionUID = 8755325970121983668L;

  /**
   * Keys keep insertion order, which fixes the order of keyValues, entries and the written XML.
   */
  private Map<String, Values> values = new LinkedHashMap<String, Values>();

  /** Element name for the MetadataPart */
  private static final String MetadataPartElement = "metadatapart";

  /** Attribute name for the MetadataPart type */
  private static final String TypeAttribute = "type";

  /** Element name for the MetadataPart's property children */
  private static final String PropertyElement = "property";

  /** Attribute names for the Property element */
  private static final String[] ElementPropertyAttributes = new String[] {
    "name", "value", "numeric", "encode" };

  /** Attribute default values for the Property element */
  private static final String[] ElementPropertyAttributesDefaults = new String[] {
    "", "", "", "" };

  private static final String Base64Encoded = "base64"; //$NON-NLS-1$

  /**
   * Registers the XML callbacks: a metadatapart element under the prefix creates the part, and
   * each property child calls addFromXML with the name, value, numeric and encode attributes in
   * that order. That array must stay aligned with addFromXML's parameters and with the indexes
   * used in writeTo. A missing attribute arrives as an empty string, which addFromXML treats as
   * absent.
   */
  public static void prepareParseTree(String prefix, ParseTree parseTree) {
    // A missing trailing slash is added, so both "" and "/" give "/metadatapart" and
    // "/metadatapart/property".
    if (!prefix.endsWith("/")) { //$NON-NLS-1$
      prefix = prefix + "/"; //$NON-NLS-1$
    }
    parseTree.addSetSubcomponent(prefix + MetadataPartElement,
        "createMetadata", new String[] { TypeAttribute }, //$NON-NLS-1$ 
        new String[] { null });
    StringBuilder nameBuilder = new StringBuilder(prefix).append(
        MetadataPartElement).append('/');
    parseTree.addCallMethod(nameBuilder.append(PropertyElement).toString(),
        "addFromXML", ElementPropertyAttributes, //$NON-NLS-1$
        ElementPropertyAttributesDefaults);
  }

  /**
   * Writes one property element per value, so a key with three values appears three times and
   * reads back as three adds. A null partType omits the type attribute.
   */
  public void writeTo(XMLTagger xmlTagger, String partType) {
    xmlTagger.openStartElement(MetadataPartElement);
    if (partType != null) {
      xmlTagger.writeAttr(TypeAttribute, partType);
    }
    xmlTagger.closeTag();

    for (Map.Entry<String, Value> metaDataEntry : keyValues()) {
      String key = metaDataEntry.getKey();
      Value value = metaDataEntry.getValue();
      xmlTagger.openStartElement(PropertyElement);
      xmlTagger.writeAttr(ElementPropertyAttributes[0], key);
      String svalue = value.toString();
      // Text that cannot appear in an XML attribute is written as Base64 of its UTF-8 bytes, with
      // encode="base64"; addFromXML reverses this on read.
      if (XMLTagger.isValidXMLString(svalue)) {
        xmlTagger.writeAttr(ElementPropertyAttributes[1], svalue);
      } else {

        //try to convert UTF8 to base 64
        byte[] bYS;
        // UTF-8 is required of every Java platform, so the default-charset fallback is not
        // expected to run.
        try {
          bYS = svalue.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
          bYS = svalue.getBytes();
        }
        String encoded = Base64.encode(bYS);

        //write encoding
        xmlTagger.writeAttr(ElementPropertyAttributes[3], Base64Encoded);
        xmlTagger.writeAttr(ElementPropertyAttributes[1], encoded);
      }

      // The numeric form travels as its Decimal string and is parsed back in addFromXML,
      // independent of the text.
      if (value.getNumericValue() != null) {
        xmlTagger.writeAttr(ElementPropertyAttributes[2], value
            .getNumericValue().toString());
      }
      xmlTagger.closeEndElementTag();
    }
    xmlTagger.endElement(MetadataPartElement);
  }

  /**
   * A single shared serializer; its pools give concurrent serialize and deserialize calls their
   * own tagger or parser.
   */
  private static MetadataSerializer<MetadataPart> serializer = new MetadataSerializer<MetadataPart>() {
    @Override
    protected MetadataPart createInstance() {
      return new MetadataPart();
    }

    @Override
    protected void prepareParseTree(ParseTree parseTree) {
      MetadataPart.prepareParseTree("", parseTree);
    }

    @Override
    protected void writeTo(MetadataPart obj, XMLTagger xmlTagger) {
      obj.writeTo(xmlTagger, null);
    }
  };

  public static void serialize(OutputStream stream, MetadataPart obj)
      throws IOException {
    serializer.serialize(stream, obj);
  }

  public static MetadataPart deserialize(InputStream stream)
      throws ParseException {
    return serializer.deserialize(stream);
  }

  /**
   * Map equality ignores key order, but the order of several values under one key matters because
   * Values compares lists.
   */
  public boolean equals(Object o) {
    if (o instanceof MetadataPart) {
      return this.values.equals(((MetadataPart) o).values);
    }
    return false;
  }

  public int hashCode() {
    return (null != values) ? values.hashCode() : 0;
  }

  /**
   * Set a (non-null) {@link Value} for a given attribute name. If a previous
   * {@link Value} was set for this attribute, it's replaced.
   * 
   * @param key the attribute name.
   * @param value the attribute {@link Value}.
   */
  public void set(String key, Value value) {
    // Null keys and values are ignored, which also drops a null Date passed to the Date overloads.
    if (key == null || value == null) {
      return;
    }
    // Replaces every existing value for the key with this single one.
    values.put(key, new Values(value));
  }

  /**
   * Set a {@link String} value for a given attribute name. If a previous
   * {@link String} was set for this attribute, it's replaced.
   * 
   * @param key the attribute name.
   * @param value the attribute value.
   */
  public void set(String key, String value) {
    if (value == null) {
      return;
    }
    set(key, new Value(value));
  }

  /**
   * Set a {@link boolean} for a given attribute name. If a previous
   * attribute was set for this attribute, it's replaced.
   * 
   * @param key the attribute name.
   * @param value the attribute value.
   */
  public void set(String key, boolean value) {
    set(key, createValue(value, null));
  }
  
  /**
   * Set a {@link boolean}, formatted {@link String}, pair for a given attribute name.
   * If a previous attribute was set for this attribute, it's replaced.
   *
   * @param key     the attribute name.
   * @param value   the attribute value.
   * @param format  the format of the numeric value
   */
  public void set(String key, boolean value, String format) {
    set(key, createValue(value, format));
  }

  /**
   * Set a {@link Date} value for a given attribute name. If a previous
   * attribute was set for this attribute, it's replaced.
   * 
   * @param key the attribute name.
   * @param value the attribute value.
   */
  public void set(String key, Date value) {
    set(key, createValue(value, null));
  }
  
  /**
   * Set a {@link Date}, formatted {@link String}, pair for a given attribute name.
   * If a previous attribute was set for this attribute, it's replaced.
   *
   * @param key     the attribute name.
   * @param value   the attribute value.
   * @param format  the format of the numeric value
   */
  public void set(String key, Date value, String format) {
    set(key, createValue(value, format));
  }

  /**
   * Set a double value for a given attribute name. If a previous double
   * was set for this attribute, it's replaced.
   * 
   * @param key the attribute name.
   * @param value the attribute value.
   */
  public void set(String key, double value) {
    set(key, createValue(value, null));
  }
  
  /**
   * Set a double, formatted {@link String}, pair for a given attribute name.
   * If a previous attribute was set for this attribute, it's replaced.
   *
   * @param key     the attribute name.
   * @param value   the attribute value.
   * @param format  the format of the numeric value
   */
  public void set(String key, double value, String format) {
    set(key, createValue(value, format));
  }

  /**
   * Set a long value for a given attribute name. If a previous long
   * was set for this attribute, it's replaced.
   * 
   * @param key the attribute name.
   * @param value the attribute value.
   */
  public void set(String key, long value) {
    set(key, createValue(value, null));
  }
  
  /**
   * Set a long, formatted {@link String}, pair for a given attribute name.
   * If a previous attribute was set for this attribute, it's replaced.
   *
   * @param key     the attribute name.
   * @param value   the attribute value.
   * @param format  the format of the numeric value
   */
  public void set(String key, long value, String format) {
    set(key, createValue(value, format));
  }

  /**
   * Remove all the {@link Value}s from an attribute.
   * 
   * @param key the attribute name.
   */
  public void remove(String key) {
    values.remove(key);
  }

  /**
   * Add a {@link Value} to an attribute which may have existing values.
   * 
   * @param key the attribute name.
   * @param value the {@link Value} to add to the attribute.
   */
  public void add(String key, Value value) {
    if (key == null || value == null) {
      return;
    }
    // The first value is kept inline; Values switches to a list only on the second add.
    Values attribute = values.get(key);
    if (attribute == null) {
      attribute = new Values(value);
      values.put(key, attribute);
    } else {
      attribute.add(value);
    }
  }

  /**
   * Add a {@link String} value to an attribute which may have existing values.
   * 
   * @param key the attribute name.
   * @param value the {@link String} to add to the attribute.
   */
  public void add(String key, String value) {
    if (value == null) {
      return;
    }
    add(key, new Value(value));
  }

  /**
   * Add a {@link Value} to be used by the XML parser. The base64Decode is only done at this time,
   * not at the time of writing
   *    
   * @param key       the attribute name.
   * @param value     the attribute {@link String} to add to the attribute.
   * @param numeric   the numeric value
   * @param encoding  the encoding
   */
  public void addFromXML(String key, String value, String numeric,
      String encoding) {
    if (value == null) {
      return;
    }
    // A value that does not decode as Base64 is kept as the raw attribute text.
    if (encoding != null && Base64Encoded.equals(encoding)) {
      try {
        byte[] bs = Base64.decode(value.toCharArray(), value.length());

        try {
          value = new String(bs, "UTF-8");

        } catch (UnsupportedEncodingException ee) {
          value = new String(bs);
        }
      } catch (InvalidArgumentException e) {
        //do nothing, try to put the value in there as-is.
      }
    }

    Value vx = new Value(value);
    // A blank numeric attribute, the default when absent, leaves the value without a numeric form.
    // One that does not parse is dropped silently and the text is still added.
    if (numeric != null && numeric.trim().length() > 0) {
      try {
        vx.setNumericValue(Decimal.parseDecimal(numeric));
      } catch (Throwable t) {
        //do nothing, ignore the numeric value if it doesn't parse
      }
    }

    // Goes through add, so repeated property elements for one key accumulate instead of replacing
    // each other.
    add(key, vx);
  }

  /**
   * Add a {@link boolean} value to an attribute which may have existing values.
   * 
   * @param key the attribute name.
   * @param value the value to add to the attribute.
   */
  public void add(String key, boolean value) {
    add(key, createValue(value, null));
  }

  /**
   * Add a {@link boolean}, formatted {@link String}, pair to an attribute 
   * which may have existing values.
   *
   * @param key     the attribute name.
   * @param value   the value to add to the attribute.
   * @param format  the format of the numeric value
   */
  public void add(String key, boolean value, String format) {
    add(key, createValue(value, format));
  }

  /**
   * Add a {@link Date} value to an attribute which may have existing values.
   * 
   * @param key the attribute name.
   * @param value the value to add to the attribute.
   */
  public void add(String key, Date value) {
    add(key, createValue(value, null));
  }

  /**
   * Add a {@link Date}, formatted {@link String}, pair to an attribute 
   * which may have existing values.
   *
   * @param key     the attribute name.
   * @param value   the value to add to the attribute.
   * @param format  the format of the numeric value
   */
  public void add(String key, Date value, String format) {
    add(key, createValue(value, format));
  }

  /**
   * Add a {@link double} value to an attribute which may have existing values.
   * 
   * @param key the attribute name.
   * @param value the value to add to the attribute.
   */
  public void add(String key, double value) {
    add(key, createValue(value, null));
  }

  /**
   * Add a {@link double}, formatted {@link String}, pair to an attribute 
   * which may have existing values.
   *
   * @param key     the attribute name.
   * @param value   the value to add to the attribute.
   * @param format  the format of the numeric value
   */
  public void add(String key, double value, String format) {
    add(key, createValue(value, format));
  }

  /**
   * Add a {@link long} value to an attribute which may have existing values.
   * 
   * @param key the attribute name.
   * @param value the value to add to the attribute.
   */
  public void add(String key, long value) {
    add(key, createValue(value, null));
  }

  /**
   * Add a {@link long}, formatted {@link String}, pair to an attribute 
   * which may have existing values.
   *
   * @param key     the attribute name.
   * @param value   the value to add to the attribute.
   * @param format  the format of the numeric value
   */
  public void add(String key, long value, String format) {
    add(key, createValue(value, format));
  }

  /**
   * Get an attribute's first value. If the attribute has multiple values, only
   * the first one is returned.
   * 
   * @param key the attribute name.
   * @return the first {@link Value} for the given key or null.
   */
  public String get(String key) {
    Values value = values.get(key);
    // Returns only the text of the first value; the numeric form is not exposed here.
    return value != null ? value.getFirstValue().toString() : null;
  }

  /**
   * Get an attribute's first value. If the attribute has multiple values, only
   * the first one is returned.
   * 
   * @param key the attribute name.
   * @param defaultVal the value to be returned if the attribute is not found.
   * @return the first {@link Value} for the given key or the default value.
   */
  public String get(String key, String defaultVal) {
    String s = get(key);
    return s != null ? s : defaultVal;
  }

  /**
   * Gets all {@link Values} for an attribute.
   * 
   * @param key the attribute name.
   * @return list of the associated Values for the given key or null.
   */
  public List<Value> getValues(String key) {
    Values value = values.get(key);
    // Copied so callers cannot change the stored list.
    return value != null ? new ArrayList<Value>(value.getValues()) : null;
  }

  /**
   * Put or append all elements from the specified {@link MetadataPart} into this MetadataPart.
   * @param src
   */
  public void putAll(MetadataPart src) {
    // The source entries are collected into a new list before the loop, so passing this part
    // itself doubles each key's values. Each Value is a new wrapper sharing the same text and
    // Decimal.
    for (Map.Entry<String, Value> entry : src.keyValues()) {
      add(entry.getKey(), new Value(entry.getValue()));
    }
  }

  /**
   * Put or replace all elements from the specified {@link MetadataPart} into this MetadataPart.
   * @param src
   */
  public void setAll(MetadataPart src) {
    // Works on the flattened text entries, so numeric forms are not carried over. Because set
    // replaces, a key with several source values ends up holding only the last one.
    for (Map.Entry<String, String> entry : src.entries()) {
      set(entry.getKey(), new Value(entry.getValue()));
    }
  }

  /**
   * Gets a {@link Set} of the attribute names in this {@link MetadataPart}.
   * @return Set of attributes.
   */
  public Set<String> keySet() {
    // This is the map's live key view, so removing a key from it removes the attribute.
    return values.keySet();
  }
  
  /**
   * Tests if this MetadataPart is empty.
   * @return true if this MetadataPart is empty, false otherwise.
   */
  public boolean isEmpty() {
    return values.isEmpty();
  }

  /**
   * Returns true if this MetadataPart contains a value or values for the specified key.
   * @return true if this MetadataPart contains a value or values for the specified key, false otherwise.
   */
  public boolean contains(String key) {
    return values.containsKey(key);
  }

  /**
   * Get a {@link List} of the attribute/values entries in the {@link MetadataPart}. This is a list
   *  showing attributes and their values and is a flattened view of all the values.
   * 
   * @return {@link List} of entry pairs of attributes/values.
   */
  public List<Map.Entry<String, String>> entries() {
    // One entry per value, keys in insertion order, with a key's values adjacent in the order they
    // were added.
    List<Map.Entry<String, String>> result = new ArrayList<Map.Entry<String, String>>();
    for (Map.Entry<String, Values> entry : values.entrySet()) {
      entry.getValue().addTo(result, entry.getKey());
    }
    return result;
  }

  /**
   * Get a {@link List} of the attribute/values entries in the {@link MetadataPart}.
   * This is a list organized by attribute; if an attribute has multiple entries, all
   * the {@link Value}s for the attribute will be sequential in the list.
   * 
   * @return {@link List} of entry pairs of attributes/{@link Value}s.
   */
  public List<Map.Entry<String, Value>> keyValues() {
    List<Map.Entry<String, Value>> result = new ArrayList<Map.Entry<String, Value>>();
    for (Map.Entry<String, Values> entry : values.entrySet()) {
      entry.getValue().addAll(result, entry.getKey());
    }
    return result;
  }

  /**
   * Gets the total number of attribute/values in the {@link MetadataPart}, for
   * attributes with duplicate entries, each value a separate entry.
   * 
   * @return number of attribute/value pairs.
   */
  public int size() {
    int count = 0;
    for (Values value : values.values()) {
      // Counts values, not keys: a key holding three values adds 3.
      count += value.size();
    }
    return count;
  }

  /**
   * Generate a {@link Value} from a {@link boolean}.
   * 
   * @param value
   * @param format
   * @return
   */
  private final static Value createValue(boolean value, String format) {
    // The format text becomes the stored string while the number stays 1 or 0. For example, true
    // with format "yes" stores "yes" and numeric 1, and without a format stores "true".
    if (format == null) {
      format = Boolean.toString(value);
    }
    Value val = new Value(format);
    val.setNumericValue(new Decimal(value ? 1L : 0L));
    return val;
  }

  /**
   * Generate a {@link Value} from a {@link Date}.
   * 
   * @param value
   * @param format
   * @return
   */
  private final static Value createValue(Date value, String format) {
    // A null Date yields null, which set and add then ignore.
    if (value == null) {
      return null;
    }
    if (format == null) {
      format = BaseDateParser.formatStatic(value);
    }
    Value val = new Value(format);
    val.setNumericValue(new Decimal(value));
    return val;
  }

  /**
   * Generate a {@link Value} from a double.
   * 
   * @param value
   * @param format
   * @return
   */
  private final static Value createValue(double value, String format) {
    // Without a format the text is Double.toString, so 2.5 gives "2.5". The numeric form is built
    // separately, so a custom format never changes the stored number.
    if (format == null) {
      format = Double.toString(value);
    }
    Value val = new Value(format);
    val.setNumericValue(new Decimal(value, 15));
    return val;
  }

  /**
   * Generate a {@link Value} from a {@link long}.
   * 
   * @param value
   * @param format
   * @return
   */
  private final static Value createValue(long value, String format) {
    // For example, 42 stores text "42" and numeric 42.
    if (format == null) {
      format = Long.toString(value);
    }
    Value val = new Value(format);
    val.setNumericValue(new Decimal(value));
    return val;
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(64);
    sb.append("Metadata : ").append(values.toString()); //$NON-NLS-1$
    return sb.toString();
  }

  /**
   * Holds the values of one key, either a single value inline in value or two or more in values
   * with value set to null. At most one of the two fields is non-null, and MetadataPart only
   * builds one from a non-null Value.
   */
  private static class Values implements Serializable {
    private static final long serialVersionUID = 536231122159323933L;

    private Value value;

    private List<Value> values;

    @Override
    public boolean equals(Object o) {
      boolean result = false;
      if (o instanceof Values) {
        Values ov = (Values) o;
        result = (value != null) ? value.equals(ov.value) : (ov.value == null);
        if (result) {
          result = (values != null) ? values.equals(ov.values): (ov.values==null);
        }
      }
      return result;
    }

    @Override
    public int hashCode() {
      // The hash follows whichever field is in use, which agrees with equals comparing both.
      if (null != value) {
        return value.hashCode();
      } else if (null != values) {
        return values.hashCode();
      } else {
        return 0;
      }
    }

    Values(Value value) {
      this.value = value;
    }

    /**
     * On the second add the inline value moves to the front of a new list, so insertion order is
     * kept; add a then b gives [a, b].
     */
    void add(Value addvalue) {
      if (values == null) {
        if (value == null) {
          value = addvalue;
          return;
        }
        values = new ArrayList<Value>();
        values.add(value);
        value = null;
      }
      values.add(addvalue);
    }

    Value getFirstValue() {
      if (value != null) {
        return value;
      }
      if (values != null) {
        // Never empty here, since the list is only created when a second value arrives.
        return values.get(0);
      }
      return null;
    }

    /**
     * In the multi-value case this returns the internal list itself, which MetadataPart.getValues
     * copies before handing it out.
     */
    List<Value> getValues() {
      if (value != null) {
        List<Value> val = new ArrayList<Value>();
        val.add(value);
        return val;
      }
      if (values != null) {
        return values;
      }
      return null;
    }

    void addTo(List<Map.Entry<String, String>> result, String key) {
      if (values != null) {
        for (Value element : values) {
          result.add(new Entry<String>(key, element.toString()));
        }
        return;
      }
      if (value != null) {
        result.add(new Entry<String>(key, value.toString()));
      }
    }

    void addAll(List<Map.Entry<String, Value>> result, String key) {
      if (values != null) {
        for (Value element : values) {
          result.add(new Entry<Value>(key, element));
        }
        return;
      }
      if (value != null) {
        result.add(new Entry<Value>(key, value));
      }
    }

    int size() {
      if (values != null) {
        return values.size();
      }
      return (value != null) ? 1 : 0;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
      if (value != null) {
        return value.toString();
      }
      if (values != null) {
        return values.toString();
      }
      return "(null)"; //$NON-NLS-1$
    }
  }

  /**
   * Class to represent {@link Value}s.
   */
  public static class Value implements CharSequence, Serializable {
    private static final long serialVersionUID = -7154808938573281590L;

    private CharSequence charValue;

    private Decimal numericValue;

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object o) {
      boolean result = false;
      if (o instanceof Value) {
        Value ov = (Value) o;
        result = (charValue != null) ? charValue.equals(ov.charValue) : (ov.charValue == null);
        if (result) {
          result = (numericValue != null) ? numericValue.equals(ov.numericValue) : (ov.numericValue == null);
        }
         
      }
      return result;
    }

    @Override
    public int hashCode() {
      // The hash uses the text alone when present; equal Values share text, so this agrees with
      // equals.
      if (null != charValue) {
        return charValue.hashCode();
      } else if (null != numericValue) {
        return numericValue.hashCode();
      } else {
        return 0;
      }
    }

    Value(CharSequence charValue) {
      this.charValue = charValue;
    }

    /**
     * Shares the text and Decimal references of the given Value; only the wrapper is new, so a
     * later setNumericValue on either does not affect the other.
     */
    Value(Value value) {
      this.charValue = value.charValue;
      this.numericValue = value.numericValue;
    }

    /** {@inheritDoc} */
    public char charAt(int index) {
      return charValue.charAt(index);
    }

    /** {@inheritDoc} */
    public int length() {
      return charValue.length();
    }

    /** {@inheritDoc} */
    public CharSequence subSequence(int start, int end) {
      return charValue.subSequence(start, end);
    }

    /**
     * Gets {@link Decimal} form of the value if exists.
     * @return {@link Decimal} form of the value or null.
     */
    public Decimal getNumericValue() {
      return numericValue;
    }

    /**
     * Sets the {@link Decimal} form of the value.
     * @param numericValue
     */
    public void setNumericValue(Decimal numericValue) {
      this.numericValue = numericValue;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
      return charValue.toString();
    }
  }

  /**
   * Key/value pair used for the flattened lists; setValue changes only this entry, not the
   * MetadataPart.
   */
  private static class Entry<T extends Serializable> implements Map.Entry<String, T>, Serializable {
    private static final long serialVersionUID = 4248786622260194290L;

    private String key;

    private T value;

    Entry (String key, T value) {
      this.key = key;
      this.value = value;
    }

    /** {@inheritDoc} */
    public String getKey() {
      return key;
    }

    /** {@inheritDoc} */
    public T getValue() {
      return value;
    }

    /** {@inheritDoc} */
    public T setValue(T value) {
      T oldValue = this.value;
      this.value = value;
      return oldValue;
    }
    
    /** {@inheritDoc} */
    @Override
    public String toString() {
      return key + "," + value; //$NON-NLS-1$
    }
    
  }
}
