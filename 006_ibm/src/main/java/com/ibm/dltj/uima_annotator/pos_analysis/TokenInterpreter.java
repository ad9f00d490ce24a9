package com.ibm.dltj.uima_annotator.pos_analysis;

import com.ibm.dltj.tagger.interpreter.TokenInterpreterFactory;
import com.ibm.dltj.tagger.interpreter.TokenInterpreterType;
import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo;

/**
 * Wrapper abstract class for a token interpreter classes.<br>
 * 
 * This is used to call the appropriate token interpreter depending on the actual language or dictionary
 * being used for POS extraction.<br>
 * 
 * The class to use is determined dependent on the use language or dictionary. the various configuration-specific
 * classes are based on an abstract factory pattern.<br>
 * 
 * The appropriate class, based on the user-specified language, is selected at run-time. 
 * 
 * @param T The tag type for the tags produced by the token interpreter.
 */
abstract class TokenInterpreter<T> {
	/**
	 * Each instance builds its own wrapped interpreter from the given type, using a new factory
	 * every time. Subclasses only decide which lemma entries are passed to that interpreter and
	 * whether the resulting tag is written back into an entry.
	 */
	static String getCopyright(){
		return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";//$NON-NLS-1$
	}

    /** The token interpreter */
    protected final com.ibm.dltj.tagger.interpreter.TokenInterpreter<T> interpreter;

    /**
     * Create a token interpreter instance of the given type.
     * 
     * @param type The interpreter type
     */
    protected TokenInterpreter(final TokenInterpreterType type) {
        // create the token interpreter instance
        interpreter = TokenInterpreterFactory.newInstance().createInterpreter(type);
    }

    /**
     * Interpret the tagging for a token by examining the dictionary lemma entries.<br>
     * 
     * The decision logic of this method depends on its implementation. The decision
     * may be based on nature of the document language and/or the lemma entry
     * features.<br>
     * In any case, the returning tag can be any object of T or its class instance
     * may need to be created in any of the class that derives this class.
     * 
     * @param document
     *            The whole document to be analyzed
     * @param begin_index
     *            The beginning offset location of the first character of the
     *            token
     * @param end_index
     *            The offset location after the last character of the token
     * @param lemma_entry_list
     *            The list of lemma entry objects found in the dictionary
     *            corresponding to the token
     * @param first
     *            Indication to the part-of-speech tokenizer that this is the
     *            first token of the token sequence
     * @return The value produced by interpreting the token
     */
    public abstract T toTag(CharSequence document, final int begin_index, final int end_index, final TokenInfo lemma_entry_list, final boolean first);
}
