/*
 * Runs a worker that opens and closes database connections through ConnectionManager on its own
 * thread, on behalf of callers on other threads. A caller puts its thread name and a request
 * keyword into queueMap and polls under this object's monitor. run() picks up one request per
 * pass, does the work, replaces the keyword with the matching acknowledgement, wakes all waiters
 * and waits up to a second. Results travel back through the shared connection and sqlException
 * fields, so waitIdle() allows only one outstanding request at a time. waitReady() returns once
 * status leaves INIT, and stopThread() ends both the loop and any pending caller waits.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.config.ConfigurationException;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.notes.NotesThreadUtil;
import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.ps.connection.ExternalConnectionCreator;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.thread.DSTask;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import com.ibm.es.oss.message.Codes;

/**
 * <p>
 * 同一スレッドDBコネクションを使うためにクレートされたクラスです。
 * </p>
 * <ul>
 * </ul>
 */
public class DBConnectionThread implements DSTask,ExternalConnectionCreator {

	private static Logger logger = LogManager.instance().getLogger(DBConnectionThread.class);

  static final String THREAD_NAME = "DBConnection";

	// status
	private int status = 0;
	static final int INIT = 0;
	static final int READY = 1;
	static final int TERM = 6;
	
	// keyword
	static final String REQ_GET = "REQ_GET";
	static final String ACK_GET = "RESULT_GET";
	static final String REQ_RELEASE = "REQ_RELEASE";
	static final String ACK_RELEASE = "RESULT_RELEASE";

  

	private Connection connection = null;
  private SQLException sqlException = null;
	
	/**
	 * Maps a caller's thread name to its current request or acknowledgement keyword; an entry
	 * lives from the request until the caller reads the acknowledgement.
	 */
	private HashMap queueMap = null;
  /**
   * Set by setConfigurationManager and read by postInit and preTerm, so configuration must happen
   * first for the per-thread setup to run.
   */
  private boolean isNotesThread = false;

	public DBConnectionThread(){
		super();
		status = INIT;
		queueMap = new HashMap(10);
	}
	
	
	/* (非 Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		logger.entry1(603981747);
    try {
			// The whole loop holds the monitor; wait(1000) releases it so callers can enter, post
			// requests and read results.
			synchronized(this){
				status = READY;
				while(status != TERM){
					Iterator it = queueMap.keySet().iterator();
					while(it.hasNext()){
						String name = (String)it.next();
						
						// Only one request is handled per pass. The break leaves the iterator
						// right after the map is modified, and the next pass rescans after the
						// wait.
						if(queueMap.get(name).equals(REQ_GET)){
							doCreateConnection();
							queueMap.put(name, ACK_GET);
							break;
						} else if(queueMap.get(name).equals(REQ_RELEASE)){
							doReleaseConnection();
							queueMap.put(name, ACK_RELEASE);
							break;
						}
					}
					this.notifyAll();
					// The timeout makes the loop re-check the map and status even when no caller
					// calls notifyAll.
					this.wait(1000);
				}
				
			}
    } catch (InterruptedException e) {
      logger.error(new Message(603981747, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, e));
      stopThread();
    }
		logger.exit1(603981747, 0);
	}
	
	// コネクションを作る。
	private synchronized void doCreateConnection(){
	  logger.entry2(603981748);
	  try{
	  	connection = ConnectionManager.getConnection();		
	  }catch(SQLException e){
	  	sqlException = e;
	  }
	  logger.exit2(603981748, 0);
	}
	
	// コネクションを開放する。
	private synchronized void doReleaseConnection(){
	  logger.entry2(603981749);
	  try{
	  	// Closes whatever connection releaseConnection stored just before posting its request.
	  	connection.close();
	  }catch(SQLException e){
	  	sqlException = e;
	  }
	  logger.exit2(603981749, 0);
	}
	
	// スレッドを止める。
	public synchronized void stopThread(){
	  logger.entry2(603981750);
		status = TERM;
		this.notifyAll();	// kick all waitting
	  logger.exit2(603981750, 0);
	}

	// Waits until no other request is in progress or the worker has stopped.
	private synchronized void waitIdle() throws SQLException {
		try {
			// Blocks while another caller's entry is still in the map, because the shared result
			// fields can hold only one result at a time.
			while(!queueMap.isEmpty() && status != TERM){
				this.notifyAll();
				this.wait(100);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new SQLException(THREAD_NAME + " request interrupted");
		}
	}
	
	public synchronized void waitReady(){
	  logger.entry1(603981751);
    try {
			while(status == INIT){
				this.notify();
				this.wait(100);
			}
    } catch (InterruptedException e) {
		  logger.error(new Message(603981751, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, e));
    }
	  logger.exit1(603981751, 0);
	}
	
	// 使いたいスレッドはこのメソッドを呼び出す。
	public synchronized Connection getConnection() throws SQLException {
	  logger.entry2(603981752);
		waitIdle();
		// Returns null rather than throwing when the worker has not started yet or has been
		// stopped.
		if(status != READY) return null;
		connection = null;
		sqlException = null;	

		String name = Thread.currentThread().getName();
		// Callers are told apart only by thread name.
		queueMap.put(name, REQ_GET);
    try {
			while(!((String)queueMap.get(name)).equals(ACK_GET)){
				if(status == TERM){
					queueMap.remove(name);
					return null;
				}
				this.notifyAll();
				this.wait(100);
			}
			queueMap.remove(name);
		logger.trace(603981752, name + ":get result_get");
    } catch (InterruptedException e) {
		  logger.error(new Message(603981752, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, e));
		  Thread.currentThread().interrupt();
		  // If the worker had already acknowledged before the interrupt, the connection it created
		  // is still returned; otherwise the request is dropped and an exception is thrown.
		  if(!ACK_GET.equals(queueMap.remove(name))) {
		    logger.exit2(603981752, 1);
		    throw new SQLException(THREAD_NAME + " request interrupted");
		  }
    }
		if(sqlException == null) {
		  logger.exit2(603981752, 0);	
		  return connection;
		} else {
		  logger.exit2(603981752, 1);	
			throw sqlException;
		}
	}
	
	// 使い終わったコネクションはこのメソッドを呼び出して開放します。
	public synchronized void releaseConnection(Connection conn) throws SQLException {
	  logger.entry2(603981753);
		waitIdle();
		if(status == TERM) throw new SQLException(THREAD_NAME + " is stopped");
		// Hands the connection to the worker through the shared field, so the close happens on the
		// worker's thread.
		this.connection = conn;
		sqlException = null;

		String name = Thread.currentThread().getName();
		queueMap.put(name, REQ_RELEASE);
    try {
			while(!((String)queueMap.get(name)).equals(ACK_RELEASE)){
				if(status == TERM){
					queueMap.remove(name);
					throw new SQLException(THREAD_NAME + " is stopped");
				}
				this.notifyAll();
				this.wait(100);
			}
			queueMap.remove(name);
			logger.trace(603981753, name + ":get result_release");
    } catch (InterruptedException e) {
      logger.error(new Message(603981753, Codes.ES_ERR_CRWL_GEN_THREAD_EXCEPTION, e));
      Thread.currentThread().interrupt();
      if(!ACK_RELEASE.equals(queueMap.remove(name))) {
        throw new SQLException(THREAD_NAME + " request interrupted");
      }
    } finally	{
			// This runs on every exit path, so an error from close() is rethrown even after the
			// wait ended normally.
			if(sqlException != null) {
			  logger.exit2(603981753, 1);	
				throw sqlException;
			}
			if(status != TERM) status = READY;
		  logger.exit2(603981753, 0);	
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.es.crawler.utilities.thread.DSTask#postInit()
	 */
	public void postInit() throws CrawlerException {
	    // Notes スレッド初期化
	    if (isNotesThread) {
	      NotesThreadUtil.initThread();
	    }
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.crawler.utilities.thread.DSTask#preTerm()
	 */
	public void preTerm() throws CrawlerException {
	    // Notes スレッド後始末
	    if (isNotesThread) {
	      NotesThreadUtil.termThread();
	    }
	}


	/* (non-Javadoc)
	 * @see com.ibm.es.crawler.utilities.thread.DSTask#setConfigurationManager(com.ibm.es.crawler.config.ConfigurationManager)
	 */
	public void setConfigurationManager(ConfigurationManager configMan)
		throws ConfigurationException {
		if(configMan != null) {
			//DataSourceからNotesのスレッド動作特性を取得
			String datasourceType = configMan.getDataSourceType();
			if (isNotesRelatedDatasource(datasourceType)) {
	      List servInfoList = configMan.getServerInfoList();
	      // Only the first server entry's Protocol decides whether the worker needs per-thread
	      // initialization.
	      if (servInfoList.size() > 0) {
	        String protocol = (String) ((DSServerInfo) servInfoList.get(0)).get("Protocol");
	        if ("NRPC".equalsIgnoreCase(protocol)) {
	          isNotesThread = true;
	        }
	      }
			}
		}
	}
	
	private boolean isNotesRelatedDatasource(String datasourceType) {
		boolean result = false;
		// Matches three data source type names, ignoring case.
		if (datasourceType.equalsIgnoreCase("Notes")
			|| datasourceType.equalsIgnoreCase("DominoDoc")
			|| datasourceType.equalsIgnoreCase("QuickPlace")) { //Notes系
			result = true;
		}
	    return result;
	}
}
