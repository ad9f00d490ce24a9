/*
 * Sits in a chain of parsing streams. It receives token, group, breakpoint and fork events and
 * either forwards each one at once to the next stream (output style 1) or queues it as a buffered
 * info object. Queuing lets multi-word-unit matches found by the per-dictionary processors be
 * inserted around, or in place of, the tokens they cover. Word and punctuation spans are offered
 * to every MWUDictProcessor, while compound groups collect element boundaries in
 * compoundBoundaries and are matched when the outermost group closes. The buffer list is handed to
 * each processor at construction; callBufferedFunctions replays it from the front and stops at the
 * first entry that ends past the allowed offset. reset must run before any events, because it sets
 * input and the bounded iterator that tokenize needs, and close flushes everything and releases
 * the processors and the buffer.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.SimpleWordTokenizer;
import com.ibm.dltj.UniLexAnalyzer;
import com.ibm.dltj.gloss.MWGloss;
import com.ibm.dltj.parser.MWUParsingStream;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.util.BoundedCharacterIterator;
import com.ibm.dltj.util.IntArray;
import com.ibm.dltj.util.Utils;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Parsing stream which is able to look for and recognize multi-word units.
 * This class is responsible for dispatching the matching events to appropriate MWUDictProcessor's, based
 * on the type of processing, and for joining the results and passing them to the next parsing step.
 */

public class MWUParser
        implements MWUParsingStream {

    /**
     * Returns Copyright message
     */
    static String getCopyright() {
        return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n"; //$NON-NLS-1$
    }

    /**
     * Creates a parser for the given multi-word dictionaries.
     * 
     * @param compoundParams
     *            an array of <code>MWUDictionary</code> objects for single list of MWUs
     * @param ps
     *            base <code>ParsingStream</code> for MWUParser to operate in chain
     * @param locale
     *            locale name whose language decides whether only entire compounds are looked up
     */
    public MWUParser (ArrayList<MWUDictionary> compoundParams, MWUParsingStream ps, String locale)
            throws DLTException {
        // One processor is built per dictionary, in list order; this order is also the order in
        // which processEntry, processResults and processReset visit them.
        MWUDictionaryImpl compoundParam;
        // Every processor gets the same buffer list (already created by its field initializer), so
        // the matches they place land in the queue this parser replays.
        mwuDictProcessors = new MWUDictProcessor[compoundParams.size()];
        int compoundMax = -1;
        for (int i = 0; i < compoundParams.size(); i++) {
            compoundParam = (MWUDictionaryImpl) compoundParams.get(i);
            mwuDictProcessors[i] = new MWUDictProcessor(compoundParam, buffer);

            // maxMWULength ends as the largest length over all dictionaries, e.g. 3 and 5 give 5;
            // with an empty list it stays -1.
            compoundMax = compoundParam.getMaxMWULength();
            if (compoundMax > maxMWULength)
                maxMWULength = compoundMax;
        }

        this.parsingStream = ps;

        // Decides from the locale's language whether compounds are looked up only as a whole.
        checkLocale(locale);

        tokenizer = new SimpleWordTokenizer();
    }

    private void checkLocale(String locale) {
        // Uses at most the first two characters, lowercased, so "DE_CH" gives "de" and a
        // one-letter locale is compared as is.
        String lang = locale.substring(0, Math.min(2, locale.length())).toLowerCase();
        if (lang.equals("de") || // German //$NON-NLS-1$
                lang.equals("nl") || // Dutch //$NON-NLS-1$
                lang.equals("nb") || // Norwegian //$NON-NLS-1$
                lang.equals("nn") || // Norwegian //$NON-NLS-1$
                lang.equals("sv") || // Swedish //$NON-NLS-1$
                lang.equals("da") || // Danish //$NON-NLS-1$
                lang.equals("fi") || // Finnish //$NON-NLS-1$
                lang.equals("ko") || // Korean //$NON-NLS-1$
                lang.equals("af") || // Afrikaans //$NON-NLS-1$
                lang.equals("he")) { // Hebrew //$NON-NLS-1$
            // The flag is only ever set here and never cleared; once set, compound elements are
            // not recorded and the whole group span is looked up when it closes.
            lookupEntireCompoundOnly = true;
        }
    }

    /**
     * Values 1 and 2 select the breakpoint handling in createBreakpoint; any other value only
     * passes breakpoints on.
     */
    public void setSpanFlag(int spanFlag) {
        mwSpanFlag = spanFlag;
    }

    /**
     * Style 1 makes every event go straight to the next stream; any other value, including the
     * default 4, queues events in the buffer.
     */
    public void setMWOutputStyle(int style) {
        mwOutputStyle = style;
    }

    /**
     * ParsingStream implementation
     */
    public void addToFork() {
        // Unlike the other events, fork additions also go straight through when the next stream is
        // itself an MWUParser, even if buffering is on.
        if (mwOutputStyle != 1 &&
                !(parsingStream instanceof MWUParser)) {
            buffer.add(new AddToForkInfo());
        } else {
            parsingStream.addToFork();
        }
    }

    /**
     * ParsingStream implementation
     */
    public void close() {
        // Pending results are drained with no end limit before the processors are reset, so no
        // queued event is lost; the downstream stream is closed before the processors are. The
        // buffer and processor array are nulled, so the parser cannot be used after close.
        processResults(-1);
        processReset();
        parsingStream.close();
        for (MWUDictProcessor mwuDictProc: mwuDictProcessors)
            mwuDictProc.close();
        mwuDictProcessors = null;
        buffer = null;
    }

    /**
     * ParsingStream implementation
     */
    public void closeGroup(int decompGroupN) {
        // Groups may nest; only the close that brings the counter back to zero ends the compound
        // and triggers matching, and a counter already at zero is left alone.
        if (compoundGroupOpened > 0) {
            if (--compoundGroupOpened == 0) {
                // compound ended
                processEndOfCompound(false);
            }
        }
        // The matching above runs first, so any flush it causes replays earlier queued events
        // before this group close is queued.
        if (mwOutputStyle == 1) {
            parsingStream.closeGroup(decompGroupN);
        } else {
            buffer.add(new CloseGroupInfo(decompGroupN));
        }
    }

    /**
     * ParsingStream implementation
     */
    public void createBreakpoint(int p, int pos, int bType) {
        // note: when we reach a sentence breakpoint we know that we already have
        // processed all possible matches
        if (mwSpanFlag == 1 &&
                bType == 2) {
            // With span flag 1, a type 2 breakpoint lets the processors finish matches up to pos.
            processResults(pos);
        } else if (mwSpanFlag == 1 &&
                bType == 1) {
            // With span flag 1, a type 1 breakpoint resets the processors, discarding matches
            // still in progress.
            processReset();
        } else if (mwSpanFlag == 2 &&
                bType == 1) {
            // With span flag 2, a type 1 breakpoint drains every result with no end limit and then
            // resets.
            processResults(-1);
            processReset();
        }
        // The breakpoint is queued or forwarded only after the results above are processed, so
        // earlier events reach the next stream first.
        if (mwOutputStyle == 1) {
            parsingStream.createBreakpoint(p, pos, bType);
        } else {
            buffer.add(new CreateBreakInfo(p, pos, bType));
        }
    }

    /**
     * ParsingStream implementation
     */
    public void createPunctuation(int p, int begin, int end, int flags) {
        // process punctuation to get results
        // if it's not in compound
        if (compoundGroupOpened <= 0) {
            // Punctuation is offered for matching only outside a compound; inside one it adds no
            // boundary pair.
            processEntry(input, begin, end, false);
        }
        if (mwOutputStyle == 1) {
            parsingStream.createPunctuation(p, begin, end, flags);
        } else {
            buffer.add(new CreatePunctInfo(p, begin, end, flags));
        }
    }

    /**
     * ParsingStream implementation
     */
    public void createStd(int p, int begin, int end, GlossCollection gcoll) {
        // Matching runs before the event is queued, so a flush it triggers covers only earlier
        // events and this token is appended after them.
        createStdOrUnknown(begin, end);
        if (mwOutputStyle == 1) {
            parsingStream.createStd(p, begin, end, gcoll);
        } else {
            buffer.add(new CreateStdInfo(p, begin, end, gcoll));
        }
    }

    /**
     * ParsingStream implementation
     */
    public void createUnknown(int p, int begin, int end, int wclass) {
        // Same order as createStd: match first, then forward or queue.
        createStdOrUnknown(begin, end);
        if (mwOutputStyle == 1) {
            parsingStream.createUnknown(p, begin, end, wclass);
        } else {
            buffer.add(new CreateUnknownInfo(p, begin, end, wclass));
        }
    }

    private void createStdOrUnknown(int begin, int end) {
        // process standard words
        // lookup entire compound string for German-like languages
        // or simply process compound elements in cycle
        ArrayList<SimpleWordTokenizer.Token> tokenLengths = tokenize(begin, end);
        // A span the tokenizer splits into several tokens is handled like a compound of those
        // tokens; a single token, or null when tokenizing fails, is treated as one word.
        if (tokenLengths != null && tokenLengths.size() > 1) {
            processStdOrUnknown(begin, end, tokenLengths);
        } else {
            processStdOrUnknown(begin, end);
        }
    }

    private void processStdOrUnknown(int begin, int end) {
        // Inside a compound the element's begin and end are pushed as one pair, so
        // compoundBoundaries always holds an even count of entries.
        int toMatch = end;
        // if compound group is open add boundaries of compound items,
        // unless only full compound matching is wanted
        if (compoundGroupOpened > 0) {
            if (!lookupEntireCompoundOnly) {
                compoundBoundaries.add(begin);
                compoundBoundaries.add(toMatch);
            }
        } else {
            // if we got here the compound has just one item
            // let's process it
            processEntry(input, begin, toMatch, false);
        }
    }

    /**
     * Inside an open group the sub-token pairs are recorded instead of the whole span, unless only
     * whole compounds are looked up, in which case they are ignored.
     */
    private void processStdOrUnknown(int begin, int end, ArrayList<SimpleWordTokenizer.Token> tokenLengths) {
        // if compound group is open add boundaries of compound items,
        // unless only full compound matching is wanted
        if (compoundGroupOpened > 0) {
            if (!lookupEntireCompoundOnly) {
                for (int i = 0; i < tokenLengths.size(); i++) {
                    SimpleWordTokenizer.Token lenPair = tokenLengths.get(i);
                    compoundBoundaries.add(lenPair.getBegin());
                    compoundBoundaries.add(lenPair.getEnd());
                }
            }
        } else {
            // Outside a group, a multi-token word becomes its own compound: its span is recorded,
            // its token pairs are pushed, and it is matched at once.
            compound_group_start = begin;
            compound_group_end = end;
            // if we got here the compound has more than one item
            // let's add it boundaries for processing
            for (int i = 0; i < tokenLengths.size(); i++) {
                SimpleWordTokenizer.Token lenPair = tokenLengths.get(i);
                compoundBoundaries.add(lenPair.getBegin());
                compoundBoundaries.add(lenPair.getEnd());
            }

            // Passing true forces element-wise matching even for whole-compound languages, because
            // no enclosing group span exists to look up.
            processEndOfCompound(true);
        }
    }

    /**
     * ParsingStream implementation
     */
    public void fork() {
        // Fork events are not matched; they are only forwarded or queued to keep their place among
        // the token events.
        if (mwOutputStyle == 1) {
            parsingStream.fork();
        } else {
            buffer.add(new ForkInfo());
        }
    }

    /**
     * ParsingStream implementation
     */
    public void mergeRoutes(int routeBits) {
        if (mwOutputStyle == 1) {
            parsingStream.mergeRoutes(routeBits);
        } else {
            buffer.add(new MergeRoutesInfo(routeBits));
        }
    }

    /**
     * ParsingStream implementation
     */
    public void reset(UniLexAnalyzer fst) {
        // used by tokenizer (input iterator)

        input = fst.getSourceText();
        // Clears all compound state from the previous text, so an unclosed group does not carry
        // over.
        compoundGroupOpened = 0;
        compound_group_start = -1;
        compound_group_end = -1;
        compoundBoundaries.clear();

        // reset all dictionary processors
        for (int i = 0; i < mwuDictProcessors.length; i++) {
            // Each processor gets the new analyzer and text before any event for that text
            // arrives.
            mwuDictProcessors[i].reset(fst, input);
        }
        // Starts out covering the whole text; tokenize narrows its boundaries to each word before
        // use.
        inputBounded = new BoundedCharacterIterator(input, input.getBeginIndex(), input.getEndIndex());

        // Processors are reset before the downstream stream, matching the upstream-first order of
        // the other events.
        processReset();
        parsingStream.reset(fst);
    }

    /**
     * ParsingStream implementation
     */
    public int startGroup(int begin, int end, int decompGroupN) {
        // we didn't open any group; we want to catch the first one
        if (compoundGroupOpened == 0) {
            // catch compound boundary
            compound_group_start = begin;
            // Only the outermost group's span is recorded; nested groups only raise the counter.
            compound_group_end = end;
        }
        compoundGroupOpened++;
        if (mwOutputStyle == 1) {
            return parsingStream.startGroup(begin, end, decompGroupN);
        } else {
            buffer.add(new StartGroupInfo(begin, end, decompGroupN));
            // Returns 0 because the downstream startGroup has not been called yet; it runs later
            // when the buffer is replayed.
            return 0;
        }
    }

    /*
     * Processing code to retrieve MWUs from compound
     */

    private void processEndOfCompound(boolean tokenized) {
        // compoundBoundaries holds flat pairs [b0,e0,b1,e1,...].
        int compoundLength = compoundBoundaries.size();
        if (lookupEntireCompoundOnly && !tokenized) {
            // The recorded group end offset is passed as the end of the span, so the whole
            // compound is one lookup.
            int len = compound_group_end;
            processEntry(input, compound_group_start, len, true);
        } else {
            // Each element start is paired with every element end from the last down to its own;
            // for [0,3,3,7,7,10] the spans tried are 0-10, 0-7, 0-3, 3-10, 3-7, 7-10, longest
            // first for each start.
            for (int iStart = 0; iStart < compoundLength; iStart += 2) {
                int start = compoundBoundaries.get(iStart);
                // process from last to the one over the start
                for (int iEnd = compoundLength - 1; iEnd >= iStart; iEnd -= 2) {
                    int end = compoundBoundaries.get(iEnd);
                    processEntry(input, start, end, true);
                }
            }
        }
        // at the end of compound increment misses counter with maximum length of MWU in dict
        for (int i = 0; i < mwuDictProcessors.length; i++) {
            // Every processor is told the compound ended, using the largest MWU length across all
            // dictionaries rather than its own.
            mwuDictProcessors[i].incrementMissesCounter(maxMWULength);
        }
        // Clearing and setting the markers to -1 leaves no stale boundaries for the next compound
        // or tokenized word.
        compoundBoundaries.clear();
        compound_group_start = -1;
        compound_group_end = -1;
    }

    /**
     * MWUParsingStream implementation
     */
    public void createMWU(int p, int begin, int end, Gloss mwGloss) {
        // MWUs coming from upstream are forwarded at once and never queued.
        parsingStream.createMWU(p, begin, end, mwGloss);
    }

    /*
     * MWU Processing code
     */

    private void processEntry(CharacterIterator lu, int bpos, int startofs, boolean incompound) {
        // Every processor is asked, and the largest offset any of them returns wins; e.g. -1, 12
        // and 8 give 12, and the buffer is flushed up to offset 12.
        int lastGroupStartOfs = -1;
        for (int i = 0; i < mwuDictProcessors.length; i++) {
            int tmpLastGroupStartOfs = mwuDictProcessors[i].processEntry(lu, bpos, startofs, incompound, mwOutputStyle, maxMWULength);
            if (lastGroupStartOfs < tmpLastGroupStartOfs)
                lastGroupStartOfs = tmpLastGroupStartOfs;
        }
        // When every processor returns -1, nothing is flushed and queued events wait.
        if (lastGroupStartOfs != -1)
            callBufferedFunctions(lastGroupStartOfs);
    }

    private void processReset() {
        for (int i = 0; i < mwuDictProcessors.length; i++) {
            mwuDictProcessors[i].processReset();
        }

    }

    private void processResults(int endOfs) {
        boolean processResultsCalled = false;
        for (int i = 0; i < mwuDictProcessors.length; i++) {
            // The non-short-circuit |= makes every processor run even after one has reported true.
            processResultsCalled |= mwuDictProcessors[i].processResults(mwOutputStyle, endOfs);
        }
        // When no processor reports anything, the whole buffer is drained, since -1 makes every
        // entry's callFunction succeed.
        if (!processResultsCalled)
            callBufferedFunctions(-1);
    }

    private void callBufferedFunctions(int endOfs) {

        // Replays entries in queue order and removes each one that ran; the first entry that
        // refuses stops the loop, so later entries never overtake it. With std 0-3 and std 4-9
        // queued and an end offset of 5, only the first is replayed.
        for (Iterator<IBufferedInfo> i = buffer.iterator(); i.hasNext();) {
            IBufferedInfo buffInfo = i.next();
            boolean finished = buffInfo.callFunction(parsingStream, endOfs);
            if (finished)
                i.remove();
            else
                break;
        }
    }

    private ArrayList<SimpleWordTokenizer.Token> tokenize(int start, int end) {
        try {
            // The current position of input is saved and restored so tokenizing a word does not
            // disturb the caller's position in the text.
            int begin = input.getIndex();
            inputBounded.setBoundaries(start, end);
            ArrayList<SimpleWordTokenizer.Token> tiList = tokenizer.tokenize(inputBounded);
            input.setIndex(begin);
            return tiList;
        } catch (DLTException e) {
            // On tokenizer failure null is returned, and the caller then handles the span as a
            // single word.
            e.printStackTrace();
            return null;
        }
    }

    // *****************
    // Object variables
    // *****************

    // engine
    final private MWUParsingStream parsingStream;

    // Processors for diffent MW dictionaries
    private MWUDictProcessor[] mwuDictProcessors;

    // tokenizer
    final private SimpleWordTokenizer tokenizer;

    /**
     * The source text set by reset; every lookup and tokenization reads from it.
     */
    private CharacterIterator input;

    // compound variables
    private int compoundGroupOpened = 0;
    /**
     * Begin/end pairs of the current compound's elements, or of a tokenized word's parts.
     */
    final private IntArray compoundBoundaries = new IntArray();

    /**
     * Span of the outermost open group, or -1 when none is recorded.
     */
    private int compound_group_start = -1;
    private int compound_group_end = -1;
    private boolean lookupEntireCompoundOnly = false;

    private final boolean attemptBreakOnRBBI = true;

    /**
     * Default 1 gives the partial-flush and reset handling of breakpoints.
     */
    private int mwSpanFlag = 1;
    private int mwOutputStyle = 4;

    // buffer classes and methods

    private BoundedCharacterIterator inputBounded;

    /**
     * Queue of deferred stream calls, shared with the processors, which insert MWU entries and
     * remove covered ones.
     */
    private ArrayList<IBufferedInfo> buffer = new ArrayList<IBufferedInfo>();

    /**
     * Largest MWU length over all dictionaries; -1 until a dictionary is added.
     */
    private int maxMWULength = -1;

    /**
     * Each entry replays one stream call. callFunction returns false to stay queued when the entry
     * ends past endOfs. removeIfCovered edits the buffer around an MWU match, using state.idx as a
     * cursor and state.mwFuncAdded so the match is inserted only once.
     */
    interface IBufferedInfo {
        public int getBegin();
        public boolean callFunction(ParsingStream p, int endOfs);
        public void removeIfCovered(ArrayList<IBufferedInfo> buffer, IBufferedInfo createMWUInfo, int[] startOffsets, int[] endOffsets, int idx, Gloss isoMWGloss, boolean isInBuffer, int balanceMode, MWUDictProcessor.State state);
    }

    /**
     * Queued MWU result; the constants name how its element pairs relate to those of a newly found
     * MWU.
     */
    static final class CreateMWUInfo extends BoundedInfo {

        private static final int IS_COVERED = 1;
        private static final int COVERS = 2;
        private static final int DONT_INTERSECT = -1;
        private static final int EQUAL = 3;
        private static final int INTERSECT_BEGIN = 4;
        private static final int INTERSECT_END = 5;
        private static final int INTERSECT_INNER = 6;

        public CreateMWUInfo(int p, int begin, int end, Gloss gloss) {
            super();
            this.p = p;
            this.begin = begin;
            this.end = end;
            this.gloss = gloss;
        }

        /**
         * When the next stream is not an MWUParsingStream, the entry is consumed without any call.
         */
        public boolean callFunction(ParsingStream p, int endOfs) {
            if (p instanceof MWUParsingStream) {
                if (endOfs == -1 || end <= endOfs) {
                    ((MWUParsingStream)p).createMWU(this.p, this.begin, this.end, this.gloss);
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        public Gloss getGloss() {
            return gloss;
        }

        /**
         * Inserts, replaces or drops the given MWU info in the buffer depending on how
         * this MWU intersects with the new one and on the balance mode.
         */
        public void removeIfCovered(ArrayList<IBufferedInfo> buffer, IBufferedInfo createMWUInfo, int[] startOffsets, int[] endOffsets, int idx, Gloss isoMWGloss, boolean isInBuffer, int balanceMode, MWUDictProcessor.State state) {

            // The new MWU's absolute end is its last relative end plus its base offset, e.g. ends
            // {3,9} and idx 20 give 29.
            int realPosB = endOffsets[endOffsets.length - 1] + idx;
            int intersectState = identifyIntersection(begin, idx, end, realPosB, (MWGloss)gloss, (MWGloss)isoMWGloss);
            if (intersectState == DONT_INTERSECT)
                return;
            // In balance modes 2 and 4, a new MWU overlapping this one's start goes before it, an
            // inner or equal one goes after it, a covering one replaces it (or removes it if
            // already placed), and a covered one is marked as placed so it is never inserted; an
            // end overlap changes nothing.
            if (balanceMode == 2 || balanceMode == 4) {
                if (intersectState == INTERSECT_BEGIN) {
                    if (!state.mwFuncAdded) {
                        buffer.add(state.idx, createMWUInfo);
                        state.mwFuncAdded = true;
                    }
                    return;
                } else if (intersectState == INTERSECT_INNER || intersectState == EQUAL) {
                    if (!state.mwFuncAdded) {
                        buffer.add(++state.idx, createMWUInfo);
                        state.mwFuncAdded = true;
                    }
                    return;
                } else if (intersectState == COVERS) {

                    if (!state.mwFuncAdded) {
                        buffer.set(state.idx, createMWUInfo);
                        state.mwFuncAdded = true;
                    } else {
                        // Decrementing after the removal keeps the cursor on the entry before the
                        // removed one.
                        buffer.remove(state.idx--);
                    }
                } else if (intersectState == IS_COVERED) {
                    state.mwFuncAdded = true;
                }
            } else {
                // In any other balance mode every overlapping MWU is inserted after this one,
                // once.
                if (!state.mwFuncAdded) {
                    buffer.add(++state.idx, createMWUInfo);
                    state.mwFuncAdded = true;
                }
            }
        }

        /*
         * Compares this MWU (begin b1, end b2) with the new one (begin e1, end e2).
         * 
         * returns value:
         * 
         * EQUAL - when both contain the same offset pairs
         * IS_COVERED - when this contains all pairs of the other
         * COVERS - when the other contains all pairs of this
         * INTERSECT_INNER - when one span lies within the other and they share pairs
         * INTERSECT_BEGIN, INTERSECT_END - when the spans overlap partially and share pairs
         * DONT_INTERSECT - otherwise
         */
        private int identifyIntersection(int b1, int e1, int b2, int e2, MWGloss oGloss, MWGloss nGloss) {
            // The spans nest when the new one lies inside this one or this one inside the new one;
            // e.g. this 10-20 with pairs {(10,14),(15,20)} and new 10-14 with {(10,14)} gives
            // IS_COVERED.
            if ((e1 >= b1 && e2 <= b2) || (b1 >= e1 && b2 <= e2)) {
                Set<Utils.HashableIntPair> a5s = buildSet(b1, oGloss);
                Set<Utils.HashableIntPair> n5s = buildSet(e1, nGloss);
                if (a5s.equals(n5s)) {
                    return EQUAL;
                } else if (a5s.containsAll(n5s))
                    return IS_COVERED;

                else if (n5s.containsAll(a5s))
                    return COVERS;

                Set<Utils.HashableIntPair> inner = new HashSet<Utils.HashableIntPair>(a5s);
                inner.retainAll(n5s);
                if (inner.size() > 0) {
                    return INTERSECT_INNER;
                }
                return DONT_INTERSECT;
            }
            // The new span starts inside this one and runs past its end (END), or starts before it
            // and ends inside it (BEGIN).
            int intersectResult = DONT_INTERSECT;
            if (b1 < e1 && b2 > e1)
                intersectResult = INTERSECT_END;
            else if (e1 < b1 && e2 > b1)
                intersectResult = INTERSECT_BEGIN;
            // A partial overlap counts only if both MWUs share at least one element pair.
            if (intersectResult != DONT_INTERSECT) {
                Set<Utils.HashableIntPair> a5s = buildSet(b1, oGloss);
                Set<Utils.HashableIntPair> n5s = buildSet(e1, nGloss);
                Set<Utils.HashableIntPair> inner = new HashSet<Utils.HashableIntPair>(a5s);
                inner.retainAll(n5s);
                if (inner.size() > 0) {
                    return intersectResult;
                }
            }
            return DONT_INTERSECT;
        }

        /**
         * Turns a gloss's relative element offsets into absolute pairs, e.g. base 10, starts {0,5}
         * and ends {4,10} give (10,14) and (15,20); duplicate pairs collapse.
         */
        private Set<Utils.HashableIntPair> buildSet(int x, MWGloss gloss) {
            Set<Utils.HashableIntPair> retSet = new HashSet<Utils.HashableIntPair>();
            int[] oStartOffsets = gloss.getStartOffsets();
            int[] oEndOffsets = gloss.getEndOffsets();
            for (int i = 0; i < oStartOffsets.length; i++) {
                retSet.add(new Utils.HashableIntPair(x + oStartOffsets[i], x + oEndOffsets[i]));
            }
            return retSet;
        }

        int p;

        Gloss gloss;

    }

    /**
     * Route merges inside a group covered by an MWU are removed from the buffer once they are
     * queued.
     */
    static final class MergeRoutesInfo implements IBufferedInfo {

        public MergeRoutesInfo(int num_routes) {
            super();
            this.num_routes = num_routes;
        }

        public boolean callFunction(ParsingStream p, int endOfs) {
            p.mergeRoutes(num_routes);
            return true;
        }

        public void removeIfCovered(ArrayList<IBufferedInfo> buffer, IBufferedInfo createMWUInfo, int[] startOffsets, int[] endOffsets, int idx, Gloss isoMWGloss, boolean isInBuffer, int balanceMode, MWUDictProcessor.State state) {
            if (state.groupStarted && isInBuffer)
                buffer.remove(state.idx--);
        }

        int num_routes;

        public int getBegin() {
            return -1;
        }

    }

    /**
     * Dropped under the same rule as merged routes when inside a covered group.
     */
    static final class AddToForkInfo implements IBufferedInfo {

        public AddToForkInfo() {
            super();
        }

        public boolean callFunction(ParsingStream p, int endOfs) {
            p.addToFork();
            return true;
        }

        public void removeIfCovered(ArrayList<IBufferedInfo> buffer, IBufferedInfo createMWUInfo, int[] startOffsets, int[] endOffsets, int idx, Gloss isoMWGloss, boolean isInBuffer, int balanceMode, MWUDictProcessor.State state) {
            if (state.groupStarted && isInBuffer)
                buffer.remove(state.idx--);
        }

        public int getBegin() {
            return -1;
        }

    }

    /**
     * Dropped under the same rule as merged routes when inside a covered group.
     */
    static final class ForkInfo implements IBufferedInfo {

        public ForkInfo() {
            super();
        }

        public boolean callFunction(ParsingStream p, int endOfs) {
            p.fork();
            return true;
        }

        public void removeIfCovered(ArrayList<IBufferedInfo> buffer, IBufferedInfo createMWUInfo, int[] startOffsets, int[] endOffsets, int idx, Gloss isoMWGloss, boolean isInBuffer, int balanceMode, MWUDictProcessor.State state) {
            if (state.groupStarted && isInBuffer)
                buffer.remove(state.idx--);
        }

        public int getBegin() {
            return -1;
        }

    }

    /**
     * Closes the covered region: it is dropped only while a covered group is open, and it always
     * clears groupStarted.
     */
    static final class CloseGroupInfo implements IBufferedInfo {

        public CloseGroupInfo(int decompGroupN) {
            super();
            this.decompGroupN = decompGroupN;
        }

        public boolean callFunction(ParsingStream p, int endOfs) {
            p.closeGroup(decompGroupN);
            return true;
        }

        public void removeIfCovered(ArrayList<IBufferedInfo> buffer, IBufferedInfo createMWUInfo, int[] startOffsets, int[] endOffsets, int idx, Gloss isoMWGloss, boolean isInBuffer, int balanceMode, MWUDictProcessor.State state) {
            if (state.groupStarted && isInBuffer)
                buffer.remove(state.idx--);
            // Cleared even when nothing was removed, so later fork and merge entries are kept.
            state.groupStarted = false;
        }

        int decompGroupN;

        public int getBegin() {
            return -1;
        }

    }

    static final class StartGroupInfo extends BoundedInfo {

        public StartGroupInfo(int begin, int end, int decompGroupN) {
            super();
            this.begin = begin;
            this.end = end;
            this.decompGroupN = decompGroupN;
        }

        /**
         * Held back when the group ends past endOfs, like the token entries.
         */
        public boolean callFunction(ParsingStream p, int endOfs) {
            if (endOfs == -1 || end <= endOfs) {
                p.startGroup(begin, end, decompGroupN);
                return true;
            } else {
                return false;
            }
        }

        /**
         * 
         * starts, ends - list of matchings (can start at the same offset but will end at different offsets so list of ends must be sorted)
         * offsetB - offset of given list
         * 
         * 
         * case alpha - group covers entire mw els
         * group start and end matches start and end of any mw unit
         * OR
         * if any mw unit (group) covers group
         * 
         * case beta - inside mw
         * if any mw unit (group) covers start of given group
         * 
         * For entry of type ALPHA and BETA we fall
         * For entry of type GAMMA we insert one more group opening
         */
        public void removeIfCovered(ArrayList<IBufferedInfo> buffer, IBufferedInfo startGroupInfo, int[] starts, int[] ends, int offsetB, Gloss isoMWGloss, boolean isInBuffer, int balanceMode, MWUDictProcessor.State state) {
            // A group that shares a start or end with any element, or strictly encloses one, is
            // replaced at the cursor by the MWU entry (inserted only once), and groupStarted makes
            // the following fork, merge and close entries go too.
            for (int i = 0; i < starts.length; i++) {
                if (begin == starts[i] + offsetB || end == ends[i] + offsetB || (begin < starts[i] + offsetB && end > ends[i] + offsetB)) // Alpha
                {
                    if (isInBuffer)
                        buffer.remove(state.idx);
                    if (!state.mwFuncAdded) {
                        buffer.add(state.idx, startGroupInfo);
                        state.mwFuncAdded = true;
                    }
                    if (isInBuffer)
                        state.idx--;
                    state.groupStarted = true;
                    return;
                }
            }
        }

        int decompGroupN;

    }

    /**
     * Breakpoints are never removed by MWU placement.
     */
    static final class CreateBreakInfo implements IBufferedInfo {

        public CreateBreakInfo(int p, int pos, int bType) {
            super();
            this.p = p;
            this.pos = pos;
            this.bType = bType;
        }

        /**
         * endOfs is ignored, so a queued breakpoint never holds back the flush.
         */
        public boolean callFunction(ParsingStream p, int endOfs) {
            p.createBreakpoint(this.p, this.pos, this.bType);
            return true;
        }

        public void removeIfCovered(ArrayList<IBufferedInfo> buffer, IBufferedInfo createMWUInfo, int[] startOffsets, int[] endOffsets, int idx, Gloss isoMWGloss, boolean isInBuffer, int balanceMode, MWUDictProcessor.State state) {
            // nothing;
        }

        int p;

        int pos;

        int bType;

        public int getBegin() {
            return pos;
        }

    }

    /**
     * Punctuation entry; like the other token entries, it is withheld while it ends past endOfs.
     */
    static final class CreatePunctInfo extends TokenInfo {

        public CreatePunctInfo(int p, int begin, int end, int flags) {
            super();
            this.p = p;
            this.begin = begin;
            this.end = end;
            this.flags = flags;
        }

        public boolean callFunction(ParsingStream p, int endOfs) {
            if (endOfs == -1 || end <= endOfs) {
                p.createPunctuation(this.p, this.begin, this.end, this.flags);
                return true;
            } else {
                return false;
            }

        }

        int p;

        int flags;

    }

    /**
     * Unknown-word entry, replayed with its word class.
     */
    static final class CreateUnknownInfo extends TokenInfo {

        public CreateUnknownInfo(int p, int begin, int end, int wclass) {
            super();
            this.p = p;
            this.begin = begin;
            this.end = end;
            this.wclass = wclass;
        }

        public boolean callFunction(ParsingStream p, int endOfs) {
            if (endOfs == -1 || end <= endOfs) {
                p.createUnknown(this.p, this.begin, this.end, this.wclass);
                return true;
            } else {
                return false;
            }
        }

        int p;

        int wclass;

    }

    /**
     * Standard-word entry, replayed with its gloss collection.
     */
    static final class CreateStdInfo extends TokenInfo {

        public CreateStdInfo(int p, int begin, int end, GlossCollection gc) {
            super();
            this.p = p;
            this.begin = begin;
            this.end = end;
            this.gc = gc;
        }

        public boolean callFunction(ParsingStream p, int endOfs) {
            if (endOfs == -1 || end <= endOfs) {
                p.createStd(this.p, this.begin, this.end, this.gc);
                return true;
            } else {
                return false;
            }
        }

        int p;

        GlossCollection gc;

    }

    static abstract class TokenInfo extends BoundedInfo {
        public void removeIfCovered(ArrayList<IBufferedInfo> buffer, IBufferedInfo info, int[] starts, int[] ends, int offsetB, Gloss isoMWGloss, boolean isInBuffer, int balanceMode, MWUDictProcessor.State state) {
            // Adjacent elements whose start equals the previous end are merged into one run; e.g.
            // starts {0,4}, ends {4,9} at base 100 form run 100-109, so a token 102-108 is
            // replaced by the MWU entry.
            int mwStart = -1;
            int mwEnd = -1;
            for (int i = 0; i < starts.length; i++) {
                int tmpStart = starts[i] + offsetB;
                if (tmpStart != mwEnd)
                    mwStart = tmpStart;
                mwEnd = ends[i] + offsetB;
                if (begin >= mwStart && end <= mwEnd) {
                    if (isInBuffer)
                        buffer.remove(state.idx);
                    if (!state.mwFuncAdded) {
                        buffer.add(state.idx, info);
                        state.mwFuncAdded = true;
                    }
                    if (isInBuffer)
                        state.idx--;
                    return;
                }
            }
        }
    }

    /**
     * Shared begin/end offsets for entries tied to a text span.
     */
    static abstract class BoundedInfo implements IBufferedInfo {

        public int getBegin() {
            return begin;
        }

        public int getEnd() {
            return end;
        }

        int begin;

        int end;

    }

}
