package com.ibm.es.oss;

/** 
 * Public integer constants that identify test, client, common, and monitor operations by number.
 */
public class Functions {
    /* class: ccl/test/client/CreateCSession */
    public static final int ccl_test_client_CreateCSession_main = 0x010005b7;

    /* class: ccl/test/client/UseExecCFunc */
    public static final int ccl_test_client_UseExecCFunc_main = 0x010005b8;

    /* class: ccl/test/client/CreateJavaSession */
    public static final int ccl_test_client_CreateJavaSession_main = 0x010005b9;

    /* class: ccl/test/client/CreatePooledSession */
    public static final int ccl_test_client_CreatePooledSession_main = 0x010005ba;

    /* class: ccl/test/client/TestESBroker */
    public static final int ccl_test_client_TestESBroker_main = 0x010005bb;

    /* class: ccl/test/client/UseExecJavaMethod */
    public static final int ccl_test_client_UseExecJavaMethod_main = 0x010005bc;

    /* class: ccl/test/client/UseESExec */
    public static final int ccl_test_client_UseESExec_main = 0x010005bd;

    /* class: ccl/test/client/StopServer */
    public static final int ccl_test_client_StopServer_main = 0x010005be;

    /* class: ccl/test/client/SendTestMessage */
    public static final int ccl_test_client_SendTestMessage_main = 0x010005bf;
    /**
     * All values here are unique and run without gaps, each one greater than the constant before
     * it, from 0x010005b7 up to 0x010006c0. That makes 266 numbers (0x6c0 - 0x5b7 = 0x109 = 265,
     * plus the first). A new entry should take the next free number instead of reusing one, or two
     * names would map to the same operation.
     */
    public static final int ccl_test_client_SendTestMessage_startClient = 0x010005c0;

    /* class: ccl/test/server/JavaSessionService */
    public static final int ccl_test_server_JavaSessionService_JavaSessionService = 0x010005c1;
    /**
     * These are static final ints set from literals, so they are compile-time constants. The Java
     * compiler copies the literal into every class that reads them, so a changed value only
     * reaches classes that are recompiled against this one.
     */
    public static final int ccl_test_server_JavaSessionService_log = 0x010005c2;
    public static final int ccl_test_server_JavaSessionService_echo = 0x010005c3;
    public static final int ccl_test_server_JavaSessionService_testAbnormalTermination = 0x010005c4;
    public static final int ccl_test_server_JavaSessionService_startChild = 0x010005c5;
    public static final int ccl_test_server_JavaSessionService_terminateChild = 0x010005c6;
    public static final int ccl_test_server_JavaSessionService_timeout = 0x010005c7;
    public static final int ccl_test_server_JavaSessionService_echoSlow = 0x010005c8;
    public static final int ccl_test_server_JavaSessionService_doNotComeBack = 0x010005c9;
    public static final int ccl_test_server_JavaSessionService_getWebPage = 0x010005ca;

    /* class: ccl/test/server/SamplePlugin */
    public static final int ccl_test_server_SamplePlugin_executePlugin = 0x010005cb;

    /* class: ccl/test/server/TestESServer */
    public static final int ccl_test_server_TestESServer_main = 0x010005cc;

    /* class: ccl/client/ESCommClient */
    public static final int ccl_client_ESCommClient_ESCommClient = 0x010005cd;
    public static final int ccl_client_ESCommClient_addMessageListener = 0x010005ce;
    public static final int ccl_client_ESCommClient_close = 0x010005cf;
    public static final int ccl_client_ESCommClient_rcvResponse = 0x010005d0;
    public static final int ccl_client_ESCommClient_removeMessageListener = 0x010005d1;
    public static final int ccl_client_ESCommClient_sendMsg = 0x010005d2;
    /**
     * A trailing digit separates entries that share the same base name. Each still gets its own
     * number, one above the previous entry: sendMsg is 0x010005d2, sendMsg1 is 0x010005d3 and
     * sendMsg2 is 0x010005d4.
     */
    public static final int ccl_client_ESCommClient_sendMsg1 = 0x010005d3;
    public static final int ccl_client_ESCommClient_sendMsg2 = 0x010005d4;
    public static final int ccl_client_ESCommClient_sendMsg3 = 0x010005d5;
    /**
     * Each group begins one past the last value of the group before it. After sendResponse at
     * 0x010005d6, the ESStopServer group starts at 0x010005d7.
     */
    public static final int ccl_client_ESCommClient_sendResponse = 0x010005d6;

    /* class: ccl/client/ESStopServer */
    public static final int ccl_client_ESStopServer_main = 0x010005d7;

    /* class: ccl/client/ESTCPPoolClient */
    public static final int ccl_client_ESTCPPoolClient_ESTCPPoolClient = 0x010005d8;
    public static final int ccl_client_ESTCPPoolClient_close = 0x010005d9;
    public static final int ccl_client_ESTCPPoolClient_getInputStream = 0x010005da;
    public static final int ccl_client_ESTCPPoolClient_getOutputStream = 0x010005db;
    public static final int ccl_client_ESTCPPoolClient_recvMsg = 0x010005dc;
    public static final int ccl_client_ESTCPPoolClient_sendMsg = 0x010005dd;

    /* class: ccl/client/ESTCPClient */
    public static final int ccl_client_ESTCPClient_sockConnect = 0x010005de;
    /**
     * The two class-named entries here are numbered one apart, like every other neighbouring pair:
     * ESTCPClient is 0x010005df and ESTCPClient1 is 0x010005e0.
     */
    public static final int ccl_client_ESTCPClient_ESTCPClient = 0x010005df;
    /**
     * This group starts with sockConnect at 0x010005de, not with the entry named after the class.
     * Its order is neither alphabetical nor class-name-first, so a value cannot be worked out from
     * a name pattern and must be read from this list.
     */
    public static final int ccl_client_ESTCPClient_ESTCPClient1 = 0x010005e0;
    public static final int ccl_client_ESTCPClient_close = 0x010005e1;
    public static final int ccl_client_ESTCPClient_rcvResponse = 0x010005e2;
    public static final int ccl_client_ESTCPClient_sendAttachRequest = 0x010005e3;
    public static final int ccl_client_ESTCPClient_sendCheckSessionRequest = 0x010005e4;
    public static final int ccl_client_ESTCPClient_sendControlMessage = 0x010005e5;
    public static final int ccl_client_ESTCPClient_sendExecFuncRequest = 0x010005e6;
    public static final int ccl_client_ESTCPClient_sendExecRequest = 0x010005e7;
    public static final int ccl_client_ESTCPClient_sendGetAllSessionsRequest = 0x010005e8;
    public static final int ccl_client_ESTCPClient_sendKillSessionRequest = 0x010005e9;
    public static final int ccl_client_ESTCPClient_sendLogMsg = 0x010005ea;
    public static final int ccl_client_ESTCPClient_sendMsg = 0x010005eb;
    public static final int ccl_client_ESTCPClient_sendMsg1 = 0x010005ec;
    public static final int ccl_client_ESTCPClient_sendMsgByJSFW = 0x010005ed;
    public static final int ccl_client_ESTCPClient_sendMsgByJSFW1 = 0x010005ee;
    public static final int ccl_client_ESTCPClient_sendPing = 0x010005ef;
    public static final int ccl_client_ESTCPClient_sendRefereshConfig = 0x010005f0;
    public static final int ccl_client_ESTCPClient_sendShutdown = 0x010005f1;
    public static final int ccl_client_ESTCPClient_sendTerminateSessionRequest = 0x010005f2;
    public static final int ccl_client_ESTCPClient_setSocketOptions = 0x010005f3;
    /**
     * This entry comes after setSocketOptions rather than in alphabetical order. Its number,
     * 0x010005f4, is one past setSocketOptions at 0x010005f3.
     */
    public static final int ccl_client_ESTCPClient_sendDestroySessionRequest = 0x010005f4;

    /* class: ccl/common/ESResourceBundle */
    public static final int ccl_common_ESResourceBundle_getContents = 0x010005f5;
    public static final int ccl_common_ESResourceBundle_getString = 0x010005f6;
    /**
     * getString through getString6 are seven entries, 0x010005f6 to 0x010005fc. The same base
     * names under ESMonitorResourceBundle use 0x01000659 to 0x0100065f. The class part of the name
     * keeps the constant names apart, and the values never overlap.
     */
    public static final int ccl_common_ESResourceBundle_getString1 = 0x010005f7;
    public static final int ccl_common_ESResourceBundle_getString2 = 0x010005f8;
    public static final int ccl_common_ESResourceBundle_getString3 = 0x010005f9;
    public static final int ccl_common_ESResourceBundle_getString4 = 0x010005fa;
    public static final int ccl_common_ESResourceBundle_getString5 = 0x010005fb;
    public static final int ccl_common_ESResourceBundle_getString6 = 0x010005fc;

    /* class: ccl/common/ESException */
    public static final int ccl_common_ESException_ESException = 0x010005fd;
    /**
     * The class-named entries take the first two numbers of this group, 0x010005fd and 0x010005fe,
     * so the other members start at 0x010005ff.
     */
    public static final int ccl_common_ESException_ESException1 = 0x010005fe;
    public static final int ccl_common_ESException_addMessageParam = 0x010005ff;
    /**
     * The sequence carries from 0x010005ff to 0x01000600 with no gap (0x5ff + 1 = 0x600). Any
     * range test over these values has to compare whole ints, not just the low byte.
     */
    public static final int ccl_common_ESException_getNestedException = 0x01000600;
    public static final int ccl_common_ESException_getNestedMessage = 0x01000601;
    public static final int ccl_common_ESException_getRc = 0x01000602;
    public static final int ccl_common_ESException_setNestedException = 0x01000603;
    public static final int ccl_common_ESException_setRc = 0x01000604;

    /* class: ccl/common/ESMessage */
    public static final int ccl_common_ESMessage_AddressCache_AddressCache = 0x01000605;
    /**
     * The entries whose names put AddressCache between the class and the member share this group's
     * numbering. AddressCache_AddressCache is 0x01000605 and this one is 0x01000606.
     */
    public static final int ccl_common_ESMessage_AddressCache_getInstance = 0x01000606;
    public static final int ccl_common_ESMessage_mkString = 0x01000607;
    public static final int ccl_common_ESMessage_setLocalFirewall = 0x01000608;
    public static final int ccl_common_ESMessage_ESMessage = 0x01000609;
    public static final int ccl_common_ESMessage_ESMessage1 = 0x0100060a;
    public static final int ccl_common_ESMessage_ESMessage2 = 0x0100060b;
    public static final int ccl_common_ESMessage_ESMessage3 = 0x0100060c;
    public static final int ccl_common_ESMessage_ESMessage4 = 0x0100060d;
    public static final int ccl_common_ESMessage_addHeader = 0x0100060e;
    public static final int ccl_common_ESMessage_clearHeaders = 0x0100060f;
    public static final int ccl_common_ESMessage_extractPayloadFromDatagram = 0x01000610;
    public static final int ccl_common_ESMessage_extractPayloadFromInputStream = 0x01000611;
    public static final int ccl_common_ESMessage_flattenSFWHeaderToByteArrayOutputStream = 0x01000612;
    public static final int ccl_common_ESMessage_getCorrelateRequestorId = 0x01000613;
    public static final int ccl_common_ESMessage_getErrCode = 0x01000614;
    public static final int ccl_common_ESMessage_getFromSocks = 0x01000615;
    public static final int ccl_common_ESMessage_getLength = 0x01000616;
    public static final int ccl_common_ESMessage_getMessageHandlerId = 0x01000617;
    public static final int ccl_common_ESMessage_getmsgClass = 0x01000618;
    public static final int ccl_common_ESMessage_getMsgType = 0x01000619;
    public static final int ccl_common_ESMessage_getNames = 0x0100061a;
    public static final int ccl_common_ESMessage_getPayload = 0x0100061b;
    public static final int ccl_common_ESMessage_getPriority = 0x0100061c;
    public static final int ccl_common_ESMessage_getRcvName = 0x0100061d;
    public static final int ccl_common_ESMessage_getResponderId = 0x0100061e;
    public static final int ccl_common_ESMessage_getSenderName = 0x0100061f;
    public static final int ccl_common_ESMessage_updateSenderName = 0x01000620;
    public static final int ccl_common_ESMessage_getToSocks = 0x01000621;
    public static final int ccl_common_ESMessage_isControl = 0x01000622;
    public static final int ccl_common_ESMessage_isRequest = 0x01000623;
    public static final int ccl_common_ESMessage_isResponse = 0x01000624;
    public static final int ccl_common_ESMessage_matchCorrelate = 0x01000625;
    public static final int ccl_common_ESMessage_readSFWHeader = 0x01000626;
    public static final int ccl_common_ESMessage_sendDatagram = 0x01000627;
    public static final int ccl_common_ESMessage_sendTCPByJSFWDirect = 0x01000628;
    public static final int ccl_common_ESMessage_sendTCPByJSFWDirect1 = 0x01000629;
    public static final int ccl_common_ESMessage_sendTCPDirect = 0x0100062a;
    public static final int ccl_common_ESMessage_sendTCPDirect1 = 0x0100062b;
    public static final int ccl_common_ESMessage_setCorrelaterequestorId = 0x0100062c;
    public static final int ccl_common_ESMessage_setErrCode = 0x0100062d;
    public static final int ccl_common_ESMessage_setFromSocks = 0x0100062e;
    public static final int ccl_common_ESMessage_setFromSocks1 = 0x0100062f;
    public static final int ccl_common_ESMessage_setMsgClass = 0x01000630;
    public static final int ccl_common_ESMessage_setMsgType = 0x01000631;
    public static final int ccl_common_ESMessage_setPayload = 0x01000632;
    public static final int ccl_common_ESMessage_setPriority = 0x01000633;
    public static final int ccl_common_ESMessage_setRcvNameAndPort = 0x01000634;
    public static final int ccl_common_ESMessage_setSenderNameAndPort = 0x01000635;
    public static final int ccl_common_ESMessage_setSocketOptions = 0x01000636;
    public static final int ccl_common_ESMessage_setToSocks = 0x01000637;
    public static final int ccl_common_ESMessage_toByteArray = 0x01000638;
    /**
     * The ESMessage group spans 0x01000605 to 0x01000639: 0x34 = 52, plus the first, gives 53
     * entries. The next group starts at 0x0100063a.
     */
    public static final int ccl_common_ESMessage_toString = 0x01000639;

    /* class: ccl/monitor/ESMonitorUtilModalMessage */
    public static final int ccl_monitor_ESMonitorUtilModalMessage_warning = 0x0100063a;
    /**
     * The monitor groups begin here at 0x0100063a, right after the last ESMessage value, with no
     * gap between the common and monitor ranges.
     */
    public static final int ccl_monitor_ESMonitorUtilModalMessage_warning1 = 0x0100063b;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_error = 0x0100063c;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_error1 = 0x0100063d;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_debug = 0x0100063e;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_debug1 = 0x0100063f;
    /**
     * error2 and error3 come after debug and debug1 rather than beside error and error1. A digit
     * suffix shows the order the names were listed in, not their position in the number sequence.
     */
    public static final int ccl_monitor_ESMonitorUtilModalMessage_error2 = 0x01000640;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_error3 = 0x01000641;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_information = 0x01000642;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_information1 = 0x01000643;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_confirmation = 0x01000644;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_confirmation1 = 0x01000645;

    /* class: ccl/monitor/ESMonitorClientCommProxy */
    public static final int ccl_monitor_ESMonitorClientCommProxy_ESMonitorClientCommProxy = 0x01000646;
    public static final int ccl_monitor_ESMonitorClientCommProxy_ESMonitorClientCommProxy1 = 0x01000647;
    /**
     * The three class-named entries here take three numbers in a row, 0x01000646 to 0x01000648,
     * before start.
     */
    public static final int ccl_monitor_ESMonitorClientCommProxy_ESMonitorClientCommProxy2 = 0x01000648;
    public static final int ccl_monitor_ESMonitorClientCommProxy_start = 0x01000649;
    public static final int ccl_monitor_ESMonitorClientCommProxy_stop = 0x0100064a;
    public static final int ccl_monitor_ESMonitorClientCommProxy_RegisterForUpdate = 0x0100064b;
    public static final int ccl_monitor_ESMonitorClientCommProxy_RequestForUpdate = 0x0100064c;
    public static final int ccl_monitor_ESMonitorClientCommProxy_RequestForShutdown = 0x0100064d;
    public static final int ccl_monitor_ESMonitorClientCommProxy_RequestForRefreshConfig = 0x0100064e;
    public static final int ccl_monitor_ESMonitorClientCommProxy_RequestForInitialInfo = 0x0100064f;
    public static final int ccl_monitor_ESMonitorClientCommProxy_addSfwMonitorListener = 0x01000650;
    public static final int ccl_monitor_ESMonitorClientCommProxy_removeSfwMonitorListener = 0x01000651;
    public static final int ccl_monitor_ESMonitorClientCommProxy_fireSfwMonitorEvent = 0x01000652;
    public static final int ccl_monitor_ESMonitorClientCommProxy_fireInitSfwMonitorEvent = 0x01000653;
    public static final int ccl_monitor_ESMonitorClientCommProxy_run = 0x01000654;
    public static final int ccl_monitor_ESMonitorClientCommProxy_finalize = 0x01000655;
    public static final int ccl_monitor_ESMonitorClientCommProxy_Init = 0x01000656;
    public static final int ccl_monitor_ESMonitorClientCommProxy_main = 0x01000657;

    /* class: ccl/monitor/ESMonitorResourceBundle */
    public static final int ccl_monitor_ESMonitorResourceBundle_getContents = 0x01000658;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString = 0x01000659;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString1 = 0x0100065a;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString2 = 0x0100065b;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString3 = 0x0100065c;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString4 = 0x0100065d;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString5 = 0x0100065e;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString6 = 0x0100065f;

    /* class: ccl/monitor/ESMonitorPanel */
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_DesMonAppClientProxy = 0x01000660;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_actionPerformed = 0x01000661;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_initialStateChanged = 0x01000662;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_parseInitMsg = 0x01000663;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_parseMsg = 0x01000664;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_processReConfigMessage = 0x01000665;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_processShutdownMessage = 0x01000666;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_processStopMessage = 0x01000667;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_startMonitor = 0x01000668;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_stateChanged = 0x01000669;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_stopMonitor = 0x0100066a;
    /**
     * Utils_post uses the same ESMonitorPanel numbering as the DesMonAppClientProxy entries before
     * it and the panel members after it. It sits at 0x0100066b, between stopMonitor at 0x0100066a
     * and the class-named entry at 0x0100066c.
     */
    public static final int ccl_monitor_ESMonitorPanel_Utils_post = 0x0100066b;
    public static final int ccl_monitor_ESMonitorPanel_ESMonitorPanel = 0x0100066c;
    public static final int ccl_monitor_ESMonitorPanel_createDetailedView = 0x0100066d;
    public static final int ccl_monitor_ESMonitorPanel_createMessageView = 0x0100066e;
    public static final int ccl_monitor_ESMonitorPanel_createMonitorView = 0x0100066f;
    public static final int ccl_monitor_ESMonitorPanel_createUI = 0x01000670;
    public static final int ccl_monitor_ESMonitorPanel_getWindow = 0x01000671;
    public static final int ccl_monitor_ESMonitorPanel_isMonitorStarted = 0x01000672;
    public static final int ccl_monitor_ESMonitorPanel_loadImages = 0x01000673;
    public static final int ccl_monitor_ESMonitorPanel_paintComponent = 0x01000674;
    public static final int ccl_monitor_ESMonitorPanel_setUpMenuBar = 0x01000675;
    public static final int ccl_monitor_ESMonitorPanel_startMonitoring = 0x01000676;
    /**
     * The ESMonitorPanel group spans 0x01000660 to 0x01000677: 0x17 = 23, plus the first, gives 24
     * entries.
     */
    public static final int ccl_monitor_ESMonitorPanel_stopMonitoring = 0x01000677;

    /* class: ccl/monitor/ESMonitorEvent */
    public static final int ccl_monitor_ESMonitorEvent_ESMonitorEvent = 0x01000678;
    public static final int ccl_monitor_ESMonitorEvent_isInitMessage = 0x01000679;
    public static final int ccl_monitor_ESMonitorEvent_getMessage = 0x0100067a;
    public static final int ccl_monitor_ESMonitorEvent_paramString = 0x0100067b;

    /* class: ccl/monitor/ESMonitorMessagePanel */
    public static final int ccl_monitor_ESMonitorMessagePanel_ESMonitorMessagePanel = 0x0100067c;
    public static final int ccl_monitor_ESMonitorMessagePanel_createTableListener = 0x0100067d;
    public static final int ccl_monitor_ESMonitorMessagePanel_getTable = 0x0100067e;
    public static final int ccl_monitor_ESMonitorMessagePanel_getModel = 0x0100067f;
    public static final int ccl_monitor_ESMonitorMessagePanel_isDebugable = 0x01000680;
    public static final int ccl_monitor_ESMonitorMessagePanel_setDebugable = 0x01000681;
    public static final int ccl_monitor_ESMonitorMessagePanel_initColumnSizes = 0x01000682;

    /* class: ccl/monitor/ESMonitorRespRecord */
    public static final int ccl_monitor_ESMonitorRespRecord_ESMonitorRespRecord = 0x01000683;
    /**
     * The entries ending in 1 follow their unsuffixed twin directly. In this group that is
     * 0x01000683 and 0x01000684.
     */
    public static final int ccl_monitor_ESMonitorRespRecord_ESMonitorRespRecord1 = 0x01000684;
    public static final int ccl_monitor_ESMonitorRespRecord_toString = 0x01000685;
    public static final int ccl_monitor_ESMonitorRespRecord_equals = 0x01000686;

    /* class: ccl/monitor/ESMonitorRespState */
    public static final int ccl_monitor_ESMonitorRespState_ESMonitorRespState = 0x01000687;
    public static final int ccl_monitor_ESMonitorRespState_ESMonitorRespState1 = 0x01000688;
    public static final int ccl_monitor_ESMonitorRespState_getIcon = 0x01000689;
    public static final int ccl_monitor_ESMonitorRespState_toString = 0x0100068a;
    public static final int ccl_monitor_ESMonitorRespState_loadImages = 0x0100068b;

    /* class: ccl/monitor/ESMonitorMessageRecord */
    public static final int ccl_monitor_ESMonitorMessageRecord_ESMonitorMessageRecord = 0x0100068c;
    public static final int ccl_monitor_ESMonitorMessageRecord_ESMonitorMessageRecord1 = 0x0100068d;
    public static final int ccl_monitor_ESMonitorMessageRecord_toString = 0x0100068e;
    public static final int ccl_monitor_ESMonitorMessageRecord_equals = 0x0100068f;

    /* class: ccl/monitor/ESMonitorRespPanel */
    public static final int ccl_monitor_ESMonitorRespPanel_ESMonitorRespPanel = 0x01000690;
    public static final int ccl_monitor_ESMonitorRespPanel_createTableListener = 0x01000691;
    public static final int ccl_monitor_ESMonitorRespPanel_getTable = 0x01000692;
    public static final int ccl_monitor_ESMonitorRespPanel_getModel = 0x01000693;
    public static final int ccl_monitor_ESMonitorRespPanel_initColumnSizes = 0x01000694;
    public static final int ccl_monitor_ESMonitorRespPanel_StateRenderer_StateRenderer = 0x01000695;
    public static final int ccl_monitor_ESMonitorRespPanel_StateRenderer_getTableCellRendererComponent = 0x01000696;
    public static final int ccl_monitor_ESMonitorRespPanel_setUpStateRenderer = 0x01000697;

    /* class: ccl/monitor/ESMonitorUtilResourceLoader */
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_ESMonitorUtilResourceLoader = 0x01000698;
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_getInstance = 0x01000699;
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_getResourceMappings = 0x0100069a;
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_getString = 0x0100069b;
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_getIcon = 0x0100069c;

    /* class: ccl/monitor/ESMonitorMessageModel */
    public static final int ccl_monitor_ESMonitorMessageModel_ESMonitorMessageModel = 0x0100069d;
    public static final int ccl_monitor_ESMonitorMessageModel_clear = 0x0100069e;
    public static final int ccl_monitor_ESMonitorMessageModel_removeRecord = 0x0100069f;
    /**
     * removeRecord and removeRecord1 are 0x0100069f and 0x010006a0. The ESMonitorRespModel group
     * repeats these member names with its own values, 0x010006b5 and 0x010006b6.
     */
    public static final int ccl_monitor_ESMonitorMessageModel_removeRecord1 = 0x010006a0;
    public static final int ccl_monitor_ESMonitorMessageModel_updateRecord = 0x010006a1;
    public static final int ccl_monitor_ESMonitorMessageModel_getColumnCount = 0x010006a2;
    public static final int ccl_monitor_ESMonitorMessageModel_getRowCount = 0x010006a3;
    public static final int ccl_monitor_ESMonitorMessageModel_getColumnName = 0x010006a4;
    public static final int ccl_monitor_ESMonitorMessageModel_getValueAt = 0x010006a5;
    public static final int ccl_monitor_ESMonitorMessageModel_getColumnClass = 0x010006a6;
    public static final int ccl_monitor_ESMonitorMessageModel_isCellEditable = 0x010006a7;
    public static final int ccl_monitor_ESMonitorMessageModel_setValueAt = 0x010006a8;

    /* class: ccl/monitor/ESMonitorEventMulticaster */
    public static final int ccl_monitor_ESMonitorEventMulticaster_ESMonitorEventMulticaster = 0x010006a9;
    public static final int ccl_monitor_ESMonitorEventMulticaster_stateChanged = 0x010006aa;
    public static final int ccl_monitor_ESMonitorEventMulticaster_initialStateChanged = 0x010006ab;
    public static final int ccl_monitor_ESMonitorEventMulticaster_add = 0x010006ac;
    public static final int ccl_monitor_ESMonitorEventMulticaster_remove = 0x010006ad;

    /* class: ccl/monitor/ESMonitorFrame */
    public static final int ccl_monitor_ESMonitorFrame_main = 0x010006ae;
    /**
     * In this group main comes before the class-named entry, so main has the lower number:
     * 0x010006ae against 0x010006af.
     */
    public static final int ccl_monitor_ESMonitorFrame_ESMonitorFrame = 0x010006af;
    public static final int ccl_monitor_ESMonitorFrame_refreshPanel = 0x010006b0;
    public static final int ccl_monitor_ESMonitorFrame_startMonitoring = 0x010006b1;
    public static final int ccl_monitor_ESMonitorFrame_stopMonitoring = 0x010006b2;

    /* class: ccl/monitor/ESMonitorRespModel */
    public static final int ccl_monitor_ESMonitorRespModel_ESMonitorRespModel = 0x010006b3;
    public static final int ccl_monitor_ESMonitorRespModel_clear = 0x010006b4;
    /**
     * This group lists the same member names in the same order as ESMonitorMessageModel. Each
     * value here is its counterpart there plus 0x16 (clear: 0x0100069e + 0x16 = 0x010006b4).
     */
    public static final int ccl_monitor_ESMonitorRespModel_removeRecord = 0x010006b5;
    public static final int ccl_monitor_ESMonitorRespModel_removeRecord1 = 0x010006b6;
    public static final int ccl_monitor_ESMonitorRespModel_updateRecord = 0x010006b7;
    public static final int ccl_monitor_ESMonitorRespModel_getColumnCount = 0x010006b8;
    public static final int ccl_monitor_ESMonitorRespModel_getRowCount = 0x010006b9;
    public static final int ccl_monitor_ESMonitorRespModel_getColumnName = 0x010006ba;
    public static final int ccl_monitor_ESMonitorRespModel_getValueAt = 0x010006bb;
    public static final int ccl_monitor_ESMonitorRespModel_getColumnClass = 0x010006bc;
    public static final int ccl_monitor_ESMonitorRespModel_isCellEditable = 0x010006bd;
    public static final int ccl_monitor_ESMonitorRespModel_setValueAt = 0x010006be;

    /* class: ccl/monitor/ESMonitorResourceBundleMgr */
    public static final int ccl_monitor_ESMonitorResourceBundleMgr_ESMonitorResourceBundleMgr = 0x010006bf;
    /**
     * This is the highest value in the file. The next free number after it is 0x010006c1.
     */
    public static final int ccl_monitor_ESMonitorResourceBundleMgr_getInstance = 0x010006c0;
}
