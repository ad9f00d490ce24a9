package com.ibm.dltj.uima_annotator.flow;

import com.ibm.langware.annotator.Messages;

import java.util.List;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * Represents a conditional flow stage in the flow and all the annotators that make up that flow
 * stage.
 * 
 */
public class ConditionalFlowStage implements IFlowStage {

    static String getCopyright() {
        return "\n\n" + //$NON-NLS-1$
        "(C) Copyright Example Software Ltd. 2003, 2009.\n\n"; //$NON-NLS-1$
    }

    // the condition that determines whether the flow stages are executed
    private final IFlowCondition _condition;

    // the list of flow stages that compose the conditional flow
    private final List<IFlowStage> _stages;

    // the stage number currently running to keep track of where we are in the flow
    private int _currStageIndex;

    // whether the condition still has to be evaluated
    private boolean _first = true;

    /**
     * Creates a conditional flow stage instance with a list of stages.
     * 
     * @param aCondition the condition that decides whether the stages are executed
     * @param aStages the flow stage objects that make up the sub flow
     */
    public ConditionalFlowStage(final IFlowCondition aCondition, final List<IFlowStage> aStages) {
        _condition = aCondition;
        // The caller's list is kept rather than copied, so later changes to that list change this
        // flow.
        _stages = aStages;
    }

    /**
     * Returns the condition that decides whether the embedded flow stages are executed.
     * 
     * @return the condition
     */
    public IFlowCondition getFlowCondition() {
        return _condition;
    }

    /**
     * Returns a List of flow objects that make up this conditional flow.
     * 
     * @return the embedded flow objects
     */
    public List<IFlowStage> getStages() {
        return _stages;
    }

    /**
     * Resets the state of the flow stage. The current state of all the embedded flow stages is
     * reset by resetting the stages currently running in the flow and calling reset on all flow
     * objects.
     */
    public void reset() {
        // move back to the first state
        _first = true;
        _currStageIndex = 0;
        // reset embedded flow stages
        for (final IFlowStage stage : _stages) {
            // Nested stages are reset too, so their conditions are tested again on the next pass.
            stage.reset();
        }
    }

    /**
     * Prints the message to describe this flow stage.
     * 
     * @param aLevel the indentation of this message.
     * @param aLogger the logger to use for the output.
     */
    public void describe(final int aLevel, final Logger aLogger) {
        StringBuilder msg = new StringBuilder();
        for (int count = 0; count < aLevel; count++) {
            msg.append(' ');
        }
        msg.append(
                Messages.getFormattedMessage("ConditionalFlowStage.name", _condition.toString()));
        aLogger.log(Level.CONFIG, msg.toString());
        // describe the embedded flow objects
        for (final IFlowStage stage : _stages) {
            stage.describe(aLevel + 1, aLogger);
        }
    }

    /**
     * Returns whether there is another annotator or analysis engine that processes this flow.
     * 
     * @return <code>true</code> when there is another analysis engine in the flow
     */
    public boolean hasNext(final CAS aCas) throws AnalysisEngineProcessException {
        // The condition is tested only on the first hasNext after construction or reset. A false
        // result ends this call without touching the stages.
        if (_first) {
            _first = false;
            // Evaluate the condition when this flow is being used the first time
            if (!_condition.testCondition(aCas)) {
                return false;
            }
        }
        // Skips exhausted stages; once the index reaches the list size, this keeps returning false
        // until reset.
        while (_currStageIndex < _stages.size()) {
            final IFlowStage currStage = _stages.get(_currStageIndex);
            if (currStage.hasNext(aCas)) {
                return true;
            }
            // Advance to the next stage, if the current stage has no more annotators
            _currStageIndex++;
        }
        return false;
    }

    /**
     * Returns the id of the next annotator or analysis engine to process in this flow.
     * 
     * @return the id of the next analysis engine
     */
    public String next() throws AnalysisEngineProcessException {
        // Precondition: the last hasNext call returned true. Otherwise the index may equal the
        // list size, and get throws IndexOutOfBoundsException.
        final IFlowStage currStage = _stages.get(_currStageIndex);
        return currStage.next();
    }

    /**
     * Returns a string representation of this flow stage instance for trouble shooting purposes.
     * 
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("ConditionFlowStage");
        result.append("[first=").append(_first);
        result.append(",stageIndex=").append(_currStageIndex);
        // The index equals the list size once all stages are exhausted, so it is checked before
        // get.
        if ((_currStageIndex >= 0) && (_currStageIndex < _stages.size())) {
            result.append(",stage=").append(_stages.get(_currStageIndex));
        }
        result.append(']');
        result.trimToSize();
        return result.toString();
    }
}
