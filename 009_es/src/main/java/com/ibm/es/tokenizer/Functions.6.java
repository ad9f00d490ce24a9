package com.ibm.es.tokenizer;

/**
 * Maps each tokenizer member to a fixed int code, one field per code. A name runs package segment,
 * class, then member, and a constructor repeats its class name, as in
 * tokenizers_BaseTokenizer_BaseTokenizer. Codes rise by exactly one per field in declaration
 * order, from 385879889 to 385880163, so the 275 fields use 275 consecutive values with no gap and
 * no repeat.
 */
public class Functions {
	/**
	 * Each field is a static final int set from a constant expression, so the compiler copies its
	 * value into every class that reads it. A changed value reaches those classes only after they
	 * are recompiled, and until then old and new numbers are both in use. Each literal is a long
	 * cast to int; the cast leaves the number unchanged only up to 2147483647. Every code here is
	 * far below that, but a literal past the limit would still compile and silently wrap to a
	 * different int.
	 */
	public static final int tokenizers_TypeSystemCodes_getNormalizedCoveredTextFeatCode = (int) 385879889L;

	/**
	 * Java accepts two fields with the same value without complaint, so uniqueness depends only on
	 * keeping each literal one above the field before it.
	 */
	public static final int tokenizers_TypeSystemCodes_getEndFeatCode = (int) 385879890L;

	public static final int tokenizers_TypeSystemCodes_getKeyFeatCode = (int) 385879891L;

	public static final int tokenizers_TypeSystemCodes_getLemmaFeatCode = (int) 385879892L;

	public static final int tokenizers_TypeSystemCodes_getStartFeatCode = (int) 385879893L;

	public static final int tokenizers_TypeSystemCodes_getStopwordFeatCode = (int) 385879894L;

	public static final int tokenizers_TypeSystemCodes_getTokenPropertiesFeatCode = (int) 385879895L;

	public static final int tokenizers_TypeSystemCodes_getTTTokenTypeCode = (int) 385879896L;

	public static final int tokenizers_TypeSystemCodes_getTTBoostTypeCode = (int) 385879897L;

	public static final int tokenizers_TypeSystemCodes_getBoostValueFeatCode = (int) 385879898L;

	public static final int tokenizers_TypeSystemCodes_getTTSynonymTypeCode = (int) 385879899L;

	public static final int tokenizers_TypeSystemCodes_getSynonymsFeatCode = (int) 385879900L;

	public static final int tokenizers_TypeSystemCodes_getSpellCorrectionsFeatCode = (int) 385879901L;

	public static final int tokenizers_TypeSystemCodes_getTTSpellCorrectionTypeCode = (int) 385879902L;

	public static final int tokenizers_TypeSystemCodes_getTTStopwordTypeCode = (int) 385879903L;

	public static final int tokenizers_TypeSystemCodes_getTTCompoundTypeCode = (int) 385879904L;

	public static final int tokenizers_TypeSystemCodes_getTypeCodeForName = (int) 385879905L;

	public static final int tokenizers_TypeSystemCodes_getFeatureCodeForName = (int) 385879906L;

	/**
	 * A field's code is 385879889 plus its position counted from zero. This is the nineteenth
	 * field, so its code is 385879889 + 18 = 385879907.
	 */
	public static final int tokenizers_BaseTokenizer_BaseTokenizer = (int) 385879907L;

	/**
	 * A trailing digit separates fields whose names would otherwise clash. The bare name comes
	 * first, then 1, 2 and so on, each one code higher, here 385879907 and then 385879908.
	 */
	public static final int tokenizers_BaseTokenizer_BaseTokenizer1 = (int) 385879908L;

	public static final int tokenizers_BaseTokenizer_tokenize = (int) 385879909L;

	public static final int tokenizers_BaseTokenizer_tokenize1 = (int) 385879910L;

	public static final int tokenizers_BaseTokenizer_tokenizeAfterCharNormalization = (int) 385879911L;

	public static final int tokenizers_BaseTokenizer_addToken = (int) 385879912L;

	public static final int tokenizers_BaseTokenizer_getCharNormalizer = (int) 385879913L;

	public static final int tokenizers_TreviCollections_TreviCollections = (int) 385879914L;

	public static final int tokenizers_TreviCollections_getCollections = (int) 385879915L;

	public static final int tokenizers_TreviCollections_getCollectionURL = (int) 385879916L;

	public static final int tokenizers_TreviCollections_main = (int) 385879917L;

	public static final int tokenizers_Tokenizers_Tokenizers = (int) 385879918L;

	public static final int tokenizers_Tokenizers_Tokenizers1 = (int) 385879919L;

	public static final int tokenizers_Tokenizers_getTokenizer = (int) 385879920L;

	public static final int tokenizers_Tokenizers_getContentTokenizer = (int) 385879921L;

	public static final int tokenizers_Tokenizers_getRuntimeTokenizer = (int) 385879922L;

	public static final int tokenizers_Tokenizers_getRuntimeTokenizer1 = (int) 385879923L;

	public static final int tokenizers_Tokenizers_getAnchorTokenizer = (int) 385879924L;

	public static final int tokenizers_Tokenizers_getURLHostTokenizer = (int) 385879925L;

	public static final int tokenizers_Tokenizers_getURLPathTokenizer = (int) 385879926L;

	public static final int tokenizers_Tokenizers_shutdown = (int) 385879927L;

	public static final int tokenizers_Tokenizers_main = (int) 385879928L;

	public static final int tokenizers_Tokenizers_getTokenizerCategorizer = (int) 385879929L;

	public static final int tokenizers_Tokenizers_getFieldTokenizer = (int) 385879930L;

	public static final int tokenizers_IndexDataElement_IndexDataElement = (int) 385879931L;

	public static final int tokenizers_IndexDataElement_getData = (int) 385879932L;

	public static final int tokenizers_IndexDataElement_getLocation = (int) 385879933L;

	public static final int tokenizers_TreviURL_encode = (int) 385879934L;

	public static final int tokenizers_TreviURL_normalizePath = (int) 385879935L;

	public static final int tokenizers_TreviURL_canonicalize = (int) 385879936L;

	public static final int tokenizers_TreviURL_main = (int) 385879937L;

	public static final int tokenizers_EnglishLanguage_EnglishLanguage = (int) 385879938L;

	public static final int tokenizers_EnglishLanguage_stem = (int) 385879939L;

	public static final int tokenizers_EnglishLanguage_isStopword = (int) 385879940L;

	public static final int tokenizers_EnglishLanguage_isAbbreviation = (int) 385879941L;

	public static final int tokenizers_EnglishLanguage_isCJKLanguage = (int) 385879942L;

	public static final int tokenizers_AbstractLanguage_AbstractLanguage = (int) 385879943L;

	public static final int tokenizers_AbstractLanguage_AbstractLanguage1 = (int) 385879944L;

	public static final int tokenizers_AbstractLanguage_AbstractLanguage2 = (int) 385879945L;

	public static final int tokenizers_AbstractLanguage_AbstractLanguage3 = (int) 385879946L;

	public static final int tokenizers_AbstractLanguage_AbstractLanguage4 = (int) 385879947L;

	public static final int tokenizers_AbstractLanguage_setStopwords = (int) 385879948L;

	public static final int tokenizers_AbstractLanguage_setAbbreviations = (int) 385879949L;

	public static final int tokenizers_AbstractLanguage_setStopwords1 = (int) 385879950L;

	public static final int tokenizers_AbstractLanguage_setAbbreviations1 = (int) 385879951L;

	public static final int tokenizers_AbstractLanguage_isStopword = (int) 385879952L;

	public static final int tokenizers_AbstractLanguage_isAbbreviation = (int) 385879953L;

	public static final int tokenizers_AbstractLanguage_stem = (int) 385879954L;

	public static final int tokenizers_AbstractLanguage_readWordsFromList = (int) 385879955L;

	public static final int tokenizers_FieldTokenizer_FieldTokenizer = (int) 385879956L;

	public static final int tokenizers_FieldTokenizer_initTAE = (int) 385879957L;

	public static final int tokenizers_FieldTokenizer_tokenize = (int) 385879958L;

	public static final int tokenizers_NonStemmedLanguage_NonStemmedLanguage = (int) 385879959L;

	public static final int tokenizers_NonStemmedLanguage_NonStemmedLanguage1 = (int) 385879960L;

	public static final int tokenizers_NonStemmedLanguage_stem = (int) 385879961L;

	public static final int tokenizers_NonStemmedLanguage_isCJKLanguage = (int) 385879962L;

	public static final int tokenizers_NgramTokenizer_NgramTokenizer = (int) 385879963L;

	public static final int tokenizers_NgramTokenizer_NgramTokenizer1 = (int) 385879964L;

	public static final int tokenizers_NgramTokenizer_NgramTokenizer2 = (int) 385879965L;

	public static final int tokenizers_NgramTokenizer_NgramTokenizer3 = (int) 385879966L;

	public static final int tokenizers_NgramTokenizer_tokenize = (int) 385879967L;

	public static final int tokenizers_NgramTokenizer_tokenizeAfterCharNormalization = (int) 385879968L;

	public static final int tokenizers_NgramTokenizer_eos = (int) 385879969L;

	public static final int tokenizers_NgramTokenizer_clean = (int) 385879970L;

	public static final int tokenizers_NgramTokenizer_addToken = (int) 385879971L;

	public static final int tokenizers_NgramTokenizer_getCharNormalizer = (int) 385879972L;

	public static final int tokenizers_NgramTokenizer_test = (int) 385879973L;

	public static final int tokenizers_NgramTokenizer_main = (int) 385879974L;

	/**
	 * Entries with an extra name segment, such as TokenBuilder_NgramSwapData, sit in the same
	 * sequence as the rest: 385879975 follows 385879974 directly.
	 */
	public static final int tokenizers_TokenBuilder_NgramSwapData_NgramSwapData = (int) 385879975L;

	public static final int tokenizers_TokenBuilder_NgramSwapData_determineStartDocSwap = (int) 385879976L;

	public static final int tokenizers_TokenBuilder_isWeirdChar = (int) 385879977L;

	public static final int tokenizers_TokenBuilder_getLemmaString = (int) 385879978L;

	public static final int tokenizers_TokenBuilder_createLemma = (int) 385879979L;

	public static final int tokenizers_CompoundTokenizer_CompoundTokenizer = (int) 385879980L;

	public static final int tokenizers_CompoundTokenizer_tokenize = (int) 385879981L;

	public static final int tokenizers_CompoundTokenizer_tokenizeAfterCharNormalization = (int) 385879982L;

	public static final int tokenizers_CompoundTokenizer_addToken = (int) 385879983L;

	public static final int tokenizers_CompoundTokenizer_setLanguage = (int) 385879984L;

	public static final int tokenizers_CompoundTokenizer_getCharNormalizer = (int) 385879985L;

	/**
	 * The semantic segment is part of the name, not a separate range, and the numbering runs on
	 * from 385879985 to 385879986.
	 */
	public static final int tokenizers_semantic_SemanticAttributeFieldAutoWord_SemanticAttributeFieldAutoWord = (int) 385879986L;

	public static final int tokenizers_semantic_SemanticAttributeFieldAutoWord_toString = (int) 385879987L;

	public static final int tokenizers_semantic_SemanticAttributeFieldAutoWord_getStartValueLocation = (int) 385879988L;

	public static final int tokenizers_semantic_SemanticAttributeFieldAutoWord_getSpanValueLocation = (int) 385879989L;

	public static final int tokenizers_semantic_SemanticAttributeFieldAutoWord_setStartValueLocation = (int) 385879990L;

	public static final int tokenizers_semantic_SemanticAttributeFieldAutoWord_setSpanValueLocation = (int) 385879991L;

	public static final int tokenizers_semantic_SemanticAttributeFieldAutoWord_getCharOffsetVirtualStart = (int) 385879992L;

	public static final int tokenizers_semantic_SemanticAttributeFieldAutoWord_getCharOffsetVirtualSpan = (int) 385879993L;

	public static final int tokenizers_semantic_SemanticAttributeFieldAutoWord_isReady = (int) 385879994L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_SemanticTagAutoWord = (int) 385879995L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_toString = (int) 385879996L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_setLocation = (int) 385879997L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_getSpanLocation = (int) 385879998L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_isReady = (int) 385879999L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_setSpanLocation = (int) 385880000L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_getCharOffsetStart = (int) 385880001L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_getCharOffsetSpan = (int) 385880002L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_SemanticAutoWordImpl = (int) 385880003L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_SemanticAutoWordImpl1 = (int) 385880004L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_SemanticAutoWordImpl2 = (int) 385880005L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_toString = (int) 385880006L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_getDepthOrId = (int) 385880007L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_reset = (int) 385880008L;

	/**
	 * The tokenizers_Tokenizer_ and tokenizers_Tokenizers_ prefixes differ by one letter but carry
	 * unrelated codes, 385880009 here against 385879918 for tokenizers_Tokenizers_Tokenizers. Pick
	 * a field by its full name.
	 */
	public static final int tokenizers_Tokenizer_Tokenizer = (int) 385880009L;

	public static final int tokenizers_Tokenizer_Tokenizer1 = (int) 385880010L;

	public static final int tokenizers_Tokenizer_setLanguage = (int) 385880011L;

	public static final int tokenizers_Tokenizer_tokenize = (int) 385880012L;

	public static final int tokenizers_ReusableString_ReusableString = (int) 385880013L;

	public static final int tokenizers_ReusableString_ReusableString1 = (int) 385880014L;

	public static final int tokenizers_ReusableString_ReusableString2 = (int) 385880015L;

	public static final int tokenizers_ReusableString_ReusableString3 = (int) 385880016L;

	public static final int tokenizers_ReusableString_set = (int) 385880017L;

	public static final int tokenizers_ReusableString_append = (int) 385880018L;

	public static final int tokenizers_ReusableString_append1 = (int) 385880019L;

	public static final int tokenizers_ReusableString_set1 = (int) 385880020L;

	public static final int tokenizers_ReusableString_append2 = (int) 385880021L;

	public static final int tokenizers_ReusableString_equals = (int) 385880022L;

	public static final int tokenizers_ReusableString_hashCode = (int) 385880023L;

	public static final int tokenizers_ReusableString_clear = (int) 385880024L;

	public static final int tokenizers_ReusableString_length = (int) 385880025L;

	public static final int tokenizers_ReusableString_copyTo = (int) 385880026L;

	public static final int tokenizers_ReusableString_isAlpha = (int) 385880027L;

	public static final int tokenizers_ReusableString_getValue = (int) 385880028L;

	public static final int tokenizers_ReusableString_copyValueOf = (int) 385880029L;

	public static final int tokenizers_ReusableString_setValue = (int) 385880030L;

	public static final int tokenizers_ReusableString_setLength = (int) 385880031L;

	public static final int tokenizers_ReusableString_charAt = (int) 385880032L;

	public static final int tokenizers_ReusableString_toString = (int) 385880033L;

	public static final int tokenizers_ReusableString_toString1 = (int) 385880034L;

	public static final int tokenizers_ReusableString_startsWith = (int) 385880035L;

	public static final int tokenizers_ReusableString_toUpper = (int) 385880036L;

	public static final int tokenizers_ReusableString_toLower = (int) 385880037L;

	public static final int tokenizers_ReusableString_writeUTF = (int) 385880038L;

	public static final int tokenizers_ReusableString_writeAsciiUTF = (int) 385880039L;

	public static final int tokenizers_ReusableString_isAllAscii = (int) 385880040L;

	public static final int tokenizers_ReusableString_shrink = (int) 385880041L;

	public static final int tokenizers_ReusableString_ensureCapacity = (int) 385880042L;

	public static final int tokenizers_URLTokenizer_URLTokenizer = (int) 385880043L;

	public static final int tokenizers_URLTokenizer_isAllDigits = (int) 385880044L;

	public static final int tokenizers_URLTokenizer_addToken = (int) 385880045L;

	public static final int tokenizers_URLTokenizer_main = (int) 385880046L;

	public static final int tokenizers_AccentFolder_isFoldable = (int) 385880047L;

	public static final int tokenizers_AccentFolder_isFoldable1 = (int) 385880048L;

	public static final int tokenizers_AccentFolder_isFoldable2 = (int) 385880049L;

	public static final int tokenizers_AccentFolder_fold = (int) 385880050L;

	public static final int tokenizers_AccentFolder_fold1 = (int) 385880051L;

	public static final int tokenizers_AccentFolder_fold2 = (int) 385880052L;

	public static final int tokenizers_W3CountryGeoAnnotator_process = (int) 385880053L;

	public static final int tokenizers_W3CountryGeoAnnotator_addMetaData = (int) 385880054L;

	public static final int tokenizers_W3CountryGeoAnnotator_getFieldValue = (int) 385880055L;

	public static final int tokenizers_W3CountryGeoAnnotator_getMetaData = (int) 385880056L;

	public static final int tokenizers_W3CountryGeoAnnotator_initialize = (int) 385880057L;

	public static final int tokenizers_W3CountryGeoAnnotator_typeSystemInit = (int) 385880058L;

	public static final int tokenizers_W3CountryGeoAnnotator_reconfigure = (int) 385880059L;

	public static final int tokenizers_W3CountryGeoAnnotator_destroy = (int) 385880060L;

	public static final int tokenizers_TokenizerException_TokenizerException = (int) 385880061L;

	public static final int tokenizers_TokenizerException_TokenizerException1 = (int) 385880062L;

	public static final int tokenizers_Context_SemanticTagAutoWordWithIndex_SemanticTagAutoWordWithIndex = (int) 385880063L;

	public static final int tokenizers_Context_SemanticTagAutoWordWithIndex_getIndex = (int) 385880064L;

	public static final int tokenizers_Context_SemanticTagAutoWordWithIndex_getTagAutoWord = (int) 385880065L;

	public static final int tokenizers_Context_Context = (int) 385880066L;

	public static final int tokenizers_Context_Context1 = (int) 385880067L;

	public static final int tokenizers_Context_Context2 = (int) 385880068L;

	public static final int tokenizers_Context_Context3 = (int) 385880069L;

	public static final int tokenizers_Context_Context4 = (int) 385880070L;

	public static final int tokenizers_Context_addAnnotation = (int) 385880071L;

	public static final int tokenizers_Context_addFeature = (int) 385880072L;

	public static final int tokenizers_Context_addFeatureToken = (int) 385880073L;

	public static final int tokenizers_Context_getCurrentVirtualLocation = (int) 385880074L;

	public static final int tokenizers_Context_addMetaToken = (int) 385880075L;

	public static final int tokenizers_Context_addSemanticToken = (int) 385880076L;

	public static final int tokenizers_Context_addCompound = (int) 385880077L;

	public static final int tokenizers_Context_addSynonym = (int) 385880078L;

	public static final int tokenizers_Context_addSpellCorrection = (int) 385880079L;

	public static final int tokenizers_Context_addToken = (int) 385880080L;

	public static final int tokenizers_Context_clear = (int) 385880081L;

	public static final int tokenizers_Context_getLastVirtualWordCharOffsetLocation = (int) 385880082L;

	public static final int tokenizers_Context_countUniques = (int) 385880083L;

	public static final int tokenizers_Context_doubleAnnotationArray = (int) 385880084L;

	public static final int tokenizers_Context_doubleFeatureArray = (int) 385880085L;

	public static final int tokenizers_Context_forceDocumentEnd = (int) 385880086L;

	public static final int tokenizers_Context_forceSentenceEnd = (int) 385880087L;

	public static final int tokenizers_Context_forceVirtualSentenceEnd = (int) 385880088L;

	public static final int tokenizers_Context_getAnnotationTokenArray = (int) 385880089L;

	public static final int tokenizers_Context_getCurrentLocation = (int) 385880090L;

	public static final int tokenizers_Context_getFeatureTokenArray = (int) 385880091L;

	public static final int tokenizers_Context_getFeatureValuesTokenArray = (int) 385880092L;

	public static final int tokenizers_Context_getField = (int) 385880093L;

	public static final int tokenizers_Context_getFields = (int) 385880094L;

	public static final int tokenizers_Context_getKWCount = (int) 385880095L;

	public static final int tokenizers_Context_getLastWordCharOffsetLocation = (int) 385880096L;

	public static final int tokenizers_Context_getSemanticToken = (int) 385880097L;

	public static final int tokenizers_Context_getString = (int) 385880098L;

	public static final int tokenizers_Context_getCompound = (int) 385880099L;

	public static final int tokenizers_Context_getSynonymToCompound = (int) 385880100L;

	public static final int tokenizers_Context_getSpellCorrectionToCompound = (int) 385880101L;

	public static final int tokenizers_Context_getToken = (int) 385880102L;

	public static final int tokenizers_Context_getTokenArray = (int) 385880103L;

	public static final int tokenizers_Context_getCompounds = (int) 385880104L;

	public static final int tokenizers_Context_getSpellCorrections = (int) 385880105L;

	public static final int tokenizers_Context_getSynonyms = (int) 385880106L;

	public static final int tokenizers_Context_getUniqueKWCount = (int) 385880107L;

	public static final int tokenizers_Context_getUrlString = (int) 385880108L;

	public static final int tokenizers_Context_isSemanticContext = (int) 385880109L;

	public static final int tokenizers_Context_lastSentenceEnded = (int) 385880110L;

	public static final int tokenizers_Context_resetPools = (int) 385880111L;

	public static final int tokenizers_Context_returnLastString = (int) 385880112L;

	public static final int tokenizers_Context_setCount = (int) 385880113L;

	public static final int tokenizers_Context_setCurrentLocation = (int) 385880114L;

	public static final int tokenizers_Context_setField = (int) 385880115L;

	public static final int tokenizers_Context_setFields = (int) 385880116L;

	public static final int tokenizers_Context_setLastSentenceEnded = (int) 385880117L;

	public static final int tokenizers_Context_setLastWordCharOffsetLocation = (int) 385880118L;

	public static final int tokenizers_Context_setUrlString = (int) 385880119L;

	public static final int tokenizers_Context_shouldCount = (int) 385880120L;

	public static final int tokenizers_Context_toString = (int) 385880121L;

	public static final int tokenizers_Context_updateAnnotationLocations = (int) 385880122L;

	public static final int tokenizers_Context_updateFeatureLocations = (int) 385880123L;

	public static final int tokenizers_FastArray_FastArray = (int) 385880124L;

	public static final int tokenizers_FastArray_FastArray1 = (int) 385880125L;

	public static final int tokenizers_FastArray_FastArray2 = (int) 385880126L;

	public static final int tokenizers_FastArray_set = (int) 385880127L;

	public static final int tokenizers_FastArray_add = (int) 385880128L;

	public static final int tokenizers_FastArray_size = (int) 385880129L;

	public static final int tokenizers_FastArray_clear = (int) 385880130L;

	public static final int tokenizers_FastArray_toArray = (int) 385880131L;

	public static final int tokenizers_FastArray_toArray1 = (int) 385880132L;

	public static final int tokenizers_FastArray_get = (int) 385880133L;

	public static final int tokenizers_FastArray_removeLastObject = (int) 385880134L;

	public static final int tokenizers_FastArray_main = (int) 385880135L;

	public static final int tokenizers_ESLogger_impl_ESLogger_impl = (int) 385880136L;

	public static final int tokenizers_ESLogger_impl_getInstance = (int) 385880137L;

	public static final int tokenizers_ESLogger_impl_getInstance1 = (int) 385880138L;

	public static final int tokenizers_ESLogger_impl_isLoggable = (int) 385880139L;

	public static final int tokenizers_ESLogger_impl_log = (int) 385880140L;

	public static final int tokenizers_ESLogger_impl_log1 = (int) 385880141L;

	public static final int tokenizers_ESLogger_impl_log2 = (int) 385880142L;

	public static final int tokenizers_ESLogger_impl_log3 = (int) 385880143L;

	public static final int tokenizers_ESLogger_impl_log4 = (int) 385880144L;

	public static final int tokenizers_ESLogger_impl_log5 = (int) 385880145L;

	public static final int tokenizers_ESLogger_impl_logException = (int) 385880146L;

	public static final int tokenizers_ESLogger_impl_logrb = (int) 385880147L;

	public static final int tokenizers_ESLogger_impl_logrb1 = (int) 385880148L;

	public static final int tokenizers_ESLogger_impl_logrb2 = (int) 385880149L;

	public static final int tokenizers_ESLogger_impl_logrb3 = (int) 385880150L;

	public static final int tokenizers_ESLogger_impl_setOutputStream = (int) 385880151L;

	public static final int tokenizers_ESLogger_impl_setOutputStream1 = (int) 385880152L;

	public static final int tokenizers_ESLogger_impl_setLevel = (int) 385880153L;

	public static final int tokenizers_ESLogger_impl_getESLevel = (int) 385880154L;

	public static final int tokenizers_ESLogger_impl_getEsMessageCode = (int) 385880155L;

	public static final int tokenizers_ESLogger_impl_getStackTraceInfo = (int) 385880156L;

	public static final int tokenizers_ESLogger_impl_initLevelMapping = (int) 385880157L;

	public static final int tokenizers_ESLogger_impl_setLocalLevel = (int) 385880158L;

	public static final int tokenizers_IndexDataInputStream_IndexDataInputStream = (int) 385880159L;

	public static final int tokenizers_IndexDataInputStream_readElementCount = (int) 385880160L;

	public static final int tokenizers_IndexDataInputStream_readElement = (int) 385880161L;

	public static final int tokenizers_IndexData_IndexData = (int) 385880162L;

	/**
	 * This is the last code, 385880163. A new entry keeps the sequence by taking 385880164 at the
	 * end. Inserting one mid-list would either shift every later value, changing numbers already
	 * copied into compiled callers, or break the one-step rise.
	 */
	public static final int tokenizers_IndexData_getDataElements = (int) 385880163L;


}
