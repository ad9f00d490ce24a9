/*
 * Runs on a worker thread to estimate how many documents a server holds. While in RUN with server
 * info set, it names the thread after the server and counts. After counting, unless IDLE or END
 * was set, it returns to READY and drops the server info. It then gives itself back to the thread
 * manager and waits. Counting walks the server's targets, reading counts from the fetcher until it
 * returns -1 and reporting each count to the state manager. Counting stops early when the state
 * manager answers true or the status leaves RUN.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.publish.Publisher;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

public class DSCountingThread extends DSThread {
	
	private static Logger logger = LogManager.instance().getLogger(DSCountingThread.class);
	
	public DSCountingThread(DSThreadManager threadManager, Fetcher fetcher,
								Publisher publisher, CDSRepositoryManager cdsrManager, long number) {
		super(threadManager, fetcher, publisher, cdsrManager, number);
	}
	
	void handleRequest() throws InterruptedException, StateRepositoryException, CrawlerException {
		logger.entry1(603985493);
		
		// The thread stays at maximum priority for as long as this loop runs, because nothing here
		// lowers it again.
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		
		while( getStatus() != STATUS_END ){		
			final DSServerInfo dsServerInfo = getServerInfo();
			if( getStatus() == STATUS_RUN && dsServerInfo != null ){			
				setInternalThreadName(dsServerInfo.getServerName());
				countingJob();
				// An IDLE or END status is left as is and keeps the server info, so a thread
				// resumed to RUN counts the server again from zero.
				synchronized( this ){
					switch( status ){
					case	STATUS_IDLE:
					case	STATUS_END:
						break;
					default:
						status = STATUS_READY;
						setServerInfo(null);
					}
				}				
				threadManager.removeThread(this, DSThreadList.THREAD_TYPE_COUNTING);				
			}
			
			synchronized( this ){
				if( getStatus() == STATUS_IDLE ){	
				    logger.trace(603985493, "i_wait in DSPassiveThread (idle mode)");
				    Thread.currentThread().setName(new StringBuffer().append(getThreadName()).append(" IDLE").toString());
				    this.wait();	
			    	logger.trace(603985493, "o_wait in DSPassiveThread (idle mode)");
			    }else if( getStatus() == STATUS_READY ){
			    	logger.trace(603985493, "i_wait in DSPassiveThread (ready)");
			    	Thread.currentThread().setName(new StringBuffer().append(getThreadName()).append(" READY").toString());
			    	this.wait();
			    	logger.trace(603985493, "o_wait in DSPassiveThread (ready)");
			    }
			}
		}
		logger.exit1(603985493, 0);
	}
	
	private void setInternalThreadName(String sname){
		// Produces, for example, the thread's name number followed by " SID:srv1-Counting".
		final StringBuffer buffer = new StringBuffer( 32 );
		buffer.append( getThreadNameNumber() );
		buffer.append( " SID:" );
		buffer.append( sname );
		buffer.append( "-Counting" );
		setThreadName(buffer.toString());		
		Thread.currentThread().setName(buffer.toString() );
	}
	
	private void countingJob(){
		logger.entry1(603985495);
		// Counting records are reset first, so each run's reported totals start from zero.
		stateManager.resetCountingRecords();
		try{
			DSServerInfo serverInfo = getServerInfo();
			Iterator targets = serverInfo.dataInfoIterator();
			long serverID = serverInfo.getServerID();
			long estimatedNumberOfDocuments = 0;
			countingLoop:{
				while(targets.hasNext() && this.isStatus(STATUS_RUN)){
					DSDataInfo dsDataInfo = (DSDataInfo) targets.next();
					fetcher.setDataInfoForCount(dsDataInfo);
					long number = 0;
					// -1 means this target is exhausted; move on to the next one
					while(true){
						number = fetcher.getNumberOfDocuments();
						if(number == -1){
							break;
						}
						if(this.isStatus(STATUS_RUN)){
							// A true answer from the state manager ends counting for all remaining
							// targets. Otherwise the chunk is added, so chunks of 100 and 40
							// followed by -1 add 140 for that target.
							if(stateManager.reportNumberOfCountedRecord(serverID, number)){
								break countingLoop;
							}else{
								estimatedNumberOfDocuments += number;
							}
						}else{
							break countingLoop;
						}
					}					
				}
			}
			
			logger.audit(new StringBuffer().append("estimated number:").append(estimatedNumberOfDocuments).toString());
		}catch(FetchOperationException foe){
			logger.error(new Message(603985495, Codes.ES_ERR_CRWL_GEN_FETCH_EXCEPTION, foe));
			foe.printStackTrace();
		}
		logger.exit1(603985495, 0);
	}
	
}
