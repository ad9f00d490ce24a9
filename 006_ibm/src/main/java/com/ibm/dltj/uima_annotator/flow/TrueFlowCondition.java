package com.ibm.dltj.uima_annotator.flow;

import org.apache.uima.cas.CAS;

/**
 * A condition that always holds.  It is used for the <i>else</i> stage of
 * a switch flow stage, so that it can be built as a conditional flow stage.
 */
public class TrueFlowCondition
implements IFlowCondition
{
  static String getCopyright() {
    return "\n\n(C) Copyright Sample Software Ltd. 2003, 2009.\n\n";
  }

  /**
   * Always true, so whether the else stage runs is decided solely by SwitchFlowStage.
   */
  public boolean testCondition(final CAS cas) {
    return true;
  }

  public String toString() {
    return "true condition";
  }
}
