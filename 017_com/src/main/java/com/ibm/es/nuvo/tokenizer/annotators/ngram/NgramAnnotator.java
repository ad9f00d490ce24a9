/*
 * Runs an n-gram tokenizer over the CAS document text and records token, n-gram token, sentence
 * and paragraph annotations through the low-level CAS API. typeSystemInit resolves the type and
 * feature codes and builds the sentence and paragraph RangeAnnotator instances, while initialize
 * and init read configuration into a default tokenizer config plus per-language configs taken from
 * configuration groups. process works out from the result specification and the mode which outputs
 * are needed, picks or creates the config and tokenizer for the document language, and passes the
 * Handler as the tokenizer's callback. The Handler sends each emitted item either to tokenEntry or
 * to a range annotator; all of these share the cas, ir, feature codes and the tokenNumber counter.
 * typeSystemInit must run before process, because sentence and paragraph are only created there.
 */
package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import com.ibm.es.nuvo.tokenizer.TypeSystemConstants;
import com.ibm.langware.annotator.TokenProperties;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.FSIndexRepositoryImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.resource.ResourceAccessException;

/**
 * Ngram Annotator
 * 
 */
public class NgramAnnotator extends AnnotatorBase implements Constants {
	private static final String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/** Map of dictionary resources. */
	private Map<String, Dictionary> dictionaries;

	/** CAS */
	private CASImpl cas;

	/** IndexRepository. */
	private FSIndexRepositoryImpl ir;

	/** UIMA Context */
	private UimaContext context;

	/** Should the token numbers restart with every sentence. */
	private boolean useRelativeTokenAndSentenceNumbers = false;

	/**
	 * Set by init from "AnnotatorMode": "indexer" or "runtime", matched case-insensitively, and
	 * UNKNOWN for anything else. Any mode other than UNKNOWN forces tokens and sentences to be
	 * produced and enables the CJK early exit.
	 */
	private Mode mode;

	/**
	 * Feature codes resolved in typeSystemInit; optional features that are absent from the type
	 * system keep the code 0.
	 */
	private int startFeatCode;
	private int endFeatCode;
	private int normCovTextFeatCode;
	
	/**
	 * Stays 0 when DocumentAnnotation has no useNgramForCJK feature, which turns off the early
	 * exit in checkWhitneyControlflowForExit.
	 */
	private int useNgramForCJKFeatureCode;

	private boolean isTokenRequired = true;
	private boolean isTokenPropsRequired = false;
	private int tokenTypeCode;
	private int ngramTokenTypeCode;

	/**
	 * Becomes true in process only when the tokenNumber feature exists and the result
	 * specification asks for it.
	 */
	private boolean isTokenNumbersRequired = false;
	private int tokenNumFeatCode;
	private int tokenPropsFeatCode;
	private int tokenTypeFeatCode;
	private int ngramTokenTypeFeatCode;

	/**
	 * Running token counter. process resets it to 1 for each document. With relative numbering on,
	 * it also resets to 1 whenever a sentence or paragraph annotation is added. It goes up once
	 * for every token or n-gram token created.
	 */
	private int tokenNumber;

	private int documentTypeCode;
	private int languageFeatureCode;
	

	/**
	 * Built by init. Languages without their own configuration group get a copy of it.
	 */
	private NgramTokenizerConfig defaultConfig;

	private RangeAnnotator sentence;
	private RangeAnnotator paragraph;
	private Handler handler = new Handler();

	/** Config to tokenizer map. */
	private Map<NgramTokenizerConfig, NgramTokenizer> tokenizers;

	/** language to config map. */
	private Map<String, NgramTokenizerConfig> tokenizerConfig;
	
	/**
	 * Creates back-to-back annotations of one type (sentence or paragraph), each running from the
	 * previous boundary to the next end offset. A type code of 0 means the type is missing, and
	 * the setters then force both flags to false, so no feature structure of code 0 is ever
	 * created.
	 */
	private class RangeAnnotator {
		private boolean isRequired = true;
		/** Type code. */
		private int typeCode;
		private boolean isNumbersRequired = false;
		private int numberFeatCode;
		/**
		 * Begin offset of the next range. It moves to each accepted end offset.
		 */
		private int startIndex;
		/**
		 * 1-based ordinal written to the number feature when numbers are requested.
		 */
		private int number;

		protected RangeAnnotator(int type, int numberFeat) {
			typeCode = type;
			numberFeatCode = numberFeat;
			init();
		}

		public void init() {
			startIndex = 0;
			number = 1;
		}

		public void setRequired(boolean isRequired) {
			this.isRequired = isRequired && (typeCode != 0);
		}

		public void setNumberRequired(boolean isNumberRequired) {
			this.isNumbersRequired = isNumberRequired && (typeCode != 0);
		}
		
		/**
		 * Adds an annotation only for a non-empty range. For example, with startIndex 10, add(10)
		 * does nothing, while add(25) creates [10,25) with the current number and moves startIndex
		 * to 25. This lets process call add at the text length without creating an empty trailing
		 * range.
		 */
		public void add(int endIndex) {
			if (isRequired && (startIndex < endIndex)) {
				int fs = cas.ll_createFSAnnotCheck(typeCode);
				cas.ll_setIntValue(fs, startFeatCode, startIndex, false);
				cas.ll_setIntValue(fs, endFeatCode, endIndex, false);
				if (isNumbersRequired) {
					cas.ll_setIntValue(fs, numberFeatCode, number, false);
				}
				ir.ll_addFS(fs, false);
				startIndex = endIndex;
				
				number++;
				
				if (useRelativeTokenAndSentenceNumbers) {
					tokenNumber = 1;
				}
			}
		}
	}

	/**
	 * Callback handed to NgramTokenizer.process. One TokenProperties object is reused and reset on
	 * every call, so properties never carry over between tokens.
	 */
	private class Handler implements NgramTokenizer.Handler {
		private TokenProperties tokenProperties = new TokenProperties();

		public Handler() {
		}

		public void addToken(NgramTokenizer.Type type, int begin, int end, char[] rawText, EnumSet<NgramTokenizer.Property> properties) {
			tokenProperties.reset();
			
			// Sentence and newline breaks both close the current sentence. A non-empty breaker is
			// also recorded as a special token, and a newline is flagged as n-gram so it becomes
			// an NgramTokenAnnotation.
			if (type == NgramTokenizer.Type.SENTENCE || type == NgramTokenizer.Type.NEWLINE) {
				if (begin != end) {
					// the sentence breaker itself is emitted as a special token
					tokenProperties.setSpecial(true);
					tokenProperties.setNgram(type == NgramTokenizer.Type.NEWLINE);
					tokenEntry(begin, end, tokenProperties, rawText);
				}
				
				// Passing the break's end offset places the breaker inside the sentence it closes.
				sentence.add(end);
			} else if (type == NgramTokenizer.Type.PARAGRAPH) {
				// A paragraph break only closes a paragraph: it creates no token and does not
				// close the sentence.
				paragraph.add(end);
			} else {
				// N-grams go to NgramTokenAnnotation. Punctuation and math symbols are special,
				// and math symbols are also numeric, which tokenEntry maps to the math-symbol
				// token type.
				tokenProperties.setNgram(type == NgramTokenizer.Type.NGRAM);
				tokenProperties.setSpecial(type == NgramTokenizer.Type.PUNCTUATION || type == NgramTokenizer.Type.MATH_SYMBOL);
				tokenProperties.setNumeric(type == NgramTokenizer.Type.MATH_SYMBOL);
				tokenEntry(begin, end, tokenProperties, rawText);
			}
		}
	}
	
	/**
	 * Creates an NgramTokenAnnotation when the properties carry the n-gram flag and a
	 * TokenAnnotation otherwise. Both kinds advance tokenNumber, but only plain tokens store it.
	 */
	private void tokenEntry(int start, int end, TokenProperties props, char[] rawText) {
		int fs;
		
		if (props.hasNgram()) {
			fs = cas.ll_createFSAnnotCheck(ngramTokenTypeCode);
			cas.ll_setIntValue(fs, startFeatCode, start, false);
			// Special n-grams (newline breakers here) get ngram_TokenType 1. Other n-grams leave
			// the feature unset.
			if (props.hasSpecial()) {
				cas.ll_setIntValue(fs, ngramTokenTypeFeatCode, 1, false);
			}
			cas.ll_setIntValue(fs, endFeatCode, end, false);
			// The tokenizer's raw text becomes the normalized covered text whenever it supplies
			// one.
			if (rawText != null) {
				cas.ll_setCharBufferValue(fs, normCovTextFeatCode, rawText, 0, rawText.length, false);
			}
		} else {
			fs = cas.ll_createFSAnnotCheck(tokenTypeCode);
			cas.ll_setIntValue(fs, startFeatCode, start, false);
			cas.ll_setIntValue(fs, endFeatCode, end, false);
			// Special tokens get the math-symbol type constant when numeric and 1 otherwise.
			// Ordinary tokens leave frost_TokenType unset.
			if (props.hasSpecial()) {
				cas.ll_setIntValue(fs, tokenTypeFeatCode, props.hasNumeric() ? TypeSystemConstants.FROST_TOKEN_TYPE_MATH_SYMBOL : 1, false);
			}
			if (isTokenNumbersRequired) {
				cas.ll_setIntValue(fs, tokenNumFeatCode, tokenNumber, false);
			}
			if (isTokenPropsRequired) {
				int propsValue = props.getInt();
				cas.ll_setIntValue(fs, tokenPropsFeatCode, propsValue, false);
			}
		}

		ir.ll_addFS(fs, false);
		
		tokenNumber++;
	}

	/**
	 * Load dictionary.
	 * 
	 * @return Dictionary.
	 */
	private final Dictionary loadDictionary(String language) {
		// A null language yields no dictionary, and the tokenizer then runs without an inline
		// dictionary.
		if (language == null) {
			return null;
		}

		// The cache key is the trimmed language, which is not lower-cased, unlike the key for the
		// config lookup. On a cache miss, the "ExternalDictionary" resource is fetched for that
		// language. Only non-null results are cached, and an access failure leaves null. The cache
		// is a WeakHashMap, so an entry can vanish and be loaded again later.
		language = trimLanguage(language);
		Dictionary dictionary = dictionaries.get(language);
		// now try the context
		if (dictionary == null) {
			try {
				DictionaryResource dictionaryResource = (DictionaryResource) context.getResourceObject("ExternalDictionary", new String[] {
					language
				});
				dictionary = dictionaryResource.get();
				if (dictionary != null) {
					dictionaries.put(language, dictionary);
				}
			} catch (ResourceAccessException e) {
			}
		}
		return dictionary;
	}

	/**
	 * Perform Whitney control flow logic.
	 * 
	 * @return boolean - <code>true</code> if processing should be bypassed; <code>false</code> if the annotator should actually do something.
	 */
	private boolean checkWhitneyControlflowForExit(CAS cas) {
		// The bypass check only applies in indexer or runtime mode and when the useNgramForCJK
		// feature exists.
		if (mode == Mode.UNKNOWN || useNgramForCJKFeatureCode == 0) {
			return false;
		}
		
		LowLevelCAS llcas = cas.getLowLevelCAS();
		// Reads the first DocumentAnnotation in the annotation index.
		int fs = llcas.ll_getIndexRepository().ll_getIndex(CAS.STD_ANNOTATION_INDEX, documentTypeCode).ll_iterator().ll_get();
		String language = llcas.ll_getStringValue(fs, languageFeatureCode);
		// Only the first two characters are compared, lower-cased. For example, "ZH-tw" becomes
		// "zh". Processing is bypassed only if the document's flag equals CJK_PROCESSED.
		if (language != null && language.length() >= 2) {
			language = language.substring(0, 2).toLowerCase();
			if (language.equals("ja") || language.equals("zh") || language.equals("ko")) {
				return llcas.ll_getIntValue(fs, useNgramForCJKFeatureCode) == TypeSystemConstants.CJK_PROCESSED;
			}
		}
		return false;
	}

	/**
	 * @see org.apache.uima.analysis_component.AnalysisComponent#process(org.apache.uima.cas.CAS)
	 */
	public void process(CAS cas) {
		if (checkWhitneyControlflowForExit(cas)) {
			return;
		}
		
		ResultSpecification resultSpecification = getResultSpecification();
		// In indexer or runtime mode, tokens are produced whatever the result specification says.
		isTokenRequired = resultSpecification.containsType("uima.tt.TokenAnnotation")||(mode != Mode.UNKNOWN);
		isTokenPropsRequired = resultSpecification.containsFeature("uima.tt.TokenAnnotation:tokenProperties");

		if ((tokenNumFeatCode != 0) && resultSpecification.containsFeature("uima.tt.TokenAnnotation:tokenNumber")) {
			isTokenNumbersRequired = true;
		}

		boolean isSentenceRequired = (mode != Mode.UNKNOWN);
		boolean isSentenceNumberRequired = false;
		if (resultSpecification.containsType("uima.tt.SentenceAnnotation")) {
			isSentenceRequired = true;
			if (resultSpecification.containsFeature("uima.tt.SentenceAnnotation:sentenceNumber")) {
				isSentenceNumberRequired = true;
			}
		}
		// Each document restarts ranges at offset 0 and numbering at 1. The flags are recomputed
		// per document from the result specification.
		sentence.init();
		sentence.setRequired(isSentenceRequired);
		sentence.setNumberRequired(isSentenceNumberRequired);
		
		boolean isParagraphRequired = false;
		boolean isParagraphNumberRequired = false;
		if (resultSpecification.containsType("uima.tt.ParagraphAnnotation")) {
			isParagraphRequired = true;
			if (resultSpecification.containsFeature("uima.tt.ParagraphAnnotation:paragraphNumber")) {
				isParagraphNumberRequired = true;
			}
		}
		paragraph.init();
		paragraph.setRequired(isParagraphRequired);
		paragraph.setNumberRequired(isParagraphNumberRequired);

		// Stored in fields because the Handler and RangeAnnotator write through them during the
		// tokenizer callback, so they must be set before tokenizer.process.
		this.cas = (CASImpl) cas;
		ir = (FSIndexRepositoryImpl) cas.getIndexRepository();

		// nothing to produce unless tokens, sentences or paragraphs are required
		if (isTokenRequired || isSentenceRequired || isParagraphRequired) {
			String casLang = cas.getDocumentLanguage();
			
			// The dictionary is looked up with the raw document language. The config lookup below
			// uses the trimmed, lower-cased form.
			Dictionary inlineDictionary = loadDictionary(casLang);
			
			casLang = trimLanguage(casLang).toLowerCase();
			tokenNumber = 1;
			
			// A language with no configuration group gets a copy of defaultConfig. The copy is
			// cached, so later documents in that language reuse it and its tokenizer.
			NgramTokenizerConfig config = tokenizerConfig.get(casLang);
			if (config == null) {
				config = new NgramTokenizerConfig(defaultConfig);
				tokenizerConfig.put(casLang, config);
			}
			// Each cached config gets its tokenizer built once, which is then reused across
			// documents.
			NgramTokenizer tokenizer = tokenizers.get(config);
			if (tokenizer == null) {
				tokenizer = new NgramTokenizer(config);
				tokenizers.put(config, tokenizer);
			}
			
			
			tokenizer.process(cas.getDocumentText().toCharArray(), handler, inlineDictionary);

			// Closes any text after the last break. For example, with text length 40 and the last
			// sentence break ending at 30, this adds the final sentence [30,40) and the matching
			// open paragraph.
			int last = cas.getDocumentText().length();
			sentence.add(last);
			paragraph.add(last);
		}
	}

	/**
	 * @see AnnotatorBase#initialize(org.apache.uima.UimaContext)
	 */
	@Override
	public void initialize(UimaContext context) {
		// The context is stored first because init reads every parameter from it.
		this.context = context;
		init();
	}

	public void init() {
		// Fresh caches, so reconfigure also drops previously built tokenizers, configs and
		// dictionaries.
		tokenizers = new HashMap<NgramTokenizerConfig, NgramTokenizer>();
		tokenizerConfig = new HashMap<String, NgramTokenizerConfig>();
		dictionaries = new WeakHashMap<String, Dictionary>();
		String modeStr = safeGetConfigParameterValue(context, "AnnotatorMode", (String)null);
		if ("indexer".equalsIgnoreCase(modeStr)) {
			mode = Mode.INDEXER;
		} else if ("runtime".equalsIgnoreCase(modeStr)) {
			mode = Mode.RUNTIME;
		} else {
			mode = Mode.UNKNOWN;
		}
		
		useRelativeTokenAndSentenceNumbers = safeGetConfigParameterValue(context, "UseRelativeTokenAndSentenceNumbers", false);

		// Defaults are 2 for NgramCount and the class constants for character and whitespace
		// categories.
		int gram = safeGetConfigParameterValue(context, "NgramCount", 2);      
		String[] ngramChars = safeGetConfigParameterValue(context, "NgramCharacters", DEFAULT_NGRAM_CHARS);
		String[] ignoreWhitespace = safeGetConfigParameterValue(context, "IgnoreWhitespace", DEFAULT_IGNORE_WHITESPACE);

		defaultConfig = new NgramTokenizerConfig();
		defaultConfig.setIgnoreWhitespaceCategories(getCategories(ignoreWhitespace));
		defaultConfig.setGram(gram);
		defaultConfig.setNgramCategories(getCategories(ngramChars));
		defaultConfig.setIgnorePunctuation(safeGetConfigParameterValue(context, "IgnorePunctuationTokens", false));
		defaultConfig.setIgnoreSentenceBreakers(safeGetConfigParameterValue(context, "IgnoreSentenceBreakers", false));
		// Only runtime mode attaches a RuntimeConfig. Per-language copies inherit it.
		if (mode == Mode.RUNTIME) {
			defaultConfig.setRuntimeConfig(new NgramTokenizerConfig.RuntimeConfig());
		}
		
		// Each configuration group name is treated as a language and keyed by its trimmed,
		// lower-cased form. Parameters set in a group override the defaults, and a null value
		// keeps the copied default.
		String[] names = context.getConfigurationGroupNames();
		for (String name : names) {
			NgramTokenizerConfig config = new NgramTokenizerConfig(defaultConfig);
			String lc = trimLanguage(name).toLowerCase();
			Integer ngram = (Integer)context.getConfigParameterValue(name, "NgramCount");
			if (ngram != null) {
				config.setGram(ngram);
			}
			String[] ws = (String[])context.getConfigParameterValue(name, "IgnoreWhitespace");
			if (ws != null) {
				config.setIgnoreWhitespaceCategories(getCategories(ws));
			}
			String[] ngc = (String[])context.getConfigParameterValue(name, "NgramCharacters");
			if (ngc != null) {
				config.setNgramCategories(getCategories(ngc));
			}
			Boolean ip = (Boolean)context.getConfigParameterValue(name, "IgnorePunctuationTokens");
			if (ip != null) {
				config.setIgnorePunctuation(ip);
			}
			Boolean isb = (Boolean)context.getConfigParameterValue(name, "IgnoreSentenceBreakers");
			if (isb != null) {
				config.setIgnoreSentenceBreakers(isb);
			}
			tokenizerConfig.put(lc, config);
		}
	}

	/**
	 * Required types and features are resolved with true. Optional ones resolved with false may
	 * come back null, and their codes then stay 0, which the range annotators and process treat as
	 * unavailable.
	 */
	public void typeSystemInit(TypeSystem typeSystem) throws AnalysisEngineProcessException {
		Type t;
		Feature f;
		
		tokenTypeCode = getTypeCode(initType("uima.tt.TokenAnnotation", typeSystem, true));
		f = initFeature("uima.tt.TokenAnnotation:tokenProperties", typeSystem, false);
		if (f != null) {
			tokenPropsFeatCode = getFeatCode(f);
		}
		
		tokenTypeFeatCode = getFeatCode(initFeature("uima.tt.TokenLikeAnnotation:frost_TokenType", typeSystem, true));
		ngramTokenTypeFeatCode = getFeatCode(initFeature("uima.tt.NgramTokenAnnotation:ngram_TokenType", typeSystem, true));
		
		startFeatCode = getFeatCode(initFeature("uima.tcas.Annotation:begin", typeSystem, true));
		endFeatCode = getFeatCode(initFeature("uima.tcas.Annotation:end", typeSystem, true));
		
		ngramTokenTypeCode = getTypeCode(initType("uima.tt.NgramTokenAnnotation", typeSystem, true));
		normCovTextFeatCode = getFeatCode(initFeature("uima.tt.NgramTokenAnnotation:normalizedCoveredText", typeSystem, true));
		
		int sentenceTypeCode = 0;
		int sentenceNumberFeatCode = 0;
		t = initType("uima.tt.SentenceAnnotation", typeSystem, false);
		if (t != null) {
			sentenceTypeCode = getTypeCode(t);
			f = initFeature("uima.tt.SentenceAnnotation:sentenceNumber", typeSystem, false);
			if (f != null) {
				sentenceNumberFeatCode = getFeatCode(f);
			}
		}
		
		int paragraphTypeCode = 0;
		int paragraphNumberFeatCode = 0;
		t = initType("uima.tt.ParagraphAnnotation", typeSystem, false);
		if (t != null) {
			paragraphTypeCode = getTypeCode(t);
			f = initFeature("uima.tt.ParagraphAnnotation:paragraphNumber", typeSystem, false);
			if (f != null) {
				paragraphNumberFeatCode = getFeatCode(f);
			}
		}

		f = initFeature("uima.tt.TokenAnnotation:tokenNumber", typeSystem, false);
		tokenNumFeatCode = 0;
		if (f != null) {
			tokenNumFeatCode = getFeatCode(f);
		}
		
		documentTypeCode = getTypeCode(initType("uima.tcas.DocumentAnnotation", typeSystem, true));
		
		languageFeatureCode = getFeatCode(initFeature("uima.tcas.DocumentAnnotation:language", typeSystem, true));
		
		f = initFeature("uima.tcas.DocumentAnnotation:useNgramForCJK", typeSystem, false);
		if (f == null) {
			useNgramForCJKFeatureCode = 0;
		} else {
			useNgramForCJKFeatureCode = getFeatCode(f);
		}

		// The range annotators are rebuilt here with the resolved codes. Until then sentence and
		// paragraph are null.
		sentence = new RangeAnnotator(sentenceTypeCode, sentenceNumberFeatCode);
		paragraph = new RangeAnnotator(paragraphTypeCode, paragraphNumberFeatCode);
	}

	/**
	 * Maps names case-insensitively to categories and ignores unknown names. null gives an empty
	 * set. For example, {"Alphabet","digits"} gives {ALPHABET}.
	 */
	private static EnumSet<NgramTokenizerConfig.CharCategory> getCategories(String[] names) {
		EnumSet<NgramTokenizerConfig.CharCategory> cats = EnumSet.noneOf(NgramTokenizerConfig.CharCategory.class);
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				if ("alphabet".equalsIgnoreCase(names[i])) {
					cats.add(NgramTokenizerConfig.CharCategory.ALPHABET);
				} else if ("number".equalsIgnoreCase(names[i])) {
					cats.add(NgramTokenizerConfig.CharCategory.NUMBER);
				} else if ("other".equalsIgnoreCase(names[i])) {
					cats.add(NgramTokenizerConfig.CharCategory.OTHER);
				}
			}
		}
		return cats;
	}

	/**
	 * Rebuilds caches and configs from the current parameters. Type and feature codes from
	 * typeSystemInit are kept.
	 */
	@Override
	public void reconfigure() {
		destroy();
		init();
	}
	/**
	 * Chosen in init from the AnnotatorMode parameter.
	 */
	enum Mode {
		UNKNOWN, INDEXER, RUNTIME
	}
}
