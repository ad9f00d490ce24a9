/*
 * Declares only public static final int fields and no methods, so the class is a table of named
 * integer codes read by name from elsewhere. The values fall into five bands: 385875969-385876256,
 * 385876509-385876730, 385877976-385878243, 385878823-385879372 and 385879889-385880163. Inside a
 * band, neighbouring names mostly take neighbouring numbers. Each field is a constant variable, so
 * any class that reads one has the number fixed into it when that class is compiled. A changed
 * value therefore reaches a user only after the user is recompiled as well. There is no mutable
 * state and no call order, because nothing here can change at run time.
 */
package com.ibm.es.tokenizer;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance would carry
 * no fields of its own, and every constant is reachable through the class name alone, for example
 * Functions.tt_Anchor_getUri.
 */
public class Functions {
 
  /**
   * The tt_ names are not declared in numeric order. This first field holds 385876107, yet the
   * Anchor values start at 385876101 with tt_Anchor_getTypeIndexID, declared much further down.
   * The last tt_ declaration holds 385876096, well below the block's top of 385876256. To find a
   * free number, scan the values; adding one to the last declaration lands on a number that is
   * already taken.
   */
  public final static int tt_Anchor_getUri = 385876107;

  /**
   * 385876108 is the top of the eight Anchor values, 385876101-385876108. The next number,
   * 385876109, already belongs to tt_DocumentMetaData_Type_getFSGenerator, so giving a new Anchor
   * entry 385876109 would leave two names holding the same value.
   */
  public final static int tt_Anchor_setUri = 385876108;

  /**
   * The name without a suffix takes 385876102, and tt_Anchor_Anchor1 to tt_Anchor_Anchor3 follow
   * at 385876103-385876105. Java forbids two fields of one name in a class, so the trailing digit
   * keeps them apart, and here it also follows the value order.
   */
  public final static int tt_Anchor_Anchor = 385876102;

  /**
   * Opens a run of 72 constants, 385876109 to 385876180, all with the tt_DocumentMetaData_Type_
   * prefix. Like the other _Type runs in this block, its lowest value goes to a getFSGenerator
   * name. The run closes with tt_DocumentMetaData_Type_DocumentMetaData_Type at 385876180.
   */
  public final static int tt_DocumentMetaData_Type_getFSGenerator = 385876109;

  /**
   * Each accessor name in this run also exists without _Type, and sits exactly 83 above that
   * partner. For example, 385876110 minus tt_DocumentMetaData_getCrawlerId's 385876027 gives 83.
   * The last pair gives the same: setThrottleID's 385876179 minus 385876096 is 83. Adding a member
   * to only one of the two runs would break this fixed gap.
   */
  public final static int tt_DocumentMetaData_Type_getCrawlerId = 385876110;

  /**
   * In this run, getters and setters come in adjacent pairs: the getter takes the even value and
   * the setter the odd value after it, here 385876110 and 385876111. In the tt_DocumentMetaData_
   * run without _Type the parity is reversed, as getCrawlerId 385876027 and setCrawlerId 385876028
   * show.
   */
  public final static int tt_DocumentMetaData_Type_setCrawlerId = 385876111;

  public final static int tt_DocumentMetaData_Type_getDataSource = 385876112;

  /**
   * DataSource and DataSourceName are separate pairs on four straight values, 385876112 to
   * 385876115. A longer name that shares a prefix with a shorter one still gets its own numbers,
   * not a suffix digit.
   */
  public final static int tt_DocumentMetaData_Type_setDataSource = 385876113;

  public final static int tt_DocumentMetaData_Type_getDataSourceName = 385876114;

  public final static int tt_DocumentMetaData_Type_setDataSourceName = 385876115;

  /**
   * Charset appears in three getter-setter pairs, plain, Known and Actual, on six straight values
   * from 385876116 to 385876121. The three stay distinct names with distinct numbers.
   */
  public final static int tt_DocumentMetaData_Type_getCharset = 385876116;

  public final static int tt_DocumentMetaData_Type_setCharset = 385876117;

  public final static int tt_DocumentMetaData_Type_getKnownCharset = 385876118;

  public final static int tt_DocumentMetaData_Type_setKnownCharset = 385876119;

  public final static int tt_DocumentMetaData_Type_getActualCharset = 385876120;

  public final static int tt_DocumentMetaData_Type_setActualCharset = 385876121;

  /**
   * getDocType and setDocType at 385876122 and 385876123 sit 83 above
   * tt_DocumentMetaData_getDocType at 385876039 and its setter at 385876040, the same gap as for
   * the charset pairs before them.
   */
  public final static int tt_DocumentMetaData_Type_getDocType = 385876122;

  public final static int tt_DocumentMetaData_Type_setDocType = 385876123;

  public final static int tt_DocumentMetaData_Type_getSecurityTokens = 385876124;

  public final static int tt_DocumentMetaData_Type_setSecurityTokens = 385876125;

  /**
   * A 1-suffixed name beside an unsuffixed one gives SecurityTokens four codes, 385876124 to
   * 385876127, in the order get, set, get1, set1. The same four-step pattern repeats for
   * MetaDataFields at 385876134-385876137 and for Frames at 385876174-385876177.
   */
  public final static int tt_DocumentMetaData_Type_getSecurityTokens1 = 385876126;

  public final static int tt_DocumentMetaData_Type_setSecurityTokens1 = 385876127;

  public final static int tt_DocumentMetaData_Type_getDate = 385876128;

  public final static int tt_DocumentMetaData_Type_setDate = 385876129;

  /**
   * StaticScore at 385876130 and 385876131 follows Date at 385876128 and 385876129, so two get-set
   * pairs fill four values with no gap; the next pair, BaseUri, takes 385876132 and 385876133.
   */
  public final static int tt_DocumentMetaData_Type_getStaticScore = 385876130;

  public final static int tt_DocumentMetaData_Type_setStaticScore = 385876131;

  public final static int tt_DocumentMetaData_Type_getBaseUri = 385876132;

  public final static int tt_DocumentMetaData_Type_setBaseUri = 385876133;

  public final static int tt_DocumentMetaData_Type_getMetaDataFields = 385876134;

  public final static int tt_DocumentMetaData_Type_setMetaDataFields = 385876135;

  /**
   * getMetaDataFields1 at 385876136 is two above getMetaDataFields at 385876134, not one, because
   * setMetaDataFields sits at 385876135 between them.
   */
  public final static int tt_DocumentMetaData_Type_getMetaDataFields1 = 385876136;

  public final static int tt_DocumentMetaData_Type_setMetaDataFields1 = 385876137;

  public final static int tt_DocumentMetaData_Type_getRedirectUrl = 385876138;

  public final static int tt_DocumentMetaData_Type_setRedirectUrl = 385876139;

  /**
   * KnownLanguage, ContentLanguage and MetaLanguage are kept as separate pairs, and they are not
   * adjacent. The first two take 385876140-385876143, while MetaLanguage waits until 385876152 and
   * 385876153, after Compressed, Truncated, HasSeparatContent and MimeType.
   */
  public final static int tt_DocumentMetaData_Type_getKnownLanguage = 385876140;

  public final static int tt_DocumentMetaData_Type_setKnownLanguage = 385876141;

  public final static int tt_DocumentMetaData_Type_getContentLanguage = 385876142;

  public final static int tt_DocumentMetaData_Type_setContentLanguage = 385876143;

  public final static int tt_DocumentMetaData_Type_getCompressed = 385876144;

  public final static int tt_DocumentMetaData_Type_setCompressed = 385876145;

  public final static int tt_DocumentMetaData_Type_getTruncated = 385876146;

  public final static int tt_DocumentMetaData_Type_setTruncated = 385876147;

  /**
   * 385876148 minus 83 gives 385876065, the value of tt_DocumentMetaData_getHasSeparatContent. The
   * name is carried with the same spelling in both runs, so a search for it finds both partners.
   */
  public final static int tt_DocumentMetaData_Type_getHasSeparatContent = 385876148;

  public final static int tt_DocumentMetaData_Type_setHasSeparatContent = 385876149;

  public final static int tt_DocumentMetaData_Type_getMimeType = 385876150;

  public final static int tt_DocumentMetaData_Type_setMimeType = 385876151;

  public final static int tt_DocumentMetaData_Type_getMetaLanguage = 385876152;

  public final static int tt_DocumentMetaData_Type_setMetaLanguage = 385876153;

  public final static int tt_DocumentMetaData_Type_getUrl = 385876154;

  public final static int tt_DocumentMetaData_Type_setUrl = 385876155;

  /**
   * getHttpcode at 385876156 and the three length and type pairs that follow, Metalength,
   * Contentlength and Rdstype, fill 385876156 to 385876163 in steps of one.
   */
  public final static int tt_DocumentMetaData_Type_getHttpcode = 385876156;

  public final static int tt_DocumentMetaData_Type_setHttpcode = 385876157;

  public final static int tt_DocumentMetaData_Type_getMetalength = 385876158;

  public final static int tt_DocumentMetaData_Type_setMetalength = 385876159;

  public final static int tt_DocumentMetaData_Type_getContentlength = 385876160;

  public final static int tt_DocumentMetaData_Type_setContentlength = 385876161;

  public final static int tt_DocumentMetaData_Type_getRdstype = 385876162;

  public final static int tt_DocumentMetaData_Type_setRdstype = 385876163;

  /**
   * getNativeACLS and setNativeACLS, at 385876164 and 385876165, are codes within this run. They
   * do not overlap the tt_NativeACLS_ codes at 385876181 and above, even though the name segment
   * is the same.
   */
  public final static int tt_DocumentMetaData_Type_getNativeACLS = 385876164;

  public final static int tt_DocumentMetaData_Type_setNativeACLS = 385876165;

  public final static int tt_DocumentMetaData_Type_getIsCompleted = 385876166;

  public final static int tt_DocumentMetaData_Type_setIsCompleted = 385876167;

  /**
   * SequenceNumber, DocumentId and Title take six values in a row, 385876168 to 385876173, with no
   * gap between the three pairs.
   */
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

  /**
   * The last getter-setter pair of the run, 385876178 and 385876179, leaves only 385876180 for the
   * closing name before the NativeACLS values begin at 385876181.
   */
  public final static int tt_DocumentMetaData_Type_getThrottleID = 385876178;

  public final static int tt_DocumentMetaData_Type_setThrottleID = 385876179;

  /**
   * Ends the run at 385876180. Subtracting 83 gives 385876097, which is
   * tt_Anchor_Type_getFSGenerator, not a DocumentMetaData name. So the 83 gap holds only for the
   * accessor names found in both runs, not for this closing name.
   */
  public final static int tt_DocumentMetaData_Type_DocumentMetaData_Type = 385876180;

  /**
   * The four Anchor_Type codes, 385876097-385876100, sit just below the eight Anchor codes,
   * 385876101-385876108, although they are declared after them. For Anchor the _Type group lies
   * below, the reverse of DocumentMetaData, whose _Type run lies above.
   */
  public final static int tt_Anchor_Type_getFSGenerator = 385876097;

  /**
   * tt_Anchor_Type_getUri is 385876098 and tt_Anchor_getUri is 385876107, so here the partner
   * without _Type lies 9 above, not 83 below. Each pair of runs has its own offset, which has to
   * be read from the values rather than assumed.
   */
  public final static int tt_Anchor_Type_getUri = 385876098;

  public final static int tt_Anchor_Type_setUri = 385876099;

  /**
   * Closes the Anchor_Type group at 385876100, one below tt_Anchor_getTypeIndexID. The two Anchor
   * groups together fill 385876097 to 385876108 with no gap.
   */
  public final static int tt_Anchor_Type_Anchor_Type = 385876100;

  /**
   * At 385876101, this is the lowest Anchor value. The groups without _Type here (Anchor,
   * NativeACLS, ContentField, MetaDataField, MarkupTag, DocumentMetaData, CommonFieldParameters)
   * each give their lowest value to a getTypeIndexID name. The _Type groups start with
   * getFSGenerator instead.
   */
  public final static int tt_Anchor_getTypeIndexID = 385876101;

  public final static int tt_Anchor_Anchor1 = 385876103;

  public final static int tt_Anchor_Anchor2 = 385876104;

  public final static int tt_Anchor_Anchor3 = 385876105;

  /**
   * readObject at 385876106 sits directly after the last constructor-named entry,
   * tt_Anchor_Anchor3. It holds the same position in the NativeACLS, ContentField, MarkupTag,
   * DocumentMetaData and CommonFieldParameters groups, for example NativeACLS2 at 385876184 and
   * readObject at 385876185.
   */
  public final static int tt_Anchor_readObject = 385876106;

  /**
   * MetaDataField has only three codes, 385876254-385876256, with no readObject, getter or setter
   * names, and it holds the highest tt_ values.
   */
  public final static int tt_MetaDataField_getTypeIndexID = 385876254;

  public final static int tt_MetaDataField_MetaDataField = 385876255;

  /**
   * 385876256 is the largest tt_ value, even though it is declared mid-block. The next number used
   * anywhere in the class is 385876509, so the 252 numbers from 385876257 to 385876508 belong to
   * no field here.
   */
  public final static int tt_MetaDataField_MetaDataField1 = 385876256;

  /**
   * CommonFieldParameters spans 17 values, 385875987 to 385876003, crossing 385876000. Its values
   * run in declaration order except for two names: setName is declared second but holds the top
   * value 385876003, and getName is declared last with 385876002.
   */
  public final static int tt_CommonFieldParameters_getTypeIndexID = 385875987;

  /**
   * setName's 385876003 is one above getName's 385876002 and one below
   * tt_ContentField_Type_getFSGenerator's 385876004. So the CommonFieldParameters numbers end
   * exactly where ContentField_Type's begin, despite the declaration order.
   */
  public final static int tt_CommonFieldParameters_setName = 385876003;

  /**
   * Three constructor-named codes, 385875988 to 385875990, follow getTypeIndexID. As with Anchor,
   * the unsuffixed name takes the first of them and the suffixes 1 and 2 take the next.
   */
  public final static int tt_CommonFieldParameters_CommonFieldParameters = 385875988;

  public final static int tt_CommonFieldParameters_CommonFieldParameters1 = 385875989;

  public final static int tt_CommonFieldParameters_CommonFieldParameters2 = 385875990;

  public final static int tt_CommonFieldParameters_readObject = 385875991;

  /**
   * Each tt_CommonFieldParameters_Type_ getter or setter sits exactly 249 above the same name
   * here: 385876241 minus 385875992 is 249. setName gives 385876252 minus 385876003, also 249, so
   * the pairing holds even for the entry declared out of order.
   */
  public final static int tt_CommonFieldParameters_getSearchable = 385875992;

  public final static int tt_CommonFieldParameters_setSearchable = 385875993;

  public final static int tt_CommonFieldParameters_getFieldSearchable = 385875994;

  public final static int tt_CommonFieldParameters_setFieldSearchable = 385875995;

  /**
   * Parametric, ShowInSearchResult and ResolveConflict pairs take 385875996 to 385876001. The four
   * boolean-sounding pairs, counting Searchable and FieldSearchable, run 385875992 to 385876001
   * without a break.
   */
  public final static int tt_CommonFieldParameters_getParametric = 385875996;

  public final static int tt_CommonFieldParameters_setParametric = 385875997;

  public final static int tt_CommonFieldParameters_getShowInSearchResult = 385875998;

  public final static int tt_CommonFieldParameters_setShowInSearchResult = 385875999;

  public final static int tt_CommonFieldParameters_getResolveConflict = 385876000;

  public final static int tt_CommonFieldParameters_setResolveConflict = 385876001;

  public final static int tt_CommonFieldParameters_getName = 385876002;

  /**
   * NativeACLS fills 27 values, 385876181 to 385876207: getTypeIndexID, three constructor-named
   * codes, readObject, and then 22 getters and setters in get-set pairs.
   */
  public final static int tt_NativeACLS_getTypeIndexID = 385876181;

  public final static int tt_NativeACLS_NativeACLS = 385876182;

  public final static int tt_NativeACLS_NativeACLS1 = 385876183;

  public final static int tt_NativeACLS_NativeACLS2 = 385876184;

  public final static int tt_NativeACLS_readObject = 385876185;

  /**
   * tt_NativeACLS_Type_getDomain is 385876217, which is 31 above this 385876186. The same 31
   * separates setProtocol's 385876207 from its _Type twin at 385876238, so both runs list their
   * shared names in the same order.
   */
  public final static int tt_NativeACLS_getDomain = 385876186;

  public final static int tt_NativeACLS_setDomain = 385876187;

  /**
   * Allow and deny come at two levels, each with a plain and a 1-suffixed get-set pair.
   * Level1allow alone therefore takes four codes, 385876188 to 385876191, and the four
   * level-and-kind combinations take 16 codes, 385876188 to 385876203.
   */
  public final static int tt_NativeACLS_getLevel1allow = 385876188;

  public final static int tt_NativeACLS_setLevel1allow = 385876189;

  public final static int tt_NativeACLS_getLevel1allow1 = 385876190;

  public final static int tt_NativeACLS_setLevel1allow1 = 385876191;

  public final static int tt_NativeACLS_getLevel1deny = 385876192;

  public final static int tt_NativeACLS_setLevel1deny = 385876193;

  public final static int tt_NativeACLS_getLevel1deny1 = 385876194;

  public final static int tt_NativeACLS_setLevel1deny1 = 385876195;

  /**
   * Level2allow starts at 385876196, exactly 8 above Level1allow's 385876188. That is the four
   * Level1allow codes plus the four Level1deny codes between them.
   */
  public final static int tt_NativeACLS_getLevel2allow = 385876196;

  public final static int tt_NativeACLS_setLevel2allow = 385876197;

  public final static int tt_NativeACLS_getLevel2allow1 = 385876198;

  public final static int tt_NativeACLS_setLevel2allow1 = 385876199;

  public final static int tt_NativeACLS_getLevel2deny = 385876200;

  public final static int tt_NativeACLS_setLevel2deny = 385876201;

  public final static int tt_NativeACLS_getLevel2deny1 = 385876202;

  public final static int tt_NativeACLS_setLevel2deny1 = 385876203;

  /**
   * Impersonate and Protocol close the group at 385876204-385876207. The next value, 385876208,
   * starts ContentField; NativeACLS_Type begins only at 385876216.
   */
  public final static int tt_NativeACLS_getImpersonate = 385876204;

  public final static int tt_NativeACLS_setImpersonate = 385876205;

  public final static int tt_NativeACLS_getProtocol = 385876206;

  public final static int tt_NativeACLS_setProtocol = 385876207;

  /**
   * NativeACLS_Type runs 24 values, 385876216 to 385876239: getFSGenerator, the same 22 getter and
   * setter names as NativeACLS, and the closing NativeACLS_Type name.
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

  /**
   * Adding 31 to tt_NativeACLS_getLevel2allow's 385876196 gives 385876227, the value here, as the
   * fixed NativeACLS offset predicts.
   */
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

  /**
   * 385876239 ends the NativeACLS_Type run, and 385876240 starts CommonFieldParameters_Type, so
   * these two _Type runs sit back to back with nothing between them.
   */
  public final static int tt_NativeACLS_Type_NativeACLS_Type = 385876239;

  /**
   * ContentField's eight codes, 385876208 to 385876215, sit between the NativeACLS and
   * NativeACLS_Type runs. It has four constructor-named codes, ContentField to ContentField3, one
   * more than NativeACLS.
   */
  public final static int tt_ContentField_getTypeIndexID = 385876208;

  public final static int tt_ContentField_ContentField = 385876209;

  public final static int tt_ContentField_ContentField1 = 385876210;

  public final static int tt_ContentField_ContentField2 = 385876211;

  public final static int tt_ContentField_ContentField3 = 385876212;

  public final static int tt_ContentField_readObject = 385876213;

  /**
   * getParameters and setParameters, at 385876214 and 385876215, are the only accessor names in
   * this group. Their _Type partners are 385876005 and 385876006, so for this pair of runs the
   * _Type side lies 209 below.
   */
  public final static int tt_ContentField_getParameters = 385876214;

  public final static int tt_ContentField_setParameters = 385876215;

  /**
   * ContentField_Type's four codes, 385876004 to 385876007, fit between CommonFieldParameters' top
   * value 385876003 and MarkupTag_Type's first value 385876008.
   */
  public final static int tt_ContentField_Type_getFSGenerator = 385876004;

  public final static int tt_ContentField_Type_getParameters = 385876005;

  public final static int tt_ContentField_Type_setParameters = 385876006;

  public final static int tt_ContentField_Type_ContentField_Type = 385876007;

  /**
   * CommonFieldParameters_Type spans 14 codes, 385876240 to 385876253, and declares them in
   * numeric order, including getName at 385876251 and setName at 385876252, unlike the run without
   * _Type.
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

  /**
   * The closing name of this run takes 385876253, leaving 385876254, the first MetaDataField code,
   * as its upper neighbour.
   */
  public final static int tt_CommonFieldParameters_Type_CommonFieldParameters_Type = 385876253;

  /**
   * At 385875969, this is the smallest value in the whole class. MarkupTag's 18 codes run in
   * declaration order up to 385875986, and CommonFieldParameters follows at 385875987.
   */
  public final static int tt_MarkupTag_getTypeIndexID = 385875969;

  public final static int tt_MarkupTag_MarkupTag = 385875970;

  public final static int tt_MarkupTag_MarkupTag1 = 385875971;

  public final static int tt_MarkupTag_MarkupTag2 = 385875972;

  public final static int tt_MarkupTag_MarkupTag3 = 385875973;

  public final static int tt_MarkupTag_readObject = 385875974;

  /**
   * Each MarkupTag_Type accessor lies 34 above the same accessor here. For example, getName is
   * 385876009 against 385875975, and setAttributeValues1 is 385876020 against 385875986.
   */
  public final static int tt_MarkupTag_getName = 385875975;

  public final static int tt_MarkupTag_setName = 385875976;

  public final static int tt_MarkupTag_getDepth = 385875977;

  public final static int tt_MarkupTag_setDepth = 385875978;

  /**
   * AttributeNames and AttributeValues each take four codes in the get, set, get1, set1 pattern,
   * at 385875979-385875982 and 385875983-385875986.
   */
  public final static int tt_MarkupTag_getAttributeNames = 385875979;

  public final static int tt_MarkupTag_setAttributeNames = 385875980;

  public final static int tt_MarkupTag_getAttributeNames1 = 385875981;

  public final static int tt_MarkupTag_setAttributeNames1 = 385875982;

  public final static int tt_MarkupTag_getAttributeValues = 385875983;

  public final static int tt_MarkupTag_setAttributeValues = 385875984;

  public final static int tt_MarkupTag_getAttributeValues1 = 385875985;

  public final static int tt_MarkupTag_setAttributeValues1 = 385875986;

  /**
   * MarkupTag_Type holds 14 codes, 385876008 to 385876021: getFSGenerator, 12 accessors matching
   * MarkupTag's, and the closing MarkupTag_Type name.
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

  /**
   * 385876021 is followed directly by 385876022, tt_DocumentMetaData_getTypeIndexID. A new
   * MarkupTag_Type code taking the next number would therefore share it.
   */
  public final static int tt_MarkupTag_Type_MarkupTag_Type = 385876021;

  /**
   * DocumentMetaData is the longest tt_ group, 75 codes from 385876022 to 385876096. It is
   * declared last, although its numbers sit in the lower middle of the block.
   */
  public final static int tt_DocumentMetaData_getTypeIndexID = 385876022;

  /**
   * Three constructor-named codes take 385876023-385876025, readObject takes 385876026, and the
   * accessors start at 385876027.
   */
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

  /**
   * getSecurityTokens at 385876041 plus 83 gives 385876124, its _Type twin, confirming the offset
   * for a name that also has a 1-suffixed pair.
   */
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

  /**
   * getNativeACLS at 385876081 plus 83 gives 385876164, its _Type twin. Neither value falls inside
   * 385876181-385876239, where the NativeACLS-prefixed groups lie.
   */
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

  public final static int tt_DocumentMetaData_getThrottleID = 385876095;

  /**
   * The last tt_ declaration holds 385876096, not the largest tt_ value. The 288 tt_ fields
   * together take each number from 385875969 to 385876256 once.
   */
  public final static int tt_DocumentMetaData_setThrottleID = 385876096;

/**
 * Integer constants that identify members of the CPM, categorizer and index XML classes.
 */


  public static final int 
    cpm_ESCASInitializer_XmlFilenameFilter_accept1                        = 385876509,
    cpm_ESCASInitializer_ESCASInitializer1                                = 385876510,
    cpm_ESCASInitializer_typeSystemInit1                                  = 385876511,
    cpm_ESCASInitializer_initialize1                                      = 385876512,
    cpm_ESCASInitializer_reconfigure1                                     = 385876513,
    cpm_ESCASInitializer_initializeCas1                                   = 385876514,
    cpm_ESCASInitializer_getParsedDocument1                               = 385876515,
    cpm_ESCASInitializer_initializeCasContinue1                           = 385876516,
    cpm_ESCASInitializer_getConfigParameterValueString1                   = 385876517,
    cpm_ESCASInitializer_getConfigParameterValueInt1                      = 385876518,
    cpm_ESCASInitializer_unzipData1                                       = 385876519,
    cpm_ESCASInitializer_loadDefaultMetadata1                             = 385876520,
    cpm_ESCASInitializer_readCollectionProperties1                        = 385876521,
    cpm_ESCASInitializer_initializeXmlToCas1                              = 385876522,
    cpm_ESCASInitializer_setOutsideInClient1                              = 385876523,
    cpm_ESCASInitializer_main1                                            = 385876524,
    cpm_ESCASInitializer_setDefaultMetaData1                              = 385876525,
    cpm_ESCASInitializer_isStellentOK1                                    = 385876526,
    cpm_ESCASInitializer_setStellentOK1                                   = 385876527,
    cpm_ESCASInitializer_setStellentDead1                                 = 385876528,
    cpm_ESCASInitializer_isStellentDead1                                  = 385876529,
    cpm_EsCasConsumerBase_EsCasConsumerBase                               = 385876530,
    cpm_EsCasConsumerBase_setParserDriverWriteAccessor                    = 385876531,
    cpm_EsCasConsumerBase_collectionProcessComplete                       = 385876532,
    cpm_ObjectRegistry_ObjectRegistry                                     = 385876533,
    cpm_ObjectRegistry_getInstance                                        = 385876534,
    cpm_ObjectRegistry_registerObject                                     = 385876535,
    cpm_ObjectRegistry_containsKey                                        = 385876536,
    cpm_ObjectRegistry_getObject                                          = 385876537,
    cpm_ObjectRegistry_removeObject                                       = 385876538,
    mbcategorizer_annotator_MBCategorizerFactory_getCategorizer           = 385876539,
    mbcategorizer_annotator_MBCategorizerFactory_getClassLoader           = 385876540,
    mbcategorizer_annotator_MBCategorizerFactory_newCategorizer           = 385876541,
    mbcategorizer_annotator_MBCategoryAnnotator_MBCategoryAnnotator       = 385876542,
    mbcategorizer_annotator_MBCategoryAnnotator_typeSystemInit            = 385876543,
    mbcategorizer_annotator_MBCategoryAnnotator_initialize                = 385876544,
    mbcategorizer_annotator_MBCategoryAnnotator_reconfigure               = 385876545,
    mbcategorizer_annotator_MBCategoryAnnotator_destroy                   = 385876546,
    mbcategorizer_annotator_MBCategoryAnnotator_process                   = 385876547,
    mbcategorizer_annotator_MBCategoryAnnotator_getAllMatches             = 385876548,
    mbcategorizer_annotator_MBCategoryAnnotator_setTaxonomy               = 385876549,
    mbcategorizer_annotator_MBCategoryAnnotator_getEurekaLang             = 385876550,
    mbcategorizer_annotator_MBCategoryAnnotator_categorize                = 385876551,
    mbcategorizer_annotator_MBCategoryAnnotator_secureGetConfigParameterValue = 385876552,
    mbcategorizer_annotator_MBCategoryAnnotator_secureGetConfigParameterValue1 = 385876553,
    mbcategorizer_annotator_MBCategoryAnnotator_getConfigValues           = 385876554,
    mbcategorizer_annotator_MBCategoryAnnotator_checkFile                 = 385876555,
    mbcategorizer_annotator_MBCategoryAnnotator_initCategorizer           = 385876556,
    mbcategorizer_annotator_MBCategoryAnnotator_initType                  = 385876557,
    mbcategorizer_annotator_MBCategoryAnnotator_initFeature               = 385876558,
    mbcategorizer_annotator_MBCategoryAnnotator_main                      = 385876559,
    mbcategorizer_annotator_MBCategorizerClassLoader_MBCategorizerClassLoader = 385876560,
    mbcategorizer_annotator_MBCategorizerClassLoader_loadClass            = 385876561,
    mbcategorizer_annotator_MBCategoryAnnotator_MBCategoryAnnotator1      = 385876562,
    mbcategorizer_annotator_MBCategoryAnnotator_typeSystemInit1           = 385876563,
    mbcategorizer_annotator_MBCategoryAnnotator_initialize1               = 385876564,
    mbcategorizer_annotator_MBCategoryAnnotator_reconfigure1              = 385876565,
    mbcategorizer_annotator_MBCategoryAnnotator_destroy1                  = 385876566,
    mbcategorizer_annotator_MBCategoryAnnotator_process1                  = 385876567,
    mbcategorizer_annotator_MBCategoryAnnotator_getAllMatches1            = 385876568,
    mbcategorizer_annotator_MBCategoryAnnotator_setTaxonomy1              = 385876569,
    mbcategorizer_annotator_MBCategoryAnnotator_getEurekaLang1            = 385876570,
    mbcategorizer_annotator_MBCategoryAnnotator_categorize1               = 385876571,
    mbcategorizer_annotator_MBCategoryAnnotator_secureGetConfigParameterValue2 = 385876572,
    mbcategorizer_annotator_MBCategoryAnnotator_secureGetConfigParameterValue3 = 385876573,
    mbcategorizer_annotator_MBCategoryAnnotator_getConfigValues1          = 385876574,
    mbcategorizer_annotator_MBCategoryAnnotator_checkFile1                = 385876575,
    mbcategorizer_annotator_MBCategoryAnnotator_initCategorizer1          = 385876576,
    mbcategorizer_annotator_MBCategoryAnnotator_initFeature1              = 385876577,
    rbcategorizer_annotator_RBCategoryMatchSet_RBCategoryMatchSet         = 385876578,
    rbcategorizer_annotator_RBCategoryMatchSet_addMatch                   = 385876579,
    rbcategorizer_annotator_RBCategoryMatchSet_getExactAndAncestorCategoryMatches = 385876580,
    rbcategorizer_annotator_RBCategoryMatchSet_getExactCategoryMatches    = 385876581,
    rbcategorizer_annotator_RBCategoryMatch_RBCategoryMatch               = 385876582,
    rbcategorizer_annotator_RBCategoryMatch_getId                         = 385876583,
    rbcategorizer_annotator_RBCategoryMatch_getConfidenceLevel            = 385876584,
    rbcategorizer_annotator_CategoryAnnotator_CategoryAnnotator           = 385876585,
    rbcategorizer_annotator_CategoryAnnotator_secureGetConfigParameterValue = 385876586,
    rbcategorizer_annotator_CategoryAnnotator_secureGetConfigParameterValue1 = 385876587,
    rbcategorizer_annotator_CategoryAnnotator_getConfigValues             = 385876588,
    rbcategorizer_annotator_CategoryAnnotator_loadCategoryTree            = 385876589,
    rbcategorizer_annotator_CategoryAnnotator_initType                    = 385876590,
    rbcategorizer_annotator_CategoryAnnotator_initFeature                 = 385876591,
    rbcategorizer_annotator_CategoryAnnotator_typeSystemInit              = 385876592,
    rbcategorizer_annotator_CategoryAnnotator_initialize                  = 385876593,
    rbcategorizer_annotator_CategoryAnnotator_seedTokenIndex              = 385876594,
    rbcategorizer_annotator_CategoryAnnotator_reconfigure                 = 385876595,
    rbcategorizer_annotator_CategoryAnnotator_destroy                     = 385876596,
    rbcategorizer_annotator_CategoryAnnotator_process                     = 385876597,
    rbcategorizer_annotator_CategoryAnnotator_addSuperCategories          = 385876598,
    rbcategorizer_annotator_CategoryAnnotator_buildTokenIndex             = 385876599,
    rbcategorizer_annotator_CategoryAnnotator_categorize                  = 385876600,
    rbcategorizer_annotator_CategoryAnnotator_MatchingCategoryIterator_MatchingCategoryIterator = 385876601,
    rbcategorizer_annotator_CategoryAnnotator_MatchingCategoryIterator_hasNext = 385876602,
    rbcategorizer_annotator_CategoryAnnotator_MatchingCategoryIterator_next = 385876603,
    rbcategorizer_annotator_CategoryAnnotator_MatchingCategoryIterator_remove = 385876604,
    rbcategorizer_annotator_CategoryAnnotator_MatchingCategoryIterator_findNext = 385876605,
    rbcategorizer_annotator_PhraseMatcher_PhraseMatcher                   = 385876606,
    rbcategorizer_annotator_PhraseMatcher_reinit                          = 385876607,
    rbcategorizer_annotator_PhraseMatcher_findMatch                       = 385876608,
    rbcategorizer_annotator_PhraseMatcher_PhraseLocationIterator_reinit   = 385876609,
    rbcategorizer_annotator_PhraseMatcher_PhraseLocationIterator_getPhraseOffset = 385876610,
    rbcategorizer_annotator_PhraseMatcher_PhraseLocationIterator_nextLoc  = 385876611,
    rbcategorizer_annotator_TokenIndexImp_Span_Span                       = 385876612,
    rbcategorizer_annotator_TokenIndexImp_DictEntry_DictEntry             = 385876613,
    rbcategorizer_annotator_TokenIndexImp_DictEntry_increment             = 385876614,
    rbcategorizer_annotator_TokenIndexImp_DictEntry_getFrequency          = 385876615,
    rbcategorizer_annotator_TokenIndexImp_DictEntry_setInPhrase           = 385876616,
    rbcategorizer_annotator_TokenIndexImp_DictEntry_getInPhrase           = 385876617,
    rbcategorizer_annotator_TokenIndexImp_DictEntry_initSpan              = 385876618,
    rbcategorizer_annotator_TokenIndexImp_DictEntry_addSpan               = 385876619,
    rbcategorizer_annotator_TokenIndexImp_DictEntry_getSpans              = 385876620,
    rbcategorizer_annotator_TokenIndexImp_DictEntry_reset                 = 385876621,
    rbcategorizer_annotator_TokenIndexImp_TokenIndexImp                   = 385876622,
    rbcategorizer_annotator_TokenIndexImp_seed                            = 385876623,
    rbcategorizer_annotator_TokenIndexImp_addTokenInfo                    = 385876624,
    rbcategorizer_annotator_TokenIndexImp_addTokenInfo1                   = 385876625,
    rbcategorizer_annotator_TokenIndexImp_getFrequency                    = 385876626,
    rbcategorizer_annotator_TokenIndexImp_getSpans                        = 385876627,
    rbcategorizer_annotator_TokenIndexImp_isContained                     = 385876628,
    rbcategorizer_annotator_TokenIndexImp_reset                           = 385876629,
    rbcategorizer_annotator_TokenIndexImp_main                            = 385876630,
    rbcategorizer_annotator_ContentQueryParser_ContentQueryParser         = 385876631,
    rbcategorizer_annotator_ContentQueryParser_parse                      = 385876632,
    rbcategorizer_annotator_ContentQueryParser_main                       = 385876633,
    rbcategorizer_annotator_ContentQueryImp_ContentQueryImp               = 385876634,
    rbcategorizer_annotator_ContentQueryImp_getTerms                      = 385876635,
    rbcategorizer_annotator_ContentQueryImp_match                         = 385876636,
    rbcategorizer_annotator_ContentQueryImp_containsQueryTerm             = 385876637,
    rbcategorizer_annotator_ContentQueryImp_main                          = 385876638,
    consumer_index_xml_impl_SkipConditionTypeImpl_SkipConditionTypeImpl   = 385876639,
    consumer_index_xml_impl_SkipConditionTypeImpl_eStaticClass            = 385876640,
    consumer_index_xml_impl_SkipConditionTypeImpl_getType                 = 385876641,
    consumer_index_xml_impl_SkipConditionTypeImpl_setType                 = 385876642,
    consumer_index_xml_impl_SkipConditionTypeImpl_getFilter               = 385876643,
    consumer_index_xml_impl_SkipConditionTypeImpl_basicSetFilter          = 385876644,
    consumer_index_xml_impl_SkipConditionTypeImpl_setFilter               = 385876645,
    consumer_index_xml_impl_SkipConditionTypeImpl_eInverseRemove          = 385876646,
    consumer_index_xml_impl_SkipConditionTypeImpl_eGet                    = 385876647,
    consumer_index_xml_impl_SkipConditionTypeImpl_eSet                    = 385876648,
    consumer_index_xml_impl_SkipConditionTypeImpl_eUnset                  = 385876649,
    consumer_index_xml_impl_SkipConditionTypeImpl_eIsSet                  = 385876650,
    consumer_index_xml_impl_SkipConditionTypeImpl_toString                = 385876651,
    consumer_index_xml_impl_StyleTypeImpl_StyleTypeImpl                   = 385876652,
    consumer_index_xml_impl_StyleTypeImpl_eStaticClass                    = 385876653,
    consumer_index_xml_impl_StyleTypeImpl_getAttribute                    = 385876654,
    consumer_index_xml_impl_StyleTypeImpl_getAttributemappings            = 385876655,
    consumer_index_xml_impl_StyleTypeImpl_basicSetAttributemappings       = 385876656,
    consumer_index_xml_impl_StyleTypeImpl_setAttributemappings            = 385876657,
    consumer_index_xml_impl_StyleTypeImpl_getName                         = 385876658,
    consumer_index_xml_impl_StyleTypeImpl_setName                         = 385876659,
    consumer_index_xml_impl_StyleTypeImpl_eInverseRemove                  = 385876660,
    consumer_index_xml_impl_StyleTypeImpl_eGet                            = 385876661,
    consumer_index_xml_impl_StyleTypeImpl_eSet                            = 385876662,
    consumer_index_xml_impl_StyleTypeImpl_eUnset                          = 385876663,
    consumer_index_xml_impl_StyleTypeImpl_eIsSet                          = 385876664,
    consumer_index_xml_impl_StyleTypeImpl_toString                        = 385876665,
    consumer_index_xml_impl_IndexRuleTypeImpl_IndexRuleTypeImpl           = 385876666,
    consumer_index_xml_impl_IndexRuleTypeImpl_eStaticClass                = 385876667,
    consumer_index_xml_impl_IndexRuleTypeImpl_getStyle                    = 385876668,
    consumer_index_xml_impl_IndexRuleTypeImpl_eInverseRemove              = 385876669,
    consumer_index_xml_impl_IndexRuleTypeImpl_eGet                        = 385876670,
    consumer_index_xml_impl_IndexRuleTypeImpl_eSet                        = 385876671,
    consumer_index_xml_impl_IndexRuleTypeImpl_eUnset                      = 385876672,
    consumer_index_xml_impl_IndexRuleTypeImpl_eIsSet                      = 385876673,
    consumer_index_xml_impl_DocumentRootImpl_DocumentRootImpl             = 385876674,
    consumer_index_xml_impl_DocumentRootImpl_eStaticClass                 = 385876675,
    consumer_index_xml_impl_DocumentRootImpl_getMixed                     = 385876676,
    consumer_index_xml_impl_DocumentRootImpl_getXMLNSPrefixMap            = 385876677,
    consumer_index_xml_impl_DocumentRootImpl_getXSISchemaLocation         = 385876678,
    consumer_index_xml_impl_DocumentRootImpl_getAttribute                 = 385876679,
    consumer_index_xml_impl_DocumentRootImpl_basicSetAttribute            = 385876680,
    consumer_index_xml_impl_DocumentRootImpl_setAttribute                 = 385876681,
    consumer_index_xml_impl_DocumentRootImpl_getAttributemappings         = 385876682,
    consumer_index_xml_impl_DocumentRootImpl_basicSetAttributemappings    = 385876683,
    consumer_index_xml_impl_DocumentRootImpl_setAttributemappings         = 385876684,
    consumer_index_xml_impl_DocumentRootImpl_getFeature                   = 385876685,
    consumer_index_xml_impl_DocumentRootImpl_setFeature                   = 385876686,
    consumer_index_xml_impl_DocumentRootImpl_getFilter                    = 385876687,
    consumer_index_xml_impl_DocumentRootImpl_basicSetFilter               = 385876688,
    consumer_index_xml_impl_DocumentRootImpl_setFilter                    = 385876689,
    consumer_index_xml_impl_DocumentRootImpl_getIndexBuildItem            = 385876690,
    consumer_index_xml_impl_DocumentRootImpl_basicSetIndexBuildItem       = 385876691,
    consumer_index_xml_impl_DocumentRootImpl_setIndexBuildItem            = 385876692,
    consumer_index_xml_impl_DocumentRootImpl_getIndexBuildSpecification   = 385876693,
    consumer_index_xml_impl_DocumentRootImpl_basicSetIndexBuildSpecification = 385876694,
    consumer_index_xml_impl_DocumentRootImpl_setIndexBuildSpecification   = 385876695,
    consumer_index_xml_impl_DocumentRootImpl_getIndexName                 = 385876696,
    consumer_index_xml_impl_DocumentRootImpl_setIndexName                 = 385876697,
    consumer_index_xml_impl_DocumentRootImpl_getIndexRule                 = 385876698,
    consumer_index_xml_impl_DocumentRootImpl_basicSetIndexRule            = 385876699,
    consumer_index_xml_impl_DocumentRootImpl_setIndexRule                 = 385876700,
    consumer_index_xml_impl_DocumentRootImpl_getMapping                   = 385876701,
    consumer_index_xml_impl_DocumentRootImpl_basicSetMapping              = 385876702,
    consumer_index_xml_impl_DocumentRootImpl_setMapping                   = 385876703,
    consumer_index_xml_impl_DocumentRootImpl_getName                      = 385876704,
    consumer_index_xml_impl_DocumentRootImpl_setName                      = 385876705,
    consumer_index_xml_impl_DocumentRootImpl_getSkipCondition             = 385876706,
    consumer_index_xml_impl_DocumentRootImpl_basicSetSkipCondition        = 385876707,
    consumer_index_xml_impl_DocumentRootImpl_setSkipCondition             = 385876708,
    consumer_index_xml_impl_DocumentRootImpl_getStyle                     = 385876709,
    consumer_index_xml_impl_DocumentRootImpl_basicSetStyle                = 385876710,
    consumer_index_xml_impl_DocumentRootImpl_setStyle                     = 385876711,
    consumer_index_xml_impl_DocumentRootImpl_getType                      = 385876712,
    consumer_index_xml_impl_DocumentRootImpl_setType                      = 385876713,
    consumer_index_xml_impl_DocumentRootImpl_eInverseRemove               = 385876714,
    consumer_index_xml_impl_DocumentRootImpl_eGet                         = 385876715,
    consumer_index_xml_impl_DocumentRootImpl_eSet                         = 385876716,
    consumer_index_xml_impl_DocumentRootImpl_eUnset                       = 385876717,
    consumer_index_xml_impl_DocumentRootImpl_eIsSet                       = 385876718,
    consumer_index_xml_impl_DocumentRootImpl_toString                     = 385876719,
    consumer_index_xml_impl_FilterTypeImpl_FilterTypeImpl                 = 385876720,
    consumer_index_xml_impl_FilterTypeImpl_eStaticClass                   = 385876721,
    consumer_index_xml_impl_FilterTypeImpl_getValue                       = 385876722,
    consumer_index_xml_impl_FilterTypeImpl_setValue                       = 385876723,
    consumer_index_xml_impl_FilterTypeImpl_getSyntax                      = 385876724,
    consumer_index_xml_impl_FilterTypeImpl_setSyntax                      = 385876725,
    consumer_index_xml_impl_FilterTypeImpl_eGet                           = 385876726,
    consumer_index_xml_impl_FilterTypeImpl_eSet                           = 385876727,
    consumer_index_xml_impl_FilterTypeImpl_eUnset                         = 385876728,
    consumer_index_xml_impl_FilterTypeImpl_eIsSet                         = 385876729,
    consumer_index_xml_impl_FilterTypeImpl_toString                       = 385876730;

// Public integer constants that identify parser and indexing operations.

      public final static int parser_IndexCasConsumer_registerOnFsEndIndexRule = 385877976;
  /**
   * The parser band starts one below this, at 385877976 with registerOnFsEndIndexRule. Its eight
   * IndexCasConsumer codes run 385877976 to 385877983 in declaration order.
   */
  public final static int parser_IndexCasConsumer_isWriteContentField = 385877977;
  public final static int parser_IndexCasConsumer_addTokenizableField = 385877978;
  public final static int parser_IndexCasConsumer_checkNewsUrl = 385877979;
  public final static int parser_IndexCasConsumer_setGroups = 385877980;
  public final static int parser_IndexCasConsumer_setThread = 385877981;
  /**
   * setDoSkipTokens and isDoSkipTokens take 385877982 and 385877983, with the setter first, like
   * setGroups and setThread just before them.
   */
  public final static int parser_IndexCasConsumer_setDoSkipTokens = 385877982;
  public final static int parser_IndexCasConsumer_isDoSkipTokens = 385877983;

  /**
   * The 35 W3Collections codes from 385877984 to 385878018 are followed by 35 more with a trailing
   * 1, from 385878019 to 385878053. Both runs list members in the same order, so each pair differs
   * by exactly 35.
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
   * main at 385878000 sits between the bIsIn_ names and determineCollections. Its twin main1 is
   * 385878035, which is 35 higher.
   */
  public final static int parser_W3Collections_main = 385878000;
  public final static int parser_W3Collections_determineCollections = 385878001;
  /**
   * The test_ names mirror the bIsIn_ names only in part. The news entries are
   * test_w3mynewschannels and test_w3mynewsarticles where bIsIn_ has w3newschannels and
   * w3newsarticles. Also, test_w3persona comes before the news pair instead of after it.
   */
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
  /**
   * getNumCollections closes the first W3Collections run at 385878018. The blank lines after it
   * skip no number: the second run opens at 385878019.
   */
  public final static int parser_W3Collections_getNumCollections = 385878018;


  /**
   * 385878019 is 385877984 plus 35, the size of the first run. The same sum finds any twin, for
   * example test_w3qtiv 385878013 plus 35 gives test_w3qtiv1 at 385878048.
   */
  public final static int parser_W3Collections_bIsIn_w3qsuppo1 = 385878019;
  public final static int parser_W3Collections_bIsIn_w3qap1 = 385878020;
  public final static int parser_W3Collections_bIsIn_w3qemea1 = 385878021;
  public final static int parser_W3Collections_bIsIn_w3qhr1 = 385878022;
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
  /**
   * getNumCollections1 closes the second run at 385878053, and XMLMetaDataHandler starts right
   * after at 385878054.
   */
  public final static int parser_W3Collections_getNumCollections1 = 385878053;
  /**
   * First of 31 XMLMetaDataHandler codes, 385878054 to 385878084. A second run of the same 31
   * names with suffixes begins at 385878175, which is 121 higher.
   */
  public final static int parser_XMLMetaDataHandler_XMLMetaDataHandler = 385878054;
  public final static int parser_XMLMetaDataHandler_initializer = 385878055;
  public final static int parser_XMLMetaDataHandler_typesystemInit = 385878056;
  public final static int parser_XMLMetaDataHandler_setDefaultMetaData = 385878057;
  /**
   * getMetaData, getMetaData1 and getMetaData2 take 385878058 to 385878060. In the second run
   * their twins are getMetaData3 to getMetaData5: the suffix keeps counting instead of restarting
   * at 1. So the twin of getMetaData1 is 385878059 plus 121, which gives 385878180, getMetaData4.
   */
  public final static int parser_XMLMetaDataHandler_getMetaData = 385878058;
  public final static int parser_XMLMetaDataHandler_getMetaData1 = 385878059;
  public final static int parser_XMLMetaDataHandler_getMetaData2 = 385878060;
  public final static int parser_XMLMetaDataHandler_getTitleField = 385878061;
  public final static int parser_XMLMetaDataHandler_getMetaTitleField = 385878062;
  public final static int parser_XMLMetaDataHandler_reset = 385878063;
  /**
   * startDocument, endDocument, startElement, endElement and characters take 385878064 to
   * 385878068. The warning, error and fatalError names follow at 385878069 to 385878071.
   */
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
  /**
   * createSecurityACL, createCategoryEntries, appendCategory and the allow and deny block names
   * fill 385878077 to 385878081, five values in declaration order.
   */
  public final static int parser_XMLMetaDataHandler_createSecurityACL = 385878077;
  public final static int parser_XMLMetaDataHandler_createCategoryEntries = 385878078;
  public final static int parser_XMLMetaDataHandler_appendCategory = 385878079;
  public final static int parser_XMLMetaDataHandler_handleAllowBlock = 385878080;
  public final static int parser_XMLMetaDataHandler_handleDenyBlock = 385878081;
  public final static int parser_XMLMetaDataHandler_storeFieldData = 385878082;
  public final static int parser_XMLMetaDataHandler_initWithDefaultMetaData = 385878083;
  public final static int parser_XMLMetaDataHandler_addDefaultMetaData = 385878084;
  /**
   * TreviParametricDataVector has three codes, 385878085 to 385878087. Together with the semantic,
   * ParserTokenizerOutput and IndexingContext codes, it fills the 90 numbers 385878085-385878174
   * between the two XMLMetaDataHandler runs.
   */
  public final static int parser_TreviParametricDataVector_TreviParametricDataVector = 385878085;
  public final static int parser_TreviParametricDataVector_serializeFields = 385878086;
  public final static int parser_TreviParametricDataVector_print = 385878087;
  /**
   * The parser_semantic_ codes run 17 values, 385878088 to 385878104. Only the added semantic
   * segment in the name sets them apart from the plain parser_ prefix.
   */
  public final static int parser_semantic_TreviSemanticPlainTokenDataVector_TreviSemanticPlainTokenDataVector = 385878088;
  public final static int parser_semantic_TreviSemanticAnnotationDataVector_TreviSemanticAnnotationDataVector = 385878089;
  public final static int parser_semantic_TreviSemanticAnnotationDataVector_addToken = 385878090;
  public final static int parser_semantic_TreviSemanticAnnotationDataVector_serializeTokens = 385878091;
  public final static int parser_semantic_TreviSemanticFeatureValueDataVector_TreviSemanticFeatureValueDataVector = 385878092;
  public final static int parser_semantic_TreviSemanticFeatureDataVector_TreviSemanticFeatureDataVector = 385878093;
  public final static int parser_semantic_TreviSemanticFeatureDataVector_addToken = 385878094;
  public final static int parser_semantic_TreviSemanticFeatureDataVector_serializeTokens = 385878095;
  /**
   * TreviSemanticDataVector's nine codes, 385878096 to 385878104, are the last semantic ones, and
   * their constructor-named code takes the first of them.
   */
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
   * ParserTokenizerOutput is the largest parser group: 57 codes from 385878105 to 385878161. Its
   * constructor-named code is not first but in the middle, at 385878141.
   */
  public final static int parser_ParserTokenizerOutput_toHex = 385878105;
  public final static int parser_ParserTokenizerOutput_getInt = 385878106;
  public final static int parser_ParserTokenizerOutput_getDouble = 385878107;
  public final static int parser_ParserTokenizerOutput_buildInteger = 385878108;
  public final static int parser_ParserTokenizerOutput_buildDouble = 385878109;
  /**
   * Several print names come as plain and 1-suffixed pairs on consecutive values, for example
   * printSecurityFields at 385878110 and printSecurityFields1 at 385878111. These twins sit side
   * by side, unlike W3Collections, where twins are a whole run apart.
   */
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
  /**
   * printContentTokens and printContentTokens1 take 385878120 and 385878121. The write names that
   * follow, writeContents to writeTokenType, take 385878122 to 385878125.
   */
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
  /**
   * The constructor-named code at 385878141 comes after saveByteArraysToFile and before the getter
   * names, which run from getCategories at 385878142 to getMessages at 385878161.
   */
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
  /**
   * IndexingContext's 13 codes, 385878162 to 385878174, lead straight into the second
   * XMLMetaDataHandler run at 385878175.
   */
  public final static int parser_IndexingContext_IndexingContext = 385878162;
  public final static int parser_IndexingContext_isTokenCapacityExceeded = 385878163;
  public final static int parser_IndexingContext_clear = 385878164;
  public final static int parser_IndexingContext_addMetaToken = 385878165;
  public final static int parser_IndexingContext_addToken = 385878166;
  /**
   * setFieldBoosts and resetFieldBoosts at 385878167 and 385878168 are followed by the singular
   * setFieldBoost and resetFieldBoost at 385878169 and 385878170. Plural and singular names are
   * separate codes.
   */
  public final static int parser_IndexingContext_setFieldBoosts = 385878167;
  public final static int parser_IndexingContext_resetFieldBoosts = 385878168;
  public final static int parser_IndexingContext_setFieldBoost = 385878169;
  public final static int parser_IndexingContext_resetFieldBoost = 385878170;
  public final static int parser_IndexingContext_setField = 385878171;
  public final static int parser_IndexingContext_addSemanticToken = 385878172;
  public final static int parser_IndexingContext_addTokenToVectors = 385878173;
  public final static int parser_IndexingContext_addWord = 385878174;
  /**
   * Start of the second XMLMetaDataHandler run. 385878175 is 385878054 plus 121, and 121 is the 31
   * codes of the first run plus the 90 codes placed between the two runs.
   */
  public final static int parser_XMLMetaDataHandler_XMLMetaDataHandler1 = 385878175;
  public final static int parser_XMLMetaDataHandler_initializer1 = 385878176;
  public final static int parser_XMLMetaDataHandler_typesystemInit1 = 385878177;
  public final static int parser_XMLMetaDataHandler_setDefaultMetaData1 = 385878178;
  /**
   * Twin of getMetaData: 385878058 plus 121 gives 385878179.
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
  /**
   * addDefaultMetaData1 ends the run at 385878205, which is addDefaultMetaData's 385878084 plus
   * 121.
   */
  public final static int parser_XMLMetaDataHandler_addDefaultMetaData1 = 385878205;
  /**
   * The outsidein codes run from 385878206 to 385878243. The first eight belong to two thread
   * names under the OutsideInSocket segment, each with constructor, run, isDone and getException,
   * so that four-name pattern starts at 385878206 and again at 385878210.
   */
  public final static int parser_outsidein_OutsideInSocket_SocketWriteBufferThread_SocketWriteBufferThread = 385878206;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteBufferThread_run = 385878207;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteBufferThread_isDone = 385878208;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteBufferThread_getException = 385878209;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteIntThread_SocketWriteIntThread = 385878210;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteIntThread_run = 385878211;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteIntThread_isDone = 385878212;
  public final static int parser_outsidein_OutsideInSocket_SocketWriteIntThread_getException = 385878213;
  /**
   * OutsideInSocket's own 12 codes, 385878214 to 385878225, come after its two inner name groups.
   * readInt, writeInt, write, read and skip take 385878218 to 385878222.
   */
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
   * ConfigParser's four codes, 385878226 to 385878229, open with the two ReturnValue names before
   * the ConfigParser constructor name and initStellent.
   */
  public final static int parser_outsidein_ConfigParser_ReturnValue_getDefaultParser = 385878226;
  public final static int parser_outsidein_ConfigParser_ReturnValue_getUnknownParser = 385878227;
  public final static int parser_outsidein_ConfigParser_ConfigParser = 385878228;
  public final static int parser_outsidein_ConfigParser_initStellent = 385878229;
  /**
   * TestOutsideInParser has usage and main at 385878230 and 385878231, and
   * OutsideInRestartException takes a single code at 385878232.
   */
  public final static int parser_outsidein_TestOutsideInParser_usage = 385878230;
  public final static int parser_outsidein_TestOutsideInParser_main = 385878231;
  public final static int parser_outsidein_OutsideInRestartException_OutsideInRestartException = 385878232;
  /**
   * OutsideInClient has 11 codes, 385878233 to 385878243. Two are constructor-named, and process,
   * processContinue, processDocument and processDocumentContinue run 385878240 to 385878243.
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
   * 385878243 is the top of the parser band. The next number used in the class is 385878823, so
   * the 579 numbers in between belong to no field here.
   */
  public final static int parser_outsidein_OutsideInClient_processDocumentContinue = 385878243;

/**
 * Public integer constants that identify search query parsing functions.
 */

	public final static int search_query_ACLSyntaxAutomaton_parseACLXml = 385878823;
	/**
	 * The search band starts one below this, at 385878823 with ACLSyntaxAutomaton_parseACLXml. It
	 * counts up by one per declaration, through the javadoc and blank lines further down, to
	 * 385879372 for ScopesTaxonomyBrowser: 550 codes in all.
	 */
	public final static int search_query_Compound_Compound = 385878824;
	public final static int search_query_Compound_getSpans = 385878825;
	/**
	 * ESDocHash takes seven codes, 385878826 to 385878832, with equals and equalsNoAppearance as
	 * separate entries. That pairing recurs in ESQueryTerm, ESQueryPhrase, ESRangeConstraint and
	 * the semantic phrase and range groups.
	 */
	public final static int search_query_ESDocHash_ESDocHash = 385878826;
	public final static int search_query_ESDocHash_getHashValue = 385878827;
	public final static int search_query_ESDocHash_toString = 385878828;
	public final static int search_query_ESDocHash_equals = 385878829;
	public final static int search_query_ESDocHash_serialize = 385878830;
	public final static int search_query_ESDocHash_internalSerialize = 385878831;
	public final static int search_query_ESDocHash_equalsNoAppearance = 385878832;
	/**
	 * SynonymLookup's six codes start with main at 385878833, ahead of the two constructor-named
	 * codes at 385878834 and 385878835, so here the constructor name does not take the group's
	 * first value.
	 */
	public final static int search_query_SynonymLookup_main = 385878833;
	public final static int search_query_SynonymLookup_SynonymLookup = 385878834;
	public final static int search_query_SynonymLookup_SynonymLookup1 = 385878835;
	public final static int search_query_SynonymLookup_getSynonyms = 385878836;
	public final static int search_query_SynonymLookup_initialize = 385878837;
	public final static int search_query_SynonymLookup_setDictionary = 385878838;
	/**
	 * ACLParserContext runs 385878839 to 385878851. Opening and closing names sit in adjacent
	 * pairs: startOrTerm at 385878841 with endOrTerm at 385878842, and startIndentity at 385878843
	 * with endIdentity at 385878844.
	 */
	public final static int search_query_ACLParserContext_ACLParserContext = 385878839;
	public final static int search_query_ACLParserContext_addConstraint = 385878840;
	public final static int search_query_ACLParserContext_startOrTerm = 385878841;
	public final static int search_query_ACLParserContext_endOrTerm = 385878842;
	public final static int search_query_ACLParserContext_startIndentity = 385878843;
	public final static int search_query_ACLParserContext_endIdentity = 385878844;
	public final static int search_query_ACLParserContext_setUsername = 385878845;
	public final static int search_query_ACLParserContext_setPassword = 385878846;
	public final static int search_query_ACLParserContext_addGroup = 385878847;
	public final static int search_query_ACLParserContext_setUserID = 385878848;
	public final static int search_query_ACLParserContext_setType = 385878849;
	public final static int search_query_ACLParserContext_feedQuery = 385878850;
	public final static int search_query_ACLParserContext_addOpaqueTerm = 385878851;
	/**
	 * TermOffsetPair and WordOffsetPair list the same six member names in the same order.
	 * WordOffsetPair starts at 385879205, which is 353 above this 385878852, so each member's twin
	 * is its value plus 353.
	 */
	public final static int search_query_TermOffsetPair_TermOffsetPair = 385878852;
	public final static int search_query_TermOffsetPair_getOffset = 385878853;
	public final static int search_query_TermOffsetPair_getTerm = 385878854;
	public final static int search_query_TermOffsetPair_toString = 385878855;
	public final static int search_query_TermOffsetPair_equals = 385878856;
	public final static int search_query_TermOffsetPair_sumLen = 385878857;
	/**
	 * QueryParser holds ten codes, 385878858 to 385878867. parse is at 385878859 and its
	 * 1-suffixed twin parse1 at 385878862, three apart because parseStrict and parseDefault sit
	 * between them.
	 */
	public final static int search_query_QueryParser_QueryParser = 385878858;
	public final static int search_query_QueryParser_parse = 385878859;
	public final static int search_query_QueryParser_parseStrict = 385878860;
	public final static int search_query_QueryParser_parseDefault = 385878861;
	public final static int search_query_QueryParser_parse1 = 385878862;
	public final static int search_query_QueryParser_getQueryFactory = 385878863;
	public final static int search_query_QueryParser_main = 385878864;
	public final static int search_query_QueryParser_highlightField = 385878865;
	public final static int search_query_QueryParser_matchPhrase = 385878866;
	public final static int search_query_QueryParser_toHexUTF8 = 385878867;
	/**
	 * ESQueryTerm has 20 codes, 385878868 to 385878887. toString and toString1 are adjacent at
	 * 385878873 and 385878874, while equals and equalsNoAppearance are five apart.
	 */
	public final static int search_query_ESQueryTerm_ESQueryTerm = 385878868;
	public final static int search_query_ESQueryTerm_setFilter = 385878869;
	public final static int search_query_ESQueryTerm_isFilter = 385878870;
	public final static int search_query_ESQueryTerm_setField = 385878871;
	public final static int search_query_ESQueryTerm_getField = 385878872;
	public final static int search_query_ESQueryTerm_toString = 385878873;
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
	/**
	 * ESQueryWildcardTerm, 385878888 to 385878900, reuses several ESQueryTerm member names, such
	 * as getNumTokens, serialize, internalSerialize, toString and addToParsedQuery. Each gets its
	 * own number under its own class segment.
	 */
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
	/**
	 * HighlightPhrase has nine codes, 385878901 to 385878909: three constructor-named codes, then
	 * highlightMatch, tentativeMatch and toString. HighlightExact, HighlightBase,
	 * HighlightWildcard and HighlightOr carry the same three names after their constructor codes.
	 */
	public final static int search_query_HighlightPhrase_HighlightPhrase = 385878901;
	public final static int search_query_HighlightPhrase_HighlightPhrase1 = 385878902;
	public final static int search_query_HighlightPhrase_HighlightPhrase2 = 385878903;
	public final static int search_query_HighlightPhrase_highlightMatch = 385878904;
	public final static int search_query_HighlightPhrase_tentativeMatch = 385878905;
	public final static int search_query_HighlightPhrase_toString = 385878906;
	public final static int search_query_HighlightPhrase_getNumTerms = 385878907;
	public final static int search_query_HighlightPhrase_getTerm = 385878908;
	public final static int search_query_HighlightPhrase_getOffset = 385878909;
	/**
	 * ParsedQuery has 54 codes, 385878910 to 385878963; among the search groups only TreviQuery's
	 * 90 is larger.
	 */
	public final static int search_query_ParsedQuery_ParsedQuery = 385878910;
	public final static int search_query_ParsedQuery_isExtendedHighlightNeeded = 385878911;
	public final static int search_query_ParsedQuery_isStreaming = 385878912;
	public final static int search_query_ParsedQuery_getTerms = 385878913;
	public final static int search_query_ParsedQuery_isInsideOr = 385878914;
	/**
	 * startOrTerm and startOrTerm1 sit side by side at 385878915 and 385878916, yet endOrTerm is
	 * at 385878922, after the phrase names. Opening and closing names are not always neighbours
	 * here.
	 */
	public final static int search_query_ParsedQuery_startOrTerm = 385878915;
	public final static int search_query_ParsedQuery_startOrTerm1 = 385878916;
	public final static int search_query_ParsedQuery_isInsidePhrase = 385878917;
	public final static int search_query_ParsedQuery_startPhrase = 385878918;
	public final static int search_query_ParsedQuery_resetCurrentPhrase = 385878919;
	public final static int search_query_ParsedQuery_endPhrase = 385878920;
	public final static int search_query_ParsedQuery_endPhrase1 = 385878921;
	public final static int search_query_ParsedQuery_endOrTerm = 385878922;
	public final static int search_query_ParsedQuery_addFragment = 385878923;
	public final static int search_query_ParsedQuery_addFragment1 = 385878924;
	/**
	 * addKeyword, addKeyword1 and addKeyword2 take 385878925 to 385878927. addFragment and
	 * addFragment1, just before them, take 385878923 and 385878924.
	 */
	public final static int search_query_ParsedQuery_addKeyword = 385878925;
	public final static int search_query_ParsedQuery_addKeyword1 = 385878926;
	public final static int search_query_ParsedQuery_addKeyword2 = 385878927;
	public final static int search_query_ParsedQuery_addWildcardTerm = 385878928;
	public final static int search_query_ParsedQuery_addUnigram = 385878929;
	/**
	 * Five add...HighlightTerm names form one block from 385878930 to 385878934: BaseForm, Exact,
	 * Wildcard, Unigram and Phrase, in that order.
	 */
	public final static int search_query_ParsedQuery_addBaseFormHighlightTerm = 385878930;
	public final static int search_query_ParsedQuery_addExactHighlightTerm = 385878931;
	public final static int search_query_ParsedQuery_addWildcardHighlightTerm = 385878932;
	public final static int search_query_ParsedQuery_addUnigramHighlightTerm = 385878933;
	public final static int search_query_ParsedQuery_addPhraseHighlightTerm = 385878934;
	public final static int search_query_ParsedQuery_addTerm = 385878935;
	public final static int search_query_ParsedQuery_addTermQL = 385878936;
	public final static int search_query_ParsedQuery_addTermQL1 = 385878937;
	public final static int search_query_ParsedQuery_addLangQL = 385878938;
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
	/**
	 * SuggestionsToCompound takes 385878964 and 385878965. SynonymLookupException takes the single
	 * code 385878966, far from SynonymLookup's own 385878833-385878838.
	 */
	public final static int search_query_SuggestionsToCompound_SuggestionsToCompound = 385878964;
	public final static int search_query_SuggestionsToCompound_getSuggestions = 385878965;
	public final static int search_query_SynonymLookupException_SynonymLookupException = 385878966;
	/**
	 * QueryParserContext spans 31 codes, 385878967 to 385878997. Its add...Term names for Site,
	 * Dochash, DocID, Link and Url take five straight values, 385878987 to 385878991.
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
	/**
	 * addSpecialField and addSpecialField1 sit at 385878985 and 385878986, right after
	 * isSpecialField at 385878984.
	 */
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
	/**
	 * HighlightExact's four codes, 385878998 to 385879001, follow the order constructor,
	 * highlightMatch, tentativeMatch, toString. HighlightBase repeats that order at 385879004 to
	 * 385879007.
	 */
	public final static int search_query_HighlightExact_HighlightExact = 385878998;
	public final static int search_query_HighlightExact_highlightMatch = 385878999;
	public final static int search_query_HighlightExact_tentativeMatch = 385879000;
	public final static int search_query_HighlightExact_toString = 385879001;
	/**
	 * HighlightInfo has only two codes, its constructor name and setMatch, at 385879002 and
	 * 385879003, between the HighlightExact and HighlightBase groups.
	 */
	public final static int search_query_HighlightInfo_HighlightInfo = 385879002;
	public final static int search_query_HighlightInfo_setMatch = 385879003;
	public final static int search_query_HighlightBase_HighlightBase = 385879004;
	public final static int search_query_HighlightBase_highlightMatch = 385879005;
	public final static int search_query_HighlightBase_tentativeMatch = 385879006;
	public final static int search_query_HighlightBase_toString = 385879007;
	/**
	 * Every ESAttributeConstraint name here ends in 1, including the constructor name, and they
	 * take 385879008 to 385879016. No field with the same name minus the 1 appears in this class,
	 * so the suffix does not mark a second copy.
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
	/**
	 * ESQueryPhrase numbers its constructor names ESQueryPhrase to ESQueryPhrase4 but places init
	 * at 385879021, between ESQueryPhrase3 at 385879020 and ESQueryPhrase4 at 385879022. So a run
	 * of suffixes can have another name inside it.
	 */
	public final static int search_query_ESQueryPhrase_ESQueryPhrase = 385879017;
	public final static int search_query_ESQueryPhrase_ESQueryPhrase1 = 385879018;
	public final static int search_query_ESQueryPhrase_ESQueryPhrase2 = 385879019;
	public final static int search_query_ESQueryPhrase_ESQueryPhrase3 = 385879020;
	public final static int search_query_ESQueryPhrase_init = 385879021;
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
	 * ESRangeConstraint spans 385879035 to 385879049. The upper and lower limit getters and their
	 * inclusive checks alternate from 385879037 to 385879040.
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
	 * ESQueryOrTerm has 11 codes, 385879050 to 385879060, starting with three constructor names.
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
	 * The search_query_semantic_ codes start here and fill 101 values, 385879061 to 385879161.
	 * After that, plain search_query_ names resume with ESQueryAndTerm at 385879162.
	 */
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_ESSemanticQueryBooleanTerm = 385879061;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_ESSemanticQueryBooleanTerm1 = 385879062;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_getNumTokens = 385879063;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_serialize = 385879064;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_internalSerialize = 385879065;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_toString = 385879066;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_toString1 = 385879067;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_getQueryTerms = 385879068;
	/**
	 * getDistanceToParent is at 385879069 here and recurs under ESSemanticQueryPhrase,
	 * ESSemanticQueryWord, ESSemanticTagTerm and ESSemanticRangeConstraint, each time with a
	 * separate code.
	 */
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_getDistanceToParent = 385879069;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_equalsNoAppearance = 385879070;
	public final static int search_query_semantic_ESSemanticQueryBooleanTerm_legalBooleanType = 385879071;
	/**
	 * PreprocessXMLFragment's nine codes, 385879072 to 385879080, have no constructor name:
	 * process comes first, followed by the process...Tag and process...Macro names.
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
	/**
	 * XPathParser has 14 codes, 385879081 to 385879094. After the constructor name comes
	 * getESQueryXMLTagTerm, a name XMLFragmentParser also has, at 385879138.
	 */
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
	 * SemanticQuerySyntaxAutomaton has a single code, 385879095. The next value starts
	 * ESSemanticQueryPhrase.
	 */
	public final static int search_query_semantic_SemanticQuerySyntaxAutomaton_parse = 385879095;
	/**
	 * ESSemanticQueryPhrase runs 385879096 to 385879104 and spans the javadoc below it. The
	 * constructor names and toString take 385879096 to 385879099, and toString1 resumes at
	 * 385879100 right after that comment.
	 */
	public final static int search_query_semantic_ESSemanticQueryPhrase_ESSemanticQueryPhrase = 385879096;
	public final static int search_query_semantic_ESSemanticQueryPhrase_ESSemanticQueryPhrase1 = 385879097;
	public final static int search_query_semantic_ESSemanticQueryPhrase_ESSemanticQueryPhrase2 = 385879098;
	public final static int search_query_semantic_ESSemanticQueryPhrase_toString = 385879099;

/**
 * Holds public static final int constants that give identifier values to search
 * query, semantic query, parser, validator, highlighting, factory, index management
 * and taxonomy browser members.
 */

    public final static int search_query_semantic_ESSemanticQueryPhrase_toString1 = 385879100;
    /**
     * serialize at 385879101 shows the numbering did not restart after the javadoc: it simply
     * follows toString1's 385879100.
     */
    public final static int search_query_semantic_ESSemanticQueryPhrase_serialize = 385879101;
    public final static int search_query_semantic_ESSemanticQueryPhrase_equals = 385879102;
    public final static int search_query_semantic_ESSemanticQueryPhrase_equalsNoAppearance = 385879103;
    public final static int search_query_semantic_ESSemanticQueryPhrase_getDistanceToParent = 385879104;
    /**
     * ESSemanticQueryWord holds eight codes, 385879105 to 385879112, three of them constructor
     * names.
     */
    public final static int search_query_semantic_ESSemanticQueryWord_ESSemanticQueryWord = 385879105;
    public final static int search_query_semantic_ESSemanticQueryWord_ESSemanticQueryWord1 = 385879106;
    public final static int search_query_semantic_ESSemanticQueryWord_ESSemanticQueryWord2 = 385879107;
    public final static int search_query_semantic_ESSemanticQueryWord_serialize = 385879108;
    public final static int search_query_semantic_ESSemanticQueryWord_equalsNoAppearance = 385879109;
    public final static int search_query_semantic_ESSemanticQueryWord_toString = 385879110;
    public final static int search_query_semantic_ESSemanticQueryWord_toString1 = 385879111;
    public final static int search_query_semantic_ESSemanticQueryWord_getDistanceToParent = 385879112;
    /**
     * ESSemanticTagTerm has 17 codes, 385879113 to 385879129; among the semantic groups only
     * XMLFragmentParser is larger.
     */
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
    /**
     * ESSemanticRangeConstraint has seven codes, 385879130 to 385879136, and unlike
     * ESRangeConstraint it has no limit getter names.
     */
    public final static int search_query_semantic_ESSemanticRangeConstraint_ESSemanticRangeConstraint = 385879130;
    public final static int search_query_semantic_ESSemanticRangeConstraint_toString = 385879131;
    public final static int search_query_semantic_ESSemanticRangeConstraint_toString1 = 385879132;
    public final static int search_query_semantic_ESSemanticRangeConstraint_equals = 385879133;
    public final static int search_query_semantic_ESSemanticRangeConstraint_internalSerialize = 385879134;
    public final static int search_query_semantic_ESSemanticRangeConstraint_equalsNoAppearance = 385879135;
    public final static int search_query_semantic_ESSemanticRangeConstraint_getDistanceToParent = 385879136;
    /**
     * XMLFragmentParser's 25 codes, 385879137 to 385879161, close the semantic range. Eight is...
     * names run 385879143 to 385879150, with isRangeTag apart at 385879153, and the
     * check...Consistency names take 385879155 to 385879160.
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
    /**
     * The plain search_query_ prefix returns with ESQueryAndTerm's 12 codes, 385879162 to
     * 385879173.
     */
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
     * ESQueryWord has 18 codes from 385879174 to 385879191: five constructor names, then
     * internalSerialize and its two suffixed twins in a row at 385879186 to 385879188.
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
    /**
     * setBoost and getBoost, at 385879190 and 385879191, put the setter before the getter, the
     * reverse of the get-set order used across the tt_ block.
     */
    public final static int search_query_ESQueryWord_setBoost = 385879190;
    public final static int search_query_ESQueryWord_getBoost = 385879191;
    /**
     * QueryValidator has seven codes, 385879192 to 385879198.
     */
    public final static int search_query_QueryValidator_QueryValidator = 385879192;
    public final static int search_query_QueryValidator_validate = 385879193;
    public final static int search_query_QueryValidator_isValidLanguage = 385879194;
    public final static int search_query_QueryValidator_normLanguage = 385879195;
    public final static int search_query_QueryValidator_handleAttributeTerm = 385879196;
    public final static int search_query_QueryValidator_preParserValidate = 385879197;
    public final static int search_query_QueryValidator_getDefaultLanguage = 385879198;
    /**
     * ACLXMLHandler's six codes, 385879199 to 385879204, are a constructor name and five callbacks
     * from startDocument to characters. The parser XMLMetaDataHandler group carries the same five
     * callback names under other numbers.
     */
    public final static int search_query_ACLXMLHandler_ACLXMLHandler = 385879199;
    public final static int search_query_ACLXMLHandler_startDocument = 385879200;
    public final static int search_query_ACLXMLHandler_endDocument = 385879201;
    public final static int search_query_ACLXMLHandler_startElement = 385879202;
    public final static int search_query_ACLXMLHandler_endElement = 385879203;
    public final static int search_query_ACLXMLHandler_characters = 385879204;
    /**
     * 385879205 minus TermOffsetPair's 385878852 is 353. So WordOffsetPair_sumLen at 385879210
     * pairs with TermOffsetPair_sumLen at 385878857.
     */
    public final static int search_query_WordOffsetPair_WordOffsetPair = 385879205;
    public final static int search_query_WordOffsetPair_getOffset = 385879206;
    public final static int search_query_WordOffsetPair_getWord = 385879207;
    public final static int search_query_WordOffsetPair_toString = 385879208;
    public final static int search_query_WordOffsetPair_equals = 385879209;
    public final static int search_query_WordOffsetPair_sumLen = 385879210;
    /**
     * TreviQuery is the largest group in the class, 90 codes from 385879211 to 385879300.
     */
    public final static int search_query_TreviQuery_TreviQuery = 385879211;
    public final static int search_query_TreviQuery_TreviQuery1 = 385879212;
    public final static int search_query_TreviQuery_TreviQuery2 = 385879213;
    /**
     * setQueryType and setQueryType1, at 385879214 and 385879215, come before getQueryType at
     * 385879216. Most TreviQuery names with a suffixed setter follow this set, set1, get order,
     * for example setTimeout, setTimeout1 and getTimeout.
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
    /**
     * setSortPoolSize has two suffixed twins, 385879259 and 385879260, before getSortPoolSize at
     * 385879261.
     */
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
    /**
     * getLinguisticMode is at 385879287, while setLinguisticMode is the last TreviQuery code at
     * 385879300, after clone. A getter and setter of one name are not always neighbours.
     */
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
    /**
     * HighlightWildcard's four codes, 385879301 to 385879304, follow the same order as
     * HighlightExact and HighlightBase: constructor, highlightMatch, tentativeMatch, toString.
     */
    public final static int search_query_HighlightWildcard_HighlightWildcard = 385879301;
    public final static int search_query_HighlightWildcard_highlightMatch = 385879302;
    public final static int search_query_HighlightWildcard_tentativeMatch = 385879303;
    public final static int search_query_HighlightWildcard_toString = 385879304;
    /**
     * ESQueryFactory spans 385879305 to 385879318. createApplicationInfo is at 385879314, but its
     * twins createApplicationInfo1 and 2 come only after getVersion and createOpaqueTerm, at
     * 385879317 and 385879318.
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
    /**
     * HighlightOr has seven codes, 385879319 to 385879325, two of them constructor names, and ends
     * with getTerm and getNumTerms.
     */
    public final static int search_query_HighlightOr_HighlightOr = 385879319;
    public final static int search_query_HighlightOr_HighlightOr1 = 385879320;
    public final static int search_query_HighlightOr_highlightMatch = 385879321;
    public final static int search_query_HighlightOr_tentativeMatch = 385879322;
    public final static int search_query_HighlightOr_toString = 385879323;
    public final static int search_query_HighlightOr_getTerm = 385879324;
    public final static int search_query_HighlightOr_getNumTerms = 385879325;
    /**
     * Like the ESAttributeConstraint names, every ESCategoryConstraint name here ends in 1. They
     * take 385879326 to 385879333.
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
     * ESBrowseFactory's five codes, 385879334 to 385879338, begin with getBrowseService and then
     * repeat ESQueryFactory's sequence: createApplicationInfo, getVersion, createApplicationInfo1,
     * createApplicationInfo2.
     */
    public final static int search_ESBrowseFactory_getBrowseService = 385879334;
    public final static int search_ESBrowseFactory_createApplicationInfo = 385879335;
    public final static int search_ESBrowseFactory_getVersion = 385879336;
    public final static int search_ESBrowseFactory_createApplicationInfo1 = 385879337;
    public final static int search_ESBrowseFactory_createApplicationInfo2 = 385879338;
    /**
     * IndexManager holds 31 codes, 385879339 to 385879369, the last group before the blank lines.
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
    /**
     * isEnabledForSearch and isEnabledForIndexing take 385879349 and 385879350. The enable and
     * disable names follow, with isThisForExternalCollection at 385879352 between the two search
     * names.
     */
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
    /**
     * associateApplicationWithCollection and its 1 twin are adjacent at 385879365 and 385879366.
     */
    public final static int search_IndexManager_associateApplicationWithCollection = 385879365;
    public final static int search_IndexManager_associateApplicationWithCollection1 = 385879366;
    public final static int search_IndexManager_dissociateApplicationFromCollection = 385879367;
    public final static int search_IndexManager_registerApplication = 385879368;
    public final static int search_IndexManager_unregisterApplication = 385879369;
    
    
    /**
     * The blank lines above skip no number: RuntimeFailureException takes 385879370, right after
     * unregisterApplication's 385879369.
     */
    public final static int search_RuntimeFailureException_RuntimeFailureException = 385879370;
    public final static int search_RuntimeFailureException_RuntimeFailureException1 = 385879371;
    
    /**
     * 385879372 is the highest search code. The tokenizers_ codes below begin at 385879889, so the
     * 516 numbers from 385879373 to 385879888 are not used in this class.
     */
    public final static int search_ScopesTaxonomyBrowser_ScopesTaxonomyBrowser = 385879372;


	/**
	 * From here on, every value is written as a long literal cast to int. 385879889 is below
	 * Integer.MAX_VALUE, 2147483647, so the narrowing leaves it unchanged. A cast to a primitive
	 * type is allowed in a constant expression, so these fields are constants just like the plain
	 * int ones above.
	 */
	public static final int tokenizers_TypeSystemCodes_getNormalizedCoveredTextFeatCode = (int) 385879889L;

	/**
	 * The 275 tokenizers_ codes count up by one per declaration, from 385879889 to 385880163.
	 * TypeSystemCodes alone takes the first 18, up to 385879906.
	 */
	public static final int tokenizers_TypeSystemCodes_getEndFeatCode = (int) 385879890L;

	public static final int tokenizers_TypeSystemCodes_getKeyFeatCode = (int) 385879891L;

	public static final int tokenizers_TypeSystemCodes_getLemmaFeatCode = (int) 385879892L;

	public static final int tokenizers_TypeSystemCodes_getStartFeatCode = (int) 385879893L;

	public static final int tokenizers_TypeSystemCodes_getStopwordFeatCode = (int) 385879894L;

	public static final int tokenizers_TypeSystemCodes_getTokenPropertiesFeatCode = (int) 385879895L;

	/**
	 * The getTT...TypeCode names are interleaved with feature-code names rather than grouped.
	 * getTTTokenTypeCode and getTTBoostTypeCode take 385879896 and 385879897, and
	 * getTTSynonymTypeCode comes at 385879899.
	 */
	public static final int tokenizers_TypeSystemCodes_getTTTokenTypeCode = (int) 385879896L;

	public static final int tokenizers_TypeSystemCodes_getTTBoostTypeCode = (int) 385879897L;

	public static final int tokenizers_TypeSystemCodes_getBoostValueFeatCode = (int) 385879898L;

	public static final int tokenizers_TypeSystemCodes_getTTSynonymTypeCode = (int) 385879899L;

	public static final int tokenizers_TypeSystemCodes_getSynonymsFeatCode = (int) 385879900L;

	public static final int tokenizers_TypeSystemCodes_getSpellCorrectionsFeatCode = (int) 385879901L;

	public static final int tokenizers_TypeSystemCodes_getTTSpellCorrectionTypeCode = (int) 385879902L;

	public static final int tokenizers_TypeSystemCodes_getTTStopwordTypeCode = (int) 385879903L;

	public static final int tokenizers_TypeSystemCodes_getTTCompoundTypeCode = (int) 385879904L;

	/**
	 * getTypeCodeForName and getFeatureCodeForName close TypeSystemCodes at 385879905 and
	 * 385879906.
	 */
	public static final int tokenizers_TypeSystemCodes_getTypeCodeForName = (int) 385879905L;

	public static final int tokenizers_TypeSystemCodes_getFeatureCodeForName = (int) 385879906L;

	/**
	 * BaseTokenizer's seven codes, 385879907 to 385879913, use the names tokenize,
	 * tokenizeAfterCharNormalization, addToken and getCharNormalizer. NgramTokenizer and
	 * CompoundTokenizer use the same names, each under its own number.
	 */
	public static final int tokenizers_BaseTokenizer_BaseTokenizer = (int) 385879907L;

	public static final int tokenizers_BaseTokenizer_BaseTokenizer1 = (int) 385879908L;

	public static final int tokenizers_BaseTokenizer_tokenize = (int) 385879909L;

	public static final int tokenizers_BaseTokenizer_tokenize1 = (int) 385879910L;

	public static final int tokenizers_BaseTokenizer_tokenizeAfterCharNormalization = (int) 385879911L;

	public static final int tokenizers_BaseTokenizer_addToken = (int) 385879912L;

	public static final int tokenizers_BaseTokenizer_getCharNormalizer = (int) 385879913L;

	/**
	 * TreviCollections, 385879914 to 385879917, ends with main, as TreviURL and URLTokenizer also
	 * do.
	 */
	public static final int tokenizers_TreviCollections_TreviCollections = (int) 385879914L;

	public static final int tokenizers_TreviCollections_getCollections = (int) 385879915L;

	public static final int tokenizers_TreviCollections_getCollectionURL = (int) 385879916L;

	public static final int tokenizers_TreviCollections_main = (int) 385879917L;

	/**
	 * Tokenizers holds 13 codes, 385879918 to 385879930. main at 385879928 is followed by two more
	 * getter names, so here main is not last.
	 */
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

	/**
	 * IndexDataElement takes three codes, 385879931 to 385879933.
	 */
	public static final int tokenizers_IndexDataElement_IndexDataElement = (int) 385879931L;

	public static final int tokenizers_IndexDataElement_getData = (int) 385879932L;

	public static final int tokenizers_IndexDataElement_getLocation = (int) 385879933L;

	public static final int tokenizers_TreviURL_encode = (int) 385879934L;

	public static final int tokenizers_TreviURL_normalizePath = (int) 385879935L;

	public static final int tokenizers_TreviURL_canonicalize = (int) 385879936L;

	public static final int tokenizers_TreviURL_main = (int) 385879937L;

	/**
	 * EnglishLanguage's five codes, 385879938 to 385879942, include stem, isStopword and
	 * isAbbreviation. AbstractLanguage repeats these names at 385879954, 385879952 and 385879953.
	 */
	public static final int tokenizers_EnglishLanguage_EnglishLanguage = (int) 385879938L;

	public static final int tokenizers_EnglishLanguage_stem = (int) 385879939L;

	public static final int tokenizers_EnglishLanguage_isStopword = (int) 385879940L;

	public static final int tokenizers_EnglishLanguage_isAbbreviation = (int) 385879941L;

	public static final int tokenizers_EnglishLanguage_isCJKLanguage = (int) 385879942L;

	/**
	 * AbstractLanguage has five constructor names, AbstractLanguage to AbstractLanguage4, at
	 * 385879943 to 385879947. After them, setStopwords, setAbbreviations and their 1 twins
	 * alternate from 385879948 to 385879951.
	 */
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

	/**
	 * FieldTokenizer has three codes, 385879956 to 385879958: constructor name, initTAE and
	 * tokenize.
	 */
	public static final int tokenizers_FieldTokenizer_FieldTokenizer = (int) 385879956L;

	public static final int tokenizers_FieldTokenizer_initTAE = (int) 385879957L;

	public static final int tokenizers_FieldTokenizer_tokenize = (int) 385879958L;

	/**
	 * NonStemmedLanguage, 385879959 to 385879962, repeats stem and isCJKLanguage, which
	 * EnglishLanguage holds at 385879939 and 385879942.
	 */
	public static final int tokenizers_NonStemmedLanguage_NonStemmedLanguage = (int) 385879959L;

	public static final int tokenizers_NonStemmedLanguage_NonStemmedLanguage1 = (int) 385879960L;

	public static final int tokenizers_NonStemmedLanguage_stem = (int) 385879961L;

	public static final int tokenizers_NonStemmedLanguage_isCJKLanguage = (int) 385879962L;

	/**
	 * NgramTokenizer has 12 codes, 385879963 to 385879974, four of them constructor names,
	 * NgramTokenizer to NgramTokenizer3.
	 */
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
	 * TokenBuilder's five codes, 385879975 to 385879979, start with two under an NgramSwapData
	 * segment before TokenBuilder's own names.
	 */
	public static final int tokenizers_TokenBuilder_NgramSwapData_NgramSwapData = (int) 385879975L;

	public static final int tokenizers_TokenBuilder_NgramSwapData_determineStartDocSwap = (int) 385879976L;

	public static final int tokenizers_TokenBuilder_isWeirdChar = (int) 385879977L;

	public static final int tokenizers_TokenBuilder_getLemmaString = (int) 385879978L;

	public static final int tokenizers_TokenBuilder_createLemma = (int) 385879979L;

	/**
	 * CompoundTokenizer, 385879980 to 385879985, adds setLanguage to the shared tokenizer names.
	 * Tokenizer also has a setLanguage, at 385880011.
	 */
	public static final int tokenizers_CompoundTokenizer_CompoundTokenizer = (int) 385879980L;

	public static final int tokenizers_CompoundTokenizer_tokenize = (int) 385879981L;

	public static final int tokenizers_CompoundTokenizer_tokenizeAfterCharNormalization = (int) 385879982L;

	public static final int tokenizers_CompoundTokenizer_addToken = (int) 385879983L;

	public static final int tokenizers_CompoundTokenizer_setLanguage = (int) 385879984L;

	public static final int tokenizers_CompoundTokenizer_getCharNormalizer = (int) 385879985L;

	/**
	 * SemanticAttributeFieldAutoWord takes nine codes, 385879986 to 385879994. The getters and
	 * setters for StartValueLocation and SpanValueLocation take four adjacent values, getters
	 * first.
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

	/**
	 * SemanticTagAutoWord runs 385879995 to 385880002. setSpanLocation, at 385880000, comes after
	 * isReady rather than next to getSpanLocation at 385879998.
	 */
	public static final int tokenizers_semantic_SemanticTagAutoWord_SemanticTagAutoWord = (int) 385879995L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_toString = (int) 385879996L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_setLocation = (int) 385879997L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_getSpanLocation = (int) 385879998L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_isReady = (int) 385879999L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_setSpanLocation = (int) 385880000L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_getCharOffsetStart = (int) 385880001L;

	public static final int tokenizers_semantic_SemanticTagAutoWord_getCharOffsetSpan = (int) 385880002L;

	/**
	 * SemanticAutoWordImpl's six codes, 385880003 to 385880008, are the last tokenizers_semantic_
	 * names.
	 */
	public static final int tokenizers_semantic_SemanticAutoWordImpl_SemanticAutoWordImpl = (int) 385880003L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_SemanticAutoWordImpl1 = (int) 385880004L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_SemanticAutoWordImpl2 = (int) 385880005L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_toString = (int) 385880006L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_getDepthOrId = (int) 385880007L;

	public static final int tokenizers_semantic_SemanticAutoWordImpl_reset = (int) 385880008L;

	/**
	 * Tokenizer has four codes, 385880009 to 385880012, two of them constructor names.
	 */
	public static final int tokenizers_Tokenizer_Tokenizer = (int) 385880009L;

	public static final int tokenizers_Tokenizer_Tokenizer1 = (int) 385880010L;

	public static final int tokenizers_Tokenizer_setLanguage = (int) 385880011L;

	public static final int tokenizers_Tokenizer_tokenize = (int) 385880012L;

	/**
	 * ReusableString has 30 codes, 385880013 to 385880042; among the tokenizers_ groups only
	 * Context is larger. The set and append suffixes interleave: append1 is 385880019, set1 is
	 * 385880020 and append2 is 385880021.
	 */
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

	/**
	 * toString and toString1 sit at 385880033 and 385880034, followed by startsWith, toUpper and
	 * toLower.
	 */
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

	/**
	 * URLTokenizer has four codes, 385880043 to 385880046.
	 */
	public static final int tokenizers_URLTokenizer_URLTokenizer = (int) 385880043L;

	public static final int tokenizers_URLTokenizer_isAllDigits = (int) 385880044L;

	public static final int tokenizers_URLTokenizer_addToken = (int) 385880045L;

	public static final int tokenizers_URLTokenizer_main = (int) 385880046L;

	/**
	 * AccentFolder has no constructor name. isFoldable and its twins take 385880047 to 385880049,
	 * and fold and its twins take 385880050 to 385880052.
	 */
	public static final int tokenizers_AccentFolder_isFoldable = (int) 385880047L;

	public static final int tokenizers_AccentFolder_isFoldable1 = (int) 385880048L;

	public static final int tokenizers_AccentFolder_isFoldable2 = (int) 385880049L;

	public static final int tokenizers_AccentFolder_fold = (int) 385880050L;

	public static final int tokenizers_AccentFolder_fold1 = (int) 385880051L;

	public static final int tokenizers_AccentFolder_fold2 = (int) 385880052L;

	/**
	 * W3CountryGeoAnnotator has eight codes, 385880053 to 385880060. process comes first;
	 * initialize, typeSystemInit, reconfigure and destroy come last.
	 */
	public static final int tokenizers_W3CountryGeoAnnotator_process = (int) 385880053L;

	public static final int tokenizers_W3CountryGeoAnnotator_addMetaData = (int) 385880054L;

	public static final int tokenizers_W3CountryGeoAnnotator_getFieldValue = (int) 385880055L;

	public static final int tokenizers_W3CountryGeoAnnotator_getMetaData = (int) 385880056L;

	public static final int tokenizers_W3CountryGeoAnnotator_initialize = (int) 385880057L;

	public static final int tokenizers_W3CountryGeoAnnotator_typeSystemInit = (int) 385880058L;

	public static final int tokenizers_W3CountryGeoAnnotator_reconfigure = (int) 385880059L;

	public static final int tokenizers_W3CountryGeoAnnotator_destroy = (int) 385880060L;

	/**
	 * TokenizerException has two constructor names, at 385880061 and 385880062.
	 */
	public static final int tokenizers_TokenizerException_TokenizerException = (int) 385880061L;

	public static final int tokenizers_TokenizerException_TokenizerException1 = (int) 385880062L;

	/**
	 * Context is the largest tokenizers_ group, 61 codes from 385880063 to 385880123. The first
	 * three carry a SemanticTagAutoWordWithIndex segment, and then five constructor names take
	 * 385880066 to 385880070.
	 */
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

	/**
	 * doubleAnnotationArray and doubleFeatureArray are adjacent, at 385880084 and 385880085.
	 */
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

	/**
	 * FastArray has 12 codes, 385880124 to 385880135, ending with main.
	 */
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

	/**
	 * ESLogger_impl spans 23 codes, 385880136 to 385880158. log to log5 take 385880140 to
	 * 385880145, and logrb to logrb3 take 385880147 to 385880150.
	 */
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

	/**
	 * IndexDataInputStream has three codes, 385880159 to 385880161.
	 */
	public static final int tokenizers_IndexDataInputStream_IndexDataInputStream = (int) 385880159L;

	public static final int tokenizers_IndexDataInputStream_readElementCount = (int) 385880160L;

	public static final int tokenizers_IndexDataInputStream_readElement = (int) 385880161L;

	public static final int tokenizers_IndexData_IndexData = (int) 385880162L;

	/**
	 * 385880163 is the highest value in the class and 385875969 the lowest, 4194 apart. A constant
	 * added after this one takes 385880164 without sharing a number.
	 */
	public static final int tokenizers_IndexData_getDataElements = (int) 385880163L;
}
