/*
 * Registers the extra dictionary sets used in query processing mode, on top of the base
 * LanguageDictionaries lookup. Each override calls its super method first. Only when the
 * configuration manager's mQueryProcessingMode is set does it store CapMatrix entries in
 * mDictsTable under the DICT_TYPE_* keys. findByConfig fills the spell-match, stopword,
 * query-synonym and boost-term sets from the dictionary names configured for the language.
 * findByGlossTypes fills the stopword and boost-term sets from the gloss type codes declared
 * below.
 */
package com.ibm.dltj.uima_annotator.lex_analysis.es;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.dltj.uima_annotator.lex_analysis.LanguageDictionaries;
import com.ibm.langware.annotator.Messages;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;

/**
 * This class has methods to load dictionaries for processing the text
 * 
 * 
 */
public class LanguageDictionariesOF extends LanguageDictionaries {

	/**
	 * Gloss type codes used to find the query processing dictionaries.
	 */
	// query stopword removal
	private static final int [] GLOSS_TYPES_STOPWORD =
		{
			128
		};
	
	// query boost term detection
	private static final int [] GLOSS_TYPES_BOOSTTERM =
		    {
				18,
				-19,
				-15,
	            -17,
			};
	
	
	// for query preprocessing
	public static String DICT_TYPE_SPELL = "SpellMatchDicts";
	/**
	 * Each of these strings is both the dictionary type passed to getDictsForLang and the key
	 * under which findByConfig and findByGlossTypes store entries in mDictsTable.
	 */
	public static String DICT_TYPE_STW = "StopwordDicts";
	public static String DICT_TYPE_QSYN = "QuerySynDicts";
	public static String DICT_TYPE_BOOST = "BoostTermDicts";
	
	//utility managers
	private ConfigurationMgrOF mConfigMgr;
	private ResultSpecMgrOF mRsltSpecMgr;
	
	public static String getCopyright(){
		return "\n\n(C) Copyright Example Software Ltd. 2003, 2009.\n\n";
	}
	
	public LanguageDictionariesOF(AnalyzerContext context)
	throws DLTException {
		super(context);
		// The casts require the context to supply the OF manager subclasses; any other manager
		// type makes construction fail with a ClassCastException.
		mConfigMgr = (ConfigurationMgrOF) context.getConfigurationManager();
		mRsltSpecMgr = (ResultSpecMgrOF) context.getResultSpecManager();
	}
	
	@Override
	protected void findByConfig(UimaContext uimaContext) {
		super.findByConfig(uimaContext);
		String[] dicts = null;
		CapMatrix.Entry[] entries = null;
		// Outside query mode only the base dictionaries are found. Each of the four blocks repeats
		// the same three steps with a different dictionary type and message label.
		if (mConfigMgr.mQueryProcessingMode) {
		    dicts = mConfigMgr.getDictsForLang(
		    		uimaContext,
		    		getLanguageName(true),
		    		getLanguageName(false),
		    		DICT_TYPE_SPELL);
			entries =
				getCapMatrixEntries(Messages.getMessage("LanguageDictionariesOF.spellMatch__CONFIG"), //$NON-NLS-1$
						dicts);
			mDictsTable.put(DICT_TYPE_SPELL, entries);
			
			dicts = mConfigMgr.getDictsForLang(
					uimaContext,
					getLanguageName(true),
					getLanguageName(false),
					DICT_TYPE_STW);
			entries =
				getCapMatrixEntries(Messages.getMessage("LanguageDictionariesOF.stopword__CONFIG"), //$NON-NLS-1$
						dicts);
			mDictsTable.put(DICT_TYPE_STW, entries);
			
			dicts = mConfigMgr.getDictsForLang(
					uimaContext,
					getLanguageName(true),
					getLanguageName(false),
					DICT_TYPE_QSYN);
			entries =
				getCapMatrixEntries(Messages.getMessage("LanguageDictionariesOF.querysyn__CONFIG"), //$NON-NLS-1$
						dicts);
			mDictsTable.put(DICT_TYPE_QSYN, entries);

			dicts = mConfigMgr.getDictsForLang(
					uimaContext,
					getLanguageName(true),
					getLanguageName(false),
					DICT_TYPE_BOOST);
			entries =
				getCapMatrixEntries(Messages.getMessage("LanguageDictionariesOF.boost__CONFIG"), //$NON-NLS-1$
						dicts);
			mDictsTable.put(DICT_TYPE_BOOST, entries);
		}
	}
	
	@Override
	protected void findByGlossTypes()
	throws AnalysisEngineProcessException {
		super.findByGlossTypes();
		CapMatrix.Entry[] entries = null;
		// No spell-match or query-synonym set is looked up by gloss type. Only the stopword and
		// boost-term keys are written here, and findByConfig also fills those keys.
		if (mConfigMgr.mQueryProcessingMode) {
			// look for 'stopword' dictionaries
			entries = getCapMatrixEntries(
					Messages.getMessage("LanguageDictionariesOF.stopword__CONFIG"), //$NON-NLS-1$
					GLOSS_TYPES_STOPWORD);
			mDictsTable.put(DICT_TYPE_STW, entries);
		// look for boost term dictionaries
			entries = getCapMatrixEntries(
					Messages.getMessage("LanguageDictionariesOF.boost__CONFIG"), //$NON-NLS-1$
					GLOSS_TYPES_BOOSTTERM);
			mDictsTable.put(DICT_TYPE_BOOST, entries);
		}
	}
}
