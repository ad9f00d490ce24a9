package com.ibm.es.nuvo.util.remoteprocess.worker;

import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;

/**
 * A worker is the interface that should be implemented
 * by any worker class.
 */
public interface Worker {

	/**
	 * Checks if itself is available or not.
	 * @return true if available, false if not.
	 * @exception RemoteProcessException The exception that
	 * could occur in this method.
	 */
	public boolean isAvailable() throws RemoteProcessException;

	/**
	 * Destroys itself.
	 * @exception RemoteProcessException The exception that
	 * could occur in this method.
	 */
	public void destroy() throws RemoteProcessException;

}
