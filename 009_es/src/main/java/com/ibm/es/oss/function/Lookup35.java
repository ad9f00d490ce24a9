/*
 * Builds a fixed, index-addressed table of dotted name strings the first time the class is
 * initialized, and exposes it as one shared static array. The static block runs after the array
 * field is allocated and calls init0 through init8 in order. Only init0, which writes indices 0 to
 * 999, and init6, which writes 6000 to 6999, store anything; the other init methods have empty
 * bodies. Each stored slot gets a fresh String built from its literal, and every slot no method
 * writes keeps Java's default of null. The class has no lookup method, so code in this package
 * reads functions[i] directly and must itself handle null and stay below the array length.
 */
package com.ibm.es.oss.function;

// Static table of function-name strings. init0 fills the first block of
// entries; init1 to init8 fill the rest.
class Lookup35 {
	/**
	 * Sized to 8586 slots, so valid indices run from 0 to 8585. A store at 8586 or above in any
	 * init method would throw ArrayIndexOutOfBoundsException during class initialization; the JVM
	 * reports that as ExceptionInInitializerError, and later uses of the class then fail with
	 * NoClassDefFoundError. The field is public but the class is package-private, so only code in
	 * this package can name it. Because the field is not final, such code can also replace the
	 * array or edit its slots after initialization.
	 */
	public static String functions[] = new String[8586];

	static {
		// Static initializers run in textual order, so the array allocated on the field
		// declaration above already exists when this block starts. If this block were moved above
		// that declaration, the first store would hit a null array and class initialization would
		// fail. The JVM runs class initialization once per class loader under its own lock, so
		// every thread sees the filled table after the first access.
		init0();
		// init1 to init5 have empty bodies, so after these calls indices 1000 to 5999, which is
		// 5000 slots, still hold null.
		init1();
		init2();
		init3();
		init4();
		init5();
		// init6 is the only method besides init0 that stores entries. Its range, 6000 to 6999,
		// does not overlap init0's 0 to 999, so swapping the two calls would leave the same table.
		init6();
		// init7 and init8 are empty, so indices 7000 to 8585, which is 1586 slots, stay null.
		// Added to the 5000 untouched slots from init1 to init5, that leaves 6586 null entries and
		// 2000 filled ones out of 8586.
		init7();
		init8();
	}

	/**
	 * Writes the 1000 entries at indices 0 to 999, each on its own wrapped assignment. Every
	 * string joins a package path, a type name and a member name with dots, and a nested type adds
	 * one more segment, as at index 31. Entries are grouped by type in the order listed here, not
	 * sorted, so an index cannot be derived from a name; finding a string means scanning the table
	 * or using a known index. When a member name repeats within a type, the later copies get a
	 * suffix such as (1) or (2), which keeps those strings distinct.
	 */
	private static void init0() {
		// new String makes a separate object from the literal, so comparing functions[0] to the
		// same literal with == gives false while equals gives true; code that matches entries must
		// compare with equals.
		functions[0] = new String(
				"com.ibm.es.crawler.cm.api.CMCrawlerW.CMCrawlerW");
		functions[1] = new String(
				"com.ibm.es.crawler.cm.api.CMCrawlerAPI.init");
		// Indices 2 and 3 pair a CMProtocolFactory entry whose last segment repeats the type name
		// with its createFetcher entry. That repeated-name form opens the run of many types in
		// this table, as at 4 and 39.
		functions[2] = new String(
				"com.ibm.es.crawler.cm.CMProtocolFactory.CMProtocolFactory");
		functions[3] = new String(
				"com.ibm.es.crawler.cm.CMProtocolFactory.createFetcher");
		// CMFetcher owns indices 4 to 30 directly. Its nested Component type then takes 31 to 37,
		// and CMFetcher resumes at 38, so one type's entries do not always form an unbroken run; a
		// prefix search has to scan past nested entries.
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
		// Nested-type strings keep the outer type as a segment, so a prefix match on the CMFetcher
		// type path also matches these seven strings at 31 to 37.
		functions[31] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.Component");
		functions[32] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.getName");
		functions[33] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.addAttr");
		functions[34] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.addComponent");
		// Index 35 repeats the addComponent name from 34 with the suffix (1). The suffix counts
		// repeats of one name within a type; it is not an array position.
		functions[35] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.addComponent(1)");
		functions[36] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.getAttrs");
		functions[37] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.Component.getComponents");
		// Index 38 is the single CMFetcher entry that comes after the nested run, which is why
		// CMFetcher spans 4 to 38 with a gap at 31 to 37.
		functions[38] = new String(
				"com.ibm.es.crawler.cm.CMFetcher.updateCrawlStatus");
		// From 39 the entries move to the ps.db2 package. Indices 39 to 42 are four
		// DB2NormalizedDocumentTable strings, and 66 to 70 hold a parallel set for a second
		// NormalizedDocumentTable type that adds writeBlob at 70.
		functions[39] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable.DB2NormalizedDocumentTable");
		functions[40] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable.insertDocument");
		functions[41] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable.updateDocument");
		functions[42] = new String(
				"com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable.writeDocument");
		// Indices 43 to 49 are seven PSDB2Connection entries. setAutoCommit, getAutoCommit, commit
		// and rollback appear again under WrappedConnection from 280 on, so the same member name
		// never means the same string; the type path tells them apart.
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
		// AbstractNormalizedDocumentTable fills 50 to 65, and its nested Result type takes the
		// last five, 61 to 65. The same five-entry Result shape (the repeated-name entry, a
		// next-item entry, then remove, hasNext and next) appears again at 100, 111, 128 and 142.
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
		// insertDocument and updateDocument at 67 and 68 share member names with 40, 41, 55 and
		// 56. Only the type segment separates these six strings.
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
		// DB2Factory's ten entries, 71 to 80, mirror the create members that PSFactory lists at
		// 320 to 332. For example, createStringTable is at 78 here and at 328 there, 250 slots
		// apart.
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
		// DB2Table takes the ten slots 81 to 90. getDB2TableName at 84 also appears under other
		// table types at 51, 92, 106, 122 and 134, each at its own index.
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
		// DB2ServerStatusTable spans 91 to 104: nine outer entries at 91 to 99, then five for its
		// nested Result at 100 to 104.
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
		// DB2StringTable runs 105 to 115, six outer entries and five Result entries. Its
		// getIterator and getCount at 107 and 108 line up with DB2MessageIdsTable's at 135 and
		// 136.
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
		// DB2NewsGroupStatusTable holds 121 to 132: seven outer entries, then its Result run at
		// 128 to 132.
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
		// isExists is listed three times, at 139, 140 and 141, as the bare name and then (1) and
		// (2). A caller that needs one of these must use its index or its exact suffixed string.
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
		// DB2Config takes the fifteen slots 147 to 161. A DB2Config type under the crawler.db2
		// package appears later at 6086, 6087 and 6647; only the package segment separates those
		// strings from these ps.db2 ones.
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
		// NormalizedDocument spans 162 to 185, 24 entries. Its repeated-name entry appears six
		// times: bare at 162, then (1) to (5) at 163 to 167. compressData and uncompressData each
		// come back with (1) at 184 and 185, after their bare forms at 179 and 181.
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
		functions[184] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.compressData(1)");
		functions[185] = new String(
				"com.ibm.es.crawler.ps.NormalizedDocument.uncompressData(1)");
		functions[186] = new String(
				"com.ibm.es.crawler.ps.PSTable.PSTable");
		// NewsGroupStatus runs 187 to 213, 27 entries, with getGroupId at 190 and its (1) form at
		// 191. Its getter and setter pairs for article counts and times also appear under
		// ServerStatus at 231 to 248.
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
		// DefaultPSFactoryConfig fills the thirteen slots 214 to 226. Two-entry runs follow for
		// PSConfig at 227 and PSException at 229.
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
		// ServerStatus spans 231 to 248. Both it and NewsGroupStatus have a compareTo entry, at
		// 248 and 210.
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
		// MessageId takes 249 to 254, with getHash bare at 253 and as (1) at 254.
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
		// The two connection-creator types under ps.connection each use four entries with the same
		// members in the same order: one at 255 to 258, the other at 259 to 262. Entry k of the
		// first therefore lines up with entry k of the second four slots later.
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
		// ConnectionManager covers 263 to 279. Its outer entries end at 273, and its nested
		// ConnectionReferenceCounter takes the six slots 274 to 279. getConnection and
		// releaseConnection each appear twice, at 267 and 268 and at 269 and 270.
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
		// WrappedConnection runs 280 to 317, 38 entries. Repeats are numbered per name:
		// prepareStatement is bare at 281 and (1) to (5) at 300, 311, 313, 314 and 315, while
		// createStatement and prepareCall only go up to (2).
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
		// Index 316 holds the repeated-name entry for WrappedConnection after 36 member entries,
		// so that form is not always first in its type's run.
		functions[316] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.WrappedConnection");
		functions[317] = new String(
				"com.ibm.es.crawler.ps.connection.WrappedConnection.forceCommit");
		// Two exception entries, 318 and 319, end the ps.connection package.
		functions[318] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManagerException.ConnectionManagerException");
		functions[319] = new String(
				"com.ibm.es.crawler.ps.connection.ConnectionManagerException.ConnectionManagerException(1)");
		// PSFactory holds the thirteen slots 320 to 332, including getConfigParamDefns and
		// doConfigure, which DB2Config also lists at 155 and 156.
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
		// From 333 the table moves to the crawler.api package: DSCrawlerAPI at 333 to 349,
		// DSCrawlerW at 350 and DataSourceCrawler at 351 to 367. DSCrawlerAPI gets two more
		// entries in init6, at 6992 and 6993, far from this run.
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
		// DataSourceCrawler spans 351 to 367, seventeen entries. Its repeated-name entry appears
		// three times at 352 to 354, and initialize appears twice at 355 and 356.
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
		// The cds packages run from 368 to 430: DB2CDSObsoleteRecordSet at 368 to 372,
		// DB2CDSRepository at 373 to 401 and DB2CDSFactory at 402, then CDSRepositoryManager,
		// CDSRepositoryException and CDSFactory.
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
		// DB2CDSRepository spans 373 to 401, 29 entries. insertRecord appears three times at 380
		// to 382, and isChanged three times at 386 to 388. One more DB2CDSRepository entry is in
		// init6 at 6996.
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
		// CDSRepositoryManager takes 403 to 419. isChanged again appears bare and as (1) and (2),
		// at 405 to 407, and markAsExcluded appears at 410 and 411.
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
		// CDSRepositoryException fills 420 to 425, and CDSFactory follows at 426 to 430.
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
		// Two crawler.db2.api entries, at 431 and 432, come before DB2Fetcher.
		functions[431] = new String(
				"com.ibm.es.crawler.db2.api.DB2CrawlerAPI.init");
		functions[432] = new String(
				"com.ibm.es.crawler.db2.api.DB2CrawlerW.DB2CrawlerW");
		// DB2Fetcher spans 433 to 462. Index 459 belongs to its nested SizeOverflowException, and
		// 460 to 462 go back to the outer type path, so the nested entry splits the run just as
		// Component does for CMFetcher.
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
		functions[459] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.SizeOverflowException.SizeOverflowException");
		functions[460] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getMessage");
		functions[461] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.isRecoverable");
		functions[462] = new String(
				"com.ibm.es.crawler.db2.DB2Fetcher.getHexString");
		// DB2ProtocolFactory has three entries here, 463 to 465, and a fourth,
		// createConfigHashFilter, at 6088 in init6.
		functions[463] = new String(
				"com.ibm.es.crawler.db2.DB2ProtocolFactory.DB2ProtocolFactory");
		functions[464] = new String(
				"com.ibm.es.crawler.db2.DB2ProtocolFactory.createFetcher");
		functions[465] = new String(
				"com.ibm.es.crawler.db2.DB2ProtocolFactory.loadJDBCDrivres");
		// The rds package takes 466 to 478: one NNTPDataStoreImpl entry, eight RawDataStoreImpl
		// entries at 467 to 474 and four RDSFactory entries at 475 to 478.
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
		// The vbr packages start here and run through 619, 141 entries in all, starting with two
		// vbr.api entries at 479 and 480.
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
		// VBRFolderTraverserFilter lists its nested Filter entries first, at 484 to 488, and its
		// outer entries after, at 489 to 496. A nested type's entries can therefore come before
		// its outer type's entries as well as in the middle of them.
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
		// VBRFetcher runs from 497 to 526. Nine outer entries fill 497 to 505, then eight nested
		// types fill 506 to 526, each starting with its repeated-name entry except
		// DefaultFieldFormatter at 521, which lists only format. DateFieldFormatter lists format
		// twice, at 523 and, as (1), at 524.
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
		// Three cursor types follow: VBRDefaultContentCursor at 527 to 533, VBRBlockCursor at 534
		// to 539 and VBRDecoratorCursor at 540 to 551. Each lists open, close and next, and only
		// the type segment tells those strings apart.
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
		// VBRProtocolFactory has two entries here, 552 and 553, and a third,
		// createConfigHashFilter, at 6471 in init6.
		functions[552] = new String(
				"com.ibm.es.crawler.vbr.VBRProtocolFactory.VBRProtocolFactory");
		functions[553] = new String(
				"com.ibm.es.crawler.vbr.VBRProtocolFactory.createFetcher");
		// VBRFolderTraverser holds outer entries at 554 to 561 and entries for its nested
		// FolderState at 562 to 566.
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
		// VBRDefaultCursor spans the fourteen slots 570 to 583. It and VBRDecoratorCursor both
		// list getContent, isLatestVersion, getHandle, getPage and getRow, but in a different
		// order and at different indices.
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
		// VBRStatisticsInfo lists seven entries at 597 to 603. VBRDefaultStatistics at 610 to 619
		// ends with its nested StatisticsComparator at 618 and 619.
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
		// FieldMapInfo, at 620 to 623, sits in the top crawler package between the vbr and publish
		// packages; its toString is listed bare and as (1).
		functions[620] = new String(
				"com.ibm.es.crawler.FieldMapInfo.FieldMapInfo");
		functions[621] = new String(
				"com.ibm.es.crawler.FieldMapInfo.add");
		functions[622] = new String(
				"com.ibm.es.crawler.FieldMapInfo.toString");
		functions[623] = new String(
				"com.ibm.es.crawler.FieldMapInfo.toString(1)");
		// XMLCreator fills 624 to 652, 29 entries, and opens the publish packages that run to 779.
		// createXMLStartTag appears three times at 646 to 648, and convertToXML twice at 642 and
		// 643. One more XMLCreator entry, convertToPluginMetadata, is at 6316.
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
		// publish.util.FieldMetadata takes 653 to 663 and gets one more entry, isExactMatch, at
		// 6315. A FieldMetadata type in the plugin package has its own separate entries at 6277 to
		// 6279 and 6994 to 6995.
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
		// FileWriter at 688, AutoNamedFileWriter at 698, StdOutWriter at 716 and RDSWriter at 726
		// each start with open, close, write, delete, setConfiguration and setIsDeleteTmpFile in
		// that order. The same member therefore sits at the same offset, 0 to 5, from the start of
		// each run; for example, write is at 690, 700, 718 and 728.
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
		// AutoNamedFileWriter continues past the shared six with validateConfiguration and max at
		// 704 and 705, then its nested SeqNumFilter at 706 and 707.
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
		// IIESMapperManager at 708 to 714 and MapperManager at 768 to 771 share the same three
		// members in the same order: putFieldMap, putFieldMap(1) and getFieldMap.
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
		// Three exception types with one entry each fill 723 to 725, in the same single-entry form
		// as WriterFactoryException at 697 and WriterLoggerException at 715.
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
		// FormattedDataRecord spans 736 to 752, seventeen entries, with set listed four times at
		// 737 to 740.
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
		// Publisher takes 753 to 762, with its repeated-name entry three times at 753 to 755.
		// WriterLogger follows at 763 to 767, and XMLFormatter ends the publish packages at 772 to
		// 779.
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
		// The nntp packages begin here and run to the end of init0 at 999, 220 entries.
		// NNTPCrawlerAPI covers 780 to 804: its outer entries end at 798, and two nested status
		// types take three entries each at 799 to 804.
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
		// StatusImpl, at 805 to 807, lists the same three members as the two nested status types
		// just before it: its repeated-name entry, getValue and toString.
		functions[805] = new String(
				"com.ibm.es.crawler.nntp.api.StatusImpl.StatusImpl");
		functions[806] = new String(
				"com.ibm.es.crawler.nntp.api.StatusImpl.getValue");
		functions[807] = new String(
				"com.ibm.es.crawler.nntp.api.StatusImpl.toString");
		// StandaloneCrawler has four entries, 808 to 811, and NNTPCrawlerW has one at 812.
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
		// MessageIdDedupe spans 813 to 828. contains appears twice, at 823 and 824, and the nested
		// BloomFilterBuilder fills the last three slots, 826 to 828.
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
		// ServerInfo holds 31 entries at 829 to 859, with its repeated-name entry three times at
		// 829 to 831.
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
		// NNTPGUI holds the twelve slots 860 to 871. JobForSavingArticle follows with four at 872
		// to 875, and NNTPCrawlerException with two at 876 and 877.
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
		// NNTPFetcher runs 878 to 905: fifteen outer entries at 878 to 892, then
		// FetcherStatusHolder at 893 to 899 and FetcherStatusImpl at 900 to 905. Six more
		// NNTPFetcher entries, with different member names, are at 6202 to 6207 in init6.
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
		// NNTPCrawler spans 906 to 944, 39 entries. Outer entries fill 906 to 931, then three
		// nested types take 932 and 933, 934 and 935, and 936 to 944.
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
		// JobForSavingDeletedArticle, at 945 to 948, mirrors JobForSavingArticle at 872 to 875
		// member for member, 73 slots apart.
		functions[945] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingDeletedArticle.JobForSavingDeletedArticle");
		functions[946] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingDeletedArticle.getURI");
		functions[947] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingDeletedArticle.getServer");
		functions[948] = new String(
				"com.ibm.es.crawler.nntp.JobForSavingDeletedArticle.toString");
		// TableCreator at 949 to 958 and GlobalMessageIdDedupe at 959 to 966 both begin with their
		// repeated-name entry, followed by doInit and doRelease.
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
		// The nntp.client package fills 967 to 999: NNTPClientException at 967 and 968,
		// ByteArrayReader at 969 to 974, NNTPClient at 975 to 997 and AutoNNTPClient at 998 and
		// 999.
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
		// NNTPClient's outer entries end at 995, and its nested NewsGroupIteratorImpl takes 996
		// and 997. Ten more NNTPClient entries are at 6215 to 6224 in init6, including its
		// repeated-name entry, which this run does not have.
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
		// Index 999 is the last slot init0 writes. No method in this class writes 1000 to 5999, so
		// functions[1000] reads null after initialization.
		functions[999] = new String(
				"com.ibm.es.crawler.nntp.client.AutoNNTPClient.connect");
	}




	/**
	 * Writes the 1000 entries at indices 6000 to 6999, one unwrapped assignment per line. It does
	 * not keep to one package at a time: packages already seen, such as nntp at 6193 to 6224 and
	 * vbr at 6471 and 6472, come back in later runs. A type's entries can therefore be split
	 * between init0 and init6 and across distant parts of this method.
	 */
	private static void init6() {
		// The cm.item package fills 6000 to 6018: CMDocumentPart at 6000 to 6003, CMFiield at 6004
		// to 6009, CMItem at 6010, CMObjectException at 6011 to 6016 and CMResourceItem at 6017
		// and 6018.
		functions[6000] = new String("com.ibm.es.crawler.cm.item.CMDocumentPart.getParametricAttributeByName");
		functions[6001] = new String("com.ibm.es.crawler.cm.item.CMDocumentPart.getTimeAttributeByName");
		functions[6002] = new String("com.ibm.es.crawler.cm.item.CMDocumentPart.getFields");
		functions[6003] = new String("com.ibm.es.crawler.cm.item.CMDocumentPart.getPartNumber");
		functions[6004] = new String("com.ibm.es.crawler.cm.item.CMFiield.CMFiield");
		functions[6005] = new String("com.ibm.es.crawler.cm.item.CMFiield.getLength");
		functions[6006] = new String("com.ibm.es.crawler.cm.item.CMFiield.getName");
		functions[6007] = new String("com.ibm.es.crawler.cm.item.CMFiield.getValue");
		functions[6008] = new String("com.ibm.es.crawler.cm.item.CMFiield.setValue");
		functions[6009] = new String("com.ibm.es.crawler.cm.item.CMFiield.setName");
		functions[6010] = new String("com.ibm.es.crawler.cm.item.CMItem.CMItem");
		// CMObjectException lists getErrorCode at 6011 before its repeated-name entries. Those
		// then appear four times, bare and (1) to (3), at 6012 to 6015.
		functions[6011] = new String("com.ibm.es.crawler.cm.item.CMObjectException.getErrorCode");
		functions[6012] = new String("com.ibm.es.crawler.cm.item.CMObjectException.CMObjectException");
		functions[6013] = new String("com.ibm.es.crawler.cm.item.CMObjectException.CMObjectException(1)");
		functions[6014] = new String("com.ibm.es.crawler.cm.item.CMObjectException.CMObjectException(2)");
		functions[6015] = new String("com.ibm.es.crawler.cm.item.CMObjectException.CMObjectException(3)");
		functions[6016] = new String("com.ibm.es.crawler.cm.item.CMObjectException.checkErrorCode");
		functions[6017] = new String("com.ibm.es.crawler.cm.item.CMResourceItem.CMResourceItem");
		functions[6018] = new String("com.ibm.es.crawler.cm.item.CMResourceItem.isResourceObject");
		// The cm.security package runs 6019 to 6062. CMAuthorizationController takes 19 of those
		// slots, 6019 to 6037. getItemTypeACLName is at 6030 and its (1) form at 6032, with
		// another entry between them, so suffixed repeats need not sit next to each other.
		functions[6019] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.CMAuthorizationController");
		functions[6020] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.CMAuthorizationController(1)");
		functions[6021] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.init");
		functions[6022] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.isPublicAccessEnabled");
		functions[6023] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getACLBindingLevel");
		functions[6024] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getLibraryLevelACLName");
		functions[6025] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getLibraryLevelACL");
		functions[6026] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.isACLItemTypeLevel");
		functions[6027] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.isACLItemTypeLevel(1)");
		functions[6028] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getItemLevelACLFlag");
		functions[6029] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getItemLevelACLFlag(1)");
		functions[6030] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getItemTypeACLName");
		functions[6031] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getParItemTypeACLName");
		functions[6032] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getItemTypeACLName(1)");
		functions[6033] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getItemTypeACL");
		functions[6034] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.getItemTypeACL(1)");
		functions[6035] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.listSuperUserNames");
		functions[6036] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.listPrivilegesInPrivilegeSet");
		functions[6037] = new String("com.ibm.es.crawler.cm.security.CMAuthorizationController.listItemSuperAccessUserNames");
		// Three ACL processor types follow at 6038 to 6045. The item and itemtype processors each
		// list only their repeated-name entry and initializeHandlers.
		functions[6038] = new String("com.ibm.es.crawler.cm.security.CMDefaultACLProcessor.CMDefaultACLProcessor");
		functions[6039] = new String("com.ibm.es.crawler.cm.security.CMDefaultACLProcessor.getACL");
		functions[6040] = new String("com.ibm.es.crawler.cm.security.CMItemNativeACLProcessor.CMItemNativeACLProcessor");
		functions[6041] = new String("com.ibm.es.crawler.cm.security.CMItemNativeACLProcessor.initializeHandlers");
		functions[6042] = new String("com.ibm.es.crawler.cm.security.CMItemtypeNativeACLProcessor.CMItemtypeNativeACLProcessor");
		functions[6043] = new String("com.ibm.es.crawler.cm.security.CMItemtypeNativeACLProcessor.initializeHandlers");
		functions[6044] = new String("com.ibm.es.crawler.cm.security.CMLibraryNativeACLProcessor.CMLibraryNativeACLProcessor");
		functions[6045] = new String("com.ibm.es.crawler.cm.security.CMLibraryNativeACLProcessor.getACL");
		functions[6046] = new String("com.ibm.es.crawler.cm.security.CMNativeACLDeployer.CMNativeACLDeployer");
		functions[6047] = new String("com.ibm.es.crawler.cm.security.CMNativeACLDeployer.setAccessiblePlivileges");
		functions[6048] = new String("com.ibm.es.crawler.cm.security.CMNativeACLDeployer.listAccessibleUsers");
		functions[6049] = new String("com.ibm.es.crawler.cm.security.CMNativeACLDeployer.deployACL");
		functions[6050] = new String("com.ibm.es.crawler.cm.security.CMNativeACLDeployer.isAccessiblePrivSet");
		functions[6051] = new String("com.ibm.es.crawler.cm.security.CMNativeSecurityProcessorFactory.createCMNativeSecurityProcessor");
		// CMAbstractNativeACLProcessor spans 6052 to 6060: outer entries at 6052 to 6054, then
		// three nested handler types at 6055 to 6059, then one more outer entry at 6060.
		// ItemACLHandler, at 6057, has no repeated-name entry.
		functions[6052] = new String("com.ibm.es.crawler.cm.security.CMAbstractNativeACLProcessor.CMAbstractNativeACLProcessor");
		functions[6053] = new String("com.ibm.es.crawler.cm.security.CMAbstractNativeACLProcessor.initializeHandlers");
		functions[6054] = new String("com.ibm.es.crawler.cm.security.CMAbstractNativeACLProcessor.getACL");
		functions[6055] = new String("com.ibm.es.crawler.cm.security.CMAbstractNativeACLProcessor.ItemTypeACLHandler.ItemTypeACLHandler");
		functions[6056] = new String("com.ibm.es.crawler.cm.security.CMAbstractNativeACLProcessor.ItemTypeACLHandler.getAccessibleUsers");
		functions[6057] = new String("com.ibm.es.crawler.cm.security.CMAbstractNativeACLProcessor.ItemACLHandler.getAccessibleUsers");
		functions[6058] = new String("com.ibm.es.crawler.cm.security.CMAbstractNativeACLProcessor.PartTypeACLHandler.PartTypeACLHandler");
		functions[6059] = new String("com.ibm.es.crawler.cm.security.CMAbstractNativeACLProcessor.PartTypeACLHandler.getAccessibleUsers");
		functions[6060] = new String("com.ibm.es.crawler.cm.security.CMAbstractNativeACLProcessor.getAndOfAccessibleUsers");
		functions[6061] = new String("com.ibm.es.crawler.cm.security.CMMixedNativeACLProcessor.CMMixedNativeACLProcessor");
		functions[6062] = new String("com.ibm.es.crawler.cm.security.CMMixedNativeACLProcessor.initializeHandlers");
		// getExcludibleParameters recurs under many ConfigHashFilter types in this block, at 6063,
		// 6065, 6102, 6116, 6124, 6201, 6230, 6319, 6334, 6472 and 6478, each at its own index.
		// The matching createConfigHashFilter entries are at 6088, 6115, 6123, 6198, 6226, 6318,
		// 6332, 6471, 6475 and 6499.
		functions[6063] = new String("com.ibm.es.crawler.cm.CMConfigHashFilter.getExcludibleParameters");
		functions[6064] = new String("com.ibm.es.crawler.command.StandAloneMain.initProductInfo");
		// The config.hash package takes 6065 to 6072: one CommonHashFilter entry, three
		// ConfigHashCalculator entries and four ConfigHashElements entries.
		functions[6065] = new String("com.ibm.es.crawler.config.hash.CommonHashFilter.getExcludibleParameters");
		functions[6066] = new String("com.ibm.es.crawler.config.hash.ConfigHashCalculator.ConfigHashCalculator");
		functions[6067] = new String("com.ibm.es.crawler.config.hash.ConfigHashCalculator.getCheckSum");
		functions[6068] = new String("com.ibm.es.crawler.config.hash.ConfigHashCalculator.getDataInfoCheckSum");
		functions[6069] = new String("com.ibm.es.crawler.config.hash.ConfigHashElements.ConfigHashElements");
		functions[6070] = new String("com.ibm.es.crawler.config.hash.ConfigHashElements.isInclusiveElement");
		functions[6071] = new String("com.ibm.es.crawler.config.hash.ConfigHashElements.isInclusiveMimeTypes");
		functions[6072] = new String("com.ibm.es.crawler.config.hash.ConfigHashElements.isInclusiveExtensions");
		// ConfigurationManager entries are spread across this block, at 6073 to 6075, 6643 to
		// 6645, and 6937 and 6938.
		functions[6073] = new String("com.ibm.es.crawler.config.ConfigurationManager.useContentForCrawlerPlugin");
		functions[6074] = new String("com.ibm.es.crawler.config.ConfigurationManager.isGenericPluginContentUsed");
		functions[6075] = new String("com.ibm.es.crawler.config.ConfigurationManager.setGenericPluginContentUsed");
		// The config.xml package holds ExtendedConfigHandler at 6076 to 6079 and
		// ExtendedConfigEntry at 6080 to 6085.
		functions[6076] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigHandler.addEntry");
		functions[6077] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigHandler.processEntries");
		functions[6078] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigHandler.getSingleNodeText");
		functions[6079] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigHandler.getSingleNodeAttribute");
		functions[6080] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigEntry.ExtendedConfigEntry");
		functions[6081] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigEntry.getValue");
		functions[6082] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigEntry.getXPath");
		functions[6083] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigEntry.getName");
		functions[6084] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigEntry.getType");
		functions[6085] = new String("com.ibm.es.crawler.config.xml.ExtendedConfigEntry.toString");
		functions[6086] = new String("com.ibm.es.crawler.db2.DB2Config.isUncommitedRead");
		functions[6087] = new String("com.ibm.es.crawler.db2.DB2Config.getOptionalClause");
		functions[6088] = new String("com.ibm.es.crawler.db2.DB2ProtocolFactory.createConfigHashFilter");
		// Seven column types in db2.event have one clone entry each, at 6089 to 6095. Six
		// DB2AbstractLobColumn entries follow at 6096 to 6101.
		functions[6089] = new String("com.ibm.es.crawler.db2.event.DB2AbstractColumn.clone");
		functions[6090] = new String("com.ibm.es.crawler.db2.event.DB2BinaryColumn.clone");
		functions[6091] = new String("com.ibm.es.crawler.db2.event.DB2BlobColumn.clone");
		functions[6092] = new String("com.ibm.es.crawler.db2.event.DB2ClobColumn.clone");
		functions[6093] = new String("com.ibm.es.crawler.db2.event.DB2DateTimeColumn.clone");
		functions[6094] = new String("com.ibm.es.crawler.db2.event.DB2StringColumn.clone");
		functions[6095] = new String("com.ibm.es.crawler.db2.event.DB2TimestampColumn.clone");
		functions[6096] = new String("com.ibm.es.crawler.db2.event.DB2AbstractLobColumn.setValue");
		functions[6097] = new String("com.ibm.es.crawler.db2.event.DB2AbstractLobColumn.createTmpLob");
		functions[6098] = new String("com.ibm.es.crawler.db2.event.DB2AbstractLobColumn.createTmpLobFile");
		functions[6099] = new String("com.ibm.es.crawler.db2.event.DB2AbstractLobColumn.writeTmpLob");
		functions[6100] = new String("com.ibm.es.crawler.db2.event.DB2AbstractLobColumn.writeTmpLobFile");
		functions[6101] = new String("com.ibm.es.crawler.db2.event.DB2AbstractLobColumn.closeBuffer");
		functions[6102] = new String("com.ibm.es.crawler.db2.DB2ConfigHashFilter.getExcludibleParameters");
		// Several discovery subpackages appear briefly here, at 6103 to 6113, and come back much
		// later at 6648 to 6651 and 6829 to 6936.
		functions[6103] = new String("com.ibm.es.crawler.discovery.cm.CMLibrary.CMOperation.disconnect");
		functions[6104] = new String("com.ibm.es.crawler.discovery.cm.CMLibrary.CMUserInformationOperation.discover");
		functions[6105] = new String("com.ibm.es.crawler.discovery.cm.CMLibrary.CMUserInformationOperation.getCMUserInformation");
		functions[6106] = new String("com.ibm.es.crawler.discovery.db2.DB2Library.ValidateTargetSourcesOperation.discover");
		functions[6107] = new String("com.ibm.es.crawler.discovery.quickplace.QuickPlaceLibrary.QuickPlaceUserInformationOperation.convertCommaSlash");
		functions[6108] = new String("com.ibm.es.crawler.discovery.quickplace.QuickPlaceLibrary.QuickPlaceUserInformationOperation.convertSlashComma");
		functions[6109] = new String("com.ibm.es.crawler.discovery.vbr.FieldsOperation.createFieldInfo");
		functions[6110] = new String("com.ibm.es.crawler.discovery.nntp.NNTPLibrary.NNTPLibrary");
		functions[6111] = new String("com.ibm.es.crawler.discovery.nntp.ValidateGroupsOperation.discover");
		functions[6112] = new String("com.ibm.es.crawler.discovery.nntp.ValidateOperation.validate");
		functions[6113] = new String("com.ibm.es.crawler.discovery.nntp.ValidateServerOperation.discover");
		functions[6114] = new String("com.ibm.es.crawler.dominodoc.DominoDocFetcher.setDefaultDSMetadata");
		functions[6115] = new String("com.ibm.es.crawler.dominodoc.DominoDocProtocolFactory.createConfigHashFilter");
		functions[6116] = new String("com.ibm.es.crawler.dominodoc.DominoDocConfigHashFilter.getExcludibleParameters");
		// The exchange package fills 6117 to 6124. AbstractResponseHandler at 6117 and
		// ContentHandler at 6119 both list handleStream.
		functions[6117] = new String("com.ibm.es.crawler.exchange.AbstractResponseHandler.handleStream");
		functions[6118] = new String("com.ibm.es.crawler.exchange.ContentHandler.getContent");
		functions[6119] = new String("com.ibm.es.crawler.exchange.ContentHandler.handleStream");
		functions[6120] = new String("com.ibm.es.crawler.exchange.ContentHandler.getContentType");
		functions[6121] = new String("com.ibm.es.crawler.exchange.ContentHandler.setDocUrl");
		functions[6122] = new String("com.ibm.es.crawler.exchange.DocumentHandler.isValidHttpCode");
		functions[6123] = new String("com.ibm.es.crawler.exchange.ExchangeProtocolFactory.createConfigHashFilter");
		functions[6124] = new String("com.ibm.es.crawler.exchange.ExchangeConfigHashFilter.getExcludibleParameters");
		// The migrate packages span 6125 to 6192. The three config-migration types at 6125, 6139
		// and 6151 each list migrate, restore and clean as bare and (1) pairs, and each also has
		// checkParameterIsDirectory, debug and main, though the order of those differs between the
		// types.
		functions[6125] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.MigrateDSCrawlerConfig");
		functions[6126] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.migrate");
		functions[6127] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.migrate(1)");
		functions[6128] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.restore");
		functions[6129] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.restore(1)");
		functions[6130] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.clean");
		functions[6131] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.clean(1)");
		functions[6132] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.getDSCrawlerConfigXMLFilesInTheDirectory");
		functions[6133] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.getDSCrawlerConfigBackupFilesInTheDirectory");
		functions[6134] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.debug");
		functions[6135] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.checkParameterIsDirectory");
		functions[6136] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.backupOriginalConfig");
		functions[6137] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.restoreConfigXML");
		functions[6138] = new String("com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig.main");
		functions[6139] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.migrate");
		functions[6140] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.migrate(1)");
		functions[6141] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.restore");
		functions[6142] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.restore(1)");
		functions[6143] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.clean");
		functions[6144] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.clean(1)");
		functions[6145] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.getRdsIniFiles");
		functions[6146] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.restoreConfigFile");
		functions[6147] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.checkParameterIsDirectory");
		functions[6148] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.backupOriginalConfig");
		functions[6149] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.debug");
		functions[6150] = new String("com.ibm.es.crawler.migrate.MigrateDataListenerConfig.main");
		functions[6151] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.migrate");
		functions[6152] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.migrate(1)");
		functions[6153] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.restore");
		functions[6154] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.restore(1)");
		functions[6155] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.clean");
		functions[6156] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.clean(1)");
		functions[6157] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.checkParameterIsDirectory");
		functions[6158] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.backupOriginalConfigFile");
		functions[6159] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.debug");
		functions[6160] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.restoreConfigFile");
		functions[6161] = new String("com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig.main");
		// httpauth at 6162 to 6169 and migrate.xml at 6178 to 6192 share one layout: an exception
		// type whose repeated-name entry appears four times, bare and (1) to (3), and an updater
		// type that lists update and then a member that writes to a file.
		functions[6162] = new String("com.ibm.es.crawler.migrate.httpauth.HttpAuthPasswordMigrateFunction.update");
		functions[6163] = new String("com.ibm.es.crawler.migrate.httpauth.HttpAuthUpdateException.HttpAuthUpdateException");
		functions[6164] = new String("com.ibm.es.crawler.migrate.httpauth.HttpAuthUpdateException.HttpAuthUpdateException(1)");
		functions[6165] = new String("com.ibm.es.crawler.migrate.httpauth.HttpAuthUpdateException.HttpAuthUpdateException(2)");
		functions[6166] = new String("com.ibm.es.crawler.migrate.httpauth.HttpAuthUpdateException.HttpAuthUpdateException(3)");
		functions[6167] = new String("com.ibm.es.crawler.migrate.httpauth.HttpAuthUpdater.HttpAuthUpdater");
		functions[6168] = new String("com.ibm.es.crawler.migrate.httpauth.HttpAuthUpdater.update");
		functions[6169] = new String("com.ibm.es.crawler.migrate.httpauth.HttpAuthUpdater.toFile");
		functions[6170] = new String("com.ibm.es.crawler.migrate.property.PropertyConfigPasswordMigrateFunction.PropertyConfigPasswordMigrateFunction");
		functions[6171] = new String("com.ibm.es.crawler.migrate.property.PropertyConfigPasswordMigrateFunction.update");
		functions[6172] = new String("com.ibm.es.crawler.migrate.property.PropertyConfigPasswordMigrateFunction.setProperties");
		functions[6173] = new String("com.ibm.es.crawler.migrate.property.PropertyConfigUpdater.PropertyConfigUpdater");
		functions[6174] = new String("com.ibm.es.crawler.migrate.property.PropertyConfigUpdater.update");
		functions[6175] = new String("com.ibm.es.crawler.migrate.property.PropertyConfigUpdater.update(1)");
		functions[6176] = new String("com.ibm.es.crawler.migrate.property.PropertyConfigUpdater.toPropertyFile");
		functions[6177] = new String("com.ibm.es.crawler.migrate.util.ConfigFileUtil.copyFile");
		functions[6178] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigPasswordMigrateFunction.update");
		functions[6179] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdateException.XMLConfigUpdateException");
		functions[6180] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdateException.XMLConfigUpdateException(1)");
		functions[6181] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdateException.XMLConfigUpdateException(2)");
		functions[6182] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdateException.XMLConfigUpdateException(3)");
		// XMLConfigUpdater, at 6183 to 6192, has ten entries, with update bare and (1) at 6184 and
		// 6185.
		functions[6183] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.XMLConfigUpdater");
		functions[6184] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.update");
		functions[6185] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.update(1)");
		functions[6186] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.toXML");
		functions[6187] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.entityEncode");
		functions[6188] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.replaceValue");
		functions[6189] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.toXMLFile");
		functions[6190] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.displayDocument");
		functions[6191] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.displayMetadata");
		functions[6192] = new String("com.ibm.es.crawler.migrate.xml.XMLConfigUpdater.main");
		// nntp comes back here at 6193 to 6224, after its init0 run ended at 999. NNTPFetcher and
		// NNTPClient appear in both runs, but no full string repeats, because the member names
		// differ.
		functions[6193] = new String("com.ibm.es.crawler.nntp.NNTPConfigMigrator.preprocess");
		functions[6194] = new String("com.ibm.es.crawler.nntp.NNTPConfigMigrator.createField");
		functions[6195] = new String("com.ibm.es.crawler.nntp.NNTPProtocolFactory.NNTPProtocolFactory");
		functions[6196] = new String("com.ibm.es.crawler.nntp.NNTPProtocolFactory.createFetcher");
		functions[6197] = new String("com.ibm.es.crawler.nntp.NNTPProtocolFactory.createConfigMigrator");
		functions[6198] = new String("com.ibm.es.crawler.nntp.NNTPProtocolFactory.createConfigHashFilter");
		functions[6199] = new String("com.ibm.es.crawler.nntp.NNTPUtil.getDSDataInfoList");
		functions[6200] = new String("com.ibm.es.crawler.nntp.NNTPUtil.connect");
		functions[6201] = new String("com.ibm.es.crawler.nntp.NNTPConfigHashFilter.getExcludibleParameters");
		functions[6202] = new String("com.ibm.es.crawler.nntp.NNTPFetcher.setDataInfo");
		functions[6203] = new String("com.ibm.es.crawler.nntp.NNTPFetcher.connect");
		functions[6204] = new String("com.ibm.es.crawler.nntp.NNTPFetcher.disconnect");
		functions[6205] = new String("com.ibm.es.crawler.nntp.NNTPFetcher.isConnected");
		functions[6206] = new String("com.ibm.es.crawler.nntp.NNTPFetcher.hasMoreRecord");
		functions[6207] = new String("com.ibm.es.crawler.nntp.NNTPFetcher.nextRecord");
		functions[6208] = new String("com.ibm.es.crawler.nntp.NNTPSpace.getPatternHash");
		functions[6209] = new String("com.ibm.es.crawler.nntp.NNTPSpace.isAllowed");
		functions[6210] = new String("com.ibm.es.crawler.nntp.NNTPSpace.compilePattern");
		functions[6211] = new String("com.ibm.es.crawler.nntp.NewsArticle.analyzeHeader");
		functions[6212] = new String("com.ibm.es.crawler.nntp.NewsArticle.getParsedHeader");
		functions[6213] = new String("com.ibm.es.crawler.nntp.NewsArticle.getContentType");
		functions[6214] = new String("com.ibm.es.crawler.nntp.NewsArticle.getCharset");
		functions[6215] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.NNTPClient");
		functions[6216] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.getMessageIds");
		// ArticleAttributeImpl, nested in NNTPClient, takes 6217 to 6220, between NNTPClient's own
		// entries at 6216 and 6221.
		functions[6217] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.ArticleAttributeImpl.ArticleAttributeImpl");
		functions[6218] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.ArticleAttributeImpl.getArticleNumber");
		functions[6219] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.ArticleAttributeImpl.getDate");
		functions[6220] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.ArticleAttributeImpl.getMessageId");
		functions[6221] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.doSend");
		functions[6222] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.examineArticleAttr");
		functions[6223] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.examineGroupStats");
		functions[6224] = new String("com.ibm.es.crawler.nntp.client.NNTPClient.parseDateString");
		// Indices 6225 to 6230 cover the notes package: one accessor entry, one factory entry,
		// three NotesFetcher entries and one hash filter entry.
		functions[6225] = new String("com.ibm.es.crawler.notes.DominoAccessor.getHierarchicalServerName");
		functions[6226] = new String("com.ibm.es.crawler.notes.NOTESProtocolFactory.createConfigHashFilter");
		functions[6227] = new String("com.ibm.es.crawler.notes.NotesFetcher.createDocumentURI(1)");
		functions[6228] = new String("com.ibm.es.crawler.notes.NotesFetcher.setDefaultCommonMetadata");
		functions[6229] = new String("com.ibm.es.crawler.notes.NotesFetcher.setDefaultDSMetadata");
		functions[6230] = new String("com.ibm.es.crawler.notes.NotesConfigHashFilter.getExcludibleParameters");
		functions[6231] = new String("com.ibm.es.crawler.optimize.normal.NormalAnalyzer.getTargetStartTimeMills");
		functions[6232] = new String("com.ibm.es.crawler.optimize.separatejob.SeparateJobAnalyzer.getTargetStartTimeMills");
		// AbstractCrawlerPlugin's five entries at 6233 to 6237 name init, isMetadataUsed,
		// isContentUsed, term and updateDocument. The same five members recur under each sample
		// plugin at 6291 to 6314, in a different order.
		functions[6233] = new String("com.ibm.es.crawler.plugin.AbstractCrawlerPlugin.init");
		functions[6234] = new String("com.ibm.es.crawler.plugin.AbstractCrawlerPlugin.isMetadataUsed");
		functions[6235] = new String("com.ibm.es.crawler.plugin.AbstractCrawlerPlugin.isContentUsed");
		functions[6236] = new String("com.ibm.es.crawler.plugin.AbstractCrawlerPlugin.term");
		functions[6237] = new String("com.ibm.es.crawler.plugin.AbstractCrawlerPlugin.updateDocument");
		// ContentRepositoryException at 6238 to 6241 uses the four-form pattern, bare and (1) to
		// (3). ContentRepositoryFactory adds createContentRepository bare and as (1).
		functions[6238] = new String("com.ibm.es.crawler.plugin.ContentRepositoryException.ContentRepositoryException");
		functions[6239] = new String("com.ibm.es.crawler.plugin.ContentRepositoryException.ContentRepositoryException(1)");
		functions[6240] = new String("com.ibm.es.crawler.plugin.ContentRepositoryException.ContentRepositoryException(2)");
		functions[6241] = new String("com.ibm.es.crawler.plugin.ContentRepositoryException.ContentRepositoryException(3)");
		functions[6242] = new String("com.ibm.es.crawler.plugin.ContentRepositoryFactory.createContentRepository");
		functions[6243] = new String("com.ibm.es.crawler.plugin.ContentRepositoryFactory.createContentRepository(1)");
		functions[6244] = new String("com.ibm.es.crawler.plugin.CrawledData.getOriginalContent");
		functions[6245] = new String("com.ibm.es.crawler.plugin.CrawledData.createNewContent");
		functions[6246] = new String("com.ibm.es.crawler.plugin.CrawledData.submitContent");
		functions[6247] = new String("com.ibm.es.crawler.plugin.CrawledData.setLanguage");
		functions[6248] = new String("com.ibm.es.crawler.plugin.CrawledData.getLanguage");
		functions[6249] = new String("com.ibm.es.crawler.plugin.CrawledData.isLanguageAutoDetection");
		functions[6250] = new String("com.ibm.es.crawler.plugin.CrawledData.setLanguageAutoDetection");
		functions[6251] = new String("com.ibm.es.crawler.plugin.CrawledDataAdapter.CrawledDataAdapter");
		functions[6252] = new String("com.ibm.es.crawler.plugin.CrawledDataAdapter.setDefaultCharsetForContent");
		functions[6253] = new String("com.ibm.es.crawler.plugin.CrawledDataAdapter.setDefaultIsKnownCharsetForContent");
		functions[6254] = new String("com.ibm.es.crawler.plugin.CrawledDataAdapter.setContentToCrawledData");
		functions[6255] = new String("com.ibm.es.crawler.plugin.CrawledDataAdapter.clearResource");
		// CrawlerPluginContent has seventeen entries at 6256 to 6272, the most of any type in the
		// plugin packages, with its repeated-name entry three times at 6256 to 6258.
		functions[6256] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.CrawlerPluginContent");
		functions[6257] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.CrawlerPluginContent(1)");
		functions[6258] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.CrawlerPluginContent(2)");
		functions[6259] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.setCodepage");
		functions[6260] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.setCodepageAutoDetection");
		functions[6261] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.setMimeType");
		functions[6262] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.getCodepage");
		functions[6263] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.isCodepageAutoDetection");
		functions[6264] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.getMimeType");
		functions[6265] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.getInputStream");
		functions[6266] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.getOutputStream");
		functions[6267] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.getContentSize");
		functions[6268] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.getTemporaryInputFile");
		functions[6269] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.isSubmittedByCrawlerPlugin");
		functions[6270] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.submit");
		functions[6271] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.clean");
		functions[6272] = new String("com.ibm.es.crawler.plugin.CrawlerPluginContent.createCrawlerPluginContent");
		functions[6273] = new String("com.ibm.es.crawler.plugin.CrawlerPluginInternalException.CrawlerPluginInternalException");
		functions[6274] = new String("com.ibm.es.crawler.plugin.CrawlerPluginInternalException.CrawlerPluginInternalException(1)");
		functions[6275] = new String("com.ibm.es.crawler.plugin.CrawlerPluginInternalException.CrawlerPluginInternalException(2)");
		functions[6276] = new String("com.ibm.es.crawler.plugin.CrawlerPluginInternalException.CrawlerPluginInternalException(3)");
		// Plugin FieldMetadata's entries in this run start at its (4) form. Sortable entries for
		// the same type are at 6994 and 6995.
		functions[6277] = new String("com.ibm.es.crawler.plugin.FieldMetadata.FieldMetadata(4)");
		functions[6278] = new String("com.ibm.es.crawler.plugin.FieldMetadata.isExactMatch");
		functions[6279] = new String("com.ibm.es.crawler.plugin.FieldMetadata.setExactMatch");
		// TemporaryFileContentRepository, at 6280 to 6288, lists getInputStream, getOutputStream,
		// getContentSize, clean, submit and getTemporaryInputFile. CrawlerPluginContent also lists
		// all six, at 6265 to 6271.
		functions[6280] = new String("com.ibm.es.crawler.plugin.TemporaryFileContentRepository.TemporaryFileContentRepository");
		functions[6281] = new String("com.ibm.es.crawler.plugin.TemporaryFileContentRepository.TemporaryFileContentRepository(1)");
		functions[6282] = new String("com.ibm.es.crawler.plugin.TemporaryFileContentRepository.getInputStream");
		functions[6283] = new String("com.ibm.es.crawler.plugin.TemporaryFileContentRepository.getOutputStream");
		functions[6284] = new String("com.ibm.es.crawler.plugin.TemporaryFileContentRepository.getTemporaryFile");
		functions[6285] = new String("com.ibm.es.crawler.plugin.TemporaryFileContentRepository.clean");
		functions[6286] = new String("com.ibm.es.crawler.plugin.TemporaryFileContentRepository.getContentSize");
		functions[6287] = new String("com.ibm.es.crawler.plugin.TemporaryFileContentRepository.submit");
		functions[6288] = new String("com.ibm.es.crawler.plugin.TemporaryFileContentRepository.getTemporaryInputFile");
		functions[6289] = new String("com.ibm.es.crawler.plugin.cclwrapper.FencedClient.isContentUsed");
		functions[6290] = new String("com.ibm.es.crawler.plugin.cclwrapper.FencedClient.loadCrawlerPluginInfo");
		// Four sample plugin types fill 6291 to 6314 with six entries each, so sample k, counting
		// from 0, starts at 6291 plus 6 times k; the fourth, k equal to 3, starts at 6309.
		functions[6291] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPlugin.SampleContentCrawlerPlugin");
		functions[6292] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPlugin.init");
		functions[6293] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPlugin.isMetadataUsed");
		functions[6294] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPlugin.term");
		functions[6295] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPlugin.updateDocument");
		functions[6296] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPlugin.isContentUsed");
		functions[6297] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginDeleteContent.SampleContentCrawlerPluginDeleteContent");
		functions[6298] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginDeleteContent.init");
		functions[6299] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginDeleteContent.isMetadataUsed");
		functions[6300] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginDeleteContent.term");
		functions[6301] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginDeleteContent.updateDocument");
		functions[6302] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginDeleteContent.isContentUsed");
		functions[6303] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginNewContent.SampleContentCrawlerPluginNewContent");
		functions[6304] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginNewContent.init");
		functions[6305] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginNewContent.isMetadataUsed");
		functions[6306] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginNewContent.term");
		functions[6307] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginNewContent.updateDocument");
		functions[6308] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginNewContent.isContentUsed");
		functions[6309] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginUpdateContent.SampleContentCrawlerPluginUpdateContent");
		functions[6310] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginUpdateContent.init");
		functions[6311] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginUpdateContent.isMetadataUsed");
		functions[6312] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginUpdateContent.term");
		functions[6313] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginUpdateContent.updateDocument");
		functions[6314] = new String("com.ibm.es.crawler.plugin.sample.content.SampleContentCrawlerPluginUpdateContent.isContentUsed");
		// Two publish.util entries, at 6315 and 6316, add to FieldMetadata and XMLCreator, whose
		// init0 runs begin at 653 and 624.
		functions[6315] = new String("com.ibm.es.crawler.publish.util.FieldMetadata.isExactMatch");
		functions[6316] = new String("com.ibm.es.crawler.publish.util.XMLCreator.convertToPluginMetadata");
		functions[6317] = new String("com.ibm.es.crawler.quickplace.QuickPlaceFetcher.setDefaultDSMetadata");
		functions[6318] = new String("com.ibm.es.crawler.quickplace.QuickPlaceProtocolFactory.createConfigHashFilter");
		functions[6319] = new String("com.ibm.es.crawler.quickplace.QuickPlaceConfigHashFilter.getExcludibleParameters");
		// The state package appears here at 6320 to 6328 and again at 6667 to 6671 and 6946 to
		// 6948. StateManager takes seven entries here, 6320 to 6326.
		functions[6320] = new String("com.ibm.es.crawler.state.StateManager.saveSeparatedTask");
		functions[6321] = new String("com.ibm.es.crawler.state.StateManager.createXMLString");
		functions[6322] = new String("com.ibm.es.crawler.state.StateManager.addSeparatedTask");
		functions[6323] = new String("com.ibm.es.crawler.state.StateManager.reportNumberOfRunningThreads");
		functions[6324] = new String("com.ibm.es.crawler.state.StateManager.registServerNameAsAlias");
		functions[6325] = new String("com.ibm.es.crawler.state.StateManager.getOriginalServerName");
		functions[6326] = new String("com.ibm.es.crawler.state.StateManager.getAliasServerName");
		functions[6327] = new String("com.ibm.es.crawler.state.TargetServerStatus.obtainConnection");
		functions[6328] = new String("com.ibm.es.crawler.state.TargetServerStatus.releaseConnection");
		// unixfs appears at 6329 to 6334, and again in a much longer run at 6672 to 6713.
		functions[6329] = new String("com.ibm.es.crawler.unixfs.UnixFS.addFilter");
		functions[6330] = new String("com.ibm.es.crawler.unixfs.UnixFS.accept");
		functions[6331] = new String("com.ibm.es.crawler.unixfs.UnixFSFetcher.accept");
		functions[6332] = new String("com.ibm.es.crawler.unixfs.UnixFSProtocolFactory.createConfigHashFilter");
		functions[6333] = new String("com.ibm.es.crawler.unixfs.UnixFileACL.isFileSystemSupportedACL");
		functions[6334] = new String("com.ibm.es.crawler.unixfs.UnixFSConfigHashFilter.getExcludibleParameters");
		// ChunkedInputStream at 6335 to 6346 and KnownSizeInputStream at 6347 to 6356 list the
		// same nine members, from available through skip, in the same order, with read bare, (1)
		// and (2). ChunkedInputStream adds getChunkSize and moveForward at the end.
		functions[6335] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.ChunkedInputStream");
		functions[6336] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.available");
		functions[6337] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.close");
		functions[6338] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.mark");
		functions[6339] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.markSupported");
		functions[6340] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.read");
		functions[6341] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.read(1)");
		functions[6342] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.read(2)");
		functions[6343] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.reset");
		functions[6344] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.skip");
		functions[6345] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.getChunkSize");
		functions[6346] = new String("com.ibm.es.crawler.utilities.protocol.ChunkedInputStream.moveForward");
		functions[6347] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.KnownSizeInputStream");
		functions[6348] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.available");
		functions[6349] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.close");
		functions[6350] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.mark");
		functions[6351] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.markSupported");
		functions[6352] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.read");
		functions[6353] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.read(1)");
		functions[6354] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.read(2)");
		functions[6355] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.reset");
		functions[6356] = new String("com.ibm.es.crawler.utilities.protocol.KnownSizeInputStream.skip");
		// The win32 utilities take 6357 to 6369: three FileSecurityInfo entries, six Win32APIUtil
		// entries and four WinBaseFile entries.
		functions[6357] = new String("com.ibm.es.crawler.utilities.win32.FileSecurityInfo.cleanSecurityDescription");
		functions[6358] = new String("com.ibm.es.crawler.utilities.win32.FileSecurityInfo.getPSecDec");
		functions[6359] = new String("com.ibm.es.crawler.utilities.win32.FileSecurityInfo.setPSecDec");
		functions[6360] = new String("com.ibm.es.crawler.utilities.win32.Win32APIUtil.Win32APIUtil");
		functions[6361] = new String("com.ibm.es.crawler.utilities.win32.Win32APIUtil.getLastErrorString");
		functions[6362] = new String("com.ibm.es.crawler.utilities.win32.Win32APIUtil.getLastErrorNativeString");
		functions[6363] = new String("com.ibm.es.crawler.utilities.win32.Win32APIUtil.getLastErrorCode");
		functions[6364] = new String("com.ibm.es.crawler.utilities.win32.Win32APIUtil.setLastErrorCode");
		functions[6365] = new String("com.ibm.es.crawler.utilities.win32.Win32APIUtil.debugPrint");
		functions[6366] = new String("com.ibm.es.crawler.utilities.win32.WinBaseFile.WinBaseFile");
		functions[6367] = new String("com.ibm.es.crawler.utilities.win32.WinBaseFile.isNTFS");
		functions[6368] = new String("com.ibm.es.crawler.utilities.win32.WinBaseFile.setNTFS");
		functions[6369] = new String("com.ibm.es.crawler.utilities.win32.WinBaseFile.checkNTFS");
		// The archive utilities run 6370 to 6470: tar stream types at 6370 to 6417, the zip stream
		// at 6418 to 6430, then the generic archive and file types. TarEntry, at 6381 to 6404, is
		// the largest of them with 24 entries, mostly getter and setter pairs.
		functions[6370] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.BlockedInputStream");
		functions[6371] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.BlockedInputStream(1)");
		functions[6372] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.ensure");
		functions[6373] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.read");
		functions[6374] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.read(1)");
		functions[6375] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.read(2)");
		functions[6376] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.readBlock");
		functions[6377] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.nextBlock");
		functions[6378] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.nextRecord");
		functions[6379] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.getBlockSize");
		functions[6380] = new String("com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream.skip");
		functions[6381] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.TarEntry");
		functions[6382] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.TarEntry(1)");
		functions[6383] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.parseHeader");
		functions[6384] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getName");
		functions[6385] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.setName");
		functions[6386] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getMode");
		functions[6387] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.setMode");
		functions[6388] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getUserID");
		functions[6389] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.setUserID");
		functions[6390] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getGroupID");
		functions[6391] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.setGroupID");
		functions[6392] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getSize");
		functions[6393] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.setSize");
		functions[6394] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getTime");
		functions[6395] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.setTime");
		functions[6396] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getCheckSum");
		functions[6397] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getType");
		functions[6398] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getLinkName");
		functions[6399] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getUserName");
		functions[6400] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.setUserName");
		functions[6401] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.getGroupName");
		functions[6402] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.setGroupName");
		functions[6403] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.isLongNameEntry");
		functions[6404] = new String("com.ibm.es.crawler.utilities.archive.tar.TarEntry.toString");
		functions[6405] = new String("com.ibm.es.crawler.utilities.archive.tar.TarHeaderException.TarHeaderException");
		// TarInputStream lists getNextEntry bare and (1) at 6408 and 6409. The same pair appears
		// for ZipInputStream at 6419, ArchiveFile at 6445, TarFile at 6457, ZipFile at 6466 and
		// FilteredArchiveFile at 6723.
		functions[6406] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.TarInputStream");
		functions[6407] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.TarInputStream(1)");
		functions[6408] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.getNextEntry");
		functions[6409] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.getNextEntry(1)");
		functions[6410] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.available");
		functions[6411] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.read");
		functions[6412] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.read(1)");
		functions[6413] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.read(2)");
		functions[6414] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.skip");
		functions[6415] = new String("com.ibm.es.crawler.utilities.archive.tar.TarInputStream.skipToNextEntry");
		functions[6416] = new String("com.ibm.es.crawler.utilities.archive.tar.TarParser.parseString");
		functions[6417] = new String("com.ibm.es.crawler.utilities.archive.tar.TarParser.parseOctal");
		// ZipInputStream takes 6418 to 6430, and one more ZipInputStream entry, dosToJava, is at
		// 6721.
		functions[6418] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.ZipInputStream");
		functions[6419] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.getNextEntry");
		functions[6420] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.getNextEntry(1)");
		functions[6421] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.closeEntry");
		functions[6422] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.read");
		functions[6423] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.read(1)");
		functions[6424] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.read(2)");
		functions[6425] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.available");
		functions[6426] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.skip");
		functions[6427] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.readBytes");
		functions[6428] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.ensureBuffer");
		functions[6429] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.readInt");
		functions[6430] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.readLong");
		functions[6431] = new String("com.ibm.es.crawler.utilities.archive.ArchiveEntry.ArchiveEntry");
		functions[6432] = new String("com.ibm.es.crawler.utilities.archive.ArchiveEntry.getName");
		functions[6433] = new String("com.ibm.es.crawler.utilities.archive.ArchiveEntry.getTime");
		functions[6434] = new String("com.ibm.es.crawler.utilities.archive.ArchiveEntry.getSize");
		functions[6435] = new String("com.ibm.es.crawler.utilities.archive.ArchiveEntry.isDirectory");
		functions[6436] = new String("com.ibm.es.crawler.utilities.archive.ArchiveEntry.getParent");
		functions[6437] = new String("com.ibm.es.crawler.utilities.archive.ArchiveEntryInputStream.ArchiveEntryInputStream");
		functions[6438] = new String("com.ibm.es.crawler.utilities.archive.ArchiveEntryInputStream.close");
		// ArchiveFile at 6439 to 6449, TarFile at 6454 to 6461, ZipFile at 6463 to 6470 and
		// FilteredArchiveFile at 6722 to 6730 all list getNextEntry, getInputStream, open and
		// close. TgzFile, at 6462, lists only open.
		functions[6439] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.init");
		functions[6440] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.createEntry");
		functions[6441] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.createInputStream");
		functions[6442] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.getType");
		functions[6443] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.getName");
		functions[6444] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.getMimetype");
		functions[6445] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.getNextEntry");
		functions[6446] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.getNextEntry(1)");
		functions[6447] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.getInputStream");
		functions[6448] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.open");
		functions[6449] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFile.close");
		functions[6450] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFileDescriptor.ArchiveFileDescriptor");
		functions[6451] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFileDescriptor.getType");
		functions[6452] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFileDescriptor.createArchiveFile");
		functions[6453] = new String("com.ibm.es.crawler.utilities.archive.ArchiveFileRegistory.getArchiveFileDescriptor");
		functions[6454] = new String("com.ibm.es.crawler.utilities.archive.TarFile.TarFile");
		functions[6455] = new String("com.ibm.es.crawler.utilities.archive.TarFile.TarFile(1)");
		functions[6456] = new String("com.ibm.es.crawler.utilities.archive.TarFile.TarFile(2)");
		functions[6457] = new String("com.ibm.es.crawler.utilities.archive.TarFile.getNextEntry");
		functions[6458] = new String("com.ibm.es.crawler.utilities.archive.TarFile.getNextEntry(1)");
		functions[6459] = new String("com.ibm.es.crawler.utilities.archive.TarFile.getInputStream");
		functions[6460] = new String("com.ibm.es.crawler.utilities.archive.TarFile.open");
		functions[6461] = new String("com.ibm.es.crawler.utilities.archive.TarFile.close");
		functions[6462] = new String("com.ibm.es.crawler.utilities.archive.TgzFile.open");
		functions[6463] = new String("com.ibm.es.crawler.utilities.archive.ZipFile.ZipFile");
		functions[6464] = new String("com.ibm.es.crawler.utilities.archive.ZipFile.ZipFile(1)");
		functions[6465] = new String("com.ibm.es.crawler.utilities.archive.ZipFile.ZipFile(2)");
		functions[6466] = new String("com.ibm.es.crawler.utilities.archive.ZipFile.getNextEntry");
		functions[6467] = new String("com.ibm.es.crawler.utilities.archive.ZipFile.getNextEntry(1)");
		functions[6468] = new String("com.ibm.es.crawler.utilities.archive.ZipFile.getInputStream");
		functions[6469] = new String("com.ibm.es.crawler.utilities.archive.ZipFile.open");
		functions[6470] = new String("com.ibm.es.crawler.utilities.archive.ZipFile.close");
		functions[6471] = new String("com.ibm.es.crawler.vbr.VBRProtocolFactory.createConfigHashFilter");
		functions[6472] = new String("com.ibm.es.crawler.vbr.VBRConfigHashFilter.getExcludibleParameters");
		// winfs entries appear at 6473 to 6478 and again at 6731 and 6732.
		functions[6473] = new String("com.ibm.es.crawler.winfs.WinFSFetcher.netConnect");
		functions[6474] = new String("com.ibm.es.crawler.winfs.WinFSFetcher.setDataInfoForCount");
		functions[6475] = new String("com.ibm.es.crawler.winfs.WinFSProtocolFactory.createConfigHashFilter");
		functions[6476] = new String("com.ibm.es.crawler.winfs.WinFileACL.isFileSystemSupportedACL");
		functions[6477] = new String("com.ibm.es.crawler.winfs.WinFileACL.getPre2KDomainName");
		functions[6478] = new String("com.ibm.es.crawler.winfs.WinFSConfigHashFilter.getExcludibleParameters");
		// The wp packages span 6479 to 6570 here, and come back at 6733 to 6790 and 6949 to 6991.
		functions[6479] = new String("com.ibm.es.crawler.wp.FBAFetcher.FBAFetcher");
		functions[6480] = new String("com.ibm.es.crawler.wp.FBAFetcher._httpGetRequest");
		functions[6481] = new String("com.ibm.es.crawler.wp.FBAFetcher.getRequest");
		functions[6482] = new String("com.ibm.es.crawler.wp.FBAFetcher.postRequest");
		functions[6483] = new String("com.ibm.es.crawler.wp.FBAFetcher.getURLEncodedParams");
		functions[6484] = new String("com.ibm.es.crawler.wp.HTTPFetcher._processContentStream");
		functions[6485] = new String("com.ibm.es.crawler.wp.HTTPFetcher._isGZipEncoded");
		functions[6486] = new String("com.ibm.es.crawler.wp.HTTPFetcher.traceResult");
		functions[6487] = new String("com.ibm.es.crawler.wp.HTTPFetcher.getContentForParsing");
		functions[6488] = new String("com.ibm.es.crawler.wp.HTTPFetcher.getProtocolString");
		functions[6489] = new String("com.ibm.es.crawler.wp.WPCommonUtil.SanitizeURL");
		functions[6490] = new String("com.ibm.es.crawler.wp.WPFetcher.createNativeACL");
		functions[6491] = new String("com.ibm.es.crawler.wp.WPFetcher.updateNativeACL");
		functions[6492] = new String("com.ibm.es.crawler.wp.WPFetcher._createURIString");
		functions[6493] = new String("com.ibm.es.crawler.wp.WPFetcher.getUserAgent");
		functions[6494] = new String("com.ibm.es.crawler.wp.WPFetcher.getAcceptCharset");
		functions[6495] = new String("com.ibm.es.crawler.wp.WPFetcher.getAcceptEncoding");
		functions[6496] = new String("com.ibm.es.crawler.wp.WPFetcher.getAcceptLanguage");
		functions[6497] = new String("com.ibm.es.crawler.wp.WPFetcher.getTimeout");
		functions[6498] = new String("com.ibm.es.crawler.wp.WPPortlet.isContentTruncated");
		functions[6499] = new String("com.ibm.es.crawler.wp.WPProtocolFactory.createConfigHashFilter");
		functions[6500] = new String("com.ibm.es.crawler.wp.WPSeedList.getSeedList");
		functions[6501] = new String("com.ibm.es.crawler.wp.WPSeedList._downloadSeedListWithParsing");
		functions[6502] = new String("com.ibm.es.crawler.wp.WPSeedList._getSocket(1)");
		functions[6503] = new String("com.ibm.es.crawler.wp.WPSeedList.setCookies");
		functions[6504] = new String("com.ibm.es.crawler.wp.cookie.CookieManager.clearOptions");
		functions[6505] = new String("com.ibm.es.crawler.wp.cookie.CookieManager.setDomainSpecStrictOptions");
		functions[6506] = new String("com.ibm.es.crawler.wp.sec.FormDetector.FormDetector");
		functions[6507] = new String("com.ibm.es.crawler.wp.sec.FormDetector.parseDocument");
		functions[6508] = new String("com.ibm.es.crawler.wp.sec.FormDetector.getName");
		functions[6509] = new String("com.ibm.es.crawler.wp.sec.FormDetector.getMethod");
		functions[6510] = new String("com.ibm.es.crawler.wp.sec.FormDetector.getAction");
		functions[6511] = new String("com.ibm.es.crawler.wp.sec.FormDetector.containsForm");
		functions[6512] = new String("com.ibm.es.crawler.wp.sec.FormDetector.getNVPair");
		functions[6513] = new String("com.ibm.es.crawler.wp.sec.FormDetector.parseAllFormElement");
		functions[6514] = new String("com.ibm.es.crawler.wp.sec.FormDetector.extractFormStartTagFromElement");
		functions[6515] = new String("com.ibm.es.crawler.wp.sec.FormDetector.extractNVPairFromFormElement");
		functions[6516] = new String("com.ibm.es.crawler.wp.sec.FormDetector.filterTypeAttribute");
		functions[6517] = new String("com.ibm.es.crawler.wp.sec.FormDetector.extractAttributesFromTag");
		// SecWPManager has 46 entries here, 6518 to 6563, mostly get and set pairs.
		// setAuthenticateType is at 6531 with its (1) form at 6535, and setMethodType at 6532 with
		// its (1) form at 6537. Four more SecWPManager entries are at 6982 to 6985.
		functions[6518] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.SecWPManager");
		functions[6519] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.instance");
		functions[6520] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getAuthPassword");
		functions[6521] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setAuthPassword");
		functions[6522] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getAuthUserName");
		functions[6523] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setAuthUserName");
		functions[6524] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getUserParams");
		functions[6525] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setUserParams");
		functions[6526] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setActualParams");
		functions[6527] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.addUserParam");
		functions[6528] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getFormParameters");
		functions[6529] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getTargetURL");
		functions[6530] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setTargetURL");
		functions[6531] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setAuthenticateType");
		functions[6532] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setMethodType");
		functions[6533] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.isEnabled");
		functions[6534] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getAuthenticateType");
		functions[6535] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setAuthenticateType(1)");
		functions[6536] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getMethodType");
		functions[6537] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setMethodType(1)");
		functions[6538] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getTargetHost");
		functions[6539] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getTargetPort");
		functions[6540] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.clean");
		functions[6541] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getBasicAuthorizationString");
		functions[6542] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getProxyAuthorizationString");
		functions[6543] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getJunctionPath");
		functions[6544] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setJunctionPath");
		functions[6545] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getWpsPassword");
		functions[6546] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setWpsPassword");
		functions[6547] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getWpsUserName");
		functions[6548] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setWpsUserName");
		functions[6549] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getProxyHost");
		functions[6550] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setProxyHost");
		functions[6551] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getProxyPassword");
		functions[6552] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setProxyPassword");
		functions[6553] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getProxyPort");
		functions[6554] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setProxyPort");
		functions[6555] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getProxyUser");
		functions[6556] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setProxyUser");
		functions[6557] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.isUsedProxy");
		functions[6558] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setAttachedPassword");
		functions[6559] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.isUsedAttachedPassword");
		functions[6560] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getFormName");
		functions[6561] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.setFormName");
		functions[6562] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.addCookies");
		functions[6563] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getPredefinedCookiesIterator");
		// LocalTracer, at 6564 to 6570, lists instance bare and (1) before its repeated-name entry
		// at 6566.
		functions[6564] = new String("com.ibm.es.crawler.wp.util.LocalTracer.instance");
		functions[6565] = new String("com.ibm.es.crawler.wp.util.LocalTracer.instance(1)");
		functions[6566] = new String("com.ibm.es.crawler.wp.util.LocalTracer.LocalTracer");
		functions[6567] = new String("com.ibm.es.crawler.wp.util.LocalTracer.setOutputFilename");
		functions[6568] = new String("com.ibm.es.crawler.wp.util.LocalTracer.isEnabled");
		functions[6569] = new String("com.ibm.es.crawler.wp.util.LocalTracer.trace");
		functions[6570] = new String("com.ibm.es.crawler.wp.util.LocalTracer.getServerId");
		// ArchiveFileFetcher at 6571 to 6578 and DefaultArchiveFileCursor at 6579 to 6585 belong
		// to the crawler.archive package, separate from the utilities.archive types at 6370 to
		// 6470.
		functions[6571] = new String("com.ibm.es.crawler.archive.ArchiveFileFetcher.ArchiveFileFetcher");
		functions[6572] = new String("com.ibm.es.crawler.archive.ArchiveFileFetcher.setDataInfo");
		functions[6573] = new String("com.ibm.es.crawler.archive.ArchiveFileFetcher.connect");
		functions[6574] = new String("com.ibm.es.crawler.archive.ArchiveFileFetcher.disconnect");
		functions[6575] = new String("com.ibm.es.crawler.archive.ArchiveFileFetcher.hasMoreRecord");
		functions[6576] = new String("com.ibm.es.crawler.archive.ArchiveFileFetcher.nextRecord");
		functions[6577] = new String("com.ibm.es.crawler.archive.ArchiveFileFetcher.accept");
		functions[6578] = new String("com.ibm.es.crawler.archive.ArchiveFileFetcher.encode");
		functions[6579] = new String("com.ibm.es.crawler.archive.DefaultArchiveFileCursor.DefaultArchiveFileCursor");
		functions[6580] = new String("com.ibm.es.crawler.archive.DefaultArchiveFileCursor.next");
		functions[6581] = new String("com.ibm.es.crawler.archive.DefaultArchiveFileCursor.getEntry");
		functions[6582] = new String("com.ibm.es.crawler.archive.DefaultArchiveFileCursor.getInputStream");
		functions[6583] = new String("com.ibm.es.crawler.archive.DefaultArchiveFileCursor.close");
		functions[6584] = new String("com.ibm.es.crawler.archive.DefaultArchiveFileCursor.addFilter");
		functions[6585] = new String("com.ibm.es.crawler.archive.DefaultArchiveFileCursor.accept");
		// FetcherAdapter fills 6586 to 6610, 25 entries. Its connect, disconnect, isConnected,
		// hasMoreRecord and nextRecord also appear under CMFetcher, DB2Fetcher and VBRFetcher in
		// init0, and under NNTPFetcher at 6203 to 6207.
		functions[6586] = new String("com.ibm.es.crawler.FetcherAdapter.FetcherAdapter");
		functions[6587] = new String("com.ibm.es.crawler.FetcherAdapter.isChanged");
		functions[6588] = new String("com.ibm.es.crawler.FetcherAdapter.newRecord");
		functions[6589] = new String("com.ibm.es.crawler.FetcherAdapter.newRecord(1)");
		functions[6590] = new String("com.ibm.es.crawler.FetcherAdapter.isExcludibleType");
		functions[6591] = new String("com.ibm.es.crawler.FetcherAdapter.isExcludibleMIMEType");
		functions[6592] = new String("com.ibm.es.crawler.FetcherAdapter.setDataInfo");
		functions[6593] = new String("com.ibm.es.crawler.FetcherAdapter.setServerInfo");
		functions[6594] = new String("com.ibm.es.crawler.FetcherAdapter.connect");
		functions[6595] = new String("com.ibm.es.crawler.FetcherAdapter.disconnect");
		functions[6596] = new String("com.ibm.es.crawler.FetcherAdapter.isConnected");
		functions[6597] = new String("com.ibm.es.crawler.FetcherAdapter.hasMoreRecord");
		functions[6598] = new String("com.ibm.es.crawler.FetcherAdapter.nextRecord");
		functions[6599] = new String("com.ibm.es.crawler.FetcherAdapter.commitCDSRRecord");
		functions[6600] = new String("com.ibm.es.crawler.FetcherAdapter.getStatus");
		functions[6601] = new String("com.ibm.es.crawler.FetcherAdapter.initLock");
		functions[6602] = new String("com.ibm.es.crawler.FetcherAdapter.lock");
		functions[6603] = new String("com.ibm.es.crawler.FetcherAdapter.unlock");
		functions[6604] = new String("com.ibm.es.crawler.FetcherAdapter.setConfigManager");
		functions[6605] = new String("com.ibm.es.crawler.FetcherAdapter.setCDSRManager");
		functions[6606] = new String("com.ibm.es.crawler.FetcherAdapter.updateDataInfo");
		functions[6607] = new String("com.ibm.es.crawler.FetcherAdapter.setCrawlCondition");
		functions[6608] = new String("com.ibm.es.crawler.FetcherAdapter.isSupportedCounting");
		functions[6609] = new String("com.ibm.es.crawler.FetcherAdapter.setDataInfoForCount");
		functions[6610] = new String("com.ibm.es.crawler.FetcherAdapter.getNumberOfDocuments");
		// The repository packages appear at 6611 to 6631 and again at 6791 to 6828. retrieve
		// recurs for four connector types, at 6622, 6623, 6624 and 6631.
		functions[6611] = new String("com.ibm.es.repository.framework.connector.AbstractTargetRepository.getAttribute");
		functions[6612] = new String("com.ibm.es.repository.framework.connector.AbstractTargetRepository.getAttribute(1)");
		functions[6613] = new String("com.ibm.es.repository.framework.connector.AbstractTargetRepository.getAttribute(2)");
		functions[6614] = new String("com.ibm.es.repository.framework.connector.PoolableConnectorSession.getContent");
		functions[6615] = new String("com.ibm.es.repository.framework.connector.PoolableConnectorSession.isValid");
		functions[6616] = new String("com.ibm.es.repository.framework.connector.PoolableConnectorSession._logoff");
		functions[6617] = new String("com.ibm.es.repository.framework.pool.DefaultSessionPool.DefaultSessionPool(1)");
		functions[6618] = new String("com.ibm.es.repository.framework.pool.DefaultSessionPoolFactory.DefaultSessionPoolFactory");
		functions[6619] = new String("com.ibm.es.repository.framework.pool.DefaultSessionPoolFactory.DefaultSessionPoolFactory(1)");
		functions[6620] = new String("com.ibm.es.repository.remote.FetchMessageHandler.getProperty");
		functions[6621] = new String("com.ibm.es.repository.remote.FetchMessageHandler.getProperty(1)");
		functions[6622] = new String("com.ibm.es.repository.service.cm.CMConnector.retrieve");
		functions[6623] = new String("com.ibm.es.repository.service.db2.DB2Connector.retrieve");
		functions[6624] = new String("com.ibm.es.repository.service.file.FileConnector.retrieve");
		// FileItemHandle at 6625 to 6627 and FileRepository at 6628 to 6630 list the same three
		// members in the same order, three slots apart.
		functions[6625] = new String("com.ibm.es.repository.service.file.FileItemHandle.getServer");
		functions[6626] = new String("com.ibm.es.repository.service.file.FileItemHandle.getNetworkFolder");
		functions[6627] = new String("com.ibm.es.repository.service.file.FileItemHandle.isLocal");
		functions[6628] = new String("com.ibm.es.repository.service.file.FileRepository.getServer");
		functions[6629] = new String("com.ibm.es.repository.service.file.FileRepository.getNetworkFolder");
		functions[6630] = new String("com.ibm.es.repository.service.file.FileRepository.isLocal");
		functions[6631] = new String("com.ibm.es.repository.service.vbr.VBRConnector.retrieve");
		// From 6632 to 6648 the entries jump between packages, one to three per type, adding
		// members to types listed earlier, among them BinaryContentCreator, DSDataInfo,
		// ProtocolFactory, CMFetcherConfiguration, ConfigurationManager, XMLConfigFileParser and
		// DB2Config.
		functions[6632] = new String("com.ibm.es.crawler.BinaryContentCreator.checkLimit");
		functions[6633] = new String("com.ibm.es.crawler.BinaryContentCreator.create(5)");
		functions[6634] = new String("com.ibm.es.crawler.DSDataInfo.addExcludibleFolder");
		functions[6635] = new String("com.ibm.es.crawler.DSDataInfo.getExcludibleFolders");
		// DSDataInfo.Folder lists its repeated-name entry last, at 6639, after getLevel, getPath
		// and toString.
		functions[6636] = new String("com.ibm.es.crawler.DSDataInfo.Folder.getLevel");
		functions[6637] = new String("com.ibm.es.crawler.DSDataInfo.Folder.getPath");
		functions[6638] = new String("com.ibm.es.crawler.DSDataInfo.Folder.toString");
		functions[6639] = new String("com.ibm.es.crawler.DSDataInfo.Folder.Folder");
		functions[6640] = new String("com.ibm.es.crawler.ProtocolFactory.createDataSourceSpecificConfigProcessor");
		functions[6641] = new String("com.ibm.es.crawler.cm.CMFetcherConfiguration.getDocumentInfo");
		functions[6642] = new String("com.ibm.es.crawler.cm.CMFetcherConfiguration.setDocumentInfo");
		functions[6643] = new String("com.ibm.es.crawler.config.ConfigurationManager.initializesDataSourceSpecificObjects");
		functions[6644] = new String("com.ibm.es.crawler.config.ConfigurationManager.preprocess");
		functions[6645] = new String("com.ibm.es.crawler.config.ConfigurationManager.postprocess");
		functions[6646] = new String("com.ibm.es.crawler.config.xml.XMLConfigFileParser.setExcludibleFolders");
		functions[6647] = new String("com.ibm.es.crawler.db2.DB2Config.getFilenameColumnIndex");
		functions[6648] = new String("com.ibm.es.crawler.discovery.notes.NotesLibrary.toFullName");
		functions[6649] = new String("com.ibm.es.crawler.discovery.wp.WPLibrary.WPLibrary");
		functions[6650] = new String("com.ibm.es.crawler.discovery.wp.WPLibrary.DummyValidateWPUserOperation.discover");
		functions[6651] = new String("com.ibm.es.crawler.discovery.wp.WPLibrary.ValidateWPUserOperation.discover");
		// notes.ssl.DIIOPParams at 6652 to 6664 and discovery.notes.ssl.DIIOPParams at 6919 to
		// 6931 list the same thirteen members in the same order, 267 slots apart; the discovery
		// copy adds toIntIORMethod at 6932. TrustedCertsAdaptor is split the same way, at 6665 and
		// 6666 and at 6917 and 6918.
		functions[6652] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.DIIOPParams");
		functions[6653] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.DIIOPParams(1)");
		functions[6654] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.determineArgs");
		functions[6655] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.generateConnectionArgs");
		functions[6656] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.isUseSSL");
		functions[6657] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.getIOR");
		functions[6658] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.getIORPassword");
		functions[6659] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.getIORUserID");
		functions[6660] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.getIORMethod");
		functions[6661] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.isDIIOPS");
		functions[6662] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.getTcClassPath");
		functions[6663] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.toString");
		functions[6664] = new String("com.ibm.es.crawler.notes.ssl.DIIOPParams.toProtocolName");
		functions[6665] = new String("com.ibm.es.crawler.notes.ssl.TrustedCertsAdaptor.setClassPath");
		functions[6666] = new String("com.ibm.es.crawler.notes.ssl.TrustedCertsAdaptor.getKeyRingData");
		functions[6667] = new String("com.ibm.es.crawler.state.MonitorXMLElements.createXMLString");
		functions[6668] = new String("com.ibm.es.crawler.state.TargetDataStatus.addSubTask");
		functions[6669] = new String("com.ibm.es.crawler.state.TargetDataStatus.startSubTask");
		functions[6670] = new String("com.ibm.es.crawler.state.TargetDataStatus.finishSubTask");
		functions[6671] = new String("com.ibm.es.crawler.state.TargetDataStatus.isSubTaskRunning");
		// unixfs comes back here and runs to 6713 with filter, traverser, cursor and stack types.
		// accept and acceptChildren recur under DirectoryLevelLimit, FilteredUnixFSCursor and
		// SubDirectoryFilter, and UnixFSFetcher lists them at 6331 and 6673.
		functions[6672] = new String("com.ibm.es.crawler.unixfs.UnixFSFetcher.createRoot");
		functions[6673] = new String("com.ibm.es.crawler.unixfs.UnixFSFetcher.acceptChildren");
		functions[6674] = new String("com.ibm.es.crawler.unixfs.UnixFSFile.UnixFSFile(1)");
		functions[6675] = new String("com.ibm.es.crawler.unixfs.UnixFSFile.UnixFSFile(2)");
		functions[6676] = new String("com.ibm.es.crawler.unixfs.UnixFSFile.getCanonicalPath");
		functions[6677] = new String("com.ibm.es.crawler.unixfs.UnixFSFile.getCanonicalFile");
		functions[6678] = new String("com.ibm.es.crawler.unixfs.UnixFSFile.normalize");
		functions[6679] = new String("com.ibm.es.crawler.unixfs.UnixFSFile.compareTo");
		functions[6680] = new String("com.ibm.es.crawler.unixfs.UnixFSFile.contains");
		functions[6681] = new String("com.ibm.es.crawler.unixfs.UnixFSProtocolFactory.createDataSourceSpecificConfigProcessor");
		functions[6682] = new String("com.ibm.es.crawler.unixfs.DirectoryLevelLimit.DirectoryLevelLimit");
		functions[6683] = new String("com.ibm.es.crawler.unixfs.DirectoryLevelLimit.accept");
		functions[6684] = new String("com.ibm.es.crawler.unixfs.DirectoryLevelLimit.acceptChildren");
		functions[6685] = new String("com.ibm.es.crawler.unixfs.DirectoryTraverser.DirectoryTraverser");
		functions[6686] = new String("com.ibm.es.crawler.unixfs.DirectoryTraverser.hasNext");
		functions[6687] = new String("com.ibm.es.crawler.unixfs.DirectoryTraverser.storeChildren");
		functions[6688] = new String("com.ibm.es.crawler.unixfs.DirectoryTraverser.next");
		functions[6689] = new String("com.ibm.es.crawler.unixfs.DirectoryTraverser.close");
		functions[6690] = new String("com.ibm.es.crawler.unixfs.FileFilterCursor.FileFilterCursor");
		functions[6691] = new String("com.ibm.es.crawler.unixfs.FileFilterCursor.hasNext");
		functions[6692] = new String("com.ibm.es.crawler.unixfs.FileFilterCursor.next");
		functions[6693] = new String("com.ibm.es.crawler.unixfs.FileFilterCursor.close");
		functions[6694] = new String("com.ibm.es.crawler.unixfs.FilteredUnixFSCursor.accept");
		functions[6695] = new String("com.ibm.es.crawler.unixfs.FilteredUnixFSCursor.acceptChildren");
		functions[6696] = new String("com.ibm.es.crawler.unixfs.FilteredUnixFSCursor.addFilter");
		functions[6697] = new String("com.ibm.es.crawler.unixfs.FilteredUnixFSCursor.removeFilter");
		functions[6698] = new String("com.ibm.es.crawler.unixfs.SubDirectoryFilter.SubDirectoryFilter");
		functions[6699] = new String("com.ibm.es.crawler.unixfs.SubDirectoryFilter.accept");
		functions[6700] = new String("com.ibm.es.crawler.unixfs.SubDirectoryFilter.acceptChildren");
		functions[6701] = new String("com.ibm.es.crawler.unixfs.SubDirectoryFilter.contains");
		// SwapFiledStack, at 6702 to 6711, lists its repeated-name entry four times, bare and (1)
		// to (3), followed by six stack members.
		functions[6702] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.SwapFiledStack");
		functions[6703] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.SwapFiledStack(1)");
		functions[6704] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.SwapFiledStack(2)");
		functions[6705] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.SwapFiledStack(3)");
		functions[6706] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.empty");
		functions[6707] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.clear");
		functions[6708] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.pop");
		functions[6709] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.push");
		functions[6710] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.storeStack");
		functions[6711] = new String("com.ibm.es.crawler.unixfs.SwapFiledStack.loadStack");
		functions[6712] = new String("com.ibm.es.crawler.unixfs.UnixFSConfigProcessor.preprocess");
		functions[6713] = new String("com.ibm.es.crawler.unixfs.UnixFSConfigProcessor.postprocess");
		// SSLSocketCreator, at 6714 to 6720, holds truststore getter and setter pairs. Similarly
		// named trust entries appear under WPFetcher at 6736 and 6737, WPSeedList at 6750 to 6753,
		// and two exchange-related types at 6829, 6830, 6941 and 6942.
		functions[6714] = new String("com.ibm.es.crawler.utilities.protocol.https.SSLSocketCreator.SSLSocketCreator");
		functions[6715] = new String("com.ibm.es.crawler.utilities.protocol.https.SSLSocketCreator.SSLSocketCreator(1)");
		functions[6716] = new String("com.ibm.es.crawler.utilities.protocol.https.SSLSocketCreator.createSocket");
		functions[6717] = new String("com.ibm.es.crawler.utilities.protocol.https.SSLSocketCreator.getTruststorePassword");
		functions[6718] = new String("com.ibm.es.crawler.utilities.protocol.https.SSLSocketCreator.setTruststorePassword");
		functions[6719] = new String("com.ibm.es.crawler.utilities.protocol.https.SSLSocketCreator.getTruststorePath");
		functions[6720] = new String("com.ibm.es.crawler.utilities.protocol.https.SSLSocketCreator.setTruststorePath");
		functions[6721] = new String("com.ibm.es.crawler.utilities.archive.zip.ZipInputStream.dosToJava");
		functions[6722] = new String("com.ibm.es.crawler.utilities.archive.FilteredArchiveFile.FilteredArchiveFile");
		functions[6723] = new String("com.ibm.es.crawler.utilities.archive.FilteredArchiveFile.getNextEntry");
		functions[6724] = new String("com.ibm.es.crawler.utilities.archive.FilteredArchiveFile.getNextEntry(1)");
		functions[6725] = new String("com.ibm.es.crawler.utilities.archive.FilteredArchiveFile.getInputStream");
		functions[6726] = new String("com.ibm.es.crawler.utilities.archive.FilteredArchiveFile.open");
		functions[6727] = new String("com.ibm.es.crawler.utilities.archive.FilteredArchiveFile.close");
		functions[6728] = new String("com.ibm.es.crawler.utilities.archive.FilteredArchiveFile.addFilter");
		functions[6729] = new String("com.ibm.es.crawler.utilities.archive.FilteredArchiveFile.removeFilter");
		functions[6730] = new String("com.ibm.es.crawler.utilities.archive.FilteredArchiveFile.accept");
		// Entries 6731 to 6769 add members to winfs and wp types first seen at 6473 to 6563; for
		// example, setSecWPManager appears under FBAFetcher at 6733, WPPortlet at 6742 and
		// WPSeedList at 6767.
		functions[6731] = new String("com.ibm.es.crawler.winfs.WinFSFetcher.createFileACL");
		functions[6732] = new String("com.ibm.es.crawler.winfs.WinFSProtocolFactory.createDataSourceSpecificConfigProcessor");
		functions[6733] = new String("com.ibm.es.crawler.wp.FBAFetcher.setSecWPManager");
		functions[6734] = new String("com.ibm.es.crawler.wp.HTTPFetcher.setCookieManager");
		functions[6735] = new String("com.ibm.es.crawler.wp.WPFetcher.createHeadersForPAC");
		functions[6736] = new String("com.ibm.es.crawler.wp.WPFetcher.getTruststorePath");
		functions[6737] = new String("com.ibm.es.crawler.wp.WPFetcher.getTruststorePassword");
		functions[6738] = new String("com.ibm.es.crawler.wp.WPPortlet.setPageTitle");
		functions[6739] = new String("com.ibm.es.crawler.wp.WPPortlet.setPageDescription");
		functions[6740] = new String("com.ibm.es.crawler.wp.WPPortlet.setPortletTitle");
		functions[6741] = new String("com.ibm.es.crawler.wp.WPPortlet.setPortletDescription");
		functions[6742] = new String("com.ibm.es.crawler.wp.WPPortlet.setSecWPManager");
		// WPSeedList takes 25 entries here, 6743 to 6767, in addition to its earlier ones at 6500
		// to 6503 and 19 more at 6954 to 6972.
		functions[6743] = new String("com.ibm.es.crawler.wp.WPSeedList.getSeedlist");
		functions[6744] = new String("com.ibm.es.crawler.wp.WPSeedList.parseSeedlist");
		functions[6745] = new String("com.ibm.es.crawler.wp.WPSeedList.fetchSeedList");
		functions[6746] = new String("com.ibm.es.crawler.wp.WPSeedList._downloadSeedListWithoutParsing");
		functions[6747] = new String("com.ibm.es.crawler.wp.WPSeedList.initializeHTTPFetcher");
		functions[6748] = new String("com.ibm.es.crawler.wp.WPSeedList.getTimeout");
		functions[6749] = new String("com.ibm.es.crawler.wp.WPSeedList.setTimeout");
		functions[6750] = new String("com.ibm.es.crawler.wp.WPSeedList.getTruststorePassword");
		functions[6751] = new String("com.ibm.es.crawler.wp.WPSeedList.setTruststorePassword");
		functions[6752] = new String("com.ibm.es.crawler.wp.WPSeedList.getTruststorePath");
		functions[6753] = new String("com.ibm.es.crawler.wp.WPSeedList.setTruststorePath");
		functions[6754] = new String("com.ibm.es.crawler.wp.WPSeedList.getUserAgent");
		functions[6755] = new String("com.ibm.es.crawler.wp.WPSeedList.setUserAgent");
		functions[6756] = new String("com.ibm.es.crawler.wp.WPSeedList.getAcceptLanguage");
		functions[6757] = new String("com.ibm.es.crawler.wp.WPSeedList.setAcceptLanguage");
		functions[6758] = new String("com.ibm.es.crawler.wp.WPSeedList.getAcceptCharset");
		functions[6759] = new String("com.ibm.es.crawler.wp.WPSeedList.setAcceptCharset");
		functions[6760] = new String("com.ibm.es.crawler.wp.WPSeedList.getAcceptEncoding");
		functions[6761] = new String("com.ibm.es.crawler.wp.WPSeedList.setAcceptEncoding");
		functions[6762] = new String("com.ibm.es.crawler.wp.WPSeedList.getUserName");
		functions[6763] = new String("com.ibm.es.crawler.wp.WPSeedList.setUserName");
		functions[6764] = new String("com.ibm.es.crawler.wp.WPSeedList.setPassword");
		functions[6765] = new String("com.ibm.es.crawler.wp.WPSeedList.getServerVersion");
		functions[6766] = new String("com.ibm.es.crawler.wp.WPSeedList.setCookieManager");
		functions[6767] = new String("com.ibm.es.crawler.wp.WPSeedList.setSecWPManager");
		functions[6768] = new String("com.ibm.es.crawler.wp.cookie.CookieManager.getCookieValuesFor");
		functions[6769] = new String("com.ibm.es.crawler.wp.cookie.CookieManager.clearCookies");
		// WPPortlet6 fills 6770 to 6785 and WPSeedList6Handler fills 6786 to 6790. Both get more
		// entries later: the handler at 6973 and 6974, and WPPortlet6 at 6980.
		functions[6770] = new String("com.ibm.es.crawler.wp.WPPortlet6.WPPortlet6");
		functions[6771] = new String("com.ibm.es.crawler.wp.WPPortlet6.setFieldEncoded");
		functions[6772] = new String("com.ibm.es.crawler.wp.WPPortlet6.accFieldEncoded");
		functions[6773] = new String("com.ibm.es.crawler.wp.WPPortlet6.getFieldDecoded");
		functions[6774] = new String("com.ibm.es.crawler.wp.WPPortlet6.getFieldEncoded");
		functions[6775] = new String("com.ibm.es.crawler.wp.WPPortlet6.getPageID");
		functions[6776] = new String("com.ibm.es.crawler.wp.WPPortlet6.getPortletDefID");
		functions[6777] = new String("com.ibm.es.crawler.wp.WPPortlet6.getPageDescription");
		functions[6778] = new String("com.ibm.es.crawler.wp.WPPortlet6.getPortletDescription");
		functions[6779] = new String("com.ibm.es.crawler.wp.WPPortlet6.setBothDescription");
		functions[6780] = new String("com.ibm.es.crawler.wp.WPPortlet6.getPageTitle");
		functions[6781] = new String("com.ibm.es.crawler.wp.WPPortlet6.getPortletTitle");
		functions[6782] = new String("com.ibm.es.crawler.wp.WPPortlet6.setBothTitle");
		functions[6783] = new String("com.ibm.es.crawler.wp.WPPortlet6.base64Decode");
		functions[6784] = new String("com.ibm.es.crawler.wp.WPPortlet6.base64Encode");
		functions[6785] = new String("com.ibm.es.crawler.wp.WPPortlet6.splitCombinedString");
		functions[6786] = new String("com.ibm.es.crawler.wp.WPSeedList6Handler.WPSeedList6Handler");
		functions[6787] = new String("com.ibm.es.crawler.wp.WPSeedList6Handler.getPortlets");
		functions[6788] = new String("com.ibm.es.crawler.wp.WPSeedList6Handler.startElement");
		functions[6789] = new String("com.ibm.es.crawler.wp.WPSeedList6Handler.endElement");
		functions[6790] = new String("com.ibm.es.crawler.wp.WPSeedList6Handler.characters");
		// ArchiveEntryContent spans 6791 to 6812: outer entries at 6791 to 6801, then four nested
		// types. setProperty appears bare and as (1) at 6798 and 6799, and the nested stream lists
		// read bare and as (1) at 6810 and 6811.
		functions[6791] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryContent");
		functions[6792] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.getURI");
		functions[6793] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.getName");
		functions[6794] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.getParent");
		functions[6795] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.getSession");
		functions[6796] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.getProperties");
		functions[6797] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.getProperty");
		functions[6798] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.setProperty");
		functions[6799] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.setProperty(1)");
		functions[6800] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.isContent");
		functions[6801] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.decode");
		functions[6802] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveFileContent.ArchiveFileContent");
		functions[6803] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryProperty.ArchiveEntryProperty");
		functions[6804] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryPropertyIterator.ArchiveEntryPropertyIterator");
		functions[6805] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryPropertyIterator.hasNext");
		functions[6806] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryPropertyIterator.next");
		functions[6807] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryPropertyIterator.remove");
		functions[6808] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryPropertyIterator.nextProperty");
		functions[6809] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryStream.ArchiveEntryStream");
		functions[6810] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryStream.read");
		functions[6811] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryStream.read(1)");
		functions[6812] = new String("com.ibm.es.repository.framework.connector.ArchiveEntryContent.ArchiveEntryStream.close");
		// DefaultContentHandle at 6813 to 6818 and RemoteContentHandle at 6820 to 6824 share
		// getURI, setAttribute, getAttribute and getAttributes in that order. createHandle recurs
		// for five repository types, at 6819 and 6825 to 6828.
		functions[6813] = new String("com.ibm.es.repository.framework.DefaultContentHandle.DefaultContentHandle");
		functions[6814] = new String("com.ibm.es.repository.framework.DefaultContentHandle.getURI");
		functions[6815] = new String("com.ibm.es.repository.framework.DefaultContentHandle.setAttribute");
		functions[6816] = new String("com.ibm.es.repository.framework.DefaultContentHandle.getAttribute");
		functions[6817] = new String("com.ibm.es.repository.framework.DefaultContentHandle.getAttributes");
		functions[6818] = new String("com.ibm.es.repository.framework.DefaultContentHandle.decode");
		functions[6819] = new String("com.ibm.es.repository.remote.RemoteRepository.createHandle");
		functions[6820] = new String("com.ibm.es.repository.remote.RemoteContentHandle.RemoteContentHandle");
		functions[6821] = new String("com.ibm.es.repository.remote.RemoteContentHandle.getURI");
		functions[6822] = new String("com.ibm.es.repository.remote.RemoteContentHandle.setAttribute");
		functions[6823] = new String("com.ibm.es.repository.remote.RemoteContentHandle.getAttribute");
		functions[6824] = new String("com.ibm.es.repository.remote.RemoteContentHandle.getAttributes");
		functions[6825] = new String("com.ibm.es.repository.service.cm.CMRepository.createHandle");
		functions[6826] = new String("com.ibm.es.repository.service.db2.DB2Repository.createHandle");
		functions[6827] = new String("com.ibm.es.repository.service.file.FileRepository.createHandle");
		functions[6828] = new String("com.ibm.es.repository.service.vbr.VBRRepository.createHandle");
		functions[6829] = new String("com.ibm.es.crawler.discovery.exchange.ExchangeOperation.getTrustPassword");
		functions[6830] = new String("com.ibm.es.crawler.discovery.exchange.ExchangeOperation.getTrustPath");
		// The jdbc discovery entries run 6831 to 6936. Many strings in the jdbc.dummy package at
		// 6831 to 6870 repeat, type for type, strings that the jdbc package lists at 6885 to 6914;
		// the dummy path segment is the only difference between them.
		functions[6831] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCLibrary.JDBCLibrary");
		functions[6832] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCLibrary.ValidataDatabaseUserOperation.discoverImpl");
		functions[6833] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCLibrary.DummyValidataDatabaseUserOperaion.discoverImpl");
		functions[6834] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCLibrary.DummyDB2JDBCTargetsOperation.discoverImpl");
		functions[6835] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCLibrary.DummyDB2JDBCFieldsOperation.discoverImpl");
		functions[6836] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCOperation.discoverImpl");
		functions[6837] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCOperation.discover");
		functions[6838] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCTargetsOperation.discoverImpl");
		functions[6839] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCTargetsOperation.getTables");
		functions[6840] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCTargetsOperation.replaceWildcards");
		functions[6841] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCTargetsOperation.isWildcardOnly");
		functions[6842] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCTargetsOperation.DefaultTargetFilter.accept");
		functions[6843] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCTargetsOperation.DB2TargetFilter.accept");
		functions[6844] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCTargetsOperation.MSSQLTargetFilter.accept");
		functions[6845] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCTargetsOperation.OracleTargetFilter.accept");
		functions[6846] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.discoverImpl");
		functions[6847] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.getFields");
		// JDBCFieldsOperation in jdbc.dummy ends with four filter types that each list the same
		// five type-test members. DefaultFieldsFilter, without a repeated-name entry, has 5
		// entries; the other three add a repeated-name entry and have 6 each. That gives 23
		// entries from 6848 to 6870.
		functions[6848] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DefaultFieldsFilter.isSupportedType");
		functions[6849] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DefaultFieldsFilter.isMetadataType");
		functions[6850] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DefaultFieldsFilter.isContentType");
		functions[6851] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DefaultFieldsFilter.isNumericType");
		functions[6852] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DefaultFieldsFilter.isDocDateType");
		functions[6853] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DB2FieldsFilter.DB2FieldsFilter");
		functions[6854] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DB2FieldsFilter.isSupportedType");
		functions[6855] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DB2FieldsFilter.isMetadataType");
		functions[6856] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DB2FieldsFilter.isContentType");
		functions[6857] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DB2FieldsFilter.isNumericType");
		functions[6858] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.DB2FieldsFilter.isDocDateType");
		functions[6859] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.MSSQLFieldsFilter.MSSQLFieldsFilter");
		functions[6860] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.MSSQLFieldsFilter.isSupportedType");
		functions[6861] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.MSSQLFieldsFilter.isMetadataType");
		functions[6862] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.MSSQLFieldsFilter.isContentType");
		functions[6863] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.MSSQLFieldsFilter.isNumericType");
		functions[6864] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.MSSQLFieldsFilter.isDocDateType");
		functions[6865] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.OracleFieldsFilter.OracleFieldsFilter");
		functions[6866] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.OracleFieldsFilter.isSupportedType");
		functions[6867] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.OracleFieldsFilter.isMetadataType");
		functions[6868] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.OracleFieldsFilter.isContentType");
		functions[6869] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.OracleFieldsFilter.isNumericType");
		functions[6870] = new String("com.ibm.es.crawler.discovery.jdbc.dummy.JDBCFieldsOperation.OracleFieldsFilter.isDocDateType");
		// jdbc.external, at 6871 to 6880, follows the targets-and-operation layout of jdbc.dummy
		// with fewer filter types: only DefaultTargetFilter and DB2TargetFilter, at 6874 and 6875.
		functions[6871] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalTargetsOperation.discoverImpl");
		functions[6872] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalTargetsOperation.getTables");
		functions[6873] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalTargetsOperation.replaceWildcards");
		functions[6874] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalTargetsOperation.DefaultTargetFilter.accept");
		functions[6875] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalTargetsOperation.DB2TargetFilter.accept");
		functions[6876] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalOperation.discoverImpl");
		functions[6877] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalOperation.discover");
		functions[6878] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalFieldsOperation.discoverImpl");
		functions[6879] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalFieldsOperation.getFields");
		functions[6880] = new String("com.ibm.es.crawler.discovery.jdbc.external.ExternalLibrary.ExternalLibrary");
		// JDBCDriverFileOperation, at 6881 to 6884, lists discover and three find-classpath
		// entries, one for each driver family named in the strings.
		functions[6881] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCDriverFileOperation.discover");
		functions[6882] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCDriverFileOperation.findDB2Classpath");
		functions[6883] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCDriverFileOperation.findOracleClasspath");
		functions[6884] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCDriverFileOperation.findMssqlClasspath");
		functions[6885] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DefaultFieldsFilter.isSupportedType");
		functions[6886] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DefaultFieldsFilter.isMetadataType");
		functions[6887] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DefaultFieldsFilter.isContentType");
		functions[6888] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DefaultFieldsFilter.isNumericType");
		functions[6889] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DefaultFieldsFilter.isDocDateType");
		functions[6890] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DB2FieldsFilter.DB2FieldsFilter");
		functions[6891] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DB2FieldsFilter.isSupportedType");
		functions[6892] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DB2FieldsFilter.isMetadataType");
		functions[6893] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DB2FieldsFilter.isContentType");
		functions[6894] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DB2FieldsFilter.isNumericType");
		functions[6895] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.DB2FieldsFilter.isDocDateType");
		functions[6896] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.MSSQLFieldsFilter.MSSQLFieldsFilter");
		functions[6897] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.MSSQLFieldsFilter.isSupportedType");
		functions[6898] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.MSSQLFieldsFilter.isMetadataType");
		functions[6899] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.MSSQLFieldsFilter.isContentType");
		functions[6900] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.MSSQLFieldsFilter.isNumericType");
		functions[6901] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.MSSQLFieldsFilter.isDocDateType");
		functions[6902] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.OracleFieldsFilter.OracleFieldsFilter");
		functions[6903] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.OracleFieldsFilter.isSupportedType");
		functions[6904] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.OracleFieldsFilter.isMetadataType");
		functions[6905] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.OracleFieldsFilter.isContentType");
		functions[6906] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.OracleFieldsFilter.isNumericType");
		functions[6907] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCFieldsOperation.OracleFieldsFilter.isDocDateType");
		functions[6908] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCLibrary.ValidataDatabaseUserOperation.discoverImpl");
		functions[6909] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCLibrary.DummyValidataDatabaseUserOperaion.discoverImpl");
		functions[6910] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCLibrary.DummyDB2JDBCTargetsOperation.discoverImpl");
		functions[6911] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCLibrary.DummyDB2JDBCFieldsOperation.discoverImpl");
		functions[6912] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCTargetsOperation.isWildcardOnly");
		functions[6913] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCTargetsOperation.MSSQLTargetFilter.accept");
		functions[6914] = new String("com.ibm.es.crawler.discovery.jdbc.JDBCTargetsOperation.OracleTargetFilter.accept");
		functions[6915] = new String("com.ibm.es.crawler.discovery.notes.NotesLibrary.NotesUserValidationOperation.validateLTPAToken");
		functions[6916] = new String("com.ibm.es.crawler.discovery.notes.NotesLibrary.getLTPAUserName");
		functions[6917] = new String("com.ibm.es.crawler.discovery.notes.ssl.TrustedCertsAdaptor.setClassPath");
		functions[6918] = new String("com.ibm.es.crawler.discovery.notes.ssl.TrustedCertsAdaptor.getKeyRingData");
		functions[6919] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.DIIOPParams");
		functions[6920] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.DIIOPParams(1)");
		functions[6921] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.determineArgs");
		functions[6922] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.generateConnectionArgs");
		functions[6923] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.isUseSSL");
		functions[6924] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.getIOR");
		functions[6925] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.getIORPassword");
		functions[6926] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.getIORUserID");
		functions[6927] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.getIORMethod");
		functions[6928] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.isDIIOPS");
		functions[6929] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.getTcClassPath");
		functions[6930] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.toString");
		functions[6931] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.toProtocolName");
		functions[6932] = new String("com.ibm.es.crawler.discovery.notes.ssl.DIIOPParams.toIntIORMethod");
		functions[6933] = new String("com.ibm.es.crawler.discovery.db2.DB2Library.FieldsOperation.isMetadataType");
		functions[6934] = new String("com.ibm.es.crawler.discovery.db2.DB2Library.FieldsOperation.isContentType");
		functions[6935] = new String("com.ibm.es.crawler.discovery.db2.DB2Library.FieldsOperation.isNumericType");
		functions[6936] = new String("com.ibm.es.crawler.discovery.db2.DB2Library.FieldsOperation.isDocdateType");
		// From 6937 to 6948, short runs add members to ConfigurationManager,
		// AbstractConfigFileParser, WebDAVOperation, CrawlerManager, VBRFetcherProfile and
		// RDBRepository.
		functions[6937] = new String("com.ibm.es.crawler.config.ConfigurationManager.loadConfigurationFiles(1)");
		functions[6938] = new String("com.ibm.es.crawler.config.ConfigurationManager.keyIterator");
		functions[6939] = new String("com.ibm.es.crawler.config.AbstractConfigFileParser.loadConfigFiles(1)");
		functions[6940] = new String("com.ibm.es.crawler.config.AbstractConfigFileParser.loadRDSConfig(1)");
		functions[6941] = new String("com.ibm.es.crawler.exchange.WebDAVOperation.getTrustPassword");
		functions[6942] = new String("com.ibm.es.crawler.exchange.WebDAVOperation.getTrustPath");
		functions[6943] = new String("com.ibm.es.crawler.CrawlerManager.CrawlerManager(3)");
		functions[6944] = new String("com.ibm.es.crawler.CrawlerManager.loadCrawlerProperties");
		functions[6945] = new String("com.ibm.es.crawler.vbr.VBRFetcherProfile.listPathsForFolders");
		functions[6946] = new String("com.ibm.es.crawler.state.RDBRepository.ensureStateTables");
		functions[6947] = new String("com.ibm.es.crawler.state.RDBRepository.existTable");
		functions[6948] = new String("com.ibm.es.crawler.state.RDBRepository.executeSQL");
		// The last wp run spans 6949 to 6991: HTTPFetcher at 6949 to 6953, WPSeedList at 6954 to
		// 6972, handler and portlet entries at 6973 to 6980, one FBAFetcher entry, four
		// SecWPManager entries at 6982 to 6985 and six WPFetcher entries at 6986 to 6991.
		functions[6949] = new String("com.ibm.es.crawler.wp.HTTPFetcher.proxyConnect");
		functions[6950] = new String("com.ibm.es.crawler.wp.HTTPFetcher.doDownload");
		functions[6951] = new String("com.ibm.es.crawler.wp.HTTPFetcher.httpGetRequest");
		functions[6952] = new String("com.ibm.es.crawler.wp.HTTPFetcher.httpConnectRequest");
		functions[6953] = new String("com.ibm.es.crawler.wp.HTTPFetcher.setCloseConnection");
		functions[6954] = new String("com.ibm.es.crawler.wp.WPSeedList.downloadPortlet");
		functions[6955] = new String("com.ibm.es.crawler.wp.WPSeedList.downloadSeedList");
		functions[6956] = new String("com.ibm.es.crawler.wp.WPSeedList.downloadSeedListWithoutParsing");
		// processBasicAuthHeader and processProxyAuthHeader each appear bare and as (1), at 6957
		// and 6958 and at 6959 and 6960.
		functions[6957] = new String("com.ibm.es.crawler.wp.WPSeedList.processBasicAuthHeader");
		functions[6958] = new String("com.ibm.es.crawler.wp.WPSeedList.processBasicAuthHeader(1)");
		functions[6959] = new String("com.ibm.es.crawler.wp.WPSeedList.processProxyAuthHeader");
		functions[6960] = new String("com.ibm.es.crawler.wp.WPSeedList.processProxyAuthHeader(1)");
		functions[6961] = new String("com.ibm.es.crawler.wp.WPSeedList.downloadSeedListWithParsing");
		functions[6962] = new String("com.ibm.es.crawler.wp.WPSeedList.parseFormAndPost");
		functions[6963] = new String("com.ibm.es.crawler.wp.WPSeedList.doLogin");
		functions[6964] = new String("com.ibm.es.crawler.wp.WPSeedList.getURLEncodedParams");
		functions[6965] = new String("com.ibm.es.crawler.wp.WPSeedList.downloadLoginForm");
		functions[6966] = new String("com.ibm.es.crawler.wp.WPSeedList.initializeHttpClient");
		functions[6967] = new String("com.ibm.es.crawler.wp.WPSeedList.parseSeedListXML");
		functions[6968] = new String("com.ibm.es.crawler.wp.WPSeedList.createSeedListHandler");
		functions[6969] = new String("com.ibm.es.crawler.wp.WPSeedList.getPresetHeader");
		functions[6970] = new String("com.ibm.es.crawler.wp.WPSeedList.setPresetHeader");
		functions[6971] = new String("com.ibm.es.crawler.wp.WPSeedList.setCookiePolicy");
		functions[6972] = new String("com.ibm.es.crawler.wp.WPSeedList.getHttpClient");
		functions[6973] = new String("com.ibm.es.crawler.wp.WPSeedList6Handler.createPortlet");
		functions[6974] = new String("com.ibm.es.crawler.wp.WPSeedList6Handler.setSecurityIDs");
		functions[6975] = new String("com.ibm.es.crawler.wp.WPPortlet.getURLHook");
		functions[6976] = new String("com.ibm.es.crawler.wp.WPPortlet.getRequiredPortletInfoComplete");
		functions[6977] = new String("com.ibm.es.crawler.wp.WPPortlet.setRequiredPortletInfoComplete");
		functions[6978] = new String("com.ibm.es.crawler.wp.WPPortlet.getRequiredPortletInfoCompleteChecked");
		functions[6979] = new String("com.ibm.es.crawler.wp.WPPortlet.setRequiredPortletInfoCompleteChecked");
		functions[6980] = new String("com.ibm.es.crawler.wp.WPPortlet6.isRequiredPortletInfoComplete");
		functions[6981] = new String("com.ibm.es.crawler.wp.FBAFetcher.httpGetRequest");
		functions[6982] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getBasicAuthorizationUser");
		functions[6983] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getBasicAuthorizationPassword");
		functions[6984] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getProxyAuthorizationUser");
		functions[6985] = new String("com.ibm.es.crawler.wp.sec.SecWPManager.getProxyAuthorizationPassword");
		functions[6986] = new String("com.ibm.es.crawler.wp.WPFetcher.createWPSeedList");
		functions[6987] = new String("com.ibm.es.crawler.wp.WPFetcher.setSecurityIDsToMetadata");
		functions[6988] = new String("com.ibm.es.crawler.wp.WPFetcher.getLastModifiedDate");
		functions[6989] = new String("com.ibm.es.crawler.wp.WPFetcher.createURIString");
		functions[6990] = new String("com.ibm.es.crawler.wp.WPFetcher.getNativeACLs");
		functions[6991] = new String("com.ibm.es.crawler.wp.WPFetcher.createPACObjectIDs");
		// The final eight entries, 6992 to 6999, add to DSCrawlerAPI, plugin FieldMetadata and
		// DB2CDSRepository, and start a cds.cs package with CSCDSFactory and
		// CSCDSObsoleteRecordSet. CSCDSObsoleteRecordSet shares hasNext with
		// DB2CDSObsoleteRecordSet at 369.
		functions[6992] = new String("com.ibm.es.crawler.api.DSCrawlerAPI.buildCrawlerProperties");
		functions[6993] = new String("com.ibm.es.crawler.api.DSCrawlerAPI.loadCrawlerProperties");
		functions[6994] = new String("com.ibm.es.crawler.plugin.FieldMetadata.isSortable");
		functions[6995] = new String("com.ibm.es.crawler.plugin.FieldMetadata.setSortable");
		functions[6996] = new String("com.ibm.es.crawler.cds.db2.DB2CDSRepository.updateChildLastAccessed(1)");
		functions[6997] = new String("com.ibm.es.crawler.cds.cs.CSCDSFactory.createRepository");
		functions[6998] = new String("com.ibm.es.crawler.cds.cs.CSCDSObsoleteRecordSet.CSCDSObsoleteRecordSet");
		// 6999 minus 6000, plus 1, gives the 1000 entries this method writes, the same count as
		// init0's 0 to 999.
		functions[6999] = new String("com.ibm.es.crawler.cds.cs.CSCDSObsoleteRecordSet.hasNext");
	}

  // The source holds no names for the entries these blocks would fill; they stay null.
  private static void init1() { }
  /**
   * An empty body costs only one call during class initialization and changes no slot of the
   * table.
   */
  private static void init2() { }
  private static void init3() { }
  private static void init4() { }
  private static void init5() { }
  private static void init7() { }
  private static void init8() { }
}
