package com.ibm.dltj.uima_annotator.flow;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.util.Logger;

/**
 * Single stage in the flow controller.
 */
public interface IFlowStage
{
  /**
   * Callers alternate hasNext and next, and reset lets the same stage produce its IDs again. The
   * CAS is passed to hasNext so a stage can decide from its contents, though FixedFlowStage does
   * not.
   */
  public static final String COPYRIGHT = "\n\n(C) Copyright Example Works 2003, 2009.\n\n";
  
  /**
   * Reset stage back to initial conditions.
   */
  void reset();
  
  /**
   * Report complete state of this group, useful for debugging.
   * 
   * @param level
   *          nesting level
   * @param logger
   *          logger to log messages to
   */
  void describe(int level, Logger logger);

  /**
   * Whether this stage has another ID to run.
   * 
   * @param cas CAS to check for possible values
   * @return possible result of eligibility
   * @throws AnalysisEngineProcessException
   */
  boolean hasNext(CAS cas) throws AnalysisEngineProcessException;

  /**
   * Next ID in this stage, only called if {@link IFlowStage#hasNext(CAS)} returns true.
   * 
   * @return ID to use next
   * @throws AnalysisEngineProcessException
   */
  String next() throws AnalysisEngineProcessException;
}
