package com.ibm.es.tokenizer;

/**
 * Holds public static final int constants that give identifier values to search
 * query, semantic query, parser, validator, highlighting, factory, index management
 * and taxonomy browser members.
 */
public class Functions
{
    /**
     * Each name is a run of path segments, then a class name, then a member name, all joined by
     * underscores, as in search_query_semantic, ESSemanticQueryPhrase, toString1. A constructor
     * appears as the class name repeated. A trailing digit separates entries that share a member
     * name, so toString and toString1 name two different members of one class. Values start at
     * 385879100 and rise by exactly one per line, with no gaps or repeats through 385879372.
     */
    public final static int search_query_semantic_ESSemanticQueryPhrase_toString1 = 385879100;
    public final static int search_query_semantic_ESSemanticQueryPhrase_serialize = 385879101;
    public final static int search_query_semantic_ESSemanticQueryPhrase_equals = 385879102;
    public final static int search_query_semantic_ESSemanticQueryPhrase_equalsNoAppearance = 385879103;
    public final static int search_query_semantic_ESSemanticQueryPhrase_getDistanceToParent = 385879104;
    /**
     * Three constructor entries (ESSemanticQueryWord, ESSemanticQueryWord1, ESSemanticQueryWord2)
     * take 385879105 to 385879107. The digit tells overloads apart only by name; the entries carry
     * no parameter information.
     */
    public final static int search_query_semantic_ESSemanticQueryWord_ESSemanticQueryWord = 385879105;
    public final static int search_query_semantic_ESSemanticQueryWord_ESSemanticQueryWord1 = 385879106;
    public final static int search_query_semantic_ESSemanticQueryWord_ESSemanticQueryWord2 = 385879107;
    public final static int search_query_semantic_ESSemanticQueryWord_serialize = 385879108;
    public final static int search_query_semantic_ESSemanticQueryWord_equalsNoAppearance = 385879109;
    public final static int search_query_semantic_ESSemanticQueryWord_toString = 385879110;
    public final static int search_query_semantic_ESSemanticQueryWord_toString1 = 385879111;
    public final static int search_query_semantic_ESSemanticQueryWord_getDistanceToParent = 385879112;
    public final static int search_query_semantic_ESSemanticTagTerm_ESSemanticTagTerm = 385879113;
    public final static int search_query_semantic_ESSemanticTagTerm_ESSemanticTagTerm1 = 385879114;
    public final static int search_query_semantic_ESSemanticTagTerm_ESSemanticTagTerm2 = 385879115;
    public final static int search_query_semantic_ESSemanticTagTerm_makeTargetElement = 385879116;
    public final static int search_query_semantic_ESSemanticTagTerm_addChildren = 385879117;
    public final static int search_query_semantic_ESSemanticTagTerm_initESQueryXMLTagTermClass = 385879118;
    public final static int search_query_semantic_ESSemanticTagTerm_isLegalUIMA = 385879119;
    public final static int search_query_semantic_ESSemanticTagTerm_toString = 385879120;
    public final static int search_query_semantic_ESSemanticTagTerm_toString1 = 385879121;
    public final static int search_query_semantic_ESSemanticTagTerm_getNumChildren = 385879122;
    public final static int search_query_semantic_ESSemanticTagTerm_getNumTokens = 385879123;
    public final static int search_query_semantic_ESSemanticTagTerm_serialize = 385879124;
    public final static int search_query_semantic_ESSemanticTagTerm_internalSerialize = 385879125;
    public final static int search_query_semantic_ESSemanticTagTerm_getQueryTerms = 385879126;
    public final static int search_query_semantic_ESSemanticTagTerm_equalsNoAppearance = 385879127;
    public final static int search_query_semantic_ESSemanticTagTerm_isAttribute = 385879128;
    public final static int search_query_semantic_ESSemanticTagTerm_getDistanceToParent = 385879129;
    public final static int search_query_semantic_ESSemanticRangeConstraint_ESSemanticRangeConstraint = 385879130;
    public final static int search_query_semantic_ESSemanticRangeConstraint_toString = 385879131;
    public final static int search_query_semantic_ESSemanticRangeConstraint_toString1 = 385879132;
    public final static int search_query_semantic_ESSemanticRangeConstraint_equals = 385879133;
    public final static int search_query_semantic_ESSemanticRangeConstraint_internalSerialize = 385879134;
    public final static int search_query_semantic_ESSemanticRangeConstraint_equalsNoAppearance = 385879135;
    public final static int search_query_semantic_ESSemanticRangeConstraint_getDistanceToParent = 385879136;
    /**
     * XMLFragmentParser holds the largest run outside TreviQuery and IndexManager: 25 entries from
     * 385879137 to 385879161.
     */
    public final static int search_query_semantic_XMLFragmentParser_XMLFragmentParser = 385879137;
    public final static int search_query_semantic_XMLFragmentParser_getESQueryXMLTagTerm = 385879138;
    public final static int search_query_semantic_XMLFragmentParser_parseQuery = 385879139;
    public final static int search_query_semantic_XMLFragmentParser_startElement = 385879140;
    public final static int search_query_semantic_XMLFragmentParser_endElement = 385879141;
    public final static int search_query_semantic_XMLFragmentParser_characters = 385879142;
    public final static int search_query_semantic_XMLFragmentParser_isUIMAXMLOperator = 385879143;
    public final static int search_query_semantic_XMLFragmentParser_isAND = 385879144;
    public final static int search_query_semantic_XMLFragmentParser_isOR = 385879145;
    public final static int search_query_semantic_XMLFragmentParser_isAttributeTag = 385879146;
    public final static int search_query_semantic_XMLFragmentParser_isEmptyTag = 385879147;
    public final static int search_query_semantic_XMLFragmentParser_isRootTag = 385879148;
    public final static int search_query_semantic_XMLFragmentParser_isRegular = 385879149;
    public final static int search_query_semantic_XMLFragmentParser_isDepthTag = 385879150;
    public final static int search_query_semantic_XMLFragmentParser_buildUIMATerm = 385879151;
    public final static int search_query_semantic_XMLFragmentParser_buildESRangeConstraint = 385879152;
    public final static int search_query_semantic_XMLFragmentParser_isRangeTag = 385879153;
    public final static int search_query_semantic_XMLFragmentParser_handleBufferContent = 385879154;
    public final static int search_query_semantic_XMLFragmentParser_checkBooleanConsistency = 385879155;
    public final static int search_query_semantic_XMLFragmentParser_checkUIMAConsistency = 385879156;
    public final static int search_query_semantic_XMLFragmentParser_checkAttributeConsistency = 385879157;
    public final static int search_query_semantic_XMLFragmentParser_checkRangeConstraintConsistency = 385879158;
    public final static int search_query_semantic_XMLFragmentParser_checkTagConsistency = 385879159;
    public final static int search_query_semantic_XMLFragmentParser_checkRootConsistency = 385879160;
    public final static int search_query_semantic_XMLFragmentParser_countNoNegativeTerm = 385879161;
    public final static int search_query_ESQueryAndTerm_ESQueryAndTerm = 385879162;
    public final static int search_query_ESQueryAndTerm_ESQueryAndTerm1 = 385879163;
    public final static int search_query_ESQueryAndTerm_ESQueryAndTerm2 = 385879164;
    public final static int search_query_ESQueryAndTerm_toString = 385879165;
    public final static int search_query_ESQueryAndTerm_toString1 = 385879166;
    public final static int search_query_ESQueryAndTerm_getNumTerms = 385879167;
    public final static int search_query_ESQueryAndTerm_getNumTokens = 385879168;
    public final static int search_query_ESQueryAndTerm_serialize = 385879169;
    public final static int search_query_ESQueryAndTerm_internalSerialize = 385879170;
    public final static int search_query_ESQueryAndTerm_getQueryTerms = 385879171;
    public final static int search_query_ESQueryAndTerm_addToParsedQuery = 385879172;
    public final static int search_query_ESQueryAndTerm_equalsNoAppearance = 385879173;
    /**
     * Five constructor entries for ESQueryWord take 385879174 to 385879178, and three
     * internalSerialize entries take 385879186 to 385879188. Splitting or merging overloads
     * changes how many numbers a class uses, and every later value would have to move.
     */
    public final static int search_query_ESQueryWord_ESQueryWord = 385879174;
    public final static int search_query_ESQueryWord_ESQueryWord1 = 385879175;
    public final static int search_query_ESQueryWord_ESQueryWord2 = 385879176;
    public final static int search_query_ESQueryWord_ESQueryWord3 = 385879177;
    public final static int search_query_ESQueryWord_ESQueryWord4 = 385879178;
    public final static int search_query_ESQueryWord_getWord = 385879179;
    public final static int search_query_ESQueryWord_getFieldName = 385879180;
    public final static int search_query_ESQueryWord_getMatchType = 385879181;
    public final static int search_query_ESQueryWord_addToParsedQuery = 385879182;
    public final static int search_query_ESQueryWord_toString = 385879183;
    public final static int search_query_ESQueryWord_toString1 = 385879184;
    public final static int search_query_ESQueryWord_serialize = 385879185;
    public final static int search_query_ESQueryWord_internalSerialize = 385879186;
    public final static int search_query_ESQueryWord_internalSerialize1 = 385879187;
    public final static int search_query_ESQueryWord_internalSerialize2 = 385879188;
    public final static int search_query_ESQueryWord_equalsNoAppearance = 385879189;
    public final static int search_query_ESQueryWord_setBoost = 385879190;
    public final static int search_query_ESQueryWord_getBoost = 385879191;
    public final static int search_query_QueryValidator_QueryValidator = 385879192;
    public final static int search_query_QueryValidator_validate = 385879193;
    public final static int search_query_QueryValidator_isValidLanguage = 385879194;
    public final static int search_query_QueryValidator_normLanguage = 385879195;
    public final static int search_query_QueryValidator_handleAttributeTerm = 385879196;
    public final static int search_query_QueryValidator_preParserValidate = 385879197;
    public final static int search_query_QueryValidator_getDefaultLanguage = 385879198;
    public final static int search_query_ACLXMLHandler_ACLXMLHandler = 385879199;
    public final static int search_query_ACLXMLHandler_startDocument = 385879200;
    public final static int search_query_ACLXMLHandler_endDocument = 385879201;
    public final static int search_query_ACLXMLHandler_startElement = 385879202;
    public final static int search_query_ACLXMLHandler_endElement = 385879203;
    public final static int search_query_ACLXMLHandler_characters = 385879204;
    public final static int search_query_WordOffsetPair_WordOffsetPair = 385879205;
    public final static int search_query_WordOffsetPair_getOffset = 385879206;
    public final static int search_query_WordOffsetPair_getWord = 385879207;
    public final static int search_query_WordOffsetPair_toString = 385879208;
    public final static int search_query_WordOffsetPair_equals = 385879209;
    public final static int search_query_WordOffsetPair_sumLen = 385879210;
    /**
     * TreviQuery spans 90 entries, from 385879211 to 385879300. The entries are neither
     * alphabetical nor paired by getter and setter. getLinguisticMode is 385879287 but
     * setLinguisticMode is 385879300, after clone. The only link between a name and its number is
     * the literal on that line.
     */
    public final static int search_query_TreviQuery_TreviQuery = 385879211;
    public final static int search_query_TreviQuery_TreviQuery1 = 385879212;
    public final static int search_query_TreviQuery_TreviQuery2 = 385879213;
    /**
     * Several setters have suffixed twins, such as setQueryType1, setTimeout1 and setSortPoolSize1
     * and 2. The getters have none, so only the overloaded setter names take digits.
     */
    public final static int search_query_TreviQuery_setQueryType = 385879214;
    public final static int search_query_TreviQuery_setQueryType1 = 385879215;
    public final static int search_query_TreviQuery_getQueryType = 385879216;
    public final static int search_query_TreviQuery_setQueryString = 385879217;
    public final static int search_query_TreviQuery_getQueryString = 385879218;
    public final static int search_query_TreviQuery_setTimeout = 385879219;
    public final static int search_query_TreviQuery_setTimeout1 = 385879220;
    public final static int search_query_TreviQuery_getTimeout = 385879221;
    public final static int search_query_TreviQuery_setNumRequestedResults = 385879222;
    public final static int search_query_TreviQuery_setPageSize = 385879223;
    public final static int search_query_TreviQuery_setFirstRequestedResult = 385879224;
    public final static int search_query_TreviQuery_setFirstRequestedResult1 = 385879225;
    public final static int search_query_TreviQuery_setQueryID = 385879226;
    public final static int search_query_TreviQuery_getQueryID = 385879227;
    public final static int search_query_TreviQuery_setNumSnippetsToDisplay = 385879228;
    public final static int search_query_TreviQuery_setNumSnippetsToDisplay1 = 385879229;
    public final static int search_query_TreviQuery_getNumSnippetsToDisplay = 385879230;
    public final static int search_query_TreviQuery_toString = 385879231;
    public final static int search_query_TreviQuery_setSortType = 385879232;
    public final static int search_query_TreviQuery_setSortType1 = 385879233;
    public final static int search_query_TreviQuery_getSortType = 385879234;
    public final static int search_query_TreviQuery_setCount = 385879235;
    public final static int search_query_TreviQuery_isCount = 385879236;
    public final static int search_query_TreviQuery_isStreaming = 385879237;
    public final static int search_query_TreviQuery_serialize = 385879238;
    public final static int search_query_TreviQuery_checkValidity = 385879239;
    public final static int search_query_TreviQuery_setQueryLanguage = 385879240;
    public final static int search_query_TreviQuery_getQueryLanguage = 385879241;
    public final static int search_query_TreviQuery_setText = 385879242;
    public final static int search_query_TreviQuery_getText = 385879243;
    public final static int search_query_TreviQuery_setEnforceSecurity = 385879244;
    public final static int search_query_TreviQuery_setEnforceSecurity1 = 385879245;
    public final static int search_query_TreviQuery_setReturnedFields = 385879246;
    public final static int search_query_TreviQuery_resetReturnedFields = 385879247;
    public final static int search_query_TreviQuery_getReturnedFields = 385879248;
    public final static int search_query_TreviQuery_setRequestedResultRange = 385879249;
    public final static int search_query_TreviQuery_getNumRequestedResults = 385879250;
    public final static int search_query_TreviQuery_getFirstRequestedResult = 385879251;
    public final static int search_query_TreviQuery_setProperty = 385879252;
    public final static int search_query_TreviQuery_setProperty1 = 385879253;
    public final static int search_query_TreviQuery_getProperty = 385879254;
    public final static int search_query_TreviQuery_getProperties = 385879255;
    public final static int search_query_TreviQuery_setSortKey = 385879256;
    public final static int search_query_TreviQuery_getSortKey = 385879257;
    public final static int search_query_TreviQuery_setSortPoolSize = 385879258;
    public final static int search_query_TreviQuery_setSortPoolSize1 = 385879259;
    public final static int search_query_TreviQuery_setSortPoolSize2 = 385879260;
    public final static int search_query_TreviQuery_getSortPoolSize = 385879261;
    public final static int search_query_TreviQuery_setSortOrder = 385879262;
    public final static int search_query_TreviQuery_setSortOrder1 = 385879263;
    public final static int search_query_TreviQuery_getSortOrder = 385879264;
    public final static int search_query_TreviQuery_setSiteCollapsePolicy = 385879265;
    public final static int search_query_TreviQuery_getSiteCollapsePolicy = 385879266;
    public final static int search_query_TreviQuery_setSiteCollapsingEnabled = 385879267;
    public final static int search_query_TreviQuery_isSiteCollapsingEnabled = 385879268;
    public final static int search_query_TreviQuery_getPredefinedLinksReturnPolicy = 385879269;
    public final static int search_query_TreviQuery_isPredefinedResultsEnabled = 385879270;
    public final static int search_query_TreviQuery_setPredefinedResultsEnabled = 385879271;
    public final static int search_query_TreviQuery_isValidArray = 385879272;
    public final static int search_query_TreviQuery_setSpellCorrectionEnabled = 385879273;
    public final static int search_query_TreviQuery_isSpellCorrectionEnabled = 385879274;
    public final static int search_query_TreviQuery_removeWhiteSpaces = 385879275;
    public final static int search_query_TreviQuery_addQueryTerm = 385879276;
    public final static int search_query_TreviQuery_getQueryTerms = 385879277;
    public final static int search_query_TreviQuery_resetQueryTerms = 385879278;
    public final static int search_query_TreviQuery_setResultCategoriesDetailLevel = 385879279;
    public final static int search_query_TreviQuery_setResultCategoriesDetailLevel1 = 385879280;
    public final static int search_query_TreviQuery_getResultCategoriesDetailLevel = 385879281;
    public final static int search_query_TreviQuery_setReturnedAttribute = 385879282;
    public final static int search_query_TreviQuery_isAttributeReturned = 385879283;
    public final static int search_query_TreviQuery_getMask = 385879284;
    public final static int search_query_TreviQuery_setACLConstraints = 385879285;
    public final static int search_query_TreviQuery_getACLConstraints = 385879286;
    public final static int search_query_TreviQuery_getLinguisticMode = 385879287;
    public final static int search_query_TreviQuery_allowStopwordRemoval = 385879288;
    public final static int search_query_TreviQuery_isExtendedHighlightingNeeded = 385879289;
    public final static int search_query_TreviQuery_isExposingRankInfoNeeded = 385879290;
    public final static int search_query_TreviQuery_getFuzzyNgramSearchMode = 385879291;
    public final static int search_query_TreviQuery_isCUCNeeded = 385879292;
    public final static int search_query_TreviQuery_setSynonymExpansionMode = 385879293;
    public final static int search_query_TreviQuery_getSynonymExpansionMode = 385879294;
    public final static int search_query_TreviQuery_setSearchState = 385879295;
    public final static int search_query_TreviQuery_getSearchState = 385879296;
    public final static int search_query_TreviQuery_setProximityWindowSize = 385879297;
    public final static int search_query_TreviQuery_setProximityWindowSize1 = 385879298;
    public final static int search_query_TreviQuery_clone = 385879299;
    public final static int search_query_TreviQuery_setLinguisticMode = 385879300;
    public final static int search_query_HighlightWildcard_HighlightWildcard = 385879301;
    public final static int search_query_HighlightWildcard_highlightMatch = 385879302;
    public final static int search_query_HighlightWildcard_tentativeMatch = 385879303;
    public final static int search_query_HighlightWildcard_toString = 385879304;
    /**
     * Suffixed entries need not sit next to their base name. createApplicationInfo is 385879314,
     * but createApplicationInfo1 and createApplicationInfo2 are 385879317 and 385879318, with
     * getVersion and createOpaqueTerm in between. Do not work out an overload's value from its
     * base entry plus its suffix.
     */
    public final static int search_query_ESQueryFactory_createProgrammaticQuery = 385879305;
    public final static int search_query_ESQueryFactory_createQueryWord = 385879306;
    public final static int search_query_ESQueryFactory_createQueryPhrase = 385879307;
    public final static int search_query_ESQueryFactory_createRangeConstraint = 385879308;
    public final static int search_query_ESQueryFactory_createRangeConstraint1 = 385879309;
    public final static int search_query_ESQueryFactory_createAttributeConstraint = 385879310;
    public final static int search_query_ESQueryFactory_createCategoryConstraint = 385879311;
    public final static int search_query_ESQueryFactory_createOrTerm = 385879312;
    public final static int search_query_ESQueryFactory_createOrTerm1 = 385879313;
    public final static int search_query_ESQueryFactory_createApplicationInfo = 385879314;
    public final static int search_query_ESQueryFactory_getVersion = 385879315;
    public final static int search_query_ESQueryFactory_createOpaqueTerm = 385879316;
    public final static int search_query_ESQueryFactory_createApplicationInfo1 = 385879317;
    public final static int search_query_ESQueryFactory_createApplicationInfo2 = 385879318;
    public final static int search_query_HighlightOr_HighlightOr = 385879319;
    public final static int search_query_HighlightOr_HighlightOr1 = 385879320;
    public final static int search_query_HighlightOr_highlightMatch = 385879321;
    public final static int search_query_HighlightOr_tentativeMatch = 385879322;
    public final static int search_query_HighlightOr_toString = 385879323;
    public final static int search_query_HighlightOr_getTerm = 385879324;
    public final static int search_query_HighlightOr_getNumTerms = 385879325;
    /**
     * Every ESCategoryConstraint entry carries the suffix 1, while the values stay consecutive
     * from 385879326 to 385879333. Here the digit is part of each name as written and is matched
     * against nothing else in this class.
     */
    public final static int search_query_ESCategoryConstraint_ESCategoryConstraint1 = 385879326;
    public final static int search_query_ESCategoryConstraint_getTaxonomyID1 = 385879327;
    public final static int search_query_ESCategoryConstraint_getCategoryID1 = 385879328;
    public final static int search_query_ESCategoryConstraint_toString1 = 385879329;
    public final static int search_query_ESCategoryConstraint_serialize1 = 385879330;
    public final static int search_query_ESCategoryConstraint_internalSerialize1 = 385879331;
    public final static int search_query_ESCategoryConstraint_equalsNoAppearance1 = 385879332;
    public final static int search_query_ESCategoryConstraint_matchDescendantCategories1 = 385879333;
    /**
     * ESBrowseFactory repeats the factory layout of ESQueryFactory: getVersion and three
     * createApplicationInfo entries. It draws its own numbers, 385879334 to 385879338, so the two
     * factories never share a value.
     */
    public final static int search_ESBrowseFactory_getBrowseService = 385879334;
    public final static int search_ESBrowseFactory_createApplicationInfo = 385879335;
    public final static int search_ESBrowseFactory_getVersion = 385879336;
    public final static int search_ESBrowseFactory_createApplicationInfo1 = 385879337;
    public final static int search_ESBrowseFactory_createApplicationInfo2 = 385879338;
    /**
     * IndexManager spans 31 entries, from 385879339 to 385879369.
     * associateApplicationWithCollection and its suffixed twin take two adjacent values, 385879365
     * and 385879366.
     */
    public final static int search_IndexManager_IndexManager = 385879339;
    public final static int search_IndexManager_initCollections = 385879340;
    public final static int search_IndexManager_initializeCrawlerNodeInfo = 385879341;
    public final static int search_IndexManager_getManager = 385879342;
    public final static int search_IndexManager_registerRemoteFederators = 385879343;
    public final static int search_IndexManager_createCollection = 385879344;
    public final static int search_IndexManager_createImportedReorganizedCollection = 385879345;
    public final static int search_IndexManager_destroyCollection = 385879346;
    public final static int search_IndexManager_getSearchableCollectionIDs = 385879347;
    public final static int search_IndexManager_getIndexableCollectionIDs = 385879348;
    public final static int search_IndexManager_isEnabledForSearch = 385879349;
    public final static int search_IndexManager_isEnabledForIndexing = 385879350;
    public final static int search_IndexManager_enableCollectionForSearch = 385879351;
    public final static int search_IndexManager_isThisForExternalCollection = 385879352;
    public final static int search_IndexManager_disableCollectionForSearch = 385879353;
    public final static int search_IndexManager_enableCollectionForIndexing = 385879354;
    public final static int search_IndexManager_disableCollectionForIndexing = 385879355;
    public final static int search_IndexManager_performAdminCommand = 385879356;
    public final static int search_IndexManager_getAvailableSearchables = 385879357;
    public final static int search_IndexManager_getSearchable = 385879358;
    public final static int search_IndexManager_getTaxonomyBrowser = 385879359;
    public final static int search_IndexManager_getAvailableTaxonomyBrowsers = 385879360;
    public final static int search_IndexManager_checkAdminPrivilege = 385879361;
    public final static int search_IndexManager_createRemoteFederator = 385879362;
    public final static int search_IndexManager_getAvailableFederators = 385879363;
    public final static int search_IndexManager_getFederator = 385879364;
    public final static int search_IndexManager_associateApplicationWithCollection = 385879365;
    public final static int search_IndexManager_associateApplicationWithCollection1 = 385879366;
    public final static int search_IndexManager_dissociateApplicationFromCollection = 385879367;
    public final static int search_IndexManager_registerApplication = 385879368;
    public final static int search_IndexManager_unregisterApplication = 385879369;
    
    
    /**
     * The blank lines above do not skip any numbers. The sequence resumes at 385879370, right
     * after unregisterApplication at 385879369.
     */
    public final static int search_RuntimeFailureException_RuntimeFailureException = 385879370;
    public final static int search_RuntimeFailureException_RuntimeFailureException1 = 385879371;
    
    /**
     * This is the highest value in use. The full range 385879100 to 385879372 covers 273 entries
     * and fits easily in an int. Append the next entry at 385879373 to keep the values unique and
     * consecutive.
     */
    public final static int search_ScopesTaxonomyBrowser_ScopesTaxonomyBrowser = 385879372;
}
