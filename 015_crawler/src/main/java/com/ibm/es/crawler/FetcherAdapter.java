/*
 * Wraps another Fetcher and forwards each interface method to it, so a subclass overrides only
 * what it needs. Along the way it keeps its own copies of the crawl type, data info, server info,
 * CDS repository manager and archive registry. Its protected helpers use those copies to build new
 * records, test exclusion by URI or MIME type, and decide whether a record changed. Those helpers
 * therefore depend on setDataInfo, setServerInfo and setCDSRManager having been called first.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.utilities.archive.ArchiveFileRegistory;

public class FetcherAdapter implements Fetcher{

    /**
     * The wrapped fetcher, set once by the constructor; every forwarded call goes to it.
     */
    private final Fetcher fetcher;
    private CDSRepositoryManager cdsrManager             = null;
    private int crawlType;
    private DSServerInfo serverInfo;
    private DSDataInfo dataInfo;
    /**
     * Protected so subclasses can read the registry passed to setArchiveRegistry.
     */
    protected ArchiveFileRegistory registory;
    
    protected FetcherAdapter(Fetcher fetcher){
        this.fetcher = fetcher;
    }
    
    /**
     * Asks the CDS repository manager for a status, then stores the new last-modified date,
     * checksum and ACL hash on the record whatever the outcome. The check counts as required
     * unless crawlType equals FETCH_NOT_CHANGED (1); in that case the result is always true.
     * Otherwise a status of 1 means not updating: with crawlType 0 and status 1 it returns false,
     * with status 0 or 2 it returns true.
     */
    protected boolean isChanged(DSDataRecord record, Long newLastModified, byte[] newChecksum, Long newAclHash) throws CDSRepositoryException {
        boolean isCheckRequired = (crawlType != FETCH_NOT_CHANGED);
        int status = cdsrManager.isChanged(record, newLastModified, newChecksum, newAclHash, isCheckRequired);
        boolean isUpdating = status != 1;
        // These setters run after cdsrManager.isChanged, so during that call the record still
        // holds its previous values.
        record.setLastModifiedDate(newLastModified);
        record.setChecksum(newChecksum);
        record.setAclHash(newAclHash);
        return !isCheckRequired || isUpdating;
    }

    protected DSDataRecord newRecord(String URI){
        // Target ID comes from the stored data info, and crawler ID, data source name and type
        // from the stored server info. The LinguisticInfo has null charset and language, both
        // marked unknown. Throws NullPointerException if setDataInfo or setServerInfo has not been
        // called yet.
        DSDataRecord newRecord = new DSDataRecord();
        newRecord.setURI(URI);
        newRecord.setTargetID(this.dataInfo.getTargetID());
        newRecord.setLinguisticInfo(new LinguisticInfo(null, null));
        CommonMetadata commonMetadata = newRecord.getCommonMetadata();
        commonMetadata.setCrawlerID(serverInfo.getCrawlerID());
        commonMetadata.setDataSourceName(serverInfo.getCrawlerName());
        commonMetadata.setDataSourceType(serverInfo.getDataSourceType());

        return newRecord;
    }
    
    protected DSDataRecord newRecord(DSDataRecord parent, String URI){
        return new DSDataRecord(parent, URI);
    }
    
    protected boolean isExcludibleType(String URI){
        return this.dataInfo.isExcludibleType(URI);
    }
    
    protected boolean isExcludibleMIMEType(String MIMEType){
    	return this.dataInfo.isExcludibleMIMEType(MIMEType);
    }
    
    public void setDataInfo(DSDataInfo dataInfo, int crawlType, long lastCrawlDate) throws FetchOperationException, CDSRepositoryException{
        // The wrapped fetcher is updated first; if it throws, the adapter keeps its previous crawl
        // type and data info.
        fetcher.setDataInfo(dataInfo, crawlType, lastCrawlDate);
        this.crawlType = crawlType;
        this.dataInfo = dataInfo; 
    }

    public void setServerInfo(DSServerInfo serverInfo) throws FetchOperationException, CDSRepositoryException{
        // Forwarded first, so a failure leaves the adapter's stored server info unchanged.
        fetcher.setServerInfo(serverInfo);
        this.serverInfo = serverInfo;
    }

    public void connect() throws FetchOperationException{
        fetcher.connect();
    }
    public void disconnect() throws FetchOperationException{
        fetcher.disconnect();
    }
    public boolean isConnected() throws FetchOperationException{
        return fetcher.isConnected();
    }
    public boolean canSkip() throws FetchOperationException{
        return fetcher.canSkip();
    }
    public boolean hasMoreRecord() throws FetchOperationException, CDSRepositoryException{
        return fetcher.hasMoreRecord();
    }
    public DSDataRecord nextRecord() throws FetchOperationException, CDSRepositoryException{
        return fetcher.nextRecord();
    }
    public void commitCDSRRecord(DSDataRecord record) throws CDSRepositoryException{
        fetcher.commitCDSRRecord(record);
    }
    public int getStatus(){
        return fetcher.getStatus();
    }
	public void initLock() throws FetchOperationException {
		fetcher.initLock();
	}
	public boolean lock() throws FetchOperationException {
		return fetcher.lock();
	}
	public void unlock() throws FetchOperationException {
		fetcher.unlock();
	}
    public void setConfigManager(ConfigurationManager cm){
        fetcher.setConfigManager(cm);
    }
    public void setCDSRManager(CDSRepositoryManager cdsrManager){
        // Stored here as well as forwarded because isChanged calls the manager directly.
        this.cdsrManager = cdsrManager;
        fetcher.setCDSRManager(cdsrManager);
    }
    public void updateDataInfo(DSDataInfo info){
        fetcher.updateDataInfo(info);
    }
    public void setCrawlCondition(DSCrawlCondition condition){
        fetcher.setCrawlCondition(condition);
    }
    
    public boolean isSupportedCounting(){
    	return fetcher.isSupportedCounting();
    }
    
    public void setDataInfoForCount(DSDataInfo info) throws FetchOperationException{
    	fetcher.setDataInfoForCount(info);
    }
    public long getNumberOfDocuments() throws FetchOperationException{
    	return fetcher.getNumberOfDocuments();
    }
    public void setArchiveRegistry(ArchiveFileRegistory registory) {
		// Kept for subclasses and also forwarded to the wrapped fetcher.
		this.registory = registory;
	      fetcher.setArchiveRegistry(registory);		
	}
}
