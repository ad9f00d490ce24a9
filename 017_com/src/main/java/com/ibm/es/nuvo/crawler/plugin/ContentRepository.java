package com.ibm.es.nuvo.crawler.plugin;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Content Repository for storing the content stream
 *
 */
public interface ContentRepository extends Serializable {

	/**
	 * Creates New Input stream associated with current revision of the content.
	 * Input streams are created in Lazy fashion. so at any point of time depending on the workflow
	 * current document could have multiple streams from it.
	 * @return InputStream
	 * @throws CrawlerPluginException
	 */
	InputStream getInputStream() throws CrawlerPluginException;
	
	/**
	 * This method is used by plugin to crate a new revision for the content. 
	 * There could be more than one output stream at any point of time while processing the content.
	 * @return OutputStream
	 * @throws CrawlerPluginException
	 */
	OutputStream getOutputStream() throws CrawlerPluginException;
	
	/**
	 * This method is called by content creator, adapter or prev plugin to clean up the streams, resources etc
	 * after the content process is over.
	 */
	void clean();
	
	/**
	 * This method makes the stream available to the next plugin in the workflow
	 */
	void submit();
}
