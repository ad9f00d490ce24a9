/*
 * Wraps one Lucene Spans cursor as a leaf of the twig tree: it answers document-level and
 * occurrence-level tests by setting statuses on the reporters it is given, and moves its cursor
 * forward when a parent asks. spansValid records whether the cursor still has a current match;
 * once it is false, tests report NEVER or NO and the advance methods return false.
 */
package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.search.spans.TagSpans;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.lucene.search.spans.Spans;

public class MarkupLeafNode implements MarkupNode {
		
	private Spans spans=null;
	private boolean spansValid;
	
	private int 
	df,
	width; /** width is the number of tokens this node represents. */
	private String description;
	private boolean 
	isAttribute,
	completeMatchRequired;
	
	MarkupLeafNode(Spans s, int df, String description, int width, boolean isAttribute1) throws IOException {
		this(s,df,description,width,isAttribute1, false);
	}
	
	MarkupLeafNode(Spans s, int df, String description1, int width1, boolean isAttribute1, boolean completeMatchRequired1) throws IOException {
		spans=s;
		if (spans==null)
			spansValid=false;
		else {
			// Moves the cursor onto its first match so that doc(), start() and end() are usable
			// before any test; a null Spans is treated as already exhausted.
			spansValid=spans.next();
		}
		this.df=df;
		width=width1;
		description=description1;
		isAttribute=isAttribute1;
		completeMatchRequired=completeMatchRequired1;
	}
	
	public void testNextSpanOccurrence(MarkupSpanOccurrence occ, MarkupTwigReporter reporter)  {
		if (!spansValid) {
			reporter.setNeverStatus();
			return;
		}
		if (spans.doc() > occ.doc()) {
			reporter.setNeverStatus();
			return;
		}
		// A leaf wider than the occurrence cannot fit inside it: width 3 against start 10 and end
		// 12 gives 3 > 2, so NO.
		if (width > occ.end() - occ.start()) {
			reporter.setNoStatus();
			return;
		}
		if (spans.doc() < occ.doc()) {
			reporter.setPossiblyStatus(df, this);
			return;
		}
		if (spans.start()>occ.end()) {
			reporter.setNoStatus();
			return;
		}
		// In complete-match mode the leaf must start and end exactly where the occurrence does; an
		// earlier start gives POSSIBLY so the caller can move this leaf forward.
		if (completeMatchRequired) {
			if (spans.start() < occ.start()) {
				reporter.setPossiblyStatus(df, this);
				return;
			}
			if (spans.start() != occ.start()) {
				reporter.setNoStatus();
				return;
			}
			if (spans.end()==occ.end()) {
				reporter.setYesStatus();
				return;
			}
		}
		else {
			if (spans.start()<occ.start()) {
				reporter.setPossiblyStatus(df, this);
				return;
			}
			// Otherwise plain containment: start at or after occ.start() and end at or before
			// occ.end() gives YES.
			if (spans.end() <= occ.end()) {
				reporter.setYesStatus();
				return;
			}
			
		}
		reporter.setNoStatus();
	}

	/** spans are accessible from other classes in this package. */
	
	protected Spans spans() {
		return spans;
	}
	
	public void checkCandidateDocument(int docid,
				MarkupDocumentReporter queryOnDocStatus) {
		if (!spansValid) {
			// Integer.MAX_VALUE as firstPossible means no later document can match.
			queryOnDocStatus.setNoStatus(Integer.MAX_VALUE);
			return;
		}
		if (spans.doc()==docid) {
			queryOnDocStatus.setYesStatus();
		    return;	
		}
		if (spans.doc() < docid) {
			queryOnDocStatus.setPossiblyStatus(df,this);
			return;
		}
		queryOnDocStatus.setNoStatus(spans.doc());
	}
	
	
	
	public boolean advanceSpansToDoc(int docid) throws IOException {
		if (!spansValid) 
			return false;
		// skipTo is called only when the cursor is behind, so it never moves backward.
		if (spans.doc()<docid) 
			spansValid=spans.skipTo(docid);
		return spansValid;
	}
	
	/** see comment in MarkupNode. */
    public void testEndingOpenSpanOccurrence(MarkupSpanOccurrence occ, MarkupTwigReporter reporter) {
            reporter.setIrrelevantStatus();
    }

	public int countNumofSubBooleans() {
		return 0;
	}
	
	public void preProcessTree(MarkupContainsNode father, ArrayList allcontains) {
	}
	
	boolean advanceSpans()throws IOException {
		if (!spansValid)
			return false;
		spansValid=spans.next();
		return spansValid;
	}
	
	void advanceSpansToPositionInDoc(MarkupSpanOccurrence occ) throws IOException {
		if (spans.doc()<occ.doc() && !advanceSpansToDoc(occ.doc()))
			return;
		if (isAttribute) {
			// Attribute leaves advance by tag id rather than by token position, stopping at the
			// first id not below occ.id() within the same document.
			while (spansValid && 
				   ((TagSpans)spans).doc()==occ.doc() &&
				   ((TagSpans)spans).id() < occ.id())	
				spansValid=spans.next();
			return;
		}
		while (spansValid && 
			   spans.doc()==occ.doc() &&
			   spans.start() < occ.start())
			spansValid=spans.next();
	} 
	
	int getDf() {
		return df;
	}
	
	boolean isAttribute() {
		return isAttribute;
	}
	
	public String toString(int p) {
		return description;
	}
	
	public String toString() {
		return toString(0);
	}
}
