package com.ibm.dltj.uima_annotator.lex_analysis.generic;

import com.ibm.dltj.annotate.AnnotateContext;

/**
 * Adds per-token control to AnnotateContext.
 */
public interface AnnotateExContext extends AnnotateContext {

    String COPYRIGHT = "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";

    /**
     * Clears the span, lemma and cached data between tokens.
     */
    public abstract void resetTokenBoundaries();

    /**
     * The span indexes into the document text, with end exclusive.
     */
    public abstract void setTokenBoundaries(int begin, int end, String lemma);

    /**
     * Sets the lemma feature of the given FS to the given lemma FS.
     */
    public abstract void addLemmaFS(int fsRef, int lemmaRef);

    /**
     * @return FS of top-most annotation for the token being processed.
     */
    public int getTopFSAddr();

}
