/*
 * Pairs a collection ID with a session name in an immutable holder whose fields are set once by
 * the constructor and read only through getters.
 */
package com.ibm.es.control.searchmanager.common;

public class SearchRecoveryRecord {
    
    private String collectionId;
    private String sessionName;
    
    public SearchRecoveryRecord(String collectionId, String sessionName) {
        
        this.collectionId = collectionId;
        this.sessionName = sessionName;
        
    }
    
    public String getCollectionId() {
        return collectionId;
    }
    
    public String getSessionName() {
        return sessionName;
    }

}
