package com.ibm.es.oss;

/**
 * Public integer constants that identify individual functions.
 */
public class Functions
{
	/* Function call constants */
	public static final int oss_MessageFormatter_getMessageArgsCount = 0x01000c12;

	/**
	 * Each value is a compile-time constant, so any class that reads it holds its own copy of the
	 * number; after changing a value, recompile every class that uses it or it keeps the old
	 * number.
	 */
	public static final int oss_MessageFormatter_format2 = 0x01000c13;

	/**
	 * A name is the dotted path of a member with underscores in place of the dots, so two
	 * constants can differ in value yet map to closely related members.
	 */
	public static final int oss_MessageFormatter_addMessageArg = 0x01000c14;

	public static final int oss_MessageFormatter_format3 = 0x01000c15;

	public static final int oss_NLSException_NLSException = 0x01000c16;

	public static final int oss_JavaSystemTimer_start = 0x01000c17;

	public static final int oss_JavaSystemTimer_stop = 0x01000c18;

	public static final int oss_JavaSystemTimer_getAccumulatedTime = 0x01000c19;

	public static final int oss_JavaSystemTimer_getDiffTime = 0x01000c1a;

	public static final int oss_JavaSystemTimer_reset = 0x01000c1b;

	public static final int oss_JavaSystemTimer_init = 0x01000c1c;

	public static final int util_PropertiesException_PropertiesException = 0x01000c1d;

	public static final int util_XMLCreator_XMLCreator = 0x01000c1e;

	/**
	 * A trailing digit keeps a field name unique when the same class and member name come up more
	 * than once; the digit does not by itself follow the order of the values.
	 */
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

	public static final int util_CBELogViewer_getLevelText = 0x01000c2a;

	public static final int util_CBELogViewer_displayUsage = 0x01000c2b;

	public static final int util_CBELogViewer_main = 0x01000c2c;

	public static final int util_ExtendedProperties_ExtendedProperties = 0x01000c2d;

	public static final int util_ExtendedProperties_ExtendedProperties1 = 0x01000c2e;

	public static final int util_ExtendedProperties_ExtendedProperties2 = 0x01000c2f;

	public static final int util_ExtendedProperties_ExtendedProperties3 = 0x01000c30;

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

	/**
	 * These ExtendedProperties members are not kept together by name: load2 at 0x01000c4b comes
	 * long after load and load1 at 0x01000c31 and 0x01000c32.
	 */
	public static final int util_ExtendedProperties_unicodeToEscapedUnicode = 0x01000c4a;

	public static final int util_ExtendedProperties_load2 = 0x01000c4b;

	public static final int util_ExtendedProperties_loadIncludes = 0x01000c4c;

	public static final int util_ExtendedProperties_resolveProperties = 0x01000c4d;

	public static final int util_ExtendedProperties_resolveProperty = 0x01000c4e;

	public static final int util_ExtendedProperties_replaceRegion = 0x01000c4f;

	public static final int util_ExtendedProperties_getPropertyAsBoolean1 = 0x01000c50;

	public static final int util_ExtendedProperties_getPropertyAsInt1 = 0x01000c51;

	public static final int util_ExtendedProperties_getPropertyAsLong1 = 0x01000c52;

	public static final int util_ExtendedProperties_getPropertyAsDouble1 = 0x01000c53;

	public static final int util_ExtendedProperties_hexDigit = 0x01000c54;

	public static final int util_ExtendedProperties_escapedUnicodeToUnicode = 0x01000c55;

	public static final int util_ExtendedProperties_main = 0x01000c56;

	public static final int util_Base64_encode = 0x01000c57;

	public static final int util_Base64_encodeSafe = 0x01000c58;

	public static final int util_Base64_encode1 = 0x01000c59;

	public static final int util_Base64_Base64 = 0x01000c5a;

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

	public static final int util_Calculator_Expression_eval = 0x01000c6c;

	public static final int util_Calculator_Expression_debugInfo = 0x01000c6d;

	public static final int util_Calculator_Expression_debugInfo1 = 0x01000c6e;

	public static final int util_Calculator_Expression_stdout = 0x01000c6f;

	public static final int util_Calculator_Expression_indent = 0x01000c70;

	public static final int util_Calculator_Operand_setName = 0x01000c71;

	public static final int util_Calculator_Operand_setValue = 0x01000c72;

	public static final int util_Calculator_Operand_eval = 0x01000c73;

	public static final int util_Calculator_Operand_debugInfo = 0x01000c74;

	public static final int util_Calculator_Operator_Operator = 0x01000c75;

	public static final int util_Calculator_Operator_Operator1 = 0x01000c76;

	public static final int util_Calculator_Operator_setRight = 0x01000c77;

	public static final int util_Calculator_Operator_eval = 0x01000c78;

	public static final int util_Calculator_Operator_debugInfo = 0x01000c79;

	public static final int util_DataSourceMetadata_DataSourceMetadata = 0x01000c7a;

	public static final int util_DataSourceMetadata_setSecurityACLs = 0x01000c7b;

	public static final int util_DataSourceMetadata_setSeparateContent = 0x01000c7c;

	public static final int util_DataSourceMetadata_addFieldDescriptor = 0x01000c7d;

	public static final int util_DataSourceMetadata_generateXML = 0x01000c7e;

	public static final int util_DataSourceMetadata_SeparateContentDescriptor_SeparateContentDescriptor = 0x01000c7f;

	public static final int util_DataSourceMetadata_SeparateContentDescriptor_setContentType = 0x01000c80;

	public static final int util_DataSourceMetadata_SeparateContentDescriptor_setTruncated = 0x01000c81;

	public static final int util_DataSourceMetadata_SeparateContentDescriptor_setCharset = 0x01000c82;

	public static final int util_DataSourceMetadata_SeparateContentDescriptor_generateXML = 0x01000c83;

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

	public static final int util_DataSourceMetadata_ResolveConflictType_ResolveConflictType = 0x01000c8f;

	public static final int util_DataSourceMetadata_ResolveConflictType_equals = 0x01000c90;

	public static final int util_DataSourceMetadata_ResolveConflictType_toString = 0x01000c91;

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

	public static final int util_SendMails_SMTPAuthenticator_getPasswordAuthentication = 0x01000ca4;

	public static final int util_SendMails_isDebug = 0x01000ca5;

	public static final int util_SendMails_setDebug = 0x01000ca6;

	public static final int util_SendMails_main = 0x01000ca7;

	public static final int util_AuditLogViewer_getLevelText = 0x01000ca8;

	public static final int util_AuditLogViewer_displayUsage = 0x01000ca9;

	public static final int util_AuditLogViewer_main = 0x01000caa;

	public static final int util_EncryptProperty_EncryptProperty = 0x01000cab;

	public static final int util_EncryptProperty_encrypt = 0x01000cac;

	public static final int util_EncryptProperty_encrypt1 = 0x01000cad;

	public static final int util_EncryptProperty_encrypt2 = 0x01000cae;

	public static final int util_EncryptProperty_displayMsg = 0x01000caf;

	public static final int util_EncryptProperty_displayMsg1 = 0x01000cb0;

	public static final int util_EncryptProperty_main = 0x01000cb1;

	/**
	 * No constant in this file takes 0x01000cb2 through 0x01000cba: 0x01000cbb - 0x01000cb1 = 10,
	 * which leaves nine numbers unused between the runs.
	 */
	public static final int nls_Utility_Crawler_getName = 0x01000cbb;

	public static final int nls_Utility_Crawler_Crawler = 0x01000cbc;

	public static final int nls_Utility_Crawler_Crawler1 = 0x01000cbd;

	public static final int nls_Utility_isOSAttribute = 0x01000cbe;

	/**
	 * This second Calculator run, 0x01000cbf to 0x01000cdb, repeats the member names of the run at
	 * 0x01000c5b with higher digit suffixes; eval3 here is 0x01000cc0, a different value from eval
	 * at 0x01000c5c.
	 */
	public static final int util_Calculator_Calculator1 = 0x01000cbf;

	public static final int util_Calculator_eval3 = 0x01000cc0;

	public static final int util_Calculator_eval4 = 0x01000cc1;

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

	public static final int util_Calculator_Operator_debugInfo1 = 0x01000cdb;

	/**
	 * Like the second Calculator run, this EncryptProperty run from 0x01000cdc to 0x01000ce2
	 * repeats the names of the run at 0x01000cab to 0x01000cb1 under new values.
	 */
	public static final int util_EncryptProperty_EncryptProperty1 = 0x01000cdc;

	public static final int util_EncryptProperty_encrypt3 = 0x01000cdd;

	public static final int util_EncryptProperty_encrypt4 = 0x01000cde;

	public static final int util_EncryptProperty_encrypt5 = 0x01000cdf;

	public static final int util_EncryptProperty_displayMsg2 = 0x01000ce0;

	public static final int util_EncryptProperty_displayMsg3 = 0x01000ce1;

	public static final int util_EncryptProperty_main1 = 0x01000ce2;

	/**
	 * 0x01000ce3 and 0x01000ce4 are skipped before this value, and 0x01000ce6 is skipped before
	 * the next.
	 */
	public static final int oss_InvalidArgumentException_InvalidArgumentException = 0x01000ce5;

	public static final int oss_IllegalArgumentException_IllegalArgumentException = 0x01000ce7;

	/**
	 * 0x01000ce8 through 0x01000cea are skipped before this run, which gives
	 * oss_ExtendedProperties values of its own; util_ExtendedProperties_load is 0x01000c31 while
	 * oss_ExtendedProperties_load is 0x01000cef.
	 */
	public static final int oss_ExtendedProperties_ExtendedProperties = 0x01000ceb;

	public static final int oss_ExtendedProperties_ExtendedProperties1 = 0x01000cec;

	public static final int oss_ExtendedProperties_ExtendedProperties2 = 0x01000ced;

	public static final int oss_ExtendedProperties_ExtendedProperties3 = 0x01000cee;

	public static final int oss_ExtendedProperties_load = 0x01000cef;

	public static final int oss_ExtendedProperties_load1 = 0x01000cf0;

	/**
	 * load2 sits before loadFromString in this run, unlike in the util_ExtendedProperties run, so
	 * the same member name has a different place in each sequence.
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

	public static final int oss_ExtendedProperties_main = 0x01000d10;

	/**
	 * This is the last value before a gap: 0x01000d12 through 0x01000d1f, fourteen numbers, are
	 * taken by no constant here.
	 */
	public static final int oss_PropertiesException_PropertiesException = 0x01000d11;

	public static final int oss_function_Lookup21_init1 = 0x01000d20;

	public static final int oss_function_Lookup34_init1 = 0x01000d21;

	public static final int oss_function_Lookup34_init2 = 0x01000d22;

	public static final int oss_function_Lookup34_init3 = 0x01000d23;

	public static final int oss_function_Lookup48_init1 = 0x01000d24;

	/**
	 * 0x01000d25 and 0x01000d26 are skipped before this value.
	 */
	public static final int ccl_common_ESMessage_updateSenderName1 = 0x01000d27;

	public static final int ccl_server_impl_ESServer_getCCLServer = 0x01000d28;

	public static final int ccl_server_impl_ESRuntimeStatistics_getRuntimeStatisticsXML = 0x01000d29;

	public static final int ccl_server_responders_sys_logger_LogControlMessageHandler_LogControlMessageHandler = 0x01000d2a;

	public static final int ccl_server_responders_sys_logger_LogControlMessageHandler_initMessageHandler = 0x01000d2b;

	public static final int ccl_server_responders_sys_logger_LogControlMessageHandler_doMessage = 0x01000d2c;

	public static final int ccl_server_responders_sys_logger_LogControlMessageHandler_doResponse = 0x01000d2d;

	public static final int ccl_server_responders_sys_logger_LogManager_getManagerInstance = 0x01000d2e;

	public static final int ccl_server_responders_sys_ESLogControlResponder_ESLogControlResponder = 0x01000d2f;

	public static final int ccl_server_responders_sys_ESLogControlResponder_getName = 0x01000d30;

	public static final int ccl_server_responders_sys_ESLogControlResponder_getDescription = 0x01000d31;

	public static final int ccl_server_responders_sys_ESLogControlResponder_getFullyQualifiedClassName = 0x01000d32;

	public static final int ccl_server_responders_sys_ESLogControlResponder_initResponder = 0x01000d33;

	/**
	 * Lookup22_init2 sits here at 0x01000d34, apart from the other Lookup constants at 0x01000d20
	 * to 0x01000d24, because the file is ordered by value and not by name.
	 */
	public static final int oss_function_Lookup22_init2 = 0x01000d34;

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

	public static final int util_gcl_GlobalCollectionListAPI_sendRequest = 0x01000d51;

	public static final int util_gcl_GlobalCollectionListAPI_sendRequest1 = 0x01000d52;

	public static final int util_htmlmetadata_HTMLMetaTagFile_HTMLMetaTagFile = 0x01000d53;

	public static final int util_htmlmetadata_HTMLMetaTagFile_HTMLMetaTagFile1 = 0x01000d54;

	public static final int util_htmlmetadata_HTMLMetaTagFile_writeHeader = 0x01000d55;

	public static final int util_htmlmetadata_HTMLMetaTagFile_addField = 0x01000d56;

	public static final int util_htmlmetadata_HTMLMetaTagFile_getFile = 0x01000d57;

	public static final int util_htmlmetadata_HTMLMetaTagFile_main = 0x01000d58;

	/**
	 * 0x01000d59 is skipped before this value.
	 */
	public static final int ccl_server_impl_ESResponder_getOutStandingRequests = 0x01000d5a;

	public static final int ccl_server_impl_ESResponder_setOutStandingRequests = 0x01000d5b;

	public static final int ccl_server_impl_ESResponder_getLastSessionCallDuration = 0x01000d5c;

	public static final int ccl_server_impl_ESResponder_setLastSessionCallDuration = 0x01000d5d;

	public static final int ccl_server_impl_ESResponder_isCCLSession = 0x01000d5e;

	public static final int ccl_server_impl_ESResponder_setCCLSession = 0x01000d5f;

	public static final int ccl_server_responders_sys_SessionMessageHandler_OutstandingRequest_getRequestTime = 0x01000d60;

	public static final int ccl_server_responders_sys_SessionMessageHandler_OutstandingRequest_setRequestTime = 0x01000d61;

	/**
	 * From here on, constants for several classes follow one another, and each takes the next
	 * value in turn.
	 */
	public static final int oss_ProductInfo_init1 = 0x01000d62;

	public static final int oss_ProductInfo_getWordSize = 0x01000d63;

	public static final int util_gcl_GlobalCollectionListAPI_getCCLTimeout = 0x01000d64;

	/**
	 * These two util_ExtendedProperties constants continue the count from 0x01000d64 and are not
	 * grouped with the rest of that class at 0x01000c2d to 0x01000c56.
	 */
	public static final int util_ExtendedProperties_propertyToInt = 0x01000d65;

	public static final int util_ExtendedProperties_propertyToStringArray = 0x01000d66;

	/**
	 * This is the highest value in the file, after a skip of 0x01000d67 through 0x01000d88 (0x89 -
	 * 0x66 = 0x23 = 35, so 34 numbers unused); a new constant that keeps the ascending order
	 * starts at 0x01000d8a.
	 */
	public static final int ccl_sessionclient_ESSessionConfig_getWordSize = 0x01000d89;

}
