/*
 * Enumerates every combination of sub-span matches from the query's clauses that fits the query's
 * local, global and overlap slop limits, and returns the combinations one at a time through next
 * and skipTo. alignDocs moves the per-clause cells onto a document that can hold a result.
 * createSpans then pushes cells from cellQueue onto the cells stack while the slops allow, and
 * pops them again to backtrack, recording candidates in newResults. moveFirstForward copies those
 * candidates for each further position of the bottom cell and moves them into the results priority
 * queue. loadResult hands out one group of results sharing a start position at a time. When the
 * lifecycle is managed, exportedCopies records the copies that were handed out.
 */
package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.WeakHashMap;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * Finds all near spans within slop.
 */
class AllNearExtSpans extends BaseComplexExtSpans<ExtSpanAllNearQuery> {
    /**
     * Scratch list passed to ExtSpanUtils.alignDocs on every document alignment.
     */
    private LinkedList<ExtSpans> workList;
    /**
     * Candidates built by createResult for the current bottom cell; moveFirstForward turns them
     * into Result entries and empties this list.
     */
    private List<NewResult> newResults;
    /**
     * Pending results, ordered by the comparator built in the constructor.
     */
    private PriorityQueue<Result> results;
    /**
     * Result last polled by loadResult; doc, start, end and the sub-span accessors read from it.
     */
    private Result resultSpans;
    /**
     * Start position of the group being returned; loadResult only returns results whose first
     * sub-span starts here.
     */
    private int currentResultStart;
    /**
     * Becomes false once no later document can yield a result, for example when a non-optional
     * cell runs out of matches.
     */
    private boolean more;
    /**
     * False once the cells can produce nothing more in currentDoc, which sends next back to
     * alignDocs.
     */
    private boolean moreInCurrentDoc;
    // Needed to handle copies of what's worked with inorder (ugly).
    private WeakHashMap<ExtSpans, ExtSpans> exportedCopies;
    /** 
     * Temporary queue used by next/skipTo to place cells before handling (next they will be store in <code>cells</code>).
     * The temporary queue enables ordering of cells.
     */
    private Queue<Cell> cellQueue;
    /**
     * Heart of this algorithm.
     * Will slide over all possible matches according to order.
     */
    private StackQueue<Cell> cells;
    /**
     * Each element in this array represents the maximum 'end' value to the left
     * that was created by cells.get(0)..get(index) cells stored by this structure.
     */
    private int[] maxEnds;
    /** How many optional sub-spans in this complex spans. */
    private int numOptional;
    /** Document of current result. */
    private int currentDoc;
    /**
     * Sum of the positive gaps between successive loaded cells; load adds each gap and unload
     * subtracts it.
     */
    private int currentSlop;
    /**
     * Like currentSlop, but negative gaps from overlapping cells are added too.
     */
    private int currentOverlapSlop;
    /**
     * Cell most recently polled by load or unload; canForceUnload tests whether it left the
     * current document.
     */
    private Cell lastHandled;
    
    /**
     * Fixed-capacity LIFO: offer pushes, peek and poll work on the top, get(i) counts from the
     * bottom, and the iterator runs bottom to top. AbstractQueue.add throws IllegalStateException
     * when offer refuses, so adding null or past capacity throws.
     */
    private static class StackQueue <E> extends AbstractQueue<E>
    {
        private final E[] elements;
        private int size;
        
        @SuppressWarnings("unchecked")
        public StackQueue (int maxCapacity) 
        {
            // The backing array is an Object[] at runtime, hence the unchecked cast.
            this.elements = (E[]) new Object[maxCapacity];
            this.size = 0;
        }
        
        @Override
        public boolean offer(E o) {
            // Refusing null keeps null free for peek and poll to mean empty.
            if (this.size == this.elements.length || o == null) {
                return false;
            }
            this.elements[this.size++] = o;
            return true;
        }
        @Override
        public E peek() {
            return (this.size == 0) ? null : this.elements[this.size - 1];
        }
        @Override
        public E poll() {
            E result = this.peek();
            if (result != null) {
                // Clears the vacated slot so the stack holds no reference to the removed element.
                this.elements[--this.size] = null;
            }
            return result;
        }
        /**
         * No check against size: an index at or above size returns a cleared slot or throws beyond
         * capacity.
         */
        public E get (int i) {
            return this.elements[i];
        }
        @Override
        public Iterator<E> iterator() {
            return new Iterator<E> () {
                // Starts before the first element so the first next() returns elements[0].
                int index = -1;

                @Override
                public boolean hasNext() {
                    return (this.index + 1) < size;
                }

                @Override
                public E next() {
                    this.index++;
                    return elements[this.index];
                }

                @Override
                public void remove() {
                    if (this.index < 0 || size == 0) {
                        throw new IllegalStateException();
                    }
                    // Shifts the later elements down one, keeping their order; index is
                    // decremented so the following next() returns the element that moved into this
                    // slot.
                    for (int i = this.index + 1; i < size; ++i) {
                        elements[i - 1] = elements[i];
                    }
                    this.index--;
                    size--;
                    elements[size] = null;
                }
            };
        }
        @Override
        public int size() {
            return this.size;
        }
    }
    
    /**
     * Copies of one candidate's sub-spans. The adjusted slops leave out the gap after the first
     * sub-span, so moveFirstForward can add the gap for a new first position.
     */
    private static class NewResult {
        ExtSpans[] extSpans;
        int adjGlobalSlop;
        int adjOverallSlop;
    }
    
    /**
     * The end is the largest end among the sub-spans, because they may overlap or be unordered;
     * ends 5, 9 and 7 give 9.
     */
    private static class Result {
        final ExtSpans[] extSpans;
        final int end;
        
        Result (ExtSpans[] extSpans) {
            this.extSpans = extSpans;
            int maxEnd = extSpans[0].end();
            for (int i = 1; i < extSpans.length; ++i)  {
                maxEnd = Math.max(maxEnd, extSpans[i].end());
            }
            this.end = maxEnd;
        }
    }
    
    /**
     * Builds one cell per clause that has matches, picks the queue type that suits the ordering
     * mode, and aligns to the first candidate document.
     */
    public AllNearExtSpans(ExtSpanAllNearQuery query, IndexReader reader) throws IOException {
        super(reader, query, query.isDeepCopySubSpans(), query.getCopyHandler());
        ExtSpanQuery[] clauses = query.getClauses();
        // At least two clauses are expected.
        assert clauses.length > 1;
        
        this.initialize(reader, clauses);
        
        // Initialize properties
        this.workList = new LinkedList<ExtSpans>();
        this.newResults = new ArrayList<NewResult>();
        // Orders by document, then first sub-span start, then overall end. Ties are then broken
        // sub-query by sub-query following the query's sort order.
        this.results = new PriorityQueue<Result>(10, new Comparator<Result> () {
            ExtSpanQuery[] subSpanSortOrder;
            {
                this.subSpanSortOrder = AllNearExtSpans.this.query.getSubSpanQuerySortOrder();
            }
            
            // Matches sub-spans to a sub-query by identity of the query object.
            private ExtSpans find (Result r, ExtSpanQuery subQuery) {
                for (int i = 0; i < r.extSpans.length; ++i) {
                    if (r.extSpans[i].query() == subQuery) {
                        return r.extSpans[i];
                    }
                }
                return null;
            }
            
            @Override
            public int compare(Result o1, Result o2) {
                int diff = o1.extSpans[0].doc() - o2.extSpans[0].doc();
                if (diff != 0) {
                    return diff;
                }
                diff = o1.extSpans[0].start() - o2.extSpans[0].start();
                if (diff != 0) {
                    return diff;
                }
                diff = o1.end - o2.end;
                if (diff != 0) {
                    return diff;
                }
                // Without a sort order, results tied on doc, start and end compare equal.
                if (this.subSpanSortOrder == null) {
                    return 0;
                }
                for (ExtSpanQuery subQuery : this.subSpanSortOrder) {
                    ExtSpans first = this.find(o1, subQuery);
                    ExtSpans second = this.find(o2, subQuery);
                    // A result lacking this sub-query sorts after one that has it; when both lack
                    // it, the next sub-query decides.
                    if (first == null) {
                        if (second != null) {
                            return 1;
                        }
                    }
                    else {
                        if (second == null) {
                            return -1;
                        }
                        diff = first.start() - second.start();
                        if (diff != 0) {
                            return diff;
                        }
                        diff = first.end() - second.end();
                        if (diff != 0) {
                            return diff;
                        }
                    }
                }
                return 0;
            }
        });
        // exportedCopies exists only when the lifecycle is managed; free passes nothing to super
        // while it is null.
        if (super.manageLifecycle()) {
            this.exportedCopies = new WeakHashMap<ExtSpans, ExtSpans>();
        }
        // Capacity equals the clause count, since there is at most one cell per clause.
        this.cells = new StackQueue<Cell> (this.extSpans.length);
        this.more = true;
        this.numOptional = 0;
        for (int i = 0; i < this.extSpans.length; ++i) {
        	// 1. 对于第i个子span查询(此query是否可以没有)
            boolean optional = query.getOptionals()[i];
            // 2.此query是否存在匹配
            if (this.spansValid[i]) {
            	// 3.若存在，为其产生一个cell
                this.cells.add(new Cell(i));
            }
            else {
                // A clause with no matches ends the search unless it is optional.
                this.more &= optional;
            }
            // 4.统计可选query的数目
            this.numOptional += optional ? 1 : 0;
        }
        // In strict order the queue is a stack, so cells leave in the order pushed; otherwise a
        // priority queue orders them by Cell's compareTo.
        if (this.inStrictOrder()) {
            this.cellQueue = new StackQueue<Cell> (this.extSpans.length);
        }
        else {
            this.cellQueue = new PriorityQueue<Cell> ();
        }
        this.maxEnds = new int[this.extSpans.length];
        this.currentSlop = 0;
        this.currentOverlapSlop = 0;
        
        this.alignDocs(0);
    }
    
    /**
     * Strict order needs an in-order query with no optional clauses.
     */
    private boolean inStrictOrder () {
        return this.query.isInOrder() && this.numOptional == 0;
    }
    
    /**
     * Moves every queued cell onto the cells stack in the order the queue yields them; for the
     * stack variant this reverses their order.
     */
    private void dumpQueueToCells () {
        while (!this.cellQueue.isEmpty()) {
            this.cells.add(this.cellQueue.poll());
        }        
    }
    
    /**
     * The cells above oldSize come from the queue. Each is rewound with resetIter and advanced
     * until it no longer compares below curr, then requeued, so cells size ends equal to oldSize.
     */
    private void resetQueue (Cell curr) throws IOException {
        int oldSize = this.cells.size();
        this.dumpQueueToCells();
        while (this.cells.size() > oldSize) {
            Cell cell = this.cells.poll();
            cell.resetIter();
            while ((cell.compareTo(curr) < 0) && cell.next()) {
                // Go forward
            }
            this.cellQueue.add(cell);
        }        
    }
    
    /**
     * Frees only when exportedCopies exists and the span was not recorded as handed out or as a
     * copy still in use.
     */
    @Override
    protected void free(ExtSpans extSpan) {
        if (this.exportedCopies != null && !this.exportedCopies.containsKey(extSpan)) {
            super.free(extSpan);        
        }
    }
    
    /*
     * Aligns the cells to the next document (not before minDoc) that may contain a result.
     */
    protected void alignDocs(int minDoc) throws IOException {

        this.moreInCurrentDoc = false;
        // 1. 过滤cells中的cell保留有doc的cell，并将他们存储到cellQueue中
        while (!this.cells.isEmpty()) {
            Cell cell = this.cells.poll();
            if (!cell.currentExists()) {
                // A cell with no current match ends the search unless its clause is optional.
                this.more &= this.isOptional(cell);
            }
            else {
                this.cellQueue.add(cell);
            }
        }
        
        // 2.对于cellQueue中的cell更新其doc，仍有doc的cell重新加回cells
        while (!this.cellQueue.isEmpty()) {
            Cell cell = this.cellQueue.poll();
            // Cells for which updateLastDoc fails are dropped, which ends the search unless their
            // clause is optional.
            if (cell.updateLastDoc()) {
                this.cells.add(cell);           
            }
            else {
                this.more &= this.isOptional(cell);
            }
        }
        
        // With no cells left nothing can match.
        this.more &= !this.cells.isEmpty();
        if (!this.more) {
            return ;
        }
        
        ExtSpans[] alignSpans = this.extSpans;
        
        // Pure optional: the current doc is the minimal doc of all cells (not before minDoc).
        if (this.extSpans.length == this.numOptional) {
            this.currentDoc = Integer.MAX_VALUE;
            while (!this.cells.isEmpty()) {
                Cell cell = this.cells.poll();
                if ((minDoc <= cell.doc()) || 
                        (this.extSpans[cell.extSpanIndex()].skipTo(minDoc))) {
                    this.currentDoc = Math.min(this.currentDoc, cell.doc());
                    this.cellQueue.add(cell);
                }
            }
            
            if (this.cellQueue.isEmpty()) {
                this.more = false;
                return ;
            }
            this.dumpQueueToCells();
            // 所有cells的doc更新为currentDoc
            while (!this.cells.isEmpty()) {
                Cell cell = this.cells.poll();
                // Every surviving cell is cleared to currentDoc, including cells positioned at a
                // later document.
                cell.clear(this.currentDoc);
                this.cellQueue.add(cell);
            }
            this.moreInCurrentDoc = true;
            return ;
        }
        
        // care only about enough non-optional spans to generate results (i.e., not all).
        if (this.numOptional != 0) {
             // Non-optional clauses exist but no cell survived, so no result is possible.
             if (this.cells.isEmpty()) {
                 this.more = false;
                 return ;
             }
            // Only the non-optional sub-spans must meet on a common document; optional ones are
            // checked afterwards.
            alignSpans = new ExtSpans[this.extSpans.length - this.numOptional];
            int i = 0;
            for (Cell cell : this.cells) {
                if (!this.isOptional(cell)) {
                    alignSpans[i++] = this.extSpans[cell.extSpanIndex()];
                }
            }
        }
        // Number of optional cells that must already sit on the aligned document. With 3 optional
        // clauses and a query minimum of 1 this is 1; with no optional clauses it is 0, so the
        // first aligned document is accepted.
        int minOptionalToAlign = Math.min(this.numOptional, this.query.getMinNumOptionalInResult());
        while (this.more) {
            int numOptionalAligned = 0;
            // ExtSpanUtils.alignDocs returning false means the non-optional sub-spans share no
            // further document.
            if (!ExtSpanUtils.alignDocs(this.workList, minDoc, alignSpans)) {
                this.more = false;
                continue;
            }
            this.currentDoc = alignSpans[0].doc();
            while (!this.cells.isEmpty()) {
                Cell cell = this.cells.poll();
                if (this.isOptional(cell)) {
                    // Optional cells that cannot reach currentDoc are dropped.
                    if ((cell.doc() < this.currentDoc) && 
                            !this.extSpans[cell.extSpanIndex()].skipTo(this.currentDoc)) {
                        continue;
                    }
                    // Counts optional cells already on currentDoc, up to the needed minimum.
                    if ((numOptionalAligned < minOptionalToAlign) && (cell.doc() == this.currentDoc)) {
                        numOptionalAligned++;
                    }
                }
                cell.clear(this.currentDoc);
                this.cellQueue.add(cell);
            }
            this.moreInCurrentDoc = true;
            // Enough optional cells are present; otherwise the cells are moved back and alignment
            // retries from the next document.
            if (numOptionalAligned >= minOptionalToAlign) {
                break ;
            }
            minDoc = this.currentDoc + 1;
            this.cells.addAll(this.cellQueue);
            this.cellQueue.clear();
        }
    }
    
    private boolean isOptional (Cell cell) {
        return this.query.getOptionals()[cell.extSpanIndex()];
    }
    
    /**
     * An interrupted thread ends iteration with false.
     */
    public boolean next() throws IOException {

        // Prepare
        if (Thread.currentThread().isInterrupted()) {
            return false;
        }
        
        // Results still pending for the current start are served before any new search.
        if (this.loadResult()) {
            return true;
        }
        
        // Main iteration over docs
        while (this.more && !Thread.currentThread().isInterrupted()) {
            // Fills results for the current document; if none is ready for the current start, the
            // cells move to the next candidate document.
            this.createSpans();
            if (this.loadResult()) {
                return true;
            }
            this.alignDocs(0);                
        }
        // Results still pending at another start are returned once the search has ended: the
        // first loadResult moves currentResultStart to their start, the second returns one.
        return !this.more && (this.loadResult() || this.loadResult());
    }

    /**
     * Pushes the top of cellQueue onto the cells stack if it starts at or after the boundary set
     * by the cell below. If it does not, it advances that cell, requeues it and returns false. On
     * success it updates both slop sums and maxEnds.
     */
    private boolean load () throws IOException {
        Cell prev = null;
        if (!this.cells.isEmpty()) {
            prev = this.cells.peek();
        }
        this.lastHandled = this.cellQueue.poll();
        // Make sure it can fit after the previously loaded cell.
        if (prev != null) {
            // A previous cell at 10..14 with 1 overlap allowed gives boundary 13: a cell starting
            // at 12 is rejected and one at 13 accepted.
            int boundary = this.calcStartBoundary(prev);
            // non overlapping
            if (this.lastHandled.start() < boundary) {
                // Cannot be in this position - try another.
                this.lastHandled.next();
                this.cellQueue.add(this.lastHandled);
                return false;
            }
            // The gap is measured from the largest end among loaded cells and is negative on
            // overlap: end 14 and start 13 give -1, leaving currentSlop unchanged and lowering
            // currentOverlapSlop by 1.
            int slop = this.lastHandled.start() - this.lastCellEnd();
            this.currentSlop += Math.max(slop, 0);
            this.currentOverlapSlop += slop;
        }
        // Index cells.size() is the slot the cell is about to take on the stack.
        this.maxEnds[this.cells.size()] = this.lastHandled.end();
        // Keep the maximum end over all loaded cells.
        if (!this.cells.isEmpty()) {
            this.maxEnds[this.cells.size()] = Math.max(this.lastCellEnd(), this.maxEnds[this.cells.size()]);
        }
        this.cells.add(this.lastHandled);
        return true;
    }
    
    private int calcStartBoundary (Cell prev) {
        return this.calcStartBoundary(prev.start(), prev.end());        
    }
    
    /** Find where the new cell cannot overlap prev. */
    private int calcStartBoundary (int start, int end) {
        int prevLength = end - start;
        return start + Math.max(0, prevLength - this.query.getMaxOverlapAllowed());        
    }
    
    /**
     * Pops the top loaded cell and advances it, keeping slops and the queue consistent; the stack
     * must not be empty.
     */
    private void unload () throws IOException {
        if (this.cells.isEmpty()) {
            throw new IllegalStateException();
        }
        this.lastHandled = this.cells.poll();
        if (this.lastHandled == null) {
            throw new IllegalStateException();
        }
        // In strict order, popping the last cell restarts the whole chain from the next first
        // position, and no gaps remain to count.
        if (this.cells.isEmpty() && this.inStrictOrder()) {
            this.orderedMoveForward();
            // Moved forward
            this.currentSlop = 0;
            this.currentOverlapSlop = 0;
            return ;
        }
        // Move forward this last one (otherwise same value).
        this.resetQueue(this.lastHandled);
        
        // resetQueue leaves cells at the same size, so lastCellEnd below still reads the maximum
        // end of the cells under the popped one.
        if (this.cells.isEmpty()) {
        	// loop over all the startPoints one by one from start to end of lastHandle span
            this.moveFirstForward();
        }
        else {
        	// Remove the slop contributed by the unloaded cell.
            int slop = this.lastHandled.start() - this.lastCellEnd();
            // Uses the same gap value that load added for this cell.
            this.currentSlop -= Math.max(slop, 0);
            this.currentOverlapSlop -= slop;
            this.lastHandled.next();
        }
        this.cellQueue.add(this.lastHandled);     
    }
    
    /**
     * Requires at least one loaded cell.
     */
    private int lastCellEnd () {
        return this.maxEnds[this.cells.size() - 1];
    }
    
    /**
     * After the first cell moves, every later cell is rewound and advanced until it starts at or
     * after its predecessor's boundary within currentDoc, keeping the chain ordered.
     */
    private void orderedMoveForward () throws IOException {
        assert this.cells.isEmpty() && this.inStrictOrder();
        // Move the last element (in order to advance forward after moving its single member).
        this.moveFirstForward();        
        // The first cell left the document or the search ended, so the chain is not rebuilt.
        if (!this.more || !this.moreInCurrentDoc) {
            // Moved too much
            this.cellQueue.add(this.lastHandled);
            return ;
        }
        this.cells.add(this.lastHandled);
        this.dumpQueueToCells();
        // Stops as soon as updateAfterMove reports that a cell ran out.
        for (int i = 1; this.more && this.moreInCurrentDoc && (i < this.cells.size()); ++i) {
            Cell prev = this.cells.get(i - 1);
            Cell cell = this.cells.get(i);
            cell.resetIter();
            int boundary = this.calcStartBoundary(prev);
            while (this.inCurrentDoc(cell) && (cell.start() < boundary)) {
                cell.next(true);
            }
            this.updateAfterMove(cell);
        }
        // Moving the cells back reverses their order, so the first clause's cell ends on top of
        // cellQueue and is loaded first.
        if (this.more && this.moreInCurrentDoc) {
            while (!this.cells.isEmpty()) {
                this.cellQueue.add(this.cells.poll());
            }
        }

    }
    
    private boolean inCurrentDoc (Cell cell) {
        return cell.currentExists() && (cell.doc() == this.currentDoc);
    }
    
    /**
     * Steps the lone bottom cell through further positions inside its previous span. At each
     * position it adds a result for every pending candidate with that position as first sub-span,
     * then moves all candidates into results.
     */
    private void moveFirstForward () throws IOException {
        assert this.cells.isEmpty();
        Cell first = this.lastHandled;
        int start = first.start();
        int end = first.end();
        int boundary = this.calcStartBoundary(start, end);
        Cell nextCell = this.cellQueue.peek();
        // Without a next cell before the boundary, only the current start is considered.
        if ((boundary != start) && ((nextCell == null) || 
                                        (nextCell.doc() > this.currentDoc) || 
                                        (nextCell.start() >= boundary))) {
            boundary = start;
        }
        first.next(true);
        while (!Thread.currentThread().isInterrupted() && this.inRange(first, start, end, boundary, nextCell)) {
            // Need to create a new result for each
            if (!this.newResults.isEmpty()) {
                int firstStart = first.start();
                int firstEnd = first.end();
                // Same start and end as the candidate's first sub-span, so the rest of the
                // candidate needs no slop check.
                if ((firstStart == start) && (firstEnd == end)) {
                    // Easy case
                    for (NewResult result : this.newResults) {
                        this.addResultClone(first, result.extSpans);
                    }
                } else {
                    // Adjust the end boundary to allow new matches.
                    int newBoundary = this.calcStartBoundary(firstStart, firstEnd);
                    for (NewResult result : this.newResults) {
                        // Check validity of next extSpan within range.
                        if (result.extSpans.length > 1) {
                            if (result.extSpans[1].start() < newBoundary) {
                                continue;
                            }
                            // Check slop of current results to allow only in-range results.
                            int slop = result.extSpans[1].start() - firstEnd;
                            int globalSlop = result.adjGlobalSlop + Math.max(0, slop);
                            int overlapSlop = result.adjOverallSlop + slop;
                            if ((slop <= this.query.getLocalSlop()) &&
                                (globalSlop <= this.query.getGlobalSlop()) &&
                                (overlapSlop <= this.query.getOverlapGlobalSlop())) {
                                this.addResultClone(first, result.extSpans);
                            }
                        } else {
                            this.addResultClone(first, result.extSpans);
                        }
                    }
                }
            }
            first.next(true);
        }
        // Candidates also become results for the position they were built with.
        if (!this.newResults.isEmpty()) {
            for (NewResult result : this.newResults) {
                this.results.add(new Result(result.extSpans));
            }
            this.newResults.clear();
        }
        
        // Update state according to the moved cell.
        this.updateAfterMove(first);
    }
    
    /**
     * An exhausted cell ends the search unless optional, and one that moved to another document
     * keeps the current one open only if optional.
     */
    private void updateAfterMove (Cell cell) {
        boolean optional = this.isOptional(cell);
        if (!cell.currentExists()) {
            this.more = optional;
            this.moreInCurrentDoc = false;
        }
        else if (cell.doc() == this.currentDoc) {
            this.moreInCurrentDoc = true;
        }
        else {
            this.moreInCurrentDoc = optional;
        }
    }
    
    /**
     * Shallow-copies the array and replaces slot 0 with a copy of the first cell's current match;
     * the other slots are the candidate's own copies.
     */
    private void addResultClone (Cell first, ExtSpans[] result) {
        ExtSpans[] newResult = result.clone();
        newResult[0] = first.currentAsCopy();
        this.results.add(new Result(newResult));
    }
    
    /**
     * Accepts a position of the first cell while it stays in currentDoc, ends by the original end
     * and starts at the original start or at the boundary. Outside strict order it must also still
     * sort before the next queued cell.
     */
    private boolean inRange (Cell first, int start, int end, int boundary, Cell nextCell) {
        if (!this.inCurrentDoc(first)) {
            return false;
        }
        int firstStart = first.start();
        boolean atStart = firstStart == start;
        return (first.end() <= end) && 
                // Check basic boundary check.
               (atStart || (firstStart >= boundary)) && 
                // Make sure next will be bigger (unless when returning to initial start).
               (atStart || this.inStrictOrder() || (nextCell == null) || (first.compareTo(nextCell) < 0));
    }
    
    /** Check the last cell in the queue vs the previous if exist. */
    private boolean checkSlops () {
        // The cell to be loaded next is the top of cellQueue, and it must be in the current
        // document.
        Cell lastCell = this.cellQueue.peek();
        if (!this.inCurrentDoc(lastCell)) {
            return false;
        }
        if (this.cells.isEmpty()) {
            return true;
        }
        // The gap to the loaded cells must fit the local slop, and together with currentSlop the
        // global slop.
        int slop= (lastCell.start() - this.lastCellEnd());
        return ((slop <= this.query.getLocalSlop()) && 
                (this.currentSlop + slop <= this.query.getGlobalSlop()) &&
                (this.checkOverslapSlop(lastCell, slop)));
    }

    /**
     * Tests the gap against the overlap slop, with the exceptions below depending on how many
     * cells remain queued.
     */
    private boolean checkOverslapSlop (Cell lastCell, int slop) {
        // The global slop check already covers the overlap slop.
        if (this.query.getGlobalSlop() <= this.query.getOverlapGlobalSlop()) {
            return true;
        }        
        int s = slop;
        // More than 2 - accept.
        if (this.cellQueue.size() > 2) {
            return true;
        }
        if (this.cellQueue.size() == 2) {
            // disregard the overlap length
            int len = lastCell.end() - lastCell.start();
            // With slop -1 and a cell of length 3, s becomes -4.
            s -= len;
        }
        return ((this.currentOverlapSlop + s) <= this.query.getOverlapGlobalSlop());
    }
    
    private void createSpans () throws IOException {
        // Loads cells while slops allow and unloads them to backtrack, producing candidates
        // whenever enough cells are loaded.
        while (this.more && this.moreInCurrentDoc && !Thread.currentThread().isInterrupted()) {
            /*
             * This will speed up termination when we do not have result for current position, 
             * and next cells are too far forward (different doc or beyond alignDocs).
             */
            if (this.cells.isEmpty() && !this.results.isEmpty() && !this.cellQueue.isEmpty() &&
                (this.cellQueue.peek().start() != this.currentResultStart)) {
                assert (this.cellQueue.peek().doc() > this.currentDoc) || 
                       (this.cellQueue.peek().start() > this.currentResultStart);
                return ;
            }
            
            boolean unload = false;
            // A successful load with nothing left to load triggers unloading; a rejected load
            // unloads only if the rejected cell left the current document.
            if (this.checkSlops()) {
                if (this.load()) {
                	// cellQueue has no more cell
                    if (this.cellQueue.isEmpty()) {
                        unload = true;
                    }
                } else {
                    unload = this.canForceUnload();
                }
            } else {
                // Nothing is loaded and even the next cell fails the slop test, so the document is
                // exhausted.
                if (this.cells.isEmpty()) {
                    this.moreInCurrentDoc = false;
                    return ;
                }
                unload = true;
            }
            
            /*
             * Remove cells that should not appear in this result.
             * 
             * Note that the unloading should stop when run out of possible result (number of cells left).
             */ 
            if (unload) {
                // After the first candidate in one unload chain, further candidates are built only
                // if the query allows partial results.
                boolean firstResult = true;
                do {
                    // Should create results
                    int nonOptionalLeft = this.extSpans.length - this.numOptional;
                    boolean resultCreated = false;
                    // make sure there are enough optional in present
                    if ((this.cells.size() >= nonOptionalLeft + this.query.getMinNumOptionalInResult()) &&
                            (firstResult || this.query.isAllowPartialResults())) {
                        if (nonOptionalLeft != 0) {
                            // Check if have all non optional (not check for order since will lead to termination anyway).
                            for (Iterator<Cell> cellIter = this.cells.iterator(); cellIter.hasNext(); ) {
                                Cell cell = cellIter.next();
                                nonOptionalLeft -= this.isOptional(cell) ? 0 : 1;
                                if (nonOptionalLeft == 0) {
                                    resultCreated = this.createResult();
                                    break;
                                }
                            }
                        } else {
                            // optional only
                            resultCreated = this.createResult();
                        }
                    }
                    // The top cell is unloaded whether or not a candidate was built.
                    this.unload();
                    if (resultCreated) {
                        firstResult = false;
                    }
                } while (this.canForceUnload());                
            }
        }
    }
    
    /**
     * True when loaded cells remain but lastHandled has left the current document, so it cannot
     * extend them.
     */
    private boolean canForceUnload () {
        return !this.cells.isEmpty() && !this.inCurrentDoc(this.lastHandled);
    }
    
    private boolean createResult () {
        
        // In-order queries with optional clauses accept only ascending clause indexes on the
        // stack; indexes 0, 2, 1 are rejected.
        if (this.query.isInOrder() && !this.inStrictOrder()) {
            int prevCellIndex = -1;
            for (Cell cell : this.cells) {
                if (cell.extSpanIndex() < prevCellIndex) {
                    return false;
                }
                prevCellIndex = cell.extSpanIndex();
            }
        }
        
        // Create a clone, since newResults will be used to create the results when all ended.
        NewResult result = new NewResult();
        result.extSpans = new ExtSpans[this.cells.size()];
        int i = 0;
        for (Cell cell : this.cells) {
            result.extSpans[i] = cell.currentAsCopy();
            ++i;
        }
        
        if (result.extSpans.length > 1) {
            // With currentSlop 5 and a first gap of 2, adjGlobalSlop becomes 3.
            int firstSlop = result.extSpans[1].start() - result.extSpans[0].end();
            result.adjGlobalSlop = this.currentSlop - Math.max(0, firstSlop);
            result.adjOverallSlop = this.currentOverlapSlop - firstSlop;
        }
        // The first pending candidate fixes the start of the group that loadResult will return.
        if (this.results.isEmpty() && this.newResults.isEmpty()) {
            this.currentResultStart = result.extSpans[0].start();
        }
        this.newResults.add(result);
        // The first copy is always recorded in exportedCopies; the rest are recorded only for
        // in-order queries.
        if (this.exportedCopies != null) {
            this.exportedCopies.put(result.extSpans[0], null);
            if (this.query.isInOrder()) {
                for (i = 1; i < result.extSpans.length; ++i) {
                    this.exportedCopies.put(result.extSpans[i], null);
                }
            }
        }
        return true;
    }
    
    /**
     * Realigns only when the target lies beyond currentDoc, discarding pending results; otherwise
     * it behaves like next.
     */
    public boolean skipTo(int doc) throws IOException {
        if (doc > this.currentDoc) {
            // Doesn't contain results for specific doc.
            this.clearResults();
            this.alignDocs(doc);
        }
        return this.next();
    }

    protected void clearResults () {
        // Requires no candidates still awaiting moveFirstForward.
        assert this.newResults.isEmpty();
        for (Result result : this.results) {
            for (ExtSpans subSpan : result.extSpans) {
                this.free(subSpan);
            }
        }
        this.results.clear();
        this.resultSpans = null;        
    }
    
    /**
     * Polls the smallest result. If its start differs from currentResultStart, it requeues it,
     * moves currentResultStart and returns false. With pending starts 3, 3 and 8 and
     * currentResultStart 3, calls return true twice, then false once, then true.
     */
    protected boolean loadResult () {
        if (this.results.isEmpty()) {
            return false;
        }
        this.resultSpans = this.results.poll();
        int start = this.resultSpans.extSpans[0].start();
        if (start != this.currentResultStart) {
            this.results.add(this.resultSpans);
            this.currentResultStart = start;
            return false;
        }
        // All is going to be returned to the client.
        if (this.exportedCopies != null) {
            for (ExtSpans subSpan : this.resultSpans.extSpans) {
                this.exportedCopies.put(subSpan, null);
            }
        }
        return true;
    }
    /**
     * Reads the result last loaded; before any successful next or skipTo resultSpans is null.
     */
    public int doc() {
        return this.resultSpans.extSpans[0].doc();
    }

    public int start() {
        return this.resultSpans.extSpans[0].start();
    }

    public int end() {
        // The largest end among the sub-spans, not necessarily the first one's end.
        return this.resultSpans.end;
    }

    public int numSubExtSpans() {
        return this.resultSpans.extSpans.length;
    }

    /**
     * Sub-spans are in their stack order from the candidate, with the first one possibly replaced
     * by moveFirstForward.
     */
    public ExtSpans subExtSpan(int index) {
        return this.resultSpans.extSpans[index];
    }
}
