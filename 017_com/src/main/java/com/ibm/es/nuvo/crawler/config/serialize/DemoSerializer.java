/*
 * Fills a configuration container with one fixed crawler configuration instead of reading stored
 * data, and writes nothing back. deserialize builds the configuration with a constant ID and name
 * for the crawler type looked up by a fixed adapter name, marks it as a crawl space, and puts it
 * into the container's map under its ID. serialize returns at once.
 */
package com.ibm.es.nuvo.crawler.config.serialize;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredConfigurationFactory;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredCrawlerConfiguration;
import com.ibm.es.nuvo.crawler.config.container.ConfigurationContainer;
import com.ibm.es.nuvo.crawler.config.id.IDExistingException;

import java.util.Map;

/**
 * Demo serializer.
 */
public class DemoSerializer implements CrawlerConfigurationSerializer {
	private static final String COPYRIGHT =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not " +
		"published or otherwise divested of its " +
		"trade secrets, irrespective of what has " +
		"been deposited with the U.S. Copyright Office.";

	/**
	 * Every deserialize call creates its configuration with this same ID.
	 */
	private static final String ID = "0000";
	private static final String NAME = "demo";

	/**
	 * Package-private, so only code in this package can create instances.
	 */
	DemoSerializer() {
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.config.serialize.CrawlerConfigurationSerializer#deserialize(com.ibm.es.nuvo.crawler.config.container.ConfigurationContainer)
	 */
	public void deserialize(ConfigurationContainer container) throws CrawlerConfigurationException {
		final Map manager = container.getCrawlerConfigurations();
		try {
			ConfiguredCrawlerConfiguration config 
				= ConfiguredConfigurationFactory.getNewConfiguredCrawlerConfiguration(ID, NAME,
					ConfiguredConfigurationFactory.getCrawlerType("com.ibm.es.nuvo.crawler.adapter.demo"));
			config.setAvailableAsCrawlSpace(true);
			config.setAsCrawlSpace(true);

			// Keyed by the configuration's own ID, so a repeated deserialize replaces the earlier
			// entry.
			manager.put(config.getID(), config);
		} catch (IDExistingException e) {
			// The exception is only printed, so deserialize still returns normally and the put is
			// skipped.
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.config.serialize.CrawlerConfigurationSerializer#serialize(com.ibm.es.nuvo.crawler.config.container.ConfigurationContainer)
	 */
	public void serialize(ConfigurationContainer container)
			throws CrawlerConfigurationException {
		// Nothing
		return;
	}
}
