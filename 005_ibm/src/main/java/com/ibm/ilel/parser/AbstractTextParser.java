package com.ibm.ilel.parser;

import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Properties;

/**
 * This parser handles all kind of text.<br>
 *
 * This parser has the selectable properties required.text.confidence
 * and max.text.size.examine.<br>
 * The first means the required text character set decoding confidence.
 *
 * If this property is set above 0, this parser detects the real character set of
 * input text and requires at least this confidence, otherwise the document is rejected.<br>
 *
 * Character set detection needs max.text.size.examine bytes (4096 by default) of input data.
 * If the input data size is smaller than this, no detection is done and
 * the text is parsed without a known encoding.<br>
 *
 */
public abstract class AbstractTextParser extends AbstractParser {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Property name of parameter. required character set detection confidance. */
  private static final String PARAM_REQUIRED_CONFIDENCE  = "required.text.confidence"; //$NON-NLS-1$
  /** detail default 0 **/
  private static final int DEFAULT_REQUIRED_CONFIDENCE  = 0;

  /** Property name of parameter. required input bytes stream size **/
  private static final String PARAM_EXAMINE_SIZE = "max.text.size.examine"; //$NON-NLS-1$
  /** detail default 4096 **/
  private static final int DEFAULT_EXAMINE_SIZE = 4096;

  /**
   * These fields are per instance and reused for every document, so one instance must not parse
   * two documents at once.
   */
  private CharsetDetector detector;   // charset detector
  private int requiredConfidence;
  private int bufferSize;
  private PlaybackInputStream.Buffer buf; // buffer of input stream
  private CharsetDecoder  utf8Decoder;

  /**
   * Initializes the charset detector, reads the required confidence and
   * examine size parameters and prepares the read-ahead buffer and UTF-8 decoder.<br>
   *
   * The confidence you have to set is a value from 0 to 100.
   * The score is 0 to 100 reflecting the confidence that the content is in the detected encoding,
   * with a larger number indicating a higher confidence.<br>
   * A confidence of 0 or less disables detection.
   */
  public void open(Properties params) throws ParserException {

    this.detector = new CharsetDetector();
    // Missing or non-numeric values fall back to the defaults.
    this.requiredConfidence = AbstractTextParser.safeGetParameterAsInt(params, AbstractTextParser.PARAM_REQUIRED_CONFIDENCE, AbstractTextParser.DEFAULT_REQUIRED_CONFIDENCE);
    this.bufferSize = AbstractTextParser.safeGetParameterAsInt(params, AbstractTextParser.PARAM_EXAMINE_SIZE, AbstractTextParser.DEFAULT_EXAMINE_SIZE);
    // The read-ahead buffer is allocated once here and shared by every PlaybackInputStream this
    // parser creates.
    this.buf = new PlaybackInputStream.Buffer(this.bufferSize);
    // Malformed or unmappable UTF-8 input becomes a space instead of failing the read.
    this.utf8Decoder = Charset.forName("UTF-8").newDecoder()
      .onMalformedInput(CodingErrorAction.REPLACE)
      .onUnmappableCharacter(CodingErrorAction.REPLACE)
      .replaceWith(" ");

  }
  
  /**
   * Only UTF-8, in any case, uses the lenient decoder. Other names use the charset's standard
   * decoding, a null name uses the platform default, and an unknown name throws
   * UnsupportedEncodingException.
   */
  protected InputStreamReader createReader(InputStream is,String charset) throws UnsupportedEncodingException{
    if("UTF-8".equalsIgnoreCase(charset)){
      return new InputStreamReader(is, utf8Decoder);
    }else{
      if(charset != null){
        return new InputStreamReader(is,charset);
      }else{
        return new InputStreamReader(is);
      }
    }
  }

  /**
   * Never throws. Null params, an absent key or an unparsable value all give defaultValue; for
   * example, "abc" for the examine size gives 4096.
   */
  private static final int safeGetParameterAsInt(Properties params, String name, int defaultValue) {
    int ret = defaultValue;

    if (params != null) {
      String v = params.getProperty(name);
      if (v != null) {
        try {
          ret = Integer.parseInt(v);
        } catch (NumberFormatException ignore) {}
      }
    }

    return ret;
  }

  @Override
  public final void doParse(String uri, Metadata metadata, InputStream input, SegmentHandler result) throws ParserException {

    // A confidence of 0 or less skips both read-ahead and detection.
    if (this.requiredConfidence > 0) {
      InputStream is = input;
      String encoding = null;
      try {
        // Reads up to bufferSize bytes ahead; pis replays them before the rest of input.
        PlaybackInputStream pis = new PlaybackInputStream(is, this.buf);
        int len = pis.getBufferedSize();

        // Detection runs only when the buffer filled completely. A 100-byte document with size
        // 4096 is parsed with a null encoding.
        if (len >= this.bufferSize) {
          // check encoding, with buffered data.
          this.detector.setText(pis.getBufferedData());
          CharsetMatch match = this.detector.detect();
          // A match below the threshold counts as no match; for example, confidence 40 with
          // required 50.
          if ((match != null) && (match.getConfidence() >= this.requiredConfidence)) {
            encoding = match.getName();
          }
          // A full buffer without an acceptable match rejects the document.
          if (encoding == null) {
            throw new UnsupportedFormatException(uri);
          }
        }

        // parse with playback stream.
        this.parseText(uri, metadata, pis, result, encoding);

      } catch (IOException e) {
        // I/O failures from read-ahead or detection are wrapped with the uri.
        throw new ParserIOException(uri, e);
      }
    } else {
      this.parseText(uri, metadata, input, result, null);
    }

  }

  protected abstract void parseText(String uri, Metadata metadata, InputStream input, SegmentHandler result, String encoding) throws ParserException;

  /**
   *
   * A very special version of java.io.PushbackInputStream.<br>
   * This stream is a 'playback' stream, not a push back stream.
   *
   * This stream accepts a buffer to keep stream data.<br>
   * On creation this stream reads ahead as much input as fits into the buffer.<br>
   *
   * Read operation returns data from the inner buffer first.<br>
   * After that, this stream returns from input stream data.<br>
   *
   * In plain word, this stream gets data like linked byte buffers.
   *
   */
  protected static class PlaybackInputStream extends FilterInputStream {

    /**
     * The array belongs to the shared Buffer and each new stream overwrites it, so only one stream
     * per Buffer may be in use at a time.
     */
    private final byte[] buf;

    // number of bytes read ahead into buf
    //  if count == 0, the class processes as just a InputStream wrapper.
    private int count;

    // current offset of buf
    private int pos;

    /** tiny buffer for getting byte by byte data **/
    private final byte[] sb;

    /**
     * Reference for read ahead buffer.
     */
    public static final class Buffer {

      private byte[] buffer;

      public Buffer(int size) {
        this.buffer = new byte[size];
      }
    }

    /**
     * Create a 'playable' input stream instance.
     *
     * @param in parent input stream
     * @param buffer buffer to keep data from in
     * @throws IOException I/O error
     */
    public PlaybackInputStream(InputStream in, Buffer buffer) throws IOException {

      super(in);

      if (buffer == null) {
        throw new NullPointerException();
      }

      this.buf = buffer.buffer;
      this.count = 0;

      // get data
      int len = 0;
      // Loops because one read may return fewer bytes than asked. It stops when the buffer is full
      // or read returns 0 or -1.
      for (int remain = this.buf.length; remain > 0 && (len = in.read(this.buf, this.count, remain)) > 0; remain -= len) {
        this.count += len;
      }
      this.pos = 0;

      // create small tiny buffer
      this.sb = new byte[1];

    }

    /**
     * Getter for count
     *
     * @return buffered size
     */
    public int getBufferedSize() {
      return this.count;
    }

    /**
     * Getter for buffered data.
     * If there is no data, the returned stream is empty.
     *
     * @return buffered data input stream
     */
    public InputStream getBufferedData() {
      // Always the whole read-ahead from offset 0, regardless of how much has already been read.
      return new ByteArrayInputStream(this.buf, 0, this.count);
    }

    /** {@inheritDoc} **/
    @Override
    public int read() throws IOException {
      // Masking returns the byte as 0 to 255, so only end of stream gives -1.
      int len = read(sb, 0, 1);
      return len > 0 ? sb[0] & 0xFF : -1;
    }

    /** {@inheritDoc} **/
    @Override
    public int read(final byte[] b) throws IOException {
      if (b == null) {
        throw new NullPointerException();
      }
      return read(b, 0, b.length);
    }

    /** {@inheritDoc} **/
    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {

      if (b == null) {
        throw new NullPointerException();
      }
      if (off < 0 || len < 0 || (off + len > b.length)) {
        throw new IndexOutOfBoundsException();
      }

      if (this.pos < this.count) {
        // Copies at most the bytes still buffered. For example, pos 4000, count 4096 and len 200
        // return 96, and the next call reads from the underlying stream.
        int actual = (this.pos + len > this.count) ? this.count - this.pos: len;
        if (actual > 0) {
          System.arraycopy(this.buf, this.pos, b, off, actual);
          pos += actual;
          return actual;
        } else {
          return -1;
        }
      } else {
        return super.read(b, off, len);
      }

    }

    /** {@inheritDoc} **/
    @Override
    public int available() throws IOException {
      // While buffered bytes remain, only that remainder is reported, not the underlying stream's
      // bytes as well.
      return this.pos < this.count ? this.count - this.pos : super.available();
    }

  }

}
