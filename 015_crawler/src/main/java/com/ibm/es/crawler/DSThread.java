/*
 * Runs one crawl of a target as a worker task. A small status machine (READY, RUN, IDLE, WAIT,
 * END), guarded by this object's monitor, lets controller threads start, pause, resume or stop the
 * work, and each of these status changes calls notify or notifyAll so a crawl blocked in wait()
 * re-checks its status. Subclasses implement handleRequest, which run() calls with every escaping
 * failure logged and stored through reportLastError. The core is doJob: it loads the target's
 * saved state, takes the fetcher lock, opens the repository, the fetcher connection and the
 * publisher, then pulls records from the fetcher and publishes, deletes, commits and counts them.
 * After a clean, complete run of an active target it deletes obsolete repository records, closes
 * everything and saves the new last-modified date, while records of parent-child sources are
 * committed lazily through commitCDSRRecord.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.cds.CDSObsoleteRecordSet;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.config.CrawlerType;
import com.ibm.es.crawler.config.ICrawlerTypeConstants;
import com.ibm.es.crawler.optimize.CrawlRecorder;
import com.ibm.es.crawler.optimize.OptimizationManager;
import com.ibm.es.crawler.optimize.TargetAnalyzer;
import com.ibm.es.crawler.publish.Publisher;
import com.ibm.es.crawler.publish.PublisherException;
import com.ibm.es.crawler.state.RecordCount;
import com.ibm.es.crawler.state.StateManager;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.jvm.JVMUtil;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.thread.DSTask;
import com.ibm.es.oss.message.Codes;

/**
 * Instances are shared between the worker thread running run() and controller threads calling
 * start, pause, resume and stop, so within this class the status field is only read or written
 * under this object's monitor, apart from the constructor.
 */
public abstract class DSThread implements DSTask, ICrawlerTypeConstants {

	/**
	 * Resolves the class through Class.forName once, caching it in dsThreadClass, before asking
	 * the log manager for this class's logger; a missing class surfaces as NoClassDefFoundError
	 * from loadClass.
	 */
	private static Logger logger = LogManager.instance().getLogger(
			DSThread.dsThreadClass == null ? (DSThread.dsThreadClass = DSThread
					.loadClass("com.ibm.es.crawler.DSThread"))
					: DSThread.dsThreadClass);

	protected DSThreadManager threadManager;
	protected StateManager stateManager;
	protected CDSRepositoryManager cdsrManager;
	protected Fetcher fetcher;
	protected Publisher publisher;
	protected ConfigurationManager configManager;
	protected OptimizationManager optManager;
	/**
	 * Left null by the constructor; doJob dereferences it whenever isActive() is true, so it must
	 * be assigned before an active crawl runs.
	 */
	protected TargetAnalyzer targetAnalyzer;

	/**
	 * Server ID under which reportLastError stores failures, kept apart from the ID in serverInfo.
	 */
	private long originalSid; 
	private long originalTid; 
	/**
	 * Never assigned in this class; only read here to fill warning and error messages.
	 */
	protected String currentServerName;
	protected String currentDataName;

	/**
	 * Starts at 0, which matches no STATUS_ constant, until the constructor sets STATUS_READY.
	 */
	int status = 0;
	static final int STATUS_READY = 1;
	static final int STATUS_RUN = 2;
	static final int STATUS_IDLE = 3;
	static final int STATUS_END = 4;
	static final int STATUS_WAIT = 5;

	/**
	 * Crawl mode compared with Fetcher.TYPE_FORCE and TYPE_QUICK; a target's own crawl mode
	 * overwrites it in setCrawledTargetInformation, so the checks made later in doJob see the
	 * target's mode.
	 */
	short mode = 0; 

	/**
	 * Result codes of doJob; checkDoJobStatus maps them to short values.
	 */
	static final int SUCCESS = 0;
	static final int NOTCOMPLETED = 1;
	static final int ERROR = 2;

	/**
	 * Returned by start, pause and resume when the current status does not allow the transition.
	 */
	static final int ERR_INVALID_STATUS = 100;

	static final int ERR_INVALID = 255;

	private DSServerInfo serverInfo;
	DSDataInfo dataInfo;
	String threadNameNumber;
	String threadName;
	long fetchInterval;

	/**
	 * Task types kept in threadTaskType; the five-argument constructor defaults to TASK_MAIN.
	 */
	static final int TASK_MAIN = 0;
	static final int TASK_SUB = 1;
	static final int TASK_PREPROCESS = 2;

	private int threadTaskType;

	private boolean isActive;

	/**
	 * Fixed at construction from the data source type; chooses between immediate and lazy commits
	 * in commitCDSRRecord.
	 */
	private boolean isParentChildRelation;

	/**
	 * Set in doJob when the fetcher reports that the target can be skipped, and read again after
	 * the fetch to treat a skipped target as on-the-fly when deciding on obsolete-record cleanup.
	 */
	private boolean skipTarget;

	public DSThread(DSThreadManager threadManager, Fetcher fetcher,
			Publisher publisher, CDSRepositoryManager cdsrManager,
			long fetchInterval) {
		this(threadManager, fetcher, publisher, cdsrManager, fetchInterval,
				TASK_MAIN);
	}

	/**
	 * Pulls the configuration and state managers from the thread manager, so threadManager must
	 * not be null, and fixes the parent-child flag from the configured data source type.
	 */
	public DSThread(DSThreadManager threadManager, Fetcher fetcher,
			Publisher publisher, CDSRepositoryManager cdsrManager,
			long fetchInterval, int taskType) {
		this.threadManager = threadManager;
		this.configManager = threadManager.getConfigManager();
		this.stateManager = threadManager.getStateManager();
		this.fetcher = fetcher;
		this.publisher = publisher;
		this.cdsrManager = cdsrManager;
		this.fetchInterval = fetchInterval;
		status = STATUS_READY;
		threadName = "READY";
		this.threadTaskType = taskType;
		optManager = null;
		targetAnalyzer = null;
		isParentChildRelation = CrawlerType
				.isParentChildRelation(configManager.getDataSourceType());
		skipTarget = false;
	}

	/**
	 * Records the executing thread's name in threadNameNumber before handleRequest, then turns any
	 * escaping Throwable into a log entry plus reportLastError, so nothing propagates out of the
	 * task; the exit trace values 0 to 3 tell the outcomes apart.
	 */
	public void run() {
		final int METHOD_ID = 603981766;
		logger.entry1(METHOD_ID);

		threadNameNumber = Thread.currentThread().getName();

		try {
			handleRequest();
			logger.exit1(METHOD_ID, 0);
		} catch (InterruptedException e) {
			Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION,
					getThreadName(), e);
			logger.error(msg);
			logger.exit1(METHOD_ID, 1);
			reportLastError(e);
		} catch (StateRepositoryException e) {
			logger.error(e.getCrawlerMessage());
			logger.auditStackTrace(e);
			logger.exit1(METHOD_ID, 2);
			reportLastError(e);
		} catch (Throwable e) {
			Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
			logger.error(msg);
			logger.exit1(METHOD_ID, 3);
			reportLastError(e);
		}
	}

	/**
	 * Subclass hook holding the task's work; run() supplies the catch-all error handling around
	 * it.
	 */
	abstract void handleRequest() throws InterruptedException,
			StateRepositoryException, CrawlerException,
			InstantiationException, ClassNotFoundException,
			IllegalAccessException;

	/**
	 * Accepted only in STATUS_READY: stores the server info, data info and mode, moves to
	 * STATUS_RUN and wakes one waiter. In any other status nothing changes, an audit line is
	 * written and ERR_INVALID_STATUS (100) is returned.
	 */
	public synchronized long start(DSServerInfo serverInfo,
			DSDataInfo dataInfo, short mode) {
		final int METHOD_ID = 603981769;
		logger.entry1(METHOD_ID);
		long rc = ERR_INVALID_STATUS;
		if (status == STATUS_READY) {
			setServerInfo(serverInfo);
			this.dataInfo = dataInfo;
			status = STATUS_RUN;
			this.mode = mode;
			notify();
			rc = SUCCESS;
		} else {
			logger.audit("DSThread.start not ready status=" + status);
		}
		logger.exit1(METHOD_ID, (int) rc);
		return rc;
	}

	/**
	 * Moves RUN to IDLE; doJob sees that the status is no longer RUN at its next check and ends
	 * with NOTCOMPLETED, and because the status is IDLE it returns the recorder instead of saving
	 * it.
	 */
	public synchronized long pause() {
		final int METHOD_ID = 603981770;
		logger.entry1(METHOD_ID);
		long rc = ERR_INVALID_STATUS;
		if (status == STATUS_RUN) {
			status = STATUS_IDLE;
			notify();
			rc = SUCCESS;
		}
		logger.exit1(METHOD_ID, (int) rc);
		return rc;
	}

	/**
	 * Switches to STATUS_WAIT from any status and wakes one waiter, which makes a running doJob
	 * leave its loops at the next RUN check; always returns 0.
	 */
	public synchronized long internalWait() {
		status = STATUS_WAIT;
		notify();
		return 0;
	}

	/**
	 * Only IDLE goes back to RUN; any other status yields ERR_INVALID_STATUS.
	 */
	public synchronized long resume() {
		final int METHOD_ID = 603981772;
		logger.entry1(METHOD_ID);
		long rc = ERR_INVALID_STATUS;
		if (status == STATUS_IDLE) {
			status = STATUS_RUN;
			notify();
			rc = SUCCESS;
		}
		logger.exit1(METHOD_ID, (int) rc);
		return rc;
	}

	/**
	 * Sets STATUS_END from any status and wakes every waiter, unlike the single notify of start,
	 * pause and resume.
	 */
	public synchronized void stop() {
		final int METHOD_ID = 603981773;
		logger.entry1(METHOD_ID);
		status = STATUS_END;
		logger.exit1(METHOD_ID, SUCCESS);
		this.notifyAll();
	}

	public synchronized int getStatus() {
		return status;
	}

	public synchronized void setStatus(int status) {
		this.status = status;
		notifyAll();
	}

	/**
	 * Synchronized so the check sees the latest status written by controller threads; doJob also
	 * calls it while already holding the monitor, which Java allows because monitors are
	 * reentrant.
	 */
	protected synchronized boolean isStatus(int status) {
		if (this.status == status)
			return true;
		else
			return false;
	}

	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	/**
	 * Sends the thread manager a reset for this server and target: on-the-fly deletion or quick
	 * mode pass the target's total as the deleted count, otherwise zero. Example: total 40 in
	 * quick mode gives deleted 40, and total 40 in another mode gives 0. An inactive thread
	 * reports target IDs 0 but still reads dataInfo, so dataInfo must be set.
	 */
	public void resetCount() {
		long sid = getServerInfo().getServerID();
		long tid;
		long ptid;
		if (isActive()) {
			tid = dataInfo.getTargetID();
			ptid = dataInfo.getParentTargetID();
		} else {
			tid = 0;
			ptid = 0;
		}
		final long total = dataInfo.getTargetDataStatus().getTotal();
		final long deleted;
		if (dataInfo.isDeletedOnTheFly() || isQuickMode()) {
			deleted = total;
		} else {
			deleted = 0;
		}
		threadManager.resetNumberOfDocuments(sid, tid, ptid, isActive(),
				deleted, total);
	}

	public String getThreadNameNumber() {
		return this.threadNameNumber;
	}

	/**
	 * Same status effect as internalWait but traced; a running doJob stops with NOTCOMPLETED at
	 * its next status check.
	 */
	public synchronized long stopCrawl() {
		final int METHOD_ID = 603981788;
		logger.entry1(METHOD_ID);
		status = STATUS_WAIT;
		logger.exit1(METHOD_ID, SUCCESS);
		notify();
		return 0;
	}

	/**
	 * Always passes the server info to the fetcher; with data info it first applies the target's
	 * own crawl mode to the mode field, then hands the fetcher the data info, that mode and the
	 * stored last-modified date.
	 */
	void setCrawledTargetInformation(DSServerInfo si, DSDataInfo di,
			long docLMD) throws FetchOperationException, CDSRepositoryException {
		fetcher.setServerInfo(si);
		if (di != null) {
			int realMode = di.getCrawlMode();
			// -1 means the target does not override the crawl mode
			if (realMode != -1) {
				mode = (short) realMode;
			}
			fetcher.setDataInfo(di, mode, docLMD);
		}
	}

	public long getOriginalSid() {
		return originalSid;
	}

	public long getOriginalTid() {
		return originalTid;
	}

	public void setOriginalSid(long l) {
		this.originalSid = l;
	}

	public void setOriginalTid(long l) {
		this.originalTid = l;
	}

	/**
	 * Loads the target's optional data from the state repository into the data info; doJob saves
	 * it back after the fetch.
	 */
	void setOptionalData(DSDataInfo di) throws StateRepositoryException {
		long tid = di.getTargetID();
		di.setOptionalData(stateManager.loadOptionalData(tid));
	}

	long getDocumentLastModifiedDate(long sid, long ptid, long tid)
			throws StateRepositoryException {
		return stateManager.getDocumentLastModifiedDate(sid, ptid, tid);
	}

	/**
	 * Returns the larger of the running maximum and the record's date, keeping the maximum when
	 * the record has none. Example: lmdc 1000 with cread 1500 gives 1500; with cread null it stays
	 * 1000.
	 */
	long calculateNewDocumentLastModifiedDate(long lmdc, Long cread) {
		if (cread == null)
			return lmdc;
		long value = cread.longValue();
		if (lmdc > value)
			return lmdc;
		return value;
	}

	/**
	 * Runs one complete crawl pass and returns SUCCESS, NOTCOMPLETED when the status left RUN or
	 * the analyzer reported an error, or ERROR when a caught failure occurred. rc tracks each
	 * stage and completed the fetch loop; later stages run only while rc is still SUCCESS, so a
	 * failed or interrupted step skips the rest but still reaches the cleanup in finally. Active
	 * threads work on dataInfo's target, inactive ones start with target IDs 0 and take each
	 * record's target from the record.
	 */
	int doJob() throws StateRepositoryException {
		final int METHOD_ID = 603981768;

		logger.entry1(METHOD_ID);
		int completed = SUCCESS;

		int rc = SUCCESS;
		// Default start time for the obsolete-record lookup; replaced by the analyzer's target
		// start time for active threads.
		long startTime = System.currentTimeMillis();
		DSDataRecord cc = null;
		DSDataRecord pcc = null;
		CrawlRecorder recorder = null;
		DSCrawlCondition condition = null;
		int retcode = 0;
		boolean isCDSRopened = false;
		int dummyCount = 0;
		boolean isPublisherOpened = false;
		// deletions are published unless the server runs in append mode
		boolean publishDeletions = true;

		// AppendMode is only read for active threads, so an inactive thread always publishes
		// deletions.
		if (isActive()) {
			String str = (String) dataInfo.getServerInfo().get("AppendMode");
			if ("true".equalsIgnoreCase(str)) {
				publishDeletions = false;
			}
		}

		final long sid = getServerInfo().getServerID();

		long tid;
		long ptid;
		if (isActive()) {
			tid = dataInfo.getTargetID();
			ptid = dataInfo.getParentTargetID();
		} else {
			tid = 0;
			ptid = 0;
		}
		// Start of this pass, stored together with the new last-modified date when the pass
		// succeeds.
		long startTimeMills = System.currentTimeMillis();
		long newDocumentLastModifiedDate = 0;
		try {
			long documentLastModifiedDate = 0;
			// Stored last-modified date of the target, handed to the fetcher through
			// setCrawledTargetInformation; inactive threads pass 0.
			if (isActive()) {
				documentLastModifiedDate = getDocumentLastModifiedDate(sid,
						ptid, tid);
			}

			if (isActive()) {
				setOptionalData(dataInfo);
			}

			logger.debug(METHOD_ID, "DSThread_in_setDataInfo:org_mode="
					+ mode);
			setCrawledTargetInformation(getServerInfo(), dataInfo,
					documentLastModifiedDate);

			logger.debug(METHOD_ID, "DSThread_out_setDataInfo:real_mode="
					+ mode);
			// The recorder's crawl condition is shared with the fetcher and given to
			// recorder.record for each not-changed or published record.
			if (isActive()) {
				startTime = targetAnalyzer.getTargetStartTimeMills();
				recorder = targetAnalyzer.loadRecorder();
				condition = recorder.getCondition();

				fetcher.setCrawlCondition(condition);
			}
			fetcher.initLock();

			logger.debug(METHOD_ID, "DSThread_in_lock");
			// After a first failed lock the thread waits 5 seconds, reports that it waits for the
			// lock, then retries every 5 seconds. wait releases this monitor so start, pause and
			// stop can still change the status; leaving RUN abandons the lock attempt with
			// NOTCOMPLETED and suppresses the hold-lock report.
			synchronized (this) {
				if (!fetcher.lock()) {
					this.wait(5000);

					boolean warnOutput = true;
					stateManager.reportWaitLock(sid, tid);
					while (!fetcher.lock()) {
						this.wait(5000);
						if (!isStatus(STATUS_RUN)) {
							warnOutput = false;
							rc = NOTCOMPLETED;
							break;
						}
					}
					if (warnOutput) {
						stateManager.reportHoldLock(sid, tid);
					}
				}
			}
			logger.debug(METHOD_ID, "DSThread_out_lock");
			if (rc == SUCCESS) {
				logger.debug(METHOD_ID, "DSThread_in_cdsrManager.open");
				// isCDSRopened records that the repository must be closed later, whichever exit
				// path is taken.
				cdsrManager.open();
				isCDSRopened = true;
				logger.debug(METHOD_ID, "DSThread_out_cdsrManager.open");
			}
			if (rc == SUCCESS) {
				logger.debug(METHOD_ID, "DSThread_in_connect");
				// Status is re-checked after connect and after opening the publisher, so a stop or
				// pause issued during either ends the pass before fetching starts.
				fetcher.connect();
				logger.debug(METHOD_ID, "DSThread_out_connect");
				if (!isStatus(STATUS_RUN)) {
					rc = NOTCOMPLETED;
				}
			}

			if (rc == SUCCESS) {
				logger.debug(METHOD_ID, "DSThread_in_publisher.open");
				publisher.open(true, this);
				isPublisherOpened = true;
				logger.debug(METHOD_ID, "DSThread_out_publisher.open");
				if (!isStatus(STATUS_RUN)) {
					rc = NOTCOMPLETED;
				}
			}

			if (rc == SUCCESS) {
				if (isActive()) {
					logger.debug(METHOD_ID, "DSThread_in_canSkip");
					// A skippable target is left unfetched unless the mode is TYPE_FORCE; outside
					// quick mode the state manager's document count for the target is then rewound
					// to its previous total.
					boolean doSkip = fetcher.canSkip();
					logger.debug(METHOD_ID, "DSThread_out_canSkip");
					boolean isFullMode = (mode == Fetcher.TYPE_FORCE);
					if (!isFullMode && doSkip) {
						skipTarget = true;
						if (!isQuickMode()) {
							long oldTotal = dataInfo.getTargetDataStatus()
									.getRecord(tid).getPreviousTotal();
							stateManager.rewindNumberOfDocuments(sid, tid,
									ptid, isActive(), oldTotal);
						}
					} else {
						skipTarget = false;
					}
				}
				if (!isStatus(STATUS_RUN)) {
					rc = NOTCOMPLETED;
				}
			}

			if (rc == SUCCESS) {
				if (!skipTarget) {
					int fetchRC = Fetcher.FETCH_NORMAL;
					boolean foundMoreData = true;
					// Flag passed with every RecordCount of the loop: true for inactive threads,
					// and for active threads when the target deletes on the fly or the mode is
					// quick.
					boolean onTheFly;
					if (isActive()) {
						if (dataInfo.isDeletedOnTheFly() || isQuickMode()) {
							onTheFly = true;
						} else {
							onTheFly = false;
						}
					} else {
						onTheFly = true;
					}
					while (fetcher.hasMoreRecord()) {
						if (isActive() && targetAnalyzer.hasError()) {
							rc = NOTCOMPLETED;
							completed = NOTCOMPLETED;
							break;
						}
						// Throttles by fetchInterval ms between records, except right after
						// FETCH_NOT_CHANGED_NO_INTERVAL. The wait ends early on any notify.
						if (isActive() && fetchInterval > 0 && isStatus(STATUS_RUN)) {
							if (fetchRC != Fetcher.FETCH_NOT_CHANGED_NO_INTERVAL) {
								synchronized (this) {
									this.wait(fetchInterval);
								}
							}
						}
						// The status check runs only when the previous record did not carry bit
						// 0x100, so a record after a flagged one is fetched without stopping;
						// foundMoreData starts true, so the first record is always checked.
						// Example: retcode FETCH_NORMAL | 0x100 gives fetchRC FETCH_NORMAL and
						// foundMoreData false.
						if (foundMoreData) {
							if (!isStatus(STATUS_RUN)) {
								rc = NOTCOMPLETED;
								completed = NOTCOMPLETED;
								break;
							}
						}

						cc = fetcher.nextRecord();

						retcode = cc.getFetchStatus();
						logger.debug(METHOD_ID, "DSThread_nextRecord rc="
								+ retcode);
						// bit 0x100 is a flag carried beside the fetch result code
						if ((retcode & 0x100) == 0) {
							foundMoreData = true;
						} else {
							foundMoreData = false;
						}

						// Clears the flag bit to leave the plain fetch code, which is written back
						// to the record once the NOTHING and COMPLETED cases are ruled out.
						fetchRC = retcode & (~0x100);

						// FETCH_NOTHING only forces a commit, and the record itself is dropped.
						// FETCH_COMPLETED ends the loop with rc still SUCCESS.
						if (fetchRC == Fetcher.FETCH_NOTHING) {
							cdsrManager.forceCommit();
							continue;
						}

						if (fetchRC == Fetcher.FETCH_COMPLETED) {
							break;
						}

						cc.setFetchStatus(fetchRC);

						String source = null;
						LinguisticInfo li;
						// Inactive threads take tid from each record, so later counts are reported
						// against that record's target, and linguistic info comes from that
						// target's configured data info.
						if (isActive()) {
							li = dataInfo.getLinguisticInfo();
						} else {
							tid = cc.getTargetID();
							DSDataInfo di = configManager.getDataInfo(tid);
							li = di.getLinguisticInfo();
						}
						cc.setOriginalLinguisticInfo(li);

						// Records map to the parent target when there is one, otherwise to their
						// own target. Example: ptid 7 and tid 12 map to 7; ptid 0 and tid 12 map
						// to 12.
						if (ptid != 0) {
							cc.setMappingTargetID(ptid);
						} else {
							cc.setMappingTargetID(tid);
						}

						if (foundMoreData && !isStatus(STATUS_RUN)) {
							rc = NOTCOMPLETED;
							completed = NOTCOMPLETED;
							break;
						}

						RecordCount count;
						switch (fetchRC) {
						// The not-changed codes are only counted, together with the number of
						// related records. They are neither published nor committed.
						case Fetcher.FETCH_NOT_CHANGED:
						case Fetcher.FETCH_PARENT_NOT_CHANGED:
						case Fetcher.FETCH_NOT_CHANGED_NO_INTERVAL:
							if (isActive()) {
								recorder.record(fetchRC, condition);
							}
							long nor = cc.getNumberOfRelated();
							count = new RecordCount(
									nor, RecordCount.NOTCHANGED, onTheFly);
							threadManager.reportNumberOfDocuments(sid, tid,
									ptid, isActive(), count);

							continue;
						case Fetcher.FETCH_NORMAL:
							break;
						// FETCH_ROLLBACK drops the pending parent without committing it.
						case Fetcher.FETCH_ROLLBACK:
							pcc = null;
							continue;
						// The truncated codes warn, then fall through to the normal publish path.
						case Fetcher.FETCH_TRUNCATED:
						case Fetcher.FETCH_CONTENT_TRUNCATED:
							logger.warn(new Message(METHOD_ID, Codes.ES_WARN_CRWL_GEN_CONTENT_TRUNCATED,
									new Object[] { cc.getURI(),
											currentServerName, currentDataName }));
							break;
						// Deletion: published only when deletions are published and the hash is in
						// the repository. The record is always removed from the repository and
						// counted as DELETE.
						case Fetcher.FETCH_DELETE:
							cc.setRecordType(DSDataRecord.RECORD_DELETE);

							if (publishDeletions) {
								if (cdsrManager.recordExist(cc.getHash())) {
									publisher.publish(cc);
								}
							}

							long deleted = cdsrManager.delete(cc);
							count = new RecordCount(deleted,
									RecordCount.DELETE, onTheFly);
							threadManager.reportNumberOfDocuments(sid, tid,
									ptid, isActive(), count);
							continue;
						// Excluded records are published and counted as one DELETE only when the
						// record needs deletion on exclusion and its type is RECORD_EXCLUDED; in
						// every case the record goes through the lazy-commit path.
						case Fetcher.FETCH_EXCLUDED:
							if (cc.isDeletionNeededWhenExcluded()
									&& (cc.getRecordType() == DSDataRecord.RECORD_EXCLUDED)) {
								publisher.publish(cc);
								count = new RecordCount(1,
										RecordCount.DELETE, onTheFly);
								threadManager.reportNumberOfDocuments(sid, tid,
										ptid, isActive(), count);
							}
							pcc = commitCDSRRecord(cc, pcc);
							continue;
						// An unknown fetch code aborts the pass through FetchOperationException,
						// which the handler below turns into ERROR.
						default:
							Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_FETCH_INVLID_RC,
									new Object[] { new Integer(fetchRC),
											new Integer(0) });
							logger.error(msg);
							throw new FetchOperationException(msg, false, true);
						}

						// Checked only for records that reach the publish path; reaching the
						// configured maximum ends the pass as ERROR through
						// FetchOperationException, logged at error level with an audit message
						// code.
						if (!stateManager.isNotLimitOfDocuments()) {
							StringBuffer reason = new StringBuffer(128);
							reason
									.append(
											"The number of documents reached the value configured for the Maximum number of documents: ")
									.append(configManager.getMaxDocuments())
									.append(".");
							Message msg = new Message(
									METHOD_ID,
									Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
									reason.toString());
							logger.error(msg);
							throw new FetchOperationException(msg, true, false);
						}

						int t = cc.getRecordType();

						int pubrc = publisher.publish(cc);
						// PUBLISHER_RC_DELETE marks the record with last-accessed -1, and it is
						// neither committed nor counted.
						if (pubrc == Publisher.PUBLISHER_RC_DELETE) {
							unregisterRecord(cc);
							continue;
						}
						// A failed publish code leaves the record uncommitted and uncounted; in
						// TYPE_FORCE mode resetLastAccessed also sets its last-accessed value to
						// -1.
						boolean statusSuccess = checkPublishReturnCode(pubrc,
								cc.getURI());

						if (!statusSuccess) {
							resetLastAccessed(cc, mode);
							continue;
						}

						// Commit happens only after a successful publish; for parent-child sources
						// a parent is held in pcc until the next parent arrives.
						pcc = commitCDSRRecord(cc, pcc);

						// RECORD_NEW counts as INSERT and RECORD_CHANGED as UPDATE. Any other type
						// counts as ERROR and logs an error.
						if (t == DSDataRecord.RECORD_NEW) {
							count = new RecordCount(1, RecordCount.INSERT, onTheFly);
						} else if (t == DSDataRecord.RECORD_CHANGED) {
							count = new RecordCount(
									1, RecordCount.UPDATE, onTheFly);
						} else {

							count = new RecordCount(
									1, RecordCount.ERROR,
									onTheFly);
							Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_FETCH_INVLID_RC,
									new Object[] { new Integer(fetchRC),
											new Integer(t) });
							logger.error(msg);
						}
						if (isActive()) {
							recorder.record(fetchRC, condition);
						}
						// Keeps the newest last-modified date among the records counted here; it
						// stays 0 if none has a date.
						newDocumentLastModifiedDate = calculateNewDocumentLastModifiedDate(
								newDocumentLastModifiedDate, cc.getLastModifiedDate());
						threadManager.reportNumberOfDocuments(sid, tid, ptid,
								isActive(), count);
					}
					// The parent still pending at loop end is committed only while the status is
					// RUN, so a stopped or paused pass leaves it uncommitted.
					if (pcc != null) {
						if (isStatus(STATUS_RUN)) {
							fetcher.commitCDSRRecord(pcc);
						}
					}
				}
			}
		} catch (NoClassDefFoundError e) {
			logger.audit("DEBUG_MODULE: NoClassDefFoundError occurred in the DSThread.dojob1 method.");
			logger.auditStackTrace(e);
			JVMUtil.getJavaCore();
			throw e;
		} catch (InterruptedException e) {
			Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION,
					getThreadName(), e);
			logger.error(msg);
			rc = ERROR;
			reportLastError(e);
		} catch (FetchOperationException e) {
			if (e.isTraced()) {
				Message smsg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_FETCH_EXCEPTION, e);
				logger.error(smsg);
			} else {
				Message smsg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_FETCH_EXCEPTION);
				logger.error(smsg);
			}
			rc = ERROR;
			reportLastError(e);
		} catch (CDSRepositoryException e) {
			// Reports the URI of the record being processed when one was fetched, else an empty
			// string.
			String uri = "";
			if (cc != null) {
				uri = cc.getURI();
			}
			Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_CDSR_CRAWL_EXCEPTION,
					new Object[] { uri, currentServerName, currentDataName });
			logger.error(msg);

			rc = ERROR;
			reportLastError(e);
		} catch (PublisherException e) {
			String uri = "";
			if (cc != null) {
				uri = cc.getURI();
			}
			Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_PUBLISH_CRAWL_EXCEPTION,
					new Object[] { uri, currentServerName, currentDataName });
			logger.error(msg);
			rc = ERROR;
			reportLastError(e);
		} catch (Throwable e) {
			Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
			logger.error(msg);
			rc = ERROR;
			reportLastError(e);
		} finally {
			// Repository and publisher are closed here only on ERROR or an early exit. On a
			// clean run they stay open for obsolete-record deletion and are closed in its finally.
			if (isCDSRopened == true) {
				if ((rc != SUCCESS) || (completed != SUCCESS)) {
					try {
						logger.debug(METHOD_ID,
								"DSThread_in_cdsrManager.close in fetch");
						cdsrManager.close();
						isCDSRopened = false;
						logger.debug(METHOD_ID,
								"DSThread_out_cdsrManager.close in fetch");
					} catch (CDSRepositoryException e) {
						Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e);
						logger.error(msg);
						rc = ERROR;
						reportLastError(e);
					} catch (Throwable e) {
						Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
						logger.error(msg);
						rc = ERROR;
						reportLastError(e);
					}
				}
			}
			if (isPublisherOpened == true) {
				if ((rc != SUCCESS) || (completed != SUCCESS)) {
					try {
						logger.debug(METHOD_ID,
								"DSThread_in_publisher.close in fetch");
						publisher.close();
						isPublisherOpened = false;
						logger.debug(METHOD_ID,
								"DSThread_out_publisher.close in fetch");
					} catch (PublisherException e) {
						Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION, e);
						logger.error(msg);
						rc = ERROR;
						reportLastError(e);
					} catch (Throwable e) {
						Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
						logger.error(msg);
						rc = ERROR;
						reportLastError(e);
					}
				}
			}
			// Disconnect and unlock run on every exit path; the nested finally lets unlock run
			// even when disconnect throws.
			try {
				logger.debug(METHOD_ID, "DSThread_in_disconnect");
				fetcher.disconnect();
				logger.debug(METHOD_ID, "DSThread_out_disconnect");
			} catch (FetchOperationException e) {
				if (e.isTraced()) {
					Message smsg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_FETCH_EXCEPTION, e);
					logger.error(smsg);
				} else {
					Message smsg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_FETCH_EXCEPTION);
					logger.error(smsg);
				}
				rc = ERROR;
				reportLastError(e);
			} catch (Throwable e) {
				Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
				logger.error(msg);
				rc = ERROR;
			} finally {
				try {
					logger.debug(METHOD_ID, "DSThread_in_unlock");
					fetcher.unlock();
					logger.debug(METHOD_ID, "DSThread_out_unlock");
				} catch (FetchOperationException e) {
					if (e.isTraced()) {
						Message smsg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_FETCH_EXCEPTION, e);
						logger.error(smsg);
					} else {
						Message smsg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_FETCH_EXCEPTION);
						logger.error(smsg);
					}
					rc = ERROR;
					reportLastError(e);
				} catch (NoClassDefFoundError e) {
					logger
							.audit("DEBUG_MODULE: NoClassDefFoundError occurred in the DSThread.dojob2 method.");
					logger.auditStackTrace(e);
					JVMUtil.getJavaCore();
					throw e;
				} catch (Throwable e) {
					Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
					logger.error(msg);
					rc = ERROR;
					reportLastError(e);
				}
			}
		}

		// Runs even after errors for active threads: the fetcher updates the data info and its
		// optional data is saved back to the state repository.
		if (isActive()) {
			logger.debug(METHOD_ID, "DSThread_in_updateDataInfo");
			fetcher.updateDataInfo(dataInfo);
			stateManager.saveOptionalData(tid, dataInfo.getOptionalData());
			logger.debug(METHOD_ID, "DSThread_out_updateDataInfo");
		}

		// A paused pass (IDLE) hands the recorder back without saving; otherwise an ERROR first
		// sets the analyzer status to 1. Obsolete deletion below needs saveRecorder to have
		// returned true.
		boolean recorderSaved = false;
		if (isActive()) {
			if (!isStatus(STATUS_IDLE)) {
				if (rc == ERROR) {
					targetAnalyzer.setStatus(1);
				}
				recorderSaved = targetAnalyzer.saveRecorder(recorder);
			} else {
				targetAnalyzer.returnRecorder(recorder);
			}
		}

		// Obsolete-record deletion runs only for an active, complete, successful pass, and is
		// skipped when the recorder was not saved or when a non-forced pass is on-the-fly.
		// Example: a TYPE_FORCE pass deletes even for a target that deletes on the fly, while a
		// non-forced quick pass does not.
		if (isActive() && (completed == SUCCESS) && (rc == SUCCESS)) {
			boolean isFullMode = (mode == Fetcher.TYPE_FORCE);
			boolean onTheFly;
			if (dataInfo.isDeletedOnTheFly() || isQuickMode() || skipTarget) {
				onTheFly = true;
			} else {
				onTheFly = false;
			}

			try {
				if ((!isFullMode && onTheFly) || !recorderSaved) {
					logger.debug(METHOD_ID,
							"DSThread_out_delete obsolete records (skipped)");
				} else {
					CDSObsoleteRecordSet obsoleteSet = null;
					logger.debug(METHOD_ID,
							"DSThread_in_delete obolute records");

					boolean failedToDelete = false;
					try {

						// Repeats until the repository returns no set, asking with the target ID
						// and the analyzer's start time; each set is cleared in finally even when
						// a publish fails or the status changes.
						tid = dataInfo.getTargetID();
						while ((obsoleteSet = cdsrManager.getObsoleteRecordSet(
								tid, startTime)) != null) {
							try {
								// Leaving RUN marks the deletion as failed, which also ends the
								// outer loop once the set is cleared.
								while (obsoleteSet.hasNext()) {
									if (!isStatus(STATUS_RUN)) {

										rc = NOTCOMPLETED;
										failedToDelete = true;
										break;
									}

									DSDataRecord cr = new DSDataRecord();
									cr.setRecordType(DSDataRecord.RECORD_DELETE);
									cr.setTargetID(tid);
									cr.setURI(obsoleteSet.nextRecordURI());
									cr.setHash(obsoleteSet.nextRecordHash());
									// With deletions published, a record leaves the repository
									// only after a successful publish, only records not flagged
									// excluded are counted, and a failed publish stops the whole
									// cleanup. In append mode records are deleted without
									// publishing or counting.
									if (publishDeletions) {
										int rc2 = publisher.publish(cr);
										boolean statusDetail = checkPublishReturnCode(
												rc2, cr.getURI());
										if (statusDetail) {
											long deleted = cdsrManager
													.delete(cr);
											if (!obsoleteSet
													.nextRecordExcluded()) {

												RecordCount count = new RecordCount(
														deleted, RecordCount.DELETE,
														false);
												threadManager
														.reportNumberOfDocuments(
																sid, tid, ptid,
																isActive(),
																count);
											}
										} else {

											failedToDelete = true;
											break;
										}
									} else {

										cdsrManager.delete(cr);
									}
								}
							} finally {
								try {
									logger
											.debug(METHOD_ID,
													"DSThread_in_obsoleteSet.clear in delete");
									obsoleteSet.clear();
									logger
											.debug(METHOD_ID,
													"DSThread_out_obsoleteSet.clear in delete");
								} catch (CDSRepositoryException e) {
									Message msg = new Message(METHOD_ID,
											Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e);
									logger.error(msg);
									rc = ERROR;
									reportLastError(e);
								}
							}
							if (failedToDelete == true) {
								break;
							}
						}

					} catch (CDSRepositoryException e) {
						Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e);
						logger.error(msg);
						rc = ERROR;
						reportLastError(e);
					} catch (PublisherException e) {
						Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION, e);
						logger.error(msg);
						rc = ERROR;
						reportLastError(e);
					}
				}
			} catch (NoClassDefFoundError e) {
				logger.audit("DEBUG_MODULE: NoClassDefFoundError occurred in the DSThread.dojob3 method.");
				logger.auditStackTrace(e);
				JVMUtil.getJavaCore();
				throw e;
			} catch (Throwable e) {
				Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
				logger.error(msg);
				rc = ERROR;
				reportLastError(e);
			} finally {

				// Closes the repository left open by a clean fetch; isCDSRopened is still true
				// here only when the fetch's finally skipped its close.
				if (isCDSRopened) {
					try {
						logger.debug(METHOD_ID,
								"DSThread_in_cdsrManager.close in delete");
						cdsrManager.close();
						logger.debug(METHOD_ID,
								"DSThread_out_cdsrManager.close in delete");
					} catch (CDSRepositoryException e) {
						Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e);
						logger.error(msg);
						rc = ERROR;
						reportLastError(e);
					} catch (Throwable e) {
						Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
						logger.error(msg);
						rc = ERROR;
						reportLastError(e);
					}
				}
				try {
					if (isPublisherOpened) {
						logger.debug(METHOD_ID,
								"DSThread_in_publisher.close in delete");
						publisher.close();
						isPublisherOpened = false;
						logger.debug(METHOD_ID,
								"DSThread_out_publisher.close in delete");
					}
				} catch (PublisherException e) {
					Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION, e);
					logger.error(msg);
					rc = ERROR;
					reportLastError(e);
				} catch (Throwable e) {
					Message msg = new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
					logger.error(msg);
					rc = ERROR;
					reportLastError(e);
				}
				logger.debug(METHOD_ID, "DSThread_out_delete obolute records");
			}
		} else {
			logger.debug(METHOD_ID,
					"DSThread_out_delete obolute records (interrupdted)");
		}
		// On full success the finish time, the pass start and the newest document date are stored;
		// tid is the last one used, which for an inactive thread is the target of its last record,
		// and ptid is 0 there.
		if ((completed == SUCCESS) && (rc == SUCCESS)) {

			startTime = System.currentTimeMillis();

			stateManager.setDocumentLastModifiedDate(sid, ptid, tid,
					startTimeMills, startTime, newDocumentLastModifiedDate);
		}
		return rc;
	}

	/**
	 * SUCCESS and TRUNCATED count as success, with TRUNCATED logged as a warning. The three
	 * ERROR_UPDATE codes warn and fail, SKIP fails silently, and anything else logs an error with
	 * a stack trace.
	 */
	boolean checkPublishReturnCode(int retcode, String usi) {
		// The trace text is only built when detailed tracing is enabled.
		if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
			logger.entry3(603984414, "retcode:"
					+ retcode + " usi:" + usi);
		}
		boolean statusSuccess = false;
		switch (retcode) {
		case Publisher.PUBLISHER_RC_SUCCESS:

			statusSuccess = true;
			break;
		case Publisher.PUBLISHER_RC_ERROR_UPDATE_FILESIZE:
			logger.warn(new Message(603984414, Codes.ES_WARN_CRWL_PUBL_RDSWRITER_FILE_UPDATED, usi));

			break;
		case Publisher.PUBLISHER_RC_ERROR_UPDATE_MODIFIEDDATE:
			logger.warn(new Message(603984414, Codes.ES_WARN_CRWL_PUBL_RDSWRITER_FILE_UPDATED, usi));

			break;
		case Publisher.PUBLISHER_RC_ERROR_UPDATE_DELETED:
			logger.warn(new Message(603984414, Codes.ES_WARN_CRWL_PUBL_RDSWRITER_FILE_UPDATED, usi));

			break;
		case Publisher.PUBLISHER_RC_SKIP:

			statusSuccess = false;
			break;

		case Publisher.PUBLISHER_RC_TRUNCATED:
			logger.warn(new Message(603984414, Codes.ES_WARN_CRWL_GEN_CONTENT_TRUNCATED,
					new Object[] { usi, currentServerName, currentDataName }));
			statusSuccess = true;
			break;

		default:
			RuntimeException rex = new RuntimeException();
			logger.trace(
					603984414,
					"checkPublishReturnCode Retrun Code=" + retcode);
			logger.error(new Message(603984414, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION,
					rex));
			statusSuccess = false;
			break;
		}
		if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
			logger
					.exit3(603984414,
							statusSuccess ? 1 : 0);
		}
		return statusSuccess;
	}

	/**
	 * Logs the end of the crawl for the names scn and dcn and maps doJob's result to a short:
	 * SUCCESS gives 5, NOTCOMPLETED gives 10, anything else gives 7 and logs an error instead of
	 * info.
	 */
	short checkDoJobStatus(int rc, String scn, String dcn) {
		final int METHOD_ID = 603984415;
		logger.entry2(METHOD_ID);

		short s = (short) 0;
		if (rc == SUCCESS) {
			logger.info(new Message(METHOD_ID, Codes.ES_INFO_CRWL_GEN_STOP_CRAWL,
					new Object[] { scn, dcn }));
			s = 5;
		} else if (rc == NOTCOMPLETED) {
			logger.info(new Message(METHOD_ID, Codes.ES_INFO_CRWL_GEN_STOP_CRAWL,
					new Object[] { scn, dcn }));

			s = 10;
		} else {
			logger.error(new Message(METHOD_ID, Codes.ES_ERR_CRWL_GEN_STOP_CRAWL_FAIL,
					new Object[] { scn, dcn }));
			s = 7;
		}

		return s;
	}

	/**
	 * Returns the record left pending. Without parent-child relations each record commits at once
	 * and a non-null pending record throws RuntimeException. With them, a parent (or null) commits
	 * the previous pending parent and becomes pending itself, while a child commits immediately.
	 * Example: P1, C1, C2, P2 commits C1 and C2 as they come, P1 when P2 arrives, and leaves P2
	 * pending. rc only feeds the exit trace.
	 */
	protected DSDataRecord commitCDSRRecord(DSDataRecord cc,
			DSDataRecord pendingCc) throws CDSRepositoryException {
		logger.entry3(603984416);

		DSDataRecord newPendingCc = null;
		int rc;
		if (!isParentChildRelation) {
			rc = 0;
			if (pendingCc != null) {
				throw new RuntimeException(
						"DSThread.commitCDSRRecord: This crawler does not support the layz commit.");
			}
			fetcher.commitCDSRRecord(cc);
		} else {
			newPendingCc = pendingCc;
			if ((cc == null) || cc.isParentDocument()) {

				if (pendingCc != null) {
					fetcher.commitCDSRRecord(pendingCc);

				}
				newPendingCc = cc;
				rc = 1;

			} else {
				fetcher.commitCDSRRecord(cc);
				rc = 2;
			}
		}

		logger.exit3(603984416, rc);
		return newPendingCc;
	}

	/**
	 * Marks the record's repository entry with last-accessed -1, but only in TYPE_FORCE mode;
	 * other modes leave it unchanged.
	 */
	protected void resetLastAccessed(DSDataRecord rec, short mode)
			throws CDSRepositoryException {
		if (mode == Fetcher.TYPE_FORCE) {
			cdsrManager.updateLastAccessed(rec.getHash(), -1);
		}
	}

	/**
	 * Same -1 marking as resetLastAccessed but in every mode; doJob uses it when the publisher
	 * returns PUBLISHER_RC_DELETE.
	 */
	protected void unregisterRecord(DSDataRecord rec)
			throws CDSRepositoryException {

		cdsrManager.updateLastAccessed(rec.getHash(), -1);
	}

	/**
	 * Stores the failure against originalSid, not the ID in serverInfo.
	 */
	public void reportLastError(Throwable e) {

		stateManager.setLastError(originalSid, e);
	}

	public DSServerInfo getServerInfo() {
		return serverInfo;
	}

	public void setServerInfo(DSServerInfo serverInfo) {
		this.serverInfo = serverInfo;
	}

	/**
	 * Reads mode under the monitor; mode may already hold the target's crawl mode set in
	 * setCrawledTargetInformation.
	 */
	protected synchronized boolean isQuickMode() {
		if (mode == Fetcher.TYPE_QUICK)
			return true;
		else
			return false;
	}

	public int getThreadTaskType() {
		return threadTaskType;
	}

	public void setThreadTaskType(int threadTaskType) {
		this.threadTaskType = threadTaskType;
	}

	public int deleteObsoleteRecords(long sid,
			long tid) throws StateRepositoryException {
		return 0;
	}

	/**
	 * Active threads crawl the target in dataInfo with its recorder and analyzer; inactive ones
	 * use target IDs 0, take targets from records and skip recording, optional data and
	 * obsolete-record deletion.
	 */
	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setOptimizeManager(OptimizationManager optManager) {
		this.optManager = optManager;
	}

	/**
	 * Cache for the logger's class lookup, filled on first use by the static logger initializer.
	 */
	static Class dsThreadClass;

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked error, so the static
	 * initializer needs no checked handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
