/*
 * Wraps a tag span as a leaf and freezes its tag id, last id and depth as they are at
 * construction, so later moves of the source spans do not change what these return.
 */
package com.ibm.supa.search.spans.extended.tags;

import org.apache.lucene.search.spans.extended.LeafExtSpans;

public class LeafTagExtSpans extends LeafExtSpans  implements 
			TagExtSpans {

	private final int id, idLast, depth;

	public LeafTagExtSpans(TagExtSpans tagExtSpans) {
		super(tagExtSpans);
		id = tagExtSpans.id();
		idLast = tagExtSpans.idLast();
		depth = tagExtSpans.depth();
	}

	@Override
	public int id() {
		return id;
	}

	@Override
	public int idLast() {
		return idLast;
	}

	@Override
	public int depth() {
		return depth;
	}

}
