package com.ibm.dltj.uima_annotator.pos_analysis;

import com.ibm.dltj.tagger.feature.CompoundTag;
import com.ibm.dltj.tagger.feature.CompoundTagFactory;
import com.ibm.dltj.tagger.feature.Tag;
import com.ibm.dltj.tagger.interpreter.TokenInterpreterType;
import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo;

/**
 * A default class for token interpretation.<br>
 * 
 * If multiple entries are found, each entry is examined and qualified
 * based on the tag type.
 * 
 * This wrapper class is necessary to be able to call the appropriate
 * token interpreter depending on the actual language or dictionary
 * being used for pos extraction.
 * 
 * @see com.ibm.dltj.tagger.interpreter.TokenInterpreter
 *
 */
class TokenInterpreterDefault extends TokenInterpreter<Tag> {
	static String getCopyright(){
		return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";//$NON-NLS-1$
	}

    /**
     * The factory instance for creating compound tag objects
     */
    protected final CompoundTagFactory<?> cFactory;

    /**
     * The constructor<br>
     * 
     * All token interpreters should have this constructor, which
     * accepts the type and creates an instance of the token interpreter.<br>
     * 
     * @param type
     *            The type of the token interpreter. The type is registered
     *            in the tagger package.
     * @param factory The factory for creating compound tag objects
     * 
     * @see com.ibm.dltj.tagger.interpreter.TokenInterpreterType The set
     *      of available token interpreter types.
     * @see com.ibm.dltj.tagger.interpreter.TokenInterpreterFactory The
     *      factory that the actual instance is based on.
     */
    TokenInterpreterDefault(final TokenInterpreterType type, final CompoundTagFactory<?> factory) {
        super(type);
        // The factory is only used for tokens with two or more lemma entries. A null factory would
        // therefore go unnoticed until such a token is tagged.
        cFactory = factory;
    }

    /**
     * Interpret the tagging for a token.<br>
     * 
     * The decision to add a tag to the list is based on the annotation
     * reference field of the lemma entry object and the eventual tag entry
     * is set to that entry.<br>
     * <br>
     * If no lemma entry is provided, the tag is simply determined 
     * from the token according to the token interpreter code.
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
     * @return the tag object
     * 
     * @see com.ibm.dltj.uima_annotator.pos_analysis.TokenInterpreter#toTag(CharSequence,
     *      int, int, com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo, boolean)
     */
    @Override
    public Tag toTag(final CharSequence document, final int begin_index, final int end_index, final TokenInfo lemma_entry_list, final boolean first) {
        assert (document != null);
        // default tag that may be added
        Tag tag;
        // if no lemma entry is given, immediately return a simple tag
        if (lemma_entry_list.isEmpty()) {
            // With no entries, the tag comes from the token text alone.
            return interpreter.toTag(document, begin_index, end_index);
        }
        // if the entry list only contains one lemma, return a simple tag, also
        if (lemma_entry_list.size() == 1) {
            // A single entry yields a plain tag rather than a compound one, and unlike the
            // multi-entry paths it is not written back into the entry.
            final TokenInfo.LemmaEntry lemma = lemma_entry_list.getFirst();
            tag = interpreter.toTag(document, begin_index, end_index, lemma.pos, lemma.extPos, lemma.morphBitMaskArray, lemma.numMorphBitMasks, first);
            return tag;
        }
        // create a tag object
        final CompoundTag<?> tags = cFactory.create();
        // iterate the entry list
        for (final TokenInfo.LemmaEntry lemma_entry : lemma_entry_list) {
            // only tag entries which have an annotation reference
            if (lemma_entry.annoReference != 0) {
                // Only entries with a non-zero annotation reference are tagged in this pass. Each
                // tag is stored back into its own entry.
                tag = interpreter.toTag(document, begin_index, end_index, lemma_entry.pos, lemma_entry.extPos, lemma_entry.morphBitMaskArray, lemma_entry.numMorphBitMasks, first);
                lemma_entry.tag = tag;
                ((CompoundTag) tags).add(tag);
            }
        }
        // if we have a viable set of tags
        if (!tags.isEmpty()) {
            // The compound holds only annotated entries. Entries skipped in the first pass keep
            // their previous tag.
            return tags;
        }
        // otherwise, tag every entry
        for (final TokenInfo.LemmaEntry lemma_entry : lemma_entry_list) {
            // No entry had an annotation reference, so every entry is tagged and added to the
            // same, still empty, compound.
            tag = interpreter.toTag(document, begin_index, end_index, lemma_entry.pos, lemma_entry.extPos, lemma_entry.morphBitMaskArray, lemma_entry.numMorphBitMasks, first);
            lemma_entry.tag = tag;
            ((CompoundTag) tags).add(tag);
        }
        // if no tags were collected, return null
        if (tags.isEmpty()) {
            // Callers must therefore accept null as well as a plain Tag or a CompoundTag.
            return null;
        }
        // return the list of tags
        return tags;
    }

}
