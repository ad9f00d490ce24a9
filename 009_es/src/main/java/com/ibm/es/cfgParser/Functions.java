/*
 * Assigns a fixed int identifier to each of 913 functions, named by package segments, class and
 * method under admin_xmls, and holds them as public static final fields of one class that has no
 * methods and no changeable state. The values rise by exactly one in declaration order, from
 * 0x37000001 at the top to 0x37000391 at the bottom, so no two fields share a value. Each
 * initializer is a constant expression, so the Java compiler copies the number into every class
 * that reads the field. For the same reason any of these fields can serve as a case label in a
 * switch statement.
 */
package com.ibm.es.cfgParser;

/**
 * Numeric identifiers for the functions of the admin XML classes.
 */
public class Functions {
   /**
    * Each value equals 0x37000000 plus its position in the declaration order, counting from 1, so
    * this field is position 1 and equals 922746881 in decimal. The last field, 0x37000391, is
    * position 913, or 922747793. All values stay below Integer.MAX_VALUE, so none is negative. A
    * changed value only reaches classes compiled after the change, because classes compiled
    * earlier keep their own inlined copy of the old number.
    */
   public static final int admin_xmls_configs_impl_ServerConfigExchange_serialize = 0x37000001;
   /**
    * The method name serialize recurs under many classes with a different value each time, for
    * example 0x37000002 here and 0x37000007 for AccessControlConfig just below. Code that turns an
    * identifier back into a function name must therefore key on the whole value, never on the
    * method part alone.
    */
   public static final int admin_xmls_configs_impl_TargetConfigExchange_serialize = 0x37000002;
   /**
    * The AccessControlConfig block covers 0x37000003 to 0x37000007, five values: two getters, then
    * two setters, then serialize. Its getType at 0x37000003 and RankDateConfig_getType at
    * 0x37000065 differ by 0x62, which is 98 declarations, because the numbering runs across the
    * whole file and never restarts per class.
    */
   public static final int admin_xmls_configs_impl_AccessControlConfig_getType = 0x37000003;
   public static final int admin_xmls_configs_impl_AccessControlConfig_getValue = 0x37000004;
   public static final int admin_xmls_configs_impl_AccessControlConfig_setType = 0x37000005;
   public static final int admin_xmls_configs_impl_AccessControlConfig_setValue = 0x37000006;
   public static final int admin_xmls_configs_impl_AccessControlConfig_serialize = 0x37000007;
   /**
    * The single ServerConfigCM entry at 0x37000008 sits between AccessControlConfig and
    * DefaultSettingConfig. Classes of one family therefore do not occupy one contiguous range.
    * Finding every Server* identifier means matching field names, not picking a numeric interval.
    */
   public static final int admin_xmls_configs_impl_ServerConfigCM_serialize = 0x37000008;
   /**
    * The DefaultSettingConfig block runs from 0x37000009 to 0x3700001F, 23 values. Hex letters
    * first appear inside it: getCharacterSet at 0x3700000A is position 10, and the block's last
    * value, 0x1F in the low bits, is position 31. Convert before comparing with decimal output.
    */
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_getAccessControl = 0x37000009;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_getCharacterSet = 0x3700000A;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_isCrawlAllFields = 0x3700000B;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_isCrawlAttachments = 0x3700000C;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_getExcludedExtensions = 0x3700000D;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_getExcludedFieldNames = 0x3700000E;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_getFields = 0x3700000F;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_getFormula = 0x37000010;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_getRankDate = 0x37000011;
   /**
    * The nine setters start at 0x37000012, which is nine places after getAccessControl at
    * 0x37000009. That matches the nine getters above them, and the setters repeat the getters'
    * field order, so in this block a setter's value is its getter's value plus 9. For example,
    * setRankDate 0x3700001A equals getRankDate 0x37000011 plus 9.
    */
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_setAccessControl = 0x37000012;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_setCharacterSet = 0x37000013;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_setCrawlAllFields = 0x37000014;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_setCrawlAttachments = 0x37000015;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_setExcludedExtensions = 0x37000016;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_setExcludedFieldNames = 0x37000017;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_setFields = 0x37000018;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_setFormula = 0x37000019;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_setRankDate = 0x3700001A;
   /**
    * serialize takes 0x3700001B, position 27, directly after the last setter. That is a different
    * slot from the one it holds in ServerConfigVeniceBridge further down, where it comes first in
    * its block.
    */
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_serialize = 0x3700001B;
   /**
    * The last four entries of the block, 0x3700001C through 0x3700001F, cover two add methods for
    * excluded items and an add/remove pair for fields. They end the block at position 31, and
    * FieldConfigNotes takes position 32.
    */
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_addExcludedExtension = 0x3700001C;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_addExcludedFieldName = 0x3700001D;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_addField = 0x3700001E;
   public static final int admin_xmls_configs_impl_DefaultSettingConfig_removeField = 0x3700001F;
   /**
    * FieldConfigNotes has one entry, 0x37000020, which is position 32 or 0x20. It is the first
    * value whose low byte has bit 5 set, a point worth checking when the low bits are read as a
    * mask rather than as a count.
    */
   public static final int admin_xmls_configs_impl_FieldConfigNotes_serialize = 0x37000020;
   /**
    * The DataSourcesConfig block spans 0x37000021 to 0x37000025, five values. The add and remove
    * entries come before the get and set pair, so no fixed order of getter, setter and serialize
    * holds within blocks.
    */
   public static final int admin_xmls_configs_impl_DataSourcesConfig_addServer = 0x37000021;
   public static final int admin_xmls_configs_impl_DataSourcesConfig_removeServer = 0x37000022;
   public static final int admin_xmls_configs_impl_DataSourcesConfig_getServers = 0x37000023;
   public static final int admin_xmls_configs_impl_DataSourcesConfig_setServers = 0x37000024;
   public static final int admin_xmls_configs_impl_DataSourcesConfig_serialize = 0x37000025;
   /**
    * The ServerConfigVeniceBridge block covers 0x37000026 to 0x3700002E, nine values. serialize is
    * first here, at 0x37000026. Position within a block therefore says nothing about what kind of
    * method an entry names.
    */
   public static final int admin_xmls_configs_impl_ServerConfigVeniceBridge_serialize = 0x37000026;
   public static final int admin_xmls_configs_impl_ServerConfigVeniceBridge_getJNDIFactory = 0x37000027;
   public static final int admin_xmls_configs_impl_ServerConfigVeniceBridge_getJNDIProvider = 0x37000028;
   public static final int admin_xmls_configs_impl_ServerConfigVeniceBridge_getOptional = 0x37000029;
   public static final int admin_xmls_configs_impl_ServerConfigVeniceBridge_setJNDIFactory = 0x3700002A;
   public static final int admin_xmls_configs_impl_ServerConfigVeniceBridge_setJNDIProvider = 0x3700002B;
   public static final int admin_xmls_configs_impl_ServerConfigVeniceBridge_setOptional = 0x3700002C;
   /**
    * getAppServer at 0x3700002D and setAppServer at 0x3700002E come after the other three setters.
    * They do not sit with the other getters, so getters in this block do not form one unbroken
    * run.
    */
   public static final int admin_xmls_configs_impl_ServerConfigVeniceBridge_getAppServer = 0x3700002D;
   public static final int admin_xmls_configs_impl_ServerConfigVeniceBridge_setAppServer = 0x3700002E;
   /**
    * The ServerConfig block runs from 0x3700002F to 0x3700004F, 33 values, the largest block so
    * far. It starts with eight getters (0x2F to 0x36 in the low bits) followed by eight setters in
    * the same field order, so in that part each setter is its getter plus 8. For example, getUser
    * 0x37000036 plus 8 gives setUser 0x3700003E.
    */
   public static final int admin_xmls_configs_impl_ServerConfig_getDBURL = 0x3700002F;
   public static final int admin_xmls_configs_impl_ServerConfig_getHost = 0x37000030;
   public static final int admin_xmls_configs_impl_ServerConfig_getName = 0x37000031;
   public static final int admin_xmls_configs_impl_ServerConfig_getPassword = 0x37000032;
   public static final int admin_xmls_configs_impl_ServerConfig_getPort = 0x37000033;
   public static final int admin_xmls_configs_impl_ServerConfig_getSchedule = 0x37000034;
   public static final int admin_xmls_configs_impl_ServerConfig_getTargets = 0x37000035;
   public static final int admin_xmls_configs_impl_ServerConfig_getUser = 0x37000036;
   public static final int admin_xmls_configs_impl_ServerConfig_setDBURL = 0x37000037;
   public static final int admin_xmls_configs_impl_ServerConfig_setHost = 0x37000038;
   public static final int admin_xmls_configs_impl_ServerConfig_setName = 0x37000039;
   public static final int admin_xmls_configs_impl_ServerConfig_setPassword = 0x3700003A;
   public static final int admin_xmls_configs_impl_ServerConfig_setPort = 0x3700003B;
   public static final int admin_xmls_configs_impl_ServerConfig_setSchedule = 0x3700003C;
   public static final int admin_xmls_configs_impl_ServerConfig_setTargets = 0x3700003D;
   public static final int admin_xmls_configs_impl_ServerConfig_setUser = 0x3700003E;
   /**
    * serialize at 0x3700003F is position 63. The add and remove target entries follow at
    * 0x37000040 and 0x37000041, before the later get/set pairs.
    */
   public static final int admin_xmls_configs_impl_ServerConfig_serialize = 0x3700003F;
   public static final int admin_xmls_configs_impl_ServerConfig_addTarget = 0x37000040;
   public static final int admin_xmls_configs_impl_ServerConfig_removeTarget = 0x37000041;
   /**
    * From 0x37000042 to 0x3700004F the entries alternate getter then setter. Each getter here
    * lands on an even low value (0x42, 0x44, 0x46, 0x48, 0x4A, 0x4C, 0x4E) and its setter on the
    * next odd one. That parity holds only in this stretch: ServerConfigVeniceBridge_getAppServer
    * is odd at 0x3700002D.
    */
   public static final int admin_xmls_configs_impl_ServerConfig_getNewsgroupPattern = 0x37000042;
   public static final int admin_xmls_configs_impl_ServerConfig_setNewsgroupPattern = 0x37000043;
   public static final int admin_xmls_configs_impl_ServerConfig_getProtocol = 0x37000044;
   public static final int admin_xmls_configs_impl_ServerConfig_setProtocol = 0x37000045;
   public static final int admin_xmls_configs_impl_ServerConfig_getDBTitle = 0x37000046;
   public static final int admin_xmls_configs_impl_ServerConfig_setDBTitle = 0x37000047;
   public static final int admin_xmls_configs_impl_ServerConfig_getID = 0x37000048;
   public static final int admin_xmls_configs_impl_ServerConfig_setID = 0x37000049;
   public static final int admin_xmls_configs_impl_ServerConfig_getTrustPath = 0x3700004A;
   public static final int admin_xmls_configs_impl_ServerConfig_setTrustPath = 0x3700004B;
   public static final int admin_xmls_configs_impl_ServerConfig_getTrustPassword = 0x3700004C;
   public static final int admin_xmls_configs_impl_ServerConfig_setTrustPassword = 0x3700004D;
   public static final int admin_xmls_configs_impl_ServerConfig_getURL = 0x3700004E;
   public static final int admin_xmls_configs_impl_ServerConfig_setURL = 0x3700004F;
   /**
    * Three single-entry blocks follow in a row, for TargetConfigWindowsFS, TargetConfigNotes and
    * TargetConfigDB2. They take 0x37000050, 0x37000051 and 0x37000052, which are positions 80, 81
    * and 82.
    */
   public static final int admin_xmls_configs_impl_TargetConfigWindowsFS_serialize = 0x37000050;
   public static final int admin_xmls_configs_impl_TargetConfigNotes_serialize = 0x37000051;
   public static final int admin_xmls_configs_impl_TargetConfigDB2_serialize = 0x37000052;
   /**
    * The DocumentInformationConfig block spans 0x37000053 to 0x37000057, five values. Here the
    * methods appear in alphabetical order: addField, getFields, removeField, serialize, setFields.
    * That order differs from the DefaultSettingConfig block, where the getters precede the
    * setters.
    */
   public static final int admin_xmls_configs_impl_DocumentInformationConfig_addField = 0x37000053;
   public static final int admin_xmls_configs_impl_DocumentInformationConfig_getFields = 0x37000054;
   public static final int admin_xmls_configs_impl_DocumentInformationConfig_removeField = 0x37000055;
   public static final int admin_xmls_configs_impl_DocumentInformationConfig_serialize = 0x37000056;
   public static final int admin_xmls_configs_impl_DocumentInformationConfig_setFields = 0x37000057;
   /**
    * The SearchFieldConfig block runs from 0x37000058 to 0x37000064, 13 values. It begins with
    * four getters, followed by four setters in the same field order, so each setter is its getter
    * plus 4. For example, isMetadata 0x37000059 plus 4 gives setMetadata 0x3700005D.
    */
   public static final int admin_xmls_configs_impl_SearchFieldConfig_getResolveConflict = 0x37000058;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_isMetadata = 0x37000059;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_isParametricSearchable = 0x3700005A;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_isSearchable = 0x3700005B;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_setMetadata = 0x3700005C;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_setParametricSearchable = 0x3700005D;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_setResolveConflict = 0x3700005E;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_setSearchable = 0x3700005F;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_serialize = 0x37000060;
   /**
    * After serialize at 0x37000060, two getter/setter pairs follow: 0x37000061/0x37000062 and
    * 0x37000063/0x37000064. getValue here, at 0x37000063, is a different identifier from
    * AccessControlConfig_getValue at 0x37000004.
    */
   public static final int admin_xmls_configs_impl_SearchFieldConfig_isFieldSearchable = 0x37000061;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_setFieldSearchable = 0x37000062;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_getValue = 0x37000063;
   public static final int admin_xmls_configs_impl_SearchFieldConfig_setValue = 0x37000064;
   /**
    * The RankDateConfig block spans 0x37000065 to 0x37000069, five values. It has the same shape
    * as AccessControlConfig (get, get, set, set, serialize), shifted up by 0x62, or 98. For
    * example, 0x37000007 plus 98 gives 0x37000069.
    */
   public static final int admin_xmls_configs_impl_RankDateConfig_getType = 0x37000065;
   public static final int admin_xmls_configs_impl_RankDateConfig_getValue = 0x37000066;
   public static final int admin_xmls_configs_impl_RankDateConfig_setType = 0x37000067;
   public static final int admin_xmls_configs_impl_RankDateConfig_setValue = 0x37000068;
   public static final int admin_xmls_configs_impl_RankDateConfig_serialize = 0x37000069;
   /**
    * The single TargetConfigUnixFS entry is 0x3700006A, position 106, placed between
    * RankDateConfig and JDBCDriverConfig.
    */
   public static final int admin_xmls_configs_impl_TargetConfigUnixFS_serialize = 0x3700006A;
   /**
    * The JDBCDriverConfig block spans 0x3700006B to 0x3700006F, five values, in the same get, get,
    * set, set, serialize order as the block above.
    */
   public static final int admin_xmls_configs_impl_JDBCDriverConfig_getJDBCDriver = 0x3700006B;
   public static final int admin_xmls_configs_impl_JDBCDriverConfig_getType = 0x3700006C;
   public static final int admin_xmls_configs_impl_JDBCDriverConfig_setJDBCDriver = 0x3700006D;
   public static final int admin_xmls_configs_impl_JDBCDriverConfig_setType = 0x3700006E;
   public static final int admin_xmls_configs_impl_JDBCDriverConfig_serialize = 0x3700006F;
   /**
    * The CrawlerConfig block runs from 0x37000070 to 0x37000093, 36 values. It begins with dump at
    * 0x37000070, followed by fifteen getters from 0x37000071 to 0x3700007F.
    */
   public static final int admin_xmls_configs_impl_CrawlerConfig_dump = 0x37000070;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getAccessControl = 0x37000071;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getCrawlerName = 0x37000072;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getDataSourceType = 0x37000073;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getDescription = 0x37000074;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getDocumentInformation = 0x37000075;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getFetchInterval = 0x37000076;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getGroupScanInterval = 0x37000077;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getJdbcSriver = 0x37000078;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getLanguage = 0x37000079;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getMaxPageLength = 0x3700007A;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getNumberOfMaxConnections = 0x3700007B;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getNumberOfMaxDocuments = 0x3700007C;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getNumberOfMaxThreads = 0x3700007D;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getDataSources = 0x3700007E;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getVersion = 0x3700007F;
   /**
    * serialize here is 0x37000080, position 128. It is the first value whose low byte has its top
    * bit set. The sixteen int fields stay positive regardless, because only the byte at 0x37
    * decides the sign.
    */
   public static final int admin_xmls_configs_impl_CrawlerConfig_serialize = 0x37000080;
   /**
    * The fifteen setters from 0x37000081 to 0x3700008F mirror the fifteen getters in the same
    * order, so each setter equals its getter plus 0x10, that is 16. For example, getVersion
    * 0x3700007F becomes setVersion 0x3700008F.
    */
   public static final int admin_xmls_configs_impl_CrawlerConfig_setAccessControl = 0x37000081;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setCrawlerName = 0x37000082;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setDataSourceType = 0x37000083;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setDescription = 0x37000084;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setDocumentInformation = 0x37000085;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setFetchInterval = 0x37000086;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setGroupScanInterval = 0x37000087;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setJdbcSriver = 0x37000088;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setLanguage = 0x37000089;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setMaxPageLength = 0x3700008A;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setNumberOfMaxConnections = 0x3700008B;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setNumberOfMaxDocuments = 0x3700008C;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setNumberOfMaxThreads = 0x3700008D;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setDataSources = 0x3700008E;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setVersion = 0x3700008F;
   /**
    * The last four CrawlerConfig entries, 0x37000090 to 0x37000093, come in get/set pairs and
    * break the getter-plus-16 rule. For example, getCharacterSet 0x37000092 has its setter at
    * 0x37000093.
    */
   public static final int admin_xmls_configs_impl_CrawlerConfig_getDefaultSetting = 0x37000090;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setDefaultSetting = 0x37000091;
   public static final int admin_xmls_configs_impl_CrawlerConfig_getCharacterSet = 0x37000092;
   public static final int admin_xmls_configs_impl_CrawlerConfig_setCharacterSet = 0x37000093;
   /**
    * The single TargetConfigCM entry is 0x37000094, position 148. It sits between CrawlerConfig
    * and SAXCrawlerConfigFactory, not next to the other TargetConfig* serialize entries at 0x50 to
    * 0x52.
    */
   public static final int admin_xmls_configs_impl_TargetConfigCM_serialize = 0x37000094;
   /**
    * The SAXCrawlerConfigFactory block spans 0x37000095 to 0x37000098, four values. The
    * createSAXElementTrackerNetwork and getObject pair at its start recurs under many SAX* class
    * names further down, each time with its own pair of values.
    */
   public static final int admin_xmls_configs_impl_SAXCrawlerConfigFactory_createSAXElementTrackerNetwork = 0x37000095;
   public static final int admin_xmls_configs_impl_SAXCrawlerConfigFactory_getObject = 0x37000096;
   public static final int admin_xmls_configs_impl_SAXCrawlerConfigFactory_getCrawlerType = 0x37000097;
   public static final int admin_xmls_configs_impl_SAXCrawlerConfigFactory_setCrawlerType = 0x37000098;
   /**
    * Two more single-entry blocks follow: FieldConfigCM at 0x37000099 and ServerConfigUnixFS at
    * 0x3700009A, positions 153 and 154.
    */
   public static final int admin_xmls_configs_impl_FieldConfigCM_serialize = 0x37000099;
   public static final int admin_xmls_configs_impl_ServerConfigUnixFS_serialize = 0x3700009A;
   /**
    * The FieldConfig block runs from 0x3700009B to 0x370000AC, 18 values. It starts with six
    * getters, then four setters that skip getSearchFieldsList, so the setter offsets are not
    * uniform. For example, getName 0x3700009D pairs with setName 0x370000A4, a difference of 7.
    */
   public static final int admin_xmls_configs_impl_FieldConfig_getCharacterSet = 0x3700009B;
   public static final int admin_xmls_configs_impl_FieldConfig_getMIME = 0x3700009C;
   public static final int admin_xmls_configs_impl_FieldConfig_getName = 0x3700009D;
   public static final int admin_xmls_configs_impl_FieldConfig_getSearchFields = 0x3700009E;
   public static final int admin_xmls_configs_impl_FieldConfig_getSearchFieldsList = 0x3700009F;
   public static final int admin_xmls_configs_impl_FieldConfig_isContent = 0x370000A0;
   public static final int admin_xmls_configs_impl_FieldConfig_setCharacterSet = 0x370000A1;
   public static final int admin_xmls_configs_impl_FieldConfig_setContent = 0x370000A2;
   public static final int admin_xmls_configs_impl_FieldConfig_setMIME = 0x370000A3;
   public static final int admin_xmls_configs_impl_FieldConfig_setName = 0x370000A4;
   public static final int admin_xmls_configs_impl_FieldConfig_setSearchFields = 0x370000A5;
   public static final int admin_xmls_configs_impl_FieldConfig_serialize = 0x370000A6;
   public static final int admin_xmls_configs_impl_FieldConfig_addSearchField = 0x370000A7;
   public static final int admin_xmls_configs_impl_FieldConfig_removeSearchField = 0x370000A8;
   /**
    * The last four FieldConfig entries, 0x370000A9 to 0x370000AC, list two getters and then two
    * setters, so each setter is its getter plus 2. For example, getDataType 0x370000A9 gives
    * setDataType 0x370000AB.
    */
   public static final int admin_xmls_configs_impl_FieldConfig_getDataType = 0x370000A9;
   public static final int admin_xmls_configs_impl_FieldConfig_isEnabling = 0x370000AA;
   public static final int admin_xmls_configs_impl_FieldConfig_setDataType = 0x370000AB;
   public static final int admin_xmls_configs_impl_FieldConfig_setEnabling = 0x370000AC;
   /**
    * The ScheduleConfig block spans 0x370000AD to 0x370000B4, eight values. Its first entry's
    * method part repeats the class name. That same pattern appears in every *Factory block of the
    * file, in the entry right after getInstance or after the get...Factory entry.
    */
   public static final int admin_xmls_configs_impl_ScheduleConfig_ScheduleConfig = 0x370000AD;
   public static final int admin_xmls_configs_impl_ScheduleConfig_getDate = 0x370000AE;
   public static final int admin_xmls_configs_impl_ScheduleConfig_getInterval = 0x370000AF;
   public static final int admin_xmls_configs_impl_ScheduleConfig_isEnabled = 0x370000B0;
   public static final int admin_xmls_configs_impl_ScheduleConfig_setDate = 0x370000B1;
   public static final int admin_xmls_configs_impl_ScheduleConfig_setEnabled = 0x370000B2;
   public static final int admin_xmls_configs_impl_ScheduleConfig_setInterval = 0x370000B3;
   public static final int admin_xmls_configs_impl_ScheduleConfig_serialize = 0x370000B4;
   /**
    * The TargetConfig block runs from 0x370000B5 to 0x370000EC, 56 values, the largest block in
    * the file. A loop over this class's identifiers needs bounds 0x370000B5 and 0x370000EC
    * inclusive, because adjacent values belong to ScheduleConfig and TargetConfigVeniceBridge.
    */
   public static final int admin_xmls_configs_impl_TargetConfig_addExcludedMimetypes = 0x370000B5;
   public static final int admin_xmls_configs_impl_TargetConfig_addExcludedFieldNames = 0x370000B6;
   public static final int admin_xmls_configs_impl_TargetConfig_addExcludedExtensions = 0x370000B7;
   /**
    * Seven getters, 0x370000B8 to 0x370000BE, are matched by seven setters, 0x370000BF to
    * 0x370000C5, in the same order, so in this part each setter is its getter plus 7. For example,
    * getRankDate 0x370000BE plus 7 gives setRankDate 0x370000C5.
    */
   public static final int admin_xmls_configs_impl_TargetConfig_getAccessControl = 0x370000B8;
   public static final int admin_xmls_configs_impl_TargetConfig_getCondition = 0x370000B9;
   public static final int admin_xmls_configs_impl_TargetConfig_getDisplayName = 0x370000BA;
   public static final int admin_xmls_configs_impl_TargetConfig_getFields = 0x370000BB;
   public static final int admin_xmls_configs_impl_TargetConfig_getName = 0x370000BC;
   public static final int admin_xmls_configs_impl_TargetConfig_getPrimaryKey = 0x370000BD;
   public static final int admin_xmls_configs_impl_TargetConfig_getRankDate = 0x370000BE;
   public static final int admin_xmls_configs_impl_TargetConfig_setAccessControl = 0x370000BF;
   public static final int admin_xmls_configs_impl_TargetConfig_setCondition = 0x370000C0;
   public static final int admin_xmls_configs_impl_TargetConfig_setDisplayName = 0x370000C1;
   public static final int admin_xmls_configs_impl_TargetConfig_setFields = 0x370000C2;
   public static final int admin_xmls_configs_impl_TargetConfig_setName = 0x370000C3;
   public static final int admin_xmls_configs_impl_TargetConfig_setPrimaryKey = 0x370000C4;
   public static final int admin_xmls_configs_impl_TargetConfig_setRankDate = 0x370000C5;
   /**
    * serialize at 0x370000C6 is position 198. The addField and removeField entries follow at
    * 0x370000C7 and 0x370000C8.
    */
   public static final int admin_xmls_configs_impl_TargetConfig_serialize = 0x370000C6;
   public static final int admin_xmls_configs_impl_TargetConfig_addField = 0x370000C7;
   public static final int admin_xmls_configs_impl_TargetConfig_removeField = 0x370000C8;
   /**
    * Five getters, 0x370000C9 to 0x370000CD, precede five setters, 0x370000CE to 0x370000D2, so
    * each setter is its getter plus 5. For example, getExcludedFieldNames 0x370000CD plus 5 gives
    * setExcludedFieldNames 0x370000D2.
    */
   public static final int admin_xmls_configs_impl_TargetConfig_getCharacterSet = 0x370000C9;
   public static final int admin_xmls_configs_impl_TargetConfig_isCrawlAllFields = 0x370000CA;
   public static final int admin_xmls_configs_impl_TargetConfig_isCrawlAttachments = 0x370000CB;
   public static final int admin_xmls_configs_impl_TargetConfig_getExcludedExtensions = 0x370000CC;
   public static final int admin_xmls_configs_impl_TargetConfig_getExcludedFieldNames = 0x370000CD;
   public static final int admin_xmls_configs_impl_TargetConfig_setCharacterSet = 0x370000CE;
   public static final int admin_xmls_configs_impl_TargetConfig_setCrawlAllFields = 0x370000CF;
   public static final int admin_xmls_configs_impl_TargetConfig_setCrawlAttachments = 0x370000D0;
   public static final int admin_xmls_configs_impl_TargetConfig_setExcludedExtensions = 0x370000D1;
   public static final int admin_xmls_configs_impl_TargetConfig_setExcludedFieldNames = 0x370000D2;
   /**
    * From 0x370000D3 to 0x370000DE, the TargetConfig entries come in adjacent get/set pairs: the
    * getter (or is... method) first, then its setter at the next value.
    */
   public static final int admin_xmls_configs_impl_TargetConfig_isUseDefaultSetting = 0x370000D3;
   public static final int admin_xmls_configs_impl_TargetConfig_setUseDefaultSetting = 0x370000D4;
   public static final int admin_xmls_configs_impl_TargetConfig_getFormula = 0x370000D5;
   public static final int admin_xmls_configs_impl_TargetConfig_setFormula = 0x370000D6;
   public static final int admin_xmls_configs_impl_TargetConfig_getViewFolder = 0x370000D7;
   public static final int admin_xmls_configs_impl_TargetConfig_setViewFolder = 0x370000D8;
   public static final int admin_xmls_configs_impl_TargetConfig_getID = 0x370000D9;
   public static final int admin_xmls_configs_impl_TargetConfig_setID = 0x370000DA;
   public static final int admin_xmls_configs_impl_TargetConfig_getSubdirectoryLevel = 0x370000DB;
   public static final int admin_xmls_configs_impl_TargetConfig_setSubdirectoryLevel = 0x370000DC;
   public static final int admin_xmls_configs_impl_TargetConfig_getVersion = 0x370000DD;
   public static final int admin_xmls_configs_impl_TargetConfig_setVersion = 0x370000DE;
   /**
    * Between 0x370000DF and 0x370000E4 the order flips, so each setter precedes its is... getter.
    * For example, setHasTitle is 0x370000DF and isHasTitle is 0x370000E0. Code must not assume
    * that the smaller value of a pair is the getter.
    */
   public static final int admin_xmls_configs_impl_TargetConfig_setHasTitle = 0x370000DF;
   public static final int admin_xmls_configs_impl_TargetConfig_isHasTitle = 0x370000E0;
   public static final int admin_xmls_configs_impl_TargetConfig_setCrawlContents = 0x370000E1;
   public static final int admin_xmls_configs_impl_TargetConfig_isCrawlContents = 0x370000E2;
   public static final int admin_xmls_configs_impl_TargetConfig_setAttachMetadata = 0x370000E3;
   public static final int admin_xmls_configs_impl_TargetConfig_isAttachMetadata = 0x370000E4;
   /**
    * From 0x370000E5 the pairs return to getter first, ending with setTargetType at 0x370000EC.
    * getExcludedMimetypes at 0x370000E5 lies 0x30, that is 48 positions, after
    * addExcludedMimetypes at 0x370000B5 at the block's top.
    */
   public static final int admin_xmls_configs_impl_TargetConfig_getExcludedMimetypes = 0x370000E5;
   public static final int admin_xmls_configs_impl_TargetConfig_setExcludedMimetypes = 0x370000E6;
   public static final int admin_xmls_configs_impl_TargetConfig_getUser = 0x370000E7;
   public static final int admin_xmls_configs_impl_TargetConfig_setUser = 0x370000E8;
   public static final int admin_xmls_configs_impl_TargetConfig_getPassword = 0x370000E9;
   public static final int admin_xmls_configs_impl_TargetConfig_setPassword = 0x370000EA;
   public static final int admin_xmls_configs_impl_TargetConfig_getTargetType = 0x370000EB;
   public static final int admin_xmls_configs_impl_TargetConfig_setTargetType = 0x370000EC;
   /**
    * The TargetConfigVeniceBridge block spans 0x370000ED to 0x370000F2, six values. setFolderLevel
    * at 0x370000F1 comes before getFolderLevel at 0x370000F2, another case where the setter takes
    * the smaller value.
    */
   public static final int admin_xmls_configs_impl_TargetConfigVeniceBridge_serialize = 0x370000ED;
   public static final int admin_xmls_configs_impl_TargetConfigVeniceBridge_addFolderExcludeList = 0x370000EE;
   public static final int admin_xmls_configs_impl_TargetConfigVeniceBridge_getFolderExcludeList = 0x370000EF;
   public static final int admin_xmls_configs_impl_TargetConfigVeniceBridge_setFolderExcludeList = 0x370000F0;
   public static final int admin_xmls_configs_impl_TargetConfigVeniceBridge_setFolderLevel = 0x370000F1;
   public static final int admin_xmls_configs_impl_TargetConfigVeniceBridge_getFolderLevel = 0x370000F2;
   /**
    * The CrawlerConfigFactory block runs from 0x370000F3 to 0x37000107, 21 values. The low bits
    * cross from two hex digits to three inside it, at createRankDateConfig, 0x37000100, which is
    * position 256.
    */
   public static final int admin_xmls_configs_CrawlerConfigFactory_getCrawlerConfigFactory = 0x370000F3;
   public static final int admin_xmls_configs_CrawlerConfigFactory_CrawlerConfigFactory = 0x370000F4;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createAccessControlConfig = 0x370000F5;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createCrawlerConfig = 0x370000F6;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createDataSources = 0x370000F7;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createDocumentInformationConfig = 0x370000F8;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createFieldConfig = 0x370000F9;
   /**
    * Method names that differ only by a trailing digit still get separate values.
    * createFieldConfig is 0x370000F9 and createFieldConfig1 is 0x370000FA, and the four
    * createFromXML variants take 0x370000FB to 0x370000FE. The digit is part of the field name,
    * not a separate value.
    */
   public static final int admin_xmls_configs_CrawlerConfigFactory_createFieldConfig1 = 0x370000FA;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createFromXML = 0x370000FB;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createFromXML1 = 0x370000FC;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createFromXML2 = 0x370000FD;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createFromXML3 = 0x370000FE;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createJDBCDriverConfig = 0x370000FF;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createRankDateConfig = 0x37000100;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createScheduleConfig = 0x37000101;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createSearchFieldConfig = 0x37000102;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createServerConfig = 0x37000103;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createServerConfig1 = 0x37000104;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createTargetConfig = 0x37000105;
   public static final int admin_xmls_configs_CrawlerConfigFactory_createTargetConfig1 = 0x37000106;
   /**
    * createDefaultSetting at 0x37000107 is position 263. It closes the configs entries, and the
    * quicklinks entries follow from 0x37000108.
    */
   public static final int admin_xmls_configs_CrawlerConfigFactory_createDefaultSetting = 0x37000107;
   /**
    * The quicklinks entries run from 0x37000108 to 0x37000139, 50 values. The first, PageLanguage,
    * covers 0x37000108 to 0x3700010A with getValue, setValue and serialize.
    */
   public static final int admin_xmls_quicklinks_impl_PageLanguage_getValue = 0x37000108;
   public static final int admin_xmls_quicklinks_impl_PageLanguage_setValue = 0x37000109;
   public static final int admin_xmls_quicklinks_impl_PageLanguage_serialize = 0x3700010A;
   /**
    * The Keywords block spans 0x3700010B to 0x37000110, six values. Its getLanguage/setLanguage
    * pair at 0x3700010F and 0x37000110 comes after serialize.
    */
   public static final int admin_xmls_quicklinks_impl_Keywords_setKeywords = 0x3700010B;
   public static final int admin_xmls_quicklinks_impl_Keywords_getKeywords = 0x3700010C;
   public static final int admin_xmls_quicklinks_impl_Keywords_addKeyword = 0x3700010D;
   public static final int admin_xmls_quicklinks_impl_Keywords_serialize = 0x3700010E;
   public static final int admin_xmls_quicklinks_impl_Keywords_getLanguage = 0x3700010F;
   public static final int admin_xmls_quicklinks_impl_Keywords_setLanguage = 0x37000110;
   /**
    * QuickLinks takes 0x37000111 to 0x37000114 and PageLanguages takes 0x37000115 to 0x37000118.
    * Both have four values in the order get or set, add, serialize, and their orders differ
    * slightly from each other.
    */
   public static final int admin_xmls_quicklinks_impl_QuickLinks_getQuicklinks = 0x37000111;
   public static final int admin_xmls_quicklinks_impl_QuickLinks_addQuickLink = 0x37000112;
   public static final int admin_xmls_quicklinks_impl_QuickLinks_serialize = 0x37000113;
   public static final int admin_xmls_quicklinks_impl_QuickLinks_setQuicklinks = 0x37000114;
   public static final int admin_xmls_quicklinks_impl_PageLanguages_setPageLanguages = 0x37000115;
   public static final int admin_xmls_quicklinks_impl_PageLanguages_getPageLanguages = 0x37000116;
   public static final int admin_xmls_quicklinks_impl_PageLanguages_addPageLanguage = 0x37000117;
   public static final int admin_xmls_quicklinks_impl_PageLanguages_serialize = 0x37000118;
   /**
    * The SAXQuickLinksFactory pair is 0x37000119 for createSAXElementTrackerNetwork and 0x3700011A
    * for getObject. In the pair under SAXCrawlerConfigFactory, these two names were 0x37000095 and
    * 0x37000096, so the same method names map to different numbers here.
    */
   public static final int admin_xmls_quicklinks_impl_SAXQuickLinksFactory_createSAXElementTrackerNetwork = 0x37000119;
   public static final int admin_xmls_quicklinks_impl_SAXQuickLinksFactory_getObject = 0x3700011A;
   /**
    * The QuickLink block runs from 0x3700011B to 0x37000129, 15 values. Six getters are followed
    * by six setters in the same order, so each setter is its getter plus 6. For example, getURL
    * 0x37000120 plus 6 gives setURL 0x37000126.
    */
   public static final int admin_xmls_quicklinks_impl_QuickLink_getKeywords = 0x3700011B;
   public static final int admin_xmls_quicklinks_impl_QuickLink_getPageLanguages = 0x3700011C;
   public static final int admin_xmls_quicklinks_impl_QuickLink_getRank = 0x3700011D;
   public static final int admin_xmls_quicklinks_impl_QuickLink_getSummary = 0x3700011E;
   public static final int admin_xmls_quicklinks_impl_QuickLink_getTitle = 0x3700011F;
   public static final int admin_xmls_quicklinks_impl_QuickLink_getURL = 0x37000120;
   public static final int admin_xmls_quicklinks_impl_QuickLink_setKeywords = 0x37000121;
   public static final int admin_xmls_quicklinks_impl_QuickLink_setPageLanguages = 0x37000122;
   public static final int admin_xmls_quicklinks_impl_QuickLink_setRank = 0x37000123;
   public static final int admin_xmls_quicklinks_impl_QuickLink_setSummary = 0x37000124;
   public static final int admin_xmls_quicklinks_impl_QuickLink_setTitle = 0x37000125;
   public static final int admin_xmls_quicklinks_impl_QuickLink_setURL = 0x37000126;
   /**
    * serialize at 0x37000127 comes before the getID/setID pair at 0x37000128 and 0x37000129. Those
    * IDs break the plus-6 pattern of the earlier pairs.
    */
   public static final int admin_xmls_quicklinks_impl_QuickLink_serialize = 0x37000127;
   public static final int admin_xmls_quicklinks_impl_QuickLink_getID = 0x37000128;
   public static final int admin_xmls_quicklinks_impl_QuickLink_setID = 0x37000129;
   /**
    * The Keyword block spans 0x3700012A to 0x3700012C, three values, in the same get, set,
    * serialize order as PageLanguage at 0x37000108.
    */
   public static final int admin_xmls_quicklinks_impl_Keyword_getValue = 0x3700012A;
   public static final int admin_xmls_quicklinks_impl_Keyword_setValue = 0x3700012B;
   public static final int admin_xmls_quicklinks_impl_Keyword_serialize = 0x3700012C;
   /**
    * The QuickLinksFactory block runs from 0x3700012D to 0x37000137, 11 values. After the
    * get...Factory entry and the entry repeating the class name, it has six create... entries at
    * 0x3700012F to 0x37000134, then three createFromXML variants.
    */
   public static final int admin_xmls_quicklinks_QuickLinksFactory_getQuickLinksFactory = 0x3700012D;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_QuickLinksFactory = 0x3700012E;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_createQuickLinks = 0x3700012F;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_createQuickLink = 0x37000130;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_createPageLanguages = 0x37000131;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_createPageLanguage = 0x37000132;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_createKeywords = 0x37000133;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_createKeyword = 0x37000134;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_createFromXML = 0x37000135;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_createFromXML1 = 0x37000136;
   public static final int admin_xmls_quicklinks_QuickLinksFactory_createFromXML2 = 0x37000137;
   /**
    * ConvertQuickLinks has two entries, convert at 0x37000138 and main at 0x37000139. main here is
    * an ordinary name in the table and has its own value like any other.
    */
   public static final int admin_xmls_quicklinks_ConvertQuickLinks_convert = 0x37000138;
   public static final int admin_xmls_quicklinks_ConvertQuickLinks_main = 0x37000139;
   /**
    * The disco entries run from 0x3700013A to 0x3700018D, 84 values, starting with the
    * MessageDisco block at 0x3700013A to 0x3700013F, six values.
    */
   public static final int admin_xmls_disco_impl_MessageDisco_addPayload = 0x3700013A;
public static final int admin_xmls_disco_impl_MessageDisco_getPayloads = 0x3700013B;
public static final int admin_xmls_disco_impl_MessageDisco_getReturnValue = 0x3700013C;
public static final int admin_xmls_disco_impl_MessageDisco_setPayloads = 0x3700013D;
public static final int admin_xmls_disco_impl_MessageDisco_setReturnValue = 0x3700013E;
public static final int admin_xmls_disco_impl_MessageDisco_serialize = 0x3700013F;
/**
 * The SAXMessageDiscoFactory pair takes 0x37000140 and 0x37000141. The SAX*DiscoFactory pairs are
 * spread through the disco range, not gathered in one place.
 */
public static final int admin_xmls_disco_impl_SAXMessageDiscoFactory_createSAXElementTrackerNetwork = 0x37000140;
public static final int admin_xmls_disco_impl_SAXMessageDiscoFactory_getObject = 0x37000141;
/**
 * The FieldDisco block spans 0x37000142 to 0x3700014A, nine values. Four getters are followed by
 * four setters in the same order, so each setter is its getter plus 4. For example, isPrimaryKey
 * 0x37000145 plus 4 gives setPrimaryKey 0x37000149.
 */
public static final int admin_xmls_disco_impl_FieldDisco_getDataLength = 0x37000142;
public static final int admin_xmls_disco_impl_FieldDisco_getDataType = 0x37000143;
public static final int admin_xmls_disco_impl_FieldDisco_getName = 0x37000144;
public static final int admin_xmls_disco_impl_FieldDisco_isPrimaryKey = 0x37000145;
public static final int admin_xmls_disco_impl_FieldDisco_setDataLength = 0x37000146;
public static final int admin_xmls_disco_impl_FieldDisco_setDataType = 0x37000147;
public static final int admin_xmls_disco_impl_FieldDisco_setName = 0x37000148;
public static final int admin_xmls_disco_impl_FieldDisco_setPrimaryKey = 0x37000149;
public static final int admin_xmls_disco_impl_FieldDisco_serialize = 0x3700014A;
/**
 * The FieldsDisco block spans 0x3700014B to 0x3700014E, and TargetSourcesDisco follows at
 * 0x3700014F to 0x37000152. Each has four values.
 */
public static final int admin_xmls_disco_impl_FieldsDisco_addField = 0x3700014B;
public static final int admin_xmls_disco_impl_FieldsDisco_getFields = 0x3700014C;
public static final int admin_xmls_disco_impl_FieldsDisco_setFields = 0x3700014D;
public static final int admin_xmls_disco_impl_FieldsDisco_serialize = 0x3700014E;
public static final int admin_xmls_disco_impl_TargetSourcesDisco_getTargetSources = 0x3700014F;
public static final int admin_xmls_disco_impl_TargetSourcesDisco_setTargetSources = 0x37000150;
public static final int admin_xmls_disco_impl_TargetSourcesDisco_addTargetSource = 0x37000151;
public static final int admin_xmls_disco_impl_TargetSourcesDisco_serialize = 0x37000152;
/**
 * The SAXTargetSourcesDiscoFactory pair is 0x37000153 and 0x37000154. TargetsDisco follows at
 * 0x37000155 to 0x37000158, and the SAXTargetsDiscoFactory pair takes 0x37000159 and 0x3700015A.
 */
public static final int admin_xmls_disco_impl_SAXTargetSourcesDiscoFactory_createSAXElementTrackerNetwork = 0x37000153;
public static final int admin_xmls_disco_impl_SAXTargetSourcesDiscoFactory_getObject = 0x37000154;
public static final int admin_xmls_disco_impl_TargetsDisco_getTargets = 0x37000155;
public static final int admin_xmls_disco_impl_TargetsDisco_setTargets = 0x37000156;
public static final int admin_xmls_disco_impl_TargetsDisco_serialize = 0x37000157;
public static final int admin_xmls_disco_impl_TargetsDisco_addTarget = 0x37000158;
public static final int admin_xmls_disco_impl_SAXTargetsDiscoFactory_createSAXElementTrackerNetwork = 0x37000159;
public static final int admin_xmls_disco_impl_SAXTargetsDiscoFactory_getObject = 0x3700015A;
/**
 * The TargetSourceDisco block runs from 0x3700015B to 0x37000167, 13 values. The first three
 * getters are matched by setters three places later, for example getAlias 0x3700015B gives
 * setAlias 0x3700015E. The pairs after serialize at 0x37000161 are adjacent.
 */
public static final int admin_xmls_disco_impl_TargetSourceDisco_getAlias = 0x3700015B;
public static final int admin_xmls_disco_impl_TargetSourceDisco_getFilePath = 0x3700015C;
public static final int admin_xmls_disco_impl_TargetSourceDisco_getName = 0x3700015D;
public static final int admin_xmls_disco_impl_TargetSourceDisco_setAlias = 0x3700015E;
public static final int admin_xmls_disco_impl_TargetSourceDisco_setFilePath = 0x3700015F;
public static final int admin_xmls_disco_impl_TargetSourceDisco_setName = 0x37000160;
public static final int admin_xmls_disco_impl_TargetSourceDisco_serialize = 0x37000161;
public static final int admin_xmls_disco_impl_TargetSourceDisco_isValidated = 0x37000162;
public static final int admin_xmls_disco_impl_TargetSourceDisco_setValidated = 0x37000163;
public static final int admin_xmls_disco_impl_TargetSourceDisco_getType = 0x37000164;
public static final int admin_xmls_disco_impl_TargetSourceDisco_setType = 0x37000165;
public static final int admin_xmls_disco_impl_TargetSourceDisco_getCanQueryContainingFolder = 0x37000166;
public static final int admin_xmls_disco_impl_TargetSourceDisco_setCanQueryContainingFolder = 0x37000167;
/**
 * The SAXFieldsDiscoFactory pair is 0x37000168 and 0x37000169. It appears after TargetSourceDisco,
 * not next to the FieldsDisco block at 0x3700014B.
 */
public static final int admin_xmls_disco_impl_SAXFieldsDiscoFactory_createSAXElementTrackerNetwork = 0x37000168;
public static final int admin_xmls_disco_impl_SAXFieldsDiscoFactory_getObject = 0x37000169;
/**
 * The TargetDisco block spans 0x3700016A to 0x37000172, nine values. Three getters come before
 * three setters, so each setter is its getter plus 3. For example, getType 0x3700016C gives
 * setType 0x3700016F. The URL pair comes after serialize.
 */
public static final int admin_xmls_disco_impl_TargetDisco_getName = 0x3700016A;
public static final int admin_xmls_disco_impl_TargetDisco_getSchema = 0x3700016B;
public static final int admin_xmls_disco_impl_TargetDisco_getType = 0x3700016C;
public static final int admin_xmls_disco_impl_TargetDisco_setName = 0x3700016D;
public static final int admin_xmls_disco_impl_TargetDisco_setSchema = 0x3700016E;
public static final int admin_xmls_disco_impl_TargetDisco_setType = 0x3700016F;
public static final int admin_xmls_disco_impl_TargetDisco_serialize = 0x37000170;
public static final int admin_xmls_disco_impl_TargetDisco_getURL = 0x37000171;
public static final int admin_xmls_disco_impl_TargetDisco_setURL = 0x37000172;
/**
 * The TargetSourcesDiscoveryFactory block spans 0x37000173 to 0x37000179, seven values. It starts
 * with getInstance and the entry repeating the class name, then the create entries and three
 * createFromXML variants.
 */
public static final int admin_xmls_disco_TargetSourcesDiscoveryFactory_getInstance = 0x37000173;
public static final int admin_xmls_disco_TargetSourcesDiscoveryFactory_TargetSourcesDiscoveryFactory = 0x37000174;
public static final int admin_xmls_disco_TargetSourcesDiscoveryFactory_createFieldDisco = 0x37000175;
public static final int admin_xmls_disco_TargetSourcesDiscoveryFactory_createFieldsDisco = 0x37000176;
public static final int admin_xmls_disco_TargetSourcesDiscoveryFactory_createFromXML = 0x37000177;
public static final int admin_xmls_disco_TargetSourcesDiscoveryFactory_createFromXML1 = 0x37000178;
public static final int admin_xmls_disco_TargetSourcesDiscoveryFactory_createFromXML2 = 0x37000179;
/**
 * The TargetsDiscoveryFactory block spans 0x3700017A to 0x37000180. It uses the same seven method
 * names in the same order as the block above, so each of its values is exactly 7 higher. For
 * example, createFieldDisco moves from 0x37000175 to 0x3700017C.
 */
public static final int admin_xmls_disco_TargetsDiscoveryFactory_getInstance = 0x3700017A;
public static final int admin_xmls_disco_TargetsDiscoveryFactory_TargetsDiscoveryFactory = 0x3700017B;
public static final int admin_xmls_disco_TargetsDiscoveryFactory_createFieldDisco = 0x3700017C;
public static final int admin_xmls_disco_TargetsDiscoveryFactory_createFieldsDisco = 0x3700017D;
public static final int admin_xmls_disco_TargetsDiscoveryFactory_createFromXML = 0x3700017E;
public static final int admin_xmls_disco_TargetsDiscoveryFactory_createFromXML1 = 0x3700017F;
public static final int admin_xmls_disco_TargetsDiscoveryFactory_createFromXML2 = 0x37000180;
/**
 * The MessageDiscoveryFactory block spans 0x37000181 to 0x37000186, six values. Unlike its
 * neighbours, its create entry comes last, after the three createFromXML variants.
 */
public static final int admin_xmls_disco_MessageDiscoveryFactory_getInstance = 0x37000181;
public static final int admin_xmls_disco_MessageDiscoveryFactory_MessageDiscoveryFactory = 0x37000182;
public static final int admin_xmls_disco_MessageDiscoveryFactory_createFromXML = 0x37000183;
public static final int admin_xmls_disco_MessageDiscoveryFactory_createFromXML1 = 0x37000184;
public static final int admin_xmls_disco_MessageDiscoveryFactory_createFromXML2 = 0x37000185;
public static final int admin_xmls_disco_MessageDiscoveryFactory_createMessageDisco = 0x37000186;
/**
 * The FieldsDiscoveryFactory block spans 0x37000187 to 0x3700018D. It has the same seven-name
 * layout as TargetsDiscoveryFactory, shifted up by 13. For example, createFieldDisco is 0x3700017C
 * there and 0x37000189 here.
 */
public static final int admin_xmls_disco_FieldsDiscoveryFactory_getInstance = 0x37000187;
public static final int admin_xmls_disco_FieldsDiscoveryFactory_FieldsDiscoveryFactory = 0x37000188;
public static final int admin_xmls_disco_FieldsDiscoveryFactory_createFieldDisco = 0x37000189;
public static final int admin_xmls_disco_FieldsDiscoveryFactory_createFieldsDisco = 0x3700018A;
public static final int admin_xmls_disco_FieldsDiscoveryFactory_createFromXML = 0x3700018B;
public static final int admin_xmls_disco_FieldsDiscoveryFactory_createFromXML1 = 0x3700018C;
public static final int admin_xmls_disco_FieldsDiscoveryFactory_createFromXML2 = 0x3700018D;
/**
 * The saxutils entries run from 0x3700018E to 0x370001A5, 24 values, starting with the
 * SAXXMLToObjectMapper block at 0x3700018E to 0x37000197, ten values.
 */
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_SAXXMLToObjectMapper = 0x3700018E;
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_createSAXElementTrackerNetwork = 0x3700018F;
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_getObject = 0x37000190;
/**
 * The four mapXMLFrom variants take 0x37000191 to 0x37000194, one value each, in the same way that
 * createFromXML variants elsewhere each take their own value.
 */
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_mapXMLFrom = 0x37000191;
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_mapXMLFrom1 = 0x37000192;
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_mapXMLFrom2 = 0x37000193;
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_mapXMLFrom3 = 0x37000194;
/**
 * startElement, characters and endElement take 0x37000195 to 0x37000197. startElement appears
 * again for SAXSkipElementTracker at 0x37000198 and for SAXElementTracker at 0x370001A3, so three
 * distinct identifiers share that method name.
 */
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_startElement = 0x37000195;
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_characters = 0x37000196;
public static final int admin_xmls_saxutils_SAXXMLToObjectMapper_endElement = 0x37000197;
/**
 * SAXSkipElementTracker has only two entries, startElement at 0x37000198 and endElement at
 * 0x37000199, placed directly after the mapper's endElement.
 */
public static final int admin_xmls_saxutils_SAXSkipElementTracker_startElement = 0x37000198;
public static final int admin_xmls_saxutils_SAXSkipElementTracker_endElement = 0x37000199;
/**
 * The Utils block spans 0x3700019A to 0x3700019D, four values: two entity methods, then two
 * replace methods.
 */
public static final int admin_xmls_saxutils_Utils_entityDecode = 0x3700019A;
public static final int admin_xmls_saxutils_Utils_entityEncode = 0x3700019B;
public static final int admin_xmls_saxutils_Utils_replaceValue = 0x3700019C;
public static final int admin_xmls_saxutils_Utils_replaceStringValue = 0x3700019D;
/**
 * The SAXElementTracker block runs from 0x3700019E to 0x370001A5, eight values. The entry
 * repeating the class name comes first, then four on... entries, then startElement, endElement and
 * trackElement at the end.
 */
public static final int admin_xmls_saxutils_SAXElementTracker_SAXElementTracker = 0x3700019E;
public static final int admin_xmls_saxutils_SAXElementTracker_onStart = 0x3700019F;
public static final int admin_xmls_saxutils_SAXElementTracker_onEnd = 0x370001A0;
public static final int admin_xmls_saxutils_SAXElementTracker_onDeactivate = 0x370001A1;
public static final int admin_xmls_saxutils_SAXElementTracker_onReactivate = 0x370001A2;
public static final int admin_xmls_saxutils_SAXElementTracker_startElement = 0x370001A3;
public static final int admin_xmls_saxutils_SAXElementTracker_endElement = 0x370001A4;
public static final int admin_xmls_saxutils_SAXElementTracker_trackElement = 0x370001A5;
/**
 * The errors entries run from 0x370001A6 to 0x370001B8, 19 values. NativeExceptionElement at
 * 0x370001A6 to 0x370001AC has three getters, then three setters (each setter is its getter plus
 * 3), then serialize.
 */
public static final int admin_xmls_errors_impl_NativeExceptionElement_getCode = 0x370001A6;
public static final int admin_xmls_errors_impl_NativeExceptionElement_getExceptionClass = 0x370001A7;
public static final int admin_xmls_errors_impl_NativeExceptionElement_getMessage = 0x370001A8;
public static final int admin_xmls_errors_impl_NativeExceptionElement_setCode = 0x370001A9;
public static final int admin_xmls_errors_impl_NativeExceptionElement_setExceptionClass = 0x370001AA;
public static final int admin_xmls_errors_impl_NativeExceptionElement_setMessage = 0x370001AB;
public static final int admin_xmls_errors_impl_NativeExceptionElement_serialize = 0x370001AC;
/**
 * The ErrorElement block spans 0x370001AD to 0x370001B1, five values. ErrorElement_getCode at
 * 0x370001AD and NativeExceptionElement_getCode at 0x370001A6 are separate identifiers, 7 apart.
 */
public static final int admin_xmls_errors_impl_ErrorElement_getCode = 0x370001AD;
public static final int admin_xmls_errors_impl_ErrorElement_getNativeException = 0x370001AE;
public static final int admin_xmls_errors_impl_ErrorElement_setCode = 0x370001AF;
public static final int admin_xmls_errors_impl_ErrorElement_setNativeException = 0x370001B0;
public static final int admin_xmls_errors_impl_ErrorElement_serialize = 0x370001B1;
/**
 * The SAXErrorElementFactory pair is 0x370001B2 and 0x370001B3. ErrorElementFactory then takes
 * 0x370001B4 to 0x370001B8 in the getInstance, repeated-name, createFromXML, createFromXML1,
 * createFromXML2 order.
 */
public static final int admin_xmls_errors_impl_SAXErrorElementFactory_createSAXElementTrackerNetwork = 0x370001B2;
public static final int admin_xmls_errors_impl_SAXErrorElementFactory_getObject = 0x370001B3;
public static final int admin_xmls_errors_ErrorElementFactory_getInstance = 0x370001B4;
public static final int admin_xmls_errors_ErrorElementFactory_ErrorElementFactory = 0x370001B5;
public static final int admin_xmls_errors_ErrorElementFactory_createFromXML = 0x370001B6;
public static final int admin_xmls_errors_ErrorElementFactory_createFromXML1 = 0x370001B7;
public static final int admin_xmls_errors_ErrorElementFactory_createFromXML2 = 0x370001B8;
/**
 * The monitor entries run from 0x370001B9 to 0x37000363, 427 values, by far the largest group. The
 * first, MonitorCrawlerServersFactory at 0x370001B9 to 0x370001BD, uses the same five-name factory
 * layout as ErrorElementFactory.
 */
public static final int admin_xmls_monitor_MonitorCrawlerServersFactory_getInstance = 0x370001B9;
public static final int admin_xmls_monitor_MonitorCrawlerServersFactory_MonitorCrawlerServersFactory = 0x370001BA;
public static final int admin_xmls_monitor_MonitorCrawlerServersFactory_createFromXML = 0x370001BB;
public static final int admin_xmls_monitor_MonitorCrawlerServersFactory_createFromXML1 = 0x370001BC;
public static final int admin_xmls_monitor_MonitorCrawlerServersFactory_createFromXML2 = 0x370001BD;
/**
 * Two SAX pairs come back to back: SAXMonitorURLsCrawledPerSite at 0x370001BE and 0x370001BF, and
 * SAXGeneralStatusMonitorFactory at 0x370001C0 and 0x370001C1.
 */
public static final int admin_xmls_monitor_impl_SAXMonitorURLsCrawledPerSite_createSAXElementTrackerNetwork = 0x370001BE;
public static final int admin_xmls_monitor_impl_SAXMonitorURLsCrawledPerSite_getObject = 0x370001BF;
public static final int admin_xmls_monitor_impl_SAXGeneralStatusMonitorFactory_createSAXElementTrackerNetwork = 0x370001C0;
public static final int admin_xmls_monitor_impl_SAXGeneralStatusMonitorFactory_getObject = 0x370001C1;
/**
 * The ListInstance block spans 0x370001C2 to 0x370001C8, seven values. attrCount comes last, at
 * 0x370001C8, after serialize.
 */
public static final int admin_xmls_monitor_impl_ListInstance_addKeyValues = 0x370001C2;
public static final int admin_xmls_monitor_impl_ListInstance_getAttributes = 0x370001C3;
public static final int admin_xmls_monitor_impl_ListInstance_setAttributes = 0x370001C4;
public static final int admin_xmls_monitor_impl_ListInstance_getElementName = 0x370001C5;
public static final int admin_xmls_monitor_impl_ListInstance_setElementName = 0x370001C6;
public static final int admin_xmls_monitor_impl_ListInstance_serialize = 0x370001C7;
public static final int admin_xmls_monitor_impl_ListInstance_attrCount = 0x370001C8;
/**
 * The SAXCrawlStatusPerSiteReport pair is 0x370001C9 and 0x370001CA. It comes before
 * SitesWithoutDNSReport, not next to CrawlStatusPerSiteReport at 0x37000263.
 */
public static final int admin_xmls_monitor_impl_SAXCrawlStatusPerSiteReport_createSAXElementTrackerNetwork = 0x370001C9;
public static final int admin_xmls_monitor_impl_SAXCrawlStatusPerSiteReport_getObject = 0x370001CA;
/**
 * The SitesWithoutDNSReport block spans 0x370001CB to 0x370001D0, six values. Its
 * getCount/setCount pair at 0x370001CF and 0x370001D0 follows serialize.
 */
public static final int admin_xmls_monitor_impl_SitesWithoutDNSReport_addSite = 0x370001CB;
public static final int admin_xmls_monitor_impl_SitesWithoutDNSReport_getSites = 0x370001CC;
public static final int admin_xmls_monitor_impl_SitesWithoutDNSReport_setSites = 0x370001CD;
public static final int admin_xmls_monitor_impl_SitesWithoutDNSReport_serialize = 0x370001CE;
public static final int admin_xmls_monitor_impl_SitesWithoutDNSReport_getCount = 0x370001CF;
public static final int admin_xmls_monitor_impl_SitesWithoutDNSReport_setCount = 0x370001D0;
/**
 * The PerSite block spans 0x370001D1 to 0x370001D4: two getters, then two setters, each setter
 * being its getter plus 2.
 */
public static final int admin_xmls_monitor_impl_PerSite_getSite = 0x370001D1;
public static final int admin_xmls_monitor_impl_PerSite_getValue = 0x370001D2;
public static final int admin_xmls_monitor_impl_PerSite_setSite = 0x370001D3;
public static final int admin_xmls_monitor_impl_PerSite_setValue = 0x370001D4;
/**
 * The CrawlStatusPerSite block runs from 0x370001D5 to 0x370001DE, ten values. Five getters are
 * followed by five setters in the same order, so each setter is its getter plus 5. For example,
 * getURL 0x370001D9 gives setURL 0x370001DE.
 */
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_getCrawledURLs = 0x370001D5;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_getDiscoveredURLs = 0x370001D6;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_getOverdueURLs = 0x370001D7;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_getUncrawledURLs = 0x370001D8;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_getURL = 0x370001D9;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_setCrawledURLs = 0x370001DA;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_setDiscoveredURLs = 0x370001DB;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_setOverdueURLs = 0x370001DC;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_setUncrawledURLs = 0x370001DD;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSite_setURL = 0x370001DE;
/**
 * The IndexStatus block runs from 0x370001DF to 0x3700020D, 47 values, second in size only to
 * TargetConfig. Its first eight getters and eight setters pair at plus 8. For example,
 * getTotalTime 0x370001E6 gives setTotalTime 0x370001EE.
 */
public static final int admin_xmls_monitor_impl_IndexStatus_getGaBuildTime = 0x370001DF;
public static final int admin_xmls_monitor_impl_IndexStatus_getId = 0x370001E0;
public static final int admin_xmls_monitor_impl_IndexStatus_getIndexCopyProgress = 0x370001E1;
public static final int admin_xmls_monitor_impl_IndexStatus_getNumberOfDocuments = 0x370001E2;
public static final int admin_xmls_monitor_impl_IndexStatus_getStartTime = 0x370001E3;
public static final int admin_xmls_monitor_impl_IndexStatus_getStatus = 0x370001E4;
public static final int admin_xmls_monitor_impl_IndexStatus_getStopTime = 0x370001E5;
public static final int admin_xmls_monitor_impl_IndexStatus_getTotalTime = 0x370001E6;
public static final int admin_xmls_monitor_impl_IndexStatus_setGaBuildTime = 0x370001E7;
public static final int admin_xmls_monitor_impl_IndexStatus_setId = 0x370001E8;
public static final int admin_xmls_monitor_impl_IndexStatus_setIndexCopyProgress = 0x370001E9;
public static final int admin_xmls_monitor_impl_IndexStatus_setNumberOfDocuments = 0x370001EA;
public static final int admin_xmls_monitor_impl_IndexStatus_setStartTime = 0x370001EB;
public static final int admin_xmls_monitor_impl_IndexStatus_setStatus = 0x370001EC;
public static final int admin_xmls_monitor_impl_IndexStatus_setStopTime = 0x370001ED;
public static final int admin_xmls_monitor_impl_IndexStatus_setTotalTime = 0x370001EE;
/**
 * serialize here is 0x370001EF. The entries after it mix layouts: one get/set pair, then a run of
 * three getters and three setters, then pairs at plus 2.
 */
public static final int admin_xmls_monitor_impl_IndexStatus_serialize = 0x370001EF;
public static final int admin_xmls_monitor_impl_IndexStatus_getType = 0x370001F0;
public static final int admin_xmls_monitor_impl_IndexStatus_setType = 0x370001F1;
/**
 * getGaBuildProgress at 0x370001F2 pairs with setGaBuildProgress at 0x370001F5, three places on.
 * getIndexBuildProgress at 0x370001F8 and setIndexBuildProgress at 0x370001F9 are adjacent.
 */
public static final int admin_xmls_monitor_impl_IndexStatus_getGaBuildProgress = 0x370001F2;
public static final int admin_xmls_monitor_impl_IndexStatus_getIndexBuildTime = 0x370001F3;
public static final int admin_xmls_monitor_impl_IndexStatus_getIndexCopyTime = 0x370001F4;
public static final int admin_xmls_monitor_impl_IndexStatus_setGaBuildProgress = 0x370001F5;
public static final int admin_xmls_monitor_impl_IndexStatus_setIndexBuildTime = 0x370001F6;
public static final int admin_xmls_monitor_impl_IndexStatus_setIndexCopyTime = 0x370001F7;
public static final int admin_xmls_monitor_impl_IndexStatus_getIndexBuildProgress = 0x370001F8;
public static final int admin_xmls_monitor_impl_IndexStatus_setIndexBuildProgress = 0x370001F9;
/**
 * From 0x370001FA to 0x37000205, getters and setters come in groups of two getters then two
 * setters, each setter being its getter plus 2. For example, getState 0x370001FB gives setState
 * 0x370001FD.
 */
public static final int admin_xmls_monitor_impl_IndexStatus_getProgress = 0x370001FA;
public static final int admin_xmls_monitor_impl_IndexStatus_getState = 0x370001FB;
public static final int admin_xmls_monitor_impl_IndexStatus_setProgress = 0x370001FC;
public static final int admin_xmls_monitor_impl_IndexStatus_setState = 0x370001FD;
public static final int admin_xmls_monitor_impl_IndexStatus_getEnqueueTime = 0x370001FE;
public static final int admin_xmls_monitor_impl_IndexStatus_getPriority = 0x370001FF;
public static final int admin_xmls_monitor_impl_IndexStatus_setEnqueueTime = 0x37000200;
public static final int admin_xmls_monitor_impl_IndexStatus_setPriority = 0x37000201;
public static final int admin_xmls_monitor_impl_IndexStatus_getEnqueueID = 0x37000202;
public static final int admin_xmls_monitor_impl_IndexStatus_setEnqueueID = 0x37000203;
public static final int admin_xmls_monitor_impl_IndexStatus_getCollectionID = 0x37000204;
public static final int admin_xmls_monitor_impl_IndexStatus_setCollectionID = 0x37000205;
/**
 * The last eight IndexStatus entries, 0x37000206 to 0x3700020D, are four getters then four
 * setters, so each setter is its getter plus 4. For example, getTotalServer 0x37000209 gives
 * setTotalServer 0x3700020D.
 */
public static final int admin_xmls_monitor_impl_IndexStatus_getCurrentPhase = 0x37000206;
public static final int admin_xmls_monitor_impl_IndexStatus_getCurrentServer = 0x37000207;
public static final int admin_xmls_monitor_impl_IndexStatus_getTotalPhase = 0x37000208;
public static final int admin_xmls_monitor_impl_IndexStatus_getTotalServer = 0x37000209;
public static final int admin_xmls_monitor_impl_IndexStatus_setCurrentPhase = 0x3700020A;
public static final int admin_xmls_monitor_impl_IndexStatus_setCurrentServer = 0x3700020B;
public static final int admin_xmls_monitor_impl_IndexStatus_setTotalPhase = 0x3700020C;
public static final int admin_xmls_monitor_impl_IndexStatus_setTotalServer = 0x3700020D;
/**
 * The MonitorCrawlerTarget block runs from 0x3700020E to 0x37000222, 21 values. serialize comes
 * first, then nine getters and nine setters at plus 9. For example, getStatus 0x37000216 gives
 * setStatus 0x3700021F. A status-message pair closes the block.
 */
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_serialize = 0x3700020E;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getEndTime = 0x3700020F;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getName = 0x37000210;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getNumberOfCrawledRecords = 0x37000211;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getNumberOfInsertedRecords = 0x37000212;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getNumberOfRecords = 0x37000213;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getNumberOfUpdatedRecords = 0x37000214;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getStartTime = 0x37000215;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getStatus = 0x37000216;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getTotalTime = 0x37000217;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setEndTime = 0x37000218;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setName = 0x37000219;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setNumberOfCrawledRecords = 0x3700021A;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setNumberOfInsertedRecords = 0x3700021B;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setNumberOfRecords = 0x3700021C;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setNumberOfUpdatedRecords = 0x3700021D;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setStartTime = 0x3700021E;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setStatus = 0x3700021F;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setTotalTime = 0x37000220;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_getStatusMessage = 0x37000221;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTarget_setStatusMessage = 0x37000222;
/**
 * The Status block spans 0x37000223 to 0x37000229, seven values. Its getStatus at 0x37000224 is
 * different from MonitorCrawlerTarget_getStatus at 0x37000216.
 */
public static final int admin_xmls_monitor_impl_Status_getName = 0x37000223;
public static final int admin_xmls_monitor_impl_Status_getStatus = 0x37000224;
public static final int admin_xmls_monitor_impl_Status_setName = 0x37000225;
public static final int admin_xmls_monitor_impl_Status_setStatus = 0x37000226;
public static final int admin_xmls_monitor_impl_Status_getElementName = 0x37000227;
public static final int admin_xmls_monitor_impl_Status_setElementName = 0x37000228;
public static final int admin_xmls_monitor_impl_Status_serialize = 0x37000229;
/**
 * The ListElement block spans 0x3700022A to 0x37000230, seven values. childCount at 0x37000230
 * closes it, in the same slot where ListInstance_attrCount at 0x370001C8 closes ListInstance.
 */
public static final int admin_xmls_monitor_impl_ListElement_addChildElement = 0x3700022A;
public static final int admin_xmls_monitor_impl_ListElement_getChildElements = 0x3700022B;
public static final int admin_xmls_monitor_impl_ListElement_setChildElements = 0x3700022C;
public static final int admin_xmls_monitor_impl_ListElement_getElementName = 0x3700022D;
public static final int admin_xmls_monitor_impl_ListElement_setElementName = 0x3700022E;
public static final int admin_xmls_monitor_impl_ListElement_serialize = 0x3700022F;
public static final int admin_xmls_monitor_impl_ListElement_childCount = 0x37000230;
/**
 * The MonitorWebCrawlStatus block runs from 0x37000231 to 0x37000243, 19 values. Nine getters and
 * nine setters pair at plus 9, and serialize comes last. For example, getNumURLsOverdue 0x37000239
 * gives setNumURLsOverdue 0x37000242.
 */
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_getHttpCodeReport = 0x37000231;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_getNumPagesInRDS = 0x37000232;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_getNumSitesDiscovered = 0x37000233;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_getNumSitesWithDNS = 0x37000234;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_getNumSitesWithoutDNS = 0x37000235;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_getNumUniquePagesSaved = 0x37000236;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_getNumURLsCrawled = 0x37000237;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_getNumURLsDiscovered = 0x37000238;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_getNumURLsOverdue = 0x37000239;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_setHttpCodeReport = 0x3700023A;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_setNumPagesInRDS = 0x3700023B;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_setNumSitesDiscovered = 0x3700023C;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_setNumSitesWithDNS = 0x3700023D;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_setNumSitesWithoutDNS = 0x3700023E;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_setNumUniquePagesSaved = 0x3700023F;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_setNumURLsCrawled = 0x37000240;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_setNumURLsDiscovered = 0x37000241;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_setNumURLsOverdue = 0x37000242;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlStatus_serialize = 0x37000243;
/**
 * Four SAX pairs take the eight consecutive values 0x37000244 to 0x3700024B:
 * SAXSitesWithoutDNSReport, SAXMonitorCrawlerTargetsFactory, SAXMonitorCrawlDetailsPerSite and
 * SAXMonitorWebCrawlStatus, in that order.
 */
public static final int admin_xmls_monitor_impl_SAXSitesWithoutDNSReport_createSAXElementTrackerNetwork = 0x37000244;
public static final int admin_xmls_monitor_impl_SAXSitesWithoutDNSReport_getObject = 0x37000245;
public static final int admin_xmls_monitor_impl_SAXMonitorCrawlerTargetsFactory_createSAXElementTrackerNetwork = 0x37000246;
public static final int admin_xmls_monitor_impl_SAXMonitorCrawlerTargetsFactory_getObject = 0x37000247;
public static final int admin_xmls_monitor_impl_SAXMonitorCrawlDetailsPerSite_createSAXElementTrackerNetwork = 0x37000248;
public static final int admin_xmls_monitor_impl_SAXMonitorCrawlDetailsPerSite_getObject = 0x37000249;
public static final int admin_xmls_monitor_impl_SAXMonitorWebCrawlStatus_createSAXElementTrackerNetwork = 0x3700024A;
public static final int admin_xmls_monitor_impl_SAXMonitorWebCrawlStatus_getObject = 0x3700024B;
/**
 * The MonitorCrawlerServer block runs from 0x3700024C to 0x37000262, 23 values. serialize comes
 * first, then seven getters and seven setters at plus 7. For example, getTotalTime 0x37000253
 * gives setTotalTime 0x3700025A. Adjacent pairs follow after that.
 */
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_serialize = 0x3700024C;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getEndTime = 0x3700024D;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getNumberOfCompletedTargets = 0x3700024E;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getNumberOfTargets = 0x3700024F;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getScheduleTime = 0x37000250;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getStartTime = 0x37000251;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getStatus = 0x37000252;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getTotalTime = 0x37000253;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setEndTime = 0x37000254;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setNumberOfCompletedTargets = 0x37000255;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setNumberOfTargets = 0x37000256;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setScheduleTime = 0x37000257;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setStartTime = 0x37000258;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setStatus = 0x37000259;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setTotalTime = 0x3700025A;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getName = 0x3700025B;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setName = 0x3700025C;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getStatusMessage = 0x3700025D;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setStatusMessage = 0x3700025E;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getNumberOfErrors = 0x3700025F;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setNumberOfErrors = 0x37000260;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_getNumberOfConnections = 0x37000261;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServer_setNumberOfConnections = 0x37000262;
/**
 * The CrawlStatusPerSiteReport block spans 0x37000263 to 0x37000266, in the order add, get, set,
 * serialize.
 */
public static final int admin_xmls_monitor_impl_CrawlStatusPerSiteReport_addSite = 0x37000263;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSiteReport_getSites = 0x37000264;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSiteReport_setSites = 0x37000265;
public static final int admin_xmls_monitor_impl_CrawlStatusPerSiteReport_serialize = 0x37000266;
/**
 * The MonitorXMLs block runs from 0x37000267 to 0x3700027D, 23 values. Most of it comes in groups
 * of add, get, set. The count and type entries at 0x37000273 to 0x37000276 list two getters and
 * then two setters.
 */
public static final int admin_xmls_monitor_impl_MonitorXMLs_addCrawler = 0x37000267;
public static final int admin_xmls_monitor_impl_MonitorXMLs_getCrawler = 0x37000268;
public static final int admin_xmls_monitor_impl_MonitorXMLs_setCrawler = 0x37000269;
public static final int admin_xmls_monitor_impl_MonitorXMLs_addParser = 0x3700026A;
public static final int admin_xmls_monitor_impl_MonitorXMLs_getParser = 0x3700026B;
public static final int admin_xmls_monitor_impl_MonitorXMLs_setParser = 0x3700026C;
public static final int admin_xmls_monitor_impl_MonitorXMLs_addIndex = 0x3700026D;
public static final int admin_xmls_monitor_impl_MonitorXMLs_getIndex = 0x3700026E;
public static final int admin_xmls_monitor_impl_MonitorXMLs_setIndex = 0x3700026F;
public static final int admin_xmls_monitor_impl_MonitorXMLs_addSearch = 0x37000270;
public static final int admin_xmls_monitor_impl_MonitorXMLs_getSearch = 0x37000271;
public static final int admin_xmls_monitor_impl_MonitorXMLs_setSearch = 0x37000272;
public static final int admin_xmls_monitor_impl_MonitorXMLs_getCount = 0x37000273;
public static final int admin_xmls_monitor_impl_MonitorXMLs_getType = 0x37000274;
public static final int admin_xmls_monitor_impl_MonitorXMLs_setCount = 0x37000275;
public static final int admin_xmls_monitor_impl_MonitorXMLs_setType = 0x37000276;
public static final int admin_xmls_monitor_impl_MonitorXMLs_addSchedule = 0x37000277;
public static final int admin_xmls_monitor_impl_MonitorXMLs_getSchedule = 0x37000278;
public static final int admin_xmls_monitor_impl_MonitorXMLs_setSchedule = 0x37000279;
/**
 * serialize at 0x3700027A sits between the addSchedule group and the url-status group. The
 * getUrlStatus entry at 0x3700027C is therefore not adjacent to the other getters.
 */
public static final int admin_xmls_monitor_impl_MonitorXMLs_serialize = 0x3700027A;
public static final int admin_xmls_monitor_impl_MonitorXMLs_addUrlStatus = 0x3700027B;
public static final int admin_xmls_monitor_impl_MonitorXMLs_getUrlStatus = 0x3700027C;
public static final int admin_xmls_monitor_impl_MonitorXMLs_setUrlStatus = 0x3700027D;
/**
 * The SAXPerSiteReport pair is 0x3700027E and 0x3700027F. It comes directly before the
 * PerSiteReport block at 0x37000280 to 0x37000285, whose getType/setType pair follows serialize.
 */
public static final int admin_xmls_monitor_impl_SAXPerSiteReport_createSAXElementTrackerNetwork = 0x3700027E;
public static final int admin_xmls_monitor_impl_SAXPerSiteReport_getObject = 0x3700027F;
public static final int admin_xmls_monitor_impl_PerSiteReport_addSite = 0x37000280;
public static final int admin_xmls_monitor_impl_PerSiteReport_getSites = 0x37000281;
public static final int admin_xmls_monitor_impl_PerSiteReport_setSites = 0x37000282;
public static final int admin_xmls_monitor_impl_PerSiteReport_serialize = 0x37000283;
public static final int admin_xmls_monitor_impl_PerSiteReport_getType = 0x37000284;
public static final int admin_xmls_monitor_impl_PerSiteReport_setType = 0x37000285;
/**
 * The SAXMonitorHTTPStatusPerSite pair takes 0x37000286 and 0x37000287, well before the
 * MonitorHTTPStatusPerSite block at 0x3700031A.
 */
public static final int admin_xmls_monitor_impl_SAXMonitorHTTPStatusPerSite_createSAXElementTrackerNetwork = 0x37000286;
public static final int admin_xmls_monitor_impl_SAXMonitorHTTPStatusPerSite_getObject = 0x37000287;
/**
 * The MonitorWebCrawlerStatus block runs from 0x37000288 to 0x37000292, 11 values. It starts with
 * two getters and two setters at plus 2, then adjacent pairs, and ends with serialize at
 * 0x37000292.
 */
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_getCrawlRate = 0x37000288;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_getNumURLsCrawledThisSession = 0x37000289;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_setCrawlRate = 0x3700028A;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_setNumURLsCrawledThisSession = 0x3700028B;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_getCrawlThreadStatusReport = 0x3700028C;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_setCrawlThreadStatusReport = 0x3700028D;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_getActiveBucketList = 0x3700028E;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_setActiveBucketList = 0x3700028F;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_getRecentlyCrawledURLList = 0x37000290;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_setRecentlyCrawledURLList = 0x37000291;
public static final int admin_xmls_monitor_impl_MonitorWebCrawlerStatus_serialize = 0x37000292;
/**
 * The SAXMonitorXMLs pair is 0x37000293 and 0x37000294. It lands after MonitorWebCrawlerStatus,
 * not next to the MonitorXMLs block at 0x37000267.
 */
public static final int admin_xmls_monitor_impl_SAXMonitorXMLs_createSAXElementTrackerNetwork = 0x37000293;
public static final int admin_xmls_monitor_impl_SAXMonitorXMLs_getObject = 0x37000294;
/**
 * The MonitorCrawlerTargets block spans 0x37000295 to 0x3700029A, six values. It has both a
 * singular getTarget/setTarget pair and a plural getTargets/setTargets pair, which are four
 * distinct identifiers.
 */
public static final int admin_xmls_monitor_impl_MonitorCrawlerTargets_getTarget = 0x37000295;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTargets_setTarget = 0x37000296;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTargets_addTarget = 0x37000297;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTargets_getTargets = 0x37000298;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTargets_setTargets = 0x37000299;
public static final int admin_xmls_monitor_impl_MonitorCrawlerTargets_serialize = 0x3700029A;
/**
 * The MonitorWebURLStatus block runs from 0x3700029B to 0x370002C5, 43 values. serialize comes
 * first, then five getters and five setters at plus 5. For example, getUrl 0x370002A0 gives setUrl
 * 0x370002A5.
 */
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_serialize = 0x3700029B;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getIndexFlag = 0x3700029C;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getLastCrawlTime = 0x3700029D;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getNextCrawlTime = 0x3700029E;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getReferringURL = 0x3700029F;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getUrl = 0x370002A0;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setIndexFlag = 0x370002A1;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setLastCrawlTime = 0x370002A2;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setNextCrawlTime = 0x370002A3;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setReferringURL = 0x370002A4;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setUrl = 0x370002A5;
/**
 * Two adjacent pairs follow at 0x370002A6 to 0x370002A9, for last-modified time and last HTTP
 * code.
 */
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getLastModifiedTime = 0x370002A6;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setLastModifiedTime = 0x370002A7;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getLastHTTPCode = 0x370002A8;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setLastHTTPCode = 0x370002A9;
/**
 * Ten getters from 0x370002AA to 0x370002B3 are matched by ten setters from 0x370002B4 to
 * 0x370002BD, so each setter is its getter plus 10. For example, getStatus 0x370002B3 gives
 * setStatus 0x370002BD.
 */
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getCategoryList = 0x370002AA;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getDisplayName = 0x370002AB;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getHostName = 0x370002AC;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getId = 0x370002AD;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getInfoType = 0x370002AE;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getIsInIndex = 0x370002AF;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getIsInRuntime = 0x370002B0;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getName = 0x370002B1;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getScopeList = 0x370002B2;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getStatus = 0x370002B3;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setCategoryList = 0x370002B4;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setDisplayName = 0x370002B5;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setHostName = 0x370002B6;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setId = 0x370002B7;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setInfoType = 0x370002B8;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setIsInIndex = 0x370002B9;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setIsInRuntime = 0x370002BA;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setName = 0x370002BB;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setScopeList = 0x370002BC;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setStatus = 0x370002BD;
/**
 * The last eight MonitorWebURLStatus entries, 0x370002BE to 0x370002C5, are four getters then four
 * setters at plus 4. For example, getTitle 0x370002C1 gives setTitle 0x370002C5.
 */
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getDocumentType = 0x370002BE;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getFound = 0x370002BF;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getLanguage = 0x370002C0;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_getTitle = 0x370002C1;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setDocumentType = 0x370002C2;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setFound = 0x370002C3;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setLanguage = 0x370002C4;
public static final int admin_xmls_monitor_impl_MonitorWebURLStatus_setTitle = 0x370002C5;
/**
 * The MonitorCrawlDetailsPerSite block runs from 0x370002C6 to 0x370002E0, 27 values. Nine getters
 * and nine setters pair at plus 9. For example, getSite 0x370002CE gives setSite 0x370002D7.
 */
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getHttpCodeReport = 0x370002C6;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getIPAddressReport = 0x370002C7;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getLastActivationTime = 0x370002C8;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getNumURLsActivated = 0x370002C9;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getNumURLsDiscovered = 0x370002CA;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getNumURLsOverdue = 0x370002CB;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getNumURLsOverdueBy = 0x370002CC;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getRobotsContent = 0x370002CD;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getSite = 0x370002CE;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setHttpCodeReport = 0x370002CF;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setIPAddressReport = 0x370002D0;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setLastActivationTime = 0x370002D1;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setNumURLsActivated = 0x370002D2;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setNumURLsDiscovered = 0x370002D3;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setNumURLsOverdue = 0x370002D4;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setNumURLsOverdueBy = 0x370002D5;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setRobotsContent = 0x370002D6;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setSite = 0x370002D7;
/**
 * Two getters at 0x370002D8 and 0x370002D9 are followed by their setters at plus 2. serialize then
 * sits at 0x370002DC, in the middle of the block rather than at its end.
 */
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getLastActivationDuration = 0x370002D8;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getNumURLsCrawled = 0x370002D9;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setLastActivationDuration = 0x370002DA;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setNumURLsCrawled = 0x370002DB;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_serialize = 0x370002DC;
/**
 * After serialize, one more group of two getters and two setters at plus 2 closes the block,
 * running from 0x370002DD to 0x370002E0.
 */
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getNumURLsOverdueByThreshold = 0x370002DD;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_getNumURLsUnCrawled = 0x370002DE;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setNumURLsOverdueByThreshold = 0x370002DF;
public static final int admin_xmls_monitor_impl_MonitorCrawlDetailsPerSite_setNumURLsUnCrawled = 0x370002E0;
/**
 * The SAXMonitorCrawlerServersFactory pair is 0x370002E1 and 0x370002E2.
 */
public static final int admin_xmls_monitor_impl_SAXMonitorCrawlerServersFactory_createSAXElementTrackerNetwork = 0x370002E1;
public static final int admin_xmls_monitor_impl_SAXMonitorCrawlerServersFactory_getObject = 0x370002E2;
/**
 * The GeneralStatusMonitor block runs from 0x370002E3 to 0x370002F3, 17 values. Three getters are
 * followed by three setters at plus 3, and serialize comes at 0x370002E9.
 */
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_getNumberOfCompletedTargets = 0x370002E3;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_getNumberOfTargets = 0x370002E4;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_getStatus = 0x370002E5;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_setNumberOfCompletedTargets = 0x370002E6;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_setNumberOfTargets = 0x370002E7;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_setStatus = 0x370002E8;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_serialize = 0x370002E9;
/**
 * After serialize, four getters from 0x370002EA to 0x370002ED and four setters from 0x370002EE to
 * 0x370002F1 pair at plus 4. A status-message pair ends the block at 0x370002F3.
 */
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_getNumberOfCompletedServers = 0x370002EA;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_getNumberOfCrawledRecords = 0x370002EB;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_getNumberOfServers = 0x370002EC;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_getRunningThreads = 0x370002ED;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_setNumberOfCompletedServers = 0x370002EE;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_setNumberOfCrawledRecords = 0x370002EF;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_setNumberOfServers = 0x370002F0;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_setRunningThreads = 0x370002F1;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_getStatusMessage = 0x370002F2;
public static final int admin_xmls_monitor_impl_GeneralStatusMonitor_setStatusMessage = 0x370002F3;
/**
 * The SAXMonitorWebURLStatus pair is 0x370002F4 and 0x370002F5.
 */
public static final int admin_xmls_monitor_impl_SAXMonitorWebURLStatus_createSAXElementTrackerNetwork = 0x370002F4;
public static final int admin_xmls_monitor_impl_SAXMonitorWebURLStatus_getObject = 0x370002F5;
/**
 * The SearchStatus block runs from 0x370002F6 to 0x3700030C, 23 values. Nine getters and nine
 * setters pair at plus 9. For example, getTopQueries 0x370002FE gives setTopQueries 0x37000307.
 */
public static final int admin_xmls_monitor_impl_SearchStatus_getCacheHitRate = 0x370002F6;
public static final int admin_xmls_monitor_impl_SearchStatus_getCacheHits = 0x370002F7;
public static final int admin_xmls_monitor_impl_SearchStatus_getName = 0x370002F8;
public static final int admin_xmls_monitor_impl_SearchStatus_getQueryRate = 0x370002F9;
public static final int admin_xmls_monitor_impl_SearchStatus_getRecentQueries = 0x370002FA;
public static final int admin_xmls_monitor_impl_SearchStatus_getResponseHistory = 0x370002FB;
public static final int admin_xmls_monitor_impl_SearchStatus_getResponseTime = 0x370002FC;
public static final int admin_xmls_monitor_impl_SearchStatus_getStatus = 0x370002FD;
public static final int admin_xmls_monitor_impl_SearchStatus_getTopQueries = 0x370002FE;
public static final int admin_xmls_monitor_impl_SearchStatus_setCacheHitRate = 0x370002FF;
public static final int admin_xmls_monitor_impl_SearchStatus_setCacheHits = 0x37000300;
public static final int admin_xmls_monitor_impl_SearchStatus_setName = 0x37000301;
public static final int admin_xmls_monitor_impl_SearchStatus_setQueryRate = 0x37000302;
public static final int admin_xmls_monitor_impl_SearchStatus_setRecentQueries = 0x37000303;
public static final int admin_xmls_monitor_impl_SearchStatus_setResponseHistory = 0x37000304;
public static final int admin_xmls_monitor_impl_SearchStatus_setResponseTime = 0x37000305;
public static final int admin_xmls_monitor_impl_SearchStatus_setStatus = 0x37000306;
public static final int admin_xmls_monitor_impl_SearchStatus_setTopQueries = 0x37000307;
public static final int admin_xmls_monitor_impl_SearchStatus_serialize = 0x37000308;
/**
 * After serialize at 0x37000308, two adjacent pairs, id and host name, close the SearchStatus
 * block at 0x3700030C.
 */
public static final int admin_xmls_monitor_impl_SearchStatus_getId = 0x37000309;
public static final int admin_xmls_monitor_impl_SearchStatus_setId = 0x3700030A;
public static final int admin_xmls_monitor_impl_SearchStatus_getHostName = 0x3700030B;
public static final int admin_xmls_monitor_impl_SearchStatus_setHostName = 0x3700030C;
/**
 * The SAXMonitorWebCrawlerStatus pair is 0x3700030D and 0x3700030E.
 */
public static final int admin_xmls_monitor_impl_SAXMonitorWebCrawlerStatus_createSAXElementTrackerNetwork = 0x3700030D;
public static final int admin_xmls_monitor_impl_SAXMonitorWebCrawlerStatus_getObject = 0x3700030E;
/**
 * The ScheduleStatus block spans 0x3700030F to 0x37000315, seven values: two getters, two setters
 * at plus 2, serialize, then an isEnabled/setEnabled pair. These are distinct from
 * ScheduleConfig_isEnabled at 0x370000B0.
 */
public static final int admin_xmls_monitor_impl_ScheduleStatus_getScheduledTime = 0x3700030F;
public static final int admin_xmls_monitor_impl_ScheduleStatus_getStatus = 0x37000310;
public static final int admin_xmls_monitor_impl_ScheduleStatus_setScheduledTime = 0x37000311;
public static final int admin_xmls_monitor_impl_ScheduleStatus_setStatus = 0x37000312;
public static final int admin_xmls_monitor_impl_ScheduleStatus_serialize = 0x37000313;
public static final int admin_xmls_monitor_impl_ScheduleStatus_isEnabled = 0x37000314;
public static final int admin_xmls_monitor_impl_ScheduleStatus_setEnabled = 0x37000315;
/**
 * The MonitorCrawlerServers block spans 0x37000316 to 0x37000319 in add, get, set, serialize
 * order. MonitorHTTPStatusPerSite then takes 0x3700031A to 0x3700031E.
 */
public static final int admin_xmls_monitor_impl_MonitorCrawlerServers_addServer = 0x37000316;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServers_getServers = 0x37000317;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServers_setServers = 0x37000318;
public static final int admin_xmls_monitor_impl_MonitorCrawlerServers_serialize = 0x37000319;
public static final int admin_xmls_monitor_impl_MonitorHTTPStatusPerSite_getElement = 0x3700031A;
public static final int admin_xmls_monitor_impl_MonitorHTTPStatusPerSite_setElement = 0x3700031B;
public static final int admin_xmls_monitor_impl_MonitorHTTPStatusPerSite_serialize = 0x3700031C;
public static final int admin_xmls_monitor_impl_MonitorHTTPStatusPerSite_getCount = 0x3700031D;
public static final int admin_xmls_monitor_impl_MonitorHTTPStatusPerSite_setCount = 0x3700031E;
/**
 * The MonitorURLsCrawledPerSite block runs from 0x3700031F to 0x37000327, nine values. Two getters
 * and two setters pair at plus 2, and serialize comes at 0x37000323.
 */
public static final int admin_xmls_monitor_impl_MonitorURLsCrawledPerSite_getNumURLsCrawled = 0x3700031F;
public static final int admin_xmls_monitor_impl_MonitorURLsCrawledPerSite_getSite = 0x37000320;
public static final int admin_xmls_monitor_impl_MonitorURLsCrawledPerSite_setNumURLsCrawled = 0x37000321;
public static final int admin_xmls_monitor_impl_MonitorURLsCrawledPerSite_setSite = 0x37000322;
public static final int admin_xmls_monitor_impl_MonitorURLsCrawledPerSite_serialize = 0x37000323;
/**
 * The crawl-date entries after serialize, 0x37000324 to 0x37000327, are again two getters then two
 * setters at plus 2.
 */
public static final int admin_xmls_monitor_impl_MonitorURLsCrawledPerSite_getEarliestCrawlDate = 0x37000324;
public static final int admin_xmls_monitor_impl_MonitorURLsCrawledPerSite_getLatestCrawlDate = 0x37000325;
public static final int admin_xmls_monitor_impl_MonitorURLsCrawledPerSite_setEarliestCrawlDate = 0x37000326;
public static final int admin_xmls_monitor_impl_MonitorURLsCrawledPerSite_setLatestCrawlDate = 0x37000327;
/**
 * Twelve factory blocks follow, from 0x37000328 to 0x37000363, 60 values. Each has five entries in
 * the order getInstance, repeated class name, createFromXML, createFromXML1, createFromXML2. The
 * k-th factory's getInstance is therefore 0x37000328 + 5 × (k − 1). For example, the 12th,
 * MonitorWebCrawlerStatusFactory, gives 0x37000328 + 55 = 0x3700035F.
 */
public static final int admin_xmls_monitor_MonitorWebCrawlStatusFactory_getInstance = 0x37000328;
public static final int admin_xmls_monitor_MonitorWebCrawlStatusFactory_MonitorWebCrawlStatusFactory = 0x37000329;
public static final int admin_xmls_monitor_MonitorWebCrawlStatusFactory_createFromXML = 0x3700032A;
public static final int admin_xmls_monitor_MonitorWebCrawlStatusFactory_createFromXML1 = 0x3700032B;
public static final int admin_xmls_monitor_MonitorWebCrawlStatusFactory_createFromXML2 = 0x3700032C;
/**
 * SitesWithoutDNSReportFactory is the second factory, so k = 2 gives getInstance at 0x37000328 + 5
 * = 0x3700032D. Its createFromXML2 is 0x37000331, four places later.
 */
public static final int admin_xmls_monitor_SitesWithoutDNSReportFactory_getInstance = 0x3700032D;
public static final int admin_xmls_monitor_SitesWithoutDNSReportFactory_SitesWithoutDNSReportFactory = 0x3700032E;
public static final int admin_xmls_monitor_SitesWithoutDNSReportFactory_createFromXML = 0x3700032F;
public static final int admin_xmls_monitor_SitesWithoutDNSReportFactory_createFromXML1 = 0x37000330;
public static final int admin_xmls_monitor_SitesWithoutDNSReportFactory_createFromXML2 = 0x37000331;
/**
 * MonitorXMLsFactory is the third, so getInstance is 0x37000332 and createFromXML is 0x37000334.
 */
public static final int admin_xmls_monitor_MonitorXMLsFactory_getInstance = 0x37000332;
public static final int admin_xmls_monitor_MonitorXMLsFactory_MonitorXMLsFactory = 0x37000333;
public static final int admin_xmls_monitor_MonitorXMLsFactory_createFromXML = 0x37000334;
public static final int admin_xmls_monitor_MonitorXMLsFactory_createFromXML1 = 0x37000335;
public static final int admin_xmls_monitor_MonitorXMLsFactory_createFromXML2 = 0x37000336;
/**
 * MonitorCrawlDetailsPerSiteFactory is fourth, at 0x37000337 to 0x3700033B. Its values lie far
 * from the MonitorCrawlDetailsPerSite block at 0x370002C6, so a class and its factory do not share
 * a range.
 */
public static final int admin_xmls_monitor_MonitorCrawlDetailsPerSiteFactory_getInstance = 0x37000337;
public static final int admin_xmls_monitor_MonitorCrawlDetailsPerSiteFactory_MonitorCrawlDetailsPerSiteFactory = 0x37000338;
public static final int admin_xmls_monitor_MonitorCrawlDetailsPerSiteFactory_createFromXML = 0x37000339;
public static final int admin_xmls_monitor_MonitorCrawlDetailsPerSiteFactory_createFromXML1 = 0x3700033A;
public static final int admin_xmls_monitor_MonitorCrawlDetailsPerSiteFactory_createFromXML2 = 0x3700033B;
/**
 * MonitorURLsCrawledPerSiteFactory is fifth, at 0x3700033C to 0x37000340.
 */
public static final int admin_xmls_monitor_MonitorURLsCrawledPerSiteFactory_getInstance = 0x3700033C;
public static final int admin_xmls_monitor_MonitorURLsCrawledPerSiteFactory_MonitorURLsCrawledPerSiteFactory = 0x3700033D;
public static final int admin_xmls_monitor_MonitorURLsCrawledPerSiteFactory_createFromXML = 0x3700033E;
public static final int admin_xmls_monitor_MonitorURLsCrawledPerSiteFactory_createFromXML1 = 0x3700033F;
public static final int admin_xmls_monitor_MonitorURLsCrawledPerSiteFactory_createFromXML2 = 0x37000340;
/**
 * GeneralStatusMonitorFactory is sixth. Its getInstance is 0x37000328 + 25 = 0x37000341.
 */
public static final int admin_xmls_monitor_GeneralStatusMonitorFactory_getInstance = 0x37000341;
public static final int admin_xmls_monitor_GeneralStatusMonitorFactory_GeneralStatusMonitorFactory = 0x37000342;
public static final int admin_xmls_monitor_GeneralStatusMonitorFactory_createFromXML = 0x37000343;
public static final int admin_xmls_monitor_GeneralStatusMonitorFactory_createFromXML1 = 0x37000344;
public static final int admin_xmls_monitor_GeneralStatusMonitorFactory_createFromXML2 = 0x37000345;
/**
 * MonitorCrawlerTargetsFactory is seventh, at 0x37000346 to 0x3700034A.
 */
public static final int admin_xmls_monitor_MonitorCrawlerTargetsFactory_getInstance = 0x37000346;
public static final int admin_xmls_monitor_MonitorCrawlerTargetsFactory_MonitorCrawlerTargetsFactory = 0x37000347;
public static final int admin_xmls_monitor_MonitorCrawlerTargetsFactory_createFromXML = 0x37000348;
public static final int admin_xmls_monitor_MonitorCrawlerTargetsFactory_createFromXML1 = 0x37000349;
public static final int admin_xmls_monitor_MonitorCrawlerTargetsFactory_createFromXML2 = 0x3700034A;
/**
 * MonitorWebURLStatusFactory is eighth, at 0x3700034B to 0x3700034F.
 */
public static final int admin_xmls_monitor_MonitorWebURLStatusFactory_getInstance = 0x3700034B;
public static final int admin_xmls_monitor_MonitorWebURLStatusFactory_MonitorWebURLStatusFactory = 0x3700034C;
public static final int admin_xmls_monitor_MonitorWebURLStatusFactory_createFromXML = 0x3700034D;
public static final int admin_xmls_monitor_MonitorWebURLStatusFactory_createFromXML1 = 0x3700034E;
public static final int admin_xmls_monitor_MonitorWebURLStatusFactory_createFromXML2 = 0x3700034F;
/**
 * CrawlStatusPerSiteReportFactory is ninth, at 0x37000350 to 0x37000354.
 */
public static final int admin_xmls_monitor_CrawlStatusPerSiteReportFactory_getInstance = 0x37000350;
public static final int admin_xmls_monitor_CrawlStatusPerSiteReportFactory_CrawlStatusPerSiteReportFactory = 0x37000351;
public static final int admin_xmls_monitor_CrawlStatusPerSiteReportFactory_createFromXML = 0x37000352;
public static final int admin_xmls_monitor_CrawlStatusPerSiteReportFactory_createFromXML1 = 0x37000353;
public static final int admin_xmls_monitor_CrawlStatusPerSiteReportFactory_createFromXML2 = 0x37000354;
/**
 * PerSiteReportFactory is tenth, at 0x37000355 to 0x37000359.
 */
public static final int admin_xmls_monitor_PerSiteReportFactory_getInstance = 0x37000355;
public static final int admin_xmls_monitor_PerSiteReportFactory_PerSiteReportFactory = 0x37000356;
public static final int admin_xmls_monitor_PerSiteReportFactory_createFromXML = 0x37000357;
public static final int admin_xmls_monitor_PerSiteReportFactory_createFromXML1 = 0x37000358;
public static final int admin_xmls_monitor_PerSiteReportFactory_createFromXML2 = 0x37000359;
/**
 * MonitorHTTPStatusPerSiteFactory is eleventh, at 0x3700035A to 0x3700035E.
 */
public static final int admin_xmls_monitor_MonitorHTTPStatusPerSiteFactory_getInstance = 0x3700035A;
public static final int admin_xmls_monitor_MonitorHTTPStatusPerSiteFactory_MonitorHTTPStatusPerSiteFactory = 0x3700035B;
public static final int admin_xmls_monitor_MonitorHTTPStatusPerSiteFactory_createFromXML = 0x3700035C;
public static final int admin_xmls_monitor_MonitorHTTPStatusPerSiteFactory_createFromXML1 = 0x3700035D;
public static final int admin_xmls_monitor_MonitorHTTPStatusPerSiteFactory_createFromXML2 = 0x3700035E;
/**
 * MonitorWebCrawlerStatusFactory is twelfth, at 0x3700035F to 0x37000363. Its createFromXML2 at
 * 0x37000363 is the last monitor value.
 */
public static final int admin_xmls_monitor_MonitorWebCrawlerStatusFactory_getInstance = 0x3700035F;
public static final int admin_xmls_monitor_MonitorWebCrawlerStatusFactory_MonitorWebCrawlerStatusFactory = 0x37000360;
public static final int admin_xmls_monitor_MonitorWebCrawlerStatusFactory_createFromXML = 0x37000361;
public static final int admin_xmls_monitor_MonitorWebCrawlerStatusFactory_createFromXML1 = 0x37000362;
public static final int admin_xmls_monitor_MonitorWebCrawlerStatusFactory_createFromXML2 = 0x37000363;
/**
 * The trevixmlmapping entries run from 0x37000364 to the final 0x37000391, 46 values. The
 * TreviXMLMapping block spans 0x37000364 to 0x3700036D, ten values, with one more getter than
 * setter among its mapping lists.
 */
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_addField2Mapping = 0x37000364;
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_addField4Mapping = 0x37000365;
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_getDescription = 0x37000366;
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_getField2s = 0x37000367;
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_getField4s = 0x37000368;
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_getRoot = 0x37000369;
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_setDescription = 0x3700036A;
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_setField2s = 0x3700036B;
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_setRoot = 0x3700036C;
public static final int admin_xmls_trevixmlmapping_impl_TreviXMLMapping_serialize = 0x3700036D;
/**
 * The Field4Mapping block runs from 0x3700036E to 0x3700037C, 15 values. Six getters and six
 * setters pair at plus 6. For example, getValue 0x37000373 gives setValue 0x37000379. A
 * parametric-search pair and serialize follow.
 */
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_getAttr = 0x3700036E;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_getElement = 0x3700036F;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_getMeta = 0x37000370;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_getName = 0x37000371;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_getSearchable = 0x37000372;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_getValue = 0x37000373;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_setAttr = 0x37000374;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_setElement = 0x37000375;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_setMeta = 0x37000376;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_setName = 0x37000377;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_setSearchable = 0x37000378;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_setValue = 0x37000379;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_getParametricSearch = 0x3700037A;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_setParametricSearch = 0x3700037B;
public static final int admin_xmls_trevixmlmapping_impl_Field4Mapping_serialize = 0x3700037C;
/**
 * The Field2Mapping block runs from 0x3700037D to 0x37000387, 11 values. Its parametric-search
 * pair is adjacent at 0x3700037F and 0x37000380. The name and element setters sit at 0x37000383
 * and 0x37000384.
 */
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_getElement = 0x3700037D;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_getName = 0x3700037E;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_getParametricSearch = 0x3700037F;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_setParametricSearch = 0x37000380;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_getMeta = 0x37000381;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_getSearchable = 0x37000382;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_setElement = 0x37000383;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_setName = 0x37000384;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_setMeta = 0x37000385;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_setSearchable = 0x37000386;
public static final int admin_xmls_trevixmlmapping_impl_Field2Mapping_serialize = 0x37000387;
/**
 * The SAXTreviXMLMappingFactory pair is 0x37000388 and 0x37000389. It is the last of the SAX pairs
 * in the file.
 */
public static final int admin_xmls_trevixmlmapping_impl_SAXTreviXMLMappingFactory_createSAXElementTrackerNetwork = 0x37000388;
public static final int admin_xmls_trevixmlmapping_impl_SAXTreviXMLMappingFactory_getObject = 0x37000389;
/**
 * The TreviXMLMappingFactory block spans 0x3700038A to 0x37000391, eight values. Two create
 * entries come before the three createFromXML variants, and one more create entry comes after
 * them.
 */
public static final int admin_xmls_trevixmlmapping_TreviXMLMappingFactory_getInstance = 0x3700038A;
public static final int admin_xmls_trevixmlmapping_TreviXMLMappingFactory_TreviXMLMappingFactory = 0x3700038B;
public static final int admin_xmls_trevixmlmapping_TreviXMLMappingFactory_createField2Mapping = 0x3700038C;
public static final int admin_xmls_trevixmlmapping_TreviXMLMappingFactory_createField4Mapping = 0x3700038D;
public static final int admin_xmls_trevixmlmapping_TreviXMLMappingFactory_createFromXML = 0x3700038E;
public static final int admin_xmls_trevixmlmapping_TreviXMLMappingFactory_createFromXML1 = 0x3700038F;
public static final int admin_xmls_trevixmlmapping_TreviXMLMappingFactory_createFromXML2 = 0x37000390;
/**
 * createTreviXMLMapping holds the highest value, 0x37000391, position 913. If an identifier is
 * appended after it with 0x37000392, every value stays distinct and no earlier number changes.
 * Renumbering existing fields would instead break classes that already hold the old inlined
 * values.
 */
public static final int admin_xmls_trevixmlmapping_TreviXMLMappingFactory_createTreviXMLMapping = 0x37000391;
}
