/*
 * Term spans whose end, tag id, last id and depth come from the markup payload stored at each
 * position rather than from the term itself. Moving with next() or skipTo() only marks the cached
 * payload fields as stale. The first accessor called afterwards reads the payload through the
 * inherited positions and fills all four fields at once.
 */
package com.ibm.supa.search.spans.extended.tags;

import com.ibm.es.nuvo.markup.util.MarkupPayload;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.TermExtSpans;

public class TermTagExtSpans extends TermExtSpans implements TagExtSpans {

	/**
	 * All four stay -1 until a payload has been read, and go back to -1 if a read fails.
	 */
	private int payloadId = -1, payloadEnd = -1, payloadIdLast = -1, payloadDepth = -1;
	private MarkupPayload markupPayload = new MarkupPayload();
	private boolean payloadFieldsNeedUpdating = false;

	public TermTagExtSpans(
			ExtSpanQuery query,
			IndexReader reader,
			Term term) throws IOException {
		super(query, reader, term);
	}

	@Override
	public ExtSpans nonIterableCopy(boolean deepCopy) {
		// The copy is a LeafTagExtSpans whatever deepCopy says.
		return new LeafTagExtSpans(this);
	}

	@Override
	public boolean next() throws IOException {
		if (super.next()) {
			// The payload is read only when a tag field is asked for, so spans passed over without
			// being inspected never load it.
			payloadFieldsNeedUpdating = true;
			return true;
		}
		return false;
	}

	@Override
	public boolean skipTo(int target) throws IOException {
		if (super.skipTo(target)) {
			payloadFieldsNeedUpdating = true;
			return true;
		}
		return false;
	}

	@Override
	public int end() {
		if(payloadFieldsNeedUpdating) {
			updatePayloadFields();
		}
		return payloadEnd;
	}

	public int id() {
		if(payloadFieldsNeedUpdating) {
			updatePayloadFields();
		}
		return payloadId;
	}
	
	public int idLast() {
		if(payloadFieldsNeedUpdating) {
			updatePayloadFields();
		}
		return payloadIdLast;
	}
	
	public int depth() {
		if(payloadFieldsNeedUpdating) {
			updatePayloadFields();
		}
		return payloadDepth;
	}

	public String toString() {
		// Text for a positioned span calls the accessors, so building it may load the payload.
		return "tagSpans("+term.toString()+")@"+
		       (doc == -1 ? "START":(doc == Integer.MAX_VALUE) ? "END":doc+"("+start()+","+end()+")["+id()+","+idLast()+"]"+depth());
	}

	/**
	 * Reads the markup payload at the current position and caches its tag fields.
	 */
	private void updatePayloadFields() {
		try {
			markupPayload.loadFromTermPositions(positions);
			payloadId = markupPayload.getTagSerialNumber();
			// Example: position 10 with 3 tokens spanned gives end 13; serial number 4 with 2
			// descendants gives last id 6.
			payloadEnd = position + markupPayload.getNumberOfTokensSpanned();
			payloadIdLast = payloadId + markupPayload.getNumberOfDescendants();
			payloadDepth = markupPayload.getTagDepth();
		} catch (IOException e) {
			e.printStackTrace();
			payloadId = -1;
			payloadEnd = -1;
			payloadIdLast = -1;
			payloadDepth = -1;
			throw new RuntimeException(e);
		}
		finally {
			// The flag is cleared even after a failure, so later calls return the -1 values
			// instead of trying the read again.
			payloadFieldsNeedUpdating = false;
		}
	}

}
