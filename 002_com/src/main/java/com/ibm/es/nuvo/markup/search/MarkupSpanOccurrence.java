package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.search.spans.TagSpans;

import org.apache.lucene.search.spans.Spans;

/**
 * Represents one occurrence/instance of a match of a MarkupTagLeaf.
 */
class MarkupSpanOccurrence {
	private int doc;   
	private int start;   // start position of the span
	private int end; // the end is the minimum end position of this occurrence and all deeper occurrences inside
	private int depth;            // the min depth of this span and all included spans with depth difference one

	private int id, lastID;  // The original ID and the last ID of IVTLEs that span this and higher level tag/link
	private boolean fullDetailsOn;
	private int [] numofNeededPendingInBoolean = null;
	private int indexIntoNPIB;
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
        + "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

	/**
	 * The pending-count array has a fixed size; moving the index past length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	MarkupSpanOccurrence ( int length) { numofNeededPendingInBoolean = new int[length];}
	
	   
    /**
     * Sets this spanOccurrence to artificial +INFINTY values.
     */
	protected void setInfinity() {
		// Integer.MAX_VALUE puts an exhausted occurrence after every real position in the
		// earliest-event search. A depth of -1 turns off the id check in screening.
		doc = Integer.MAX_VALUE;
		start = Integer.MAX_VALUE;
		end = Integer.MAX_VALUE;
		depth = -1;
		id = -1;
		lastID = -1;
	}
	
    /**
     * Completes all the spanOccurence's fields.
     * (To be used when a Span contains termSpans)
     * 
     * @param tagSpans
     */
	protected void setFromTagSpans(final TagSpans tagSpans) { 
		doc = tagSpans.doc(); 
		start = tagSpans.start();
		end = tagSpans.end();
        depth = tagSpans.depth();
        id = tagSpans.id();
        lastID = tagSpans.idLast();
        // We are finished when all fields are filled in
        fullDetailsOn=true;
	}
 
	/**
	 * Minimum completion of the spanOccurence.
	 * This means only the start and doc fields are filled in.
	 * (To be used when a Span does not contain termSpans,
	 * and for the purposes of advancing, i.e. the fields that are not needed till later on are not filled in) .
	 * 
	 * @param tagSpans
	 */
	protected void setFromTagSpans_diet(final TagSpans tagSpans) { 
		// end, depth, id and lastID keep the values of the previous fill. Call
		// setFromTagSpans_complete, with tagSpans still on the same span, before reading them.
		doc = tagSpans.doc(); 
		start = tagSpans.start();
		fullDetailsOn=false;
 } 
 
    /**
     * Completes the details of the diet spanOccurrence.
     * @param tagSpans
     */
	protected void setFromTagSpans_complete(final TagSpans tagSpans) { 
		// Once the details are full, a second call does not read the spans again.
		if(!fullDetailsOn){
			end = tagSpans.end();
			depth = tagSpans.depth();
			id = tagSpans.id();
		    lastID = tagSpans.idLast();
		    // We are finished when all fields are filled in
		    fullDetailsOn=true;
		}
	}
	
    /**
     * Fills in the details from a plain spans element.
     * Sets the SpanOccurrence details that are possibly available.
     *
     * @param spans
     */
    protected void setFromSpansNotTag(final Spans spans) {
        doc = spans.doc();
        start = spans.start();
        end = spans.end();
        // Plain spans have no depth or ids; -1 lets screening accept them on positions alone.
        depth = -1;
        id = -1;
        lastID = -1;
        // We are finished when all fields are filled in
        fullDetailsOn=true;
    }

	
	protected int indexIntoNPIB() { return indexIntoNPIB;}

    protected int doc() {
		return doc;
	}

    protected int start() {
		return start;
	}
    protected int end() {
		return end;
	}
	protected int depth() {
		return depth;
	}
	protected int id() {
		return id;
	}
	protected int lastID() {
		return lastID;
	}
 	protected int getNumofNeededPendingInBoolean( ) { 
 		// The getter and the one-argument setter share indexIntoNPIB and both post-increment it.
 		// Call resetIndexIntoNPIB before reading the values back in the order they were written.
 		return numofNeededPendingInBoolean[indexIntoNPIB++];
 	}
 	protected void setNumofNeededPendingInBoolean( int num) {
 		numofNeededPendingInBoolean[indexIntoNPIB++] = num;
}
	/**
	 * The indexed setter leaves the shared cursor unchanged.
	 */
	protected void setNumofNeededPendingInBoolean( int index, int num) {
		numofNeededPendingInBoolean[index] = num;
}

	protected void resetIndexIntoNPIB( ) { indexIntoNPIB=0;}


	protected boolean needsToCompleteDetails( ) { 
        return !fullDetailsOn;
    } 

}
