package com.ibm.dltj.uima_annotator.pos_analysis;

import com.ibm.dltj.tagger.interpreter.TokenInterpreterType;
import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo;

/**
 * Interpret a token with the CJ (Chinese/Japanese) implementation.<br> 
 * 
 * Each lemma entry is simply interpreted for token.
 * 
 * This wrapper class is necessary to be able to call the appropriate
 * token interpreter depending on the actual language or dictionary
 * being used for POS extraction.
 *
 */
class TokenInterpreterCJ extends TokenInterpreter<String> {
	static String getCopyright(){
		return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";//$NON-NLS-1$
	}

    /**
     * The constructor<br>
     * 
     * All token interpreters should have this constructor, which
     * initialize the object for later use.
     * @param type The interpreter type for this object
     */
    TokenInterpreterCJ(final TokenInterpreterType type) {
        super(type);
    }

    /**
     * Interpret the tagging for the token.<br>
     * 
     * If one or more lemma entries are provided, the first entry is used
     * for tag interpretation. Otherwise, no grammatical information is
     * attached to the interpreted tag.
     * 
     * @param document
     *            The document to be processed
     * @param begin_index
     *            The character offset to the start of the token
     * @param end_index
     *            The character offset to the end of the token
     * @param lemma_entry_list
     *            The lemma entries as retrieved from the dictionary
     * @param first
     *            A flag indicating that this is the first token in the
     *            sentence
     * @return The tag or null if no tag exists
     * 
     * @see com.ibm.dltj.uima_annotator.pos_analysis.TokenInterpreter#toTag(CharSequence,int,int,com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo,boolean)
     */
    @Override
    public String toTag(final CharSequence document, final int begin_index, final int end_index, final TokenInfo lemma_entry_list, final boolean first) {
        // This check only runs with assertions enabled. Otherwise a null document is passed
        // straight to the interpreter.
        assert (document != null);
        // The entry list must not be null. When it has entries, only the first one is interpreted
        // and receives the tag. Any further entries keep whatever tag they already had.
        if (lemma_entry_list.isEmpty()) {
            // With no entries, the tag comes from the token text alone and no entry is updated.
            return interpreter.toTag(document, begin_index, end_index);
        }
        // Get the lemma entry for the token
        final TokenInfo.LemmaEntry lemma_entry = lemma_entry_list.getFirst();
        // Get the tag from the interpreter
        final String tag = interpreter.toTag(document, begin_index, end_index, lemma_entry.pos, lemma_entry.extPos, lemma_entry.morphBitMaskArray, lemma_entry.numMorphBitMasks, first);
        // store the tag in the lemma entry
        lemma_entry.tag = tag;
        // return the tag
        return tag;
    }

}
