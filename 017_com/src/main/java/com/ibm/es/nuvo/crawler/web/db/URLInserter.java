/*
 * Collects URL insert requests, which arrive as request sets, in the shared waiting list and
 * writes each space's batch into that space's URL table. For a batch, _insertURLs first removes
 * repeated URL hashes and hashes the table already holds. It then adds the survivors to a
 * per-space running count and inserts them from an offset. When the batch error code is 30000 it
 * moves past the failing row and retries from the next one. Rows that end up marked EXECUTE_FAILED
 * are only traced. The constructor is private; the instance in s_instance is reached through
 * instance().
 */
package com.ibm.es.nuvo.crawler.web.db;

import com.ibm.es.nuvo.crawler.web.bucket.FederatedBucketManager;
import com.ibm.es.nuvo.crawler.web.db.tables.URLTable;
import com.ibm.es.nuvo.crawler.web.util.WCRequest;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class URLInserter extends AsyncDBOperator
{
    private static final String copyright = "Example Corp. Confidential Source Materials. All Rights Reserved.";

    private static final int URL_SOFT_LIMIT = 10000;
    private static final int URL_HARD_LIMIT = 20000;

    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + URLInserter.class.getName());
    
    public static final String s_agent = "URLInserter";
    /**
     * Running total per space id of requests that passed filtering. It is raised before the insert
     * is tried, so rows that later fail are included. Writers synchronize on the map itself.
     */
    private Map<String,Integer> numInserted = new HashMap<String,Integer>();

    @Override
    protected void _clientInit() throws Exception
    {
        super._clientInit() ;
        _assignThread("Ant", s_agent) ;
    }

    @Override
    protected void _processRequest(WCRequest request) throws Exception
    {
    	// The waiting list is shared with the base class, so adding is done under its monitor.
    	// flush is called after the monitor is released, and also when request is null.
    	List waitingSet = getWaitingSet();
        synchronized( waitingSet )
        {
            if( request != null){
            	// Only InsertRequestSet is accepted here; any other WCRequest type fails the cast.
            	List requests = ((InsertRequestSet)request).getRequests();
            	if (tracer.isLoggable(Level.FINEST))
            		tracer.finest("Adding " + requests.size());
            	waitingSet.addAll(requests);
            }
        }
        flush(URL_SOFT_LIMIT);
    }

    private void _insertURLs(String spaceId, List<WCRequest> requests) 
    {
        if (requests != null && requests.size() != 0)
        {
            // An inactive space drops the whole batch without touching numInserted.
            if (!FederatedBucketManager.instance().isActive(spaceId)) {
                return;
            }

        	URLTable tbl;
        	List<InsertRequest> removeIds = new ArrayList<InsertRequest>();
        	int removes = 0;
        	HashSet<Long> uniqueRequest = new HashSet<Long>();
            
        	// drop duplicates within the batch and URLs already stored in the table
        	for (WCRequest rq : requests){
            	InsertRequest irq = (InsertRequest)rq;
            	try {
            		
            		// HashSet.add returns false for a hash already seen in this batch, so the
            		// first request per hash is kept and later ones are removed.
            		if (!uniqueRequest.add(irq.m_urlHash)){
            			removeIds.add(irq);
            			removes++;
            			continue;
            		}
            		
            		tbl = URLTable.getInstance(spaceId);
					boolean urlExist = tbl.isUrlExist(irq.m_urlHash);
            		if (!urlExist){
                		continue;
                	}
					removeIds.add(irq);
					removes++;
            	} catch (SQLException e) {
            		if (tracer.isLoggable(Level.FINE))
            			tracer.log(Level.FINE, "Error while filtering URL " + e.getErrorCode(), e);
            		removeIds.add(irq);
            		removes++;
            	}
            }
            uniqueRequest.clear();
            
            Object[] removeRequests = null;
            if (tracer.isLoggable(Level.FINER))
            	tracer.finer(spaceId + " Total " + requests.size() + "  Remains " + (requests.size() - removes));
            
            requests.removeAll(removeIds);
            removeIds.clear();
            
            int size = requests.size();
            // The count is updated even when size is zero, which creates the entry with 0 if it
            // was absent.
            synchronized(numInserted){
            	Integer pre = numInserted.get(spaceId);
            	if (pre == null) pre = 0;
            	pre += size;
            	numInserted.put(spaceId, pre);
            }
            if ( size == 0 ) {
                return;
            }
            
            int[] results = new int[size];
            int offset = 0;

            // The loop ends on success, on a batch error other than 30000, on any other
            // SQLException (which returns), or once offset passes the end. Example with 5
            // requests: a 30000 error after 2 rows copies their counts to results[0..1], marks
            // results[2] EXECUTE_FAILED and sets offset to 3, so the next add starts at the fourth
            // request.
            while (true) {
                try {
                    tbl = URLTable.getInstance(spaceId);
					int[] updates = tbl.add(requests, offset);
                    // On a first-try success the table's own array becomes results, so its length
                    // sets the range of the failure scan below.
                    if (offset == 0) {
                        results = updates;
                        break;
                    }

                    if ((updates.length + offset) <= results.length)
                        System.arraycopy(updates, 0, results, offset, updates.length);
                    break;

                }catch(BatchUpdateException e){
                        // Other batch errors leave unfilled slots at 0, which the scan below does
                        // not count as failed.
                        if (e.getErrorCode() != 30000){
                        	if (tracer.isLoggable(Level.FINE))
                        		tracer.log(Level.FINE, "Insert into table " + e.getErrorCode(), e);
                        	break;
                        }
                        // Retry for unprocessed
                        int[] ins = e.getUpdateCounts();
                        if ((ins.length + offset) <= results.length)
                            System.arraycopy(ins, 0, results, offset, ins.length);
                        
                        if ((offset + ins.length) < results.length)
                            results[offset + ins.length] = Statement.EXECUTE_FAILED;
                        offset += ins.length + 1;
                        if (offset >= results.length) 
                            break;
                        if (tracer.isLoggable(Level.FINE))
                        	tracer.fine("Dupplicated key was found skip it and retry. " + offset + " " + results.length);
                }catch (SQLException e){
                	if (tracer.isLoggable(Level.FINE)){
                		tracer.log(Level.FINE, "Insert into table " + e.getErrorCode(), e);
                	}
                	// Returns without the failure scan, so no request is reported as failed.
                	return;
                }
            }

            List<WCRequest> failed = null;
            // Indices in results line up with requests because filtering finished before the
            // insert and requests is not changed afterwards.
            for (int i = 0; i < results.length; i++) {
                if (results[i] == Statement.EXECUTE_FAILED){
                	if (failed == null) failed = new ArrayList<WCRequest>();
                	failed.add(requests.get(i));
                }
            }

            int failedSize = (failed == null) ? 0 : failed.size();

            if (failedSize == 0) {
                return;
            }
            if (tracer.isLoggable(Level.FINER))
            	tracer.finer("Failed count is " + failedSize);

            if (tracer.isLoggable(Level.FINEST)) {
                for(WCRequest fr : failed){
                	InsertRequest fq = (InsertRequest)fr;
                	 tracer.finest("Insert-URL " + fq.m_urlString + " failed");
                }
                
            }
        }
        return;
    }

    public static URLInserter instance()
    {
        return s_instance;
    }

    /**
     * Queue sizes are 10000 / 50 = 200, the queue timeout is 1 second and the hard limit is 20000.
     */
    private URLInserter()
    {
        super(URLInserter.s_agent);

        // queue capacities

        setQueueSizes(URL_SOFT_LIMIT / 50);
        setQueueTimeoutSec(1);
        
        setHardLimit(URL_HARD_LIMIT);
    }

    /**
     * Returns 0 for a space with no recorded batch.
     */
    public int getNumInserted(String spaceId){
    	Integer pre = numInserted.get(spaceId);
    	 return (pre != null) ? pre.intValue() : 0;
    }
    
    /**
     * Synchronized, so this instance filters and inserts batches for different spaces one at a
     * time.
     */
    @Override
    protected synchronized void doDBOperation(String spaceId, List<WCRequest> requests) throws Exception
    {
        if (tracer.isLoggable(Level.FINER))
        	tracer.finer("insert url is called for " + spaceId);
        _insertURLs(spaceId, requests);
    }

    private static URLInserter s_instance = new URLInserter();
}
