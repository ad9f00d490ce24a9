package com.ibm.es.nuvo.tokenizer.annotators;

import java.util.Iterator;

import org.apache.uima.analysis_component.CasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Superclass of annotators which deal with text annotation, mainly 
 * document level annotation. It provides helpers to resolve type and
 * feature codes through the low level type system.
 */
abstract class AbstractTextAnnotator extends CasAnnotator_ImplBase {

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor " +
    "5724-V36 " + 
    "(c) Copyright Example Vendor 2008, 2010 " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Example Vendor." ; 

  /**
   * Get code of a feature
   * @param name
   *   Name of feature
   * @param ts
   *   Low level type system
   * @return
   *   Feature code of the name
   * @throws AnalysisEngineProcessException
   *   Thrown when feature couln't be resolved
   */
  protected static final int getFeatureCodeForName(String name, LowLevelTypeSystem ts)
      throws AnalysisEngineProcessException {
    // Code 0 means the name is not in the type system. Throwing keeps callers from storing an
    // unusable code.
    int code = ts.ll_getCodeForFeatureName(name);
    if (code == 0) {
      AnalysisEngineProcessException e = new AnalysisEngineProcessException("Feature code not found", null);
      throw e;
    }
    return code;
  }

  protected static final int getTypeCodeForName(String name, LowLevelTypeSystem ts)
        throws AnalysisEngineProcessException {
          // This is the same rule for type names: 0 throws.
          int code = ts.ll_getCodeForTypeName(name);
          if (code == 0) {
            AnalysisEngineProcessException e = new AnalysisEngineProcessException("Feature code not found", null);
            throw e;
          }
          return code;
        }
   
  
  /**
   * To iterate FSList FS from "ll" api, it is always painful to keep track
   * the types, features and iteration state. This class is used to make this 
   * kind of iterator. 
   * 
   */
  protected static abstract class FSListIterator<T> implements Iterator<T> {
    /**
     * All codes are resolved in the constructor, so an instance can only be built once the type
     * system is known.
     */
    private int nonEmptyFSListCode;
    private int headCode, tailCode;
    private int featureCode;
        
    private LowLevelCAS llc;
    /**
     * next is the address of the list node still to be read. value is the element already fetched
     * one step ahead.
     */
    private int next;
    private T value;
    
    FSListIterator(LowLevelTypeSystem ts, String featureName) throws AnalysisEngineProcessException 
    {
      nonEmptyFSListCode = getTypeCodeForName("uima.cas.NonEmptyFSList", ts);
      headCode = getFeatureCodeForName("uima.cas.NonEmptyFSList:head", ts);
      tailCode = getFeatureCodeForName("uima.cas.NonEmptyFSList:tail", ts);
      
      featureCode = getFeatureCodeForName(featureName, ts);
    }
    
    /**
     * Call this before hasNext() or next() for each document. addr is the FS whose featureCode
     * refers to the list.
     */
    void reset(CAS cas, int addr) {
      llc = cas.getLowLevelCAS();
      next = llc.ll_getRefValue(addr, featureCode);
      moveNext();
    }
    
    public boolean hasNext() {
      // Null marks the end, so a list element for which get() returns null stops the iteration
      // early.
      return value != null;
    }

    public T next() {
      T ret = value;
      moveNext();
      return ret;
    }

    public void remove() {
      throw new java.lang.UnsupportedOperationException("Removing is not supported");
    }
 
    private void moveNext() {
      value = null;
      
      // Any node type other than NonEmptyFSList, such as EmptyFSList, ends the list.
      if(llc.ll_getFSRefType(next) == nonEmptyFSListCode) {
        
        int head = llc.ll_getRefValue(next, headCode);     
        value = get(llc, head);
        next = llc.ll_getRefValue(next, tailCode);
      }
      
    }
    
    /**
     * Each extending method should implement this, to derive the value.  
     * @param llc low level CAS
     * @param addr address of the list element
     * @return the value derived from the list element
     */
    protected abstract T get(LowLevelCAS llc, int addr);
  }
}
