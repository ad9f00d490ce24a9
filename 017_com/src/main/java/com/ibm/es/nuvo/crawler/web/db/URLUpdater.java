/*
 * Queues single URL status updates and writes each space's batch to that space's URL table in one
 * batch update. _processWaitingURLs drops requests with HTTP code 0 and keeps only the last
 * request seen for each URL hash. It then checks the returned counts against the number of rows
 * sent. Failures are only logged; nothing is retried or requeued.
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
import java.util.List;
import java.util.logging.Level;

public class URLUpdater extends AsyncDBOperator
{
    private static final String copyright = "Example Corp. Confidential Source Materials. All Rights Reserved.";

    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + URLUpdater.class.getName());

    public static final String s_agent = "URLUpdater";

    @Override
    public void _clientInit() throws Exception
    {
        super._clientInit();
        _assignThread("Ant", s_agent);
    }

    @Override
    protected void _processRequest(WCRequest request) throws Exception
    {

    	List waitingSet = getWaitingSet();
        synchronized(waitingSet)
        {
        	waitingSet.add(request);
        }
        // 10 * 100 = 1000, the same as the queue size set in the constructor.
        flush(10 * 100);

    }

    private void _processWaitingURLs(String spaceId, List<WCRequest> requests) 
    {
        if (requests != null && requests.size() != 0)
        {
        	int size = 0;
            
        	if (!FederatedBucketManager.instance().isActive(spaceId)) {
        		return;
        	}
        	// Keyed by URL hash, so a later request for the same hash replaces an earlier one. The
        	// values come back in hash-map order, not arrival order.
        	HashMap<Long, WCRequest> uniqueRequest = new HashMap<Long, WCRequest>();
        	
        	for(WCRequest rq : requests){
        		UpdateRequest urq = (UpdateRequest)rq;
                // A request whose HTTP code is 0 is skipped and only traced.
                if (urq.m_httpCode == 0)
                {
                    if (tracer.isLoggable(Level.FINE))
						tracer.log(Level.FINE, "An invalid URL update request was found. Code: " + urq.m_httpCode + ". Hash: " + urq.m_urlHash + ".");
                    continue;
                }
                
                uniqueRequest.put(urq.m_urlHash , rq);
            }
            
            size = uniqueRequest.size();
            ArrayList values = new ArrayList();
            values.addAll(uniqueRequest.values());
            // The map is emptied once values holds its entries; size was read earlier, so it still
            // gives the distinct count.
            uniqueRequest.clear();

            if ( size == 0 ) {
                if (tracer.isLoggable(Level.FINE))
                	tracer.fine("No URLs being attempted in URLUpdater");
                return;
            }

            
            int[] results = null;

            try {
                // On BatchUpdateException the partial counts are kept. On any other SQLException
                // results stays null, so resultSize is 0 and the mismatch branch logs the batch.
                results = URLTable.getInstance(spaceId).update(values);
            } catch (BatchUpdateException e) {
                 results = e.getUpdateCounts();
                 
                 if (tracer.isLoggable(Level.FINE)) {
                     tracer.fine("No URLs being attempted in URLUpdater");
                     tracer.log(Level.FINE, "Failed to update URL.", e);
                     if (tracer.isLoggable(Level.FINER)) {
                	 tracer.finer(values.toString());
                     }
                 }
            } catch (SQLException e) {
                tracer.log(Level.FINE, "Failed to update URL.", e);
            } finally {
                values.clear();
            }
            
            int resultSize = (results == null) ? 0 : results.length;
            // Per-row results are examined only when one count came back per row sent; index i
            // follows the order of the values list.
            if (resultSize != size)
            {
                if (tracer.isLoggable(Level.FINE))
				    tracer.log(Level.FINE, 
								"The status of URLs cannot be updated. " + spaceId + " " + resultSize + " " + size);
            } else {
                for (int i = 0; i < resultSize; i++) {
                    if (results[i] == Statement.EXECUTE_FAILED) {
                        if (tracer.isLoggable(Level.FINE))
                            tracer.log(Level.FINE, "Failed to update "
							            + i + "th row URL for " + spaceId + ". ");
                    }
                }
                if (tracer.isLoggable(Level.FINE))
                    tracer.log(Level.FINE, "URLUpdater: updated "
							+ resultSize + " URLs");
            }
        }
    }

    private static URLUpdater s_instance = new URLUpdater();

    public static URLUpdater instance()
    {
        return s_instance;
    }

    /**
     * The only instance is s_instance. The constructor sets queue sizes of 1000, a queue timeout
     * of 1 second, a hard limit of 2000 and a flash interval of 30.
     */
    private URLUpdater()
    {
        super(URLUpdater.s_agent);

        // queue capacities

        setQueueSizes(100 * 10);
        setQueueTimeoutSec(1);
        setHardLimit(2000);
        setFlashInterval(30);
    }

    @Override
    protected void doDBOperation(String spaceId, List<WCRequest> requests) throws Exception
    {
        _processWaitingURLs(spaceId, requests);
    }

}
