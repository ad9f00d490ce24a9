package com.ibm.es.oss;

// Public constants that identify named session client, server and monitor functions by integer value.
public class Functions {

	
	/**
	 * Values run upward by exactly one from here to the end, with no gaps or repeats: 16778945
	 * through 16779204, 260 in all. Each value must stay unique, or two names would map to the
	 * same integer and could no longer be told apart. These are compile-time constants, so Java
	 * copies each value into every class that reads it. Changing a value here has no effect on
	 * already compiled callers until they are rebuilt.
	 */
	public final static int ccl_monitor_ESMonitorResourceBundleMgr_getBundle = 16778945;
	/**
	 * The trailing digit makes a second, separate name for the same member. It gets the next
	 * value, 16778946, not a value tied to the first entry.
	 */
	public final static int ccl_monitor_ESMonitorResourceBundleMgr_getBundle1 = 16778946;
	/**
	 * From here the prefix switches from monitor to sessionclient, but the numbering carries
	 * straight on. The prefix cannot be read back from the value alone.
	 */
	public final static int ccl_sessionclient_ESExec_executeProgram = 16778947;
	public final static int ccl_sessionclient_ESExec_executeFunction = 16778948;
	
	/**
	 * The ESExecFuncRequest block has 32 values, from 16778949 through 16778980.
	 */
	public final static int ccl_sessionclient_ESExecFuncRequest_ESExecFuncRequest = 16778949;
	public final static int ccl_sessionclient_ESExecFuncRequest_ESExecFuncRequest1 = 16778950;
	public final static int ccl_sessionclient_ESExecFuncRequest_getClassPath = 16778951;
	public final static int ccl_sessionclient_ESExecFuncRequest_getDestination = 16778952;
	public final static int ccl_sessionclient_ESExecFuncRequest_getDestinationPort = 16778953;
	public final static int ccl_sessionclient_ESExecFuncRequest_getDomain = 16778954;
	public final static int ccl_sessionclient_ESExecFuncRequest_getFunctionName = 16778955;
	public final static int ccl_sessionclient_ESExecFuncRequest_getJavaClass = 16778956;
	public final static int ccl_sessionclient_ESExecFuncRequest_getLibPath = 16778957;
	public final static int ccl_sessionclient_ESExecFuncRequest_getLibType = 16778958;
	public final static int ccl_sessionclient_ESExecFuncRequest_getMethodName = 16778959;
	public final static int ccl_sessionclient_ESExecFuncRequest_getPassword = 16778960;
	public final static int ccl_sessionclient_ESExecFuncRequest_getPath = 16778961;
	public final static int ccl_sessionclient_ESExecFuncRequest_getSharedLibrary = 16778962;
	public final static int ccl_sessionclient_ESExecFuncRequest_getUserId = 16778963;

	/**
	 * Setters follow all the getters rather than sitting beside them, so a getter and its setter
	 * have no fixed distance. getClassPath at 16778951 and setClassPath at 16778964 are 13 apart.
	 * getInitialHeapSize at 16778977 and setInitialHeapSize at 16778979 are 2 apart. Look up each
	 * name; never compute one value from another.
	 */
	public final static int ccl_sessionclient_ESExecFuncRequest_setClassPath = 16778964;
	public final static int ccl_sessionclient_ESExecFuncRequest_setDestination = 16778965;
	public final static int ccl_sessionclient_ESExecFuncRequest_setDestinationPort = 16778966;
	public final static int ccl_sessionclient_ESExecFuncRequest_setDomain = 16778967;
	public final static int ccl_sessionclient_ESExecFuncRequest_setFunctionName = 16778968;
	public final static int ccl_sessionclient_ESExecFuncRequest_setJavaClass = 16778969;
	public final static int ccl_sessionclient_ESExecFuncRequest_setLibPath = 16778970;
	public final static int ccl_sessionclient_ESExecFuncRequest_setLibType = 16778971;
	public final static int ccl_sessionclient_ESExecFuncRequest_setMethodName = 16778972;
	public final static int ccl_sessionclient_ESExecFuncRequest_setPassword = 16778973;
	public final static int ccl_sessionclient_ESExecFuncRequest_setPath = 16778974;
	public final static int ccl_sessionclient_ESExecFuncRequest_setSharedLibrary = 16778975;
	public final static int ccl_sessionclient_ESExecFuncRequest_setUserId = 16778976;
	/**
	 * The heap-size pair sits after setUserId, so both its getters and setters come at the tail of
	 * this block.
	 */
	public final static int ccl_sessionclient_ESExecFuncRequest_getInitialHeapSize = 16778977;
	public final static int ccl_sessionclient_ESExecFuncRequest_getMaxHeapSize = 16778978;
	public final static int ccl_sessionclient_ESExecFuncRequest_setInitialHeapSize = 16778979;
	public final static int ccl_sessionclient_ESExecFuncRequest_setMaxHeapSize = 16778980;

	/**
	 * The ESExecRequest block has 17 values, from 16778981 through 16778997. It has only one
	 * constructor name, with no numbered variant.
	 */
	public final static int ccl_sessionclient_ESExecRequest_ESExecRequest = 16778981;
	public final static int ccl_sessionclient_ESExecRequest_getCmdLine = 16778982;
	public final static int ccl_sessionclient_ESExecRequest_getDomain = 16778983;
	public final static int ccl_sessionclient_ESExecRequest_getLibPath = 16778984;
	public final static int ccl_sessionclient_ESExecRequest_getPassword = 16778985;
	public final static int ccl_sessionclient_ESExecRequest_getPath = 16778986;
	public final static int ccl_sessionclient_ESExecRequest_getUserId = 16778987;

	public final static int ccl_sessionclient_ESExecRequest_setCmdLine = 16778988;
	public final static int ccl_sessionclient_ESExecRequest_setDomain = 16778989;
	public final static int ccl_sessionclient_ESExecRequest_setLibPath = 16778990;
	public final static int ccl_sessionclient_ESExecRequest_setPassword = 16778991;
	public final static int ccl_sessionclient_ESExecRequest_setPath = 16778992;
	public final static int ccl_sessionclient_ESExecRequest_setUserId = 16778993;
	/**
	 * The destination getters and setters sit after the other setters, so this block breaks its
	 * own getter-then-setter layout.
	 */
	public final static int ccl_sessionclient_ESExecRequest_getDestination = 16778994;
	public final static int ccl_sessionclient_ESExecRequest_getDestinationPort = 16778995;
	public final static int ccl_sessionclient_ESExecRequest_setDestination = 16778996;
	public final static int ccl_sessionclient_ESExecRequest_setDestinationPort = 16778997;

	/**
	 * The ESAsyncCallManager block has 6 values, from 16778998 through 16779003. Renaming any
	 * constant breaks source that refers to it by name, even though the value stays the same.
	 */
	public final static int ccl_sessionclient_ESAsyncCallManager_ESAsyncCallManager = 16778998;
	public final static int ccl_sessionclient_ESAsyncCallManager_getInstance = 16778999;
	public final static int ccl_sessionclient_ESAsyncCallManager_findAsyncCallRecord = 16779000;
	public final static int ccl_sessionclient_ESAsyncCallManager_removeAsynCallRecord = 16779001;
	public final static int ccl_sessionclient_ESAsyncCallManager_asyncCall = 16779002;
	public final static int ccl_sessionclient_ESAsyncCallManager_getResponse = 16779003;

	/**
	 * The ESSessionConfig block has 43 values, from 16779004 through 16779046. It has three
	 * constructor names, the bare one plus the 1 and 2 variants.
	 */
	public final static int ccl_sessionclient_ESSessionConfig_ESSessionConfig = 16779004;
	public final static int ccl_sessionclient_ESSessionConfig_ESSessionConfig1 = 16779005;
	public final static int ccl_sessionclient_ESSessionConfig_ESSessionConfig2 = 16779006;
	public final static int ccl_sessionclient_ESSessionConfig_getDomain = 16779007;
	public final static int ccl_sessionclient_ESSessionConfig_getExecutable = 16779008;
	public final static int ccl_sessionclient_ESSessionConfig_getJavaClass = 16779009;
	public final static int ccl_sessionclient_ESSessionConfig_getPassword = 16779010;
	public final static int ccl_sessionclient_ESSessionConfig_getLibType = 16779011;
	public final static int ccl_sessionclient_ESSessionConfig_getSessionName = 16779012;
	public final static int ccl_sessionclient_ESSessionConfig_getSharedLibrary = 16779013;
	public final static int ccl_sessionclient_ESSessionConfig_getUserId = 16779014;
	public final static int ccl_sessionclient_ESSessionConfig_getClassPath = 16779015;
	public final static int ccl_sessionclient_ESSessionConfig_getPoolSize = 16779016;
	public final static int ccl_sessionclient_ESSessionConfig_getDestination = 16779017;
	public final static int ccl_sessionclient_ESSessionConfig_getDestinationPort = 16779018;

	public final static int ccl_sessionclient_ESSessionConfig_setDomain = 16779019;
	public final static int ccl_sessionclient_ESSessionConfig_setExecutable = 16779020;
	public final static int ccl_sessionclient_ESSessionConfig_setJavaClass = 16779021;
	public final static int ccl_sessionclient_ESSessionConfig_setPassword = 16779022;
	public final static int ccl_sessionclient_ESSessionConfig_setLibType = 16779023;
	public final static int ccl_sessionclient_ESSessionConfig_setSessionName = 16779024;
	public final static int ccl_sessionclient_ESSessionConfig_setSharedLibrary = 16779025;
	public final static int ccl_sessionclient_ESSessionConfig_setUserId = 16779026;
	public final static int ccl_sessionclient_ESSessionConfig_setClassPath = 16779027;
	public final static int ccl_sessionclient_ESSessionConfig_setPoolSize = 16779028;
	public final static int ccl_sessionclient_ESSessionConfig_setDestination = 16779029;
	public final static int ccl_sessionclient_ESSessionConfig_setDestinationPort = 16779030;
	/**
	 * After the main setters, the later members appear in get/set or is/set pairs. Their values
	 * therefore sit next to each other, unlike the earlier part of this block.
	 */
	public final static int ccl_sessionclient_ESSessionConfig_getJavaExecModel = 16779031;
	public final static int ccl_sessionclient_ESSessionConfig_setJavaExecModel = 16779032;
	public final static int ccl_sessionclient_ESSessionConfig_getInitialHeapSize = 16779033;
	public final static int ccl_sessionclient_ESSessionConfig_getMaxHeapSize = 16779034;
	public final static int ccl_sessionclient_ESSessionConfig_setInitialHeapSize = 16779035;
	public final static int ccl_sessionclient_ESSessionConfig_setMaxHeapSize = 16779036;
	public final static int ccl_sessionclient_ESSessionConfig_getLibraryPath = 16779037;
	public final static int ccl_sessionclient_ESSessionConfig_setLibraryPath = 16779038;
	public final static int ccl_sessionclient_ESSessionConfig_isAnonymousSession = 16779039;
	public final static int ccl_sessionclient_ESSessionConfig_setAnonymousSession = 16779040;
	public final static int ccl_sessionclient_ESSessionConfig_getLibPath = 16779041;
	public final static int ccl_sessionclient_ESSessionConfig_getPath = 16779042;
	public final static int ccl_sessionclient_ESSessionConfig_setLibPath = 16779043;
	public final static int ccl_sessionclient_ESSessionConfig_setPath = 16779044;
	public final static int ccl_sessionclient_ESSessionConfig_getPlugin = 16779045;
	public final static int ccl_sessionclient_ESSessionConfig_setPlugin = 16779046;

	/**
	 * The ESRequest block has 9 values, from 16779047 through 16779055.
	 */
	public final static int ccl_sessionclient_ESRequest_ESRequest = 16779047;
	public final static int ccl_sessionclient_ESRequest_ESRequest1 = 16779048;
	public final static int ccl_sessionclient_ESRequest_getContent = 16779049;
	public final static int ccl_sessionclient_ESRequest_getContentAsObject = 16779050;
	public final static int ccl_sessionclient_ESRequest_getMessageHandler = 16779051;
	public final static int ccl_sessionclient_ESRequest_getContentLength = 16779052;

	public final static int ccl_sessionclient_ESRequest_setContent = 16779053;
	public final static int ccl_sessionclient_ESRequest_setObjectAsContent = 16779054;
	public final static int ccl_sessionclient_ESRequest_setMessageHandler = 16779055;

	/**
	 * The ESAsyncCallThread block has 11 values, from 16779056 through 16779066.
	 */
	public final static int ccl_sessionclient_ESAsyncCallThread_ESAsyncCallThread = 16779056;
	public final static int ccl_sessionclient_ESAsyncCallThread_getResponse = 16779057;
	public final static int ccl_sessionclient_ESAsyncCallThread_setResponse = 16779058;
	public final static int ccl_sessionclient_ESAsyncCallThread_toString = 16779059;
	public final static int ccl_sessionclient_ESAsyncCallThread_getInnerException = 16779060;
	public final static int ccl_sessionclient_ESAsyncCallThread_setInnerException = 16779061;
	public final static int ccl_sessionclient_ESAsyncCallThread_isDone = 16779062;
	public final static int ccl_sessionclient_ESAsyncCallThread_setDone = 16779063;
	public final static int ccl_sessionclient_ESAsyncCallThread_getListener = 16779064;
	public final static int ccl_sessionclient_ESAsyncCallThread_setListener = 16779065;
	public final static int ccl_sessionclient_ESAsyncCallThread_run = 16779066;

	/**
	 * The ESResponse block has 13 values, from 16779067 through 16779079. It has four constructor
	 * names, the bare one plus the 1 to 3 variants.
	 */
	public final static int ccl_sessionclient_ESResponse_ESResponse = 16779067;
	public final static int ccl_sessionclient_ESResponse_ESResponse1 = 16779068;
	public final static int ccl_sessionclient_ESResponse_ESResponse2 = 16779069;
	public final static int ccl_sessionclient_ESResponse_ESResponse3 = 16779070;
	public final static int ccl_sessionclient_ESResponse_getContent = 16779071;
	public final static int ccl_sessionclient_ESResponse_getContentAsObject = 16779072;
	public final static int ccl_sessionclient_ESResponse_getContentLength = 16779073;
	public final static int ccl_sessionclient_ESResponse_getRc = 16779074;

	public final static int ccl_sessionclient_ESResponse_setContent = 16779075;
	public final static int ccl_sessionclient_ESResponse_setObjectAsContent = 16779076;
	public final static int ccl_sessionclient_ESResponse_setRc = 16779077;
	/**
	 * The content-type pair follows setRc, so it is not grouped with the other content members.
	 */
	public final static int ccl_sessionclient_ESResponse_getContentType = 16779078;
	public final static int ccl_sessionclient_ESResponse_setContentType = 16779079;

	/**
	 * The ESSession block has 19 values, from 16779080 through 16779098.
	 */
	public final static int ccl_sessionclient_ESSession_ESSession = 16779080;
	public final static int ccl_sessionclient_ESSession_getAllSessionsOn = 16779081;
	public final static int ccl_sessionclient_ESSession_closeSession = 16779082;
	public final static int ccl_sessionclient_ESSession_createSession = 16779083;
	public final static int ccl_sessionclient_ESSession_createSessionEx = 16779084;
	public final static int ccl_sessionclient_ESSession_getSessionProcessId = 16779085;
	public final static int ccl_sessionclient_ESSession_isSessionOpen = 16779086;
	public final static int ccl_sessionclient_ESSession_killSession = 16779087;
	public final static int ccl_sessionclient_ESSession_checkSession = 16779088;
	public final static int ccl_sessionclient_ESSession_openSession = 16779089;

	public final static int ccl_sessionclient_ESSession_receiveResponseFor = 16779090;
	public final static int ccl_sessionclient_ESSession_sendRequest = 16779091;
	public final static int ccl_sessionclient_ESSession_sendRequest1 = 16779092;
	public final static int ccl_sessionclient_ESSession_sendRequestAsync = 16779093;
	public final static int ccl_sessionclient_ESSession_sendRequestAsync1 = 16779094;
	public final static int ccl_sessionclient_ESSession_sendRequestObject = 16779095;
	public final static int ccl_sessionclient_ESSession_sendRequestObject1 = 16779096;
	public final static int ccl_sessionclient_ESSession_terminateSession = 16779097;
	public final static int ccl_sessionclient_ESSession_destroySession = 16779098;

	/**
	 * The server_impl names begin here, but the sequence continues from 16779098 to 16779099
	 * without a gap. No range of values is set aside per package.
	 */
	public final static int ccl_server_impl_ESInBoundMessageDispatchQueue_ESInBoundMessageDispatchQueue = 16779099;
	public final static int ccl_server_impl_ESInBoundMessageDispatchQueue_init = 16779100;
	public final static int ccl_server_impl_ESInBoundMessageDispatchQueue_stopAllHandlers = 16779101;

	/**
	 * The ESResponderClassLoader block has 7 values, from 16779102 through 16779108.
	 */
	public final static int ccl_server_impl_ESResponderClassLoader_ESResponderClassLoader = 16779102;
	public final static int ccl_server_impl_ESResponderClassLoader_ESResponderClassLoader1 = 16779103;
	public final static int ccl_server_impl_ESResponderClassLoader_init = 16779104;
	public final static int ccl_server_impl_ESResponderClassLoader_findClass = 16779105;
	public final static int ccl_server_impl_ESResponderClassLoader_findResource = 16779106;
	public final static int ccl_server_impl_ESResponderClassLoader_findResources = 16779107;
	public final static int ccl_server_impl_ESResponderClassLoader_definePackage = 16779108;

	/**
	 * The ESHostAddressCache block has 3 values, from 16779109 through 16779111.
	 */
	public final static int ccl_server_impl_ESHostAddressCache_ESHostAddressCache = 16779109;
	public final static int ccl_server_impl_ESHostAddressCache_getInstance = 16779110;
	public final static int ccl_server_impl_ESHostAddressCache_get = 16779111;

	/**
	 * The ESOutBoundMessageDispatchQueue block mirrors the inbound one at 16779099 to 16779101. It
	 * takes the same three member names at 16779112 to 16779114, 13 higher.
	 */
	public final static int ccl_server_impl_ESOutBoundMessageDispatchQueue_ESOutBoundMessageDispatchQueue = 16779112;
	public final static int ccl_server_impl_ESOutBoundMessageDispatchQueue_init = 16779113;
	public final static int ccl_server_impl_ESOutBoundMessageDispatchQueue_stopAllHandlers = 16779114;

	/**
	 * The ESPerformanceMonitorServer block has 6 values, from 16779115 through 16779120.
	 */
	public final static int ccl_server_impl_ESPerformanceMonitorServer_ESPerformanceMonitorServer = 16779115;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_start = 16779116;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_stop = 16779117;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_fillInitialStates = 16779118;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_fillStates = 16779119;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_run = 16779120;

	/**
	 * The ESServer block is the largest, with 72 values from 16779121 through 16779192. Some of
	 * its names carry an extra segment between ESServer and the member, such as ESPoolAcceptor,
	 * CCLThreadGroup or LogMsgQueue. Those segments stand as written.
	 */
	public final static int ccl_server_impl_ESServer_ClientSocketHandler_handleWorkItem = 16779121;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_ESPoolAcceptor = 16779122;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_getPort = 16779123;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_getSsock = 16779124;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_run = 16779125;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_start = 16779126;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_stop = 16779127;
	public final static int ccl_server_impl_ESServer_CCLThreadGroup_CCLThreadGroup = 16779128;
	public final static int ccl_server_impl_ESServer_CCLThreadGroup_CCLThreadGroup1 = 16779129;
	public final static int ccl_server_impl_ESServer_CCLThreadGroup_uncaughtException = 16779130;
	public final static int ccl_server_impl_ESServer_getCCLThreadGroup = 16779131;
	public final static int ccl_server_impl_ESServer_main = 16779132;
	public final static int ccl_server_impl_ESServer_LogMsgQueue_LogMsgQueue = 16779133;
	public final static int ccl_server_impl_ESServer_LogMsgQueue_init = 16779134;

	public final static int ccl_server_impl_ESServer_LogMsgQueue_stop = 16779135;
	public final static int ccl_server_impl_ESServer_LogMsgQueue_run = 16779136;
	/**
	 * ESServer's own members, without an extra segment, start here. They continue to 16779192 in
	 * roughly alphabetical order.
	 */
	public final static int ccl_server_impl_ESServer_ESServer = 16779137;
	public final static int ccl_server_impl_ESServer_stopServer = 16779138;
	public final static int ccl_server_impl_ESServer_addPool = 16779139;
	public final static int ccl_server_impl_ESServer_addResponder = 16779140;
	/**
	 * The numbered addResponder variants take 16779141 through 16779143. Each is its own value,
	 * not an offset from addResponder.
	 */
	public final static int ccl_server_impl_ESServer_addResponder1 = 16779141;
	public final static int ccl_server_impl_ESServer_addResponder2 = 16779142;
	public final static int ccl_server_impl_ESServer_addResponder3 = 16779143;
	public final static int ccl_server_impl_ESServer_addServerListener = 16779144;
	public final static int ccl_server_impl_ESServer_addToMessageDispatchMap = 16779145;
	public final static int ccl_server_impl_ESServer_boardcastMessage = 16779146;
	public final static int ccl_server_impl_ESServer_decDatabaseCnt = 16779147;
	public final static int ccl_server_impl_ESServer_deliverControlMessageToAll = 16779148;
	public final static int ccl_server_impl_ESServer_dispatchControlMessage = 16779149;
	public final static int ccl_server_impl_ESServer_dispatchMessage = 16779150;
	public final static int ccl_server_impl_ESServer_findResponder = 16779151;
	public final static int ccl_server_impl_ESServer_findResponder1 = 16779152;
	public final static int ccl_server_impl_ESServer_getAdminProperties = 16779153;
	public final static int ccl_server_impl_ESServer_getInBoundQueue = 16779154;
	public final static int ccl_server_impl_ESServer_getListDatabases = 16779155;
	public final static int ccl_server_impl_ESServer_getListDatabasesCounts = 16779156;
	public final static int ccl_server_impl_ESServer_getListDatabasesTimes = 16779157;
	public final static int ccl_server_impl_ESServer_getLogsPath = 16779158;
	public final static int ccl_server_impl_ESServer_getOutBoundQueue = 16779159;
	public final static int ccl_server_impl_ESServer_getPerformanceInfo = 16779160;
	public final static int ccl_server_impl_ESServer_getResponders = 16779161;
	public final static int ccl_server_impl_ESServer_getRuntimeStatistics = 16779162;
	public final static int ccl_server_impl_ESServer_getServerDotIPAddress = 16779163;
	public final static int ccl_server_impl_ESServer_getServerHostName = 16779164;
	public final static int ccl_server_impl_ESServer_getServerPort = 16779165;
	public final static int ccl_server_impl_ESServer_getTotalInBoundMessageCount = 16779166;
	public final static int ccl_server_impl_ESServer_incDatabaseCnt = 16779167;
	public final static int ccl_server_impl_ESServer_startTracedaemon = 16779168;
	public final static int ccl_server_impl_ESServer_init = 16779169;
	public final static int ccl_server_impl_ESServer_isResponderUp = 16779170;
	public final static int ccl_server_impl_ESServer_isServerUp = 16779171;
	public final static int ccl_server_impl_ESServer_notifyServerClosed = 16779172;
	public final static int ccl_server_impl_ESServer_notifyServerClosing = 16779173;
	public final static int ccl_server_impl_ESServer_notifyServerStarted = 16779174;
	public final static int ccl_server_impl_ESServer_notifyServerStarting = 16779175;
	public final static int ccl_server_impl_ESServer_registerDatabase = 16779176;
	public final static int ccl_server_impl_ESServer_removeResponder = 16779177;
	public final static int ccl_server_impl_ESServer_removeResponderRefsFromMessageDispatchMap = 16779178;
	public final static int ccl_server_impl_ESServer_removeServerListener = 16779179;
	public final static int ccl_server_impl_ESServer_restart = 16779180;
	public final static int ccl_server_impl_ESServer_restartResponder = 16779181;
	public final static int ccl_server_impl_ESServer_run = 16779182;
	public final static int ccl_server_impl_ESServer_setDatabaseCnt = 16779183;
	public final static int ccl_server_impl_ESServer_setResponderContext = 16779184;
	public final static int ccl_server_impl_ESServer_setTotalInBoundMessageCount = 16779185;
	public final static int ccl_server_impl_ESServer_setupListener = 16779186;
	public final static int ccl_server_impl_ESServer_start = 16779187;
	public final static int ccl_server_impl_ESServer_startResponder = 16779188;
	public final static int ccl_server_impl_ESServer_startResponders = 16779189;
	public final static int ccl_server_impl_ESServer_stop = 16779190;
	public final static int ccl_server_impl_ESServer_stopResponder = 16779191;
	public final static int ccl_server_impl_ESServer_stopResponders = 16779192;

	/**
	 * The ESRuntimeStatistics block has 7 values, from 16779193 through 16779199.
	 */
	public final static int ccl_server_impl_ESRuntimeStatistics_ESRuntimeStatistics = 16779193;
	public final static int ccl_server_impl_ESRuntimeStatistics_getMaximumHeapLimit = 16779194;
	public final static int ccl_server_impl_ESRuntimeStatistics_getCurrentHeapUsed = 16779195;
	public final static int ccl_server_impl_ESRuntimeStatistics_getAllThreads = 16779196;
	public final static int ccl_server_impl_ESRuntimeStatistics_getProperties = 16779197;
	public final static int ccl_server_impl_ESRuntimeStatistics_getDatabaseStatistics = 16779198;
	public final static int ccl_server_impl_ESRuntimeStatistics_getResponderStatistics = 16779199;

	/**
	 * This last block ends at 16779204. A name added after it and continuing the sequence would
	 * take 16779205 and leave every existing value untouched. Inserting a name mid-list and
	 * renumbering would shift every later value and need all users rebuilt.
	 */
	public final static int ccl_server_impl_ESOutBoundMessageHandler_ESOutBoundMessageHandler = 16779200;
	public final static int ccl_server_impl_ESOutBoundMessageHandler_getId = 16779201;
	public final static int ccl_server_impl_ESOutBoundMessageHandler_setId = 16779202;
	public final static int ccl_server_impl_ESOutBoundMessageHandler_start = 16779203;
	public final static int ccl_server_impl_ESOutBoundMessageHandler_stop = 16779204;
}
