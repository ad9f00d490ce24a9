/*
 * Base class for crawler requests: each names a handler class and can carry a WCResponse. It
 * offers a one-shot completion signal that one thread sets with setComplete and any number of
 * threads await with waitForCompletion.
 */
package com.ibm.es.wc.req;

import com.ibm.es.nuvo.crawler.web.util.WCResponse;

public abstract class WCRequest {

	private WCResponse m_response;

	private boolean m_complete;

	public WCRequest() {
	}

	public WCRequest(WCResponse r) {
		m_response = r;
	}

	public abstract Class getHandlerClass();

	public WCResponse getResponse() {
		return m_response;
	}
	
	public void setComplete() {
		synchronized(m_completionLock) {
			m_complete = true;
			m_completionLock.notifyAll();
		}
	}
	
	private java.lang.Object m_completionLock = new Object();

	/**
	 * Loops on the flag, so a wakeup before setComplete waits again. A call after completion
	 * returns at once, because the flag is never cleared.
	 */
	public void waitForCompletion() throws InterruptedException {
		synchronized (m_completionLock) {
			while (!m_complete)
				m_completionLock.wait();
		}
	}

}
