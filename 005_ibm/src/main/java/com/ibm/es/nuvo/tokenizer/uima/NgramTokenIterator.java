package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;
import java.util.List;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;

/** A token iterator with ngram token. No lemmas are provided. 
 */
class NgramTokenIterator extends AbstractTokenIterator
implements TokenIterator {
    
    /** CAS for efficient access */
    private LowLevelCAS llCas;
    /** A feature code for getting the normalized covered text from token. */
    private int normalizedCoveredTextFeatureCode;
    /** A feature code for getting the token type from token. */
    private int tokenTypeFeatureCode;
    private boolean runtimeMode;
    
    
    NgramTokenIterator(CAS tcas, boolean runtimeMode) {
        super(tcas, "uima.tt.NgramTokenAnnotation", runtimeMode);
        llCas = tcas.getLowLevelCAS();
        normalizedCoveredTextFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tt.NgramTokenAnnotation:normalizedCoveredText");
        tokenTypeFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tt.NgramTokenAnnotation:ngram_TokenType");
        this.runtimeMode = runtimeMode;
        
    }
    
    /**
     * Ngram tokens add no lemmas, so the list is left unchanged.
     */
    public void addLemmas(List<CharSequence> list) {}
    
    /**
     * Prefers the normalized covered text and falls back to the covered text when that value is
     * unset.
     */
    public CharSequence getOriginal() {
        CharSequence ret = llCas.ll_getStringValue(getAddress(), normalizedCoveredTextFeatureCode);
        if(ret == null)
            ret = subSequence();
        return ret;
    }
    
    /**
     * Only type value 1 maps to PUNCTUATION. Every other value, including 0, is NGRAM.
     */
    public TokenType getTokenType() {
        int frostType = llCas.ll_getIntValue(getAddress(), tokenTypeFeatureCode);
        return (1 == frostType)
        ? TokenType.PUNCTUATION
        : TokenType.NGRAM;
    }

    /**
     * Outside runtime mode this returns null, so callers must accept a null set.
     */
    @Override
    public EnumSet<TokenProperty> getTokenProperties() {
      if (runtimeMode) {
        return super.getTokenProperties();
      } else {
        return null;
      }
    }
}
