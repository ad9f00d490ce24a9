/*
 * Expands a token into its original form and its dictionary lemmas for several languages, using
 * dictionaries loaded through a shared DictionaryCache. The per-token hook tries the default,
 * detected and known languages and then any additional ones, and a per-thread set skips a language
 * already tried for this token. For each language the dictionary lookup yields glosses. The first
 * gloss decides whether the original is emitted as one BOTH token or as ORIGINAL plus LEMMA, and
 * later glosses add only lemmas not yet emitted. Dictionary errors surface as RuntimeException.
 */
package com.ibm.supa.tokenizers;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TToken.Type;
import com.ibm.supa.common.SUPAUtils;
import com.ibm.supa.common.text.CharSequenceIterator;
import com.ibm.supa.common.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FastLemmatizationTokenizer extends ChainedDelegateTokenizer {

    /**
     * Per-thread, so concurrent calls on one shared instance don't clear each other's sets; holds
     * the languages already tried for the current token.
     */
    private ThreadLocal<Set<String>> testedLanguages = SUPAUtils.createThreadLocal(HashSet.class);
    /**
     * Lemmas already emitted for the current token and language; cleared at the start and end of
     * each language pass.
     */
    private ThreadLocal<Set<String>> testedWords = SUPAUtils.createThreadLocal(HashSet.class);
    
    private Set<String> additionalLanguages;
    private DictionaryCache cache;
    
    public void setAdditionalLanguages(Set<String> additionalLanguages) {
        this.additionalLanguages = additionalLanguages;
    }
    
    public void setDictionaryCache (DictionaryCache cache) {
        this.cache = cache;
    }
    
    @Override
    protected void tokenize(TokenizationParams params, TToken token, List<TToken> accumulator) {
        // Cleared before and after each token so a language tried for an earlier token is not
        // skipped for this one.
        testedLanguages.get().clear();
        
        tokenize(params.defaultLanguage, token, accumulator);
        tokenize(params.detectedLanguage, token, accumulator);
        tokenize(params.knownLanguage, token, accumulator);
        if (additionalLanguages != null) {
            for (String lang : additionalLanguages) {
                tokenize(lang, token, accumulator);
            }
        }
        
        testedLanguages.get().clear();
    }
    
    private void tokenize(String lang, CharSequence tokenText, List<TToken> accumulator) {
        // add returns false for a duplicate, so if the default and detected languages are both
        // "en" the second call emits nothing and no tokens are repeated.
        if ((lang == null) || !testedLanguages.get().add(lang)) {
            return;
        }
        Set<String> wordsTested = testedWords.get();
        
        try {
            wordsTested.clear();
            // load returns null for a language with no mapped file or one shorter than two
            // characters; gc then stays null and only the original is added.
            Dictionary dict = cache.load(lang);
            GlossCollection gc = null;
            if (dict != null) { 
                gc = dict.lookupWord(new CharSequenceIterator(tokenText), tokenText.length());
            }
            
            //special case for no gloss collection found, we just add the original
            if (gc == null) {
                accumulator.add(TTokenUtils.newToken(tokenText, Type.ORIGINAL));
                return;
            }
            //iterate through the glosses in the collection
            boolean first = true;
            for (Object oGloss : gc) {
                // Only MidGloss entries carry lemma generators; other gloss kinds are skipped and
                // leave first unchanged.
                if (!MidGloss.class.isInstance(oGloss)) {
                    continue;
                }
                MidGloss midGloss = (MidGloss)oGloss;
                //try to build a lemma from this gloss
                LemmaGenerator lemmaGen = midGloss.getLemmaGloss();
                if (lemmaGen != null) {
                    String lemma = lemmaGen.getLemma(new CharSequenceIterator(tokenText), 0, tokenText.length());
                    //skip lemmas that were already produced for this token
                    if (!wordsTested.add(lemma)) {
                        continue;
                    }
                    //any lemma we found is accumulated (if its new)
                    if (first) {
                        // Example: for "walked" with lemma "walk" the comparison is non-zero,
                        // giving ORIGINAL "walked" then LEMMA "walk"; a lemma equal to the text
                        // under this ordering gives one BOTH token instead.
                        if (TextUtils.LEX_CASE_INSENSITIVE_ORDER.compare(lemma, tokenText) == 0) {
                            accumulator.add(TTokenUtils.newToken(tokenText, Type.BOTH));
                        } else {
                            accumulator.add(TTokenUtils.newToken(tokenText, Type.ORIGINAL));
                            accumulator.add(TTokenUtils.newToken(lemma, Type.LEMMA));
                        }
                    } else {
                        accumulator.add(TTokenUtils.newToken(lemma, Type.LEMMA));
                    }
                } else {
                    // A first gloss with no lemma generator still emits the original, so every
                    // language that has glosses contributes the original token exactly once.
                    if (first) {
                        accumulator.add(TTokenUtils.newToken(tokenText, Type.ORIGINAL));
                    }
                }
                first = false;
            }
            
        } catch (DLTException e) {
            // Wrapped unchecked because the overridden tokenize hook declares no checked
            // exceptions.
            throw new RuntimeException(e);
        } finally {
            // Runs on success and failure, so a thrown lookup never leaves stale lemmas in this
            // thread's set.
            wordsTested.clear();
        }
    }

    
}
