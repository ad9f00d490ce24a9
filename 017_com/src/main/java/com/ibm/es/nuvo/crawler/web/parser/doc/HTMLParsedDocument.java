/*
 * Carries the result of parsing one HTML page or feed: its links, frame addresses, fields, base
 * and redirect addresses, a checked character encoding, a feed version, a flag for whether an html
 * tag was found, and a hash. The full constructor stores the given lists as passed and runs the
 * requested encoding through determineInitialEncoding, which falls back to getDefaultEncoding. The
 * list getters return the stored lists, not copies, so changes made by callers show in this
 * document. Feed version, html flag and hash are set after construction.
 */
package com.ibm.es.nuvo.crawler.web.parser.doc;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class HTMLParsedDocument extends AbstractParsedDocument {

	private static final String copyright = "Example Confidential OCO Source Materials " +
			                                "Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			                                "The source code for this program is not published or otherwise divested " +
			                                "of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final ExtendedLogger tracer = ExtendedLogger.getLogger(
			"NuvoTracer."+HTMLParsedDocument.class.getName());

	private List<Link> links;
	private List<String> frames;
	private List<Field> fields;
	private String base;
	private String encoding;
	private String redirectURL;
	private double feedVersion = -1.0; // -1 means the document is not a feed
	private boolean isHtml;
	private long hash;
	
	private static final String DEFAULT_ENCODING =
				System.getProperty("trevi.default.encoding", "ISO8859_1"); //$NON-NLS$

	public HTMLParsedDocument(String encoding, List<Link> links, List<String> frames,
			List<Field> fields, String redirectURL, String base, String title, long date) {
		this.encoding = determineInitialEncoding(encoding);
		this.links = links;
		this.frames = frames;
		this.fields = fields;
		this.redirectURL = redirectURL;
		this.base = base;
		setTitle(title);
		setDate(date);
	}

	/**
	 * Starts with empty mutable lists; encoding, base and redirect URL stay null, because the
	 * encoding check runs only in the other constructor.
	 */
	public HTMLParsedDocument() {
		this.links = new ArrayList<Link> ();
		this.frames = new ArrayList<String> ();
		this.fields = new ArrayList<Field> ();
	}

	public List<Field> getFields() {
		return fields;
	}

	public List<Link> getLinks() {
		return links;
	}

	public List<String> frames() {
		return frames;
	}

	public String getBase() {
		return base;
	}

	public String getEncoding() {
		return encoding;
	}

	@Override
	public String getRedirectURL() {
		return redirectURL;
	}

	/**
	 * Keeps desiredCharset only when it is non-null and the JVM supports it. Null, unsupported
	 * names, and names that make Charset.isSupported throw IllegalCharsetNameException (logged at
	 * FINE) all give the default.
	 */
	private String determineInitialEncoding(String desiredCharset)	{
		try	{
			if ( (desiredCharset!=null) &&
				 (Charset.isSupported(desiredCharset)) )
				return desiredCharset;
		} catch (IllegalCharsetNameException e) {
			if (tracer.isLoggable(Level.FINE))
				tracer.log(Level.FINE, desiredCharset, e);
			return getDefaultEncoding();
		}
		return getDefaultEncoding();
	}
	
	/**
	 * Uses the system-property value if the JVM supports it, else the display name of the
	 * ISO8859_1 charset, and the literal name if even that lookup throws.
	 */
	private String getDefaultEncoding()	{		
		try {
			if (Charset.isSupported(DEFAULT_ENCODING)) {
				return DEFAULT_ENCODING;
			} else {
				try {
					final Charset cs = Charset.forName("ISO8859_1"); //$NON-NLS$
					return cs.displayName();
				} catch (final Exception e) {}
				
				return "ISO8859_1"; //$NON-NLS$
			}
		} catch (IllegalCharsetNameException e) { // if DEFAULT_ENCODING follows the convention, this catch block must be the unreachable code
			return "ISO8859_1"; //$NON-NLS$
		}
		
	}
	
	public double getFeedVersion() {
		return feedVersion;
	}
	
	public void setRssVersion(double version) {
		this.feedVersion = version;
	}

	public boolean isFeed() {
		return feedVersion > 0;	
	}
	
	public boolean isHtml(){
		return isHtml;
	}
	
	public void setFoundHtmlTag(boolean html){
		this.isHtml = html;
	}
	
	public long getHash(){
		return hash;
	}
	
	public void setHash(long hash){
		this.hash = hash;
	}
}
