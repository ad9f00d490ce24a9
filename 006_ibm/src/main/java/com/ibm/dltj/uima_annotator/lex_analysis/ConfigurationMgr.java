package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.dltj.uima_annotator.implBase.ConfigMgr_ImplBase;
import com.ibm.dltj.uima_annotator.lex_analysis.config.MWBoundary;

import java.io.File;
import java.io.FileFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.uima.UimaContext;
import org.apache.uima.impl.UimaContext_ImplBase;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.Level;

/**
 * Reads this annotator's parameters from the UIMA context on top of the base-class ones, and maps
 * configured dictionary names to files. Each read passes the current field value as the fallback,
 * so the field initialisers are the defaults.
 */
public class ConfigurationMgr extends ConfigMgr_ImplBase {

	public static String getCopyright() { return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n"; }	
	public static final String CLASS_NAME = ConfigurationMgr.class.getName();

    private static final int DEFAULT_DICTS_CACHE_SIZE = 5 ;

	public String mBreakIteratorSpec = null;

	protected boolean mUseExplicitDicts = false;

	// flag to set processing to a mode where if we do not have any dictionaries loaded
	// for a detected language, we just map chars to the default Unicode script range for
	// that language, but still search the char sequence for longest matching dictionary entry
    protected boolean mProcessLanguagesWithNoDictionaries = false;

	protected String[] mPreloadLanguageArray ;
	protected String mDefaultLanguage = null ;
    protected int mDictsCacheSize = DEFAULT_DICTS_CACHE_SIZE ;

	public boolean mUseFirstMatchPolicy = false ;
	public boolean mUseStrictCaseMode = true ;

	/**
	 *  "AnnotateMWConstituentTokens" specifies whether if we are producing a
	 *  MultiWord, we should also produce token annotations over that for its
	 *  constituent parts; for example:
	 *   MamGi wal
	 * would produce the MultiWord "MamGi_wal", but also if AnnotateMWConstituentTokens
	 * is true, we would also produce an annotation over MamGi and an annotation
	 * over wal
	 */
	protected boolean mAnnotateMWConstituentTokens = true ;

	/**
	 * "MWBoundary" specifies what type of text boundaries terminate a MultiWord.
	 */
   protected MWBoundary mMWBoundary = MWBoundary.SENTENCE ;

   /** "UseRelativeTokenAndSentenceNumbers" specifies that you want token and sentence numbers to be
	* numbered relative to a word token; if false, then tokens are numbered absolutely from the start
	* of the document.  Default if false. Relative numbering is from the sentence.
	 */
   protected boolean mUseRelativeTokenAndSentenceNumbers = false ;

   /** "IgnorePunctuationTokens", if set to true, will cause punctuation to be un-indexed.
    */
   protected boolean mIgnorePunctuationTokens = false;
   
   /**
    * "AggressiveSentenceBreaks", if set to true, will cause more aggressive
    * handling of text that looks like a sentence if a line break occurs.
    */
   public boolean mAggressiveSentenceBreaks = false ;
   
   public boolean mCrossDictionaryDecomposition = true ;
   public boolean mBOFAOnlyDecomposition = false ;
   
   public boolean mCreateCompoundPartsInsteadOfToken = true ;
   public boolean mReturnOnlyFirstLevelOfCompoundBreakdown = true ;
   
   public boolean mCreateDecompStructure = false ;

   public boolean mBreakOnHyphens = true ;
   public boolean mDoLookupVariant = false ;
   public boolean mDoRuleBasedNormalization4All = false ;
   public boolean mDoRuleBasedNormalization4Katakana = false ;

   public boolean mJaDeepWordBreak = false ;
   protected boolean mJaDecomposition = false;

   public String mGlossComparatorClassname ;
   
   protected int mLemmaPoolingThreshold = 10000;
   
   public boolean mCreateGenericAnnotations = true ;
   public boolean mCheckGenericTypes = false ;

   // store the original config values as read from the configuration
   boolean mReturnOnlyFirstLevelOfCompoundBreakdown_ConfigVal;
   boolean mDoLookupVariant_ConfigVal;
   boolean mDoRuleBasedNormalization4All_ConfigVal;
   boolean mDoRuleBasedNormalization4Katakana_ConfigVal;

	public ConfigurationMgr(UimaContext uimaContext) {
		super(uimaContext);
	}

	@Override
    public void readConfigValues() throws ResourceInitializationException {
    	super.readConfigValues();

    	mBreakIteratorSpec = secureGetConfigParameterValue(mUimaContext, "BreakIteratorSpec", mBreakIteratorSpec );
        // A null or empty spec skips resolution. Otherwise it is resolved through the resource
        // manager. A null URL or MalformedURLException keeps the spec exactly as configured, not
        // the combined path.
        if ((mBreakIteratorSpec != null) && (mBreakIteratorSpec.length() != 0)) {
            String frostBreakIteratorPath = mBreakIteratorSpec ;
            if ((mFrostDataSubdir != null) && (mFrostDataSubdir.length() > 0)) {
                StringBuilder dataPathBuffer = new StringBuilder( mFrostDataSubdir ) ;
                // Only the first entry of a multi-entry data subdir is used. For example, with ':'
                // as path separator and '/' as file separator, "data:extra" plus "x.brk" gives
                // "data/x.brk".
                int pathSeparatorIdx = mFrostDataSubdir.indexOf( File.pathSeparatorChar ) ;
                if (pathSeparatorIdx != -1) dataPathBuffer.delete(pathSeparatorIdx, dataPathBuffer.length()) ;
                dataPathBuffer.append( File.separatorChar ) ;
                dataPathBuffer.append( mBreakIteratorSpec ) ;
                frostBreakIteratorPath = dataPathBuffer.toString() ;
            }
            try {
                URL url = ((UimaContext_ImplBase) mUimaContext).getResourceManager().resolveRelativePath(frostBreakIteratorPath);
                if (url != null) {
                    String resolvedBreakIterator = new File(url.getFile()).getPath();
                    if ((resolvedBreakIterator != null) && (resolvedBreakIterator.length() != 0)) {
                        mBreakIteratorSpec = resolvedBreakIterator;
                    }
                }
            } catch (MalformedURLException e) {
                // if can't resolve, leave it as configured
            }
        } 
    	
    	mUseExplicitDicts = secureGetConfigParameterValue(mUimaContext, "UseExplicitDicts", mUseExplicitDicts);
        mProcessLanguagesWithNoDictionaries = secureGetConfigParameterValue(mUimaContext,
                                                                            "ProcessLanguagesWithNoDictionaries",
                                                                            mProcessLanguagesWithNoDictionaries);

    	// Read without a fallback, so this is null when the parameter is absent.
    	mPreloadLanguageArray = (String[])mUimaContext.getConfigParameterValue( "PreloadLanguages" );

    	mDefaultLanguage = secureGetConfigParameterValue(mUimaContext, "DefaultLanguage", mDefaultLanguage);
        mDictsCacheSize = secureGetConfigParameterValue(mUimaContext, "DictionaryCacheSize", mDictsCacheSize );
    	
    	mUseFirstMatchPolicy = secureGetConfigParameterValue(mUimaContext, "UseFirstMatchPolicy", mUseFirstMatchPolicy );
    	mUseStrictCaseMode = secureGetConfigParameterValue(mUimaContext, "UseStrictCaseMode", mUseStrictCaseMode);

    	// Annotate MultiWord constituent tokens
    	mAnnotateMWConstituentTokens = secureGetConfigParameterValue(mUimaContext, "AnnotateMWConstituentTokens", mAnnotateMWConstituentTokens);

    	// MultiWord item boundaries
    	String mwBoundary = (String)mUimaContext.getConfigParameterValue( "MWBoundary" );
        if (mwBoundary != null && mwBoundary.length() > 0) {
            try {
                mMWBoundary = MWBoundary.valueOf(mwBoundary.toUpperCase());
            }
            catch (IllegalArgumentException ex) {
                // leave default value
            }
        }
        
        mUseRelativeTokenAndSentenceNumbers = secureGetConfigParameterValue(mUimaContext, "UseRelativeTokenAndSentenceNumbers", mUseRelativeTokenAndSentenceNumbers);
        mIgnorePunctuationTokens = secureGetConfigParameterValue(mUimaContext, "IgnorePunctuationTokens", mIgnorePunctuationTokens);
        mAggressiveSentenceBreaks = secureGetConfigParameterValue(mUimaContext, "AggressiveSentenceBreaks", mAggressiveSentenceBreaks);
        mCreateCompoundPartsInsteadOfToken = secureGetConfigParameterValue(mUimaContext, "CreateCompoundPartsInsteadOfToken", mCreateCompoundPartsInsteadOfToken);
        mReturnOnlyFirstLevelOfCompoundBreakdown = secureGetConfigParameterValue(mUimaContext, "ReturnOnlyFirstLevelOfCompoundBreakdown", mReturnOnlyFirstLevelOfCompoundBreakdown);
        mCreateDecompStructure = secureGetConfigParameterValue(mUimaContext, "CreateDecompStructure", mCreateDecompStructure);
        // The decomposition structure survives only when both compound-part creation and
        // first-level-only breakdown are off. This uses the two values read just above, so those
        // reads must stay before this line.
        mCreateDecompStructure = mCreateDecompStructure && 
                                           (!mCreateCompoundPartsInsteadOfToken) && 
                                           (!mReturnOnlyFirstLevelOfCompoundBreakdown);
        
        mCrossDictionaryDecomposition = secureGetConfigParameterValue(mUimaContext, "CrossDictionaryDecomposition", mCrossDictionaryDecomposition);
        mBOFAOnlyDecomposition = secureGetConfigParameterValue(mUimaContext, "BOFAOnlyDecomposition", mBOFAOnlyDecomposition);
        mBreakOnHyphens = secureGetConfigParameterValue(mUimaContext, "BreakOnHyphens", mBreakOnHyphens);
        mDoLookupVariant = secureGetConfigParameterValue(mUimaContext, "DoLookupVariant", mDoLookupVariant);
        mDoRuleBasedNormalization4All = secureGetConfigParameterValue(mUimaContext, "DoRuleBasedNormalization4All", mDoRuleBasedNormalization4All);
        mDoRuleBasedNormalization4Katakana = secureGetConfigParameterValue(mUimaContext, "DoRuleBasedNormalization4Katakana", mDoRuleBasedNormalization4Katakana);
        mJaDeepWordBreak = secureGetConfigParameterValue(mUimaContext, "JapaneseDeepWordBreak", mJaDeepWordBreak);
        mJaDecomposition = secureGetConfigParameterValue(mUimaContext, "JapaneseDecomposition", mJaDecomposition);

        mGlossComparatorClassname  = secureGetConfigParameterValue(mUimaContext, "GlossComparatorClassname", mGlossComparatorClassname);
        
        mLemmaPoolingThreshold = secureGetConfigParameterValue(mUimaContext, "LemmaPoolingThreshold", mLemmaPoolingThreshold);
        
        mCreateGenericAnnotations = secureGetConfigParameterValue(mUimaContext, "CreateGenericAnnotations", mCreateGenericAnnotations);
        mCheckGenericTypes = secureGetConfigParameterValue(mUimaContext, "CheckGenericTypes", mCheckGenericTypes);                      

        // These copies are taken after every read, so they hold the configured values even if the
        // working fields are changed later.
        mReturnOnlyFirstLevelOfCompoundBreakdown_ConfigVal = mReturnOnlyFirstLevelOfCompoundBreakdown;
        mDoLookupVariant_ConfigVal = mDoLookupVariant;
        mDoRuleBasedNormalization4All_ConfigVal = mDoRuleBasedNormalization4All;
        mDoRuleBasedNormalization4Katakana_ConfigVal = mDoRuleBasedNormalization4Katakana;
        
        
    }

    /** Return the dictionary files for the given language, followed by the default ones.
     *
     * @param uimaContext - the UIMA context with the configured parameters
     *                    values
     * @param isoLangName - the iso name to use to lookup locale-specific configuration
     *                    values
     * @param isoLangNoTerritory - generic lang name; if NULL, no generic
     *                    names are searched.  If non-NULL and there is no 
     *                    locale-specific configuration, try the generic name
     * @param dictType - String name of dictionary type ("bofa", "zoma", etc)
     * @return String[] - array of dictionary names
     */
    public String[] getDictsForLang(UimaContext uimaContext, String isoLangName, String isoLangNoTerritory, String dictType) {
		ArrayList<String> result = new ArrayList<String>();

        String[] dictsArray ;
        try {
            dictsArray = (String[]) uimaContext.getConfigParameterValue(isoLangName, dictType);
        }
        catch (ClassCastException ex) {
            dictsArray = null;
        }
        
        // look for a generic language name
        if (dictsArray == null && isoLangNoTerritory != null) {
            try {
                dictsArray = (String[]) uimaContext.getConfigParameterValue(isoLangNoTerritory, dictType);
            }
            catch (ClassCastException ex) {
                // do nothing; dictsArray remains null
            }
        }
        
		if (dictsArray != null)
		{
			for (int i = 0; i < dictsArray.length; i++)
			{
				result.add(dictsArray[i]);
			}
		}

        try {
            // The "default" group is appended for every language, whether or not language-specific
            // entries were found.
            dictsArray = (String[]) uimaContext.getConfigParameterValue("default", dictType);
        }
        catch (ClassCastException ex) {
            dictsArray = null;
        }
		if (dictsArray != null)
		{
			for (int i = 0; i < dictsArray.length; i++)
			{
				result.add(dictsArray[i]);
			}
		}

		dictsArray = new String[result.size()];
		return result.toArray(dictsArray);
	}

    /**
	 * For each file in dictSpecEntries, we check
	 * (a) is it absolute? If so, use it
	 * (b) is it the name of a file that is in our mFrostDataSpec data path? If so, use it
	 * (c) is it the name of a directory (relative or absolute)? Expand to all .dic files in that folder 
	 * @param logger - a way to log msgs 
	 * @param dictSpecEntries list of files (simple names), dirs, and/or fully qualified names from configuration 
	 * @return a list of dictionary file names
	 */
	public String[] resolveDictionaryEntries(AnalyzerContext logger, String[] dictSpecEntries){
		
		List<String> dictEntries = new ArrayList<String>();
		File newFile;
		
		FileFilter dictFilesFilter = new FileFilter() { // only list  *.dic files
			public boolean accept(File pathname) {
                // Only regular files ending in ".dic", in any letter case, are taken.
                // Subdirectories are not descended.
                return pathname.isFile() && pathname.getName().toLowerCase().endsWith(".dic");
			}		
		};

		for (String entry : dictSpecEntries) {
			
			newFile = new File(entry);
			
			if (newFile.isAbsolute()) {
				if (newFile.isFile()) { // full path already
					dictEntries.add(newFile.getAbsolutePath());
                    continue;
				}
				else if (newFile.isDirectory()) { // full path to directory already
		            File[] files = newFile.listFiles(dictFilesFilter);
		            // listFiles gives null if the path cannot be listed. That is treated like an
		            // empty folder: a warning is logged only when tracing is on, and the entry
		            // falls through to the data-path search.
		            if (files == null || files.length == 0) {
		                // log an warning
		                if (logger.isTraceEnabled()) {
		                    logger.logMsg(Level.WARNING, CLASS_NAME,
		                            "resolveDictionaryEntries",
		                            "LanguageDictionaries.empty_directory__WARNING",
		                            newFile.getAbsolutePath() );
		                }
		            }
		            else {
    		            for (File dictFile : files) {
    		                dictEntries.add(dictFile.getAbsolutePath());
    		            }
                        continue;
		            }
				}
			}
			// Not absolute, or absolute but directory empty
			// let's see if it's in the Frost data spec
			boolean resolved = false;
			
			// Data-path directories are tried in order. The first one with a non-empty directory
			// of that name supplies the files.
			for (String dataSpecEntry : mFrostDataSpecEntries) {
				File specEntry = new File(dataSpecEntry);
				if (specEntry.isDirectory()) {
                    newFile = new File(specEntry, entry);
                    if (newFile.isFile()) {
                        break;
                    } else if (newFile.isDirectory()) {
                        File[] files = newFile.listFiles(dictFilesFilter);
                        // An empty directory here only warns, and the search goes on with the next
                        // data-path entry.
                        if (files == null || files.length == 0) {
                            // log an warning
                            if (logger.isTraceEnabled()) {
                                logger.logMsg(Level.WARNING, CLASS_NAME,
                                        "resolveDictionaryEntries",
                                        "LanguageDictionaries.empty_directory__WARNING",
                                        newFile.getAbsolutePath() );
                            }
                        }
                        else {
                            for (File dictFile : files) {
                                dictEntries.add(dictFile.getAbsolutePath());
                            }
                            resolved = true;
                            break;
                        }
						
					}
				}

			} // end for all Frost data spec entries
			
			// Keep the un-resolved entry so file not found flags the problem.
			if (!resolved)
				dictEntries.add(entry);
			
		}
		return dictEntries.toArray(new String[dictEntries.size()]);
	}
	
}
