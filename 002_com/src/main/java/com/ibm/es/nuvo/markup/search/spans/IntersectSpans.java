package com.ibm.es.nuvo.markup.search.spans;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.ListIterator;

import org.apache.lucene.search.spans.Spans;

/**
 * Reports each region of a document covered at once by one occurrence from every sub-spans, as
 * [latest start, earliest end]. Sub-spans are swept by start position, and each keeps a list of
 * occurrences still open at the sweep point.
 */
public class IntersectSpans implements Spans {
	// array of spans, one fore each span in the span intersection
	private TagSpans[] spans;
	
	// array (size: spans.length) of spans occurrences, initiated by spans.next
	// nextOccurrences[i].start and (possibly) end, represent spans[i].start and spans[i].end
	// index of span occurrence in nextOccurrences corresponds to the index for
	// the spans in spans
	private SpanOccurrence[] nextOccurrences;
	
	// an array (size: spans.length) of linked lists of currently open occurrences (an occurrence
	// is open if it started before next start position and may end after next start position)
	// index of list of open occurrences corresponds to the index for
	// the spans in spans
	private LinkedList[] openSpanOccurrences;
	
	// a pool of nonopen occurrences
	private LinkedList spanOccurrencesPool;
	
	// list of span occurrences that mark the intersection and were not yet
	// given to the result
	private LinkedList myNextSpanOccurrences;

	// true if we need to step to the next doc in next
	private boolean needToRefreshOnDoc;
	
	// Start of current occurrence returned by next
	private int start;
	
	// end of current occurrence returned by next
	private int end;
	
	// current document id
	private int docid;
	
	// a flag that is turned off once no more docs are potentially available
	private boolean stillPossible = true;
	
	private static final String COPYRIGHT = 
        "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
    /**
     * Construct a IntersectSpans discovering pairwise, using recursion the end points of intersections.
     */
    public IntersectSpans(TagSpans[] tagSpans) {
    	// Each sub-spans is advanced once here so that its doc(), start() and end() can be read on
    	// the first call to next().
    	this.spans = tagSpans;
        spanOccurrencesPool = new LinkedList();
        myNextSpanOccurrences = new LinkedList();
        openSpanOccurrences = new LinkedList[spans.length];
        nextOccurrences = new SpanOccurrence[spans.length];
    	for (int i = 0; i < spans.length; i++) {
        	try {
				spans[i].next();
			} catch (IOException ioe) {
				System.err.println("oi vey in constructor");
			}
        	openSpanOccurrences[i] = new LinkedList();
        	nextOccurrences[i] = new SpanOccurrence();
        }
    	needToRefreshOnDoc = true;
    	stillPossible = true;
    	docid = 0;
    	// With no sub-spans nothing can match, so next() returns false at once.
    	if (tagSpans.length == 0) stillPossible = false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean next() throws IOException {
		/** Move to next doc with overlap. If it is the case that next has been called before then start from
		    	where you stopped before, meaning compare this.doc, which includes the last doc with which an 
		    	intersection was found with next from each span to find maximal next of any of the spans and 
		    	then step to maxDocId in any of the spans that are less than the doc we are testing
		   
		    	Choice of algorithm: it is possible that we are required to produce next span occurrence 
		    	even at the beginning of a new doc. Then we need to loop back to find the next doc so need to
		    	avoid initiating data structures if they are empty.
		 */
		
		sweep: while (true) {
		if (!stillPossible) {
			// Integer.MAX_VALUE as the doc marks this spans as exhausted, for every call from now
			// on.
			docid = Integer.MAX_VALUE;
			return false;
		}
		
		// Aligns all sub-spans on one common doc. Example: docs 3, 7, 5 give max 7, so the first
		// and third skip to 7. If one of them lands on 9, the loop runs again with 9.
		if (needToRefreshOnDoc) {
			int maxDocId = docid;
			while (needToRefreshOnDoc) {
				needToRefreshOnDoc = false;
				// find the max doc number in the spans
				for (int i = 0; i < spans.length; i++) {
					if (spans[i].doc() > maxDocId) {
						maxDocId = spans[i].doc();
						needToRefreshOnDoc = true;
					} 
				}
				// A sub-spans at Integer.MAX_VALUE has no docs left, so there can be no further
				// common doc.
				if (maxDocId == java.lang.Integer.MAX_VALUE) {
					stillPossible = false; 
					docid = Integer.MAX_VALUE;
					return false;
				}
				if (needToRefreshOnDoc) {
					for (int i = 0; i < spans.length; i++) {
						if (spans[i].doc() < maxDocId)
							if (!spans[i].skipTo(maxDocId)) {
								stillPossible = false; 
								docid = Integer.MAX_VALUE;
								return false;
							}
					}
				}
			}
			
			// set a SpanOccurrence with start and end of any of the spans
			// occurrences from spans that has the largest doc number in the intersection intersections
			docid = maxDocId;
						
			// make sure previous pool of open was cleared. 
			 if (myNextSpanOccurrences.size() > 0) {
	    		// Leftover results and open occurrences from the previous doc go back to the pool
	    		// for reuse.
	    		spanOccurrencesPool.addAll(myNextSpanOccurrences);
	    		myNextSpanOccurrences.clear();
	    	 }
			
			for (int i = 0; i < spans.length; i++) {
				if (openSpanOccurrences[i].size() > 0) {
					spanOccurrencesPool.addAll(openSpanOccurrences[i]);
					openSpanOccurrences[i].clear();
				}
				// Each sub-spans' current position in the new doc becomes its pending next
				// occurrence.
				nextOccurrences[i].set(spans[i].start(), spans[i].end());
			}
		}
		
		/** have any thing left? */
		if (myNextSpanOccurrences.size() > 0) {
			// Results already produced for the current start position are handed out one per call
			// before the sweep moves on.
			start = ((SpanOccurrence) myNextSpanOccurrences.getFirst()).start();
			end = ((SpanOccurrence) myNextSpanOccurrences.getFirst()).end();
			myNextSpanOccurrences.removeFirst();
			return true;
		}
				
		/** now need to dig for more */
		
		/* find the minimal next start position */
		int s = java.lang.Integer.MAX_VALUE;
		for (int i = 0; i < spans.length; i++) {
			if (nextOccurrences[i].start() < s) s = nextOccurrences[i].start();
		}
		// Every pending start is Integer.MAX_VALUE, so all sub-spans have left this doc and the
		// search moves to the next common doc.
		if (s == java.lang.Integer.MAX_VALUE) {
			needToRefreshOnDoc = true;
			continue sweep;
		}

		/* now return to the pool all open occurrences that end at or before s. */
		for (int i = 0; i < spans.length; i++) {
			// Open lists are kept sorted by ascending end, so expired occurrences sit at the head.
			// Ends are exclusive, so an end at s cannot overlap anything starting at s.
			while (openSpanOccurrences[i].size() > 0 && 
				  ((SpanOccurrence)(openSpanOccurrences[i].getFirst())).end() <= s) {
					spanOccurrencesPool.add((SpanOccurrence)(openSpanOccurrences[i].getFirst()));
					openSpanOccurrences[i].removeFirst();
				}
		}
		
		/* accummulate new SpanOccurrence ending after s in open for each span with next occurrence on s */
		for (int i = 0; i < spans.length; i++) {
			// One sub-spans may have several occurrences starting at s, and all of them are
			// consumed here.
			while (nextOccurrences[i].start() == s) {
				// Empty occurrences (start == end) overlap nothing and are dropped.
				if (nextOccurrences[i].start() < nextOccurrences[i].end())	{
					SpanOccurrence occ = getEmptySpanOccurrence();
					occ.set(s, nextOccurrences[i].end());
					if (openSpanOccurrences[i].size() == 0) openSpanOccurrences[i].add(occ);
					else {
						// Inserts before the first entry whose end is not smaller, keeping ends
						// ascending. Example: ends 4, 6, 9 plus a new 6 gives index 1.
						ListIterator li = openSpanOccurrences[i].listIterator();
						int numOfOccsThatEndBefore = 0;
						while (li.hasNext() && 
									((SpanOccurrence)li.next()).end() < occ.end()) numOfOccsThatEndBefore++;
						openSpanOccurrences[i].add(numOfOccsThatEndBefore, occ);
					}
				}
				// Once a sub-spans steps past this doc its pending start becomes
				// Integer.MAX_VALUE, so it drops out of the minimum. Its new position is read
				// again by the doc refresh.
				if (spans[i].next() && spans[i].doc() <= docid) 
					nextOccurrences[i].set(spans[i].start(), spans[i].end());
				else 
					nextOccurrences[i].set(Integer.MAX_VALUE, Integer.MAX_VALUE);
			}
		}
		
		/* if any of the open is empty, this start position does not contribute to the intersection!  */
		for (int i = 0; i < spans.length; i++) {
			// Moves to the next start position by restarting the sweep loop.
			if (openSpanOccurrences[i].size() == 0) {
				continue sweep; // go on to next position in doc
			}
		}
				
		/* we are here, so all spans have open occurrences. 
           Traverse all intersections from all opens and add those that were not already in this.myNextSpanOccurrences   
       	   notice that end might be large number to guarantee produceAllInts visits minimal opens for each span  */
		produceAllInts(s, Integer.MAX_VALUE, 0);	 
		if (myNextSpanOccurrences.size() == 0) throw new IOException("IntersectSpans myNext is surprisingly empty");
		start = ((SpanOccurrence) myNextSpanOccurrences.getFirst()).start();
		end = ((SpanOccurrence) myNextSpanOccurrences.getFirst()).end();
		myNextSpanOccurrences.removeFirst();
		return true;
		}
	}
	
	/* {@inheritDoc} */
	public boolean skipTo(int target) throws IOException {
		/* if my docid hasn't reached target yet, skip all of the spans to target and call next (going 
		   from one phase to the next and work from the middle of a phase if not a doc). If target 
		   smaller than the current docid then just call next */
		if (docid < target) {
			docid = target;
			needToRefreshOnDoc = true;
			for (int i = 0; i < spans.length; i++) {
				if (spans[i].doc() < target)
					spans[i].skipTo(docid);
				
			}
			return next();
		}
		else
		return next();
	}


	/* {@inheritDoc} */
	public int doc() {
		return docid;
	}

	/* {@inheritDoc} */
	public int start() {
		return start;
	}

	/* {@inheritDoc} */
	public int end() {
		return end;
	}

	/**
	 * This spans never carries payloads.
	 */
	public Collection<byte[]> getPayload() throws IOException {
		return null;
	}

	public boolean isPayloadAvailable() {
		return false;
	}

	public String toString() {
		String s = "";
		for (int i = 0; i < spans.length; i++) {
			s += spans[i].toString();
		}
		return "IntersectSpans@"+s;
	}
	
	/**
	 * Return a SpanOccurrence, one that we can reuse or create a new one
	 */
	private SpanOccurrence getEmptySpanOccurrence() {
		// Reuses a pooled occurrence where one exists to avoid allocating per position.
		if (spanOccurrencesPool.size() == 0)
			return new SpanOccurrence();
		else
			return (SpanOccurrence)(spanOccurrencesPool.removeLast());
	}
	
	/**
	 * traverse lists of open for each terms and discover all the intersections that start after
	 * 		tempStart 
	 */
	private void produceAllInts(int tempStart, int tempEnd, int spansIndex) {
		// Depth-first over the sub-spans. Each level narrows the window by one open occurrence,
		// and the last level records the result. Example: s=2, first list ends 5 and 8, second
		// list ends 6 gives [2,5] and [2,6].
		ListIterator li = openSpanOccurrences[spansIndex].listIterator();
		SpanOccurrence occ;
		while (li.hasNext()) {
			occ = (SpanOccurrence)li.next();
			int resultStart = tempStart < occ.start() ? occ.start() : tempStart;
			int resultEnd = tempEnd < occ.end() ? tempEnd: occ.end();
			
			// check monotone increase of starts
			if (tempStart < occ.start()) { 
				System.err.println("Dev!!! notice produceAllInts, discovered a new open");
			}
			
			if (resultEnd <= resultStart) System.err.println("Dev!!! notice produceAllInts, end <= start");
			
				if (spansIndex == spans.length-1) {
				  SpanOccurrence newOcc = getEmptySpanOccurrence();
				  newOcc.set(resultStart, resultEnd);
				  addNoDupToMyNextSpanOccurrences(newOcc);
				}
			
			else {
				produceAllInts(resultStart, resultEnd, spansIndex+1);
			}
		}
	}
	
	/**
	 * check that new span can be added to this.myNextSpanOccurrences and if so make it happen
	 */
	private void addNoDupToMyNextSpanOccurrences(SpanOccurrence newOcc) {
		// Every result in one batch starts at the same s, so duplicates are detected by end alone.
		// A duplicate goes back to the pool.
		if (myNextSpanOccurrences.size() == 0) {
			myNextSpanOccurrences.add(newOcc);
		}
		else {	
			ListIterator li = myNextSpanOccurrences.listIterator();
			SpanOccurrence occ;
			while (li.hasNext()) {
				occ = (SpanOccurrence)li.next();
				if (occ.start() != newOcc.start()) System.err.println("Dev: two occs in myNext do not start the same");		
				if (occ.end() == newOcc.end()) {spanOccurrencesPool.add(newOcc); return;}
			}
			myNextSpanOccurrences.add(newOcc);
		}
	}	
	
	/**
	 * Mutable start/end pair. It is pooled and reused, so set() overwrites both fields.
	 */
	private class SpanOccurrence {
		private int start;
		private int end;

		public SpanOccurrence() {};

		public int start(){ return start;};

		public int end(){ return end;};
				
		public void set(int newStart, int newEnd) {
			start = newStart;
			end = newEnd;
		}
	}
}
