/*
 * Holds and manages the web crawler settings of one collection for the admin layer.
 * toWebCrawlerBean fills a bean from the collection's web crawlspace, proxy settings, monitor and
 * website list, and update writes the email, user agent and politeness back and publishes them.
 * The state, start, stop and forbidden-host calls translate the collection id into a web
 * crawlspace id and query the web crawler or the crawl service. The monitor, when set, supplies
 * recent URLs and throughput figures. crawlerId and collectionId start equal, but update keys on
 * crawlerId while the state queries use collectionId.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.admin.util.ConfigurationUtils;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionCrawlspaceConfigurationManager;
import com.ibm.es.nuvo.configuration.WebCrawlServiceImpl;
import com.ibm.es.nuvo.crawler.CrawlerMonitor;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.admin.WCMonitor;
import com.ibm.es.nuvo.crawlspace.CollectionCrawlspace;
import com.ibm.es.nuvo.crawlspace.WebCrawlspace;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class WebCrawlerBean {

	private static final String copyright = 
		"Example Company Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company " +
		"2006, 2008. All Rights Reserved.The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

    /**
     * This stays null until setMonitor is called, as toWebCrawlerBean does. While it is null, the
     * monitor-based getters fall back to an empty list or "0".
     */
    protected WCMonitor monitor = null;

	/**
	 * The collection constructor sets this to the collection id. update uses it as the crawlspace
	 * key, so changing it changes where settings are saved.
	 */
	protected String crawlerId = "";
	protected String collectionId = "";

	protected String emailAddress = "";
	protected String userAgent = "";
	/**
	 * Kept as text. update parses it with Integer.valueOf only when it is non-empty.
	 */
	protected String crawlerPoliteness = "";
	protected HttpProxyServerBean httpProxyServerBean = new HttpProxyServerBean();
	/**
	 * The default is the shared immutable empty list, so adding to it before setWebsiteBeans
	 * throws UnsupportedOperationException. isDup scans this list.
	 */
	protected List<WebsiteBean> websiteBeans = Collections.EMPTY_LIST;

    public WebCrawlerBean() {
    }

    public WebCrawlerBean(String collectionId) {
    	this();
    	this.collectionId = collectionId;
    	this.crawlerId = collectionId;
    }
    
    
    /**
     * Determine if a WebSiteBean has a duplicate root in this WebCrawlerBean.
     * 
     * @param webSiteBean
     * @return true if duplicate
     */
    public boolean isDup(WebsiteBean webSiteBean) {
    	if (webSiteBean == null) return false;
    	String root = massageRoot(webSiteBean.getRoot());    	
    	for (Iterator i = getWebsiteBeans().iterator(); i.hasNext(); ) {
    		WebsiteBean webSiteBeanFromList = (WebsiteBean)i.next();
    		if (root.equals(webSiteBeanFromList.getRoot())) return true;
    	}
    	return false;
    }
    
    /**
     * Asks the web crawl service whether the collection has a crawlspace. The state checks below
     * use the answer to report INACTIVE or false.
     */
    public static boolean crawlerExists(String aCollectionId) {
		return ConfigurationUtils.getWebCrawlService().crawlspaceExistsForCollection(aCollectionId);
    }
    
    public String getCollectionId() {
		return collectionId;
	}

	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public String getCrawlerPoliteness() {
		return crawlerPoliteness;
	}

	public void setCrawlerPoliteness(String crawlerPoliteness) {
		this.crawlerPoliteness = crawlerPoliteness;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public List<WebsiteBean> getWebsiteBeans() {
		return websiteBeans;
	}

	public void setWebsiteBeans(List<WebsiteBean> websiteBeans) {
		this.websiteBeans = websiteBeans;
	}
	
	/**
	 * Get a WebCrawlerBean based on its collection id
	 * @param collectionId collection id
	 * @return WebCrawlerBean
	 */
	public static WebCrawlerBean retrieve(final String collectionId) throws ExtendedException {
		return toWebCrawlerBean(collectionId);
	}

	/**
	 * Get a WebCrawlerBean based on its collection id
	 * @param collectionId collection id
	 * @return WebCrawlerBean
	 */
	public static WebCrawlerBean toWebCrawlerBean(String collectionId) throws ExtendedException {
		// Builds a fresh bean on each call, and the constructor makes crawlerId equal to
		// collectionId. Politeness is stored as its String.valueOf text. The monitor comes from
		// WCMonitor.forName for the same id.
		WebCrawlerBean wcb = new WebCrawlerBean(collectionId);
		WebCrawlspace crawlspace = ConfigurationUtils.getCollectionCrawlspace(collectionId).getWebCrawlspace();;
		wcb.setHttpProxyServerBean(HttpProxyServerBean.getHttpProxyServer(collectionId));
		wcb.setEmailAddress(crawlspace.getEmailId());
		wcb.setUserAgent(crawlspace.getCrawlerName());
		wcb.setCrawlerPoliteness(String.valueOf(crawlspace.getPolitness()));
		wcb.setMonitor(WCMonitor.forName(collectionId));
		wcb.setWebsiteBeans(WebsiteBean.getWebsites(collectionId));
		return wcb;
	}

	public void update() throws ExtendedException {
		// Loads the crawlspace in its update form using crawlerId, not collectionId.
		CollectionCrawlspace collectionCrawlspace = ConfigurationUtils.getCollectionCrawlspaceForUpdate(crawlerId);
		WebCrawlspace crawlspace = collectionCrawlspace.getWebCrawlspace();
		crawlspace.setEmailId(this.getEmailAddress());
		// A blank politeness leaves the stored value unchanged. A non-numeric one makes
		// Integer.valueOf throw NumberFormatException, which is not an ExtendedException, before
		// anything is saved.
		if (!StringUtils.empty(this.getCrawlerPoliteness())) {
			crawlspace.setPolitness(Integer.valueOf(this.getCrawlerPoliteness()));
		}
		crawlspace.setCrawlerName(this.getUserAgent());
		// Only email, politeness and user agent are written here; the proxy and website settings
		// held by this bean are not saved. The crawlspace is stored first and then published under
		// the same id.
		CollectionCrawlspaceConfigurationManager  ccm 	= ConfigurationUtils.getCollectionCrawlspaceConfigurationManager();
		ccm.updateCrawlspace(crawlerId, collectionCrawlspace);
		ccm.publish(crawlerId);
	}

	public String getCrawlerId() {
		return crawlerId;
	}

	public void setCrawlerId(String crawlerId) {
		this.crawlerId = crawlerId;
	}

	/**
	 * Maps the crawler's view of this collection to one of three strings. No web crawler, no
	 * crawlspace, any state other than IDLE or CRAWLING, and any exception all give "INACTIVE".
	 */
	public String getCrawlerState() {
		String crawlspaceId = null;
		try {
			crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collectionId);
			WebCrawler webCrawler = GlobalSystem.getSingleInstance().getWebCrawler();
			if (webCrawler == null) return "INACTIVE";
			if (!crawlerExists(collectionId)) return "INACTIVE";
			CrawlerMonitor.CrawlerState crawlerState = webCrawler.getCrawlSpaceState(crawlspaceId);
			if (CrawlerMonitor.CrawlerState.IDLE.equals(crawlerState)) {
				return "IDLE";
			} else if (CrawlerMonitor.CrawlerState.CRAWLING.equals(crawlerState)) {
				return "CRAWLING";
			} else {
				return "INACTIVE";
			}
		} catch (Exception e) {
			return "INACTIVE";
		}
	}

	/**
	 * Runs the same checks as getCrawlerState and returns true only for the IDLE state.
	 */
	public boolean isIdle() {
		String crawlspaceId = null;
		try {
			crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collectionId);
			WebCrawler webCrawler = GlobalSystem.getSingleInstance().getWebCrawler();
			if (webCrawler == null) return false;
			if (!crawlerExists(collectionId)) return false;
			CrawlerMonitor.CrawlerState crawlerState = webCrawler.getCrawlSpaceState(crawlspaceId);
			return CrawlerMonitor.CrawlerState.IDLE.equals(crawlerState);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Asks the crawl service rather than the web crawler object, so its answer can differ from
	 * getCrawlerState. Any exception, including a failed id translation, reports false.
	 */
	public boolean isRunning() {
		String crawlspaceId = null;
		try {
			crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collectionId);
			return WebCrawlServiceImpl.getCrawlService().isCrawling(crawlspaceId);
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Guarded by isRunning, so calling stop when the crawler is not crawling does nothing.
	 */
	public void stop() throws ExtendedException {
		if (isRunning()) {
			WebCrawlServiceImpl.getCrawlService().stopCrawl(
					CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collectionId));
		}
	}
				
	/**
	 * The service is asked to start only when isRunning is false. Because isRunning also returns
	 * false on error, an error there still leads to a start request. The resume flag is passed
	 * through unchanged.
	 */
	public void start(boolean resume) throws ExtendedException {
		if (!isRunning()) {
			WebCrawlServiceImpl.getCrawlService().startCrawl(
					CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collectionId), resume);
		}
	}

	/**
	 * Errors from the id translation or from the service are not caught and reach the caller.
	 */
	public List<String> getForbiddenHosts() throws ExtendedException {
		return WebCrawlServiceImpl.getCrawlService().getForbiddenHosts(
				CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collectionId));
	}
	
	public List<String> getRecentlyCrawledUrls() {
		// Without a monitor, this returns the shared immutable empty list.
		if (monitor == null) return Collections.EMPTY_LIST;
		List<String> l = monitor.getRecentlyCrawledURLs();
		
		// return at most 20 entries
		int maxSize = 20;
		
		//if the size of current list is < loop max then we don't need to truncate the list
		if (l.size() < maxSize)
			maxSize = l.size();
		//new list is an array that is a max of maxSize in length
		List<String> retval = new ArrayList<String>(maxSize);
		// For a monitor list of 25 URLs, entries 0 to 19 are copied and then returned in the order
		// 19 down to 0. A list of 5 is copied whole and reversed.
		for (int i=0; i < maxSize; i++) {
			retval.add(l.get(i));
		}
		//reverse it so we get the recently crawled items at the top
		// instead of at the bottom
		Collections.reverse(retval);
		return retval;
	}
	
	/**
	 * Retrieves the throughput from the web crawler in terms of the number of urls
	 * crawled per minute.
	 */
	public String getUrlsCrawledPerMinute(){
	    try{
	        // NumberFormat.getInstance uses the default locale, so grouping and decimal separators
	        // vary; for example, 1234.5 prints as "1,234.5" in an English locale. A null monitor
	        // or any other failure shows "0".
	        return NumberFormat.getInstance().format(monitor.getThroughput());
	    }catch(Exception e){
	        return "0"; //$NON-NLS-1$
	    }
	}
	
	/**
	 * Retrieves the total number of urls crawled this session
	 * @return
	 */
	public String getUrlsCrawledThisSession(){
	    try{
	        // Formatted the same way as the throughput, and without a monitor this also shows "0".
	        return NumberFormat.getInstance().format((monitor.getNURLsReportedThisSession()));
	    }catch(Exception e){
	        return "0"; //$NON-NLS-1$
	    }
	}
	
	public String getLastCrawlDate() {
	    // Always returns null.
	    return null;
	}


	/**
	 * Normalization consists only of prefixHttp.
	 */
	public static String massageRoot(String root) {
		String rval = root;
		rval = prefixHttp(rval);
		return rval;
	}
	
	public static String prefixHttp(String url) {
		String aUrl = url.trim();
		if (aUrl.charAt(0) == '*') return aUrl;
		if (!(aUrl.startsWith("http://") || aUrl.startsWith("https://"))) return "http://" + aUrl;
		return aUrl;
	}

	public HttpProxyServerBean getHttpProxyServerBean() {
		return httpProxyServerBean;
	}

	public void setHttpProxyServerBean(HttpProxyServerBean httpProxyServerBean) {
		this.httpProxyServerBean = httpProxyServerBean;
	}

	public WCMonitor getMonitor() {
		return monitor;
	}

	public void setMonitor(WCMonitor monitor) {
		this.monitor = monitor;
	}
}
