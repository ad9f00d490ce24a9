package com.ibm.es.crawler;

import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.config.ConfigTypes;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.utilities.archive.ArchiveFileRegistory;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.io.File;

/**
 * This abstract class implements Fetcher. This class intends to simplify
 * development-time of Fetcher.
 * Fetcher classes which do not share any common utility methods can choose
 * to implement directly from Fetcher interface.
 */
public abstract class AbstractFetcher implements Fetcher {

  /**
   * Crawler ID for this crawling.
   */
  private String crawlerID = null;

  /**
   * Crawler Name. This string often used in logging and error report.
   */
  private String crawlerName = null;

  /**
   * Target ID for this crawling.
   */
  private long targetID = -1;

  /**
   * Display target name for this crawling.
   * This string often used in logging and error report.
   */
  private String targetDisplayName = null;

  /**
   * The type string of Data Source.
   */
  private String dataSourceType = null;

  /**
   * Status of fetching.
   */
  protected int fetchStatus = FETCH_NORMAL;

  /**
   * Crawl type
   */
  private int crawlType;

  /**
   * Data info of the current target.
   */
  private DSDataInfo privateDataInfo = null;

  /**
   * Holding the temporary directory.
   */
  private File tmpDir;

  /**
   * Holding the default security type.
   */
  private int accessType = ConfigTypes.ACCESS_PUBLIC;

  /**
   * Holding the default security ACL.
   */
  private String accessControl = null;

  /**
   * Holding the default security field name.
   */
  private String securityField = null;

  /**
   * Holding the default date type.
   */
  private int dateType = 0;

  /**
   * Holding the default date string.
   */
  private String dateString = null;

  /**
   * CDSRepositoryManager instance.
   */
  private CDSRepositoryManager cdsrManager;

  /**
   * BinaryContentCreator instance.
   */
  private BinaryContentCreator binaryContentCreator;

  /**
   * Configuration manager instance.
   */
  private ConfigurationManager configManager;

  /** Archive file registory. */
  protected ArchiveFileRegistory archiveRegistry;

  /**
   * Separates the security field name from the ACL list in an access control string of access type
   * 1.
   */
  private static final char DELIM_CHAR = ',';

  /**
   * Returns crawler ID. Used from sub-classes.
   *
   * @return Crawler ID.
   */
  protected String getCrawlerID() {
    return crawlerID;
  }

  /**
   * Returns crawler display name. Used from sub-classes.
   *
   * @return Name of crawler.
   */
  protected String getCrawlerName() {
    return crawlerName;
  }

  /**
   * Returns target ID. Used from sub-classes.
   *
   * @return Target ID.
   */
  protected long getTargetID() {
    return targetID;
  }

  /**
   * Returns display target name. Used from sub-classes.
   *
   * @return Display name of Target.
   */
  protected String getDisplayTargetName() {
    return targetDisplayName;
  }

  /**
   * Returns data source type. Used from sub-classes.
   *
   * @return String of the datasource type.
   */
  protected String getDataSourceType() {
    return dataSourceType;
  }

  /**
   * Returns default date string. Used from sub-classes
   *
   * @return String of the default date.
   */
  protected String getDateString() {
    return dateString;
  }

  /**
   * Returns default date type. Used from sub-classes
   *
   * @return Type of the date.
   */
  protected int getDateType() {
    return dateType;
  }

  /**
   * A constructor.
   * Fields keep their default values.
   */
  public AbstractFetcher() {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public void setServerInfo(DSServerInfo serverInfo) {
    // serverInfo must not be null.
    crawlerID = serverInfo.getCrawlerID();
    crawlerName = serverInfo.getCrawlerName();
    dataSourceType = serverInfo.getDataSourceType();
    // tmpDir is assigned only in setDataInfo, so the creator gets the directory from the last
    // setDataInfo call, or null if none has run yet. archiveRegistry must already be set by
    // setArchiveRegistry for the creator to receive it.
    binaryContentCreator = new BinaryContentCreator(serverInfo.getBufferSize(),
                                                    tmpDir,
                                                    this.archiveRegistry);
  }

  /**
   * {@inheritDoc}
   */
  public void setDataInfo(DSDataInfo dataInfo, int crawl_type, long startTime)
    throws FetchOperationException, CDSRepositoryException {

    logger.entry1(603981055);

    // dataInfo must not be null. It is kept so that the isExcludible* and
    // isImpersonated/isACLCrawled helpers can ask it later.
    privateDataInfo = dataInfo;
    crawlType = crawl_type;
    targetID = dataInfo.getTargetID();
    targetDisplayName = dataInfo.getTargetDisplayName();

    //Set temporary directory
    tmpDir = new File(configManager.getTempDirName());

    //Set the default security info
    accessType = dataInfo.getAccessType();
    accessControl = dataInfo.getAccessControl();
    // Reset for every target, so a field name split off for an earlier target does not stay when
    // this one is not ACCESS_FIELD or has no ACL.
    securityField = null;
    // Only ACCESS_FIELD carries a field name before the first comma. For example, " owner , a,b "
    // gives securityField "owner" and accessControl "a,b".
    if(accessType == ConfigTypes.ACCESS_FIELD && accessControl != null) {
      // The part before the first delimiter is the security field name
      int pos = accessControl.indexOf(DELIM_CHAR);
      // With no comma the whole string is the field name and no ACL is left. For example, "owner"
      // gives field "owner" and accessControl null.
      if(pos < 0) {
        securityField = accessControl.trim();
        accessControl = null;
      } else {
        securityField = accessControl.substring(0, pos).trim();
        // A trailing comma leaves an empty ACL rather than null. For example, "owner," gives field
        // "owner" and accessControl "".
        accessControl = accessControl.substring(pos + 1).trim();
      }
    }

    //Set the default date info
    dateType = dataInfo.getDateType();
    dateString = dataInfo.getDateString();

    // The check skips building these strings, including dataInfo.toString(), unless level 8 is
    // logged.
    if(logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
      logger.debug(603981055,
                   "TargetID = " + targetID);
      logger.debug(603981055,
                   "Target display name = " + targetDisplayName);
      logger.debug(603981055,
                   "CrawlerID = " + crawlerID);
      logger.debug(603981055,
                   "Crawler display name = " + crawlerName);
      logger.debug(603981055,
                   "Summary of DataInfo : " + System.getProperty("line.separator") +
                   dataInfo.toString());
      logger.debug(603981055,
                   "Temporary directory = " + tmpDir.toString());
    }
    logger.exit1(603981055, 0);
  }

  /**
   * This method establishes an actual connection to the data source.
   * All derived class must implement, using some API to establish connection
   * with their Data-Source.
   *
   * @exception FetchOperationException thrown when the connection
   *            could not be successfully established.
   */
  public abstract void connect() throws FetchOperationException;


  /**
   * This method closes the connection to the data source.
   * All derived class must implement, using some API to disconnect connection
   * with their Data-Source.
   *
   * @exception FetchOperationException thrown when the connection
   *            could not be successfully closed.
   */
  public abstract void disconnect() throws FetchOperationException;

  /**
   * This method returns whether this Object is connecting to datasource.
   *
   * @exception FetchOperationException thrown when FetchOperation Exception occurs.
   */
  public abstract boolean isConnected() throws FetchOperationException;

  /**
   * This method returns whether this Object is skippable from the operation
   * or check its condition.
   *
   * @exception FetchOperationException thrown when FetchOperation Exception occurs.
   */
  public boolean canSkip() throws FetchOperationException {
    return false;
  }

  /**
   * This method have to scan target and check existence next data.
   * @exception FetchOperationException thrown when FetchOperation Exception occurs.
   */
  public abstract boolean hasMoreRecord()
    throws FetchOperationException, CDSRepositoryException;

  /**
   * This method have to fetch next record into the given record.
   *
   * @return the fetch status of the record.
   * @exception FetchOperationException thrown when FetchOperation is failed.
   * @exception CDSRepositoryException thrown when the repository fails.
   */
  public abstract int nextRecord(DSDataRecord dsdr)
    throws FetchOperationException, CDSRepositoryException;

  /**
   * Creates a record filled with the common metadata, lets the
   * derived class fetch into it and stores the resulting fetch status.
   *
   * @exception FetchOperationException thrown when FetchOperation is failed.
   * @exception CDSRepositoryException thrown when the repository fails.
   */
  public DSDataRecord nextRecord()
    throws FetchOperationException, CDSRepositoryException {

    logger.entry3(603981061);
    // A new record on every call. The defaults come from the fields filled by setServerInfo and
    // setDataInfo, so both must have run first.
    DSDataRecord dsdr = new DSDataRecord();

    dsdr.setTargetID(targetID);
    dsdr.setLinguisticInfo(new LinguisticInfo(null, null));

    //Set CommmonMetadata
    CommonMetadata common = dsdr.getCommonMetadata();
    common.setCrawlerID(crawlerID);
    common.setDataSourceName(crawlerName);
    common.setDataSourceType(dataSourceType);

    //Hold the default security info
    common.setSecurityType(accessType);
    // For ACCESS_FIELD this is the remainder left after the field name was split off in
    // setDataInfo.
    common.setSecurityACLs(accessControl);

    //Invoke nextRecord()
    int status = nextRecord(dsdr);

    // commitCDSRRecord decides on this returned status. The fetchStatus field set by setStatus is
    // not used here.
    dsdr.setFetchStatus(status);

    logger.exit3(603981061, status);
    return dsdr;
  }

  /**
   * This method actually commits record with CDSR.
   *
   * The record is committed when its fetch status is 0, 2 or 3 and its
   * record type is 0 or 1, or when its fetch status is 5 and its
   * record type is 3.
   *
   * @param dsdr DSDataRecord to be committed with CDSR.
   * @exception CDSRepositoryException thrown when update method in
   *            CDSRepositoryManager raises CDSRepositoryException.
   */
  public final void commitCDSRRecord(DSDataRecord dsdr)
    throws CDSRepositoryException {

    // A null record is ignored and nothing is committed.
    if(dsdr == null) {
      return;
    }

    //Store status of fetch method.
    int status = dsdr.getFetchStatus();
    int recordtype = dsdr.getRecordType();

    //Check the conditions above.
    switch(status) {
      case FETCH_NORMAL:
      case FETCH_TRUNCATED:
      case FETCH_CONTENT_TRUNCATED:

	// These statuses are committed only for new and changed records.
	if(recordtype != DSDataRecord.RECORD_NEW &&
	   recordtype != DSDataRecord.RECORD_CHANGED) {
	  break;
	}
	//Update DSDataRecord to CDSRepository
	cdsrManager.update(dsdr);
	break;

      // FETCH_EXCLUDED is committed only together with RECORD_EXCLUDED.
      case FETCH_EXCLUDED:
        if(recordtype == DSDataRecord.RECORD_EXCLUDED) {
          cdsrManager.update(dsdr);
        }
        break;

      // Records with any other status are never committed.
      default:
	break;
    }
  }

  /**
   * Hook for the last data record.
   */
  protected void setLastRecord(DSDataRecord dsdr) {
    //do nothing
    return;
  }

  /**
   * Asks CDSR whether the record has changed, then stores the given
   * date, checksum and ACL hash into the record.
   */
  protected int isChanged(DSDataRecord dsdr,
                          Long date,
                          byte[] md5,
                          Long aclHash)
    throws CDSRepositoryException {

    // The last argument is true for every crawl type except 1. The record's date, checksum and ACL
    // hash are set only after this check, whatever status it returns.
    int status = cdsrManager.isChanged(dsdr,
                                       date,
                                       md5,
                                       aclHash,
                                       (crawlType != TYPE_FORCE));

    //SetLastModifiedDate
    dsdr.setLastModifiedDate(date);

    //SetChecksum
    dsdr.setChecksum(md5);

    //Set ACL hash
    dsdr.setAclHash(aclHash);

    return status;
  }

  /**
   * Asks CDSR whether the record has changed without a checksum, then
   * stores the given date and ACL hash into the record.
   */
  protected int isChangedSoft(DSDataRecord dsdr, Long date, Long aclHash)
    throws CDSRepositoryException {

    // The checksum is cleared below, so a checksum set earlier on the record does not stay with a
    // soft check.
    int status = cdsrManager.isChangedSoft(dsdr,
                                           date,
                                           aclHash,
                                           (crawlType != TYPE_FORCE));

    //SetLastModifiedDate
    dsdr.setLastModifiedDate(date);

    //SetChecksum
    dsdr.setChecksum(null);

    //Set ACL hash
    dsdr.setAclHash(aclHash);

    return status;
  }

  /**
   * Returns the last modified date stored in CDSR for the given ID.
   */
  protected long getLastModifiedDate(long groupID)
    throws CDSRepositoryException {
    return cdsrManager.getLastModifiedDate(groupID);
  }

  /**
   * Returns whether the given type is excludible. Used from sub-classes.
   */
  protected boolean isExcludibleType(String target) {
    // Requires setDataInfo to have run, because privateDataInfo is null before then. The same
    // holds for the three helpers below.
    return this.privateDataInfo.isExcludibleType(target);
  }

  /**
   * Returns whether the given MIME type is excludible. Used from sub-classes.
   *
   * @return true if the MIME type is excludible.
   */
  protected boolean isExcludibleMIMEType(String mime) {
    return this.privateDataInfo.isExcludibleMIMEType(mime);
  }

  /**
   * Returns the impersonate status. Used from sub-classes.
   *
   * @return Impersonate status.
   */
  protected boolean isImpersonated() {
    return this.privateDataInfo.isImpersonated();
  }

  /**
   * Returns the ACL crawled. Used from sub-classes.
   *
   * @return ACL crawled status.
   */
  protected boolean isACLCrawled() {
    return this.privateDataInfo.isACLCrawled();
  }

  /**
   * Call this back method on derived class to set fetch status.
   */
  protected void setStatus(int status) {
    // Only this field changes; the status stored in records comes from nextRecord(DSDataRecord)
    // instead.
    this.fetchStatus = status;
  }

  /**
   * Returns default access type.
   *
   * @return default access type
   */
  protected int getAccessType() {
    return this.accessType;
  }

  /**
   * Returns default access control.
   *
   * @return default access control
   */
  protected String getAccessControl() {
    return this.accessControl;
  }

  /**
   * Returns the default security field
   *
   * @return default security field
   */
  protected String getSecurityField() {
    return this.securityField;
  }
  /**
   * Returns current fetch status.
   */
  public int getStatus() {
    return fetchStatus;
  }

  /**
   * {@inheritDoc}
   */
  public void initLock() throws FetchOperationException {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public boolean lock() throws FetchOperationException {
    // do nothing
    return true;
  }

  /**
   * {@inheritDoc}
   */
  public void unlock() throws FetchOperationException {
    // do nothing
  }

  /**
   * Sets the CDSRepositoryManager instance.
   *
   * @param manager CDSRepositoryManager instance to be set.
   */
  public void setCDSRManager(CDSRepositoryManager manager) {
    cdsrManager = manager;
  }

  /**
   * Get the CDSRepositoryManager instance.
   */
  protected CDSRepositoryManager getCDSRManager() {
    return cdsrManager;
  }

  /**
   * {@inheritDoc}
   */
  public void setConfigManager(ConfigurationManager manager) {
    configManager = manager;
  }

  /**
   * Get the ConfigurationManager instance.
   */
  protected ConfigurationManager getConfigManager() {
    return configManager;
  }

  /**
   * Get the temporary directory to store the files temporarly.
   */
  protected String getTmpDirString() {
    // tmpDir stays null until setDataInfo has run.
    if(tmpDir == null) {
      logger.audit("Temporary directory is not specified. Returns null.");
      return null;
    }
    return tmpDir.getAbsolutePath();
  }

  /**
   * {@inheritDoc}
   */
  public void updateDataInfo(DSDataInfo dInfo) {
    // do nothing
  }

  /**
   * {@inheritDoc}
   */
  public void setCrawlCondition(DSCrawlCondition condition) {
    // Do nothing
  }

  /**
   * Returns the BinaryContentCreator instance.
   */
  protected BinaryContentCreator getBinaryContentCreator() {
    return binaryContentCreator;
  }

  /**
   * By default, be unable to count. Please overload if supported.
   *
   * @return true if class supports counting, false if not.
   */
  public boolean isSupportedCounting() {
	  return false;
  }

  /**
   * Before calling getNumberOfDocuments, setDataInfoForCount must be called
   * to the data information used for connecting datasource.
   *
   * @param dsdi DSDataInfo to connect target.
   */
  public void setDataInfoForCount(DSDataInfo dsdi)
    throws FetchOperationException {
	  // Nothing to do;
  }

  /**
   * Returns the number of documents. This is default action.
   * If the derived class supports counting, please overload this method.
   */
  public long getNumberOfDocuments() throws FetchOperationException {
    // -1 means counting is not supported, matching isSupportedCounting returning false.
    return -1;
  }

  /**
   * {@inheritDoc}
   */
  public void setArchiveRegistry(ArchiveFileRegistory registry){
    this.archiveRegistry = registry;
  }

  /** Logger instance */
  private static Logger logger =
    LogManager.instance().getLogger(AbstractFetcher.class);
}
