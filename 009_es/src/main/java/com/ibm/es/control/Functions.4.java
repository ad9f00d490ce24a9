package com.ibm.es.control;

// Numeric function identifiers for control, RDS, configuration, search and controller operations.
public class Functions  {

	/**
	 * Each declaration is one more than the one before it, from 855641075 here to 855641336 on the
	 * last line, so the 262 constants hold 262 distinct values. Add a new entry at the end with
	 * the next unused value, 855641337. Inserting one in the middle would mean shifting every
	 * value after it. These are compile-time constants, so code compiled against this class has
	 * the numbers copied into it. Changing a value here does not affect that code until it is
	 * recompiled.
	 */
	public final static int  control_rds_RDSFileReader_Compare_compare                    = 855641075;
	public final static int  control_rds_RDSFileReader_RDSFileReader                      = 855641076;
	public final static int  control_rds_RDSFileReader_open                               = 855641077;
	public final static int  control_rds_RDSFileReader_getQueueList                       = 855641078;
	public final static int  control_rds_RDSFileReader_cmdline                            = 855641079;
	public final static int  control_rds_RDSSwitchThread_register                         = 855641080;
	public final static int  control_rds_RDSSwitchThread_finalize                         = 855641081;
	public final static int  control_rds_RDSSwitchThread_unregister                       = 855641082;
	public final static int  control_rds_RDSSwitchThread_run                              = 855641083;
	/**
	 * The last segment here repeats the class segment. The entry still follows the
	 * underscore-joined naming used throughout, with the class name standing in the member
	 * position.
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
	public final static int  control_crawler_server_CrawlerUtility_getCrawlerDataDir      = 855641098;
	public final static int  control_util_component_impl_ICControlImpl_ICControlImpl      = 855641099;
	public final static int  control_util_component_impl_ICControlImpl_isInstalledLocally = 855641100;
	public final static int  control_util_driver_InvokeHTTPWASCommands_workWithIC         = 855641101;
	/**
	 * From here on, RDS entries mix with other classes again. Values follow declaration order, not
	 * class, so FileQueue and RDSFileReader entries come after the CrawlerUtility and
	 * ICControlImpl ones.
	 */
	public final static int  control_rds_FileQueue_checkNextDocument            		  = 855641102;
	public final static int  control_rds_RDSFileReader_getArgAsBoolean            		  = 855641103;
	public final static int  control_rds_RDSFileReader_getArgAsString          			  = 855641104;
	public final static int  control_rds_RDSFileReader_getArgAsInt       			      = 855641105;
	public final static int  control_rds_RDSFileReader_getArgAsOption          			  = 855641106;
	public final static int  control_rds_RDSFileReader_getMessageListAsString		      = 855641107;
	public final static int  control_rds_RDSFileReader_isMatch                     		  = 855641108;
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
	 * ComponentConfigManagerW and ComponentConfigManager get separate values for the same member
	 * name, getSessionInfo. Only the class segment tells the two entries apart, so neither may
	 * share the other's number.
	 */
	public final static int  control_configmanager_server_ComponentConfigManagerW_getSessionInfo     = 855641118;
	public final static int  control_configmanager_server_ComponentConfigManager_getSessionInfo      = 855641119;
	public final static int  control_configmanager_server_PropertyManager_extractFields                          = 855641120;
	public final static int  control_configmanager_server_PropertyManager_replaceMatch                           = 855641121;
	public final static int  control_configmanager_server_PropertyManager_replacePlaceHolders                    = 855641122;
	public final static int  control_configmanager_server_PropertyManager_isIndexMatch                           = 855641123;
	public final static int  control_configmanager_server_PropertyManager_resolveExtendedPropertyId              = 855641124;
	/**
	 * The client-side getSessionInfo entries for CtrlConfigManagerClient and CtrlConfigManager
	 * likewise take their own values, 855641125 and 855641126. They are distinct from the
	 * server-side pair just above.
	 */
	public final static int  control_configmanager_client_CtrlConfigManagerClient_getSessionInfo 	= 855641125;
	public final static int  control_configmanager_client_CtrlConfigManager_getSessionInfo      	= 855641126;
	/**
	 * The name carries a 3, but no getSessions, getSessions1 or getSessions2 entry exists in this
	 * class. The suffix is simply part of the declared name and does not imply sibling entries
	 * here.
	 */
	public final static int  control_config_SystemConfig_getSessions3                               = 855641127;
	public final static int  control_parserservice_server_CPMStatusListener_setNumCpmThreads       = 855641128;
	public final static int  control_parserservice_server_CPMStatusListener_isInitializationCompleted   = 855641129;
	public final static int  control_parserservice_server_CPMStatusListener_waitForInitializationComplete   = 855641130;
	public final static int  control_parserservice_server_CPMStatusListener_isAborted   			= 855641131;
	/**
	 * The BackupAndRestore command-line entries form one unbroken block, 855641132 to 855641144.
	 * Backup, restore and their database steps each have their own identifier.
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
	 * The PropertyRecord session-property pair is declared apart from the other PropertyRecord
	 * entries above. Its place follows the numeric order, not the class.
	 */
	public final static int  control_configmanager_server_PropertyRecord_setSessionProperty   		= 855641145;
	public final static int  control_configmanager_server_PropertyRecord_getSessionProperty   		= 855641146;
	public final static int  control_common_FileUtility_mergeArrays   								= 855641147;
	/**
	 * The FileQueue entries are spread across the list, with checkNextDocument earlier and
	 * setRDSFileLimit later. Searching by class segment finds them all, but a range of values does
	 * not.
	 */
	public final static int  control_rds_FileQueue_init  											= 855641148;
	public final static int  control_rds_FileQueue_FileQueue1   									= 855641149;
	public final static int  control_rds_FileQueue_computeRDSSize   								= 855641150;
	public final static int  control_rds_FileQueue_checkRDSLimit  									= 855641151;
	public final static int  control_communication_client_CtrlBase_destroy  							= 855641152;
	public final static int  control_communication_client_CtrlSession_checkStoppedCCLEx  			= 855641153;
	/**
	 * This name differs from the one above only by its trailing 1. The digit keeps the two field
	 * names apart, because a class cannot declare two fields with the same name. Each still gets
	 * its own value, 855641153 and 855641154.
	 */
	public final static int  control_communication_client_CtrlSession_checkStoppedCCLEx1  			= 855641154;
	public final static int  control_communication_client_CtrlSessionBase_checkStoppedCCLEx  		= 855641155;
	public final static int  control_communication_client_CtrlSessionBase_checkStoppedCCLEx1  		= 855641156;
    /**
     * getNodeId appears for both CtrlSessionBase and CtrlSessionClient, and getNodePort later
     * follows the same pairing. Every such pair takes two consecutive values.
     */
    public final static int  control_communication_client_CtrlSessionBase_getNodeId  				= 855641157;
	public final static int  control_communication_client_CtrlSessionClient_getNodeId  				= 855641158;
	public final static int  control_configmanager_server_ComponentConfigManager_getNodeDirectory 	= 855641159;
	public final static int  control_controller_server_IndexCopyHandler_setTraceBuffer 				= 855641160;
	public final static int  control_controller_server_IndexCopyHandler_setTraceStatus  			= 855641161;
	public final static int  control_controller_server_IndexBuildThread_resumeParser  				= 855641162;
	public final static int  control_discovery_client_CtrlDiscovery_getSupportedDatabases  			= 855641163;
	public final static int  control_monitor_client_CtrlMonitor_getCollectionParserMonitorStatus1   = 855641164;
    public final static int  control_rds_FileQueue_setRDSFileLimit                               	= 855641165;
    public final static int  control_searchmanager_server_ComponentSearchManager_removeCollectionSearchInfoList               	= 855641166;
    public final static int  control_util_component_impl_BaseComponent_getName                               	= 855641167;
    public final static int  control_util_component_impl_BaseComponent_setName                               	= 855641168;
    public final static int  control_util_component_impl_BaseComponent_isStatus                               	= 855641169;
    public final static int  control_util_component_impl_BaseComponent_setStatus                               	= 855641170;
    public final static int  control_util_component_impl_Utilities_isNodeSynchronized                            	= 855641171;
    public final static int  control_util_component_impl_Utilities_isIndexerNode  									   	   = 855641172;
    public final static int  control_communication_server_ComponentBaseW_getLogProperties						   	   = 855641173;
    public final static int  control_communication_server_ComponentBaseW_initAuditLogger						  	   = 855641174;
    public final static int  control_cmdline_CmdLine_getServiceConfig														= 855641175;
    public final static int  control_cmdline_SystemCommandHandler_isIndexerNode    											= 855641176;
    public final static int  control_cmdline_SystemCommandHandler_getStartSequence											= 855641177;
    public final static int  control_util_component_impl_FlushStreams_close                                 		   				= 855641178;
    public final static int  control_configmanager_server_ComponentConfigManager_getRemovedCrawlerIDs         		   				= 855641179;
    public final static int  control_logProcessor_AlertProcessor_getSystemExcMsgIDs  												= 855641180;
    public final static int  control_logProcessor_AlertProcessor_setSystemExcMsgIDs  												= 855641181;
    public final static int  control_logProcessor_AlertConfiguration_getExcludeIDs 	 												= 855641182;
    public final static int  control_logProcessor_AlertConfiguration_setExcludeIDs 	 												= 855641183;
    /**
     * rollbackGeneration and commitGeneration recur for CtrlSearchManager, ComponentSearchManager
     * and ComponentSearchManagerW. The six entries hold 855641184 to 855641189, so no value is
     * shared across the three class segments.
     */
    public final static int  control_searchmanager_client_CtrlSearchManager_rollbackGeneration                               = 855641184;
    public final static int  control_searchmanager_client_CtrlSearchManager_commitGeneration                                 = 855641185;
    public final static int  control_searchmanager_server_ComponentSearchManager_rollbackGeneration                          = 855641186;
    public final static int  control_searchmanager_server_ComponentSearchManager_commitGeneration                            = 855641187;
    public final static int  control_searchmanager_server_ComponentSearchManagerW_rollbackGeneration                         = 855641188;
    public final static int  control_searchmanager_server_ComponentSearchManagerW_commitGeneration                           = 855641189;
    /**
     * The rollback and commit steps for CollectionSearchInfo, IndexCopyHandler and IndexBuildInfo
     * sit together, 855641190 to 855641204. commitBuildInfo for IndexCopyHandler appears much
     * later, at 855641304.
     */
    public final static int  control_searchmanager_server_CollectionSearchInfo_saveRollbackFile                              = 855641190;
    public final static int  control_searchmanager_server_CollectionSearchInfo_checkAndDoRollback                            = 855641191;
    public final static int  control_searchmanager_server_CollectionSearchInfo_doCommit                                      = 855641192;
    public final static int  control_controller_common_IndexBuildHistory_deleteBalanced                                      = 855641193;
    public final static int  control_controller_server_IndexCopyHandler_rollbackCopyGeneration                              = 855641194;
    public final static int  control_controller_server_IndexCopyHandler_commitCopyGeneration                                = 855641195;
    public final static int  control_controller_server_IndexCopyHandler_throwOnForceExit                                     = 855641196;
    public final static int  control_controller_server_IndexBuildThread_cleanupTempFiles                                     = 855641197;
    public final static int  control_controller_server_IndexBuildThread_cleanupPrevGenFiles                                  = 855641198;
    public final static int  control_controller_server_IndexBuildThread_throwOnForceExit                                     = 855641199;
    public final static int  control_controller_server_IndexBuildInfo_initFromProperties                                              = 855641200;
    public final static int  control_controller_server_IndexBuildInfo_populateProperties                                              = 855641201;
    public final static int  control_controller_server_IndexBuildInfo_saveRollbackFile                                               = 855641202;
    public final static int  control_controller_server_IndexBuildInfo_rollback                                                        = 855641203;
    public final static int  control_controller_server_IndexBuildInfo_commit                                                         = 855641204;
    public final static int  control_controller_server_ComponentController_removeTempFiles                                          = 855641205;
    public final static int  control_controller_server_ComponentController_removePreviousGeneration                                  = 855641206;
    /**
     * The ApiRequestInfo entries, 855641207 to 855641211, are followed by the setters and getters
     * that refer to ApiRequestInfo in other classes. That ordering is only positional.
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
    public final static int  control_communication_server_ComponentBaseW_getApiRequestInfo			= 855641216;
    /**
     * All three discovery entries end in 3 with no lower-numbered partners in this class. Keep the
     * suffix exactly as declared when referring to them.
     */
    public final static int  control_discovery_client_CtrlDiscovery_getNotesUserInformation3        = 855641217;
    public final static int  control_discovery_client_CtrlDiscovery_getDominoDocUserInformation3    = 855641218;
    public final static int  control_discovery_client_CtrlDiscovery_getQuickPlaceUserInformation3   = 855641219;
    public final static int  control_cmdline_ImportCommandHandler_printHelp                         = 855641220;
    public final static int  control_cmdline_ImportCommandHandler_handleCommand                     = 855641221;
    public final static int  control_cmdline_ExportCommandHandler_printHelp                         = 855641222;
    public final static int  control_cmdline_ExportCommandHandler_handleCommand                     = 855641223;
    /**
     * The Import and export entries for CtrlConfigManager are written with the casing shown. The
     * casing is part of each field name and must match exactly wherever the constant is
     * referenced.
     */
    public final static int  control_configmanager_client_CtrlConfigManager_Import 					= 855641224;
    public final static int  control_configmanager_client_CtrlConfigManager_export  				= 855641225;
    /**
     * The Export entries run from 855641226 to 855641238, followed by its FileInfo entries.
     * checkDictionary, a separate name from checkDictionaries, is added much later at 855641280.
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
    /**
     * These names carry an extra segment between Export and the final part, FileInfo. The same
     * layout appears later for Import_SessionMapping and for
     * IComponentSearchManagerConstants_SMCopyStatus. Such an entry is one constant like any other
     * and takes the next value in the run.
     */
    public final static int  control_configmanager_server_Export_FileInfo_FileInfo                  = 855641239;
    public final static int  control_configmanager_server_Export_FileInfo_getRoot                   = 855641240;
    public final static int  control_configmanager_server_Export_FileInfo_getRelative               = 855641241;
    public final static int  control_configmanager_server_ComponentConfigManager_importexport       = 855641242;
    public final static int  control_configmanager_server_ComponentConfigManagerW_importexport      = 855641243;
    public final static int  control_configmanager_server_DictionaryConfigHandler_getCollectionDictionaryName            = 855641244;
    public final static int  control_configmanager_server_DictionaryHandlerDispatcher_getCollectionDictionaryName        = 855641245;
    public final static int  control_configmanager_server_SynonymConfigHandler_getCollectionDictionaryName               = 855641246;
    /**
     * ImportExportBase entries are split between this block and later additions such as
     * getCollectionPearName, migrateConfigFilePassword and the plugin checks.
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
     * The Import entries start here at 855641255. More Import names, including
     * importSessionConfig1 next to importSessionConfig, are appended further down rather than
     * placed next to these.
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
    public final static int  control_scheduler_client_CtrlScheduler_initSchedules1                       = 855641268;
    public final static int  control_scheduler_client_CtrlScheduler_toString                       		 = 855641269;
    public final static int  control_cmdline_CmdLine_getConfigManagerClient  	 	                     = 855641270;
    public final static int  control_cmdline_CmdLine_getLocalConfigManager  	 							 = 855641271;
    public final static int  control_cmdline_SystemCommandHandler_loadLocalConfigManager    		 		 = 855641272;
    public final static int  control_communication_client_CtrlSessionBase_getNodePort      		 		 = 855641273;
    public final static int  control_communication_client_CtrlSessionClient_getNodePort     		 		 = 855641274;
    public final static int  control_config_BasicPearCfgHandler_getPearObjectByName     		 		 	 = 855641275;
    public final static int  control_config_SystemConfig_getConfigFileName                               	 = 855641276;
    public final static int  control_configmanager_server_DictionaryConfigHandler_setConfigDirectory     	 = 855641277;
    public final static int  control_configmanager_server_DictionaryHandlerDispatcher_getDictionaryConfigHandler  	 = 855641278;
    public final static int  control_configmanager_server_DictionaryHandlerDispatcher_getSynonymConfigHandler    	 = 855641279;
    public final static int  control_configmanager_server_Export_checkDictionary     	 					 = 855641280;
    public final static int  control_configmanager_server_Import_importAnnotators     	 					 = 855641281;
    public final static int  control_configmanager_server_Import_importDictionary     	 					 = 855641282;
    public final static int  control_configmanager_server_Import_importSynonymDictionary     	 			 = 855641283;
    public final static int  control_configmanager_server_ImportExportBase_getCollectionPearName    	 	 = 855641284;
    public final static int  control_configmanager_server_Import_checkVersion    	 					     = 855641285;
    public final static int  control_common_FileUtility_replaceAndCopyFile1    	 						 = 855641286;
    public final static int  control_cmdline_CmdLine_separator    	 									 = 855641287;
    public final static int  control_configmanager_server_ComponentConfigManager_cleanPearDirectories    	 = 855641288;
    public final static int  control_configmanager_server_UimaPearConfigHandler_importDescriptorFiles        = 855641289;
    public final static int  control_configmanager_server_PropertyManager_replacePlaceHolder1      			 = 855641290;
    public final static int  control_configmanager_server_ImportExportBase_migrateConfigFilePassword      	 = 855641291;
    public final static int  control_configmanager_server_ImportExportBase_checkPlugin      	 				 = 855641292;
    public final static int  control_configmanager_server_ImportExportBase_checkCrawlerPlugins      	 		 = 855641293;
    public final static int  control_configmanager_server_Import_checkMemoryModel      	 					 = 855641294;
    public final static int  control_configmanager_server_Import_addCrawlers      	 						 = 855641295;
    /**
     * importSessionConfig1 gets 855641296, while importSessionConfig above holds 855641261. The
     * trailing digit is the only difference between the two names.
     */
    public final static int  control_configmanager_server_Import_importSessionConfig1      	 			     = 855641296;
    public final static int  control_configmanager_server_Import_getSourceSessionConfig      	 			 = 855641297;
    public final static int  control_configmanager_server_Import_mapCollectionConfig      	 				 = 855641298;
    /**
     * The initializer sits two lines below, after blank lines, and still belongs to this
     * declaration. Its value, 855641299, falls between 855641298 above and 855641300 below, so the
     * run stays unbroken.
     */
    public final static int  control_configmanager_server_Import_addSessionMapping      	 					

= 855641299;
    public final static int  control_configmanager_server_Import_SessionMapping_SessionMapping      	 = 855641300;
    public final static int  control_configmanager_server_Import_SessionMapping_getSourceSession      	 = 855641301;
    public final static int  control_configmanager_server_Import_SessionMapping_getTargetSession         = 855641302;
    public final static int  control_config_BasicPearCfgHandler_getPearObjects         				 = 855641303;
    public final static int  control_controller_server_IndexCopyHandler_commitBuildInfo  				 = 855641304;
    public final static int  control_indexer_client_CtrlIndexer_startConsistency1  				 		 = 855641305;
    /**
     * The six SMCopyStatus entries include both equals and equals1. Here too the trailing digit
     * only keeps the field names distinct, and the values run from 855641306 to 855641311.
     */
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_get     = 855641306;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_SMCopyStatus   = 855641307;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_getString   = 855641308;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_getVal  = 855641309;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_equals   = 855641310;
    public final static int  control_searchmanager_common_IComponentSearchManagerConstants_SMCopyStatus_equals1   = 855641311;
    /**
     * getServletHost and getServletPort for ComponentSearchManager take adjacent values, 855641312
     * and 855641313.
     */
    public final static int  control_searchmanager_server_ComponentSearchManager_getServletHost 				 = 855641312;
    public final static int  control_searchmanager_server_ComponentSearchManager_getServletPort 				 = 855641313;
    public final static int  control_searchmanager_server_CollectionSearchInfo_setCopyStatus 				 = 855641314;
    public final static int  control_configmanager_client_CtrlConfigManager_getLastModifiedTime 			 = 855641315;
    /**
     * The CollectionConfig entries end in 1 with no unsuffixed partner in this class.
     */
    public final static int  control_config_CollectionConfig_getIndexDataDir1 			   					 = 855641316;
    public final static int  control_config_CollectionConfig_getCollectionDataDir1 			   				 = 855641317;
    public final static int  control_searchmanager_server_ComponentSearchManager_removeIndexGenerations 	 = 855641318;
    public final static int  control_monitor_server_ComponentMonitor_getLatestMessageList					 = 855641319;
    /**
     * Only the 2 and 3 forms of startIndexBuild appear here. Each has its own value, 855641320 and
     * 855641321.
     */
    public final static int  control_controller_client_CtrlController_startIndexBuild2					 	 = 855641320;
    public final static int  control_controller_client_CtrlController_startIndexBuild3					 	 = 855641321;
    /**
     * The IndexBuildHistory entries here sit far from deleteBalanced, declared earlier at
     * 855641193.
     */
    public final static int  control_controller_common_IndexBuildHistory_getNumMain							 = 855641322;
    public final static int  control_controller_common_IndexBuildHistory_getNumDelta						 = 855641323;
    /**
     * IndexBuildJob, IndexBuildInfo and ComponentController entries between 855641324 and
     * 855641328 are interleaved by declaration order.
     */
    public final static int  control_controller_server_IndexBuildJob_getDetectChangeFlag					 = 855641324;
    public final static int  control_controller_server_IndexBuildInfo_getConfigurationModificationTime		 = 855641325;
    public final static int  control_controller_server_IndexBuildInfo_setConfigurationModificationTimeTemp	 = 855641326;
    public final static int  control_controller_server_IndexBuildInfo_saveConfigModificationTimeChange		 = 855641327;
    public final static int  control_controller_server_ComponentController_removeIndexGenerations			 = 855641328;
    
    /**
     * This block drops the wide column alignment used above but continues the same run. It starts
     * at 855641329, one past the 855641328 that comes before the blank line.
     */
    public final static int control_controller_server_IndexBuildManager_waitForBuildThreadStop = 855641329;
    public final static int control_controller_server_IndexBuildManager_indexDataHasChanged = 855641330;
    /**
     * Several IndexBuildManager entries end in Change. Each remains its own constant with its own
     * value, from 855641331 to 855641336.
     */
    public final static int control_controller_server_IndexBuildManager_removeURIByPatternRequestChange = 855641331;
    public final static int control_controller_server_IndexBuildManager_removeCrawlerRequestChange = 855641332;
    public final static int control_controller_server_IndexBuildManager_scopeOrSiteDefinitionChange = 855641333;
    public final static int control_controller_server_IndexBuildManager_boostChange = 855641334;
    public final static int control_controller_server_IndexBuildManager_configurationChange = 855641335;
    /**
     * This is the highest value in use, 855641336. It is far below Integer.MAX_VALUE, 2147483647,
     * so adding entries one at a time stays within int range.
     */
    public final static int control_controller_server_IndexBuildManager_storeChange = 855641336;
}
