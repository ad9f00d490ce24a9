package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.Metadata;

import java.io.InputStream;

public interface StreamedDocument extends BaseDocument {
	
	/*
	 * Get Inputstream from Streambased document
	 */
    public InputStream getInputStream();
    
	/*
	 * Get the cached stream from the Content Cache
	 */
    public InputStream getCacheStream() throws DocumentStreamCreateException;

    /** Disposes of the document any resources associated with it. */
    public void dispose();
    
    /*  
     * Get the metadata 
     */
    public Metadata getMetadata();
}
