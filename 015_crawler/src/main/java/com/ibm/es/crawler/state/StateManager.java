/*
 * Keeps the in-memory crawl state of the data sources (servers) and their targets, and persists it
 * through a StateRepository. Servers and targets are registered with getSID and getTID;
 * createTargetQueue then loads each server's saved status and places the ready ones in the run
 * queue. Crawler threads take work from loadTID, loadSubTID and loadSeparatedTask and report back
 * through saveTID, saveSubTID and saveSeparatedTask; a finished server moves to the wait queue
 * until a setReadyStatus call returns it to the run queue. A separate passive list and queue hold
 * servers whose document counts come from the CDS repository, and several methods render status as
 * XML or plain text. Most methods are synchronized on this instance, so access to the queues and
 * counters is serialized.
 */
package com.ibm.es.crawler.state;

import com.ibm.es.crawler.CrawlerManager;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSOptionalData;
import com.ibm.es.crawler.DSServerInfo;
import com.ibm.es.crawler.cds.CDSRecord;
import com.ibm.es.crawler.cds.CDSRepository;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.schedule.ServerScheduleItem;
import com.ibm.es.crawler.utilities.Hash;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ibm.es.oss.message.Codes;

public class StateManager {
	
	private static Logger logger = LogManager.instance().getLogger(StateManager.class);
	
	/**
	 * Return codes of setReadyStatus(long, int). ERROR is only the starting value there: every
	 * branch replaces it before the method returns.
	 */
	public static final int SUCCESS = 0;
	public static final int NOT_FOUND_SERVER = 1;
	public static final int SERVER_IS_RUNNING = 2;
	public static final int ERROR = 256;
	
	/**
	 * getURIDump compares its type argument with this value, ignoring case, to choose the XML
	 * formatter. Any other value, including null, selects CSV output.
	 */
	private static final String DUMP_FORMAT_XML = "xml";

	CrawlerManager theCrawlerManager;
	StateRepository repository;
	/**
	 * Set by updateTimeCount. While true, getCrawlerStatus reports status 2, getCrawlSpaceStatus
	 * shows every server as IDLE, and detail rows carry record status 4.
	 */
	private boolean isPaused = false; // Paused or Started
	/**
	 * When false, getCrawlSpaceStatus reports every server as STATUS_SERVER_ERROR, whatever its
	 * own status is.
	 */
	private boolean isThreadManagerAlive = true;
	/**
	 * Both maps are null until initMonitorSchedule runs and are keyed by Long sid.
	 * getScheduleMonitorStatus and getNextMonitorStartTime dereference them, so that call must
	 * come first. Values in allScheduledMap are read as ServerScheduleItem.
	 */
	HashMap activeScheduledMap = null;
	HashMap allScheduledMap = null;
	
	private boolean isPassiveSupported;

	/**
	 * Set through setCdsrManager. addPassiveServerInfo, getURIStatus and getURIDump each open and
	 * close it around their own use.
	 */
	private CDSRepositoryManager cdsrManager;

	//queue
	ArrayList tempList;
	/**
	 * getSID collects the positive sids in tempList, and createTargetQueue copies them in that
	 * order into serverList, whose length is maxTargetServer. The status reports index serverList
	 * by that same count.
	 */
	TargetServerStatus[] serverList;
	/**
	 * The run queue holds servers that may hand out work, and the wait queue holds servers that
	 * have finished or are waiting for a schedule. The methods here move a server between the two
	 * by removing it from one before inserting it into the other. createTargetQueue creates all
	 * three queues with capacity maxThread.
	 */
	TargetQueue runQueue;
	TargetQueue waitQueue;
	TargetQueue errorQueue;
	/**
	 * Holds sub-target TargetDataRecords waiting for a thread. loadSubTID takes entries from it,
	 * stopWaitingTarget drops a server's entries, and getRunSubQueue hands out the list itself.
	 */
	ArrayList runSubQueue;
	/**
	 * Holds DSDataInfo tasks. addSeparatedTask spreads new tasks through the list, and
	 * loadSeparatedTask takes tasks from it at a stride of maxConnection.
	 */
	List runSeparatedTaskQueue;
	
	/**
	 * Set by reportNumberOfRunningThreads. loadTID hands out no work while this count equals
	 * maxThread.
	 */
	int numOfThread;
	int maxThread; // max number of threads
	/**
	 * createTargetQueue gives this limit to each server. loadSeparatedTask also uses it as the
	 * stride of its scan.
	 */
	int maxConnection; // number of connection for a single data source
	/**
	 * Counts only the positive ids returned by getSID and getTID. maxTargetServer therefore
	 * matches the size of tempList.
	 */
	int maxTargetServer;
	int maxTargetData;
    /**
     * Running total of records. updateNumberOfTotalRecords recomputes it from scratch, loadTID
     * subtracts the total of each target it hands out, and the report, reset and rewind methods
     * add to it. isNotLimitOfDocuments compares it with maxNumberOfRecords.
     */
    long numberOfTotalRecords;
    long maxNumberOfRecords;
    
	//The list of servers for passive mode.
	private TargetServerStatus[] passiveServerList;
	/**
	 * passiveServerList and passiveServerQueue stay null until initPassiveQeueue runs. Methods
	 * that dereference them either check isPassiveSupported first or assume passive mode is on.
	 */
	private TargetQueue passiveServerQueue;

    /**
     * Filled by registServerNameAsAlias. The alias map turns a display name back into the stored
     * server name, and the server map gives the name to display.
     */
    private HashMap serverToAliasMap;
	private HashMap aliasToServerMap;

	/**
	 * Constructor takes a connection string
	 * to the database containing the crawlspacestatus
	 */
	public StateManager(
	    CrawlerManager theCrawlerManager,
		String repositoryUrl, 
		String repositoryUser,
		String repositoryPassword,
		long repositoryTimeout
	) throws StateRepositoryException, ClassNotFoundException, InstantiationException, IllegalAccessException {
		this.theCrawlerManager = theCrawlerManager;
		numOfThread = 0;
		// The repository comes from the factory and must be initialized before any other method
		// uses it. Initialization errors propagate out of the constructor.
		repository = StateRepositoryFactory.instance();
		repository.initialize(repositoryUrl,
			repositoryUser,
			repositoryPassword,
			repositoryTimeout);
		maxTargetServer = 0;
		maxTargetData = 0;
		numberOfTotalRecords = 0;
		tempList = new ArrayList();
		isPaused = false;
		runSubQueue = new ArrayList();
		runSeparatedTaskQueue = new LinkedList();
		isPassiveSupported = false;
		passiveServerList = null;
		passiveServerQueue = null;
		serverToAliasMap = new HashMap();
		aliasToServerMap = new HashMap();
		// The crawlSpaceIdMap field is declared at the end of the class. Its null initializer runs
		// before this constructor body, so this assignment is the value that remains.
		crawlSpaceIdMap = new CrawlSpaceIDMap();
	}

	public void initializeStatus() throws StateRepositoryException {
		repository.initializeStatus();
	}

	/**
	 * All getSID calls must come before createTargetQueue: that method sets tempList to null, and
	 * a later call would fail at tempList.add. A positive sid is counted and queued for loading.
	 * The sid, whatever its value, is recorded in crawlSpaceIdMap under the server name.
	 */
	public synchronized long getSID(String type, String serverName,long CrawlSpaceID)
		throws StateRepositoryException {
			
		logger.entry1(603981247,new Object[]{type, serverName});
		
		long sid = repository.getSID(serverName,CrawlSpaceID);
		if(sid > 0) {
			maxTargetServer++;
			tempList.add(new Long(sid));
		}
		
		// Every server name is first registered as its own alias, which leaves only an
		// alias-to-server entry.
		registServerNameAsAlias(serverName, serverName);
		if (type.equalsIgnoreCase("WP")) {
		    try {
		        URL url = new URL(serverName);
		        // For WP sources the URL host becomes an alias of the full URL.
		        // getOriginalServerName can then turn the bare host back into the URL, and
		        // getAliasServerName shows the host in place of the URL. A malformed URL is only
		        // logged and gets no extra alias.
		        registServerNameAsAlias(url.getHost(), serverName);
            } catch (MalformedURLException e) {
                logger.auditStackTrace(e);
            }
		}
		
		crawlSpaceIdMap.addServer(serverName, sid);
		
		logger.exit1(603981247,0);
		
		return sid;
	}

	/**
	 * Looks up the target id for the server in the repository and counts it when positive. The id
	 * is recorded in crawlSpaceIdMap against the sid and target name whatever its value.
	 */
	public synchronized long getTID(long sid, String name,byte[] servername)
		throws StateRepositoryException {
			
		logger.entry1(603981248,name);
		
		long tid = repository.getTID(sid,name,servername);
		if(tid > 0) {
			maxTargetData++;
		}
		
		crawlSpaceIdMap.addTarget(sid, name, tid);
		
		logger.exit1(603981248,0);
		
		return tid;
	}

	/**
	 * Must run after all getSID calls. It loads each queued server's saved status from the
	 * repository, gives it the connection limit, and stores it in serverList in registration
	 * order. Only READY and PENDING_READY servers enter the run queue. A server with any other
	 * status is logged along with a dump of the queues; it stays out of both queues but still
	 * appears in serverList for the status reports.
	 */
	public void createTargetQueue(int maxThread, int maxConnection) throws StateRepositoryException {
		
		logger.entry1(603981249);
		
		this.maxThread = maxThread;
		this.maxConnection = maxConnection;

		serverList = new TargetServerStatus[maxTargetServer];
		runQueue = new TargetQueue(maxThread);
		waitQueue = new TargetQueue(maxThread);
		errorQueue = new TargetQueue(maxThread);
		
		for(int i = 0; i < tempList.size(); i++) {
			long sid = ((Long)tempList.get(i)).longValue();
			TargetServerStatus server = repository.loadTargetServerStatus(sid);
			server.setMaxConnection(maxConnection);
			serverList[i] = server;
			short status = server.getStatus();
			switch(status) {
			case TargetServerStatus.STATUS_SERVER_READY:
			case TargetServerStatus.STATUS_SERVER_PENDING_READY:
				runQueue.insertTSS(server);
				break;
			default:
			    StringBuffer buffer = new StringBuffer(64);
				buffer.append("status=").append(status).append(" ");
				buffer.append(debugInternalQueue());
				logger.error(new Message(
					603981249,
					Codes.ES_ERR_CRWL_STATE_TSS_ERR,
					buffer.toString()));
			}
		}
		
		logger.exit1(603981249,0);
		
		// Releasing the list means any later getSID call fails at tempList.add.
		tempList = null;
	}
	
	/**
	 * Looks the server up in the run queue, then in the wait queue, and returns if it is in
	 * neither or if it ran before the resume. A PENDING_READY server is set back to READY and
	 * saved. Any other status except RUN goes to setWaitStatus, which acts only on run-queue
	 * members, so a server found in the wait queue stays where it is.
	 */
	public void setScheduleStatus(long sid) throws StateRepositoryException {
		TargetServerStatus server = runQueue.getTSS(sid);
		if (server == null)
			server = waitQueue.getTSS(sid);
		if (server == null)
			return;
		
		if (server.wasRunBeforeResume()) {
			// Do not inactivate the start schedule if the server was run before pause. 
			return;
		}
		
		if (server.getStatus() == TargetServerStatus.STATUS_SERVER_PENDING_READY) {
			// Move the server back to the ready state.
			server.setStatus(TargetServerStatus.STATUS_SERVER_READY);
			repository.saveTargetServerStatus(server);
		} else if (server.getStatus() != TargetServerStatus.STATUS_SERVER_RUN) {
		    setWaitStatus(server);
		}
	}

	/**
	 * A server already in the run queue is left unchanged and SERVER_IS_RUNNING is returned. A
	 * server in the wait queue is removed from it, marked READY with the given recrawl depth, and
	 * inserted into the run queue, giving SUCCESS. A sid in neither queue is logged and gives
	 * NOT_FOUND_SERVER.
	 */
	public synchronized int setReadyStatus(long sid, int depth) {

		logger.entry1(603981251);
		
		int returnValue = ERROR;
		TargetServerStatus server = null;
		
		if((server = runQueue.getTSS(sid)) != null) {
			returnValue = SERVER_IS_RUNNING;
		} else {
			server = waitQueue.getTSS(sid);
			if(server != null) {
				waitQueue.remove(sid);
				server.setStatus(TargetServerStatus.STATUS_SERVER_READY);
				server.setRecrawl(depth);
				runQueue.insertTSS(server);
				returnValue = SUCCESS;
			} else {
				logger.error(new Message(
					603981251,
					Codes.ES_ERR_CRWL_STATE_TSS_ERR,
					"NotReadyStatus"));
				returnValue = NOT_FOUND_SERVER;
			}
		}

		return returnValue;
	}
	
	/**
	 * 
	 * Move from wait queue to run queue. 
	 * 
	 * @param depth
	 */
    public synchronized void setReadyStatus(int depth) {
        // Each server visited gets the recrawl depth and, unless its status is ERROR, is inserted
        // into the run queue. Unlike setReadyStatus(long, int), the status itself is not changed
        // here. The walk stops at the first server whose status is RUN, and the wait queue is then
        // emptied.
        Collection coll = waitQueue.values();
        for (Iterator it = coll.iterator(); it.hasNext();) {
            TargetServerStatus server = (TargetServerStatus)it.next();
            if (server.getStatus() == TargetServerStatus.STATUS_SERVER_RUN) {
                break;
            } else {
                server.setRecrawl(depth);

                if (server.getStatus() != TargetServerStatus.STATUS_SERVER_ERROR)
                    runQueue.insertTSS(server);
			}
		}

        waitQueue.clear();
	}
	
	public synchronized void setWaitStatus(TargetServerStatus server) {
		// Only a server currently in the run queue is moved. For any other server the call does
		// nothing, so its status is not changed to WAIT.
		if(runQueue.containsServer(server)){
			runQueue.remove(server.getSid());
			server.setStatus(TargetServerStatus.STATUS_SERVER_WAIT);
			waitQueue.insertTSS(server);
		}
	}

	public synchronized void setWaitStatus(long sid) {
		// A sid that is not in the run queue is ignored.
		TargetServerStatus server = runQueue.getTSS(sid);
		if(server != null) {
			runQueue.remove(sid);
			server.setStatus(TargetServerStatus.STATUS_SERVER_WAIT);
			waitQueue.insertTSS(server);
		}
	}

	public synchronized void stopWaitingTarget(long sid) {
		// Tells a running server to stop waiting for target data, then drops every queued
		// sub-target of that sid whether or not the server is running.
		TargetServerStatus server = runQueue.getTSS(sid);
		if (server != null) {
			server.stopWaitingTargetData();
		}
		if (runSubQueue != null && !runSubQueue.isEmpty()) {
		    // The list is walked from the end so that removing an entry does not shift the entries
		    // still to be visited.
		    for (int i = runSubQueue.size() - 1; i >= 0; i--) {
		        TargetDataRecord child = (TargetDataRecord)runSubQueue.get(i);
		        if (child != null && child.getSid() == sid) {
		            runSubQueue.remove(i);
		        }
		    }
		}
	}
	
	/**
	 * Each run-queue server that is READY, RUN or IDLE becomes PENDING, its targets are marked
	 * pending, and the server and each of its targets are saved to the repository. Servers stay in
	 * the run queue, and servers with any other status are left untouched.
	 */
	public void changePendingStatus() throws StateRepositoryException {
	    Collection tssColl = runQueue.values();
        for(Iterator tssIt = tssColl.iterator(); tssIt.hasNext();) {
            TargetServerStatus server = (TargetServerStatus)(tssIt.next());
            short status = server.getStatus();
            if (status == TargetServerStatus.STATUS_SERVER_READY ||
                    status == TargetServerStatus.STATUS_SERVER_RUN ||
                    status == TargetServerStatus.STATUS_SERVER_IDLE) {
                server.setStatus(TargetServerStatus.STATUS_SERVER_PENDING);
                server.setPendingDataStatus();
                repository.saveTargetServerStatus(server);
                Collection tdColl = server.getTargetDataCollection();
                for (Iterator tdIt = tdColl.iterator(); tdIt.hasNext();) {
                    TargetDataStatus target = (TargetDataStatus)tdIt.next();
                    repository.saveTargetDataStatus(target);
                }
            }
        }
	}

	/**
	 * Load Sub-Target
	 */
	public synchronized TargetDataRecord loadSubTID()
		throws StateRepositoryException {
		
		// Scans queued sub-targets in order. The first one whose parent server is in the run
		// queue, can grant a connection, and is accepted by its parent target's startSubTask is
		// removed and returned. The connection stays held until saveSubTID releases it. Null when
		// nothing qualifies.
		if (runSubQueue == null || runSubQueue.isEmpty())
		    return null;
		
		int size = runSubQueue.size();
		for (int i = 0; i < size; i++) {
		    TargetDataRecord child = (TargetDataRecord)runSubQueue.get(i);
		    long sid = child.getSid();
		    TargetServerStatus parent = runQueue.getTSS(sid);
		    if (parent != null && parent.obtainConnection()) {
		        if (parent.getTargetDataStatus(child.getPrtid()).startSubTask(child)) {
		            // The method returns right after the removal, so the shift in indexes never
		            // affects the loop.
		            runSubQueue.remove(i);
		            return child;
		        } else {
		            // A refused sub-task must give back the connection just obtained; otherwise
		            // the server's connection count would stay raised.
		            parent.releaseConnection();
		        }
		    }
		}
		
		return null;
	}
	
	public synchronized DSDataInfo loadSeparatedTask() throws StateRepositoryException {
	    DSDataInfo info = null;
	    if (runSeparatedTaskQueue == null || runSeparatedTaskQueue.isEmpty()) {
	        return info;
	    }
	    
	    int size = runSeparatedTaskQueue.size();
	    // Only every maxConnection-th task is checked. For example, with 7 queued tasks and
	    // maxConnection 3, indexes 0, 3 and 6 are tried. With maxConnection of 0 or less the loop
	    // condition fails at once and null is returned.
	    int threashold = maxConnection;
	    int count = 0;
	    for (int i = 0; i < size && count < threashold; i += threashold) {
	        DSDataInfo task = (DSDataInfo) runSeparatedTaskQueue.get(i);
	        long sid = task.getServerInfo().getServerID();
	        TargetServerStatus server = runQueue.getTSS(sid);
	        if (server != null && server.obtainConnection()) {
	            // The removed task keeps the server's connection until saveSeparatedTask releases
	            // it.
	            info = (DSDataInfo) runSeparatedTaskQueue.remove(i);
	            break;
	        }
	    }
	    
	    return info;
	}

	public synchronized TargetDataStatus loadTID()
		throws StateRepositoryException {
		
		logger.entry1(603981257);
		
		// No target is handed out when the reported number of running threads equals the limit. A
		// count above the limit is only logged, and the method carries on.
		if(numOfThread == maxThread) {
			return null;
		}
		
		if (numOfThread > maxThread) {
			StringBuffer buffer = new StringBuffer(40);
			buffer.append("thread:").append(numOfThread).append(" ");
			buffer.append("maxThread:").append(maxThread);
			logger.error(new Message(
				603981257,
				Codes.ES_ERR_CRWL_STATE_TSS_ERR,
				buffer.toString()));
		}
		
		TargetServerStatus ts = null;
		TargetDataStatus t = null;
		
		// First pass: the first run-queue server with no running threads is started if READY
		// (prepared, set to RUN, saved) and hands out its next target. Busy servers are collected
		// as fallback candidates.
		Collection tssColl = runQueue.values();
		for(Iterator tssIt = tssColl.iterator(); tssIt.hasNext();) {
			TargetServerStatus tssTemp = (TargetServerStatus)(tssIt.next());
			if(tssTemp.getNumOfRunThreads() == 0) {
				if(tssTemp.isReady()) {
					tssTemp.prepare();
					tssTemp.setStatus(TargetServerStatus.STATUS_SERVER_RUN);
					repository.changeServerStatus(tssTemp.getSid(),TargetServerStatus.STATUS_SERVER_RUN);
				}
				if(tssTemp.isRun()) {
					TargetDataStatus next = tssTemp.nextTID();

					// The target is marked RUN in the repository, and its total is subtracted from
					// numberOfTotalRecords.
					if(next != null) {
						numberOfTotalRecords -= next.getTotal();
						long tid = next.getTid();
						repository.changeStatus(tid, TargetDataStatus.STATUS_RUN);
						return next;
					}
				
					StringBuffer buffer = new StringBuffer(128);
					buffer.append("ServerName:").append(tssTemp.getServerName()).append(" ");
					short status2 = tssTemp.getStatus();
					buffer.append("status:").append(status2);
					logger.error(new Message(
						603981257,
						Codes.ES_ERR_CRWL_STATE_TSS_ERR,
						buffer.toString()));
					// A RUN server with no threads and no next target is ended with a server
					// error, and null is returned without trying the other servers.
					tssTemp.finishJobWithServerError();
					return null;
				}
			} else {
				if(ts == null) {
					ts = tssTemp;
					continue;
				}
				// The strict comparison keeps the first of equally busy servers. For example, with
				// thread counts 2, 1, 1, the second server is chosen.
				if(ts.getNumOfRunThreads() > tssTemp.getNumOfRunThreads()) {
					ts = tssTemp;
				}
			}
		}
		
		// Fallback: the least busy server supplies the target, which gets the same status change
		// and total subtraction as above. The result is null when no server was busy or when that
		// server had nothing left.
		if(ts != null) {
			t = ts.nextTID();
			if(t != null) {
				long tid = t.getTid();
				repository.changeStatus(tid, TargetDataStatus.STATUS_RUN);
				numberOfTotalRecords -= t.getTotal();
			}
		}

		logger.exit1(603981257, 0);
		
		return t;
	}

	/**
	 * Acts only on servers in the run queue. finishJob records the target's outcome and reports
	 * whether the whole server is done, and the target status is always persisted.
	 */
	public synchronized void saveTID(long sid, long tid, short status)
		throws StateRepositoryException {
		
		logger.entry1(603981258,new StringBuffer().append("SID:").append(sid).append(" TID:").append(tid).toString());
		
		TargetServerStatus server = runQueue.getTSS(sid);
		if(server != null) {
			boolean finished = server.finishJob(tid, status);
			TargetDataStatus tds = server.getTargetDataStatus(tid);
			repository.saveTargetDataStatus(tds);
			
			if (isPassiveSupported()) {
    			// In passive mode the passive copy of the server must exist, or a RuntimeException
    			// is thrown. Its target total is raised to the active total when lower and is
    			// never lowered.
    			TargetServerStatus pServer = passiveServerQueue.getTSS(sid);
    			if (pServer == null) {
    			    throw new RuntimeException(new StringBuffer(
    			            "StateManager.saveTID: pTss is null sid: ").
    			            append(sid).toString());
    			}
    			TargetDataStatus pTds = pServer.getTargetDataStatus(tid);
    			if (pTds != null && tds.getTotal() > pTds.getTotal()) {
    			    pTds.setTotal(tds.getTotal());
    			}
			}
			
			// A finished server is saved and moved from the run queue to the wait queue, so
			// loadTID stops choosing it.
			if(finished) {
				repository.saveTargetServerStatus(server);
				runQueue.remove(sid);
				waitQueue.insertTSS(server);
			}
		}
		
		logger.exit1(603981258,0);
	}
	
	public synchronized void saveSeparatedTask(long sid, long prtid, short status) {
	    // Releases the connection that loadSeparatedTask obtained. Nothing happens if the server
	    // has left the run queue.
	    TargetServerStatus server = runQueue.getTSS(sid);
	    if (server != null)
	        server.releaseConnection();
	}

	public synchronized void reportPauseJob(long sid,long tid) {
		runQueue.updatePauseStatus(sid,tid);
	}
	
	
	public synchronized void reportResumeJob(long sid,long tid) {
		runQueue.updateResumeStatus(sid,tid);
	}	

	public synchronized String getCrawlerStatus()
		throws StateRepositoryException {

		// Status codes: 0 when no server is active, 1 when any server is RUN or READY, 2 while
		// paused, and -1 when the crawler manager's internal status is 1, which overrides the
		// others. Requires createTargetQueue to have filled serverList.
		long numOfWaitingServer = 0;
		long numOfDoneTIDs = 0, numOfTargetData = 0;
		long numOfDocuments = 0, numOfTotalDocuments = 0;
		int status = 0;
		
        if(isPaused)
            status = 2;

		TargetServerStatus server = null;
		for(int i = 0; i < maxTargetServer; i++) {
			server = serverList[i];
			
			if(server.isFinished())
				numOfWaitingServer++;
			
            if (status != 1
                    && status != 2) {
                short ss = server.getStatus();
                if (ss == TargetServerStatus.STATUS_SERVER_RUN
                        || ss == TargetServerStatus.STATUS_SERVER_READY) {
                    status = 1;
                }
            }
			
			// Done targets exclude those that ended in a retry error.
			numOfDoneTIDs += server.getNumOfDoneTID() - server.getNumberOfTidRetryError();
			numOfTargetData += server.getNumOfTargetData();
			numOfDocuments += server.getNumOfTotalRecord();
			// Each server adds its counted total, or its record total when that is larger. A
			// counted total of -1 sets the sum gathered so far to zero, and later servers still
			// add to it.
			long documents = server.getNumberOfCountedTotalRecords();
			if (documents == -1)
			    numOfTotalDocuments = 0;
			else if (documents < server.getNumOfTotalRecord())
			    numOfTotalDocuments += server.getNumOfTotalRecord();
			else
			    numOfTotalDocuments += documents;
		}
		
		if(theCrawlerManager.getInternalStatus() == 1) {
			status = -1;
		}
		
		// The percentage is -1 when the total is 0, otherwise it is capped at 100. For example,
		// 250 documents against a total of 1000 gives 25.
		long percent = -1;
		if (numOfTotalDocuments != 0) {
		    percent = numOfDocuments * 100 / numOfTotalDocuments;
		    if (percent > 100)
		        percent = 100;
		}
		return MonitorXMLElements.createXMLGeneralStatus(status,
		        maxTargetServer, numOfWaitingServer, numOfTargetData,
		        numOfDoneTIDs, numOfDocuments,
		        numOfThread, percent);
	}
	
	public synchronized String getCrawlSpaceStatus()
	throws StateRepositoryException {
	// Builds a ServerStatus document with one element per server, shown under its alias. Reads the
	// schedule maps, so initMonitorSchedule must have been called.
	StringBuffer buffer = new StringBuffer(2048);
	buffer.append("<?xml version='1.0' encoding='UTF-8'?>" + "\n");
    buffer.append(MonitorXMLElements.getInXMLString("ServerStatus", true));
    
	TargetServerStatus tss = null;
	long lastStartTime=0, lastEndTime=0, numTD=0, numTIDs=0,errorNumTID=0, totalTime=0;
	long agLevel = 0;
    
	for(int i = 0; i < maxTargetServer; i++) {
        
        tss = serverList[i];

        String aliasServerName = getAliasServerName(tss.getServerName());
        short status;
        // Status precedence: a dead thread manager gives ERROR, otherwise a pause gives IDLE,
        // otherwise the server's own status applies. A passive copy in ERROR then forces ERROR.
        if (isThreadManagerAlive()) {
            if (isPaused) {
                status = TargetServerStatus.STATUS_SERVER_IDLE;
            } else {
                status = tss.getStatus();
            }
        } else {
            status = TargetServerStatus.STATUS_SERVER_ERROR;
        }
        //For Pasive crawling
        if (isPassiveSupported()) {
            for(int j = 0; j < passiveServerList.length; j++ ){
                TargetServerStatus tssP = passiveServerList[j];
                if( tssP.getSid() == tss.getSid() ){
                    if(tssP.getStatus() == TargetServerStatus.STATUS_SERVER_ERROR ){
                        status = TargetServerStatus.STATUS_SERVER_ERROR;
                        break;
                    }
                }
            }        
        }
        
        // Done counts exclude retry errors, while the error count includes them, so a retried
        // failure is counted once, as an error.
        numTIDs = tss.getNumOfDoneTID() - tss.getNumberOfTidRetryError();
        numTD = tss.getNumOfTargetData();
        errorNumTID = tss.getNumOfErrorTID() + tss.getNumberOfTidRetryError();
        lastStartTime = tss.getLastStartTime();
        lastEndTime = tss.getLastEndTime();
	        
        // The next start time is looked up only when the server has some schedule; otherwise 0 is
        // sent.
        int scheduledMonitorStatus = getScheduleMonitorStatus(tss.getSid());
        long nextMonitorStartTime = (scheduledMonitorStatus == 0) ? 0
                : getNextMonitorStartTime(tss.getSid());
        totalTime = tss.getTotalTime();
        agLevel = tss.getAgLevel();
        
	    String errorMessage = (tss.getLastError() != null) ? tss.getLastError().toString() : null;
        
        buffer.append(MonitorXMLElements.createXMLServerStatus(
                aliasServerName, status, numTD, numTIDs,
                errorNumTID, lastStartTime, lastEndTime,
                scheduledMonitorStatus, nextMonitorStartTime,
                totalTime, agLevel, errorMessage));
	}
	
    buffer.append(MonitorXMLElements.getOutXMLString("ServerStatus",
            false));
	return buffer.toString();
	}
	
	public synchronized String getCrawlSpaceStatusDetail(String dataSourceName)
	throws StateRepositoryException {
		TargetServerStatus tss = null;
		TargetServerStatus tssPassive = null;
		String xmlMessage = null;
        // A given name may be an alias and is first mapped back to the stored server name. Both
        // lists are searched for an exact match, and when neither matches the result is an empty
        // TargetStatus document.
        if (dataSourceName != null) {
            String origServerName = getOriginalServerName(dataSourceName);
            boolean isFind = false;
            boolean isFindInPassive = false;
            for(int i = 0; i < maxTargetServer; i++) {
                tss = serverList[i];
                if(origServerName.compareTo(tss.getServerName()) == 0) {
                    isFind = true;
                    break;
                }
            }
            //For Pasive crawling
            if (isPassiveSupported()) {
                for(int i = 0; i < passiveServerList.length; i++) {
                    tssPassive = passiveServerList[i];
                    if(origServerName.compareTo(tssPassive.getServerName()) == 0) {
                        isFindInPassive = true;
                        break;
                    }
                }
            }

            
            if(isFind == false && isFindInPassive == false) {
                StringBuffer buffer = new StringBuffer(
					"<?xml version='1.0' encoding='UTF-8'?>" + "\n");
                buffer.append(MonitorXMLElements.getInXMLString("TargetStatus", true));
                buffer.append(MonitorXMLElements.getOutXMLString("TargetStatus", false));
                xmlMessage = buffer.toString();
                buffer = null;
            } else {
                // After a failed search tss and tssPassive still hold the last entry of their
                // lists, so the found flags decide what is passed on.
                xmlMessage = createXMLDetailStatus(isFind ? tss : null,
                        isFindInPassive ? tssPassive : null);
            }
            
        } else {

            // With no name, a complete document, each with its own XML declaration, is
            // concatenated for every active server and then for every passive one.
            StringBuffer buffer = new StringBuffer(256);

            TargetServerStatus serv = null;
            for(int i = 0; i < serverList.length; i++) {
                serv = serverList[i];
                buffer.append(createXMLDetailStatus(serv, null));
            }
            
        
            if (isPassiveSupported()) {
                buffer.append("\n");
                for(int i = 0; i < passiveServerList.length; i++) {
                    serv = passiveServerList[i];
                    buffer.append(createXMLDetailStatus(null,serv));
                }
                buffer.append("\n");
            }
    
            xmlMessage = buffer.toString();
            buffer = null;
        }

        return xmlMessage;
	}

    /*
     * Use only getCrawlSpaceStatusDetail.
     * private
     */
    private String createXMLDetailStatus(TargetServerStatus tss,TargetServerStatus tssPassive){
	// Wraps the active and passive rows of one server in a single TargetStatus document. A null
	// argument is skipped, so two nulls give an empty element.
	StringBuffer buffer = new StringBuffer(
		"<?xml version='1.0' encoding='UTF-8'?>" + "\n");
	
	buffer.append(MonitorXMLElements.getInXMLString("TargetStatus",true));
	// Create XML for In-Memory Data Source
	if(tss != null){
	    buffer.append(createInternalXMLDetailStatus(tss));	
	}
	
	//for Passive in Memory status;
	if(tssPassive != null){
	    buffer.append(createInternalXMLDetailStatus(tssPassive));
	}

	buffer.append(MonitorXMLElements.getOutXMLString("TargetStatus", false));

	String xmlMessage = buffer.toString();
	buffer = null;
	return xmlMessage;
	
	
    }
    /**
     * Emits one row per record. A target with children gives one row per child record. A target
     * without children gives its own record, but only when the server's agLevel is 0. Each row
     * carries the server status and the record status, the latter replaced by 4 while paused.
     */
    private String createInternalXMLDetailStatus(TargetServerStatus tss){
    TargetDataStatus tds = null;
    
    StringBuffer buffer = new StringBuffer(512);
    
            short status = tss.getStatus();
        
            Collection tdsColl = tss.getTidCollection();
            Iterator tdsIt = tdsColl.iterator();
            while(tdsIt.hasNext()) { 
                tds = (TargetDataStatus)(tdsIt.next());
                
                TargetDataRecord tdr = null;
                
                if(tds.hasChild()) {
                    Collection rcdColl = tds.getCollection();
                    for(Iterator rcdIt = rcdColl.iterator(); rcdIt.hasNext();) {
                        tdr = (TargetDataRecord)(rcdIt.next());	
                        
                        short ss = tdr.getStatus();
                        if (isPaused){
                            ss = 4;
                        }
                        buffer.append(MonitorXMLElements.createXMLTargetStatus(status, ss, tdr, tss.isActive()));
                    }
                } else {
                    if(tss.getAgLevel() == 0) {
                        tdr = tds.getOwnRecord();
                        short ss = tds.getStatus();
                        if (isPaused){
                            ss = 4;
                        }
                        buffer.append(MonitorXMLElements.createXMLTargetStatus(status, ss, tdr, tss.isActive()));
                    }
                    tdr = null;
                }
                tdr = null;
            }
    tdsColl = null;
    tds = null;
    return buffer.toString();
    }

	public synchronized String getCrawlSpaceStatusDebug()
		throws StateRepositoryException {
        
		// Plain-text report with the name, status, elapsed time, start and end times, target
		// progress and record counts of each server.
		StringBuffer buffer = new StringBuffer();

		for(int i = 0; i < maxTargetServer; i++) {
			
			buffer.append("DS_").append(i).append("\n");

			buffer.append("\tData Source Name: ").
				append(serverList[i].getServerName()).append("\n");
            
            buffer.append("\tstatus: ").
                append(serverList[i].getStatusString()).append("\n");

			long numTotal = serverList[i].getNumOfTotalRecord();
			long numError = serverList[i].getNumOfErrorRecord();
			long lastStartTime = serverList[i].getLastStartTime();
			long lastEndTime = serverList[i].getLastEndTime();
			// A start later than the last end is treated as having no end yet. Zeroing the end
			// makes the elapsed time negative, so it prints as zero and the end time prints as
			// '-'.
			if(lastStartTime > lastEndTime) {
				lastEndTime = 0;
			}
                    
			long elapsedTime = lastEndTime - lastStartTime;

			long days = 0;
			long hours = 0;
			long mins = 0;
			long secs = 0;

			// Milliseconds are split into days, hours, minutes and seconds. For example, 90061000
			// ms prints as 1 days 01:01:01.
			if(elapsedTime > 0) {
				days = elapsedTime / 86400000L;
				long temp = elapsedTime % 86400000L;
				hours = temp / 3600000L;
				temp = temp % 3600000L;
				mins = temp / 60000L;
				secs = (temp % 60000L) / 1000L;
			}

			DecimalFormat twoDigit2 = new DecimalFormat("00");

			buffer.append("\tElapsed Time: ");
			buffer.append(days).append(" days ");
            buffer.append(twoDigit2.format(hours)).append(":");
            buffer.append(twoDigit2.format(mins)).append(":");
            buffer.append(twoDigit2.format(secs)).append("\n");

            {
    			// The kk pattern prints hours from 01 to 24. A zero timestamp prints as '-'.
    			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy kk:mm:ss");
    			
                buffer.append("\tStart Time: ");
    			if (lastStartTime != 0) {
    			    long time = lastStartTime;
    			    
                    buffer.append(formatter.format(new Date(time)));
    			} else {
                    buffer.append('-');
    			}
                buffer.append("\n");
                
                buffer.append("\tEnd Time:   ");
                if (lastEndTime != 0) {
                    buffer.append(formatter.format(new Date(lastEndTime)));
                } else {
                    buffer.append('-');
                }
                buffer.append("\n");
            }

			long parent = serverList[i].getNumOfTID();
			long parentEnd = serverList[i].getNumOfDoneTID();
            long parentError  = serverList[i].getNumOfErrorTID();

			buffer.append("\tTarget Progress: ").append("<").append(parentEnd).append("/").append(parent).append("> ").append("<error:").append(parentError).append(">").append("\n");

			buffer.append("\tRecords: ").
			    append("<total:").append(numTotal).append("> ").
			    append("<error:").append(numError).append(">").append("\n");

		}

		return buffer.toString();
	}

	public synchronized ArrayList getOldTIDs()
		throws StateRepositoryException {

		return repository.getOldTIDs();
	}

	public synchronized long deleteObsoleteID()
		throws StateRepositoryException {
		
		return repository.deleteObsoleteID();
	}
	
    public synchronized long deleteObsoleteSubTID(long tid, long sid, long prtid)
            throws StateRepositoryException {

        // Deletes the sub-target from the repository, then removes it from its parent target in
        // memory and recounts the server's targets. The server must be in the run queue and the
        // parent must exist, since both are dereferenced.
        long delete_size = repository.deleteObsoleteSubTID(tid);

        TargetServerStatus tss = runQueue.getTSS(sid);
        TargetDataStatus parent = tss.getTargetDataStatus(prtid);
        parent.remove(tid);
        tss.recalcNumberOfTargets();
        
        return delete_size;
    }
	
	/**
	 * Pauses when status is false, resumes when status is true.
	 */
	public synchronized void updateTimeCount(boolean status) {
		// Besides passing the change to the run queue's timing, the flag drives the IDLE and 4
		// overrides in the status reports.
		if (status == false) {
			isPaused = true;
		} else {
			isPaused = false;
		}
		runQueue.updateTimeCount(status);
	}
	
	public String debugInternalQueue() {
		
		// Dumps all three queues. createTargetQueue calls this when logging an unexpected status,
		// so the queues must already exist.
		StringBuffer buffer = new StringBuffer(256);

		buffer.append("\nRun.Queue:\n");
		buffer.append(runQueue.debugList());

		buffer.append("\nWait.Queue\n");
		buffer.append(waitQueue.debugList());

		buffer.append("\nError.Queue:\n");
		buffer.append(errorQueue.debugList());

		buffer.append("\n");
		
		return buffer.toString();
	}

	/**
	 * set last error of data source.
	 * @param sid
	 * @param t
	 */
	public synchronized void setLastError(long sid, Throwable t) {
		// Only servers in the run queue record the error. For any other sid the call does nothing.
		TargetServerStatus tss = runQueue.getTSS(sid);
		if (tss != null) {
			tss.setLastError(t);
		}
	}

	/**
	 * get last error of data source.
	 * @param sid
	 */
	public synchronized Throwable getLastError(long sid) {
		// Returns null for a server outside the run queue, even if an error was recorded while it
		// was running.
		TargetServerStatus tss = runQueue.getTSS(sid);
		if (tss != null)
			return tss.getLastError();
		else
			return null;
	}

	/**
	 * get total number of records
	 */
	public synchronized long getNumberOfTotalRecords() {
	    return numberOfTotalRecords;
	}

	/**
	 * update total number of records.
	 */
	public synchronized void updateNumberOfTotalRecords() {
		TargetServerStatus tss = null;
	    // Rebuilds the total from each server's recounted targets, discarding the adjustments made
	    // by loadTID and the report methods.
	    numberOfTotalRecords = 0;
		for(int i = 0; i < maxTargetServer; i++) {
			tss = serverList[i];
			tss.recalcNumberOfTargets();
			numberOfTotalRecords += tss.getNumOfTotalRecord();
		}
	}

	/**
	 * Set the max number of records in crawlspace
	 */
	public synchronized void setMaxNumberOfRecords(long maxNumber) {
	    this.maxNumberOfRecords = maxNumber;
	}
	
	/**
	 * Returns true while the number of records is below the max.
	 */
	public synchronized boolean isNotLimitOfDocuments() {
	    // The comparison is strict, and the maximum stays 0 until setMaxNumberOfRecords is called,
	    // so this returns false for any non-negative total until then.
	    if (numberOfTotalRecords < maxNumberOfRecords)
	        return true;
	    else
	        return false;
	}
	
	public synchronized void reportWaitLock(long sid, long tid) {
	    runQueue.updateLockWaitStatus(sid, tid);
	}
	
	public synchronized void reportHoldLock(long sid, long tid) {
	    runQueue.updateLockHoldStatus(sid, tid);
	}
	
	public synchronized void enablePooledConnection() throws StateRepositoryException {
	    repository.enablePooledConnection();
	}
	
	public synchronized void disablePooledConnection() throws StateRepositoryException {
	    repository.disablePooledConnection();
	}
	
	public synchronized void terminate() throws StateRepositoryException {
	    repository.terminate();
	}

	public synchronized boolean isThreadManagerAlive() {
		return isThreadManagerAlive;
	}
	public synchronized void setThreadManagerAlive(boolean isThreadManagerAlive) {
		this.isThreadManagerAlive = isThreadManagerAlive;
	}

	public synchronized int getScheduleMonitorStatus(long sid) {
        
        // 2 when the sid is in the active schedule map, 1 when it is only in the full map, and 0
        // otherwise.
        if(activeScheduledMap.containsKey(new Long(sid))){
            return 2;
        }
        Long sidObj = new Long(sid);
        if(allScheduledMap.containsKey(sidObj)){
            return 1;
        }
        
		return 0;
	}

	public synchronized long getNextMonitorStartTime(long sid) {
	    // 0 when the server has no schedule item.
	    ServerScheduleItem ssi = (ServerScheduleItem)allScheduledMap.get(new Long(sid));
        if(ssi != null){
            return ssi.getNextStartTime();
        } else {
            return 0L;
        }
	}

	public synchronized void initMonitorSchedule(){
		// The getters hand out these same map objects, so entries put into them are what the
		// status methods read. Calling this again replaces both with empty maps.
		activeScheduledMap = new HashMap();
		allScheduledMap = new HashMap();
	}

	public synchronized HashMap getActiveScheduledMap() {
		return activeScheduledMap;
	}

	public synchronized HashMap getAllScheduledMap() {
		return allScheduledMap;
	}
	
	public synchronized long addNewDataRecord(TargetDataRecord tar) throws StateRepositoryException {
        // The repository assigns the target id, which is then stored on the record.
        long tid = repository.addTargetDataRecord(tar);
        tar.setTid(tid);
        
        boolean isFind = false;
        TargetServerStatus serv = null;
        // Any registered server qualifies, whichever queue it is in. If the sid or the parent
        // target is not found, the record is persisted but not attached in memory.
        for(int i = 0; i < maxTargetServer; i++) {
            serv = serverList[i];
            if (serv.getSid() == tar.getSid()) {
                isFind = true;
                break;
            }
        }
        
        if (isFind && serv != null) {
            TargetDataStatus td = serv.getTargetDataStatus(tar.prtid);
            if (td != null) {
                td.addTargetDataRecord(tar);
            }
        }
        
	    return tid;
	}
    
    public synchronized void saveSubTID(long sid, long prtid, long tid, short status)
            throws StateRepositoryException {
	    
	    logger.entry1(603983453,new StringBuffer().append("SID:").append(sid).
	                                                         append("PRTID:").append(prtid).
	                                                         append(" TID:").append(tid).toString());
	    
	    // Completes a sub-target taken by loadSubTID: the record is finished and persisted, and
	    // the connection that loadSubTID obtained is released. Nothing happens for a server
	    // outside the run queue.
	    TargetServerStatus tss = runQueue.getTSS(sid);
	    if (tss != null) {
	        TargetDataRecord tar = tss.finishSubJob(prtid, tid, status);
	        repository.saveTargetDataRecord(tar);
	        tss.releaseConnection();
	    }
	    
	    logger.exit1(603983453,0);
	}
	
    public TargetDataRecord getNewTargetDataRecord(long sid, long prtid, String serverName) {
        // The server must be in the run queue and the parent target must exist, since both are
        // dereferenced.
        TargetServerStatus server = runQueue.getTSS(sid);
        TargetDataStatus parent = server.getTargetDataStatus(prtid);
        return parent.getSubTargetRecord(serverName);
    }
    
	public synchronized void reportStartSubTID(long sid, long prtid, long tid)
	        throws StateRepositoryException {

	    logger.entry1(603983455, new StringBuffer().append("SID:").append(sid).
                                                         append("PRTID:").append(prtid).
                                                         append(" TID:").append(tid).toString());

	    // Ignored when the server is not in the run queue.
	    TargetServerStatus tss = runQueue.getTSS(sid);
	    if (tss != null) {
	        tss.startSubJob(prtid, tid);
	    }

		logger.exit1(603983455, 0);
	}
    
    
	public synchronized ArrayList getOldSubTIDs(long sid, long prtid)
            throws StateRepositoryException {

		return repository.getOldSubTIDs(sid, prtid);
	}
	
    public synchronized DSOptionalData loadOptionalData(long sid)
            throws StateRepositoryException {

        return repository.loadOptionalData(sid);
    }
	
    /**
     * Update the number of targets of the server.
     * @param sid
     * @param prtid
     * @param num
     */
	public synchronized void recalcForNumberOfTargets(long sid, long prtid, long num) {
	    TargetServerStatus tss = null;
		// Adds the difference between the new count and the parent target's current count. For
		// example, a target holding 10 with num 14 adds 4 to the server. The parent must exist on
		// the matching server.
		for(int i = 0; i < maxTargetServer; i++) {
			tss = serverList[i];
			if (sid == tss.getSid()) {
				tss.addNumberOfTarget(num - tss.getTargetDataStatus(prtid).getNumOfTargets());
				break;
			}
		}
	}

    public long getDocumentLastModifiedDate(long sid, long prtid, long tid)
            throws StateRepositoryException {

        // Requires the server in the run queue and the record under that parent; a missing one
        // fails with an exception.
        return runQueue.getTSS(sid).getTargetDataRecord(prtid, tid).getMaxLastModified();
    }
    
    public void setDocumentLastModifiedDate(long sid, long prtid,
            long tid, long startTime, long endTime, long lastModifiedTime)
            throws StateRepositoryException {

        logger.entry1(603984345);

        // The start and end times are always stored. A non-zero last-modified time is shifted back
        // by the crawl duration and kept only if it is later than the stored value. For example,
        // start 1000, end 1600 and last-modified 5000 give 4400.
        TargetServerStatus tss = runQueue.getTSS(sid);
        TargetDataRecord tdr = tss.getTargetDataRecord(prtid, tid);
        tdr.setCompletedStartDate(startTime);
        tdr.setCompletedEndDate(endTime);
        long diffDate = endTime - startTime;
        if (lastModifiedTime != 0) {
            long oldLastModifiedDate = tdr.getMaxLastModified();
            long newDate = lastModifiedTime - diffDate;
            if (oldLastModifiedDate < newDate)
                tdr.setMaxLastModified(newDate);
        }
        
        logger.exit1(603984345, 0);
    }

    public void saveOptionalData(long sid, DSOptionalData optData)
            throws StateRepositoryException {

        logger.entry1(603984346);
        
        // A null value is ignored and nothing is saved.
        if(optData != null){
            repository.saveOptionalData(sid,optData);
        }

        logger.exit1(603984346, 0);
    }
    
    public ArrayList getRunSubQueue() {
        // Returns the live list, so entries added to it are what loadSubTID scans.
        return runSubQueue;
    }
    
    public synchronized void addSeparatedTask(DSDataInfo[] tasks) {
        if (tasks ==  null || tasks.length <= 0)
            return;
    
        // A single task goes to the front.
        if (tasks.length == 1) {
            runSeparatedTaskQueue.add(0, tasks[0]);
        } else {
            int size = runSeparatedTaskQueue.size();
            // Several tasks are spread evenly. For example, with 4 queued and 3 new tasks, length
            // is 4/2+1 = 3, and the tasks land at 0, 3 and 6; an index past the current size is
            // appended.
            int length = size / (tasks.length - 1) + 1;
            int index = 0;
            for (int i = 0; i < tasks.length; index += length, i++) {
                if (index > runSeparatedTaskQueue.size()) {
                    runSeparatedTaskQueue.add(tasks[i]);
                } else {
                    runSeparatedTaskQueue.add(index, tasks[i]);
                }
            }
        }
    }

    public synchronized TargetDataRecord getTargetDataRecordInRunQueue(long sid, long prtid, long tid) {
        // Null when the server is not in the run queue or has no such record.
        TargetDataRecord targetData = null;
        TargetServerStatus tss = runQueue.getTSS(sid);
        if (tss != null)
            targetData = tss.getTargetDataRecord(prtid, tid);
        
        return targetData;
    }

    /**
     * Create the instance of passiveServerList and passiveServerQueue.
     * @param maxPassiveTarget
     */
    public synchronized void initPassiveQeueue(int maxPassiveTarget) {
        // Turns on passive mode. Both structures are sized maxPassiveTarget, and
        // addPassiveServerInfo must not add more new servers than that.
        setPassiveSupported(true);
        passiveServerList = new TargetServerStatus[maxPassiveTarget];
        passiveServerQueue = new TargetQueue(maxPassiveTarget);
    }
    
    public synchronized void addPassiveServerInfo(ArrayList infoList)
    throws CDSRepositoryException {
        DSServerInfo info = null;
        TargetDataStatus data = null;
        int index = 0;
        for (Iterator it = infoList.iterator(); it.hasNext();) {
            info = (DSServerInfo)it.next();
            // A server already in the passive queue is reused. Only a new one takes the next array
            // slot and joins the queue.
            TargetServerStatus server = passiveServerQueue.getTSS(info.getServerID());
            // check if the server is already registered in StateManager
            if (server == null) {
                server = new TargetServerStatus(info, false);
                passiveServerList[index] = server;
                index++;
                passiveServerQueue.insertTSS(server);
            }
            
            // For each target the number of indexed documents is read from the CDS repository and
            // becomes the new target's total. setCdsrManager must have been called.
            cdsrManager.open();
            for (Iterator it2 = info.dataInfoIterator(); it2.hasNext();) {
                DSDataInfo dInfo = (DSDataInfo)it2.next();
                long tid = dInfo.getTargetID();
                long numOfDocs = cdsrManager.getNumberOfIndexedDocuemnts(tid);
                data = new TargetDataStatus(dInfo);
                server.addPassiveTargetData(data);
                data.setTotal(numOfDocs);
            }
            cdsrManager.close();
        }
    }
    
    public synchronized void setStatusOfPassiveInfo(short status) {
        TargetServerStatus server = null;
        // One timestamp is shared by every target. RUN sets all targets to RUN with that update
        // time, PENDING sets them to IDLE, and any other status leaves them unchanged.
        long currentTime = System.currentTimeMillis();
        
        for (int i = 0; i < passiveServerList.length; i++) {
            server = passiveServerList[i];
            if (status == TargetServerStatus.STATUS_SERVER_RUN) {
                server.setAllTargetDataStatus(TargetDataStatus.STATUS_RUN);
                server.setLastUpdatedTimeAllTarget(currentTime);
            } else if (status == TargetServerStatus.STATUS_SERVER_PENDING) {
                server.setAllTargetDataStatus(TargetDataStatus.STATUS_IDLE);
            }
        }
    }
    
    public void resetStatistics(String serverName, String targetName) throws StateRepositoryException {
        // Does nothing without passive support. An unknown server or target throws a
        // RuntimeException. A null or empty target name resets every target of the server.
        if (passiveServerQueue != null) {
            TargetServerStatus server = passiveServerQueue.getTSS(serverName);
            if (server == null)
                throw new RuntimeException("TargetServer was not found.");
            
            long now = System.currentTimeMillis();
            if (targetName != null && targetName.length() != 0) {
                TargetDataStatus target = server.getTargetDataStatus(targetName);
                if (target != null) {
                    target.setLastResetTime(now);
                    target.resetVariableCount();
                } else {
                    throw new RuntimeException("TargetData was not found.");
                }
            } else {
                for (Iterator iter = server.getTargetDataCollection().iterator(); iter.hasNext();) {
                	TargetDataStatus target = (TargetDataStatus)iter.next();
                    target.setLastResetTime(now);
                    target.resetVariableCount();
                }
            }
        }
    }
    
    /**
     * Wraps another record handler, passing start and end through unchanged. With no sid every
     * record is forwarded. With a sid, a record is forwarded only when the ID map assigns its
     * target to that server, and, if a tid is given as well, only when the record's target id
     * equals it.
     */
    private static final class CDSRecordDefaultFilter implements CDSRepository.CDSRecordHandler {
        
        private final CDSRepository.CDSRecordHandler nextHandler;

        private final CrawlSpaceIDMap idmap;
        
        private final Long sid;
        
        private final Long tid;
        
        private CDSRecordDefaultFilter(Long sid, Long tid, CDSRepository.CDSRecordHandler nextHandler, CrawlSpaceIDMap idmap) {
            this.nextHandler = nextHandler;
            this.sid = sid;
            this.tid = tid;
            this.idmap = idmap;
        }
        
        public void start() {
            nextHandler.start();
        }
        
        public void record(CDSRecord record) {
            if (sid == null) {
                nextHandler.record(record);
            } else {
                // For example, with sid 5 and no tid, a record for target 12 passes only if the
                // map puts 12 under server 5; a target unknown to the map is dropped.
                Long sid2 = idmap.getServerIDbyTID(record.getTargetID());
                if (sid2 != null && sid2.longValue() == this.sid.longValue()) {
                    if (this.tid == null || this.tid.longValue() == record.getTargetID()) {
                        nextHandler.record(record);
                    }
                }
            }
        }
        
        public void end() {
            nextHandler.end();
        }
    }
    
    public boolean isPassiveSupported() {
        return isPassiveSupported;
    }

    public void setPassiveSupported(boolean isPassiveSupported) {
        this.isPassiveSupported = isPassiveSupported;
    }
    
    public synchronized void reportNumberOfDocuments(long sid, long prtid, long tid,
            boolean inRunningQueue, RecordCount rcCount) {

        long batchSize = 0; 
        // The record total grows by the documents counted for the total. Active servers are
        // updated in the run queue with a batch size of 0, and passive ones with the current time.
        numberOfTotalRecords += rcCount.getNumOfDocumentsForTotal();
        if (inRunningQueue) {
            runQueue.updateNumberOfDocuments(sid, prtid, tid, batchSize, rcCount);
            
        } else {
            long updateTime = System.currentTimeMillis();
            passiveServerQueue.updateNumberOfDocuments(sid, prtid, tid, updateTime, rcCount);
            
        }
    }


    public synchronized void resetNumberOfDocuments(long sid, long prtid,
            long tid, boolean inRunningQueue, long olddocv, long newdocv) {

        long batchSize = 0;
        // The record total grows by olddocv before the chosen queue is updated with the old and
        // new values.
        numberOfTotalRecords += olddocv;
        if (inRunningQueue) {
            runQueue.resetNumberOfDocuments(sid, prtid, tid, batchSize, olddocv, newdocv);
            
        } else {
            long updateTime = System.currentTimeMillis();
            passiveServerQueue.resetNumberOfDocuments(sid, prtid, tid, updateTime, olddocv, newdocv);
            
        }
        
     }
    
    public synchronized void rewindNumberOfDocuments(long sid, long prtid, long tid,
            boolean inRunningQueue, long olddocv) {

        // The record total always grows by olddocv, but only the run queue's counts are rewound;
        // when inRunningQueue is false no queue is updated.
        numberOfTotalRecords += olddocv;
        if (inRunningQueue)
            runQueue.rewindNumberOfDocuments(sid, prtid, tid, olddocv);
    }


    /**
     * Update the status of the job on memory 
     * @param sid
     * @param tid
     * @param ssStatus
     * @param tdStatus
     */
	public void reportJobOnMemory(long sid, long tid, short ssStatus,
			short tdStatus) {
		
		// Updates every passive entry with the sid, not only the first. The target must exist
		// there. When no entry matches, a RuntimeException is thrown.
		boolean found = false;
		for(int i = 0; i < passiveServerList.length;i++){
			TargetServerStatus ss = passiveServerList[i];
			if( ss.getSid() == sid ){
				found = true;
				ss.setStatus(ssStatus);
				TargetDataStatus tds = ss.getTargetDataStatus(tid);
				tds.setStatus(tdStatus);
			}
		}
		if( found == false ){
			throw new RuntimeException(
				new StringBuffer("StateManager.reportJobOnMemroy: Server was not found. (sid=")
				.append(sid).append(")").toString());
		}
	}

    public void setCdsrManager(CDSRepositoryManager cdsrManager) {
        // Must be set before addPassiveServerInfo, getURIStatus or getURIDump runs.
        this.cdsrManager = cdsrManager;
        
    }

    public synchronized boolean reportNumberOfCountedRecord(long sid, long num) {
        // The result is true when the server is not in the run queue, and false when the count was
        // added.
        boolean notFound = false;
        TargetServerStatus server = runQueue.getTSS(sid);
        if (server != null) {
            server.addNumberOfCountedTotalRecords(num);
        } else {
            notFound = true;
        }
        return notFound;
    }

    public synchronized void resetCountingRecords() {
        TargetServerStatus server = null;
        // Zeroes the counted total of every server in serverList.
        for (int i = 0; i < serverList.length; i++) {
            server = serverList[i];
            server.setNumberOfCountedTotalRecords(0);
        }
    }

    public synchronized void reportNumberOfRunningThreads(int numOfThread) {
        // loadTID compares this with maxThread, and getCrawlerStatus reports it.
        this.numOfThread = numOfThread;
    }

    public void registServerNameAsAlias(String alias, String serverName) {
        // The alias always maps to the server, replacing any earlier mapping of the same alias.
        // The reverse entry is stored only when the two differ, so a self-alias leaves
        // getAliasServerName returning the name unchanged.
        aliasToServerMap.put(alias, serverName);
        
        if (!alias.equals(serverName))
            serverToAliasMap.put(serverName, alias);
    }
    
    public String getOriginalServerName(String alias) {
        // An unregistered alias is returned as given.
        String ret = (String)aliasToServerMap.get(alias);
        if (ret == null)
            ret = alias;
        
        return ret;
    }
    
    public String getAliasServerName(String serverName) {
        // A server without an alias is returned under its own name.
        String ret = (String) serverToAliasMap.get(serverName);
        if (ret == null)
            ret = serverName;
        
        return ret;
    }

    /**
     * Get the status of the record for the specified uri.
     * @param uri
     * @throws com.ibm.es.crawler.state.StateRepositoryException
     */
    public String getURIStatus(String uri) throws StateRepositoryException {

        String message = null;
        // The URI is hashed to a 64-bit key, its CDS record is loaded, and the record is rendered
        // as XML with the ID map. CDS errors become a StateRepositoryException. close is always
        // attempted, and a failure there is only logged.
        try {
            cdsrManager.open();
            
            long stateKey = Hash.hash64(uri);
            
            message = URIRecord.generateXMLOutputForOneRecord(uri, cdsrManager.loadCDSRecord(stateKey), crawlSpaceIdMap); 
        } catch (CDSRepositoryException e) {
            Message errMsg = new Message(603987754,
            		Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e);
            throw new StateRepositoryException(errMsg);
        } finally {
            try {
                cdsrManager.close();
            } catch (CDSRepositoryException e) {
                logger.error(new Message(603987754,
                		Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e));
            }
        }

        return message;
    }
    
    public String getURIDump(String fullpath, String serverName, String targetName, String criteria, String type) 
        throws StateRepositoryException {
        
        String message = null;
        boolean isOpen = false;
        PrintWriter writer = null;
        // Writes in UTF-8. An unknown non-empty server or target name returns an error document
        // without dumping. A missing file gives a file-not-found document. Other CDS and encoding
        // errors become a StateRepositoryException.
        try {
        	// Append output to the file if the file already exists. 
            writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
            		new FileOutputStream(fullpath, true), "UTF-8")));
            cdsrManager.open();
            // The flag makes the finally block close the CDS manager only when open succeeded.
            isOpen = true;

            Long sid = null;
            if (serverName != null && serverName.length() != 0) {
                // A null or empty name means no server filter; a name without an id ends the dump
                // early.
                sid = crawlSpaceIdMap.getServerId(serverName);
                if (sid == null) {
                    message = URIRecord.generateErrorXMLMessage(fullpath, serverName);
                    return message;
                }
            }

            Long tid = null;
            if (targetName != null && targetName.length() != 0) {
                tid = crawlSpaceIdMap.getTargetId(targetName);
                if (tid == null) {
                    message = URIRecord.generateErrorXMLMessage(fullpath, serverName, targetName);
                    return message;
                }
            }
            CDSRepository.CDSRecordHandler handler = null;
            // XML output only when the type matches, ignoring case; anything else, null included,
            // gives CSV.
            if (type != null && type.equalsIgnoreCase(DUMP_FORMAT_XML)) {
                handler = new URIRecord.CDSRecordXMLFormatter(writer, crawlSpaceIdMap);
            } else {
                handler = new URIRecord.CDSRecordCSVFormatter(writer, crawlSpaceIdMap);
            }
            CDSRecordDefaultFilter filter = new CDSRecordDefaultFilter(sid, tid, handler, crawlSpaceIdMap);
            cdsrManager.dumpRecords(null, criteria, filter);
        } catch (CDSRepositoryException e) {
            Message errMsg = new Message(603987755,
            		Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e);
            throw new StateRepositoryException(errMsg);
        } catch (UnsupportedEncodingException e) {
            Message errMsg = new Message(603987755,
            		Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e);
            throw new StateRepositoryException(errMsg);
        } catch (FileNotFoundException e) {
            message = URIRecord.generateErrorXMLMessageFileNotFound(fullpath, serverName, targetName);        
            return message;
        } finally {
            // The writer is flushed and closed on every exit path, including the early error
            // returns.
            if (writer != null) {
                writer.flush();
                writer.close();
            }
            
            try {
                if (isOpen) {
                    cdsrManager.close();
                }
            } catch (CDSRepositoryException e) {
                logger.error(new Message(603987755,
                		Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e));
            }
        }
        
        // The success message is built only after dumpRecords returns without an exception.
        message = URIRecord.generateXMLSuccesDump(fullpath, serverName, targetName);

        return message;
    }
    
    /**
     * This initializer runs before the constructor body, so the map assigned in the constructor is
     * the one that stays.
     */
    private CrawlSpaceIDMap crawlSpaceIdMap = null;

}
