/*
 * Matches containee spans lying inside a container span of the same document, starting no earlier
 * and ending no later than it. When isIncludeContainer is true, doc, start and end come from the
 * container and each next advances the container; otherwise they come from the containee, which is
 * advanced instead. The constructor primes only the non-reported side, so the first next call
 * moves the reported side. innerNext then aligns both sides by document and position until atMatch
 * holds.
 */
package com.ibm.supa.search.spans.extended;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.IterableExtSpans;

/**
 * <p>{@link ExtSpans} that only returns one span result per container, unlike
 * the more complex one on {@link ConstrainingExtSpans} which can "pass through"
 * results from {@link ExtSpans} that do not carry a &lt;container&gt; query.</p> 
 */
public class SimpleContainsExtSpans extends IterableExtSpans {
	private ExtSpanContainsQuery query;
	
	private ExtSpans outer;
	
	private ExtSpans inner;
	
	private boolean moreOuter;
	
	private boolean moreInner;
	
	public SimpleContainsExtSpans(ExtSpanContainsQuery query, ExtSpanQuery container, ExtSpanQuery containee,
			IndexReader reader) throws IOException {
		super(reader);
		this.query = query;
		this.outer = container.getExtSpans(reader);
		this.inner = containee.getExtSpans(reader);
		this.moreOuter = true;
		this.moreInner = true;
		if (query.isIncludeContainer())
			moreInner = inner.next();
		else
			moreOuter = outer.next();
	}
	
	@Override
	public int numSubExtSpans() {
		return 2;
	}

	@Override
	public ExtSpanQuery query() {
		return query;
	}

	@Override
	public ExtSpans subExtSpan(int index) {
		// Index 0 is the container; any other index returns the containee.
		return index == 0 ? outer : inner;
	}

	private ExtSpans getResultSpans() {
		return query.isIncludeContainer() ? outer : inner;
	}
	
	@Override
	public int doc() {
		return getResultSpans().doc();
	}

	@Override
	public int start() {
		return getResultSpans().start();
	}

	@Override
	public int end() {
		return getResultSpans().end();
	}

	@Override
	public boolean next() throws IOException {
		if (moreOuter && query.isIncludeContainer())
			moreOuter = outer.next();
		else if (moreInner && !query.isIncludeContainer())
			moreInner = inner.next();
		return innerNext();
	}

	@Override
	public boolean skipTo(int target) throws IOException {
		if (moreOuter && query.isIncludeContainer())
			moreOuter = outer.skipTo(target);
		else if (moreInner && !query.isIncludeContainer())
			moreInner = inner.skipTo(target);
		return innerNext();
	}

	private boolean innerNext() throws IOException {
		while (moreOuter && moreInner) {
			// If the container is ahead, the containee skips to its document; skipTo may land on a
			// later document, which atMatch then rejects.
			if (outer.doc() > inner.doc()){
				//move inner to doc
				moreInner = inner.skipTo(outer.doc());
			}
			moveInner();
			if (atMatch())
				return true;
			// With no match, the container skips to the containee's document or beyond, and the
			// loop retries the alignment from there.
			if (moreInner)
				moreOuter = outer.skipTo(inner.doc());
		}
		return false;
	}
	
	//not very efficient
	private void moveInner() throws IOException {
		//estimate
		while (moreInner && outer.doc() == inner.doc() && inner.start() < outer.start())
			moreInner = inner.next();
	}
	
	private boolean atMatch() {
		return moreInner && outer.doc() == inner.doc() && outer.end() >= inner.end();
	}
}
