package com.ibm.es.wc.pars.doc;

import com.ibm.es.crawler.utilities.htmlparser.doc.AbstractParsedDocument;

import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.wc.pars.html.EncodingException;
import com.ibm.es.wc.pars.html.HTMLParse;
import com.ibm.es.wc.pars.html.HTMLParser;
import com.ibm.es.wc.pars.util.MimeTypeNormalizer;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

/**
 * Representation of an HTML document after being parsed.
 */
public class HTMLParsedDocument extends AbstractParsedDocument
{
    ArrayList fragments;
    ArrayList links;
    ArrayList frames;
    ArrayList fields;
    HashMap extraFields;
    String base;
    String encoding;
    String redirectURL;
    int htmlParsingResult;
    String pageString;
    // feed data of an RSS or Atom document, taken from the parse
    ArrayList rssItems = new ArrayList();
    double feedVersion = -1;
    int baseUpdate;
    int recrawlInterval;
    String skipDays = "";
    String skipHours = "";
    /**
     * This is read from the system property when each instance is built, and falls back to
     * "ISO8859_1".
     */
    String DEFAULT_ENCODING = System.getProperty("trevi.default.encoding", "ISO8859_1");
    
    
    
    public HTMLParsedDocument(byte[] in, int numBytes, String fileName, String encoding, HTMLParser pars, 
                               String docType, MessageList msgList) {
        this(in, numBytes, fileName, encoding, pars, true, docType, msgList);
    }

    
    public HTMLParsedDocument(byte[] in, int numBytes, String fileName, String encoding, HTMLParser pars, 
            MessageList msgList) {
    	this(in, numBytes, fileName, encoding, pars, true, "html", msgList);
    }
    
    /**
     * 
     * @param byteArray the byte array containing the document stream to be parsed.
     * @param len the length of the byte array.
     * @param encoding the MetaData encoding. If this is <code>null</code> or unsupported,
     *                  the default encoding will be used as the initial encoding.
     * @param pars the parser instance used to parse the document.
     */
    public HTMLParsedDocument(byte[] byteArray, int len, String url, String encoding, HTMLParser pars,
                              boolean checkEncoding, MessageList msgList) {
    	this(byteArray, len , url, encoding, pars, checkEncoding, "html", msgList);
    }
    
    /**
     * The bytes are decoded and parsed once. If the parser reports another encoding, they are
     * decoded and parsed once more. A second failure is only logged, and the document is left
     * empty with status 1.
     */
    public HTMLParsedDocument(byte[] byteArray, int len, String url, String encoding, HTMLParser pars,
            boolean checkEncoding, String docType, MessageList msgList) {
        HTMLParse parsedDocument = null;
        // determineInitialEncoding never returns null, so this.encoding always has a value before
        // decoding.
        String initialEncoding = determineInitialEncoding(encoding, url);
        this.encoding = initialEncoding;
        this.pageString = null;
        int functionID = 0x170005AD;
        // When len is 0 or negative, nothing is parsed and the empty-document branch below runs.
        if (len > 0) {
            try {
                pageString = new String( byteArray , 0 , len , this.encoding );
            } catch ( UnsupportedEncodingException uee ) {
                // This decodes with the platform default charset, while this.encoding still names
                // the unsupported encoding.
                this.pageString = new String( byteArray , 0 , len );
            }
    		try {
                // Parse HTML document
    			parsedDocument = new HTMLParse(pageString, url, pars, this.encoding, checkEncoding);
    		} catch (EncodingException encodingException) {
    			// If the code mapping attempt retrieved an ignorable encoding, retry processing the HTML document
                this.encoding = encodingException.getEncoding();
                // If the new encoding cannot be decoded, pageString keeps the text decoded with
                // the initial encoding, and the retry runs with checkEncoding off.
                try {
                	this.pageString = new String(byteArray, 0, len, this.encoding);
                } catch (UnsupportedEncodingException uee) {
                	this.encoding = initialEncoding; // Revert to original encoding
                	checkEncoding = false;
                }
    			// There is no further retry; an EncodingException here leaves parsedDocument null.
    			try {
    				parsedDocument = new HTMLParse(pageString, url, pars, this.encoding, checkEncoding);
    			} catch (EncodingException retryException) {
                    Message encodingProblem = new Message(Message.LevelWarning, functionID, Codes.ES_WARN_ENCODING_EXCEPT, null, 0);
                    encodingProblem.addArgument(retryException.getMessage());
                    encodingProblem.addArgument(url);
                    Logger.log(encodingProblem);
                }
    		}
        }
        // In either branch the four lists are non-null, so the iterator methods never fail on
        // null. Title, date, base and redirect are set only on success.
        if (parsedDocument != null) {
            this.fragments = parsedDocument.getFragments();
            this.links = parsedDocument.getLinks();
            this.frames = parsedDocument.getFrames();
            this.fields = parsedDocument.getFields();
            this.setTitle(parsedDocument.getTitle());
            this.redirectURL = parsedDocument.getRedirectURL();
            this.base = parsedDocument.getBase();
            
            this.htmlParsingResult = parsedDocument.getStatus();
            this.setDate(parsedDocument.getDate());
            this.rssItems = parsedDocument.getRSSItems();
            this.feedVersion = parsedDocument.getRSSVersion();
            this.baseUpdate = parsedDocument.getBaseUpdate();
            this.recrawlInterval = parsedDocument.getRecrawlInterval();
            this.skipDays = parsedDocument.getSkipDays();
            this.skipHours = parsedDocument.getSkipHours();
            processMapping(this.fields);
        } else {
            this.fragments = new ArrayList();
            this.links = new ArrayList();
            this.frames = new ArrayList();
            this.fields = new ArrayList();
            // parsing failed
            this.htmlParsingResult = 1;
        }
        // The content type is set only when docType is given and normalizes to a non-null type.
        if ( docType != null ) {
            docType = MimeTypeNormalizer.getInstance().getNormalizedMimeType(docType);
            if ( docType != null ) {
                this.setContentType(docType);
            }
        }
    }

    public Iterator fragements()
    {
        return this.fragments.iterator();
    }
    
    public Iterator fields()
    {
        return this.fields.iterator();
    }
    
    public Iterator links()
    {
        return this.links.iterator();
    }
    
    public Iterator frames()
    {
        return this.frames.iterator();
    }
    
    /** The items of a feed, each an RSSItem with its link and publication date. */
    public Iterator rssItems()
    {
        return this.rssItems.iterator();
    }

    /** 0.9 for RSS, 1.0 for RDF, 100 for Atom, -1 for a document that is no feed. */
    public double getFeedVersion()
    {
        return feedVersion;
    }

    public int getBaseUpdate()
    {
        return baseUpdate;
    }

    public int getRecrawlInterval()
    {
        return recrawlInterval;
    }

    public String getSkipDays()
    {
        return skipDays;
    }

    public String getSkipHours()
    {
        return skipHours;
    }

    public String getBase()
    {
        return base;
    }
    
    public String getEncoding() {
    	return this.encoding;
    }
    
    private void processMapping(ArrayList fields){
    }
    
    public String getRedirectURL()
    {
        return this.redirectURL;
    }

    /**
     * Returns an appropriate encoding to use as an initial encoding attempt
     * for an HTML document.
     * @param metaDataEncoding One possible choice for an initial encoding.
     * @param url the url of the HTML document, only passed in for logging purposes.
     * @return An ISO encoding string representing an initial choice for an encoding.
     */
    private String determineInitialEncoding(String metaDataEncoding, String url) { 
    	int functionID = 0x170005BF;
    	// Charset.isSupported throws IllegalCharsetNameException for a malformed name, which is
    	// logged the same way as an unsupported one.
    	try {
    		if (metaDataEncoding != null) {
    			if (Charset.isSupported(metaDataEncoding)) {
    				return metaDataEncoding;
    			} else {
                    Message encodingProblem = new Message(Message.LevelWarning, functionID, Codes.ES_WARN_UNSUPPORTED_CHARSET, null, 0);
                    encodingProblem.addArgument(metaDataEncoding);
                    encodingProblem.addArgument(url);
                    Logger.log(encodingProblem);
    			}
    		}
    	} catch (IllegalCharsetNameException ex) {
                    Message encodingProblem = new Message(Message.LevelWarning, functionID, Codes.ES_WARN_UNSUPPORTED_CHARSET, null, 0);
                    encodingProblem.addArgument(metaDataEncoding);
                    encodingProblem.addArgument(url);
                    Logger.log(encodingProblem);
    		return getDefaultEncoding();
    	}
		return getDefaultEncoding();
    }

    
    
    /**
     * This returns DEFAULT_ENCODING if it is supported, otherwise ISO-8859-1 by its canonical
     * name, or the literal "ISO8859_1" if that lookup fails.
     */
    private String getDefaultEncoding() {
		try {
			if (!Charset.isSupported(DEFAULT_ENCODING)) {
				try {
					return Charset.forName("ISO8859_1").displayName();
				} catch (Exception e) {
					return "ISO8859_1";
				}
			}
		} catch (IllegalCharsetNameException ex) {
			return "ISO8859_1";
		}
		return DEFAULT_ENCODING;
	}
}
