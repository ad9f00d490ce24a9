package com.ibm.es.admin.xmls.configs;

/**
 * Creates crawler configuration objects from their XML.
 */
public interface ICrawlerConfigFactory {
	public ICrawlerConfig createFromXML(String xml);
}
