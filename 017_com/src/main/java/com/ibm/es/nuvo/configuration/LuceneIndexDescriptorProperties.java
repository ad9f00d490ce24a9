/*
 * Declares the property keys recognised for Lucene indexes as string constants. The map storage
 * and XML writing come unchanged from IndexDescriptorProperties.
 */
package com.ibm.es.nuvo.configuration;

/**
 * LuceneIndexDescriptorProperties is a specialized IndexDescriptorProperties
 * providing a static set of property keys for Lucene Indexes.
 *
 */
public class LuceneIndexDescriptorProperties extends IndexDescriptorProperties {

  private static final long serialVersionUID = 3506186509826724721L;
 
  // Keys for valid properties
  public static final String MaxBufferedDocs = "MaxBufferedDocs";

  public static final String MaxMergeDocs = "MaxMergeDocs";

  public static final String MaxFieldLength = "MaxFieldLength";

  public static final String MergeFactor = "MergeFactor";

  public static final String UseCompoundFile = "UseCompoundFile";

  public static final String BufferSize = "BufferSize";

  public static final String SweetSpotLength = "SweetSpotLength";

  public static final String SweetSpotMinValue = "SweetSpotMinValue";

  public static final String SweetSpotMaxValue = "SweetSpotMaxValue";

  public static final String IndexSentenceAnnotations = "IndexSentenceAnnotations";

  /**
   * The stored key is "Debug", which differs from the constant's name, so lookups must use the
   * constant or that exact string.
   */
  public static final String DebugFlag = "Debug";

}
