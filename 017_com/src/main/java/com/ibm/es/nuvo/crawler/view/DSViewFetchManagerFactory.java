/*
 * Creates one shared DSViewFetchManagerImpl lazily on the first request; synchronizing the getter
 * keeps concurrent first calls from building two.
 */
package com.ibm.es.nuvo.crawler.view;

import com.ibm.es.nuvo.crawler.view.internal.DSViewFetchManagerImpl;

public class DSViewFetchManagerFactory {
	private static DSViewFetchManager viewManager = null;

	public synchronized static DSViewFetchManager getInstance() {
		if (null == viewManager) {
			viewManager = new DSViewFetchManagerImpl();
		}
		return viewManager;
	}
}
