/*
 * No-op implementation of the indexer listener contract. Every callback returns at once without
 * reading its arguments, so it can be registered where a listener is required but no reaction is
 * wanted, or subclassed to override only the events of interest.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.documentqueue.BaseDocument;

/**
 * Listener that ignores all indexer events.
 */
public class DocumentIndexerListener implements DocumentIndexerListenerInterface {

    private static final String copyright = "Example Vendor Confidential" +
    " OCO Source Materials" +
    " Program Number: 5724-V36" +
    " (c) Copyright Example Vendor 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise" +
    " divested of its trade secrets, irrespective of what has" +
    " been deposited with the U.S. Copyright Office.";


    public DocumentIndexerListener() {
    }

    /**
     * Successful document operations are dropped here; nothing is recorded or forwarded.
     */
    public void documentOperationSuccessful(String uri, BaseDocument document, OperationType operationType) {
    }

    /**
     * The ExtendedException is neither logged nor rethrown, so failures reported to this listener
     * leave no trace.
     */
    public void documentOperationFailed(String uri, BaseDocument document, OperationType operationType, ExtendedException e) {
    }

    public void indexOpened(String indexName) {
    }
    public void indexClosed(String indexName) {
    }
    public void indexQuiesced(String indexName) {
    }

    public void asyncAnchorTextStarted() {
    }

    public void indexRebuild() {
    }
    public void indexUpdated(String indexName) {
    }
    public void overlayIndexRebuilt(String indexName) {
    }

}
