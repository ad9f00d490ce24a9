/*
 * A request carrying one URL hash, handled by RevisitURLsScanner.BatchUpdater as named by
 * getHandlerClass.
 */
package com.ibm.es.wc.req;

import com.ibm.es.wc.uf.RevisitURLsScanner;

public class RevisitURLRequest extends WCRequest {
	private long m_hash;
	
	public RevisitURLRequest(long hash)
	{
		m_hash=hash;
	}
	public long getHash()
	{
		return m_hash;
	}

	public Class getHandlerClass() {
		return  RevisitURLsScanner.BatchUpdater.class;
	}
}
