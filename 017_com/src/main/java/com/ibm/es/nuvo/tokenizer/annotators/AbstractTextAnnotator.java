package com.ibm.es.nuvo.tokenizer.annotators;

import java.util.Iterator;

import org.apache.uima.analysis_component.CasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Base annotator with helpers for looking up type and feature codes.
 */
abstract class AbstractTextAnnotator extends CasAnnotator_ImplBase {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Retrieves code for given feature name.
   *
   * @param featureName name of feature to retrieve.
   * @param llts LowLevelTypeSystem.
   * @return code of retrieved feature.
   * @throws AnalysisEngineProcessException Feature code for given name was not found.
   */
  protected static final int getFeatureCodeForName(String featureName, LowLevelTypeSystem llts)
          throws AnalysisEngineProcessException {
    int code = llts.ll_getCodeForFeatureName(featureName);
    // The low-level type system returns 0 for an unknown name.
    if (code == 0) {
      throw new AnalysisEngineProcessException(
              "Feature code not found", null);
    }
    return code;
  }

  /**
   * Retrieves code for given type name.
   *
   * @param typeName name of type to retrieve.
   * @param llts LowLevelTypeSystem.
   * @return code of retrieved type.
   * @throws AnalysisEngineProcessException Type code for given name was not found.
   */
  protected static final int getTypeCodeForName(String typeName, LowLevelTypeSystem llts)
          throws AnalysisEngineProcessException {
    int code = llts.ll_getCodeForTypeName(typeName);
    if (code == 0) {
      throw new AnalysisEngineProcessException(
              "Feature code not found", null);
    }
    return code;
  }

  /**
   * Iterator for FSList.
   *
   * @param <T> Type for iterator.
   */
  protected static abstract class FSListIterator<T> implements Iterator<T> {

    /** TypeCode for uima.cas.NonEmptyFSList. */
    private int nonEmptyFSListCode;

    /** FeatureCode for uima.cas.NonEmptyFSList:head. */
    private int headCode;

    /** FeatureCode for uima.cas.NonEmptyFSList:tail. */
    private int tailCode;

    /** FeatureCode for feature of this list. */
    private int featureCode;

    /** LowLevelCAS. */
    private LowLevelCAS llc;

    /** The next FS in the list. */
    private int next;

    /** Current value of the iterator. */
    private T value;

    /**
     * Prepares feature codes for retrieving elements from FSList.
     *
     * @param llts LowLevelTypeSystem.
     * @param feature name of FSList feature.
     * @throws AnalysisEngineProcessException Feature code for given name was not found.
     */
    FSListIterator(LowLevelTypeSystem llts, String feature) throws AnalysisEngineProcessException {
      // All codes are resolved at construction, so the type system must define NonEmptyFSList with
      // head and tail.
      nonEmptyFSListCode = getTypeCodeForName("uima.cas.NonEmptyFSList", llts);
      headCode = getFeatureCodeForName("uima.cas.NonEmptyFSList:head", llts);
      tailCode = getFeatureCodeForName("uima.cas.NonEmptyFSList:tail", llts);
      featureCode = getFeatureCodeForName(feature, llts);
    }

    /**
     * Resets CAS.
     *
     * @param cas CAS.
     * @param document document.
     */
    void reset(CAS cas, int document) {
      this.llc = cas.getLowLevelCAS();
      // Reads the list's first node from the list feature of the document FS.
      this.next = llc.ll_getRefValue(document, featureCode);
      // The first value is preloaded because hasNext only tests whether a value is cached.
      moveNext();
    }

    public boolean hasNext() {
      // An element whose get returns null ends the iteration early.
      return value != null;
    }

    public T next() {
      // Returns the preloaded value and advances. Past the end it returns null rather than
      // throwing NoSuchElementException.
      Object current = this.value;
      moveNext();
      return (T) current;
    }

    public void remove() {
      throw new UnsupportedOperationException("Removing is not supported");
    }

    private void moveNext() {
      value = null;
      // Any node that is not a NonEmptyFSList ends the list.
      if (llc.ll_getFSRefType(next) == nonEmptyFSListCode) {
        // Despite its name, this holds the reference to the current head element.
        int document = llc.ll_getRefValue(next, headCode);
        value = get(llc, document);
        next = llc.ll_getRefValue(next, tailCode);
      }
    }

    /**
     * Fetches element from CAS.
     *
     * @param llc LowLevelCAS.
     * @param document document.
     * @return retrieved element.
     */
    protected abstract T get(LowLevelCAS llc, int document);
  }
}
