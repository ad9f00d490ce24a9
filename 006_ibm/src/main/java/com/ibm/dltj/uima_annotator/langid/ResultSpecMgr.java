/*
 * Records which DocumentAnnotation features the result specification requests;
 * LangIDAnalyzer.process rereads it when changed, skips all work unless the language flag is set,
 * and builds the candidate list only when the candidates flag is set.
 */
package com.ibm.dltj.uima_annotator.langid;

import com.ibm.dltj.uima_annotator.implBase.ResultSpecMgr_ImplBase;

/**
 * This class provides LangID specific result specification management.
 */
public final class ResultSpecMgr extends ResultSpecMgr_ImplBase {
    /* LITERALS */
    public static String getCopyright() {
        return "\n\n" + "(C) Copyright Sample Corp. 2003, 2009.\n\n";
    }

    /* DATA MEMBERS */
    protected boolean mIsDocumentLangFeatReq = false;
    /**
     * Both flags start false, so nothing is produced until readResultSpec runs.
     */
    protected boolean mIsLanguageCandidatesFeatReq = false;

    /* EXTERNAL METHODS */

    /* (non-Javadoc)
     * @see com.ibm.dltj.uima_annotator.implBase.ResultSpecMgr_ImplBase#readResultSpec()
     */
    @Override
    public void readResultSpec() {
        super.readResultSpec();
        mIsDocumentLangFeatReq = rsltSpec_containsFeature(
            "uima.tcas.DocumentAnnotation:language");
        mIsLanguageCandidatesFeatReq = isFeatureRequired("uima.tcas.DocumentAnnotation:languageCandidates");
    }
}
