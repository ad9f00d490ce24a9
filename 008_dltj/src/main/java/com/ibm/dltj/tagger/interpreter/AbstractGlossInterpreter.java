/*
 * Converts a dictionary gloss, or a bare part-of-speech code with grammar values, into a Tag by
 * delegating to a TokenInterpreter that the factory builds once per instance. The MidGloss
 * overload pulls out the part of speech, a flag and the grammar mask, and the int-array overload
 * fills in defaults. Both end in the six-argument overload, which passes the whole token string,
 * from 0 to its length, to the interpreter with a feature of 0.
 */
package com.ibm.dltj.tagger.interpreter;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.GrammarGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.tagger.feature.Tag;

/**
 * Maps glosses to tags through a token interpreter.
 */
@SuppressWarnings("deprecation")
class AbstractGlossInterpreter<T extends Enum<T>> implements GlossInterpreter {

    /**
     * Shared zero-length mask, so a gloss without grammar data yields a size of 0 and interpreters
     * scan no grammar entries.
     */
    protected final static int[] EMPTY = new int[0];

    protected TokenInterpreter<Tag> interpreter;

    /**
     * Returns the copyright notice.
     */
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor " +
            "2003, 2009.\n\n";
    }

    /**
     * Constructor.
     * 
     * @param interpreterType
     *            interpreter type.
     */
    public AbstractGlossInterpreter(TokenInterpreterType interpreterType) {
        this.interpreter = TokenInterpreterFactory.newInstance().createInterpreter(interpreterType);
    }

    /**
     * @see com.ibm.dltj.tagger.interpreter.GlossInterpreter#toTag(java.lang.String,
     *      com.ibm.dltj.gloss.MidGloss, boolean)
     */
    public Tag toTag(String token, MidGloss gloss, boolean compound) {
        FeatureSetGloss fsGloss = gloss.getFeatureGloss();
        GrammarGloss grammar = gloss.getGrammarGloss();

        int pos = fsGloss.getPOS();

        int[] grammarMask = grammar == null ? EMPTY : grammar.mask;

        return toTag(token, pos, fsGloss.is(201), grammarMask,
                        grammarMask != null ? grammarMask.length : 0,
                        compound);
    }

    /**
     * @see com.ibm.dltj.tagger.interpreter.GlossInterpreter#toTag(java.lang.String,
     *      int, int[], boolean)
     */
    public Tag toTag(String token, int pos, int[] grammarMask, boolean compound) {
        // A null mask becomes size 0 rather than failing; capitalized is fixed to false.
        return toTag(token,
                pos,
                false,
                grammarMask, grammarMask != null ? grammarMask.length : 0,
                compound);
    }

    /**
     * @see com.ibm.dltj.tagger.interpreter.GlossInterpreter#toTag(java.lang.String,
     *      int, boolean, int[], int, boolean)
     */
    public Tag toTag(String token, int pos, boolean capitalized, int[] grammarMask, int grammarMaskSize, boolean compound) {
        // The token must be non-null because its length bounds the span; capitalization reaches
        // the interpreter only through the token's own characters.
        return interpreter.toTag(token, 0, token.length(), pos, 0, grammarMask, grammarMaskSize, compound);
    }

}
