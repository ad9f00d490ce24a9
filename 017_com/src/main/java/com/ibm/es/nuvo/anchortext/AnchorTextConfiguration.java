/*
 * Holds the tunable limits of an anchor text store: index buffer, field-length, buffered-document,
 * merge and compound-file settings, per-URL in-link and out-link caps, an unflushed-write limit
 * and a rebuild buffer capacity, each with a default and a getter. Each setting has a typed setter
 * and a String setter. The String form checks the text with AnchorTextException.checkString,
 * parses it, and passes the result to the typed setter, so each range rule is written once.
 * Setters report bad input by logging an AnchorTextException and returning false rather than
 * throwing. A true result means the stored value changed.
 */
package com.ibm.es.nuvo.anchortext;

/**
 * This class contains a number of parameters which affect the behavior of
 * an anchor text store.
 */
public class AnchorTextConfiguration {

  private static final String copyright =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft Ltd. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published " +
    "or otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited with the U.S. Copyright Office."; 

  /**
   * The defaults below stay in force until a setter accepts a different value; every int setting
   * here must be at least 1.
   */
  private int luceneMaxBufferSizeInMB = 10;
  private int luceneMaxFieldLength = 10000;
  private int luceneMaxNumberOfBufferedDocuments = 1000;
  /**
   * The default is the largest int, which setLuceneMaxMergeDocs(String) also accepts as the
   * literal text "Integer.MAX_VALUE".
   */
  private int luceneMaxMergeDocs = Integer.MAX_VALUE;
  private int luceneMergeFactor = 17;
  private boolean luceneUseCompoundFile = true;
  private int maxNumberOfInLinksPerURL = 50;
  private int maxNumberOfOutLinksPerURL = 50;
  private int maxNumberOfUnflushedWrites = 50;
  private int rebuildBufferCapacity = 1000;

  public int getLuceneMaxBufferSizeInMB() {
    return luceneMaxBufferSizeInMB;
  }

  public int getLuceneMaxFieldLength() {
    return luceneMaxFieldLength;
  }

  public int getLuceneMaxNumberOfBufferedDocuments() {
    return luceneMaxNumberOfBufferedDocuments;
  }

  public int getLuceneMaxMergeDocs() {
    return luceneMaxMergeDocs;
  }

  public int getLuceneMergeFactor() {
    return luceneMergeFactor;
  }

  public boolean getLuceneUseCompoundFile() {
    return luceneUseCompoundFile;
  }

  public int getMaxNumberOfInLinksPerURL() {
    return maxNumberOfInLinksPerURL;
  }

  public int getMaxNumberOfOutLinksPerURL() {
    return maxNumberOfOutLinksPerURL;
  }

  public int getMaxNumberOfUnflushedWrites() {
    return maxNumberOfUnflushedWrites;
  }

  public int getRebuildBufferCapacity() {
    return rebuildBufferCapacity;
  }

  /**
   * Returns true only when a new, valid value is stored; the String overloads return this result
   * unchanged.
   */
  public boolean setLuceneMaxBufferSizeInMB(int bufferSize) {
    // Zero and negative sizes are rejected. The exception is only created and logged, never
    // thrown, so the caller learns of the failure only through the false result.
    if (bufferSize < 1) {
      new AnchorTextException.InvalidArgumentValueException("BufferSize", bufferSize).log();
      return false;
    }
    int newBufferSize = bufferSize;
    // An unchanged value returns false without logging, so false means either "invalid" or
    // "already set"; only the log tells the two apart.
    if (luceneMaxBufferSizeInMB == newBufferSize) {
      return false;
    }
    luceneMaxBufferSizeInMB = newBufferSize;
    return true;
  }

  /**
   * Trace: with the current value 10, "20" parses and is stored, giving true; "abc" fails parsing
   * and is logged, giving false; "0" parses but is rejected and logged by the int overload, giving
   * false.
   */
  public boolean setLuceneMaxBufferSizeInMB(String value) {
    AnchorTextException e = null;
    try {
      // Any AnchorTextException raised by checkString is caught below and logged instead of being
      // passed on.
      AnchorTextException.checkString("BufferSize", value);
      return setLuceneMaxBufferSizeInMB(Integer.parseInt(value));
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      // Integer.parseInt throws for non-numeric text and for numbers outside the int range, such
      // as "3000000000"; both cases are turned into an invalid-value exception that carries the
      // raw string.
      e = new AnchorTextException.InvalidArgumentValueException("BufferSize", value);
    }
    if (e != null) {
      e.log();
    }
    // Reached only after a caught exception; each successful parse has already returned through
    // the typed setter.
    return false;
  }

  /**
   * Follows the same rules as the buffer-size setter: values below 1 are logged and rejected, and
   * an equal value returns false.
   */
  public boolean setLuceneMaxFieldLength(int luceneMaxFieldLength) {
    if (luceneMaxFieldLength < 1) {
      new AnchorTextException.InvalidArgumentValueException("BufferSize", luceneMaxFieldLength).log();
      return false;
    }
    if (this.luceneMaxFieldLength == luceneMaxFieldLength) {
      return false;
    }
    this.luceneMaxFieldLength = luceneMaxFieldLength;
    return true;
  }

  public boolean setLuceneMaxFieldLength(String value) {
    AnchorTextException e = null;
    try {
      AnchorTextException.checkString("BufferSize", value);
      return setLuceneMaxFieldLength(Integer.parseInt(value));
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      e = new AnchorTextException.InvalidArgumentValueException("BufferSize", value);
    }
    if (e != null) {
      e.log();
    }
    return false;
  }

  /**
   * Values below 1 are logged and rejected; an equal value is left unchanged and reported as
   * false.
   */
  public boolean setLuceneMaxNumberOfBufferedDocuments(int luceneMaxNumberOfBufferedDocuments) {
    if (luceneMaxNumberOfBufferedDocuments < 1) {
      new AnchorTextException.InvalidArgumentValueException("MaxBufferedDocs", luceneMaxNumberOfBufferedDocuments).log();
      return false;
    }
    if (this.luceneMaxNumberOfBufferedDocuments == luceneMaxNumberOfBufferedDocuments) {
      return false;
    }
    this.luceneMaxNumberOfBufferedDocuments = luceneMaxNumberOfBufferedDocuments;
    return true;
  }

  public boolean setLuceneMaxNumberOfBufferedDocuments(String value) {
    AnchorTextException e = null;
    try {
      AnchorTextException.checkString("MaxBufferedDocs", value);
      return setLuceneMaxNumberOfBufferedDocuments(Integer.parseInt(value));
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      e = new AnchorTextException.InvalidArgumentValueException("MaxBufferedDocs", value);
    }
    if (e != null) {
      e.log();
    }
    return false;
  }

  /**
   * Any value of 1 or more is accepted, up to Integer.MAX_VALUE.
   */
  public boolean setLuceneMaxMergeDocs(int luceneMaxMergeDocs) {
    if (luceneMaxMergeDocs < 1) {
      new AnchorTextException.InvalidArgumentValueException("MaxMergeDocs", luceneMaxMergeDocs).log();
      return false;
    }
    if (this.luceneMaxMergeDocs == luceneMaxMergeDocs) {
      return false;
    }
    this.luceneMaxMergeDocs = luceneMaxMergeDocs;
    return true;
  }

  public boolean setLuceneMaxMergeDocs(String value) {
    AnchorTextException e = null;
    try {
      AnchorTextException.checkString("MaxMergeDocs", value);
      int mergeDocs;
      // The match is exact and case-sensitive, so only this spelling maps to the largest int;
      // other text must parse as a number.
      if (value.equals("Integer.MAX_VALUE")) {
        mergeDocs = Integer.MAX_VALUE;
      } else {
        mergeDocs = Integer.parseInt(value);
      }
      return setLuceneMaxMergeDocs(mergeDocs);
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      e = new AnchorTextException.InvalidArgumentValueException("MaxMergeDocs", value);
    }
    if (e != null) {
      e.log();
    }
    return false;
  }

  /**
   * Values below 1 are logged and rejected; an equal value returns false.
   */
  public boolean setLuceneMergeFactor(int luceneMergeFactor) {
    if (luceneMergeFactor < 1) {
      new AnchorTextException.InvalidArgumentValueException("MergeFactor", luceneMergeFactor).log();
      return false;
    }
    if (this.luceneMergeFactor == luceneMergeFactor) {
      return false;
    }
    this.luceneMergeFactor = luceneMergeFactor;
    return true;
  }

  public boolean setLuceneMergeFactor(String value) {
    AnchorTextException e = null;
    try {
      AnchorTextException.checkString("MergeFactor", value);
      return setLuceneMergeFactor(Integer.parseInt(value));
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      e = new AnchorTextException.InvalidArgumentValueException("MergeFactor", value);
    }
    if (e != null) {
      e.log();
    }
    return false;
  }

  /**
   * A boolean has no invalid range, so the only false result comes from setting the value it
   * already holds.
   */
  public boolean setLuceneUseCompoundFile(boolean luceneUseCompoundFile) {
    if (this.luceneUseCompoundFile == luceneUseCompoundFile) {
      return false;
    }
    this.luceneUseCompoundFile = luceneUseCompoundFile;
    return true;
  }

  public boolean setLuceneUseCompoundFile(String value) {
    AnchorTextException e = null;
    try {
      AnchorTextException.checkString("UseCompoundFile", value);
      // Boolean.parseBoolean returns true only for "true" in any letter case and false for every
      // other string. For example, "yes" while the flag is true stores false and returns true.
      return setLuceneUseCompoundFile(Boolean.parseBoolean(value));
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      e = new AnchorTextException.InvalidArgumentValueException("UseCompoundFile", value);
    }
    if (e != null) {
      e.log();
    }
    return false;
  }

  /**
   * Values below 1 are logged and rejected; an equal value returns false.
   */
  public boolean setMaxNumberOfInLinksPerURL(int maxNumberOfInLinksPerURL) {
    if (maxNumberOfInLinksPerURL < 1) {
      new AnchorTextException.InvalidArgumentValueException("MaxNumberOfInLinksPerURL", maxNumberOfInLinksPerURL).log();
      return false;
    }
    if (this.maxNumberOfInLinksPerURL == maxNumberOfInLinksPerURL) {
      return false;
    }
    this.maxNumberOfInLinksPerURL = maxNumberOfInLinksPerURL;
    return true;
  }

  public boolean setMaxNumberOfInLinksPerURL(String value) {
    AnchorTextException e = null;
    try {
      AnchorTextException.checkString("MaxNumberOfInLinksPerURL", value);
      return setMaxNumberOfInLinksPerURL(Integer.parseInt(value));
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      e = new AnchorTextException.InvalidArgumentValueException("MaxNumberOfInLinksPerURL", value);
    }
    if (e != null) {
      e.log();
    }
    return false;
  }

  /**
   * Same rules as the in-link limit: values below 1 are logged and rejected, and an equal value
   * returns false.
   */
  public boolean setMaxNumberOfOutLinksPerURL(int maxNumberOfOutLinksPerURL) {
    if (maxNumberOfOutLinksPerURL < 1) {
      new AnchorTextException.InvalidArgumentValueException("MaxNumberOfOutLinksPerURL", maxNumberOfOutLinksPerURL).log();
      return false;
    }
    if (this.maxNumberOfOutLinksPerURL == maxNumberOfOutLinksPerURL) {
      return false;
    }
    this.maxNumberOfOutLinksPerURL = maxNumberOfOutLinksPerURL;
    return true;
  }

  public boolean setMaxNumberOfOutLinksPerURL(String value) {
    AnchorTextException e = null;
    try {
      AnchorTextException.checkString("MaxNumberOfOutLinksPerURL", value);
      return setMaxNumberOfOutLinksPerURL(Integer.parseInt(value));
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      e = new AnchorTextException.InvalidArgumentValueException("MaxNumberOfOutLinksPerURL", value);
    }
    if (e != null) {
      e.log();
    }
    return false;
  }

  /**
   * Values below 1 are logged and rejected; an equal value returns false.
   */
  public boolean setMaxNumberOfUnflushedWrites(int maxNumberOfUnflushedWrites) {
    if (maxNumberOfUnflushedWrites < 1) {
      new AnchorTextException.InvalidArgumentValueException("MaxNumberOfUnflushedWrites", maxNumberOfUnflushedWrites).log();
      return false;
    }
    if (this.maxNumberOfUnflushedWrites == maxNumberOfUnflushedWrites) {
      return false;
    }
    this.maxNumberOfUnflushedWrites = maxNumberOfUnflushedWrites;
    return true;
  }

  public boolean setMaxNumberOfUnflushedWrites(String value) {
    AnchorTextException e = null;
    try {
      AnchorTextException.checkString("MaxNumberOfUnflushedWrites", value);
      return setMaxNumberOfUnflushedWrites(Integer.parseInt(value));
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      e = new AnchorTextException.InvalidArgumentValueException("MaxNumberOfUnflushedWrites", value);
    }
    if (e != null) {
      e.log();
    }
    return false;
  }

  /**
   * Values below 1 are logged and rejected, so the stored capacity is always positive.
   */
  public boolean setRebuildBufferCapacity(int rebuildBufferCapacity) {
    if (rebuildBufferCapacity < 1) {
      new AnchorTextException.InvalidArgumentValueException("RebuildBufferCapacity", rebuildBufferCapacity).log();
      return false;
    }
    if (this.rebuildBufferCapacity == rebuildBufferCapacity) {
      return false;
    }
    this.rebuildBufferCapacity = rebuildBufferCapacity;
    return true;
  }

  /**
   * Trace: "500" against the default 1000 stores 500 and returns true; a second call with "500"
   * returns false without logging.
   */
  public boolean setRebuildBufferCapacity(String value) {
    AnchorTextException e = null;
    try {
      AnchorTextException.checkString("RebuildBufferCapacity", value);
      return setRebuildBufferCapacity(Integer.parseInt(value));
    } catch (AnchorTextException ex) {
      e = ex;
    } catch (NumberFormatException ex) {
      e = new AnchorTextException.InvalidArgumentValueException("RebuildBufferCapacity", value);
    }
    if (e != null) {
      e.log();
    }
    return false;
  }
}
