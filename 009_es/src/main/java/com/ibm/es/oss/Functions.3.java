package com.ibm.es.oss;

// Integer identifiers for server, utility and monitor-tool functions.
public class Functions
{
	/**
	 * Values follow declaration order with no gaps and no repeats. Each value is one more than the
	 * line above, from 0x10007c5 (16779205) here to 0x10008ae (16779438) on the last line, 234
	 * identifiers in all. Inserting a line in the middle means shifting every later value by one,
	 * so new entries go at the end.
	 */
	public static final int ccl_server_impl_ESOutBoundMessageHandler_process=0x10007c5;
	/**
	 * Each name is the package path below ccl, then the class, then the method, joined by
	 * underscores, so this is the run method of ESOutBoundMessageHandler in server.impl.
	 */
	public static final int ccl_server_impl_ESOutBoundMessageHandler_run=0x10007c6;
	/**
	 * A constructor repeats the class name as its method segment.
	 */
	public static final int ccl_server_impl_ESResponder_ESResponder=0x10007c7;
	/**
	 * Overloads after the first carry a numeric suffix, so ESResponder_ESResponder1 is a second
	 * constructor with its own value, 0x10007c8.
	 */
	public static final int ccl_server_impl_ESResponder_ESResponder1=0x10007c8;
	public static final int ccl_server_impl_ESResponder_initResponder=0x10007c9;
	/**
	 * These are static final ints with constant initializers, so Java copies the numbers into
	 * every class that uses them at that class's compile time. Changing a value here without
	 * recompiling those classes leaves them using the old number.
	 */
	public static final int ccl_server_impl_ESResponder_isStarted=0x10007ca;
	/**
	 * Because they are compile-time constants, these identifiers can also serve as case labels in
	 * a switch.
	 */
	public static final int ccl_server_impl_ESResponder_start=0x10007cb;
	public static final int ccl_server_impl_ESResponder_stop=0x10007cc;
	public static final int ccl_server_impl_ESResponder_destroyUnconditionally=0x10007cd;
	public static final int ccl_server_impl_ESResponder_getId=0x10007ce;
	public static final int ccl_server_impl_ESResponder_getPid=0x10007cf;
	public static final int ccl_server_impl_ESResponder_getProcessedMessageCounts=0x10007d0;
	public static final int ccl_server_impl_ESResponder_setMessageCounts=0x10007d1;
	public static final int ccl_server_impl_ESResponder_getMessageHandlersList=0x10007d2;
	public static final int ccl_server_impl_ESResponder_getName=0x10007d3;
	public static final int ccl_server_impl_ESResponder_getDescription=0x10007d4;
	public static final int ccl_server_impl_ESResponder_getFullyQualifiedClassName=0x10007d5;
	public static final int ccl_server_impl_ESResponder_getServer=0x10007d6;
	public static final int ccl_server_impl_ESResponder_setServer=0x10007d7;
	public static final int ccl_server_impl_ESResponder_setId=0x10007d8;
	public static final int ccl_server_impl_ESResponder_getState=0x10007d9;
	public static final int ccl_server_impl_ESResponder_getStateSafely=0x10007da;
	public static final int ccl_server_impl_ESResponder_setState=0x10007db;
	public static final int ccl_server_impl_ESResponder_getAverageProcessingTime=0x10007dc;
	public static final int ccl_server_impl_ESResponder_setAverageTicks=0x10007dd;
	public static final int ccl_server_impl_ESResponder_registerMsgHandler=0x10007de;
	public static final int ccl_server_impl_ESResponder_deRegisterMsgHandler=0x10007df;
	public static final int ccl_server_impl_ESResponder_registerDatabase=0x10007e0;
	public static final int ccl_server_impl_ESResponder_incDatabaseCnt=0x10007e1;
	public static final int ccl_server_impl_ESResponder_decDatabaseCnt=0x10007e2;
	public static final int ccl_server_impl_ESResponder_setDatabaseCnt=0x10007e3;
	public static final int ccl_server_impl_ESResponder_resetResponderCnt=0x10007e4;
	public static final int ccl_server_impl_ESResponder_waitForResponseMessage=0x10007e5;
	public static final int ccl_server_impl_ESResponder_putMessage=0x10007e6;
	public static final int ccl_server_impl_ESResponder_initAllMessageHandlers=0x10007e7;
	public static final int ccl_server_impl_ESResponder_handleControlMessage=0x10007e8;
	public static final int ccl_server_impl_ESResponder_toString=0x10007e9;
	public static final int ccl_server_impl_ESResponder_setDescription=0x10007ea;
	public static final int ccl_server_impl_ESResponder_setFullyQualifiedClassName=0x10007eb;
	public static final int ccl_server_impl_ESResponder_setName=0x10007ec;
	public static final int ccl_server_impl_ESResponder_compareTo=0x10007ed;
	public static final int ccl_server_impl_ESResponder_run=0x10007ee;
	public static final int ccl_server_impl_ESResponder_getInitialParameters=0x10007ef;
	public static final int ccl_server_impl_Nodelock_checkLicense=0x10007f0;
	public static final int ccl_server_impl_ESAdminProperties_ESAdminProperties=0x10007f1;
	public static final int ccl_server_impl_ESAdminProperties_getServerHost=0x10007f2;
	public static final int ccl_server_impl_ESAdminProperties_getNodelockPath=0x10007f3;
	public static final int ccl_server_impl_ESAdminProperties_getServerPort=0x10007f4;
	public static final int ccl_server_impl_ESAdminProperties_getLogsPath=0x10007f5;
	public static final int ccl_server_impl_ESAdminProperties_getNumOfInBoundSocketHandlers=0x10007f6;
	public static final int ccl_server_impl_ESAdminProperties_getNumOfOutBoundMessageHandlers=0x10007f7;
	public static final int ccl_server_impl_ESAdminProperties_getJVMHeapWatermark=0x10007f8;
	public static final int ccl_server_impl_ESAdminProperties_getNumOfTcpHandlers=0x10007f9;
	public static final int ccl_server_impl_ESAdminProperties_startPools=0x10007fa;
	public static final int ccl_server_impl_ESAdminProperties_StartResponders=0x10007fb;
	public static final int ccl_server_impl_ESInBoundMessageHandler_ESInBoundMessageHandler=0x10007fc;
	public static final int ccl_server_impl_ESInBoundMessageHandler_getId=0x10007fd;
	public static final int ccl_server_impl_ESInBoundMessageHandler_setId=0x10007fe;
	public static final int ccl_server_impl_ESInBoundMessageHandler_start=0x10007ff;
	/**
	 * The step from 0x10007ff to 0x1000800 is an ordinary carry, 16779263 to 16779264, and not the
	 * start of a new group.
	 */
	public static final int ccl_server_impl_ESInBoundMessageHandler_stop=0x1000800;
	public static final int ccl_server_impl_ESInBoundMessageHandler_process=0x1000801;
	public static final int ccl_server_impl_ESInBoundMessageHandler_run=0x1000802;
	public static final int ccl_server_impl_ESResponderStartUpInfo_ESResponderStartUpInfo=0x1000803;
	public static final int ccl_server_impl_ESResponderStartUpInfo_getClassName=0x1000804;
	public static final int ccl_server_impl_ESResponderStartUpInfo_getUrl=0x1000805;
	public static final int ccl_server_impl_ESResponderStartUpInfo_getClassLoader=0x1000806;
	public static final int ccl_server_impl_ESResponderStartUpInfo_setClassLoader=0x1000807;
	public static final int ccl_server_impl_ESSocketMessageHandler_ESSocketMessageHandler=0x1000808;
	public static final int ccl_server_impl_ESSocketMessageHandler_run=0x1000809;
	public static final int ccl_server_impl_ESPerformanceDataInternalStruct_ESPerformanceDataInternalStruct=0x100080a;
	public static final int ccl_server_impl_ESPerformanceDataInternalStruct_fillInfoOnly=0x100080b;
	public static final int ccl_server_impl_ESPerformanceDataInternalStruct_fillRuntimeStatistics=0x100080c;
	public static final int ccl_server_impl_ESMessageHandler_ESMessageHandler=0x100080d;
	public static final int ccl_server_impl_ESMessageHandler_ESMessageHandler1=0x100080e;
	public static final int ccl_server_impl_ESMessageHandler_getResponder=0x100080f;
	public static final int ccl_server_impl_ESMessageHandler_getId=0x1000810;
	public static final int ccl_server_impl_ESMessageHandler_setId=0x1000811;
	public static final int ccl_server_impl_ESMessageHandler_initMessageHandler=0x1000812;
	public static final int ccl_server_impl_ESMessageHandler_doMessage=0x1000813;
	public static final int ccl_server_impl_ESMessageHandler_doResponse=0x1000814;
	public static final int ccl_server_impl_ESMessageHandler_destroyMessageHandler=0x1000815;
	public static final int ccl_server_impl_ESMessageHandler_destroyUnconditionally=0x1000816;
	public static final int ccl_server_impl_ESMessageHandler_getMessageType=0x1000817;
	public static final int ccl_server_impl_ESMessageHandler_boardcastMessage=0x1000818;
	public static final int ccl_server_impl_ESMessageHandler_createControlMessage=0x1000819;
	public static final int ccl_server_impl_ESMessageHandler_createRequestMsg=0x100081a;
	public static final int ccl_server_impl_ESMessageHandler_createRequestMsg1=0x100081b;
	public static final int ccl_server_impl_ESMessageHandler_sendRequestMsg=0x100081c;
	public static final int ccl_server_impl_ESMessageHandler_sendRequestMsg1=0x100081d;
	public static final int ccl_server_impl_ESMessageHandler_createResponseMsg=0x100081e;
	public static final int ccl_server_impl_ESMessageHandler_createResponseMsg1=0x100081f;
	public static final int ccl_server_impl_ESMessageHandler_sendResponseMsg=0x1000820;
	public static final int ccl_server_impl_ESMessageHandler_receiveResponseMsg=0x1000821;
	/**
	 * The queue class name is used exactly as it stands. Every identifier is built from the class
	 * name, so renaming the class gives different constant names.
	 */
	public static final int ccl_server_impl_ESQuardedQueue_ESQuardedQueue=0x1000822;
	public static final int ccl_server_impl_ESQuardedQueue_getTotalBytes=0x1000823;
	public static final int ccl_server_impl_ESQuardedQueue_getServer=0x1000824;
	public static final int ccl_server_impl_ESQuardedQueue_setServer=0x1000825;
	public static final int ccl_server_impl_ESQuardedQueue_init=0x1000826;
	public static final int ccl_server_impl_ESQuardedQueue_put=0x1000827;
	public static final int ccl_server_impl_ESQuardedQueue_get=0x1000828;
	/**
	 * The second get overload, 0x1000829, follows the first at 0x1000828.
	 */
	public static final int ccl_server_impl_ESQuardedQueue_get1=0x1000829;
	public static final int ccl_server_impl_ESQuardedQueue_getCurrentCount=0x100082a;
	public static final int ccl_server_impl_ESQuardedQueue_getMessageCount=0x100082b;
	public static final int ccl_server_impl_ESQuardedQueue_incrementMessageCount=0x100082c;
	public static final int ccl_server_impl_ESQuardedQueue_decrementMessageCount=0x100082d;
	public static final int ccl_server_impl_ESQuardedQueue_setMessageCount=0x100082e;
	/**
	 * The first server.utils identifier takes the next value after 0x100082e, so server.impl and
	 * server.utils share one unbroken sequence.
	 */
	public static final int ccl_server_utils_StreamGobblerThread_StreamGobblerThread=0x100082f;
	public static final int ccl_server_utils_StreamGobblerThread_StreamGobblerThread1=0x1000830;
	public static final int ccl_server_utils_StreamGobblerThread_run=0x1000831;
	public static final int ccl_server_utils_HexDump_HexDump=0x1000832;
	public static final int ccl_server_utils_HexDump_readSegment=0x1000833;
	public static final int ccl_server_utils_HexDump_formatSegment=0x1000834;
	public static final int ccl_server_utils_HexDump_printSegment=0x1000835;
	public static final int ccl_server_utils_HexDump_isPrintableAscii=0x1000836;
	public static final int ccl_server_utils_HexDump_rightJustify=0x1000837;
	public static final int ccl_server_utils_HexDump_toByteArray=0x1000838;
	public static final int ccl_server_utils_HexDump_toString=0x1000839;
	public static final int ccl_server_utils_HexDump_main=0x100083a;
	public static final int ccl_server_utils_ESCommonUtilities_redirectStdOut=0x100083b;
	public static final int ccl_server_utils_ESCommonUtilities_redirectStdErr=0x100083c;
	public static final int ccl_server_utils_ESCommonUtilities_getCurrentHeapSize=0x100083d;
	public static final int ccl_server_utils_ESCommonUtilities_getCurrentAvailableHeapSize=0x100083e;
	public static final int ccl_server_utils_ESCommonUtilities_getMaximumHeapLimit=0x100083f;
	public static final int ccl_server_utils_ESCommonUtilities_addShutdownHook=0x1000840;
	public static final int ccl_server_utils_ESCommonUtilities_getLocation=0x1000841;
	public static final int ccl_server_utils_ESCommonUtilities_listAllThreads=0x1000842;
	public static final int ccl_server_utils_ESCommonUtilities_visit=0x1000843;
	public static final int ccl_server_utils_ESCommonUtilities_getNextId=0x1000844;
	public static final int ccl_server_utils_ESListPoolManager_ESListPoolManager=0x1000845;
	public static final int ccl_server_utils_ESListPoolManager_getVector=0x1000846;
	public static final int ccl_server_utils_ESListPoolManager_returnVector=0x1000847;
	/**
	 * A nested class adds its own segment after the outer class. Here SocketThread inside
	 * TimedSocketAccept is numbered from 0x1000848.
	 */
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_SocketThread=0x1000848;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_run=0x1000849;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_isAClientConnected=0x100084a;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_isError=0x100084b;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_getConnectedClientSocket=0x100084c;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_getException=0x100084d;
	/**
	 * The outer TimedSocketAccept method follows the nested SocketThread entries, so entries are
	 * not grouped with the outer class first.
	 */
	public static final int ccl_server_utils_TimedSocketAccept_getConnectedClientSocket=0x100084e;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_SAXXMLToObjectMapper=0x100084f;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_createSAXElementTrackerNetwork=0x1000850;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_getObject=0x1000851;
	/**
	 * Four overloads share this base name. They take 0x1000852 for the first and 0x1000853 to
	 * 0x1000855 for the suffixed ones.
	 */
	public static final int ccl_server_utils_SAXXMLToObjectMapper_mapXMLFrom=0x1000852;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_mapXMLFrom1=0x1000853;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_mapXMLFrom2=0x1000854;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_mapXMLFrom3=0x1000855;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_startElement=0x1000856;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_characters=0x1000857;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_endElement=0x1000858;
	/**
	 * TcpConnectionInfo is nested in ESTcpConnectionManager, and its eight identifiers precede
	 * those of the outer class.
	 */
	public static final int ccl_server_utils_ESTcpConnectionManager_TcpConnectionInfo_TcpConnectionInfo=0x1000859;
	public static final int ccl_server_utils_ESTcpConnectionManager_TcpConnectionInfo_connect=0x100085a;
	public static final int ccl_server_utils_ESTcpConnectionManager_TcpConnectionInfo_decRefCount=0x100085b;
	public static final int ccl_server_utils_ESTcpConnectionManager_TcpConnectionInfo_getOutputStream=0x100085c;
	public static final int ccl_server_utils_ESTcpConnectionManager_TcpConnectionInfo_getRefCount=0x100085d;
	public static final int ccl_server_utils_ESTcpConnectionManager_TcpConnectionInfo_getSocket=0x100085e;
	public static final int ccl_server_utils_ESTcpConnectionManager_TcpConnectionInfo_incRefCount=0x100085f;
	public static final int ccl_server_utils_ESTcpConnectionManager_TcpConnectionInfo_toString=0x1000860;
	/**
	 * The method segment repeats the method name letter for letter, as everywhere in this class.
	 */
	public static final int ccl_server_utils_ESTcpConnectionManager_getIntsance=0x1000861;
	public static final int ccl_server_utils_ESTcpConnectionManager_ESTcpConnectionManager=0x1000862;
	public static final int ccl_server_utils_ESTcpConnectionManager_closeConnection=0x1000863;
	public static final int ccl_server_utils_ESTcpConnectionManager_closeConnection1=0x1000864;
	public static final int ccl_server_utils_ESTcpConnectionManager_getConnectionInfo=0x1000865;
	public static final int ccl_server_utils_ESTcpConnectionManager_sendMessage=0x1000866;
	public static final int ccl_server_utils_ESTcpConnectionManager_showStatus=0x1000867;
	/**
	 * Nested classes with only a constructor get a single identifier each, in the form
	 * Outer_Nested_Nested.
	 */
	public static final int ccl_server_utils_ESWorkerThreadPool_CouldNotCreate_CouldNotCreate=0x1000868;
	public static final int ccl_server_utils_ESWorkerThreadPool_InternalError_InternalError=0x1000869;
	public static final int ccl_server_utils_ESWorkerThreadPool_PoolClosed_PoolClosed=0x100086a;
	public static final int ccl_server_utils_ESWorkerThreadPool_WorkerThread_WorkerThread=0x100086b;
	public static final int ccl_server_utils_ESWorkerThreadPool_WorkerThread_run=0x100086c;
	public static final int ccl_server_utils_ESWorkerThreadPool_ESWorkerThreadPool=0x100086d;
	public static final int ccl_server_utils_ESWorkerThreadPool_ESWorkerThreadPool1=0x100086e;
	public static final int ccl_server_utils_ESWorkerThreadPool_execute=0x100086f;
	public static final int ccl_server_utils_ESWorkerThreadPool_execute1=0x1000870;
	public static final int ccl_server_utils_ESWorkerThreadPool_close=0x1000871;
	public static final int ccl_server_utils_SAXSkipElementTracker_startElement=0x1000872;
	public static final int ccl_server_utils_SAXSkipElementTracker_endElement=0x1000873;
	/**
	 * The tcpmon subpackage adds one more path segment. Numbering still continues from 0x1000873
	 * without a break.
	 */
	public static final int ccl_server_utils_tcpmon_ESTCPMonitor_setupLookAndFeel=0x1000874;
	public static final int ccl_server_utils_tcpmon_ESTCPMonitor_main=0x1000875;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_AdminPage_AdminPage=0x1000876;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SocketWaiter_SocketWaiter=0x1000877;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SocketWaiter_run=0x1000878;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SocketWaiter_halt=0x1000879;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_SlowLinkSimulator=0x100087a;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_SlowLinkSimulator1=0x100087b;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_getTotalBytes=0x100087c;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_pump=0x100087d;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_getCurrentBytes=0x100087e;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_setCurrentBytes=0x100087f;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_Connection=0x1000880;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_Connection1=0x1000881;
	/**
	 * Connection has three constructors, with no suffix on the first and suffixes 1 and 2 on the
	 * others, 0x1000880 to 0x1000882.
	 */
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_Connection2=0x1000882;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_readerThread=0x1000883;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_run=0x1000884;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_wakeUp=0x1000885;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_halt=0x1000886;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_remove=0x1000887;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_ListenerPanel=0x1000888;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_setLeft=0x1000889;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_setRight=0x100088a;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_start=0x100088b;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_close=0x100088c;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_stop=0x100088d;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_remove=0x100088e;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_removeAll=0x100088f;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_save=0x1000890;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_ListenerPanel_resend=0x1000891;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_TCPMonitorFrame=0x1000892;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_processWindowEvent=0x1000893;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_exit=0x1000894;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_setInputPort=0x1000895;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_setOutputHostPort=0x1000896;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedTextField=0x1000897;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedTextField1=0x1000898;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedTextField2=0x1000899;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedTextField3=0x100089a;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_setValidText=0x100089b;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_createDefaultModel=0x100089c;
	/**
	 * Two levels of nesting: RestrictedDocument lives inside RestrictedTextField, which lives
	 * inside TCPMonitorFrame.
	 */
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedDocument_RestrictedDocument=0x100089d;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedDocument_insertString=0x100089e;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_NumberField_NumberField=0x100089f;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_NumberField_NumberField1=0x10008a0;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_NumberField_getValue=0x10008a1;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_NumberField_setValue=0x10008a2;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_HostnameField_HostnameField=0x10008a3;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_HostnameField_HostnameField1=0x10008a4;
	public static final int ccl_server_utils_tcpmon_AddressCache_HostPort_HostPort=0x10008a5;
	public static final int ccl_server_utils_tcpmon_AddressCache_AddressCache=0x10008a6;
	public static final int ccl_server_utils_tcpmon_AddressCache_put=0x10008a7;
	public static final int ccl_server_utils_tcpmon_AddressCache_get=0x10008a8;
	public static final int ccl_server_utils_tcpmon_AddressCache_getInstance=0x10008a9;
	/**
	 * This CouldNotCreate differs from the one at 0x1000868 because the outer class name is part
	 * of each identifier. Nested classes with the same simple name in different outer classes
	 * never collide.
	 */
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_CouldNotCreate_CouldNotCreate=0x10008aa;
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_ESMessageRouter=0x10008ab;
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_ESMessageRouter1=0x10008ac;
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_setTextArea=0x10008ad;
	/**
	 * This is the highest value in the class, 0x10008ae. The next entry appended below it would
	 * take 0x10008af.
	 */
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_sendMsg=0x10008ae;
	

}
