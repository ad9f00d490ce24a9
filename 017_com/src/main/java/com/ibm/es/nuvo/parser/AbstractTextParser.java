/*
 * Base for text-format parsers that can detect a document's character set before a subclass reads
 * it. open reads two tuning properties and sets up a detector, one reusable prefix buffer and a
 * lenient UTF-8 decoder. When a positive confidence is configured, doParse buffers the first bytes
 * in a PlaybackInputStream and asks ICU's CharsetDetector for a match. It then passes the replayed
 * stream and the chosen name to parseText, and subclasses read text through createReader. The
 * buffer and detector are instance state reused by every call, so one instance handles one
 * document at a time.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;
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

public abstract class AbstractTextParser  
extends AbstractParser
{
	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	
	/**
	 * Number of leading bytes buffered for detection; a document shorter than this is never
	 * examined.
	 */
	private static final int    DEFAULT_EXAMINE_SIZE = 4096;
	private static final String PARAM_EXAMINE_SIZE   = "max.text.size.examine";
	
	/**
	 * Zero turns detection off. ICU confidences run from 0 to 100, so a value above 100 rejects
	 * every document that fills the buffer.
	 */
	private static final int    DEFAULT_REQUIRED_CONFIDENCE = 0;
	private static final String PARAM_REQUIRED_CONFIDENCE   = "required.text.confidence"; //$NON-NLS-1$


	@Override // AbstractParser
	public void open(Properties parserProperties) {
		
		this.detector    = new CharsetDetector();
		
		this.requiredConfidence = safeGetParameterAsInt(parserProperties, PARAM_REQUIRED_CONFIDENCE,  DEFAULT_REQUIRED_CONFIDENCE);
		this.bufferSize         = safeGetParameterAsInt(parserProperties, PARAM_EXAMINE_SIZE,	       DEFAULT_EXAMINE_SIZE);

		// Allocated once and shared by every PlaybackInputStream this instance creates, so open
		// must run before doParse.
		this.buf = new PlaybackInputStream.Buffer(bufferSize);

		this.utf8Decoder = Charset.forName("UTF-8").newDecoder()
		.onMalformedInput(CodingErrorAction.REPLACE)
		.onUnmappableCharacter(CodingErrorAction.REPLACE)
		.replaceWith(" ");
	}
	
	/**
	 * A case-insensitive "UTF-8" uses the shared replacing decoder. Any other name is looked up by
	 * InputStreamReader and may throw UnsupportedEncodingException, and null falls back to the
	 * platform default charset.
	 */
	protected InputStreamReader createReader(InputStream is, String charsetName) throws UnsupportedEncodingException {
		InputStreamReader reader;
		if ("UTF-8".equalsIgnoreCase(charsetName)) {
			// Use the decoder that replaces malformed and unmappable input.
			reader = new InputStreamReader(is, utf8Decoder);
		} else if (charsetName != null) {
			reader = new InputStreamReader(is, charsetName);
		} else {
			reader = new InputStreamReader(is);
		}
		return reader;
	}
	
	/**
	 * Returns defValue when the properties are null, the key is absent or the text is not an int;
	 * negative numbers are accepted as given.
	 */
	private static final int safeGetParameterAsInt(Properties prop, String name, int defValue) {

		int value = defValue;
		String s;
		
		if (prop != null && (s = prop.getProperty(name)) != null ) {
			try {
				value = Integer.parseInt(s);
			} catch (NumberFormatException e ) {
				// fall through and use the default
			}
		}
		return value;
	}
	
	@Override // AbstractParser
	public final void doParse(String uri, Metadata metadata,  InputStream is, ParserResult result) throws ParserException {
		
		String charsetName = null;

		// Detect the encoding only when a confidence is required
		if ( requiredConfidence > 0 ) {
			 
			// A stream holding fewer bytes than bufferSize skips detection, and parseText then
			// gets a null name.
			try {
				// Buffer the start of the stream for the detector.
				PlaybackInputStream pis = new PlaybackInputStream(is, buf);
				// Only detect when the buffer could be filled completely.
				if (pis.getBufferedSize() >= bufferSize) {
					detector.setText(pis.getBufferedData());

					CharsetMatch match = detector.detect() ;
					// No match, or a match below the threshold, leaves the name null and the
					// document is rejected; with a required confidence of 50, a match at 40 throws
					// UnsupportedFormatException.
					if (match != null && match.getConfidence() >= requiredConfidence && charsetName == null) {
						charsetName = match.getName();
					}
					if (charsetName == null) {
						throw new UnsupportedFormatException(uri);
					}
				}
	
				
				// "Playback" the bytes on the buffer so the parser can use it
				parseText(uri, metadata, pis, result, charsetName);
			} catch (IOException e) {
				// Covers read failures while buffering the prefix or feeding it to the detector.
				throw new ParserIOException(uri, e);
			}
			
		} else {
			// Without detection the original stream passes through unwrapped and no charset is
			// named.
			parseText(uri, metadata, is, result, null);
		}
	}
	
	/**
	 * Gets a stream positioned at the document's first byte and a charset name that is null unless
	 * detection succeeded.
	 */
	abstract protected void parseText(String uri, Metadata metadata, InputStream is, ParserHandler handler, String charsetName) throws ParserException;
	

    /**
     * Replays a prefix read eagerly into a caller-supplied array, then continues with the wrapped
     * stream.
     */
    protected static class PlaybackInputStream extends FilterInputStream {
        // bytes read from input stream
        private final byte buf[];

        // single byte buffer
        private final byte sb[];

        // number of bytes in buffer
        private int count;

        // current position in buffer
        private int pos;
		
		public PlaybackInputStream(InputStream in, Buffer buffer) throws IOException {
			super(in);
			if (buffer == null)
				throw new NullPointerException();
            this.buf = buffer.buffer;
            
            // Read as much as possible into the buffer.
            {
            	int r;
            	int size = buf.length;
            	this.count = 0;
            	// Stops when the array is full or read returns zero or end of stream, so count can
            	// be below the array length.
            	while (size > 0 && (r = in.read(buf, this.count, size)) > 0) {
            		count += r;
            		size  -= r;
            	}
            	// Now ensure the playback position is zero.
            	this.pos = 0;
            }
            this.sb = new byte[1];
		}
		
		public int getBufferedSize() {
			return this.count;
		}
		
		public InputStream getBufferedData() {
			return new ByteArrayInputStream(buf, 0, count);
		}
		
        public int read() throws IOException {
            // Masking with 0xFF keeps byte values in 0..255 so they cannot be mistaken for the -1
            // end marker.
            return read(sb, 0, 1) > 0? sb[0] & 0xFF: -1;
        }

        public int read(byte[] cbuf) throws IOException {
            if (cbuf == null)
                throw new NullPointerException();
            return read(cbuf, 0, cbuf.length);
        }

        /**
         * Serves buffered bytes first but never mixes them with fresh ones in one call. With count
         * 4096, pos 4000 and len 200 it returns 96, and the next call reads from the wrapped
         * stream.
         */
        public int read(byte[] cbuf, int off, int len) throws IOException {
            if (cbuf == null) {
                throw new NullPointerException();
            } else if ((off < 0) || (len < 0) || (off + len > cbuf.length)) {
                throw new IndexOutOfBoundsException();
            }
            if (pos < count) {
                int b;
                int f = pos + len > count? count - pos: len;
                if (f > 0) {
                    System.arraycopy(buf, pos, cbuf, off, f);
                    pos += f;
                    b = f;
                } else {
                    b = -1;
                }
                return b;
            }
            return super.read(cbuf, off, len);
        }
        public int available() throws IOException {
        	return pos < count? count - pos: super.available();
        }
        
        /**
         * Lets one allocation back successive streams; each new stream overwrites what the
         * previous one read.
         */
        public static final class Buffer {
            private byte buffer[];

            public Buffer(int size)  {
                this.buffer = new byte[size];
            }
        }
	}
	
	private          CharsetDetector detector;
	private   int                    requiredConfidence;
	private   int                    bufferSize;
	private   PlaybackInputStream.Buffer buf;

	
	// Decodes UTF-8 and replaces illegal characters with a space character.
	private CharsetDecoder utf8Decoder;
	
}
