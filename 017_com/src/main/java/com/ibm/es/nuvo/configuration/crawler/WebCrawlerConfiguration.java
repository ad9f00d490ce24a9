/*
 * Web crawler implementation of the crawler configuration interface. A crawl space's
 * CrawlSpaceConfig lives in a web_crawlspace.xml file inside the directory given as the path. It
 * is written through a publisher, read through WebCrawlSpaceConfigLoader, and changes or deletions
 * are passed to the running WebCrawler when one exists. One lazily created instance is shared
 * through getInstance.
 */
package com.ibm.es.nuvo.configuration.crawler;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.crawler.CrawlerConfigPulblisherFactory;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.configuration.loader.WebCrawlSpaceConfigLoader;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class WebCrawlerConfiguration implements CrawlerConfigurationInterface {

	private static final String copyright = "IBM Confidential OCO "
			+ //$NON-NLS-1$
			"Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. "
			+ //$NON-NLS-1$
			"2006, 2008. All Rights Reserved."
			+ //$NON-NLS-1$
			"The source code for this program is not published or otherwise "
			+ //$NON-NLS-1$
			"divested of its trade secrets, irrespective of what has been "
			+ //$NON-NLS-1$
			"deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private static final String BaseFileName = "web_crawlspace.xml";

	private static WebCrawlerConfiguration instance = null;

	public static CrawlerConfigurationInterface getInstance() {
		if (instance == null) {
			instance = new WebCrawlerConfiguration();
		}
		return instance;
	}

	/**
	 * The object must be a CrawlSpaceConfig. Only a failure to open the file is wrapped in
	 * ExtendedException, and errors while closing it are ignored.
	 */
	public void writeCrawlspace(String path, Object configurationObj)
			throws ExtendedException {
		CrawlSpaceConfig config = (CrawlSpaceConfig) configurationObj;

		String dataFileName = buildDataFileName(path);

		ReliableFileOutputStream ls = null;
		try {
			ls = new ReliableFileOutputStream(dataFileName);
			CrawlerConfigPulblisherFactory.getPublisher(CrawlSpaceConfig.class,
					config).publish(ls);
		} catch (FileNotFoundException e) {
			throw new ExtendedException(e);
		} finally {
			if (ls != null) {
				try {
					ls.close();
				} catch (IOException e1) {
				}
			}
		}
	}

	/**
	 * The second argument is used as the collection id given to the loader. Any failure, including
	 * a missing file, becomes a ConfigurationManagerException whose message names the file.
	 */
	public Object readCrawlspace(String path, String collectionId)
			throws ConfigurationManagerException {
		String dataFileName = buildDataFileName(path);

		ReliableFileInputStream ls = null;
		CrawlSpaceConfig rc = null;
		try {
			ls = new ReliableFileInputStream(dataFileName);
			rc = (CrawlSpaceConfig) WebCrawlSpaceConfigLoader.instance().load(
					collectionId, ls);
		} catch (Exception e) {
			Message msg = new Message("G0059E.CRAWLSPACE_LOAD_ERROR",
					dataFileName);
			throw new ConfigurationManagerException(msg, e);
		} finally {
			try {
				if (ls != null)
					ls.close();
			} catch (IOException e1) {
			}
		}

		return rc;
	}

	public Object createDefaultCrawlspace(String collectionId)
			throws ConfigurationManagerException {
		// This resolves to the defaults file itself; taking its parent gives the directory,
		// because readCrawlspace appends the base file name again.
		String dp = GlobalConfiguration.getConfiguration().getConfigFileName(
				"defaults", BaseFileName);
		String defaultsPath = new File(dp).getParent();
		CrawlSpaceConfig rc = (CrawlSpaceConfig) readCrawlspace(defaultsPath,
				collectionId);

		// The defaults carry no collection of their own, so the copy that is read is tagged with
		// the requested collection id.
		rc.setCollectionId(collectionId);

		return rc;
	}

	/**
	 * A missing file is a no-op, and a failed delete is ignored.
	 */
	public void deleteCrawlspace(String path) {
		String dataFileName = buildDataFileName(path);

		File f = new File(dataFileName);
		if (f.exists()) {
			if (!f.delete()) {
			}
		}
	}

	public boolean crawlspaceExists(String path) {
		String dataFileName = buildDataFileName(path);

		File f = new File(dataFileName);
		return f.exists();
	}

	/**
	 * The second argument is a crawl space id. The config is passed inside a Properties object
	 * under a fixed key, and nothing happens when no web crawler is running.
	 */
	public void notifyCrawlerCrawlspaceUpdated(Object configurationObj,
			String crawlspaceId) {
		CrawlSpaceConfig config = (CrawlSpaceConfig) configurationObj;
		WebCrawler webCrawler = GlobalSystem.getSingleInstance()
				.getWebCrawler();

		Properties crawlspaceProperties = new Properties();
		crawlspaceProperties.put("crawler.configured.object",
				config);

		if (webCrawler != null) {
			webCrawler.applyConfig(crawlspaceId, crawlspaceProperties);
		}
	}

	public void notifyCrawlerCrawlspaceDeleted(String crawlspaceId)
			throws ExtendedException {
		WebCrawler webCrawler = GlobalSystem.getSingleInstance()
				.getWebCrawler();

		// The crawl space id is mapped back to a collection id so the crawler can be given that
		// collection's web crawler data directory as its metadata database path.
		String collectionId = CollectionConfiguration
				.crawlspaceIdToCollectionId(crawlspaceId);
		if (webCrawler != null) {
			Properties crawlspaceProperties = new Properties();
			crawlspaceProperties
					.put(
							"crawler.metadata.db.path",
							CollectionConfiguration.getCrawlerDataDirectory(
									Constants.CrawlerType.Web, collectionId));

			webCrawler.drop(crawlspaceId, crawlspaceProperties);
		}
	}

	/**
	 * For example, "/cfg/c1" becomes "/cfg/c1/web_crawlspace.xml"; a path that already ends in the
	 * separator does not get a second one.
	 */
	private String buildDataFileName(String path) {
		if (!path.endsWith(File.separator)) {
			path += File.separator;
		}

		return path + BaseFileName;
	}
}
