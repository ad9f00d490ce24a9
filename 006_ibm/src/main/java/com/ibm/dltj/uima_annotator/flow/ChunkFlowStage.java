package com.ibm.dltj.uima_annotator.flow;

import com.ibm.langware.annotator.Messages;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.UIMA_UnsupportedOperationException;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * Represents a chunk stage in the flow and all the annotators that make up that chunk stage. It is
 * itself a sub flow, framed by a FixedFlowStage for the chunker and a FixedFlowStage for the
 * merger.
 * 
 */
public class ChunkFlowStage implements IFlowStage {

    static String getCopyright() {
        return "\n\n" + //$NON-NLS-1$
        "(C) Copyright Example Software Ltd. 2003, 2009.\n\n"; //$NON-NLS-1$
    }

    // the id of the cas multiplier (chunker)
    private final String _chunkerId;

    // the id of the analysis engine that merges all the results together
    private final String _mergerId;

    // the list of flow stages that compose the chunk processing flow
    private final List<IFlowStage> _stages;

    // the stage index that is currently active in the chunk flow
    private int _currStageIndex;

    /**
     * Creates a chunk flow stage instance with a list of stages.
     * 
     * @param aChunkcasAnnotatorId the id of the cas multiplier
     * @param aStages the flow stage objects that make up the sub flow
     * @param aMergerId the id of the analysis engine that merges all the results together
     */
    public ChunkFlowStage(final String aChunkcasAnnotatorId, final List<IFlowStage> aStages,
            final String aMergerId) {
        // Layout: index 0 is the chunker, then the given stages, then the merger last. For
        // example, 3 given stages make a list of 5 with the merger at index 4.
        _chunkerId = aChunkcasAnnotatorId;
        _mergerId = aMergerId;
        // Capacity leaves room for the added chunker and merger stages.
        _stages = new ArrayList<IFlowStage>(2 + aStages.size());
        // the first stage is a FixedFlowStage with the chunking annotator (cas multiplier) id
        _stages.add(new FixedFlowStage(_chunkerId));
        // followed by all the flow stages contains in the flow
        _stages.addAll(aStages);
        // conclude with a FixedFlowStage with the id of the merging annotator that merges all the
        // partial cas instances back into a single CAS.
        _stages.add(new FixedFlowStage(_mergerId));
    }

    String getMergerId() {
        return _mergerId;
    }

    /**
     * Returns a List of flow objects that make up this chunk flow.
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
     * 
     */
    public void reset() {
        // reset embedded flow stages
        _currStageIndex = 0;
        // Resetting also rewinds the chunker stage, unlike newCasProduced, which keeps index 0
        // untouched.
        for (final IFlowStage stage : _stages) {
            stage.reset();
        }
    }

    /**
     * Returns whether there is another annotator or analysis engine that processes this flow.
     * 
     * @param aCas the cas to process
     * @return <code>true</code> when there is another analysis engine in the flow
     */
    public boolean hasNext(final CAS aCas) throws AnalysisEngineProcessException {
        // Skips exhausted stages. Once the index reaches the list size, this returns false until
        // reset or newCasProduced moves it back.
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
     * When a new cas is produced, the current stage is either set back to the first stage after the
     * chunker or an error is produced if the producer is neither the chunker nor the merger.
     * 
     * @param aProducedBy the id of the component that has produced the new cas
     * @param aLogger the logger to use for the output
     * @throws AnalysisEngineProcessException
     */
    void newCasProduced(final String aProducedBy, final Logger aLogger)
            throws AnalysisEngineProcessException {
        aLogger.log(Level.INFO, Messages.getMessage("ChunkFlowState.newcas"));
        // A CAS from the merger leaves the position unchanged. A CAS from any producer other than
        // the chunker or the merger is rejected.
        if (aProducedBy.equals(_chunkerId)) {
            // Proceed with the first stage after the chunker. The indices start at 1 because of
            // the initial FixedFlowStage.
            _currStageIndex = 1;
            // Reset the following stages for the newly created chunk. Stages before the chunking
            // annotator keep their state since only a single cas instance was processed by them.
            for (int index = 1; index < _stages.size(); index++) {
                // This reset includes the merger stage at the end, so every new chunk runs through
                // it again.
                _stages.get(index).reset();
            }
        } else if (!aProducedBy.equals(_mergerId)) {
            throw new UIMA_UnsupportedOperationException("cas_multiplier_not_supported",
                    new Object[] { getClass().getName() });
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
        // Indents one space per nesting level.
        for (int count = 0; count < aLevel; count++) {
            msg.append(' ');
        }
        msg.append(Messages.getMessage("ChunkFlowState.name"));
        aLogger.log(Level.CONFIG, msg.toString());
        // describe the embedded flow objects
        for (final IFlowStage stage : _stages) {
            // Nested stages are written one level deeper than this stage.
            stage.describe(aLevel + 1, aLogger);
        }
    }

    /**
     * Returns a string representation of this flow stage instance for trouble shooting purposes.
     * 
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("ChunkFlowStage");
        result.append("[index=").append(_currStageIndex);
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
