/*
 * Holds a crawler configuration: the document limit, the plug-in, and for data-source crawlers the
 * parsed Crawler element. The data-source type and DataSources are read from that live element on
 * each call. serialize writes its whole document, so changes made through ServerConfig setters
 * appear in the output.
 */
package com.ibm.es.admin.xmls.configs.impl;

import com.ibm.es.admin.xmls.configs.ICrawlerConfig;
import com.ibm.es.admin.xmls.configs.IDataSourcesConfig;
import com.ibm.es.admin.xmls.configs.IPluginConfig;
import com.ibm.es.admin.xmls.configs.IWebCrawlerConfig;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;

import java.io.StringWriter;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

public class CrawlerConfig implements ICrawlerConfig, IWebCrawlerConfig {
	private long maxDocuments;
	private IPluginConfig plugin;
	/** the Crawler element read, or null */
	private Element root;

	/**
	 * Leaves the root null, as for web crawler configurations; the data-source getters then return
	 * null.
	 */
	public CrawlerConfig(long maxDocuments, IPluginConfig plugin) {
		this(maxDocuments, plugin, null);
	}

	public CrawlerConfig(long maxDocuments, IPluginConfig plugin, Element root) {
		this.maxDocuments = maxDocuments;
		this.plugin = plugin;
		this.root = root;
	}

	public long getNumberOfMaxDocuments() { return maxDocuments; }
	public IPluginConfig getCrawlerPlugin() { return plugin; }
	public IPluginConfig getPlugin() { return plugin; }

	public String getDataSourceType() {
		return root == null ? null : ListElement.attr(root, "DataSourceType");
	}

	public IDataSourcesConfig getDataSources() {
		// With a null root, child finds no children, so this returns null.
		Element ds = ListElement.child(root, "DataSources");
		return ds == null ? null : new DataSourcesConfig(ds);
	}

	public String serialize() {
		try {
			StringWriter out = new StringWriter();
			// This needs a root; without one the call fails and is rethrown as a RuntimeException.
			TransformerFactory.newInstance().newTransformer()
				.transform(new DOMSource(root.getOwnerDocument()), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
