package com.ibm.dltj.uima_annotator.lex_analysis.es;

import com.ibm.dltj.uima_annotator.lex_analysis.ResultSpecMgr;

/**
 * This class encapsulates the management of information related
 * to the result type specifications.
 */
public class
ResultSpecMgrOF
    extends ResultSpecMgr
{
    /**
     * All four flags stay false until readResultSpec runs.
     */
    protected boolean mIsCompoundAnnoReq = false;          // "uima.tt.CompoundAnnotation"
    protected boolean mIsBoostTermAnnoReq = false;         // "com.ibm.es.tt.BoostTermAnnotation"
    protected boolean mIsStopwordAnnoReq = false;          // "uima.tt.StopwordAnnotation"
    protected boolean mIsSynonymAnnoReq = false;           // "uima.tt.SynonymAnnotation"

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
     * Sets up the internal state flags based on what is provided
     * in the result specification.
     */
    @Override
    public void
    readResultSpec()
    {
        // The superclass sets mIsDecompostionReq first. OR-ing afterwards keeps its value and only
        // adds to it, so requesting CompoundAnnotation always turns decomposition on.
        super.readResultSpec();

        // After the superclass has updated this variable, add its bit(s).

        mIsCompoundAnnoReq = isTypeRequired("uima.tt.CompoundAnnotation");
        mIsDecompostionReq |= mIsCompoundAnnoReq;

        mIsBoostTermAnnoReq = isTypeRequired("com.ibm.es.tt.BoostTermAnnotation");
        mIsStopwordAnnoReq = isTypeRequired("uima.tt.StopwordAnnotation");
        mIsSynonymAnnoReq = isTypeRequired("uima.tt.SynonymAnnotation");
    }
}
