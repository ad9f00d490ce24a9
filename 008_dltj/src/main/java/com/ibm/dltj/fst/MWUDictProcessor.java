/*
 * Matches multi-word units by walking a network one word at a time, keeping each partial match as
 * an MWState with its node, parent, span and count of skipped words. processReset starts a unit,
 * and reset supplies the text and analyzer. Each processEntry queries one word span, extends every
 * live state that has a transition for a query result, and for non-compound input charges a miss
 * to the states that existed before. States over the miss limit leave the live list and join
 * res_list if their node has transition 3. The result methods turn res_list into MWGloss objects,
 * then either append them to the shared buffer or let covered buffered items remove themselves.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.UniLexAnalyzer;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.MWEntryLemmaGloss;
import com.ibm.dltj.gloss.MWGloss;
import com.ibm.dltj.gloss.MWValidationGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.util.IntArray;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MWUDictProcessor
{
    static String getCopyright() {
        return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    } // #getCopyright()

    final MWUDictionaryImpl dict;
    /**
     * Reused for every word; reset fills its surface form and analyzer, and the query may chain
     * further results through next.
     */
    final PerfectWordHash.Query query_holder;
    /**
     * Root state whose node is always the network's first base; live states follow it through
     * next, and every parent chain ends here.
     */
    private MWState states;
    /**
     * Newest-first list of states taken off the live list whose node has transition 3; the result
     * methods consume it and set it back to null.
     */
    MWState res_list;
    private ArrayList<MWUParser.IBufferedInfo> buffer = new ArrayList<>();

    public MWUDictProcessor(MWUDictionaryImpl mwu_dict, ArrayList<MWUParser.IBufferedInfo> o_buffer)
    {
        // The buffer belongs to the caller and is changed in place; the field initializer's list
        // is discarded.
        buffer = o_buffer;
        dict = mwu_dict;
        query_holder = new PerfectWordHash.Query();
    } // #constructor(MWUDictionaryImpl, ArrayList)

    /**
     * Signals the normalization process started, must be invoked before any <code>query()</code>.
     * This method must be invoked before <code>query()</code>.
     */
    public void processReset() {
        res_list = null;
        states = new MWState();
    } // #processReset()

    public int processEntry(CharacterIterator text, int start_mwu, int end_mwu, boolean compound, int mode, int max_misses)
    {
        // Positions the shared surface form at the word start; the query span is the next
        // end_mwu-start_mwu chars.
        text.setIndex(start_mwu);
        query_holder.sf_length = end_mwu-start_mwu;
        dict.entries.performQuery(query_holder);
        
        // Fails if processReset has not run since a state replaced the root, because the root node
        // never changes.
        assert states.node == dict.net.first_base();
        
        states.start_mwu = start_mwu;
        PerfectWordHash.Query curr_qh = query_holder;
        
        // A matching transition links a new child right after the root and returns it; with no
        // match the root itself comes back. Either way, its next is the first state that existed
        // before this word.
        MWState all_words_processed = states.processTransition(curr_qh, start_mwu, end_mwu, compound);

        MWState comp_list = all_words_processed.next;

        // Further query results for the same word also start candidates at the root; they are
        // inserted ahead of comp_list and are not visited below.
        while(curr_qh.next != null)
        {
            curr_qh = curr_qh.next;
            states.processTransition(curr_qh, start_mwu, end_mwu, compound);
        }
        
        // Keeps all_words_processed as the state just before comp_list, so processMiss can unlink
        // comp_list by rewiring that predecessor.
        while(comp_list != null)
        {
            //do the word transition first
            MWState all_words_next;
            curr_qh = query_holder;
            all_words_next = comp_list.processTransition(curr_qh, start_mwu, end_mwu, compound);
            // Children are inserted right after comp_list, so the state after the first returned
            // one is the next pre-existing state, not a new child.
            MWState comp_list_next = all_words_next.next;
            while(curr_qh.next != null)
            {
                curr_qh = curr_qh.next;
                MWState added = comp_list.processTransition(curr_qh, start_mwu, end_mwu, compound);
                // Only when the first result had no transition is the first added child taken as
                // the state before comp_list_next.
                if(all_words_next == comp_list) all_words_next = added;
            }
            // In compound mode no miss is charged here; incrementMissesCounter handles misses
            // after compounds.
            if(!compound) all_words_processed = comp_list.processMiss(all_words_processed, all_words_next, max_misses);
            comp_list = comp_list_next;
            
        }

        // Results are built only when some state has reached res_list; -1 means there is nothing
        // to evaluate.
        if(res_list != null) return processResultsIntermediate(mode);
        
        return -1;
    } // #processEntry()

    /**
     * Method to process the results of a query, filter the result according to the <code>rsf_type</code> and append
     * the results to the buffer.
     * The filtering signature is given as an <code>int</code>.
     * 
     * @param  rsf_type  Filtering signature.
     */
    public int processResultsIntermediate(int rsf_type)
    {
        // Ends as the start offset of the last MWU passed to removeCoveredFunctions, or -1 if
        // there was none.
        int need_eval = -1;
        

        // Collect the result states into a set
        HashSet templist = new HashSet();
        MWState temp = res_list;
        while(temp != null)
        {
            templist.add(temp);
            temp = temp.next;
        }
        
        HashSet set = templist;
        temp = res_list;

        while (temp != null)
        {
            
            if(set.contains(temp)){

            int[] starts = null, ends = null;
            int start = -1;
            // Gloss indexes within gc to skip, set by removeSmallerMWUs while an earlier candidate
            // in the list was processed.
            final int[] vggti = temp.validation_glosses_to_ignore;
            // Reads the node's transition 3 value as the index of its gloss collection.
            final GlossCollection gc = dict.glosses.getGlossByIdx(dict.net.transitionValue(temp.node,3));
            final boolean[] keeps = new boolean[gc.size()];
            int valnum = 0;
            boolean keep_any = false;
            for(Gloss g : (Iterable<Gloss>) gc)
            {
                if(!ignoreGloss(vggti,valnum) && checkConstraints(temp,g))
                {
                    keep_any=true;
                    keeps[valnum] = true;
                
                    // Word offsets are computed once per state, and only after some gloss passes.
                    if(starts == null)
                    {
                        int count = 0;
                        // Walks up to the root counting words; the state whose parent is the root
                        // is the first word, and its start becomes offset zero.
                        for(MWState state = temp; state != states; state = state.parent)
                        {
                            ++count;
                            if(state.parent == states)
                                start = state.start;
                        }

                        starts = new int[count];
                        ends = new int[count];

                        // Filled from the last index down, so index 0 is the first word. For words
                        // at 10-13 and 14-20, start is 10, starts is {0,4} and ends is {3,10}.
                        for(MWState state = temp; state != states; state = state.parent)
                        {
                            --count;
                            starts[count] = state.start-start;
                            ends[count] = state.end-start;
                        }
                    } // else starts != null

                    // A null result means a word lacked a lemma for the gloss's lemma group, so
                    // this gloss yields nothing.
                    MWGloss mwg = getMWGloss(starts,ends,temp,g);
                    if(mwg != null)
                    {
                        // trigger concatenation
                        if(rsf_type == 1)
                            buffer.add(new MWUParser.CreateMWUInfo(1/*SF_MAIN*/, start, start+ends[ends.length-1], mwg));
                        else {
                            need_eval = start;
                            // For any type other than 1, buffered items covered by this span may
                            // drop out; only type 2 sets test_zero.
                            removeCoveredFunctions(starts, ends, start, mwg, rsf_type==2, rsf_type);
                        }
                    }
                } // if checkConstraints()
                valnum++;
            } // for glosses
            // Glosses kept here are then masked out of shorter candidates inside this span.
            if(keep_any)
                removeSmallerMWUs(templist,temp,gc,keeps);
            }
            temp = temp.next;
            
        }
            res_list = null;
            return need_eval;
    }

    /**
     * Ends a unit: first every live state whose node has transition 3 moves to res_list, and every
     * other state that does not end at end_mwu leaves the live list, then results are built as in
     * processResultsIntermediate. Returns whether any live state ending exactly at end_mwu
     * remains.
     */
    public boolean processResults(int rsf_type, int end_mwu)
    {
        boolean found_full_length_mwu = false;
        //Stuff that should not maintain state for the second part of the method
        MWState last_state = states;
        
        MWState comp_list = states.next;
        
        while(comp_list != null)
        {
            // Saved first because moveToResList overwrites next with the res_list link.
            MWState next = comp_list.next;
            if(comp_list.moveToResList() || end_mwu != comp_list.end)
                last_state.next = next;
            else
            {
                last_state = comp_list;
                found_full_length_mwu = true;
            }
            comp_list = next;
        }
        // Collect the result states into a set
        HashSet templist = new HashSet();
        MWState temp = res_list;
        
        while(temp != null)
        {
            templist.add(temp);
            temp = temp.next;
        }
        
        HashSet set = templist;
        temp = res_list;

        while (temp != null)
        {
            
            if(set.contains(temp)){

            int[] starts = null, ends = null;
            int start = -1;
            final int[] vggti = temp.validation_glosses_to_ignore;
            final GlossCollection gc = dict.glosses.getGlossByIdx(dict.net.transitionValue(temp.node,3));
            final boolean[] keeps = new boolean[gc.size()];
            int valnum = 0;
            boolean keep_any = false;
            for(Gloss g : (Iterable<Gloss>) gc)
            {
                if(!ignoreGloss(vggti,valnum) && checkConstraints(temp,g))
                {
                    keep_any=true;
                    keeps[valnum] = true;
                
                    if(starts == null)
                    {
                        int count = 0;
                        for(MWState state = temp; state != states; state = state.parent)
                        {
                            ++count;
                            if(state.parent == states)
                                start = state.start;
                        }

                        starts = new int[count];
                        ends = new int[count];

                        for(MWState state = temp; state != states; state = state.parent)
                        {
                            --count;
                            starts[count] = state.start-start;
                            ends[count] = state.end-start;
                        }
                    } // else starts != null

                    MWGloss mwg = getMWGloss(starts,ends,temp,g);
                    if(mwg != null)
                    {
                        // trigger concatenation
                        if(rsf_type == 1)
                            buffer.add(new MWUParser.CreateMWUInfo(1/*SF_MAIN*/, start, start+ends[ends.length-1] , mwg));
                        else {
                            removeCoveredFunctions(starts, ends, start, mwg, rsf_type==2, rsf_type);
                        }
                    }
                } // if checkConstraints()
                valnum++;
            } // for glosses
            if(keep_any)
                removeSmallerMWUs(templist,temp,gc,keeps);
            }
            temp = temp.next;
            
        }
        res_list = null;
        return found_full_length_mwu;
    }

    private boolean ignoreGloss(int[] vggti, int ggidx) {
        // A null list means no gloss is ignored; otherwise a linear scan stops at the first match.
        if(vggti == null) return false;
        boolean ignore_gloss = false;
        for(int i=0; !ignore_gloss && i<vggti.length; i++)
            ignore_gloss = (vggti[i]==ggidx);

        return ignore_gloss;
    }

    private void removeCoveredFunctions(int[] starts, int[] ends, int zero_offset, Gloss g, boolean test_zero, int rsf_type)
    {
        int start = zero_offset;
        int current = start+ends[ends.length-1];

        // One CreateMWUInfo spanning the whole MWU, from start to start plus the last word end, is
        // the base every buffered item is tested against.
        MWUParser.CreateMWUInfo bi_base = new MWUParser.CreateMWUInfo(1/*SF_MAIN*/, start, current, g);
        State state = new State(0, false, false);
        // The loop counter is state.idx itself and is passed to every item, so the loop resumes
        // from whatever index an item leaves there.
        for(; state.idx < buffer.size(); ++state.idx)
        { 
            final MWUParser.IBufferedInfo bi = buffer.get(state.idx); 
            bi.removeIfCovered(buffer, bi_base, starts, ends, zero_offset, g, test_zero, rsf_type, state);
        }
    }

    /**
     * For every other candidate with a different node whose span lies inside temp's (start_mwu not
     * before, end not after), marks as ignored each of its glosses that equals a gloss temp kept,
     * after unwrapping validation glosses to their user gloss. This prevents a contained shorter
     * match from repeating the longer match's glosses.
     */
    private void removeSmallerMWUs(final HashSet set, final MWState temp, final GlossCollection gc, final boolean[] keeps)
    {
        Iterator invalid = set.iterator();
        while( invalid.hasNext())
        {
            MWState invalid_temp = ((MWState) invalid.next());
            if(temp.node != invalid_temp.node && temp.start_mwu <= invalid_temp.start_mwu && temp.end >= invalid_temp.end)
            {

                IntArray badones = new IntArray();

                int counter1=0;

                for(Gloss g1 : (Iterable<Gloss>) dict.glosses.getGlossByIdx(dict.net.transitionValue(invalid_temp.node,3)))
                {
                    int counter = 0;
                    for(Gloss g : (Iterable<Gloss>) gc)
                    {
                        if(keeps[counter]) 
                        {
                            Gloss g0 = g, g00 = g1;
                            if(g0 instanceof MWValidationGloss) g0 = ((MWValidationGloss)g0).getUserGloss();
                            if(g00 instanceof MWValidationGloss) g00 = ((MWValidationGloss)g00).getUserGloss();
                            if(g0.equals(g00))
                            {
                                badones.add(counter1);
                                break;
                            }        
                        }
                        counter++;
                    }
                    counter1++;
                }
                        
                if (badones.size() > 0)
                {
                  // A non-empty match list replaces any earlier ignore list; when none match, the
                  // earlier list stays.
                  invalid_temp.validation_glosses_to_ignore = new int[badones.size()];
                  for(int i=0; i<badones.size(); i++)
                      invalid_temp.validation_glosses_to_ignore[i] = badones.get(i);
                }

            }
        }
    }

    /**
     * A plain gloss needs the words to be contiguous (separation 0); a validation gloss allows up
     * to its separation number. With separation 1, a validation gloss allowing 2 passes and a
     * plain gloss fails.
     */
    private boolean checkConstraints(MWState temp, Gloss g)
    {
        if(g instanceof MWValidationGloss)
        {
            if(temp.separation_num > ((MWValidationGloss)g).getSeparationNumber())
                return false;
        }
        else if(temp.separation_num > 0)
            return false;
        return true;
    }

    /**
     * Charges one miss to each live state after a compound, except that a state created in
     * compound mode skips this once; before tracks the predecessor so removed states can be
     * unlinked.
     */
    public void incrementMissesCounter(int max_misses)
    {
        MWState temp = states.next;
        MWState before = states;

        while(temp != null)
        {
            MWState next = temp.next;
            before = temp.processMissAfterCompound(before, temp, max_misses);
            temp = next;
        }
    }

    /**
     * Picks the gloss to attach and, when needed, a per-word lemma list. A validation gloss whose
     * user gloss is a LemmaGenerator passes that user gloss; a MidGloss with a lemma passes the
     * validation gloss. Otherwise the list collects each word's lemma, walking from the last word
     * back to the first. Any other gloss passes with no list.
     */
    private MWGloss getMWGloss(final int[] starts, final int[] ends, final MWState temp, final Gloss g)
    {

        List lgrouplist = null;

        MWState temp1;
        Gloss epigloss = g;
        boolean gloss_exists = false;

        if(g instanceof MWValidationGloss)
        {
            MWValidationGloss vg = (MWValidationGloss)g;

            if(vg.getUserGloss() instanceof LemmaGenerator)
            {
                epigloss = vg.getUserGloss();
                gloss_exists = true;
            }
            else if((vg.getUserGloss() instanceof MidGloss) && ((MidGloss)vg.getUserGloss()).getLemmaGloss() != null)
            {
                epigloss = vg;
                gloss_exists = true;
            }

            if(!gloss_exists)
                lgrouplist = new ArrayList(starts.length);

            final int lgroup = vg.getLemmaGroupIndex();
            // Runs even when a gloss exists, because a lemma group other than -1 must be found in
            // every word's lemma collection.
            for(temp1 = temp; temp1 != states; temp1 = temp1.parent)
            {
                if(lgroup != -1 && (temp1.lemma_gloss instanceof GlossCollection))
                {
                    GlossCollection lgc = (GlossCollection)temp1.lemma_gloss;
                    assert lgc != null;
                    MWEntryLemmaGloss mwel = null;
                    for(MWEntryLemmaGloss ml : (Iterable<MWEntryLemmaGloss>) lgc)
                    {
                        int group = ml.getLemmaGroup();
                        if(group == lgroup)
                        {
                            mwel = ml;
                            break;
                        }
                    }
                    // Without a lemma of the required group on this word, the whole MWU gloss is
                    // rejected.
                    if(mwel == null)
                        return null;

                    assert mwel != null && mwel.getLemmaGroup() == lgroup;
                    if(!gloss_exists)
                        lgrouplist.add(mwel);
                }
                else if(!gloss_exists && (temp1.lemma_gloss instanceof Gloss))
                    lgrouplist.add(temp1.lemma_gloss);
                else if(!gloss_exists)
                    lgrouplist.add(null);
            }
        }
            
        return MWGloss.createMWGloss(starts, ends, epigloss, lgrouplist);
    }

    public void reset(UniLexAnalyzer a, CharacterIterator surface_form)
    {
        // Must run before processEntry, which queries the surface form and analyzer set here.
        query_holder.surface_form = surface_form;
        query_holder.analyzer = a;
    }

    public void close() {
        dict.clearThreadLocalStorage();        
    }
    
    /**
     * Cursor and flags shared across the removeIfCovered calls of one pass; each pass starts at
     * index 0 with both flags false.
     */
    static final class State
    {
        int idx;
        boolean mwFuncAdded = false;
        boolean groupStarted = false;

        public State(int i, boolean b, boolean c)
        {
            idx = i; mwFuncAdded = b; groupStarted = c;
        } // #constructor(int, boolean, boolean)
    } // #final class State

    private class MWState
    {
        final int node;
        private int misses;
        MWState parent;
        MWState next;
        /**
         * Taken from the query's gloss, or from its normalization data when the gloss is null.
         */
        Object lemma_gloss; // can be a Gloss or a GlossCollection
        int start_mwu, start, end;
        int separation_num;
        private final int word_count;
        /**
         * Cleared for states created in compound mode, so the next incrementMissesCounter skips
         * them once.
         */
        private boolean increase_miss_count = true;
    
        int[] validation_glosses_to_ignore = null;

        MWState()
        {
            node = dict.net.first_base(); misses = 0;
            parent = null; separation_num = 0;
            word_count = 0;

            // The root's node must not be a place where an entry ends.
            assert !dict.net.transitionPresent(node,3); 
        }

        MWState(int new_node, int new_misses, MWState new_parent, MWState next_sibling, int start_of_transition, int end_of_transition, PerfectWordHash.Query q) {
            node = new_node; misses = new_misses;
            parent = new_parent; next = next_sibling;
            lemma_gloss = q.gloss;
            if(lemma_gloss == null) lemma_gloss = q.normalization_data;
            start=start_of_transition; end=end_of_transition;
            // A child inherits the parent's misses and unit start; separation_num records the
            // words skipped before this word.
            start_mwu = parent.start_mwu; separation_num = parent.misses;
            word_count = parent.word_count+1;
        }
        
        MWState processTransition(final PerfectWordHash.Query curr_qh, final int start_mwu, final int end_mwu, final boolean full_dist)
        {
            MWState next = this;
            if(dict.net.transitionPresent(node, curr_qh.hash))
            {
                int new_node = dict.net.transitionValue(node, curr_qh.hash);

                // the new state is linked in right after this one
                next = this.next = new MWState(new_node, misses, this, this.next, start_mwu, end_mwu, curr_qh);
                if(full_dist) next.increase_miss_count = false;
            }
            return next;
        }
        
        MWState processMiss(MWState before, MWState last, int max_misses)
        {
            // The limit counts words plus misses. With max_misses 2, a one-word state survives its
            // first miss (1+1=2) and leaves on the second (2+1=3).
            int sum = ++misses + word_count;
            if(sum > max_misses)
            {
                if(dict.net.transitionPresent(node,3))
                {
                    // The state is unlinked through before; its own children, which follow it,
                    // stay live. If it ends an entry it is pushed onto res_list.
                    before.next = next;
                    next = res_list;
                    res_list = this;
                    // If the removed state was the predecessor for the next step, that role passes
                    // to before.
                    if(last == this) last = before;
                }
                else
                {
                    before.next = next;
                    if(last == this) last = before;
                }
            }
            return last;
        }

        boolean moveToResList()
        {
            // Only pushes onto res_list; the caller must unlink the state from the live list.
            if(dict.net.transitionPresent(node, 3))
            {
                next = res_list;
                res_list = this;
                return true;
            }
            return false;
        }
        
        MWState processMissAfterCompound(MWState before, MWState last, int max_misses)
        {
            if(!increase_miss_count)
            {
                increase_miss_count = true;
                return this;
            }
            return processMiss(before,last,max_misses);
        }
        
    	public String toString() {
    		// Lists the node numbers from this state to the end of its next chain.
    		return next == null ? ("" + node) : ("" + node + ", " + next.toString());
    	}
    } // #private class MWState

} // #class MWUDictProcessor
