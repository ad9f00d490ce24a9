/*
 * Callback contract for indexer events. The two document callbacks report each document's outcome
 * by URI, document and OperationType, with the failure callback also carrying an
 * ExtendedException. The remaining callbacks announce index lifecycle changes, most of them naming
 * the affected index.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.documentqueue.BaseDocument;

/**
 * Receives notifications about document operations and index state changes.
 */
public interface DocumentIndexerListenerInterface {
    /**
     * Tells the two document callbacks which kind of operation the reported outcome belongs to.
     */
    public static enum OperationType {Upsert, Delete, Update, Optimize, Unknown};

    static final String COPYRIGHT =
        "Example Vendor Confidential" +
        " OCO Source Materials" +
        " Program Number: 5724-V36" +
        " (c) Copyright Example Vendor 2006, 2008." +
        " All Rights Reserved." +
        "The source code for this program is not published or otherwise" +
        " divested of its trade secrets, irrespective of what has" +
        " been deposited with the U.S. Copyright Office.";

    /**
     * Counterpart of documentOperationFailed for the same URI, document and operation type,
     * without an exception.
     */
    void documentOperationSuccessful(String uri, BaseDocument document, DocumentIndexerListenerInterface.OperationType operationType);

    void documentOperationFailed(String uri, BaseDocument document, OperationType operationType, ExtendedException e);

    void indexOpened(String indexName);
    void indexClosed(String indexName);
    void indexQuiesced(String indexName);
    void indexUpdated(String indexName);
    void overlayIndexRebuilt(String indexName);

    /**
     * Callback for when async Anchor Text processing is started
     */
    void asyncAnchorTextStarted();

    /**
     * Unlike the other index callbacks, this one gets no index name, so an implementation cannot
     * tell which index is being rebuilt.
     */
    void indexRebuild();

}
