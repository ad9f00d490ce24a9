package com.ibm.es.control.communication.client;

import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;

/**<pre>
 *
 * This interface consists the most basic and essential methods required for any
 * ES component/session to be controllable.
 *
 */
public interface ICtrlControllable
{


	/**
	 * Returns the configuration of the controllable session.
	 */
	public SessionConfig getSessionConfig();


	/**
	 * The start, ping and stop calls each return a long status code and report failure by throwing
	 * CtrlException.
	 */
	long start() throws CtrlException;


	long ping() throws CtrlException;


	long stop() throws CtrlException;


	/**
	 * The state is returned as a long; this interface does not define its values.
	 */
	long getState() throws CtrlException;


	/**
	 * Counterpart of notifySystemConfigChanges for component configuration. name_value_pairs
	 * carries the changed entries.
	 */
	long notifyComponentConfigChanges(CtrlMessageNameValuePairs name_value_pairs) throws CtrlException;

	/**
	 * notifySystemConfigChanges - this method is called when there is a possibility that some of the
	 *								system configuration information can change.
	 *
	 * @param name_value_pairs - the changed configuration entries.
	 *
	 * @return - status synchronization code indicating what resource is available
	 *			 in the system.
	 *
	 * @throws CtrlException
	 */
	long notifySystemConfigChanges(CtrlMessageNameValuePairs name_value_pairs) throws CtrlException;


	/**
	 * startTrace	- swithcs on trace
	 *
	 * @return - status synchronization code indicating what resource is available
	 *			 in the system.
	 *
	 * @throws CtrlException
	 */
	long startTrace() throws CtrlException;

	/**
	 * stopTrace	- swithcs off trace
	 *
	 * @return - status synchronization code indicating what resource is available
	 *			 in the system.
	 *
	 * @throws CtrlException
	 */
	long stopTrace() throws CtrlException;


   /**
   	 * Determines weather trace is enabled in the session or not
   	 *
   	 * @throws CtrlException
   	 */
	long isTraceEnabled() throws CtrlException;


   /**
   	 * Retrieves the session product version
   	 *
	* @return - the product version string.
   	 *
   	 * @throws CtrlException
   	 */
	String getProductVersion() throws CtrlException;
}
