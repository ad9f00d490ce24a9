/*
 * Collects the top numHits hits of a search and, when the query tree holds MarkupContainsQuery
 * nodes that report target elements, attaches to each kept hit a sorted, duplicate-free array of
 * element numbers read from registered MarkupScorers. The constructor walks the query tree, points
 * every such query at the last one found, and gives only that one this collector. collect queues
 * hits, and addToQueue reads elements from scorers positioned on the same doc.
 * targetElementTopDocs drains the queue best-first and clears the shared scorer list and element
 * map.
 */
package com.ibm.es.nuvo.markup.search.targetelement;

import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;
import com.ibm.es.nuvo.markup.query.MarkupQueryException;
import com.ibm.es.nuvo.markup.search.MarkupScorer;
import com.ibm.es.nuvo.markup.util.IntArrayUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.HitCollector;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.util.PriorityQueue;

public class TargetElementCollector extends HitCollector {
	/**
	 * Ordered by TargetElementHitQueue, so top() is the weakest kept hit: the lowest score, and
	 * among equal scores the highest doc number.
	 */
	private PriorityQueue hq;

	private int numHits;

	/**
	 * Score of the weakest queued hit, refreshed after every insert; collect uses it only once the
	 * queue is full.
	 */
	private float minScore = 0.0f;

	private int totalHits;

	private ArrayList markupScorers;
	private boolean hasTargetElements = false;  // indicates that MarkupContainsQuery's with target elements are present
	private boolean hasScorers = false;  // indicates HitCollector has been passed scorer(s)

	/**
	 * Keyed by the exact ScoreDoc instance put into hq, so targetElementTopDocs looks elements up
	 * with the popped object.
	 */
	private HashMap docElements;

	/**
	 * Set by the first IOException while reading elements; later hits are ignored and only that
	 * first exception is kept for targetElementTopDocs to rethrow.
	 */
	private boolean collectionFailed = false;
	private IOException failException = null;

	private static final java.lang.String COPYRIGHT =
		"Exemplar Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36" +
		" (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	public TargetElementCollector(Query query, int numHits) throws MarkupQueryException {
		super();
		this.numHits = numHits;
		hq = new TargetElementHitQueue(numHits);
		markupScorers = new ArrayList();
		docElements = new HashMap();
		hasTargetElements = assignMarkupContainsQueries(query);
	}


	/**
	 * Appends to qs, in depth-first clause order, every MarkupContainsQuery that has target
	 * elements, and returns true if this subtree added at least one; other query types add
	 * nothing.
	 */
	private boolean findMarkupContainsQueries(Query q, LinkedList qs) throws MarkupQueryException {  // Works recursively through BooleanQuery's to find all MarkupContainsQuery's
		if (q instanceof MarkupContainsQuery) {
			
			if ( ((MarkupContainsQuery) q).hasTargetElements() ) {  //there's no need to call when MarkupContainsQuery can't have TargetElements
				qs.add(q);
				return true;
			} else
				return false;
		}
		if (q instanceof BooleanQuery) {
			boolean assigned = false;
			BooleanClause[] bc = ((BooleanQuery) q).getClauses();
			for (int i = 0; i < bc.length; i++) {
				// No short-circuit here: every clause is visited even after one returns true, so
				// all qualifying queries are gathered.
				if ( findMarkupContainsQueries(bc[i].getQuery(), qs) )
					assigned = true;
			}
			return assigned;
		}
		else
			return false;  // nothing appended

	}
	
	/**
	 * Returns false and changes nothing when no query qualifies; otherwise the last query found
	 * also receives itself as handler, and an InterruptedException from setting the collector is
	 * wrapped in MarkupQueryException.
	 */
	private boolean assignMarkupContainsQueries(Query q) throws MarkupQueryException {  //Tells other MarkupContainsQuery's in BooleanQuery nesting to delegate TargetElement collection
		LinkedList qs = new LinkedList(); //MarkupContainsQuery's realizing collection
		if ( !findMarkupContainsQueries(q, qs) )
			return false;
		MarkupContainsQuery elementQ = (MarkupContainsQuery) qs.getLast();  // has collector set
		ListIterator i = qs.listIterator();   // all others delegate to elementQ
		MarkupContainsQuery mcq;
		while (i.hasNext()) {
			mcq = (MarkupContainsQuery) i.next();
			mcq.setTargetElementHandlerAndRoot(elementQ, q);
		}
		try {
			elementQ.setTargetElementCollector(this);
		} catch (InterruptedException e) {
			throw new MarkupQueryException(e);
		}
		return true;
	}

	/**
	 * Hits with a score of zero or less are neither counted nor queued. Until numHits hits are
	 * held every hit is queued; after that only a score of at least minScore enters. Example with
	 * numHits 2 holding 3 and 5: a hit of 4 evicts 3, and minScore becomes 4.
	 */
	public void collect(int doc, float score) {
		if (score > 0.0f && !collectionFailed) {
			totalHits++;
			if (hq.size() < numHits) {
				addToQueue(doc, score);
			} else if (score >= minScore) {
				if (hasScorers) {  // no need to bother with old queue element if there are no TargetElements
					// Popping the weakest hit first frees a slot for the new hit, and the evicted
					// hit's elements leave docElements.
					ScoreDoc oldScoreDoc = (ScoreDoc) hq.pop();
					docElements.remove(oldScoreDoc);
				}
				addToQueue(doc, score);
			}
		}
	}

	/**
	 * Elements come only from scorers currently on doc; a lone scorer on another doc, or no
	 * elements at all, stores null. A failed read also stores null and marks collection failed.
	 */
	private void addToQueue(int doc, float score) {
		ScoreDoc sd = new ScoreDoc(doc, score);
		hq.insert(sd);
		// The queue top is its weakest entry, so this becomes the admission threshold in collect.
		minScore = ((ScoreDoc) hq.top()).score; // maintain minScore
		if (hasScorers) {
			int[] elements = null;
			try {
				if (markupScorers.size() == 1) {  // for efficiency, just get elements from single MarkupScorer
					MarkupScorer markupScorer =  (MarkupScorer) markupScorers.get(0);
					if (markupScorer.doc() == doc)
						elements = markupScorer.getElements();
				} else  // otherwise, merge the elements of all scorers on this doc
					elements = getElementsMultipleScorers(doc);
			} catch (IOException e) {
				elements = null;
				collectionFailed = true;
				if (failException == null)
					failException =  e;
			}
			// Stored even when elements is null, so every hit queued after scorers exist has a
			// key.
			docElements.put(sd, elements);
		}
	}

	/**
	 * Example: scorers on doc report {4,9} and {2,4}; they are joined to {4,9,2,4}, sorted to
	 * {2,4,4,9} and deduplicated to {2,4,9}. Scorers on other docs and empty arrays are skipped,
	 * and null is returned when nothing remains.
	 */
	private int[] getElementsMultipleScorers(int doc) throws IOException {
		ListIterator i = markupScorers.listIterator();
		ArrayList arrays = new ArrayList();
		int size = 0;
		MarkupScorer markupScorer;
		while (i.hasNext()) {
			markupScorer = (MarkupScorer) i.next();
			if (markupScorer.doc() != doc)
				continue;
			int[] e = markupScorer.getElements();
			if (e.length > 0) {
				arrays.add(e);
				size += e.length;
			}
		}
		if (size == 0)
			return null;
		int[] elements = new int[size];
		int startIndex = 0;
		int[] nextS;
		ListIterator i2 = arrays.listIterator();
		while (i2.hasNext()) {
			nextS = (int[]) i2.next();
			System.arraycopy(nextS, 0, elements, startIndex, nextS.length);
			startIndex += nextS.length;
		}
		Arrays.sort(elements); // Basic merge
		elements = IntArrayUtils.removeDuplicates(elements);  // Merge on same token in element
		return elements;
	}

	public int getTotalHits() {
		return totalHits;
	}

	/**
	 * Pops weakest first and fills from the end, so scoreDocs[0] is the best hit; e.g. popped
	 * scores 3, 4, 5 land in slots 2, 1, 0. The queue, scorer list and element map are emptied, so
	 * only the first call returns the hits.
	 */
	public TargetElementTopDocs targetElementTopDocs() throws IOException {
		if (collectionFailed)
			throw failException;
		TargetElementScoreDoc[] scoreDocs = new TargetElementScoreDoc[hq.size()];
		for (int i = hq.size() - 1; i >= 0; i--) {
			ScoreDoc basicScoreDoc = (ScoreDoc) hq.pop();
			int[] elements = (int[]) docElements.get(basicScoreDoc);
			scoreDocs[i] = new TargetElementScoreDoc(basicScoreDoc.doc, basicScoreDoc.score, elements);
		}
		// With no hits the array is empty, so negative infinity stands in for slot 0.
		float max = (totalHits == 0) ? Float.NEGATIVE_INFINITY : scoreDocs[0].score;
		markupScorers.clear();
		docElements.clear();
		return new TargetElementTopDocs(totalHits, scoreDocs, max);
	}

	/**
	 * Turns on element tracking for later hits; hits queued before the first call have no entry in
	 * docElements.
	 */
	public void addMarkupScorer(MarkupScorer markupScorer) {
		markupScorers.add(markupScorer);
		hasScorers = true;
	}

	public boolean hasTargetElements() {
		return hasTargetElements;
	}

}
