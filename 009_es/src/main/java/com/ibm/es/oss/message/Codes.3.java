package com.ibm.es.oss.message;

/**
 *
 * The Codes class defines message code constants for existing messages.
 *
 */
public class Codes {
    /**
     * Every constant here is a compile-time constant, so the Java compiler copies its value into
     * each class that reads it. If a value is changed, every class that uses it must be recompiled
     * or it keeps the old number. All codes share the high part 0x0400, and the low 16 bits group
     * them into blocks by component. This first block runs from 0x0477 (1143) to 0x05B0 (1456) and
     * skips values such as 0x0479 to 0x0481, 0x0484 to 0x0486 and 0x0596. A new code must differ
     * from every value in this class, because two names with one value cannot be told apart by
     * their number.
     */
    public static final int	ES_INFO_CRWL_SCR_NOTES_FILEUPDATED						= 0x04000477;
    public static final int	ES_INFO_CRWL_SCR_NOTES_FILECOPIED						= 0x04000478;
    public static final int ES_INFO_CRWL_SCR_NOTES_YN_PROMPT						= 0x04000482;
    public static final int ES_INFO_CRWL_SCR_NOTES_PATH_PROMPT						= 0x04000483;
    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING10				= 0x04000487;
    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING11				= 0x04000488;
    public static final int ES_INFO_CRWL_SCR_NOTES_DISPLAY_SETTING12				= 0x04000489;
    public static final int ES_INFO_CRWL_SCR_RESTART_DISCOVERY						= 0x040004B0;
    public static final int ES_INFO_CRWL_SCR_VBR_WELCOMEMSG1						= 0x04000578;
    public static final int ES_INFO_CRWL_SCR_VBR_WELCOMEMSG2						= 0x04000579;
    public static final int ES_INFO_CRWL_SCR_VBR_VBRINSTDIR_PROMPT1					= 0x0400057B;
    public static final int ES_INFO_CRWL_SCR_VBR_VBRINSTDIR_PROMPT2					= 0x0400057C;
    public static final int ES_INFO_CRWL_SCR_VBR_VBRINSTDIR_PROMPT3					= 0x0400057D;
    public static final int ES_INFO_CRWL_SCR_VBR_VBRINSTDIR_PROMPT4					= 0x0400057E;
    public static final int ES_ERR_CRWL_SCR_VBR_VBRINSTDIR_ERR1						= 0x0400057F;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING1					= 0x04000580;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING2					= 0x04000581;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING3					= 0x04000582;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING4					= 0x04000583;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING7					= 0x04000586;
    public static final int ES_INFO_CRWL_SCR_VBR_DISPLAY_SETTING8					= 0x04000587;
    public static final int ES_INFO_CRWL_SCR_VBR_WASINSTDIR_PROMPT1					= 0x04000588;
    public static final int ES_INFO_CRWL_SCR_VBR_WASINSTDIR_PROMPT2					= 0x04000589;
    public static final int ES_INFO_CRWL_SCR_VBR_WASINSTDIR_PROMPT3					= 0x0400058A;
    public static final int ES_INFO_CRWL_SCR_VBR_WASINSTDIR_PROMPT4					= 0x0400058B;
    public static final int ES_ERR_CRWL_SCR_VBR_WASINSTDIR_ERR1						= 0x0400058C;
    public static final int ES_INFO_CRWL_SCR_VBR_WAS_PROMPT							= 0x0400058D;
    public static final int ES_INFO_CRWL_SCR_VBR_COPY_ACCESS_SERVICE				= 0x0400058E;
    public static final int ES_INFO_CRWL_SCR_RESTART_DISCOVERY_WIN					= 0x0400058F;
    public static final int ES_INFO_CRWL_SCR_RESTART_DISCOVERY_UNIX					= 0x04000590;
    public static final int ES_INFO_CRWL_SCR_DB2_WELCOMEMSG1						= 0x04000591;
    public static final int ES_INFO_CRWL_SCR_DB2_WELCOMEMSG2						= 0x04000592;
    public static final int ES_INFO_CRWL_SCR_DB2_MQROOT_FOUND						= 0x04000593;
    public static final int ES_INFO_CRWL_SCR_DB2_MQINSTDIR_PROMPT1					= 0x04000594;
    public static final int ES_INFO_CRWL_SCR_DB2_MQINSTDIR_PROMPT2					= 0x04000595;
    public static final int ES_ERR_CRWL_SCR_DB2_FILENOTFOUND						= 0x04000597;
    public static final int ES_INFO_CRWL_SCR_DB2_MQROOT								= 0x04000598;
    public static final int ES_ERR_CRWL_SCR_DB2_MQJAVA_PATH_NOTFOUND				= 0x04000599;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2ROOT_FOUND						= 0x0400059A;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2INSTDIR_PROMPT1					= 0x0400059B;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2INSTDIR_PROMPT2					= 0x0400059C;
    public static final int ES_ERR_CRWL_SCR_DB2_DIRECTORYNOTFOUND					= 0x0400059D;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2EP_PROMPT1						= 0x0400059E;
    public static final int ES_INFO_CRWL_SCR_DB2_DB2EP_PROMPT2						= 0x0400059F;
    public static final int ES_INFO_CRWL_SCR_COMMON_DB2INSTHOME_FOUND				= 0x040005A0;
    public static final int ES_INFO_CRWL_SCR_COMMON_DB2INSTHOME_CONFIRMATION		= 0x040005A1;
    public static final int ES_INFO_CRWL_SCR_COMMON_DB2INSTHOME_PROMPT				= 0x040005A2;
    public static final int ES_ERR_CRWL_SCR_COMMON_DB2_ENTRYNOTFOUND				= 0x040005A3;
    public static final int ES_INFO_CRWL_SCR_COMMON_ORACLEINSTDIR_FOUND				= 0x040005A4;
    public static final int ES_INFO_CRWL_SCR_COMMON_ORACLE_CONFIRMATION				= 0x040005A5;
    public static final int ES_INFO_CRWL_SCR_COMMON_ORACLEINSTDIR_PROMPT			= 0x040005A6;
    public static final int ES_ERR_CRWL_SCR_COMMON_ORACLE_ENTRYNOTFOUND				= 0x040005A7;
    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING_DB2INSTHOME			= 0x040005A8;
    public static final int ES_INFO_CRWL_SCR_CM_DISPLAY_SETTING_ORACLEINSTDIR		= 0x040005A9;
    public static final int ES_INFO_CRWL_SCR_DB2_MQJMSINSTDIR_PROMPT1				= 0x040005AA;
    public static final int ES_ERR_CRWL_SCR_DB2_MQJMSINSTDIR_ERR1					= 0x040005AB;
    public static final int ES_INFO_CRWL_SCR_CM_USE_DB2_UNIX_PROMPT					= 0x040005AC;
    public static final int ES_INFO_CRWL_SCR_CM_USE_ORACLE_UNIX_PROMPT				= 0x040005AD;
    public static final int ES_INFO_CRWL_SCR_CM_USE_DB2_WIN_PROMPT					= 0x040005AE;
    public static final int ES_INFO_CRWL_SCR_CM_USE_ORACLE_WIN_PROMPT				= 0x040005AF;
    public static final int ES_ERR_CRWL_SCR_DB2_ADMINCLT_INSTJAR_ERR				= 0x040005B0;
    
    /**
     * This block starts at 0x07D0, which is 2000 in the low 16 bits, so the full value is
     * 67110864. 0x07D8 is not assigned in this block.
     */
    public static final int ES_INFO_CRWL_DISC_API_ENTRY								= 0x040007D0;
    public static final int ES_INFO_CRWL_DISC_API_EXIT								= 0x040007D1;
    public static final int ES_WARN_CRWL_DISC_LOAD_CONFIG_FAIL						= 0x040007D2;
    public static final int ES_INFO_CRWL_DISC_LOAD_LIBRARY							= 0x040007D3;
    public static final int ES_WARN_CRWL_DISC_LOAD_LIBRARY_FAIL						= 0x040007D4;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR					= 0x040007D5;
    public static final int ES_INFO_CRWL_DISC_REGISTER_OPERATION					= 0x040007D6;
    public static final int ES_ERR_CRWL_DISC_REGISTER_OPERATION_ERROR				= 0x040007D7;
    public static final int ES_ERR_CRWL_DISC_INVALID_PARAMETER						= 0x040007D9;
    public static final int ES_ERR_CRWL_DISC_ACCEPT_FAIL							= 0x040007DA;
    public static final int ES_INFO_CRWL_DISC_LOAD_CONFIG							= 0x040007DB;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR_DB2				= 0x040007DC;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR_CM					= 0x040007DD;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR_NOTES				= 0x040007DE;
    public static final int ES_ERR_CRWL_DISC_API_NOT_FOUND_ERROR_IICE				= 0x040007DF;
    
    /**
     * This block starts at 0x0834 (2100) and ends at 0x083D. Further DB2 discovery codes continue
     * at 0x08F2.
     */
    public static final int ES_ERR_CRWL_DISC_DB2_GENERAL_ERROR						= 0x04000834;
    public static final int ES_WARN_CRWL_DISC_DB2_LOAD_DRIVER_FAIL					= 0x04000835;
    public static final int ES_ERR_CRWL_DISC_DB2_AUTHENTICATION_ERROR				= 0x04000836;
    public static final int ES_ERR_CRWL_DISC_DB2_DISCOVERY_ERROR					= 0x04000837;
    public static final int ES_ERR_CRWL_DISC_DB2_CONNECTION_ERROR					= 0x04000838;
    public static final int ES_ERR_CRWL_DISC_DB2_TABLE_NOT_FOUND					= 0x04000839;
    public static final int ES_ERR_CRWL_DISC_DB2_INSTANCE_NOT_FOUND					= 0x0400083A;
    public static final int ES_ERR_CRWL_DISC_DB2_CANNOT_OBTAIN_LOCK_REMOTE			= 0x0400083B;
    public static final int ES_ERR_CRWL_DISC_DB2_CANNOT_OBTAIN_LOCK_LOCAL			= 0x0400083C;
    public static final int ES_ERR_CRWL_DISC_DB2_INTERRUPTED						= 0x0400083D;
    
    /**
     * This block starts at 0x0852 (2130) and ends at 0x085A. More Notes codes continue at 0x0914.
     */
    public static final int ES_ERR_CRWL_DISC_NOTES_GENERAL_ERROR					= 0x04000852;
    public static final int ES_ERR_CRWL_DISC_NOTES_IDFILE_NOT_FOUND					= 0x04000853;
    public static final int ES_ERR_CRWL_DISC_NOTES_SESSION_ERROR					= 0x04000854;
    public static final int ES_ERR_CRWL_DISC_NOTES_OBTAIN_LOCK_ERROR				= 0x04000855;
    public static final int ES_ERR_CRWL_DISC_NOTES_OBTAIN_LOCK_IO_ERROR				= 0x04000856;
    public static final int ES_ERR_CRWL_DISC_NOTES_NRPC_NOT_CONFIGURED				= 0x04000857;
    public static final int ES_ERR_CRWL_DISC_NOTES_GETDOMAINNAME_FAILED				= 0x04000858;
    public static final int ES_ERR_CRWL_DISC_NOTES_VALIDATE_SVRNAME_ERROR			= 0x04000859;
    public static final int ES_ERR_CRWL_DISC_NOTES_VALIDATE_USERNAME_ERROR			= 0x0400085A;
    
    /**
     * This block starts at 0x0870 (2160) and ends at 0x0874. The Unix timeout code is not in this
     * range. It sits at 0x0890.
     */
    public static final int ES_ERR_CRWL_DISC_UNIXFS_DIRECTORY_NOT_FOUND				= 0x04000870;
    public static final int ES_ERR_CRWL_DISC_UNIXFS_OVER_LIMIT						= 0x04000871;
    public static final int ES_ERR_CRWL_DISC_UNIXFS_IS_FILE							= 0x04000872;
    public static final int ES_ERR_CRWL_DISC_UNIXFS_INVALID_PATTERN					= 0x04000873;
    public static final int ES_ERR_CRWL_DISC_UNIXFS_UNKNOWN_ERROR					= 0x04000874;
    
    /**
     * This block starts at 0x088E (2190). It holds both Windows and Unix file-system codes, so the
     * next free value here is 0x0892, not the next Windows number.
     */
    public static final int ES_ERR_CRWL_DISC_WINFS_NOT_FOUND_NETPATH				= 0x0400088E;
    public static final int ES_ERR_CRWL_DISC_WINFS_DRIVEL_ERROR						= 0x0400088F;
    /**
     * This code takes 0x0890 inside the block that starts at 0x088E, not inside the 0x0870 block.
     * A new code in either block must avoid this value.
     */
    public static final int ES_ERR_CRWL_DISC_UNIXFS_TIMEOUT					        = 0x04000890;
    public static final int ES_ERR_CRWL_DISC_WINFS_CREDENTIAL_CONFLICT				= 0x04000891;
    
    /**
     * This block starts at 0x08A2 (2210). More CM discovery codes continue at 0x0912 and 0x0913.
     */
    public static final int ES_ERR_CRWL_DISC_CM_INVALID_USERPASSWD					= 0x040008A2;
    public static final int ES_ERR_CRWL_DISC_CM_CONNECT_ERROR						= 0x040008A3;
    public static final int ES_INFO_CRWL_DISC_CM_CONNECT_COMPLETED					= 0x040008A4;
    public static final int ES_ERR_CRWL_DISC_CM_CMCOMMON_NOT_FOUND					= 0x040008A5;
    public static final int ES_ERR_CRWL_DISC_CM_INIFILE_NOT_FOUND					= 0x040008A6;
    public static final int ES_ERR_CRWL_DISC_CM_INIFILE_ERR							= 0x040008A7;
    public static final int ES_ERR_CRWL_DISC_CM_ITEMTYPE_NOT_FOUND					= 0x040008A8;
    public static final int ES_ERR_CRWL_DISC_CM_DKEXCEPTION							= 0x040008A9;
    public static final int ES_ERR_CRWL_DISC_CM_EXCEPTION							= 0x040008AA;
    
    /**
     * This block starts at 0x08C0 (2240) and runs without gaps to 0x08D2.
     */
    public static final int ES_ERR_CRWL_DISC_EXCHG_TS_NOT_SPECIFIED				= 0x040008C0;
    public static final int ES_ERR_CRWL_DISC_EXCHG_TS_PASSWD_NOT_SPECIFIED			= 0x040008C1;
    public static final int ES_ERR_CRWL_DISC_EXCHG_TS_NOT_EXISTS					= 0x040008C2;
    public static final int ES_ERR_CRWL_DISC_EXCHG_TRUSTSTORE_ERROR					= 0x040008C3;
    public static final int ES_ERR_CRWL_DISC_EXCHG_INVALID_TRUSTSTORE				= 0x040008C4;
    public static final int ES_ERR_CRWL_DISC_EXCHG_UNKNOWN_HOST					= 0x040008C5;
    public static final int ES_ERR_CRWL_DISC_EXCHG_INVALID_URL						= 0x040008C6;
    public static final int ES_ERR_CRWL_DISC_EXCHG_OPEN_ERROR						= 0x040008C7;
    public static final int ES_ERR_CRWL_DISC_EXCHG_PROTOCOL_ERROR					= 0x040008C8;
    public static final int ES_ERR_CRWL_DISC_EXCHG_SEND_ERROR						= 0x040008C9;
    public static final int ES_ERR_CRWL_DISC_EXCHG_OVER_LIMIT						= 0x040008CA;
    public static final int ES_ERR_CRWL_DISC_EXCHG_INVALD_USERPASSWD				= 0x040008CB;
    public static final int ES_ERR_CRWL_DISC_EXCHG_NOT_FOUND						= 0x040008CC;
    public static final int ES_ERR_CRWL_DISC_EXCHG_REQUEST_ERROR					= 0x040008CD;
    public static final int ES_ERR_CRWL_DISC_EXCHG_RECEIVE_ERROR					= 0x040008CE;
    public static final int ES_ERR_CRWL_DISC_EXCHG_XML_ERROR						= 0x040008CF;
    public static final int ES_ERR_CRWL_DISC_EXCHG_XML_IO_ERROR						= 0x040008D0;
    public static final int ES_ERR_CRWL_DISC_EXCHG_XML_PARSER_ERROR					= 0x040008D1;
    public static final int ES_ERR_CRWL_DISC_EXCHG_NOT_PUBLIC_FOLDER				= 0x040008D2;
    
    /**
     * This block starts at 0x08DE (2270). From 0x08EB onward the sequence continues with Windows,
     * QuickPlace and DB2 codes, so the range holds more than this one component.
     */
    public static final int ES_ERR_CRWL_DISC_VBR_INVALID_JNDI_PROPERTY				= 0x040008DE;
    public static final int ES_ERR_CRWL_DISC_VBR_INVALID_REPOSITORY					= 0x040008DF;
    public static final int ES_ERR_CRWL_DISC_VBR_INVALID_USER_PASSWORD				= 0x040008E0;
    public static final int ES_ERR_CRWL_DISC_VBR_INVALID_ITEMCLASS					= 0x040008E1;
    public static final int ES_ERR_CRWL_DISC_VBR_GENERAL_ERROR						= 0x040008E2;
    public static final int ES_ERR_CRWL_DISC_VBR_CREATE_ERROR						= 0x040008E3;
    public static final int ES_ERR_CRWL_DISC_VBR_NAMING_ERROR						= 0x040008E4;
    public static final int ES_ERR_CRWL_DISC_VBR_REMOTE_ERROR						= 0x040008E5;
    public static final int ES_ERR_CRWL_DISC_VBR_REPOSITORY_NOT_FOUND				= 0x040008E6;
    public static final int ES_ERR_CRWL_DISC_VBR_USER_NOT_INITIALIZED				= 0x040008E7;
    public static final int ES_ERR_CRWL_DISC_VBR_LOGON_FAILED						= 0x040008E8;
    public static final int ES_ERR_CRWL_DISC_VBR_NOT_LOGGEDON						= 0x040008E9;
    public static final int ES_ERR_CRWL_DISC_VBR_NO_ITEM_CLASS_FOUND				= 0x040008EA;
    /**
     * These two Windows domain codes take 0x08EB and 0x08EC in the sequence that starts at 0x08DE,
     * apart from the other Windows codes at 0x088E.
     */
    public static final int ES_ERR_CRWL_DISC_WINFS_DOMAIN_UNAVAILABLE				= 0x040008EB;
    public static final int ES_ERR_CRWL_DISC_WINFS_DOMAIN_ERROR						= 0x040008EC;
    public static final int ES_ERR_CRWL_DISC_QUICKPLACE_INVALID_LDAP_SERVER_PARAMETER	= 0x040008ED;
    public static final int ES_ERR_CRWL_DISC_QUICKPLACE_TRUSTSTORE_ERROR			= 0x040008EE;
    public static final int ES_WARN_CRWL_DISC_QUICKPLACE_LDAP_USER_NOTFOUND			= 0x040008EF;
    public static final int ES_INFO_CRWL_DISC_QUICKPLACE_LDAP_CUSTOM_GROUPFILTER_USED	= 0x040008F0;
    public static final int ES_INFO_CRWL_DISC_QUICKPLACE_LDAP_CUSTOM_USERFILTER_USED    = 0x040008F1;
    /**
     * These DB2 codes continue the shared sequence from 0x08F2 to 0x08F8, well past the DB2 block
     * that ends at 0x083D.
     */
    public static final int ES_ERR_CRWL_DISC_DB2_QREP_SCHEMA_NOT_FOUND                 = 0x040008F2;
    public static final int ES_WARN_CRWL_DISC_DB2_XML_PUBLISHING_DUPLICATE             = 0x040008F3;
    public static final int ES_WARN_CRWL_DISC_DB2_XML_PUBLISHING_CHANGED_ONLY          = 0x040008F4;
    public static final int ES_WARN_CRWL_DISC_DB2_XML_PUBLISHING_SUPPRESS_DELETED      = 0x040008F5;
    public static final int ES_WARN_CRWL_DISC_DB2_PUBLISHING_Q_MAP_NOT_FOUND           = 0x040008F6;
    public static final int ES_ERR_CRWL_DISC_DB2_PUBLISHING_TABLE_NOT_FOUND            = 0x040008F7;
    public static final int ES_ERR_CRWL_DISC_DB2_MQ_GENERAL_ERROR                      = 0x040008F8;
    
    /**
     * This block starts at 0x08FC (2300). The values 0x08F9 to 0x08FB are not assigned.
     */
    public static final int ES_ERR_CRWL_DISC_JDBC_GENERAL_ERROR                        = 0x040008FC;
    public static final int ES_ERR_CRWL_DISC_JDBC_LOAD_DRIVER_FAIL                     = 0x040008FD;
    public static final int ES_ERR_CRWL_DISC_JDBC_CONNECTION_ERROR                     = 0x040008FE;
    public static final int ES_ERR_CRWL_DISC_JDBC_TABLE_NOT_FOUND                      = 0x040008FF;

    /**
     * From 0x0910 (2320) the codes take single consecutive values across several components, up to
     * 0x091D. Any new code placed here must use a value beyond the last one taken.
     */
    public static final int ES_ERR_CRWL_DISC_NNTP_UNKNOWN_HOST                         = 0x04000910;
    public static final int ES_ERR_CRWL_DISC_NNTP_NO_NEWSGROUPS                        = 0x04000911;

    public static final int ES_ERR_CRWL_DISC_CM_VALIDATEUSER_RETRIEVE_FAILED           = 0x04000912;
    public static final int ES_ERR_CRWL_DISC_CM_VALIDATEUSER_INVALID                   = 0x04000913;

    public static final int ES_ERR_CRWL_DISC_NOTES_TCFILE_NOT_FOUND                    = 0x04000914;
    public static final int ES_ERR_CRWL_DISC_NOTES_CANNOT_GET_IOR                      = 0x04000915;
    public static final int ES_ERR_CRWL_DISC_NOTES_CANNOT_CREATE_NOTESSESSION          = 0x04000916;
    public static final int ES_ERR_CRWL_DISC_NOTES_CANNOT_GET_LTPA_USERNAME            = 0x04000917;
    
    public static final int ES_WARN_CRWL_DISC_JDBCDB_DRIVER_CLASSPATH_NOT_FOUND        = 0x04000918;
    public static final int ES_ERR_CRWL_DISC_JDBCDB_LOAD_DRIVER_FAIL                   = 0x04000919;
    
    public static final int ES_ERR_CRWL_DISC_VBR_REPO_UNAVAILABLE                      = 0x0400091A;
    
    public static final int ES_ERR_CRWL_DISC_SEEDLIST_INTERNAL_ERROR                   = 0x0400091B;
    public static final int ES_ERR_CRWL_DISC_SEEDLIST_INVALID_AUTHPARAMS               = 0x0400091C;
    public static final int ES_WARN_CRWL_DISC_SEEDLIST_UNREACHABLE                    = 0x0400091D;

    /**
     * This block starts at 0x0AF0 (2800). 0x0AFB is not assigned, so USERMETA is 0x0AFC.
     */
    public static final int ES_ERR_CRWL_PLUGIN_ERROR								= 0x04000AF0;
    public static final int ES_WARN_CRWL_PLUGIN_WARN								= 0x04000AF1;
    public static final int ES_INFO_CRWL_PLUGIN_INFO								= 0x04000AF2;
    public static final int ES_INFO_CRWL_PLUGIN_START								= 0x04000AF3;
    public static final int ES_INFO_CRWL_PLUGIN_STOP								= 0x04000AF4;
    public static final int ES_INFO_CRWL_PLUGIN_LOAD								= 0x04000AF5;
    public static final int ES_ERR_CRWL_PLUGIN_FAILED_START							= 0x04000AF6;
    public static final int ES_ERR_CRWL_PLUGIN_FAILED_STOP							= 0x04000AF7;
    public static final int ES_ERR_CRWL_PLUGIN_LOADFAIL								= 0x04000AF8;
    public static final int ES_ERR_CRWL_PLUGIN_SESSION_FAIL							= 0x04000AF9;
    public static final int ES_ERR_CRWL_PLUGIN_USERINIT								= 0x04000AFA;
    public static final int ES_ERR_CRWL_PLUGIN_USERMETA								= 0x04000AFC;
    public static final int ES_ERR_CRWL_PLUGIN_USERUPDATE							= 0x04000AFD;
    
    /**
     * This block starts at 0x0B54 (2900). 0x0B5A is not assigned, so the server codes resume at
     * 0x0B5B.
     */
    public static final int	ES_ERR_CRWL_PLUGIN_SERVER_NOT_READY						= 0x04000B54;
    public static final int	ES_INFO_CRWL_PLUGIN_CLIENT_INITIALIZED					= 0x04000B55;
    public static final int	ES_WARN_CRWL_PLUGIN_CLIENT_WARNING_IN_TERMINATION		= 0x04000B56;
    public static final int ES_INFO_CRWL_PLUGIN_CLIENT_TERMINATED					= 0x04000B57;
    public static final int ES_ERR_CRWL_PLUGIN_CLIENT_NOT_INITIALIZED				= 0x04000B58;
    public static final int ES_ERR_CRWL_PLUGIN_CLIENT_ILLEGAL_DATA_RECEIVED			= 0x04000B59;
    public static final int ES_ERR_CRWL_PLUGIN_SERVER_NOT_INITIALIZED				        = 0x04000B5B;
    public static final int ES_ERR_CRWL_PLUGIN_SERVER_LISTENER_PORT_USED			= 0x04000B5C;
    public static final int ES_ERR_CRWL_PLUGIN_SERVER_NOT_STARTED					        = 0x04000B5D;

}
