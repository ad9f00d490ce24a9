package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;

/** A CAS Iterator over lemma entry annotations. This iterator
 * looks for features that are defined by the uima.tt type system.
 */
class LemmaEntryCASIterator extends AbstractCASIterator {

  /** Expecting an lemma entry annotation type */
  private final static String TYPE_NAME_LEMMA_ENTRY = "uima.tt.LemmaEntryAnnotation";
  /** CAS for efficient access */
  private LowLevelCAS llCas;
  /** A feature code for getting a lemma from a lemma entry */
  private int lemmaValueFeatureCode;
  /** A feature code for getting a key from a string entry */
  private int lemmaKeyFeatureCode;


  /**
   * Feature codes are looked up once. A code of 0 is treated as absent, and getLemma then returns
   * null.
   */
  LemmaEntryCASIterator(CAS tcas) {
    super(tcas, TYPE_NAME_LEMMA_ENTRY);
    llCas = tcas.getLowLevelCAS();
    lemmaValueFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName(
            "uima.tt.LemmaEntryAnnotation:lemma");
    lemmaKeyFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tt.KeyStringEntry:key");
  }

  /** Does the CAS have the LemmaEntry annotation? */
  static boolean hasType (CAS tcas) {
    return (tcas.getTypeSystem().getType(TYPE_NAME_LEMMA_ENTRY) != null);
  }
  
  /**
   * Follows the current annotation's lemma reference to the key string of that entry. Returns null
   * when either feature code is 0 or the reference is empty.
   */
  public CharSequence getLemma() { 
      if (lemmaValueFeatureCode != 0) {
          int lemmaAdr = llCas.ll_getRefValue(getAddress(), lemmaValueFeatureCode);
          if (lemmaAdr != 0 && lemmaKeyFeatureCode != 0) {
              return llCas.ll_getStringValue(lemmaAdr, lemmaKeyFeatureCode);
          }
      }
      return null;
  }
}
