package com.ibm.es.crawler.utilities.thread.wps;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.thread.DSThreadAdapter;
import com.ibm.hrl.workmanager.ThreadAdapter;
import com.ibm.hrl.workmanager.ThreadAdapterException;

/**
 * Wrapper of com.ibm.hrl.workmanager.ThreadAdapter class.
 */
public class WPSThreadAdapter implements DSThreadAdapter {
	
	private static Logger logger = LogManager.instance().getLogger(WPSThreadAdapter.class);
	
	// ThreadAdapter is created by WPS specific thread factory 
	private ThreadAdapter nativeAdapter = null;
	
	/**
	 * Constructor
	 */
	public WPSThreadAdapter() {
		
	}
	
	/**
	 * Constructor
	 */
	public WPSThreadAdapter(ThreadAdapter adapter) {
		// Every forwarding method below dereferences this field, so an instance built with the
		// no-argument constructor needs an adapter before start, join, interrupt or the daemon
		// methods are called.
		this.nativeAdapter = adapter;
	}
	
	/**
	 * Starts the wrapped thread; a start failure is logged and rethrown as an
	 * IllegalThreadStateException.
	 */
	public void start() {
        logger.entry1(603982880);
        
        int rc=0;
        // A start failure is logged with exit code 1 and rethrown as an unchecked exception, so
        // callers do not assume the thread is running.
        try {
    		nativeAdapter.start();		
		}catch(ThreadAdapterException te) {
		    logger.audit("Failed to start thread (com.ibm.hrl.workmanager.ThreadAdapter)");
            logger.auditStackTrace(te);
            rc=1;
            logger.exit1(603982880, rc);
            IllegalThreadStateException itse = new IllegalThreadStateException("Failed to start thread (com.ibm.hrl.workmanager.ThreadAdapter)");
            itse.initCause(te);
            throw itse;
		}

        logger.exit1(603982880, rc);
	}
	
	public void interrupt() {
		nativeAdapter.interrupt();
	}
	
	public void join() throws InterruptedException {
		nativeAdapter.join();	
	}
	
	// the timeout is not passed on; waits until the thread ends
	public void join(long millis) throws InterruptedException {
		nativeAdapter.join();
	}
	
	public void setDaemon(boolean daemon) {
		nativeAdapter.setDaemon(daemon);
	}
	
	public boolean isDaemon() {
		return nativeAdapter.isDaemon();
	}
	
	public void setName(String name) {
		
	}
	
	public String getName() {
		// Every instance returns this same fixed name, whatever was passed to setName.
		return "WPSThread";
	}
}
