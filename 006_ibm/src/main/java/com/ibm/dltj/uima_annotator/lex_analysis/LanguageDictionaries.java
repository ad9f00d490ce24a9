/*
 * Picks and loads the dictionaries for one language and groups them in a table under type keys
 * such as lexical, variant or synonym. resetForLanguage normalizes the language tag, sets the
 * language type, clears the table and calls load. load fills the table with CapMatrix.Entry
 * arrays, either from explicitly configured dictionary specs or by matching gloss types in the
 * capability matrix. loadDicts then replaces each entry array with the Dictionary array from the
 * shared cache manager. getDictsOfType reads the table afterwards and caches derived or empty
 * arrays for keys that load never filled.
 */
package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.langware.annotator.Messages;
import com.ibm.langware.annotator.jFrostAEProcessException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.util.Level;

public class LanguageDictionaries {
	
	/**
	 * Passed as the source class in every log call made here.
	 */
	private static final String CLASS_NAME = LanguageDictionaries.class.getName();
	
	public static String getCopyright() { return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n"; }

	/** Language types */
	public static final int LANG_TYPE_EU = 0;
	/**
	 * LANG_TYPE_EU is the type for any language other than "ja" or "zh", as determineLangType
	 * shows.
	 */
	public static final int LANG_TYPE_JA = 1;
	public static final int LANG_TYPE_ZH = 2;
	
//----------------------------------------------------------------------------
// Pre-defined GlossTypes
	/** default Lexical Dictionaries */
	private static final int[] GLOSS_TYPES_LEXICAL = new int[] { 15, -17, -22, -56, -26};
	
	/**
	 * Used instead of GLOSS_TYPES_LEXICAL only when the language without territory is "zh".
	 */
	private static final int[] GLOSS_TYPES_LEXICAL_ZH = new int[] {1, 80, -17, -22, -56, -26};
	
	/** default Variant Dictionaries */
	private static final int[] GLOSS_TYPES_VARIANT = new int[] { 4 };
	
	/** default Confusion (TCR/SpellCorrection) Dictionaries */
	private static final int[] GLOSS_TYPES_TCR = new int[] { 17 };
	
	/** default Synonym Dictionaries */
	private static final int[] GLOSS_TYPES_SYNONYM = new int[] { 22, 2 };
	
	/** default Multi-Word Dictionaries */
	private static final int[] GLOSS_TYPES_MW = new int[] { 56 };
	
	/** default OOV Dictionaries */
	private static final int[] GLOSS_TYPES_OOV = new int[] {	26 };
	
//----------------------------------------------------------------------------
// Pre-defined Dictionary Types
	
	/** default Lexical Dictionaries */
	public static String DICT_TYPE_LEXICAL = "LexicalDicts";
	
	/** default Variant Dictionaries */
	public static String DICT_TYPE_VARIANT = "VariantDicts";
	
	/** default Confusion (TCR/SpellCorrection) Dictionaries */
	public static String DICT_TYPE_TCR = "SpellCorrectionDicts";
	
	/** default Synonym Dictionaries */
	public static String DICT_TYPE_SYNONYM = "SynonymDicts";
	
	/** default Multi-Word Dictionaries */
	public static String DICT_TYPE_MW = "MultiWordDicts";
	
	/** default OOV Dictionaries */
	public static String DICT_TYPE_OOV = "OOVDicts";
	
	/** default Lookup Dictionaries */
	public static String DICT_TYPE_LOOKUP = "LookupDicts";

//----------------------------------------------------------------------------
// Members	
	
	private ConfigurationMgr mConfigMgr;
	/**
	 * Supplies the configuration manager, the UIMA context and all logging.
	 */
	private AnalyzerContext mContext;
	private CapMatrix mCapMatrix;
	
	/**
	 * Process-wide instance from getInstance that turns capability-matrix entries into Dictionary
	 * objects.
	 */
	private DictionariesCacheManager mDictsCacheMgr;
	
	/**
	 * Values change type: each is a CapMatrix.Entry[] after the find step and a Dictionary[] after
	 * loadDicts; getDictsOfType also stores its derived and empty results here.
	 */
	protected Hashtable<String,Object> mDictsTable = new Hashtable<String,Object>();
	/**
	 * One shared zero-length array returned for every type that has no dictionaries.
	 */
	private Dictionary[] mEmptyDictsArray = new Dictionary[0];

	/**
	 * These four fields are set only by resetForLanguage; they are null or zero before its first
	 * call.
	 */
	private String mISOLangNoTerritory;
	private String mISOLangNormalized;
	private String mISOTerritory;
	private int mLangType;
	
	public LanguageDictionaries(AnalyzerContext context) throws DLTException
	{
		mContext = context;
		// The capability matrix comes from the configuration manager, and its data spec is passed
		// to the shared cache before any loading.
		mConfigMgr = (ConfigurationMgr)mContext.getConfigurationManager();
		mCapMatrix = mConfigMgr.getjFrostCapabilityMatrix();
		
		mDictsCacheMgr = DictionariesCacheManager.getInstance();
		mDictsCacheMgr.updateDataSpec(mCapMatrix.getDataSpec());
	}
	
	public final void resetForLanguage(String isoLanguageName) 
	throws AnalysisEngineProcessException
	{
		// Must run first, because determineLangType and both find paths read the fields it sets.
		normalizeLangName(isoLanguageName);
		mLangType = determineLangType(mISOLangNoTerritory);
		
		// Without this clear, keys cached by getDictsOfType for the previous language, such as the
		// lookup set, would survive, since load only writes the six standard keys.
		mDictsTable.clear();
		
		load();
	}
	
	public final Dictionary[] getDictsOfType(String dictsType)
	{
		// The cast expects loadDicts to have already replaced the Entry[] value with Dictionary[].
		Dictionary[] dicts = (Dictionary[])mDictsTable.get(dictsType);
		if (dicts == null) {
                  // load never fills the lookup key, so the first request derives it from the
                  // lexical dictionaries and caches it. Example: lexical [A, B, C] where only B
                  // has function 85 gives tmp [A, C, null] and count 2, so the result is [A, C].
                  if(dictsType.equals(DICT_TYPE_LOOKUP)){

                        //copy the lexical dictionaries into array
                        Dictionary[] lex = getDictsOfType(DICT_TYPE_LEXICAL);
                        int count = 0;
                        Dictionary[] tmp = new Dictionary[lex.length];
                        for(Dictionary d : lex){
                            //skip special lookup dictionaries, keep regular lexical ones
                            if(!d.getSummary().hasFunction(85)){
                                tmp[count]=d;
                                count++;
                            }

                        }

                        //insert a smaller array with only valid entries
                        dicts = new Dictionary[count];
                        for(int i = 0; i< count; i++){
                            dicts[i]= tmp[i];
                        }
                  }
                  else{
                     // Any other key that is missing gets the shared empty array, and that array
                     // is cached under the key.
                     dicts = mEmptyDictsArray;
                  }
			// Later calls for the same key return this same array instance until the next reset.
			mDictsTable.put(dictsType, dicts);
		}
		
		return dicts;
	}

	private void load()
	throws AnalysisEngineProcessException
	{
		// The explicit-dictionaries flag on the configuration manager selects the path; both paths
		// write the same six keys.
		if (mConfigMgr.mUseExplicitDicts) {
			mContext.logMsg(Level.CONFIG, CLASS_NAME, "load", "LanguageDictionaries.Using_Explicit_Dictionaries__CONFIG");
			findByConfig(mContext.getUimaContext());
		} else {
			findByGlossTypes();
		}
		
		// Runs after either find path and converts every value in the table.
		loadDicts();
	}
	
	protected void findByConfig(UimaContext uimaContext)
	{
		String[] dicts = null;
		CapMatrix.Entry[] entries = null;
		
		// The config manager gets both the normalized tag and the bare language, so it can look up
		// specs at either level.
		dicts = mConfigMgr.getDictsForLang(uimaContext, mISOLangNormalized, mISOLangNoTerritory, DICT_TYPE_LEXICAL);
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.lexical__CONFIG"), dicts);
		mDictsTable.put(DICT_TYPE_LEXICAL, entries);
		
		dicts = mConfigMgr.getDictsForLang(uimaContext, mISOLangNormalized, mISOLangNoTerritory, DICT_TYPE_VARIANT);
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.variant__CONFIG"), dicts);
		mDictsTable.put(DICT_TYPE_VARIANT, entries);
		
		dicts = mConfigMgr.getDictsForLang(uimaContext, mISOLangNormalized, mISOLangNoTerritory, DICT_TYPE_TCR);
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.rule__CONFIG"), dicts);
		mDictsTable.put(DICT_TYPE_TCR, entries);
		
		dicts = mConfigMgr.getDictsForLang(uimaContext, mISOLangNormalized, mISOLangNoTerritory, DICT_TYPE_SYNONYM);
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.synonym__CONFIG"), dicts);
		mDictsTable.put(DICT_TYPE_SYNONYM, entries);

		dicts = mConfigMgr.getDictsForLang(uimaContext, mISOLangNormalized, mISOLangNoTerritory, DICT_TYPE_MW);
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.mwu__CONFIG"), dicts);
		mDictsTable.put(DICT_TYPE_MW, entries);

		dicts = mConfigMgr.getDictsForLang(uimaContext, mISOLangNormalized, mISOLangNoTerritory, DICT_TYPE_OOV);
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.oov__CONFIG"), dicts);
		mDictsTable.put(DICT_TYPE_OOV, entries);
	}
	
	protected void findByGlossTypes()
	throws AnalysisEngineProcessException
	{
		CapMatrix.Entry[] entries = null;
		// The input is already lower case after normalizeLangName, so the case-insensitive test
		// adds only tolerance.
		if (mISOLangNoTerritory.equalsIgnoreCase("zh")){
			entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.lexical__CONFIG"), GLOSS_TYPES_LEXICAL_ZH);			
		}else{
			entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.lexical__CONFIG"), GLOSS_TYPES_LEXICAL);			
		}
		mDictsTable.put(DICT_TYPE_LEXICAL, entries);
		
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.variant__CONFIG"), GLOSS_TYPES_VARIANT);
		mDictsTable.put(DICT_TYPE_VARIANT, entries);
		
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.rule__CONFIG"), GLOSS_TYPES_TCR);
		mDictsTable.put(DICT_TYPE_TCR, entries);
		
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.synonym__CONFIG"), GLOSS_TYPES_SYNONYM);
		mDictsTable.put(DICT_TYPE_SYNONYM, entries);
		
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.mwu__CONFIG"), GLOSS_TYPES_MW);
		mDictsTable.put(DICT_TYPE_MW, entries);
		
		entries = getCapMatrixEntries(Messages.getMessage("LanguageDictionaries.oov__CONFIG"), GLOSS_TYPES_OOV);
		mDictsTable.put(DICT_TYPE_OOV, entries);
	}
	
	/**
	 * Transforms dictionary specs to resolved CapMatrix entries.
	 * @param specEntries dict specs
	 * @return resolved entries
	 */
	protected final CapMatrix.Entry[] getCapMatrixEntries(String dictsType, String[] specEntries)
	{
		if (mContext.isTraceEnabled()) {
			mContext.logMsg(Level.CONFIG, CLASS_NAME, "getCapMatrixEntries", "LanguageDictionaries.Finding_Frost_X_dictionaries__CONFIG", dictsType);
		}
		
		// Specs are resolved to concrete names or paths before they are matched.
		String[] dictEntries = mConfigMgr.resolveDictionaryEntries(mContext, specEntries);
		CapMatrix.Entry[] entries;
		ArrayList<CapMatrix.Entry> result = new ArrayList<CapMatrix.Entry>(dictEntries.length);
      	CapMatrix.Entry cmEntry = null;

      	for (String dictEntry : dictEntries) {
      		try {
      			File dictEntryFile = new File(dictEntry);
      			// A spec naming an existing file is matched by that file; any other spec is
      			// matched by filename. A DLTException is logged and that spec is skipped, and null
      			// results are dropped too, so one bad spec does not stop the rest.
      			if (dictEntryFile.isFile()) {
      				cmEntry = mCapMatrix.getEntryByFile(dictEntryFile);
      			} else {
      				cmEntry = mCapMatrix.getEntryByFilename(dictEntry);
      			}
			} catch (DLTException ex) {
				mContext.logErrorMsg(Level.SEVERE, CLASS_NAME, "getCapMatrixEntries", "LanguageDictionaries.Invalid_dictionary__SEVERE", ex);
				cmEntry = null;
			}
      		if (cmEntry != null) {
      			result.add(cmEntry);
      		}
	    }

      	// The order of the result follows the resolved specs; unlike the gloss-type overload,
      	// nothing is sorted.
      	entries = new CapMatrix.Entry[result.size()];
      	entries = result.toArray(entries);
      	
      	if (mContext.isTraceEnabled()) {
      		logAvailableEntries(dictsType, entries);
      	}
      	
      	return entries;
	}
	
	/**
	 * Returns CapMatrix entries matching the desired language and gloss types.
	 */
	protected final CapMatrix.Entry[] getCapMatrixEntries(String dictsType, int[] glossTypes)
	throws AnalysisEngineProcessException
	{
		if (mContext.isTraceEnabled()) {
			mContext.logMsg(Level.CONFIG, CLASS_NAME, "getCapMatrixEntries", "LanguageDictionaries.Finding_Frost_X_dictionaries__CONFIG", dictsType);
		}
		
		try {
			// The trailing "*" acts as a wildcard on the language pattern. Example: "en-US" first
			// tries "en-US*", and if that finds nothing, the fallback below tries "en*".
			CapMatrix.Entry[] entries = mCapMatrix.getAvailableEntries(mISOLangNormalized + "*", glossTypes);
			
			/* if nothing is found for the full language name, fall back to the language without territory.
			 */
			if (entries.length == 0 && mISOLangNoTerritory != null) {
				entries = mCapMatrix.getAvailableEntries(mISOLangNoTerritory + "*", glossTypes);
			}
			// A null result becomes an empty array. Found entries are sorted by absolute file
			// path, so their order does not depend on what the matrix returns.
			if (entries != null) {
		      	Arrays.sort(entries, entryComparator);
				if (mContext.isTraceEnabled()) {
					logAvailableEntries(dictsType, entries);
				}
			} else {
				entries = new CapMatrix.Entry[0];
			}
			return entries;
		} catch (DLTException ex) {
			// Matrix failures are wrapped in the annotator's process exception.
			throw new jFrostAEProcessException("com.ibm.langware.annotator.messages", "FROST_EXCEPTION_ENCOUNTERED__SEVERE", new Object[0], ex);
		}
	}
	
	/**
	 * Loads language-specific dictionaries.
	 */
	private synchronized void loadDicts()
	throws AnalysisEngineProcessException
	{
		// setValue only replaces values and never adds or removes keys, so it is allowed while
		// iterating the entry set.
		Iterator<Map.Entry<String, Object>> entriesItr = mDictsTable.entrySet().iterator();
		try {
			while (entriesItr.hasNext()) {
				Map.Entry<String, Object> entry = entriesItr.next();
				mContext.logMsg(Level.CONFIG, CLASS_NAME, "loadDicts", "LanguageDictionaries.Loading_Frost_X_dictionaries__CONFIG", entry.getKey());
				entry.setValue(mDictsCacheMgr.getDictionaries((CapMatrix.Entry[])entry.getValue()));
			}
		} catch (DLTException ex) {
			// The first failure stops the loop, and the exception is rethrown wrapped.
			throw new jFrostAEProcessException("com.ibm.langware.annotator.messages", "LanguageDictionaries.could_not_activate_required_dictionaries__SEVERE", new Object[0], ex);
		}
	}
	
	private void logAvailableEntries(String dictsType, CapMatrix.Entry[] entries) {
		for (int i = 0; i < entries.length; i++) {
			// Writes one log line per entry; it is called only when tracing is on.
			mContext.logMsg(Level.CONFIG, CLASS_NAME, "logAvailableEntries", "LanguageDictionaries.Using_Frost_X_dictionary__CONFIG", dictsType, entries[i]);
		}
	}
	
	private void normalizeLangName(String isoLanguageName)
	{
		// Example: "EN_us" becomes "en-us", then splits into base "en", territory "US" and
		// normalized "en-US". An input without '-', such as "fr", keeps "fr" in both name fields
		// and leaves the territory empty.
		isoLanguageName = isoLanguageName.toLowerCase();
		isoLanguageName = isoLanguageName.replace('_', '-');

		mISOLangNoTerritory = isoLanguageName;
		mISOTerritory = "";

		// Only the first '-' splits the tag, so "zh-hant-tw" gives base "zh" and territory
		// "HANT-TW".
		int sepPos = isoLanguageName.indexOf('-');
		if (sepPos != -1) {
			mISOLangNoTerritory = isoLanguageName.substring(0, sepPos);
			mISOTerritory = isoLanguageName.substring(sepPos + 1, isoLanguageName.length()).toUpperCase();
			isoLanguageName = mISOLangNoTerritory + "-" + mISOTerritory;
		}

		mISOLangNormalized = isoLanguageName;	
	}
	
	/**
	 * @param isoLangNoTerritory
	 * @return language type
	 * @throws AnalysisEngineProcessException
	 */
	private static int determineLangType(String isoLangNoTerritory)
	throws AnalysisEngineProcessException
	{
		// A bare language longer than three characters, such as "engl", is rejected; this also
		// catches a territory that was not split off.
		if (isoLangNoTerritory.length() > 3) {
			throw new jFrostAEProcessException("com.ibm.langware.annotator.messages",
					"LANGUAGE_NAME_WITHTOUT_TERRITORY_EXPECTED__SEVERE", 
					new Object[] { isoLangNoTerritory });
		}
		
		if (isoLangNoTerritory.equalsIgnoreCase("ja")) {
			return LANG_TYPE_JA;
		} else if (isoLangNoTerritory.equalsIgnoreCase("zh")) {
			return LANG_TYPE_ZH;
		}
		return LANG_TYPE_EU;
	}

	/**
	 * @return language type
	 */
	public final int getLanguageType()
	{
		return mLangType;
	}
	
	/**
	 * @param langType
	 * @return true if this is <code>langType</code>
	 */
	public final boolean isLangOfType(int langType)
	{
		// Compare against the LANG_TYPE_* constants.
		return mLangType == langType;
	}
	
	public final String getLanguageName(boolean withTerritory)
	{
		// true gives the tag with territory, e.g. "en-US"; false gives the bare language, e.g.
		// "en".
		return withTerritory ? mISOLangNormalized : mISOLangNoTerritory;
	}
	
	public final String getLanguageTerritory()
	{
		// Empty string when the tag had no territory.
		return mISOTerritory;
	}
	
	/**
	 * Holds no state, so one static instance serves all sorts.
	 */
	private static EntryComparator entryComparator = new EntryComparator();
	
	static final class EntryComparator implements Comparator<CapMatrix.Entry>
	{
		public int compare(CapMatrix.Entry lhs, CapMatrix.Entry rhs) {
			// Same instance short-circuits to equal. Otherwise entries are ordered by the string
			// order of their absolute paths, and two entries with the same path compare as equal.
			if (lhs == rhs) return 0;
			return (lhs.getFile().getAbsolutePath().compareTo(rhs.getFile().getAbsolutePath()));
		}
	}
}
