package com.ibm.es.control.runtime.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.runtime.common.IComponentRuntimeConstants;

/**
 * CtrlRuntime provides a control interface to the runtime component. 
 * The caller is responsible for handling thrown exceptions.
 */
public class CtrlRuntime extends CtrlBase implements com.ibm.es.control.common.ICtrlErrorCodes,
        com.ibm.es.control.communication.common.IComponentAPIConstants, IComponentRuntimeConstants
{
    /**
     * Base constructor for runtime object.
     * @throws com.ibm.es.control.communication.common.CtrlException
     */
    public CtrlRuntime(com.ibm.es.control.config.SessionConfig sessionConfig ) throws com.ibm.es.control.communication.common.CtrlException
    {
        super( sessionConfig );
    }
    /**
     * Starts the runtime.
     * @param mainIdxPrp main index property file name
     * @param deltaIdxPrp delta index property file name, or null
     * @return Always 0; failures are reported by exception.
     */
    public long startRuntime(String mainIdxPrp, String deltaIdxPrp) throws com.ibm.es.control.communication.common.CtrlException
    {
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        // Parameter keys are literals here. The server matches them by exact text, including case.
        input.setValue("mainindexprp", mainIdxPrp);
        // When deltaIdxPrp is null the key is left out entirely rather than sent empty.
        if( deltaIdxPrp != null )
            input.setValue("deltaindexprp", deltaIdxPrp);
        // The reply value is discarded. Success is signalled only by the absence of an exception.
        apiRequestLongThrow("startRuntime", input);
        return 0;
    }
    /**
     * Gets the port of the runtime server.
     * @return the runtime server port.
     */
    public long getRuntimeServerPort() throws com.ibm.es.control.communication.common.CtrlException
    {
        com.ibm.es.control.communication.common.CtrlMessageLong output;
        // The reply is cast to CtrlMessageLong, so any other reply type raises ClassCastException.
        output = ( com.ibm.es.control.communication.common.CtrlMessageLong )apiRequest("getRuntimeServerPort", null);
        return output.getLong();
    }


   /**
     * Checks if the runtime server needs to be restarted for the changes
     * made to the configuration file to take effect.
     * @return true if a restart is needed, false otherwise.
     */
    public boolean needsRestart()
    {
        // Only a reply of exactly 1 counts as true. 0 or any other value gives false.
        long retVal = apiRequestLong("needsRestart");
        return (retVal==1)?true:false;
    }

    /**
     * Switches the delta index currently being used to the specified index
     * property file.
     * @param deltaIdxPrp The full path and filename of the new delta index property file.
     * @return 0 if the operation is successful, non-zero otherwise.
     */
    public long switchDeltaIndex(String deltaIdxPrp) throws com.ibm.es.control.communication.common.CtrlException
    {
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        // deltaIdxPrp is sent as given. Unlike startRuntime, null is not filtered out.
        input.setValue("deltaindexprp", deltaIdxPrp);
        
        return apiRequestLongThrow("switchDeltaIndex", input);
    }

    /**
     * Refreshes the quick links index.
     * @return 0 on success, non-zero otherwise.
     */
    public long refreshQuickLinks()
    {
        return apiRequestLong("refreshQuickLinks");
    }

    /**
     * Gets the state of the runtime. 
     * @return the state of the runtime.
     * @throws com.ibm.es.control.communication.common.CtrlException
     */
    public long getRuntimeState() throws com.ibm.es.control.communication.common.CtrlException
    {
        return apiRequestLongThrow("getRuntimeState");
    }

    /**
     * Returns true if searchable, false otherwise.
     * @return true if searchable, false otherwise.
     */
    public boolean isSearchable()
    {
        long retval = apiRequestLong("isSearchable");
        return (retval==1)?true:false;
    }

    /**
     * Deletes a document from the runtime using its URL.
     * @param url Url of the document to remove from the runtime.
     * @return 0 if operation was successful, non-zero otherwise.
     */
    public long deleteURL(String url)
    {
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        input.setValue("url",url);
        
        return apiRequestLong("deleteURL", input);
    }

    /**
     * Returns the cache hit rate of the runtime.
     * @return the cache hit rate of the runtime.
     */
    public String getCacheHitRate()
    {
        return apiRequestString("getCacheHitRate");
    }

    /**
     * Returns the number of hits in the cache.
     * @return the number of hits in the cache.
     */
    public long getCacheHits()
    {
        return apiRequestLong("getCacheHits");
    }

    /**
     * Returns the rate of queries in the given interval.
     * @param interval the interval.
     * @return the query rate.
     */
    public long getQueryRate(long interval)
    {
        // The interval is sent as a decimal string, for example 60 becomes "60".
        Long val = new Long(interval);
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        input.setValue("interval", val.toString());
        
        return apiRequestLong("getQueryRate",input);
    }

    /** 
     * Returns the response time for queries which took place 
     * in the last specified interval.
     * @param interval the interval
     * @return the response time.
     * @throws com.ibm.es.control.communication.common.CtrlException
     */
    public long getResponseTime(long interval) throws com.ibm.es.control.communication.common.CtrlException
    {
        Long val = new Long(interval);
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        input.setValue("interval", val.toString());

        return apiRequestLongThrow("getResponseTime",input);
    }

    /**
     * Returns the specified number of most recent queries.
     * @param lastN number of most recent queries to look for
     * @return the specified number of most recent queries.
     */
    public String getRecentQueries(long lastN)
    {
        Long val = new Long(lastN);
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        // Uses the key "num", the same key getTopQueries uses for its count.
        input.setValue("num", val.toString());

        return apiRequestString("getRecentQueries",input);
    }

    /**
     * Returns the topN queries with most hits in the last interval.
     * @param topN number of queries to be returned
     * @param interval the interval
     * @return the topN queries with most hits in the last interval.
     */
    public String getTopQueries(long topN, long interval)
    {
        Long val1 = new Long(topN);
        Long val2 = new Long(interval);
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        // For example, topN 10 and interval 300 are sent as num="10" and interval="300".
        input.setValue("num",val1.toString());
        input.setValue("interval",val2.toString());

        return apiRequestString("getTopQueries",input);
    }

    /**
     * Returns the maximum size of the query hits cache.
     * @return the maximum size of the query hits cache.
     */
    public long getMaxCacheSize()
    {
        return apiRequestLong("getMaxCacheSize");
    }

    /**
     * Returns true if the URL is present in the runtime, false otherwise.
     * @param url The url of the document to lookup in the runtime.
     * @return Returns true if the URL is present in the runtime, false otherwise.
     */
    public boolean isURLPresent(String url)
    {
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        input.setValue("url", url);

        long retVal = apiRequestLong("isURLPresent", input);
        // Only a reply of exactly 1 means the URL is present.
        return (retVal==1)?true:false;
    }

    /**
     * Returns the percentage of the cache used so far.
     * @return the percentage of the cache used so far.
     */
    public String getUsedCachePercentage()
    {
        return apiRequestString("getUsedCachePercentage");
    }


    /**
     * Removes documents in the given uri list from the index.
     * @param uris Comma separated list of uris.
     * @return 0 if the request was successful, non-zero otherwise.
     * @throws com.ibm.es.control.communication.common.CtrlException
     */
    public long removeURIs(String uris) throws com.ibm.es.control.communication.common.CtrlException
    {
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        // The list is sent as one string. It is not split or checked here.
        input.setValue("uris", uris);

        return apiRequestLongThrow("removeURIs", input);
    }

    /**
     * Gets document information.
     * @param url       URL of a document
     * @param infoType  Type of information wanted
     * @param storePath File path of the local disk to store the retrieved document
     * @return Returns information about a specified document
     * @throws com.ibm.es.control.communication.common.CtrlException
     */
    public String getURLStatus(String url, int infoType, String storePath) throws com.ibm.es.control.communication.common.CtrlException
    {
        String csv;
        com.ibm.es.control.communication.common.CtrlMessageNameValuePairs input = new com.ibm.es.control.communication.common.CtrlMessageNameValuePairs();
        input.setValue("url", url);
        // The key "InfoType" is capitalized unlike the others and is sent with that exact case.
        // For example, infoType 2 is sent as "2".
        input.setValue("InfoType", Integer.toString(infoType));
        input.setValue("storePath", storePath);
        
        csv = apiRequestStringThrow("getURLStatus", input);        
        return csv;
    }

    /**
     * Sets the runtime state to inconsistent.
     * @throws com.ibm.es.control.communication.common.CtrlException
     */
    public void setRuntimeStateInconsistent() throws com.ibm.es.control.communication.common.CtrlException
    {
        // No parameters are sent and the reply is discarded.
        apiRequest("setRuntimeStateInconsistent", null);
    }

    /**
     * Refreshes the list of deleted URLs within the runtime.
     * @throws com.ibm.es.control.communication.common.CtrlException
     */
    public void refreshDeletedURLs() throws com.ibm.es.control.communication.common.CtrlException
    {
        // No parameters are sent and the reply is discarded.
        apiRequest("refreshDeletedURLs", null);
    }

}
