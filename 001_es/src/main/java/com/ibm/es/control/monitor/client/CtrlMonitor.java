package com.ibm.es.control.monitor.client;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageArrayNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.monitor.common.IComponentMonitorConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageList;

/**
 * Provide API to get various monitoring information from index, search, parser, datalistener and crawler components
 */

public class CtrlMonitor extends CtrlBase implements ICtrlErrorCodes, IComponentAPIConstants,
        IComponentMonitorConstants {

    /**
     * The session configuration goes straight to CtrlBase, which sends every request made by the
     * methods below.
     */
    public CtrlMonitor(final SessionConfig sc_in) throws CtrlException {
        super(sc_in);
    }
    /**
     * Get collection general status.
     * 
     * @param cid Collection unique id
     * @return value that indicates collection general status, see {@link com.ibm.es.bean.BeanCollectionGeneralMonStatus BeanCollectionGeneralMonStatus}
     * @throws CtrlException
     */
    public String getCollectionGeneralMonitorStatus(final String cid) throws CtrlException {
        
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        // Only the collection id is sent; the general status needs no other parameter.
        return apiRequestStringThrow(API_GENERAL_MONITOR, message);
    }
       
    /**
     * Get collection index status.
     * 
     * @param cid Collection unique id
     * @param buildType Build type
     * @param numRecords Max number of records to fetch
     * @return value that indicates index status, see {@link com.ibm.es.bean.BeanCollectionMonitorStatus BeanCollectionMonitorStatus}
     * @throws CtrlException
     */
    public String getCollectionIndexMonitorStatus(final String cid, final String buildType, final long numRecords) throws CtrlException {
        
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        message.setValue(PARAM_BUILD_TYPE, buildType);
        // All values in a name/value message are strings, so the count is sent in decimal form;
        // for example 500 becomes "500" and -1 becomes "-1".
        message.setValue(PARAM_NUM_RECORDS, Long.toString(numRecords));
        return apiRequestStringThrow(API_INDEX_MONITOR, message);
    }
    
    /**
     * Get collection search status.
     * 
     * @param cid Collection unique id
     * @return value that indicates  search status, see {@link com.ibm.es.bean.BeanCollectioSearchnMonStatus BeanCollectionSearchMonStatus}
     * @throws CtrlException
     */
    public String getCollectionSearchMonitorStatus(final String cid) throws CtrlException {
        
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        // The flags value is always "true"; callers of this method have no way to send any other
        // value.
        message.setValue("flags", Boolean.TRUE.toString());
        return apiRequestStringThrow(API_SEARCH_MONITOR, message);
    } 
    
    /**
     * Get Parser monitoring status, unformatted.
     * See also {@link CtrlMonitor#getCollectionParserMonitorStatus(com.ibm.es.control.communication.common.CtrlMessageNameValuePairs)}
     * @param cid the CID of the search collection to query
     * @return the Parser statistics
     * @throws CtrlException
     * @see com.ibm.es.bean.BeanParserStatistics BeanParserStatistics
     */
    public String getCollectionParserMonitorStatus(final String cid) throws CtrlException{
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        // The cid overload always asks for the unformatted result by sending the string "false".
        message.setValue("formatmsg", Boolean.FALSE.toString());
        return apiRequestStringThrow(API_COLLECTION_PARSER_MONITOR_STATUS, message);
    }
    
    /**
     * Get Parser monitoring status
     * <ul><li>cid: Collection ID</li>
     * <li>formatmsg: Flag indicating if result should be formatted</li></ul>
     * @param message request parameters; an empty message is sent if null
     * @return the Parser statistics
     * @throws CtrlException
     * @see com.ibm.es.bean.BeanParserStatistics BeanParserStatistics
     */
    public String getCollectionParserMonitorStatus(CtrlMessageNameValuePairs message) throws CtrlException{
        // A null argument is replaced by an empty message, so the request is still sent, with no
        // cid and no formatmsg value.
        if(message == null){
            message = new CtrlMessageNameValuePairs();
        }
        // Whatever keys the caller put in the message are sent as they are, so the caller chooses
        // the formatmsg value, unlike the cid overload above.
        return apiRequestStringThrow(API_COLLECTION_PARSER_MONITOR_STATUS, message);
    }
        
    /**
     * Get search real time history.
     * 
     * @param cid Collection unique id
     * @param searchId Search id
     * @return value that indicates real time history, see {@link com.ibm.es.bean.BeanSearchMonHistory BeanSearchMonHistory}
     * @throws CtrlException
     */
    public String getSearchMonitorRTHistory(final String cid, final String searchId) throws CtrlException {
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        message.setValue(PARAM_SEARCH_ID, searchId);

        // The result is returned as the raw string from the server; no parsing is done on the
        // client side.
        return apiRequestStringThrow(API_SEARCH_MONITOR_RT_HISTORY, message);
    }

    /**
     * Get top recent queries.
     * 
     * @param cid Collection unique id
     * @param searchId Search id
     * @param lastN Max number of recent queries
     * @return value that indicates list recent queries history, see {@link com.ibm.es.bean.BeanQueryHistoryInfo BeanQueryHistoryInfo}
     * @throws CtrlException
     */
    public String getSearchMonitorRecentQueries(final String cid, final String searchId, final long lastN) throws CtrlException {
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        message.setValue(PARAM_SEARCH_ID, searchId);
        // The count goes under the literal key "num", the same key used for top queries below, and
        // not under a constant such as PARAM_MAX_RESULT.
        message.setValue("num", Long.toString(lastN));

        return apiRequestStringThrow(API_SEARCH_MONITOR_RECENT_QUERIES, message);
    }

    /**
     * Get top normalized queries.
     * 
     * @param cid Collection unique id
     * @param searchId Search id
     * @param topN Max number of normalized queries
     * @return value that indicates list normalized queries history, see {@link com.ibm.es.bean.BeanQueryHistoryInfo BeanQueryHistoryInfo}
     * @throws CtrlException
     */
    public String getSearchMonitorTopQueries(final String cid, final String searchId, final long topN) throws CtrlException {
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        message.setValue(PARAM_SEARCH_ID, searchId);
        // The same "num" key as for recent queries carries the top N limit here.
        message.setValue("num", Long.toString(topN));
        return apiRequestStringThrow(API_SEARCH_MONITOR_TOP_QUERIES, message);
    }
    
    /**
     * Get collection crawler monitoring status.
     * 
     * @param cid Collection unique id
     * @return value that indicates crawler status, see {@link com.ibm.es.bean.BeanCollectionCrawlerMonitorStatus BeanCollectionCrawlerMonitorStatus}
     * @throws CtrlException
     */
    public String getCollectionCrawlerMonitorStatus(final String cid) throws CtrlException {
        
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        // This request is keyed by collection id, while the DS and web crawler requests below are
        // keyed by crawler id.
        return apiRequestStringThrow(API_CRAWLER_MONITOR, message);
    }
    
    /*
     * DS monitor API.
     */
    public String getDSCrawlerMonitorStatus(final String crawlerID) throws CtrlException {
        
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        // A DS crawler is addressed by its crawler id alone, with no collection id.
        message.setValue(PARAM_CRAWLER_ID, crawlerID);
        return apiRequestStringThrow(API_DS_CRAWLER_MONITOR, message);
    }
    
    /**
     * Get the crawl space monitoring status.
     * 
     * @param crawlerID DS crawler unique id
     * @return value that indicates crawl space status, see {@link com.ibm.es.bean.BeanDSCrawlSpaceMonitorStatus BeanDSCrawlSpaceMonitorStatus}
     * @throws CtrlException
     */
    public String getDSCrawlSpaceMonitorStatus(final String crawlerID) throws CtrlException {
        
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue(PARAM_CRAWLER_ID, crawlerID);
        return apiRequestStringThrow(API_DS_CRAWL_SPACE_MONITOR, message);
    }
    
    /**
     * Get the crawl space details of the type target server
     * 
     * @param crawlerID DS crawler unique id
     * @param targetServer The target server
     * @return value that crawl space details see {@link com.ibm.es.bean.BeanDSCrawlSpaceMonitorStatusDetail BeanDSCrawlSpaceMonitorStatusDetail}
     * @throws CtrlException
     */
    public String getDSCrawlSpaceMonitorStatusDetail(final String crawlerID, final String targetServer) throws CtrlException {
        
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue(PARAM_CRAWLER_ID, crawlerID);
        // The target server goes under the literal key "ts", which has no constant in
        // IComponentMonitorConstants.
        message.setValue("ts", targetServer);
        return apiRequestStringThrow(API_DS_CRAWL_SPACE_MONITOR_DETAIL, message);
    }
       
    /**
     * Get web crawler monitoring status.
     * 
     * @param crawlerID Webcrawler unique id
     * @return value that indicates web crawler status, see {@link com.ibm.es.bean.BeanWebCrawlerMonitorStatus BeanWebCrawlerMonitorStatus}
     * @throws CtrlException
     */
    public String getWebCrawlerMonitorStatus(final String crawlerID) throws CtrlException {
        
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue(PARAM_CRAWLER_ID, crawlerID);
        return apiRequestStringThrow(API_WEB_CRAWLER_MONITOR, message);
    }
    
    /**
     * Get web crawl monitoring status.
     * 
     * @param crawlerID Webcrawler unique id
     * @param selections Specifies either HTTP status codes or syslog report
     * @return in formatted form, HTTP status codes with corresponding count or check syslog for detailed crawling status
     * @throws CtrlException
     */
    public String getWebCrawlMonitorStatus(final String crawlerID, final long selections) throws CtrlException {
        final CtrlMessageNameValuePairs messageNVP = new CtrlMessageNameValuePairs();
        messageNVP.setValue(PARAM_CRAWLER_ID, crawlerID);
        // The selections value is sent in decimal form, so 1 is sent as "1".
        messageNVP.setValue(PARAM_SELECTIONS, Long.toString(selections));
        
        return apiRequestStringThrow(API_WEB_CRAWL_MONITOR, messageNVP);
    }

    /**
     * Get the list of sites with DNS look-up problems.
     * 
     * @param wid Web crawler unique id
     * @param maxResults The maximum number of sites to return
     */
    public String getMonitorSitesWithoutDNS(final String wid, final long maxResults) throws CtrlException {
        final CtrlMessageNameValuePairs messageNVP = new CtrlMessageNameValuePairs();
        messageNVP.setValue(PARAM_CRAWLER_ID, wid);
        // The maximum result count is sent in decimal form, for example 50 as "50".
        messageNVP.setValue(PARAM_MAX_RESULT, Long.toString(maxResults));

        return apiRequestStringThrow(API_SITES_WITHOUT_DNS_MONITOR, messageNVP);
    }

    /**
     * Get the list of sites to display crawling details.
     * 
     * @param wid Web crawler unique id
     * @param site The site to query
     * @param selection Specifies either HTTP status codes or syslog report
     * @param threshold The query threshold
     */
    public String getMonitorCrawlDetailsPerSite(final String wid, final String site, final long selection,
            final long threshold) throws CtrlException {
        final CtrlMessageNameValuePairs messageNVP = new CtrlMessageNameValuePairs();
        messageNVP.setValue(PARAM_CRAWLER_ID, wid);
        messageNVP.setValue(PARAM_URL, site);
        messageNVP.setValue(PARAM_SELECTIONS, Long.toString(selection));
        // The threshold is sent in decimal form next to the selection, both as strings.
        messageNVP.setValue(PARAM_THRESHOLD, Long.toString(threshold));

        return apiRequestStringThrow(API_CRAWL_DETAILS_PER_SITE_MONITOR, messageNVP);
    }

    /**
     * Get the number of URLS per site.
     * 
     * @param wid Web crawler unique id
     * @param site The site to query
     * @param earliestCrawlRate The earliest crawl rate
     * @param latestCrawlRate The latest crawl rate
     */
    public String getMonitorNumURLsCrawledPerSite(final String wid, final String site, final long earliestCrawlRate,
            final long latestCrawlRate) throws CtrlException {
        final CtrlMessageNameValuePairs messageNVP = new CtrlMessageNameValuePairs();
        messageNVP.setValue(PARAM_CRAWLER_ID, wid);
        messageNVP.setValue(PARAM_URL, site);
        messageNVP.setValue(PARAM_EARLIEST_CRAWL_RATE, Long.toString(earliestCrawlRate));
        // Both crawl rates are sent as separate decimal strings; this method does not check that
        // earliest is less than latest.
        messageNVP.setValue(PARAM_LATEST_CRAWL_RATE, Long.toString(latestCrawlRate));

        return apiRequestStringThrow(API_NUM_URLS_CRAWLED_PER_SITE_MONITOR, messageNVP);
    }

    /**
     * Get the status of a URL.
     * 
     * @param wid Web crawler unique id
     * @param site The site being monitored
     */
    public String getMonitorURLStatus(final String wid, final String site) throws CtrlException {
        final CtrlMessageNameValuePairs messageNVP = new CtrlMessageNameValuePairs();
        messageNVP.setValue(PARAM_CRAWLER_ID, wid);
        // The site is sent under the URL key, the same key used for a single URL in getURLStatus.
        messageNVP.setValue(PARAM_URL, site);

        return apiRequestStringThrow(API_URL_MONITOR, messageNVP);
    }

    /**
     * Get the list of sites with crawling status.
     * 
     * @param wid Web crawler unique id
     * @param maxResults The maximum number of sites to return
     * @param selection Specifies either HTTP status codes or syslog report
     * @param sortBy Specifies the sort order
     * @param pathTo The folder to ouput, for example a path name under virtual host source
     * @param emailTo Email to notify when query is complete
     */
    public String getMonitorCrawlStatusPerSite(final String wid, final long maxResults, final long selection,
            final long sortBy, final String pathTo, final String emailTo) throws CtrlException {
        final CtrlMessageNameValuePairs messageNVP = new CtrlMessageNameValuePairs();
        messageNVP.setValue(PARAM_CRAWLER_ID, wid);
        messageNVP.setValue(PARAM_MAX_RESULT, Long.toString(maxResults));
        messageNVP.setValue(PARAM_SELECTIONS, Long.toString(selection));
        messageNVP.setValue(PARAM_SORTBY, Long.toString(sortBy));
        messageNVP.setValue(PARAM_PATHNAME, pathTo);
        // The path and email values are sent as given, with no checks on the client side.
        messageNVP.setValue(PARAM_EMAIL_ID, emailTo);

        return apiRequestStringThrow(API_CRAWL_STATUS_PER_SITE_MONITOR, messageNVP);
    }

    /**
     * Get the list of sites with crawling and HTTP status.
     * 
     * @param wid Web crawler unique id
     * @param maxResults The maximum number of sites to return
     * @param selection Specifies either HTTP status codes or syslog report
     * @param sortBy Specifies the sort order
     * @param pathTo The folder to ouput, for example a path name under virtual host source
     * @param emailTo Email to notify when query is complete
     * @param httpCodes The HTTP codes to query
     */
    public String getMonitorHTTPStatusPerSite(final String wid, final long maxResults, final String selection,
            final long sortBy, final String pathTo, final String emailTo, final boolean httpCodes)
            throws CtrlException {
        final CtrlMessageNameValuePairs messageNVP = new CtrlMessageNameValuePairs();
        messageNVP.setValue(PARAM_CRAWLER_ID, wid);
        messageNVP.setValue(PARAM_MAX_RESULT, Long.toString(maxResults));
        // Here the selection is a String and is sent exactly as given, while
        // getMonitorCrawlStatusPerSite takes a long and converts it; for example 2 becomes "2".
        messageNVP.setValue(PARAM_SELECTIONS, selection);
        messageNVP.setValue(PARAM_SORTBY, Long.toString(sortBy));
        messageNVP.setValue(PARAM_PATHNAME, pathTo);
        messageNVP.setValue(PARAM_EMAIL_ID, emailTo);
        // The boolean travels as the text "true" or "false", like every other value in a
        // name/value message.
        messageNVP.setValue(PARAM_HTTP_CODES, Boolean.toString(httpCodes));

        return apiRequestStringThrow(API_HTTP_STATUS_PER_SITE_MONITOR, messageNVP);
    }
     
    /**
     * Get index queue monitor status.
     * 
     * @param cid Collection unique id
     * @return value that indicates index queue status, see {@link com.ibm.es.bean.BeanIndexEnQueueMonStatus BeanIndexEnQueueMonStatus}
     * @throws CtrlException
     */
    public String getIndexEnqueueMonitorStatus(final String cid) throws CtrlException {
        
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        // Only the collection id is sent for the index queue status.
        return apiRequestStringThrow(API_INDEX_QUEUE_MONITOR, message);
    }

    /**
     * Obtain the last known time that a URL page was crawled or MD5 checksum.   
     * @param cid The collection ID
     * @param url The URL to query
     * @param infoType The query type determined by the control code
     * @return the response to the query
     * @throws CtrlException
     */
    public String getURLStatus(final String cid, final String url, final int infoType) throws CtrlException {
    	final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
    	message.setValue("cid", cid);
    	message.setValue(PARAM_URL, url);
    	message.setValue("InfoType", Integer.toString(infoType));
    	// The API name is given here as a literal string and not as a constant from
    	// IComponentMonitorConstants, so renaming the constants leaves this request unchanged.
    	return apiRequestStringThrow("getURLStatus", message);
    }
    
    /**
     * Asynchronously obtain the last known time that a URL page was crawled or MD5 checksum.
     * @param cid The collection ID
     * @param url The URL to query
     * @param infoType The query type determined by the control code
     * @param emailTo The email recipient to notify when query is complete
     * @return the response to the query 
     */
    public long getURLStatusAsync(final String cid, final String url, final int infoType, final String emailTo) {
    	final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
    	message.setValue("cid", cid);
    	message.setValue(PARAM_URL, url);
    	// The key is spelled "InfoType" with a capital I, the same as in getURLStatus, so both
    	// requests carry the query type under one name.
    	message.setValue("InfoType", Integer.toString(infoType));
    	message.setValue(PARAM_EMAIL_ID, emailTo);
    	// This method declares no checked exception, so it calls apiRequestLong instead of the
    	// throwing variant that getDocumentTrackingInfoAsync uses with the same kind of request.
    	return apiRequestLong(API_getURLStatusAsync, message);
    }
    
    /**
     * Get data listener monitor status.
     * 
     * @return value that indicates data listener status, see {@link com.ibm.es.bean.BeanDatalistenerMonitor BeanDatalistenerMonitor}
     * @throws CtrlException
     */
    public String getMonitorDataListenerStatus() throws CtrlException {
        // This request carries no message at all, since the data listener status is not tied to a
        // collection or crawler id.
        return apiRequestStringThrow(API_DATALISTENER_MONITOR);
    }
    
    /**
     * get the in motion tracking information of the document related to the given url when available, 
     * this method will retrieve the in-motion tracking information.
     *  if the history tracking is enabled, it is possible to
     * retrieve the history of the document across multiple 
     * stages.
     * @param  cid               Collection ID
     * @param  url               The document's  URL
     * @param  componentName     The component's name.
     * @return MessageList       The List of messages showing the component tracking information
     */
    public MessageList getDocumentTrackingInfo(final String cid, final String url, final String componentName) throws CtrlException{
        // Starts out null, but this method never returns null: the assignment below either
        // succeeds or the catch block throws.
        MessageList msgList=null;    
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        message.setValue(PARAM_URL, url);
        message.setValue("component", componentName);
        
        // The reply is cast straight to CtrlMessageBytes, so a reply of any other message type
        // surfaces as an unchecked ClassCastException rather than as a CtrlException.
        final CtrlMessageBytes m = (CtrlMessageBytes)apiRequest(API_GET_DOCUMENT_TRACKING_INFO, message);
        try {
            // The byte payload of the reply is turned into a MessageList here; no other part of
            // the reply is read.
            msgList= new MessageList(m.toBytes());
        }
        catch(final BaseException be){
            // A BaseException raised while decoding the bytes is rethrown as a CtrlException built
            // from its message list, so callers only have to handle the one checked type this
            // method declares.
            throw new CtrlException(be.getMessages());
        }
        return msgList;
    }

    /**
     * asynchronous process for document tracking status information lookup. Request is issued and an email will be send
     * to the supplied email address upon completion.
     * @param  cid               Collection ID
     * @param  url               The document's  URL
     * @param  componentName     The component's name.
     * @param  email             A valid email address that will be used to send the results
     * @return long              Acknowledgment for the submitted Asynchronous process.
     */
    public long getDocumentTrackingInfoAsync(final String cid, final String url, final String componentName, final String email)
        throws CtrlException
    {
        final CtrlMessageNameValuePairs message = new CtrlMessageNameValuePairs();
        message.setValue("cid", cid);
        message.setValue(PARAM_URL , url);
        message.setValue("component", componentName);
        // The email address is sent as given; the long that comes back is only an acknowledgment
        // of the submitted request, not the tracking result.
        message.setValue(PARAM_EMAIL_ID, email);
        
        // The throwing variant is used here, so a failed submission reaches the caller as a
        // CtrlException and not as a returned number.
        return apiRequestLongThrow(API_GET_DOCUMENT_TRACKING_INFO_ASYNC, message);
    }
    
    /**
     * checkCrawlability checks a list of given urls to see whether they are crawlable given a webspace and exclude patterns.  
     * @param urls               String array of URLs.
     * @param webSpace           Web Space definition, optional
     * @param excludesPattern    Exclude Pattern definition, optional
     * @param userAgent          user agent name, optional
     * @return String            Formatted string of url check results.
     */
    public String checkCrawlability(final String[] urls, final String webSpace, final String excludesPattern, final String userAgent) throws BaseException {
        
    	// An array-capable message is needed because the URL list is a String[] sent as one value,
    	// while the other three parameters are single strings.
    	CtrlMessageArrayNameValuePairs message = new CtrlMessageArrayNameValuePairs();
        // The whole URL array is sent under the single key "urls"; the server gets the list in one
        // request instead of one request per URL.
        message.setArrayValue("urls", urls);
        message.setValue("webSpace", webSpace);
        message.setValue("regExPattern", excludesPattern);
        message.setValue("userAgent", userAgent);
        
        // This method declares BaseException, while the other methods in this class declare
        // CtrlException.
        return apiRequestStringThrow(API_CHECK_CRAWLABILITY, message);
    }    
}
