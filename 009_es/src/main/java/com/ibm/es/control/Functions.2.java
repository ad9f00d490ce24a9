package com.ibm.es.control;

// Numeric ids of methods, one constant per class and method name.
public class Functions
{

	/**
	 * Each value here is a compile-time constant, so javac copies it into every class that reads
	 * it. A changed value reaches a caller only after that caller is recompiled, and a class that
	 * is not recompiled keeps using the old number. In this run the values rise by one, from
	 * 0x33000628 (855639592 decimal) to 0x33000722 (855639842), which gives 251 ids with no gap
	 * and no repeat. All of them are positive and far below Integer.MAX_VALUE (0x7FFFFFFF).
	 */
	public static final int control_gcl_GCLMessageHandler_getKey                                                      = 0x33000628;
	public static final int control_gcl_GCLMessageHandler_convertProperties                                           = 0x33000629;
	public static final int control_gcl_GCLMessageHandler_processRefreshConfig                                        = 0x3300062a;
	public static final int control_gcl_GCLMessageHandler_processCollection                                           = 0x3300062b;
	public static final int control_gcl_GCLMessageHandler_processIsEnabled                                            = 0x3300062c;
	public static final int control_gcl_GCLMessageHandler_processRefreshCollection                                    = 0x3300062d;
	public static final int control_gcl_GCLMessageHandler_processGetCollections                                       = 0x3300062e;
	/**
	 * Overloads of one class are told apart only by a trailing digit. The unsuffixed name and the
	 * "1" name get separate ids, 0x3300062f and 0x33000630.
	 */
	public static final int control_gcl_GCLWebAppResponder_GCLWebAppResponder                                                     = 0x3300062f;
	public static final int control_gcl_GCLWebAppResponder_GCLWebAppResponder1                                                    = 0x33000630;
	public static final int control_gcl_GCLWebAppResponder_getName                                          = 0x33000631;
	public static final int control_gcl_GCLWebAppResponder_getDescription                                   = 0x33000632;
	public static final int control_gcl_GCLWebAppResponder_getFullyQualifiedClassName                                 = 0x33000633;
	public static final int control_gcl_GCLWebAppResponder_initResponder                                        = 0x33000634;
	public static final int control_configmanager_server_LockGovernor_getLockSessionRecords                          = 0x33000635;
	public static final int control_configmanager_server_LockManager_formatLockStatus                                        = 0x33000636;
	/**
	 * The same method name in three classes gets three ids, because the class segment of the name
	 * differs. A caller must pick the constant for its own class.
	 */
	public static final int control_searchmanager_client_CtrlSearchManager_getLocalRuntimeConfigDir                          = 0x33000637;
	public static final int control_searchmanager_server_ComponentSearchManager_getLocalRuntimeConfigDir                         = 0x33000638;
	public static final int control_searchmanager_server_ComponentSearchManagerW_getLocalRuntimeConfigDir                        = 0x33000639;
	/**
	 * Ids are handed out in the order they were added, not grouped by class. GCLMessageHandler
	 * holds 0x33000628 to 0x3300062e, this 0x3300063a, and 0x33000664 to 0x33000666 further down.
	 * A value's range therefore says nothing about which class it belongs to.
	 */
	public static final int control_gcl_GCLMessageHandler_updateRemoteProperties                                         = 0x3300063a;
	public static final int control_utilities_client_CtrlClientExecute_main                                           = 0x3300063b;
	public static final int control_utilities_client_CtrlClientExecute_getNode                                        = 0x3300063c;
	public static final int control_indexer_client_CtrlIndexer_mergeStores                                          = 0x3300063d;
	/**
	 * When the method segment equals the class segment, the id names the constructor, since Java
	 * gives a constructor its class's name.
	 */
	public static final int control_parserservice_server_CPMMonitorShutdownThread_CPMMonitorShutdownThread                                  = 0x3300063e;
	public static final int control_parserservice_server_CPMMonitorShutdownThread_run                         = 0x3300063f;
	public static final int control_parserservice_server_CPMShutdownThread_CPMShutdownThread                                        = 0x33000640;
	public static final int control_parserservice_server_CPMShutdownThread_isShutdown                               = 0x33000641;
	public static final int control_parserservice_server_CPMShutdownThread_run                              = 0x33000642;
	public static final int control_parserservice_server_ParseServerHandler_initStellentPort                              = 0x33000643;
	public static final int control_parserservice_server_ParseServerHandler_run                        = 0x33000644;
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
	public static final int control_globaldeleteprocessor_client_CtrlGlobalDeleteProcessor_CtrlGlobalDeleteProcessor                        = 0x33000651;
	public static final int control_globaldeleteprocessor_client_CtrlGlobalDeleteProcessor_startProcessing                     = 0x33000652;
	public static final int control_globaldeleteprocessor_client_CtrlGlobalDeleteProcessor_getStatus                        = 0x33000653;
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
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_CtrlCrawlerPlugin                                          = 0x3300065f;
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_getStatus                                 = 0x33000660;
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_getPort                           = 0x33000661;
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_setClassInformation                           = 0x33000662;
	public static final int control_crawlerplugin_client_CtrlCrawlerPlugin_isMetadataUsed                        = 0x33000663;
	public static final int control_gcl_GCLMessageHandler_elapsedTime                                           = 0x33000664;
	public static final int control_gcl_GCLMessageHandler_convertException                                              = 0x33000665;
	public static final int control_gcl_GCLMessageHandler_processTrace                                                   = 0x33000666;
	/**
	 * Trailing digits are part of the name as written. They need not start at 1 or line up across
	 * classes: removeFile2 here and removeFile1 on the next line belong to different classes.
	 */
	public static final int control_utilities_client_CtrlUtility_removeFile2                                                 = 0x33000667;
	public static final int control_utilities_server_ComponentUtility_removeFile1                                                = 0x33000668;
	public static final int control_parserdriver_client_CtrlParserDriver_getNumberOfDocumentsInStore                       = 0x33000669;
	public static final int control_parserdriver_client_CtrlParserDriver_getNumberOfDocumentsInStore1                 = 0x3300066a;
	/**
	 * Three variants of one method name take three consecutive ids, 0x3300066b to 0x3300066d.
	 */
	public static final int control_discovery_client_CtrlDiscovery_getNotesDatabaseDirectories                            = 0x3300066b;
	public static final int control_discovery_client_CtrlDiscovery_getNotesDatabaseDirectories1                            = 0x3300066c;
	public static final int control_discovery_client_CtrlDiscovery_getNotesDatabaseDirectories2                            = 0x3300066d;
	public static final int control_discovery_client_CtrlDiscovery_getNotesDomainName                              = 0x3300066e;
	public static final int control_discovery_client_CtrlDiscovery_getNotesUserInformation                             = 0x3300066f;
	public static final int control_discovery_client_CtrlDiscovery_validateNotesUser                              = 0x33000670;
	public static final int control_discovery_client_CtrlDiscovery_validateNotesUser1                              = 0x33000671;
	public static final int control_cmdline_CmdLine_setIsRemote                          = 0x33000672;
	public static final int control_cmdline_CmdLine_getMsgList                                = 0x33000673;
	public static final int control_cmdline_SystemCommandHandler_syncDictFiles                            = 0x33000674;
	public static final int control_cmdline_SystemCommandHandler_systemStart1                           = 0x33000675;
	public static final int control_cmdline_SystemCommandHandler_systemStop1                          = 0x33000676;
	public static final int control_cmdline_ConfigCommandHandler_checkConfigManagerRunning                                    = 0x33000677;
	/**
	 * Test class ids come from the same sequence as the rest. Removing them would leave a gap;
	 * shifting later values down would change numbers already compiled into callers.
	 */
	public static final int control_test_TestPearSupport_dopearupload                          = 0x33000678;
	public static final int control_test_TestPearSupport_dopeardelete                          = 0x33000679;
	public static final int control_test_TestPearSupport_docasupdate                          = 0x3300067a;
	public static final int control_test_TestPearSupport_dodictupload                          = 0x3300067b;
	public static final int control_test_TestPearSupport_dodictupdate                          = 0x3300067c;
	public static final int control_test_TestPearSupport_dodictdelete                          = 0x3300067d;
	public static final int control_test_TestPearSupport_dosynrefresh                          = 0x3300067e;
	public static final int control_test_TestPearSupport_main                          = 0x3300067f;
	public static final int control_monitor_server_ComponentMonitor_getXMLForIndexProps											= 0x33000680;
	public static final int control_controller_client_CtrlController_getNewPartitionStorePath													= 0x33000681;
	public static final int control_controller_client_CtrlController_startIndexBuild1													= 0x33000682;
	public static final int control_controller_client_CtrlController_stopIndexBuild1													= 0x33000683;
	public static final int control_controller_client_CtrlController_getIndexBuildState1													= 0x33000684;
	public static final int control_controller_client_CtrlController_getIndexBuildProgress1													= 0x33000685;
	public static final int control_controller_client_CtrlController_getIndexBuildStartTime1													= 0x33000686;
	public static final int control_controller_client_CtrlController_getSearchServletPorts													= 0x33000687;
	public static final int control_controller_client_CtrlController_getIndexHistoryRecords1													= 0x33000688;
	/**
	 * getIndexBuildDetail and getIndexBuildDetail1 are separate ids, 0x33000689 and 0x3300068a.
	 */
	public static final int control_controller_client_CtrlController_getIndexBuildDetail													= 0x33000689;
	public static final int control_controller_client_CtrlController_getIndexBuildDetail1													= 0x3300068a;
	public static final int control_controller_client_CtrlController_removeIndexBuild1													= 0x3300068b;
	public static final int control_controller_client_CtrlController_isIndexBuildEnqueued1													= 0x3300068c;
	/**
	 * clearCollection has one id for each of three classes: this one for CtrlController,
	 * 0x330006ba for ComponentControllerW and 0x330006f6 for ComponentController.
	 */
	public static final int control_controller_client_CtrlController_clearCollection													= 0x3300068d;
	public static final int control_controller_client_CtrlController_recommendIndexReorg													= 0x3300068e;
	public static final int control_controller_client_CtrlController_mergePartitions													= 0x3300068f;
	public static final int control_controller_client_CtrlController_notifyRemoveCollectionPartition													= 0x33000690;
	public static final int control_controller_client_CtrlController_removeBatchURIs													= 0x33000691;
	public static final int control_controller_client_CtrlController_getBatchDeleteFilePath													= 0x33000692;


	/**
	 * Blank lines only group the constants by class. Numbering carries straight across them,
	 * 0x33000692 then 0x33000693.
	 */
	public static final int control_controller_common_IndexBuildProperties_getIndexBuildPropsFromFile									= 0x33000693;
	public static final int control_controller_common_IndexBuildProperties_createPrefixedIndexProperties								= 0x33000694;
	public static final int control_controller_common_IndexBuildProperties_extractIndexBuildProps										= 0x33000695;
	public static final int control_controller_common_IndexBuildProperties_logProperties														= 0x33000696;


	public static final int control_controller_common_IndexBuildRecord_setJobId															= 0x33000697;
	public static final int control_controller_common_IndexBuildRecord_getJobId															= 0x33000698;


	public static final int control_controller_common_IndexBuildHistory_setJobId														= 0x33000699;
	public static final int control_controller_common_IndexBuildHistory_getJobResult														= 0x3300069a;


	public static final int control_controller_common_IndexBuildDetail_IndexBuildDetail													= 0x3300069b;
	public static final int control_controller_common_IndexBuildDetail_getIndexBuildHistory													= 0x3300069c;
	public static final int control_controller_common_IndexBuildDetail_getCurrentIndexProperties												= 0x3300069d;
	public static final int control_controller_common_IndexBuildDetail_getNextIndexProperties												= 0x3300069e;


	public static final int control_controller_server_IndexBuildManager_getPartNum															= 0x3300069f;
	public static final int control_controller_server_IndexBuildManager_getIndexBuildDir													= 0x330006a0;
	public static final int control_controller_server_IndexBuildManager_setClearParserStoreFlag												= 0x330006a1;
	/**
	 * IndexBuildHistory has its own getJobResult id, 0x3300069a, so the two are not
	 * interchangeable.
	 */
	public static final int control_controller_server_IndexBuildManager_getJobResult															= 0x330006a2;
	public static final int control_controller_server_IndexBuildManager_getPartitionSize														= 0x330006a3;
	public static final int control_controller_server_IndexBuildManager_updateCompletelyBuilt													= 0x330006a4;
	public static final int control_controller_server_IndexBuildManager_getCurrentMainDeltaStorePath													= 0x330006a5;
	public static final int control_controller_server_IndexBuildManager_getRunningBuildType														= 0x330006a6;
	public static final int control_controller_server_IndexBuildManager_getCurrentNextIndexProperties													= 0x330006a7;
	public static final int control_controller_server_IndexBuildManager_getFacetConfigFile														= 0x330006a8;
	public static final int control_controller_server_IndexBuildManager_getFacetMetaDataFile													= 0x330006a9;


	public static final int control_controller_server_IndexBuildJobManager_getJobPositionInList												= 0x330006aa;
	public static final int control_controller_server_IndexBuildJobManager_getJobStatus														= 0x330006ab;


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


	public static final int control_controller_server_BatchDeleteThread_BatchDeleteThread													= 0x330006b6;
	public static final int control_controller_server_BatchDeleteThread_run																= 0x330006b7;


	public static final int control_controller_server_ComponentControllerW_getIndexBuildResult												= 0x330006b8;
	public static final int control_controller_server_ComponentControllerW_getSearchServletPorts											= 0x330006b9;
	public static final int control_controller_server_ComponentControllerW_clearCollection													= 0x330006ba;
	public static final int control_controller_server_ComponentControllerW_getNewPartitionStorePath											= 0x330006bb;
	public static final int control_controller_server_ComponentControllerW_recommendIndexReorg												= 0x330006bc;
	public static final int control_controller_server_ComponentControllerW_mergePartitions													= 0x330006bd;
	public static final int control_controller_server_ComponentControllerW_notifyRemoveCollectionPartition								= 0x330006be;
	public static final int control_controller_server_ComponentControllerW_removeBatchURIs													= 0x330006bf;
	public static final int control_controller_server_ComponentControllerW_getBatchDeleteFilePath											= 0x330006c0;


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


	public static final int control_controller_server_IndexBuildThread_getBuildType														= 0x330006d6;

	public static final int control_controller_server_IndexBuildInfo_isCollectionCleared													= 0x330006d7;
	public static final int control_controller_server_IndexBuildInfo_isCompletelyBuilt														= 0x330006d8;
	public static final int control_controller_server_IndexBuildInfo_setClearCollectionFlag												= 0x330006d9;
	public static final int control_controller_server_IndexBuildInfo_removeClearCollectionFlag											= 0x330006da;
	public static final int control_controller_server_IndexBuildInfo_setCompletelyBuiltFlag												= 0x330006db;


	public static final int control_controller_server_IndexCopyHandler_setForceExit															= 0x330006dc;
	public static final int control_controller_server_IndexCopyHandler_IndexCopyHandler														= 0x330006dd;
	public static final int control_controller_server_IndexCopyHandler_getCopyDetailedStatus												= 0x330006de;
	public static final int control_controller_server_IndexCopyHandler_copyIndexSearchNodes													= 0x330006df;
	public static final int control_controller_server_IndexCopyHandler_switchIndexSearchNodes												= 0x330006e0;
	public static final int control_controller_server_IndexCopyHandler_switchIndexPartSearchNodes											= 0x330006e1;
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
	public static final int control_controller_server_ComponentController_getCurrentStoreSizes												= 0x330006f9;
	public static final int control_controller_server_ComponentController_checkStoreSizes													= 0x330006fa;
	public static final int control_controller_server_ComponentController_mergePartitions													= 0x330006fb;
	public static final int control_controller_server_ComponentController_createMergeSets													= 0x330006fc;
	public static final int control_controller_server_ComponentController_mergeSingleSet													= 0x330006fd;
	public static final int control_controller_server_ComponentController_getDefaultMergeSize												= 0x330006fe;
	/**
	 * The tighter spacing from here on is cosmetic. Only the name and the value matter.
	 */
	public static final int control_controller_server_ComponentController_isPartitionedCollectionCleared = 0x330006ff;
	public static final int control_controller_server_ComponentController_removeBatchURIs = 0x33000700;
	public static final int control_controller_server_ComponentController_removeBatchURIsFromSearch = 0x33000701;
	public static final int control_controller_server_ComponentController_getBatchDeleteFilePath = 0x33000702;
	public static final int control_controller_server_ComponentController_finishBatchDeleteJob = 0x33000703;
	public static final int control_controller_server_ComponentController_startReadyBatchDeleteJob = 0x33000704;
	public static final int control_controller_server_ComponentController_getGlobalURLDeleteStoreDescriptors = 0x33000705;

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
	 * getPartNum has an id for each of IndexBuildManager, PartitionRecord and this class:
	 * 0x3300069f, 0x330006ad and 0x33000713.
	 */
	public static final int control_controller_server_IndexBuildJob_getPartNum = 0x33000713;
	public static final int control_controller_server_IndexBuildJob_getJobId = 0x33000714;
	public static final int control_controller_server_IndexBuildJob_getBuildType = 0x33000715;
	public static final int control_controller_server_IndexBuildJob_genTimeID = 0x33000716;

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
	 * Two constants with the same value compile without complaint but cannot be told apart, so a
	 * new id must not reuse any value already in this class. Appending after this one at
	 * 0x33000723, rather than inserting and renumbering, keeps every existing value unchanged.
	 */
	public static final int control_controller_server_BatchDeleteJob_toString = 0x33000722;

}
