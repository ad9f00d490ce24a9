/*
 * Holds the new crawl status of one URL, identified by its hash, for URLUpdater to write in a
 * batch.
 */
package com.ibm.es.nuvo.crawler.web.db;

import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.util.WCRequest;

public class UpdateRequest extends WCRequest
{
    private static final String copyright = "Example Corp. Confidential Source Materials. All Rights Reserved.";
    
    /**
     * URLUpdater uses this key to keep one request per URL in a batch.
     */
    public long m_urlHash;
    public short m_httpCode;
    public short m_httpCodeCount;
    public int m_crawlDate;
    public int m_recrawlDate;
    public int m_serverDate;
    public int m_expireDate;
    public int m_modifiedDate;
    public int m_fingerprint;
    public int m_flags1;
    public CrawlSpaceConfig config;
    
    public UpdateRequest(long urlHash, 
    					 int httpCode, 
    					 int httpCodeCount, 
    					 int crawlDate, 
    					 int recrawlDate, 
    					 int serverDate,
    					 int expireDate,
    					 int modifiedDate,
    					 int fingerprint, 
    					 int flags1, 
    					 String urlString,
    					 CrawlSpaceConfig config){
    	super(urlString);
    	m_urlHash = urlHash;
    	// The casts keep the low 16 bits, so 70000 becomes 4464. URLUpdater skips requests whose
    	// stored code is 0.
    	m_httpCode = (short)httpCode;
    	m_httpCodeCount = (short)httpCodeCount;    	
    	m_crawlDate = crawlDate;
    	m_recrawlDate = recrawlDate;
    	m_serverDate = serverDate;
    	m_expireDate = expireDate;
    	m_modifiedDate = modifiedDate;
    	m_fingerprint = fingerprint;
    	m_flags1 = flags1;
    	this.config = config;
    }
    
    /**
     * Routes this request type to URLUpdater.
     */
    public Class <? extends AsyncDBOperator> getHandlerClass() 
    { 
        return URLUpdater.class ; 
    }

}
