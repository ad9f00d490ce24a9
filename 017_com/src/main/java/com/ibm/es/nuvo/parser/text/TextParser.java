package com.ibm.es.nuvo.parser.text;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.AbstractTextParser;
import com.ibm.es.nuvo.parser.Flags;
import com.ibm.es.nuvo.parser.MalformedEncodingException;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.ParserIOException;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;

import java.io.ByteArrayInputStream;
import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.util.Properties;

/**
 * This class supports a generic parser for plain text documents.
 * <p>
 * It adds the initial document type segment and any charset
 * information that is passed.
 * </p>
 */
public class TextParser extends AbstractTextParser {

	/*---------------------------------------------------------------
	 * CONSTANTS
	 *---------------------------------------------------------------
	 */
	private static final String copyright =
		"Examplesoft Confidential " +
          	"OCO Source Materials " +
          	"Program Number: 5724-V36 " +
          	"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
          	"The source code for this program is not published or " +
          	"otherwise divested of its trade secrets, irrespective " +
          	"of what has been deposited with the U.S. Copyright Office.";

	// content type
	private final static String CONTENT_TYPE = "text/plain";

	// default buffer size
	private static final int DEFAULT_BUFFER_SIZE = 16 * 1024;

	// property for buffer size
	private static final String PARAM_BUFFER_SIZE = "parser.text.buffer.size";
    
	/*---------------------------------------------------------------
	 * PRIVATE MEMBERS
	 *---------------------------------------------------------------
	 */
	private char buffer[];
	/**
	 * Holds the sample bytes for charset detection. Its length also sets the pushback capacity, so
	 * the whole sample can always be unread.
	 */
	private byte byteBuffer[];
	private Properties params;

	/*---------------------------------------------------------------
	 * PROTECTED AND PUBLIC METHODS
	 *---------------------------------------------------------------
	 */
   
	/**
	 * Initializes parser with the given startup configuration parameters.
	 * @param params configuration parameters
	 */
	public void open(Properties params) {
		super.open(params);
		this.params = params;
		// A value that does not parse keeps the default of 16 * 1024 = 16384. Any parsed value
		// sizes both the char and the byte buffer.
		int bufferSize = DEFAULT_BUFFER_SIZE;
		if (this.params != null) {
			String textBufferSize = this.params.getProperty(PARAM_BUFFER_SIZE);
			if (textBufferSize != null){
				try { 
					bufferSize = Integer.parseInt(textBufferSize); 
				}
				catch(NumberFormatException nfe){}
			}
		}
		// Both buffers are instance fields reused by every parseText call, so calls on one
		// instance must not overlap.
		buffer = new char[bufferSize];
		byteBuffer = new byte[bufferSize];
        }
   
	/**
	 * Parse the plain text stream.
	 * <p>
	 * The parser holds the responsibility of opening and closing the streams.
	 * </p>
	 * @param name name of the document
	 * @param metadata document metadata repository
	 * @param stream document stream to parse
	 * @param handler parser handler for posting parsed tokens
	 * @param charset_unused not used; the charset is taken from the metadata
	 * @throws ParserException
	 */
	public void parseText(String name, Metadata metadata, InputStream stream, 
		ParserHandler handler, String charset_unused) throws ParserException {
			    
		// Charset is only a hint for detection. KnownCharset, when present, skips detection
		// entirely.
		String charset = null;
		String userSpecifiedCharset = null;
		if (metadata != null){
			metadata.set("doctype",CONTENT_TYPE);
			charset = metadata.get("Charset");
			userSpecifiedCharset = metadata.get("KnownCharset");
		}	

		// start of document
		handler.startDocument(name, metadata);

		// doctype
		handler.addSegment(Segment.newSegment("doctype", CONTENT_TYPE, Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND));
      
		Reader reader = null;
		try {
			// set the default text encoding, if any
			String encoding = charset;
			if (userSpecifiedCharset != null){
				reader = createReader(stream, userSpecifiedCharset);
				encoding = userSpecifiedCharset;
			}
			else{
				// attempt an ICU auto detect of the charset from the 
				// input text
				InputStreamReader streamReader = 
					createAutoDetectReader(stream, encoding);
               	
				// get the detected encoding
				if (streamReader != null)
					encoding = streamReader.getEncoding();

				// This is null when the stream was empty and no hint was given. No text segments
				// are posted then.
				reader = streamReader;
			}

			// charset
			if (encoding != null){
				// The segment carries the encoding actually used, which may differ from the
				// Charset hint. It is stored under the lowercase key.
				handler.addSegment(Segment.newSegment("charset", encoding, Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND));
				if (metadata != null){
					metadata.set("charset", encoding);
				}
			}

			if (reader != null){
				int count = 0;
				// Each read posts count chars taken from the shared buffer, where count is between
				// 0 and buffer.length.
				while ((count = reader.read(buffer)) != -1){
					handler.addSegment(Segment.newSegment(null, buffer, 0, count, 0));
				}
			}                   
		} catch (CharConversionException e) {
			// CharConversionException is an IOException, so it must be caught ahead of the
			// IOException clause to be reported as a malformed encoding.
			throw new MalformedEncodingException(name, e);
			
		} catch (java.io.IOException e) {
			throw new ParserIOException(name, e);
      
		} catch (ParserException e) {
			// ParserException is rethrown as is, so the Throwable clause below does not wrap it a
			// second time.
			throw e;
			
		} catch (Throwable t) {
			throw new ParserException(name, t);
      
		} finally {
			// This runs after failures too, so every startDocument reached above is paired with
			// exactly one endDocument.
			if (reader != null) {
				try { reader.close(); } catch (IOException e) {}
			}
      
			// end of document
			handler.endDocument();
      
		}
	}
   
   /**
	 * Auto-detect the text encoding of the input stream.
	 * 
	 * @param istream input stream to analyze.
	 * @param probableEncoding probable character encoding of the input stream (can be null in which case no guess for encoding is given).
	 * @return InputStreamReader using decoding based on ICU auto detect
	 * @exception IOException if error occurs opening the input stream.
	 */
	private InputStreamReader createAutoDetectReader(InputStream istream, String probableEncoding) throws IOException{
		// need a pushback stream that we can use to reset the stream back
		// after we read the first bytes of the document for ICU detect
		PushbackInputStream pushback = new PushbackInputStream(istream, byteBuffer.length);
		
		// read as many bytes as possible up to the buffer size
		int totalread = 0;
		// Keep reading until the buffer is full or the stream ends, because one read may return
		// fewer bytes than asked for.
		int remaining = byteBuffer.length;
		int count;
		while (remaining > 0 && (count = pushback.read(byteBuffer, totalread, remaining)) > 0){
			totalread += count;
			remaining -= count;
		}
		
		// now check for encoding
		if (totalread > 0){
			// we want to determine the encoding using ICU CharsetDetector
			CharsetDetector ccd = new CharsetDetector();
			// Detection sees only the first byteBuffer.length bytes, so longer documents are
			// judged by that prefix.
			ByteArrayInputStream bais = new ByteArrayInputStream(byteBuffer, 0, totalread);
        	ccd.setText(bais);
			// The hint is only a declared encoding. Any match returned by the detector replaces
			// it.
			if (probableEncoding != null)
				ccd.setDeclaredEncoding(probableEncoding);
        	// detectAll orders matches by confidence, so matches[0] is the best guess.
        	CharsetMatch matches[] = ccd.detectAll();
        	if (matches != null && matches.length > 0){
        		probableEncoding = matches[0].getName();
        	}
        	//reset the bytes that were read
			pushback.unread(byteBuffer, 0, totalread);
		}      	
		
		// finally create the returned text stream reader
		if (probableEncoding != null){
			// The reader wraps the pushback stream, so the sampled bytes are decoded again from
			// the start.
			return createReader(pushback, probableEncoding);
		}else{
			return null;
		}
    }

	/**
	 * Ends parser usage to allow allocated resources to be freed.
	 * @throws ParserException
	 */
	public void close()
		throws ParserException {
	}
}
