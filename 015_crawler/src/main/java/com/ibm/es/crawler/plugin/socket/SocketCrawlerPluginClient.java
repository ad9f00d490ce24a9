/*
 * Public face of the session client for the CrawlerPluginClient interface. Each method delegates
 * to PluginSessionClient and is redeclared public so code outside the package can reach it, while
 * updateDocument narrows the reply to CrawledData. Callers follow the parent's order: initialize,
 * then updateDocument calls, then terminate.
 */
package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawlerPluginClient;
import com.ibm.es.crawler.plugin.CrawlerPluginClientException;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.net.InetAddress;

public class SocketCrawlerPluginClient extends PluginSessionClient implements CrawlerPluginClient {
	
	static Class socketClientClass;
	
	/**
	 * Separate from the parent's private logger, so this class's own methods log under this class.
	 */
	private static Logger logger = LogManager.instance().getLogger(socketClientClass == null ? (socketClientClass = loadClass("com.ibm.es.crawler.plugin.socket.SocketCrawlerPluginClient")) : socketClientClass);

	public SocketCrawlerPluginClient(int newPort, int timeout_min) {
		super(newPort, timeout_min);
		logger.debug(603983721, "newPort:"+newPort+",timeout:"+timeout_min);
	}
	
	public synchronized void initialize() throws CrawlerPluginClientException {
		super.initialize();
	}
	
	public synchronized void terminate() {
		super.terminate();
	}

	/**
	 * initialize must come first. The plugin's reply must be a CrawledData, or the cast throws
	 * ClassCastException.
	 */
	public CrawledData updateDocument(CrawledData crawledData) throws CrawlerPluginException, CrawlerPluginClientException {
		logger.entry1(603983723);
		CrawledData response = (CrawledData) update(crawledData);
		logger.exit1(603983723, 0);
		return response;
	}
	
	public InetAddress getLocalAddress() throws CrawlerPluginSocketException {
		return super.getLocalAddress();
	}
	
	public int getLocalPort() throws CrawlerPluginSocketException {
		return super.getLocalPort();
	}
	
	public boolean isInitialized() {
		return super.isInitialized();
	}
	
	/**
	 * Hides the parent's static loadClass with the same behaviour, for use by this class's logger
	 * setup.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
