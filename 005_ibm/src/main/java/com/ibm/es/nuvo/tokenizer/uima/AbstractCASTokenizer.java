/*
 * Runs document text through a UIMA analysis engine built from a descriptor file and leaves it to
 * subclasses to turn the resulting annotations into tokens. configure reads the options and tears
 * down any earlier engine. It then builds a new engine and CAS, and initialize caches the type and
 * feature codes of that CAS. For each document, process writes the text and options onto the
 * document annotation, runs the engine and calls extractAnnotations and then postProcess. It
 * resets the CAS in all cases. One CAS and the lemma buffers are held per instance and reused for
 * every document, while the resource manager may be shared across instances through static state.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.util.PrimitiveSet;
import com.ibm.ilel.parser.messages.Message;
import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerException;
import com.ibm.ilel.tokenizer.TokenizerHandler;
import com.ibm.ilel.tokenizer.TokenizerProcessInput;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.lucene.queryParser.core.util.UnescapedCharSequence;
import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASRuntimeException;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.resource.Resource;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.ProcessTrace;
import org.apache.uima.util.XMLInputSource;

/**
 * An abstract implementation of tokenizer that uses UIMA TAE descriptor file.
 *
 */
public abstract class AbstractCASTokenizer implements Tokenizer, CASTokenizerConstants {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Separator inside a known-language string: a string without it becomes the document language,
     * while one with it is split into the accepted-language array feature.
     */
    public static final String LANGAUGE_DELIMITER = ",";
    
    /**
     * This parameter indicates whether to create a separate Punctuation annotation for 
     * Math symbols. Default value is TRUE.
     */
    private static final String UIMA_PARAM_USE_PUNC_FOR_MATH  
    = "CreatePunctuationInsteadOfMathSymbol";

    /**
     * This parameter indicates whether to create a separate Punctuation annotation for 
     * currency symbols. Default value is TRUE.
     */
    private static final String UIMA_PARAM_USE_PUNC_FOR_CURRENCY  
    = "CreatePunctuationInsteadOfCurrencySymbol";
    
    /**
     * Shared manager for instances that request a singleton. rmClasspath and rmDataPath record the
     * paths it was built with, and all three are read and written only inside the class-level
     * synchronized methods.
     */
    private static ResourceManager resourceManager;
    private static String rmClasspath;
    private static String rmDataPath;
    
    /** UIMA TAE instance */
    private AnalysisEngine tae; 
    /**
     * The single CAS reused for every document. process resets it after each one and nulls it when
     * reset fails, so the next call builds a fresh one, and destroyTAE also clears it.
     */
    private CAS  tcas;
    
    /**
     * Codes resolved by initialize from the type system of the current CAS; they are refreshed
     * whenever a new CAS is created, so they always match the CAS in use.
     */
    private int documentTypeCode;
    private int useNgramForCJKFeatureCode;
    private int indexAllLemmasFeatureCode;
    private int idFeatureCode;
    private int fallbackLanguageFeatureCode;
    private int acceptLanguageFeatureCode;
    
    private int documentPartFeatureCode;
    private int stringArrayTypeCode;
    
	/**
	 * volatile so that a close on one thread is seen by isClosed on another.
	 */
	private volatile boolean closed = false; // tokenizer is closed.
    
	/**
	 * 0 off, 1 on, 2 hybrid, as set by configure; written as an int feature onto the document
	 * annotation of every document.
	 */
	private int useNgramForCJK;
	private boolean indexAllLemmas;
	/**
	 * Null when configure disables punctuation; otherwise holds the token type codes passed to
	 * each linguistic iterator. punctuationChars stays null unless a character list is configured.
	 */
	private PrimitiveSet.IntSet punctuationSet;
	private PrimitiveSet.CharSet punctuationChars;
	/**
	 * Set again for each document by preloadCAS and read by getTokenIterator for that same
	 * document, so it must not be carried from one document to the next.
	 */
	private UnescapedCharSequence unescaped;
	
	/* reusable */
	private List<CharSequence> lemmas = new ArrayList<CharSequence>();
	/**
	 * Scratch buffers cleared at the start of each generateRegularTokens call, which makes that
	 * method non-reentrant on one instance.
	 */
	private Set<CharSequence> dupCheck = new HashSet<CharSequence>();
	
	/** annotations names to be extracted from a CAS object */
	private List<String> tokenAnnotations;
	/**
	 * Built by initialize from the CAS type system; expandType and isAnnotation depend on it, so
	 * they need a configured tokenizer.
	 */
	private TypeExpander typeExpander;
	
    /**
     * When numBatchComplete is positive, process signals batch completion each time numProcessed
     * reaches it and then restarts the count; with 100, the 100th document triggers the signal and
     * the count returns to 0. At 0 nothing is signalled.
     */
    private int numBatchComplete;
    private int numProcessed;
	
    protected AbstractCASTokenizer () {
    }
    
	/*
	 * This method retrieves annotations from CAS object.
	 * Implementation should call the handler to set the resulting tokens.
	 */
	protected abstract void extractAnnotations(CAS aCAS, TokenizerHandler aHandler);
    
    /*
     * This method prepares CAS object to be processed.
     * Implementation should properly sets the initial CAS object value.
     */
    @SuppressWarnings("deprecation")
	protected void preloadCAS(CAS aCAS, CASTokenizerProcessInput aTPI) {
        // Null text is replaced by an empty string so that the toString call below and the CAS
        // text never see null.
        if (aTPI.getText() == null) aTPI.setText(""); // just keep it normal
        
        // Recomputed for every document, so a plain input clears the value left by an earlier
        // query input.
        unescaped = (aTPI.getText() instanceof UnescapedCharSequence)
            ? (UnescapedCharSequence)aTPI.getText() // restore the input in case of QUERY
            : null
        ;

        String docTextAsString = aTPI.getText().toString();
        aCAS.setDocumentText(docTextAsString);

        LowLevelCAS llcas = aCAS.getLowLevelCAS();
        LowLevelIndexRepository llir = llcas.ll_getIndexRepository();

        // get the document annotation
        LowLevelIterator llIter = llir.ll_getIndex(CAS.INDEXID_ANNOTATION, documentTypeCode).ll_iterator();
        // Takes the first annotation of the document type in the annotation index; all feature
        // writes below go to this address, so the index must already hold one.
        int docAnAddr = llIter.ll_get();

        llcas.ll_setIntValue(docAnAddr, useNgramForCJKFeatureCode, useNgramForCJK);
        // The low-level API stores this boolean as an int, 1 for true and 0 for false.
        llcas.ll_setIntValue(docAnAddr, indexAllLemmasFeatureCode, indexAllLemmas ? 1 : 0);
        // Fallback language is written only when the input supplies one.
        if (aTPI.getDefaultLanguage() != null)
            llcas.ll_setStringValue(docAnAddr, fallbackLanguageFeatureCode, aTPI.getDefaultLanguage());
        
        if (aTPI.getKnownLanguage() != null)
        {
            // A single value such as "en" becomes the document language. A list such as "en,fr" is
            // stored as a string array in the accepted-language feature, and the document language
            // is left unset.
            if(aTPI.getKnownLanguage().indexOf(LANGAUGE_DELIMITER)<0)
                aCAS.setDocumentLanguage(aTPI.getKnownLanguage());
            else {
                // set multiple languages in the CAS as the accepted languages of the document
                String[] languages = parseLanguages(aTPI.getKnownLanguage());
                int arrayLength = languages.length;
                // Array length equals the number of parsed parts; split drops trailing empty
                // strings, so "en,fr," gives two elements.
                int arrayAddr = llcas.ll_createArray(stringArrayTypeCode, arrayLength);
                // set the value in the cas.
                for (int i =0; i < languages.length; i++) {
                      llcas.ll_setStringArrayValue(arrayAddr, i, languages[i]);
                }
                llcas.ll_setRefValue(docAnAddr, acceptLanguageFeatureCode, arrayAddr);
          
            }
        }
        
        llcas.ll_setIntValue(docAnAddr, documentPartFeatureCode, aTPI.getDocumentPart());
        // Written for every document, whatever the URI value is.
        llcas.ll_setStringValue(docAnAddr, idFeatureCode, aTPI.getUri());
    }

	/* cache the parsed languages for reuse */
	private static Map<String, SoftReference<String[]>> parsedLanguages = new HashMap<String, SoftReference<String[]>>();
	
	/**
	 * Caches split results per input string behind soft references, so the collector may reclaim
	 * arrays; a cleared entry is simply split again. Lookup and store are separate synchronized
	 * blocks, so two threads may split the same string and the later put replaces the earlier
	 * equal array. Returned arrays are shared between callers and must not be modified.
	 */
	private static String[] parseLanguages(String languages) {
        if (languages == null) return null;
        
        synchronized (parsedLanguages) {
            SoftReference<String[]> parsed = parsedLanguages.get(languages);
            if (parsed != null) {
                String[] list = parsed.get();
                if (list != null) return list;
            }
        }
        
        String[] list = languages.split(LANGAUGE_DELIMITER);
        synchronized (parsedLanguages) {
            parsedLanguages.put(languages, new SoftReference<String[]>(list));
        }
        
        return list;
	}

	public void process(TokenizerHandler aTokenizerHandler, TokenizerProcessInput aTPI) throws TokenizerException {
	    // The cast sits outside the try, so an input of another type fails with ClassCastException
	    // rather than TokenizerException.
	    CASTokenizerProcessInput tpi = (CASTokenizerProcessInput)aTPI;
		try {
		        // tcas is null after a failed reset; the new CAS needs initialize so the cached
		        // codes match it.
		        if (tcas == null) {
		            tcas = tae.newCAS();
		            initialize(tcas);
		        }
	        
	            // Order matters: the text and options must be on the CAS before the engine runs,
	            // and extraction reads its results before postProcess and the reset in finally.
	            preloadCAS(tcas, tpi);
				ProcessTrace pt = tae.process(tcas);
	            extractAnnotations(tcas, aTokenizerHandler);
	            postProcess(tcas, tpi, pt);
	            numProcessed++;
	            if (numBatchComplete > 0 && numProcessed >= numBatchComplete) {
	                tae.batchProcessComplete();
	                numProcessed = 0;
	            }
		} catch (CASRuntimeException e) {
			Message msg = new Message("P6001E.CANNOT_PROCESS_CAS");
			throw new TokenizerException(msg, e);		    
		} catch (AnalysisEngineProcessException e) {
			Message msg = new Message("P6001E.CANNOT_PROCESS_CAS");
			throw new TokenizerException(msg, e);		    
		} catch (Throwable e) {
		    Message msg = new Message("P6001E.CANNOT_PROCESS_CAS");
		    throw new TokenizerException(msg, e);           
		} finally {
		    try {
		        // Resetting in finally lets the next document start from an empty CAS even after a
		        // failure; if reset itself throws, the CAS is dropped and rebuilt lazily on the
		        // next call.
		        tcas.reset();
		    } catch (Throwable e) {
		        tcas = null;
		    }
		}
	}

	/* do anything after the CAS is done, still CAS is valid, so you can access the content. */
	protected void postProcess(CAS aCAS, CASTokenizerProcessInput aTPI, ProcessTrace aTrace) {
	    // place holder for now 
	}
	
//----------------------------------------------------------------------------------------------------------

    protected void modifyResourceSpecifier(ResourceSpecifier sp) {
        // do nothing for now
    }
    
    /**
     * May be called again to reconfigure, because it destroys any existing engine before building
     * a new one. A null argument raises NullPointerException.
     */
    public void configure(Properties params) throws TokenizerException {
        if (params == null) throw new NullPointerException();

        String desc = params.getProperty("whitney.tokenizer.uima.descriptor");
        String classpath = params.getProperty("whitney.tokenizer.uima.classpath");
        String data = params.getProperty("whitney.tokenizer.uima.data");
        String init = params.getProperty("whitney.tokenizer.uima.cas.initsize"); 
        String ngramOption = params.getProperty("whitney.tokenizer.force_ngram"); 
        // 1 = ngram on, 2 = hybrid, 0 = off
		if ("true".equalsIgnoreCase(ngramOption)) {
            this.useNgramForCJK = 1;
		}  else if ("hybrid".equalsIgnoreCase(ngramOption)) {
            this.useNgramForCJK = 2;
		} else {
			this.useNgramForCJK = 0;
		}
        this.indexAllLemmas = "true".equalsIgnoreCase(params.getProperty("whitney.tokenizer.all_lemmas"));
        
        // Built fresh on each configure. A value such as " a, ,b" yields [a, b], and when no names
        // remain the default token annotation type is used.
        this.tokenAnnotations = new ArrayList<String>();
        // this looks up UIMA token annotation names.
        String annotationNames = params.getProperty("whitney.tokenizer.uima.annotation.token");
        if (annotationNames != null) {
        	StringTokenizer st = new StringTokenizer(annotationNames, ",");
        	while (st.hasMoreTokens()) {
        		String token = st.nextToken().trim();
        		if (token.length() == 0) continue;
        		tokenAnnotations.add(token);
        	}
        }
        if (this.tokenAnnotations.size() == 0) {
            this.tokenAnnotations.add("uima.tt.TokenAnnotation");
        }

        // Punctuation handling stays on unless the property is "false" in any case; the null set
        // turns it off in every iterator.
        punctuationSet = (!"false".equalsIgnoreCase(params.getProperty("whitney.tokenizer.use_punc"))) ? new PrimitiveSet.IntSet(8) : null;

        destroyTAE();
        // The set must exist before this call because initUimaTae adds the math and currency codes
        // to it. Boolean.valueOf on a missing property gives false, so each instance gets its own
        // resource manager by default.
        this.initUimaTae(desc, classpath, data, init, Boolean.valueOf(params.getProperty("whitney.tokenizer.uima.singleton.resource.manager")));
        
        if (punctuationSet != null) {
            // punctuation type codes
            punctuationSet.add(1);
            punctuationSet.add(2);
            punctuationSet.add(8);
            punctuationSet.add(11);
            
            String chars = params.getProperty("whitney.tokenizer.punc_chars");
            if (chars != null) {
                punctuationChars = new PrimitiveSet.CharSet(chars.length());
                for (int i=0; i<chars.length(); i++) {
                	punctuationChars.add(chars.charAt(i));
                }
            }
        }
        
        try {
            // A missing or non-numeric value makes parseInt throw, and the empty catch leaves
            // numBatchComplete as it was (0 on a new instance).
            numBatchComplete = Integer.parseInt(params.getProperty("whitney.tokenizer.uima.num_batch_comp"));
        } catch(Throwable t) {
            
        }
    }
    
	/**
	 * The classpath is applied only when it is non-empty, but the data path is applied whenever it
	 * is non-null, even when empty.
	 */
	private static ResourceManager createResourceManager(String uimaClasspath, String uimaDataPath) throws MalformedURLException {
		ResourceManager rsrcMgr = UIMAFramework.newDefaultResourceManager();
		if (uimaClasspath != null && uimaClasspath.length() > 0) {
			rsrcMgr.setExtensionClassPath(uimaClasspath, true);
		}

		if (uimaDataPath != null) {
			rsrcMgr.setDataPath(uimaDataPath);
		}
		
		return rsrcMgr;
	}
	
	/**
	 * Reuses the shared manager when both paths equal those it was built with, comparing
	 * null-aware; otherwise it builds a replacement and records the new paths. On reuse the same
	 * paths are applied to it again.
	 */
	private static synchronized ResourceManager getSingletonResourceManager(String uimaClasspath, String uimaDataPath) throws MalformedURLException {
        if (resourceManager == null
            || (rmClasspath == null ? uimaClasspath != null : !rmClasspath.equals(uimaClasspath))
            || (rmDataPath == null ? uimaDataPath != null : !rmDataPath.equals(uimaDataPath))
        ) {
            resourceManager = createResourceManager(uimaClasspath, uimaDataPath);
            rmClasspath = uimaClasspath;
            rmDataPath = uimaDataPath;
        } else {
            if (uimaClasspath != null && uimaClasspath.length() > 0) {
                resourceManager.setExtensionClassPath(uimaClasspath, true);
            }
            
            if (uimaDataPath != null) {
                resourceManager.setDataPath(uimaDataPath);
            }
        }
        
        return resourceManager;
	}
	
	/**
	 * Forgets the shared manager and its paths so that the next singleton request builds a new
	 * one.
	 */
	protected static synchronized void releaseSingletonResourceManager() {
	    resourceManager = null;
	    rmDataPath = null;
	    rmClasspath = null;
	}
    
	/*
	 * This method initializes UimaTae object with given TAE descriptor file.
	 */
	private void initUimaTae(String aTaeDescriptorName, String uimaClasspath, String uimaDataPath, 
	    String initSize, boolean useSingletonResourceManager
	) throws TokenizerException {
		boolean validArg = false;

		File taeDescriptor = new File(aTaeDescriptorName);
		// The descriptor must be an existing file and not a directory, or an unchecked
		// IllegalArgumentException is thrown. A null name makes the File constructor throw
		// NullPointerException.
		validArg = taeDescriptor.exists() && !taeDescriptor.isDirectory();

		if (!validArg) {
			throw new IllegalArgumentException(taeDescriptor + " TAE descriptor file not found.");
		}

		try {
			XMLInputSource in = new XMLInputSource(taeDescriptor);
			ResourceSpecifier specifier = UIMAFramework.getXMLParser().parseResourceSpecifier(in);
			
			// Subclass hook that runs before the engine is produced, so changes to the specifier
			// take effect in the engine.
			modifyResourceSpecifier(specifier);
			
			ResourceManager rsrcMgr;
            if (useSingletonResourceManager) {
                rsrcMgr = getSingletonResourceManager(uimaClasspath, uimaDataPath);
            } else {
                rsrcMgr = createResourceManager(uimaClasspath, uimaDataPath);
            }

			// An initial CAS heap size is set only when configured, and the JCas cache is always
			// disabled.
			Properties perfProps = UIMAFramework.getDefaultPerformanceTuningProperties();
			if (initSize != null) {
		         perfProps.setProperty(UIMAFramework.CAS_INITIAL_HEAP_SIZE, initSize);
			}
			perfProps.setProperty(UIMAFramework.JCAS_CACHE_ENABLED, "false");
			Map<String, Object> props = new HashMap<String, Object>();
			props.put(Resource.PARAM_PERFORMANCE_TUNING_SETTINGS, perfProps);

			tae = UIMAFramework.produceAnalysisEngine(specifier, rsrcMgr, props);
			
			// instantiate a TCAS
			tcas = tae.newCAS();
			initialize(tcas);
			
			// punctuation type codes for math and currency symbols
            if (punctuationSet != null) {
                // Each extra code is added when the engine parameter is Boolean true or missing,
                // because a missing or non-Boolean value falls back to true.
                if (getConfigParameterValue(tae, UIMA_PARAM_USE_PUNC_FOR_MATH, true)) {
                    punctuationSet.add(600);
                }
                if (getConfigParameterValue(tae, UIMA_PARAM_USE_PUNC_FOR_CURRENCY, true)) {
                    punctuationSet.add(601);
                }
            }
		} catch (IOException e) {
			Message msg = new Message("P6000E.CANNOT_CREATE_CAS_TOKENIZER", aTaeDescriptorName,
					uimaDataPath);
			throw new TokenizerException(msg, e);
		} catch (InvalidXMLException e) {
			Message msg = new Message("P6000E.CANNOT_CREATE_CAS_TOKENIZER", aTaeDescriptorName,
					uimaDataPath);
			throw new TokenizerException(msg, e);
		} catch (ResourceInitializationException e) {
			Message msg = new Message("P6000E.CANNOT_CREATE_CAS_TOKENIZER", aTaeDescriptorName,
					uimaDataPath);
			throw new TokenizerException(msg, e);
		}
	}

	/**
	 * Called whenever a new CAS is created; an override that skips the super call leaves the codes
	 * and typeExpander unset.
	 */
	protected void initialize(CAS cas) {
	    LowLevelCAS llCas = cas.getLowLevelCAS(); // for efficiency
	    this.documentTypeCode = llCas.ll_getTypeSystem().ll_getCodeForTypeName("uima.tcas.DocumentAnnotation");
	    this.useNgramForCJKFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tcas.DocumentAnnotation:useNgramForCJK");
	    this.indexAllLemmasFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tcas.DocumentAnnotation:indexAllLemmas");
	    this.fallbackLanguageFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tcas.DocumentAnnotation:fallbackLanguage");
	   
	    this.acceptLanguageFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tcas.DocumentAnnotation:acceptLanguage");
	     
	    this.idFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tcas.DocumentAnnotation:id");
	    this.documentPartFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tcas.DocumentAnnotation:documentPart");
	    this.stringArrayTypeCode = llCas.ll_getTypeSystem().ll_getCodeForTypeName(CAS.TYPE_NAME_STRING_ARRAY);
	    this.typeExpander = new TypeExpander(cas.getTypeSystem());
	}
	
	/**
	 * Clears the CAS first, then signals collection completion to the engine, ignoring a failure
	 * there, and destroys it. It leaves the engine alone when none exists.
	 */
	private void destroyTAE() {
	    tcas = null;

	    if (tae != null) {
	        try {
	            tae.collectionProcessComplete();
            } catch (AnalysisEngineProcessException e) {
                // no op
            }
	        tae.destroy();
	        tae = null;
	    }
	}
	
    /**
     * Compares character by character after Character.toLowerCase. Lengths are checked first, then
     * the first character, then the rest from the end backward, so "Runs" and "runs" match while
     * "run" and "runs" differ by length.
     */
    protected boolean lemmaEqualsOriginal(CharSequence original, CharSequence lemma) {
		int oLen = original.length();
		int lLen = lemma.length();
		
		if (oLen != lLen) return false;
		
		
        if (Character.toLowerCase(original.charAt(0)) != Character.toLowerCase(lemma.charAt(0))) {
            return false;
        }

		for (int i=lLen-1; i>0; i--) {
			if (Character.toLowerCase(original.charAt(i)) != Character.toLowerCase(lemma.charAt(i))) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Example: original "Dogs" with lemmas [dog, dogs, dog]. Going backward, index 2 "dog" is
	 * kept, index 1 "dogs" equals the original and is removed with equalLemma set, and index 0
	 * "dog" is a duplicate and removed. The result is "Dogs" as BOTH followed by "dog" as LEMMA.
	 * The loop runs backward so remove(i) never shifts unvisited entries, and it returns the first
	 * token's position increment.
	 */
	protected int generateRegularTokens(List<TToken> tokens, TokenIterator it) {
		tokens.clear();
		
	    // fill out lemma property 
		CharSequence orig = it.getOriginal();
		boolean equalLemma = false;
		lemmas.clear();
	    it.addLemmas(lemmas);
	    
	    dupCheck.clear();
	    for (int i = lemmas.size() - 1; i >= 0; i--) {
	        CharSequence lemma = lemmas.get(i);
            if (lemmaEqualsOriginal(orig, lemma)) {
            	lemmas.remove(i);
	            equalLemma = true;
	            dupCheck.add(lemma);
	        } else if (dupCheck.contains(lemma)) {
            	lemmas.remove(i);
	        } else { 
	            dupCheck.add(lemma);
	    	}
	    }

		TToken token;
	    if (equalLemma) {
	    	tokens.add(token = TToken.newToken(orig, TToken.Type.BOTH)); // only one
	    } else {
	    	tokens.add(token = TToken.newToken(orig, TToken.Type.ORIGINAL)); // orig first
	    }
	    
	    for (int i=0; i<lemmas.size(); i++) {
	    	tokens.add(TToken.newToken(lemmas.get(i), TToken.Type.LEMMA));
	    }
		
		return token.getPositionIncrement();
	}
	
	
	/**
	 * Builds the iterator chain. There is one linguistic iterator per configured annotation name,
	 * folded left into aggregators. An overlap iterator is added for languages starting with "zh".
	 * In runtime mode unescape and wildcard wrappers follow, with wildcard outermost. Last, the
	 * chain is combined with an ordered ngram iterator.
	 */
	protected TokenIterator getTokenIterator(CAS cas, boolean runtimeMode) {
        TokenIterator it1 = null;
        // make aggregated token iterator from individual token iterators
        // example: {uima.tt.TokenAnnotation, uima.tt.WhitespaceAnnotation}
        for (String annotation : tokenAnnotations) {
            TokenIterator it = new LinguisticTokenIterator(cas, annotation, null, runtimeMode, indexAllLemmas, punctuationSet, punctuationChars);
            it1 = it1 == null ? it : new TokenIteratorAggregator(false, it1, it);
        }
        
        // check if this TCAS is for Chinese texts.
        String lang = cas.getDocumentLanguage();
        if (lang != null && lang.startsWith("zh")) { // chinese only 
            it1 = new OverlapTokenIterator(it1, runtimeMode, cas.getDocumentText());
        }
        
        if (runtimeMode) {
            if (unescaped != null) {
                it1 = new UnescapedCharSequenceIterator(it1, unescaped);
            }

            // add wildcard handler for query. it is just for "*" and "?"
            it1 = new WildcardTokenIterator(it1);
        }
        
        // ngramiterator
        TokenIterator it2 = new OrderedTokenIterator(new NgramTokenIterator(cas, runtimeMode));
        // now we have two chain of token iteators (it1 from linquistic and it2 ngram (natural text order)
        TokenIterator it =  new TokenIteratorAggregator(it1, it2);

		return it;
    }
	
	/**
	 * Returns the parameter only when the engine holds a Boolean for it; a missing or differently
	 * typed value gives the default.
	 */
	protected static boolean getConfigParameterValue(AnalysisEngine tae, String param, boolean defaultValue) {
	    Object value = tae.getConfigParameterValue(param);
	 
	    if (value != null && value instanceof Boolean) {
	        return (Boolean)value;
	    }
        
	    return defaultValue;
	}

    public void close() throws TokenizerException {
        // The flag is set before the engine is destroyed.
        closed = true;
        destroyTAE();
    }

    public boolean isClosed() {
        return closed;
    }
    
    public void refreshCollection(String cid) {
    }
    
    protected List<String> expandType(String type) {
        return typeExpander.expand(type);
    }
    
    protected boolean isAnnotation(String type) {
        return typeExpander.isAnnotation(type);
    }

    protected AnalysisEngine getAnalysisEngine() {
    	return tae;
    }
	
	/**
	 * Caches type lookups for a single type system: the full name list is built on the first
	 * wildcard request, and annotation checks are stored per type name.
	 */
	private static final class TypeExpander {
	    private List<String> allNames;
	    private TypeSystem typeSystem;
	    private Map<String, Boolean> annotationDerived;
	    
	    TypeExpander(TypeSystem ts) {
	        this.typeSystem = ts;
	        this.annotationDerived = new HashMap<String, Boolean>();
	    }
	    
	    List<String> expand(String typeStr) {
	        if (typeStr == null) {
	            return null;
	        }
	        
	        ArrayList<String> types = new ArrayList<String>();
	        // "*" becomes ".*" and other characters keep their regex meaning, so "uima.tt.*"
	        // becomes "uima.tt..*", where each dot matches any character. matches() requires the
	        // whole name to match.
	        if (typeStr.indexOf("*") >= 0) {
	            if (allNames == null) {
	                allNames = getAllTypes(typeSystem);
	            }
	            
	            Pattern pattern = Pattern.compile(typeStr.replaceAll("\\*", ".*"));
	            for (String name : allNames) {
                    Matcher m = pattern.matcher(name);
                    if (m.matches()) {
                        types.add(name);
                    }
                }
	        }
	        else {
	            // An unknown non-wildcard type returns null, whereas a wildcard with no hits
	            // returns an empty list.
	            Type type = typeSystem.getType(typeStr);
	            if (type == null) {
	                /*
	                 * if the user-entered type isn't
	                 * available in the TypeSystem
	                 */
	                return null;
	            }
	            
	            // get subtypes of given type
	            List<?> subtypes = typeSystem.getProperlySubsumedTypes(type);
	            if (subtypes != null) {
	                for (Object subtype : subtypes) {
	                    types.add(((Type)subtype).getName());
	                }
	            }
	            
	            // make sure given type is the FIRST
	            types.add(0, typeStr);
	        }
	        
	        return types;
	    }

	    /**
	     * Walks from the type up through its parents and answers true if any of them is named
	     * uima.tcas.Annotation. Unknown types give false, and both outcomes are cached per name.
	     */
	    boolean isAnnotation(String typeStr) {
	        Boolean ret = annotationDerived.get(typeStr);
	        if (ret != null) return ret.booleanValue();
	        
	        Type type = typeSystem.getType(typeStr);
	        ret = false;
	        if (type != null) {
	            do {
	                if (type.getName().equals("uima.tcas.Annotation")) {
	                    ret = true;
	                }
	            } while ((type = typeSystem.getParent(type)) != null);
	        }
	        
	        annotationDerived.put(typeStr, ret);
	        return ret.booleanValue();
	    }

	    private static List<String> getAllTypes(TypeSystem ts){
	        Iterator<?> typeIterator = ts.getTypeIterator();
	        ArrayList<String> typeNames = new ArrayList<String>();
	        while (typeIterator.hasNext()) {
	            Type type = (Type)typeIterator.next();
	            typeNames.add(type.getName());
	        }
	        return typeNames;
	    }
	}
}
