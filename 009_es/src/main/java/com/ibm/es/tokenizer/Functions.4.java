package com.ibm.es.tokenizer;

/**
 * Public integer constants that identify search query parsing functions.
 */
public class Functions
{
	/**
	 * Each field is a compile-time constant, so the Java compiler copies its value into every
	 * class that reads it. Changing a value here has no effect on callers until they are
	 * recompiled too. The values run consecutively from 385878823, one per entry in file order,
	 * with no gaps or repeats.
	 */
	public final static int search_query_ACLSyntaxAutomaton_parseACLXml = 385878823;
	/**
	 * Constructors are named by the class name twice. Here Compound_Compound identifies the
	 * Compound constructor, and Compound_getSpans identifies a method of the same class.
	 */
	public final static int search_query_Compound_Compound = 385878824;
	public final static int search_query_Compound_getSpans = 385878825;
	/**
	 * Each name is built as prefix, class and member, joined by underscores. The search_query_
	 * prefix is shared by every entry above the semantic block.
	 */
	public final static int search_query_ESDocHash_ESDocHash = 385878826;
	public final static int search_query_ESDocHash_getHashValue = 385878827;
	public final static int search_query_ESDocHash_toString = 385878828;
	public final static int search_query_ESDocHash_equals = 385878829;
	public final static int search_query_ESDocHash_serialize = 385878830;
	public final static int search_query_ESDocHash_internalSerialize = 385878831;
	public final static int search_query_ESDocHash_equalsNoAppearance = 385878832;
	public final static int search_query_SynonymLookup_main = 385878833;
	public final static int search_query_SynonymLookup_SynonymLookup = 385878834;
	/**
	 * When a member name repeats, a numeric suffix keeps the field names distinct. The first entry
	 * has no suffix and later ones get 1, 2 and so on, as in SynonymLookup_SynonymLookup and
	 * SynonymLookup_SynonymLookup1. Here 385878834 is the first entry and 385878835 the second.
	 */
	public final static int search_query_SynonymLookup_SynonymLookup1 = 385878835;
	public final static int search_query_SynonymLookup_getSynonyms = 385878836;
	public final static int search_query_SynonymLookup_initialize = 385878837;
	public final static int search_query_SynonymLookup_setDictionary = 385878838;
	public final static int search_query_ACLParserContext_ACLParserContext = 385878839;
	public final static int search_query_ACLParserContext_addConstraint = 385878840;
	public final static int search_query_ACLParserContext_startOrTerm = 385878841;
	public final static int search_query_ACLParserContext_endOrTerm = 385878842;
	/**
	 * This name is spelled startIndentity, while the next entry is endIdentity. Any reference must
	 * use each spelling exactly as written here.
	 */
	public final static int search_query_ACLParserContext_startIndentity = 385878843;
	public final static int search_query_ACLParserContext_endIdentity = 385878844;
	public final static int search_query_ACLParserContext_setUsername = 385878845;
	public final static int search_query_ACLParserContext_setPassword = 385878846;
	public final static int search_query_ACLParserContext_addGroup = 385878847;
	public final static int search_query_ACLParserContext_setUserID = 385878848;
	public final static int search_query_ACLParserContext_setType = 385878849;
	public final static int search_query_ACLParserContext_feedQuery = 385878850;
	public final static int search_query_ACLParserContext_addOpaqueTerm = 385878851;
	public final static int search_query_TermOffsetPair_TermOffsetPair = 385878852;
	public final static int search_query_TermOffsetPair_getOffset = 385878853;
	public final static int search_query_TermOffsetPair_getTerm = 385878854;
	public final static int search_query_TermOffsetPair_toString = 385878855;
	public final static int search_query_TermOffsetPair_equals = 385878856;
	public final static int search_query_TermOffsetPair_sumLen = 385878857;
	public final static int search_query_QueryParser_QueryParser = 385878858;
	public final static int search_query_QueryParser_parse = 385878859;
	public final static int search_query_QueryParser_parseStrict = 385878860;
	public final static int search_query_QueryParser_parseDefault = 385878861;
	/**
	 * The parse entries are not all adjacent. parseStrict and parseDefault sit between parse and
	 * parse1, so a suffix tells the order of the repeated name, not the position in the list.
	 */
	public final static int search_query_QueryParser_parse1 = 385878862;
	public final static int search_query_QueryParser_getQueryFactory = 385878863;
	public final static int search_query_QueryParser_main = 385878864;
	public final static int search_query_QueryParser_highlightField = 385878865;
	public final static int search_query_QueryParser_matchPhrase = 385878866;
	public final static int search_query_QueryParser_toHexUTF8 = 385878867;
	public final static int search_query_ESQueryTerm_ESQueryTerm = 385878868;
	public final static int search_query_ESQueryTerm_setFilter = 385878869;
	public final static int search_query_ESQueryTerm_isFilter = 385878870;
	public final static int search_query_ESQueryTerm_setField = 385878871;
	public final static int search_query_ESQueryTerm_getField = 385878872;
	public final static int search_query_ESQueryTerm_toString = 385878873;
	/**
	 * toString1 follows toString directly and gets the next value, 385878874 after 385878873.
	 */
	public final static int search_query_ESQueryTerm_toString1 = 385878874;
	public final static int search_query_ESQueryTerm_equals = 385878875;
	public final static int search_query_ESQueryTerm_serialize = 385878876;
	public final static int search_query_ESQueryTerm_serializedAppearanceModifier = 385878877;
	public final static int search_query_ESQueryTerm_serializedType = 385878878;
	public final static int search_query_ESQueryTerm_internalSerialize = 385878879;
	public final static int search_query_ESQueryTerm_equalsNoAppearance = 385878880;
	public final static int search_query_ESQueryTerm_getAppearanceModifier = 385878881;
	public final static int search_query_ESQueryTerm_setAppearanceModifier = 385878882;
	public final static int search_query_ESQueryTerm_getTermType = 385878883;
	public final static int search_query_ESQueryTerm_isRankableTerm = 385878884;
	public final static int search_query_ESQueryTerm_addToParsedQuery = 385878885;
	public final static int search_query_ESQueryTerm_getNumTokens = 385878886;
	public final static int search_query_ESQueryTerm_validateAppearanceModifier = 385878887;
	public final static int search_query_ESQueryWildcardTerm_ESQueryWildcardTerm = 385878888;
	public final static int search_query_ESQueryWildcardTerm_getNumTokens = 385878889;
	public final static int search_query_ESQueryWildcardTerm_serialize = 385878890;
	public final static int search_query_ESQueryWildcardTerm_internalSerialize = 385878891;
	public final static int search_query_ESQueryWildcardTerm_toString = 385878892;
	public final static int search_query_ESQueryWildcardTerm_toString1 = 385878893;
	public final static int search_query_ESQueryWildcardTerm_addToParsedQuery = 385878894;
	public final static int search_query_ESQueryWildcardTerm_equalsNoAppearance = 385878895;
	public final static int search_query_ESQueryWildcardTerm_getLeadingWildcard = 385878896;
	public final static int search_query_ESQueryWildcardTerm_getTrailingWildcard = 385878897;
	public final static int search_query_ESQueryWildcardTerm_getNumOfFragments = 385878898;
	public final static int search_query_ESQueryWildcardTerm_getFragment = 385878899;
	public final static int search_query_ESQueryWildcardTerm_prepareForHighlighting = 385878900;
	public final static int search_query_HighlightPhrase_HighlightPhrase = 385878901;
	public final static int search_query_HighlightPhrase_HighlightPhrase1 = 385878902;
	public final static int search_query_HighlightPhrase_HighlightPhrase2 = 385878903;
	public final static int search_query_HighlightPhrase_highlightMatch = 385878904;
	public final static int search_query_HighlightPhrase_tentativeMatch = 385878905;
	public final static int search_query_HighlightPhrase_toString = 385878906;
	public final static int search_query_HighlightPhrase_getNumTerms = 385878907;
	public final static int search_query_HighlightPhrase_getTerm = 385878908;
	public final static int search_query_HighlightPhrase_getOffset = 385878909;
	public final static int search_query_ParsedQuery_ParsedQuery = 385878910;
	public final static int search_query_ParsedQuery_isExtendedHighlightNeeded = 385878911;
	public final static int search_query_ParsedQuery_isStreaming = 385878912;
	public final static int search_query_ParsedQuery_getTerms = 385878913;
	public final static int search_query_ParsedQuery_isInsideOr = 385878914;
	public final static int search_query_ParsedQuery_startOrTerm = 385878915;
	/**
	 * startOrTerm1 immediately follows startOrTerm, and endPhrase1 follows endPhrase further down.
	 * Each suffixed entry takes the value one above its predecessor in the file, not a value tied
	 * to its base name.
	 */
	public final static int search_query_ParsedQuery_startOrTerm1 = 385878916;
	public final static int search_query_ParsedQuery_isInsidePhrase = 385878917;
	public final static int search_query_ParsedQuery_startPhrase = 385878918;
	public final static int search_query_ParsedQuery_resetCurrentPhrase = 385878919;
	public final static int search_query_ParsedQuery_endPhrase = 385878920;
	public final static int search_query_ParsedQuery_endPhrase1 = 385878921;
	public final static int search_query_ParsedQuery_endOrTerm = 385878922;
	public final static int search_query_ParsedQuery_addFragment = 385878923;
	public final static int search_query_ParsedQuery_addFragment1 = 385878924;
	public final static int search_query_ParsedQuery_addKeyword = 385878925;
	public final static int search_query_ParsedQuery_addKeyword1 = 385878926;
	/**
	 * Three addKeyword entries are numbered with no suffix, then 1, then 2, giving 385878925,
	 * 385878926 and 385878927.
	 */
	public final static int search_query_ParsedQuery_addKeyword2 = 385878927;
	public final static int search_query_ParsedQuery_addWildcardTerm = 385878928;
	public final static int search_query_ParsedQuery_addUnigram = 385878929;
	public final static int search_query_ParsedQuery_addBaseFormHighlightTerm = 385878930;
	public final static int search_query_ParsedQuery_addExactHighlightTerm = 385878931;
	public final static int search_query_ParsedQuery_addWildcardHighlightTerm = 385878932;
	public final static int search_query_ParsedQuery_addUnigramHighlightTerm = 385878933;
	public final static int search_query_ParsedQuery_addPhraseHighlightTerm = 385878934;
	public final static int search_query_ParsedQuery_addTerm = 385878935;
	public final static int search_query_ParsedQuery_addTermQL = 385878936;
	public final static int search_query_ParsedQuery_addTermQL1 = 385878937;
	public final static int search_query_ParsedQuery_addLangQL = 385878938;
	/**
	 * A value is only an identifier. Nothing in this class ties it to the member it names, so
	 * renaming a member elsewhere leaves these names and values untouched.
	 */
	public final static int search_query_ParsedQuery_collapseDuplicates = 385878939;
	public final static int search_query_ParsedQuery_toString = 385878940;
	public final static int search_query_ParsedQuery_getQuery = 385878941;
	public final static int search_query_ParsedQuery_isConsistent = 385878942;
	public final static int search_query_ParsedQuery_setConsistent = 385878943;
	public final static int search_query_ParsedQuery_serialize = 385878944;
	public final static int search_query_ParsedQuery_backdoorWords = 385878945;
	public final static int search_query_ParsedQuery_backdoorPhrase = 385878946;
	public final static int search_query_ParsedQuery_addQueryTerm = 385878947;
	public final static int search_query_ParsedQuery_resetTerms = 385878948;
	public final static int search_query_ParsedQuery_countRankableTerms = 385878949;
	public final static int search_query_ParsedQuery_appendAppearanceChar = 385878950;
	public final static int search_query_ParsedQuery_addSpellCorrection = 385878951;
	public final static int search_query_ParsedQuery_getSpellCorrections = 385878952;
	public final static int search_query_ParsedQuery_printExtendedHighlightArrays = 385878953;
	public final static int search_query_ParsedQuery_diluteNgramsToPhrase = 385878954;
	public final static int search_query_ParsedQuery_diluteNgrams = 385878955;
	public final static int search_query_ParsedQuery_getHighlightTerms = 385878956;
	public final static int search_query_ParsedQuery_getPhraseTerms = 385878957;
	public final static int search_query_ParsedQuery_getUserSecurityContext = 385878958;
	public final static int search_query_ParsedQuery_initUSC = 385878959;
	public final static int search_query_ParsedQuery_addSynonymExpansion = 385878960;
	public final static int search_query_ParsedQuery_getSynonymExpansions = 385878961;
	public final static int search_query_ParsedQuery_getTreviQuery = 385878962;
	public final static int search_query_ParsedQuery_isSpellCorrectionEnabled = 385878963;
	public final static int search_query_SuggestionsToCompound_SuggestionsToCompound = 385878964;
	public final static int search_query_SuggestionsToCompound_getSuggestions = 385878965;
	public final static int search_query_SynonymLookupException_SynonymLookupException = 385878966;
	/**
	 * Both QueryParserContext and ACLParserContext have entries named addConstraint, startOrTerm,
	 * endOrTerm and addOpaqueTerm. The class part of the name keeps them distinct, and each gets
	 * its own value.
	 */
	public final static int search_query_QueryParserContext_QueryParserContext = 385878967;
	public final static int search_query_QueryParserContext_reset = 385878968;
	public final static int search_query_QueryParserContext_isFilterField = 385878969;
	public final static int search_query_QueryParserContext_startPhrase = 385878970;
	public final static int search_query_QueryParserContext_endPhrase = 385878971;
	public final static int search_query_QueryParserContext_addPhrase = 385878972;
	public final static int search_query_QueryParserContext_addWord = 385878973;
	public final static int search_query_QueryParserContext_addFragment = 385878974;
	public final static int search_query_QueryParserContext_internalAddFragment = 385878975;
	public final static int search_query_QueryParserContext_addFragmentTokens = 385878976;
	public final static int search_query_QueryParserContext_addConstraint = 385878977;
	public final static int search_query_QueryParserContext_endOrTerm = 385878978;
	public final static int search_query_QueryParserContext_startOrTerm = 385878979;
	public final static int search_query_QueryParserContext_startOrTerm1 = 385878980;
	public final static int search_query_QueryParserContext_addOpaqueTerm = 385878981;
	public final static int search_query_QueryParserContext_getQueryParser = 385878982;
	public final static int search_query_QueryParserContext_getParsedQuery = 385878983;
	public final static int search_query_QueryParserContext_isSpecialField = 385878984;
	public final static int search_query_QueryParserContext_addSpecialField = 385878985;
	public final static int search_query_QueryParserContext_addSpecialField1 = 385878986;
	public final static int search_query_QueryParserContext_addSiteTerm = 385878987;
	public final static int search_query_QueryParserContext_addDochashTerm = 385878988;
	public final static int search_query_QueryParserContext_addDocIDTerm = 385878989;
	public final static int search_query_QueryParserContext_addLinkTerm = 385878990;
	public final static int search_query_QueryParserContext_addUrlTerm = 385878991;
	public final static int search_query_QueryParserContext_checkAndAddWildcard = 385878992;
	public final static int search_query_QueryParserContext_addUnigram = 385878993;
	public final static int search_query_QueryParserContext_expandSynonym = 385878994;
	public final static int search_query_QueryParserContext_tokenizeSynonyms = 385878995;
	public final static int search_query_QueryParserContext_isContainingNgrams = 385878996;
	public final static int search_query_QueryParserContext_isUnigram = 385878997;
	public final static int search_query_HighlightExact_HighlightExact = 385878998;
	public final static int search_query_HighlightExact_highlightMatch = 385878999;
	public final static int search_query_HighlightExact_tentativeMatch = 385879000;
	public final static int search_query_HighlightExact_toString = 385879001;
	public final static int search_query_HighlightInfo_HighlightInfo = 385879002;
	public final static int search_query_HighlightInfo_setMatch = 385879003;
	public final static int search_query_HighlightBase_HighlightBase = 385879004;
	public final static int search_query_HighlightBase_highlightMatch = 385879005;
	public final static int search_query_HighlightBase_tentativeMatch = 385879006;
	public final static int search_query_HighlightBase_toString = 385879007;
	/**
	 * Every ESAttributeConstraint entry carries the suffix 1, and there is no unsuffixed
	 * counterpart in this class. Use these names exactly as they stand.
	 */
	public final static int search_query_ESAttributeConstraint_ESAttributeConstraint1 = 385879008;
	public final static int search_query_ESAttributeConstraint_getType1 = 385879009;
	public final static int search_query_ESAttributeConstraint_getValue1 = 385879010;
	public final static int search_query_ESAttributeConstraint_setValue1 = 385879011;
	public final static int search_query_ESAttributeConstraint_toString1 = 385879012;
	public final static int search_query_ESAttributeConstraint_serialize1 = 385879013;
	public final static int search_query_ESAttributeConstraint_internalSerialize1 = 385879014;
	public final static int search_query_ESAttributeConstraint_getFieldNameByAttributeType1 = 385879015;
	public final static int search_query_ESAttributeConstraint_equalsNoAppearance1 = 385879016;
	public final static int search_query_ESQueryPhrase_ESQueryPhrase = 385879017;
	public final static int search_query_ESQueryPhrase_ESQueryPhrase1 = 385879018;
	public final static int search_query_ESQueryPhrase_ESQueryPhrase2 = 385879019;
	public final static int search_query_ESQueryPhrase_ESQueryPhrase3 = 385879020;
	public final static int search_query_ESQueryPhrase_init = 385879021;
	/**
	 * The init entry sits between ESQueryPhrase3 and ESQueryPhrase4. So the ESQueryPhrase
	 * constructor entries are not contiguous: they take 385879017 to 385879020 and then 385879022.
	 */
	public final static int search_query_ESQueryPhrase_ESQueryPhrase4 = 385879022;
	public final static int search_query_ESQueryPhrase_toString = 385879023;
	public final static int search_query_ESQueryPhrase_getPhraseText = 385879024;
	public final static int search_query_ESQueryPhrase_getFieldName = 385879025;
	public final static int search_query_ESQueryPhrase_addToParsedQuery = 385879026;
	public final static int search_query_ESQueryPhrase_serialize = 385879027;
	public final static int search_query_ESQueryPhrase_internalSerialize = 385879028;
	public final static int search_query_ESQueryPhrase_equals = 385879029;
	public final static int search_query_ESQueryPhrase_equalsNoAppearance = 385879030;
	public final static int search_query_ESQueryPhrase_getNumTokens = 385879031;
	public final static int search_query_ESQueryPhrase_getNumTerms = 385879032;
	public final static int search_query_ESQueryPhrase_isPhraseWordsOnly = 385879033;
	public final static int search_query_ESQueryPhrase_getWordTokens = 385879034;
	/**
	 * ESRangeConstraint has two constructor entries, an unsuffixed one and ESRangeConstraint1,
	 * followed by its accessors and serialization entries in one contiguous run from 385879035 to
	 * 385879049.
	 */
	public final static int search_query_ESRangeConstraint_ESRangeConstraint = 385879035;
	public final static int search_query_ESRangeConstraint_ESRangeConstraint1 = 385879036;
	public final static int search_query_ESRangeConstraint_getUpperLimit = 385879037;
	public final static int search_query_ESRangeConstraint_isUpperLimitInclusive = 385879038;
	public final static int search_query_ESRangeConstraint_getLowerLimit = 385879039;
	public final static int search_query_ESRangeConstraint_isLowerLimitInclusive = 385879040;
	public final static int search_query_ESRangeConstraint_isEqualityConstraint = 385879041;
	public final static int search_query_ESRangeConstraint_getFieldName = 385879042;
	public final static int search_query_ESRangeConstraint_isConsistent = 385879043;
	public final static int search_query_ESRangeConstraint_toString = 385879044;
	public final static int search_query_ESRangeConstraint_equals = 385879045;
	public final static int search_query_ESRangeConstraint_serialize = 385879046;
	public final static int search_query_ESRangeConstraint_internalSerialize = 385879047;
	public final static int search_query_ESRangeConstraint_equalsNoAppearance = 385879048;
	public final static int search_query_ESRangeConstraint_serializeInclusive = 385879049;
	/**
	 * The ESQueryOrTerm entries run from 385879050 to 385879060. The semantic block continues
	 * directly after them with no gap.
	 */
	public final static int search_query_ESQueryOrTerm_ESQueryOrTerm = 385879050;
	public final static int search_query_ESQueryOrTerm_ESQueryOrTerm1 = 385879051;
	public final static int search_query_ESQueryOrTerm_ESQueryOrTerm2 = 385879052;
	public final static int search_query_ESQueryOrTerm_getNumTokens = 385879053;
	public final static int search_query_ESQueryOrTerm_serialize = 385879054;
	public final static int search_query_ESQueryOrTerm_internalSerialize = 385879055;
	public final static int search_query_ESQueryOrTerm_toString = 385879056;
	public final static int search_query_ESQueryOrTerm_toString1 = 385879057;
	public final static int search_query_ESQueryOrTerm_getQueryTerms = 385879058;
	public final static int search_query_ESQueryOrTerm_addToParsedQuery = 385879059;
	public final static int search_query_ESQueryOrTerm_equalsNoAppearance = 385879060;
	/**
	 * From here on the prefix gains semantic_, but the numbering carries on from the previous
	 * entry without a break. 385879060 is followed by 385879061.
	 */
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_ESSemanticQueryBooleanTerm = 385879061;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_ESSemanticQueryBooleanTerm1 = 385879062;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_getNumTokens = 385879063;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_serialize = 385879064;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_internalSerialize = 385879065;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_toString = 385879066;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_toString1 = 385879067;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_getQueryTerms = 385879068;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_getDistanceToParent = 385879069;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_equalsNoAppearance = 385879070;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_legalBooleanType = 385879071;
	/**
	 * PreprocessXMLFragment and SemanticQuerySyntaxAutomaton have no constructor entries here,
	 * only the members listed. XPathParser does have one, on the line after the
	 * PreprocessXMLFragment group.
	 */
	public final static int search_query_semantic_PreprocessXMLFragment_process = 385879072;
	public final static int search_query_semantic_PreprocessXMLFragment_processEmptyTag = 385879073;
	public final static int search_query_semantic_PreprocessXMLFragment_processBooleanTag = 385879074;
	public final static int search_query_semantic_PreprocessXMLFragment_processAttributeMacrosTag = 385879075;
	public final static int search_query_semantic_PreprocessXMLFragment_processTargetElementTag = 385879076;
	public final static int search_query_semantic_PreprocessXMLFragment_processAttributeTags = 385879077;
	public final static int search_query_semantic_PreprocessXMLFragment_processRangeMacro = 385879078;
	public final static int search_query_semantic_PreprocessXMLFragment_processUIMATags = 385879079;
	public final static int search_query_semantic_PreprocessXMLFragment_processDepthTag = 385879080;
	public final static int search_query_semantic_XPathParser_XPathParser = 385879081;
	public final static int search_query_semantic_XPathParser_getESQueryXMLTagTerm = 385879082;
	public final static int search_query_semantic_XPathParser_locationPath = 385879083;
	public final static int search_query_semantic_XPathParser_step = 385879084;
	public final static int search_query_semantic_XPathParser_tag = 385879085;
	public final static int search_query_semantic_XPathParser_predicate = 385879086;
	public final static int search_query_semantic_XPathParser_predicateExpr = 385879087;
	public final static int search_query_semantic_XPathParser_andExpr = 385879088;
	public final static int search_query_semantic_XPathParser_pathExpr = 385879089;
	public final static int search_query_semantic_XPathParser_textPredicate = 385879090;
	public final static int search_query_semantic_XPathParser_getFreeTextTerms = 385879091;
	public final static int search_query_semantic_XPathParser_getNextToken = 385879092;
	public final static int search_query_semantic_XPathParser_getQName = 385879093;
	public final static int search_query_semantic_XPathParser_isSpecial = 385879094;
	/**
	 * This is the only SemanticQuerySyntaxAutomaton entry. Its value, 385879095, lies between the
	 * XPathParser block and the ESSemanticQueryPhrase block.
	 */
	public final static int search_query_semantic_SemanticQuerySyntaxAutomaton_parse = 385879095;
	public final static int search_query_semantic_ESSemanticQueryPhrase_ESSemanticQueryPhrase = 385879096;
	public final static int search_query_semantic_ESSemanticQueryPhrase_ESSemanticQueryPhrase1 = 385879097;
	public final static int search_query_semantic_ESSemanticQueryPhrase_ESSemanticQueryPhrase2 = 385879098;
	/**
	 * This is the last value. 385879099 minus 385878823 is 276, so the class holds 277 constants,
	 * and the next unused value in the sequence is 385879100. Adding an entry in the middle and
	 * renumbering would change every later value, so appending keeps the existing values stable.
	 * If these fields serve as switch case labels, two equal values would not compile.
	 */
	public final static int search_query_semantic_ESSemanticQueryPhrase_toString = 385879099;

}
