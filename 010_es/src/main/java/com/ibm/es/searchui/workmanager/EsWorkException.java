/*
 * Checked exception that wraps another exception as its cause; startWork declares it.
 */
package com.ibm.es.searchui.workmanager;

public class EsWorkException extends Exception {
	
	private static final long serialVersionUID = 8140706357825250694L;

	public EsWorkException(Exception cause) {	
		super(cause);
	}
}
