/*
 * Iterates over every occurrence of one tag term across documents through a Lucene TermPositions,
 * giving each occurrence's start position and, from its payload, its end, serial id, last
 * descendant id and depth. next and skipTo move the shared positions and mark the payload stale.
 * end, id, idLast and depth then decode the payload once, through a reused MarkupPayload, from
 * whatever position the iterator is at. So these values always describe the occurrence the last
 * move landed on.
 */
package com.ibm.es.nuvo.markup.search.spans;

import com.ibm.es.nuvo.markup.util.MarkupPayload;

import java.io.IOException;
import java.util.Collection;

import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.spans.Spans;

/**
 *  A span iterator for a tag term
 *  
 *
 */
public class TagSpans extends Spans {
	
	/**
	 * Marks the state before the first next or skipTo; toString prints it as START.
	 */
	public static final int TS_NOT_A_DOCUMENT = -1;

	public TagSpans(TermPositions positions_) {
		positions = positions_;
	}	

    /**
     * Moves to a new document only when count has reached freq, meaning all positions of the
     * current document are used. Both start at 0, so the first call always fetches the first
     * document. Running out sets doc to Integer.MAX_VALUE, which toString prints as END.
     */
    public boolean next() throws IOException {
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
    
    /**
     * Returns true without moving when doc is already at or past target, so a repeated skipTo
     * keeps the current occurrence. Otherwise it lands on the first position of the reached
     * document.
     */
    public boolean skipTo(int target) throws IOException {
    	if (doc >= target) {
    		return true;
    	}
    	if (!positions.skipTo(target)) {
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

    /**
     * Gives start plus the tokens spanned; a tag at position 10 spanning 4 tokens ends at 14.
     */
    public int end() {
    	if (payloadFieldsNeedUpdating) {
    		updatePayloadFields();
    	}
    	return payloadEnd;
    }
    
    public int id() {
    	if (payloadFieldsNeedUpdating) {
    		updatePayloadFields();
    	}
    	return payloadId;
    }
    
    public int idLast() {
    	if (payloadFieldsNeedUpdating) {
    		updatePayloadFields();
    	}
    	return payloadIdLast;
    }
    
    public int depth() {
    	if (payloadFieldsNeedUpdating) {
    		updatePayloadFields();
    	}
    	return payloadDepth;
    }

    public String toString() {
    	return "tagSpans@"+
    	(doc == TS_NOT_A_DOCUMENT ? "START" : (doc == Integer.MAX_VALUE) 
    			? "END" : doc+"("+start()+","+end()+")[id:"+id()+","+
    			"idLast:"+idLast()+"]"+"depth:"+depth()); 
    }
    
    /**
     * idLast is id plus the descendant count: id 5 with 3 descendants gives 8. The finally clears
     * the flag even after an IOException, so a failed decode leaves all four fields MP_NOT_VALID
     * until the next move.
     */
    private void updatePayloadFields() {
  		try {
  			markupPayload.loadFromTermPositions(positions);
			payloadId = markupPayload.getTagSerialNumber();
			payloadEnd = position + markupPayload.getNumberOfTokensSpanned();	
			payloadIdLast = payloadId + markupPayload.getNumberOfDescendants();
			payloadDepth = markupPayload.getTagDepth();
		} catch (IOException e) {
			e.printStackTrace();
			payloadId = MarkupPayload.MP_NOT_VALID;
			payloadEnd = MarkupPayload.MP_NOT_VALID;
			payloadIdLast = MarkupPayload.MP_NOT_VALID;
			payloadDepth = MarkupPayload.MP_NOT_VALID;
		}  finally {
			payloadFieldsNeedUpdating = false;
		}      	
    }
    
    public Collection<byte[]> getPayload() throws IOException {
    	return null;
    }
    
    public boolean isPayloadAvailable() {
    	return false;
    }
	
	private TermPositions positions = null; ///< termPositions to iterate with
	private int doc = TS_NOT_A_DOCUMENT;	///< Doc which we are at
	private int freq;				///< How may times this term occurs in the doc
	private int count;				///< Times we've iterated within the doc
	private int position;			///< The TokenPos of start tag

	private int payloadId = MarkupPayload.MP_NOT_VALID;
	private int payloadEnd = MarkupPayload.MP_NOT_VALID;
	private int payloadIdLast = MarkupPayload.MP_NOT_VALID;
	private int payloadDepth = MarkupPayload.MP_NOT_VALID;
	private MarkupPayload markupPayload = new MarkupPayload();
	/**
	 * Starts true so the first accessor call decodes the payload.
	 */
	private boolean payloadFieldsNeedUpdating = true;
}
