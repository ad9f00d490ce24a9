package com.ibm.es.oss.message;

// Constant message identifiers for crawler events, errors and warnings.
public class Codes 
{
	/**
	 * Each field is a compile-time int constant, so Java copies its value into every class that
	 * uses it. A changed number takes effect only after those classes are recompiled. Renaming a
	 * field breaks any source that refers to it by name.
	 */
	public static final int ES_INFO_CRWL_PLUGIN_SERVER_STARTED                                   = 0x04000B5E;
	/**
	 * Severity shows only in the INFO, WARN or ERR part of the name, not in the value. Adjacent
	 * values mix them: 0x04000B5E is INFO, 0x04000B5F is ERR and 0x04000B60 is WARN.
	 */
	public static final int ES_ERR_CRWL_PLUGIN_SERVER_NOT_TERMINATED                              = 0x04000B5F;
	public static final int ES_WARN_CRWL_PLUGIN_SERVER_WARNING_IN_TERMINATION                     = 0x04000B60;
	public static final int ES_INFO_CRWL_PLUGIN_SERVER_TERMINATED                                 = 0x04000B61;
	public static final int ES_INFO_CRWL_PLUGIN_SERVER_LISTENING                                  = 0x04000B62;
	public static final int ES_INFO_CRWL_PLUGIN_SERVER_CONNECTION_ACCEPTED                        = 0x04000B63;
	public static final int ES_INFO_CRWL_PLUGIN_SERVER_CONNECTION_CLOSED                          = 0x04000B64;
	public static final int ES_ERR_CRWL_PLUGIN_SERVER_UNSUPPORTED_CLASS_OBJECT_RECEIVED           = 0x04000B65;

	/**
	 * The next value in this class after 0x04000BB6 is 0x04000BB8, so 0x04000BB7 is not assigned
	 * here.
	 */
	public static final int ES_ERR_CRWL_PLUGIN_SOCKET_SERVER_EXCEPTION                            = 0x04000BB6;

	/**
	 * GEN codes run from 0x04000BB8 to 0x04000BDC with no gap: 0xBDC - 0xBB8 + 1 = 37 values.
	 * Start, stop, pause and resume each pair an INFO code with the ERR code one above it, e.g.
	 * 0x04000BB8 and 0x04000BB9.
	 */
	public static final int ES_INFO_CRWL_GEN_START                                                = 0x04000BB8;
	public static final int ES_ERR_CRWL_GEN_START_EXCEPTION                                       = 0x04000BB9;
	public static final int ES_INFO_CRWL_GEN_STOP                                                 = 0x04000BBA;
	public static final int ES_ERR_CRWL_GEN_STOP_EXCEPTION                                        = 0x04000BBB;
	public static final int ES_INFO_CRWL_GEN_PAUSE                                                = 0x04000BBC;
	public static final int ES_ERR_CRWL_GEN_PAUSE_EXCEPTION                                       = 0x04000BBD;
	public static final int ES_INFO_CRWL_GEN_RESUME                                               = 0x04000BBE;
	public static final int ES_ERR_CRWL_GEN_RESUME_EXCEPTION                                      = 0x04000BBF;
	public static final int ES_ERR_CRWL_GEN_FACTORY_ERR                                           = 0x04000BC0;
	public static final int ES_INFO_CRWL_GEN_START_CRAWL                                          = 0x04000BC1;
	public static final int ES_INFO_CRWL_GEN_STOP_CRAWL                                           = 0x04000BC2;
	public static final int ES_ERR_CRWL_GEN_STOP_CRAWL_FAIL                                       = 0x04000BC3;
	public static final int ES_INFO_CRWL_GEN_ALREADY_STARTED                                      = 0x04000BC4;
	public static final int ES_WARN_CRWL_GEN_CONTENT_TRUNCATED                                    = 0x04000BC5;
	public static final int ES_ERR_CRWL_GEN_CDSR_EXCEPTION                                        = 0x04000BC6;
	public static final int ES_ERR_CRWL_GEN_CDSR_CRAWL_EXCEPTION                                  = 0x04000BC7;
	public static final int ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION                                     = 0x04000BC8;
	public static final int ES_ERR_CRWL_GEN_PUBLISH_CRAWL_EXCEPTION                               = 0x04000BC9;
	public static final int ES_ERR_CRWL_GEN_CONFIG_EXCEPTION                                      = 0x04000BCA;
	public static final int ES_INFO_CRWL_GEN_SCHEDULE_ENABLED_SERVER                              = 0x04000BCB;
	public static final int ES_INFO_CRWL_GEN_SCHEDULE_DISABLED_SERVER                             = 0x04000BCC;
	public static final int ES_WARN_CRWL_GEN_SCHEDULE_ALREADY_ENABLED                             = 0x04000BCD;
	public static final int ES_WARN_CRWL_GEN_SCHEDULE_ALREADY_DISABLED                            = 0x04000BCE;
	public static final int ES_WARN_CRWL_GEN_SCHEDULE_NOT_PLANNED                                 = 0x04000BCF;
	public static final int ES_ERR_CRWL_GEN_FETCH_INVLID_RC                                       = 0x04000BD0;
	public static final int ES_ERR_CRWL_GEN_FETCH_EXCEPTION                                       = 0x04000BD1;
	public static final int ES_ERR_CRWL_GEN_THREAD_EXCEPTION                                      = 0x04000BD2;
	public static final int ES_ERR_CRWL_GEN_GENELIC_EXCEPTION                                     = 0x04000BD3;
	public static final int ES_ERR_CRWL_GEN_NOT_FOUND_SERVER                                      = 0x04000BD4;
	public static final int ES_ERR_CRWL_GEN_CONNMGR_INIT_ERROR                                    = 0x04000BD5;
	public static final int ES_ERR_CRWL_GEN_STATEMGR_INIT_ERROR                                   = 0x04000BD6;
	public static final int ES_ERR_CRWL_GEN_GETCRAWLERSTATUS                                      = 0x04000BD7;
	public static final int ES_ERR_CRWL_GEN_GETCRAWLSPACESTATUS                                   = 0x04000BD8;
	public static final int ES_ERR_CRWL_GEN_GETCRAWLSPACESTATUSDETAIL                             = 0x04000BD9;
	public static final int ES_INFO_CRWL_GEN_DELETE_OLDDOCS_START                                 = 0x04000BDA;
	public static final int ES_WARN_CRWL_GEN_DELETE_OLDDOCS_SUSPEND                               = 0x04000BDB;
	public static final int ES_INFO_CRWL_GEN_DELETE_OLDDOCS_STOP                                  = 0x04000BDC;

	/**
	 * STATE picks up at 0x04000BDD, directly after the last GEN value. The numbering is one run
	 * across groups, so a code added inside a group needs a value not already listed, not the next
	 * one in line.
	 */
	public static final int ES_ERR_CRWL_STATE_INTERNALSTATE_ERR                                   = 0x04000BDD;
	public static final int ES_ERR_CRWL_STATE_TSS_ERR                                             = 0x04000BDE;
	public static final int ES_ERR_CRWL_STATE_QUEUE_ERR                                           = 0x04000BDF;
	public static final int ES_ERR_CRWL_STATE_DELETE_REPOS_ERROR                                  = 0x04000BE0;

	public static final int ES_INFO_CRWL_SCHEDULE_START                                           = 0x04000BE1;
	public static final int ES_ERR_CRWL_SCHEDULE_START_FAIL                                       = 0x04000BE2;
	public static final int ES_INFO_CRWL_SCHEDULE_STOP                                            = 0x04000BE3;
	public static final int ES_ERR_CRWL_SCHEDULE_STOP_FAIL                                        = 0x04000BE4;
	public static final int ES_INFO_CRWL_SCHEDULE_START_CRAWL                                     = 0x04000BE5;
	public static final int ES_ERR_CRWL_SCHEDULE_TIMER_ERR                                        = 0x04000BE6;

	/**
	 * CDS codes run unbroken from 0x04000BE7 to 0x04000BFA, ending with the open and close INFO
	 * pair at 0x04000BF9 and 0x04000BFA.
	 */
	public static final int ES_INFO_CRWL_CDS_INIT_REPOSITORY                                      = 0x04000BE7;
	public static final int ES_ERR_CRWL_CDS_UNKNOWON_REPOSITORY                                   = 0x04000BE8;
	public static final int ES_ERR_CRWL_CDS_INIT_ERROR                                            = 0x04000BE9;
	public static final int ES_ERR_CRWL_CDS_ACCESS_VIOLATION                                      = 0x04000BEA;
	public static final int ES_ERR_CRWL_CDS_ANOTHER_REPOSITORY                                    = 0x04000BEB;
	public static final int ES_ERR_CRWL_CDS_DB2_CONNECTION_NOT_EXISTS                             = 0x04000BEC;
	public static final int ES_ERR_CRWL_CDS_DB2_OPEN_ERROR                                        = 0x04000BED;
	public static final int ES_ERR_CRWL_CDS_DB2_CLOSE_ERROR                                       = 0x04000BEE;
	public static final int ES_ERR_CRWL_CDS_DB2_WRITE_ERROR                                       = 0x04000BEF;
	public static final int ES_ERR_CRWL_CDS_DB2_GET_MODIFIED_ERROR                                = 0x04000BF0;
	public static final int ES_ERR_CRWL_CDS_DB2_UPDATE_MODIFIED_ERROR                             = 0x04000BF1;
	public static final int ES_ERR_CRWL_CDS_DB2_DETECT_CHANGE_ERROR                               = 0x04000BF2;
	public static final int ES_ERR_CRWL_CDS_DB2_GET_CHECKSUM_ERROR                                = 0x04000BF3;
	public static final int ES_ERR_CRWL_CDS_DB2_IO_ERROR                                          = 0x04000BF4;
	public static final int ES_ERR_CRWL_CDS_DB2_CHECK_EXCLUDE_ERROR                               = 0x04000BF5;
	public static final int ES_ERR_CRWL_CDS_DB2_WRITE_EXCLUDE_ERROR                               = 0x04000BF6;
	public static final int ES_ERR_CRWL_CDS_DB2_DELETE_RECORD_ERROR                               = 0x04000BF7;

	public static final int ES_ERR_CRWL_CDS_DB2_GET_OBSOLETE_ERROR                                = 0x04000BF8;

	public static final int ES_INFO_CRWL_CDS_OPEN_REPOSITORY                                      = 0x04000BF9;
	public static final int ES_INFO_CRWL_CDS_CLOSE_REPOSITORY                                     = 0x04000BFA;

	/**
	 * CFG codes run from 0x04000BFB to 0x04000C0D: 0xC0D - 0xBFB + 1 = 19 values with no gap.
	 */
	public static final int ES_INFO_CRWL_CFG_LOAD_FILES                                           = 0x04000BFB;
	public static final int ES_INFO_CRWL_CFG_LOAD_SUCCESS                                         = 0x04000BFC;
	public static final int ES_ERR_CRWL_CFG_FACTORY_ERROR                                         = 0x04000BFD;
	public static final int ES_ERR_CRWL_CFG_LOAD_RDS_INI_ERROR                                    = 0x04000BFE;
	public static final int ES_ERR_CRWL_CFG_NO_CONFIG_LOADED                                      = 0x04000BFF;
	public static final int ES_ERR_CRWL_CFG_UNKNOWN_CONFIG                                        = 0x04000C00;
	public static final int ES_ERR_CRWL_CFG_XML_DOCUMENT_BUILDER_ERROR                            = 0x04000C01;
	public static final int ES_ERR_CRWL_CFG_XML_FORMAT_ERROR                                      = 0x04000C02;
	public static final int ES_ERR_CRWL_CFG_XML_IO_ERROR                                          = 0x04000C03;
	public static final int ES_ERR_CRWL_CFG_XML_FILE_NOT_FOUND                                    = 0x04000C04;
	public static final int ES_ERR_CRWL_CFG_XML_ROOT_NOT_FOUND                                    = 0x04000C05;
	public static final int ES_ERR_CRWL_CFG_XML_ATTR_REQUIRED                                     = 0x04000C06;
	public static final int ES_ERR_CRWL_CFG_XML_DETECT_DUPLICATE                                  = 0x04000C07;
	public static final int ES_ERR_CRWL_CFG_XML_DATE_FORMAT_ERROR                                 = 0x04000C08;
	public static final int ES_ERR_CRWL_CFG_XML_INTERVAL_FORMAT_ERROR                             = 0x04000C09;
	public static final int ES_ERR_CRWL_CFG_XML_OUT_OF_RANGE                                      = 0x04000C0A;
	public static final int ES_WARN_CRWL_CFG_XML_WARN                                             = 0x04000C0B;
	public static final int ES_ERR_CRWL_CFG_XML_ERROR                                             = 0x04000C0C;
	public static final int ES_ERR_CRWL_CFG_XML_FATAL                                             = 0x04000C0D;

	/**
	 * PUBL starts at 0x04000C0E, right after the last CFG value.
	 */
	public static final int ES_ERR_CRWL_PUBL_PUBLISHER_FORMATTER_NOT_INITIALIZED                  = 0x04000C0E;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CANNOT_CONVERT_TO_XML                   = 0x04000C0F;
	public static final int ES_WARN_CRWL_PUBL_XMLFORMATTER_PSRCHABLE_FOR_NONPSRCHABLE_FLD         = 0x04000C10;
	public static final int ES_WARN_CRWL_PUBL_XMLCREATOR_TRUNCATESTRING_TRUNCATED                 = 0x04000C11;
	public static final int ES_WARN_CRWL_PUBL_TMPFILE_DELETED                                     = 0x04000C12;
	public static final int ES_WARN_CRWL_PUBL_WRITER_FDR_NULL                                     = 0x04000C13;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_WRITE_BINARYDATA_FILENOTFOUND    = 0x04000C14;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_WRITE_BINARYDATA_FILEIOERR       = 0x04000C15;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_WRITE_METADATA_FILENOTFOUND      = 0x04000C16;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_WRITE_METADATA_FILEIOERR         = 0x04000C17;
	public static final int ES_ERR_CRWL_PUBL_AUTONAMEDFILEWRITER_VALIDATECONFIGURATION_ERR        = 0x04000C18;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_WRITE_BINARYDATA_FILENOTFOUND             = 0x04000C19;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_WRITE_BINARYDATA_FILEIOERR                = 0x04000C1A;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_WRITE_METADATA_FILENOTFOUND               = 0x04000C1B;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_WRITE_METADATA_IOERR                      = 0x04000C1C;
	public static final int ES_ERR_CRWL_PUBL_FILEWRITER_VALIDATECONFIGURATION_ERR                 = 0x04000C1D;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_OPEN_RDS                            = 0x04000C1E;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_CLOSE_RDS                           = 0x04000C1F;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_WRITE_FILENOTFOUND                         = 0x04000C20;

	/**
	 * The value before this is 0x04000C20, so 0x04000C21 is not assigned in this class.
	 */
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_WRITE_TO_RDS_EXCEPTION              = 0x04000C22;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_DELFLAG_TO_RDS                      = 0x04000C23;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_DELFLAG_TO_RDS_EXCEPTION            = 0x04000C24;
	public static final int ES_WARN_CRWL_PUBL_RDSWRITER_FILE_UPDATED                              = 0x04000C25;
	public static final int ES_ERR_CRWL_PUBL_RDSWRITER_CANNOT_CLOSE_FILESTREAM                    = 0x04000C26;
	/**
	 * From here the constants follow value order rather than name group, so GEN, CFG, STATE, CDS
	 * and STOPERROR codes sit among PUBL codes. Look up a code by its value, not by the block it
	 * appears in.
	 */
	public static final int ES_ERR_CRWL_GEN_PASSWORD_DECRYPTION_FAILED                            = 0x04000C27;
	public static final int ES_ERR_CRWL_GEN_SECURITYTOKENPLUGIN_CANNOT_LOAD                       = 0x04000C28;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_SECURITYPLUGIN_SECUIRITYTOKENSGENERATOREXCEPTION = 0x04000C29;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_SECURITYPLUGIN_UNEXPECTED_EXCEPTION     = 0x04000C2A;
	public static final int ES_ERR_CRWL_GEN_BINARYCONTENT_CANNOT_DELETE_TMPFILE                   = 0x04000C2B;
	public static final int ES_ERR_CRWL_GEN_BINARYCONTENT_CANNOT_CLOSE_FILESTREAM                 = 0x04000C2C;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_METADATAPLUGIN_METADATAGENERATOREXCEPTION = 0x04000C2D;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_METADATAPLUGIN_UNEXPECTED_EXCEPTION    = 0x04000C2E;
	public static final int ES_ERR_CRWL_CFG_METAPLUGIN_VALID                                      = 0x04000C2F;

	/**
	 * The value before this is 0x04000C2F, so 0x04000C30 is not assigned in this class.
	 */
	public static final int ES_WARN_CRWL_GEN_METAPLUGIN_CLSPATHINVALID                            = 0x04000C31;
	public static final int ES_ERR_CRWL_GEN_METAPLUGIN_LOADFAIL                                   = 0x04000C32;
	public static final int ES_ERR_CRWL_CFG_XML_SECTION_ERROR                                     = 0x04000C33;
	public static final int ES_ERR_CRWL_GEN_CLASS_LOADFAIL                                        = 0x04000C34;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CANNOT_OPEN                             = 0x04000C35;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CANNOT_CLOSE                            = 0x04000C36;
	/**
	 * 0x04000C37 is not assigned in this class. The value before this is 0x04000C36.
	 */
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_CRAWLERPLUGINSOCKETEXCEPTION = 0x04000C38;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_CRAWLERPLUGINEXCEPTION    = 0x04000C39;
	/**
	 * 0x04000C3A is not assigned in this class. The value before this is 0x04000C39.
	 */
	public static final int ES_WARN_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_RETURNS_NULLMETADATALIST = 0x04000C3B;
	public static final int ES_WARN_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_RETURNS_NULLSECURITYTOKEN = 0x04000C3C;
	public static final int ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_GENERALERROR              = 0x04000C3D;
	/**
	 * This ERR code is a separate value from ES_INFO_CRWL_GEN_ALREADY_STARTED (0x04000BC4).
	 * Choosing one or the other changes the severity the name carries.
	 */
	public static final int ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STARTED                               = 0x04000C3F;
	public static final int ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED                               = 0x04000C40;
	/**
	 * 0x04000C41 is not assigned in this class. The value before this is 0x04000C40.
	 */
	public static final int ES_ERR_CRWL_STOPERROR_TIMEOUT                                         = 0x04000C42;
	public static final int ES_ERR_CRWL_CDS_DB2_COMMIT_ERROR                                      = 0x04000C43;
	public static final int ES_ERR_CRWL_CDS_DB2_GET_NUM_DOCUMENTS_ERROR                           = 0x04000C44;
	public static final int ES_ERR_CRWL_STATE_FILE_NOT_FOUND_ERROR                                = 0x04000C45;

	/**
	 * The SIAPI codes and the codes below them run from 0x04000C46 to 0x04000C4B, the last value
	 * before the jump to 0x04000D48.
	 */
	public static final int ES_ERR_CRWL_PUBL_SIAPI_INIT_FAILED                                    = 0x04000C46;
	public static final int ES_ERR_CRWL_PUBL_SIAPI_ERROR                                          = 0x04000C47;
	public static final int ES_ERR_CRWL_PUBL_SIAPI_ERROR_DISKFULL                                 = 0x04000C48;
	public static final int ES_WARN_CRWL_PUBL_INVALID_FIELDNAME                                   = 0x04000C49;
	public static final int ES_ERR_CRWL_UNEXPECTED_ERROR                                          = 0x04000C4A;
	public static final int ES_ERR_CRWL_GEN_ARCHIVEPLUGIN_CANNOT_LOAD                             = 0x04000C4B;

	/**
	 * MIG codes begin at 0x04000D48, well above 0x04000C4B. No value in this class lies between
	 * the two.
	 */
	public static final int ES_ERR_CRWL_MIG_LOAD_DRIVER_FAIL                                      = 0x04000D48;
	public static final int ES_ERR_CRWL_MIG_CONNECTION_FAIL                                       = 0x04000D49;
	public static final int ES_ERR_CRWL_MIG_TABLE_CREATION_FAIL                                   = 0x04000D4A;
	public static final int ES_ERR_CRWL_MIG_TABLE_DATA_FAIL                                       = 0x04000D4B;
	public static final int ES_INFO_CRWL_MIG_MIGRATED                                             = 0x04000D4C;

	/**
	 * ARC codes are all WARN and run from 0x04000D7A to 0x04000D7D.
	 */
	public static final int ES_WARN_CRWL_ARC_EXTRACT_ERROR                                        = 0x04000D7A;
	public static final int ES_WARN_CRWL_ARC_ENTRY_EXTRACT_ERROR                                  = 0x04000D7B;
	public static final int ES_WARN_CRWL_ARC_CLOSE_ERROR                                          = 0x04000D7C;
	public static final int ES_WARN_CRWL_ARC_TOO_LONG_URI                                         = 0x04000D7D;

	/**
	 * PS DB2 codes start at 0x04000DAC. 0x04000DBA, 0x04000DBE and 0x04000DC2 are skipped in this
	 * class, so the run is not contiguous.
	 */
	public static final int ES_ERR_CRWL_PS_DB2_DRIVER_NOT_FOUND                                   = 0x04000DAC;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_ALTER_TABLE                             = 0x04000DAD;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_CREATE_TABLE                            = 0x04000DAE;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_ROLLBACK                                = 0x04000DAF;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_COMMIT                                  = 0x04000DB0;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_RENAME                                  = 0x04000DB1;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_DELETE_ALL                              = 0x04000DB2;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_INSERT_ALL                              = 0x04000DB3;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_DROP_TABLE                              = 0x04000DB4;
	public static final int ES_WARN_CRWL_PS_DB2_TOO_LONG_URI                                      = 0x04000DB5;
	public static final int ES_WARN_CRWL_PS_DB2_TOO_BIG_DOC                                       = 0x04000DB6;
	public static final int ES_WARN_CRWL_PS_DB2_TOO_BIG_METADATA                                  = 0x04000DB7;
	public static final int ES_WARN_CRWL_PS_DB2_BAD_ROW_COUNT_INSERT                              = 0x04000DB8;
	public static final int ES_WARN_CRWL_PS_DB2_BAD_ROW_COUNT_UPDATE                              = 0x04000DB9;

	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_QUERY                                   = 0x04000DBB;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_INSERT                                  = 0x04000DBC;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_UPDATE                                  = 0x04000DBD;

	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_PREPARING_QUERY                         = 0x04000DBF;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_PREPARING_INSERT                        = 0x04000DC0;
	public static final int ES_WARN_CRWL_PS_DB2_EXCEPTION_PREPARING_UPDATE                        = 0x04000DC1;

	/**
	 * PS_CON codes run from 0x04000DC3 to 0x04000DC8. Both WARN and ERR appear in the range.
	 */
	public static final int ES_WARN_CRWL_PS_CON_ALREADY_INITIALIZED                               = 0x04000DC3;
	public static final int ES_ERR_CRWL_PS_CON_JNDI_LOOKUP_FAILED                                 = 0x04000DC4;
	public static final int ES_ERR_CRWL_PS_CON_INVALID_DBMS_NAME                                  = 0x04000DC5;
	public static final int ES_ERR_CRWL_PS_CON_INTERNAL_ERROR                                     = 0x04000DC6;
	public static final int ES_WARN_CRWL_PS_CON_NOT_CONTROLLED_CONNECTION                         = 0x04000DC7;
	public static final int ES_ERR_CRWL_PS_CON_CREATOR_ALREADY_EXIST                              = 0x04000DC8;

	/**
	 * After 0x04000DC9 the next value is 0x04000DCE, so 0x04000DCA through 0x04000DCD are not
	 * assigned in this class.
	 */
	public static final int ES_INFO_CRWL_UTIL_LISTENING_PORT                                      = 0x04000DC9;
	public static final int ES_ERR_CRWL_UTIL_ERROR_CHANGING_STATE_FROM_TO                         = 0x04000DCE;
	public static final int ES_ERR_CRWL_UTIL_NO_PARAM_TABLE                                       = 0x04000DCF;
	public static final int ES_ERR_CRWL_UTIL_NO_RESOURCE_BUNDLE                                   = 0x04000DD0;
	public static final int ES_WARN_CRWL_UTIL_PROPERTY_CHANGE_VETOED                              = 0x04000DD1;
	public static final int ES_ERR_CRWL_UTIL_INVALID_URL_TYPE                                     = 0x04000DD2;
	public static final int ES_INFO_CRWL_UTIL_PROCESSMEDIATOR_GETLOCK_SUCCEED                     = 0x04000DD3;

	/**
	 * These close the class at 0x04000DD7, the highest value listed. Values rise strictly from the
	 * top field to this one, so no two fields share a number. A new code placed in value order
	 * keeps any repeat easy to see.
	 */
	public static final int ES_ERR_CRWL_UTIL_PROCESSMEDIATOR_GETLOCK_FAILED_IOERR                 = 0x04000DD4;
	public static final int ES_ERR_CRWL_UTIL_PROCESSMEDIATOR_GETLOCK_FAILED_FILENOTFOUND          = 0x04000DD5;
	public static final int ES_INFO_CRWL_UTIL_PROCESSMEDIATOR_RELEASELOCK_SUCCEED                 = 0x04000DD6;

	public static final int ES_ERR_CRWL_UTIL_PROCESSMEDIATOR_RELEASELOCK_FAILED                   = 0x04000DD7;

}
