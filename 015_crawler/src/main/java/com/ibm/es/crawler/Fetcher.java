/*
 * Defines what a data-source fetcher must offer: it takes server and data information, connects,
 * hands out DSDataRecord objects through hasMoreRecord and nextRecord, commits records to the CDS
 * repository, and disconnects. Int constants name fetch result codes, crawl types and a
 * document-count sentinel. Further methods cover locking, configuration and archive-registry
 * injection, and optional document counting.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.utilities.archive.ArchiveFileRegistory;

public interface Fetcher {
    /**
     * Fetch result codes, numbered in sequence from 0 through 12.
     */
    public int FETCH_NORMAL               = 0;
    public int FETCH_NOT_CHANGED          = 1;
    public int FETCH_TRUNCATED            = 2;
    public int FETCH_CONTENT_TRUNCATED    = 3;
    public int FETCH_DELETE               = 4;
    public int FETCH_EXCLUDED             = 5;
    public int FETCH_PARENT_NOT_CHANGED   = 6;
    public int FETCH_NOTHING              = 7;
    public int FETCH_COMPLETED            = 8;
    public int FETCH_ROLLBACK             = 9;
    public int FETCH_FAILED               = 10;
    public int FETCH_NOT_CHANGED_NO_INTERVAL = 11;
    public int FETCH_UNKNOWN                 = 12;
	/**
	 * FETCH_CONTINUE uses 256, well apart from the 0 to 12 run of the other result codes.
	 */
	public int FETCH_CONTINUE                = 256;
    
    /**
     * Crawl type codes; TYPE_AUTO is negative (-1), outside the 0 to 2 range of the other three.
     */
    public int TYPE_NORMAL                = 0;
    public int TYPE_FORCE                 = 1;
    public int TYPE_QUICK                 = 2;
    public int TYPE_AUTO                  = -1; 
    
    /**
     * Negative sentinel (-1), a value no real count of documents can take.
     */
    public int NUM_NOMORE_DOCS            = -1;
   
    public void setDataInfo(DSDataInfo dataInfo, int crawlType, long lastCrawlDate) throws FetchOperationException, CDSRepositoryException;
    public void setServerInfo(DSServerInfo serverInfo) throws FetchOperationException, CDSRepositoryException;    
    public void connect() throws FetchOperationException;
    public void disconnect() throws FetchOperationException;
    public boolean isConnected() throws FetchOperationException;
    public boolean canSkip() throws FetchOperationException;
    public boolean hasMoreRecord() throws FetchOperationException, CDSRepositoryException;
    public DSDataRecord nextRecord() throws FetchOperationException, CDSRepositoryException;
    public void commitCDSRRecord(DSDataRecord record) throws CDSRepositoryException;
    public int getStatus();
	/**
	 * lock returns a boolean, so failing to get the lock can be reported without an exception,
	 * while initLock and unlock can only signal failure by throwing.
	 */
	public void initLock() throws FetchOperationException;
	public boolean lock() throws FetchOperationException;
	public void unlock() throws FetchOperationException;

    public void setConfigManager(ConfigurationManager cm);
    public void setCDSRManager(CDSRepositoryManager cdsrManager);
    public void updateDataInfo(DSDataInfo info);
    public void setCrawlCondition(DSCrawlCondition condition);
    
    public boolean isSupportedCounting();
    public void setDataInfoForCount(DSDataInfo info) throws FetchOperationException;
    public long getNumberOfDocuments() throws FetchOperationException;
    public void setArchiveRegistry(ArchiveFileRegistory arReg); 
}
