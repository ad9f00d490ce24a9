package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.configuration.publisher.WebCrawlSpaceConfigPublisher;
import com.ibm.es.nuvo.crawler.web.configuration.publisher.WebCrawlerConfigPublisher;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;

/**
 * This class is to get crawler config publisher
 * 
 */
public class CrawlerConfigPulblisherFactory {

	private static final String COPYRIGHT = "IBM Confidential " + "OCO Source Materials " //$NON-NLS-1$  //$NON-NLS-2$
	                + "Program Number: 5724-V36 " + "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." //$NON-NLS-1$  //$NON-NLS-2$
	                + "The source code for this program is not published or " //$NON-NLS-1$ 
	                + "otherwise divested of its trade secrets, irrespective of what has been " //$NON-NLS-1$ 
	                + "deposited with the U.S. Copyright Office."; //$NON-NLS-1$ 
	/**
	 * Only static access is intended, so no instance can be created.
	 */
	private CrawlerConfigPulblisherFactory () {}


	/**
	 * Return the crawler config publisher for the specified config class
	 * @param configClass - the class of the config to publish, either <code>CrawlerConfig.class</code>
	 * or <code>CrawlSpaceConfig.class</code>
	 * @param config - config object to be published
	 * @return the corresponding config publisher, or <code>null</code> if the class is not supported
	 */
	public static CrawlerConfigPublisher getPublisher(Class<?> configClass, PublishableConfig config) {
		// Class identity is compared, so a subclass of either config class gets no publisher and
		// falls through to null.
		if (configClass == CrawlerConfig.class) {
			// The cast throws ClassCastException if config is not really of the class passed as
			// configClass.
			return new WebCrawlerConfigPublisher((CrawlerConfig)config);
		} else if (configClass == CrawlSpaceConfig.class) {
			return new WebCrawlSpaceConfigPublisher((CrawlSpaceConfig)config);
		} else {
			// Callers must check for null; any other config class has no publisher.
			return null;
		}
	}
	
}
