/*
 * Holds the tracking record for one document, started from a crawler record or from a bare URI and
 * then filled in through its setters with index data such as the parser code, stored exception,
 * status messages, language, MIME type and crawlspace. The crawler constructors keep both the
 * encoded URI and its decoded form, plus the last crawl date and the crawler's code. toString
 * turns all of this into a multi-line report and looks up localized explanations for both codes,
 * using a generic fallback message when no text is found.
 */
package com.ibm.es.nuvo.documenttracking;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.URIStatus;
import com.ibm.es.nuvo.crawler.admin.CrawledDocumentStatus;
import com.ibm.es.nuvo.indexer.DocumentStatusMessages;
import com.ibm.es.nuvo.util.url.URLEncoderDecoder;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class DocumentTrackingInformation {
	private static final String copyright = "Example Corp Confidential OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright Example Corp. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, irrespective of what "
			+ "has been deposited with the U.S. Copyright Office.";
	
	/**
	 * The numeric code is appended to these prefixes to build a message key, so an HTTP code of
	 * 200 is looked up as "A1500I.crawler.http.code.200".
	 */
	private final static String HttpCodeKey = "A1500I.crawler.http.code.";
	private final static String ParserCodeKey = "A1500I.parser.code.";

	private String documentLanguage;
	private String mimeType;
	private String encodedUri;
	private String decodedUri;
	/**
	 * Stays false until something calls setIsInIndex, so a document known only to a crawler
	 * reports as not indexed.
	 */
	private boolean inIndex = false;
	private ExtendedException exception;
	/**
	 * Parser code, set only through setCode; it keeps the int default of 0 if no code was
	 * supplied.
	 */
	private int code;
	/**
	 * Code taken from the crawler record and exposed as the HTTP code; it is 0 for a record built
	 * from a URI alone.
	 */
	private int crawlerCode;
	/**
	 * Null for a record built from a URI alone, in which case toString prints "not crawled yet".
	 */
	private Date lastCrawled;
	private String crawlspaceId;
	private DocumentStatusMessages messages;

	public DocumentTrackingInformation(URIStatus info) {
		this.encodedUri = info.getUrl();
		this.decodedUri = URLEncoderDecoder.decode(encodedUri);
		// The long from getLast() goes straight into Date(long), so it is read as milliseconds
		// since the epoch.
		this.lastCrawled = new Date(info.getLast());
		this.crawlerCode = info.getCode();
	}


	public DocumentTrackingInformation(CrawledDocumentStatus info) {
		this.encodedUri = info.getURI();
		this.decodedUri = URLEncoderDecoder.decode(encodedUri);
		this.lastCrawled = info.getDate();
		this.crawlerCode = info.getCode();
	}
	
	/**
	 * Used for hits found only in the index, so the URI is not decoded and both URI fields hold
	 * the same string.
	 */
	public DocumentTrackingInformation(String uri) {
		this.encodedUri = uri;
		this.decodedUri = uri;
	}

	public String getUri() {
		return decodedUri;
	}
	
	public String getEncodedUri() {
		return encodedUri;
	}
	
	public ExtendedException getException() {
		return exception;
	}
	
	public void setException(ExtendedException exception) {
		this.exception = exception;
	}
	
	public DocumentStatusMessages getMessages() {
		return messages;
	}
	
	public void setMessages(DocumentStatusMessages messages) {
		this.messages = messages;
	}
	
	public void setCrawlspaceId(String crawlspaceId) {
		this.crawlspaceId = crawlspaceId;
	}
	
	public String getCrawlspaceId() {
		return crawlspaceId;
	}
	
	@Override
	public String toString() {
		DateFormat dateformat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
		StringBuilder sb = new StringBuilder();
		sb.append("url:" + decodedUri);
		sb.append("\n");
		if (this.getLastCrawl() != null)
			sb.append("last crawl:" + dateformat.format(this.getLastCrawl()));
		else
			sb.append("not crawled yet");
		sb.append("\n");
		sb.append("httpcode:" + this.getHttpCode() + "\n");
		final String msgHttpcode = "http code explanation:";
		sb.append(msgHttpcode + this.getHttpCodeExplanation(Locale.getDefault()));
		sb.append("\n");

		sb.append("parsecode:" + code + "\n");
		final String msgParseCode = "parse code explanation:";
		sb.append(msgParseCode + this.getCodeExplanation(Locale.getDefault()));
		sb.append("\n");

		final String msgLanguage = "language:";
		if (this.documentLanguage != null)
			sb.append(msgLanguage + this.documentLanguage);
		else
			sb.append(msgLanguage + " not set");
		sb.append("\n");

		final String msgDocType = "doctype:";
		if (this.mimeType != null)
			sb.append(msgDocType + this.mimeType);
		else
			sb.append(msgDocType + " not set");
		sb.append("\n");

		if (this.exception != null)
			sb.append(
					this.exception
							.getFormattedText(Locale.getDefault(), true));
		
		// dump out any detailed status messages
		if (this.messages != null) {
			sb.append("----- status messages ----").append( "\n");
			// For each entry, the code is explained with the same parser-code lookup, and an
			// entry's exception text is printed in preference to its stack trace.
			Iterator<DocumentStatusMessages.Entry> it = this.messages.iterator();
			while (it.hasNext()) {
				DocumentStatusMessages.Entry entry = it.next();
				sb.append("file:").append(entry.getFileName()).append(", code:").append(
						entry.getCode()).append("(").append(
						getCodeExplanation(entry.getCode(), Locale
								.getDefault())).append(")").append( "\n");
				ExtendedException ex = entry.getException();
				if (ex != null) {
					sb.append(
							ex.getFormattedText(Locale.getDefault(),
									true)).append( "\n");
				}
				else if (entry.getStackTrace() != null)
					sb.append(entry.getStackTrace()).append( "\n");
			}
		}
		sb.append( "\n");
		return sb.toString();
	}
	
	public void setIsInIndex(boolean inIndex)  {
		this.inIndex = inIndex;
	}

	public boolean isInIndex() {
		return this.inIndex;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public String getCodeExplanation(Locale locale) {
		return getCodeExplanation(this.code, locale);
	}
	
	/**
	 * Tries the parser-code key first; if that gives null text, it builds "A1500I.not.found" with
	 * the code as its argument, so for example code 7 without its own text still produces a
	 * message.
	 */
	private static String getCodeExplanation(int code, Locale locale) {
		Message message = new Message(DocumentTrackingInformation.ParserCodeKey
				+ code);
		String text = message.getText(locale);
		if (text == null) {
			message = new Message("A1500I.not.found", Integer.valueOf(code));
			text = message.getText(locale);
		}
		return text;
	}
	
	public int getCode() {
		return this.code;
	}
	
	public int getHttpCode() {
		return this.crawlerCode;
	}
	
	/**
	 * Follows the same lookup-then-fallback pattern as the parser code, but with the HTTP key
	 * prefix and the crawler code.
	 */
	public String getHttpCodeExplanation(Locale locale) {
		Message message = new Message(DocumentTrackingInformation.HttpCodeKey
				+ getHttpCode());
		String text = message.getText(locale);
		if (text == null) {
			message = new Message("A1500I.not.found", Integer.valueOf(getHttpCode()));
			text = message.getText(locale);
		}
		return text;
	}

    /**
     * Returns the stored Date object itself, so a caller that changes it also changes this record.
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", justification = "Its ok")
	public Date getLastCrawl() {
		return this.lastCrawled;
	}

	public void setDocumentLanguage(String language) {
		this.documentLanguage = language;
	}
	
	public String getDocumentLanguage() {
		return this.documentLanguage;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
	
	public String getMimeType() {
		return this.mimeType;
	}
}
