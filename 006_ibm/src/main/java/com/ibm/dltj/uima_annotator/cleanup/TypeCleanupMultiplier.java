package com.ibm.dltj.uima_annotator.cleanup;

import com.ibm.dltj.uima_annotator.flow.LrwCasCopier;
import com.ibm.langware.annotator.Messages;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.CasMultiplier_ImplBase;
import org.apache.uima.cas.AbstractCas;
import org.apache.uima.cas.CAS;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * Cas Multiplier implementation that discards annotations of the types indicated in the
 * "DiscardTypes" parameter. The rest of the cas document including all other annotations is copied
 * to a new cas. The new cas is then returned from this component so that subsequent analysis
 * engines work on the fresh cas.
 * 
 */

public class TypeCleanupMultiplier extends CasMultiplier_ImplBase {

    static String getCopyright() {
        return "\n\n" + //$NON-NLS-1$
        "(C) Copyright Example Software Ltd. 2003, 2009.\n\n"; //$NON-NLS-1$
    }

    /** List of types to discard */
    private String[] _discardTypes;

    /**
     * the logger object.
     */
    private Logger _logger;

    /** The cas instance the client will see */
    private CAS _destCas;

    public TypeCleanupMultiplier() {
        super();
    }

    public void initialize(UimaContext aContext) throws ResourceInitializationException {
        super.initialize(aContext);
        _logger = aContext.getLogger();
        _discardTypes = (String[]) aContext.getConfigParameterValue("DiscardTypes"); //$NON-NLS-1$
    }

    public void process(CAS aSourceCas) {
        // With no discard types, no output CAS is created, so hasNext returns false for this
        // input.
        if ((_discardTypes == null) || (_discardTypes.length == 0)) {
            return;
        }
        // set up a new cas for analysis
        _destCas = getEmptyCAS();
        // copy the document text and language from the source
        _destCas.setDocumentText(aSourceCas.getDocumentText());
        // Only text and language are set here; annotations come from copyAnnotationsWithDiscard.
        _destCas.setDocumentLanguage(aSourceCas.getDocumentLanguage());
        // copy annotations and discard
        LrwCasCopier.copyAnnotationsWithDiscard(aSourceCas, _destCas, _discardTypes);
    }

    /**
     * True exactly once after each process call that created a CAS; logged at INFO on every call.
     */
    public boolean hasNext() {
        _logger.log(Level.INFO, Messages.getFormattedMessage("TypeCleanup.hasnext", Boolean
                .valueOf(_destCas != null)));
        return _destCas != null;
    }

    /**
     * Clearing the field hands out each CAS only once; a second call returns null.
     */
    public AbstractCas next() {
        CAS result = _destCas;
        _destCas = null;
        _logger.log(Level.INFO, Messages.getFormattedMessage("TypeCleanup.next", result));
        return result;
    }
}
