/*
 * Runs crawl jobs on one worker thread until its status becomes END, dispatching each job by task
 * type to a main job, a sub job or a preprocessing step. Between jobs it blocks on its own monitor
 * while IDLE or READY. A main job loads an analyzer from optManager that may split the target into
 * separated tasks. Preprocessing expands one target into sub-target records queued on the state
 * manager's run sub-queue. Each finishing path clears dataInfo, moves to READY unless END was
 * already set, and hands the thread back to the thread manager through removeThread.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.cds.CDSObsoleteRecordSet;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.publish.Publisher;
import com.ibm.es.crawler.publish.PublisherException;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.state.TargetDataRecord;
import com.ibm.es.crawler.state.TargetDataStatus;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.ibm.es.oss.message.Codes;

public class DSActiveThread extends DSThread {
	private static Logger logger2 = LogManager.instance().getLogger(DSActiveThread.class);

	public DSActiveThread(DSThreadManager threadManager, Fetcher fetcher,
				   Publisher publisher, CDSRepositoryManager cdsrManager, long number, int mode) {
		super(threadManager, fetcher, publisher, cdsrManager, number, mode);
		// The active flag set here is what isActive() passes into every resetNumberOfDocuments
		// call made by this thread.
		setActive(true);
	}
	
	/**
	 * Each pass runs the current job if there is one, then waits if the status is IDLE or READY.
	 * Status is checked again at the top after every wake-up, so setting END and notifying ends
	 * the loop.
	 */
	void handleRequest() throws InterruptedException, StateRepositoryException, CrawlerException, InstantiationException, ClassNotFoundException, IllegalAccessException {
		logger2.entry1(603982016);
		
		while( getStatus() != STATUS_END ){		
			if( getStatus() == STATUS_RUN || dataInfo != null ){
				final long serverID = dataInfo.getServerInfo().getServerID();				
				final long targetID = dataInfo.getTargetID();							
				
				// The original SID and TID are kept apart from dataInfo because dataInfo is set to
				// null when a job finishes, while pause and resume reports and state calls still
				// need these IDs.
				setOriginalSid( serverID );
				setOriginalTid( targetID );
				// Builds the thread's name number followed by, for example, " SID:7-TID:42";
				// doMainTask and doSubTask later append "-End" to this same buffer.
				final StringBuffer buffer = new StringBuffer( getThreadNameNumber() );
	
				buffer.append( " SID:" );
				buffer.append( serverID );
				buffer.append( "-TID:" );
				buffer.append( targetID );
				setThreadName( buffer.toString() );							
				Thread.currentThread().setName(buffer.toString() );
				
				currentServerName = dataInfo.getServerInfo().getServerName();
				currentDataName = dataInfo.getTargetName();
	
				final Message message = new Message(
					603982016, 
					Codes.ES_INFO_CRWL_GEN_START_CRAWL,
					new Object[] {currentServerName, currentDataName});
				logger2.info(message);
	
				analyzeTask(buffer, serverID, targetID);			
	
			}
			
			// Block until notified while idle or ready for the next job
			synchronized( this ){
				// While idle, the pause is reported before waiting and the resume after waking, so
				// the thread manager sees the job as suspended for exactly the blocked period.
				if( getStatus() == STATUS_IDLE ){	
					logger2.trace(603982016, "i_wait in DSActiveThread (idle mode)");
					Thread.currentThread().setName(new StringBuffer().append(getThreadName()).append(" IDLE").toString());
					threadManager.reportPauseJob( getOriginalSid(), getOriginalTid() );
					// wait() releases this monitor, so the thread that changes the status must
					// synchronize on this object to notify it.
					this.wait();	
					threadManager.reportResumeJob( getOriginalSid(), getOriginalTid() );
					logger2.trace(603982016, "o_wait in DSActiveThread (idle mode)");
				}else if( getStatus() == STATUS_READY ){
					logger2.trace(603982016, "i_wait in DSActiveThread (ready)");
					Thread.currentThread().setName(new StringBuffer().append(getThreadName()).append(" READY").toString());
					this.wait();
					logger2.trace(603982016, "o_wait in DSActiveThread (ready)");
				}
			}
		}
		logger2.exit1(603982016, 0);
	}

	/**
	 * The lister is chosen by the server's data source type; a null or empty result means there
	 * are no real sub-targets, which doPreProcess treats as a finished target.
	 */
	private List getRealTargetList(DSDataInfo dataInfo) throws CrawlerException{
		logger2.entry1(603984399);
		List list = null;

		String dsType =  dataInfo.getServerInfo().getDataSourceType(); 
		IDSDataInfoListGetter dsDataInfoListGetter = DSDataInfoListGetterFactory.createDSDataInfoListGetter(dsType);
		list = dsDataInfoListGetter.getDSDataInfoList(dataInfo);
 		
		return list;
	}					

	/**
	 * Returns 0 on success and 2 if any publisher, content-store or state exception was caught,
	 * including one raised while closing. Old sub-target IDs of parentTID are listed relative to
	 * crawlTime. Every obsolete record of each ID is sent as a delete record and then removed from
	 * the content store. The IDs are deleted from state only when the loop was not cut short.
	 */
	public int deleteObsoleteRecords(long parentTID, long crawlTime) throws StateRepositoryException{
		logger2.entry1(603984400);
		int status = 0; 
		ArrayList list = stateManager.getOldSubTIDs(parentTID, crawlTime);
		CDSObsoleteRecordSet orset = null;
		boolean isCDSOpened = false;
		
		try{
			if( !list.isEmpty() ){
				logger2.info(new Message(603984400, 
					Codes.ES_INFO_CRWL_GEN_DELETE_OLDDOCS_START));
		
				boolean flagDeleteTID = true;
				boolean onMem = true;
		
				cdsrManager.open(); 
				isCDSOpened = true;
				// The labeled block lets the status check leave both nested loops and the outer
				// for loop with a single break.
				search:{
					for( int i = 0; i < list.size(); i++){
						long subTID = ((Long)list.get(i)).longValue();
						long crawlTimeInCDS = System.currentTimeMillis();
						// One record object is reused for every delete, with its fields
						// overwritten before each publish.
						DSDataRecord dsDataRecord = new DSDataRecord();
						publisher.open(true, this);
						// Record sets are fetched repeatedly for the same sub-target until the
						// content store returns null.
						while(true){
							orset = cdsrManager.getObsoleteRecordSet(subTID, crawlTimeInCDS);
							if(orset == null){
								break;
							}
							while(orset.hasNext()){
								// Leaving RUN, for example on a pause or stop, stops deletion at
								// once and leaves the sub-target IDs in state so they are found
								// again next time.
								if(!isStatus(STATUS_RUN)){
									logger2.trace(603984400, "break_deleteObsoleteID");
									flagDeleteTID = false;
									break search;
								}
								dsDataRecord.setRecordType(DSDataRecord.RECORD_DELETE);
								dsDataRecord.setTargetID(subTID);
								dsDataRecord.setURI(orset.nextRecordURI());
								dsDataRecord.setHash(orset.nextRecordHash());
								if( onMem ){
									publisher.publish(dsDataRecord);
								}
								// The delete record goes to the publisher before the content-store
								// row is removed.
								cdsrManager.delete(dsDataRecord);
							}
						}
					}
				}
				
				if( flagDeleteTID ){
					for( int i = 0; i < list.size(); i++){
						long subTID = ((Long)list.get(i)).longValue();
						stateManager.deleteObsoleteSubTID(subTID, getOriginalSid(), parentTID);
					}
				}else{
					logger2.warn(new Message(603984400, Codes.ES_WARN_CRWL_GEN_DELETE_OLDDOCS_SUSPEND));
				}
				
			}else{
				logger2.trace(603984400, "An obsolete TID is not found.");
			}
		}catch(PublisherException pe){
			logger2.error(new Message(603984400, 
									   Codes.ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION, pe));
			// Status 2 is returned to doPreProcess, which then reports the target as STATUS_ERROR.
			status = 2;
			reportLastError(pe);
		}catch(CDSRepositoryException ce){
			logger2.error(new Message(603984400, 
									   Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, ce));
			status = 2;
			reportLastError(ce);	
		}catch(StateRepositoryException se){
			logger2.error(new Message(603984400, 
									   Codes.ES_ERR_CRWL_STATE_DELETE_REPOS_ERROR, se));
			status = 2;
			reportLastError(se);	
		}finally{
			if( publisher != null ){
				try{
					publisher.close();
				}catch(PublisherException psh){
					logger2.error(new Message(603984400, 
								   			  Codes.ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION, psh));
					status = 2;
				}
			}

			// The content store is closed only if open() succeeded, and any pending record set is
			// cleared first.
			if( isCDSOpened ){			
				if( orset != null ){
					try{
						orset.clear();
					}catch(CDSRepositoryException cce){
						logger2.error(new Message(603984400, 
									   Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, cce));
						status = 2;
						reportLastError(cce);	
					}
				}
				
				try{
					cdsrManager.close();
				}catch(CDSRepositoryException cce){
					logger2.error(new Message(603984400, 
									   Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, cce));
					status = 2;
					reportLastError(cce);	
				}
			}
		}
		
		logger2.exit1(603984400, 0);
		return status;
		
	}

	/**
	 * Runs the fetch job. If the thread was switched to IDLE during the job, nothing is reported
	 * and the thread is not released, so handleRequest parks it in the idle wait with dataInfo
	 * still set.
	 */
	private void doMainTask(StringBuffer buffer, long serverID, long targetID) throws StateRepositoryException {
		logger2.entry1(603984401);
		final int pubStatus = doJob();
		if( isStatus(STATUS_IDLE) == false ){		
			buffer.append( "-End" );
			Thread.currentThread().setName( buffer.toString() );

			final short jobStatus = checkDoJobStatus( pubStatus, currentServerName, currentDataName );

			// With separated jobs, the finish is reported and the analysis stored under targetID
			// only when the analyzer says every part is done; otherwise only this part's status is
			// saved.
			if( targetAnalyzer.isFinishedAllJobs() ){
				targetAnalyzer.analyzeResult();
				optManager.storeAnanlyzer( targetID );
				targetAnalyzer = null;
				threadManager.reportFinishJob( serverID, targetID, jobStatus );
			}else{
				stateManager.saveSeparatedTask( serverID, targetID, jobStatus );
			}
			
			// Clearing dataInfo and setting READY happen under this monitor so a concurrent change
			// to END is not overwritten.
			synchronized( this ){
				dataInfo = null;
				if( isStatus(STATUS_END) == false ){
					status = STATUS_READY;
				}
			}
			threadManager.removeThread( this, DSThreadList.THREAD_TYPE_NORMAL );			
		}
		logger2.exit1(603984401, 0);
	}
	
	/**
	 * Like doMainTask, but it reports start and finish as a sub job of the parent target, and it
	 * records the status in the data's TargetDataStatus.
	 */
	private void doSubTask(StringBuffer buffer, long serverID, long targetID) throws StateRepositoryException {
		logger2.entry1(603984402);
		final long sid = serverID;
		final long parentTID = dataInfo.getParentTargetID();
		final long tid = targetID;
						
		threadManager.reportStartSubJob( sid, parentTID, tid );		
		
		final int pubStatus = doJob();
		if( isStatus(STATUS_IDLE) == false ){	
			buffer.append( "-End" );
			Thread.currentThread().setName( buffer.toString() );
			
			final short jobStatus = checkDoJobStatus( pubStatus, currentServerName, dataInfo.getTargetMonitorName());
			dataInfo.getTargetDataStatus().setAllStatus( jobStatus );
			
			// Called before dataInfo is cleared, because the finished sub job's dataInfo is passed
			// along.
			threadManager.reportFinishSubJob( this, dataInfo, sid, parentTID, tid, jobStatus );

			synchronized( this ){
				dataInfo = null;
				if( isStatus(STATUS_END) == false ){
					status = STATUS_READY;
				}
			}
			threadManager.removeThread( this, DSThreadList.THREAD_TYPE_NORMAL );			
		}
		logger2.exit1(603984402, 0);
	}
	
	/**
	 * Resets this target's counters to 0 and 0, then lists its real targets. If there are none,
	 * obsolete sub-targets are deleted and the job finishes with SUCCESS, or with ERROR if
	 * deletion returned non-zero. Otherwise each real target becomes a sub-task record on the run
	 * sub-queue and the parent is marked SUBTASKRUN. The thread is released on every path,
	 * including failures.
	 */
	private void doPreProcess() throws CrawlerException {
		logger2.entry1(603984403);
		
		try{
			threadManager.resetNumberOfDocuments( dataInfo.getServerInfo().getServerID(), dataInfo.getTargetID(),
												  dataInfo.getParentTargetID(), isActive(), 0, 0 );

			List dsDataInfoList = getRealTargetList(dataInfo);

			if( dsDataInfoList == null || dsDataInfoList.size() <= 0 ){
				int jobStatus =  TargetDataStatus.STATUS_SUCCESS;
				if( deleteObsoleteRecords(dataInfo.getTargetID(), System.currentTimeMillis()) != 0 ){
					jobStatus =  TargetDataStatus.STATUS_ERROR;
				}
				threadManager.reportFinishJob(dataInfo.getServerInfo().getServerID(), dataInfo.getTargetID(), (short)jobStatus );							
			}else{			
				final Message message = 
					new Message( 603984403, 
							Codes.ES_INFO_CRWL_GEN_START_CRAWL,
							new Object[] {currentServerName, currentDataName });					
				logger2.info( message );
	
				// The number of targets for the original job is recalculated to the count of real
				// targets before any sub-task is queued.
				stateManager.recalcForNumberOfTargets( getOriginalSid(), getOriginalTid(), dsDataInfoList.size() );

				// The run sub-queue and the new records are changed while holding the state
				// manager's lock, so other code that synchronizes on it sees the whole batch at
				// once.
				synchronized( stateManager ){
					ArrayList runSubQueue = stateManager.getRunSubQueue();
					TargetDataStatus targetDataStatus = dataInfo.getTargetDataStatus();
					
					// Pooled connections are enabled only for this loop; the finally block
					// disables them even if a record call throws.
					stateManager.enablePooledConnection();
					try {	
						for( Iterator iter = dsDataInfoList.iterator(); iter.hasNext(); ){
							DSDataInfo serverInfo = (DSDataInfo)iter.next();
							String dataName = serverInfo.getTargetMonitorName();
							// An existing record with the same monitor name is reused; otherwise a
							// new one is created and added to state.
							TargetDataRecord targetDataRecord = stateManager.getNewTargetDataRecord(getOriginalSid(), getOriginalTid(), dataName);
							if( targetDataRecord == null ){
								targetDataRecord = new TargetDataRecord( serverInfo, dataName, (short)3, mode);
								stateManager.addNewDataRecord(targetDataRecord);
							}
							
							serverInfo.setTargetID( targetDataRecord.getTid() );
							serverInfo.setSubTask(true);
							serverInfo.setParentTargetID( dataInfo.getTargetID() );
							serverInfo.setCrawlMode( mode );
							targetDataRecord.setSubTaskDataInfo(serverInfo); 
							targetDataRecord.setDataStartDate(0);
							targetDataRecord.setDataEndDate(0);
							
							long total = targetDataRecord.getTotal();
							long passed = 0;
							// Counters start at 0 of total, or fully passed when deletion is on
							// the fly or the mode is quick. For example, with total 500 a quick
							// crawl resets to 500 of 500, and a normal crawl to 0 of 500.
							if(dataInfo.isDeletedOnTheFly() || isQuickMode()){
								passed = total;
							}
							threadManager.resetNumberOfDocuments( dataInfo.getServerInfo().getServerID(), serverInfo.getTargetID(), 
								  								  serverInfo.getParentTargetID(), isActive(),													
								  								  passed, total );

							runSubQueue.add( targetDataRecord );
							targetDataStatus.addSubTask(targetDataRecord);
						}
			
						targetDataStatus.setStatus( TargetDataStatus.STATUS_SUBTASKRUN );
					} finally {
						stateManager.disablePooledConnection();
					}
				}

							
			}

		}catch(CrawlerException ce){
			// Any failure finishes the whole job with STATUS_ERROR, and then the thread is still
			// released below.
			reportLastError(ce);	
			int jobStatus =  TargetDataStatus.STATUS_ERROR;
			threadManager.reportFinishJob(dataInfo.getServerInfo().getServerID(), dataInfo.getTargetID(), (short)jobStatus );				
			final Message errorMessage = 
				new Message( 603984403, 
						Codes.ES_ERR_CRWL_GEN_FETCH_EXCEPTION,ce );
			logger2.error( errorMessage );			
		}catch(Throwable t){
			reportLastError(t);	
			int jobStatus =  TargetDataStatus.STATUS_ERROR;
			threadManager.reportFinishJob(dataInfo.getServerInfo().getServerID(), dataInfo.getTargetID(), (short)jobStatus );							
			final Message errorMessage = 
				new Message( 603984403, 
					Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION,t);
			logger2.error( errorMessage );
		}			

		synchronized( this ){
			dataInfo = null;
			if( isStatus(STATUS_END) == false ){
				status = STATUS_READY;
			}
		}
		threadManager.removeThread( this, DSThreadList.THREAD_TYPE_NORMAL );			
			
		logger2.exit1(603984403, 0);
	}	
	
	/**
	 * The SeparateJob analyzer is used only when optimized crawling is on and the mode is not
	 * quick. A main task runs whole if already analyzed or if createStrategy returns null;
	 * otherwise the returned parts are queued. A sub task builds its strategy before running, and
	 * preprocessing uses no analyzer.
	 */
	private void analyzeTask(StringBuffer buffer, long serverID, long targetID) throws InstantiationException, ClassNotFoundException, 
																				IllegalAccessException, CrawlerException {
		String analyzerType;

		if( optManager.isUsedOptimizedCrawl() && mode != Fetcher.TYPE_QUICK ){
			analyzerType = "SeparateJob";
		}else{
			analyzerType = "Normal";
		}
		
		targetAnalyzer = optManager.loadAnalyzer(analyzerType, targetID);
		
		if( getThreadTaskType() == TASK_MAIN ){
			if( targetAnalyzer.isAnalyzed() ){
				doMainTask(buffer, serverID, targetID);
			}else{
				DSDataInfo[] newTasks = targetAnalyzer.createStrategy(dataInfo);
				if( newTasks == null ){
					resetCount();
					doMainTask(buffer, serverID, targetID);
				}else{
					resetCount();
					prepareNewTasks(newTasks, serverID, targetID);						
				}
			}
		}else if( getThreadTaskType() == TASK_SUB ){
			targetAnalyzer.createStrategy(dataInfo);

			doSubTask(buffer, serverID, targetID);
		}else if( getThreadTaskType() == TASK_PREPROCESS ){
			targetAnalyzer = null;
			doPreProcess();
		}
	}				

	/**
	 * Stores the split tasks, releases this job's data, saves the target's separated-task state
	 * with status code 5, and returns the thread to the pool without running a fetch.
	 */
	private void prepareNewTasks(DSDataInfo[] newTasks, long serverID, long targetID) {
		stateManager.addSeparatedTask( newTasks );
		
		synchronized( this ){
			dataInfo = null;
			if( isStatus(STATUS_END) == false ){
				status = STATUS_READY;
			}
		}
		stateManager.saveSeparatedTask( serverID, targetID, (short)5 );		
		threadManager.removeThread( this, DSThreadList.THREAD_TYPE_NORMAL );			
	}		
}
