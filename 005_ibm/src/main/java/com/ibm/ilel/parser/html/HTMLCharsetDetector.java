/*
 * Finds the charset of HTML bytes by running them through the NekoHTML SAX parser with a handler
 * that watches for a meta content-type charset while collecting up to 4096 bytes of page text. A
 * declared charset that the JVM supports wins; otherwise the ICU detector guesses from the
 * collected text. One parser and one handler are reused across calls, so detect(InputStream) is
 * synchronized and resets the handler first.
 */
package com.ibm.ilel.parser.html;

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

public class HTMLCharsetDetector {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String IGNORE_SPECIFIED_CHARSET = "http://cyberneko.org/html/features/scanner/ignore-specified-charset";
	private static final String DEFAULT_ENCODING = "http://cyberneko.org/html/properties/default-encoding";
	
	private CharsetDetector detector = new CharsetDetector();
	private XMLReader parser = new SAXParser();

	 /**
     * Constructs a meta charset tag detector.
     */
    public HTMLCharsetDetector() {
        parser.setContentHandler(detector);
    }
    
	public String detect(byte[] content, int offset, int length) {
		InputStream in = new ByteArrayInputStream(content, offset, length);
		return detect(in);
	}

	/**
	 * Forcing ISO-8859-1 and ignoring the declared charset makes the parser map each input byte to
	 * the char of the same value, so the handler can turn chars back into the original bytes. If
	 * parsing throws, the result is built from whatever the handler saw before the failure; the
	 * stream is closed in every case.
	 */
	public synchronized String detect(InputStream in) {
		try {
			detector.reset();
	
			parser.setFeature(IGNORE_SPECIFIED_CHARSET, true);
	
			parser.setProperty(DEFAULT_ENCODING, "ISO-8859-1");
	
			parser.parse(new InputSource(in));
			
			return detector.detected();
		} catch (Throwable ignore) {
			// maybe it's detected already
			return detector.detected();
		} finally {
			try {
				in.close();
			} catch (IOException ignore) {
			}
		}	    	
	}

	private static class CharsetDetector extends DefaultHandler {
	    private static final byte HT = 0x9;
	    private static final byte LF = 0xA;
	    private static final byte CR = 0xD;
	    private static final byte SP = 0x20;
	    
		private static final int REQUIRED_AUTO_DETECT_SIZE = 0; // Bytes
		private static final int MAX_SIZE_AUTO_DETECT_SIZE = 4 * 1024; // Bytes
		private static final int DEFAULT_REQUIRED_CONFIDENCE_LEVEL = 20; // level between 0 - 100

		private static final String META = "META";
		private static final String HTTP_EQUIV = "http-equiv";
		private static final String CONTENT_TYPE = "content-type";
		private static final String CONTENT = "content";
		private static final String CHARSET = "charset=";
		
	    private boolean detected = false;
	    private StringBuilder detectedCharset = new StringBuilder();
	    private boolean ignore = false;
	    
	    /**
	     * Count of bytes filled in binary; never exceeds its length of 4096.
	     */
	    private int pos = 0;
	    private byte[] binary = new byte[MAX_SIZE_AUTO_DETECT_SIZE];
	    com.ibm.icu.text.CharsetDetector icuDetector = new com.ibm.icu.text.CharsetDetector();
	    private int requireConfidence = DEFAULT_REQUIRED_CONFIDENCE_LEVEL;
	    
	    private void reset() {
	    	detected = false;
	    	detectedCharset.setLength(0);
	    	ignore = false;
	    	pos = 0;
	    }
	    
	    /**
	     * A declared charset is used only if Charset.isSupported accepts it; an illegal name
	     * throws IllegalArgumentException there and falls through to guessing. The guess feeds the
	     * first pos collected bytes to ICU and returns the first match, in detectAll order, with
	     * confidence of at least 20 and a JVM-supported name, else null.
	     */
	    private String detected() {
	    	if(0 < detectedCharset.length()){
	    		String charSet = detectedCharset.toString();
	        	try {
	        		if (Charset.isSupported(charSet)) {
	        			return charSet;
	        		}
	        	} catch (IllegalArgumentException ignore) {
	        	}
	    	}
	    	if(REQUIRED_AUTO_DETECT_SIZE <= requireConfidence && 0 <= pos){
		    	try {
			    	icuDetector.setText(new ByteArrayInputStream(binary, 0, pos));
			    	CharsetMatch[] matches = icuDetector.detectAll();
	
			    	if(matches != null){
				    	for(CharsetMatch match : matches){
				    		if(requireConfidence <= match.getConfidence() && Charset.isSupported(match.getName())){
				    			return match.getName();
				    		}
				    	}
			    	}
		    	}catch(IOException ignore){
		    	}
	    	}
			return null;
	    }
	    
		public void startElement(String uri, String localName, String qname, Attributes atts) throws SAXException {
			if(!detected){
	            if (localName != null
	                && atts != null
	                && localName.equalsIgnoreCase(META)) {
	                String httpequiv = atts.getValue(HTTP_EQUIV);
	                if (httpequiv != null
	                    && httpequiv.equalsIgnoreCase(CONTENT_TYPE)) {
	                	
	                    String content = atts.getValue(CONTENT);
	                    // Example: for text/html; charset=UTF-8, charset= starts at index 11 and
	                    // no ; follows it, so skipping its eight characters leaves UTF-8.
	                    int fromIdx = (content != null)?content.toLowerCase().indexOf(CHARSET):-1;
	                    if (fromIdx >= 0) {
	                        //found charset
	                        int toIdx = content.indexOf(';', fromIdx);
	                        fromIdx += 8;
	                        String charset =
	                            (toIdx != -1)
	                                ? content.substring(fromIdx, toIdx)
	                                : content.substring(fromIdx);
	                        detectedCharset.append(charset);
	                        detected = true;
	                        // From here detected blocks further changes and ignore stays true, so
	                        // no more text is collected.
	                        ignore = true;
	                    }
	                }
	            } else {
	           		// Text inside script and style elements is not collected; a meta element that
	           		// is not a content-type declaration leaves the flag unchanged.
	           		ignore = (localName == null || localName.equalsIgnoreCase("script") || localName.equalsIgnoreCase("style"));
	            }
			}
        }
		public void characters(char[] ch, int start, int length) throws org.xml.sax.SAXException {
			if (!ignore && 0 < length) {
				// At most the remaining capacity of characters is examined, so pos cannot pass the
				// end of binary; tab, LF, CR and space are skipped, and every other char keeps
				// only its low eight bits.
				int remain = binary.length - pos;
				int actual = (remain > length)?length:remain;
				for(int i = 0; i < actual; i++){
					byte b = (byte)ch[start + i];
					if (b > SP || (b != HT && b != LF && b != CR && b != SP)) {
						binary[pos++] = b;
					}
				}
			}
		}		
	}
}
