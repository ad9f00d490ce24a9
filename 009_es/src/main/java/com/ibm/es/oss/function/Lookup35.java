package com.ibm.es.oss.function;

// Static table of function-name strings. init0 fills the first block of
// entries; init1 to init8 fill the rest.
class Lookup35 {
	/**
	 * The length 8586 sets the valid indices at 0 to 8585. Any index outside that range throws
	 * ArrayIndexOutOfBoundsException. A slot that no init method writes keeps the default null, so
	 * a reader must not assume every index holds a name. The field is public, static and not
	 * final, so the array reference and each slot can be changed by any code that can see this
	 * class. The class itself has no access modifier, so only code in com.ibm.es.oss.function can
	 * name it.
	 */
	public static String functions[] = new String[8586];

	static {
		// These calls run once, in this order, when the class is first initialized. If two init
		// methods wrote the same index, the later call would win. If any of them throws, class
		// initialization fails with ExceptionInInitializerError. Every later use of the class then
		// fails with NoClassDefFoundError, so an error in one block makes the whole table
		// unusable.
		init0();
		init1();
		init2();
		init3();
		init4();
		init5();
		init6();
		init7();
		init8();
	}

	/**
	 * init0 writes indices 0 through 999 in ascending order, one name per index, with no gaps,
	 * which leaves 7586 slots beyond this block. The table is spread over several methods because
	 * the JVM caps a single method's code at 65535 bytes. Each assignment here costs roughly 16
	 * bytes of code, so 1000 of them need about 16 KB, while all 8586 in one method would need
	 * about 137 KB. Keep any block that gains entries well under that cap.
	 */
	private static void init0() {
		// new String(...) always makes a fresh object, so an entry equals a matching string
		// literal elsewhere but is never the same reference. Compare entries with equals, not ==.
		// Each name is package, class and member joined by dots, and a constructor repeats the
		// class name, as in "CMCrawlerW.CMCrawlerW" here.
		functions[0] = new String(
				"com.ibm.es.crawler.cm.api.CMCrawlerW.CMCrawlerW");
		functions[1] = new String(
				"com.ibm.es.crawler.cm.api.CMCrawlerAPI.init");
		// The position in the array is the only key an entry has. Inserting a name in the middle
		// moves every later name to a new index, and any code holding an old index then reads a
		// different name.
		functions[2] = new String(
				"com.ibm.es.crawler.cm.CMProtocolFactory.CMProtocolFactory");
		functions[3] = new String(
				"com.ibm.es.crawler.cm.CMProtocolFactory.createFetcher");
		functions[4] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.CMFetcher");
		functions[5] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.setDataInfo");
		functions[6] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.connect");
		functions[7] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.disconnect");
		functions[8] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.isConnected");
		functions[9] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.hasMoreRecord");
		functions[10] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.hasMoreCrawledRecord");
		functions[11] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.nextRecord");
		functions[12] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.fetchRecords");
		functions[13] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.next");
		functions[14] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.setBaseURI");
		functions[15] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.closeResultSetForce");
		functions[16] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.closeConnectionForce");
		functions[17] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.releaseAllResourcesForce");
		functions[18] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.getPID");
		functions[19] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.getParts");
		functions[20] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.setAttributes");
		functions[21] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.setAttributesDefault");
		functions[22] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.buildCompTree");
		functions[23] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.getAttributesFromTree");
		functions[24] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.getLastModifiedTime");
		functions[25] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.getCreateTime");
		functions[26] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.parseTime");
		functions[27] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.isValidItemType");
		functions[28] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.isExcludeType");
		functions[29] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.getSecurityData");
		functions[30] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.getRankDate");
		// A nested class adds a level, as in Outer.Inner.member. "CMFetcher.Component.getName" is
		// therefore its own entry, apart from any name directly under CMFetcher.
		functions[31] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.Component");
		functions[32] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.getName");
		functions[33] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.addAttr");
		functions[34] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.addComponent");
		// The "(1)" suffix makes this string differ from the bare addComponent name at index 34. A
		// lookup by exact text keeps the two apart.
		functions[35] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.addComponent(1)");
		functions[36] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.getAttrs");
		functions[37] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.getComponents");
		// A class's names are not always one unbroken run. CMFetcher.updateCrawlStatus sits at 38,
		// after the nested Component names at 31 to 37, so the end of a nested block does not mark
		// the end of its outer class.
		functions[38] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.updateCrawlStatus");
		// Indices 39 to 161 hold 123 names from the ps.db2 package. The same member name recurs
		// under several classes here, such as insertDocument at 40, 55 and 67. Only the full
		// string identifies an entry, never the trailing member alone.
		functions[39] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable.DB2NormalizedDocumentTable");
		functions[40] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable.insertDocument");
		functions[41] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable.updateDocument");
		functions[42] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable.writeDocument");
		functions[43] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2Connection.PSDB2Connection");
		functions[44] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2Connection.close");
		functions[45] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2Connection.commit");
		functions[46] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2Connection.getAutoCommit");
		functions[47] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2Connection.rollback");
		functions[48] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2Connection.setAutoCommit");
		functions[49] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2Connection.unwrap");
		functions[50] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.AbstractNormalizedDocumentTable");
		functions[51] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.getDB2TableName");
		functions[52] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.getAllDocuments");
		functions[53] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.getDocument");
		functions[54] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.checkDocument");
		functions[55] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.insertDocument");
		functions[56] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.updateDocument");
		functions[57] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.isCompressionAvailable");
		functions[58] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.getMetadataBlobThreshold");
		functions[59] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.getRawdataBlobThreshold");
		functions[60] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.getNullType");
		// AbstractNormalizedDocumentTable.Result covers 61 to 65. Other nested Result classes
		// start at 100, 111, 128 and 142, and only their outer class prefix tells them apart.
		functions[61] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.Result.Result");
		functions[62] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.Result.nextDocument");
		functions[63] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.Result.remove");
		functions[64] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.Result.hasNext");
		functions[65] = new String(
				"com.ibm.es.crawler.ps.db2.AbstractNormalizedDocumentTable.Result.next");
		functions[66] = new String(
				"com.ibm.es.crawler.ps.db2.OracleNormalizedDocumentTable.OracleNormalizedDocumentTable");
		functions[67] = new String(
				"com.ibm.es.crawler.ps.db2.OracleNormalizedDocumentTable.insertDocument");
		functions[68] = new String(
				"com.ibm.es.crawler.ps.db2.OracleNormalizedDocumentTable.updateDocument");
		functions[69] = new String(
				"com.ibm.es.crawler.ps.db2.OracleNormalizedDocumentTable.writeDocument");
		functions[70] = new String(
				"com.ibm.es.crawler.ps.db2.OracleNormalizedDocumentTable.writeBlob");
		functions[71] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.DB2Factory");
		functions[72] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.doInit");
		functions[73] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.getPSConfig");
		functions[74] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.createNormalizedDocumentTable");
		functions[75] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.createNewsGroupStatusTable");
		functions[76] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.createMessageIdsTable");
		functions[77] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.createServerStatusTable");
		functions[78] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.createStringTable");
		functions[79] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.createPSConnection");
		functions[80] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Factory.applyConfig");
		functions[81] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.DB2Table");
		functions[82] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.getConnection");
		functions[83] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.setConnection");
		functions[84] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.getDB2TableName");
		functions[85] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.fullDB2TableName");
		functions[86] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.getSchemaName");
		functions[87] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.isExists");
		functions[88] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.moveContentTo");
		functions[89] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.dropTable");
		functions[90] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Table.deleteAll");
		functions[91] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.DB2ServerStatusTable");
		functions[92] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.getDB2TableName");
		functions[93] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.getPatternHash");
		functions[94] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.exists");
		functions[95] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.insert");
		functions[96] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.update");
		functions[97] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.remove");
		functions[98] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.get");
		functions[99] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.getAllServers");
		functions[100] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.Result.Result");
		functions[101] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.Result.nextServerStatus");
		functions[102] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.Result.remove");
		functions[103] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.Result.hasNext");
		functions[104] = new String(
				"com.ibm.es.crawler.ps.db2.DB2ServerStatusTable.Result.next");
		functions[105] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.DB2StringTable");
		functions[106] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.getDB2TableName");
		functions[107] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.getIterator");
		functions[108] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.getCount");
		functions[109] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.insertString");
		functions[110] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.isExists");
		functions[111] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.Result.Result");
		functions[112] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.Result.nextString");
		functions[113] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.Result.remove");
		functions[114] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.Result.hasNext");
		functions[115] = new String(
				"com.ibm.es.crawler.ps.db2.DB2StringTable.Result.next");
		functions[116] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2ConfigParams.PSDB2ConfigParams");
		functions[117] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2ConfigParams.addParamDefns");
		functions[118] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2ConfigParams.getParam");
		functions[119] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2ConfigParams.getParams");
		functions[120] = new String(
				"com.ibm.es.crawler.ps.db2.PSDB2ConfigParams.doInit");
		functions[121] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.DB2NewsGroupStatusTable");
		functions[122] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.getDB2TableName");
		functions[123] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.insert");
		functions[124] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.update");
		functions[125] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.remove");
		functions[126] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.exists");
		functions[127] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.getAllStatus");
		functions[128] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.Result.Result");
		functions[129] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.Result.nextNewsGroupStatus");
		functions[130] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.Result.remove");
		functions[131] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.Result.hasNext");
		functions[132] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NewsGroupStatusTable.Result.next");
		functions[133] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.DB2MessageIdsTable");
		functions[134] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.getDB2TableName");
		functions[135] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.getIterator");
		functions[136] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.getCount");
		functions[137] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.insertMessageId");
		functions[138] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.removeMessageId");
		// isExists, isExists(1) and isExists(2) sit at 139, 140 and 141. The suffix counts repeats
		// of one name starting from 1, and the bare form carries no "(0)".
		functions[139] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.isExists");
		functions[140] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.isExists(1)");
		functions[141] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.isExists(2)");
		functions[142] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.Result.Result");
		functions[143] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.Result.nextMessageId");
		functions[144] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.Result.remove");
		functions[145] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.Result.hasNext");
		functions[146] = new String(
				"com.ibm.es.crawler.ps.db2.DB2MessageIdsTable.Result.next");
		functions[147] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.DB2Config");
		functions[148] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.createPSConnection");
		functions[149] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.getDirectConnectionConfig");
		functions[150] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.getDB2ConnectionURL");
		functions[151] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.dbName");
		functions[152] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.dbUserName");
		functions[153] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.dbPassword");
		functions[154] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.schemaName");
		functions[155] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.getConfigParamDefns");
		functions[156] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.doConfigure");
		functions[157] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.setDBSchemaName");
		functions[158] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.setDBName");
		functions[159] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.setDBUserName");
		functions[160] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.setDBPassword");
		functions[161] = new String(
				"com.ibm.es.crawler.ps.db2.DB2Config.setDBConnectionId");
		// Indices 162 to 332 hold 171 names from the ps package. The six NormalizedDocument names
		// from 162 to 167 are the bare name followed by (1) through (5).
		functions[162] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.NormalizedDocument");
		functions[163] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.NormalizedDocument(1)");
		functions[164] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.NormalizedDocument(2)");
		functions[165] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.NormalizedDocument(3)");
		functions[166] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.NormalizedDocument(4)");
		functions[167] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.NormalizedDocument(5)");
		functions[168] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getURI");
		functions[169] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getReturnCode");
		functions[170] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getMetadata");
		functions[171] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getData");
		functions[172] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getMetadataInputStream");
		functions[173] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getDataInputStream");
		functions[174] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getMetadataLength");
		functions[175] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getDataLength");
		functions[176] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getCompressionFlags");
		functions[177] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.setCompressionFlags");
		functions[178] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.compressMetadata");
		functions[179] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.compressData");
		functions[180] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.uncompressMetadata");
		functions[181] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.uncompressData");
		functions[182] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.getBytesFromStream");
		functions[183] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.init");
		// compressData(1) and uncompressData(1) sit at 184 and 185, apart from compressData at 179
		// and uncompressData at 181. A suffixed name need not follow its bare form directly.
		functions[184] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.compressData(1)");
		functions[185] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.uncompressData(1)");
		functions[186] = new String(
				"com.ibm.es.crawler.ps.PSTable.PSTable");
		functions[187] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.NewsGroupStatus");
		functions[188] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.NewsGroupStatus(1)");
		functions[189] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getServerId");
		functions[190] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getGroupId");
		functions[191] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getGroupId(1)");
		functions[192] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getGroupName");
		functions[193] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getLastFetchedArticleNumber");
		functions[194] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getLastArticleNumberOnServer");
		functions[195] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getOptions");
		functions[196] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.setGroupName");
		functions[197] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.setLastFetchedArticleNumber");
		functions[198] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.setLastArticleNumberOnServer");
		functions[199] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.setOptions");
		functions[200] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.setNumberOfInsertedArticles");
		functions[201] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getNumberOfInsertedArticles");
		functions[202] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.setTotalNumberOfArticles");
		functions[203] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getTotalNumberOfArticles");
		functions[204] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.setStartTime");
		functions[205] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getStartTime");
		functions[206] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.setEndTime");
		functions[207] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getEndTime");
		functions[208] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.setTotalTime");
		functions[209] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.getTotalTime");
		functions[210] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.compareTo");
		functions[211] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.equals");
		functions[212] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.toString");
		functions[213] = new String(
				"com.ibm.es.crawler.ps.NewsGroupStatus.clone");
		functions[214] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.DefaultPSFactoryConfig");
		functions[215] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.getDBName");
		functions[216] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.getDBSchemaName");
		functions[217] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.getDBUserName");
		functions[218] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.getDBPassword");
		functions[219] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.getRDSTableName");
		functions[220] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.isCompressionEnabled");
		functions[221] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.isPasswordEncrypted");
		functions[222] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.getCrawlerId");
		functions[223] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.addVetoableChangeListener");
		functions[224] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.removeVetoableChangeListener");
		functions[225] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.applyConfig");
		functions[226] = new String(
				"com.ibm.es.crawler.ps.DefaultPSFactoryConfig.initParams");
		functions[227] = new String(
				"com.ibm.es.crawler.ps.PSConfig.PSConfig");
		functions[228] = new String(
				"com.ibm.es.crawler.ps.PSConfig.createPSConnection");
		functions[229] = new String(
				"com.ibm.es.crawler.ps.PSException.PSException");
		functions[230] = new String(
				"com.ibm.es.crawler.ps.PSException.PSException(1)");
		functions[231] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.ServerStatus");
		functions[232] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.ServerStatus(1)");
		functions[233] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.getServerId");
		functions[234] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.getServerId(1)");
		functions[235] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.getServerName");
		functions[236] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.setPatternHash");
		functions[237] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.getPatternHash");
		functions[238] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.setStartTime");
		functions[239] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.getStartTime");
		functions[240] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.setEndTime");
		functions[241] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.getEndTime");
		functions[242] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.setTotalTime");
		functions[243] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.getTotalTime");
		functions[244] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.setNumberOfInsertedArticles");
		functions[245] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.getNumberOfInsertedArticles");
		functions[246] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.setTotalNumberOfArticles");
		functions[247] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.getTotalNumberOfArticles");
		functions[248] = new String(
				"com.ibm.es.crawler.ps.ServerStatus.compareTo");
		functions[249] = new String(
				"com.ibm.es.crawler.ps.MessageId.MessageId");
		functions[250] = new String(
				"com.ibm.es.crawler.ps.MessageId.getMessageId");
		functions[251] = new String(
				"com.ibm.es.crawler.ps.MessageId.getServerName");
		functions[252] = new String(
				"com.ibm.es.crawler.ps.MessageId.getNewsgroupNames");
		functions[253] = new String(
				"com.ibm.es.crawler.ps.MessageId.getHash");
		functions[254] = new String(
				"com.ibm.es.crawler.ps.MessageId.getHash(1)");
		functions[255] = new String(
				"com.ibm.es.crawler.ps.connection.jndi.JNDIConnectionCreator.initialize");
		functions[256] = new String(
				"com.ibm.es.crawler.ps.connection.jndi.JNDIConnectionCreator.getConnection");
		functions[257] = new String(
				"com.ibm.es.crawler.ps.connection.jndi.JNDIConnectionCreator.terminate");
		functions[258] = new String(
				"com.ibm.es.crawler.ps.connection.jndi.JNDIConnectionCreator.getTypeDescription");
		functions[259] = new String(
				"com.ibm.es.crawler.ps.connection.direct.DirectConnectionCreator.initialize");
		functions[260] = new String(
				"com.ibm.es.crawler.ps.connection.direct.DirectConnectionCreator.getConnection");
		functions[261] = new String(
				"com.ibm.es.crawler.ps.connection.direct.DirectConnectionCreator.terminate");
		functions[262] = new String(
				"com.ibm.es.crawler.ps.connection.direct.DirectConnectionCreator.getTypeDescription");
		functions[263] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.initialize");
		functions[264] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.terminate");
		functions[265] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.isInitialized");
		functions[266] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.getUnderlyingDBMS");
		functions[267] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.getConnection");
		functions[268] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.getConnection(1)");
		functions[269] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.releaseConnection");
		functions[270] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.releaseConnection(1)");
		functions[271] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.setExternalConnectionCreator");
		functions[272] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.unsetExternalConnectionCreator");
		functions[273] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.ConnectionManager");
		functions[274] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.ConnectionReferenceCounter.ConnectionReferenceCounter");
		functions[275] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.ConnectionReferenceCounter.incrementCount");
		functions[276] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.ConnectionReferenceCounter.decrementCount");
		functions[277] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.ConnectionReferenceCounter.getCount");
		functions[278] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.ConnectionReferenceCounter.getConnection");
		functions[279] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManager.ConnectionReferenceCounter.resetCount");
		// WrappedConnection spans 280 to 317, which is 38 entries. Its prepareStatement names are
		// scattered: the bare form at 281, (1) at 300, (2) at 311, and (3) to (5) at 313 to 315.
		// The suffix number therefore says nothing about the index.
		functions[280] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.createStatement");
		functions[281] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.prepareStatement");
		functions[282] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.prepareCall");
		functions[283] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.nativeSQL");
		functions[284] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.setAutoCommit");
		functions[285] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.getAutoCommit");
		functions[286] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.commit");
		functions[287] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.rollback");
		functions[288] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.close");
		functions[289] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.isClosed");
		functions[290] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.getMetaData");
		functions[291] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.setReadOnly");
		functions[292] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.isReadOnly");
		functions[293] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.setCatalog");
		functions[294] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.getCatalog");
		functions[295] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.setTransactionIsolation");
		functions[296] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.getTransactionIsolation");
		functions[297] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.getWarnings");
		functions[298] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.clearWarnings");
		functions[299] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.createStatement(1)");
		functions[300] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.prepareStatement(1)");
		functions[301] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.prepareCall(1)");
		functions[302] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.getTypeMap");
		functions[303] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.setTypeMap");
		functions[304] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.setHoldability");
		functions[305] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.getHoldability");
		functions[306] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.setSavepoint");
		functions[307] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.setSavepoint(1)");
		functions[308] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.rollback(1)");
		functions[309] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.releaseSavepoint");
		functions[310] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.createStatement(2)");
		functions[311] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.prepareStatement(2)");
		functions[312] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.prepareCall(2)");
		functions[313] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.prepareStatement(3)");
		functions[314] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.prepareStatement(4)");
		functions[315] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.prepareStatement(5)");
		// The WrappedConnection constructor sits near the end of its class's run, at 316, not
		// first. A constructor's position does not mark where a class begins.
		functions[316] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.WrappedConnection");
		functions[317] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.forceCommit");
		functions[318] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManagerException.ConnectionManagerException");
		functions[319] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManagerException.ConnectionManagerException(1)");
		functions[320] = new String(
				"com.ibm.es.crawler.ps.PSFactory.PSFactory");
		functions[321] = new String(
				"com.ibm.es.crawler.ps.PSFactory.createPSFactory");
		functions[322] = new String(
				"com.ibm.es.crawler.ps.PSFactory.applyConfig");
		functions[323] = new String(
				"com.ibm.es.crawler.ps.PSFactory.getPSConfig");
		functions[324] = new String(
				"com.ibm.es.crawler.ps.PSFactory.createNormalizedDocumentTable");
		functions[325] = new String(
				"com.ibm.es.crawler.ps.PSFactory.createNewsGroupStatusTable");
		functions[326] = new String(
				"com.ibm.es.crawler.ps.PSFactory.createMessageIdsTable");
		functions[327] = new String(
				"com.ibm.es.crawler.ps.PSFactory.createServerStatusTable");
		functions[328] = new String(
				"com.ibm.es.crawler.ps.PSFactory.createStringTable");
		functions[329] = new String(
				"com.ibm.es.crawler.ps.PSFactory.createPSConnection");
		functions[330] = new String(
				"com.ibm.es.crawler.ps.PSFactory.getConfigParamDefns");
		functions[331] = new String(
				"com.ibm.es.crawler.ps.PSFactory.doConfigure");
		functions[332] = new String(
				"com.ibm.es.crawler.ps.PSFactory.doInit");
		// Indices 333 to 367 hold 35 names from the api package. DSCrawlerAPI and
		// DataSourceCrawler share several member names, such as stopCrawl and pause, but their
		// class prefixes keep them apart.
		functions[333] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.init");
		functions[334] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.start");
		functions[335] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.stop");
		functions[336] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.startCrawl");
		functions[337] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.stopCrawl");
		functions[338] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.stopCrawl(1)");
		functions[339] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.pause");
		functions[340] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.resume");
		functions[341] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.startScheduler");
		functions[342] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.stopScheduler");
		functions[343] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.reinit");
		functions[344] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.getCrawlerStatus");
		functions[345] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.getCrawlSpaceStatus");
		functions[346] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.getCrawlSpaceStatusDetail");
		functions[347] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.enableCrawlSchedule");
		functions[348] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.disableCrawlSchedule");
		functions[349] = new String(
				"com.ibm.es.crawler.api.DSCrawlerAPI.debugStatus");
		functions[350] = new String(
				"com.ibm.es.crawler.api.DSCrawlerW.DSCrawlerW");
		functions[351] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.initLogger");
		functions[352] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.DataSourceCrawler");
		functions[353] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.DataSourceCrawler(1)");
		functions[354] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.DataSourceCrawler(2)");
		functions[355] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.initialize");
		functions[356] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.initialize(1)");
		functions[357] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.stop");
		functions[358] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.startCrawl");
		functions[359] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.stopCrawl");
		functions[360] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.pause");
		functions[361] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.resume");
		functions[362] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.getCrawlerStatus");
		functions[363] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.getCrawlSpaceStatus");
		functions[364] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.getCrawlSpaceStatusDetail");
		functions[365] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.startScheduler");
		functions[366] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.stopScheduler");
		functions[367] = new String(
				"com.ibm.es.crawler.api.DataSourceCrawler.setThreadType");
		// Indices 368 to 402 hold 35 names from cds.db2, and 403 to 430 hold 28 from cds.
		// DB2CDSRepository and CDSRepositoryManager both have update and isChanged, each with its
		// own suffix count.
		functions[368] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSObsoleteRecordSet.DB2CDSObsoleteRecordSet");
		functions[369] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSObsoleteRecordSet.hasNext");
		functions[370] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSObsoleteRecordSet.nextRecordHash");
		functions[371] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSObsoleteRecordSet.nextRecordURI");
		functions[372] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSObsoleteRecordSet.clear");
		functions[373] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.DB2CDSRepository");
		functions[374] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.initialize");
		functions[375] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.open");
		functions[376] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.close");
		functions[377] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.close(1)");
		functions[378] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.update");
		functions[379] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.update(1)");
		functions[380] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.insertRecord");
		functions[381] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.insertRecord(1)");
		functions[382] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.insertRecord(2)");
		functions[383] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.updateRecord");
		functions[384] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.updateRecord(1)");
		functions[385] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.updateLastModifiedDate");
		functions[386] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.isChanged");
		functions[387] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.isChanged(1)");
		functions[388] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.isChanged(2)");
		functions[389] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.updateChildAccessedDate");
		functions[390] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.isExcluded");
		functions[391] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.markAsExcluded");
		functions[392] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.getChecksum");
		functions[393] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.getLastModifiedDate");
		functions[394] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.delete");
		functions[395] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.getObsoleteRecordSet");
		functions[396] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.storeChildParentRelationship");
		functions[397] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.getRelatedRecordCount");
		functions[398] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.recordExist");
		functions[399] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.closeConnectionForce");
		functions[400] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.closeWithIgnoringException");
		functions[401] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSRepository.createSQLStatement");
		functions[402] = new String(
				"com.ibm.es.crawler.cds.db2.DB2CDSFactory.createRepository");
		functions[403] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.CDSRepositoryManager");
		functions[404] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.update");
		functions[405] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.isChanged");
		functions[406] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.isChanged(1)");
		functions[407] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.isChanged(2)");
		functions[408] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.isExcluded");
		functions[409] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.getLastModifiedDate");
		functions[410] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.markAsExcluded");
		functions[411] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.markAsExcluded(1)");
		functions[412] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.delete");
		functions[413] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.open");
		functions[414] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.close");
		functions[415] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.getObsoleteRecordSet");
		functions[416] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.storeChildParentRelationship");
		functions[417] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.getChildCount");
		functions[418] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.terminate");
		functions[419] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryManager.getConfigManager");
		functions[420] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryException.CDSRepositoryException");
		functions[421] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryException.getErrorCode");
		functions[422] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryException.getStateCode");
		functions[423] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryException.getNativeMessage");
		functions[424] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryException.getNativeErrorCode");
		functions[425] = new String(
				"com.ibm.es.crawler.cds.CDSRepositoryException.getNativeStateCode");
		functions[426] = new String(
				"com.ibm.es.crawler.cds.CDSFactory.CDSFactory");
		functions[427] = new String(
				"com.ibm.es.crawler.cds.CDSFactory.newInstance");
		functions[428] = new String(
				"com.ibm.es.crawler.cds.CDSFactory.createRepository");
		functions[429] = new String(
				"com.ibm.es.crawler.cds.CDSFactory.getConfigManager");
		functions[430] = new String(
				"com.ibm.es.crawler.cds.CDSFactory.setConfigManager");
		functions[431] = new String(
				"com.ibm.es.crawler.db2.api.DB2CrawlerAPI.init");
		functions[432] = new String(
				"com.ibm.es.crawler.db2.api.DB2CrawlerW.DB2CrawlerW");
		// Indices 431 and 432 belong to db2.api. 433 to 465 hold 33 names from db2, of which 433
		// to 462 are DB2Fetcher and its nested exception.
		functions[433] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.DB2Fetcher");
		functions[434] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.setDataInfo");
		functions[435] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.connect");
		functions[436] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.disconnect");
		functions[437] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.isConnected");
		functions[438] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.hasMoreRecord");
		functions[439] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.hasMoreCrawledRecord");
		functions[440] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.nextRecord");
		functions[441] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getBinaryContent");
		functions[442] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getBinaryContent(1)");
		functions[443] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.fetchRecords");
		functions[444] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.needCommit");
		functions[445] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getServerName");
		functions[446] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getServerType");
		functions[447] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.next");
		functions[448] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.containsLobData");
		functions[449] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getSQLQuery");
		functions[450] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.generateBaseURI");
		functions[451] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.setColumnAttribute");
		functions[452] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getProtocolName");
		functions[453] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.closeOutputStreamForce");
		functions[454] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.closeResultSetForce");
		functions[455] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.closeStatementForce");
		functions[456] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.closeConnectionForce");
		functions[457] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.releaseAllResourcesForce");
		functions[458] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.isASCIIString");
		// The nested SizeOverflowException has one entry here. Indices 460 to 462 return to the
		// plain DB2Fetcher prefix, so nesting can open and close within a few indices.
		functions[459] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.SizeOverflowException.SizeOverflowException");
		functions[460] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getMessage");
		functions[461] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.isRecoverable");
		functions[462] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getHexString");
		functions[463] = new String(
				"com.ibm.es.crawler.db2.DB2ProtocolFactory.DB2ProtocolFactory");
		functions[464] = new String(
				"com.ibm.es.crawler.db2.DB2ProtocolFactory.createFetcher");
		functions[465] = new String(
				"com.ibm.es.crawler.db2.DB2ProtocolFactory.loadJDBCDrivres");
		// Indices 466 to 478 hold 13 names from the rds package. 479 and 480 are vbr.api, and 481
		// to 619 hold 139 names from vbr.
		functions[466] = new String(
				"com.ibm.es.crawler.rds.NNTPDataStoreImpl.NNTPDataStoreImpl");
		functions[467] = new String(
				"com.ibm.es.crawler.rds.RawDataStoreImpl.RawDataStoreImpl");
		functions[468] = new String(
				"com.ibm.es.crawler.rds.RawDataStoreImpl.RawDataStoreImpl(1)");
		functions[469] = new String(
				"com.ibm.es.crawler.rds.RawDataStoreImpl.clearRawDocs");
		functions[470] = new String(
				"com.ibm.es.crawler.rds.RawDataStoreImpl.insertDoc");
		functions[471] = new String(
				"com.ibm.es.crawler.rds.RawDataStoreImpl.getDocs");
		functions[472] = new String(
				"com.ibm.es.crawler.rds.RawDataStoreImpl.getDoc");
		functions[473] = new String(
				"com.ibm.es.crawler.rds.RawDataStoreImpl.getTableName");
		functions[474] = new String(
				"com.ibm.es.crawler.rds.RawDataStoreImpl.close");
		functions[475] = new String(
				"com.ibm.es.crawler.rds.RDSFactory.openNNTPDataStore");
		functions[476] = new String(
				"com.ibm.es.crawler.rds.RDSFactory.openRawDataStore");
		functions[477] = new String(
				"com.ibm.es.crawler.rds.RDSFactory.openRawDataStore(1)");
		functions[478] = new String(
				"com.ibm.es.crawler.rds.RDSFactory.RDSFactory");
		functions[479] = new String(
				"com.ibm.es.crawler.vbr.api.VBRCrawlerW.VBRCrawlerW");
		functions[480] = new String(
				"com.ibm.es.crawler.vbr.api.VBRCrawlerAPI.init");
		functions[481] = new String(
				"com.ibm.es.crawler.vbr.VBRMimetypeFilterCursor.VBRMimetypeFilterCursor");
		functions[482] = new String(
				"com.ibm.es.crawler.vbr.VBRMimetypeFilterCursor.next");
		functions[483] = new String(
				"com.ibm.es.crawler.vbr.VBRMimetypeFilterCursor.isExcludible");
		functions[484] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.Filter.Filter");
		functions[485] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.Filter.getPath");
		functions[486] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.Filter.getLevel");
		functions[487] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.Filter.exclude");
		functions[488] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.Filter.excludeSubFolders");
		functions[489] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.VBRFolderTraverserFilter");
		functions[490] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.add");
		functions[491] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.add(1)");
		functions[492] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.size");
		functions[493] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.filters");
		functions[494] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.exclude");
		functions[495] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.excludeSubFolders");
		functions[496] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverserFilter.normarize");
		functions[497] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.setDataInfo");
		functions[498] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.connect");
		functions[499] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.disconnect");
		functions[500] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.isConnected");
		functions[501] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.hasMoreRecord");
		functions[502] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.nextRecord");
		functions[503] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.updateCrawlStatus");
		functions[504] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.executeQuery");
		functions[505] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.validateBooleanValue");
		functions[506] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.URNGenerator.URNGenerator");
		functions[507] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.URNGenerator.generate");
		functions[508] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.URNGenerator.encode");
		functions[509] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.URIGenerator.URIGenerator");
		functions[510] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.URIGenerator.generate");
		functions[511] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.URIGenerator.encode");
		functions[512] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.BinaryContentCreatorImpl.BinaryContentCreatorImpl");
		functions[513] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.BinaryContentCreatorImpl.create");
		functions[514] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.BinaryContentCreatorURL.BinaryContentCreatorURL");
		functions[515] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.BinaryContentCreatorURL.create");
		functions[516] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.UserInfo.UserInfo");
		functions[517] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.UserInfo.getUserName");
		functions[518] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.UserInfo.getPassword");
		functions[519] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.UserInfo.getOptional");
		functions[520] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.UserInfo.toString");
		functions[521] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.DefaultFieldFormatter.format");
		functions[522] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.DateFieldFormatter.DateFieldFormatter");
		functions[523] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.DateFieldFormatter.format");
		functions[524] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.DateFieldFormatter.format(1)");
		functions[525] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.TimeFieldFormatter.TimeFieldFormatter");
		functions[526] = new String(
				"com.ibm.es.crawler.vbr.VBRFetcher.TimeFieldFormatter.format");
		functions[527] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultContentCursor.open");
		functions[528] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultContentCursor.close");
		functions[529] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultContentCursor.next");
		functions[530] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultContentCursor.isOpen");
		functions[531] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultContentCursor.getHandle");
		functions[532] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultContentCursor.getRow");
		functions[533] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultContentCursor.nextRow");
		functions[534] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockCursor.VBRBlockCursor");
		functions[535] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockCursor.open");
		functions[536] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockCursor.close");
		functions[537] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockCursor.next");
		functions[538] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockCursor.moveToNextBlock");
		functions[539] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockCursor.escape");
		functions[540] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.VBRDecoratorCursor");
		functions[541] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.cloneQuery");
		functions[542] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.open");
		functions[543] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.close");
		functions[544] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.next");
		functions[545] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.nextRow");
		functions[546] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.isOpen");
		functions[547] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.getContent");
		functions[548] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.getHandle");
		functions[549] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.getRow");
		functions[550] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.getPage");
		functions[551] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorCursor.isLatestVersion");
		functions[552] = new String(
				"com.ibm.es.crawler.vbr.VBRProtocolFactory.VBRProtocolFactory");
		functions[553] = new String(
				"com.ibm.es.crawler.vbr.VBRProtocolFactory.createFetcher");
		functions[554] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.VBRFolderTraverser");
		functions[555] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.nextFolder");
		functions[556] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.currentFolder");
		functions[557] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.pushChild");
		functions[558] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.popChild");
		functions[559] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.exclude");
		functions[560] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.excludeSubFolders");
		// This member name starts with an underscore. It stays a separate entry from
		// FolderState.getPath at 566, because the prefix and the underscore both differ.
		functions[561] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser._getPath");
		functions[562] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.FolderState.FolderState");
		functions[563] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.FolderState.nextChild");
		functions[564] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.FolderState.currentChild");
		functions[565] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.FolderState.getFolder");
		functions[566] = new String(
				"com.ibm.es.crawler.vbr.VBRFolderTraverser.FolderState.getPath");
		functions[567] = new String(
				"com.ibm.es.crawler.vbr.VBRExtensionFilterCursor.VBRExtensionFilterCursor");
		functions[568] = new String(
				"com.ibm.es.crawler.vbr.VBRExtensionFilterCursor.next");
		functions[569] = new String(
				"com.ibm.es.crawler.vbr.VBRExtensionFilterCursor.isExcludible");
		functions[570] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.VBRDefaultCursor");
		functions[571] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.open");
		functions[572] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.close");
		functions[573] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.isOpen");
		functions[574] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.getContent");
		functions[575] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.isLatestVersion");
		functions[576] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.getHandle");
		functions[577] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.getPage");
		functions[578] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.getRow");
		functions[579] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.next");
		functions[580] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.nextRow");
		functions[581] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.nextVersion");
		functions[582] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.nextPage");
		functions[583] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultCursor.setMode");
		functions[584] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorContentCursor.VBRDecoratorContentCursor");
		functions[585] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorContentCursor.cloneQuery");
		functions[586] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorContentCursor.open");
		functions[587] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorContentCursor.close");
		functions[588] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorContentCursor.next");
		functions[589] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorContentCursor.isOpen");
		functions[590] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorContentCursor.getHandle");
		functions[591] = new String(
				"com.ibm.es.crawler.vbr.VBRDecoratorContentCursor.getRow");
		functions[592] = new String(
				"com.ibm.es.crawler.vbr.VBRTraverseFolderCursor.VBRTraverseFolderCursor");
		functions[593] = new String(
				"com.ibm.es.crawler.vbr.VBRTraverseFolderCursor.open");
		functions[594] = new String(
				"com.ibm.es.crawler.vbr.VBRTraverseFolderCursor.close");
		functions[595] = new String(
				"com.ibm.es.crawler.vbr.VBRTraverseFolderCursor.next");
		functions[596] = new String(
				"com.ibm.es.crawler.vbr.VBRTraverseFolderCursor.moveToNextFolder");
		functions[597] = new String(
				"com.ibm.es.crawler.vbr.VBRStatisticsInfo.VBRStatisticsInfo");
		functions[598] = new String(
				"com.ibm.es.crawler.vbr.VBRStatisticsInfo.getName");
		functions[599] = new String(
				"com.ibm.es.crawler.vbr.VBRStatisticsInfo.getSize");
		functions[600] = new String(
				"com.ibm.es.crawler.vbr.VBRStatisticsInfo.getCardinality");
		functions[601] = new String(
				"com.ibm.es.crawler.vbr.VBRStatisticsInfo.getDataLength");
		functions[602] = new String(
				"com.ibm.es.crawler.vbr.VBRStatisticsInfo.getMean");
		functions[603] = new String(
				"com.ibm.es.crawler.vbr.VBRStatisticsInfo.getVariance");
		functions[604] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockContentCursor.VBRBlockContentCursor");
		functions[605] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockContentCursor.open");
		functions[606] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockContentCursor.close");
		functions[607] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockContentCursor.next");
		functions[608] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockContentCursor.moveToNextBlock");
		functions[609] = new String(
				"com.ibm.es.crawler.vbr.VBRBlockContentCursor.escape");
		functions[610] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.cloneQuery");
		functions[611] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.open");
		functions[612] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.close");
		functions[613] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.isOpen");
		functions[614] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.getColumns");
		functions[615] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.getStatistics");
		functions[616] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.getKeyName");
		functions[617] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.getSortedColumnNames");
		functions[618] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.StatisticsComparator.StatisticsComparator");
		functions[619] = new String(
				"com.ibm.es.crawler.vbr.VBRDefaultStatistics.StatisticsComparator.compare");
		// FieldMapInfo sits directly under com.ibm.es.crawler, one package level shorter than its
		// neighbours. Code that splits these strings cannot find the class by counting dots from
		// the front. The last dot is the one before the member, and a "(n)" suffix, when present,
		// follows the member.
		functions[620] = new String(
				"com.ibm.es.crawler.FieldMapInfo.FieldMapInfo");
		functions[621] = new String(
				"com.ibm.es.crawler.FieldMapInfo.add");
		functions[622] = new String(
				"com.ibm.es.crawler.FieldMapInfo.toString");
		functions[623] = new String(
				"com.ibm.es.crawler.FieldMapInfo.toString(1)");
		// Indices 624 to 671 hold 48 names from publish.util, and 672 to 779 hold 108 from
		// publish. Several writer classes there share the same run of member names, from open to
		// setIsDeleteTmpFile, each under its own prefix.
		functions[624] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setReturnString");
		functions[625] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setTrueString");
		functions[626] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setFalseString");
		functions[627] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setSpacerSize");
		functions[628] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setDefaultEncode");
		functions[629] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setMaxMetadataSize");
		functions[630] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setXMLInitialBufCapacity");
		functions[631] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.estimateTruncationEndTagSize");
		functions[632] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setLanguage");
		functions[633] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setDataSource");
		functions[634] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setCrawlerId");
		functions[635] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setDatasourceName");
		functions[636] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setSecurityToPublic");
		functions[637] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setSecurityACLs");
		functions[638] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setDate");
		functions[639] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setHasSeparateContent");
		functions[640] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setStaticScoreRef");
		functions[641] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.setFields");
		functions[642] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.convertToXML");
		functions[643] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.convertToXML(1)");
		functions[644] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.getStatus");
		functions[645] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.createXMLElement");
		functions[646] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.createXMLStartTag");
		functions[647] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.createXMLStartTag(1)");
		functions[648] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.createXMLStartTag(2)");
		functions[649] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.createXMLEndTag");
		functions[650] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.converReservedString");
		functions[651] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.truncateString");
		functions[652] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreator.toString");
		functions[653] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.FieldMetadata");
		functions[654] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.getFieldName");
		functions[655] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.isAsMetadata");
		functions[656] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.isFieldSearchable");
		functions[657] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.isParametricSearchable");
		functions[658] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.isSearchable");
		functions[659] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.getResolveConflict");
		functions[660] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.isContent");
		functions[661] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.getValue");
		functions[662] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.toString");
		functions[663] = new String(
				"com.ibm.es.crawler.publish.util.FieldMetadata.toString(1)");
		functions[664] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreatorException.XMLCreatorException");
		functions[665] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreatorException.getText");
		functions[666] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreatorException.getErrCode");
		functions[667] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreatorException.getErrStr");
		functions[668] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreatorException.getNativeErrCode");
		functions[669] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreatorException.getNativeErrStr");
		functions[670] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreatorException.toString");
		functions[671] = new String(
				"com.ibm.es.crawler.publish.util.XMLCreatorException.getMyStackTrace");
		functions[672] = new String(
				"com.ibm.es.crawler.publish.FieldMap.FieldMap");
		functions[673] = new String(
				"com.ibm.es.crawler.publish.FieldMap.FieldMap(1)");
		functions[674] = new String(
				"com.ibm.es.crawler.publish.FieldMap.getFieldMapInfo");
		functions[675] = new String(
				"com.ibm.es.crawler.publish.FieldMap.getDefaultAttr");
		functions[676] = new String(
				"com.ibm.es.crawler.publish.FieldMap.toString");
		functions[677] = new String(
				"com.ibm.es.crawler.publish.FieldMap.toString(1)");
		functions[678] = new String(
				"com.ibm.es.crawler.publish.PublisherException.PublisherException");
		functions[679] = new String(
				"com.ibm.es.crawler.publish.PublisherException.getExceptionDescription");
		functions[680] = new String(
				"com.ibm.es.crawler.publish.PublisherException.toString");
		functions[681] = new String(
				"com.ibm.es.crawler.publish.PublisherException.getText");
		functions[682] = new String(
				"com.ibm.es.crawler.publish.PublisherException.getErrorCode");
		functions[683] = new String(
				"com.ibm.es.crawler.publish.PublisherException.getErrorString");
		functions[684] = new String(
				"com.ibm.es.crawler.publish.PublisherException.getNativeErrorCode");
		functions[685] = new String(
				"com.ibm.es.crawler.publish.PublisherException.getNativeErrorString");
		functions[686] = new String(
				"com.ibm.es.crawler.publish.PublisherException.getNativeException");
		functions[687] = new String(
				"com.ibm.es.crawler.publish.PublisherException.getMyStackTrace");
		functions[688] = new String(
				"com.ibm.es.crawler.publish.FileWriter.open");
		functions[689] = new String(
				"com.ibm.es.crawler.publish.FileWriter.close");
		functions[690] = new String(
				"com.ibm.es.crawler.publish.FileWriter.write");
		functions[691] = new String(
				"com.ibm.es.crawler.publish.FileWriter.delete");
		functions[692] = new String(
				"com.ibm.es.crawler.publish.FileWriter.setConfiguration");
		functions[693] = new String(
				"com.ibm.es.crawler.publish.FileWriter.setIsDeleteTmpFile");
		functions[694] = new String(
				"com.ibm.es.crawler.publish.FileWriter.validateConfiguration");
		functions[695] = new String(
				"com.ibm.es.crawler.publish.FormatterFactory.createFormatter");
		functions[696] = new String(
				"com.ibm.es.crawler.publish.FormatterFactory.createFormatter(1)");
		functions[697] = new String(
				"com.ibm.es.crawler.publish.WriterFactoryException.WriterFactoryException");
		functions[698] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.open");
		functions[699] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.close");
		functions[700] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.write");
		functions[701] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.delete");
		functions[702] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.setConfiguration");
		functions[703] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.setIsDeleteTmpFile");
		functions[704] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.validateConfiguration");
		functions[705] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.max");
		functions[706] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.SeqNumFilter.SeqNumFilter");
		functions[707] = new String(
				"com.ibm.es.crawler.publish.AutoNamedFileWriter.SeqNumFilter.accept");
		functions[708] = new String(
				"com.ibm.es.crawler.publish.IIESMapperManager.IIESMapperManager");
		functions[709] = new String(
				"com.ibm.es.crawler.publish.IIESMapperManager.putFieldMap");
		functions[710] = new String(
				"com.ibm.es.crawler.publish.IIESMapperManager.putFieldMap(1)");
		functions[711] = new String(
				"com.ibm.es.crawler.publish.IIESMapperManager.getFieldMap");
		functions[712] = new String(
				"com.ibm.es.crawler.publish.IIESMapperManager.marge");
		functions[713] = new String(
				"com.ibm.es.crawler.publish.IIESMapperManager.toString");
		functions[714] = new String(
				"com.ibm.es.crawler.publish.IIESMapperManager.toString(1)");
		functions[715] = new String(
				"com.ibm.es.crawler.publish.WriterLoggerException.WriterLoggerException");
		functions[716] = new String(
				"com.ibm.es.crawler.publish.StdOutWriter.open");
		functions[717] = new String(
				"com.ibm.es.crawler.publish.StdOutWriter.close");
		functions[718] = new String(
				"com.ibm.es.crawler.publish.StdOutWriter.write");
		functions[719] = new String(
				"com.ibm.es.crawler.publish.StdOutWriter.delete");
		functions[720] = new String(
				"com.ibm.es.crawler.publish.StdOutWriter.setConfiguration");
		functions[721] = new String(
				"com.ibm.es.crawler.publish.StdOutWriter.setIsDeleteTmpFile");
		functions[722] = new String(
				"com.ibm.es.crawler.publish.StdOutWriter.println");
		functions[723] = new String(
				"com.ibm.es.crawler.publish.FormatterException.FormatterException");
		functions[724] = new String(
				"com.ibm.es.crawler.publish.FormatterFactoryException.FormatterFactoryException");
		functions[725] = new String(
				"com.ibm.es.crawler.publish.WriterException.WriterException");
		functions[726] = new String(
				"com.ibm.es.crawler.publish.RDSWriter.open");
		functions[727] = new String(
				"com.ibm.es.crawler.publish.RDSWriter.close");
		functions[728] = new String(
				"com.ibm.es.crawler.publish.RDSWriter.write");
		functions[729] = new String(
				"com.ibm.es.crawler.publish.RDSWriter.delete");
		functions[730] = new String(
				"com.ibm.es.crawler.publish.RDSWriter.setConfiguration");
		functions[731] = new String(
				"com.ibm.es.crawler.publish.RDSWriter.setIsDeleteTmpFile");
		functions[732] = new String(
				"com.ibm.es.crawler.publish.RDSWriter.createNormalizedDocumentForInsertion");
		functions[733] = new String(
				"com.ibm.es.crawler.publish.RDSWriter.createNormalizedDocumentForDeletion");
		functions[734] = new String(
				"com.ibm.es.crawler.publish.WriterFactory.createWriter");
		functions[735] = new String(
				"com.ibm.es.crawler.publish.WriterFactory.createWriter(1)");
		functions[736] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.FormattedDataRecord");
		functions[737] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.set");
		functions[738] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.set(1)");
		functions[739] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.set(2)");
		functions[740] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.set(3)");
		functions[741] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.setBinaryStream");
		functions[742] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.closeBinaryStream");
		functions[743] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.hasBinary");
		functions[744] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.getBinaryStatus");
		functions[745] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.getBinaryData");
		functions[746] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.getBinaryFile");
		functions[747] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.getBinaryStream");
		functions[748] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.getBinaryStreamLength");
		functions[749] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.getBinaryBufferSize");
		functions[750] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.getText");
		functions[751] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.getUri");
		functions[752] = new String(
				"com.ibm.es.crawler.publish.FormattedDataRecord.toString");
		functions[753] = new String(
				"com.ibm.es.crawler.publish.Publisher.Publisher");
		functions[754] = new String(
				"com.ibm.es.crawler.publish.Publisher.Publisher(1)");
		functions[755] = new String(
				"com.ibm.es.crawler.publish.Publisher.Publisher(2)");
		functions[756] = new String(
				"com.ibm.es.crawler.publish.Publisher.open");
		functions[757] = new String(
				"com.ibm.es.crawler.publish.Publisher.close");
		functions[758] = new String(
				"com.ibm.es.crawler.publish.Publisher.publish");
		functions[759] = new String(
				"com.ibm.es.crawler.publish.Publisher.getFormatterRC");
		functions[760] = new String(
				"com.ibm.es.crawler.publish.Publisher.getWriterRCs");
		functions[761] = new String(
				"com.ibm.es.crawler.publish.Publisher.getWriterRC");
		functions[762] = new String(
				"com.ibm.es.crawler.publish.Publisher.getWriterRCCalculated");
		functions[763] = new String(
				"com.ibm.es.crawler.publish.WriterLogger.WriterLogger");
		functions[764] = new String(
				"com.ibm.es.crawler.publish.WriterLogger.WriterLogger(1)");
		functions[765] = new String(
				"com.ibm.es.crawler.publish.WriterLogger.open");
		functions[766] = new String(
				"com.ibm.es.crawler.publish.WriterLogger.write");
		functions[767] = new String(
				"com.ibm.es.crawler.publish.WriterLogger.close");
		functions[768] = new String(
				"com.ibm.es.crawler.publish.MapperManager.MapperManager");
		functions[769] = new String(
				"com.ibm.es.crawler.publish.MapperManager.putFieldMap");
		functions[770] = new String(
				"com.ibm.es.crawler.publish.MapperManager.putFieldMap(1)");
		functions[771] = new String(
				"com.ibm.es.crawler.publish.MapperManager.getFieldMap");
		functions[772] = new String(
				"com.ibm.es.crawler.publish.XMLFormatter.setConfiguration");
		functions[773] = new String(
				"com.ibm.es.crawler.publish.XMLFormatter.format");
		functions[774] = new String(
				"com.ibm.es.crawler.publish.XMLFormatter.setFieldMapInformation");
		functions[775] = new String(
				"com.ibm.es.crawler.publish.XMLFormatter.getFieldMapElementInfo");
		functions[776] = new String(
				"com.ibm.es.crawler.publish.XMLFormatter.setFields");
		functions[777] = new String(
				"com.ibm.es.crawler.publish.XMLFormatter.contains");
		functions[778] = new String(
				"com.ibm.es.crawler.publish.XMLFormatter.isPublicSecurityToken");
		functions[779] = new String(
				"com.ibm.es.crawler.publish.XMLFormatter.flushBinaryContent");
		// Indices 780 to 812 hold 33 names from nntp.api. NNTPCrawlerAPI's nested status classes
		// at 799 to 804 have getValue and toString entries of the same shape as the top-level
		// StatusImpl at 805 to 807.
		functions[780] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.init");
		functions[781] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.start");
		functions[782] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.stop");
		functions[783] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.startCrawl");
		functions[784] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.stopCrawl");
		functions[785] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.stopCrawl(1)");
		functions[786] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.pause");
		functions[787] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.resume");
		functions[788] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.startScheduler");
		functions[789] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.stopScheduler");
		functions[790] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.reinit");
		functions[791] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.getCrawlerStatus");
		functions[792] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.getCrawlSpaceStatus");
		functions[793] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.getCrawlSpaceStatusDetail");
		functions[794] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.enableCrawlSchedule");
		functions[795] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.disableCrawlSchedule");
		functions[796] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.setConfigPath");
		functions[797] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.setConfigFileNames");
		functions[798] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.log");
		functions[799] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.APICrawlerStatusImpl.APICrawlerStatusImpl");
		functions[800] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.APICrawlerStatusImpl.getValue");
		functions[801] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.APICrawlerStatusImpl.toString");
		functions[802] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.APIOtherStatusImpl.APIOtherStatusImpl");
		functions[803] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.APIOtherStatusImpl.getValue");
		functions[804] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerAPI.APIOtherStatusImpl.toString");
		functions[805] = new String(
				"com.ibm.es.crawler.nntp.api.StatusImpl.StatusImpl");
		functions[806] = new String(
				"com.ibm.es.crawler.nntp.api.StatusImpl.getValue");
		functions[807] = new String(
				"com.ibm.es.crawler.nntp.api.StatusImpl.toString");
		functions[808] = new String(
				"com.ibm.es.crawler.nntp.api.StandaloneCrawler.usage");
		functions[809] = new String(
				"com.ibm.es.crawler.nntp.api.StandaloneCrawler.execute");
		functions[810] = new String(
				"com.ibm.es.crawler.nntp.api.StandaloneCrawler.waitForInput");
		functions[811] = new String(
				"com.ibm.es.crawler.nntp.api.StandaloneCrawler.main");
		functions[812] = new String(
				"com.ibm.es.crawler.nntp.api.NNTPCrawlerW.NNTPCrawlerW");
		// Indices 813 to 966 hold 154 names from the nntp package, the largest run in this block.
		// Several classes there have doInit, doRelease and vetoableChange, kept apart only by
		// their prefixes.
		functions[813] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.MessageIdDedupe");
		functions[814] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.doInit");
		functions[815] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.doRelease");
		functions[816] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.getNumberOfArticles");
		functions[817] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.createArticleCounter");
		functions[818] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.vetoableChange");
		functions[819] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.generateBloomFilter");
		functions[820] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.isAvail");
		functions[821] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.getCount");
		functions[822] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.getIterator");
		functions[823] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.contains");
		functions[824] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.contains(1)");
		functions[825] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.insert");
		functions[826] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.BloomFilterBuilder.run");
		functions[827] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.BloomFilterBuilder.start");
		functions[828] = new String(
				"com.ibm.es.crawler.nntp.MessageIdDedupe.BloomFilterBuilder.stop");
		functions[829] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.ServerInfo");
		functions[830] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.ServerInfo(1)");
		functions[831] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.ServerInfo(2)");
		functions[832] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.clone");
		functions[833] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.getNewsGroupIterator");
		functions[834] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.startReplace");
		functions[835] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.endReplace");
		functions[836] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.getLastReplace");
		functions[837] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.setStartTime");
		functions[838] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.setEndTime");
		functions[839] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.setIsDeleted");
		functions[840] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.pause");
		functions[841] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.resumeGroups");
		functions[842] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.resume");
		functions[843] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.increseJobCount");
		functions[844] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.decreaseJobCount");
		functions[845] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.getJobCount");
		functions[846] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.increaseConnectionCount");
		functions[847] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.decreaseConnectionCount");
		functions[848] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.insertGroup");
		functions[849] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.updateGroup");
		functions[850] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.findGroup");
		functions[851] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.getNumberOfGroups");
		functions[852] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.getNumberOfCompletedGroups");
		functions[853] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.getConnectionCount");
		functions[854] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.isCompleted");
		functions[855] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.isDeleted");
		functions[856] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.getStatus");
		functions[857] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.getNextJob");
		functions[858] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.returnJob");
		functions[859] = new String(
				"com.ibm.es.crawler.nntp.ServerInfo.toString");
		functions[860] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.NNTPGUI");
		functions[861] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.doConfigure");
		functions[862] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.doInit");
		functions[863] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.doRelease");
		functions[864] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.doStart");
		functions[865] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.doStop");
		functions[866] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.vetoableChange");
		functions[867] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.handleIncomingRequest");
		functions[868] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.showGroups");
		functions[869] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.showStatus");
		functions[870] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.formatTime");
		functions[871] = new String(
				"com.ibm.es.crawler.nntp.NNTPGUI.formatDuration");
		functions[872] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingArticle.JobForSavingArticle");
		functions[873] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingArticle.getURI");
		functions[874] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingArticle.getServer");
		functions[875] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingArticle.toString");
		functions[876] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawlerException.NNTPCrawlerException");
		functions[877] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawlerException.NNTPCrawlerException(1)");
		functions[878] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.NNTPFetcher");
		functions[879] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.setLocalDedupe");
		functions[880] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.getLocalDedupe");
		functions[881] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.doInit");
		functions[882] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.doRelease");
		functions[883] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.doStart");
		functions[884] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.doStop");
		functions[885] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.doPause");
		functions[886] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.doResume");
		functions[887] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.releaseCurrentJob");
		functions[888] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.vetoableChange");
		functions[889] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.getStatus");
		functions[890] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.run");
		functions[891] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.startJob");
		functions[892] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.crawlGroup");
		functions[893] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusHolder.FetcherStatusHolder");
		functions[894] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusHolder.setCurrentArticleNumber");
		functions[895] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusHolder.getServer");
		functions[896] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusHolder.getGroup");
		functions[897] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusHolder.getCurrentArticleNumber");
		functions[898] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusHolder.getLastArticleNumberOnServer");
		functions[899] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusHolder.clone");
		functions[900] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusImpl.FetcherStatusImpl");
		functions[901] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusImpl.getStatus");
		functions[902] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusImpl.getServerName");
		functions[903] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusImpl.getGroupName");
		functions[904] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusImpl.getCurrentArticleNumber");
		functions[905] = new String(
				"com.ibm.es.crawler.nntp.NNTPFetcher.FetcherStatusImpl.getLastArticleNumberOnServer");
		functions[906] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.NNTPCrawler");
		functions[907] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.doConfigure");
		functions[908] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.doInit");
		functions[909] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.doRelease");
		functions[910] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.start");
		functions[911] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.doStart");
		functions[912] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.doStop");
		functions[913] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.doPause");
		functions[914] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.doResume");
		functions[915] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.forceRecrawl");
		functions[916] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.applyNNTPSpace");
		functions[917] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.exceedThreshold");
		functions[918] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.vetoableChange");
		functions[919] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getFetcherStatus");
		functions[920] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getSaverStatus");
		functions[921] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getNewsGroupInfo");
		functions[922] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getNumberOfServers");
		functions[923] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getNumberOfCompletedServers");
		functions[924] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getNumberOfNewsGroups");
		functions[925] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getNumberOfCompletedNewsGroups");
		functions[926] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getNumberOfCrawledArticles");
		functions[927] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getNumberOfRunningThreads");
		functions[928] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getOverallCoverage");
		functions[929] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getCrawlerStatus");
		functions[930] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.getServerStatus");
		functions[931] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.adjustInterval");
		functions[932] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.FetcherStatusIteratorImpl.FetcherStatusIteratorImpl");
		functions[933] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.FetcherStatusIteratorImpl.nextFetcherStatus");
		functions[934] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.SaverStatusIteratorImpl.SaverStatusIteratorImpl");
		functions[935] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.SaverStatusIteratorImpl.nextSaverStatus");
		functions[936] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.CrawlerStatusImpl.CrawlerStatusImpl");
		functions[937] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.CrawlerStatusImpl.getStatus");
		functions[938] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.CrawlerStatusImpl.getNumberOfServers");
		functions[939] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.CrawlerStatusImpl.getNumberOfCompletedServers");
		functions[940] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.CrawlerStatusImpl.getNumberOfNewsGroups");
		functions[941] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.CrawlerStatusImpl.getNumberOfCompletedNewsGroups");
		functions[942] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.CrawlerStatusImpl.getNumberOfCrawledArticles");
		functions[943] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.CrawlerStatusImpl.getOverallCoverage");
		functions[944] = new String(
				"com.ibm.es.crawler.nntp.NNTPCrawler.CrawlerStatusImpl.getNumberOfRunningThreads");
		functions[945] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingDeletedArticle.JobForSavingDeletedArticle");
		functions[946] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingDeletedArticle.getURI");
		functions[947] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingDeletedArticle.getServer");
		functions[948] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingDeletedArticle.toString");
		functions[949] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.TableCreator");
		functions[950] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.doInit");
		functions[951] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.doRelease");
		functions[952] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.run");
		functions[953] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.getRawDataStore");
		functions[954] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.getMessageIdsTable");
		functions[955] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.getNewsGroupStatusTable");
		functions[956] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.getServerStatusTable");
		functions[957] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.getStringTable");
		functions[958] = new String(
				"com.ibm.es.crawler.nntp.TableCreator.vetoableChange");
		functions[959] = new String(
				"com.ibm.es.crawler.nntp.GlobalMessageIdDedupe.GlobalMessageIdDedupe");
		functions[960] = new String(
				"com.ibm.es.crawler.nntp.GlobalMessageIdDedupe.doInit");
		functions[961] = new String(
				"com.ibm.es.crawler.nntp.GlobalMessageIdDedupe.doRelease");
		functions[962] = new String(
				"com.ibm.es.crawler.nntp.GlobalMessageIdDedupe.isExists");
		functions[963] = new String(
				"com.ibm.es.crawler.nntp.GlobalMessageIdDedupe.isExistsAndRegister");
		functions[964] = new String(
				"com.ibm.es.crawler.nntp.GlobalMessageIdDedupe.registerMessageId");
		functions[965] = new String(
				"com.ibm.es.crawler.nntp.GlobalMessageIdDedupe.getCount");
		functions[966] = new String(
				"com.ibm.es.crawler.nntp.GlobalMessageIdDedupe.getIterator");
		// Indices 967 to 999 hold 33 names from nntp.client. NNTPClient runs from 975 to 995, and
		// its nested iterator takes 996 and 997.
		functions[967] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClientException.NNTPClientException");
		functions[968] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClientException.NNTPClientException(1)");
		functions[969] = new String(
				"com.ibm.es.crawler.nntp.client.ByteArrayReader.ByteArrayReader");
		functions[970] = new String(
				"com.ibm.es.crawler.nntp.client.ByteArrayReader.ByteArrayReader(1)");
		functions[971] = new String(
				"com.ibm.es.crawler.nntp.client.ByteArrayReader.readLine");
		functions[972] = new String(
				"com.ibm.es.crawler.nntp.client.ByteArrayReader.ready");
		functions[973] = new String(
				"com.ibm.es.crawler.nntp.client.ByteArrayReader.skip");
		functions[974] = new String(
				"com.ibm.es.crawler.nntp.client.ByteArrayReader.close");
		functions[975] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getDNSCache");
		functions[976] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.setDNSCache");
		functions[977] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.connect");
		functions[978] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.disconnect");
		functions[979] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getGroupList");
		functions[980] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.switchGroup");
		functions[981] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getArticle");
		functions[982] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.stat");
		functions[983] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.stat(1)");
		functions[984] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.next");
		functions[985] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getLastReturnCode");
		functions[986] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getFirstArticleNumber");
		functions[987] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getCurrentArticleNumber");
		functions[988] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getLastArticleNumber");
		functions[989] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getCurrentMessageId");
		functions[990] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.sendMessage");
		functions[991] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.readLine");
		functions[992] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.forceDisconnect");
		functions[993] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.isConnected");
		functions[994] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getServerName");
		functions[995] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.getPort");
		functions[996] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.NewsGroupIteratorImpl.NewsGroupIteratorImpl");
		functions[997] = new String(
				"com.ibm.es.crawler.nntp.client.NNTPClient.NewsGroupIteratorImpl.nextNewsGroup");
		functions[998] = new String(
				"com.ibm.es.crawler.nntp.client.AutoNNTPClient.AutoNNTPClient");
		// Index 999 is the last slot init0 writes. The AutoNNTPClient run begins at 998 with its
		// constructor and ends here.
		functions[999] = new String(
				"com.ibm.es.crawler.nntp.client.AutoNNTPClient.connect");
	}
}
