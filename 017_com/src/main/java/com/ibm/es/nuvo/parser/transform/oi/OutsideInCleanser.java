/*
 * A parser stage that rewrites segments on their way from the SAX handler to the next handler,
 * passing each one on through super.addSegment. The first "contenttype" segment of a document is
 * normalized to a mime type, emitted as a "doctype" segment and stored in the metadata; later ones
 * are dropped, tracked by seenDocType. A "docdate" segment is parsed as a PDF-style date when it
 * starts with "D:" and with DateParser otherwise; on success it is replaced by an
 * epoch-millisecond value, with a "timezone" segment sent just before it. All other segments pass
 * through unchanged, and startDocument must run first so uri, metadata and the flag are set.
 */
package com.ibm.es.nuvo.parser.transform.oi;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.normalizer.MimetypeNormalizer;
import com.ibm.es.nuvo.parser.Flags;
import com.ibm.es.nuvo.parser.MalformedFormatException;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.ParserStage;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.util.DateParser;
import com.ibm.es.nuvo.util.PDFDateFormat;
import com.ibm.es.nuvo.util.decimal.Decimal;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Post-parse stuff needed to clean up document we got back
 * from Stellent.
 *
 */
public class OutsideInCleanser  extends ParserStage {


    private static final String COPYRIGHT = "IBM Confidential OCO Source " +
    "Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested " +
    "of its trade secrets, irrespective of what has been deposited with the " +
    "U.S. Copyright Office.";


    /**
     * Fallback mime type when normalization yields nothing; it also causes the raw type string to
     * be kept as "_stype".
     */
    private static final String UNKNOWN_MIMETYPE =
        "application/octet-stream";
    
    private static final String CONTENT_TYPE = "contenttype";

    /**
     * Parses PDF-style dates (starting with "D:"); all other dates go
     * through the {@link DateParser}.
     */
    private DateFormat PDF_DATE_FORMAT = new PDFDateFormat();
    /**
     * Besides parsing, it remembers which format matched, and that format supplies the emitted
     * timezone id.
     */
    private DateParser dateParser;

    private String uri;
    private Metadata metadata;
    private boolean seenDocType;
    /**
     * Scratch buffer shared by the contenttype and docdate branches; each branch empties it first
     * so text from an earlier segment cannot leak into the string it builds.
     */
    private StringBuilder buffer = new StringBuilder(32);

    protected OutsideInCleanser(ParserHandler handler) {
        super(handler);
        dateParser = new DateParser();
    }

    @Override
    public void startDocument(String uri, Metadata metadata) throws ParserException {
        // Reset per document, so the next document's first contenttype segment is processed again.
        this.metadata = metadata;
        this.uri = uri;
        seenDocType = false;
        super.startDocument(uri, metadata);
    }

   

    @Override
    public void addSegment(Segment segment) throws ParserException {
        String name = segment.getName();

        // Segments without a name skip every check and are forwarded as they are.
        if (name != null) {
            final int flags = segment.getFlags();
            // Matching is case-insensitive, so "ContentType" and "contenttype" take the same
            // branch.
            String nameLc = name.toLowerCase();
            if (nameLc.equals(CONTENT_TYPE)) {
                // Returning here drops the segment entirely; it is not forwarded.
                if(seenDocType)
                    return; //OI sometimes sends subpart types later in the document.
                    //Ignore anything beyond the main doc type
                buffer.setLength(0);
                segment.appendTo(buffer);
                String typeStr = buffer.toString();
                // This one type string aborts the whole document with MalformedFormatException
                // instead of producing a doctype.
                if (typeStr.equals("Unknown (ANSI 8)")) {
                    throw new MalformedFormatException(uri);
                }
                String mimetype = MimetypeNormalizer.normalize(typeStr);
                if(mimetype == null || mimetype.length() == 0) {
                    //Shouldn't happen
                	mimetype = UNKNOWN_MIMETYPE;
                }
                // The "_stype" segment copies the whole original segment, from 0 to its length,
                // with its own flags, and is emitted before the doctype.
                if (mimetype.equals(UNKNOWN_MIMETYPE) || mimetype.equals("text/html")) {
                	//In these cases, keep the original OI type string as well
                    Segment stypeSegment = Segment.newSegment("_stype", segment, 0, segment.length(), segment.getFlags());
                	super.addSegment(stypeSegment);
                }
                // Replacing the local segment makes the single forward at the end emit "doctype"
                // in place of "contenttype", keeping the original flags.
                segment = Segment.newSegment("doctype", mimetype, flags);
                if(metadata != null) {
                	metadata.set("doctype", mimetype);
                }
                seenDocType = true;

            } else if (nameLc.equals("docdate")) {
                //OI has its custom date format
                buffer.setLength(0);
                segment.appendTo(buffer);
                String date = buffer.toString();
                
                // Any other prefix is handed to DateParser below.
                if (date.startsWith("D:")) {
                    //a pdf document
                    try {
                        Date docdate = PDF_DATE_FORMAT.parse(date);
                        // A null result leaves segment untouched, so the raw date text is
                        // forwarded as it came.
                        if (docdate != null) {
                            // The text value is the epoch milliseconds as a string, the numeric
                            // value a Decimal of the same date, and FLAG_FIELDEND is added to the
                            // original flags.
                            segment = Segment.newSegment("docdate", String.valueOf(docdate.getTime()), new Decimal(docdate),
                                flags|Flags.FLAG_FIELDEND);
                            // The timezone segment goes out before the docdate segment, which is
                            // only forwarded at the end of the method.
                            super.addSegment(Segment.newSegment("timezone", PDF_DATE_FORMAT.getTimeZone().getID(), flags|Flags.FLAG_FIELDEND));
                        }
                    }
                    catch (ParseException e) {
                        //ignore
                    }
                }
                else {
                    //NOTE: try all other date formats
                    try {
                        Date docdate = dateParser.parse(date);
                        // Turning null into a ParseException sends it to the same catch, which
                        // leaves the raw segment to be forwarded.
                        if (docdate == null) throw new ParseException(date, 0);
                            segment = Segment.newSegment("docdate", String.valueOf(docdate.getTime()), new Decimal(docdate),
                                flags|Flags.FLAG_FIELDEND);
                            // The timezone id comes from whichever format DateParser selected for
                            // this string.
                            super.addSegment(Segment.newSegment("timezone", dateParser.getSelectedFormat().getTimeZone().getID(), flags|Flags.FLAG_FIELDEND));
                        }
                    catch (ParseException e) {
                        //ignore
                    }
                }
            }
        }
        // Single forwarding point: the segment here is the original or its replacement from the
        // branches above.
        super.addSegment(segment);
    }

    @Override
    public void endDocument() throws ParserException {
        super.endDocument();
    }

}
