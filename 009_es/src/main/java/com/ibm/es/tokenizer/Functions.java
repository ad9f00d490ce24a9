package com.ibm.es.tokenizer;

/**
 * Every constant here is a compile-time int, so callers get the value copied in when they compile.
 * Changing a number means recompiling every class that reads it. No two constants share a value.
 * Together they fill the block 385875969 through 385876256 with no gaps, 288 values in all, so the
 * next unused value is 385876257. Declaration order does not follow numeric order, so a value
 * cannot be inferred from a constant's position in this file.
 */
public class Functions {
 
  /**
   * The Anchor group spans 385876101 through 385876108, eight values. Its members are split: the
   * first three sit here and the other five sit after the Anchor_Type group below. Anchor_getUri
   * and Anchor_setUri are the top two values of that span.
   */
  public final static int tt_Anchor_getUri = 385876107;

  public final static int tt_Anchor_setUri = 385876108;

  /**
   * Anchor_Anchor comes before Anchor_getUri by value (102 against 107) even though it is declared
   * after it. Anchor_getTypeIndexID at 101 is the lowest Anchor value.
   */
  public final static int tt_Anchor_Anchor = 385876102;

  /**
   * The DocumentMetaData_Type group runs 385876109 through 385876180, 72 values. It starts with
   * getFSGenerator and ends with the constant named after the group itself. Every getter in it is
   * immediately followed by its setter at the next value, for example getCrawlerId 110 and
   * setCrawlerId 111.
   */
  public final static int tt_DocumentMetaData_Type_getFSGenerator = 385876109;

  public final static int tt_DocumentMetaData_Type_getCrawlerId = 385876110;

  public final static int tt_DocumentMetaData_Type_setCrawlerId = 385876111;

  public final static int tt_DocumentMetaData_Type_getDataSource = 385876112;

  public final static int tt_DocumentMetaData_Type_setDataSource = 385876113;

  public final static int tt_DocumentMetaData_Type_getDataSourceName = 385876114;

  public final static int tt_DocumentMetaData_Type_setDataSourceName = 385876115;

  public final static int tt_DocumentMetaData_Type_getCharset = 385876116;

  public final static int tt_DocumentMetaData_Type_setCharset = 385876117;

  public final static int tt_DocumentMetaData_Type_getKnownCharset = 385876118;

  public final static int tt_DocumentMetaData_Type_setKnownCharset = 385876119;

  public final static int tt_DocumentMetaData_Type_getActualCharset = 385876120;

  public final static int tt_DocumentMetaData_Type_setActualCharset = 385876121;

  public final static int tt_DocumentMetaData_Type_getDocType = 385876122;

  public final static int tt_DocumentMetaData_Type_setDocType = 385876123;

  public final static int tt_DocumentMetaData_Type_getSecurityTokens = 385876124;

  public final static int tt_DocumentMetaData_Type_setSecurityTokens = 385876125;

  /**
   * The names ending in 1 take the two values right after their unsuffixed pair, for example
   * getSecurityTokens 124, setSecurityTokens 125, getSecurityTokens1 126, setSecurityTokens1 127.
   */
  public final static int tt_DocumentMetaData_Type_getSecurityTokens1 = 385876126;

  public final static int tt_DocumentMetaData_Type_setSecurityTokens1 = 385876127;

  public final static int tt_DocumentMetaData_Type_getDate = 385876128;

  public final static int tt_DocumentMetaData_Type_setDate = 385876129;

  public final static int tt_DocumentMetaData_Type_getStaticScore = 385876130;

  public final static int tt_DocumentMetaData_Type_setStaticScore = 385876131;

  public final static int tt_DocumentMetaData_Type_getBaseUri = 385876132;

  public final static int tt_DocumentMetaData_Type_setBaseUri = 385876133;

  public final static int tt_DocumentMetaData_Type_getMetaDataFields = 385876134;

  public final static int tt_DocumentMetaData_Type_setMetaDataFields = 385876135;

  public final static int tt_DocumentMetaData_Type_getMetaDataFields1 = 385876136;

  public final static int tt_DocumentMetaData_Type_setMetaDataFields1 = 385876137;

  public final static int tt_DocumentMetaData_Type_getRedirectUrl = 385876138;

  public final static int tt_DocumentMetaData_Type_setRedirectUrl = 385876139;

  public final static int tt_DocumentMetaData_Type_getKnownLanguage = 385876140;

  public final static int tt_DocumentMetaData_Type_setKnownLanguage = 385876141;

  public final static int tt_DocumentMetaData_Type_getContentLanguage = 385876142;

  public final static int tt_DocumentMetaData_Type_setContentLanguage = 385876143;

  public final static int tt_DocumentMetaData_Type_getCompressed = 385876144;

  public final static int tt_DocumentMetaData_Type_setCompressed = 385876145;

  public final static int tt_DocumentMetaData_Type_getTruncated = 385876146;

  public final static int tt_DocumentMetaData_Type_setTruncated = 385876147;

  public final static int tt_DocumentMetaData_Type_getHasSeparatContent = 385876148;

  public final static int tt_DocumentMetaData_Type_setHasSeparatContent = 385876149;

  public final static int tt_DocumentMetaData_Type_getMimeType = 385876150;

  public final static int tt_DocumentMetaData_Type_setMimeType = 385876151;

  public final static int tt_DocumentMetaData_Type_getMetaLanguage = 385876152;

  public final static int tt_DocumentMetaData_Type_setMetaLanguage = 385876153;

  public final static int tt_DocumentMetaData_Type_getUrl = 385876154;

  public final static int tt_DocumentMetaData_Type_setUrl = 385876155;

  public final static int tt_DocumentMetaData_Type_getHttpcode = 385876156;

  public final static int tt_DocumentMetaData_Type_setHttpcode = 385876157;

  public final static int tt_DocumentMetaData_Type_getMetalength = 385876158;

  public final static int tt_DocumentMetaData_Type_setMetalength = 385876159;

  public final static int tt_DocumentMetaData_Type_getContentlength = 385876160;

  public final static int tt_DocumentMetaData_Type_setContentlength = 385876161;

  public final static int tt_DocumentMetaData_Type_getRdstype = 385876162;

  public final static int tt_DocumentMetaData_Type_setRdstype = 385876163;

  public final static int tt_DocumentMetaData_Type_getNativeACLS = 385876164;

  public final static int tt_DocumentMetaData_Type_setNativeACLS = 385876165;

  public final static int tt_DocumentMetaData_Type_getIsCompleted = 385876166;

  public final static int tt_DocumentMetaData_Type_setIsCompleted = 385876167;

  public final static int tt_DocumentMetaData_Type_getSequenceNumber = 385876168;

  public final static int tt_DocumentMetaData_Type_setSequenceNumber = 385876169;

  public final static int tt_DocumentMetaData_Type_getDocumentId = 385876170;

  public final static int tt_DocumentMetaData_Type_setDocumentId = 385876171;

  public final static int tt_DocumentMetaData_Type_getTitle = 385876172;

  public final static int tt_DocumentMetaData_Type_setTitle = 385876173;

  public final static int tt_DocumentMetaData_Type_getFrames = 385876174;

  public final static int tt_DocumentMetaData_Type_setFrames = 385876175;

  public final static int tt_DocumentMetaData_Type_getFrames1 = 385876176;

  public final static int tt_DocumentMetaData_Type_setFrames1 = 385876177;

  public final static int tt_DocumentMetaData_Type_getThrottleID = 385876178;

  public final static int tt_DocumentMetaData_Type_setThrottleID = 385876179;

  /**
   * This is the last value of the DocumentMetaData_Type block. The next value, 385876181, belongs
   * to NativeACLS_getTypeIndexID.
   */
  public final static int tt_DocumentMetaData_Type_DocumentMetaData_Type = 385876180;

  /**
   * The Anchor_Type group is 385876097 through 385876100, four values, lying directly below the
   * Anchor block. As in the other _Type groups, getFSGenerator comes first and the self-named
   * constant comes last.
   */
  public final static int tt_Anchor_Type_getFSGenerator = 385876097;

  public final static int tt_Anchor_Type_getUri = 385876098;

  public final static int tt_Anchor_Type_setUri = 385876099;

  public final static int tt_Anchor_Type_Anchor_Type = 385876100;

  /**
   * The rest of the Anchor block: getTypeIndexID at 101, then Anchor_Anchor at 102 above, then
   * Anchor1 to Anchor3 at 103 to 105 and readObject at 106.
   */
  public final static int tt_Anchor_getTypeIndexID = 385876101;

  public final static int tt_Anchor_Anchor1 = 385876103;

  public final static int tt_Anchor_Anchor2 = 385876104;

  public final static int tt_Anchor_Anchor3 = 385876105;

  public final static int tt_Anchor_readObject = 385876106;

  /**
   * MetaDataField holds the three highest values in the class, 385876254 through 385876256.
   */
  public final static int tt_MetaDataField_getTypeIndexID = 385876254;

  public final static int tt_MetaDataField_MetaDataField = 385876255;

  public final static int tt_MetaDataField_MetaDataField1 = 385876256;

  /**
   * The CommonFieldParameters group runs 385875987 through 385876003, seventeen values. It crosses
   * from the ...5xxx range into the ...6xxx range, so its numbers do not share a common prefix.
   */
  public final static int tt_CommonFieldParameters_getTypeIndexID = 385875987;

  /**
   * setName is declared second but carries the group's highest value, 385876003, directly after
   * getName at 385876002.
   */
  public final static int tt_CommonFieldParameters_setName = 385876003;

  public final static int tt_CommonFieldParameters_CommonFieldParameters = 385875988;

  public final static int tt_CommonFieldParameters_CommonFieldParameters1 = 385875989;

  public final static int tt_CommonFieldParameters_CommonFieldParameters2 = 385875990;

  public final static int tt_CommonFieldParameters_readObject = 385875991;

  public final static int tt_CommonFieldParameters_getSearchable = 385875992;

  public final static int tt_CommonFieldParameters_setSearchable = 385875993;

  public final static int tt_CommonFieldParameters_getFieldSearchable = 385875994;

  public final static int tt_CommonFieldParameters_setFieldSearchable = 385875995;

  public final static int tt_CommonFieldParameters_getParametric = 385875996;

  public final static int tt_CommonFieldParameters_setParametric = 385875997;

  public final static int tt_CommonFieldParameters_getShowInSearchResult = 385875998;

  public final static int tt_CommonFieldParameters_setShowInSearchResult = 385875999;

  public final static int tt_CommonFieldParameters_getResolveConflict = 385876000;

  public final static int tt_CommonFieldParameters_setResolveConflict = 385876001;

  public final static int tt_CommonFieldParameters_getName = 385876002;

  /**
   * The NativeACLS group runs 385876181 through 385876207, 27 values. Its type-index, constructor
   * and readObject values come first, before the getter and setter pairs.
   */
  public final static int tt_NativeACLS_getTypeIndexID = 385876181;

  public final static int tt_NativeACLS_NativeACLS = 385876182;

  public final static int tt_NativeACLS_NativeACLS1 = 385876183;

  public final static int tt_NativeACLS_NativeACLS2 = 385876184;

  public final static int tt_NativeACLS_readObject = 385876185;

  public final static int tt_NativeACLS_getDomain = 385876186;

  public final static int tt_NativeACLS_setDomain = 385876187;

  public final static int tt_NativeACLS_getLevel1allow = 385876188;

  public final static int tt_NativeACLS_setLevel1allow = 385876189;

  public final static int tt_NativeACLS_getLevel1allow1 = 385876190;

  public final static int tt_NativeACLS_setLevel1allow1 = 385876191;

  public final static int tt_NativeACLS_getLevel1deny = 385876192;

  public final static int tt_NativeACLS_setLevel1deny = 385876193;

  public final static int tt_NativeACLS_getLevel1deny1 = 385876194;

  public final static int tt_NativeACLS_setLevel1deny1 = 385876195;

  public final static int tt_NativeACLS_getLevel2allow = 385876196;

  public final static int tt_NativeACLS_setLevel2allow = 385876197;

  public final static int tt_NativeACLS_getLevel2allow1 = 385876198;

  public final static int tt_NativeACLS_setLevel2allow1 = 385876199;

  public final static int tt_NativeACLS_getLevel2deny = 385876200;

  public final static int tt_NativeACLS_setLevel2deny = 385876201;

  public final static int tt_NativeACLS_getLevel2deny1 = 385876202;

  public final static int tt_NativeACLS_setLevel2deny1 = 385876203;

  public final static int tt_NativeACLS_getImpersonate = 385876204;

  public final static int tt_NativeACLS_setImpersonate = 385876205;

  public final static int tt_NativeACLS_getProtocol = 385876206;

  public final static int tt_NativeACLS_setProtocol = 385876207;

  /**
   * The NativeACLS_Type group runs 385876216 through 385876239, 24 values. It is separated from
   * the NativeACLS block by the ContentField values 208 to 215.
   */
  public final static int tt_NativeACLS_Type_getFSGenerator = 385876216;

  public final static int tt_NativeACLS_Type_getDomain = 385876217;

  public final static int tt_NativeACLS_Type_setDomain = 385876218;

  public final static int tt_NativeACLS_Type_getLevel1allow = 385876219;

  public final static int tt_NativeACLS_Type_setLevel1allow = 385876220;

  public final static int tt_NativeACLS_Type_getLevel1allow1 = 385876221;

  public final static int tt_NativeACLS_Type_setLevel1allow1 = 385876222;

  public final static int tt_NativeACLS_Type_getLevel1deny = 385876223;

  public final static int tt_NativeACLS_Type_setLevel1deny = 385876224;

  public final static int tt_NativeACLS_Type_getLevel1deny1 = 385876225;

  public final static int tt_NativeACLS_Type_setLevel1deny1 = 385876226;

  public final static int tt_NativeACLS_Type_getLevel2allow = 385876227;

  public final static int tt_NativeACLS_Type_setLevel2allow = 385876228;

  public final static int tt_NativeACLS_Type_getLevel2allow1 = 385876229;

  public final static int tt_NativeACLS_Type_setLevel2allow1 = 385876230;

  public final static int tt_NativeACLS_Type_getLevel2deny = 385876231;

  public final static int tt_NativeACLS_Type_setLevel2deny = 385876232;

  public final static int tt_NativeACLS_Type_getLevel2deny1 = 385876233;

  public final static int tt_NativeACLS_Type_setLevel2deny1 = 385876234;

  public final static int tt_NativeACLS_Type_getImpersonate = 385876235;

  public final static int tt_NativeACLS_Type_setImpersonate = 385876236;

  public final static int tt_NativeACLS_Type_getProtocol = 385876237;

  public final static int tt_NativeACLS_Type_setProtocol = 385876238;

  public final static int tt_NativeACLS_Type_NativeACLS_Type = 385876239;

  /**
   * ContentField is 385876208 through 385876215, eight values, and sits numerically between
   * NativeACLS and NativeACLS_Type.
   */
  public final static int tt_ContentField_getTypeIndexID = 385876208;

  public final static int tt_ContentField_ContentField = 385876209;

  public final static int tt_ContentField_ContentField1 = 385876210;

  public final static int tt_ContentField_ContentField2 = 385876211;

  public final static int tt_ContentField_ContentField3 = 385876212;

  public final static int tt_ContentField_readObject = 385876213;

  public final static int tt_ContentField_getParameters = 385876214;

  public final static int tt_ContentField_setParameters = 385876215;

  /**
   * ContentField_Type is 385876004 through 385876007, four values. It starts right after
   * CommonFieldParameters ends at 385876003.
   */
  public final static int tt_ContentField_Type_getFSGenerator = 385876004;

  public final static int tt_ContentField_Type_getParameters = 385876005;

  public final static int tt_ContentField_Type_setParameters = 385876006;

  public final static int tt_ContentField_Type_ContentField_Type = 385876007;

  /**
   * The CommonFieldParameters_Type group runs 385876240 through 385876253, fourteen values. Unlike
   * CommonFieldParameters, its getName precedes setName in both declaration and value.
   */
  public final static int tt_CommonFieldParameters_Type_getFSGenerator = 385876240;

  public final static int tt_CommonFieldParameters_Type_getSearchable = 385876241;

  public final static int tt_CommonFieldParameters_Type_setSearchable = 385876242;

  public final static int tt_CommonFieldParameters_Type_getFieldSearchable = 385876243;

  public final static int tt_CommonFieldParameters_Type_setFieldSearchable = 385876244;

  public final static int tt_CommonFieldParameters_Type_getParametric = 385876245;

  public final static int tt_CommonFieldParameters_Type_setParametric = 385876246;

  public final static int tt_CommonFieldParameters_Type_getShowInSearchResult = 385876247;

  public final static int tt_CommonFieldParameters_Type_setShowInSearchResult = 385876248;

  public final static int tt_CommonFieldParameters_Type_getResolveConflict = 385876249;

  public final static int tt_CommonFieldParameters_Type_setResolveConflict = 385876250;

  public final static int tt_CommonFieldParameters_Type_getName = 385876251;

  public final static int tt_CommonFieldParameters_Type_setName = 385876252;

  public final static int tt_CommonFieldParameters_Type_CommonFieldParameters_Type = 385876253;

  /**
   * MarkupTag_getTypeIndexID at 385875969 is the smallest value in the class. The MarkupTag group
   * continues to 385875986, eighteen values.
   */
  public final static int tt_MarkupTag_getTypeIndexID = 385875969;

  public final static int tt_MarkupTag_MarkupTag = 385875970;

  public final static int tt_MarkupTag_MarkupTag1 = 385875971;

  public final static int tt_MarkupTag_MarkupTag2 = 385875972;

  public final static int tt_MarkupTag_MarkupTag3 = 385875973;

  public final static int tt_MarkupTag_readObject = 385875974;

  public final static int tt_MarkupTag_getName = 385875975;

  public final static int tt_MarkupTag_setName = 385875976;

  public final static int tt_MarkupTag_getDepth = 385875977;

  public final static int tt_MarkupTag_setDepth = 385875978;

  public final static int tt_MarkupTag_getAttributeNames = 385875979;

  public final static int tt_MarkupTag_setAttributeNames = 385875980;

  public final static int tt_MarkupTag_getAttributeNames1 = 385875981;

  public final static int tt_MarkupTag_setAttributeNames1 = 385875982;

  public final static int tt_MarkupTag_getAttributeValues = 385875983;

  public final static int tt_MarkupTag_setAttributeValues = 385875984;

  public final static int tt_MarkupTag_getAttributeValues1 = 385875985;

  public final static int tt_MarkupTag_setAttributeValues1 = 385875986;

  /**
   * The MarkupTag_Type group runs 385876008 through 385876021, fourteen values. It directly
   * follows ContentField_Type and precedes the DocumentMetaData group.
   */
  public final static int tt_MarkupTag_Type_getFSGenerator = 385876008;

  public final static int tt_MarkupTag_Type_getName = 385876009;

  public final static int tt_MarkupTag_Type_setName = 385876010;

  public final static int tt_MarkupTag_Type_getDepth = 385876011;

  public final static int tt_MarkupTag_Type_setDepth = 385876012;

  public final static int tt_MarkupTag_Type_getAttributeNames = 385876013;

  public final static int tt_MarkupTag_Type_setAttributeNames = 385876014;

  public final static int tt_MarkupTag_Type_getAttributeNames1 = 385876015;

  public final static int tt_MarkupTag_Type_setAttributeNames1 = 385876016;

  public final static int tt_MarkupTag_Type_getAttributeValues = 385876017;

  public final static int tt_MarkupTag_Type_setAttributeValues = 385876018;

  public final static int tt_MarkupTag_Type_getAttributeValues1 = 385876019;

  public final static int tt_MarkupTag_Type_setAttributeValues1 = 385876020;

  public final static int tt_MarkupTag_Type_MarkupTag_Type = 385876021;

  /**
   * The DocumentMetaData group runs 385876022 through 385876096, 75 values. That is three more
   * than DocumentMetaData_Type, because it has getTypeIndexID, three self-named constants and
   * readObject but no getFSGenerator. It ends one below Anchor_Type_getFSGenerator at 385876097.
   */
  public final static int tt_DocumentMetaData_getTypeIndexID = 385876022;

  public final static int tt_DocumentMetaData_DocumentMetaData = 385876023;

  public final static int tt_DocumentMetaData_DocumentMetaData1 = 385876024;

  public final static int tt_DocumentMetaData_DocumentMetaData2 = 385876025;

  public final static int tt_DocumentMetaData_readObject = 385876026;

  public final static int tt_DocumentMetaData_getCrawlerId = 385876027;

  public final static int tt_DocumentMetaData_setCrawlerId = 385876028;

  public final static int tt_DocumentMetaData_getDataSource = 385876029;

  public final static int tt_DocumentMetaData_setDataSource = 385876030;

  public final static int tt_DocumentMetaData_getDataSourceName = 385876031;

  public final static int tt_DocumentMetaData_setDataSourceName = 385876032;

  public final static int tt_DocumentMetaData_getCharset = 385876033;

  public final static int tt_DocumentMetaData_setCharset = 385876034;

  public final static int tt_DocumentMetaData_getKnownCharset = 385876035;

  public final static int tt_DocumentMetaData_setKnownCharset = 385876036;

  public final static int tt_DocumentMetaData_getActualCharset = 385876037;

  public final static int tt_DocumentMetaData_setActualCharset = 385876038;

  public final static int tt_DocumentMetaData_getDocType = 385876039;

  public final static int tt_DocumentMetaData_setDocType = 385876040;

  public final static int tt_DocumentMetaData_getSecurityTokens = 385876041;

  public final static int tt_DocumentMetaData_setSecurityTokens = 385876042;

  public final static int tt_DocumentMetaData_getSecurityTokens1 = 385876043;

  public final static int tt_DocumentMetaData_setSecurityTokens1 = 385876044;

  public final static int tt_DocumentMetaData_getDate = 385876045;

  public final static int tt_DocumentMetaData_setDate = 385876046;

  public final static int tt_DocumentMetaData_getStaticScore = 385876047;

  public final static int tt_DocumentMetaData_setStaticScore = 385876048;

  public final static int tt_DocumentMetaData_getBaseUri = 385876049;

  public final static int tt_DocumentMetaData_setBaseUri = 385876050;

  public final static int tt_DocumentMetaData_getMetaDataFields = 385876051;

  public final static int tt_DocumentMetaData_setMetaDataFields = 385876052;

  public final static int tt_DocumentMetaData_getMetaDataFields1 = 385876053;

  public final static int tt_DocumentMetaData_setMetaDataFields1 = 385876054;

  public final static int tt_DocumentMetaData_getRedirectUrl = 385876055;

  public final static int tt_DocumentMetaData_setRedirectUrl = 385876056;

  public final static int tt_DocumentMetaData_getKnownLanguage = 385876057;

  public final static int tt_DocumentMetaData_setKnownLanguage = 385876058;

  public final static int tt_DocumentMetaData_getContentLanguage = 385876059;

  public final static int tt_DocumentMetaData_setContentLanguage = 385876060;

  public final static int tt_DocumentMetaData_getCompressed = 385876061;

  public final static int tt_DocumentMetaData_setCompressed = 385876062;

  public final static int tt_DocumentMetaData_getTruncated = 385876063;

  public final static int tt_DocumentMetaData_setTruncated = 385876064;

  public final static int tt_DocumentMetaData_getHasSeparatContent = 385876065;

  public final static int tt_DocumentMetaData_setHasSeparatContent = 385876066;

  public final static int tt_DocumentMetaData_getMimeType = 385876067;

  public final static int tt_DocumentMetaData_setMimeType = 385876068;

  public final static int tt_DocumentMetaData_getMetaLanguage = 385876069;

  public final static int tt_DocumentMetaData_setMetaLanguage = 385876070;

  public final static int tt_DocumentMetaData_getUrl = 385876071;

  public final static int tt_DocumentMetaData_setUrl = 385876072;

  public final static int tt_DocumentMetaData_getHttpcode = 385876073;

  public final static int tt_DocumentMetaData_setHttpcode = 385876074;

  public final static int tt_DocumentMetaData_getMetalength = 385876075;

  public final static int tt_DocumentMetaData_setMetalength = 385876076;

  public final static int tt_DocumentMetaData_getContentlength = 385876077;

  public final static int tt_DocumentMetaData_setContentlength = 385876078;

  public final static int tt_DocumentMetaData_getRdstype = 385876079;

  public final static int tt_DocumentMetaData_setRdstype = 385876080;

  public final static int tt_DocumentMetaData_getNativeACLS = 385876081;

  public final static int tt_DocumentMetaData_setNativeACLS = 385876082;

  public final static int tt_DocumentMetaData_getIsCompleted = 385876083;

  public final static int tt_DocumentMetaData_setIsCompleted = 385876084;

  public final static int tt_DocumentMetaData_getSequenceNumber = 385876085;

  public final static int tt_DocumentMetaData_setSequenceNumber = 385876086;

  public final static int tt_DocumentMetaData_getDocumentId = 385876087;

  public final static int tt_DocumentMetaData_setDocumentId = 385876088;

  public final static int tt_DocumentMetaData_getTitle = 385876089;

  public final static int tt_DocumentMetaData_setTitle = 385876090;

  public final static int tt_DocumentMetaData_getFrames = 385876091;

  public final static int tt_DocumentMetaData_setFrames = 385876092;

  public final static int tt_DocumentMetaData_getFrames1 = 385876093;

  public final static int tt_DocumentMetaData_setFrames1 = 385876094;

  /**
   * This is the last declaration, but 385876096 is not the highest value. That is
   * MetaDataField_MetaDataField1 at 385876256.
   */
  public final static int tt_DocumentMetaData_getThrottleID = 385876095;

  public final static int tt_DocumentMetaData_setThrottleID = 385876096;
}
