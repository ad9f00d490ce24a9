package com.ibm.es.nuvo.consistency;

import java.util.List;

/**
 * CollectionConsistenceMgr keys implementations by class name. A null from getState keeps the
 * previous committed state.
 */
public interface ConsistencyInterface {

    // notify the old state has been cleanup, so it can cleanup files
    void cleanupOldState(String cureentHandleState);

    String getState();

    void notifyCommited(String newStateForCurrentHandle);

    void notifyRollback(String currentStateeForCurrentHandle);

    /**
     * Used by Committed manager to add file it have to sync on master file commit.
     * 
     * @param fileList
     */
    void getSnycFileName(List<String> fileList);

}
