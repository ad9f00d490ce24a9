package com.ibm.langware.annotator;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.gloss.TCRGloss;
import com.ibm.dltj.uima_annotator.util.ResultSpecificationUtil;
import com.ibm.dltj.uima_annotator.util.TypeSystemUtil;

import java.io.File;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.CasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndex;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Query term analysis engine.
 * <br><br>
 * For each query document produces the following annotations.<br>
 * - Boost term annotations based on boost term dictionaries.<br>
 * - Stopword annotations based on stopword dictionaries.<br>
 * - Synonym annotations based on specific query synonym dictionaries.<br>
 */
public class QueryTermAnnotator extends CasAnnotator_ImplBase 
{
	/**
	 * The constant names, via toString(), are the configuration parameter names read per language
	 * and part of the entryMap key, so renaming one changes which parameter is read.
	 */
	private static enum DICTTYPE {	BoostTermDicts,
									StopwordDicts,
									QuerySynDicts};
										
	private final ResultSpecificationUtil result = new ResultSpecificationUtil();
	private TypeSystemUtil codes;        
    /**
     * This caches the entry lists under "language-DICTTYPE" keys. It is cleared in initialize and
     * destroy; the entries are still activated again on every process call.
     */
    private final Map<String,ArrayList<CapMatrix.Entry>> entryMap = new HashMap<String,ArrayList<CapMatrix.Entry>>();
        
	private CapMatrix			cm;
	private LowLevelCAS 		ll_cas;
	private LowLevelIndexRepository ll_indexRepository;
	
	private String[]		sofaNames;
	
	private int         	ll_tcode_boost_term;
	private int         	ll_tcode_stopword;
	private int         	ll_tcode_synonym;
	
	private int         	ll_acode_string;
	
	private int         	ll_fcode_begin;
	private int         	ll_fcode_end;
	private int         	ll_fcode_boost_term_value;
	private int			ll_fcode_synonyms;

    public static String getCopyright() 
    { return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n"; }

    public void initialize(UimaContext context)throws ResourceInitializationException 
    {
        super.initialize(context);
        sofaNames = (String[]) context.getConfigParameterValue("SofaNames");
        // An empty SofaNames array behaves like an absent one: only the CAS handed to process is
        // annotated.
        if (null != sofaNames && 0 == sofaNames.length)
            sofaNames = null;
        
        entryMap.clear();
        
		String spec = context.getDataPath();
		String subdir = (String) context.getConfigParameterValue("LWDataSubdir");
		// Only data path elements that are directories get the subdir appended; other elements
		// stay as they are. For example, with subdir "x", "/a:/b.jar" (where /a is a directory)
		// becomes "/a/x:/b.jar".
		if (null != subdir && 0 < subdir.length()) {
			String[] paths = spec.split(File.pathSeparator);
			StringBuilder str = new StringBuilder();
			for (String path : paths) {
				str.append(path);
				if (new File(path).isDirectory()) {
					str.append(File.separatorChar);
					str.append(subdir);
				}
				str.append(File.pathSeparatorChar);
			}
			// This drops the separator added after the last element.
			spec = str.substring(0, str.length()-1);
		}
        try {
            // cm is built once and reused across re-initialisation; later calls only swap its data
            // spec.
            if (null == cm)
                cm = new CapMatrix(spec);
            else
                cm.setDataSpec(spec);
        } catch (DLTException e) {
			throw new ResourceInitializationException(Messages.BUNDLE_NAME, "FROST_EXCEPTION_ENCOUNTERED__SEVERE", new Object[]{}, e);
        }
    }
	
	@Override
	public void destroy() {
		super.destroy();
		// Deactivation errors are swallowed, but cm is always cleared, so a later initialize
		// builds a fresh one.
		if (null != cm) {
			try { cm.deactivateAll(); } 
			catch (DLTException e) { /* ignore */ } 
			finally { cm = null; }
		}
		if (null != entryMap) {
			entryMap.clear();
		}
	}

	public void typeSystemInit(TypeSystem typesystem) 
		throws AnalysisEngineProcessException 
	{
	    super.typeSystemInit(typesystem);
        codes = new TypeSystemUtil(typesystem.getLowLevelTypeSystem());

        // annotation types
        ll_tcode_boost_term = codes.getTypeCode("com.ibm.es.tt.BoostTermAnnotation", false);          
        ll_tcode_stopword   = codes.getTypeCode("uima.tt.StopwordAnnotation", false);
        ll_tcode_synonym    = codes.getTypeCode("uima.tt.SynonymAnnotation", false);
        
		// features
        ll_fcode_begin = codes.getFeatureCode("uima.tcas.Annotation:begin", true);
        // Begin and end are looked up with true and the annotation types with false. A type code
        // of 0 is what the asserts in the create methods reject.
        ll_fcode_end   = codes.getFeatureCode("uima.tcas.Annotation:end", true);
        ll_fcode_boost_term_value = codes.getFeatureCode("com.ibm.es.tt.BoostTermAnnotation:value", false);
        ll_fcode_synonyms = 
            codes.getFeatureCode("uima.tt.SynonymAnnotation:synonyms", false);

        ll_acode_string 		= codes.getTypeCode("uima.cas.StringArray", true);
        result.setTypeSystem(typesystem);
	}

	public void setResultSpecification(ResultSpecification specification) {
		super.setResultSpecification(specification);
		result.setResultSpecification(specification);
	}

	public void process(CAS cas) throws AnalysisEngineProcessException {
		if (null == sofaNames) {
			processCas(cas);
		} else {
			for (String sofaName : sofaNames) {
				// getViewIterator takes a name prefix, so each configured name may select several
				// views, and every one of them is annotated.
				Iterator<?> vItr = cas.getViewIterator(sofaName);
                while (vItr.hasNext()) {
					processCas((CAS) vItr.next());
                }
			}
		}
	}
    
	private void processCas(CAS cas) throws AnalysisEngineProcessException {
        UimaContext context = getContext();
        String language = cas.getDocumentLanguage();
        String text = cas.getDocumentText();
        CharacterIterator citr = new StringCharacterIterator(text);
        
        // The create methods write through these fields, so they must be set for the current view
        // before any dictionary is processed.
        ll_cas = cas.getLowLevelCAS();
        ll_indexRepository = ll_cas.ll_getIndexRepository();

        
		// Create boost term annotations.
        if(result.isRequiredType(language, "com.ibm.es.tt.BoostTermAnnotation"))
			process(context, language, citr, DICTTYPE.BoostTermDicts);

        // Create stopword annotations.
        if(result.isRequiredType(language, "uima.tt.StopwordAnnotation"))
			process(context, language, citr, DICTTYPE.StopwordDicts);
        
        // Create synonym annotations.
        if(result.isRequiredType(language, "uima.tt.SynonymAnnotation"))
            process(context, language, citr, DICTTYPE.QuerySynDicts);
	}

	private void process(UimaContext context, String language, CharacterIterator citr, DICTTYPE dictType)
		throws AnalysisEngineProcessException 
	{
	    assert null != context;
	    assert null != language;
        assert null != citr;
        assert null != dictType;
        
		// Instantiate specific dictionaries.
		ArrayList<Dictionary> list = new ArrayList<Dictionary>();
		// Language-specific dictionaries come first, then those configured under "default". Both
		// lists are traversed in that order.
		list.addAll(getDictionaries(context, language, dictType));
		//also add any dictionaries mapped to the 'default' language mapping.
        list.addAll(getDictionaries(context, "default", dictType));

		// If no dictionary configured, there is nothing to do.
		if(list.isEmpty())
			return;
        
        //process
        processPreTokenizedToken(citr, list, dictType);
	}
	
	/** get the dictionaries that are relevant to the current process call:
     * this is based on language and dictionary type
	 * @param context the Uima context to read the configuration from.
     * @param language the language code for the current run.
     * @param dictType the type of dictionary.
	 * @return a list of dictionaries
	 * @throws AnalysisEngineProcessException if a dictionary could not be activated
	 */
	private ArrayList<Dictionary> getDictionaries(UimaContext context, String language, DICTTYPE dictType) 
		throws AnalysisEngineProcessException
	{
	    assert null != context;
	    assert null != language;
        assert null != dictType;

		try {
            String key = language + "-" + dictType.toString();
            ArrayList<CapMatrix.Entry> entries = entryMap.get(key);
            if (null == entries) {
                entries = getDictionaryEntries(context, language, dictType);
                entryMap.put(key,entries);
            }
            ArrayList<Dictionary> dictionaries = new ArrayList<Dictionary>();
            for (CapMatrix.Entry entry : entries) {
                // Activation happens on every call, even when the entry list comes from the cache.
                Dictionary dictionary = entry.activate();
                dictionaries.add(dictionary);
            }
			return dictionaries;
		}
		catch (DLTException e) {
			throw new AnalysisEngineProcessException(Messages.BUNDLE_NAME,"LanguageDictionaries.could_not_activate_required_dictionaries__SEVERE", new Object[]{}, e);
		}
	}
    
    /** get the dictionary entries based on language and dictionary type. */
    private ArrayList<CapMatrix.Entry> getDictionaryEntries(
                    UimaContext context, String language, DICTTYPE dictType)
        throws DLTException
    {
        assert null != context;
        assert null != language;
        assert null != dictType;
        
        ArrayList<CapMatrix.Entry> entries = new ArrayList<CapMatrix.Entry>();
        // Here the language is used as the configuration group name. A missing parameter gives an
        // empty list.
        String[] dictionaryNames = (String[]) context.getConfigParameterValue(language, dictType.toString());
        if (null != dictionaryNames) {
            for (String dictionaryName : dictionaryNames) {
                File file = new File(dictionaryName);
                CapMatrix.Entry entry; 
                // An existing file path is resolved as a file; anything else goes to cm by file
                // name. Names cm cannot resolve (null) are skipped.
                if (file.isFile() && file.exists()) {
                    entry = cm.getEntryByFile(file);
                }
                else {
                    entry = cm.getEntryByFilename(dictionaryName);
                }
                if (null != entry)
                    entries.add(entry);
            }
        }
        return entries;
    }
	
	
	/**
	 * The rule is that, per dictionary and token type, a match counts only if some token of that
	 * type ends exactly at its end offset. Only the longest such match from each start token is
	 * annotated, and the tokens it covers are not tried as starts.
	 */
	private void processPreTokenizedToken(CharacterIterator citr, ArrayList<Dictionary> dicts, DICTTYPE dictType)
		throws AnalysisEngineProcessException 
	{
		assert null != codes;        
		int addr, begin, end, currTokenAddr, currTokenEnd;
		GlossCollection gc;
		MatchBuffer matches = new MatchBuffer();
		
		// Navigate all tokens; a match is only accepted if its end offset
		// is exactly equal to the end offset of a token
		
		// retrieve the UIMA descriptor's configuration parameter identifying 
		// the token types to be processed
		
		String[] targetTokenTypes = (String []) getContext().getConfigParameterValue("TargetTokenTypes");
		// TargetTokenTypes must be configured; the loop below dereferences it.
		assert null != targetTokenTypes;
		
		for(String targetTokenType : targetTokenTypes) 
		{
			int ll_tcode_token = codes.getTypeCode(targetTokenType, false);
			// Code 0 means the type is not in the type system, so it is skipped.
			if( 0 != ll_tcode_token )
			{
				LowLevelIndex ll_index = ll_indexRepository.ll_getIndex("AnnotationIndex", ll_tcode_token);
				LowLevelIterator ll_itr    = ll_index.ll_iterator();
				// This is a second iterator over the same index: ll_itr picks start tokens, while
				// ll_itrRev searches backwards for the token ending at a match end.
				LowLevelIterator ll_itrRev = ll_index.ll_iterator();
			
				for(Dictionary dict : dicts) 
				{
					for (ll_itr.moveToFirst(); ll_itr.isValid(); ll_itr.moveToNext()) 
					{
						addr = ll_itr.ll_get();
						citr.setIndex(ll_cas.ll_getIntValue(addr, ll_fcode_begin));
						// At first, retrieve all matches
						matches.clear();
						dict.traverse(citr, matches);
						// Now, map each match end to a token end, starting with the longest match.
						ll_itrRev.moveToLast();
						// matches.mpos is the number of matches found; index[] holds their end
						// offsets and gloss[] their glosses.
						for(int matchIndex=matches.mpos; matchIndex>0; )
						{
						    
						    int currMatchEnd = matches.index[--matchIndex];
						    // Walk backwards over the tokens until one ends at or before 
						    // the match end, or the starting token is reached.
						    do
						    {
						        currTokenAddr = ll_itrRev.ll_get();
						        currTokenEnd = ll_cas.ll_getIntValue(currTokenAddr, ll_fcode_end);
						        // The backward search never passes the start token, so a match
						        // shorter than that token is compared against the start token's
						        // own end.
						        if (currTokenAddr == addr) // reached the starting token
						            break;
						        ll_itrRev.moveToPrevious();
						    } while (ll_itrRev.isValid() && currMatchEnd < currTokenEnd);
						    if(currMatchEnd != currTokenEnd) // no annotation found ending with the match
						    {
						    	// When no token ends at this match end, the reverse iterator is
						    	// stepped back to the last token it inspected. The next, shorter
						    	// match then resumes from there instead of from the last token.
						    	if(ll_itrRev.isValid()) // That is: 'a token annotation exists at a lower index'
						    	{ // Return to the last visited token annotation or the last one
						    		ll_itrRev.moveToNext();
						    		if (!ll_itrRev.isValid()) ll_itrRev.moveToLast();
						    	}
						    	else
						    		ll_itrRev.moveToFirst();
							continue;
						    }
						    // This is the start token's begin, the same offset citr was set to
						    // before traverse.
						    begin = ll_cas.ll_getIntValue(addr, ll_fcode_begin);
						    // matchIndex was already decremented, so this equals currMatchEnd.
						    end   = matches.index[matchIndex];
						    gc    = matches.gloss[matchIndex];
						    
						    // Create the annotation for the matched span.
						    createQueryAnnotation(begin, end, gc, dictType);
						    
						    // Advance the ll_itr iterator up to the token 
						    // where the match ends, so that the covered tokens are skipped.
						    while(addr != currTokenAddr && ll_itr.isValid())
						    {
						    	ll_itr.moveToNext();
						    	if(ll_itr.isValid()) addr = ll_itr.ll_get();
						    }
						    break;
						}
					} 
				}
			}
		}
	}
	
	
    /** create a query annotation for a dictionary match
    * @param begin the begin location (in the citr)
     * @param end the end location (in citr)
     * @param gc the collection of glosses for the token we've just hit on
     * @param dictType the dictionary type to decide which annotation to create.
     * @exception AnalysisEngineProcessException framework error
     */
	private void createQueryAnnotation(int begin, int end, GlossCollection gc, DICTTYPE dictType) 
		throws AnalysisEngineProcessException 
	{
	    assert null != gc;
	    assert null != dictType;
        
        switch (dictType) {
            case BoostTermDicts: {
                //create a boost term annotation for each of the gloss weights.
                for (Object g : gc) {
                    // Each gloss must be an IntegerGloss. One annotation is created per gloss, so
                    // a span can get several boost term annotations.
                    IntegerGloss i = (IntegerGloss) g;
                    createBoostTermAnnotation(begin, end, i.weight);
                }
                break;
            }
            case StopwordDicts: {
                createStopwordAnnotation(begin, end);
                break;
            }
            case QuerySynDicts: {
                createSynonymAnnotation(begin, end, gc);
                break;
            }
            default: { break; }
        }
    }
        
	/**
	 * @throws AnalysisEngineProcessException 
	 */
	private void createBoostTermAnnotation(int begin, int end, int boostVal) 
		throws AnalysisEngineProcessException 
	{
	    assert null != ll_cas;
	    assert null != ll_indexRepository;
	    assert 0 != ll_tcode_boost_term;
	    assert 0 != ll_fcode_begin;
	    assert 0 != ll_fcode_end;
	    assert 0 != ll_fcode_boost_term_value;
        assert 0 <= begin;
        assert begin <= end;;
        
    		int ll_addr = ((CASImpl) ll_cas).ll_createFSAnnotCheck(ll_tcode_boost_term);
                
        // set features
        ll_cas.ll_setIntValue(ll_addr, ll_fcode_begin, begin);
        ll_cas.ll_setIntValue(ll_addr, ll_fcode_end,   end);
        ll_cas.ll_setIntValue(ll_addr, ll_fcode_boost_term_value, boostVal);
    
        // put into index
        ll_indexRepository.ll_addFS(ll_addr);
    }

    private void createStopwordAnnotation(int begin, int end) 
		throws AnalysisEngineProcessException 
	{
        assert null != ll_cas;
        assert null != ll_indexRepository;
        assert 0 != ll_tcode_stopword;
        assert 0 != ll_fcode_begin;
        assert 0 != ll_fcode_end;
        assert 0 <= begin;
        assert begin <= end;

        int ll_addr = ((CASImpl) ll_cas).ll_createFSAnnotCheck(ll_tcode_stopword);

        // set features
        ll_cas.ll_setIntValue(ll_addr, ll_fcode_begin, begin);
        ll_cas.ll_setIntValue(ll_addr, ll_fcode_end,   end);

        // put into index
        ll_indexRepository.ll_addFS(ll_addr);
    }

    private void createSynonymAnnotation(int begin, int end, GlossCollection gc) 
		throws AnalysisEngineProcessException 
	{
        assert null != ll_cas;
        assert null != ll_indexRepository;
        assert 0 != ll_tcode_synonym;
        assert 0 != ll_fcode_begin;
        assert 0 != ll_fcode_end;
        assert 0 != ll_fcode_synonyms;
        assert null != gc;
        assert 0 <= begin;
        assert begin <= end;;
        
        int ll_addr = ((CASImpl) ll_cas).ll_createFSAnnotCheck(ll_tcode_synonym);

        // set features
        ll_cas.ll_setIntValue(ll_addr, ll_fcode_begin, begin);
        ll_cas.ll_setIntValue(ll_addr, ll_fcode_end,   end);

        //add unique out-gloss hits as StringArray.
        HashSet<Object> set = new HashSet<Object>(gc);
        int ll_array_addr = ll_cas.ll_createArray(ll_acode_string, set.size());
        int index = 0;
        for (Object g : set) {
            TCRGloss syn = (TCRGloss) g;
            ll_cas.ll_setStringArrayValue(ll_array_addr, index++, String.valueOf(syn.charValue));
        }
        // Only the synonym annotation is indexed; the array is reachable through its synonyms
        // feature.
        ll_cas.ll_setRefValue(ll_addr, ll_fcode_synonyms, ll_array_addr);

        // put into index
        ll_indexRepository.ll_addFS(ll_addr);
    }

}
