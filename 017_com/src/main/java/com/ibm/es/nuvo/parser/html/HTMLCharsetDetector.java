package com.ibm.es.nuvo.parser.html;

import com.ibm.icu.text.CharsetMatch;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.cyberneko.html.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * HTML character set detector.
 * 
 */
public class HTMLCharsetDetector {

	private static final String copyright = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";
	
	/** "ignore-specified-charset" property. */
	private static final String IGNORE_SPECIFIED_CHARSET =
		"http://cyberneko.org/html/features/scanner/ignore-specified-charset";

	/** "default-encoding" property. */
	private static final String DEFAULT_ENCODING =
		"http://cyberneko.org/html/properties/default-encoding";

	/** Charset detector. */
	private CharsetDetector detector = new CharsetDetector();
	
	/** Parser. */
	private XMLReader parser = new SAXParser();

	/**
	 * Constructor.
	 */
	public HTMLCharsetDetector() {
		// One detector and one NekoHTML parser are reused for every call, so detect(InputStream)
		// is synchronized and resets the detector first.
		parser.setContentHandler(detector);
	}
	
	/**
	 * Detect charset.
	 * 
	 * @param bytes array of bytes
	 * @param offset offset
	 * @param length length
	 * 
	 * @return charset identifier
	 */
	public String detect(byte[] bytes, int offset, int length) {
		InputStream in = new ByteArrayInputStream(bytes, offset, length);
		return detect(in);
	} // detect(byte[],int,int):String
	
	/**
	 * Detect charset of the given stream. The stream is closed afterwards.
	 * 
	 * @param in input stream
	 * @return charset identifier or <code>null</code> if none was detected
	 */
	public synchronized String detect(InputStream in) {
		try {
			detector.reset();
			// The document's own charset is ignored and ISO-8859-1 is forced. Every byte then maps
			// to the char with the same value, so CharsetDetector can cast characters back to the
			// original bytes.
			parser.setFeature(IGNORE_SPECIFIED_CHARSET, true);
			parser.setProperty(DEFAULT_ENCODING, "ISO-8859-1");
			parser.parse(new InputSource(in));
			return detector.detected();
		} catch (IOException e) {
			// A parse error still returns whatever was detected up to that point. The stream is
			// closed in every case.
			return detector.detected();
		} catch (SAXException e) {
			return detector.detected();
		} finally {
			try {
				in.close();
			} catch (IOException e) {}
		}
	} // detect(InputStream):String

	//
	// Classes
	//
	
	/**
	 * Character set detector.
	 * 
	 */
	private static class CharsetDetector extends DefaultHandler {
		
		//
		// Constants
		//
		
		// characters
		private static final byte  HT = 0x09;
		private static final byte  LF = 0x0a;
		private static final byte  CR = 0x0d;
		private static final byte  SP = 0x20;
		
		private static final int REQUIRED_AUTO_DETECT_SIZE = 0;
		/**
		 * At most 4096 bytes of text content are kept for statistical detection; the rest is
		 * ignored.
		 */
		private static final int MAX_SIZE_AUTO_DETECT_SIZE = 4096;

		/**
		 * The minimum ICU match confidence, on ICU's 0 to 100 scale, for an auto-detected charset
		 * to be returned.
		 */
		private static final int DEFAULT_REQUIRED_CONFIDENCE_LEVEL = 20;

		// elements
		private static final String META = "META";

		// attributes
		private static final String HTTP_EQUIV = "http-equiv";
		private static final String CONTENT_TYPE = "content-type";
		private static final String CONTENT = "content";

		// content-type information
		private static final String CHARSET = "charset=";

		//
		// Fields
		//

		/** Last detected. */
		private boolean detected = false;
		
		/** Detected character set. */
		private StringBuilder detectedCharset = new StringBuilder();
		
		/** Ignore current element. */
		private boolean ignore = false;

		/** Current buffer position. */
		private int pos = 0;

		/** buffer. */
		private byte[] binary = new byte[MAX_SIZE_AUTO_DETECT_SIZE];

		/** auto-detection. */
		com.ibm.icu.text.CharsetDetector icuDetector =
			new com.ibm.icu.text.CharsetDetector();

		/** confidence required. */
		private int requireConfidence =
			DEFAULT_REQUIRED_CONFIDENCE_LEVEL;
		
		/**
		 * Reset.
		 */
		private void reset() {
			detected = false;
			detectedCharset.setLength(0);
			ignore = false;
			pos = 0;
		} // reset()
		
		/**
		 * Returns the detected character set.
		 */
		private String detected() {
			
			// meta get precedence over auto-detection
			if (detectedCharset.length() > 0) {
				String detected = detectedCharset.toString();
				// A META charset wins only when the JVM supports it. An unsupported name falls
				// back to auto-detection instead of being returned.
				try {
					if (Charset.isSupported(detected)) {
						return detected;
					}
				} catch (IllegalArgumentException e) {
				}
			}
			
			// try auto charset detection
			if (requireConfidence < 0 || pos < 0) {
				return null;
			}
			
			String charset = null;
			try {
				ByteArrayInputStream bin = new ByteArrayInputStream(binary, 0, pos);
				icuDetector.setText(bin);
				CharsetMatch match = icuDetector.detect();
				// With no match, or a match below the required confidence, null is returned and
				// the caller chooses a fallback.
				if (match != null && match.getConfidence() >= requireConfidence) {
					charset = match.getName();
				}
			} catch (IOException ex) {
			}
			
			return charset;
		
		} // detected():String
		
		/**
		 * Start element.
		 */
		public void startElement(String uri, String localName, String rawName,
			Attributes attributes) throws SAXException {
			
			// is detection finished?
			if (detected) {
				return;
			}
			
			if (localName == null || attributes == null || !localName.equalsIgnoreCase(META)) {
				// Text inside script and style is not buffered for detection. Any other non-META
				// element clears the flag.
				ignore = (localName == null || localName.equalsIgnoreCase("script") || localName.equalsIgnoreCase("style"));
				return;
			}
			
			// Check for http-equiv attribute.
			String value = attributes.getValue(HTTP_EQUIV);
			if (value != null && value.equalsIgnoreCase(CONTENT_TYPE)) {
				            
				// Check for charset information
				value = attributes.getValue(CONTENT);
				int idx = (value != null) ? value.toLowerCase().indexOf(CHARSET) : -1;
					
				if (idx >= 0) {
					int end = value.indexOf(';', idx);
					if (end != -1) {
						// Skips the 8 characters of "charset=". For content "text/html;
						// charset=UTF-8; x", idx is 11 and the name runs from 19 up to the next
						// ';', giving "UTF-8". The first META charset found ends detection.
						detectedCharset.append(value.substring(idx + 8, end));
					} else {
						detectedCharset.append(value.substring(idx + 8));
					}
					detected = true;
					ignore = true;
				}
			}
			
		} // startElement(String,String,String,Attributes)
		
		/**
		 * Characters.
		 */
		public void characters(char ch[], int start, int length)
			throws SAXException {

			// any content?
			if (ignore || length <= 0) {
				return;
			}
			
			// "buffer" more characters
			int available = binary.length - pos;
			int copy = (available > length) ? length : available;
			for (int i = 0; i < copy; i++) {
				// The cast keeps the low 8 bits, which under ISO-8859-1 is the original byte. Tab,
				// LF, CR and space are dropped so whitespace does not count toward the sample.
				// Bytes above 0x7F become negative and are still kept.
				byte bt = (byte)ch[start + i];
				if (bt > SP || (bt != HT && bt != LF && bt != CR && bt != SP)) {
					binary[pos++] = bt;
				}
			}
			
		} // characters(char[],int,int)

	} // class CharsetDetector
	
} // \class HTMLCharsetDetector
