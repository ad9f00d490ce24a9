package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.tree.util.UnescapedCharSequence;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;
import com.ibm.es.nuvo.tokenizer.TypeSystemConstants;
import com.ibm.es.nuvo.tokenizer.annotators.utils.CASUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASRuntimeException;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.InvalidXMLException;
import org.apache.uima.util.ProcessTrace;
import org.apache.uima.util.XMLInputSource;

/**
 * Abstract CAS Tokenizer class. Default implementation that contains reusable features.
 * 
 * Runs text through a UIMA analysis engine and turns the resulting CAS annotations into tokens. Subclasses decide
 * how the annotations are extracted.
 */
public abstract class AbstractCASTokenizer<T extends ResultHandler> implements Tokenizer<T> {

	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Property name for setting the descriptor URI for the underlying UIMA TAE.
	 */
	public static final String PARAM_DESC = "whitney.tokenizer.uima.descriptor";
	/**
	 * Property name for setting the location for the TAE data resource. It is the path location contains tokenizer data
	 * folders. Optional.
	 */
	public static final String PARAM_DATA = "whitney.tokenizer.uima.data";
	/**
	 * Property name for specifying TAE options.
	 */
	public static final String PARAM_OPTS = "whitney.tokenizer.uima.options";
	/**
	 * Property name for setting the initial heap size for UIMA CAS.
	 */
	public static final String PARAM_INIT_SIZE = "whitney.tokenizer.uima.cas.initsize";
	/**
	 * Property name to force n-gram for all CJK text processing
	 */
	public static final String PARAM_FORCE_NGRAM = "whitney.tokenizer.force_ngram";
	/**
	 * Property name to control whether all lemmas of a token are indexed
	 */
	public static final String PARAM_INDEX_ALL_LEMMAS = "whitney.tokenizer.all_lemmas";
	public static final String PARAM_PROCESS_TRACE_ENABLED = "whitney.tokenizer.processtrace.enabled";
	public static final String PARAM_PROCESS_TRACE_OUTPUT = "whitney.tokenizer.processtrace.dump";

	private static final String UIMA_PARAM_USE_PUNC_FOR_MATH = "CreatePunctuationInsteadOfMathSymbol";
	private static final String UIMA_PARAM_USE_PUNC_FOR_CURRENCY = "CreatePunctuationInsteadOfCurrencySymbol";

	private AnalysisEngine tae;
	private CAS tcas;
	private int documentTypeCode;
	private int useNgramForCJKFeatureCode;
	private int indexAllLemmasFeatureCode;
	private int fallbackLanguageFeatureCode;
	private int acceptLanguageFeatureCode;
	private int facetsToBeNormalizedFeatureCode;
	private boolean processTraceEnabled = false;
	private String processTraceOutput = null;
	private volatile boolean closed = false;
	private boolean useNgramForCJK;
	private boolean indexAllLemmas;
	private boolean usePuncForMathSymbol;
	private boolean usePuncForCurrencySymbol;
	private UnescapedCharSequence unescaped;

	/*
	 * a reused list for storing the lemma forms of the current token
	 */
	private List<CharSequence> lemmas = new ArrayList<CharSequence>();
	private Set<CharSequence> dupCheck = new HashSet<CharSequence>();

	protected AbstractCASTokenizer() {
	}

	protected abstract void extractAnnotations(CAS tcas, T result);

	/**
	 * Pre-loads CAS with the document text and the document annotation settings.
	 * 
	 * @param tcas
	 * @param tpi
	 */
	protected void preloadCAS(CAS tcas, TokenizerProcessInput tpi) {
		// A null text is replaced by the empty string, so the calls below never see null text.
		if (tpi.getText() == null) {
			tpi.setText("");
		}

		// Refreshed on every call and left null for plain text, so getTokenIterator only filters
		// unescaped characters of the input loaded last.
		unescaped = (tpi.getText() instanceof UnescapedCharSequence) ? (UnescapedCharSequence) tpi.getText() : null;
		tcas.setDocumentText(tpi.getText().toString());
		LowLevelCAS llCAS = tcas.getLowLevelCAS();
		// Reads the first entry of the document annotation index. It must follow setDocumentText
		// so that annotation holds this document's settings.
		int docKey = llCAS.ll_getIndexRepository().ll_getIndex("AnnotationIndex", documentTypeCode)
				.ll_iterator().ll_get();
		// The n-gram feature uses 2 for forced and 1 otherwise, unlike the 1/0 flag for lemmas
		// below.
		llCAS.ll_setIntValue(docKey, useNgramForCJKFeatureCode, useNgramForCJK ? TypeSystemConstants.CJK_FORCE_NGRAM : TypeSystemConstants.CJK_NOT_PROCESSED);
		llCAS.ll_setIntValue(docKey, indexAllLemmasFeatureCode, indexAllLemmas ? TypeSystemConstants.INDEX_ALL_LEMMAS : TypeSystemConstants.INDEX_FIRST_LEMMA);
		if (tpi.getDefaultLanguage() != null) {
			llCAS.ll_setStringValue(docKey, fallbackLanguageFeatureCode, tpi.getDefaultLanguage());
		}
		if (tpi.getKnownLanguage() != null) {
			// a single language is set directly; a comma separated list goes to the accept language feature
			if (tpi.getKnownLanguage().indexOf(",") < 0) {
				tcas.setDocumentLanguage(tpi.getKnownLanguage());
			} else {
				llCAS.ll_setStringValue(docKey, acceptLanguageFeatureCode, tpi.getKnownLanguage());
			}
		}
		// Unlike the language features, this one is written even when the value is null.
		llCAS.ll_setStringValue(docKey, facetsToBeNormalizedFeatureCode, tpi.getFacetFieldNamesForNormalization());
	}

	public void process(T result, TokenizerProcessInput tpi) throws TokenizerException {
		try {
			// The CAS is null after destroyTAE or after a failed reset below. A new one is
			// created, and its feature codes must be looked up again before preloadCAS uses them.
			if (tcas == null) {
				tcas = tae.newCAS();
				initialize(tcas);
			}

			// The order is fixed: the document settings must be in the CAS before the engine runs,
			// and annotations exist only after it has run.
			preloadCAS(tcas, tpi);
			final ProcessTrace pt = tae.process(tcas);
			extractAnnotations(tcas, result);

			/*
			 * dump out the process trace only for tokenizers involved in indexing
			 */
			if (processTraceEnabled && this instanceof IndexingTokenizer) {
				// the trace is written as csv text
				String dc = tcas.getDocumentText();
				// Stays 0 when the CAS has no document text.
				int dataLength = 0;
				if (dc != null) {
					dataLength = dc.length();
				}
				CASUtils.writeProcessedToCSV(processTraceOutput, tpi, dataLength, pt);
			}
		} catch (CASRuntimeException e) {
			Message msg = new Message("P6001E.CANNOT_PROCESS_CAS");
			throw new TokenizerException(msg, e);
		} catch (AnalysisEngineProcessException e) {
			Message msg = new Message("P6001E.CANNOT_PROCESS_CAS");
			throw new TokenizerException(msg, e);
		} catch (Throwable t) {
			Message msg = new Message("P6001E.CANNOT_PROCESS_CAS");
			throw new TokenizerException(msg, t);
		} finally {
			// Resetting after every document, even a failed one, lets the same CAS be reused. If
			// the reset itself fails, the CAS is dropped and rebuilt on the next call.
			try {
				tcas.reset();
			} catch (Throwable t) {
				tcas = null;
			}
		}
	}

	/**
	 * A null argument throws NullPointerException. Each call replaces any engine built by an
	 * earlier call.
	 */
	public void configure(Properties props) throws TokenizerException {
		if (props == null) {
			throw new NullPointerException();
		}

		String tae = props.getProperty(PARAM_DESC);
		String data = props.getProperty(PARAM_DATA);
		String initSize = props.getProperty(PARAM_INIT_SIZE);
		// Only "true" in any letter case turns these on. A missing or other value means false.
		useNgramForCJK = Boolean.TRUE.toString().equalsIgnoreCase(props.getProperty(PARAM_FORCE_NGRAM));
		indexAllLemmas = Boolean.TRUE.toString().equalsIgnoreCase(props.getProperty(PARAM_INDEX_ALL_LEMMAS));

		// process tracing
		this.processTraceOutput = props.getProperty(PARAM_PROCESS_TRACE_OUTPUT, "");
		// Tracing needs both the flag and a non-empty output path. The default path is "", which
		// keeps tracing off.
		this.processTraceEnabled = Boolean.TRUE.toString().equalsIgnoreCase(
				props.getProperty(PARAM_PROCESS_TRACE_ENABLED))
				&& processTraceOutput != null && processTraceOutput.length() > 0;

		// The old engine is destroyed first. If building the new one fails, the tokenizer is left
		// with no engine.
		destroyTAE();
		initUimaTae(tae, data, initSize);
	}

	/**
	 * A null descriptor path makes the File constructor throw NullPointerException.
	 */
	private void initUimaTae(String taePath, String dataPath, String initSize) throws TokenizerException {
		File taeDescriptor = new File(taePath);
		// This is reported as IllegalArgumentException, not TokenizerException.
		if (!taeDescriptor.exists() || taeDescriptor.isDirectory()) {
			throw new IllegalArgumentException(taeDescriptor + " TAE descriptor file not found.");
		}

		try {
			XMLInputSource in = new XMLInputSource(taeDescriptor);
			ResourceSpecifier specifier = UIMAFramework.getXMLParser().parseResourceSpecifier(in);
			ResourceManager resMgr = UIMAFramework.newDefaultResourceManager();
			if (dataPath != null) {
				resMgr.setDataPath(dataPath);
			}

			Properties props = UIMAFramework.getDefaultPerformanceTuningProperties();
			if (initSize != null) {
				// The value is passed to UIMA as text, with no check here.
				props.setProperty("cas_initial_heap_size", initSize);
			}
			// the JCas cache is disabled
			props.setProperty("jcas_cache_enabled", Boolean.FALSE.toString());

			Map<String, Object> adds = new HashMap<String, Object>();
			adds.put("PERFORMANCE_TUNING_SETTINGS", props);
			tae = UIMAFramework.produceAnalysisEngine(specifier, resMgr, adds);
			// The first CAS is built here so its feature codes are ready before the first process
			// call.
			tcas = tae.newCAS();
			initialize(tcas);
			// grab control parameter for punctuation handling for math/currency
			usePuncForMathSymbol = getConfigParameterValue(tae, UIMA_PARAM_USE_PUNC_FOR_MATH, true);
			usePuncForCurrencySymbol = getConfigParameterValue(tae, UIMA_PARAM_USE_PUNC_FOR_CURRENCY, true);

		} catch (IOException e) {
			Message msg = new Message("P6000E.CANNOT_CREATE_CAS_TOKENIZER");
			msg.addArgument(taePath);
			msg.addArgument(dataPath);
			throw new TokenizerException(msg, e);
		} catch (InvalidXMLException e) {
			Message msg = new Message("P6000E.CANNOT_CREATE_CAS_TOKENIZER");
			msg.addArgument(taePath);
			msg.addArgument(dataPath);
			throw new TokenizerException(msg, e);
		} catch (ResourceInitializationException e) {
			Message msg = new Message("P6000E.CANNOT_CREATE_CAS_TOKENIZER");
			msg.addArgument(taePath);
			msg.addArgument(dataPath);
			throw new TokenizerException(msg, e);
		}
	}

	/**
	 * Sets the type system and type code reference for accessing features of uima.tcas.DocumentAnnotation type.
	 * 
	 * @param tcas
	 */
	protected void initialize(CAS tcas) {
		// These codes are cached in fields and read by preloadCAS. They come from the type system
		// of the CAS passed in.
		LowLevelCAS llCAS = tcas.getLowLevelCAS();
		documentTypeCode = llCAS.ll_getTypeSystem().ll_getCodeForTypeName(CAS.TYPE_NAME_DOCUMENT_ANNOTATION);
		useNgramForCJKFeatureCode = llCAS.ll_getTypeSystem().ll_getCodeForFeatureName(
				CAS.TYPE_NAME_DOCUMENT_ANNOTATION + ":" + "useNgramForCJK");
		indexAllLemmasFeatureCode = llCAS.ll_getTypeSystem().ll_getCodeForFeatureName(
				CAS.TYPE_NAME_DOCUMENT_ANNOTATION + ":" + "indexAllLemmas");
		fallbackLanguageFeatureCode = llCAS.ll_getTypeSystem().ll_getCodeForFeatureName(
				CAS.TYPE_NAME_DOCUMENT_ANNOTATION + ":" + "fallbackLanguage");
		acceptLanguageFeatureCode = llCAS.ll_getTypeSystem().ll_getCodeForFeatureName(
				CAS.TYPE_NAME_DOCUMENT_ANNOTATION + ":" + "acceptLanguage");
		facetsToBeNormalizedFeatureCode = llCAS.ll_getTypeSystem().ll_getCodeForFeatureName(
				CAS.TYPE_NAME_DOCUMENT_ANNOTATION + ":" + "facetFieldsToNormalize");
	}

	/**
	 * Destroys the underlying UIMA TAE and frees associated resources.
	 */
	private void destroyTAE() {
		tcas = null;
		if (tae != null) {
			tae.destroy();
			tae = null;
		}
	}

	/**
	 * @param lemma
	 * @param original
	 * @return true if the lemma is equal to the original token (ignoring the case differences); false otherwise.
	 */
	protected boolean lemmaEqualsOriginal(CharSequence lemma, CharSequence original) {
		// Characters are compared one by one after lowercasing, so "Run" and "rUN" match. Two
		// empty sequences pass the length test and reach charAt(0), which throws.
		int lemmaLength = lemma.length();
		int originalLength = original.length();
		if (lemmaLength != originalLength) {
			return false;
		} else {
			if (Character.toLowerCase(lemma.charAt(0)) != Character.toLowerCase(original.charAt(0))) {
				return false;
			}
			// Index 0 was checked above, so the loop stops before it.
			for (int i = originalLength - 1; i > 0; i--) {
				if (Character.toLowerCase(lemma.charAt(i)) != Character.toLowerCase(original.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 
	 * Builds the tokens for the current position: the original text followed by its lemma forms. If a lemma form is
	 * the same as the original form, the original token gets the type BOTH, otherwise ORIGINAL; the remaining distinct
	 * lemmas are added with the type LEMMA.
	 * 
	 * @param tokenList
	 *            tokens resulted from tokenization
	 * @param iterator
	 *            holds both linguistic textual and positional info
	 * @return position increment
	 */
	protected int generateRegularTokens(List<TToken> tokenList, TokenIterator iterator) {
		// The list is cleared first, so it holds only this position's tokens.
		tokenList.clear();
		// insert original form first
		CharSequence original = iterator.getOriginal(); // get the original form, avoid duplicated getOriginal() call
		boolean hasDuplicateLemma = false;

		TToken token = null;
		// lemmas and dupCheck are instance fields reused across calls, so both must start empty.
		lemmas.clear(); // defensive cleanup..
		iterator.addLemmas(lemmas); // add lemma tokens to the list
		dupCheck.clear(); // defensive clear
		// The walk runs backward so that removing index i never shifts entries not yet visited. Of
		// duplicates, the last occurrence survives. Example: original "Runs" with lemmas [run,
		// runs, run] gives Runs(BOTH), run(LEMMA).
		for (int i = lemmas.size() - 1; i >= 0; i--) {
			// if original is in the lemma list, remove it
			// and remove all duplicates of lemma, within the lemma
			CharSequence lemma = lemmas.get(i);
			// compare with original form to see if lemma is equal to the original
			if (lemmaEqualsOriginal(original, lemma)) {
				lemmas.remove(i);
				hasDuplicateLemma = true;
				dupCheck.add(lemma);
			} else if (dupCheck.contains(lemma)) {
				// already added.. clean up the list
				lemmas.remove(i);
			} else {
				dupCheck.add(lemma);
			}
		}

		if (hasDuplicateLemma) {
			token = TToken.newToken(original, TToken.Type.BOTH);
			tokenList.add(token);
		} else {
			// none to be excluded
			token = TToken.newToken(original, TToken.Type.ORIGINAL);
			tokenList.add(token);
		}

		
		for (int j = 0; j < lemmas.size(); j++) {
			tokenList.add(TToken.newToken(lemmas.get(j), TToken.Type.LEMMA));
		}
		// The returned increment is the original token's, which is always first in the list.
		return token.getPositionIncrement();
	}

	/**
	 * Call this after preloadCAS for the same input, because the query path reads the unescaped
	 * sequence stored there. Wrapping order: regular plus compound, then overlap, then unescaped
	 * filter and wildcard for queries, then merged with n-grams.
	 */
	protected TokenIterator getTokenIterator(CAS tcas, boolean isQuery) {
		// combine the regular token iterator with compound mode or runtime only iterator (wildcard)
		TokenIterator tkItr = new RegularTokenIterator(tcas, isQuery, usePuncForMathSymbol, usePuncForCurrencySymbol,
				indexAllLemmas);
		tkItr = new CompoundModeIterator(tkItr, new CompPartIterator(tcas, isQuery, usePuncForMathSymbol,
				usePuncForCurrencySymbol, indexAllLemmas));

		// overlap iterator for Chinese text
		if (tcas.getDocumentLanguage() != null && tcas.getDocumentLanguage().startsWith("zh")) {
			tkItr = new OverlapTokenIterator(tkItr, isQuery, tcas.getDocumentText());
		}

		if (isQuery) {
			// need to exclude unescaped char
			if (this.unescaped != null) {
				tkItr = new UnescapedCharSequenceIterator(tkItr, this.unescaped);
			}

			tkItr = new WildcardTokenIterator(tkItr);
		}

		NgramTokenIterator ngrItr = new NgramTokenIterator(tcas, isQuery);
		return new TokenIteratorAggregator(tkItr, ngrItr);
	}

	/**
	 * Gets the value of the specified configuration parameter.
	 * 
	 * @param engine
	 * @param pName
	 *            Configuration parameter name.
	 * @param defaultVal
	 *            Default value to be returned when the parameter value is not found.
	 * @return Configuration parameter value.
	 */
	protected static boolean getConfigParameterValue(AnalysisEngine engine, String pName, boolean defaultVal) {
		Object val = engine.getConfigParameterValue(pName);
		// Any non-Boolean value falls back to the default.
		return (val != null && val instanceof Boolean ? (Boolean) val : defaultVal);
	}

	/**
	 * The flag is set before the engine is torn down. configure never clears it.
	 */
	public void close() throws TokenizerException {
		this.closed = true;
		destroyTAE();
	}

	public boolean isClosed() {
		return this.closed;

	}

	/**
	 * Null implementation (NOP) for this method.
	 */
	public void refreshCollection(String dataSegmentID) {
	}

}
