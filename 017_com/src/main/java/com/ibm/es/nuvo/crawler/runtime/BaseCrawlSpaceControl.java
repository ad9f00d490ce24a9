package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceStatus;
import com.ibm.es.nuvo.crawler.admin.CrawledDocumentStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.cdsr.DocumentStatusManager;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfo;
import com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneDocumentStatusManager;
import com.ibm.es.nuvo.crawler.cdsr.view.URIInfo;
import com.ibm.es.nuvo.crawler.cdsr.view.ViewMetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.view.ViewMetadataStoreManager;
import com.ibm.es.nuvo.dataio.ingest.IngestManager;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

/**
 * Description of a crawl space.
 * <ul>
 *   <li><code>dispose()</code>
 *   <li><code>isRunning()</code>
 *   <li><code>getID()</code>
 *   <li><code>getName()</code>
 *   <li><code>getPath()</code>
 *   <li><code>getCrawlSpaceStatus()</code>
 *   <li><code>startCrawl()</code>
 *   <li><code>stopCrawl()</code>
 *   <li><code>getInternalStatus()</code>
 *   <li><code>getCrawledDocumentStatus()</code>
 *   <li><code>getErrorDocumentStatus()</code>
 * </ul>
 */
final class BaseCrawlSpaceControl
        implements CrawlSpaceControl {
  private static final String COPYRIGHT = 
      "IBM Confidential "
    + "OCO Source Materials "
    + "Program Number: 5724-V36 "
    + "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
    + "The source code for this program is not published or otherwise "
    + "divested of its trade secrets, irrespective of what has been "
    + "deposited with the U.S. Copyright Office.";
  
  private static final String className = BaseCrawlSpaceControl.class.getName();
  private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + className);
  private static final ExtendedLogger audit = logger;
  private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer" + "." + className);
  
  /**
   * The crawler manager.
   */
  private final BaseCrawlerManager manager;
  
  /**
   * A parent base crawler instance.
   */
  private final BaseCrawlerControl parent;
  
  /**
   * The configuration of this crawl space.
   */
  private SpaceConfiguration config;

  /**
   * The configuration of this crawl space soon to be applied.
   */
  private SpaceConfiguration configPending;
  
  /**
   * A current status of this crawl space.
   */
  private final CrawlSpaceStatusImpl status;

  /**
   * A name of the base crawler where this crawl space belongs.
   */
  private String crawlerName;

  /**
   * A name of this crawl space.
   */
  private String name;

  /**
   * An arrangement of the URI string composing this crawl space.
   */
  private String[] path;

  /**
   * The session information under which all crawl event records 
   * of this crawler are stored.
   */
  private final SessionInfo session;
  
  /**
   * Constructs a new crawl space control instance.
   * @param manager A BaseCrawlerManager instance.
   * @param parent A BaseCrawlerControl instance.
   * @param config A <code>SpaceConfiguration</code> instance.
   */
  BaseCrawlSpaceControl(BaseCrawlerManager manager, BaseCrawlerControl parent, SpaceConfiguration config) {
    // Reads the crawler and space names before anything else, so a null config or a config with no
    // crawler fails here with a NullPointerException.
    final Object[] params = new Object[] {config.getCrawler().getName(), config.getName()};
    tracer.entering(className, "<init>", params);
    
    final String spaceID = config.getID();
    
    this.manager = manager;
    this.parent = parent;
    this.config = config;
    this.configPending = null;
    this.status = new CrawlSpaceStatusImpl();
    
    reconfigure(config);
    
    SessionInfo history = manager.getLatestSessionHistory(spaceID);
    session = manager.openSession(spaceID);
    
    StringBuilder buffer = new StringBuilder();
    // Joins the path with "/", root first. The path always holds at least the space name, so
    // removing the trailing separator never runs on an empty buffer. For example, ["A", "B",
    // "space"] becomes "A/B/space".
    for (String element : path) {buffer.append(element).append("/");}
    buffer.delete(buffer.length() - 1, buffer.length());
    session.setSpaceName(buffer.toString());
    
    // With no earlier session, the status keeps its INIT defaults: zero counters, no mode and no
    // times.
    if (history != null) {
      // A null stored mode stays null and a null stored status becomes INIT. An unknown name makes
      // Enum.valueOf throw IllegalArgumentException.
      status.mode = (history.getCrawlMode() == null) ? null : CrawlMode.valueOf(history.getCrawlMode());
      status.state = (history.getStatus() == null) ? CrawlSpaceStatus.Status.INIT : CrawlSpaceStatus.Status.valueOf(history.getStatus());
      status.startTime = new Date(history.getStartTime());
      status.endTime = new Date(history.getFinishTime());
      
      status.total = history.getNumOfTotalDoc();
      status.crawled = history.getNumOfCrawledDoc();
      status.inserted = history.getNumOfInsertedDoc();
      status.updated = history.getNumOfUpdatedDoc();
      status.deleted = history.getNumOfDeletedDoc();
      status.error = history.getNumOfErrorDoc();
      status.quick = (status.mode == CrawlMode.QUICK);
      status.lastError = null;
      status.isAllDocumentsUpToDate = history.isAllDocumentsUpToDate();
      history.getMaxLastModified();
      
      // Copies the restored counters into the new session so it starts from the last known totals.
      session.setNumOfTotalDoc(status.total);
      session.setNumOfCrawledDoc(status.crawled);
      session.setNumOfInsertedDoc(status.inserted);
      session.setNumOfUpdatedDoc(status.updated);
      session.setNumOfDeletedDoc(status.deleted);
      session.setNumOfErrorDoc(status.error);
      session.setMaxLastModified(history.getMaxLastModified());
      session.setConfigHash(history.getConfigHash());
      session.allDocumentsIsUpToDate(status.isAllDocumentsUpToDate);
    }
    
    tracer.exiting(className, "<init>");
  }
  
  /**
   * Relinquishes all resources held by this crawl space control.
   */
  void dispose() {
    tracer.entering(className, "dispose");
    
    if (tracer.isLoggable(Level.FINER)) {
      StringBuilder spaceName = new StringBuilder();
      if (path != null) {for (String element : path) {spaceName.append(element).append("/");}
      spaceName.delete(spaceName.length() - 1, spaceName.length());}
      tracer.log(Level.FINER, "dispose [" + spaceName + "]");
    }
    
    tracer.exiting(className, "dispose");
  }
  
  /**
   * Re-configures this entry.
   * @param configPending A <code>SpaceConfiguration</code> instance.
   */
  void reconfigure(SpaceConfiguration configPending) {
    tracer.entering(className, "reconfigure", configPending);
    
    // Refuses a configuration for a different space ID and leaves the current settings unchanged.
    if (!config.getID().equals(configPending.getID())) {
      tracer.log(Level.FINE, "Invalid request for " + configPending.getName());
      return;
    }
    
    dispose();
    
    // Applies the new configuration at once only while no crawl is running. Otherwise it is kept
    // pending and swapped in by the next accepted startCrawl.
    if ((config == null) || !status.isRunning()) {
      config = configPending;
    } else {
      this.configPending = configPending;
    }

    // Name and path are built from the active config, not the pending one.
    List<String> space = new LinkedList<String>();
    space.add(config.getName());
    ConfigurationItem parent = config.getParent();
    while (parent != null) {
      // Each ancestor goes in front, so the path reads from the top-most parent down to this
      // space. For example, parents C then P give [C, P, name].
      space.add(0, parent.getName().intern());
      parent = parent.getParent();
    }
    
    this.path = space.toArray(new String[0]);
    this.name = config.getName();
    this.crawlerName = config.getCrawler().getName();
    
    tracer.exiting(className, "reconfigure");
  }
  
  /**
   * Tests whether this crawl space is now running or not.
   * @return true if the crawl is running, false otherwise.
   */
  boolean isRunning() {
    synchronized (status) {
      return status.isRunning();
    }
  }
  
  /**
   * Returns an immutable ID of this crawl space.
   * @return A String.
   */
  public String getID() {
    return config.getID();
  }
  
  /**
   * Returns an immutable name of this crawl space.
   * @return A String.
   */
  public String getName() {
    return name;
  }
  
  /**
   * Returns an element of the URI string of this crawl space.
   * @return A String array.
   */
  public String[] getPath() {
    return path;
  }
  
  /**
   * Obtains the status of this CrawlSpaceControl instance.
   * @return A CrawlSpaceStatus instance containing status information.
   * @exception CrawlerControlException
   */
  public CrawlSpaceStatus getCrawlSpaceStatus() throws CrawlerControlException {
    synchronized (status) {
      // The copy is made while holding the status lock, so it is never taken in the middle of
      // another section locked on status, such as startCrawl.
      return status.clone();
    }
  }
  
  /**
   * Starts crawling the target crawl space.
   * @param mode A CrawlMode instance.
   * @exception CrawlerControlException
   */
  public void startCrawl(CrawlMode mode) throws CrawlerControlException {
    // When ingestion is supported, every crawl runs in FORCE mode whatever was requested,
    // including a null mode.
    if (IngestManager.isIngestionSupported()) {
      mode = CrawlMode.FORCE;
    }
    
    Object[] params = new Object[] {crawlerName, name, mode};
    tracer.entering(className, "startCrawl", params);
    
    if (mode == null) {
      throw new NullPointerException();
    }
    
    try {
      synchronized (status) {
        // Throws AlreadyRunningException if a crawl is active. In that case the pending
        // configuration is not applied and no task is queued.
        status.setReady(mode);
        if (configPending != null) {
          config = configPending;
          configPending = null;
        }
        
        if (audit.isLoggable(Level.INFO)) {
          audit.log(Level.INFO, "C3005I.CRWL_GEN_START_INFO", new Object[] {crawlerName, name, mode.name()});
        }
        
        parent.enqueueTask(config, status, session, mode);
      }
    } catch (AlreadyRunningException exception) {
      if (audit.isLoggable(Level.INFO)) {
        audit.log(Level.INFO, exception);
      }
    }
    
    tracer.exiting(className, "startCrawl");
  }
  
  /**
   * Stops crawling.
   * @exception CrawlerControlException
   */
  public void stopCrawl() throws CrawlerControlException {
    Object[] params = new Object[] {crawlerName, name};
    tracer.entering(className, "stopCrawl", params);
    
    synchronized (status) {
      // Cancels while holding the status lock, so a stop cannot interleave with a startCrawl on
      // this space.
      parent.cancelTask(config);
    }
    
    if (audit.isLoggable(Level.INFO)) {
      audit.log(Level.INFO, "C3007I.CRWL_GEN_STOP_INFO", params);
    }
    
    tracer.exiting(className, "stopCrawl");
  }
  
  /**
   * Obtains text data representing an internal status 
   * of the crawl space.
   * @return A list of strings expressing the internal status.
   * @exception CrawlerControlException
   */
  public List<String> getInternalStatus() throws CrawlerControlException {
    Object[] params = new Object[] {crawlerName, name};
    tracer.entering(className, "getInternalStatus", params);
    
    List<String> status;
    synchronized (this.status) {
      status = parent.getInternalStatus(config);
    }
    
    tracer.exiting(className, "getInternalStatus");
    
    return status;
  }
  
  /**
   * Obtains a CrawledDocumentStatus instance associated with 
   * a given URI if one exists.
   * @param uri A URI string to identify a document.
   * @param ns An integer passed on to the document status manager.
   * @exception CrawlerControlException
   */
  public CrawledDocumentStatus getCrawledDocumentStatus(String uri, int ns) throws CrawlerControlException {
    // The lookup uses the URI as normalized by the normalizer for the parent crawler's type and
    // ID, not the raw string.
    String uriNormalized = manager.getURINormalizer(parent.getType(), parent.getID()).normalize(uri);
    String configuredSpaceId = config.getID();
    
    DocumentStatusManager manager = this.manager.getDocumentStatusManager();
    
    try {
      return manager.getCrawledDocumentStatus(
          configuredSpaceId, uriNormalized, ns);
    } catch (ExtendedException e) {
      Message message = new Message("");
      throw new CrawlerControlException(message, e);
    }
  }
  
  /**
   *  Obtains a CrawledDocumentStatus instance holding the documents 
   *  with error status.
   *  @return A CrawledDocumentStatus instance.
   *  @exception CrawlerControlException
   */
  public CrawledDocumentStatus getErrorDocumentStatus(int ns) 
    throws CrawlerControlException 
  {
    LuceneDocumentStatusManager.LuceneCrawledDocumentStatus status = new LuceneDocumentStatusManager.LuceneCrawledDocumentStatus();
    
    String spaceID = config.getID();
    ViewMetadataStoreManager manager = 
      (ViewMetadataStoreManager) this.manager.getViewMetadataManager();
    ViewMetadataStore metaStore = null;
    
    try {
      metaStore = (ViewMetadataStore) manager.getMetadataStore(spaceID);
      URIInfo info;
      for (Iterator it = metaStore.getURIStore().getErrorUris(ns).iterator(); 
          it.hasNext();) {
        info = (URIInfo) it.next();
        status.add(info.getUri(), info.getCode(), info.getDate().longValue(), 
            info.getErrorCause());
      }
    } catch (ExtendedException e) {
      Message message = new Message("");
      throw new CrawlerControlException(message, e);
    } finally {
      // The store is always released. A failed release throws from the finally block and replaces
      // any exception already being raised.
      try {
        if (metaStore != null) {
          manager.releaseMetadataStore(metaStore);
        }
      } catch (MetadataStoreException e) {
        e.printStackTrace();
        Message message = new Message("");
        throw new CrawlerControlException(message, e);
      }
    }

    return status;
  }
  
  /**
   * The collection of methods to be used only by insiders.
   */
  private final class CrawlSpaceStatusImpl
          implements CrawlSpaceMonitor, Cloneable {
    // status related data members.
    private CrawlSpaceStatus.Status state = CrawlSpaceStatus.Status.INIT;
    // time related data members.
    private Date startTime = null;
    private Date endTime = null;
    private CrawlMode mode = null;
    // crawl space statistics data members.
    private long total = 0;
    private long crawled = 0;
    private long updated = 0;
    private long inserted = 0;
    private long deleted = 0;
    private long error = 0;
    private long excluded = 0;
    
    // error related data members.
    private Throwable lastError = null;
    private boolean quick = false;
    private boolean isAllDocumentsUpToDate = true;
    
    /**
     * Constructs a new instance.
     */
    private CrawlSpaceStatusImpl() {
    }
    
    /**
     * Get a cloned instance of this.
     * @return A CrawlSpaceStatusImpl instance.
     */
    public CrawlSpaceStatusImpl clone() {
      // Shallow copy. The Date and Throwable references are shared with the live status, so they
      // must be replaced rather than modified.
      try {
        return (CrawlSpaceStatusImpl) super.clone();
      } catch (CloneNotSupportedException e) {
        throw new InternalError(e.getMessage()); // Shouldn't happen.
      }
    }

    /**
     * Obtains the status of this crawl space.
     * @return A Status instance showing the current status of the crawler.
     */
    public CrawlSpaceStatus.Status getStatus() {
      return state;
    }
    
    /**
     * Obtains a crawl mode assigned to this crawl space.
     * @return A CrawlMode instance.
     */
    public CrawlMode getMode() {
      return mode;
    }
    
    /**
     * Returns the number of records crawled in the current crawl space.
     */
    public long getNumberOfCrawledRecords() {
      return crawled;
    }
    
    /**
     * Returns the number of records deleted from the crawlspace.
     */
    public long getNumberOfDeletedRecords() {
      return deleted;
    }

    /**
     * Returns the number of records could not be crawled.
     */
    public long getNumberOfErrorRecords() {
      return error;
    }
 
    /**
     * Returns the number of records inserted into the crawlspace.
     */
    public long getNumberOfInsertedRecords() {
      return inserted;
    }

    /**
     * Returns the number of records updated in the crawlspace.
     */
    public long getNumberOfUpdatedRecords() {
      return updated;
    }

    /**
     * Returns the total elapsed time of crawling of the collection.
     */
    public long getTotalTime() {
      // Returns -1 when the crawl never started or the state has no timing, such as INIT. For
      // finished states, a start at 1000 ms and an end at 4500 ms give 3500.
      long totalTime = -1;
      if (startTime != null) {
        switch (state) {
        case COMPLETED:
        case ERROR:
          totalTime = ((endTime == null) ? System.currentTimeMillis() : endTime.getTime()) - startTime.getTime();
          break;
        case CRAWLING:
        case PAUSED:
        case WAITING:
        case STOPPING:
          // For active states the time is measured up to now.
          totalTime = System.currentTimeMillis() - startTime.getTime();
          break;
        }
      }
      return totalTime;
    }
    
    /**
     * Returns a start time of a crawl.
     */
    public Date getStartTime() {
      return startTime;
    }
    
    /**
     * Returns an end time of a crawl.
     */
    public Date getEndTime() {
      return endTime;
    }
    
    /**
     * Returns the last error cause.
     * @return A Throwable instance.
     */
    public Throwable getLastError() {
      return lastError;
    }
    
    /**
     * Returns the number of records in the crawlspace.
     */
    public long getNumberOfTotalRecords() {
      return total;
    }
    
    /**
     * Tests whether this crawler is running or not.
     * @return true if the crawler is running.
     */
    private boolean isRunning() {
      // Only CRAWLING, PAUSED, WAITING and STOPPING count as running. Every other state allows a
      // new start.
      switch (state) {
      default:
        return false;
      case CRAWLING:
      case PAUSED:
      case WAITING:
      case STOPPING:
        return true;
      }
    }
    
    /**
     * Changes the status of this crawl space, taking care of the 
     * race condition among concurrent access requests.
     */
    private void setReady(CrawlMode mode) throws AlreadyRunningException {
      // Avoid race conditions.
      if (this.isRunning()) {
        throw new AlreadyRunningException(crawlerName, name);
      }
      
      // WAITING already counts as running, so a second setReady fails until the crawl ends. Times
      // and the last error are cleared, but the counters are kept until start().
      this.state = CrawlSpaceStatus.Status.WAITING;
      this.mode = mode;
      this.startTime = null;
      this.endTime   = null;
      this.lastError = null;
    }

    /**
     * Reset all the statistics and timer settings, in order to indicate
     * that a crawling operation has commenced.
     */
    public void start(CrawlMode mode, Object... args) {
      this.startTime = new Date(System.currentTimeMillis());
      this.state     = CrawlSpaceStatus.Status.CRAWLING;
      this.mode      = mode;
      this.quick     = this.mode == CrawlMode.QUICK;
      
      // The total is not reset, because a quick crawl adds to the previous total in comp().
      crawled  = 0;
      inserted = 0;
      updated  = 0;
      deleted  = 0;
      excluded = 0;
      error    = 0;
      // An optional first argument must be a Boolean. Any other type throws ClassCastException,
      // and a null throws NullPointerException on unboxing.
      if (args != null && args.length > 0)
      this.isAllDocumentsUpToDate =  (Boolean) args[0];
    }

    /**
     * Indicates that a crawling operation has ended.
     */
    public void end() {
      // An ERROR state is kept, so the crawl ends as COMPLETED only if no fatal error was
      // reported.
      if (this.state != CrawlSpaceStatus.Status.ERROR) {
        this.state = CrawlSpaceStatus.Status.COMPLETED;
      }
      this.endTime = new Date(System.currentTimeMillis());
    }

    /**
     * Indicates that a crawling operation has completed successfully.
     */
    public void comp() {
      // A quick crawl adds the new inserts to the previous total. For example, 100 plus 5 inserted
      // gives 105. Any other crawl replaces the total with the crawled count.
      this.total = (this.quick) ? (this.total + this.inserted) : this.crawled;
      this.isAllDocumentsUpToDate = true;
    }

    /**
     * Called by a crawler in order to report that a fatal error has occurred.
     */
    public void fatal(Throwable cause) {
      // A fatal error reported after completion is ignored and does not change the state or the
      // last error.
      if (this.state != CrawlSpaceStatus.Status.COMPLETED) {
        this.lastError = cause;
        this.state     = CrawlSpaceStatus.Status.ERROR;
      }
    }

    /**
     * Indicates that one more record has been disassembled instead of 
     * being crawled physically.
     */
    public void unchanged() {
      // Counts the record as crawled but not as inserted or updated.
      this.crawled++;
    }
    
    /**
     * Indicates that a specified number of records's disassembly instead of 
     * being crawled physically has been batch processed.
     * @param number An amount to add to the current number.
     */
    public void unchanged(int number) {
      this.crawled += number;
    }
    
    /**
     * Indicates that one more record has been crawled and inserted 
     * into the crawl space.
     */
    public void inserted() {
      this.crawled++;
      this.inserted++;
    }

    /**
     * Indicates that one more record has been crawled and updated 
     * in the crawl space.
     */
    public void updated() {
      this.crawled++;
      this.updated++;
    }
 
    /**
     * Indicates that one more record has been rejected to be crawled
     * by excluding policy.
     */
    public void excluded() {
      this.excluded++;
    }
 
    /**
     * Indicates that one more record has been deleted from the crawlspace.
     */
    public void deleted() {
      this.deleted++;
    }

    /**
     * Indicates that one more record has been found as an error 
     * at the time of disassebmbling and crawling.
     */
    public void error() {
      this.error++;
    }
 
    /**
     * Indicates if all documents were not changed since last crawl.
     * @return true if all documents are up to date.
     */
    public boolean isAllDocumentsUpToDate() {
      return isAllDocumentsUpToDate;
    }

    /**
     * Reset all the statistics and timer settings, in order to indicate
     * that a crawling operation has cancel.
     */
    public void cancel() {
      // The end time is set equal to the start time, so getTotalTime returns 0 after a cancel. The
      // total and the up-to-date flag are kept.
      this.startTime = new Date(System.currentTimeMillis());
      this.state     = CrawlSpaceStatus.Status.COMPLETED;
      this.mode      = CrawlMode.NORMAL;
      this.quick     = false;
      
      crawled  = 0;
      inserted = 0;
      updated  = 0;
      deleted  = 0;
      excluded = 0;
      error    = 0;
      
      this.endTime = this.startTime;
    }

    /**
     * Indicates that a crawling operation is now required to be stopped.
     */
    public void stop() {
      // Any state other than COMPLETED, including INIT, becomes STOPPING, which isRunning treats
      // as running.
      if (this.state != CrawlSpaceStatus.Status.COMPLETED) {
        this.state = CrawlSpaceStatus.Status.STOPPING;
      }
    }
  }
  
  /**
   * Thrown when a crawler is now running would-be by other thread.
   */
  private static final class AlreadyRunningException
          extends CrawlerControlException {
    private static final long serialVersionUID = -4390733438237823454L;
    
    private AlreadyRunningException(String crawlerName, String spaceName) {
      super(new Message("C3006I.CRWL_GEN_ALREADY_STARTED_INFO", crawlerName, spaceName));
    }
  }
}
