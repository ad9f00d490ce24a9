/*
 * Reads query-specific settings on top of the base configuration. readConfigValues lets
 * ConfigurationMgr read its own parameters first, then reads QueryProcessingMode and
 * DoSegmentation4RBBI from the UIMA context and copies two inherited flags. LanguageDictionariesOF
 * and AnnotationsCreatorOF read mQueryProcessingMode directly from within the package.
 */
package com.ibm.dltj.uima_annotator.lex_analysis.es;

import com.ibm.dltj.uima_annotator.lex_analysis.ConfigurationMgr;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceInitializationException;

public class ConfigurationMgrOF extends ConfigurationMgr {

   protected boolean mQueryProcessingMode = false;   // A mode that chooses query-specific processing! 
   protected boolean mDoSegmentation4RBBI = true; // Enable the segmentation mode for configured RBBI languages
   
	boolean mCreateDecompStructure_ConfigVal;
	boolean mCreateCompoundPartsInsteadOfToken_ConfigVal;
	
	public static String getCopyright(){
		return "\n\n(C) Copyright Example Software Ltd. 2003, 2009.\n\n";
	}
	public ConfigurationMgrOF(UimaContext uimaContext) {
		super(uimaContext);
	}

	@Override
	public void readConfigValues() 
	throws ResourceInitializationException {
	  super.readConfigValues();
		
	  mQueryProcessingMode = secureGetConfigParameterValue(mUimaContext, "QueryProcessingMode", mQueryProcessingMode);
	  mDoSegmentation4RBBI = secureGetConfigParameterValue(mUimaContext, "DoSegmentation4RBBI", mDoSegmentation4RBBI);
	  
		// These are copied after super.readConfigValues(), so they keep the values the base class
		// left in the inherited fields.
		mCreateDecompStructure_ConfigVal = mCreateDecompStructure;
		mCreateCompoundPartsInsteadOfToken_ConfigVal = mCreateCompoundPartsInsteadOfToken;
	}
	
}
