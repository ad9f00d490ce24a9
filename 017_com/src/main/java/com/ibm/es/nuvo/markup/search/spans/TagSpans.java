/*
 * Walks the postings of one term and reports each occurrence as a span that starts at its token
 * position. next and skipTo move the cursor and mark the cached payload values stale. end, id,
 * idLast and depth then decode the current position's payload once, through updatePayloadFields,
 * and reuse the result until the cursor moves. doc holds -1 before the first move and
 * Integer.MAX_VALUE once the postings run out.
 */
package com.ibm.es.nuvo.markup.search.spans;

import com.ibm.es.nuvo.markup.util.MarkupPayload;

import java.io.IOException;

import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.spans.Spans;

public class TagSpans implements Spans {
    public static final int TS_NOT_A_DOCUMENT = -1;

    /** contains the postion */ 
    private TermPositions positions = null; 
    private int doc = TS_NOT_A_DOCUMENT;
    /**
     * freq and count both start at 0, so the first next() call fetches the first document.
     */
    private int freq;
    private int count;
    private int position;
    private int payloadId = -1;
    private int payloadEnd = -1;
    private int payloadIdLast = -1;
    private int payloadDepth = -1;
    /** used to extract values stored in payload */
    private MarkupPayload markupPayload = new MarkupPayload();
    /** true when the payload fields must be reloaded for the current position */ 
    private boolean payloadFieldsNeedUpdating = true;

    public TagSpans(TermPositions positions) {
        this.positions = positions;
    }

    public boolean next() throws IOException {
        // All positions of the current document are used up; with freq 3, three calls return
        // positions and the fourth moves on to the next document.
        if (count == freq) {
            if (!positions.next()) {
                doc = Integer.MAX_VALUE;
                return false;
            }
            doc = positions.doc();
            freq = positions.freq();
            count = 0;
        }
        position = positions.nextPosition();
        count++;
        payloadFieldsNeedUpdating = true;
        return true;
    }

    public boolean skipTo(int target) throws IOException {
        // Already at or past target, so the cursor stays on the current span; before the first
        // move doc is -1, so the postings are consulted.
        if ( doc >= target ) return true;
        if ( !positions.skipTo(target) ) {
            doc = Integer.MAX_VALUE;
            return false;
        }            
        doc = positions.doc();
        freq = positions.freq();
        count = 0;
        position = positions.nextPosition();
        count++;
        payloadFieldsNeedUpdating = true;

        return true;
    }

    public int doc() {
        return doc;
    }

    public int start() {
        return position;
    }

    public int end() {
        if ( payloadFieldsNeedUpdating ) 
            updatePayloadFields();
        return payloadEnd;
    }    
    
    public int id() {
        if ( payloadFieldsNeedUpdating ) 
            updatePayloadFields();
        return payloadId;
    }

    public int idLast() {
        if ( payloadFieldsNeedUpdating ) 
            updatePayloadFields();
        return payloadIdLast;
    }

    public int depth() {
        if ( payloadFieldsNeedUpdating ) 
            updatePayloadFields();
        return payloadDepth;
    }

    public String toString() {
        return "tagSpans@" + 
        ((doc == TS_NOT_A_DOCUMENT) ? "START" : 
            (doc == Integer.MAX_VALUE) ?  "END" :
            doc+"("+start()+","+end()+")["+id()+","+idLast()+"]"+
            depth()
        );
    }

    /**
     * loads identifiers (id() idLast()) and ending offset (end()) using primary values
     * (doc and position),
     */
    private void updatePayloadFields() {
        try {
            markupPayload.loadFromTermPositions(positions);
            payloadId = markupPayload.getTagSerialNumber();
            // A tag at position 10 spanning 4 tokens gives end 14; idLast is the serial number
            // plus the descendant count, so 5 plus 3 gives 8.
            payloadEnd = position + markupPayload.getNumberOfTokensSpanned();
            payloadIdLast = payloadId + markupPayload.getNumberOfDescendants();
            payloadDepth = markupPayload.getTagDepth();
        }
        catch (IOException e) {
            e.printStackTrace();
            payloadId = -1;
            payloadEnd = -1;
            payloadIdLast = -1;
            payloadDepth = -1;
        }
        finally {
            // Cleared even on failure, so the -1 values stand until next or skipTo moves the
            // cursor, rather than the read being retried.
            payloadFieldsNeedUpdating = false;
        }
    }


    
}
