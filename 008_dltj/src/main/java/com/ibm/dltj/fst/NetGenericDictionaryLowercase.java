/*
 * Looks up words in a finite-state net whose input chars first pass through a lowercase character
 * map. Each mapped char holds a transition label in its low 14 bits and a case class in its top
 * two bits. The label drives the walk, while the case classes are folded char by char into a flag
 * value that becomes a case mask. A label-3 transition out of a node marks the end of a stored
 * word and leads to its gloss collection. get checks one word of fixed length, traverse reports
 * each word ending along the input, and traverseLongest keeps only the longest.
 */
package com.ibm.dltj.fst;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.gloss.CaseGloss;
import com.ibm.dltj.netgeneric.NetGenericReadOnly;

import java.text.CharacterIterator;

public class NetGenericDictionaryLowercase extends NetGenericDictionary
    implements MultiNet {

    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

    /**
     * Creates a {@link CharacterMapLowercase} instance suitable for the
     * class {@link NetGenericDictionaryLowercase}.
     *
     * @return  The character map.
     *
     * @see CharacterMapLowercase
     */
    public static CharacterMap createCharacterMap() {
        // Used by the no-argument constructor; every lookup below casts char_map to
        // CharacterMapLowercase, so maps given to the other constructors must be of that type too.
        return new CharacterMapLowercase(4, 3);
    }

    public NetGenericDictionaryLowercase() throws DLTException {
        super(new GlossCollectionHandler(null), createCharacterMap());
    }

    /**
     * Creates a {@link NetGenericDictionaryLowercase} instance.
     *
     * @param  glosses   the glosses to use.
     * @param  map       The character map to use. Must be a {@link CharacterMapLowercase}.
     *                   instance.
     *
     * @see CharacterMapLowercase
     */
    public NetGenericDictionaryLowercase(final GlossCollectionHandler glosses,
        final CharacterMap map) throws DLTException {

        super(glosses, map);
        // Checked only when assertions are enabled; otherwise a wrong map type surfaces later as a
        // ClassCastException in the lookup methods.
        assert map instanceof CharacterMapLowercase;
    }

    /**
     * Creates a {@link NetGenericDictionaryLowercase} instance.
     *
     * @param  numberOfGlosses   how many glosses are going to be filled into this dictionary.
     * @param  h    the gloss-collection-handler to use.
     * @param  map       The character map to use. Must be a {@link CharacterMapLowercase}.
     *                   instance.
     *
     * @see CharacterMapLowercase
     */
    public NetGenericDictionaryLowercase(final int numberOfGlosses,
        final GlossCollectionHandler h, final CharacterMap map) throws DLTException {

        super(numberOfGlosses, h, map);
        assert map instanceof CharacterMapLowercase;
    }

    /**
     * Succeeds only if exactly len chars from the current position form a whole word in the net. A
     * missing letter transition or a missing label-3 transition returns null. The iterator is left
     * advanced by len chars, and the case filter can also yield null.
     */
    public GlossCollection get(final CharacterIterator word, final int len,
        final int caseHandlingMethod, final int casePromotion) {

        if (net.isEmpty()) {
            // silly net with no words!
            return null;
        }

        final int begin_pos = word.getIndex();
        int pos = len;

        final char[] cmap = ((CharacterMapLowercase)super.char_map).getCharMap();
        int current_node_index = net.first_base();
        // cmap is indexed by raw char value, so it needs an entry for every char the iterator can
        // return, including the value next() gives past the end.
        char c = cmap[word.current()];
        int next_letter   = c & 0x3fff;

        // Start value for the case extractor; each consumed char folds its case class, the top two
        // bits of the mapped char, into it.
        int cFlags = 1;

         NetGenericReadOnly nsr = net.getReader();
        // scan to begin of glossgroup
        while (--pos >= 0) {
            if (!nsr.transitionPresent(current_node_index, next_letter)) {
                // no gloss-group for this word
                return null;
            }
            cFlags = CaseGloss.CaseExtractor.takeStepWithOffset(cFlags, c >> 14);

            current_node_index = nsr.transitionValue(current_node_index, next_letter);
            c = cmap[word.next()];
            next_letter = c & 0x3fff;
        } // while
        // After len steps the node must have a label-3 transition, whose value is the index of the
        // word's gloss group.
        if (nsr.transitionPresent(current_node_index, 3)) { // find glossgroupindex
            return glosses.getGlossByIdx(nsr.transitionValue(current_node_index, 3))
                .filterByCase(CaseGloss.applyMethod(CaseGloss.CaseExtractor.getCaseMask(cFlags), casePromotion), caseHandlingMethod, word, begin_pos, begin_pos + len);
        }

        // no gloss-group for this word
         return null;
    }

    /**
     * After each matched char, the iterator index is the exclusive end of a prefix, and a label-3
     * transition there adds that end with unfiltered glosses. For stored words "ca" and "cat" and
     * input "cat" at index 0, ends 2 and 3 are added. The walk stops at the first char without a
     * transition. Returns -1 for an empty net, otherwise the match length, pushed only when
     * positive.
     */
    public int traverse(final CharacterIterator input, final MatchBuffer matches) {
        if (net.isEmpty()) { // empty nets have no matches
            return -1;
        }

        int current_node_index = net.first_base();
        final char[] cmap = ((CharacterMapLowercase)super.char_map).getCharMap();

        char c = cmap[input.current()];
        int next_letter = c & 0x3fff;
        int cFlags = 1;

        while (net.transitionPresent(current_node_index, next_letter)) {
            current_node_index = net.transitionValue(current_node_index, next_letter);
            cFlags = CaseGloss.CaseExtractor.takeStepWithOffset(cFlags, c >> 14);

            c = cmap[input.next()];
            next_letter = c & 0x3fff;

            if (net.transitionPresent(current_node_index, 3)) { // find glossgroupindex
                matches.add(input.getIndex(),
                             getGlossByNode(current_node_index),
                             CaseGloss.CaseExtractor.getCaseMask(cFlags)
                             );
            }
        }

        final int matchLength = matches.matchLength();
        if	(	matchLength > 0 )	{
            matches.pushMatch();
        } // if

        return matchLength;
    }

    /**
     * Same walk, but each prefix's glosses are filtered by the promoted case mask and the input's
     * case-handling method. A prefix whose glosses all fail adds nothing but does not stop the
     * walk.
     */
    public int traverse(final CharacterIterator input, final MatchBuffer matches, final int inputCaseHandlingMethod, final int casePromotionMethod) {
        if (net.isEmpty()) { // empty nets have no matches
            return -1;
        }

        final int begin_pos = input.getIndex();
        int current_node_index = net.first_base();
        final char[] cmap = ((CharacterMapLowercase)super.char_map).getCharMap();

        char c = cmap[input.current()];
        int next_letter = c & 0x3fff;
        int cFlags = 1;

        while (net.transitionPresent(current_node_index, next_letter)) {
            current_node_index = net.transitionValue(current_node_index, next_letter);
            cFlags = CaseGloss.CaseExtractor.takeStepWithOffset(cFlags, c >> 14);

            c = cmap[input.next()];
            next_letter = c & 0x3fff;

            if (net.transitionPresent(current_node_index, 3)) { // find glossgroupindex

                final int tokenCaseMask = CaseGloss.CaseExtractor.getCaseMask(cFlags);
                final int end = input.getIndex();
                final GlossCollection ngc = getGlossByNode(current_node_index)
                    .filterByCase(CaseGloss.applyMethod(tokenCaseMask, casePromotionMethod), inputCaseHandlingMethod, input, begin_pos, end);
                if (ngc != null) {
                    matches.add(end, ngc, tokenCaseMask );
                }
            }
        }

        final int matchLength = matches.matchLength();
        if	(	matchLength > 0 )	{
            matches.pushMatch();
        } // if

        return matchLength;
    }


    /**
     * Keeps only the last surviving match, which is the longest because ends grow with each step;
     * for "ca" and "cat" only end 3 is kept and written once through addMax.
     */
    public boolean traverseLongest(final CharacterIterator input, final MatchBuffer matches, final int inputCaseHandlingMethod, final int casePromotionMethod) {
        if (net.isEmpty()) { // empty nets have no matches
            return false;
        }

        GlossCollection top_NGC = null;
        int new_length = 0;
        int lenGlossMinTC = -1;
        int current_node_index = net.first_base();
        final char[] cmap = ((CharacterMapLowercase)super.char_map).getCharMap();

		int cFlags = 1;
        final int begin_pos = input.getIndex();
        final NetGenericReadOnly nsr = net.getReader();
        char c = cmap[input.current()];
        int next_letter = c & 0x3fff;
        while (nsr.transitionPresent(current_node_index, next_letter)) {
            current_node_index = nsr.transitionValue(current_node_index, next_letter);
            cFlags = CaseGloss.CaseExtractor.takeStepWithOffset(cFlags, c >> 14);

            c = cmap[input.next()];
            next_letter = c & 0x3fff;

            if (nsr.transitionPresent(current_node_index, 3)) { // find glossgroupindex
                final int tokenCaseMask = CaseGloss.CaseExtractor.getCaseMask(cFlags);
                final int end = input.getIndex();
                final GlossCollection ngc = getGlossByNode(current_node_index)
                    .filterByCase(CaseGloss.applyMethod(tokenCaseMask, casePromotionMethod), inputCaseHandlingMethod, input, begin_pos, end);
                if (ngc != null) {
                    top_NGC =  ngc; // remember the max.
                    new_length = end;
                    lenGlossMinTC = tokenCaseMask;
                }
            }
        }

        if (new_length != 0) {   // something found
            matches.addMax(new_length, top_NGC, lenGlossMinTC);
			matches.pushMatch();
        } // if

		return new_length != 0;
    }
}
