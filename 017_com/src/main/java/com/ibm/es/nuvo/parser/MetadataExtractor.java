package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.MetadataPart;
import com.ibm.es.nuvo.util.DateParser;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

/**
 * Adds metadata segments at each document start and a fallback date and timezone at its end.
 */
class MetadataExtractor extends ParserStage {

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	
	MetadataExtractor(ParserHandler h) {
		super(h);
	}

	@Override
	public void startProcess() throws ParserException {
		super.startProcess();
		// Reset per process; every later document in the same process is treated as an attachment.
		this.isAttachment = false;
	}

	private Segment fallbackDate;
	private Segment dateSegment;
	private boolean seenTimezone;
	private DateParser parser = new DateParser();
	private StringBuilder buffer = new StringBuilder(16);
	private boolean seenFileName;
	private boolean isAttachment;
	
	@Override
	public void startDocument(String uri, Metadata metadata) throws ParserException {
		super.startDocument(uri, metadata);
		fallbackDate = null;
		dateSegment = null;
		seenTimezone = false;
		seenFileName = false;
		if (isAttachment) {
			// Attachments get their uri as "filename"; sent through addSegment, so a later
			// "filename" from metadata is dropped.
			addSegment(Segment.newSegment("filename", uri, Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND));
		}
		
		if ( metadata != null ) {
			// URL to Content data first.
			final String url = metadata.get("URL");
			if (url != null) {
				addSegment(Segment.newSegment("url", url, Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND));
			}
			// Determine any default date for the crawl date.
			final MetadataPart crawlerMetadata = metadata.getMetadataPart(Metadata.Type.CrawlerMetadata);
			final String crawlDate = crawlerMetadata.get("Date");
			if (crawlDate != null) {
				try {
					// The crawl Date is epoch milliseconds; a non-numeric value is ignored.
					final Date d = new Date(Long.parseLong(crawlDate));
					if (d != null)
						fallbackDate = Segment.newSegment( "docdate", Long.toString(d.getTime()) , Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND );
				} catch (NumberFormatException rx ) { 
					// Ignore the crawl date if it's the wrong format.
				}
			}	
			// Send Implicits first, and Fields last.
			final MetadataPart crawlerImplicit = metadata.getMetadataPart(Metadata.Type.CrawlerImplicit);
			// Order: filename, url, CrawlerImplicit, CrawlerFields, then whatever the parser
			// sends.
			addMetadataPart(crawlerImplicit, Metadata.Type.CrawlerImplicit);
			final MetadataPart crawlerFields   = metadata.getMetadataPart(Metadata.Type.CrawlerFields);
			addMetadataPart(crawlerFields, Metadata.Type.CrawlerFields);
		}
	}

	@Override
	public void addSegment(Segment segment) throws ParserException {
		final String name = segment.getName();
		// The first FileName Segment takes precedence over any others.
		if ("filename".equals(name)) {
			if (seenFileName)
				return;
			seenFileName = true;
		}
		super.addSegment(segment);
		// Keeps the last docdate passed on; the fallback is used only if none arrives.
		if ( "docdate".equals(name) ) {
			this.dateSegment = segment;
		} else if ( "timezone".equals(name) ) {
			this.seenTimezone = true;
		}
	}

	@Override
	public void endDocument() throws ParserException {
		if (dateSegment == null && fallbackDate != null) {
			super.addSegment(fallbackDate);
			dateSegment = fallbackDate;
		}
		if (!seenTimezone && dateSegment != null) {
			// Only calculate the timezone if we didn't see one from the parser.
			buffer.setLength(0);
			dateSegment.appendTo(buffer);
			try {
				if (parser.parse(buffer.toString()) == null || parser.getSelectedFormat() == null) throw new ParseException(buffer.toString(), 0);
				// The timezone comes from the format DateParser matched; unparseable text, or a date
				// matched by no format (epoch milliseconds), adds no timezone.
				super.addSegment(Segment.newSegment("timezone", parser.getSelectedFormat().getTimeZone().getID(), Flags.FLAG_FIELDEND));
			} catch (ParseException e) {
				// We can't recognize the date, so just skip writing the timezone
			}
		}
		this.dateSegment = null;
		this.seenTimezone = false;
		this.seenFileName = false;
		// Flag that any following documents are attachments of this one.
		this.isAttachment = true;
		super.endDocument();
	}

	private void addMetadataPart(MetadataPart metadataPart, Metadata.Type type) throws ParserException {
		// CrawlerFields also carry FLAG_IN_SUMMARY; CrawlerImplicit does not.
		int segmentFlags = Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND;
		if (Metadata.Type.CrawlerFields.equals(type)) {
			// Crawler field metadata goes into the summary.
			segmentFlags |= Flags.FLAG_IN_SUMMARY;
		}
		for (Map.Entry entry : metadataPart.keyValues()) {
			addSegment(Segment.newSegment((String) entry.getKey(), ((MetadataPart.Value) entry.getValue()).toString(),
					((MetadataPart.Value) entry.getValue()).getNumericValue(), segmentFlags));
		}
	}
}
