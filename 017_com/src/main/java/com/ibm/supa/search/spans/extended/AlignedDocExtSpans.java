package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.LinkedList;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.IterableExtSpans;

/**
 * Iterates over the documents in which all of the given {@link ExtSpans}
 * match.<br/>
 * <br/>
 * This class is not thread safe.
 */
public class AlignedDocExtSpans extends IterableExtSpans {
	private ExtSpans[] extSpans;

	private LinkedList<ExtSpans> workList;
	private int currDoc;

	private ExtSpanQuery query;

	/**
	 * Create {@link ExtSpans} that match the documents shared by all of the
	 * clauses.
	 * 
	 * @param query
	 * @param reader
	 * @param clauses
	 * @throws IOException
	 */
	public AlignedDocExtSpans(ExtSpanQuery query, IndexReader reader, ExtSpanQuery[] clauses) throws IOException {
		super(reader);
		this.query = query;

		extSpans = new ExtSpans[clauses.length];

		for (int i = 0; i < clauses.length; i++) {
			extSpans[i] = clauses[i].getExtSpans(reader);
		}

		// Starts from the first clause, because extSpans[0] is only advanced in skipTo.
		currDoc = 0;

		// position all but the first spans on their first document
		for (int i = 1; i < extSpans.length; i++) {
			if (!extSpans[i].skipTo(currDoc)) {
				// A null array marks exhaustion, so one clause with no documents means the whole
				// query matches nothing.
				extSpans = null;
				return;
			}

			currDoc = Math.max(currDoc, extSpans[i].doc());
		}

		workList = new LinkedList<ExtSpans>();
		// Step back one so that the first skipTo target, currDoc + 1, is exactly the largest first
		// document. For example, first documents 3 and 7 give 7, stored as 6, so next() skips
		// clause 0 to 7.
		currDoc--;
	}

	@Override
	public ExtSpanQuery query() {
		return query;
	}

	@Override
	public int numSubExtSpans() {
		return extSpans.length;
	}

	@Override
	public ExtSpans subExtSpan(int index) {
		return extSpans[index];
	}

	@Override
	public int doc() {
		return currDoc;
	}

	// a match covers the whole document, so start and end are unbounded

	@Override
	public int end() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int start() {
		return Integer.MIN_VALUE;
	}

	@Override
	public boolean skipTo(int target) throws IOException {
		if (extSpans == null)
			return false;

		// Never stays on or returns to the current document.
		target = Math.max(target, currDoc + 1);

		if (!extSpans[0].skipTo(target)) {
			extSpans = null;
			return false;
		}

		if (!ExtSpanUtils.alignDocs(workList, 0, extSpans)) {
			extSpans = null;
			return false;
		}

		// After alignment every clause is on the document that clause 0 reached.
		currDoc = extSpans[0].doc();
		return true;
	}

	@Override
	public boolean next() throws IOException {
		return skipTo(0);
	}
}
