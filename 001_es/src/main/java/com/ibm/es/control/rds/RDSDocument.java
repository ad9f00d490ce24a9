package com.ibm.es.control.rds;

import java.io.IOException;
import java.io.OutputStream;

/**
 * RDSDocument is an in-memory representation of a single document from the
 * rds queue file.  The following properties are set:
 * <blockquote>
 * URI - the URL or pertinent IRI (internationalized resource identifier) for
 * the document being processed<br>
 * HTTP Code - identifies the return code from the attempt to retrieve the
 * content referenced by the URI<br>
 * Flags - internal flags indicating state of the document<br>
 * Metadata - metadata associated with the document at URI<br>
 * Metadata Length - number of bytes in metadata block<br>
 * Content - document content associated with the URI<br>
 * Content Length - number of bytes in content block<br>
 * </blockquote>
 * 
 * The object can be reused: call clear() to reset it before filling it with
 * the next document.
 */
public class RDSDocument {

  /**
   * Toggle this bit into options parameter of toString() if you want to see
   * the URI in the output.
   */
  public static int URL_OPTION = 1;

  /**
   * Toggle this bit into options parameter of toString() if you want to see
   * the HTTP Code in the output.
   */
  public static int HTTP_CODE_OPTION = 1 << 1;

  /**
   * Toggle this bit into options parameter of toString() if you want to see
   * the Flags in the output.
   */
  public static int FLAGS_OPTION = 1 << 2;

  /**
   * Toggle this bit into options parameter of toString() if you want to see
   * the Metadata in the output.
   */
  public static int METADATA_OPTION = 1 << 3;

  /**
   * Toggle this bit into options parameter of toString() if you want to see
   * the Metadata Length in the output.
   */
  public static int METADATA_LEN_OPTION = 1 << 4;

  /**
   * Toggle this bit into options parameter of toString() if you want to see
   * the Content in the output.
   */
  public static int CONTENT_OPTION = 1 << 5;

  /**
   * Toggle this bit into options parameter of toString() if you want to see
   * the Content Length in the output.
   */
  public static int CONTENT_LEN_OPTION = 1 << 6;

  /**
   * Holds the URI of the document.
   */
  private String m_uri = null;

  /**
   * Holds the Flags of the document.
   */
  private int m_flags = 0;

  /**
   * Holds the HTTP Code of the document.
   */
  private int m_httpCode = 0;

  /**
   * Holds the Metadata of the document.
   */
  private byte[] m_metadata = null;

  /**
   * Holds the Content of the document.
   */
  private byte[] m_content = null;

  /**
   * Holds the line separator for the current system.
   */
  private static String nl = System.getProperty("line.separator");

  /**
   * Reset the state of this object. All data elements are cleared. This
   * allows the object to be reused during a runtime session.
   * 
   */
  public void clear() {
    // This only drops references. Arrays already returned by getContent() or getMetadata() stay as
    // they were.
    m_uri = null;
    m_flags = 0;
    m_httpCode = 0;
    m_metadata = null;
    m_content = null;
  }

  /**
   * Produces a string representation of the object or subset of the object
   * depending on the options bit mask specified by the caller.
   * 
   * @throws IOException
   */
  public void toString(OutputStream ostream, long options) throws IOException {

    // An options value of zero writes nothing at all, not even a line separator.
    if (options == 0) {
      return;
    }

    // A null metadata or content array counts as length 0, so "Length: 0" is printed both for a
    // missing block and for an empty one.
    int metaLength = 0;

    if (m_metadata != null) {
      metaLength = m_metadata.length;
    }

    int contentLength = 0;

    if (m_content != null) {
      contentLength = m_content.length;
    }

    String s = null;

    // Lines always come out in this fixed order: URL, HTTP code, flags, metadata length, metadata,
    // content length, content. The bit values do not set the order, and each length line comes
    // before its data. Bits above the seventh are ignored.
    if ((options & URL_OPTION) != 0) {
      // A null URI prints as "URL: null" through string concatenation. The labels are encoded with
      // the platform default charset.
      s = "URL: " + m_uri + nl;
      ostream.write(s.getBytes());
    }

    if ((options & HTTP_CODE_OPTION) != 0) {
      s = "HTTP Code: " + m_httpCode + nl;
      ostream.write(s.getBytes());
    }

    if ((options & FLAGS_OPTION) != 0) {
      s = "Flags: " + m_flags + nl;
      ostream.write(s.getBytes());
    }

    if ((options & METADATA_LEN_OPTION) != 0) {
      s = "Metadata Length: " + metaLength + nl;
      ostream.write(s.getBytes());
    }

    if ((options & METADATA_OPTION) != 0) {
      s = "Metadata: ";
      ostream.write(s.getBytes());
      // Metadata and content bytes are written raw, with no encoding or escaping. A null block
      // gives the label followed directly by the line separator.
      if (m_metadata != null) {
        ostream.write(m_metadata);
      }
      ostream.write(nl.getBytes());
    }

    if ((options & CONTENT_LEN_OPTION) != 0) {
      s = "Content Length: " + contentLength + nl;
      ostream.write(s.getBytes());
    }

    if ((options & CONTENT_OPTION) != 0) {
      s = "Content: ";
      ostream.write(s.getBytes());
      if (m_content != null) {
        ostream.write(m_content);
      }
      ostream.write(nl.getBytes());
    }

  }

  /**
   * Sets the value of the document Content.
   * 
   * @param content
   *          the content of a page/document
   */
  public void setContent(byte[] content) {
    // The caller's array is stored as is, not copied, so later changes to it show up in this
    // document.
    m_content = content;
  }

  /**
   * Sets the value of the document Metadata.
   * 
   * @param metadata
   *          metadata associated with a page/document
   */
  public void setMetadata(byte[] metadata) {
    // The caller's array is stored as is, not copied.
    m_metadata = metadata;
  }

  /**
   * Sets the value of the document URI.
   * @param uri
   *          the URL of a page retrieved from the web
   */  
  public void setURI(String uri) {
    m_uri = uri;
  }

  /**
   * Sets the value of the document HTTP Code.
   * 
   * @param httpCode
   *          the HTTP code associated with a page retrieved from the web
   */  
  public void setHttpCode(int httpCode) {
    m_httpCode = httpCode;
  }

  /**
   * Sets the value of the document Flags.
   * 
   * @param flags
   *          the Flags associated with a page retrieved from the web
   */    
  public void setFlags(int flags) {
    m_flags = flags;
  }

  /**
   * Returns the HTTP Code from the current document.
   * 
   * @return int - The HTTP code.
   */
  public int getHttpCode() {
    return m_httpCode;
  }

  /**
   * Returns the URI from the current document.
   * 
   * @return URL of the doc.
   */
  public String getURI() {
    return m_uri;
  }

  /**
   * Returns the Flags from the current document.
   * 
   * @return int - The internal queue processing flags.
   */
  public int getFlags() {
    return m_flags;
  }

  /**
   * Returns the Content of the current document.
   * 
   * @return byte[] - The content of the current document.
   */
  public byte[] getContent() {
    // Returns the stored array itself, so changing it changes this document.
    return m_content;
  }

  /**
   * Returns the Metadata of the current document.
   * 
   * @return byte[] - The Metadata of the current document.
   */
  public byte[] getMetadata() {
    return m_metadata;
  }
}
