/*
 * Supervises one index build job for one collection partition on its own thread. run() checks the
 * search nodes, pauses the parser, and for a "main" build rewrites the store and runs the
 * generated-analysis passes. It then builds the main or delta index, and finally copies and
 * switches the new generation onto the search nodes through IndexCopyHandler before committing or
 * rolling back IndexBuildInfo. Each build step starts a CtrlIndexer session, launches the build,
 * polls its status with a growing sleep, and stops the session in a finally block. getProgress and
 * setForceExit run on other threads and use the object monitor around the shared phase fields,
 * copy handler and forceExit flag.
 */
package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.control.controller.common.IComponentControllerConstants;
import com.ibm.es.control.controller.common.IIndexBuildState;
import com.ibm.es.control.controller.common.IndexBuildHistory;
import com.ibm.es.control.controller.common.IndexBuildRecord;
import com.ibm.es.control.indexer.client.CtrlIndexer;
import com.ibm.es.control.indexer.common.IComponentIndexerConstants;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

import java.io.File;
import java.util.Date;
import com.ibm.es.oss.message.Codes;

/**
 * Class that supervises the build/copy of a particular index on a partition
 */
public class IndexBuildThread extends Thread implements IIndexBuildConstants, ICtrlErrorCodes, IIndexBuildState {

	/**
	 * Source name passed into every Message and audit record built here.
	 */
	private static final String	ES_FILE					= "IndexBuildThread.java";
	private static final String NEG_DOCS_FILE = "neg_docs.txt";
	private static final String TREVISTORE = "trevistore";
	/**
	 * Store directory name appended under a main generation directory, so that store paths take
	 * the form buildDir/<generation>/deltastore.
	 */
	private static final String DELTASTORE = "deltastore";
	/**
	 * Upper bound for retryCount in the polling loops. retryCount starts at 1 and grows only while
	 * it is below 4, so three failed status calls in a row are tolerated and the fourth is
	 * rethrown.
	 */
	private static final int STATUS_RETRY_COUNT = 4;
	/**
	 * Multiplied by retryCount to give a linear backoff: sleeps of 15, 30, 45 and 60 seconds as
	 * consecutive status calls fail.
	 */
	private static final int SLEEP_PERIOD = 15000;			// 15 seconds
	 
	/**
	 * Owning manager. It supplies the collection id, partition number, build directory, generation
	 * numbers and the persisted IndexBuildInfo.
	 */
	private IndexBuildManager	indexBuildManager	= null;
	    
	private String				buildType			= null;
	/**
	 * Set from another thread by setForceExit. The polling loops and throwOnForceExit read it
	 * between steps, so a running indexer build is abandoned only at the next check.
	 */
	private boolean				forceExit			= false;
	/**
	 * Shared with IndexCopyHandler and returned by getProgress under the key "trace".
	 */
	private StringBuffer		traceBuffer			= new StringBuffer("init " + new Date());
	/**
	 * Bit mask that starts with the main or delta bit set in the constructor. Phase bits are then
	 * added and removed through setStateBit and clearStateBit.
	 */
	private long				state				= 0L;
	private String				cid;
	private ComponentController controller;

	/**
	 * Indexer clients for this partition. Either may be null, so each build method checks the one
	 * it uses before starting a session.
	 */
	private CtrlIndexer			mainIndexer			= null;
	private CtrlIndexer			deltaIndexer		= null;

	/**
	 * Result code for the whole job: 0 on success, or the message code of the exception that ended
	 * run. It is passed to buildHistory.finishEntry and indexBuildManager.finishBuild.
	 */
	private long				successCode			= 0L;
	private IndexBuildHistory	buildHistory;
	/**
	 * Scratch Message reused by most methods. It is overwritten before each audit or log call and
	 * holds no lasting meaning.
	 */
	private Message				msg					= null;

	/**
	 * Non-null only while the copy phase is running. getProgress and setForceExit read it under
	 * the monitor, which is why run assigns and clears it inside synchronized blocks.
	 */
	private IndexCopyHandler	indexCopyHandler	= null;

	private long				currentBuildPhase	= 0L;			// 1 => store build, 2 => GA, 3 => main index, 4 => main delta / finished
	private long				currentCopyPhase	= 0L;			// 1 => copying, 2 => copied.

	/**
	 * Percentage reached within the generated-analysis phase. For link-based indexes it moves
	 * through 0, 33, 66 and 100; otherwise it moves from 0 to 100. getProgress scales it by the GA
	 * weight.
	 */
	private long				gaProgress			= 0L;

	/**
	 * Number of search manager sessions the copy phase targets, reported as totalNumberCopyPhases.
	 */
	private long				totalNumCopyPhases	= 0L;

	private long				jobId				= 0L;

	/**
	 * Becomes true once any search session lives on a node other than this controller's. It is
	 * evaluated only when more than one search session exists, and it gates the copy of the delta
	 * store into a snapshot after a concurrent delta build.
	 */
	private boolean				remoteSearch		= false;

	/**
	 * Set by copyDeltaStoreToSnapShot, handed to IndexCopyHandler, and deleted in run's final
	 * cleanup whenever it is non-null.
	 */
	private String				tempStorePath		= null;

	/**
	 * True after takeStoreSnapshot has resumed the parser. It lets run skip a second resume for
	 * concurrent delta builds.
	 */
	private boolean				parserResumed		= false;

	/**
	 * ORs the bit into state and audits the resulting mask. Being synchronized, it serialises with
	 * the other monitor users such as getProgress and setForceExit.
	 */
	private synchronized final void setStateBit(
			long bit) {
		final int functionId = 855638672;
		state |= bit;
		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_BUILD_STATE, ES_FILE, 0);
		msg.addArgument(cid);
		msg.addArgument(String.valueOf(state));
		AuditLogger.log(msg);
	}
	/**
	 * Clears the bit with AND NOT, so a mask of 0b0110 with bit 0b0100 cleared becomes 0b0010, and
	 * audits the new mask.
	 */
	private synchronized final void clearStateBit(
			long bit) {
		final int functionId = 855638673;
		state &= ~bit;
		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_BUILD_STATE, ES_FILE, 0);
		msg.addArgument(cid);
		msg.addArgument(String.valueOf(state));
		AuditLogger.log(msg);
	}
	
	/**
	 * Unsynchronised read, so a caller may see a mask from just before a concurrent set or clear.
	 */
	public long getBuildState() {
		return state;
	}

	public String getBuildType() {
		return buildType;
	}
	// only constructor - for fresh entries - assume all initialization is done in here
	public IndexBuildThread(
			IndexBuildManager indexBuildManager_, IndexBuildJob indexBuildJob_) throws CtrlException {
		final int functionId = 855638676;

		// The constructor takes the job data, looks up the main and delta indexers for this
		// partition, sets the build-kind bit, and opens a history entry keyed by jobId. The bit is
		// set directly here, without an audit record, because no other thread can see the object
		// yet.
		String buildType_ = indexBuildJob_.getBuildType();
		jobId = indexBuildJob_.getJobId();

		indexBuildManager = indexBuildManager_;
		buildType = buildType_;
		cid = indexBuildManager.getCollectionId();
		controller = indexBuildManager.getController();
		
		mainIndexer = controller.getIndexer(cid, indexBuildManager.getPartNum(), "main");
		deltaIndexer = controller.getIndexer(cid, indexBuildManager.getPartNum(), "delta");
		
		// Any build type other than exactly "main" is treated as a delta build here and in every
		// later buildType check.
		if (buildType.equals("main")) {
			state |= STATE_BIT_MAIN;
		} else {
			state |= STATE_BIT_DELTA;
		}

		buildHistory = indexBuildManager.getBuildHistory();
		// The history entry opened here is updated later by the phase start/end calls and closed
		// by finishEntry at the end of run.
		buildHistory.addEntry(buildType, jobId);
		buildHistory.setMasterJobId(jobId, indexBuildJob_.getMasterJobId());

	}
	
	
	/**
	 *  Completely rewrite the store.
	 *  @throws BaseException
	 */
	public void rewriteStore() throws BaseException {
		final int functionId = 855638679;
		// Rewrites the store as the first step of a main build. The main indexer must exist and be
		// stopped; a session is then started, a generation pair chosen, startBuild run with
		// release 0, and the status polled until it leaves RUNNING and NOT_EXIST. Any final status
		// other than DONE is an error, and the session started here is always stopped on the way
		// out.
		long status = 0L;
		boolean buildSessionStarted = false;
		
		successCode = 0;
		
		// Used here only to decide whether a "main" snapshot is requested.
		boolean isMainIndexBuild = (buildType.equals("main"));

		if (null == mainIndexer) {
			BaseException be = new BaseException(functionId, 50331653);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}
		try {
    		// A running indexer means another session owns it, so the method fails instead of
    		// sharing that session.
    		if (mainIndexer.getState() != IComponentState.STATE_NOT_RUNNING) {
    			BaseException be = new BaseException(functionId, 50331654);
    			be.getErrorMessage().addArgument(cid);
    			throw be;
    		}
			try {
				// Starting the session and setting the phase together under the monitor means
				// getProgress never sees the store phase without a started indexer.
				synchronized (this) {
					msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_START_STORE_REWRITE, ES_FILE, 0);
					msg.addArgument(cid);
					AuditLogger.log(msg);

					mainIndexer.start();
					buildSessionStarted = true;
					
					currentBuildPhase = IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_REWRITE;
				}
				long releaseNo = 0L;
				long prevStore = 0L; 
				long currStore = 0L;
				boolean isFirst = false;
				
				// Generation choice: the very first build uses prev 0 and curr 1. After a cleared
				// collection the build is also flagged first, but its numbers come from the
				// manager. Otherwise prev is the current main number and curr is the next one the
				// manager reports.
				if (indexBuildManager.isFirstIndexBuild()) {
					isFirst = true;
					prevStore = 0L;
					currStore = 1L;
				}
				else if (indexBuildManager.getIndexBuildInfo().isCollectionCleared()) {
					//IndexBuildThread will be the first IBT to run after the collection was cleared, increment 1 from cleared value
					isFirst = true;
					prevStore = indexBuildManager.getCurrentMainIndexBuildNumber();
					currStore = indexBuildManager.getNextMainIndexBuildNumber();
				}
				else {
					prevStore = indexBuildManager.getCurrentMainIndexBuildNumber();
					currStore = indexBuildManager.getNextMainIndexBuildNumber();
				}
			
				// -1 marks that no delta generation belongs to a store or main build.
				long currDelta = -1L;
				buildHistory.setGenerations(jobId, currStore, currDelta);
				
				// Notify Logger that Store Rebuild started.
				String arg = ( " prevMain: " + prevStore + " currMain: "+ currStore + " currDelta: " +currDelta + " isFirst: " + isFirst);
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_STORE_REWRITE_PROPERTIES, ES_FILE, 0);
				msg.addArgument(buildType);
				msg.addArgument(cid);
				msg.addArgument(arg);
				AuditLogger.log(msg);

				String snapshotId = null;
				// The "main" snapshot is requested only for a non-first main build in concurrent
				// main-delta mode; in every other case snapshotId stays null.
				if ( controller.isConcurrentMainDelta() && isMainIndexBuild && !isFirst) {	// Run a snapshot if MainDelta built concurrently & a full rebuild is done
					snapshotId = "main";
				}
				// If forceExit is already set, startBuild is skipped, status keeps its initial 0
				// and the polling loop does not run.
				if (!forceExit) {
					mainIndexer.startBuild(indexBuildManager.getIndexBuildDir(), releaseNo, prevStore, currStore, currDelta, isFirst, snapshotId);
					
					// Gives the indexer five seconds to register the build before the first status
					// call.
					sleep(5000L);
					
					status = mainIndexer.getBuilderStatus();
				}
				// wait until we get a "not start" status
				long retryCount = 1L;

				// NOT_EXIST is treated like RUNNING, as a build not yet visible, so polling
				// continues until any other status arrives or a forced exit is requested.
				while (((IComponentIndexerConstants.STATUS_RUNNING == status) || (IComponentIndexerConstants.STATUS_NOT_EXIST == status)) && (!forceExit)) {
					try {
						sleep(SLEEP_PERIOD * retryCount);
						
						status = mainIndexer.getBuilderStatus();
						// back to 1 retry count as we were able to get status.
						retryCount = 1L;
					} catch (BaseException be) {
						// Only these two message codes are treated as transient. Setting status to
						// RUNNING keeps the loop alive, and the next sleep grows with retryCount;
						// any other error, or the fourth failure in a row, ends the loop by
						// rethrowing.
						if(((be.getErrorMessage().getMessageCode() == 251658499) || 
								(be.getErrorMessage().getMessageCode() == 251658523)) 
								&& (retryCount < STATUS_RETRY_COUNT)) {
							retryCount++;
							status = IComponentIndexerConstants.STATUS_RUNNING;
						} else {
							throw be;						
						}
					}
				}
			} catch (BaseException be) {
				// Logs the failure and, if a session was started, appends the messages the indexer
				// produced. An error naming the collection is then put in front before rethrowing.
				Logger.log(be);
				// need to get messages that may have been produced by the server.
				if (buildSessionStarted) {
					MessageList errMsgList = mainIndexer.getErrorMessageList();
					if (errMsgList != null) {
						be.addMessages(errMsgList);
					}
				}
				msg = new Message(Message.LevelError, functionId, 50333665, ES_FILE, 0);
				msg.addArgument(cid);
				be.insertMessage(msg);
				throw be;
			} catch (Throwable e) {
				// Non-BaseException failures are wrapped together with their stack trace text so
				// that the caller sees a single exception type.
				BaseException be = new BaseException(functionId, 50333666, e);
				be.getErrorMessage().addArgument(cid);
				be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
				if (buildSessionStarted) {
					MessageList errMsgList = mainIndexer.getErrorMessageList();
					if (errMsgList != null) {
						be.addMessages(errMsgList);
					}
				}
				throw be;
			} finally {
				// Runs on success and failure alike, recording the last status and whether a
				// forced exit was requested.
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_STORE_REWRITE_DONE, ES_FILE, 0);
				msg.addArgument(cid);
				msg.addArgument(String.valueOf(status));
				msg.addArgument(String.valueOf(forceExit));
				AuditLogger.log(msg);
			}
			// Any status other than DONE, including a loop cut short by forceExit, fails here.
			// throwOnForceExit is called so that its message is attached when the stop was forced;
			// it is caught to keep the build failure as the thrown exception.
			if (IComponentIndexerConstants.STATUS_DONE != status) {
				BaseException be = new BaseException(functionId, 50333665);
				be.getErrorMessage().addArgument(cid);
				try {
					throwOnForceExit(functionId);
					if (buildSessionStarted) {
						MessageList errMsgList = mainIndexer.getErrorMessageList();
						if (errMsgList != null) {
							be.addMessages(errMsgList);
						}
					}
				}
				catch (BaseException feex) {
					be.addMessages(feex.getMessages());
				}
				throw be;
			}
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_STORE_REWRITE_SUCCESS, ES_FILE, 0);
			msg.addArgument(cid);
			AuditLogger.log(msg);
		} finally {
			// The session is stopped only if this method started it. A failure to stop is logged,
			// not thrown, so it cannot replace the exception already propagating.
			if (buildSessionStarted) {
				try {
					synchronized (this) {
						msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEXER_TERMINATE, ES_FILE, 0);
						msg.addArgument(cid);
						AuditLogger.log(msg);
						mainIndexer.stop();
					}
				} catch (Throwable e) {
					CtrlException.logStackTrace(e);
				}
			}
		}
	}
	
	
	/**
	 * @param generatedAnalysisPhase
	 * @throws BaseException
	 */
	public void runGA(String generatedAnalysisPhase) throws BaseException {
		// Runs one generated-analysis pass on the main indexer with the same start, poll and stop
		// pattern as rewriteStore. It writes into the same new main generation, and run calls it
		// only for main builds after rewriteStore.
		final int functionId = 855638680;
		long status = 0L;
		boolean buildSessionStarted = false;
		
		successCode = 0;
		
		if (null == mainIndexer) {
			BaseException be = new BaseException(functionId, 50331653);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}
		try {
			
			if (mainIndexer.getState() != IComponentState.STATE_NOT_RUNNING) {
    			BaseException be = new BaseException(functionId, 50331654);
    			be.getErrorMessage().addArgument(cid);
    			throw be;
    		}
			// Phase names map to the release number passed to startBuild: "dups" to 1,
			// "anchorText" to 2 and "rank" to 3. Any other name fails before a session is started.
			long releaseNo = 1L;
			if ("dups" == generatedAnalysisPhase) {
				releaseNo = 1L;
			} else if ("anchorText" == generatedAnalysisPhase) {
				releaseNo = 2L;
			} else if ("rank" == generatedAnalysisPhase) {
				releaseNo = 3L;
			} else {
				//Throw an exception, invalid generatedAnalysisPhase value
				BaseException be = new BaseException(functionId, 50333069);
    			be.getErrorMessage().addArgument(generatedAnalysisPhase);
    			throw be;
			}

			try {
				// Notify Logger that Generated Analysis started.
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_GA_PHASE_START, ES_FILE, 0);
				msg.addArgument(generatedAnalysisPhase);
				msg.addArgument(cid);
				AuditLogger.log(msg);

				// Unlike rewriteStore, the start is not done under the monitor and the phase is
				// not set here; run sets INDEX_BUILD_PHASE_MAIN_GA before the first pass.
				mainIndexer.start();
				buildSessionStarted = true;

				boolean isFirst = false;
				long prevGA = 0L; 
				long currGA = 0L;
				
				// Uses the same generation rule as rewriteStore, so every pass targets the main
				// generation the store rewrite just produced.
				if (indexBuildManager.isFirstIndexBuild()) {
					isFirst = true;
					prevGA = 0L;
					currGA = 1L;
				}
				else if (indexBuildManager.getIndexBuildInfo().isCollectionCleared()) {
					//IndexBuildThread will be the first IBT to run after the collection was cleared, increment 1 from cleared value
					isFirst = true;
					prevGA = indexBuildManager.getCurrentMainIndexBuildNumber();
					currGA = indexBuildManager.getNextMainIndexBuildNumber();
				}
				else {
					prevGA = indexBuildManager.getCurrentMainIndexBuildNumber();
					currGA = indexBuildManager.getNextMainIndexBuildNumber();
				}
			
				long currDelta = -1L;
				buildHistory.setGenerations(jobId, currGA, currDelta);
				
				String arg = ( " prevMain: " + prevGA + " currMain: "+ currGA + " currDelta: " +currDelta + " isFirst: " + isFirst);
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_GA_PHASE_START_PROPERTIES, ES_FILE, 0);
				msg.addArgument(generatedAnalysisPhase);
				msg.addArgument(buildType);
				msg.addArgument(cid);
				msg.addArgument(arg);
				AuditLogger.log(msg);
				if (!forceExit) {
					// This startBuild form takes no snapshot id, so analysis passes never run
					// against a snapshot.
					mainIndexer.startBuild(indexBuildManager.getIndexBuildDir(), releaseNo, prevGA, currGA, currDelta, isFirst);
					
					sleep(5000L);
				
					status = mainIndexer.getBuilderStatus();
				}
				// wait until we get a "not start" status
				long retryCount = 1L;
				while (((IComponentIndexerConstants.STATUS_RUNNING == status) || (IComponentIndexerConstants.STATUS_NOT_EXIST == status)) && (!forceExit)) {
					try {
						sleep(SLEEP_PERIOD * retryCount);
					
						status = mainIndexer.getBuilderStatus();
						// back to 1 retry count as we were able to get status.
						retryCount = 1L;
					} catch (BaseException be) {
						if(((be.getErrorMessage().getMessageCode() == 251658499) || 
								(be.getErrorMessage().getMessageCode() == 251658523)) 
								&& (retryCount < STATUS_RETRY_COUNT)) {
							retryCount++;
							status = IComponentIndexerConstants.STATUS_RUNNING;
						} else {
							throw be;						
						}
					}
				}
			} catch (BaseException be) {
				Logger.log(be);
				// need to get messages that may have been produced by the server.
				if (buildSessionStarted) {
					MessageList errMsgList = mainIndexer.getErrorMessageList();
					if (errMsgList != null) {
						be.addMessages(errMsgList);
					}
				}
				// The error names the phase, collection and build type, so a failure in one of
				// several passes can be told apart.
				msg = new Message(Message.LevelError, functionId, 50333667, ES_FILE, 0);
				msg.addArgument(generatedAnalysisPhase);
				msg.addArgument(cid);
				msg.addArgument(buildType);

				be.insertMessage(msg);
				throw be;
			} catch (Throwable e) {
				BaseException be = new BaseException(functionId, 50333668, e);
				be.getErrorMessage().addArgument(generatedAnalysisPhase);
				be.getErrorMessage().addArgument(cid);
				be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
				if (buildSessionStarted) {
					MessageList errMsgList = mainIndexer.getErrorMessageList();
					if (errMsgList != null) {
						be.addMessages(errMsgList);
					}
				}
				throw be;
			} finally {
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_GA_PHASE_DONE, ES_FILE, 0);
				msg.addArgument(generatedAnalysisPhase);
				msg.addArgument(cid);
				msg.addArgument(String.valueOf(status));
				msg.addArgument(Boolean.toString(forceExit));
				AuditLogger.log(msg);
			}
			// Same end-of-poll check as rewriteStore: a status other than DONE fails, with any
			// forced-exit reason attached.
			if (IComponentIndexerConstants.STATUS_DONE != status) {
				BaseException be = new BaseException(functionId, 50333667);
				be.getErrorMessage().addArgument(generatedAnalysisPhase);
				be.getErrorMessage().addArgument(cid);
				be.getErrorMessage().addArgument(buildType);
				try {
					throwOnForceExit(functionId);
					if (buildSessionStarted) {
						MessageList errMsgList = mainIndexer.getErrorMessageList();
						if (errMsgList != null) {
							be.addMessages(errMsgList);
						}
					}
				}
				catch (BaseException feex) {
					be.addMessages(feex.getMessages());
				}
				throw be;
			}
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_GA_PHASE_SUCCESSFUL, ES_FILE, 0);
			msg.addArgument(generatedAnalysisPhase);
			msg.addArgument(cid);
			AuditLogger.log(msg);

		} finally {
			if (buildSessionStarted) {
				try {
					synchronized (this) {
						msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_GA_PHASE_TERMINATE, ES_FILE, 0);
						msg.addArgument(generatedAnalysisPhase);
						msg.addArgument(cid);
						AuditLogger.log(msg);
						mainIndexer.stop();
					}
				} catch (Throwable e) {
					CtrlException.logStackTrace(e);
				}
			}
		}
	}

	/**
	 * Runs the indexer's consistency check on the given generations and waits for it with the same
	 * retry rules as the build loops. It does not start or stop a session, so the caller must
	 * already have the indexer running. An interrupted sleep is ignored and polling simply
	 * continues.
	 */
	public void validateIndexStructure(long currMain, long currDelta, CtrlIndexer indexer, String snapshotId) throws BaseException {
		final int functionId = 855639550;

		long consistencyStatus;
		try {
			// The snapshot form is used when buildIndex built against a snapshot, so the check
			// reads the same store the build used.
			if (snapshotId == null)
				indexer.startConsistency(indexBuildManager.getIndexBuildDir(), currMain, currDelta);
			else
				indexer.startConsistency(indexBuildManager.getIndexBuildDir(), currMain, currDelta, snapshotId);
		} catch (BaseException be) {
			throw be;
		}
		// wait until we get a "not start" status
		long retryCount = 1L;
		try {
			consistencyStatus = indexer.getConsistencyStatus();
		} catch (CtrlException ce) {
			throw ce;
		}
		// As in the build loops, NOT_EXIST counts as not yet started and polling continues.
		while ((IComponentIndexerConstants.STATUS_RUNNING == consistencyStatus || IComponentIndexerConstants.STATUS_NOT_EXIST == consistencyStatus) && (!forceExit)) {
			try {
				sleep(SLEEP_PERIOD * retryCount);

			} catch (InterruptedException e) {
			}
			try {
				consistencyStatus = indexer.getConsistencyStatus();
				// back to 1 retry count as we were able to get status.
				retryCount = 1L;
			} catch (CtrlException ce) {
				// Same two transient codes and the same three-retry limit as the build loops.
				if (((ce.getErrorMessage().getMessageCode() == 251658499)
						|| (ce.getErrorMessage().getMessageCode() == 251658523))
						&& (retryCount < STATUS_RETRY_COUNT)) {
					retryCount++;
					consistencyStatus = IComponentIndexerConstants.STATUS_RUNNING;
				} else {
					throw ce;
				}
			}
		}
		
		// Checked before the status test so that a forced stop reports as a forced exit rather
		// than as a wrong status.
		throwOnForceExit(functionId);

		if (consistencyStatus != IComponentIndexerConstants.STATUS_DONE) {
			BaseException be = new BaseException(functionId, 50331672);
			be.getErrorMessage().addArgument(consistencyStatus);
			be.getErrorMessage().addArgument(String.valueOf(forceExit));
			throw be;
		}
	}

	
	/**
	 *  Build Main or Delta Index
	 *  @throws BaseException
	 */
	public void buildIndex(boolean isMainDelta) throws BaseException {
		// Builds the main index, the delta index, or, when isMainDelta is true, the main-delta
		// pass that buildMainDelta triggers after a concurrent main build. It starts a session,
		// picks generation numbers, runs and polls the build, and validates the result when
		// documents were indexed. It then persists the new generation numbers in IndexBuildInfo
		// and, for a concurrent non-first main build, runs the main-delta pass, restoring the old
		// numbers if that pass fails.
		final int functionId = 855638681;
		long status = 0L;
		boolean buildSessionStarted = false;
		long noOfDocs = 0;
		
		successCode = 0;
		
		boolean isMainIndexBuild = (buildType.equals("main"));
		// A main build with isMainDelta false gives isMain true. A main build's main-delta pass
		// gives false, and so does any delta build.
		boolean isMain = isMainDelta ? false: isMainIndexBuild;
		boolean isFirst = false;
		CtrlIndexer indexer = null;
		
		// The bit set here is cleared in the final block, so it marks exactly the time this call
		// is active.
		if (isMain) {
			setStateBit(STATE_BIT_MAIN_INDEX);
		} else {
			setStateBit(STATE_BIT_DELTA_INDEX);
		}
		
		// The indexer follows the build type, not isMain, so the main-delta pass of a main build
		// also runs on mainIndexer.
		if (isMainIndexBuild) {
			indexer = mainIndexer;	
		} else {
			indexer = deltaIndexer;
		}
		
		if (null == indexer) {
			BaseException be = new BaseException(functionId, 50331653);
			be.getErrorMessage().addArgument(cid);
			throw be;
		}
		try {
			if (indexer.getState() != IComponentState.STATE_NOT_RUNNING) {
    			BaseException be = new BaseException(functionId, 50331654);
    			be.getErrorMessage().addArgument(cid);
    			throw be;
    		}
			String type;
			if (isMainDelta) {
				type = "main-delta";
			} else {
				type = buildType;
			}
			
			String snapshotId = null;
			long prevMain;
			long currMain;
			long currDelta;
			try {
				
				synchronized (this) {
					msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_BUILD_START, ES_FILE, 0);
					msg.addArgument(type);
					msg.addArgument(cid);
					AuditLogger.log(msg);

					indexer.start();
					buildSessionStarted = true;

					// The phase getProgress reports is chosen here: main-delta, main index or
					// delta index.
					if (isMainDelta) {
						currentBuildPhase = IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_DELTA_INDEX;
					} else if (isMainIndexBuild) {
						currentBuildPhase = IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_INDEX;
					} else {
						currentBuildPhase = IComponentControllerConstants.INDEX_BUILD_PHASE_DELTA_INDEX;
					}
				}

				long releaseNo = 0L;
				// Release 4 is the full main rebuild. Release 5 covers the incremental builds,
				// both delta and main-delta.
				if (isMain) { // Main Index rebuild [not incremental]
					releaseNo = 4L;

					if (indexBuildManager.isFirstIndexBuild()) {
						isFirst = true;
						prevMain = 0L;
						currMain = 1L;
					} else if (indexBuildManager.getIndexBuildInfo().isCollectionCleared()) {
						//IndexBuildThread will be the first IBT to run after the collection was cleared, increment 1 from cleared value
						isFirst = true;
						prevMain = indexBuildManager.getCurrentMainIndexBuildNumber();
						currMain = indexBuildManager.getNextMainIndexBuildNumber();
					} else {
						prevMain = indexBuildManager.getCurrentMainIndexBuildNumber();
						currMain = indexBuildManager.getNextMainIndexBuildNumber();
					}
					
					// A full main build owns no delta generation yet, so -1 is stored as the
					// current delta below.
					currDelta = -1L;
					
				} else {
					releaseNo = 5L;

					// Incremental builds extend the current main generation and use the previous
					// main generation as their base.
					currMain = indexBuildManager.getCurrentMainIndexBuildNumber();
					prevMain = indexBuildManager.getPreviousMainIndexBuildNumber();
					
					if (-1 == prevMain) // we must have just taken our first main index.  This means use it as prevmain
						prevMain = currMain;
					
					// Example: with current main 3 and no previous main, prevMain becomes 3,
					// currMain stays 3, and currDelta is whatever next delta number the manager
					// reports.
					currDelta = indexBuildManager.getNextDeltaIndexBuildNumber();
				}
				
				buildHistory.setGenerations(jobId, currMain, currDelta);
				
				String arg = ( " prevMain: " + prevMain + " currMain: "+ currMain + " currDelta: " +currDelta + " isFirst: " + isFirst);
				
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_BUILD_START_PROPERTIES, ES_FILE, 0);
				msg.addArgument(type);
				msg.addArgument(cid);
				msg.addArgument(arg);
				AuditLogger.log(msg);
				// Delta builds run against their own snapshot when main and delta are built concurrently
				if(controller.isConcurrentMainDelta() && !isMainIndexBuild) {
					// For a delta build in concurrent mode the snapshot id is "delta" plus the new
					// delta number, for example "delta7". takeStoreSnapshot names a delta build's
					// snapshot the same way.
					snapshotId = new StringBuffer().append("delta").append(Long.toString(currDelta)).toString();
				}
			
				if (!forceExit) {
					indexer.startBuild(indexBuildManager.getIndexBuildDir(), releaseNo, prevMain, currMain, currDelta, isFirst, snapshotId);
					
					sleep(5000L);

					try {
						// A failure of this first status call is audited and rethrown without the
						// retry handling the loop below applies.
						status = indexer.getBuilderStatus();
					} catch (BaseException be) {
						AuditLogger.log(be);
						throw be;
					}
				}
	
				// wait until we get a "not start" status
				long retryCount = 1L;

				while (((IComponentIndexerConstants.STATUS_RUNNING == status) || (IComponentIndexerConstants.STATUS_NOT_EXIST == status)) && (!forceExit)) {
					try {
						sleep(SLEEP_PERIOD * retryCount);
	
						status = indexer.getBuilderStatus();
						// back to 1 retry count as we were able to get status.
						retryCount = 1L;
					} catch (BaseException be) {
						if (((be.getErrorMessage().getMessageCode() == 251658499) || (be.getErrorMessage().getMessageCode() == 251658523))
								&& (retryCount < STATUS_RETRY_COUNT)) {
							retryCount++;
							status = IComponentIndexerConstants.STATUS_RUNNING;
						} else {
							throw be;
						}
					}
				}

			} finally {
				// Always audits the build type, last status and forceExit, including when an
				// exception is leaving the block.
				msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_BUILD_DONE, ES_FILE, 0);
				msg.addArgument(type);
				msg.addArgument(cid);
				msg.addArgument(String.valueOf(status));
				msg.addArgument(String.valueOf(forceExit));
				AuditLogger.log(msg);
			}
			// The delta-build forced-exit warning (50331698) from throwOnForceExit is rethrown
			// as-is. Any other forced-exit message is attached to the build-failed error.
			if (IComponentIndexerConstants.STATUS_DONE != status) {
				BaseException be = new BaseException(functionId, 50331656);
				be.getErrorMessage().addArgument(buildType);
				be.getErrorMessage().addArgument(cid);
				try {
					throwOnForceExit(functionId);
					if (buildSessionStarted) {
						MessageList errMsgList = indexer.getErrorMessageList();
						if (errMsgList != null) {
							be.addMessages(errMsgList);
						}
					}
				}
				catch (BaseException feex) {
					if (feex.getErrorMessage().getMessageCode() == 50331698)
						throw feex;
					be.addMessages(feex.getMessages());
				}
				throw be;
			}
			// On successful completion of the Index Build
			// Verify the Index structure for any inconsistencies
			boolean isValidIndex = true;
			BaseException consistencyException = null;
			
			// Get No of docs indexed
			noOfDocs = indexer.getDocStatistics();
			// With zero (or a negative number of) documents the consistency check is skipped and
			// the index is accepted.
			if (noOfDocs > 0)
			{
				try {
					validateIndexStructure(currMain, currDelta, indexer, snapshotId);
				} catch (BaseException be1) {
					consistencyException = be1;
					isValidIndex = false;
				}
			}
			// A failed check becomes error 50331674 carrying the check's messages. The one
			// exception is the delta-build forced-exit warning, which is thrown unchanged.
			if (!isValidIndex) {
				BaseException be = new BaseException(functionId, 50331674);
				if(consistencyException != null) {
					if (consistencyException.getErrorMessage().getMessageCode() == 50331698)
						be = consistencyException;
					else {
						Logger.log(consistencyException);
						be.addMessages(consistencyException.getMessages());
					}
				}
				throw be;															
			}		
			long saveMainGen = -1L;
			long saveDeltaGen = -1L;
			// Success so update information.
			IndexBuildInfo buildInfo = indexBuildManager.getIndexBuildInfo();
			// In concurrent mode a successful main build raises the main-delta flag. If it is not
			// the first build, the running delta build for this partition is stopped, and the old
			// main and delta numbers are kept so the main-delta pass can be undone.
			if (controller.isConcurrentMainDelta() && isMain) {
				indexBuildManager.setInMainDeltaFlag();						// flag will be unset on failure as well
				if (!isFirst) {
					controller.stopIndexBuild(cid, "delta", Integer.toString(indexBuildManager.getPartNum()));
					saveMainGen = prevMain;
					saveDeltaGen = buildInfo.getCurrentDeltaIndexBuildNumber();
				}
			}
			// The rollback file is written for main and delta builds but not for the main-delta
			// pass, so the rollback point stays at the state before the main build.
			if (!isMainDelta) {
				buildInfo.saveRollbackFile();
			}
			if (isMain) {
				buildInfo.setCurrentMainIndexBuild(currMain);
			}
			// For a full main build currDelta is -1, so the stored delta generation is reset along
			// with the new main generation.
			buildInfo.setCurrentDeltaIndexBuild(currDelta);

			// Persisted before the main-delta pass, so the new numbers are on disk while that pass
			// runs.
			buildInfo.save();
			
			// Example: old main 4 with delta 2, new main 5. If the main-delta pass fails, main 4
			// and delta 2 are saved back and the exception propagates.
			if (controller.isConcurrentMainDelta() && isMain && !isFirst) {
				try {
					buildMainDelta(saveMainGen, currMain);
				}
				catch (BaseException e) {
					buildInfo.setCurrentMainIndexBuild(saveMainGen);
					buildInfo.setCurrentDeltaIndexBuild(saveDeltaGen);
					buildInfo.save();											// rollback main and delta back to previous entry in build file
					throw e;
				}
			}
			
			// The document count and phase-done bit are recorded only after validation,
			// persistence and any main-delta pass have all succeeded.
			buildHistory.setNoOfDocs(jobId, noOfDocs);
			setStateBit(STATE_BIT_INDEX_PHASE_DONE);

			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_BUILD_INFO, ES_FILE, 0);
			msg.addArgument(buildInfo.getFileName());
			msg.addArgument(buildInfo.toString());
			AuditLogger.log(msg);
			
			// Report the number of indexed documents
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_BUILD_SUCCESS, ES_FILE, 0);
			msg.addArgument(type);
			msg.addArgument(cid);
			msg.addArgument(String.valueOf(noOfDocs));
			AuditLogger.log(msg);

		} catch (BaseException be) {
			// 50331656 already carries the build-failed message this catch would add, and 50331698
			// is the delta-build forced-exit warning, so both pass through unchanged. Any other
			// error is logged, given the indexer's messages, and headed by a build-failed message.
			int msgCode = be.getErrorMessage().getMessageCode();
            if (msgCode == 50331656 || msgCode == 50331698)
            	throw be;
			Logger.log(be);
			// need to get messages that may have been produced by the server.

			if (buildSessionStarted) {
				MessageList errMsgList = indexer.getErrorMessageList();
				if (errMsgList != null) {
					be.addMessages(errMsgList);
				}
			}
			msg = new Message(Message.LevelError, functionId, 50331656, ES_FILE, 0);
			msg.addArgument(buildType);
			msg.addArgument(cid);
			be.insertMessage(msg);
			throw be;
		} catch (Throwable e) {
			// Unexpected throwables are wrapped with their stack trace. The indexer's messages are
			// not collected on this path.
			BaseException be = new BaseException(functionId, 50333672, e);
			be.getErrorMessage().addArgument(cid);
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw be;
		} finally {
			if (buildSessionStarted) {
				// The session is stopped only if this call started it and it is still running. The
				// main-delta pass may already have stopped it, and a stop failure is logged, not
				// thrown.
				if (indexer.getState() != IComponentState.STATE_NOT_RUNNING) {
					try {
						synchronized (this) {
							msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_SESSION_TERMINATE, ES_FILE, 0);
							msg.addArgument(cid);
							AuditLogger.log(msg);
							indexer.stop();
						}
					} catch (Throwable e) {
						BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
						be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
						Logger.log(be);
					}
				}
			}
			// During the main-delta pass the nested call clears its delta bit first; the outer
			// call clears the main bit when it returns.
			if (isMain)
				clearStateBit(STATE_BIT_MAIN_INDEX);
			else
				clearStateBit(STATE_BIT_DELTA_INDEX);
		}
	}
	
	/**
	 * Runs after a concurrent main build. It pauses the parser, then stops the main session so the
	 * copy can run its own. It copies the delta store from the previous generation's "main"
	 * snapshot into the new generation, then builds the main-delta index with buildIndex(true).
	 * The parser pause is released in run's final block.
	 */
	private void buildMainDelta(long prevMain, long currMain) throws BaseException {
		final int functionId = 855640696;
		
		pauseParser();
		
		throwOnForceExit(functionId);
		
		try {
			// A failure to stop is only logged, because the copy below starts the indexer again
			// whenever it is not running.
			mainIndexer.stop();
		}
		catch (BaseException e) {
			Logger.log(e);
		}
		copyDeltaStoreFromSnapshot(prevMain, currMain, mainIndexer);
		buildIndex(true);

	}
	
	/**
	 * Copies prevMain's deltastore into currMain's deltastore from the "main" snapshot, for
	 * example buildDir/4/deltastore to buildDir/5/deltastore. The indexer is started only if it
	 * was stopped, and it is stopped afterwards only if this method started it.
	 */
	private void copyDeltaStoreFromSnapshot(long prevMain, long currMain, CtrlIndexer indexer) throws BaseException {
		final int functionId = 855640697;
		boolean startedLocally = false;
		String srcStorePath = new StringBuffer().append(indexBuildManager.getIndexBuildDir()).append(Env.file_separator)
				.append(Long.toString(prevMain)).append(Env.file_separator).append(DELTASTORE).toString();
		String targetStorePath = new StringBuffer().append(indexBuildManager.getIndexBuildDir()).append(Env.file_separator)
				.append(Long.toString(currMain)).append(Env.file_separator).append(DELTASTORE).toString();
		
		try {
			throwOnForceExit(functionId);
			if (indexer.getState() == IComponentState.STATE_NOT_RUNNING) {
				indexer.start();
				startedLocally = true;
			}
			
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_COPY_FROM_SNAPSHOT, ES_FILE, 0);
			msg.addArgument("main");
			msg.addArgument(srcStorePath);
			msg.addArgument(targetStorePath);
			msg.addArgument(cid);
			AuditLogger.log(msg);
			
			indexer.copyStoreFromSnapshot(srcStorePath, targetStorePath, "main");
		} catch (BaseException be) {
			Logger.log(be);
			msg = new Message(Message.LevelError, functionId, 50331694, ES_FILE, 0);			
			msg.addArgument("main");
			msg.addArgument(cid);
			be.insertMessage(msg);
			throw be;
		}
		finally {
			try {
				if (startedLocally && (indexer.getState() != IComponentState.STATE_NOT_RUNNING)) {
					indexer.stop();
				}
			}
			catch (BaseException e) {
				Logger.log(e);
			}
		}
	}

	/**
	 * Prepares the tempstore directory next to currMain's deltastore and has the delta indexer
	 * copy the store there under snapshotId, for IndexCopyHandler to pick up. The field is set
	 * before the directory checks, so run's final cleanup removes the path even when this method
	 * fails.
	 */
	private void copyDeltaStoreToSnapShot(long currMain, String snapshotId) throws BaseException {
		final int functionId = 855640723;
		String srcStorePath = new StringBuffer().append(indexBuildManager.getIndexBuildDir()).append(Env.file_separator)
				.append(Long.toString(currMain)).append(Env.file_separator).append(DELTASTORE).toString();
		tempStorePath = new StringBuffer().append(indexBuildManager.getIndexBuildDir()).append(Env.file_separator)
				.append(Long.toString(currMain)).append(Env.file_separator).append("tempstore").toString();
		File target = new File(tempStorePath);
		// A missing directory is created. A path that exists but is not a directory, or a
		// directory that cannot be made, stops the copy before any indexer session is opened.
		if (!target.exists()) {
			if(!target.mkdir()) {
				BaseException be = new BaseException(functionId, 50336465);
				be.getErrorMessage().addArgument(tempStorePath);
				throw be;
			}
		}
		else {
			if (!target.isDirectory()) {		// Something that isn't a directory already exists!
				BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_A_DIRECTORY);
				be.getErrorMessage().addArgument(tempStorePath);
				throw be;
			}
		}
		try {
			if (deltaIndexer.getState() == IComponentState.STATE_NOT_RUNNING) {
				deltaIndexer.start();
			}
			
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_COPY_TO_SNAPSHOT, ES_FILE, 0);
			msg.addArgument(snapshotId);
			msg.addArgument(srcStorePath);
			msg.addArgument(tempStorePath);
			msg.addArgument(cid);
			AuditLogger.log(msg);
			
			deltaIndexer.copyStoreToSnapshot(srcStorePath, tempStorePath, snapshotId);
		} catch (BaseException be) {
			Logger.log(be);
			msg = new Message(Message.LevelError, functionId, 50331695, ES_FILE, 0);			
			msg.addArgument(snapshotId);
			msg.addArgument(cid);
			be.insertMessage(msg);
			throw be;
		}
		finally {
			try {
				// Unlike copyDeltaStoreFromSnapshot, the delta indexer is stopped whenever it is
				// running, whether or not this method started it.
				if (deltaIndexer.getState() != IComponentState.STATE_NOT_RUNNING) {
					deltaIndexer.stop();
				}
			}
			catch (BaseException e) {
				Logger.log(e);
			}
		}
	}
	
	/**
	 * Asks the controller to pause this collection's parser. If either of the two listed codes is
	 * in the messages, the parser is treated as not running: the error is audited and ignored. Any
	 * other failure propagates.
	 */
	private void pauseParser() throws BaseException {
		final int functionId = 855640698;
		try {
			controller.pauseParser(cid);
		} catch (BaseException e) {
			if (e.getMessages().doesContain(50336471) || e.getMessages().doesContain(251658498)) {
				AuditLogger.log(e);
				Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_PARSER_NOT_RUNNING, ES_FILE, 0);
				msg.addArgument(cid);
				AuditLogger.log(msg);
			} else {
				throw e;
			}
		}
		catch (Throwable e) {
			BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			be.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw be;
		}
	}
	
	/**
	 * The counterpart of pauseParser with the same tolerance: the two listed codes are audited and
	 * ignored, and everything else propagates.
	 */
	private void resumeParser() throws BaseException {
		final int functionId = 855641162;
		try {
			controller.resumeParser(cid);
		} catch (BaseException e) {
			if (e.getMessages().doesContain(50336471) || e.getMessages().doesContain(251658498)) {
				AuditLogger.log(e);
				Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_PARSER_NOT_RUNNING, ES_FILE, 0);
				msg.addArgument(cid);
				AuditLogger.log(msg);
			} else {
				throw e;
			}
		}
		catch (Throwable e) {
			BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			be.getErrorMessage().addArgument(
					BaseException.throwableStackTrace(e));
			throw be;
		}
	}
	
	/**
	 * Snapshots the current main generation's deltastore before a concurrent build: "main" on the
	 * main indexer for main builds, or "delta" plus the next delta number on the delta indexer for
	 * delta builds. run calls it while holding parserMutex with the parser paused. It resumes the
	 * parser only after the snapshot succeeds.
	 */
	private void takeStoreSnapshot(String _buildType) throws BaseException {
		final int functionId = 855640699;
		long currMain = indexBuildManager.getCurrentMainIndexBuildNumber();
		// With no main generation there is no store to snapshot. Returning here also skips
		// resumeParser below, so the parser is resumed at the end of run instead.
		if (currMain == -1L)
			return;					// first time? - no need to take a snapshot
		String storePath = new StringBuffer().append(indexBuildManager.getIndexBuildDir()).append(Env.file_separator)
				.append(Long.toString(currMain)).append(Env.file_separator).append(DELTASTORE).toString();
		String snapshotId;
		CtrlIndexer indexer;
		if (_buildType.equals("main")) {
			snapshotId = "main";
			indexer = mainIndexer;
		} else {
			snapshotId = new StringBuffer().append("delta").append(Long.toString(indexBuildManager.getNextDeltaIndexBuildNumber())).toString();
			indexer = deltaIndexer;
		}
		
		try {
			throwOnForceExit(functionId);
			if (indexer.getState() == IComponentState.STATE_NOT_RUNNING) {
				indexer.start();
			}
			
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_TAKE_SNAPSHOT, ES_FILE, 0);
			msg.addArgument(snapshotId);
			msg.addArgument(cid);
			AuditLogger.log(msg);
			
			indexer.takeStoreSnapshot(storePath, snapshotId);
		} catch (BaseException be) {
			// The two forced-exit codes from throwOnForceExit pass through unchanged. Other
			// failures are headed by a snapshot-failed message.
			if (be.getErrorMessage().getMessageCode() == 50331698 || be.getErrorMessage().getMessageCode() == 50331649)
				throw be;
			Logger.log(be);
			msg = new Message(Message.LevelError, functionId, 50331693, ES_FILE, 0);			
			msg.addArgument(snapshotId);
			msg.addArgument(cid);
			be.insertMessage(msg);
			throw be;
		}
		finally {
			try {
				if (indexer.getState() != IComponentState.STATE_NOT_RUNNING) {
					indexer.stop();
				}
			}
			catch (BaseException e) {
				Logger.log(e);
			}
		}
		// Reached only when the snapshot succeeded. On failure the parser stays paused until run's
		// final block resumes it, because parserResumed is still false.
		resumeParser();
		parserResumed = true;
	}
	
	/**
	 * Removes the files of the generation this job was writing, after a failed build or copy. A
	 * main build targets buildDir/<next main>. A delta build targets buildDir/<current
	 * main>/deltaindex/<next delta>; for example, main 4 with next delta 3 gives
	 * buildDir/4/deltaindex/3. Nothing happens when the controller disables generation removal or
	 * no main generation exists, and removal errors are only logged.
	 */
	void cleanupTempFiles() {
		long mainGen = -1L;
		long deltaGen = -1L;
		if (!controller.removeIndexGenerations())
			return;
		String indexGenDir = indexBuildManager.getIndexBuildDir();
		if (indexBuildManager.getCurrentMainIndexBuildNumber() == -1L) {
			return;
		}
		String cleanupTarget;
		if (buildType.equals("main")) {
			mainGen = indexBuildManager.getNextMainIndexBuildNumber();
			cleanupTarget = new StringBuffer().append(indexGenDir).append(Env.file_separator).append(Long.toString(mainGen)).toString();
		} else {
			mainGen = indexBuildManager.getCurrentMainIndexBuildNumber();
			deltaGen = indexBuildManager.getNextDeltaIndexBuildNumber();
			cleanupTarget = new StringBuffer().append(indexGenDir).append(Env.file_separator).append(Long.toString(mainGen))
				.append(Env.file_separator).append("deltaindex").append(Env.file_separator).append(Long.toString(deltaGen)).toString();
		}
		Message msg = new Message(Message.LevelInformational, 0, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
		msg.addArgument("Cleaning up temp files under " + cleanupTarget);
		AuditLogger.log(msg);
		try {
			FileUtility.removeDirFiles(cleanupTarget, true, null); 
		} catch (BaseException be) {
			Logger.log(be);
		}
	}
	
	/**
	 * Runs after a successful switch to remove the generation it replaced. A main build targets
	 * buildDir/<previous main> and returns when there is no previous main. A delta build uses the
	 * same deltaindex path form as cleanupTempFiles and returns when the next delta number is -1.
	 */
	void cleanupPrevGenFiles() {
		long mainGen = -1L;
		long deltaGen = -1L;
		if (!controller.removeIndexGenerations())
			return;
		String indexGenDir = indexBuildManager.getIndexBuildDir();
		if (indexBuildManager.getCurrentMainIndexBuildNumber() == -1L) {
			return;
		}
		String cleanupTarget;
		if (buildType.equals("main")) {
			mainGen = indexBuildManager.getPreviousMainIndexBuildNumber();
			if (mainGen == -1L)
				return;
			cleanupTarget = new StringBuffer().append(indexGenDir).append(Env.file_separator).append(Long.toString(mainGen)).toString();
		} else {
			mainGen = indexBuildManager.getCurrentMainIndexBuildNumber();
			deltaGen = indexBuildManager.getNextDeltaIndexBuildNumber();
			if (deltaGen == -1L)
				return;
			cleanupTarget = new StringBuffer().append(indexGenDir).append(Env.file_separator).append(Long.toString(mainGen))
				.append(Env.file_separator).append("deltaindex").append(Env.file_separator).append(Long.toString(deltaGen)).toString();
		}
		Message msg = new Message(Message.LevelInformational, 0, Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
		msg.addArgument("Cleaning up previous generation files under " + cleanupTarget);
		AuditLogger.log(msg);
		
		// We must handle the case where we may have some left over files from the previous generation of build and copy.
		try {
			FileUtility.removeDirFiles(cleanupTarget, true, null); 
		} catch (BaseException be) {
			Logger.log(be);
		}
	}
	
	/**
	 * Runs the whole job. It checks the search nodes, rolls back any uncommitted build state, and
	 * pauses the parser (plus a snapshot in concurrent mode). It then runs the store, GA and index
	 * phases, copies and switches the new generation onto the search managers, and commits or
	 * rolls back. Every failure is turned into successCode rather than thrown, and the final block
	 * always resumes the parser, closes the history entry and reports to the manager.
	 */
	public void run() {
    	final int functionId = 855638682;
		
		SystemConfig sysConfig = controller.getSystemConfig();
		String myNodeId = sysConfig.getSessionConfig(controller.getSessionId()).getNodeId();
		boolean isPartitioned = sysConfig.getCollectionConfig(cid).getIsPartitioned();

		try {
			SessionConfig[] searchSessions = controller.getSystemConfig().getSessions(null, "searchmanager");
			// With no search manager session configured the build cannot be served, so the job
			// fails before touching any state.
			if (searchSessions == null) {
    			BaseException be = new BaseException(functionId, 50336860);
    			be.getErrorMessage().addArgument("searchmanager");
    			throw be;
    		}
			// only need to verify remote search nodes if there are more than one
			if (searchSessions.length > 1) {

				CtrlConfigManager clientCtrl = null;
				SessionConfig[] configManagerSession = controller.getSystemConfig().getSessions(null, "configmanager");
				// Node liveness is checked through the config manager, so exactly one
				// configmanager session must exist to obtain its client.
				if (configManagerSession != null && configManagerSession.length == 1) {
					clientCtrl = (CtrlConfigManager) configManagerSession[0].getSessionClientStub();
				}
				if (clientCtrl == null) {
					BaseException be = new BaseException(functionId, 50336855);
					be.getErrorMessage().addArgument("configmanager");
					be.getErrorMessage().addArgument(controller.getSystemConfig().getSessionConfig(controller.getSessionId()).getNodeId());
					throw be;
				}

				// One active search node is enough to continue. Each inactive node is logged, and
				// if every node is down the job ends with 50333694.
				boolean allSearchNodesDown = true;
				for (int i = 0; i < searchSessions.length; i++) {
					String searchNodeId = searchSessions[i].getNodeId();
					// Only the first search node on a different node is needed to set
					// remoteSearch; once set, later sessions are not compared.
					if (!remoteSearch) {
						if (!searchNodeId.equals(myNodeId)) {
							remoteSearch = true;
						}
					}
					if (clientCtrl.isNodeActive(searchNodeId)) {
						allSearchNodesDown = false;
					} else {
						msg = new Message(Message.LevelError, functionId, 50336471, ES_FILE, 0);
						msg.addArgument(searchSessions[i].getDisplayId());
						Logger.log(msg);
					}
				}
				if (allSearchNodesDown) {
					msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_ALL_SEARCH_NODES_DOWN_SKIP_INDEX_BUILD, ES_FILE, 0);
					AuditLogger.log(msg);
					BaseException be = new BaseException(functionId, 50333694);
					throw be;
				}
			}
			
			// Runs only after the node checks pass, so a skipped build leaves the stored rollback
			// state untouched.
			indexBuildManager.getIndexBuildInfo().rollback(); // only do this when you know we'll proceed 
			
			// rollback if necessary
			for(int i = 0; i < searchSessions.length; i++) {
				String searchNodeId = searchSessions[i].getNodeId();
				if(myNodeId.equals(searchNodeId)) {
					CtrlSearchManager smclient = (CtrlSearchManager) searchSessions[i].getSessionClientStub();
					if(smclient.isRunning()) {
						smclient.rollbackGeneration(cid);
						break;
					}
				}
			}
			
			int indexType = controller.getSystemConfig().getCollectionConfig(cid).getIndexType();
			boolean isFirst = indexBuildManager.isFirstIndexBuild();
			// For non-partitioned collections the parser is paused inside parserMutex. In
			// concurrent mode a non-first build also takes its store snapshot there, so no parsing
			// happens between the pause and the snapshot.
			if(!isPartitioned) {
				synchronized (indexBuildManager.parserMutex) {
					pauseParser();
					if(controller.isConcurrentMainDelta() && !isFirst)
							takeStoreSnapshot(buildType);
				}
			}
			try {
				// Main builds rewrite the store and, unless the index type has no static rank, run
				// GA before the index phase. Each phase's history end and state bit are handled in
				// finally blocks, so they are closed even when the phase throws.
				if (buildType.equals("main")) {
					msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_REWRITE_STORE, ES_FILE, 0);
					msg.addArgument(buildType);
					msg.addArgument(cid);
					AuditLogger.log(msg);
					
					// Rebuild TreviStore
					try {
						buildHistory.updatePhaseStart(jobId, IndexBuildRecord.PHASE_STORE);
						setStateBit(STATE_BIT_MAIN_STORE);
						rewriteStore();
					}
					finally {
						clearStateBit(STATE_BIT_MAIN_STORE);
						buildHistory.updatePhaseEnd(jobId, IndexBuildRecord.PHASE_STORE);
					}
					
					// Link-based indexes run "dups", "anchorText" and "rank" in that order,
					// updating gaProgress in thirds. Other ranked types run only "rank".
					// INDEX_TYPE_NO_STATIC_RANK skips GA entirely.
					if (indexType != CollectionConfig.INDEX_TYPE_NO_STATIC_RANK) {
						try {
							buildHistory.updatePhaseStart(jobId, IndexBuildRecord.PHASE_GA);
							gaProgress = 0;
							currentBuildPhase = IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_GA;
							setStateBit(STATE_BIT_MAIN_GA);
							// Generate Analysis Phases [Calculate Initial Ranks and Links]
							if (CollectionConfig.INDEX_TYPE_LINK_BASED == indexType) {
								runGA("dups");
								gaProgress = 33;
								runGA("anchorText");
								gaProgress = 66;
								runGA("rank");
							} else {
								runGA("rank");
							}
							gaProgress = 100;
						}
						finally {
							clearStateBit(STATE_BIT_MAIN_GA);
							buildHistory.updatePhaseEnd(jobId, IndexBuildRecord.PHASE_GA);
						}
					}
				}
				
				// All the previous phases need to be completed in case of a main build & done already for a delta build 
				try {
					// Both build types reach the index phase. Main builds arrive here only after
					// the store and GA phases have succeeded.
					buildHistory.updatePhaseStart(jobId, IndexBuildRecord.PHASE_INDEX);
					buildIndex(false);
				}
				finally {
					buildHistory.updatePhaseEnd(jobId, IndexBuildRecord.PHASE_INDEX);
				}
			}
			catch (BaseException be) {
				cleanupTempFiles();
				throw be;
			}
			finally {
				// Set even on failure, so getProgress reports the build side as 100 once the
				// phases have ended either way.
				synchronized (this) {
					currentBuildPhase = IComponentControllerConstants.INDEX_BUILD_PHASE_COMPLETED;
				}
			}

			// In concurrent mode a delta build served by a remote search node copies its new delta
			// store into a snapshot tempstore, which IndexCopyHandler then uses.
			if (controller.isConcurrentMainDelta() && buildType.equals("delta") && remoteSearch) {
				throwOnForceExit(functionId);
				long currMain = indexBuildManager.getCurrentMainIndexBuildNumber();
				long currDelta = indexBuildManager.getCurrentDeltaIndexBuildNumber();
				String snapshotId = new StringBuffer().append("delta").append(Long.toString(currDelta)).toString();
				copyDeltaStoreToSnapShot(currMain, snapshotId);
			}
			
			if (indexBuildManager.getIndexBuildInfo().isCollectionCleared()) {
				indexBuildManager.getIndexBuildInfo().removeClearCollectionFlag();
			}
			
			// Re-reads the partition flag from the config rather than reusing the value read at
			// start.
			if (sysConfig.getCollectionConfig(cid).getIsPartitioned()) {
				boolean isDelta = buildType.equals("delta");
				indexBuildManager.updateCompletelyBuilt(isDelta);
			}
			
			SessionConfig[] searchmanagers = sysConfig.getSessions(null, "searchmanager");
			
			try {
				// Start Init Index Copying!
				buildHistory.updatePhaseStart(jobId, IndexBuildRecord.PHASE_COPY);
				synchronized (this) {
					currentCopyPhase = IComponentControllerConstants.INDEX_COPY_PHASE_STARTED;
				}
				
				// The handler is created under the monitor and given the current forceExit,
				// because setForceExit only forwards the flag to a handler that already exists.
				if ((null != searchmanagers) && (searchmanagers.length > 0)) {
					synchronized (this) {
						totalNumCopyPhases = searchmanagers.length;
						indexCopyHandler = new IndexCopyHandler(cid, buildType, indexBuildManager, mainIndexer.getSessionConfig().getNodeId(), searchmanagers, sysConfig, tempStorePath);
						indexCopyHandler.setTraceBuffer(traceBuffer);
						indexCopyHandler.setForceExit(forceExit);
					}
					
					try {
						throwOnForceExit(functionId);
						indexCopyHandler.copyIndexSearchNodes();
					} catch (BaseException be) {
						// On a copy failure the stored build info is rolled back, the new
						// generation's files are removed and the copy generation is rolled back on
						// the nodes. Any error from that copy rollback is added to the original
						// exception before it is rethrown.
						indexBuildManager.getIndexBuildInfo().rollback();
						cleanupTempFiles();
						try {
							indexCopyHandler.rollbackCopyGeneration();
						}
						catch (BaseException e) {
							be.addMessages(e.getMessages());	// The exception from the copy rollback command - add to stream
						}
						msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INDEX_COPYFAIL_SWITCH_SKIPPED, ES_FILE, 0);
						msg.addArgument(buildType);
						msg.addArgument(sysConfig.getCollectionConfig(cid).getDisplayName());
						AuditLogger.log(msg);
						throw be;
					}
					
					// A successful switch commits the new generation and removes the replaced one.
					// A failed switch rolls back and removes the new files without throwing.
					if(indexCopyHandler.switchIndexSearchNodes()) {
						//we were succesful
						indexBuildManager.getIndexBuildInfo().commit();
						cleanupPrevGenFiles();
					}
					else {
						//we were not successful during switch
						indexBuildManager.getIndexBuildInfo().rollback();
						cleanupTempFiles();
					}
				} else {
					msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_NO_SEARCH_MANAGERS_FOR_COPY, ES_FILE, 0);
					AuditLogger.log(msg);
				}
			} finally {
				// Cleared under the monitor so getProgress sees either a live handler or none.
				if (indexCopyHandler != null) {
					synchronized (this) {
						indexCopyHandler = null;
					}
				}
				buildHistory.updatePhaseEnd(jobId, IndexBuildRecord.PHASE_COPY);
			}
			// Reached only when no exception escaped, so a failed copy leaves the copy phase at
			// STARTED.
			synchronized (this) {
				currentCopyPhase = IComponentControllerConstants.INDEX_COPY_PHASE_COMPLETED;
			}
		} catch (BaseException be) {
			// Logs the error, stores it in the job's chained message log, and keeps its code as
			// the job result.
			Logger.log(be);
			try {
				indexBuildManager.getChainedMessageLogger().log(jobId, be);
			}
            catch (BaseException baseEx) {
            	Logger.log(baseEx);
            }
			successCode = be.getErrorMessage().getMessageCode();
		} catch (Throwable e) {
			// Unexpected throwables always produce the fixed result code 50333672.
			BaseException be = new BaseException(functionId, 50333672);
			be.getErrorMessage().addArgument(cid);
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(be);
			try {
				indexBuildManager.getChainedMessageLogger().log(jobId, be);
			}
            catch (BaseException baseEx) {
            	Logger.log(baseEx);
            }
			successCode = 50333672L;
		} finally {
			// The tempstore is removed after success and failure alike; removal errors are
			// ignored.
			if (tempStorePath != null) {
				try {
					FileUtility.removeFile(tempStorePath, true);
				} catch (Throwable e) {}  //ignore any remove file exceptions.
			}
			try {
				if (!isPartitioned) {
					// takeStoreSnapshot resumes the parser itself at its end, and in concurrent
					// main-delta mode delta builds rely on that when it got there. Main builds resume here, which
					// also releases the pause taken in buildMainDelta.
					if (!controller.isConcurrentMainDelta() || !buildType.equals("delta") || !parserResumed) {
						resumeParser(); // ok for main build as well
					}
				}
			} catch (Throwable e) {
				CtrlException.logStackTrace(e);
			}
			// The job result is audited before the follow-up work, whatever that result is.
			msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_COL_INDEX_BUILD_DONE, ES_FILE, 0);
			msg.addArgument(cid);
			msg.addArgument(String.valueOf(successCode));
			AuditLogger.log(msg);
			// After a successful main build the removed-URIs file is deleted, with any error
			// ignored. In concurrent mode the main-delta flag is cleared after every main build,
			// whether it succeeded or failed.
			if(buildType.equals("main")) {						// clean up main build files
				if (successCode == 0) {
                    try {
                    	msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_REMOVE_URIS_FILES, ES_FILE, 0);
            			msg.addArgument(cid);
            			AuditLogger.log(msg);
            			FileUtility.removeFile(indexBuildManager
                                .getRemovedURIsFileName(),false);
                    } catch (Throwable e) {
                    }
                }
				if(controller.isConcurrentMainDelta()) {
					indexBuildManager.unsetInMainDeltaFlag();
				}
			}
			// Config time, delta document count and the removed-crawler flag are updated only for
			// a successful build outside concurrent main-delta mode.
			if (successCode == 0 && !controller.isConcurrentMainDelta()) {	
				indexBuildManager.getIndexBuildInfo().saveConfigModificationTimeChange();		// update time & docs indexed
				indexBuildManager.getIndexBuildInfo().saveNumDocsInDeltaIndexChange();
				indexBuildManager.getIndexBuildInfo().setRemovedCrawlerFlag(false);
			}
			
			buildHistory.finishEntry(jobId, successCode);
			try {
				// A failure reported by the manager is logged only, so run always ends normally.
				indexBuildManager.finishBuild(successCode, buildType);
			} catch (CtrlException e) {
				Logger.log(e);
			}
		}
	}
	
	
	/**
	 * Under the monitor, sets the flag and forwards it to an active copy handler. Build polling
	 * loops see it after their current sleep, and later steps see it through throwOnForceExit.
	 */
	public synchronized void setForceExit() {
		forceExit = true;
		if (indexCopyHandler != null) {
			indexCopyHandler.setForceExit(forceExit);
		}
	}


	/**
	 * Does nothing unless a forced exit was requested. Otherwise it reads the caller's line from
	 * the stack trace and throws a CtrlException. A delta build in the manager's main-delta phase
	 * gets warning 50331698, which is not logged; any other case gets error 50331649, which is
	 * logged. Callers use these codes to tell the two apart.
	 */
	private final void throwOnForceExit(
			int functionId) throws CtrlException {
		if (forceExit) {
			Throwable t = new Throwable();
			StackTraceElement[] trace = t.getStackTrace();
			int lineNo = trace[1].getLineNumber();			// line of the caller
			
			Message localMsg = null;
			
			if (buildType.equals("delta") && indexBuildManager.isInMainDeltaPhase()) {	// exit in mainDelta phase is only reported as a warning
				localMsg = new Message(Message.LevelWarning, functionId, 50331698, ES_FILE, lineNo);
				localMsg.addArgument(controller.getSystemConfig().getCollectionConfig(cid).getDisplayId());
			} else {
				localMsg = new Message(Message.LevelError, functionId, 50331649, ES_FILE, lineNo);
				localMsg.addArgument(buildType);
				localMsg.addArgument(controller.getSystemConfig().getCollectionConfig(cid).getDisplayId());
				Logger.log(localMsg);
			}
			if (localMsg != null) {
				throw new CtrlException(new MessageList(localMsg));
			}
		}
	}
	
	
	/**
	 * Method which returns a CtrlMessageNameValuePairs object with an Overall Progress Indicator and a Numeric Error Code 
	 * @return <code>CtrlMessageNameValuePairs</code>
	 * @throws BaseException
	 */
	public synchronized CtrlMessageNameValuePairs getProgress() throws BaseException {
		final int functionId = 855638684;
		
		// Builds the progress report polled from other threads. Main builds weight store 11, GA 22
		// and index 66, or 11, 22, 55 and 11 in concurrent mode. A finished phase counts in full,
		// and a running one is scaled by the indexer's percentage. Example: concurrent main, index
		// phase at 40 percent gives 11 + 22 + 0.4 × 55 = 55.
		CtrlMessageNameValuePairs overallProgress = new CtrlMessageNameValuePairs();
		long currentState = 0L;

		double buildProgress = 0.0;
		double copyProgress = 0.0;
		long totalNumBuildPhases = 0L;
		// The reported phase is the current phase constant, replaced by the total phase count once
		// the build is completed.
		long buildPhase = currentBuildPhase;
		
		if (buildType.equals("main")) {						// 1.[StoreRebuild] 2. Main Index [Generated Analysis Phase] 3.IndexBuild [Main Build]
			totalNumBuildPhases = IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_TOTAL_NUM;
			double weightStore, weightGA, weightIndex, weightMainDeltaIndex;
			if (controller.isConcurrentMainDelta()) {						// an extra main delta phase takes part of the index weight
				totalNumBuildPhases = IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_DELTA_TOTAL_NUM;
				weightStore = 11;
				weightGA = 22;
				weightIndex = 55;
				weightMainDeltaIndex = 11;
				
			}
			else {
				totalNumBuildPhases = IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_TOTAL_NUM;
				weightStore = 11;
				weightGA = 22;
				weightIndex = 66;
				weightMainDeltaIndex = 0;
			}
			if (IComponentControllerConstants.INDEX_BUILD_PHASE_COMPLETED == currentBuildPhase) {
				buildPhase = totalNumBuildPhases;
				buildProgress = 100;
			}
			else {
				if (IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_REWRITE == currentBuildPhase) {						// store build
					// A STATE_STOPPED indexer means the phase has finished, so its full weight is
					// counted without asking for build progress.
					if (IComponentState.STATE_STOPPED == mainIndexer.getState()) {
						buildProgress = weightStore;
					} else {
						buildProgress = mainIndexer.getBuildProgress();
						buildProgress = (buildProgress/100) * weightStore;
					}
				}
				else if (IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_GA == currentBuildPhase) {					// generated analysis
					if (IComponentState.STATE_STOPPED == mainIndexer.getState()) {
						buildProgress = weightStore + weightGA;
					} else {
						// GA progress comes from gaProgress, not the indexer. For example, 66
						// gives 11 + 0.66 × 22 = 25.52, reported as 25.
						buildProgress = weightStore + ((gaProgress/100.0)*weightGA);
					}
				}
				else if (IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_INDEX == currentBuildPhase){					// main index build
					if (IComponentState.STATE_STOPPED == mainIndexer.getState()) {
						buildProgress = weightStore + weightGA + weightIndex;
					} else {
						buildProgress = mainIndexer.getBuildProgress();
						buildProgress = weightStore + weightGA + (buildProgress/100)*weightIndex;
					}
				}
				else if (IComponentControllerConstants.INDEX_BUILD_PHASE_MAIN_DELTA_INDEX == currentBuildPhase) {
					if (IComponentState.STATE_STOPPED == deltaIndexer.getState()) {
						buildProgress = weightStore + weightGA + weightIndex + weightMainDeltaIndex;
					} else {
						buildProgress = deltaIndexer.getBuildProgress();
						buildProgress = weightStore + weightGA + weightIndex + ((buildProgress/100)*weightMainDeltaIndex);
					}
				}	
				else {
					buildProgress = 0.0;
				}
			}
		}
		else {
			totalNumBuildPhases = IComponentControllerConstants.INDEX_BUILD_PHASE_DELTA_TOTAL_NUM;										// Only index build in this case
			if (IComponentControllerConstants.INDEX_BUILD_PHASE_COMPLETED == currentBuildPhase) {
				buildPhase = totalNumBuildPhases;
				buildProgress = 100;
			}
			else {
				// Delta builds report the delta indexer's percentage directly, or 100 once it is
				// stopped. Any other phase reports 0.
				if (IComponentControllerConstants.INDEX_BUILD_PHASE_DELTA_INDEX == currentBuildPhase) {
					if (IComponentState.STATE_STOPPED == deltaIndexer.getState()) {
						buildProgress = 100;
					} 
					else {
						buildProgress = deltaIndexer.getBuildProgress();
					}
				}
				else {
					buildProgress = 0.0;
				}
			}
		}

		long copyPhase = 0L;
		// A running copy is scaled by 0.96, so 50 percent from the handler shows as 48. Only a
		// completed copy phase reports 100.
		double weightCopy = 0.96;
		if (currentCopyPhase == IComponentControllerConstants.INDEX_COPY_PHASE_COMPLETED) {
			copyPhase = totalNumCopyPhases;
			copyProgress = 100;
		} else if (currentCopyPhase == IComponentControllerConstants.INDEX_COPY_PHASE_STARTED) {
			if (null != indexCopyHandler) {
				copyProgress = weightCopy * (indexCopyHandler.getCopyProgress());
				copyPhase = indexCopyHandler.getCurrentCopyServer();
			}
			else {
				copyProgress = 0.0;
			}
		}
		else {
			copyProgress = 0.0;
		}
	
		// Progress values are cast to long, which truncates fractions, and every value is returned
		// as a string.
		overallProgress.setValue("buildProgress", Long.toString((long) buildProgress));
		overallProgress.setValue("currentBuildPhase", Long.toString(buildPhase));
		overallProgress.setValue("totalNumberBuildPhases", Long.toString(totalNumBuildPhases));
		overallProgress.setValue("copyProgress", Long.toString((long) copyProgress));
		overallProgress.setValue("currentCopyPhase", Long.toString(copyPhase));
		overallProgress.setValue("totalNumberCopyPhases", Long.toString(totalNumCopyPhases));
		overallProgress.setValue("trace", traceBuffer.toString());
		
		return overallProgress;
	}

}
