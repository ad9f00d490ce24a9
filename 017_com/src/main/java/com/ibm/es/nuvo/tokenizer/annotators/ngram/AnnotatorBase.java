/*
 * Static helpers shared by UIMA CAS annotators. They look up types and features by name in a type
 * system, failing or returning null depending on whether the item is mandatory. They convert types
 * and features to UIMA's internal integer codes, and read typed configuration parameters with
 * fallback defaults.
 */
package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.CasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.FeatureImpl;
import org.apache.uima.cas.impl.TypeImpl;
import org.apache.uima.cas.text.Language;

public abstract class AnnotatorBase extends CasAnnotator_ImplBase {

  private static final String copyright = "Acme Confidential " + "OCO Source Materials "
          + "Program Number: 5724-V36 " + "(c) Copyright Acme Corp. 2006, 2008. "
          + "All Rights Reserved." + "The source code for this program is not "
          + "published or otherwise divested of "
          + "its trade secrets, irrespective of what has "
          + "been deposited with the U.S. Copyright Office.";

  /**
   * An unknown name throws only when isMandatory is set, with the message key and the class and
   * type names as arguments. Otherwise null is returned, so callers must check for it.
   */
  protected static Type initType(String typeName, TypeSystem ts, boolean isMandatory)
          throws AnalysisEngineProcessException {
    Type targetType = ts.getType(typeName);
    if (targetType == null) {
      if (isMandatory) {
        throw new AnalysisEngineProcessException(new AnnotatorInitializationException(
                "annotator_ex_type_not_found", new Object[] { AnnotatorBase.class.getName(),
                    typeName }));
      }
      return null;
    }
    return targetType;
  }

  /**
   * Takes a full feature name, that is the type name, a colon and the feature name. Absence is
   * handled as in initType.
   */
  protected static Feature initFeature(String featureName, TypeSystem ts, boolean isMandatory)
          throws AnalysisEngineProcessException {
    Feature targetFeature = ts.getFeatureByFullName(featureName);
    if (targetFeature == null) {
      if (isMandatory) {
        throw new AnalysisEngineProcessException(new AnnotatorInitializationException(
                "annotator_ex_feature_not_found", new Object[] { AnnotatorBase.class.getName(),
                    featureName }));
      }
      return null;
    }
    return targetFeature;
  }

  /**
   * Keeps only the language part of a language tag, so a code with a region part such as en-US
   * gives en.
   */
  protected static final String trimLanguage(String lang) {
    Language l = new Language(lang);
    return l.getLanguagePart();
  }

  /**
   * The cast requires the type to come from UIMA's own implementation; any other Type
   * implementation throws ClassCastException.
   */
  protected static final int getTypeCode(Type t) {
    return ((TypeImpl) t).getCode();
  }

  protected static final int getFeatCode(Feature f) {
    return ((FeatureImpl) f).getCode();
  }

  /**
   * The default is used only when the parameter is absent. A value of another type throws
   * ClassCastException instead of falling back to the default.
   */
  protected static int safeGetConfigParameterValue(UimaContext ctxt, String key, int defVal) {
    Object val = ctxt.getConfigParameterValue(key);
    if (val != null)
      return ((Integer) val).intValue();
    return defVal;
  }

  protected static boolean safeGetConfigParameterValue(UimaContext ctxt, String key,
          boolean defVal) {
    Object val = ctxt.getConfigParameterValue(key);
    if (val != null)
      return ((Boolean) val).booleanValue();
    return defVal;
  }

  protected static String safeGetConfigParameterValue(UimaContext ctxt, String key,
          String defVal) {
    Object val = ctxt.getConfigParameterValue(key);
    if (val != null)
      return (String) val;
    return defVal;
  }

  protected static String[] safeGetConfigParameterValue(UimaContext ctxt, String key,
          String[] defVal) {
    Object val = ctxt.getConfigParameterValue(key);
    if (val != null)
      return (String[]) val;
    return defVal;
  }

}
