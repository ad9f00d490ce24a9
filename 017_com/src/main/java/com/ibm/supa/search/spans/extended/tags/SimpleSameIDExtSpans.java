/*
 * Iterates the matches of a same-id join. The primary spans at index 0 drive iteration and supply
 * every reported position and tag value. After each move of the primary, the secondary spans are
 * passed with it to ExtSpanUtils.align together with IDAligner. Once more turns false, no further
 * movement happens and no match is reported.
 */
package com.ibm.supa.search.spans.extended.tags;

import com.ibm.supa.search.spans.extended.ExtSpanUtils;

import java.io.IOException;
import java.util.LinkedList;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.BaseExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class SimpleSameIDExtSpans extends BaseExtSpans implements TagExtSpans {
	private TagExtSpans[] extSpans;
	private ExtSpanQuery query;
	private boolean more;
	private LinkedList<TagExtSpans> workList;
	
	public SimpleSameIDExtSpans(ExtSpanQuery query, ExtSpanQuery[] clauses, IndexReader reader) throws IOException {
		super(reader);
		this.query = query;
		
		more = true;		
		extSpans = new TagExtSpans[clauses.length];
		// Each secondary spans is advanced once so that it sits on its first match before any
		// aligning; the primary is left for next() or skipTo(). If a secondary is empty, more
		// becomes false, the loop stops, and no match is ever returned.
		for (int i=0; i<clauses.length && more; i++) {
			extSpans[i] = (TagExtSpans) clauses[i].getExtSpans(reader);
			if (i>0) {
				more = extSpans[i].next();
			}
		}
		workList = new LinkedList<TagExtSpans>();
	}
	
	private boolean align() throws IOException {
		return ExtSpanUtils.align(IDAligner, workList, 0, extSpans);
	}
	
	/**
	 * Orders spans by doc, then by tag id. advance skips from to the document of to, then steps
	 * from until it is no longer before to, and returns false if from runs out. Example: to at doc
	 * 4 id 5, and from landing on doc 4 id 3 then stepping to id 6: it stops there, past to.
	 */
	public static final ExtSpanUtils.Aligner<TagExtSpans> IDAligner = new ExtSpanUtils.Aligner<TagExtSpans>() {
		public boolean advance(TagExtSpans from, TagExtSpans to)
				throws IOException {
			if (!from.skipTo(to.doc())) {
				return false;
			}
			while(lessThan(from,to)) {
				if (!from.next()) {
					return false;
				}
			}
			return true;
		}
		public boolean lessThan(TagExtSpans o1, TagExtSpans o2) {
			return o1.doc()<o2.doc() ||
					(o1.doc()==o2.doc() && o1.id()<o2.id());
		}
	};
	
	@Override
	public ExtSpans nonIterableCopy(boolean deepCopy) {
		// A deep copy is a SingleTagExtSpans and a shallow one a LeafTagExtSpans; both freeze the
		// current tag fields.
		if (deepCopy) {
			return new SingleTagExtSpans(this);			
		} else {
			return new LeafTagExtSpans(this);
		}
	}
	
	
	@Override
	public boolean next() throws IOException {
		if (more) {
			// The primary moves first, and align runs only if the primary found a span.
			more = extSpans[0].next() && align();
		}
		return more;
	}
	
	@Override
	public boolean skipTo(int doc) throws IOException {
		if (more) {
			more = extSpans[0].skipTo(doc) && align();
		}
		return more;
	}
	
	@Override
	public int start() {
		return extSpans[0].start();
	}
	
	@Override
	public int end() {
		return extSpans[0].end();
	}
	
	@Override
	public int doc() {
		return extSpans[0].doc();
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
	public ExtSpanQuery query() {
		return query;
	}

	@Override
	public int id() {
		return extSpans[0].id();
	}

	@Override
	public int idLast() {
		return extSpans[0].idLast();
	}

	@Override
	public int depth() {
		return extSpans[0].depth();
	}
}
