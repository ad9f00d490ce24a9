/*
 * Holds 1,586 public int constants and nothing else: there are no methods and no mutable state,
 * and no constant depends on another, so no call order applies. Each name joins segments with
 * underscores; a trailing digit such as get and get1 keeps otherwise equal names apart, because
 * Java rejects two fields with the same name. The values form three unbroken runs,
 * 0x41000237–0x4100042F, 0x41000543–0x4100075F and 0x41000971–0x41000B8C, and within each run
 * every field is one above the field before it. Every value in the class is therefore distinct.
 * Each field is a static final int with a literal initializer, so the compiler copies the number
 * into any class that uses it.
 */
package com.ibm.es.wc;

/**
 * Public integer constants that identify the program's functions, one per class member.
 */
public class Functions
{
   /**
    * Starts the first run at 0x41000237, which is decimal 1090519607. Every field from here
    * through wc_http_SimpleFetcher__isChunkEncoded adds exactly one, so in this run a field's
    * value is 0x41000237 plus its zero-based position. For example, the tenth field,
    * wc_ds_Pool_get1, is 0x41000237 + 9 = 0x41000240. Because the values are compile-time
    * constants, changing one only reaches callers after they are recompiled. Classes compiled
    * earlier keep the old number.
    */
   public static final int wc_ds_NVPair_getName = 0x41000237;
   public static final int wc_ds_NVPair_getValue = 0x41000238;
   /**
    * The constructor entry and its overload differ only by the trailing digit 1 and take
    * 0x41000239 and 0x4100023a. The suffix is what keeps the two names legal as separate fields.
    * The pair order follows declaration order, not any property of the overloads.
    */
   public static final int wc_ds_Pool_Pool = 0x41000239;
   public static final int wc_ds_Pool_Pool1 = 0x4100023a;
   public static final int wc_ds_Pool_newPoolObject = 0x4100023b;
   public static final int wc_ds_Pool_getMax = 0x4100023c;
   public static final int wc_ds_Pool_getNumberCreated = 0x4100023d;
   public static final int wc_ds_Pool_getNumberInUse = 0x4100023e;
   /**
    * get and get1 take 0x4100023f and 0x41000240, one apart. A suffix-free name plus a name ending
    * in 1 is the usual way this class separates a base member from its first variant.
    */
   public static final int wc_ds_Pool_get = 0x4100023f;
   public static final int wc_ds_Pool_get1 = 0x41000240;
   public static final int wc_ds_Pool_put = 0x41000241;
   public static final int wc_ds_Pool_destroyed = 0x41000242;
   /**
    * Five entries for this class take 0x41000243 through 0x41000247 without a break. Inserting a
    * new field inside this block would force every later value in the run to shift or collide, so
    * new entries belong after the run's last value.
    */
   public static final int wc_ds_SimpleWCPat_SimpleWCPat = 0x41000243;
   public static final int wc_ds_SimpleWCPat_matches = 0x41000244;
   public static final int wc_ds_SimpleWCPat_originalString = 0x41000245;
   public static final int wc_ds_SimpleWCPat_toString = 0x41000246;
   public static final int wc_ds_SimpleWCPat_main = 0x41000247;
   /**
    * Twelve consecutive values, 0x41000248 through 0x41000253, cover these names. The suffixes run
    * bare, 1, 2, as in inRange, inRange1 and inRange2 at 0x41000251, 0x41000252 and 0x41000253, so
    * a name's digit matches its offset from the suffix-free entry only inside one such cluster.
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
    * From here most exception groups follow one order: the constructor-named entry or entries
    * first, then __getMessageCode, then __supplyArguments. With one constructor a group takes
    * three values; each extra constructor adds one. This group has two constructor entries, so it
    * spans four values, 0x41000254 through 0x41000257.
    */
   public static final int wc_err_ConfigurationException_ConfigurationException = 0x41000254;
   public static final int wc_err_ConfigurationException_ConfigurationException1 = 0x41000255;
   /**
    * The double underscore is part of the name as written. A search for the text
    * ConfigurationException_getMessageCode with one underscore will not find this field.
    */
   public static final int wc_err_ConfigurationException__getMessageCode = 0x41000256;
   public static final int wc_err_ConfigurationException__supplyArguments = 0x41000257;
   /**
    * Three constructor entries, ConfigurationParseFailedException, then 1, then 2, push this group
    * to five values, 0x41000258 through 0x4100025c. The message-code entry therefore lands at
    * 0x4100025b rather than at the fourth slot seen in two-constructor groups.
    */
   public static final int wc_err_ConfigurationParseFailedException_ConfigurationParseFailedException = 0x41000258;
   public static final int wc_err_ConfigurationParseFailedException_ConfigurationParseFailedException1 = 0x41000259;
   public static final int wc_err_ConfigurationParseFailedException_ConfigurationParseFailedException2 = 0x4100025a;
   public static final int wc_err_ConfigurationParseFailedException__getMessageCode = 0x4100025b;
   public static final int wc_err_ConfigurationParseFailedException__supplyArguments = 0x4100025c;
   public static final int wc_err_ConfigurationParserException_ConfigurationParserException = 0x4100025d;
   public static final int wc_err_ConfigurationParserException_ConfigurationParserException1 = 0x4100025e;
   public static final int wc_err_ConfigurationParserException__getMessageCode = 0x4100025f;
   public static final int wc_err_ConfigurationParserException__supplyArguments = 0x41000260;
   /**
    * Single-constructor groups such as this one take exactly three values: constructor 0x41000261,
    * __getMessageCode 0x41000262 and __supplyArguments 0x41000263. Most of the groups that follow
    * repeat this three-step pattern.
    */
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
   /**
    * GenericException has two constructor entries, so its group occupies four values, 0x41000273
    * through 0x41000276. The following group therefore starts at 0x41000277 rather than
    * 0x41000276.
    */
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
   /**
    * The extra constructor entry at 0x4100027e shifts __getMessageCode to 0x4100027f. A maintainer
    * adding a constructor constant to a group would have to renumber every later field in the run
    * to keep the one-step sequence.
    */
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
   /**
    * Four values, 0x41000296 through 0x41000299, because OperationFailedException has two
    * constructor entries. The same rule applies to PropertySetNotice below, which has three
    * constructor entries and takes five values, 0x4100029a through 0x4100029e.
    */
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
    * This group breaks the three-step pattern. After the usual three entries, getTimeoutInterval,
    * getObservedInterval and main take 0x410002a9 through 0x410002ab, so the group spans six
    * values ending at 0x410002ab.
    */
   public static final int wc_err_TimeoutException_TimeoutException = 0x410002a6;
   public static final int wc_err_TimeoutException__getMessageCode = 0x410002a7;
   public static final int wc_err_TimeoutException__supplyArguments = 0x410002a8;
   public static final int wc_err_TimeoutException_getTimeoutInterval = 0x410002a9;
   public static final int wc_err_TimeoutException_getObservedInterval = 0x410002aa;
   public static final int wc_err_TimeoutException_main = 0x410002ab;
   /**
    * This is the largest group in the first run. It spans 0x410002ac through 0x410002be, 19
    * values. Its second overloaded constructor entry, WCException2 at 0x410002b7, comes after
    * __supplyArguments, so suffix order and value order do not line up here. Two more overloads,
    * toBaseException1 and toBaseException2, sit in the third run at 1090521538 and 1090521539,
    * while toBaseException itself is 0x410002af, which is 1090519727.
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
   public static final int wc_err_WCException_WCException2 = 0x410002b7;
   /**
    * Names with an added segment after WCException stay inside WCException's own block, at
    * 0x410002b8 through 0x410002ba. Sorting constants by value keeps them beside the other
    * WCException entries, while sorting by name would separate them only by the extra segment.
    */
   public static final int wc_err_WCException_WCExceptionSub_WCExceptionSub = 0x410002b8;
   public static final int wc_err_WCException_WCExceptionSub__getMessageCode = 0x410002b9;
   public static final int wc_err_WCException_WCExceptionSub__supplyArguments = 0x410002ba;
   public static final int wc_err_WCException_main = 0x410002bb;
   public static final int wc_err_WCException__a = 0x410002bc;
   public static final int wc_err_WCException__b = 0x410002bd;
   public static final int wc_err_WCException__c = 0x410002be;
   /**
    * The 13 groups under this prefix each follow the one-constructor pattern, so they fill 13 × 3
    * = 39 values, 0x410002bf through 0x410002e5, with no gap.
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
    * These ten groups take 31 values, 0x410002e6 through 0x41000304. Nine groups take three values
    * each and InvalidRuleException takes four because of its second constructor entry: 9 × 3 + 4 =
    * 31.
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
    * A lone three-value group, 0x41000305 through 0x41000307, sits between the groups with the cfg
    * prefix and the groups with the cookie prefix. The run continues through it without a break.
    */
   public static final int wc_err_cj_ListeningNotice_ListeningNotice = 0x41000305;
   public static final int wc_err_cj_ListeningNotice__getMessageCode = 0x41000306;
   public static final int wc_err_cj_ListeningNotice__supplyArguments = 0x41000307;
   /**
    * Ten groups fill 31 values, 0x41000308 through 0x41000326. Only BadCookieDirectiveException
    * has a second constructor entry, at 0x4100030c; the other nine take three values each: 9 × 3 +
    * 4 = 31.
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
    * These four groups take 14 values, 0x41000327 through 0x41000334. DBReadWarning and
    * DBWriteError each carry a second constructor entry and take four values; the other two take
    * three: 3 + 4 + 4 + 3 = 14.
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
   public static final int wc_err_db_UnableToSaveException__supplyArguments = 0x41000334;

// Public constant fields that hold numeric codes for error, warning, filter, and HTTP message keys.

	public static final int wc_err_http_BadBasicAuthLineException_BadBasicAuthLineException = 0x41000335;    //1090519861
	public static final int wc_err_http_BadBasicAuthLineException__getMessageCode = 0x41000336;    //1090519862
	public static final int wc_err_http_BadBasicAuthLineException__supplyArguments = 0x41000337;    //1090519863
	/**
	 * These 13 groups take 40 values, 0x41000335 through 0x4100035C. DownloadFailedException is
	 * the only one with two constructor entries: 12 × 3 + 4 = 40.
	 */
	public static final int wc_err_http_BadHTTPStatusLineException_BadHTTPStatusLineException = 0x41000338;    //1090519864
	public static final int wc_err_http_BadHTTPStatusLineException__getMessageCode = 0x41000339;    //1090519865
	public static final int wc_err_http_BadHTTPStatusLineException__supplyArguments = 0x4100033A;    //1090519866
	public static final int wc_err_http_BasicAuthLineDecryptionException_BasicAuthLineDecryptionException = 0x4100033B;    //1090519867
	public static final int wc_err_http_BasicAuthLineDecryptionException__getMessageCode = 0x4100033C;    //1090519868
	public static final int wc_err_http_BasicAuthLineDecryptionException__supplyArguments = 0x4100033D;    //1090519869
	public static final int wc_err_http_CantCreateCookieDirectoryException_CantCreateCookieDirectoryException = 0x4100033E;    //1090519870
	public static final int wc_err_http_CantCreateCookieDirectoryException__getMessageCode = 0x4100033F;    //1090519871
	public static final int wc_err_http_CantCreateCookieDirectoryException__supplyArguments = 0x41000340;    //1090519872
	public static final int wc_err_http_CookieFileNotReadNotice_CookieFileNotReadNotice = 0x41000341;    //1090519873
	public static final int wc_err_http_CookieFileNotReadNotice__getMessageCode = 0x41000342;    //1090519874
	public static final int wc_err_http_CookieFileNotReadNotice__supplyArguments = 0x41000343;    //1090519875
	public static final int wc_err_http_CookieFileReadNotice_CookieFileReadNotice = 0x41000344;    //1090519876
	public static final int wc_err_http_CookieFileReadNotice__getMessageCode = 0x41000345;    //1090519877
	public static final int wc_err_http_CookieFileReadNotice__supplyArguments = 0x41000346;    //1090519878
	public static final int wc_err_http_CookieTableInitFailedException_CookieTableInitFailedException = 0x41000347;    //1090519879
	public static final int wc_err_http_CookieTableInitFailedException__getMessageCode = 0x41000348;    //1090519880
	public static final int wc_err_http_CookieTableInitFailedException__supplyArguments = 0x41000349;    //1090519881
	public static final int wc_err_http_CookieTableSaveFailedException_CookieTableSaveFailedException = 0x4100034A;    //1090519882
	public static final int wc_err_http_CookieTableSaveFailedException__getMessageCode = 0x4100034B;    //1090519883
	public static final int wc_err_http_CookieTableSaveFailedException__supplyArguments = 0x4100034C;    //1090519884
	public static final int wc_err_http_CookieTableSaveOkayNotice_CookieTableSaveOkayNotice = 0x4100034D;    //1090519885
	public static final int wc_err_http_CookieTableSaveOkayNotice__getMessageCode = 0x4100034E;    //1090519886
	public static final int wc_err_http_CookieTableSaveOkayNotice__supplyArguments = 0x4100034F;    //1090519887
	/**
	 * The second constructor entry at 0x41000351 is the reason this group takes four values. As a
	 * result, FetchContentDecodingException starts at 0x41000354 rather than 0x41000353.
	 */
	public static final int wc_err_http_DownloadFailedException_DownloadFailedException = 0x41000350;    //1090519888
	public static final int wc_err_http_DownloadFailedException_DownloadFailedException1 = 0x41000351;    //1090519889
	public static final int wc_err_http_DownloadFailedException__getMessageCode = 0x41000352;    //1090519890
	public static final int wc_err_http_DownloadFailedException__supplyArguments = 0x41000353;    //1090519891
	public static final int wc_err_http_FetchContentDecodingException_FetchContentDecodingException = 0x41000354;    //1090519892
	public static final int wc_err_http_FetchContentDecodingException__getMessageCode = 0x41000355;    //1090519893
	public static final int wc_err_http_FetchContentDecodingException__supplyArguments = 0x41000356;    //1090519894
	public static final int wc_err_http_FetchIncompleteLineException_FetchIncompleteLineException = 0x41000357;    //1090519895
	public static final int wc_err_http_FetchIncompleteLineException__getMessageCode = 0x41000358;    //1090519896
	public static final int wc_err_http_FetchIncompleteLineException__supplyArguments = 0x41000359;    //1090519897
	public static final int wc_err_http_HTTPBasicCookieNotice_HTTPBasicCookieNotice = 0x4100035A;    //1090519898
	public static final int wc_err_http_HTTPBasicCookieNotice__getMessageCode = 0x4100035B;    //1090519899
	public static final int wc_err_http_HTTPBasicCookieNotice__supplyArguments = 0x4100035C;    //1090519900
	/**
	 * Nine groups take 29 values, 0x4100035D through 0x41000379. InvalidIPAddressException and
	 * InvalidURLException each have a second constructor entry and take four values; the other
	 * seven take three: 7 × 3 + 2 × 4 = 29.
	 */
	public static final int wc_err_net_DefaultCertCheckException_DefaultCertCheckException = 0x4100035D;    //1090519901
	public static final int wc_err_net_DefaultCertCheckException__getMessageCode = 0x4100035E;    //1090519902
	public static final int wc_err_net_DefaultCertCheckException__supplyArguments = 0x4100035F;    //1090519903
	public static final int wc_err_net_InvalidIPAddressException_InvalidIPAddressException = 0x41000360;    //1090519904
	public static final int wc_err_net_InvalidIPAddressException_InvalidIPAddressException1 = 0x41000361;    //1090519905
	public static final int wc_err_net_InvalidIPAddressException__getMessageCode = 0x41000362;    //1090519906
	public static final int wc_err_net_InvalidIPAddressException__supplyArguments = 0x41000363;    //1090519907
	public static final int wc_err_net_InvalidURLException_InvalidURLException = 0x41000364;    //1090519908
	public static final int wc_err_net_InvalidURLException_InvalidURLException1 = 0x41000365;    //1090519909
	public static final int wc_err_net_InvalidURLException__getMessageCode = 0x41000366;    //1090519910
	public static final int wc_err_net_InvalidURLException__supplyArguments = 0x41000367;    //1090519911
	public static final int wc_err_net_IssuerHostnameMismatchException_IssuerHostnameMismatchException = 0x41000368;    //1090519912
	public static final int wc_err_net_IssuerHostnameMismatchException__getMessageCode = 0x41000369;    //1090519913
	public static final int wc_err_net_IssuerHostnameMismatchException__supplyArguments = 0x4100036A;    //1090519914
	public static final int wc_err_net_IssuerHostnameMissingException_IssuerHostnameMissingException = 0x4100036B;    //1090519915
	public static final int wc_err_net_IssuerHostnameMissingException__getMessageCode = 0x4100036C;    //1090519916
	public static final int wc_err_net_IssuerHostnameMissingException__supplyArguments = 0x4100036D;    //1090519917
	public static final int wc_err_net_IssuerSubjectMismatchException_IssuerSubjectMismatchException = 0x4100036E;    //1090519918
	public static final int wc_err_net_IssuerSubjectMismatchException__getMessageCode = 0x4100036F;    //1090519919
	public static final int wc_err_net_IssuerSubjectMismatchException__supplyArguments = 0x41000370;    //1090519920
	public static final int wc_err_net_NoDefaultTrustManagerException_NoDefaultTrustManagerException = 0x41000371;    //1090519921
	public static final int wc_err_net_NoDefaultTrustManagerException__getMessageCode = 0x41000372;    //1090519922
	public static final int wc_err_net_NoDefaultTrustManagerException__supplyArguments = 0x41000373;    //1090519923
	public static final int wc_err_net_SocketFactoryCreateException_SocketFactoryCreateException = 0x41000374;    //1090519924
	public static final int wc_err_net_SocketFactoryCreateException__getMessageCode = 0x41000375;    //1090519925
	public static final int wc_err_net_SocketFactoryCreateException__supplyArguments = 0x41000376;    //1090519926
	public static final int wc_err_net_TrustManagerCreateException_TrustManagerCreateException = 0x41000377;    //1090519927
	public static final int wc_err_net_TrustManagerCreateException__getMessageCode = 0x41000378;    //1090519928
	public static final int wc_err_net_TrustManagerCreateException__supplyArguments = 0x41000379;    //1090519929
	/**
	 * Five groups take 16 values, 0x4100037A through 0x41000389. BatchRowFailedWarning has two
	 * constructor entries and takes four values: 4 × 3 + 4 = 16.
	 */
	public static final int wc_err_scan_BatchClearWarning_BatchClearWarning = 0x4100037A;    //1090519930
	public static final int wc_err_scan_BatchClearWarning__getMessageCode = 0x4100037B;    //1090519931
	public static final int wc_err_scan_BatchClearWarning__supplyArguments = 0x4100037C;    //1090519932
	public static final int wc_err_scan_BatchFillWarning_BatchFillWarning = 0x4100037D;    //1090519933
	public static final int wc_err_scan_BatchFillWarning__getMessageCode = 0x4100037E;    //1090519934
	public static final int wc_err_scan_BatchFillWarning__supplyArguments = 0x4100037F;    //1090519935
	public static final int wc_err_scan_BatchIncompleteWarning_BatchIncompleteWarning = 0x41000380;    //1090519936
	public static final int wc_err_scan_BatchIncompleteWarning__getMessageCode = 0x41000381;    //1090519937
	public static final int wc_err_scan_BatchIncompleteWarning__supplyArguments = 0x41000382;    //1090519938
	public static final int wc_err_scan_BatchRowFailedWarning_BatchRowFailedWarning = 0x41000383;    //1090519939
	public static final int wc_err_scan_BatchRowFailedWarning_BatchRowFailedWarning1 = 0x41000384;    //1090519940
	public static final int wc_err_scan_BatchRowFailedWarning__getMessageCode = 0x41000385;    //1090519941
	public static final int wc_err_scan_BatchRowFailedWarning__supplyArguments = 0x41000386;    //1090519942
	public static final int wc_err_scan_TableFullWarning_TableFullWarning = 0x41000387;    //1090519943
	public static final int wc_err_scan_TableFullWarning__getMessageCode = 0x41000388;    //1090519944
	public static final int wc_err_scan_TableFullWarning__supplyArguments = 0x41000389;    //1090519945
	/**
	 * Two single-constructor groups take six values, 0x4100038A through 0x4100038F.
	 */
	public static final int wc_err_smtp_InvalidSendMailException_InvalidSendMailException = 0x4100038A;    //1090519946
	public static final int wc_err_smtp_InvalidSendMailException__getMessageCode = 0x4100038B;    //1090519947
	public static final int wc_err_smtp_InvalidSendMailException__supplyArguments = 0x4100038C;    //1090519948
	public static final int wc_err_smtp_SendMailException_SendMailException = 0x4100038D;    //1090519949
	public static final int wc_err_smtp_SendMailException__getMessageCode = 0x4100038E;    //1090519950
	public static final int wc_err_smtp_SendMailException__supplyArguments = 0x4100038F;    //1090519951
	/**
	 * Eight single-constructor groups take 24 values, 0x41000390 through 0x410003A7. This is the
	 * last block of message-code entries in the first run; the names after it no longer end in
	 * exception or notice words.
	 */
	public static final int wc_err_uf_ExtractCookiesException_ExtractCookiesException = 0x41000390;    //1090519952
	public static final int wc_err_uf_ExtractCookiesException__getMessageCode = 0x41000391;    //1090519953
	public static final int wc_err_uf_ExtractCookiesException__supplyArguments = 0x41000392;    //1090519954
	public static final int wc_err_uf_FBAFailedException_FBAFailedException = 0x41000393;    //1090519955
	public static final int wc_err_uf_FBAFailedException__getMessageCode = 0x41000394;    //1090519956
	public static final int wc_err_uf_FBAFailedException__supplyArguments = 0x41000395;    //1090519957
	public static final int wc_err_uf_PrefetchException_PrefetchException = 0x41000396;    //1090519958
	public static final int wc_err_uf_PrefetchException__getMessageCode = 0x41000397;    //1090519959
	public static final int wc_err_uf_PrefetchException__supplyArguments = 0x41000398;    //1090519960
	public static final int wc_err_uf_RevisitBatchExceptionWarning_RevisitBatchExceptionWarning = 0x41000399;    //1090519961
	public static final int wc_err_uf_RevisitBatchExceptionWarning__getMessageCode = 0x4100039A;    //1090519962
	public static final int wc_err_uf_RevisitBatchExceptionWarning__supplyArguments = 0x4100039B;    //1090519963
	public static final int wc_err_uf_RevisitException_RevisitException = 0x4100039C;    //1090519964
	public static final int wc_err_uf_RevisitException__getMessageCode = 0x4100039D;    //1090519965
	public static final int wc_err_uf_RevisitException__supplyArguments = 0x4100039E;    //1090519966
	public static final int wc_err_uf_RevisitInitException_RevisitInitException = 0x4100039F;    //1090519967
	public static final int wc_err_uf_RevisitInitException__getMessageCode = 0x410003A0;    //1090519968
	public static final int wc_err_uf_RevisitInitException__supplyArguments = 0x410003A1;    //1090519969
	public static final int wc_err_uf_RevisitInvalidHostException_RevisitInvalidHostException = 0x410003A2;    //1090519970
	public static final int wc_err_uf_RevisitInvalidHostException__getMessageCode = 0x410003A3;    //1090519971
	public static final int wc_err_uf_RevisitInvalidHostException__supplyArguments = 0x410003A4;    //1090519972
	public static final int wc_err_uf_RevisitNoTableWarning_RevisitNoTableWarning = 0x410003A5;    //1090519973
	public static final int wc_err_uf_RevisitNoTableWarning__getMessageCode = 0x410003A6;    //1090519974
	public static final int wc_err_uf_RevisitNoTableWarning__supplyArguments = 0x410003A7;    //1090519975
	/**
	 * Four constructor entries here, ByteArrayCompressorData through ByteArrayCompressorData3,
	 * plus equals, getNextCompressorClassname, toByteArray and toString give eight values,
	 * 0x410003A8 through 0x410003AF. The two groups after it take five values each.
	 */
	public static final int wc_filt_ByteArrayCompressorData_ByteArrayCompressorData = 0x410003A8;    //1090519976
	public static final int wc_filt_ByteArrayCompressorData_ByteArrayCompressorData1 = 0x410003A9;    //1090519977
	public static final int wc_filt_ByteArrayCompressorData_ByteArrayCompressorData2 = 0x410003AA;    //1090519978
	public static final int wc_filt_ByteArrayCompressorData_ByteArrayCompressorData3 = 0x410003AB;    //1090519979
	public static final int wc_filt_ByteArrayCompressorData_equals = 0x410003AC;    //1090519980
	public static final int wc_filt_ByteArrayCompressorData_getNextCompressorClassname = 0x410003AD;    //1090519981
	public static final int wc_filt_ByteArrayCompressorData_toByteArray = 0x410003AE;    //1090519982
	public static final int wc_filt_ByteArrayCompressorData_toString = 0x410003AF;    //1090519983
	/**
	 * GZipByteArrayCompressor and ZipByteArrayCompressor list the same five member names in the
	 * same order. Each Zip entry is exactly five above its GZip counterpart: compress is
	 * 0x410003B1 in the first group and 0x410003B6 in the second.
	 */
	public static final int wc_filt_GZipByteArrayCompressor_GZipByteArrayCompressor = 0x410003B0;    //1090519984
	public static final int wc_filt_GZipByteArrayCompressor_compress = 0x410003B1;    //1090519985
	public static final int wc_filt_GZipByteArrayCompressor_compress1 = 0x410003B2;    //1090519986
	public static final int wc_filt_GZipByteArrayCompressor_decompress = 0x410003B3;    //1090519987
	public static final int wc_filt_GZipByteArrayCompressor_main = 0x410003B4;    //1090519988
	public static final int wc_filt_ZipByteArrayCompressor_ZipByteArrayCompressor = 0x410003B5;    //1090519989
	public static final int wc_filt_ZipByteArrayCompressor_compress = 0x410003B6;    //1090519990
	public static final int wc_filt_ZipByteArrayCompressor_compress1 = 0x410003B7;    //1090519991
	public static final int wc_filt_ZipByteArrayCompressor_decompress = 0x410003B8;    //1090519992
	public static final int wc_filt_ZipByteArrayCompressor_main = 0x410003B9;    //1090519993
	/**
	 * The BasicAuth block spans 21 values, 0x410003BA through 0x410003CE. A later getter,
	 * wc_http_BasicAuth_getUsername, was placed in the third run at 1090521730, far from this
	 * block. Finding every BasicAuth constant therefore means searching by name, not scanning a
	 * value range.
	 */
	public static final int wc_http_BasicAuth_BasicAuth = 0x410003BA;    //1090519994
	public static final int wc_http_BasicAuth_getACLString = 0x410003BB;    //1090519995
	public static final int wc_http_BasicAuth_getHTTPBasicAuthorization = 0x410003BC;    //1090519996
	public static final int wc_http_BasicAuth_getPassword = 0x410003BD;    //1090519997
	public static final int wc_http_BasicAuth_getReauthenticationURLString = 0x410003BE;    //1090519998
	public static final int wc_http_BasicAuth_getHash64 = 0x410003BF;    //1090519999
	public static final int wc_http_BasicAuth_getRootURLString = 0x410003C0;    //1090520000
	public static final int wc_http_BasicAuth_toString = 0x410003C1;    //1090520001
	public static final int wc_http_BasicAuth_toStringEncrypted = 0x410003C2;    //1090520002
	/**
	 * Names in this block that begin with an underscore after the class segment, such as
	 * __addAuth, are separate fields from any same-word name without it. Both spellings can
	 * coexist because Java treats the underscore as part of the identifier.
	 */
	public static final int wc_http_BasicAuth__addAuth = 0x410003C3;    //1090520003
	public static final int wc_http_BasicAuth__deleteAuth = 0x410003C4;    //1090520004
	public static final int wc_http_BasicAuth__getAllAuth = 0x410003C5;    //1090520005
	public static final int wc_http_BasicAuth__getAuthorizationString = 0x410003C6;    //1090520006
	public static final int wc_http_BasicAuth__isEncryptionUsed = 0x410003C7;    //1090520007
	public static final int wc_http_BasicAuth_clear = 0x410003C8;    //1090520008
	public static final int wc_http_BasicAuth_getAuthFor = 0x410003C9;    //1090520009
	public static final int wc_http_BasicAuth_isClientAuthenticationEnabled = 0x410003CA;    //1090520010
	public static final int wc_http_BasicAuth_load = 0x410003CB;    //1090520011
	public static final int wc_http_BasicAuth_s_init = 0x410003CC;    //1090520012
	public static final int wc_http_BasicAuth_s_release = 0x410003CD;    //1090520013
	public static final int wc_http_BasicAuth_main = 0x410003CE;    //1090520014
	/**
	 * The Client block is the longest in this part of the run: 45 values, 0x410003CF through
	 * 0x410003FB. Its s_init entry takes the first slot, ahead of the constructor entry, so
	 * constructor entries are not always first in a block.
	 */
	public static final int wc_http_Client_s_init = 0x410003CF;    //1090520015
	public static final int wc_http_Client_Client = 0x410003D0;    //1090520016
	public static final int wc_http_Client_download = 0x410003D1;    //1090520017
	public static final int wc_http_Client_getCrawlRec = 0x410003D2;    //1090520018
	public static final int wc_http_Client__connectToServer = 0x410003D3;    //1090520019
	public static final int wc_http_Client__callPrefetchFilters = 0x410003D4;    //1090520020
	public static final int wc_http_Client__createSocket = 0x410003D5;    //1090520021
	public static final int wc_http_Client__chooseFetcher = 0x410003D6;    //1090520022
	public static final int wc_http_Client__addToRequestHeader = 0x410003D7;    //1090520023
	public static final int wc_http_Client__addToACLString = 0x410003D8;    //1090520024
	public static final int wc_http_Client_getContentTypeAndEncoding = 0x410003D9;    //1090520025
	public static final int wc_http_Client_gleanCookies = 0x410003DA;    //1090520026
	public static final int wc_http_Client_didConnect = 0x410003DB;    //1090520027
	public static final int wc_http_Client_isTimedOut = 0x410003DC;    //1090520028
	public static final int wc_http_Client_setFBAJob = 0x410003DD;    //1090520029
	public static final int wc_http_Client__ensureSocketClosed = 0x410003DE;    //1090520030
	public static final int wc_http_Client_getHTTPReturnCode = 0x410003DF;    //1090520031
	public static final int wc_http_Client_getRedirectURL = 0x410003E0;    //1090520032
	public static final int wc_http_Client_setForcedHTTPReturnCode = 0x410003E1;    //1090520033
	public static final int wc_http_Client_isTruncated = 0x410003E2;    //1090520034
	public static final int wc_http_Client_getHTTPHeaderProperties = 0x410003E3;    //1090520035
	public static final int wc_http_Client_getHTTPHeader = 0x410003E4;    //1090520036
	public static final int wc_http_Client_getContent = 0x410003E5;    //1090520037
	public static final int wc_http_Client_getContentLength = 0x410003E6;    //1090520038
	public static final int wc_http_Client_getContentString = 0x410003E7;    //1090520039
	public static final int wc_http_Client_getContentString1 = 0x410003E8;    //1090520040
	public static final int wc_http_Client_getURL = 0x410003E9;    //1090520041
	public static final int wc_http_Client_getHTTPBasicAuthACLString = 0x410003EA;    //1090520042
	/**
	 * Names with a fourth segment after Client, such as PrefetchFilter, AuthCheck, CookieCheck and
	 * ProxyBasicAuthCheck, stay inside Client's contiguous run. Each of these sub-blocks takes
	 * three or four values. AuthCheck, for instance, spans 0x410003F2 through 0x410003F5.
	 */
	public static final int wc_http_Client_PrefetchFilter_instance = 0x410003EB;    //1090520043
	public static final int wc_http_Client_PrefetchFilter_httpHeaderContent = 0x410003EC;    //1090520044
	public static final int wc_http_Client_PrefetchFilter_acls = 0x410003ED;    //1090520045
	public static final int wc_http_Client_instAddPrefetchFilter = 0x410003EE;    //1090520046
	public static final int wc_http_Client_instRemovePrefetchFilter = 0x410003EF;    //1090520047
	public static final int wc_http_Client_addPrefetchFilter = 0x410003F0;    //1090520048
	public static final int wc_http_Client_removePrefetchFilter = 0x410003F1;    //1090520049
	public static final int wc_http_Client_AuthCheck_AuthCheck = 0x410003F2;    //1090520050
	public static final int wc_http_Client_AuthCheck_httpHeaderContent = 0x410003F3;    //1090520051
	public static final int wc_http_Client_AuthCheck_acls = 0x410003F4;    //1090520052
	public static final int wc_http_Client_AuthCheck_instance = 0x410003F5;    //1090520053
	public static final int wc_http_Client_CookieCheck_CookieCheck = 0x410003F6;    //1090520054
	public static final int wc_http_Client_CookieCheck_httpHeaderContent = 0x410003F7;    //1090520055
	public static final int wc_http_Client_CookieCheck_instance = 0x410003F8;    //1090520056
	public static final int wc_http_Client_ProxyBasicAuthCheck_ProxyBasicAuthCheck = 0x410003F9;    //1090520057
	public static final int wc_http_Client_ProxyBasicAuthCheck_httpHeaderContent = 0x410003FA;    //1090520058
	public static final int wc_http_Client_ProxyBasicAuthCheck_instance = 0x410003FB;    //1090520059
	/**
	 * FBAReauthFetcher takes four values here, 0x410003FC through 0x410003FF. Three matching names
	 * ending in ForTrace appear in the third run at 1090521791 through 1090521793, in the same
	 * order as __httpGetRequest, __getRequest and __postRequest.
	 */
	public static final int wc_http_FBAReauthFetcher_FBAReauthFetcher = 0x410003FC;    //1090520060
	public static final int wc_http_FBAReauthFetcher__httpGetRequest = 0x410003FD;    //1090520061
	public static final int wc_http_FBAReauthFetcher__getRequest = 0x410003FE;    //1090520062
	public static final int wc_http_FBAReauthFetcher__postRequest = 0x410003FF;    //1090520063
	/**
	 * Nine values, 0x41000400 through 0x41000408. The hex digits roll over from 0x3FF to 0x400
	 * without any gap, since 0x41000400 is 0x410003FF plus one.
	 */
	public static final int wc_http_HTTPBasicAuthEdit__load = 0x41000400;    //1090520064
	public static final int wc_http_HTTPBasicAuthEdit__save = 0x41000401;    //1090520065
	public static final int wc_http_HTTPBasicAuthEdit__readCommand = 0x41000402;    //1090520066
	public static final int wc_http_HTTPBasicAuthEdit__execCommand = 0x41000403;    //1090520067
	public static final int wc_http_HTTPBasicAuthEdit__execAdd = 0x41000404;    //1090520068
	public static final int wc_http_HTTPBasicAuthEdit__execBrowse = 0x41000405;    //1090520069
	public static final int wc_http_HTTPBasicAuthEdit__execDelete = 0x41000406;    //1090520070
	public static final int wc_http_HTTPBasicAuthEdit__execHelp = 0x41000407;    //1090520071
	public static final int wc_http_HTTPBasicAuthEdit_main = 0x41000408;    //1090520072
	/**
	 * Ten values, 0x41000409 through 0x41000412, with no constructor entry. A block does not have
	 * to contain a name that repeats its class segment.
	 */
	public static final int wc_http_HTTPCategory_accessProblem = 0x41000409;    //1090520073
	public static final int wc_http_HTTPCategory_hasContent = 0x4100040A;    //1090520074
	public static final int wc_http_HTTPCategory_hasContentForParser = 0x4100040B;    //1090520075
	public static final int wc_http_HTTPCategory_redirect = 0x4100040C;    //1090520076
	public static final int wc_http_HTTPCategory_robotsNotInForce = 0x4100040D;    //1090520077
	public static final int wc_http_HTTPCategory_ruledOut = 0x4100040E;    //1090520078
	public static final int wc_http_HTTPCategory_serverOrConnectionProblem = 0x4100040F;    //1090520079
	public static final int wc_http_HTTPCategory_successful = 0x41000410;    //1090520080
	public static final int wc_http_HTTPCategory_talkedToServer = 0x41000411;    //1090520081
	public static final int wc_http_HTTPCategory_tempUnavailable = 0x41000412;    //1090520082
	public static final int wc_http_RobotsFetcher_RobotsFetcher = 0x41000413;    //1090520083
	public static final int wc_http_RobotsFetcher__getPageSizeLimit = 0x41000414;    //1090520084
	/**
	 * SimpleFetcher's 27 values, 0x41000415 through 0x4100042F, end the first run. Two later
	 * SimpleFetcher entries, __httpResultTrace at 1090521655 and __httpGetRequestForTrace at
	 * 1090521789, lie in the third run.
	 */
	public static final int wc_http_SimpleFetcher_SimpleFetcher = 0x41000415;    //1090520085
	public static final int wc_http_SimpleFetcher_addToRequestHeader = 0x41000416;    //1090520086
	public static final int wc_http_SimpleFetcher_fetch = 0x41000417;    //1090520087
	public static final int wc_http_SimpleFetcher_getContent = 0x41000418;    //1090520088
	public static final int wc_http_SimpleFetcher_getContentTypeAndEncoding = 0x41000419;    //1090520089
	public static final int wc_http_SimpleFetcher_getHTTPReturnCode = 0x4100041A;    //1090520090
	public static final int wc_http_SimpleFetcher_getHTTPHeaderProperties = 0x4100041B;    //1090520091
	public static final int wc_http_SimpleFetcher_getHTTPHeader = 0x4100041C;    //1090520092
	public static final int wc_http_SimpleFetcher_getSocket = 0x4100041D;    //1090520093
	public static final int wc_http_SimpleFetcher_getURL = 0x4100041E;    //1090520094
	public static final int wc_http_SimpleFetcher_isTimedOut = 0x4100041F;    //1090520095
	public static final int wc_http_SimpleFetcher_isTruncated = 0x41000420;    //1090520096
	public static final int wc_http_SimpleFetcher_setExpirationTime = 0x41000421;    //1090520097
	public static final int wc_http_SimpleFetcher_setHTTPProxied = 0x41000422;    //1090520098
	public static final int wc_http_SimpleFetcher_toString = 0x41000423;    //1090520099
	public static final int wc_http_SimpleFetcher__adjustSoTimeout = 0x41000424;    //1090520100
	public static final int wc_http_SimpleFetcher__doDownload = 0x41000425;    //1090520101
	public static final int wc_http_SimpleFetcher__getPageSizeLimit = 0x41000426;    //1090520102
	/**
	 * __httpGetRequest is 0x41000427, which is 1090520103. Its ForTrace counterpart in the third
	 * run is 1090521789, so the two related names lie 1686 apart.
	 */
	public static final int wc_http_SimpleFetcher__httpGetRequest = 0x41000427;    //1090520103
	public static final int wc_http_SimpleFetcher__parseHTTPHeaderBytes = 0x41000428;    //1090520104
	public static final int wc_http_SimpleFetcher__processContentBytes = 0x41000429;    //1090520105
	public static final int wc_http_SimpleFetcher__nextNewline = 0x4100042A;    //1090520106
	public static final int wc_http_SimpleFetcher__extractHTTPReturnCode = 0x4100042B;    //1090520107
	public static final int wc_http_SimpleFetcher__addToHeaderProperties = 0x4100042C;    //1090520108
	public static final int wc_http_SimpleFetcher__dechunkContent = 0x4100042D;    //1090520109
	public static final int wc_http_SimpleFetcher__nextCRLF = 0x4100042E;    //1090520110
	/**
	 * This is the highest value of the first run. The class assigns nothing in 0x41000430 through
	 * 0x41000542, a span of 275 values; the next field takes 0x41000543.
	 */
	public static final int wc_http_SimpleFetcher__isChunkEncoded = 0x4100042F;    //1090520111


	/**
	 * The second run starts at 0x41000543, which is decimal 1090520387, and continues without a
	 * break to 1090520927, even across the later switch to decimal literals. It holds 541
	 * constants. Values inside it again rise by one per field.
	 */
	public static final int wc_pi_PostparsePluginArg1Impl_getNewSave = 0x41000543;
	public static final int wc_pi_PostparsePluginArg1Impl_modified = 0x41000544;
	/**
	 * Eleven values, 0x41000545 through 0x4100054F. Each of the three properties, URL, HTTP header
	 * and fetch, has a get, a getNew and a set entry, plus the constructor and modified. The
	 * getters appear first, then getNew, modified, and the setters.
	 */
	public static final int wc_pi_PrefetchPluginArg1Impl_PrefetchPluginArg1Impl = 0x41000545;
	public static final int wc_pi_PrefetchPluginArg1Impl_getURL = 0x41000546;
	public static final int wc_pi_PrefetchPluginArg1Impl_getHTTPHeader = 0x41000547;
	public static final int wc_pi_PrefetchPluginArg1Impl_doFetch = 0x41000548;
	public static final int wc_pi_PrefetchPluginArg1Impl_getNewURL = 0x41000549;
	public static final int wc_pi_PrefetchPluginArg1Impl_getNewHTTPHeader = 0x4100054A;
	public static final int wc_pi_PrefetchPluginArg1Impl_getNewFetch = 0x4100054B;
	public static final int wc_pi_PrefetchPluginArg1Impl_modified = 0x4100054C;
	public static final int wc_pi_PrefetchPluginArg1Impl_setURL = 0x4100054D;
	public static final int wc_pi_PrefetchPluginArg1Impl_setHTTPHeader = 0x4100054E;
	public static final int wc_pi_PrefetchPluginArg1Impl_setFetch = 0x4100054F;
	/**
	 * RevisitURLRequest takes three values and WCRequest takes six, 0x41000550 through 0x41000558.
	 * Both blocks contain a getHandlerClass entry with different values, 0x41000552 and
	 * 0x41000555. A member word alone does not pick a value; the whole name does.
	 */
	public static final int wc_req_RevisitURLRequest_RevisitURLRequest = 0x41000550;
	public static final int wc_req_RevisitURLRequest_getHash = 0x41000551;
	public static final int wc_req_RevisitURLRequest_getHandlerClass = 0x41000552;
	public static final int wc_req_WCRequest_WCRequest = 0x41000553;
	public static final int wc_req_WCRequest_WCRequest1 = 0x41000554;
	public static final int wc_req_WCRequest_getHandlerClass = 0x41000555;
	public static final int wc_req_WCRequest_getResponse = 0x41000556;
	public static final int wc_req_WCRequest_setComplete = 0x41000557;
	public static final int wc_req_WCRequest_waitForCompletion = 0x41000558;
	/**
	 * Bucket's block spans 88 values, 0x41000559 through 0x410005B0, the largest single block in
	 * the class. More Bucket entries were added in the third run, at 1090521690, 1090521762,
	 * 1090521816 through 1090521821, and 1090521930 through 1090521939.
	 */
	public static final int wc_scan_Bucket_Bucket = 0x41000559;
	public static final int wc_scan_Bucket_Bucket1 = 0x4100055A;
	public static final int wc_scan_Bucket_toString = 0x4100055B;
	public static final int wc_scan_Bucket_addCrawlRec = 0x4100055C;
	public static final int wc_scan_Bucket_addInetAddress = 0x4100055D;
	public static final int wc_scan_Bucket_addIPAddress = 0x4100055E;
	public static final int wc_scan_Bucket__addInetAddress = 0x4100055F;
	public static final int wc_scan_Bucket__checkReadiness = 0x41000560;
	public static final int wc_scan_Bucket_clearIPAddresses = 0x41000561;
	public static final int wc_scan_Bucket_deregisterCrawlRec = 0x41000562;
	public static final int wc_scan_Bucket__enforcePoliteness = 0x41000563;
	public static final int wc_scan_Bucket_fetchEnding = 0x41000564;
	public static final int wc_scan_Bucket_fetchStarting = 0x41000565;
	public static final int wc_scan_Bucket_getActivateDate = 0x41000566;
	public static final int wc_scan_Bucket_getBucketState = 0x41000567;
	public static final int wc_scan_Bucket_getCrawlDate = 0x41000568;
	public static final int wc_scan_Bucket_getDeactivateDate = 0x41000569;
	public static final int wc_scan_Bucket_getDNSDate = 0x4100056A;
	public static final int wc_scan_Bucket_getDNSFailCount = 0x4100056B;
	public static final int wc_scan_Bucket_getHostHash = 0x4100056C;
	public static final int wc_scan_Bucket_getHostname = 0x4100056D;
	public static final int wc_scan_Bucket_getHTTPBasicProxyAuthorizationCredential = 0x4100056E;
	public static final int wc_scan_Bucket_getInetAddress = 0x4100056F;
	public static final int wc_scan_Bucket_getPort = 0x41000570;
	public static final int wc_scan_Bucket_getProtocolNumber = 0x41000571;
	public static final int wc_scan_Bucket_getProxyAddress = 0x41000572;
	public static final int wc_scan_Bucket_getRobotsDate = 0x41000573;
	public static final int wc_scan_Bucket_getRobotsFailCount = 0x41000574;
	public static final int wc_scan_Bucket_getRobotsTxt = 0x41000575;
	public static final int wc_scan_Bucket_getRobotsTxtURL = 0x41000576;
	public static final int wc_scan_Bucket_getScanDate = 0x41000577;
	public static final int wc_scan_Bucket_getScanCount = 0x41000578;
	public static final int wc_scan_Bucket_getServerType = 0x41000579;
	public static final int wc_scan_Bucket_getTimeoutSec = 0x4100057A;
	public static final int wc_scan_Bucket_getUncrawledCount = 0x4100057B;
	public static final int wc_scan_Bucket_hasGoodDNS = 0x4100057C;
	public static final int wc_scan_Bucket_incrDNSFailCount = 0x4100057D;
	public static final int wc_scan_Bucket_incrRobotsFailCount = 0x4100057E;
	public static final int wc_scan_Bucket_isActivatable = 0x4100057F;
	/**
	 * isaIterator at 0x41000580 and the ISAIterator entries at 0x410005A9 through 0x410005AD
	 * differ only in letter case. Java identifiers are case-sensitive, so they are distinct fields
	 * with distinct values.
	 */
	public static final int wc_scan_Bucket_isaIterator = 0x41000580;
	public static final int wc_scan_Bucket_isBucketDataDirty = 0x41000581;
	public static final int wc_scan_Bucket_isDirty = 0x41000582;
	public static final int wc_scan_Bucket_isFBADone = 0x41000583;
	public static final int wc_scan_Bucket_isIPV4DataDirty = 0x41000584;
	public static final int wc_scan_Bucket_isIPV6DataDirty = 0x41000585;
	public static final int wc_scan_Bucket_isRobotsDataDirty = 0x41000586;
	public static final int wc_scan_Bucket_isVolatile = 0x41000587;
	public static final int wc_scan_Bucket_maxURLsAllowed = 0x41000588;
	public static final int wc_scan_Bucket_needsDNSUpdate = 0x41000589;
	public static final int wc_scan_Bucket_needsRobotsUpdate = 0x4100058A;
	public static final int wc_scan_Bucket__recycle = 0x4100058B;
	public static final int wc_scan_Bucket_robotsExcludes = 0x4100058C;
	public static final int wc_scan_Bucket__persistBucketData = 0x4100058D;
	public static final int wc_scan_Bucket__saveIPData = 0x4100058E;
	public static final int wc_scan_Bucket_saveAsNew = 0x4100058F;
	public static final int wc_scan_Bucket_setFBARecord = 0x41000590;
	public static final int wc_scan_Bucket_clearFBARecords = 0x41000591;
	public static final int wc_scan_Bucket_setProxyAddress = 0x41000592;
	public static final int wc_scan_Bucket_setHTTPBasicProxyAuthorizationCredential = 0x41000593;
	public static final int wc_scan_Bucket_setRobotsTxt = 0x41000594;
	public static final int wc_scan_Bucket_setServerType = 0x41000595;
	public static final int wc_scan_Bucket_setVolatile = 0x41000596;
	public static final int wc_scan_Bucket_siteURL = 0x41000597;
	public static final int wc_scan_Bucket_size = 0x41000598;
	public static final int wc_scan_Bucket_skipCrawling = 0x41000599;
	public static final int wc_scan_Bucket_startCrawling = 0x4100059A;
	public static final int wc_scan_Bucket_startRobotsDownload = 0x4100059B;
	public static final int wc_scan_Bucket_startScanning = 0x4100059C;
	public static final int wc_scan_Bucket__stopCrawling = 0x4100059D;
	public static final int wc_scan_Bucket_stopRobotsDownload = 0x4100059E;
	public static final int wc_scan_Bucket_takeCrawlRec = 0x4100059F;
	public static final int wc_scan_Bucket_updateDNSDate = 0x410005A0;
	public static final int wc_scan_Bucket_updateRobotsDate = 0x410005A1;
	public static final int wc_scan_Bucket_zeroDNSFailCount = 0x410005A2;
	public static final int wc_scan_Bucket_zeroRobotsFailCount = 0x410005A3;
	public static final int wc_scan_Bucket__selectCrawlAddresses = 0x410005A4;
	public static final int wc_scan_Bucket_s_init = 0x410005A5;
	/**
	 * These three names start their suffixes at 1 and have no suffix-free getBucketThreshold
	 * entry. So a digit does not imply that a bare name exists. Their values are 0x410005A6,
	 * 0x410005A7 and 0x410005A8.
	 */
	public static final int wc_scan_Bucket_getBucketThreshold1 = 0x410005A6;
	public static final int wc_scan_Bucket_getBucketThreshold2 = 0x410005A7;
	public static final int wc_scan_Bucket_getBucketThreshold3 = 0x410005A8;
	public static final int wc_scan_Bucket_ISAIterator_ISAIterator = 0x410005A9;
	public static final int wc_scan_Bucket_ISAIterator_ISAIterator1 = 0x410005AA;
	public static final int wc_scan_Bucket_ISAIterator_hasNext = 0x410005AB;
	public static final int wc_scan_Bucket_ISAIterator_next = 0x410005AC;
	public static final int wc_scan_Bucket_ISAIterator_remove = 0x410005AD;
	public static final int wc_scan_Bucket_dumpInfo = 0x410005AE;
	public static final int wc_scan_Bucket_isTemporary = 0x410005AF;
	public static final int wc_scan_Bucket_setTemporary = 0x410005B0;
	/**
	 * BucketManager spans 28 values, 0x410005B1 through 0x410005CC, including the two
	 * ActiveBucketInfo entries nested at 0x410005C0 and 0x410005C1. Six more BucketManager names
	 * sit in the third run, from otfReconfig at 1090521589 to
	 * updateMostRecentNextCrawlDateForAllBucket at 1090521915.
	 */
	public static final int wc_scan_BucketManager_configure = 0x410005B1;
	public static final int wc_scan_BucketManager_instance = 0x410005B2;
	public static final int wc_scan_BucketManager_bucketForURL = 0x410005B3;
	public static final int wc_scan_BucketManager_bucketForHostHash = 0x410005B4;
	public static final int wc_scan_BucketManager_tmpBucket = 0x410005B5;
	public static final int wc_scan_BucketManager_BucketManager = 0x410005B6;
	public static final int wc_scan_BucketManager_init = 0x410005B7;
	public static final int wc_scan_BucketManager__loadBucketTable = 0x410005B8;
	public static final int wc_scan_BucketManager_count = 0x410005B9;
	public static final int wc_scan_BucketManager_countBucketsInDNSState = 0x410005BA;
	public static final int wc_scan_BucketManager_getBucketsForDNSUpdate = 0x410005BB;
	public static final int wc_scan_BucketManager__nBucketsInState = 0x410005BC;
	public static final int wc_scan_BucketManager__activateBuckets = 0x410005BD;
	public static final int wc_scan_BucketManager_getBucketsForRobotsUpdate = 0x410005BE;
	public static final int wc_scan_BucketManager_getActiveBucketInfo = 0x410005BF;
	public static final int wc_scan_BucketManager_ActiveBucketInfo_ActiveBucketInfo = 0x410005C0;
	public static final int wc_scan_BucketManager_ActiveBucketInfo_toXML = 0x410005C1;
	public static final int wc_scan_BucketManager_getEmptyBucket = 0x410005C2;
	public static final int wc_scan_BucketManager_needsMoreBucketsFilled = 0x410005C3;
	public static final int wc_scan_BucketManager__preferVolatileBuckets = 0x410005C4;
	public static final int wc_scan_BucketManager_addToReadyPool = 0x410005C5;
	public static final int wc_scan_BucketManager_getCrawlRec = 0x410005C6;
	public static final int wc_scan_BucketManager_hostDisallowedByAddress = 0x410005C7;
	public static final int wc_scan_BucketManager_hostDisallowedByName = 0x410005C8;
	public static final int wc_scan_BucketManager_setDisallowedByAddress = 0x410005C9;
	public static final int wc_scan_BucketManager_setDisallowedByName = 0x410005CA;
	public static final int wc_scan_BucketManager__getDBConnection = 0x410005CB;
	public static final int wc_scan_BucketManager__getDBConnectionMC = 0x410005CC;
	/**
	 * CDRUpdater takes five values, 0x410005CD through 0x410005D1. Its last entry carries an extra
	 * CDRUpdateRequest segment but stays in the same contiguous block.
	 */
	public static final int wc_scan_CDRUpdater_CDRUpdater = 0x410005CD;
	public static final int wc_scan_CDRUpdater_update = 0x410005CE;
	public static final int wc_scan_CDRUpdater__clientInit = 0x410005CF;
	public static final int wc_scan_CDRUpdater__processRequest = 0x410005D0;
	public static final int wc_scan_CDRUpdater_CDRUpdateRequest_getHandlerClass = 0x410005D1;
	/**
	 * RDSWriter spans 14 values, 0x410005D2 through 0x410005DF. URLInserter below uses most of the
	 * same member names but lacks _handleUpdateFails and _loadUpdateStatement, so it takes 12
	 * values. Its _clientInit sits at 0x410005E5, 19 above RDSWriter's.
	 */
	public static final int wc_scan_RDSWriter__clientInit = 0x410005D2;
	public static final int wc_scan_RDSWriter__processRequest = 0x410005D3;
	public static final int wc_scan_RDSWriter__processTimeout = 0x410005D4;
	public static final int wc_scan_RDSWriter__insertURLs = 0x410005D5;
	public static final int wc_scan_RDSWriter__handleInsertFails = 0x410005D6;
	public static final int wc_scan_RDSWriter__handleUpdateFails = 0x410005D7;
	public static final int wc_scan_RDSWriter__loadInsertStatement = 0x410005D8;
	public static final int wc_scan_RDSWriter__loadUpdateStatement = 0x410005D9;
	public static final int wc_scan_RDSWriter__createDB2Statements = 0x410005DA;
	public static final int wc_scan_RDSWriter__getDBConnectionMC = 0x410005DB;
	public static final int wc_scan_RDSWriter_instance = 0x410005DC;
	public static final int wc_scan_RDSWriter_RDSWriter = 0x410005DD;
	public static final int wc_scan_RDSWriter_Request_Request = 0x410005DE;
	public static final int wc_scan_RDSWriter_Request_getHandlerClass = 0x410005DF;
	/**
	 * RobotsResolver takes five values, 0x410005E0 through 0x410005E4. Its instance entry comes
	 * right after the constructor entry, unlike RDSWriter, whose instance entry comes near the end
	 * of its block.
	 */
	public static final int wc_scan_RobotsResolver_RobotsResolver = 0x410005E0;
	public static final int wc_scan_RobotsResolver_instance = 0x410005E1;
	public static final int wc_scan_RobotsResolver__clientInit = 0x410005E2;
	public static final int wc_scan_RobotsResolver__clientRunCore = 0x410005E3;
	public static final int wc_scan_RobotsResolver__downloadRobots = 0x410005E4;
	/**
	 * URLInserter spans 0x410005E5 through 0x410005F0. URLRemover in the third run, 1090521916
	 * through 1090521926, repeats the _clientInit, _processRequest and _processTimeout pattern
	 * with its own values.
	 */
	public static final int wc_scan_URLInserter__clientInit = 0x410005E5;
	public static final int wc_scan_URLInserter__processRequest = 0x410005E6;
	public static final int wc_scan_URLInserter__processTimeout = 0x410005E7;
	public static final int wc_scan_URLInserter__insertURLs = 0x410005E8;
	public static final int wc_scan_URLInserter__handleInsertFails = 0x410005E9;
	public static final int wc_scan_URLInserter__loadInsertStatement = 0x410005EA;
	public static final int wc_scan_URLInserter__createDB2Statements = 0x410005EB;
	public static final int wc_scan_URLInserter__getDBConnectionMC = 0x410005EC;
	public static final int wc_scan_URLInserter_instance = 0x410005ED;
	public static final int wc_scan_URLInserter_URLInserter = 0x410005EE;
	public static final int wc_scan_URLInserter_Request_Request = 0x410005EF;
	public static final int wc_scan_URLInserter_Request_getHandlerClass = 0x410005F0;
	/**
	 * URLScanner takes seven values, 0x410005F1 through 0x410005F7. Two later URLScanner names,
	 * sleep at 1090521693 and getMinNextCrawlDate at 1090521912, are in the third run.
	 */
	public static final int wc_scan_URLScanner_URLScanner = 0x410005F1;
	public static final int wc_scan_URLScanner_configure = 0x410005F2;
	public static final int wc_scan_URLScanner__clientInit = 0x410005F3;
	public static final int wc_scan_URLScanner__clientRunCore = 0x410005F4;
	public static final int wc_scan_URLScanner__query = 0x410005F5;
	public static final int wc_scan_URLScanner__crawlRec = 0x410005F6;
	public static final int wc_scan_URLScanner__urlFilter = 0x410005F7;
	/**
	 * URLSorter spans 26 values, 0x410005F8 through 0x41000611. The RDS counter and valid-URL
	 * counter each have get, increment, under-limit and sync entries, but not in matching order.
	 * That is why the two counter groups do not sit at a fixed offset from each other.
	 */
	public static final int wc_scan_URLSorter__clientInit = 0x410005F8;
	public static final int wc_scan_URLSorter__clientStart = 0x410005F9;
	public static final int wc_scan_URLSorter_getNumberOfURLsDiscovered = 0x410005FA;
	public static final int wc_scan_URLSorter_handleSeedURLs = 0x410005FB;
	public static final int wc_scan_URLSorter_processCrawlResults = 0x410005FC;
	public static final int wc_scan_URLSorter__writeRDS = 0x410005FD;
	public static final int wc_scan_URLSorter__writeURL = 0x410005FE;
	public static final int wc_scan_URLSorter__calculateRecrawlDate = 0x410005FF;
	public static final int wc_scan_URLSorter_insert = 0x41000600;
	public static final int wc_scan_URLSorter__loadFilters = 0x41000601;
	public static final int wc_scan_URLSorter__insertDSUHF = 0x41000602;
	public static final int wc_scan_URLSorter__syncDSUHF = 0x41000603;
	public static final int wc_scan_URLSorter_okayByDSUHF = 0x41000604;
	public static final int wc_scan_URLSorter__getDBConnection = 0x41000605;
	public static final int wc_scan_URLSorter_instance = 0x41000606;
	public static final int wc_scan_URLSorter_URLSorter = 0x41000607;
	public static final int wc_scan_URLSorter_getRDSCounter = 0x41000608;
	public static final int wc_scan_URLSorter__incrRDSCounter = 0x41000609;
	public static final int wc_scan_URLSorter_isRDSCounterUnderLimit = 0x4100060A;
	public static final int wc_scan_URLSorter__getRDSCounter = 0x4100060B;
	public static final int wc_scan_URLSorter__syncRDSCounter = 0x4100060C;
	public static final int wc_scan_URLSorter__incrValidURLCounter = 0x4100060D;
	public static final int wc_scan_URLSorter_getValidURLCounter = 0x4100060E;
	public static final int wc_scan_URLSorter_isValidURLCounterUnderLimit = 0x4100060F;
	public static final int wc_scan_URLSorter__syncValidURLCounter = 0x41000610;
	public static final int wc_scan_URLSorter_triggerOOM = 0x41000611;
	/**
	 * URLUpdater takes 12 values, 0x41000612 through 0x4100061D. Its Request sub-block includes a
	 * toString entry that the Request sub-blocks of RDSWriter and URLInserter lack, at 0x4100061C.
	 */
	public static final int wc_scan_URLUpdater__clientInit = 0x41000612;
	public static final int wc_scan_URLUpdater__processRequest = 0x41000613;
	public static final int wc_scan_URLUpdater__processTimeout = 0x41000614;
	public static final int wc_scan_URLUpdater__processWaitingURLs = 0x41000615;
	public static final int wc_scan_URLUpdater__deregisterCrawlRecs = 0x41000616;
	public static final int wc_scan_URLUpdater__updateDBS = 0x41000617;
	public static final int wc_scan_URLUpdater__getDBConnectionMC = 0x41000618;
	public static final int wc_scan_URLUpdater_instance = 0x41000619;
	public static final int wc_scan_URLUpdater_URLUpdater = 0x4100061A;
	public static final int wc_scan_URLUpdater_Request_Request = 0x4100061B;
	public static final int wc_scan_URLUpdater_Request_toString = 0x4100061C;
	public static final int wc_scan_URLUpdater_Request_getHandlerClass = 0x4100061D;
	/**
	 * UserAgent spans 19 values, 0x4100061E through 0x41000630. Its later entries in the third run
	 * include UserAgent1, a second constructor entry, at 1090521990, far from the bare constructor
	 * entry here.
	 */
	public static final int wc_scan_UserAgent_UserAgent = 0x4100061E;
	public static final int wc_scan_UserAgent_configure = 0x4100061F;
	public static final int wc_scan_UserAgent__clientInit = 0x41000620;
	public static final int wc_scan_UserAgent__clientPause = 0x41000621;
	public static final int wc_scan_UserAgent__clientResume = 0x41000622;
	public static final int wc_scan_UserAgent__clientRun = 0x41000623;
	public static final int wc_scan_UserAgent__collectDocumentContent = 0x41000624;
	public static final int wc_scan_UserAgent__collectHTTPHeaderProperties = 0x41000625;
	public static final int wc_scan_UserAgent__doHTMLParse = 0x41000626;
	public static final int wc_scan_UserAgent__downloadAndParse = 0x41000627;
	public static final int wc_scan_UserAgent__handleBaseNRedirectURL = 0x41000628;
	public static final int wc_scan_UserAgent__handleFBA2 = 0x41000629;
	public static final int wc_scan_UserAgent__handleMetaTags = 0x4100062A;
	public static final int wc_scan_UserAgent__handleHTMLDocumentOutLinks = 0x4100062B;
	public static final int wc_scan_UserAgent__handleSoftErrorPage = 0x4100062C;
	public static final int wc_scan_UserAgent__pureTextFileType = 0x4100062D;
	public static final int wc_scan_UserAgent__runJS0Scan = 0x4100062E;
	public static final int wc_scan_UserAgent__borrowParser = 0x4100062F;
	public static final int wc_scan_UserAgent__returnParser = 0x41000630;
	/**
	 * WCMailer takes seven values, 0x41000631 through 0x41000637. The nested
	 * FileReadyNoticeRequest entries take the last three.
	 */
	public static final int wc_smtp_WCMailer_WCMailer = 0x41000631;
	public static final int wc_smtp_WCMailer__clientInit = 0x41000632;
	public static final int wc_smtp_WCMailer__processRequest = 0x41000633;
	public static final int wc_smtp_WCMailer__initSMTPServer = 0x41000634;
	public static final int wc_smtp_WCMailer_FileReadyNoticeRequest_FileReadyNoticeRequest = 0x41000635;
	public static final int wc_smtp_WCMailer_FileReadyNoticeRequest_toString = 0x41000636;
	public static final int wc_smtp_WCMailer_FileReadyNoticeRequest_getHandlerClass = 0x41000637;
	/**
	 * AbstractSQL takes five values, 0x41000638 through 0x4100063C. Names in this block are used
	 * exactly as written, including the short ones.
	 */
	public static final int wc_sql_AbstractSQL_getSQLString = 0x41000638;
	public static final int wc_sql_AbstractSQL_getConnection = 0x41000639;
	public static final int wc_sql_AbstractSQL__rto = 0x4100063A;
	public static final int wc_sql_AbstractSQL_otr = 0x4100063B;
	public static final int wc_sql_AbstractSQL_getStatement = 0x4100063C;
	/**
	 * The CrawlRec block starts at 0x4100063D, which is 1090520637, and runs unbroken through
	 * wc_sql_CrawlRec_s_init at 1090520747, so it holds 111 constants, 26 in hex and 85 in
	 * decimal. Its getters and setters follow a set, set1, get order: setCreationDate,
	 * setCreationDate1, getCreationDate.
	 */
	public static final int wc_sql_CrawlRec_CrawlRec = 0x4100063D;
	public static final int wc_sql_CrawlRec_toString = 0x4100063E;
	public static final int wc_sql_CrawlRec_setURL = 0x4100063F;
	public static final int wc_sql_CrawlRec_getURL = 0x41000640;
	public static final int wc_sql_CrawlRec_setBaseURL = 0x41000641;
	public static final int wc_sql_CrawlRec_getBaseURL = 0x41000642;
	public static final int wc_sql_CrawlRec_setRedirectURL = 0x41000643;
	public static final int wc_sql_CrawlRec_getRedirectURL = 0x41000644;
	public static final int wc_sql_CrawlRec_setDownstreamURL = 0x41000645;
	public static final int wc_sql_CrawlRec_getDownstreamURL = 0x41000646;
	public static final int wc_sql_CrawlRec_setInetSocketAddress = 0x41000647;
	public static final int wc_sql_CrawlRec_getInetSocketAddress = 0x41000648;
	public static final int wc_sql_CrawlRec_setHTTPBasicProxyAuthorizationCredential = 0x41000649;
	public static final int wc_sql_CrawlRec_getHTTPBasicProxyAuthorizationCredential = 0x4100064A;
	public static final int wc_sql_CrawlRec_setCreationDate = 0x4100064B;
	public static final int wc_sql_CrawlRec_setCreationDate1 = 0x4100064C;
	public static final int wc_sql_CrawlRec_getCreationDate = 0x4100064D;
	public static final int wc_sql_CrawlRec_setCrawlDate = 0x4100064E;
	public static final int wc_sql_CrawlRec_setCrawlDate1 = 0x4100064F;
	public static final int wc_sql_CrawlRec_getCrawlDate = 0x41000650;
	public static final int wc_sql_CrawlRec_setOldCrawlIntervalSec = 0x41000651;
	public static final int wc_sql_CrawlRec_setOldCrawlIntervalSec1 = 0x41000652;
	public static final int wc_sql_CrawlRec_getOldCrawlIntervalSec = 0x41000653;
	public static final int wc_sql_CrawlRec_setNewHTTPStatus = 0x41000654;
	public static final int wc_sql_CrawlRec_setNewHTTPStatus1 = 0x41000655;
	/**
	 * This is the last hex literal in the second run, 0x41000656, which is 1090520662. The next
	 * field continues at 1090520663, so the run is unbroken despite the change of notation.
	 */
	public static final int wc_sql_CrawlRec_getNewHTTPStatus = 0x41000656;

/**
 * This class is used to centralize function names and identifiers for the Web Crawler.
 */

    public final static int wc_sql_CrawlRec_setOldHTTPStatus            = 1090520663;
    public final static int wc_sql_CrawlRec_setOldHTTPStatus1           = 1090520664;
    public final static int wc_sql_CrawlRec_getOldHTTPStatus            = 1090520665;
    public final static int wc_sql_CrawlRec_setHTTPStatusCount          = 1090520666;
    public final static int wc_sql_CrawlRec_setHTTPStatusCount1         = 1090520667;
    public final static int wc_sql_CrawlRec_getHTTPStatusCount          = 1090520668;
    public final static int wc_sql_CrawlRec_setNewFingerprint           = 1090520669;
    public final static int wc_sql_CrawlRec_setNewFingerprint1          = 1090520670;
    public final static int wc_sql_CrawlRec_getNewFingerprint           = 1090520671;
    public final static int wc_sql_CrawlRec_setOldFingerprint           = 1090520672;
    public final static int wc_sql_CrawlRec_setOldFingerprint1          = 1090520673;
    public final static int wc_sql_CrawlRec_getOldFingerprint           = 1090520674;
    public final static int wc_sql_CrawlRec_setContent                  = 1090520675;
    public final static int wc_sql_CrawlRec_getContent                  = 1090520676;
    public final static int wc_sql_CrawlRec_setHTTPHeader               = 1090520677;
    public final static int wc_sql_CrawlRec_getHTTPHeader               = 1090520678;
    public final static int wc_sql_CrawlRec_setHTTPBasicAuthACLString   = 1090520679;
    public final static int wc_sql_CrawlRec_getHTTPBasicAuthACLString   = 1090520680;
    public final static int wc_sql_CrawlRec_setTruncated                = 1090520681;
    public final static int wc_sql_CrawlRec_isTruncated                 = 1090520682;
    public final static int wc_sql_CrawlRec_setCompressed               = 1090520683;
    public final static int wc_sql_CrawlRec_isCompressed                = 1090520684;
    public final static int wc_sql_CrawlRec_setContentTypeLC            = 1090520685;
    public final static int wc_sql_CrawlRec_getContentTypeLC            = 1090520686;
    public final static int wc_sql_CrawlRec_setEncoding                 = 1090520687;
    public final static int wc_sql_CrawlRec_getEncoding                 = 1090520688;
    public final static int wc_sql_CrawlRec_setEncodingKnown            = 1090520689;
    /**
     * The setter and getter pairs here have no suffixed overload, so each property takes two
     * values rather than three. setOutLinks and getOutLinks, for example, are 1090520690 and
     * 1090520691.
     */
    public final static int wc_sql_CrawlRec_setOutLinks                 = 1090520690;
    public final static int wc_sql_CrawlRec_getOutLinks                 = 1090520691;
    public final static int wc_sql_CrawlRec_addSecurityACLs             = 1090520692;
    public final static int wc_sql_CrawlRec_getSecurityACLs             = 1090520693;
    public final static int wc_sql_CrawlRec_setSecurityACLs             = 1090520694;
    public final static int wc_sql_CrawlRec_setNoIndex                  = 1090520695;
    public final static int wc_sql_CrawlRec_isNoIndex                   = 1090520696;
    public final static int wc_sql_CrawlRec_setNoFollow                 = 1090520697;
    public final static int wc_sql_CrawlRec_isNoFollow                  = 1090520698;
    public final static int wc_sql_CrawlRec_setCCCCountry               = 1090520699;
    public final static int wc_sql_CrawlRec_getCCCCountry               = 1090520700;
    public final static int wc_sql_CrawlRec_setCCCRegion                = 1090520701;
    public final static int wc_sql_CrawlRec_getCCCRegion                = 1090520702;
    public final static int wc_sql_CrawlRec_setContentLanguage          = 1090520703;
    public final static int wc_sql_CrawlRec_getContentLanguage          = 1090520704;
    public final static int wc_sql_CrawlRec_setContentLanguageKnown     = 1090520705;
    public final static int wc_sql_CrawlRec_setServerDate               = 1090520706;
    public final static int wc_sql_CrawlRec_getServerDate               = 1090520707;
    public final static int wc_sql_CrawlRec_setExpirationDate           = 1090520708;
    public final static int wc_sql_CrawlRec_getExpirationDate           = 1090520709;
    public final static int wc_sql_CrawlRec_setLastModifiedDate         = 1090520710;
    public final static int wc_sql_CrawlRec_getLastModifiedDate         = 1090520711;
    /**
     * A leading underscore after the class segment, as in __parseDateString, keeps this name
     * separate from any similar public-style name. Its value, 1090520712, still follows the
     * one-step rule.
     */
    public final static int wc_sql_CrawlRec__parseDateString            = 1090520712;
    public final static int wc_sql_CrawlRec_setServerID                 = 1090520713;
    public final static int wc_sql_CrawlRec_getServerID                 = 1090520714;
    public final static int wc_sql_CrawlRec_setMetadata                 = 1090520715;
    public final static int wc_sql_CrawlRec_getMetadata                 = 1090520716;
    public final static int wc_sql_CrawlRec_setWriteRDS                 = 1090520717;
    public final static int wc_sql_CrawlRec_doWriteRDS                  = 1090520718;
    public final static int wc_sql_CrawlRec_setUpdateURL                = 1090520719;
    public final static int wc_sql_CrawlRec_doUpdateURL                 = 1090520720;
    public final static int wc_sql_CrawlRec_addMetadataField            = 1090520721;
    public final static int wc_sql_CrawlRec_getMetadataFields           = 1090520722;
    public final static int wc_sql_CrawlRec_setMetadataFields           = 1090520723;
    public final static int wc_sql_CrawlRec_metadataProcessing          = 1090520724;
    public final static int wc_sql_CrawlRec__doPostparsePlugins         = 1090520725;
    public final static int wc_sql_CrawlRec_handleDownloadException     = 1090520726;
    public final static int wc_sql_CrawlRec__syncMetadataFields         = 1090520727;
    public final static int wc_sql_CrawlRec_checkDownstreamURLNeeded    = 1090520728;
    public final static int wc_sql_CrawlRec__handleAnomalies            = 1090520729;
    public final static int wc_sql_CrawlRec__handleDominoOutlinks       = 1090520730;
    public final static int wc_sql_CrawlRec__doDominoExclusions         = 1090520731;
    public final static int wc_sql_CrawlRec__doDominoGlobbing           = 1090520732;
    public final static int wc_sql_CrawlRec__cumulateExpandedSections   = 1090520733;
    public final static int wc_sql_CrawlRec__generateMetadata           = 1090520734;
    public final static int wc_sql_CrawlRec__metadataForCrawledDoc      = 1090520735;
    public final static int wc_sql_CrawlRec__dumpMetadata               = 1090520736;
    public final static int wc_sql_CrawlRec__metadataForUncrawledDoc    = 1090520737;
    public final static int wc_sql_CrawlRec__escapedCrawlerID           = 1090520738;
    public final static int wc_sql_CrawlRec__escapedCrawlerName         = 1090520739;
    public final static int wc_sql_CrawlRec_isProxied                   = 1090520740;
    public final static int wc_sql_CrawlRec_setBucket                   = 1090520741;
    public final static int wc_sql_CrawlRec_getBucket                   = 1090520742;
    public final static int wc_sql_CrawlRec_deregister                  = 1090520743;
    public final static int wc_sql_CrawlRec_setFetching                 = 1090520744;
    public final static int wc_sql_CrawlRec__setDateOfCommonMeta        = 1090520745;
    public final static int wc_sql_CrawlRec__getDateOfCommonMeta        = 1090520746;
    public final static int wc_sql_CrawlRec_s_init                      = 1090520747;
    /**
     * Datum takes three values, 1090520748 through 1090520750. IntDatum below takes seven values
     * and ShortDatum takes seven more with the same member names. ShortDatum's block starts 44
     * above IntDatum's: 1090520798 − 1090520754 = 44.
     */
    public final static int wc_sql_Datum_Datum                          = 1090520748;
    public final static int wc_sql_Datum_isNull                         = 1090520749;
    public final static int wc_sql_Datum_setNull                        = 1090520750;
    public final static int wc_sql_HostUpdateSQL_HostUpdateSQL          = 1090520751;
    public final static int wc_sql_HostUpdateSQL_getConnection          = 1090520752;
    public final static int wc_sql_HostUpdateSQL_getSQLString           = 1090520753;
    public final static int wc_sql_IntDatum_IntDatum                    = 1090520754;
    public final static int wc_sql_IntDatum_IntDatum1                   = 1090520755;
    public final static int wc_sql_IntDatum_IntDatum2                   = 1090520756;
    public final static int wc_sql_IntDatum_getDatum                    = 1090520757;
    public final static int wc_sql_IntDatum_setDatum                    = 1090520758;
    public final static int wc_sql_IntDatum_setDatum1                   = 1090520759;
    public final static int wc_sql_IntDatum__setDatum                   = 1090520760;
    /**
     * RobotsScanSQL spans 26 values, 1090520761 through 1090520786. Most of them belong to the
     * nested BucketRobotsData entries, which carry a fourth segment but stay inside this block.
     */
    public final static int wc_sql_RobotsScanSQL_RobotsScanSQL                              = 1090520761;
    public final static int wc_sql_RobotsScanSQL_getConnection                              = 1090520762;
    public final static int wc_sql_RobotsScanSQL_getSQLString                               = 1090520763;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_BucketRobotsData          = 1090520764;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getHostHash               = 1090520765;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setHostHash               = 1090520766;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getHostname               = 1090520767;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getProtocol               = 1090520768;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setProtocol               = 1090520769;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getPort                   = 1090520770;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setPort                   = 1090520771;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setHostname               = 1090520772;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getRobotsFailCount        = 1090520773;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setRobotsFailCount        = 1090520774;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getNumberOfInetAddresses  = 1090520775;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getInetAddress            = 1090520776;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_addInetAddress            = 1090520777;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getRobotsURLString        = 1090520778;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getRobotsContent          = 1090520779;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setRobotsContent          = 1090520780;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getRobotsTimestamp        = 1090520781;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setRobotsTimestamp        = 1090520782;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_clrRobotsFailCount        = 1090520783;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_incRobotsFailCount        = 1090520784;
    /**
     * rto and _rto are separate fields, 1090520785 and 1090520786, that differ only by the leading
     * underscore. A search for the text rto will match both, so lookups by exact name are needed
     * here.
     */
    public final static int wc_sql_RobotsScanSQL_rto                                        = 1090520785;
    public final static int wc_sql_RobotsScanSQL__rto                                       = 1090520786;
    /**
     * RobotsUpdateBSSQL and RobotsUpdateRobotsSQL each take four values with the same member
     * words. The second block sits exactly four above the first: otr is 1090520790 in the first
     * and 1090520794 in the second.
     */
    public final static int wc_sql_RobotsUpdateBSSQL_RobotsUpdateBSSQL      = 1090520787;
    public final static int wc_sql_RobotsUpdateBSSQL_getConnection          = 1090520788;
    public final static int wc_sql_RobotsUpdateBSSQL_getSQLString           = 1090520789;
    public final static int wc_sql_RobotsUpdateBSSQL_otr                    = 1090520790;
    public final static int wc_sql_RobotsUpdateRobotsSQL_RobotsUpdateRobotsSQL  = 1090520791;
    public final static int wc_sql_RobotsUpdateRobotsSQL_getConnection          = 1090520792;
    public final static int wc_sql_RobotsUpdateRobotsSQL_getSQLString           = 1090520793;
    public final static int wc_sql_RobotsUpdateRobotsSQL_otr                    = 1090520794;
    public final static int wc_sql_SQLDiag_dump                         = 1090520795;
    public final static int wc_sql_SQLDiag_isRemovedKey                 = 1090520796;
    public final static int wc_sql_SQLDiag_isDupKey                     = 1090520797;
    public final static int wc_sql_ShortDatum_ShortDatum                = 1090520798;
    public final static int wc_sql_ShortDatum_ShortDatum1               = 1090520799;
    public final static int wc_sql_ShortDatum_ShortDatum2               = 1090520800;
    public final static int wc_sql_ShortDatum_getDatum                  = 1090520801;
    public final static int wc_sql_ShortDatum_setDatum                  = 1090520802;
    public final static int wc_sql_ShortDatum_setDatum1                 = 1090520803;
    public final static int wc_sql_ShortDatum__setDatum                 = 1090520804;
    /**
     * BoundedPQ spans 16 values, 1090520805 through 1090520820. That count includes the nested
     * Extractor block of three and the Inserter block of two, which follow main at 1090520815.
     */
    public final static int wc_sync_BoundedPQ_BoundedPQ                 = 1090520805;
    public final static int wc_sync_BoundedPQ_BoundedPQ1                = 1090520806;
    public final static int wc_sync_BoundedPQ_get                       = 1090520807;
    public final static int wc_sync_BoundedPQ_get1                      = 1090520808;
    public final static int wc_sync_BoundedPQ_put                       = 1090520809;
    public final static int wc_sync_BoundedPQ_put1                      = 1090520810;
    public final static int wc_sync_BoundedPQ_capacity                  = 1090520811;
    public final static int wc_sync_BoundedPQ_getNumLevels              = 1090520812;
    public final static int wc_sync_BoundedPQ_setCapacity               = 1090520813;
    public final static int wc_sync_BoundedPQ_size                      = 1090520814;
    public final static int wc_sync_BoundedPQ_main                      = 1090520815;
    public final static int wc_sync_BoundedPQ_Extractor_Extractor         = 1090520816;
    public final static int wc_sync_BoundedPQ_Extractor_toString          = 1090520817;
    public final static int wc_sync_BoundedPQ_Extractor_run               = 1090520818;
    public final static int wc_sync_BoundedPQ_Inserter_Inserter           = 1090520819;
    public final static int wc_sync_BoundedPQ_Inserter_run                = 1090520820;
    /**
     * RWLock takes five values and Semaphore six, 1090520821 through 1090520831. The short member
     * names val and lim are used as written.
     */
    public final static int wc_sync_RWLock_RWLock                       = 1090520821;
    public final static int wc_sync_RWLock_getReadLock                  = 1090520822;
    public final static int wc_sync_RWLock_releaseReadLock              = 1090520823;
    public final static int wc_sync_RWLock_getWriteLock                 = 1090520824;
    public final static int wc_sync_RWLock_releaseWriteLock             = 1090520825;
    public final static int wc_sync_Semaphore_Semaphore                 = 1090520826;
    public final static int wc_sync_Semaphore_mayWait                   = 1090520827;
    public final static int wc_sync_Semaphore_post                      = 1090520828;
    public final static int wc_sync_Semaphore_set                       = 1090520829;
    public final static int wc_sync_Semaphore_val                       = 1090520830;
    public final static int wc_sync_Semaphore_lim                       = 1090520831;
    /**
     * WCQRunnableImpl takes ten values, 1090520832 through 1090520841. Its _dequeueRequest and
     * enqueueRequest pairs each follow the bare name with a 1-suffixed one.
     */
    public final static int wc_th_WCQRunnableImpl_WCQRunnableImpl                 = 1090520832;
    public final static int wc_th_WCQRunnableImpl__dequeueRequest                 = 1090520833;
    public final static int wc_th_WCQRunnableImpl__dequeueRequest1                = 1090520834;
    public final static int wc_th_WCQRunnableImpl_enqueueRequest                  = 1090520835;
    public final static int wc_th_WCQRunnableImpl_enqueueRequest1                 = 1090520836;
    public final static int wc_th_WCQRunnableImpl__clientRunCore                  = 1090520837;
    public final static int wc_th_WCQRunnableImpl__processRequest                 = 1090520838;
    public final static int wc_th_WCQRunnableImpl__processTimeout                 = 1090520839;
    public final static int wc_th_WCQRunnableImpl__setQueueSizes                  = 1090520840;
    public final static int wc_th_WCQRunnableImpl__setQueueTimeoutSec             = 1090520841;
    /**
     * WCRunnableException spans 20 values, 1090520842 through 1090520861. Each nested block except
     * CFG takes two values, a repeated name such as INIT_INIT and __getMessageCode. CFG takes
     * three because it also has __supplyArguments, which brings the total to 3 + 6 × 2 + 2 + 3 =
     * 20.
     */
    public final static int wc_th_WCRunnableException_WCRunnableException                   = 1090520842;
    public final static int wc_th_WCRunnableException_WCRunnableException1                  = 1090520843;
    public final static int wc_th_WCRunnableException__supplyArguments                      = 1090520844;
    public final static int wc_th_WCRunnableException_INIT_INIT                            = 1090520845;
    public final static int wc_th_WCRunnableException_INIT__getMessageCode                  = 1090520846;
    public final static int wc_th_WCRunnableException_START_START                          = 1090520847;
    public final static int wc_th_WCRunnableException_START__getMessageCode                = 1090520848;
    public final static int wc_th_WCRunnableException_PAUSE_PAUSE                          = 1090520849;
    public final static int wc_th_WCRunnableException_PAUSE__getMessageCode                = 1090520850;
    public final static int wc_th_WCRunnableException_RESUME_RESUME                        = 1090520851;
    public final static int wc_th_WCRunnableException_RESUME__getMessageCode              = 1090520852;
    public final static int wc_th_WCRunnableException_STOP_STOP                            = 1090520853;
    public final static int wc_th_WCRunnableException_STOP__getMessageCode                 = 1090520854;
    public final static int wc_th_WCRunnableException_RELEASE_RELEASE                       = 1090520855;
    public final static int wc_th_WCRunnableException_RELEASE__getMessageCode             = 1090520856;
    public final static int wc_th_WCRunnableException_RUN_RUN                              = 1090520857;
    public final static int wc_th_WCRunnableException_RUN__getMessageCode                  = 1090520858;
    public final static int wc_th_WCRunnableException_CFG_CFG                              = 1090520859;
    public final static int wc_th_WCRunnableException_CFG__getMessageCode                  = 1090520860;
    public final static int wc_th_WCRunnableException_CFG__supplyArguments                  = 1090520861;
    /**
     * WCRunnableImpl spans 51 values, 1090520862 through 1090520912, the largest block of the
     * second run. getStatus1 appears without a bare getStatus, so the suffix does not prove a
     * suffix-free name exists.
     */
    public final static int wc_th_WCRunnableImpl_WCRunnableImpl                            = 1090520862;
    public final static int wc_th_WCRunnableImpl_init                                      = 1090520863;
    public final static int wc_th_WCRunnableImpl_start                                     = 1090520864;
    public final static int wc_th_WCRunnableImpl_pause                                    = 1090520865;
    public final static int wc_th_WCRunnableImpl_resume                                    = 1090520866;
    public final static int wc_th_WCRunnableImpl_stop                                      = 1090520867;
    public final static int wc_th_WCRunnableImpl_release                                   = 1090520868;
    public final static int wc_th_WCRunnableImpl_run                                       = 1090520869;
    public final static int wc_th_WCRunnableImpl_getStatus1                                = 1090520870;
    public final static int wc_th_WCRunnableImpl__exec                                     = 1090520871;
    public final static int wc_th_WCRunnableImpl_getLogIdent                               = 1090520872;
    public final static int wc_th_WCRunnableImpl_getName                                   = 1090520873;
    public final static int wc_th_WCRunnableImpl_getRunLevel                               = 1090520874;
    public final static int wc_th_WCRunnableImpl_getRunLevelName                           = 1090520875;
    public final static int wc_th_WCRunnableImpl__getRunLevelName                          = 1090520876;
    public final static int wc_th_WCRunnableImpl_getSubRunLevel                            = 1090520877;
    public final static int wc_th_WCRunnableImpl_getTerminationManner                      = 1090520878;
    public final static int wc_th_WCRunnableImpl_getTerminationMannerName                  = 1090520879;
    public final static int wc_th_WCRunnableImpl_getTerminationStackTraceListing           = 1090520880;
    public final static int wc_th_WCRunnableImpl_getTerminationThrowable                   = 1090520881;
    public final static int wc_th_WCRunnableImpl__handlePause                              = 1090520882;
    public final static int wc_th_WCRunnableImpl_isConfigured                              = 1090520883;
    public final static int wc_th_WCRunnableImpl_isRunning                                 = 1090520884;
    public final static int wc_th_WCRunnableImpl__setConfigured                            = 1090520885;
    public final static int wc_th_WCRunnableImpl_wasRunEntered                             = 1090520886;
    public final static int wc_th_WCRunnableImpl_wasRunExited                              = 1090520887;
    public final static int wc_th_WCRunnableImpl_addListener                               = 1090520888;
    public final static int wc_th_WCRunnableImpl_removeListener                            = 1090520889;
    public final static int wc_th_WCRunnableImpl__notifyListeners                          = 1090520890;
    /**
     * The _client entries, from _clientInit through _clientRun, take seven consecutive values,
     * 1090520891 through 1090520898. They follow the listener entries rather than sitting beside
     * the public init, start, pause, resume, stop and release entries.
     */
    public final static int wc_th_WCRunnableImpl__clientInit                               = 1090520891;
    public final static int wc_th_WCRunnableImpl__clientStart                              = 1090520892;
    public final static int wc_th_WCRunnableImpl__clientPause                              = 1090520893;
    public final static int wc_th_WCRunnableImpl__clientResume                             = 1090520894;
    public final static int wc_th_WCRunnableImpl__clientStop                               = 1090520895;
    public final static int wc_th_WCRunnableImpl__clientRelease                            = 1090520896;
    public final static int wc_th_WCRunnableImpl__clientRunCore                            = 1090520897;
    public final static int wc_th_WCRunnableImpl__clientRun                                = 1090520898;
    public final static int wc_th_WCRunnableImpl__assignThread                             = 1090520899;
    public final static int wc_th_WCRunnableImpl__checkConfigured                          = 1090520900;
    public final static int wc_th_WCRunnableImpl__getThread                                = 1090520901;
    public final static int wc_th_WCRunnableImpl__pauseRequested                           = 1090520902;
    public final static int wc_th_WCRunnableImpl__setSubRunLevel                           = 1090520903;
    public final static int wc_th_WCRunnableImpl__setStopTime                              = 1090520904;
    public final static int wc_th_WCRunnableImpl__shouldStopLooping                        = 1090520905;
    public final static int wc_th_WCRunnableImpl_stopPending                               = 1090520906;
    public final static int wc_th_WCRunnableImpl__stopRequested                            = 1090520907;
    public final static int wc_th_WCRunnableImpl__waitForState                             = 1090520908;
    public final static int wc_th_WCRunnableImpl__setRunLevel                              = 1090520909;
    public final static int wc_th_WCRunnableImpl__terminated                               = 1090520910;
    public final static int wc_th_WCRunnableImpl__terminated1                              = 1090520911;
    public final static int wc_th_WCRunnableImpl__setWCLIdent                              = 1090520912;
    /**
     * WCThread takes 15 values, 1090520913 through 1090520927. That last value, 0x4100075F, ends
     * the second run. The class assigns nothing from 1090520928 through 1090521456, which is 529
     * values.
     */
    public final static int wc_th_WCThread_WCThread                                         = 1090520913;
    public final static int wc_th_WCThread_getRunnable                                     = 1090520914;
    public final static int wc_th_WCThread_getCreationTime                                 = 1090520915;
    public final static int wc_th_WCThread_getStartTime                                    = 1090520916;
    public final static int wc_th_WCThread_getStopTime                                      = 1090520917;
    public final static int wc_th_WCThread_getStatus1                                       = 1090520918;
    public final static int wc_th_WCThread_getStatus2                                       = 1090520919;
    public final static int wc_th_WCThread_setStopTime                                      = 1090520920;
    public final static int wc_th_WCThread_start                                            = 1090520921;
    public final static int wc_th_WCThread_compareTo                                        = 1090520922;
    public final static int wc_th_WCThread_sleepSec                                         = 1090520923;
    public final static int wc_th_WCThread_Status1_Status1                                  = 1090520924;
    public final static int wc_th_WCThread_Status1_getColWidths                             = 1090520925;
    public final static int wc_th_WCThread_Status1_getCol                                   = 1090520926;
    public final static int wc_th_WCThread_Status1_toString                                 = 1090520927;


  /**
   * The third run starts here at 1090521457, which is 0x41000971, and rises by one per field to
   * 1090521996. It holds 540 constants. The modifier order static final public means the same in
   * Java as public static final and public final static.
   */
  static final public int wc_adm_WCMonitor_clearMessage = 1090521457;
  static final public int wc_adm_WCMonitor__getDBConnection = 1090521458;
  static final public int wc_adm_WCMonitor_getXMLElement = 1090521459;
  static final public int wc_adm_WCMonitor_getXMLElement1 = 1090521460;
  /**
   * WCStandalone takes 14 values, 1090521461 through 1090521474. The nested AntThread and
   * WCStandaloneOOMListener entries sit between startAnt and buildCrawlerProperties.
   */
  static final public int wc_adm_WCStandalone_initLogger = 1090521461;
  static final public int wc_adm_WCStandalone_displayHelp = 1090521462;
  static final public int wc_adm_WCStandalone_commandHelp = 1090521463;
  static final public int wc_adm_WCStandalone_commandLineOperation = 1090521464;
  static final public int wc_adm_WCStandalone_stop = 1090521465;
  static final public int wc_adm_WCStandalone_resume = 1090521466;
  static final public int wc_adm_WCStandalone_pause = 1090521467;
  static final public int wc_adm_WCStandalone_reinit = 1090521468;
  static final public int wc_adm_WCStandalone_main = 1090521469;
  static final public int wc_adm_WCStandalone__processArgs = 1090521470;
  static final public int wc_adm_WCStandalone_startAnt = 1090521471;
  static final public int wc_adm_WCStandalone_AntThread_run = 1090521472;
  static final public int wc_adm_WCStandalone_WCStandaloneOOMListener_triggerOOM = 1090521473;
  static final public int wc_adm_WCStandalone_buildCrawlerProperties = 1090521474;
  /**
   * In the third run, entries for one class are often split. Config names appear here at
   * 1090521475 through 1090521478 and again in several later places, such as 1090521635,
   * 1090521683, 1090521720 and 1090521782. To find all of them, search by name rather than by
   * value range.
   */
  static final public int wc_cfg_Config_otfReconfig = 1090521475;
  static final public int wc_cfg_Config__getOTFRParams = 1090521476;
  static final public int wc_cfg_Config_getJDBCAddURLDrivers = 1090521477;
  static final public int wc_cfg_Config__setJDBCAddURLDrivers = 1090521478;
  /**
   * WCSessionInfo takes 28 values, 1090521479 through 1090521506: instance and the constructor
   * entry, then 13 get and set pairs, 2 + 13 × 2 = 28. Each getter sits one below its setter.
   */
  static final public int wc_cfg_WCSessionInfo_instance = 1090521479;
  static final public int wc_cfg_WCSessionInfo_WCSessionInfo = 1090521480;
  static final public int wc_cfg_WCSessionInfo_getCrawlerID = 1090521481;
  static final public int wc_cfg_WCSessionInfo_setCrawlerID = 1090521482;
  static final public int wc_cfg_WCSessionInfo_getColID = 1090521483;
  static final public int wc_cfg_WCSessionInfo_setColID = 1090521484;
  static final public int wc_cfg_WCSessionInfo_getDlID = 1090521485;
  static final public int wc_cfg_WCSessionInfo_setDlID = 1090521486;
  static final public int wc_cfg_WCSessionInfo_getDlPassword = 1090521487;
  static final public int wc_cfg_WCSessionInfo_setDlPassword = 1090521488;
  static final public int wc_cfg_WCSessionInfo_getDlPort = 1090521489;
  static final public int wc_cfg_WCSessionInfo_setDlPort = 1090521490;
  static final public int wc_cfg_WCSessionInfo_getDlServer = 1090521491;
  static final public int wc_cfg_WCSessionInfo_setDlServer = 1090521492;
  static final public int wc_cfg_WCSessionInfo_getDatabaseName = 1090521493;
  static final public int wc_cfg_WCSessionInfo_setDatabaseName = 1090521494;
  static final public int wc_cfg_WCSessionInfo_getSchemaName = 1090521495;
  static final public int wc_cfg_WCSessionInfo_setSchemaName = 1090521496;
  static final public int wc_cfg_WCSessionInfo_getDerbyDirName = 1090521497;
  static final public int wc_cfg_WCSessionInfo_setDerbyDirName = 1090521498;
  static final public int wc_cfg_WCSessionInfo_getAddURLDBName = 1090521499;
  static final public int wc_cfg_WCSessionInfo_setAddURLDBName = 1090521500;
  static final public int wc_cfg_WCSessionInfo_getAddURLPassword = 1090521501;
  static final public int wc_cfg_WCSessionInfo_setAddURLPassword = 1090521502;
  static final public int wc_cfg_WCSessionInfo_getAddURLUserName = 1090521503;
  static final public int wc_cfg_WCSessionInfo_setAddURLUserName = 1090521504;
  static final public int wc_cfg_WCSessionInfo_getAddURLSchema = 1090521505;
  static final public int wc_cfg_WCSessionInfo_setAddURLSchema = 1090521506;
  static final public int wc_cfg_ws_WebSpace_otfReconfig = 1090521507;
  /**
   * These five DBTableOperator names take 1090521510 through 1090521514. The DBTableOperator
   * constructor entry came later, at 1090521686.
   */
  static final public int wc_db_DBConnectionManager__loadJDBCDrivers = 1090521508;
  static final public int wc_db_DBStatement_setMaxRows = 1090521509;
  static final public int wc_db_DBTableOperator_instance = 1090521510;
  static final public int wc_db_DBTableOperator_checkTables = 1090521511;
  static final public int wc_db_DBTableOperator__existTable = 1090521512;
  static final public int wc_db_DBTableOperator__executeSQL = 1090521513;
  static final public int wc_db_DBTableOperator_getStaticIdent = 1090521514;
  /**
   * Migrator84 takes 20 values, 1090521515 through 1090521534. Its getStaticIdent entry was added
   * later at 1090521741, outside this block.
   */
  static final public int wc_dbt_Migrator84_Migrator84 = 1090521515;
  static final public int wc_dbt_Migrator84_getIdent = 1090521516;
  static final public int wc_dbt_Migrator84__createDDLStrings = 1090521517;
  static final public int wc_dbt_Migrator84__copyBucketTable = 1090521518;
  static final public int wc_dbt_Migrator84__copyIPV4Table = 1090521519;
  static final public int wc_dbt_Migrator84__copyIPV6Table = 1090521520;
  static final public int wc_dbt_Migrator84__copyRobotsTable = 1090521521;
  static final public int wc_dbt_Migrator84__copyURLTable = 1090521522;
  static final public int wc_dbt_Migrator84__copyBytes = 1090521523;
  static final public int wc_dbt_Migrator84__copyInt = 1090521524;
  static final public int wc_dbt_Migrator84__copyLong = 1090521525;
  static final public int wc_dbt_Migrator84__copyShort = 1090521526;
  static final public int wc_dbt_Migrator84__copyString = 1090521527;
  static final public int wc_dbt_Migrator84__copyVarBytes = 1090521528;
  static final public int wc_dbt_Migrator84__migrate = 1090521529;
  static final public int wc_dbt_Migrator84__migrate84 = 1090521530;
  static final public int wc_dbt_Migrator84__shutDownDerby = 1090521531;
  static final public int wc_dbt_Migrator84__shutDownDerbyDatabase = 1090521532;
  static final public int wc_dbt_Migrator84_migrate = 1090521533;
  static final public int wc_dbt_Migrator84_main = 1090521534;
  /**
   * The message-code pattern from the first run, constructor, __getMessageCode, __supplyArguments,
   * reappears here in the third run. It takes three values, 1090521535 through 1090521537.
   */
  static final public int wc_err_MigrationFailedException_MigrationFailedException = 1090521535;
  static final public int wc_err_MigrationFailedException__getMessageCode = 1090521536;
  static final public int wc_err_MigrationFailedException__supplyArguments = 1090521537;
  /**
   * These two overloads of toBaseException are 1811 above the bare toBaseException at 1090519727,
   * even though their names differ from it only by the digit.
   */
  static final public int wc_err_WCException_toBaseException1 = 1090521538;
  static final public int wc_err_WCException_toBaseException2 = 1090521539;
  static final public int wc_filt_FileChecksum_FileChecksum = 1090521540;
  static final public int wc_filt_FileChecksum_FileChecksum1 = 1090521541;
  static final public int wc_filt_FileChecksum_getValue = 1090521542;
  static final public int wc_filt_FileChecksum_main = 1090521543;
  /**
   * OSSLoggerBridge has log1 and log2 here but no bare log in this class; log3 follows later at
   * 1090521616.
   */
  static final public int wc_log_OSSLoggerBridge_log1 = 1090521544;
  static final public int wc_log_OSSLoggerBridge_log2 = 1090521545;
  static final public int wc_log_OSSLoggerBridge_auditLog = 1090521546;
  static final public int wc_log_WCL_DummyLoggerImpl_log3 = 1090521547;
  static final public int wc_log_WCL_DummyLoggerImpl_log4 = 1090521548;
  static final public int wc_log_WCL_DummyLoggerImpl_auditlog = 1090521549;
  static final public int wc_log_WCLIdent_getFileName = 1090521550;
  static final public int wc_log_WCLLoggerImpl__logWCE = 1090521551;
  static final public int wc_log_WCLLoggerImpl_log3 = 1090521552;
  static final public int wc_log_WCLLoggerImpl_auditlog = 1090521553;
  static final public int wc_log_WCLLoggerImpl_log4 = 1090521554;
  static final public int wc_log_WCLLoggerImpl__logStr = 1090521555;
  /**
   * WCLLoggerStdout takes 11 values, 1090521556 through 1090521566. log3 at 1090521564 is declared
   * after __log1, so a suffix number says nothing about position in the block.
   */
  static final public int wc_log_WCLLoggerStdout_instance = 1090521556;
  static final public int wc_log_WCLLoggerStdout_WCLLoggerStdout = 1090521557;
  static final public int wc_log_WCLLoggerStdout_log = 1090521558;
  static final public int wc_log_WCLLoggerStdout_log1 = 1090521559;
  static final public int wc_log_WCLLoggerStdout_log2 = 1090521560;
  static final public int wc_log_WCLLoggerStdout_getDefaultIdent = 1090521561;
  static final public int wc_log_WCLLoggerStdout__log = 1090521562;
  static final public int wc_log_WCLLoggerStdout__log1 = 1090521563;
  static final public int wc_log_WCLLoggerStdout_log3 = 1090521564;
  static final public int wc_log_WCLLoggerStdout_auditlog = 1090521565;
  static final public int wc_log_WCLLoggerStdout_log4 = 1090521566;
  /**
   * WCMessage constructor entries WCMessage through WCMessage2 take 1090521567 through 1090521569.
   * Entries 3 to 5 take 1090521617 through 1090521619, further on in the same run.
   */
  static final public int wc_log_WCMessage_WCMessage = 1090521567;
  static final public int wc_log_WCMessage_WCMessage1 = 1090521568;
  static final public int wc_log_WCMessage_WCMessage2 = 1090521569;
  static final public int wc_log_WCMessage_getIdent = 1090521570;
  static final public int wc_log_WCMessage_getLogLevel = 1090521571;
  static final public int wc_log_WCMessage_getOSSMessage = 1090521572;
  static final public int wc_pi_FieldMetadata_setExactMatch = 1090521573;
  static final public int wc_pi_FieldMetadata_isExactMatch = 1090521574;
  static final public int wc_pi_PluginManager_otfReconfig = 1090521575;
  static final public int wc_pi_PluginManager__release = 1090521576;
  static final public int wc_rds_SIAPDocumentCreator_generateSIAPIDocument = 1090521577;
  static final public int wc_rds_SIAPDocumentCreator_getStaticIdent = 1090521578;
  /**
   * SIAPIWriter takes ten values, 1090521579 through 1090521588. write and write1 are consecutive
   * here, 1090521582 and 1090521583.
   */
  static final public int wc_rds_SIAPIWriter_SIAPIWriter = 1090521579;
  static final public int wc_rds_SIAPIWriter_open = 1090521580;
  static final public int wc_rds_SIAPIWriter_close = 1090521581;
  static final public int wc_rds_SIAPIWriter_write = 1090521582;
  static final public int wc_rds_SIAPIWriter_write1 = 1090521583;
  static final public int wc_rds_SIAPIWriter_delete = 1090521584;
  static final public int wc_rds_SIAPIWriter_setIsDeleteTmpFile = 1090521585;
  static final public int wc_rds_SIAPIWriter_init = 1090521586;
  static final public int wc_rds_SIAPIWriter_toString = 1090521587;
  static final public int wc_rds_SIAPIWriter_getStaticIdent = 1090521588;
  static final public int wc_scan_BucketManager_otfReconfig = 1090521589;
  static final public int wc_scan_RDSWriter__insertURLsForFileQueue = 1090521590;
  static final public int wc_scan_RDSWriter__insertURLsForDB2 = 1090521591;
  static final public int wc_scan_RDSWriter__initSIAPIWriter = 1090521592;
  /**
   * This nested block under RDSWriter takes three values, 1090521593 through 1090521595. It is
   * separate from the Request sub-block of RDSWriter in the second run at 0x410005DE and
   * 0x410005DF.
   */
  static final public int wc_scan_RDSWriter_SIAPIRequest_SIAPIRequest = 1090521593;
  static final public int wc_scan_RDSWriter_SIAPIRequest_getCrawlRec = 1090521594;
  static final public int wc_scan_RDSWriter_SIAPIRequest_getHandlerClass = 1090521595;
  static final public int wc_scan_URLSorter_otfReconfig = 1090521596;
  static final public int wc_scan_UserAgent_isActive = 1090521597;
  static final public int wc_scan_UserAgent_setActive = 1090521598;
  static final public int wc_scan_UserAgent__classifyURLByExtension = 1090521599;
  /**
   * The CrawlRec names here add getters that the second-run block lacked, such as isEncodingKnown
   * at 1090521601. The matching setter, setEncodingKnown, sits at 1090520689, 912 below.
   */
  static final public int wc_sql_CrawlRec_getContentTypeMetaData = 1090521600;
  static final public int wc_sql_CrawlRec_isEncodingKnown = 1090521601;
  static final public int wc_sql_CrawlRec_isContentLanguageKnown = 1090521602;
  static final public int wc_sql_CrawlRec_getDateOfCommonMeta = 1090521603;
  static final public int wc_sql_CrawlRec_getCrawlerID = 1090521604;
  static final public int wc_sql_CrawlRec_getCrawlerName = 1090521605;
  static final public int wc_sql_CrawlRec_getSecurityMetadata = 1090521606;
  static final public int wc_sql_CrawlRec__setSecurityMetadata = 1090521607;
  static final public int wc_uf_RevisitURLsScanner__checkMasterTable = 1090521608;
  /**
   * A message-code group in the third run again takes three values, 1090521609 through 1090521611.
   */
  static final public int wc_err_uf_RevisitNoDLMasterTableException_RevisitNoDLMasterTableException = 1090521609;
  static final public int wc_err_uf_RevisitNoDLMasterTableException__getMessageCode = 1090521610;
  static final public int wc_err_uf_RevisitNoDLMasterTableException__supplyArguments = 1090521611;
  static final public int wc_err_WCCrawlerException_WCCrawlerException = 1090521612;
  static final public int wc_err_WCCrawlerException_WCCrawlerException1 = 1090521613;
  static final public int wc_err_WCCrawlerException_getLocalizedMessage = 1090521614;
  static final public int wc_err_WCCrawlerException_getWCCrawlerMessage = 1090521615;
  static final public int wc_log_OSSLoggerBridge_log3 = 1090521616;
  static final public int wc_log_WCMessage_WCMessage3 = 1090521617;
  static final public int wc_log_WCMessage_WCMessage4 = 1090521618;
  static final public int wc_log_WCMessage_WCMessage5 = 1090521619;
  static final public int wc_log_WCMessage_getFunctionId = 1090521620;
  static final public int wc_log_WCMessage_getMessageCode = 1090521621;
  static final public int wc_log_WCMessage_getException = 1090521622;
  static final public int wc_log_WCMessage_getArguments = 1090521623;
  static final public int wc_log_WCMessage_getStackTrace = 1090521624;
  static final public int wc_log_WCMessage_getStackTraceString = 1090521625;
  /**
   * This exception takes four values, 1090521626 through 1090521629. The getter and setter names
   * are used exactly as spelled, and isWait and setWait were added later at 1090521799 and
   * 1090521800.
   */
  static final public int wc_rds_SIAPIWriteException_SIAPIWriteException = 1090521626;
  static final public int wc_rds_SIAPIWriteException_SIAPIWriteException1 = 1090521627;
  static final public int wc_rds_SIAPIWriteException_getResasonCode = 1090521628;
  static final public int wc_rds_SIAPIWriteException_setResasonCode = 1090521629;
  static final public int wc_uf_RevisitURLsScanner__clientRelease = 1090521630;
  static final public int wc_uf_RevisitURLsScanner__prepareSQLForAddURLonDerby = 1090521631;
  static final public int wc_adm_ThreadTerminateListener_s_getThreadTerminationListener = 1090521632;
  static final public int wc_adm_ThreadTerminateListener_propertyChange = 1090521633;
  static final public int wc_adm_ThreadTerminateListener_getStaticIdent = 1090521634;
  static final public int wc_cfg_Config_getHttpLogType = 1090521635;
  static final public int wc_cfg_Config__setHttpLogType = 1090521636;
  static final public int wc_cfg_Config_getTraceMode = 1090521637;
  static final public int wc_cfg_Config__setTraceMode = 1090521638;
  static final public int wc_http_util_ProxyTunneling_ProxyTunneling = 1090521639;
  static final public int wc_http_util_ProxyTunneling_doConnect = 1090521640;
  static final public int wc_http_util_ProxyTunneling_getStaticIdent = 1090521641;
  static final public int wc_log_WCL_DummyLoggerImpl_auditlog1 = 1090521642;
  static final public int wc_log_WCL_DummyLoggerImpl_setTraceLevel = 1090521643;
  static final public int wc_log_WCLLoggerImpl_auditlog1 = 1090521644;
  static final public int wc_log_WCLLoggerImpl__logStr1 = 1090521645;
  static final public int wc_log_WCLLoggerImpl_setTraceLevel = 1090521646;
  static final public int wc_log_WCLLoggerStdout_auditlog1 = 1090521647;
  static final public int wc_log_WCLLoggerStdout_setTraceLevel = 1090521648;
  static final public int wc_net_WCSSLSocketFactory_createSocket1 = 1090521649;
  static final public int wc_net_WCSSLSocketFactory__createAndRegisterCustomSocket1 = 1090521650;
  static final public int wc_scan_BucketManager_notifyDNSResolver = 1090521651;
  static final public int wc_scan_BucketManager_notifyRobotsResolver = 1090521652;
  static final public int wc_scan_BucketManager_setDNSResolverNotifier = 1090521653;
  static final public int wc_scan_BucketManager_setRobotResolverNotifier = 1090521654;
  static final public int wc_http_SimpleFetcher__httpResultTrace = 1090521655;
  /**
   * HTTPTracer takes eight values here, 1090521656 through 1090521663. Four more, createFileName,
   * createFileName1, getSequentialNumber and traceBinaryContent, appear later at 1090521764 and
   * 1090521944 through 1090521946.
   */
  static final public int wc_log_HTTPTracer_instance = 1090521656;
  static final public int wc_log_HTTPTracer_HTTPTracer = 1090521657;
  static final public int wc_log_HTTPTracer_init = 1090521658;
  static final public int wc_log_HTTPTracer_setTraceMode = 1090521659;
  static final public int wc_log_HTTPTracer_wouldHeaderTrace = 1090521660;
  static final public int wc_log_HTTPTracer_wouldContentTrace = 1090521661;
  static final public int wc_log_HTTPTracer_trace = 1090521662;
  static final public int wc_log_HTTPTracer_traceContents = 1090521663;
  /**
   * RDSRequest takes 14 values, 1090521664 through 1090521677, and reuses many CrawlRec member
   * words. getEncoding is 1090520688 under CrawlRec and 1090521670 under RDSRequest, so the same
   * member word maps to a different value under each class.
   */
  static final public int wc_rds_RDSRequest_RDSRequest = 1090521664;
  static final public int wc_rds_RDSRequest_getContentLanguage = 1090521665;
  static final public int wc_rds_RDSRequest_getContentTypeMetaData = 1090521666;
  static final public int wc_rds_RDSRequest_getCrawlerID = 1090521667;
  static final public int wc_rds_RDSRequest_getCrawlerName = 1090521668;
  static final public int wc_rds_RDSRequest_getDateOfCommonMeta = 1090521669;
  static final public int wc_rds_RDSRequest_getEncoding = 1090521670;
  static final public int wc_rds_RDSRequest_getMetadataFields = 1090521671;
  static final public int wc_rds_RDSRequest_getSecurityMetadata = 1090521672;
  static final public int wc_rds_RDSRequest_getNewHTTPStatus = 1090521673;
  static final public int wc_rds_RDSRequest_isContentLanguageKnown = 1090521674;
  static final public int wc_rds_RDSRequest_isEncodingKnown = 1090521675;
  static final public int wc_rds_RDSRequest_isTruncated = 1090521676;
  static final public int wc_rds_RDSRequest_getHandlerClass = 1090521677;
  static final public int wc_adm_CrawlStatusPerSiteHandler__getDBConnection = 1090521678;
  static final public int wc_adm_HTTPStatusPerSiteHandler__getDBConnection = 1090521679;
  static final public int wc_adm_URLStatusImpl__downloadRobots = 1090521680;
  static final public int wc_adm_URLStatusImpl__auditlog = 1090521681;
  static final public int wc_adm_URLStatusImpl__auditlogTrace = 1090521682;
  static final public int wc_cfg_Config_useOldWeightedCharset = 1090521683;
  static final public int wc_cfg_Config_useHTTPAsWeightedCharset = 1090521684;
  static final public int wc_cfg_Config__setWeightedCharset = 1090521685;
  static final public int wc_db_DBTableOperator_DBTableOperator = 1090521686;
  static final public int wc_http_cookie_Cookie__checkCharacter = 1090521687;
  static final public int wc_rds_RDSRequest_getCharset = 1090521688;
  static final public int wc_rds_RDSRequest_getKnownCharset = 1090521689;
  static final public int wc_scan_Bucket_getNumCrawled = 1090521690;
  static final public int wc_scan_RDSWriter__callSuspend = 1090521691;
  static final public int wc_scan_RDSWriter__callResume = 1090521692;
  static final public int wc_scan_URLScanner_sleep = 1090521693;
  /**
   * Nine CrawlRec charset entries take 1090521694 through 1090521702. Setters and getters
   * alternate, with the header and meta-header variants in matching order.
   */
  static final public int wc_sql_CrawlRec_getCharset = 1090521694;
  static final public int wc_sql_CrawlRec_setCharset = 1090521695;
  static final public int wc_sql_CrawlRec_getKnownCharset = 1090521696;
  static final public int wc_sql_CrawlRec_setKnownCharset = 1090521697;
  static final public int wc_sql_CrawlRec_setCharsetOfHTTPHeader = 1090521698;
  static final public int wc_sql_CrawlRec_getCharsetofHTTPHeader = 1090521699;
  static final public int wc_sql_CrawlRec_setCharsetOfMetaHeader = 1090521700;
  static final public int wc_sql_CrawlRec_getCharsetofMetaHeader = 1090521701;
  static final public int wc_sql_CrawlRec_isHTTPDocument = 1090521702;
  static final public int wc_uf_RevisitURLsScanner__createURLPattern = 1090521703;
  static final public int wc_uf_RevisitURLsScanner_main = 1090521704;
  static final public int wc_util_Strings_isPrintableCharacter = 1090521705;
  static final public int wc_util_Strings_isHeaderCharacter = 1090521706;
  /**
   * Each of the three logger names gets auditlog2 and auditlog3 as a consecutive pair, 1090521707
   * through 1090521712. The logger order here, WCLLoggerImpl, WCL_DummyLoggerImpl, then
   * WCLLoggerStdout, differs from the order used for setTraceLevel at 1090521643 through
   * 1090521648.
   */
  static final public int wc_log_WCLLoggerImpl_auditlog2 = 1090521707;
  static final public int wc_log_WCLLoggerImpl_auditlog3 = 1090521708;
  static final public int wc_log_WCL_DummyLoggerImpl_auditlog2 = 1090521709;
  static final public int wc_log_WCL_DummyLoggerImpl_auditlog3 = 1090521710;
  static final public int wc_log_WCLLoggerStdout_auditlog2 = 1090521711;
  static final public int wc_log_WCLLoggerStdout_auditlog3 = 1090521712;
  static final public int wc_log_WCMessage_setArguments = 1090521713;
  static final public int wc_sql_CrawlRec_isArchiveTruncated = 1090521714;
  static final public int wc_sql_CrawlRec_isOutLinkUpdated = 1090521715;
  static final public int wc_sql_CrawlRec_setOutLinkUpdated = 1090521716;
  static final public int wc_arc_ArchiveRules_isArchiveExtensionSupported = 1090521717;
  static final public int wc_cfg_ws_RobotsRuleException_RobotsRuleException = 1090521718;
  static final public int wc_cfg_ws_RobotsRuleException_RobotsRuleException1 = 1090521719;
  /**
   * The memory-model and filter flags take 1090521720 through 1090521723. The next field, two
   * lines further on and beyond the divider comment, takes 1090521724, so the run continues across
   * the change of layout.
   */
  static final public int wc_cfg_Config_isSmallMemoryModel = 1090521720;
  static final public int wc_cfg_Config__setMemoryModel = 1090521721;
  static final public int wc_cfg_Config_isFPFilter = 1090521722;
  static final public int wc_cfg_Config__setFPFilter = 1090521723;

//------------------------------------------------------------------------
// Function signiture
//------------------------------------------------------------------------

	public final static int wc_cfg_Config_getJSSELibrary = 1090521724;

	/**
	 * From here each field sits on its own line with a blank line between, and the modifiers read
	 * public final static. Neither affects the values: this field is 1090521725, one above the
	 * getter just before it.
	 */
	public final static int wc_cfg_Config__setJSSELibrary = 1090521725;

	/**
	 * The four JSSESelector entries take 1090521726 through 1090521729, matching the declaration
	 * order. The getStaticIdent entry is last, at 1090521729.
	 */
	public final static int wc_util_JSSESelector_switchToIBMJSSE = 1090521726;

	public final static int wc_util_JSSESelector_switchToIBMJSSE2 = 1090521727;

	public final static int wc_util_JSSESelector_switchImpl = 1090521728;

	public final static int wc_util_JSSESelector_getStaticIdent = 1090521729;

	/**
	 * This BasicAuth getter is 1090521730, placed far from the BasicAuth block at 0x410003BA
	 * through 0x410003CE. The AuthCheck getter right after it takes 1090521731.
	 */
	public final static int wc_http_BasicAuth_getUsername = 1090521730;

	public final static int wc_http_Client_AuthCheck_getUsername = 1090521731;

	/**
	 * __isBAUsed and setBAUsed take 1090521732 and 1090521733. The name with the leading
	 * underscore after the class segment comes first here, the reverse of the public-then-private
	 * order seen in some other blocks.
	 */
	public final static int wc_http_Client__isBAUsed = 1090521732;

	public final static int wc_http_Client_setBAUsed = 1090521733;

	public final static int wc_http_Client__setAclString = 1090521734;

	public final static int wc_db_DBConnectionManager_getStaticIdent = 1090521735;

	public final static int wc_rds_SIAPIWriter_decodeSiapiExceptoin = 1090521736;

	public final static int wc_pi_PluginManager_isAvailable = 1090521737;

	public final static int wc_pi_PluginManager_setAvailable = 1090521738;

	public final static int wc_pi_PostparsePluginArg1Impl_isReplacingOutLinks = 1090521739;

	public final static int wc_pi_PostparsePluginArg1Impl_setReplacingOutLinks = 1090521740;

	public final static int wc_dbt_Migrator84_getStaticIdent = 1090521741;

	public final static int wc_dbt_MigratorException_MigratorException = 1090521742;

	public final static int wc_dbt_MigratorException_MigratorException1 = 1090521743;

	/**
	 * The Ant names have only three segments, such as wc_Ant_isErrorStatus, where most names have
	 * four or more. Code that splits names at underscores cannot assume a fixed segment count.
	 * This block takes 1090521744 through 1090521748, and more Ant entries follow at 1090521803
	 * through 1090521809.
	 */
	public final static int wc_Ant_isErrorStatus = 1090521744;

	public final static int wc_Ant_setErrorStatus = 1090521745;

	public final static int wc_Ant_clearErrorStatus = 1090521746;

	public final static int wc_Ant_stopAgents = 1090521747;

	public final static int wc_Ant_isUserAgentAlive = 1090521748;

	/**
	 * The logged-URL-limit pair and five saved-page entries take 1090521749 through 1090521755.
	 * Each saved-page entry is one above the one before it, from getNumOfSavedPages through
	 * calculateSavedPages.
	 */
	public final static int wc_scan_URLSorter_isLoggedURLLimit = 1090521749;

	public final static int wc_scan_URLSorter_setLoggedURLLimit = 1090521750;

	public final static int wc_scan_URLSorter_getNumOfSavedPages = 1090521751;

	public final static int wc_scan_URLSorter_setNumOfSavedPages = 1090521752;

	public final static int wc_scan_URLSorter_incrNumOfSavedPages = 1090521753;

	public final static int wc_scan_URLSorter_decrNumOfSavedPages = 1090521754;

	public final static int wc_scan_URLSorter_calculateSavedPages = 1090521755;

	/**
	 * _setProxy and _setProxy1 are 1090521756 and 1090521757, the usual bare-then-1 pair.
	 */
	public final static int wc_scan_BucketManager__setProxy = 1090521756;

	public final static int wc_scan_BucketManager__setProxy1 = 1090521757;

	/**
	 * Four UserAgent names take 1090521758 through 1090521761. forceStop and the exit-job pair
	 * appear here while the older UserAgent block sits at 0x4100061E through 0x41000630.
	 */
	public final static int wc_scan_UserAgent__clientStop = 1090521758;

	public final static int wc_scan_UserAgent_forceStop = 1090521759;

	public final static int wc_scan_UserAgent_isExitJob = 1090521760;

	public final static int wc_scan_UserAgent_setExitJob = 1090521761;

	/**
	 * This single Bucket entry, 1090521762, is separate from both the main Bucket block and the
	 * later Bucket entries at 1090521816 and after.
	 */
	public final static int wc_scan_Bucket__initLocal = 1090521762;

	public final static int wc_adm_WCMonitor_getStaticIdent = 1090521763;

	public final static int wc_log_HTTPTracer_createFileName = 1090521764;

	public final static int wc_sql_CrawlRec_isEncodingOverwrittenByPlugin = 1090521765;

	public final static int wc_sql_CrawlRec_setEncodingOverwrittenByPlugin = 1090521766;

	/**
	 * Two WebSpace entries take 1090521767 and 1090521768. otfReconfig for the same class is
	 * 1090521507, 260 below.
	 */
	public final static int wc_cfg_ws_WebSpace_isStartURL = 1090521767;

	public final static int wc_cfg_ws_WebSpace_addStartURLHash = 1090521768;

	/**
	 * DomainRule takes six values here, 1090521769 through 1090521774. parseIPv6WithNoWildcard,
	 * added at 1090521866, has no leading underscore, unlike _parseWithNoWildcard at 1090521771.
	 */
	public final static int wc_cfg_ws_DomainRule_testWithWildcard = 1090521769;

	public final static int wc_cfg_ws_DomainRule_testWithNoWildcard = 1090521770;

	public final static int wc_cfg_ws_DomainRule__parseWithNoWildcard = 1090521771;

	public final static int wc_cfg_ws_DomainRule__parseWithWildcard = 1090521772;

	public final static int wc_cfg_ws_DomainRule_isWildcardUsed = 1090521773;

	public final static int wc_cfg_ws_DomainRule_setWildcardUsed = 1090521774;

	public final static int wc_cfg_ws_PrefixRule__check = 1090521775;

	/**
	 * HTTPProxy's three get and set pairs take 1090521776 through 1090521781, with each getter one
	 * below its setter.
	 */
	public final static int wc_cfg_HTTPProxy_getUserID = 1090521776;

	public final static int wc_cfg_HTTPProxy_setUserID = 1090521777;

	public final static int wc_cfg_HTTPProxy_getProxyHostname = 1090521778;

	public final static int wc_cfg_HTTPProxy_setProxyHostname = 1090521779;

	public final static int wc_cfg_HTTPProxy_getProxyPort = 1090521780;

	public final static int wc_cfg_HTTPProxy_setProxyPort = 1090521781;

	/**
	 * Config entries resume with params tracing, the large memory model and plugin cipher at
	 * 1090521782 through 1090521786. isLargeMemoryModel has no setter beside it; _setMemoryModel
	 * sits earlier at 1090521721.
	 */
	public final static int wc_cfg_Config_isParamsTraced = 1090521782;

	public final static int wc_cfg_Config__setParamsTraced = 1090521783;

	public final static int wc_cfg_Config_isLargeMemoryModel = 1090521784;

	public final static int wc_cfg_Config_isPluginSSLCipher = 1090521785;

	public final static int wc_cfg_Config__setPluginSSLCipher = 1090521786;

	/**
	 * Strings entries here are 1090521787 and 1090521788. Strings_split appears later at
	 * 1090521971, and the two character checks at 1090521705 and 1090521706.
	 */
	public final static int wc_util_Strings_isURLPathCharacter = 1090521787;

	public final static int wc_util_Strings_getURLStringWithWildcard = 1090521788;

	/**
	 * These ForTrace entries parallel earlier fetch entries. SimpleFetcher's is 1090521789, and
	 * FBAReauthFetcher's three follow at 1090521791 through 1090521793 in the same order as its
	 * older trio.
	 */
	public final static int wc_http_SimpleFetcher__httpGetRequestForTrace = 1090521789;

	/**
	 * Cookie_parseDate takes 1090521790, between the SimpleFetcher and FBAReauthFetcher trace
	 * entries. Order here follows declaration, not class.
	 */
	public final static int wc_http_cookie_Cookie_parseDate = 1090521790;

	public final static int wc_http_FBAReauthFetcher__httpGetRequestForTrace = 1090521791;

	public final static int wc_http_FBAReauthFetcher__getRequestForTrace = 1090521792;

	public final static int wc_http_FBAReauthFetcher__postRequestForTrace = 1090521793;

	/**
	 * createLocalConnection takes 1090521794. DBConnectionManager's other entries here are
	 * getStaticIdent at 1090521735 and _loadJDBCDrivers at 1090521508.
	 */
	public final static int wc_db_DBConnectionManager_createLocalConnection = 1090521794;

	/**
	 * RevisitURLsScanner gets three values, 1090521795 through 1090521797. Its other entries
	 * appear at 1090521608, 1090521630, 1090521631, 1090521703 and 1090521704.
	 */
	public final static int wc_uf_RevisitURLsScanner_getElapsedTime = 1090521795;

	public final static int wc_uf_RevisitURLsScanner_setElapsedTime = 1090521796;

	public final static int wc_uf_RevisitURLsScanner__forceGC = 1090521797;

	public final static int wc_rds_RDSRequest_getUrlString = 1090521798;

	public final static int wc_rds_SIAPIWriteException_isWait = 1090521799;

	public final static int wc_rds_SIAPIWriteException_setWait = 1090521800;

	/**
	 * The two PostparsePluginArg1Impl property entries take 1090521801 and 1090521802. Earlier
	 * entries for the same class appear at 1090521739 and 1090521740 and in the second run at
	 * 0x41000543.
	 */
	public final static int wc_pi_PostparsePluginArg1Impl_getProperties = 1090521801;

	public final static int wc_pi_PostparsePluginArg1Impl_setInternalProperties = 1090521802;

	/**
	 * The second Ant block takes seven values, 1090521803 through 1090521809. The monitor-status
	 * setters come in the order general, error, running, paused.
	 */
	public final static int wc_Ant_requestStopCrawling = 1090521803;

	public final static int wc_Ant_startAllClientThreads = 1090521804;

	public final static int wc_Ant_getMonitorStatus = 1090521805;

	public final static int wc_Ant_setMonitorStatus = 1090521806;

	public final static int wc_Ant_setMonitorErrorStatus = 1090521807;

	public final static int wc_Ant_setMonitorRunningStatus = 1090521808;

	public final static int wc_Ant_setMonitorPausedStatus = 1090521809;

	public final static int wc_scan_URLSorter_isLoggedValidURLLimit = 1090521810;

	public final static int wc_scan_URLSorter_setLoggedValidURLLimit = 1090521811;

	/**
	 * The three RDSWriter names here take 1090521812 through 1090521814. They are far from
	 * _callSuspend and _callResume at 1090521691 and 1090521692.
	 */
	public final static int wc_scan_RDSWriter_isWaitingRDS = 1090521812;

	public final static int wc_scan_RDSWriter_setWaitingRDS = 1090521813;

	public final static int wc_scan_RDSWriter_notifyResume = 1090521814;

	public final static int wc_scan_BucketManager_resetBucketScanWaitTime = 1090521815;

	/**
	 * The six Bucket entries for activation intervals and cipher suites take 1090521816 through
	 * 1090521821. setActivationInterval is last even though getMaxActivationInterval and
	 * setMaxActivationInterval come first.
	 */
	public final static int wc_scan_Bucket_getMaxActivationInterval = 1090521816;

	public final static int wc_scan_Bucket_setMaxActivationInterval = 1090521817;

	public final static int wc_scan_Bucket_getCipherSuites = 1090521818;

	public final static int wc_scan_Bucket_setCipherSuites = 1090521819;

	public final static int wc_scan_Bucket_clearCipherSuites = 1090521820;

	public final static int wc_scan_Bucket_setActivationInterval = 1090521821;

	/**
	 * WCComponent takes five values, 1090521822 through 1090521826. Its names are used exactly as
	 * written.
	 */
	public final static int wc_adm_WCComponent_isStarted = 1090521822;

	public final static int wc_adm_WCComponent_setStarted = 1090521823;

	public final static int wc_adm_WCComponent_isStartCrawled = 1090521824;

	public final static int wc_adm_WCComponent_setStartCrawled = 1090521825;

	public final static int wc_adm_WCComponent_isAvaiable = 1090521826;

	/**
	 * CipherSuites takes five values, 1090521827 through 1090521831, starting with the constructor
	 * entry.
	 */
	public final static int wc_net_CipherSuites_CipherSuites = 1090521827;

	public final static int wc_net_CipherSuites_clear = 1090521828;

	public final static int wc_net_CipherSuites_clearFields = 1090521829;

	public final static int wc_net_CipherSuites_getCipherList = 1090521830;

	public final static int wc_net_CipherSuites_collectCiphers = 1090521831;

	/**
	 * Four command names each take a help, main and doJob triple in that order. URLReader2 takes
	 * 1090521832 through 1090521834 and URLReader takes 1090521840 through 1090521842, so the two
	 * are separate blocks despite the shared stem. HTTPCodes, between them, takes five values.
	 */
	public final static int wc_cmd_URLReader2_help = 1090521832;

	public final static int wc_cmd_URLReader2_main = 1090521833;

	public final static int wc_cmd_URLReader2_doJob = 1090521834;

	public final static int wc_cmd_HTTPCodes_HTTPCodes = 1090521835;

	public final static int wc_cmd_HTTPCodes_initialize = 1090521836;

	public final static int wc_cmd_HTTPCodes_addHttpCode = 1090521837;

	public final static int wc_cmd_HTTPCodes_getResult = 1090521838;

	public final static int wc_cmd_HTTPCodes_main = 1090521839;

	public final static int wc_cmd_URLReader_help = 1090521840;

	public final static int wc_cmd_URLReader_main = 1090521841;

	public final static int wc_cmd_URLReader_doJob = 1090521842;

	public final static int wc_cmd_BucketReader_help = 1090521843;

	public final static int wc_cmd_BucketReader_main = 1090521844;

	public final static int wc_cmd_BucketReader_doJob = 1090521845;

	public final static int wc_cmd_URLWriter_help = 1090521846;

	public final static int wc_cmd_URLWriter_main = 1090521847;

	public final static int wc_cmd_URLWriter_doJob = 1090521848;

	/**
	 * CrawlRecordReader takes 13 values, 1090521849 through 1090521861, from the constructor entry
	 * to readSQL, one per field.
	 */
	public final static int wc_cmd_CrawlRecordReader_CrawlRecordReader = 1090521849;

	public final static int wc_cmd_CrawlRecordReader_open = 1090521850;

	public final static int wc_cmd_CrawlRecordReader_write = 1090521851;

	public final static int wc_cmd_CrawlRecordReader_close = 1090521852;

	public final static int wc_cmd_CrawlRecordReader_getFilename = 1090521853;

	public final static int wc_cmd_CrawlRecordReader_setFilename = 1090521854;

	public final static int wc_cmd_CrawlRecordReader_loadDerby = 1090521855;

	public final static int wc_cmd_CrawlRecordReader_shutdownDerby = 1090521856;

	public final static int wc_cmd_CrawlRecordReader_getDateString = 1090521857;

	public final static int wc_cmd_CrawlRecordReader_getSeparator = 1090521858;

	public final static int wc_cmd_CrawlRecordReader_getItemSeparator = 1090521859;

	public final static int wc_cmd_CrawlRecordReader_getEndSeparator = 1090521860;

	public final static int wc_cmd_CrawlRecordReader_readSQL = 1090521861;

	/**
	 * EncNVPair takes 1090521862 through 1090521865. It is unrelated by value to NVPair's getName
	 * and getValue, 0x41000237 and 0x41000238, at the very start of the class.
	 */
	public final static int wc_ds_EncNVPair_EncNVPair = 1090521862;

	public final static int wc_ds_EncNVPair_EncNVPair1 = 1090521863;

	public final static int wc_ds_EncNVPair_isEncrypted = 1090521864;

	public final static int wc_ds_EncNVPair_setEncrypted = 1090521865;

	public final static int wc_cfg_ws_DomainRule_parseIPv6WithNoWildcard = 1090521866;

	/**
	 * FBA takes nine values, 1090521867 through 1090521875. isDirectType has no setter beside it,
	 * so get and set pairs are not guaranteed.
	 */
	public final static int wc_cfg_FBA_getStartURL = 1090521867;

	public final static int wc_cfg_FBA_setStartURL = 1090521868;

	public final static int wc_cfg_FBA_getRequestType = 1090521869;

	public final static int wc_cfg_FBA_setRequestType = 1090521870;

	public final static int wc_cfg_FBA_isDirectType = 1090521871;

	public final static int wc_cfg_FBA_getFormName = 1090521872;

	public final static int wc_cfg_FBA_setFormName = 1090521873;

	public final static int wc_cfg_FBA_addTentativeParameter = 1090521874;

	public final static int wc_cfg_FBA_cleanTentativeParameter = 1090521875;

	/**
	 * FBAHandler takes nine values here, 1090521876 through 1090521884, and 13 more at 1090521951
	 * through 1090521963. Each pending property has get, set and sometimes add entries.
	 */
	public final static int wc_cfg_FBAHandler_getPendingRequestType = 1090521876;

	public final static int wc_cfg_FBAHandler_setPendingRequestType = 1090521877;

	public final static int wc_cfg_FBAHandler_getPendingStartURL = 1090521878;

	public final static int wc_cfg_FBAHandler_setPendingStartURL = 1090521879;

	public final static int wc_cfg_FBAHandler_getPendingFormParameters = 1090521880;

	public final static int wc_cfg_FBAHandler_setPendingFormParameters = 1090521881;

	public final static int wc_cfg_FBAHandler_addPendingFormParameter = 1090521882;

	public final static int wc_cfg_FBAHandler_getPendingParameter = 1090521883;

	public final static int wc_cfg_FBAHandler_setPendingParameter = 1090521884;

	/**
	 * The four security-token separator entries take 1090521885 through 1090521888, getter or
	 * is-style name first, then the setter with the leading underscore.
	 */
	public final static int wc_cfg_Config_isSeparatorUsedForSecurityTokens = 1090521885;

	public final static int wc_cfg_Config__setSeparatorUsedForSecurityTokens = 1090521886;

	public final static int wc_cfg_Config_getSeparatorForSecurityTokensInMetadata = 1090521887;

	public final static int wc_cfg_Config__setSeparatorForSecurityTokensInMetadata = 1090521888;

	/**
	 * FormDetector takes 15 values, 1090521889 through 1090521903, ending with main.
	 */
	public final static int wc_util_FormDetector_FormDetector = 1090521889;

	public final static int wc_util_FormDetector_parseDocument = 1090521890;

	public final static int wc_util_FormDetector_getName = 1090521891;

	public final static int wc_util_FormDetector_getMethod = 1090521892;

	public final static int wc_util_FormDetector_getAction = 1090521893;

	public final static int wc_util_FormDetector_containsForm = 1090521894;

	public final static int wc_util_FormDetector_getNVPair = 1090521895;

	public final static int wc_util_FormDetector_parseAllFormElement = 1090521896;

	public final static int wc_util_FormDetector_extractFormStartTagFromElement = 1090521897;

	public final static int wc_util_FormDetector_extractNVPairFromFormElement = 1090521898;

	public final static int wc_util_FormDetector_filterTypeAttribute = 1090521899;

	public final static int wc_util_FormDetector_extractAttributesFromTag = 1090521900;

	public final static int wc_util_FormDetector_readFile = 1090521901;

	public final static int wc_util_FormDetector_trimQuotation = 1090521902;

	public final static int wc_util_FormDetector_main = 1090521903;

	/**
	 * Cookie's expiration, session-scope and received-time pairs take 1090521904 through
	 * 1090521909. Other Cookie names sit at 1090521687 and 1090521790.
	 */
	public final static int wc_http_cookie_Cookie_getExpiration = 1090521904;

	public final static int wc_http_cookie_Cookie_setExpiration = 1090521905;

	public final static int wc_http_cookie_Cookie_isScopeSession = 1090521906;

	public final static int wc_http_cookie_Cookie_setScopeSession = 1090521907;

	public final static int wc_http_cookie_Cookie_getSessionReceivedTime = 1090521908;

	public final static int wc_http_cookie_Cookie_setSessionReceivedTime = 1090521909;

	/**
	 * DNSResolveUtil takes two values, 1090521910 and 1090521911.
	 */
	public final static int wc_dns_DNSResolveUtil_resolve = 1090521910;

	public final static int wc_dns_DNSResolveUtil_getStaticIdent = 1090521911;

	/**
	 * These three names from different classes take consecutive values, 1090521912 through
	 * 1090521914, so one class per block does not hold here.
	 */
	public final static int wc_scan_URLScanner_getMinNextCrawlDate = 1090521912;

	public final static int wc_scan_URLSorter__removeURL = 1090521913;

	public final static int wc_scan_BucketManager_updateMostRecentNextCrawlDate = 1090521914;

	public final static int wc_scan_BucketManager_updateMostRecentNextCrawlDateForAllBucket = 1090521915;

	/**
	 * URLRemover takes 11 values, 1090521916 through 1090521926. Its member words follow
	 * URLInserter's, with remove in place of insert, but at unrelated values.
	 */
	public final static int wc_scan_URLRemover_instance = 1090521916;

	public final static int wc_scan_URLRemover_URLRemover = 1090521917;

	public final static int wc_scan_URLRemover__clientInit = 1090521918;

	public final static int wc_scan_URLRemover__processRequest = 1090521919;

	public final static int wc_scan_URLRemover__processTimeout = 1090521920;

	public final static int wc_scan_URLRemover__removeURLs = 1090521921;

	public final static int wc_scan_URLRemover__handleRemoveFails = 1090521922;

	public final static int wc_scan_URLRemover__loadRemoveStatement = 1090521923;

	public final static int wc_scan_URLRemover__getDBConnectionMC = 1090521924;

	public final static int wc_scan_URLRemover_Request_Request = 1090521925;

	public final static int wc_scan_URLRemover_Request_getHandlerClass = 1090521926;

	/**
	 * Three UserAgent FBA names take 1090521927 through 1090521929. The older _handleFBA2 sits at
	 * 0x41000629, which is 1090520105, so _handleFBA is numbered after its 2-suffixed relative.
	 */
	public final static int wc_scan_UserAgent__handleFBA = 1090521927;

	public final static int wc_scan_UserAgent__handleFBAwithDirectMode = 1090521928;

	public final static int wc_scan_UserAgent__handleFBAInInteractiveMode = 1090521929;

	/**
	 * Ten Bucket entries take 1090521930 through 1090521939, covering DNS readiness, DNS date and
	 * fail count, active start time and the most-recent-next-crawl-date trio.
	 */
	public final static int wc_scan_Bucket_isDNSReady = 1090521930;

	public final static int wc_scan_Bucket_isNeededCheckDNS = 1090521931;

	public final static int wc_scan_Bucket_doDNSResolve = 1090521932;

	public final static int wc_scan_Bucket_setDnsDate = 1090521933;

	public final static int wc_scan_Bucket_setDnsFailCount = 1090521934;

	public final static int wc_scan_Bucket_getActiveStartTime = 1090521935;

	public final static int wc_scan_Bucket_setActiveStartTime = 1090521936;

	public final static int wc_scan_Bucket_setMostRecentNextCrawlDate = 1090521937;

	public final static int wc_scan_Bucket_updateMostRecentNextCrawlDate = 1090521938;

	public final static int wc_scan_Bucket_isWaitForMostRecentCrawlDate = 1090521939;

	/**
	 * The URLStatusImpl return-code pair takes 1090521940 and 1090521941. Other URLStatusImpl
	 * entries are at 1090521680 through 1090521682.
	 */
	public final static int wc_adm_URLStatusImpl_getHttpReturnCode = 1090521940;

	public final static int wc_adm_URLStatusImpl_setHttpReturnCode = 1090521941;

	public final static int wc_log_OSSLoggerBridge_getLineFeed = 1090521942;

	public final static int wc_log_WCMessage_setException = 1090521943;

	public final static int wc_log_HTTPTracer_createFileName1 = 1090521944;

	public final static int wc_log_HTTPTracer_getSequentialNumber = 1090521945;

	public final static int wc_log_HTTPTracer_traceBinaryContent = 1090521946;

	/**
	 * The two CrawlRec cache entries take 1090521947 and 1090521948 and are used exactly as
	 * spelled.
	 */
	public final static int wc_sql_CrawlRec_cleanIntenrlLinkCache = 1090521947;

	public final static int wc_sql_CrawlRec_cleanMetadataFieldsCache = 1090521948;

	public final static int wc_arc_ArchiveFileHandleException_ArchiveFileHandleException = 1090521949;

	public final static int wc_arc_ArchiveEntryProcessor_getStaticIdent = 1090521950;

	public final static int wc_cfg_FBAHandler_addPendingStartURL = 1090521951;

	public final static int wc_cfg_FBAHandler_getPendingParameterText = 1090521952;

	public final static int wc_cfg_FBAHandler_setPendingParameterText = 1090521953;

	public final static int wc_cfg_FBAHandler_addPendingParameterText = 1090521954;

	public final static int wc_cfg_FBAHandler_getPendingFormAction = 1090521955;

	public final static int wc_cfg_FBAHandler_setPendingFormAction = 1090521956;

	public final static int wc_cfg_FBAHandler_getPendingFormMethod = 1090521957;

	public final static int wc_cfg_FBAHandler_setPendingFormMethod = 1090521958;

	public final static int wc_cfg_FBAHandler_getPendingFormName = 1090521959;

	public final static int wc_cfg_FBAHandler_setPendingFormName = 1090521960;

	public final static int wc_cfg_FBAHandler_getPendingURLPattern = 1090521961;

	public final static int wc_cfg_FBAHandler_setPendingURLPattern = 1090521962;

	public final static int wc_cfg_FBAHandler_addPendingURLPattern = 1090521963;

	/**
	 * Seven Config entries take 1090521964 through 1090521970. isNeededRemoveURL at 1090521966 has
	 * no setter, so the is/set pairing shifts by one after it.
	 */
	public final static int wc_cfg_Config_isURLFilter = 1090521964;

	public final static int wc_cfg_Config__setURLFilter = 1090521965;

	public final static int wc_cfg_Config_isNeededRemoveURL = 1090521966;

	public final static int wc_cfg_Config_getHttpCodesForRemoval = 1090521967;

	public final static int wc_cfg_Config__setHttpCodesForRemoval = 1090521968;

	public final static int wc_cfg_Config_getCrawlOrder = 1090521969;

	public final static int wc_cfg_Config__setCrawlOrder = 1090521970;

	public final static int wc_util_Strings_split = 1090521971;

	/**
	 * The URLInserter names take 1090521972 through 1090521974, and the two URLSorter removal
	 * names take 1090521975 and 1090521976.
	 */
	public final static int wc_scan_URLInserter_isBFUsed = 1090521972;

	public final static int wc_scan_URLInserter_setBFUsed = 1090521973;

	public final static int wc_scan_URLInserter_checkURL = 1090521974;

	public final static int wc_scan_URLSorter_isRemovedURL = 1090521975;

	public final static int wc_scan_URLSorter_processCrawlResultsForRemoval = 1090521976;

	/**
	 * BucketList takes seven values, 1090521977 through 1090521983. get and get1 are consecutive,
	 * followed by getBucket and getSize.
	 */
	public final static int wc_scan_BucketList_BucketList = 1090521977;

	public final static int wc_scan_BucketList_clear = 1090521978;

	public final static int wc_scan_BucketList_put = 1090521979;

	public final static int wc_scan_BucketList_get = 1090521980;

	public final static int wc_scan_BucketList_get1 = 1090521981;

	public final static int wc_scan_BucketList_getBucket = 1090521982;

	public final static int wc_scan_BucketList_getSize = 1090521983;

	public final static int wc_sql_CrawlRec_addOutLink = 1090521984;

	/**
	 * isIgnoreRobotsTxt pairs with __setRobotsIgnore at 1090521986, not with a setter built from
	 * the getter's words. Setter names therefore cannot be derived mechanically from getter names.
	 */
	public final static int wc_cfg_Config_isIgnoreRobotsTxt = 1090521985;

	public final static int wc_cfg_Config__setRobotsIgnore = 1090521986;

	/**
	 * FieldMetadata4 carries the digit 4 with no lower-suffixed FieldMetadata entry in this class.
	 * The suffix numbers one name and does not count entries here.
	 */
	public final static int wc_pi_FieldMetadata_FieldMetadata4 = 1090521987;

	public final static int wc_pi_FieldMetadata_isSortable = 1090521988;

	public final static int wc_pi_FieldMetadata_setSortable = 1090521989;

	public final static int wc_scan_UserAgent_UserAgent1 = 1090521990;

	public final static int wc_net_CURL_hashCode = 1090521991;

	/**
	 * The extension checks pair singular getters with plural setters: isNonHTMLExtension at
	 * 1090521992 with __setNonHTMLExtensions at 1090521993, and isPureTextExtension at 1090521994
	 * with __setPureTextExtensions at 1090521995.
	 */
	public final static int wc_cfg_Config_isNonHTMLExtension = 1090521992;

	public final static int wc_cfg_Config__setNonHTMLExtensions = 1090521993;

	public final static int wc_cfg_Config_isPureTextExtension = 1090521994;

	public final static int wc_cfg_Config__setPureTextExtensions = 1090521995;

	/**
	 * This is the highest value in the class, 1090521996, which is 0x41000B8C. A new entry that
	 * keeps the third run unbroken would take 1090521997. Any existing caller that uses these
	 * numbers must be recompiled after a value changes.
	 */
	public final static int wc_scan_UserAgent__classifyURL = 1090521996;
}
