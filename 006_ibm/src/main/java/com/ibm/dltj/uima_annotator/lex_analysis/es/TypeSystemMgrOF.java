package com.ibm.dltj.uima_annotator.lex_analysis.es;

import com.ibm.dltj.uima_annotator.lex_analysis.TypeSystemMgr;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;

/**
 * This subclass of TypeSystemMgr adds specific internal type codes,
 * while the super class manages the common ones.
 */
public class
TypeSystemMgrOF
    extends TypeSystemMgr
{
    //
    // These Value members are updated in initTypeSystem().
    //

    //
    // These are references to types that are used in different LexicalAnalyzer passes,
    // and various annotations are created for each pass.
    //
    protected int mCompoundTypeCode;
    protected int mStopwordTypeCode;
    protected int mBoostTypeCode;
    protected int mBoostValueFeatCode;
    protected int mQuerySynTypeCode;
    protected int mQuerySynSynArrayFeatCode;

    public static String
    getCopyright()
    {
        return ("\n" +
                "\n" +
                "(C) Copyright Example Corp. 2003, 2009.\n" +
                "\n" +
                "");
    }
    //-------------------------------------------------------------
    /**
     * Set up the additional optional types and features from the type system.
     * A feature is only required when its type was found.
     */
    @Override
    public void
    initTypeSystem()
        throws AnalysisEngineProcessException
    {
        // The common types are set up by the superclass first, and the codes here are added on
        // top.
        super.initTypeSystem();

        // All four types are optional, so a type system without them still initialises. The >0
        // tests below treat a non-positive code as a missing type.
        mCompoundTypeCode = initTypeCode("uima.tt.CompoundAnnotation", OPTIONAL); //$NON-NLS-1$
        mStopwordTypeCode = initTypeCode("uima.tt.StopwordAnnotation", OPTIONAL); //$NON-NLS-1$
        mBoostTypeCode = initTypeCode("com.ibm.es.tt.BoostTermAnnotation", OPTIONAL); //$NON-NLS-1$
        // The value feature is required only when the boost type exists, so a missing type never
        // makes its feature mandatory. The synonyms feature below follows the same rule.
        mBoostValueFeatCode = initFeatureCode("com.ibm.es.tt.BoostTermAnnotation:value", (mBoostTypeCode>0)); //$NON-NLS-1$
        mQuerySynTypeCode = initTypeCode("uima.tt.SynonymAnnotation", OPTIONAL); //$NON-NLS-1$
        mQuerySynSynArrayFeatCode = initFeatureCode("uima.tt.SynonymAnnotation:synonyms", (mQuerySynTypeCode>0)); //$NON-NLS-1$
    }
    //-------------------------------------------------------------
    /**
     * This is a "typed" method that doesn't alter the token type:
     * the token type code is always returned.
     */
    @Override
    public int
    getTokenSubtype (char[] chars,
                     int begin,
                     int end)
    {
        // chars, begin and end are ignored, so every token keeps the plain token type code.
        return mTokenTypeCode;
    }
}
