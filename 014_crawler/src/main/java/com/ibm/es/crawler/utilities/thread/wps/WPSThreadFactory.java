/*
 * Adapts a work-manager ThreadFactory to the crawler's DSThreadFactory. initialize builds the
 * native factory from a name, and createThreadAdapter then passes each DSTask to it and wraps the
 * result in a WPSThreadAdapter. The field starts null and only initialize assigns it, so
 * initialize must run first.
 */
package com.ibm.es.crawler.utilities.thread.wps;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.thread.DSTask;
import com.ibm.es.crawler.utilities.thread.DSThreadAdapter;
import com.ibm.es.crawler.utilities.thread.DSThreadFactory;
import com.ibm.es.crawler.utilities.thread.DSThreadFactoryException;
import com.ibm.hrl.workmanager.ThreadAdapter;
import com.ibm.hrl.workmanager.ThreadFactory;
import com.ibm.es.oss.message.Codes;

/**
 * Wrapper class of com.ibm.hrl.workmanager.ThreadFactory.
 */
public class WPSThreadFactory extends DSThreadFactory {
	
	private static Logger logger = LogManager.instance().getLogger(WPSThreadFactory.class);
	
	ThreadFactory factory = null;
	
	public WPSThreadFactory() {
		super();
	}
	
	public DSThreadAdapter createThreadAdapter(DSTask task) {
		ThreadAdapter adapter = this.factory.createThreadAdapter(task);
		return new WPSThreadAdapter(adapter);
	}
	
	public void initialize(String name) throws DSThreadFactoryException {
		logger.entry2(603982889);

	    int rc=0;
		// Any Throwable from the constructor, errors included, is logged with exit code 1 and
		// rethrown as DSThreadFactoryException. The field keeps its previous value, which is null
		// on a first call.
		try {
		    factory = new ThreadFactory(name);
		} catch(java.lang.Throwable t) {
			rc=1;
			logger.exit2(603982889, rc);
			Message msg = new Message(603982889, Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, t);
			throw new DSThreadFactoryException(msg);
		}
        logger.exit2(603982889, rc);
	}	
}
