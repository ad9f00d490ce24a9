package com.ibm.es.oss.message;

// Numeric message codes for crawler, repository, administration tool, general and index messages.
public class Codes {
	/**
	 * All values here are compile-time constants, so javac copies them into every class that reads
	 * them. A changed value reaches a caller only after that caller is recompiled. The high byte
	 * picks the block: 0x04 for crawler and repository, 0x05 for the test message, 0x06 for
	 * administration tools, 0x07 for general codes and 0x09 for index codes. No two constants here
	 * share a value, and the compiler would not reject a duplicate, so check the whole class
	 * before picking a new one.
	 */
	public static final int ES_ERR_WC_FBA_ERROR_INTRACTIVE   = 0x04001346;
	public static final int ES_ERR_CRAWLER_TOO_MANY_REDIRECTION = 0x04001347;
	/**
	 * Low 16 bits 0x14B4 are 5300 decimal, so the full code 0x040014B4 is 67114164. Value
	 * 0x040014B9 sits between the bad URL and invalid protocol codes, and no constant here uses
	 * it.
	 */
	public static final int ES_WARN_WP_BAD_COOKIE_DOUGH		= 0x040014B4;
	public static final int ES_WARN_WP_BAD_COOKIE_DOUGH2 	= 0x040014B5;
	public static final int ES_WARN_WP_INV_HTTP_HEADER		= 0x040014B6;
	public static final int ES_WARN_WP_INV_CHUNKED_CODING  	= 0x040014B7;
	public static final int ES_WARN_WP_BAD_URL				= 0x040014B8;
	public static final int ES_ERR_WP_INV_PROTO				= 0x040014BA;
	public static final int ES_ERR_WP_INV_HOST				= 0x040014BB;
	public static final int ES_ERR_WP_INV_FILE				= 0x040014BC;
	public static final int ES_ERR_WP_PAC					= 0x040014BD;
	public static final int ES_ERR_WP_SL_DL_FAILED			= 0x040014BE;
	public static final int ES_ERR_WP_SL_PARSE_FAILED		= 0x040014BF;
	public static final int ES_ERR_WP_SL_NO_REDIRECT		= 0x040014C0;
  /**
   * Indentation differs from its neighbours, but the value still follows the 0x040014C0 sequence
   * without a gap.
   */
  public static final int ES_ERR_WP_PL_DL_FAILED   	= 0x040014C1;
	public static final int ES_ERR_WP_IO_ERROR_DOWNLOAD		= 0x040014C2;
	public static final int ES_ERR_WP_GENERIC_ERROR			= 0x040014C3;
	public static final int ES_ERR_WP_LOGON_FAILED			= 0x040014C4;
	public static final int ES_ERR_WP_BASIC_AUTH_FAILED		= 0x040014C5;
	public static final int ES_ERR_WP_PROXY_AUTH_FAILED		= 0x040014C6;
	public static final int ES_ERR_WP_HEADER_NOT_FOUND		= 0x040014C7;
	public static final int ES_ERR_WP_TOO_MANY_REDIRECTION 	= 0x040014C8;
	public static final int ES_WARN_WP_POST_TO_ANOTHER_SERVER = 0x040014C9;
	public static final int ES_ERR_WP_FORM_ELEMENT_NOT_FOUND = 0x040014CA;
	public static final int ES_ERR_WP_LOGIN_PAGE_NOT_FOUND = 0x040014CB;
	public static final int ES_WARN_WP_CANNOT_REACH_SEED_NEXTPAGE = 0x040014CC;
	
	public static final int ES_WARN_WP_ABBR_DN_SPECIFIED = 0x040014CD;
	
	/**
	 * This block starts at low part 0x15E0, which is 5600.
	 */
	public static final int ES_ERR_CRWL_QUICKPLACE_SETDATAINFO_INVALID = 0x040015E0;


  public static final int ES_ERR_CRWL_QUICKPLACE_SETDATAINFO_SERVERINFO_IS_NULL   = 0x040015E1;

	public static final int ES_ERR_CRWL_QUICKPLACE_SETDATAINFO_ILLEGAL_SERVERNAME_IN_CFG = 0x040015E2;
	
	public static final int ES_ERR_CRWL_QUICKPLACE_SETDATAINFO_SERVERNAME_DBNAME_MUST_GIVEN = 0x040015E3;
	
	public static final int ES_WARN_CRWL_QUICKPLACE_SETDATAINFO_DBNAME_MISSING = 0x040015E4;
	
	/**
	 * This block starts at low part 0x16A8, which is 5800.
	 */
	public static final int ES_ERR_CRWL_DOMDOC_RETRIEVE_DOCDB_INFO = 0x040016A8;
  
  public static final int ES_ERR_CRWL_DOMDOC_RETRIEVE_CABINETDB_INFO = 0x040016A9;
  
   public static final int ES_ERR_CRWL_DOMDOC_SETDATAINFO = 0x040016AA;
	 
	/**
	 * This block starts at low part 0x170c, which is 5900. Lowercase and uppercase hex digits give
	 * the same int, so 0x0400170c equals 0x0400170C.
	 */
	public static final int ES_ERR_CRWL_SEEDLIST_INTERNAL_ERROR = 0x0400170c;
  
   public static final int ES_ERR_CRWL_SEEDLIST_NETWORK_TERMINATION = 0x0400170d;
 
   public static final int ES_ERR_CRWL_SEEDLIST_SOCKET_TIMEOUT = 0x0400170e;
 
   public static final int ES_ERR_CRWL_SEEDLIST_UNKNOWN_HOST = 0x0400170f;
 
   public static final int ES_ERR_CRWL_SEEDLIST_MALFORMED_URL = 0x04001710;
 
   public static final int ES_ERR_CRWL_SEEDLIST_PARSEFAILED = 0x04001711;
 
   public static final int ES_ERR_CRWL_SEEDLIST_UNEXPECTED_HTTPSTATUS = 0x04001712;
 
   public static final int ES_ERR_CRWL_SEEDLIST_SSL_HANDSHAKE_ERROR = 0x04001713;
 
   public static final int ES_ERR_CRWL_SEEDLIST_FEED_MALFORMED_URL = 0x04001714;
 
   public static final int ES_ERR_CRWL_SEEDLIST_FORMAUTH_FAILED = 0x04001715;
 
   public static final int ES_ERR_CRWL_SEEDLIST_BASICAUTH_FAILED = 0x04001716;
 
   public static final int ES_ERR_CRWL_SEEDLIST_SOCKET_ERROR = 0x04001717;

    /**
     * Repository codes start at low part 0x1F40, which is 8000. These four load messages take 8000
     * to 8003.
     */
    public static final int ES_INFO_REPO_CFG_FS_LOAD_REPO  = 0x04001F40;
 
     public static final int ES_INFO_REPO_CFG_DB2_LOAD_REPO = 0x04001F41;
    
    public static final int ES_INFO_REPO_CFG_CM_LOAD_REPO  = 0x04001F42;
     
    public static final int ES_INFO_REPO_CFG_VBR_LOAD_REPO  = 0x04001F43;
  
   /**
    * The general repository errors run from 0x1F54 to 0x1F5F, which is 8020 to 8031. The two ARC
    * codes share that run.
    */
   public static final int ES_ERR_REPO_GEN_MODIFY_PROP_TYPE = 0x04001F54;
 
   public static final int ES_ERR_REPO_GEN_MISSING_REQ_PARAM = 0x04001F55;
 
   public static final int ES_ERR_REPO_GEN_NO_SUITABLE_REPO = 0x04001F56;
 
   public static final int ES_ERR_REPO_GEN_SESSION_ACTIVE = 0x04001F57;
 
   public static final int ES_ERR_REPO_GEN_DOC_NOT_FOUND = 0x04001F58;
 
   public static final int ES_ERR_REPO_GEN_IO_ERROR = 0x04001F59;
 
   public static final int ES_ERR_REPO_GEN_REPO_ERROR = 0x04001F5A;
 
   public static final int ES_ERR_REPO_GEN_COMM_ERROR = 0x04001F5B;
 
   public static final int ES_ERR_REPO_GEN_INVALID_URI = 0x04001F5C;
 
   public static final int ES_ERR_REPO_GEN_EXCEED_SIZE_LIMIT = 0x04001F5D;
 
   public static final int ES_ERR_REPO_ARC_INVALID_URI = 0x04001F5E;
 
   public static final int ES_ERR_REPO_ARC_FAIL_EXTRACT = 0x04001F5F;
 
   /**
    * Per-repository groups start on decimal tens: CM at 0x1F72 (8050), DB2 at 0x1F7C (8060), FS at
    * 0x1F86 (8070) and VBR at 0x1F90 (8080).
    */
   public static final int ES_ERR_REPO_CM_FAIL_CONNECT = 0x04001F72;
 
   public static final int ES_ERR_REPO_CM_FAIL_RETRIEVE = 0x04001F73;
 
   public static final int ES_ERR_REPO_DB2_FAIL_CONNECT = 0x04001F7C;
 
   /**
    * 0x1F7D (8061) lies between the DB2 connect and binary-column codes, and no constant here uses
    * it.
    */
   public static final int ES_ERR_REPO_DB2_NO_BINARY_COLUMN = 0x04001F7E;
   
   public static final int ES_ERR_REPO_DB2_FAIL_RETRIEVE = 0x04001F7F;
 
   public static final int ES_ERR_REPO_FS_FAIL_RETRIEVE = 0x04001F86;
 
   public static final int ES_ERR_REPO_VBR_FAIL_CONNECT = 0x04001F90;
 
   public static final int ES_ERR_REPO_VBR_FAIL_LOGON = 0x04001F91;
 
   public static final int ES_ERR_REPO_VBR_NO_DOC = 0x04001F92;
 
   public static final int ES_ERR_REPO_VBR_FAIL_RETRIEVE = 0x04001F93;
   
   /**
    * This plugin block runs from 0x2328 to 0x2332, which is 9000 to 9010.
    */
   public static final int ES_ERR_CRWL_RDBPLUGIN_PASSWORD_ENCRYPTION = 0x04002328;
   public static final int ES_ERR_CRWL_RDBPLUGIN_XML_TAG_NOT_FOUND = 0x04002329;
   public static final int ES_ERR_CRWL_RDBPLUGIN_CONFIG_FILE_NOT_FOUND   = 0x0400232a;
   public static final int ES_ERR_CRWL_RDBPLUGIN_XML_PARSER_ERROR  = 0x0400232b;
   public static final int ES_ERR_CRWL_RDBPLUGIN_UNEXPECTED_ERROR  = 0x0400232c;
   
   public static final int ES_ERR_CRWL_RDBPLUGIN_SQL_ERROR             = 0x0400232d;
   public static final int ES_ERR_CRWL_RDBPLUGIN_NO_RELATIONS   		= 0x0400232e;
   public static final int ES_ERR_CRWL_RDBPLUGIN_NO_ALIAS_DEFINITION   = 0x0400232f;
   public static final int ES_ERR_CRWL_RDBPLUGIN_CLASS_NOT_FOUND        = 0x04002330;
   public static final int ES_ERR_CRWL_RDBPLUGIN_BAD_URL_ENCODING   	= 0x04002331;
   public static final int ES_ERR_CRWL_RDBPLUGIN_DB_CLOSE_ERROR         = 0x04002332;
   
   /**
    * This is the only constant with high byte 0x05.
    */
   public static final int ES_ERR_MSG_USER_TEST_MESSAGE                  = 0x05000001;
  
  /**
   * Severity is not encoded in the number. INFO, WARN and ERR codes are interleaved in one
   * sequence, so a caller must not infer severity from the value.
   */
  public static final int ES_INFO_DB2CATALOG_USAGE                           = 0x06000001;
  
  public static final int ES_ERR_DB_CATALOG_INVALID_OPTION                   = 0x06000002;
  
  public static final int ES_ERR_DB_CATALOG_NOT_RUNNING_AS_ROOT              = 0x06000003;
  
  public static final int ES_ERR_DB_CATALOG_MISSING_USERID                   = 0x06000004;

  public static final int ES_INFO_DETERMINE_IF_NODE_EXISTS                   = 0x0600000d;
  
  public static final int ES_INFO_DETERMINE_IF_DB_ALREADY_CATALOGED          = 0x0600000e;
  
  public static final int ES_INFO_DROPPING_DATABASE_CATALOG                  = 0x0600000f;
  
  public static final int ES_INFO_CATALOGING_NODE                            = 0x06000010;
  
 public static final int ES_ERR_DIR_NOT_FOUND									=  0x06000017;

 public static final int ES_ERR_FILE_NOT_FOUND									=  0x06000018;
 
   public static final int ES_INFO_RESTORE_USAGE                         = 0x06000019;

 public static final int ES_ERR_INVALID_BACKUP_DIR						=	0x0600001A;

  /**
   * Each restore step takes three consecutive values for start, failure and done. The
   * missing-directory error for that step follows: config 0x1B to 0x1E, database 0x1F to 0x22,
   * index 0x23 to 0x26.
   */
  public static final int ES_INFO_RESTORE_CONFIG_START                  = 0x0600001B;
  public static final int ES_ERR_CANNOT_RESTORE_CONFIG                  = 0x0600001C;
  public static final int ES_INFO_RESTORE_CONFIG_DONE                   = 0x0600001D;

  public static final int ES_ERR_MISSING_BACKUP_CONFIG_DIR              = 0x0600001E;
  
  public static final int ES_INFO_RESTORE_DATABASE_START                = 0x0600001F;
  public static final int ES_ERR_CANNOT_RESTORE_DATABASE                = 0x06000020;
  public static final int ES_INFO_RESTORE_DATABASE_DONE                 = 0x06000021;
  
  public static final int ES_ERR_MISSING_BACKUP_DATABASE_DIR            = 0x06000022;
  
  public static final int ES_INFO_RESTORE_INDEX_START                   = 0x06000023;
  public static final int ES_ERR_CANNOT_RESTORE_INDEX                   = 0x06000024;
  public static final int ES_INFO_RESTORE_INDEX_DONE                    = 0x06000025;
  
  public static final int ES_ERR_MISSING_BACKUP_INDEX_DIR               = 0x06000026;
    
  public static final int ES_INFO_ESUSER_USAGE                              = 0x0600002D;
  
  public static final int ES_ERR_INVALID_OPTION                             = 0x0600002E;
  
  public static final int ES_ERR_USERID_NOT_ROOT                            = 0x0600002F;

  public static final int ES_INFO_CCL_RUNNING                               = 0x06000031;

  public static final int ES_INFO_CCL_NOT_RUNNING                           = 0x06000032;

  public static final int ES_INFO_STARTING_CCL                              = 0x06000033;

  public static final int ES_INFO_STARTING_FIRSTSTEP                        = 0x06000034;

  public static final int ES_INFO_STARTCCL_USAGE                            = 0x06000035;

  public static final int ES_INFO_CCL_ALREADY_STARTED                       = 0x06000036;

  public static final int ES_INFO_CCL_STARTED_IN_BACKGROUND                 = 0x06000037;

  public static final int ES_INFO_CCL_STARTED_IN_FOREGROUND                 = 0x06000038;

  public static final int ES_INFO_STOPCCL_USAGE                             = 0x06000039;

  public static final int ES_ERR_CCL_PARENT_PROCESS_NOT_FOUND               = 0x0600003A;

  public static final int ES_INFO_STOPPING_CCL_FOREGROUND                   = 0x0600003B;

  public static final int ES_INFO_STOPPING_CCL_BACKGROUND                   = 0x0600003C;
  public static final int ES_ERR_CCL_PROCESS_NOT_FOUND                      = 0x0600003D;

  public static final int ES_INFO_STOPPING_CCL_PARENT_PROCESS               = 0x0600003E;
  public static final int ES_INFO_STOPPING_CCL_PROCESS                      = 0x0600003F;
  public static final int ES_INFO_DONE                                      = 0x06000040;

  public static final int ES_ERR_UNABLE_TO_STOP_CCL                         = 0x06000041;

  public static final int ES_INFO_STARTCCLINIT_USAGE                      = 0x06000042;

  public static final int ES_ERR_NOT_ROOT_CANNOT_START_CCL                  = 0x06000043;

  public static final int ES_INFO_SETINITTAB_USAGE                        = 0x06000044;

  public static final int ES_ERR_NOT_ROOT_CANNOT_SET_INITTAB               = 0x06000045;

  public static final int ES_WARN_INITTAB_ALREADY_SET                       = 0x06000046;

  public static final int ES_INFO_INITTAB_SET                               = 0x06000047;
  
  public static final int ES_INFO_SETUP_CATALOG_DATABASE                    = 0x06000048;

  public static final int ES_INFO_CATALOG_NODE_CHECKING_ERRORS              = 0x06000049;

  public static final int ES_ERR_OPTION_SPECIFIED_FILE_NOT_FOUND            = 0x0600004C;

  public static final int ES_ERR_MISSING_OPTION_FOR_USERID                  = 0x0600004D;

  public static final int ES_INFO_CLEANING_DATABASE                         = 0x06000058;
  
  public static final int ES_INFO_CLEANING_DATABASE_CHECKING_ERRORS         = 0x06000059;
   
  public static final int ES_INFO_CREATING_DATABASE                         = 0x0600005C;

  public static final int ES_INFO_CREATING_DATABASE_CHECKING_ERRORS     = 0x0600005D;
 
  public static final int ES_INFO_CREATING_DATABASE_COMPLETED                = 0x0600005F;

  public static final int ES_ERR_OPTION_SPECIFIED_INSTALL_ROOT_NOT_FOUND      = 0x06000060;

  public static final int ES_INFO_BACKUP_USAGE                               = 0x06000061;

  public static final int ES_ERR_ES_NODE_ROOT_NOT_FOUND                     = 0x06000062;

  public static final int ES_ERR_ES_CFG_NOT_FOUND                            = 0x06000063;

  public static final int ES_ERR_USERID_NOT_MATCH                          = 0x06000064;

  public static final int ES_ERR_NOT_CONTROLLER_NODE                        = 0x06000065;

  public static final int ES_ERR_MISSING_ARGUMENT                            = 0x06000066;

  public static final int ES_ERR_CANNOT_CREATE_DIRECTORY                     = 0x06000067;

  /**
   * Backup uses the same layout as restore. Config runs 0x68 to 0x6d, with the delete and create
   * directory errors in between. Database is 0x6e to 0x70 and index is 0x71 to 0x73.
   */
  public static final int ES_INFO_BACKUP_CONFIGURATION_START                 = 0x06000068;

  public static final int ES_WARN_DIRECTORY_EXIST_DELETING                   = 0x06000069;

  /**
   * This code and ES_ERR_CREATE_DIRECTORY_ERROR are separate values from
   * ES_ERR_CANNOT_CREATE_DIRECTORY (0x06000067). Similar names do not mean a shared code.
   */
  public static final int ES_ERR_DELETE_DIRECTORY_ERROR                   = 0x0600006a;
  public static final int ES_ERR_CREATE_DIRECTORY_ERROR                   = 0x0600006b;
  public static final int ES_ERR_CANNOT_BACKUP_CONFIG                     = 0x0600006c;
  public static final int ES_INFO_BACKUP_CONFIG_DONE                      = 0x0600006d;
  public static final int ES_INFO_BACKUP_DATABASE_START                   = 0x0600006e;
  public static final int ES_ERR_CANNOT_BACKUP_DATABASE                     = 0x0600006f;
  public static final int ES_INFO_BACKUP_DATABASE_DONE                      = 0x06000070;
  public static final int ES_INFO_BACKUP_INDEX_START                        = 0x06000071;
  public static final int ES_ERR_CANNOT_BACKUP_INDEX                     = 0x06000072;
  public static final int ES_INFO_BACKUP_INDEX_DONE                       = 0x06000073;
  
  /**
   * Controller preparation and restoration alternate INFO and ERR values from 0x76 to 0x7d.
   */
  public static final int ES_INFO_PREPARE_CONTROLLER_FOR_BACKUP            = 0x06000076;
  public static final int ES_ERR_PREPARE_CONTROLLER_FOR_BACKUP          = 0x06000077;
  public static final int ES_INFO_RESTORE_CONTROLLER_FOR_BACKUP            = 0x06000078;
  public static final int ES_ERR_RESTORE_CONTROLLER_FROM_BACKUP           = 0x06000079;
  public static final int ES_INFO_BACKUP_COMPLETED                  = 0x0600007a;
  public static final int ES_INFO_START_CONTROLLER_AFTER_RESTORE           = 0x0600007b;
  public static final int ES_ERR_START_CONTROLLER_AFTER_RESTORE           = 0x0600007c;
  public static final int ES_INFO_RESTORE_COMPLETED                  = 0x0600007d;
  public static final int ES_INFO_ESCHANGEPW_USAGE                               = 0x0600007e;
  public static final int ES_ERR_ESCHANGEPW_MISSING_PASSWORD                     = 0x0600007f;
  public static final int ES_ERR_ENV_VAR_NOT_FOUND                              = 0x06000080;
  
  public static final int ES_INFO_CREATING_USER_TABLE                          = 0x06000083;

    public static final int ES_INFO_CREATING_USER_TABLE_CHECKING_ERRORS       = 0x06000084;

  public static final int ES_ERR_CANNOT_CREATE_USER_TABLE        = 0x06000085;
  public static final int ES_INFO_CREATING_USER_TABLE_COMPLETED     = 0x06000086;
  
  public static final int ES_INFO_SETUP_FOR_CREATING_USER_TABLE                = 0x06000087;
  
  public static final int ES_ERR_ERROR_STARTING_CCL							= 0x06000088;
  
  public static final int ES_ERR_RESTORE_CUSTOM_DATA_DIR_CREATE					= 0x06000089;
  
  public static final int ES_ERR_OPTIONS_NOT_SUPPORTED							= 0x0600008b;
  
  public static final int ES_ERR_CLOUDSCAPE_NETWORK_SERVER						= 0x0600008c;
  
  public static final int ES_ERR_CLOUDSCAPE_NETWORK_SERVER_STOP				= 0x0600008d;  
  
  public static final int ES_ERR_BACKUP_VERSION_MISMATCH					= 0x0600008e;

  public static final int ES_INFO_REPORTCCL_USAGE							= 0x0600008f;
  
  public static final int ES_INFO_REPORTCCL_OUTPUT							= 0x06000090;

  public static final int ES_ERR_REPORTCCL_ERROR							= 0x06000091;
  
  public static final int ES_INFO_CVD_USAGE							= 0x06000092;
 
  public static final int ES_INFO_ENABLECCLTRACE_USAGE							= 0x06000093; 
  public static final int ES_INFO_DISABLECCLTRACE_USAGE							= 0x06000094;
  
  public static final int ES_INFO_ENABLECCLTRACE_OK							= 0x06000095;
  
  public static final int ES_INFO_DISABLECCLTRACE_OK							= 0x06000096;

  public static final int ES_ERR_MODIFYCCLTRACE_ERROR							= 0x06000097;


  
    /**
     * This is the only code whose low 24 bits are all zero. Its value is 0x07000000, which is
     * 117440512.
     */
    public static final int ES_INFO_SUCCESS         = 0x07000000;

  /**
   * General codes count up by one from 0x07000001 to 0x0700001c with no gaps, so a new general
   * code would take 0x0700001d.
   */
  public static final int ES_ERR_INVALID_UNKNOWN_PARAMETER           	   = 0x07000001;
      public static final int ES_ERR_INVALID_NUMERIC_PARAMETER       = 0x07000002;
          public static final int ES_ERR_INVALID_STRING_PARAMETER       = 0x07000003;

      public static final int ES_ERR_NULL_PARAMETER      = 0x07000004;

      public static final int ES_ERR_ILLEGAL_NUMERIC_VALUE       = 0x07000005;

      public static final int ES_ERR_ILLEGAL_STRING_VALUE     = 0x07000006;

      public static final int ES_ERR_NULL_VALUE        = 0x07000007;

      public static final int ES_ERR_BUFFER_SIZE_TOO_SMALL     = 0x07000008;

      public static final int ES_ERR_DEST_BUFFER_TOO_SMALL     = 0x07000009;

      public static final int ES_ERR_INTERNAL_ERROR        = 0x0700000a;

      public static final int ES_ERR_ACCESS_DENIED        = 0x0700000b;

      public static final int ES_ERR_INVALID_VERSION	        = 0x0700000c;

      public static final int ES_ERR_SIGNAL_INTERRUPT				= 0x0700000d;

      public static final int ES_ERR_INVALID_INVOCATION_SEQUENCE	= 0x0700000e;

      public static final int ES_ERR_OUT_OF_MEMORY						= 0x0700000f;

      public static final int ES_ERR_STR_TO_NUM_CONV_ERR				= 0x07000010;

      public static final int ES_INFO_ERROR_PHRASE            = 0x07000011;

      public static final int ES_ERR_INVALID_ARGUMENT         = 0x07000012;

      public static final int ES_ERR_ARGUMENT_MISSING         = 0x07000013;

      public static final int ES_ERR_ARGUMENT_INVALID_VALUE   = 0x07000014;


      public static final int ES_INFO_INFORMATIONAL_PHRASE    = 0x07000015;

      public static final int ES_INFO_WARNING_PHRASE          = 0x07000016;

      public static final int ES_ERR_CALLED_UNINITIALIZED      = 0x07000017;

      public static final int ES_ERR_UNCAUGHT_EXCEPTION      = 0x07000018;

      public static final int ES_WARN_PROP_FILE_LOAD 		= 0x07000019;

    /** <p>
     *  Specify error message when output filename is the same as input filename.
     * </p>
     */
    public static final int ES_ERR_INPUT_OUTPUT_FILES_SAME = 0x0700001a;

    /**
     * <p>
     * Error generated when an Object being processed exceeds a size limit.
     * </p>
     */
    public static final int ES_ERR_OBJECT_EXCEEDS_MAX_SIZE = 0x0700001b;

    /**
     * <p>
     * Error generated when the JVM runs out of memory...
     * </p>
     */
    public static final int ES_ERR_JVM_OUT_OF_MEMORY = 0x0700001c;
    
    /**
     * The full value 0x0900013C is 150995260. Every code stays a positive int while its high byte
     * is at most 0x7F. A high byte of 0x80 or more would make the int negative.
     */
    public static final int ES_WARN_INDEX_BINKEY_TOOLONG = 0x0900013C;
    public static final int ES_WARN_INDEX_BFILE_GETLEN   = 0x0900013D;
    public static final int ES_WARN_INDEX_BFILE_SEEK     = 0x0900013E;
    public static final int ES_WARN_INDEX_BFILE_TELL     = 0x0900013F;
    public static final int ES_WARN_INDEX_BFILE_CLOSE2   = 0x09000140;
    public static final int ES_WARN_INDEX_BFILE_CLOSE    = 0x09000141;
    /**
     * 0x09000142 is skipped between the two close warnings and this INFO code. No constant here
     * uses it.
     */
    public static final int ES_INFO_INDEX_BFILE_CLOSE    = 0x09000143;
    public static final int ES_WARN_INDEX_BFILE_BADOPEN  = 0x09000144;
    public static final int ES_ERR_INDEX_FNF             = 0x09000148;
    public static final int ES_INFO_INDEX_OPENMODE       = 0x09000149;
    public static final int ES_ERR_INDEX_OUTOFORDER      = 0x0900014b;
    public static final int ES_WARN_INDEX_NODOCTOKEN     = 0x0900014C;
    public static final int ES_ERR_INDEX_BADWRITE        = 0x0900014e;
    public static final int ES_ERR_INDEX_MAXPAR          = 0x0900014f;
    public static final int ES_ERR_INDEX_NULL            = 0x09000150;
    public static final int ES_ERR_INDEX_PROPERTY        = 0x09000156;
    public static final int ES_INFO_INDEX_INDEXKEYS      = 0x09000157;
    public static final int ES_ERR_INDEX_VALUE           = 0x09000158;
    public static final int ES_ERR_INDEX_BADCHECK        = 0x09000159;
    public static final int ES_ERR_INDEX_OPEN            = 0x0900015a;
    public static final int ES_INFO_INDEX_FNR            = 0x0900015b;
    public static final int ES_ERR_INDEX_DIVE            = 0x0900015c;
    public static final int ES_INFO_INDEX_BVP            = 0x0900015e;
    public static final int ES_INFO_INDEX_NOBVP          = 0x0900015f;
    /**
     * Reorg start and done take consecutive values 0x163 and 0x164, which are 355 and 356.
     */
    public static final int ES_INFO_INDEX_REORG          = 0x09000163;
    public static final int ES_INFO_INDEX_REORG_DONE     = 0x09000164;

};
