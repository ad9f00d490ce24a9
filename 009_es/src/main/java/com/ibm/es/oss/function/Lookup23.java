/*
 * Maps the indices 0 to 142 to fully qualified names of Java methods and constructors, one name
 * per slot of the public static functions array, so a caller resolves a number n by reading
 * functions[n]. The static block fills the array through initFunctions the first time the class is
 * initialized, and this class changes nothing afterwards. Entries are grouped by class in
 * contiguous runs, and a name that recurs within one class, such as an overloaded constructor,
 * carries a numbered suffix so that each string in the table is distinct.
 */
package com.ibm.es.oss.function;

class Lookup23 {
	
	/**
	 * 143 is one past the highest index written, 142. Appending an entry at 143 needs this raised
	 * to 144; otherwise the store throws ArrayIndexOutOfBoundsException during class
	 * initialization and the class fails to load with ExceptionInInitializerError.
	 */
	public static String[] functions = new String[143];
	
	static {
		// Runs once, on first use of the class such as the first read of functions; other threads
		// touching the class wait until it finishes, so they see the filled table.
		Lookup23.initFunctions();
	}
	/**
	 * Each assignment fixes one index to one name, and the index is the only key, so inserting a
	 * line in the middle and renumbering shifts every later name to a new number. new String
	 * yields a distinct object per entry rather than the interned literal, so tests against these
	 * values need equals, not ==.
	 */
	private static void initFunctions() {
		// Indices 0 to 10 belong to the first class; for example functions[7] yields its getProp
		// name and functions[10] its main.
		functions[0] = new String("com.ibm.trevi.api.imp.TreviProperties.TreviProperties"); 
		functions[1] = new String("com.ibm.trevi.api.imp.TreviProperties.setProperty"); 
		functions[2] = new String("com.ibm.trevi.api.imp.TreviProperties.getProperty"); 
		functions[3] = new String("com.ibm.trevi.api.imp.TreviProperties.properties"); 
		functions[4] = new String("com.ibm.trevi.api.imp.TreviProperties.put"); 
		functions[5] = new String("com.ibm.trevi.api.imp.TreviProperties.cloneProperty"); 
		functions[6] = new String("com.ibm.trevi.api.imp.TreviProperties.get"); 
		functions[7] = new String("com.ibm.trevi.api.imp.TreviProperties.getProp"); 
		functions[8] = new String("com.ibm.trevi.api.imp.TreviProperties.setProp"); 
		functions[9] = new String("com.ibm.trevi.api.imp.TreviProperties.clone"); 
		functions[10] = new String("com.ibm.trevi.api.imp.TreviProperties.main"); 
		// PropertyObject takes 11 to 17, seven entries with no repeated name, so none has a
		// suffix.
		functions[11] = new String("com.ibm.trevi.api.imp.PropertyObject.PropertyObject"); 
		functions[12] = new String("com.ibm.trevi.api.imp.PropertyObject.getAllowedValues"); 
		functions[13] = new String("com.ibm.trevi.api.imp.PropertyObject.getPropValue"); 
		functions[14] = new String("com.ibm.trevi.api.imp.PropertyObject.setPropertyValue"); 
		functions[15] = new String("com.ibm.trevi.api.imp.PropertyObject.verifyValue"); 
		functions[16] = new String("com.ibm.trevi.api.imp.PropertyObject.setAllowedValues"); 
		functions[17] = new String("com.ibm.trevi.api.imp.PropertyObject.setPropValue"); 
		// The query class covers 18 to 31; its setProperty and getProperty repeat the short names
		// at 1 and 2, but the class part of each qualified name already keeps the strings apart,
		// so no suffix is added.
		functions[18] = new String("com.ibm.trevi.api.imp.TreviQuery.TreviQuery"); 
		functions[19] = new String("com.ibm.trevi.api.imp.TreviQuery.setPropertiesDefaults"); 
		functions[20] = new String("com.ibm.trevi.api.imp.TreviQuery.setProperty"); 
		functions[21] = new String("com.ibm.trevi.api.imp.TreviQuery.getProperty"); 
		functions[22] = new String("com.ibm.trevi.api.imp.TreviQuery.properties"); 
		functions[23] = new String("com.ibm.trevi.api.imp.TreviQuery.setQueryString"); 
		functions[24] = new String("com.ibm.trevi.api.imp.TreviQuery.getQueryString"); 
		functions[25] = new String("com.ibm.trevi.api.imp.TreviQuery.getProp"); 
		functions[26] = new String("com.ibm.trevi.api.imp.TreviQuery.setProp"); 
		functions[27] = new String("com.ibm.trevi.api.imp.TreviQuery.clone"); 
		functions[28] = new String("com.ibm.trevi.api.imp.TreviQuery.main"); 
		functions[29] = new String("com.ibm.trevi.api.imp.TreviQuery.getSupportedProperties"); 
		functions[30] = new String("com.ibm.trevi.api.imp.TreviQuery.getRequiredExtraFields"); 
		functions[31] = new String("com.ibm.trevi.api.imp.TreviQuery.setRequiredExtraFields"); 
		// The single-result class spans 32 to 56, 25 entries; its setters from 42 onward come
		// after main at 41, so position within a block does not pair a getter with its setter.
		functions[32] = new String("com.ibm.trevi.api.imp.TreviResult.TreviResult"); 
		functions[33] = new String("com.ibm.trevi.api.imp.TreviResult.getRank"); 
		functions[34] = new String("com.ibm.trevi.api.imp.TreviResult.getDate"); 
		functions[35] = new String("com.ibm.trevi.api.imp.TreviResult.getURL"); 
		functions[36] = new String("com.ibm.trevi.api.imp.TreviResult.getSummary"); 
		functions[37] = new String("com.ibm.trevi.api.imp.TreviResult.getContent"); 
		functions[38] = new String("com.ibm.trevi.api.imp.TreviResult.getTitle"); 
		functions[39] = new String("com.ibm.trevi.api.imp.TreviResult.getProperty"); 
		functions[40] = new String("com.ibm.trevi.api.imp.TreviResult.setProperty"); 
		functions[41] = new String("com.ibm.trevi.api.imp.TreviResult.main"); 
		functions[42] = new String("com.ibm.trevi.api.imp.TreviResult.setRank"); 
		functions[43] = new String("com.ibm.trevi.api.imp.TreviResult.setContent"); 
		functions[44] = new String("com.ibm.trevi.api.imp.TreviResult.setDate"); 
		functions[45] = new String("com.ibm.trevi.api.imp.TreviResult.setURL"); 
		functions[46] = new String("com.ibm.trevi.api.imp.TreviResult.setSummary"); 
		functions[47] = new String("com.ibm.trevi.api.imp.TreviResult.setTitle"); 
		functions[48] = new String("com.ibm.trevi.api.imp.TreviResult.properties"); 
		functions[49] = new String("com.ibm.trevi.api.imp.TreviResult.setProperties"); 
		functions[50] = new String("com.ibm.trevi.api.imp.TreviResult.getExtraFields"); 
		functions[51] = new String("com.ibm.trevi.api.imp.TreviResult.setExtraFields"); 
		functions[52] = new String("com.ibm.trevi.api.imp.TreviResult.toString"); 
		functions[53] = new String("com.ibm.trevi.api.imp.TreviResult.isFirstOfASite"); 
		functions[54] = new String("com.ibm.trevi.api.imp.TreviResult.setFirstOfASite"); 
		functions[55] = new String("com.ibm.trevi.api.imp.TreviResult.categories"); 
		functions[56] = new String("com.ibm.trevi.api.imp.TreviResult.setCategories"); 
		// The results class runs from 57 to 82, 26 entries, the longest block in the table; its
		// properties entry at 82 differs from the one at 48 only in the class part of the name.
		functions[57] = new String("com.ibm.trevi.api.imp.TreviResults.TreviResults"); 
		functions[58] = new String("com.ibm.trevi.api.imp.TreviResults.setPropertiesDefaults"); 
		functions[59] = new String("com.ibm.trevi.api.imp.TreviResults.predefinedLinks"); 
		functions[60] = new String("com.ibm.trevi.api.imp.TreviResults.getTotalNumberOfResults"); 
		functions[61] = new String("com.ibm.trevi.api.imp.TreviResults.getQueryEvaluationTime"); 
		functions[62] = new String("com.ibm.trevi.api.imp.TreviResults.getJNITime"); 
		functions[63] = new String("com.ibm.trevi.api.imp.TreviResults.getCoreTime"); 
		functions[64] = new String("com.ibm.trevi.api.imp.TreviResults.setJNITime"); 
		functions[65] = new String("com.ibm.trevi.api.imp.TreviResults.setCoreTime"); 
		functions[66] = new String("com.ibm.trevi.api.imp.TreviResults.getQuery"); 
		functions[67] = new String("com.ibm.trevi.api.imp.TreviResults.getSearchable"); 
		functions[68] = new String("com.ibm.trevi.api.imp.TreviResults.addResult"); 
		functions[69] = new String("com.ibm.trevi.api.imp.TreviResults.addPredefinedLink"); 
		functions[70] = new String("com.ibm.trevi.api.imp.TreviResults.results"); 
		functions[71] = new String("com.ibm.trevi.api.imp.TreviResults.getProperty"); 
		functions[72] = new String("com.ibm.trevi.api.imp.TreviResults.setProperty"); 
		functions[73] = new String("com.ibm.trevi.api.imp.TreviResults.main"); 
		functions[74] = new String("com.ibm.trevi.api.imp.TreviResults.setTotalNumberOfResults"); 
		functions[75] = new String("com.ibm.trevi.api.imp.TreviResults.setQueryEvaluationTime"); 
		functions[76] = new String("com.ibm.trevi.api.imp.TreviResults.setQuery"); 
		functions[77] = new String("com.ibm.trevi.api.imp.TreviResults.setSearchable"); 
		functions[78] = new String("com.ibm.trevi.api.imp.TreviResults.getResults"); 
		functions[79] = new String("com.ibm.trevi.api.imp.TreviResults.setResults"); 
		functions[80] = new String("com.ibm.trevi.api.imp.TreviResults.getAvailableNumberOfResults"); 
		functions[81] = new String("com.ibm.trevi.api.imp.TreviResults.setAvailableNumberOfResults"); 
		functions[82] = new String("com.ibm.trevi.api.imp.TreviResults.properties"); 
		// The searchable class covers 83 to 103; its three constructors share one name, so the
		// second and third become the (1) entry at 84 and the (2) entry at 85.
		functions[83] = new String("com.ibm.trevi.api.imp.TreviSearchable.TreviSearchable"); 
		functions[84] = new String("com.ibm.trevi.api.imp.TreviSearchable.TreviSearchable(1)"); 
		functions[85] = new String("com.ibm.trevi.api.imp.TreviSearchable.TreviSearchable(2)"); 
		functions[86] = new String("com.ibm.trevi.api.imp.TreviSearchable.getAvailableScopes"); 
		functions[87] = new String("com.ibm.trevi.api.imp.TreviSearchable.openForSearch"); 
		functions[88] = new String("com.ibm.trevi.api.imp.TreviSearchable.closeForSearch"); 
		functions[89] = new String("com.ibm.trevi.api.imp.TreviSearchable.isOpenForSearch"); 
		functions[90] = new String("com.ibm.trevi.api.imp.TreviSearchable.getDefaultLanguage"); 
		functions[91] = new String("com.ibm.trevi.api.imp.TreviSearchable.setDefaultLanguage"); 
		functions[92] = new String("com.ibm.trevi.api.imp.TreviSearchable.getAvailableLanguages"); 
		functions[93] = new String("com.ibm.trevi.api.imp.TreviSearchable.count"); 
		functions[94] = new String("com.ibm.trevi.api.imp.TreviSearchable.search"); 
		functions[95] = new String("com.ibm.trevi.api.imp.TreviSearchable.verifyOpenState"); 
		functions[96] = new String("com.ibm.trevi.api.imp.TreviSearchable.addURL"); 
		functions[97] = new String("com.ibm.trevi.api.imp.TreviSearchable.removeURL"); 
		functions[98] = new String("com.ibm.trevi.api.imp.TreviSearchable.main"); 
		functions[99] = new String("com.ibm.trevi.api.imp.TreviSearchable.setTransportLayer"); 
		functions[100] = new String("com.ibm.trevi.api.imp.TreviSearchable.getTransportLayer"); 
		functions[101] = new String("com.ibm.trevi.api.imp.TreviSearchable.setAvailableLanguages"); 
		functions[102] = new String("com.ibm.trevi.api.imp.TreviSearchable.setAvailableScopes"); 
		functions[103] = new String("com.ibm.trevi.api.imp.TreviSearchable.validateLanguage"); 
		// The category class at 104 to 106 and the extra-field class at 107 to 111 are short
		// blocks with one entry per name.
		functions[104] = new String("com.ibm.trevi.api.imp.TreviCategory.TreviCategory"); 
		functions[105] = new String("com.ibm.trevi.api.imp.TreviCategory.getID"); 
		functions[106] = new String("com.ibm.trevi.api.imp.TreviCategory.getConfidenceLevel"); 
		functions[107] = new String("com.ibm.trevi.api.imp.TreviExtraField.TreviExtraField"); 
		functions[108] = new String("com.ibm.trevi.api.imp.TreviExtraField.getName"); 
		functions[109] = new String("com.ibm.trevi.api.imp.TreviExtraField.getValues"); 
		functions[110] = new String("com.ibm.trevi.api.imp.TreviExtraField.setName"); 
		functions[111] = new String("com.ibm.trevi.api.imp.TreviExtraField.setValues"); 
		// SearchableException lives one package up from the classes before it; its two
		// constructors sit at 112 and 113, the second marked (1).
		functions[112] = new String("com.ibm.trevi.api.SearchableException.SearchableException"); 
		functions[113] = new String("com.ibm.trevi.api.SearchableException.SearchableException(1)"); 
		// ResultPackage fills 114 to 119 with three get and set pairs, each getter directly before
		// its setter.
		functions[114] = new String("com.ibm.trevi.api.transport.ResultPackage.getObj"); 
		functions[115] = new String("com.ibm.trevi.api.transport.ResultPackage.setObj"); 
		functions[116] = new String("com.ibm.trevi.api.transport.ResultPackage.getRetCode"); 
		functions[117] = new String("com.ibm.trevi.api.transport.ResultPackage.setRetCode"); 
		functions[118] = new String("com.ibm.trevi.api.transport.ResultPackage.getMsg"); 
		functions[119] = new String("com.ibm.trevi.api.transport.ResultPackage.setMsg"); 
		// The HTTP transport class holds 120 to 132, with its constructor at 120 and the (1) form
		// at 121; its getAvailLanguages and getAvailCollections at 127 and 128 differ from those
		// at 136 and 137 only in the class part.
		functions[120] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.TreviHttpTransport"); 
		functions[121] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.TreviHttpTransport(1)"); 
		functions[122] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.getHttpUrlString"); 
		functions[123] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.search"); 
		functions[124] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.count"); 
		functions[125] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.addURL"); 
		functions[126] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.removeURL"); 
		functions[127] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.getAvailLanguages"); 
		functions[128] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.getAvailCollections"); 
		functions[129] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.getHttpTransportAccessor"); 
		functions[130] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.setHttpTransportAccessor"); 
		functions[131] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.setCurrentTrasportLevel"); 
		functions[132] = new String("com.ibm.trevi.api.transport.TreviHttpTransport.main"); 
		// The V0 transport class covers 133 to 140 with a single constructor, so no suffix appears
		// in this block.
		functions[133] = new String("com.ibm.trevi.api.transport.TreviHttpTransportV0.TreviHttpTransportV0"); 
		functions[134] = new String("com.ibm.trevi.api.transport.TreviHttpTransportV0.searchRemote"); 
		functions[135] = new String("com.ibm.trevi.api.transport.TreviHttpTransportV0.countRemote"); 
		functions[136] = new String("com.ibm.trevi.api.transport.TreviHttpTransportV0.getAvailLanguages"); 
		functions[137] = new String("com.ibm.trevi.api.transport.TreviHttpTransportV0.getAvailCollections"); 
		functions[138] = new String("com.ibm.trevi.api.transport.TreviHttpTransportV0.removeURL"); 
		functions[139] = new String("com.ibm.trevi.api.transport.TreviHttpTransportV0.addURL"); 
		functions[140] = new String("com.ibm.trevi.api.transport.TreviHttpTransportV0.sendMessage"); 
		// The last two slots, 141 and 142, each hold the only entry of their class; a name
		// appended after 142 also needs the array length raised.
		functions[141] = new String("com.ibm.trevi.api.transport.UTF8URLEncoder.encode"); 
		functions[142] = new String("com.ibm.trevi.api.protocol.news.Handler.openConnection"); 
	}
}
