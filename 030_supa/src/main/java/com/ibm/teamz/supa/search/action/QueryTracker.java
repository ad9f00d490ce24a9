/*
 * Keeps one active flag per running query id in a concurrent map; a search polls the flag that
 * startSearch returns, and cancelSearch flips it to false.
 */
package com.ibm.teamz.supa.search.action;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class QueryTracker {
    private Map<Long, AtomicBoolean> statuses = new ConcurrentHashMap<Long, AtomicBoolean>();
    public AtomicBoolean startSearch(long queryId) {
        AtomicBoolean result = new AtomicBoolean(true);
        // Starting the same id again replaces the earlier flag, which then can no longer be
        // cancelled.
        statuses.put(queryId, result);
        return result;
    }
    public void cancelSearch(long queryId) {
        // Removing before setting makes a second cancel for the same id do nothing.
        AtomicBoolean status = statuses.remove(queryId);
        if (status != null) {
            status.set(false);
        }
    }

    public void removeStatus(long queryId) {
        statuses.remove(queryId);
    }

}
