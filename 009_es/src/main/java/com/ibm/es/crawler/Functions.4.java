package com.ibm.es.crawler;

/**
 * Holds nothing but int constants, one per named entry, all numbered from one shared sequence.
 * Each value is a compile-time constant, so javac copies the number into every class that reads
 * it. Changing a value here has no effect on a class compiled earlier until that class is rebuilt.
 * Renumbering an existing entry is therefore riskier than adding a new one.
 */
public class Functions
{
   /**
    * The first value is 0x24000960, which is 603982176 in decimal. Each following line is exactly
    * one higher. All values stay far below Integer.MAX_VALUE, so every one is positive as a signed
    * int.
    */
   public final static int crawler_discovery_model_DiscoveryResultChildNode_setName                         = 0x24000960;
   public final static int crawler_discovery_model_DiscoveryResultChildNode_DiscoveryResultChildNode        = 0x24000961;
   public final static int crawler_discovery_model_DiscoveryResultChildNode_compareTo                       = 0x24000962;
   public final static int crawler_discovery_model_TargetsInfo_TargetsInfo                                  = 0x24000963;
   public final static int crawler_discovery_model_TargetsInfo_addTargetDataInfo                            = 0x24000964;
   public final static int crawler_discovery_model_TargetsInfo_removeTargetDataInfo                         = 0x24000965;
   public final static int crawler_discovery_model_TargetsInfo_targets                                      = 0x24000966;
   public final static int crawler_discovery_model_TargetsInfo_acceptImpl                                   = 0x24000967;
   public final static int crawler_discovery_model_FieldsInfo_FieldsInfo                                    = 0x24000968;
   public final static int crawler_discovery_model_FieldsInfo_addFieldInfo                                  = 0x24000969;
   public final static int crawler_discovery_model_FieldsInfo_fields                                        = 0x2400096a;
   public final static int crawler_discovery_model_FieldsInfo_acceptImpl                                    = 0x2400096b;
   public final static int crawler_discovery_notes_NotesLibrary_NotesLibrary                                = 0x2400096c;
   public final static int crawler_discovery_notes_NotesLibrary_logNativeEntry                              = 0x2400096d;
   public final static int crawler_discovery_notes_NotesLibrary_logNativeExit                               = 0x2400096e;
   /**
    * A nested type adds one more segment before the member, here NotesLibrary then NotesOperation
    * then setProtocol. The nested entries share the same running sequence as their enclosing
    * class, with no gap between them.
    */
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_setProtocol                  = 0x2400096f;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_getProtocol                  = 0x24000970;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_isDIIOP                      = 0x24000971;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_discoverImpl                 = 0x24000972;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_findCandidates               = 0x24000973;
   public final static int crawler_discovery_notes_NotesLibrary_NotesOperation_discover                     = 0x24000974;
   public final static int crawler_discovery_notes_NotesLibrary_ValidateNotesIDFileOperation_discoverImpl   = 0x24000975;
   public final static int crawler_discovery_notes_NotesLibrary_ValidateNotesIDFileOperation_findCandidates = 0x24000976;
   /**
    * A trailing digit marks a second entry for a member name that is already listed, as with
    * findCandidates and findCandidates1. A Java class cannot declare two fields with one
    * identifier, even where methods of that name are overloaded. The digit keeps each field name
    * distinct and gives each entry its own number, here 0x24000977 against 0x24000976.
    */
   public final static int crawler_discovery_notes_NotesLibrary_ValidateNotesIDFileOperation_findCandidates1 = 0x24000977;
   public final static int crawler_discovery_notes_NotesLibrary_TargetSourcesOperation_discoverImpl         = 0x24000978;
   public final static int crawler_discovery_notes_NotesLibrary_TargetSourcesOperation_getDatabases         = 0x24000979;
   public final static int crawler_discovery_notes_NotesLibrary_TargetsOperation_discoverImpl               = 0x2400097a;
   public final static int crawler_discovery_notes_NotesLibrary_TargetsOperation_getViewsAndFolders         = 0x2400097b;
   public final static int crawler_discovery_notes_NotesLibrary_ValidateTargetSourcesOperation_discoverImpl = 0x2400097c;
   public final static int crawler_discovery_notes_NotesLibrary_ValidateTargetSourcesOperation_validateDatabases = 0x2400097d;
   public final static int crawler_discovery_notes_NotesLibrary_FieldsOperation_discoverImpl                = 0x2400097e;
   public final static int crawler_discovery_notes_NotesLibrary_FieldsOperation_getFields                   = 0x2400097f;
   public final static int crawler_discovery_notes_NotesLibrary_connect                                     = 0x24000980;
   /**
    * The same suffix rule applies here. connect is 0x24000980 and connect1 is 0x24000981. A third
    * overload added later would need its own name, connect2, and a value not yet taken.
    */
   public final static int crawler_discovery_notes_NotesLibrary_connect1                                    = 0x24000981;
   public final static int crawler_discovery_notes_NotesLibrary_disconnect                                  = 0x24000982;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_UnixFSDirectoryFilter              = 0x24000983;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_setCurrentLevel                    = 0x24000984;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_accept                             = 0x24000985;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_getRealPath                        = 0x24000986;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_setFilterPattern                   = 0x24000987;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_isUnixSeparator                    = 0x24000988;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_getModifiedLevel                   = 0x24000989;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_searchRealPath                     = 0x2400098a;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_getFilterPatterns                  = 0x2400098b;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_createRegularExpression            = 0x2400098c;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_checkFinalPattern                  = 0x2400098d;
   public final static int crawler_discovery_utils_UnixFSDirectoryFilter_main                               = 0x2400098e;
   public final static int crawler_discovery_utils_FileDirectory_FileDirectory                              = 0x2400098f;
   public final static int crawler_discovery_utils_FileDirectory_FileDirectory1                             = 0x24000990;
   public final static int crawler_discovery_utils_FileDirectory_isDirectory                                = 0x24000991;
   public final static int crawler_discovery_utils_FileDirectory_getPathName                                = 0x24000992;
   public final static int crawler_discovery_utils_FileDirectory_getSubDirLevel                             = 0x24000993;
   public final static int crawler_discovery_utils_FileDirectory_isScope                                    = 0x24000994;
   public final static int crawler_discovery_utils_FileDirectory_compare                                    = 0x24000995;
   public final static int crawler_discovery_winfs_WinFSLibrary_WinFSLibrary                                = 0x24000996;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_discover                   = 0x24000997;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_createFileList             = 0x24000998;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_updateList                 = 0x24000999;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_createResult               = 0x2400099a;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_checkPathPrefix            = 0x2400099b;
   public final static int crawler_discovery_winfs_WinFSLibrary_TargetsOperation_netLogon                   = 0x2400099c;
   public final static int crawler_discovery_message_oss_OssFormatter_format                                = 0x2400099d;
   public final static int crawler_discovery_message_oss_OssFormatter_getLevel                              = 0x2400099e;
   public final static int crawler_discovery_message_simple_SimpleFormatter_format                          = 0x2400099f;
   public final static int crawler_discovery_message_simple_SimpleFormatter_severityValue                   = 0x240009a0;
   public final static int crawler_discovery_message_simple_SimpleFormatter_indent                          = 0x240009a1;
   public final static int crawler_discovery_message_simple_SimpleFormatter_deindent                        = 0x240009a2;
   public final static int crawler_discovery_message_simple_SimpleFormatter_insertIndent                    = 0x240009a3;
   public final static int crawler_discovery_message_simple_SimpleFormatter_append                           = 0x240009a4;
   public final static int crawler_discovery_message_simple_SimpleFormatter_flush                            = 0x240009a5;
   public final static int crawler_discovery_message_simple_SimpleFormatter_print                            = 0x240009a6;
   public final static int crawler_discovery_message_simple_SimpleFormatter_println                          = 0x240009a7;
   public final static int crawler_discovery_message_simple_SimpleFormatter_println1                         = 0x240009a8;
   public final static int crawler_discovery_message_simple_SimpleFormatter_newLine                          = 0x240009a9;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendAttr                       = 0x240009aa;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendEltStart                   = 0x240009ab;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendEltStartNoAttr             = 0x240009ac;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendEltCloseTag               = 0x240009ad;
   public final static int crawler_discovery_message_simple_SimpleFormatter_appendEltEnd                     = 0x240009ae;
   /**
    * The constructor of a nested type repeats the nested name, giving
    * DiscoveryMessage_Level_Level, in the same way top-level constructors repeat the class name.
    */
   public final static int crawler_discovery_message_DiscoveryMessage_Level_Level                           = 0x240009af;
   public final static int crawler_discovery_message_DiscoveryMessage_DiscoveryMessage                      = 0x240009b0;
   public final static int crawler_discovery_message_DiscoveryMessage_getLevel                              = 0x240009b1;
   public final static int crawler_discovery_message_DiscoveryMessage_getFunctionId                         = 0x240009b2;
   public final static int crawler_discovery_message_DiscoveryMessage_getMessageCode                        = 0x240009b3;
   public final static int crawler_discovery_message_DiscoveryMessage_getArguments                          = 0x240009b4;
   /**
    * Both DataSourceInfoException and DiscoveryMessage declare a getFunctionId entry. They are
    * different fields with different values, 0x240009b6 and 0x240009b2. A shared member name never
    * means a shared number here, because the full class path is part of each field name.
    */
   public final static int crawler_discovery_DataSourceInfoException_DataSourceInfoException                = 0x240009b5;
   public final static int crawler_discovery_DataSourceInfoException_getFunctionId                          = 0x240009b6;
   public final static int crawler_discovery_DataSourceInfoException_getMessageCode                         = 0x240009b7;
   public final static int crawler_discovery_DataSourceInfoException_getException                           = 0x240009b8;
   public final static int crawler_discovery_DataSourceInfoException_getArguments                           = 0x240009b9;
   public final static int crawler_discovery_DiscoveryManager_DiscoveryManager                              = 0x240009ba;
   public final static int crawler_discovery_DiscoveryManager_updateConfig                                  = 0x240009bb;
   public final static int crawler_discovery_DiscoveryManager_getProperty                                   = 0x240009bc;
   public final static int crawler_discovery_DiscoveryManager_getProperties                                 = 0x240009bd;
   public final static int crawler_discovery_DiscoveryManager_initialize                                    = 0x240009be;
   public final static int crawler_discovery_DiscoveryManager_instance                                      = 0x240009bf;
   public final static int crawler_discovery_DiscoveryManager_getOperation                                  = 0x240009c0;
   public final static int crawler_discovery_DiscoveryManager_registerLibrary                               = 0x240009c1;
   public final static int crawler_discovery_DiscoveryManager_internalGetOperation                          = 0x240009c2;
   public final static int crawler_discovery_DiscoveryManager_internalRegisterLibrary                       = 0x240009c3;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_UnixFSLibrary                             = 0x240009c4;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_TargetsOperation_discover                 = 0x240009c5;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_TargetsOperation_createFileList           = 0x240009c6;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_TargetsOperation_updateList               = 0x240009c7;
   public final static int crawler_discovery_unixfs_UnixFSLibrary_TargetsOperation_createResult             = 0x240009c8;
   public final static int crawler_discovery_exchange_Response_Response                                     = 0x240009c9;
   public final static int crawler_discovery_exchange_Response_getInputStream                               = 0x240009ca;
   public final static int crawler_discovery_exchange_Response_close                                        = 0x240009cb;
   public final static int crawler_discovery_exchange_Response_getTemporaryFile                             = 0x240009cc;
   public final static int crawler_discovery_exchange_Response_getChunkSize                                 = 0x240009cd;
   public final static int crawler_discovery_exchange_Response_finalize                                     = 0x240009ce;
   public final static int crawler_discovery_exchange_Response_toString                                     = 0x240009cf;
   public final static int crawler_discovery_exchange_TargetOperation_TargetOperation                       = 0x240009d0;
   public final static int crawler_discovery_exchange_TargetOperation_discoverImpl                          = 0x240009d1;
   public final static int crawler_discovery_exchange_TargetOperation_getFolders                            = 0x240009d2;
   public final static int crawler_discovery_exchange_TargetOperation_sendRequest                           = 0x240009d3;
   public final static int crawler_discovery_exchange_TargetOperation_receiveResponse                       = 0x240009d4;
   public final static int crawler_discovery_exchange_TargetOperation_createResult                          = 0x240009d5;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseParser_parseResponse          = 0x240009d6;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseHandler_ResponseHandler       = 0x240009d7;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseHandler_startElement          = 0x240009d8;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseHandler_endElement            = 0x240009d9;
   public final static int crawler_discovery_exchange_TargetOperation_ResponseHandler_characters            = 0x240009da;
   public final static int crawler_discovery_exchange_Folder_Folder                                         = 0x240009db;
   public final static int crawler_discovery_exchange_Folder_Folder1                                        = 0x240009dc;
   public final static int crawler_discovery_exchange_Folder_hasSubFolder                                   = 0x240009dd;
   public final static int crawler_discovery_exchange_Folder_getURLString                                   = 0x240009de;
   public final static int crawler_discovery_exchange_Folder_getDisplayName                                 = 0x240009df;
   public final static int crawler_discovery_exchange_Folder_toString                                       = 0x240009e0;
   public final static int crawler_discovery_exchange_ExchangeLibrary_ExchangeLibrary                       = 0x240009e1;
   public final static int crawler_discovery_exchange_ValidateOperation_ValidateOperation                   = 0x240009e2;
   public final static int crawler_discovery_exchange_ValidateOperation_discoverImpl                        = 0x240009e3;
   public final static int crawler_discovery_exchange_ValidateOperation_sendRequest                         = 0x240009e4;
   public final static int crawler_discovery_exchange_ValidateOperation_receiveResponse                     = 0x240009e5;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseParser_checkResponse        = 0x240009e6;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_ResponseHandler     = 0x240009e7;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_isDAVFolder         = 0x240009e8;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_startElement        = 0x240009e9;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_characters          = 0x240009ea;
   public final static int crawler_discovery_exchange_ValidateOperation_ResponseHandler_endElement          = 0x240009eb;
   public final static int crawler_discovery_exchange_ExchangeOperation_connect                             = 0x240009ec;
   public final static int crawler_discovery_exchange_ExchangeOperation_resetConnection                     = 0x240009ed;
   public final static int crawler_discovery_exchange_ExchangeOperation_discover                            = 0x240009ee;
   public final static int crawler_discovery_exchange_ExchangeOperation_setUser                             = 0x240009ef;
   public final static int crawler_discovery_exchange_ExchangeOperation_setPassword                         = 0x240009f0;
   public final static int crawler_discovery_exchange_ExchangeOperation_getAuthToken                        = 0x240009f1;
   public final static int crawler_discovery_exchange_ExchangeOperation_discoverImpl                        = 0x240009f2;
   public final static int crawler_discovery_exchange_ExchangeOperation_encodeURL                           = 0x240009f3;
   public final static int crawler_discovery_exchange_ExchangeOperation_getEncodedString                    = 0x240009f4;
   public final static int crawler_discovery_exchange_ExchangeOperation_getEncodedString1                   = 0x240009f5;
   /**
    * The DefaultXMLSerializer entries run from 0x240009f6 through 0x24000a1f, forty-two
    * consecutive values with no other class interleaved.
    */
   public final static int crawler_discovery_DefaultXMLSerializer_serialize                                 = 0x240009f6;
   public final static int crawler_discovery_DefaultXMLSerializer_serialize1                                = 0x240009f7;
   public final static int crawler_discovery_DefaultXMLSerializer_flush                                     = 0x240009f8;
   public final static int crawler_discovery_DefaultXMLSerializer_indent                                    = 0x240009f9;
   public final static int crawler_discovery_DefaultXMLSerializer_deindent                                  = 0x240009fa;
   public final static int crawler_discovery_DefaultXMLSerializer_insertIndent                              = 0x240009fb;
   public final static int crawler_discovery_DefaultXMLSerializer_append                                    = 0x240009fc;
   public final static int crawler_discovery_DefaultXMLSerializer_print                                     = 0x240009fd;
   public final static int crawler_discovery_DefaultXMLSerializer_println                                   = 0x240009fe;
   public final static int crawler_discovery_DefaultXMLSerializer_println1                                  = 0x240009ff;
   public final static int crawler_discovery_DefaultXMLSerializer_newLine                                   = 0x24000a00;
   /**
    * visit through visit10 fill eleven consecutive values, 0x24000a01 to 0x24000a0b. leave through
    * leave10 fill the next eleven, 0x24000a0c to 0x24000a16. A visit11 cannot slot in after
    * visit10 without colliding with leave, so any new entry belongs after the last line.
    */
   public final static int crawler_discovery_DefaultXMLSerializer_visit                                     = 0x24000a01;
   public final static int crawler_discovery_DefaultXMLSerializer_visit1                                    = 0x24000a02;
   public final static int crawler_discovery_DefaultXMLSerializer_visit2                                    = 0x24000a03;
   public final static int crawler_discovery_DefaultXMLSerializer_visit3                                    = 0x24000a04;
   public final static int crawler_discovery_DefaultXMLSerializer_visit4                                    = 0x24000a05;
   public final static int crawler_discovery_DefaultXMLSerializer_visit5                                    = 0x24000a06;
   public final static int crawler_discovery_DefaultXMLSerializer_visit6                                    = 0x24000a07;
   public final static int crawler_discovery_DefaultXMLSerializer_visit7                                    = 0x24000a08;
   public final static int crawler_discovery_DefaultXMLSerializer_visit8                                    = 0x24000a09;
   public final static int crawler_discovery_DefaultXMLSerializer_visit9                                    = 0x24000a0a;
   public final static int crawler_discovery_DefaultXMLSerializer_visit10                                   = 0x24000a0b;
   public final static int crawler_discovery_DefaultXMLSerializer_leave                                     = 0x24000a0c;
   public final static int crawler_discovery_DefaultXMLSerializer_leave1                                    = 0x24000a0d;
   public final static int crawler_discovery_DefaultXMLSerializer_leave2                                    = 0x24000a0e;
   public final static int crawler_discovery_DefaultXMLSerializer_leave3                                    = 0x24000a0f;
   public final static int crawler_discovery_DefaultXMLSerializer_leave4                                    = 0x24000a10;
   public final static int crawler_discovery_DefaultXMLSerializer_leave5                                    = 0x24000a11;
   public final static int crawler_discovery_DefaultXMLSerializer_leave6                                    = 0x24000a12;
   public final static int crawler_discovery_DefaultXMLSerializer_leave7                                    = 0x24000a13;
   public final static int crawler_discovery_DefaultXMLSerializer_leave8                                    = 0x24000a14;
   public final static int crawler_discovery_DefaultXMLSerializer_leave9                                    = 0x24000a15;
   public final static int crawler_discovery_DefaultXMLSerializer_leave10                                   = 0x24000a16;
   /**
    * Entries that share a name need not be adjacent. appendAttr, appendAttr1 and appendAttr2 take
    * 0x24000a17 to 0x24000a19. appendEltStartWithAllAttr then takes 0x24000a1a, and appendAttr3
    * follows at 0x24000a1b. The suffix digits still rise together with the values.
    */
   public final static int crawler_discovery_DefaultXMLSerializer_appendAttr                                = 0x24000a17;
   public final static int crawler_discovery_DefaultXMLSerializer_appendAttr1                               = 0x24000a18;
   public final static int crawler_discovery_DefaultXMLSerializer_appendAttr2                               = 0x24000a19;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltStartWithAllAttr                 = 0x24000a1a;
   public final static int crawler_discovery_DefaultXMLSerializer_appendAttr3                               = 0x24000a1b;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltStart                            = 0x24000a1c;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltStartNoAttr                      = 0x24000a1d;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltCloseTag                         = 0x24000a1e;
   public final static int crawler_discovery_DefaultXMLSerializer_appendEltEnd                              = 0x24000a1f;
   public final static int crawler_discovery_DefaultLibrary_registerOperation                               = 0x24000a20;
   public final static int crawler_discovery_DefaultLibrary_accept                                          = 0x24000a21;
   /**
    * This class sits one package level higher than the discovery entries above, yet its numbers
    * continue the same sequence at 0x24000a22. Uniqueness has to hold across the whole table, not
    * within one package.
    */
   public final static int crawler_DSDataRecord_DSDataRecord                                                = 0x24000a22;
   public final static int crawler_DSDataRecord_DSDataRecord1                                               = 0x24000a23;
   public final static int crawler_DSDataRecord_DSDataRecord2                                               = 0x24000a24;
   public final static int crawler_DSDataRecord_DSDataRecord3                                               = 0x24000a25;
   public final static int crawler_DSDataRecord_DSDataRecord4                                               = 0x24000a26;
   public final static int crawler_DSDataRecord_clear                                                       = 0x24000a27;
   public final static int crawler_DSDataRecord_getURI                                                      = 0x24000a28;
   public final static int crawler_DSDataRecord_setURI                                                      = 0x24000a29;
   public final static int crawler_DSDataRecord_setURI1                                                     = 0x24000a2a;
   public final static int crawler_DSDataRecord_getHash                                                     = 0x24000a2b;
   public final static int crawler_DSDataRecord_setHash                                                     = 0x24000a2c;
   public final static int crawler_DSDataRecord_getTargetID                                                 = 0x24000a2d;
   public final static int crawler_DSDataRecord_setTargetID                                                 = 0x24000a2e;
   public final static int crawler_DSDataRecord_getCommonMetadata                                           = 0x24000a2f;
   public final static int crawler_DSDataRecord_setCommonMetadata                                           = 0x24000a30;
   public final static int crawler_DSDataRecord_getDataSourceMetadata                                       = 0x24000a31;
   public final static int crawler_DSDataRecord_setDataSourceMetadata                                       = 0x24000a32;
   public final static int crawler_DSDataRecord_hasSeparateContent                                          = 0x24000a33;
   public final static int crawler_DSDataRecord_getSeparateContent                                          = 0x24000a34;
   public final static int crawler_DSDataRecord_setSeparateContent                                          = 0x24000a35;
   public final static int crawler_DSDataRecord_getChecksum                                                 = 0x24000a36;
   public final static int crawler_DSDataRecord_setChecksum                                                 = 0x24000a37;
   public final static int crawler_DSDataRecord_getFieldMapInfo                                             = 0x24000a38;
   public final static int crawler_DSDataRecord_setFieldMapInfo                                             = 0x24000a39;
   public final static int crawler_DSDataRecord_getLastModifiedDate                                         = 0x24000a3a;
   public final static int crawler_DSDataRecord_setLastModifiedDate                                         = 0x24000a3b;
   public final static int crawler_DSDataRecord_getMaxMetadataSize                                          = 0x24000a3c;
   public final static int crawler_DSDataRecord_setMaxMetadataSize                                          = 0x24000a3d;
   public final static int crawler_DSDataRecord_getRecordType                                               = 0x24000a3e;
   public final static int crawler_DSDataRecord_setRecordType                                               = 0x24000a3f;
   public final static int crawler_DSDataRecord_isChildRecord                                               = 0x24000a40;
   public final static int crawler_DSDataRecord_getParentHash                                               = 0x24000a41;
   public final static int crawler_DSDataRecord_setParentHash                                               = 0x24000a42;
   public final static int crawler_DSDataRecord_toString                                                    = 0x24000a43;
   public final static int crawler_DSDataRecord_getLanguage                                                 = 0x24000a44;
   public final static int crawler_DSDataRecord_setLanguage                                                 = 0x24000a45;
   /**
    * The sequence carries on unbroken into the utilities package, from 0x24000a45 on the line
    * above to 0x24000a46 here. A duplicate value anywhere in the table would make two entries
    * indistinguishable to any code that compares or switches on these numbers. Because the fields
    * are constant expressions, a switch that listed both as case labels would fail to compile.
    */
   public final static int crawler_utilities_sm_SM6BImpl_SM6BImpl                                           = 0x24000a46;
   public final static int crawler_utilities_sm_SM6BImpl_SM6BImpl1                                          = 0x24000a47;
   public final static int crawler_utilities_sm_SM6BImpl_pause                                              = 0x24000a48;
   public final static int crawler_utilities_sm_SM6BImpl_resume                                             = 0x24000a49;
   public final static int crawler_utilities_sm_SM6BImpl_doPause                                            = 0x24000a4a;
   public final static int crawler_utilities_sm_SM6BImpl_doResume                                           = 0x24000a4b;
   public final static int crawler_utilities_sm_SM6BImpl_pauseWithResume                                    = 0x24000a4c;
   public final static int crawler_utilities_sm_SM6BImpl_addToPauseList                                     = 0x24000a4d;
   public final static int crawler_utilities_sm_SM6BImpl_addToResumeList                                    = 0x24000a4e;
   public final static int crawler_utilities_sm_SM2BImpl_SM2BImpl                                           = 0x24000a4f;
   public final static int crawler_utilities_sm_SM2BImpl_SM2BImpl1                                          = 0x24000a50;
   public final static int crawler_utilities_sm_SM2BImpl_SM2BImpl2                                          = 0x24000a51;
   public final static int crawler_utilities_sm_SM2BImpl_SM2BImpl3                                          = 0x24000a52;
   public final static int crawler_utilities_sm_SM2BImpl_configure                                          = 0x24000a53;
   public final static int crawler_utilities_sm_SM2BImpl_getConfigParamDefns                                = 0x24000a54;
   public final static int crawler_utilities_sm_SM2BImpl_vetoableChange                                     = 0x24000a55;
   public final static int crawler_utilities_sm_SM2BImpl_init                                               = 0x24000a56;
   public final static int crawler_utilities_sm_SM2BImpl_release                                            = 0x24000a57;
   public final static int crawler_utilities_sm_SM2BImpl_doConfigure                                        = 0x24000a58;
   /**
    * This is the highest value in use, 0x24000a59. The table holds 250 entries, since 0x24000a59
    * minus 0x24000960 is 0xf9, or 249, plus one for the first entry. The next free value is
    * 0x24000a5a. Appending there keeps the sequence contiguous and cannot collide with an existing
    * entry.
    */
   public final static int crawler_utilities_sm_SM2BImpl_doInit                                             = 0x24000a59;
}
