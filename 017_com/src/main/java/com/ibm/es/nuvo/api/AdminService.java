package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

import java.io.OutputStream;

/**
 * createCollection throws IllegalStateException when the collection id in configInfo already
 * exists. getDocumentStatus writes at most maxDocs entries, starting at offset, to outStream, and
 * the caller must close that stream.
 */
public interface AdminService {
    /**
     * Creates a collection.
     * @param appInfo information about the calling application
     * @param configInfo configuration parameters for creating and accessing the collection
     * @throws IllegalStateException if the collection with collectionid given in configInfo already exists
     * @throws ExtendedException something went wrong while creating the collection
     */
    public void createCollection(ApplicationInfo appInfo, CollectionConfiguration configInfo) throws ExtendedException, SiapiException;
    
    /**
     * Gets status for a documents in collection.
     * @param appInfo information about the calling application
     * @param collectionId collection id where document resides
     * @param uri document uri
     * @param offset offset to export from
     * @param maxDocs maximum number of documents to export
     * @param outStream the output stream to write to. caller is responsible for closing the stream
     * @throws IllegalArgumentException if uri or collectionId is null or empty
     * @throws ExtendedException if exception isthrown while reading from collection
     */
    public void getDocumentStatus(ApplicationInfo appInfo, String collectionId, String uri,
            int offset, int maxDocs, OutputStream outStream)  throws ExtendedException, SiapiException ;
    
}
