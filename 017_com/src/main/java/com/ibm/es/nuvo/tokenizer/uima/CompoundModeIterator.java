package com.ibm.es.nuvo.tokenizer.uima;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Token iterator for combining compound words and compound parts in accordance with indexing settings.
 * The behavior of the iteration is dependent on the compound mode <code>compmode</code>. 
 * For <code>INDEX_TOKEN_ONLY</code>, the 'token' iterator
 * is returned and the 'comp' iterator is ignored. For the other two cases, the result depends on 
 * overlapping result of the two iterators. If there is no overlap of the token returned in one of the
 * iterators, the iterator that points to the item advances to the next item immediately and other one 
 * stays. If there is an overlap, the behavior is dependent on compound compmode. For <code>INDEX_COMPPART_ONLY</code>
 * mode, the overlapping compound word is skipped and the compound parts are returned. For 
 * <code>INDEX_TOKEN_AND_COMPPART</code> mode the compound word is returned and compound parts are added
 * to the list of lemma candidates. 
 * 
 * Advisory note: If CompMode is INDEX_TOKEN_ONLY, the 'comp' iterator will not be called at all.
 * 
 * 
 */
class CompoundModeIterator implements TokenIterator {
    
    private static final String COPYRIGHT =
        "Examplesoft Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    /**
     * Fixed at INDEX_COMPPART_ONLY, so compound parts replace the tokens they overlap.
     */
    private static final CompMode compmode = 
        CompMode.INDEX_COMPPART_ONLY;

    /** compound parts collector, for tokens to be re-emitted */
    private List<CharSequence> compParts = new ArrayList<CharSequence>();

    /** token and compound part iterators */
    private TokenIterator token, comp;
    /** current iterator */
    private TokenIterator current;

    CompoundModeIterator(TokenIterator token, TokenIterator comp) {
        this.token = token;
        
        // In INDEX_TOKEN_ONLY mode comp stays null and is never advanced or read.
        if (!CompMode.INDEX_TOKEN_ONLY.equals(compmode))
            this.comp = comp;
    }

    /**
     * @see TokenIterator#addLemmas(java.util.List)
     */
    public void addLemmas(List<CharSequence> lemmas) {
        // Valid only after next() has returned true, since current is null before that.
        current.addLemmas(lemmas);
        // Compound parts go after the current token's own lemmas, and the list stays empty outside
        // INDEX_TOKEN_AND_COMPPART.
        lemmas.addAll(compParts);
    }
    /**
     * @see TokenIterator#getOriginal()
     */
    public CharSequence getOriginal() {
        return current.getOriginal();
    }
    /**
     * @see TokenIterator#getTokenProperties()
     */
    public EnumSet<TokenProperty> getTokenProperties() {        
        return current.getTokenProperties();
    }
    /**
     * @see TokenIterator#getTokenType()
     */
    public TokenType getTokenType() {
        return current.getTokenType();
    }
    /**
     * @see TokenIterator#getBegin()
     */
    public int getBegin() {
        return current.getBegin();
    }
    /**
     * @see TokenIterator#getEnd()
     */
    public int getEnd() {
        return current.getEnd();
    }

    /**
     * @see TokenIterator#next()
     */
    public boolean next() { 
        
        // After the first call only the iterator just emitted advances, so the other one keeps its
        // unconsumed item.
        if (current != null) {
            if (!current.next()) {
                if (current == token)
                    token = null;
                else 
                    comp = null;
            }
        } else {
            // First call: each iterator is advanced once onto its first item.
            if (token != null && !token.next())
                token = null;
            if (comp != null && !comp.next())
                comp = null;
        }
        
        // Cleared every step so parts collected for one compound never attach to the next token.
        compParts.clear();
        
        if (token != null) {
            
            if (comp != null) {
                // The token ends at or before the part begins, so the token goes first. Example:
                // token [0,5) and part [5,9).
                if (token.getEnd() <= comp.getBegin()) {
                    current = token; // compound part to the right, okay
                } 
                else { // compound part overlapping to the right of token begin
                    
                    if (CompMode.INDEX_TOKEN_AND_COMPPART.equals(compmode)) {

                        current = token;
                        
                        do {
                            if (comp.getEnd() > token.getEnd()) {
                                // This part reaches past the token, so it is left on comp for a
                                // later call.
                                return current != null;
                            }

                            // component within the compound word - add to lemmas
                            compParts.add(comp.getOriginal());
                            comp.addLemmas(compParts);
                        } while (comp.next());    

                        // Parts are exhausted.
                        comp = null;
                    }
                        
                    else { // emit the component instead of the compound word
                        
                        current = comp;
                        
                        // A part starting where the token starts means the token is a compound.
                        // The token is skipped so only its parts are emitted. Example: token [0,7)
                        // and part [0,4).
                        if (token != null && comp.getBegin() == token.getBegin()) { // stacked - the token overlaps
                            if (!token.next())
                                token = null;
                        }
                    }
                }
            } else {
                current = token; // no components left        
            }
        } else {
            // The token is exhausted, so remaining parts are emitted. If both are null, next()
            // returns false.
            current = comp;
        }

        return current != null;
    }
    
    /** 
     * How compounds and components are filtered.
     * 
     */
    enum CompMode {
        /** Index components only */
        INDEX_COMPPART_ONLY,
        /** Index tokens only */
        INDEX_TOKEN_ONLY,
        /** Index both, 
         *  that is, return token/compound word annotations, 
         *  and add all components to the lemma candidates. 
         */
        INDEX_TOKEN_AND_COMPPART;
    }
}
