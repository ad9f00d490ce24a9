/*
 * Drives a single shared web crawler for the configuration layer: it starts and stops crawls per
 * crawlspace, reports crawl state and URL status, and validates trial crawlspace settings.
 * initialize must run first; it loads the global crawler configuration from web_crawler.xml,
 * creates the crawler and starts it on a daemon thread. The crawl methods then hand per-collection
 * configuration to that crawler through Properties under fixed "crawler.*" keys, after mapping the
 * crawlspace id to its collection id. The three validate methods build a fresh default crawlspace,
 * add the data under test and return a WCValidator's history. shutdown stops the crawler and
 * clears the references.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.api.WhitneyCrawlService;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.crawler.WebCrawlerConfiguration;
import com.ibm.es.nuvo.crawler.CrawlerMonitor;
import com.ibm.es.nuvo.crawler.URIStatus;
import com.ibm.es.nuvo.crawler.framework.configuration.validator.HistoryEntry;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.loader.WebCrawlerConfigLoader;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.configuration.validator.WCValidator;
import com.ibm.es.nuvo.crawlspace.CollectionCrawlspace;
import com.ibm.es.nuvo.crawlspace.HttpBasicAuth;
import com.ibm.es.nuvo.crawlspace.HttpProxySettings;
import com.ibm.es.nuvo.crawlspace.WebCrawlspace;
import com.ibm.es.nuvo.crawlspace.WebCrawlspaceBranch;
import com.ibm.es.nuvo.indexer.Indexer;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

/**
 * The Web crawler implementation of the crawl service.
 *
 */
public class WebCrawlServiceImpl implements WhitneyCrawlService
{
	private static final String copyright =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. " + 
		"Copyright Office.";
	
	/** Singleton pattern */
	private static WebCrawlServiceImpl crawlService = null;

	// Global Configuration of the Web Crawler
	private CrawlerConfig globalWebCrawlerConfig = null;
	
	// Handle to the Web Crawler we are working with
	private WebCrawler webCrawler = null;
	
	// Thread running the web crawler
	private Thread webCrawlerThread = null;

	/**
	 * Singleton pattern - construct a static instance
	 * and return it afterwards. 
	 * 
	 */
	public static WhitneyCrawlService getCrawlService()
	{
		// Created on the first call and the same instance is returned afterwards.
		if( crawlService == null )
			crawlService = new WebCrawlServiceImpl();
		return crawlService;
	}

	/** 
	 * Private constructor
	 */
	private WebCrawlServiceImpl()
	{
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void startCrawl( String crawlspaceId, boolean fullCrawl ) throws ExtendedException
	{
		// The configuration lock is held while the collection and crawlspace are read and the
		// crawl is started, so changes made under the same lock cannot interleave with the start.
		Object lock = ConfigurationLock.getLockObj();
		String collectionId = CollectionConfiguration.crawlspaceIdToCollectionId( crawlspaceId );
		synchronized( lock )
		{
			ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
			CollectionConfiguration collConfig = cm.getCollection( collectionId );
			
			WebCrawlerConfiguration wcc = (WebCrawlerConfiguration) WebCrawlerConfiguration.getInstance();
			
			// The crawlspace is read from the collection directory on every start, so edits saved
			// since the last crawl take effect.
			CrawlSpaceConfig csc = (CrawlSpaceConfig) wcc.readCrawlspace( CollectionConfiguration.buildCollectionPath( collectionId ), collectionId );
			
			Properties props = new Properties();
			// These keys pass the crawlspace, the global configuration loaded by initialize, and
			// the collection's web-crawler data directory for the metadata database.
			props.put("crawler.configured.object", csc);
			props.put("crawler.global.configured.object", globalWebCrawlerConfig);
			props.put("crawler.metadata.db.path", collConfig.getCrawlerDataDirectory(Constants.CrawlerType.Web));
			// Only a full crawl sets the force flag; otherwise the key is left unset.
			if( fullCrawl )
				props.put("crawler.force.full.recrawl", "true");
			
			// Relies on initialize having created webCrawler.
			webCrawler.startCrawl(collectionId, crawlspaceId, props);
			
			// Reset the flush rate for this collection
			Indexer.resetFlushRateFor(collectionId);
			
			// The isLoggable check avoids building the Message when INFO is off.
			if( Loggers.logger.isLoggable( Level.INFO )) {
				Message msg = new Message("G0069I.WEB_CRAWLING_STARTED", collectionId);
				Loggers.logger.log(Level.INFO, msg);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void stopCrawl(String crawlspaceId) throws ExtendedException
	{
		// Before initialize or after shutdown there is no crawler, so stopping does nothing; the
		// same holds for a crawlspace without stored configuration.
		if( webCrawler == null )
			return;
		
		if( crawlspaceExists(crawlspaceId) )	
		{
			webCrawler.stopCrawl( crawlspaceId );

			if( Loggers.logger.isLoggable( Level.INFO )) {
				String collectionId = CollectionConfiguration.crawlspaceIdToCollectionId( crawlspaceId );
				Message msg = new Message("G0070I.WEB_CRAWLING_STOPPED", collectionId);
				Loggers.logger.log(Level.INFO, msg);
			}
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isCrawling( String crawlspaceId ) throws ExtendedException
	{
		boolean isCrawling = false;
		if( webCrawler == null )
			return false;
		
		if( crawlspaceExists(crawlspaceId) )
		{
			CrawlerMonitor.CrawlerState cs = webCrawler.getCrawlSpaceState(crawlspaceId);
			// IDLE counts as crawling together with CRAWLING; every other state, or null, reports
			// false.
			if( CrawlerMonitor.CrawlerState.CRAWLING.equals(cs) || CrawlerMonitor.CrawlerState.IDLE.equals(cs) )
				isCrawling = true;
		}
		
		return isCrawling;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public List<URIStatus> getURLStatusReport( String crawlspaceId, String sortKeyPrefix, int requestedRecords ) throws ExtendedException
	{
		// The collection is looked up before the crawler check; without a crawler the method
		// returns null rather than an empty list.
		String collectionId = CollectionConfiguration.crawlspaceIdToCollectionId( crawlspaceId );
		ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration collConfig = cm.getCollection( collectionId );
		
		List<URIStatus> reportList = null;
		
		if( webCrawler == null )
			return reportList;
		
		reportList = 
			webCrawler.getURLStatusReport( 
					crawlspaceId
					, sortKeyPrefix
					, collConfig.getCrawlerDataDirectory(Constants.CrawlerType.Web)
					, requestedRecords
			);
		
		return reportList;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public HashMap<?, ?> getStatus( String crawlspaceId ) throws ExtendedException
	{
		// Not provided for a Web crawl.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public List<String> getForbiddenHosts(String s) throws ExtendedException
	{
		// Not provided for a Web crawl.
		return null;
	}
	
	/**
	 * Builds a trial crawlspace with the collection's saved proxy, adds startURL and the rules,
	 * and validates it. If returnAllowRules is given, it receives the rules used plus the
	 * validator's suggestions: a NEW_START_URL entry adds rules generated from the suggested URL,
	 * and a NEW_PREFIX entry adds the prefix unless already present.
	 */
	public List<HistoryEntry<WCValidator.Type>> validate( String crawlspaceId, boolean verbose, String startURL, List<String> allowRules, List<String> denyRules, List<String> returnAllowRules ) throws ExtendedException {
		CrawlSpaceConfig csc = createNewCrawlspace(crawlspaceId, true);

		// Reassigning allowRules changes only the local reference; the caller's list is not
		// modified.
		if( allowRules == null || allowRules.size() == 0 ) {
			allowRules = WebCrawlspaceBranch.generateAllowRulesFor(startURL);
		}
		
		CollectionCrawlspaceConfigurationManager.addDataToWebCrawlspace(csc, startURL, allowRules, denyRules);
		
		List<HistoryEntry<WCValidator.Type>> history = doValidation(csc, verbose);
		if(returnAllowRules != null) {
			returnAllowRules.addAll(allowRules);
			
			boolean haveSuggestions = false;
			for( int sugi=0; sugi < history.size(); ++sugi) {
				HistoryEntry<WCValidator.Type> h = history.get(sugi);
				if(WCValidator.Type.NEW_START_URL.equals(h.getType()) ) {
					haveSuggestions = true;
					returnAllowRules.addAll(WebCrawlspaceBranch.generateAllowRulesFor(h.getValue()));
				}
				else if(WCValidator.Type.NEW_PREFIX.equals(h.getType()) ) {
					String suggest = h.getValue();
					if(!returnAllowRules.contains(suggest)) {
						returnAllowRules.add(suggest);
					}
				}
			}
			// A suggested start URL supersedes NO_LINK_FOUND entries, so those are removed;
			// iterating backwards keeps unvisited indexes valid after each removal.
			if( haveSuggestions ) {
				// A new start URL was suggested, so drop the NO_LINK_FOUND entries
				for( int i = history.size() - 1; i >= 0; --i) {
					HistoryEntry<WCValidator.Type> h = history.get(i);
					if( !WCValidator.Type.NO_LINK_FOUND.equals(h.getType())) {
						// keep it
					}
					else {
						history.remove(i);
					}
				}
			}
			
			// Remove duplicate rules, keeping the first occurrence
			for( int i = returnAllowRules.size() - 1; i >= 0; --i) {
				// An element is dropped when indexOf finds an earlier copy: [a, b, a] loses index
				// 2 and becomes [a, b]. This also removes duplicates the caller already had in the
				// list.
				if( returnAllowRules.indexOf(returnAllowRules.get(i)) < i ) {
					returnAllowRules.remove(i);
				}
			}
			
		}
		return history;
	}
	
	public List<HistoryEntry<WCValidator.Type>> validateProxy( String crawlspaceId, boolean verbose, String startURL, String proxyDomain, String proxyName, int proxyPort, String proxyId, String proxyPW ) throws ExtendedException {
		// The saved proxy is left out so that only the proxy passed in is tested; the start URL is
		// first normalized for a web crawlspace.
		CrawlSpaceConfig csc = createNewCrawlspace(crawlspaceId, false);
		String startURLValidator = CollectionCrawlspaceConfigurationManager.generateStartURLForWebCrawlspace( startURL );
		csc.addStartURL( startURLValidator );

		HttpProxySettings proxyData = new HttpProxySettings();
		proxyData.setDomainName(proxyDomain);
		proxyData.setHostName(proxyName);
		proxyData.setPort(proxyPort);
		proxyData.setUserId(proxyId);
		proxyData.setPassword(proxyPW);
		CollectionCrawlspaceConfigurationManager.addProxyToWebCrawlspace(csc, proxyData);
		return doValidation( csc, verbose );
	}
	
	public List<HistoryEntry<WCValidator.Type>> validateBasicAuth( String crawlspaceId, boolean verbose, String startURL, String accountId, String password ) throws ExtendedException {
		CrawlSpaceConfig csc = createNewCrawlspace(crawlspaceId, true);
		String startURLValidator = CollectionCrawlspaceConfigurationManager.generateStartURLForWebCrawlspace( startURL );
		csc.addStartURL( startURLValidator );

		HttpBasicAuth basicAuthData = new HttpBasicAuth();
		basicAuthData.setUserId(accountId);
		basicAuthData.setPassword(password);
		// The credentials are bound to the start URL trimmed back to a separator, and the
		// collection's saved proxy stays in place.
		CollectionCrawlspaceConfigurationManager.addBasicAuthToWebCrawlspace(csc, basicAuthData, CollectionCrawlspaceConfigurationManager.trimURLBackToSeparator(startURLValidator));
		
		return doValidation( csc, verbose );
	}

	/**
	 * Starts from the default crawlspace for the collection and, if a saved crawlspace has a web
	 * part, copies its crawler name and email and optionally its proxy. A
	 * ConfigurationManagerException is treated as no saved crawlspace, so validation still runs on
	 * the defaults.
	 */
	private CrawlSpaceConfig createNewCrawlspace( String crawlspaceId, boolean includeProxy ) throws ExtendedException {
		String collectionId = CollectionConfiguration.crawlspaceIdToCollectionId( crawlspaceId );
		
		CrawlSpaceConfig csc = (CrawlSpaceConfig) WebCrawlerConfiguration.getInstance().createDefaultCrawlspace( collectionId );
		CollectionCrawlspace cc = null;
		try {
			cc = CollectionCrawlspaceConfigurationManager.getConfigurationManager().getCrawlspace( collectionId );
		}
		catch( ConfigurationManagerException cmex ) {
			cc = null;
		}
		if( cc != null ) {
			WebCrawlspace wcs = cc.getWebCrawlspace();
			if( wcs != null ) {
				CollectionCrawlspaceConfigurationManager.addAgentInfoToWebCrawlspace(csc, wcs.getCrawlerName(), wcs.getEmailId());
				
				if( includeProxy ) {
					HttpProxySettings proxy = wcs.getHttpProxy();
					if( proxy != null ) {
						CollectionCrawlspaceConfigurationManager.addProxyToWebCrawlspace(csc, proxy);
					}
				}
			}
		}
		return csc;
	}
	
	private List<HistoryEntry<WCValidator.Type>> doValidation( CrawlSpaceConfig csc, boolean verbose ) {
		// Uses the same keys as startCrawl but no metadata path; the validator runs in this thread
		// and its history is returned.
		Properties props = new Properties();
		props.put("crawler.configured.object", csc);
		props.put("crawler.global.configured.object", globalWebCrawlerConfig);
		
		WCValidator validator = new WCValidator( props );
		validator.validate( verbose );
		return validator.getHistory();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean crawlspaceExists(String crawlspaceId)
	{
		String collectionId = CollectionConfiguration.crawlspaceIdToCollectionId( crawlspaceId );
		return crawlspaceExistsForCollection( collectionId );
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean crawlspaceExistsForCollection(String collectionId)
	{
		return WebCrawlerConfiguration.getInstance().crawlspaceExists(CollectionConfiguration.buildCollectionPath( collectionId ));
	}

	/**
	 * {@inheritDoc}
	 */
	public void initialize() throws FileNotFoundException, ExtendedException
	{
		FileInputStream input = null;
		
		// A missing file raises FileNotFoundException before the try block, so nothing is left
		// open in that case.
		String configFile = GlobalConfiguration.getConfiguration().getConfigFileName("defaults","web_crawler.xml");
		input = new FileInputStream(configFile);
		
		try
		{
			// The loaded global configuration is kept for later startCrawl and validation calls.
			globalWebCrawlerConfig = (CrawlerConfig) WebCrawlerConfigLoader.instance().load(null, input);

			Properties globalConfiguration = new Properties();
			globalConfiguration.put("crawler.global.configured.object", globalWebCrawlerConfig);
			// The global metadata database lives in "cloudscape" under the config directory,
			// separate from the per-collection directories passed by startCrawl.
			globalConfiguration.setProperty("crawler.metadata.db.path", GlobalConfiguration.getConfiguration().getConfigPath() + File.separator + "cloudscape");
			webCrawler = new WebCrawler();
			webCrawler.applyConfig(null, globalConfiguration);
			// The WebCrawler itself is the Runnable; marking the thread as daemon keeps a running
			// crawler from holding the JVM open.
			webCrawlerThread = new Thread(webCrawler, "WebCrawler");
			webCrawlerThread.setDaemon(true);
			webCrawlerThread.start();
		}
		finally
		{
			if( input != null )
				try {
					// The stream is closed whether or not loading succeeds; a failure to close is
					// ignored.
					input.close();
				} catch (IOException e) {
					// nothing
				}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void shutdown() throws ExtendedException
	{
		if( webCrawler != null )
		{
			webCrawler.shutdown();
			webCrawlerThread = null;
		}
		// With webCrawler null, stopCrawl, isCrawling and getURLStatusReport take their no-crawler
		// branch until initialize runs again.
		webCrawler = null;
	}
	
	public Object getCrawler()
	{
		return webCrawler;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Constants.CrawlerType getType()
	{
		return Constants.CrawlerType.Web;
	}
}
