/*
 * Edits and tests the web-crawl HTTP proxy settings of one collection, identified by crawlerId.
 * The static getHttpProxyServer reads the current HttpProxySettings into a bean. update writes the
 * bean back into the collection's web crawlspace and publishes it, and delete clears the proxy and
 * publishes. validate runs a proxy check against a test URL and keeps only selected problem types.
 * The port is held as text and parsed with Integer.valueOf in validate and toHttpProxySettings, so
 * a non-numeric port makes those calls throw NumberFormatException.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.admin.util.ConfigurationUtils;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionCrawlspaceConfigurationManager;
import com.ibm.es.nuvo.configuration.WebCrawlServiceImpl;
import com.ibm.es.nuvo.crawler.framework.configuration.validator.HistoryEntry;
import com.ibm.es.nuvo.crawler.web.configuration.validator.WCValidator;
import com.ibm.es.nuvo.crawlspace.CollectionCrawlspace;
import com.ibm.es.nuvo.crawlspace.HttpProxySettings;
import com.ibm.es.nuvo.crawlspace.WebCrawlspace;
import com.ibm.es.nuvo.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HttpProxyServerBean  {
	protected String dnsHostName = "";
	/**
	 * The proxy domain defaults to "*"; getId also returns this value.
	 */
	protected String domain = "*";
	protected String port = "";
	protected String user = "";
	protected String password = "";
	protected String crawlerId = "";
	protected String testUrl = "";
	
	/**
	 * Problem types that validate reports; the proxy check may return entries of other types, and
	 * those are dropped.
	 */
	protected static List<WCValidator.Type> errorCodes = new ArrayList<WCValidator.Type>();
	static {
		errorCodes.add(WCValidator.Type.BAD_PROXY);
		errorCodes.add(WCValidator.Type.PROXY_AUTHENTICATION_REQUIRED);
		errorCodes.add(WCValidator.Type.INVALID_URL);
		errorCodes.add(WCValidator.Type.ROBOTS_DISALLOW);
		errorCodes.add(WCValidator.Type.PAGE_NOT_FOUND);
		errorCodes.add(WCValidator.Type.UNAUTHORIZED);
		errorCodes.add(WCValidator.Type.UNKNOWN_HOST);
	}
	
	public List<HistoryEntry> validate(String testUrl) throws ExtendedException {
		// The crawlspace id is derived from crawlerId for the Web crawler type, the same way
		// update and delete derive it.
		String crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(
			    Constants.CrawlerType.Web, crawlerId);
		List<HistoryEntry> results = new ArrayList<HistoryEntry>();
		Vector startUrls = new Vector();
		startUrls.add(WebCrawlerBean.massageRoot(testUrl));

		// The raw testUrl is passed on, together with the bean's current domain, host, parsed port
		// and credentials.
		List<? extends HistoryEntry> v = ((WebCrawlServiceImpl)WebCrawlServiceImpl.getCrawlService()).validateProxy(crawlspaceId, 
				false, testUrl, getDomain(), getDnsHostName(), Integer.valueOf(getPort()), getUser(), getPassword());
		// A null result counts as no problems and yields an empty list.
		if(v == null) return results;
		for(int i = 0; i < v.size();i++) {
			HistoryEntry he = v.get(i);
			// Keeps the order in which the check returned the entries.
			if(errorCodes.contains(he.getType()))
				results.add(he);
		}
		return results;
		
	}
	
	public String getDnsHostName() {
		return dnsHostName;
	}
	public void setDnsHostName(String dnsHostName) {
		this.dnsHostName = dnsHostName;
	}
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getId() { return getDomain(); }
	public void update() throws ExtendedException {
		String crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, crawlerId);
		// Loads the collection crawlspace in its for-update form; it is then stored and published
		// below.
		CollectionCrawlspace collectionCs = ConfigurationUtils.getCollectionCrawlspaceForUpdate(crawlspaceId);
		WebCrawlspace webCs = collectionCs.getWebCrawlspace();
		// A collection without a web crawlspace gets a default one, so the proxy has a place to be
		// stored.
		if (webCs == null) {
			webCs = ConfigurationUtils.createDefaultWebCrawlspace();
			collectionCs.setWebCrawlspace(webCs);
		}
		// Replaces the whole proxy setting with one built from this bean's fields.
		webCs.setHttpProxy(toHttpProxySettings(this));
		CollectionCrawlspaceConfigurationManager ccm = ConfigurationUtils.getCollectionCrawlspaceConfigurationManager();
		// The modified crawlspace is stored first and then published under the same crawlspace id.
		ccm.updateCrawlspace(crawlspaceId, collectionCs);
		ccm.publish(crawlspaceId);
	}
	public void delete() throws ExtendedException {
		// Only crawlerId matters here; the other fields of the bean are ignored.
		deleteHttpProxyServer(getCrawlerId());
	}
	public static void deleteHttpProxyServer(String collectionId) throws ExtendedException {
		String crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collectionId);
		CollectionCrawlspace collectionCs = ConfigurationUtils
				.getCollectionCrawlspaceForUpdate(crawlspaceId);
		WebCrawlspace webCs = collectionCs.getWebCrawlspace();
		
		// Null removes the proxy; the rest of the web crawlspace is stored and published
		// unchanged.
		webCs.setHttpProxy(null);
		CollectionCrawlspaceConfigurationManager ccm = ConfigurationUtils.getCollectionCrawlspaceConfigurationManager();
		ccm.updateCrawlspace(crawlspaceId, collectionCs);
		ccm.publish(crawlspaceId);

	}
	
	public static HttpProxyServerBean getHttpProxyServer(String cId)
			throws ExtendedException {
		String crawlspaceId = CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, cId);

		CollectionCrawlspace collectionCs = ConfigurationUtils.getCollectionCrawlspaceForUpdate(crawlspaceId);
		// A missing web crawlspace and a missing proxy both lead to a bean holding only default
		// values.
		HttpProxySettings httpCs = collectionCs.getWebCrawlspace() == null ? null : collectionCs.getWebCrawlspace().getHttpProxy();
		return toHttpProxyServerBean(httpCs);
		
	}
	public static HttpProxyServerBean toHttpProxyServerBean(HttpProxySettings hps) {
		HttpProxyServerBean ret = new HttpProxyServerBean();
		// This conversion never sets crawlerId, so beans from it and from getHttpProxyServer have
		// an empty crawlerId.
		if(hps == null) return ret;
		
		ret.setDnsHostName(hps.getHostName());
		ret.setDomain(hps.getDomainName());
		ret.setPassword(hps.getPassword());
		// The port becomes text; for example, 8080 becomes "8080".
		ret.setPort(String.valueOf(hps.getPort()));
		ret.setUser(hps.getUserId());
		return ret;
	}
	public static HttpProxySettings toHttpProxySettings(HttpProxyServerBean s) {
		HttpProxySettings ret = new HttpProxySettings();
        ret.setDomainName(s.getDomain());
        ret.setHostName(s.getDnsHostName());
        ret.setPassword(s.getPassword());
        // An empty or non-numeric port, including the default "", throws NumberFormatException
        // here.
        ret.setPort(Integer.valueOf(s.getPort()));
        ret.setUserId(s.getUser());
        return ret;
	}
	/**
	 * @return Returns the crawlerId.
	 */
	public String getCrawlerId() {
		return crawlerId;
	}
	/**
	 * @param crawlerId The crawlerId to set.
	 */
	public void setCrawlerId(String crawlerId) {
		this.crawlerId = crawlerId;
	}
	/**
	 * @return Returns the testUrl.
	 */
	public String getTestUrl() {
		return testUrl;
	}
	/**
	 * @param testUrl The testUrl to set.
	 */
	public void setTestUrl(String testUrl) {
		this.testUrl = testUrl;
	}
}
