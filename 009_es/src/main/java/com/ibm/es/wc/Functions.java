package com.ibm.es.wc;

/**
 * Public integer constants that identify the program's functions, one per class member.
 */
public class Functions
{
   /**
    * Values run in declaration order, each exactly one above the line before, from 0x41000237 here
    * to 0x41000334 on the last line. That gives 0x334 - 0x237 + 1 = 0xFE = 254 constants, one per
    * line, with no gaps and no repeats. Every value shares the high bits 0x41000000, and only the
    * low bits count up.
    */
   public static final int wc_ds_NVPair_getName = 0x41000237;
   public static final int wc_ds_NVPair_getValue = 0x41000238;
   /**
    * A name joins the package path, the class name and the member name with underscores. A
    * constructor repeats its class name, as in wc_ds_Pool_Pool. When two entries would get the
    * same name, a trailing digit tells them apart, so Pool_Pool is 0x41000239 and Pool_Pool1 is
    * 0x4100023a.
    */
   public static final int wc_ds_Pool_Pool = 0x41000239;
   public static final int wc_ds_Pool_Pool1 = 0x4100023a;
   public static final int wc_ds_Pool_newPoolObject = 0x4100023b;
   public static final int wc_ds_Pool_getMax = 0x4100023c;
   public static final int wc_ds_Pool_getNumberCreated = 0x4100023d;
   public static final int wc_ds_Pool_getNumberInUse = 0x4100023e;
   /**
    * get and get1 are the same case: one member name, two entries, two consecutive values.
    */
   public static final int wc_ds_Pool_get = 0x4100023f;
   public static final int wc_ds_Pool_get1 = 0x41000240;
   public static final int wc_ds_Pool_put = 0x41000241;
   public static final int wc_ds_Pool_destroyed = 0x41000242;
   public static final int wc_ds_SimpleWCPat_SimpleWCPat = 0x41000243;
   public static final int wc_ds_SimpleWCPat_matches = 0x41000244;
   public static final int wc_ds_SimpleWCPat_originalString = 0x41000245;
   public static final int wc_ds_SimpleWCPat_toString = 0x41000246;
   public static final int wc_ds_SimpleWCPat_main = 0x41000247;
   /**
    * The err entries start here, right after the ds entries end at 0x41000247. ArgCheck shows how
    * far the digit suffix goes: inRange, inRange1 and inRange2 take 0x41000251 to 0x41000253, each
    * with its own value.
    */
   public static final int wc_err_ArgCheck_nonnullState = 0x41000248;
   public static final int wc_err_ArgCheck_nullState = 0x41000249;
   public static final int wc_err_ArgCheck_nonWSArg = 0x4100024a;
   public static final int wc_err_ArgCheck_nonWSState = 0x4100024b;
   public static final int wc_err_ArgCheck_nonnullArg = 0x4100024c;
   public static final int wc_err_ArgCheck_positive = 0x4100024d;
   public static final int wc_err_ArgCheck_positive1 = 0x4100024e;
   public static final int wc_err_ArgCheck_nonnegative = 0x4100024f;
   public static final int wc_err_ArgCheck_nonnegative1 = 0x41000250;
   public static final int wc_err_ArgCheck_inRange = 0x41000251;
   public static final int wc_err_ArgCheck_inRange1 = 0x41000252;
   public static final int wc_err_ArgCheck_inRange2 = 0x41000253;
   /**
    * From here on, each exception, warning or notice class usually gets its constructor entries
    * first, then _getMessageCode, then _supplyArguments. For example,
    * ConfigurationParseFailedException takes 0x41000258 to 0x4100025a for three constructor
    * entries, then 0x4100025b and 0x4100025c for the other two.
    */
   public static final int wc_err_ConfigurationException_ConfigurationException = 0x41000254;
   public static final int wc_err_ConfigurationException_ConfigurationException1 = 0x41000255;
   public static final int wc_err_ConfigurationException__getMessageCode = 0x41000256;
   public static final int wc_err_ConfigurationException__supplyArguments = 0x41000257;
   public static final int wc_err_ConfigurationParseFailedException_ConfigurationParseFailedException = 0x41000258;
   public static final int wc_err_ConfigurationParseFailedException_ConfigurationParseFailedException1 = 0x41000259;
   public static final int wc_err_ConfigurationParseFailedException_ConfigurationParseFailedException2 = 0x4100025a;
   public static final int wc_err_ConfigurationParseFailedException__getMessageCode = 0x4100025b;
   public static final int wc_err_ConfigurationParseFailedException__supplyArguments = 0x4100025c;
   public static final int wc_err_ConfigurationParserException_ConfigurationParserException = 0x4100025d;
   public static final int wc_err_ConfigurationParserException_ConfigurationParserException1 = 0x4100025e;
   public static final int wc_err_ConfigurationParserException__getMessageCode = 0x4100025f;
   public static final int wc_err_ConfigurationParserException__supplyArguments = 0x41000260;
   public static final int wc_err_ConflictingParametersException_ConflictingParametersException = 0x41000261;
   public static final int wc_err_ConflictingParametersException__getMessageCode = 0x41000262;
   public static final int wc_err_ConflictingParametersException__supplyArguments = 0x41000263;
   public static final int wc_err_DNSLookupFailureException_DNSLookupFailureException = 0x41000264;
   public static final int wc_err_DNSLookupFailureException__getMessageCode = 0x41000265;
   public static final int wc_err_DNSLookupFailureException__supplyArguments = 0x41000266;
   public static final int wc_err_DuplicateNameException_DuplicateNameException = 0x41000267;
   public static final int wc_err_DuplicateNameException__getMessageCode = 0x41000268;
   public static final int wc_err_DuplicateNameException__supplyArguments = 0x41000269;
   public static final int wc_err_EncodingException_EncodingException = 0x4100026a;
   public static final int wc_err_EncodingException__getMessageCode = 0x4100026b;
   public static final int wc_err_EncodingException__supplyArguments = 0x4100026c;
   public static final int wc_err_FBAFormLacksIDException_FBAFormLacksIDException = 0x4100026d;
   public static final int wc_err_FBAFormLacksIDException__getMessageCode = 0x4100026e;
   public static final int wc_err_FBAFormLacksIDException__supplyArguments = 0x4100026f;
   public static final int wc_err_FileNotWritableException_FileNotWritableException = 0x41000270;
   public static final int wc_err_FileNotWritableException__getMessageCode = 0x41000271;
   public static final int wc_err_FileNotWritableException__supplyArguments = 0x41000272;
   public static final int wc_err_GenericException_GenericException = 0x41000273;
   public static final int wc_err_GenericException_GenericException1 = 0x41000274;
   public static final int wc_err_GenericException__getMessageCode = 0x41000275;
   public static final int wc_err_GenericException__supplyArguments = 0x41000276;
   public static final int wc_err_IllegalValueException_IllegalValueException = 0x41000277;
   public static final int wc_err_IllegalValueException__getMessageCode = 0x41000278;
   public static final int wc_err_IllegalValueException__supplyArguments = 0x41000279;
   public static final int wc_err_InvalidCharacterException_InvalidCharacterException = 0x4100027a;
   public static final int wc_err_InvalidCharacterException__getMessageCode = 0x4100027b;
   public static final int wc_err_InvalidCharacterException__supplyArguments = 0x4100027c;
   public static final int wc_err_InvalidHTTPMethodException_InvalidHTTPMethodException = 0x4100027d;
   public static final int wc_err_InvalidHTTPMethodException_InvalidHTTPMethodException1 = 0x4100027e;
   public static final int wc_err_InvalidHTTPMethodException__getMessageCode = 0x4100027f;
   public static final int wc_err_InvalidHTTPMethodException__supplyArguments = 0x41000280;
   public static final int wc_err_InvalidOptionException_InvalidOptionException = 0x41000281;
   public static final int wc_err_InvalidOptionException__getMessageCode = 0x41000282;
   public static final int wc_err_InvalidOptionException__supplyArguments = 0x41000283;
   public static final int wc_err_MissingArgumentException_MissingArgumentException = 0x41000284;
   public static final int wc_err_MissingArgumentException__getMessageCode = 0x41000285;
   public static final int wc_err_MissingArgumentException__supplyArguments = 0x41000286;
   public static final int wc_err_MissingPropertyException_MissingPropertyException = 0x41000287;
   public static final int wc_err_MissingPropertyException__getMessageCode = 0x41000288;
   public static final int wc_err_MissingPropertyException__supplyArguments = 0x41000289;
   public static final int wc_err_NegativeException_NegativeException = 0x4100028a;
   public static final int wc_err_NegativeException__getMessageCode = 0x4100028b;
   public static final int wc_err_NegativeException__supplyArguments = 0x4100028c;
   public static final int wc_err_NoValueException_NoValueException = 0x4100028d;
   public static final int wc_err_NoValueException__getMessageCode = 0x4100028e;
   public static final int wc_err_NoValueException__supplyArguments = 0x4100028f;
   public static final int wc_err_NonpositiveException_NonpositiveException = 0x41000290;
   public static final int wc_err_NonpositiveException__getMessageCode = 0x41000291;
   public static final int wc_err_NonpositiveException__supplyArguments = 0x41000292;
   public static final int wc_err_NotANumberException_NotANumberException = 0x41000293;
   public static final int wc_err_NotANumberException__getMessageCode = 0x41000294;
   public static final int wc_err_NotANumberException__supplyArguments = 0x41000295;
   public static final int wc_err_OperationFailedException_OperationFailedException = 0x41000296;
   public static final int wc_err_OperationFailedException_OperationFailedException1 = 0x41000297;
   public static final int wc_err_OperationFailedException__getMessageCode = 0x41000298;
   public static final int wc_err_OperationFailedException__supplyArguments = 0x41000299;
   public static final int wc_err_PropertySetNotice_PropertySetNotice = 0x4100029a;
   public static final int wc_err_PropertySetNotice_PropertySetNotice1 = 0x4100029b;
   public static final int wc_err_PropertySetNotice_PropertySetNotice2 = 0x4100029c;
   public static final int wc_err_PropertySetNotice__getMessageCode = 0x4100029d;
   public static final int wc_err_PropertySetNotice__supplyArguments = 0x4100029e;
   public static final int wc_err_RangeException_RangeException = 0x4100029f;
   public static final int wc_err_RangeException_RangeException1 = 0x410002a0;
   public static final int wc_err_RangeException__getMessageCode = 0x410002a1;
   public static final int wc_err_RangeException__supplyArguments = 0x410002a2;
   public static final int wc_err_RunException_RunException = 0x410002a3;
   public static final int wc_err_RunException__getMessageCode = 0x410002a4;
   public static final int wc_err_RunException__supplyArguments = 0x410002a5;
   /**
    * TimeoutException has more members than the usual three. Its getTimeoutInterval,
    * getObservedInterval and main entries follow straight on at 0x410002a9 to 0x410002ab. The next
    * class then starts at 0x410002ac.
    */
   public static final int wc_err_TimeoutException_TimeoutException = 0x410002a6;
   public static final int wc_err_TimeoutException__getMessageCode = 0x410002a7;
   public static final int wc_err_TimeoutException__supplyArguments = 0x410002a8;
   public static final int wc_err_TimeoutException_getTimeoutInterval = 0x410002a9;
   public static final int wc_err_TimeoutException_getObservedInterval = 0x410002aa;
   public static final int wc_err_TimeoutException_main = 0x410002ab;
   /**
    * The WCException block breaks the usual order. Its third constructor entry, WCException2 at
    * 0x410002b7, comes after _supplyArguments rather than with the other constructors. The nested
    * WCExceptionSub entries that follow carry both type names. main, _a, _b and _c close the block
    * at 0x410002be.
    */
   public static final int wc_err_WCException_WCException = 0x410002ac;
   public static final int wc_err_WCException_WCException1 = 0x410002ad;
   public static final int wc_err_WCException_getDetailedDescription = 0x410002ae;
   public static final int wc_err_WCException_toBaseException = 0x410002af;
   public static final int wc_err_WCException_getAllMessages = 0x410002b0;
   public static final int wc_err_WCException_stackTraceFor = 0x410002b1;
   public static final int wc_err_WCException_safeThrow = 0x410002b2;
   public static final int wc_err_WCException_setOmnifindMode = 0x410002b3;
   public static final int wc_err_WCException_isOmnifindMode = 0x410002b4;
   public static final int wc_err_WCException__getMessageCode = 0x410002b5;
   public static final int wc_err_WCException__supplyArguments = 0x410002b6;
   /**
    * Moving a line does not change its value, since each value is written out beside its name.
    * Only uniqueness matters for the values. Keeping them in line order is what lets a reader
    * check uniqueness by eye.
    */
   public static final int wc_err_WCException_WCException2 = 0x410002b7;
   public static final int wc_err_WCException_WCExceptionSub_WCExceptionSub = 0x410002b8;
   public static final int wc_err_WCException_WCExceptionSub__getMessageCode = 0x410002b9;
   public static final int wc_err_WCException_WCExceptionSub__supplyArguments = 0x410002ba;
   public static final int wc_err_WCException_main = 0x410002bb;
   public static final int wc_err_WCException__a = 0x410002bc;
   public static final int wc_err_WCException__b = 0x410002bd;
   public static final int wc_err_WCException__c = 0x410002be;
   /**
    * The err_adm entries take the next value, 0x410002bf, with no spare values left before or
    * after them. The same holds at every change of package below. So a class or package cannot
    * gain a new entry in the middle without giving new values to every line after it. That would
    * mean recompiling everything that reads those constants.
    */
   public static final int wc_err_adm_FeatureEnabledFromFileNotice_FeatureEnabledFromFileNotice = 0x410002bf;
   public static final int wc_err_adm_FeatureEnabledFromFileNotice__getMessageCode = 0x410002c0;
   public static final int wc_err_adm_FeatureEnabledFromFileNotice__supplyArguments = 0x410002c1;
   public static final int wc_err_adm_FeatureInitFromFileFailedException_FeatureInitFromFileFailedException = 0x410002c2;
   public static final int wc_err_adm_FeatureInitFromFileFailedException__getMessageCode = 0x410002c3;
   public static final int wc_err_adm_FeatureInitFromFileFailedException__supplyArguments = 0x410002c4;
   public static final int wc_err_adm_FeatureNotEnabledNotice_FeatureNotEnabledNotice = 0x410002c5;
   public static final int wc_err_adm_FeatureNotEnabledNotice__getMessageCode = 0x410002c6;
   public static final int wc_err_adm_FeatureNotEnabledNotice__supplyArguments = 0x410002c7;
   public static final int wc_err_adm_NotReadyException_NotReadyException = 0x410002c8;
   public static final int wc_err_adm_NotReadyException__getMessageCode = 0x410002c9;
   public static final int wc_err_adm_NotReadyException__supplyArguments = 0x410002ca;
   public static final int wc_err_adm_OpCompletedNotice_OpCompletedNotice = 0x410002cb;
   public static final int wc_err_adm_OpCompletedNotice__getMessageCode = 0x410002cc;
   public static final int wc_err_adm_OpCompletedNotice__supplyArguments = 0x410002cd;
   public static final int wc_err_adm_OpSkipNotice_OpSkipNotice = 0x410002ce;
   public static final int wc_err_adm_OpSkipNotice__getMessageCode = 0x410002cf;
   public static final int wc_err_adm_OpSkipNotice__supplyArguments = 0x410002d0;
   public static final int wc_err_adm_OpStartNotice_OpStartNotice = 0x410002d1;
   public static final int wc_err_adm_OpStartNotice__getMessageCode = 0x410002d2;
   public static final int wc_err_adm_OpStartNotice__supplyArguments = 0x410002d3;
   public static final int wc_err_adm_PeriodicFeatureEnabledNotice_PeriodicFeatureEnabledNotice = 0x410002d4;
   public static final int wc_err_adm_PeriodicFeatureEnabledNotice__getMessageCode = 0x410002d5;
   public static final int wc_err_adm_PeriodicFeatureEnabledNotice__supplyArguments = 0x410002d6;
   public static final int wc_err_adm_PingLateWarning_PingLateWarning = 0x410002d7;
   public static final int wc_err_adm_PingLateWarning__getMessageCode = 0x410002d8;
   public static final int wc_err_adm_PingLateWarning__supplyArguments = 0x410002d9;
   public static final int wc_err_adm_PingShutdownNotice_PingShutdownNotice = 0x410002da;
   public static final int wc_err_adm_PingShutdownNotice__getMessageCode = 0x410002db;
   public static final int wc_err_adm_PingShutdownNotice__supplyArguments = 0x410002dc;
   public static final int wc_err_adm_StartupException_StartupException = 0x410002dd;
   public static final int wc_err_adm_StartupException__getMessageCode = 0x410002de;
   public static final int wc_err_adm_StartupException__supplyArguments = 0x410002df;
   public static final int wc_err_adm_SynchronousShutdownNotice_SynchronousShutdownNotice = 0x410002e0;
   public static final int wc_err_adm_SynchronousShutdownNotice__getMessageCode = 0x410002e1;
   public static final int wc_err_adm_SynchronousShutdownNotice__supplyArguments = 0x410002e2;
   public static final int wc_err_adm_UnrecognizedRequestWarning_UnrecognizedRequestWarning = 0x410002e3;
   public static final int wc_err_adm_UnrecognizedRequestWarning__getMessageCode = 0x410002e4;
   public static final int wc_err_adm_UnrecognizedRequestWarning__supplyArguments = 0x410002e5;
   /**
    * The err_cfg entries start at 0x410002e6. InvalidRuleException is the only class here with two
    * constructor entries, at 0x410002fe and 0x410002ff.
    */
   public static final int wc_err_cfg_ConfigFileLoadFailedException_ConfigFileLoadFailedException = 0x410002e6;
   public static final int wc_err_cfg_ConfigFileLoadFailedException__getMessageCode = 0x410002e7;
   public static final int wc_err_cfg_ConfigFileLoadFailedException__supplyArguments = 0x410002e8;
   public static final int wc_err_cfg_EntityResolutionException_EntityResolutionException = 0x410002e9;
   public static final int wc_err_cfg_EntityResolutionException__getMessageCode = 0x410002ea;
   public static final int wc_err_cfg_EntityResolutionException__supplyArguments = 0x410002eb;
   public static final int wc_err_cfg_InvalidFileContentAtLineException_InvalidFileContentAtLineException = 0x410002ec;
   public static final int wc_err_cfg_InvalidFileContentAtLineException__getMessageCode = 0x410002ed;
   public static final int wc_err_cfg_InvalidFileContentAtLineException__supplyArguments = 0x410002ee;
   public static final int wc_err_cfg_InvalidFileContentLineException_InvalidFileContentLineException = 0x410002ef;
   public static final int wc_err_cfg_InvalidFileContentLineException__getMessageCode = 0x410002f0;
   public static final int wc_err_cfg_InvalidFileContentLineException__supplyArguments = 0x410002f1;
   public static final int wc_err_cfg_InvalidFileContentLineWarning_InvalidFileContentLineWarning = 0x410002f2;
   public static final int wc_err_cfg_InvalidFileContentLineWarning__getMessageCode = 0x410002f3;
   public static final int wc_err_cfg_InvalidFileContentLineWarning__supplyArguments = 0x410002f4;
   public static final int wc_err_cfg_InvalidRuleArgCountException_InvalidRuleArgCountException = 0x410002f5;
   public static final int wc_err_cfg_InvalidRuleArgCountException__getMessageCode = 0x410002f6;
   public static final int wc_err_cfg_InvalidRuleArgCountException__supplyArguments = 0x410002f7;
   public static final int wc_err_cfg_InvalidRuleBadHostnameException_InvalidRuleBadHostnameException = 0x410002f8;
   public static final int wc_err_cfg_InvalidRuleBadHostnameException__getMessageCode = 0x410002f9;
   public static final int wc_err_cfg_InvalidRuleBadHostnameException__supplyArguments = 0x410002fa;
   public static final int wc_err_cfg_InvalidRuleBadProtoException_InvalidRuleBadProtoException = 0x410002fb;
   public static final int wc_err_cfg_InvalidRuleBadProtoException__getMessageCode = 0x410002fc;
   public static final int wc_err_cfg_InvalidRuleBadProtoException__supplyArguments = 0x410002fd;
   public static final int wc_err_cfg_InvalidRuleException_InvalidRuleException = 0x410002fe;
   public static final int wc_err_cfg_InvalidRuleException_InvalidRuleException1 = 0x410002ff;
   public static final int wc_err_cfg_InvalidRuleException__getMessageCode = 0x41000300;
   public static final int wc_err_cfg_InvalidRuleException__supplyArguments = 0x41000301;
   public static final int wc_err_cfg_NotInWSException_NotInWSException = 0x41000302;
   public static final int wc_err_cfg_NotInWSException__getMessageCode = 0x41000303;
   public static final int wc_err_cfg_NotInWSException__supplyArguments = 0x41000304;
   /**
    * err_cj holds a single class, ListeningNotice. It uses exactly the three values 0x41000305 to
    * 0x41000307.
    */
   public static final int wc_err_cj_ListeningNotice_ListeningNotice = 0x41000305;
   public static final int wc_err_cj_ListeningNotice__getMessageCode = 0x41000306;
   public static final int wc_err_cj_ListeningNotice__supplyArguments = 0x41000307;
   /**
    * The err_cookie entries run from 0x41000308 to 0x41000326. BadCookieDirectiveException is the
    * only one of them with a second constructor entry, at 0x4100030c.
    */
   public static final int wc_err_cookie_BadCookieAgeException_BadCookieAgeException = 0x41000308;
   public static final int wc_err_cookie_BadCookieAgeException__getMessageCode = 0x41000309;
   public static final int wc_err_cookie_BadCookieAgeException__supplyArguments = 0x4100030a;
   public static final int wc_err_cookie_BadCookieDirectiveException_BadCookieDirectiveException = 0x4100030b;
   public static final int wc_err_cookie_BadCookieDirectiveException_BadCookieDirectiveException1 = 0x4100030c;
   public static final int wc_err_cookie_BadCookieDirectiveException__getMessageCode = 0x4100030d;
   public static final int wc_err_cookie_BadCookieDirectiveException__supplyArguments = 0x4100030e;
   public static final int wc_err_cookie_BadCookieDomainException_BadCookieDomainException = 0x4100030f;
   public static final int wc_err_cookie_BadCookieDomainException__getMessageCode = 0x41000310;
   public static final int wc_err_cookie_BadCookieDomainException__supplyArguments = 0x41000311;
   public static final int wc_err_cookie_BadCookieDomainMatchException_BadCookieDomainMatchException = 0x41000312;
   public static final int wc_err_cookie_BadCookieDomainMatchException__getMessageCode = 0x41000313;
   public static final int wc_err_cookie_BadCookieDomainMatchException__supplyArguments = 0x41000314;
   public static final int wc_err_cookie_BadCookieHostException_BadCookieHostException = 0x41000315;
   public static final int wc_err_cookie_BadCookieHostException__getMessageCode = 0x41000316;
   public static final int wc_err_cookie_BadCookieHostException__supplyArguments = 0x41000317;
   public static final int wc_err_cookie_BadCookieNoNameException_BadCookieNoNameException = 0x41000318;
   public static final int wc_err_cookie_BadCookieNoNameException__getMessageCode = 0x41000319;
   public static final int wc_err_cookie_BadCookieNoNameException__supplyArguments = 0x4100031a;
   public static final int wc_err_cookie_BadCookieNoValueException_BadCookieNoValueException = 0x4100031b;
   public static final int wc_err_cookie_BadCookieNoValueException__getMessageCode = 0x4100031c;
   public static final int wc_err_cookie_BadCookieNoValueException__supplyArguments = 0x4100031d;
   public static final int wc_err_cookie_BadCookiePathException_BadCookiePathException = 0x4100031e;
   public static final int wc_err_cookie_BadCookiePathException__getMessageCode = 0x4100031f;
   public static final int wc_err_cookie_BadCookiePathException__supplyArguments = 0x41000320;
   public static final int wc_err_cookie_BadCookiePortException_BadCookiePortException = 0x41000321;
   public static final int wc_err_cookie_BadCookiePortException__getMessageCode = 0x41000322;
   public static final int wc_err_cookie_BadCookiePortException__supplyArguments = 0x41000323;
   public static final int wc_err_cookie_BadCookieVersionException_BadCookieVersionException = 0x41000324;
   public static final int wc_err_cookie_BadCookieVersionException__getMessageCode = 0x41000325;
   public static final int wc_err_cookie_BadCookieVersionException__supplyArguments = 0x41000326;
   /**
    * The err_db entries are the last group. DBReadWarning and DBWriteError each have two
    * constructor entries, so each class takes four values rather than three.
    */
   public static final int wc_err_db_DBOperationFailedException_DBOperationFailedException = 0x41000327;
   public static final int wc_err_db_DBOperationFailedException__getMessageCode = 0x41000328;
   public static final int wc_err_db_DBOperationFailedException__supplyArguments = 0x41000329;
   public static final int wc_err_db_DBReadWarning_DBReadWarning = 0x4100032a;
   public static final int wc_err_db_DBReadWarning_DBReadWarning1 = 0x4100032b;
   public static final int wc_err_db_DBReadWarning__getMessageCode = 0x4100032c;
   public static final int wc_err_db_DBReadWarning__supplyArguments = 0x4100032d;
   public static final int wc_err_db_DBWriteError_DBWriteError = 0x4100032e;
   public static final int wc_err_db_DBWriteError_DBWriteError1 = 0x4100032f;
   public static final int wc_err_db_DBWriteError__getMessageCode = 0x41000330;
   public static final int wc_err_db_DBWriteError__supplyArguments = 0x41000331;
   public static final int wc_err_db_UnableToSaveException_UnableToSaveException = 0x41000332;
   public static final int wc_err_db_UnableToSaveException__getMessageCode = 0x41000333;
   /**
    * This is the highest value in the class. An entry appended after it takes 0x41000335, which
    * keeps the sequence unbroken and leaves every existing value, and every compiled caller,
    * unchanged.
    */
   public static final int wc_err_db_UnableToSaveException__supplyArguments = 0x41000334;
}
