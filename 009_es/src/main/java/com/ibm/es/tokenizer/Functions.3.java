package com.ibm.es.tokenizer;

// Public integer constants that identify parser and indexing operations.
public class Functions {
      /**
       * The values run without a gap, each one more than the line before, from 385877976 here to
       * 385878243 on the last constant. That makes 268 distinct ids for 268 names. The compiler
       * does not check that two constants hold different values. A new entry should take the next
       * unused number, 385878244, rather than reuse or shift an existing one. Shifting would
       * change the id of every later name.
       */
      public final static int parser_IndexCasConsumer_registerOnFsEndIndexRule = 385877976;
  public final static int parser_IndexCasConsumer_isWriteContentField = 385877977;
  public final static int parser_IndexCasConsumer_addTokenizableField = 385877978;
  public final static int parser_IndexCasConsumer_checkNewsUrl = 385877979;
  public final static int parser_IndexCasConsumer_setGroups = 385877980;
  public final static int parser_IndexCasConsumer_setThread = 385877981;
  public final static int parser_IndexCasConsumer_setDoSkipTokens = 385877982;
  public final static int parser_IndexCasConsumer_isDoSkipTokens = 385877983;

  /**
   * The blank line above does not skip a value. This block starts at 385877984, right after
   * 385877983 on the last entry of the previous block.
   */
  public final static int parser_W3Collections_bIsIn_w3qsuppo = 385877984;
  public final static int parser_W3Collections_bIsIn_w3qap = 385877985;
  public final static int parser_W3Collections_bIsIn_w3qemea = 385877986;
  public final static int parser_W3Collections_bIsIn_w3qhr = 385877987;
  public final static int parser_W3Collections_bIsIn_w3qjuke = 385877988 ;
  public final static int parser_W3Collections_bIsIn_w3qla = 385877989;
  public final static int parser_W3Collections_bIsIn_w3qlotus = 385877990;
  public final static int parser_W3Collections_bIsIn_w3qna = 385877991;
  public final static int parser_W3Collections_bIsIn_w3qres = 385877992;
  public final static int parser_W3Collections_bIsIn_w3qsell = 385877993;
  public final static int parser_W3Collections_bIsIn_w3qserv = 385877994;
  public final static int parser_W3Collections_bIsIn_w3qtiv = 385877995;
  public final static int parser_W3Collections_bIsIn_w3newschannels = 385877996;
  public final static int parser_W3Collections_bIsIn_w3newsarticles = 385877997;
  public final static int parser_W3Collections_bIsIn_w3persona = 385877998;
  public final static int parser_W3Collections_bIsIn_w3slgpersona = 385877999;
  /**
   * Names that end in main or test_ get ids from the same run as the bIsIn_ names. No separate
   * range keeps them apart.
   */
  public final static int parser_W3Collections_main = 385878000;
  public final static int parser_W3Collections_determineCollections = 385878001;
  public final static int parser_W3Collections_test_w3qsuppo = 385878002;
  public final static int parser_W3Collections_test_w3qap = 385878003;
  public final static int parser_W3Collections_test_w3qemea = 385878004;
  public final static int parser_W3Collections_test_w3qhr = 385878005;
  public final static int parser_W3Collections_test_w3qjuke = 385878006;
  public final static int parser_W3Collections_test_w3qla = 385878007;
  public final static int parser_W3Collections_test_w3qlotus = 385878008;
  public final static int parser_W3Collections_test_w3qna = 385878009;
  public final static int parser_W3Collections_test_w3qres = 385878010;
  public final static int parser_W3Collections_test_w3qsell = 385878011;
  public final static int parser_W3Collections_test_w3qserv = 385878012;
  public final static int parser_W3Collections_test_w3qtiv = 385878013;
  public final static int parser_W3Collections_test_w3persona = 385878014;
  public final static int parser_W3Collections_test_w3mynewschannels = 385878015;
  public final static int parser_W3Collections_test_w3mynewsarticles = 385878016;
  public final static int parser_W3Collections_test_w3slgpersona = 385878017;
  public final static int parser_W3Collections_getNumCollections = 385878018;


  /**
   * This block repeats the names of the block above with a 1 on the end, starting at 385878019
   * right after 385878018. The two sets never share an id, so a value tells which set it came
   * from. Java does not allow two fields with the same name, so the suffix is what keeps the names
   * apart.
   */
  public final static int parser_W3Collections_bIsIn_w3qsuppo1 = 385878019;
  public final static int parser_W3Collections_bIsIn_w3qap1 = 385878020;
  public final static int parser_W3Collections_bIsIn_w3qemea1 = 385878021;
  public final static int parser_W3Collections_bIsIn_w3qhr1 = 385878022;
  /**
   * The space before the semicolon, here and on the matching bIsIn_w3qjuke entry above, has no
   * effect on the value.
   */
  public final static int parser_W3Collections_bIsIn_w3qjuke1 = 385878023 ;
  public final static int parser_W3Collections_bIsIn_w3qla1 = 385878024;
  public final static int parser_W3Collections_bIsIn_w3qlotus1 = 385878025;
  public final static int parser_W3Collections_bIsIn_w3qna1 = 385878026;
  public final static int parser_W3Collections_bIsIn_w3qres1 = 385878027;
  public final static int parser_W3Collections_bIsIn_w3qsell1 = 385878028;
  public final static int parser_W3Collections_bIsIn_w3qserv1 = 385878029;
  public final static int parser_W3Collections_bIsIn_w3qtiv1 = 385878030;
  public final static int parser_W3Collections_bIsIn_w3newschannels1 = 385878031;
  public final static int parser_W3Collections_bIsIn_w3newsarticles1 = 385878032;
  public final static int parser_W3Collections_bIsIn_w3persona1 = 385878033;
  public final static int parser_W3Collections_bIsIn_w3slgpersona1 = 385878034;
  public final static int parser_W3Collections_main1 = 385878035;
  public final static int parser_W3Collections_determineCollections1 = 385878036;
  public final static int parser_W3Collections_test_w3qsuppo1 = 385878037;
  public final static int parser_W3Collections_test_w3qap1 = 385878038;
  public final static int parser_W3Collections_test_w3qemea1 = 385878039;
  public final static int parser_W3Collections_test_w3qhr1 = 385878040;
  public final static int parser_W3Collections_test_w3qjuke1 = 385878041;
  public final static int parser_W3Collections_test_w3qla1 = 385878042;
  public final static int parser_W3Collections_test_w3qlotus1 = 385878043;
  public final static int parser_W3Collections_test_w3qna1 = 385878044;
  public final static int parser_W3Collections_test_w3qres1 = 385878045;
  public final static int parser_W3Collections_test_w3qsell1 = 385878046;
  public final static int parser_W3Collections_test_w3qserv1 = 385878047;
  public final static int parser_W3Collections_test_w3qtiv1 = 385878048;
  public final static int parser_W3Collections_test_w3persona1 = 385878049;
  public final static int parser_W3Collections_test_w3mynewschannels1 = 385878050;
  public final static int parser_W3Collections_test_w3mynewsarticles1 = 385878051;
  public final static int parser_W3Collections_test_w3slgpersona1 = 385878052;
  public final static int parser_W3Collections_getNumCollections1 = 385878053;
  /**
   * The numbering carries straight on from the block above: 385878053 then 385878054. Names from
   * different classes in the name pattern are only set apart by the prefix, not by their range.
   */
  public final static int parser_XMLMetaDataHandler_XMLMetaDataHandler = 385878054;
  public final static int parser_XMLMetaDataHandler_initializer = 385878055;
  public final static int parser_XMLMetaDataHandler_typesystemInit = 385878056;
  public final static int parser_XMLMetaDataHandler_setDefaultMetaData = 385878057;
  public final static int parser_XMLMetaDataHandler_getMetaData = 385878058;
  /**
   * Repeated member names get a number suffix to stay unique: getMetaData, getMetaData1,
   * getMetaData2. The suffix is only part of the field name and has no link to the value.
   */
  public final static int parser_XMLMetaDataHandler_getMetaData1 = 385878059;
  public final static int parser_XMLMetaDataHandler_getMetaData2 = 385878060;
  public final static int parser_XMLMetaDataHandler_getTitleField = 385878061;
  public final static int parser_XMLMetaDataHandler_getMetaTitleField = 385878062;
  public final static int parser_XMLMetaDataHandler_reset = 385878063;
  public final static int parser_XMLMetaDataHandler_startDocument = 385878064;
  public final static int parser_XMLMetaDataHandler_endDocument = 385878065;
  public final static int parser_XMLMetaDataHandler_startElement = 385878066;
  public final static int parser_XMLMetaDataHandler_endElement = 385878067;
  public final static int parser_XMLMetaDataHandler_characters = 385878068;
  public final static int parser_XMLMetaDataHandler_warning = 385878069;
  public final static int parser_XMLMetaDataHandler_error = 385878070;
  public final static int parser_XMLMetaDataHandler_fatalError = 385878071;
  public final static int parser_XMLMetaDataHandler_getLocationString = 385878072;
  public final static int parser_XMLMetaDataHandler_manageStartElement = 385878073;
  public final static int parser_XMLMetaDataHandler_getDecodedValue = 385878074;
  public final static int parser_XMLMetaDataHandler_decodeByteArray = 385878075;
  public final static int parser_XMLMetaDataHandler_createField = 385878076;
  public final static int parser_XMLMetaDataHandler_createSecurityACL = 385878077;
  public final static int parser_XMLMetaDataHandler_createCategoryEntries = 385878078;
  public final static int parser_XMLMetaDataHandler_appendCategory = 385878079;
  public final static int parser_XMLMetaDataHandler_handleAllowBlock = 385878080;
  public final static int parser_XMLMetaDataHandler_handleDenyBlock = 385878081;
  public final static int parser_XMLMetaDataHandler_storeFieldData = 385878082;
  public final static int parser_XMLMetaDataHandler_initWithDefaultMetaData = 385878083;
  public final static int parser_XMLMetaDataHandler_addDefaultMetaData = 385878084;
  /**
   * From here the names follow one pattern: the package segments after the common root, the class
   * name and the member name, joined by underscores. For example,
   * parser_semantic_TreviSemanticDataVector_reset is package segments parser and semantic, class
   * TreviSemanticDataVector, member reset.
   */
  public final static int parser_TreviParametricDataVector_TreviParametricDataVector = 385878085;
  public final static int parser_TreviParametricDataVector_serializeFields = 385878086;
  public final static int parser_TreviParametricDataVector_print = 385878087;
  public final static int parser_semantic_TreviSemanticPlainTokenDataVector_TreviSemanticPlainTokenDataVector = 385878088;
  public final static int parser_semantic_TreviSemanticAnnotationDataVector_TreviSemanticAnnotationDataVector = 385878089;
  public final static int parser_semantic_TreviSemanticAnnotationDataVector_addToken = 385878090;
  public final static int parser_semantic_TreviSemanticAnnotationDataVector_serializeTokens = 385878091;
  public final static int parser_semantic_TreviSemanticFeatureValueDataVector_TreviSemanticFeatureValueDataVector = 385878092;
  public final static int parser_semantic_TreviSemanticFeatureDataVector_TreviSemanticFeatureDataVector = 385878093;
  public final static int parser_semantic_TreviSemanticFeatureDataVector_addToken = 385878094;
  public final static int parser_semantic_TreviSemanticFeatureDataVector_serializeTokens = 385878095;
  public final static int parser_semantic_TreviSemanticDataVector_TreviSemanticDataVector = 385878096;
  public final static int parser_semantic_TreviSemanticDataVector_setTokenType = 385878097;
  public final static int parser_semantic_TreviSemanticDataVector_getTokenType = 385878098;
  public final static int parser_semantic_TreviSemanticDataVector_toByteArray = 385878099;
  public final static int parser_semantic_TreviSemanticDataVector_addSemanticToken = 385878100;
  public final static int parser_semantic_TreviSemanticDataVector_reset = 385878101;
  public final static int parser_semantic_TreviSemanticDataVector_addToken = 385878102;
  public final static int parser_semantic_TreviSemanticDataVector_serializeTokens = 385878103;
  public final static int parser_semantic_TreviSemanticDataVector_getBufferStartPosition = 385878104;
  /**
   * Several members appear twice, once plain and once with a 1 suffix, such as printSecurityFields
   * and printSecurityFields1. Each gets its own consecutive value: 385878110 and 385878111.
   */
  public final static int parser_ParserTokenizerOutput_toHex = 385878105;
  public final static int parser_ParserTokenizerOutput_getInt = 385878106;
  public final static int parser_ParserTokenizerOutput_getDouble = 385878107;
  public final static int parser_ParserTokenizerOutput_buildInteger = 385878108;
  public final static int parser_ParserTokenizerOutput_buildDouble = 385878109;
  public final static int parser_ParserTokenizerOutput_printSecurityFields = 385878110;
  public final static int parser_ParserTokenizerOutput_printSecurityFields1 = 385878111;
  public final static int parser_ParserTokenizerOutput_printParametricFields = 385878112;
  public final static int parser_ParserTokenizerOutput_printParametricFields1 = 385878113;
  public final static int parser_ParserTokenizerOutput_printEngineFields = 385878114;
  public final static int parser_ParserTokenizerOutput_printEngineFields1 = 385878115;
  public final static int parser_ParserTokenizerOutput_printExtraFields = 385878116;
  public final static int parser_ParserTokenizerOutput_printExtraFields1 = 385878117;
  public final static int parser_ParserTokenizerOutput_printFieldsTypeExtra = 385878118;
  public final static int parser_ParserTokenizerOutput_printFields = 385878119;
  public final static int parser_ParserTokenizerOutput_printContentTokens = 385878120;
  public final static int parser_ParserTokenizerOutput_printContentTokens1 = 385878121;
  public final static int parser_ParserTokenizerOutput_writeContents = 385878122;
  public final static int parser_ParserTokenizerOutput_writeContentToken = 385878123;
  public final static int parser_ParserTokenizerOutput_writeDirective = 385878124;
  public final static int parser_ParserTokenizerOutput_writeTokenType = 385878125;
  public final static int parser_ParserTokenizerOutput_printCategories = 385878126;
  public final static int parser_ParserTokenizerOutput_printAnchorTokens = 385878127;
  public final static int parser_ParserTokenizerOutput_printAnnotationTokens = 385878128;
  public final static int parser_ParserTokenizerOutput_printAnnotationTokens1 = 385878129;
  public final static int parser_ParserTokenizerOutput_writeAnnotations = 385878130;
  public final static int parser_ParserTokenizerOutput_writeAttributes = 385878131;
  public final static int parser_ParserTokenizerOutput_vintLength = 385878132;
  public final static int parser_ParserTokenizerOutput_getVint = 385878133;
  public final static int parser_ParserTokenizerOutput_printAttributeTokens = 385878134;
  public final static int parser_ParserTokenizerOutput_printAttributeTokens1 = 385878135;
  public final static int parser_ParserTokenizerOutput_printAttributeValueTokens = 385878136;
  public final static int parser_ParserTokenizerOutput_printAttributeValueTokens1 = 385878137;
  public final static int parser_ParserTokenizerOutput_print = 385878138;
  public final static int parser_ParserTokenizerOutput_print1 = 385878139;
  public final static int parser_ParserTokenizerOutput_saveByteArraysToFile = 385878140;
  public final static int parser_ParserTokenizerOutput_ParserTokenizerOutput = 385878141;
  public final static int parser_ParserTokenizerOutput_getCategories = 385878142;
  public final static int parser_ParserTokenizerOutput_getThread = 385878143;
  public final static int parser_ParserTokenizerOutput_getAnchorTokens = 385878144;
  public final static int parser_ParserTokenizerOutput_getCollectionID = 385878145;
  public final static int parser_ParserTokenizerOutput_getContentTokens = 385878146;
  public final static int parser_ParserTokenizerOutput_getAnnotationsTokens = 385878147;
  public final static int parser_ParserTokenizerOutput_getAttributesTokens = 385878148;
  public final static int parser_ParserTokenizerOutput_getAttributesValuesTokens = 385878149;
  public final static int parser_ParserTokenizerOutput_getEngineFields = 385878150;
  public final static int parser_ParserTokenizerOutput_getSecurityFields = 385878151;
  public final static int parser_ParserTokenizerOutput_getParametricFields = 385878152;
  public final static int parser_ParserTokenizerOutput_getExtraFields = 385878153;
  public final static int parser_ParserTokenizerOutput_isNotes = 385878154;
  public final static int parser_ParserTokenizerOutput_getKeywordCount = 385878155;
  public final static int parser_ParserTokenizerOutput_getTitle = 385878156;
  public final static int parser_ParserTokenizerOutput_getCrawlerID = 385878157;
  public final static int parser_ParserTokenizerOutput_getRedirectURL = 385878158;
  public final static int parser_ParserTokenizerOutput_getUniqueKeywordCount = 385878159;
  public final static int parser_ParserTokenizerOutput_getDate = 385878160;
  public final static int parser_ParserTokenizerOutput_getMessages = 385878161;
  public final static int parser_IndexingContext_IndexingContext = 385878162;
  public final static int parser_IndexingContext_isTokenCapacityExceeded = 385878163;
  public final static int parser_IndexingContext_clear = 385878164;
  public final static int parser_IndexingContext_addMetaToken = 385878165;
  public final static int parser_IndexingContext_addToken = 385878166;
  public final static int parser_IndexingContext_setFieldBoosts = 385878167;
  public final static int parser_IndexingContext_resetFieldBoosts = 385878168;
  public final static int parser_IndexingContext_setFieldBoost = 385878169;
  public final static int parser_IndexingContext_resetFieldBoost = 385878170;
  public final static int parser_IndexingContext_setField = 385878171;
  public final static int parser_IndexingContext_addSemanticToken = 385878172;
  public final static int parser_IndexingContext_addTokenToVectors = 385878173;
  public final static int parser_IndexingContext_addWord = 385878174;
  /**
   * This second set of XMLMetaDataHandler names starts at 385878175, well after the first set at
   * 385878054 to 385878084. Code that tests for this class by range has to allow for both spans.
   */
  public final static int parser_XMLMetaDataHandler_XMLMetaDataHandler1 = 385878175;
  public final static int parser_XMLMetaDataHandler_initializer1 = 385878176;
  public final static int parser_XMLMetaDataHandler_typesystemInit1 = 385878177;
  public final static int parser_XMLMetaDataHandler_setDefaultMetaData1 = 385878178;
  /**
   * The suffix goes on from 3 and not from 1, because getMetaData, getMetaData1 and getMetaData2
   * are already taken by the first set of this class.
   */
  public final static int parser_XMLMetaDataHandler_getMetaData3 = 385878179;
  public final static int parser_XMLMetaDataHandler_getMetaData4 = 385878180;
  public final static int parser_XMLMetaDataHandler_getMetaData5 = 385878181;
  public final static int parser_XMLMetaDataHandler_getTitleField1 = 385878182;
  public final static int parser_XMLMetaDataHandler_getMetaTitleField1 = 385878183;
  public final static int parser_XMLMetaDataHandler_reset1 = 385878184;
  public final static int parser_XMLMetaDataHandler_startDocument1 = 385878185;
  public final static int parser_XMLMetaDataHandler_endDocument1 = 385878186;
  public final static int parser_XMLMetaDataHandler_startElement1 = 385878187;
  public final static int parser_XMLMetaDataHandler_endElement1 = 385878188;
  public final static int parser_XMLMetaDataHandler_characters1 = 385878189;
  public final static int parser_XMLMetaDataHandler_warning1 = 385878190;
  public final static int parser_XMLMetaDataHandler_error1 = 385878191;
  public final static int parser_XMLMetaDataHandler_fatalError1 = 385878192;
  public final static int parser_XMLMetaDataHandler_getLocationString1 = 385878193;
  public final static int parser_XMLMetaDataHandler_manageStartElement1 = 385878194;
  public final static int parser_XMLMetaDataHandler_getDecodedValue1 = 385878195;
  public final static int parser_XMLMetaDataHandler_decodeByteArray1 = 385878196;
  public final static int parser_XMLMetaDataHandler_createField1 = 385878197;
  public final static int parser_XMLMetaDataHandler_createSecurityACL1 = 385878198;
  public final static int parser_XMLMetaDataHandler_createCategoryEntries1 = 385878199;
  public final static int parser_XMLMetaDataHandler_appendCategory1 = 385878200;
  public final static int parser_XMLMetaDataHandler_handleAllowBlock1 = 385878201;
  public final static int parser_XMLMetaDataHandler_handleDenyBlock1 = 385878202;
  public final static int parser_XMLMetaDataHandler_storeFieldData1 = 385878203;
  public final static int parser_XMLMetaDataHandler_initWithDefaultMetaData1 = 385878204;
  public final static int parser_XMLMetaDataHandler_addDefaultMetaData1 = 385878205;
  /**
   * A nested class adds one more underscore segment between the outer class name and the member
   * name. Here that is OutsideInSocket, then SocketWriteBufferThread, then the member. So this
   * name has four parts before the member, where the other OutsideInSocket entries have three.
   */
  public final static int parser_outsidein_OutsideInSocket_SocketWriteBufferThread_SocketWriteBufferThread = 385878206;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteBufferThread_run = 385878207;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteBufferThread_isDone = 385878208;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteBufferThread_getException = 385878209;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteIntThread_SocketWriteIntThread = 385878210;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteIntThread_run = 385878211;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteIntThread_isDone = 385878212;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteIntThread_getException = 385878213;
  public final static int parser_outsidein_OutsideInSocket_OutsideInSocket = 385878214;
  public final static int parser_outsidein_OutsideInSocket_connected = 385878215;
  public final static int parser_outsidein_OutsideInSocket_connect = 385878216;
  public final static int parser_outsidein_OutsideInSocket_disconnect = 385878217;
  public final static int parser_outsidein_OutsideInSocket_readInt = 385878218;
  public final static int parser_outsidein_OutsideInSocket_writeInt = 385878219;
  public final static int parser_outsidein_OutsideInSocket_write = 385878220;
  public final static int parser_outsidein_OutsideInSocket_read = 385878221;
  public final static int parser_outsidein_OutsideInSocket_skip = 385878222;
  public final static int parser_outsidein_OutsideInSocket_writeBuffer = 385878223;
  public final static int parser_outsidein_OutsideInSocket_readBuffer = 385878224;
  public final static int parser_outsidein_OutsideInSocket_toString = 385878225;
  /**
   * ReturnValue inside ConfigParser follows the same nested pattern, so these two ids sit among
   * the ConfigParser entries and not in a block of their own.
   */
  public final static int parser_outsidein_ConfigParser_ReturnValue_getDefaultParser = 385878226;
  public final static int parser_outsidein_ConfigParser_ReturnValue_getUnknownParser = 385878227;
  public final static int parser_outsidein_ConfigParser_ConfigParser = 385878228;
  public final static int parser_outsidein_ConfigParser_initStellent = 385878229;
  public final static int parser_outsidein_TestOutsideInParser_usage = 385878230;
  public final static int parser_outsidein_TestOutsideInParser_main = 385878231;
  public final static int parser_outsidein_OutsideInRestartException_OutsideInRestartException = 385878232;
  /**
   * The constructor appears twice, as OutsideInClient and OutsideInClient1, with the values
   * 385878233 and 385878234.
   */
  public final static int parser_outsidein_OutsideInClient_OutsideInClient = 385878233;
  public final static int parser_outsidein_OutsideInClient_OutsideInClient1 = 385878234;
  public final static int parser_outsidein_OutsideInClient_configure = 385878235;
  public final static int parser_outsidein_OutsideInClient_getPort = 385878236;
  public final static int parser_outsidein_OutsideInClient_disconnect = 385878237;
  public final static int parser_outsidein_OutsideInClient_connect = 385878238;
  public final static int parser_outsidein_OutsideInClient_recycleIfRequired = 385878239;
  public final static int parser_outsidein_OutsideInClient_process = 385878240;
  public final static int parser_outsidein_OutsideInClient_processContinue = 385878241;
  public final static int parser_outsidein_OutsideInClient_processDocument = 385878242;
  /**
   * This is the highest value in the class. The next free number is 385878244.
   */
  public final static int parser_outsidein_OutsideInClient_processDocumentContinue = 385878243;
}
