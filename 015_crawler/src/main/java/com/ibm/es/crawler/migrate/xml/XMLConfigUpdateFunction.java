/*
 * Callback invoked once for each DOM node that an XPath expression selects.
 */
package com.ibm.es.crawler.migrate.xml;

import org.w3c.dom.Node;

public interface XMLConfigUpdateFunction {
	
	public void update(Node node) throws Exception;
}
