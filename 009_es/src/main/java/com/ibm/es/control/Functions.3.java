package com.ibm.es.control;

/**
 * Holds one public int constant per entry, each named as package path, class and member joined by
 * underscores, with the leading "com.ibm.es" left off. All members are static final ints with
 * constant initializers, so javac copies the number itself into every class that reads one.
 * Changing a value here has no effect on classes already compiled until they are rebuilt too.
 * Renaming an entry breaks source that uses the old name but not class files that already hold the
 * number.
 */
public class Functions {
  
  /**
   * The values run from 855640808 here to 855641074 on the last entry, one higher per line with no
   * gaps or repeats: 855641074 - 855640808 + 1 = 267 entries. The largest is far below
   * Integer.MAX_VALUE (2147483647), so none overflows int. Each value is written out rather than
   * taken from its position, so moving a line leaves every number unchanged. A new entry should
   * take 855641075, one past the current highest, so that no two names share a value.
   */
  public final static int control_controller_server_PartitionedIndexManager_createReorgMergeSets = 855640808;
  public final static int control_controller_server_PartitionedIndexManager_doPartitionReorg = 855640809;
  public final static int control_controller_server_PartitionedIndexManager_createMergeDelURLsFile = 855640810;
  public final static int control_controller_server_PartitionedIndexManager_updateMasterDelURLsPostMerge = 855640811;
  public final static int control_controller_server_PartitionedIndexManager_getMaximumPartitionSize = 855640812;
  public final static int control_communication_common_CtrlException_logMemStats = 855640813;
  public final static int control_communication_common_CtrlException_append = 855640814;
  public final static int control_config_ConfigLock_uninitialize = 855640815;
  public final static int control_cmdline_CmdLine_getSystemConfig = 855640816;
  /**
   * A trailing digit keeps names apart that would otherwise be identical, as here with
   * getSystemConfig. The base name without a digit takes the lower value, 855640816, and "1" takes
   * the next, 855640817.
   */
  public final static int control_cmdline_CmdLine_getSystemConfig1 = 855640817;
  public final static int control_cmdline_CmdLine_getSessionConfig = 855640818;
  public final static int control_migration_MigrateConfigFilesBase_updatePropertyFile = 855640819;
  public final static int control_migration_MigrateConfigFiles830_updateSearchServerTimeout = 855640820;
  /**
   * Entries for one class are not kept together. PartitionedIndexManager also has 855640808 to
   * 855640812 near the top. A number only matters as a whole; nearby values say nothing about the
   * classes they belong to.
   */
  public final static int control_controller_server_PartitionedIndexManager_getMaxPartsRecommended = 855640821;
  public final static int control_communication_common_CtrlException_concatMessages = 855640822;
  public final static int control_communication_common_CtrlException_concatMessages1 = 855640823;
  public final static int control_communication_common_CtrlException_hasMessage = 855640824;
  public final static int control_communication_server_ComponentBase_storeStreamableErrorMessages = 855640825;
  public final static int control_communication_server_ComponentBase_storeStreamableErrorMessages1 = 855640826;
  public final static int control_communication_server_ComponentBase_getSerializedErrorMessages = 855640827;
  public final static int control_communication_server_ComponentBaseW_getErrorMessageList = 855640828;
  public final static int control_communication_client_CtrlBase_getErrorMessageList = 855640829;
  public final static int control_indexer_client_CtrlIndexer_getErrorMessageList = 855640830;
  public final static int control_discovery_client_CtrlDiscovery_validateDB2User = 855640831;
  public final static int control_discovery_client_CtrlDiscovery_getNotesViewsAndFolders3 = 855640832;
  public final static int control_discovery_client_CtrlDiscovery_getNotesViewsAndFolders4 = 855640833;
  public final static int control_discovery_client_CtrlDiscovery_getCMUserInformation = 855640834;
  public final static int control_discovery_client_CtrlDiscovery_validateNNTPServer = 855640835;
  public final static int control_discovery_client_CtrlDiscovery_validateNNTPGroups = 855640836;
  public final static int control_searchmanager_server_CollectionSearchInfo_storeCopyException = 855640837;
  public final static int control_searchmanager_server_CollectionSearchInfo_getCopyException = 855640838;
  public final static int control_searchmanager_server_ComponentSearchManager_getSerializedCopyErrorMessages = 855640839;
  public final static int control_communication_common_CtrlException_insertMessages = 855640840;
  public final static int control_communication_client_CtrlSession_isRunning = 855640841;
  public final static int control_communication_client_CtrlSessionBase_isRunning = 855640842;
  public final static int control_searchmanager_server_ComponentSearchManagerW_getSerializedCopyErrorMessages = 855640843;
  public final static int control_searchmanager_client_CtrlSearchManager_getSerializedCopyErrorMessages = 855640844;
  public final static int control_searchmanager_client_CtrlSearchManager_getSerializedCopyErrorMessages1 = 855640845;
  public final static int control_discovery_client_CtrlDiscovery_getNotesUserInformation1 = 855640846;
  public final static int control_discovery_client_CtrlDiscovery_validateWPUser = 855640847;
  public final static int control_cmdline_BackupAndRestore_main = 855640848;
  public final static int control_cmdline_BackupAndRestore_isRoot = 855640849;
  public final static int control_cmdline_BackupAndRestore_canCreateDir = 855640850;
  public final static int control_cmdline_BackupAndRestore_validateCustomCollectionDirectories = 855640851;
  public final static int control_cmdline_BackupAndRestore_doCustomDataDir = 855640852;
  public final static int control_cmdline_BackupAndRestore_getNode = 855640853;
  /**
   * Where the member part repeats the class name, the entry is named after the class itself rather
   * than after some other member.
   */
  public final static int control_migration_MigrateConfigFiles84_MigrateConfigFiles84 = 855640854;
  public final static int control_migration_MigrateConfigFiles84_migrate = 855640855;
  public final static int control_migration_MigrateConfigFiles83_MigrateConfigFiles83 = 855640856;
  public final static int control_migration_MigrateConfigFiles83_updateRuntimePropertiesFile = 855640857;
  public final static int control_migration_MigrateConfigFiles83_updateRuntimeSpecifiersDirectory = 855640858;
  public final static int control_migration_MigrateConfigFiles83_updateSessionFlags = 855640859;
  public final static int control_migration_MigrateConfigFiles83_migrateDirectory = 855640860;
  public final static int control_migration_MigrateConfigFiles83_migrateCustomDictionaryDirectory = 855640861;
  public final static int control_migration_MigrateConfigFiles83_addSession = 855640862;
  public final static int control_migration_MigrateConfigFiles83_addServiceSession = 855640863;
  public final static int control_migration_MigrateConfigFiles83_addCollectionSession = 855640864;
  public final static int control_migration_MigrateConfigFiles83_updateSearchServerTimeout = 855640865;
  public final static int control_migration_MigrateConfigFiles83_migrate = 855640866;
  public final static int control_migration_MigrateConfigFiles_removeChar = 855640867;
  public final static int control_controller_client_CtrlControllerClient_getState = 855640868;
  public final static int control_controller_client_CtrlControllerClient_isRunning = 855640869;
  public final static int control_communication_server_ComponentBaseW_startComponent1 = 855640870;
  public final static int control_communication_client_ComponentInterface_isDefaultApi = 855640871;
  public final static int control_cmdline_ConfigCommandHandler_isConfigMgrRunning = 855640872;
  public final static int control_communication_server_ComponentBaseW_isInCollectionRemoval = 855640873;
  public final static int control_casprocessor_server_CasProcessorControlAdapter_initConnections = 855640874;
  public final static int control_common_FileUtility_requireFile = 855640875;
  public final static int control_common_FileUtility_requireReadableFile = 855640876;
  public final static int control_common_FileUtility_saveFile1 = 855640877;
  public final static int control_common_FileUtility_copyFile1 = 855640878;
  public final static int control_test_FileUtilityTest_main = 855640879;
  public final static int control_config_SessionConfig_isLocalNodeSession = 855640880;
  public final static int control_config_ServiceConfig_ServiceConfig = 855640881;
  public final static int control_config_ServiceConfig_ServiceConfig1 = 855640882;
  public final static int control_config_SystemConfig_getNodesCount = 855640883;
  public final static int control_cmdline_BackupAndRestore_printMessage = 855640884;
  public final static int control_utilities_server_ComponentUtilityW_finalizeSaveFiles = 855640885;
  public final static int control_utilities_server_ComponentUtility_getDefaultInstance = 855640886;
  public final static int control_utilities_server_ComponentUtility_finalizeSaveFiles = 855640887;
  public final static int control_utilities_server_ComponentUtility_commitSaveFiles = 855640888;
  public final static int control_utilities_server_ComponentUtility_rollbackSaveFiles = 855640889;
  public final static int control_utilities_client_CtrlUtility_saveFile1 = 855640890;
  public final static int control_utilities_client_CtrlUtility_finalizeSaveFiles = 855640891;
  public final static int control_util_automate_impl_AutomateImpl_startComponents = 855640892;
  public final static int control_util_automate_impl_AutomateImpl_stopComponents = 855640893;
  public final static int control_util_automate_impl_AutomateImpl_checkComponents = 855640894;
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
  public final static int control_util_component_impl_ControllerImpl_start = 855640906;
  public final static int control_util_component_impl_ControllerImpl_stop = 855640907;
  public final static int control_util_component_impl_ControllerImpl_check = 855640908;
  public final static int control_util_component_impl_ControllerImpl_checkSessions = 855640909;
  public final static int control_util_component_impl_ICControlImpl_start = 855640910;
  public final static int control_util_component_impl_ICControlImpl_stop = 855640911;
  public final static int control_util_component_impl_ICControlImpl_check = 855640912;
  public final static int control_util_component_impl_ICControlImpl_checkInstance = 855640913;
  /**
   * The same class and member names appear again under the migration package from 855640932 on.
   * Only the package part keeps the two sets of names apart, so that prefix must stay when either
   * set is renamed.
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
  public final static int control_cmdline_RdsCommandHandler_parseArguments = 855640946;
  public final static int control_cmdline_RdsCommandHandler_printHelp = 855640947;
  public final static int control_cmdline_RdsCommandHandler_processRDSWrite = 855640948;
  public final static int control_cmdline_RdsCommandHandler_processRDSRead = 855640949;
  public final static int control_cmdline_RdsCommandHandler_processCommand = 855640950;
  public final static int control_cmdline_RdsCommandHandler_handleCommand = 855640951;
  public final static int control_cmdline_SystemCommandHandler_stopSessions = 855640952;
  public final static int control_cmdline_SystemCommandHandler_systemStartall = 855640953;
  public final static int control_cmdline_SystemCommandHandler_systemStopall = 855640954;
  public final static int control_cmdline_SystemCommandHandler_systemCheckall = 855640955;
  public final static int control_cmdline_SystemCommandHandler_systemEnableccltrace = 855640956;
  public final static int control_cmdline_SystemCommandHandler_systemDisableccltrace = 855640957;
  public final static int control_config_DerbyAuthenticator_authenticateUser = 855640958;
  public final static int control_configmanager_client_CtrlConfigManager_uploadTaxonomy = 855640959;
  public final static int control_configmanager_client_CtrlConfigManager_checkContentSize = 855640960;
  public final static int control_configmanager_server_UimaPearConfigHandler_updateConfigProp = 855640961;
  public final static int control_configmanager_server_UimaPearConfigHandler_checkStoreWarning = 855640962;
  public final static int control_configmanager_server_UimaPearConfigHandler_collectionHasMappings = 855640963;
  public final static int control_controller_server_ComponentController_getStoreCount = 855640964;
  public final static int control_controller_server_ComponentControllerW_getStoreCount = 855640965;
  public final static int control_controller_client_CtrlController_getStoreCount = 855640966;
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
  public final static int control_migration_MigrateConfigFiles822_updateSessionMaxHeap = 855640992;
  public final static int control_migration_MigrateConfigFiles84_updateWebCrawlerHeaps = 855640993;
  public final static int control_migration_MigrateConfigFiles84_migrateCustomDictionaryDirectory = 855640994;
  public final static int control_migration_MigrateConfigFiles84_updateRuntimePropertiesDictionary = 855640995;
  public final static int control_migration_MigrateConfigFiles84_updatePropertyToCustomDictionary = 855640996;
  public final static int control_migration_MigrateConfigFiles84_updateSessionHeaps = 855640997;
  /**
   * This entry sits far from migrate (855640932) even though the two names differ only by the
   * digit. Values follow the order of the lines, not the grouping of names.
   */
  public final static int control_migration_MemoryConfigurator_migrate1 = 855640998;
  public final static int control_util_automate_impl_AutomateImpl_setLogging = 855640999;
  public final static int control_util_automate_impl_AutomateImpl_loadComponents = 855641000;
  public final static int control_util_component_impl_ControllerImpl_ControllerImpl = 855641001;
  public final static int control_util_component_impl_ControllerImpl_main = 855641002;
  public final static int control_util_component_impl_WASControlImpl_WASControlImpl = 855641003;
  public final static int control_util_component_impl_WASControlImpl_main = 855641004;
  public final static int control_util_component_impl_DB2ControlImpl_DB2ControlImpl = 855641005;
  /**
   * The mixed case in checkbad, stopBad and startBad is part of the identifiers. Code that refers
   * to these names must match them exactly.
   */
  public final static int control_util_component_impl_DB2ControlImpl_checkbad = 855641006;
  public final static int control_util_component_impl_DB2ControlImpl_stopBad = 855641007;
  public final static int control_util_component_impl_DB2ControlImpl_startBad = 855641008;
  public final static int control_util_component_impl_DB2ControlImpl_check = 855641009;
  public final static int control_util_component_impl_DB2ControlImpl_stop = 855641010;
  public final static int control_util_component_impl_DB2ControlImpl_start = 855641011;
  public final static int control_util_component_impl_DB2ControlImpl_main = 855641012;
  public final static int control_util_component_impl_FlushStreams_FlushStreams = 855641013;
  public final static int control_util_component_impl_FlushStreams_FlushStreams1 = 855641014;
  public final static int control_util_component_impl_FlushStreams_run = 855641015;
  public final static int control_util_component_impl_BaseComponent_isStartable = 855641016;
  public final static int control_util_component_impl_BaseComponent_setStartable = 855641017;
  public final static int control_util_component_impl_BaseComponent_isStopable = 855641018;
  public final static int control_util_component_impl_BaseComponent_setStopable = 855641019;
  public final static int control_util_component_impl_BaseComponent_isValidNode = 855641020;
  public final static int control_util_component_impl_BaseComponent_getValidNodes = 855641021;
  public final static int control_util_component_impl_BaseComponent_setValidNodes = 855641022;
  public final static int control_util_component_impl_HTTPControlImpl_HTTPControlImpl = 855641023;
  public final static int control_util_component_impl_HTTPControlImpl_main = 855641024;
  public final static int control_util_component_impl_CCLControlImpl_CCLControlImpl = 855641025;
  public final static int control_util_component_impl_CCLControlImpl_main = 855641026;
  public final static int control_util_component_impl_Utilities_Utilities = 855641027;
  public final static int control_util_component_impl_Utilities_invokeCommand = 855641028;
  public final static int control_util_component_impl_Utilities_getSystemConfig = 855641029;
  public final static int control_util_component_impl_Utilities_getHostName = 855641030;
  public final static int control_util_component_impl_Utilities_getNodeID = 855641031;
  public final static int control_util_component_impl_Utilities_getHTTPPort = 855641032;
  public final static int control_util_component_impl_Utilities_getNodeConfig = 855641033;
  public final static int control_util_component_impl_Utilities_isCCLRunning = 855641034;
  public final static int control_util_component_impl_Utilities_getFormattedMessage = 855641035;
  public final static int control_util_driver_DriverComponents_printUsage = 855641036;
  public final static int control_util_driver_DriverComponents_main = 855641037;
  public final static int control_util_driver_InvokeHTTPWASCommands_Usage = 855641038;
  public final static int control_util_driver_InvokeHTTPWASCommands_workWithHTTP = 855641039;
  public final static int control_util_driver_InvokeHTTPWASCommands_workWithWAS = 855641040;
  public final static int control_util_driver_InvokeHTTPWASCommands_main = 855641041;
  /**
   * reinit comes before the FileQueue entry for the class's own name, so no order within a class
   * can be assumed from the values.
   */
  public final static int control_rds_FileQueue_reinit = 855641042;
  public final static int control_rds_FileQueue_FileQueue = 855641043;
  public final static int control_rds_FileQueue_size = 855641044;
  public final static int control_rds_FileQueue_readBytes = 855641045;
  public final static int control_rds_FileQueue_readUInt32 = 855641046;
  public final static int control_rds_FileQueue_writeBytes = 855641047;
  public final static int control_rds_FileQueue_writeBytes1 = 855641048;
  public final static int control_rds_FileQueue_writeUInt32 = 855641049;
  /**
   * This is writeUInt32 with the digit "1" added, the same way as writeBytes1 two lines up. It is
   * not a separate name of its own, and the "321" must not be read as a width.
   */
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
  public final static int control_rds_FileQueue_setMaxWriteBufferSize = 855641063;
  public final static int control_rds_FileQueue_setMaxQueueSize = 855641064;
  public final static int control_rds_FileQueue_setRDSLimit = 855641065;
  public final static int control_rds_FileQueue_putDocument = 855641066;
  public final static int control_rds_RDSFileWriter_RDSFileWriter = 855641067;
  public final static int control_rds_RDSFileWriter_getCollectionId = 855641068;
  public final static int control_rds_RDSFileWriter_open = 855641069;
  public final static int control_rds_RDSFileWriter_remove = 855641070;
  public final static int control_rds_RDSFileWriter_finalize = 855641071;
  public final static int control_rds_RDSFileWriter_close = 855641072;
  public final static int control_rds_RDSFileWriter_cmdline = 855641073;
  /**
   * This is the highest value in the class. The name has one segment more than the package, class
   * and member pattern used above, and is kept exactly as it stands.
   */
  public final static int control_rds_RDSFileReader_Compare_Compare = 855641074;
}
