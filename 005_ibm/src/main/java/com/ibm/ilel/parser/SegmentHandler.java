package com.ibm.ilel.parser;

import com.ibm.ilel.parser.segment.Segment;

/**
 * Receives the {@link Segment} instances extracted
 * while parsing the XML document.
 * It is up to the implementation of this interface to take
 * further decisions based on the Segment properties.
 * 
 * @see Segment
 */
public interface SegmentHandler
{
    /**
     * The implementations of this method are reponsible for appending the
     * given segment to the segment storage, for example.
     * 
     * @param segment the segment
     * @throws ParserException if an error occurs.
     */
    public void addSegment(Segment segment)
        throws ParserException;
    
    /**
     * Signals an exception that the parser was able to recover from.
     * 
     * @param warning the exception occurred
     */
    public void addWarning(ParserException warning);
}
