package com.ibm.es.nuvo.search.query.xpath;

import com.ibm.es.nuvo.search.summarizer.util.ObjectPool;

/**
 * Object pool of XPathQueryParser instances.
 */
class XPathQueryParserPool extends ObjectPool<XPathQueryParser>{

	/**
	 * @param maxPoolSize The maximum number of items that the pool will maintain
	 */
	public XPathQueryParserPool(int maxPoolSize) {
		super(0, maxPoolSize);
	}

	@Override
	public XPathQueryParser initItem() {
		// A new parser is built with the no-argument constructor whenever the pool needs another
		// item.
		return new XPathQueryParser();
	}
	
}
