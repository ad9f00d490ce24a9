/*
 * Holds a flat table of public int constants and has no methods or mutable state. Each name joins
 * a package path segment, a class name and a method name. Every value shares the high part
 * 0x18000000, and the low part counts up by one in declaration order from 0x18000001 to
 * 0x1800008F, so all 143 values are distinct and contiguous. The constants are static final ints
 * set from literals, which makes them compile-time constants. A class that reads one has the
 * number copied into its own bytecode, so changing a value here does not reach that class until it
 * is recompiled.
 */
package com.ibm.es.api.common;

public class Functions
{
    /**
     * TreviProperties entries take the first eleven values, 0x18000001 through 0x1800000B. A
     * constructor entry repeats the class name after the prefix, as here.
     */
    public static final int api_imp_TreviProperties_TreviProperties = 0x18000001;
    public static final int api_imp_TreviProperties_setProperty = 0x18000002;
    public static final int api_imp_TreviProperties_getProperty = 0x18000003;
    public static final int api_imp_TreviProperties_properties = 0x18000004;
    public static final int api_imp_TreviProperties_put = 0x18000005;
    public static final int api_imp_TreviProperties_cloneProperty = 0x18000006;
    public static final int api_imp_TreviProperties_get = 0x18000007;
    public static final int api_imp_TreviProperties_getProp = 0x18000008;
    public static final int api_imp_TreviProperties_setProp = 0x18000009;
    /**
     * The values are hexadecimal, so the tenth entry in the run is 0x1800000A, not 0x18000010. The
     * value 0x18000010 belongs to the sixteenth entry, further down.
     */
    public static final int api_imp_TreviProperties_clone = 0x1800000A;
    public static final int api_imp_TreviProperties_main = 0x1800000B;
    /**
     * PropertyObject continues straight on from TreviProperties with no gap. It uses seven values,
     * 0x1800000C to 0x18000012.
     */
    public static final int api_imp_PropertyObject_PropertyObject = 0x1800000C;
    public static final int api_imp_PropertyObject_getAllowedValues = 0x1800000D;
    public static final int api_imp_PropertyObject_getPropValue = 0x1800000E;
    public static final int api_imp_PropertyObject_setPropertyValue = 0x1800000F;
    public static final int api_imp_PropertyObject_verifyValue = 0x18000010;
    public static final int api_imp_PropertyObject_setAllowedValues = 0x18000011;
    public static final int api_imp_PropertyObject_setPropValue = 0x18000012;
    /**
     * TreviQuery spans fourteen values, 0x18000013 to 0x18000020. Its setProperty and getProperty
     * entries repeat method names already used under TreviProperties, but each gets its own number
     * because every constant name includes the class as well as the method.
     */
    public static final int api_imp_TreviQuery_TreviQuery = 0x18000013;
    public static final int api_imp_TreviQuery_setPropertiesDefaults = 0x18000014;
    public static final int api_imp_TreviQuery_setProperty = 0x18000015;
    public static final int api_imp_TreviQuery_getProperty = 0x18000016;
    public static final int api_imp_TreviQuery_properties = 0x18000017;
    public static final int api_imp_TreviQuery_setQueryString = 0x18000018;
    public static final int api_imp_TreviQuery_getQueryString = 0x18000019;
    public static final int api_imp_TreviQuery_getProp = 0x1800001A;
    public static final int api_imp_TreviQuery_setProp = 0x1800001B;
    public static final int api_imp_TreviQuery_clone = 0x1800001C;
    /**
     * As a check on the numbering, this is the twenty-ninth constant declared, and 0x1D is 29.
     */
    public static final int api_imp_TreviQuery_main = 0x1800001D;
    public static final int api_imp_TreviQuery_getSupportedProperties = 0x1800001E;
    public static final int api_imp_TreviQuery_getRequiredExtraFields = 0x1800001F;
    public static final int api_imp_TreviQuery_setRequiredExtraFields = 0x18000020;
    /**
     * TreviResult's twenty-five entries run from 0x18000021 to 0x18000039. This is the second
     * largest block in this class.
     */
    public static final int api_imp_TreviResult_TreviResult = 0x18000021;
    public static final int api_imp_TreviResult_getRank = 0x18000022;
    public static final int api_imp_TreviResult_getDate = 0x18000023;
    public static final int api_imp_TreviResult_getURL = 0x18000024;
    public static final int api_imp_TreviResult_getSummary = 0x18000025;
    public static final int api_imp_TreviResult_getContent = 0x18000026;
    public static final int api_imp_TreviResult_getTitle = 0x18000027;
    public static final int api_imp_TreviResult_getProperty = 0x18000028;
    public static final int api_imp_TreviResult_setProperty = 0x18000029;
    public static final int api_imp_TreviResult_main = 0x1800002A;
    public static final int api_imp_TreviResult_setRank = 0x1800002B;
    public static final int api_imp_TreviResult_setContent = 0x1800002C;
    public static final int api_imp_TreviResult_setDate = 0x1800002D;
    public static final int api_imp_TreviResult_setURL = 0x1800002E;
    public static final int api_imp_TreviResult_setSummary = 0x1800002F;
    public static final int api_imp_TreviResult_setTitle = 0x18000030;
    public static final int api_imp_TreviResult_properties = 0x18000031;
    public static final int api_imp_TreviResult_setProperties = 0x18000032;
    public static final int api_imp_TreviResult_getExtraFields = 0x18000033;
    public static final int api_imp_TreviResult_setExtraFields = 0x18000034;
    public static final int api_imp_TreviResult_toString = 0x18000035;
    public static final int api_imp_TreviResult_isFirstOfASite = 0x18000036;
    public static final int api_imp_TreviResult_setFirstOfASite = 0x18000037;
    public static final int api_imp_TreviResult_categories = 0x18000038;
    public static final int api_imp_TreviResult_setCategories = 0x18000039;
    /**
     * TreviResults holds twenty-six entries, 0x1800003A to 0x18000053, the largest block in this
     * class.
     */
    public static final int api_imp_TreviResults_TreviResults = 0x1800003A;
    public static final int api_imp_TreviResults_setPropertiesDefaults = 0x1800003B;
    public static final int api_imp_TreviResults_predefinedLinks = 0x1800003C;
    public static final int api_imp_TreviResults_getTotalNumberOfResults = 0x1800003D;
    public static final int api_imp_TreviResults_getQueryEvaluationTime = 0x1800003E;
    public static final int api_imp_TreviResults_getJNITime = 0x1800003F;
    public static final int api_imp_TreviResults_getCoreTime = 0x18000040;
    public static final int api_imp_TreviResults_setJNITime = 0x18000041;
    public static final int api_imp_TreviResults_setCoreTime = 0x18000042;
    public static final int api_imp_TreviResults_getQuery = 0x18000043;
    public static final int api_imp_TreviResults_getSearchable = 0x18000044;
    public static final int api_imp_TreviResults_addResult = 0x18000045;
    public static final int api_imp_TreviResults_addPredefinedLink = 0x18000046;
    public static final int api_imp_TreviResults_results = 0x18000047;
    public static final int api_imp_TreviResults_getProperty = 0x18000048;
    public static final int api_imp_TreviResults_setProperty = 0x18000049;
    public static final int api_imp_TreviResults_main = 0x1800004A;
    public static final int api_imp_TreviResults_setTotalNumberOfResults = 0x1800004B;
    public static final int api_imp_TreviResults_setQueryEvaluationTime = 0x1800004C;
    public static final int api_imp_TreviResults_setQuery = 0x1800004D;
    public static final int api_imp_TreviResults_setSearchable = 0x1800004E;
    public static final int api_imp_TreviResults_getResults = 0x1800004F;
    public static final int api_imp_TreviResults_setResults = 0x18000050;
    public static final int api_imp_TreviResults_getAvailableNumberOfResults = 0x18000051;
    public static final int api_imp_TreviResults_setAvailableNumberOfResults = 0x18000052;
    public static final int api_imp_TreviResults_properties = 0x18000053;
    /**
     * TreviSearchable uses twenty-one values, 0x18000054 to 0x18000068.
     */
    public static final int api_imp_TreviSearchable_TreviSearchable = 0x18000054;
    /**
     * The trailing 1 and 2 keep these names distinct from the unsuffixed constructor entry above.
     * Java rejects two fields with the same name in one class.
     */
    public static final int api_imp_TreviSearchable_TreviSearchable1 = 0x18000055;
    public static final int api_imp_TreviSearchable_TreviSearchable2 = 0x18000056;
    public static final int api_imp_TreviSearchable_getAvailableScopes = 0x18000057;
    public static final int api_imp_TreviSearchable_openForSearch = 0x18000058;
    public static final int api_imp_TreviSearchable_closeForSearch = 0x18000059;
    public static final int api_imp_TreviSearchable_isOpenForSearch = 0x1800005A;
    public static final int api_imp_TreviSearchable_getDefaultLanguage = 0x1800005B;
    public static final int api_imp_TreviSearchable_setDefaultLanguage = 0x1800005C;
    public static final int api_imp_TreviSearchable_getAvailableLanguages = 0x1800005D;
    public static final int api_imp_TreviSearchable_count = 0x1800005E;
    public static final int api_imp_TreviSearchable_search = 0x1800005F;
    public static final int api_imp_TreviSearchable_verifyOpenState = 0x18000060;
    public static final int api_imp_TreviSearchable_addURL = 0x18000061;
    public static final int api_imp_TreviSearchable_removeURL = 0x18000062;
    public static final int api_imp_TreviSearchable_main = 0x18000063;
    public static final int api_imp_TreviSearchable_setTransportLayer = 0x18000064;
    public static final int api_imp_TreviSearchable_getTransportLayer = 0x18000065;
    public static final int api_imp_TreviSearchable_setAvailableLanguages = 0x18000066;
    public static final int api_imp_TreviSearchable_setAvailableScopes = 0x18000067;
    public static final int api_imp_TreviSearchable_validateLanguage = 0x18000068;
    /**
     * TreviCategory takes three values, 0x18000069 to 0x1800006B.
     */
    public static final int api_imp_TreviCategory_TreviCategory = 0x18000069;
    public static final int api_imp_TreviCategory_getID = 0x1800006A;
    public static final int api_imp_TreviCategory_getConfidenceLevel = 0x1800006B;
    /**
     * TreviExtraField takes five values, 0x1800006C to 0x18000070.
     */
    public static final int api_imp_TreviExtraField_TreviExtraField = 0x1800006C;
    public static final int api_imp_TreviExtraField_getName = 0x1800006D;
    public static final int api_imp_TreviExtraField_getValues = 0x1800006E;
    public static final int api_imp_TreviExtraField_setName = 0x1800006F;
    public static final int api_imp_TreviExtraField_setValues = 0x18000070;
    /**
     * From here on, the names drop the api_imp prefix and use api, api_transport or api_protocol
     * segments instead, but the values keep counting in the same run. SearchableException has two
     * entries, 0x18000071 and 0x18000072.
     */
    public static final int api_SearchableException_SearchableException = 0x18000071;
    public static final int api_SearchableException_SearchableException1 = 0x18000072;
    /**
     * ResultPackage has six entries, 0x18000073 to 0x18000078, in get and set pairs.
     */
    public static final int api_transport_ResultPackage_getObj = 0x18000073;
    public static final int api_transport_ResultPackage_setObj = 0x18000074;
    public static final int api_transport_ResultPackage_getRetCode = 0x18000075;
    public static final int api_transport_ResultPackage_setRetCode = 0x18000076;
    public static final int api_transport_ResultPackage_getMsg = 0x18000077;
    public static final int api_transport_ResultPackage_setMsg = 0x18000078;
    /**
     * TreviHttpTransport covers thirteen values, 0x18000079 to 0x18000085.
     */
    public static final int api_transport_TreviHttpTransport_TreviHttpTransport = 0x18000079;
    public static final int api_transport_TreviHttpTransport_TreviHttpTransport1 = 0x1800007A;
    public static final int api_transport_TreviHttpTransport_getHttpUrlString = 0x1800007B;
    public static final int api_transport_TreviHttpTransport_search = 0x1800007C;
    public static final int api_transport_TreviHttpTransport_count = 0x1800007D;
    public static final int api_transport_TreviHttpTransport_addURL = 0x1800007E;
    public static final int api_transport_TreviHttpTransport_removeURL = 0x1800007F;
    public static final int api_transport_TreviHttpTransport_getAvailLanguages = 0x18000080;
    public static final int api_transport_TreviHttpTransport_getAvailCollections = 0x18000081;
    public static final int api_transport_TreviHttpTransport_getHttpTransportAccessor = 0x18000082;
    public static final int api_transport_TreviHttpTransport_setHttpTransportAccessor = 0x18000083;
    public static final int api_transport_TreviHttpTransport_setCurrentTrasportLevel = 0x18000084;
    public static final int api_transport_TreviHttpTransport_main = 0x18000085;
    /**
     * These TreviHttpTransportV0 entries, 0x18000086 to 0x1800008D, are separate from the
     * constants with the same class name in the server package's Functions class. Those sit in the
     * 0x19000000 range, so the two sets share no value.
     */
    public static final int api_transport_TreviHttpTransportV0_TreviHttpTransportV0 = 0x18000086;
    public static final int api_transport_TreviHttpTransportV0_searchRemote = 0x18000087;
    public static final int api_transport_TreviHttpTransportV0_countRemote = 0x18000088;
    public static final int api_transport_TreviHttpTransportV0_getAvailLanguages = 0x18000089;
    public static final int api_transport_TreviHttpTransportV0_getAvailCollections = 0x1800008A;
    public static final int api_transport_TreviHttpTransportV0_removeURL = 0x1800008B;
    public static final int api_transport_TreviHttpTransportV0_addURL = 0x1800008C;
    public static final int api_transport_TreviHttpTransportV0_sendMessage = 0x1800008D;
    public static final int api_transport_UTF8URLEncoder_encode = 0x1800008E;
    /**
     * This is the last and highest value in the run, 0x1800008F. The next number in sequence would
     * be 0x18000090.
     */
    public static final int api_protocol_news_Handler_openConnection = 0x1800008F;
}
