/*
 * Maps indices 0 to 57 to fully qualified Java method names in com.ibm.es.searchserver. These use
 * dots rather than the :: separators of the other tables, and constructors are written as
 * Class.Class. The names live in one public static array that the static block fills through init0
 * during class initialization, each slot set once in index order. Nested types keep their full
 * path, as with SearchRequestHeader.HeaderToken.
 */
package com.ibm.es.oss.function;

/**
 * The class is package-private, so only classes in the same package can reach the public array.
 */
class Lookup55 {

	/**
	 * There are 58 slots, exactly the indices 0 to 57 written in init0, so no entry is null once
	 * the class is initialized.
	 */
	public static String functions[] = new String[58];


	static {
		// The first read of Lookup55.functions triggers class initialization, so the array is
		// already full by the time a caller indexes it.
		init0();
		
	}

	/**
	 * Entries are assigned in strict ascending order. A new name needs both a new assignment and a
	 * larger array length, or initialization fails with ArrayIndexOutOfBoundsException wrapped in
	 * ExceptionInInitializerError.
	 */
	private static void init0() {
		// A constructor appears as its class name repeated: index 0 ends in
		// ComponentSearchServer.ComponentSearchServer, the dotted form of the Class::Class names
		// used in the :: tables.
		functions[0] = 
			new String("com.ibm.es.searchserver.ComponentSearchServer.ComponentSearchServer");
		functions[1] = 
			new String("com.ibm.es.searchserver.ComponentSearchServer.init");
		functions[2] = 
			new String("com.ibm.es.searchserver.ComponentSearchServer.start");
		functions[3] = 
			new String("com.ibm.es.searchserver.ComponentSearchServer.stop");
		functions[4] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.SearchServerHandler");
		functions[5] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.handle");
		functions[6] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.doIsCollectionEnabled");
		functions[7] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeIsCollectionEnabledResponse");
		functions[8] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeIsCollectionEnabledReponseBody");
		functions[9] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.disableCollectionForSearch");
		functions[10] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.enableCollectionForSearch");
		functions[11] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeEnableDisableResponse");
		functions[12] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeHeaderTerminator");
		functions[13] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeHeader");
		functions[14] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeEnableDisableBody");
		functions[15] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.entityEncode");
		functions[16] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.getContentLength");
		functions[17] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.doSearch");
		functions[18] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.search");
		functions[19] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeRequestErrorResponse");
		functions[20] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeSearchResponse");
		functions[21] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeFiller");
		functions[22] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeResultSetResponse");
		functions[23] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.prepareQuery");
		functions[24] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeError");
		// writeError(1) follows writeError at 24 under the same suffix rule that keeps repeated
		// names distinct. SearchServerException at 30 and 31 and HeaderToken at 49 to 51 use it
		// too.
		functions[25] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeError(1)");
		functions[26] = 
			new String("com.ibm.es.searchserver.SearchServer.SearchServer");
		functions[27] = 
			new String("com.ibm.es.searchserver.SearchServer.startService");
		functions[28] = 
			new String("com.ibm.es.searchserver.SearchServer.main");
		functions[29] = 
			new String("com.ibm.es.searchserver.ComponentSearchServerW.ComponentSearchServerW");
		functions[30] = 
			new String("com.ibm.es.searchserver.SearchServerException.SearchServerException");
		functions[31] = 
			new String("com.ibm.es.searchserver.SearchServerException.SearchServerException(1)");
		// SearchServerHandler entries resume here at 32 to 35, after SearchServer and
		// SearchServerException at 26 to 31, so the handler's names do not form one contiguous
		// index range.
		functions[32] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.checkAuthorization");
		functions[33] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.doAdminCommand");
		functions[34] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeAdminCommandResponse");
		functions[35] = 
			new String("com.ibm.es.searchserver.SearchServerHandler.writeAdminCommandResponseBody");
		functions[36] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.SearchRequestHeader");
		functions[37] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.scanForHeaderBreak");
		functions[38] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.parseHeader");
		functions[39] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getAction");
		functions[40] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getContentLength");
		functions[41] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getAuthorizationType");
		functions[42] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getAuthorizationToken");
		functions[43] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getCollectionID");
		functions[44] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getCommand");
		functions[45] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getActionHelper");
		functions[46] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getAuthorizationHelper");
		functions[47] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getContentLengthHelper");
		functions[48] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.getSingleTokenHelper");
		// From index 49 on, the names belong to the nested HeaderToken. Splitting on the last dot
		// gives the method, and the part before it gives the declaring type path, here
		// SearchRequestHeader.HeaderToken.
		functions[49] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.HeaderToken.HeaderToken");
		functions[50] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.HeaderToken.HeaderToken(1)");
		functions[51] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.HeaderToken.HeaderToken(2)");
		functions[52] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.HeaderToken.isDouble");
		functions[53] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.HeaderToken.isString");
		functions[54] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.HeaderToken.isCharacter");
		functions[55] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.HeaderToken.getString");
		// getDouble at 56 and getCharacter at 57 end the table; index 57 is the array length minus
		// one.
		functions[56] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.HeaderToken.getDouble");
		functions[57] = 
			new String("com.ibm.es.searchserver.SearchRequestHeader.HeaderToken.getCharacter");
	}
}
