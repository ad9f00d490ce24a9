/*
 * Holds a fixed table of 252 fully qualified member names. Each name is a dot-separated string
 * made of a package, a class (plus a nested class where there is one) and a member, stored at a
 * fixed integer index. The public static array is allocated by its field initializer and then
 * filled by one private method, which the static block calls. The whole table is therefore
 * populated during class initialization, before any other code can read it. Callers read entries
 * directly by index. There are no accessors, no checks beyond Java's own array bounds, and no map
 * from a name back to its index.
 */
package com.ibm.es.oss.function;

/**
 * Package-private, so only classes in com.ibm.es.oss.function can reach the public field below.
 * Everything in the class is static, so reading the table needs no instance.
 */
class Lookup26
{
  /**
   * The length of 252 equals the highest index written in init0 (251) plus one, and each index
   * from 0 to 251 is assigned once, so no slot stays null after initialization. Writing an entry
   * at 252 without raising this size would throw ArrayIndexOutOfBoundsException inside the static
   * initializer. That fails class initialization and makes every later use of Lookup26 fail too.
   * Neither the array nor the field is final, so any class in the package can overwrite an element
   * or replace the whole reference.
   */
  public static String[] functions = new String[252];

  /**
   * Writes every slot of functions in ascending index order. It relies on the array already being
   * allocated, which holds because the field initializer comes earlier in the source than the
   * static block that calls this method. Entries for one class are spread across the table, so
   * inserting a name in the middle would shift the meaning of every later index. New names
   * therefore go at the end, with the array size raised to match.
   */
  private static void init0()
  {
    // Each value is built with new String, so it is a separate object from the interned literal.
    // Comparing an element to a literal with == gives false, so matching must use equals. Indices
    // 0 through 9 hold the first DLServerWrapper names; that class returns at 127, 128, 175 and
    // 250.
    functions[0] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.init");
    functions[1] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.reinit");
    functions[2] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.updateAuthenticationConfig");
    functions[3] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.updateAuthorizationConfig");
    functions[4] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.start");
    functions[5] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.stop");
    // DLDataPusher names fill indices 16 through 28 and appear again at 173, 174, 192, 193 and
    // 251. Because one class's entries are not contiguous, an index range cannot be used to pick
    // out a class.
    functions[6] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.pause");
    functions[7] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.resume");
    functions[8] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.revisitURLs");
    functions[9] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.removeURIs");
    // A member name used more than once gets a parenthesised number, so the strings in a group
    // differ: pushData is at 19, pushData(1) at 20, pushData(2) at 23 and pushData(3) at 24. The
    // suffix is part of the stored text, so a search by name must include it.
    functions[10] = new String("com.ibm.es.datalistener.cclwrapper.ComponentDataListenerW.ComponentDataListenerW");
    functions[11] = new String("com.ibm.es.datalistener.cclwrapper.ComponentDataListenerW.pause");
    functions[12] = new String("com.ibm.es.datalistener.cclwrapper.ComponentDataListenerW.resume");
    functions[13] = new String("com.ibm.es.datalistener.cclwrapper.ComponentDataListenerW.updateStoreConfig");
    functions[14] = new String("com.ibm.es.datalistener.cclwrapper.ComponentDataListenerW.updateAuthenticationConfig");
    functions[15] = new String("com.ibm.es.datalistener.cclwrapper.ComponentDataListenerW.updateAuthorizationConfig");
    functions[16] = new String("com.ibm.es.datalistener.client.DLDataPusher.DLDataPusher");
    functions[17] = new String("com.ibm.es.datalistener.client.DLDataPusher.addMetaField");
    functions[18] = new String("com.ibm.es.datalistener.client.DLDataPusher.createDataSourceMetadata");
    functions[19] = new String("com.ibm.es.datalistener.client.DLDataPusher.pushData");
    functions[20] = new String("com.ibm.es.datalistener.client.DLDataPusher.pushData(1)");
    functions[21] = new String("com.ibm.es.datalistener.client.DLDataPusher.removeURIs");
    // DLConstants has three names here and elsewhere: getMsg at 32, getRequestName at 130 and
    // DLConstants.DLConstants at 176. DLLogger has initialize at 33, log at 34, log(1) at 35, its
    // class-named entry at 177 and log(2) at 245.
    functions[22] = new String("com.ibm.es.datalistener.client.DLDataPusher.revisitURLs");
    functions[23] = new String("com.ibm.es.datalistener.client.DLDataPusher.pushData(2)");
    functions[24] = new String("com.ibm.es.datalistener.client.DLDataPusher.pushData(3)");
    functions[25] = new String("com.ibm.es.datalistener.client.DLDataPusher.removeURIs(1)");
    // DLRequest names run from 36 to 57 and continue at 178, 194 to 197, 248 and 249. An entry
    // whose member repeats the class name, such as DLRequest.DLRequest, uses the Java form for a
    // constructor.
    functions[26] = new String("com.ibm.es.datalistener.client.DLDataPusher.revisitURLs(1)");
    functions[27] = new String("com.ibm.es.datalistener.client.DLDataPusher.pushTo");
    functions[28] = new String("com.ibm.es.datalistener.client.DLDataPusher.main");
    functions[29] = new String("com.ibm.es.datalistener.client.DLSampleClient.dataPushExample_1");
    functions[30] = new String("com.ibm.es.datalistener.client.DLSampleClient.dataPushExample_2");
    functions[31] = new String("com.ibm.es.datalistener.client.DLSampleClient.main");
    functions[32] = new String("com.ibm.es.datalistener.common.DLConstants.getMsg");
    functions[33] = new String("com.ibm.es.datalistener.common.DLLogger.initialize");
    functions[34] = new String("com.ibm.es.datalistener.common.DLLogger.log");
    functions[35] = new String("com.ibm.es.datalistener.common.DLLogger.log(1)");
    functions[36] = new String("com.ibm.es.datalistener.common.DLRequest.DLRequest");
    functions[37] = new String("com.ibm.es.datalistener.common.DLRequest.read");
    functions[38] = new String("com.ibm.es.datalistener.common.DLRequest.fromBytes");
    functions[39] = new String("com.ibm.es.datalistener.common.DLRequest.send");
    functions[40] = new String("com.ibm.es.datalistener.common.DLRequest.toBytes");
    functions[41] = new String("com.ibm.es.datalistener.common.DLRequest.setUriCode");
    functions[42] = new String("com.ibm.es.datalistener.common.DLRequest.setUri");
    functions[43] = new String("com.ibm.es.datalistener.common.DLRequest.setCollectionID");
    functions[44] = new String("com.ibm.es.datalistener.common.DLRequest.setClientID");
    functions[45] = new String("com.ibm.es.datalistener.common.DLRequest.setPasswd");
    functions[46] = new String("com.ibm.es.datalistener.common.DLRequest.setXMLMetadata");
    functions[47] = new String("com.ibm.es.datalistener.common.DLRequest.setContent");
    // DLResponse takes indices 58 through 69 and also 129. Here DLResponse and DLResponse(1) are
    // two differently suffixed strings under the same class.
    functions[48] = new String("com.ibm.es.datalistener.common.DLRequest.setContent(1)");
    functions[49] = new String("com.ibm.es.datalistener.common.DLRequest.getVersion");
    functions[50] = new String("com.ibm.es.datalistener.common.DLRequest.getUriCode");
    functions[51] = new String("com.ibm.es.datalistener.common.DLRequest.getUri");
    functions[52] = new String("com.ibm.es.datalistener.common.DLRequest.getCollectionID");
    functions[53] = new String("com.ibm.es.datalistener.common.DLRequest.getClientID");
    functions[54] = new String("com.ibm.es.datalistener.common.DLRequest.getPasswd");
    functions[55] = new String("com.ibm.es.datalistener.common.DLRequest.getXMLMetadata");
    functions[56] = new String("com.ibm.es.datalistener.common.DLRequest.getContent");
    functions[57] = new String("com.ibm.es.datalistener.common.DLRequest.toString");
    functions[58] = new String("com.ibm.es.datalistener.common.DLResponse.DLResponse");
    functions[59] = new String("com.ibm.es.datalistener.common.DLResponse.DLResponse(1)");
    // Each of the four exception classes gets a pair of entries: a class-named entry and toString
    // at 70–71 and 72–73, DLBadRequestException at 131–132, and DLException with DLException(1) at
    // 246–247.
    functions[60] = new String("com.ibm.es.datalistener.common.DLResponse.read");
    functions[61] = new String("com.ibm.es.datalistener.common.DLResponse.fromBytes");
    functions[62] = new String("com.ibm.es.datalistener.common.DLResponse.send");
    functions[63] = new String("com.ibm.es.datalistener.common.DLResponse.toBytes");
    // DataListenerServer names cover 74 through 88, then 139 through 144, 183, 231 and 232. Code
    // that needs every entry for this class must scan the whole array rather than one range.
    functions[64] = new String("com.ibm.es.datalistener.common.DLResponse.setCode");
    functions[65] = new String("com.ibm.es.datalistener.common.DLResponse.setMsg");
    functions[66] = new String("com.ibm.es.datalistener.common.DLResponse.getCode");
    functions[67] = new String("com.ibm.es.datalistener.common.DLResponse.getMsg");
    functions[68] = new String("com.ibm.es.datalistener.common.DLResponse.getVersion");
    functions[69] = new String("com.ibm.es.datalistener.common.DLResponse.toString");
    functions[70] = new String("com.ibm.es.datalistener.common.UnsupportedRequestVersionException.UnsupportedRequestVersionException");
    functions[71] = new String("com.ibm.es.datalistener.common.UnsupportedRequestVersionException.toString");
    functions[72] = new String("com.ibm.es.datalistener.common.UnsupportedResponseVersionException.UnsupportedResponseVersionException");
    functions[73] = new String("com.ibm.es.datalistener.common.UnsupportedResponseVersionException.toString");
    functions[74] = new String("com.ibm.es.datalistener.server.DataListenerServer.DataListenerServer");
    functions[75] = new String("com.ibm.es.datalistener.server.DataListenerServer.getConfigFileName");
    functions[76] = new String("com.ibm.es.datalistener.server.DataListenerServer.doMyConfig");
    functions[77] = new String("com.ibm.es.datalistener.server.DataListenerServer.waitForDie");
    functions[78] = new String("com.ibm.es.datalistener.server.DataListenerServer.stop");
    // DLConfig has 89 through 93, then getManagerPort at 133 and getRdsLimit at 198.
    functions[79] = new String("com.ibm.es.datalistener.server.DataListenerServer.pause");
    functions[80] = new String("com.ibm.es.datalistener.server.DataListenerServer.resume");
    functions[81] = new String("com.ibm.es.datalistener.server.DataListenerServer.updateConfig");
    functions[82] = new String("com.ibm.es.datalistener.server.DataListenerServer.updateAuthenticationConfig");
    functions[83] = new String("com.ibm.es.datalistener.server.DataListenerServer.updateAuthorizationConfig");
    // DLRequestProcessor's own names span 94 to 108, 134 to 138, 190, 201 to 203 and 230. Its
    // nested DataDirUpdater adds two more at 199 and 200.
    functions[84] = new String("com.ibm.es.datalistener.server.DataListenerServer.revisitURLs");
    functions[85] = new String("com.ibm.es.datalistener.server.DataListenerServer.removeURIs");
    functions[86] = new String("com.ibm.es.datalistener.server.DataListenerServer.run");
    functions[87] = new String("com.ibm.es.datalistener.server.DataListenerServer.initializeOSSLogger");
    functions[88] = new String("com.ibm.es.datalistener.server.DataListenerServer.main");
    functions[89] = new String("com.ibm.es.datalistener.server.DLConfig.DLConfig");
    functions[90] = new String("com.ibm.es.datalistener.server.DLConfig.parse");
    functions[91] = new String("com.ibm.es.datalistener.server.DLConfig.getPort");
    functions[92] = new String("com.ibm.es.datalistener.server.DLConfig.getNumOfThreads");
    functions[93] = new String("com.ibm.es.datalistener.server.DLConfig.getConfigPath");
    functions[94] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.DLRequestProcessor");
    functions[95] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.applyAuthorizationConfig");
    functions[96] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.applyAuthenticationConfig");
    functions[97] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.getWebCrawlerSessions");
    functions[98] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.getRDSIniFileNameForCollection");
    // RequestHandler takes 109 through 113 and 152 through 157. StoreManager starts at 114, and
    // its nested RDSCreator entries sit at 145 to 147.
    functions[99] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.getRDSIniFileNameForWebCrawler");
    functions[100] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.doit");
    functions[101] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.revisitWebURLs");
    functions[102] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.revisitCollectionURLs");
    functions[103] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.revisitURLsForCCL");
    functions[104] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.removeURIFromSearchServer");
    functions[105] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.removeURIsMatchingPatterns");
    functions[106] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.removeURIsForCCL");
    functions[107] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.removeURIs");
    // DLAuth names are at 118 to 123, 158 to 165, 224 and 225.
    functions[108] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.process");
    functions[109] = new String("com.ibm.es.datalistener.server.RequestHandler.RequestHandler");
    functions[110] = new String("com.ibm.es.datalistener.server.RequestHandler.run");
    functions[111] = new String("com.ibm.es.datalistener.server.RequestHandler.pause");
    functions[112] = new String("com.ibm.es.datalistener.server.RequestHandler.resumeIt");
    functions[113] = new String("com.ibm.es.datalistener.server.RequestHandler.stopIt");
    // Entries from here on add more names to classes already listed, starting with
    // ComponentDataListenerW, whose first block was 10 through 15. Table order follows when each
    // index was assigned, not class grouping.
    functions[114] = new String("com.ibm.es.datalistener.server.StoreManager.StoreManager");
    functions[115] = new String("com.ibm.es.datalistener.server.StoreManager.saveDoc");
    functions[116] = new String("com.ibm.es.datalistener.server.StoreManager.saveDoc(1)");
    functions[117] = new String("com.ibm.es.datalistener.server.StoreManager.getRDS");
    functions[118] = new String("com.ibm.es.datalistener.server.DLAuth.DLAuth");
    functions[119] = new String("com.ibm.es.datalistener.server.DLAuth.getAuthenticationConfigFile");
    functions[120] = new String("com.ibm.es.datalistener.server.DLAuth.getAuthorizationConfigFile");
    functions[121] = new String("com.ibm.es.datalistener.server.DLAuth.applyAuthenticationConfig");
    functions[122] = new String("com.ibm.es.datalistener.server.DLAuth.applyAuthorizationConfig");
    functions[123] = new String("com.ibm.es.datalistener.server.DLAuth.allowPushData");
    functions[124] = new String("com.ibm.es.datalistener.cclwrapper.ComponentDataListenerW.revisitURLs");
    functions[125] = new String("com.ibm.es.datalistener.cclwrapper.ComponentDataListenerW.removeURIs");
    functions[126] = new String("com.ibm.es.datalistener.cclwrapper.ComponentDataListenerW.getDataListenerStatus");
    functions[127] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.getStatus");
    functions[128] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.getDataListenerStatus");
    functions[129] = new String("com.ibm.es.datalistener.common.DLResponse.getCodeName");
    functions[130] = new String("com.ibm.es.datalistener.common.DLConstants.getRequestName");
    functions[131] = new String("com.ibm.es.datalistener.common.DLBadRequestException.DLBadRequestException");
    functions[132] = new String("com.ibm.es.datalistener.common.DLBadRequestException.toString");
    functions[133] = new String("com.ibm.es.datalistener.server.DLConfig.getManagerPort");
    functions[134] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.getDLStatistics");
    // A nested class adds one more dot-separated segment, as in StoreManager.RDSCreator.run. In
    // every entry here the member is the text after the last dot, but the class part before it can
    // span more than one segment.
    functions[135] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.getStatisticsInXML");
    functions[136] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.stop");
    functions[137] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.reinitializeStoreManager");
    functions[138] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.getRDSIniFiles");
    functions[139] = new String("com.ibm.es.datalistener.server.DataListenerServer.getStateName");
    functions[140] = new String("com.ibm.es.datalistener.server.DataListenerServer.getThreadStates");
    functions[141] = new String("com.ibm.es.datalistener.server.DataListenerServer.getStateInXML");
    functions[142] = new String("com.ibm.es.datalistener.server.DataListenerServer.getStatisticsInXML");
    functions[143] = new String("com.ibm.es.datalistener.server.DataListenerServer.getReport");
    functions[144] = new String("com.ibm.es.datalistener.server.DataListenerServer.getStatus");
    functions[145] = new String("com.ibm.es.datalistener.server.StoreManager.RDSCreator.RDSCreator");
    functions[146] = new String("com.ibm.es.datalistener.server.StoreManager.RDSCreator.stopRun");
    functions[147] = new String("com.ibm.es.datalistener.server.StoreManager.RDSCreator.run");
    functions[148] = new String("com.ibm.es.datalistener.server.StoreManager.stop");
    functions[149] = new String("com.ibm.es.datalistener.server.StoreManager.getRDS_1");
    functions[150] = new String("com.ibm.es.datalistener.server.StoreManager.reinitialize");
    functions[151] = new String("com.ibm.es.datalistener.server.StoreManager.getRDSIniFiles");
    functions[152] = new String("com.ibm.es.datalistener.server.RequestHandler.getStateInternal");
    functions[153] = new String("com.ibm.es.datalistener.server.RequestHandler.setReqReadingState");
    functions[154] = new String("com.ibm.es.datalistener.server.RequestHandler.setReqProcessingState");
    functions[155] = new String("com.ibm.es.datalistener.server.RequestHandler.setResSendingState");
    // DLManager has four entries (166–169) and DLStatistics has three (170–172). Each class
    // appears only in its own run.
    functions[156] = new String("com.ibm.es.datalistener.server.RequestHandler.setReqDoneState");
    functions[157] = new String("com.ibm.es.datalistener.server.RequestHandler.getState");
    functions[158] = new String("com.ibm.es.datalistener.server.DLAuth.saveAuthenticationConfig");
    functions[159] = new String("com.ibm.es.datalistener.server.DLAuth.loadAuthenticationConfig");
    functions[160] = new String("com.ibm.es.datalistener.server.DLAuth.encryptConfigFile");
    functions[161] = new String("com.ibm.es.datalistener.server.DLAuth.decryptConfigFile");
    functions[162] = new String("com.ibm.es.datalistener.server.DLAuth.encrypyConfigFile");
    functions[163] = new String("com.ibm.es.datalistener.server.DLAuth.addItem");
    functions[164] = new String("com.ibm.es.datalistener.server.DLAuth.report_usage");
    functions[165] = new String("com.ibm.es.datalistener.server.DLAuth.main");
    functions[166] = new String("com.ibm.es.datalistener.server.DLManager.DLManager");
    functions[167] = new String("com.ibm.es.datalistener.server.DLManager.stop");
    functions[168] = new String("com.ibm.es.datalistener.server.DLManager.run");
    // Request and Response here are different strings from DLRequest and DLResponse, but they
    // share member names such as read and send. Matching on the member part alone would hit
    // several classes.
    functions[169] = new String("com.ibm.es.datalistener.server.DLManager.controlProcess");
    functions[170] = new String("com.ibm.es.datalistener.server.DLStatistics.DLStatistics");
    functions[171] = new String("com.ibm.es.datalistener.server.DLStatistics.recordOperation");
    functions[172] = new String("com.ibm.es.datalistener.server.DLStatistics.generateXMLFregment");
    functions[173] = new String("com.ibm.es.datalistener.client.DLDataPusher.addMetaField(1)");
    // DLFieldValidator's six entries are contiguous, 184 through 189. The class-named entry comes
    // last here, so no order within a group can be assumed.
    functions[174] = new String("com.ibm.es.datalistener.client.DLDataPusher.setKnownLanguageFor");
    functions[175] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.DLServerWrapper");
    functions[176] = new String("com.ibm.es.datalistener.common.DLConstants.DLConstants");
    functions[177] = new String("com.ibm.es.datalistener.common.DLLogger.DLLogger");
    functions[178] = new String("com.ibm.es.datalistener.common.DLRequest.writeUTF");
    functions[179] = new String("com.ibm.es.datalistener.common.Request.read");
    functions[180] = new String("com.ibm.es.datalistener.common.Request.send");
    // RequestProcessor.process is a different string from DLRequestProcessor.process at 108,
    // because the class part differs.
    functions[181] = new String("com.ibm.es.datalistener.common.Response.read");
    // The same text is stored again at 251. A search from index 0 for this string returns 192 and
    // never reaches 251.
    functions[182] = new String("com.ibm.es.datalistener.common.Response.send");
    functions[183] = new String("com.ibm.es.datalistener.server.DataListenerServer.updateRDSFiles");
    functions[184] = new String("com.ibm.es.datalistener.server.DLFieldValidator.isValid");
    functions[185] = new String("com.ibm.es.datalistener.server.DLFieldValidator.startDocument");
    functions[186] = new String("com.ibm.es.datalistener.server.DLFieldValidator.endElement");
    // DLRequest(1) is stored again at 248, so two indices hold equal strings.
    functions[187] = new String("com.ibm.es.datalistener.server.DLFieldValidator.startElement");
    functions[188] = new String("com.ibm.es.datalistener.server.DLFieldValidator.checkElemtnt");
    // DataDirUpdater lists run at 199 before its class-named entry at 200, another case where
    // order within a class varies.
    functions[189] = new String("com.ibm.es.datalistener.server.DLFieldValidator.DLFieldValidator");
    functions[190] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.isFieldNameValid");
    functions[191] = new String("com.ibm.es.datalistener.server.RequestProcessor.process");
    functions[192] = new String("com.ibm.es.datalistener.client.DLDataPusher.addMetaField(2)");
    functions[193] = new String("com.ibm.es.datalistener.client.DLDataPusher.createReq");
    // RDSFileManager names are at 204 to 209 and 226 to 228. Its nested RDSFileOpener adds run at
    // 229.
    functions[194] = new String("com.ibm.es.datalistener.common.DLRequest.writeUtf");
    functions[195] = new String("com.ibm.es.datalistener.common.DLRequest.getStatusCode");
    functions[196] = new String("com.ibm.es.datalistener.common.DLRequest.setStatusCode");
    // Equal text also sits at 227. Both indices return the same string, and a name search finds
    // this one first.
    functions[197] = new String("com.ibm.es.datalistener.common.DLRequest.DLRequest(1)");
    functions[198] = new String("com.ibm.es.datalistener.server.DLConfig.getRdsLimit");
    functions[199] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.DataDirUpdater.run");
    // RevisitURLTable takes 210 to 216 and 233 to 234. RevisitURLTableManager takes 217 to 223 and
    // 235 to 244.
    functions[200] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.DataDirUpdater.DataDirUpdater");
    functions[201] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.writeDocument");
    functions[202] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.setRdsLimit");
    functions[203] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.setDataDir");
    functions[204] = new String("com.ibm.es.datalistener.server.RDSFileManager.getWriter");
    functions[205] = new String("com.ibm.es.datalistener.server.RDSFileManager.setRdsLimit");
    functions[206] = new String("com.ibm.es.datalistener.server.RDSFileManager.close");
    functions[207] = new String("com.ibm.es.datalistener.server.RDSFileManager.close(1)");
    functions[208] = new String("com.ibm.es.datalistener.server.RDSFileManager.setDataDir");
    functions[209] = new String("com.ibm.es.datalistener.server.RDSFileManager.RDSFileManager");
    functions[210] = new String("com.ibm.es.datalistener.server.RevisitURLTable.main");
    functions[211] = new String("com.ibm.es.datalistener.server.RevisitURLTable.checkTable");
    functions[212] = new String("com.ibm.es.datalistener.server.RevisitURLTable.createTable");
    functions[213] = new String("com.ibm.es.datalistener.server.RevisitURLTable.dropTable");
    functions[214] = new String("com.ibm.es.datalistener.server.RevisitURLTable.disconnect");
    functions[215] = new String("com.ibm.es.datalistener.server.RevisitURLTable.add");
    functions[216] = new String("com.ibm.es.datalistener.server.RevisitURLTable.RevisitURLTable");
    // Same string as index 207, so a name-to-index search that stops at the first match never
    // returns 227.
    functions[217] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.getTable");
    functions[218] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.getSchema");
    functions[219] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.init");
    functions[220] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.createTable");
    functions[221] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.dropAll");
    functions[222] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.close");
    functions[223] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.RevisitURLTableManager");
    functions[224] = new String("com.ibm.es.datalistener.server.DLAuth.isAdminUser");
    // dropTable at 235 and dropTable(1) at 236 under RevisitURLTableManager are separate from
    // RevisitURLTable.dropTable at 213, because the class part differs.
    functions[225] = new String("com.ibm.es.datalistener.server.DLAuth.isCollectionExist");
    functions[226] = new String("com.ibm.es.datalistener.server.RDSFileManager.getDataDir");
    functions[227] = new String("com.ibm.es.datalistener.server.RDSFileManager.close(1)");
    functions[228] = new String("com.ibm.es.datalistener.server.RDSFileManager.remove");
    functions[229] = new String("com.ibm.es.datalistener.server.RDSFileManager.RDSFileOpener.run");
    functions[230] = new String("com.ibm.es.datalistener.server.DLRequestProcessor.removeCollectionData");
    functions[231] = new String("com.ibm.es.datalistener.server.DataListenerServer.removeData");
    functions[232] = new String("com.ibm.es.datalistener.server.DataListenerServer.removeDataOffline");
    functions[233] = new String("com.ibm.es.datalistener.server.RevisitURLTable.dump");
    functions[234] = new String("com.ibm.es.datalistener.server.RevisitURLTable.toString");
    // The suffix count runs per class and member, not per position: log is at 34, log(1) at 35,
    // and log(2) only here at 245.
    functions[235] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.dropTable");
    functions[236] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.dropTable(1)");
    functions[237] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.connect");
    // Equal to the entry at 197, so this index adds no new string to the table.
    functions[238] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.createMasterTable");
    functions[239] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.isTableExist");
    functions[240] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.dropMasterTable");
    // Last slot, at length minus one. Its text matches index 192, so of the 252 slots, three pairs
    // hold equal strings.
    functions[241] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.setPassword");
    functions[242] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.setUser");
    functions[243] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.fixDBIntiglity");
    functions[244] = new String("com.ibm.es.datalistener.server.RevisitURLTableManager.disconnect");
    functions[245] = new String("com.ibm.es.datalistener.common.DLLogger.log(2)");
    functions[246] = new String("com.ibm.es.datalistener.common.DLException.DLException");
    functions[247] = new String("com.ibm.es.datalistener.common.DLException.DLException(1)");
    functions[248] = new String("com.ibm.es.datalistener.common.DLRequest.DLRequest(1)");
    functions[249] = new String("com.ibm.es.datalistener.common.DLRequest.readUTF");
    functions[250] = new String("com.ibm.es.datalistener.cclwrapper.DLServerWrapper.notifyRemoveCollection");
    functions[251] = new String("com.ibm.es.datalistener.client.DLDataPusher.addMetaField(2)");
  }

  /**
   * Runs once, when the JVM initializes Lookup26 on its first active use, such as the first read
   * of functions. The JVM serializes class initialization, so every thread sees the filled table.
   * The block must stay after the field declaration. If it were placed above, init0 would find
   * functions still null and throw NullPointerException, reported as ExceptionInInitializerError.
   */
  static
  {
    // The only call to init0. Without it every element stays null, because the field initializer
    // only allocates the array.
    init0();
  }
}
