/*
 * Evaluates one containment step of a markup query tree: an occurrence of the context leaf (a tag
 * or another span) must contain a match of the contents boolean node. At document level,
 * checkCandidateDocument merges the context and contents verdicts into a MarkupDocumentReporter.
 * Within one document, prepareFirstContextOccurrenceInDoc resets state. Repeated
 * checkOccurrenceAndAdvance calls then interleave start events (the next context occurrence) and
 * end events (the earliest-ending open occurrence). These calls move MarkupSpanOccurrence objects
 * between a reuse pool, an open list and a successful list, and child nodes read their father's
 * lists through the links made by preProcessTree.
 */
package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.search.spans.TagSpans;
import com.ibm.es.nuvo.markup.util.BooleanQueryToString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;

public class MarkupContainsNode implements MarkupNode {

    private MarkupLeafNode context;
    private MarkupBooleanNode contents;
    /**
     * Nearest enclosing non-attribute contains node, set by preProcessTree; stays null for the
     * root.
     */
    private MarkupContainsNode father = null;
    /**
     * True when the context spans are TagSpans; only then can this node be a target element, and
     * only then does isNowWithin apply its id and depth checks.
     */
    private boolean contextIsTag = false;
    private boolean isTargetElement = false;
    private boolean leadsToTargetElement = false;
    /**
     * Required depth below the father's occurrence, compared as an absolute depth for the root in
     * isAnyFatherOccurrenceInterested; -1 turns the depth test off.
     */
    private int depth;
    /**
     * Recycled occurrence objects; getEmptySpanOccurrence takes from here before allocating.
     */
    private LinkedList spanOccurrencesPool = null;
    /**
     * Occurrences whose contents test came back pending; each one is rechecked when its end is
     * reached.
     */
    private LinkedList openSpanOccurrences = null;
    /**
     * Occurrences confirmed to contain the contents; children read them through
     * getSuccessfulSpanOccurrences, and testEndingOpenSpanOccurrence scans them.
     */
    private LinkedList successfulSpanOccurrences = null;
    /**
     * Candidate for the next start event; once it is stored in the open or successful list, the
     * object belongs to that list and a fresh one replaces it here.
     */
    private MarkupSpanOccurrence nextSpanOccurrenceToCheckOnStart = null;
    /**
     * Open occurrence with the earliest end, or null when none is open; it drives end events.
     */
    private MarkupSpanOccurrence nextOpenSpanOccurrenceToCheckOnEnd = null;
    /**
     * Document being scanned; advanceToNextContextOccurrence produces no start events past it.
     */
    private int nowCheckingDocid;
    /**
     * Private reporter for this node's own per-document scan, separate from the reporters passed
     * into the test methods.
     */
    private MarkupTwigReporter reporter = null;
    /**
     * Sizes each new MarkupSpanOccurrence to the contents' count of sub-booleans.
     */
    private int numofSubBooleans;

    MarkupContainsNode(MarkupLeafNode context,
                       MarkupBooleanNode contents,
                       boolean isTargetElement,
                       int depth) {
        this.contents = contents;
        this.context = context;
        this.contextIsTag = (this.context.spans() instanceof TagSpans);
        // Being a target element requires a tag context, so with a non-tag context the flag passed
        // in is dropped.
        this.isTargetElement = (this.contextIsTag && isTargetElement);
        this.depth = depth;
        this.spanOccurrencesPool = new LinkedList();
        this.openSpanOccurrences = new LinkedList();
        this.successfulSpanOccurrences = new LinkedList();
        this.numofSubBooleans = this.contents.countNumofSubBooleans();
        this.nextSpanOccurrenceToCheckOnStart = 
                new MarkupSpanOccurrence(this.numofSubBooleans);
        this.reporter = new MarkupTwigReporter();
    }

    /**
     * Context and contents must both hold for YES; a NO reports the latest first-possible document
     * known, and a POSSIBLY reports the leaf with the smaller df to move.
     */
    public void checkCandidateDocument( int docId,
                                        MarkupDocumentReporter reporter )
                                            throws ReporterException {
        this.context.checkCandidateDocument(docId,reporter);
        if (reporter.isNoStatus()) {
            int firstPossibleFromContext = reporter.getFirstPossible();
            this.contents.checkCandidateDocument(docId,reporter);
            // The contents gave no NO of their own, so the only bound known is the context's
            // first-possible document.
            if (! reporter.isNoStatus()) reporter.setNoStatus(firstPossibleFromContext);
            else {
                // Both sides say NO, so the next candidate can't come before the later of the two
                // docs: context 10 and contents 15 give 15.
                int firstPossibleFromContents = reporter.getFirstPossible();
                reporter.setNoStatus((firstPossibleFromContext > firstPossibleFromContents) ?
                                                firstPossibleFromContext :
                                                firstPossibleFromContents );
            }
        } else if ( reporter.isYesStatus() ) {
            // The context matches this doc, so the contents' verdict stands unchanged.
            this.contents.checkCandidateDocument(docId,reporter);
        } else if ( reporter.isPossiblyStatus() ) {
            // Save the context's POSSIBLY details now, because checking the contents overwrites
            // the reporter.
            int df_temp = reporter.getDf();
            MarkupLeafNode leafToMove_temp = reporter.getLeafToMove();
            this.contents.checkCandidateDocument(docId,reporter);
            if ( reporter.isYesStatus() ) {
                // The contents already match, so the context leaf is the one to move.
                reporter.setPossiblyStatus(df_temp,leafToMove_temp);
            } else if ( reporter.isNoStatus() ) {
                //do nothing
            } else {
                // Both say POSSIBLY: keep the leaf with the smaller df, e.g. a context df of 4
                // against a contents df of 9 keeps the context leaf; on a tie the contents' leaf
                // stays.
                if (df_temp < reporter.getDf()) {
                    reporter.setPossiblyStatus(df_temp,leafToMove_temp);
                }
            }
        }
    }

    public void testNextSpanOccurrence( MarkupSpanOccurrence nextSpanOccurrence,
                                        MarkupTwigReporter reporter ) throws IOException {
        // An element child can't be settled at its parent's start. It is NEVER if its next start
        // candidate lies in a later doc and NO if that candidate starts after the parent ends;
        // otherwise it is PENDING_SPAN, so the parent waits for its end.
        if (!isAttribute()) {
            if (this.nextSpanOccurrenceToCheckOnStart.doc() > nextSpanOccurrence.doc()) {
                reporter.setNeverStatus();
                return;
            } else {
                if (this.nextSpanOccurrenceToCheckOnStart.start() > nextSpanOccurrence.end()) {
                    reporter.setNoStatus();
                } else {
                    reporter.setPendingSpanStatus();
                }
                return;
            }
        } else {
            // An attribute is compared by its tag position directly against the parent occurrence.
            TagSpans tagSpans = (TagSpans) this.context.spans();
            if (tagSpans.doc() > nextSpanOccurrence.doc()) {
                reporter.setNeverStatus();
                return;
            } else {
                // An attribute id below the parent's id is behind, so POSSIBLY asks the caller to
                // advance this context leaf.
                if (tagSpans.id() < nextSpanOccurrence.id()) {
                    reporter.setPossiblyStatus(
                            this.context.getDf(),this.context);
                    return;
                }
            }
            //if here tagSpans.id() >= nextSpanOccurrence.id()
            if ( (this.depth == 0 &&
                  tagSpans.id() == nextSpanOccurrence.id() )
                ||
                 (
                  this.depth == -1 &&
                  tagSpans.id() > nextSpanOccurrence.id() &&
                  tagSpans.id() <= nextSpanOccurrence.lastID()
                 )
               ) {
                // Reached when depth 0 finds the attribute on the parent element itself (equal
                // id), or depth -1 finds it on a descendant with id in (id, lastID].
                reporter.setYesStatus();
                // With no contents, the attribute alone decides YES; otherwise the final status is
                // the contents' verdict over the attribute span.
                if (this.contents.getHasNoContent()) return;
                this.nextSpanOccurrenceToCheckOnStart.setFromTagSpans((TagSpans) this.context.spans());
                this.nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
                this.contents.testNextSpanOccurrence(this.nextSpanOccurrenceToCheckOnStart,reporter);
                // Each POSSIBLY names a lagging leaf; advance it to the attribute's position and
                // retest until another status comes back.
                while (reporter.isPossiblyStatus()) {
                    try {
                        reporter.getLeafToMove().advanceSpansToPositionInDoc(
                                                this.nextSpanOccurrenceToCheckOnStart);
                    } catch (ReporterException e) {
                        e.printStackTrace();
                        // Rethrown as IOException to fit this method's signature.
                        throw new IOException(e.getMessage());
                    }
                    this.nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
                    this.contents.testNextSpanOccurrence(this.nextSpanOccurrenceToCheckOnStart,reporter);
                }
                return;
                
            } else {
                reporter.setNoStatus();
                return;
            }
        }
    }

    /**
     * Called when a parent's open occurrence reaches its end; the answer is YES if any of this
     * node's successful occurrences lies inside it, and NO otherwise.
     */
    public void testEndingOpenSpanOccurrence(
        MarkupSpanOccurrence nextOpenSpanOccurrence,
        MarkupTwigReporter reporter) {
        //if this node is an attribute just return irrelevant
        if (isAttribute()) {
            reporter.setIrrelevantStatus();
            return;
        }
        reporter.setNoStatus();
        if (this.successfulSpanOccurrences.size() == 0) return;
        ListIterator iterator = this.successfulSpanOccurrences.listIterator();
        while (iterator.hasNext()) {
            MarkupSpanOccurrence successMarkupSpanOccurrence =
                    (MarkupSpanOccurrence) iterator.next();
            // An unknown depth (-1) on either occurrence leaves only the position test, and only a
            // node with depth -1 accepts on that basis; other nodes skip such an entry.
            if (    (nextOpenSpanOccurrence.depth() == -1)
                 || (successMarkupSpanOccurrence.depth() == -1)
               ) { 
                if ( (this.depth == -1) &&
                     (nextOpenSpanOccurrence.start() <= successMarkupSpanOccurrence.start()) &&
                     (successMarkupSpanOccurrence.end() <= nextOpenSpanOccurrence.end()) ) {
                    reporter.setYesStatus();
                    return;
                }
                continue;
            }
            // With known depths, the successful id must lie in (open.id, open.lastID]. Unless
            // this.depth is -1, it must also sit exactly this.depth levels lower: open depth 2
            // plus depth 1 requires a successful depth of 3.
            if (    (nextOpenSpanOccurrence.id() < successMarkupSpanOccurrence.id() ) &&
                    (successMarkupSpanOccurrence.id() <= nextOpenSpanOccurrence.lastID() ) &&
                    (this.depth == -1 ||
                     (nextOpenSpanOccurrence.depth() +
                      this.depth) ==
                       successMarkupSpanOccurrence.depth() )
               ) {
                reporter.setYesStatus();
                return;
            }
        }
        return;
    }

    public boolean advanceSpansToDoc(int docId) throws IOException {
        // Contents are advanced first; if they are exhausted, the context is left where it is and
        // false is returned.
        if (! this.contents.advanceSpansToDoc(docId)) return false;
        return this.context.advanceSpansToDoc(docId);
    }

    public int countNumofSubBooleans() {
        // A contains node counts as no sub-boolean for its parent.
        return 0;
    }

    public void preProcessTree( MarkupContainsNode father,
                                ArrayList containsNodes ) {
        // Collects non-attribute contains nodes in preorder, each one after its father, and links
        // the father pointers; attribute nodes are neither collected nor linked. The father is set
        // before setLeadsToTargetElement so that the flag reaches every ancestor.
        if (!isAttribute()) {
            containsNodes.add(this);
            this.father = father;
            if (isTargetElement()) setLeadsToTargetElement();
            this.contents.preProcessTree(this,containsNodes);
        }
    }

    public String toString(int indent) {
        String result =
            "ContainsQuery : "+this.context.toString()+"\n";
        result += BooleanQueryToString.indentToString(indent+2);
        result += this.contents.toString(indent+2);
        return result;
    }

    @Override
    public String toString() {
        return this.toString(0);
    }

    boolean nextAttributeOccurrenceInDoc(int docId) throws IOException {
        // Tests the attribute context's occurrences in docId until one contains the contents. The
        // context advances past each tested occurrence, the matching one included, so the next
        // call continues after it; false once the context leaves the doc.
        while (this.context.spans().doc() == docId) {
            //check the spans
            this.nextSpanOccurrenceToCheckOnStart.setFromTagSpans(
                    (TagSpans) this.context.spans() );
            this.nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
            this.contents.testNextSpanOccurrence(
                    this.nextSpanOccurrenceToCheckOnStart,
                    this.reporter);
            while (this.reporter.isPossiblyStatus()) {
                try {
                    this.reporter.getLeafToMove().advanceSpansToPositionInDoc(
                                            this.nextSpanOccurrenceToCheckOnStart);
                } catch (ReporterException e) {
                    System.err.println("error in using reporter");
                    throw new IOException(e.getMessage());
                }
                this.nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
                this.contents.testNextSpanOccurrence(
                        this.nextSpanOccurrenceToCheckOnStart,
                        this.reporter);
            } //at this point we are sure that the spans of context and contents are positioned
              //on the same document or greater
            this.context.advanceSpans();
            if ( this.reporter.isYesStatus() ) {
                return true;
            }
        }
        return false;
    }

    private boolean nextEventIsStart() {
        // Start events win ties: with an open occurrence ending at 7 and a start at 7, the start
        // is processed first.
        if (this.nextOpenSpanOccurrenceToCheckOnEnd == null) return true;
        if (this.nextOpenSpanOccurrenceToCheckOnEnd.end() <
            this.nextSpanOccurrenceToCheckOnStart.start()) return false;
        return true;
    }
    
    boolean checkOccurrenceAndAdvance() throws IOException {
        // Handles a single event, start or end, and returns true only if that event produced a
        // successful occurrence.
        if (nextEventIsStart()) return checkStartingSpanOccurrenceOnStartAndAdvance();
        else return checkOpenSpanOccurrenceOnEndAndAdvance();
    }
    
        /**
         * Start event: the current context occurrence is tested only if some father occurrence can
         * contain it; otherwise it is skipped.
         */
        private boolean checkStartingSpanOccurrenceOnStartAndAdvance() throws IOException {
        
        //first check if this span occurrence deserves to begin with the father treeNode
        if ( ! isAnyFatherOccurrenceInterested() ) {
            advanceToNextContextOccurrence();
            return false;
        }
        
        //ok, here we have to start
        this.nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
        // Full details are filled in only when needed, that is, when contents must be tested or
        // this node is the target.
        if (( this.nextSpanOccurrenceToCheckOnStart.needsToCompleteDetails() ) &&
            ( ! this.contents.getHasNoContent() || this.isTargetElement )) {
            this.nextSpanOccurrenceToCheckOnStart.setFromTagSpans_complete(
                                (TagSpans) this.context.spans() );
        }
        this.contents.testNextSpanOccurrence(
                this.nextSpanOccurrenceToCheckOnStart,this.reporter);
        // Resolve each POSSIBLY by advancing the named leaf to this occurrence and retesting.
        while (this.reporter.isPossiblyStatus()) {
            try {
                this.reporter.getLeafToMove().advanceSpansToPositionInDoc(
                                this.nextSpanOccurrenceToCheckOnStart);
            } catch (ReporterException e) {
                e.printStackTrace();
                throw new IOException(e.getMessage());
            }
            this.nextSpanOccurrenceToCheckOnStart.resetIndexIntoNPIB();
            this.contents.testNextSpanOccurrence(
                    this.nextSpanOccurrenceToCheckOnStart,this.reporter);
        }
        //at this point we are sure that the spans of context and contents are positioned
        //on the same document or greater
        if ( this.reporter.isNeverStatus() ) {
            //that means that there are no more occurrences of this subtree
            this.nextSpanOccurrenceToCheckOnStart.setInfinity();
            // Infinity stops further start events in this doc, and the context is not advanced.
            return false;
        }
        // YES or pending: the occurrence is kept, so from here the object belongs to a list.
        if ( !this.reporter.isNoStatus() ) {
            //the occurrence is either successful or still open
            MarkupSpanOccurrence targetPositionForCoupling_temp =
                    this.nextSpanOccurrenceToCheckOnStart;
            if (this.reporter.isYesStatus()){
                this.successfulSpanOccurrences.add(targetPositionForCoupling_temp);
            } else {
                this.openSpanOccurrences.add(targetPositionForCoupling_temp);
                // Keeps nextOpenSpanOccurrenceToCheckOnEnd on the open occurrence that ends first.
                if (
                    (this.nextOpenSpanOccurrenceToCheckOnEnd == null) ||
                    (targetPositionForCoupling_temp.end() <
                     this.nextOpenSpanOccurrenceToCheckOnEnd.end() )
                   ) {
                    this.nextOpenSpanOccurrenceToCheckOnEnd =
                            targetPositionForCoupling_temp;
                }
            }
            // Replace the stored object so that advancing the context can't overwrite it.
            this.nextSpanOccurrenceToCheckOnStart = getEmptySpanOccurrence();
        }
        //we already copied here the successful span occurrences (that are stored in successfulSpanOccurrences)
        advanceToNextContextOccurrence();
        // The reporter still holds the contents' verdict, since advancing the context doesn't
        // touch it.
        return this.reporter.isYesStatus();
    }

    /**
     * Loads the next context occurrence into the start candidate, using setFromTagSpans_diet for
     * tags. It marks infinity once the context is exhausted or has moved to a later doc.
     */
    private void advanceToNextContextOccurrence() throws IOException {
        if (
            this.context.advanceSpans() &&
            (this.context.spans().doc() <=
             this.nowCheckingDocid)
           )
        {
            if (this.contextIsTag) {
                this.nextSpanOccurrenceToCheckOnStart.setFromTagSpans_diet( (TagSpans) this.context.spans());
            } else {
                this.nextSpanOccurrenceToCheckOnStart.setFromSpansNotTag( this.context.spans() );
            }
        } else this.nextSpanOccurrenceToCheckOnStart.setInfinity();
    }

    /**
     * End event: tests the earliest-ending open occurrence against the contents. It is reached
     * only when that occurrence is non-null, because nextEventIsStart picks a start event
     * otherwise.
     */
    private boolean checkOpenSpanOccurrenceOnEndAndAdvance() {
        //1 check the span
        MarkupSpanOccurrence nextOpenSpanOccurrenceToCheckOnEnd_temp =
                this.nextOpenSpanOccurrenceToCheckOnEnd;
        nextOpenSpanOccurrenceToCheckOnEnd_temp.resetIndexIntoNPIB();
        this.contents.testEndingOpenSpanOccurrence(
                nextOpenSpanOccurrenceToCheckOnEnd_temp,this.reporter);
        //2 advance to next open occurrence to check
        this.openSpanOccurrences.remove(nextOpenSpanOccurrenceToCheckOnEnd_temp);
        if ( this.reporter.isYesStatus() ) {
            this.successfulSpanOccurrences.add(nextOpenSpanOccurrenceToCheckOnEnd_temp);
        } else {
            //only if negative, because if positive is moved to successfulSpanOccurrences
            this.spanOccurrencesPool.add(nextOpenSpanOccurrenceToCheckOnEnd_temp);
        }
        // Recompute the earliest end by a linear scan; when ends are equal, the entry earlier in
        // the list wins.
        this.nextOpenSpanOccurrenceToCheckOnEnd = null;
        if (this.openSpanOccurrences.size() > 0 ) {
            ListIterator iterator = this.openSpanOccurrences.listIterator();
            if (iterator.hasNext()) this.nextOpenSpanOccurrenceToCheckOnEnd =
                                (MarkupSpanOccurrence) iterator.next();
            while (iterator.hasNext()) {
                //select the one ending first
                MarkupSpanOccurrence tempSpanOccurrence =
                        (MarkupSpanOccurrence) iterator.next();
                if ( tempSpanOccurrence.end() < 
                        this.nextOpenSpanOccurrenceToCheckOnEnd.end()) {
                    this.nextOpenSpanOccurrenceToCheckOnEnd = tempSpanOccurrence;
                }
            }
        }
        return this.reporter.isYesStatus();
    }

    /**
     * The root needs depth -1, or a candidate depth equal to this.depth. Other nodes need the
     * candidate inside an open father occurrence, or also inside a successful one when this node
     * leads to the target element.
     */
    private boolean isAnyFatherOccurrenceInterested() {
        if (this.father == null) {
            if (this.depth == -1) {
                return true;
            } else {
                this.nextSpanOccurrenceToCheckOnStart.setFromTagSpans_complete( (TagSpans) this.context.spans());
                if (this.depth == this.nextSpanOccurrenceToCheckOnStart.depth()) return true;
                return false;
            }
        }
        if (this.father.getOpenSpanOccurrences().size() > 0) {
            //only complete here if necessary
            if (this.nextSpanOccurrenceToCheckOnStart.needsToCompleteDetails()) {
                this.nextSpanOccurrenceToCheckOnStart.setFromTagSpans_complete( (TagSpans) this.context.spans());
            }
            
            ListIterator iterator = this.father.getOpenSpanOccurrences().listIterator();
            while (iterator.hasNext()) {
                if (isNowWithin((MarkupSpanOccurrence) iterator.next()))
                    return true;
            }
        }
        if ( this.leadsToTargetElement ) {
            if (this.father.getSuccessfulSpanOccurrences().size() > 0) {
                //only complete here if necessary
                if (this.nextSpanOccurrenceToCheckOnStart.needsToCompleteDetails()) {
                    this.nextSpanOccurrenceToCheckOnStart.setFromTagSpans_complete( (TagSpans) this.context.spans());
                }
                
                ListIterator iterator = this.father.getSuccessfulSpanOccurrences().listIterator();
                while (iterator.hasNext()) {
                    if (isNowWithin((MarkupSpanOccurrence) iterator.next()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * The candidate may not end after the father's occurrence. For tag contexts with known depths,
     * the id must also be in (id, lastID] and the depth exact when this.depth is set: father id
     * 10, lastID 20, depth 2 with this.depth 1 accepts id 15 at depth 3 but not at depth 4.
     */
    private boolean isNowWithin(MarkupSpanOccurrence occurrence) {
        MarkupSpanOccurrence temporalSpanOccurrence = this.nextSpanOccurrenceToCheckOnStart;
        if ( temporalSpanOccurrence.end() > occurrence.end() )
            return false;
        if ( this.contextIsTag &&
             temporalSpanOccurrence.depth() != -1 &&
             occurrence.depth() != -1 )
        {
            if ( (temporalSpanOccurrence.id() <= occurrence.id() ) ||
                 (temporalSpanOccurrence.id() > occurrence.lastID() ) ) return false;
            if ( (this.depth != -1) &&
                 (temporalSpanOccurrence.depth() !=
                  (this.depth + occurrence.depth()) ))
                return false;
        }
        return true;
    }

    /**
     * Must run before checkOccurrenceAndAdvance for each document. It returns all open and
     * successful occurrences to the pool, positions the spans at docId and records docId as the
     * bound for start events.
     */
    void prepareFirstContextOccurrenceInDoc(int docId) throws IOException {
        //we here return the spanOccurrences (both open and successful) to the pool
        //we assume this method to be invoked when there are no pending reporters
        //that come with span occurrences (that is POSSIBLY messages in the reporter)
        if (this.openSpanOccurrences.size() > 0) {
            this.spanOccurrencesPool.addAll(this.openSpanOccurrences);
            this.openSpanOccurrences.clear();
        }
        if (this.successfulSpanOccurrences.size() > 0) {
            this.spanOccurrencesPool.addAll(this.successfulSpanOccurrences);
            this.successfulSpanOccurrences.clear();
        }
        //and finally advance all spans to the init position which is the doc
        this.advanceSpansToDoc(docId);
        this.nowCheckingDocid = docId;
        if ( this.context.spans().doc() > docId ) {
            this.nextSpanOccurrenceToCheckOnStart.setInfinity();
        } else {
            if (this.contextIsTag) {
                this.nextSpanOccurrenceToCheckOnStart.setFromTagSpans_diet( (TagSpans) this.context.spans());
            } else {
                this.nextSpanOccurrenceToCheckOnStart.setFromSpansNotTag( this.context.spans() );
            }
        }
        // No occurrence is open yet, so the first event is a start.
        this.nextOpenSpanOccurrenceToCheckOnEnd = null;
    }

    /**
     * Reuses the most recently pooled object before allocating a new one.
     */
    private MarkupSpanOccurrence getEmptySpanOccurrence() {
        if (this.spanOccurrencesPool.size() == 0) {
            return new MarkupSpanOccurrence(this.numofSubBooleans);
        }
        return (MarkupSpanOccurrence) this.spanOccurrencesPool.removeLast();
    }

    public MarkupSpanOccurrence getNextSpanOccurrenceToCheckOnStart() {
        return this.nextSpanOccurrenceToCheckOnStart;
    }
    public MarkupSpanOccurrence getNextOpenSpanOccurrenceToCheckOnEnd() {
        return this.nextOpenSpanOccurrenceToCheckOnEnd;
    }
    /**
     * Returns the live list rather than a copy, so callers see later changes.
     */
    public LinkedList getSuccessfulSpanOccurrences() {
        return this.successfulSpanOccurrences;
    }
    private LinkedList getOpenSpanOccurrences() {
        return this.openSpanOccurrences;
    }
    LinkedList getSpanOccurrencesPool() {
        return this.spanOccurrencesPool;
    }

    /**
     * Marks this node and every ancestor up the father chain.
     */
    void setLeadsToTargetElement() {
        this.leadsToTargetElement = true;
        if (this.father != null) this.father.setLeadsToTargetElement();
    }

    public boolean leadsToTargetElement() {
        return this.leadsToTargetElement;
    }

    boolean isAttribute() {
        return this.context.isAttribute();
    }

    boolean isTargetElement() {
        return this.isTargetElement;
    }
    
    public MarkupContainsNode getFather() {
        return this.father;
    }
    
    public MarkupLeafNode getContext() {
        return this.context;
    }
}
