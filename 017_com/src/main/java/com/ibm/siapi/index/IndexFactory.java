package com.ibm.siapi.index;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

import java.util.Properties;

/**
 * Entry point of an index implementation: it makes the service, the application identity, and
 * the documents and fields handed to an index.
 */
public interface IndexFactory
{
    /** config holds "hostname" and "port" of the index server. */
    IndexService getIndexService(Properties config) throws SiapiException;

    ApplicationInfo createApplicationInfo(String id, String password) throws SiapiException;

    /**
     * @param uri the document's URI
     * @param content its bytes, null for none
     * @param type the kind of source ("Web" for the web crawler)
     * @param crawlerName the crawler that sends it
     */
    Document createDocument(String uri, byte[] content, String type, String crawlerName) throws SiapiException;

    Field createField(String name, String value) throws SiapiException;
}
