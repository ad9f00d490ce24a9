/*
 * An in-memory java.sql.Blob whose bytes live in one array. Reads, searches and writes all use
 * that array, converting the 1-based Blob positions to 0-based indices. Writes overwrite in place
 * and never grow the array, so bytes past its end are dropped. Only truncate changes the length,
 * and only to shorten it. setBinaryStream sets the cursor that the three write methods then
 * advance.
 */
package com.ibm.es.wc.db;

import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.WCException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 *  An in-memory Blob backed by a byte array. It also acts as its own OutputStream for setBinaryStream.
 */
public class DocBlob extends OutputStream implements Blob {

  /**
   * The caller's array is stored as given, so writes here change that same array.
   */
  private byte[] m_content;
  private ByteArrayInputStream m_bais;
  /**
   * 0-based index of the next byte the write methods store; it is 0 until setBinaryStream sets it.
   */
  private int m_ospos;

  /**
   *  Constructor for the DocBlob class.
   *
   *  @param fragContent  The bytes backing this Blob; must not be null.
   */
  public DocBlob(byte[] fragContent) throws WCException {
    ArgCheck.nonnullArg("DocBlob content", fragContent);
    m_content = fragContent;
  }

  public InputStream getBinaryStream() {
    // The stream is made once and reused, so later callers share its read position.
    if (m_bais == null) m_bais = new ByteArrayInputStream(m_content);
    return m_bais;
  }

  public byte[] getBytes(long targetpos, int count) {
    if (targetpos < 1 || targetpos > m_content.length) return new byte[0];

    // Clamps count to the bytes left: with length 10, targetpos 8 and count 5, the sum 12 exceeds
    // 10, so count becomes 3 (indices 7 to 9).
    if ((targetpos + count - 1) > m_content.length)
      count = (m_content.length - (int)targetpos) + 1;

    byte[] ba = new byte[count];
    for (int j = 0; j < count; j++) ba[j] = m_content[((int)targetpos - 1) + j];
    return ba;
  }

  public long length() {
    return m_content.length;
  }

  public long position(Blob pattern, long start) throws SQLException {
    // Blob positions are 1-based.
    return position(pattern.getBytes(1, (int)pattern.length()), start);
  }

  /**
   * Returns the 1-based position of the first match at or after targetpos, or -1 if there is none.
   */
  public long position(byte[] pattern, long targetpos) {
    if (targetpos < 1 || targetpos > m_content.length) return -1;
    if (pattern == null || pattern.length == 0) return -1;

    int searchIndex = (int)targetpos - 1;

    for (;;) {
      boolean m = true;

      for (int j = 0; j < pattern.length; j++) {
        if (searchIndex + j >= m_content.length || m_content[searchIndex + j] != pattern[j]) {
          m = false;
          break;
        }
      }

      if (m) return searchIndex + 1;

      // After a failed compare, jumps to the next byte equal to pattern[0]: for content "abcab",
      // pattern "ab" and start 2, it skips to index 3 and returns 4.
      boolean foundFirstMatchByte = false;
      searchIndex++;

      // Skip ahead to the next occurrence of the pattern's first byte.
      while (searchIndex < m_content.length) {
        if (m_content[searchIndex] == pattern[0]) {
          foundFirstMatchByte = true;
          break;
        }
        searchIndex++;
      }

      if (!foundFirstMatchByte) return -1;
    }
  }

  public int setBytes(long pos, byte[] bytes) {
    if (pos < 1 || pos > m_content.length) return 0;
    if (bytes == null || bytes.length == 0) return 0;

    int contentIndex = (int)pos - 1;
    int bytesIndex   = 0;

    while (bytesIndex < bytes.length && contentIndex < m_content.length)
      m_content[contentIndex++] = bytes[bytesIndex++];

    // Returns the number of bytes written: writing 4 bytes at pos 3 into 5 bytes stops with
    // contentIndex 5, giving 5-3+1=3.
    return (int)((contentIndex - pos) + 1);
  }

  public int setBytes(long pos, byte[] bytes, int offset, int len) {
    if (pos < 1 || pos > m_content.length) return 0;
    if (bytes == null || bytes.length == 0) return 0;

    int contentIndex = (int)pos - 1;
    int stopIndex    = offset + len;

    // Stops at the end of the source array even if offset+len runs past it.
    if (stopIndex >= bytes.length) stopIndex = bytes.length;

    int bytesIndex   = offset;

    while (bytesIndex < stopIndex && contentIndex < m_content.length)
      m_content[contentIndex++] = bytes[bytesIndex++];

    return (int)((contentIndex - pos) + 1);
  }

  public void truncate(long len) {
    if (len < 1 || len >= m_content.length) return;

    byte[] newContent = new byte[(int)len];

    for (int j = 0; j < len; j++) newContent[j] = m_content[j];

    m_content = newContent;
  }

  public OutputStream setBinaryStream(long startpos) {
    // Returns this Blob, so later writes land in m_content starting at startpos.
    m_ospos = (int)startpos - 1;
    return this;
  }

  public void close() {
    // A no-op.
  }

  public void flush() {
    // A no-op.
  }

  public void write(byte[] bytes) {
    if (bytes == null || bytes.length == 0) return;

    for (int j = 0; j < bytes.length && m_ospos < m_content.length; j++) {
      m_content[m_ospos] = bytes[j];
      m_ospos++;
    }
  }

  public void write(byte[] bytes, int offset, int len) {
    if (bytes == null || bytes.length == 0) return;

    int stopIndex = offset + len;

    if (stopIndex >= bytes.length) stopIndex = bytes.length;

    for (int j = offset; j < stopIndex && m_ospos < m_content.length; j++) {
      m_content[m_ospos] = bytes[j];
      m_ospos++;
    }
  }

  public void write(int b) {
    // Keeps only the low 8 bits of b, as OutputStream.write(int) requires.
    if (m_ospos < m_content.length)
      m_content[m_ospos++] = (byte)(b & 0x000000FF);
  }
}
