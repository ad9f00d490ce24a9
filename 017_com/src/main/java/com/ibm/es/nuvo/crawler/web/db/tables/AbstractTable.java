/*
 * Keeps one table object per space and subclass in a static cache, keyed by space id, path
 * separator and class name, and creates it reflectively on first request. A ReentrantLock per id
 * serializes connection creation with close and drop of the same space. Closing is deferred:
 * closeTable sets keepAlive and schedules a CloseTask, which removes and closes the table once it
 * has gone unused for keepAlive milliseconds and no lockClose is outstanding. A close with
 * willClose false cancels by setting keepAlive to -1. drop schedules closes, then waits for the
 * space's tables and database activity to end before asking DBConnectionManager to drop the space.
 */
package com.ibm.es.nuvo.crawler.web.db.tables;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.bucket.FederatedBucketManager;
import com.ibm.es.nuvo.crawler.web.db.DBConnection;
import com.ibm.es.nuvo.crawler.web.db.DBConnectionManager;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base table class 
 */
public abstract class  AbstractTable extends DBUtils {
	private static final String copyright = "Example Corp. Confidential Source Materials. All Rights Reserved.";
	
	private static ExtendedLogger logger = Loggers.logger;
	
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + AbstractTable.class.getName());
	
	private static final int CLOSE_DELAY = 5 * 1000;
	/**
	 * Cache of open tables keyed by getKey; changes are made under this map's monitor.
	 */
	private static Map<String,AbstractTable> instanceMap = new HashMap<String,AbstractTable>();
	private String id;
	/**
	 * Delay in milliseconds before a scheduled close; -1 means no close is pending and makes a
	 * running CloseTask cancel itself.
	 */
	private long keepAlive = -1;
	private long lastUsed = System.currentTimeMillis();
	/**
	 * Count of lockClose calls not yet released; while it is positive, CloseTask keeps postponing
	 * the close.
	 */
	private int referCount;
	
	/**
	 * Creates a table for the given space id 
	 */
	AbstractTable(String id){
		this.id = id;
	}
	
	/**
	 * Creates a connection for this table's space while holding the space lock
	 * @throws WCException
	 */
	protected DBConnection getConnection() throws WCException{
		// The space lock is held only while the connection is created, which serializes this with
		// close and drop of the space.
		Lock lock = getLock(id);
		lock.lock();
		try {
			return DBConnectionManager.instance().createConnection(id);
		}finally {
			lock.unlock();
		}
		
  	}
	
	private static Map<String,Lock> locks = new HashMap<String,Lock>();
	
	/**
	 * One ReentrantLock per id, created on first use under the map's monitor. Reentrancy matters
	 * because drop holds the space lock and then calls close, which takes it again.
	 */
	private static Lock getLock(String id){
		Lock lock = locks.get(id);
		if (lock == null) {
			synchronized (locks) {
				lock = locks.get(id);
				if (lock == null) {
					lock = new ReentrantLock();
					locks.put(id, lock);
				}
			}
		}
		return lock;
	}
	
	@SuppressWarnings("unchecked")
	protected static AbstractTable getInstance(String spaceId, Class<? extends AbstractTable> cls){

		String key = getKey(spaceId, cls);
		
		// Returns null when the connection manager reports the space unavailable, before the cache
		// is consulted.
		if (!DBConnectionManager.instance().available(spaceId)) return null;
		
		AbstractTable abTbl = instanceMap.get(key);
		if (abTbl != null){
			synchronized (instanceMap) {
				// A closed cached table is rechecked under the monitor, then removed, closed and
				// replaced by a new instance below.
				if (abTbl.isClosed()) {
					abTbl = instanceMap.get(key);
					if (abTbl != null && abTbl.isClosed()) {
						AbstractTable tmp = instanceMap.remove(key);
						if (tmp != null) tmp.close();
						
						abTbl = null;
					}
				} else {
					abTbl.updateLastUsed();
				}
			}
		}
		
		if (abTbl == null){
			synchronized(instanceMap){
				abTbl = instanceMap.get(key);
				if (abTbl == null){
					try {
						// Subclasses must declare a constructor that takes the space id. Any
						// failure here is logged as SEVERE and null is returned.
						Constructor<AbstractTable> constructor = (Constructor<AbstractTable>) cls.getDeclaredConstructor(String.class);
						
						abTbl = constructor.newInstance(spaceId);
						instanceMap.put(key, abTbl);
						
						// A table created for an inactive space is scheduled to close after
						// CLOSE_DELAY, 5 seconds.
						if (!FederatedBucketManager.instance().isActive(spaceId)){
							closeTable(true, key, CLOSE_DELAY);
							if (tracer.isLoggable(Level.FINER))
								tracer.finer("Schedule to close table (inactive space ) " + key);
						}
						
						
					} catch (Exception e) {
						Message msg = new Message("C4810E.TABLE_INIT", cls.getName(), DBConnectionManager.instance().getCollectionID(spaceId));
						ExtendedException ex = new ExtendedException(msg,e);
						logger.log(Level.SEVERE, ex);
						abTbl = null;
					}
				}
			}
		}
		
		return abTbl;
	}
	
	private static String getKey(String spaceId, Class<? extends AbstractTable> cls){
		// All keys of a space share the prefix spaceId + File.pathSeparator, which getTables
		// matches on for close and drop.
		return spaceId + File.pathSeparator + cls.getName();
	}
	
	protected int getCount(PreparedStatement stmt) throws SQLException{
		// Stays -1 when the query returns no row.
		int count = -1;
		ResultSet rs = null;
		int retry = 1;
		
		while(true){
			try {
				rs = stmt.executeQuery();
				if (rs.next()) {
					count = rs.getInt(1);
				} else {
					logger.log(Level.WARNING, "C4928W.TABLE_COUNT_FAIL", new Object[]{stmt.getMetaData().toString()});
				}	
				
				break;
			} catch(SQLException e) {
				// Retries once on SQLSTATE 40001: retry-- yields 1 the first time and leaves 0, so
				// a second failure is rethrown. That gives at most two executions with a 1 second
				// pause between them.
				if (e.getSQLState().equals("40001") && (retry --) > 0){
					logger.log(Level.INFO, "C5002I.DB_RETRY", new Object[]{stmt.getMetaData().toString()});
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						//Do nothing
					}						
				} else {
					throw e;
				}
			} finally {
				// Runs after every attempt, so the result set is closed and the statement cleared
				// before any retry.
				close(rs);
				clear(stmt);
			}
		}

		return count;
	}
	
	protected static String getString(ResultSet rs, int columnIndex) throws SQLException{
		// Maps both a null result set and an SQL NULL to null.
		if (rs == null) return null;
		
		String ret = rs.getString(columnIndex);
		if (rs.wasNull()) return null;
		
		return ret;
	}
	
	protected static void logSQLException(Logger log, Level lvl, String msg, SQLException e){
		// Walks the getNextException chain and logs each link with the same message.
		for(SQLException ne = e; ne != null; ne = ne.getNextException()){
			log.log(lvl, msg, ne);
		}
	}
	
	public String getId(){ return id; }
	
	protected void updateLastUsed(){ lastUsed = System.currentTimeMillis();}
	
	protected abstract void close();
	
	/**
	 * Concatenates result arrays from several executions into one. With size 4: adding [1,1] gives
	 * offset 2, adding [1,1,1] would need 5 slots and is ignored, and getArray returns [1,1].
	 */
	protected static class ExecuteResults {
		private int[] results;
		private int offset;
		
		public ExecuteResults(int size){
			results = new int[size];
		}
		
		public void add(int[] updateResults){
			if (updateResults == null) { 
				return;
			}
			if ((updateResults.length + offset) > results.length) {
				return;
			}
			System.arraycopy(updateResults, 0, results, offset, updateResults.length);
			offset += updateResults.length;
		}
		
		public int[] getArray(){
			int[] ans = new int[offset];
			System.arraycopy(results, 0, ans, 0, offset);
			return ans;
		}

	}

	public static void close(String spaceId, boolean willClose){
		Lock lock = getLock(spaceId);
		lock.lock();
		try {
			// Holding the monitor keeps getInstance and CloseTask from adding or removing entries
			// while each key's close is scheduled or cancelled.
			synchronized (instanceMap) {
				for(String key : getTables(spaceId)){
					closeTable(willClose, key, CLOSE_DELAY);
				}
			}
		} finally {
			lock.unlock();
		}
	}
	
	private static void closeTable(boolean willClose, String key, int timeout){

		AbstractTable tbl = instanceMap.get(key);
		// Each willClose call schedules a new CloseTask. The tasks of a table share its keepAlive,
		// so a later false call makes all of them cancel on their next run.
		if (willClose){
			if (tracer.isLoggable(Level.FINER))
				tracer.finer("Schedule to release " + key);
			tbl.keepAlive = timeout;
        	// Passes keepAlive as the delay together with 1000 ms. CloseTask returns without
        	// cancelling while the table is still in use, so it depends on being run again.
        	WebCrawler.schedule (tbl.new CloseTask(key), tbl.keepAlive, 1 * 1000);
        	
		} else { 
			if (tbl.keepAlive > 0 && tracer.isLoggable(Level.FINER))
				tracer.finer("Canceled to release " + key);
			tbl.keepAlive = -1;
		}    	
	}
	
	/**
	 * Returns a snapshot of the space's keys, those starting with spaceId + File.pathSeparator.
	 * The lock taken is the one of that prefix, not the space lock.
	 */
	private static List<String> getTables(String spaceId){
		String prefix = spaceId + File.pathSeparator;
		Lock lock = getLock(prefix);
		lock.lock();
		try {
			List<String> ans = new ArrayList<String>();
			synchronized (instanceMap) {
				for(String key : instanceMap.keySet()){
					if (key.startsWith(prefix)) ans.add(key);
				}
			}
			return ans;
		} finally {
			lock.unlock();
		}
	}
	/**
	 * Each statement goes through getConnection, which takes the space lock while the connection
	 * is obtained.
	 */
	public Statement createStatement() throws WCException, SQLException {
    	return getConnection().createStatement();
	}	
	
    private static final int UNLOCK_TIMEOUT = 3 * 60 * 1000;
   
	public static void drop(String spaceId) throws ExtendedException{
		Lock lock = getLock(spaceId);
		lock.lock();
		try {
			// The space lock is reentrant, so close can take it again; the tables then close on
			// their own schedule while this method polls.
			close(spaceId, true);
			
			long till = System.currentTimeMillis() + UNLOCK_TIMEOUT;
			try {
				// Polls every 500 ms for up to UNLOCK_TIMEOUT, 3 minutes, until no table key
				// remains for the space and the database is not active. On timeout or interrupt it
				// returns without dropping.
				while((till > System.currentTimeMillis())){
					List<String> tables = getTables(spaceId);
					boolean used = (tables != null && tables.size() != 0 || DBConnectionManager.instance().isActiveDB(spaceId));
					if (!used){
						DBConnectionManager.instance().drop(spaceId);
						return;
					}
					
					Thread.sleep(500);
				}
			} catch (InterruptedException e){
				//Does Nothing
			}
		} finally {
			lock.unlock();
		}
	}	
   
	public static void shutdown(){
        int i = 30;
        try {
			// Waits for the cache to empty, checking up to 30 times one second apart. It closes
			// nothing itself and relies on the scheduled CloseTasks.
			while ( (i-- > 0) ) {
					synchronized (instanceMap) {
						if (instanceMap.size() == 0) return;
					}
					if (tracer.isLoggable(Level.FINER)){
			    		synchronized (instanceMap){
			    			tracer.finer("Waiting for closing " + instanceMap.keySet());
			    		}
		    		}
					
			        Thread.sleep(1000);
			    }
        } catch (InterruptedException e){
        	//Does Nothing
        }
    }

    private class CloseTask extends TimerTask {
		private String key;

		public CloseTask(String key) { this.key = key;}
		
		@Override
		public void run() {
			
			if (keepAlive < 0) {
				if (tracer.isLoggable(Level.FINER))
					tracer.finer("Canceled " + key);
				cancel();
				return;
			}
				
			long cur = System.currentTimeMillis();
			
			// Example: lastUsed 10000, keepAlive 5000 and cur 14000 leave 1000 ms, so the task
			// waits for a later run.
			if ((lastUsed + keepAlive) > cur){
				if (tracer.isLoggable(Level.FINER)){
					tracer.finer("Keep Alive  " + key + " time left " + (lastUsed + keepAlive - cur));
				}
				return;
			}
			
			if (referCount > 0){
				if (tracer.isLoggable(Level.FINER)){
					tracer.finer("Refered " + key + " " + referCount);
				}
				// Pushing lastUsed forward by 100 ms defers the idle check while references are
				// held.
				lastUsed += 100;
				return;
			}
			
			synchronized (instanceMap) {
				if (tracer.isLoggable(Level.FINER)) 
					tracer.finer("Releasing " + key);
				
				AbstractTable tbl = instanceMap.remove(key);
				if (tbl != null){
					try {
						// This close belongs to the enclosing table, the one that scheduled the
						// task.
						close();
					} catch (Exception e) {
						if (tracer.isLoggable(Level.FINE))
							tracer.log(Level.FINE, "Closng " + tbl,  e);
					}
				}
				if (tracer.isLoggable(Level.FINER)) 
					tracer.finer("Released " + key);
			}
			cancel();
		}
    }

	/**
	 * Callers pair lockClose with release to keep the table open; release never takes the count
	 * below zero.
	 */
	protected void lockClose() { referCount++; }

	protected void release() { if (referCount>0) referCount--; }
	
	protected abstract boolean isClosed();
	
}
