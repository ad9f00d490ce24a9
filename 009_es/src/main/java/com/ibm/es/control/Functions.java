/*
 * Holds int constants whose names join a slash-style path, like those in the group comments but
 * with underscores in place of slashes, to a member name, each with a fixed numeric code. There is
 * no state and there are no methods, so no call order matters and other code reads the values
 * directly. The codes fall into three runs, written in order: 0x33000001 to 0x33000120, 0x33000628
 * to 0x33000722, and decimal 855640808 to 855641336. Inside each run every constant is one above
 * the one before. Each field is a static final int set from a literal, so the compiler copies its
 * value into every class that names it.
 */
package com.ibm.es.control;

/**
 * Public constants, each naming one control-layer command, method or accessor,
 * with a fixed numeric code.
 */
public class Functions {
    // control/cmdline/format/SimpleFormatter
    public static final int control_cmdline_format_SimpleFormatter_format = 0x33000001;
    /**
     * Codes in the first run follow the order the lines are written in. They start at 0x33000001
     * (855638017 in decimal) on the line above and rise by one per constant up to 0x33000120. Each
     * value is a literal, so deleting a constant leaves its number held by nothing rather than
     * shifting later codes. A line inserted between two neighbours cannot take the next integer,
     * because the constant after it already holds that value.
     */
    public static final int control_cmdline_format_SimpleFormatter_format1 = 0x33000002;
    /**
     * With main at 0x33000003 the three SimpleFormatter codes end, and CheckCommandHandler picks
     * up at 0x33000004 with no gap. In this run only the comment lines show where one class's
     * codes stop and the next class's begin; the values alone give no boundary.
     */
    public static final int control_cmdline_format_SimpleFormatter_main = 0x33000003;
    // control/cmdline/CheckCommandHandler
    public static final int control_cmdline_CheckCommandHandler_printHelp = 0x33000004;
    /**
     * Most command-handler groups hold printHelp followed by handleCommand at two adjacent codes,
     * here 0x33000004 and 0x33000005. The member part repeats from handler to handler, but the
     * prefixes differ, so the identifiers never clash and the codes stay apart:
     * StartCommandHandler's handleCommand is 0x3300001D and StopCommandHandler's is 0x3300001F.
     */
    public static final int control_cmdline_CheckCommandHandler_handleCommand = 0x33000005;
    // control/cmdline/GetParserPortCommandHandler
    public static final int control_cmdline_GetParserPortCommandHandler_printHelp = 0x33000006;
    /**
     * Because SimpleFormatter above holds three codes, the two-member handler pairs that follow
     * start on even values, 0x33000004 and 0x33000006, and end on odd ones. A group's first digit
     * depends only on how many codes the groups before it hold.
     */
    public static final int control_cmdline_GetParserPortCommandHandler_handleCommand = 0x33000007;
    // control/cmdline/SessionCommandHandler
    public static final int control_cmdline_SessionCommandHandler_parseArguments = 0x33000008;
    /**
     * printHelp sits at 0x33000009 here because parseArguments, written first, took 0x33000008.
     * Order inside a group is the written order, not a fixed sequence of member kinds, so
     * printHelp is the first code in CheckCommandHandler but the second here.
     */
    public static final int control_cmdline_SessionCommandHandler_printHelp = 0x33000009;
    public static final int control_cmdline_SessionCommandHandler_handleCommand = 0x3300000A;
    /**
     * SessionCommandHandler_saveFile (0x3300000B) and FileUtility_saveFile (0x33000060) share a
     * member name but not a class, and their codes are 85 apart. A code identifies class and
     * member together, not a member name on its own.
     */
    public static final int control_cmdline_SessionCommandHandler_saveFile = 0x3300000B;
    // control/cmdline/StartSearchCommandHandler
    public static final int control_cmdline_StartSearchCommandHandler_printHelp = 0x3300000C;
    /**
     * The letters A to F in these literals are ordinary hex digits, so StartSearchCommandHandler's
     * handleCommand, 0x3300000D, is 855638029 in decimal, 13 above 0x33000000.
     */
    public static final int control_cmdline_StartSearchCommandHandler_handleCommand = 0x3300000D;
    // control/cmdline/TaxonomyCommandHandler
    public static final int control_cmdline_TaxonomyCommandHandler_printHelp = 0x3300000E;
    /**
     * The next constant, a migration code at 0x33000010, sits between two stretches of cmdline
     * handler codes, so one package's codes are not kept in a single band. MigrateConfigFilesBase
     * also gets updatePropertyFile at 855640819 in the decimal run. Finding every code of a class
     * therefore means searching by name prefix rather than by numeric range.
     */
    public static final int control_cmdline_TaxonomyCommandHandler_handleCommand = 0x3300000F;
    // control/migration/MigrateConfigFilesBase
    public static final int control_migration_MigrateConfigFilesBase_logThrowable = 0x33000010;
    // control/cmdline/CmdLine
    public static final int control_cmdline_CmdLine_copyright = 0x33000011;
    /**
     * println, println1 and println2 differ only by a trailing digit. That digit keeps three
     * identifiers distinct in one class and gives each its own adjacent code, 0x33000012 to
     * 0x33000014. The digit is part of the name only; the same form appears as write, write1 and
     * write2 under Logger, so mapping a code back to a member needs the whole identifier.
     */
    public static final int control_cmdline_CmdLine_println = 0x33000012;
    public static final int control_cmdline_CmdLine_println1 = 0x33000013;
    public static final int control_cmdline_CmdLine_println2 = 0x33000014;
    /**
     * getFixWidthStr here is 0x33000015. ReportCommandHandler has a constant with the same member
     * part at 0x33000038, 35 higher, so equal member names in different classes get separate
     * codes.
     */
    public static final int control_cmdline_CmdLine_getFixWidthStr = 0x33000015;
    public static final int control_cmdline_CmdLine_getStrValues = 0x33000016;
    public static final int control_cmdline_CmdLine_isHelp = 0x33000017;
    public static final int control_cmdline_CmdLine_printHelp = 0x33000018;
    public static final int control_cmdline_CmdLine_initLogger = 0x33000019;
    /**
     * 0x1A is 26, so CmdLine's main holds the 26th code of the run, counting 0x33000001 as the
     * first; in decimal it is 855638042.
     */
    public static final int control_cmdline_CmdLine_main = 0x3300001A;
    /**
     * parseArguments closes the eleven CmdLine codes of this run at 0x3300001B, but CmdLine has
     * further codes elsewhere: setIsRemote at 0x33000672, and getSystemConfig at 855640816. The
     * members of this one class are spread over all three runs.
     */
    public static final int control_cmdline_CmdLine_parseArguments = 0x3300001B;
    // control/cmdline/StartCommandHandler
    public static final int control_cmdline_StartCommandHandler_printHelp = 0x3300001C;
    /**
     * The Start and Stop handler pairs take 0x3300001C through 0x3300001F, which puts
     * ConfigCommandHandler's first code, parseArguments, at 0x33000020.
     */
    public static final int control_cmdline_StartCommandHandler_handleCommand = 0x3300001D;
    // control/cmdline/StopCommandHandler
    public static final int control_cmdline_StopCommandHandler_printHelp = 0x3300001E;
    public static final int control_cmdline_StopCommandHandler_handleCommand = 0x3300001F;
    // control/cmdline/ConfigCommandHandler
    public static final int control_cmdline_ConfigCommandHandler_parseArguments = 0x33000020;
    /**
     * ConfigCommandHandler holds 0x33000020 to 0x33000022, with parseArguments first. Its later
     * constants, checkConfigManagerRunning at 0x33000677 and isConfigMgrRunning at 855640872, have
     * different names from each other and separate values.
     */
    public static final int control_cmdline_ConfigCommandHandler_printHelp = 0x33000021;
    public static final int control_cmdline_ConfigCommandHandler_handleCommand = 0x33000022;
    // control/cmdline/SystemCommandHandler
    public static final int control_cmdline_SystemCommandHandler_parseArguments = 0x33000023;
    /**
     * SystemCommandHandler has twelve codes in this run, 0x33000023 to 0x3300002E (0x2E − 0x23 + 1
     * = 12). More follow in later runs: three at 0x33000674 to 0x33000676, six from 855640952 to
     * 855640957, and single ones later still. Its full set cannot be read off one range.
     */
    public static final int control_cmdline_SystemCommandHandler_printHelp = 0x33000024;
    public static final int control_cmdline_SystemCommandHandler_getConfigManager = 0x33000025;
    public static final int control_cmdline_SystemCommandHandler_systemSetMaster = 0x33000026;
    public static final int control_cmdline_SystemCommandHandler_systemSync = 0x33000027;
    /**
     * systemStart here is 0x33000028, while systemStart1 is 0x33000675. The two names differ only
     * by the digit, and their codes lie 1613 apart (0x675 is 1653, minus 0x28, which is 40).
     */
    public static final int control_cmdline_SystemCommandHandler_systemStart = 0x33000028;
    public static final int control_cmdline_SystemCommandHandler_systemStop = 0x33000029;
    public static final int control_cmdline_SystemCommandHandler_systemMaintenance = 0x3300002A;
    public static final int control_cmdline_SystemCommandHandler_systemRestore = 0x3300002B;
    public static final int control_cmdline_SystemCommandHandler_systemRestoreIndex = 0x3300002C;
    public static final int control_cmdline_SystemCommandHandler_getDSCrawlerStatus = 0x3300002D;
    /**
     * handleCommand is written last here, at 0x3300002E, after ten other members. In the
     * two-member handlers it is the second code, so its offset from a group's first code varies:
     * +1 in CheckCommandHandler, +11 here.
     */
    public static final int control_cmdline_SystemCommandHandler_handleCommand = 0x3300002E;
    // control/cmdline/StartDeltaCommandHandler
    public static final int control_cmdline_StartDeltaCommandHandler_printHelp = 0x3300002F;
    /**
     * StartDeltaCommandHandler's pair crosses from 0x3300002F to 0x33000030, an ordinary carry; in
     * decimal the two are 855638063 and 855638064.
     */
    public static final int control_cmdline_StartDeltaCommandHandler_handleCommand = 0x33000030;
    // control/cmdline/ReportCommandHandler
    public static final int control_cmdline_ReportCommandHandler_parseArguments = 0x33000031;
    /**
     * ReportCommandHandler holds eight codes, 0x33000031 to 0x33000038, with the four report
     * members written between printHelp and handleCommand.
     */
    public static final int control_cmdline_ReportCommandHandler_printHelp = 0x33000032;
    public static final int control_cmdline_ReportCommandHandler_reportSessions = 0x33000033;
    public static final int control_cmdline_ReportCommandHandler_reportNodes = 0x33000034;
    public static final int control_cmdline_ReportCommandHandler_reportCollections = 0x33000035;
    public static final int control_cmdline_ReportCommandHandler_reportInterfaces = 0x33000036;
    public static final int control_cmdline_ReportCommandHandler_handleCommand = 0x33000037;
    /**
     * getFixWidthStr comes after handleCommand in this group, while CmdLine's getFixWidthStr is
     * the fifth code of its group. Where a member sits inside a group does not follow from its
     * name.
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
    /**
     * StopSearchCommandHandler's handleCommand, 0x33000042, is the last cmdline code in this run;
     * from the next line the run moves on to common classes, starting at 0x33000043.
     */
    public static final int control_cmdline_StopSearchCommandHandler_handleCommand = 0x33000042;
    // control/common/AuditLogger
    public static final int control_common_AuditLogger_AuditLogger = 0x33000043;
    /**
     * The line above doubles its class name as its member part, AuditLogger_AuditLogger, and that
     * form takes a code like any other member. The same doubling recurs with Logger_Logger and
     * Logger_Logger1 and with many classes below.
     */
    public static final int control_common_AuditLogger_write = 0x33000044;
    /**
     * AuditLogger's write and write1, at 0x33000044 and 0x33000045, match Logger's write, write1
     * and write2, at 0x3300005B to 0x3300005D, by member name, yet all five codes differ.
     */
    public static final int control_common_AuditLogger_write1 = 0x33000045;
    // control/common/Env
    public static final int control_common_Env_getNodeRoot = 0x33000046;
    /**
     * Env's thirteen getters fill 0x33000046 through 0x33000052 (0x52 − 0x46 + 1 = 13), and no
     * other class's code falls among them.
     */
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
     * Logger's eleven codes run from Logger_Logger at 0x33000053 to write2 at 0x3300005D; Logger1
     * holds 0x33000054, one above the unsuffixed form.
     */
    public static final int control_common_Logger_Logger1 = 0x33000054;
    public static final int control_common_Logger_init = 0x33000055;
    public static final int control_common_Logger_close = 0x33000056;
    public static final int control_common_Logger_log = 0x33000057;
    /**
     * finalize appears as a member part here and again under CtrlSession, FileQueue, RDSFileWriter
     * and RDSSwitchThread. Each has its own code, for example 0x33000058 here, 0x3300008D for
     * CtrlSession and 855641059 for FileQueue.
     */
    public static final int control_common_Logger_finalize = 0x33000058;
    public static final int control_common_Logger_formatMessage = 0x33000059;
    public static final int control_common_Logger_println = 0x3300005A;
    public static final int control_common_Logger_write = 0x3300005B;
    public static final int control_common_Logger_write1 = 0x3300005C;
    public static final int control_common_Logger_write2 = 0x3300005D;
    // control/common/FileUtility
    public static final int control_common_FileUtility_isExtendedPropertiesFile = 0x3300005E;
    /**
     * FileUtility's eleven codes in this run span 0x3300005E to 0x33000068. Six more appear in the
     * decimal run, the first at 855640875 and the last at 855641286.
     */
    public static final int control_common_FileUtility_getFile = 0x3300005F;
    /**
     * saveFile is 0x33000060, which is 855638112 in decimal. saveFile1 in the decimal run is
     * 855640877, so the two variants are 2765 apart and neither can be computed from the other.
     */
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
    /**
     * LogMsg's five codes, 0x33000069 to 0x3300006D, end just before CtrlBase begins at
     * 0x3300006E; the three typed log members each get their own code.
     */
    public static final int control_common_LogMsg_logMsg = 0x3300006A;
    public static final int control_common_LogMsg_logString = 0x3300006B;
    public static final int control_common_LogMsg_logBool = 0x3300006C;
    public static final int control_common_LogMsg_logInt = 0x3300006D;
    // control/communication/client/CtrlBase
    public static final int control_communication_client_CtrlBase_CtrlBase = 0x3300006E;
    /**
     * CtrlBase holds thirty codes in this run, 0x3300006E to 0x3300008B (0x8B − 0x6E + 1 = 30),
     * with the constructor-named entry on the line above first. Three more are in the decimal run:
     * getErrorMessageList at 855640829, destroy at 855641152 and getApiRequestInfo at 855641214.
     */
    public static final int control_communication_client_CtrlBase_release = 0x3300006F;
    public static final int control_communication_client_CtrlBase_checkMaintenance = 0x33000070;
    public static final int control_communication_client_CtrlBase_initConfig = 0x33000071;
    public static final int control_communication_client_CtrlBase_initComponent = 0x33000072;
    public static final int control_communication_client_CtrlBase_startComponent = 0x33000073;
    public static final int control_communication_client_CtrlBase_start = 0x33000074;
    public static final int control_communication_client_CtrlBase_getState = 0x33000075;
    /**
     * stop and stop1, at 0x33000076 and 0x33000077, follow getState. ComponentBase below has its
     * own stop at 0x330000FB, so equal member names on the client and server classes stay apart.
     */
    public static final int control_communication_client_CtrlBase_stop = 0x33000076;
    public static final int control_communication_client_CtrlBase_stop1 = 0x33000077;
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
    /**
     * The ten apiRequest variants fill 0x33000082 to 0x3300008B. Each base form is followed
     * directly by its 1 twin, so within this block the twin's code is always the base form's plus
     * one, for example apiRequestString at 0x33000088 and apiRequestString1 at 0x33000089.
     */
    public static final int control_communication_client_CtrlBase_apiRequest = 0x33000082;
    public static final int control_communication_client_CtrlBase_apiRequest1 = 0x33000083;
    public static final int control_communication_client_CtrlBase_apiRequestLong = 0x33000084;
    public static final int control_communication_client_CtrlBase_apiRequestLong1 = 0x33000085;
    public static final int control_communication_client_CtrlBase_apiRequestLongThrow = 0x33000086;
    public static final int control_communication_client_CtrlBase_apiRequestLongThrow1 = 0x33000087;
    public static final int control_communication_client_CtrlBase_apiRequestString = 0x33000088;
    public static final int control_communication_client_CtrlBase_apiRequestString1 = 0x33000089;
    public static final int control_communication_client_CtrlBase_apiRequestStringThrow = 0x3300008A;
    public static final int control_communication_client_CtrlBase_apiRequestStringThrow1 = 0x3300008B;
    // control/communication/client/CtrlSession
    public static final int control_communication_client_CtrlSession_CtrlSession = 0x3300008C;
    /**
     * CtrlSession's thirteen codes run from 0x3300008C to 0x33000098. Later additions in the
     * decimal run include isRunning at 855640841 and two checkStoppedCCLEx variants at 855641153
     * and 855641154.
     */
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
    /**
     * CtrlSession_apiRequest is 0x33000097 and CtrlBase_apiRequest is 0x33000082: the names share
     * a member part, and the codes are 21 apart.
     */
    public static final int control_communication_client_CtrlSession_apiRequest = 0x33000097;
    public static final int control_communication_client_CtrlSession_apiRequest1 = 0x33000098;
    // control/communication/client/ComponentAPI
    public static final int control_communication_client_ComponentAPI_ComponentAPI = 0x33000099;
    /**
     * ComponentAPI's nine codes run from 0x33000099 to 0x330000A1. Its setTimeout sits far later,
     * at 855641213, so the class's codes are split between the first run and the decimal run.
     */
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
    /**
     * ComponentInterface holds 21 codes, 0x330000A2 to 0x330000B6 (0xB6 − 0xA2 + 1 = 21), ending
     * with getComponentInterface and getComponentInterface1. isDefaultApi at 855640871 is its only
     * code outside this block.
     */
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
    /**
     * Three get/set pairs (ClassPath, LDLibPath, Path) occupy 0x330000AD to 0x330000B2 with the
     * getter written first, so in each pair the setter's code is the getter's plus one.
     */
    public static final int control_communication_client_ComponentInterface_getClassPath = 0x330000AD;
    public static final int control_communication_client_ComponentInterface_setClassPath = 0x330000AE;
    public static final int control_communication_client_ComponentInterface_getLDLibPath = 0x330000AF;
    public static final int control_communication_client_ComponentInterface_setLDLibPath = 0x330000B0;
    public static final int control_communication_client_ComponentInterface_getPath = 0x330000B1;
    public static final int control_communication_client_ComponentInterface_setPath = 0x330000B2;
    public static final int control_communication_client_ComponentInterface_toString = 0x330000B3;
    public static final int control_communication_client_ComponentInterface_getComponentInterfaces = 0x330000B4;
    public static final int control_communication_client_ComponentInterface_getComponentInterface = 0x330000B5;
    public static final int control_communication_client_ComponentInterface_getComponentInterface1 = 0x330000B6;
    // control/communication/common/CtrlMessageHeaderBinary
    public static final int control_communication_common_CtrlMessageHeaderBinary_CtrlMessageHeaderBinary = 0x330000B7;
    /**
     * CtrlMessageHeaderBinary (0x330000B7 to 0x330000BF) and CtrlMessageHeaderBody (0x330000C7 to
     * 0x330000CF) list the same nine member parts in the same order. Matching members therefore
     * differ by exactly 0x10: getBody is 0x330000B8 in the first and 0x330000C8 in the second.
     */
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
     * CtrlMessageText, CtrlMessageLong and CtrlMessageBytes each take seven codes with the same
     * shape: two constructor-named entries, a getter, a setter, toBytes, fromBytes and toString.
     * Text starts at 0x330000C0, Long at 0x330000DB and Bytes at 0x330000EB. Their toBytes codes
     * are 0x330000C4, 0x330000DF and 0x330000EF, 27 and then 16 apart.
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
     * CtrlException has four constructor-named codes, 0x330000D0 to 0x330000D3, the first on the
     * line above, and eleven codes in this run up to main at 0x330000DA. Six more come in the
     * decimal run, from logMemStats at 855640813 to insertMessages at 855640840.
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
    /**
     * CtrlMessageNameValuePairs spans 0x330000E2 to 0x330000EA. It adds remove, keys and init to
     * its getter and setter, and ends with toBytes, fromBytes and toString like the other message
     * classes.
     */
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
    /**
     * CtrlMessageNull has just four codes, 0x330000F2 to 0x330000F5: the constructor-named entry
     * plus toBytes, fromBytes and toString. A test class's main follows alone at 0x330000F6 before
     * ComponentBase begins.
     */
    public static final int control_communication_common_CtrlMessageNull_toBytes = 0x330000F3;
    public static final int control_communication_common_CtrlMessageNull_fromBytes = 0x330000F4;
    public static final int control_communication_common_CtrlMessageNull_toString = 0x330000F5;
    // control/communication/common/test/NameValuePairs
    public static final int control_communication_common_test_NameValuePairs_main = 0x330000F6;
    // control/communication/server/ComponentBase
    public static final int control_communication_server_ComponentBase_ComponentBase = 0x330000F7;
    /**
     * ComponentBase holds thirty codes, from its constructor-named entry at 0x330000F7 to
     * getComponentState at 0x33000114. The literal passes from 0xFF to 0x100 at ping, so
     * 0x33000100 is simply 0x330000FF plus one. Three later ComponentBase codes appear at
     * 855640825 to 855640827.
     */
    public static final int control_communication_server_ComponentBase_init = 0x330000F8;
    public static final int control_communication_server_ComponentBase_getLogger = 0x330000F9;
    public static final int control_communication_server_ComponentBase_start = 0x330000FA;
    public static final int control_communication_server_ComponentBase_stop = 0x330000FB;
    public static final int control_communication_server_ComponentBase_startTrace = 0x330000FC;
    public static final int control_communication_server_ComponentBase_stopTrace = 0x330000FD;
    public static final int control_communication_server_ComponentBase_isTraceEnabled = 0x330000FE;
    public static final int control_communication_server_ComponentBase_getProductVersion = 0x330000FF;
    public static final int control_communication_server_ComponentBase_ping = 0x33000100;
    public static final int control_communication_server_ComponentBase_reinit = 0x33000101;
    public static final int control_communication_server_ComponentBase_notifySystemConfigChanges = 0x33000102;
    /**
     * From setSessionConfigDir at 0x33000103 to getSessionTraceProperties at 0x33000112, the
     * members come in eight set/get pairs with the setter first. Each getter's code is its
     * setter's plus one, for example setDataDir at 0x33000107 and getDataDir at 0x33000108.
     */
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
    /**
     * ComponentBaseW's twelve codes, 0x33000115 to 0x33000120, close the first run. Six more
     * ComponentBaseW codes sit in the decimal run, from getErrorMessageList at 855640828 to
     * getApiRequestInfo at 855641216.
     */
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
     * 0x33000120 is 855638304, the top of the first run. The next constant is 0x33000628, which is
     * 0x508 (1288) higher, and no constant in the class holds a value in between.
     */
    public static final int control_communication_server_ComponentBaseW_initConfig = 0x33000120;

// Numeric ids of methods, one constant per class and method name.


	public static final int control_gcl_GCLMessageHandler_getKey                                                      = 0x33000628;
	/**
	 * The second run begins on the line above at 0x33000628 (855639592). Literals here use
	 * lowercase hex letters, as in 0x3300062a, where the first run uses uppercase; Java reads both
	 * alike, so 0x3300062a equals 0x3300062A. The wide padding before each equals sign is
	 * whitespace and does not affect any value.
	 */
	public static final int control_gcl_GCLMessageHandler_convertProperties                                           = 0x33000629;
	public static final int control_gcl_GCLMessageHandler_processRefreshConfig                                        = 0x3300062a;
	public static final int control_gcl_GCLMessageHandler_processCollection                                           = 0x3300062b;
	public static final int control_gcl_GCLMessageHandler_processIsEnabled                                            = 0x3300062c;
	public static final int control_gcl_GCLMessageHandler_processRefreshCollection                                    = 0x3300062d;
	public static final int control_gcl_GCLMessageHandler_processGetCollections                                       = 0x3300062e;
	/**
	 * GCLWebAppResponder's six codes, 0x3300062f to 0x33000634, come right after
	 * GCLMessageHandler's first seven. GCLMessageHandler also holds 0x3300063a and 0x33000664 to
	 * 0x33000666, so its eleven codes sit in three separate places.
	 */
	public static final int control_gcl_GCLWebAppResponder_GCLWebAppResponder                                                     = 0x3300062f;
	public static final int control_gcl_GCLWebAppResponder_GCLWebAppResponder1                                                    = 0x33000630;
	public static final int control_gcl_GCLWebAppResponder_getName                                          = 0x33000631;
	public static final int control_gcl_GCLWebAppResponder_getDescription                                   = 0x33000632;
	public static final int control_gcl_GCLWebAppResponder_getFullyQualifiedClassName                                 = 0x33000633;
	public static final int control_gcl_GCLWebAppResponder_initResponder                                        = 0x33000634;
	/**
	 * The LockGovernor and LockManager codes, 0x33000635 and 0x33000636, are the only
	 * configmanager codes in the second run; every other configmanager code is in the decimal run.
	 */
	public static final int control_configmanager_server_LockGovernor_getLockSessionRecords                          = 0x33000635;
	public static final int control_configmanager_server_LockManager_formatLockStatus                                        = 0x33000636;
	/**
	 * getLocalRuntimeConfigDir appears three times in a row, for the client class, the server
	 * class and the W class, at 0x33000637 to 0x33000639. The same member gets adjacent but
	 * separate codes across these tiers. The tier order is not fixed across the class:
	 * getStoreCount later lists server, W, then client.
	 */
	public static final int control_searchmanager_client_CtrlSearchManager_getLocalRuntimeConfigDir                          = 0x33000637;
	public static final int control_searchmanager_server_ComponentSearchManager_getLocalRuntimeConfigDir                         = 0x33000638;
	public static final int control_searchmanager_server_ComponentSearchManagerW_getLocalRuntimeConfigDir                        = 0x33000639;
	/**
	 * updateRemoteProperties at 0x3300063a belongs to GCLMessageHandler, though it sits among
	 * searchmanager and utilities codes. It is that class's only code between the stretch ending
	 * at 0x3300062e and the one starting at 0x33000664.
	 */
	public static final int control_gcl_GCLMessageHandler_updateRemoteProperties                                         = 0x3300063a;
	/**
	 * CtrlClientExecute's main and getNode take 0x3300063b and 0x3300063c. BackupAndRestore has a
	 * getNode of its own at 855640853, a separate code for the same member part.
	 */
	public static final int control_utilities_client_CtrlClientExecute_main                                           = 0x3300063b;
	public static final int control_utilities_client_CtrlClientExecute_getNode                                        = 0x3300063c;
	public static final int control_indexer_client_CtrlIndexer_mergeStores                                          = 0x3300063d;
	/**
	 * The two shutdown-thread classes take five codes, 0x3300063e to 0x33000642. Each has its own
	 * run, at 0x3300063f and 0x33000642, and only CPMShutdownThread has isShutdown.
	 */
	public static final int control_parserservice_server_CPMMonitorShutdownThread_CPMMonitorShutdownThread                                  = 0x3300063e;
	public static final int control_parserservice_server_CPMMonitorShutdownThread_run                         = 0x3300063f;
	public static final int control_parserservice_server_CPMShutdownThread_CPMShutdownThread                                        = 0x33000640;
	public static final int control_parserservice_server_CPMShutdownThread_isShutdown                               = 0x33000641;
	public static final int control_parserservice_server_CPMShutdownThread_run                              = 0x33000642;
	public static final int control_parserservice_server_ParseServerHandler_initStellentPort                              = 0x33000643;
	public static final int control_parserservice_server_ParseServerHandler_run                        = 0x33000644;
	/**
	 * CPMStatusListener holds twelve codes here, 0x33000645 to 0x33000650, and four more in the
	 * decimal run, 855641128 to 855641131, so its sixteen codes sit in two blocks.
	 */
	public static final int control_parserservice_server_CPMStatusListener_CPMStatusListener                                          = 0x33000645;
	public static final int control_parserservice_server_CPMStatusListener_init                                  = 0x33000646;
	public static final int control_parserservice_server_CPMStatusListener_initializationComplete                       = 0x33000647;
	public static final int control_parserservice_server_CPMStatusListener_batchProcessComplete                        = 0x33000648;
	public static final int control_parserservice_server_CPMStatusListener_stopCPM                   = 0x33000649;
	public static final int control_parserservice_server_CPMStatusListener_stopHandler				  = 0x3300064a;
	public static final int control_parserservice_server_CPMStatusListener_collectionProcessComplete							      = 0x3300064b;
	public static final int control_parserservice_server_CPMStatusListener_paused                               = 0x3300064c;
	public static final int control_parserservice_server_CPMStatusListener_logMessageList                               = 0x3300064d;
	public static final int control_parserservice_server_CPMStatusListener_aborted                               = 0x3300064e;
	public static final int control_parserservice_server_CPMStatusListener_resumed                                                 = 0x3300064f;
	public static final int control_parserservice_server_CPMStatusListener_entityProcessComplete                                                     = 0x33000650;
	/**
	 * CtrlGlobalDeleteProcessor has three codes, 0x33000651 to 0x33000653. Its getStatus at
	 * 0x33000653 and CtrlCrawlerPlugin's getStatus at 0x33000660 share a member part but differ by
	 * 13.
	 */
	public static final int control_globaldeleteprocessor_client_CtrlGlobalDeleteProcessor_CtrlGlobalDeleteProcessor                        = 0x33000651;
	public static final int control_globaldeleteprocessor_client_CtrlGlobalDeleteProcessor_startProcessing                     = 0x33000652;
	public static final int control_globaldeleteprocessor_client_CtrlGlobalDeleteProcessor_getStatus                        = 0x33000653;
	/**
	 * GlobalURLDeleteDescriptor's eleven codes, 0x33000654 to 0x3300065e, include four set/get
	 * pairs with the setter first. From setPartitionId at 0x33000655 onward, the setters end in 5,
	 * 7, 9 and b and the getters in 6, 8, a and c.
	 */
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_GlobalURLDeleteDescriptor                                                = 0x33000654;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_setPartitionId                         = 0x33000655;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_getPartitionId                         = 0x33000656;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_setStorePath                         = 0x33000657;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_getStorePath                         = 0x33000658;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_setTargetURLListDirectoryPath                         = 0x33000659;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_getTargetURLListDirectoryPath                         = 0x3300065a;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_setDeltaStorePath                         = 0x3300065b;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_getDeltaStorePath                         = 0x3300065c;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_toString                         = 0x3300065d;
	public static final int control_globaldeleteprocessor_common_GlobalURLDeleteDescriptor_serialize                         = 0x3300065e;
	/**
	 * CtrlCrawlerPlugin spans 0x3300065f to 0x33000663, five codes starting with its
	 * constructor-named entry.
	 */
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_CtrlCrawlerPlugin                                          = 0x3300065f;
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_getStatus                                 = 0x33000660;
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_getPort                           = 0x33000661;
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_setClassInformation                           = 0x33000662;
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_isMetadataUsed                        = 0x33000663;
	/**
	 * GCLMessageHandler returns here for three codes. The first, 0x33000664, is 60 above the
	 * class's getKey at 0x33000628.
	 */
	public static final int control_gcl_GCLMessageHandler_elapsedTime                                           = 0x33000664;
	public static final int control_gcl_GCLMessageHandler_convertException                                              = 0x33000665;
	public static final int control_gcl_GCLMessageHandler_processTrace                                                   = 0x33000666;
	/**
	 * CtrlUtility has removeFile2 and ComponentUtility has removeFile1, and neither class has any
	 * other removeFile constant. FileUtility_removeFile at 0x33000063 belongs to a third class, so
	 * the digits do not link these three codes.
	 */
	public static final int control_utilities_client_CtrlUtility_removeFile2                                                 = 0x33000667;
	public static final int control_utilities_server_ComponentUtility_removeFile1                                                = 0x33000668;
	/**
	 * getNumberOfDocumentsInStore and its 1 twin take 0x33000669 and 0x3300066a; they are the only
	 * CtrlParserDriver codes among the constants.
	 */
	public static final int control_parserdriver_client_CtrlParserDriver_getNumberOfDocumentsInStore                       = 0x33000669;
	public static final int control_parserdriver_client_CtrlParserDriver_getNumberOfDocumentsInStore1                 = 0x3300066a;
	/**
	 * The CtrlDiscovery codes begin here with three getNotesDatabaseDirectories variants,
	 * 0x3300066b to 0x3300066d. In the getNotesUserInformation family each suffix sits higher than
	 * the last: the plain form is 0x3300066f (855639663), then 1 at 855640846, 2 at 855640975 and
	 * 3 at 855641217.
	 */
	public static final int control_discovery_client_CtrlDiscovery_getNotesDatabaseDirectories                            = 0x3300066b;
	public static final int control_discovery_client_CtrlDiscovery_getNotesDatabaseDirectories1                            = 0x3300066c;
	public static final int control_discovery_client_CtrlDiscovery_getNotesDatabaseDirectories2                            = 0x3300066d;
	public static final int control_discovery_client_CtrlDiscovery_getNotesDomainName                              = 0x3300066e;
	public static final int control_discovery_client_CtrlDiscovery_getNotesUserInformation                             = 0x3300066f;
	public static final int control_discovery_client_CtrlDiscovery_validateNotesUser                              = 0x33000670;
	public static final int control_discovery_client_CtrlDiscovery_validateNotesUser1                              = 0x33000671;
	/**
	 * setIsRemote and getMsgList add two CmdLine codes, 0x33000672 and 0x33000673, in the second
	 * run, while CmdLine's first codes stay at 0x33000011 to 0x3300001B.
	 */
	public static final int control_cmdline_CmdLine_setIsRemote                          = 0x33000672;
	public static final int control_cmdline_CmdLine_getMsgList                                = 0x33000673;
	/**
	 * syncDictFiles, systemStart1 and systemStop1 extend SystemCommandHandler at 0x33000674 to
	 * 0x33000676. The unsuffixed systemStart and systemStop are also adjacent, at 0x33000028 and
	 * 0x33000029.
	 */
	public static final int control_cmdline_SystemCommandHandler_syncDictFiles                            = 0x33000674;
	public static final int control_cmdline_SystemCommandHandler_systemStart1                           = 0x33000675;
	public static final int control_cmdline_SystemCommandHandler_systemStop1                          = 0x33000676;
	public static final int control_cmdline_ConfigCommandHandler_checkConfigManagerRunning                                    = 0x33000677;
	/**
	 * TestPearSupport takes eight codes, 0x33000678 to 0x3300067f, with main last;
	 * ComponentMonitor continues at 0x33000680.
	 */
	public static final int control_test_TestPearSupport_dopearupload                          = 0x33000678;
	public static final int control_test_TestPearSupport_dopeardelete                          = 0x33000679;
	public static final int control_test_TestPearSupport_docasupdate                          = 0x3300067a;
	public static final int control_test_TestPearSupport_dodictupload                          = 0x3300067b;
	public static final int control_test_TestPearSupport_dodictupdate                          = 0x3300067c;
	public static final int control_test_TestPearSupport_dodictdelete                          = 0x3300067d;
	public static final int control_test_TestPearSupport_dosynrefresh                          = 0x3300067e;
	public static final int control_test_TestPearSupport_main                          = 0x3300067f;
	/**
	 * getXMLForIndexProps at 0x33000680 is ComponentMonitor's only code in the second run; its
	 * other code, getLatestMessageList, is 855641319 in the decimal run.
	 */
	public static final int control_monitor_server_ComponentMonitor_getXMLForIndexProps											= 0x33000680;
	/**
	 * CtrlController holds eighteen codes here, 0x33000681 to 0x33000692 (0x92 − 0x81 + 1 = 18).
	 * startIndexBuild1 at 0x33000682 (855639682) is joined much later by startIndexBuild2 and
	 * startIndexBuild3 at 855641320 and 855641321.
	 */
	public static final int control_controller_client_CtrlController_getNewPartitionStorePath													= 0x33000681;
	public static final int control_controller_client_CtrlController_startIndexBuild1													= 0x33000682;
	public static final int control_controller_client_CtrlController_stopIndexBuild1													= 0x33000683;
	public static final int control_controller_client_CtrlController_getIndexBuildState1													= 0x33000684;
	public static final int control_controller_client_CtrlController_getIndexBuildProgress1													= 0x33000685;
	public static final int control_controller_client_CtrlController_getIndexBuildStartTime1													= 0x33000686;
	public static final int control_controller_client_CtrlController_getSearchServletPorts													= 0x33000687;
	public static final int control_controller_client_CtrlController_getIndexHistoryRecords1													= 0x33000688;
	public static final int control_controller_client_CtrlController_getIndexBuildDetail													= 0x33000689;
	public static final int control_controller_client_CtrlController_getIndexBuildDetail1													= 0x3300068a;
	public static final int control_controller_client_CtrlController_removeIndexBuild1													= 0x3300068b;
	public static final int control_controller_client_CtrlController_isIndexBuildEnqueued1													= 0x3300068c;
	/**
	 * clearCollection, recommendIndexReorg, mergePartitions, notifyRemoveCollectionPartition,
	 * removeBatchURIs and getBatchDeleteFilePath appear for CtrlController, ComponentControllerW
	 * and ComponentController. clearCollection alone takes 0x3300068d, 0x330006ba and 0x330006f6.
	 * The client-to-W gap is 45 for clearCollection but 46 for recommendIndexReorg, so each tier's
	 * entry has to be found by name, not by a fixed offset.
	 */
	public static final int control_controller_client_CtrlController_clearCollection													= 0x3300068d;
	public static final int control_controller_client_CtrlController_recommendIndexReorg													= 0x3300068e;
	public static final int control_controller_client_CtrlController_mergePartitions													= 0x3300068f;
	public static final int control_controller_client_CtrlController_notifyRemoveCollectionPartition													= 0x33000690;
	public static final int control_controller_client_CtrlController_removeBatchURIs													= 0x33000691;
	public static final int control_controller_client_CtrlController_getBatchDeleteFilePath													= 0x33000692;


	/**
	 * IndexBuildProperties takes four codes, 0x33000693 to 0x33000696. The blank lines around this
	 * and the following groups only separate classes visually; the numbering still rises by one.
	 */
	public static final int control_controller_common_IndexBuildProperties_getIndexBuildPropsFromFile									= 0x33000693;
	public static final int control_controller_common_IndexBuildProperties_createPrefixedIndexProperties								= 0x33000694;
	public static final int control_controller_common_IndexBuildProperties_extractIndexBuildProps										= 0x33000695;
	public static final int control_controller_common_IndexBuildProperties_logProperties														= 0x33000696;


	/**
	 * IndexBuildRecord's setJobId and getJobId (0x33000697, 0x33000698) are followed by
	 * IndexBuildHistory's setJobId at 0x33000699. The same member name in consecutive classes
	 * still takes consecutive, distinct codes.
	 */
	public static final int control_controller_common_IndexBuildRecord_setJobId															= 0x33000697;
	public static final int control_controller_common_IndexBuildRecord_getJobId															= 0x33000698;


	/**
	 * IndexBuildHistory has getJobResult here at 0x3300069a and three codes in the decimal run,
	 * deleteBalanced at 855641193 and getNumMain and getNumDelta at 855641322 and 855641323.
	 * IndexBuildManager has its own getJobResult at 0x330006a2.
	 */
	public static final int control_controller_common_IndexBuildHistory_setJobId														= 0x33000699;
	public static final int control_controller_common_IndexBuildHistory_getJobResult														= 0x3300069a;


	/**
	 * IndexBuildDetail's four codes, 0x3300069b to 0x3300069e, open with its constructor-named
	 * entry and end with the current and next index-properties getters side by side.
	 */
	public static final int control_controller_common_IndexBuildDetail_IndexBuildDetail													= 0x3300069b;
	public static final int control_controller_common_IndexBuildDetail_getIndexBuildHistory													= 0x3300069c;
	public static final int control_controller_common_IndexBuildDetail_getCurrentIndexProperties												= 0x3300069d;
	public static final int control_controller_common_IndexBuildDetail_getNextIndexProperties												= 0x3300069e;


	/**
	 * IndexBuildManager holds eleven codes here, 0x3300069f to 0x330006a9, and eight more that
	 * close the class, 855641329 to 855641336. Its getPartNum member part also appears under
	 * PartitionRecord (0x330006ad) and IndexBuildJob (0x33000713), giving three codes for one
	 * member name.
	 */
	public static final int control_controller_server_IndexBuildManager_getPartNum															= 0x3300069f;
	public static final int control_controller_server_IndexBuildManager_getIndexBuildDir													= 0x330006a0;
	public static final int control_controller_server_IndexBuildManager_setClearParserStoreFlag												= 0x330006a1;
	public static final int control_controller_server_IndexBuildManager_getJobResult															= 0x330006a2;
	public static final int control_controller_server_IndexBuildManager_getPartitionSize														= 0x330006a3;
	public static final int control_controller_server_IndexBuildManager_updateCompletelyBuilt													= 0x330006a4;
	public static final int control_controller_server_IndexBuildManager_getCurrentMainDeltaStorePath													= 0x330006a5;
	public static final int control_controller_server_IndexBuildManager_getRunningBuildType														= 0x330006a6;
	public static final int control_controller_server_IndexBuildManager_getCurrentNextIndexProperties													= 0x330006a7;
	public static final int control_controller_server_IndexBuildManager_getFacetConfigFile														= 0x330006a8;
	public static final int control_controller_server_IndexBuildManager_getFacetMetaDataFile													= 0x330006a9;


	/**
	 * IndexBuildJobManager's getJobPositionInList and getJobStatus (0x330006aa, 0x330006ab) recur
	 * under BatchDeleteJobManager at 0x33000708 and 0x33000712. There they are ten apart, with
	 * nine other members between them.
	 */
	public static final int control_controller_server_IndexBuildJobManager_getJobPositionInList												= 0x330006aa;
	public static final int control_controller_server_IndexBuildJobManager_getJobStatus														= 0x330006ab;


	/**
	 * PartitionRecord spans ten codes, 0x330006ac to 0x330006b5, ending with compareTo. getSize
	 * (0x330006ae) comes before setSize, but setFlag (0x330006b1) comes before getFlag, so within
	 * this class there is no fixed setter-to-getter offset.
	 */
	public static final int control_controller_server_PartitionRecord_PartitionRecord														= 0x330006ac;
	public static final int control_controller_server_PartitionRecord_getPartNum															= 0x330006ad;
	public static final int control_controller_server_PartitionRecord_getSize																= 0x330006ae;
	public static final int control_controller_server_PartitionRecord_setSize																= 0x330006af;
	public static final int control_controller_server_PartitionRecord_isInMerge																= 0x330006b0;
	public static final int control_controller_server_PartitionRecord_setFlag																= 0x330006b1;
	public static final int control_controller_server_PartitionRecord_getFlag																= 0x330006b2;
	public static final int control_controller_server_PartitionRecord_isCompletelyBuilt														= 0x330006b3;
	public static final int control_controller_server_PartitionRecord_setCompletelyBuiltFlag												= 0x330006b4;
	public static final int control_controller_server_PartitionRecord_compareTo																= 0x330006b5;


	/**
	 * BatchDeleteThread's constructor-named code and run take 0x330006b6 and 0x330006b7. run also
	 * appears under the two shutdown threads, ParseServerHandler, RDSSwitchThread and
	 * FlushStreams, each with a separate code.
	 */
	public static final int control_controller_server_BatchDeleteThread_BatchDeleteThread													= 0x330006b6;
	public static final int control_controller_server_BatchDeleteThread_run																= 0x330006b7;


	/**
	 * ComponentControllerW takes nine codes, 0x330006b8 to 0x330006c0. Its getStoreCount comes
	 * much later, at 855640965, between the server and client entries for the same member.
	 */
	public static final int control_controller_server_ComponentControllerW_getIndexBuildResult												= 0x330006b8;
	public static final int control_controller_server_ComponentControllerW_getSearchServletPorts											= 0x330006b9;
	public static final int control_controller_server_ComponentControllerW_clearCollection													= 0x330006ba;
	public static final int control_controller_server_ComponentControllerW_getNewPartitionStorePath											= 0x330006bb;
	public static final int control_controller_server_ComponentControllerW_recommendIndexReorg												= 0x330006bc;
	public static final int control_controller_server_ComponentControllerW_mergePartitions													= 0x330006bd;
	public static final int control_controller_server_ComponentControllerW_notifyRemoveCollectionPartition								= 0x330006be;
	public static final int control_controller_server_ComponentControllerW_removeBatchURIs													= 0x330006bf;
	public static final int control_controller_server_ComponentControllerW_getBatchDeleteFilePath											= 0x330006c0;


	/**
	 * PartitionInfo holds 21 codes, 0x330006c1 to 0x330006d5 (0xd5 − 0xc1 + 1 = 21), the widest
	 * single-class block of the second run after ComponentController's 25. Its four merge-related
	 * members sit together at 0x330006c8 to 0x330006cb.
	 */
	public static final int control_controller_server_PartitionInfo_PartitionInfo															= 0x330006c1;
	public static final int control_controller_server_PartitionInfo_init																	= 0x330006c2;
	public static final int control_controller_server_PartitionInfo_getStartPartition														= 0x330006c3;
	public static final int control_controller_server_PartitionInfo_getEndPartition														= 0x330006c4;
	public static final int control_controller_server_PartitionInfo_getCurrentParsePartition												= 0x330006c5;
	public static final int control_controller_server_PartitionInfo_setCurrentParsePartition												= 0x330006c6;
	public static final int control_controller_server_PartitionInfo_getFileName																= 0x330006c7;
	public static final int control_controller_server_PartitionInfo_startMerge																= 0x330006c8;
	public static final int control_controller_server_PartitionInfo_endMerge																	= 0x330006c9;
	public static final int control_controller_server_PartitionInfo_mergeDone																= 0x330006ca;
	public static final int control_controller_server_PartitionInfo_isMergeInProgress														= 0x330006cb;
	public static final int control_controller_server_PartitionInfo_addPartition															= 0x330006cc;
	public static final int control_controller_server_PartitionInfo_removePartition														= 0x330006cd;
	public static final int control_controller_server_PartitionInfo_getAllPartitions														= 0x330006ce;
	public static final int control_controller_server_PartitionInfo_getPartitionRecord														= 0x330006cf;
	public static final int control_controller_server_PartitionInfo_setPartitionFlag														= 0x330006d0;
	public static final int control_controller_server_PartitionInfo_setPartitionCompletelyBuiltFlag										= 0x330006d1;
	public static final int control_controller_server_PartitionInfo_setPartitionSize														= 0x330006d2;
	public static final int control_controller_server_PartitionInfo_getPartition															= 0x330006d3;
	public static final int control_controller_server_PartitionInfo_save																	= 0x330006d4;
	public static final int control_controller_server_PartitionInfo_toString																= 0x330006d5;


	/**
	 * getBuildType is IndexBuildThread's only code in the second run. Its later codes,
	 * resumeParser at 855641162 and three from 855641197 to 855641199, are in the decimal run.
	 * IndexBuildJob's getBuildType at 0x33000715 is a separate code.
	 */
	public static final int control_controller_server_IndexBuildThread_getBuildType														= 0x330006d6;

	/**
	 * IndexBuildInfo has five codes here, 0x330006d7 to 0x330006db. Its decimal-run additions
	 * reach from initFromProperties at 855641200 to saveConfigModificationTimeChange at 855641327.
	 */
	public static final int control_controller_server_IndexBuildInfo_isCollectionCleared													= 0x330006d7;
	public static final int control_controller_server_IndexBuildInfo_isCompletelyBuilt														= 0x330006d8;
	public static final int control_controller_server_IndexBuildInfo_setClearCollectionFlag												= 0x330006d9;
	public static final int control_controller_server_IndexBuildInfo_removeClearCollectionFlag											= 0x330006da;
	public static final int control_controller_server_IndexBuildInfo_setCompletelyBuiltFlag												= 0x330006db;


	/**
	 * IndexCopyHandler holds seventeen codes, 0x330006dc to 0x330006ec. setForceExit is written
	 * before the constructor-named entry, so that entry is 0x330006dd, not the first code of the
	 * block. Six more codes come in the decimal run, the last being commitBuildInfo at 855641304.
	 */
	public static final int control_controller_server_IndexCopyHandler_setForceExit															= 0x330006dc;
	public static final int control_controller_server_IndexCopyHandler_IndexCopyHandler														= 0x330006dd;
	public static final int control_controller_server_IndexCopyHandler_getCopyDetailedStatus												= 0x330006de;
	public static final int control_controller_server_IndexCopyHandler_copyIndexSearchNodes													= 0x330006df;
	public static final int control_controller_server_IndexCopyHandler_switchIndexSearchNodes												= 0x330006e0;
	public static final int control_controller_server_IndexCopyHandler_switchIndexPartSearchNodes											= 0x330006e1;
	/**
	 * Each copy member here is followed directly by its switch member: copyIndexSearchNodes and
	 * switchIndexSearchNodes at 0x330006df and 0x330006e0, copyIndex and switchIndex at 0x330006e2
	 * and 0x330006e3, and copyFacetIndex and switchFacetIndex at 0x330006eb and 0x330006ec.
	 */
	public static final int control_controller_server_IndexCopyHandler_copyIndex																= 0x330006e2;
	public static final int control_controller_server_IndexCopyHandler_switchIndex																= 0x330006e3;
	public static final int control_controller_server_IndexCopyHandler_isMainIndexType														= 0x330006e4;
	public static final int control_controller_server_IndexCopyHandler_getCopyProgress														= 0x330006e5;
	public static final int control_controller_server_IndexCopyHandler_getCurrentCopyPhase													= 0x330006e6;
	public static final int control_controller_server_IndexCopyHandler_switchSearchPartitions												= 0x330006e7;
	public static final int control_controller_server_IndexCopyHandler_startSearchPartition													= 0x330006e8;
	public static final int control_controller_server_IndexCopyHandler_initFacet																= 0x330006e9;
	public static final int control_controller_server_IndexCopyHandler_cleanUp								  		 									= 0x330006ea;
	public static final int control_controller_server_IndexCopyHandler_copyFacetIndex														= 0x330006eb;
	public static final int control_controller_server_IndexCopyHandler_switchFacetIndex														= 0x330006ec;


	/**
	 * ComponentController holds 25 codes, 0x330006ed to 0x33000705 (0x705 − 0x6ed + 1 = 25), the
	 * largest single-class block of the second run. Its literals change from tab-aligned to
	 * single-space layout at 0x330006ff, which is layout only; the values keep rising by one
	 * through the carry to 0x33000700.
	 */
	public static final int control_controller_server_ComponentController_initDeleteQueueManager											= 0x330006ed;
	public static final int control_controller_server_ComponentController_canStartParser													= 0x330006ee;
	public static final int control_controller_server_ComponentController_getParserStorePath												= 0x330006ef;
	public static final int control_controller_server_ComponentController_getPartitionInfo													= 0x330006f0;
	public static final int control_controller_server_ComponentController_putInJobQueue														= 0x330006f1;
	public static final int control_controller_server_ComponentController_selectCandidatePartitions											= 0x330006f2;
	public static final int control_controller_server_ComponentController_getIndexBuildResult												= 0x330006f3;
	public static final int control_controller_server_ComponentController_getSearchServletPorts											= 0x330006f4;
	public static final int control_controller_server_ComponentController_notifyRemoveCollectionPartition								= 0x330006f5;
	public static final int control_controller_server_ComponentController_clearCollection													= 0x330006f6;
	public static final int control_controller_server_ComponentController_getNewPartitionStorePath											= 0x330006f7;
	public static final int control_controller_server_ComponentController_recommendIndexReorg												= 0x330006f8;
	/**
	 * getCurrentStoreSizes and checkStoreSizes (0x330006f9, 0x330006fa) appear only under
	 * ComponentController. getStoreCount has codes for the server, W and client classes at
	 * 855640964 to 855640966.
	 */
	public static final int control_controller_server_ComponentController_getCurrentStoreSizes												= 0x330006f9;
	public static final int control_controller_server_ComponentController_checkStoreSizes													= 0x330006fa;
	public static final int control_controller_server_ComponentController_mergePartitions													= 0x330006fb;
	/**
	 * createMergeSets and mergeSingleSet follow mergePartitions directly, at 0x330006fb to
	 * 0x330006fd. PartitionedIndexManager's createReorgMergeSets, in the decimal run at 855640808,
	 * is a separate member with its own code.
	 */
	public static final int control_controller_server_ComponentController_createMergeSets													= 0x330006fc;
	public static final int control_controller_server_ComponentController_mergeSingleSet													= 0x330006fd;
	public static final int control_controller_server_ComponentController_getDefaultMergeSize												= 0x330006fe;
	public static final int control_controller_server_ComponentController_isPartitionedCollectionCleared = 0x330006ff;
	public static final int control_controller_server_ComponentController_removeBatchURIs = 0x33000700;
	public static final int control_controller_server_ComponentController_removeBatchURIsFromSearch = 0x33000701;
	public static final int control_controller_server_ComponentController_getBatchDeleteFilePath = 0x33000702;
	public static final int control_controller_server_ComponentController_finishBatchDeleteJob = 0x33000703;
	public static final int control_controller_server_ComponentController_startReadyBatchDeleteJob = 0x33000704;
	public static final int control_controller_server_ComponentController_getGlobalURLDeleteStoreDescriptors = 0x33000705;

	/**
	 * BatchDeleteJobManager takes thirteen codes, 0x33000706 to 0x33000712. getPositionInList at
	 * 0x33000707 and getJobPositionInList at 0x33000708 are different names with adjacent codes.
	 */
	public static final int control_controller_server_BatchDeleteJobManager_BatchDeleteJobManager = 0x33000706;
	public static final int control_controller_server_BatchDeleteJobManager_getPositionInList = 0x33000707;
	public static final int control_controller_server_BatchDeleteJobManager_getJobPositionInList = 0x33000708;
	public static final int control_controller_server_BatchDeleteJobManager_getJobInProgress = 0x33000709;
	public static final int control_controller_server_BatchDeleteJobManager_getJobInWaiting = 0x3300070a;
	public static final int control_controller_server_BatchDeleteJobManager_numOfJobsInQueue = 0x3300070b;
	public static final int control_controller_server_BatchDeleteJobManager_enqueue = 0x3300070c;
	public static final int control_controller_server_BatchDeleteJobManager_removeFromInProgressList = 0x3300070d;
	public static final int control_controller_server_BatchDeleteJobManager_removeFromInWaitingList = 0x3300070e;
	public static final int control_controller_server_BatchDeleteJobManager_getNextReadyJob = 0x3300070f;
	public static final int control_controller_server_BatchDeleteJobManager_getJobsInProgress = 0x33000710;
	public static final int control_controller_server_BatchDeleteJobManager_getJobsInWaiting = 0x33000711;
	public static final int control_controller_server_BatchDeleteJobManager_getJobStatus = 0x33000712;


	/**
	 * IndexBuildJob has four codes here, 0x33000713 to 0x33000716, plus getDetectChangeFlag at
	 * 855641324. Its genTimeID at 0x33000716 has a counterpart under BatchDeleteJob at 0x33000721,
	 * eleven codes higher.
	 */
	public static final int control_controller_server_IndexBuildJob_getPartNum = 0x33000713;
	public static final int control_controller_server_IndexBuildJob_getJobId = 0x33000714;
	public static final int control_controller_server_IndexBuildJob_getBuildType = 0x33000715;
	public static final int control_controller_server_IndexBuildJob_genTimeID = 0x33000716;

	/**
	 * BatchDeleteJob holds twelve codes, 0x33000717 to 0x33000722. Its enqueue-time and start-time
	 * pairs come getter first: getEnqueueTime is 0x3300071b and setEnqueueTime is 0x3300071c.
	 */
	public static final int control_controller_server_BatchDeleteJob_BatchDeleteJob = 0x33000717;
	public static final int control_controller_server_BatchDeleteJob_getCollectionID = 0x33000718;
	public static final int control_controller_server_BatchDeleteJob_getURLFilePath = 0x33000719;
	public static final int control_controller_server_BatchDeleteJob_getStoreDescriptors = 0x3300071a;
	public static final int control_controller_server_BatchDeleteJob_getEnqueueTime = 0x3300071b;
	public static final int control_controller_server_BatchDeleteJob_setEnqueueTime = 0x3300071c;
	public static final int control_controller_server_BatchDeleteJob_getStartTime = 0x3300071d;
	public static final int control_controller_server_BatchDeleteJob_setStartTime = 0x3300071e;
	public static final int control_controller_server_BatchDeleteJob_hasStarted = 0x3300071f;
	public static final int control_controller_server_BatchDeleteJob_getJobId = 0x33000720;
	public static final int control_controller_server_BatchDeleteJob_genTimeID = 0x33000721;
	/**
	 * toString at 0x33000722 (855639842) is the highest hex literal in the class, and every
	 * decimal value below it is larger.
	 */
	public static final int control_controller_server_BatchDeleteJob_toString = 0x33000722;


  
  /**
   * The decimal run starts here at 855640808, which is 0x33000AE8 in hex: 0x33000000 is 855638016,
   * and the remaining 2792 is 0xAE8. That is 966 above 0x33000722, so hex and decimal literals
   * share one numeric space, with the decimal block on top. Comparing codes across the two
   * notations means converting one into the other first.
   */
  public final static int control_controller_server_PartitionedIndexManager_createReorgMergeSets = 855640808;
  /**
   * The modifiers here read public final static, where the hex runs read public static final. Java
   * lets the order vary, so these are the same kind of compile-time constant. They can serve as
   * case labels, and two constants of equal value in one switch would fail to compile.
   */
  public final static int control_controller_server_PartitionedIndexManager_doPartitionReorg = 855640809;
  public final static int control_controller_server_PartitionedIndexManager_createMergeDelURLsFile = 855640810;
  public final static int control_controller_server_PartitionedIndexManager_updateMasterDelURLsPostMerge = 855640811;
  /**
   * getMaximumPartitionSize at 855640812 and getMaxPartsRecommended at 855640821 are
   * PartitionedIndexManager members nine codes apart. Codes of other classes lie between them.
   */
  public final static int control_controller_server_PartitionedIndexManager_getMaximumPartitionSize = 855640812;
  /**
   * logMemStats and append give CtrlException codes 855640813 and 855640814. Its constructor-named
   * code 0x330000D0 in the first run is 855638224, so these are 2589 and 2590 higher.
   */
  public final static int control_communication_common_CtrlException_logMemStats = 855640813;
  public final static int control_communication_common_CtrlException_append = 855640814;
  /**
   * uninitialize at 855640815 is the only ConfigLock code among the constants.
   */
  public final static int control_config_ConfigLock_uninitialize = 855640815;
  /**
   * getSystemConfig and getSystemConfig1 at 855640816 and 855640817 are CmdLine codes. Utilities
   * has its own getSystemConfig at 855641029, 213 higher.
   */
  public final static int control_cmdline_CmdLine_getSystemConfig = 855640816;
  public final static int control_cmdline_CmdLine_getSystemConfig1 = 855640817;
  public final static int control_cmdline_CmdLine_getSessionConfig = 855640818;
  /**
   * updatePropertyFile at 855640819 is the second MigrateConfigFilesBase code; the first,
   * logThrowable, is 0x33000010 in the first run.
   */
  public final static int control_migration_MigrateConfigFilesBase_updatePropertyFile = 855640819;
  /**
   * MigrateConfigFiles830_updateSearchServerTimeout here (855640820) and
   * MigrateConfigFiles83_updateSearchServerTimeout at 855640865 are different identifiers with the
   * same member part, 45 codes apart. A lookup that compares only the member part would mix them
   * up.
   */
  public final static int control_migration_MigrateConfigFiles830_updateSearchServerTimeout = 855640820;
  public final static int control_controller_server_PartitionedIndexManager_getMaxPartsRecommended = 855640821;
  /**
   * concatMessages, concatMessages1 and hasMessage take 855640822 to 855640824, next to
   * getMaxPartsRecommended at 855640821. insertMessages, another CtrlException member, sits at
   * 855640840.
   */
  public final static int control_communication_common_CtrlException_concatMessages = 855640822;
  public final static int control_communication_common_CtrlException_concatMessages1 = 855640823;
  public final static int control_communication_common_CtrlException_hasMessage = 855640824;
  /**
   * storeStreamableErrorMessages, its 1 twin and getSerializedErrorMessages extend ComponentBase
   * at 855640825 to 855640827. The next three lines give getErrorMessageList to three different
   * classes at 855640828 to 855640830.
   */
  public final static int control_communication_server_ComponentBase_storeStreamableErrorMessages = 855640825;
  public final static int control_communication_server_ComponentBase_storeStreamableErrorMessages1 = 855640826;
  public final static int control_communication_server_ComponentBase_getSerializedErrorMessages = 855640827;
  public final static int control_communication_server_ComponentBaseW_getErrorMessageList = 855640828;
  public final static int control_communication_client_CtrlBase_getErrorMessageList = 855640829;
  public final static int control_indexer_client_CtrlIndexer_getErrorMessageList = 855640830;
  /**
   * validateDB2User through validateNNTPGroups take six consecutive CtrlDiscovery codes, 855640831
   * to 855640836. validateDatabaseUser at 855640969 is a different member with a different code.
   */
  public final static int control_discovery_client_CtrlDiscovery_validateDB2User = 855640831;
  public final static int control_discovery_client_CtrlDiscovery_getNotesViewsAndFolders3 = 855640832;
  public final static int control_discovery_client_CtrlDiscovery_getNotesViewsAndFolders4 = 855640833;
  public final static int control_discovery_client_CtrlDiscovery_getCMUserInformation = 855640834;
  public final static int control_discovery_client_CtrlDiscovery_validateNNTPServer = 855640835;
  public final static int control_discovery_client_CtrlDiscovery_validateNNTPGroups = 855640836;
  /**
   * CollectionSearchInfo's storeCopyException and getCopyException (855640837, 855640838) are
   * followed by ComponentSearchManager's getSerializedCopyErrorMessages at 855640839. The same
   * member part recurs for ComponentSearchManagerW at 855640843 and, with a 1 twin, for
   * CtrlSearchManager at 855640844 and 855640845.
   */
  public final static int control_searchmanager_server_CollectionSearchInfo_storeCopyException = 855640837;
  public final static int control_searchmanager_server_CollectionSearchInfo_getCopyException = 855640838;
  public final static int control_searchmanager_server_ComponentSearchManager_getSerializedCopyErrorMessages = 855640839;
  public final static int control_communication_common_CtrlException_insertMessages = 855640840;
  /**
   * isRunning for CtrlSession and CtrlSessionBase, at 855640841 and 855640842, is matched later by
   * CtrlControllerClient's isRunning at 855640869; each class's isRunning has its own code.
   */
  public final static int control_communication_client_CtrlSession_isRunning = 855640841;
  public final static int control_communication_client_CtrlSessionBase_isRunning = 855640842;
  public final static int control_searchmanager_server_ComponentSearchManagerW_getSerializedCopyErrorMessages = 855640843;
  public final static int control_searchmanager_client_CtrlSearchManager_getSerializedCopyErrorMessages = 855640844;
  public final static int control_searchmanager_client_CtrlSearchManager_getSerializedCopyErrorMessages1 = 855640845;
  /**
   * getNotesUserInformation1 and validateWPUser, at 855640846 and 855640847, are CtrlDiscovery
   * codes set between searchmanager and BackupAndRestore codes. CtrlDiscovery codes appear in five
   * separate stretches of this run.
   */
  public final static int control_discovery_client_CtrlDiscovery_getNotesUserInformation1 = 855640846;
  public final static int control_discovery_client_CtrlDiscovery_validateWPUser = 855640847;
  /**
   * BackupAndRestore has six codes here, 855640848 to 855640853, then printMessage at 855640884
   * and thirteen from parseArguments at 855641132 to restoreDerbyDatabase at 855641144, twenty in
   * all.
   */
  public final static int control_cmdline_BackupAndRestore_main = 855640848;
  public final static int control_cmdline_BackupAndRestore_isRoot = 855640849;
  public final static int control_cmdline_BackupAndRestore_canCreateDir = 855640850;
  public final static int control_cmdline_BackupAndRestore_validateCustomCollectionDirectories = 855640851;
  public final static int control_cmdline_BackupAndRestore_doCustomDataDir = 855640852;
  public final static int control_cmdline_BackupAndRestore_getNode = 855640853;
  /**
   * MigrateConfigFiles84 takes its constructor-named and migrate codes here (855640854, 855640855)
   * and five more from 855640993 to 855640997. MigrateConfigFiles83's eleven codes follow at
   * 855640856 to 855640866.
   */
  public final static int control_migration_MigrateConfigFiles84_MigrateConfigFiles84 = 855640854;
  public final static int control_migration_MigrateConfigFiles84_migrate = 855640855;
  public final static int control_migration_MigrateConfigFiles83_MigrateConfigFiles83 = 855640856;
  public final static int control_migration_MigrateConfigFiles83_updateRuntimePropertiesFile = 855640857;
  public final static int control_migration_MigrateConfigFiles83_updateRuntimeSpecifiersDirectory = 855640858;
  public final static int control_migration_MigrateConfigFiles83_updateSessionFlags = 855640859;
  public final static int control_migration_MigrateConfigFiles83_migrateDirectory = 855640860;
  /**
   * migrateCustomDictionaryDirectory exists for MigrateConfigFiles83 at 855640861 and for
   * MigrateConfigFiles84 at 855640994, 133 apart.
   */
  public final static int control_migration_MigrateConfigFiles83_migrateCustomDictionaryDirectory = 855640861;
  public final static int control_migration_MigrateConfigFiles83_addSession = 855640862;
  public final static int control_migration_MigrateConfigFiles83_addServiceSession = 855640863;
  public final static int control_migration_MigrateConfigFiles83_addCollectionSession = 855640864;
  public final static int control_migration_MigrateConfigFiles83_updateSearchServerTimeout = 855640865;
  public final static int control_migration_MigrateConfigFiles83_migrate = 855640866;
  /**
   * removeChar at 855640867 is the only MigrateConfigFiles code. That name is also the start of
   * MigrateConfigFiles83, MigrateConfigFiles830 and MigrateConfigFiles84, so matching by prefix
   * alone would pull in all four classes.
   */
  public final static int control_migration_MigrateConfigFiles_removeChar = 855640867;
  /**
   * CtrlControllerClient's getState and isRunning take 855640868 and 855640869. CtrlBase's
   * getState is 0x33000075 in the first run, a different class with its own code.
   */
  public final static int control_controller_client_CtrlControllerClient_getState = 855640868;
  public final static int control_controller_client_CtrlControllerClient_isRunning = 855640869;
  /**
   * startComponent1, isDefaultApi, isConfigMgrRunning and isInCollectionRemoval (855640870 to
   * 855640873) each extend a class from an earlier run: ComponentBaseW, ComponentInterface,
   * ConfigCommandHandler, then ComponentBaseW again.
   */
  public final static int control_communication_server_ComponentBaseW_startComponent1 = 855640870;
  public final static int control_communication_client_ComponentInterface_isDefaultApi = 855640871;
  public final static int control_cmdline_ConfigCommandHandler_isConfigMgrRunning = 855640872;
  public final static int control_communication_server_ComponentBaseW_isInCollectionRemoval = 855640873;
  /**
   * initConnections at 855640874 is CasProcessorControlAdapter's only code.
   */
  public final static int control_casprocessor_server_CasProcessorControlAdapter_initConnections = 855640874;
  /**
   * requireFile, requireReadableFile, saveFile1 and copyFile1 add four FileUtility codes in a row,
   * 855640875 to 855640878; a FileUtilityTest main follows at 855640879.
   */
  public final static int control_common_FileUtility_requireFile = 855640875;
  public final static int control_common_FileUtility_requireReadableFile = 855640876;
  public final static int control_common_FileUtility_saveFile1 = 855640877;
  public final static int control_common_FileUtility_copyFile1 = 855640878;
  public final static int control_test_FileUtilityTest_main = 855640879;
  /**
   * SessionConfig, ServiceConfig and SystemConfig codes run from 855640880 to 855640883.
   * ServiceConfig holds two constructor-named entries, 855640881 and 855640882, and SystemConfig
   * adds getSessions3 and getConfigFileName at 855641127 and 855641276.
   */
  public final static int control_config_SessionConfig_isLocalNodeSession = 855640880;
  public final static int control_config_ServiceConfig_ServiceConfig = 855640881;
  public final static int control_config_ServiceConfig_ServiceConfig1 = 855640882;
  public final static int control_config_SystemConfig_getNodesCount = 855640883;
  public final static int control_cmdline_BackupAndRestore_printMessage = 855640884;
  /**
   * The save-files codes for ComponentUtilityW, ComponentUtility and CtrlUtility fill 855640885 to
   * 855640891. finalizeSaveFiles appears for all three classes, at 855640885, 855640887 and
   * 855640891, and only ComponentUtility has commitSaveFiles and rollbackSaveFiles.
   */
  public final static int control_utilities_server_ComponentUtilityW_finalizeSaveFiles = 855640885;
  public final static int control_utilities_server_ComponentUtility_getDefaultInstance = 855640886;
  public final static int control_utilities_server_ComponentUtility_finalizeSaveFiles = 855640887;
  public final static int control_utilities_server_ComponentUtility_commitSaveFiles = 855640888;
  public final static int control_utilities_server_ComponentUtility_rollbackSaveFiles = 855640889;
  public final static int control_utilities_client_CtrlUtility_saveFile1 = 855640890;
  public final static int control_utilities_client_CtrlUtility_finalizeSaveFiles = 855640891;
  /**
   * AutomateImpl's start, stop and check members take 855640892 to 855640894; setLogging and
   * loadComponents join at 855640999 and 855641000.
   */
  public final static int control_util_automate_impl_AutomateImpl_startComponents = 855640892;
  public final static int control_util_automate_impl_AutomateImpl_stopComponents = 855640893;
  public final static int control_util_automate_impl_AutomateImpl_checkComponents = 855640894;
  /**
   * The component control classes list start, stop and check in that order, some adding
   * checkInstance. HTTPControlImpl's start is 855640895. CCLControlImpl's start is 855640899, four
   * higher because HTTP also has checkInstance, and WASControlImpl's start is 855640902, three
   * higher because CCL has none.
   */
  public final static int control_util_component_impl_HTTPControlImpl_start = 855640895;
  public final static int control_util_component_impl_HTTPControlImpl_stop = 855640896;
  public final static int control_util_component_impl_HTTPControlImpl_check = 855640897;
  public final static int control_util_component_impl_HTTPControlImpl_checkInstance = 855640898;
  public final static int control_util_component_impl_CCLControlImpl_start = 855640899;
  public final static int control_util_component_impl_CCLControlImpl_stop = 855640900;
  public final static int control_util_component_impl_CCLControlImpl_check = 855640901;
  public final static int control_util_component_impl_WASControlImpl_start = 855640902;
  public final static int control_util_component_impl_WASControlImpl_stop = 855640903;
  public final static int control_util_component_impl_WASControlImpl_check = 855640904;
  public final static int control_util_component_impl_WASControlImpl_checkInstance = 855640905;
  /**
   * ControllerImpl's start, stop and check (855640906 to 855640908) are followed by checkSessions,
   * and ICControlImpl follows with checkInstance at 855640913. DB2ControlImpl writes these members
   * in the opposite order, check, stop, start, at 855641009 to 855641011.
   */
  public final static int control_util_component_impl_ControllerImpl_start = 855640906;
  public final static int control_util_component_impl_ControllerImpl_stop = 855640907;
  public final static int control_util_component_impl_ControllerImpl_check = 855640908;
  public final static int control_util_component_impl_ControllerImpl_checkSessions = 855640909;
  public final static int control_util_component_impl_ICControlImpl_start = 855640910;
  public final static int control_util_component_impl_ICControlImpl_stop = 855640911;
  public final static int control_util_component_impl_ICControlImpl_check = 855640912;
  public final static int control_util_component_impl_ICControlImpl_checkInstance = 855640913;
  /**
   * The cmdline MemoryConfigurator holds fifteen codes, 855640914 to 855640928. The migration
   * MemoryConfigurator holds fourteen, 855640932 to 855640945, with the same members in the same
   * order but no main. Matching members are 18 apart: migrate is 855640914 and 855640932, getNext
   * is 855640927 and 855640945.
   */
  public final static int control_cmdline_MemoryConfigurator_migrate = 855640914;
  public final static int control_cmdline_MemoryConfigurator_processReplacementsFile = 855640915;
  public final static int control_cmdline_MemoryConfigurator_processReplacementLine = 855640916;
  public final static int control_cmdline_MemoryConfigurator_writeFile = 855640917;
  public final static int control_cmdline_MemoryConfigurator_readFile = 855640918;
  public final static int control_cmdline_MemoryConfigurator_normalizedPath = 855640919;
  public final static int control_cmdline_MemoryConfigurator_isValidPlatform = 855640920;
  public final static int control_cmdline_MemoryConfigurator_isWin = 855640921;
  public final static int control_cmdline_MemoryConfigurator_isLinux = 855640922;
  public final static int control_cmdline_MemoryConfigurator_isAIX = 855640923;
  public final static int control_cmdline_MemoryConfigurator_isSun = 855640924;
  public final static int control_cmdline_MemoryConfigurator_isUnix = 855640925;
  public final static int control_cmdline_MemoryConfigurator_skipNext = 855640926;
  public final static int control_cmdline_MemoryConfigurator_getNext = 855640927;
  public final static int control_cmdline_MemoryConfigurator_main = 855640928;
  /**
   * MemoryConfiguratorCommandHandler sits between the two MemoryConfigurator blocks at 855640929
   * to 855640931. It puts printHelp before parseArguments, the reverse of ConfigCommandHandler's
   * order in the first run.
   */
  public final static int control_cmdline_MemoryConfiguratorCommandHandler_printHelp = 855640929;
  public final static int control_cmdline_MemoryConfiguratorCommandHandler_parseArguments = 855640930;
  public final static int control_cmdline_MemoryConfiguratorCommandHandler_handleCommand = 855640931;
  public final static int control_migration_MemoryConfigurator_migrate = 855640932;
  public final static int control_migration_MemoryConfigurator_processReplacementsFile = 855640933;
  public final static int control_migration_MemoryConfigurator_processReplacementLine = 855640934;
  public final static int control_migration_MemoryConfigurator_writeFile = 855640935;
  public final static int control_migration_MemoryConfigurator_readFile = 855640936;
  public final static int control_migration_MemoryConfigurator_normalizedPath = 855640937;
  public final static int control_migration_MemoryConfigurator_isValidPlatform = 855640938;
  public final static int control_migration_MemoryConfigurator_isWin = 855640939;
  public final static int control_migration_MemoryConfigurator_isLinux = 855640940;
  public final static int control_migration_MemoryConfigurator_isAIX = 855640941;
  public final static int control_migration_MemoryConfigurator_isSun = 855640942;
  public final static int control_migration_MemoryConfigurator_isUnix = 855640943;
  public final static int control_migration_MemoryConfigurator_skipNext = 855640944;
  public final static int control_migration_MemoryConfigurator_getNext = 855640945;
  /**
   * RdsCommandHandler's six codes, 855640946 to 855640951, put processRDSWrite before
   * processRDSRead and end with handleCommand; the rds classes' own codes start at 855641042 with
   * FileQueue.
   */
  public final static int control_cmdline_RdsCommandHandler_parseArguments = 855640946;
  public final static int control_cmdline_RdsCommandHandler_printHelp = 855640947;
  public final static int control_cmdline_RdsCommandHandler_processRDSWrite = 855640948;
  public final static int control_cmdline_RdsCommandHandler_processRDSRead = 855640949;
  public final static int control_cmdline_RdsCommandHandler_processCommand = 855640950;
  public final static int control_cmdline_RdsCommandHandler_handleCommand = 855640951;
  /**
   * These six SystemCommandHandler codes, 855640952 to 855640957, are apart from the class's
   * first-run block at 0x33000023 to 0x3300002E. systemStartall and systemStart are distinct
   * names, at 855640953 and 0x33000028.
   */
  public final static int control_cmdline_SystemCommandHandler_stopSessions = 855640952;
  public final static int control_cmdline_SystemCommandHandler_systemStartall = 855640953;
  public final static int control_cmdline_SystemCommandHandler_systemStopall = 855640954;
  public final static int control_cmdline_SystemCommandHandler_systemCheckall = 855640955;
  public final static int control_cmdline_SystemCommandHandler_systemEnableccltrace = 855640956;
  public final static int control_cmdline_SystemCommandHandler_systemDisableccltrace = 855640957;
  /**
   * authenticateUser at 855640958 is DerbyAuthenticator's only code.
   */
  public final static int control_config_DerbyAuthenticator_authenticateUser = 855640958;
  /**
   * CtrlConfigManager takes uploadTaxonomy and checkContentSize here (855640959, 855640960). Its
   * other codes, getSessionInfo, Import, export and getLastModifiedTime, lie between 855641126 and
   * 855641315.
   */
  public final static int control_configmanager_client_CtrlConfigManager_uploadTaxonomy = 855640959;
  public final static int control_configmanager_client_CtrlConfigManager_checkContentSize = 855640960;
  /**
   * UimaPearConfigHandler's three codes, 855640961 to 855640963, are joined later by
   * importDescriptorFiles at 855641289.
   */
  public final static int control_configmanager_server_UimaPearConfigHandler_updateConfigProp = 855640961;
  public final static int control_configmanager_server_UimaPearConfigHandler_checkStoreWarning = 855640962;
  public final static int control_configmanager_server_UimaPearConfigHandler_collectionHasMappings = 855640963;
  /**
   * getStoreCount lists the server class first (855640964), then W (855640965), then client
   * (855640966), a different tier order from getLocalRuntimeConfigDir in the second run. A tier's
   * position within such a triple has to be read from the name.
   */
  public final static int control_controller_server_ComponentController_getStoreCount = 855640964;
  public final static int control_controller_server_ComponentControllerW_getStoreCount = 855640965;
  public final static int control_controller_client_CtrlController_getStoreCount = 855640966;
  /**
   * CtrlDiscovery's longest block runs from toConsecutiveParams at 855640967 to
   * validateQuickPlaceUser2 at 855640991, 25 codes. getNotesUserInformation2 (855640975) sits
   * between getNotesDomainName1 and validateNotesUser2.
   */
  public final static int control_discovery_client_CtrlDiscovery_toConsecutiveParams = 855640967;
  public final static int control_discovery_client_CtrlDiscovery_setDIIOPSSLParams = 855640968;
  public final static int control_discovery_client_CtrlDiscovery_validateDatabaseUser = 855640969;
  public final static int control_discovery_client_CtrlDiscovery_getDatabaseTargetData = 855640970;
  public final static int control_discovery_client_CtrlDiscovery_getDatabaseFields = 855640971;
  public final static int control_discovery_client_CtrlDiscovery_getJDBCDriverClasspath = 855640972;
  public final static int control_discovery_client_CtrlDiscovery_validateNotesDatabases1 = 855640973;
  public final static int control_discovery_client_CtrlDiscovery_getNotesDomainName1 = 855640974;
  public final static int control_discovery_client_CtrlDiscovery_getNotesUserInformation2 = 855640975;
  public final static int control_discovery_client_CtrlDiscovery_validateNotesUser2 = 855640976;
  public final static int control_discovery_client_CtrlDiscovery_validateVBRUserID1 = 855640977;
  public final static int control_discovery_client_CtrlDiscovery_getDominoDocLibraries1 = 855640978;
  public final static int control_discovery_client_CtrlDiscovery_getDominoDocCabinets1 = 855640979;
  public final static int control_discovery_client_CtrlDiscovery_validateDominoDocDatabases1 = 855640980;
  public final static int control_discovery_client_CtrlDiscovery_getDominoDocDomainName1 = 855640981;
  public final static int control_discovery_client_CtrlDiscovery_getDominoDocUserInformation1 = 855640982;
  public final static int control_discovery_client_CtrlDiscovery_getDominoDocUserInformation2 = 855640983;
  public final static int control_discovery_client_CtrlDiscovery_validateDominoDocUser2 = 855640984;
  public final static int control_discovery_client_CtrlDiscovery_getQuickPlacePlaces1 = 855640985;
  public final static int control_discovery_client_CtrlDiscovery_getQuickPlacePlaceAndRooms1 = 855640986;
  public final static int control_discovery_client_CtrlDiscovery_validateQuickPlaceDatabases1 = 855640987;
  public final static int control_discovery_client_CtrlDiscovery_getQuickPlaceUserInformation1 = 855640988;
  public final static int control_discovery_client_CtrlDiscovery_getQuickPlaceUserInformation2 = 855640989;
  public final static int control_discovery_client_CtrlDiscovery_validateQuickPlaceUser1 = 855640990;
  public final static int control_discovery_client_CtrlDiscovery_validateQuickPlaceUser2 = 855640991;
  /**
   * updateSessionMaxHeap at 855640992 is MigrateConfigFiles822's only code. It is followed by five
   * MigrateConfigFiles84 codes up to 855640997.
   */
  public final static int control_migration_MigrateConfigFiles822_updateSessionMaxHeap = 855640992;
  public final static int control_migration_MigrateConfigFiles84_updateWebCrawlerHeaps = 855640993;
  public final static int control_migration_MigrateConfigFiles84_migrateCustomDictionaryDirectory = 855640994;
  public final static int control_migration_MigrateConfigFiles84_updateRuntimePropertiesDictionary = 855640995;
  public final static int control_migration_MigrateConfigFiles84_updatePropertyToCustomDictionary = 855640996;
  public final static int control_migration_MigrateConfigFiles84_updateSessionHeaps = 855640997;
  /**
   * migrate1 at 855640998 extends the migration MemoryConfigurator, whose migrate is 855640932, 66
   * lower.
   */
  public final static int control_migration_MemoryConfigurator_migrate1 = 855640998;
  public final static int control_util_automate_impl_AutomateImpl_setLogging = 855640999;
  public final static int control_util_automate_impl_AutomateImpl_loadComponents = 855641000;
  /**
   * ControllerImpl and WASControlImpl each take a constructor-named code and a main here
   * (855641001 to 855641004), apart from their start, stop and check codes in 855640902 to
   * 855640909.
   */
  public final static int control_util_component_impl_ControllerImpl_ControllerImpl = 855641001;
  public final static int control_util_component_impl_ControllerImpl_main = 855641002;
  public final static int control_util_component_impl_WASControlImpl_WASControlImpl = 855641003;
  public final static int control_util_component_impl_WASControlImpl_main = 855641004;
  /**
   * DB2ControlImpl has eight codes, 855641005 to 855641012. checkbad, stopBad and startBad are
   * different names from check, stop and start, which come after them, so checkbad (855641006) and
   * check (855641009) are three apart.
   */
  public final static int control_util_component_impl_DB2ControlImpl_DB2ControlImpl = 855641005;
  public final static int control_util_component_impl_DB2ControlImpl_checkbad = 855641006;
  public final static int control_util_component_impl_DB2ControlImpl_stopBad = 855641007;
  public final static int control_util_component_impl_DB2ControlImpl_startBad = 855641008;
  public final static int control_util_component_impl_DB2ControlImpl_check = 855641009;
  public final static int control_util_component_impl_DB2ControlImpl_stop = 855641010;
  public final static int control_util_component_impl_DB2ControlImpl_start = 855641011;
  public final static int control_util_component_impl_DB2ControlImpl_main = 855641012;
  /**
   * FlushStreams has two constructor-named codes and run at 855641013 to 855641015, and close far
   * later at 855641178.
   */
  public final static int control_util_component_impl_FlushStreams_FlushStreams = 855641013;
  public final static int control_util_component_impl_FlushStreams_FlushStreams1 = 855641014;
  public final static int control_util_component_impl_FlushStreams_run = 855641015;
  /**
   * BaseComponent's seven codes here, 855641016 to 855641022, pair isStartable with setStartable
   * and isStopable with setStopable, then the valid-node members. getName, setName, isStatus and
   * setStatus join at 855641167 to 855641170.
   */
  public final static int control_util_component_impl_BaseComponent_isStartable = 855641016;
  public final static int control_util_component_impl_BaseComponent_setStartable = 855641017;
  public final static int control_util_component_impl_BaseComponent_isStopable = 855641018;
  public final static int control_util_component_impl_BaseComponent_setStopable = 855641019;
  public final static int control_util_component_impl_BaseComponent_isValidNode = 855641020;
  public final static int control_util_component_impl_BaseComponent_getValidNodes = 855641021;
  public final static int control_util_component_impl_BaseComponent_setValidNodes = 855641022;
  /**
   * HTTPControlImpl and CCLControlImpl take constructor-named and main codes at 855641023 to
   * 855641026, bringing HTTPControlImpl to six codes and CCLControlImpl to five.
   */
  public final static int control_util_component_impl_HTTPControlImpl_HTTPControlImpl = 855641023;
  public final static int control_util_component_impl_HTTPControlImpl_main = 855641024;
  public final static int control_util_component_impl_CCLControlImpl_CCLControlImpl = 855641025;
  public final static int control_util_component_impl_CCLControlImpl_main = 855641026;
  /**
   * Utilities holds nine codes, 855641027 to 855641035; isNodeSynchronized and isIndexerNode
   * follow at 855641171 and 855641172. SystemCommandHandler's isIndexerNode at 855641176 is a
   * separate code, four higher.
   */
  public final static int control_util_component_impl_Utilities_Utilities = 855641027;
  public final static int control_util_component_impl_Utilities_invokeCommand = 855641028;
  public final static int control_util_component_impl_Utilities_getSystemConfig = 855641029;
  public final static int control_util_component_impl_Utilities_getHostName = 855641030;
  public final static int control_util_component_impl_Utilities_getNodeID = 855641031;
  public final static int control_util_component_impl_Utilities_getHTTPPort = 855641032;
  public final static int control_util_component_impl_Utilities_getNodeConfig = 855641033;
  public final static int control_util_component_impl_Utilities_isCCLRunning = 855641034;
  public final static int control_util_component_impl_Utilities_getFormattedMessage = 855641035;
  /**
   * DriverComponents (855641036, 855641037) and InvokeHTTPWASCommands (855641038 to 855641041)
   * follow; InvokeHTTPWASCommands adds workWithIC at 855641101.
   */
  public final static int control_util_driver_DriverComponents_printUsage = 855641036;
  public final static int control_util_driver_DriverComponents_main = 855641037;
  public final static int control_util_driver_InvokeHTTPWASCommands_Usage = 855641038;
  public final static int control_util_driver_InvokeHTTPWASCommands_workWithHTTP = 855641039;
  public final static int control_util_driver_InvokeHTTPWASCommands_workWithWAS = 855641040;
  public final static int control_util_driver_InvokeHTTPWASCommands_main = 855641041;
  /**
   * FileQueue holds twenty-five codes here, 855641042 to 855641066, with reinit written before the
   * constructor-named entry. Six more follow later: checkNextDocument at 855641102, four from init
   * to checkRDSLimit at 855641148 to 855641151, and setRDSFileLimit at 855641165.
   */
  public final static int control_rds_FileQueue_reinit = 855641042;
  public final static int control_rds_FileQueue_FileQueue = 855641043;
  public final static int control_rds_FileQueue_size = 855641044;
  public final static int control_rds_FileQueue_readBytes = 855641045;
  public final static int control_rds_FileQueue_readUInt32 = 855641046;
  public final static int control_rds_FileQueue_writeBytes = 855641047;
  public final static int control_rds_FileQueue_writeBytes1 = 855641048;
  public final static int control_rds_FileQueue_writeUInt32 = 855641049;
  public final static int control_rds_FileQueue_writeUInt321 = 855641050;
  public final static int control_rds_FileQueue_writeHeader = 855641051;
  public final static int control_rds_FileQueue_readHeader = 855641052;
  public final static int control_rds_FileQueue_sync = 855641053;
  public final static int control_rds_FileQueue_switchQueue = 855641054;
  public final static int control_rds_FileQueue_checkQueueSize = 855641055;
  public final static int control_rds_FileQueue_checkQueueIndex = 855641056;
  public final static int control_rds_FileQueue_close = 855641057;
  public final static int control_rds_FileQueue_pclose = 855641058;
  public final static int control_rds_FileQueue_finalize = 855641059;
  public final static int control_rds_FileQueue_checkWriteConsistency = 855641060;
  public final static int control_rds_FileQueue_open = 855641061;
  public final static int control_rds_FileQueue_getDocument = 855641062;
  /**
   * setMaxWriteBufferSize, setMaxQueueSize and setRDSLimit run 855641063 to 855641065.
   * setRDSFileLimit, a different name, sits at 855641165, exactly 100 above setRDSLimit.
   */
  public final static int control_rds_FileQueue_setMaxWriteBufferSize = 855641063;
  public final static int control_rds_FileQueue_setMaxQueueSize = 855641064;
  public final static int control_rds_FileQueue_setRDSLimit = 855641065;
  public final static int control_rds_FileQueue_putDocument = 855641066;
  /**
   * RDSFileWriter takes seven codes, 855641067 to 855641073, ending with cmdline; RDSFileReader
   * has its own cmdline at 855641079.
   */
  public final static int control_rds_RDSFileWriter_RDSFileWriter = 855641067;
  public final static int control_rds_RDSFileWriter_getCollectionId = 855641068;
  public final static int control_rds_RDSFileWriter_open = 855641069;
  public final static int control_rds_RDSFileWriter_remove = 855641070;
  public final static int control_rds_RDSFileWriter_finalize = 855641071;
  public final static int control_rds_RDSFileWriter_close = 855641072;
  public final static int control_rds_RDSFileWriter_cmdline = 855641073;
  /**
   * The Compare constructor-named code at 855641074 ends this stretch. After the comment the run
   * carries on at 855641075, so the comment marks no break in the numbering.
   */
  public final static int control_rds_RDSFileReader_Compare_Compare = 855641074;

// Numeric function identifiers for control, RDS, configuration, search and controller operations.


	public final static int  control_rds_RDSFileReader_Compare_compare                    = 855641075;
	/**
	 * RDSFileReader's own codes begin here at 855641076, after Compare_compare at 855641075. The
	 * getArgAs members, getMessageListAsString and isMatch add six more at 855641103 to 855641108.
	 */
	public final static int  control_rds_RDSFileReader_RDSFileReader                      = 855641076;
	public final static int  control_rds_RDSFileReader_open                               = 855641077;
	public final static int  control_rds_RDSFileReader_getQueueList                       = 855641078;
	public final static int  control_rds_RDSFileReader_cmdline                            = 855641079;
	/**
	 * RDSSwitchThread's four codes, 855641080 to 855641083, put register and unregister on either
	 * side of finalize, with run last.
	 */
	public final static int  control_rds_RDSSwitchThread_register                         = 855641080;
	public final static int  control_rds_RDSSwitchThread_finalize                         = 855641081;
	public final static int  control_rds_RDSSwitchThread_unregister                       = 855641082;
	public final static int  control_rds_RDSSwitchThread_run                              = 855641083;
	/**
	 * RDSDocument holds fourteen codes, 855641084 to 855641097. The setters run Content, Metadata,
	 * URI, HttpCode, Flags at 855641088 to 855641092, but the getters run HttpCode, URI, Flags,
	 * Content, Metadata at 855641093 to 855641097. A getter is therefore not its setter plus a
	 * fixed amount: setContent to getContent is 8, while setHttpCode to getHttpCode is 2.
	 */
	public final static int  control_rds_RDSDocument_RDSDocument                          = 855641084;
	public final static int  control_rds_RDSDocument_clear                                = 855641085;
	public final static int  control_rds_RDSDocument_summary                              = 855641086;
	public final static int  control_rds_RDSDocument_toString                             = 855641087;
	public final static int  control_rds_RDSDocument_setContent                           = 855641088;
	public final static int  control_rds_RDSDocument_setMetadata                          = 855641089;
	public final static int  control_rds_RDSDocument_setURI                               = 855641090;
	public final static int  control_rds_RDSDocument_setHttpCode                          = 855641091;
	public final static int  control_rds_RDSDocument_setFlags                             = 855641092;
	public final static int  control_rds_RDSDocument_getHttpCode                          = 855641093;
	public final static int  control_rds_RDSDocument_getURI                               = 855641094;
	public final static int  control_rds_RDSDocument_getFlags                             = 855641095;
	public final static int  control_rds_RDSDocument_getContent                           = 855641096;
	public final static int  control_rds_RDSDocument_getMetadata                          = 855641097;
	/**
	 * getCrawlerDataDir at 855641098 is CrawlerUtility's only code. ICControlImpl's
	 * constructor-named entry and isInstalledLocally follow at 855641099 and 855641100, well after
	 * its start to checkInstance codes at 855640910 to 855640913.
	 */
	public final static int  control_crawler_server_CrawlerUtility_getCrawlerDataDir      = 855641098;
	public final static int  control_util_component_impl_ICControlImpl_ICControlImpl      = 855641099;
	public final static int  control_util_component_impl_ICControlImpl_isInstalledLocally = 855641100;
	public final static int  control_util_driver_InvokeHTTPWASCommands_workWithIC         = 855641101;
	/**
	 * checkNextDocument returns to FileQueue at 855641102, and the six RDSFileReader codes after
	 * it reach 855641108. The mixed tab-and-space padding on these lines does not change the
	 * values.
	 */
	public final static int  control_rds_FileQueue_checkNextDocument            		  = 855641102;
	public final static int  control_rds_RDSFileReader_getArgAsBoolean            		  = 855641103;
	public final static int  control_rds_RDSFileReader_getArgAsString          			  = 855641104;
	public final static int  control_rds_RDSFileReader_getArgAsInt       			      = 855641105;
	public final static int  control_rds_RDSFileReader_getArgAsOption          			  = 855641106;
	public final static int  control_rds_RDSFileReader_getMessageListAsString		      = 855641107;
	public final static int  control_rds_RDSFileReader_isMatch                     		  = 855641108;
	/**
	 * PropertyRecord holds nine codes, 855641109 to 855641117, plus setSessionProperty and
	 * getSessionProperty at 855641145 and 855641146. Its set/get members are spread out, so
	 * setIndexMatch (855641111) and getIndexMatch (855641114) are three apart.
	 */
	public final static int  control_configmanager_server_PropertyRecord_PropertyRecord1  						 = 855641109;
	public final static int  control_configmanager_server_PropertyRecord_setNotifyId                             = 855641110;
	public final static int  control_configmanager_server_PropertyRecord_setIndexMatch                           = 855641111;
	public final static int  control_configmanager_server_PropertyRecord_setIndexId                              = 855641112;
	public final static int  control_configmanager_server_PropertyRecord_getFiles                                = 855641113;
	public final static int  control_configmanager_server_PropertyRecord_getIndexMatch                           = 855641114;
	public final static int  control_configmanager_server_PropertyRecord_getIndexId                              = 855641115;
	public final static int  control_configmanager_server_PropertyRecord_getIndexPrefix                          = 855641116;
	public final static int  control_configmanager_server_PropertyRecord_getNotifyId                         	 = 855641117;
	/**
	 * getSessionInfo is given to four classes: ComponentConfigManagerW (855641118) and
	 * ComponentConfigManager (855641119) here, then CtrlConfigManagerClient and CtrlConfigManager
	 * at 855641125 and 855641126, with the five PropertyManager codes in between.
	 */
	public final static int  control_configmanager_server_ComponentConfigManagerW_getSessionInfo     = 855641118;
	public final static int  control_configmanager_server_ComponentConfigManager_getSessionInfo      = 855641119;
	/**
	 * PropertyManager's five codes, 855641120 to 855641124, include replacePlaceHolders.
	 * replacePlaceHolder1 at 855641290 is a different name, so mapping a code back needs the exact
	 * spelling, singular or plural.
	 */
	public final static int  control_configmanager_server_PropertyManager_extractFields                          = 855641120;
	public final static int  control_configmanager_server_PropertyManager_replaceMatch                           = 855641121;
	public final static int  control_configmanager_server_PropertyManager_replacePlaceHolders                    = 855641122;
	public final static int  control_configmanager_server_PropertyManager_isIndexMatch                           = 855641123;
	public final static int  control_configmanager_server_PropertyManager_resolveExtendedPropertyId              = 855641124;
	public final static int  control_configmanager_client_CtrlConfigManagerClient_getSessionInfo 	= 855641125;
	public final static int  control_configmanager_client_CtrlConfigManager_getSessionInfo      	= 855641126;
	public final static int  control_config_SystemConfig_getSessions3                               = 855641127;
	/**
	 * CPMStatusListener's four later codes, 855641128 to 855641131, come long after its twelve
	 * second-run codes at 0x33000645 to 0x33000650.
	 */
	public final static int  control_parserservice_server_CPMStatusListener_setNumCpmThreads       = 855641128;
	public final static int  control_parserservice_server_CPMStatusListener_isInitializationCompleted   = 855641129;
	public final static int  control_parserservice_server_CPMStatusListener_waitForInitializationComplete   = 855641130;
	public final static int  control_parserservice_server_CPMStatusListener_isAborted   			= 855641131;
	/**
	 * This thirteen-code BackupAndRestore block, 855641132 to 855641144, lists validate, backup
	 * and restore members in that order after parseArguments and initializeSystemConfig.
	 * backupDerbyDatabase (855641139) and restoreDerbyDatabase (855641144) are five apart.
	 */
	public final static int  control_cmdline_BackupAndRestore_parseArguments   						= 855641132;
	public final static int  control_cmdline_BackupAndRestore_initializeSystemConfig   				= 855641133;
	public final static int  control_cmdline_BackupAndRestore_doValidate   							= 855641134;
	public final static int  control_cmdline_BackupAndRestore_validateData  						= 855641135;
	public final static int  control_cmdline_BackupAndRestore_doBackup  							= 855641136;
	public final static int  control_cmdline_BackupAndRestore_backupData   							= 855641137;
	public final static int  control_cmdline_BackupAndRestore_backupDatabase  						= 855641138;
	public final static int  control_cmdline_BackupAndRestore_backupDerbyDatabase  					= 855641139;
	public final static int  control_cmdline_BackupAndRestore_doRestore   							= 855641140;
	public final static int  control_cmdline_BackupAndRestore_restoreData   						= 855641141;
	public final static int  control_cmdline_BackupAndRestore_restoreDatabase  						= 855641142;
	public final static int  control_cmdline_BackupAndRestore_shutdownDB  							= 855641143;
	public final static int  control_cmdline_BackupAndRestore_restoreDerbyDatabase   				= 855641144;
	/**
	 * setSessionProperty and getSessionProperty (855641145, 855641146) extend PropertyRecord;
	 * mergeArrays at 855641147 goes back to FileUtility.
	 */
	public final static int  control_configmanager_server_PropertyRecord_setSessionProperty   		= 855641145;
	public final static int  control_configmanager_server_PropertyRecord_getSessionProperty   		= 855641146;
	public final static int  control_common_FileUtility_mergeArrays   								= 855641147;
	/**
	 * FileQueue's init, FileQueue1, computeRDSSize and checkRDSLimit take 855641148 to 855641151.
	 * FileQueue1 is the class's second constructor-named code, 106 above FileQueue_FileQueue at
	 * 855641043.
	 */
	public final static int  control_rds_FileQueue_init  											= 855641148;
	public final static int  control_rds_FileQueue_FileQueue1   									= 855641149;
	public final static int  control_rds_FileQueue_computeRDSSize   								= 855641150;
	public final static int  control_rds_FileQueue_checkRDSLimit  									= 855641151;
	/**
	 * CtrlBase's destroy at 855641152 is followed by four checkStoppedCCLEx codes, 855641153 to
	 * 855641156, two each for CtrlSession and CtrlSessionBase, with each base name followed by its
	 * 1 twin.
	 */
	public final static int  control_communication_client_CtrlBase_destroy  							= 855641152;
	public final static int  control_communication_client_CtrlSession_checkStoppedCCLEx  			= 855641153;
	public final static int  control_communication_client_CtrlSession_checkStoppedCCLEx1  			= 855641154;
	public final static int  control_communication_client_CtrlSessionBase_checkStoppedCCLEx  		= 855641155;
	public final static int  control_communication_client_CtrlSessionBase_checkStoppedCCLEx1  		= 855641156;
    /**
     * getNodeId for CtrlSessionBase (855641157) and CtrlSessionClient (855641158) matches
     * getNodePort for the same two classes at 855641273 and 855641274, in the same class order.
     */
    public final static int  control_communication_client_CtrlSessionBase_getNodeId  				= 855641157;
	public final static int  control_communication_client_CtrlSessionClient_getNodeId  				= 855641158;
	/**
	 * From getNodeDirectory at 855641159 to getCollectionParserMonitorStatus1 at 855641164, these
	 * lines add codes to five classes, two of them the IndexCopyHandler trace setters at 855641160
	 * and 855641161.
	 */
	public final static int  control_configmanager_server_ComponentConfigManager_getNodeDirectory 	= 855641159;
	public final static int  control_controller_server_IndexCopyHandler_setTraceBuffer 				= 855641160;
	public final static int  control_controller_server_IndexCopyHandler_setTraceStatus  			= 855641161;
	public final static int  control_controller_server_IndexBuildThread_resumeParser  				= 855641162;
	public final static int  control_discovery_client_CtrlDiscovery_getSupportedDatabases  			= 855641163;
	public final static int  control_monitor_client_CtrlMonitor_getCollectionParserMonitorStatus1   = 855641164;
    public final static int  control_rds_FileQueue_setRDSFileLimit                               	= 855641165;
    public final static int  control_searchmanager_server_ComponentSearchManager_removeCollectionSearchInfoList               	= 855641166;
    /**
     * BaseComponent's getName, setName, isStatus and setStatus take 855641167 to 855641170, with
     * the get or is form first in each pair.
     */
    public final static int  control_util_component_impl_BaseComponent_getName                               	= 855641167;
    public final static int  control_util_component_impl_BaseComponent_setName                               	= 855641168;
    public final static int  control_util_component_impl_BaseComponent_isStatus                               	= 855641169;
    public final static int  control_util_component_impl_BaseComponent_setStatus                               	= 855641170;
    public final static int  control_util_component_impl_Utilities_isNodeSynchronized                            	= 855641171;
    public final static int  control_util_component_impl_Utilities_isIndexerNode  									   	   = 855641172;
    /**
     * getLogProperties and initAuditLogger give ComponentBaseW the codes 855641173 and 855641174,
     * 2869 above the last code of its first-run block, 0x33000120 (855638304).
     */
    public final static int  control_communication_server_ComponentBaseW_getLogProperties						   	   = 855641173;
    public final static int  control_communication_server_ComponentBaseW_initAuditLogger						  	   = 855641174;
    /**
     * getServiceConfig (855641175) adds to CmdLine's getSystemConfig and getSessionConfig at
     * 855640816 to 855640818; the next two lines extend SystemCommandHandler at 855641176 and
     * 855641177.
     */
    public final static int  control_cmdline_CmdLine_getServiceConfig														= 855641175;
    public final static int  control_cmdline_SystemCommandHandler_isIndexerNode    											= 855641176;
    public final static int  control_cmdline_SystemCommandHandler_getStartSequence											= 855641177;
    public final static int  control_util_component_impl_FlushStreams_close                                 		   				= 855641178;
    public final static int  control_configmanager_server_ComponentConfigManager_getRemovedCrawlerIDs         		   				= 855641179;
    /**
     * AlertProcessor and AlertConfiguration each take a getter and setter pair, 855641180 to
     * 855641183, getter first. They are the only logProcessor codes among the constants.
     */
    public final static int  control_logProcessor_AlertProcessor_getSystemExcMsgIDs  												= 855641180;
    public final static int  control_logProcessor_AlertProcessor_setSystemExcMsgIDs  												= 855641181;
    public final static int  control_logProcessor_AlertConfiguration_getExcludeIDs 	 												= 855641182;
    public final static int  control_logProcessor_AlertConfiguration_setExcludeIDs 	 												= 855641183;
    /**
     * rollbackGeneration and commitGeneration go to the client, server and W search-manager
     * classes, 855641184 to 855641189, with rollback before commit in each pair. The tier order
     * client, server, W matches getLocalRuntimeConfigDir in the second run.
     */
    public final static int  control_searchmanager_client_CtrlSearchManager_rollbackGeneration                               = 855641184;
    public final static int  control_searchmanager_client_CtrlSearchManager_commitGeneration                                 = 855641185;
    public final static int  control_searchmanager_server_ComponentSearchManager_rollbackGeneration                          = 855641186;
    public final static int  control_searchmanager_server_ComponentSearchManager_commitGeneration                            = 855641187;
    public final static int  control_searchmanager_server_ComponentSearchManagerW_rollbackGeneration                         = 855641188;
    public final static int  control_searchmanager_server_ComponentSearchManagerW_commitGeneration                           = 855641189;
    /**
     * CollectionSearchInfo adds saveRollbackFile, checkAndDoRollback and doCommit at 855641190 to
     * 855641192. IndexBuildInfo has its own saveRollbackFile at 855641202, twelve higher.
     */
    public final static int  control_searchmanager_server_CollectionSearchInfo_saveRollbackFile                              = 855641190;
    public final static int  control_searchmanager_server_CollectionSearchInfo_checkAndDoRollback                            = 855641191;
    public final static int  control_searchmanager_server_CollectionSearchInfo_doCommit                                      = 855641192;
    /**
     * deleteBalanced at 855641193 extends IndexBuildHistory. The next three lines give
     * IndexCopyHandler rollbackCopyGeneration, commitCopyGeneration and throwOnForceExit at
     * 855641194 to 855641196.
     */
    public final static int  control_controller_common_IndexBuildHistory_deleteBalanced                                      = 855641193;
    public final static int  control_controller_server_IndexCopyHandler_rollbackCopyGeneration                              = 855641194;
    public final static int  control_controller_server_IndexCopyHandler_commitCopyGeneration                                = 855641195;
    public final static int  control_controller_server_IndexCopyHandler_throwOnForceExit                                     = 855641196;
    /**
     * IndexBuildThread's cleanupTempFiles, cleanupPrevGenFiles and throwOnForceExit (855641197 to
     * 855641199) follow IndexCopyHandler's throwOnForceExit at 855641196, so the two
     * throwOnForceExit codes are three apart.
     */
    public final static int  control_controller_server_IndexBuildThread_cleanupTempFiles                                     = 855641197;
    public final static int  control_controller_server_IndexBuildThread_cleanupPrevGenFiles                                  = 855641198;
    public final static int  control_controller_server_IndexBuildThread_throwOnForceExit                                     = 855641199;
    /**
     * IndexBuildInfo's five codes here, 855641200 to 855641204, end with rollback and commit.
     * ComponentController's removeTempFiles and removePreviousGeneration follow at 855641205 and
     * 855641206.
     */
    public final static int  control_controller_server_IndexBuildInfo_initFromProperties                                              = 855641200;
    public final static int  control_controller_server_IndexBuildInfo_populateProperties                                              = 855641201;
    public final static int  control_controller_server_IndexBuildInfo_saveRollbackFile                                               = 855641202;
    public final static int  control_controller_server_IndexBuildInfo_rollback                                                        = 855641203;
    public final static int  control_controller_server_IndexBuildInfo_commit                                                         = 855641204;
    public final static int  control_controller_server_ComponentController_removeTempFiles                                          = 855641205;
    public final static int  control_controller_server_ComponentController_removePreviousGeneration                                  = 855641206;
    /**
     * ApiRequestInfo's five codes run 855641207 to 855641211. setFileNameAndLineNumber then goes
     * to CtrlSessionBase at 855641212 and to CtrlSession at 855641215, with ComponentAPI's
     * setTimeout and CtrlBase's getApiRequestInfo between them.
     */
    public final static int  control_communication_client_ApiRequestInfo_ApiRequestInfo 			= 855641207;
    public final static int  control_communication_client_ApiRequestInfo_infoToString 				= 855641208;
    public final static int  control_communication_client_ApiRequestInfo_add 						= 855641209;
    public final static int  control_communication_client_ApiRequestInfo_remove 					= 855641210;
    public final static int  control_communication_client_ApiRequestInfo_toString 					= 855641211;
    public final static int  control_communication_client_CtrlSessionBase_setFileNameAndLineNumber  = 855641212;
    public final static int  control_communication_client_ComponentAPI_setTimeout                    = 855641213;
    public final static int  control_communication_client_CtrlBase_getApiRequestInfo                 = 855641214;
    public final static int  control_communication_client_CtrlSession_setFileNameAndLineNumber      = 855641215;
    /**
     * ComponentBaseW's getApiRequestInfo at 855641216 is two above CtrlBase's at 855641214.
     */
    public final static int  control_communication_server_ComponentBaseW_getApiRequestInfo			= 855641216;
    /**
     * The three user-information members with suffix 3, for Notes, DominoDoc and QuickPlace, take
     * 855641217 to 855641219. Their suffix-2 forms sit at 855640975, 855640983 and 855640989.
     */
    public final static int  control_discovery_client_CtrlDiscovery_getNotesUserInformation3        = 855641217;
    public final static int  control_discovery_client_CtrlDiscovery_getDominoDocUserInformation3    = 855641218;
    public final static int  control_discovery_client_CtrlDiscovery_getQuickPlaceUserInformation3   = 855641219;
    /**
     * ImportCommandHandler and ExportCommandHandler follow the printHelp-then-handleCommand
     * pattern of the first-run handlers, taking 855641220 to 855641223.
     */
    public final static int  control_cmdline_ImportCommandHandler_printHelp                         = 855641220;
    public final static int  control_cmdline_ImportCommandHandler_handleCommand                     = 855641221;
    public final static int  control_cmdline_ExportCommandHandler_printHelp                         = 855641222;
    public final static int  control_cmdline_ExportCommandHandler_handleCommand                     = 855641223;
    public final static int  control_configmanager_client_CtrlConfigManager_Import 					= 855641224;
    public final static int  control_configmanager_client_CtrlConfigManager_export  				= 855641225;
    /**
     * Export holds thirteen codes, 855641226 to 855641238, and its FileInfo entries take 855641239
     * to 855641241. checkDictionary at 855641280 is a different name from checkDictionaries at
     * 855641230, fifty codes away.
     */
    public final static int  control_configmanager_server_Export_Export                             = 855641226;
    public final static int  control_configmanager_server_Export_validateArguments                  = 855641227;
    public final static int  control_configmanager_server_Export_writeZipFile                       = 855641228;
    public final static int  control_configmanager_server_Export_checkAnnotator                     = 855641229;
    public final static int  control_configmanager_server_Export_checkDictionaries                  = 855641230;
    public final static int  control_configmanager_server_Export_buildEsCfg                         = 855641231;
    public final static int  control_configmanager_server_Export_getCollectionInfo                  = 855641232;
    public final static int  control_configmanager_server_Export_isCrawlProperties                  = 855641233;
    public final static int  control_configmanager_server_Export_isSpecifiersDir                    = 855641234;
    public final static int  control_configmanager_server_Export_buildFileList                      = 855641235;
    public final static int  control_configmanager_server_Export_buildFileList1                      = 855641236;
    public final static int  control_configmanager_server_Export_zipFilesInList                     = 855641237;
    public final static int  control_configmanager_server_Export_addOutputToZip                     = 855641238;
    public final static int  control_configmanager_server_Export_FileInfo_FileInfo                  = 855641239;
    public final static int  control_configmanager_server_Export_FileInfo_getRoot                   = 855641240;
    public final static int  control_configmanager_server_Export_FileInfo_getRelative               = 855641241;
    /**
     * importexport goes to ComponentConfigManager (855641242) before ComponentConfigManagerW
     * (855641243), while getSessionInfo lists W first, so the W entry's place in such a pair
     * varies.
     */
    public final static int  control_configmanager_server_ComponentConfigManager_importexport       = 855641242;
    public final static int  control_configmanager_server_ComponentConfigManagerW_importexport      = 855641243;
    /**
     * getCollectionDictionaryName goes to three handler classes at 855641244 to 855641246.
     */
    public final static int  control_configmanager_server_DictionaryConfigHandler_getCollectionDictionaryName            = 855641244;
    public final static int  control_configmanager_server_DictionaryHandlerDispatcher_getCollectionDictionaryName        = 855641245;
    public final static int  control_configmanager_server_SynonymConfigHandler_getCollectionDictionaryName               = 855641246;
    /**
     * ImportExportBase has eight codes here, 855641247 to 855641254. Four more come later:
     * getCollectionPearName at 855641284, and three from migrateConfigFilePassword at 855641291 to
     * checkCrawlerPlugins at 855641293.
     */
    public final static int  control_configmanager_server_ImportExportBase_ImportExportBase          = 855641247;
    public final static int  control_configmanager_server_ImportExportBase_validateArguments         = 855641248;
    public final static int  control_configmanager_server_ImportExportBase_addPrintWriter            = 855641249;
    public final static int  control_configmanager_server_ImportExportBase_addInfoMsg                = 855641250;
    public final static int  control_configmanager_server_ImportExportBase_getInfoMsgs               = 855641251;
    public final static int  control_configmanager_server_ImportExportBase_addInfoMsgs               = 855641252;
    public final static int  control_configmanager_server_ImportExportBase_getTimeStamp              = 855641253;
    public final static int  control_configmanager_server_ImportExportBase_checkZipName              = 855641254;
    /**
     * Import holds twelve codes here, 855641255 to 855641266. More Import codes come at 855641281
     * to 855641283, 855641285 and 855641294 to 855641299. importSessionConfig1 at 855641296 is 35
     * above importSessionConfig at 855641261.
     */
    public final static int  control_configmanager_server_Import_Import              				= 855641255;
    public final static int  control_configmanager_server_Import_validateArguments                  = 855641256;
    public final static int  control_configmanager_server_Import_extractZipEntry                     = 855641257;
    public final static int  control_configmanager_server_Import_loadCollectionConfig                = 855641258;
    public final static int  control_configmanager_server_Import_addCollection                       = 855641259;
    public final static int  control_configmanager_server_Import_getSessionNodeConfig                = 855641260;
    public final static int  control_configmanager_server_Import_importSessionConfig                 = 855641261;
    public final static int  control_configmanager_server_Import_checkParserNumThreads               = 855641262;
    public final static int  control_configmanager_server_Import_getImportSessionConfig              = 855641263;
    public final static int  control_configmanager_server_Import_importCollectionConfig              = 855641264;
    public final static int  control_configmanager_server_Import_importIndexSchedules                = 855641265;
    public final static int  control_configmanager_server_Import_readZipFile              			= 855641266;
    public final static int  control_configmanager_server_test_main  								= 855641267;
    /**
     * CtrlScheduler's initSchedules1 and toString take 855641268 and 855641269; CmdLine's
     * getConfigManagerClient and getLocalConfigManager follow at 855641270 and 855641271.
     */
    public final static int  control_scheduler_client_CtrlScheduler_initSchedules1                       = 855641268;
    public final static int  control_scheduler_client_CtrlScheduler_toString                       		 = 855641269;
    public final static int  control_cmdline_CmdLine_getConfigManagerClient  	 	                     = 855641270;
    public final static int  control_cmdline_CmdLine_getLocalConfigManager  	 							 = 855641271;
    /**
     * loadLocalConfigManager at 855641272 extends SystemCommandHandler, one above CmdLine's
     * getLocalConfigManager.
     */
    public final static int  control_cmdline_SystemCommandHandler_loadLocalConfigManager    		 		 = 855641272;
    public final static int  control_communication_client_CtrlSessionBase_getNodePort      		 		 = 855641273;
    public final static int  control_communication_client_CtrlSessionClient_getNodePort     		 		 = 855641274;
    /**
     * BasicPearCfgHandler's getPearObjectByName at 855641275 and getPearObjects at 855641303 are
     * 28 apart.
     */
    public final static int  control_config_BasicPearCfgHandler_getPearObjectByName     		 		 	 = 855641275;
    public final static int  control_config_SystemConfig_getConfigFileName                               	 = 855641276;
    /**
     * DictionaryConfigHandler's setConfigDirectory (855641277) and the two
     * DictionaryHandlerDispatcher getters (855641278, 855641279) extend classes that already have
     * getCollectionDictionaryName codes at 855641244 and 855641245.
     */
    public final static int  control_configmanager_server_DictionaryConfigHandler_setConfigDirectory     	 = 855641277;
    public final static int  control_configmanager_server_DictionaryHandlerDispatcher_getDictionaryConfigHandler  	 = 855641278;
    public final static int  control_configmanager_server_DictionaryHandlerDispatcher_getSynonymConfigHandler    	 = 855641279;
    public final static int  control_configmanager_server_Export_checkDictionary     	 					 = 855641280;
    public final static int  control_configmanager_server_Import_importAnnotators     	 					 = 855641281;
    public final static int  control_configmanager_server_Import_importDictionary     	 					 = 855641282;
    public final static int  control_configmanager_server_Import_importSynonymDictionary     	 			 = 855641283;
    public final static int  control_configmanager_server_ImportExportBase_getCollectionPearName    	 	 = 855641284;
    public final static int  control_configmanager_server_Import_checkVersion    	 					     = 855641285;
    /**
     * replaceAndCopyFile1 at 855641286 matches by name FileUtility's replaceAndCopyFile at
     * 0x33000062 (855638114), 3172 lower.
     */
    public final static int  control_common_FileUtility_replaceAndCopyFile1    	 						 = 855641286;
    /**
     * separator at 855641287 is the last CmdLine code in the class.
     */
    public final static int  control_cmdline_CmdLine_separator    	 									 = 855641287;
    /**
     * cleanPearDirectories (855641288) and importDescriptorFiles (855641289) add to
     * ComponentConfigManager and UimaPearConfigHandler.
     */
    public final static int  control_configmanager_server_ComponentConfigManager_cleanPearDirectories    	 = 855641288;
    public final static int  control_configmanager_server_UimaPearConfigHandler_importDescriptorFiles        = 855641289;
    public final static int  control_configmanager_server_PropertyManager_replacePlaceHolder1      			 = 855641290;
    /**
     * migrateConfigFilePassword, checkPlugin and checkCrawlerPlugins extend ImportExportBase at
     * 855641291 to 855641293.
     */
    public final static int  control_configmanager_server_ImportExportBase_migrateConfigFilePassword      	 = 855641291;
    public final static int  control_configmanager_server_ImportExportBase_checkPlugin      	 				 = 855641292;
    public final static int  control_configmanager_server_ImportExportBase_checkCrawlerPlugins      	 		 = 855641293;
    public final static int  control_configmanager_server_Import_checkMemoryModel      	 					 = 855641294;
    public final static int  control_configmanager_server_Import_addCrawlers      	 						 = 855641295;
    public final static int  control_configmanager_server_Import_importSessionConfig1      	 			     = 855641296;
    public final static int  control_configmanager_server_Import_getSourceSessionConfig      	 			 = 855641297;
    public final static int  control_configmanager_server_Import_mapCollectionConfig      	 				 = 855641298;
    /**
     * This constant's initializer sits two lines down. Java ignores line breaks inside a
     * declaration, so addSessionMapping is 855641299, one above mapCollectionConfig, and the run
     * continues unbroken into SessionMapping below.
     */
    public final static int  control_configmanager_server_Import_addSessionMapping      	 					

= 855641299;
    /**
     * The three SessionMapping constants, 855641300 to 855641302, start with a constructor-named
     * entry and follow addSessionMapping directly.
     */
    public final static int  control_configmanager_server_Import_SessionMapping_SessionMapping      	 = 855641300;
    public final static int  control_configmanager_server_Import_SessionMapping_getSourceSession      	 = 855641301;
    public final static int  control_configmanager_server_Import_SessionMapping_getTargetSession         = 855641302;
    /**
     * getPearObjects at 855641303, IndexCopyHandler's commitBuildInfo at 855641304 and
     * CtrlIndexer's startConsistency1 at 855641305 are single additions to three classes that
     * already have codes earlier.
     */
    public final static int  control_config_BasicPearCfgHandler_getPearObjects         				 = 855641303;
    public final static int  control_controller_server_IndexCopyHandler_commitBuildInfo  				 = 855641304;
    public final static int  control_indexer_client_CtrlIndexer_startConsistency1  				 		 = 855641305;
    /**
     * SMCopyStatus holds six codes, 855641306 to 855641311. Its get is written before the
     * constructor-named entry, and equals and equals1 take the last two.
     */
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_get     = 855641306;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_SMCopyStatus   = 855641307;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_getString   = 855641308;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_getVal  = 855641309;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_equals   = 855641310;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_equals1   = 855641311;
    /**
     * getServletHost and getServletPort (855641312, 855641313) extend ComponentSearchManager;
     * setCopyStatus at 855641314 extends CollectionSearchInfo.
     */
    public final static int  control_searchmanager_server_ComponentSearchManager_getServletHost 				 = 855641312;
    public final static int  control_searchmanager_server_ComponentSearchManager_getServletPort 				 = 855641313;
    public final static int  control_searchmanager_server_CollectionSearchInfo_setCopyStatus 				 = 855641314;
    /**
     * getLastModifiedTime at 855641315 is the last CtrlConfigManager code. getIndexDataDir1 and
     * getCollectionDataDir1 give CollectionConfig its only codes, 855641316 and 855641317.
     */
    public final static int  control_configmanager_client_CtrlConfigManager_getLastModifiedTime 			 = 855641315;
    public final static int  control_config_CollectionConfig_getIndexDataDir1 			   					 = 855641316;
    public final static int  control_config_CollectionConfig_getCollectionDataDir1 			   				 = 855641317;
    /**
     * removeIndexGenerations appears for ComponentSearchManager at 855641318 and for
     * ComponentController at 855641328, ten apart.
     */
    public final static int  control_searchmanager_server_ComponentSearchManager_removeIndexGenerations 	 = 855641318;
    public final static int  control_monitor_server_ComponentMonitor_getLatestMessageList					 = 855641319;
    /**
     * startIndexBuild2 and startIndexBuild3 (855641320, 855641321) are 1638 and 1639 above
     * startIndexBuild1 at 0x33000682 (855639682).
     */
    public final static int  control_controller_client_CtrlController_startIndexBuild2					 	 = 855641320;
    public final static int  control_controller_client_CtrlController_startIndexBuild3					 	 = 855641321;
    /**
     * getNumMain, getNumDelta and getDetectChangeFlag (855641322 to 855641324) extend
     * IndexBuildHistory and IndexBuildJob. The three IndexBuildInfo configuration-time members
     * follow at 855641325 to 855641327.
     */
    public final static int  control_controller_common_IndexBuildHistory_getNumMain							 = 855641322;
    public final static int  control_controller_common_IndexBuildHistory_getNumDelta						 = 855641323;
    public final static int  control_controller_server_IndexBuildJob_getDetectChangeFlag					 = 855641324;
    public final static int  control_controller_server_IndexBuildInfo_getConfigurationModificationTime		 = 855641325;
    public final static int  control_controller_server_IndexBuildInfo_setConfigurationModificationTimeTemp	 = 855641326;
    public final static int  control_controller_server_IndexBuildInfo_saveConfigModificationTimeChange		 = 855641327;
    public final static int  control_controller_server_ComponentController_removeIndexGenerations			 = 855641328;
    
    /**
     * The last eight codes, 855641329 to 855641336, all belong to IndexBuildManager. 855641336 is
     * 0x33000CF8 (0x33000000 plus 3320), the largest value in the class. Every field is inlined at
     * compile time, so a changed number reaches other classes only when those classes are
     * recompiled.
     */
    public final static int control_controller_server_IndexBuildManager_waitForBuildThreadStop = 855641329;
    public final static int control_controller_server_IndexBuildManager_indexDataHasChanged = 855641330;
    public final static int control_controller_server_IndexBuildManager_removeURIByPatternRequestChange = 855641331;
    public final static int control_controller_server_IndexBuildManager_removeCrawlerRequestChange = 855641332;
    public final static int control_controller_server_IndexBuildManager_scopeOrSiteDefinitionChange = 855641333;
    public final static int control_controller_server_IndexBuildManager_boostChange = 855641334;
    public final static int control_controller_server_IndexBuildManager_configurationChange = 855641335;
    /**
     * storeChange closes the class at 855641336. A new constant given a value equal to any
     * existing literal would let two names share one code, and a switch using both as case labels
     * would not compile.
     */
    public final static int control_controller_server_IndexBuildManager_storeChange = 855641336;
}
