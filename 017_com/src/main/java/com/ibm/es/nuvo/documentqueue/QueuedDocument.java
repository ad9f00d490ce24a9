package com.ibm.es.nuvo.documentqueue;

/**
 * Wrapper for a BaseDocument stored on the DocumentQueue.
 * QueuedDocument managed the storage of BaseDocument - and wraps it with 
 * status information, such as whether or not the document has been submitted
 * for retrieval.
 */
public class QueuedDocument {
    
	private final static String copyright = "Example Confidential " + 
		"OCO Source Materials " + "Program Number: 5724-V36 " +
		"(c) Copyright Example Co. 2006, 2008. " + "All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, " + 
		"irrespective of what has been deposited with the " + 
		"U.S. Copyright Office.";


    private BaseDocument document;
    private boolean retrievePending;

    /** Creates a new queued document */
    public QueuedDocument(BaseDocument document) {
        this.document = document;
        this.retrievePending = false;
    }

    public BaseDocument getDocument() { return document; }

    /** @return true if the document is being retrieved */
    public boolean isRetrievePending() { return retrievePending; }


    public void setRetrievePending(boolean retrievePending) { this.retrievePending = retrievePending; }

    /** Disposes resources associated with this queued document */
    public void dispose() {
        document.dispose();
    }
}
