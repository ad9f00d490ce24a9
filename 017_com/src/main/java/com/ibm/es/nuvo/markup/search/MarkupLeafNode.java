/*
 * Wraps a Lucene Spans as a leaf of the markup query tree, the layer that actually moves through
 * postings. The constructor primes the spans with next(), and spansValid then records whether they
 * still hold a position; every test answers NEVER or NO once it is false. Callers ask for verdicts
 * with checkCandidateDocument or testNextSpanOccurrence. On POSSIBLY they call advanceSpansToDoc
 * or advanceSpansToPositionInDoc on the leaf that was reported.
 */
package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.search.spans.TagSpans;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.lucene.search.spans.Spans;

public class MarkupLeafNode implements MarkupNode {
    private Spans spans = null;
    private boolean spansValid;
    private int df;
    /**
     * An occurrence whose end minus start is less than this width gets NO from
     * testNextSpanOccurrence.
     */
    private int width;
    private String description;
    private boolean isAttribute;
    /**
     * When true, a match must start and end exactly where the occurrence does.
     */
    private boolean completeMatchRequired;

    MarkupLeafNode(Spans spans, int df, String description, int width, boolean isAttribute)
        throws IOException {
        this(spans, df, description, width, isAttribute, false);
    }

    MarkupLeafNode(Spans spans, int df, String description, int width, boolean isAttribute,
                   boolean completeMatchRequired) throws IOException {
        this.spans = spans;
        if (this.spans == null)
            this.spansValid = false;
        else
            // prime the pump
            this.spansValid = this.spans.next();
        this.df = df;
        this.width = width;
        this.description = description;
        this.isAttribute = isAttribute;
        this.completeMatchRequired = completeMatchRequired;
    }

    public void testNextSpanOccurrence( MarkupSpanOccurrence nextSpanOccurrence,
                                        MarkupTwigReporter reporter ) {
        // Exhausted spans can never match again.
        if (!this.spansValid) {
            reporter.setNeverStatus();
            return;
        }
        if (this.spans.doc() > nextSpanOccurrence.doc()) {
            reporter.setNeverStatus();
            return;
        }
        // This is checked before the doc comparison, so even a leaf still in an earlier doc
        // answers NO here: width 3 against start 5 and end 7 gives 3 > 2.
        if (this.width > nextSpanOccurrence.end() - nextSpanOccurrence.start()) {
            reporter.setNoStatus();
            return;
        }
        // The leaf lags in an earlier doc; POSSIBLY names this leaf and its df so the caller
        // advances it.
        if (this.spans.doc() < nextSpanOccurrence.doc()) {
            reporter.setPossiblyStatus(this.df,this);
            return;
        }
        //if we are here then they have same doc in the spans
        if (this.spans.start() > nextSpanOccurrence.end()) {
            reporter.setNoStatus();
            return;
        }
        if (this.completeMatchRequired) {
            //check that they start and end at the same position
            if (this.spans.start() != nextSpanOccurrence.start()) {
                reporter.setNoStatus();
                return;
            }
            // A match with the same start but a different end falls through to NO.
            if (this.spans.end() == nextSpanOccurrence.end()) {
                reporter.setYesStatus();
                return;
            }
        } else {
            // The leaf starts before the occurrence and may still have a later match, so it asks
            // to be advanced.
            if (this.spans.start() < nextSpanOccurrence.start()) {
                reporter.setPossiblyStatus(this.df,this);
                return;
            }
            if (this.spans.end() <= nextSpanOccurrence.end()) {
                reporter.setYesStatus();
                return;
            }
        }
        reporter.setNoStatus();
        return;
    }

    protected Spans spans() {
        return this.spans;
    }

    public void checkCandidateDocument( int docId,
                                        MarkupDocumentReporter reporter ) {
        if (!this.spansValid) {
            // MAX_VALUE as the first possible doc means no later doc can match, and it wins any
            // maximum the caller takes.
            reporter.setNoStatus(Integer.MAX_VALUE);
            return;
        }
        if ( this.spans.doc() == docId ) {
            reporter.setYesStatus();
            return;
        } else if ( this.spans.doc() < docId ) {
            reporter.setPossiblyStatus(df,this);
            return;
        } else {
            // The leaf is already past docId, so its current doc is the earliest one that can
            // still match.
            reporter.setNoStatus(this.spans.doc());
            return;
        }
    }

    public boolean advanceSpansToDoc(int docId) throws IOException {
        if (!this.spansValid) return false;
        if (this.spans.doc() < docId) {
            // The spans were already advanced to the first doc
            // by calling next in the constructor, so skipTo is used here.
            this.spansValid = this.spans.skipTo(docId);
        }
        return this.spansValid;
    }

    public void testEndingOpenSpanOccurrence(
        MarkupSpanOccurrence nextOpenSpanOccurrence,
        MarkupTwigReporter reporter) {
        //attributes are never ending spans
        reporter.setIrrelevantStatus();
    }

    public int countNumofSubBooleans() {
        return 0;
    }

    public void preProcessTree( MarkupContainsNode father,
                                ArrayList containsNodes ) {
        ; //do nothing
    }

    boolean advanceSpans() throws IOException {
        if (!this.spansValid) return false;
        // Once next() fails, spansValid stays false and later calls return false without touching
        // the spans.
        this.spansValid = this.spans.next();
        return this.spansValid;
    }

    void advanceSpansToPositionInDoc(MarkupSpanOccurrence nextSpanOccurrenceToCheckOnStart) throws IOException {
        // Moves to the occurrence's doc first, then steps forward, stopping at the first position
        // not behind the occurrence or on leaving the doc.
        if (this.spans.doc() < nextSpanOccurrenceToCheckOnStart.doc() ) {
            if (! advanceSpansToDoc(nextSpanOccurrenceToCheckOnStart.doc()) ) return;
        }
        // Attributes are compared by tag id, other spans by start offset.
        if (isAttribute) {
            while ( spansValid &&
                    ((TagSpans) this.spans).doc() == nextSpanOccurrenceToCheckOnStart.doc() &&
                    ((TagSpans) this.spans).id() < nextSpanOccurrenceToCheckOnStart.id() ) {
                this.spansValid = this.spans.next();
            }
        } else {
            while ( spansValid && 
                    this.spans.doc() == nextSpanOccurrenceToCheckOnStart.doc() &&
                    this.spans.start() < nextSpanOccurrenceToCheckOnStart.start() ) {
                this.spansValid = this.spans.next();
            }
        }
    }
    
    int getDf() {
        return this.df;
    }
    
    boolean isAttribute() {
        return this.isAttribute;
    }

    public String toString(int indent) {
        return this.description;
    }

    @Override
    public String toString() {
        return toString(0);
    }
}
