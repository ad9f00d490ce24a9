package com.ibm.es.oss;

/**
 * Each field is a public static final int set by a literal, so it is a compile-time constant. The
 * compiler copies the value into every class that uses it. After changing a value, recompile every
 * class that refers to it, or the old number will still be used there.
 */
public class Functions {

	/**
	 * The values start at 0x01000ab1 and rise by exactly one per line, in the order the fields are
	 * declared. Every value is written out as a literal, so moving or removing a line does not
	 * renumber the others. The run then just has a gap or is out of order.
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
	 * Lookup22 has two entries, init0 at 0x01000abe and init1 at 0x01000abf. Lookup23_init0
	 * therefore starts at 0x01000ac0, not 0x01000abf. The Lookup names number their copies from 0,
	 * not from an unsuffixed first name like the rest of the file.
	 */
	public final static  int    oss_function_Lookup22_init1  = 0x01000abf;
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
	 * Lookup35 takes four values in a row, init0 to init3, which are 0x01000acc to 0x01000acf. The
	 * next name, Lookup36_init0, resumes at 0x01000ad0.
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
	 * Lookup50 has init0 at 0x01000ade and init1 at 0x01000adf. Lookup51_init0 then follows at
	 * 0x01000ae0.
	 */
	public final static  int    oss_function_Lookup50_init1  = 0x01000adf;
	public final static  int    oss_function_Lookup51_init0  = 0x01000ae0;
	public final static  int    oss_function_Lookup52_init0  = 0x01000ae1;
	public final static  int    oss_function_Lookup53_init0  = 0x01000ae2;
	public final static  int    oss_function_Lookup54_init0  = 0x01000ae3;
	public final static  int    oss_function_Lookup55_init0  = 0x01000ae4;
	/**
	 * The NativeTimer block follows straight on from Lookup55_init0 (0x01000ae4) with no gap. Each
	 * class's members sit together in one block, and the blocks are laid end to end.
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
	public final static  int    oss_TraceApi_entry  = 0x01000aee;
	public final static  int    oss_TraceApi_exit  = 0x01000aef;
	public final static  int    oss_TraceApi_data  = 0x01000af0;
	public final static  int    oss_TraceApi_data1  = 0x01000af1;
	public final static  int    oss_TraceApi_error  = 0x01000af2;
	public final static  int    oss_TraceApi_dump  = 0x01000af3;
	public final static  int    oss_TraceApi_wouldTrace  = 0x01000af4;
	public final static  int    oss_TraceApi_main  = 0x01000af5;
	/**
	 * Level is nested under Message, so it takes the extra Level segment. Its two entries, Level
	 * and Level1, are 0x01000af6 and 0x01000af7.
	 */
	public final static  int    oss_Message_Level_Level  = 0x01000af6;
	public final static  int    oss_Message_Level_Level1  = 0x01000af7;
	/**
	 * There are four Message entries, Message and Message1 to Message3, at 0x01000af8 to
	 * 0x01000afb. The digit keeps the names unique. It does not say which parameter list each one
	 * matches.
	 */
	public final static  int    oss_Message_Message  = 0x01000af8;
	public final static  int    oss_Message_Message1  = 0x01000af9;
	public final static  int    oss_Message_Message2  = 0x01000afa;
	public final static  int    oss_Message_Message3  = 0x01000afb;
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
	 * addArgument has nine entries, the unsuffixed one plus addArgument1 to addArgument8. They
	 * fill 0x01000b12 to 0x01000b1a, which is 0x1a - 0x12 + 1 = 9 values.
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
	 * These are plain ints named after a class in this package. They do not refer to any exception
	 * type.
	 */
	public final static  int    oss_IOException_IOException  = 0x01000b32;
	public final static  int    oss_IOException_IOException1  = 0x01000b33;
	public final static  int    oss_IOException_IOException2  = 0x01000b34;
	public final static  int    oss_CBEFormatterException_CBEFormatterException  = 0x01000b35;
	public final static  int    oss_CBEFormatterException_CBEFormatterException1  = 0x01000b36;
	public final static  int    oss_CBEFormatterException_CBEFormatterException2  = 0x01000b37;
	public final static  int    oss_CBEFormatterException_CBEFormatterException3  = 0x01000b38;
	public final static  int    oss_CBEFormatterException_CBEFormatterException4  = 0x01000b39;
	public final static  int    oss_CBEFormatterException_CBEFormatterException5  = 0x01000b3a;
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
	 * MutableInteger is nested in MessageSerializer, so its names have four segments. The
	 * MutableCharacter entries below follow the same pattern.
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
	/**
	 * The lowercase segment message is kept as written. These two names do not share the
	 * MessageSerializer or Message prefix, so searching by class prefix will not find them with
	 * those blocks.
	 */
	public final static  int    oss_message_MessageEntry_MessageEntry  = 0x01000b4e;
	public final static  int    oss_message_Test_main  = 0x01000b4f;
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
	public final static  int    oss_CryptionNative_encry  = 0x01000b5e;
	public final static  int    oss_CryptionNative_decry  = 0x01000b5f;
	public final static  int    oss_Cryption_encrypt  = 0x01000b60;
	public final static  int    oss_Cryption_decrypt  = 0x01000b61;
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
	public final static  int    oss_ProductInfo_getSearchNode1  = 0x01000b7f;
	public final static  int    oss_ProductInfo_getSearchNode2  = 0x01000b80;
	public final static  int    oss_ProductInfo_getProductVersion  = 0x01000b81;
	public final static  int    oss_ProductInfo_getProductName  = 0x01000b82;
	public final static  int    oss_ProductInfo_getDB2ICServer  = 0x01000b83;
	public final static  int    oss_ProductInfo_getDB2ICServerPort  = 0x01000b84;
	public final static  int    oss_ProductInfo_getDB2ICDocs4ES  = 0x01000b85;
	/**
	 * The four Record* names under TraceSession each have a constructor entry and a toString
	 * entry, in pairs. RecordEntry is 0x01000b86 and 0x01000b87, and RecordError ends at
	 * 0x01000b8d.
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
	/**
	 * The TraceSession constructor entry comes after most of the class's other members, not first.
	 * The values do not follow the order in which members appear in the class.
	 */
	public final static  int    oss_TraceSession_TraceSession  = 0x01000b9b;
	public final static  int    oss_TraceSession_writeRotate  = 0x01000b9c;
	public final static  int    oss_MessageList_MessageList  = 0x01000b9d;
	public final static  int    oss_MessageList_MessageList1  = 0x01000b9e;
	public final static  int    oss_MessageList_MessageList2  = 0x01000b9f;
	public final static  int    oss_MessageList_MessageList3  = 0x01000ba0;
	public final static  int    oss_MessageList_MessageList4  = 0x01000ba1;
	public final static  int    oss_MessageList_addMessage  = 0x01000ba2;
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
	public final static  int    oss_Directory_rotateFile  = 0x01000bb2;
	public final static  int    oss_Directory_renameFile  = 0x01000bb3;
	public final static  int    oss_Directory_main  = 0x01000bb4;
	public final static  int    oss_RegistryTest_main  = 0x01000bb5;
	public final static  int    oss_XMLTagger_XMLTagger  = 0x01000bb6;
	public final static  int    oss_XMLTagger_XMLTagger1  = 0x01000bb7;
	public final static  int    oss_XMLTagger_reset  = 0x01000bb8;
	public final static  int    oss_XMLTagger_getXML  = 0x01000bb9;
	public final static  int    oss_XMLTagger_startPI  = 0x01000bba;
	public final static  int    oss_XMLTagger_endPI  = 0x01000bbb;
	public final static  int    oss_XMLTagger_openStartElement  = 0x01000bbc;
	public final static  int    oss_XMLTagger_closeTag  = 0x01000bbd;
	public final static  int    oss_XMLTagger_endElement  = 0x01000bbe;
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
	public final static  int    oss_LogWriter_PrefixFileFilter_PrefixFileFilter  = 0x01000be1;
	public final static  int    oss_LogWriter_PrefixFileFilter_accept  = 0x01000be2;
	public final static  int    oss_LogWriter_YearMonthDay_YearMonthDay  = 0x01000be3;
	public final static  int    oss_LogWriter_YearMonthDay_YearMonthDay1  = 0x01000be4;
	public final static  int    oss_LogWriter_YearMonthDay_equals  = 0x01000be5;
	public final static  int    oss_LogWriter_YearMonthDay_toString  = 0x01000be6;
	public final static  int    oss_LogWriter_main  = 0x01000be7;
	public final static  int    oss_BaseException_BaseException  = 0x01000be8;
	public final static  int    oss_BaseException_BaseException1  = 0x01000be9;
	public final static  int    oss_BaseException_initCause  = 0x01000bea;
	public final static  int    oss_BaseException_getErrorMessage  = 0x01000beb;
	public final static  int    oss_BaseException_set  = 0x01000bec;
	public final static  int    oss_BaseException_logException  = 0x01000bed;
	public final static  int    oss_BaseException_setFileAndLine  = 0x01000bee;
	/**
	 * main0, main1 and main2 are separate names from main, which comes after them at 0x01000bf3.
	 * All four have different values, so a caller comparing ints can tell them apart.
	 */
	public final static  int    oss_BaseException_main0  = 0x01000bef;
	public final static  int    oss_BaseException_main1  = 0x01000bf0;
	public final static  int    oss_BaseException_main2  = 0x01000bf1;
	public final static  int    oss_BaseException_dumpException  = 0x01000bf2;
	public final static  int    oss_BaseException_main  = 0x01000bf3;
	public final static  int    oss_TimerFactory_newTimer  = 0x01000bf4;
	public final static  int    oss_Utility_searchAndReplaceAll  = 0x01000bf5;
	public final static  int    oss_Utility_copyFile  = 0x01000bf6;
	public final static  int    oss_Utility_copyFile1  = 0x01000bf7;
	public final static  int    oss_Utility_main  = 0x01000bf8;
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
	 * MessageFormatter has its own nine addArgument entries, 0x01000c04 to 0x01000c0c. They do not
	 * share values with the Message entries of the same name, because the class segment in the
	 * name differs.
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
	 * This is the last value, 0x01000c11. From 0x01000ab1 that makes 0xc11 - 0xab1 + 1 = 0x161 =
	 * 353 entries, one per field. A new entry added after it would take 0x01000c12 to keep the run
	 * unbroken. Reusing any value already listed would make two names equal under ==.
	 */
	public final static  int    oss_MessageFormatter_clear  = 0x01000c11;

}
