package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.common.ExtendedException;

import java.io.OutputStream;

/**
 * This interface is implemented by a class that publishes crawler configuration
 */
public interface CrawlerConfigPublisher {

	/**
	 * Publish the crawler configuration to the <code>xmlStatus</code> stream
	 * @param xmlStatus The stream to write the configuration to
	 * @throws ExtendedException
	 */
	public void publish(
			OutputStream xmlStatus)
	throws ExtendedException;

}
