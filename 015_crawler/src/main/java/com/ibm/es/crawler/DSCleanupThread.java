/*
 * Deletes content-store records for every target ID the state manager reports as old. For each ID
 * it fetches obsolete record sets in batches and removes each record, publishing a delete record
 * first unless AppendMode is true. When every ID is processed, the obsolete IDs are removed from
 * state and a stop message is logged per target. stopThread sets a flag checked before each
 * record; if it is set, the loop ends and the state entries are kept. Failures are logged and
 * reported to the crawler manager, and the publisher and content store are closed in the finally
 * block.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.cds.CDSObsoleteRecordSet;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.publish.Publisher;
import com.ibm.es.crawler.publish.PublisherException;
import com.ibm.es.crawler.state.StateManager;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.thread.DSTask;

import java.util.ArrayList;
import com.ibm.es.oss.message.Codes;

public class DSCleanupThread implements DSTask {

	private static Logger logger2 = LogManager.instance().getLogger(DSCleanupThread.class);
	
	static final String THREAD_NAME = "DSCleanup";
	
	/**
	 * Guarded by this object's monitor; written by stopThread and read in run inside a
	 * synchronized block.
	 */
	private boolean isTerm = false;
	
	private CrawlerManager crawlerManager;
	private StateManager stateManager;
	private CDSRepositoryManager cdsManager;
	private ConfigurationManager configManager;
	
	public DSCleanupThread(CrawlerManager crawlerManager){
		this.crawlerManager = crawlerManager;		
		this.configManager = crawlerManager.getConfigManager();
		this.stateManager = crawlerManager.getStateManager();
		this.cdsManager = crawlerManager.getCdsrManager();
	}
	
	public void run(){
		logger2.entry1(603981293);
		CDSObsoleteRecordSet orset = null;
		Publisher publisher = null;
		boolean isCDSOpened = false;
		
		try{
			// Entries come in triples: TID, server name, data name
			ArrayList list = stateManager.getOldTIDs();
			if( !list.isEmpty() ){
				logger2.info(new Message(603981293, Codes.ES_INFO_CRWL_GEN_DELETE_OLDDOCS_START));

				boolean runCleanup = true;
				// Boolean.valueOf is true only for "true" in any case, so a missing or other
				// AppendMode value leaves onMem true and deletes are published.
				boolean onMem = !Boolean.valueOf(configManager.getProperty("AppendMode")).booleanValue();
					
				cdsManager.open(); 
				isCDSOpened = true;
				search:{
					// Steps by 3 over the triples; for example, the list [42, "srv", "docs"]
					// yields TID 42, server "srv" and data "docs".
					for( int i = 0; i < list.size(); i += 3 ){
						long tid = ((Long)list.get(i)).longValue();
						String sname = (String)list.get(i+1);
						String dname = (String)list.get(i+2);
						logger2.trace( 603981293, "TID:"+tid+" SNAME:"+sname+" DNAME:"+dname );
						long crawlTime = System.currentTimeMillis();
						DSDataRecord dsDataRecord = new DSDataRecord();
						// A fresh publisher is opened for each TID. The field is set to null
						// before the old one is closed, so the finally block does not close it
						// again if close throws.
						if( publisher != null ){
							Publisher prevPublisher = publisher;
							publisher = null;
							prevPublisher.close(false);
						}
						publisher = new Publisher(configManager);
						publisher.open(false, null);
						String dsType = configManager.getDataSourceType();
						// Obsolete records are fetched 100 at a time, or 10 at a time for the
						// UnixFS, WinFS and Exchange source types.
						int fetchSize = 100;
						if(dsType.equals("UnixFS") || 
						   dsType.equals("WinFS") ||
						   dsType.equals("Exchange")){
							fetchSize = 10;
						}
						while(true){
							// The previous batch is cleared before the next fetch, using the same
							// null-before-clear order as the publisher.
							if( orset != null ){
								CDSObsoleteRecordSet prevSet = orset;
								orset = null;
								prevSet.clear();
							}
							orset = cdsManager.getObsoleteRecordSet(tid, crawlTime, fetchSize);
							if(orset == null){
								break;
							}
							while(orset.hasNext()){
								synchronized( this ){
									if( isTerm ){
										logger2.trace(603981293, "break_deleteObsoleteID");
										runCleanup = false;
										break search;
									}
								}
								dsDataRecord.setRecordType(DSDataRecord.RECORD_DELETE);
								dsDataRecord.setTargetID(tid);
								dsDataRecord.setURI(orset.nextRecordURI());
								dsDataRecord.setHash(orset.nextRecordHash());
								if( onMem ){
									publisher.publish(dsDataRecord);
								}
								cdsManager.delete(dsDataRecord);
							}	
						}
					}
				}
				
				if( runCleanup ){
					// Obsolete IDs are removed from state in one call only after every TID's
					// records are gone.
					stateManager.deleteObsoleteID();
					for( int i = 0; i < list.size(); i += 3 ){
						String sname = (String)list.get(i+1);
						String dname = (String)list.get(i+2);
						logger2.info(new Message(603981293, Codes.ES_INFO_CRWL_GEN_DELETE_OLDDOCS_STOP,
											   new Object[] { sname, dname }));
					}
				}else{
					logger2.warn(new Message(603981293, Codes.ES_WARN_CRWL_GEN_DELETE_OLDDOCS_SUSPEND));
				}
			}else{
				logger2.trace(603981293, "An obsolete TID is not found.");
			}
		}catch(PublisherException pe){
			logger2.error(new Message(603981293, 
									   Codes.ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION, pe));
			reportErrorToCrawlerManager();
		}catch(CDSRepositoryException ce){
			logger2.error(new Message(603981293, 
									   Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, ce));
			reportErrorToCrawlerManager();
		}catch(StateRepositoryException se){
			logger2.error(new Message(603981293, 
									   Codes.ES_ERR_CRWL_STATE_DELETE_REPOS_ERROR, se));
			reportErrorToCrawlerManager();
		}finally{
			if( publisher != null ){
				try{
					publisher.close(false);
				}catch(PublisherException psh){
					logger2.error(new Message(603981293, 
								   			  Codes.ES_ERR_CRWL_GEN_PUBLISH_EXCEPTION, psh));
					reportErrorToCrawlerManager();
				}
			}
			
			if( isCDSOpened ){
				if( orset != null ){
					try{
						orset.clear();
					}catch(CDSRepositoryException cce){
						logger2.error(new Message(603981293, 
									   Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, cce));
						reportErrorToCrawlerManager();
					}
				}
				
				try{
					cdsManager.close();
				}catch(CDSRepositoryException cce){
					logger2.error(new Message(603981293, 
									   Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, cce));
					reportErrorToCrawlerManager();
				}
			}
		}
		logger2.exit1(603981293, 0);
	}
	
	/**
	 * Synchronized so the flag change is seen by run's synchronized check; notifyAll wakes any
	 * thread waiting on this object.
	 */
	public synchronized void stopThread(){
		logger2.entry1(603981294);		
		isTerm = true;
		notifyAll();
		logger2.exit1(603981294, 0);		
	}
	
	public void reportErrorToCrawlerManager(){
		crawlerManager.receiveErrorReport();
	}
}
