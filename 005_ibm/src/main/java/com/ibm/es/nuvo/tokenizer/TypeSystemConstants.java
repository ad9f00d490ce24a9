package com.ibm.es.nuvo.tokenizer;

public interface TypeSystemConstants
{

	/** language code that stands for unspecified language */
	public static final String UNSPECIFIED_LANGUAGE = "x-unspecified";

	/**
	 * Full feature names take the form "<type name>:<feature short name>", with the UIMA type
	 * before the colon.
	 */
	public static final String FEATURE_FULL_NAME_USENGRAMFORCJK = "uima.tcas.DocumentAnnotation:useNgramForCJK";

	public static final String FEATURE_FULL_NAME_INDEX_ALL_LEMMAS = "uima.tcas.DocumentAnnotation:indexAllLemmas";

	public static final String FEATURE_FULL_NAME_FALLBACK_LANGUAGE = "uima.tcas.DocumentAnnotation:fallbackLanguage";

	public static final String FEATURE_FULL_NAME_ACCEPT_LANGUAGE = "uima.tcas.DocumentAnnotation:acceptLanguage";

	public static final String FEATURE_FULL_NAME_DOCUMENT_PART = "uima.tcas.DocumentAnnotation:documentPart";

	public static final String FEATURE_FULL_NAME_LANGUAGE_CANDIDATES = "uima.tcas.DocumentAnnotation:languageCandidates";

	public static final String FEATURE_FULL_NAME_ID = "uima.tcas.DocumentAnnotation:id";

	public static final String FEATURE_FULL_NAME_CANDIDATE_LANGUAGE = "uima.tt.LanguageConfidencePair:language";

	public static final String TYPE_NAME_NGRAMTOKEN_TYPE = "uima.tt.NgramTokenAnnotation";
	public static final String FEATURE_FULL_NAME_FROST_TOKEN_TYPE = "uima.tt.TokenLikeAnnotation:frost_TokenType";
	public static final String FEATURE_FULL_NAME_NGRAM_TOKEN_TYPE = "uima.tt.NgramTokenAnnotation:ngram_TokenType";
	public static final String FEATURE_FULL_NAME_TOKEN_NORMALIZEDCOVEREDTEXT = "uima.tt.NgramTokenAnnotation:normalizedCoveredText";
	
	public static final int FROST_TOKEN_TYPE_MATH_SYMBOL = 600;
	public static final int FROST_TOKEN_TYPE_CURRENCY_SYMBOL = 601;

	/** LanguageTokenizer parameter value: to use morphological tokenization */
	public final static int TOKENIZE_MODE_MORPH = 0;

	/** LanguageTokenizer parameter value: to use N-gram tokenization */
	public final static int TOKENIZE_MODE_NGRAM = 1;

	/** LanguageTokenizer parameter value: to use enhanced N-gram tokenization */
	public final static int TOKENIZE_MODE_HYBRID = 2;

	/**
	 * Selects the mode from the low two bits of a flags value. For example, 17 & 3 = 1 gives
	 * NGRAM, while the 16 bit marks morphological processing.
	 */
	public final static int TOKENIZE_MODE_MASK = 3;

	/** LanguageTokenizer internal parameter: marker for morphologically processed text (internal use) */
	public final static int TOKENIZE_PROCESSED_MORPH = 16;

	/** LanguageTokenizer internal parameter: marker for N-gram processed text (internal use) */
	public final static int TOKENIZE_PROCESSED_NGRAM = 32;

	/**
	 * 48 = 16 | 32, the two processed markers. They sit above the mode bits so both can share one
	 * int without overlap.
	 */
	public final static int TOKENIZE_PROCESSED_MASK = 48;

	/** LanguageTokenizer parameter: to use "first lemma" */
	public final static int INDEX_FIRST_LEMMA = 0;

	/** LanguageTokenizer parameter: to use "all lemmas" */
	public final static int INDEX_ALL_LEMMAS = 1;

	/**
	 * Values for the documentPart feature named above: 0 for body, 1 for a part.
	 */
	public static final int DOCPART_BODY = 0;

	public static final int DOCPART_PART = 1;

	public static final String TYPE_NAME_XML_TAG_ANNOTATION = "uima.tt.XMLTagAnnotation";

	public static final String TYPE_NAME_XML_ATTR_PAIR = "uima.tt.XMLAttrPair";

	public static final String FEATURE_FULL_NAME_XML_TAG_NAME = "uima.tt.XMLTagAnnotation:name";
	public static final String FEATURE_FULL_NAME_XML_TAG_SERIAL = "uima.tt.XMLTagAnnotation:serial";
	public static final String FEATURE_FULL_NAME_XML_TAG_PARENT = "uima.tt.XMLTagAnnotation:parent";
	public static final String FEATURE_FULL_NAME_XML_TAG_ATTRIBUTES = "uima.tt.XMLTagAnnotation:attributes";
	public static final String FEATURE_FULL_NAME_XML_ATTR_NAME = "uima.tt.XMLAttrPair:name";
	public static final String FEATURE_FULL_NAME_XML_ATTR_VALUE = "uima.tt.XMLAttrPair:value";

	public static final String TYPE_NAME_META_FIELD = "com.ibm.es.nuvo.MetaField";
	/**
	 * The Index name to be used in the UIMA Annotation Index Repository
	 */
	public static final String INDEX_NAME_META_FIELD = "KisoMetaFieldIndex";

	/**
	 * The meta field name
	 */
	public static final String FEATURE_NAME_META_FIELD_NAME = "name";
	/**
	 * Built as TYPE_NAME_META_FIELD + ":" + FEATURE_NAME_META_FIELD_NAME; the same pairing holds
	 * for the value feature below.
	 */
	public static final String FEATURE_FULL_NAME_META_FIELD_NAME = "com.ibm.es.nuvo.MetaField:name";
	/**
	 * The meta field value
	 */
	public static final String FEATURE_NAME_META_FIELD_VALUE = "value";
	public static final String FEATURE_FULL_NAME_META_FIELD_VALUE = "com.ibm.es.nuvo.MetaField:value";
	/**
	 * The decimal form of the meta field value
	 */
	public static final String FEATURE_NAME_META_FIELD_DECIMAL = "decimal";
	public static final String FEATURE_FULL_NAME_META_FIELD_TYPE = "com.ibm.es.nuvo.MetaField:decimal";

	public static final String TYPE_NAME_CONTENT_FIELD = "com.ibm.es.nuvo.ContentField";
	/**
	 * The content field name
	 */
	public static final String FEATURE_NAME_CONTENT_FIELD_NAME = "name";
	public static final String FEATURE_FULL_NAME_CONTENT_FIELD_NAME = "com.ibm.es.nuvo.ContentField:name";
	/**
	 * The decimal form of the content field name
	 */
	public static final String FEATURE_NAME_CONTENT_FIELD_DECIMAL = "decimal";
	public static final String FEATURE_FULL_CONTENT_META_FIELD_DECIMAL = "com.ibm.es.nuvo.ContentField:decimal";

	public static final String TYPE_NAME_CONTIGUOUS_CONTEXT = "com.ibm.takmi.nlp.annotation_type.ContiguousContext";
	public static final String CC_CATEGORY_PHRASE_PREFIX = ".tkm_en_base_phrase.";
	public static final String FEATURE_FULL_NAME_CC_FIELD_CATEGORY = "com.ibm.takmi.nlp.annotation_type.ContiguousContext:category";
	// used to contain a phrase
	public static final String FEATURE_FULL_NAME_CC_FIELD_REPRESENTATION = "com.ibm.takmi.nlp.annotation_type.ContiguousContext:representation";

	public static final String TYPE_NAME_SYSTEMT_COMPANY = "com.ibm.systemT.Organization";
	// used to store a normalized word for company entities
	public static final String FEATURE_FULL_NAME_NORM_COMPANY = "com.ibm.takmi.nlp.annotation_type.ContiguousContext:normCompany";

	public static final String TYPE_NAME_SYSTEMT_LOCATION = "com.ibm.systemT.Location";
	public static final String FEATURE_FULL_NAME_NORM_LOCATION = "com.ibm.takmi.nlp.annotation_type.ContiguousContext:normLocation";

	public static final String TYPE_NAME_LEMMA_ENTRY = "uima.tt.LemmaEntryAnnotation";
	public static final String FEATURE_FULL_NAME_LEMMA_ENTRY_LEMMA_VALUE = "uima.tt.LemmaEntryAnnotation:lemma";

}
