package com.ibm.dltj.uima_annotator.flow;

import com.ibm.langware.annotator.Messages;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.UIMA_UnsupportedOperationException;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.flow.CasFlow_ImplBase;
import org.apache.uima.flow.FinalStep;
import org.apache.uima.flow.Flow;
import org.apache.uima.flow.SimpleStep;
import org.apache.uima.flow.Step;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * A flow defined by a list of flow stages.
 *  <p>
 * The stages are walked in order.  Each stage is asked whether it has
 * another delegate key for the current CAS; when it has none left, the
 * flow moves on to the following stage.  Once all stages are exhausted,
 * a final step is returned.
 *  <p>
 * Chunking stages split a document into several CASes, which are followed
 * by new flows sharing the same stages, and are merged again by a merger
 * delegate.  After a CAS has been handed to the merger, its flow ends.
 */
public class LrwFlow
extends CasFlow_ImplBase
{
  static String getCopyright() {
    return "\n\n(C) Copyright Sample Software Ltd. 2003, 2009.\n\n";
  }

  /** The individual flow stages. */
  private final List<IFlowStage> _stages;

  /**
   * Whether this flow follows a CAS that was produced inside the aggregate
   * by a CAS multiplier.
   */
  private final boolean _internallyProducedCAS;

  /**
   * The index of the stage we are currently processing.
   * The index is 0-based.
   */
  private int _currStageIndex;

  /** Set once the CAS has been handed to the merger of a chunking stage;
   * the next step is then the final one. */
  private boolean _wasPassedToMerger;

  /** A way to log messages. */
  private final Logger _logger;

  /**
   * Create an empty flow that logs to the same logger as the given flow.
   *
   * @param parent the flow whose logger is used
   */
  public LrwFlow(final LrwFlow parent) {
    // The new flow gets its own empty stage list, starts at the first stage and has no CAS yet, so
    // only the logger is taken from the parent.
    this(parent._logger, new ArrayList(), 0, null);
  }

  /**
   * Create an empty flow.
   *
   * @param logger   how to report errors
   */
  public LrwFlow(final Logger logger) {
    this(logger, new ArrayList(), 0, null);
  }

  /**
   * Create a new instance.
   * @param logger   how to report errors
   * @param stages the stages of the flow.
   * @param startIndex the start index of <i>stages</i>.
   * @param newCas the CAS that was produced internally (if any).
   */
  private LrwFlow(final Logger logger,
                  final List<IFlowStage> stages,  final int startIndex,
                  final CAS newCas)
  {
    _logger= logger;
    _stages= stages;
    _currStageIndex= startIndex;
    // Remembered for the final step: FinalStep(true) asks the framework to drop a CAS that was
    // produced inside the aggregate.
    _internallyProducedCAS= newCas != null;

    // An internally produced CAS is set right away; otherwise the CAS is
    // set later through setCas().
    if (newCas != null) {
      // super.setCas() is used here rather than this.setCas(), so the stage list shared with the
      // parent flow is not reset and the new CAS keeps the parent's stage positions.
      super.setCas(newCas);
    }
    _logger.log(Level.FINE,
                Messages.getFormattedMessage("LrwFlow.construct",
                                             _currStageIndex,
                                             _internallyProducedCAS));
  }

  public void addFlowStage(IFlowStage stage) {
    _stages.add(stage);
  }

  public void addFlowStages(final List<IFlowStage> stages) {
    _stages.addAll(stages);
  }

  /**
   * @return the last flow stage, or <code>null</code> if we haven't
   * created flow stages.
   */
  public IFlowStage getLastFlowStage() {
    if (_stages.isEmpty()) {
      return null;
    }
    return _stages.get(_stages.size()-1);
  }

  public List<IFlowStage> flowStages() {
    return _stages;
  }

  /**
   * Set the CAS and reset the flow and all of its stages.
   * @param cas the incoming CAS
   */
  public void setCas(final CAS cas) {
    super.setCas(cas);
    // Apache UIMA hands a CAS made inside the aggregate to the flow returned by newCasProduced
    // once more; that flow goes on from the stage that made the CAS.
    if (_internallyProducedCAS) {
      return;
    }
    _logger.log(Level.CONFIG,Messages.getMessage("LrwFlow.config"));
    // The controller reuses one flow for every CAS, so the stage index, the merger flag and every
    // stage must be reset here before the next CAS is routed.
    _currStageIndex= 0;
    _wasPassedToMerger= false;
    for (final IFlowStage stage : _stages) {
      stage.reset();
      stage.describe(0,_logger);
    }
  }

  /**
   * Determine the next step for the current CAS.
   */
  public Step next()
    throws AnalysisEngineProcessException
  {
    _logger.log(Level.FINE,Messages.getMessage("LrwFlow.next"));
    // Once the merger has taken this CAS, the flow ends without asking any stage again. An
    // internally produced chunk is dropped at that point.
    if (_wasPassedToMerger) {
      _logger.log(Level.FINE,Messages.getFormattedMessage("LrwFlow.finalstep",
          _internallyProducedCAS));
      final FinalStep step= new FinalStep(_internallyProducedCAS);
      return step;
    }

    final CAS cas= getCas();
    // Stages are stateful and are asked again on every call. A stage is only left once hasNext()
    // returns false, and an empty stage list goes straight to the final step.
    while (_currStageIndex < _stages.size()) {
      final IFlowStage currStage= _stages.get(_currStageIndex);
      _logger.log(Level.FINE,Messages.getMessage("LrwFlow.currstage")+
                  currStage);
      if (currStage.hasNext(cas)) {
        final String nextId= currStage.next();
        _logger.log(Level.FINE,Messages.getMessage("LrwFlow.nextid")+nextId);
        // This must be recorded before the step is returned, so that the following call to next()
        // ends the flow.
        checkForMerger(currStage,nextId);
        final SimpleStep step= new SimpleStep(nextId);
        return step;
      }

      // This stage is done.  Move to the next one.
      _currStageIndex++;
    }

    final FinalStep step= new FinalStep();
    _logger.log(Level.FINE,Messages.getMessage("LrwFlow.final"));
    return step;
  }

  /**
   * If the current stage is a chunking stage, record whether the CAS is
   * about to be handed to its merger.
   * @param currStage the current flow stage.
   * @param nextId what our engine is about to use.
   */
  private void checkForMerger(final IFlowStage currStage,
                              final String nextId)
  {
    if (currStage instanceof ChunkFlowStage) {
      final ChunkFlowStage stage= (ChunkFlowStage)currStage;
      // This is an assignment rather than a set-once, so any other delegate id of the chunking
      // stage clears the flag again.
      _wasPassedToMerger= nextId.equals(stage.getMergerId());
    }
  }

  /**
   * Callback from the framework when a new CAS is produced.  The new CAS
   * continues from the current stage.
   * <p>
   * @param newCas the CAS that was produced
   * @param producedBy the name of the Analysis Engine
   * @return the flow for the new CAS
   */
  protected Flow newCasProduced(final CAS newCas, final String producedBy)
    throws AnalysisEngineProcessException
  {
    _logger.log(Level.FINE,Messages.getFormattedMessage("LrwFlow.newcas",
        producedBy));
    // A new CAS can only come from a chunking or fixed stage. The new flow shares this flow's
    // stage list and resumes at the same stage index.
    if (_currStageIndex < _stages.size()) {
      final IFlowStage currStage= _stages.get(_currStageIndex);
      if (currStage instanceof ChunkFlowStage) {
        ((ChunkFlowStage)currStage).newCasProduced(producedBy,_logger);
        return new LrwFlow(_logger,_stages,_currStageIndex,newCas);
      }
      else if (currStage instanceof FixedFlowStage) {
        ((FixedFlowStage)currStage).newCasProduced(producedBy,_logger);
        return new LrwFlow(_logger,_stages,_currStageIndex,newCas);
      }
    }
    // A CAS produced after all stages have run, or by any other kind of stage, is rejected.
    throw new UIMA_UnsupportedOperationException("cas_multiplier_not_supported",
        new Object[] {getClass().getName()});
  }

}
