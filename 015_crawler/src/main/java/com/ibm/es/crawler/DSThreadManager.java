/*
 * Coordinates a crawler's worker threads from a dedicated manager thread. run() sets RUN, then
 * handleRequest() holds this object's monitor and loops: it loads sub tasks, separated tasks or
 * new targets from the StateManager, picks a DSThread from the DSThreadList and sends it START.
 * Other threads change the shared status field through synchronized pause(), resume(), stop() and
 * the start methods, then notify, which wakes the loop from its timed wait. Worker threads call
 * back through removeThread() and the report methods. When the status reaches STOP, terminate()
 * stops every thread group and joins every adapter in threadClassList.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.archive.ArchiveFileFetcher;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.config.ConfigurationException;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.optimize.OptimizationManager;
import com.ibm.es.crawler.publish.PublisherException;
import com.ibm.es.crawler.state.RecordCount;
import com.ibm.es.crawler.state.StateManager;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.state.TargetDataRecord;
import com.ibm.es.crawler.state.TargetDataStatus;
import com.ibm.es.crawler.state.TargetServerStatus;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.jvm.JVMUtil;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.thread.DSTask;
import com.ibm.es.crawler.utilities.thread.DSThreadAdapter;
import com.ibm.es.crawler.utilities.thread.DSThreadFactory;
import com.ibm.es.crawler.utilities.thread.DSThreadFactoryException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import com.ibm.es.oss.message.Codes;

/**
 * Controls the DSThread like a Agent.
 * 
 */

public class DSThreadManager implements DSTask {
    /**
     * One logger is shared by all instances; each method logs entry and exit under its own trace
     * id.
     */
    private static Logger logger = LogManager.instance().getLogger(
            DSThreadManager.class);

    /**
     * Hands out DSThreads by type and tracks the running, waiting, passive and counting groups;
     * terminate() locks it for each group.
     */
    private DSThreadList threadList;

    /**
     * Raw list shared with the DSThreadList at construction; terminate() joins each element as a
     * DSThreadAdapter while holding this list's lock.
     */
    private ArrayList threadClassList = null;

    private CrawlerManager crawlerManager = null;

    private ConfigurationManager configManager = null;

    private CDSRepositoryManager cdsrManager = null;

    private StateManager stateManager = null;

    private OptimizationManager optManager;

    private DSThreadFactory threadFactory = null;

    // cache for QMap
    private ArrayList qmapServerInfoList;

    /**
     * Copied from the crawler manager at construction; gates counting preparation, per-server
     * counting starts and pausing or resuming counting threads.
     */
    private boolean isSupportedCounting;

    // Thread States
    public static final int SUCCESS = 0;

    /**
     * Returned by sendSignal for an unknown command and by startWithAllServer when not running;
     * startWithServer also treats this result of setReadyStatus as "server not found".
     */
    public static final int ERROR = 1;

    public static final int ERR_INVALID_STATUS = 1;

    /**
     * startWithServer treats this result of setReadyStatus as "already started" and only logs it;
     * handleRequest also uses it as the exit trace value when building a thread fails.
     */
    public static final int ERR_THREADS_RUNNING = 2;

    /**
     * Used as the exit trace value when handleRequest stops on a PublisherException.
     */
    public static final int ERR_INVALID_DATAINFO = 3;

    /**
     * Used as the exit trace value when a pause signal to a running or passive thread fails.
     */
    public static final int ERR_THREADS_UNAVAILABLE = 4;

    public static final int ERR_THREAD_EXCEPTION = 5;

    public static final int ERR_THREAD_INVALID_STATUS = 6;

    public static final int ERR_INVALID = 7;

    // status of this manager
    private int status = SUCCESS;

    /**
     * Lifecycle: INIT in the constructor, RUN from run(), PAUSE from pause(), WAIT once the loop
     * has paused every thread, RESUME from resume(), STOP from stop(), and ERROR when run()
     * catches a failure.
     */
    public static final int STATUS_INIT = 0;

    public static final int STATUS_RUN = 1;

    public static final int STATUS_PAUSE = 2;

    public static final int STATUS_STOP = 3;

    /**
     * Transient: handleRequest resumes the threads and puts the status back to RUN within the same
     * pass.
     */
    public static final int STATUS_RESUME = 4;

    public static final int STATUS_ERROR = 5;

    /**
     * Set by the loop after pausing everything, so pause signals go out once per pause; resume()
     * accepts both PAUSE and WAIT.
     */
    public static final int STATUS_WAIT = 6;

    // Signals
    private static final int COMMAND_START = 1;

    /**
     * sendSignal passes on the thread's own result only for START, PAUSE and RESUME; the other
     * known commands leave the result at SUCCESS.
     */
    private static final int COMMAND_PAUSE = 2;

    private static final int COMMAND_RESUME = 3;

    private static final int COMMAND_STOP = 4;

    private static final int COMMAND_INTERNALWAIT = 5;

    private static final int COMMAND_STOPCRAWL = 6;

    /**
     * Only read by getMaxThread; this class never assigns it again.
     */
    private int maxThread = 1;

    /**
     * Constructor. It establishes some fields and builds a DSThreadList
     * instance.
     * 
     * @param manager
     *            the crawler manager. The parent object which creates this
     *            instance.
     * @param counter
     *            passed to the DSThreadList.
     */
    public DSThreadManager(CrawlerManager manager, int counter) {
        // Caches the collaborators from the manager before the DSThreadList is built, because that
        // list receives several of them.
        crawlerManager = manager;
        configManager = manager.getConfigManager();
        stateManager = manager.getStateManager();
        cdsrManager = manager.getCdsrManager();
        optManager = manager.getOptManager();
        threadFactory = manager.getThreadFactory();
        threadClassList = new ArrayList();
        qmapServerInfoList = null;
        // Read once here; a later change in the crawler manager does not affect this instance.
        isSupportedCounting = manager.isCoutntingThreadUsed();
        // waitReady() blocks until run() moves the status from INIT to RUN.
        setStatus(STATUS_INIT);
        // The list gets a back reference to this manager and the same threadClassList that
        // terminate() later joins.
        threadList = new DSThreadList(counter, this, configManager,
                cdsrManager, optManager, threadFactory, threadClassList);
    }

    /**
     * It waits until the DSThreadManager becomes the STATUS_RUN status.
     */
    public synchronized void waitReady() {
        final int traceMethod = 603981330;
        logger.entry1(traceMethod);
        try {
            // setStatus() does not notify, so the 100 ms timeout is what lets this loop see RUN;
            // each wait releases the monitor so run() can call the synchronized setStatus().
            while (!isStatus(STATUS_RUN)) {
                this.wait(100L);
            }
        } catch (InterruptedException e) {
            logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, Thread
                    .currentThread().getName(), e));
        }

        logger.exit1(traceMethod, SUCCESS);
    }

    /**
     * The main method. The parent class has called the start method. So this
     * method exists at an independent thread. At the begin, the handleRequest
     * method will be called. Then, it calls the terminate() method.
     * 
     */
    public void run() {
        final int traceMethod = 603981331;
        logger.entry1(traceMethod);
        try {
            // RUN must be set before handleRequest(), both to release waitReady() callers and so
            // that the loop enters its dispatch branch.
            setStatus(STATUS_RUN);
            // handleRequest() returns once stop() sets STOP, or early when a signal or thread
            // build fails; in both cases terminate() then stops and joins the threads.
            handleRequest();
            terminate();
        } catch (NoClassDefFoundError e) {
            logger.audit("DEBUG_MODULE: NoClassDefFoundError occurred in DSThreadManager.run() method.");
            logger.auditStackTrace(e);
            JVMUtil.getJavaCore();
            throw e;
        } catch (InterruptedException e) {
            logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, Thread
                    .currentThread().getName(), e));
            setStatus(STATUS_ERROR);
            stateManager.setThreadManagerAlive(false);
        } catch (StateRepositoryException e) {
            logger.error(e.getCrawlerMessage());
            setStatus(STATUS_ERROR);
            stateManager.setThreadManagerAlive(false);
        } catch (PublisherException e) {
            logger.error(e.getCrawlerMessage());
            setStatus(STATUS_ERROR);
            stateManager.setThreadManagerAlive(false);
        } catch (DSThreadFactoryException e) {
            logger.error(e.getCrawlerMessage());
            setStatus(STATUS_ERROR);
            stateManager.setThreadManagerAlive(false);
        } catch (ConfigurationException e) {
            logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_CONFIG_EXCEPTION, e));
            setStatus(STATUS_ERROR);
            stateManager.setThreadManagerAlive(false);
        } catch (CloneNotSupportedException e) {
            logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, Thread
                    .currentThread().getName(), e));
            setStatus(STATUS_ERROR);
            stateManager.setThreadManagerAlive(false);
        } catch (CDSRepositoryException e) {
            logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e));
            setStatus(STATUS_ERROR);
            stateManager.setThreadManagerAlive(false);
        }
        logger.exit1(traceMethod, SUCCESS);
    }

    /**
     * Gets and sets the status of the objects under its control.
     * 
     * @throws InterruptedException
     *             if an interruption was occured.
     * @throws StateRepositoryException
     * @throws PublisherException
     * @throws DSThreadFactoryException
     * @throws ConfigurationException
     * @throws CDSRepositoryException
     */
    protected void handleRequest() throws InterruptedException,
            StateRepositoryException, PublisherException,
            DSThreadFactoryException, ConfigurationException,
            CDSRepositoryException, CloneNotSupportedException {
        final int traceMethod = 603981332;

        logger.entry1(traceMethod);
        // Kept across loop passes because the wait condition reads it; a null from the last load
        // means there was nothing to dispatch.
        DSDataInfo dataInfo = null;
        short mode = 0;

        // The whole loop holds this monitor and releases it only inside wait(5000), which is when
        // pause, resume, stop, the start methods, removeThread and the report methods can run.
        synchronized (this) {
            // Passive threads are built and started once, before any target is dispatched.
            doPassiveJob();

            if (isSupportedCounting) {
                doPrepareCountingJob();
            }

            // Only stop() ends the loop; pause and resume just switch between the branches below.
            while (isStatus(STATUS_STOP) != true) {
                if (isStatus(STATUS_RUN) || isStatus(STATUS_RESUME)) {
                    // On resume, running threads, passive threads and then counting threads are
                    // resumed, and the status goes back to RUN in the same pass so loading
                    // continues right away.
                    if (isStatus(STATUS_RESUME)) {
                        // A failed resume is logged and the remaining threads are still resumed,
                        // unlike the pause branch, which stops at the first failure.
                        Iterator it = threadList.getIteratorOfRunningThreads();
                        DSThread tmp;
                        while (it.hasNext()) {
                            tmp = (DSThread) it.next();
                            if (sendSignal(tmp, COMMAND_RESUME, null, null,
                                    (short) 0) != SUCCESS) {
                                RuntimeException supex = new RuntimeException();
                                logger.error(new Message(traceMethod,
                                        Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, "signal:RESUME", supex));
                            }
                        }

                        // The passive iterator can be null, so it is checked before use.
                        it = threadList.getIteratrOfPassiveThread();
                        if (it != null) {
                            while (it.hasNext()) {
                                tmp = (DSThread) it.next();
                                if (sendSignal(tmp, COMMAND_RESUME, null, null,
                                        (short) 0) != SUCCESS) {
                                    RuntimeException supex = new RuntimeException();
                                    logger.error(new Message(traceMethod,
                                            Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, "signal:RESUME", supex));
                                }
                            }
                        }

                        if (isSupportedCounting) {
                            resumeCountingJob();
                        }

                        setStatus(STATUS_RUN);
                    }

                    // A new task is loaded only when a thread slot is free; otherwise the pass
                    // falls through to the wait below.
                    if (threadList.hasAvailableThread()) {
                        // load a sub task, a separated task or a new target
                        long crawlerID = 0L;
                        // Load order: a pending sub task first, then a separated task, then a new
                        // target from loadTID(); the first non-null result is dispatched.
                        TargetDataRecord record = stateManager.loadSubTID();

                        if (record != null) {

                            // A sub task record carries its own target id, mode and data info, so
                            // the configuration is not consulted.
                            crawlerID = record.getTid();
                            mode = record.getMode();
                            dataInfo = record.getSubTaskDataInfo();
                        } else {
                            // A separated task already carries its data info; the mode comes from
                            // its attached target status.
                            dataInfo = stateManager.loadSeparatedTask();

                            if (dataInfo != null) {
                                // the separated task exists
                                mode = dataInfo.getTargetDataStatus()
                                        .getMode();
                                logger.debug(traceMethod,
                                        "load the separated task");
                            } else {
                                // A null status means nothing is ready to crawl; dataInfo becomes
                                // null so the wait condition holds while the status is RUN.
                                TargetDataStatus status = stateManager
                                        .loadTID();
                                if (status == null) {
                                    dataInfo = null;
                                } else {
                                    crawlerID = status.getTid();
                                    mode = status.getMode();

                                    // add the request information using the
                                    // status instance
                                    dataInfo = configManager
                                            .getDataInfo(crawlerID);
                                    // Attaches the loaded status so the thread can read the
                                    // target's state through the data info.
                                    dataInfo.setTargetDataStatus(status);

                                    // restore the doc count
                                    if (isSupportedCounting
                                            && status.isLoadedFirst()) {
                                        // Starts a counting thread for the target's server only
                                        // when counting is enabled and the status reports a first
                                        // load.
                                        doConuntingJob(dataInfo.getServerInfo()
                                                .getServerID());
                                    }
                                }
                            }
                        }

                        // Nothing is dispatched when all three sources returned nothing.
                        if (dataInfo != null) {

                            DSThread dsThread = null;
                            try {
                                // thread types: 0 normal, 1 sub task, 2 master node
                                int typeOfThread;
                                // Preliminary classification from the sub-task flag and
                                // aggregation level; the block below recomputes typeOfThread on
                                // every path.
                                if (dataInfo.isSubTask()) {
                                    typeOfThread = 1;
                                } else {
                                    if (dataInfo.getServerInfo()
                                            .getAggregationLevel() > 0) {
                                        typeOfThread = 2;
                                    } else {
                                        typeOfThread = 0;
                                    }
                                }

                                // This result is the type passed on: 2 when the aggregation level
                                // is above zero and the data is not a sub task, otherwise 1 when
                                // there is a parent target id and 0 when it is 0. For example,
                                // aggregation level 3 with isSubTask true and parent id 7 gives 1.
                                if (dataInfo.getServerInfo()
                                        .getAggregationLevel() > 0
                                        && !dataInfo.isSubTask()) {
                                    typeOfThread = 2;
                                } else {
                                    if (dataInfo.getParentTargetID() == 0L) {
                                        typeOfThread = 0;
                                    } else {
                                        typeOfThread = 1;
                                    }
                                }

                                // Gets a thread of the chosen type from the list; failing to build
                                // one throws DSThreadFactoryException, which is handled below.
                                dsThread = threadList.getDSThread(0,
                                        typeOfThread);

                                // START carries the server info, the data info and the mode loaded
                                // above; a failure is logged and the loop goes on.
                                if (sendSignal(dsThread, COMMAND_START,
                                        dataInfo.getServerInfo(), dataInfo,
                                        mode) != SUCCESS) {
                                    RuntimeException supex = new RuntimeException();
                                    logger.error(new Message(traceMethod,
                                            Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, "signal:START", supex));
                                    logger.exit1(traceMethod, ERROR);
                                }
                            } catch (DSThreadFactoryException e) {
                                // This throws when building of the thread object have been
                                // failed.
                                logger.error(new Message(traceMethod,
                                        Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e));
                                // Returning leaves the loop with the status unchanged; run() then
                                // calls terminate(), which stops all threads.
                                logger.exit1(traceMethod, ERR_THREADS_RUNNING);
                                return;
                            } catch (PublisherException e) {
                                logger.error(new Message(traceMethod,
                                        Codes.ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION, e));
                                // Same as above: handleRequest returns and run() terminates all
                                // threads.
                                logger.exit1(traceMethod, ERR_INVALID_DATAINFO);
                                return;
                            }
                        }
                    }
                } else if (isStatus(STATUS_PAUSE)) {
                    // Pause order is running threads, then passive threads, then counting threads;
                    // the first failed pause of a running or passive thread ends handleRequest, so
                    // run() terminates everything.
                    Iterator it = threadList.getIteratorOfRunningThreads();
                    DSThread tmp;

                    while (it.hasNext()) {
                        tmp = (DSThread) it.next();
                        if (sendSignal(tmp, COMMAND_PAUSE, null, null,
                                (short) 0) != SUCCESS) {
                            RuntimeException supex = new RuntimeException();
                            logger.error(new Message(traceMethod,
                                    Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, "signal:PAUSE", supex));
                            logger.exit1(traceMethod, ERR_THREADS_UNAVAILABLE);
                            return;
                        }
                    }

                    //
                    // pause all passive thread
                    //
                    it = threadList.getIteratrOfPassiveThread();
                    if (it != null) {
                        while (it.hasNext()) {
                            DSThread dsThread = (DSThread) it.next();

                            if (sendSignal(dsThread, COMMAND_PAUSE, null, null,
                                    (short) 0) != SUCCESS) {
                                RuntimeException supex = new RuntimeException();
                                logger.error(new Message(traceMethod,
                                        Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, "signal:PAUSE", supex));
                                logger.exit1(traceMethod, ERR_THREADS_UNAVAILABLE);
                                return;
                            }
                        }
                    }

                    // A failed pause of a counting thread is only logged.
                    if (isSupportedCounting) {
                        pauseCountingJob();
                    }

                    // Moving to WAIT stops this branch from running again; later passes only wait
                    // until resume() sets RESUME.
                    setStatus(STATUS_WAIT);
                }
                // wait until a thread is removed or the status changes
                if (dataInfo == null && isStatus(STATUS_RUN) || isStatus(STATUS_PAUSE)
                        || isStatus(STATUS_WAIT) || !threadList.hasAvailableThread()) {
                    // && binds tighter than ||, so this waits when (nothing was loaded and RUN) or
                    // PAUSE or WAIT or no free thread. For example, in RUN with a task just
                    // dispatched and a slot still free, the loop goes straight back to load more.
                    logger.trace(traceMethod, "i_wait in ThreadManager");
                    // The timed wait releases the monitor; pause, resume, stop, stopCrawl,
                    // startWithServer, startWithAllServer and removeThread wake it by notify, or
                    // the 5 seconds run out.
                    this.wait(5000L);
                    logger.trace(traceMethod, "o_wait in ThreadManager");
                }
            }
        }

        logger.exit1(traceMethod, SUCCESS);
    }

    /**
     * Sends a command to the thread and reports the number of running
     * threads.
     * 
     * @return the result of the command, SUCCESS when it succeeded
     */
    private long sendSignal(DSThread thread, int command,
            DSServerInfo serverInfo, DSDataInfo dataInfo, short mode) {
        final int traceMethod = 603981333;
        logger.entry1(traceMethod);

        // Stays SUCCESS for STOP, INTERNALWAIT and STOPCRAWL because those thread calls return
        // nothing.
        long result = SUCCESS;

        switch (command) {
            case COMMAND_START:
                result = thread.start(serverInfo, dataInfo, mode);
                break;

            case COMMAND_PAUSE:
                result = thread.pause();
                break;

            case COMMAND_RESUME:
                result = thread.resume();
                break;

            case COMMAND_STOP:
                thread.stop();
                break;

            case COMMAND_INTERNALWAIT:
                thread.internalWait();
                break;

            case COMMAND_STOPCRAWL:
                thread.stopCrawl();
                break;

            default:
                result = ERROR;
                break;

        }
        // The running-thread count is reported after every command, whether or not it succeeded.
        stateManager
                .reportNumberOfRunningThreads(threadList
                        .getNumberOfRunningThreads());

        // The long result is narrowed to int only for the trace; the caller gets the full value.
        logger.exit1(traceMethod, (int) result);
        return result;
    }

    /**
     * Pause and resume reports are passed straight to the state manager without taking this
     * monitor.
     */
    public void reportPauseJob(long serverID, long targetID) {
        stateManager.reportPauseJob(serverID, targetID);
    }

    public void reportResumeJob(long serverID, long targetID) {
        stateManager.reportResumeJob(serverID, targetID);
    }

    /**
     * Worker threads call this while the loop is inside its wait, since the monitor is otherwise
     * held by handleRequest.
     */
    public synchronized void reportFinishJob(long serverID, long targetID,
            short status) {
        final int traceMethod = 603981336;
        logger.entry1(traceMethod);

        try {
            //
            // If the counting thread for the finished server is still running,
            // stop it
            //
            synchronized (threadList) {
                // Holds the list lock while stopping counting threads for the finished server,
                // matched by their original server id; a failed STOPCRAWL is only logged.
                Iterator it = threadList.getIteratrOfRunningCountingThread();
                if (it != null) {
                    while (it.hasNext()) {
                        DSThread thread = (DSThread) it.next();
                        if (thread.getOriginalSid() == serverID) {
                            if (sendSignal(thread, COMMAND_STOPCRAWL, null,
                                    null, (short) 0) != SUCCESS) {
                                RuntimeException supex = new RuntimeException();
                                logger.error(new Message(traceMethod,
                                        Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, "signal:STOPCRAWL",
                                        supex));
                            }
                        }
                    }
                }
            }

            // The finished target's status is saved after the counting threads were signalled; a
            // repository failure is only logged.
            stateManager.saveTID(serverID, targetID, status);
        } catch (StateRepositoryException e) {
            logger.error(e.getCrawlerMessage());
        }
    }

    /**
     * @throws CrawlerException
     * @see com.ibm.es.crawler.CrawlerInterface#pause()
     */
    public synchronized void pause() throws CrawlerException {
        final int traceMethod = 603981339;

        // Only allowed from RUN; any other status raises a CrawlerException naming the data source
        // type.
        if (status == STATUS_RUN) {
            status = STATUS_PAUSE;
            // The scheduler is paused and the time count updated with false; resume() passes true.
            crawlerManager.pauseScheduler();
            stateManager.updateTimeCount(false);
            // The status is set before notify so that the woken loop takes the pause branch and
            // signals the threads.
            this.notify();
        } else {
            Message message = new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_PAUSE_EXCEPTION,
                    configManager.getDataSourceType());
            logger.error(message);
            throw new CrawlerException(message);
        }
    }

    /*
     * Wakes up the manager thread.
     */
    public synchronized void stopCrawl() {
        // Only wakes the loop; the status is not changed.
        this.notify();
    }

    public synchronized void stopCrawlAllServers() throws ConfigurationException {
        final int traceMethod = 603981341;
        logger.entry1(traceMethod);

        //
        // change all status to waiting
        //
        Iterator it = configManager.getServerInfoList().iterator();
        while (it.hasNext()) {
            DSServerInfo serverInfo = (DSServerInfo) it.next();
            changeStatusWaitingTarget(serverInfo.getServerID());
        }

        //
        // stop all running thread
        //
        it = threadList.getIteratorOfRunningThreads();
        while (it.hasNext()) {
            DSThread thread = (DSThread) it.next();

            if (sendSignal(thread, COMMAND_STOPCRAWL, null, null,
                    (short) 0) != SUCCESS) {
                RuntimeException supex = new RuntimeException();
                logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION,
                        "signal:STOPCRAWL", supex));
            }
        }

        logger.exit1(traceMethod, SUCCESS);
    }

    /**
     * @param serverList
     * @throws ConfigurationException
     */
    public synchronized void stopCrawlServer(String[] serverList)
            throws ConfigurationException {
        final int traceMethod = 603981342;
        logger.entry1(traceMethod);

        // set stop flag
        HashSet hash = new HashSet();

        // Each requested name goes through getOriginalServerName and is compared with the
        // configured server names; only the first match per name is used.
        for (int i = 0; i < serverList.length; i++) {
            boolean found = false;
            String name = null;
            Iterator it = configManager.getServerInfoList().iterator();
            while (it.hasNext()) {
                DSServerInfo serverInfo = (DSServerInfo) it.next();

                name = serverInfo.getServerName();
                if (name.equals(stateManager
                        .getOriginalServerName(serverList[i]))) {
                    found = true;
                    changeStatusWaitingTarget(serverInfo.getServerID());
                    // IDs are boxed so running threads can be matched by getOriginalSid below. For
                    // example, with ["a","b"] and only "a" configured, a's id is collected and "b"
                    // is logged as not found.
                    hash.add(new Long(serverInfo.getServerID()));
                    break;
                }
            }
            // An unknown name is only logged at info level and the other names are still
            // processed.
            if (!found) {
                // name doesn't exist
                logger
                        .info(new Message(traceMethod,
                                Codes.ES_ERR_CRWL_GEN_NOT_FOUND_SERVER, serverList[i]));
            }
        }

        // send stop signal to specified threads
        Iterator it = threadList.getIteratorOfRunningThreads();
        while (it.hasNext()) {
            DSThread thread = (DSThread) it.next();
            // Only running threads whose original server id was collected get STOPCRAWL; failures
            // are only logged.
            if (hash.contains(new Long(thread.getOriginalSid()))) {
                if (sendSignal(thread, COMMAND_STOPCRAWL, null, null,
                        (short) 0) != SUCCESS) {
                    RuntimeException supex = new RuntimeException();
                    logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION,
                            "signal:STOPCRAWL", supex));
                }
            }
        }
    }

    /**
     * @param serverID
     */
    private synchronized void changeStatusWaitingTarget(long serverID) {
        // Delegates to the state manager's stopWaitingTarget for that server.
        stateManager.stopWaitingTarget(serverID);
    }

    /**
     * @throws CrawlerException
     * @see com.ibm.es.crawler.CrawlerInterface#resume()
     */
    public synchronized void resume() throws CrawlerException {
        final int traceMethod = 603981772;

        // Accepting PAUSE as well as WAIT covers a resume that arrives before the loop has
        // finished pausing and moved to WAIT.
        if (status == STATUS_PAUSE || status == STATUS_WAIT) {
            // RESUME makes the loop send resume signals and then return to RUN.
            status = STATUS_RESUME;
            this.notify();
            // The time count is updated with true here, where pause() uses false.
            stateManager.updateTimeCount(true);
            crawlerManager.resumeScheduler();
        } else {
            Message message = new Message(traceMethod,
                    Codes.ES_ERR_CRWL_GEN_PAUSE_EXCEPTION, configManager
                            .getDataSourceType());
            logger.error(message);
            throw new CrawlerException(message);
        }
    }

    /**
     * @see com.ibm.es.crawler.CrawlerInterface#stop()
     */
    public synchronized void stop() {
        // The loop leaves at its next status check once woken, and run() then calls terminate().
        status = STATUS_STOP;
        if (status == STATUS_PAUSE) { // retrieve the paused state
            this.notify();
        }
        this.notify();
    }

    /**
     * Stops all threads and waits until they have finished.
     */
    public void terminate() throws InterruptedException {
        // Not synchronized on this: it is called from run() after the loop has released the
        // monitor, and it takes the thread list lock for each group in turn.
        final int traceMethod = 603981346;
        logger.entry1(traceMethod);

        // stop all running ds threads
        synchronized (threadList) {
            // Stop order: running, waiting, passive, running counting, then waiting counting
            // threads; only after all are stopped are they joined.
            Iterator it = threadList.getIteratorOfRunningThreads();
            while (it.hasNext())
                ((DSThread) it.next()).stop();
        }

        // stop all waiting ds threads
        synchronized (threadList) {
            Iterator it = threadList.getIteratorOfWaitingThreads();
            while (it.hasNext())
                ((DSThread) it.next()).stop();
        }

        // stop all passive ds threads
        synchronized (threadList) {
            // The passive and counting iterators can be null, so each is checked.
            Iterator it = threadList.getIteratrOfPassiveThread();
            if (it != null) {
                while (it.hasNext())
                    ((DSThread) it.next()).stop();
            }
        }

        // stop all counting ds threads
        synchronized (threadList) {
            // Running Thread
            Iterator it = threadList.getIteratrOfRunningCountingThread();
            if (it != null) {
                while (it.hasNext()) {
                    ((DSThread) it.next()).stop();
                }
            }

            it = threadList.getIteratrOfWaitingCountingThread();
            if (it != null) {
                while (it.hasNext()) {
                    ((DSThread) it.next()).stop();
                }
            }
        }

        // join all ds threads
        synchronized (threadClassList) {
            // Joins each adapter in turn, so terminate() returns only after they have all
            // finished; an interruption here propagates to run().
            Iterator it = threadClassList.listIterator();
            while (it.hasNext())
                ((DSThreadAdapter) it.next()).join();
        }

        logger.exit1(traceMethod, SUCCESS);
    }

    /**
     * @return id of the status
     */
    public synchronized int getStatus() {
        // Synchronized so that readers on other threads see the latest value written under the
        // same monitor.
        return status;
    }

    /**
     * Determines whether the DSThreadManager instance is in the designated
     * state or not.
     * 
     * @param stat
     *            a constant integer value
     * @return true when this instance is in the designated state, false
     *         otherwise.
     */
    protected synchronized boolean isStatus(int stat) {

        // Synchronized so that the loop and callers read status under the same monitor that pause,
        // resume and stop write it under.
        return status == stat ? true : false;
    }

    /**
     * Assigns the status.
     * 
     * @param stat
     *            a constant integer value
     */
    protected synchronized void setStatus(int stat) {
        // No notify here; callers that need the waiting loop to react call notify themselves.
        status = stat;
    }

    /**
     * Factory Method for delegating Fetcher instances to threads.
     * 
     * @param type
     *            A protocol type which identify the designated fetcher.
     * @return A new Fetcher.
     */
    public Fetcher getFetcher(int type) {
        // Each call builds a new protocol fetcher for the type and wraps it in an
        // ArchiveFileFetcher.
        ProtocolFactory factory = crawlerManager.getProtocolFactory();
        return new ArchiveFileFetcher(factory.createFetcher(type));
    }

    /**
     * @return the string of status
     */
    public String getStatusString() {
        // Reads status without taking the monitor.
        return getStatusString(status);
    }

    public int getStatusValue() {
        // Folds the states into three values: INIT gives 0; RUN, STOP and RESUME give 1; PAUSE and
        // WAIT give 2; ERROR and anything else give -1. This matches the labels in
        // getStatusString.
        switch (status) {
            case STATUS_INIT:
                return 0;

            case STATUS_RUN:
                return 1;

            case STATUS_PAUSE:
                return 2;

            case STATUS_STOP:
                return 1;

            case STATUS_RESUME:
                return 1;

            case STATUS_WAIT:
                return 2;

            default:
                return -1;
        }
    }

    /**
     * @param stat
     * @return the string of status
     */
    public String getStatusString(int stat) {
        // STOP and RESUME read as "Running" and WAIT as "Paused", so only four labels reach
        // callers.
        switch (stat) {
            case STATUS_INIT:
                return "Idle";

            case STATUS_RUN:
                return "Running";

            case STATUS_PAUSE:
                return "Paused";

            case STATUS_STOP:
                return "Running";

            case STATUS_RESUME:
                return "Running";

            case STATUS_WAIT:
                return "Paused";

            default:
                return "Error";
        }
    }

    /**
     * @param id
     * @param mode
     * @throws CrawlerException
     */
    public synchronized void startWithServer(long id, int mode)
            throws CrawlerException {
        final int traceMethod = 603981354;
        logger.entry1(traceMethod);

        int result = SUCCESS;
        try {
            // setReadyStatus marks the server ready; only SUCCESS wakes the loop to dispatch it,
            // and results other than the three handled here are neither logged nor thrown.
            result = stateManager.setReadyStatus(id, mode);
            if (result == SUCCESS)
                this.notify();
            else if (result == ERR_THREADS_RUNNING) {
                // The configured server name is looked up only to build the message.
                String serverName = configManager.getServerInfo(id)
                        .getServerName();
                logger.info(new Message(traceMethod,
                        Codes.ES_INFO_CRWL_GEN_ALREADY_STARTED, serverName));
            } else if (result == ERROR) {
                String serverName = configManager.getServerInfo(id)
                        .getServerName();
                Message message = new Message(traceMethod,
                        Codes.ES_ERR_CRWL_GEN_NOT_FOUND_SERVER, serverName);
                logger.error(message);
                // A missing server is turned into a CrawlerException carrying the same message
                // that was logged.
                throw new CrawlerException(message);

            }
        } catch (ConfigurationException e) {
            logger.error(e.getCrawlerMessage());
            throw e;
        }

        logger.exit1(traceMethod, result);
    }

    /**
     * @param serverList
     * @param mode
     * @throws CrawlerException
     */
    public synchronized void startWithServer(String[] serverList, int mode)
            throws CrawlerException {
        final int traceMethod = 603981355;
        logger.entry1(traceMethod);

        try {
            // Calls the synchronized startWithServer(long), which re-enters the monitor this
            // method already holds; an exception for one name aborts the rest of the list.
            for (int i = 0; i < serverList.length; i++) {
                boolean found = false;

                Iterator it = configManager.getServerInfoList().iterator();
                while (it.hasNext()) {
                    DSServerInfo serverInfo = (DSServerInfo) it.next();
                    if (serverInfo.getServerName().equals(
                            stateManager.getOriginalServerName(serverList[i]))) {
                        // Only the first configured server whose name matches the mapped name is
                        // started.
                        startWithServer(serverInfo.getServerID(), mode);
                        found = true;
                        break;
                    }
                }
                // Unknown names are logged as a warning and the loop continues with the next name.
                if (!found) {
                    // s doesn't exist
                    logger.warn(new Message(traceMethod,
                            Codes.ES_ERR_CRWL_GEN_NOT_FOUND_SERVER, serverList[i]));
                }
            }

        } catch (ConfigurationException e) {
            logger.error(e.getCrawlerMessage());
            throw e;
        }
    }

    /**
     * @throws StateRepositoryException
     */
    public synchronized int startWithAllServer(int mode)
            throws StateRepositoryException {
        int result = ERROR;

        // Only works while RUN; in PAUSE or WAIT nothing is marked ready and ERROR is returned.
        if (status == STATUS_RUN) {
            stateManager.setReadyStatus(mode);
            // notifyAll wakes every thread waiting on this monitor, not just the loop.
            this.notifyAll();
            result = SUCCESS;
        }

        return result;
    }

    /**
     * @return the maximum number of threads
     */
    public int getMaxThread() {
        return maxThread;
    }

    /**
     * Gets the StateManager instance.
     * 
     * @return The StateManager instance.
     */
    public StateManager getStateManager() {
        return stateManager;
    }

    /**
     * Called by DSThread to report that a sub task is started.
     * 
     * @param serverID
     *            the original server ID
     * @param targetID
     *            the original target ID
     * @param subTID
     *            the sub TargetID
     */
    public synchronized void reportStartSubJob(long serverID, long targetID,
            long subTID) {
        final int traceMethod = 603983354;
        logger.entry1(traceMethod);

        try {
            // Records the sub task start; a repository failure is only logged.
            stateManager.reportStartSubTID(serverID, targetID, subTID);
        } catch (StateRepositoryException e) {
            logger.error(e.getCrawlerMessage());
        }
    }

    /**
     * Called by DSThread to report that a sub task is finished.
     * 
     * @param thread
     *            A thread object.
     * @param dataInfo
     *            A target information.
     * @param serverID
     *            A server id.
     * @param targetID
     *            A target id of the parent object.
     * @param subTID
     *            A target id of the subtarget. It's a sub target.
     * @param status
     *            The status of the sub target.
     */
    public synchronized void reportFinishSubJob(DSThread thread,
            DSDataInfo dataInfo, long serverID, long targetID, long subTID,
            short status) {
        final int traceMethod = 603983355;
        logger.entry1(traceMethod);

        try {
            // Looks up the parent's record in the run queue before the sub task's own status is
            // saved.
            TargetDataRecord parentRecord = stateManager
                    .getTargetDataRecordInRunQueue(serverID, targetID, subTID);
            TargetDataStatus tds = dataInfo.getTargetDataStatus();

            // save the sub TID
            stateManager.saveSubTID(serverID, targetID, subTID, status);

            // check whether the all partition tasks are finished
            if (tds.finishSubTask(parentRecord)) {

                // delete obsolete records
                String serverName = dataInfo.getServerInfo().getServerName();
                String targetName = dataInfo.getTargetName();
                logger.audit("Calling deleteObsoleteRecords for Server: "
                        + serverName + " / Target:" + targetName);

                long startDate = tds.getDataStartDate();
                // The parent's status is the combined status of its sub tasks, narrowed to short.
                short jobStatus = (short) (tds.getAllStatus());
                // A non-zero result from deleteObsoleteRecords turns the parent's status into
                // STATUS_ERROR.
                if (thread.deleteObsoleteRecords(targetID, startDate) != 0) {
                    jobStatus = TargetDataStatus.STATUS_ERROR;
                }

                // update the parent target status
                reportFinishJob(serverID, targetID, jobStatus);
            } else if (!tds.isSubTaskRunning() && !thread.isStatus(DSThread.STATUS_RUN)) {
                // update the parent target status
                reportFinishJob(serverID, targetID, (short) tds.getAllStatus());
            }
        } catch (StateRepositoryException e) {
            logger.error(e.getCrawlerMessage());
        }
    }

    /**
     * Create Passive thread for each publishing queue.
     * 
     * @throws ConfigurationException
     * @throws DSThreadFactoryException
     * @throws CDSRepositoryException
     * @throws PublisherException
     * @throws CloneNotSupportedException
     */
    private void doPassiveJob() throws PublisherException,
            DSThreadFactoryException, ConfigurationException,
            CloneNotSupportedException, CDSRepositoryException {
        final int traceMethod = 603984424;
        logger.entry1(traceMethod);

        // Rebuilt on each call, so the list reflects the current configuration.
        qmapServerInfoList = new ArrayList();

        // create new data source information
        List fromList = configManager.getServerInfoList();
        Iterator itFrom = fromList.iterator();
        // For every configured server, one clone is made per publishing queue-map config, with its
        // data info list emptied, the config attached and the original recorded. For example, two
        // servers with 3 and 1 configs give 4 entries.
        while (itFrom.hasNext()) {
            DSServerInfo originalServerInfo = (DSServerInfo) itFrom.next();
            // enumerate out configurations
            Iterator itTo = originalServerInfo.getPublishingQMapConfigIterator();
            while (itTo.hasNext()) {
                DSServerInfo newServerInfo = (DSServerInfo) originalServerInfo
                        .clone();
                newServerInfo.cleanDataInfoList();

                DSServerInfo.PublishingQMapConfig config = (DSServerInfo.PublishingQMapConfig) itTo
                        .next();
                newServerInfo.setQMapConfig(config);
                newServerInfo.setOriginalServerInfo(originalServerInfo);
                qmapServerInfoList.add(newServerInfo);
            }
        }

        // associate a DSDataInfo instance with a ServerInfo
        Iterator itSI = qmapServerInfoList.iterator();
        while (itSI.hasNext()) {
            DSServerInfo serverInfo = (DSServerInfo) itSI.next();
            DSServerInfo originalServerInfo = serverInfo
                    .getOriginalServerInfo();
            List sourceList = serverInfo.getQMapConfig().getSourceList();
            Iterator itStr = sourceList.iterator();
            while (itStr.hasNext()) {
                String targetName = (String) itStr.next();
                Iterator itOriginal = originalServerInfo.dataInfoIterator();
                while (itOriginal.hasNext()) {
                    DSDataInfo dataInfo = (DSDataInfo) itOriginal.next();
                    if (targetName.equals(dataInfo.getTargetName())) {
                        serverInfo.addDataInfo(dataInfo);
                    }
                }
            }
        }

        // Without any queue-map config, no passive queue is set up and no passive thread is
        // started.
        if (qmapServerInfoList.size() > 0) {
            // The passive queue is sized by the number of configured servers, not by the number of
            // clones.
            stateManager.initPassiveQeueue(fromList.size());
            stateManager.addPassiveServerInfo(qmapServerInfoList);
            stateManager.setStatusOfPassiveInfo(TargetServerStatus.STATUS_SERVER_RUN);
            // One passive thread is enabled per clone before the threads are fetched below.
            threadList.enablePassiveThread(qmapServerInfoList.size());

            itSI = qmapServerInfoList.iterator();
            // start passive thread
            while (itSI.hasNext()) {
                DSServerInfo serverInfo = (DSServerInfo) itSI.next();
                // Each clone gets a main-task passive thread started with only its server info and
                // no data info; a failed START is logged and the other clones are still started.
                DSThread passiveThread = threadList.getDSThread(DSThreadList.THREAD_TYPE_PASSIVE, DSThread.TASK_MAIN);

                if (sendSignal(passiveThread, COMMAND_START, serverInfo, null,
                        (short) 0) != SUCCESS) {
                    RuntimeException supex = new RuntimeException();
                    logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION,
                            "signal:START", supex));
                    logger.exit1(traceMethod, ERROR);
                }
            }
        }

        logger.exit1(traceMethod, SUCCESS);
    }

    /**
     * Removes the designated thread.
     * 
     * @param thread
     *            the removed thread object.
     * 
     */
    public synchronized void removeThread(DSThread thread, int threadType) {
        final int traceMethod = 603984425;
        logger.entry1(traceMethod);

        // Called by a finishing thread; the freed slot and the new running count matter to the
        // loop, hence the notify below.
        threadList.remove(thread, threadType);
        stateManager
                .reportNumberOfRunningThreads(threadList
                        .getNumberOfRunningThreads());

        logger.exit1(traceMethod, threadType);
        // Wakes the loop, which may be waiting because no thread was available.
        this.notify();
    }

    /**
     * @return configManager
     */
    ConfigurationManager getConfigManager() {
        return configManager;
    }

    /**
     * Reports the number of documents of a target to the state manager.
     */
    public void reportNumberOfDocuments(long serverID, long targetID,
            long subTargetID, boolean isSubTask, RecordCount count) {
        // Document counts are passed straight through to the state manager without taking this
        // monitor.
        stateManager.reportNumberOfDocuments(serverID, targetID, subTargetID,
                isSubTask, count);
    }

    /**
     * Resets the number of documents of a target in the state manager.
     */
    public void resetNumberOfDocuments(long serverID, long targetID,
            long subTargetID, boolean isSubTask, long page, long tDocs) {
        stateManager.resetNumberOfDocuments(serverID, targetID, subTargetID,
                isSubTask, page, tDocs);
    }

    /**
     * Notify a job of a specified target is in the running state.
     * 
     * @param serverID
     *            serverID
     * @param targetID
     *            targetID
     * @param status
     *            job status
     * @param orgPeriod
     *            period
     */
    public synchronized void reportJobOnMemory(long serverID, long targetID,
            short status, short orgPeriod) {
        final int traceMethod = 603985460;
        logger.entry1(traceMethod);

        // Passes the in-memory job state to the state manager while holding this monitor.
        stateManager.reportJobOnMemory(serverID, targetID, status, orgPeriod);

        logger.exit1(traceMethod, 0);
    }

    /**
     * Prepares the Document Counting thread.
     * 
     * @throws ConfigurationException
     * @throws DSThreadFactoryException
     * @throws CDSRepositoryException
     * @throws PublisherException
     * @throws CloneNotSupportedException
     */
    private void doPrepareCountingJob() throws PublisherException,
            DSThreadFactoryException, ConfigurationException,
            CloneNotSupportedException, CDSRepositoryException {
        final int traceMethod = 603985461;
        logger.entry1(traceMethod);

        // Counting records are reset before the single counting thread is enabled; handleRequest
        // calls this once, before its loop.
        stateManager.resetCountingRecords();
        threadList.enableCountingThread(1);

        logger.exit1(traceMethod, SUCCESS);
    }

    /**
     * Starts a Document Counting thread for the server.
     * 
     * @param serverID
     *            the server id
     * @throws ConfigurationException
     * @throws PublisherException
     * @throws DSThreadFactoryException
     */
    private void doConuntingJob(long serverID) throws ConfigurationException,
            PublisherException, DSThreadFactoryException {
        final int traceMethod = 603985462;
        logger.entry1(traceMethod);

        // get serverInfo
        DSServerInfo serverInfo = null;
        // Linear search over the configured servers; serverInfo is reset to null after each miss,
        // so null after the loop means no server has that id.
        List serverList = configManager.getServerInfoList();
        Iterator it = serverList.iterator();
        while (it.hasNext()) {
            serverInfo = (DSServerInfo) it.next();
            if (serverInfo.getServerID() == serverID) {
                break;
            }
            serverInfo = null;
        }
        if (serverInfo == null) {
            // This unchecked exception is not among the types run() catches, so it leaves run()
            // without terminate().
            throw new RuntimeException("ServerList null");
        }

        // A main-task counting thread is started with the server info and no data info; a failed
        // START is only logged.
        DSThread thread = threadList.getDSThread(DSThreadList.THREAD_TYPE_COUNTING, DSThread.TASK_MAIN);

        if (sendSignal(thread, COMMAND_START, serverInfo, null, (short) 0) != SUCCESS) {
            RuntimeException supex = new RuntimeException();
            logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, "signal:START",
                    supex));
            logger.exit1(traceMethod, ERROR);
        }

        logger.exit1(traceMethod, SUCCESS);
    }

    /**
     * send pause signal to all counting threads
     */
    private synchronized void pauseCountingJob() {
        final int traceMethod = 603985610;
        logger.entry1(traceMethod);

        // Pause is sent to each running counting thread; failures are only logged.
        Iterator it = threadList.getIteratrOfRunningCountingThread();
        while (it.hasNext()) {
            DSThread thread = (DSThread) it.next();

            if (sendSignal(thread, COMMAND_PAUSE, null, null, (short) 0) != SUCCESS) {
                RuntimeException supex = new RuntimeException();
                logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION,
                        "signal:PAUSE", supex));
            }
        }

        logger.exit1(traceMethod, SUCCESS);
    }

    /**
     * resume all counting threads
     */
    private synchronized void resumeCountingJob() {
        final int traceMethod = 603985611;
        logger.entry1(traceMethod);

        // Only waiting counting threads whose status is STATUS_IDLE are sent RESUME; the others
        // are left as they are.
        Iterator it = threadList.getIteratrOfWaitingCountingThread();
        while (it.hasNext()) {
            DSThread thread = (DSThread) it.next();
            if (thread.getStatus() == DSThread.STATUS_IDLE) {
                if (sendSignal(thread, COMMAND_RESUME, null, null,
                        (short) 0) != SUCCESS) {
                    RuntimeException supex = new RuntimeException();
                    logger.error(new Message(traceMethod, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION,
                            "signal:RESUME", supex));
                }
            }
        }

        logger.exit1(traceMethod, SUCCESS);
    }

}
