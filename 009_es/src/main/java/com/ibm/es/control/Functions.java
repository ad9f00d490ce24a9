package com.ibm.es.control;

/**
 * Public constants, each naming one control-layer command, method or accessor,
 * with a fixed numeric code.
 */
public class Functions {
    // control/cmdline/format/SimpleFormatter
    public static final int control_cmdline_format_SimpleFormatter_format = 0x33000001;
    /**
     * Every value is a compile-time constant, so javac copies the number into each class that
     * reads it. Changing a value therefore only reaches code that is recompiled against this file.
     * The codes share the high byte 0x33, and the low 24 bits count up by one in declaration
     * order. For example, 0x33000001 is 51 * 16777216 + 1 = 855638017. This entry differs from the
     * one above only by the trailing digit. The digit keeps the Java field names distinct when a
     * class has more than one member of the same name.
     */
    public static final int control_cmdline_format_SimpleFormatter_format1 = 0x33000002;
    public static final int control_cmdline_format_SimpleFormatter_main = 0x33000003;
    // control/cmdline/CheckCommandHandler
    public static final int control_cmdline_CheckCommandHandler_printHelp = 0x33000004;
    public static final int control_cmdline_CheckCommandHandler_handleCommand = 0x33000005;
    // control/cmdline/GetParserPortCommandHandler
    public static final int control_cmdline_GetParserPortCommandHandler_printHelp = 0x33000006;
    public static final int control_cmdline_GetParserPortCommandHandler_handleCommand = 0x33000007;
    // control/cmdline/SessionCommandHandler
    public static final int control_cmdline_SessionCommandHandler_parseArguments = 0x33000008;
    public static final int control_cmdline_SessionCommandHandler_printHelp = 0x33000009;
    public static final int control_cmdline_SessionCommandHandler_handleCommand = 0x3300000A;
    public static final int control_cmdline_SessionCommandHandler_saveFile = 0x3300000B;
    // control/cmdline/StartSearchCommandHandler
    public static final int control_cmdline_StartSearchCommandHandler_printHelp = 0x3300000C;
    public static final int control_cmdline_StartSearchCommandHandler_handleCommand = 0x3300000D;
    // control/cmdline/TaxonomyCommandHandler
    public static final int control_cmdline_TaxonomyCommandHandler_printHelp = 0x3300000E;
    public static final int control_cmdline_TaxonomyCommandHandler_handleCommand = 0x3300000F;
    // control/migration/MigrateConfigFilesBase
    public static final int control_migration_MigrateConfigFilesBase_logThrowable = 0x33000010;
    // control/cmdline/CmdLine
    public static final int control_cmdline_CmdLine_copyright = 0x33000011;
    /**
     * The numbering follows declaration order in this file, not package grouping. That is why the
     * single migration entry sits at 0x33000010, between two cmdline groups, and CmdLine continues
     * at 0x33000011. A reader finding a code should search for the literal, not assume it falls
     * inside its package's block.
     */
    public static final int control_cmdline_CmdLine_println = 0x33000012;
    public static final int control_cmdline_CmdLine_println1 = 0x33000013;
    /**
     * There are three println entries, distinguished by no suffix, 1 and 2. The suffix counts
     * entries within one class only, since Logger has its own println at 0x3300005A.
     */
    public static final int control_cmdline_CmdLine_println2 = 0x33000014;
    public static final int control_cmdline_CmdLine_getFixWidthStr = 0x33000015;
    public static final int control_cmdline_CmdLine_getStrValues = 0x33000016;
    public static final int control_cmdline_CmdLine_isHelp = 0x33000017;
    public static final int control_cmdline_CmdLine_printHelp = 0x33000018;
    public static final int control_cmdline_CmdLine_initLogger = 0x33000019;
    public static final int control_cmdline_CmdLine_main = 0x3300001A;
    /**
     * parseArguments also appears in several command handler groups with different codes. Each
     * class-and-member name maps to exactly one value here.
     */
    public static final int control_cmdline_CmdLine_parseArguments = 0x3300001B;
    // control/cmdline/StartCommandHandler
    public static final int control_cmdline_StartCommandHandler_printHelp = 0x3300001C;
    public static final int control_cmdline_StartCommandHandler_handleCommand = 0x3300001D;
    // control/cmdline/StopCommandHandler
    public static final int control_cmdline_StopCommandHandler_printHelp = 0x3300001E;
    public static final int control_cmdline_StopCommandHandler_handleCommand = 0x3300001F;
    // control/cmdline/ConfigCommandHandler
    public static final int control_cmdline_ConfigCommandHandler_parseArguments = 0x33000020;
    public static final int control_cmdline_ConfigCommandHandler_printHelp = 0x33000021;
    public static final int control_cmdline_ConfigCommandHandler_handleCommand = 0x33000022;
    // control/cmdline/SystemCommandHandler
    public static final int control_cmdline_SystemCommandHandler_parseArguments = 0x33000023;
    public static final int control_cmdline_SystemCommandHandler_printHelp = 0x33000024;
    public static final int control_cmdline_SystemCommandHandler_getConfigManager = 0x33000025;
    public static final int control_cmdline_SystemCommandHandler_systemSetMaster = 0x33000026;
    public static final int control_cmdline_SystemCommandHandler_systemSync = 0x33000027;
    public static final int control_cmdline_SystemCommandHandler_systemStart = 0x33000028;
    public static final int control_cmdline_SystemCommandHandler_systemStop = 0x33000029;
    public static final int control_cmdline_SystemCommandHandler_systemMaintenance = 0x3300002A;
    public static final int control_cmdline_SystemCommandHandler_systemRestore = 0x3300002B;
    public static final int control_cmdline_SystemCommandHandler_systemRestoreIndex = 0x3300002C;
    public static final int control_cmdline_SystemCommandHandler_getDSCrawlerStatus = 0x3300002D;
    public static final int control_cmdline_SystemCommandHandler_handleCommand = 0x3300002E;
    // control/cmdline/StartDeltaCommandHandler
    public static final int control_cmdline_StartDeltaCommandHandler_printHelp = 0x3300002F;
    public static final int control_cmdline_StartDeltaCommandHandler_handleCommand = 0x33000030;
    // control/cmdline/ReportCommandHandler
    public static final int control_cmdline_ReportCommandHandler_parseArguments = 0x33000031;
    public static final int control_cmdline_ReportCommandHandler_printHelp = 0x33000032;
    public static final int control_cmdline_ReportCommandHandler_reportSessions = 0x33000033;
    public static final int control_cmdline_ReportCommandHandler_reportNodes = 0x33000034;
    public static final int control_cmdline_ReportCommandHandler_reportCollections = 0x33000035;
    public static final int control_cmdline_ReportCommandHandler_reportInterfaces = 0x33000036;
    public static final int control_cmdline_ReportCommandHandler_handleCommand = 0x33000037;
    /**
     * The member name getFixWidthStr also appears under CmdLine as 0x33000015. Because the class
     * path is part of each constant name, the same member name in two classes gets two separate
     * codes.
     */
    public static final int control_cmdline_ReportCommandHandler_getFixWidthStr = 0x33000038;
    // control/cmdline/StopIndexCommandHandler
    public static final int control_cmdline_StopIndexCommandHandler_printHelp = 0x33000039;
    public static final int control_cmdline_StopIndexCommandHandler_handleCommand = 0x3300003A;
    // control/cmdline/StartMainCommandHandler
    public static final int control_cmdline_StartMainCommandHandler_printHelp = 0x3300003B;
    public static final int control_cmdline_StartMainCommandHandler_handleCommand = 0x3300003C;
    // control/cmdline/StopParserCommandHandler
    public static final int control_cmdline_StopParserCommandHandler_printHelp = 0x3300003D;
    public static final int control_cmdline_StopParserCommandHandler_handleCommand = 0x3300003E;
    // control/cmdline/StartParserCommandHandler
    public static final int control_cmdline_StartParserCommandHandler_printHelp = 0x3300003F;
    public static final int control_cmdline_StartParserCommandHandler_handleCommand = 0x33000040;
    // control/cmdline/StopSearchCommandHandler
    public static final int control_cmdline_StopSearchCommandHandler_printHelp = 0x33000041;
    public static final int control_cmdline_StopSearchCommandHandler_handleCommand = 0x33000042;
    // control/common/AuditLogger
    public static final int control_common_AuditLogger_AuditLogger = 0x33000043;
    public static final int control_common_AuditLogger_write = 0x33000044;
    /**
     * AuditLogger's second write entry is 0x33000045. Logger's write entries further down are
     * unrelated codes that happen to share the member name.
     */
    public static final int control_common_AuditLogger_write1 = 0x33000045;
    // control/common/Env
    public static final int control_common_Env_getNodeRoot = 0x33000046;
    public static final int control_common_Env_getCCLPort = 0x33000047;
    public static final int control_common_Env_getConfigRoot = 0x33000048;
    public static final int control_common_Env_getLogRoot = 0x33000049;
    public static final int control_common_Env_getDataRoot = 0x3300004A;
    public static final int control_common_Env_getInstallRoot = 0x3300004B;
    public static final int control_common_Env_getPort = 0x3300004C;
    public static final int control_common_Env_getUserId = 0x3300004D;
    public static final int control_common_Env_getPassword = 0x3300004E;
    public static final int control_common_Env_getDBInstance = 0x3300004F;
    public static final int control_common_Env_getDBName = 0x33000050;
    public static final int control_common_Env_getProductVersion = 0x33000051;
    public static final int control_common_Env_getAuditDirectory = 0x33000052;
    // control/common/Logger
    public static final int control_common_Logger_Logger = 0x33000053;
    /**
     * This is the second entry whose member part repeats the class name. The first takes no digit
     * and this one takes 1, so the two map to 0x33000053 and 0x33000054.
     */
    public static final int control_common_Logger_Logger1 = 0x33000054;
    public static final int control_common_Logger_init = 0x33000055;
    public static final int control_common_Logger_close = 0x33000056;
    public static final int control_common_Logger_log = 0x33000057;
    public static final int control_common_Logger_finalize = 0x33000058;
    public static final int control_common_Logger_formatMessage = 0x33000059;
    public static final int control_common_Logger_println = 0x3300005A;
    public static final int control_common_Logger_write = 0x3300005B;
    /**
     * Logger uses the same suffix scheme as AuditLogger for write, but its codes continue the
     * global counter, 0x3300005B to 0x3300005D. They do not restart per class.
     */
    public static final int control_common_Logger_write1 = 0x3300005C;
    public static final int control_common_Logger_write2 = 0x3300005D;
    // control/common/FileUtility
    public static final int control_common_FileUtility_isExtendedPropertiesFile = 0x3300005E;
    public static final int control_common_FileUtility_getFile = 0x3300005F;
    public static final int control_common_FileUtility_saveFile = 0x33000060;
    public static final int control_common_FileUtility_copyFile = 0x33000061;
    public static final int control_common_FileUtility_replaceAndCopyFile = 0x33000062;
    public static final int control_common_FileUtility_removeFile = 0x33000063;
    public static final int control_common_FileUtility_removeDirFiles = 0x33000064;
    public static final int control_common_FileUtility_getDirList = 0x33000065;
    public static final int control_common_FileUtility_removeDir = 0x33000066;
    public static final int control_common_FileUtility_getAllDirList = 0x33000067;
    public static final int control_common_FileUtility_makeDir = 0x33000068;
    // control/common/LogMsg
    public static final int control_common_LogMsg_initialize = 0x33000069;
    public static final int control_common_LogMsg_logMsg = 0x3300006A;
    public static final int control_common_LogMsg_logString = 0x3300006B;
    public static final int control_common_LogMsg_logBool = 0x3300006C;
    public static final int control_common_LogMsg_logInt = 0x3300006D;
    // control/communication/client/CtrlBase
    public static final int control_communication_client_CtrlBase_CtrlBase = 0x3300006E;
    public static final int control_communication_client_CtrlBase_release = 0x3300006F;
    public static final int control_communication_client_CtrlBase_checkMaintenance = 0x33000070;
    public static final int control_communication_client_CtrlBase_initConfig = 0x33000071;
    public static final int control_communication_client_CtrlBase_initComponent = 0x33000072;
    public static final int control_communication_client_CtrlBase_startComponent = 0x33000073;
    public static final int control_communication_client_CtrlBase_start = 0x33000074;
    public static final int control_communication_client_CtrlBase_getState = 0x33000075;
    public static final int control_communication_client_CtrlBase_stop = 0x33000076;
    public static final int control_communication_client_CtrlBase_stop1 = 0x33000077;
    /**
     * The notify entries here have counterparts under ComponentBase with different codes. Client
     * and server classes are counted separately even where member names coincide.
     */
    public static final int control_communication_client_CtrlBase_notifyComponentConfigChanges = 0x33000078;
    public static final int control_communication_client_CtrlBase_notifySystemConfigChanges = 0x33000079;
    public static final int control_communication_client_CtrlBase_notifyRemoveCollection = 0x3300007A;
    public static final int control_communication_client_CtrlBase_startTrace = 0x3300007B;
    public static final int control_communication_client_CtrlBase_stopTrace = 0x3300007C;
    public static final int control_communication_client_CtrlBase_isTraceEnabled = 0x3300007D;
    public static final int control_communication_client_CtrlBase_getProductVersion = 0x3300007E;
    public static final int control_communication_client_CtrlBase_ping = 0x3300007F;
    public static final int control_communication_client_CtrlBase_enableCCLTrace = 0x33000080;
    public static final int control_communication_client_CtrlBase_disableCCLTrace = 0x33000081;
    public static final int control_communication_client_CtrlBase_apiRequest = 0x33000082;
    /**
     * Each apiRequest variant in this block comes as a pair: a plain name and the same name ending
     * in 1. The Long, LongThrow, String and StringThrow forms each take two consecutive codes,
     * 0x33000082 through 0x3300008B.
     */
    public static final int control_communication_client_CtrlBase_apiRequest1 = 0x33000083;
    public static final int control_communication_client_CtrlBase_apiRequestLong = 0x33000084;
    public static final int control_communication_client_CtrlBase_apiRequestLong1 = 0x33000085;
    public static final int control_communication_client_CtrlBase_apiRequestLongThrow = 0x33000086;
    public static final int control_communication_client_CtrlBase_apiRequestLongThrow1 = 0x33000087;
    public static final int control_communication_client_CtrlBase_apiRequestString = 0x33000088;
    public static final int control_communication_client_CtrlBase_apiRequestString1 = 0x33000089;
    public static final int control_communication_client_CtrlBase_apiRequestStringThrow = 0x3300008A;
    /**
     * This is the last CtrlBase code, 0x3300008B. CtrlSession continues directly at 0x3300008C.
     */
    public static final int control_communication_client_CtrlBase_apiRequestStringThrow1 = 0x3300008B;
    // control/communication/client/CtrlSession
    public static final int control_communication_client_CtrlSession_CtrlSession = 0x3300008C;
    public static final int control_communication_client_CtrlSession_finalize = 0x3300008D;
    public static final int control_communication_client_CtrlSession_closeSession = 0x3300008E;
    public static final int control_communication_client_CtrlSession_initESSessionConfig = 0x3300008F;
    public static final int control_communication_client_CtrlSession_setSessionConfig = 0x33000090;
    public static final int control_communication_client_CtrlSession_getSessionConfig = 0x33000091;
    public static final int control_communication_client_CtrlSession_getProcessId = 0x33000092;
    public static final int control_communication_client_CtrlSession_createSession = 0x33000093;
    public static final int control_communication_client_CtrlSession_openSession = 0x33000094;
    public static final int control_communication_client_CtrlSession_destroySession = 0x33000095;
    public static final int control_communication_client_CtrlSession_terminateSession = 0x33000096;
    public static final int control_communication_client_CtrlSession_apiRequest = 0x33000097;
    /**
     * CtrlSession has its own apiRequest pair at 0x33000097 and 0x33000098. These are separate
     * from the CtrlBase codes above even though the member names match.
     */
    public static final int control_communication_client_CtrlSession_apiRequest1 = 0x33000098;
    // control/communication/client/ComponentAPI
    public static final int control_communication_client_ComponentAPI_ComponentAPI = 0x33000099;
    public static final int control_communication_client_ComponentAPI_getName = 0x3300009A;
    public static final int control_communication_client_ComponentAPI_getServerAPIName = 0x3300009B;
    public static final int control_communication_client_ComponentAPI_getRequestClassName = 0x3300009C;
    public static final int control_communication_client_ComponentAPI_getResponseClassName = 0x3300009D;
    public static final int control_communication_client_ComponentAPI_getExceptionClassName = 0x3300009E;
    public static final int control_communication_client_ComponentAPI_getFormatterClassName = 0x3300009F;
    public static final int control_communication_client_ComponentAPI_getTimeoutValue = 0x330000A0;
    public static final int control_communication_client_ComponentAPI_toString = 0x330000A1;
    // control/communication/client/ComponentInterface
    public static final int control_communication_client_ComponentInterface_mapLibString2Type = 0x330000A2;
    public static final int control_communication_client_ComponentInterface_formatTypeKey = 0x330000A3;
    public static final int control_communication_client_ComponentInterface_ComponentInterface = 0x330000A4;
    public static final int control_communication_client_ComponentInterface_getAPI = 0x330000A5;
    public static final int control_communication_client_ComponentInterface_addAPI = 0x330000A6;
    public static final int control_communication_client_ComponentInterface_getType = 0x330000A7;
    public static final int control_communication_client_ComponentInterface_getSubtype = 0x330000A8;
    public static final int control_communication_client_ComponentInterface_getServerLibName = 0x330000A9;
    public static final int control_communication_client_ComponentInterface_getCleanupName = 0x330000AA;
    public static final int control_communication_client_ComponentInterface_getLibType = 0x330000AB;
    public static final int control_communication_client_ComponentInterface_getClientStubName = 0x330000AC;
    public static final int control_communication_client_ComponentInterface_getClassPath = 0x330000AD;
    public static final int control_communication_client_ComponentInterface_setClassPath = 0x330000AE;
    public static final int control_communication_client_ComponentInterface_getLDLibPath = 0x330000AF;
    public static final int control_communication_client_ComponentInterface_setLDLibPath = 0x330000B0;
    public static final int control_communication_client_ComponentInterface_getPath = 0x330000B1;
    public static final int control_communication_client_ComponentInterface_setPath = 0x330000B2;
    public static final int control_communication_client_ComponentInterface_toString = 0x330000B3;
    public static final int control_communication_client_ComponentInterface_getComponentInterfaces = 0x330000B4;
    public static final int control_communication_client_ComponentInterface_getComponentInterface = 0x330000B5;
    /**
     * The getComponentInterface pair ends this block at 0x330000B6. The message classes that
     * follow begin at 0x330000B7 with no gap.
     */
    public static final int control_communication_client_ComponentInterface_getComponentInterface1 = 0x330000B6;
    // control/communication/common/CtrlMessageHeaderBinary
    public static final int control_communication_common_CtrlMessageHeaderBinary_CtrlMessageHeaderBinary = 0x330000B7;
    public static final int control_communication_common_CtrlMessageHeaderBinary_getBody = 0x330000B8;
    public static final int control_communication_common_CtrlMessageHeaderBinary_setBody = 0x330000B9;
    public static final int control_communication_common_CtrlMessageHeaderBinary_setHeader = 0x330000BA;
    public static final int control_communication_common_CtrlMessageHeaderBinary_getHeader = 0x330000BB;
    public static final int control_communication_common_CtrlMessageHeaderBinary_getHeaders = 0x330000BC;
    public static final int control_communication_common_CtrlMessageHeaderBinary_toBytes = 0x330000BD;
    public static final int control_communication_common_CtrlMessageHeaderBinary_fromBytes = 0x330000BE;
    public static final int control_communication_common_CtrlMessageHeaderBinary_toString = 0x330000BF;
    // control/communication/common/CtrlMessageText
    public static final int control_communication_common_CtrlMessageText_CtrlMessageText = 0x330000C0;
    /**
     * The two CtrlMessageText entries at 0x330000C0 and 0x330000C1 follow the same pattern as the
     * other message classes, where the member part repeats the class name. CtrlMessageLong and
     * CtrlMessageBytes each also take two such codes.
     */
    public static final int control_communication_common_CtrlMessageText_CtrlMessageText1 = 0x330000C1;
    public static final int control_communication_common_CtrlMessageText_getText = 0x330000C2;
    public static final int control_communication_common_CtrlMessageText_setText = 0x330000C3;
    public static final int control_communication_common_CtrlMessageText_toBytes = 0x330000C4;
    public static final int control_communication_common_CtrlMessageText_fromBytes = 0x330000C5;
    public static final int control_communication_common_CtrlMessageText_toString = 0x330000C6;
    // control/communication/common/CtrlMessageHeaderBody
    public static final int control_communication_common_CtrlMessageHeaderBody_CtrlMessageHeaderBody = 0x330000C7;
    public static final int control_communication_common_CtrlMessageHeaderBody_getBody = 0x330000C8;
    public static final int control_communication_common_CtrlMessageHeaderBody_setBody = 0x330000C9;
    public static final int control_communication_common_CtrlMessageHeaderBody_setHeader = 0x330000CA;
    public static final int control_communication_common_CtrlMessageHeaderBody_getHeader = 0x330000CB;
    public static final int control_communication_common_CtrlMessageHeaderBody_getHeaders = 0x330000CC;
    public static final int control_communication_common_CtrlMessageHeaderBody_toBytes = 0x330000CD;
    public static final int control_communication_common_CtrlMessageHeaderBody_fromBytes = 0x330000CE;
    public static final int control_communication_common_CtrlMessageHeaderBody_toString = 0x330000CF;
    // control/communication/common/CtrlException
    public static final int control_communication_common_CtrlException_CtrlException = 0x330000D0;
    /**
     * There are four entries for the CtrlException member, numbered with no suffix, then 1, 2 and
     * 3. They hold the consecutive codes 0x330000D0 to 0x330000D3. A fifth would need the next
     * free code, not 0x330000D4, which is already logStackTrace.
     */
    public static final int control_communication_common_CtrlException_CtrlException1 = 0x330000D1;
    public static final int control_communication_common_CtrlException_CtrlException2 = 0x330000D2;
    public static final int control_communication_common_CtrlException_CtrlException3 = 0x330000D3;
    public static final int control_communication_common_CtrlException_logStackTrace = 0x330000D4;
    public static final int control_communication_common_CtrlException_getCode = 0x330000D5;
    public static final int control_communication_common_CtrlException_getMessage = 0x330000D6;
    public static final int control_communication_common_CtrlException_toBytes = 0x330000D7;
    public static final int control_communication_common_CtrlException_fromBytes = 0x330000D8;
    public static final int control_communication_common_CtrlException_toString = 0x330000D9;
    public static final int control_communication_common_CtrlException_main = 0x330000DA;
    // control/communication/common/CtrlMessageLong
    public static final int control_communication_common_CtrlMessageLong_CtrlMessageLong = 0x330000DB;
    public static final int control_communication_common_CtrlMessageLong_CtrlMessageLong1 = 0x330000DC;
    public static final int control_communication_common_CtrlMessageLong_getLong = 0x330000DD;
    public static final int control_communication_common_CtrlMessageLong_setLong = 0x330000DE;
    public static final int control_communication_common_CtrlMessageLong_toBytes = 0x330000DF;
    public static final int control_communication_common_CtrlMessageLong_fromBytes = 0x330000E0;
    public static final int control_communication_common_CtrlMessageLong_toString = 0x330000E1;
    // control/communication/common/CtrlMessageNameValuePairs
    public static final int control_communication_common_CtrlMessageNameValuePairs_CtrlMessageNameValuePairs = 0x330000E2;
    public static final int control_communication_common_CtrlMessageNameValuePairs_getValue = 0x330000E3;
    public static final int control_communication_common_CtrlMessageNameValuePairs_setValue = 0x330000E4;
    public static final int control_communication_common_CtrlMessageNameValuePairs_remove = 0x330000E5;
    public static final int control_communication_common_CtrlMessageNameValuePairs_keys = 0x330000E6;
    public static final int control_communication_common_CtrlMessageNameValuePairs_init = 0x330000E7;
    public static final int control_communication_common_CtrlMessageNameValuePairs_toBytes = 0x330000E8;
    public static final int control_communication_common_CtrlMessageNameValuePairs_fromBytes = 0x330000E9;
    public static final int control_communication_common_CtrlMessageNameValuePairs_toString = 0x330000EA;
    // control/communication/common/CtrlMessageBytes
    public static final int control_communication_common_CtrlMessageBytes_CtrlMessageBytes = 0x330000EB;
    public static final int control_communication_common_CtrlMessageBytes_CtrlMessageBytes1 = 0x330000EC;
    public static final int control_communication_common_CtrlMessageBytes_getData = 0x330000ED;
    public static final int control_communication_common_CtrlMessageBytes_setData = 0x330000EE;
    public static final int control_communication_common_CtrlMessageBytes_toBytes = 0x330000EF;
    public static final int control_communication_common_CtrlMessageBytes_fromBytes = 0x330000F0;
    public static final int control_communication_common_CtrlMessageBytes_toString = 0x330000F1;
    // control/communication/common/CtrlMessageNull
    public static final int control_communication_common_CtrlMessageNull_CtrlMessageNull = 0x330000F2;
    public static final int control_communication_common_CtrlMessageNull_toBytes = 0x330000F3;
    public static final int control_communication_common_CtrlMessageNull_fromBytes = 0x330000F4;
    /**
     * CtrlMessageNull has a single entry of that kind, so its group spans only four codes,
     * 0x330000F2 to 0x330000F5.
     */
    public static final int control_communication_common_CtrlMessageNull_toString = 0x330000F5;
    // control/communication/common/test/NameValuePairs
    public static final int control_communication_common_test_NameValuePairs_main = 0x330000F6;
    // control/communication/server/ComponentBase
    public static final int control_communication_server_ComponentBase_ComponentBase = 0x330000F7;
    public static final int control_communication_server_ComponentBase_init = 0x330000F8;
    public static final int control_communication_server_ComponentBase_getLogger = 0x330000F9;
    public static final int control_communication_server_ComponentBase_start = 0x330000FA;
    public static final int control_communication_server_ComponentBase_stop = 0x330000FB;
    public static final int control_communication_server_ComponentBase_startTrace = 0x330000FC;
    public static final int control_communication_server_ComponentBase_stopTrace = 0x330000FD;
    public static final int control_communication_server_ComponentBase_isTraceEnabled = 0x330000FE;
    public static final int control_communication_server_ComponentBase_getProductVersion = 0x330000FF;
    /**
     * Here the counter moves from 0x0FF to 0x100 (255 to 256), so the low part now spans more than
     * one byte. The high byte stays 0x33 for any counter up to 0xFFFFFF (16777215), far above the
     * 288 codes defined here.
     */
    public static final int control_communication_server_ComponentBase_ping = 0x33000100;
    public static final int control_communication_server_ComponentBase_reinit = 0x33000101;
    public static final int control_communication_server_ComponentBase_notifySystemConfigChanges = 0x33000102;
    public static final int control_communication_server_ComponentBase_setSessionConfigDir = 0x33000103;
    public static final int control_communication_server_ComponentBase_getSessionConfigDir = 0x33000104;
    public static final int control_communication_server_ComponentBase_setSessionId = 0x33000105;
    public static final int control_communication_server_ComponentBase_getSessionId = 0x33000106;
    public static final int control_communication_server_ComponentBase_setDataDir = 0x33000107;
    public static final int control_communication_server_ComponentBase_getDataDir = 0x33000108;
    public static final int control_communication_server_ComponentBase_setLogDir = 0x33000109;
    public static final int control_communication_server_ComponentBase_getLogDir = 0x3300010A;
    public static final int control_communication_server_ComponentBase_setConfigRoot = 0x3300010B;
    public static final int control_communication_server_ComponentBase_getConfigRoot = 0x3300010C;
    public static final int control_communication_server_ComponentBase_setNodeRoot = 0x3300010D;
    public static final int control_communication_server_ComponentBase_getNodeRoot = 0x3300010E;
    public static final int control_communication_server_ComponentBase_setSystemConfig = 0x3300010F;
    public static final int control_communication_server_ComponentBase_getSystemConfig = 0x33000110;
    public static final int control_communication_server_ComponentBase_setSessionTraceProperties = 0x33000111;
    public static final int control_communication_server_ComponentBase_getSessionTraceProperties = 0x33000112;
    public static final int control_communication_server_ComponentBase_notifyRemoveCollection = 0x33000113;
    public static final int control_communication_server_ComponentBase_getComponentState = 0x33000114;
    // control/communication/server/ComponentBaseW
    public static final int control_communication_server_ComponentBaseW_ComponentBaseW = 0x33000115;
    public static final int control_communication_server_ComponentBaseW_setComponent = 0x33000116;
    public static final int control_communication_server_ComponentBaseW_handleApiRequest = 0x33000117;
    public static final int control_communication_server_ComponentBaseW_checkState = 0x33000118;
    public static final int control_communication_server_ComponentBaseW_getComponent = 0x33000119;
    public static final int control_communication_server_ComponentBaseW_setProcessState = 0x3300011A;
    public static final int control_communication_server_ComponentBaseW_getProcessState = 0x3300011B;
    public static final int control_communication_server_ComponentBaseW_syncConfig = 0x3300011C;
    public static final int control_communication_server_ComponentBaseW_initLogger = 0x3300011D;
    public static final int control_communication_server_ComponentBaseW_initTrace = 0x3300011E;
    public static final int control_communication_server_ComponentBaseW_isInMaintenance = 0x3300011F;
    /**
     * This is the highest code, 0x33000120. That is 855638016 + 288 = 855638304, which is still
     * positive as an int because the top bit of 0x33 is clear. The next unused code in the
     * sequence is 0x33000121. Each value is written out as a literal, so an entry inserted higher
     * up needs its own unused code and does not renumber the entries below it.
     */
    public static final int control_communication_server_ComponentBaseW_initConfig = 0x33000120;
}
