/*
 * Declares only public static final int fields, grouped under name prefixes, whose values climb by
 * one in declaration order from 0x010005b7 to 0x01000d89; no value appears twice and no later
 * value is smaller. The class holds no state and runs no code, so callers just read the fields.
 * Each field is a compile-time constant, so the Java compiler copies its value into every class
 * that uses it; a changed number reaches those classes only when they are compiled again. Values
 * are written as hex with a leading zero, as plain decimal, and as hex without the zero, yet all
 * share the top byte 0x01.
 */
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
     * startClient is 0x010005c0 (16778688), one above SendTestMessage_main at 0x010005bf
     * (16778687); the carry turns the last two hex digits from bf to c0, but the two values still
     * differ by exactly one.
     */
    public static final int ccl_test_client_SendTestMessage_startClient = 0x010005c0;

    /* class: ccl/test/server/JavaSessionService */
    public static final int ccl_test_server_JavaSessionService_JavaSessionService = 0x010005c1;
    /**
     * The ten JavaSessionService values fill 0x010005c1 to 0x010005ca with no hole, so log at
     * 0x010005c2 (16778690) has neighbours on both sides and no free number lies between them.
     */
    public static final int ccl_test_server_JavaSessionService_log = 0x010005c2;
    public static final int ccl_test_server_JavaSessionService_echo = 0x010005c3;
    public static final int ccl_test_server_JavaSessionService_testAbnormalTermination = 0x010005c4;
    /**
     * startChild (0x010005c5) and terminateChild (0x010005c6) are separate values; a comparison
     * against one never matches the other, even though the names pair up.
     */
    public static final int ccl_test_server_JavaSessionService_startChild = 0x010005c5;
    public static final int ccl_test_server_JavaSessionService_terminateChild = 0x010005c6;
    public static final int ccl_test_server_JavaSessionService_timeout = 0x010005c7;
    /**
     * echoSlow is 0x010005c8, three above echo at 0x010005c3; the numbers follow declaration
     * order, not any likeness between names.
     */
    public static final int ccl_test_server_JavaSessionService_echoSlow = 0x010005c8;
    public static final int ccl_test_server_JavaSessionService_doNotComeBack = 0x010005c9;
    /**
     * getWebPage at 0x010005ca (16778698) ends its group, and SamplePlugin_executePlugin follows
     * at 0x010005cb, so only the class comments mark where one group stops; the numbers themselves
     * run on without a jump.
     */
    public static final int ccl_test_server_JavaSessionService_getWebPage = 0x010005ca;

    /* class: ccl/test/server/SamplePlugin */
    public static final int ccl_test_server_SamplePlugin_executePlugin = 0x010005cb;

    /* class: ccl/test/server/TestESServer */
    public static final int ccl_test_server_TestESServer_main = 0x010005cc;

    /* class: ccl/client/ESCommClient */
    public static final int ccl_client_ESCommClient_ESCommClient = 0x010005cd;
    /**
     * addMessageListener is 0x010005ce (16778702), second of the ten ESCommClient values from
     * 0x010005cd to 0x010005d6.
     */
    public static final int ccl_client_ESCommClient_addMessageListener = 0x010005ce;
    public static final int ccl_client_ESCommClient_close = 0x010005cf;
    public static final int ccl_client_ESCommClient_rcvResponse = 0x010005d0;
    public static final int ccl_client_ESCommClient_removeMessageListener = 0x010005d1;
    public static final int ccl_client_ESCommClient_sendMsg = 0x010005d2;
    /**
     * sendMsg through sendMsg3 are four separate fields, 0x010005d2 to 0x010005d5. Here the
     * trailing digit happens to equal the distance from sendMsg, but that does not hold everywhere
     * in the class, so take each value from its own line.
     */
    public static final int ccl_client_ESCommClient_sendMsg1 = 0x010005d3;
    public static final int ccl_client_ESCommClient_sendMsg2 = 0x010005d4;
    public static final int ccl_client_ESCommClient_sendMsg3 = 0x010005d5;
    /**
     * sendResponse at 0x010005d6 closes the ESCommClient run, and ESStopServer_main then stands
     * alone at 0x010005d7.
     */
    public static final int ccl_client_ESCommClient_sendResponse = 0x010005d6;

    /* class: ccl/client/ESStopServer */
    public static final int ccl_client_ESStopServer_main = 0x010005d7;

    /* class: ccl/client/ESTCPPoolClient */
    public static final int ccl_client_ESTCPPoolClient_ESTCPPoolClient = 0x010005d8;
    /**
     * The six ESTCPPoolClient values run from 0x010005d8 to 0x010005dd; close at 0x010005d9 is
     * next after the constructor-named entry, and both stream getters follow it.
     */
    public static final int ccl_client_ESTCPPoolClient_close = 0x010005d9;
    public static final int ccl_client_ESTCPPoolClient_getInputStream = 0x010005da;
    public static final int ccl_client_ESTCPPoolClient_getOutputStream = 0x010005db;
    public static final int ccl_client_ESTCPPoolClient_recvMsg = 0x010005dc;
    public static final int ccl_client_ESTCPPoolClient_sendMsg = 0x010005dd;

    /* class: ccl/client/ESTCPClient */
    public static final int ccl_client_ESTCPClient_sockConnect = 0x010005de;
    /**
     * The constructor-named entries ESTCPClient and ESTCPClient1 come second and third
     * (0x010005df, 0x010005e0), after sockConnect at 0x010005de, so within a group the numbers
     * follow the order of the lines, not constructors first.
     */
    public static final int ccl_client_ESTCPClient_ESTCPClient = 0x010005df;
    public static final int ccl_client_ESTCPClient_ESTCPClient1 = 0x010005e0;
    public static final int ccl_client_ESTCPClient_close = 0x010005e1;
    public static final int ccl_client_ESTCPClient_rcvResponse = 0x010005e2;
    /**
     * sendAttachRequest begins a stretch of send-prefixed fields at 0x010005e3; each has its own
     * number, so adding one in the middle would push every later value up by one.
     */
    public static final int ccl_client_ESTCPClient_sendAttachRequest = 0x010005e3;
    public static final int ccl_client_ESTCPClient_sendCheckSessionRequest = 0x010005e4;
    public static final int ccl_client_ESTCPClient_sendControlMessage = 0x010005e5;
    public static final int ccl_client_ESTCPClient_sendExecFuncRequest = 0x010005e6;
    public static final int ccl_client_ESTCPClient_sendExecRequest = 0x010005e7;
    /**
     * sendGetAllSessionsRequest is 0x010005e8 (16778728); 0x5e8 is 1512, and 16777216 plus 1512
     * gives the decimal form.
     */
    public static final int ccl_client_ESTCPClient_sendGetAllSessionsRequest = 0x010005e8;
    public static final int ccl_client_ESTCPClient_sendKillSessionRequest = 0x010005e9;
    public static final int ccl_client_ESTCPClient_sendLogMsg = 0x010005ea;
    public static final int ccl_client_ESTCPClient_sendMsg = 0x010005eb;
    public static final int ccl_client_ESTCPClient_sendMsg1 = 0x010005ec;
    /**
     * sendMsgByJSFW and sendMsgByJSFW1 (0x010005ed, 0x010005ee) are distinct; a caller that tests
     * for one does not also catch the other.
     */
    public static final int ccl_client_ESTCPClient_sendMsgByJSFW = 0x010005ed;
    public static final int ccl_client_ESTCPClient_sendMsgByJSFW1 = 0x010005ee;
    public static final int ccl_client_ESTCPClient_sendPing = 0x010005ef;
    /**
     * The field is spelled sendRefereshConfig; Java matches field names character for character,
     * so a reference must use this exact spelling to compile.
     */
    public static final int ccl_client_ESTCPClient_sendRefereshConfig = 0x010005f0;
    public static final int ccl_client_ESTCPClient_sendShutdown = 0x010005f1;
    public static final int ccl_client_ESTCPClient_sendTerminateSessionRequest = 0x010005f2;
    /**
     * setSocketOptions (0x010005f3) is not the last ESTCPClient value; sendDestroySessionRequest
     * follows at 0x010005f4 after the run of send-prefixed names.
     */
    public static final int ccl_client_ESTCPClient_setSocketOptions = 0x010005f3;
    /**
     * 0x010005f4 (16778740) closes a run of 23 ESTCPClient values from 0x010005de, the largest
     * group in the class up to this point.
     */
    public static final int ccl_client_ESTCPClient_sendDestroySessionRequest = 0x010005f4;

    /* class: ccl/common/ESResourceBundle */
    public static final int ccl_common_ESResourceBundle_getContents = 0x010005f5;
    /**
     * getString through getString6 are seven fields, 0x010005f6 to 0x010005fc, after getContents
     * at 0x010005f5; the bare name counts as the first of the seven.
     */
    public static final int ccl_common_ESResourceBundle_getString = 0x010005f6;
    public static final int ccl_common_ESResourceBundle_getString1 = 0x010005f7;
    public static final int ccl_common_ESResourceBundle_getString2 = 0x010005f8;
    public static final int ccl_common_ESResourceBundle_getString3 = 0x010005f9;
    public static final int ccl_common_ESResourceBundle_getString4 = 0x010005fa;
    public static final int ccl_common_ESResourceBundle_getString5 = 0x010005fb;
    public static final int ccl_common_ESResourceBundle_getString6 = 0x010005fc;

    /* class: ccl/common/ESException */
    public static final int ccl_common_ESException_ESException = 0x010005fd;
    /**
     * ESException and ESException1 take 0x010005fd and 0x010005fe; the group then continues
     * through setRc at 0x01000604, eight values in all.
     */
    public static final int ccl_common_ESException_ESException1 = 0x010005fe;
    public static final int ccl_common_ESException_addMessageParam = 0x010005ff;
    /**
     * getNestedException is 0x01000600, right after addMessageParam at 0x010005ff; the low bytes
     * roll from ff to 00 by an ordinary carry, with no gap.
     */
    public static final int ccl_common_ESException_getNestedException = 0x01000600;
    public static final int ccl_common_ESException_getNestedMessage = 0x01000601;
    public static final int ccl_common_ESException_getRc = 0x01000602;
    public static final int ccl_common_ESException_setNestedException = 0x01000603;
    public static final int ccl_common_ESException_setRc = 0x01000604;

    /* class: ccl/common/ESMessage */
    public static final int ccl_common_ESMessage_AddressCache_AddressCache = 0x01000605;
    /**
     * AddressCache_AddressCache and AddressCache_getInstance (0x01000605, 0x01000606) carry an
     * extra name segment but sit in the same run as their ESMessage neighbours; mkString follows
     * at 0x01000607.
     */
    public static final int ccl_common_ESMessage_AddressCache_getInstance = 0x01000606;
    public static final int ccl_common_ESMessage_mkString = 0x01000607;
    public static final int ccl_common_ESMessage_setLocalFirewall = 0x01000608;
    /**
     * ESMessage through ESMessage4 are five fields, 0x01000609 to 0x0100060d; the suffix counts
     * names and is not added to any base value.
     */
    public static final int ccl_common_ESMessage_ESMessage = 0x01000609;
    public static final int ccl_common_ESMessage_ESMessage1 = 0x0100060a;
    public static final int ccl_common_ESMessage_ESMessage2 = 0x0100060b;
    public static final int ccl_common_ESMessage_ESMessage3 = 0x0100060c;
    public static final int ccl_common_ESMessage_ESMessage4 = 0x0100060d;
    public static final int ccl_common_ESMessage_addHeader = 0x0100060e;
    public static final int ccl_common_ESMessage_clearHeaders = 0x0100060f;
    /**
     * extractPayloadFromDatagram and extractPayloadFromInputStream take 0x01000610 and 0x01000611,
     * two steps apart from nothing but each other.
     */
    public static final int ccl_common_ESMessage_extractPayloadFromDatagram = 0x01000610;
    public static final int ccl_common_ESMessage_extractPayloadFromInputStream = 0x01000611;
    public static final int ccl_common_ESMessage_flattenSFWHeaderToByteArrayOutputStream = 0x01000612;
    public static final int ccl_common_ESMessage_getCorrelateRequestorId = 0x01000613;
    /**
     * getErrCode at 0x01000614 and setErrCode at 0x0100062d are 25 apart, because the getter names
     * come first in the group and the setters later.
     */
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
    /**
     * updateSenderName is 0x01000620, while updateSenderName1 is declared near the end at
     * 0x01000d27; the two differ by 0x707 (1799), so the suffix gives no way to compute one value
     * from the other.
     */
    public static final int ccl_common_ESMessage_updateSenderName = 0x01000620;
    public static final int ccl_common_ESMessage_getToSocks = 0x01000621;
    public static final int ccl_common_ESMessage_isControl = 0x01000622;
    public static final int ccl_common_ESMessage_isRequest = 0x01000623;
    public static final int ccl_common_ESMessage_isResponse = 0x01000624;
    public static final int ccl_common_ESMessage_matchCorrelate = 0x01000625;
    public static final int ccl_common_ESMessage_readSFWHeader = 0x01000626;
    public static final int ccl_common_ESMessage_sendDatagram = 0x01000627;
    /**
     * sendTCPByJSFWDirect, its 1-suffixed twin, sendTCPDirect and sendTCPDirect1 take 0x01000628
     * to 0x0100062b in that order; each pair shares a name tail but has its own number.
     */
    public static final int ccl_common_ESMessage_sendTCPByJSFWDirect = 0x01000628;
    public static final int ccl_common_ESMessage_sendTCPByJSFWDirect1 = 0x01000629;
    public static final int ccl_common_ESMessage_sendTCPDirect = 0x0100062a;
    public static final int ccl_common_ESMessage_sendTCPDirect1 = 0x0100062b;
    public static final int ccl_common_ESMessage_setCorrelaterequestorId = 0x0100062c;
    public static final int ccl_common_ESMessage_setErrCode = 0x0100062d;
    /**
     * setFromSocks and setFromSocks1 (0x0100062e, 0x0100062f) both exist, while getFromSocks at
     * 0x01000615 has no suffixed partner.
     */
    public static final int ccl_common_ESMessage_setFromSocks = 0x0100062e;
    public static final int ccl_common_ESMessage_setFromSocks1 = 0x0100062f;
    public static final int ccl_common_ESMessage_setMsgClass = 0x01000630;
    public static final int ccl_common_ESMessage_setMsgType = 0x01000631;
    public static final int ccl_common_ESMessage_setPayload = 0x01000632;
    public static final int ccl_common_ESMessage_setPriority = 0x01000633;
    /**
     * setRcvNameAndPort (0x01000634) and setSenderNameAndPort (0x01000635) pair with getRcvName
     * and getSenderName, whose shorter names sit much earlier in the group.
     */
    public static final int ccl_common_ESMessage_setRcvNameAndPort = 0x01000634;
    public static final int ccl_common_ESMessage_setSenderNameAndPort = 0x01000635;
    public static final int ccl_common_ESMessage_setSocketOptions = 0x01000636;
    public static final int ccl_common_ESMessage_setToSocks = 0x01000637;
    public static final int ccl_common_ESMessage_toByteArray = 0x01000638;
    /**
     * toString at 0x01000639 (16778809) ends the ESMessage group of 53 values that began at
     * 0x01000605 with the AddressCache entries.
     */
    public static final int ccl_common_ESMessage_toString = 0x01000639;

    /* class: ccl/monitor/ESMonitorUtilModalMessage */
    public static final int ccl_monitor_ESMonitorUtilModalMessage_warning = 0x0100063a;
    /**
     * The modal-message fields come in pairs, each bare name then its 1-suffixed twin: warning
     * 0x0100063a and warning1 0x0100063b, then error, debug, information and confirmation, twelve
     * values up to 0x01000645.
     */
    public static final int ccl_monitor_ESMonitorUtilModalMessage_warning1 = 0x0100063b;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_error = 0x0100063c;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_error1 = 0x0100063d;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_debug = 0x0100063e;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_debug1 = 0x0100063f;
    /**
     * error2 and error3 (0x01000640, 0x01000641) come after the debug pair, three steps past
     * error1 at 0x0100063d, so the four error-prefixed values do not form one block.
     */
    public static final int ccl_monitor_ESMonitorUtilModalMessage_error2 = 0x01000640;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_error3 = 0x01000641;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_information = 0x01000642;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_information1 = 0x01000643;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_confirmation = 0x01000644;
    public static final int ccl_monitor_ESMonitorUtilModalMessage_confirmation1 = 0x01000645;

    /* class: ccl/monitor/ESMonitorClientCommProxy */
    public static final int ccl_monitor_ESMonitorClientCommProxy_ESMonitorClientCommProxy = 0x01000646;
    /**
     * The three constructor-named ESMonitorClientCommProxy entries take 0x01000646 to 0x01000648,
     * ahead of start and stop.
     */
    public static final int ccl_monitor_ESMonitorClientCommProxy_ESMonitorClientCommProxy1 = 0x01000647;
    public static final int ccl_monitor_ESMonitorClientCommProxy_ESMonitorClientCommProxy2 = 0x01000648;
    public static final int ccl_monitor_ESMonitorClientCommProxy_start = 0x01000649;
    public static final int ccl_monitor_ESMonitorClientCommProxy_stop = 0x0100064a;
    /**
     * RegisterForUpdate and the RequestFor names start with a capital letter; Java names are case
     * sensitive, so registerForUpdate would not resolve to this field.
     */
    public static final int ccl_monitor_ESMonitorClientCommProxy_RegisterForUpdate = 0x0100064b;
    public static final int ccl_monitor_ESMonitorClientCommProxy_RequestForUpdate = 0x0100064c;
    public static final int ccl_monitor_ESMonitorClientCommProxy_RequestForShutdown = 0x0100064d;
    public static final int ccl_monitor_ESMonitorClientCommProxy_RequestForRefreshConfig = 0x0100064e;
    public static final int ccl_monitor_ESMonitorClientCommProxy_RequestForInitialInfo = 0x0100064f;
    public static final int ccl_monitor_ESMonitorClientCommProxy_addSfwMonitorListener = 0x01000650;
    public static final int ccl_monitor_ESMonitorClientCommProxy_removeSfwMonitorListener = 0x01000651;
    /**
     * fireSfwMonitorEvent (0x01000652) and fireInitSfwMonitorEvent (0x01000653) are adjacent but
     * separate, and neither shares a value with the add and remove listener fields just before
     * them.
     */
    public static final int ccl_monitor_ESMonitorClientCommProxy_fireSfwMonitorEvent = 0x01000652;
    public static final int ccl_monitor_ESMonitorClientCommProxy_fireInitSfwMonitorEvent = 0x01000653;
    public static final int ccl_monitor_ESMonitorClientCommProxy_run = 0x01000654;
    /**
     * finalize here is only an int field with value 0x01000655; fields and methods live in
     * separate Java namespaces, so it has no link to any finalize method.
     */
    public static final int ccl_monitor_ESMonitorClientCommProxy_finalize = 0x01000655;
    public static final int ccl_monitor_ESMonitorClientCommProxy_Init = 0x01000656;
    /**
     * main at 0x01000657 ends an 18-value ESMonitorClientCommProxy group from 0x01000646.
     */
    public static final int ccl_monitor_ESMonitorClientCommProxy_main = 0x01000657;

    /* class: ccl/monitor/ESMonitorResourceBundle */
    public static final int ccl_monitor_ESMonitorResourceBundle_getContents = 0x01000658;
    /**
     * This getString run repeats the names of the ESResourceBundle group but not its numbers:
     * getString here is 0x01000659, 0x63 (99) above that group's getString at 0x010005f6.
     */
    public static final int ccl_monitor_ESMonitorResourceBundle_getString = 0x01000659;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString1 = 0x0100065a;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString2 = 0x0100065b;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString3 = 0x0100065c;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString4 = 0x0100065d;
    public static final int ccl_monitor_ESMonitorResourceBundle_getString5 = 0x0100065e;
    /**
     * getString6 at 0x0100065f ends this group of eight, exactly like the earlier bundle group,
     * which also closes on getString6.
     */
    public static final int ccl_monitor_ESMonitorResourceBundle_getString6 = 0x0100065f;

    /* class: ccl/monitor/ESMonitorPanel */
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_DesMonAppClientProxy = 0x01000660;
    /**
     * The eleven DesMonAppClientProxy values run from 0x01000660 to 0x0100066a; Utils_post follows
     * at 0x0100066b before the panel's own names begin.
     */
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_actionPerformed = 0x01000661;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_initialStateChanged = 0x01000662;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_parseInitMsg = 0x01000663;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_parseMsg = 0x01000664;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_processReConfigMessage = 0x01000665;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_processShutdownMessage = 0x01000666;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_processStopMessage = 0x01000667;
    /**
     * startMonitor (0x01000668) and stopMonitor (0x0100066a) are two apart, with stateChanged
     * between them.
     */
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_startMonitor = 0x01000668;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_stateChanged = 0x01000669;
    public static final int ccl_monitor_ESMonitorPanel_DesMonAppClientProxy_stopMonitor = 0x0100066a;
    public static final int ccl_monitor_ESMonitorPanel_Utils_post = 0x0100066b;
    /**
     * ESMonitorPanel_ESMonitorPanel is 0x0100066c, after the eleven nested entries and Utils_post,
     * so in this group the outer constructor name is not first.
     */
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
     * stopMonitoring is 0x01000677, while ESMonitorFrame_stopMonitoring is 0x010006b2, 0x3b (59)
     * higher; equal name tails in different groups never share a value.
     */
    public static final int ccl_monitor_ESMonitorPanel_stopMonitoring = 0x01000677;

    /* class: ccl/monitor/ESMonitorEvent */
    public static final int ccl_monitor_ESMonitorEvent_ESMonitorEvent = 0x01000678;
    /**
     * The four ESMonitorEvent values run 0x01000678 to 0x0100067b; isInitMessage (0x01000679) and
     * getMessage (0x0100067a) are adjacent.
     */
    public static final int ccl_monitor_ESMonitorEvent_isInitMessage = 0x01000679;
    public static final int ccl_monitor_ESMonitorEvent_getMessage = 0x0100067a;
    public static final int ccl_monitor_ESMonitorEvent_paramString = 0x0100067b;

    /* class: ccl/monitor/ESMonitorMessagePanel */
    public static final int ccl_monitor_ESMonitorMessagePanel_ESMonitorMessagePanel = 0x0100067c;
    /**
     * ESMonitorMessagePanel spans seven values, 0x0100067c to 0x01000682; createTableListener
     * follows the constructor-named entry.
     */
    public static final int ccl_monitor_ESMonitorMessagePanel_createTableListener = 0x0100067d;
    public static final int ccl_monitor_ESMonitorMessagePanel_getTable = 0x0100067e;
    public static final int ccl_monitor_ESMonitorMessagePanel_getModel = 0x0100067f;
    /**
     * isDebugable and setDebugable (0x01000680, 0x01000681) keep this spelling, which any
     * reference must copy exactly.
     */
    public static final int ccl_monitor_ESMonitorMessagePanel_isDebugable = 0x01000680;
    public static final int ccl_monitor_ESMonitorMessagePanel_setDebugable = 0x01000681;
    public static final int ccl_monitor_ESMonitorMessagePanel_initColumnSizes = 0x01000682;

    /* class: ccl/monitor/ESMonitorRespRecord */
    public static final int ccl_monitor_ESMonitorRespRecord_ESMonitorRespRecord = 0x01000683;
    /**
     * ESMonitorRespRecord takes 0x01000683 to 0x01000686 in the order ctor, ctor1, toString,
     * equals; ESMonitorMessageRecord repeats that layout at 0x0100068c, 9 higher at each position.
     */
    public static final int ccl_monitor_ESMonitorRespRecord_ESMonitorRespRecord1 = 0x01000684;
    public static final int ccl_monitor_ESMonitorRespRecord_toString = 0x01000685;
    public static final int ccl_monitor_ESMonitorRespRecord_equals = 0x01000686;

    /* class: ccl/monitor/ESMonitorRespState */
    public static final int ccl_monitor_ESMonitorRespState_ESMonitorRespState = 0x01000687;
    public static final int ccl_monitor_ESMonitorRespState_ESMonitorRespState1 = 0x01000688;
    /**
     * getIcon is 0x01000689, between the two constructor names and toString; loadImages closes the
     * five RespState values at 0x0100068b.
     */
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
    /**
     * ESMonitorRespPanel shares the tails createTableListener, getTable, getModel and
     * initColumnSizes with ESMonitorMessagePanel, but at 0x01000691 onward instead of 0x0100067d
     * onward.
     */
    public static final int ccl_monitor_ESMonitorRespPanel_createTableListener = 0x01000691;
    public static final int ccl_monitor_ESMonitorRespPanel_getTable = 0x01000692;
    public static final int ccl_monitor_ESMonitorRespPanel_getModel = 0x01000693;
    public static final int ccl_monitor_ESMonitorRespPanel_initColumnSizes = 0x01000694;
    /**
     * The StateRenderer entries (0x01000695, 0x01000696) sit between initColumnSizes and
     * setUpStateRenderer, so nested names are mixed in by position rather than grouped at the end.
     */
    public static final int ccl_monitor_ESMonitorRespPanel_StateRenderer_StateRenderer = 0x01000695;
    public static final int ccl_monitor_ESMonitorRespPanel_StateRenderer_getTableCellRendererComponent = 0x01000696;
    public static final int ccl_monitor_ESMonitorRespPanel_setUpStateRenderer = 0x01000697;

    /* class: ccl/monitor/ESMonitorUtilResourceLoader */
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_ESMonitorUtilResourceLoader = 0x01000698;
    /**
     * ESMonitorUtilResourceLoader runs from 0x01000698 to 0x0100069c; getInstance is 0x01000699,
     * one above the constructor name.
     */
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_getInstance = 0x01000699;
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_getResourceMappings = 0x0100069a;
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_getString = 0x0100069b;
    public static final int ccl_monitor_ESMonitorUtilResourceLoader_getIcon = 0x0100069c;

    /* class: ccl/monitor/ESMonitorMessageModel */
    public static final int ccl_monitor_ESMonitorMessageModel_ESMonitorMessageModel = 0x0100069d;
    /**
     * ESMonitorMessageModel spans twelve values, 0x0100069d to 0x010006a8, from the constructor
     * name through setValueAt.
     */
    public static final int ccl_monitor_ESMonitorMessageModel_clear = 0x0100069e;
    public static final int ccl_monitor_ESMonitorMessageModel_removeRecord = 0x0100069f;
    /**
     * removeRecord and removeRecord1 (0x0100069f, 0x010006a0) are distinct; updateRecord follows
     * at 0x010006a1.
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
    /**
     * ESMonitorEventMulticaster takes five values, 0x010006a9 to 0x010006ad, with add and remove
     * last.
     */
    public static final int ccl_monitor_ESMonitorEventMulticaster_stateChanged = 0x010006aa;
    public static final int ccl_monitor_ESMonitorEventMulticaster_initialStateChanged = 0x010006ab;
    public static final int ccl_monitor_ESMonitorEventMulticaster_add = 0x010006ac;
    public static final int ccl_monitor_ESMonitorEventMulticaster_remove = 0x010006ad;

    /* class: ccl/monitor/ESMonitorFrame */
    public static final int ccl_monitor_ESMonitorFrame_main = 0x010006ae;
    /**
     * ESMonitorFrame_main at 0x010006ae comes before the constructor name at 0x010006af, the
     * reverse of many other groups.
     */
    public static final int ccl_monitor_ESMonitorFrame_ESMonitorFrame = 0x010006af;
    public static final int ccl_monitor_ESMonitorFrame_refreshPanel = 0x010006b0;
    public static final int ccl_monitor_ESMonitorFrame_startMonitoring = 0x010006b1;
    public static final int ccl_monitor_ESMonitorFrame_stopMonitoring = 0x010006b2;

    /* class: ccl/monitor/ESMonitorRespModel */
    public static final int ccl_monitor_ESMonitorRespModel_ESMonitorRespModel = 0x010006b3;
    /**
     * ESMonitorRespModel repeats the twelve ESMonitorMessageModel names in the same order, each
     * 0x16 (22) higher; clear here is 0x010006b4 against 0x0100069e there.
     */
    public static final int ccl_monitor_ESMonitorRespModel_clear = 0x010006b4;
    public static final int ccl_monitor_ESMonitorRespModel_removeRecord = 0x010006b5;
    public static final int ccl_monitor_ESMonitorRespModel_removeRecord1 = 0x010006b6;
    public static final int ccl_monitor_ESMonitorRespModel_updateRecord = 0x010006b7;
    public static final int ccl_monitor_ESMonitorRespModel_getColumnCount = 0x010006b8;
    public static final int ccl_monitor_ESMonitorRespModel_getRowCount = 0x010006b9;
    public static final int ccl_monitor_ESMonitorRespModel_getColumnName = 0x010006ba;
    public static final int ccl_monitor_ESMonitorRespModel_getValueAt = 0x010006bb;
    public static final int ccl_monitor_ESMonitorRespModel_getColumnClass = 0x010006bc;
    public static final int ccl_monitor_ESMonitorRespModel_isCellEditable = 0x010006bd;
    /**
     * setValueAt at 0x010006be ends the RespModel group; 0x010006be minus 0x010006a8 is again 22.
     */
    public static final int ccl_monitor_ESMonitorRespModel_setValueAt = 0x010006be;

    /* class: ccl/monitor/ESMonitorResourceBundleMgr */
    public static final int ccl_monitor_ESMonitorResourceBundleMgr_ESMonitorResourceBundleMgr = 0x010006bf;
    /**
     * getInstance at 0x010006c0 (16778944) is the last value written in hex before the decimal
     * section begins.
     */
    public static final int ccl_monitor_ESMonitorResourceBundleMgr_getInstance = 0x010006c0;

// Public constants that identify named session client, server and monitor functions by integer value.


	
	public final static int ccl_monitor_ESMonitorResourceBundleMgr_getBundle = 16778945;
	public final static int ccl_monitor_ESMonitorResourceBundleMgr_getBundle1 = 16778946;
	/**
	 * executeProgram is 16778947, that is 0x010006c3; executeFunction takes the next number.
	 */
	public final static int ccl_sessionclient_ESExec_executeProgram = 16778947;
	public final static int ccl_sessionclient_ESExec_executeFunction = 16778948;
	
	/**
	 * The ESExecFuncRequest values start at 16778949 (0x010006c5) and run unbroken through
	 * 16778980, 32 in all.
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
	/**
	 * getUserId at 16778963 (0x010006d3) ends the getter names; the setters go on from the next
	 * number.
	 */
	public final static int ccl_sessionclient_ESExecFuncRequest_getUserId = 16778963;

	/**
	 * setClassPath is 16778964 (0x010006d4), one above getUserId, so the blank line before it
	 * marks no gap in the numbers.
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
	 * The four heap-size fields, 16778977 to 16778980, come after all the setters instead of among
	 * the getters; position in the list, not pairing, fixes each value.
	 */
	public final static int ccl_sessionclient_ESExecFuncRequest_getInitialHeapSize = 16778977;
	public final static int ccl_sessionclient_ESExecFuncRequest_getMaxHeapSize = 16778978;
	public final static int ccl_sessionclient_ESExecFuncRequest_setInitialHeapSize = 16778979;
	public final static int ccl_sessionclient_ESExecFuncRequest_setMaxHeapSize = 16778980;

	/**
	 * ESExecRequest starts at 16778981, which is 0x010006e5 (16777216 plus 1765).
	 */
	public final static int ccl_sessionclient_ESExecRequest_ESExecRequest = 16778981;
	public final static int ccl_sessionclient_ESExecRequest_getCmdLine = 16778982;
	public final static int ccl_sessionclient_ESExecRequest_getDomain = 16778983;
	public final static int ccl_sessionclient_ESExecRequest_getLibPath = 16778984;
	public final static int ccl_sessionclient_ESExecRequest_getPassword = 16778985;
	public final static int ccl_sessionclient_ESExecRequest_getPath = 16778986;
	public final static int ccl_sessionclient_ESExecRequest_getUserId = 16778987;

	/**
	 * setCmdLine at 16778988 resumes right after getUserId at 16778987; the blank line above
	 * leaves no gap.
	 */
	public final static int ccl_sessionclient_ESExecRequest_setCmdLine = 16778988;
	public final static int ccl_sessionclient_ESExecRequest_setDomain = 16778989;
	public final static int ccl_sessionclient_ESExecRequest_setLibPath = 16778990;
	public final static int ccl_sessionclient_ESExecRequest_setPassword = 16778991;
	public final static int ccl_sessionclient_ESExecRequest_setPath = 16778992;
	public final static int ccl_sessionclient_ESExecRequest_setUserId = 16778993;
	/**
	 * getDestination through setDestinationPort, 16778994 to 16778997, are appended after the
	 * setters, as in the ESExecFuncRequest group.
	 */
	public final static int ccl_sessionclient_ESExecRequest_getDestination = 16778994;
	public final static int ccl_sessionclient_ESExecRequest_getDestinationPort = 16778995;
	public final static int ccl_sessionclient_ESExecRequest_setDestination = 16778996;
	public final static int ccl_sessionclient_ESExecRequest_setDestinationPort = 16778997;

	/**
	 * ESAsyncCallManager runs from 16778998 (0x010006f6) to 16779003, six values.
	 */
	public final static int ccl_sessionclient_ESAsyncCallManager_ESAsyncCallManager = 16778998;
	public final static int ccl_sessionclient_ESAsyncCallManager_getInstance = 16778999;
	public final static int ccl_sessionclient_ESAsyncCallManager_findAsyncCallRecord = 16779000;
	/**
	 * The field is spelled removeAsynCallRecord, without the c of findAsyncCallRecord above it;
	 * references must use it as written.
	 */
	public final static int ccl_sessionclient_ESAsyncCallManager_removeAsynCallRecord = 16779001;
	public final static int ccl_sessionclient_ESAsyncCallManager_asyncCall = 16779002;
	public final static int ccl_sessionclient_ESAsyncCallManager_getResponse = 16779003;

	/**
	 * ESSessionConfig opens with three constructor names, 16779004 to 16779006, which are
	 * 0x010006fc to 0x010006fe.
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
	/**
	 * getPoolSize is 16779016; setPoolSize is 16779028, twelve higher, because the setters begin
	 * only after the last getter.
	 */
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
	 * From getJavaExecModel at 16779031 on, getter and setter names alternate in pairs instead of
	 * forming separate blocks.
	 */
	public final static int ccl_sessionclient_ESSessionConfig_getJavaExecModel = 16779031;
	public final static int ccl_sessionclient_ESSessionConfig_setJavaExecModel = 16779032;
	public final static int ccl_sessionclient_ESSessionConfig_getInitialHeapSize = 16779033;
	public final static int ccl_sessionclient_ESSessionConfig_getMaxHeapSize = 16779034;
	public final static int ccl_sessionclient_ESSessionConfig_setInitialHeapSize = 16779035;
	public final static int ccl_sessionclient_ESSessionConfig_setMaxHeapSize = 16779036;
	/**
	 * getLibraryPath (16779037) and getLibPath (16779041) are different fields with different
	 * values despite the close names.
	 */
	public final static int ccl_sessionclient_ESSessionConfig_getLibraryPath = 16779037;
	public final static int ccl_sessionclient_ESSessionConfig_setLibraryPath = 16779038;
	public final static int ccl_sessionclient_ESSessionConfig_isAnonymousSession = 16779039;
	public final static int ccl_sessionclient_ESSessionConfig_setAnonymousSession = 16779040;
	public final static int ccl_sessionclient_ESSessionConfig_getLibPath = 16779041;
	public final static int ccl_sessionclient_ESSessionConfig_getPath = 16779042;
	public final static int ccl_sessionclient_ESSessionConfig_setLibPath = 16779043;
	public final static int ccl_sessionclient_ESSessionConfig_setPath = 16779044;
	public final static int ccl_sessionclient_ESSessionConfig_getPlugin = 16779045;
	/**
	 * setPlugin at 16779046 ends ESSessionConfig, 43 values from 16779004; its getWordSize sits
	 * apart at the end of the class.
	 */
	public final static int ccl_sessionclient_ESSessionConfig_setPlugin = 16779046;

	/**
	 * ESRequest takes nine values, 16779047 to 16779055, with its two constructor names first.
	 */
	public final static int ccl_sessionclient_ESRequest_ESRequest = 16779047;
	public final static int ccl_sessionclient_ESRequest_ESRequest1 = 16779048;
	public final static int ccl_sessionclient_ESRequest_getContent = 16779049;
	public final static int ccl_sessionclient_ESRequest_getContentAsObject = 16779050;
	public final static int ccl_sessionclient_ESRequest_getMessageHandler = 16779051;
	public final static int ccl_sessionclient_ESRequest_getContentLength = 16779052;

	public final static int ccl_sessionclient_ESRequest_setContent = 16779053;
	/**
	 * setObjectAsContent (16779054) pairs in name with getContentAsObject (16779050) but not in
	 * value.
	 */
	public final static int ccl_sessionclient_ESRequest_setObjectAsContent = 16779054;
	public final static int ccl_sessionclient_ESRequest_setMessageHandler = 16779055;

	/**
	 * ESAsyncCallThread runs from 16779056 to 16779066, eleven values, with run last.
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
	 * ESResponse has four constructor names, 16779067 to 16779070, before its getters.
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
	 * getContentType and setContentType (16779078, 16779079) come after setRc rather than among
	 * the other content fields.
	 */
	public final static int ccl_sessionclient_ESResponse_getContentType = 16779078;
	public final static int ccl_sessionclient_ESResponse_setContentType = 16779079;

	/**
	 * ESSession starts at 16779080, which is 0x01000748 (16777216 plus 1864).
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

	/**
	 * receiveResponseFor is 16779090, one above openSession, so the blank line here marks no gap
	 * either.
	 */
	public final static int ccl_sessionclient_ESSession_receiveResponseFor = 16779090;
	public final static int ccl_sessionclient_ESSession_sendRequest = 16779091;
	public final static int ccl_sessionclient_ESSession_sendRequest1 = 16779092;
	/**
	 * sendRequestAsync and sendRequestAsync1 (16779093, 16779094) are separate from sendRequest
	 * and sendRequest1 at 16779091 and 16779092.
	 */
	public final static int ccl_sessionclient_ESSession_sendRequestAsync = 16779093;
	public final static int ccl_sessionclient_ESSession_sendRequestAsync1 = 16779094;
	public final static int ccl_sessionclient_ESSession_sendRequestObject = 16779095;
	public final static int ccl_sessionclient_ESSession_sendRequestObject1 = 16779096;
	public final static int ccl_sessionclient_ESSession_terminateSession = 16779097;
	/**
	 * destroySession at 16779098 (0x0100075a) ends the session-client names.
	 */
	public final static int ccl_sessionclient_ESSession_destroySession = 16779098;

	/**
	 * The server_impl names begin at 16779099, which is 0x0100075b, one past the session-client
	 * run.
	 */
	public final static int ccl_server_impl_ESInBoundMessageDispatchQueue_ESInBoundMessageDispatchQueue = 16779099;
	public final static int ccl_server_impl_ESInBoundMessageDispatchQueue_init = 16779100;
	public final static int ccl_server_impl_ESInBoundMessageDispatchQueue_stopAllHandlers = 16779101;

	/**
	 * ESResponderClassLoader spans seven values, 16779102 to 16779108; findResource and
	 * findResources are the adjacent 16779106 and 16779107.
	 */
	public final static int ccl_server_impl_ESResponderClassLoader_ESResponderClassLoader = 16779102;
	public final static int ccl_server_impl_ESResponderClassLoader_ESResponderClassLoader1 = 16779103;
	public final static int ccl_server_impl_ESResponderClassLoader_init = 16779104;
	public final static int ccl_server_impl_ESResponderClassLoader_findClass = 16779105;
	public final static int ccl_server_impl_ESResponderClassLoader_findResource = 16779106;
	public final static int ccl_server_impl_ESResponderClassLoader_findResources = 16779107;
	public final static int ccl_server_impl_ESResponderClassLoader_definePackage = 16779108;

	/**
	 * ESHostAddressCache takes three values, 16779109 to 16779111.
	 */
	public final static int ccl_server_impl_ESHostAddressCache_ESHostAddressCache = 16779109;
	public final static int ccl_server_impl_ESHostAddressCache_getInstance = 16779110;
	public final static int ccl_server_impl_ESHostAddressCache_get = 16779111;

	/**
	 * ESOutBoundMessageDispatchQueue repeats the three InBound queue names, 13 higher at each
	 * position: 16779112 against 16779099.
	 */
	public final static int ccl_server_impl_ESOutBoundMessageDispatchQueue_ESOutBoundMessageDispatchQueue = 16779112;
	public final static int ccl_server_impl_ESOutBoundMessageDispatchQueue_init = 16779113;
	public final static int ccl_server_impl_ESOutBoundMessageDispatchQueue_stopAllHandlers = 16779114;

	/**
	 * ESPerformanceMonitorServer runs from 16779115 to 16779120, six values ending with run.
	 */
	public final static int ccl_server_impl_ESPerformanceMonitorServer_ESPerformanceMonitorServer = 16779115;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_start = 16779116;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_stop = 16779117;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_fillInitialStates = 16779118;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_fillStates = 16779119;
	public final static int ccl_server_impl_ESPerformanceMonitorServer_run = 16779120;

	/**
	 * ClientSocketHandler_handleWorkItem at 16779121 is the first of 72 ESServer-prefixed values
	 * that end at 16779192.
	 */
	public final static int ccl_server_impl_ESServer_ClientSocketHandler_handleWorkItem = 16779121;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_ESPoolAcceptor = 16779122;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_getPort = 16779123;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_getSsock = 16779124;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_run = 16779125;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_start = 16779126;
	public final static int ccl_server_impl_ESServer_ESPoolAcceptor_stop = 16779127;
	/**
	 * CCLThreadGroup and CCLThreadGroup1 (16779128, 16779129) are constructor-named entries of a
	 * nested name inside the ESServer run.
	 */
	public final static int ccl_server_impl_ESServer_CCLThreadGroup_CCLThreadGroup = 16779128;
	public final static int ccl_server_impl_ESServer_CCLThreadGroup_CCLThreadGroup1 = 16779129;
	public final static int ccl_server_impl_ESServer_CCLThreadGroup_uncaughtException = 16779130;
	public final static int ccl_server_impl_ESServer_getCCLThreadGroup = 16779131;
	/**
	 * ESServer_main at 16779132 sits between two nested groups, not beside the outer constructor
	 * name at 16779137.
	 */
	public final static int ccl_server_impl_ESServer_main = 16779132;
	public final static int ccl_server_impl_ESServer_LogMsgQueue_LogMsgQueue = 16779133;
	public final static int ccl_server_impl_ESServer_LogMsgQueue_init = 16779134;

	/**
	 * LogMsgQueue_stop at 16779135 is one above LogMsgQueue_init at 16779134; the blank line
	 * between them leaves no gap.
	 */
	public final static int ccl_server_impl_ESServer_LogMsgQueue_stop = 16779135;
	public final static int ccl_server_impl_ESServer_LogMsgQueue_run = 16779136;
	/**
	 * ESServer_ESServer is 16779137, that is 0x01000781.
	 */
	public final static int ccl_server_impl_ESServer_ESServer = 16779137;
	public final static int ccl_server_impl_ESServer_stopServer = 16779138;
	public final static int ccl_server_impl_ESServer_addPool = 16779139;
	public final static int ccl_server_impl_ESServer_addResponder = 16779140;
	/**
	 * addResponder through addResponder3 are four fields, 16779140 to 16779143.
	 */
	public final static int ccl_server_impl_ESServer_addResponder1 = 16779141;
	public final static int ccl_server_impl_ESServer_addResponder2 = 16779142;
	public final static int ccl_server_impl_ESServer_addResponder3 = 16779143;
	public final static int ccl_server_impl_ESServer_addServerListener = 16779144;
	public final static int ccl_server_impl_ESServer_addToMessageDispatchMap = 16779145;
	/**
	 * The field is spelled boardcastMessage; the same spelling appears on the ESMessageHandler
	 * field at 0x1000818, and references must match it.
	 */
	public final static int ccl_server_impl_ESServer_boardcastMessage = 16779146;
	public final static int ccl_server_impl_ESServer_decDatabaseCnt = 16779147;
	public final static int ccl_server_impl_ESServer_deliverControlMessageToAll = 16779148;
	public final static int ccl_server_impl_ESServer_dispatchControlMessage = 16779149;
	public final static int ccl_server_impl_ESServer_dispatchMessage = 16779150;
	/**
	 * findResponder and findResponder1 (16779151, 16779152) differ by one only because they are
	 * declared next to each other.
	 */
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
	/**
	 * startTracedaemon at 16779168 keeps a lower-case d; Java treats any other casing as a
	 * different name.
	 */
	public final static int ccl_server_impl_ESServer_startTracedaemon = 16779168;
	public final static int ccl_server_impl_ESServer_init = 16779169;
	public final static int ccl_server_impl_ESServer_isResponderUp = 16779170;
	public final static int ccl_server_impl_ESServer_isServerUp = 16779171;
	public final static int ccl_server_impl_ESServer_notifyServerClosed = 16779172;
	public final static int ccl_server_impl_ESServer_notifyServerClosing = 16779173;
	public final static int ccl_server_impl_ESServer_notifyServerStarted = 16779174;
	public final static int ccl_server_impl_ESServer_notifyServerStarting = 16779175;
	/**
	 * ESServer_registerDatabase (16779176) and ESResponder_registerDatabase (0x010007e0) share a
	 * name tail but not a value.
	 */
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
	/**
	 * stopResponders at 16779192 (0x010007b8) ends the ESServer run of 72 values.
	 */
	public final static int ccl_server_impl_ESServer_stopResponders = 16779192;

	/**
	 * ESRuntimeStatistics spans 16779193 to 16779199; getRuntimeStatisticsXML is declared far
	 * later at 0x01000d29.
	 */
	public final static int ccl_server_impl_ESRuntimeStatistics_ESRuntimeStatistics = 16779193;
	public final static int ccl_server_impl_ESRuntimeStatistics_getMaximumHeapLimit = 16779194;
	public final static int ccl_server_impl_ESRuntimeStatistics_getCurrentHeapUsed = 16779195;
	public final static int ccl_server_impl_ESRuntimeStatistics_getAllThreads = 16779196;
	public final static int ccl_server_impl_ESRuntimeStatistics_getProperties = 16779197;
	public final static int ccl_server_impl_ESRuntimeStatistics_getDatabaseStatistics = 16779198;
	public final static int ccl_server_impl_ESRuntimeStatistics_getResponderStatistics = 16779199;

	/**
	 * ESOutBoundMessageHandler starts at 16779200; its process and run fields carry on in the hex
	 * section that follows.
	 */
	public final static int ccl_server_impl_ESOutBoundMessageHandler_ESOutBoundMessageHandler = 16779200;
	public final static int ccl_server_impl_ESOutBoundMessageHandler_getId = 16779201;
	public final static int ccl_server_impl_ESOutBoundMessageHandler_setId = 16779202;
	public final static int ccl_server_impl_ESOutBoundMessageHandler_start = 16779203;
	/**
	 * stop at 16779204 is 0x010007c4, the last value written in decimal.
	 */
	public final static int ccl_server_impl_ESOutBoundMessageHandler_stop = 16779204;

// Integer identifiers for server, utility and monitor-tool functions.

	public static final int ccl_server_impl_ESOutBoundMessageHandler_process=0x10007c5;
	public static final int ccl_server_impl_ESOutBoundMessageHandler_run=0x10007c6;
	/**
	 * ESResponder spans 41 values, 0x10007c7 to 0x10007ef; more ESResponder fields appear near the
	 * end of the class from 0x01000d5a.
	 */
	public static final int ccl_server_impl_ESResponder_ESResponder=0x10007c7;
	public static final int ccl_server_impl_ESResponder_ESResponder1=0x10007c8;
	public static final int ccl_server_impl_ESResponder_initResponder=0x10007c9;
	public static final int ccl_server_impl_ESResponder_isStarted=0x10007ca;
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
	/**
	 * getStateSafely (0x10007da) sits between getState and setState; each of the three has its own
	 * number.
	 */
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
	/**
	 * waitForResponseMessage at 0x10007e5 and putMessage at 0x10007e6 are adjacent values.
	 */
	public static final int ccl_server_impl_ESResponder_waitForResponseMessage=0x10007e5;
	public static final int ccl_server_impl_ESResponder_putMessage=0x10007e6;
	public static final int ccl_server_impl_ESResponder_initAllMessageHandlers=0x10007e7;
	public static final int ccl_server_impl_ESResponder_handleControlMessage=0x10007e8;
	public static final int ccl_server_impl_ESResponder_toString=0x10007e9;
	public static final int ccl_server_impl_ESResponder_setDescription=0x10007ea;
	public static final int ccl_server_impl_ESResponder_setFullyQualifiedClassName=0x10007eb;
	public static final int ccl_server_impl_ESResponder_setName=0x10007ec;
	/**
	 * compareTo here is only an int field, 0x10007ed; declaring it adds no ordering behavior to
	 * any class.
	 */
	public static final int ccl_server_impl_ESResponder_compareTo=0x10007ed;
	public static final int ccl_server_impl_ESResponder_run=0x10007ee;
	/**
	 * getInitialParameters at 0x10007ef ends the first ESResponder run.
	 */
	public static final int ccl_server_impl_ESResponder_getInitialParameters=0x10007ef;
	/**
	 * Nodelock_checkLicense stands alone at 0x10007f0 between the ESResponder and
	 * ESAdminProperties groups.
	 */
	public static final int ccl_server_impl_Nodelock_checkLicense=0x10007f0;
	/**
	 * ESAdminProperties takes eleven values, 0x10007f1 to 0x10007fb.
	 */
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
	/**
	 * StartResponders begins with a capital S, unlike startPools just above; references must match
	 * the case.
	 */
	public static final int ccl_server_impl_ESAdminProperties_StartResponders=0x10007fb;
	/**
	 * ESInBoundMessageHandler spans seven values, 0x10007fc to 0x1000802, crossing from 0x7ff to
	 * 0x800 on the way.
	 */
	public static final int ccl_server_impl_ESInBoundMessageHandler_ESInBoundMessageHandler=0x10007fc;
	public static final int ccl_server_impl_ESInBoundMessageHandler_getId=0x10007fd;
	public static final int ccl_server_impl_ESInBoundMessageHandler_setId=0x10007fe;
	public static final int ccl_server_impl_ESInBoundMessageHandler_start=0x10007ff;
	/**
	 * stop is 0x1000800, one above start at 0x10007ff; the carry reaches the third hex digit, yet
	 * the step is still one.
	 */
	public static final int ccl_server_impl_ESInBoundMessageHandler_stop=0x1000800;
	public static final int ccl_server_impl_ESInBoundMessageHandler_process=0x1000801;
	public static final int ccl_server_impl_ESInBoundMessageHandler_run=0x1000802;
	/**
	 * ESResponderStartUpInfo takes five values, 0x1000803 to 0x1000807.
	 */
	public static final int ccl_server_impl_ESResponderStartUpInfo_ESResponderStartUpInfo=0x1000803;
	public static final int ccl_server_impl_ESResponderStartUpInfo_getClassName=0x1000804;
	public static final int ccl_server_impl_ESResponderStartUpInfo_getUrl=0x1000805;
	public static final int ccl_server_impl_ESResponderStartUpInfo_getClassLoader=0x1000806;
	public static final int ccl_server_impl_ESResponderStartUpInfo_setClassLoader=0x1000807;
	public static final int ccl_server_impl_ESSocketMessageHandler_ESSocketMessageHandler=0x1000808;
	public static final int ccl_server_impl_ESSocketMessageHandler_run=0x1000809;
	/**
	 * ESPerformanceDataInternalStruct has three values, 0x100080a to 0x100080c.
	 */
	public static final int ccl_server_impl_ESPerformanceDataInternalStruct_ESPerformanceDataInternalStruct=0x100080a;
	public static final int ccl_server_impl_ESPerformanceDataInternalStruct_fillInfoOnly=0x100080b;
	public static final int ccl_server_impl_ESPerformanceDataInternalStruct_fillRuntimeStatistics=0x100080c;
	/**
	 * ESMessageHandler spans 21 values, 0x100080d to 0x1000821.
	 */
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
	/**
	 * createRequestMsg and createRequestMsg1 (0x100081a, 0x100081b) are followed by the matching
	 * sendRequestMsg pair at 0x100081c and 0x100081d.
	 */
	public static final int ccl_server_impl_ESMessageHandler_createRequestMsg=0x100081a;
	public static final int ccl_server_impl_ESMessageHandler_createRequestMsg1=0x100081b;
	public static final int ccl_server_impl_ESMessageHandler_sendRequestMsg=0x100081c;
	public static final int ccl_server_impl_ESMessageHandler_sendRequestMsg1=0x100081d;
	public static final int ccl_server_impl_ESMessageHandler_createResponseMsg=0x100081e;
	public static final int ccl_server_impl_ESMessageHandler_createResponseMsg1=0x100081f;
	public static final int ccl_server_impl_ESMessageHandler_sendResponseMsg=0x1000820;
	public static final int ccl_server_impl_ESMessageHandler_receiveResponseMsg=0x1000821;
	/**
	 * The ESQuardedQueue name is spelled with a Q; its thirteen values run from 0x1000822 to
	 * 0x100082e.
	 */
	public static final int ccl_server_impl_ESQuardedQueue_ESQuardedQueue=0x1000822;
	public static final int ccl_server_impl_ESQuardedQueue_getTotalBytes=0x1000823;
	public static final int ccl_server_impl_ESQuardedQueue_getServer=0x1000824;
	public static final int ccl_server_impl_ESQuardedQueue_setServer=0x1000825;
	public static final int ccl_server_impl_ESQuardedQueue_init=0x1000826;
	public static final int ccl_server_impl_ESQuardedQueue_put=0x1000827;
	/**
	 * get and get1 (0x1000828, 0x1000829) are distinct fields; neither stands for the other.
	 */
	public static final int ccl_server_impl_ESQuardedQueue_get=0x1000828;
	public static final int ccl_server_impl_ESQuardedQueue_get1=0x1000829;
	public static final int ccl_server_impl_ESQuardedQueue_getCurrentCount=0x100082a;
	public static final int ccl_server_impl_ESQuardedQueue_getMessageCount=0x100082b;
	public static final int ccl_server_impl_ESQuardedQueue_incrementMessageCount=0x100082c;
	public static final int ccl_server_impl_ESQuardedQueue_decrementMessageCount=0x100082d;
	public static final int ccl_server_impl_ESQuardedQueue_setMessageCount=0x100082e;
	/**
	 * The server_utils names begin at 0x100082f with two StreamGobblerThread constructor entries.
	 */
	public static final int ccl_server_utils_StreamGobblerThread_StreamGobblerThread=0x100082f;
	public static final int ccl_server_utils_StreamGobblerThread_StreamGobblerThread1=0x1000830;
	public static final int ccl_server_utils_StreamGobblerThread_run=0x1000831;
	/**
	 * HexDump spans nine values, 0x1000832 to 0x100083a, ending with main.
	 */
	public static final int ccl_server_utils_HexDump_HexDump=0x1000832;
	public static final int ccl_server_utils_HexDump_readSegment=0x1000833;
	public static final int ccl_server_utils_HexDump_formatSegment=0x1000834;
	public static final int ccl_server_utils_HexDump_printSegment=0x1000835;
	public static final int ccl_server_utils_HexDump_isPrintableAscii=0x1000836;
	public static final int ccl_server_utils_HexDump_rightJustify=0x1000837;
	public static final int ccl_server_utils_HexDump_toByteArray=0x1000838;
	public static final int ccl_server_utils_HexDump_toString=0x1000839;
	public static final int ccl_server_utils_HexDump_main=0x100083a;
	/**
	 * ESCommonUtilities takes ten values, 0x100083b to 0x1000844.
	 */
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
	/**
	 * ESListPoolManager has three values: the constructor name, getVector and returnVector,
	 * 0x1000845 to 0x1000847.
	 */
	public static final int ccl_server_utils_ESListPoolManager_ESListPoolManager=0x1000845;
	public static final int ccl_server_utils_ESListPoolManager_getVector=0x1000846;
	public static final int ccl_server_utils_ESListPoolManager_returnVector=0x1000847;
	/**
	 * The nested SocketThread entries run from 0x1000848 to 0x100084d; the outer
	 * getConnectedClientSocket at 0x100084e repeats the tail of the nested one at 0x100084c with a
	 * different value.
	 */
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_SocketThread=0x1000848;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_run=0x1000849;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_isAClientConnected=0x100084a;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_isError=0x100084b;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_getConnectedClientSocket=0x100084c;
	public static final int ccl_server_utils_TimedSocketAccept_SocketThread_getException=0x100084d;
	public static final int ccl_server_utils_TimedSocketAccept_getConnectedClientSocket=0x100084e;
	/**
	 * SAXXMLToObjectMapper spans ten values; mapXMLFrom through mapXMLFrom3 are the four from
	 * 0x1000852 to 0x1000855.
	 */
	public static final int ccl_server_utils_SAXXMLToObjectMapper_SAXXMLToObjectMapper=0x100084f;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_createSAXElementTrackerNetwork=0x1000850;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_getObject=0x1000851;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_mapXMLFrom=0x1000852;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_mapXMLFrom1=0x1000853;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_mapXMLFrom2=0x1000854;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_mapXMLFrom3=0x1000855;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_startElement=0x1000856;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_characters=0x1000857;
	public static final int ccl_server_utils_SAXXMLToObjectMapper_endElement=0x1000858;
	/**
	 * The eight TcpConnectionInfo entries run from 0x1000859 to 0x1000860, ahead of the outer
	 * manager names.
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
	 * The field is spelled getIntsance; references must copy that spelling.
	 */
	public static final int ccl_server_utils_ESTcpConnectionManager_getIntsance=0x1000861;
	public static final int ccl_server_utils_ESTcpConnectionManager_ESTcpConnectionManager=0x1000862;
	public static final int ccl_server_utils_ESTcpConnectionManager_closeConnection=0x1000863;
	public static final int ccl_server_utils_ESTcpConnectionManager_closeConnection1=0x1000864;
	public static final int ccl_server_utils_ESTcpConnectionManager_getConnectionInfo=0x1000865;
	public static final int ccl_server_utils_ESTcpConnectionManager_sendMessage=0x1000866;
	public static final int ccl_server_utils_ESTcpConnectionManager_showStatus=0x1000867;
	/**
	 * The three nested ESWorkerThreadPool exception names take 0x1000868 to 0x100086a, before
	 * WorkerThread and the pool's own entries.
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
	/**
	 * SAXSkipElementTracker has two values, 0x1000872 and 0x1000873.
	 */
	public static final int ccl_server_utils_SAXSkipElementTracker_startElement=0x1000872;
	public static final int ccl_server_utils_SAXSkipElementTracker_endElement=0x1000873;
	/**
	 * The tcpmon names begin at 0x1000874 and run without a gap to 0x10008ae.
	 */
	public static final int ccl_server_utils_tcpmon_ESTCPMonitor_setupLookAndFeel=0x1000874;
	public static final int ccl_server_utils_tcpmon_ESTCPMonitor_main=0x1000875;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_AdminPage_AdminPage=0x1000876;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SocketWaiter_SocketWaiter=0x1000877;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SocketWaiter_run=0x1000878;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SocketWaiter_halt=0x1000879;
	/**
	 * SlowLinkSimulator spans six values, 0x100087a to 0x100087f.
	 */
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_SlowLinkSimulator=0x100087a;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_SlowLinkSimulator1=0x100087b;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_getTotalBytes=0x100087c;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_pump=0x100087d;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_getCurrentBytes=0x100087e;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_SlowLinkSimulator_setCurrentBytes=0x100087f;
	/**
	 * The three Connection constructor names take 0x1000880 to 0x1000882; the group ends with
	 * remove at 0x1000887.
	 */
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_Connection=0x1000880;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_Connection1=0x1000881;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_Connection2=0x1000882;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_readerThread=0x1000883;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_run=0x1000884;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_wakeUp=0x1000885;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_halt=0x1000886;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_Connection_remove=0x1000887;
	/**
	 * ListenerPanel takes ten values, 0x1000888 to 0x1000891.
	 */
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
	/**
	 * RestrictedTextField has four constructor names, 0x1000897 to 0x100089a.
	 */
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedTextField=0x1000897;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedTextField1=0x1000898;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedTextField2=0x1000899;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedTextField3=0x100089a;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_setValidText=0x100089b;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_createDefaultModel=0x100089c;
	/**
	 * RestrictedDocument is nested two levels below TCPMonitorFrame in the name, yet it holds just
	 * the next number, 0x100089d.
	 */
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedDocument_RestrictedDocument=0x100089d;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_RestrictedTextField_RestrictedDocument_insertString=0x100089e;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_NumberField_NumberField=0x100089f;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_NumberField_NumberField1=0x10008a0;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_NumberField_getValue=0x10008a1;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_NumberField_setValue=0x10008a2;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_HostnameField_HostnameField=0x10008a3;
	public static final int ccl_server_utils_tcpmon_TCPMonitorFrame_HostnameField_HostnameField1=0x10008a4;
	/**
	 * The tcpmon AddressCache values (0x10008a5 to 0x10008a9) are distinct from
	 * ESMessage_AddressCache at 0x01000605; equal name segments never share values here.
	 */
	public static final int ccl_server_utils_tcpmon_AddressCache_HostPort_HostPort=0x10008a5;
	public static final int ccl_server_utils_tcpmon_AddressCache_AddressCache=0x10008a6;
	public static final int ccl_server_utils_tcpmon_AddressCache_put=0x10008a7;
	public static final int ccl_server_utils_tcpmon_AddressCache_get=0x10008a8;
	public static final int ccl_server_utils_tcpmon_AddressCache_getInstance=0x10008a9;
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_CouldNotCreate_CouldNotCreate=0x10008aa;
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_ESMessageRouter=0x10008ab;
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_ESMessageRouter1=0x10008ac;
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_setTextArea=0x10008ad;
	/**
	 * sendMsg at 0x10008ae (16779438) ends this hex run.
	 */
	public static final int ccl_server_utils_tcpmon_ESMessageRouter_sendMsg=0x10008ae;



	/**
	 * 0x01000ab1 is 0x203 (515) above 0x010008ae, so no field in this class takes any of the 514
	 * values from 0x010008af to 0x01000ab0.
	 */
	public final static  int    oss_function_Lookup9_init0  = 0x01000ab1;
	public final static  int    oss_function_Lookup10_init0  = 0x01000ab2;
	public final static  int    oss_function_Lookup11_init0  = 0x01000ab3;
	public final static  int    oss_function_Lookup12_init0  = 0x01000ab4;
	public final static  int    oss_function_Lookup13_init0  = 0x01000ab5;
	public final static  int    oss_function_Lookup14_init0  = 0x01000ab6;
	public final static  int    oss_function_Lookup15_init0  = 0x01000ab7;
	public final static  int    oss_function_Lookup16_init0  = 0x01000ab8;
	public final static  int    oss_function_Lookup17_init0  = 0x01000ab9;
	public final static  int    oss_function_Lookup18_init0  = 0x01000aba;
	public final static  int    oss_function_Lookup19_init0  = 0x01000abb;
	public final static  int    oss_function_Lookup20_init0  = 0x01000abc;
	public final static  int    oss_function_Lookup21_init0  = 0x01000abd;
	public final static  int    oss_function_Lookup22_init0  = 0x01000abe;
	/**
	 * Lookup22_init1 (0x01000abf) takes the number one past Lookup22_init0, which pushes every
	 * later Lookup value up by one.
	 */
	public final static  int    oss_function_Lookup22_init1  = 0x01000abf;
	/**
	 * Lookup23_init0 is 0x01000ac0, not Lookup9's 0x01000ab1 plus 14 (0x01000abf), because
	 * Lookup22_init1 was placed in between; the number in a Lookup name is no formula for its
	 * value.
	 */
	public final static  int    oss_function_Lookup23_init0  = 0x01000ac0;
	public final static  int    oss_function_Lookup24_init0  = 0x01000ac1;
	public final static  int    oss_function_Lookup25_init0  = 0x01000ac2;
	public final static  int    oss_function_Lookup26_init0  = 0x01000ac3;
	public final static  int    oss_function_Lookup27_init0  = 0x01000ac4;
	public final static  int    oss_function_Lookup28_init0  = 0x01000ac5;
	public final static  int    oss_function_Lookup29_init0  = 0x01000ac6;
	public final static  int    oss_function_Lookup30_init0  = 0x01000ac7;
	public final static  int    oss_function_Lookup31_init0  = 0x01000ac8;
	public final static  int    oss_function_Lookup32_init0  = 0x01000ac9;
	public final static  int    oss_function_Lookup33_init0  = 0x01000aca;
	public final static  int    oss_function_Lookup34_init0  = 0x01000acb;
	public final static  int    oss_function_Lookup35_init0  = 0x01000acc;
	/**
	 * Lookup35 has four values, init0 through init3, 0x01000acc to 0x01000acf, so each later
	 * Lookup value moves three further from its name number.
	 */
	public final static  int    oss_function_Lookup35_init1  = 0x01000acd;
	public final static  int    oss_function_Lookup35_init2  = 0x01000ace;
	public final static  int    oss_function_Lookup35_init3  = 0x01000acf;
	public final static  int    oss_function_Lookup36_init0  = 0x01000ad0;
	public final static  int    oss_function_Lookup37_init0  = 0x01000ad1;
	public final static  int    oss_function_Lookup38_init0  = 0x01000ad2;
	public final static  int    oss_function_Lookup39_init0  = 0x01000ad3;
	public final static  int    oss_function_Lookup40_init0  = 0x01000ad4;
	public final static  int    oss_function_Lookup41_init0  = 0x01000ad5;
	public final static  int    oss_function_Lookup42_init0  = 0x01000ad6;
	public final static  int    oss_function_Lookup43_init0  = 0x01000ad7;
	public final static  int    oss_function_Lookup44_init0  = 0x01000ad8;
	public final static  int    oss_function_Lookup45_init0  = 0x01000ad9;
	public final static  int    oss_function_Lookup46_init0  = 0x01000ada;
	public final static  int    oss_function_Lookup47_init0  = 0x01000adb;
	public final static  int    oss_function_Lookup48_init0  = 0x01000adc;
	public final static  int    oss_function_Lookup49_init0  = 0x01000add;
	public final static  int    oss_function_Lookup50_init0  = 0x01000ade;
	/**
	 * Lookup50_init1 at 0x01000adf is the last extra init in this run.
	 */
	public final static  int    oss_function_Lookup50_init1  = 0x01000adf;
	public final static  int    oss_function_Lookup51_init0  = 0x01000ae0;
	public final static  int    oss_function_Lookup52_init0  = 0x01000ae1;
	public final static  int    oss_function_Lookup53_init0  = 0x01000ae2;
	public final static  int    oss_function_Lookup54_init0  = 0x01000ae3;
	/**
	 * Lookup55_init0 at 0x01000ae4 closes a run of 52 values from 0x01000ab1: 47 init0 entries for
	 * Lookup9 through Lookup55 plus five extra inits.
	 */
	public final static  int    oss_function_Lookup55_init0  = 0x01000ae4;
	/**
	 * NativeTimer spans nine values, 0x01000ae5 to 0x01000aed.
	 */
	public final static  int    oss_NativeTimer_NativeTimer  = 0x01000ae5;
	public final static  int    oss_NativeTimer_start  = 0x01000ae6;
	public final static  int    oss_NativeTimer_stop  = 0x01000ae7;
	public final static  int    oss_NativeTimer_getAccumulatedTime  = 0x01000ae8;
	public final static  int    oss_NativeTimer_getDiffTime  = 0x01000ae9;
	public final static  int    oss_NativeTimer_reset  = 0x01000aea;
	public final static  int    oss_NativeTimer_init  = 0x01000aeb;
	public final static  int    oss_NativeTimer_getTime  = 0x01000aec;
	public final static  int    oss_NativeTimer_main  = 0x01000aed;
	/**
	 * TraceApi takes eight values, 0x01000aee to 0x01000af5; data and data1 are the adjacent
	 * 0x01000af0 and 0x01000af1.
	 */
	public final static  int    oss_TraceApi_entry  = 0x01000aee;
	public final static  int    oss_TraceApi_exit  = 0x01000aef;
	public final static  int    oss_TraceApi_data  = 0x01000af0;
	public final static  int    oss_TraceApi_data1  = 0x01000af1;
	public final static  int    oss_TraceApi_error  = 0x01000af2;
	public final static  int    oss_TraceApi_dump  = 0x01000af3;
	public final static  int    oss_TraceApi_wouldTrace  = 0x01000af4;
	public final static  int    oss_TraceApi_main  = 0x01000af5;
	/**
	 * The two Message_Level names (0x01000af6, 0x01000af7) open a Message group of 60 values that
	 * ends at 0x01000b31.
	 */
	public final static  int    oss_Message_Level_Level  = 0x01000af6;
	public final static  int    oss_Message_Level_Level1  = 0x01000af7;
	public final static  int    oss_Message_Message  = 0x01000af8;
	public final static  int    oss_Message_Message1  = 0x01000af9;
	public final static  int    oss_Message_Message2  = 0x01000afa;
	public final static  int    oss_Message_Message3  = 0x01000afb;
	/**
	 * setMessage through setMessage2 are three fields, 0x01000afc to 0x01000afe.
	 */
	public final static  int    oss_Message_setMessage  = 0x01000afc;
	public final static  int    oss_Message_setMessage1  = 0x01000afd;
	public final static  int    oss_Message_setMessage2  = 0x01000afe;
	public final static  int    oss_Message_getMessageLevel  = 0x01000aff;
	public final static  int    oss_Message_convertToMessageLevel  = 0x01000b00;
	public final static  int    oss_Message_getFileName  = 0x01000b01;
	public final static  int    oss_Message_getLineNumber  = 0x01000b02;
	public final static  int    oss_Message_getFunctionID  = 0x01000b03;
	public final static  int    oss_Message_getFunctionName  = 0x01000b04;
	public final static  int    oss_Message_getComponentName  = 0x01000b05;
	public final static  int    oss_Message_getSessionID  = 0x01000b06;
	public final static  int    oss_Message_setSessionID  = 0x01000b07;
	public final static  int    oss_Message_getCollectionID  = 0x01000b08;
	public final static  int    oss_Message_setCollectionID  = 0x01000b09;
	public final static  int    oss_Message_getProcessID  = 0x01000b0a;
	public final static  int    oss_Message_setProcessID  = 0x01000b0b;
	public final static  int    oss_Message_getThreadID  = 0x01000b0c;
	public final static  int    oss_Message_setThreadID  = 0x01000b0d;
	public final static  int    oss_Message_getCreateDate  = 0x01000b0e;
	public final static  int    oss_Message_setCreateDate  = 0x01000b0f;
	public final static  int    oss_Message_getHostName  = 0x01000b10;
	public final static  int    oss_Message_setHostName  = 0x01000b11;
	/**
	 * addArgument through addArgument8 are nine fields, 0x01000b12 to 0x01000b1a; addArgumentAsHex
	 * follows at 0x01000b1b.
	 */
	public final static  int    oss_Message_addArgument  = 0x01000b12;
	public final static  int    oss_Message_addArgument1  = 0x01000b13;
	public final static  int    oss_Message_addArgument2  = 0x01000b14;
	public final static  int    oss_Message_addArgument3  = 0x01000b15;
	public final static  int    oss_Message_addArgument4  = 0x01000b16;
	public final static  int    oss_Message_addArgument5  = 0x01000b17;
	public final static  int    oss_Message_addArgument6  = 0x01000b18;
	public final static  int    oss_Message_addArgument7  = 0x01000b19;
	public final static  int    oss_Message_addArgument8  = 0x01000b1a;
	public final static  int    oss_Message_addArgumentAsHex  = 0x01000b1b;
	public final static  int    oss_Message_addBinary  = 0x01000b1c;
	public final static  int    oss_Message_addArguments  = 0x01000b1d;
	public final static  int    oss_Message_getMessageArgsCount  = 0x01000b1e;
	public final static  int    oss_Message_getMessageArgs  = 0x01000b1f;
	public final static  int    oss_Message_getMessageCode  = 0x01000b20;
	public final static  int    oss_Message_getMessageID  = 0x01000b21;
	public final static  int    oss_Message_getFormattedMessage  = 0x01000b22;
	public final static  int    oss_Message_getLocale  = 0x01000b23;
	public final static  int    oss_Message_clear  = 0x01000b24;
	public final static  int    oss_Message_toString  = 0x01000b25;
	public final static  int    oss_Message_print  = 0x01000b26;
	public final static  int    oss_Message_setFormattedMessage  = 0x01000b27;
	public final static  int    oss_Message_setLocale  = 0x01000b28;
	public final static  int    oss_Message_setMessageLevel  = 0x01000b29;
	public final static  int    oss_Message_setFileName  = 0x01000b2a;
	public final static  int    oss_Message_setLineNumber  = 0x01000b2b;
	public final static  int    oss_Message_setFunctionID  = 0x01000b2c;
	public final static  int    oss_Message_setFunctionName  = 0x01000b2d;
	public final static  int    oss_Message_setComponentName  = 0x01000b2e;
	public final static  int    oss_Message_setMessageCode  = 0x01000b2f;
	public final static  int    oss_Message_setMessageID  = 0x01000b30;
	public final static  int    oss_Message_addMessageArg  = 0x01000b31;
	/**
	 * The field name contains IOException, but it is only an int (0x01000b32) with no link to any
	 * exception type.
	 */
	public final static  int    oss_IOException_IOException  = 0x01000b32;
	public final static  int    oss_IOException_IOException1  = 0x01000b33;
	public final static  int    oss_IOException_IOException2  = 0x01000b34;
	/**
	 * CBEFormatterException has six constructor names, 0x01000b35 to 0x01000b3a.
	 */
	public final static  int    oss_CBEFormatterException_CBEFormatterException  = 0x01000b35;
	public final static  int    oss_CBEFormatterException_CBEFormatterException1  = 0x01000b36;
	public final static  int    oss_CBEFormatterException_CBEFormatterException2  = 0x01000b37;
	public final static  int    oss_CBEFormatterException_CBEFormatterException3  = 0x01000b38;
	public final static  int    oss_CBEFormatterException_CBEFormatterException4  = 0x01000b39;
	public final static  int    oss_CBEFormatterException_CBEFormatterException5  = 0x01000b3a;
	/**
	 * MessageSerializer_getInstance is 0x01000b3b; the constructor name comes later at 0x01000b3e,
	 * after serialize and deserialize.
	 */
	public final static  int    oss_MessageSerializer_getInstance  = 0x01000b3b;
	public final static  int    oss_MessageSerializer_serialize  = 0x01000b3c;
	public final static  int    oss_MessageSerializer_deserialize  = 0x01000b3d;
	public final static  int    oss_MessageSerializer_MessageSerializer  = 0x01000b3e;
	public final static  int    oss_MessageSerializer_parseAsInt32  = 0x01000b3f;
	public final static  int    oss_MessageSerializer_parseAsInt64  = 0x01000b40;
	public final static  int    oss_MessageSerializer_parseAsDouble  = 0x01000b41;
	public final static  int    oss_MessageSerializer_getTokenBeforeSeparator  = 0x01000b42;
	public final static  int    oss_MessageSerializer_getArgumentToken  = 0x01000b43;
	public final static  int    oss_MessageSerializer_getStringArgumentUnescaped  = 0x01000b44;
	/**
	 * The nested MutableInteger and MutableCharacter names take four values each, 0x01000b45 to
	 * 0x01000b4c.
	 */
	public final static  int    oss_MessageSerializer_MutableInteger_MutableInteger  = 0x01000b45;
	public final static  int    oss_MessageSerializer_MutableInteger_MutableInteger1  = 0x01000b46;
	public final static  int    oss_MessageSerializer_MutableInteger_setInt  = 0x01000b47;
	public final static  int    oss_MessageSerializer_MutableInteger_intValue  = 0x01000b48;
	public final static  int    oss_MessageSerializer_MutableCharacter_MutableCharacter  = 0x01000b49;
	public final static  int    oss_MessageSerializer_MutableCharacter_MutableCharacter1  = 0x01000b4a;
	public final static  int    oss_MessageSerializer_MutableCharacter_setChar  = 0x01000b4b;
	public final static  int    oss_MessageSerializer_MutableCharacter_charValue  = 0x01000b4c;
	public final static  int    oss_MessageSerializer_main  = 0x01000b4d;
	public final static  int    oss_message_MessageEntry_MessageEntry  = 0x01000b4e;
	public final static  int    oss_message_Test_main  = 0x01000b4f;
	/**
	 * AuditLogger spans fourteen values, 0x01000b50 to 0x01000b5d.
	 */
	public final static  int    oss_AuditLogger_getLogger  = 0x01000b50;
	public final static  int    oss_AuditLogger_log  = 0x01000b51;
	public final static  int    oss_AuditLogger_log1  = 0x01000b52;
	public final static  int    oss_AuditLogger_wouldLog  = 0x01000b53;
	public final static  int    oss_AuditLogger_setProperties  = 0x01000b54;
	public final static  int    oss_AuditLogger_write  = 0x01000b55;
	public final static  int    oss_AuditLogger_write1  = 0x01000b56;
	public final static  int    oss_AuditLogger_wouldWrite  = 0x01000b57;
	public final static  int    oss_AuditLogger_setEnableLogging  = 0x01000b58;
	public final static  int    oss_AuditLogger_logStackTrace  = 0x01000b59;
	public final static  int    oss_AuditLogger_AuditLogger  = 0x01000b5a;
	public final static  int    oss_AuditLogger_writeLocally  = 0x01000b5b;
	public final static  int    oss_AuditLogger_initLogDirectory  = 0x01000b5c;
	public final static  int    oss_AuditLogger_main  = 0x01000b5d;
	/**
	 * CryptionNative's encry and decry (0x01000b5e, 0x01000b5f) differ from Cryption's encrypt and
	 * decrypt (0x01000b60, 0x01000b61).
	 */
	public final static  int    oss_CryptionNative_encry  = 0x01000b5e;
	public final static  int    oss_CryptionNative_decry  = 0x01000b5f;
	public final static  int    oss_Cryption_encrypt  = 0x01000b60;
	public final static  int    oss_Cryption_decrypt  = 0x01000b61;
	/**
	 * ProductInfo spans 36 values, 0x01000b62 to 0x01000b85; init1 and getWordSize are declared
	 * much later at 0x01000d62 and 0x01000d63.
	 */
	public final static  int    oss_ProductInfo_ProductInfo  = 0x01000b62;
	public final static  int    oss_ProductInfo_init  = 0x01000b63;
	public final static  int    oss_ProductInfo_getInstallDirectory  = 0x01000b64;
	public final static  int    oss_ProductInfo_getNodeDirectory  = 0x01000b65;
	public final static  int    oss_ProductInfo_getLogDirectory  = 0x01000b66;
	public final static  int    oss_ProductInfo_getAuditDirectory  = 0x01000b67;
	public final static  int    oss_ProductInfo_getTraceDirectory  = 0x01000b68;
	public final static  int    oss_ProductInfo_getConfigDirectory  = 0x01000b69;
	public final static  int    oss_ProductInfo_getMessageDirectory  = 0x01000b6a;
	public final static  int    oss_ProductInfo_getNLSConfigFile  = 0x01000b6b;
	public final static  int    oss_ProductInfo_getDataDirectory  = 0x01000b6c;
	public final static  int    oss_ProductInfo_getDumpDirectory  = 0x01000b6d;
	public final static  int    oss_ProductInfo_getTmpDirectory  = 0x01000b6e;
	public final static  int    oss_ProductInfo_getICCDirectory  = 0x01000b6f;
	public final static  int    oss_ProductInfo_getClasspath  = 0x01000b70;
	public final static  int    oss_ProductInfo_getUserName  = 0x01000b71;
	public final static  int    oss_ProductInfo_getUserPassword  = 0x01000b72;
	public final static  int    oss_ProductInfo_getDBInstance  = 0x01000b73;
	public final static  int    oss_ProductInfo_getDBName  = 0x01000b74;
	public final static  int    oss_ProductInfo_getWPSInstallDirectory  = 0x01000b75;
	public final static  int    oss_ProductInfo_getWASInstallDirectory  = 0x01000b76;
	public final static  int    oss_ProductInfo_getDBTablespace  = 0x01000b77;
	public final static  int    oss_ProductInfo_getJREDirectory  = 0x01000b78;
	public final static  int    oss_ProductInfo_getNodeInfoDirectory  = 0x01000b79;
	public final static  int    oss_ProductInfo_getCCLPort  = 0x01000b7a;
	public final static  int    oss_ProductInfo_getConfigurationsDirectory  = 0x01000b7b;
	public final static  int    oss_ProductInfo_getInstalledComponents  = 0x01000b7c;
	public final static  int    oss_ProductInfo_getCrawlNode  = 0x01000b7d;
	public final static  int    oss_ProductInfo_getControllerNode  = 0x01000b7e;
	/**
	 * getSearchNode1 and getSearchNode2 (0x01000b7f, 0x01000b80) have no bare getSearchNode field
	 * beside them.
	 */
	public final static  int    oss_ProductInfo_getSearchNode1  = 0x01000b7f;
	public final static  int    oss_ProductInfo_getSearchNode2  = 0x01000b80;
	public final static  int    oss_ProductInfo_getProductVersion  = 0x01000b81;
	public final static  int    oss_ProductInfo_getProductName  = 0x01000b82;
	public final static  int    oss_ProductInfo_getDB2ICServer  = 0x01000b83;
	public final static  int    oss_ProductInfo_getDB2ICServerPort  = 0x01000b84;
	public final static  int    oss_ProductInfo_getDB2ICDocs4ES  = 0x01000b85;
	/**
	 * Each of the four nested TraceSession record names has a constructor entry and a toString
	 * entry, eight values from 0x01000b86 to 0x01000b8d.
	 */
	public final static  int    oss_TraceSession_RecordEntry_RecordEntry  = 0x01000b86;
	public final static  int    oss_TraceSession_RecordEntry_toString  = 0x01000b87;
	public final static  int    oss_TraceSession_RecordExit_RecordExit  = 0x01000b88;
	public final static  int    oss_TraceSession_RecordExit_toString  = 0x01000b89;
	public final static  int    oss_TraceSession_RecordData_RecordData  = 0x01000b8a;
	public final static  int    oss_TraceSession_RecordData_toString  = 0x01000b8b;
	public final static  int    oss_TraceSession_RecordError_RecordError  = 0x01000b8c;
	public final static  int    oss_TraceSession_RecordError_toString  = 0x01000b8d;
	public final static  int    oss_TraceSession_getTraceSession  = 0x01000b8e;
	public final static  int    oss_TraceSession_initialize  = 0x01000b8f;
	/**
	 * startTraceAllocate and startTraceAllocate1 (0x01000b90, 0x01000b91) are separate from
	 * startTraceNoAllocate at 0x01000b92.
	 */
	public final static  int    oss_TraceSession_startTraceAllocate  = 0x01000b90;
	public final static  int    oss_TraceSession_startTraceAllocate1  = 0x01000b91;
	public final static  int    oss_TraceSession_startTraceNoAllocate  = 0x01000b92;
	public final static  int    oss_TraceSession_stopTrace  = 0x01000b93;
	public final static  int    oss_TraceSession_cleanupTrace  = 0x01000b94;
	public final static  int    oss_TraceSession_printControlStructure  = 0x01000b95;
	public final static  int    oss_TraceSession_isTraceEnabled  = 0x01000b96;
	public final static  int    oss_TraceSession_getCurrentTraceLevel  = 0x01000b97;
	public final static  int    oss_TraceSession_run  = 0x01000b98;
	public final static  int    oss_TraceSession_dump  = 0x01000b99;
	public final static  int    oss_TraceSession_addTraceRecord  = 0x01000b9a;
	public final static  int    oss_TraceSession_TraceSession  = 0x01000b9b;
	/**
	 * writeRotate at 0x01000b9c ends the TraceSession group.
	 */
	public final static  int    oss_TraceSession_writeRotate  = 0x01000b9c;
	/**
	 * MessageList has five constructor names, 0x01000b9d to 0x01000ba1.
	 */
	public final static  int    oss_MessageList_MessageList  = 0x01000b9d;
	public final static  int    oss_MessageList_MessageList1  = 0x01000b9e;
	public final static  int    oss_MessageList_MessageList2  = 0x01000b9f;
	public final static  int    oss_MessageList_MessageList3  = 0x01000ba0;
	public final static  int    oss_MessageList_MessageList4  = 0x01000ba1;
	public final static  int    oss_MessageList_addMessage  = 0x01000ba2;
	/**
	 * join, join1 and join2 take 0x01000ba3 to 0x01000ba5.
	 */
	public final static  int    oss_MessageList_join  = 0x01000ba3;
	public final static  int    oss_MessageList_join1  = 0x01000ba4;
	public final static  int    oss_MessageList_join2  = 0x01000ba5;
	public final static  int    oss_MessageList_format  = 0x01000ba6;
	public final static  int    oss_MessageList_getLocale  = 0x01000ba7;
	public final static  int    oss_MessageList_count  = 0x01000ba8;
	public final static  int    oss_MessageList_getMessages  = 0x01000ba9;
	public final static  int    oss_MessageList_serialize  = 0x01000baa;
	public final static  int    oss_MessageList_serializeAsString  = 0x01000bab;
	public final static  int    oss_MessageList_createInstance  = 0x01000bac;
	public final static  int    oss_MessageList_createInstance1  = 0x01000bad;
	public final static  int    oss_MessageList_clear  = 0x01000bae;
	public final static  int    oss_MessageList_print  = 0x01000baf;
	public final static  int    oss_MessageList_setLocale  = 0x01000bb0;
	public final static  int    oss_MessageList_getSerializer  = 0x01000bb1;
	/**
	 * Directory's three values, 0x01000bb2 to 0x01000bb4, are followed by RegistryTest_main alone
	 * at 0x01000bb5.
	 */
	public final static  int    oss_Directory_rotateFile  = 0x01000bb2;
	public final static  int    oss_Directory_renameFile  = 0x01000bb3;
	public final static  int    oss_Directory_main  = 0x01000bb4;
	public final static  int    oss_RegistryTest_main  = 0x01000bb5;
	/**
	 * XMLTagger spans 23 values, 0x01000bb6 to 0x01000bcc.
	 */
	public final static  int    oss_XMLTagger_XMLTagger  = 0x01000bb6;
	public final static  int    oss_XMLTagger_XMLTagger1  = 0x01000bb7;
	public final static  int    oss_XMLTagger_reset  = 0x01000bb8;
	public final static  int    oss_XMLTagger_getXML  = 0x01000bb9;
	public final static  int    oss_XMLTagger_startPI  = 0x01000bba;
	public final static  int    oss_XMLTagger_endPI  = 0x01000bbb;
	public final static  int    oss_XMLTagger_openStartElement  = 0x01000bbc;
	public final static  int    oss_XMLTagger_closeTag  = 0x01000bbd;
	public final static  int    oss_XMLTagger_endElement  = 0x01000bbe;
	/**
	 * writeAttr through writeAttr2 are three fields, 0x01000bbf to 0x01000bc1.
	 */
	public final static  int    oss_XMLTagger_writeAttr  = 0x01000bbf;
	public final static  int    oss_XMLTagger_writeAttr1  = 0x01000bc0;
	public final static  int    oss_XMLTagger_writeAttr2  = 0x01000bc1;
	public final static  int    oss_XMLTagger_writeText  = 0x01000bc2;
	public final static  int    oss_XMLTagger_writeText1  = 0x01000bc3;
	public final static  int    oss_XMLTagger_startCDATA  = 0x01000bc4;
	public final static  int    oss_XMLTagger_endCDATA  = 0x01000bc5;
	public final static  int    oss_XMLTagger_isValidXMLChar  = 0x01000bc6;
	public final static  int    oss_XMLTagger_isEscapeInvalidChar  = 0x01000bc7;
	public final static  int    oss_XMLTagger_escapeInvalidChar  = 0x01000bc8;
	public final static  int    oss_XMLTagger_unescapeInvalidChar  = 0x01000bc9;
	public final static  int    oss_XMLTagger_escapeXMLValue  = 0x01000bca;
	public final static  int    oss_XMLTagger_unescapeXMLValue  = 0x01000bcb;
	public final static  int    oss_XMLTagger_main  = 0x01000bcc;
	/**
	 * LogWriter has four constructor names, 0x01000bcd to 0x01000bd0; the group runs to main at
	 * 0x01000be7.
	 */
	public final static  int    oss_LogWriter_LogWriter  = 0x01000bcd;
	public final static  int    oss_LogWriter_LogWriter1  = 0x01000bce;
	public final static  int    oss_LogWriter_LogWriter2  = 0x01000bcf;
	public final static  int    oss_LogWriter_LogWriter3  = 0x01000bd0;
	public final static  int    oss_LogWriter_setProperties  = 0x01000bd1;
	public final static  int    oss_LogWriter_write  = 0x01000bd2;
	public final static  int    oss_LogWriter_setPrintStackTrace  = 0x01000bd3;
	public final static  int    oss_LogWriter_getDefaultPrefix  = 0x01000bd4;
	public final static  int    oss_LogWriter_setFileNamePrefix  = 0x01000bd5;
	public final static  int    oss_LogWriter_setMaximumFileSize  = 0x01000bd6;
	public final static  int    oss_LogWriter_setMaximumNumberOfFiles  = 0x01000bd7;
	public final static  int    oss_LogWriter_setEncoding  = 0x01000bd8;
	public final static  int    oss_LogWriter_resetFile  = 0x01000bd9;
	public final static  int    oss_LogWriter_insertFileNameSorted  = 0x01000bda;
	public final static  int    oss_LogWriter_loadFilenames  = 0x01000bdb;
	public final static  int    oss_LogWriter_truncateAndDelete  = 0x01000bdc;
	public final static  int    oss_LogWriter_removeOldest  = 0x01000bdd;
	public final static  int    oss_LogWriter_writeLocally  = 0x01000bde;
	public final static  int    oss_LogWriter_writeAtomic  = 0x01000bdf;
	public final static  int    oss_LogWriter_constructLogFileName  = 0x01000be0;
	/**
	 * The nested PrefixFileFilter and YearMonthDay names take 0x01000be1 to 0x01000be6, inside the
	 * LogWriter run and ahead of its main.
	 */
	public final static  int    oss_LogWriter_PrefixFileFilter_PrefixFileFilter  = 0x01000be1;
	public final static  int    oss_LogWriter_PrefixFileFilter_accept  = 0x01000be2;
	public final static  int    oss_LogWriter_YearMonthDay_YearMonthDay  = 0x01000be3;
	public final static  int    oss_LogWriter_YearMonthDay_YearMonthDay1  = 0x01000be4;
	public final static  int    oss_LogWriter_YearMonthDay_equals  = 0x01000be5;
	public final static  int    oss_LogWriter_YearMonthDay_toString  = 0x01000be6;
	public final static  int    oss_LogWriter_main  = 0x01000be7;
	/**
	 * BaseException runs from 0x01000be8 to 0x01000bf3; main0, main1 and main2 precede a separate
	 * main at 0x01000bf3.
	 */
	public final static  int    oss_BaseException_BaseException  = 0x01000be8;
	public final static  int    oss_BaseException_BaseException1  = 0x01000be9;
	public final static  int    oss_BaseException_initCause  = 0x01000bea;
	public final static  int    oss_BaseException_getErrorMessage  = 0x01000beb;
	public final static  int    oss_BaseException_set  = 0x01000bec;
	public final static  int    oss_BaseException_logException  = 0x01000bed;
	public final static  int    oss_BaseException_setFileAndLine  = 0x01000bee;
	public final static  int    oss_BaseException_main0  = 0x01000bef;
	public final static  int    oss_BaseException_main1  = 0x01000bf0;
	public final static  int    oss_BaseException_main2  = 0x01000bf1;
	public final static  int    oss_BaseException_dumpException  = 0x01000bf2;
	public final static  int    oss_BaseException_main  = 0x01000bf3;
	/**
	 * TimerFactory_newTimer stands alone at 0x01000bf4.
	 */
	public final static  int    oss_TimerFactory_newTimer  = 0x01000bf4;
	/**
	 * Utility takes four values, 0x01000bf5 to 0x01000bf8; copyFile and copyFile1 are adjacent.
	 */
	public final static  int    oss_Utility_searchAndReplaceAll  = 0x01000bf5;
	public final static  int    oss_Utility_copyFile  = 0x01000bf6;
	public final static  int    oss_Utility_copyFile1  = 0x01000bf7;
	public final static  int    oss_Utility_main  = 0x01000bf8;
	/**
	 * MessageFormatter starts at 0x01000bf9 and continues past the blank lines below through
	 * 0x01000c15.
	 */
	public final static  int    oss_MessageFormatter_MessageFormatter  = 0x01000bf9;
	public final static  int    oss_MessageFormatter_setPrefixMsgID  = 0x01000bfa;
	public final static  int    oss_MessageFormatter_isMsgIDPrefixed  = 0x01000bfb;
	public final static  int    oss_MessageFormatter_setMessageBundle  = 0x01000bfc;
	public final static  int    oss_MessageFormatter_getMessageBundleName  = 0x01000bfd;
	public final static  int    oss_MessageFormatter_getLocale  = 0x01000bfe;
	public final static  int    oss_MessageFormatter_format  = 0x01000bff;
	public final static  int    oss_MessageFormatter_format1  = 0x01000c00;
	public final static  int    oss_MessageFormatter_getStringText  = 0x01000c01;
	public final static  int    oss_MessageFormatter_setMessageID  = 0x01000c02;
	public final static  int    oss_MessageFormatter_getMessageID  = 0x01000c03;
	/**
	 * addArgument through addArgument8 here are nine values, 0x01000c04 to 0x01000c0c, distinct
	 * from Message's nine at 0x01000b12.
	 */
	public final static  int    oss_MessageFormatter_addArgument  = 0x01000c04;
	public final static  int    oss_MessageFormatter_addArgument1  = 0x01000c05;
	public final static  int    oss_MessageFormatter_addArgument2  = 0x01000c06;
	public final static  int    oss_MessageFormatter_addArgument3  = 0x01000c07;
	public final static  int    oss_MessageFormatter_addArgument4  = 0x01000c08;
	public final static  int    oss_MessageFormatter_addArgument5  = 0x01000c09;
	public final static  int    oss_MessageFormatter_addArgument6  = 0x01000c0a;
	public final static  int    oss_MessageFormatter_addArgument7  = 0x01000c0b;
	public final static  int    oss_MessageFormatter_addArgument8  = 0x01000c0c;
	public final static  int    oss_MessageFormatter_addBinary  = 0x01000c0d;
	public final static  int    oss_MessageFormatter_addArguments  = 0x01000c0e;
	public final static  int    oss_MessageFormatter_formatBinary  = 0x01000c0f;
	public final static  int    oss_MessageFormatter_getMessage  = 0x01000c10;
	/**
	 * clear at 0x01000c11 (16780305) is followed directly by 0x01000c12 below, so the comment
	 * lines in between mark no gap.
	 */
	public final static  int    oss_MessageFormatter_clear  = 0x01000c11;

/**
 * Public integer constants that identify individual functions.
 */

	/* Function call constants */
	public static final int oss_MessageFormatter_getMessageArgsCount = 0x01000c12;

	/**
	 * format2 is 0x01000c13, while format and format1 are 0x01000bff and 0x01000c00; the suffixed
	 * names land wherever they were declared.
	 */
	public static final int oss_MessageFormatter_format2 = 0x01000c13;

	public static final int oss_MessageFormatter_addMessageArg = 0x01000c14;

	/**
	 * format3 is 0x01000c15, with addMessageArg at 0x01000c14 between format2 and format3.
	 */
	public static final int oss_MessageFormatter_format3 = 0x01000c15;

	/**
	 * NLSException_NLSException stands alone at 0x01000c16.
	 */
	public static final int oss_NLSException_NLSException = 0x01000c16;

	/**
	 * JavaSystemTimer's six values, 0x01000c17 to 0x01000c1c, reuse six NativeTimer tails; start
	 * here is 0x01000c17 against 0x01000ae6 there.
	 */
	public static final int oss_JavaSystemTimer_start = 0x01000c17;

	public static final int oss_JavaSystemTimer_stop = 0x01000c18;

	public static final int oss_JavaSystemTimer_getAccumulatedTime = 0x01000c19;

	public static final int oss_JavaSystemTimer_getDiffTime = 0x01000c1a;

	public static final int oss_JavaSystemTimer_reset = 0x01000c1b;

	public static final int oss_JavaSystemTimer_init = 0x01000c1c;

	/**
	 * util_PropertiesException is 0x01000c1d; oss_PropertiesException, with the same tail, is
	 * 0x01000d11.
	 */
	public static final int util_PropertiesException_PropertiesException = 0x01000c1d;

	/**
	 * XMLCreator has three constructor names, 0x01000c1e to 0x01000c20; the group ends with
	 * setIndent at 0x01000c29.
	 */
	public static final int util_XMLCreator_XMLCreator = 0x01000c1e;

	public static final int util_XMLCreator_XMLCreator1 = 0x01000c1f;

	public static final int util_XMLCreator_XMLCreator2 = 0x01000c20;

	public static final int util_XMLCreator_startElement = 0x01000c21;

	public static final int util_XMLCreator_endElement = 0x01000c22;

	public static final int util_XMLCreator_setValue = 0x01000c23;

	public static final int util_XMLCreator_addAttribute = 0x01000c24;

	public static final int util_XMLCreator_addTextElement = 0x01000c25;

	public static final int util_XMLCreator_getXML = 0x01000c26;

	public static final int util_XMLCreator_increaseIndent = 0x01000c27;

	public static final int util_XMLCreator_decreaseIndent = 0x01000c28;

	public static final int util_XMLCreator_setIndent = 0x01000c29;

	/**
	 * CBELogViewer has three values, 0x01000c2a to 0x01000c2c; AuditLogViewer has the same three
	 * tails at 0x01000ca8 to 0x01000caa.
	 */
	public static final int util_CBELogViewer_getLevelText = 0x01000c2a;

	public static final int util_CBELogViewer_displayUsage = 0x01000c2b;

	public static final int util_CBELogViewer_main = 0x01000c2c;

	/**
	 * util_ExtendedProperties spans 0x01000c2d to 0x01000c56 with four constructor names first;
	 * propertyToInt and propertyToStringArray sit apart at 0x01000d65 and 0x01000d66.
	 */
	public static final int util_ExtendedProperties_ExtendedProperties = 0x01000c2d;

	public static final int util_ExtendedProperties_ExtendedProperties1 = 0x01000c2e;

	public static final int util_ExtendedProperties_ExtendedProperties2 = 0x01000c2f;

	public static final int util_ExtendedProperties_ExtendedProperties3 = 0x01000c30;

	/**
	 * load and load1 are 0x01000c31 and 0x01000c32, but load2 is 0x01000c4b, far down the group.
	 */
	public static final int util_ExtendedProperties_load = 0x01000c31;

	public static final int util_ExtendedProperties_load1 = 0x01000c32;

	public static final int util_ExtendedProperties_loadFromString = 0x01000c33;

	public static final int util_ExtendedProperties_loadFromString1 = 0x01000c34;

	public static final int util_ExtendedProperties_mergeDefaults = 0x01000c35;

	public static final int util_ExtendedProperties_store = 0x01000c36;

	public static final int util_ExtendedProperties_storeToString = 0x01000c37;

	public static final int util_ExtendedProperties_store1 = 0x01000c38;

	public static final int util_ExtendedProperties_getProperty = 0x01000c39;

	public static final int util_ExtendedProperties_getProperty1 = 0x01000c3a;

	public static final int util_ExtendedProperties_requireProperty = 0x01000c3b;

	public static final int util_ExtendedProperties_requirePropertyAsBoolean = 0x01000c3c;

	public static final int util_ExtendedProperties_getPropertyAsBoolean = 0x01000c3d;

	public static final int util_ExtendedProperties_requirePropertyAsInt = 0x01000c3e;

	public static final int util_ExtendedProperties_getPropertyAsInt = 0x01000c3f;

	/**
	 * requirePropertyAsUInt (0x01000c40) and getPropertyAsUInt (0x01000c41) sit next to the signed
	 * pair just above but have their own values.
	 */
	public static final int util_ExtendedProperties_requirePropertyAsUInt = 0x01000c40;

	public static final int util_ExtendedProperties_getPropertyAsUInt = 0x01000c41;

	public static final int util_ExtendedProperties_requirePropertyAsLong = 0x01000c42;

	public static final int util_ExtendedProperties_getPropertyAsLong = 0x01000c43;

	public static final int util_ExtendedProperties_requirePropertyAsULong = 0x01000c44;

	public static final int util_ExtendedProperties_getPropertyAsULong = 0x01000c45;

	public static final int util_ExtendedProperties_requirePropertyAsDouble = 0x01000c46;

	public static final int util_ExtendedProperties_getPropertyAsDouble = 0x01000c47;

	public static final int util_ExtendedProperties_getPropertyAsStringArray = 0x01000c48;

	public static final int util_ExtendedProperties_getPropertyAsStringArray1 = 0x01000c49;

	public static final int util_ExtendedProperties_unicodeToEscapedUnicode = 0x01000c4a;

	/**
	 * load2 at 0x01000c4b comes 25 after load1, because the store and getter names were declared
	 * between them.
	 */
	public static final int util_ExtendedProperties_load2 = 0x01000c4b;

	public static final int util_ExtendedProperties_loadIncludes = 0x01000c4c;

	public static final int util_ExtendedProperties_resolveProperties = 0x01000c4d;

	public static final int util_ExtendedProperties_resolveProperty = 0x01000c4e;

	public static final int util_ExtendedProperties_replaceRegion = 0x01000c4f;

	/**
	 * getPropertyAsBoolean1 is 0x01000c50, 19 above getPropertyAsBoolean at 0x01000c3d; in the oss
	 * copy the same pair is adjacent.
	 */
	public static final int util_ExtendedProperties_getPropertyAsBoolean1 = 0x01000c50;

	public static final int util_ExtendedProperties_getPropertyAsInt1 = 0x01000c51;

	public static final int util_ExtendedProperties_getPropertyAsLong1 = 0x01000c52;

	public static final int util_ExtendedProperties_getPropertyAsDouble1 = 0x01000c53;

	public static final int util_ExtendedProperties_hexDigit = 0x01000c54;

	public static final int util_ExtendedProperties_escapedUnicodeToUnicode = 0x01000c55;

	public static final int util_ExtendedProperties_main = 0x01000c56;

	/**
	 * Base64 takes four values, 0x01000c57 to 0x01000c5a, with its constructor name last.
	 */
	public static final int util_Base64_encode = 0x01000c57;

	public static final int util_Base64_encodeSafe = 0x01000c58;

	public static final int util_Base64_encode1 = 0x01000c59;

	public static final int util_Base64_Base64 = 0x01000c5a;

	/**
	 * The first Calculator run spans 0x01000c5b to 0x01000c79 and includes the nested Expression,
	 * Operand and Operator names.
	 */
	public static final int util_Calculator_Calculator = 0x01000c5b;

	public static final int util_Calculator_eval = 0x01000c5c;

	public static final int util_Calculator_eval1 = 0x01000c5d;

	public static final int util_Calculator_eval2 = 0x01000c5e;

	public static final int util_Calculator_purgeAllFormulaCache = 0x01000c5f;

	public static final int util_Calculator_parse = 0x01000c60;

	public static final int util_Calculator_expr = 0x01000c61;

	public static final int util_Calculator_term = 0x01000c62;

	public static final int util_Calculator_factor = 0x01000c63;

	public static final int util_Calculator_getOperand = 0x01000c64;

	public static final int util_Calculator_getToken = 0x01000c65;

	public static final int util_Calculator_isAlpha = 0x01000c66;

	public static final int util_Calculator_isNumeric = 0x01000c67;

	public static final int util_Calculator_debugInfo = 0x01000c68;

	public static final int util_Calculator_stdout = 0x01000c69;

	public static final int util_Calculator_stddbg = 0x01000c6a;

	public static final int util_Calculator_main = 0x01000c6b;

	/**
	 * Expression_eval at 0x01000c6c comes after Calculator_main; nested names are placed by
	 * position, not grouped up front.
	 */
	public static final int util_Calculator_Expression_eval = 0x01000c6c;

	public static final int util_Calculator_Expression_debugInfo = 0x01000c6d;

	public static final int util_Calculator_Expression_debugInfo1 = 0x01000c6e;

	public static final int util_Calculator_Expression_stdout = 0x01000c6f;

	public static final int util_Calculator_Expression_indent = 0x01000c70;

	public static final int util_Calculator_Operand_setName = 0x01000c71;

	public static final int util_Calculator_Operand_setValue = 0x01000c72;

	public static final int util_Calculator_Operand_eval = 0x01000c73;

	public static final int util_Calculator_Operand_debugInfo = 0x01000c74;

	/**
	 * Operator and Operator1 (0x01000c75, 0x01000c76) are followed by setRight, eval and
	 * debugInfo, to 0x01000c79.
	 */
	public static final int util_Calculator_Operator_Operator = 0x01000c75;

	public static final int util_Calculator_Operator_Operator1 = 0x01000c76;

	public static final int util_Calculator_Operator_setRight = 0x01000c77;

	public static final int util_Calculator_Operator_eval = 0x01000c78;

	public static final int util_Calculator_Operator_debugInfo = 0x01000c79;

	/**
	 * DataSourceMetadata spans 0x01000c7a to 0x01000c91, including three nested names.
	 */
	public static final int util_DataSourceMetadata_DataSourceMetadata = 0x01000c7a;

	public static final int util_DataSourceMetadata_setSecurityACLs = 0x01000c7b;

	public static final int util_DataSourceMetadata_setSeparateContent = 0x01000c7c;

	public static final int util_DataSourceMetadata_addFieldDescriptor = 0x01000c7d;

	public static final int util_DataSourceMetadata_generateXML = 0x01000c7e;

	/**
	 * SeparateContentDescriptor takes five values, 0x01000c7f to 0x01000c83.
	 */
	public static final int util_DataSourceMetadata_SeparateContentDescriptor_SeparateContentDescriptor = 0x01000c7f;

	public static final int util_DataSourceMetadata_SeparateContentDescriptor_setContentType = 0x01000c80;

	public static final int util_DataSourceMetadata_SeparateContentDescriptor_setTruncated = 0x01000c81;

	public static final int util_DataSourceMetadata_SeparateContentDescriptor_setCharset = 0x01000c82;

	public static final int util_DataSourceMetadata_SeparateContentDescriptor_generateXML = 0x01000c83;

	/**
	 * FieldDescriptor has three constructor names, 0x01000c84 to 0x01000c86, and ends with
	 * generateXML at 0x01000c8e.
	 */
	public static final int util_DataSourceMetadata_FieldDescriptor_FieldDescriptor = 0x01000c84;

	public static final int util_DataSourceMetadata_FieldDescriptor_FieldDescriptor1 = 0x01000c85;

	public static final int util_DataSourceMetadata_FieldDescriptor_FieldDescriptor2 = 0x01000c86;

	public static final int util_DataSourceMetadata_FieldDescriptor_setSearchable = 0x01000c87;

	public static final int util_DataSourceMetadata_FieldDescriptor_setFieldSearchable = 0x01000c88;

	public static final int util_DataSourceMetadata_FieldDescriptor_setMetadata = 0x01000c89;

	public static final int util_DataSourceMetadata_FieldDescriptor_setIsContent = 0x01000c8a;

	public static final int util_DataSourceMetadata_FieldDescriptor_setResolveConflict = 0x01000c8b;

	public static final int util_DataSourceMetadata_FieldDescriptor_setParametricSearch = 0x01000c8c;

	public static final int util_DataSourceMetadata_FieldDescriptor_clone = 0x01000c8d;

	public static final int util_DataSourceMetadata_FieldDescriptor_generateXML = 0x01000c8e;

	/**
	 * ResolveConflictType takes three values, 0x01000c8f to 0x01000c91.
	 */
	public static final int util_DataSourceMetadata_ResolveConflictType_ResolveConflictType = 0x01000c8f;

	public static final int util_DataSourceMetadata_ResolveConflictType_equals = 0x01000c90;

	public static final int util_DataSourceMetadata_ResolveConflictType_toString = 0x01000c91;

	/**
	 * SendMails spans 0x01000c92 to 0x01000ca7, 22 values, with its getters before its setters.
	 */
	public static final int util_SendMails_SendMails = 0x01000c92;

	public static final int util_SendMails_SendMails1 = 0x01000c93;

	public static final int util_SendMails_send = 0x01000c94;

	public static final int util_SendMails_send1 = 0x01000c95;

	public static final int util_SendMails_getAuthUser = 0x01000c96;

	public static final int util_SendMails_getAuthUserPassword = 0x01000c97;

	public static final int util_SendMails_getFromAddress = 0x01000c98;

	public static final int util_SendMails_getMessage = 0x01000c99;

	public static final int util_SendMails_getSmtpHostName = 0x01000c9a;

	public static final int util_SendMails_getSubject = 0x01000c9b;

	public static final int util_SendMails_getToAddress = 0x01000c9c;

	public static final int util_SendMails_setAuthUser = 0x01000c9d;

	public static final int util_SendMails_setAuthUserPassword = 0x01000c9e;

	public static final int util_SendMails_setFromAddress = 0x01000c9f;

	public static final int util_SendMails_setMessage = 0x01000ca0;

	public static final int util_SendMails_setSmtpHostName = 0x01000ca1;

	public static final int util_SendMails_setSubject = 0x01000ca2;

	public static final int util_SendMails_setToAddress = 0x01000ca3;

	/**
	 * SMTPAuthenticator_getPasswordAuthentication is 0x01000ca4, placed between the setters and
	 * isDebug.
	 */
	public static final int util_SendMails_SMTPAuthenticator_getPasswordAuthentication = 0x01000ca4;

	public static final int util_SendMails_isDebug = 0x01000ca5;

	public static final int util_SendMails_setDebug = 0x01000ca6;

	public static final int util_SendMails_main = 0x01000ca7;

	public static final int util_AuditLogViewer_getLevelText = 0x01000ca8;

	public static final int util_AuditLogViewer_displayUsage = 0x01000ca9;

	public static final int util_AuditLogViewer_main = 0x01000caa;

	/**
	 * EncryptProperty has seven values, 0x01000cab to 0x01000cb1.
	 */
	public static final int util_EncryptProperty_EncryptProperty = 0x01000cab;

	public static final int util_EncryptProperty_encrypt = 0x01000cac;

	public static final int util_EncryptProperty_encrypt1 = 0x01000cad;

	public static final int util_EncryptProperty_encrypt2 = 0x01000cae;

	public static final int util_EncryptProperty_displayMsg = 0x01000caf;

	public static final int util_EncryptProperty_displayMsg1 = 0x01000cb0;

	/**
	 * main at 0x01000cb1 is followed by 0x01000cbb, so no field here takes the nine values from
	 * 0x01000cb2 to 0x01000cba.
	 */
	public static final int util_EncryptProperty_main = 0x01000cb1;

	/**
	 * nls_Utility takes four values, 0x01000cbb to 0x01000cbe; the nested Crawler names come
	 * first.
	 */
	public static final int nls_Utility_Crawler_getName = 0x01000cbb;

	public static final int nls_Utility_Crawler_Crawler = 0x01000cbc;

	public static final int nls_Utility_Crawler_Crawler1 = 0x01000cbd;

	public static final int nls_Utility_isOSAttribute = 0x01000cbe;

	/**
	 * A second set of Calculator names with higher suffixes begins at 0x01000cbf, 0x64 (100) above
	 * Calculator_Calculator at 0x01000c5b.
	 */
	public static final int util_Calculator_Calculator1 = 0x01000cbf;

	public static final int util_Calculator_eval3 = 0x01000cc0;

	public static final int util_Calculator_eval4 = 0x01000cc1;

	/**
	 * parse1 is 0x01000cc2, 0x62 (98) above parse at 0x01000c60: the first run has four fields
	 * between the constructor name and parse (eval to purgeAllFormulaCache) while this one has two
	 * (eval3, eval4), so the offset drops by 2.
	 */
	public static final int util_Calculator_parse1 = 0x01000cc2;

	public static final int util_Calculator_expr1 = 0x01000cc3;

	public static final int util_Calculator_term1 = 0x01000cc4;

	public static final int util_Calculator_factor1 = 0x01000cc5;

	public static final int util_Calculator_getOperand1 = 0x01000cc6;

	public static final int util_Calculator_getToken1 = 0x01000cc7;

	public static final int util_Calculator_isAlpha1 = 0x01000cc8;

	public static final int util_Calculator_isNumeric1 = 0x01000cc9;

	public static final int util_Calculator_debugInfo1 = 0x01000cca;

	public static final int util_Calculator_stdout1 = 0x01000ccb;

	public static final int util_Calculator_stddbg1 = 0x01000ccc;

	/**
	 * main1 at 0x01000ccd is 98 above main at 0x01000c6b, the same offset that holds from parse1
	 * onward.
	 */
	public static final int util_Calculator_main1 = 0x01000ccd;

	public static final int util_Calculator_Expression_eval1 = 0x01000cce;

	public static final int util_Calculator_Expression_debugInfo2 = 0x01000ccf;

	public static final int util_Calculator_Expression_debugInfo3 = 0x01000cd0;

	public static final int util_Calculator_Expression_stdout1 = 0x01000cd1;

	public static final int util_Calculator_Expression_indent1 = 0x01000cd2;

	public static final int util_Calculator_Operand_setName1 = 0x01000cd3;

	public static final int util_Calculator_Operand_setValue1 = 0x01000cd4;

	public static final int util_Calculator_Operand_eval1 = 0x01000cd5;

	public static final int util_Calculator_Operand_debugInfo1 = 0x01000cd6;

	public static final int util_Calculator_Operator_Operator2 = 0x01000cd7;

	public static final int util_Calculator_Operator_Operator3 = 0x01000cd8;

	public static final int util_Calculator_Operator_setRight1 = 0x01000cd9;

	public static final int util_Calculator_Operator_eval1 = 0x01000cda;

	/**
	 * Operator_debugInfo1 at 0x01000cdb ends the second Calculator set.
	 */
	public static final int util_Calculator_Operator_debugInfo1 = 0x01000cdb;

	/**
	 * The second EncryptProperty set starts at 0x01000cdc, 0x31 (49) above the first at
	 * 0x01000cab, and runs to 0x01000ce2.
	 */
	public static final int util_EncryptProperty_EncryptProperty1 = 0x01000cdc;

	public static final int util_EncryptProperty_encrypt3 = 0x01000cdd;

	public static final int util_EncryptProperty_encrypt4 = 0x01000cde;

	public static final int util_EncryptProperty_encrypt5 = 0x01000cdf;

	public static final int util_EncryptProperty_displayMsg2 = 0x01000ce0;

	public static final int util_EncryptProperty_displayMsg3 = 0x01000ce1;

	public static final int util_EncryptProperty_main1 = 0x01000ce2;

	/**
	 * 0x01000ce5 leaves 0x01000ce3 and 0x01000ce4 without a field here.
	 */
	public static final int oss_InvalidArgumentException_InvalidArgumentException = 0x01000ce5;

	/**
	 * 0x01000ce7 skips 0x01000ce6, and the next field skips 0x01000ce8 to 0x01000cea.
	 */
	public static final int oss_IllegalArgumentException_IllegalArgumentException = 0x01000ce7;

	/**
	 * oss_ExtendedProperties repeats most util_ExtendedProperties names in a different order and
	 * at different values, starting at 0x01000ceb.
	 */
	public static final int oss_ExtendedProperties_ExtendedProperties = 0x01000ceb;

	public static final int oss_ExtendedProperties_ExtendedProperties1 = 0x01000cec;

	public static final int oss_ExtendedProperties_ExtendedProperties2 = 0x01000ced;

	public static final int oss_ExtendedProperties_ExtendedProperties3 = 0x01000cee;

	public static final int oss_ExtendedProperties_load = 0x01000cef;

	public static final int oss_ExtendedProperties_load1 = 0x01000cf0;

	/**
	 * In this copy load2 (0x01000cf1) follows load1 directly, unlike the util copy.
	 */
	public static final int oss_ExtendedProperties_load2 = 0x01000cf1;

	public static final int oss_ExtendedProperties_loadFromString = 0x01000cf2;

	public static final int oss_ExtendedProperties_loadFromString1 = 0x01000cf3;

	public static final int oss_ExtendedProperties_loadIncludes = 0x01000cf4;

	public static final int oss_ExtendedProperties_resolveProperties = 0x01000cf5;

	public static final int oss_ExtendedProperties_resolveProperty = 0x01000cf6;

	public static final int oss_ExtendedProperties_replaceRegion = 0x01000cf7;

	public static final int oss_ExtendedProperties_store = 0x01000cf8;

	public static final int oss_ExtendedProperties_storeToString = 0x01000cf9;

	public static final int oss_ExtendedProperties_store1 = 0x01000cfa;

	public static final int oss_ExtendedProperties_getProperty = 0x01000cfb;

	public static final int oss_ExtendedProperties_getProperty1 = 0x01000cfc;

	public static final int oss_ExtendedProperties_requireProperty = 0x01000cfd;

	public static final int oss_ExtendedProperties_requirePropertyAsBoolean = 0x01000cfe;

	public static final int oss_ExtendedProperties_getPropertyAsBoolean = 0x01000cff;

	/**
	 * getPropertyAsBoolean1 (0x01000d00) is adjacent to getPropertyAsBoolean (0x01000cff) here.
	 */
	public static final int oss_ExtendedProperties_getPropertyAsBoolean1 = 0x01000d00;

	public static final int oss_ExtendedProperties_requirePropertyAsInt = 0x01000d01;

	public static final int oss_ExtendedProperties_getPropertyAsInt = 0x01000d02;

	public static final int oss_ExtendedProperties_getPropertyAsInt1 = 0x01000d03;

	public static final int oss_ExtendedProperties_requirePropertyAsUInt = 0x01000d04;

	public static final int oss_ExtendedProperties_getPropertyAsUInt = 0x01000d05;

	public static final int oss_ExtendedProperties_requirePropertyAsLong = 0x01000d06;

	public static final int oss_ExtendedProperties_getPropertyAsLong = 0x01000d07;

	public static final int oss_ExtendedProperties_getPropertyAsLong1 = 0x01000d08;

	public static final int oss_ExtendedProperties_requirePropertyAsULong = 0x01000d09;

	public static final int oss_ExtendedProperties_getPropertyAsULong = 0x01000d0a;

	public static final int oss_ExtendedProperties_requirePropertyAsDouble = 0x01000d0b;

	public static final int oss_ExtendedProperties_getPropertyAsDouble = 0x01000d0c;

	public static final int oss_ExtendedProperties_getPropertyAsDouble1 = 0x01000d0d;

	public static final int oss_ExtendedProperties_getPropertyAsStringArray = 0x01000d0e;

	public static final int oss_ExtendedProperties_getPropertyAsStringArray1 = 0x01000d0f;

	/**
	 * main at 0x01000d10 ends the oss_ExtendedProperties run of 38 values.
	 */
	public static final int oss_ExtendedProperties_main = 0x01000d10;

	/**
	 * oss_PropertiesException is 0x01000d11; the next field is 0x01000d20, so 0x01000d12 to
	 * 0x01000d1f go unassigned here.
	 */
	public static final int oss_PropertiesException_PropertiesException = 0x01000d11;

	/**
	 * Lookup21_init1 is 0x01000d20, while Lookup21_init0 is 0x01000abd; the pair is 0x263 (611)
	 * apart.
	 */
	public static final int oss_function_Lookup21_init1 = 0x01000d20;

	/**
	 * Lookup34_init1 to init3 take 0x01000d21 to 0x01000d23, far from Lookup34_init0 at
	 * 0x01000acb.
	 */
	public static final int oss_function_Lookup34_init1 = 0x01000d21;

	public static final int oss_function_Lookup34_init2 = 0x01000d22;

	public static final int oss_function_Lookup34_init3 = 0x01000d23;

	/**
	 * Lookup48_init1 is 0x01000d24; 0x01000d25 and 0x01000d26 then have no field.
	 */
	public static final int oss_function_Lookup48_init1 = 0x01000d24;

	/**
	 * updateSenderName1 at 0x01000d27 is the partner of updateSenderName at 0x01000620; the suffix
	 * does not place it near that value.
	 */
	public static final int ccl_common_ESMessage_updateSenderName1 = 0x01000d27;

	/**
	 * getCCLServer at 0x01000d28 belongs by name to ESServer, whose other values lie between
	 * 16779121 and 16779192.
	 */
	public static final int ccl_server_impl_ESServer_getCCLServer = 0x01000d28;

	/**
	 * getRuntimeStatisticsXML at 0x01000d29 is apart from the ESRuntimeStatistics run of 16779193
	 * to 16779199.
	 */
	public static final int ccl_server_impl_ESRuntimeStatistics_getRuntimeStatisticsXML = 0x01000d29;

	/**
	 * The four LogControlMessageHandler values run from 0x01000d2a to 0x01000d2d, followed by
	 * LogManager at 0x01000d2e.
	 */
	public static final int ccl_server_responders_sys_logger_LogControlMessageHandler_LogControlMessageHandler = 0x01000d2a;

	public static final int ccl_server_responders_sys_logger_LogControlMessageHandler_initMessageHandler = 0x01000d2b;

	public static final int ccl_server_responders_sys_logger_LogControlMessageHandler_doMessage = 0x01000d2c;

	public static final int ccl_server_responders_sys_logger_LogControlMessageHandler_doResponse = 0x01000d2d;

	public static final int ccl_server_responders_sys_logger_LogManager_getManagerInstance = 0x01000d2e;

	/**
	 * ESLogControlResponder takes five values, 0x01000d2f to 0x01000d33.
	 */
	public static final int ccl_server_responders_sys_ESLogControlResponder_ESLogControlResponder = 0x01000d2f;

	public static final int ccl_server_responders_sys_ESLogControlResponder_getName = 0x01000d30;

	public static final int ccl_server_responders_sys_ESLogControlResponder_getDescription = 0x01000d31;

	public static final int ccl_server_responders_sys_ESLogControlResponder_getFullyQualifiedClassName = 0x01000d32;

	public static final int ccl_server_responders_sys_ESLogControlResponder_initResponder = 0x01000d33;

	/**
	 * Lookup22_init2 is 0x01000d34, while init0 and init1 are 0x01000abe and 0x01000abf.
	 */
	public static final int oss_function_Lookup22_init2 = 0x01000d34;

	/**
	 * GCLCollection spans fifteen values, 0x01000d35 to 0x01000d43.
	 */
	public static final int util_gcl_GCLCollection_GCLCollection = 0x01000d35;

	public static final int util_gcl_GCLCollection_GCLCollection1 = 0x01000d36;

	public static final int util_gcl_GCLCollection_GCLCollection2 = 0x01000d37;

	public static final int util_gcl_GCLCollection_getName = 0x01000d38;

	public static final int util_gcl_GCLCollection_setName = 0x01000d39;

	public static final int util_gcl_GCLCollection_getID = 0x01000d3a;

	public static final int util_gcl_GCLCollection_setID = 0x01000d3b;

	public static final int util_gcl_GCLCollection_getServerName = 0x01000d3c;

	public static final int util_gcl_GCLCollection_setServerName = 0x01000d3d;

	public static final int util_gcl_GCLCollection_getPortNumber = 0x01000d3e;

	public static final int util_gcl_GCLCollection_setPortNumber = 0x01000d3f;

	public static final int util_gcl_GCLCollection_getProperties = 0x01000d40;

	public static final int util_gcl_GCLCollection_setProperties = 0x01000d41;

	public static final int util_gcl_GCLCollection_toXML = 0x01000d42;

	public static final int util_gcl_GCLCollection_parseXML = 0x01000d43;

	/**
	 * GlobalCollectionListAPI takes fifteen values, 0x01000d44 to 0x01000d52, with its constructor
	 * name near the end at 0x01000d4f.
	 */
	public static final int util_gcl_GlobalCollectionListAPI_refreshConfiguration = 0x01000d44;

	public static final int util_gcl_GlobalCollectionListAPI_enableLocalCollection = 0x01000d45;

	public static final int util_gcl_GlobalCollectionListAPI_disableLocalCollection = 0x01000d46;

	public static final int util_gcl_GlobalCollectionListAPI_isLocalCollectionEnabled = 0x01000d47;

	public static final int util_gcl_GlobalCollectionListAPI_refreshLocalCollection = 0x01000d48;

	public static final int util_gcl_GlobalCollectionListAPI_getGlobalCollections = 0x01000d49;

	public static final int util_gcl_GlobalCollectionListAPI_getLocalCollections = 0x01000d4a;

	public static final int util_gcl_GlobalCollectionListAPI_enableRemoteCollection = 0x01000d4b;

	public static final int util_gcl_GlobalCollectionListAPI_disableRemoteCollection = 0x01000d4c;

	public static final int util_gcl_GlobalCollectionListAPI_getFieldValue = 0x01000d4d;

	public static final int util_gcl_GlobalCollectionListAPI_extractCollections = 0x01000d4e;

	public static final int util_gcl_GlobalCollectionListAPI_GlobalCollectionListAPI = 0x01000d4f;

	public static final int util_gcl_GlobalCollectionListAPI_initLocalSettings = 0x01000d50;

	/**
	 * sendRequest and sendRequest1 (0x01000d51, 0x01000d52) are distinct from
	 * ESSession_sendRequest at 16779091.
	 */
	public static final int util_gcl_GlobalCollectionListAPI_sendRequest = 0x01000d51;

	public static final int util_gcl_GlobalCollectionListAPI_sendRequest1 = 0x01000d52;

	/**
	 * HTMLMetaTagFile spans six values, 0x01000d53 to 0x01000d58.
	 */
	public static final int util_htmlmetadata_HTMLMetaTagFile_HTMLMetaTagFile = 0x01000d53;

	public static final int util_htmlmetadata_HTMLMetaTagFile_HTMLMetaTagFile1 = 0x01000d54;

	public static final int util_htmlmetadata_HTMLMetaTagFile_writeHeader = 0x01000d55;

	public static final int util_htmlmetadata_HTMLMetaTagFile_addField = 0x01000d56;

	public static final int util_htmlmetadata_HTMLMetaTagFile_getFile = 0x01000d57;

	public static final int util_htmlmetadata_HTMLMetaTagFile_main = 0x01000d58;

	/**
	 * 0x01000d5a skips 0x01000d59; this and the next five values extend the ESResponder names
	 * declared at 0x10007c7 to 0x10007ef.
	 */
	public static final int ccl_server_impl_ESResponder_getOutStandingRequests = 0x01000d5a;

	public static final int ccl_server_impl_ESResponder_setOutStandingRequests = 0x01000d5b;

	public static final int ccl_server_impl_ESResponder_getLastSessionCallDuration = 0x01000d5c;

	public static final int ccl_server_impl_ESResponder_setLastSessionCallDuration = 0x01000d5d;

	public static final int ccl_server_impl_ESResponder_isCCLSession = 0x01000d5e;

	public static final int ccl_server_impl_ESResponder_setCCLSession = 0x01000d5f;

	/**
	 * The nested OutstandingRequest pair takes 0x01000d60 and 0x01000d61.
	 */
	public static final int ccl_server_responders_sys_SessionMessageHandler_OutstandingRequest_getRequestTime = 0x01000d60;

	public static final int ccl_server_responders_sys_SessionMessageHandler_OutstandingRequest_setRequestTime = 0x01000d61;

	/**
	 * ProductInfo_init1 is 0x01000d62, while ProductInfo_init is 0x01000b63.
	 */
	public static final int oss_ProductInfo_init1 = 0x01000d62;

	/**
	 * ProductInfo_getWordSize (0x01000d63) and ESSessionConfig_getWordSize (0x01000d89) share a
	 * tail but differ by 38.
	 */
	public static final int oss_ProductInfo_getWordSize = 0x01000d63;

	/**
	 * getCCLTimeout at 0x01000d64 is apart from the other GlobalCollectionListAPI values.
	 */
	public static final int util_gcl_GlobalCollectionListAPI_getCCLTimeout = 0x01000d64;

	/**
	 * propertyToInt and propertyToStringArray (0x01000d65, 0x01000d66) add to
	 * util_ExtendedProperties after its main at 0x01000c56.
	 */
	public static final int util_ExtendedProperties_propertyToInt = 0x01000d65;

	public static final int util_ExtendedProperties_propertyToStringArray = 0x01000d66;

	/**
	 * 0x01000d89 (16780681) is the highest value in the class; it is 0x23 above 0x01000d66, so the
	 * 34 values 0x01000d67 to 0x01000d88 have no field here.
	 */
	public static final int ccl_sessionclient_ESSessionConfig_getWordSize = 0x01000d89;
}
