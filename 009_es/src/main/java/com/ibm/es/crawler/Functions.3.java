package com.ibm.es.crawler;

// Integer IDs for crawler, configuration and connector method names.
public class Functions{
    /**
     * Every value here is a compile-time constant, so javac copies the number into each class that
     * reads it. A changed value reaches those classes only when they are recompiled too.
     */
    public static final int crawler_config_AbstractConfig_getDatabaseName                   = 0x24000741;
    public static final int crawler_config_AbstractConfig_getDbURL                          = 0x24000742;
    public static final int crawler_config_AbstractConfig_getUserName                       = 0x24000743;
    public static final int crawler_config_AbstractConfig_getPassword                       = 0x24000744;
    public static final int crawler_config_AbstractConfig_getSchemaName                     = 0x24000745;
    public static final int crawler_config_AbstractConfig_getRDSTableName                   = 0x24000746;
    public static final int crawler_config_AbstractConfig_getCrawlerID                      = 0x24000747;
    public static final int crawler_config_AbstractConfig_getVersion                        = 0x24000748;
    public static final int crawler_config_AbstractConfig_getServerTableName                = 0x24000749;
    public static final int crawler_config_AbstractConfig_getTargetTableName                = 0x2400074a;
    public static final int crawler_config_AbstractConfig_getRecordTableName                = 0x2400074b;
    public static final int crawler_config_AbstractConfig_getCrawlerVersion                 = 0x2400074c;
    public static final int crawler_config_AbstractConfig_getDataSourceType                 = 0x2400074d;
    public static final int crawler_config_AbstractConfig_getCrawlerName                    = 0x2400074e;
    public static final int crawler_config_AbstractConfig_getCrawlerDescription             = 0x2400074f;
    public static final int crawler_config_AbstractConfig_getDefaultMapping                 = 0x24000750;
    public static final int crawler_config_AbstractConfig_getDefaultSetting                 = 0x24000751;
    public static final int crawler_config_AbstractConfig_getDocumentFieldInfo              = 0x24000752;
    public static final int crawler_config_AbstractConfig_getDocumentMapInfo                = 0x24000753;
    public static final int crawler_config_AbstractConfig_getLanguage                       = 0x24000754;
    public static final int crawler_config_AbstractConfig_getInterval                       = 0x24000755;
    public static final int crawler_config_AbstractConfig_getMaxThreads                     = 0x24000756;
    public static final int crawler_config_AbstractConfig_getMaxConnections                  = 0x24000757;
    public static final int crawler_config_AbstractConfig_getMaxDocuments                   = 0x24000758;
    public static final int crawler_config_AbstractConfig_getMaxPageLength                  = 0x24000759;
    public static final int crawler_config_AbstractConfig_getTempDirName                    = 0x2400075a;
    public static final int crawler_config_AbstractConfig_getJDBCDriver                     = 0x2400075b;
    public static final int crawler_config_AbstractConfig_getDBMSName                       = 0x2400075c;
    public static final int crawler_config_AbstractConfig_getJNDIName                       = 0x2400075d;
    public static final int crawler_config_AbstractConfig_getConnectionProperty             = 0x2400075e;
    public static final int crawler_config_AbstractConfig_isAsyncBeanEnabled                = 0x2400075f;
    public static final int crawler_config_AbstractConfig_getConnectionType                 = 0x24000760;
    public static final int crawler_config_AbstractConfig_getProperty                       = 0x24000761;
    public static final int crawler_config_AbstractConfig_keyIterator                       = 0x24000762;
    public static final int crawler_config_AbstractConfig_getBufferSize                     = 0x24000763;
    public static final int crawler_config_AbstractConfig_getServerInfo                     = 0x24000764;
    public static final int crawler_config_AbstractConfig_getServerInfoList                 = 0x24000765;
    public static final int crawler_config_AbstractConfig_getDataInfo                       = 0x24000766;
    public static final int crawler_config_AbstractConfig_getScheduleItemList               = 0x24000767;
    public static final int crawler_config_AbstractConfig_getMapperManager                  = 0x24000768;
    public static final int crawler_config_AbstractConfig_isCompressionEnabled               = 0x24000769;
    public static final int crawler_config_AbstractConfig_getSecurityTokenGenerator         = 0x2400076a;
    public static final int crawler_config_AbstractConfig_getSecurityTokenGeneratorClassName = 0x2400076b;
    public static final int crawler_config_AbstractConfig_isSecurityModuleEnabled           = 0x2400076c;
    public static final int crawler_config_AbstractConfig_useMetadataForSecurityToken        = 0x2400076d;
    /**
     * After the getters, the run goes straight on to fixConfig, checkGeneralProperties and the add
     * methods. The setters then continue from 0x24000776 on.
     */
    public static final int crawler_config_AbstractConfig_fixConfig                         = 0x2400076e;
    public static final int crawler_config_AbstractConfig_checkGeneralProperties            = 0x2400076f;
    public static final int crawler_config_AbstractConfig_addDataInfo                       = 0x24000770;
    public static final int crawler_config_AbstractConfig_addFieldMap                       = 0x24000771;
    /**
     * The trailing 1 gives a second ID beside addFieldMap under a distinct field name. toString1,
     * UnixFSException1, WebDAVException1 and WebDAVFolder1 follow the same pattern.
     */
    public static final int crawler_config_AbstractConfig_addFieldMap1                      = 0x24000772;
    public static final int crawler_config_AbstractConfig_addProperty                       = 0x24000773;
    public static final int crawler_config_AbstractConfig_addScheduleItem                   = 0x24000774;
    public static final int crawler_config_AbstractConfig_addServerInfo                     = 0x24000775;
    public static final int crawler_config_AbstractConfig_setBufferSize                     = 0x24000776;
    public static final int crawler_config_AbstractConfig_setCrawlerID                      = 0x24000777;
    public static final int crawler_config_AbstractConfig_setCrawlerName                    = 0x24000778;
    public static final int crawler_config_AbstractConfig_setCrawlerVersion                 = 0x24000779;
    public static final int crawler_config_AbstractConfig_setDataSourceType                 = 0x2400077a;
    public static final int crawler_config_AbstractConfig_setInstanceName                   = 0x2400077b;
    public static final int crawler_config_AbstractConfig_setDatabaseName                   = 0x2400077c;
    public static final int crawler_config_AbstractConfig_setDbURL                          = 0x2400077d;
    public static final int crawler_config_AbstractConfig_setPassword                       = 0x2400077e;
    public static final int crawler_config_AbstractConfig_setUserName                       = 0x2400077f;
    public static final int crawler_config_AbstractConfig_setDefaultSetting                 = 0x24000780;
    public static final int crawler_config_AbstractConfig_setDefaultMapping                 = 0x24000781;
    public static final int crawler_config_AbstractConfig_setCrawlerDescription             = 0x24000782;
    public static final int crawler_config_AbstractConfig_setDocumentFieldInfo              = 0x24000783;
    public static final int crawler_config_AbstractConfig_setDocumentMapInfo                = 0x24000784;
    public static final int crawler_config_AbstractConfig_setInterval                       = 0x24000785;
    public static final int crawler_config_AbstractConfig_setLanguage                       = 0x24000786;
    public static final int crawler_config_AbstractConfig_setMaxConnections                 = 0x24000787;
    public static final int crawler_config_AbstractConfig_setMaxDocuments                   = 0x24000788;
    public static final int crawler_config_AbstractConfig_setMaxPageLength                  = 0x24000789;
    public static final int crawler_config_AbstractConfig_setMaxThreads                     = 0x2400078a;
    public static final int crawler_config_AbstractConfig_setSchemaName                     = 0x2400078b;
    public static final int crawler_config_AbstractConfig_setRDSTableName                   = 0x2400078c;
    public static final int crawler_config_AbstractConfig_setVersion                        = 0x2400078d;
    public static final int crawler_config_AbstractConfig_setRecordTableName                = 0x2400078e;
    public static final int crawler_config_AbstractConfig_setServerTableName                = 0x2400078f;
    public static final int crawler_config_AbstractConfig_setTargetTableName                = 0x24000790;
    public static final int crawler_config_AbstractConfig_setTempDirName                    = 0x24000791;
    public static final int crawler_config_AbstractConfig_setJDBCDriver                     = 0x24000792;
    public static final int crawler_config_AbstractConfig_setUseAsyncBean                   = 0x24000793;
    public static final int crawler_config_AbstractConfig_setConnectionType                 = 0x24000794;
    public static final int crawler_config_AbstractConfig_setJNDIName                       = 0x24000795;
    public static final int crawler_config_AbstractConfig_setDBMSName                       = 0x24000796;
    /**
     * addConnectionProperty sits among the setters and keeps its place in the run at 0x24000797.
     * Moving this line without renumbering would break the ascending order of the block.
     */
    public static final int crawler_config_AbstractConfig_addConnectionProperty             = 0x24000797;
    public static final int crawler_config_AbstractConfig_setCompressionEnabled             = 0x24000798;
    public static final int crawler_config_AbstractConfig_setSecurityTokenGenerator         = 0x24000799;
    public static final int crawler_config_AbstractConfig_setSecurityTokenGeneratorClassName= 0x2400079a;
    public static final int crawler_config_AbstractConfig_setUseMetadataForSecurityToken    = 0x2400079b;
    /**
     * toString and getID close the AbstractConfig block, and getID at 0x2400079d is its last
     * value. The next group starts at the very next number.
     */
    public static final int crawler_config_AbstractConfig_toString                          = 0x2400079c;
    public static final int crawler_config_AbstractConfig_getID                             = 0x2400079d;

    /**
     * Groups are split only by blank lines. The numbering neither restarts nor skips at a group
     * boundary, so this entry is 0x2400079e, one past the line above.
     */
    public static final int crawler_config_IDGenerator_getNextID                            = 0x2400079e;

    /**
     * An entry whose last part repeats the class name, as here, names the constructor. The same
     * holds for DBConnectionThread, DSThread, UnixFSFile and the other repeated names below.
     */
    public static final int crawler_CommonMetadata_CommonMetadata                           = 0x2400079f;
    public static final int crawler_CommonMetadata_clear                                    = 0x240007a0;    
    public static final int crawler_CommonMetadata_getCrawlerID                             = 0x240007a1;
    public static final int crawler_CommonMetadata_getDataSourceName                        = 0x240007a2;
    public static final int crawler_CommonMetadata_getDataSourceType                        = 0x240007a3;
    public static final int crawler_CommonMetadata_getDate                                  = 0x240007a4;
    public static final int crawler_CommonMetadata_getScoreRef                              = 0x240007a5;
    public static final int crawler_CommonMetadata_getSecurityACLs                          = 0x240007a6;
    public static final int crawler_CommonMetadata_getSecurityType                          = 0x240007a7;
    public static final int crawler_CommonMetadata_setCrawlerID                             = 0x240007a8;
    public static final int crawler_CommonMetadata_setDataSourceName                        = 0x240007a9;  
    public static final int crawler_CommonMetadata_setDataSourceType                        = 0x240007aa;
    public static final int crawler_CommonMetadata_setDate                                  = 0x240007ab;
    public static final int crawler_CommonMetadata_setScoreRef                              = 0x240007ac;
    public static final int crawler_CommonMetadata_setSecurityACLs                          = 0x240007ad;
    public static final int crawler_CommonMetadata_setSecurityType                          = 0x240007ae;
    public static final int crawler_CommonMetadata_toString                                 = 0x240007af;

    /**
     * These two names differ only by the s in Tokens. Each is a separate class with its own ID, so
     * keep both when editing.
     */
    public static final int crawler_security_SecurityTokenGeneratorException_SecurityTokenGeneratorException          = 0x240007b0;
    public static final int crawler_security_SecurityTokensGeneratorException_SecurityTokensGeneratorException        = 0x240007b1;

    public static final int crawler_DBConnectionThread_DBConnectionThread                   = 0x240007b2;
    public static final int crawler_DBConnectionThread_run                                  = 0x240007b3;
    public static final int crawler_DBConnectionThread_doCreateConnection                   = 0x240007b4;
    public static final int crawler_DBConnectionThread_doReleaseConnection                  = 0x240007b5;
    public static final int crawler_DBConnectionThread_stopThread                           = 0x240007b6;
    public static final int crawler_DBConnectionThread_waitReady                            = 0x240007b7;
    public static final int crawler_DBConnectionThread_getConnection                        = 0x240007b8;
    public static final int crawler_DBConnectionThread_releaseConnection                    = 0x240007b9;

    public static final int crawler_AbstractLockedFetcher_connect                           = 0x240007ba;
    public static final int crawler_AbstractLockedFetcher_disconnect                        = 0x240007bb;
    public static final int crawler_AbstractLockedFetcher_isConnected                       = 0x240007bc;
    public static final int crawler_AbstractLockedFetcher_hasMoreRecord                     = 0x240007bd;
    public static final int crawler_AbstractLockedFetcher_nextRecord                        = 0x240007be;
    public static final int crawler_AbstractLockedFetcher_initLock                          = 0x240007bf;
    public static final int crawler_AbstractLockedFetcher_lock                              = 0x240007c0;
    public static final int crawler_AbstractLockedFetcher_unlock                            = 0x240007c1;
    public static final int crawler_AbstractLockedFetcher_setLockFileName                   = 0x240007c2;
    public static final int crawler_AbstractLockedFetcher_setLockFilePath                   = 0x240007c3;

    /**
     * debugPrint is set apart from the other AbstractLockedFetcher entries by a blank line. It
     * still takes the next value in the run, 0x240007c4.
     */
    public static final int crawler_AbstractLockedFetcher_debugPrint                        = 0x240007c4;

    public static final int crawler_DSThread_DSThread                                       = 0x240007c5;
    public static final int crawler_DSThread_run                                            = 0x240007c6;
    public static final int crawler_DSThread_handleRequest                                  = 0x240007c7;
    public static final int crawler_DSThread_doJob                                          = 0x240007c8;
    public static final int crawler_DSThread_start                                          = 0x240007c9;
    public static final int crawler_DSThread_pause                                          = 0x240007ca;
    public static final int crawler_DSThread_internalWait                                   = 0x240007cb;
    public static final int crawler_DSThread_resume                                         = 0x240007cc;
    public static final int crawler_DSThread_stop                                           = 0x240007cd;

    /**
     * The status, name and counter accessors of DSThread continue directly from stop at
     * 0x240007cd. Only the blank line marks the change of topic.
     */
    public static final int crawler_DSThread_getStatus                                      = 0x240007ce;
    public static final int crawler_DSThread_isStatus                                       = 0x240007cf;
    public static final int crawler_DSThread_getStatusString                                = 0x240007d0;
    public static final int crawler_DSThread_getThreadName                                  = 0x240007d1;
    public static final int crawler_DSThread_setThreadName                                  = 0x240007d2;
    public static final int crawler_DSThread_getDeleteCount                                 = 0x240007d3;
    public static final int crawler_DSThread_getInsertCount                                 = 0x240007d4;
    public static final int crawler_DSThread_getUpdateCount                                 = 0x240007d5;
    public static final int crawler_DSThread_resetCount                                     = 0x240007d6;
    public static final int crawler_DSThread_getTotalCount                                  = 0x240007d7;
    public static final int crawler_DSThread_getErrorCount                                  = 0x240007d8;
    public static final int crawler_DSThread_getThreadNameNumber                            = 0x240007d9;
    public static final int crawler_DSThread_getSid                                         = 0x240007da;
    public static final int crawler_DSThread_getTid                                         = 0x240007db;
    public static final int crawler_DSThread_stopCrawl                                      = 0x240007dc;

    public static final int crawler_unixfs_api_UnixFSCrawlerAPI_init                        = 0x240007dd;
    /**
     * The two api entries belong to different classes, UnixFSCrawlerAPI and UnixFSCrawlerW. They
     * take 0x240007dd and 0x240007de in the order shown.
     */
    public static final int crawler_unixfs_api_UnixFSCrawlerW_UnixFSCrawlerW                = 0x240007de;

    public static final int crawler_unixfs_UnixFSException_UnixFSException                   = 0x240007df;
    public static final int crawler_unixfs_UnixFSException_UnixFSException1                  = 0x240007e0;

    public static final int crawler_unixfs_UnixFSProtocolFactory_UnixFSProtocolFactory      = 0x240007e1;
    public static final int crawler_unixfs_UnixFSProtocolFactory_createFetcher              = 0x240007e2;

    public static final int crawler_unixfs_UnixFSFile_UnixFSFile                            = 0x240007e3;
    public static final int crawler_unixfs_UnixFSFile_isScope                               = 0x240007e4;
    public static final int crawler_unixfs_UnixFSFile_activate                              = 0x240007e5;
    public static final int crawler_unixfs_UnixFSFile_deactivate                            = 0x240007e6;
    public static final int crawler_unixfs_UnixFSFile_getExtension                          = 0x240007e7;
    public static final int crawler_unixfs_UnixFSFile_getDirLevel                           = 0x240007e8;
    public static final int crawler_unixfs_UnixFSFile_isDirectory                           = 0x240007e9;
    public static final int crawler_unixfs_UnixFSFile_isFile                                = 0x240007ea;
    public static final int crawler_unixfs_UnixFSFile_canRead                               = 0x240007eb;
    public static final int crawler_unixfs_UnixFSFile_getParent                             = 0x240007ec;
    public static final int crawler_unixfs_UnixFSFile_getAbsolutePath                       = 0x240007ed;
    public static final int crawler_unixfs_UnixFSFile_getAbsoluteFile                       = 0x240007ee;
    public static final int crawler_unixfs_UnixFSFile_lastModified                          = 0x240007ef;
    public static final int crawler_unixfs_UnixFSFile_getName                               = 0x240007f0;
    public static final int crawler_unixfs_UnixFSFile_length                                = 0x240007f1;
    public static final int crawler_unixfs_UnixFSFile_getFileObject                         = 0x240007f2;
    public static final int crawler_unixfs_UnixFSFile_list                                  = 0x240007f3;

    public static final int crawler_unixfs_UnixFSFetcher_UnixFSFetcher                      = 0x240007f4;
    public static final int crawler_unixfs_UnixFSFetcher_setDataInfo                        = 0x240007f5;
    public static final int crawler_unixfs_UnixFSFetcher_connect                            = 0x240007f6;
    public static final int crawler_unixfs_UnixFSFetcher_disconnect                         = 0x240007f7;
    public static final int crawler_unixfs_UnixFSFetcher_isConnected                        = 0x240007f8;
    public static final int crawler_unixfs_UnixFSFetcher_hasMoreRecord                      = 0x240007f9;
    public static final int crawler_unixfs_UnixFSFetcher_nextRecord                         = 0x240007fa;
    public static final int crawler_unixfs_UnixFSFetcher_isSupportedExtension               = 0x240007fb;
    public static final int crawler_unixfs_UnixFSFetcher_createException                    = 0x240007fc;
    public static final int crawler_unixfs_UnixFSFetcher_checkURILength                     = 0x240007fd;
    public static final int crawler_unixfs_UnixFSFetcher_createEncodedString                = 0x240007fe;

    /**
     * The hex digits carry here from 0x240007ff to 0x24000800. The run is still contiguous, with
     * this entry exactly one above the last UnixFSFetcher value.
     */
    public static final int crawler_unixfs_UnixFS_UnixFS                                    = 0x240007ff;
    public static final int crawler_unixfs_UnixFS_createFileList                            = 0x24000800;
    public static final int crawler_unixfs_UnixFS_hasMoreFile                               = 0x24000801;
    public static final int crawler_unixfs_UnixFS_checkNextCandidate                        = 0x24000802;
    public static final int crawler_unixfs_UnixFS_updateList                                = 0x24000803;
    public static final int crawler_unixfs_UnixFS_next                                      = 0x24000804;
    public static final int crawler_unixfs_UnixFS_storeList                                 = 0x24000805;
    public static final int crawler_unixfs_UnixFS_loadList                                  = 0x24000806;
    public static final int crawler_unixfs_UnixFS_clean                                     = 0x24000807;
    public static final int crawler_unixfs_UnixFS_getTemporaryFile                          = 0x24000808;

    public static final int crawler_FieldMapElementInfo_FieldMapElementInfo                 = 0x24000809;
    public static final int crawler_FieldMapElementInfo_add                                 = 0x2400080a;
    public static final int crawler_FieldMapElementInfo_toString                            = 0x2400080b;
    public static final int crawler_FieldMapElementInfo_toString1                           = 0x2400080c;

    public static final int crawler_exchange_api_ExchangeCrawlerAPI_init                    = 0x2400080d;
    public static final int crawler_exchange_api_ExchangeCrawlerW_ExchangeCrawlerW          = 0x2400080e;

    public static final int crawler_exchange_AttachmentHandler_init                         = 0x2400080f;
    public static final int crawler_exchange_AttachmentHandler_getParsedResponse            = 0x24000810;
    public static final int crawler_exchange_AttachmentHandler_startResponse                = 0x24000811;
    public static final int crawler_exchange_AttachmentHandler_endResponse                  = 0x24000812;
    public static final int crawler_exchange_AttachmentHandler_startField                   = 0x24000813;
    public static final int crawler_exchange_AttachmentHandler_charactersForField           = 0x24000814;
    public static final int crawler_exchange_AttachmentHandler_endField                     = 0x24000815;

    /**
     * In this name and a few below, the aligning spaces before the equals sign run out. The value
     * still sits in the same ascending order.
     */
    public static final int crawler_exchange_ExchangeProtocolFactory_ExchangeProtocolFactory= 0x24000816;
    public static final int crawler_exchange_ExchangeProtocolFactory_createFetcher           = 0x24000817;

    public static final int crawler_exchange_WebDAVResponse_WebDAVResponse                  = 0x24000818;
    public static final int crawler_exchange_WebDAVResponse_needToParse                     = 0x24000819;
    public static final int crawler_exchange_WebDAVResponse_getInputStream                  = 0x2400081a;
    public static final int crawler_exchange_WebDAVResponse_getLength                       = 0x2400081b;
    public static final int crawler_exchange_WebDAVResponse_getResponseCode                 = 0x2400081c;
    public static final int crawler_exchange_WebDAVResponse_getResponseMessage              = 0x2400081d;
    public static final int crawler_exchange_WebDAVResponse_close                           = 0x2400081e;
    public static final int crawler_exchange_WebDAVResponse_getTemporaryFile                = 0x2400081f;
    public static final int crawler_exchange_WebDAVResponse_getChunkSize                    = 0x24000820;
    public static final int crawler_exchange_WebDAVResponse_toString                        = 0x24000821;

    public static final int crawler_exchange_ParsedResponse_ParsedResponse                  = 0x24000822;
    public static final int crawler_exchange_ParsedResponse_addMetadata                     = 0x24000823;
    public static final int crawler_exchange_ParsedResponse_hasMoreElement                  = 0x24000824;
    public static final int crawler_exchange_ParsedResponse_getNextMetadata                 = 0x24000825;
    public static final int crawler_exchange_ParsedResponse_close                           = 0x24000826;
    public static final int crawler_exchange_ParsedResponse_getMapFromFile                  = 0x24000827;
    public static final int crawler_exchange_ParsedResponse_getTemporaryFile                = 0x24000828;

    public static final int crawler_exchange_DocumentHandler_init                           = 0x24000829;
    public static final int crawler_exchange_DocumentHandler_getParsedResponse              = 0x2400082a;
    public static final int crawler_exchange_DocumentHandler_startResponse                  = 0x2400082b;
    public static final int crawler_exchange_DocumentHandler_endResponse                    = 0x2400082c;
    public static final int crawler_exchange_DocumentHandler_endField                       = 0x2400082d;
    public static final int crawler_exchange_DocumentHandler_getHavingAttachmentMap         = 0x2400082e;
    public static final int crawler_exchange_DocumentHandler_getHavingAttachmentList        = 0x2400082f;

    public static final int crawler_exchange_ExchangeFetcher_ExchangeFetcher                = 0x24000830;
    public static final int crawler_exchange_ExchangeFetcher_connect                        = 0x24000831;
    public static final int crawler_exchange_ExchangeFetcher_disconnect                     = 0x24000832;
    public static final int crawler_exchange_ExchangeFetcher_isConnected                    = 0x24000833;
    public static final int crawler_exchange_ExchangeFetcher_setDataInfo                    = 0x24000834;
    public static final int crawler_exchange_ExchangeFetcher_hasMoreRecord                  = 0x24000835;
    public static final int crawler_exchange_ExchangeFetcher_updateState                    = 0x24000836;
    public static final int crawler_exchange_ExchangeFetcher_nextRecord                     = 0x24000837;
    public static final int crawler_exchange_ExchangeFetcher_getDocuments                   = 0x24000838;
    public static final int crawler_exchange_ExchangeFetcher_getSubFolderList               = 0x24000839;
    public static final int crawler_exchange_ExchangeFetcher_getFolder                      = 0x2400083a;
    public static final int crawler_exchange_ExchangeFetcher_getHavingAttachments           = 0x2400083b;
    public static final int crawler_exchange_ExchangeFetcher_getContent                     = 0x2400083c;
    public static final int crawler_exchange_ExchangeFetcher_createGetAllDocumentsQuery     = 0x2400083d;
    public static final int crawler_exchange_ExchangeFetcher_getParametricFields            = 0x2400083e;
    public static final int crawler_exchange_ExchangeFetcher_generateURI                    = 0x2400083f;
    public static final int crawler_exchange_ExchangeFetcher_getTimeAsLong                  = 0x24000840;
    public static final int crawler_exchange_ExchangeFetcher_getExtension                   = 0x24000841;
    public static final int crawler_exchange_ExchangeFetcher_getPath                        = 0x24000842;

    public static final int crawler_exchange_WebDAVException_WebDAVException                = 0x24000843;
    public static final int crawler_exchange_WebDAVException_WebDAVException1               = 0x24000844;

    public static final int crawler_exchange_WebDAVFolder_WebDAVFolder                      = 0x24000845;
    public static final int crawler_exchange_WebDAVFolder_WebDAVFolder1                     = 0x24000846;
    public static final int crawler_exchange_WebDAVFolder_getURL                             = 0x24000847;
    public static final int crawler_exchange_WebDAVFolder_getTotalDocumentCount              = 0x24000848;
    public static final int crawler_exchange_WebDAVFolder_getTotalDocumentSize               = 0x24000849;
    public static final int crawler_exchange_WebDAVFolder_setCurrentCount                    = 0x2400084a;
    public static final int crawler_exchange_WebDAVFolder_getCurrentCount                    = 0x2400084b;

    public static final int crawler_exchange_FolderHandler_getParsedResponse                = 0x2400084c;
    public static final int crawler_exchange_FolderHandler_init                             = 0x2400084d;
    public static final int crawler_exchange_FolderHandler_startResponse                    = 0x2400084e;
    public static final int crawler_exchange_FolderHandler_endResponse                      = 0x2400084f;
    public static final int crawler_exchange_FolderHandler_endField                         = 0x24000850;
    public static final int crawler_exchange_FolderHandler_getSubFolderList                 = 0x24000851;

    public static final int crawler_exchange_AbstractResponseHandler_setExcludibleExtensions = 0x24000852;
    public static final int crawler_exchange_AbstractResponseHandler_setExcludibleProps      = 0x24000853;
    public static final int crawler_exchange_AbstractResponseHandler_receiveResponse         = 0x24000854;
    public static final int crawler_exchange_AbstractResponseHandler_getResultStream         = 0x24000855;
    public static final int crawler_exchange_AbstractResponseHandler_getResultStreamLength   = 0x24000856;
    public static final int crawler_exchange_AbstractResponseHandler_parseResponse           = 0x24000857;
    public static final int crawler_exchange_AbstractResponseHandler_startElement            = 0x24000858;
    public static final int crawler_exchange_AbstractResponseHandler_characters              = 0x24000859;
    public static final int crawler_exchange_AbstractResponseHandler_endElement              = 0x2400085a;
    /**
     * This is the highest ID, 0x2400085b, so an entry appended after it would take 0x2400085c
     * without disturbing any existing value. Inserting one mid-file means shifting every later
     * value by one, and every class that reads a shifted constant must then be rebuilt.
     */
    public static final int crawler_exchange_AbstractResponseHandler_close                   = 0x2400085b;
}
