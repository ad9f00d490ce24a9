package com.ibm.dltj.uima_annotator.flow;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;

/**
 * Condition for testing the flow of a UIMA pipeline.
 */
public interface IFlowCondition
{    
  /**
   * An implementation may throw instead of returning false, as FeatureFlowCondition does when the
   * type or feature is missing.
   */
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Works 2003, 2009.\n\n";

  /**
   * Tests whether the condition is true or false.
   * 
   * @param cas
   *          data structure this condition uses to test
   * @return result of testing this condition
   * @throws AnalysisEngineProcessException testing error
   */
  boolean testCondition(CAS cas)
    throws AnalysisEngineProcessException;
}
