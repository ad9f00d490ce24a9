/*
 * Segments with no field name go straight to the next stage, while named segments are held back
 * until the document ends. Each held segment's text is copied into a shared builder, and a new
 * segment that reads its span of that builder is queued. At endDocument a paragraph-break segment
 * is forwarded first, then the queued segments in arrival order, so all named field text follows
 * the unnamed text. The builder must outlive the queued segments, because they read it when
 * forwarded.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.util.decimal.Decimal;

import java.util.LinkedList;

/**
 * Segment sorter filter.
 */
public class SegmentSorter
    extends ParserStage
{
    /** Code Copyright. */
    private final static String copyright = 
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36" +
        " (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /** End of field. */
    private final static Segment EOF = 
        Segment.newSegment(null, "\n\n", Flags.FLAG_PARAGRAPH);

    /** Segment queue. */
    private LinkedList<Segment> queue;

    /** Text of the queued segments. */
    private StringBuilder buffer;

    /**
     * Constructs a segment sorter.
     * 
     * @param h The segment handler.
     */
    protected SegmentSorter(ParserHandler h)
    {
        super(h);
        queue = new LinkedList<Segment>();
        buffer = new StringBuilder();
    }

    /* Inherit JavaDoc. */
    public void startDocument(String    id,
                              Metadata d)
        throws ParserException
    {
        // Clearing here drops anything left over from a document that never reached endDocument.
        super.startDocument(id, d);
        queue.clear();
        buffer.setLength(0);
    }
    
    /* Inherit JavaDoc. */
    public void addSegment(Segment s)
        throws ParserException
    {
        // A null segment is ignored, not forwarded.
        if (s != null)
        {
            if (s.getName() == null)
            {
                super.addSegment(s);
            }
            else
            {
                // The span starts at the current builder length; for example, if the builder holds
                // 5 chars and the segment is "abc", the span is 5 to 8.
                int begin = buffer.length();
                String name = s.getName();
                int len = s.length();
                int flags = s.getFlags();
                buffer.append(s);
                Decimal d = s.getNumericValue();
                // The new segment keeps the name, flags and numeric value but reads its text from
                // the builder span.
                queue.offer(Segment.newSegment(name, buffer, begin, len, d, flags));
            }
        }
    }

    /* Inherit JavaDoc. */
    public void endDocument()
        throws ParserException
    {
        // The shared unnamed paragraph-break segment separates the earlier text from the queued
        // field text.
        super.addSegment(EOF);
        while (!queue.isEmpty())
        {
            super.addSegment(queue.remove());
        }
        // The builder is cleared only after every queued segment is forwarded; clearing it sooner
        // would make their end offsets exceed its length and throw IndexOutOfBoundsException.
        buffer.setLength(0);
        super.endDocument();
    }
}
