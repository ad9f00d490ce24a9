package com.ibm.es.oss.message;

// Message code constants for several subsystems, plus helpers that look up a message's
// bundle, id, name, code and documentation flag.
public class Codes
{
	/**
	 * These are compile-time constants, so their values are copied into every class that reads
	 * them when that class is compiled. Changing a value here needs a rebuild of those classes as
	 * well, or they keep the old number. Each value must also stay distinct, because the getters
	 * below look entries up by this number alone. Two names sharing one value would resolve to the
	 * same entry.
	 */
	public static final int ES_INFO_SYNCHRONIZED_SESSION_CONFIG_FILES	= 402653904;
	public static final int ES_INFO_INITIALIZED_LOG	= 402653905;
	public static final int ES_INFO_REGISTER_SESSION	= 402653906;
	public static final int ES_INFO_UNREGISTER_SESSION	= 402653907;
	public static final int ES_INFO_CMD_COMMAND	= 402653908;
	public static final int ES_INFO_MEMORY_STATS	= 402653909;
	public static final int ES_INFO_LOCK_MGR_ACQUIRED_LOCK	= 402653910;
	public static final int ES_INFO_LOCK_MGR_FREED_LOCK	= 402653911;
	public static final int ES_INFO_LOCK_MGR_NUM_FREED_LOCKS	= 402653912;
	public static final int ES_INFO_CONFIG_MGR_UPLOAD_PEAR	= 402653913;
	public static final int ES_INFO_CONFIG_MGR_UPDATE_CAS	= 402653914;
	public static final int ES_INFO_CONFIG_MGR_DELETE_PEAR	= 402653915;
	public static final int ES_INFO_CONFIG_MGR_ADD_CLONE	= 402653919;
	public static final int ES_INFO_CONFIG_MGR_DELETE_DICTIONARY	= 402653920;
	public static final int ES_INFO_CONFIG_MGR_UPLOAD_DICTIONARY	= 402653921;
	public static final int ES_INFO_CONFIG_MGR_REFRESH_DICTIONARY	= 402653922;
	public static final int ES_INFO_MEMORY_CONFIGURATOR_MODEL_ACTIVE	= 402653923;
	public static final int ES_INFO_LOCK_SESSION_NOT_RUNNING	= 402653924;
	public static final int ES_INFO_LOCK_PID_MISMATCH	= 402653925;
	public static final int ES_INFO_LOCK_SESSION_TIMEOUT	= 402653926;
	public static final int ES_INFO_LOCK_TIMEOUT	= 402653927;
	public static final int ES_INFO_ROLLBACK_INFO	= 402653928;
	public static final int ES_INFO_SAVE_ROLLBACK_INFO	= 402653929;
	public static final int ES_INFO_CTRL_INIT_INDEX_BUILD_MGR	= 402653986;
	public static final int ES_INFO_CTRL_INDEX_BUILD_MGR_INIT_PROPERTIES	= 402653987;
	public static final int ES_INFO_CTRL_FINISHED_INDEX_BUILD	= 402653988;
	public static final int ES_INFO_CTRL_NO_JOBS_IN_QUEUE	= 402653990;
	public static final int ES_INFO_CTRL_INIT_INDEX_BUILD_STATE	= 402653991;
	public static final int ES_INFO_CTRL_SAVE_INDEX_BUILD_STATE	= 402653992;
	public static final int ES_INFO_CTRL_SESSION_DOWN	= 402653993;
	public static final int ES_INFO_CTRL_SESSION_RESTART_PID	= 402653994;
	public static final int ES_INFO_CTRL_INDEX_BUILD_STATE	= 402653995;
	public static final int ES_INFO_CTRL_INDEX_COPY_SKIPPED	= 402653996;
	public static final int ES_INFO_CTRL_INDEX_COPY_FORCE_STOP	= 402653997;
	public static final int ES_INFO_CTRL_INDEX_SWITCH_SKIPPED	= 402653999;
	public static final int ES_INFO_CTRL_RUNTIME_DOWN_INDEX_SWITCH_SKIPPED	= 402654000;
	public static final int ES_INFO_CTRL_INDEX_SWITCH_DONE	= 402654001;
	public static final int ES_INFO_CTRL_START_STORE_REWRITE	= 402654002;
	public static final int ES_INFO_CTRL_STORE_REWRITE_PROPERTIES	= 402654003;
	public static final int ES_INFO_CTRL_STORE_REWRITE_DONE	= 402654004;
	public static final int ES_INFO_CTRL_STORE_REWRITE_SUCCESS	= 402654005;
	public static final int ES_INFO_CTRL_INDEXER_TERMINATE	= 402654006;
	public static final int ES_INFO_CTRL_GA_PHASE_START	= 402654007;
	public static final int ES_INFO_CTRL_GA_PHASE_START_PROPERTIES	= 402654008;
	public static final int ES_INFO_CTRL_GA_PHASE_DONE	= 402654009;
	public static final int ES_INFO_CTRL_GA_PHASE_SUCCESSFUL	= 402654010;
	public static final int ES_INFO_CTRL_GA_PHASE_TERMINATE	= 402654011;
	public static final int ES_INFO_CTRL_INDEX_BUILD_START	= 402654012;
	public static final int ES_INFO_CTRL_INDEX_BUILD_START_PROPERTIES	= 402654013;
	public static final int ES_INFO_CTRL_INDEX_BUILD_DONE	= 402654014;
	public static final int ES_INFO_CTRL_INDEX_BUILD_INFO	= 402654015;
	public static final int ES_INFO_CTRL_INDEX_BUILD_SUCCESS	= 402654016;
	public static final int ES_INFO_CTRL_REMOVE_URIS_FILES	= 402654017;
	public static final int ES_INFO_CTRL_INDEX_SESSION_TERMINATE	= 402654018;
	public static final int ES_INFO_CTRL_PARSER_NOT_RUNNING	= 402654019;
	public static final int ES_INFO_CTRL_REWRITE_STORE	= 402654020;
	public static final int ES_INFO_CTRL_NO_SEARCH_MANAGERS_FOR_COPY	= 402654021;
	public static final int ES_INFO_CTRL_INDEX_COPY_PREPARE	= 402654022;
	public static final int ES_INFO_CTRL_INDEX_COPY_DONE	= 402654023;
	public static final int ES_INFO_CTRL_INDEX_SWITCH_PREPARE	= 402654024;
	public static final int ES_INFO_CTRL_PARSER_RESUME	= 402654025;
	public static final int ES_INFO_CTRL_COL_INDEX_BUILD_DONE	= 402654026;
	public static final int ES_INFO_CTRL_STARTED_MONITOR_THREAD	= 402654027;
	public static final int ES_INFO_CTRL_REINIT_CONTROLLER_CONFIG	= 402654028;
	public static final int ES_INFO_CTRL_INIT_CONTROLLER_CONFIG	= 402654029;
	public static final int ES_INFO_CTRL_GOT_PARSER_DRIVER	= 402654030;
	public static final int ES_INFO_CTRL_PARSER_START	= 402654031;
	public static final int ES_INFO_CTRL_PARSER_STOP	= 402654032;
	public static final int ES_INFO_CTRL_PARSER_PAUSE	= 402654033;
	public static final int ES_INFO_CTRL_PARSING_DATA	= 402654035;
	public static final int ES_INFO_CTRL_PARSER_RESUME_AFTER_INDEX_BUILD	= 402654036;
	public static final int ES_INFO_CTRL_PARSER_RESUME_TO_STOREPATH	= 402654037;
	public static final int ES_INFO_CTRL_INDEXER_CREATE_DIRECTORY	= 402654038;
	public static final int ES_INFO_CTRL_INDEXER_CREATE_DIRECTORY_WITH_REMOVE	= 402654039;
	public static final int ES_INFO_CTRL_INDEXER_DIRECTORY_EXISTS	= 402654040;
	public static final int ES_INFO_CTRL_INDEXER_DELETE_PATH	= 402654041;
	public static final int ES_INFO_CTRL_INDEXER_REMOVE_ALL_FILES	= 402654042;
	public static final int ES_INFO_CTRL_INDEXER_PERSIST_STATE	= 402654043;
	public static final int ES_INFO_CTRL_INDEXER_PHASE_SUCCESS	= 402654044;
	public static final int ES_INFO_CTRL_INDEXER_PROCESSING_SOURCE_TYPE	= 402654045;
	public static final int ES_INFO_CTRL_INDEXER_BUILD_INDEX_OF_TYPE	= 402654046;
	public static final int ES_INFO_CTRL_INDEXER_BEGIN_REWRITE_STORE	= 402654047;
	public static final int ES_INFO_CTRL_INDEXER_BEGIN_BUILD_INDEX	= 402654048;
	public static final int ES_INFO_CTRL_INDEXER_COPY_INFO	= 402654049;
	public static final int ES_INFO_CTRL_INDEXER_PROP_FILE	= 402654050;
	public static final int ES_INFO_CTRL_INDEXER_START_INDEXCONSISTENCY_CHECK	= 402654051;
	public static final int ES_INFO_CTRL_INDEXER_INDEXCONSISTENCY_CHECK_RETURNED	= 402654052;
	public static final int ES_INFO_CTRL_COPY_REPLICATE_INFO	= 402654053;
	public static final int ES_INFO_CTRL_INDEXCOPY_SUCCESS	= 402654054;
	public static final int ES_INFO_CTRL_INDEXCOPY_DIRECTORY_EXISTS_DELETE	= 402654055;
	public static final int ES_INFO_CTRL_INDEXCOPY_TARGET_CREATE	= 402654056;
	public static final int ES_INFO_CTRL_INDEX_BUILD_TYPE_START	= 402654057;
	public static final int ES_INFO_CTRL_QUEUEING_INDEX	= 402654058;
	public static final int ES_INFO_CTRL_INDEX_BUILD_QUEUE_STATE	= 402654059;
	public static final int ES_INFO_CTRL_READY_TO_BUILD_INDEX	= 402654061;
	public static final int ES_INFO_CTRL_INDEX_BUILD_STOP	= 402654062;
	public static final int ES_INFO_CTRL_INDEX_REMOVE_FROM_WAIT_QUEUE	= 402654063;
	public static final int ES_INFO_CTRL_INDEX_REMOVE_FROM_PROGRESS_QUEUE	= 402654064;
	public static final int ES_INFO_CTRL_GET_INDEX_QUEUE	= 402654065;
	public static final int ES_INFO_CTRL_GET_INDEX_BUILD_STATE	= 402654066;
	public static final int ES_INFO_CTRL_GET_INDEX_BUILD_PROGRESS	= 402654067;
	public static final int ES_INFO_CTRL_GET_INDEX_BUILD_START_TIME	= 402654068;
	public static final int ES_INFO_CTRL_SEARCH_START	= 402654069;
	public static final int ES_INFO_CTRL_SEARCH_START_ON_NODE	= 402654070;
	public static final int ES_INFO_CTRL_SEARCH_STOP	= 402654071;
	public static final int ES_INFO_CTRL_SEARCH_STOP_ON_NODE	= 402654072;
	public static final int ES_INFO_CTRL_GET_INDEX_HISTORY_FILE	= 402654073;
	public static final int ES_INFO_CTRL_REMOVE_URIS_SUCCESSFUL	= 402654074;
	public static final int ES_INFO_CTRL_REMOVE_URIS	= 402654075;
	public static final int ES_INFO_CTRL_INDEX_COPY_PROGRESS_NOT_AVAILABLE	= 402654076;
	public static final int ES_INFO_CTRL_NO_SEARCH_MANAGERS_SKIP_INDEX_BUILD	= 402654077;
	public static final int ES_INFO_CTRL_ALL_SEARCH_NODES_DOWN_SKIP_INDEX_BUILD	= 402654078;
	public static final int ES_INFO_CTRL_INIT_PARTITION_INFO	= 402654079;
	public static final int ES_INFO_CTRL_SAVE_PARTITION_INFO	= 402654080;
	public static final int ES_INFO_CTRL_RECOMMEND_INDEXREORG	= 402654081;
	public static final int ES_INFO_CTRL_CURRENT_STORESIZES	= 402654082;
	public static final int ES_INFO_CTRL_GET_MAINDELTA_STOREPATH	= 402654083;
	public static final int ES_INFO_CTRL_INDEX_PROP_FILE_LOAD	= 402654084;
	public static final int ES_INFO_CTRL_MERGE	= 402654086;
	public static final int ES_INFO_CTRL_DONE_MERGE	= 402654087;
	public static final int ES_INFO_CTRL_CANDIDATE_PARTITIONS_FOR_MERGE	= 402654088;
	public static final int ES_INFO_CTRL_CANDIDATE_PARTITIONS_FOR_INDEX_BUILD	= 402654089;
	public static final int ES_INFO_CTRL_ISSUE_MERGE	= 402654090;
	public static final int ES_INFO_CTRL_ADD_PARTITION	= 402654091;
	public static final int ES_INFO_CTRL_REMOVE_PARTITION	= 402654092;
	public static final int ES_INFO_CTRL_DEFAULT_MERGE_SIZE	= 402654093;
	public static final int ES_INFO_CTRL_START_SEARCH_PARTITION_SKIPPED	= 402654094;
	public static final int ES_INFO_CTRL_SEARCH_NOT_RUNNING_FOR_CP	= 402654095;
	public static final int ES_INFO_CTRL_START_SEARCH_PARTITION_DONE	= 402654096;
	public static final int ES_INFO_CTRL_SWITCH_SEARCH_PARTITIONS_SKIPPED	= 402654097;
	public static final int ES_INFO_CTRL_SWITCH_SEARCH_PARTITIONS_DONE	= 402654098;
	public static final int ES_INFO_CTRL_BATCH_DELETE_SUCCESS	= 402654099;
	public static final int ES_INFO_CTRL_BATCH_DELETE_REMOVED	= 402654100;
	public static final int ES_INFO_CTRL_REMOVE_BATCH_URIS_FROM_SEARCH	= 402654101;
	public static final int ES_INFO_CTRL_INDEXER_CREATED_COLL_PROPFILE	= 402654102;
	public static final int ES_INFO_CTRL_SESSION_STATE	= 402654103;
	public static final int ES_INFO_CTRL_SESSION_START	= 402654104;
	public static final int ES_INFO_CTRL_SESSION_DESTROY	= 402654105;
	public static final int ES_INFO_CTRL_INDEX_COPYFAIL_SWITCH_SKIPPED	= 402654106;
	public static final int ES_INFO_CTRL_INDEX_COPY_SUCCESS	= 402654111;
	public static final int ES_INFO_CTRL_TAKE_SNAPSHOT	= 402654116;
	public static final int ES_INFO_CTRL_COPY_TO_SNAPSHOT	= 402654117;
	public static final int ES_INFO_CTRL_COPY_FROM_SNAPSHOT	= 402654118;
	public static final int ES_INFO_CTRL_INDEXMERGE_PRUNE_DELURLS	= 402654119;
	public static final int ES_INFO_CTRL_INDEXMERGE_DONE	= 402654120;
	public static final int ES_INFO_CTRL_INDEXER_TAKE_SNAPSHOT	= 402654121;
	public static final int ES_INFO_CTRL_INDEXER_CREATE_EMPTY_STORE	= 402654122;
	public static final int ES_INFO_CTRL_INDEX_BUILD_DISCARDED_STATUS	= 402654123;
	public static final int ES_INFO_CHANGE_REASON_FOR_BUILD	= 402654124;
	public static final int ES_INFO_NO_CHANGE_FOR_BUILD	= 402654125;
	public static final int ES_INFO_CRAWLER_START_CRAWL_PARAMS	= 402654385;
	public static final int ES_INFO_CRAWLER_INPUT_OPTIONS	= 402654386;
	public static final int ES_INFO_CRAWLER_INPUT_TARGET_SERVER	= 402654387;
	public static final int ES_INFO_CRAWLER_INPUT_TARGET_DATA	= 402654388;
	public static final int ES_INFO_CRAWLER_STOP_CRAWL_PARAMS	= 402654389;
	public static final int ES_INFO_CRAWLER_ENABLE_CRAWL_SCHEDULE_PARAMS	= 402654390;
	public static final int ES_INFO_CRAWLER_DISABLE_CRAWL_SCHEDULE_PARAMS	= 402654391;
	public static final int ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE	= 402654392;
	public static final int ES_INFO_CTRL_ALERT_INIT_GOOD	= 402658784;
	public static final int ES_INFO_CTRL_ALERT_INIT_FAILED	= 402658785;
	public static final int ES_INFO_CTRL_ALERT_OFF	= 402658786;
	public static final int ES_INFO_CTRL_ALERT_SKIP_PROCESSING	= 402658787;
	public static final int ES_INFO_CTRL_ALERT_START_EMAIL_DRIVER	= 402658788;
	public static final int ES_INFO_CTRL_ALERT_SLEEP	= 402658789;
	public static final int ES_INFO_CTRL_ALERT_REINIT	= 402658790;
	public static final int ES_INFO_CTRL_ALERT_INTERRUPT	= 402658791;
	public static final int ES_INFO_CTRL_ALERT_TERMINATE	= 402658792;
	public static final int ES_INFO_CTRL_ALERT_READ	= 402658793;
	public static final int ES_INFO_CTRL_ALERT_EXC	= 402658794;
	public static final int ES_INFO_CTRL_ALERT_NO_COLLECTIONS	= 402658795;
	public static final int ES_INFO_CTRL_ALERT_CREATE_FILE	= 402658796;
	public static final int ES_INFO_CTRL_ALERT_DELETE_FILE	= 402658797;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DRV_SLEEP	= 402658798;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DRV_DISPATCH_EMAILS	= 402658799;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DRV_INTERRUPT	= 402658800;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DRV_TERMINATE	= 402658801;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_COL_IDS	= 402658802;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_SMTP	= 402658803;
	public static final int ES_INFO_CTRL_ALERT_EMAIL_DISPATCH	= 402658804;
	public static final int ES_INFO_CTRL_SESSION_RESTART	= 402658805;
	public static final int ES_INFO_CTRL_REMOVED_CRAWLER_ID	= 402658806;
	public static final int ES_INFO_GDP_START_PROCESSING		= 402658884;
	public static final int ES_INFO_GDP_PROCESSING_SUCCESS		= 402658886;
	/**
	 * Values are ordered by number, not by the INFO, WARN or ERR prefix in the name. This WARN
	 * code sits among INFO codes, and ES_INFO_CTG_USING_TREE sits among ERR codes. The prefix is
	 * not a reliable guide to where a code falls numerically.
	 */
	public static final int ES_WARN_CTG_MODELBASED_FAILED		= 402658984;
	public static final int ES_ERR_PEAR_INSTALL_FAILED_WITH_REASON	= 402659084;
	public static final int ES_ERR_PEAR_PEARINSTALLER_ERROR_MSG	= 402659085;
	public static final int ES_INFO_PEAR_PEARINSTALLER_INFO_MSG	= 402659086;
	public static final int ES_INFO_RUNTIME_THREAD_ABOUT_TO_JOIN	= 402659184;
	public static final int ES_INFO_RUNTIME_ABOVE_THREAD_JOINED_OK	= 402659185;
	public static final int ES_INFO_RUNTIME_STOP_ROUTINE_COMPLETES_SUCCESSFULLY	= 402659186;
	public static final int ES_INFO_QUERY_STRING_ID_AND_PARAMS_ARE	= 402659187;
	public static final int ES_INFO_QUERY_PROCESSING_END	= 402659188;
	public static final int ES_INFO_QUERY_SORT_PARAMS	= 402659189;
	public static final int ES_INFO_QUERY_PROPERTIES	= 402659190;
	public static final int ES_INFO_GOING_SECOND_PHASE	= 402659191;
	public static final int ES_INFO_DELTA_SWITCH	= 402659192;
	public static final int ES_INFO_GOING_TO_STORE	= 402659193;
	public static final int ES_INFO_BACK_FROM_STORE	= 402659194;
	public static final int ES_INFO_ABOUT_TO_RETURN	= 402659195;
	public static final int ES_INFO_WQE_TIMED_OUT	= 402659196;
	public static final int ES_INFO_LARGE_OR	= 402659197;
	public static final int ES_INFO_INDEX_BUILD_STOPPING	= 402659198;
	public static final int ES_INFO_INDEX_BUILD_STOPPED	= 402659199;
	/**
	 * The numbering jumps here from the previous block. Code that iterates over a numeric range
	 * must not assume the codes run contiguously, and gaps also appear inside blocks.
	 */
	public static final int ES_ERR_CTG_CANNOT_INITIALIZE_SAX_PARSER	= 436207616;
	public static final int ES_ERR_CTG_DATA_DIR_NOT_FOUND	= 436207617;
	public static final int ES_ERR_CTG_CANNOT_WRITE_TREE	= 436207618;
	public static final int ES_ERR_CTG_CANNOT_READ_TREE	= 436207619;
	public static final int ES_ERR_CTG_SAX_ERROR	= 436207620;
	public static final int ES_ERR_CTG_SAX_ERROR_DETAIL	= 436207621;
	public static final int ES_INFO_CTG_USING_TREE	= 436207622;
	public static final int ES_ERR_CTG_INVALID_CONTENT_RULE	= 436207623;
	public static final int ES_WARN_CTG_UNSUPPORTED_FEATURE_IN_CONTENT_RULE	= 436207624;
	public static final int ES_ERR_CTG_CANNOT_WRITE_XML_FILE	= 436207627;
	public static final int ES_ERR_CTG_INVALID_XML	= 436207628;
	public static final int ES_WARN_CTG_SAX_WARNING	= 436207629;
	public static final int ES_INFO_USING_MODELBASED_CTG	= 436207630;
	public static final int ES_ERR_CTG_MODELBASED_CANNOT_INITIALIZE	= 436207631;
	public static final int ES_ERR_CTG_MODELBASED_CANNOT_CATEGORIZE	= 436207632;
	public static final int ES_ERR_CTG_MODELBASED_CANNOT_LOAD_CLASS	= 436207633;
	public static final int ES_ERR_CTG_MODELBASED_LOADPATH	= 436207634;

	/**
	 * Returns the bundle id for a message code, or null when the code has no entry. Each call
	 * performs its own lookup, so reading several fields of one message repeats the lookup each
	 * time.
	 */
	public static String getBundleId(int messageCode) 
	{
		return getBundleId(messageCode, null);
	}
	
	/**
	 * Looks up the entry by numeric code. Supply a non-null defaultValue to avoid null checks for
	 * unknown codes.
	 */
	public static String getBundleId(int messageCode, String defaultValue) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageCode);
		// The default is returned only when no entry exists for the code. If an entry exists but
		// its bundleId field is null, null is returned, not defaultValue.
		return messageEntry == null ? defaultValue : messageEntry.bundleId;
	}
	
	/**
	 * Returns the message id for a code, or null when the code has no entry.
	 */
	public static String getMessageId(int messageCode) 
	{
		return getMessageId(messageCode, null);
	}
	
	/**
	 * Looks up the entry by numeric code and falls back to defaultValue when none exists.
	 */
	public static String getMessageId(int messageCode, String defaultValue) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageCode);
		// As with getBundleId, defaultValue covers only a missing entry. A present entry's
		// messageId is returned as it is, even if it is null.
		return messageEntry == null ? defaultValue : messageEntry.messageId;
	}
	
	/**
	 * Returns the message name for a code, or null when the code has no entry.
	 */
	public static String getMessageName(int messageCode) 
	{
		return getMessageName(messageCode, null);
	}
	
	/**
	 * Looks up the entry by numeric code and falls back to defaultValue when none exists.
	 */
	public static String getMessageName(int messageCode, String defaultValue) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageCode);
		// defaultValue replaces only a missing entry, never a null messageName inside a found
		// entry.
		return messageEntry == null ? defaultValue : messageEntry.messageName;
	}
	
	/**
	 * Reverse lookup from a message id string to its numeric code. It goes through a separate
	 * Lookup overload keyed by string, so a code found here can be passed back to the int-based
	 * getters.
	 */
	public static int getMessageCode(String messageId) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageId);
		// -1 is the "not found" result. Every constant in this class is positive, so -1 cannot be
		// mistaken for a real code here. Callers must check for it before passing the result back
		// into the int-based getters.
		return messageEntry == null ? -1 : messageEntry.messageCode;
	}
	
	/**
	 * Reports the entry's documentation flag for a code.
	 */
	public static boolean isDocumented(int messageCode) 
	{
		MessageEntry messageEntry = Lookup.getMessageEntry(messageCode);
		// An unknown code reports false, so "not documented" and "no such message" cannot be told
		// apart from this result alone.
		return messageEntry == null ? false : messageEntry.isMsgDoc;
	}

} // End of class Codes
