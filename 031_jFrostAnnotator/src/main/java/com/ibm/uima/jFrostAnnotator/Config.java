package com.ibm.uima.jFrostAnnotator;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLT;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.DictionaryInfo;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorContextException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** Annotator configuration parameters. */
public class
Config
   {
	   private static final int DEFAULT_DICTS_CACHE_SIZE = 5;

	   private int mDictsCacheSize = DEFAULT_DICTS_CACHE_SIZE; // CapMatrix cache size (0 == no limit)
	   
	   /**
	    * This field is shared by all instances and all threads using this class.
	    */
	   static CapMatrix cm = null;


       
       LanguageDictionaries mActiveDicts;              // The "active" dictionaries.
	   String mBreakIteratorSpec;     // Pathspec of break-iterator rules file, relative to the Frost data subdirectory.
	   String mDefaultLang;                    // The configured default language, if any.
	   String mNormalizedISOLang = null;       // The ISO language-territory pair used to load the dictionary. 
	   String mISOLangNoTerritory = null;      // The ISO language piece w/o territory.
       private String mISOTerritory = null;    // The ISO territory piece.
		   
	   //--------------------- Configurable items ---------------------------
	   Logger mLogger;
	   boolean mIsLangIDSession = false; // For LangID processing.
	   
	   // Frost dictionary filename used for LangID.
	   String mLangIDDict = null; 
	   
	   boolean mUseRelativeTokenAndSentenceNumbers = false;
	   boolean mIgnorePunctuationTokens = false;
	   boolean mVerbose = false;	   
	   boolean mJaDeepWordBreak = false;   
	   boolean mJaDecomposition = false;
	   boolean mProcessLanguagesWithNoDictionaries = false;
	   boolean mUseFirstMatchPolicy = true;
	   boolean mCreateCompoundPartsInsteadOfToken = false;
	   boolean mReturnOnlyFirstLevelOfCompoundBreakdown = true;
	   boolean mCreateDecompStructure = false;

	   String[] mPreloadLanguageArray;	//Pre-load the collection of dicts of the specified languages.
	   
	   int mMaxCharsToExamine = 0;   // Stop after this many are examined.
	   int mMaxNumTopLanguages = 1;  // How many languages to report, at most. 
	   boolean mUnknownProcessing = true; // Do (as well as report) "unknown" analysis. 
	   int mTieDelta = 1;	          // Scores within this amount will be considered ties for ranking. 
	   
	   //
	   // Frost datapath stuff...
	   // 
	   String mFrostDataSubdir = ""; // The subdirectory of each DictionaryDir that contains frost files (wrd,brk)
	   String mFrostDataPath;          // The first data-path entry with the Frost subdirectory appended.
	   String mFrostDataSpec;          // All data-path entries with the Frost subdirectory appended, path-separator joined.
	   
	   boolean mConfigRequiresMWU;
	   boolean mConfigRequiresOOV;
	   //--------------------------------------------------------------------

	   public boolean mDoTypes4Regex = false;
	   public boolean mUseExplicitDicts;
	   
	   protected String mLastLanguage = "";
   
	   //
	   // Regular AE stuff.
	   //
	   public AnnotatorContext mContext = null;

	   //
	   // full text (query processor) specific stuff.
	   //
	   public boolean mQueryProcessingMode = false;
	   public int mSpellSuggestionsMaxCount = 10;      
	   
	   //
	   // Processing options
	   //
	   public boolean mDoLookupVariant = false;         
       public boolean mDoRuleBasedNormalization4All = false;   
       public boolean mDoRuleBasedNormalization4Katakana = false;   
       public boolean mDoURISegmentation = false;
       public boolean mBreakOnHyphens = true;
	   public String  mGlossComparatorClassname;

	      
	   static
	   String getCopyright() {return "\n\n(C) Copyright Example Vendor 2003, 2006.\n\n";}


       public final void
       getConfigValues()
          throws AnnotatorConfigurationException, AnnotatorInitializationException
          {
          // Parameter read failures, including the wrapped DLTException below, surface as
          // AnnotatorConfigurationException.
          try {
	          mLogger = mContext.getLogger();
	          
	          // Check the processing mode first: it's used in other config handling
	          mIsLangIDSession = secureGetConfigParameterValue(mContext, "SessionTypeIsLangID", false);
              // Verbosity follows the logger level, not a descriptor parameter.
              mVerbose = mLogger.isLoggable(Level.FINEST);
	          
	          //
	          // Work out the DictionaryDir path and attempt creating CapMatrix object:
	          //
	          mFrostDataSubdir = secureGetConfigParameterValue(mContext, "LWDataSubdir", mFrostDataSubdir);
	          
	          mFrostDataPath = mContext.getDataPath();
	          
	          // Each data-path entry gets the Frost subdirectory appended. With data path "/a:/b"
	          // and subdirectory "frost" on a system using ':', mFrostDataSpec becomes
	          // "/a/frost:/b/frost" and mFrostDataPath becomes "/a/frost".
	          String[] dataPathComponent = mFrostDataPath.split(java.io.File.pathSeparator);
	          
	          StringBuffer sb = new StringBuffer();
	          for (int i = 0; i < dataPathComponent.length; i++)
	              {
	              sb.append(dataPathComponent[i]);
	              sb.append(java.io.File.separatorChar);
	              sb.append(mFrostDataSubdir);
	              sb.append(java.io.File.pathSeparatorChar);
	              
	              if (0 == i)	// keep only the first entry in mFrostDataPath
	            	  mFrostDataPath = sb.substring(0, sb.length() -1);	//chop pathsep char 
	              }
	          // The split always yields at least one entry, so sb is never empty here. This drops
	          // the trailing path separator.
	          this.mFrostDataSpec = sb.substring(0, sb.length() - 1);
	          
	          //
	          // Initialize CapMatrix with the Frost data root directory...
	          //
	          try
	              {
	        	  // cm is static, so every Config shares one CapMatrix. The first call creates it,
	        	  // and later calls re-point it at their own data spec, so the last Config
	        	  // configured decides the search path for all of them.
	        	  if (null == cm) cm = new CapMatrix(mFrostDataSpec); 
	        	  else cm.setDataSpec(mFrostDataSpec);
	              }
	          catch(DLTException de)
	              {
	              // This is thrown as an AnnotatorContextException so the outer catch converts it
	              // like any parameter error.
	              throw new AnnotatorContextException("com.ibm.uima.jFrostAnnotator.messages",   
	                                                  "FROST_EXCEPTION_ENCOUNTERED__SEVERE", 
	                                                  new Object[0], de);
	              }
	              
	          //
	          // Now log the available dictionaries:
	          //
	          logAvailableDicts();
	          
	          //-----------------------------------------------------------------
	          // Break iterator spec...
	          //
	          if (!mIsLangIDSession)
	              {
	       	      // A non-empty spec is resolved against the first data-path entry and the Frost
	       	      // subdirectory. "/a", "frost" and "rules.brk" give "/a/frost/rules.brk". With an
	       	      // empty subdirectory they give "/a/rules.brk".
	       	      mBreakIteratorSpec  = secureGetConfigParameterValue(mContext, "BreakIteratorSpec", mBreakIteratorSpec);

	              if (mBreakIteratorSpec!=null && mBreakIteratorSpec.length()!=0)
		              {
		              // sb is reused. mFrostDataSpec has already been taken from it, so clearing
		              // it is harmless.
		              sb.delete(0, sb.length());
		              sb.append(dataPathComponent[0]); // (the first DictDir in DictDir:dict:dict...)		                                    
			          sb.append(java.io.File.separatorChar);
			          sb.append(mFrostDataSubdir);
			          // A separator is added only when the subdirectory is non-empty. This avoids
			          // a doubled separator, since one was already appended after the data-path
			          // entry.
			          if (mFrostDataSubdir.length()>0) sb.append(java.io.File.separatorChar);
	                  sb.append(mBreakIteratorSpec);
		          
	                  mBreakIteratorSpec = sb.toString();	//The path to the breakiterator specified *in the descriptor*.
		              }					                                        	  
		          
	              //-----------------------------------------------------------------           
		      	  mUseExplicitDicts = secureGetConfigParameterValue(mContext, "UseExplicitDicts", mUseExplicitDicts);
		          mQueryProcessingMode = secureGetConfigParameterValue(mContext, "QueryProcessingMode", mQueryProcessingMode);
		          
		          mDoTypes4Regex = secureGetConfigParameterValue(mContext, "DoTypes4Regex", mDoTypes4Regex);
		          mDoURISegmentation = secureGetConfigParameterValue(mContext, "DoURISegmentation", mDoURISegmentation);
		          mBreakOnHyphens = secureGetConfigParameterValue(mContext, "BreakOnHyphens", mBreakOnHyphens);
	    		              		              		              
		          mConfigRequiresMWU = secureGetConfigParameterValue(mContext, "DoMWUProcessing", mConfigRequiresMWU);
		          mConfigRequiresOOV = secureGetConfigParameterValue(mContext, "DoOOVProcessing", mConfigRequiresOOV);
		          
		          // Lookup variants/normalization options.
		          mDoLookupVariant = secureGetConfigParameterValue(mContext, "DoLookupVariant", mDoLookupVariant);
		          mDoRuleBasedNormalization4All = secureGetConfigParameterValue(mContext, "DoRuleBasedNormalization4All", mDoRuleBasedNormalization4All);
		          mDoRuleBasedNormalization4Katakana = secureGetConfigParameterValue(mContext, "DoRuleBasedNormalization4Katakana", mDoRuleBasedNormalization4Katakana);
		          
		          mIgnorePunctuationTokens = secureGetConfigParameterValue(mContext, "IgnorePunctuationTokens", mIgnorePunctuationTokens);
		          
		          mUseRelativeTokenAndSentenceNumbers = secureGetConfigParameterValue(mContext, "UseRelativeTokenAndSentenceNumbers", mUseRelativeTokenAndSentenceNumbers);
		      	  mJaDeepWordBreak = secureGetConfigParameterValue(mContext, "JapaneseDeepWordBreak", mJaDeepWordBreak);
		      	  mJaDecomposition = secureGetConfigParameterValue(mContext, "JapaneseDecomposition", mJaDecomposition);
		      	  // This parameter is read without a default, so the field stays null when
		      	  // PreloadLanguages is unset.
		      	  mPreloadLanguageArray = (String[])mContext.getConfigParameterValue("PreloadLanguages");
		          mProcessLanguagesWithNoDictionaries = 
		          		secureGetConfigParameterValue(mContext,"ProcessLanguagesWithNoDictionaries", mProcessLanguagesWithNoDictionaries);
		          mUseFirstMatchPolicy = 
		        		  secureGetConfigParameterValue(mContext,"UseFirstMatchPolicy", mUseFirstMatchPolicy);
		          mCreateCompoundPartsInsteadOfToken = 
		        		  secureGetConfigParameterValue(mContext,"CreateCompoundPartsInsteadOfToken", mCreateCompoundPartsInsteadOfToken);
		          mReturnOnlyFirstLevelOfCompoundBreakdown = 
		        		  secureGetConfigParameterValue(mContext,"ReturnOnlyFirstLevelOfCompoundBreakdown", mReturnOnlyFirstLevelOfCompoundBreakdown);
		          mCreateDecompStructure = 
		        		  secureGetConfigParameterValue(mContext,"CreateDecompStructure", mCreateDecompStructure);
	    		              
	    		              
		          // parameters for FullText tool
		    	  mSpellSuggestionsMaxCount = secureGetConfigParameterValue(mContext, "SpellSuggestionsMaxCount", mSpellSuggestionsMaxCount); // 10
		    	  
		          // 0 means no limit. A positive value makes each dictionary load trim the active
		          // set.
		          mDictsCacheSize = secureGetConfigParameterValue(mContext, "DictionaryCacheSize", mDictsCacheSize);
		            
		          // When DefaultLanguage is unset, this stays null.
		          mDefaultLang = secureGetConfigParameterValue(mContext, "DefaultLanguage", mDefaultLang);
	              mGlossComparatorClassname = secureGetConfigParameterValue(mContext, "GlossComparatorClassname", mGlossComparatorClassname);

	              }
	           else //(mIsLangIDSession)
	              {
				  // A LangID session reads only these parameters. All token-processing options
				  // keep their field defaults.
				  mMaxCharsToExamine = secureGetConfigParameterValue(mContext, "MaxCharsToExamine", mMaxCharsToExamine);
				  mMaxNumTopLanguages = secureGetConfigParameterValue(mContext, "MaxTopLanguages", mMaxNumTopLanguages);
				  mLangIDDict = secureGetConfigParameterValue(mContext, "LangIDDictName", mLangIDDict);
	   	      	  mUnknownProcessing = secureGetConfigParameterValue(mContext, "UnknownProcessing", mUnknownProcessing);
	   	      	  mTieDelta = secureGetConfigParameterValue(mContext, "TieDelta", mTieDelta);
	              }
	          

          } catch (AnnotatorContextException ace) {throw new AnnotatorConfigurationException(ace);}
       }
 
       
       
	   //
	   // Return an entry for the lang-id dictionary, but don't activate it...
	   //
	   public CapMatrix.Entry
	   getLangIDDict()
	      throws DLTException
	      {
	      // mLangIDDict is read only in a LangID session. Otherwise it keeps its initial null.
	      return cm.getEntryByFilename(mLangIDDict);
	      }  

      
   	  /**
   	   * Unlike the boolean and String overloads, a value of the wrong type here yields the default
   	   * rather than a ClassCastException.
   	   */
   	  static int secureGetConfigParameterValue(AnnotatorContext context, String containerTagName, int defaultValue)
   	     throws AnnotatorContextException
   	  {
          try
              {
       		  Integer configValue = (Integer) context.getConfigParameterValue(containerTagName);
       		  return configValue==null ? defaultValue : configValue.intValue();
              }
	      catch(ClassCastException cce) {return defaultValue;}
   	    
   	  }

   	  /**
   	   * A null value means the parameter is unset, so the default is kept. The String overload
   	   * does the same.
   	   */
   	  static boolean secureGetConfigParameterValue(AnnotatorContext context, String containerTagName, boolean defaultValue)
   	     throws AnnotatorContextException
   	  {
   		  Boolean configValue = (Boolean) context.getConfigParameterValue(containerTagName);
   		  return null==configValue? defaultValue : configValue.booleanValue();
   	  }

   	  static String secureGetConfigParameterValue(AnnotatorContext context, String containerTagName, String defaultValue)
   	     throws AnnotatorContextException
   	  {
   		  String configValue = (String) context.getConfigParameterValue(containerTagName);
   		  return null==configValue? defaultValue : configValue;
   	  }
   	  

        
	//
	// Log all the installed Frost dictionaries of the known types, regardless of params.
	//
	   
	final void
	logAvailableDicts()
		throws AnnotatorInitializationException
	    {
		// Blank CONFIG lines separate the per-type groups in the log.
		mLogger.log(Level.CONFIG, "");
		
		// The numeric code selects the dictionary type from cm. The name is used only in log
		// messages.
		logAvailableDicts(22, "Synonym");
		logAvailableDicts(15, "Featureset");
		logAvailableDicts(13, "Grammar");
		logAvailableDicts(32, "JA-Morph");
		logAvailableDicts( 4, "JKomCol");
		logAvailableDicts(23, "Phonetic Spelling");
		logAvailableDicts(40, "ZH-Morph");
		
		}
		      	
	private final void
	logAvailableDicts(int type, String typeName)
	    throws AnnotatorInitializationException
		{
       	try
	       	{
       		mLogger.logrb(Level.CONFIG, getClass().getName(), "logAvailableDicts", "com.ibm.uima.jFrostAnnotator.messages", 
       				"jFrostAnnotator.Looking_for_Frost_dictionaries_of_type__CONFIG", 
       				new Object[] {typeName, new Integer(type)});

		   	// cm is created only in getConfigValues. When it is null, the type is reported as
		   	// having no CapMatrix and skipped.
		   	if (null==cm)
	       		{
	       		mLogger.logrb(Level.CONFIG, getClass().getName(), "logAvailableDicts", "com.ibm.uima.jFrostAnnotator.messages", 
	       			"jFrostAnnotator.No_CapMatrix__CONFIG");
	       		mLogger.log(Level.CONFIG, "");
	       		return;
	       		}

	       	CapMatrix.Entry[] dictEntry = cm.getAvailableEntries("*", type);
	        if (0 == dictEntry.length)
	            {
                mLogger.logrb(Level.CONFIG, getClass().getName(), "logAvailableDicts", "com.ibm.uima.jFrostAnnotator.messages", 
                       "jFrostAnnotator.No_Frost_dictionaries_of_type_X_found__CONFIG", typeName);
        	    mLogger.log(Level.CONFIG, "");
	       		return;
	            }
	        
			DictionaryInfo di = new DictionaryInfo();
				
	        String fileName;
	        for (int i=0; i<dictEntry.length; ++i) 
	           {
	           // getCanonicalPath may throw IOException, which is rethrown as
	           // AnnotatorInitializationException.
	           fileName = dictEntry[i].getFile().getCanonicalPath();
               
	           mLogger.log(Level.CONFIG, fileName + " v" + DLT.buildVersionString((int) di.getVersion()));
	           }
	        
	       	}
	    
        catch(DLTException de) {throw new AnnotatorInitializationException("com.ibm.uima.jFrostAnnotator.messages", 
        											"FROST_EXCEPTION_ENCOUNTERED__SEVERE", new Object[0], de);}        
        catch(IOException ioe) {throw new AnnotatorInitializationException(ioe);}
	       
       	// The blank separator line is logged here only after a full listing. The early returns log
       	// their own.
       	mLogger.log(Level.CONFIG, "");
		}
      
	   
	   /**
	    * Return the Frost data search path: each data-path entry with the Frost subdirectory
	    * appended, joined by the path separator.
	    */
	   private String 
	   getFrostDictionarySearchExpression()
	       {
	       return mFrostDataSpec;
	       }
   
       
	   /**
	    * Select dictionaries for use in the current normalized language.
	    *  
	    * @param forcelogText If TRUE then specifics about what files were involved are logged.
	    * @param preloading TRUE when called while preloading languages.
	    * @throws AnnotatorProcessException if no dictionaries are available and languages
	    *         without dictionaries are not to be processed.
	    */
	   synchronized void 
	   loadFrostDictsIfNecessary(boolean forcelogText, boolean preloading)
	       throws AnnotatorProcessException
	       {
	       // A fresh LanguageDictionaries replaces the active set on every call. The method is
	       // synchronized on this Config so that concurrent calls do not interleave.
	       mActiveDicts = null;
		   
	   mActiveDicts = new LanguageDictionaries(cm);
	   mActiveDicts.setLogger(mLogger);
	   
	   // load reads mNormalizedISOLang and mISOLangNoTerritory, so normalizeLangName must run
	   // before this call, as doPreload does.
	   mActiveDicts.load(this,mNormalizedISOLang, this.mISOLangNoTerritory, forcelogText, preloading);
	   
	   // After a load, the active dictionaries are trimmed to mDictsCacheSize. A zero or negative
	   // size skips the trim. A DLTException from the trim is ignored, so a failed trim never
	   // fails the load.
	   if (mDictsCacheSize > 0) {
		   try {
			cm.deactivateFuzzy(mDictsCacheSize);
		} catch (DLTException e) {
		}	// drop down active-dict side-effect
	   }
		   
		   if (null == mActiveDicts) System.out.println("active dict = null");
		
	       // =============================================
	       //
	       // Must have at least one dict for this language...
	       //
	       if (0==mActiveDicts.getLexDictArray().length) // If couldn't find any
	           {
	    	   // The exception is built before the policy check so that the same localized message
	    	   // is logged as a warning when ProcessLanguagesWithNoDictionaries is set.
	    	   AnnotatorProcessException ape = new AnnotatorProcessException("com.ibm.uima.jFrostAnnotator.messages",   
	    			   "NO_DICTS_AVAIL_FOR_LANG__SEVERE", 
                       new Object[] {this.mNormalizedISOLang, this.mISOLangNoTerritory, getFrostDictionarySearchExpression()});
	    	   if(mProcessLanguagesWithNoDictionaries){
					mLogger.log(Level.WARNING, ape.getLocalizedMessage());
	    	   } else {
	    		   throw ape;	    		   
	    	   }
	           }          
	       }
	   
	   /**
	    * Preload runs in reverse, so the first language listed is loaded last. For ["en","de"],
	    * "de" loads first, then "en", and the current language afterwards is "en".
	    */
	   void
	   doPreload()
	   	throws AnnotatorProcessException
	   {		 
		// preload language(s) that have been specified in configuration parameter "PreloadLanguages"
		// note: here is reverse loop
		 for(int i=mPreloadLanguageArray.length-1; i>= 0 ; --i) {
			 this.normalizeLangName(mPreloadLanguageArray[i]);
			 this.loadFrostDictsIfNecessary(true, true);
		 }		 
	   }
	   
	   
       /**
        * Lowercase the language, turn '_' into '-', and uppercase the territory part, if any.
        */
	   void
	   normalizeLangName(String isoLang)
	       {
	       // For "EN_us", lowercasing and the '_' swap give "en-us". The split then gives language
	       // "en", territory "US" and normalized "en-US". Only the first '-' splits, so
	       // "zh-hant-tw" gives territory "HANT-TW". With no '-', as in "fr", the territory is "".
	       this.mNormalizedISOLang  = isoLang.toLowerCase().replace('_', '-');
		   mISOLangNoTerritory = this.mNormalizedISOLang ;
		   mISOTerritory = "";
		   int pos = this.mNormalizedISOLang.indexOf('-');
		   if (-1 != pos)
	          {
	          mISOLangNoTerritory = this.mNormalizedISOLang.substring(0, pos);
	          mISOTerritory = this.mNormalizedISOLang.substring(pos+1, this.mNormalizedISOLang.length()).toUpperCase();
	          mNormalizedISOLang = new StringBuffer().append(mISOLangNoTerritory).append("-").append(mISOTerritory).toString();
	          }
	       } 
	   
	   public void
	   logDataPath()
	   	{
	    mLogger.logrb(Level.CONFIG, getClass().getName(), "initFrost", "com.ibm.uima.jFrostAnnotator.messages", 
                "jFrostAnnotator.Using_frost_data_path__CONFIG", this.getFrostDictionarySearchExpression());
	    mLogger.logrb(Level.CONFIG, getClass().getName(), "initFrost", "com.ibm.uima.jFrostAnnotator.messages", 
		        "jFrostAnnotator.Using_frost_break_iterator_directory__CONFIG", this.mFrostDataPath);
	   	}
	  
	   /**
	    * Return the dictionary entries explicitly specified in the descriptor for the current language.
	    * First look for a multi-valued String parameter named by entry1 in the group whichDicts,
	    * then by entry2; the entries of the parameter named "default" in the same group are added too.
	    * Each value is either a dictionary file or a dictionary filename known to the CapMatrix.
	    * 
	    * @param entry1 The first parameter name to try, e.g. a language code.
	    * @param entry2 The parameter name to try if entry1 gives nothing; may be null.
	    * @param whichDicts The configuration group to look in.
	    * @return A list of CapMatrix.Entry objects.
	    */
	   public ArrayList
	   getDictsForLang(String entry1, String entry2, String whichDicts)
	   	{
		   ArrayList result = new ArrayList();

		   Object obj  = null;
		   String[] dictName = null;
		   try {
			   try {
				   // A value that is not a String[] is treated as absent, the same as null.
				   dictName = (String[]) mContext.getConfigParameterValue(entry1, whichDicts); // try entry1 whichDicts 
			   }
			   catch(ClassCastException cce) {} // intentionally unhandled
			   
			   // entry2 is tried only when entry1 yields nothing.
			   if ( null == dictName && null != entry2)	// then try with key=entry2
				   {
				   try {
				   dictName = (String[]) mContext.getConfigParameterValue(entry2, whichDicts);
				   }
				   catch(ClassCastException cce) {} // intentionally unhandled
				   }
	  
			   if ( null != dictName) 
				   {
				   for(int i=0; i < dictName.length; ++i)
					   {
					   // A value naming an existing file is looked up by file. Any other value is
					   // looked up as a filename known to cm, and a null result is dropped.
					   File dictFile = new File(dictName[i]);
					   CapMatrix.Entry dictEntry;
					   if (dictFile.isFile())
						   {
						   try {
							dictEntry = cm.getEntryByFile(dictFile);
						} catch (DLTException dlte) {
							mLogger.logrb(Level.SEVERE, getClass().getName(), "getDictsForLang", "com.ibm.uima.jFrostAnnotator.messages", 
		                             "jFrostAnnotator.Invalid_dictionary__SEVERE", dlte);
							// An invalid dictionary file is logged and skipped, and the remaining
							// names are still tried.
							continue;
						} 
						   }
					   else dictEntry = cm.getEntryByFilename(dictName[i]);
					   
					   if (null!=dictEntry) result.add(dictEntry);
					   }

				   }
			   
				   // Entries from the "default" parameter of the same group are always appended
				   // after the language-specific ones, even when those were found. Nothing removes
				   // a dictionary listed in both.
				   String[] backupDictName;
				   try {
					   backupDictName = (String[]) mContext.getConfigParameterValue("default", whichDicts);
				   }
				   catch(ClassCastException cce) {backupDictName = null;}
				   if (backupDictName != null) for(int i=0; i < backupDictName.length; ++i)
					   {
					   File backupDictFile = new File(backupDictName[i]);
					   CapMatrix.Entry backupPair; 
					   if (backupDictFile.isFile())
						   {
						   try {
							backupPair = cm.getEntryByFile(backupDictFile);
						} catch (DLTException e) {
							mLogger.logrb(Level.SEVERE, getClass().getName(), "getDictsForLang", "com.ibm.uima.jFrostAnnotator.messages", 
		                             "jFrostAnnotator.Invalid_dictionary__SEVERE", e);
						
						continue; 
						   }
						   } 
					   else backupPair = cm.getEntryByFilename(backupDictName[i]);

					   if (null!=backupPair) result.add(backupPair);
					   }
			
		   } // try
		   catch (AnnotatorContextException ace) 
		   	{ace.printStackTrace();
    	        
		   	}
		catch (DLTException e) {
			e.printStackTrace();		} 

		   return result;
	   	}
      

  }
