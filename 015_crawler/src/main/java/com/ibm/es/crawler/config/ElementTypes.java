/*
 * Gathers the crawler configuration vocabulary as string constants and holds no methods or state.
 * By naming pattern, constants ending in ELEM and ATTR hold element and attribute names, and
 * constants containing VAL hold fixed values that go with a neighbouring name, such as CrawlMode
 * or DayOfWeek. Prefixes such as SCHEDULE_, ARC_, CM_ and QMAP_ group the names for one feature.
 * Several constants hold identical text, so the same string can stand for more than one name.
 */
package com.ibm.es.crawler.config;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers on each
 * line add nothing. All values are compile-time constants, which Java copies into each class that
 * reads them, so a changed value only takes effect in classes that are recompiled.
 */
public interface ElementTypes {
  final static public String CRAWLER_ELEM = "Crawler";
  /**
   * VERSION_ATTR and CM_VERSION_ELEM both hold Version, one named as an attribute and one as an
   * element, so code that sees only the text cannot tell which constant produced it.
   */
  final static public String VERSION_ATTR = "Version"; 
  final static public String DSTYPE_ATTR = "DataSourceType";
  final static public String SECURITY_MODULE_ELEM = "SecurityModule";
  final static public String USEMETADATA_ATTR = "UseMetadata";
  final static public String CRWLTABLES_ELEM = "CrawlerInternalTables";
  final static public String CONNECTION_ELEM = "ConnectionMethod";
  final static public String DEFSETTING_ELEM = "DefaultSetting";
  final static public String DOCINFO_ELEM = "DocumentInformation";
  
  final static public String DATASOURCE_ELEM = "DataSources";  
  
  final static public String SERVER_ELEM = "Server";
  /**
   * USER_ELEM and PASSWD_ELEM hold the same text as TARGET_USER_ELEM and TARGET_PASSWORD_ELEM
   * further down; editing one of a pair leaves the other unchanged.
   */
  final static public String USER_ELEM = "User";
  final static public String PASSWD_ELEM = "Password";
  final static public String SCHEDULE_ELEM = "Schedule";
  final static public String SCHEDULE_SCHEDULELIST_ELEM = "ScheduleList";
  final static public String SCHEDULE_SCHEDULEITEM_ELEM = "ScheduleItem";
  final static public String SCHEDULE_MODE_ELEM = "Mode";
  final static public String SCHEDULE_WEEKLY_ELEM = "Weekly";
  final static public String SCHEDULE_DAYOFWEEK_ELEM = "DayOfWeek";
  final static public String SCHEDULE_STARTDATE_ELEM = "StartDate";
  /**
   * The seven day values are the English day names with a leading capital, Monday through Sunday,
   * one constant per day.
   */
  final static public String SCHEDULE_DAYOFWEEK_VAL_MONDAY = "Monday";
  final static public String SCHEDULE_DAYOFWEEK_VAL_TUESDAY = "Tuesday";
  final static public String SCHEDULE_DAYOFWEEK_VAL_WEDNESDAY = "Wednesday";
  final static public String SCHEDULE_DAYOFWEEK_VAL_THURSDAY = "Thursday";
  final static public String SCHEDULE_DAYOFWEEK_VAL_FRIDAY = "Friday";
  final static public String SCHEDULE_DAYOFWEEK_VAL_SATURDAY = "Saturday";
  final static public String SCHEDULE_DAYOFWEEK_VAL_SUNDAY = "Sunday";
  
  final static public String DATE_ELEM = "Date";
  final static public String INTERVAL_ELEM = "Interval";
  
  final static public String TARGET_ELEM = "Target";   
  final static public String TARGET_USER_ELEM = "User"; 
  final static public String TARGET_PASSWORD_ELEM = "Password";
  final static public String DISPLAY_ELEM = "DisplayName";
  /**
   * Each plural group name is followed by the singular name for one entry: ExcludedFieldNames by
   * FieldName, the extension groups by Extension, and the mimetype groups by Mimetype.
   */
  final static public String EXCLDFLD_ELEM = "ExcludedFieldNames";
  final static public String FLDNAME_ELEM = "FieldName";
  final static public String INCLDEXT_ELEM = "IncludedExtensions";
  final static public String EXCLDEXT_ELEM = "ExcludedExtensions";
  /**
   * EXTENSION_ELEM and MIMETYPE_ELEM share their text with ARC_EXTENSION_ELEM and
   * ARC_MIMETYPE_ELEM in the archive group.
   */
  final static public String EXTENSION_ELEM = "Extension";
  final static public String INCLDMIME_ELEM = "IncludedMimetypes";
  final static public String EXCLDMIME_ELEM = "ExcludedMimetypes";
  final static public String MIMETYPE_ELEM = "Mimetype";
  final static public String ACCESSCTRL_ELEM = "AccessControl";
  final static public String RANKDATE_ELEM = "RankDate";
  final static public String CHARSET_ELEM = "CharacterSet";
  final static public String LANGUAGE_ELEM = "Language";
  final static public String MIME_ELEM = "MIME";
  final static public String FIELD_ELEM = "Field";
  final static public String SRCHFLD_ELEM = "SearchField";
  final static public String SUBDIRLEVEL_ELEM = "SubdirectoryLevel";
  final static public String EXCLDDB_ELEM = "ExcludedDatabases";
  final static public String DATABASE_ELEM = "Database";
  final static public String EXCLDPAT_ELEM = "ExcludedPatterns";
  final static public String INCLDPAT_ELEM = "IncludedPatterns";
  final static public String PATTERN_ELEM = "Pattern";
    
  /**
   * CRAWLERPLUGIN_PORT_ELEM holds Port, the same text as QMAP_PORT_ATTR, and CLASSPATH_ELEM holds
   * Classpath, the same text as ARC_CLASSPATH_ATTR.
   */
  final static public String CRAWLERPLUGIN_ELEM = "Plugin";
  final static public String CRAWLERPLUGIN_TIMEOUT_ELEM = "Timeout";
  final static public String CRAWLERPLUGIN_PORT_ELEM = "Port";
  final static public String CLASSNAME_ELEM = "Classname";
  final static public String CLASSPATH_ELEM = "Classpath";

  /**
   * The four CRAWLMODE_VAL_ constants that follow are the values named for CrawlMode: Auto,
   * Normal, Force and Quick.
   */
  final static public String CRAWLMODE_ELEM = "CrawlMode";
  final static public String CRAWLMODE_VAL_AUTO = "Auto";
  final static public String CRAWLMODE_VAL_NORMAL = "Normal";
  final static public String CRAWLMODE_VAL_FORCE = "Force";
  final static public String CRAWLMODE_VAL_QUICK = "Quick";
  /**
   * CONDITION_ELEM and ATTACHMETADATA_ELEM repeat the text of CM_CONDITION_ELEM and
   * CM_ATTACHMETADATA_ELEM in the CM group.
   */
  final static public String CONDITION_ELEM = "Condition";
  final static public String ATTACHMETADATA_ELEM = "AttachMetadata";
  final static public String CRAWLACL_ELEM = "CrawlACL";
  final static public String IMPERSONATE_ELEM = "Impersonate";
  final static public String ARC_REG_ELEM = "ArchiveFileRegistry";
  final static public String ARC_NESTED_ATTR = "Nested";
  final static public String ARC_FILE_ELEM = "ArchiveFile";
  /**
   * ARC_TYPE_ATTR holds Type, the same text as TYPE_ATTR below.
   */
  final static public String ARC_TYPE_ATTR = "Type";
  final static public String ARC_CLASS_ATTR = "Class";
  final static public String ARC_CLASSPATH_ATTR = "Classpath";
  final static public String ARC_PATH_ATTR = "Path";
  final static public String ARC_EXTENSIONS_ELEM = "Extensions";
  final static public String ARC_EXTENSION_ELEM = "Extension";
  final static public String ARC_MIMETYPES_ELEM = "Mimetypes";
  final static public String ARC_MIMETYPE_ELEM = "Mimetype";
  final static public String USEDEFAULT_ATTR = "UseDefaultSetting";
  final static public String CONTENT_ATTR = "Content";
  final static public String ENABLING_ATTR = "Enabling";
  /**
   * TARGETID_ATTR holds the short text ID, not TargetID, so a search by value has to look for ID.
   */
  final static public String TARGETID_ATTR = "ID";

  final static public String TARGETTYPE_ATTR = "TargetType";
  final static public String PLUGIN_ENABLE_EXCLUDEDCONTENTS_ATTR = "EnablingForExcludedContents";
  final static public String PLUGIN_FENCED_MODEATTR = "Fenced";
  final static public String CRAWL_EXCLUDEDCONTENTS_ATTR = "CrawlExcludedContents";
  final static public String DATATYPE_ATTR = "DataType";
  final static public String TYPE_ATTR = "Type";
  /**
   * NAME_ATTR holds Name, the same text as QMAP_NAME_ATTR in the queue group.
   */
  final static public String NAME_ATTR = "Name";
  final static public String PRIMARY_ATTR = "PrimaryKey";
  final static public String SEARCHABLE_ATTR = "Searchable";
  final static public String FIELD_ATTR = "FieldSearchable";
  final static public String PARAMETRIC_ATTR = "ParametricSearchable";
  final static public String METADATA_ATTR = "Metadata";
  final static public String RESOLVE_ATTR = "ResolveConflict";
  final static public String ISCONTENT_ATTR = "IsContent";
  final static public String EXACTMATCH_ATTR = "ExactMatch";

  final static public String DBMS_ATTR = "DBMS";
  final static public String DIRMODE_ATTR = "DirectoryMode";
  final static public String KNOWN_ATTR = "Known";
  final static public String PROTOCOL_ELEM = "Protocol";
  /**
   * PROTOCOL_NRPC_VAL is the only value constant given for Protocol.
   */
  final static public String PROTOCOL_NRPC_VAL = "NRPC";
  final static public String FORMULA_ELEM = "Formula";
  
  final static public String CRAWLATTS_ATTR = "CrawlAttachments";
  final static public String DETECTACLCHANGE_ELEM = "DetectACLChange";  
  final static public String TIMESTAMP_ELEM = "TimestampColumn";
  /**
   * TIMESTAMP_ELEM and DB2_TIMESTAMP_ELEM both hold TimestampColumn, so either constant yields the
   * same name.
   */
  final static public String DB2_TIMESTAMP_ELEM = "TimestampColumn";

  final static public String DELETE_DETECT_ATTR = "DetectDelete";
  /**
   * DELETE_DETECT_ATTR and DB2_DELETE_DETECT_ATTR both hold DetectDelete.
   */
  final static public String DB2_DELETE_DETECT_ATTR = "DetectDelete";
  final static public String DB2_FILENAME_ELEM = "FileNameColumn"; 
  
  final static public String EXCLUDEDFOLDERS_ELEM = "ExcludedFolders";
  final static public String FOLDER_ELEM = "Folder";
  /**
   * FOLDER_LEVEL_ATTR holds Level and is named as an attribute, while the ExcludedFolders and
   * Folder constants are named as elements.
   */
  final static public String FOLDER_LEVEL_ATTR = "Level";
  

  final static public String CONCURRENTACCESS_ELEM = "ConcurrentAccess";
 
  // configurable parameters for the CM fetcher
  final static public String CM_CRAWLCONTENTS_ELEM="CrawlContents";
  final static public String CM_VERSION_ELEM="Version";
  final static public String CM_ATTACHMETADATA_ELEM="AttachMetadata";
  final static public String CM_CONDITION_ELEM="Condition";
  final static public String CM_RETRIEVALRETRYCOUNT_ELEM="RetryCount";
  final static public String CM_RETRYSLEEPTIME_ELEM="RetrySleepTime";
  /**
   * The value here is RetrySkipDocuments even though the constant name says CONTENTS, so a search
   * by value has to use Documents.
   */
  final static public String CM_RETRYSKIPCONTENTS_ELEM="RetrySkipDocuments";
  final static public String CM_RMWAITCOUNT_ELEM="RMWaitCount";
  final static public String CM_RMWAITTIME_ELEM="RMWaitTime";  
  final static public String CM_PLUGINENABLEDFOREXCLUDEDDOCS_ELEM="PluginEnabledForExcludedDocs"; 
  
  // queue and schema information
  final static public String QMAP_EVENTPUBLISHING_ELEM="EventPublishing";
  final static public String QMAP_PUBLISHINGQMAP_ELEM = "PublishingQMap";
  final static public String QMAP_SOURCE_ELEM = "Source";
  final static public String QMAP_QREPSCHEMA_ATTR = "QRepSchema";
  final static public String QMAP_NAME_ATTR   = "Name";
  final static public String QMAP_QUEUEMANAGER_ATTR = "QueueManager";
  final static public String QMAP_QUEUE_ATTR = "Queue";
  /**
   * QMAP_SERVER_ATTR holds Server, the same text as SERVER_ELEM, one named as an attribute and one
   * as an element.
   */
  final static public String QMAP_SERVER_ATTR = "Server";
  final static public String QMAP_PORT_ATTR = "Port";
  final static public String QMAP_CHANNEL_ATTR = "Channel";
  final static public String QMAP_SCHEMA_ATTR = "Schema";
  
  /**
   * NEWSGROUP_PATTERN_ELEM is its own name, NewsgroupPattern, and does not share text with
   * PATTERN_ELEM, which holds Pattern.
   */
  final static public String NEWSGROUP_PATTERN_ELEM = "NewsgroupPattern";
  
}
