package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.configuration.AnnotationIndexingSpecs;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.parser.XMLTagInfo;
import com.ibm.es.nuvo.parser.XMLTextBuffers;
import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Provides all the data required by a Tokenizer
 *
 */
public class TokenizerProcessInput {

  private final static String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 " +
    "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";


  private String defaultLanguage;
  private String knownLanguage;
  private CharSequence text;
  
  /**
   * The default is "" rather than null, so a fresh instance always has a value to serialize.
   */
  private String facetFieldNamesForNormalization = "";
  private LinkedList<XMLTagInfo> xmlTagInfoList;
  private XMLTextBuffers xmlTextBuffers;
  
  private List<Segment> metaFields;
  private List<Segment> contentFields;
  private Map<String, FieldDefinition> fieldDefs;
  private AnnotationIndexingSpecs annotationIndexingSpecs;
  private String collectionId;
  private String traceUri;
  
  public TokenizerProcessInput() {
  }
  
  public TokenizerProcessInput(CharSequence text, String knownLanguage, String defaultLanguage) {
    this.text = text;
    this.knownLanguage = knownLanguage;
    this.defaultLanguage = defaultLanguage;
  }
  
  /**
   * Add an XMLTagInfo. If the XMLTagInfo carries XMLTextBuffers, those buffers are kept
   * instead of the XMLTagInfo; otherwise the XMLTagInfo is added to the list of tag infos.
   * @param xmlTagInfo the tag info to add, ignored if null
   */
  public void addXMLTagInfo(XMLTagInfo xmlTagInfo){
    if(xmlTagInfo==null) return;
    
    XMLTextBuffers xtb=xmlTagInfo.getTextBuffers();
    if(xtb==null){
      if (this.xmlTagInfoList == null) {
        this.xmlTagInfoList = new LinkedList<XMLTagInfo>();
      }
      this.xmlTagInfoList.add(xmlTagInfo); 
    } else { // we have a buffer so we are all set
      // Only the most recent text buffers are kept; a later tag info carrying buffers replaces
      // earlier ones.
      this.xmlTextBuffers = xtb;
    }
  }
  
  public String getDefaultLanguage() {
    return defaultLanguage;
  }

  public AnnotationIndexingSpecs getAnnotationIndexingSpecification() {
    return annotationIndexingSpecs;
  }

  public String getKnownLanguage() {
    return knownLanguage;
  }

  public CharSequence getText() {
    return text;
  }
  
  public XMLTextBuffers getXMLTextBuffers(){
    return this.xmlTextBuffers;
  }

  public Iterator<XMLTagInfo> getXMLTagInfo(){
    // Returns null, not an empty iterator, when no tag info without buffers was added.
    return (this.xmlTagInfoList==null)?null:this.xmlTagInfoList.iterator();
  }
  
  public void setDefaultLanguage(String lang) {
    this.defaultLanguage = lang;
  }

  public void setAnnotationIndexingSpecification(AnnotationIndexingSpecs dac) {
    this.annotationIndexingSpecs = dac;
  }
  
  public void setKnownLanguage(String lang) {
    this.knownLanguage = lang;
  }
  
  public void setText(CharSequence text) {
    this.text = text;
  }

  public List<Segment> getContentFields() {
    return contentFields;
  }

  public List<Segment> getMetaFields(){
    return metaFields;
  }

  public String getFacetFieldNamesForNormalization(){
    return facetFieldNamesForNormalization;
  }
  
  public void setFacetFieldNamesForNormalization(String facetFieldNamesForNormalization) {
    this.facetFieldNamesForNormalization = facetFieldNamesForNormalization;
  }
  
  public void setFields(List<Segment> content, List<Segment> meta){
    this.contentFields = content;
    this.metaFields = meta;
  }

  public Map<String, FieldDefinition> getFieldDefinitions() {
    return fieldDefs;
  }

  public void setFieldDefinitions(Map<String, FieldDefinition> defs){
    this.fieldDefs = defs;
  }

  public String getTraceUri() {
    return traceUri;
  }

  public void setTraceUri(String traceUri) {
    this.traceUri = traceUri;
  }
  
  public String getCollectionId() {
    return collectionId;
  }

  public void setCollectionId(String collectionId) {
    this.collectionId = collectionId;
  }
  
  /**
   * Serializes a TokenizerProcessInput to a stream.
   * NOTE: The source, XMLTextBuffers, is not serialized.
   * @param tpi The tokenizer process input
   * @param out The output stream
   * @throws IOException If an error occurs during serialization
   */  
  public static void serialize(TokenizerProcessInput tpi, OutputStream out) throws IOException {    
    // The stream carries no field tags, so this order must match deserialize exactly.
    serialize(tpi.collectionId, out);
    UTF16CharacterStream.serialize(tpi.text, out);
    serialize(tpi.defaultLanguage, out);
    serialize(tpi.knownLanguage, out);
    serialize(tpi.facetFieldNamesForNormalization, out);
    serialize(tpi.traceUri, out);    
    // Meta segments are written with their text, content segments only as offset and length.
    serialize(tpi.metaFields, out, true);
    serialize(tpi.contentFields, out, false);
    // we do not serialize a XMLTextBuffers.. when deserialized this will be null

    if (tpi.xmlTagInfoList != null) {
      Vint8.encode(tpi.xmlTagInfoList.size(), out);
      Iterator<XMLTagInfo> is = tpi.xmlTagInfoList.iterator();
      while (is.hasNext()) {
        XMLTagInfo.serialize(is.next(), out);
      }
    } else {
      // A null list is written as count 0, the same as an empty one.
      Vint8.encode(0, out);
    }
  }

  /**
   * Deserializes a TokenizerProcessInput from a stream.
   * NOTE: The source, XMLTextBuffers, will be null
   * @param in The input stream
   * @return A TokenizerProcessInput
   * @throws IOException If an error occurs during deserialization
   */  
  public static TokenizerProcessInput deserialize(InputStream in) throws IOException {
    TokenizerProcessInput tpi = new TokenizerProcessInput();
    tpi.collectionId = deserializeString(in);
    tpi.text = UTF16CharacterStream.deserialize(in);
    tpi.defaultLanguage = deserializeString(in);
    tpi.knownLanguage = deserializeString(in);
    tpi.facetFieldNamesForNormalization = deserializeString(in);
    tpi.traceUri = deserializeString(in);

    // Segment lists come back as ArrayLists, never null, even if null was serialized.
    tpi.metaFields = deserializeSegments(in, true);
    tpi.contentFields = deserializeSegments(in, false);
    int tagInfoCount = Vint8.decode(in);
    // The list is created only for a positive count, so getXMLTagInfo returns null after an empty
    // or null list round-trips.
    if (tagInfoCount > 0) {
      tpi.xmlTagInfoList = new LinkedList<XMLTagInfo>();
      for (int i = 0; i < tagInfoCount; i++) {
        tpi.xmlTagInfoList.add(XMLTagInfo.deserialize(in));
      }
    }
    return tpi;
  }

  // encapsulated writes the supplied List of segments into the OutputStream
  // - if isValue = true the text values of the Segments are written, otherwise
  // "offset" and "length" are written to the stream instead of the text value.
  private static void serialize(List<Segment> list, OutputStream out, boolean isValue) throws IOException {
    if (list != null) {
      Vint8.encode(list.size(), out);
      for (Segment s : list) {
        serialize(s.getName(), out);
        if (isValue) {
          serialize(s.getText(), out);
        } else {
          Vint8.encode(s.offset(), out);
          Vint8.encode(s.length(), out);
        }
      }
    } else {
      Vint8.encode(0, out);
    }
  }
  
  // encapsulates reading of the List of Segments
  // isValue indicates whether the segment values are present, OR offset and length
  private static List<Segment> deserializeSegments(InputStream in, boolean isValue) throws IOException {
    int cnt = Vint8.decode(in);
    ArrayList<Segment> segments = new ArrayList<Segment>();
    for (int i = 0; i < cnt; i++) {
      String name =  deserializeString(in);
      if (isValue) {
        CharSequence av = UTF16CharacterStream.deserialize(in);
        segments.add(Segment.newSegment(name, av, null, 0));
      } else {
        int aoffset = Vint8.decode(in);
        int alength = Vint8.decode(in);
        // Content segments come back with empty text; only their offset and length are restored.
        segments.add(Segment.newSegment(name, "", aoffset, alength, 0));
      }
    }
    return segments;
  }
  
  private static void serialize(String value, OutputStream out) throws IOException {
    UTF16CharacterStream.serialize(value, out);
  }
  
  private static String deserializeString(InputStream in) throws IOException {
    CharSequence cs = UTF16CharacterStream.deserialize(in);
    // A null sequence yields null, so a null string written by serialize reads back as null.
    return (cs==null)?null:cs.toString();
  }
  
} //TokenizerProcessInput
