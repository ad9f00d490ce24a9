/*
 * Pipeline stage that caps the number of text characters passed downstream and reports the cut.
 * The limit comes from "max.text.size", defaulting to 10,485,760 characters when absent or not a
 * number. Segments pass whole while they fit, the first overflowing one is cut to the remaining
 * budget, and later ones are dropped.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;

import java.util.Properties;

/**
 * LargeTextTruncater truncates text beyond a configured limit.
 * This is used to limit the amount of scanned data.
 */
public class LargeTextTruncater extends ParserStage {

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	// Default text limit is 10 MB.
	private static final long   DEFAULT_LIMIT = 10 * (1 << 20);
	private static final String PARAM_LIMIT   = "max.text.size"; //$NON-NLS-1$
	
	private final long limit;
	
	private String uri;
	private long remain;
	private XMLTextBuffers xmlTextBuffers;

	public LargeTextTruncater(ParserHandler handler, Properties props) {
		super(handler);
		long l = DEFAULT_LIMIT;
		if (props != null) {
			String s = props.getProperty(PARAM_LIMIT);
			if (s != null) {
				try {
					l = Long.parseLong(s);
				} catch (NumberFormatException e) {
					// fall through and use the default
				}
			}
		}
		limit = l;
	}
	
	/**
	 * The budget resets per process, not per document, so every document until the next
	 * startProcess draws on the same limit.
	 */
	@Override
	public void startProcess() throws ParserException {
		super.startProcess();
		this.remain = limit;
	}

	@Override
	public void startDocument(String uri, Metadata metadata) throws ParserException {
		super.startDocument(uri, metadata);
		this.uri = uri;
	}

	@Override
	public void addSegment(Segment segment) throws ParserException {
			
		// With 30 characters left, a 50-character segment is cut to its first 30 and remain
		// becomes -1, which drops all later segments.
		if (remain >= 0 && segment != null) {
			int l = segment.length();
			if (remain >= l) {
				remain -= l;
				super.addSegment(segment);
			} else {
				super.addSegment(Segment.newSegment(segment.getName(), segment, 0, (int)remain, segment.getFlags()));
				remain = -1;
			}
		}
	}

	@Override
	public void addXMLTagInfo(XMLTagInfo xmlInfo) throws ParserException {
		// Assume each doc uses one XMLTextBuffers for its textBuffers.
		XMLTextBuffers textBuffers = xmlInfo.getTextBuffers();
		// A tag info with a new buffers object is only recorded, not forwarded. One without
		// buffers recomputes the budget from the recorded buffers, which therefore must already be
		// set.
		if (textBuffers != null) {
			if (textBuffers != xmlTextBuffers) {
				xmlTextBuffers = textBuffers;
			} else {
				super.addXMLTagInfo(xmlInfo);
			}			
		} else {
			remain = limit - xmlTextBuffers.getNumberOfCharsUsed();
			if (remain < 0)
				remain = -1;
			xmlTextBuffers.setTruncaterRemainingChars(remain);
			super.addXMLTagInfo(xmlInfo);
		}
	}

	@Override
	public void endDocument() throws ParserException {
		super.endDocument();
		if (remain < 0) {
			// Thrown after forwarding the end, so downstream stages have already received a
			// complete, shortened document.
			throw new TextTruncatedException(uri);
		}
		this.uri = null;
	}
	
	
}
