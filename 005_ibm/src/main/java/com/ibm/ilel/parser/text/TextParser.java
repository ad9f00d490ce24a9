package com.ibm.ilel.parser.text;

import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;
import com.ibm.ilel.parser.AbstractTextParser;
import com.ibm.ilel.parser.MalformedEncodingException;
import com.ibm.ilel.parser.Metadata;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.ParserIOException;
import com.ibm.ilel.parser.SegmentHandler;
import com.ibm.ilel.parser.segment.Segment;

import java.io.ByteArrayInputStream;
import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * TextParser extracts content from a plain text stream.
 * The character encoding can be specified by passing "KnownCharset" to Metadata.
 * Otherwise this parser autodetects the encoding by looking at the first bytes of
 * the stream (16K by default), using "Charset" as the declared encoding.
 */
public class TextParser extends AbstractTextParser
{
	private static final String COPYRIGHT = "Copyright Example Corp.";
	
	/**
	 * parameter name for buffer size
	 */
	private static final String PARAM_BUFFER_SIZE = "parser.text.buffer.size";
	
	private static final String CONTENT_TYPE = "text/plain";
	private static final int DEFAULT_BUFFER_SIZE = 2*8192; // = 16K
	private Properties params;
	private char[] buffer;
	private byte[] byteBuffer;
	
	
	@Override
	public void open(Properties p) throws ParserException {
		super.open(p);
		params = p;
		
		// A missing or non-numeric buffer size keeps the 16K default; the same size is used for
		// the char buffer and the byte buffer.
		int bufsize = DEFAULT_BUFFER_SIZE;
		if (params != null) {
			String bufsizeStr = params.getProperty(PARAM_BUFFER_SIZE);
			if (bufsizeStr != null) {
				try {
					bufsize = Integer.parseInt(bufsizeStr);
				} catch (NumberFormatException ignore) { }
			}
		}
		
		// Both buffers belong to the instance and are reused by every parse, so one instance
		// handles one parseText call at a time.
		buffer = new char[bufsize];
		byteBuffer = new byte[bufsize];
	}

	/**
	 * this parser holds nothing that needs closing
	 */
	public void close() throws ParserException {
		// no resources to be closed.
	}


	public void parseText(String uri, Metadata meta, InputStream in,
			SegmentHandler handler, String detectedCharset)
			throws ParserException {
		Reader reader = null;
			
		String charsetName = null;
		String knownCharsetName = null;

		if (meta != null) {
			meta.set("doctype", CONTENT_TYPE);

			charsetName = meta.get("Charset");
			knownCharsetName = meta.get("KnownCharset");
		} 
		
		// CharConversionException is an IOException, so its catch must stay ahead of the
		// IOException catch. ParserException is rethrown unchanged before the Throwable catch can
		// wrap it.
		try {
			String charset = charsetName;

			// KnownCharset skips detection entirely. Charset is only a hint to the detector and
			// can be overridden by it.
			if (knownCharsetName != null) {
				reader = createReader(in, knownCharsetName);
				charset = knownCharsetName;
			} else {
				// do auto detection
				InputStreamReader r = createAutoDetectReader(in, charset);
				if (r != null) {
					charset = r.getEncoding(); // grab the detected charset
				}
				reader = r;				
			}
			if (charset != null && meta != null) {
				meta.set("charset", charset);
			}
			
			int len = 0;
			// The reader is null only when the stream is empty and no charset was declared. In
			// that case no segment is emitted.
			if (reader != null) {
				while ((len = reader.read(buffer)) != -1) {
					// The buffer is overwritten by the next read, and each segment covers only the
					// first len chars.
					handler.addSegment(Segment.newSegment(null, buffer, 0, len, 0));
				}
			}
		} catch (CharConversionException e) {
			// encoding/decoding failed
			throw new MalformedEncodingException(uri, e);
		} catch (IOException e) {
			throw new ParserIOException(uri, e);
		} catch (ParserException e) {
			// rethrow it as-is
			throw e;
		} catch (Throwable e) {
			throw new ParserException(uri, e);
		} finally {
			if (reader != null) {
				try {
					// Close errors are ignored so they cannot replace the parse result or the
					// parse exception.
					reader.close();
				} catch (IOException ignore) { }
			}
		}
	}

	/**
	 * create InputStreamReader with autodetection of character encoding
	 * 
	 * @param in
	 * @param declared encoding specified by the user
	 * @return the reader, or null if no encoding could be determined
	 * @throws IOException
	 */
	private InputStreamReader createAutoDetectReader(InputStream in, String declared) throws IOException  {
		// The pushback capacity equals the sample size, so every sampled byte can be unread.
		PushbackInputStream pis = new PushbackInputStream(in, byteBuffer.length);
		int len;
		int pos = 0;
		int remain = byteBuffer.length; 
		// A read may return fewer bytes than asked for, so keep reading until the buffer is full
		// or the stream ends.
		while (remain>0 && (len = pis.read(byteBuffer, pos, remain)) > 0) {
			pos += len;
			remain -= len;
		}
		
		String name = declared;
		// For an empty stream detection is skipped, and the declared name, possibly null, is used.
		if (pos > 0) {
			// autodetect encoding
			CharsetDetector cd = new CharsetDetector();
			cd.setText(new ByteArrayInputStream(byteBuffer, 0, pos));
			if (declared != null) {
				cd.setDeclaredEncoding(declared);
			}
			
			// take the first matched encoding that is supported
			CharsetMatch[] ms = cd.detectAll();
			if (ms != null) {
				for (CharsetMatch m: ms) {
					String n = m.getName();
					if (Charset.isSupported(n)) {
						name = n;
						break;
					}
				}
			}
			
			// Push the sample back so the reader starts at the first byte of the stream.
			pis.unread(byteBuffer, 0, pos); // push back
		}
		return (name != null)? createReader(pis, name): null;
	}
}
