/*
 * Pairs a decoded request with the hash code sent in its frame, so the reply written for it can
 * carry that same code back to the caller.
 */
package com.ibm.es.ccl.sessionwrapper;

import com.ibm.es.ccl.sessionclient.ESRequest;

public class ESRequestWrapper {
	private int futureResponseHashcode;
	private ESRequest request;

	public int getFutureResponseHashcode() {
		return this.futureResponseHashcode;
	}

	public ESRequest getRequest() {
		return this.request;
	}

	public void setFutureResponseHashcode(int hc) {
		this.futureResponseHashcode = hc;
	}
	
	public void setRequest(ESRequest request) {
		this.request = request;
	}
}
