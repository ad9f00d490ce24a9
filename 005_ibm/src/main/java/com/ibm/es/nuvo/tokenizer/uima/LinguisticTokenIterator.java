/*
 * Iterates token annotations of a given type in a CAS and reads each token's covered text, type
 * and lemmas through low-level feature codes resolved once in the constructor. Lemmas come from
 * one of three strategies chosen at construction: a custom string feature on the token itself, the
 * single lemma reference on the token, or all lemma entries held in an FSArray or a linked list. A
 * token counts as punctuation when its frost type int is in a given set, or when it is a single
 * character in a given char set.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.util.PrimitiveSet;

import java.util.List;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.LowLevelCAS;

/** A token iterator with linguistic information. Note that
 * the frost token and lemma annotations are implemented
 * by this class. This is true even if they are dropped
 * or disabled during processing.
 */
class LinguisticTokenIterator extends AbstractTokenIterator
implements TokenIterator {

  /** CAS for efficient access */
  private LowLevelCAS llCas;
  /** A feature code for getting a key from a string entry (lemma) */
  private int lemmaKeyFeatureCode;
  /** A feature code for getting the token type from token. */
  private int tokenTypeFeatureCode;
  
  /**
   * Each strategy adds zero or more lemma strings for the token at the outer iterator's current
   * address.
   */
  interface LemmaExtractor {
      void addLemmas(List<CharSequence> list);
  }
  
  private LemmaExtractor lemmas;
  
  /**
   * Either set may be null, and getTokenType then skips the matching check.
   */
  private PrimitiveSet.IntSet punctuationTypes;
  private PrimitiveSet.CharSet punctuationChars;

  LinguisticTokenIterator(CAS tcas, String annotationType, String lemmaFeature, boolean runtimeMode, 
          boolean indexAllLemmas, PrimitiveSet.IntSet punctuationTypes, PrimitiveSet.CharSet punctuationChars) {
    super(tcas, annotationType, runtimeMode);
    this.punctuationTypes = punctuationTypes;
    this.punctuationChars = punctuationChars;
    
    // The strategy is chosen from the lemmaFeature argument before it is rewritten below: non-null
    // gives custom, otherwise indexAllLemmas picks all lemmas over a single lemma.
    lemmas = lemmaFeature != null 
        ? new CustomLemmaExtractor()
        : indexAllLemmas 
            ? new AllLemmasExtractor(tcas)
            : new SingleLemmaExtractor(tcas);
    llCas = tcas.getLowLevelCAS();
    // This produces a full feature name: with annotationType "x.Tok" and lemmaFeature "lem" it
    // becomes "x.Tok:lem", otherwise it is the key of a string entry. The custom extractor reads
    // this feature from the token itself, and the others read it from the referenced lemma entry.
    lemmaFeature = (lemmaFeature != null)
        ? annotationType + ':' + lemmaFeature
        : "uima.tt.KeyStringEntry:key";
    Feature lemmaKeyFeature = tcas.getTypeSystem().getFeatureByFullName(lemmaFeature);
      // If the feature is not found, the code stays 0 and extractLemma returns null for every
      // token.
      if (lemmaKeyFeature != null) {
          lemmaKeyFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeature(lemmaKeyFeature);
      }

    // After the reassignment above, lemmaFeature is non-null, so the token type feature code is
    // always looked up.
    if (lemmaFeature != null) {
        tokenTypeFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tt.TokenLikeAnnotation:frost_TokenType");
    }
  }

  public CharSequence getOriginal() {
    return subSequence();
  }

  public TokenType getTokenType() {
      if (tokenTypeFeatureCode != 0 && punctuationTypes != null) {
          int frostType = llCas.ll_getIntValue(getAddress(), tokenTypeFeatureCode);
              if(punctuationTypes.contains(frostType)) { 
                  return TokenIterator.TokenType.PUNCTUATION;
              }
      }
      // Only single-character tokens are tested against the char set, for example a token spanning
      // 5..6.
      if (punctuationChars != null && getEnd() - getBegin() == 1){
          if(punctuationChars.contains(this.charAt(0))) {
              return TokenIterator.TokenType.PUNCTUATION;
          }
      }
          return TokenIterator.TokenType.REGULAR;

  }

  public void addLemmas(List<CharSequence> list) {
      // This stays 0 when there is no token type feature, which also disables the filtering at the
      // end.
      int frostTokenType = 0;
      if (tokenTypeFeatureCode != 0) {
          frostTokenType = llCas.ll_getIntValue(getAddress(), tokenTypeFeatureCode);
          // tokens of this frost type get no lemmas
          if (frostTokenType == 103) {
              return;
          }
      }
      lemmas.addLemmas(list);
      // With a nonzero frost type, lemmas equal to the token text ignoring case are removed. For
      // example, token "Runs" with lemmas ["runs","run"] keeps only "run". The loop runs backward
      // so removals don't shift unvisited entries, and it scans the whole list, including entries
      // present before the call.
      if (frostTokenType != 0) {
          for (int i=list.size()-1; i>=0; --i) {
              CharSequence lemma = list.get(i);
              if (lemmaEqualsOriginal(getOriginal(), lemma)) {
                  list.remove(i);
              }
          }
      }
  }

  /**
   * Lengths are compared first, then the first character, then the rest from the end down to index
   * 1. Matching lengths require non-empty input, because index 0 is read unconditionally.
   */
  private static boolean lemmaEqualsOriginal(CharSequence original, CharSequence lemma) {
      int oLen = original.length();
      int lLen = lemma.length();
      if (oLen != lLen) {
          return false;
      }
      if (Character.toLowerCase(original.charAt(0)) != Character.toLowerCase(lemma.charAt(0))) {
          return false;
      }
      for (int i=lLen-1; i>0; --i) {
          if (Character.toLowerCase(original.charAt(i)) != Character.toLowerCase(lemma.charAt(i))) {
              return false;
          }
      }
      return true;
  }
  
  /**
   * Follows the token's lemma reference. Address 0 means the token has no lemma, and nothing is
   * added.
   */
  class SingleLemmaExtractor  implements LemmaExtractor {
      private int lemmaAtTokenFeatureCode;
      protected LowLevelCAS llc;

      SingleLemmaExtractor(CAS cas) {
          llc = cas.getLowLevelCAS();
          Feature lemmaAtTokenFeature = cas.getTypeSystem().getFeatureByFullName("uima.tt.TokenAnnotation:lemma");
          lemmaAtTokenFeatureCode = llc.ll_getTypeSystem().ll_getCodeForFeature(lemmaAtTokenFeature);
      }

      public void addLemmas(List<CharSequence> list) {
          int lemmaAtTokenAdr = llc.ll_getRefValue(getAddress(), lemmaAtTokenFeatureCode);
          if(lemmaAtTokenAdr == 0) return;
          String lemma = extractLemma(lemmaAtTokenAdr);
          if (lemma != null) list.add(lemma);
      }
  }

  /**
   * Reads the string straight from the token, because lemmaKeyFeatureCode was built from the
   * custom feature on the token type.
   */
  class CustomLemmaExtractor implements LemmaExtractor {
      protected LowLevelCAS llc;

      public void addLemmas(List<CharSequence> list) {
          String lemma = extractLemma(getAddress());
          if (lemma != null) list.add(lemma);
      }
  }

  /**
   * Collects every lemma entry of the token without duplicates, and falls back to the single lemma
   * when the lemmaEntries reference is 0.
   */
  class AllLemmasExtractor extends SingleLemmaExtractor implements LemmaExtractor {

      private int lemmaListAtTokenFeatureCode;
      private int lemmaListHeadFeatureCode;
      private int lemmaListTailFeatureCode;
      private int nonEmptyListTypeCode;
      private int lemmaArrayTypeCode;

      AllLemmasExtractor(CAS cas) { 
          super(cas);
          Feature lemmaListAtTokenFeature = cas.getTypeSystem().getFeatureByFullName("uima.tt.TokenAnnotation:lemmaEntries");
          Feature lemmaListHeadFeature = cas.getTypeSystem().getFeatureByFullName("uima.cas.NonEmptyFSList:head");
          Feature lemmaListTailFeature = cas.getTypeSystem().getFeatureByFullName("uima.cas.NonEmptyFSList:tail");
          Type nonEmptyListType = cas.getTypeSystem().getType("uima.cas.NonEmptyFSList");
          Type lemmaArrayType = cas.getTypeSystem().getType("uima.cas.FSArray");
          lemmaListAtTokenFeatureCode = llc.ll_getTypeSystem().ll_getCodeForFeature(lemmaListAtTokenFeature);
          lemmaListHeadFeatureCode = llc.ll_getTypeSystem().ll_getCodeForFeature(lemmaListHeadFeature);
          lemmaListTailFeatureCode = llc.ll_getTypeSystem().ll_getCodeForFeature(lemmaListTailFeature);
          nonEmptyListTypeCode = llc.ll_getTypeSystem().ll_getCodeForType(nonEmptyListType);
          lemmaArrayTypeCode = llc.ll_getTypeSystem().ll_getCodeForType(lemmaArrayType);
      }

      @Override
      public void addLemmas(List<CharSequence> list)  {
          int lemmaListAdr = llc.ll_getRefValue(getAddress(), lemmaListAtTokenFeatureCode);
          if(lemmaListAdr == 0) {
              super.addLemmas(list);
              return;
          }

          // The entries may be an FSArray or a linked FSList, which are told apart by the
          // referenced structure's type code.
          if (this.llc.ll_getFSRefType(lemmaListAdr) == lemmaArrayTypeCode) {
              int length = llc.ll_getArraySize(lemmaListAdr);
              for (int i=0;i<length; ++i) {
                  int lemmaAdr = llc.ll_getRefArrayValue(lemmaListAdr, i);
                  if (lemmaAdr != 0) {
                      CharSequence lemma = extractLemma(lemmaAdr);
                      if(lemma != null) {
                          boolean unique = true;
                          // Duplicates are found with equals against the whole list, so lemmas
                          // already present before the call also suppress additions.
                          for (int j=0; j<list.size(); ++j) {
                              if (list.get(j).equals(lemma)) {
                                  unique = false;
                              }
                          }
                          if (unique) {
                              list.add(lemma);
                          }
                      }
                  }
              }
          } else {
              // Walks NonEmptyFSList cells and stops at the first tail of any other type, such as
              // an empty list.
              while (this.llc.ll_getFSRefType(lemmaListAdr) == nonEmptyListTypeCode) {
                  int lemmaAdr = llc.ll_getRefValue(lemmaListAdr, lemmaListHeadFeatureCode);

                  if (lemmaAdr != 0)  {
                      CharSequence lemma = extractLemma(lemmaAdr);
                      if(lemma != null) {
                          boolean unique = true;
                          for (int j=0; j<list.size(); ++j) {
                              if (list.get(j).equals(lemma)) {
                                  unique = false;
                              }
                          }
                          if (unique) {
                              list.add(lemma);
                          }
                      }
                  }
                  lemmaListAdr = llc.ll_getRefValue(lemmaListAdr, lemmaListTailFeatureCode);
              }
          }
      }  
  }

  /**
   * Shared by all three extractors, each passing a different address: a lemma entry, or the token
   * itself for the custom one.
   */
  protected String extractLemma(int addr) {
      return (lemmaKeyFeatureCode != 0)
      ? llCas.ll_getStringValue(addr, lemmaKeyFeatureCode)
              : null;
  }

}
