package com.ibm.dltj.uima_annotator.flow;

import com.ibm.langware.annotator.Messages;

import java.util.Iterator;
import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * A stage made of tested conditional stages and an else stage.
 *  <p>
 * The tested stages are tried in order; the else stage runs only if none
 * of them had anything to run.
 */
public class SwitchFlowStage
implements IFlowStage
{
  static String getCopyright() {
    return "\n\n(C) Copyright Sample Software Ltd. 2003, 2009.\n\n";
  }

  private final List<ConditionalFlowStage> _testStages;
  private final ConditionalFlowStage _elseStage;

  /** Index of the tested stage currently looked at. */
  private int _currStageIndex;

  /** Set once a tested stage had something to run; the else stage is then skipped. */
  private boolean _doneTest;

  public SwitchFlowStage(final List<ConditionalFlowStage> testStages,
                         final ConditionalFlowStage elseStage)
  {
    _testStages= testStages;
    _elseStage= elseStage;
  }

  /**
   * Every child is reset, including the test stages that were never reached in the previous run.
   */
  public void reset() {
    _currStageIndex= 0;
    _doneTest= false;
    for (final IFlowStage stage : _testStages) {
      stage.reset();
    }
    _elseStage.reset();
  }

  public List<ConditionalFlowStage> getTestStages() {
    return _testStages;
  }

  public ConditionalFlowStage getElseStage() {
    return _elseStage;
  }

  public boolean hasNext(final CAS cas)
    throws AnalysisEngineProcessException
  {
    // A test stage with nothing to run is stepped past; once one has run, later test stages are not asked.
    // _doneTest also keeps the else stage from running.
    while (_currStageIndex < _testStages.size()) {
      final IFlowStage currStage= _testStages.get(_currStageIndex);
      if (currStage.hasNext(cas)) {
        _doneTest= true;
        return true;
      }
      if (_doneTest) {
        break;
      }
      ++_currStageIndex;
    }
    if (!_doneTest) {
      return _elseStage.hasNext(cas);
    }
    return false;
  }

  public String next()
    throws AnalysisEngineProcessException
  {
    // An index past the test stages means hasNext() has handed over to the else stage.
    if (_currStageIndex >= _testStages.size()) {
      return _elseStage.next();
    }
    final IFlowStage currStage= _testStages.get(_currStageIndex);
    return currStage.next();
  }

  public void describe(final int level, final Logger logger) {
    final StringBuilder msg= new StringBuilder();
    // Indent by one space per nesting level.
    for (int i= 0; i < level; ++i) {
      msg.append(' ');
    }
    msg.append(Messages.getMessage("SwitchFlowStage.name"));
    logger.log(Level.CONFIG,msg.toString());
    for (final IFlowStage stage : _testStages) {
      stage.describe(level+1,logger);
    }
    _elseStage.describe(level+1,logger);
  }
}
