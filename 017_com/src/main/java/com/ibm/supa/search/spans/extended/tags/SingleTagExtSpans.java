/*
 * Freezes tag id, last id and depth at construction as the leaf variant does, but on top of
 * SingleExtSpans; SimpleSameIDExtSpans hands it out for deep copies.
 */
package com.ibm.supa.search.spans.extended.tags;

import org.apache.lucene.search.spans.extended.SingleExtSpans;

public class SingleTagExtSpans extends SingleExtSpans implements 
		TagExtSpans {

	private final int id, idLast, depth;
	
	public SingleTagExtSpans(TagExtSpans tagExtSpans) {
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
