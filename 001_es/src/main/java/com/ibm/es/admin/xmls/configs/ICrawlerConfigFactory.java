package com.ibm.es.admin.xmls.configs;

import java.io.InputStream;

/**
 * Creates crawler configuration objects from their XML.
 */
public interface ICrawlerConfigFactory {
	public ICrawlerConfig createFromXML(String xml);

	public ICrawlerConfig createFromXML(InputStream xml);
}
