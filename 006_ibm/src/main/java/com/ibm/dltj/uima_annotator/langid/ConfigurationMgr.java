/*
 * Holds the LangID settings taken from the UIMA context: dictionary name, character limit,
 * candidate cap, unknown-language flag and tie delta. readConfigValues lets the base class read
 * its own values first, then sets each field from its named parameter, passing the field's current
 * value along. LangIDAnalyzer reads these fields directly, in init and in process.
 */
package com.ibm.dltj.uima_annotator.langid;

import com.ibm.dltj.uima_annotator.implBase.ConfigMgr_ImplBase;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * This class provides LangID specific configuration management.
 */
public final class ConfigurationMgr extends ConfigMgr_ImplBase {
    /* LITERALS */
    public static String getCopyright() {
        return "\n\n" + "(C) Copyright Sample Corp. 2003, 2009.\n\n";
    }

    /* DATA MEMBERS */
    protected String mLangIDDict = null;
    /**
     * Zero means no limit; the analyzer truncates only when this is positive and below the text
     * length, so 500 on a 2000-char document examines the first 500.
     */
    protected int mMaxCharsToExamine = 0;
    /**
     * Same rule for candidates; zero keeps every guess.
     */
    protected int mMaxNumTopLanguages = 0;
    protected boolean mUnknownProcessing = true;
    protected int mTieDelta = 1;

    /* EXTERNAL METHODS */
    public ConfigurationMgr(UimaContext aUimaContext) {
        super(aUimaContext);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.dltj.uima_annotator.implBase.ConfigMgr_ImplBase#readConfigValues()
     */
    @Override
    public void readConfigValues() throws ResourceInitializationException {
        super.readConfigValues();
        mLangIDDict = secureGetConfigParameterValue(mUimaContext, "LangIDDictName",
                mLangIDDict);
        mMaxCharsToExamine = secureGetConfigParameterValue(mUimaContext,
                "MaxCharsToExamine", mMaxCharsToExamine);
        mMaxNumTopLanguages = secureGetConfigParameterValue(mUimaContext,
                "MaxTopLanguages", mMaxNumTopLanguages);
        mUnknownProcessing = secureGetConfigParameterValue(mUimaContext,
                "UnknownProcessing", mUnknownProcessing);
        mTieDelta = secureGetConfigParameterValue(mUimaContext, "TieDelta", mTieDelta);
    }
}
