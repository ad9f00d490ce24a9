/*
 * Builds a fixed table that maps each integer from 0 to 912 to one dotted name string made of a
 * package path, a class name and a member name. The static initializer allocates the 913-slot
 * array and then calls init0, which writes every slot once in ascending order, so the table is
 * complete as soon as the class is initialized. The array referenced by functions is the only
 * state, and every piece of code in this package that reads it shares that one array. A name is
 * found purely by its position, so the order of the assignments defines the mapping.
 */
package com.ibm.es.oss.function;

/**
 * Holds only static data and declares no constructor or instance members, so no instance is ever
 * needed. Because the class is package-private, its public field can be named only by code in the
 * same package.
 */
class Lookup54
{
	/**
	 * Readers index the array directly. Valid indices run from 0 through 912, and any other index
	 * throws ArrayIndexOutOfBoundsException. The field is neither final nor wrapped, so a write to
	 * the reference or to an element by package code is seen by every later reader of the table.
	 */
	public static String[] functions;
	
	static {
		// The length must be exactly one more than the highest index that init0 writes: 912 plus 1
		// gives 913. If init0 wrote an index of 913 or more, it would throw
		// ArrayIndexOutOfBoundsException during class initialization. The JVM reports that as
		// ExceptionInInitializerError, and then as NoClassDefFoundError on every later use of the
		// class. A length above 913 would instead leave the trailing slots null.
		functions = new String[913];
		// This call must come after the allocation, because init0 writes into the array and would
		// throw NullPointerException if the field were still null. The JVM runs this block once
		// for each loading of the class and makes other threads wait until it finishes. So any
		// thread that reads functions through this class sees all 913 entries already filled.
		init0();
	}

	/**
	 * Being private, this method is reachable only from this class, whose static block calls it
	 * once. It writes each slot at a constant index in ascending order from 0 to 912, so the
	 * position of an assignment, not any search or sort, decides which name an index returns.
	 * Inserting an entry in the middle means renumbering every later slot, which changes what
	 * existing index values resolve to. Appending at 913 keeps the old indices stable, but the
	 * array length must be raised to match.
	 */
	private static void init0()  {
		// Indices 0 and 1 hold serialize names for the ServerConfigExchange and
		// TargetConfigExchange classes. Each entry is built with new String, which creates a
		// separate String object instead of reusing the interned literal. Comparing an entry to a
		// literal with == therefore gives false, and only equals matches by content.
		functions[0] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigExchange.serialize");
		functions[1] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigExchange.serialize");
		// Indices 2 to 6 are the five AccessControlConfig names. Getters for type and value come
		// first, then their setters in the same order, then serialize at 6.
		functions[2] = new String("com.ibm.es.admin.xmls.configs.impl.AccessControlConfig.getType");
		functions[3] = new String("com.ibm.es.admin.xmls.configs.impl.AccessControlConfig.getValue");
		functions[4] = new String("com.ibm.es.admin.xmls.configs.impl.AccessControlConfig.setType");
		functions[5] = new String("com.ibm.es.admin.xmls.configs.impl.AccessControlConfig.setValue");
		functions[6] = new String("com.ibm.es.admin.xmls.configs.impl.AccessControlConfig.serialize");
		// Index 7 holds the single ServerConfigCM entry, a serialize name, placed between the
		// AccessControlConfig and DefaultSettingConfig blocks.
		functions[7] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigCM.serialize");
		// DefaultSettingConfig spans indices 8 to 30, 23 entries. Nine getters or is-accessors sit
		// at 8 to 16, and their nine setters follow in the same order at 17 to 25. Then come
		// serialize at 26 and four add or remove names at 27 to 30. The pairing holds by offset,
		// so a getter at index g has its setter at g plus 9: getAccessControl at 8 pairs with
		// setAccessControl at 17.
		functions[8] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.getAccessControl");
		functions[9] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.getCharacterSet");
		functions[10] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.isCrawlAllFields");
		functions[11] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.isCrawlAttachments");
		functions[12] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.getExcludedExtensions");
		functions[13] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.getExcludedFieldNames");
		functions[14] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.getFields");
		functions[15] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.getFormula");
		functions[16] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.getRankDate");
		functions[17] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.setAccessControl");
		functions[18] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.setCharacterSet");
		functions[19] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.setCrawlAllFields");
		functions[20] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.setCrawlAttachments");
		functions[21] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.setExcludedExtensions");
		functions[22] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.setExcludedFieldNames");
		functions[23] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.setFields");
		functions[24] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.setFormula");
		functions[25] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.setRankDate");
		// Index 26 is the DefaultSettingConfig serialize name. It sits after both runs of
		// accessors and before the add and remove names, so it is neither the first nor the last
		// entry of its block.
		functions[26] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.serialize");
		functions[27] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.addExcludedExtension");
		functions[28] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.addExcludedFieldName");
		functions[29] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.addField");
		functions[30] = new String("com.ibm.es.admin.xmls.configs.impl.DefaultSettingConfig.removeField");
		// Index 31 is a lone serialize name for a FieldConfig variant class. Single-entry
		// serialize slots like this one also appear at 0, 1, 7, 79 to 81, 105, 147, 152 and 153,
		// scattered between the larger blocks rather than grouped.
		functions[31] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfigNotes.serialize");
		// DataSourcesConfig takes indices 32 to 36: addServer and removeServer first, then the
		// getter and setter for servers, with serialize last at 36.
		functions[32] = new String("com.ibm.es.admin.xmls.configs.impl.DataSourcesConfig.addServer");
		functions[33] = new String("com.ibm.es.admin.xmls.configs.impl.DataSourcesConfig.removeServer");
		functions[34] = new String("com.ibm.es.admin.xmls.configs.impl.DataSourcesConfig.getServers");
		functions[35] = new String("com.ibm.es.admin.xmls.configs.impl.DataSourcesConfig.setServers");
		functions[36] = new String("com.ibm.es.admin.xmls.configs.impl.DataSourcesConfig.serialize");
		// ServerConfigVeniceBridge covers 37 to 45, nine entries. Unlike most blocks, its
		// serialize comes first at 37. Three getters at 38 to 40 are followed by their setters in
		// the same order at 41 to 43, and the appServer getter and setter are appended at 44 and
		// 45.
		functions[37] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigVeniceBridge.serialize");
		functions[38] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigVeniceBridge.getJNDIFactory");
		functions[39] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigVeniceBridge.getJNDIProvider");
		functions[40] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigVeniceBridge.getOptional");
		functions[41] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigVeniceBridge.setJNDIFactory");
		functions[42] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigVeniceBridge.setJNDIProvider");
		functions[43] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigVeniceBridge.setOptional");
		functions[44] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigVeniceBridge.getAppServer");
		functions[45] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigVeniceBridge.setAppServer");
		// ServerConfig holds 33 entries from 46 to 78. Eight getters at 46 to 53 are followed by
		// their setters in the same order at 54 to 61, so getPort at 50 pairs with setPort at 58,
		// an offset of 8.
		functions[46] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getDBURL");
		functions[47] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getHost");
		functions[48] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getName");
		functions[49] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getPassword");
		functions[50] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getPort");
		functions[51] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getSchedule");
		functions[52] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getTargets");
		functions[53] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getUser");
		functions[54] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setDBURL");
		functions[55] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setHost");
		functions[56] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setName");
		functions[57] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setPassword");
		functions[58] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setPort");
		functions[59] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setSchedule");
		functions[60] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setTargets");
		functions[61] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setUser");
		// Index 62 is the ServerConfig serialize name, followed by the target add and remove names
		// at 63 and 64. The remaining 14 entries from 65 to 78 are seven get/set pairs on adjacent
		// indices, each getter at an odd index with its setter one above it: getURL at 77, setURL
		// at 78.
		functions[62] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.serialize");
		functions[63] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.addTarget");
		functions[64] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.removeTarget");
		functions[65] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getNewsgroupPattern");
		functions[66] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setNewsgroupPattern");
		functions[67] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getProtocol");
		functions[68] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setProtocol");
		functions[69] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getDBTitle");
		functions[70] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setDBTitle");
		functions[71] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getID");
		functions[72] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setID");
		functions[73] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getTrustPath");
		functions[74] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setTrustPath");
		functions[75] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getTrustPassword");
		functions[76] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setTrustPassword");
		functions[77] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.getURL");
		functions[78] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfig.setURL");
		// Indices 79, 80 and 81 hold serialize names for three TargetConfig variant classes, one
		// entry each.
		functions[79] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigWindowsFS.serialize");
		functions[80] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigNotes.serialize");
		functions[81] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigDB2.serialize");
		// DocumentInformationConfig fills 82 to 86 with five entries whose order mixes add, get,
		// remove, serialize and set. Here an index says nothing about the kind of member it names,
		// except by reading the string.
		functions[82] = new String("com.ibm.es.admin.xmls.configs.impl.DocumentInformationConfig.addField");
		functions[83] = new String("com.ibm.es.admin.xmls.configs.impl.DocumentInformationConfig.getFields");
		functions[84] = new String("com.ibm.es.admin.xmls.configs.impl.DocumentInformationConfig.removeField");
		functions[85] = new String("com.ibm.es.admin.xmls.configs.impl.DocumentInformationConfig.serialize");
		functions[86] = new String("com.ibm.es.admin.xmls.configs.impl.DocumentInformationConfig.setFields");
		// SearchFieldConfig runs from 87 to 99, 13 entries. Its first four accessors at 87 to 90
		// are matched by setters at 91 to 94, but in a different order: getResolveConflict at 87
		// pairs with setResolveConflict at 93, not 91. Serialize sits at 95, and two adjacent
		// get/set pairs follow at 96 to 99.
		functions[87] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.getResolveConflict");
		functions[88] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.isMetadata");
		functions[89] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.isParametricSearchable");
		functions[90] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.isSearchable");
		functions[91] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.setMetadata");
		functions[92] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.setParametricSearchable");
		functions[93] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.setResolveConflict");
		functions[94] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.setSearchable");
		functions[95] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.serialize");
		functions[96] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.isFieldSearchable");
		functions[97] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.setFieldSearchable");
		functions[98] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.getValue");
		functions[99] = new String("com.ibm.es.admin.xmls.configs.impl.SearchFieldConfig.setValue");
		// RankDateConfig uses 100 to 104 with the same five-member layout as AccessControlConfig
		// at 2 to 6. An offset of 98 maps one block onto the other, so 6 and 104 are both
		// serialize.
		functions[100] = new String("com.ibm.es.admin.xmls.configs.impl.RankDateConfig.getType");
		functions[101] = new String("com.ibm.es.admin.xmls.configs.impl.RankDateConfig.getValue");
		functions[102] = new String("com.ibm.es.admin.xmls.configs.impl.RankDateConfig.setType");
		functions[103] = new String("com.ibm.es.admin.xmls.configs.impl.RankDateConfig.setValue");
		functions[104] = new String("com.ibm.es.admin.xmls.configs.impl.RankDateConfig.serialize");
		// Index 105 is one more standalone serialize entry, for the UnixFS TargetConfig variant.
		functions[105] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigUnixFS.serialize");
		// JDBCDriverConfig holds 106 to 110: two getters, their setters in matching order, then
		// serialize at 110. This is the same get, get, set, set, serialize shape as the blocks at
		// 2 and 100.
		functions[106] = new String("com.ibm.es.admin.xmls.configs.impl.JDBCDriverConfig.getJDBCDriver");
		functions[107] = new String("com.ibm.es.admin.xmls.configs.impl.JDBCDriverConfig.getType");
		functions[108] = new String("com.ibm.es.admin.xmls.configs.impl.JDBCDriverConfig.setJDBCDriver");
		functions[109] = new String("com.ibm.es.admin.xmls.configs.impl.JDBCDriverConfig.setType");
		functions[110] = new String("com.ibm.es.admin.xmls.configs.impl.JDBCDriverConfig.serialize");
		// CrawlerConfig is 36 entries, indices 111 to 146. After dump at 111, fifteen getters at
		// 112 to 126 come before serialize at 127. Their fifteen setters follow at 128 to 142 in
		// the same order, so a getter at g pairs with the setter at g plus 16: getLanguage at 120
		// and setLanguage at 136.
		functions[111] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.dump");
		functions[112] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getAccessControl");
		functions[113] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getCrawlerName");
		functions[114] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getDataSourceType");
		functions[115] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getDescription");
		functions[116] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getDocumentInformation");
		functions[117] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getFetchInterval");
		functions[118] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getGroupScanInterval");
		functions[119] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getJdbcSriver");
		functions[120] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getLanguage");
		functions[121] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getMaxPageLength");
		functions[122] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getNumberOfMaxConnections");
		functions[123] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getNumberOfMaxDocuments");
		functions[124] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getNumberOfMaxThreads");
		functions[125] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getDataSources");
		functions[126] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getVersion");
		// Serialize at 127 splits the CrawlerConfig getters from the setters, so counting from the
		// first getter at 112 lands on serialize after fifteen steps rather than on a setter.
		functions[127] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.serialize");
		functions[128] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setAccessControl");
		functions[129] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setCrawlerName");
		functions[130] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setDataSourceType");
		functions[131] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setDescription");
		functions[132] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setDocumentInformation");
		functions[133] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setFetchInterval");
		functions[134] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setGroupScanInterval");
		functions[135] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setJdbcSriver");
		functions[136] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setLanguage");
		functions[137] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setMaxPageLength");
		functions[138] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setNumberOfMaxConnections");
		functions[139] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setNumberOfMaxDocuments");
		functions[140] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setNumberOfMaxThreads");
		functions[141] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setDataSources");
		functions[142] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setVersion");
		// The last four CrawlerConfig entries, 143 to 146, are two adjacent get/set pairs appended
		// after the main setter run, for default setting and character set.
		functions[143] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getDefaultSetting");
		functions[144] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setDefaultSetting");
		functions[145] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.getCharacterSet");
		functions[146] = new String("com.ibm.es.admin.xmls.configs.impl.CrawlerConfig.setCharacterSet");
		// Index 147 is a standalone serialize entry for the CM TargetConfig variant, the
		// counterpart of the single ServerConfigCM entry at 7.
		functions[147] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigCM.serialize");
		// SAXCrawlerConfigFactory takes 148 to 151. It starts with createSAXElementTrackerNetwork
		// and getObject, the two names that every SAX-prefixed Factory class in this table starts
		// with. A getter and setter for crawler type follow.
		functions[148] = new String("com.ibm.es.admin.xmls.configs.impl.SAXCrawlerConfigFactory.createSAXElementTrackerNetwork");
		functions[149] = new String("com.ibm.es.admin.xmls.configs.impl.SAXCrawlerConfigFactory.getObject");
		functions[150] = new String("com.ibm.es.admin.xmls.configs.impl.SAXCrawlerConfigFactory.getCrawlerType");
		functions[151] = new String("com.ibm.es.admin.xmls.configs.impl.SAXCrawlerConfigFactory.setCrawlerType");
		// Indices 152 and 153 are two more single serialize entries, one for a FieldConfig variant
		// and one for a ServerConfig variant.
		functions[152] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfigCM.serialize");
		functions[153] = new String("com.ibm.es.admin.xmls.configs.impl.ServerConfigUnixFS.serialize");
		// FieldConfig spans 154 to 171, 18 entries. Six accessors at 154 to 159 come first, and
		// getSearchFieldsList among them has no matching setter in this table. Then come five
		// setters at 160 to 164, serialize at 165, and add and remove at 166 and 167.
		functions[154] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.getCharacterSet");
		functions[155] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.getMIME");
		functions[156] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.getName");
		functions[157] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.getSearchFields");
		functions[158] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.getSearchFieldsList");
		functions[159] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.isContent");
		functions[160] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.setCharacterSet");
		functions[161] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.setContent");
		functions[162] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.setMIME");
		functions[163] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.setName");
		functions[164] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.setSearchFields");
		functions[165] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.serialize");
		functions[166] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.addSearchField");
		functions[167] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.removeSearchField");
		// FieldConfig ends with two accessor pairs whose getters at 168 and 169 come before their
		// setters at 170 and 171, so getDataType at 168 pairs with setDataType at 170.
		functions[168] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.getDataType");
		functions[169] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.isEnabling");
		functions[170] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.setDataType");
		functions[171] = new String("com.ibm.es.admin.xmls.configs.impl.FieldConfig.setEnabling");
		// ScheduleConfig holds eight entries, 172 to 179, and its first name repeats the class
		// name as the member segment. Three accessors at 173 to 175 are followed by their setters
		// at 176 to 178 in a different order: isEnabled at 175 pairs with setEnabled at 177.
		// Serialize closes the block at 179.
		functions[172] = new String("com.ibm.es.admin.xmls.configs.impl.ScheduleConfig.ScheduleConfig");
		functions[173] = new String("com.ibm.es.admin.xmls.configs.impl.ScheduleConfig.getDate");
		functions[174] = new String("com.ibm.es.admin.xmls.configs.impl.ScheduleConfig.getInterval");
		functions[175] = new String("com.ibm.es.admin.xmls.configs.impl.ScheduleConfig.isEnabled");
		functions[176] = new String("com.ibm.es.admin.xmls.configs.impl.ScheduleConfig.setDate");
		functions[177] = new String("com.ibm.es.admin.xmls.configs.impl.ScheduleConfig.setEnabled");
		functions[178] = new String("com.ibm.es.admin.xmls.configs.impl.ScheduleConfig.setInterval");
		functions[179] = new String("com.ibm.es.admin.xmls.configs.impl.ScheduleConfig.serialize");
		// TargetConfig is the largest block, 56 entries from 180 to 235. Three add entries at 180
		// to 182 lead. Seven getters at 183 to 189 are matched one for one by setters at 190 to
		// 196 in the same order, so getName at 187 pairs with setName at 194.
		functions[180] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.addExcludedMimetypes");
		functions[181] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.addExcludedFieldNames");
		functions[182] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.addExcludedExtensions");
		functions[183] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getAccessControl");
		functions[184] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getCondition");
		functions[185] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getDisplayName");
		functions[186] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getFields");
		functions[187] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getName");
		functions[188] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getPrimaryKey");
		functions[189] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getRankDate");
		functions[190] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setAccessControl");
		functions[191] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setCondition");
		functions[192] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setDisplayName");
		functions[193] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setFields");
		functions[194] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setName");
		functions[195] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setPrimaryKey");
		functions[196] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setRankDate");
		// Index 197 is the TargetConfig serialize name, followed by addField and removeField at
		// 198 and 199. Serialize here falls about a third of the way through the block, not at
		// either end.
		functions[197] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.serialize");
		functions[198] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.addField");
		functions[199] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.removeField");
		// From 200 to 209 the getter-then-setter pattern repeats with five accessors at 200 to 204
		// and their setters at 205 to 209, an offset of 5. So isCrawlAttachments at 202 pairs with
		// setCrawlAttachments at 207.
		functions[200] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getCharacterSet");
		functions[201] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.isCrawlAllFields");
		functions[202] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.isCrawlAttachments");
		functions[203] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getExcludedExtensions");
		functions[204] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getExcludedFieldNames");
		functions[205] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setCharacterSet");
		functions[206] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setCrawlAllFields");
		functions[207] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setCrawlAttachments");
		functions[208] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setExcludedExtensions");
		functions[209] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setExcludedFieldNames");
		// Indices 210 to 235 are 13 adjacent pairs. In most of them the getter or is-accessor
		// comes first, but the pairs at 222 to 227 put the setter first: 222 is setHasTitle and
		// 223 is isHasTitle. Within this block, position alone does not tell a getter from a
		// setter.
		functions[210] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.isUseDefaultSetting");
		functions[211] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setUseDefaultSetting");
		functions[212] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getFormula");
		functions[213] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setFormula");
		functions[214] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getViewFolder");
		functions[215] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setViewFolder");
		functions[216] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getID");
		functions[217] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setID");
		functions[218] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getSubdirectoryLevel");
		functions[219] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setSubdirectoryLevel");
		functions[220] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getVersion");
		functions[221] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setVersion");
		functions[222] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setHasTitle");
		functions[223] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.isHasTitle");
		functions[224] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setCrawlContents");
		functions[225] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.isCrawlContents");
		functions[226] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setAttachMetadata");
		functions[227] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.isAttachMetadata");
		functions[228] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getExcludedMimetypes");
		functions[229] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setExcludedMimetypes");
		functions[230] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getUser");
		functions[231] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setUser");
		functions[232] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getPassword");
		functions[233] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setPassword");
		functions[234] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.getTargetType");
		functions[235] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfig.setTargetType");
		// TargetConfigVeniceBridge occupies 236 to 241, six entries. Serialize comes first, then
		// add, get and set for the folder exclude list, and a folder-level setter at 240 placed
		// before its getter at 241.
		functions[236] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigVeniceBridge.serialize");
		functions[237] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigVeniceBridge.addFolderExcludeList");
		functions[238] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigVeniceBridge.getFolderExcludeList");
		functions[239] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigVeniceBridge.setFolderExcludeList");
		functions[240] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigVeniceBridge.setFolderLevel");
		functions[241] = new String("com.ibm.es.admin.xmls.configs.impl.TargetConfigVeniceBridge.getFolderLevel");
		// CrawlerConfigFactory, 21 entries from 242 to 262, supplies the first names in the table
		// from the configs package itself rather than its impl subpackage. It starts with
		// getCrawlerConfigFactory and a name that repeats the class name as the member segment.
		// The other 19 entries all begin with create.
		functions[242] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.getCrawlerConfigFactory");
		functions[243] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.CrawlerConfigFactory");
		functions[244] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createAccessControlConfig");
		functions[245] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createCrawlerConfig");
		functions[246] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createDataSources");
		functions[247] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createDocumentInformationConfig");
		functions[248] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createFieldConfig");
		// A name that repeats within a class gets a parenthesised ordinal from its second
		// occurrence on: createFieldConfig at 248, createFieldConfig(1) at 249. The suffix keeps
		// the two strings distinct, so a search by content with equals finds one index for each.
		functions[249] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createFieldConfig(1)");
		// createFromXML appears four times, at 250 to 253, numbered from no suffix up to (3).
		// Every later createFromXML group in the table stops at (2), so this is the only class
		// here with four of them.
		functions[250] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createFromXML");
		functions[251] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createFromXML(1)");
		functions[252] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createFromXML(2)");
		functions[253] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createFromXML(3)");
		functions[254] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createJDBCDriverConfig");
		functions[255] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createRankDateConfig");
		functions[256] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createScheduleConfig");
		functions[257] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createSearchFieldConfig");
		// createServerConfig and createTargetConfig each appear twice, at 258 and 259 and at 260
		// and 261, with the same (1) suffix on the second name. createDefaultSetting at 262 ends
		// the configs names.
		functions[258] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createServerConfig");
		functions[259] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createServerConfig(1)");
		functions[260] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createTargetConfig");
		functions[261] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createTargetConfig(1)");
		functions[262] = new String("com.ibm.es.admin.xmls.configs.CrawlerConfigFactory.createDefaultSetting");
		// Entries 263 to 312 come from the quicklinks packages: the impl classes through 299, then
		// QuickLinksFactory and ConvertQuickLinks from 300 to 312. PageLanguage at 263 to 265 is a
		// getter, setter and serialize triple.
		functions[263] = new String("com.ibm.es.admin.xmls.quicklinks.impl.PageLanguage.getValue");
		functions[264] = new String("com.ibm.es.admin.xmls.quicklinks.impl.PageLanguage.setValue");
		functions[265] = new String("com.ibm.es.admin.xmls.quicklinks.impl.PageLanguage.serialize");
		// Keywords spans 266 to 271: set, get and add for the keyword list, serialize, then a
		// language getter and setter. Its setter comes before its getter, the reverse of the order
		// used by most blocks.
		functions[266] = new String("com.ibm.es.admin.xmls.quicklinks.impl.Keywords.setKeywords");
		functions[267] = new String("com.ibm.es.admin.xmls.quicklinks.impl.Keywords.getKeywords");
		functions[268] = new String("com.ibm.es.admin.xmls.quicklinks.impl.Keywords.addKeyword");
		functions[269] = new String("com.ibm.es.admin.xmls.quicklinks.impl.Keywords.serialize");
		functions[270] = new String("com.ibm.es.admin.xmls.quicklinks.impl.Keywords.getLanguage");
		functions[271] = new String("com.ibm.es.admin.xmls.quicklinks.impl.Keywords.setLanguage");
		// QuickLinks holds four entries at 272 to 275: getter, add, serialize, setter. Serialize
		// is the third of the four here rather than the last.
		functions[272] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLinks.getQuicklinks");
		functions[273] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLinks.addQuickLink");
		functions[274] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLinks.serialize");
		functions[275] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLinks.setQuicklinks");
		// PageLanguages at 276 to 279 carries the same four kinds of entry as QuickLinks, but in
		// the order set, get, add, serialize. The two blocks cannot be matched by a fixed offset.
		functions[276] = new String("com.ibm.es.admin.xmls.quicklinks.impl.PageLanguages.setPageLanguages");
		functions[277] = new String("com.ibm.es.admin.xmls.quicklinks.impl.PageLanguages.getPageLanguages");
		functions[278] = new String("com.ibm.es.admin.xmls.quicklinks.impl.PageLanguages.addPageLanguage");
		functions[279] = new String("com.ibm.es.admin.xmls.quicklinks.impl.PageLanguages.serialize");
		// SAXQuickLinksFactory has only the two shared SAX factory names, at 280 and 281.
		functions[280] = new String("com.ibm.es.admin.xmls.quicklinks.impl.SAXQuickLinksFactory.createSAXElementTrackerNetwork");
		functions[281] = new String("com.ibm.es.admin.xmls.quicklinks.impl.SAXQuickLinksFactory.getObject");
		// QuickLink covers 282 to 296, 15 entries. Six getters at 282 to 287 are followed by six
		// setters in the same order at 288 to 293, an offset of 6, so getURL at 287 pairs with
		// setURL at 293. Serialize follows at 294, and the ID getter and setter close the block.
		functions[282] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.getKeywords");
		functions[283] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.getPageLanguages");
		functions[284] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.getRank");
		functions[285] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.getSummary");
		functions[286] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.getTitle");
		functions[287] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.getURL");
		functions[288] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.setKeywords");
		functions[289] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.setPageLanguages");
		functions[290] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.setRank");
		functions[291] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.setSummary");
		functions[292] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.setTitle");
		functions[293] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.setURL");
		functions[294] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.serialize");
		functions[295] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.getID");
		functions[296] = new String("com.ibm.es.admin.xmls.quicklinks.impl.QuickLink.setID");
		// Keyword, 297 to 299, is the last impl class in the quicklinks group. It has the same
		// getter, setter, serialize triple as PageLanguage at 263, an offset of 34.
		functions[297] = new String("com.ibm.es.admin.xmls.quicklinks.impl.Keyword.getValue");
		functions[298] = new String("com.ibm.es.admin.xmls.quicklinks.impl.Keyword.setValue");
		functions[299] = new String("com.ibm.es.admin.xmls.quicklinks.impl.Keyword.serialize");
		// QuickLinksFactory spans 300 to 310, eleven entries. It starts with getQuickLinksFactory,
		// the repeated class name at 301, and six create names at 302 to 307. It ends with
		// createFromXML in its unsuffixed, (1) and (2) forms at 308 to 310.
		functions[300] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.getQuickLinksFactory");
		functions[301] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.QuickLinksFactory");
		functions[302] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.createQuickLinks");
		functions[303] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.createQuickLink");
		functions[304] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.createPageLanguages");
		functions[305] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.createPageLanguage");
		functions[306] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.createKeywords");
		functions[307] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.createKeyword");
		functions[308] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.createFromXML");
		functions[309] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.createFromXML(1)");
		functions[310] = new String("com.ibm.es.admin.xmls.quicklinks.QuickLinksFactory.createFromXML(2)");
		// ConvertQuickLinks contributes convert at 311 and main at 312, the only main name in the
		// table.
		functions[311] = new String("com.ibm.es.admin.xmls.quicklinks.ConvertQuickLinks.convert");
		functions[312] = new String("com.ibm.es.admin.xmls.quicklinks.ConvertQuickLinks.main");
		// Indices 313 to 396 are the disco packages, with impl classes up to 369 and four
		// factories from 370. MessageDisco takes 313 to 318: an add name, getters for payloads and
		// return value, their setters in the same order, and serialize last.
		functions[313] = new String("com.ibm.es.admin.xmls.disco.impl.MessageDisco.addPayload");
		functions[314] = new String("com.ibm.es.admin.xmls.disco.impl.MessageDisco.getPayloads");
		functions[315] = new String("com.ibm.es.admin.xmls.disco.impl.MessageDisco.getReturnValue");
		functions[316] = new String("com.ibm.es.admin.xmls.disco.impl.MessageDisco.setPayloads");
		functions[317] = new String("com.ibm.es.admin.xmls.disco.impl.MessageDisco.setReturnValue");
		functions[318] = new String("com.ibm.es.admin.xmls.disco.impl.MessageDisco.serialize");
		// The SAX factory for MessageDisco sits at 319 and 320 with the usual two names.
		functions[319] = new String("com.ibm.es.admin.xmls.disco.impl.SAXMessageDiscoFactory.createSAXElementTrackerNetwork");
		functions[320] = new String("com.ibm.es.admin.xmls.disco.impl.SAXMessageDiscoFactory.getObject");
		// FieldDisco uses 321 to 329: four accessors, their setters in the same order at an offset
		// of 4, and serialize at 329. So isPrimaryKey at 324 pairs with setPrimaryKey at 328.
		functions[321] = new String("com.ibm.es.admin.xmls.disco.impl.FieldDisco.getDataLength");
		functions[322] = new String("com.ibm.es.admin.xmls.disco.impl.FieldDisco.getDataType");
		functions[323] = new String("com.ibm.es.admin.xmls.disco.impl.FieldDisco.getName");
		functions[324] = new String("com.ibm.es.admin.xmls.disco.impl.FieldDisco.isPrimaryKey");
		functions[325] = new String("com.ibm.es.admin.xmls.disco.impl.FieldDisco.setDataLength");
		functions[326] = new String("com.ibm.es.admin.xmls.disco.impl.FieldDisco.setDataType");
		functions[327] = new String("com.ibm.es.admin.xmls.disco.impl.FieldDisco.setName");
		functions[328] = new String("com.ibm.es.admin.xmls.disco.impl.FieldDisco.setPrimaryKey");
		functions[329] = new String("com.ibm.es.admin.xmls.disco.impl.FieldDisco.serialize");
		// FieldsDisco at 330 to 333 and TargetSourcesDisco at 334 to 337 hold four entries each,
		// ending in serialize. The first uses the order add, get, set and the second get, set,
		// add, so the same offset names different kinds in each.
		functions[330] = new String("com.ibm.es.admin.xmls.disco.impl.FieldsDisco.addField");
		functions[331] = new String("com.ibm.es.admin.xmls.disco.impl.FieldsDisco.getFields");
		functions[332] = new String("com.ibm.es.admin.xmls.disco.impl.FieldsDisco.setFields");
		functions[333] = new String("com.ibm.es.admin.xmls.disco.impl.FieldsDisco.serialize");
		functions[334] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourcesDisco.getTargetSources");
		functions[335] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourcesDisco.setTargetSources");
		functions[336] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourcesDisco.addTargetSource");
		functions[337] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourcesDisco.serialize");
		// SAXTargetSourcesDiscoFactory, at 338 and 339, carries the two shared SAX names.
		functions[338] = new String("com.ibm.es.admin.xmls.disco.impl.SAXTargetSourcesDiscoFactory.createSAXElementTrackerNetwork");
		functions[339] = new String("com.ibm.es.admin.xmls.disco.impl.SAXTargetSourcesDiscoFactory.getObject");
		// TargetsDisco at 340 to 343 orders its entries get, set, serialize, add. Its SAX factory
		// follows at 344 and 345.
		functions[340] = new String("com.ibm.es.admin.xmls.disco.impl.TargetsDisco.getTargets");
		functions[341] = new String("com.ibm.es.admin.xmls.disco.impl.TargetsDisco.setTargets");
		functions[342] = new String("com.ibm.es.admin.xmls.disco.impl.TargetsDisco.serialize");
		functions[343] = new String("com.ibm.es.admin.xmls.disco.impl.TargetsDisco.addTarget");
		functions[344] = new String("com.ibm.es.admin.xmls.disco.impl.SAXTargetsDiscoFactory.createSAXElementTrackerNetwork");
		functions[345] = new String("com.ibm.es.admin.xmls.disco.impl.SAXTargetsDiscoFactory.getObject");
		// TargetSourceDisco spans 346 to 358, 13 entries. Three getters at 346 to 348 come first,
		// with their setters at 349 to 351 in the same order and serialize at 352. Three adjacent
		// pairs follow from 353 to 358, each with the accessor before the setter.
		functions[346] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.getAlias");
		functions[347] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.getFilePath");
		functions[348] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.getName");
		functions[349] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.setAlias");
		functions[350] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.setFilePath");
		functions[351] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.setName");
		functions[352] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.serialize");
		functions[353] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.isValidated");
		functions[354] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.setValidated");
		functions[355] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.getType");
		functions[356] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.setType");
		functions[357] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.getCanQueryContainingFolder");
		functions[358] = new String("com.ibm.es.admin.xmls.disco.impl.TargetSourceDisco.setCanQueryContainingFolder");
		// SAXFieldsDiscoFactory takes 359 and 360, the two shared SAX names.
		functions[359] = new String("com.ibm.es.admin.xmls.disco.impl.SAXFieldsDiscoFactory.createSAXElementTrackerNetwork");
		functions[360] = new String("com.ibm.es.admin.xmls.disco.impl.SAXFieldsDiscoFactory.getObject");
		// TargetDisco runs 361 to 369: three getters, then three setters in matching order at an
		// offset of 3. Serialize sits at 367, and a URL getter and setter follow at 368 and 369.
		functions[361] = new String("com.ibm.es.admin.xmls.disco.impl.TargetDisco.getName");
		functions[362] = new String("com.ibm.es.admin.xmls.disco.impl.TargetDisco.getSchema");
		functions[363] = new String("com.ibm.es.admin.xmls.disco.impl.TargetDisco.getType");
		functions[364] = new String("com.ibm.es.admin.xmls.disco.impl.TargetDisco.setName");
		functions[365] = new String("com.ibm.es.admin.xmls.disco.impl.TargetDisco.setSchema");
		functions[366] = new String("com.ibm.es.admin.xmls.disco.impl.TargetDisco.setType");
		functions[367] = new String("com.ibm.es.admin.xmls.disco.impl.TargetDisco.serialize");
		functions[368] = new String("com.ibm.es.admin.xmls.disco.impl.TargetDisco.getURL");
		functions[369] = new String("com.ibm.es.admin.xmls.disco.impl.TargetDisco.setURL");
		// Four disco factories fill 370 to 396. TargetSourcesDiscoveryFactory at 370 to 376 and
		// TargetsDiscoveryFactory at 377 to 383 share one seven-name layout. Adding 7 to an index
		// in the first gives the same member in the second, so 372 and 379 are both
		// createFieldDisco.
		functions[370] = new String("com.ibm.es.admin.xmls.disco.TargetSourcesDiscoveryFactory.getInstance");
		functions[371] = new String("com.ibm.es.admin.xmls.disco.TargetSourcesDiscoveryFactory.TargetSourcesDiscoveryFactory");
		functions[372] = new String("com.ibm.es.admin.xmls.disco.TargetSourcesDiscoveryFactory.createFieldDisco");
		functions[373] = new String("com.ibm.es.admin.xmls.disco.TargetSourcesDiscoveryFactory.createFieldsDisco");
		functions[374] = new String("com.ibm.es.admin.xmls.disco.TargetSourcesDiscoveryFactory.createFromXML");
		functions[375] = new String("com.ibm.es.admin.xmls.disco.TargetSourcesDiscoveryFactory.createFromXML(1)");
		functions[376] = new String("com.ibm.es.admin.xmls.disco.TargetSourcesDiscoveryFactory.createFromXML(2)");
		functions[377] = new String("com.ibm.es.admin.xmls.disco.TargetsDiscoveryFactory.getInstance");
		functions[378] = new String("com.ibm.es.admin.xmls.disco.TargetsDiscoveryFactory.TargetsDiscoveryFactory");
		functions[379] = new String("com.ibm.es.admin.xmls.disco.TargetsDiscoveryFactory.createFieldDisco");
		functions[380] = new String("com.ibm.es.admin.xmls.disco.TargetsDiscoveryFactory.createFieldsDisco");
		functions[381] = new String("com.ibm.es.admin.xmls.disco.TargetsDiscoveryFactory.createFromXML");
		functions[382] = new String("com.ibm.es.admin.xmls.disco.TargetsDiscoveryFactory.createFromXML(1)");
		functions[383] = new String("com.ibm.es.admin.xmls.disco.TargetsDiscoveryFactory.createFromXML(2)");
		// MessageDiscoveryFactory, 384 to 389, has six names and breaks that layout. Its three
		// createFromXML names at 386 to 388 come before createMessageDisco at 389.
		functions[384] = new String("com.ibm.es.admin.xmls.disco.MessageDiscoveryFactory.getInstance");
		functions[385] = new String("com.ibm.es.admin.xmls.disco.MessageDiscoveryFactory.MessageDiscoveryFactory");
		functions[386] = new String("com.ibm.es.admin.xmls.disco.MessageDiscoveryFactory.createFromXML");
		functions[387] = new String("com.ibm.es.admin.xmls.disco.MessageDiscoveryFactory.createFromXML(1)");
		functions[388] = new String("com.ibm.es.admin.xmls.disco.MessageDiscoveryFactory.createFromXML(2)");
		functions[389] = new String("com.ibm.es.admin.xmls.disco.MessageDiscoveryFactory.createMessageDisco");
		// FieldsDiscoveryFactory, 390 to 396, returns to the seven-name layout and lines up with
		// TargetsDiscoveryFactory at an offset of 13. So 383 and 396 are both createFromXML(2).
		functions[390] = new String("com.ibm.es.admin.xmls.disco.FieldsDiscoveryFactory.getInstance");
		functions[391] = new String("com.ibm.es.admin.xmls.disco.FieldsDiscoveryFactory.FieldsDiscoveryFactory");
		functions[392] = new String("com.ibm.es.admin.xmls.disco.FieldsDiscoveryFactory.createFieldDisco");
		functions[393] = new String("com.ibm.es.admin.xmls.disco.FieldsDiscoveryFactory.createFieldsDisco");
		functions[394] = new String("com.ibm.es.admin.xmls.disco.FieldsDiscoveryFactory.createFromXML");
		functions[395] = new String("com.ibm.es.admin.xmls.disco.FieldsDiscoveryFactory.createFromXML(1)");
		functions[396] = new String("com.ibm.es.admin.xmls.disco.FieldsDiscoveryFactory.createFromXML(2)");
		// Indices 397 to 420 are the saxutils package. SAXXMLToObjectMapper holds ten names from
		// 397 to 406. They are the repeated class name, the two shared SAX factory names,
		// mapXMLFrom in four numbered forms at 400 to 403, and three names matching the SAX
		// ContentHandler callbacks startElement, characters and endElement.
		functions[397] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.SAXXMLToObjectMapper");
		functions[398] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.createSAXElementTrackerNetwork");
		functions[399] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.getObject");
		functions[400] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.mapXMLFrom");
		functions[401] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.mapXMLFrom(1)");
		functions[402] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.mapXMLFrom(2)");
		functions[403] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.mapXMLFrom(3)");
		functions[404] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.startElement");
		functions[405] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.characters");
		functions[406] = new String("com.ibm.es.admin.xmls.saxutils.SAXXMLToObjectMapper.endElement");
		// SAXSkipElementTracker has only startElement and endElement, at 407 and 408.
		functions[407] = new String("com.ibm.es.admin.xmls.saxutils.SAXSkipElementTracker.startElement");
		functions[408] = new String("com.ibm.es.admin.xmls.saxutils.SAXSkipElementTracker.endElement");
		// Utils holds four names at 409 to 412: the two entity coding names, then two replace
		// names.
		functions[409] = new String("com.ibm.es.admin.xmls.saxutils.Utils.entityDecode");
		functions[410] = new String("com.ibm.es.admin.xmls.saxutils.Utils.entityEncode");
		functions[411] = new String("com.ibm.es.admin.xmls.saxutils.Utils.replaceValue");
		functions[412] = new String("com.ibm.es.admin.xmls.saxutils.Utils.replaceStringValue");
		// SAXElementTracker closes saxutils with eight names at 413 to 420. They are the repeated
		// class name, four on-prefixed names at 414 to 417, the start and end element names, and
		// trackElement at 420.
		functions[413] = new String("com.ibm.es.admin.xmls.saxutils.SAXElementTracker.SAXElementTracker");
		functions[414] = new String("com.ibm.es.admin.xmls.saxutils.SAXElementTracker.onStart");
		functions[415] = new String("com.ibm.es.admin.xmls.saxutils.SAXElementTracker.onEnd");
		functions[416] = new String("com.ibm.es.admin.xmls.saxutils.SAXElementTracker.onDeactivate");
		functions[417] = new String("com.ibm.es.admin.xmls.saxutils.SAXElementTracker.onReactivate");
		functions[418] = new String("com.ibm.es.admin.xmls.saxutils.SAXElementTracker.startElement");
		functions[419] = new String("com.ibm.es.admin.xmls.saxutils.SAXElementTracker.endElement");
		functions[420] = new String("com.ibm.es.admin.xmls.saxutils.SAXElementTracker.trackElement");
		// Error element names fill 421 to 439. NativeExceptionElement has seven, 421 to 427: three
		// getters, matching setters at an offset of 3, and serialize at 427. So getMessage at 423
		// pairs with setMessage at 426.
		functions[421] = new String("com.ibm.es.admin.xmls.errors.impl.NativeExceptionElement.getCode");
		functions[422] = new String("com.ibm.es.admin.xmls.errors.impl.NativeExceptionElement.getExceptionClass");
		functions[423] = new String("com.ibm.es.admin.xmls.errors.impl.NativeExceptionElement.getMessage");
		functions[424] = new String("com.ibm.es.admin.xmls.errors.impl.NativeExceptionElement.setCode");
		functions[425] = new String("com.ibm.es.admin.xmls.errors.impl.NativeExceptionElement.setExceptionClass");
		functions[426] = new String("com.ibm.es.admin.xmls.errors.impl.NativeExceptionElement.setMessage");
		functions[427] = new String("com.ibm.es.admin.xmls.errors.impl.NativeExceptionElement.serialize");
		// ErrorElement at 428 to 432 follows the same get, get, set, set, serialize shape as the
		// config blocks at 2, 100 and 106.
		functions[428] = new String("com.ibm.es.admin.xmls.errors.impl.ErrorElement.getCode");
		functions[429] = new String("com.ibm.es.admin.xmls.errors.impl.ErrorElement.getNativeException");
		functions[430] = new String("com.ibm.es.admin.xmls.errors.impl.ErrorElement.setCode");
		functions[431] = new String("com.ibm.es.admin.xmls.errors.impl.ErrorElement.setNativeException");
		functions[432] = new String("com.ibm.es.admin.xmls.errors.impl.ErrorElement.serialize");
		// SAXErrorElementFactory carries the two shared SAX names at 433 and 434.
		functions[433] = new String("com.ibm.es.admin.xmls.errors.impl.SAXErrorElementFactory.createSAXElementTrackerNetwork");
		functions[434] = new String("com.ibm.es.admin.xmls.errors.impl.SAXErrorElementFactory.getObject");
		// ErrorElementFactory's five names at 435 to 439 are getInstance, the repeated class name
		// and createFromXML in three numbered forms. This five-name layout recurs in each monitor
		// factory, at 440 and throughout 807 to 866.
		functions[435] = new String("com.ibm.es.admin.xmls.errors.ErrorElementFactory.getInstance");
		functions[436] = new String("com.ibm.es.admin.xmls.errors.ErrorElementFactory.ErrorElementFactory");
		functions[437] = new String("com.ibm.es.admin.xmls.errors.ErrorElementFactory.createFromXML");
		functions[438] = new String("com.ibm.es.admin.xmls.errors.ErrorElementFactory.createFromXML(1)");
		functions[439] = new String("com.ibm.es.admin.xmls.errors.ErrorElementFactory.createFromXML(2)");
		// MonitorCrawlerServersFactory at 440 to 444 is the only monitor-package factory placed
		// before the monitor.impl names. The other twelve monitor factories sit together at 807 to
		// 866.
		functions[440] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerServersFactory.getInstance");
		functions[441] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerServersFactory.MonitorCrawlerServersFactory");
		functions[442] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerServersFactory.createFromXML");
		functions[443] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerServersFactory.createFromXML(1)");
		functions[444] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerServersFactory.createFromXML(2)");
		// The monitor.impl names run from 445 to 806, 362 entries, the biggest package group in
		// the table. SAXMonitorURLsCrawledPerSite at 445 and 446 and
		// SAXGeneralStatusMonitorFactory at 447 and 448 each carry the two shared SAX names.
		functions[445] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorURLsCrawledPerSite.createSAXElementTrackerNetwork");
		functions[446] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorURLsCrawledPerSite.getObject");
		functions[447] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXGeneralStatusMonitorFactory.createSAXElementTrackerNetwork");
		functions[448] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXGeneralStatusMonitorFactory.getObject");
		// ListInstance, 449 to 455, holds seven names. An add name comes first, then attribute and
		// element-name get/set pairs, serialize at 454 and attrCount at 455.
		functions[449] = new String("com.ibm.es.admin.xmls.monitor.impl.ListInstance.addKeyValues");
		functions[450] = new String("com.ibm.es.admin.xmls.monitor.impl.ListInstance.getAttributes");
		functions[451] = new String("com.ibm.es.admin.xmls.monitor.impl.ListInstance.setAttributes");
		functions[452] = new String("com.ibm.es.admin.xmls.monitor.impl.ListInstance.getElementName");
		functions[453] = new String("com.ibm.es.admin.xmls.monitor.impl.ListInstance.setElementName");
		functions[454] = new String("com.ibm.es.admin.xmls.monitor.impl.ListInstance.serialize");
		functions[455] = new String("com.ibm.es.admin.xmls.monitor.impl.ListInstance.attrCount");
		// SAXCrawlStatusPerSiteReport holds 456 and 457, the two shared SAX names.
		functions[456] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXCrawlStatusPerSiteReport.createSAXElementTrackerNetwork");
		functions[457] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXCrawlStatusPerSiteReport.getObject");
		// SitesWithoutDNSReport at 458 to 463 has add, get and set for the site list, then
		// serialize, then a count getter and setter.
		functions[458] = new String("com.ibm.es.admin.xmls.monitor.impl.SitesWithoutDNSReport.addSite");
		functions[459] = new String("com.ibm.es.admin.xmls.monitor.impl.SitesWithoutDNSReport.getSites");
		functions[460] = new String("com.ibm.es.admin.xmls.monitor.impl.SitesWithoutDNSReport.setSites");
		functions[461] = new String("com.ibm.es.admin.xmls.monitor.impl.SitesWithoutDNSReport.serialize");
		functions[462] = new String("com.ibm.es.admin.xmls.monitor.impl.SitesWithoutDNSReport.getCount");
		functions[463] = new String("com.ibm.es.admin.xmls.monitor.impl.SitesWithoutDNSReport.setCount");
		// PerSite, 464 to 467, is two getters followed by two setters in the same order. No
		// serialize name appears for it in the table.
		functions[464] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSite.getSite");
		functions[465] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSite.getValue");
		functions[466] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSite.setSite");
		functions[467] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSite.setValue");
		// CrawlStatusPerSite spans 468 to 477: five getters and five setters in matching order at
		// an offset of 5, so getURL at 472 pairs with setURL at 477. Like PerSite, it has no
		// serialize entry here.
		functions[468] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.getCrawledURLs");
		functions[469] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.getDiscoveredURLs");
		functions[470] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.getOverdueURLs");
		functions[471] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.getUncrawledURLs");
		functions[472] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.getURL");
		functions[473] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.setCrawledURLs");
		functions[474] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.setDiscoveredURLs");
		functions[475] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.setOverdueURLs");
		functions[476] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.setUncrawledURLs");
		functions[477] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSite.setURL");
		// IndexStatus is 47 names from 478 to 524, the largest monitor block. Its first eight
		// getters at 478 to 485 are matched in order by setters at 486 to 493, an offset of 8, so
		// getStatus at 483 pairs with setStatus at 491. Serialize at 494 follows that first group.
		functions[478] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getGaBuildTime");
		functions[479] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getId");
		functions[480] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getIndexCopyProgress");
		functions[481] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getNumberOfDocuments");
		functions[482] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getStartTime");
		functions[483] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getStatus");
		functions[484] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getStopTime");
		functions[485] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getTotalTime");
		functions[486] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setGaBuildTime");
		functions[487] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setId");
		functions[488] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setIndexCopyProgress");
		functions[489] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setNumberOfDocuments");
		functions[490] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setStartTime");
		functions[491] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setStatus");
		functions[492] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setStopTime");
		functions[493] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setTotalTime");
		functions[494] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.serialize");
		// From 495 to 508 the names come in small groups. There is one pair, then three getters
		// with three setters, then another pair, then two getters with two setters. So
		// getGaBuildProgress at 497 pairs with setGaBuildProgress at 500, and getProgress at 505
		// pairs with setProgress at 507.
		functions[495] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getType");
		functions[496] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setType");
		functions[497] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getGaBuildProgress");
		functions[498] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getIndexBuildTime");
		functions[499] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getIndexCopyTime");
		functions[500] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setGaBuildProgress");
		functions[501] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setIndexBuildTime");
		functions[502] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setIndexCopyTime");
		functions[503] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getIndexBuildProgress");
		functions[504] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setIndexBuildProgress");
		functions[505] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getProgress");
		functions[506] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getState");
		functions[507] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setProgress");
		functions[508] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setState");
		// Indices 509 to 524 continue the grouping: two getters and two setters, then two adjacent
		// pairs at 513 to 516. Four getters at 517 to 520 end the block, with setters at 521 to
		// 524 in the same order, so getCurrentPhase at 517 pairs with setCurrentPhase at 521.
		functions[509] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getEnqueueTime");
		functions[510] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getPriority");
		functions[511] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setEnqueueTime");
		functions[512] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setPriority");
		functions[513] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getEnqueueID");
		functions[514] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setEnqueueID");
		functions[515] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getCollectionID");
		functions[516] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setCollectionID");
		functions[517] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getCurrentPhase");
		functions[518] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getCurrentServer");
		functions[519] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getTotalPhase");
		functions[520] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.getTotalServer");
		functions[521] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setCurrentPhase");
		functions[522] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setCurrentServer");
		functions[523] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setTotalPhase");
		functions[524] = new String("com.ibm.es.admin.xmls.monitor.impl.IndexStatus.setTotalServer");
		// MonitorCrawlerTarget spans 525 to 545, 21 names. Serialize comes first, then nine
		// getters at 526 to 534 and nine setters at 535 to 543 in the same order, an offset of 9,
		// so getStatus at 533 pairs with setStatus at 542. A status-message pair closes it at 544
		// and 545.
		functions[525] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.serialize");
		functions[526] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getEndTime");
		functions[527] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getName");
		functions[528] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getNumberOfCrawledRecords");
		functions[529] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getNumberOfInsertedRecords");
		functions[530] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getNumberOfRecords");
		functions[531] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getNumberOfUpdatedRecords");
		functions[532] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getStartTime");
		functions[533] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getStatus");
		functions[534] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getTotalTime");
		functions[535] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setEndTime");
		functions[536] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setName");
		functions[537] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setNumberOfCrawledRecords");
		functions[538] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setNumberOfInsertedRecords");
		functions[539] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setNumberOfRecords");
		functions[540] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setNumberOfUpdatedRecords");
		functions[541] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setStartTime");
		functions[542] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setStatus");
		functions[543] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setTotalTime");
		functions[544] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.getStatusMessage");
		functions[545] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTarget.setStatusMessage");
		// Status at 546 to 552 has name and status getters, their setters, an element-name pair
		// and serialize last.
		functions[546] = new String("com.ibm.es.admin.xmls.monitor.impl.Status.getName");
		functions[547] = new String("com.ibm.es.admin.xmls.monitor.impl.Status.getStatus");
		functions[548] = new String("com.ibm.es.admin.xmls.monitor.impl.Status.setName");
		functions[549] = new String("com.ibm.es.admin.xmls.monitor.impl.Status.setStatus");
		functions[550] = new String("com.ibm.es.admin.xmls.monitor.impl.Status.getElementName");
		functions[551] = new String("com.ibm.es.admin.xmls.monitor.impl.Status.setElementName");
		functions[552] = new String("com.ibm.es.admin.xmls.monitor.impl.Status.serialize");
		// ListElement at 553 to 559 has the same seven-name shape as ListInstance at 449 to 455,
		// an offset of 104. So 454 and 558 are both serialize, and 455 and 559 are both the count
		// name.
		functions[553] = new String("com.ibm.es.admin.xmls.monitor.impl.ListElement.addChildElement");
		functions[554] = new String("com.ibm.es.admin.xmls.monitor.impl.ListElement.getChildElements");
		functions[555] = new String("com.ibm.es.admin.xmls.monitor.impl.ListElement.setChildElements");
		functions[556] = new String("com.ibm.es.admin.xmls.monitor.impl.ListElement.getElementName");
		functions[557] = new String("com.ibm.es.admin.xmls.monitor.impl.ListElement.setElementName");
		functions[558] = new String("com.ibm.es.admin.xmls.monitor.impl.ListElement.serialize");
		functions[559] = new String("com.ibm.es.admin.xmls.monitor.impl.ListElement.childCount");
		// MonitorWebCrawlStatus spans 560 to 578, 19 names. Nine getters at 560 to 568 are
		// followed by nine setters at 569 to 577 in the same order, an offset of 9, and serialize
		// at 578. So getNumURLsCrawled at 566 pairs with setNumURLsCrawled at 575.
		functions[560] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.getHttpCodeReport");
		functions[561] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.getNumPagesInRDS");
		functions[562] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.getNumSitesDiscovered");
		functions[563] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.getNumSitesWithDNS");
		functions[564] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.getNumSitesWithoutDNS");
		functions[565] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.getNumUniquePagesSaved");
		functions[566] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.getNumURLsCrawled");
		functions[567] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.getNumURLsDiscovered");
		functions[568] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.getNumURLsOverdue");
		functions[569] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.setHttpCodeReport");
		functions[570] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.setNumPagesInRDS");
		functions[571] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.setNumSitesDiscovered");
		functions[572] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.setNumSitesWithDNS");
		functions[573] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.setNumSitesWithoutDNS");
		functions[574] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.setNumUniquePagesSaved");
		functions[575] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.setNumURLsCrawled");
		functions[576] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.setNumURLsDiscovered");
		functions[577] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.setNumURLsOverdue");
		functions[578] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlStatus.serialize");
		// Four SAX classes in a row, 579 to 586, each contribute the two shared names. In each
		// pair, the odd index names createSAXElementTrackerNetwork and the even index after it
		// names getObject.
		functions[579] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXSitesWithoutDNSReport.createSAXElementTrackerNetwork");
		functions[580] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXSitesWithoutDNSReport.getObject");
		functions[581] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorCrawlerTargetsFactory.createSAXElementTrackerNetwork");
		functions[582] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorCrawlerTargetsFactory.getObject");
		functions[583] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorCrawlDetailsPerSite.createSAXElementTrackerNetwork");
		functions[584] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorCrawlDetailsPerSite.getObject");
		functions[585] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorWebCrawlStatus.createSAXElementTrackerNetwork");
		functions[586] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorWebCrawlStatus.getObject");
		// MonitorCrawlerServer spans 587 to 609, 23 names. Serialize comes first, then seven
		// getters at 588 to 594 and their setters at 595 to 601 in the same order, an offset of 7.
		// Four adjacent get/set pairs follow from 602 to 609.
		functions[587] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.serialize");
		functions[588] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getEndTime");
		functions[589] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getNumberOfCompletedTargets");
		functions[590] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getNumberOfTargets");
		functions[591] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getScheduleTime");
		functions[592] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getStartTime");
		functions[593] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getStatus");
		functions[594] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getTotalTime");
		functions[595] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setEndTime");
		functions[596] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setNumberOfCompletedTargets");
		functions[597] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setNumberOfTargets");
		functions[598] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setScheduleTime");
		functions[599] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setStartTime");
		functions[600] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setStatus");
		functions[601] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setTotalTime");
		functions[602] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getName");
		functions[603] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setName");
		functions[604] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getStatusMessage");
		functions[605] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setStatusMessage");
		functions[606] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getNumberOfErrors");
		functions[607] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setNumberOfErrors");
		functions[608] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.getNumberOfConnections");
		functions[609] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServer.setNumberOfConnections");
		// CrawlStatusPerSiteReport at 610 to 613 has add, get and set for sites, then serialize.
		// This is the same opening as SitesWithoutDNSReport at 458 and PerSiteReport at 639.
		functions[610] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSiteReport.addSite");
		functions[611] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSiteReport.getSites");
		functions[612] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSiteReport.setSites");
		functions[613] = new String("com.ibm.es.admin.xmls.monitor.impl.CrawlStatusPerSiteReport.serialize");
		// MonitorXMLs spans 614 to 636, 23 names. Four add, get, set triples for crawler, parser,
		// index and search fill 614 to 625, so the k-th triple starts at 614 plus 3k. For k equal
		// to 2 that gives 620, addIndex.
		functions[614] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.addCrawler");
		functions[615] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.getCrawler");
		functions[616] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.setCrawler");
		functions[617] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.addParser");
		functions[618] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.getParser");
		functions[619] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.setParser");
		functions[620] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.addIndex");
		functions[621] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.getIndex");
		functions[622] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.setIndex");
		functions[623] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.addSearch");
		functions[624] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.getSearch");
		functions[625] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.setSearch");
		functions[626] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.getCount");
		// Count and type accessors follow at 626 to 629, then a schedule triple at 630 to 632,
		// serialize at 633 and a URL-status triple at 634 to 636. So serialize here is not the
		// last MonitorXMLs entry.
		functions[627] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.getType");
		functions[628] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.setCount");
		functions[629] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.setType");
		functions[630] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.addSchedule");
		functions[631] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.getSchedule");
		functions[632] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.setSchedule");
		functions[633] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.serialize");
		functions[634] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.addUrlStatus");
		functions[635] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.getUrlStatus");
		functions[636] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorXMLs.setUrlStatus");
		// SAXPerSiteReport at 637 and 638 comes just before PerSiteReport at 639 to 644.
		functions[637] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXPerSiteReport.createSAXElementTrackerNetwork");
		functions[638] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXPerSiteReport.getObject");
		// PerSiteReport opens with add, get and set for sites and serialize, then adds a type
		// getter and setter at 643 and 644.
		functions[639] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSiteReport.addSite");
		functions[640] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSiteReport.getSites");
		functions[641] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSiteReport.setSites");
		functions[642] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSiteReport.serialize");
		functions[643] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSiteReport.getType");
		functions[644] = new String("com.ibm.es.admin.xmls.monitor.impl.PerSiteReport.setType");
		// SAXMonitorHTTPStatusPerSite holds 645 and 646, the two shared SAX names.
		functions[645] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorHTTPStatusPerSite.createSAXElementTrackerNetwork");
		functions[646] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorHTTPStatusPerSite.getObject");
		// MonitorWebCrawlerStatus spans 647 to 657. Two getters and two setters come first, then
		// three adjacent get/set pairs, with serialize at 657.
		functions[647] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.getCrawlRate");
		functions[648] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.getNumURLsCrawledThisSession");
		functions[649] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.setCrawlRate");
		functions[650] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.setNumURLsCrawledThisSession");
		functions[651] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.getCrawlThreadStatusReport");
		functions[652] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.setCrawlThreadStatusReport");
		functions[653] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.getActiveBucketList");
		functions[654] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.setActiveBucketList");
		functions[655] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.getRecentlyCrawledURLList");
		functions[656] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.setRecentlyCrawledURLList");
		functions[657] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebCrawlerStatus.serialize");
		// SAXMonitorXMLs at 658 and 659 carries the two shared SAX names.
		functions[658] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorXMLs.createSAXElementTrackerNetwork");
		functions[659] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorXMLs.getObject");
		// MonitorCrawlerTargets, 660 to 665, starts with a single-target get/set pair. Then come
		// add, get and set for the target list, and serialize.
		functions[660] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTargets.getTarget");
		functions[661] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTargets.setTarget");
		functions[662] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTargets.addTarget");
		functions[663] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTargets.getTargets");
		functions[664] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTargets.setTargets");
		functions[665] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerTargets.serialize");
		// MonitorWebURLStatus is 43 names from 666 to 708. Serialize comes first, then five
		// getters at 667 to 671 and their setters at 672 to 676 in the same order, an offset of 5,
		// so getUrl at 671 pairs with setUrl at 676. Two adjacent pairs follow at 677 to 680.
		functions[666] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.serialize");
		functions[667] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getIndexFlag");
		functions[668] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getLastCrawlTime");
		functions[669] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getNextCrawlTime");
		functions[670] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getReferringURL");
		functions[671] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getUrl");
		functions[672] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setIndexFlag");
		functions[673] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setLastCrawlTime");
		functions[674] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setNextCrawlTime");
		functions[675] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setReferringURL");
		functions[676] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setUrl");
		functions[677] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getLastModifiedTime");
		functions[678] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setLastModifiedTime");
		functions[679] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getLastHTTPCode");
		functions[680] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setLastHTTPCode");
		// Indices 681 to 700 hold ten getters and ten setters in the same order, an offset of 10.
		// So getHostName at 683 pairs with setHostName at 693, and getStatus at 690 pairs with
		// setStatus at 700.
		functions[681] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getCategoryList");
		functions[682] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getDisplayName");
		functions[683] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getHostName");
		functions[684] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getId");
		functions[685] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getInfoType");
		functions[686] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getIsInIndex");
		functions[687] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getIsInRuntime");
		functions[688] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getName");
		functions[689] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getScopeList");
		functions[690] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getStatus");
		functions[691] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setCategoryList");
		functions[692] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setDisplayName");
		functions[693] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setHostName");
		functions[694] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setId");
		functions[695] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setInfoType");
		functions[696] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setIsInIndex");
		functions[697] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setIsInRuntime");
		functions[698] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setName");
		functions[699] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setScopeList");
		functions[700] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setStatus");
		// The last eight MonitorWebURLStatus names, 701 to 708, are four getters and four setters
		// at an offset of 4. The block ends with setTitle at 708.
		functions[701] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getDocumentType");
		functions[702] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getFound");
		functions[703] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getLanguage");
		functions[704] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.getTitle");
		functions[705] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setDocumentType");
		functions[706] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setFound");
		functions[707] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setLanguage");
		functions[708] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorWebURLStatus.setTitle");
		// MonitorCrawlDetailsPerSite spans 709 to 735, 27 names. Nine getters at 709 to 717 are
		// matched in order by setters at 718 to 726, an offset of 9, so getSite at 717 pairs with
		// setSite at 726.
		functions[709] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getHttpCodeReport");
		functions[710] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getIPAddressReport");
		functions[711] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getLastActivationTime");
		functions[712] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getNumURLsActivated");
		functions[713] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getNumURLsDiscovered");
		functions[714] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getNumURLsOverdue");
		functions[715] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getNumURLsOverdueBy");
		functions[716] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getRobotsContent");
		functions[717] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getSite");
		functions[718] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setHttpCodeReport");
		functions[719] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setIPAddressReport");
		functions[720] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setLastActivationTime");
		functions[721] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setNumURLsActivated");
		functions[722] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setNumURLsDiscovered");
		functions[723] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setNumURLsOverdue");
		functions[724] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setNumURLsOverdueBy");
		functions[725] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setRobotsContent");
		functions[726] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setSite");
		// Two getters and two setters follow at 727 to 730. Serialize sits at 731 in the middle of
		// the block, and another group of two getters and two setters at 732 to 735 ends it.
		functions[727] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getLastActivationDuration");
		functions[728] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getNumURLsCrawled");
		functions[729] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setLastActivationDuration");
		functions[730] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setNumURLsCrawled");
		functions[731] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.serialize");
		functions[732] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getNumURLsOverdueByThreshold");
		functions[733] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.getNumURLsUnCrawled");
		functions[734] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setNumURLsOverdueByThreshold");
		functions[735] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlDetailsPerSite.setNumURLsUnCrawled");
		// SAXMonitorCrawlerServersFactory holds 736 and 737, the two shared SAX names.
		functions[736] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorCrawlerServersFactory.createSAXElementTrackerNetwork");
		functions[737] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorCrawlerServersFactory.getObject");
		// GeneralStatusMonitor spans 738 to 754, 17 names. Three getters are followed by three
		// setters at an offset of 3, then serialize at 744. Four getters at 745 to 748 have
		// setters at 749 to 752, and a status-message pair ends the block at 753 and 754.
		functions[738] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.getNumberOfCompletedTargets");
		functions[739] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.getNumberOfTargets");
		functions[740] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.getStatus");
		functions[741] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.setNumberOfCompletedTargets");
		functions[742] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.setNumberOfTargets");
		functions[743] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.setStatus");
		functions[744] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.serialize");
		functions[745] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.getNumberOfCompletedServers");
		functions[746] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.getNumberOfCrawledRecords");
		functions[747] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.getNumberOfServers");
		functions[748] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.getRunningThreads");
		functions[749] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.setNumberOfCompletedServers");
		functions[750] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.setNumberOfCrawledRecords");
		functions[751] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.setNumberOfServers");
		functions[752] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.setRunningThreads");
		functions[753] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.getStatusMessage");
		functions[754] = new String("com.ibm.es.admin.xmls.monitor.impl.GeneralStatusMonitor.setStatusMessage");
		// SAXMonitorWebURLStatus holds 755 and 756, the two shared SAX names.
		functions[755] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorWebURLStatus.createSAXElementTrackerNetwork");
		functions[756] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorWebURLStatus.getObject");
		// SearchStatus spans 757 to 779, 23 names. Nine getters at 757 to 765 are followed by nine
		// setters at 766 to 774 in the same order, an offset of 9, so getResponseTime at 763 pairs
		// with setResponseTime at 772. Serialize at 775 is followed by id and host-name pairs.
		functions[757] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getCacheHitRate");
		functions[758] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getCacheHits");
		functions[759] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getName");
		functions[760] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getQueryRate");
		functions[761] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getRecentQueries");
		functions[762] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getResponseHistory");
		functions[763] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getResponseTime");
		functions[764] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getStatus");
		functions[765] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getTopQueries");
		functions[766] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setCacheHitRate");
		functions[767] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setCacheHits");
		functions[768] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setName");
		functions[769] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setQueryRate");
		functions[770] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setRecentQueries");
		functions[771] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setResponseHistory");
		functions[772] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setResponseTime");
		functions[773] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setStatus");
		functions[774] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setTopQueries");
		functions[775] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.serialize");
		functions[776] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getId");
		functions[777] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setId");
		functions[778] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.getHostName");
		functions[779] = new String("com.ibm.es.admin.xmls.monitor.impl.SearchStatus.setHostName");
		// SAXMonitorWebCrawlerStatus holds 780 and 781, the two shared SAX names.
		functions[780] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorWebCrawlerStatus.createSAXElementTrackerNetwork");
		functions[781] = new String("com.ibm.es.admin.xmls.monitor.impl.SAXMonitorWebCrawlerStatus.getObject");
		// ScheduleStatus at 782 to 788 has two getters and two setters, then serialize at 786 and
		// an enabled pair at 787 and 788.
		functions[782] = new String("com.ibm.es.admin.xmls.monitor.impl.ScheduleStatus.getScheduledTime");
		functions[783] = new String("com.ibm.es.admin.xmls.monitor.impl.ScheduleStatus.getStatus");
		functions[784] = new String("com.ibm.es.admin.xmls.monitor.impl.ScheduleStatus.setScheduledTime");
		functions[785] = new String("com.ibm.es.admin.xmls.monitor.impl.ScheduleStatus.setStatus");
		functions[786] = new String("com.ibm.es.admin.xmls.monitor.impl.ScheduleStatus.serialize");
		functions[787] = new String("com.ibm.es.admin.xmls.monitor.impl.ScheduleStatus.isEnabled");
		functions[788] = new String("com.ibm.es.admin.xmls.monitor.impl.ScheduleStatus.setEnabled");
		// MonitorCrawlerServers at 789 to 792 is add, get and set for servers plus serialize.
		// Unlike DataSourcesConfig, which also manages servers, it has no remove entry.
		functions[789] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServers.addServer");
		functions[790] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServers.getServers");
		functions[791] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServers.setServers");
		functions[792] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorCrawlerServers.serialize");
		// MonitorHTTPStatusPerSite, 793 to 797, has an element getter and setter, then serialize,
		// then a count pair.
		functions[793] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorHTTPStatusPerSite.getElement");
		functions[794] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorHTTPStatusPerSite.setElement");
		functions[795] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorHTTPStatusPerSite.serialize");
		functions[796] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorHTTPStatusPerSite.getCount");
		functions[797] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorHTTPStatusPerSite.setCount");
		// MonitorURLsCrawledPerSite spans 798 to 806, the last monitor.impl names. Two getters and
		// two setters come first, then serialize at 802, then two getters and two setters for
		// crawl dates.
		functions[798] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorURLsCrawledPerSite.getNumURLsCrawled");
		functions[799] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorURLsCrawledPerSite.getSite");
		functions[800] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorURLsCrawledPerSite.setNumURLsCrawled");
		functions[801] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorURLsCrawledPerSite.setSite");
		functions[802] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorURLsCrawledPerSite.serialize");
		functions[803] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorURLsCrawledPerSite.getEarliestCrawlDate");
		functions[804] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorURLsCrawledPerSite.getLatestCrawlDate");
		functions[805] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorURLsCrawledPerSite.setEarliestCrawlDate");
		functions[806] = new String("com.ibm.es.admin.xmls.monitor.impl.MonitorURLsCrawledPerSite.setLatestCrawlDate");
		// The twelve monitor factories at 807 to 866 share the five-name layout, so the k-th
		// factory's block starts at 807 plus 5k. For k equal to 5 that gives 832,
		// GeneralStatusMonitorFactory's getInstance name. Within each block, offset 0 is
		// getInstance, offset 1 is the repeated class name, and offsets 2 to 4 are the
		// createFromXML forms.
		functions[807] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlStatusFactory.getInstance");
		functions[808] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlStatusFactory.MonitorWebCrawlStatusFactory");
		functions[809] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlStatusFactory.createFromXML");
		functions[810] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlStatusFactory.createFromXML(1)");
		functions[811] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlStatusFactory.createFromXML(2)");
		functions[812] = new String("com.ibm.es.admin.xmls.monitor.SitesWithoutDNSReportFactory.getInstance");
		functions[813] = new String("com.ibm.es.admin.xmls.monitor.SitesWithoutDNSReportFactory.SitesWithoutDNSReportFactory");
		functions[814] = new String("com.ibm.es.admin.xmls.monitor.SitesWithoutDNSReportFactory.createFromXML");
		functions[815] = new String("com.ibm.es.admin.xmls.monitor.SitesWithoutDNSReportFactory.createFromXML(1)");
		functions[816] = new String("com.ibm.es.admin.xmls.monitor.SitesWithoutDNSReportFactory.createFromXML(2)");
		functions[817] = new String("com.ibm.es.admin.xmls.monitor.MonitorXMLsFactory.getInstance");
		functions[818] = new String("com.ibm.es.admin.xmls.monitor.MonitorXMLsFactory.MonitorXMLsFactory");
		functions[819] = new String("com.ibm.es.admin.xmls.monitor.MonitorXMLsFactory.createFromXML");
		functions[820] = new String("com.ibm.es.admin.xmls.monitor.MonitorXMLsFactory.createFromXML(1)");
		functions[821] = new String("com.ibm.es.admin.xmls.monitor.MonitorXMLsFactory.createFromXML(2)");
		// MonitorCrawlDetailsPerSiteFactory is k equal to 3, starting at 807 plus 15, which is
		// 822. Its unsuffixed createFromXML sits at offset 2, index 824.
		functions[822] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlDetailsPerSiteFactory.getInstance");
		functions[823] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlDetailsPerSiteFactory.MonitorCrawlDetailsPerSiteFactory");
		functions[824] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlDetailsPerSiteFactory.createFromXML");
		functions[825] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlDetailsPerSiteFactory.createFromXML(1)");
		functions[826] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlDetailsPerSiteFactory.createFromXML(2)");
		functions[827] = new String("com.ibm.es.admin.xmls.monitor.MonitorURLsCrawledPerSiteFactory.getInstance");
		functions[828] = new String("com.ibm.es.admin.xmls.monitor.MonitorURLsCrawledPerSiteFactory.MonitorURLsCrawledPerSiteFactory");
		functions[829] = new String("com.ibm.es.admin.xmls.monitor.MonitorURLsCrawledPerSiteFactory.createFromXML");
		functions[830] = new String("com.ibm.es.admin.xmls.monitor.MonitorURLsCrawledPerSiteFactory.createFromXML(1)");
		functions[831] = new String("com.ibm.es.admin.xmls.monitor.MonitorURLsCrawledPerSiteFactory.createFromXML(2)");
		functions[832] = new String("com.ibm.es.admin.xmls.monitor.GeneralStatusMonitorFactory.getInstance");
		functions[833] = new String("com.ibm.es.admin.xmls.monitor.GeneralStatusMonitorFactory.GeneralStatusMonitorFactory");
		functions[834] = new String("com.ibm.es.admin.xmls.monitor.GeneralStatusMonitorFactory.createFromXML");
		functions[835] = new String("com.ibm.es.admin.xmls.monitor.GeneralStatusMonitorFactory.createFromXML(1)");
		functions[836] = new String("com.ibm.es.admin.xmls.monitor.GeneralStatusMonitorFactory.createFromXML(2)");
		functions[837] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerTargetsFactory.getInstance");
		functions[838] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerTargetsFactory.MonitorCrawlerTargetsFactory");
		functions[839] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerTargetsFactory.createFromXML");
		functions[840] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerTargetsFactory.createFromXML(1)");
		functions[841] = new String("com.ibm.es.admin.xmls.monitor.MonitorCrawlerTargetsFactory.createFromXML(2)");
		functions[842] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebURLStatusFactory.getInstance");
		functions[843] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebURLStatusFactory.MonitorWebURLStatusFactory");
		functions[844] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebURLStatusFactory.createFromXML");
		functions[845] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebURLStatusFactory.createFromXML(1)");
		functions[846] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebURLStatusFactory.createFromXML(2)");
		// CrawlStatusPerSiteReportFactory is k equal to 8, starting at 807 plus 40, which is 847.
		// Its createFromXML(2) sits at offset 4, index 851.
		functions[847] = new String("com.ibm.es.admin.xmls.monitor.CrawlStatusPerSiteReportFactory.getInstance");
		functions[848] = new String("com.ibm.es.admin.xmls.monitor.CrawlStatusPerSiteReportFactory.CrawlStatusPerSiteReportFactory");
		functions[849] = new String("com.ibm.es.admin.xmls.monitor.CrawlStatusPerSiteReportFactory.createFromXML");
		functions[850] = new String("com.ibm.es.admin.xmls.monitor.CrawlStatusPerSiteReportFactory.createFromXML(1)");
		functions[851] = new String("com.ibm.es.admin.xmls.monitor.CrawlStatusPerSiteReportFactory.createFromXML(2)");
		functions[852] = new String("com.ibm.es.admin.xmls.monitor.PerSiteReportFactory.getInstance");
		functions[853] = new String("com.ibm.es.admin.xmls.monitor.PerSiteReportFactory.PerSiteReportFactory");
		functions[854] = new String("com.ibm.es.admin.xmls.monitor.PerSiteReportFactory.createFromXML");
		functions[855] = new String("com.ibm.es.admin.xmls.monitor.PerSiteReportFactory.createFromXML(1)");
		functions[856] = new String("com.ibm.es.admin.xmls.monitor.PerSiteReportFactory.createFromXML(2)");
		functions[857] = new String("com.ibm.es.admin.xmls.monitor.MonitorHTTPStatusPerSiteFactory.getInstance");
		functions[858] = new String("com.ibm.es.admin.xmls.monitor.MonitorHTTPStatusPerSiteFactory.MonitorHTTPStatusPerSiteFactory");
		functions[859] = new String("com.ibm.es.admin.xmls.monitor.MonitorHTTPStatusPerSiteFactory.createFromXML");
		functions[860] = new String("com.ibm.es.admin.xmls.monitor.MonitorHTTPStatusPerSiteFactory.createFromXML(1)");
		functions[861] = new String("com.ibm.es.admin.xmls.monitor.MonitorHTTPStatusPerSiteFactory.createFromXML(2)");
		// MonitorWebCrawlerStatusFactory is the twelfth factory, k equal to 11, so it ends at 807
		// plus 60 minus 1, which is 866, the last monitor name.
		functions[862] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlerStatusFactory.getInstance");
		functions[863] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlerStatusFactory.MonitorWebCrawlerStatusFactory");
		functions[864] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlerStatusFactory.createFromXML");
		functions[865] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlerStatusFactory.createFromXML(1)");
		functions[866] = new String("com.ibm.es.admin.xmls.monitor.MonitorWebCrawlerStatusFactory.createFromXML(2)");
		// Indices 867 to 912 are the trevixmlmapping packages. TreviXMLMapping at 867 to 876 has
		// add names for both field mapping kinds, four getters, three setters and serialize at
		// 876. No setter for the Field4 list appears among them.
		functions[867] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.addField2Mapping");
		functions[868] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.addField4Mapping");
		functions[869] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.getDescription");
		functions[870] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.getField2s");
		functions[871] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.getField4s");
		functions[872] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.getRoot");
		functions[873] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.setDescription");
		functions[874] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.setField2s");
		functions[875] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.setRoot");
		functions[876] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.TreviXMLMapping.serialize");
		// Field4Mapping spans 877 to 891, 15 names. Six getters at 877 to 882 have setters at 883
		// to 888 in the same order, an offset of 6, so getSearchable at 881 pairs with
		// setSearchable at 887. A parametric-search pair and serialize follow.
		functions[877] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.getAttr");
		functions[878] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.getElement");
		functions[879] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.getMeta");
		functions[880] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.getName");
		functions[881] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.getSearchable");
		functions[882] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.getValue");
		functions[883] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.setAttr");
		functions[884] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.setElement");
		functions[885] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.setMeta");
		functions[886] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.setName");
		functions[887] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.setSearchable");
		functions[888] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.setValue");
		functions[889] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.getParametricSearch");
		functions[890] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.setParametricSearch");
		functions[891] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field4Mapping.serialize");
		// Field2Mapping, 892 to 902, orders its eleven names less regularly: two getters, a
		// parametric-search pair, two more getters, then four setters at 898 to 901 and serialize
		// at 902.
		functions[892] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.getElement");
		functions[893] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.getName");
		functions[894] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.getParametricSearch");
		functions[895] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.setParametricSearch");
		functions[896] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.getMeta");
		functions[897] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.getSearchable");
		functions[898] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.setElement");
		functions[899] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.setName");
		functions[900] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.setMeta");
		functions[901] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.setSearchable");
		functions[902] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.Field2Mapping.serialize");
		// SAXTreviXMLMappingFactory holds the two shared SAX names at 903 and 904.
		functions[903] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.SAXTreviXMLMappingFactory.createSAXElementTrackerNetwork");
		functions[904] = new String("com.ibm.es.admin.xmls.trevixmlmapping.impl.SAXTreviXMLMappingFactory.getObject");
		// TreviXMLMappingFactory takes the last eight slots, 905 to 912. They are getInstance, the
		// repeated class name, two create names for field mappings, three numbered createFromXML
		// names, and createTreviXMLMapping at 912.
		functions[905] = new String("com.ibm.es.admin.xmls.trevixmlmapping.TreviXMLMappingFactory.getInstance");
		functions[906] = new String("com.ibm.es.admin.xmls.trevixmlmapping.TreviXMLMappingFactory.TreviXMLMappingFactory");
		functions[907] = new String("com.ibm.es.admin.xmls.trevixmlmapping.TreviXMLMappingFactory.createField2Mapping");
		functions[908] = new String("com.ibm.es.admin.xmls.trevixmlmapping.TreviXMLMappingFactory.createField4Mapping");
		functions[909] = new String("com.ibm.es.admin.xmls.trevixmlmapping.TreviXMLMappingFactory.createFromXML");
		functions[910] = new String("com.ibm.es.admin.xmls.trevixmlmapping.TreviXMLMappingFactory.createFromXML(1)");
		functions[911] = new String("com.ibm.es.admin.xmls.trevixmlmapping.TreviXMLMappingFactory.createFromXML(2)");
		// Index 912 is the highest one written, which is why the array was allocated with length
		// 913.
		functions[912] = new String("com.ibm.es.admin.xmls.trevixmlmapping.TreviXMLMappingFactory.createTreviXMLMapping");
		// By this point each index from 0 to 912 has been written exactly once, in order. No slot
		// is left null, and the static initializer resumes with the table complete.
		return;
	}
}
