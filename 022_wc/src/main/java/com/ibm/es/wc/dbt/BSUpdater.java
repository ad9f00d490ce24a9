/*
 * Takes bucket upgrade, downgrade and execute requests through the queued runnable base class. It
 * records the host hash of each upgrade or downgrade in one of two bounded queues for later
 * handling. Each request kind is a subclass of BSUpdateRequest that overrides one of the three
 * flags, and _processRequest dispatches on those flags.
 */
package com.ibm.es.wc.dbt;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.sync.BoundedPQ;
import com.ibm.es.wc.th.WCQRunnableImpl;
import com.ibm.es.wc.util.Hash64;

/**
 *  Queues bucket upgrade and downgrade requests that arrive
 *  asynchronously over the queue.
 */
public class BSUpdater extends WCQRunnableImpl {

    public static final String s_agent = "BSUpd";

    public BSUpdater() throws WebCrawlerException {
        super(s_agent);
        _setQueueSizes(new int[]{10,2});
    }

    /*
     *  Each request can be an upgrade, downgrade or execute.  Queue
     *  up upgrades and downgrades for subsequent execution.
     */
    protected void _processRequest(WCRequest r) throws Exception {
        // The cast requires every request routed here to be a BSUpdateRequest, and the flags are
        // tested in order, so only the first true flag counts.
        BSUpdateRequest req = (BSUpdateRequest)r;
        if ( req.isUpgradeRequest() ) {
            // enqueue upgrade requests for later execution
            m_upgradeQueue.put(req.getHostHash(),0);
        } else if ( req.isDowngradeRequest() ) {
            // enqueue downgrade requests for later execution
            m_downgradeQueue.put(req.getHostHash(),0);
        } else if ( req.isExecuteRequest() ) {
            // execute requests currently do nothing
        }
    }

    /**
     * Field initializers run at construction, before any request reaches _processRequest, even
     * though the fields are declared after it.
     */
    private BoundedPQ m_upgradeQueue =
        new BoundedPQ(new int[]{100});

    private BoundedPQ m_downgradeQueue =
        new BoundedPQ(new int[]{100});

    /**
     * Base request: all three flags are false and there is no host hash, so it matches none of the
     * branches.
     */
    public static class BSUpdateRequest extends WCRequest {
        public boolean isUpgradeRequest()   { return false; }
        public boolean isDowngradeRequest() { return false; }
        public boolean isExecuteRequest()   { return false;  }
        public Class getHandlerClass()  { return BSUpdater.class; }
        public Hash64 getHostHash() { return null; }
    }

    public static class BSUpdateUpgradeRequest extends BSUpdateRequest {
        private Hash64 m_hostHash;
        /**
         * The host hash is copied from the bucket when the request is created.
         */
        public BSUpdateUpgradeRequest(Bucket bucket) {
            m_hostHash = bucket.getHostHash();
        }
        public Hash64 getHostHash() { return m_hostHash; }
        public boolean isUpgradeRequest() { return true; }
    }

    public static class BSUpdateDowngradeRequest extends BSUpdateRequest {
        private Hash64 m_hostHash;
        public BSUpdateDowngradeRequest(Bucket bucket) {
            m_hostHash = bucket.getHostHash();
        }
        public Hash64 getHostHash() { return m_hostHash; }
        public boolean isDowngradeRequest() { return true; }
    }

    /**
     * Carries no host hash; its flag leads to the branch that does nothing.
     */
    public static class BSUpdateExecuteRequest extends BSUpdateRequest {
        public boolean isExecuteRequest() {
            return true;
        }
    }

}
