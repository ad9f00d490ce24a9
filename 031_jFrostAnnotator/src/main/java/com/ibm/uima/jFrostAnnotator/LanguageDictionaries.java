package com.ibm.uima.jFrostAnnotator;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * This class collects up and activates all of the dictionaries that will be used for a 
 * language. It finds them by querying the CapMatrix, or takes them from the configuration, 
 * and then activates them. 
 * 
 * It is Comparable to itself but the comparable order is inconsistent with equals. 
 */
public class LanguageDictionaries implements Comparable { 

	static String getCopyright() {
		return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n"; 
	}
	
	/**
	 * We recycle the dictionaries, but we maintain use stats so we dont wipe out the ready ones 
	 * for one that may not be needed for a long time. 
	 */
	private int usageCount = 0;
	void incUsageCount() { usageCount += 1; }
	/**
	 * Decrements at zero are ignored, so the count never goes negative.
	 */
	void decUsageCount() { if (usageCount > 0) usageCount -= 1; } 
	int getUsageCount() { return usageCount; }
	        
    /**
    * Recency score, kept between 0 and 100.
    */
    private int recency = 50;   
    /**
     * Recency starts at 50 and is clamped to the range 0 to 100 by these two methods. compareTo
     * orders instances by this value alone.
     */
    void decRecency() { if (recency > 0) recency --; }  
    void incRecency() { if (recency < 100) recency ++; }
   
    // Dictionary type names used to look up explicit dictionaries in the configuration. 
    
	final static String DICT_TYPE_LEX           = "LexicalDicts"; 
	final static String DICT_TYPE_SYN           = "SynonymDicts";
	final static String DICT_TYPE_NE            = "NamedEntityDicts"; 
	final static String DICT_TYPE_OOV           = "OOVDicts"; 
	final static String DICT_TYPE_VAR           = "VariantDicts"; 
	final static String DICT_TYPE_RULE          = "SpellCorrectionDicts"; 
	final static String DICT_TYPE_SPELLMATCH    = "SpellMatchDicts";
	final static String DICT_TYPE_QSYN          = "QuerySynDicts"; 
	final static String DICT_TYPE_BOOST         = "BoostTermDicts"; 
	final static String DICT_TYPE_STOP          = "StopwordDicts"; 
	
	// Active dictionaries for annotation and query normalization
	Dictionary[] lexDictObjectsArray;  
	ArrayList    lexDictEntriesList;
	
	Dictionary[] synonymDictObjectsArray; 		
	ArrayList    synonymDictEntriesList;
	
	Dictionary[] variantDictObjectsArray; 		
	ArrayList    variantDictEntriesList;
	
	Dictionary[] stopwordDictObjectsArray; 		
	ArrayList    stopwordDictEntriesList;
	
	Dictionary[] oovDictObjectsArray;  
	ArrayList    oovDictEntriesList;
	
	Dictionary[] mwuDictObjectsArray;  
	ArrayList    mwuDictEntriesList;
	
	Dictionary[] boostDictObjectsArray;  
	ArrayList    boostDictEntriesList;

	Dictionary[] querySynDictObjectsArray;  
	ArrayList    querySynDictEntriesList;
	
	Dictionary[] ruleDictObjectsArray;  
	ArrayList    ruleDictEntriesList;
	
	Dictionary[] spellMatchDictObjectArray;  
	ArrayList    spellMatchDictEntriesList;

    
    String isoLangName;
    String isoLangNoTerritory; 
    boolean useExplicitDicts = false;
    boolean queryProcessing = false;
        
	Logger logger;

	/**
	 * Convenience method to get the dictionary arrays. 
	 */	
	Dictionary[] getLexDictArray()         { return (lexDictObjectsArray);         } 
	Dictionary[] getSynonymDictArray()     { return (synonymDictObjectsArray);     } 
	Dictionary[] getVariantDictArray()     { return (variantDictObjectsArray);     } 
	Dictionary[] getStopwordDictArray()    { return (stopwordDictObjectsArray);    } 
	Dictionary[] getOOVDictArray()         { return (oovDictObjectsArray);         } 
	Dictionary[] getMWUDictArray()         { return (mwuDictObjectsArray);         }         
	Dictionary[] getBoostDictArray()       { return (boostDictObjectsArray);       } 
	Dictionary[] getQuerySynDictArray()    { return (querySynDictObjectsArray);    } 
	Dictionary[] getruleDictArray()        { return ruleDictObjectsArray;          }
	
	// Header information for the synonym dictionaries.  
	// The gloss types are used for identifying dicts from the CapMatrix.  
	
     final static int synonymDictGlossTypes[] = { 
        22, 
        2 };
	final static String synonymDictGlossTypeNames[] = { 
		"Synonym", 
		"PosCollection" };
	
	// Header information for variants dictionaries.
	
	final static int variantDictGlossTypes[] = { 
	    4 };
	    
	final static String variantDictGlossTypeNames[] = { 
	    "JKOMCOL" }; 
	
	// Header information for stopword dictionaries.
	
	final static int stopwordDictGlossTypes[] = new int[] { 
	    128 };
	final static String stopwordDictGlossTypeNames[] = new String[] { 
	    "External Stopwords" }; 

	// Header information for rule dictionaries.
	
	final static int ruleDictGlossTypes[] = new int[] { 
	    17 };
	final static String ruleDictGlossTypeNames[] = new String[] { 
	    "TCR" };
	
    /**
     * The test is a case-insensitive equality against the full langName given to load, not against
     * the ISO code. isoLangName is set only by load, so load must run first.
     */
    boolean matches(String isolang) { 
    	return (isoLangName.compareToIgnoreCase(isolang) == 0); 
    }
    
    private CapMatrix capMatrix;
    
    /**
     * Only the CapMatrix is set here. The lists and arrays stay null until load runs.
     */
    public LanguageDictionaries(CapMatrix theMatrix) { 
    	capMatrix = theMatrix;
    }
    
    void setLogger(Logger theLogger) { 
    	logger = theLogger;
    }
    
    /**
	 * Collect the dictionary entries for a language, either from the configuration
     * or from the CapMatrix, and activate them.
     * 
     * @param config -- the run options
     * @param langName -- the current language we are encountering. 
     * @param theIsoLang -- the two-letter simple language code (e.g. 'en')
     * @param useMwu -- whether we are using multi-word units
     * @param useOov -- whether we are using out-of-vocabulary words.
     * @throws AnnotatorProcessException
     */   	
	void load(Config config, 
			  String langName, 
			  String theIsoLang, 
			  boolean useMwu, 
			  boolean useOov) throws AnnotatorProcessException { 
		
    	// These fields are overwritten on every load, so one instance reflects the configuration
    	// of its most recent load.
    	useExplicitDicts = config.mUseExplicitDicts;
    	queryProcessing  = config.mQueryProcessingMode; 
    	isoLangName        = langName; 
    	isoLangNoTerritory = theIsoLang;
    	
    	// Prepare the local lists required for the two stage load (find & activate). 
    	if (useExplicitDicts) {    	
        	logger.logrb(Level.CONFIG, "LanguageDictionaries", "load", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Using_Explicit_Dictionaries__CONFIG");
    		lexDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_LEX);
    		synonymDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_SYN);
    		// When useMwu or useOov is false, the matching list is not assigned here and keeps
    		// whatever value it had.
    		if (useMwu)
    			mwuDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_NE);
    		if (useOov) 
    			oovDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_OOV);
     		variantDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_VAR);
     		stopwordDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_STOP);
     		boostDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_BOOST);
     		querySynDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_QSYN);
     		ruleDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_RULE);
     		spellMatchDictEntriesList = config.getDictsForLang(langName, theIsoLang, DICT_TYPE_SPELLMATCH); 
     		
    	}
    	else {
    		find(langName, theIsoLang, useMwu, useOov);
    	}
    	   	     		
    	// Dictionaries of the default language are never deactivated.
    	if (config.mDefaultLang != null && config.mDefaultLang.length() > 0)
    		if (langName.startsWith(config.mDefaultLang)) {
    			// Flags are set on the entries before load() activates them, so every entry
    			// already carries the no-deactivate flag when activate() is called.
    			disableDeactivate(lexDictEntriesList);
    			disableDeactivate(synonymDictEntriesList); 
    			disableDeactivate(mwuDictEntriesList);
    			disableDeactivate(oovDictEntriesList);
    			disableDeactivate(variantDictEntriesList);
    			disableDeactivate(stopwordDictEntriesList);
    			disableDeactivate(boostDictEntriesList);
    			disableDeactivate(querySynDictEntriesList);
    			disableDeactivate(ruleDictEntriesList);
    			disableDeactivate(spellMatchDictEntriesList);
    		}
    	// Activation runs after both branches, so explicit and CapMatrix-found entries go through
    	// the same path.
    	load();
    }
    
    /**
     * Mark the entries so that their dictionaries are not deactivated. 
     */
    private void disableDeactivate(ArrayList theList) { 
    	// The mwu and oov lists can be null when those features are off, so null lists are
    	// skipped.
    	if (theList != null) {
    		for (int i = 0; i < theList.size(); i++ ) {
    			((CapMatrix.Entry) theList.get(i)).setNoDeactivateFuzzy(true); 
    		}
    	}
    }

    /**
     * Worker routine. Activate the Frost dtionaries that are required and put the objects
     * into the arrays. Annotation and query normalization need different subsets of the 
     * active dictionaries, which is encoded in a set of Java field arrays.
     * @throws AnnotatorProcessException 
     */
    private void load() throws AnnotatorProcessException { 
   
    	// Each kind is activated in this order. An exception from one kind stops the sequence, so
    	// the kinds after it are not assigned by this call.
    	lexDictObjectsArray         = load(lexDictEntriesList,     logger, Messages.getString("LanguageDictionaries.lexical__CONFIG"));  		    	
    	boostDictObjectsArray       = load(boostDictEntriesList,   logger, Messages.getString("LanguageDictionaries.boost__CONFIG"));
    	querySynDictObjectsArray    = load(querySynDictEntriesList,logger, Messages.getString("LanguageDictionaries.querysyn__CONFIG"));    	
    	ruleDictObjectsArray        = load(ruleDictEntriesList, logger, Messages.getString("LanguageDictionaries.rule__CONFIG"));
    	spellMatchDictObjectArray   = load(spellMatchDictEntriesList, logger, Messages.getString("LanguageDictionaries.spellMatch__CONFIG"));
    	stopwordDictObjectsArray    = load(stopwordDictEntriesList, logger, Messages.getString("LanguageDictionaries.stopword__CONFIG"));
    	oovDictObjectsArray         = load(oovDictEntriesList, logger, Messages.getString("LanguageDictionaries.oov__CONFIG"));
    	mwuDictObjectsArray         = load(mwuDictEntriesList, logger, Messages.getString("LanguageDictionaries.mwu__CONFIG"));
    	synonymDictObjectsArray     = load(synonymDictEntriesList, logger, Messages.getString("LanguageDictionaries.synonym__CONFIG"));
    	variantDictObjectsArray     = load(variantDictEntriesList, logger, Messages.getString("LanguageDictionaries.variant__CONFIG"));
    }

    /**
     * Load the dictionaries. 
     * @throws AnnotatorProcessException 
     */
    private static Dictionary[] load(ArrayList dictEntries, Logger logger, String dictKind ) throws AnnotatorProcessException { 
    	// A null or empty list yields a fresh zero-length array, so callers can loop over the
    	// result without a null check.
    	if (dictEntries == null || dictEntries.size() == 0) { 		
    		return (new Dictionary[0]);
    	}
    	try {  
        	logger.logrb(Level.CONFIG, "LanguageDictionaries", "load", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Loading_Frost_x_dictionaries__CONFIG", dictKind);
        	Dictionary[] theOuts = new Dictionary[dictEntries.size()];
    		// The first entry that throws stops the loop, and no array is returned for this kind.
    		for (int i = 0; i < dictEntries.size(); i++ ) 
    			theOuts[i] = ((CapMatrix.Entry) dictEntries.get(i)).activate();
    		return (theOuts);
    	}
    	catch (DLTException e) { 
    		// The DLTException is kept as the cause of the annotator exception.
    		throw ( new AnnotatorProcessException("com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.could_not_activate_required_dictionaries__SEVERE", new Object[] { }, e));
    	}
    }

	static EntryComparator entryComparator = new EntryComparator();

	// Orders CapMatrix entries by the absolute path of their files.
	private static final class EntryComparator implements Comparator{
		/**
		 * Entries compare by the absolute path of their files, so a sorted list has the same order
		 * whatever order the CapMatrix returned them in. An argument that is not a CapMatrix.Entry
		 * yields -1.
		 */
		public int compare(Object o1, Object o2) {			
			if (o1 == o2) return 0;			
			if ( o1 instanceof CapMatrix.Entry && o2 instanceof CapMatrix.Entry ) {
				CapMatrix.Entry e1 = (CapMatrix.Entry) o1;
				CapMatrix.Entry e2 = (CapMatrix.Entry) o2;				
				return e1.getFile().getAbsolutePath().compareTo(e2.getFile().getAbsolutePath());
			}
			else return -1;
		}
	}
	
	/**
	 * Add the CapMatrix entries with the given gloss types for the language, or for
	 * the fallback language if none match, and sort the list by file path.
	 * @throws AnnotatorProcessException
	 */
	private void findGlossDictionariesForLanguage(ArrayList intoArrayList, 
	        String langName, 
	        String theIsoLang, 
	        int[] glossTypesToUse ) throws AnnotatorProcessException { 
	    
		try { 

		    // Get the available Frost dicts.

			CapMatrix.Entry[] availables = capMatrix.getAvailableEntries(langName+"*", glossTypesToUse);
			
			// Pick-up the fallback if nothing matches.
			if (availables.length == 0 && theIsoLang != null)
				availables = capMatrix.getAvailableEntries(theIsoLang+"*", glossTypesToUse);

			// Entries are appended, not replacing what the list already holds.
			for (int i = 0; i < availables.length; i++ ) {
				intoArrayList.add(availables[i]);
			}
	      // The sort covers the whole list, including anything that was in it before this call.
	      Collections.sort(intoArrayList,entryComparator);
		}
		catch (DLTException e) { 
	        throw new AnnotatorProcessException("com.ibm.uima.jFrostAnnotator.messages", "FROST_EXCEPTION_ENCOUNTERED__SEVERE",new Object[] { }, e);
		}
    }
		
	/**
	 * Find the set of dictionaries for the language indicated, 
	 * or possible a parent language. This loads up the lists with
	 * the appropriate CapMatrix.Entry objects, but that won't make the
	 * dictionaries themselves usable. If something goes wrong, throw 
	 * an exception. 
	 * @throws AnnotatorProcessException
	 */
	private void find(String langName, 
			          String theIsoLang, 
			          boolean useMwu, 
			          boolean useOov) throws AnnotatorProcessException { 

    	logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Finding_Frost_morphological_dictionaries__CONFIG");
    	lexDictEntriesList = new ArrayList();
		// theIsoLang is dereferenced here, so it must not be null on this path even though
		// findGlossDictionariesForLanguage accepts null. The test ignores case, so "ZH" also
		// selects the first gloss set.
		if (theIsoLang.compareToIgnoreCase("zh") == 0)
			findGlossDictionariesForLanguage(lexDictEntriesList, langName, theIsoLang, 
			         new int[] { 1, 80, -56, -17, -22, -26 });
		else
			findGlossDictionariesForLanguage(lexDictEntriesList, langName, theIsoLang, 
			         new int[] { 15, -56, -17, -22, -26 });
        int theSize = lexDictEntriesList.size();
        for (int i = 0; i < theSize; i++ ) 
        	logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Using_Frost_morphological_dictionary__CONFIG", lexDictEntriesList.get(i));
        
    	logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Finding_Frost_synonym_dictionaries__CONFIG"); 	
		synonymDictEntriesList = new ArrayList();
		findGlossDictionariesForLanguage(synonymDictEntriesList, langName, theIsoLang, 
		        synonymDictGlossTypes);
        theSize = synonymDictEntriesList.size();
        for (int i = 0; i < theSize; i++ ) 
        	logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Using_Frost_synonym_dictionary__CONFIG", synonymDictEntriesList.get(i));
	 
		
     	logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Finding_Frost_variants_dictionaries__CONFIG");
		variantDictEntriesList = new ArrayList();
		findGlossDictionariesForLanguage(variantDictEntriesList, langName, theIsoLang, 
		        variantDictGlossTypes); 
        theSize = variantDictEntriesList.size();
        for (int i = 0; i < theSize; i++ ) 
        	logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Using_Frost_variant_dictionary__CONFIG", variantDictEntriesList.get(i));
				
		logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Finding_Frost_stopword_dictionaries__CONFIG");
		stopwordDictEntriesList = new ArrayList();
		findGlossDictionariesForLanguage(stopwordDictEntriesList, langName, theIsoLang, 
		        stopwordDictGlossTypes);
        theSize = stopwordDictEntriesList.size();
        for (int i = 0; i < theSize; i++ ) 
        	logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Using_Frost_stopword_dictionary__CONFIG", stopwordDictEntriesList.get(i));
						
		logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Finding_Frost_rule_dictionaries__CONFIG");
		ruleDictEntriesList = new ArrayList();
		findGlossDictionariesForLanguage(ruleDictEntriesList, langName, theIsoLang, 
		        ruleDictGlossTypes);
        theSize = ruleDictEntriesList.size();
        for (int i = 0; i < theSize; i++ ) 
        	logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Using_Frost_rule_dictionary__CONFIG", ruleDictEntriesList.get(i));
		
		// The mwu and oov lists are created only when their flag is set; otherwise they are left
		// as they were.
		if (useMwu) {  
			logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Finding_Frost_morphological_dictionaries__CONFIG");
			mwuDictEntriesList = new ArrayList();
			findGlossDictionariesForLanguage(mwuDictEntriesList, langName, theIsoLang, 
			        new int[] { 56 });

			theSize = mwuDictEntriesList.size();
			for (int i = 0; i < theSize; i++ ) 
				logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Using_Frost_mwu_dictionary__CONFIG", mwuDictEntriesList.get(i));					
		}

		if (useOov) {  
			logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Finding_Frost_morphological_dictionaries__CONFIG");
			oovDictEntriesList = new ArrayList();
			findGlossDictionariesForLanguage(oovDictEntriesList, langName, theIsoLang, new int[] { 26 });
			theSize = oovDictEntriesList.size();
			for (int i = 0; i < theSize; i++ ) 
				logger.logrb(Level.CONFIG, this.getClass().getName(), "find", "com.ibm.uima.jFrostAnnotator.messages", "LanguageDictionaries.Using_Frost_oov_dictionary__CONFIG", oovDictEntriesList.get(i));					
		}		
	}	
    
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object arg0) {
		if (this == arg0) return 0;
		if (arg0 instanceof LanguageDictionaries ) {
			LanguageDictionaries rhs = (LanguageDictionaries) arg0; 
			if (recency < rhs.recency)
				return -1;
			else if (recency > rhs.recency) 
				return 1;
			else return 0; 
		}
		else return -1;
	}
}
