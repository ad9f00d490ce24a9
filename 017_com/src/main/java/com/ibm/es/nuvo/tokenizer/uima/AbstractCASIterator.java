/*
 * Walks the UIMA annotation index for one type, exposing each annotation's begin and end offsets
 * and its covered text. The constructor resolves the begin and end feature codes, the type's index
 * and its iterator once through the low-level CAS API. Each next() reads the current annotation's
 * address and offsets and then advances. Subclasses read other features of that same annotation
 * through getFeatureCode, getIntValue and getStringValue, which use the address stored by the last
 * successful next().
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndex;
import org.apache.uima.cas.impl.LowLevelIterator;

abstract class AbstractCASIterator implements CASIterator {
  private static final String copyright =
    "Examplesoft Confidential "
    + "OCO Source Materials "
    + "Program Number: 5724-V36 "
    + "(c) Copyright Examplesoft Co. 2006, 2008. All Rights Reserved."
    + "The source code for this program is not published or otherwise "
    + "divested of its trade secrets, irrespective of what has been "
    + "deposited with the U.S. Copyright Office.";

  private LowLevelCAS llCas;

  private int beginFeatureCode;

  private int endFeatureCode;

  private LowLevelIterator it;

  /**
   * These hold the annotation last returned by next(). They are 0 before the first call and keep
   * their last values after next() returns false.
   */
  protected int address;

  protected int begin;

  protected int end;

  private String documentBuffer;

  // this class cannot be instantiated except by calling the constructor with
  // the UIMA CAS and type name parameter
  private AbstractCASIterator() {};

  protected AbstractCASIterator(CAS cas, String typeName) {

    llCas = cas.getLowLevelCAS();

    beginFeatureCode =
        llCas.ll_getTypeSystem().ll_getCodeForFeatureName(
            CAS.FEATURE_FULL_NAME_BEGIN);

    endFeatureCode =
        llCas.ll_getTypeSystem().ll_getCodeForFeatureName(
            CAS.FEATURE_FULL_NAME_END);

    int typeCode =
        llCas.ll_getTypeSystem().ll_getCodeForType(
            cas.getTypeSystem().getType(typeName));

    // The annotations come back in the order of the CAS annotation index, restricted to this one
    // type.
    LowLevelIndex fsIndex =
        llCas.ll_getIndexRepository().ll_getIndex("AnnotationIndex",
            typeCode);

    it = fsIndex.ll_iterator();

    // Captured once, so begin and end offsets are interpreted against this text.
    documentBuffer = cas.getDocumentText();
  }

  public boolean next() {

    if (it.isValid()) {

      // Values are read before moveToNext, so the fields describe the element just consumed rather
      // than the next one.
      address = it.ll_get();

      begin = llCas.ll_getIntValue(address, beginFeatureCode);

      end = llCas.ll_getIntValue(address, endFeatureCode);

      it.moveToNext();

      return true;
    }

    return false;
  }

  public int getBegin() {
    return begin;
  }

  public int getEnd() {
    return end;
  }

  protected final int getAddress() {
    return address;
  }

  protected final CharSequence subSequence() {
    // String.subSequence throws if the offsets fall outside the captured text or begin exceeds
    // end.
    return documentBuffer.subSequence(getBegin(), getEnd());
  }

  protected int getFeatureCode(String fullyQualifiedFeatureName) {
    return llCas.ll_getTypeSystem().ll_getCodeForFeatureName(
        fullyQualifiedFeatureName);
  }

  protected int getTypeCode(String fullyQualifiedTypeName) {
    return llCas.ll_getTypeSystem().ll_getCodeForTypeName(
        fullyQualifiedTypeName);
  }

  /**
   * Reads from the annotation at the current address, so the result changes after each next().
   */
  protected int getIntValue(int featCode) {
    return llCas.ll_getIntValue(address, featCode);
  }

  protected String getStringValue(int featCode) {
    return llCas.ll_getStringValue(address, featCode);
  }
}
