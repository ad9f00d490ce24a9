/*
 * Holds no state or behaviour beyond a no-argument constructor.
 */
package com.ibm.es.crawler;

public class DSCrawlCondition {   

	public DSCrawlCondition() {
		super();
	}

}
