package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.LinkedList;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.DefaultExtSpanCopyHandler;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * Returns, for every pair of a container span and a containee span lying
 * within it, either the container or the containee span, depending on
 * {@link ExtSpanContainsQuery#isIncludeContainer()}.<br/>
 * <br/>
 * This class is not thread safe.
 */
public class AllContainsExtSpans extends BaseComplexExtSpans<ExtSpanContainsQuery> {
	private LinkedList<ExtSpans> workList;

	private boolean more;
	private boolean incrementIter;
	private Cell outer;
	private Cell inner;
	private Cell iter;
	private Cell resultSpan;

	private int currentDoc;

	/**
	 * Initialize each of the state variables that are needed in order to find
	 * the span.
	 * 
	 * @param query
	 * @param container
	 * @param containee
	 * @param reader
	 * @throws IOException
	 */
	public AllContainsExtSpans(ExtSpanContainsQuery query, ExtSpanQuery container, ExtSpanQuery containee,
			IndexReader reader) throws IOException {
		super(reader, query, true, DefaultExtSpanCopyHandler.instance);
		initialize(reader, container, containee);

		workList = new LinkedList<ExtSpans>();
		more = allValid();
		outer = new Cell(0);
		inner = new Cell(1);

		// resultSpan is the side that is reported; iter is the other side, walked against each
		// result position.
		if (query.isIncludeContainer()) {
			resultSpan = outer;
			iter = inner;
		} else {
			resultSpan = inner;
			iter = outer;
		}

		// -1 lets skipTo realign for any target document from 0 upward.
		currentDoc = -1;
		alignDocs(0);
	}

	/**
	 * Align containers and containee's by document.
	 * 
	 * @throws IOException
	 */
	private boolean alignDocs(int minDoc) throws IOException {
		// &= keeps the spans exhausted once any clause has run out.
		more &= allValid();

		if (!more)
			return false;

		inner.updateLastDoc();
		outer.updateLastDoc();

		if (ExtSpanUtils.alignDocs(workList, minDoc, extSpans)) {
			currentDoc = resultSpan.doc();
			inner.clear(currentDoc);
			outer.clear(currentDoc);
			incrementIter = false;
		} else {
			more = false;
		}

		return more;
	}

	@Override
	public int numSubExtSpans() {
		return 2;
	}

	@Override
	public ExtSpans subExtSpan(int index) {
		return index == 0 ? outer.current() : inner.current();
	}

	@Override
	public int doc() {
		return resultSpan.doc();
	}

	@Override
	public int start() {
		return resultSpan.start();
	}

	@Override
	public int end() {
		return resultSpan.end();
	}

	@Override
	public boolean next() throws IOException {
		if (!more)
			return false;

		if (incrementIter) {
			if (!iter.next()) {
				// iter ran out, so the result span moves on. In the same document iter is rewound
				// to scan against the new position; otherwise both sides are realigned.
				if (iter.hasResults() && resultSpan.next(true)) {
					if (resultSpan.doc() == currentDoc) {
						iter.resetIter();
					} else {
						alignDocs(0);
					}
				} else {
					more = false;
				}
			}
		} else {
			// Right after alignment the current positions are tested before anything advances;
			// later calls first step past the match already returned.
			incrementIter = true;
		}

		while (more) {
			if (findMatch())
				return true;

			if (iter.hasResults() && resultSpan.next(true)) {
				if (resultSpan.doc() == currentDoc) {
					iter.resetIter();
				} else {
					alignDocs(0);
				}
			} else {
				more = false;
			}
		}

		// Clearing both cells marks that no further matches remain.
		inner.clear(-1);
		outer.clear(-1);
		return false;
	}

	@Override
	public boolean skipTo(int doc) throws IOException {
		// Targets at or before the current document do not realign; skipTo then acts as next() and
		// still moves forward.
		if (doc > currentDoc) {
			alignDocs(doc);
		}

		return next();
	}

	/**
	 * Advance the iterated spans until the containee lies within the
	 * container, or until no match is possible any more.
	 * 
	 * @throws IOException
	 */
	private boolean findMatch() throws IOException {
		while (moveIter() && canMatch()) {
			// The start conditions come from moveIter and canMatch, so only the end is left to
			// check. For example, container [2,8) holds [3,5) but not [3,9).
			if (inner.end() <= outer.end())
				return true;

			if (!iter.next())
				return false;
		}

		return false;
	}

	/**
	 * Move the iterated spans past the positions that cannot take part in a
	 * containment match with the current result span.
	 * 
	 * @return false if the iterated spans ran out while moving, true otherwise
	 * @throws IOException
	 */
	private boolean moveIter() throws IOException {
		if (query.isIncludeContainer()) {
			// A containee starting before the container cannot lie within it.
			while (inner.doc() == currentDoc && inner.start() < outer.start()) {
				if (!inner.next(true))
					return false;
			}
		} else {
			// A container that ends at or before the containee's start cannot hold it.
			while (outer.doc() == currentDoc && outer.end() <= inner.start()) {
				if (!outer.next())
					return false;
			}
		}

		return true;
	}

	/**
	 * @return true if there can be a containment match in the current
	 *         document, false if there can be no contains. If the containee
	 *         gets past the container, then all the following items will be
	 *         past as well.
	 */
	private boolean canMatch() {
		if (query.isIncludeContainer()) {
			return inner.doc() == currentDoc && inner.start() < outer.end();
		}

		return outer.doc() == currentDoc && outer.start() <= inner.start();
	}
}
