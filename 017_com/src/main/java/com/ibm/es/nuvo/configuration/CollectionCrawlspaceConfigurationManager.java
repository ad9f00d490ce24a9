package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.crawler.CrawlerConfigurationInterface;
import com.ibm.es.nuvo.configuration.crawler.WebCrawlerConfiguration;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawlspace.CollectionCrawlspace;
import com.ibm.es.nuvo.crawlspace.HttpAuth;
import com.ibm.es.nuvo.crawlspace.HttpBasicAuth;
import com.ibm.es.nuvo.crawlspace.HttpFormAuth;
import com.ibm.es.nuvo.crawlspace.HttpProxySettings;
import com.ibm.es.nuvo.crawlspace.WebCrawlspace;
import com.ibm.es.nuvo.crawlspace.WebCrawlspaceBranch;
import com.ibm.es.nuvo.documentqueue.DeleteCrawlerDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.threadpool.TaskPool;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

/**
 *
 * CollectionCrawlspaceConfigurationManager class
 */
public class CollectionCrawlspaceConfigurationManager extends CrawlspaceConfigurationManager {
	
	/**
	 * 
	 * constructor method
	 */
	public CollectionCrawlspaceConfigurationManager () {
		// The base name and extension given here match the defaults template
		// "collection_crawlspace.xml" that createDefaultCrawlspaceConfig reads.
		super("collection_crawlspace", "xml");
	}
	
	/**
	 * Retrieves the runtime instance of CollectionCrawlspaceConfigurationManager
	 * @return CollectionCrawlspaceContigurationManager that provides access to an
	 * CollectionCrawlspace
	 */
	public static CollectionCrawlspaceConfigurationManager getConfigurationManager() {
		return GlobalSystem.getSingleInstance().getCollectionCrawlspaceConfigurationManager();
	}
	
	/**
	 * Loads the default crawl space configuration, or an empty one if the
	 * defaults cannot be loaded.
	 * @return The crawl space configuration.
	 */
	public CollectionCrawlspace createDefaultCrawlspaceConfig() {
		CollectionCrawlspace newConfig = null;
		String defaultTemplateFileName = GlobalConfiguration.getConfiguration().getConfigFileName(
				"defaults",
				"collection_crawlspace.xml");

		// Any load failure is logged as severe and replaced by an empty configuration, so callers
		// get an object instead of an exception.
		try {
			newConfig = loadCrawlspaceConfigFromFile(defaultTemplateFileName);
		} catch ( ExtendedException ee ) {
			Message msg = new Message("G0096E.COULD_NOT_LOAD_CRAWLSPACE_DEFAULTS",
					defaultTemplateFileName);
			ExtendedException sysException = new ExtendedException(msg,ee);
			if ( Loggers.logger.isLoggable(Level.SEVERE) ) {
				Loggers.logger.log(Level.SEVERE,sysException);
			}
			newConfig = new CollectionCrawlspace();  //use an empty one
		} 
		return newConfig;
	}
	
	/**
	 * Loads the crawl space configuration from the specified file.
	 * @param fileName The name of the file. 
	 * @return The crawl space configuration.
	 */
	public CollectionCrawlspace loadCrawlspaceConfigFromFile(String fileName)
	throws ExtendedException {
		CollectionCrawlspace config = null;
		ReliableFileInputStream file = null;
		// Reads hold the same lock as writeConfiguration, so a load from this manager never
		// overlaps a write from it.
		synchronized ( fileIOLock ) {
			try {
				file = new ReliableFileInputStream(fileName);
				config = (CollectionCrawlspace)loadConfiguration(file,null);
			} catch ( FileNotFoundException ex ) {
				Message msg = new Message("G0053E.SYSTEM_MISSING_FILE",fileName);
				throw new ExtendedException(msg);
			} finally {
				// A failed close is ignored so it cannot replace the loaded result or the
				// exception already in flight.
				try {
					if ( file != null ) {
						file.close();
					}
				} catch ( IOException ex ) {
				}
			}
		}
		return config;
	}
	
    /**
     * Create a Crawlspace for this item 
     * @param customCrawlspaceConfig crawlspace Configuration
     * @param collectionID name of the collection
     * @throws ConfigurationObjectCreateException
    */
    public void createCrawlspace(CollectionCrawlspace customCrawlspaceConfig, 
    		String collectionID) 
	    throws ConfigurationObjectCreateException {

		super.createCrawlspace(customCrawlspaceConfig, collectionID);
	}

	public void updateCrawlspace(
			String collectionID,
			CollectionCrawlspace config)
	throws ConfigurationManagerException, ConfigurationObjectNotExistsException {
		super.updateCrawlspace(collectionID, config);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.configuration.CrawlspaceConfigurationManager#getCrawlspace(java.lang.String)
	 */
	@Override
	public CollectionCrawlspace getCrawlspace(String collectionID)
			throws ConfigurationManagerException {
		return (CollectionCrawlspace)super.getCrawlspace(collectionID);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.configuration.CrawlspaceConfigurationManager#getCrawlspaceForUpdate(java.lang.String)
	 */
	@Override
	public CollectionCrawlspace getCrawlspaceForUpdate(String collectionID)
			throws ConfigurationManagerException {
		return (CollectionCrawlspace)super.getCrawlspaceForUpdate(collectionID);
	}

	/**
	 * Publish the web crawlspace of this collection's crawlspace configuration
	 * to the web crawler.
	 * 
	 * @param collectionId
	 * @throws ExtendedException
	 */
	public void publish(String collectionId) throws ExtendedException {
		// Reading and publishing under the global configuration lock keeps the published web
		// crawlspace matched to the configuration just read.
		synchronized( ConfigurationLock.getLockObj() ) {
			CollectionCrawlspace crawlSpace = getCrawlspace(collectionId);
			publishWebCrawlspace(collectionId, crawlSpace.getWebCrawlspace());
		}
	}

	/**
	 * \copydoc com.ibm.es.nuvo.configuration.ConfigurationManager#updateCrawlerForNewConfig(java.lang.String, java.lang.Object) 
	 * @throws ConfigurationManagerException
	 */
	@Override
	protected void updateCrawlerForNewConfig(String collectionID, Object config)
			throws ConfigurationManagerException {
		//Nothing to do here.
	}

	@Override
	protected void doRemoveCrawler(String collectionId)
	throws ConfigurationManagerException {
		// Removes the collection's web crawlspace only if the crawler has one; otherwise this does
		// nothing.
		CrawlerConfigurationInterface webCrawlerConfig = WebCrawlerConfiguration.getInstance();

		String collPath = CollectionConfiguration.buildCollectionPath(collectionId);
		if (webCrawlerConfig.crawlspaceExists(collPath)) {
			if (Loggers.tracer.isLoggable(Level.FINE)) {
				Message msg = new Message("G0002I.TRACE_MESSAGE");
				msg.addArgument("Attempting to remove web crawlspace for " + collectionId);
				Loggers.tracer.log(Level.FINE, msg);
			}
			String crawlspaceId =
				CollectionConfiguration.collectionIdToCrawlspaceId(Constants.CrawlerType.Web, collectionId);
			// A failed notification is ignored so the crawlspace is still deleted below.
			try{
				webCrawlerConfig.notifyCrawlerCrawlspaceDeleted(crawlspaceId);
			} catch ( ExtendedException ee ) {
			}
			webCrawlerConfig.deleteCrawlspace(collPath);
			if (Loggers.tracer.isLoggable(Level.FINE)) {
				Message msg = new Message("G0002I.TRACE_MESSAGE");
				msg.addArgument("Successfully removed web crawlspace for " + collectionId);
				Loggers.tracer.log(Level.FINE, msg);
			}
		}
	}

	@Override
	protected void writeConfiguration(Object config, String fileName)
			throws IOException, ExtendedException {
		
		// Writes hold the same lock as loadCrawlspaceConfigFromFile.
		synchronized (fileIOLock) {
			CollectionCrawlspace crawl = (CollectionCrawlspace) config;
			String fullName = buildFullyQualifiedFileName(fileName);
			ReliableFileOutputStream file = null;

			try {
				file = new ReliableFileOutputStream(fullName);

				// The declaration names UTF-8, which must stay in step with the encoding passed to
				// getBytes below.
				XMLTagger pi = new XMLTagger(true);
				pi.startPI("xml");
				pi.writeAttr("version", "1.0");
				pi.writeAttr("encoding", "UTF-8");
				pi.endPI();

				crawl.writeTo(pi);
				file.write(pi.getXML().getBytes("UTF-8"));
			} finally {
				if (file != null) {
					file.close();
				}
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	protected Object loadConfiguration(InputStream stream, String name) 
	throws ExtendedException {
		CollectionCrawlspace config = CollectionCrawlspace.loadFrom(stream);
		return config;
	}
	
	/* ========================================================================
	 * Helper routines for working with web crawlspaces/CrawlSpaceConfig objects
	 * from the CrawlerConfiguration classes.
	 * ======================================================================== */
	private void publishWebCrawlspace(String collectionId, WebCrawlspace webCrawlspace)
	throws ExtendedException {
		// Builds the crawler's crawlspace afresh from the collection's web crawlspace, then writes
		// it and notifies the crawler.
		CrawlerConfigurationInterface webCrawlerConfig = WebCrawlerConfiguration.getInstance();
		
		String collPath = CollectionConfiguration.buildCollectionPath(collectionId);
		
		//If there are no branches then any existing web crawler
		//should be deleted.
		boolean haveBranch =
			webCrawlspace != null &&
			webCrawlspace.getBranches() != null &&
			webCrawlspace.getBranches().size() > 0;
		// With no web crawlspace or no branches, an existing crawler crawlspace is deleted and its
		// documents are queued for removal from the index; nothing is written.
		if ( haveBranch == false ) {
			if (webCrawlerConfig.crawlspaceExists(collPath)) {
				webCrawlerConfig.deleteCrawlspace(collPath);
				clearIndexOfDocuments(collectionId,Constants.CrawlerType.Web);
			}
			return;
		}

		CrawlSpaceConfig webCrawler = null;
		//A new web crawler is created each time.
		webCrawler =
			(CrawlSpaceConfig)webCrawlerConfig.createDefaultCrawlspace(collectionId);
		webCrawler.setCollectionId(collectionId);
		
		webCrawler.getPoliteness().setInterval(webCrawlspace.getPolitness());

		addAgentInfoToWebCrawlspace(webCrawler,
				webCrawlspace.getCrawlerName(), webCrawlspace.getEmailId());
		
		//Add data from each branch to the web crawler.
		webCrawler.clearStartURLs();
		// Start URLs and rules from the default crawlspace are dropped, so only the branches below
		// contribute.
		webCrawler.getRule().getRules().clear();
		Vector branches = webCrawlspace.getBranches();
		for (int i = 0; i < branches.size(); i++) {
			WebCrawlspaceBranch branch = (WebCrawlspaceBranch)branches.get(i);
			String branchURL = branch.getRoot().trim();
			
			addDataToWebCrawlspace(webCrawler,
					branchURL,
					branch.getAllowRules(), branch.getDenyPatterns());
			
			HttpAuth httpAuth =  branch.getHttpAuth();
			if (httpAuth != null) {
				String baseAuthURI = trimURLBackToSeparator(
						generateStartURLForWebCrawlspace(branchURL));
				if (httpAuth instanceof HttpBasicAuth) {
					HttpBasicAuth basicAuth = (HttpBasicAuth) httpAuth;
					addBasicAuthToWebCrawlspace(webCrawler,
							basicAuth,
							baseAuthURI);
				} else if (httpAuth instanceof HttpFormAuth) {
					HttpFormAuth formAuth  = (HttpFormAuth) httpAuth;
					
					String uriPrefix = baseAuthURI + "*";
					webCrawler.getAgent().addFormBaseAuth(
							uriPrefix, formAuth.getFormName(), formAuth.getFormAction(),
							formAuth.getHttpMethod().toString());
	
					HashMap params = formAuth.getFormParameters();
					if ((params != null) && ( params.size() > 0 )) {
						for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
							webCrawler.getAgent().addFormBaseAuthParam(
									(String) entry.getKey(), (String) entry.getValue(), true);
						}
					}
				} else {
					// An unknown auth type aborts publishing before anything is written or
					// notified.
					throw new RuntimeException("Error, found unsupported auth type " + 
							httpAuth.getClass().toString());
				}
			}
		}  //end of for loop (building web crawler).
		
		HttpProxySettings httpProxySettings = webCrawlspace.getHttpProxy();
		if (httpProxySettings != null) {
			addProxyToWebCrawlspace(webCrawler, httpProxySettings);
		}
		
		webCrawler.update();
		
		// Notification follows the write, so if writeCrawlspace throws, the crawler is not
		// notified.
		webCrawlerConfig.writeCrawlspace(collPath,webCrawler);
		webCrawlerConfig.notifyCrawlerCrawlspaceUpdated(webCrawler, 
				CollectionConfiguration.collectionIdToCrawlspaceId(
						Constants.CrawlerType.Web,collectionId));
	}

	protected static void addDataToWebCrawlspace(
			CrawlSpaceConfig webCrawler,
			String branchURL,
			List<String> allowURLs, List<String> denyURLs) {
		
		// Null rule lists are skipped. The catch-all "*" deny is appended for every branch into
		// the one shared rule list, so with several branches each branch's rules end with its own
		// catch-all deny.
		String startURL = generateStartURLForWebCrawlspace(branchURL);
		webCrawler.addStartURL(startURL);
		
		if (allowURLs != null) {
			for (int j = 0; j < allowURLs.size(); j++) {
				String allowURL = allowURLs.get(j);
				webCrawler.getRule().addRule("PREFIX", allowURL, true);
			}
		}
		if (denyURLs != null) {
			for (int j = 0; j < denyURLs.size(); j++) {
				String denyURL = denyURLs.get(j);
				webCrawler.getRule().addRule("PREFIX", denyURL, false);
			}
		}
		/*	Always end with a deny pattern matching everything. */
		String denyURL = "*";
		webCrawler.getRule().addRule("PREFIX", denyURL, false);
		
	}
	
	protected static void addProxyToWebCrawlspace(CrawlSpaceConfig webCrawler,
			HttpProxySettings httpProxySettings) {
		if (httpProxySettings != null) {
			//<proxy domain="test" scope="s01" host="test" port="80" user="test" pass="test" enc="false" preemptive="false"/>
			String portStr = Integer.toString(httpProxySettings.getPort());
			webCrawler.getAgent().addProxy(
					httpProxySettings.getDomainName(),
					httpProxySettings.getHostName(), 
					portStr, httpProxySettings.getUserId(), 
					httpProxySettings.getPassword(), 
					false); //Preemptive is always false.
		}
	}
	
	protected static void addBasicAuthToWebCrawlspace(
			CrawlSpaceConfig webCrawler,
			HttpBasicAuth basicAuth,
			String baseAuthURI) {
		// A null basicAuth adds nothing.
		if (basicAuth != null) {
			//<basicAuth realm="sports" location="http://localhost" osType="platform specific" depth="0" user="user" pass="password"/>
					webCrawler.getAgent().addBasicAuth(
					//Note OS is never set.	
					baseAuthURI,
					basicAuth.getUserId(), basicAuth.getPassword(),
					null, null);
		}
	}
	
	protected static void addAgentInfoToWebCrawlspace(CrawlSpaceConfig webCrawler, String crawlerName,
			String emailAddress) {
		webCrawler.getAgent().setEmail(emailAddress);
		webCrawler.getAgent().setName(crawlerName);
	}
	
	private static final String WebSeparatorChar = "/";
	private static final String HTTP_Prefix = "http://";
	private static final String HTTPS_Prefix = "https://";
	
	/**
	 * Builds the start URL for a branch, adding an http:// prefix and a
	 * trailing separator where needed.
	 * @param branch the branch root
	 * @return the start URL
	 */
	public static String generateStartURLForWebCrawlspace(final String branch) {
		String startURL = branch.trim();
		String result;
		if ( StringUtils.startsWithIgnoreCase(startURL,HTTP_Prefix) ||
			StringUtils.startsWithIgnoreCase(startURL,HTTPS_Prefix) ) {
			result = startURL;
		} else { //There is no http[s]:// prefix.  Assume http.
			result = HTTP_Prefix + startURL;
		}

		//If there is a last separator, and it is before
		//the 'https://' (if present, or before 'http://' if not,
		//or not present (i.e. make the URL a directory by adding
		//a separator.
		int lastSep = result.lastIndexOf(WebSeparatorChar);
		if ( lastSep < HTTPS_Prefix.length() ) {
			result += WebSeparatorChar;
		}

		return result;
	}

	protected static String trimURLBackToSeparator(String uri) {
		String result = null;
		int sep = uri.lastIndexOf(WebSeparatorChar);
		if ( sep < HTTPS_Prefix.length()) {
			result = uri;
		} else if ( sep < (uri.length() - 1) ) {
			result = uri.substring(0,sep+1);
		} else {
			result = uri;
		}
		return result;
	}
	
	/**
	 * Add a job to the task pool that will delete all the documents for this 
	 * collection from the index right away asynchronously.
	 * 
	 * @param collectionId
	 */
	private void clearIndexOfDocuments(String collectionId, Constants.CrawlerType crawlerType) {
		// Only schedules the delete; the caller does not wait for it.
		TaskPool taskPool = GlobalSystem.getSingleInstance().getTaskPool();
		String crawlspaceId = CollectionConfiguration.
			collectionIdToCrawlspaceId(crawlerType, collectionId);

		taskPool.schedule(new DeleteDocumentsRunnable(collectionId,crawlspaceId));
	}

	/**
	 * Queues one delete-crawler document for the crawlspace. An insert failure is only logged and
	 * nothing retries it.
	 */
	private static class DeleteDocumentsRunnable implements Runnable {
		private String crawlspaceId = null;
		private String collectionId = null;

		private DeleteDocumentsRunnable(String collectionId, String crawlspaceId) {
			this.collectionId = collectionId;
			this.crawlspaceId = crawlspaceId;
		}
		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		public void run() {
			DocumentQueueInterface documentQueue = 
				GlobalSystem.getSingleInstance().getDocumentQueue();
			DeleteCrawlerDocument document = new DeleteCrawlerDocument(crawlspaceId);
			try {
				documentQueue.addDocument(collectionId, document);
			} catch (DocumentQueueInsertException e) {
				if ( Loggers.logger.isLoggable(Level.SEVERE) ) {
					Loggers.logger.log(Level.SEVERE,e);
				}
			}
		}
	}
}
