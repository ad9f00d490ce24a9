package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A UTF16 character stream. <p> This class is not multi-thread safe. </p>
 */
public final class UTF16CharacterStream implements CharSequence {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /** Buffer for UTF-16. Contains raw bytes for UTF-16 character stream. */
  private byte[] text;

  /** Begenning offset. */
  private int begin;

  /** Length of the UTF-16 character stream. */
  private int length;

  /** Temporal buffer for toString(). */
  private StringBuilder buffer;

  /**
   * The stream is empty until reset: text stays null, toString returns "" and charAt must not be
   * called.
   */
  public UTF16CharacterStream() {
    length = 0;
    begin = 0;
  }

  /**
   * Reads UTF-16 character stream.
   *
   * @param text raw bytes of UTF-16 stream.
   * @param begin begenning offset.
   * @param end ending offset (exclusive).
   */
  private UTF16CharacterStream(byte[] text, int begin, int end) {
    reset(text, begin, end);
  }

  /**
   * Resets character stream by given raw bytes.
   *
   * @param text raw bytes of UTF-16 stream.
   * @param begin begenning offset.
   * @param end ending offset (exclusive).
   */
  @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI2", justification = "We don't copy the value for performance reason.  Caller needs to make sure the value is not changed.")
  public void reset(byte[] text, int begin, int end) {
    if (text == null) {
      throw new NullPointerException();
    }
    // end must lie inside the array and must not precede begin.
    if ((end < begin) || (text.length < end)) {
      throw new IndexOutOfBoundsException();
    }
    this.text = text;
    this.begin = begin;
    // The length is counted in chars, so an odd trailing byte is dropped; begin 0 and end 7 give 3
    // chars.
    length = (end - begin) / 2;
  }

  public int length() {
    return length;
  }

  public char charAt(int index) {
    index = begin + index * 2;
    // The layout is big-endian with the high byte first. Masking the low byte stops sign
    // extension, and the cast to char drops the sign bits of the high byte.
    return (char) ((text[index] << 8) | (text[index + 1] & 0xff));
  }

  public CharSequence subSequence(int start, int end) {
    // The new stream shares the backing array without copying; char offsets are doubled into byte
    // offsets.
    return new UTF16CharacterStream(text, begin + start * 2, begin + end * 2);
  }

  /**
   * Returns UTF-16 character stream. Uses an internal buffer to return content of the character
   * stream.
   */
  @Override
  public String toString() {
    if (length > 0) {
      int end = begin + length * 2;
      if (buffer == null) {
        // The builder is reused across calls, which is one reason instances must not be shared
        // between threads.
        buffer = new StringBuilder(length);
      } else {
        buffer.setLength(0);
      }
      for (int i = begin; i < end;) {
        buffer.append((char) ((text[i++] << 8) | (text[i++] & 0xff)));
      }
      return buffer.toString();
    }
    return "";
  }

  public static void serialize(CharSequence text, OutputStream os) throws IOException {
    if (text == null) {
      Vint8.encode(0, os);
      return;
    }
    // The count is written as length plus one so that 0 can mean null; an empty sequence writes 1.
    Vint8.encode(text.length() + 1, os);
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      int l = (byte) (c & 0xff);
      // The high byte is written first to match the order charAt reads; write keeps only the low 8
      // bits.
      int h = (byte) (c >> 8);
      os.write(h);
      os.write(l);
    }
  }

  public static CharSequence deserialize(InputStream is) throws IOException {
    // Subtracting one undoes the offset applied in serialize, so an encoded 0 comes back as null.
    int n = Vint8.decode(is) - 1;
    if (n < 0) {
      return null;
    }
    int length = n * 2;
    byte[] bytes = new byte[length];
    int read = 0;
    while (read < length) {
      // read may return fewer bytes than requested, so keep reading until the buffer is full.
      read += is.read(bytes, read, length - read);
    }
    return new UTF16CharacterStream(bytes, 0, length);
  }
}
