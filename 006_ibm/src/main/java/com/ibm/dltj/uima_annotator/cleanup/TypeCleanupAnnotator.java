package com.ibm.dltj.uima_annotator.cleanup;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.Annotator_ImplBase;
import org.apache.uima.cas.AbstractCas;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndex;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.LowLevelTypeSystem;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Annotator implementation that discards all annotations whose type matches
 * any entry in a list of annotation type names parameter DiscardTypes.
 *
 */

public class TypeCleanupAnnotator extends Annotator_ImplBase
{
    static String getCopyright()
    {
        return "\n\n" + //$NON-NLS-1$
        "(C) Copyright Example Software Ltd. 2003, 2009.\n\n"; //$NON-NLS-1$
    }

    /** List of types to discard */
    private String[] _discardTypes;


    public TypeCleanupAnnotator()
    {
        super();
    }

    /**
     * Reads DiscardTypes once; every later process call uses the same list.
     */
    public void initialize(UimaContext aContext)
        throws ResourceInitializationException
    {
        super.initialize(aContext);

        _discardTypes = (String[]) aContext.getConfigParameterValue("DiscardTypes"); //$NON-NLS-1$
    }


    /**
     * Returning CAS makes the framework pass a CAS to process, which the cast there relies on.
     */
    public Class getRequiredCasInterface()
    {
        return CAS.class;
    }

    public void process(AbstractCas aCAS)
    {
        // Map from type names to type codes
        LowLevelCAS llSourceCas = ((CAS)aCAS).getLowLevelCAS();
        LowLevelTypeSystem llTypeSystem = llSourceCas.ll_getTypeSystem();

        // Our main jobs is it remove stuff
        LowLevelIndexRepository llIndexRep = llSourceCas.ll_getIndexRepository();

        // A name listed twice finds its annotations already removed on the second pass, so nothing
        // more happens.
        for (String discardType : _discardTypes)
        {
            int discardTypeCode =  llTypeSystem.ll_getCodeForTypeName(discardType);
            // The low-level type system returns code 0 for a name it doesn't know.
            if (discardTypeCode == 0)
                continue;   // undefined type

            LowLevelIndex llIndex = llIndexRep.ll_getIndex("AnnotationIndex", discardTypeCode); //$NON-NLS-1$
            if (llIndex == null)
                continue;

            LowLevelIterator llIndexIter = llIndex.ll_iterator();

            // Collect the addresses of all annotations to delete in a
            // local array first and then remove them.

            int[] fsRefs = new int[llIndexIter.ll_indexSize()];

            // All addresses are gathered before any removal, because removing entries while the
            // iterator walks the same index would disturb the walk.
            int index = 0;
            while (index<fsRefs.length)
            {
                fsRefs[index] = llIndexIter.ll_get();
                llIndexIter.moveToNext();
                index++;
            }
            for (int fsRef : fsRefs)
            {
                llIndexRep.ll_removeFS(fsRef);
            }
        }
    }
}
